package app.http.call;

import h.a0;

public class HttpRequest {
    public HttpRequest(a0.a_2 builder) {
    }
}
