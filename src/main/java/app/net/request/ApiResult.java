/*
 * Response wrapper holding a data value and an extra value; both have the same type T.
 */
package app.net.request;

import java.io.Serializable;

public class ApiResult<T> implements Serializable {
    public T data, extra;

    public T getData() {
        return data;
    }

    public T getExtra() {
        return extra;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setExtra(T extra) {
        this.extra = extra;
    }
}
