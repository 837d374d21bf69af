/*
 * React Native module named OnlineServerModule with a single JavaScript method: it builds a
 * ConsultSource and opens the Unicorn service activity with it, using the React application
 * context kept at construction.
 */
package com.fenrerel.ecard.react;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

public class OnlineServerModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext mReactContext;

    public OnlineServerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
    }

    @Override
    public String getName() {
        return "OnlineServerModule";
    }


    @ReactMethod
    public void openServer(String title,String url,String linkTitle) {
        // The url and linkTitle from JavaScript go into the source along with a fixed custom
        // information literal, and title is passed on unchanged.
        ConsultSource source = new ConsultSource(url, linkTitle, "custom information string");
        Unicorn.openServiceActivity(mReactContext, title, source);
    }
}
