/*
 * Runs one POST to the configured server on an AsyncTask background thread and reports the outcome
 * to a TaskListener on the UI thread. The first execute argument is the request body, and an
 * optional second is a key for an MD5 signature appended as a mac query parameter. The response is
 * URL-decoded, cut after its last closing brace and stripped of backslashes before onSuccess or
 * onError receives it with the task's tag.
 */
package com.cyrobex.lib_cyrobex.net;

import android.os.AsyncTask;

import com.cyrobex.lib_cyrobex.util.BalanceUtil;

import java.net.URLDecoder;
import java.security.MessageDigest;

public class RequestTask extends AsyncTask {

    private String tag;
    private TaskListener listener;

    public RequestTask(TaskListener listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    /**
     * 执行请求
     */
    protected String doRequest(String... params) {
        String data = "";
        // Copied locally so appending the mac query never alters the shared address.
        String baseUrl = ApiConfig.baseUrl;

        String param = params[0];
        String hashKey = "";
        if (params.length > 1){
            hashKey = params[1];
        }

        // 2 when the address starts with https, otherwise 1; passed unchanged to HttpUtil.post.
        int bUseHttps = baseUrl.startsWith("https")?2:1;
        try {
            if (hashKey != null && !"".equals(hashKey)) {
                MessageDigest m = MessageDigest.getInstance("MD5");
                m.update((param + hashKey).getBytes());
                String mac = BalanceUtil.toHexString(m.digest());
                baseUrl += "?mac=" + mac;
            }
            byte[] response = HttpUtil.post(baseUrl, param.getBytes(), bUseHttps);
            data = URLDecoder.decode(new String(response), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    protected void notifyCancelled(String s) {
        super.onCancelled();

        if (listener != null) {
            listener.onCancelled(s);
        }
    }

    protected void notifyProgress(Integer... values) {
        super.onProgressUpdate(values);

        if (listener != null) {
            listener.onProgress(values[0].intValue(), tag);
        }
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        if (listener != null && result != null) {
            //去除JSON多余数据，以}为结尾
            int index = result.lastIndexOf("}");
            String parsedData = result.substring(0, index + 1);

            if (parsedData != null && parsedData.contains("\\")){
                parsedData = parsedData.replace("\\","");
            }
            if (parsedData == null || "".equals(parsedData) || parsedData.trim().length() == 0) {
                listener.onError("服务器返回无效！", tag);
            } else {
                listener.onSuccess(parsedData, tag);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Every execute argument must be a String for this typed copy to succeed.
        return doRequest(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onCancelled(Object o) {
        notifyCancelled((String)o);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((String) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (listener != null){
            listener.onStart();
        }
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        notifyProgress((Integer[]) values);
    }
}
