/*
 * Plays one streamed audio track named in the launching Intent, shows the time left on a seek bar,
 * and can save the same track to the shared Download folder. onCreate builds two URLs from the
 * "Song1" extra, each with a randomly chosen string resource appended, and wires the buttons. It
 * then calls initializeViews, which prepares a MediaPlayer asynchronously; once prepared, playback
 * starts and updateSeekBarTime reposts itself every 100 ms through durationHandler until onDestroy
 * removes it. The save button runs DownloadTask, which streams the second URL into a file named
 * after the "Judul" extra while mProgressDialog, a field shared with the task, shows progress.
 */
package simple.mp3.downloader.music.mp3skull.gentleflow.descargar.ares.musica.baixar;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class paradisemusica6 extends AppCompatActivity {


    /**
     * URL handed to DownloadTask. It has the same base as Song but its own randomly chosen
     * resource appended, so the streamed and saved URLs can differ in their query part.
     */
    private String SongD;
    private ImageButton PlayStart;
    private ImageButton mPause;
    private ImageButton mediaFf;
    private String Song;
    private MediaPlayer mediaPlayer;
    /**
     * Both values are in milliseconds, as MediaPlayer reports them. finalTime stays 0 until
     * onPrepared sets it, so a seek bar maximum set before preparation would be 0.
     */
    private double timeElapsed = 0, finalTime = 0;
    /**
     * The Handler is created on the main thread along with the activity, so updateSeekBarTime runs
     * on the UI thread and may touch the seek bar and text views.
     */
    private Handler durationHandler = new Handler();
    private SeekBar seekbar;
    public TextView duration;
    /**
     * Two separate generators pick the two resource suffixes. Being static, they are shared by
     * every instance of this activity.
     */
    private static final Random rand1 = new Random();
    private static final Random rand2 = new Random();
    private String resName1;
    private String resName2;
    /**
     * view is never assigned in this class, so play and pause receive null; neither method reads
     * its argument.
     */
    private View view;
    /**
     * The track title from the "Judul" extra. It is shown in songName and also becomes the saved
     * file's name plus ".mp3".
     */
    private String Jud;
    public TextView songName;
    /**
     * A new dialog is created on each save click and read by DownloadTask's callbacks, so the
     * field must be set before the task is executed.
     */
    private ProgressDialog mProgressDialog;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.paradisemusica13);
        Intent objIntent = getIntent();
        // getStringExtra returns null when the extra is absent; string concatenation then turns it
        // into "null", giving a file named "null.mp3".
        Jud = objIntent.getStringExtra("Judul");

        // nextInt(8) yields 0 to 7, so adding 1 gives 1 to 8. For example, a draw of 4 gives the
        // resource name "a5".
        final int randomNumber1 = rand1.nextInt(8) + 1;
        final int randomNumber2 = rand2.nextInt(8) + 1;

        resName1 = "a" + randomNumber1;
        resName2 = "a" + randomNumber2;

        // getIdentifier returns 0 when no string resource has that name, and getString(0) would
        // then throw. The resources named "a1" through "a8" must therefore exist as strings.
        final int resId1 = getResources().getIdentifier(resName1, "string", getPackageName());
        final int resId2 = getResources().getIdentifier(resName2, "string", getPackageName());


        // This getString takes an int, so it is the Activity's resource lookup and not the private
        // String overload below. A missing "Song1" extra makes the URL begin with "null?".
        Song = objIntent.getStringExtra("Song1") + "?" +  getString(resId1);
        SongD = objIntent.getStringExtra("Song1") + "?" + getString(resId2);

        duration = findViewById(R.id.songDuration);
        seekbar = findViewById(R.id.seekBar);

        PlayStart = findViewById(R.id.media_play);
        // The button is disabled after play so that a second click cannot call play while playing,
        // which would stop and release the player.
        PlayStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(view);
                PlayStart.setEnabled(false);
            };
        });
        ImageButton mediaRew = findViewById(R.id.media_rew);
        mediaFf = findViewById(R.id.media_ff);
        mPause = findViewById(R.id.media_pause);

        // This button shares the app rather than rewinding.
        mediaRew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            };
        });

        mediaFf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog starts indeterminate and switches to a 0–100 bar only once the task
                // reports a percentage.
                mProgressDialog = new ProgressDialog(paradisemusica6.this);
                mProgressDialog.setMessage("Loading, Please Wait!");
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(true);
                // An AsyncTask instance can run only once, so each click builds a new one. execute
                // runs onPreExecute synchronously on this thread, which shows the dialog before
                // the cancel listener is attached. The user cannot cancel until this handler
                // returns, so the listener is in place by then.
                final DownloadTask downloadTask = new DownloadTask(paradisemusica6.this);
                downloadTask.execute(SongD);
                mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // cancel(true) makes isCancelled true; the read loop in doInBackground
                        // checks it once per chunk, deletes the partial file and returns.
                        downloadTask.cancel(true); //cancel the task
                    }
                });
            };
        });

        mPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enabling play lets the user resume: after a pause isPlaying is false, so play
                // takes its start branch and continues from the paused position.
                pause(view);
                PlayStart.setEnabled(true);
                displayInterstitial();
            };
        });

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the latest progress value. The bar's range is set to the track length in
            // milliseconds, so the value can be passed directly to seekTo.
            int seeked_progess;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
                seeked_progess = progress;
                // The bar counts milliseconds, as the player does. Only the user's drags seek.
                if (fromUser) mediaPlayer.seekTo(seeked_progess);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // initializeViews must run after seekbar and PlayStart are assigned, because its
        // onPrepared callback uses both.
        initializeViews();
        // The interstitial loads with the same AdRequest as the banner. The listener does nothing,
        // so each caller of displayInterstitial just checks isLoaded at that moment.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.int_ad_unit_id));
        AdView mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

        });
    }

    /**
     * This overload returns its argument unchanged. Calls that pass an int resource id resolve to
     * the Activity's getString instead.
     */
    private String getString(String resName) {
        return resName;
    }

    /**
     * Creates a fresh player each time it is called and starts preparing it from Song. songName is
     * looked up here rather than in onCreate.
     */
    public void initializeViews() {
        songName = findViewById(R.id.songName);
        mediaPlayer = new MediaPlayer();
        try {
            // A failure to set the source is only printed; execution still continues to
            // prepareAsync.
            mediaPlayer.setDataSource(Song);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The duration is known only after preparation, so finalTime is captured here and playback
        // starts automatically without a click.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                finalTime = mediaPlayer.getDuration();
                seekbar.setProgress(0);
                play(view);
                PlayStart.setEnabled(false);
            }
        });

        // prepareAsync returns at once; the listener above fires later, when enough of the stream
        // is ready to play.
        mediaPlayer.prepareAsync(); // prepare async to not block main thread
        songName.setText(Jud);

    }

    /**
     * Toggles on the player's state. While playing, it stops, resets and releases the player,
     * leaving the object unusable. Otherwise it starts playback and sizes the bar to finalTime;
     * for example, a 185000 ms track gives a maximum of 185000.
     */
    public void play(View view) {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        } else {
            mediaPlayer.start();
            seekbar.setProgress(0);
            seekbar.setMax((int) finalTime); // set Max on seekbar
            timeElapsed = mediaPlayer.getCurrentPosition();
            seekbar.setProgress((int) timeElapsed); // set current progress to seekbar
            // The Runnable reposts itself, so this one post starts a loop that lasts until
            // onDestroy removes it.
            durationHandler.postDelayed(updateSeekBarTime, 100); // schedule periodic seekbar updates

        }
    }

    /**
     * Pausing keeps the playback position, so a later start resumes from there. The update loop
     * keeps running and shows the same remaining time.
     */
    public void pause(View view) {
        mediaPlayer.pause();
    }

    /**
     * Calls only the superclass; playback is not paused when the activity goes to the background.
     */
    public void onPause() {
        super.onPause();
    }

    /**
     * Calls only the superclass; nothing is restarted here.
     */
    public void onResume() {
        super.onResume();
    }

    //Stop playback when leaving the activity
    @Override
    public void onBackPressed() {
        // The null and isPlaying checks skip stop when there is no player or nothing is playing.
        // The player is released afterwards in onDestroy.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        super.onBackPressed();
    }

    // Leaving the screen stops the seek bar updates and frees the player.
    @Override
    protected void onDestroy() {
        // Callbacks are removed before release because the Runnable calls getCurrentPosition on
        // the player, which must not happen once it is released.
        durationHandler.removeCallbacks(updateSeekBarTime);
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * The isLoaded check means nothing is shown when the ad has not finished loading; no new load
     * is requested after a show.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Example: with finalTime 185000 and a position of 60500, remaining is 124500 ms. toMinutes
     * gives 2, and toSeconds gives 124 minus 120, which is 4, so the text reads "2 min, 4 sec".
     */
    private Runnable updateSeekBarTime = new Runnable() {
        public void run() {
            //get current position
            timeElapsed = mediaPlayer.getCurrentPosition();
            //set seekbar progress
            seekbar.setProgress((int) timeElapsed);
            //set time remaing
            double timeRemaining = finalTime - timeElapsed;
            duration.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining), TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining))));

            //repeat yourself that again in 100 miliseconds
            durationHandler.postDelayed(this, 100);
        }
    };

    /**
     * Returning true makes the inflated menu visible.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    /**
     * Each of the three item ids opens its own action, and every selection is still passed to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        if (item.getItemId() == R.id.shared) {
            shareApp();
        }else if (item.getItemId() == R.id.rated) {
            rateApps();
        }else if (item.getItemId() == R.id.privacy) {
            privacyApp();
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends plain text containing the app's store page address, built from the package name,
     * through the system chooser.
     */
    private void shareApp(){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(share, "Share App Via"));

    }

    /**
     * The Ok button opens the store listing with a view intent. An ActivityNotFoundException,
     * raised when no app can handle it, is caught and shown as a toast. The "no" button only
     * closes the dialog.
     */
    private void rateApps() {
        AlertDialog.Builder alertboxRate = new AlertDialog.Builder(this);
        alertboxRate.setTitle("Give Star & Comment");
        alertboxRate.setMessage("Please give your star rating and comment for this apps....!");
        alertboxRate.setPositiveButton("Ok",new  DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Intent rate = new Intent(Intent.ACTION_VIEW);
                rate.setData(Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(rate);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(paradisemusica6.this, "No store app found", Toast.LENGTH_SHORT).show();
                }


            }
        });

        alertboxRate.setNegativeButton("no",new  DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        Dialog mDialog =alertboxRate.create();
        mDialog.show();
    }

    private void privacyApp() {
        AlertDialog.Builder alertbox2 = new AlertDialog.Builder(this);
        alertbox2.setTitle("Terms of service");
        // Html.fromHtml turns this fixed markup into styled text for the dialog message. The text
        // is built once per call and does not depend on any state.
        alertbox2.setMessage(Html.fromHtml("<html><h2>License by Creative Common Pro<h2/>" +
                "<p>Sample Audio Studio built the Creative Common app as a free app. This SERVICE is provided by Sample Audio Studio at no cost and is intended for use as is.<p/>" +
                "<p>This page is used to inform website visitors regarding my policies with the collection, use, and disclosure " +
                "of Personal Information if anyone decided to use my Service.<p/>" +
                "<p>If you choose to use my Service, then you agree to the collection and use of information in relation to this policy. The Personal Information that I collect are used for providing and improving the Service." +
                "I will not use or share your information with anyone except as described in this Privacy Policy.<p/> " +
                "<p>The terms used in this Privacy Policy have the same meanings as in our Terms and Conditions, which is accessible at Creative Common, unless otherwise defined in this Privacy Policy.<p/>" +
                "<br/><strong><p>Personal Data collected for the following purposes and using the following services:<p/>" +
                "<strong/><p>Advertising<p/>" +
                "<p>AdMob<p/>" +
                "<p>Personal Data: Cookies and Usage data<p/>" +
                "<p>Analytics<p/>" +
                "<p>Google Analytics<p/>" +
                "<p>Personal Data: Cookies and Usage data<p/>" +
                "<p>Contacting the User<p/>" +
                "<p>Contact form<p/>" +
                "<p>Personal Data: email address<p/>" +
                "<p><p/><br/>" +
                // Extended legal section
                "<strong><p>Among the types of Personal Data that this Application collects, by itself or through third parties, there are: " +
                "Cookies, Usage data and email address.<p/>" +
                "<strong/><p>Other Personal Data collected may be described in other sections of this privacy policy or by dedicated explanation text contextually with the Data collection.<br>" +
                "The Personal Data may be freely provided by the User, or collected automatically when using this Application.<br>" +
                "Any use of Cookies - or of other tracking tools - by this Application or by the owners of third party services used by this Application, " +
                "unless stated otherwise, serves to identify Users and remember their preferences, for the sole purpose of providing the service required by the User.<br>" +
                "Failure to provide certain Personal Data may make it impossible for this Application to provide its services.<p/>" +
                "<p>Users are responsible for any Personal Data of third parties obtained, published or shared through this Application and confirm that they have the " +
                "third party's consent to provide the Data to the Owner.<p/>" +
                "<p>Mode and place of processing the Data<br/>Methods of processing<p/>" +
                "<p>The Data Controller processes the Data of Users in a proper manner and shall take appropriate security measures to prevent unauthorized access, " +
                "disclosure, modification, or unauthorized destruction of the Data.<br>" +
                "The Data processing is carried out using computers and/or IT enabled tools, following organizational procedures and modes strictly related to the purposes indicated. " +
                "In addition to the Data Controller, in some cases, the Data may be accessible to certain types of persons in charge, involved with the operation of the site " +
                "(administration, sales, marketing, legal, system administration) or external parties (such as third party technical service providers, mail carriers, hosting providers, " +
                "IT companies, communications agencies) appointed, if necessary, as Data Processors by the Owner. The updated list of these parties may be requested from the Data Controller at any time.<p/>" +
                "<br/><strong><p>Place<p/><strong/><p>The Data is processed at the Data Controller's operating offices and in any other places where the parties involved with the processing are located. " +
                "For further information, please contact the Data Controller.<p/>" +
                "<p>Retention time<p/>" +
                "<p>The Data is kept for the time necessary to provide the service requested by the User, or stated by the purposes outlined in this document, " +
                "and the User can always request that the Data Controller suspend or remove the data.<p/>" +
                "<p>The use of the collected Data<p/>" +
                "<p>The Data concerning the User is collected to allow the Owner to provide its services, as well as for the following purposes: " +
                "Advertising, Analytics and Contacting the User.<p/>" +
                "<p>The Personal Data used for each purpose is outlined in the specific sections of this document.<p/>" +
                "<p>Detailed information on the processing of Personal Data<p/>" +
                "<p>Personal Data is collected for the following purposes and using the following services:<p/>" +
                "<br/><strong><p>Advertising<p/>" +
                "<strong/><p>This type of services allows User Data to be utilized for advertising communication purposes displayed in the form of banners and other advertisements on this Application," +
                " possibly based on User interests.<br>" +
                "This does not mean that all Personal Data are used for this purpose. Information and conditions of use are shown below.<br>" +
                "Some of the services listed below may use Cookies to identify Users or they may use the behavioral retargeting technique, i.e. displaying ads tailored to the User\u00e2\u20ac\u2122s interests " +
                "and behavior, including those detected outside this Application. For more information, please check the privacy policies of the relevant services.<p/>" +
                "<p>AdMob (AdMob Google Inc.)<p/>" +
                "<p>AdMob is an advertising service provided by AdMob Google Inc.<p/>" +
                "<p>Personal Data collected: Cookies and Usage data.<p/>" +
                "<p>Place of processing: US Privacy Policy<p/>" +
                "<br/><strong><p>Analytics<p/>" +
                "<strong/><p>The services contained in this section enable the Owner to monitor and analyze web traffic and can be used to keep track of User behavior.<p/>" +
                "<p>Google Analytics (Google Inc.)<p/>" +
                "<p>Google Analytics is a web analysis service provided by Google Inc. Google utilizes the Data collected to track and examine the use of this Application, " +
                "to prepare reports on its activities and share them with other Google services.<br>" +
                "Google may use the Data collected to contextualize and personalize the ads of its own advertising network.<p/>" +
                "<p>Personal Data collected: Cookies and Usage data.<p/>" +
                "<p>Place of processing: US Privacy Policy  Opt Out<p/>" +
                "<p>Contacting the User<p/>" +
                "<p>Contact form (This Application)<p/>" +
                "<p>By filling in the contact form with their Data, the User authorizes this Application to use these details to reply " +
                "to requests for information, quotes or any other kind of request as indicated by the header.<p/>" +
                "<p>Personal Data collected: email address.<p/>" +
                "<br/>"+
                "<p><strong>Information Collection and Use<strong/><p/>" +
                "<p>For a better experience, while using our Service, I may require you to provide us with certain personally identifiable information, including but not limited to Copyright by Sample Audio Studio 2017 " +
                "The information that I request is retained on your device and is not collected by me in any way.<p/>" +
                "<p>The app does use third party services that may collect information used to identify you. <p><strong>Log Data<strong/><p/>" +
                "<p>I want to inform you that whenever you use my Service, in a case of an error in the app I collect data and information (through third party products) " +
                "on your phone called Log Data. This Log Data may include information such as your device Internet Protocol  address, device name, operating system version, the configuration of the app when utilizing my Service," +
                " the time and date of your use of the Service, and other statistics.<p/>" +
                "<p><strong>Cookies<strong/><p/>" +
                "<p>Cookies are files with small amount of data that is commonly used an anonymous unique identifier. These are sent to your browser from the website that you visit and are " +
                "stored on your device internal memory.<p/>" +

                "<p>This Service does not use these cookies explicitly. However, the app may use third party code and libraries that use cookies to collection information and to improve their services. " +
                "You have the option to either accept or refuse these cookies and know when a cookie is being sent to your device. If you choose to refuse our cookies, you may not be able to use some portions of this Service.<p/>" +
                "<p><strong>Service Providers<strong/><p/>" +
                "<p>I may employ third-party companies and individuals due to the following reasons:<p/>" +
                "<ul><li>To facilitate our Service;</li><li>To provide the Service on our behalf;</li><li>To perform Service-related services; or</li><li>To assist us in analyzing how our Service is used.</li></ul>" +
                "<p>I want to inform users of this Service that these third parties have access to your Personal Information. " +
                "The reason is to perform the tasks assigned to them on our behalf. However, they are obligated not to disclose or use the information for any other purpose.<p/>" +
                "<p><strong>Security<strong/><p/>" +
                "<p>I value your trust in providing us your Personal Information, thus we are striving to use commercially acceptable means of protecting it. " +
                "But remember that no method of transmission over the internet, or method of electronic storage is 100% secure and reliable, and I cannot guarantee its absolute security.<p/>" +
                "<p><strong>Links to Other Sites<strong/><p/>" +
                "<p>This Service may contain links to other sites. If you click on a third-party link, you will be directed to that site." +
                " Note that these external sites are not operated by me. Therefore, I strongly advise you to review the Privacy Policy of these websites. " +
                "I have no control over and assume no responsibility for the content, privacy policies, or practices of any third-party sites or services.<p/>" +
                "<p><strong>Children\u00e2\u20ac\u2122s Privacy<strong/><p/>" +
                "<p>These Services do not address anyone under the age of 13. I do not knowingly collect personally identifiable information from children under 13. In the case I discover that a child under 13 has provided me with personal information, I immediately delete this from our servers. " +
                "If you are a parent or guardian and you are aware that your child has provided us with personal information, please contact me so that I will be able to do necessary actions.<p/>" +
                "<p><strong>Changes to This Privacy Policy<strong/><p/>" +
                "<p>I may update our Privacy Policy from time to time. Thus, you are advised to review this page periodically for any changes. I will notify you of any changes by posting the new Privacy Policy on this page. " +
                "These changes are effective immediately after they are posted on this page.<p/>" +
                "<p><strong>Contact Us<strong/><p/>" +
                "<p>If you have any questions or suggestions about my Privacy Policy, do not hesitate to contact me.<p/>" +
                "<p>This Privacy Policy page was created at Sample Audio Studio.<p/>" +
                "<br/><br/><b>1.</b> Our policy is not to collect or store any personal information about the users of our Android Applications.<br/><br/>" +
                "<b>2.</b> Our Applications do not collect and send any personal information to us.<br/><br/>" +
                "<b>3.</b> Our <u>free to use</u> Applications may display <u>admob, by Google</u> banner advertising. Our applications link to the admob advertising service, using their application interface. " +
                "The collection and use of personal data by the admob service is covered by the <u>admob, by Google</u> privacy policy.  Please see their privacy policy (http://www.admob.com/home/privacy). " +
                "Our Applications link with the admob service making use of a minimal interface that permits the display of banner advertising." +
                " Our Applications do not provide any of your personal information to the admob service (e.g. we do not tell admob anything about you, to enable them to target advertising based on your profile). " +
                "Our applications include access permissions (e.g. internet access) in order to display the admob advertising.<br/><br/><b>4.</b> We have access to limited and anonymous statistical information about the use " +
                "of our Applications from Google Play and admob by Google.<br/><br/>" +
                "<b>5.</b> We may store and use for business purposes any information that is received by email, etc. " +
                "We will manage this information in accordance with the ID Data Protection Act and ID law.<br/><br/>" +
                "<b>6.</b> Music provided by <b>SoundCloud</b> (http://www.soundcloud.com). All the songs, which are available through this application, is intended only for the use of your personal non-commercial use, you can see <u>Privacy Policy SoundCloud</u> (https://soundcloud.com/pages/privacy).<br/><br/>" +
                "<b>7.</b> Because the music is from the writers who give their music for free, you will not find any commercial music here. Please do not give negative ratings " +
                "just because you do not find what you want.<br/><br/>" +
                "<b>8.</b>This application uses of the SoundCloud API, please see their <u>API Terms of Use</u> (https://developers.soundcloud.com/docs/api/terms-of-use)</a></html>"));
        // The neutral button only closes the dialog; agreement is not recorded anywhere.
        alertbox2.setNeutralButton("Agree",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        Dialog mDialog =alertbox2.create();
        mDialog.show();
        // The interstitial is offered right after the terms dialog opens, so it can appear on top
        // of it.
        displayInterstitial();
    }

    /**
     * Opens another app's store listing through ACTION_VIEW. Unlike rateApps, it does not catch
     * ActivityNotFoundException.
     */
    @SuppressWarnings("UnusedDeclaration")
    private void getSoundcloud() {

        Intent soundcloud = new Intent(Intent.ACTION_VIEW);
        soundcloud.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.soundcloud.android"));
        startActivity(soundcloud);
    }

    /**
     * Takes the URL as a String parameter, publishes whole-number percentages, and returns an
     * error message, or null on success.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        /**
         * The context is used to get the power service and to show toasts.
         */
        private Context context;
        private PowerManager.WakeLock mWakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                // Only the first URL passed to execute is used.
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                // download the file
                File sdcard = Environment.getExternalStorageDirectory();
                // The Download folder is not created here. If it is missing, FileOutputStream
                // throws and the exception text becomes the result.
                File myDir = new File(sdcard + "/Download");
                String filename = Jud + ".mp3";
                File mypath=new File(myDir,filename);
                // Rejects names whose resolved path leaves the Download folder. For example, a
                // title of "../x" resolves to x.mp3 in the storage root, which lacks the folder
                // prefix, so the task returns an error without writing.
                if (!mypath.getCanonicalPath().startsWith(myDir.getCanonicalPath() + File.separator)) {
                    return "Invalid file name: " + filename;
                }
                input = connection.getInputStream();
                output = new FileOutputStream(mypath);
                // The stream is copied in 4096-byte chunks; read returns -1 only at the end of the
                // stream.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        input.close();
                        // A cancelled download leaves no partial file behind.
                        output.close();
                        mypath.delete();
                        return null;
                    }
                    // total is a long, so multiplying by 100 cannot overflow. Example: 1048576 of
                    // 4194304 bytes gives 25 percent.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any exception becomes the returned message, and the finally block still closes
                // the streams and disconnects.
                return e.toString();
            } finally {
                // This cleanup also runs after the early returns. It closes the output before the
                // input, and ignores any failure to close.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
                if (connection != null)
                    connection.disconnect();
            }
            // null tells onPostExecute that the download succeeded.
            return null;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user presses the power button during the download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen is off, so the download
            // continues. It is released in onPostExecute, or in onCancelled once the user cancels.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            // The lock is acquired without a timeout, so one of the two release paths must run.
            mWakeLock.acquire();
            // The dialog is shown before the background work begins, so it is visible from the
            // first byte.
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // This runs only when the length is known, because publishProgress is called only when
            // fileLength is positive.
            mProgressDialog.setMessage("Saving in progress!");
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // The lock is released and the dialog dismissed before the outcome toast, whichever
            // result arrived.
            mWakeLock.release();
            mProgressDialog.dismiss();
            if (result != null)
                Toast.makeText(context, "error, please back press and try again: " + result, Toast.LENGTH_LONG).show();
            else
                Toast.makeText(context, "Successfully Saved !", Toast.LENGTH_SHORT).show();
            // An interstitial is offered after every finished download, successful or not, but not
            // after a cancelled one.
            displayInterstitial();
        }

        @Override
        protected void onCancelled() {
            // A cancelled task skips onPostExecute.
            mWakeLock.release();
        }

    }
}
