// Stand-in for the image loader's transition type, under the shortened name the app uses.
package com.b.a.g.b;

public interface Transition<R> {
}
