/*
 * Shows every invention name from the "mech" table in a list, with a banner ad above it. onCreate
 * opens the database through dbhelper and runs one query whose cursor mybase reads row by row as
 * the list draws. Taps open Detail_mechanical_list, and onDestroy closes the cursor and database
 * together.
 */
package com.crystal.mechanicalinventions;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

@SuppressLint("NewApi")
public class Mechanical_list extends Activity {
		ListView mechanical_list;
		SQLiteDatabase db;
		Cursor cur;
		AdView mAdView;
		SharedPreferences shp;
		@Override
		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_mechanical_list);
			 
			mechanical_list=findViewById(R.id.lst_mechanical_list);
			ActionBar action = getActionBar();
			action.setBackgroundDrawable(new ColorDrawable(Color.rgb(233, 72, 43)));
			action.setTitle(Html.fromHtml("<font color='#ffffff'>Mechanical Inventions list </font>"));
			//Ads start
			shp=getSharedPreferences("adids",MODE_PRIVATE);
			LinearLayout ll=findViewById(R.id.llads);
			mAdView = new AdView(Mechanical_list.this);
			// The banner unit id comes from the shared "adids" preferences, as on the other
			// screens.
			mAdView.setAdUnitId(shp.getString("ad_b", ""));
			mAdView.setAdSize(AdSize.SMART_BANNER);
			mAdView.setAdListener(new ToastAdListener(this));
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			ll.addView(mAdView);
			//Ads end
			//dummy database
			db = openOrCreateDatabase(getResources().getString(R.string.dummy_db_name), SQLiteDatabase.CREATE_IF_NECESSARY,null);
		    dbhelper adb=new dbhelper(this,getResources().getString(R.string.db_name));//creating db of dbhelper class assign dbname [inside strings]
			// Only the helper's database is kept; the handle opened under the dummy name is closed
			// here.
			db.close();
			db=adb.openDatabase();//open database of dbhelper class
			
			
			// The cursor stays open for the activity's life, because the adapter reads rows from
			// it as they are drawn; onDestroy closes it.
			cur =db.rawQuery("select *from mech",null);
			mybase base=new mybase(this,cur);
			mechanical_list.setAdapter(base);	
	    	mechanical_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    		Intent i=new Intent(Mechanical_list.this,Detail_mechanical_list.class);
					// The detail screen gets the 1-based position as a string: tapping the first
					// row sends "1".
					i.putExtra("word",(position+1)+"");
					startActivity(i);
				}
			});
	    	

		}
		class mybase extends BaseAdapter
		{

			Context con;
			Cursor cur;
			public mybase(Context context, Cursor cursor)
			{
				con=context;
				cur=cursor;
			}
			@Override
			public int getCount() {
				
				// One list row per row of the query result.
				return cur.getCount();
			}

			@Override
			public Object getItem(int position) {
				
				return null;
			}

			/**
			 * getItem and getItemId return fixed values; the click handler uses only the position.
			 */
			@Override
			public long getItemId(int position) {
				
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Moves the shared cursor to the row being drawn and shows its second column; a
				// new view is inflated on every call.
				cur.moveToPosition(position);
				View row =getLayoutInflater().inflate(R.layout.custom, parent,false);
				TextView tv	=row.findViewById(R.id.mechanical_name);
				tv.setTextColor(Color.WHITE);
				tv.setText(cur.getString(1));
				return row;
			}
			
		}


	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mechanical_list, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// The cursor is closed before the database it came from.
		cur.close();
		db.close();
		super.onDestroy();
	}

}
