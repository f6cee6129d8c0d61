/*
 * Shows a list of SoundCloud tracks for one query, and lets the user search again, open a track,
 * share, rate or read the terms. onCreate builds a request URL from the query and from one of
 * eight randomly chosen string resources, then hands it to DownloadData and shows a progress
 * dialog. get_data turns the JSON reply into Track objects and appends them to dataparse, and
 * TrackAdapter draws its rows straight from that list. Because a search starts a new instance and
 * finishes the current one, each instance only ever holds the results of its own query. Tapping a
 * row passes that row's title and stream URL on to paradisemusica6.
 */
package simple.mp3.downloader.music.mp3skull.gentleflow.descargar.ares.musica.baixar;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search results screen. A new search restarts this activity with a "Query" extra. DownloadData
 * delivers the response body to get_data.
 */
public class paradisemusica3 extends AppCompatActivity implements DownloadData.download_complete{

    /**
     * Shared by every instance of this activity. onCreate draws from it once per creation to pick
     * which string resource goes into the request URL.
     */
    private static final Random rand= new Random();
    /**
     * Read by TrackAdapter on every draw. It only ever grows within one instance of this
     * activity, because get_data appends and nothing clears it.
     */
    public final ArrayList<Track> dataparse = new ArrayList<>();
    /**
     * Created in onCreate after the request has been started. get_data dismisses it on both the
     * success path and the error path.
     */
    ProgressDialog dialog;
    /**
     * TrackAdapter fills each row of this list, and the item click listener reads the name and
     * code views back out of the clicked row.
     */
    public ListView list;
    /**
     * Built with this activity as its data source, so any change to dataparse has to be followed
     * by notifyDataSetChanged on it before the list shows it.
     */
    public TrackAdapter adapter;
    private Button ButSrc;
    private Button ButDw;
    /**
     * Read only when the search button is pressed, so whatever is typed at that moment becomes the
     * next query.
     */
    private EditText SearchTx;

    /**
     * Each creation of this screen starts one download for the query in its intent. The adapter is
     * attached before that download begins, and get_data later writes into the list the adapter
     * reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paradisemusica11);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Installing the toolbar as the action bar is what gives onCreateOptionsMenu a bar to
        // place the share, rate and terms items on.
        setSupportActionBar(toolbar);

        // nextInt(8) yields 0 to 7, so randInt runs from 1 to 8. A draw of 0 gives the name a1 and
        // a draw of 7 gives a8.
        int randInt= rand.nextInt(8)+1;
        String resName="a"+randInt;
        // getIdentifier searches this package's string resources and returns 0 when the name is
        // absent, so each of a1 through a8 must exist for the later getString call to succeed.
        int resId = getResources().getIdentifier(resName, "string", getPackageName());

        AdView mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is requested with a default AdRequest that carries no extra targeting.
        mAdView.loadAd(adRequest);

        File sdcard = new File("data/data/simple.mp3.downloader.music.mp3skull.gentleflow.descargar.ares.musica.baixar/");
        // File drops the trailing separator, so this path becomes the package directory plus
        // /files with no doubled slash. The mkdir below creates only that last level and not any
        // missing parents.
        File f = new File(sdcard + "/files");

        //if the directory does not exist, create it
        if(!f.exists())
        {
            //create the directory
            f.mkdir();
        }

        SearchTx = findViewById (R.id.editText);

        // Nothing is searched when the screen opens from this field; only the button click turns
        // its text into a new query.
        ButSrc = findViewById(R.id.button);
        ButSrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces become '+' so the query can go into the URL's query string. Other
                // characters are encoded when the URL is built.
                String Query = SearchTx.getText().toString().replace(" ", "+");

                // The intent targets this same class, so the new search runs in a fresh instance
                // with an empty dataparse. finish then takes the current results screen off the
                // back stack.
                Intent objIntent = new Intent(paradisemusica3.this, paradisemusica3.class );
                objIntent.putExtra("Query", Query );
                startActivity(objIntent);
                finish();
            }
        });

        // The adapter is attached while dataparse is still empty, so the list starts blank and
        // fills when get_data calls notifyDataSetChanged.
        list = findViewById(R.id.list);
        adapter = new TrackAdapter(this);
        list.setAdapter(adapter);

        // getStringExtra gives null when the activity is started without a Query extra. When the
        // value comes from the search button, its spaces have already become '+'.
        String keyWord = getIntent().getStringExtra("Query");

        // Passing this registers the activity as the download_complete callback, which is why
        // get_data is public and overrides an interface method.
        DownloadData download_data = new DownloadData(this);
        // Uri.encode is told to leave '+' alone, so the plus signs survive as word separators
        // while other reserved characters are escaped. For example, the typed text rock&roll live
        // becomes rock&roll+live, and then q=rock%26roll+live. The chosen resource string is
        // inserted unchanged after the '?', and limit=100 asks for up to 100 tracks.
        download_data.download_data_from_link("http://api.soundcloud.com/tracks.json?"+getString(resId)+"&q="+Uri.encode(keyWord, "+")+"&limit=100");

        // The dialog is stored in the field that get_data later dismisses.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.show();
        // With cancelable set, the back key can close the dialog before the data arrives. That is
        // the case get_data covers by checking isShowing before it calls dismiss.
        dialog.setCancelable(true);

        // Rows are matched by their views here, so the position and id arguments are not used.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
                // Title and stream URL come from the clicked row's own views rather than from
                // dataparse. This works because TrackAdapter writes both into every row.
                String JudulLagu = ( (TextView) convertView.findViewById(R.id.name) ).getText().toString();
                 TextView txcode = convertView.findViewById(R.id.code);
                String uriSong = txcode.getText().toString();
                // The title travels under the extra key Judul and the stream URL under Song1.
                // Unlike a new search, this screen stays on the back stack beneath the next one.
                Intent objIntent = new Intent(paradisemusica3.this, paradisemusica6.class);
                objIntent.putExtra("Judul", JudulLagu);
                objIntent.putExtra("Song1", uriSong);
                startActivity(objIntent);
            }
        });
    }

    /**
     * Runs with the whole response body, which is expected to be a JSON array of track objects. It
     * appends rows to dataparse and never replaces what is already there.
     */
    @Override
    public void get_data(String String_data) {
        JSONArray data_array;
        try {
            // A body that is not a JSON array, such as a single object, throws here and goes
            // straight to the catch with nothing added.
            data_array = new JSONArray(String_data);
            for (int i=0; i<data_array.length(); i++)
            {
                // Each element is turned back into text and parsed again as an object. An element
                // that is not an object throws JSONException and ends the loop.
                JSONObject obj = new JSONObject(data_array.get(i).toString());

                Track add = new Track();
                // getString throws when a key is missing. The loop then stops, and the catch
                // below shows the rows added so far. A JSON null comes back as the text "null",
                // which the adapter then fails to parse as a number.
                add.title = obj.getString("title");
                add.artwork_url=obj.getString("artwork_url");
                add.stream_url = obj.getString("stream_url");
                add.duration = obj.getString("duration");
                add.likes_count=obj.getString("likes_count");
                add.playback_count=obj.getString("playback_count");
                add.original_content_size=obj.getString("original_content_size");

                // A Track is added only after all seven of its fields have been read, so a partly
                // filled Track never reaches the adapter.
                dataparse.add(add);
            }
            // One notify after the whole loop lets the list redraw once for all rows instead of
            // once per track.
            adapter.notifyDataSetChanged();
            if(dialog.isShowing()){
                dialog.dismiss(); }
        } catch (JSONException e) {
            // The rows parsed before the error still show, and the user is told.
            e.printStackTrace();
            // This notify is still needed because rows appended before the failing element are
            // already in dataparse.
            adapter.notifyDataSetChanged();
            dialog.dismiss();
            // The parser's message is shown so the user sees what failed. LENGTH_LONG gives the
            // toast the longer display time.
            Toast.makeText(this, "error, please try again: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_main supplies the items whose ids onOptionsItemSelected checks, and returning true
        // makes the menu appear.
        getMenuInflater().inflate(R.menu.menu_main,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the shared, rated and privacy ids trigger an action here. Any other item goes to
        // the superclass alone.
        if ( item.getItemId() == R.id.shared ) {
            shareApp();
        } else if( item.getItemId() == R.id.rated ) {
            rateApps();
        } else if( item.getItemId() == R.id.privacy ) {
            privacyApp();
        }

        // Every branch ends here, so the superclass result is returned even after one of the
        // actions above has run.
        return super.onOptionsItemSelected(item);
    }

    private void shareApp(){
        // ACTION_SEND with a text/plain type offers this package's store listing link, built from
        // getPackageName, to any app that accepts shared text.
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        // createChooser asks the user to pick a target each time instead of reusing a default app.
        startActivity(Intent.createChooser(share, "Share App Via"));
    }

    private void rateApps(){
        // The user is asked first, and only the Ok button leaves the app for the store.
        AlertDialog.Builder alertboxRate = new AlertDialog.Builder(this);
        // set the message to display
        alertboxRate.setTitle("Give Star & Comment");
        alertboxRate.setMessage("Please give your star rating and comment for this apps....!");

        // set a positive/yes button and create a listener
        alertboxRate.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // ACTION_VIEW on a market: URI for this package opens its listing in a store app,
                // if one is installed.
                Intent rate = new Intent(Intent.ACTION_VIEW);
                // A market: URI needs an app that handles it. Without one, the user is told.
                rate.setData(Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(rate);
                } catch (ActivityNotFoundException e) {
                    // Inside the listener, this would be the listener object, so
                    // paradisemusica3.this supplies the activity as the toast's context.
                    Toast.makeText(paradisemusica3.this, "No store app found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // set a negative/no button and create a listener
        alertboxRate.setNegativeButton("no", new DialogInterface.OnClickListener() {

            // The listener does nothing. AlertDialog dismisses itself after any of its buttons is
            // pressed, so 'no' just closes the box.
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // display box
        Dialog mDialog = alertboxRate.create();
        mDialog.show();
    }

    private void privacyApp(){
        // The dialog has a single button, and its listener is empty. Pressing Agree only closes
        // the dialog, and no answer is stored.
        AlertDialog.Builder alertbox2 = new AlertDialog.Builder(this);
        // set the message to display
        alertbox2.setTitle("Terms of service");
        // Html.fromHtml turns the markup into styled text, so headings, bold, underline and list
        // tags render inside the dialog message. The markup is parsed again each time the dialog
        // opens.
        alertbox2.setMessage(Html.fromHtml("<html><h2>License by Creative Common Pro<h2/>" +
                "<p>Sonora Labs built the Creative Common app as a free app. This SERVICE is provided by Sonora Labs at no cost and is intended for use as is.<p/>" +
                "<p>This page is used to inform website visitors regarding my policies with the collection, use, and disclosure of Personal Information if anyone decided to use my Service.<p/>" +
                "<p>If you choose to use my Service, then you agree to the collection and use of information in relation to this policy. The Personal Information that I collect are used for providing and improving the Service.I will not use or share your information with anyone except as described in this Privacy Policy.<p/> <p>The terms used in this Privacy Policy have the same meanings as in our Terms and Conditions, which is accessible at Creative Common, unless otherwise defined in this Privacy Policy.<p/><br/><strong><p>" +
                "Personal Data collected for the following purposes and using the following services:<p/><strong/>" +
                        "<p>Advertising<p/><p>AdMob<p/><p>Personal Data: Cookies and Usage data<p/><p>Analytics<p/><p>Google Analytics<p/><p>Personal Data: Cookies and Usage data<p/><p>Contacting the User<p/><p>Contact form<p/><p>Personal Data: email address<p/><p><p/><br/><strong><p>Among the types of Personal Data that this Application collects, by itself or through third parties, there are: Cookies, Usage data and email address.<p/><strong/>" +
                        "<p>Other Personal Data collected may be described in other sections of this privacy policy or by dedicated explanation text contextually with the Data collection.<br>The Personal Data may be freely provided by the User, or collected automatically when using this Application.<br>Any use of Cookies - or of other tracking tools - by this Application or by the owners of third party services used by this Application, unless stated otherwise, serves to identify Users and remember their preferences, for the sole purpose of providing the service required by the User.<br>Failure to provide certain Personal Data may make it impossible for this Application to provide its services.<p/>" +
                        "<p>Users are responsible for any Personal Data of third parties obtained, published or shared through this Application and confirm that they have the third party\'s consent to provide the Data to the Owner.<p/><p>Mode and place of processing the Data<br/>Methods of processing<p/><p>The Data Controller processes the Data of Users in a proper manner and shall take appropriate security measures to prevent unauthorized access, disclosure, modification, or unauthorized destruction of the Data.<br>The Data processing is carried out using computers and/or IT enabled tools, following organizational procedures and modes strictly related to the purposes indicated. In addition to the Data Controller, in some cases, the Data may be accessible to certain types of persons in charge, involved with the operation of the site (administration, sales, marketing, legal, system administration) or external parties (such as third party technical service providers, mail carriers, hosting providers, IT companies, communications agencies) appointed, if necessary, as Data Processors by the Owner. The updated list of these parties may be requested from the Data Controller at any time.<p/><br/><strong><p>" +
                        "Place<p/><strong/>" +
                        "<p>The Data is processed at the Data Controller\'s operating offices and in any other places where the parties involved with the processing are located. For further information, please contact the Data Controller.<p/><p>Retention time<p/>" +
                        "<p>The Data is kept for the time necessary to provide the service requested by the User, or stated by the purposes outlined in this document, and the User can always request that the Data Controller suspend or remove the data.<p/><p>The use of the collected Data<p/><p>The Data concerning the User is collected to allow the Owner to provide its services, as well as for the following purposes: Advertising, Analytics and Contacting the User.<p/><p>The Personal Data used for each purpose is outlined in the specific sections of this document.<p/><p>Detailed information on the processing of Personal Data<p/><p>Personal Data is collected for the following purposes and using the following services:<p/><br/><strong><p>" +
                        "Advertising<p/><strong/><p>This type of services allows User Data to be utilized for advertising communication purposes displayed in the form of banners and other advertisements on this Application, possibly based on User interests.<br>This does not mean that all Personal Data are used for this purpose. Information and conditions of use are shown below.<br>Some of the services listed below may use Cookies to identify Users or they may use the behavioral retargeting technique, i.e. displaying ads tailored to the User\u00e2\u20ac\u2122s interests and behavior, including those detected outside this Application. For more information, please check the privacy policies of the relevant services.<p/><p>AdMob (AdMob Google Inc.)<p/><p>AdMob is an advertising service provided by AdMob Google Inc.<p/><p>Personal Data collected: Cookies and Usage data.<p/><p>Place of processing: US Privacy Policy<p/><br/><strong><p>" +
                        "Analytics<p/><strong/><p>The services contained in this section enable the Owner to monitor and analyze web traffic and can be used to keep track of User behavior.<p/><p>Google Analytics (Google Inc.)<p/>" +
                        "<p>Google Analytics is a web analysis service provided by Google Inc. Google utilizes the Data collected to track and examine the use of this Application, to prepare reports on its activities and share them with other Google services.<br>Google may use the Data collected to contextualize and personalize the ads of its own advertising network.<p/><p>Personal Data collected: Cookies and Usage data.<p/><p>Place of processing: US Privacy Policy  Opt Out<p/><p>Contacting the User<p/><p>Contact form (This Application)<p/><p>By filling in the contact form with their Data, the User authorizes this Application to use these details to reply to requests for information, quotes or any other kind of request as indicated by the header.<p/><p>Personal Data collected: email address.<p/><br/>" +
                                        "<p><strong>Information Collection and Use<strong/><p/><p>For a better experience, while using our Service, I may require you to provide us with certain personally identifiable information, including but not limited to Copyright by Sonora Labs 2017 The information that I request is retained on your device and is not collected by me in any way.<p/>" +
                                        "<p>The app does use third party services that may collect information used to identify you. <p><strong>" +
                                        "Log Data<strong/><p/><p>I want to inform you that whenever you use my Service, in a case of an error in the app I collect data and information (through third party products) on your phone called Log Data. This Log Data may include information such as your device Internet Protocol  address, device name, operating system version, the configuration of the app when utilizing my Service, the time and date of your use of the Service, and other statistics.<p/>" +
                                        "<p><strong>Cookies<strong/><p/><p>Cookies are files with small amount of data that is commonly used an anonymous unique identifier. These are sent to your browser from the website that you visit and are stored on your device internal memory.<p/>" +
                                        "<p>This Service does not use these cookies explicitly. However, the app may use third party code and libraries that use cookies to collection information and to improve their services. You have the option to either accept or refuse these cookies and know when a cookie is being sent to your device. If you choose to refuse our cookies, you may not be able to use some portions of this Service.<p/><p><strong>" +
                                        "Service Providers<strong/><p/><p>I may employ third-party companies and individuals due to the following reasons:<p/><ul><li>To facilitate our Service;</li><li>To provide the Service on our behalf;</li><li>To perform Service-related services; or</li><li>To assist us in analyzing how our Service is used.</li></ul><p>I want to inform users of this Service that these third parties have access to your Personal Information. The reason is to perform the tasks assigned to them on our behalf. However, they are obligated not to disclose or use the information for any other purpose.<p/>" +
                                        "<p><strong>Security<strong/><p/><p>I value your trust in providing us your Personal Information, thus we are striving to use commercially acceptable means of protecting it. But remember that no method of transmission over the internet, or method of electronic storage is 100% secure and reliable, and I cannot guarantee its absolute security.<p/>" +
                                        "<p><strong>Links to Other Sites<strong/><p/><p>This Service may contain links to other sites. If you click on a third-party link, you will be directed to that site. Note that these external sites are not operated by me. Therefore, I strongly advise you to review the Privacy Policy of these websites. I have no control over and assume no responsibility for the content, privacy policies, or practices of any third-party sites or services.<p/>" +
                                        "<p><strong>Children\u00e2\u20ac\u2122s Privacy<strong/><p/><p>These Services do not address anyone under the age of 13. I do not knowingly collect personally identifiable information from children under 13. In the case I discover that a child under 13 has provided me with personal information, I immediately delete this from our servers. If you are a parent or guardian and you are aware that your child has provided us with personal information, please contact me so that I will be able to do necessary actions.<p/>" +
                                        "<p><strong>Changes to This Privacy Policy<strong/><p/><p>I may update our Privacy Policy from time to time. Thus, you are advised to review this page periodically for any changes. I will notify you of any changes by posting the new Privacy Policy on this page. These changes are effective immediately after they are posted on this page.<p/>" +
                                        "<p><strong>Contact Us<strong/><p/>" +
                                        "<p>If you have any questions or suggestions about my Privacy Policy, do not hesitate to contact me.<p/><p>This Privacy Policy page was created at Sonora Labs.<p/>" +
                                        "<br/><br/><b>1.</b> Our policy is not to collect or store any personal information about the users of our Android Applications.<br/><br/><b>2.</b> Our Applications do not collect and send any personal information to us.<br/><br/><b>3.</b> Our <u>free to use</u> Applications may display <u>admob, by Google</u> banner advertising. Our applications link to the admob advertising service, using their application interface. The collection and use of personal data by the admob service is covered by the <u>admob, by Google</u> privacy policy.  Please see their privacy policy (http://www.admob.com/home/privacy). Our Applications link with the admob service making use of a minimal interface that permits the display of banner advertising. Our Applications do not provide any of your personal information to the admob service (e.g. we do not tell admob anything about you, to enable them to target advertising based on your profile). Our applications include access permissions (e.g. internet access) in order to display the admob advertising.<br/><br/><b>4.</b> We have access to limited and anonymous statistical information about the use of our Applications from Google Play and admob by Google.<br/><br/><b>5.</b> We may store and use for business purposes any information that is received by email, etc. We will manage this information in accordance with the ID Data Protection Act and ID law.<br/><br/><b>6.</b> Music provided by <b>SoundCloud</b> (http://www.soundcloud.com). All the songs, which are available through this application, is intended only for the use of your personal non-commercial use, you can see <u>Privacy Policy SoundCloud</u> (https://soundcloud.com/pages/privacy).<br/><br/><b>7.</b> Because the music is from the writers who give their music for free, you will not find any commercial music here. Please do not give negative ratings just because you do not find what you want.<br/><br/><b>8.</b>This application uses of the SoundCloud API, please see their <u>API Terms of Use</u> (https://developers.soundcloud.com/docs/api/terms-of-use)</a></html>"));
        alertbox2.setNeutralButton("Agree", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });

        // display box
        Dialog mDialog = alertbox2.create();
        mDialog.show();
    }

    private void getSoundcloud(){
        // Opens the SoundCloud app's store page through an https link, which a browser can open
        // when no store app handles it.
        Intent soundcloud = new Intent(Intent.ACTION_VIEW);
        soundcloud.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.soundcloud.android"));
        startActivity(soundcloud);
    }

    /**
     * Back goes to paradisemusica4 instead of the previous screen. paradisemusica4 is started
     * first, and then finish and the superclass call both close this activity.
     */
    @Override public void onBackPressed() {
        Intent intent = new Intent(this, paradisemusica4.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }
}
