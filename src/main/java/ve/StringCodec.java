package ve;

public final class StringCodec {

    public static final solvadex.util.codec.StringCodec codec = new solvadex.util.codec.StringCodec();

    public static String get(final String text) {
        return codec.decode(text, "ve");
    }

}
