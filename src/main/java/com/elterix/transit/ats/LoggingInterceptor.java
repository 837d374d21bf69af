package com.elterix.transit.ats;

import com.elterix.transit.TransitLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each gateway call and its reply without consuming the reply body.
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        TransitLogger.d("--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        TransitLogger.d("<-- " + response.code() + " " + request.url() + " " + response.peekBody(64 * 1024).string());
        return response;
    }
}
