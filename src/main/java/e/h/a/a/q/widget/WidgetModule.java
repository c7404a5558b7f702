/*
 * Declares a public class that has no fields or methods of its own.
 */
package e.h.a.a.q.widget;

public class WidgetModule {
}
