/*
 * Each call to download_data_from_link starts its own AsyncTask, which reads the whole response
 * into memory, decodes it as UTF-8 and hands it to the download_complete object given to the
 * constructor. That one callback object serves every call.
 */
package simple.mp3.downloader.music.mp3skull.gentleflow.descargar.ares.musica.baixar;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the body of a link in the background and hands it to the caller's get_data on the main
 * thread. A failed fetch hands nothing on.
 */
class DownloadData {

    interface download_complete {
        void get_data(String data);
    }

    private download_complete caller;

    DownloadData(download_complete caller) {
        this.caller = caller;
    }

    void download_data_from_link(String link) {
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... links) {
                HttpURLConnection connection = null;
                try {
                    // openConnection together with getInputStream sends the request. For a status
                    // of 400 or above, getInputStream throws an IOException, so error bodies never
                    // reach the caller.
                    connection = (HttpURLConnection) new URL(links[0]).openConnection();
                    InputStream input = connection.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // The body is read in 4 KB chunks. Only count bytes of each read are valid, so
                    // a short last read of, say, 1000 bytes copies just those 1000.
                    byte data[] = new byte[4096];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        body.write(data, 0, count);
                    }
                    input.close();
                    // The bytes are decoded once, at the end, so a multi-byte UTF-8 character
                    // split across two chunks is still decoded whole.
                    return body.toString("UTF-8");
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    // This runs on success and on failure. connection stays null only when new URL
                    // or openConnection threw.
                    if (connection != null)
                        connection.disconnect();
                }
            }

            @Override
            protected void onPostExecute(String data) {
                // Null marks a failed fetch, so get_data is called only with a body, which may be
                // empty.
                if (data != null)
                    caller.get_data(data);
            }
        }.execute(link);
    }
}
