// Stand-in for an OkHttp IOException subclass, under the shortened name the app uses.
package d.a.e;

import java.io.IOException;

public class o extends IOException {
    public o(IOException cause) {
        super(cause);
    }
}
