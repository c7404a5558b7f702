/*
 * An Android view for cutting an image out: it shows a bitmap fitted to the view and lets one
 * finger erase, repair or draw a closed outline for a colour-based clear. Touch events build Paths
 * that onDraw previews over the current bitmap. On lift, commitStroke renders the view into a new
 * bitmap, which becomes the current image and the top of the undo stack. In auto mode a tap starts
 * FloodClearTask, which clears matching pixels inside or outside the outline in the background and
 * pushes the result the same way. Buttons, texts, seek bar, loading view, activity and gesture
 * controller are injected by setters and must be set before touches arrive.
 */
package com.jalrevik;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import base.util.ScreenUtils;

import com.alexvasilkov.gestures.Settings;

import app.camera.listener.EventLogger;
import app.util.DensityUtil;
import app.cutout.ui.DashAnimationHandler;
import app.cutout.ui.DrawableIds;
import app.cutout.ui.LayoutIds;
import app.editor.ui.ViewIds;
import com.alexvasilkov.gestures.views.interfaces.GestureView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DrawView extends View {
	/**
	 * lastX/lastY hold the last point accepted into a stroke, downX/downY the start of the auto
	 * outline, and startX/startY the down point used to tell a tap from a drag.
	 */
	public float lastX, lastY, downX, downY;
	public float startX, startY;
	/**
	 * Cleared while a flood task is pending, so further taps start no new task until it finishes
	 * or is cancelled.
	 */
	public boolean ready = true;
	/**
	 * currentBitmap is what onDraw shows; baseBitmap is the freshly fitted image that undo falls
	 * back to and that repair strokes copy pixels from.
	 */
	public Bitmap currentBitmap, baseBitmap;
	/**
	 * autoEnabled means the next stroke draws a new outline; clipEnabled means an outline has been
	 * closed and is drawn clipped to itself.
	 */
	public boolean clipEnabled, autoEnabled;
	public FloodClearTask floodTask;
	/**
	 * Static, so the value is shared by every DrawView and read by the background task through
	 * getTolerance.
	 */
	public static float tolerance = 25;
	public int viewWidth, viewHeight;
	public int bitmapWidth, bitmapHeight;
	/**
	 * Whether the last auto tap fell inside the outline; it picks which side of the outline the
	 * flood task clears.
	 */
	public boolean pointInside = false;
	/**
	 * The top of undoStack is always the image now shown after a commit; redoStack holds states
	 * popped by undo.
	 */
	public ArrayList<Bitmap> undoStack = new ArrayList<>();
	public ArrayList<Bitmap> redoStack = new ArrayList<>();
	public PopupWindow magnifierWindow;
	public ImageView autoButton, undoButton, redoButton;
	public TextView autoText, undoText, redoText;
	public Activity activity;
	public View loadingView;
	public boolean magnifierEnabled = false;
	public Bitmap magnifierBitmap;
	public View magnifierView;
	public ImageView magnifierImage;
	public boolean showLeftPopup = true, showRightPopup = true;
	public SeekBar seekBar;
	public Bitmap sourceBitmap;
	public int magnifierSize;
	/**
	 * 1 while a single finger draws, 2 once a second finger has come down; 0 only before the first
	 * touch.
	 */
	public int touchState = 0;
	public GestureView controller;
	public int mode = 1;
	/**
	 * Message 0 is sent to start the dashed outline animation and removed to stop it.
	 */
	public Handler handler = new DashAnimationHandler(this);
	public Path manualPath = new Path();
	public Path repairPath = new Path();
	/**
	 * repairMaskPath follows repairPath but only for the green on-screen preview; it is reset
	 * before the snapshot so the preview never ends up in the image.
	 */
	public Path repairMaskPath = new Path();
	public Path autoPath = new Path();
	/**
	 * A copy of the last closed outline, so it can be shown again after switching away from auto
	 * mode.
	 */
	public Path autoSnapshot = new Path();
	public Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public Paint repairPaint;
	public Paint repairPreviewPaint;
	public Paint dashedPaint;
	public int screenHeight;
	public int screenWidth;
	public DrawViewAction action;

	public DrawView(Context context, AttributeSet atts) {
		super(context, atts);
		erasePaint.setDither(true);
		erasePaint.setColor(Color.BLACK);
		// DST_OUT makes whatever this paint strokes clear the destination's alpha, so a manual
		// stroke punches transparent holes.
		erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		erasePaint.setStyle(Paint.Style.STROKE);
		erasePaint.setStrokeJoin(Paint.Join.ROUND);
		erasePaint.setStrokeCap(Paint.Cap.ROUND);
		repairPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		repairPaint.setDither(true);
		repairPaint.setColor(Color.BLACK);
		repairPaint.setStyle(Paint.Style.STROKE);
		repairPaint.setStrokeJoin(Paint.Join.ROUND);
		repairPaint.setStrokeCap(Paint.Cap.ROUND);
		repairPreviewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		repairPreviewPaint.setDither(true);
		repairPreviewPaint.setColor(Color.GREEN);
		repairPreviewPaint.setStyle(Paint.Style.STROKE);
		repairPreviewPaint.setStrokeJoin(Paint.Join.ROUND);
		repairPreviewPaint.setStrokeCap(Paint.Cap.ROUND);
		dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dashedPaint.setDither(true);
		dashedPaint.setColor(Color.GREEN);
		dashedPaint.setStyle(Paint.Style.STROKE);
		dashedPaint.setStrokeJoin(Paint.Join.ROUND);
		dashedPaint.setStrokeCap(Paint.Cap.ROUND);
		// Dashes are 20 px on and 30 px off, starting 1 px into the pattern.
		dashedPaint.setPathEffect(new DashPathEffect(new float[]{20, 30}, 1));
		dashedPaint.setStrokeWidth(10f);
		screenHeight = ScreenUtils.getScreenHeight();
		screenWidth = ScreenUtils.getScreenWidth();
		// The magnifier shows a square one sixth of the screen width; on a 1080 px screen that is
		// 180 px.
		magnifierSize = screenWidth / 6;
		// The magnifier layout is inflated once here and reused by each popup shown later.
		magnifierView = LayoutInflater.from(context).inflate(LayoutIds.magnifier_popuwindow, null);
		magnifierImage = magnifierView.findViewById(ViewIds.iv_magnifier);
	}

	/**
	 * Draws the current bitmap, then the preview of the stroke in progress for the active action;
	 * nothing is drawn while no usable bitmap exists.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		if (currentBitmap != null && !currentBitmap.isRecycled()) {
			canvas.drawBitmap(currentBitmap, 0, 0, null);
			if (action == DrawViewAction.MANUAL_CLEAR) {
				canvas.drawPath(manualPath, erasePaint);
			}
			if (action == DrawViewAction.REPAIR_CLEAR) {
				canvas.drawPath(repairMaskPath, repairPreviewPaint);
			}
			if (action == DrawViewAction.AUTO_CLEAR) {
				// With the outline closed, clipping to the path hides the outer half of the dashed
				// stroke, so only the part inside the outline shows.
				if (clipEnabled) {
					canvas.save();
					canvas.clipPath(autoPath);
					canvas.drawPath(autoPath, dashedPaint);
					canvas.restore();
				} else {
					canvas.drawPath(autoPath, dashedPaint);
				}
			}
		}
		canvas.restore();
	}

	/**
	 * Refits the image whenever the view size changes, which also covers a bitmap set before the
	 * first layout.
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);
		fitBitmap(w, h);
	}

	/**
	 * Events are always consumed. With no bitmap or in ZOOM mode nothing is drawn, leaving the
	 * gesture view to handle them.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (currentBitmap == null || action == DrawViewAction.ZOOM) {
			return true;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				touchState = 1;
				// One-finger drawing must not pan, zoom or rotate the gesture view underneath, so
				// those are switched off on each down.
				Settings settings = this.controller.getController().getSettings();
				settings.setPanEnabled(false);
				settings.setZoomEnabled(false);
				settings.setRotationEnabled(false);
				startX = event.getX();
				startY = event.getY();
				float x = event.getX();
				float y = event.getY();
				lastX = x;
				lastY = y;
				// Any new touch clears redo history, because a new edit makes the popped states
				// stale.
				redoStack.clear();
				redoButton.setEnabled(false);
				redoText.setTextColor(0xFF4C4C4C);
				redoText.setText("Redo");
				if (action == DrawViewAction.AUTO_CLEAR) {
					if (autoEnabled) {
						// Starting a new outline discards the old one; clipEnabled goes false so
						// the new outline is drawn unclipped while it is drawn.
						autoPath.reset();
						invalidate();
						clipEnabled = false;
						downX = x;
						downY = y;
						autoPath.moveTo(x, y);
					}
				} else if (action == DrawViewAction.REPAIR_CLEAR) {
					repairPath.moveTo(x, y);
					repairMaskPath.moveTo(x, y);
				} else {
					manualPath.moveTo(x, y);
				}
				invalidate();
				int x1 = (int) event.getX();
				int y1 = (int) event.getY();
				if (magnifierEnabled) {
					updateSourceBitmap();
					// Keep the magnified area inside the view bounds
					if (x1 - magnifierSize / 2 <= 0) {
						x1 = 0;
					} else if (viewWidth - (x1 - magnifierSize / 2) <= magnifierSize) {
						x1 = viewWidth - magnifierSize;
					} else {
						x1 = x1 - magnifierSize / 2;
					}
					if (y1 - magnifierSize / 2 <= 0) {
						y1 = 0;
					} else if (viewHeight - (y1 - magnifierSize / 2) <= magnifierSize) {
						y1 = (viewHeight - magnifierSize);
					} else {
						y1 = y1 - magnifierSize / 2;
					}
					cropMagnifier(sourceBitmap, x1, y1, magnifierSize, magnifierSize);
					// A touch in the top-left square of side screenWidth/6 would sit under the
					// popup, so the popup is given the other offset.
					if ((event.getX() < screenWidth / 6) && (event.getY() < screenWidth / 6)) {
						showMagnifier((screenHeight - screenWidth / 6));
					} else {
						showMagnifier(0);
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchState == 1) {
					x = event.getX();
					y = event.getY();
					if (action == DrawViewAction.MANUAL_CLEAR) {
						float dx = Math.abs(x - lastX);
						float dy = Math.abs(y - lastY);
						// Moves under 4 px on both axes are ignored to keep paths short and
						// smooth.
						if (dx >= 4 || dy >= 4) {
							// The previous point becomes the control point and the midpoint the
							// end point. Example: last (100,100), now (110,104) adds a curve to
							// (105,102) and makes (110,104) the new last point.
							manualPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
							lastX = x;
							lastY = y;
						}
					} else if (action == DrawViewAction.REPAIR_CLEAR) {
						float dx = Math.abs(x - lastX);
						float dy = Math.abs(y - lastY);
						if (dx >= 4 || dy >= 4) {
							repairPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
							repairMaskPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
							lastX = x;
							lastY = y;
						}
					} else if (action == DrawViewAction.AUTO_CLEAR) {
						if (autoEnabled) {
							float dx = Math.abs(x - lastX);
							float dy = Math.abs(y - lastY);
							if (dx >= 4 || dy >= 4) {
								autoPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
								lastX = x;
								lastY = y;
							}
						}
					}
					invalidate();
					x1 = (int) event.getX();
					y1 = (int) event.getY();
					if (magnifierEnabled) {
						updateSourceBitmap();
						if (x1 - magnifierSize / 2 <= 0) {
							x1 = 0;
						} else if (viewWidth - (x1 - magnifierSize / 2) <= magnifierSize) {
							x1 = (viewWidth - magnifierSize);
						} else {
							x1 = x1 - magnifierSize / 2;
						}
						if (y1 - magnifierSize / 2 <= 0) {
							y1 = 0;
						} else if (viewHeight - (y1 - magnifierSize / 2) <= magnifierSize) {
							y1 = (viewHeight - magnifierSize);
						} else {
							y1 = y1 - magnifierSize / 2;
						}
						cropMagnifier(sourceBitmap, x1, y1, magnifierSize, magnifierSize);
						// Move the popup away from the corner the finger is in
						if (((int) event.getX() < screenWidth / 6) && ((int) event.getY() < screenWidth / 6)) {
							// The flags make the popup dismiss only once per switch of corner, so
							// it is shown again at the new offset instead of being dismissed on
							// every move.
							if (showLeftPopup) {
								showLeftPopup = false;
								showRightPopup = true;
								if (magnifierWindow != null && magnifierWindow.isShowing()) {
									magnifierWindow.dismiss();
								}
							}
							showMagnifier((screenHeight - screenWidth / 6));
						}
						if (((int) event.getX() > viewWidth - screenWidth / 6) && ((int) event.getY() < screenWidth / 6)) {
							if (showRightPopup) {
								showRightPopup = false;
								showLeftPopup = true;
								if (magnifierWindow != null && magnifierWindow.isShowing()) {
									magnifierWindow.dismiss();
								}
							}
							showMagnifier(0);
						}
						// The crop just made replaces the image shown in the popup.
						magnifierImage.setImageBitmap(magnifierBitmap);
					}
				} else {
					// touchState is 2 here, so a second finger turned the gesture into a zoom: the
					// magnifier goes away and any partial stroke is discarded.
					hideMagnifier();
					manualPath.reset();
					repairMaskPath.reset();
					repairPath.reset();
				}
				break;
			case MotionEvent.ACTION_UP:
				// After a two-finger gesture touchState stays 2, so lifting commits nothing; it
				// returns to 1 only on the next down.
				if (touchState == 1) {
					try {
						float upX = event.getX();
						float upY = event.getY();
						// A gesture that moves less than 10 px on both axes counts as a tap and
						// starts a fill. The fill runs before commitStroke. On the stroke that
						// draws the outline, autoEnabled is still true, so no fill starts and
						// commitStroke then closes the outline.
						if (Math.abs(upX - startX) < 10 && Math.abs(upY - startY) < 10) {
							startFloodFill(event.getX(), event.getY());
						}
						commitStroke();
						invalidate();
					} catch (OutOfMemoryError e) {
					}
					hideMagnifier();
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A second finger hands control back to the gesture view, turning pan and zoom on
				// with the limits set below.
				touchState = 2;
				Settings zoomSettings = controller.getController().getSettings();
				zoomSettings.setMaxZoom(4f);
				zoomSettings.setDoubleTapZoom(-1f);
				zoomSettings.setPanEnabled(true);
				zoomSettings.setZoomEnabled(true);
				zoomSettings.setRotationEnabled(false);
				zoomSettings.setOverscrollDistance(0, 0);
				zoomSettings.setOverzoomFactor(2f);
				break;
		}
		return true;
	}

	/**
	 * Recycles the previous capture before making a new one, so only one view capture is held at a
	 * time.
	 */
	public final Bitmap updateSourceBitmap() {
		if (sourceBitmap != null) {
			sourceBitmap.recycle();
		}
		sourceBitmap = ((CutOutActivity) activity).viewToBitmap(this);
		return sourceBitmap;
	}

	/**
	 * Creates the popup on first use only. It is then shown at horizontal offset x, with the top
	 * bar as anchor and the bar's height as vertical offset.
	 */
	public final void showMagnifier(int x) {
		if (magnifierWindow == null) {
			magnifierWindow = new PopupWindow(magnifierView, screenWidth / 6, screenWidth / 6, false);
			magnifierView.measure(0, 0);
			Drawable drawable = activity.getResources().getDrawable(DrawableIds.more_dialog_background_big_white);
			magnifierWindow.setBackgroundDrawable(drawable);
		}
		if (magnifierBitmap != null) {
			magnifierImage.setImageBitmap(magnifierBitmap);
		}
		magnifierWindow.showAtLocation(((CutOutActivity) activity).topBar, 0, x, ((CutOutActivity) activity).topBar.getHeight());
	}

	/**
	 * Both corner flags are reset so the next gesture starts with either corner able to move the
	 * popup.
	 */
	public final void hideMagnifier() {
		if (magnifierWindow != null && magnifierWindow.isShowing()) {
			showLeftPopup = true;
			showRightPopup = true;
			magnifierWindow.dismiss();
		}
	}

	/**
	 * Turns the finished gesture into image state for the current action. It must run before the
	 * paths are reset, since the rendered snapshot is what contains the stroke.
	 */
	public final void commitStroke() {
		if (action == DrawViewAction.MANUAL_CLEAR) {
			// Extends the path to the last accepted point, which the midpoint curves stopped short
			// of.
			manualPath.lineTo(lastX, lastY);
			Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
			// draw runs onDraw, so the snapshot is the current bitmap with the erase stroke
			// applied; it is made at the fitted size, which equals the view size.
			draw(new Canvas(bitmap));
			// Separate copies go to the undo stack and to currentBitmap, so recycling the
			// temporary bitmap leaves both intact.
			undoStack.add(Bitmap.createBitmap(bitmap));
			currentBitmap = Bitmap.createBitmap(bitmap);
			bitmap.recycle();
			manualPath.reset();
			undoButton.setEnabled(true);
			undoText.setTextColor(0xFFFFFFFF);
			// Keep the undo history short
			if (undoStack.size() > 10) {
				undoStack.get(0).recycle();
				undoStack.remove(0);
				ArrayList<Bitmap> backup = new ArrayList<>();
				backup.add(undoStack.get(1));
				backup.add(undoStack.get(2));
				backup.add(undoStack.get(3));
				backup.add(undoStack.get(4));
				backup.add(undoStack.get(5));
				backup.add(undoStack.get(6));
				backup.add(undoStack.get(7));
				backup.add(undoStack.get(8));
				backup.add(undoStack.get(9));
				undoStack.clear();
				for (Bitmap b : backup) {
					undoStack.add(b);
				}
			}
		} else if (action == DrawViewAction.REPAIR_CLEAR) {
			repairPath.lineTo(lastX, lastY);
			repairMaskPath.lineTo(lastX, lastY);
			// Resetting the preview path first keeps the green preview out of the render made
			// below.
			repairMaskPath.reset();
			// Restore the original pixels under the stroke on top of the current image
			Bitmap patchBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
			Canvas patchCanvas = new Canvas(patchBitmap);
			// The stroke is drawn in opaque black first so it can act as a mask.
			patchCanvas.drawPath(repairPath, repairPaint);
			// SRC_IN keeps baseBitmap's pixels only where the stroke was drawn, giving the
			// original image cut to the stroke's shape.
			repairPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			patchCanvas.drawBitmap(baseBitmap, 0, 0, repairPaint);
			// repairPaint is shared, so its transfer mode is cleared before the next stroke uses
			// it.
			repairPaint.setXfermode(null);
			Bitmap maskBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
			draw(new Canvas(maskBitmap));
			Bitmap resultBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
			Canvas resultCanvas = new Canvas(resultBitmap);
			// The current image goes down first and the patch on top of it, so only the stroked
			// area returns to the original.
			resultCanvas.drawBitmap(maskBitmap, 0, 0, null);
			resultCanvas.drawBitmap(patchBitmap, 0, 0, null);
			undoStack.add(Bitmap.createBitmap(resultBitmap));
			currentBitmap = Bitmap.createBitmap(resultBitmap);
			patchBitmap.recycle();
			maskBitmap.recycle();
			resultBitmap.recycle();
			repairPath.reset();
			undoButton.setEnabled(true);
			undoText.setTextColor(0xFFFFFFFF);
			if (undoStack.size() > 10) {
				undoStack.get(0).recycle();
				undoStack.remove(0);
				ArrayList<Bitmap> backup = new ArrayList<>();
				backup.add(undoStack.get(1));
				backup.add(undoStack.get(2));
				backup.add(undoStack.get(3));
				backup.add(undoStack.get(4));
				backup.add(undoStack.get(5));
				backup.add(undoStack.get(6));
				backup.add(undoStack.get(7));
				backup.add(undoStack.get(8));
				backup.add(undoStack.get(9));
				undoStack.clear();
				for (Bitmap b : backup) {
					undoStack.add(b);
				}
			}
		} else if (action == DrawViewAction.AUTO_CLEAR) {
			// Only the gesture that drew the outline gets here with autoEnabled true; taps after
			// that run the flood fill and fall through.
			if (autoEnabled) {
				clipEnabled = true;
				autoPath.lineTo(lastX, lastY);
				// Joining the last point back to the down point closes the outline so it can
				// become a Region.
				autoPath.lineTo(downX, downY);
				autoEnabled = false;
				autoButton.setEnabled(false);
				autoText.setTextColor(0xFF4C4C4C);
				handler.sendEmptyMessage(0);
				// The closed outline is saved so restoreAutoPath and setAction can bring it back.
				autoSnapshot.set(autoPath);
				seekBar.setProgress(seekBar.getMax());
				// With tolerance 300 every channel value from 0 to 255 falls within the range, so
				// the next tap clears the whole chosen side and scans every row.
				tolerance = 300;
			}
		}
	}

	/**
	 * Recycles the previous crop before making the next. The rectangle must lie inside src, which
	 * the clamping in onTouchEvent keeps for a view-sized source.
	 */
	public final Bitmap cropMagnifier(Bitmap src, int x, int y, int width, int height) {
		if (magnifierBitmap != null) {
			magnifierBitmap.recycle();
		}
		magnifierBitmap = Bitmap.createBitmap(src, x, y, width, height);
		return magnifierBitmap;
	}

	public void setMagnifierEnabled(boolean enabled) {
		magnifierEnabled = enabled;
	}

	/**
	 * Runs only in auto mode once an outline is closed. The touch point is tested against the
	 * outline, limited to the bitmap bounds, to choose which side gets cleared.
	 */
	public final void startFloodFill(float x, float y) {
		redoStack.clear();
		redoButton.setEnabled(false);
		redoText.setTextColor(0xFF4C4C4C);
		redoText.setText("Redo");
		if (action == DrawViewAction.AUTO_CLEAR) {
			if (!autoEnabled) {
				Region region = new Region();
				region.setPath(autoPath, new Region(0, 0, bitmapWidth, bitmapHeight));
				int px = (int) x;
				int py = (int) y;
				if (region.contains(px, py)) {
					pointInside = true;
				} else {
					pointInside = false;
				}
				// A tap while a task is pending is ignored. Otherwise any earlier task is
				// cancelled before a new one starts with the integer touch point.
				if (ready) {
					ready = false;
					if (floodTask == null) {
						floodTask = new FloodClearTask(this);
						floodTask.execute(px, py);
					} else {
						floodTask.cancel(true);
						floodTask = null;
						floodTask = new FloodClearTask(this);
						floodTask.execute(px, py);
					}
				}
			}
		}
	}

	// Scales the current bitmap to fit the view, centred
	public final void fitBitmap(int viewWidth, int viewHeight) {
		// A view not yet laid out or a missing bitmap leaves everything unchanged; onSizeChanged
		// calls again once the size is known.
		if (viewWidth <= 0 || viewHeight <= 0 || currentBitmap == null) {
			return;
		}
		Bitmap fitted = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
		float bitmapWidth = currentBitmap.getWidth();
		float bitmapHeight = currentBitmap.getHeight();
		Canvas canvas = new Canvas(fitted);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setDither(true);
		paint.setFilterBitmap(true);
		if (bitmapHeight > bitmapWidth) {
			// Portrait image: width at full view height. Bitmap 1000x2000 in a 1080x1600 view
			// gives 1600 / 2 = 800, which fits, so the rect is 140 to 940 across and full height.
			int scaledWidth = Math.round((viewHeight * 1.0f) / (bitmapHeight * 1.0f / bitmapWidth * 1.0f));
			if (scaledWidth > viewWidth) {
				// Too wide at full height, so fit to width instead. Bitmap 1000x1100 in 1080x1600
				// gives width 1455 > 1080, scale 1.08, height 1188, centred from 206 down.
				float scale = ((float) viewWidth * 1.0f) / bitmapWidth * 1.0f;
				float scaledHeight = (bitmapHeight * scale);
				if (viewHeight > bitmapHeight) {
					EventLogger.tempRect = new RectF(0f, ((float) viewHeight - scaledHeight) / 2.0f, viewWidth, scaledHeight + ((float) viewHeight - scaledHeight) / 2.0f);
				} else {
					EventLogger.tempRect = new RectF(0f, ((float) viewHeight - scaledHeight) / 2.0f, viewWidth, scaledHeight + ((float) viewHeight - scaledHeight) / 2.0f);
				}
			} else {
				EventLogger.tempRect = new RectF((viewWidth - scaledWidth) / 2, 0, (viewWidth - scaledWidth) / 2 + scaledWidth, viewHeight);
			}
			canvas.drawBitmap(currentBitmap, null, EventLogger.tempRect, paint);
		} else if (bitmapHeight < bitmapWidth) {
			// Landscape image fitted to full width. Bitmap 2000x1000 in a 1080x1600 view gives
			// height 540 and a rect from 530 to 1070 down.
			int scaledHeight = Math.round((viewWidth * 1.0f) / (bitmapWidth * 1.0f / bitmapHeight * 1.0f));
			EventLogger.tempRect = new RectF(0, (viewHeight - scaledHeight) / 2, viewWidth, (viewHeight - scaledHeight) / 2 + scaledHeight);
			canvas.drawBitmap(currentBitmap, null, EventLogger.tempRect, paint);
		} else {
			// Square image: a view-wide square centred vertically, from 260 to 1340 in a 1080x1600
			// view.
			EventLogger.tempRect = new RectF(0, (viewHeight - viewWidth) / 2, viewWidth, (viewHeight - viewWidth) / 2 + viewWidth);
			canvas.drawBitmap(currentBitmap, null, EventLogger.tempRect, paint);
		}
		// From here on currentBitmap has the view's size, so touch coordinates can index its
		// pixels directly.
		currentBitmap = fitted;
		currentBitmap.setHasAlpha(true);
		this.viewWidth = currentBitmap.getWidth();
		this.viewHeight = currentBitmap.getHeight();
		this.bitmapWidth = currentBitmap.getWidth();
		this.bitmapHeight = currentBitmap.getHeight();
		// The fitted image is copied as the base state for undo and repair.
		baseBitmap = Bitmap.createBitmap(currentBitmap);
		invalidate();
	}

	/**
	 * Static with only a weak reference, so the task holds no implicit reference to the view.
	 */
	private static class FloodClearTask extends AsyncTask<Integer, Object, Bitmap> {
		public WeakReference<DrawView> viewRef;

		public FloodClearTask(DrawView view) {
			viewRef = new WeakReference<>(view);
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// Marks the view busy on the UI thread before the background work starts, and shows
			// the loading indicator.
			setReady(viewRef.get(), false);
			getLoadingView(viewRef.get()).setVisibility(View.VISIBLE);
		}

		// Clears every pixel whose channels are all within the tolerance of the touched pixel,
		// inside or outside the drawn outline depending on where the touch was
		@Override
		public Bitmap doInBackground(Integer[] coords) {
			Bitmap out;
			try {
				if (getTolerance() == 300) {
					Bitmap src = getCurrentBitmap(viewRef.get());
					// The touched pixel is the reference colour. A touch outside the bitmap makes
					// getPixel throw, which the catch below turns into the unchanged image.
					int pixel = src.getPixel(coords[0], coords[1]);
					int w = src.getWidth();
					int h = src.getHeight();
					int[] pixels = new int[w * h];
					src.getPixels(pixels, 0, w, 0, 0, w, h);
					int alpha = Color.alpha(pixel);
					int red = Color.red(pixel);
					int green = Color.green(pixel);
					int blue = Color.blue(pixel);
					Region region = new Region();
					region.setPath(getAutoPath(viewRef.get()), new Region(0, 0, w, h));
					for (int y = 0; y < h; y++) {
						for (int x = 0; x < w; x++) {
							int idx = x + y * w;
							int c = pixels[idx];
							int srcAlpha = Color.alpha(c);
							int srcRed = Color.red(c);
							int srcGreen = Color.green(c);
							int srcBlue = Color.blue(c);
							if (isPointInside(viewRef.get())) {
								if (region.contains(x, y)) {
									// Each channel must lie strictly within tolerance of the
									// reference. With tolerance 25 and reference red 200, only red
									// 176 to 224 passes; all four channels must pass.
									if (((float) alpha - getTolerance()) < srcAlpha && srcAlpha < alpha + getTolerance()) {
										if (((float) red - getTolerance()) < srcRed && srcRed < red + getTolerance()) {
											if (((float) green - getTolerance()) < srcGreen && srcGreen < green + getTolerance()) {
												if (((float) blue - getTolerance()) < srcBlue && srcBlue < blue + getTolerance()) {
													// Zero is fully transparent black, which removes the
													// pixel from the cut-out.
													pixels[idx] = 0x00;
												}
											}
										}
									}
								}
							} else {
								if (!region.contains(x, y)) {
									if (((float) alpha - getTolerance()) < srcAlpha && srcAlpha < alpha + getTolerance()) {
										if (((float) red - getTolerance()) < srcRed && srcRed < red + getTolerance()) {
											if (((float) green - getTolerance()) < srcGreen && srcGreen < green + getTolerance()) {
												if (((float) blue - getTolerance()) < srcBlue && srcBlue < blue + getTolerance()) {
													pixels[idx] = 0x00;
												}
											}
										}
									}
								}
							}
						}
					}
					Bitmap bWorking = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
					bWorking.setPixels(pixels, 0, w, 0, 0, w, h);
					out = bWorking;
				} else {
					Bitmap src = getCurrentBitmap(viewRef.get());
					// Only the rows within 100 dp of the touch point are scanned
					int yMin = coords[1] - DensityUtil.dpToPx(100);
					yMin = yMin <= 0 ? 0 : yMin;
					int yMax = coords[1] + DensityUtil.dpToPx(100);
					yMax = yMax >= src.getHeight() ? src.getHeight() : yMax;
					int pixel = src.getPixel(coords[0], coords[1]);
					int w = src.getWidth();
					int h = src.getHeight();
					int[] pixels = new int[w * h];
					src.getPixels(pixels, 0, w, 0, 0, w, h);
					int alpha = Color.alpha(pixel);
					int red = Color.red(pixel);
					int green = Color.green(pixel);
					int blue = Color.blue(pixel);
					Region region = new Region();
					region.setPath(getAutoPath(viewRef.get()), new Region(0, 0, w, h));
					for (int y = yMin; y < yMax; y++) {
						for (int x = 0; x < w; x++) {
							int idx = x + y * w;
							int c = pixels[idx];
							int srcAlpha = Color.alpha(c);
							int srcRed = Color.red(c);
							int srcGreen = Color.green(c);
							int srcBlue = Color.blue(c);
							if (isPointInside(viewRef.get())) {
								if (region.contains(x, y)) {
									if (((float) alpha - getTolerance()) < srcAlpha && srcAlpha < alpha + getTolerance()) {
										if (((float) red - getTolerance()) < srcRed && srcRed < red + getTolerance()) {
											if (((float) green - getTolerance()) < srcGreen && srcGreen < green + getTolerance()) {
												if (((float) blue - getTolerance()) < srcBlue && srcBlue < blue + getTolerance()) {
													pixels[idx] = 0x00;
												}
											}
										}
									}
								}
							} else {
								if (!region.contains(x, y)) {
									if (((float) alpha - getTolerance()) < srcAlpha && srcAlpha < alpha + getTolerance()) {
										if (((float) red - getTolerance()) < srcRed && srcRed < red + getTolerance()) {
											if (((float) green - getTolerance()) < srcGreen && srcGreen < green + getTolerance()) {
												if (((float) blue - getTolerance()) < srcBlue && srcBlue < blue + getTolerance()) {
													pixels[idx] = 0x00;
												}
											}
										}
									}
								}
							}
						}
					}
					Bitmap bWorking = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
					bWorking.setPixels(pixels, 0, w, 0, 0, w, h);
					out = bWorking;
				}
			} catch (Exception | OutOfMemoryError e) {
				// On any failure the current bitmap is returned, so onPostExecute still pushes a
				// state, identical to the one shown.
				out = getCurrentBitmap(viewRef.get());
			}
			return out;
		}

		@Override
		public void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			getUndoStack(viewRef.get()).add(result);
			setCurrentBitmap(viewRef.get(), result);
			getUndoButton(viewRef.get()).setEnabled(true);
			getLoadingView(viewRef.get()).setVisibility(View.INVISIBLE);
			getUndoText(viewRef.get()).setTextColor(0xFFFFFFFF);
			viewRef.get().invalidate();
			if (getUndoStack(viewRef.get()).size() > 10) {
				getUndoStack(viewRef.get()).get(0).recycle();
				getUndoStack(viewRef.get()).remove(0);
				ArrayList<Bitmap> backup = new ArrayList<>();
				backup.add(getUndoStack(viewRef.get()).get(1));
				backup.add(getUndoStack(viewRef.get()).get(2));
				backup.add(getUndoStack(viewRef.get()).get(3));
				backup.add(getUndoStack(viewRef.get()).get(4));
				backup.add(getUndoStack(viewRef.get()).get(5));
				backup.add(getUndoStack(viewRef.get()).get(6));
				backup.add(getUndoStack(viewRef.get()).get(7));
				backup.add(getUndoStack(viewRef.get()).get(8));
				backup.add(getUndoStack(viewRef.get()).get(9));
				getUndoStack(viewRef.get()).clear();
				for (Bitmap b : backup) {
					getUndoStack(viewRef.get()).add(b);
				}
			}
			setReady(viewRef.get(), true);
		}
	}

	/**
	 * Brings back the saved outline and restarts the dash animation; removing first leaves exactly
	 * one pending start message.
	 */
	public void restoreAutoPath() {
		autoPath.set(autoSnapshot);
		invalidate();
		handler.removeMessages(0);
		handler.sendEmptyMessage(0);
	}

	/**
	 * Clears both the live and the saved outline and stops the animation.
	 */
	public void reset() {
		autoPath.reset();
		autoSnapshot.reset();
		invalidate();
		handler.removeMessages(0);
	}

	/**
	 * Cancelling with true may interrupt the work, and AsyncTask skips onPostExecute for a
	 * cancelled task, so this method itself hides the loading view and sets ready back.
	 */
	public void cancelFloodTask() {
		loadingView.setVisibility(View.INVISIBLE);
		if (floodTask != null) {
			floodTask.cancel(true);
			floodTask = null;
		}
		ready = true;
	}

	/**
	 * Recycles every history bitmap and stops the animation; any exception while recycling is
	 * ignored.
	 */
	public void recycleHistory() {
		try {
			if (undoStack.size() > 0) {
				for (Bitmap b : undoStack) {
					b.recycle();
				}
			}
			if (redoStack.size() > 0) {
				for (Bitmap b : redoStack) {
					b.recycle();
				}
			}
			handler.removeMessages(0);
		} catch (Exception e) {
		}
	}

	/**
	 * The undo top is the shown state, so undo moves it to redo and shows the entry below.
	 * Example: [A, B, C] shows B with redo [C]; a single entry falls back to baseBitmap and
	 * disables the undo button.
	 */
	public void undo() {
		if (undoStack.size() > 0) {
			if (undoStack.size() == 1) {
				currentBitmap = baseBitmap;
				redoStack.add(undoStack.get(undoStack.size() - 1));
				undoStack.remove(undoStack.size() - 1);
				if (undoStack.isEmpty()) {
					undoButton.setEnabled(false);
					undoText.setTextColor(0xFF4C4C4C);
					undoText.setText("Undo");
				} else {
					undoText.setTextColor(0xFFFFFFFF);
				}
				redoButton.setEnabled(true);
				redoText.setTextColor(0xFFFFFFFF);
				invalidate();
			} else {
				currentBitmap = undoStack.get(undoStack.size() - 2);
				redoStack.add(undoStack.get(undoStack.size() - 1));
				undoStack.remove(undoStack.size() - 1);
				if (undoStack.isEmpty()) {
					undoButton.setEnabled(false);
					undoText.setTextColor(0xFF4C4C4C);
					undoText.setText("Undo");
				} else {
					undoText.setTextColor(0xFFFFFFFF);
				}
				redoButton.setEnabled(true);
				redoText.setTextColor(0xFFFFFFFF);
				invalidate();
			}
		}
	}

	/**
	 * Moves the newest redo entry back onto the undo stack and shows it, the reverse of undo.
	 */
	public void redo() {
		if (redoStack.size() > 0) {
			currentBitmap = redoStack.get(redoStack.size() - 1);
			undoStack.add(redoStack.get(redoStack.size() - 1));
			redoStack.remove(redoStack.size() - 1);
			if (redoStack.isEmpty()) {
				redoButton.setEnabled(false);
				redoText.setTextColor(0xFF4C4C4C);
				redoText.setText("Redo");
			} else {
				redoText.setTextColor(0xFFFFFFFF);
			}
			undoButton.setEnabled(true);
			undoText.setTextColor(0xFFFFFFFF);
			invalidate();
		}
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Before the first layout the size is 0, so fitting waits for onSizeChanged.
	 */
	public void setBitmap(Bitmap bitmap) {
		currentBitmap = bitmap;
		fitBitmap(getWidth(), getHeight());
	}

	public DrawViewAction getAction() {
		return action;
	}

	/**
	 * Leaving auto mode drops the live outline and stops the animation, keeping the snapshot;
	 * entering it restores the snapshot. The auto button and text must be set first.
	 */
	public void setAction(DrawViewAction action) {
		this.action = action;
		if (action != DrawViewAction.AUTO_CLEAR) {
			autoEnabled = false;
			autoButton.setEnabled(false);
			autoText.setTextColor(0xFF4C4C4C);
			autoPath.reset();
			invalidate();
			handler.removeMessages(0);
		} else {
			autoPath.set(autoSnapshot);
			invalidate();
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * New copies keep each paint's colour, style and transfer mode but take the new width; the
	 * dashed paint stays at 10 px.
	 */
	public void setStrokeWidth(int width) {
		erasePaint = new Paint(erasePaint);
		erasePaint.setStrokeWidth(width);
		repairPaint = new Paint(repairPaint);
		repairPaint.setStrokeWidth(width);
		repairPreviewPaint = new Paint(repairPreviewPaint);
		repairPreviewPaint.setStrokeWidth(width);
	}

	public static float getTolerance() {
		return tolerance;
	}

	/**
	 * Writes the static field, so the value applies to every instance and to any running flood
	 * task.
	 */
	public void setTolerance(float tolerance) {
		DrawView.tolerance = tolerance;
	}

	public void setAutoButton(ImageView autoButton) {
		this.autoButton = autoButton;
	}

	public void setUndoRedoButtons(ImageView undoButton, ImageView redoButton) {
		this.undoButton = undoButton;
		this.redoButton = redoButton;
	}

	public void setUndoRedoTexts(TextView undoText, TextView redoText) {
		this.undoText = undoText;
		this.redoText = redoText;
	}

	public void setLoadingView(View loadingView) {
		this.loadingView = loadingView;
	}

	public void setAutoText(TextView autoText) {
		this.autoText = autoText;
	}

	public void setAutoEnabled(boolean autoEnabled) {
		this.autoEnabled = autoEnabled;
	}

	public void setController(GestureView controller) {
		this.controller = controller;
	}

	public void setSeekBar(SeekBar seekBar) {
		this.seekBar = seekBar;
	}

	/**
	 * These static accessors let FloodClearTask reach the view's state through its weak reference.
	 */
	public static boolean setReady(DrawView whoClass, boolean ready) {
		whoClass.ready = ready;
		return ready;
	}

	public static Paint getDashedPaint(DrawView whoClass) {
		return whoClass.dashedPaint;
	}

	public static Handler getHandler(DrawView whoClass) {
		return whoClass.handler;
	}

	public static Bitmap getCurrentBitmap(DrawView whoClass) {
		return whoClass.currentBitmap;
	}

	public static Path getAutoPath(DrawView whoClass) {
		return whoClass.autoPath;
	}

	public static boolean isPointInside(DrawView whoClass) {
		return whoClass.pointInside;
	}

	public static ArrayList<Bitmap> getUndoStack(DrawView whoClass) {
		return whoClass.undoStack;
	}

	public static ImageView getUndoButton(DrawView whoClass) {
		return whoClass.undoButton;
	}

	public static TextView getUndoText(DrawView whoClass) {
		return whoClass.undoText;
	}

	public static int getMode(DrawView whoClass) {
		return whoClass.mode;
	}

	public static int setMode(DrawView whoClass, int mode) {
		whoClass.mode = mode;
		return mode;
	}

	public static View getLoadingView(DrawView whoClass) {
		return whoClass.loadingView;
	}

	public static Bitmap setCurrentBitmap(DrawView whoClass, Bitmap bitmap) {
		whoClass.currentBitmap = bitmap;
		return bitmap;
	}

	/**
	 * ZOOM disables drawing in onTouchEvent; each of the other three values picks its own path
	 * handling, preview and commit step.
	 */
	public enum DrawViewAction {
		AUTO_CLEAR, MANUAL_CLEAR, REPAIR_CLEAR, ZOOM
	}
}
