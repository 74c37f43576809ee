// Replacement for the outside pinch-zoom library com.imagezoom (no registry here serves it): pinch
// zoom, drag and tap on an ImageView, written from this project's calls alone.
package com.imagezoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Keeps the view's image fitted (whole, centred) and lets a pinch zoom it between MIN_ZOOM and
 * MAX_ZOOM times that fitted size; one finger drags a zoomed image, never past its edges.
 */
public class ImageAttacher extends GestureDetector.SimpleOnGestureListener implements
		View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener,
		ViewTreeObserver.OnPreDrawListener {

	/** Zoom limits, as factors of the fitted size; read while a pinch runs. */
	public static float MAX_ZOOM = 3.0f;
	public static float MIN_ZOOM = 1.0f;

	public interface OnMatrixChangedListener {
		void onMatrixChanged(RectF rect);
	}

	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	private final ImageView imageView;
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	/** fitMatrix fits the image into the view; zoomMatrix is the user's zoom and drag on top. */
	private final Matrix fitMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	private Drawable fittedDrawable;
	private int fittedWidth, fittedHeight;
	private OnMatrixChangedListener matrixChangeListener;
	private OnPhotoTapListener photoTapListener;

	public ImageAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		gestureDetector = new GestureDetector(imageView.getContext(), this);
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
		imageView.setOnTouchListener(this);
		// The page is set on the view directly, so each draw checks whether it must be fitted anew.
		imageView.getViewTreeObserver().addOnPreDrawListener(this);
	}

	public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
		matrixChangeListener = listener;
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	@Override
	public boolean onPreDraw() {
		Drawable drawable = imageView.getDrawable();
		int width = imageView.getWidth(), height = imageView.getHeight();
		if (drawable != null && width > 0
				&& (drawable != fittedDrawable || width != fittedWidth || height != fittedHeight)) {
			fittedDrawable = drawable;
			fittedWidth = width;
			fittedHeight = height;
			fitMatrix.setRectToRect(
					new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
					new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
			zoomMatrix.reset();
			update();
		}
		return true;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float[] values = new float[9];
		zoomMatrix.getValues(values);
		float zoom = values[Matrix.MSCALE_X];
		float target = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
		zoomMatrix.postScale(target / zoom, target / zoom, detector.getFocusX(), detector.getFocusY());
		update();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
		if (!scaleDetector.isInProgress()) {
			zoomMatrix.postTranslate(-distanceX, -distanceY);
			update();
		}
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		RectF rect = displayRect();
		if (photoTapListener != null && rect.contains(event.getX(), event.getY())) {
			photoTapListener.onPhotoTap(imageView, (event.getX() - rect.left) / rect.width(),
					(event.getY() - rect.top) / rect.height());
		}
		return true;
	}

	/** The image's place in the view's coordinates, as it is drawn now. */
	private RectF displayRect() {
		Drawable drawable = imageView.getDrawable();
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		imageView.getImageMatrix().mapRect(rect);
		return rect;
	}

	/** Keeps the image over the view (centred where it is smaller), then shows the new matrix. */
	private void update() {
		Matrix matrix = new Matrix(fitMatrix);
		matrix.postConcat(zoomMatrix);
		RectF rect = new RectF(0, 0, fittedDrawable.getIntrinsicWidth(),
				fittedDrawable.getIntrinsicHeight());
		matrix.mapRect(rect);
		float dx = edgeShift(rect.left, rect.right, imageView.getWidth());
		float dy = edgeShift(rect.top, rect.bottom, imageView.getHeight());
		zoomMatrix.postTranslate(dx, dy);
		matrix.postTranslate(dx, dy);
		imageView.setImageMatrix(matrix);
		if (matrixChangeListener != null) {
			matrixChangeListener.onMatrixChanged(displayRect());
		}
	}

	private static float edgeShift(float start, float end, int size) {
		if (end - start <= size) {
			return (size - end - start) / 2;
		}
		return start > 0 ? -start : end < size ? size - end : 0;
	}
}
