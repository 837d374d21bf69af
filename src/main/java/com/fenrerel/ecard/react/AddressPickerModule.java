/*
 * Lets JavaScript open the app's address picker and receive the chosen address. selectAddress
 * keeps the JS callback in a field and starts an implicit SELECT_ADDRESS activity for result with
 * request code 10. onActivityResult then turns the returned AddressVo into a map for that
 * callback. Only one callback is held at a time, so a second call before a result replaces the
 * first.
 */
package com.fenrerel.ecard.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenrerel.interfaces.IViewContainer;
import com.ixtanix.helper.ActivityResult;
import com.ixtanix.helper.ActivityResultContainer;
import com.ixtanix.widget.vos.AddressVo;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

public class AddressPickerModule extends ReactContextBaseJavaModule implements ActivityResult {

    private ReactApplicationContext mreactContext;
    /**
     * Callback from the latest selectAddress call; it is cleared after being invoked, because a
     * React Native callback may be invoked only once.
     */
    private Callback callback;

    public AddressPickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mreactContext = reactContext;
    }

    @Override
    public String getName() {
        return "AddressPickerModule";
    }
    @ReactMethod
    public void selectAddress(Callback callback) {
        this.callback = callback;
        // The action is prefixed with the package name: a package com.example gives
        // com.example.action.SELECT_ADDRESS.
        String action = getReactApplicationContext().getPackageName() + ".action.SELECT_ADDRESS";
        Intent intent = new Intent();
        intent.setAction(action);
        // The chosen context must implement ActivityResultContainer for the cast below to succeed.
        Context context = getCurrentActivity();
        if (this instanceof IViewContainer) {
            context = ((IViewContainer) this).getActivity();
        } else if ((Object) this instanceof View) {
            context = ((View) (Object) this).getContext();
        }
        ((ActivityResultContainer) context).startActivityForResult(this, intent, 10);
    }

    @Override
    public void onActivityResult(Intent data, int resultCode, int requestCode) {
        // A cancel or any other code leaves the callback pending. requestCode is not checked, so
        // any OK result delivered here is read as an address.
        if (resultCode == Activity.RESULT_OK) {

            AddressVo addressVo = (AddressVo) data.getSerializableExtra("data");

            WritableMap result = Arguments.createMap();

            result.putString("name", addressVo.getName());
            result.putString("phone", addressVo.getPhone());
            result.putString("sheng", addressVo.getSheng());
            result.putString("shi", addressVo.getShi());
            result.putString("qu", addressVo.getQu());
            result.putString("jie", addressVo.getJie());
            result.putInt("id", addressVo.getId());
            result.putInt("tyId", addressVo.getTyId());
            result.putInt("shengId", addressVo.getShengId());
            result.putInt("shiId", addressVo.getShiId());
            result.putInt("quId", addressVo.getQuId());
            result.putBoolean("def", addressVo.isDef());
            result.putString("postcode", addressVo.getPostcode());
            result.putDouble("lastModified", addressVo.getLastModified());
            if (callback != null) {
                callback.invoke(result);
                callback = null;
            }
        }
    }
}
