/*
 * Album entry holding its bucket id and an image count that starts at 1 for its first row.
 */
package app.picker;

public class BucketItem extends ImageItem {

	public final int bucketId;
	public int count = 1;

	public BucketItem(String name, String path, String date, int bucketId) {
		super(name, path, date, 0);
		this.bucketId = bucketId;
	}
}
