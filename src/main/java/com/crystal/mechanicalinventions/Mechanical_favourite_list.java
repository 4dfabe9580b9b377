/*
 * Lists the favourite inventions. onCreate opens the database through dbhelper, scans every row of
 * the "mech" table and keeps each first-column value that is a key in the favourites preference
 * file. mybase_fav then draws one row per kept value by moving the shared cursor to that row and
 * showing its second column. Tapping a row opens Detail_mechanical_fav_list and closes this
 * screen; the cursor and database stay open until onDestroy.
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

import java.util.ArrayList;

@SuppressLint("NewApi")
public class Mechanical_favourite_list extends Activity {
	SQLiteDatabase db;
	Cursor cur;
	ListView fav_list;
	TextView tv_no_favourite;
	SharedPreferences sp;
	ArrayList<String> fav_ids;
	AdView mAdView;
	SharedPreferences shp;
	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mechanical_favourite_list);
		ActionBar action = getActionBar();
		action.setBackgroundDrawable(new ColorDrawable(Color.rgb(233, 72, 43)));
		action.setTitle(Html.fromHtml("<font color='#ffffff'>Mechanical Inventions Fav List </font>"));
		//Ads start
		shp=getSharedPreferences("adids",MODE_PRIVATE);
		LinearLayout ll=findViewById(R.id.llads);
		mAdView = new AdView(Mechanical_favourite_list.this);
		// The banner unit id comes from the same "adids" preferences the other screens read.
		mAdView.setAdUnitId(shp.getString("ad_b", ""));
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdListener(new ToastAdListener(this));
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		ll.addView(mAdView);
		//Ads end
		fav_list=findViewById(R.id.lst_people_fav);
		tv_no_favourite=findViewById(R.id.textView_no_fav);
		// Starts visible; getView hides it, so it stays only when no row is drawn, as with no
		// favourites.
		tv_no_favourite.setVisibility(View.VISIBLE);
		// The handle is closed and replaced by the dbhelper database on the next lines.
		db = openOrCreateDatabase(getResources().getString(R.string.dummy_db_name), SQLiteDatabase.CREATE_IF_NECESSARY,null);
	    dbhelper adb=new dbhelper(this,getResources().getString(R.string.db_name));//creating db of dbhelper class assign dbname [inside strings]
		db.close();
		db=adb.openDatabase();//open database of dbhelper class
		fav_ids=new ArrayList<String>();
		// A row counts as a favourite when a key equal to its first column exists here; the stored
		// value is never read.
		sp=getSharedPreferences(getResources().getString(R.string.sharedpreference_name), MODE_APPEND);
		cur=db.rawQuery("select * from mech", null);
		while(cur.moveToNext())
		{
			if(sp.contains(cur.getString(0)))
			{
				fav_ids.add(cur.getString(0));
		}	
		}
		// The cursor is passed still open and past its last row; getView moves it to each row it
		// needs. onDestroy closes it.
		mybase_fav fav=new mybase_fav(this,fav_ids,cur);
		fav_list.setAdapter(fav);
		fav_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent i=new Intent(Mechanical_favourite_list.this,Detail_mechanical_fav_list.class);
				// The extra is the zero-based list position as a string, not the row's id.
				// finish() removes this screen from the back stack.
				i.putExtra("word",position+"");
				startActivity(i);
				finish();
			}
		});
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mechanical_favourite_list, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// The cursor is closed before the database it reads from.
		cur.close();
		db.close();
		super.onDestroy();
	}
	class mybase_fav extends BaseAdapter
	{
		Context con;
		ArrayList<String> fav_ids_list;
		Cursor cursor;
		public mybase_fav(Context c,ArrayList<String> fav,Cursor cur)
		{
			this.con=c;
			this.fav_ids_list=fav;
			cursor=cur;
		}
		@Override
		public int getCount() {
			return fav_ids_list.size();
		}

		/**
		 * getItem and getItemId return fixed values; the click handler uses only the position.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {				
			// Turns the stored id into a cursor index by subtracting one, which depends on ids
			// being 1-based and matching the query's row order: id "3" reads cursor row 2.
			cursor.moveToPosition(Integer.parseInt(fav_ids_list.get(position))-1);
			// Any drawn row means the list is not empty, so the empty message is hidden.
			tv_no_favourite.setVisibility(View.GONE);
			// A fresh row is inflated on every call; convertView is not reused.
			View row =getLayoutInflater().inflate(R.layout.custom, parent,false);
			TextView tv	=row.findViewById(R.id.mechanical_name);
			tv.setTextColor(Color.WHITE);
			tv.setText(cursor.getString(1));					
			return row;
		}
		
	}

}
