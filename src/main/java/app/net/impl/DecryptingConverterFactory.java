/*
 * Retrofit converter factory that adds a decryption step to response parsing. Request bodies and
 * string parameters go straight to a JSON converter factory. Each response converter that factory
 * creates is wrapped in DecryptingResponseConverter together with this factory's decryptor.
 */
package app.net.impl;

import app.net.Decryptor;
import app.net.converter.JsonConverterFactory;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class DecryptingConverterFactory extends Converter.Factory {
    public Decryptor decryptor;
    /**
     * One delegate instance serves every converter this factory hands out.
     */
    public final JsonConverterFactory delegate = JsonConverterFactory.create();

    public DecryptingConverterFactory(Decryptor decryptor) {
        this.decryptor = decryptor;
    }

    public static DecryptingConverterFactory create(Decryptor decryptor) {
        return new DecryptingConverterFactory(decryptor);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return this.delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A null decryptor is passed through unchanged; the wrapper then skips decryption and
        // calls the JSON converter directly.
        return new DecryptingResponseConverter<>(this.delegate.responseBodyConverter(type, annotations, retrofit), this.decryptor);
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return this.delegate.stringConverter(type, annotations, retrofit);
    }
}
