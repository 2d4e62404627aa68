// Stand-in for JcPlayer's audio item.
package us.mvplayer.android.jcplayer;

public class JcAudio {
    final String title;
    final String url;

    private JcAudio(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public static JcAudio createFromURL(String title, String url) {
        return new JcAudio(title, url);
    }
}
