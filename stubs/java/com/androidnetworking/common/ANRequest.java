// Stands in for Fast Android Networking's common.ANRequest and its request builders (not
// served): each request goes out on OkHttp's own threads and its answer comes back on the
// Android main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.OkHttpResponseListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client;
    private final Request request;
    private final String url;

    private ANRequest(OkHttpClient client, Request request, String url) {
        this.client = client;
        this.request = request;
        this.url = url;
    }

    /**
     * A 2xx answer whose body is a JSON object goes to onResponse; any other status, a body that
     * is not a JSON object, or no answer at all goes to onError.
     */
    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        execute(new Answer() {
            @Override
            public void onAnswer(Response response, String body) {
                if (!response.isSuccessful()) {
                    final ANError error = new ANError(response);
                    deliver(() -> listener.onError(error));
                    return;
                }
                try {
                    final JSONObject json = new JSONObject(body);
                    deliver(() -> listener.onResponse(json));
                } catch (JSONException e) {
                    final ANError error = new ANError(e, response);
                    deliver(() -> listener.onError(error));
                }
            }

            @Override
            public void onFailure(ANError error) {
                deliver(() -> listener.onError(error));
            }
        });
    }

    /**
     * A 2xx answer goes to onResponse as it came (HEAD requests use this for a status check);
     * any other status or no answer goes to onError.
     */
    public void getAsOkHttpResponse(final OkHttpResponseListener listener) {
        execute(new Answer() {
            @Override
            public void onAnswer(Response response, String body) {
                if (response.isSuccessful()) {
                    deliver(() -> listener.onResponse(response));
                } else {
                    final ANError error = new ANError(response);
                    deliver(() -> listener.onError(error));
                }
            }

            @Override
            public void onFailure(ANError error) {
                deliver(() -> listener.onError(error));
            }
        });
    }

    private interface Answer {
        // Called on an OkHttp thread with a response whose body is held in memory.
        void onAnswer(Response response, String body);

        void onFailure(ANError error);
    }

    private void execute(final Answer answer) {
        if (request == null) {
            answer.onFailure(new ANError(new IllegalArgumentException("Invalid URL: " + url), null));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer.onFailure(new ANError(e, null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is read here, off the main thread, and put back in memory so that
                // listeners can read it again.
                byte[] bytes;
                MediaType contentType = null;
                try (ResponseBody body = response.body()) {
                    if (body == null) {
                        bytes = new byte[0];
                    } else {
                        contentType = body.contentType();
                        bytes = body.bytes();
                    }
                } catch (IOException e) {
                    answer.onFailure(new ANError(e, response));
                    return;
                }
                Charset charset = contentType == null ? StandardCharsets.UTF_8 : contentType.charset(StandardCharsets.UTF_8);
                Response buffered = response.newBuilder()
                        .body(ResponseBody.create(contentType, bytes))
                        .build();
                answer.onAnswer(buffered, new String(bytes, charset));
            }
        });
    }

    private static void deliver(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * What the GET, HEAD and POST builders share. Headers and query parameters keep one value
     * per name, the last one given.
     */
    abstract static class RequestBuilder<T extends RequestBuilder<T>> {
        private final OkHttpClient client;
        private final String url;
        private final String method;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private Object tag;
        private Priority priority = Priority.MEDIUM;

        RequestBuilder(OkHttpClient client, String url, String method) {
            this.client = client;
            this.url = url;
            this.method = method;
        }

        abstract T self();

        // The URL as sent, from the parsed one.
        HttpUrl url(HttpUrl parsed) {
            return parsed;
        }

        // The body as sent; null for methods without one.
        RequestBody body() {
            return null;
        }

        public T addHeaders(String key, String value) {
            headers.put(key, value);
            return self();
        }

        public T setTag(Object tag) {
            this.tag = tag;
            return self();
        }

        public T setPriority(Priority priority) {
            this.priority = priority;
            return self();
        }

        /**
         * A URL that does not parse is reported to the listener as an error, as a failed
         * connection would be.
         */
        public ANRequest build() {
            HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
            if (parsed == null) {
                return new ANRequest(client, null, url);
            }
            Request.Builder builder = new Request.Builder()
                    .url(url(parsed))
                    .method(method, body())
                    .tag(tag);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            return new ANRequest(client, builder.build(), url);
        }
    }

    public static class GetRequestBuilder extends RequestBuilder<GetRequestBuilder> {
        private final Map<String, String> queryParameters = new LinkedHashMap<>();

        public GetRequestBuilder(OkHttpClient client, String url) {
            super(client, url, "GET");
        }

        GetRequestBuilder(OkHttpClient client, String url, String method) {
            super(client, url, method);
        }

        @Override
        GetRequestBuilder self() {
            return this;
        }

        // The name and value are form-encoded (UTF-8) here: "a+b/c=" goes as "a%2Bb%2Fc%3D"; a
        // null value goes as an empty one.
        public GetRequestBuilder addQueryParameter(String key, String value) throws UnsupportedEncodingException {
            queryParameters.put(URLEncoder.encode(key, "UTF-8"), URLEncoder.encode(value == null ? "" : value, "UTF-8"));
            return this;
        }

        @Override
        HttpUrl url(HttpUrl parsed) {
            HttpUrl.Builder builder = parsed.newBuilder();
            for (Map.Entry<String, String> parameter : queryParameters.entrySet()) {
                builder.addEncodedQueryParameter(parameter.getKey(), parameter.getValue());
            }
            return builder.build();
        }
    }

    public static class HeadRequestBuilder extends GetRequestBuilder {

        public HeadRequestBuilder(OkHttpClient client, String url) {
            super(client, url, "HEAD");
        }
    }

    public static class PostRequestBuilder extends RequestBuilder<PostRequestBuilder> {
        private JSONObject jsonBody;

        public PostRequestBuilder(OkHttpClient client, String url) {
            super(client, url, "POST");
        }

        @Override
        PostRequestBuilder self() {
            return this;
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject jsonObject) {
            this.jsonBody = jsonObject;
            return this;
        }

        // Without a JSON object the POST goes out with an empty body.
        @Override
        RequestBody body() {
            return RequestBody.create(JSON_TYPE, jsonBody == null ? "" : jsonBody.toString());
        }
    }
}
