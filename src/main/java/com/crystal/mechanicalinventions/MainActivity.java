/*
 * Runs the home screen: a banner ad, a navigation drawer of links, two buttons that open the
 * invention lists, and buttons that open social pages. onCreate wires everything and calls
 * setDrawerList, which builds the drawer from JSON cached in preferences or, when none is cached,
 * starts DownloadData. That task stores the server's reply and calls setDrawerList again to fill
 * the list. NavigationListAdapter puts two header rows above the entries and tags each row with
 * its url, which onItemClick opens. A first-run dialog appears only while the "application"
 * preference still reads "newapp", and the two list buttons share the static interstitial ad held
 * by Splash_Screen.
 */
package com.crystal.mechanicalinventions;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MainActivity extends Activity implements AdapterView.OnItemClickListener {
	private DrawerLayout drawer_layout;
	/**
	 * Links the drawer to the action bar home icon; onOptionsItemSelected and onPostCreate both go
	 * through it.
	 */
	private ActionBarDrawerToggle drawer_toggle;
	ListView listView;
	/**
	 * Drawer entries parsed from JSON; setDrawerList appends to this list and the adapter reads
	 * the same object, so it must be created before setDrawerList runs.
	 */
	ArrayList<NavigationListModel> list;
	private ProgressBar progressBar;
	Button name,fb,gplus,favourite,instagram,twitter,youtube;
	AdView mAdView;
	SharedPreferences shp;
	/**
	 * Preference file holding the first-run flag, the cached drawer JSON under "jsonobject" and
	 * the optional "app_data_url" setting.
	 */
	public final String PREF_NAME = "MECHANICALINVENTIONS";
	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ActionBar actionBar = getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(233, 72, 43)));
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Mechanical Inventions </font>"));
		//Ads start
		shp=getSharedPreferences("adids",MODE_PRIVATE);
		LinearLayout ll=findViewById(R.id.llads);
		mAdView = new AdView(MainActivity.this);
		// The unit id is read from the "adids" preferences, which this file only reads; the banner
		// is built in code and added to the llads container.
		mAdView.setAdUnitId(shp.getString("ad_b", ""));
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdListener(new ToastAdListener(this));
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		ll.addView(mAdView);
		//Ads end
		drawer_layout = findViewById(R.id.activity_menu_drawer_layout);
		// The toggle draws the drawer icon and opens or closes the drawer; each open or close
		// invalidates the options menu so onCreateOptionsMenu runs again for the new state.
		drawer_toggle = new ActionBarDrawerToggle(MainActivity.this, drawer_layout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close)
		{
			public void onDrawerOpened(View drawerView){
				invalidateOptionsMenu();
			}
			public void onDrawerClosed(View drawerView){
				invalidateOptionsMenu();
			}
		};
		drawer_layout.setDrawerListener(drawer_toggle);
		listView = findViewById(R.id.activity_main_listview);
		listView.setOnItemClickListener(this);
		list = new ArrayList<NavigationListModel>();
		progressBar = findViewById(R.id.progressBar);
		// Either fills the drawer at once from the cache or starts the download, which shows
		// progressBar until it ends.
		setDrawerList();
		SharedPreferences shp1=getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		// "newapp" is the default, so the dialog keeps appearing until createAndShowAlertDialog
		// stores "oldapp".
		String status=shp1.getString("application", "newapp");
		
		if(status.equals("newapp")){

			createAndShowAlertDialog();
			
		}
		
		// Makes the home icon a button, so its taps reach drawer_toggle through
		// onOptionsItemSelected.
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		name=findViewById(R.id.btn_name);
		favourite=findViewById(R.id.btn_favourite);
		fb=findViewById(R.id.btn_fb);
		gplus=findViewById(R.id.btn_gplus);
		instagram=findViewById(R.id.btn_instagram);
		twitter=findViewById(R.id.btn_twitter);
		youtube=findViewById(R.id.btn_youtube);
		name.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// When the shared interstitial is ready it is shown and the list opens after it
				// closes; otherwise the list opens at once.
				if(Splash_Screen.interstitialAd.isLoaded()){
					Splash_Screen.interstitialAd.show();
				}
				else{
					Intent i=new Intent(getApplicationContext(), Mechanical_list.class);
					startActivity(i);	
				}
				// Each click installs a listener naming its own screen, replacing any listener an
				// earlier click set on the same static ad, so closing the ad opens the screen of
				// the last button tapped. Both onAdClosed and onAdFailedToLoad request a fresh ad
				// so one can be ready for the next click.
				Splash_Screen.interstitialAd.setAdListener(new AdListener() {
					
					@Override
					public void onAdLoaded() {
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						 Splash_Screen.interstitialAd.loadAd(new AdRequest.Builder().build());
					}

					@Override
					public void onAdClosed() {
						Splash_Screen.interstitialAd.loadAd(new AdRequest.Builder().build());
						Intent i=new Intent(getBaseContext(), Mechanical_list.class);
	        	        startActivity(i);
					}

					
					
					
				});
				
			}
		});
		// Same flow as the name button, but the target is Mechanical_favourite_list.
		favourite.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(Splash_Screen.interstitialAd.isLoaded()){
					Splash_Screen.interstitialAd.show();
				}
				else{
					Intent i=new Intent(getApplicationContext(), Mechanical_favourite_list.class);
					startActivity(i);
					
				}
				Splash_Screen.interstitialAd.setAdListener(new AdListener() {
					
					@Override
					public void onAdLoaded() {
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						 Splash_Screen.interstitialAd.loadAd(new AdRequest.Builder().build());
					}

					@Override
					public void onAdClosed() {
						Splash_Screen.interstitialAd.loadAd(new AdRequest.Builder().build());
						Intent i=new Intent(getBaseContext(), Mechanical_favourite_list.class);
	        	        startActivity(i);
					}

					
					
					
				});
				
			}
		});
		fb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Tries the page's app-scheme URI first; queryIntentActivities tells whether any
				// installed activity accepts it.
				String urlFb = "fb://page/"+getResources().getString(R.string.fb_page_id);
		        Intent intent = new Intent(Intent.ACTION_VIEW);
		        intent.setData(Uri.parse(urlFb));
		        final List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		        // No handler found, so the same intent is pointed at the web link and
		        // startActivity still has something to open.
		        if (list.size() == 0) {
		              String urlBrowser = getResources().getString(R.string.fb_page_link);
		              intent.setData(Uri.parse(urlBrowser));
		          }
		        startActivity(intent);
			}
		});
		gplus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// newGooglePlusIntent pins the intent to the app when it is installed and
				// otherwise leaves a plain web intent.
				Intent intent =newGooglePlusIntent(getApplicationContext().getPackageManager(),getResources().getString(R.string.google_plus_page_link));
		        startActivity(intent);
			}
		});
		instagram.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// The intent names an exact app component; if that app is absent startActivity
				// throws ActivityNotFoundException and the catch opens the web page instead.
				try {

					Intent instagram = new Intent(Intent.ACTION_VIEW);
	                instagram.setClassName("com.instagram.android", "com.instagram.android.activity.UrlHandlerActivity");
	                Uri uri = Uri.parse(getResources().getString(R.string.instagram_page_data_link)); 
	                instagram.setData(uri);
	                instagram.setPackage("com.instagram.android");
	                startActivity(instagram);
			    } 
				catch(Exception e){
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(R.string.instagram_page_link))));
				}
			}
		});
		twitter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try {

					// Same pattern: an explicit profile screen with an id extra, falling back to
					// the web link when that component cannot be started.
					Intent twitter = new Intent(Intent.ACTION_VIEW);
	                twitter.setClassName("com.twitter.android", "com.twitter.android.ProfileActivity");
	                twitter.putExtra("user_id", 4717628258L);
	                startActivity(twitter);

			    } 
				catch(Exception e){
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(R.string.twitter_page_link))));
				}
			}
		});
		youtube.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try {

					// Restricting the intent to the app's package makes startActivity fail when
					// that app is missing; the catch then opens the same link with no package so
					// any browser can take it.
					Intent youtube = new Intent(Intent.ACTION_VIEW);
	                youtube.setPackage("com.google.android.youtube");
	                youtube.setData(Uri.parse(getResources().getString(R.string.youtube_page_link)));
	                startActivity(youtube);

			    } 
				catch(Exception e){
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(R.string.youtube_page_link))));
				}
			}
		});
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes the home icon tap to open or close the drawer; every other item
		// falls through to the default handling.
		if (drawer_toggle.onOptionsItemSelected(item))
			return true;
		return super.onOptionsItemSelected(item);
	}
		@Override
	public void onItemClick(AdapterView<?> arg0, View item, int index, long id) {
		// Entries are tagged with their url, the two header rows with "".
		String url = (String)item.getTag();
		// Header rows do nothing; an entry starts ACTION_VIEW so whichever app handles the url's
		// scheme opens it.
		if(!url.equals("")){
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}

		}
	@Override
	protected void onPostCreate(Bundle savedInstanceState){
		super.onPostCreate(savedInstanceState);
		// Syncing after state restore makes the drawer icon match whether the drawer is open.
		drawer_toggle.syncState();
	}
/**
 * Both buttons only dismiss. The first-run flag is written right after show(), whatever the user
 * picks.
 */
private void createAndShowAlertDialog() {
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setTitle("Subscribe");
	
	builder.setPositiveButton(android.R.string.yes,new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int id) {
									
									dialog.dismiss();
								}
							});
				
			builder.setNegativeButton(android.R.string.cancel,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int id) {
							
							dialog.dismiss();
						}
					});

			AlertDialog alert = builder.create();
			alert.show();
			SharedPreferences shp1=getSharedPreferences(PREF_NAME, MODE_PRIVATE);
			SharedPreferences.Editor editor=shp1.edit();
			editor.putString("application", "oldapp");
			// commit() writes synchronously, so the flag is stored before onCreate goes on.
			editor.commit();
		}

		/**
		 * Fills the drawer from the "jsonobject" preference, read as an object whose "data" array
		 * holds entries with "name", "url" and an int "new1". An entry with "new1" equal to 1 gets
		 * the newad drawable and any other value gets 0. With nothing cached it starts
		 * DownloadData, whose onPostExecute calls back here after a reply has been stored.
		 */
		private void setDrawerList() {
			
			SharedPreferences shp = getSharedPreferences(PREF_NAME, MODE_PRIVATE);	
			String response=shp.getString("jsonobject", "no");
			if(!response.equals("no")){
				try {
					JSONObject ob2 = new JSONObject(response);
					JSONArray jsonArray=ob2.getJSONArray("data");
					
					  for(int i=0;i<jsonArray.length();i++){
			  				JSONObject ob=jsonArray.getJSONObject(i);
			  				if(ob.getInt("new1")==1){
			  					list.add(new NavigationListModel(ob.getString("name"), ob.getString("url"), R.drawable.newad));
			  				}else{
			  					list.add(new NavigationListModel(ob.getString("name"), ob .getString("url"),0));
			  				}
			  				Log.i("complete", "adsfadsf "+ob.getInt("new1") );
					  }
				} 
				catch (JSONException e) {
					Log.i("error", "adsfadsf");
				}
				// Set even when parsing stopped at an error, so the drawer still shows the entries
				// read before it.
				NavigationListAdapter adapter = new NavigationListAdapter(this, R.layout.listview_navigation_list, list);
				listView.setAdapter(adapter);
			}else{
			new DownloadData().execute();
			}
		}
		/**
		 * Fetches the drawer JSON off the main thread: onPreExecute and onPostExecute run on the
		 * UI thread and doInBackground runs on a worker.
		 */
		class DownloadData extends AsyncTask<Void, Void, String>{
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressBar.setVisibility(View.VISIBLE);
			}
			@Override
			protected String doInBackground(Void... params) {
				String response = "";
				try {
					HttpParams httpParameters = new BasicHttpParams();
					// Connect and read timeouts are both 9000 ms, so a server that does not answer
					// fails the request after about nine seconds in either phase.
					int timeoutConnection = 9000;
					HttpConnectionParams.setConnectionTimeout(httpParameters,
							timeoutConnection);
					int timeoutSocket = 9000;
					HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
					DefaultHttpClient httpClient = new DefaultHttpClient(
							httpParameters);
					// The address is a setting, so that a run can point it at another server.
					HttpGet get = new HttpGet(getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString("app_data_url",
							"http://www.app-data.example/Youtube_app/new_application_josn.php"));
					HttpResponse httpResponse = httpClient.execute(get);
					HttpEntity httpEntity = httpResponse.getEntity();
					response = EntityUtils.toString(httpEntity);
					SharedPreferences shp = getSharedPreferences(PREF_NAME, MODE_PRIVATE);	
					SharedPreferences.Editor edit=shp.edit();
					// The body is stored before returning, so the setDrawerList call in
					// onPostExecute finds it in the cache.
					edit.putString("jsonobject", response);
					edit.commit();
					
				} catch (Exception e) {	
					// On any failure response stays "" and nothing is written to preferences.
					e.printStackTrace();
				}
				return response;
			}

			@Override
			protected void onPostExecute(String s) {
				super.onPostExecute(s);
				progressBar.setVisibility(View.GONE);
				// Rebuilds the drawer from the cache that doInBackground just wrote.
				setDrawerList();
			}
		}
		
		/**
		 * The base class is given no items, so getCount and getView map positions onto list
		 * themselves, with two fixed header rows first.
		 */
		class NavigationListAdapter extends ArrayAdapter<NavigationListModel> {
			ArrayList<NavigationListModel> list;
			Context c;
			
			public NavigationListAdapter(Context context, int resource, ArrayList<NavigationListModel> list) {
				super(context, resource);
				this.c = context;
				this.list = list;
			}

			@Override
			public int getCount() {
				// Two extra rows for the headers: 5 entries give 7 rows, and position 2 shows
				// list.get(0).
				return list.size() + 2;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if(position == 0){
					if(convertView == null){
						convertView = LayoutInflater.from(getContext()).inflate(R.layout.imageview_navigation_list, parent, false);
					}
					// An empty tag tells onItemClick to ignore taps on this header.
					convertView.setTag("");
				}
				else if(position == 1){
					if(convertView == null){
						convertView = LayoutInflater.from(getContext()).inflate(R.layout.textview_navigation_list, parent, false);
					}
					convertView.setTag("");
				}
				else{
					if(convertView == null){
						convertView = LayoutInflater.from(getContext()).inflate(R.layout.listview_navigation_list, parent, false);
					}
					ImageView image = convertView.findViewById(R.id.listview_iv);
					// Subtracting 2 skips the two header rows.
					image.setImageResource(list.get(position - 2).image);
					
					TextView tv = convertView.findViewById(R.id.listview_tv);
					tv.setText(list.get(position - 2).name);
					
					// The tag carries the url that onItemClick opens.
					convertView.setTag(list.get(position - 2).url);
				}
				return convertView;
			}
		}

	/**
	 * Builds a view intent for url and pins it to the app's package when getPackageInfo finds it.
	 * When the package is missing getPackageInfo throws NameNotFoundException, the empty catch
	 * swallows it, and the unpinned intent is returned.
	 */
	public static Intent newGooglePlusIntent(PackageManager pm, String url) {
	    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	    try
	    {
	        if (pm.getPackageInfo("com.google.android.apps.plus", 0) != null)
	        {
	            intent.setPackage("com.google.android.apps.plus");
	        } else {

	    		intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/u/0/000000000000000000000/about"));
	        }
	    }
	    catch (Exception e) {}
	    return intent;

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu appear.
		return true;
	}

}
