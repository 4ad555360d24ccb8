/*
 * Turns an ApiRequest into an OkHttp call on the app-wide client from RequestNetwork.getClient, so
 * the same URL rewriting applies to it. The answer is read on OkHttp's worker thread and handed
 * over through one main-looper handler. A 2xx code delivers the body text as success; any other
 * code, or a transport error, arrives as a failure.
 */
package client;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.ralverel.box.RequestNetwork;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import utils.ResponseCallback;

/** Sends one request through the app's HTTP client. */
public class ApiClient {

    /**
     * One handler on the main looper, shared by every instance, so callbacks land on the UI thread
     * whichever thread finishes the call.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ApiRequest request;

    public ApiClient(ApiRequest request) {
        this.request = request;
    }

    /**
     * Sends the request off the main thread. The callback gets the body of a 2xx answer, or the
     * failure, on the main thread.
     */
    public void enqueue(ResponseCallback<? super String> callback) {
        Request.Builder builder = new Request.Builder().url(request.url);
        if (request.headers != null) {
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        RequestBody body = request.body == null ? null
                : RequestBody.create(request.mediaType, request.body);
        // OkHttp rejects a body on GET and demands one on POST, so an explicit method must agree
        // with whether a body is set.
        builder.method(request.method != null ? request.method : body != null ? "POST" : "GET", body);
        RequestNetwork.getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                MAIN.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // string() reads the whole body and closes it, here on the worker thread rather
                // than the main one.
                String text = response.body().string();
                if (response.isSuccessful()) {
                    MAIN.post(() -> callback.onSuccess(text));
                } else {
                    // Non-2xx answers reuse the failure path and carry the code and body, e.g.
                    // "HTTP 404: not found".
                    onFailure(call, new IOException("HTTP " + response.code() + ": " + text));
                }
            }
        });
    }
}
