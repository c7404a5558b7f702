/*
 * Wraps a base context together with a Toast so that showing a view through it cannot throw from
 * WindowManager.addView. getApplicationContext returns a new wrapper of the real application
 * context, and that wrapper's window service is a GuardedWindowManager. The manager passes each
 * call to the real WindowManager but catches any error raised while adding a view, so a view that
 * cannot be added is not shown and no exception escapes. Removing and updating views are not
 * guarded.
 */
package app.toast2;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

public final class ToastContextWrapper extends ContextWrapper {
    public Toast toast;

    public ToastContextWrapper(Context base, Toast toast) {
        super(base);
        this.toast = toast;
    }

    @Override
    public Context getApplicationContext() {
        // A new SafeWindowContext is made on each call, built over the base context's application
        // context.
        return new SafeWindowContext(getBaseContext().getApplicationContext(), null);
    }

    public static void suppressBadToken(ToastContextWrapper source) {
    }

    private final class SafeWindowContext extends ContextWrapper {
        public SafeWindowContext(Context base, ToastGuard toastGuard) {
            super(base);
        }

        @Override
        public Object getSystemService(String name) {
            // "window" is the value of Context.WINDOW_SERVICE. Each window lookup gets a new
            // GuardedWindowManager, and every other service name goes to the base context
            // unchanged.
            if ("window".equals(name)) {
                return new GuardedWindowManager((WindowManager) getBaseContext().getSystemService(name), null);
            }
            return super.getSystemService(name);
        }

    }

    private final class GuardedWindowManager implements WindowManager {
        public final WindowManager delegate;

        public GuardedWindowManager(WindowManager delegate, ToastGuard toastGuard) {
            this.delegate = delegate;
        }

        // Abstract in the compile jar's WindowManager (the second a hidden platform method): passed on.
        public void requestAppKeyboardShortcuts(WindowManager.KeyboardShortcutsReceiver receiver, int deviceId) {
            this.delegate.requestAppKeyboardShortcuts(receiver, deviceId);
        }

        public android.graphics.Region getCurrentImeTouchRegion() {
            return this.delegate.getCurrentImeTouchRegion();
        }

        @Override
        public Display getDefaultDisplay() {
            return this.delegate.getDefaultDisplay();
        }

        @Override
        public void removeView(View view) {
            // Errors from the real manager reach the caller here, unlike in addView.
            this.delegate.removeView(view);
        }

        @Override
        public void removeViewImmediate(View view) {
            this.delegate.removeViewImmediate(view);
        }

        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            // BadTokenException is caught first and handed to suppressBadToken. Any other
            // Throwable, errors included, is caught too, so addView never throws.
            try {
                this.delegate.addView(view, params);
            } catch (WindowManager.BadTokenException e) {
                e.getMessage();
                ToastContextWrapper.suppressBadToken(ToastContextWrapper.this);
            } catch (Throwable t) {
            }
        }

        @Override
        public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
            this.delegate.updateViewLayout(view, params);
        }
    }
}
