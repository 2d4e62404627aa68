// Stand-in for an alert library's hide listener (Alerter-like), under the shortened name the app uses.
package com.i.a;

public interface c_2 {
    void onHide();
}
