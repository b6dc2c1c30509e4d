package app.net.impl;

import solvadex.editor.EditorStrings;
import app.net.DecryptException;
import app.net.Decryptor;

import h.b0;
import h.j0;

import java.io.IOException;

import retrofit2.Converter;

public class DecryptingResponseConverter<T> implements Converter<j0, T> {
    public static final b0 MEDIA_TYPE = b0.d(EditorStrings.resolveText("AhkULS0oCx0fAChCAxccKF1FMiwGMzwGHVkUEA1HUQ=="));
    public Converter<j0, T> delegate;
    public Decryptor decryptor;

    public DecryptingResponseConverter(Converter<j0, T> converter, Decryptor decryptor) {
        this.delegate = converter;
        this.decryptor = decryptor;
    }

    @Override
    public T convert(j0 value) throws IOException {
        try {
            if (this.decryptor == null) {
                // With no decryptor the body goes straight to the JSON converter, but its errors
                // are still wrapped below.
                return this.delegate.convert(value);
            }
            String body = value.string();
            value.close();
            String decrypt = this.decryptor.decrypt(body);
            j0 create = j0.create(MEDIA_TYPE, decrypt);
            return this.delegate.convert(create);
        } catch (Exception e) {
            throw new DecryptException(EditorStrings.resolveText("AAYRLSBrBAYCTzYMGxcWZgUKPzACLzs="), e);
        }
    }
}
