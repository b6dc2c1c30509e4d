package com.brinotia.solvadex.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Base of the screens' view models: a message for the screen to show and whether it is loading.
 */
public class BaseViewModel extends ViewModel {
    public MutableLiveData<String> message = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * Callable from any thread; if several posts arrive before delivery, only the last text is
     * seen.
     */
    public void postMessage(String text) {
        message.postValue(text);
    }
}
