/*
 * Checks the options menu and the back button on the start, results and streaming screens under
 * Robolectric. Each test opens a screen whose intent carries a query, a title and a stream URL,
 * and lets a frame pass so the toolbar menu exists. It then drives menu items or buttons and
 * inspects the intents started and the dialogs shown. Share must send a chooser wrapping a text
 * intent with the store page. Rate must open a market URI only after the positive button, and the
 * terms dialog closes from its neutral button.
 */
package simple.mp3.downloader.music.mp3skull.gentleflow.descargar.ares.musica.baixar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * This is the package's store path, and both the share text and the rate URI end with it.
     */
    private final String store = "details?id=" + RuntimeEnvironment.getApplication().getPackageName();

    @Before
    public void phonePlaysEveryTrack() {
        // Every data source reports 125000 ms, so the streaming screen can prepare and play
        // without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(125000, 0));
    }

    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("Query", "night").putExtra("Judul", "Night Drive")
                .putExtra("Song1", "http://api.soundcloud.com/tracks/3/stream");
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // A frame passes, in which the Toolbar gets its menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static AlertDialog shownDialog(String title) {
        // Takes the latest dialog Robolectric recorded and checks that it is on screen with the
        // expected title, read from the alertTitle view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        // Idling after the click lets the dismiss posted by the button run before isShowing is
        // checked.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private void assertSharesTheStoreLink(Activity screen) {
        // getNextStartedActivity removes the intent from the queue, so each call to this helper
        // consumes one started activity.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/" + store, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuSharesRatesAndShowsTheTerms() {
        paradisemusica4 start = open(paradisemusica4.class);
        // The PopupMenu only supplies an empty Menu to inflate into. onCreateOptionsMenu must
        // return true for a menu to be shown.
        Menu menu = new PopupMenu(start, start.findViewById(R.id.button)).getMenu();
        assertTrue(start.onCreateOptionsMenu(menu));

        start.onOptionsItemSelected(menu.findItem(R.id.shared));
        assertSharesTheStoreLink(start);

        start.onOptionsItemSelected(menu.findItem(R.id.rated));
        press(shownDialog("Give Star & Comment"), DialogInterface.BUTTON_NEGATIVE);
        // The negative button must start nothing. This also proves the share intent was already
        // taken off the queue.
        assertNull(shadowOf(start).getNextStartedActivity());
        start.onOptionsItemSelected(menu.findItem(R.id.rated));
        press(shownDialog("Give Star & Comment"), DialogInterface.BUTTON_POSITIVE);
        Intent rate = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://" + store), rate.getData());

        start.onOptionsItemSelected(menu.findItem(R.id.privacy));
        press(shownDialog("Terms of service"), DialogInterface.BUTTON_NEUTRAL);
    }

    @Test
    public void theResultsToolbarCarriesTheMenuAndThePlayerSharesFromItsButton() {
        Toolbar toolbar = (Toolbar) open(paradisemusica3.class).findViewById(R.id.toolbar);
        // The app hands every item on to the default handling, which leaves it unhandled.
        toolbar.getMenu().performIdentifierAction(R.id.privacy, 0);
        shownDialog("Terms of service");

        paradisemusica6 player = open(paradisemusica6.class);
        // On the player screen, the media_rew button shares, and it must send the same chooser as
        // the menu item.
        player.findViewById(R.id.media_rew).performClick();
        assertSharesTheStoreLink(player);
    }

    @Test
    public void backLeavesEachScreenItsOwnWay() {
        paradisemusica3 results = open(paradisemusica3.class);
        results.onBackPressed();
        // Back on the results screen must start the start screen explicitly and finish, whereas
        // the start screen below only finishes.
        assertEquals(paradisemusica4.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
        assertTrue(results.isFinishing());

        paradisemusica4 start = open(paradisemusica4.class);
        start.onBackPressed();
        assertTrue(start.isFinishing());

        paradisemusica6 player = open(paradisemusica6.class);
        // The private field is read by name, so renaming mediaPlayer in paradisemusica6 breaks
        // this test.
        MediaPlayer stream = ReflectionHelpers.getField(player, "mediaPlayer");
        // The player is playing only because phonePlaysEveryTrack gave every source a 125 s
        // length.
        assertTrue(stream.isPlaying());
        player.onBackPressed();
        assertFalse(stream.isPlaying());
    }
}
