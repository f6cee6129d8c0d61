/*
 * Exercises the streaming screen and the saved-file player end to end. A local HTTP server in
 * front of the catalogue folder answers the app's requests through the JVM proxy settings, and a
 * local sdcard folder receives saved files. The media player shadow treats every source as a 125 s
 * track and records each source it is given. The tests cover playback timing, pause and resume,
 * seeking, release on destroy, and saving a stream with its progress dialog, toast and wake lock.
 * They also play a saved file picked from the start screen's list.
 */
package simple.mp3.downloader.music.mp3skull.gentleflow.descargar.ares.musica.baixar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.MusicApi;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private static final String TRACKS = "http://api.soundcloud.com/tracks/";
    /**
     * The catalogue folder holds tracks.tsv, numbered mp3 files and artwork.png. Saved files are
     * compared byte for byte against these mp3 files.
     */
    private final File catalogue = new File("stubs/catalogue");
    private final File storage = new File("sdcard").getAbsoluteFile();
    private final File download = new File(storage, "Download");
    /**
     * Every data source the app gives a MediaPlayer is recorded here in order, by the media info
     * provider.
     */
    private final List<DataSource> played = new ArrayList<>();
    private MusicApi api;

    @Before
    public void startPhone() throws Exception {
        api = new MusicApi(catalogue);
        // Without this, the app's plain-HTTP requests would go to the hosts named in the URLs
        // rather than to the local server.
        api.becomeProxy();
        download.mkdirs();
        // The phone's part: its storage, and a player that knows every source as a 125 s track.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(125000, 0);
        });
    }

    @After
    public void stopPhone() {
        api.stop();
        // Only the two names that tests write are removed. The Download folder itself is kept
        // between tests.
        for (String name : new String[] {"Night Drive.mp3", "Saved Song.mp3"}) new File(download, name).delete();
    }

    private ActivityController<paradisemusica6> streaming(String title, String url) {
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), paradisemusica6.class)
                .putExtra("Judul", title).putExtra("Song1", url);
        // setup runs create through resume, and the idle call then runs whatever the screen
        // posted, such as the prepared callback.
        ActivityController<paradisemusica6> screen = Robolectric.buildActivity(paradisemusica6.class, tapped).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private paradisemusica6 stream(String title, String url) {
        return streaming(title, url).get();
    }

    /**
     * Taps save, checks that a ProgressDialog is showing, then waits for the toast that ends the
     * background save and returns its text. By then the dialog must be closed.
     */
    private String save(paradisemusica6 player) throws InterruptedException {
        player.findViewById(R.id.media_ff).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        Background.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(progress.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aTappedResultStreamsWithPauseAndTimeLeft() {
        paradisemusica6 player = stream("Night Drive", TRACKS + "3/stream");
        SeekBar seekBar = player.findViewById(R.id.seekBar);
        TextView timeLeft = player.findViewById(R.id.songDuration);

        assertEquals("Night Drive", ((TextView) player.findViewById(R.id.songName)).getText().toString());
        // The app appends client_id with an empty value to the stream URL before handing it to the
        // player.
        assertEquals(DataSource.toDataSource(TRACKS + "3/stream?client_id="), played.get(0));
        // Play stays disabled while the track plays, and pause enables it again.
        assertFalse(player.findViewById(R.id.media_play).isEnabled());
        int[] save = new int[2];
        View saveButton = player.findViewById(R.id.media_ff);
        // The save button must lie wholly within the screen width, so that it can be tapped.
        saveButton.getLocationOnScreen(save);
        assertTrue(save[0] >= 0 && saveButton.getWidth() > 0
                && save[0] + saveButton.getWidth() <= player.getResources().getDisplayMetrics().widthPixels);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        int played = seekBar.getProgress();
        // Progress is in ms, so 5.5 s of looper time gives 5500 to 5699, allowing for an update
        // landing just after 5500.
        assertTrue(played >= 5500 && played < 5700);
        assertEquals(125000, seekBar.getMax());
        // 125000 - 5500 = 119500 ms, which is shown truncated as 1 min, 59 sec. After 3 s more of
        // playback, 116.5 s is shown as 1 min, 56 sec.
        assertEquals("1 min, 59 sec", timeLeft.getText().toString());

        player.findViewById(R.id.media_pause).performClick();
        assertTrue(player.findViewById(R.id.media_play).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        int paused = seekBar.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // While the player is paused, 3 s of looper time must leave the bar's progress unchanged.
        assertEquals(paused, seekBar.getProgress());

        player.findViewById(R.id.media_play).performClick();
        assertFalse(player.findViewById(R.id.media_play).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("1 min, 56 sec", timeLeft.getText().toString());
    }

    @Test
    public void draggingTheBarSeeksAndLeavingFreesThePlayer() {
        ActivityController<paradisemusica6> screen = streaming("Night Drive", TRACKS + "3/stream");
        SeekBar seekBar = screen.get().findViewById(R.id.seekBar);
        MediaPlayer player = ReflectionHelpers.getField(screen.get(), "mediaPlayer");

        // A tap at half the bar's width should land near 62500 of 125000 ms. The 50000 to 75000
        // range allows for the bar's padding and thumb.
        float middle = seekBar.getWidth() / 2f;
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, middle, 1, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, middle, 1, 0));
        int dragged = seekBar.getProgress();
        assertTrue(dragged > 50000 && dragged < 75000);
        shadowOf(Looper.getMainLooper()).idle();
        // The seek reaches the player once the looper has run, so the player's position matches
        // the bar exactly.
        assertEquals(dragged, player.getCurrentPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second of playback must move the bar by more than 900 ms.
        assertTrue(seekBar.getProgress() > dragged + 900);

        screen.pause().stop().destroy();
        // Destroying the screen must release the player, which the shadow reports as the END
        // state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        seekBar.setProgress(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A value set by hand after destroy stays at 0, so no updater is still moving the bar.
        assertEquals(0, seekBar.getProgress());
    }

    @Test
    public void cancellingASaveLetsTheCpuSleep() throws Exception {
        // Saving holds a wake lock while the file downloads. Cancelling the progress dialog must
        // end the save, which lets the lock go on the background thread.
        stream("Night Drive", TRACKS + "3/stream").findViewById(R.id.media_ff).performClick();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        ShadowDialog.getLatestDialog().cancel();
        Background.waitFor(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void saveWritesTheStreamToTheDownloadFolder() throws Exception {
        assertEquals("Successfully Saved !", save(stream("Night Drive", TRACKS + "3/stream")));
        // The saved file must equal the served mp3 byte for byte and be named after the title with
        // .mp3 added.
        assertArrayEquals(Files.readAllBytes(new File(catalogue, "3.mp3").toPath()),
                Files.readAllBytes(new File(download, "Night Drive.mp3").toPath()));
    }

    @Test
    public void saveReportsServerErrorsAndNamesOutsideTheFolder() throws Exception {
        // A 404 from the server appears in the toast with HttpURLConnection's message, and no file
        // is left behind.
        assertEquals("error, please back press and try again: Server returned HTTP 404 Not Found",
                save(stream("Night Drive", TRACKS + "999/stream")));
        assertFalse(new File(download, "Night Drive.mp3").exists());

        // A title containing ../ must be refused rather than written outside the Download folder.
        assertEquals("error, please back press and try again: Invalid file name: ../escape.mp3",
                save(stream("../escape", TRACKS + "3/stream")));
        assertFalse(new File(storage, "escape.mp3").exists());
    }

    @Test
    public void aSavedFileTappedOnTheStartScreenPlays() throws Exception {
        // The file is copied in before the start screen is built, because that screen lists the
        // folder when it is created.
        Files.copy(new File(catalogue, "1.mp3").toPath(), new File(download, "Saved Song.mp3").toPath());
        paradisemusica4 start = Robolectric.buildActivity(paradisemusica4.class).setup().get();
        ListView files = start.findViewById(R.id.list_dw);
        int row = 0;
        while (!"Saved Song.mp3".equals(files.getAdapter().getItem(row))) row++;
        files.performItemClick(files.getAdapter().getView(row, null, files), row, row);

        Intent tapped = shadowOf(start).getNextStartedActivity();
        // The intent the start screen sent is given unchanged to paradisemusica5, so the real
        // extras are what the player reads.
        ActivityController<paradisemusica5> screen = Robolectric.buildActivity(paradisemusica5.class, tapped).setup();
        paradisemusica5 saved = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = ReflectionHelpers.getField(saved, "mediaPlayer");

        assertEquals("Saved Song.mp3", saved.songName.getText().toString());
        // The player receives the relative sdcard path, not the absolute storage path.
        assertEquals(DataSource.toDataSource("sdcard/Download/Saved Song.mp3"), played.get(0));
        assertTrue(player.isPlaying());
        saved.findViewById(R.id.media_pause).performClick();
        assertFalse(player.isPlaying());
        saved.findViewById(R.id.media_play).performClick();
        assertTrue(player.isPlaying());
        saved.onBackPressed();
        assertFalse(player.isPlaying());
        assertTrue(saved.isFinishing());
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
