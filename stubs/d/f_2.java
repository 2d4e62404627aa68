// Stand-in for OkHttp's callback interface (okhttp3.Callback), under the shortened name the app
// uses.
package d;

import java.io.IOException;

public interface f_2 {
    void onFailure(e_2 call, IOException e);

    void onResponse(e_2 call, ac response) throws IOException;
}
