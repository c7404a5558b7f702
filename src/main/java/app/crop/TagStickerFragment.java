/*
 * Drives the tag-sticker editing panel by wiring a horizontal list of tag choices, a text box, and
 * color and font pickers to the host activity's TagStickerView. Picking a list entry adds a
 * built-in tag drawable for positions 0–3 or a file-based tag for higher positions, and typed text
 * reaches the current tag through afterTextChanged. The fragment shares state with the host
 * activity: currentMode switches between 0 and 7, and the save button and main container are shown
 * or hidden to match. adjustTagsForPanel and resetTagLayout are a pair: the first shifts every tag
 * up by 25dp and attaches the text watcher, and the second shifts them back down and detaches it,
 * so calls must alternate or the tags drift. onConfirm works in the other direction, loading the
 * selected tag's text, color and font back into the input and pickers.
 */
package app.crop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.helper.SpeedLinearLayoutManager;
import com.brinelin.imageeditlibrary.BaseCommonActivity;
import com.brinelin.imageeditlibrary.editimage.view.CurrentColorView;
import com.brinelin.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;
import com.brinelin.imageeditlibrary.editimage.view.tag.Tag;
import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;
import com.umeng.analytics.MobclickAgent;

import app.camera.listener.EventLogger;
import app.editor.sticker.ColorPanelAdapter;
import app.editor.sticker.FontPanelAdapter;
import app.editor.sticker.WatermarkColorAdapter;
import app.editor.sticker.tag.StickerAdapter;
import app.image.asset.TagFiles;
import app.image.asset.TypefaceFiles;
import app.rating2.LogConfig;
import app.rating2.SystemUtils;
import camera.editor.artist.cam.R;
import me.drakeet.support.toast.ToastCompat;
import b.x.ka;

public class TagStickerFragment extends BaseEditFragment implements
		TextWatcher, ColorPanelAdapter.ColorPanelListener, FontPanelAdapter.FontPanelListener, EditPanelCallback {
	public final String logTag = TagStickerFragment.class.getSimpleName();
	public View rootView;
	public TagStickerView tagSticker;
	public ViewFlipper flipper;
	public View backToMainView;
	public RecyclerView stickerList;
	public StickerAdapter stickerAdapter;
	public View backToTagView;
	public EditText textInput;
	public ImageView textColorButton;
	public InputMethodManager inputMethodManager;

	// inputPanel
	public RecyclerView colorList;
	public RecyclerView fontList;
	public WatermarkColorAdapter colorAdapter;
	public FontPanelAdapter fontAdapter;
	public LinearLayout colorListLayout;
	public LinearLayout fontListLayout;
	public ImageView dismissColorButton;
	public ImageView dismissFontButton;
	public CurrentColorView currentColorView;
	public ImageView textFontButton;
	public ImageView textClearButton;
	public Paint paint;
	/**
	 * Drawables for the built-in tags. onSizeChanged sends only positions 0–3 to selectTagColor,
	 * which indexes this array directly, so those four positions must line up with these four
	 * entries.
	 */
	public int[] tagColors = {
			 R.drawable.tag1,
			 R.drawable.tag2,
			 R.drawable.tag4,
			 R.drawable.tag6,
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Created once and kept across view recreations; isKeyboardActive and onPanelHide
		// dereference it without a null check, so it must be set before either runs.
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) getEditActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		// The inflated tree is cached, so a second onCreateView returns the same views;
		// onActivityCreated then looks up the children again and re-attaches listeners to them.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_edit_image_tag_sticker_type, null);
		}

		paint = new Paint();
		paint.setAntiAlias(true);
		PaintFlagsDrawFilter filter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The sticker view is owned by the host activity, not by this fragment's layout; this
		// fragment only configures it and forwards edits to it.
		tagSticker = activity.tagStickerView;

		flipper = (ViewFlipper) rootView.findViewById(R.id.flipper);
		// Pages of the flipper are advanced by onPanelShow, and each page change uses these
		// bottom-to-top animations.
		flipper.setInAnimation(getEditActivity(), R.anim.in_bottom_to_top);
		flipper.setOutAnimation(getEditActivity(), R.anim.out_bottom_to_top);

		backToMainView = rootView.findViewById(R.id.back_to_main);
		backToMainView.setOnClickListener(new BackClickListener());

		stickerList = (RecyclerView) rootView.findViewById(R.id.stickers_list);
		LinearLayoutManager stickerLayoutManager = new SpeedLinearLayoutManager(getEditActivity());
        stickerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		stickerList.setLayoutManager(stickerLayoutManager);
		// The adapter receives this fragment as its callback, so taps on list entries come back
		// through onItemSelected and onSizeChanged.
		stickerAdapter = new StickerAdapter(getEditActivity().getApplicationContext(), this);
		stickerList.setAdapter(stickerAdapter);

		backToTagView =  rootView.findViewById(R.id.back_to_select_tag);
		textInput = (EditText) rootView.findViewById(R.id.text_input);
		textColorButton = (ImageView) rootView.findViewById(R.id.text_color);
		CheckBox check_auto_newline = (CheckBox) rootView.findViewById(R.id.check_auto_newline);

		textColorButton.setOnClickListener(new ShowColorListener());
		// While attached, every edit reaches afterTextChanged and updates the current tag.
		// resetTagLayout detaches this watcher and adjustTagsForPanel attaches it again.
		textInput.addTextChangedListener(this);
		textInput.setOnKeyListener(new EditorEnterKeyListener(this));
		textInput.setOnFocusChangeListener(new EditorFocusChangeListener(this));

		tagSticker.setEditText(textInput);

		colorListLayout = (LinearLayout) rootView.findViewById(R.id.colorlist_layout);
		fontListLayout = (LinearLayout) rootView.findViewById(R.id.fontlist_layout);

		dismissColorButton = (ImageView) rootView.findViewById(R.id.dismiss_colorlist);
		dismissColorButton.setOnClickListener(new DismissColorListener());
		dismissFontButton = (ImageView) rootView.findViewById(R.id.dismiss_fontlist);
		dismissFontButton.setOnClickListener(new DismissFontListener());

		currentColorView = (CurrentColorView) rootView.findViewById(R.id.current_color);
		textFontButton = (ImageView) rootView.findViewById(R.id.text_font);
		textFontButton.setOnClickListener(new ShowFontListener());

		colorList = (RecyclerView) rootView.findViewById(R.id.paint_color_list);
		fontList = (RecyclerView) rootView.findViewById(R.id.paint_font_list);

		backToTagView.setOnClickListener(
				new EditorHideInputClickListener(this));

		colorList.setHasFixedSize(false);
		LinearLayoutManager mColorListLayoutManager = new LinearLayoutManager(
				this.getEditActivity());
		mColorListLayoutManager
				.setOrientation(LinearLayoutManager.HORIZONTAL);
		colorList.setLayoutManager(mColorListLayoutManager);

		// The adapters are built only when the field is null, so a reused fragment keeps its color
		// and font selection state; onDestroy clears both fields.
		if (colorAdapter == null) {
			colorAdapter = new WatermarkColorAdapter(getEditActivity(),
					this);
		}
		colorList.setAdapter(colorAdapter);

		fontList.setHasFixedSize(false);
		LinearLayoutManager mFontListLayoutManager = new LinearLayoutManager(
				this.getEditActivity());
		mFontListLayoutManager
				.setOrientation(LinearLayoutManager.HORIZONTAL);
		fontList.setLayoutManager(mFontListLayoutManager);

		if (fontAdapter == null) {
			// Falls back to the edit activity when the fragment is not attached and getActivity
			// returns null.
			if(getActivity()!=null) {
				fontAdapter = new FontPanelAdapter(getActivity(), this);
			}else{
				fontAdapter = new FontPanelAdapter(getEditActivity(), this);
			}
		}
		// Assigned on every call, even to a reused adapter, so the adapter always points at the
		// current host, which may be null.
		fontAdapter.activity = getActivity();
		fontList.setAdapter(fontAdapter);

		textClearButton = (ImageView) rootView.findViewById(R.id.text_clear);
		textClearButton .setOnClickListener(new ClearTextClickListener(this));

		colorListLayout.setClickable(false);
		colorListLayout.setOnTouchListener(new TouchConsumeListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Drops references to the host, adapters and sticker view after releasing the sticker.
		// Late callbacks such as onFontDownloaded and onFontSelected check tagSticker for null
		// before using it.
		activity = null;
		if(stickerAdapter != null) {
			stickerAdapter = null;
		}

		if(tagSticker != null){
			tagSticker.release();
			tagSticker = null;
		}

		colorAdapter = null;
		fontAdapter = null;
		currentColorView = null;
		tagColors = null;
		paint = null;
	}

	@Override
	public void onFontDownloaded(int p, String  fPath) {
		// Font positions 0 and 1 apply the downloaded file path directly. From position 2 upward,
		// fPath is ignored and the path is resolved by position: for p=3 the font comes from
		// TypefaceFiles.getFontPath(ctx, 3).
		if(p<2) {
			if (tagSticker != null) {
				setTagFont(fPath);
			}
		}else{
			if (tagSticker != null ) {
				tagSticker.setTextTypeface(
						TypefaceFiles.getFontPath(getEditActivity().getApplicationContext(), p));
			}
		}
	}

	@Override
	public void onColorChanged(int pos, int colorCode) {
		// Updates the preview swatch first and then the tag's text color; postInvalidate schedules
		// the redraw of the swatch.
		currentColorView.setCurrentColor(colorCode);
		currentColorView.postInvalidate();
		setTagColor(colorCode);
	}

	@Override
	public void onFontSelected(int p) {
		if (tagSticker != null) {
			tagSticker.setTextTypeface(TypefaceFiles.getFontPath(getEditActivity().getApplicationContext(), p));
		}
	}

	@Override
	public boolean isEditing() {
		// Returns true only when the host exists, this fragment is not visible, and the activity's
		// mode is 0, which is the value resetTagLayout sets.
		return (activity != null) && !isVisible()
				&& activity.currentMode == 0;
	}

	public void logTagClick(int page) {
		// The page is zero-based but the event label is one-based, so page 0 is logged as "tag1"
		// and page 5 as "tag6".
		MobclickAgent.onEvent(getEditActivity(), "edit_click_tag_para", "tag" + (page + 1));
	}

	private final class ShowColorListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			getColorListLayout(TagStickerFragment.this).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemSelected(StickerAdapter.ItemHolder item, int pos) {
		ka.a(stickerList, pos);

		Context ctx = getEditActivity().getApplicationContext();
		// With no network, a toast is attempted, any exception from it is swallowed, and the
		// method returns before any download starts.
		if(!SystemUtils.isNetworkAvailable(ctx)) {
			if (getActivity() != null) {
				try {
					ToastCompat.makeText(getActivity(), R.string.no_network_tip, 0).show();
				}catch(Exception ex){

				}
			}
			return;
		}
		// The position indexes two parallel arrays, so it must be valid for both tagPaths and
		// tagFileNames. The file name is passed twice, and the load result goes to an
		// ItemLoadCallback bound to this item and position.
		String itemURL =  TagFiles.tagPaths[pos];
		String filename = TagFiles.tagFileNames[pos];
		EventLogger.showFilterDialog(ctx,  itemURL,
				TagFiles.getTagDir(ctx),
				filename,
				filename,
				new ItemLoadCallback(this, item, pos, ctx), getActivity());
	}

	private final class ShowFontListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			getFontListLayout(TagStickerFragment.this).setVisibility(View.VISIBLE);
		}
	}

	private final class DismissColorListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			getColorListLayout(TagStickerFragment.this).setVisibility(View.GONE);
		}
	}

	private final class DismissFontListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			getFontListLayout(TagStickerFragment.this).setVisibility(View.GONE);
		}
	}

	/**
	 * These static accessors let listener and callback objects read this fragment's fields from a
	 * fragment reference.
	 */
	public static LinearLayout getColorListLayout(TagStickerFragment fragment) {
		return fragment.colorListLayout;
	}

	public static TagStickerView getTagSticker(TagStickerFragment fragment) {
		return fragment.tagSticker;
	}

	public static String getLogTag(TagStickerFragment fragment) {
		return fragment.logTag;
	}

	public static ImageView getTextClearButton(TagStickerFragment fragment) {
		return fragment.textClearButton;
	}

	public static StickerAdapter getStickerAdapter(TagStickerFragment fragment) {
		return fragment.stickerAdapter;
	}

	public static LinearLayout getFontListLayout(TagStickerFragment fragment) {
		return fragment.fontListLayout;
	}

	private final class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			resetTagEditor();
		}
	}

	public boolean isKeyboardActive() {
		// Calling isActive with no view argument reports whether any view is active for input;
		// onPanelHide uses it to decide whether to hide the keyboard.
		return inputMethodManager.isActive();
	}

	public void resetTagEditor() {
		// The keyboard is hidden before the selection and text are cleared.
		onPanelHide();

		tagSticker.resetSelection();
		// The watcher is still attached at this point, so this fires afterTextChanged with empty
		// text, which calls setTagText("") and hides the clear button.
		textInput.setText("");
		tagSticker.clearHints();
		tagSticker.removeUnretainedTags();

		activity.bottomLayout.setVisibility(View.GONE);
		activity.titleLabel.setText("");

		colorListLayout.setVisibility(View.GONE);
		fontListLayout.setVisibility(View.GONE);
		activity.saveButton.setVisibility(View.GONE);
		// An index of -1 leaves both the font list and the tag list with no selected entry.
		fontAdapter.setSelectedIndex(-1);

		stickerAdapter.setSelectedIndex(-1);
		activity.viewPager.setCurrentItem(0);

		// Runs after the text is cleared because it detaches the text watcher; it also puts the
		// activity back into mode 0 and moves the tags down.
		resetTagLayout();

		FrameLayout mainContainer = activity.mainContainer;
		if(mainContainer != null) {
			mainContainer.setVisibility(View.GONE);
		}
	}

	public void hideTagSticker() {
		if(tagSticker != null) {
			tagSticker.setVisibility(View.GONE);
		}
	}

	public void showTagSticker() {
		if(tagSticker != null) {
			tagSticker.setVisibility(View.VISIBLE);
		}
	}

	public void showTagText(String filePath, int page) {
		// Adds a tag from a file, shows the save button and container, and logs the list position;
		// position 5 is logged as "tag6".
		tagSticker.addTagFromFile(filePath);
		activity.saveButton.setVisibility(View.VISIBLE);
		FrameLayout mainContainer = activity.mainContainer;
		if(mainContainer != null) {
			mainContainer.setVisibility(View.VISIBLE);
		}
		logTagClick(page);
	}

	public void selectTagColor(int identifier) {
		// Negative identifiers are ignored. Valid identifiers are 0–3, matching the length of
		// tagColors.
		if (identifier <= -1) {
			return;
		}
		tagSticker.addTagFromResource(tagColors[identifier]);
		activity.saveButton.setVisibility(View.VISIBLE);
		FrameLayout mainContainer = activity.mainContainer;
		if(mainContainer != null) {
			mainContainer.setVisibility(View.VISIBLE);
		}

		logTagClick(identifier);
	}

	public void setTagColor(int color) {
		tagSticker.setTagTextColor(color);
	}

	public void setTagFont(String path) {
		tagSticker.setTagFont(path);
	}

	public void resetTagLayout() {
		// Mode 0 is the state that isEditing checks for; the main bitmap is restored with scaling
		// enabled.
		activity.currentMode = 0;
		activity.mainImageView.setImageBitmap(activity.mainBitmap);
		activity.mainImageView.setScaleEnabled(true);

		// Undoes the upward shift made by adjustTagsForPanel. At a density of 3, 25dp is 75px, so
		// a topMargin of 200 becomes 275; the int cast drops any fraction.
		float TAG_STICKER_PANNEL_HEIGHT = EventLogger.dpToPxFloat(getActivity().getApplicationContext(), 25.0f);
		for (int i = 0;i < tagSticker.getChildCount();i++) {
			// Assumes every child of the sticker view is a Tag with FrameLayout layout params.
			Tag tagView = (Tag) tagSticker.getChildAt(i);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tagView.getLayoutParams();
			params.topMargin = (int) (params.topMargin + TAG_STICKER_PANNEL_HEIGHT);
		}

		tagSticker.requestLayout();
		tagSticker.invalidate();

		if (textInput != null){
			// After this, setText calls on the input no longer change the tag until
			// adjustTagsForPanel attaches the watcher again.
			textInput.removeTextChangedListener(this);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimming makes whitespace-only input count as empty, so "  " takes the empty branch
		// below and blanks the tag's text.
		String text = s.toString().trim();
		String logMessage = "afterTextChanged() text: " + text;
		boolean debugEnabled = LogConfig.DEBUG;

		if (text != null && text.length() > 0) {
			tagSticker.setTagText(text);
			textClearButton.setVisibility(View.VISIBLE);
			activity.saveButton.setVisibility(View.VISIBLE);
			// mode 7: tag editing
			if(activity.currentMode == 7){
				FrameLayout mainContainer = activity.mainContainer;
				if(mainContainer != null) {
					mainContainer.setVisibility(View.VISIBLE);
				}
			}
		}

		// Empty text hides the clear button but leaves the save button as it was.
		if (text != null && text.length() == 0) {
			tagSticker.setTagText("");
			textClearButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	@Override
	public void onConfirm() {
		// Loads the selected tag's state back into the panel. Without a selected tag, nothing
		// changes.
		Tag tagView = (tagSticker != null)? tagSticker.getCurrentTag() : null;
		if (tagView == null) {
			return;
		}
		String text = tagView.getText();
		int color = tagView.getTextColor();
		String fontPath = tagView.getTextFont();
		String logMessage = "updatePanel text: " + text;
		boolean debugEnabled = LogConfig.DEBUG;

		if (textInput != null && text != null) {
			// If the watcher is attached, this setText fires afterTextChanged and rewrites the
			// tag's text in trimmed form.
			textInput.setText(text);
			// The cursor is placed at the trimmed length, so for "Hi  " it lands at 2, right after
			// "Hi".
			textInput.setSelection(text.trim().length());
		}

		// Linear search for the first palette entry equal to the tag color; each hex string is
		// prefixed with "#" and parsed. For example, "FF0000" parses to opaque red. If nothing
		// matches, the selection becomes -1.
		int i = 0;
		while (true) {
			if (i >= colorAdapter.colorHexes.length) {
				colorAdapter.selectIndex(-1);
				break;
			}
			if (color == Color.parseColor("#"+colorAdapter.colorHexes[i])) {
				colorAdapter.selectIndex(i);
				break;
			}
			i++;
		}

		// Scrolls the color list to the index chosen by the search above.
		colorList.getLayoutManager().scrollToPosition(colorAdapter.selectedIndex);
		currentColorView.setCurrentColor(color);
		currentColorView.postInvalidate();

		// The font list is synced by path and then scrolled to the font the adapter selected.
		fontAdapter.selectFontByPath(fontPath);
		fontList.getLayoutManager().scrollToPosition(fontAdapter.selectedFont);
	}

	@Override
	public void onSizeChanged(int pos) {
		// Positions 0–3 add a built-in tag drawable, and higher positions add a file-based tag
		// found by TagFiles.getTagPath. Any exception from either path is swallowed.
		ka.a(stickerList, pos);
		try {
			if(pos<4){
				selectTagColor(pos);
			}else {
				showTagText(TagFiles.getTagPath(getEditActivity().getApplicationContext(), pos), pos);
			}
		}catch(Exception ex){
		}
	}

	public void onIndexChanged(int pos) {

	}

	/**
	 * Deletes the tag directories, hides the clear and save buttons, then calls adjustTagsForPanel
	 * to enter mode 7, shift the tags up and re-attach the watcher before hiding the container.
	 */
	public void clearTagEditing() {
		if(getEditActivity() != null) {
			TagFiles.clearTagDirs(getEditActivity());
		}
		textClearButton.setVisibility(View.GONE);
		activity.saveButton.setVisibility(View.GONE);
		adjustTagsForPanel();

		FrameLayout mainContainer = activity.mainContainer;
		if(mainContainer != null) {
			mainContainer.setVisibility(View.GONE);
		}
		if(fontAdapter != null){
			fontAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPanelShow() {
		// Each call advances the flipper one page using the animations set in onActivityCreated.
		if (flipper != null){
			flipper.showNext();
		}
	}

	@Override
	public void onPanelHide() {
		Activity act = activity;
		if(act != null) {
			// The keyboard is hidden only when a view has focus and the input method reports
			// active input; HIDE_NOT_ALWAYS leaves it open if the user opened it explicitly.
			if (act.getCurrentFocus() != null && isKeyboardActive()) {
				inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	public void adjustTagsForPanel() {
		// Mode 7 is the state in which afterTextChanged reveals the main container.
		activity.currentMode = 7;
		activity.tagStickerView.setVisibility(View.VISIBLE);
		activity.mainImageView.setImageBitmap(activity.mainBitmap);
		activity.mainImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
		activity.mainImageView.setScaleEnabled(true);
		if (textInput != null) {
			// Attaches the watcher again that resetTagLayout detached.
			textInput.removeTextChangedListener(this);
			textInput.addTextChangedListener(this);
		}

		int tagCount = tagSticker.getChildCount();
		// With no tags there is nothing to shift, but the watcher has already been re-attached
		// above.
		if (tagCount == 0) {
			return;
		}

		// Moves each tag up by 25dp. At a density of 3, a topMargin of 275 becomes 200, which
		// resetTagLayout later reverses.
		float TAG_STICKER_PANNEL_HEIGHT = EventLogger.dpToPxFloat(getActivity().getApplicationContext(), 25.0f);
		for (int i = 0; i < tagCount; i++) {
			Tag tagView = (Tag) tagSticker.getChildAt(i);
			FrameLayout.LayoutParams parma = (FrameLayout.LayoutParams) tagView.getLayoutParams();
			parma.topMargin = (int) (parma.topMargin - TAG_STICKER_PANNEL_HEIGHT);
		}

		tagSticker.requestLayout();
		tagSticker.invalidate();
	}

	/**
	 * Returns the same field as getTagSticker.
	 */
	public static TagStickerView getTagStickerView(TagStickerFragment fragment) {
		return fragment.tagSticker;
	}
}
