package app.player.video;

public class Region {
    public float x;
    public float y;
    public float width;
    public float height;

    public Region(float x, float y, float width, float height) {
        super();

        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
