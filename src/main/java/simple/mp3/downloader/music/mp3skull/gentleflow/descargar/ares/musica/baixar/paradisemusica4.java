/*
 * Builds the app's start screen: onCreate loads a banner and an interstitial ad, wires the search
 * button to hand the typed text to another screen, and fills a list with MP3 names read from a
 * fixed folder. The search text travels as the "Query" extra after spaces become plus signs, and
 * this screen then closes itself. A tapped list entry sends both a rebuilt path and the bare file
 * name to another screen. The options menu dispatches to sharing, a rating prompt and a long terms
 * dialog. The interstitial is shown from its own load callback, so it appears whenever loading
 * finishes while the screen is up.
 */
package simple.mp3.downloader.music.mp3skull.gentleflow.descargar.ares.musica.baixar;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

/**
 * Start screen: shows a search box, lists the MP3 files found in DOWNLOAD_PATH, carries a banner
 * and an interstitial ad, and offers share, rate and privacy items in the options menu.
 */
public class paradisemusica4 extends AppCompatActivity 

{
    
    /**
     * Relative path with no leading slash, so java.io.File resolves it against the process working
     * directory. GetFiles lists this folder and the click handler rebuilds paths from it, so
     * changing it here keeps both in step.
     */
    private static final String DOWNLOAD_PATH = "sdcard/Download";
    
	/**
	 * Shows the names returned by GetFiles and is set up once in onCreate.
	 */
	ListView List;
    /**
     * Starts a search with the text from SearchTx when clicked.
     */
    private Button ButSrc;
	private Button ButDw;
    private EditText SearchTx;
    private Context context;

    /**
     * Created at the start of onCreate, before its listener can call displayInterstitial, which
     * reads this field.
     */
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // The layout must provide the ad_view, editText, button and list_dw views that onCreate
        // looks up next.
        setContentView(R.layout.paradisemusica10);

		// Adview and Interstitial
        interstitial = new InterstitialAd(this);
        // The ad unit id comes from string resources and must be set before loadAd is called on
        // the interstitial.
        interstitial.setAdUnitId(getString(R.string.int_ad_unit_id));
		
		AdView mAdView = findViewById(R.id.ad_view);
        // The same request object serves both the banner and the interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
        // Loading starts here; the listener attached next is what shows the ad once loading
        // completes.
        interstitial.loadAd(adRequest);
        // Prepare an Interstitial Ad Listener
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // Call displayInterstitial() function
                displayInterstitial();
            }
        });
        
        // Points at the app's private data folder by its package path, written without a leading
        // slash so it also resolves against the working directory.
        File sdcard = new File("data/data/simple.mp3.downloader.music.mp3skull.gentleflow.descargar.ares.musica.baixar/");

		// Concatenating a File with a String uses the File's path text, giving the folder path
		// plus "/files".
		File f = new File(sdcard + "/files");
        // mkdir creates only the final "files" level and returns false when it already exists or
        // cannot be made; onCreate continues either way.
        f.mkdir();
        
        // Read on each search click, not only at creation, so the current text is what gets sent.
        SearchTx = findViewById(R.id.editText);

		
		
		
        ButSrc = findViewById(R.id.button);
        ButSrc.setOnClickListener(new View.OnClickListener()
								  {
			
			@Override
			public void onClick(View v)
          {
				// Only spaces are changed, e.g. "red rose" goes out as "red+rose"; all other
				// characters, including plus signs already typed, pass through unchanged.
				String Query = SearchTx.getText().toString().replace(" ","+");
				Intent objIntent = new
                Intent(paradisemusica4.this, paradisemusica3.class);
				// The receiving screen reads the text under the key "Query".
				objIntent.putExtra("Query", Query);
				
				 startActivity(objIntent);
		    	 // Finishing right after starting the search screen removes this screen from the
		    	 // back stack, so backing out of the search does not return here.
		    	 finish();
				
               
			 }
			
		}
								  
		);
		
        // Listed once, when the screen is created; MP3 files added to the folder later appear only
        // after onCreate runs again. The list is final so the click listener below can read it,
        // and its indices match the list positions.
        final ArrayList < String > filesinfolder = GetFiles(DOWNLOAD_PATH);

		List = findViewById(R.id.list_dw);
        // Each name is shown with the paradisemusica17 row layout; the adapter is built on the
        // same list object, so a row's position is an index into filesinfolder.
        List.setAdapter(new ArrayAdapter < String > (this, R.layout.paradisemusica17, filesinfolder));
        List.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
            
            // Runs on each row tap; position always refers to a row built from filesinfolder, so
            // get(position) stays in range.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
            {
				File sd = new File(DOWNLOAD_PATH);
                // Rebuilds the full path from the same DOWNLOAD_PATH that was listed, e.g.
                // "sdcard/Download" + "/" + "a.mp3" gives "sdcard/Download/a.mp3".
                String file = sd + "/" + filesinfolder.get(position);
                // The bare name is sent alongside the full path, so the next screen receives both
                // without parsing the path.
                String fileName = filesinfolder.get(position);
                
                Intent openWithIntent = new
                    Intent(paradisemusica4.this, paradisemusica5.class);
                // The full path travels under "BisaPlay" and the name under "BisaNama"; the
                // receiving screen must read these exact keys.
                openWithIntent.putExtra("BisaPlay", file);
                openWithIntent.putExtra("BisaNama", fileName);
                // Unlike the search button, this screen stays open, so backing out of the next
                // screen returns to the list.
                startActivity(openWithIntent);
                
            }

			
            
        });   
    }  
    /**
     * Lists only the direct children of the folder, with no descent into subfolders, and keeps
     * names whose text after the last dot is exactly "mp3" or "MP3", so a mixed-case ending such
     * as "Mp3" is left out. Order follows listFiles, which does not sort. The result is a new list
     * that may be empty but is never null.
     */
    public ArrayList < String > GetFiles(String DirectoryPath) {
        ArrayList < String > MyFiles = new ArrayList < String > ();
        File f = new File(DirectoryPath);

        // listFiles returns null both when the path does not exist and when it cannot be read as a
        // directory.
        File[] files = f.listFiles();
        // Missing or unreadable folder: nothing to list
        if (files == null) {
            return MyFiles;
        }
        for (int i = 0; i < files.length; i++) {
            String filename = files[i].getName();           
            // lastIndexOf gives -1 when there is no dot, so the start becomes 0 and the whole name
            // counts as the extension; "song.mp3" gives "mp3", "track.MP3" gives "MP3", and
            // "a.b.mp3" also gives "mp3" since only the last dot counts.
            String ext = filename.substring(filename.lastIndexOf('.') + 1, filename.length());
			
            // Exact, case-sensitive comparison against the two accepted spellings.
            if (ext.equals("MP3") || ext.equals("mp3")) {
                MyFiles.add(files[i].getName());
            }

        }
        
		return MyFiles;
    }
    /**
     * Returning true makes the menu inflated from menu_main visible.
     */
    public boolean onCreateOptionsMenu(Menu menu)
    {
    	getMenuInflater().inflate(R.menu.menu_main, menu);
    	return true;
    }
    @Override
	public boolean onOptionsItemSelected(MenuItem item)		  
	{
		// Each branch handles one item id by calling a helper; every path, matched or not, still
		// returns the superclass result.
		if (item.getItemId() == R.id.shared)
		{
			shareApp();
		}
		else if (item.getItemId() == R.id.rated)
		{
			rateApps();
		}
		else if(item.getItemId() == R.id.privacy)
		{
			privacyApp();
		}
		return super.onOptionsItemSelected(item);
	}
	private void shareApp()
	{
		// Sends plain text that the user can route to any app accepting ACTION_SEND.
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("text/plain");
		// The store link is built from getPackageName at run time, so it follows whatever package
		// id the app is installed under.
		share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
		// Wrapping in a chooser makes the system ask for a target every time instead of reusing a
		// default app.
		startActivity(Intent.createChooser(share, "Share App Via"));
	}
	private void rateApps()
	{
		// Asks before leaving the app; only the positive button opens the store.
		AlertDialog.Builder alertboxRate = new AlertDialog.Builder(paradisemusica4.this);
		alertboxRate.setTitle("Give Star & Comment");
		alertboxRate.setMessage("Please give your star rating and comment for this apps....!");
		alertboxRate.setPositiveButton("Ok", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface arg0, int arg1)
			{

				Intent rate = new Intent(Intent.ACTION_VIEW);
				// The market scheme needs a store app to handle it; when none is installed,
				// startActivity throws ActivityNotFoundException, which the catch turns into a
				// short toast instead of a crash.
				rate.setData(Uri.parse("market://details?id=" + getPackageName()));
				try {
					startActivity(rate);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(paradisemusica4.this, "No store app found", Toast.LENGTH_SHORT).show();
				}

			}
		});

			// The negative button has an empty handler, so tapping it only dismisses the dialog.
			alertboxRate.setNegativeButton("no", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface arg0, int arg1)
				{


				}

			});

				// A new dialog is built and shown on each menu tap; no reference is kept
				// afterwards.
				Dialog mDialog=alertboxRate.create();
				mDialog.show();
	}
	
	private void privacyApp()
	{
		// Shows the fixed terms text as one dialog message after Html.fromHtml converts the markup
		// into styled text.
		AlertDialog.Builder alertbox2 = new AlertDialog.Builder(paradisemusica4.this);
		alertbox2.setTitle("Terms of service");
		// Html.fromHtml handles only a limited set of tags, so markup it does not support is
		// dropped or simplified in the shown message.
		alertbox2.setMessage(Html.fromHtml(
				"<html><h2>License by Creative Common Pro<h2/>"+
						"<p>Music App Free built the Creative Common app as a free app. This SERVICE is provided by Music App Free at no cost and is intended for use as is.<p/>"+
						"<p>This page is used to inform website visitors regarding my policies with the collection, use, and disclosure of Personal Information if anyone decided to use my Service.<p/>"+
						"<p>If you choose to use my Service, then you agree to the collection and use of information in relation to this policy. The Personal Information that I collect are used for providing and improving the Service.I will not use or share your information with anyone except as described in this Privacy Policy.<p/> "+
						"<p>The terms used in this Privacy Policy have the same meanings as in our Terms and Conditions, which is accessible at Creative Common, unless otherwise defined in this Privacy Policy.<p/>"+
						"<br/><strong><p>Personal Data collected for the following purposes and using the following services:<p/><strong/>"+
						"<p>Advertising<p/>"+
						"<p>AdMob<p/>"+
						"<p>Personal Data: Cookies and Usage data<p/>"+
						"<p>Analytics<p/>"+
						"<p>Google Analytics<p/>"+
						"<p>Personal Data: Cookies and Usage data<p/>"+
						"<p>Contacting the User<p/>"+
						"<p>Contact form<p/>"+
						"<p>Personal Data: email address<p/>"+ "<p><p/>"+
						"<br/><strong><p>Among the types of Personal Data that this Application collects, by itself or through third parties, there are: Cookies, Usage data and email address.<p/><strong/>"+
						"<p>Other Personal Data collected may be described in other sections of this privacy policy or by dedicated explanation text contextually with the Data collection.<br>The Personal Data may be freely provided by the User, or collected automatically when using this Application.<br>Any use of Cookies - or of other tracking tools - by this Application or by the owners of third party services used by this Application, unless stated otherwise, serves to identify Users and remember their preferences, for the sole purpose of providing the service required by the User.<br>Failure to provide certain Personal Data may make it impossible for this Application to provide its services.<p/>"+
						"<p>Users are responsible for any Personal Data of third parties obtained, published or shared through this Application and confirm that they have the third party's consent to provide the Data to the Owner.<p/>"+		
						"<p>Mode and place of processing the Data<br/>Methods of processing<p/>"+
						"<p>The Data Controller processes the Data of Users in a proper manner and shall take appropriate security measures to prevent unauthorized access, disclosure, modification, or unauthorized destruction of the Data.<br>The Data processing is carried out using computers and/or IT enabled tools, following organizational procedures and modes strictly related to the purposes indicated. In addition to the Data Controller, in some cases, the Data may be accessible to certain types of persons in charge, involved with the operation of the site (administration, sales, marketing, legal, system administration) or external parties (such as third party technical service providers, mail carriers, hosting providers, IT companies, communications agencies) appointed, if necessary, as Data Processors by the Owner. The updated list of these parties may be requested from the Data Controller at any time.<p/>"+		
						"<br/><strong><p>Place<p/><strong/>"+
						"<p>The Data is processed at the Data Controller's operating offices and in any other places where the parties involved with the processing are located. For further information, please contact the Data Controller.<p/>"+
						"<p>Retention time<p/>"+
						"<p>The Data is kept for the time necessary to provide the service requested by the User, or stated by the purposes outlined in this document, and the User can always request that the Data Controller suspend or remove the data.<p/>"+
						"<p>The use of the collected Data<p/>"+
						"<p>The Data concerning the User is collected to allow the Owner to provide its services, as well as for the following purposes: Advertising, Analytics and Contacting the User.<p/>"+
						"<p>The Personal Data used for each purpose is outlined in the specific sections of this document.<p/>"+
						"<p>Detailed information on the processing of Personal Data<p/>"+
						"<p>Personal Data is collected for the following purposes and using the following services:<p/>"+
						"<br/><strong><p>Advertising<p/><strong/>"+
						"<p>This type of services allows User Data to be utilized for advertising communication purposes displayed in the form of banners and other advertisements on this Application, possibly based on User interests.<br>This does not mean that all Personal Data are used for this purpose. Information and conditions of use are shown below.<br>Some of the services listed below may use Cookies to identify Users or they may use the behavioral retargeting technique, i.e. displaying ads tailored to the User\u00e2\u20ac\u2122s interests and behavior, including those detected outside this Application. For more information, please check the privacy policies of the relevant services.<p/>"+
						"<p>AdMob (AdMob Google Inc.)<p/>"+
						"<p>AdMob is an advertising service provided by AdMob Google Inc.<p/>"+
						"<p>Personal Data collected: Cookies and Usage data.<p/>"+
						"<p>Place of processing: US Privacy Policy<p/>"+
						"<br/><strong><p>Analytics<p/><strong/>"+
						"<p>The services contained in this section enable the Owner to monitor and analyze web traffic and can be used to keep track of User behavior.<p/>"+
						"<p>Google Analytics (Google Inc.)<p/>"+
						"<p>Google Analytics is a web analysis service provided by Google Inc. Google utilizes the Data collected to track and examine the use of this Application, to prepare reports on its activities and share them with other Google services.<br>Google may use the Data collected to contextualize and personalize the ads of its own advertising network.<p/>"+
						"<p>Personal Data collected: Cookies and Usage data.<p/>"+
						"<p>Place of processing: US Privacy Policy  Opt Out<p/>"+
						"<p>Contacting the User<p/>"+
						"<p>Contact form (This Application)<p/>"+
						"<p>By filling in the contact form with their Data, the User authorizes this Application to use these details to reply to requests for information, quotes or any other kind of request as indicated by the header.<p/>"+
						"<p>Personal Data collected: email address.<p/>"+
						"<br/><p><strong>Information Collection and Use<strong/><p/>"+
						"<p>For a better experience, while using our Service, I may require you to provide us with certain personally identifiable information, including but not limited to Copyright by Music App Free 2017 The information that I request is retained on your device and is not collected by me in any way.<p/>"+
						"<p>The app does use third party services that may collect information used to identify you. <p>"+
						"<strong>Log Data<strong/><p/>"+
						"<p>I want to inform you that whenever you use my Service, in a case of an error in the app I collect data and information (through third party products) on your phone called Log Data. This Log Data may include information such as your device Internet Protocol  address, device name, operating system version, the configuration of the app when utilizing my Service, the time and date of your use of the Service, and other statistics.<p/>"+
						"<p><strong>Cookies<strong/><p/>"+
						"<p>Cookies are files with small amount of data that is commonly used an anonymous unique identifier. These are sent to your browser from the website that you visit and are stored on your device internal memory.<p/>"+
						"<p>This Service does not use these cookies explicitly. However, the app may use third party code and libraries that use cookies to collection information and to improve their services. You have the option to either accept or refuse these cookies and know when a cookie is being sent to your device. If you choose to refuse our cookies, you may not be able to use some portions of this Service.<p/>"+
						"<p><strong>Service Providers<strong/><p/>"+
						"<p>I may employ third-party companies and individuals due to the following reasons:<p/>"+
						"<ul><li>To facilitate our Service;</li>"+
						"<li>To provide the Service on our behalf;</li>"+
						"<li>To perform Service-related services; or</li>"+
						"<li>To assist us in analyzing how our Service is used.</li></ul>"+
						"<p>I want to inform users of this Service that these third parties have access to your Personal Information. The reason is to perform the tasks assigned to them on our behalf. However, they are obligated not to disclose or use the information for any other purpose.<p/>"+
						"<p><strong>Security<strong/><p/>"+
						"<p>I value your trust in providing us your Personal Information, thus we are striving to use commercially acceptable means of protecting it. But remember that no method of transmission over the internet, or method of electronic storage is 100% secure and reliable, and I cannot guarantee its absolute security.<p/>"+
						"<p><strong>Links to Other Sites<strong/><p/>"+
						"<p>This Service may contain links to other sites. If you click on a third-party link, you will be directed to that site. Note that these external sites are not operated by me. Therefore, I strongly advise you to review the Privacy Policy of these websites. I have no control over and assume no responsibility for the content, privacy policies, or practices of any third-party sites or services.<p/>"+
						"<p><strong>Children\u00e2\u20ac\u2122s Privacy<strong/><p/>"+
						"<p>These Services do not address anyone under the age of 13. I do not knowingly collect personally identifiable information from children under 13. In the case I discover that a child under 13 has provided me with personal information, I immediately delete this from our servers. If you are a parent or guardian and you are aware that your child has provided us with personal information, please contact me so that I will be able to do necessary actions.<p/>"+
						"<p><strong>Changes to This Privacy Policy<strong/><p/>"+
						"<p>I may update our Privacy Policy from time to time. Thus, you are advised to review this page periodically for any changes. I will notify you of any changes by posting the new Privacy Policy on this page. These changes are effective immediately after they are posted on this page.<p/>"+
						"<p><strong>Contact Us<strong/><p/>"+
						"<p>If you have any questions or suggestions about my Privacy Policy, do not hesitate to contact me.<p/>"+
						"<p>This Privacy Policy page was created at Music App Free.<p/>"+
						"<br/><br/><b>1.</b> Our policy is not to collect or store any personal information about the users of our Android Applications.<br/><br/><b>2.</b> Our Applications do not collect and send any personal information to us.<br/><br/><b>3.</b> Our <u>free to use</u> Applications may display " +
						"<u>admob, by Google</u>" +
						" banner advertising. Our applications link to the " +
						"admob" +
						" advertising service, using their application interface. The collection and use of personal data by the " +
						"admob" +
						" service is covered by the " +
						"<u>admob, by Google</u>" +
						" privacy policy.  Please see their privacy policy (http://www.admob.com/home/privacy). " +
						"" +
						"Our Applications link with the admob service making use of a minimal interface that permits " +
						"the display of banner advertising. Our Applications do not provide any of your personal " +
						"information to the admob service (e.g. we do not tell admob anything about you, to enable " +
						"them to target advertising based on your profile). Our applications include access " +
						"permissions (e.g. internet access) in order to display the admob advertising.<br/><br/><b>4.</b> We have access to limited and anonymous statistical information about the use of our " +
						"Applications from " +
						"Google Play" +
						" and " +
						"admob" +
						" by Google" +
						".<br/><br/><b>5.</b> We may store and use for business purposes any information that is received by email, etc. We will " +
						"manage this information in accordance with the ID Data Protection Act and ID law.<br/><br/><b>6.</b> Music provided by <b>SoundCloud</b> (http://www.soundcloud.com). All the songs, which are available through this application," +
						" is intended only for the use of your personal non-commercial " +
						"use, you can see <u>Privacy Policy SoundCloud</u> (https://soundcloud.com/pages/privacy).<br/><br/><b>7.</b> Because the music is from the writers who give their music for free, you will not find any commercial music here. " +
						"Please do not give negative ratings just because you do " +
						"not find what you want.<br/><br/>" + "<b>8.</b>This application uses of the SoundCloud API, please see their <u>" +
						"API Terms of Use</u> (https://developers.soundcloud.com/docs/api/terms-of-use)</a></html>"));
        // The only button; its empty handler means tapping it just dismisses the dialog, and
        // nothing is recorded.
        alertbox2.setNeutralButton("Agree", new DialogInterface.OnClickListener()
		{
            public void onClick(DialogInterface arg0, int arg1) 
			{

            }

         });
		 
		 // As with the rating prompt, a new dialog is created per tap and not kept.
		 Dialog mDialog=alertbox2.create();
		 mDialog.show();
	}
	
	
	
	private void getSoundcloud()
	{
		Intent soundcloud = new Intent(Intent.ACTION_VIEW);
		soundcloud.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.soundcloud.android"));
		startActivity(soundcloud);
	}
	@Override
	public void onBackPressed(){
		finish();
		// The superclass handler runs after finish and by default also finishes the activity, so
		// the screen closes either way.
		super.onBackPressed();
	}
	/**
	 * Runs from the interstitial's onAdLoaded callback, so the ad appears as soon as loading
	 * completes, even mid-typing.
	 */
	private void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitial.isLoaded()) {
			// Shows the interstitial over this screen.
			interstitial.show();
		}
	}
	
}
