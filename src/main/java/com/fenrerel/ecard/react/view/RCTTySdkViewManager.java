/*
 * Registers RCTTySdkView with React Native under that name, building each view with init and
 * mapping the sdkShow prop to show.
 */
package com.fenrerel.ecard.react.view;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RCTTySdkViewManager extends SimpleViewManager<RCTTySdkView> {

    @Override
    protected RCTTySdkView createViewInstance(final ThemedReactContext reactContext) {
        final RCTTySdkView view = new RCTTySdkView(reactContext);
        view.init(reactContext);
        return view;
    }

    /**
     * Despite its name, this setter calls the view's show, not its setFocus.
     */
    @ReactProp(name = "sdkShow")
    public void setFocus(RCTTySdkView view, boolean value) {
        view.show(value);
    }

    @Override
    public String getName() {

        return "RCTTySdkView";
    }


}
