// Stand-in for OkHttp's call (okhttp3.Call), under the shortened name the app uses.
// Hands on to okhttp3: the callback runs on OkHttp's background thread.
package d;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class e_2 {
    private final Call call;

    e_2(Call call) {
        this.call = call;
    }

    public void a(final f_2 callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(e_2.this, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                callback.onResponse(e_2.this, new ac(response));
            }
        });
    }
}
