// Stand-in for JcPlayer's audio item, under the shortened name the app uses.
package us.mvplayer.android.jcplayer;

public class a_2 {
    final String title;
    final String url;

    private a_2(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public static a_2 a(String title, String url) {
        return new a_2(title, url);
    }
}
