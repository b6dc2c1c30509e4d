package app.edit.command;

import app.edit.callback.StickerActionListener;
import app.edit.popup.PlaybackTimeline;
import app.model.project.StickerInfo;
import app.player.video.Region;
import app.player.video.Renderer;

public class TextOverlayEditCommand extends ClipCommand {

	public StickerInfo text;
	public String content;
	public String fontName;

	public TextOverlayEditCommand(StickerInfo clip, String fontName, String content, StickerActionListener listener) {
		super(clip, listener);
		this.fontName = fontName;
		this.content = content;

	}

	@Override
	public void execute(Renderer renderer, PlaybackTimeline player) {
		if (text == null) {
			text = StickerInfo.deepCopy(clip);
			text.setName(content);
			text.setPath(fontName);
		}

		applyText(renderer, player, clip, text);
	}

	@Override
	public void undo(Renderer renderer, PlaybackTimeline player) {
		applyText(renderer, player, text, clip);
	}

	public void applyText(Renderer renderer, PlaybackTimeline player, StickerInfo from, StickerInfo to) {
		StickerActionListener listener = this.listener;
		renderer.removeSticker(from.getHeight());
		player.getProject().getStickers().remove(from);

		if (listener != null)
			listener.onStickerRemoved(from);

		Region scale = new Region(to.getZOrder(), to.getOpacity(), to.getRotation(), to.getLayerIndex());
		Region pos = new Region(0, 0, to.getPositionX(), to.getPositionY());
		int layout = renderer.addSticker(to.getName(), to.getStickerIndex(),
				to.getStickerIndex() + to.getWidth() - to.getEndMs(), scale, pos);
		to.setHeight(layout);

		player.getProject().getStickers().add(to);
		if (listener != null)
			listener.onStickerAdded(to);
	}
}
