/*
 * Robolectric tests of the invention list, its detail screen, the favourites list and the
 * favourite's detail, all over the bundled database that dbhelper copies on first open. Favourites
 * are the "favourites" preferences, keyed by invention id; the detail screen writes them and the
 * favourites list reads them.
 */
package com.crystal.mechanicalinventions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The invention list, its detail, the favourites list and the favourite's detail. */
@RunWith(RobolectricTestRunner.class)
public class InventionsTest {
	/**
	 * MODE_APPEND, the same mode the detail screens use to open these preferences.
	 */
	SharedPreferences favourites = RuntimeEnvironment.getApplication().getSharedPreferences("favourites", Context.MODE_APPEND);

	static String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.mechanical_name)).getText().toString();
	}

	/**
	 * Starts the given screen with "word" as the extra it reads at create time.
	 */
	static <T extends Activity> T detail(Class<T> screen, String word) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("word", word);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String shown(Activity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	/** Taps the row at position and gives the "word" sent to the detail screen that opens. */
	static String tapOpens(Activity screen, ListView list, int position, Class<?> detail) {
		// A null view is enough here because only the position is checked.
		list.performItemClick(null, position, 0);
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals(detail.getName(), open.getComponent().getClassName());
		return open.getStringExtra("word");
	}

	@Test
	public void listShowsEveryInventionAndOpensTheTappedOne() {
		Mechanical_list screen = Robolectric.buildActivity(Mechanical_list.class).setup().get();
		ListView list = screen.findViewById(R.id.lst_mechanical_list);
		// The bundled table holds 11 inventions.
		assertEquals(11, list.getAdapter().getCount());
		assertEquals("Wheel", row(list, 0));
		assertEquals("Internal combustion engine", row(list, 10));
		// Position 2 sends "3", so on this screen "word" is an id that is one more than the row
		// position. Detail_mechanical_list uses it as the id unchanged.
		assertEquals("3", tapOpens(screen, list, 2, Detail_mechanical_list.class));
	}

	@Test
	public void detailShowsTheInventionAndMakesItAFavourite() {
		Detail_mechanical_list screen = detail(Detail_mechanical_list.class, "3");
		assertEquals("Screw press", shown(screen, R.id.detail_name));
		assertTrue(shown(screen, R.id.detail_text).contains("Gutenberg"));
		screen.findViewById(R.id.btn_add_favourite).performClick();
		// The key is the invention's id from column 0, as onFavouriteClick writes it.
		assertTrue(favourites.contains("3"));
	}

	@Test
	public void favouritesListShowsOnlyFavouritesInTableOrder() {
		Mechanical_favourite_list empty = Robolectric.buildActivity(Mechanical_favourite_list.class).setup().get();
		assertEquals(0, ((ListView) empty.findViewById(R.id.lst_people_fav)).getAdapter().getCount());
		assertEquals(View.VISIBLE, empty.findViewById(R.id.textView_no_fav).getVisibility());

		// Ids are added as "7" before "2", yet the list is expected to show "2" first, because the
		// order follows the table rather than insertion.
		favourites.edit().putString("7", "Steam engine").putString("2", "Lever").commit();
		Mechanical_favourite_list screen = Robolectric.buildActivity(Mechanical_favourite_list.class).setup().get();
		ListView list = screen.findViewById(R.id.lst_people_fav);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Lever", row(list, 0));
		assertEquals("Steam engine", row(list, 1));
		assertEquals(View.GONE, screen.findViewById(R.id.textView_no_fav).getVisibility());
		// Here "word" is the position "1", not an id.
		assertEquals("1", tapOpens(screen, list, 1, Detail_mechanical_fav_list.class));
	}

	@Test
	public void favouriteDetailShowsThePositionsFavouriteAndRemovesIt() {
		favourites.edit().putString("7", "Steam engine").putString("2", "Lever").commit();
		Detail_mechanical_fav_list screen = detail(Detail_mechanical_fav_list.class, "1");
		// getId scans the table, collects the favourite ids ["2","7"] in table order and takes
		// index 1, which is "7", Steam engine.
		assertEquals("Steam engine", shown(screen, R.id.detail_name));
		Button remove = screen.findViewById(R.id.btn_add_favourite);
		assertEquals(screen.getString(R.string.remove_favourite), remove.getText().toString());
		remove.performClick();
		// Only the shown favourite is removed. The screen then reopens the favourites list,
		// checked below.
		assertFalse(favourites.contains("7"));
		assertTrue(favourites.contains("2"));
		Intent back = shadowOf(screen).getNextStartedActivity();
		assertEquals(Mechanical_favourite_list.class.getName(), back.getComponent().getClassName());
	}
}
