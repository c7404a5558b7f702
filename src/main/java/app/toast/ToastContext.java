/*
 * Context wrapper that carries a Toast and hands out an application context whose window manager
 * swallows failures from addView. getApplicationContext wraps the real application context in a
 * WindowContext, whose getSystemService returns a SafeWindowManager for WINDOW_SERVICE. That
 * manager forwards every call to the real one, but catches BadTokenException from addView and
 * routes it to handleBadToken, and drops any other Throwable from addView.
 */
package app.toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

public final class ToastContext extends ContextWrapper {

  public Toast toast;

  public ToastContext(Context context, Toast toast) {
    super(context);
    this.toast = toast;
  }

  @Override
  public Context getApplicationContext() {
    // A new WindowContext is created on each call, and a new SafeWindowManager on each
    // window-service lookup; nothing is cached.
    return new WindowContext(getBaseContext().getApplicationContext(), null);
  }

  /**
   * Called from SafeWindowManager.addView with the enclosing ToastContext after a
   * BadTokenException.
   */
  public static void handleBadToken(ToastContext context) {
  }

  /**
   * Returns a custom WindowManager.
   */
  private final class WindowContext extends ContextWrapper {

    public WindowContext(Context base, Callback delegate) {
      super(base);
    }

    @Override
    public Object getSystemService(String name) {
      if (Context.WINDOW_SERVICE.equals(name)) {
        return new SafeWindowManager(
            (WindowManager) super.getBaseContext().getSystemService(name), null);
      }
      // Every other service name goes to the wrapped application context unchanged.
      return super.getSystemService(name);
    }
  }

  /**
   * Implements a custom WindowManager that can suppress BadTokenException.
   */
  private final class SafeWindowManager implements WindowManager {

    public final WindowManager windowManager;

    public SafeWindowManager(WindowManager windowManager, Callback b) {
      this.windowManager = windowManager;
    }

    // Abstract in the compile jar's WindowManager (the second a hidden platform method): passed on.
    public void requestAppKeyboardShortcuts(WindowManager.KeyboardShortcutsReceiver receiver, int deviceId) {
      this.windowManager.requestAppKeyboardShortcuts(receiver, deviceId);
    }

    public android.graphics.Region getCurrentImeTouchRegion() {
      return this.windowManager.getCurrentImeTouchRegion();
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams params) {
      try {
        windowManager.addView(view, params);
      } catch (BadTokenException ignored) {
        handleBadToken(ToastContext.this);
      } catch (Throwable ignored) {
      }
    }

    @Override
    public Display getDefaultDisplay() {
      return windowManager.getDefaultDisplay();
    }

    /**
     * removeView and updateViewLayout pass exceptions through; only addView suppresses them.
     */
    @Override
    public void removeView(View view) {
      windowManager.removeView(view);
    }

    @Override
    public void removeViewImmediate(View view) {
      windowManager.removeViewImmediate(view);
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
      windowManager.updateViewLayout(view, params);
    }
  }
}
