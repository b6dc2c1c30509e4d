/*
 * Entry point that builds an ApiObservableFactory from a NetConfig.
 */
package app.net;

import app.net.impl.ApiObservableFactory;

public class RetrofitFactory {
    public static ObservableFactory create(NetConfig netConfig) {
        return new ApiObservableFactory(netConfig);
    }
}
