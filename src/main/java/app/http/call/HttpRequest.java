package app.http.call;

import okhttp3.Interceptor;

public class HttpRequest {
    public HttpRequest(Interceptor.Chain builder) {
    }
}
