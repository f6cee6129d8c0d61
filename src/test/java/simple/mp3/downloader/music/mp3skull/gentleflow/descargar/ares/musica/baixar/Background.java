/*
 * Polls a condition, idling the Robolectric main looper before each check so results posted from
 * worker threads get delivered. The test fails if the condition never holds.
 */
package simple.mp3.downloader.music.mp3skull.gentleflow.descargar.ares.musica.baixar;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for the app's background work: AsyncTask runs on real threads. */
class Background {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms give about 10 s before failing.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("the app's background work did not finish");
    }
}
