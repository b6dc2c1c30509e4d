package app.edit.command;

import app.edit.popup.PlaybackTimeline;
import app.player.video.Renderer;

public abstract class EditCommand {

    public abstract void execute(Renderer renderer, PlaybackTimeline playbackTimeline);

    public abstract void undo(Renderer renderer, PlaybackTimeline playbackTimeline);

}
