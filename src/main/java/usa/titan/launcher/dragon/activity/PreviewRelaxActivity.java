/*
 * Plays one audio stream in a loop behind a 30-minute countdown, with a title and an optional
 * moving cover image taken from the launching Intent. onCreate reads the extras and starts a
 * worker thread that runs controlView, which prepares the MediaPlayer and wires the buttons. The
 * countdown is a one-second task that reposts itself on handler, so its ticks run on the main
 * thread. time, elapsed and mPlayer are shared by the tick, the play button and onDestroy. When
 * the countdown ends, the player is rewound and paused and both counters are reset.
 */
package usa.titan.launcher.dragon.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smartlauncher.corp.zola.launcher.R;

import java.io.IOException;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import net.grobas.view.MovingImageView;

public class PreviewRelaxActivity extends Activity {

    private ImageView btnBack, btnPlay;
    private MovingImageView imgBanner;
    private TextView tvTitle;
    private CircularSeekBar prcessTime;
    private TextView tvTime;
    String url = "", title, urlconver;
    /**
     * Remaining seconds, starting at 1800 (30 minutes). Pausing keeps the value, so a resumed
     * countdown continues where it stopped; only the end-of-timer branch resets it.
     */
    int time = 1800;
    /**
     * Computed once, when the instance is built, from the initial time: 1800 / 100 gives 18 hours,
     * and (1800 - 18 * 100) % 60 gives 0 minutes. Later changes to time do not update them.
     */
    int hours = time / 100;
    int minutes = (time - hours * 100) % 60;

    /**
     * Seconds ticked since the countdown started and the seek bar's progress; starting from 1800
     * and 0, time + elapsed stays 1800 on every tick.
     */
    int elapsed = 0;
    MediaPlayer mPlayer;
    /**
     * Created during construction on the main thread, so its tasks run on the main looper even
     * when they are posted from the worker thread in controlView.
     */
    Handler handler = new Handler();

    private void initView() {
        btnBack = (ImageView) findViewById(R.id.btnBack);
        btnPlay = (ImageView) findViewById(R.id.btnPlay);
        imgBanner = (MovingImageView) findViewById(R.id.imgBanner);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        prcessTime = (CircularSeekBar) findViewById(R.id.prcessTime);
        tvTime = (TextView) findViewById(R.id.tvTime);
    }


    // convert from seconds to string
    private String secondsToString(int pTime) {
        // Formats minutes and seconds with two digits each: 1799 gives 29:59 and 75 gives 01:15.
        // An hour or more keeps counting in minutes, so 3600 gives 60:00.
        return String.format("%02d:%02d", pTime / 60, pTime % 60);
    }

    /**
     * Runs on the worker thread started in onCreate. It starts ticking before the audio is
     * prepared, then builds a looping player from url. Any of the caught exceptions is only
     * printed, which leaves mPlayer assigned but not started.
     */
    public void controlView() {
        elapsed = 0;
        if (handler != null)
            try {
                // Drops any tick still queued, so two reposting loops do not run at once.
                handler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
            }
        prcessTime.setMax(1800);
        updateSeekBar();

        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            mPlayer.setDataSource(url);
            // prepare() blocks until the source is ready, which for a network url can take a
            // while; here it blocks only the worker thread, not the UI.
            mPlayer.prepare();
            mPlayer.setLooping(true);
            mPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        btnPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // While playing, the button pauses the audio and cancels the pending tick, which
                // freezes the countdown. Otherwise it restarts ticking from the current time and
                // resumes the player.
                if (mPlayer != null && mPlayer.isPlaying()) {

                    btnPlay.setImageResource(R.drawable.ic_play_violet);
                    mPlayer.pause();
                    try {
                        handler.removeCallbacksAndMessages(null);
                    } catch (Exception e) {
                    }
                } else {
                    updateSeekBar();
                    btnPlay.setImageResource(R.drawable.ic_pause_violet);
                    mPlayer.start();
                }
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_preview_relax);
        initView();
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        urlconver = intent.getStringExtra("urlconver");
        tvTitle.setText(title);
        if (urlconver != null && urlconver.length() > 1)
            Glide.with(getApplicationContext()).load(urlconver)
                    .into(imgBanner);

        // Replaces the handler on the main thread before the worker thread can post to it.
        handler = new Handler();
        new Thread(new Runnable() {

            @Override
            public void run() {
                controlView();

            }
        }).start();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each step is wrapped separately, so a throw does not skip the later cleanup; mPlayer is
        // still null, for example, if the worker thread has not yet assigned it.
        try {
            mPlayer.release();
        } catch (Exception e) {
        }

        try {
            mPlayer.stop();
        } catch (Exception e) {
        }

        mPlayer = null;
        // Removing pending ticks stops the countdown task from touching the views or the released
        // player after the activity is gone.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);


    }

    public void updateSeekBar() {

        // Posts the first tick one second out, and each tick reposts itself, so a second call
        // while a tick is pending doubles the tick rate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // when timer is more than 0
                // => timer tick
                if (time > 0) {
                    // increase timer position
                    elapsed++;
                    // decrease timer remain
                    time--;
                    // show time
                    prcessTime.setProgress(elapsed);
                    // The first tick leaves time at 1799 and elapsed at 1 and shows 29:59. The
                    // 1800th tick shows 00:00, and the next one takes the reset branch.
                    tvTime.setText(secondsToString(time));
                    handler.postDelayed(this, 1000);
                }
                // when timer is out
                else {
                    // rewind the player; the pause below stops it, still prepared for play
                    mPlayer.seekTo(0);

                    // Resets both counters so the next play press starts a fresh 30-minute run;
                    // the seek bar keeps its last progress until that run's first tick.
                    time = 1800;
                    elapsed = 0;
                    // show again start image
                    btnPlay.setImageResource(R.drawable.ic_play_violet);
                    mPlayer.pause();
                    try {
                        handler.removeCallbacksAndMessages(null);
                    } catch (Exception e) {
                    }
                }

            }
        }, 1000);
    }
}
