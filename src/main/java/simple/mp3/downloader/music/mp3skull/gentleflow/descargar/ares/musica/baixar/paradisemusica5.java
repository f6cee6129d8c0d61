/*
 * The screen shows the name from the intent and starts a MediaPlayer on the given path as soon as
 * asynchronous preparation ends. The play and pause buttons drive that same player, back stops it,
 * and onDestroy releases it.
 */
package simple.mp3.downloader.music.mp3skull.gentleflow.descargar.ares.musica.baixar;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.IOException;

/**
 * Plays a saved file. paradisemusica4 passes its full path as "BisaPlay" and its name as
 * "BisaNama".
 */
public class paradisemusica5 extends AppCompatActivity {

    private MediaPlayer mediaPlayer;
    public TextView songName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paradisemusica12);
        Intent objIntent = getIntent();

        songName = findViewById(R.id.songName);
        songName.setText(objIntent.getStringExtra("BisaNama"));

        mediaPlayer = new MediaPlayer();
        try {
            // The path has to be set before prepareAsync is called below.
            mediaPlayer.setDataSource(objIntent.getStringExtra("BisaPlay"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The listener is registered before prepareAsync, so the start call is already in place
        // whenever preparation finishes.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        // Preparation does not block the main thread, and playback begins in onPrepared, not here.
        mediaPlayer.prepareAsync();

        ImageButton PlayStart = findViewById(R.id.media_play);
        PlayStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback resumes from the paused position. Calling start on a player that is
                // already playing leaves it playing.
                mediaPlayer.start();
            }
        });
        ImageButton mPause = findViewById(R.id.media_pause);
        mPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.pause();
            }
        });
    }

    //Stop playback when leaving the activity
    @Override
    public void onBackPressed() {
        // stop is called only while the player is playing. A paused player stays paused until
        // onDestroy releases it.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // After release the native player is freed, and the field must not be used again.
        mediaPlayer.release();
        super.onDestroy();
    }
}
