/*
 * Fragment that shows the photo editor's tool buttons and routes each tap to the host activity. A
 * tap usually selects a page of the host's view pager, calls the matching controller, then
 * announces the choice with a local "receiver_btn_click" broadcast and an analytics event.
 * onCreateView inflates and caches the root view. onActivityCreated then binds the buttons, picks
 * the tilt-shift icon from two preference flags and ka.k, and on early launches hides the item
 * layout before scheduling the delayed entry task. Until setEditActivity supplies the host, most
 * tool taps only send a "receiver_btn_click_fail" broadcast.
 */
package app.crop;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b.x.ka;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.umeng.analytics.MobclickAgent;
import app.rating2.SystemUtils;
import app.analytics.AnalyticsHelper;
import app.res.drawable.DrawableRes;
import camera.editor.artist.cam.R;
import app.res.LayoutRes;

/**
 * Main menu fragment with all editing tools.
 */
public class EditMainMenuFragment extends BaseFragment implements View.OnClickListener {
  /**
   * Host activity whose viewPager, controllers and layouts the buttons drive; null until
   * setEditActivity is called, and every tap branch checks it before use.
   */
  public EditImageActivity editActivity;
  public View rootView;
  public LinearLayout stickersButton;
  public LinearLayout filterButton;
  public LinearLayout cropButton;
  public LinearLayout rotateButton;
  public LinearLayout textButton;
  public LinearLayout tagButton;
  public LinearLayout shapeButton;
  public LinearLayout paintButton;
  public LinearLayout colorMatrixButton;
  public LinearLayout mivaVanButton;
  public LinearLayout vignetteButton;
  public LinearLayout backgroundButton;
  public LinearLayout borderButton;
  public LinearLayout gotoBeautyButton;
  /**
   * Container of the tool buttons that the early-launch entry setup moves off screen and makes
   * transparent.
   */
  public LinearLayout itemLayout;
  /**
   * Icon of the tilt-shift button; onActivityCreated sets either the plain or the prime selector
   * on it.
   */
  public ImageView mivaVanIcon;
  /**
   * Built in onActivityCreated only when the early-launch block runs, so it stays null otherwise;
   * the static getters and setters below read and replace it and its siblings.
   */
  public ObjectAnimator translationAnimator;
  public ObjectAnimator alphaAnimator;
  public AnimatorSet hideAnimatorSet, showAnimatorSet;
  /**
   * Milliseconds before FilterApplyTask runs: 1500 while the is_edit_anim_three_times flag reads
   * false, 200 once it reads true.
   */
  public long delay;
  /**
   * Set by startEntryAnimation so that onActivityCreated schedules the entry task at most once per
   * fragment instance.
   */
  public boolean entryStarted;

  static {
    EditMainMenuFragment.class.getName();
  }

  public static EditMainMenuFragment newInstance() {
    return new EditMainMenuFragment();
  }

  /**
   * Static accessors take the fragment as an argument and read or write its public fields
   * directly, with no extra checks.
   */
  public static ObjectAnimator getTranslationAnimator(EditMainMenuFragment fragment) {
    return fragment.translationAnimator;
  }

  public static LinearLayout getItemLayout(EditMainMenuFragment fragment) {
    return fragment.itemLayout;
  }

  public static ObjectAnimator getAlphaAnimator(EditMainMenuFragment fragment) {
    return fragment.alphaAnimator;
  }

  public static AnimatorSet getShowAnimatorSet(EditMainMenuFragment fragment) {
    return fragment.showAnimatorSet;
  }

  public static void openStickersOf(EditMainMenuFragment fragment) {
    fragment.openStickers();
  }

  public static void openFilterOf(EditMainMenuFragment fragment) {
    fragment.openFilter();
  }

  /**
   * Stores the animator and returns the same object, so the caller can assign and use it in one
   * expression.
   */
  public static ObjectAnimator setTranslationAnimator(EditMainMenuFragment fragment, ObjectAnimator animator) {
    fragment.translationAnimator = animator;
    return animator;
  }

  public static ObjectAnimator setAlphaAnimator(EditMainMenuFragment fragment, ObjectAnimator animator) {
    fragment.alphaAnimator = animator;
    return animator;
  }

  /**
   * Marks the entry as started, picks the delay from the flag and posts a FilterApplyTask for this
   * fragment after that delay.
   */
  public void startEntryAnimation() {
    entryStarted = true;
    if (!AnalyticsHelper.readBoolean(this, "is_edit_anim_three_times", false)) {
      delay = 1500;
    } else {
      delay = 200;
    }
    // A Handler made with no arguments binds to the calling thread's Looper, so this must run on a
    // thread that has one, such as the main thread.
    new Handler().postDelayed(new FilterApplyTask(this), delay);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  public void setEditActivity(EditImageActivity activity) {
    this.editActivity = activity;
  }

  /**
   * Depends on onCreateView having already set rootView; each findViewById result is used without
   * a null check, so a missing id fails when its listener is set.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    itemLayout = (LinearLayout) rootView
      .findViewById(R.id.item_layout);
      
    stickersButton = (LinearLayout) rootView
      .findViewById(R.id.btn_stickers);
    filterButton = (LinearLayout) rootView
      .findViewById(R.id.btn_fliter);
    cropButton = (LinearLayout) rootView
      .findViewById(R.id.btn_crop);
    rotateButton = (LinearLayout) rootView
      .findViewById(R.id.btn_rotate);
    textButton = (LinearLayout) rootView
      .findViewById(R.id.btn_text);
    tagButton = (LinearLayout) rootView
      .findViewById(R.id.btn_tag);
    shapeButton = (LinearLayout) rootView
      .findViewById(R.id.btn_shape);
    paintButton = (LinearLayout) rootView
      .findViewById(R.id.btn_paint);
    colorMatrixButton = (LinearLayout) rootView
      .findViewById(R.id.btn_colormatrix);
    mivaVanButton = (LinearLayout) rootView
      .findViewById(R.id.btn_mivavan);
    vignetteButton = (LinearLayout) rootView
      .findViewById(R.id.btn_vignette);
    backgroundButton = (LinearLayout) rootView
      .findViewById(R.id.btn_background);
    borderButton = (LinearLayout) rootView
      .findViewById(R.id.btn_border);
    gotoBeautyButton = (LinearLayout) rootView
      .findViewById(R.id.goto_beauty);
    
    mivaVanIcon = (ImageView) rootView.findViewById(R.id.mivavan_icon);

    // The prime selector is chosen only when the host is set, neither is_remove_ad nor
    // is_prime_month is true, and ka.k returns true for the package name; every other path sets
    // the plain selector.
    if (editActivity != null) {
      if (!PreferenceManager.getDefaultSharedPreferences(editActivity)
          .getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(editActivity)
          .getBoolean("is_prime_month", false)) {
        if (ka.k(editActivity.getPackageName())) {
          mivaVanIcon.setImageResource(DrawableRes.selector_tab_tilt_shift_prime);
        } else {
          mivaVanIcon.setImageResource(DrawableRes.selector_tab_tilt_shift);
        }
      } else {
        mivaVanIcon.setImageResource(DrawableRes.selector_tab_tilt_shift);
      }
    } else {
      mivaVanIcon.setImageResource(DrawableRes.selector_tab_tilt_shift);
    }

    stickersButton.setOnClickListener(this);
    filterButton.setOnClickListener(this);
    cropButton.setOnClickListener(this);
    rotateButton.setOnClickListener(this);
    textButton.setOnClickListener(this);
    tagButton.setOnClickListener(this);
    shapeButton.setOnClickListener(this);
    paintButton.setOnClickListener(this);
    colorMatrixButton.setOnClickListener(this);
    mivaVanButton.setOnClickListener(this);
    vignetteButton.setOnClickListener(this);
    backgroundButton.setOnClickListener(this);
    borderButton.setOnClickListener(this);
    gotoBeautyButton.setOnClickListener(this);

    // Runs only while SystemUtils.loaded is true and the fragment has a context; the flag is
    // cleared at the end of this block, so later calls skip it until it is set again.
    if (SystemUtils.loaded && getContext() != null) {
      // Move the items off screen before the intro animation, for the first three times only
      if (SystemUtils.cachedValue < 3 && !AnalyticsHelper.readBoolean(this, "is_edit_anim_three_times", false)) {
        hideAnimatorSet = new AnimatorSet();
        showAnimatorSet = new AnimatorSet();
        // translationX runs from 0 to -1000 pixels and alpha from 0 to 0, so with the zero
        // duration below the layout jumps straight off screen and stays invisible.
        translationAnimator = ObjectAnimator.ofFloat(itemLayout,
          "translationX", 0, -1000);

        alphaAnimator = ObjectAnimator.ofFloat(itemLayout,
          "alpha", 0, 0);

        hideAnimatorSet.setDuration(0);
        hideAnimatorSet.play(translationAnimator).with(alphaAnimator);

        hideAnimatorSet.start();

        // PanelSlideListener is attached to the hide set and receives this fragment.
        hideAnimatorSet.addListener(new PanelSlideListener(this));
        SystemUtils.cachedValue++;
      }

      // The flag is written only when the counter equals exactly 3, whether or not the hide block
      // ran on this call.
      if (SystemUtils.cachedValue == 3) {
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
          .putBoolean("is_edit_anim_three_times", true).apply();
      }

      SystemUtils.loaded = false;
    }
    // Schedules the entry task even when the hide block was skipped; only the delay differs.
    if (!entryStarted) {
      startEntryAnimation();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // The inflated tree is cached and reused when the view is recreated; inflating with a null
    // parent means the layout params of the XML root are not applied against container.
    if (rootView == null) {
      rootView = inflater.inflate(
        LayoutRes.fragment_edit_image_main_menu_s9, null);
    }
    return rootView;
  }

  /**
   * Hides the overlays on every tap, then matches the tapped view by identity against each button
   * field. Pager pages used: stickers 1, filter 2, crop 3, rotate 4, text 5, paint 6, tag 7, shape
   * 8, color matrix 9, tilt-shift 10, vignette 11, background 12, border 13.
   */
  @Override
  public void onClick(final View v) {
    hideOverlays();
    if (v == stickersButton) {
      openStickers();
    } else if (v == filterButton) {
      openFilter();
    } else if (v == cropButton) {
      // Unlike the other tools, crop shows the host's bottom layout and sends its broadcast and
      // analytics event before the try block, and with a null host it sends nothing at all.
      if (editActivity != null) {
        editActivity.bottomLayout.setVisibility(View.VISIBLE);
        Intent i = new Intent("receiver_btn_click");
        i.putExtra("btn_name", getResources().getString(R.string.crop));
        LocalBroadcastManager.getInstance(editActivity).sendBroadcast(i);
        MobclickAgent.onEvent(getContext(), "edit_click_crop");
        // Any Exception or OutOfMemoryError from the pager or controller calls is caught and
        // dropped, so the tap ends quietly.
        try {
          if (editActivity != null) {
            if (editActivity.viewPager != null) {
              editActivity.viewPager.setCurrentItem(3);
            }
            if (editActivity.textEditController != null) {
              editActivity.textEditController.showCropView();
            }
          } else {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
          }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }
      }
    } else if (v == rotateButton) {
      // Pattern shared by most tools: select the page, call the controller if it exists, broadcast
      // the localized tool label as btn_name, then log the event. If the controller call throws,
      // the broadcast and event for that tap are skipped.
      try {
        if (editActivity != null) {
          if (editActivity.viewPager != null) {
            editActivity.viewPager.setCurrentItem(4);
          }
          if (editActivity.adjustController != null) {
            editActivity.adjustController.enterRotateMode();
          }
          Intent i = new Intent("receiver_btn_click");
          i.putExtra("btn_name", getResources().getString(R.string.rotate));
          LocalBroadcastManager.getInstance(editActivity).sendBroadcast(i);
          MobclickAgent.onEvent(getContext(), "edit_click_rotate");
        } else {
          LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
        }
      } catch (Exception e) {
      } catch (OutOfMemoryError e) {
      }
    } else if (v == textButton) {
      try {
        if (editActivity != null) {
          if (editActivity.viewPager != null) {
            editActivity.viewPager.setCurrentItem(5);
          }
          if (editActivity.tagController != null) {
            editActivity.tagController.enterTextMode();
          }
          Intent i = new Intent("receiver_btn_click");
          i.putExtra("btn_name", getResources().getString(R.string.text));
          LocalBroadcastManager.getInstance(editActivity).sendBroadcast(i);
          MobclickAgent.onEvent(getContext(), "edit_click_text");
        } else {
          LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
        }
      } catch (Exception e) {
      } catch (OutOfMemoryError e) {
      }
    } else if (v == tagButton) {
      try {
        if (editActivity != null) {
          if (editActivity.viewPager != null) {
            editActivity.viewPager.setCurrentItem(7);
          }
          if (editActivity.paintController != null) {
            editActivity.paintController.adjustTagsForPanel();
          }
          Intent i = new Intent("receiver_btn_click");
          i.putExtra("btn_name", getResources().getString(R.string.tag));
          LocalBroadcastManager.getInstance(editActivity).sendBroadcast(i);
          MobclickAgent.onEvent(getContext(), "edit_click_tag");
        } else {
          LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
        }
      } catch (Exception e) {
      } catch (OutOfMemoryError e) {
      }
    } else if (v == shapeButton) {
      try {
        if (editActivity != null) {
          if (editActivity.viewPager != null) {
            editActivity.viewPager.setCurrentItem(8);
          }
          if (editActivity.borderController != null) {
            editActivity.borderController.enterFrameMode();
          }
          Intent i = new Intent("receiver_btn_click");
          i.putExtra("btn_name", getResources().getString(R.string.shape));
          LocalBroadcastManager.getInstance(editActivity).sendBroadcast(i);
          MobclickAgent.onEvent(getContext(), "edit_click_shape");
        } else {
          LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
        }
      } catch (Exception e) {
      } catch (OutOfMemoryError e) {
      }
    } else if (v == paintButton) {
      try {
        if (editActivity != null) {
          if (editActivity.viewPager != null) {
            editActivity.viewPager.setCurrentItem(6);
          }
          if (editActivity.rotateController != null) {
            editActivity.rotateController.showDoodle();
          }
          Intent i = new Intent("receiver_btn_click");
          i.putExtra("btn_name", getResources().getString(R.string.doodle));
          LocalBroadcastManager.getInstance(editActivity).sendBroadcast(i);
          MobclickAgent.onEvent(getContext(), "edit_click_doodle");
        } else {
          LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
        }
      } catch (Exception e) {
      } catch (OutOfMemoryError e) {
      }
    } else if (v == colorMatrixButton) {
      try {
        if (editActivity != null) {
          if (editActivity.viewPager != null) {
            editActivity.viewPager.setCurrentItem(9);
          }
          if (editActivity.mivaVanController != null) {
            editActivity.mivaVanController.showOriginalPreview();
          }
          Intent i = new Intent("receiver_btn_click");
          i.putExtra("btn_name", getResources().getString(R.string.adjust));
          LocalBroadcastManager.getInstance(editActivity).sendBroadcast(i);
          MobclickAgent.onEvent(getContext(), "edit_click_adjust");
        } else {
          LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
        }
      } catch (Exception e) {
      } catch (OutOfMemoryError e) {
      }
    } else if (v == mivaVanButton) {
      try {
        if (editActivity != null) {
          // Same gate as the icon choice in onActivityCreated: when it holds, only a
          // "show_prime_view" broadcast is sent, and the page, controller, label broadcast and
          // event are all skipped.
          if (!PreferenceManager.getDefaultSharedPreferences(editActivity)
              .getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(editActivity)
              .getBoolean("is_prime_month", false) && ka.k(editActivity.getPackageName())) {
            Intent intent = new Intent("show_prime_view");
            LocalBroadcastManager.getInstance(editActivity)
              .sendBroadcast(intent);
          } else {
            if (editActivity.viewPager != null) {
              editActivity.viewPager.setCurrentItem(10);
            }
            if (editActivity.vignetteController != null) {
              editActivity.vignetteController.enterMivaVanMode();
            }
            Intent i = new Intent("receiver_btn_click");
            i.putExtra("btn_name", getResources().getString(R.string.tilt_shift));
            LocalBroadcastManager.getInstance(editActivity).sendBroadcast(i);
            MobclickAgent.onEvent(getContext(), "edit_click_tilt-shift");
          }
        } else {
          LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
        }
      } catch (Exception e) {
      } catch (OutOfMemoryError e) {
      }
    } else if (v == vignetteButton) {
      try {
        if (editActivity != null) {
          if (editActivity.viewPager != null) {
            editActivity.viewPager.setCurrentItem(11);
          }
          if (editActivity.textStickerController != null) {
            editActivity.textStickerController.showPreview();
          }
          Intent i = new Intent("receiver_btn_click");
          i.putExtra("btn_name", getResources().getString(R.string.vignette));
          LocalBroadcastManager.getInstance(editActivity).sendBroadcast(i);
          MobclickAgent.onEvent(getContext(), "edit_click_vignette");
        } else {
          LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
        }
      } catch (Exception e) {
      } catch (OutOfMemoryError e) {
      }
    } else if (v == backgroundButton) {
      try {
        if (editActivity != null) {
          if (editActivity.viewPager != null) {
            editActivity.viewPager.setCurrentItem(12);
          }
          if (editActivity.doodleController != null) {
            editActivity.doodleController.enterBackgroundMode();
          }
          Intent i = new Intent("receiver_btn_click");
          i.putExtra("btn_name", getResources().getString(R.string.edit_background));
          LocalBroadcastManager.getInstance(editActivity).sendBroadcast(i);
          MobclickAgent.onEvent(getContext(), "edit_click_background");
        } else {
          LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
        }
      } catch (Exception e) {
      } catch (OutOfMemoryError e) {
      }
    } else if (v == borderButton) {
      try {
        if (editActivity != null) {
          if (editActivity.viewPager != null) {
            editActivity.viewPager.setCurrentItem(13);
          }
          if (editActivity.frameController != null) {
            editActivity.frameController.showBorderMode();
          }
          Intent i = new Intent("receiver_btn_click");
          i.putExtra("btn_name", getResources().getString(R.string.border));
          LocalBroadcastManager.getInstance(editActivity).sendBroadcast(i);
          MobclickAgent.onEvent(getContext(), "edit_click_border");
        } else {
          LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
        }
      } catch (Exception e) {
      } catch (OutOfMemoryError e) {
      }
    } else if (v == gotoBeautyButton) {
      // Broadcasts "edit_to_beauty" and finishes the host activity; with a null host the tap does
      // nothing.
      if (editActivity != null) {
        AnalyticsHelper.broadcast("edit_to_beauty", LocalBroadcastManager.getInstance(editActivity));

        editActivity.finish();
      }
    }
  }

  /**
   * Runs the same steps as the tag branch of onClick (page 7, paintController, tag label and
   * event) without needing a tap.
   */
  public final void openTag() {
    try {
      if (editActivity != null) {
        if (editActivity.viewPager != null) {
          editActivity.viewPager.setCurrentItem(7);
        }
        if (editActivity.paintController != null) {
          editActivity.paintController.adjustTagsForPanel();
        }
        Intent i = new Intent("receiver_btn_click");
        i.putExtra("btn_name", getResources().getString(R.string.tag));
        LocalBroadcastManager.getInstance(editActivity).sendBroadcast(i);
        MobclickAgent.onEvent(getContext(), "edit_click_tag");
      } else {
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
      }
    } catch (Exception e) {
    } catch (OutOfMemoryError e) {
    }
  }

  /**
   * The subtitle label is always hidden; the tools layout is hidden only when neither ad-removal
   * nor prime flag reads true, and the sub-tools layout only when ka.d returns true for the
   * package name.
   */
  public void hideOverlays() {
    if (editActivity != null) {
      if (editActivity.subtitleLabel != null) {
        editActivity.subtitleLabel.setVisibility(View.GONE);
      }
      if (!AnalyticsHelper.readBoolean(this, "is_remove_ad", false) && !AnalyticsHelper.readBoolean(this, "is_prime_month", false)) {
        if (editActivity.toolsLayout != null) {
          editActivity.toolsLayout.setVisibility(View.GONE);
        }
      }

      if (ka.d(getContext().getPackageName())) {
        if (editActivity.subToolsLayout != null) editActivity.subToolsLayout.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Opens filter page 2; also reached through the static openFilterOf. Like the tap branches, it
   * swallows failures and sends the fail broadcast when no host is set.
   */
  public final void openFilter() {
    try {
      if (editActivity != null) {
        if (editActivity.viewPager != null) {
          editActivity.viewPager.setCurrentItem(2);
        }
        if (editActivity.filterFragment != null) {
          editActivity.filterFragment.onFilterViewShown();
        }
        Intent i = new Intent("receiver_btn_click");
        i.putExtra("btn_name", getResources().getString(R.string.fliter));
        LocalBroadcastManager.getInstance(editActivity).sendBroadcast(i);
        MobclickAgent.onEvent(getContext(), "edit_click_fliter");
      } else {
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
      }
    } catch (Exception e) {
    } catch (OutOfMemoryError e) {
    }
  }

  /**
   * Opens stickers page 1; also reached through the static openStickersOf, following the same
   * pager, controller, broadcast and event order.
   */
  public final void openStickers() {
    try {
      if (editActivity != null) {
        if (editActivity.viewPager != null) {
          editActivity.viewPager.setCurrentItem(1);
        }
        if (editActivity.filterController != null) {
          editActivity.filterController.showStickerMode();
        }
        Intent i = new Intent("receiver_btn_click");
        i.putExtra("btn_name", getResources().getString(R.string.stickers));
        LocalBroadcastManager.getInstance(editActivity).sendBroadcast(i);
        MobclickAgent.onEvent(getContext(), "edit_click_stickers");
      } else {
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
      }
    } catch (Exception e) {
    } catch (OutOfMemoryError e) {
    }
  }
}
