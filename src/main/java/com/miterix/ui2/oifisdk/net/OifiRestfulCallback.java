/*
 * Retrofit callback base that routes each result to overridable hooks. A successful response with
 * a body goes to onRestfulSucceed. Any other response goes to onRestfulFail when an error body
 * exists, and then to onTotalFailure. Transport failures show a toast and go to onTotalFailure.
 * Either path can first close the shared loading dialog.
 */
package com.miterix.ui2.oifisdk.net;

import android.util.Log;

import com.miterix.ui.oifisdk.utils.DialogLoading;
import com.miterix.ui.oifisdk.utils.Logger;
import com.miterix.ui2.oifisdk.utils.OifiLibUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OifiRestfulCallback<T> implements Callback<T> {

    private static final String TAG = "OifiRestfulCallback";
    /**
     * 网络异常 是否 忽略
     *
     *
     *
     * False 会有Toast 提示
     * 默认 false
     *
     */
    private boolean ignoreNetError;
    /**
     * When true, both callback paths cancel the loading dialog before any hook runs; the no-arg
     * constructor sets it true.
     */
    private boolean isAutoDialog;

    public OifiRestfulCallback(){
        this(true);
    }

    public OifiRestfulCallback(boolean autoCancelDialog){
        this.isAutoDialog = autoCancelDialog;
    }


    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        if(isAutoDialog){
            DialogLoading.cancelDialog();
        }

        T entity = response.body();
        // A successful status with a null body is not a success; it has no error body either, so
        // it ends only in onTotalFailure(false, null).
        if (response.isSuccessful() && entity != null) {
            onRestfulSucceed(call,response,entity);
            return;
        }

        //解析错误信息
        if(response.errorBody() != null){
            try {
                // A body that is not valid error JSON still triggers onRestfulFail, with a null
                // entity.
                OifiErrorEntity errorEntity = OifiLibUtils.getGson().fromJson(
                        response.errorBody().string(), OifiErrorEntity.class);
                onRestfulFail(call,response,errorEntity);
            } catch (Exception e) {
                Log.e(TAG, "ErrorEntity解析错误:" + e.getMessage());
                onRestfulFail(call,response,null);
            }
        }


        // Reached on every non-success, so a subclass may get both onRestfulFail and
        // onTotalFailure for one response.
        onTotalFailure(false, null);

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        if(isAutoDialog){
            DialogLoading.cancelDialog();
        }

        // IOException counts as a network error and is toasted unless ignoreNetError is set; any
        // other throwable always toasts its own message.
        if (t instanceof IOException) {
            if (ignoreNetError) {
                Logger.e("net error,but we ignore it!!!");
            } else {
                OifiLibUtils.toastShow("网络错误");
            }
        } else {
            OifiLibUtils.toastShow(t.getMessage());
        }

        onTotalFailure(true,t);
    }

    /**
     * 网络请求 返回成功 并且 dataBean 不为null
     */
    public void onRestfulSucceed(Call<T> call, Response<T> response, T dataBean){

    }

    /**
     * 请求未成功且有错误体的情况
     */
    public void onRestfulFail(Call<T> call,Response<T> response,OifiErrorEntity errorEntity){

    }

    /**
     * 1 网络异常即 onFailure
     * 2 网络正常，Restful失败
     *
     * @param haveToast toast 提示
     */
    public void onTotalFailure(boolean haveToast,Throwable throwable){
         // Forwards to the one-argument form, so a subclass may override either overload.
         onTotalFailure(haveToast);
    }

    public void onTotalFailure(boolean haveToast){
    }


    public OifiRestfulCallback<T> setIgnoreNetError(boolean ignoreNetError) {
        this.ignoreNetError = ignoreNetError;
        return this;
    }



}
