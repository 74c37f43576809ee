/*
 * Robolectric tests for book: each starts it with a chapter number, presses next or back or picks
 * a page in the spinner, and checks which page drawable is shown and which spinner row is
 * selected. Every action goes through show, because ad loads and spinner selections are posted to
 * the main Looper and only take effect once it idles. Ads are checked through the stub banner in
 * Row3 and the "Ads" log lines that the stub ads write.
 */
package com.bralaNor.drawni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BookTest {

	/** Starts book as Android does, with the chapter as int extra "chap". */
	static book open(int chap) {
		return show(Robolectric.buildActivity(book.class, new Intent().putExtra("chap", chap))
				.setup().get());
	}

	/** Lets the main Looper run what is posted (ad loads, spinner selections), then hands back b. */
	static book show(book b) {
		shadowOf(Looper.getMainLooper()).idle();
		return b;
	}

	/** The drawable id of the page that the image view shows. */
	static int page(book b) {
		ImageView image = b.findViewById(R.id.imageView1);
		// Robolectric's shadow bitmap remembers the resource it was decoded from, which turns the
		// shown page into a drawable id to compare.
		return shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId();
	}

	static int spinner(book b) {
		return ((Spinner) b.findViewById(R.id.spinner1)).getSelectedItemPosition();
	}

	static book next(book b) {
		b.findViewById(R.id.next).performClick();
		return show(b);
	}

	static book back(book b) {
		b.findViewById(R.id.back).performClick();
		return show(b);
	}

	@Test
	public void opensChapterOnItsFirstPageFullScreenAndNextTurnsThePage() {
		book b = open(2);
		assertEquals(R.drawable.cert051, page(b));
		assertTrue(b.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((b.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(40, ((Spinner) b.findViewById(R.id.spinner1)).getCount());
		next(b);
		assertEquals(R.drawable.cert052, page(b));
		assertEquals(1, spinner(b));
	}

	@Test
	public void nextStaysOnEachChaptersLastPage() {
		// Pages per chapter; each last page is numbered by the running total, e.g. 50 + 40 = 90
		// for chapter 2, so chapter 3 begins at cert091.
		int[] pages = { 50, 40, 38, 6, 9, 10 };
		int[] last = { R.drawable.cert050, R.drawable.cert090, R.drawable.cert128,
				R.drawable.cert134, R.drawable.cert143, R.drawable.cert153 };
		for (int chap = 1; chap <= 6; chap++) {
			book b = open(chap);
			assertEquals(pages[chap - 1], ((Spinner) b.findViewById(R.id.spinner1)).getCount());
			// One tap more than the pages - 1 needed to reach the last page, so the final tap
			// checks that next stays there.
			for (int tap = 0; tap < pages[chap - 1]; tap++) {
				next(b);
			}
			assertEquals("chapter " + chap, last[chap - 1], page(b));
			assertEquals(pages[chap - 1] - 1, spinner(b));
		}
	}

	@Test
	public void backShowsThePageBeforeAndStaysOnTheFirst() {
		// Chapter 3 opens on cert091, and two taps reach cert093, so one back shows cert092 at
		// spinner row 1.
		book b = next(next(open(3)));
		assertEquals(R.drawable.cert092, page(back(b)));
		assertEquals(1, spinner(b));
		// The first back reaches row 0; the second checks that back stays there.
		back(back(b));
		assertEquals(R.drawable.cert091, page(b));
		assertEquals(0, spinner(b));
	}

	@Test
	public void aPagePickedInTheSpinnerIsShownAndNextGoesOnFromIt() {
		book b = open(1);
		((Spinner) b.findViewById(R.id.spinner1)).setSelection(6);
		assertEquals(R.drawable.cert007, page(show(b)));
		assertEquals(R.drawable.cert008, page(next(b)));
		assertEquals(7, spinner(b));
	}

	@Test
	public void bannerIsAddedToRow3OnceEvenWhenItLoadsAgain() {
		LinearLayout row3 = open(5).findViewById(R.id.Row3);
		assertEquals(1, row3.getChildCount());
		AdView banner = (AdView) row3.getChildAt(0);
		// A second load reports onAdLoaded again through the stub, and the child count shows the
		// banner is not added twice.
		banner.loadAd(new AdRequest.Builder().build());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, row3.getChildCount());
	}

	static long fullScreenAds(String what) {
		return ShadowLog.getLogsForTag("Ads").stream()
				.filter(log -> log.msg.equals(what + " ca-app-pub-0000000000000000/1111111111"))
				.count();
	}

	@Test
	public void fullScreenAdIsRequestedOnNextTaps1And9AndShownWhenLoaded() {
		// The first next tap requests a full-screen ad, and one show follows once show idles the
		// Looper and the stub reports the load.
		book b = next(open(1));
		assertEquals(1, fullScreenAds("load"));
		assertEquals(1, fullScreenAds("show"));
		for (int tap = 2; tap <= 8; tap++) {
			next(b);
		}
		assertEquals(1, fullScreenAds("load"));
		// The ninth tap is the next one to request a load.
		next(b);
		assertEquals(2, fullScreenAds("load"));
		assertEquals(2, fullScreenAds("show"));
	}
}
