/*
 * Empty class; ToastContextWrapper's inner wrappers take it as a parameter and receive null.
 */
package app.toast2;

public class ToastGuard {
}
