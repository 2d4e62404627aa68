// Stand-in for OkHttp's headers (okhttp3.Headers), under the shortened name the app uses.
// Hands on to okhttp3.
package d;

import okhttp3.Headers;

public class q {
    final Headers headers;

    q(Headers headers) {
        this.headers = headers;
    }

    public static class a_2 {
        private final Headers.Builder builder = new Headers.Builder();

        public a_2 a(String name, String value) {
            builder.add(name, value);
            return this;
        }

        public q a() {
            return new q(builder.build());
        }
    }
}
