// Stand-in for OkHttp's client (okhttp3.OkHttpClient), under the shortened name the app uses.
// Hands on to okhttp3.
package d;

import okhttp3.OkHttpClient;

public class x {
    private final OkHttpClient client = new OkHttpClient();

    public e_2 a(aa request) {
        return new e_2(client.newCall(request.request));
    }
}
