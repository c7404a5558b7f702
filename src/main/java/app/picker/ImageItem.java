package app.picker;

/**
 * One picture of the picker's lists: its name, path, date and size, as the media store gives them.
 */
public class ImageItem {
	public final String name;
	public final String path;
	public final String date;
	public final long size;

	public ImageItem(String name, String path, String date, long size) {
		this.name = name;
		this.path = path;
		this.date = date;
		this.size = size;
	}
}
