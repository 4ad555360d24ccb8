/*
 * Owns the app-wide OkHttpClient and a small listener-based request helper. getClient builds the
 * client once with a URL-rewriting interceptor, and both startRequestNetwork and ApiClient send
 * through it. Answers come back on the given activity's UI thread, labelled with the caller's tag.
 */
package com.ralverel.box;

import android.app.Activity;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestNetwork {
	
	/**
	 * Created lazily by getClient under the class lock, then shared by every caller.
	 */
	private static OkHttpClient client;
	private Activity activity;
	
	public RequestNetwork(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * The one client that all of the app's own requests go through. When the system property
	 * "api.base" is set (e.g. http://127.0.0.1:8765), https://host/path?q is sent as
	 * <api.base>/host/path?q; unset, URLs go out unchanged.
	 */
	public static synchronized OkHttpClient getClient() {
		if (client == null) {
			client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
				@Override
				public Response intercept(Chain chain) throws IOException {
					Request request = chain.request();
					String base = System.getProperty("api.base");
					if (base != null && !base.isEmpty()) {
						String url = request.url().toString();
						request = request.newBuilder().url(base + url.substring(url.indexOf("://") + 2)).build();
					}
					return chain.proceed(request);
				}
			}).build();
		}
		return client;
	}
	
	/**
	 * Sends the request off the main thread; the listener is called on the main thread.
	 */
	public void startRequestNetwork(String method, String url, final String tag, final RequestListener requestListener) {
		// With a null body OkHttp accepts only bodiless methods such as GET; POST and similar
		// throw here.
		Request request = new Request.Builder().url(url).method(method, null).build();
		getClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						requestListener.onErrorResponse(tag, e.getMessage());
					}
				});
			}
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// Any status code arrives here, errors included; only transport failures reach
				// onErrorResponse.
				final String body = response.body().string();
				final HashMap<String, Object> headers = new HashMap<>();
				for (String name : response.headers().names()) {
					// For a header sent more than once, header() keeps the last value.
					headers.put(name, response.header(name));
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						requestListener.onResponse(tag, body, headers);
					}
				});
			}
		});
	}
	
	public interface RequestListener {
		void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);
		void onErrorResponse(String tag, String message);
	}
}
