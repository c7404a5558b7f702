/*
 * Controls a RoundView overlay from touch input. A tap moves the circle's centre to the touch
 * point, a plain drag pans it, and dragging one of four corner handles resizes it. The centre and
 * handleRadius are the shared state: each drag step redraws the focus frame, and the animState set
 * before each animation tells RoundViewAnimListener what to draw when the animation starts and
 * ends. attach must run before resize, the redraw methods or touch handling, because they all use
 * roundView.
 */
package app.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.model.FloatPair;
import camera.editor.artist.cam.R;
import com.camera.function.main.ui.module.RoundView;

/**
 * 圆形视图控制器类，用于管理圆形区域的显示、动画和交互
 */
public class RoundViewController {
    /**
     * Null until attach sets it.
     */
    public RoundView roundView;
    /**
     * These animations are loaded in attach from animation resources, and setupAnimation gives
     * each one its own RoundViewAnimListener.
     */
    public Animation showAnim;
    public Animation autoAnim;
    public Animation hideAnim;
    public Context context;
    /**
     * Width in pixels, read once in the constructor; it sets both the starting centre and the
     * starting radius.
     */
    public int screenWidth;
    /**
     * Scales the 40-unit touch reach of each handle in hitTestHandle.
     */
    public float density;
    /**
     * True once the current gesture has started an animation by dragging; ACTION_UP uses it to
     * tell a tap from a drag.
     */
    public boolean animStarted;

    // 动画状态常量
    public static final int ROUND_REDRAW_SHOW = 1;
    /**
     * Values for animState, read by RoundViewAnimListener; the names don't fix which animation
     * runs, e.g. ROUND_REDRAW_SHOW is paired with hideAnim when a drag ends.
     */
    public static final int ROUND_REDRAW_HIDE = 2;
    public static final int ROUND_REDRAW_FOCUS = 3;
    public static final int ROUND_REDRAW_CROP = 4;
    /**
     * Set just before each startAnimation, and 0 until the first gesture sets it.
     */
    public int animState;
    /**
     * Time of the last single-finger press in milliseconds; a pan waits until more than 100 ms
     * have passed since it.
     */
    public long pressTime;
    
    // 圆形的中心位置和半径
    public FloatPair center = new FloatPair();
    /**
     * Half the side of the square whose corners are the drag handles, in pixels; a resize step
     * never leaves it below 40.
     */
    public float handleRadius;
    
    // 触摸状态相关变量
    public boolean handleGrabbed;
    /**
     * handleGrabbed is set only together with a handleIndex from 1 to 4, so the resize code has a
     * real corner whenever it runs.
     */
    public int handleIndex;
    /**
     * Finger position at the previous resize step, so each step scales by the movement since then.
     */
    public float lastX;
    public float lastY;
    
    // 按下点和移动点的位置
    public FloatPair downPoint = new FloatPair();
    /**
     * downPoint is the pan reference and is reset to (-1, -1) when a second finger lifts;
     * movePoint is the latest single-finger position.
     */
    public FloatPair movePoint = new FloatPair();

    /**
     * 构造函数
     * @param context 应用上下文
     */
    public RoundViewController(Context context) {
        this.context = context;
        screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        // Example: a screen 1080 px wide gives a centre of (540, 540) and a radius of 216. The y
        // value also uses the width, so the starting area is a square at the top.
        this.center.offsetX = screenWidth / 2;
        this.center.offsetY = screenWidth / 2;
        handleRadius = screenWidth * 0.2f;
        density = this.context.getResources().getDisplayMetrics().density;
    }

    /**
     * 将控制器附加到圆形视图，并初始化各种动画
     * @param roundView 圆形视图实例
     */
    public void attach(RoundView roundView) {
        this.roundView = roundView;
        showAnim = AnimationUtils.loadAnimation(this.context, R.anim.grassstrip_edge_up_in);
        autoAnim = AnimationUtils.loadAnimation(this.context, R.anim.grassstrip_edge_zoom_in);
        hideAnim = AnimationUtils.loadAnimation(this.context, R.anim.grassstrip_edge_out);
        setupAnimation(showAnim);
        setupAnimation(autoAnim);
        setupAnimation(hideAnim);
    }

    /**
     * 将新的宽高传给圆形视图
     * @param w 新的宽度
     * @param h 新的高度
     */
    public void resize(int w, int h) {
        // Only the view is told the new size; centre and handleRadius are not changed here.
        roundView.recreateBitmap(w, h);
    }

    /**
     * 重新绘制圆形区域
     */
    public final void redrawRound() {
        // Draws the focus frame; drag steps, releases and some animation starts call this.
        roundView.drawFocusFrame(center.offsetX, center.offsetY, handleRadius);
        roundView.invalidate();
    }

    /**
     * 更新圆形区域绘制
     */
    public final void updateRound() {
        // Draws the dashed circle; RoundViewAnimListener calls this at every animation end it
        // handles, so the settled look is the dashed circle.
        roundView.drawDashedCircle(center.offsetX, center.offsetY, handleRadius);
        roundView.invalidate();
    }

    /**
     * 设置动画参数
     * @param a 要设置的动画
     */
    public final void setupAnimation(Animation a) {
        // With fill-after, the view stays at the animation's final transform instead of snapping
        // back.
        a.setFillAfter(true);
        a.setFillEnabled(true);
        a.setAnimationListener(new RoundViewAnimListener(this));
    }

    /**
     * 测试触摸位置是否在圆形的四个控制点上
     * @param event 触摸事件
     * @return 控制点索引，0表示未命中，1-4表示对应的顶点
     */
    public int hitTestHandle(MotionEvent event) {
        // Each corner is the centre plus or minus handleRadius on both axes, and a hit is a
        // squared distance under (40·density)², e.g. a density of 3 gives a 120 px reach. Corners
        // are tried top-left, top-right, bottom-left, then bottom-right, and the first hit wins.
        // This decides ties once handles overlap: at the 40 px minimum radius the corners are 80
        // px apart, inside one 120 px reach.
        float xMovePot = event.getX();
        float yMovePot = event.getY();
        
        // 左上角
        if ((xMovePot - (center.offsetX - handleRadius)) * (xMovePot - (center.offsetX - handleRadius)) +
                (yMovePot - (center.offsetY - handleRadius)) * (yMovePot - (center.offsetY - handleRadius))
                < 40 * density * 40 * density) {
            return 1;
        } 
        // 右上角
        else if ((xMovePot - (center.offsetX + handleRadius)) * (xMovePot - (center.offsetX + handleRadius)) +
                (yMovePot - (center.offsetY - handleRadius)) * (yMovePot - (center.offsetY - handleRadius))
                < 40 * density * 40 * density) {
            return 2;
        } 
        // 左下角
        else if ((xMovePot - (center.offsetX - handleRadius)) * (xMovePot - (center.offsetX - handleRadius)) +
                (yMovePot - (center.offsetY + handleRadius)) * (yMovePot - (center.offsetY + handleRadius))
                < 40 * density * 40 * density) {
            return 3;
        } 
        // 右下角
        else if ((xMovePot - (center.offsetX + handleRadius)) * (xMovePot - (center.offsetX + handleRadius)) +
                (yMovePot - (center.offsetY + handleRadius)) * (yMovePot - (center.offsetY + handleRadius))
                < 40 * density * 40 * density) {
            return 4;
        }
        // No corner is within reach of the touch.
        return 0;
    }

    /**
     * 处理触摸事件
     * @param event 触摸事件
     * @return 如果事件被处理返回true，否则返回false
     */
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false for move steps that redrew the round and for the release after a drag, and
        // true otherwise.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded for every down, but the gesture state below is reset only when one
                // finger is down.
                downPoint.offsetX = event.getX();
                downPoint.offsetY = event.getY();
                if (event.getPointerCount() == 1) {
                    animStarted = false;
                    pressTime = System.currentTimeMillis();
                    handleGrabbed = false;
                    // 如果点击在控制点上，记录相关信息
                    if (hitTestHandle(event) != 0) {
                        // A press on a handle starts a resize, and lastX and lastY seed its first
                        // step.
                        handleGrabbed = true;
                        handleIndex = hitTestHandle(event);
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 按下点被重置后，以当前位置重新记录
                if (downPoint.offsetX == -1 && downPoint.offsetY == -1) {
                    downPoint.offsetX = event.getX();
                    downPoint.offsetY = event.getY();
                    return true;
                } else if (event.getPointerCount() == 1) {
                    movePoint.offsetX = event.getX();
                    movePoint.offsetY = event.getY();
                    
                    if (handleGrabbed) {
                        // The first resize step of a gesture starts hideAnim as ROUND_REDRAW_HIDE,
                        // whose listener shows the view at start and draws the dashed circle at
                        // end.
                        if (!animStarted) {
                            animStarted = true;
                            animState = ROUND_REDRAW_HIDE;
                            roundView.startAnimation(hideAnim);
                        }
                        
                        float pivotX = center.offsetX;
                        float pivotY = center.offsetY;
                        float offsetX;
                        float offsetY;
                        
                        // 根据控制点位置确定锚点
                        switch (handleIndex) {
                            case 1:
                                offsetX = pivotX - handleRadius;
                                offsetY = pivotY - handleRadius;
                                break;
                            case 2:
                                offsetX = pivotX + handleRadius;
                                offsetY = pivotY - handleRadius;
                                break;
                            case 3:
                                offsetX = pivotX - handleRadius;
                                offsetY = pivotY + handleRadius;
                                break;
                            case 4:
                                offsetX = pivotX + handleRadius;
                                offsetY = pivotY + handleRadius;
                                break;
                            default:
                                offsetX = pivotX;
                                offsetY = pivotY;
                                break;
                        }
                        
                        // Deltas are measured from the previous step, not from the press.
                        float deltaX = (float) (this.movePoint.offsetX - lastX);
                        float deltaY = (float) (this.movePoint.offsetY - lastY);
                        
                        // 根据距离增量比例调整缩放
                        float startHypot = (float) Math.sqrt((float) (offsetX - pivotX) * (offsetX - pivotX) +
                                (offsetY - pivotY) * (offsetY - pivotY));
                        // startHypot is the centre-to-corner distance, handleRadius·√2, and hypot
                        // is that distance once the corner moves by the delta. Example: radius
                        // 100, corner 4, finger moves (+10, +10): 141.42 becomes 155.56, the ratio
                        // is 1.1 and the radius becomes 110.
                        float hypot = (float) Math.sqrt((float) (offsetX + deltaX - pivotX) * (offsetX + deltaX - pivotX) +
                                (offsetY + deltaY - pivotY) * (offsetY + deltaY - pivotY));
                        float ratio = hypot / startHypot;
                        
                        handleRadius *= ratio;
                        // The floor is in raw pixels and is not scaled by density.
                        handleRadius = Math.max(handleRadius, 40);
                        redrawRound();
                        lastX = movePoint.offsetX;
                        lastY = movePoint.offsetY;
                        return false;
                    }
                    
                    // 处理移动操作
                    if (Math.abs(movePoint.offsetX - downPoint.offsetX) > 0.00000001 &&
                            Math.abs(movePoint.offsetY - downPoint.offsetY) > 0.00000001 &&
                            (System.currentTimeMillis() - pressTime) > 100) {
                        // Reached only when both axes changed since downPoint and more than 100 ms
                        // passed since the press, so a purely horizontal or vertical move does not
                        // pan.
                        if (!animStarted) {
                            animStarted = true;
                            if (roundView.getVisibility() == View.VISIBLE) {
                                animState = ROUND_REDRAW_HIDE;
                                roundView.startAnimation(hideAnim);
                            }
                        }
                        // Panning moves only a visible view, and downPoint advances each step so
                        // the centre follows the finger in increments.
                        if (roundView.getVisibility() == View.VISIBLE) {
                            center.offsetX = center.offsetX + (movePoint.offsetX - downPoint.offsetX);
                            center.offsetY = center.offsetY + (movePoint.offsetY - downPoint.offsetY);
                            downPoint.offsetX = movePoint.offsetX;
                            downPoint.offsetY = movePoint.offsetY;
                            redrawRound();
                            return false;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Marks the down point as stale, so the next move rebases instead of panning.
                downPoint.offsetX = -1;
                downPoint.offsetY = -1;
                break;
            case MotionEvent.ACTION_UP:
                if (handleGrabbed) {
                    handleGrabbed = false;
                }
                if (event.getPointerCount() == 1) {
                    // No drag started an animation, so this release is a tap: the centre jumps to
                    // the touch point and showAnim runs as ROUND_REDRAW_CROP, which redraws the
                    // frame and shows the view at start, then draws the dashed circle at end.
                    if (!animStarted) {
                        center.offsetX = event.getX();
                        center.offsetY = event.getY();
                        animState = ROUND_REDRAW_CROP;
                        roundView.startAnimation(showAnim);
                    } else if (roundView.getVisibility() == View.VISIBLE) {
                        // After a drag, hideAnim runs again as ROUND_REDRAW_SHOW; its start
                        // redraws the frame and shows the view, and its end draws the dashed
                        // circle.
                        animState = ROUND_REDRAW_SHOW;
                        roundView.startAnimation(hideAnim);
                        redrawRound();
                        return false;
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
