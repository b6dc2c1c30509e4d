package app.http.call;

public abstract class HttpResponse {
    /**
     * 获取返回体
     */
    public abstract Object getBody();
}
