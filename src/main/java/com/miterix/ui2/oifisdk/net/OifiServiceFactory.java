package com.miterix.ui2.oifisdk.net;

import android.text.TextUtils;

import com.miterix.ui2.oifisdk.OifiUiInstance;
import com.miterix.ui2.oifisdk.constants.OifiConstant;
import com.miterix.ui2.oifisdk.constants.SdxSdpRecordPara;
import com.miterix.ui2.oifisdk.utils.OifiLibUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 各服务的 Retrofit 实例：com(用户、积分)、sdx(惊喜)、record(足迹统计)。
 * 请求头带 Authorization(登录 token)，带 NoneToken 头的请求除外。
 * 系统属性 oifi.server(如 http://127.0.0.1:8080)设置时，请求改发到该地址，路径不变。
 */
public class OifiServiceFactory {

    /** 服务地址的替换设置 */
    public static final String PROP_SERVER = "oifi.server";

    private static OifiRetrofitService sComService;
    private static OifiRetrofitService sSdxService;
    private static OifiRecordService sRecordService;
    private static OkHttpClient sClient;

    public static synchronized OifiRetrofitService getComService() {
        if (sComService == null) {
            sComService = build(OifiConstant.getCommUrl()).create(OifiRetrofitService.class);
        }
        return sComService;
    }

    public static synchronized OifiRetrofitService getSdxService() {
        if (sSdxService == null) {
            sSdxService = build(OifiConstant.getBaseUrl()).create(OifiRetrofitService.class);
        }
        return sSdxService;
    }

    public static synchronized OifiRecordService getSdxRecordService() {
        if (sRecordService == null) {
            sRecordService = build(SdxSdpRecordPara.getBaseUrl()).create(OifiRecordService.class);
        }
        return sRecordService;
    }

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client())
                .addConverterFactory(GsonConverterFactory.create(OifiLibUtils.getGson()))
                .build();
    }

    private static OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Request.Builder builder = request.newBuilder();
                            if (request.header("NoneToken") != null) {
                                builder.removeHeader("NoneToken");
                            } else if (request.header("Authorization") == null
                                    && !TextUtils.isEmpty(OifiUiInstance.getToken())) {
                                builder.header("Authorization", OifiUiInstance.getTokenWithFix());
                            }
                            String server = System.getProperty(PROP_SERVER);
                            HttpUrl target = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
                            if (target != null) {
                                builder.url(request.url().newBuilder().scheme(target.scheme())
                                        .host(target.host()).port(target.port()).build());
                            }
                            return chain.proceed(builder.build());
                        }
                    })
                    .build();
        }
        return sClient;
    }
}
