/*
 * Runs the editor's strip of filter tiles. Each tap sends a filter choice to the hosting activity
 * through the FilterListener interface and then marks the chosen tile. onCreate casts the activity
 * to that listener and reads the start index. onCreateView finds every tile, routes most clicks to
 * onClick, shows saved shop cards, registers a broadcast receiver and creates the billing manager,
 * and onDestroy releases the receiver and the billing manager. onClick gates five base filters on
 * the is_pay flag in default preferences, opening a purchase dialog when unpaid; otherwise it
 * centres the tile, tells the host which filter and level to use, and on most paths runs
 * countRateClicks, whose rating prompt onResume later judges. The many select and show methods
 * each reset every check mark and tile background before highlighting one, so the strip shows a
 * single selection.
 */
package app.editor.filter;

import android.app.Dialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import camera.editor.artist.cam.edit.EditImageActivity;

import com.art.pencil.lib.FilterType;
import com.camera.function.main.ui.CameraApplication;
import com.pencil.art.filters.EgFilterType;
import com.umeng.analytics.MobclickAgent;

import app.editor.billing.BillingManager;
import app.filter.FilterListener;
import app.render.RateDialogCounter;
import base.util.ScreenUtils;
import lib.billing.PurchaseItem;
import app.util.DensityUtil;
import lib.pencil.filter.core.HostSingleton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing View.OnClickListener lets one onClick serve almost every tile. Implementing
 * BillingManager.BillingListener means purchase history arrives at onPurchaseHistory once
 * onCreateView has created the BillingManager with this fragment as its listener.
 */
public class FilterFragment extends Fragment implements View.OnClickListener, BillingManager.BillingListener {
    /**
     * The hosting activity, cast in onCreate. Every filter, level, intensity, mode, loading state
     * and reset goes to it. The activity must therefore implement FilterListener, or the cast in
     * onCreate throws ClassCastException.
     */
    public FilterListener host;
    /**
     * Maps the view IDs of the six base filter tiles to their FilterType. onCreateView uses only
     * the keys, to make this fragment their click listener. onClick switches on the same IDs
     * directly instead of looking the type up here.
     */
    public Map<Integer, FilterType> filterMap;
    /**
     * The scroll container that scrollToItem moves, so that a tapped tile ends up centred on the
     * screen.
     */
    public HorizontalScrollView mHorizontalScrollView;
    /**
     * Starting index, taken from the fragment arguments under key "int", or left at 0 when there
     * are no arguments. applySavedShopFilter acts only while it is 0. setStartIndex can change it
     * from code that holds a reference to the fragment.
     */
    public int startIndex;
    /**
     * Last shop filter index, read from the preference_filter_shop file. Values 0 to 6 pick a
     * branch in applySavedShopFilter. The default 7 matches none, so nothing is applied.
     */
    public int shopFilterIndex;
    /**
     * Default shared preferences, assigned in onCreateView. onClick reads is_pay from it, so
     * clicks depend on the view having been created first, which is always the case for clicks
     * that come from its own tiles.
     */
    public SharedPreferences prefs;
    /**
     * Cached is_pay flag. onClick re-reads it on every tap, so a purchase that onPurchaseHistory
     * writes to preferences takes effect at the next tap, even though that method never touches
     * this field.
     */
    public boolean isPaid;
    // screen height divided by screen width, as an integer
    public int screenRatio;
    /**
     * Five badges. onCreateView hides them when is_pay is already set, and onPurchaseHistory hides
     * them when the prime product appears in the history. Nothing in this class makes them visible
     * again.
     */
    public AppCompatImageView primeIconA;
    public AppCompatImageView primeIconB;
    public AppCompatImageView primeIconC;
    public AppCompatImageView primeIconD;
    public AppCompatImageView primeIconE;
    /**
     * Created in onCreateView with this fragment as its listener, then disposed and set to null in
     * onDestroy. The buy button in showPrimeDialog uses it to start the prime purchase.
     */
    public BillingManager billingManager;

    /**
     * Effect tiles. A tap on each runs one case in onClick's second switch, which scrolls to the
     * tile, triggers the effect on the host, shows the tile's own check mark and reports a level.
     */
    public ImageView iv_edge;
    public ImageView iv_NeonFilter;
    public ImageView iv_bigbrother;
    public ImageView iv_threshold;
    public ImageView iv_noise;
    public ImageView iv_blockprint;
    public ImageView iv_bricks;
    public ImageView iv_oilPaintEffect;
    public ImageView iv_smashColor;
    public ImageView iv_autoAdjust;
    public ImageView iv_colorquantize;
    public ImageView iv_ycb;
    public ImageView iv_PosterizeFilter;
    public ImageView iv_Invert;
    public ImageView iv_tintFilter;
    /**
     * Unlike every other tile, this one gets a GartaVikClick listener in onCreateView rather than
     * this fragment, so its taps never reach onClick.
     */
    public ImageView iv_extraButton;
    public ImageView iv_kjSketch;

    /**
     * Check marks over the effect, sketch and kj sketch tiles. All of them start GONE in
     * onCreateView, and each selection path in this class sets at most one of them VISIBLE.
     */
    public ImageView iv_checkExtra;
    public ImageView iv_checkEdge;
    public ImageView iv_checkNeon;
    public ImageView iv_checkBigBrother;
    public ImageView iv_checkThreshold;
    public ImageView iv_checkNoise;
    public ImageView iv_checkBlockPrint;
    public ImageView iv_checkBrick;
    public ImageView iv_checkOilPaint;
    public ImageView iv_checkSmashColor;
    public ImageView iv_checkAutoAdjust;
    public ImageView iv_checkColorQuantize;
    public ImageView iv_checkYcb;
    public ImageView iv_checkPosterize;
    public ImageView iv_checkInvert;
    public ImageView iv_checkTint;
    public ImageView iv_checkSketch;
    public ImageView iv_checkColoredSketch;
    public ImageView iv_checkSoftSketch;
    public ImageView iv_checkSoftColorSketch;
    public ImageView iv_checkKjSketch;

    /**
     * The six base filter tiles, the same views whose IDs are the keys of filterMap. They show
     * selection by swapping their plain color background for the drawable resource that also backs
     * the check marks.
     */
    public ImageView iv_colorCartoon;
    public ImageView iv_grayCartoon;
    public ImageView iv_colorSketch;
    public ImageView iv_pencilSketch;
    public ImageView iv_pixelArt;
    public ImageView iv_oilPaint;

    /**
     * Shop filter tiles. A tap applies an EgFilterType through the host, and the matching show
     * method highlights the tile with the same drawable the base tiles use.
     */
    public ImageView iv_shopColorCartoon;
    public ImageView iv_shopGrayCartoon;
    public ImageView iv_shopPencilSketch;
    public ImageView iv_shopPencilSketch2;
    public ImageView iv_shopWaterColor;
    public ImageView iv_shopOilPaint;

    /**
     * The four sketch tiles, handled in onClick's second switch. Sketch and colored sketch call
     * host.setIntensity with 1 and 2. Soft sketch and soft color sketch post delayed runnables
     * instead.
     */
    public ImageView iv_sketch;
    public ImageView iv_coloredSketch;
    public ImageView iv_softSketch;
    public ImageView iv_softColorSketch;

    public ImageView iv_colorCartoonThumb;
    public ImageView iv_grayCartoonThumb;
    public ImageView iv_colorSketchThumb;
    public ImageView iv_pencilSketchThumb;
    public ImageView iv_pixelArtThumb;
    public ImageView iv_oilPaintThumb;

    /**
     * Row of tiles inside mHorizontalScrollView. scrollToItem looks up its children by index, so
     * every hard-coded index in onClick must match the tile's position in the layout.
     */
    public LinearLayout ll;
    /**
     * Set when the rate-now button opens the store page. onResume then uses the stored
     * is_ten_second time to decide whether to count the app as rated. Nothing in this class sets
     * it back to false.
     */
    public boolean rateRequested;
    /**
     * Lets the first-tap rating prompt in countRateClicks appear at most once per fragment
     * instance. Both prompt paths clear it, and a new fragment instance starts with it true again.
     */
    public boolean firstRateAllowed = true;

    /**
     * Cards made visible in onCreateView when the matching indexN preferences file holds N. The
     * static getters below hand them to code that holds a fragment reference.
     */
    public CardView cardIndex0;
    public CardView cardIndex1;
    public CardView cardIndex2;
    public CardView cardIndex3;
    public CardView cardIndex4;
    public CardView cardIndex5;
    public CardView cardIndex6;

    /**
     * Built with this fragment so it can act on it. It is registered in onCreateView for the num1
     * to num7, gartavik and purchase-failure actions, and unregistered in onDestroy.
     */
    public BroadcastReceiver filterReceiver = new FilterBroadcastReceiver(this);

    /**
     * Static forwarding helpers that let code holding a FilterFragment scroll the strip to a child
     * index or reapply the saved shop filter. Both carry the preconditions of the instance methods
     * they call.
     */
    public static void scrollFragmentToItem(FilterFragment f, int index) {
        f.scrollToItem(index);
    }

    public static void applyFragmentShopFilter(FilterFragment f) {
        f.applySavedShopFilter();
    }

    /**
     * Static getters for the seven cards, one for each stored index from 0 to 6, read through the
     * fragment passed in.
     */
    public static CardView getCardIndex0(FilterFragment f) {
        return f.cardIndex0;
    }

    public static CardView getCardIndex1(FilterFragment f) {
        return f.cardIndex1;
    }

    public static CardView getCardIndex2(FilterFragment f) {
        return f.cardIndex2;
    }

    public static CardView getCardIndex3(FilterFragment f) {
        return f.cardIndex3;
    }

    public static CardView getCardIndex4(FilterFragment f) {
        return f.cardIndex4;
    }

    public static CardView getCardIndex5(FilterFragment f) {
        return f.cardIndex5;
    }

    public static CardView getCardIndex6(FilterFragment f) {
        return f.cardIndex6;
    }

    // Applies the shop filter stored in preferences when the fragment was opened at index 0.
    public final void applySavedShopFilter() {
        // Reads a separate preferences file named preference_filter_shop. When the key is absent,
        // the default 7 leaves every branch below unmatched, so the host and the tiles keep their
        // state.
        shopFilterIndex = getActivity().getSharedPreferences("preference_filter_shop", Context.MODE_PRIVATE).getInt("preference_filter_shop", 7);
        // Example: with startIndex 0 and a stored value of 2, the host receives PENCIL_SKETCHEG,
        // the pencil sketch shop tile is highlighted and level 3 is reported. With any other
        // startIndex the stored value is read but ignored.
        if (startIndex == 0) {
            int index = shopFilterIndex;
            if (index == 0) {
                // Each branch follows the order of the matching shop tile case in onClick: filter
                // to the host, tile highlight, analytics event, then level. It skips the scroll
                // and the rate counting that a real tap performs, so restoring a filter never
                // counts towards the rating prompt.
                host.applyEgFilter(EgFilterType.COLOR_CARTOONEG);
                showShopColorCartoonTile();
                MobclickAgent.onEvent(getActivity(), "edit_filter_store_para ", "shop_colorCartoonFilter");
                host.setLevel(1);
            } else if (index == 1) {
                host.applyEgFilter(EgFilterType.GRAY_CARTOONEG);
                showShopGrayCartoonTile();
                MobclickAgent.onEvent(getActivity(), "edit_filter_store_para ", "shop_grayCartoonFilter");
                host.setLevel(2);
            } else if (index == 2) {
                host.applyEgFilter(EgFilterType.PENCIL_SKETCHEG);
                showShopPencilSketchTile();
                MobclickAgent.onEvent(getActivity(), "edit_filter_store_para ", "shop_pencilSketchFilter");
                host.setLevel(3);
            } else if (index == 3) {
                host.applyEgFilter(EgFilterType.PENCIL_SKETCH2EG);
                showShopPencilSketch2Tile();
                MobclickAgent.onEvent(getActivity(), "edit_filter_store_para ", "shop_pencilSketch2Filter");
                host.setLevel(4);
            } else if (index == 4) {
                host.applyEgFilter(EgFilterType.OIL_PAINTEG);
                showShopOilPaintTile();
                MobclickAgent.onEvent(getActivity(), "edit_filter_store_para ", "shop_oilPaintFilter");
                // Indices 4 and 5 map to levels 5 and 6, exactly as the shop oil paint and water
                // color taps report them. Each stored index therefore gives the host the same
                // level as tapping that tile.
                host.setLevel(5);
            } else if (index == 5) {
                host.applyEgFilter(EgFilterType.WATER_COLOREG);
                showShopWaterColorTile();
                MobclickAgent.onEvent(getActivity(), "edit_filter_store_para ", "shop_waterColorFilter");
                host.setLevel(6);
            } else if (index == 6) {
                // Index 6 reports level 7, one above the 1 to 6 range used by the Eg filter
                // branches.
                host.onFilterReset();
                showKjSketchTile();
                MobclickAgent.onEvent(getActivity(), "edit_filter_store_para ", "shop_kj_sketch_filter");
                host.setLevel(7);
            }
        }
    }

    /**
     * Builds and shows a full-screen purchase dialog for the prime product. onClick calls it when
     * an unpaid user taps one of the five locked base tiles. It reads screenRatio, so the view
     * must have been created first.
     */
    public final void showPrimeDialog() {
        MobclickAgent.onEvent(getActivity(), "iab_p", "popup");
        View popupView;
        // screenRatio is an int, so this branch runs when height divided by width truncates to 0
        // or 1. A 1080x1920 screen gives 1 and uses the first layout. A 1080x2340 screen gives 2
        // and uses the second, taller image.
        if (screenRatio <= 1.8) {
            popupView = View.inflate(getActivity(), 2131493021, null);
            ImageView iv_prime = (AppCompatImageView) popupView.findViewById(2131296898);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_prime.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth();
            double windowWith = params.width;
            // The image keeps a fixed aspect ratio at full screen width. Example: a
            // 1080-pixel-wide screen gives (int)(1080 * 1.0833) = 1169 pixels of height.
            params.height = (int) (windowWith * 1.0833);
            iv_prime.setLayoutParams(params);
        } else {
            popupView = View.inflate(getActivity(), 2131493022, null);
            AppCompatImageView iv_prime = (AppCompatImageView) popupView.findViewById(2131296898);
            // Only the taller layout sets its image in code, before sizing it.
            iv_prime.setImageResource(2131231412);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_prime.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth();
            double windowWith = params.width;
            // Example: 1080 * 1.2139 = 1311.01, which the cast truncates to 1311 pixels.
            params.height = (int) (windowWith * 1.2139);
            iv_prime.setLayoutParams(params);
        }
        TextView tv_headline = (TextView) popupView.findViewById(2131296653);
        TextView goToBuy = (TextView) popupView.findViewById(2131296652);
        ImageView im_close = (AppCompatImageView) popupView.findViewById(2131296650);
        tv_headline.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        goToBuy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        Dialog dialogPrime = new Dialog(getActivity());
        // requestWindowFeature must be called before setContentView, because Android rejects
        // window feature requests once content has been added to the window.
        dialogPrime.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPrime.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogPrime.setContentView(popupView);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialogPrime.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // getIdentifier returns 0 when the platform has no titleDivider ID, and the null check
        // skips recolouring when no such view is found.
        View v3 = dialogPrime.findViewById(getResources().getIdentifier("android:id/titleDivider", null, null));
        if (v3 != null) {
            v3.setBackgroundColor(Color.TRANSPARENT);
        }
        // Buy logs an analytics event, passes the prime product ID and the inapp type to
        // BillingManager, and closes the dialog without waiting for the result. Within this class
        // only onPurchaseHistory writes is_pay, so tiles unlock when that callback sees the
        // product.
        goToBuy.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "iab_p", "click_buy");
            billingManager.launchPurchase("art_cam_editor_prime", "inapp");
            dialogPrime.dismiss();
        });
        // Close only logs an event and dismisses. The locked tile stays unselected and the host
        // unchanged.
        im_close.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "star_dialogs_later_click");
            dialogPrime.dismiss();
        });
        // A failure to show is printed rather than thrown, and the method goes on to set the
        // window attributes either way.
        try {
            dialogPrime.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Size and cancel behaviour are applied after show. Filling the screen and turning off
        // back-press and outside-touch cancelling means only the buy and close buttons end the
        // dialog.
        WindowManager.LayoutParams layoutParams = dialogPrime.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogPrime.setCancelable(false);
        dialogPrime.setCanceledOnTouchOutside(false);
        dialogPrime.getWindow().setAttributes(layoutParams);
    }

    // Counts filter clicks; shows the rating dialog on the first click, or on the fifth click once ten minutes have passed.
    public final void countRateClicks() {
        // Default preferences hold the click counter, the last prompt time and the rated flag, all
        // shared with onResume and showRateDialog.
        SharedPreferences prefsCount = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = prefsCount.edit();
        // The counter goes up before any check, whether or not the app is already rated. apply
        // updates the in-memory preferences at once, so the read on the next line already sees the
        // new value.
        editor.putInt("rate_clickNum_5", prefsCount.getInt("rate_clickNum_5", 0) + 1).apply();
        int countRateClicks = prefsCount.getInt("rate_clickNum_5", 0);
        boolean isRated = prefsCount.getBoolean("is_rated", false);
        // ten_minutes holds the time of the last prompt. When it is absent, the default -1 makes
        // the elapsed time enormous, so is_ten_min comes out true.
        long tenMinutes = prefsCount.getLong("ten_minutes", -1);
        // Example: a prompt stored 240000 ms ago is under the 600000 ms limit, so is_ten_min
        // becomes false. After 660000 ms it becomes true.
        if ((System.currentTimeMillis() - tenMinutes) < (10 * 60 * 1000)) {
            editor.putBoolean("is_ten_min", false).apply();
        } else {
            editor.putBoolean("is_ten_min", true).apply();
        }
        // Read back from preferences, where apply has already placed the value written just above.
        boolean isTenMin = prefsCount.getBoolean("is_ten_min", false);

        // Once is_rated is true no prompt appears again, though the counter keeps growing.
        if (!isRated) {
            // Trace within one fragment. Tap 1 sets the count to 1 and prompts. Taps 2 to 4 do
            // nothing. Tap 5 resets the count to 0 and prompts only if ten minutes have passed
            // since the last prompt. Tap 6 sets it to 1 again, but firstRateAllowed is false now,
            // so from then on only every fifth tap can prompt.
            if (countRateClicks == 1 && firstRateAllowed) {
                String voucherMessenger = "goToPaintActivity: 首次进来，" + isTenMin + ",,,," + tenMinutes + ",,,,"
                        + (System.currentTimeMillis() - tenMinutes) + ",,,," + 10 * 60 * 1000;
                showRateDialog(getActivity());
                // Storing the prompt time lets the five-tap path measure ten minutes from this
                // prompt.
                editor.putLong("ten_minutes", System.currentTimeMillis()).apply();
                firstRateAllowed = false;
            } else if (countRateClicks == 5) {
                if (isTenMin) {
                    String voucherMessenger = "goToPaintActivity: 五次且隔10分钟，，" + isTenMin + ",,,,"
                            + tenMinutes + ",,,," + (System.currentTimeMillis() - tenMinutes) + ",,,," + 10 * 60 * 1000;
                    showRateDialog(getActivity());
                    // Both five-tap paths reset the count to 0, which starts a fresh cycle of five
                    // whether or not a prompt was shown.
                    editor.putInt("rate_clickNum_5", 0).apply();
                    editor.putLong("ten_minutes", System.currentTimeMillis()).apply();
                    firstRateAllowed = false;
                } else {
                    String voucherMessenger = "goToPaintActivity: 五次十分钟以内，，" + isTenMin + ",,,,"
                            + tenMinutes + ",,,," + (System.currentTimeMillis() - tenMinutes) + ",,,," + 10 * 60 * 1000;
                    editor.putInt("rate_clickNum_5", 0).apply();
                }
            }
        }
    }

    /**
     * Handles taps on every tile that has this fragment as its listener. The IDs in the two
     * switches below do not overlap, so one tap matches at most one case across both.
     */
    @Override
    public void onClick(View v) {
        // Paid state is re-read on every tap instead of trusting the value from onCreateView, so a
        // purchase written to preferences since then unlocks the tiles at once.
        isPaid = prefs.getBoolean("is_pay", false);
        prefs.getBoolean("is_ten_percent_lucky_guy", false);
        // showLoading() and setBrush(true) run before any filter is applied. When unpaid, they are
        // skipped for the five locked tiles, the filterMap keys for COLOR_CARTOON, GRAY_CARTOON,
        // COLOR_SKETCH, PENCIL_SKETCH and PIXEL_ART, so opening the purchase dialog leaves the
        // host untouched.
        if (isPaid) {
            host.showLoading();
            host.setBrush(true);
        } else if (v.getId() != 2131296545 && v.getId() != 2131296839 && v.getId() != 2131296552
                && v.getId() != 2131297139 && v.getId() != 2131297173) {
            host.showLoading();
            host.setBrush(true);
        }

        // paid filters and the free oil paint filter
        switch (v.getId()) {
            // When paid, each locked case scrolls to the tile, applies its FilterType, highlights
            // the tile, logs analytics and reports a level. These paid paths do not call
            // countRateClicks. The break inside the if keeps showPrimeDialog for the unpaid path.
            case 2131296545:
                if (isPaid) {
                    scrollToItem(9);
                    host.applyFilter(FilterType.COLOR_CARTOON);
                    selectColorCartoonTile(v);
                    MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "COLOR_CARTOON");
                    // Base tile levels: color cartoon 1, gray cartoon 2, color sketch 3, pencil
                    // sketch 4, pixel art 5 and oil paint 6.
                    host.setLevel(1);
                    break;
                }
                showPrimeDialog();
                break;
            case 2131296552:
                if (isPaid) {
                    scrollToItem(11);
                    host.applyFilter(FilterType.COLOR_SKETCH);
                    selectColorSketchTile(v);
                    MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "COLOR_SKETCH");
                    host.setLevel(3);
                    break;
                }
                showPrimeDialog();
                break;
            case 2131296839:
                if (isPaid) {
                    scrollToItem(8);
                    host.applyFilter(FilterType.GRAY_CARTOON);
                    selectGrayCartoonTile(v);
                    MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "GRAY_CARTOON");
                    host.setLevel(2);
                    break;
                }
                showPrimeDialog();
                break;
            // Oil paint is not gated on isPaid. It always applies OIL_PAINT and highlights its
            // tile by repeating inline the resets the select methods perform.
            case 2131297079:
                scrollToItem(12);
                host.applyFilter(FilterType.OIL_PAINT);
                // hideAllFilterIcons clears the shop highlights and the kj check, and the lines
                // after it hide the other twenty check marks, so no earlier selection stays
                // marked.
                hideAllFilterIcons();
                iv_checkExtra.setVisibility(View.GONE);
                iv_checkEdge.setVisibility(View.GONE);
                iv_checkNeon.setVisibility(View.GONE);
                iv_checkBigBrother.setVisibility(View.GONE);
                iv_checkThreshold.setVisibility(View.GONE);
                iv_checkNoise.setVisibility(View.GONE);
                iv_checkBlockPrint.setVisibility(View.GONE);
                iv_checkBrick.setVisibility(View.GONE);
                iv_checkOilPaint.setVisibility(View.GONE);
                iv_checkSmashColor.setVisibility(View.GONE);
                iv_checkAutoAdjust.setVisibility(View.GONE);
                iv_checkColorQuantize.setVisibility(View.GONE);
                iv_checkYcb.setVisibility(View.GONE);
                iv_checkPosterize.setVisibility(View.GONE);
                iv_checkInvert.setVisibility(View.GONE);
                iv_checkTint.setVisibility(View.GONE);
                iv_checkSketch.setVisibility(View.GONE);
                iv_checkColoredSketch.setVisibility(View.GONE);
                iv_checkSoftSketch.setVisibility(View.GONE);
                iv_checkSoftColorSketch.setVisibility(View.GONE);
                iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
                // This tile gets the drawable background after the other five base tiles are reset
                // to the plain color, so it alone shows as selected.
                iv_oilPaint.setBackgroundResource(2131231391);
                MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "OIL_PAINT");
                host.setLevel(6);
                // Of the base tiles, only this free one counts towards the rating prompt.
                countRateClicks();
                break;
            case 2131297139:
                if (isPaid) {
                    scrollToItem(10);
                    host.applyFilter(FilterType.PENCIL_SKETCH);
                    selectPencilSketchTile(v);
                    MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "PENCIL_SKETCH");
                    host.setLevel(4);
                    break;
                }
                showPrimeDialog();
                break;
            case 2131297173:
                if (isPaid) {
                    scrollToItem(13);
                    host.applyFilter(FilterType.PIXEL_ART);
                    selectPixelArtTile(v);
                    MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "PIXEL_ART");
                    host.setLevel(5);
                    break;
                }
                showPrimeDialog();
                break;
            default:
                break;
        }

        // effects and shop filters
        switch (v.getId()) {
            // Scroll indices across both switches run from 1 to 32 with no repeats. Each must
            // match the tile's position among ll's children, or the strip centres the wrong tile.
            case 2131296383:
                scrollToItem(26);
                // The runnable is posted on a new Handler for the calling thread with a 100 ms
                // delay. It therefore runs after onClick has returned and after the check mark
                // updates below are made.
                new Handler().postDelayed(new TabSwitchRunnableFourteen(this), 100L);
                // Same reset sequence as the select methods: shop highlights and the kj check
                // first, then every other check mark, then the six base tiles.
                hideAllFilterIcons();
                iv_checkExtra.setVisibility(View.GONE);
                iv_checkEdge.setVisibility(View.GONE);
                iv_checkNeon.setVisibility(View.GONE);
                iv_checkBigBrother.setVisibility(View.GONE);
                iv_checkThreshold.setVisibility(View.GONE);
                iv_checkNoise.setVisibility(View.GONE);
                iv_checkBlockPrint.setVisibility(View.GONE);
                iv_checkBrick.setVisibility(View.GONE);
                iv_checkOilPaint.setVisibility(View.GONE);
                iv_checkSmashColor.setVisibility(View.GONE);
                // Only the auto-adjust check mark is set VISIBLE. Every other one is hidden, so a
                // single mark shows.
                iv_checkAutoAdjust.setVisibility(View.VISIBLE);
                iv_checkColorQuantize.setVisibility(View.GONE);
                iv_checkYcb.setVisibility(View.GONE);
                iv_checkPosterize.setVisibility(View.GONE);
                iv_checkInvert.setVisibility(View.GONE);
                iv_checkTint.setVisibility(View.GONE);
                iv_checkSketch.setVisibility(View.GONE);
                iv_checkColoredSketch.setVisibility(View.GONE);
                iv_checkSoftSketch.setVisibility(View.GONE);
                iv_checkSoftColorSketch.setVisibility(View.GONE);
                iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
                iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
                MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "autoadjust_filter");
                // Effect levels run from 7 for plain sketch to 25 for tint. Base and shop filters
                // share 1 to 6, and kj sketch also reports 7.
                host.setLevel(20);
                // Every case in this switch ends with countRateClicks, so each of these taps
                // counts towards the rating prompt.
                countRateClicks();
                break;
            case 2131296430:
                scrollToItem(20);
                new Handler().postDelayed(new BigBrotherEffectRunnable(this), 100L);
                hideAllFilterIcons();
                iv_checkExtra.setVisibility(View.GONE);
                iv_checkEdge.setVisibility(View.GONE);
                iv_checkNeon.setVisibility(View.GONE);
                iv_checkBigBrother.setVisibility(View.VISIBLE);
                iv_checkThreshold.setVisibility(View.GONE);
                iv_checkNoise.setVisibility(View.GONE);
                iv_checkBlockPrint.setVisibility(View.GONE);
                iv_checkBrick.setVisibility(View.GONE);
                iv_checkOilPaint.setVisibility(View.GONE);
                iv_checkSmashColor.setVisibility(View.GONE);
                iv_checkAutoAdjust.setVisibility(View.GONE);
                iv_checkColorQuantize.setVisibility(View.GONE);
                iv_checkYcb.setVisibility(View.GONE);
                iv_checkPosterize.setVisibility(View.GONE);
                iv_checkInvert.setVisibility(View.GONE);
                iv_checkTint.setVisibility(View.GONE);
                iv_checkSketch.setVisibility(View.GONE);
                iv_checkColoredSketch.setVisibility(View.GONE);
                iv_checkSoftSketch.setVisibility(View.GONE);
                iv_checkSoftColorSketch.setVisibility(View.GONE);
                iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
                iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
                MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "ic_effect_bigbrother_filter");
                // Big brother reports level 14, block print 16 and brick 15. The number follows
                // the case, not the order of cases in the switch.
                host.setLevel(14);
                countRateClicks();
                break;
            case 2131296442:
                scrollToItem(22);
                new Handler().postDelayed(new BlockPrintEffectRunnable(this), 100L);
                hideAllFilterIcons();
                iv_checkExtra.setVisibility(View.GONE);
                iv_checkEdge.setVisibility(View.GONE);
                iv_checkNeon.setVisibility(View.GONE);
                iv_checkBigBrother.setVisibility(View.GONE);
                iv_checkThreshold.setVisibility(View.GONE);
                iv_checkNoise.setVisibility(View.GONE);
                iv_checkBlockPrint.setVisibility(View.VISIBLE);
                iv_checkBrick.setVisibility(View.GONE);
                iv_checkOilPaint.setVisibility(View.GONE);
                iv_checkSmashColor.setVisibility(View.GONE);
                iv_checkAutoAdjust.setVisibility(View.GONE);
                iv_checkColorQuantize.setVisibility(View.GONE);
                iv_checkYcb.setVisibility(View.GONE);
                iv_checkPosterize.setVisibility(View.GONE);
                iv_checkInvert.setVisibility(View.GONE);
                iv_checkTint.setVisibility(View.GONE);
                iv_checkSketch.setVisibility(View.GONE);
                iv_checkColoredSketch.setVisibility(View.GONE);
                iv_checkSoftSketch.setVisibility(View.GONE);
                iv_checkSoftColorSketch.setVisibility(View.GONE);
                iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
                iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
                MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "ic_effect_blockprint_filter");
                host.setLevel(16);
                countRateClicks();
                break;
            case 2131296463:
                scrollToItem(23);
                new Handler().postDelayed(new BrickEffectRunnable(this), 100L);
                hideAllFilterIcons();
                iv_checkExtra.setVisibility(View.GONE);
                iv_checkEdge.setVisibility(View.GONE);
                iv_checkNeon.setVisibility(View.GONE);
                iv_checkBigBrother.setVisibility(View.GONE);
                iv_checkThreshold.setVisibility(View.GONE);
                iv_checkNoise.setVisibility(View.GONE);
                iv_checkBlockPrint.setVisibility(View.GONE);
                iv_checkBrick.setVisibility(View.VISIBLE);
                iv_checkOilPaint.setVisibility(View.GONE);
                iv_checkSmashColor.setVisibility(View.GONE);
                iv_checkAutoAdjust.setVisibility(View.GONE);
                iv_checkColorQuantize.setVisibility(View.GONE);
                iv_checkYcb.setVisibility(View.GONE);
                iv_checkPosterize.setVisibility(View.GONE);
                iv_checkInvert.setVisibility(View.GONE);
                iv_checkTint.setVisibility(View.GONE);
                iv_checkSketch.setVisibility(View.GONE);
                iv_checkColoredSketch.setVisibility(View.GONE);
                iv_checkSoftSketch.setVisibility(View.GONE);
                iv_checkSoftColorSketch.setVisibility(View.GONE);
                iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
                iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
                MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "ic_effect_brick_filter");
                host.setLevel(15);
                countRateClicks();
                break;
            // Shop tiles apply an EgFilterType at once instead of posting a runnable. Their show
            // method clears every check mark, kj sketch included, and highlights only the shop
            // tile.
            case 2131296546:
                scrollToItem(1);
                host.applyEgFilter(EgFilterType.COLOR_CARTOONEG);
                showShopColorCartoonTile();
                MobclickAgent.onEvent(getActivity(), "edit_filter_store_para ", "shop_colorCartoonFilter");
                // Level 1 is the same number the base color cartoon tile reports, so the level
                // alone does not tell the host which group the tap came from.
                host.setLevel(1);
                countRateClicks();
                break;
            case 2131296561:
                scrollToItem(29);
                new Handler().postDelayed(new TabSwitchRunnableNine(this), 100L);
                hideAllFilterIcons();
                iv_checkExtra.setVisibility(View.GONE);
                iv_checkEdge.setVisibility(View.GONE);
                iv_checkNeon.setVisibility(View.GONE);
                iv_checkBigBrother.setVisibility(View.GONE);
                iv_checkThreshold.setVisibility(View.GONE);
                iv_checkNoise.setVisibility(View.GONE);
                iv_checkBlockPrint.setVisibility(View.GONE);
                iv_checkBrick.setVisibility(View.GONE);
                iv_checkOilPaint.setVisibility(View.GONE);
                iv_checkSmashColor.setVisibility(View.GONE);
                iv_checkAutoAdjust.setVisibility(View.GONE);
                iv_checkColorQuantize.setVisibility(View.VISIBLE);
                iv_checkYcb.setVisibility(View.GONE);
                iv_checkPosterize.setVisibility(View.GONE);
                iv_checkInvert.setVisibility(View.GONE);
                iv_checkTint.setVisibility(View.GONE);
                iv_checkSketch.setVisibility(View.GONE);
                iv_checkColoredSketch.setVisibility(View.GONE);
                iv_checkSoftSketch.setVisibility(View.GONE);
                iv_checkSoftColorSketch.setVisibility(View.GONE);
                iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
                iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
                MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "ic_effect_colorquantize_filter");
                // Color quantize reports level 21 and scrolls to child 29.
                host.setLevel(21);
                countRateClicks();
                break;
            case 2131296674:
                scrollToItem(19);
                new Handler().postDelayed(new EdgeEffectRunnable(this), 100L);
                hideAllFilterIcons();
                iv_checkExtra.setVisibility(View.GONE);
                iv_checkEdge.setVisibility(View.VISIBLE);
                iv_checkNeon.setVisibility(View.GONE);
                iv_checkBigBrother.setVisibility(View.GONE);
                iv_checkThreshold.setVisibility(View.GONE);
                iv_checkNoise.setVisibility(View.GONE);
                iv_checkBlockPrint.setVisibility(View.GONE);
                iv_checkBrick.setVisibility(View.GONE);
                iv_checkOilPaint.setVisibility(View.GONE);
                iv_checkSmashColor.setVisibility(View.GONE);
                iv_checkAutoAdjust.setVisibility(View.GONE);
                iv_checkColorQuantize.setVisibility(View.GONE);
                iv_checkYcb.setVisibility(View.GONE);
                iv_checkPosterize.setVisibility(View.GONE);
                iv_checkInvert.setVisibility(View.GONE);
                iv_checkTint.setVisibility(View.GONE);
                iv_checkSketch.setVisibility(View.GONE);
                iv_checkColoredSketch.setVisibility(View.GONE);
                iv_checkSoftSketch.setVisibility(View.GONE);
                iv_checkSoftColorSketch.setVisibility(View.GONE);
                iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
                iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
                MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "ic_effect_edge_filter");
                // Edge reports level 11 and scrolls to child 19, next to neon at 18.
                host.setLevel(11);
                countRateClicks();
                break;
            case 2131296840:
                scrollToItem(2);
                host.applyEgFilter(EgFilterType.GRAY_CARTOONEG);
                showShopGrayCartoonTile();
                MobclickAgent.onEvent(getActivity(), "edit_filter_store_para ", "shop_grayCartoonFilter");
                host.setLevel(2);
                countRateClicks();
                break;
            // Soft sketch sets no filter or intensity on the host in this case. Whatever it
            // changes is left to the delayed runnable.
            case 2131296841:
                scrollToItem(17);
                new Handler().postDelayed(new TabSwitchRunnableSixteen(this), 100L);
                hideAllFilterIcons();
                iv_checkExtra.setVisibility(View.GONE);
                iv_checkEdge.setVisibility(View.GONE);
                iv_checkNeon.setVisibility(View.GONE);
                iv_checkBigBrother.setVisibility(View.GONE);
                iv_checkThreshold.setVisibility(View.GONE);
                iv_checkNoise.setVisibility(View.GONE);
                iv_checkBlockPrint.setVisibility(View.GONE);
                iv_checkBrick.setVisibility(View.GONE);
                iv_checkOilPaint.setVisibility(View.GONE);
                iv_checkSmashColor.setVisibility(View.GONE);
                iv_checkAutoAdjust.setVisibility(View.GONE);
                iv_checkColorQuantize.setVisibility(View.GONE);
                iv_checkYcb.setVisibility(View.GONE);
                iv_checkPosterize.setVisibility(View.GONE);
                iv_checkInvert.setVisibility(View.GONE);
                iv_checkTint.setVisibility(View.GONE);
                iv_checkSketch.setVisibility(View.GONE);
                iv_checkColoredSketch.setVisibility(View.GONE);
                iv_checkSoftSketch.setVisibility(View.VISIBLE);
                iv_checkSoftColorSketch.setVisibility(View.GONE);
                iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
                iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
                MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "ORIGINAL_TO_SOFT_SKETCH");
                host.setLevel(9);
                countRateClicks();
                break;
            case 2131296923:
                scrollToItem(30);
                new Handler().postDelayed(new TabSwitchRunnableEleven(this), 100L);
                hideAllFilterIcons();
                iv_checkExtra.setVisibility(View.GONE);
                iv_checkEdge.setVisibility(View.GONE);
                iv_checkNeon.setVisibility(View.GONE);
                iv_checkBigBrother.setVisibility(View.GONE);
                iv_checkThreshold.setVisibility(View.GONE);
                iv_checkNoise.setVisibility(View.GONE);
                iv_checkBlockPrint.setVisibility(View.GONE);
                iv_checkBrick.setVisibility(View.GONE);
                iv_checkOilPaint.setVisibility(View.GONE);
                iv_checkSmashColor.setVisibility(View.GONE);
                iv_checkAutoAdjust.setVisibility(View.GONE);
                iv_checkColorQuantize.setVisibility(View.GONE);
                iv_checkYcb.setVisibility(View.GONE);
                iv_checkPosterize.setVisibility(View.GONE);
                iv_checkInvert.setVisibility(View.VISIBLE);
                iv_checkTint.setVisibility(View.GONE);
                iv_checkSketch.setVisibility(View.GONE);
                iv_checkColoredSketch.setVisibility(View.GONE);
                iv_checkSoftSketch.setVisibility(View.GONE);
                iv_checkSoftColorSketch.setVisibility(View.GONE);
                iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
                iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
                MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "ic_effect_invert_filter");
                // Invert reports level 24 and scrolls to child 30.
                host.setLevel(24);
                countRateClicks();
                break;
            // kj sketch calls host.onFilterReset() instead of applying an Eg filter, as saved shop index 6
            // does in applySavedShopFilter.
            case 2131296953:
                scrollToItem(7);
                host.onFilterReset();
                // showKjSketchTile marks the kj check rather than a tile background, unlike the
                // other shop tiles.
                showKjSketchTile();
                MobclickAgent.onEvent(getActivity(), "edit_filter_store_para ", "shop_kj_sketch_filter");
                host.setLevel(7);
                countRateClicks();
                break;
            case 2131297055:
                scrollToItem(18);
                new Handler().postDelayed(new NeonEffectRunnable(this), 100L);
                hideAllFilterIcons();
                iv_checkExtra.setVisibility(View.GONE);
                iv_checkEdge.setVisibility(View.GONE);
                iv_checkNeon.setVisibility(View.VISIBLE);
                iv_checkBigBrother.setVisibility(View.GONE);
                iv_checkThreshold.setVisibility(View.GONE);
                iv_checkNoise.setVisibility(View.GONE);
                iv_checkBlockPrint.setVisibility(View.GONE);
                iv_checkBrick.setVisibility(View.GONE);
                iv_checkOilPaint.setVisibility(View.GONE);
                iv_checkSmashColor.setVisibility(View.GONE);
                iv_checkAutoAdjust.setVisibility(View.GONE);
                iv_checkColorQuantize.setVisibility(View.GONE);
                iv_checkYcb.setVisibility(View.GONE);
                iv_checkPosterize.setVisibility(View.GONE);
                iv_checkInvert.setVisibility(View.GONE);
                iv_checkTint.setVisibility(View.GONE);
                iv_checkSketch.setVisibility(View.GONE);
                iv_checkColoredSketch.setVisibility(View.GONE);
                iv_checkSoftSketch.setVisibility(View.GONE);
                iv_checkSoftColorSketch.setVisibility(View.GONE);
                iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
                iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
                MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "ic_effect_neon_filter");
                // Neon reports level 12, one above edge.
                host.setLevel(12);
                countRateClicks();
                break;
            case 2131297061:
                scrollToItem(25);
                new Handler().postDelayed(new TabSwitchRunnableSix(this), 100L);
                hideAllFilterIcons();
                iv_checkExtra.setVisibility(View.GONE);
                iv_checkEdge.setVisibility(View.GONE);
                iv_checkNeon.setVisibility(View.GONE);
                iv_checkBigBrother.setVisibility(View.GONE);
                iv_checkThreshold.setVisibility(View.GONE);
                iv_checkNoise.setVisibility(View.VISIBLE);
                iv_checkBlockPrint.setVisibility(View.GONE);
                iv_checkBrick.setVisibility(View.GONE);
                iv_checkOilPaint.setVisibility(View.GONE);
                iv_checkSmashColor.setVisibility(View.GONE);
                iv_checkAutoAdjust.setVisibility(View.GONE);
                iv_checkColorQuantize.setVisibility(View.GONE);
                iv_checkYcb.setVisibility(View.GONE);
                iv_checkPosterize.setVisibility(View.GONE);
                iv_checkInvert.setVisibility(View.GONE);
                iv_checkTint.setVisibility(View.GONE);
                iv_checkSketch.setVisibility(View.GONE);
                iv_checkColoredSketch.setVisibility(View.GONE);
                iv_checkSoftSketch.setVisibility(View.GONE);
                iv_checkSoftColorSketch.setVisibility(View.GONE);
                iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
                iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
                MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "noise_filter");
                // Noise reports level 17 and scrolls to child 25.
                host.setLevel(17);
                countRateClicks();
                break;
            // Shop oil paint reports level 5 while base oil paint reports 6, so the host receives
            // different numbers for the two oil paint tiles.
            case 2131297080:
                scrollToItem(5);
                host.applyEgFilter(EgFilterType.OIL_PAINTEG);
                showShopOilPaintTile();
                MobclickAgent.onEvent(getActivity(), "edit_filter_store_para ", "shop_oilPaintFilter");
                host.setLevel(5);
                countRateClicks();
                break;
            case 2131297081:
                scrollToItem(24);
                // Unlike the other effects, this one sets host mode 0 synchronously instead of
                // posting a runnable.
                host.setMode(0);
                hideAllFilterIcons();
                iv_checkExtra.setVisibility(View.GONE);
                iv_checkEdge.setVisibility(View.GONE);
                iv_checkNeon.setVisibility(View.GONE);
                iv_checkBigBrother.setVisibility(View.GONE);
                iv_checkThreshold.setVisibility(View.GONE);
                iv_checkNoise.setVisibility(View.GONE);
                iv_checkBlockPrint.setVisibility(View.GONE);
                iv_checkBrick.setVisibility(View.GONE);
                iv_checkOilPaint.setVisibility(View.VISIBLE);
                iv_checkSmashColor.setVisibility(View.GONE);
                iv_checkAutoAdjust.setVisibility(View.GONE);
                iv_checkColorQuantize.setVisibility(View.GONE);
                iv_checkYcb.setVisibility(View.GONE);
                iv_checkPosterize.setVisibility(View.GONE);
                iv_checkInvert.setVisibility(View.GONE);
                iv_checkTint.setVisibility(View.GONE);
                iv_checkSketch.setVisibility(View.GONE);
                iv_checkColoredSketch.setVisibility(View.GONE);
                iv_checkSoftSketch.setVisibility(View.GONE);
                iv_checkSoftColorSketch.setVisibility(View.GONE);
                iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
                iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
                MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "ic_effect_oilpaint_filter");
                host.setLevel(18);
                countRateClicks();
                break;
            case 2131297096:
                scrollToItem(14);
                // Colored sketch and plain sketch both go through host.setIntensity, with 2 here
                // and 1 for the plain sketch tile. They report levels 8 and 7.
                host.setIntensity(2);
                hideAllFilterIcons();
                iv_checkExtra.setVisibility(View.GONE);
                iv_checkEdge.setVisibility(View.GONE);
                iv_checkNeon.setVisibility(View.GONE);
                iv_checkBigBrother.setVisibility(View.GONE);
                iv_checkThreshold.setVisibility(View.GONE);
                iv_checkNoise.setVisibility(View.GONE);
                iv_checkBlockPrint.setVisibility(View.GONE);
                iv_checkBrick.setVisibility(View.GONE);
                iv_checkOilPaint.setVisibility(View.GONE);
                iv_checkSmashColor.setVisibility(View.GONE);
                iv_checkAutoAdjust.setVisibility(View.GONE);
                iv_checkColorQuantize.setVisibility(View.GONE);
                iv_checkYcb.setVisibility(View.GONE);
                iv_checkPosterize.setVisibility(View.GONE);
                iv_checkInvert.setVisibility(View.GONE);
                iv_checkTint.setVisibility(View.GONE);
                iv_checkSketch.setVisibility(View.GONE);
                iv_checkColoredSketch.setVisibility(View.VISIBLE);
                iv_checkSoftSketch.setVisibility(View.GONE);
                iv_checkSoftColorSketch.setVisibility(View.GONE);
                iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
                iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
                iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
                iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
                MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "ORIGINAL_TO_COLORED_SKETCH");
                host.setLevel(8);
                countRateClicks();
                break;
            case 2131297101:
                scrollToItem(15);
                host.setIntensity(1);
                // Uses selectSketchTile, which performs the same resets the cases above inline.
                selectSketchTile(v);
                MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "ORIGINAL_TO_SKETCH");
                host.setLevel(7);
                countRateClicks();
                break;
            case 2131297131:
                scrollToItem(4);
                host.applyEgFilter(EgFilterType.PENCIL_SKETCH2EG);
                showShopPencilSketch2Tile();
                MobclickAgent.onEvent(getActivity(), "edit_filter_store_para ", "shop_pencilSketch2Filter");
                // Shop pencil sketch 2 sits at child 4 and reports level 4, right after shop
                // pencil sketch at child 3 and level 3.
                host.setLevel(4);
                countRateClicks();
                break;
            case 2131297140:
                scrollToItem(3);
                host.applyEgFilter(EgFilterType.PENCIL_SKETCHEG);
                showShopPencilSketchTile();
                MobclickAgent.onEvent(getActivity(), "edit_filter_store_para ", "shop_pencilSketchFilter");
                host.setLevel(3);
                countRateClicks();
                break;
            case 2131297174:
                scrollToItem(31);
                new Handler().postDelayed(new TabSwitchRunnableTen(this), 100L);
                // From here on, effect cases call a select method instead of inlining the resets.
                // The result on screen is the same.
                selectPosterizeTile(v);
                MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "ic_effect_posterize_filter");
                host.setLevel(23);
                countRateClicks();
                break;
            case 2131297332:
                scrollToItem(16);
                new Handler().postDelayed(new TabSwitchRunnableFifteen(this), 100L);
                selectSoftColorSketchTile(v);
                MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "ORIGINAL_TO_SOFT_COLOR_SKETCH");
                // Soft color sketch reports level 10, above soft sketch at 9.
                host.setLevel(10);
                countRateClicks();
                break;
            case 2131297346:
                scrollToItem(27);
                new Handler().postDelayed(new TabSwitchRunnableEight(this), 100L);
                selectSmashColorTile(v);
                MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "ic_effect_smashcolor_filter");
                host.setLevel(19);
                countRateClicks();
                break;
            case 2131297459:
                scrollToItem(21);
                new Handler().postDelayed(new ThresholdEffectRunnable(this), 100L);
                selectThresholdTile(v);
                MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "ic_effect_threshold_filter");
                // Threshold reports level 13 and scrolls to child 21.
                host.setLevel(13);
                countRateClicks();
                break;
            case 2131297473:
                scrollToItem(32);
                new Handler().postDelayed(new TabSwitchRunnableTwelve(this), 100L);
                selectTintTile(v);
                MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "ic_effect_tint_filter");
                // Tint is the highest child index, 32, and the highest level, 25.
                host.setLevel(25);
                countRateClicks();
                break;
            case 2131297577:
                scrollToItem(6);
                host.applyEgFilter(EgFilterType.WATER_COLOREG);
                showShopWaterColorTile();
                MobclickAgent.onEvent(getActivity(), "edit_filter_store_para ", "shop_waterColorFilter");
                // Shop water color reports level 6, the same as the base oil paint tile.
                host.setLevel(6);
                countRateClicks();
                break;
            case 2131297586:
                scrollToItem(28);
                // Here the select call comes before the post, but the order has no effect, because
                // the runnable cannot run until onClick returns.
                selectYcbTile(v);
                new Handler().postDelayed(new TabSwitchRunnableThirteen(this), 100L);
                MobclickAgent.onEvent(getActivity(), "edit_click_filter_para", "ic_effect_ycb_crlinear_filter2");
                host.setLevel(22);
                countRateClicks();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast happens here, so the fragment must be attached to an activity that implements
        // FilterListener by the time onCreate runs.
        host = (FilterListener) getActivity();
        // Creates the shared HostSingleton instance if no other code has yet.
        if (HostSingleton.instance == null) {
            HostSingleton.instance = new HostSingleton();
        }
        HostSingleton singleton = HostSingleton.instance;
        // Without arguments, startIndex keeps its default of 0, which lets applySavedShopFilter
        // act.
        if (getArguments() != null) {
            startIndex = getArguments().getInt("int");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131493019, container, false);
        // filterMap is rebuilt each time the view is created. Its keys give the six base tiles
        // this fragment as click listener.
        filterMap = new HashMap<>();
        filterMap.put(2131296545, FilterType.COLOR_CARTOON);
        filterMap.put(2131296839, FilterType.GRAY_CARTOON);
        filterMap.put(2131296552, FilterType.COLOR_SKETCH);
        filterMap.put(2131297139, FilterType.PENCIL_SKETCH);
        filterMap.put(2131297173, FilterType.PIXEL_ART);
        filterMap.put(2131297079, FilterType.OIL_PAINT);
        for (Integer key : filterMap.keySet()) {
            // findViewById must find every key in this layout, or setOnClickListener is called on
            // null.
            rootView.findViewById(key).setOnClickListener(this);
        }
        getActivity().getSharedPreferences("index", Context.MODE_PRIVATE).getInt("index", 0);
        mHorizontalScrollView = (HorizontalScrollView) rootView.findViewById(2131297287);
        ll = (LinearLayout) rootView.findViewById(2131296867);
        iv_kjSketch = (ImageView) rootView.findViewById(2131296953);
        iv_edge = (ImageView) rootView.findViewById(2131296674);
        iv_NeonFilter = (ImageView) rootView.findViewById(2131297055);
        iv_bigbrother = (ImageView) rootView.findViewById(2131296430);
        iv_threshold = (ImageView) rootView.findViewById(2131297459);
        iv_noise = (ImageView) rootView.findViewById(2131297061);
        iv_blockprint = (ImageView) rootView.findViewById(2131296442);
        iv_bricks = (ImageView) rootView.findViewById(2131296463);
        iv_oilPaintEffect = (ImageView) rootView.findViewById(2131297081);
        iv_smashColor = (ImageView) rootView.findViewById(2131297346);
        iv_autoAdjust = (ImageView) rootView.findViewById(2131296383);
        iv_colorquantize = (ImageView) rootView.findViewById(2131296561);
        iv_ycb = (ImageView) rootView.findViewById(2131297586);
        iv_PosterizeFilter = (ImageView) rootView.findViewById(2131297174);
        iv_Invert = (ImageView) rootView.findViewById(2131296923);
        iv_tintFilter = (ImageView) rootView.findViewById(2131297473);
        iv_extraButton = (ImageView) rootView.findViewById(2131297092);
        // This tile is wired to its own listener class instead of onClick.
        iv_extraButton.setOnClickListener(new GartaVikClick(this));
        iv_kjSketch.setOnClickListener(this);
        iv_edge.setOnClickListener(this);
        iv_NeonFilter.setOnClickListener(this);
        iv_bigbrother.setOnClickListener(this);
        iv_threshold.setOnClickListener(this);
        iv_noise.setOnClickListener(this);
        iv_blockprint.setOnClickListener(this);
        iv_bricks.setOnClickListener(this);
        iv_oilPaintEffect.setOnClickListener(this);
        iv_smashColor.setOnClickListener(this);
        iv_autoAdjust.setOnClickListener(this);
        iv_colorquantize.setOnClickListener(this);
        iv_ycb.setOnClickListener(this);
        iv_PosterizeFilter.setOnClickListener(this);
        iv_Invert.setOnClickListener(this);
        iv_tintFilter.setOnClickListener(this);

        iv_sketch = (ImageView) rootView.findViewById(2131297101);
        iv_coloredSketch = (ImageView) rootView.findViewById(2131297096);
        iv_softSketch = (ImageView) rootView.findViewById(2131296841);
        iv_softColorSketch = (ImageView) rootView.findViewById(2131297332);
        iv_sketch.setOnClickListener(this);
        iv_coloredSketch.setOnClickListener(this);
        iv_softSketch.setOnClickListener(this);
        iv_softColorSketch.setOnClickListener(this);

        iv_colorCartoonThumb = (ImageView) rootView.findViewById(2131296538);
        iv_grayCartoonThumb = (ImageView) rootView.findViewById(2131296832);
        iv_colorSketchThumb = (ImageView) rootView.findViewById(2131296548);
        iv_pencilSketchThumb = (ImageView) rootView.findViewById(2131297132);
        iv_pixelArtThumb = (ImageView) rootView.findViewById(2131297168);
        iv_oilPaintThumb = (ImageView) rootView.findViewById(2131297073);
        iv_colorCartoonThumb.setOnClickListener(this);
        iv_grayCartoonThumb.setOnClickListener(this);
        iv_colorSketchThumb.setOnClickListener(this);
        iv_pencilSketchThumb.setOnClickListener(this);
        iv_pixelArtThumb.setOnClickListener(this);
        iv_oilPaintThumb.setOnClickListener(this);

        // Each check mark gets the same drawable background a highlighted tile uses, then the
        // block further down hides it, so none shows until a selection is made.
        iv_checkKjSketch = (ImageView) rootView.findViewById(2131296954);
        iv_checkKjSketch.setBackgroundResource(2131231391);
        iv_checkExtra = (ImageView) rootView.findViewById(2131297095);
        iv_checkExtra.setBackgroundResource(2131231391);
        iv_checkEdge = (ImageView) rootView.findViewById(2131296677);
        iv_checkEdge.setBackgroundResource(2131231391);
        iv_checkNeon = (ImageView) rootView.findViewById(2131297058);
        iv_checkNeon.setBackgroundResource(2131231391);
        iv_checkBigBrother = (ImageView) rootView.findViewById(2131296433);
        iv_checkBigBrother.setBackgroundResource(2131231391);
        iv_checkThreshold = (ImageView) rootView.findViewById(2131297462);
        iv_checkThreshold.setBackgroundResource(2131231391);
        iv_checkNoise = (ImageView) rootView.findViewById(2131297064);
        iv_checkNoise.setBackgroundResource(2131231391);
        iv_checkBlockPrint = (ImageView) rootView.findViewById(2131296445);
        iv_checkBlockPrint.setBackgroundResource(2131231391);
        iv_checkBrick = (ImageView) rootView.findViewById(2131296466);
        iv_checkBrick.setBackgroundResource(2131231391);
        iv_checkOilPaint = (ImageView) rootView.findViewById(2131297084);
        iv_checkOilPaint.setBackgroundResource(2131231391);
        iv_checkSmashColor = (ImageView) rootView.findViewById(2131297349);
        iv_checkSmashColor.setBackgroundResource(2131231391);
        iv_checkAutoAdjust = (ImageView) rootView.findViewById(2131296386);
        iv_checkAutoAdjust.setBackgroundResource(2131231391);
        iv_checkColorQuantize = (ImageView) rootView.findViewById(2131296564);
        iv_checkColorQuantize.setBackgroundResource(2131231391);
        iv_checkYcb = (ImageView) rootView.findViewById(2131297589);
        iv_checkYcb.setBackgroundResource(2131231391);
        iv_checkPosterize = (ImageView) rootView.findViewById(2131297177);
        iv_checkPosterize.setBackgroundResource(2131231391);
        iv_checkInvert = (ImageView) rootView.findViewById(2131296926);
        iv_checkInvert.setBackgroundResource(2131231391);
        iv_checkTint = (ImageView) rootView.findViewById(2131297476);
        iv_checkTint.setBackgroundResource(2131231391);
        iv_checkSketch = (ImageView) rootView.findViewById(2131297104);
        iv_checkSketch.setBackgroundResource(2131231391);
        iv_checkColoredSketch = (ImageView) rootView.findViewById(2131297099);
        iv_checkColoredSketch.setBackgroundResource(2131231391);
        iv_checkSoftSketch = (ImageView) rootView.findViewById(2131296844);
        iv_checkSoftSketch.setBackgroundResource(2131231391);
        iv_checkSoftColorSketch = (ImageView) rootView.findViewById(2131297336);
        iv_checkSoftColorSketch.setBackgroundResource(2131231391);
        // Base tiles start with the plain color background, the unselected state the select
        // methods restore.
        iv_colorCartoon = (ImageView) rootView.findViewById(2131296545);
        iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_grayCartoon = (ImageView) rootView.findViewById(2131296839);
        iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_colorSketch = (ImageView) rootView.findViewById(2131296552);
        iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pencilSketch = (ImageView) rootView.findViewById(2131297139);
        iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pixelArt = (ImageView) rootView.findViewById(2131297173);
        iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
        iv_oilPaint = (ImageView) rootView.findViewById(2131297079);
        iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
        iv_colorCartoon.setOnClickListener(this);
        iv_grayCartoon.setOnClickListener(this);
        iv_colorSketch.setOnClickListener(this);
        iv_pencilSketch.setOnClickListener(this);
        iv_pixelArt.setOnClickListener(this);
        iv_oilPaint.setOnClickListener(this);

        iv_shopColorCartoon = (ImageView) rootView.findViewById(2131296546);
        iv_shopGrayCartoon = (ImageView) rootView.findViewById(2131296840);
        iv_shopPencilSketch = (ImageView) rootView.findViewById(2131297140);
        iv_shopPencilSketch2 = (ImageView) rootView.findViewById(2131297131);
        iv_shopWaterColor = (ImageView) rootView.findViewById(2131297577);
        iv_shopOilPaint = (ImageView) rootView.findViewById(2131297080);
        iv_shopColorCartoon.setOnClickListener(this);
        iv_shopGrayCartoon.setOnClickListener(this);
        iv_shopPencilSketch.setOnClickListener(this);
        iv_shopPencilSketch2.setOnClickListener(this);
        iv_shopWaterColor.setOnClickListener(this);
        iv_shopOilPaint.setOnClickListener(this);

        // Every check mark, kj sketch included, starts hidden, matching the state that each
        // selection method resets to.
        iv_checkExtra.setVisibility(View.GONE);
        iv_checkKjSketch.setVisibility(View.GONE);
        iv_checkEdge.setVisibility(View.GONE);
        iv_checkNeon.setVisibility(View.GONE);
        iv_checkBigBrother.setVisibility(View.GONE);
        iv_checkThreshold.setVisibility(View.GONE);
        iv_checkNoise.setVisibility(View.GONE);
        iv_checkBlockPrint.setVisibility(View.GONE);
        iv_checkBrick.setVisibility(View.GONE);
        iv_checkOilPaint.setVisibility(View.GONE);
        iv_checkSmashColor.setVisibility(View.GONE);
        iv_checkAutoAdjust.setVisibility(View.GONE);
        iv_checkColorQuantize.setVisibility(View.GONE);
        iv_checkYcb.setVisibility(View.GONE);
        iv_checkPosterize.setVisibility(View.GONE);
        iv_checkInvert.setVisibility(View.GONE);
        iv_checkTint.setVisibility(View.GONE);
        iv_checkSketch.setVisibility(View.GONE);
        iv_checkColoredSketch.setVisibility(View.GONE);
        iv_checkSoftSketch.setVisibility(View.GONE);
        iv_checkSoftColorSketch.setVisibility(View.GONE);

        // The seven cards start in whatever visibility the layout gives them, and only the checks
        // below can make them visible.
        cardIndex0 = (CardView) rootView.findViewById(2131296543);
        cardIndex1 = (CardView) rootView.findViewById(2131296837);
        cardIndex2 = (CardView) rootView.findViewById(2131297137);
        cardIndex3 = (CardView) rootView.findViewById(2131297171);
        cardIndex4 = (CardView) rootView.findViewById(2131297077);
        cardIndex5 = (CardView) rootView.findViewById(2131297576);
        cardIndex6 = (CardView) rootView.findViewById(2131296956);

        // These checks run after every view lookup above, because the show methods in
        // applySavedShopFilter touch all tiles and check marks. Each indexN file holds its own
        // index, or -1 when absent. When several match, applySavedShopFilter runs once per match
        // and reapplies the same saved filter each time.
        if (getActivity().getSharedPreferences("index0", Context.MODE_PRIVATE).getInt("index0", -1) == 0) {
            cardIndex0.setVisibility(View.VISIBLE);
            applySavedShopFilter();
        }
        if (getActivity().getSharedPreferences("index1", Context.MODE_PRIVATE).getInt("index1", -1) == 1) {
            cardIndex1.setVisibility(View.VISIBLE);
            applySavedShopFilter();
        }
        if (getActivity().getSharedPreferences("index2", Context.MODE_PRIVATE).getInt("index2", -1) == 2) {
            cardIndex2.setVisibility(View.VISIBLE);
            applySavedShopFilter();
        }
        if (getActivity().getSharedPreferences("index3", Context.MODE_PRIVATE).getInt("index3", -1) == 3) {
            cardIndex3.setVisibility(View.VISIBLE);
            applySavedShopFilter();
        }
        if (getActivity().getSharedPreferences("index4", Context.MODE_PRIVATE).getInt("index4", -1) == 4) {
            cardIndex4.setVisibility(View.VISIBLE);
            applySavedShopFilter();
        }
        if (getActivity().getSharedPreferences("index5", Context.MODE_PRIVATE).getInt("index5", -1) == 5) {
            cardIndex5.setVisibility(View.VISIBLE);
            applySavedShopFilter();
        }
        if (getActivity().getSharedPreferences("index6", Context.MODE_PRIVATE).getInt("index6", -1) == 6) {
            cardIndex6.setVisibility(View.VISIBLE);
            applySavedShopFilter();
        }

        // Actions for filterReceiver. The purchase-failure action is the EditImageActivity class
        // name with a suffix appended, so a sender must build the same string.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("num1");
        intentFilter.addAction("num2");
        intentFilter.addAction("num3");
        intentFilter.addAction("num4");
        intentFilter.addAction("num5");
        intentFilter.addAction("num6");
        intentFilter.addAction("num7");
        intentFilter.addAction("gartavik");
        intentFilter.addAction(EditImageActivity.class.getName() + "camera.editor.artist.cam.SEND_PURCHASE_FAIL_INTENT");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. The matching unregister is
        // in onDestroy.
        getActivity().registerReceiver(filterReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        // BillingManager receives this fragment as its listener, so onPurchaseHistory and
        // onBillingReady are called back on this instance.
        billingManager = new BillingManager(getActivity(), this);

        if (getActivity() != null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        } else {
            prefs = PreferenceManager.getDefaultSharedPreferences(CameraApplication.instance);
        }

        // Reads is_pay once, to decide whether to hide the prime badges. onClick reads it again on
        // each tap.
        isPaid = prefs.getBoolean("is_pay", false);
        prefs.getBoolean("is_ten_percent_lucky_guy", false);

        primeIconA = (AppCompatImageView) rootView.findViewById(2131296542);
        primeIconB = (AppCompatImageView) rootView.findViewById(2131296836);
        primeIconC = (AppCompatImageView) rootView.findViewById(2131296550);
        primeIconD = (AppCompatImageView) rootView.findViewById(2131297136);
        primeIconE = (AppCompatImageView) rootView.findViewById(2131297170);

        // Badges hidden here stay hidden, and an unpaid start leaves them as the layout shows them
        // until onPurchaseHistory finds the product.
        if (isPaid) {
            primeIconA.setVisibility(View.GONE);
            primeIconB.setVisibility(View.GONE);
            primeIconC.setVisibility(View.GONE);
            primeIconD.setVisibility(View.GONE);
            primeIconE.setVisibility(View.GONE);
        }
        int windowWith = ScreenUtils.getScreenWidth();
        // Example: a 1080 by 2400 screen gives 2400 / 1080 = 2, which sends showPrimeDialog to its
        // taller layout.
        screenRatio = ScreenUtils.getScreenHeight() / windowWith;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration from onCreateView, then the billing setup.
        if (filterReceiver != null) {
            getActivity().unregisterReceiver(filterReceiver);
        }
        BillingManager manager = this.billingManager;
        if (manager != null) {
            manager.dispose();
            // Clearing the field after dispose keeps a second dispose from running on the same
            // instance.
            this.billingManager = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mHorizontalScrollView.getScrollX();
    }

    // After the store page was opened, counts the app as rated if the user stayed away at least ten seconds.
    @Override
    public void onResume() {
        super.onResume();
        if (rateRequested) {
            SharedPreferences prefsRate = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor editor = prefsRate.edit();
            // is_ten_second is written when rate-now opens the store page, and rateRequested is
            // set in the same click. This branch therefore always finds a real time, not the -1
            // default.
            long tenSecondTime = prefsRate.getLong("is_ten_second", -1);
            // Example: coming back 4000 ms after tapping rate now stores is_rated false. Coming
            // back after 15000 ms stores true, which stops countRateClicks from prompting.
            // rateRequested stays set, so each later resume compares against the same stored time.
            if ((System.currentTimeMillis() - tenSecondTime) < 10 * 1000) {
                editor.putBoolean("is_rated", false).apply();
            } else {
                editor.putBoolean("is_rated", true).apply();
            }
        }
    }

    /**
     * Static accessor for the host listener, for code that holds a fragment reference.
     */
    public static FilterListener getHost(FilterFragment f) {
        return f.host;
    }

    /**
     * Returns the value it assigns, so a caller can use the assignment as an expression.
     */
    public static int setStartIndex(FilterFragment f, int value) {
        f.startIndex = value;
        return value;
    }

    /**
     * Highlights the base color sketch tile. It clears shop tiles and the kj check through
     * hideAllFilterIcons, hides the twenty check marks listed inline, resets the other five base
     * tiles to the plain color, and gives this tile the drawable background.
     */
    public final void selectColorSketchTile(View v) {
        hideAllFilterIcons();
        iv_checkExtra.setVisibility(View.GONE);
        iv_checkEdge.setVisibility(View.GONE);
        iv_checkNeon.setVisibility(View.GONE);
        iv_checkBigBrother.setVisibility(View.GONE);
        iv_checkThreshold.setVisibility(View.GONE);
        iv_checkNoise.setVisibility(View.GONE);
        iv_checkBlockPrint.setVisibility(View.GONE);
        iv_checkBrick.setVisibility(View.GONE);
        iv_checkOilPaint.setVisibility(View.GONE);
        iv_checkSmashColor.setVisibility(View.GONE);
        iv_checkAutoAdjust.setVisibility(View.GONE);
        iv_checkColorQuantize.setVisibility(View.GONE);
        iv_checkYcb.setVisibility(View.GONE);
        iv_checkPosterize.setVisibility(View.GONE);
        iv_checkInvert.setVisibility(View.GONE);
        iv_checkTint.setVisibility(View.GONE);
        iv_checkSketch.setVisibility(View.GONE);
        iv_checkColoredSketch.setVisibility(View.GONE);
        iv_checkSoftSketch.setVisibility(View.GONE);
        iv_checkSoftColorSketch.setVisibility(View.GONE);
        iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        // The drawable replaces the plain color only on this tile, marking it as the current base
        // filter.
        iv_colorSketch.setBackgroundResource(2131231391);
        iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
        iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
    }

    /**
     * Same pattern as selectColorSketchTile, with the gray cartoon tile given the drawable
     * background.
     */
    public final void selectGrayCartoonTile(View v) {
        hideAllFilterIcons();
        iv_checkExtra.setVisibility(View.GONE);
        iv_checkEdge.setVisibility(View.GONE);
        iv_checkNeon.setVisibility(View.GONE);
        iv_checkBigBrother.setVisibility(View.GONE);
        iv_checkThreshold.setVisibility(View.GONE);
        iv_checkNoise.setVisibility(View.GONE);
        iv_checkBlockPrint.setVisibility(View.GONE);
        iv_checkBrick.setVisibility(View.GONE);
        iv_checkOilPaint.setVisibility(View.GONE);
        iv_checkSmashColor.setVisibility(View.GONE);
        iv_checkAutoAdjust.setVisibility(View.GONE);
        iv_checkColorQuantize.setVisibility(View.GONE);
        iv_checkYcb.setVisibility(View.GONE);
        iv_checkPosterize.setVisibility(View.GONE);
        iv_checkInvert.setVisibility(View.GONE);
        iv_checkTint.setVisibility(View.GONE);
        iv_checkSketch.setVisibility(View.GONE);
        iv_checkColoredSketch.setVisibility(View.GONE);
        iv_checkSoftSketch.setVisibility(View.GONE);
        iv_checkSoftColorSketch.setVisibility(View.GONE);
        iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_grayCartoon.setBackgroundResource(2131231391);
        iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
        iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
    }

    /**
     * Marks the plain sketch effect. Every base tile returns to the plain color, and only the
     * sketch check mark is shown.
     */
    public final void selectSketchTile(View v) {
        hideAllFilterIcons();
        iv_checkExtra.setVisibility(View.GONE);
        iv_checkEdge.setVisibility(View.GONE);
        iv_checkNeon.setVisibility(View.GONE);
        iv_checkBigBrother.setVisibility(View.GONE);
        iv_checkThreshold.setVisibility(View.GONE);
        iv_checkNoise.setVisibility(View.GONE);
        iv_checkBlockPrint.setVisibility(View.GONE);
        iv_checkBrick.setVisibility(View.GONE);
        iv_checkOilPaint.setVisibility(View.GONE);
        iv_checkSmashColor.setVisibility(View.GONE);
        iv_checkAutoAdjust.setVisibility(View.GONE);
        iv_checkColorQuantize.setVisibility(View.GONE);
        iv_checkYcb.setVisibility(View.GONE);
        iv_checkPosterize.setVisibility(View.GONE);
        iv_checkInvert.setVisibility(View.GONE);
        iv_checkTint.setVisibility(View.GONE);
        iv_checkSketch.setVisibility(View.VISIBLE);
        iv_checkColoredSketch.setVisibility(View.GONE);
        iv_checkSoftSketch.setVisibility(View.GONE);
        iv_checkSoftColorSketch.setVisibility(View.GONE);
        iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
        iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
    }

    /**
     * Marks posterize. The tile is shown by its check mark while all base and shop tiles return to
     * their plain backgrounds.
     */
    public final void selectPosterizeTile(View v) {
        hideAllFilterIcons();
        iv_checkExtra.setVisibility(View.GONE);
        iv_checkEdge.setVisibility(View.GONE);
        iv_checkNeon.setVisibility(View.GONE);
        iv_checkBigBrother.setVisibility(View.GONE);
        iv_checkThreshold.setVisibility(View.GONE);
        iv_checkNoise.setVisibility(View.GONE);
        iv_checkBlockPrint.setVisibility(View.GONE);
        iv_checkBrick.setVisibility(View.GONE);
        iv_checkOilPaint.setVisibility(View.GONE);
        iv_checkSmashColor.setVisibility(View.GONE);
        iv_checkAutoAdjust.setVisibility(View.GONE);
        iv_checkColorQuantize.setVisibility(View.GONE);
        iv_checkYcb.setVisibility(View.GONE);
        iv_checkPosterize.setVisibility(View.VISIBLE);
        iv_checkInvert.setVisibility(View.GONE);
        iv_checkTint.setVisibility(View.GONE);
        iv_checkSketch.setVisibility(View.GONE);
        iv_checkColoredSketch.setVisibility(View.GONE);
        iv_checkSoftSketch.setVisibility(View.GONE);
        iv_checkSoftColorSketch.setVisibility(View.GONE);
        iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
        iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
    }

    /**
     * Marks soft color sketch. Same reset sequence, with only its check mark left visible.
     */
    public final void selectSoftColorSketchTile(View v) {
        hideAllFilterIcons();
        iv_checkExtra.setVisibility(View.GONE);
        iv_checkEdge.setVisibility(View.GONE);
        iv_checkNeon.setVisibility(View.GONE);
        iv_checkBigBrother.setVisibility(View.GONE);
        iv_checkThreshold.setVisibility(View.GONE);
        iv_checkNoise.setVisibility(View.GONE);
        iv_checkBlockPrint.setVisibility(View.GONE);
        iv_checkBrick.setVisibility(View.GONE);
        iv_checkOilPaint.setVisibility(View.GONE);
        iv_checkSmashColor.setVisibility(View.GONE);
        iv_checkAutoAdjust.setVisibility(View.GONE);
        iv_checkColorQuantize.setVisibility(View.GONE);
        iv_checkYcb.setVisibility(View.GONE);
        iv_checkPosterize.setVisibility(View.GONE);
        iv_checkInvert.setVisibility(View.GONE);
        iv_checkTint.setVisibility(View.GONE);
        iv_checkSketch.setVisibility(View.GONE);
        iv_checkColoredSketch.setVisibility(View.GONE);
        iv_checkSoftSketch.setVisibility(View.GONE);
        iv_checkSoftColorSketch.setVisibility(View.VISIBLE);
        iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
        iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
    }

    /**
     * Marks smash color. Same reset sequence, with only its check mark left visible.
     */
    public final void selectSmashColorTile(View v) {
        hideAllFilterIcons();
        iv_checkExtra.setVisibility(View.GONE);
        iv_checkEdge.setVisibility(View.GONE);
        iv_checkNeon.setVisibility(View.GONE);
        iv_checkBigBrother.setVisibility(View.GONE);
        iv_checkThreshold.setVisibility(View.GONE);
        iv_checkNoise.setVisibility(View.GONE);
        iv_checkBlockPrint.setVisibility(View.GONE);
        iv_checkBrick.setVisibility(View.GONE);
        iv_checkOilPaint.setVisibility(View.GONE);
        iv_checkSmashColor.setVisibility(View.VISIBLE);
        iv_checkAutoAdjust.setVisibility(View.GONE);
        iv_checkColorQuantize.setVisibility(View.GONE);
        iv_checkYcb.setVisibility(View.GONE);
        iv_checkPosterize.setVisibility(View.GONE);
        iv_checkInvert.setVisibility(View.GONE);
        iv_checkTint.setVisibility(View.GONE);
        iv_checkSketch.setVisibility(View.GONE);
        iv_checkColoredSketch.setVisibility(View.GONE);
        iv_checkSoftSketch.setVisibility(View.GONE);
        iv_checkSoftColorSketch.setVisibility(View.GONE);
        iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
        iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
    }

    /**
     * Centres child clickViewIndex of ll on the screen with a smooth scroll. onClick passes
     * hard-coded indices from 1 to 32.
     */
    public final void scrollToItem(int clickViewIndex) {
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        // The child must exist at this index and already be laid out, because its width and left
        // edge come from layout.
        int cellWidth = ll.getChildAt(clickViewIndex).getWidth();
        // A 2 dp offset converted to pixels by DensityUtil, added to the scroll target below.
        int gap = DensityUtil.dpToPx(2.0F);
        int page = width / cellWidth;
        int left = ll.getChildAt(clickViewIndex).getLeft();
        // The target puts the child's centre at the centre of the display width, plus the gap.
        // Example: display 1080, child width 200 and left 2000 give 100 + (2000 - 540) + gap =
        // 1560 + gap. HorizontalScrollView clamps the target to its scroll range, so tiles near
        // either end stop at the edge.
        mHorizontalScrollView.smoothScrollTo(cellWidth / 2 + (left - width / 2) + gap, 0);
    }

    /**
     * Highlights the base color cartoon tile, with the same reset sequence as the other base tile
     * select methods.
     */
    public final void selectColorCartoonTile(View v) {
        hideAllFilterIcons();
        iv_checkExtra.setVisibility(View.GONE);
        iv_checkEdge.setVisibility(View.GONE);
        iv_checkNeon.setVisibility(View.GONE);
        iv_checkBigBrother.setVisibility(View.GONE);
        iv_checkThreshold.setVisibility(View.GONE);
        iv_checkNoise.setVisibility(View.GONE);
        iv_checkBlockPrint.setVisibility(View.GONE);
        iv_checkBrick.setVisibility(View.GONE);
        iv_checkOilPaint.setVisibility(View.GONE);
        iv_checkSmashColor.setVisibility(View.GONE);
        iv_checkAutoAdjust.setVisibility(View.GONE);
        iv_checkColorQuantize.setVisibility(View.GONE);
        iv_checkYcb.setVisibility(View.GONE);
        iv_checkPosterize.setVisibility(View.GONE);
        iv_checkInvert.setVisibility(View.GONE);
        iv_checkTint.setVisibility(View.GONE);
        iv_checkSketch.setVisibility(View.GONE);
        iv_checkColoredSketch.setVisibility(View.GONE);
        iv_checkSoftSketch.setVisibility(View.GONE);
        iv_checkSoftColorSketch.setVisibility(View.GONE);
        iv_colorCartoon.setBackgroundResource(2131231391);
        iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
        iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
    }

    /**
     * Highlights the base pencil sketch tile, with the same reset sequence as the other base tile
     * select methods.
     */
    public final void selectPencilSketchTile(View v) {
        hideAllFilterIcons();
        iv_checkExtra.setVisibility(View.GONE);
        iv_checkEdge.setVisibility(View.GONE);
        iv_checkNeon.setVisibility(View.GONE);
        iv_checkBigBrother.setVisibility(View.GONE);
        iv_checkThreshold.setVisibility(View.GONE);
        iv_checkNoise.setVisibility(View.GONE);
        iv_checkBlockPrint.setVisibility(View.GONE);
        iv_checkBrick.setVisibility(View.GONE);
        iv_checkOilPaint.setVisibility(View.GONE);
        iv_checkSmashColor.setVisibility(View.GONE);
        iv_checkAutoAdjust.setVisibility(View.GONE);
        iv_checkColorQuantize.setVisibility(View.GONE);
        iv_checkYcb.setVisibility(View.GONE);
        iv_checkPosterize.setVisibility(View.GONE);
        iv_checkInvert.setVisibility(View.GONE);
        iv_checkTint.setVisibility(View.GONE);
        iv_checkSketch.setVisibility(View.GONE);
        iv_checkColoredSketch.setVisibility(View.GONE);
        iv_checkSoftSketch.setVisibility(View.GONE);
        iv_checkSoftColorSketch.setVisibility(View.GONE);
        iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pencilSketch.setBackgroundResource(2131231391);
        iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
        iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
    }

    /**
     * Shows the rating prompt. countRateClicks calls it with the activity as context.
     */
    public final void showRateDialog(Context context) {
        View contentView = View.inflate(context, 2131492962, null);

        // Creating custom dialog
        Dialog dialog = new Dialog(context);
        dialog.setContentView(contentView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // getIdentifier returns 0 when the title divider ID is absent, and the null check skips
        // recolouring in that case.
        View v3 = dialog.findViewById(context.getResources().getIdentifier("android:id/titleDivider", null, null));
        if (v3 != null) {
            v3.setBackgroundColor(Color.TRANSPARENT);
        }

        TextView title = (TextView) contentView.findViewById(2131296647);
        TextView body = (TextView) contentView.findViewById(2131296646);
        TextView later = (TextView) contentView.findViewById(2131296959);
        TextView rateNow = (TextView) contentView.findViewById(2131296826);
        // A font that fails to load stops the remaining font changes, but the exception is
        // swallowed and the dialog still shows.
        try {
            title.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
            body.setTypeface(Typeface.createFromAsset(context.getAssets(), "google_font/Roboto-Regular.ttf"));
            rateNow.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
            later.setTypeface(Typeface.createFromAsset(context.getAssets(), "google_font/Roboto-Regular.ttf"));
        } catch (Exception e) {
        }

        // Later only dismisses, leaving is_rated and rateRequested untouched, so countRateClicks
        // keeps counting.
        later.setOnClickListener(view -> dialog.dismiss());
        // Rate now records that the button was pressed and when, opens the store page, then stores
        // is_ten_second and sets rateRequested, so onResume can judge how long the user stayed
        // away.
        rateNow.setOnClickListener(view -> {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("prime_is_click_btn_to_rate", true).apply();
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("prime_click_btn_to_rate_time", System.currentTimeMillis()).apply();
            RateDialogCounter.openStorePage(context, context.getPackageName());
            // Written after the store page call returns. onResume measures its ten seconds from
            // this time.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("is_ten_second", System.currentTimeMillis()).apply();
            rateRequested = true;
            dialog.dismiss();
        });

        dialog.setOnDismissListener(dialog1 -> {
        });

        // Window size is set after show, inside the same try: 330 dp wide, as tall as its content,
        // centred vertically. Back dismisses it, but touches outside do not.
        try {
            dialog.show();
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = Math.round(DensityUtil.dpToPx(330.0F));
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
        }
    }

    /**
     * Highlights the shop color cartoon tile. It hides every check mark including kj sketch and
     * resets the six base tiles. It does not call hideAllFilterIcons, so it resets the other five
     * shop tiles itself and gives only this one the drawable.
     */
    public final void showShopColorCartoonTile() {
        iv_checkKjSketch.setVisibility(View.GONE);
        iv_checkExtra.setVisibility(View.GONE);
        iv_checkEdge.setVisibility(View.GONE);
        iv_checkNeon.setVisibility(View.GONE);
        iv_checkBigBrother.setVisibility(View.GONE);
        iv_checkThreshold.setVisibility(View.GONE);
        iv_checkNoise.setVisibility(View.GONE);
        iv_checkBlockPrint.setVisibility(View.GONE);
        iv_checkBrick.setVisibility(View.GONE);
        iv_checkOilPaint.setVisibility(View.GONE);
        iv_checkSmashColor.setVisibility(View.GONE);
        iv_checkAutoAdjust.setVisibility(View.GONE);
        iv_checkColorQuantize.setVisibility(View.GONE);
        iv_checkYcb.setVisibility(View.GONE);
        iv_checkPosterize.setVisibility(View.GONE);
        iv_checkInvert.setVisibility(View.GONE);
        iv_checkTint.setVisibility(View.GONE);
        iv_checkSketch.setVisibility(View.GONE);
        iv_checkColoredSketch.setVisibility(View.GONE);
        iv_checkSoftSketch.setVisibility(View.GONE);
        iv_checkSoftColorSketch.setVisibility(View.GONE);
        iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
        iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
        // Each line here touches a different view, so setting this tile's drawable before
        // resetting the other shop tiles leaves it highlighted.
        iv_shopColorCartoon.setBackgroundResource(2131231391);
        iv_shopGrayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopPencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopPencilSketch2.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopOilPaint.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopWaterColor.setBackgroundColor(getResources().getColor(2131099835));
    }

    /**
     * Highlights the shop water color tile. Same full reset as showShopColorCartoonTile, with the
     * drawable placed last.
     */
    public final void showShopWaterColorTile() {
        iv_checkKjSketch.setVisibility(View.GONE);
        iv_checkExtra.setVisibility(View.GONE);
        iv_checkEdge.setVisibility(View.GONE);
        iv_checkNeon.setVisibility(View.GONE);
        iv_checkBigBrother.setVisibility(View.GONE);
        iv_checkThreshold.setVisibility(View.GONE);
        iv_checkNoise.setVisibility(View.GONE);
        iv_checkBlockPrint.setVisibility(View.GONE);
        iv_checkBrick.setVisibility(View.GONE);
        iv_checkOilPaint.setVisibility(View.GONE);
        iv_checkSmashColor.setVisibility(View.GONE);
        iv_checkAutoAdjust.setVisibility(View.GONE);
        iv_checkColorQuantize.setVisibility(View.GONE);
        iv_checkYcb.setVisibility(View.GONE);
        iv_checkPosterize.setVisibility(View.GONE);
        iv_checkInvert.setVisibility(View.GONE);
        iv_checkTint.setVisibility(View.GONE);
        iv_checkSketch.setVisibility(View.GONE);
        iv_checkColoredSketch.setVisibility(View.GONE);
        iv_checkSoftSketch.setVisibility(View.GONE);
        iv_checkSoftColorSketch.setVisibility(View.GONE);
        iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
        iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopColorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopGrayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopPencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopPencilSketch2.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopOilPaint.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopWaterColor.setBackgroundResource(2131231391);
    }

    /**
     * Highlights the shop oil paint tile. Same full reset, with only this shop tile given the
     * drawable.
     */
    public final void showShopOilPaintTile() {
        iv_checkKjSketch.setVisibility(View.GONE);
        iv_checkExtra.setVisibility(View.GONE);
        iv_checkEdge.setVisibility(View.GONE);
        iv_checkNeon.setVisibility(View.GONE);
        iv_checkBigBrother.setVisibility(View.GONE);
        iv_checkThreshold.setVisibility(View.GONE);
        iv_checkNoise.setVisibility(View.GONE);
        iv_checkBlockPrint.setVisibility(View.GONE);
        iv_checkBrick.setVisibility(View.GONE);
        iv_checkOilPaint.setVisibility(View.GONE);
        iv_checkSmashColor.setVisibility(View.GONE);
        iv_checkAutoAdjust.setVisibility(View.GONE);
        iv_checkColorQuantize.setVisibility(View.GONE);
        iv_checkYcb.setVisibility(View.GONE);
        iv_checkPosterize.setVisibility(View.GONE);
        iv_checkInvert.setVisibility(View.GONE);
        iv_checkTint.setVisibility(View.GONE);
        iv_checkSketch.setVisibility(View.GONE);
        iv_checkColoredSketch.setVisibility(View.GONE);
        iv_checkSoftSketch.setVisibility(View.GONE);
        iv_checkSoftColorSketch.setVisibility(View.GONE);
        iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
        iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopColorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopGrayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopPencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopPencilSketch2.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopOilPaint.setBackgroundResource(2131231391);
        iv_shopWaterColor.setBackgroundColor(getResources().getColor(2131099835));
    }

    /**
     * Highlights the shop gray cartoon tile. Same full reset, with only this shop tile given the
     * drawable.
     */
    public final void showShopGrayCartoonTile() {
        iv_checkKjSketch.setVisibility(View.GONE);
        iv_checkExtra.setVisibility(View.GONE);
        iv_checkEdge.setVisibility(View.GONE);
        iv_checkNeon.setVisibility(View.GONE);
        iv_checkBigBrother.setVisibility(View.GONE);
        iv_checkThreshold.setVisibility(View.GONE);
        iv_checkNoise.setVisibility(View.GONE);
        iv_checkBlockPrint.setVisibility(View.GONE);
        iv_checkBrick.setVisibility(View.GONE);
        iv_checkOilPaint.setVisibility(View.GONE);
        iv_checkSmashColor.setVisibility(View.GONE);
        iv_checkAutoAdjust.setVisibility(View.GONE);
        iv_checkColorQuantize.setVisibility(View.GONE);
        iv_checkYcb.setVisibility(View.GONE);
        iv_checkPosterize.setVisibility(View.GONE);
        iv_checkInvert.setVisibility(View.GONE);
        iv_checkTint.setVisibility(View.GONE);
        iv_checkSketch.setVisibility(View.GONE);
        iv_checkColoredSketch.setVisibility(View.GONE);
        iv_checkSoftSketch.setVisibility(View.GONE);
        iv_checkSoftColorSketch.setVisibility(View.GONE);
        iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
        iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopColorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopGrayCartoon.setBackgroundResource(2131231391);
        iv_shopPencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopPencilSketch2.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopOilPaint.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopWaterColor.setBackgroundColor(getResources().getColor(2131099835));
    }

    // Clears the highlight of all shop tiles and hides the kj sketch check mark.
    public final void hideAllFilterIcons() {
        iv_shopColorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopGrayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopPencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopPencilSketch2.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopOilPaint.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopWaterColor.setBackgroundColor(getResources().getColor(2131099835));
        // Callers that show the kj check mark must do so after this call, as showKjSketchTile
        // does.
        iv_checkKjSketch.setVisibility(View.GONE);
    }

    /**
     * Marks the ycb effect. Same reset sequence as the other effect select methods, with only its
     * check mark left visible.
     */
    public final void selectYcbTile(View v) {
        hideAllFilterIcons();
        iv_checkExtra.setVisibility(View.GONE);
        iv_checkEdge.setVisibility(View.GONE);
        iv_checkNeon.setVisibility(View.GONE);
        iv_checkBigBrother.setVisibility(View.GONE);
        iv_checkThreshold.setVisibility(View.GONE);
        iv_checkNoise.setVisibility(View.GONE);
        iv_checkBlockPrint.setVisibility(View.GONE);
        iv_checkBrick.setVisibility(View.GONE);
        iv_checkOilPaint.setVisibility(View.GONE);
        iv_checkSmashColor.setVisibility(View.GONE);
        iv_checkAutoAdjust.setVisibility(View.GONE);
        iv_checkColorQuantize.setVisibility(View.GONE);
        iv_checkYcb.setVisibility(View.VISIBLE);
        iv_checkPosterize.setVisibility(View.GONE);
        iv_checkInvert.setVisibility(View.GONE);
        iv_checkTint.setVisibility(View.GONE);
        iv_checkSketch.setVisibility(View.GONE);
        iv_checkColoredSketch.setVisibility(View.GONE);
        iv_checkSoftSketch.setVisibility(View.GONE);
        iv_checkSoftColorSketch.setVisibility(View.GONE);
        iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
        iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
    }

    /**
     * Highlights the shop pencil sketch tile. Same full reset, with only this shop tile given the
     * drawable.
     */
    public final void showShopPencilSketchTile() {
        iv_checkKjSketch.setVisibility(View.GONE);
        iv_checkExtra.setVisibility(View.GONE);
        iv_checkEdge.setVisibility(View.GONE);
        iv_checkNeon.setVisibility(View.GONE);
        iv_checkBigBrother.setVisibility(View.GONE);
        iv_checkThreshold.setVisibility(View.GONE);
        iv_checkNoise.setVisibility(View.GONE);
        iv_checkBlockPrint.setVisibility(View.GONE);
        iv_checkBrick.setVisibility(View.GONE);
        iv_checkOilPaint.setVisibility(View.GONE);
        iv_checkSmashColor.setVisibility(View.GONE);
        iv_checkAutoAdjust.setVisibility(View.GONE);
        iv_checkColorQuantize.setVisibility(View.GONE);
        iv_checkYcb.setVisibility(View.GONE);
        iv_checkPosterize.setVisibility(View.GONE);
        iv_checkInvert.setVisibility(View.GONE);
        iv_checkTint.setVisibility(View.GONE);
        iv_checkSketch.setVisibility(View.GONE);
        iv_checkColoredSketch.setVisibility(View.GONE);
        iv_checkSoftSketch.setVisibility(View.GONE);
        iv_checkSoftColorSketch.setVisibility(View.GONE);
        iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
        iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopColorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopGrayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopPencilSketch.setBackgroundResource(2131231391);
        iv_shopPencilSketch2.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopOilPaint.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopWaterColor.setBackgroundColor(getResources().getColor(2131099835));
    }

    /**
     * Highlights the shop pencil sketch 2 tile. Same full reset, with only this shop tile given
     * the drawable.
     */
    public final void showShopPencilSketch2Tile() {
        iv_checkKjSketch.setVisibility(View.GONE);
        iv_checkExtra.setVisibility(View.GONE);
        iv_checkEdge.setVisibility(View.GONE);
        iv_checkNeon.setVisibility(View.GONE);
        iv_checkBigBrother.setVisibility(View.GONE);
        iv_checkThreshold.setVisibility(View.GONE);
        iv_checkNoise.setVisibility(View.GONE);
        iv_checkBlockPrint.setVisibility(View.GONE);
        iv_checkBrick.setVisibility(View.GONE);
        iv_checkOilPaint.setVisibility(View.GONE);
        iv_checkSmashColor.setVisibility(View.GONE);
        iv_checkAutoAdjust.setVisibility(View.GONE);
        iv_checkColorQuantize.setVisibility(View.GONE);
        iv_checkYcb.setVisibility(View.GONE);
        iv_checkPosterize.setVisibility(View.GONE);
        iv_checkInvert.setVisibility(View.GONE);
        iv_checkTint.setVisibility(View.GONE);
        iv_checkSketch.setVisibility(View.GONE);
        iv_checkColoredSketch.setVisibility(View.GONE);
        iv_checkSoftSketch.setVisibility(View.GONE);
        iv_checkSoftColorSketch.setVisibility(View.GONE);
        iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
        iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopColorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopGrayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopPencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopPencilSketch2.setBackgroundResource(2131231391);
        iv_shopOilPaint.setBackgroundColor(getResources().getColor(2131099835));
        iv_shopWaterColor.setBackgroundColor(getResources().getColor(2131099835));
    }

    /**
     * Marks the threshold effect. Same reset sequence, with only its check mark left visible.
     */
    public final void selectThresholdTile(View v) {
        hideAllFilterIcons();
        iv_checkExtra.setVisibility(View.GONE);
        iv_checkEdge.setVisibility(View.GONE);
        iv_checkNeon.setVisibility(View.GONE);
        iv_checkBigBrother.setVisibility(View.GONE);
        iv_checkThreshold.setVisibility(View.VISIBLE);
        iv_checkNoise.setVisibility(View.GONE);
        iv_checkBlockPrint.setVisibility(View.GONE);
        iv_checkBrick.setVisibility(View.GONE);
        iv_checkOilPaint.setVisibility(View.GONE);
        iv_checkSmashColor.setVisibility(View.GONE);
        iv_checkAutoAdjust.setVisibility(View.GONE);
        iv_checkColorQuantize.setVisibility(View.GONE);
        iv_checkYcb.setVisibility(View.GONE);
        iv_checkPosterize.setVisibility(View.GONE);
        iv_checkInvert.setVisibility(View.GONE);
        iv_checkTint.setVisibility(View.GONE);
        iv_checkSketch.setVisibility(View.GONE);
        iv_checkColoredSketch.setVisibility(View.GONE);
        iv_checkSoftSketch.setVisibility(View.GONE);
        iv_checkSoftColorSketch.setVisibility(View.GONE);
        iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
        iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
    }

    /**
     * Marks the tint effect. Same reset sequence, with only its check mark left visible.
     */
    public final void selectTintTile(View v) {
        hideAllFilterIcons();
        iv_checkExtra.setVisibility(View.GONE);
        iv_checkEdge.setVisibility(View.GONE);
        iv_checkNeon.setVisibility(View.GONE);
        iv_checkBigBrother.setVisibility(View.GONE);
        iv_checkThreshold.setVisibility(View.GONE);
        iv_checkNoise.setVisibility(View.GONE);
        iv_checkBlockPrint.setVisibility(View.GONE);
        iv_checkBrick.setVisibility(View.GONE);
        iv_checkOilPaint.setVisibility(View.GONE);
        iv_checkSmashColor.setVisibility(View.GONE);
        iv_checkAutoAdjust.setVisibility(View.GONE);
        iv_checkColorQuantize.setVisibility(View.GONE);
        iv_checkYcb.setVisibility(View.GONE);
        iv_checkPosterize.setVisibility(View.GONE);
        iv_checkInvert.setVisibility(View.GONE);
        iv_checkTint.setVisibility(View.VISIBLE);
        iv_checkSketch.setVisibility(View.GONE);
        iv_checkColoredSketch.setVisibility(View.GONE);
        iv_checkSoftSketch.setVisibility(View.GONE);
        iv_checkSoftColorSketch.setVisibility(View.GONE);
        iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
        iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
    }

    /**
     * Marks kj sketch by its check mark. Both onClick and saved shop index 6 in
     * applySavedShopFilter call it.
     */
    public final void showKjSketchTile() {
        hideAllFilterIcons();
        iv_checkExtra.setVisibility(View.GONE);
        iv_checkEdge.setVisibility(View.GONE);
        // Made VISIBLE after hideAllFilterIcons hid it. Swapping the two lines would leave it
        // hidden.
        iv_checkKjSketch.setVisibility(View.VISIBLE);
        iv_checkNeon.setVisibility(View.GONE);
        iv_checkBigBrother.setVisibility(View.GONE);
        iv_checkThreshold.setVisibility(View.GONE);
        iv_checkNoise.setVisibility(View.GONE);
        iv_checkBlockPrint.setVisibility(View.GONE);
        iv_checkBrick.setVisibility(View.GONE);
        iv_checkOilPaint.setVisibility(View.GONE);
        iv_checkSmashColor.setVisibility(View.GONE);
        iv_checkAutoAdjust.setVisibility(View.GONE);
        iv_checkColorQuantize.setVisibility(View.GONE);
        iv_checkYcb.setVisibility(View.GONE);
        iv_checkPosterize.setVisibility(View.GONE);
        iv_checkInvert.setVisibility(View.GONE);
        iv_checkTint.setVisibility(View.GONE);
        iv_checkSketch.setVisibility(View.GONE);
        iv_checkColoredSketch.setVisibility(View.GONE);
        iv_checkSoftSketch.setVisibility(View.GONE);
        iv_checkSoftColorSketch.setVisibility(View.GONE);
        iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pixelArt.setBackgroundColor(getResources().getColor(2131099835));
        iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
    }

    /**
     * Highlights the base pixel art tile, with the same reset sequence as the other base tile
     * select methods.
     */
    public final void selectPixelArtTile(View v) {
        hideAllFilterIcons();
        iv_checkExtra.setVisibility(View.GONE);
        iv_checkEdge.setVisibility(View.GONE);
        iv_checkNeon.setVisibility(View.GONE);
        iv_checkBigBrother.setVisibility(View.GONE);
        iv_checkThreshold.setVisibility(View.GONE);
        iv_checkNoise.setVisibility(View.GONE);
        iv_checkBlockPrint.setVisibility(View.GONE);
        iv_checkBrick.setVisibility(View.GONE);
        iv_checkOilPaint.setVisibility(View.GONE);
        iv_checkSmashColor.setVisibility(View.GONE);
        iv_checkAutoAdjust.setVisibility(View.GONE);
        iv_checkColorQuantize.setVisibility(View.GONE);
        iv_checkYcb.setVisibility(View.GONE);
        iv_checkPosterize.setVisibility(View.GONE);
        iv_checkInvert.setVisibility(View.GONE);
        iv_checkTint.setVisibility(View.GONE);
        iv_checkSketch.setVisibility(View.GONE);
        iv_checkColoredSketch.setVisibility(View.GONE);
        iv_checkSoftSketch.setVisibility(View.GONE);
        iv_checkSoftColorSketch.setVisibility(View.GONE);
        iv_colorCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_grayCartoon.setBackgroundColor(getResources().getColor(2131099835));
        iv_colorSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pencilSketch.setBackgroundColor(getResources().getColor(2131099835));
        iv_pixelArt.setBackgroundResource(2131231391);
        iv_oilPaint.setBackgroundColor(getResources().getColor(2131099835));
    }

    /**
     * Brings is_pay in line with the purchase history. A null or empty list clears it, and any
     * item with the prime product ID sets it and hides the badges. A non-empty list without that
     * product leaves is_pay as it was.
     */
    @Override
    public void onPurchaseHistory(List<PurchaseItem> purchasePurchaseList) {
        if (purchasePurchaseList != null) {
            if (purchasePurchaseList.size() > 0) {
                for (int i = 0; i < purchasePurchaseList.size(); i++) {
                    // TextUtils.equals treats two nulls as equal and one null as unequal, so an
                    // item without a product ID never matches.
                    if (TextUtils.equals(purchasePurchaseList.get(i).getProductId(), "art_cam_editor_prime")) {
                        // isPaid is not updated here. onClick picks up the new value on its next
                        // read of preferences.
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("is_pay", true).apply();
                        primeIconA.setVisibility(View.GONE);
                        primeIconB.setVisibility(View.GONE);
                        primeIconC.setVisibility(View.GONE);
                        primeIconD.setVisibility(View.GONE);
                        primeIconE.setVisibility(View.GONE);
                    }
                }
            } else {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("is_pay", false).apply();
            }
        } else {
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("is_pay", false).apply();
        }
    }

    /**
     * Nothing happens when billing becomes ready. In this class, is_pay changes only through
     * onPurchaseHistory.
     */
    @Override
    public void onBillingReady() {
    }
}
