// Stand-in for OkHttp's response body (okhttp3.ResponseBody), under a shortened name.
// Hands on to okhttp3.
package d;

import java.io.IOException;

import d.a.e.o;
import okhttp3.ResponseBody;

public class ad {
    private final ResponseBody body;

    ad(ResponseBody body) {
        this.body = body;
    }

    public String e() throws o {
        try {
            return body.string();
        } catch (IOException e) {
            throw new o(e);
        }
    }
}
