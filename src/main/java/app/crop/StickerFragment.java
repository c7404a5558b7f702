/*
 * Runs the sticker mode of the image editor. showStickerMode binds the activity's sticker views,
 * builds horizontal lists of sticker types and stickers, and loads the built-in watermark set.
 * loadStickers fills the sticker list with either fixed asset paths or the files of a storage
 * folder. addSticker decodes one through loadBitmap and places it on the sticker view, sized from
 * the shown image. renderStickers draws all placed stickers onto the main bitmap through a
 * CanvasDrawTask, and its result replaces the image before resetStickerMode clears the mode.
 * setEditActivity and onCreateView must run before showStickerMode.
 */
package app.crop;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.StickerView;

import app.editimage.effect.StickerItem;
import app.editor.sticker.StickerAdapter;
import app.editor.sticker.StickerTypeAdapter;
import app.image.task.CanvasDrawTask;
import camera.editor.artist.cam.R;
import app.res.LayoutRes;
import me.drakeet.support.toast.ToastCompat;
import app.util.StringHelper;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;

public class StickerFragment extends BaseFragment {
	static {
		StickerFragment.class.getName();
	}
	public EditImageActivity editActivity;
	public StickerView stickerView;
	public View closeButton;
	public LinearLayout stickerPanel;
	public RecyclerView typeList;
	public LinearLayoutManager typeLayoutManager;
	public StickerTypeAdapter typeAdapter;
	public RecyclerView stickerList;
	public StickerAdapter stickerAdapter;
	public LinearLayoutManager stickerLayoutManager;

	public View rootView;
	/**
	 * Reused by every asset decode in loadBitmap.
	 */
	public InputStream inputStream;
	public AssetManager assets;
	/**
	 * Last decoded sticker; resetStickerMode recycles it and clears the field.
	 */
	public Bitmap stickerBitmap;

	public PaintFlagsDrawFilter drawFilter;
	/**
	 * Holds the latest render; renderStickers cancels it before starting another.
	 */
	public StickerRenderTask renderTask;
	public Paint paint;

	public BitmapFactory.Options decodeOptions;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated only once; later calls return the same unattached view.
		if (rootView == null) {
			rootView = inflater.inflate(
					LayoutRes.fragment_edit_image_sticker_type, null);
		}

		return rootView;
	}

	/**
	 * Returns early unless the activity is in sticker mode 1; the check is skipped when no
	 * activity is set. Type 0 treats the folder as an asset path, and any other value as a storage
	 * path.
	 */
	public void loadStickers(String folder, int type) {

		if (editActivity != null
				&& editActivity.currentMode != 1) {
			return;
		}

		// The list is replaced, not appended to; with no adapter yet, only the panel's visibility
		// changes.
		if (stickerAdapter != null) {
			stickerAdapter.items.clear();
			if (type == 0) {
				// Built-in stickers from the assets folder
				stickerAdapter.fromAssets = true;
				// Twenty fixed file names are joined to the folder: A01 to A10, B01 to B05 and C01
				// to C05.
				String[] stickers = {
						StringHelper.concat(folder, "/A01.png"),
						StringHelper.concat(folder, "/A02.png"),
						StringHelper.concat(folder, "/A03.png"),
						StringHelper.concat(folder, "/A04.png"),
						StringHelper.concat(folder, "/A05.png"),
						StringHelper.concat(folder, "/A06.png"),
						StringHelper.concat(folder, "/A07.png"),
						StringHelper.concat(folder, "/A08.png"),
						StringHelper.concat(folder, "/A09.png"),
						StringHelper.concat(folder, "/A10.png"),
						StringHelper.concat(folder, "/B01.png"),
						StringHelper.concat(folder, "/B02.png"),
						StringHelper.concat(folder, "/B03.png"),
						StringHelper.concat(folder, "/B04.png"),
						StringHelper.concat(folder, "/B05.png"),
						StringHelper.concat(folder, "/C01.png"),
						StringHelper.concat(folder, "/C02.png"),
						StringHelper.concat(folder, "/C03.png"),
						StringHelper.concat(folder, "/C04.png"),
						StringHelper.concat(folder, "/C05.png"),
				};
				Collections.addAll(stickerAdapter.items, stickers);
			} else {
				// Stickers from a folder on storage
				stickerAdapter.fromAssets = false;
				// A missing folder, a plain file, or an empty or unreadable listing leaves the
				// list empty, and any exception is swallowed.
				try {
					File stickerFolder = new File(folder);
					if (stickerFolder.exists()) {
						if (stickerFolder.isDirectory()) {
							File[] files = stickerFolder.listFiles();
							if (files.length > 0) {
								// Files are added in listFiles order, which is not guaranteed to
								// be sorted.
								for (File file : files) {
									stickerAdapter.items.add(file
											.getAbsolutePath());
								}
							}
						}
					}
				} catch (Exception e) {
				}
			}
			stickerAdapter.notifyDataSetChanged();
			// Clears the selection so no sticker is highlighted after a new type loads.
			stickerAdapter.selectedIndex = RecyclerView.NO_POSITION;
			stickerAdapter.notifyDataSetChanged();
		}
		// Needs stickerPanel to have been bound by showStickerMode.
		if (stickerPanel.getVisibility() == View.GONE) {
			stickerPanel.setVisibility(View.VISIBLE);
		}
	}


	public void setEditActivity(EditImageActivity final_ImageEditActivity) {
		this.editActivity = final_ImageEditActivity;

	}

	public void showStickerMode() {
		// Set first because loadStickers, called at the end, returns early unless the mode is 1.
		editActivity.currentMode = 1;

		if (editActivity != null) {
			decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPreferredConfig = Config.RGB_565;
			paint = new Paint();
			paint.setDither(true);
			paint.setFilterBitmap(true);
			// Clears no flags and adds anti-aliasing and bitmap filtering to every draw on a
			// canvas that uses this filter.
			drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
					| Paint.FILTER_BITMAP_FLAG);

			stickerView = editActivity.stickerPanel;
			closeButton = editActivity.stickerBackButton;
			stickerPanel = editActivity.stickersLayout;
			stickerList = editActivity.stickersList;

			// Needs rootView from onCreateView.
			typeList = (RecyclerView) rootView.findViewById(R.id.stickers_type_list);
			typeLayoutManager = new LinearLayoutManager(getContext());
			// Orientation 0 is horizontal, as for the sticker list below.
			typeLayoutManager.setOrientation(0);
			typeList.setLayoutManager(typeLayoutManager);
			typeAdapter = new StickerTypeAdapter(this);
			typeList.setAdapter(typeAdapter);

			stickerLayoutManager = new LinearLayoutManager(getContext());
			stickerLayoutManager.setOrientation(0);
			stickerList.setLayoutManager(stickerLayoutManager);
			stickerAdapter = new StickerAdapter(this);
			stickerList.setAdapter(stickerAdapter);

			closeButton.setOnClickListener(new HideStickerPanelClickListener(this));
		} else {
			if (getActivity() != null) {
				try {
					ToastCompat.makeText(getActivity(),
							R.string.error, Toast.LENGTH_SHORT).show();
				} catch (Exception e) {

				}
			}
		}
		if (stickerView != null) {
			stickerView.setVisibility(View.VISIBLE);
		}
		editActivity.saveButton.setVisibility(View.GONE);
		editActivity.mainContainer.setVisibility(View.GONE);
		// Selects the first type and points it at the watermark set loaded just below.
		if (typeAdapter != null) {
			typeAdapter.selectedIndex = 0;
			typeAdapter.stickerPath = "stickers/watermark";
			typeAdapter.notifyDataSetChanged();
		}
		loadStickers("stickers/watermark", 0);
	}
	/**
	 * Hides only the list panel; placed stickers and the mode stay as they are.
	 */
	public void hideStickerPanel() {
		if (stickerPanel.getVisibility() == View.VISIBLE) {
			stickerPanel.setVisibility(View.GONE);
		}

	}

	/**
	 * Returns to mode 0 and removes placed stickers; it runs after every render result and can
	 * also discard stickers on its own.
	 */
	public void resetStickerMode() {
		editActivity.currentMode = 0;
		editActivity.viewPager.setCurrentItem(0);
		editActivity.bottomLayout.setVisibility(View.GONE);
		editActivity.titleLabel.setText("");
		if (stickerPanel.getVisibility() == View.VISIBLE) {
			stickerPanel.setVisibility(View.GONE);
		}
		if (typeAdapter != null) {
			typeAdapter.selectedIndex = 0;
			typeAdapter.stickerPath = "stickers/watermark";
			typeAdapter.notifyDataSetChanged();
		}
		if (stickerAdapter != null) {
			stickerAdapter.selectedIndex = RecyclerView.NO_POSITION;
			stickerAdapter.notifyDataSetChanged();
		}

		editActivity.saveButton.setVisibility(View.GONE);
		if (stickerView != null) {
			stickerView.clear();
			stickerView.setVisibility(View.GONE);
		}
		if (stickerBitmap != null && !stickerBitmap.isRecycled()) {
			stickerBitmap.recycle();
			stickerBitmap = null;
		}
	}

	/**
	 * Decodes the sticker from assets or storage according to fromAssets. On any exception it
	 * returns null.
	 */
	public final Bitmap loadBitmap(String path) {
		// Asset decodes use decodeOptions (RGB_565); storage decodes use default options. Each
		// result is also kept in stickerBitmap.
		try {
			if (stickerAdapter.fromAssets) {
				assets = getResources().getAssets();
				inputStream = assets.open(path);
				stickerBitmap = BitmapFactory.decodeStream(inputStream, null,
						decodeOptions);
				inputStream.close();
			} else {
				stickerBitmap = BitmapFactory
						.decodeFile(path);
			}
		} catch (Exception e) {
			stickerBitmap = null;
		}
		return stickerBitmap;

	}

	/**
	 * Gives the sticker view the decoded bitmap plus the width and height of the main image's
	 * displayed rect, then shows save; exceptions are swallowed, so anything after a failing step
	 * is skipped.
	 */
	public void addSticker(String path) {
		try {
			if (stickerView != null) {
				stickerView.addBitmap(loadBitmap(path), editActivity.mainImageView.getBitmapRect().width(), editActivity.mainImageView.getBitmapRect().height());
			}
			if (editActivity.saveButton != null) {
				editActivity.saveButton.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Draws every placed sticker onto the canvas that CanvasDrawTask supplies, then hands the
	 * resulting bitmap back to the activity.
	 */
	private final class StickerRenderTask extends CanvasDrawTask {

		public StickerRenderTask() {

		}

		@Override
		public void drawOnCanvas(Canvas canvas, Matrix matrix) {
			if (StickerFragment.getStickerView(StickerFragment.this) != null) {
				LinkedHashMap<Integer,StickerItem> bankItems = StickerFragment.getStickerView(StickerFragment.this).getBank();
				for(Integer key:bankItems.keySet()){
					StickerItem stickerItem = bankItems.get(key);
					// postConcat changes the item's own matrix in place, appending the matrix
					// passed to drawOnCanvas after its current transform.
					stickerItem.matrix.postConcat(matrix);
					canvas.setDrawFilter(StickerFragment.getDrawFilter(StickerFragment.this));
					canvas.drawBitmap(stickerItem.image, stickerItem.matrix,
							StickerFragment.getPaint(StickerFragment.this));
				}
			}
		}

		@Override
		public void applyResult(Bitmap bitmap) {
			if (bitmap != null) {
				StickerFragment.getEditActivity(StickerFragment.this).showBitmap(bitmap);
				resetStickerMode();
			} else {
				StickerFragment.getEditActivity(StickerFragment.this).showBitmap(
						StickerFragment.getEditActivity(StickerFragment.this).mainBitmap);
				resetStickerMode();
				if (getActivity() != null) {
					try {
						ToastCompat.makeText(getActivity(),
								R.string.error, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {

					}
				}
			}

		}
	}
	/**
	 * At most one render is active: the old task is cancelled, and the new one gets the main
	 * view's image matrix and runs on mainBitmap.
	 */
	public void renderStickers() {
		if (renderTask != null) {
			renderTask.cancel(true);
		}
		renderTask = new StickerRenderTask();
		renderTask.matrix = editActivity.mainImageView
				.getImageViewMatrix();
		renderTask.execute(editActivity.mainBitmap);
	}
	/**
	 * Static accessors let StickerRenderTask read this fragment's fields.
	 */
	public static PaintFlagsDrawFilter getDrawFilter(StickerFragment fragment) {
		return fragment.drawFilter;
	}
	public static Paint getPaint(StickerFragment fragment) {
		return fragment.paint;
	}


	public static LinearLayout getStickerPanel(StickerFragment fragment) {
		return fragment.stickerPanel;
	}
	public static EditImageActivity getEditActivity(StickerFragment fragment) {
		return fragment.editActivity;
	}

	public static StickerView getStickerView(StickerFragment fragment) {
		return fragment.stickerView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}


}
