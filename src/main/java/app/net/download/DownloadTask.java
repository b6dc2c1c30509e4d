package app.net.download;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import solvadex.editor.EditorStrings;
import app.net.NetRequest;
import app.net.ProgressCallback;
import app.http.call.HttpCall;
import app.http.call.HttpRequest;
import app.net.impl.ApiObservableFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownloadTask extends NetRequest {

    private String url;
    private String filePath;
    private long rangeStart;

    private boolean downloading;
    private boolean completed;
    private ProgressCallback listener;
    private ProgressNotifier progressNotifier;

    private Disposable disposable;
    private Context context;
    private ApiObservableFactory interceptorProvider;

    public DownloadTask(Context context, String url, String destination) {
        this.context = context;
        this.url = url;
        this.filePath = destination;
    }

    @Override
    public void enqueue(ProgressCallback callback) {
        this.listener = callback;
        progressNotifier = new ProgressNotifier(new Handler(context.getMainLooper()), listener);
        prepare(false);
    }

    void prepare(boolean resumed) {
        if (TextUtils.isEmpty(filePath)) {
            notifyError(new Exception(EditorStrings.resolveText("")));
            return;
        }

        File dest = new File(filePath);
        if (!dest.getParentFile().exists()) {
            if (!dest.getParentFile().mkdirs()) {
                notifyError(new Exception(EditorStrings.resolveText("")));
                return;
            }
        }

        if(!resumed && dest.exists()) {
            dest.delete();
        }
        subscribeDownload();
    }

    private void subscribeDownload() {
        createDownloadCall(progressNotifier)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            downloading = true;
                            if(listener != null) {
                                listener.onStart();
                            }
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .map(new Function<ResponseBody, InputStream>() {
                        @Override
                        public InputStream apply(ResponseBody responseBody) throws Exception {
                            return responseBody.byteStream();
                        }
                    })
                    .observeOn(Schedulers.io())
                    .doOnNext(new Consumer<InputStream>() {
                        @Override
                        public void accept(InputStream inputStream) throws Exception {
                            writeToFile(inputStream);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<InputStream>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            DownloadTask.this.disposable = disposable;
                        }

                        @Override
                        public void onNext(InputStream inputStream) {
                            completed = true;
                            downloading = false;
                            if(listener == null) {
                                return;
                            }

                            if(progressNotifier != null && progressNotifier.isDone()) {
                                listener.onSuccess(filePath);
                                return;
                            }

                            listener.onError(new Exception(EditorStrings.resolveText("")));
                        }

                        @Override
                        public void onError(Throwable e) {
                            notifyError(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
    }

    private void notifyError(Throwable e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    private Observable<ResponseBody> createDownloadCall(ProgressNotifier progressNotifier) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new ProgressInterceptor(progressNotifier));
        httpClient.readTimeout(1, TimeUnit.MINUTES);
        httpClient.connectTimeout(5, TimeUnit.MINUTES);
        httpClient.writeTimeout(1, TimeUnit.MINUTES);
        if (interceptorProvider != null) {
            for (HttpCall httpCall : interceptorProvider.getInterceptors()) {
                httpClient.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        return (Response) httpCall.execute(new HttpRequest(chain)).getBody();
                    }
                });
            }
        }

        DownloadService downloadService = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(EditorStrings.resolveText(""))
                .client(httpClient.build())
                .build()
                .create(DownloadService.class);
        return downloadService.download(EditorStrings.resolveText("") + rangeStart + EditorStrings.resolveText(""), url);
    }

    // Appends to the existing file at filePath
    private void writeToFile(InputStream inputStream) {
        FileOutputStream fous = null;
        try {
            fous = new FileOutputStream(new File(filePath), true);
            byte[] b = new byte[1024];
            int j = 0;
            while( (j = inputStream.read(b)) != -1){
                fous.write(b,0,j);
            }
            fous.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (fous != null) {
                try {
                    fous.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
