/*
 * Decrypts a Retrofit response body's text, then hands a rebuilt body to the wrapped converter;
 * without a decryptor it calls that converter directly.
 */
package app.net.impl;

import solvadex.editor.EditorStrings;
import app.net.DecryptException;
import app.net.Decryptor;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

public class DecryptingResponseConverter<T> implements Converter<ResponseBody, T> {
    public static final MediaType MEDIA_TYPE = MediaType.parse(EditorStrings.resolveText("AhkULS0oCx0fAChCAxccKF1FMiwGMzwGHVkUEA1HUQ=="));
    public Converter<ResponseBody, T> delegate;
    public Decryptor decryptor;

    public DecryptingResponseConverter(Converter<ResponseBody, T> converter, Decryptor decryptor) {
        this.delegate = converter;
        this.decryptor = decryptor;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            if (this.decryptor == null) {
                return this.delegate.convert(value);
            }
            // string() reads the whole body into memory and consumes the stream, so the body is
            // closed and a new one is built for the delegate.
            String body = value.string();
            value.close();
            String decrypt = this.decryptor.decrypt(body);
            ResponseBody create = ResponseBody.create(MEDIA_TYPE, decrypt);
            return this.delegate.convert(create);
        } catch (Exception e) {
            // Any failure, including a parse error with no decryptor, surfaces as
            // DecryptException; being an IOException, it qualifies for RetryWithDelay's retries.
            throw new DecryptException(EditorStrings.resolveText("AAYRLSBrBAYCTzYMGxcWZgUKPzACLzs="), e);
        }
    }
}
