/*
 * Drives the ImageAttacher on book's page view with built touch events and reads back the image
 * matrix, as a zoom factor or as the page's drawn rectangle. pinch, drag and tap build gestures
 * from send, with all events of one gesture sharing a down time. The tests cover zoom limits, drag
 * edges, refitting on the next page and the two listeners.
 */
package com.bralaNor.drawni;

import static com.bralaNor.drawni.BookTest.next;
import static com.bralaNor.drawni.BookTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.widget.ImageView;

import com.imagezoom.ImageAttacher;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageAttacherTest {

	static float scale(ImageView image) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	static RectF pageRect(ImageView image) {
		RectF rect = new RectF(image.getDrawable().getBounds());
		image.getImageMatrix().mapRect(rect);
		return rect;
	}

	static void send(ImageView image, long down, int action, float... xy) {
		// Each pointer takes two values from xy, so (x0, y0, x1, y1) makes pointers 0 and 1.
		int pointers = xy.length / 2;
		PointerProperties[] properties = new PointerProperties[pointers];
		PointerCoords[] coords = new PointerCoords[pointers];
		for (int i = 0; i < pointers; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, pointers,
				properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		image.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Two fingers on a diagonal through the view's centre, from `from` to `to` away from it on each
	 * axis. */
	static void pinch(ImageView image, float from, float to) {
		float cx = image.getWidth() / 2f, cy = image.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		send(image, down, MotionEvent.ACTION_DOWN, cx - from, cy - from);
		// The pointer index sits in the action's upper bits; index 1 marks the second finger going
		// down.
		send(image, down, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				cx - from, cy - from, cx + from, cy + from);
		for (int step = 1; step <= 10; step++) {
			float d = from + (to - from) * step / 10;
			SystemClock.sleep(10);
			send(image, down, MotionEvent.ACTION_MOVE, cx - d, cy - d, cx + d, cy + d);
		}
		send(image, down, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				cx - to, cy - to, cx + to, cy + to);
		send(image, down, MotionEvent.ACTION_UP, cx - to, cy - to);
	}

	static void drag(ImageView image, float dx, float dy) {
		float x = image.getWidth() / 2f, y = image.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		send(image, down, MotionEvent.ACTION_DOWN, x, y);
		for (int step = 1; step <= 5; step++) {
			send(image, down, MotionEvent.ACTION_MOVE, x + dx * step / 5, y + dy * step / 5);
		}
		send(image, down, MotionEvent.ACTION_UP, x + dx, y + dy);
	}

	@Test
	public void pinchZoomsThePageFromItsFittedSizeUpToTwiceThat() {
		ImageView image = open(2).findViewById(R.id.imageView1);
		float fitted = scale(image);
		pinch(image, 80, 120);
		// The spread grows by 120 / 80 = 1.5; the bounds are loose around that.
		assertTrue(scale(image) > fitted * 1.2f && scale(image) < fitted * 2);
		pinch(image, 50, 150);
		// Tripling the spread would overshoot, so the zoom stops at the upper limit, which this
		// test expects at twice the fitted size.
		assertEquals(fitted * 2, scale(image), 1e-3);
		pinch(image, 160, 64);
		// 160 to 64 is a factor of 0.4, taking 2 to 0.8, which MIN_ZOOM lifts back to the fitted
		// size.
		assertEquals(fitted, scale(image), 1e-3);
	}

	@Test
	public void dragMovesAZoomedPageButNotPastItsEdges() {
		ImageView image = open(2).findViewById(R.id.imageView1);
		pinch(image, 50, 150);
		RectF zoomed = pageRect(image);
		drag(image, -30, -40);
		// onScroll moves the zoom by minus the scroll distance, so the page follows the finger,
		// and nothing is pushed back here.
		assertEquals(zoomed.left - 30, pageRect(image).left, 1e-3);
		assertEquals(zoomed.top - 40, pageRect(image).top, 1e-3);
		drag(image, 500, 500);
		// A drag far past the edge is pushed back by edgeShift until the page's left and top meet
		// the view's.
		assertEquals(0, pageRect(image).left, 1e-3);
		assertEquals(0, pageRect(image).top, 1e-3);
	}

	@Test
	public void theNextPageIsFittedAgain() {
		book b = open(2);
		ImageView image = b.findViewById(R.id.imageView1);
		RectF fitted = pageRect(image);
		pinch(image, 50, 150);
		drag(image, 40, 40);
		next(b);
		// A new drawable makes onPreDraw refit and reset the zoom; exact equality relies on the
		// next page having the same size.
		assertEquals(fitted, pageRect(image));
	}

	static void tap(ImageView image, float x, float y) {
		long down = SystemClock.uptimeMillis();
		send(image, down, MotionEvent.ACTION_DOWN, x, y);
		send(image, down, MotionEvent.ACTION_UP, x, y);
	}

	@Test
	public void aTapOnThePageAndEachMatrixChangeReachTheListeners() {
		book b = open(2);
		ImageView image = b.findViewById(R.id.imageView1);
		// A second attacher on the same view takes over its touch listener, so the gestures below
		// reach it and its listeners.
		ImageAttacher attacher = new ImageAttacher(image);
		List<RectF> rects = new ArrayList<>();
		List<Float> taps = new ArrayList<>();
		attacher.setOnMatrixChangeListener(rects::add);
		attacher.setOnPhotoTapListener((view, x, y) -> {
			taps.add(x);
			taps.add(y);
		});
		// The relayout and idle bring a draw, whose onPreDraw fits the page for this attacher and
		// reports it once.
		image.requestLayout();
		BookTest.show(b);
		RectF page = pageRect(image);
		assertEquals(List.of(page), rects);
		pinch(image, 80, 120);
		assertEquals(pageRect(image), rects.get(rects.size() - 1));
		page = pageRect(image);
		// Centre across and a quarter down, reported as 0.5 and 0.25 of the page.
		tap(image, page.centerX(), page.top + page.height() / 4);
		// Halfway between the view's left edge and the page's is off the page, so only the first
		// tap reaches the listener.
		tap(image, page.left / 2, page.centerY());
		assertEquals(2, taps.size());
		assertEquals(0.5f, taps.get(0), 1e-3);
		assertEquals(0.25f, taps.get(1), 1e-3);
	}
}
