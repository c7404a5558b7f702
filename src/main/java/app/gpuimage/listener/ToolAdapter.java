package app.gpuimage.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import camera.editor.artist.cam.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds each ToolItem's icon and label into a row, then sets the row's selection background and ad
 * mark.
 */
public class ToolAdapter extends BaseQuickAdapter<ToolItem, BaseViewHolder> {

  public Context context;
  public int selectedPosition;
  public boolean showSelection;

  public ToolAdapter(int layoutResId, List<ToolItem> data, Context context) {
    super(layoutResId, data);
    this.context = context;
  }

  @Override
  public void convert(BaseViewHolder helper, ToolItem o) {
    AssetManager mgr = context.getAssets();//得到AssetManager
    int iconRes = o.iconRes;
    ((ImageView) helper.getView(R.id.tool_image)).setImageResource(iconRes);
    String name = o.label;
    ((TextView) helper.getView(R.id.tool_name)).setText(name);
    if (showSelection) {
      // While showSelection is true every bound row gets one of the two backgrounds, so no row
      // keeps an older highlight.
      int background =
          helper.getLayoutPosition() == selectedPosition ? R.drawable.filter_selected_bg : R.color.app_color_1p;
      helper.getView(R.id.linear_tool).setBackgroundResource(background);//设置边框
    }
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    boolean is_spay = preferences.getBoolean("is_pay", false);
    boolean is_hundred_percent_lucky_guy =
        preferences.getBoolean("is_ten_percent_lucky_guy", false);
    // the ad mark is shown only on positions 1 to 3 for users who have not paid
    if (is_spay) {
      // Paid users never see the mark, whatever helper.getLayoutPosition() returns.
      helper.getView(R.id.view_ad).setVisibility(View.GONE);
    } else if (helper.getLayoutPosition() > 3) {
      // Above 3 and at 0 the mark is hidden.
      helper.getView(R.id.view_ad).setVisibility(View.GONE);
    } else if (helper.getLayoutPosition() == 0) {
      helper.getView(R.id.view_ad).setVisibility(View.GONE);
    } else if (helper.getLayoutPosition() > 0 && helper.getLayoutPosition() < 4) {
      helper.getView(R.id.view_ad).setVisibility(View.VISIBLE);
    }
  }

  /**
   * Both fields are read in convert(), so they are set before notifyDataSetChanged() is called.
   */
  public void updateSelection(int selectedPosition, boolean showSelection) {
    this.selectedPosition = selectedPosition;
    this.showSelection = showSelection;
    notifyDataSetChanged();
  }
}
