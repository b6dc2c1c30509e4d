package app.net.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Converter;

final class JsonResponseBodyConverter<T>
        implements Converter<ResponseBody, T> {

    private static final Feature[] EMPTY_FEATURES = new Feature[0];
    private Type type;
    private ParserConfig parserConfig;
    private int parserFeatures;
    private Feature[] features;

    JsonResponseBodyConverter(Type type, ParserConfig config, int parserFeatures, Feature... features) {
        this.type = type;
        this.parserConfig = config;
        this.parserFeatures = parserFeatures;
        this.features = features;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String json = value.string();
        value.close();
        return JSON.parseObject(json,
                    type,
                    parserConfig,
                    parserFeatures,
                    features == null ? EMPTY_FEATURES : features);
    }
}
