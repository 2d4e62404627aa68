// Stand-in for OkHttp's response (okhttp3.Response), under the shortened name the app uses.
// Hands on to okhttp3.
package d;

import okhttp3.Response;

public class ac {
    private final Response response;

    ac(Response response) {
        this.response = response;
    }

    // Is successful: a 2xx status.
    public boolean d() {
        return response.isSuccessful();
    }

    public ad f() {
        return new ad(response.body());
    }
}
