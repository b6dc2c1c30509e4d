package ijkplayer;

import solvadex.util.codec.StringCodec;

public final class LookupStrings {

    public static final StringCodec codec = new StringCodec();

    public static String get(final String text) {
        return codec.decode(text, "ijkplayer_ve");
    }

}
