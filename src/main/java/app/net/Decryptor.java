/*
 * Turns a raw response body string into the text to be parsed.
 */
package app.net;

import java.io.IOException;

public interface Decryptor {
    String decrypt(String str) throws IOException;
}
