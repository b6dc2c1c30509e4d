package ve;

import solvadex.util.codec.StringCodec;

public final class StringCodec {

    public static final StringCodec codec = new StringCodec();

    public static String get(final String text) {
        return codec.decode(text, "ve");
    }

}
