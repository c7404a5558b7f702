/*
 * Receives font preview and selection events with index and path.
 */
package app.crop;

public interface FontCallback {

	public void onFontPreviewed(int index, String fontPath);
	public void onFontSelected(int index, String fontPath);
}
