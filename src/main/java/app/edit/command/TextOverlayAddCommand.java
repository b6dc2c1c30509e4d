package app.edit.command;

import app.edit.callback.StickerActionListener;
import app.edit.popup.PlaybackTimeline;
import app.model.project.StickerInfo;
import app.player.video.Region;
import app.player.video.Renderer;

public class TextOverlayAddCommand extends ClipCommand {

	public StickerInfo text;

	public TextOverlayAddCommand(StickerInfo clip, StickerActionListener listener) {
		super(clip, listener);
	}

	@Override
	public void execute(Renderer renderer, PlaybackTimeline player) {
		if (text == null)
			text = StickerInfo.deepCopy(clip);

		Region scale = new Region(text.getZOrder(), text.getOpacity(), text.getRotation(), text.getLayerIndex());
		Region pos = new Region(0, 0, text.getPositionX(), text.getPositionY());
		int layout = renderer.addSticker(text.getName(), text.getStickerIndex(),
				text.getStickerIndex() + text.getWidth() - text.getEndMs(), scale, pos);
		text.setHeight(layout);
		player.getProject().getStickers().add(text);

		if (listener != null)
			listener.onStickerAdded(text);
	}

	@Override
	public void undo(Renderer renderer, PlaybackTimeline player) {
		renderer.removeSticker(text.getHeight());
		player.getProject().getStickers().remove(text);
		text.setHeight(null);

		if (listener != null)
			listener.onStickerRemoved(text);
	}
}
