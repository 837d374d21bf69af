/*
 * Sends one JSON POST and routes the outcome on the main thread. execute builds the URL and body,
 * request runs on a shared thread pool and stores data, message or error in this job, and deliver,
 * posted to the main looper, reads them back. With an ApiListener the listener gets each outcome;
 * without one, success goes to Notifier observers and the host's @JobSuccess method, while
 * messages and errors close the wait dialog and show a toast.
 */
package com.ixtanix.core;

import android.os.Handler;
import android.os.Looper;

import com.fenrerel.auto.tools.Notifier;
import com.fenrerel.models.cache.CachePolicy;
import com.fenrerel.utils.Alert;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtanix.http.api.a.JobSuccess;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 一次接口调用: POST JSON 参数到 服务器地址 + 接口名, 应答为 {"code":0,"msg":"","data":...}.
 * code 为 0 时成功; 其他为服务器消息. 结果在主线程交给 ApiListener; 没有 ApiListener 时,
 * 成功结果交给创建时前台界面的 @JobSuccess(接口名) 方法并以接口名通知观察者, 消息和错误关闭等待框并提示给用户.
 */
public class ApiJob {

	/**
	 * Shared by all jobs; a cached pool adds threads as needed, so concurrent requests do not wait
	 * on each other.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool();
	private static final Gson gson = new Gson();

	private final JobManager manager;
	private final String api;
	/**
	 * Screen current when the job was created; when null, success reaches only the Notifier
	 * observers.
	 */
	private final Object host;
	private final Map<String, Object> params = new LinkedHashMap<String, Object>();
	private CachePolicy cachePolicy = CachePolicy.CachePolity_NoCache;
	private int server = 1;
	private ApiListener listener;

	private JsonElement data;
	private String message;
	private String error;

	ApiJob(JobManager manager, String api, Object host) {
		this.manager = manager;
		this.api = api;
		this.host = host;
	}

	public String getApi() {
		return api;
	}

	public void setCachePolicy(CachePolicy policy) {
		this.cachePolicy = policy;
	}

	public void setServer(int server) {
		this.server = server;
	}

	public void put(String key, Object value) {
		params.put(key, value);
	}

	public void setApiListener(ApiListener listener) {
		this.listener = listener;
	}

	/** 应答的 data: 字符串、数字、布尔, 或对象(Map)、数组(List) */
	public Object getData() {
		// Gson's untyped parse gives maps for objects, lists for arrays and Double for every
		// number, so data 5 comes back as 5.0; strings are returned directly.
		if (data == null || data.isJsonNull()) {
			return null;
		}
		if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
			return data.getAsString();
		}
		return gson.fromJson(data, Object.class);
	}

	/** 按给定类型解析应答的 data */
	public <T> T getData(Type type) {
		return data == null || data.isJsonNull() ? null : gson.<T>fromJson(data, type);
	}

	/** 服务器返回的消息 (code 不为 0) */
	public String getMessage() {
		return message;
	}

	/** 网络或解析错误 */
	public String getError() {
		return error;
	}

	public void execute() {
		// URL and body are built on the caller's thread, so put calls made after execute do not
		// change this request.
		final String url = manager.getServerUrl(server) + api;
		final String body = gson.toJson(params);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final int result = request(url, body);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						deliver(result);
					}
				});
			}
		});
	}

	private static final int SUCCESS = 0, MESSAGE = 1, ERROR = 2;

	private int request(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			String pushId = manager.getPushId();
			if (pushId != null) {
				conn.setRequestProperty("pushId", pushId);
			}
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Any status but 200 is an error carrying the code, e.g. 500 appears in the error
			// text.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				error = "服务器错误(" + conn.getResponseCode() + ")";
				return ERROR;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) > 0) {
				buf.write(b, 0, n);
			}
			in.close();
			// A reply that is not a JSON object, or has no code, throws here and ends in the catch
			// with the network failure text.
			JsonObject json = JsonParser.parseString(buf.toString("UTF-8")).getAsJsonObject();
			// data is stored before the code check, so it is also kept alongside a server message.
			data = json.get("data");
			if (json.get("code").getAsInt() != 0) {
				message = json.has("msg") ? json.get("msg").getAsString() : "";
				return MESSAGE;
			}
			return SUCCESS;
		} catch (Exception e) {
			error = "网络连接失败，请稍后再试";
			return ERROR;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void deliver(int result) {
		if (result == SUCCESS) {
			if (listener != null) {
				listener.onJobSuccess(this);
			} else {
				dispatchSuccess();
			}
		} else if (result == MESSAGE) {
			// The default alert runs only when there is no listener or the listener returns false.
			if (listener == null || !listener.onApiMessage(this)) {
				Alert.cancelWait();
				Alert.showShortToast(message);
			}
		} else {
			if (listener == null || !listener.onJobError(this)) {
				Alert.cancelWait();
				Alert.showShortToast(error);
			}
		}
	}

	/** 调用界面上 @JobSuccess(接口名) 的方法, 参数按方法的类型解析 */
	private void dispatchSuccess() {
		Notifier.notifyObservers(api, getData());
		// Searches the host's class and then its superclasses; the first method whose @JobSuccess
		// value equals the api name is invoked and the search stops, so a subclass method takes
		// precedence.
		for (Class<?> c = host == null ? null : host.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				JobSuccess a = m.getAnnotation(JobSuccess.class);
				if (a == null || !a.value().equals(api)) {
					continue;
				}
				try {
					m.setAccessible(true);
					Type[] types = m.getGenericParameterTypes();
					if (types.length == 0) {
						m.invoke(host);
					} else {
						// Only the first parameter is filled: an ApiJob parameter gets this job,
						// any other type gets data parsed as that type.
						m.invoke(host, types[0] == ApiJob.class ? this : getData(types[0]));
					}
				} catch (Exception e) {
					// Reflection failures, including exceptions thrown by the method itself,
					// surface as unchecked exceptions.
					throw new RuntimeException(e);
				}
				return;
			}
		}
	}
}
