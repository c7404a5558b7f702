/*
 * Runs a home screen of seven tappable rows. Each row's click handler plays a short
 * shrink-and-restore scale animation and attaches a per-row listener to its last animator. The
 * layout choice and several sizes come from ka.f() and ka.g(), and a ratio above 1.9 selects the
 * alternate layouts. Back presses use a two-second window: the first shows a custom toast, and a
 * second press inside the window finishes the activity. Gaining window focus can show a one-time
 * full-screen permission explanation dialog. All view fields are filled by
 * MainActivity_ViewBinding, so initViews and the click handlers depend on that binding having run.
 */
package camera.editor.artist.cam;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import b.x.ka;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.umeng.analytics.MobclickAgent;
import com.camera.function.main.daemon.CameraOnePixelActivity;

import app.analytics.AnalyticsHelper;
import app.ui.listener.ArtFilterButtonAnimListener;
import app.ui.listener.CameraButtonAnimListener;
import app.ui.listener.DismissDialogClickListener;
import app.ui.listener.EditButtonAnimListener;
import app.ui.listener.JobServiceStarter;
import app.ui.listener.PermissionPolicyHandler;
import app.ui.listener.PermissionResultListener;
import app.ui.listener.PermissionSettingsCallback;
import app.ui.listener.PhotoEditorButtonAnimListener;
import app.ui.listener.RateAppAnimListener;
import app.ui.listener.SettingsButtonAnimListener;
import app.ui.listener.StylizeButtonAnimListener;
import app.ui.listener.TouchHighlightListener;

public class MainActivity extends BaseActivity {
    /**
     * Evaluated once when the class loads, so these constants keep whatever ka.g() and ka.f()
     * returned at that moment; getLayoutId and the size code in initViews call ka again instead of
     * reading them.
     */
    public static final float screenWidth = ka.g();
    public static final float screenHeight = ka.f();
    /**
     * Float division keeps the fraction: values of 2340 and 1080 give about 2.17, above the 1.9
     * threshold used in initViews and onWindowFocusChanged, while 1920 and 1080 give about 1.78.
     */
    public static final float screenRatio = screenHeight / screenWidth;
    /**
     * Row containers assigned and later nulled by MainActivity_ViewBinding; each is the view that
     * its matching click handler scales.
     */
    public LinearLayout pencilEditLl;
    public LinearLayout stylizeEditLl;
    public LinearLayout cameraFilterLl;
    public LinearLayout photoEditorLl;
    public LinearLayout cameraLl;
    public LinearLayout homeAboutLl;
    public LinearLayout homeRateLl;

    /**
     * Assigned by MainActivity_ViewBinding; initViews gives all five the same asset font.
     */
    public TextView textView1;
    public TextView textView2;
    public TextView textView3;
    public TextView textView4;
    public TextView textView5;
    /**
     * Milliseconds of the last back press that showed the exit toast; starting at 0 means the
     * first back press always falls outside the two-second window.
     */
    public long lastBackPressTime = 0;
    /**
     * Most recent exit toast, kept so a quick second back press can cancel it before finishing;
     * null until the first back press.
     */
    public Toast toast;

    @Override
    public int getLayoutId() {
        // Recomputes the ratio from fresh ka calls rather than reading screenRatio; these are
        // stored as float because with int operands 2340/1080 would be 2 and 1920/1080 would be 1.
        final float screenWidth = ka.g();
        final float screenHeight = ka.f();
        if((screenHeight / screenWidth) > 1.9) { //全面屏手机
            return R.layout.activity_main_maxscreen;
        } else { //普通屏幕
            return R.layout.activity_main;
        }
    }

    @Override
    public void initViews() {
        // Both casts to LinearLayout.LayoutParams require options_rl and rl to sit directly inside
        // a LinearLayout in both layouts, or a ClassCastException is thrown.
        FrameLayout optionsRl = findViewById(R.id.options_rl);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) optionsRl.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        if(screenRatio > 1.9) { //全面屏手机
            // Integer math that multiplies before dividing: 2340 * 7 / 16 gives 1023 (1023.75
            // truncated), whereas dividing first would give 146 * 7 = 1022.
            params.height = ka.f() * 7 / 16;
        } else { //普通屏幕
            params.height = ka.f() * 7 / 16;
        }
        optionsRl.setLayoutParams(params);
        RelativeLayout rl = findViewById(R.id.rl);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)rl.getLayoutParams();
        // Same order of operations for the side margins: 1080 * 63 / 360 = 189 pixels on each
        // side.
        layoutParams.leftMargin = ka.g() * 63 / 360;
        layoutParams.rightMargin = ka.g() * 63 / 360;
        rl.setLayoutParams(layoutParams);
        // The textView fields stay null until MainActivity_ViewBinding runs, so initViews must be
        // called after binding or these calls throw NullPointerException; each call loads a
        // separate Typeface from the asset.
        textView2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        textView3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        textView4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        textView5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        textView1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
    }

    /**
     * Static entry point that forwards to requestCameraAndStoragePermissions, so code that holds
     * only a MainActivity reference can start the request.
     */
    public static void requestPermissions(MainActivity mainActivity) {
        mainActivity.requestCameraAndStoragePermissions();
    }

    /**
     * Pattern shared by all seven row handlers: oaWidth1 and oaHeight1 shrink the row to 90%
     * together, then oaWidth2 and oaHeight2 both start after oaWidth1 and restore full size
     * together. setDuration(200) applies to every child, so a press lasts about 400 ms. The
     * listener sits on oaHeight2, one of the last animators to run, so its callbacks follow the
     * restore phase. Each call builds new animators, so rapid taps start overlapping sets on the
     * same view.
     */
    public void onCameraFilterClick() {
        ObjectAnimator oaWidth1 = ObjectAnimator.ofFloat(cameraFilterLl, "scaleX", 1.0f, 0.9f);  ////动画都是View的属性,因为本质上都是调用View的属性进行动画展示的
        ObjectAnimator oaWidth2 = ObjectAnimator.ofFloat(cameraFilterLl, "scaleX", 0.9f, 1.0f);     ////指定View调用动画的属性是什么,还可以自定义,以及属性改变时,所经历的时长
        ObjectAnimator oaHeight1 = ObjectAnimator.ofFloat(cameraFilterLl, "scaleY", 1.0f, 0.9f);
        ObjectAnimator oaHeight2 = ObjectAnimator.ofFloat(cameraFilterLl, "scaleY", 0.9f, 1.0f);
        oaHeight2.addListener(new ArtFilterButtonAnimListener(MainActivity.this));
        AnimatorSet animatorSet = new AnimatorSet();   //AnimatorSet.play(Animator anim):表示播放当前动画。
        //setDuration(long duration):表示动画的时长，如果不进行设置，默认动画的时长为300毫秒。
        //setInterpolator(TimeInterpolator value):AnimatorSet的子动画播放的插值器，可以避免动画播放的突兀性。
        //setStartDelay(long startDelay):设置子动画开始的延时时间。
        //playTogether(Animator... items):多个动画一次播放（同时执行）。
        //playTogether(Collection<Animator> items):多个动画一次播放（同时执行）。
        //playSequentially(Animator... items):多个动画依次播放。
        //playSequentially(List<Animator> items):多个动画依次播放。
        animatorSet.play(oaWidth1).with(oaHeight1).before(oaWidth2).before(oaHeight2);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * Same shrink-and-restore sequence as onCameraFilterClick, applied to cameraLl, with
     * CameraButtonAnimListener on the final scaleY animator.
     */
    public void onGoToCamera() {
        ObjectAnimator oaWidth1 = ObjectAnimator.ofFloat(cameraLl, "scaleX", 1.0f, 0.9f);  ////动画都是View的属性,因为本质上都是调用View的属性进行动画展示的
        ObjectAnimator oaWidth2 = ObjectAnimator.ofFloat(cameraLl, "scaleX", 0.9f, 1.0f);     ////指定View调用动画的属性是什么,还可以自定义,以及属性改变时,所经历的时长
        ObjectAnimator oaHeight1 = ObjectAnimator.ofFloat(cameraLl, "scaleY", 1.0f, 0.9f);
        ObjectAnimator oaHeight2 = ObjectAnimator.ofFloat(cameraLl, "scaleY", 0.9f, 1.0f);
        oaHeight2.addListener(new CameraButtonAnimListener(MainActivity.this));
        AnimatorSet animatorSet = new AnimatorSet();   //AnimatorSet.play(Animator anim):表示播放当前动画。
        //setDuration(long duration):表示动画的时长，如果不进行设置，默认动画的时长为300毫秒。
        //setInterpolator(TimeInterpolator value):AnimatorSet的子动画播放的插值器，可以避免动画播放的突兀性。
        //setStartDelay(long startDelay):设置子动画开始的延时时间。
        //playTogether(Animator... items):多个动画一次播放（同时执行）。
        //playTogether(Collection<Animator> items):多个动画一次播放（同时执行）。
        //playSequentially(Animator... items):多个动画依次播放。
        //playSequentially(List<Animator> items):多个动画依次播放。
        animatorSet.play(oaWidth1).with(oaHeight1).before(oaWidth2).before(oaHeight2);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * Same sequence applied to homeAboutLl, with SettingsButtonAnimListener on the final scaleY
     * animator.
     */
    public void onGoToSetting() {
        ObjectAnimator oaWidth1 = ObjectAnimator.ofFloat(homeAboutLl, "scaleX", 1.0f, 0.9f);  ////动画都是View的属性,因为本质上都是调用View的属性进行动画展示的
        ObjectAnimator oaWidth2 = ObjectAnimator.ofFloat(homeAboutLl, "scaleX", 0.9f, 1.0f);     ////指定View调用动画的属性是什么,还可以自定义,以及属性改变时,所经历的时长
        ObjectAnimator oaHeight1 = ObjectAnimator.ofFloat(homeAboutLl, "scaleY", 1.0f, 0.9f);
        ObjectAnimator oaHeight2 = ObjectAnimator.ofFloat(homeAboutLl, "scaleY", 0.9f, 1.0f);
        oaHeight2.addListener(new SettingsButtonAnimListener(MainActivity.this));
        AnimatorSet animatorSet = new AnimatorSet();   //AnimatorSet.play(Animator anim):表示播放当前动画。
        //setDuration(long duration):表示动画的时长，如果不进行设置，默认动画的时长为300毫秒。
        //setInterpolator(TimeInterpolator value):AnimatorSet的子动画播放的插值器，可以避免动画播放的突兀性。
        //setStartDelay(long startDelay):设置子动画开始的延时时间。
        //playTogether(Animator... items):多个动画一次播放（同时执行）。
        //playTogether(Collection<Animator> items):多个动画一次播放（同时执行）。
        //playSequentially(Animator... items):多个动画依次播放。
        //playSequentially(List<Animator> items):多个动画依次播放。
        animatorSet.play(oaWidth1).with(oaHeight1).before(oaWidth2).before(oaHeight2);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * Same sequence applied to homeRateLl, with RateAppAnimListener on the final scaleY animator.
     */
    public void onGoTorate() {
        ObjectAnimator oaWidth1 = ObjectAnimator.ofFloat(homeRateLl, "scaleX", 1.0f, 0.9f);  ////动画都是View的属性,因为本质上都是调用View的属性进行动画展示的
        ObjectAnimator oaWidth2 = ObjectAnimator.ofFloat(homeRateLl, "scaleX", 0.9f, 1.0f);     ////指定View调用动画的属性是什么,还可以自定义,以及属性改变时,所经历的时长
        ObjectAnimator oaHeight1 = ObjectAnimator.ofFloat(homeRateLl, "scaleY", 1.0f, 0.9f);
        ObjectAnimator oaHeight2 = ObjectAnimator.ofFloat(homeRateLl, "scaleY", 0.9f, 1.0f);
        oaHeight2.addListener(new RateAppAnimListener(MainActivity.this));
        AnimatorSet animatorSet = new AnimatorSet();   //AnimatorSet.play(Animator anim):表示播放当前动画。
        //setDuration(long duration):表示动画的时长，如果不进行设置，默认动画的时长为300毫秒。
        //setInterpolator(TimeInterpolator value):AnimatorSet的子动画播放的插值器，可以避免动画播放的突兀性。
        //setStartDelay(long startDelay):设置子动画开始的延时时间。
        //playTogether(Animator... items):多个动画一次播放（同时执行）。
        //playTogether(Collection<Animator> items):多个动画一次播放（同时执行）。
        //playSequentially(Animator... items):多个动画依次播放。
        //playSequentially(List<Animator> items):多个动画依次播放。
        animatorSet.play(oaWidth1).with(oaHeight1).before(oaWidth2).before(oaHeight2);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * Same sequence applied to photoEditorLl, with PhotoEditorButtonAnimListener on the final
     * scaleY animator.
     */
    public void onGotoGallery() {
        ObjectAnimator oaWidth1 = ObjectAnimator.ofFloat(photoEditorLl, "scaleX", 1.0f, 0.9f);  ////动画都是View的属性,因为本质上都是调用View的属性进行动画展示的
        ObjectAnimator oaWidth2 = ObjectAnimator.ofFloat(photoEditorLl, "scaleX", 0.9f, 1.0f);     ////指定View调用动画的属性是什么,还可以自定义,以及属性改变时,所经历的时长
        ObjectAnimator oaHeight1 = ObjectAnimator.ofFloat(photoEditorLl, "scaleY", 1.0f, 0.9f);
        ObjectAnimator oaHeight2 = ObjectAnimator.ofFloat(photoEditorLl, "scaleY", 0.9f, 1.0f);
        oaHeight2.addListener(new PhotoEditorButtonAnimListener(MainActivity.this));
        AnimatorSet animatorSet = new AnimatorSet();   //AnimatorSet.play(Animator anim):表示播放当前动画。
        //setDuration(long duration):表示动画的时长，如果不进行设置，默认动画的时长为300毫秒。
        //setInterpolator(TimeInterpolator value):AnimatorSet的子动画播放的插值器，可以避免动画播放的突兀性。
        //setStartDelay(long startDelay):设置子动画开始的延时时间。
        //playTogether(Animator... items):多个动画一次播放（同时执行）。
        //playTogether(Collection<Animator> items):多个动画一次播放（同时执行）。
        //playSequentially(Animator... items):多个动画依次播放。
        //playSequentially(List<Animator> items):多个动画依次播放。
        animatorSet.play(oaWidth1).with(oaHeight1).before(oaWidth2).before(oaHeight2);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * Only the back key is handled here. A press at time t shows the toast and records t; a second
     * press at t+1500 finishes the activity, while one at t+2500 shows the toast again and records
     * the new time.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            if((System.currentTimeMillis() - lastBackPressTime) > 2000)
            {
                //两次时间间隔大于2秒
                lastBackPressTime = System.currentTimeMillis();   //重置时间
                @SuppressWarnings("unused") int height = ka.f();
                toast = new Toast(this);
                View view = View.inflate(this, R.layout.toast_exit, null);
                toast.setView(view);
                toast.setDuration(Toast.LENGTH_SHORT);
                // Without window focus the toast is skipped and the activity finishes at once,
                // followed by ka.a(), so a single back press can exit in that state.
                if (hasWindowFocus()) {
                    toast.show();
                } else {
                    finish();
                    ka.a();
                }
                MobclickAgent.onEvent(this, "toast_exit");
                // The preference defaults to true, so the extra event is logged until some other
                // code stores false under new_user_statistics.
                final boolean isNewUser = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("new_user_statistics", true);
                if (isNewUser) {
                    MobclickAgent.onEvent(this, "newuser_operation_para", "shutdown-first");
                }
            }
            else
            {
                // Cancels the toast from the first press so it does not stay on screen after the
                // activity finishes.
                if (toast != null) {
                    toast.cancel();
                }
                MobclickAgent.onEvent(this, "main_click_exit");
                finish();
                ka.a();
            }
            // Returning true consumes the back key, so the default back handling in super never
            // runs for it.
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every onStart posts a new JobServiceStarter to run 3000 ms later on the decor view, so
        // each return to the activity posts again; nothing here removes a pending post.
        getWindow().getDecorView().postDelayed(new JobServiceStarter(MainActivity.this), 3000);
    }

    /**
     * Same sequence applied to pencilEditLl, with EditButtonAnimListener on the final scaleY
     * animator.
     */
    public void onPencilEditClick() {
        ObjectAnimator oaWidth1 = ObjectAnimator.ofFloat(pencilEditLl, "scaleX", 1.0f, 0.9f);  ////动画都是View的属性,因为本质上都是调用View的属性进行动画展示的
        ObjectAnimator oaWidth2 = ObjectAnimator.ofFloat(pencilEditLl, "scaleX", 0.9f, 1.0f);     ////指定View调用动画的属性是什么,还可以自定义,以及属性改变时,所经历的时长
        ObjectAnimator oaHeight1 = ObjectAnimator.ofFloat(pencilEditLl, "scaleY", 1.0f, 0.9f);
        ObjectAnimator oaHeight2 = ObjectAnimator.ofFloat(pencilEditLl, "scaleY", 0.9f, 1.0f);
        oaHeight2.addListener(new EditButtonAnimListener(MainActivity.this));
        AnimatorSet animatorSet = new AnimatorSet();   //AnimatorSet.play(Animator anim):表示播放当前动画。
        //setDuration(long duration):表示动画的时长，如果不进行设置，默认动画的时长为300毫秒。
        //setInterpolator(TimeInterpolator value):AnimatorSet的子动画播放的插值器，可以避免动画播放的突兀性。
        //setStartDelay(long startDelay):设置子动画开始的延时时间。
        //playTogether(Animator... items):多个动画一次播放（同时执行）。
        //playTogether(Collection<Animator> items):多个动画一次播放（同时执行）。
        //playSequentially(Animator... items):多个动画依次播放。
        //playSequentially(List<Animator> items):多个动画依次播放。
        animatorSet.play(oaWidth1).with(oaHeight1).before(oaWidth2).before(oaHeight2);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * Same sequence applied to stylizeEditLl, with StylizeButtonAnimListener on the final scaleY
     * animator.
     */
    public void onStylizeEditClick() {
        ObjectAnimator oaWidth1 = ObjectAnimator.ofFloat(stylizeEditLl, "scaleX", 1.0f, 0.9f);  ////动画都是View的属性,因为本质上都是调用View的属性进行动画展示的
        ObjectAnimator oaWidth2 = ObjectAnimator.ofFloat(stylizeEditLl, "scaleX", 0.9f, 1.0f);     ////指定View调用动画的属性是什么,还可以自定义,以及属性改变时,所经历的时长
        ObjectAnimator oaHeight1 = ObjectAnimator.ofFloat(stylizeEditLl, "scaleY", 1.0f, 0.9f);
        ObjectAnimator oaHeight2 = ObjectAnimator.ofFloat(stylizeEditLl, "scaleY", 0.9f, 1.0f);
        oaHeight2.addListener(new StylizeButtonAnimListener(MainActivity.this));
        AnimatorSet animatorSet = new AnimatorSet();   //AnimatorSet.play(Animator anim):表示播放当前动画。
        //setDuration(long duration):表示动画的时长，如果不进行设置，默认动画的时长为300毫秒。
        //setInterpolator(TimeInterpolator value):AnimatorSet的子动画播放的插值器，可以避免动画播放的突兀性。
        //setStartDelay(long startDelay):设置子动画开始的延时时间。
        //playTogether(Animator... items):多个动画一次播放（同时执行）。
        //playTogether(Collection<Animator> items):多个动画一次播放（同时执行）。
        //playSequentially(Animator... items):多个动画依次播放。
        //playSequentially(List<Animator> items):多个动画依次播放。
        animatorSet.play(oaWidth1).with(oaHeight1).before(oaWidth2).before(oaHeight2);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, whether focus is gained or lost, before the dialog logic:
        // ka.a receives the CameraOnePixelActivity class and the finish_onepixel_activity action
        // is broadcast.
        ka.a(CameraOnePixelActivity.class);
        sendBroadcast(new Intent("finish_onepixel_activity"));
        if (hasFocus) {
            // Defaults to true, so the first focus gain after install reaches the dialog code.
            boolean showPermissionDialog = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("show_permission_dialog", true);
            if (showPermissionDialog) {
                if (hasWindowFocus()) {
                    View mEditPhotoTypeView;
                    // Uses the class-load screenRatio to choose between the two explanation
                    // layouts, matching the 1.9 threshold used elsewhere.
                    if(screenRatio > 1.9) { //全面屏手机
                        mEditPhotoTypeView = View.inflate(this, R.layout.dialog_permission_explanation_maxscreen, null);
                    } else { //普通屏幕
                        mEditPhotoTypeView = View.inflate(this, R.layout.dialog_permission_explanation, null);
                    }
                    TextView mBtnOk = (TextView) mEditPhotoTypeView.findViewById(R.id.settings_ok);
                    final Dialog mEditPhotoTypeDialog = new Dialog(this);
                    mEditPhotoTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mEditPhotoTypeDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mEditPhotoTypeDialog.setContentView(mEditPhotoTypeView);
                    mEditPhotoTypeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // The titleDivider lookup may find nothing in this dialog, which is why the
                    // null check guards the recolouring.
                    View divider = mEditPhotoTypeDialog.findViewById(getResources().getIdentifier("android:id/titleDivider", null, null));
                    if (divider != null) {
                        divider.setBackgroundColor(Color.TRANSPARENT);
                    }
                    mBtnOk.setOnClickListener(new DismissDialogClickListener(this, mEditPhotoTypeDialog));
                    mBtnOk.setOnTouchListener(new TouchHighlightListener(this, mBtnOk));

                    // The window attributes are read and written back after show(), so the
                    // full-screen size applies to the shown window. Exceptions thrown while
                    // showing or resizing are caught, and execution continues to the flag update
                    // below.
                    try {
                        mEditPhotoTypeDialog.show();
                        android.view.WindowManager.LayoutParams params =
                                mEditPhotoTypeDialog.getWindow().getAttributes();
                        params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        params.height = WindowManager.LayoutParams.MATCH_PARENT;
                        // Back presses and outside touches do not close this dialog; settings_ok
                        // with its click listener is the exit it offers.
                        mEditPhotoTypeDialog.setCancelable(false);
                        mEditPhotoTypeDialog.setCanceledOnTouchOutside(false);
                        mEditPhotoTypeDialog.getWindow().setAttributes(params);
                    } catch (Exception e) {
                    }
                }
                // Passes false for the same key that is read above. This sits outside the
                // hasWindowFocus branch, so it runs even when the dialog was not built.
                AnalyticsHelper.putBoolean(this, "show_permission_dialog", false);
            }
        }
    }

    /**
     * Requests the camera and storage permission groups together through utilcode's
     * PermissionUtils. The rationale, callback and theme handlers are each built with this
     * activity and must be attached before request(), which starts the request with whatever is
     * configured at that moment.
     */
    public final void requestCameraAndStoragePermissions() {
        String CAMERA_GROUP = PermissionConstants.CAMERA;
        String STORAGE_GROUP = PermissionConstants.STORAGE;
        String[] CAMERA_PERMISSIONS = {CAMERA_GROUP, STORAGE_GROUP};
        PermissionUtils mPermission = PermissionUtils.permission(CAMERA_PERMISSIONS);
        mPermission.rationale(new PermissionPolicyHandler(this));
        mPermission.callback(new PermissionResultListener(this));
        mPermission.theme(new PermissionSettingsCallback(this));
        mPermission.request();
    }
}
