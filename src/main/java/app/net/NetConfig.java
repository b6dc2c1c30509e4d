/*
 * Holds client-wide settings that ApiObservableFactory reads each time it builds an OkHttp client:
 * timeouts in seconds, body logging, proxy use and a retry count. Connect and read timeouts
 * default to zero, which OkHttp treats as no timeout. Logging defaults to off, the retry count to
 * 25 and proxy use to on.
 */
package app.net;

public class NetConfig {
    public int connectTimeout;
    public boolean logging;
    public int readTimeout;
    public int retryCount = 25;
    public boolean useProxy = true;

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public boolean isLoggingEnabled() {
        return this.logging;
    }

    public boolean isUseProxy() {
        return this.useProxy;
    }

    public void setLoggingEnabled(boolean enabled) {
        this.logging = enabled;
    }

    public void setConnectTimeout(int timeout) {
        this.connectTimeout = timeout;
    }

    public void setUseProxy(boolean useProxy) {
        this.useProxy = useProxy;
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    public void setReadTimeout(int timeout) {
        this.readTimeout = timeout;
    }
}
