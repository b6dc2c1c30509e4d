package app.http.call;

import java.io.IOException;

public interface HttpCall {
    HttpResponse execute(HttpRequest request) throws IOException;
}
