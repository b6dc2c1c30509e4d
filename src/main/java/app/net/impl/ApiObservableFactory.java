/*
 * Turns a RequestConfig into a ready Observable. Each call builds a new OkHttp client and Retrofit
 * instance from the shared NetConfig, asks the config for its Observable, then attaches
 * delay-based retries and per-tag subscription tracking. All clients share one Dispatcher and read
 * the same interceptor list at build time, so entries added to that list reach only clients built
 * afterwards. Subscriptions whose config has a non-null tag are collected in one
 * CompositeDisposable per tag inside tagDisposables.
 */
package app.net.impl;

import app.net.NetConfig;
import app.net.ObservableFactory;
import app.net.RequestConfig;
import app.http.call.HttpCall;
import app.http.call.HttpRequest;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiObservableFactory implements ObservableFactory {
    public NetConfig config;
    /**
     * Shared by every client this factory builds, so OkHttp's limits on concurrent calls apply to
     * all its requests together rather than per client.
     */
    public Dispatcher dispatcher = new Dispatcher();
    public ArrayList<HttpCall> interceptors = new ArrayList<>();
    public ConcurrentHashMap<Object, CompositeDisposable> tagDisposables = new ConcurrentHashMap<>();

    public ApiObservableFactory(NetConfig netConfig) {
        this.config = netConfig;
    }

    public static ConcurrentHashMap getTagDisposables(ApiObservableFactory factory) {
        return factory.tagDisposables;
    }

    @Override
    public Observable createObservable(RequestConfig requestConfig) {
        // doOnSubscribe sits after retryWhen, so it fires once per downstream subscription, not on
        // each retry; disposing the recorded disposable also cancels a pending retry.
        return requestConfig.getObservable(createRetrofit(requestConfig)).retryWhen(new RetryWithDelay<>(requestConfig.getRetryCount(), requestConfig.getRetryDelay(), requestConfig.getRetryIncreaseDelay())).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                Object tag = requestConfig.getTag();
                if (tag != null) {
                    // Collect subscriptions per tag so they can be disposed together
                    CompositeDisposable newGroup = new CompositeDisposable();
                    // putIfAbsent returns the group another thread stored first, so concurrent
                    // first subscriptions for one tag still land in a single group.
                    CompositeDisposable existing = (CompositeDisposable) getTagDisposables(ApiObservableFactory.this).putIfAbsent(tag, newGroup);
                    (existing != null ? existing : newGroup).add(disposable);
                }
            }
        });
    }

    public List<HttpCall> getInterceptors() {
        return this.interceptors;
    }

    public final Retrofit createRetrofit(RequestConfig config) {
        String baseURL = config.getBaseURL();
        // The decryptor may be null, in which case responses go straight to the JSON converter.
        return new Retrofit.Builder().client(createClientBuilder(baseURL).build()).addConverterFactory(DecryptingConverterFactory.create(config.responseDecryptHandler())).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl(baseURL).build();
    }

    public final OkHttpClient.Builder createClientBuilder(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.writeTimeout(this.config.getRetryCount(), TimeUnit.SECONDS);
        builder.dispatcher(this.dispatcher);
        // Each HttpCall becomes an OkHttp interceptor, run in list order; the body of its result
        // is cast to the Response handed back to the chain.
        for (final HttpCall httpCall : getInterceptors()) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    return (Response) httpCall.execute(new HttpRequest(chain)).getBody();
                }
            });
        }
        // Logging is added after the custom interceptors, so it sees the request as they pass it
        // on.
        if (this.config.isLoggingEnabled()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        // With proxy use on, nothing is set and OkHttp's default proxy selection applies.
        if (!this.config.isUseProxy()) {
            builder.proxy(Proxy.NO_PROXY);
        }
        builder.connectTimeout(this.config.getConnectTimeout(), TimeUnit.SECONDS);
        builder.readTimeout(this.config.getReadTimeout(), TimeUnit.SECONDS);
        return builder;
    }
}
