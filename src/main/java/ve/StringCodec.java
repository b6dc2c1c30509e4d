package ve;

import c.d.a.a.b.a_2;

public final class StringCodec {

    public static final a_2 codec = new a_2();

    public static String get(final String text) {
        return codec.a(text, "ve");
    }

}
