package app.edit.command;

import android.graphics.Bitmap;

import app.edit.callback.TextActionListener;
import app.edit.popup.PlaybackTimeline;
import app.model.project.TextConfig;
import app.player.video.Region;
import app.player.video.Renderer;

public class BitmapOverlayAddCommand extends OverlayCommand {

    public TextConfig bitmapOverlay;

    public BitmapOverlayAddCommand(TextConfig overlay, Region locRatio, Region scaleRatio, Bitmap bitmap, TextActionListener listener) {
        super(overlay, locRatio, scaleRatio, bitmap, listener);
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline player) {
        if (bitmapOverlay == null)
            bitmapOverlay = TextConfig.deepCopy(overlay);
	    int layout = renderer.addBitmapOverlay(bitmap,
			    bitmapOverlay.getWrapWidth() + bitmapOverlay.getItalic(),
			    bitmapOverlay.getWrapWidth() + bitmapOverlay.getBackgroundColor(), sourceRect, targetRect);
        bitmapOverlay.setCachedLayout(layout);

	    player.getProject().getTextOverlays().add(bitmapOverlay);
        if (listener != null)
            listener.onTextSelected(bitmapOverlay);
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline player) {
        renderer.removeBitmapOverlay(bitmapOverlay.getCachedLayout());
	    player.getProject().getTextOverlays().remove(bitmapOverlay);

        bitmapOverlay.setCachedLayout(null);
        if (listener != null)
            listener.onTextRemoved(bitmapOverlay);
    }
}
