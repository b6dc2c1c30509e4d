package app.edit.command;

import android.graphics.Bitmap;

import app.edit.callback.TextActionListener;
import app.edit.popup.PlaybackTimeline;
import app.model.project.TextConfig;
import app.player.video.Region;
import app.player.video.Renderer;

public class BitmapOverlayRemoveCommand extends OverlayCommand {

    public BitmapOverlayRemoveCommand(TextConfig overlay, Region locRatio, Region scaleRatio, Bitmap bitmap, TextActionListener listener) {
        super(overlay, locRatio, scaleRatio, bitmap, listener);
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline player) {
        renderer.removeBitmapOverlay(overlay.getCachedLayout());
	
	    player.getProject().getTextOverlays().remove(overlay);

        overlay.setCachedLayout(null);
        if (listener != null)
            listener.onTextRemoved(overlay);
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline player) {
        int layout = renderer.addBitmapOverlay(bitmap, overlay.getWrapWidth() + overlay.getItalic(),
		        overlay.getWrapWidth() + overlay.getBackgroundColor(), sourceRect, targetRect);
        overlay.setCachedLayout(layout);

	    player.getProject().getTextOverlays().add(overlay);
        if (listener != null)
            listener.onTextSelected(overlay);
    }
}
