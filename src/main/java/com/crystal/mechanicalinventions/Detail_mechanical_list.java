package com.crystal.mechanicalinventions;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shows the invention whose id is the "word" extra, with a button that adds it to the favourites.
 */
@SuppressLint("NewApi")
public class Detail_mechanical_list extends Activity {
	SQLiteDatabase db;
	Cursor cur;
	SharedPreferences sp;
	Button favourite;
	AdView mAdView;
	SharedPreferences shp;
	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_mechanical_list);
		ActionBar action = getActionBar();
		action.setBackgroundDrawable(new ColorDrawable(Color.rgb(233, 72, 43)));
		action.setTitle(Html.fromHtml("<font color='#ffffff'>Mechanical Invention </font>"));
		//Ads start
		shp=getSharedPreferences("adids",MODE_PRIVATE);
		LinearLayout ll=findViewById(R.id.llads);
		mAdView = new AdView(Detail_mechanical_list.this);
		mAdView.setAdUnitId(shp.getString("ad_b", ""));
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdListener(new ToastAdListener(this));
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		ll.addView(mAdView);
		//Ads end
		dbhelper adb=new dbhelper(this,getResources().getString(R.string.db_name));
		db=adb.openDatabase();
		// Opened as the favourites list opens them.
		sp=getSharedPreferences(getResources().getString(R.string.sharedpreference_name), MODE_APPEND);
		cur=db.rawQuery("select * from mech where id=?", new String[]{getId(getIntent().getStringExtra("word"))});
		cur.moveToFirst();
		((TextView)findViewById(R.id.detail_name)).setText(cur.getString(1));
		((TextView)findViewById(R.id.detail_text)).setText(cur.getString(2));
		favourite=findViewById(R.id.btn_add_favourite);
		favourite.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onFavouriteClick();
			}
		});
	}

	/**
	 * The id of the invention to show: here "word" itself.
	 */
	String getId(String word) {
		return word;
	}

	/**
	 * The id becomes a key of the favourites; the list checks only that the key is there.
	 */
	void onFavouriteClick() {
		sp.edit().putString(cur.getString(0), cur.getString(1)).commit();
		Toast.makeText(this, "Added to favourites", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		cur.close();
		db.close();
		super.onDestroy();
	}
}
