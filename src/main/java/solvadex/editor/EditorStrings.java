package solvadex.editor;

import solvadex.util.codec.StringCodec;

public final class EditorStrings {

    public static final StringCodec codec = new StringCodec();

    public static String resolveText(String encoded) {
        // 对输入的字符串进行逆向转换处理
        return codec.decode(encoded, "cidADKjivoFmidsFfeQDgAO");
    }

    public static String decode(String encoded) {
        return resolveText(encoded);
    }
}
