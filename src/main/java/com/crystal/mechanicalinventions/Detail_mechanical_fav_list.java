package com.crystal.mechanicalinventions;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Shows the favourite at the 0-based position in "word", in the favourites list's order, with a
 * button that removes it from the favourites and opens that list again (it closed itself).
 */
public class Detail_mechanical_fav_list extends Detail_mechanical_list {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		favourite.setText(R.string.remove_favourite);
	}

	@Override
	String getId(String word) {
		ArrayList<String> fav_ids=new ArrayList<String>();
		Cursor c=db.rawQuery("select * from mech", null);
		while(c.moveToNext())
		{
			if(sp.contains(c.getString(0)))
			{
				fav_ids.add(c.getString(0));
			}
		}
		c.close();
		return fav_ids.get(Integer.parseInt(word));
	}

	@Override
	void onFavouriteClick() {
		sp.edit().remove(cur.getString(0)).commit();
		startActivity(new Intent(this, Mechanical_favourite_list.class));
		finish();
	}
}
