/*
 * Finds the launcher activity as a home screen does, starts it, taps its third row, then opens
 * book from the intent it sent, checking the chapter carried and the first page shown.
 */
package com.bralaNor.drawni;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChaptersTest {

	/** Starts the app as a home screen does, taps the third chapter and opens the book it asks for. */
	@Test
	public void theLauncherOpensBookOnTheChapterTapped() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Resolving from the manifest instead of naming chapters makes the test fail if another
		// activity becomes the launcher.
		ActivityInfo info = context.getPackageManager().resolveActivity(launch, 0).activityInfo;
		launch.setClassName(info.packageName, info.name);
		ListActivity start = (ListActivity) Robolectric.buildActivity(
				Class.forName(info.name).asSubclass(Activity.class), launch).setup().get();

		ListView list = start.getListView();
		assertEquals(6, list.getCount());
		// Clicking position 2 reaches onListItemClick, which sends chapter 3, whose first page is
		// cert091.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, list.getItemIdAtPosition(2));

		Intent started = shadowOf(start).getNextStartedActivity();
		assertEquals(book.class.getName(), started.getComponent().getClassName());
		assertEquals(3, started.getIntExtra("chap", 0));
		book b = BookTest.show(Robolectric.buildActivity(book.class, started).setup().get());
		assertEquals(R.drawable.cert091, BookTest.page(b));
	}
}
