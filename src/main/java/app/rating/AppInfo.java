/*
 * Carries a single public, mutable text string with no validation.
 */
package app.rating;

public class AppInfo {
    public String text;
}
