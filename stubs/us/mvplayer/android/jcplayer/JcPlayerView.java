// Stand-in for JcPlayer's player view, under the name the app uses: a Play/Pause button over an
// android.media.MediaPlayer playing the first item.
package us.mvplayer.android.jcplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class JcPlayerView extends LinearLayout {
    private final Button control;
    private MediaPlayer player;
    private boolean prepared;

    public JcPlayerView(Context context) {
        this(context, null);
    }

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        control = new Button(context);
        control.setText("Play");
        control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        addView(control);
    }

    /**
     * The view has just one Play/Pause button, with no seek bar or next and previous controls as
     * the library's player has.
     */
    public void initPlaylist(ArrayList<JcAudio> items) {
        kill();
        if (items.isEmpty()) {
            return;
        }
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                prepared = p == player;
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                control.setText("Play");
            }
        });
        try {
            mp.setDataSource(items.get(0).url);
            mp.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggle() {
        if (!prepared) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            control.setText("Play");
        } else {
            player.start();
            control.setText("Pause");
        }
    }

    public void kill() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
        control.setText("Play");
    }
}
