package usa.titan.launcher.dragon.utils;

import d.a.e.o;
import d.aa;
import d.ac;
import d.e_2;
import d.f_2;
import d.q;
import d.x;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

import usa.titan.launcher.dragon.helper.Constant;

/**
 * Every method builds a fresh x per request and sends the same api_key header. Results arrive only
 * through CallbackRequest.
 */
public class RequestUtil {

    public void request(String url, final CallbackRequest callback) {
        x client = new x();
        q headers = new q.a_2().a("api_key", "launcher").a();
        e_2 call = client.a(new aa.a_2().a(url)
                .a(headers).a());
        call.a(new f_2() {

            @Override
            public void onFailure(e_2 call, IOException e) {
                // The IOException is dropped, so callers cannot tell one cause of failure from
                // another.
                callback.onFail();
            }

            // An error status, or a body that cannot be read, ends in onFail.
            @Override
            public void onResponse(e_2 call, ac response) throws o, EOFException, InterruptedIOException, ProtocolException {
                try {
                    String result = response.f().e();
                    if (response.d()) {
                        callback.onSuccess(result);
                        return;
                    }
                } catch (o e) {
                    // The connection dropped while the body was read.
                }
                callback.onFail();
            }
        });
    }

    /**
     * Takes no id and always requests Constant.recommend_url.
     */
    public void requestRecommend(final CallbackRequest callback) {
        x client = new x();
        q headers = new q.a_2().a("api_key", "launcher").a();
        e_2 call = client.a(new aa.a_2()
                .a(Constant.recommend_url)
                .a(headers).a());
        call.a(new f_2() {

            @Override
            public void onFailure(e_2 call, IOException e) {
                callback.onFail();
            }

            @Override
            public void onResponse(e_2 call, ac response) throws o, EOFException, InterruptedIOException, ProtocolException {
                try {
                    String result = response.f().e();
                    if (response.d()) {
                        callback.onSuccess(result);
                        return;
                    }
                } catch (o e) {
                    // The connection dropped while the body was read.
                }
                callback.onFail();
            }
        });
    }

    public void requestRingCate(String id, final CallbackRequest callback) {
        x client = new x();
        q headers = new q.a_2().a("api_key", "launcher").a();
        // The id argument is not sent, so every call requests the same Constant.ringtone_url_cate.
        e_2 call = client.a(new aa.a_2()
                .a(Constant.ringtone_url_cate)
                .a(headers).a());
        call.a(new f_2() {

            @Override
            public void onFailure(e_2 call, IOException e) {
                callback.onFail();
            }

            @Override
            public void onResponse(e_2 call, ac response) throws o, EOFException, InterruptedIOException, ProtocolException {
                try {
                    String result = response.f().e();
                    if (response.d()) {
                        callback.onSuccess(result);
                        return;
                    }
                } catch (o e) {
                    // The connection dropped while the body was read.
                }
                callback.onFail();
            }
        });
    }

    public void requestRingtoneList(String id, final CallbackRequest callback) {
        x client = new x();
        q headers = new q.a_2().a("api_key", "launcher").a();
        // The id is appended as is, without encoding. For example, id "12" gives ringtone_url +
        // "?id=12", and any "&" or space goes into the query unchanged.
        e_2 call = client.a(new aa.a_2()
                .a(Constant.ringtone_url + "?id=" + id)
                .a(headers).a());
        call.a(new f_2() {

            @Override
            public void onFailure(e_2 call, IOException e) {
                callback.onFail();
            }

            @Override
            public void onResponse(e_2 call, ac response) throws o, EOFException, InterruptedIOException, ProtocolException {
                try {
                    String result = response.f().e();
                    if (response.d()) {
                        callback.onSuccess(result);
                        return;
                    }
                } catch (o e) {
                    // The connection dropped while the body was read.
                }
                callback.onFail();
            }
        });
    }

    public void requestTheme(String id, final CallbackRequest callback) {
        x client = new x();
        q headers = new q.a_2().a("api_key", "launcher").a();
        e_2 call = client.a(new aa.a_2()
                .a(Constant.theme_url + "?id=" + id)
                .a(headers).a());
        call.a(new f_2() {

            @Override
            public void onFailure(e_2 call, IOException e) {
                callback.onFail();
            }

            @Override
            public void onResponse(e_2 call, ac response) throws o, EOFException, InterruptedIOException, ProtocolException {
                try {
                    String result = response.f().e();
                    if (response.d()) {
                        callback.onSuccess(result);
                        return;
                    }
                } catch (o e) {
                    // The connection dropped while the body was read.
                }
                callback.onFail();
            }
        });
    }

    public void requestVideoWallList(String id, final CallbackRequest callback) {
        x client = new x();
        q headers = new q.a_2().a("api_key", "launcher").a();
        // Uses Constant.wallvideo_url_list, while requestWallVideoList below uses the separate
        // constant Constant.wallvide_url.
        e_2 call = client.a(new aa.a_2()
                .a(Constant.wallvideo_url_list + "?id=" + id)
                .a(headers).a());
        call.a(new f_2() {

            @Override
            public void onFailure(e_2 call, IOException e) {
                callback.onFail();
            }

            @Override
            public void onResponse(e_2 call, ac response) throws o, EOFException, InterruptedIOException, ProtocolException {
                try {
                    String result = response.f().e();
                    if (response.d()) {
                        callback.onSuccess(result);
                        return;
                    }
                } catch (o e) {
                    // The connection dropped while the body was read.
                }
                callback.onFail();
            }
        });
    }

    public void requestWall(String id, final CallbackRequest callback) {
        x client = new x();
        q headers = new q.a_2().a("api_key", "launcher").a();
        // The id argument is not used here, so the URL is always Constant.wall_url.
        e_2 call = client.a(new aa.a_2()
                .a(Constant.wall_url)
                .a(headers).a());
        call.a(new f_2() {

            @Override
            public void onFailure(e_2 call, IOException e) {
                callback.onFail();
            }

            @Override
            public void onResponse(e_2 call, ac response) throws o, EOFException, InterruptedIOException, ProtocolException {
                try {
                    String result = response.f().e();
                    if (response.d()) {
                        callback.onSuccess(result);
                        return;
                    }
                } catch (o e) {
                    // The connection dropped while the body was read.
                }
                callback.onFail();
            }
        });
    }

    public void requestWallList(String id, final CallbackRequest callback) {
        x client = new x();
        q headers = new q.a_2().a("api_key", "launcher").a();
        e_2 call = client.a(new aa.a_2()
                .a(Constant.wall_url_list + "?id=" + id)
                .a(headers).a());
        call.a(new f_2() {

            @Override
            public void onFailure(e_2 call, IOException e) {
                callback.onFail();
            }

            @Override
            public void onResponse(e_2 call, ac response) throws o, EOFException, InterruptedIOException, ProtocolException {
                try {
                    String result = response.f().e();
                    if (response.d()) {
                        callback.onSuccess(result);
                        return;
                    }
                } catch (o e) {
                    // The connection dropped while the body was read.
                }
                callback.onFail();
            }
        });
    }

    public void requestWallVideoList(String id, final CallbackRequest callback) {
        x client = new x();
        q headers = new q.a_2().a("api_key", "launcher").a();
        e_2 call = client.a(new aa.a_2()
                .a(Constant.wallvide_url + "?id=" + id)
                .a(headers).a());
        call.a(new f_2() {

            @Override
            public void onFailure(e_2 call, IOException e) {
                callback.onFail();
            }

            @Override
            public void onResponse(e_2 call, ac response) throws o, EOFException, InterruptedIOException, ProtocolException {
                try {
                    String result = response.f().e();
                    if (response.d()) {
                        callback.onSuccess(result);
                        return;
                    }
                } catch (o e) {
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
        void onSuccess(String result);

        void onFail();
    }
}
