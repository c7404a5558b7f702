package app.camera.scroll.anim;

/** Marker for a Drawable holding a Bitmap  */
public interface BitmapHolder {

}
