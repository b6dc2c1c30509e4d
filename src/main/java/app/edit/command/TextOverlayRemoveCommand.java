package app.edit.command;

import app.edit.callback.StickerActionListener;
import app.edit.popup.PlaybackTimeline;
import app.model.project.StickerInfo;
import app.player.video.Region;
import app.player.video.Renderer;

public class TextOverlayRemoveCommand extends ClipCommand {

	public TextOverlayRemoveCommand(StickerInfo overlay, StickerActionListener listener) {
		super(overlay, listener);
	}

	@Override
	public void execute(Renderer renderer, PlaybackTimeline player) {
		renderer.removeSticker(clip.getHeight());
		player.getProject().getStickers().remove(clip);
		clip.setHeight(null);

		if (listener != null)
			listener.onStickerRemoved(clip);
	}

	@Override
	public void undo(Renderer renderer, PlaybackTimeline player) {
		Region scale = new Region(clip.getZOrder(), clip.getOpacity(), clip.getRotation(), clip.getLayerIndex());
		Region pos = new Region(0, 0, clip.getPositionX(), clip.getPositionY());
		int layout = renderer.addSticker(clip.getName(), clip.getStickerIndex(),
				clip.getStickerIndex() + clip.getWidth() - clip.getEndMs(), scale, pos);
		clip.setHeight(layout);

		player.getProject().getStickers().add(clip);

		if (listener != null)
			listener.onStickerAdded(clip);
	}
}
