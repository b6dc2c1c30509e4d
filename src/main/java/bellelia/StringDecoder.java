package bellelia;

import solvadex.util.codec.StringCodec;

public final class StringDecoder {

    public static final StringCodec codec = new StringCodec();

    public static String get(final String text) {
        return codec.decode(text, "bellelia_ve");
    }

}
