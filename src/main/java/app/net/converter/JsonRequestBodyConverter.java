package app.net.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;

import retrofit2.Converter;

import solvadex.editor.EditorStrings;

public final class JsonRequestBodyConverter<T>
        implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.parse(EditorStrings.resolveText(""));

    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;

    JsonRequestBodyConverter(SerializeConfig serializeConfig, SerializerFeature... serializerFeatures) {
        this.serializeConfig = serializeConfig;
        this.serializerFeatures = serializerFeatures;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        byte[] body;
        if (serializeConfig != null) {
            body = serializerFeatures != null ? JSON.toJSONBytes(value, serializeConfig, serializerFeatures) : JSON.toJSONBytes(value, serializeConfig);
        } else {
            body = serializerFeatures != null ? JSON.toJSONBytes(value, serializerFeatures) : JSON.toJSONBytes(value);
        }
        return RequestBody.create(MEDIA_TYPE, body);
    }
}
