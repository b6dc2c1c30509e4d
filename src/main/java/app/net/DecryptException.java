/*
 * IOException raised when converting a response body fails, keeping the original cause.
 */
package app.net;

import java.io.IOException;

public class DecryptException extends IOException {
    public DecryptException(String message, Throwable cause) {
        super(message, cause);
    }
}
