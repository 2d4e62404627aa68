/*
 * Sends asynchronous GET requests, one method per server endpoint held in Constant plus request
 * for any URL, and turns each reply into a CallbackRequest call. Each method builds its request,
 * enqueues it and returns at once, and the answer arrives later from OkHttp. All nine methods have
 * identical onFailure and onResponse handlers and differ only in the URL they request.
 */
package usa.titan.launcher.dragon.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import usa.titan.launcher.dragon.helper.Constant;

/**
 * Every method builds a fresh OkHttpClient per request and sends the same api_key header. Results arrive only
 * through CallbackRequest.
 */
public class RequestUtil {

    /**
     * url is used as given; an invalid or non-HTTP(S) string makes Request.Builder.url throw
     * IllegalArgumentException on the caller's thread, before any callback runs.
     */
    public void request(String url, final CallbackRequest callback) {
        // Each new client has its own connection pool and dispatcher, so no connection is reused
        // from one call to the next.
        OkHttpClient client = new OkHttpClient();
        Headers headers = new Headers.Builder().add("api_key", "launcher").build();
        Call call = client.newCall(new Request.Builder().url(url)
                .headers(headers).build());
        // enqueue returns at once, and OkHttp later runs onFailure or onResponse on one of its
        // worker threads, so a callback that touches views must switch to the main thread itself.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Covers failures where no response arrived at all, such as network errors,
                // timeouts and cancellation.
                callback.onFail();
            }

            // An error status, or a body that cannot be read, ends in onFail.
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // string() reads the whole body into memory and closes it; the body is read
                    // before the status is checked, so error pages are downloaded in full too.
                    String result = response.body().string();
                    // isSuccessful is true only for codes 200 to 299, so a 404 with a body still
                    // ends in onFail below.
                    if (response.isSuccessful()) {
                        callback.onSuccess(result);
                        return;
                    }
                } catch (IOException e) {
                    // The connection dropped while the body was read.
                }
                // The success path returns early, so onFail never follows onSuccess for the same
                // request.
                callback.onFail();
            }
        });
    }

    /**
     * Requests Constant.recommend_url exactly as stored, with no query string.
     */
    public void requestRecommend(final CallbackRequest callback) {
        OkHttpClient client = new OkHttpClient();
        Headers headers = new Headers.Builder().add("api_key", "launcher").build();
        Call call = client.newCall(new Request.Builder()
                .url(Constant.recommend_url)
                .headers(headers).build());
        // The Call is neither kept nor returned, so a caller cannot cancel it, and the callback
        // fires even after the caller has gone away.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    if (response.isSuccessful()) {
                        callback.onSuccess(result);
                        return;
                    }
                } catch (IOException e) {
                    // The connection dropped while the body was read.
                }
                callback.onFail();
            }
        });
    }

    public void requestRingCate(String id, final CallbackRequest callback) {
        OkHttpClient client = new OkHttpClient();
        Headers headers = new Headers.Builder().add("api_key", "launcher").build();
        Call call = client.newCall(new Request.Builder()
                .url(Constant.ringtone_url_cate)
                .headers(headers).build());
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    if (response.isSuccessful()) {
                        callback.onSuccess(result);
                        return;
                    }
                } catch (IOException e) {
                    // The connection dropped while the body was read.
                }
                callback.onFail();
            }
        });
    }

    /**
     * id is appended unencoded as ?id=<id>: id "7" gives ringtone_url + "?id=7", and a null id
     * gives "?id=null", so characters such as & or a space must already be valid in a query.
     */
    public void requestRingtoneList(String id, final CallbackRequest callback) {
        OkHttpClient client = new OkHttpClient();
        Headers headers = new Headers.Builder().add("api_key", "launcher").build();
        Call call = client.newCall(new Request.Builder()
                .url(Constant.ringtone_url + "?id=" + id)
                .headers(headers).build());
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    if (response.isSuccessful()) {
                        callback.onSuccess(result);
                        return;
                    }
                } catch (IOException e) {
                    // The connection dropped while the body was read.
                }
                callback.onFail();
            }
        });
    }

    /**
     * Builds theme_url + "?id=" + id in the same way as requestRingtoneList, so Constant.theme_url
     * must not already carry a query string or the result would contain two "?".
     */
    public void requestTheme(String id, final CallbackRequest callback) {
        OkHttpClient client = new OkHttpClient();
        Headers headers = new Headers.Builder().add("api_key", "launcher").build();
        Call call = client.newCall(new Request.Builder()
                .url(Constant.theme_url + "?id=" + id)
                .headers(headers).build());
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    if (response.isSuccessful()) {
                        callback.onSuccess(result);
                        return;
                    }
                } catch (IOException e) {
                    // The connection dropped while the body was read.
                }
                callback.onFail();
            }
        });
    }

    public void requestVideoWallList(String id, final CallbackRequest callback) {
        OkHttpClient client = new OkHttpClient();
        Headers headers = new Headers.Builder().add("api_key", "launcher").build();
        Call call = client.newCall(new Request.Builder()
                .url(Constant.wallvideo_url_list + "?id=" + id)
                .headers(headers).build());
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    if (response.isSuccessful()) {
                        callback.onSuccess(result);
                        return;
                    }
                } catch (IOException e) {
                    // The connection dropped while the body was read.
                }
                callback.onFail();
            }
        });
    }

    /**
     * Requests Constant.wall_url as stored, while requestWallList appends ?id= to the separate
     * wall_url_list.
     */
    public void requestWall(String id, final CallbackRequest callback) {
        OkHttpClient client = new OkHttpClient();
        Headers headers = new Headers.Builder().add("api_key", "launcher").build();
        Call call = client.newCall(new Request.Builder()
                .url(Constant.wall_url)
                .headers(headers).build());
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    if (response.isSuccessful()) {
                        callback.onSuccess(result);
                        return;
                    }
                } catch (IOException e) {
                    // The connection dropped while the body was read.
                }
                callback.onFail();
            }
        });
    }

    public void requestWallList(String id, final CallbackRequest callback) {
        OkHttpClient client = new OkHttpClient();
        Headers headers = new Headers.Builder().add("api_key", "launcher").build();
        Call call = client.newCall(new Request.Builder()
                .url(Constant.wall_url_list + "?id=" + id)
                .headers(headers).build());
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    if (response.isSuccessful()) {
                        callback.onSuccess(result);
                        return;
                    }
                } catch (IOException e) {
                    // The connection dropped while the body was read.
                }
                callback.onFail();
            }
        });
    }

    /**
     * This method and requestVideoWallList have the same shape but hit different constants,
     * wallvide_url here and wallvideo_url_list there, so choose between them by endpoint, not by
     * method name.
     */
    public void requestWallVideoList(String id, final CallbackRequest callback) {
        OkHttpClient client = new OkHttpClient();
        Headers headers = new Headers.Builder().add("api_key", "launcher").build();
        Call call = client.newCall(new Request.Builder()
                .url(Constant.wallvide_url + "?id=" + id)
                .headers(headers).build());
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    if (response.isSuccessful()) {
                        callback.onSuccess(result);
                        return;
                    }
                } catch (IOException e) {
                    // The connection dropped while the body was read.
                }
                callback.onFail();
            }
        });
    }

    /**
     * Exactly one method runs per request: onSuccess with the body of a 2xx response, else onFail.
     */
    public interface CallbackRequest {
        /**
         * result is the whole decoded body and may be an empty string when the server sends no
         * content; callers parse it themselves.
         */
        void onSuccess(String result);

        /**
         * Carries no cause, so a network error, an unreadable body and a non-2xx status all look
         * the same to the caller.
         */
        void onFail();
    }
}
