/*
 * Empty class used as the delegate parameter type in ToastContext's wrappers.
 */
package app.toast;

public class Callback {
}
