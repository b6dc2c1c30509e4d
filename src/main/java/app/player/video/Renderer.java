package app.player.video;

/**
 * The editor's renderer: the preview player and its tracing proxy stand behind it.
 */
public interface Renderer {
}
