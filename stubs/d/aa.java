// Stand-in for OkHttp's request (okhttp3.Request), under the shortened name the app uses.
// Hands on to okhttp3.
package d;

import okhttp3.Request;

public class aa {
    final Request request;

    aa(Request request) {
        this.request = request;
    }

    public static class a_2 {
        private final Request.Builder builder = new Request.Builder();

        public a_2 a(String url) {
            builder.url(url);
            return this;
        }

        public a_2 a(q headers) {
            builder.headers(headers.headers);
            return this;
        }

        public aa a() {
            return new aa(builder.build());
        }
    }
}
