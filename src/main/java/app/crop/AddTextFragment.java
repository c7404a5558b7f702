/*
 * Lets the user type text that appears as a movable sticker over the editor's main image, then
 * merges it into a new bitmap. setActivity() must supply the EditImageActivity before
 * onActivityCreated(), which takes the sticker view from it, wires the widgets and creates the
 * colour and font adapters that call back into this fragment. enterTextMode() puts the activity in
 * mode 5 and attaches the text watcher. Each edit updates the sticker and shows or hides the
 * confirm, clear and save controls. Confirm calls renderText(), whose background task draws the
 * sticker over the main bitmap and then calls resetToMain() to return the activity to mode 0.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.CurrentColorView;
import com.brinelin.imageeditlibrary.editimage.view.TextStickerView;

import camera.editor.artist.cam.R;
import app.editor.sticker.ColorPanelAdapter;
import app.editor.sticker.FontPanelAdapter;
import app.editor.sticker.WatermarkColorAdapter;
import app.image.asset.TypefaceFiles;
import app.image.task.CanvasDrawTask;
import me.drakeet.support.toast.ToastCompat;

// 添加文字Fragment
public class AddTextFragment extends BaseFragment implements TextWatcher, ColorPanelAdapter.ColorPanelListener, FontPanelAdapter.FontPanelListener {
	
	public View rootView;
	public EditImageActivity activity;
	public TextStickerView textSticker;
	public View backButton;
	public ImageView confirmButton;
	public EditText inputText;
	public ImageView colorButton;
	public LinearLayout colorLayout;
	public LinearLayout fontLayout;
	public RecyclerView paintColorList;
	public RecyclerView fontList;
	/**
	 * Only one render is kept; renderText() cancels the previous task before creating a new one.
	 */
	public TextPreviewTask textPreviewTask;
	public ImageView dismissColorButton;
	public ImageView dismissFontButton;
	public CurrentColorView currentColorView;
	/**
	 * Opaque white in ARGB until onColorChanged() replaces it.
	 */
	public int textColor = 0xFFFFFFFF;
	public WatermarkColorAdapter colorAdapter = null;
	public FontPanelAdapter fontAdapter = null;
	/**
	 * Fetched once in onCreateView(); hideKeyboard() and isKeyboardActive() call it without a null
	 * check, so they need onCreateView() to have run.
	 */
	public InputMethodManager inputMethodManager;
	public ImageView fontButton;
	public ImageView clearButton;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Asks an unfinished preview render to stop once the fragment's views are torn down.
		if (textPreviewTask != null && !textPreviewTask.isCancelled()) {
			textPreviewTask.cancel(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The sticker gets the trimmed text, so whitespace-only input such as "   " becomes "" and
		// takes the empty branch, hiding the controls and locking sticker touch.
		final String text = s.toString().trim();
		textSticker.setText(text);
		if (text != null && text.length() > 0) {
			activity.saveButton.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.VISIBLE);
			activity.mainContainer.setVisibility(View.VISIBLE);
			textSticker.setIsCanTouch(true);
		}
		if (text != null && text.length() == 0) {
			activity.saveButton.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
			activity.mainContainer.setVisibility(View.GONE);
			textSticker.setIsCanTouch(false);
		}
	}

	public void hideKeyboard() {
		if (activity != null && activity.getCurrentFocus() != null) {
			// InputMethodManager.isActive() with no argument reports whether any view is active
			// for input, not whether the keyboard is on screen.
			if (isKeyboardActive()) {
				inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	public void renderText() {
		if (textPreviewTask != null) {
			textPreviewTask.cancel(true);
		}
		textPreviewTask = new TextPreviewTask();
		// drawOnCanvas() reads this matrix's translation and scale to place the sticker on the
		// bitmap passed to execute().
		textPreviewTask.matrix = activity.mainImageView.getImageViewMatrix();
		textPreviewTask.execute(activity.mainBitmap);
	}
	
	private final class TextPreviewTask extends CanvasDrawTask {

		/* (non-Javadoc)
		 * @see app.image.task.CanvasDrawTask#drawOnCanvas(android.graphics.Canvas, android.graphics.Matrix)
		 */
		@Override
		public void drawOnCanvas(Canvas canvas, Matrix matrix) {
			// Only the translation and scale entries of the 3x3 matrix are used; skew and rotation
			// terms are ignored and translation is truncated to int, e.g. trans (40.7, 120.2) with
			// scale 0.5 gives translate(40, 120) then scale(0.5, 0.5).
			float[] values = new float[9];
			matrix.getValues(values);
			int translateX = (int)values[Matrix.MTRANS_X];
			int translateY = (int)values[Matrix.MTRANS_Y];
			float scaleX = values[Matrix.MSCALE_X] * 1.0f;
			float scaleY = values[Matrix.MSCALE_Y] * 1.0f;
			// save()/restore() keep the translate and scale local to the sticker drawing.
			canvas.save();
			canvas.translate(translateX, translateY);
			canvas.scale(scaleX, scaleY);
			textSticker.drawText(canvas,
					textSticker.layoutX,
					textSticker.layoutY,
					textSticker.scale,
					textSticker.rotateAngle);
			canvas.restore();
		}

		@Override
		public void applyResult(Bitmap bitmap) {
			// On success the sticker is emptied and reset before the new bitmap is shown, so the
			// text is not drawn a second time over the merged result.
			if (bitmap != null) {
				textSticker.clearTextContent();
				textSticker.resetView();
				activity.showBitmap(bitmap);
				resetToMain();
			}
			else {
				// On failure the unchanged main bitmap is shown again and the mode still returns
				// to main; the toast is only attempted while attached, and any exception it throws
				// is swallowed.
				activity.showBitmap(activity.mainBitmap);
				resetToMain();
				if (getActivity() != null) {
					try {
						ToastCompat.makeText(getActivity(),
								R.string.error,
								Toast.LENGTH_SHORT).show();
					}
					catch (Exception e) {
					}
				}
			}
		}
	}
	
	public void resetToMain() {
		// Uses fontAdapter and the panel layouts without null checks, so this needs
		// onActivityCreated() to have wired them; setSelectedIndex(-1) clears the font selection
		// for the next visit.
		hideKeyboard();
		activity.currentMode = 0;
		activity.viewPager.setCurrentItem(0);
		activity.mainImageView.setImageBitmap(activity.mainBitmap);
		activity.mainImageView.setVisibility(View.VISIBLE);
		textSticker.setVisibility(View.GONE);
		activity.bottomLayout.setVisibility(View.GONE);
		activity.titleLabel.setText("");

		colorLayout.setVisibility(View.GONE);
		fontLayout.setVisibility(View.GONE);
		activity.saveButton.setVisibility(View.GONE);
		fontAdapter.setSelectedIndex(-1);
		activity.mainContainer.setVisibility(View.GONE);

		if (inputText != null) {
			// Detaches the watcher that onActivityCreated() or enterTextMode() attached.
			inputText.removeTextChangedListener(this);
		}
	}
	
	public void hideTextSticker() {
		if (textSticker != null) {
			textSticker.setVisibility(View.GONE);
		}
	}
	
	public void showTextSticker() {
		if (textSticker != null) {
			textSticker.setVisibility(View.VISIBLE);
		}
	}
	
	public boolean isKeyboardActive() {
		return inputMethodManager.isActive();
	}
	
	private final class BackClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			resetToMain();
		}
	}

	private final class ColorListShowListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Opens the colour panel; ColorListDismissListener hides it again.
			colorLayout.setVisibility(View.VISIBLE);
		}
	}

	private final class ColorListDismissListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			colorLayout.setVisibility(View.GONE);
		}
	}

	private final class FontListShowListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			fontLayout.setVisibility(View.VISIBLE);
		}
	}

	private final class FontListDismissListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			fontLayout.setVisibility(View.GONE);
		}
	}
	
	public void enterTextMode() {
		// The remove-then-add pair leaves exactly one watcher registered even if
		// onActivityCreated() or an earlier entry already added it, because a TextWatcher added
		// twice would fire twice.
		activity.currentMode = 5;
		activity.mainImageView.setImageBitmap(activity.mainBitmap);
		activity.mainImageView.setScaleEnabled(true);
		textSticker.setVisibility(View.VISIBLE);
		inputText.removeTextChangedListener(this);
		inputText.addTextChangedListener(this);
		// Runs after the watcher is attached, so afterTextChanged() sees "" and takes its empty
		// branch, hiding confirm and disabling sticker touch.
		inputText.setText("");
		activity.saveButton.setVisibility(View.GONE);
		clearButton.setVisibility(View.GONE);
		activity.mainContainer.setVisibility(View.GONE);
		textSticker.setCompareBtn(activity.mainContainer);
		if (fontAdapter != null) {
			// Only called when the adapter exists; onActivityCreated() creates it.
			fontAdapter.notifyDataSetChanged();
		}
	}
	
	public void setActivity(EditImageActivity a) {
		activity = a;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// All wiring depends on setActivity() having been called; with a null activity every view
		// field stays null.
		if (activity != null) {
			
			textSticker = activity.textStickerPanel;
			
			backButton = rootView.findViewById(R.id.back_to_main);
			inputText = (EditText) rootView.findViewById(R.id.text_input);
			colorButton = (ImageView) rootView.findViewById(R.id.text_color);
			backButton.setOnClickListener(new BackClickListener());
			colorButton.setOnClickListener(new ColorListShowListener());
			// enterTextMode() removes this watcher before adding it, so this first registration is
			// not duplicated.
			inputText.addTextChangedListener(this);
			textSticker.setEditText(inputText);

			colorLayout = (LinearLayout) rootView.findViewById(R.id.colorlist_layout);
			fontLayout = (LinearLayout) rootView.findViewById(R.id.fontlist_layout);
			dismissColorButton = (ImageView) rootView.findViewById(R.id.dismiss_colorlist);
			dismissColorButton.setOnClickListener(new ColorListDismissListener());
			dismissFontButton = (ImageView) rootView.findViewById(R.id.dismiss_fontlist);
			dismissFontButton.setOnClickListener(new FontListDismissListener());
			currentColorView = (CurrentColorView) rootView.findViewById(R.id.current_color);
			fontButton = (ImageView) rootView.findViewById(R.id.text_font);
			fontButton.setOnClickListener(new FontListShowListener());
			paintColorList = (RecyclerView) rootView.findViewById(R.id.paint_color_list);
			fontList = (RecyclerView) rootView.findViewById(R.id.paint_font_list);

			paintColorList.setHasFixedSize(false);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			paintColorList.setLayoutManager(linearLayoutManager);
			// The adapters are created once and reused when the view is recreated; only the
			// RecyclerView bindings are redone.
			if (colorAdapter == null) {
				colorAdapter = new WatermarkColorAdapter(getContext(), AddTextFragment.this);
			}
			paintColorList.setAdapter(colorAdapter);

			fontList.setHasFixedSize(false);
			LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
			linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
			fontList.setLayoutManager(linearLayoutManager2);
			if (fontAdapter == null) {
				// The adapter prefers getActivity() and falls back to getContext() only when getActivity() is null.
				if (getActivity() != null) {
					fontAdapter = new FontPanelAdapter(getActivity(), AddTextFragment.this);
				}
				else {
					fontAdapter = new FontPanelAdapter(getContext(), AddTextFragment.this);
				}
			}
			fontAdapter.setActivity(getActivity());
			fontList.setAdapter(fontAdapter);

			clearButton = (ImageView) rootView.findViewById(R.id.text_clear);
			clearButton.setOnClickListener(new AddTextClearClickListener(AddTextFragment.this));

			// The touch listener returns true for every event, so touches on the colour panel are
			// consumed there and do not reach the views beneath it.
			colorLayout.setClickable(false);
			colorLayout.setOnTouchListener(new ColorPanelConsumeTouchListener(AddTextFragment.this));

			confirmButton = (ImageView) rootView.findViewById(R.id.text_confirm);
			confirmButton.setOnClickListener(new ConfirmClickListener(AddTextFragment.this));
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The input manager and root view are created once and cached; inflating with a null
		// parent means the root's layout_ attributes are not applied.
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_edit_image_add_text, null);
		}
		return rootView;
	}
	
	@Override
	public void onColorChanged(int pos, int color) {
		// postInvalidate() schedules the swatch redraw, and the stored colour is pushed to the
		// sticker.
		currentColorView.setCurrentColor(color);
		currentColorView.postInvalidate();
		textColor = color;
		textSticker.setTextColor(textColor);
	}

	@Override
	public void onColorPreviewed(int colorPosition) {

	}

	@Override
	public void onFontSelected(int position) {
		if (textSticker != null) {
			textSticker.setTextTypeface(TypefaceFiles.getFontPath(getContext().getApplicationContext(), position));
		}
	}

	@Override
	public void onFontDownloaded(int position, String target) {
		// Positions 0 and 1 pass the target string straight to setTextFont(); every other position
		// resolves its font through TypefaceFiles, e.g. position 3 uses getFontPath(context, 3),
		// the same as onFontSelected().
		if (position < 2) {
			textSticker.setTextFont(target);
		}
		else {
			if (textSticker != null) {
				textSticker.setTextTypeface(TypefaceFiles.getFontPath(getContext().getApplicationContext(), position));
			}
		}
	}

	static {
		AddTextFragment.class.getName();
	}

	/**
	 * Static accessors give other classes, such as the clear-button listener, access to these
	 * views.
	 */
	public static ImageView getClearButton(AddTextFragment fragment) {
		return fragment.clearButton;
	}

	public static EditText getInputText(AddTextFragment fragment) {
		return fragment.inputText;
	}
}
