package app.net.impl;

import app.net.NetConfig;
import app.net.ObservableFactory;
import app.net.RequestConfig;
import app.http.call.HttpCall;
import app.http.call.HttpRequest;

import e.a.n;

import h.a0;
import h.d0;
import h.i0;
import h.o;

import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds a new Retrofit client for each request; all clients share one dispatcher and the same
 * interceptor list.
 */
public class ApiObservableFactory implements ObservableFactory {
    public NetConfig config;
    public o dispatcher = new o();
    public ArrayList<HttpCall> interceptors = new ArrayList<>();
    /**
     * Disposables grouped by request tag, so every subscription with the same tag can be disposed
     * together.
     */
    public ConcurrentHashMap<Object, e.a.c0.b_2> tagDisposables = new ConcurrentHashMap<>();

    public ApiObservableFactory(NetConfig netConfig) {
        this.config = netConfig;
    }

    public static ConcurrentHashMap getTagDisposables(ApiObservableFactory factory) {
        return factory.tagDisposables;
    }

    @Override
    public n createObservable(RequestConfig requestConfig) {
        // Retries wrap the whole request stream, so every retry rebuilds the call from the same
        // Retrofit instance.
        return requestConfig.getObservable(createRetrofit(requestConfig)).retryWhen(new RetryWithDelay<>(requestConfig.getRetryCount(), requestConfig.getRetryDelay(), requestConfig.getRetryIncreaseDelay())).doOnSubscribe(new e.a.e0.f_2<e.a.c0.c_2>() {
            @Override
            public void accept(e.a.c0.c_2 disposable) throws Exception {
                Object tag = requestConfig.getTag();
                if (tag != null) {
                    // Collect subscriptions per tag so they can be disposed together
                    e.a.c0.b_2 newGroup = new e.a.c0.b_2();
                    // putIfAbsent lets concurrent subscribers with the same tag end up sharing one
                    // group.
                    e.a.c0.b_2 existing = (e.a.c0.b_2) getTagDisposables(ApiObservableFactory.this).putIfAbsent(tag, newGroup);
                    (existing != null ? existing : newGroup).c(disposable);
                }
            }
        });
    }

    public List<HttpCall> getInterceptors() {
        return this.interceptors;
    }

    public final Retrofit createRetrofit(RequestConfig config) {
        String baseURL = config.getBaseURL();
        // The decrypting converter is registered first, so it handles request and response
        // conversion for this client.
        return new Retrofit.Builder().client(createClientBuilder(baseURL).b()).addConverterFactory(DecryptingConverterFactory.create(config.responseDecryptHandler())).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl(baseURL).build();
    }

    public final d0.b_2 createClientBuilder(String baseUrl) {
        d0.b_2 builder = new d0.b_2();
        // The retry count from the config is passed here with a seconds unit.
        builder.c(this.config.getRetryCount(), TimeUnit.SECONDS);
        builder.d(this.dispatcher);
        // Each HttpCall becomes an interceptor, added in list order before the logging
        // interceptor.
        for (final HttpCall httpCall : getInterceptors()) {
            builder.a(new a0() {
                @Override
                public i0 a(a0.a_2 chain) throws IOException {
                    return (i0) httpCall.execute(new HttpRequest(chain)).getResponse();
                }
            });
        }
        if (this.config.isLoggingEnabled()) {
            h.n0.b_2 loggingInterceptor = new h.n0.b_2();
            loggingInterceptor.e(h.n0.b_2.a_2.d);
            builder.a(loggingInterceptor);
        }
        // The proxy is bypassed only when the config disables it; otherwise the system default
        // applies.
        if (!this.config.isUseProxy()) {
            builder.e(Proxy.NO_PROXY);
        }
        builder.f(this.config.getConnectTimeout(), TimeUnit.SECONDS);
        builder.g(this.config.getReadTimeout(), TimeUnit.SECONDS);
        return builder;
    }
}
