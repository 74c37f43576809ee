package com.bralaNor.drawni;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.imagezoom.ImageAttacher;

/**
 * Shows one chapter as a sequence of page images, moved through with the next and back buttons or
 * the page spinner, with a banner ad and occasional full-screen ads.
 */
public class book extends Activity {

	Spinner spin_01;
	Button next;
	ImageView image01;
	Button back;
	Intent implicitIntent;
	/**
	 * Counts taps on the next button and sets how often a full-screen ad is requested.
	 */
	int count = 0;
	int position;
	int index;
	int chapter_num;
	/**
	 * Drawable ids of the current chapter's pages; index is the position of the page on screen.
	 */
	Integer[] pics;

	// Ad unit id of the banner
	private static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private InterstitialAd interstitial;
	private AdView adView;

	// Page names shown in the spinner for each chapter
	String[] chapter1 = { "Page 1", "Page 2", "Page 3", "Page 4", "Page 5",
			"Page 6", "Page 7", "Page 8", "Page 9", "Page 10", "Page 11",
			"Page 12", "Page 13", "Page 14", "Page 15", "Page 16", "Page 17",
			"Page 18", "Page 19", "Page 20", "Page 21", "Page 22", "Page 23",
			"Page 24", "Page 25", "Page 26", "Page 27", "Page 28", "Page 29",
			"Page 30", "Page 31", "Page 32", "Page 33", "Page 34", "Page 35",
			"Page 36", "Page 37", "Page 38", "Page 39", "Page 40", "Page 41",
			"Page 42", "Page 43", "Page 44", "Page 45", "Page 46", "Page 47",
			"Page 48", "Page 49", "Page 50" };
	String[] chapter2 = { "Page 1", "Page 2", "Page 3", "Page 4", "Page 5",
			"Page 6", "Page 7", "Page 8", "Page 9", "Page 10", "Page 11",
			"Page 12", "Page 13", "Page 14", "Page 15", "Page 16", "Page 17",
			"Page 18", "Page 19", "Page 20", "Page 21", "Page 22", "Page 23",
			"Page 24", "Page 25", "Page 26", "Page 27", "Page 28", "Page 29",
			"Page 30", "Page 31", "Page 32", "Page 33", "Page 34", "Page 35",
			"Page 36", "Page 37", "Page 38", "Page 39", "Page 40" };
	String[] chapter3 = { "Page 1", "Page 2", "Page 3", "Page 4", "Page 5",
			"Page 6", "Page 7", "Page 8", "Page 9", "Page 10", "Page 11",
			"Page 12", "Page 13", "Page 14", "Page 15", "Page 16", "Page 17",
			"Page 18", "Page 19", "Page 20", "Page 21", "Page 22", "Page 23",
			"Page 24", "Page 25", "Page 26", "Page 27", "Page 28", "Page 29",
			"Page 30", "Page 31", "Page 32", "Page 33", "Page 34", "Page 35",
			"Page 36", "Page 37", "Page 38" };
	String[] chapter4 = { "Page 1", "Page 2", "Page 3", "Page 4", "Page 5",
			"Page 6" };
	String[] chapter5 = { "Page 1", "Page 2", "Page 3", "Page 4", "Page 5",
			"Page 6", "Page 7", "Page 8", "Page 9" };
	String[] chapter6 = { "Page 1", "Page 2", "Page 3", "Page 4", "Page 5",
			"Page 6", "Page 7", "Page 8", "Page 9", "Page 10" };

	/**
	 * Builds a new interstitial on every call and shows it as soon as it loads; a failed load is
	 * ignored, so paging goes on without an ad.
	 */
	public void display_fullscreen() {
		// Create the interstitial
		interstitial = new InterstitialAd(this);
		// Insert the Ad Unit ID
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

		// Create ad request
		AdRequest adRequest = new AdRequest.Builder().build();
		// Begin loading, the interstitial ad
		interstitial.loadAd(adRequest);

		// Set Ad Listener to use the callbacks functions
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				interstitial.show();
			}

			public void onAdFailedToLoad(int errorcode) {

			}

		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before content is set, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.book);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.book);
		// position still holds its default 0 here, so the first image shown is element 0 of pics.
		index = position;

		// Create an ad
		adView = new AdView(this);

		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(BANNER_AD_UNIT_ID);

		LinearLayout layout = findViewById(R.id.Row3);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		// Add the AdView to the view hierarchy once the ad is loaded.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// onAdLoaded can fire more than once, and addView throws if the view already has a
				// parent, so the ad view is removed before it is added again.
				LinearLayout layout = findViewById(R.id.Row3);
				layout.removeView(adView);
				layout.addView(adView);
			}
		});

		// The caller must pass an int extra "chap" from 1 to 6; the branches below are the only
		// place pics is set.
		chapter_num = getIntent().getExtras().getInt("chap");

		if (chapter_num == 1) {
			pics = pics1;
			spin_01 = findViewById(R.id.spinner1);

			// Create an ArrayAdapter using the string array and a default
			// spinner layout
			ArrayAdapter<String> spinnerlengthArrayAdapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_spinner_dropdown_item,
					chapter1);

			// Apply the adapter to the spinner
			spin_01.setAdapter(spinnerlengthArrayAdapter);
		}
		if (chapter_num == 2) {
			pics = pics2;
			spin_01 = findViewById(R.id.spinner1);

			// Create an ArrayAdapter using the string array and a default
			// spinner layout
			ArrayAdapter<String> spinnerlengthArrayAdapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_spinner_dropdown_item,
					chapter2);

			// Apply the adapter to the spinner
			spin_01.setAdapter(spinnerlengthArrayAdapter);
		}
		if (chapter_num == 3) {
			pics = pics3;
			spin_01 = findViewById(R.id.spinner1);

			// Create an ArrayAdapter using the string array and a default
			// spinner layout
			ArrayAdapter<String> spinnerlengthArrayAdapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_spinner_dropdown_item,
					chapter3);

			// Apply the adapter to the spinner
			spin_01.setAdapter(spinnerlengthArrayAdapter);
		}
		if (chapter_num == 4) {
			pics = pics4;
			spin_01 = findViewById(R.id.spinner1);

			// Create an ArrayAdapter using the string array and a default
			// spinner layout
			ArrayAdapter<String> spinnerlengthArrayAdapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_spinner_dropdown_item,
					chapter4);

			// Apply the adapter to the spinner
			spin_01.setAdapter(spinnerlengthArrayAdapter);
		}
		if (chapter_num == 5) {
			pics = pics5;
			spin_01 = findViewById(R.id.spinner1);

			// Create an ArrayAdapter using the string array and a default
			// spinner layout
			ArrayAdapter<String> spinnerlengthArrayAdapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_spinner_dropdown_item,
					chapter5);

			// Apply the adapter to the spinner
			spin_01.setAdapter(spinnerlengthArrayAdapter);
		}
		if (chapter_num == 6) {
			pics = pics6;
			spin_01 = findViewById(R.id.spinner1);

			// Create an ArrayAdapter using the string array and a default
			// spinner layout
			ArrayAdapter<String> spinnerlengthArrayAdapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_spinner_dropdown_item,
					chapter6);

			// Apply the adapter to the spinner
			spin_01.setAdapter(spinnerlengthArrayAdapter);
		}

		// Locate the image view
		image01 = findViewById(R.id.imageView1);

		// Decode the page resource and set it in the ImageView
		Bitmap bm = BitmapFactory.decodeResource(getResources(), pics[index]);
		image01.setImageBitmap(bm);
		// Attaches pinch zoom to the page view.
		usingSimpleImage(image01);

		implicitIntent = new Intent(getApplicationContext(), book.class);

		// Locate the spinner
		spin_01 = findViewById(R.id.spinner1);

		// Show the page selected in the spinner
		spin_01.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Keeps index in step with the spinner, so the buttons carry on from the page
				// picked here. Setting the position that is already selected does not fire this
				// listener again.
				index = position;
				image01.setImageResource(pics[index]);
				spin_01.setSelection(index);
				if (parent.getItemAtPosition(position).toString()
						.equals("Add new category")) {

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		next = findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Move forward one page
				count = count + 1;

				// A full-screen ad is requested on the 1st tap and on every 9th after it: taps 1,
				// 9, 18, 27 and so on.
				if (count % 9 == 0 || count ==1) {
					display_fullscreen();
				}

				Spinner spin_01 = findViewById(R.id.spinner1);

				// Each bound is the chapter's page count minus one (50, 40, 38, 6, 9 and 10 pages
				// give 49, 39, 37, 5, 8 and 9). It must change whenever a pics array or page list
				// changes length.
				if (chapter_num == 1) {
					if (index < 49) {
						index++;
						image01.setImageResource(pics[index]);
						spin_01.setSelection(index);
					} else {
						// On the last page the index stays where it is, and the spinner is only
						// set to it again.
						spin_01.setSelection(index);
					}
				} else if (chapter_num == 2) {
					if (index < 39) {
						index++;
						image01.setImageResource(pics[index]);
						spin_01.setSelection(index);
					} else {
						spin_01.setSelection(index);
					}
				} else if (chapter_num == 3) {
					if (index < 37) {
						index++;
						image01.setImageResource(pics[index]);
						spin_01.setSelection(index);
					} else {
						spin_01.setSelection(index);
					}
				} else if (chapter_num == 4) {
					if (index < 5) {
						index++;
						image01.setImageResource(pics[index]);
						spin_01.setSelection(index);
					} else {
						spin_01.setSelection(index);
					}
				} else if (chapter_num == 5) {
					if (index < 8) {
						index++;
						image01.setImageResource(pics[index]);
						spin_01.setSelection(index);
					} else {
						spin_01.setSelection(index);
					}
				} else if (chapter_num == 6) {
					if (index < 9) {
						index++;
						image01.setImageResource(pics[index]);
						spin_01.setSelection(index);
					} else {
						spin_01.setSelection(index);
					}
				}
			}
		});

		back = findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Move back to one page before

				Spinner spin_01 = findViewById(R.id.spinner1);

				// The first page is index 0 in every chapter, so one lower bound serves them all.
				if (index > 0) {
					index--;

					image01.setImageResource(pics[index]);
					spin_01.setSelection(index);
				} else {
					spin_01.setSelection(index);
				}
			}
		});
	}

	/**
	 * Page lists per chapter, in reading order. chapter1 to chapter6 must have as many entries as
	 * pics1 to pics6, since the spinner position is used directly as an index here.
	 */
	Integer[] pics1 = { R.drawable.cert001, R.drawable.cert002,
			R.drawable.cert003, R.drawable.cert004, R.drawable.cert005,
			R.drawable.cert006, R.drawable.cert007, R.drawable.cert008,
			R.drawable.cert009, R.drawable.cert010, R.drawable.cert011,
			R.drawable.cert012, R.drawable.cert013, R.drawable.cert014,
			R.drawable.cert015, R.drawable.cert016, R.drawable.cert017,
			R.drawable.cert018, R.drawable.cert019, R.drawable.cert020,
			R.drawable.cert021, R.drawable.cert022, R.drawable.cert023,
			R.drawable.cert024, R.drawable.cert025, R.drawable.cert026,
			R.drawable.cert027, R.drawable.cert028, R.drawable.cert029,
			R.drawable.cert030, R.drawable.cert031, R.drawable.cert032,
			R.drawable.cert033, R.drawable.cert034, R.drawable.cert035,
			R.drawable.cert036, R.drawable.cert037, R.drawable.cert038,
			R.drawable.cert039, R.drawable.cert040, R.drawable.cert041,
			R.drawable.cert042, R.drawable.cert043, R.drawable.cert044,
			R.drawable.cert045, R.drawable.cert046, R.drawable.cert047,
			R.drawable.cert048, R.drawable.cert049, R.drawable.cert050 };
	Integer[] pics2 = { R.drawable.cert051, R.drawable.cert052,
			R.drawable.cert053, R.drawable.cert054, R.drawable.cert055,
			R.drawable.cert056, R.drawable.cert057, R.drawable.cert058,
			R.drawable.cert059, R.drawable.cert060, R.drawable.cert061,
			R.drawable.cert062, R.drawable.cert063, R.drawable.cert064,
			R.drawable.cert065, R.drawable.cert066, R.drawable.cert067,
			R.drawable.cert068, R.drawable.cert069, R.drawable.cert070,
			R.drawable.cert071, R.drawable.cert072, R.drawable.cert073,
			R.drawable.cert074, R.drawable.cert075, R.drawable.cert076,
			R.drawable.cert077, R.drawable.cert078, R.drawable.cert079,
			R.drawable.cert080, R.drawable.cert081, R.drawable.cert082,
			R.drawable.cert083, R.drawable.cert084, R.drawable.cert085,
			R.drawable.cert086, R.drawable.cert087, R.drawable.cert088,
			R.drawable.cert089, R.drawable.cert090 };

	Integer[] pics3 = { R.drawable.cert091, R.drawable.cert092,
			R.drawable.cert093, R.drawable.cert094, R.drawable.cert095,
			R.drawable.cert096, R.drawable.cert097, R.drawable.cert098,
			R.drawable.cert099, R.drawable.cert100, R.drawable.cert101,
			R.drawable.cert102, R.drawable.cert103, R.drawable.cert104,
			R.drawable.cert105, R.drawable.cert106, R.drawable.cert107,
			R.drawable.cert108, R.drawable.cert109, R.drawable.cert110,
			R.drawable.cert111, R.drawable.cert112, R.drawable.cert113,
			R.drawable.cert114, R.drawable.cert115, R.drawable.cert116,
			R.drawable.cert117, R.drawable.cert118, R.drawable.cert119,
			R.drawable.cert120, R.drawable.cert121, R.drawable.cert122,
			R.drawable.cert123, R.drawable.cert124, R.drawable.cert125,
			R.drawable.cert126, R.drawable.cert127, R.drawable.cert128, };
	Integer[] pics4 = { R.drawable.cert129, R.drawable.cert130,
			R.drawable.cert131, R.drawable.cert132, R.drawable.cert133,
			R.drawable.cert134 };
	Integer[] pics5 = { R.drawable.cert135, R.drawable.cert136,
			R.drawable.cert137, R.drawable.cert138, R.drawable.cert139,
			R.drawable.cert140, R.drawable.cert141, R.drawable.cert142,
			R.drawable.cert143 };
	Integer[] pics6 = { R.drawable.cert144, R.drawable.cert145,
			R.drawable.cert146, R.drawable.cert147, R.drawable.cert148,
			R.drawable.cert149, R.drawable.cert150, R.drawable.cert151,
			R.drawable.cert152, R.drawable.cert153 
	};

	@SuppressWarnings("deprecation")
	public void usingSimpleImage(ImageView imageView) {
		// Attach's a ImageAttacher to the imageView
		ImageAttacher mAttacher = new ImageAttacher(imageView);
		// These are static fields, so the limits apply to every ImageAttacher: from the fitted
		// size up to twice that size.
		ImageAttacher.MAX_ZOOM = 2.0f; // Double the current Size
		ImageAttacher.MIN_ZOOM = 1.0f; // Current Size

		// Add this listener to get informed if the ImageView matrix changes.
		MatrixChangeListener mMaListener = new MatrixChangeListener();
		mAttacher.setOnMatrixChangeListener(mMaListener);

		// Add this listener to get informed if the photo was tapped
		PhotoTapListener mPhotoTap = new PhotoTapListener();
		mAttacher.setOnPhotoTapListener(mPhotoTap);

	}

	private class PhotoTapListener implements ImageAttacher.OnPhotoTapListener {

		@Override
		public void onPhotoTap(View view, float x, float y) {
			
		}
	
	}

	private class MatrixChangeListener implements
			ImageAttacher.OnMatrixChangedListener {

		@Override
		public void onMatrixChanged(RectF rect) {
			
		}
	}
	
	 @Override
	  public void onResume() {
	    super.onResume();
	    // The banner is resumed after super.onResume, and paused or destroyed before the matching
	    // super call.
	    if (adView != null) {
		        adView.resume();
		    }
	  }
	  
	 @Override
	  public void onPause() {
		    if (adView != null) {
		        adView.pause();
		    }
		    super.onPause();
		  }
	  
	 @Override
	  protected void onDestroy() {
		    if (adView != null) {
		        adView.destroy();
		    }
		    super.onDestroy();
		  }
}
