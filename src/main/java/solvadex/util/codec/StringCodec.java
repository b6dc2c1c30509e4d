package solvadex.util.codec;

/**
 * The codec that the string wrappers (EditorStrings, bellelia.StringDecoder, ve.StringCodec,
 * ijkplayer.LookupStrings) call. It does not decode: it returns the text it is given, unchanged,
 * so a hidden literal reaches its caller as it stands in the source (most of them are empty).
 */
public final class StringCodec {

    /**
     * The key is ignored, and the same String instance comes back, null included.
     */
    public String decode(String text, String key) {
        return text;
    }
}
