/*
 * Decodes bitmaps through a shared BitmapSource, whose default implementation resolves file and
 * asset URIs and hands each result, or null, to the caller's callback. Raw byte ranges can also be
 * decoded, and cancelling does nothing because both load methods deliver their result before
 * returning.
 */
package image.loader;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import base.util.ScreenUtils;

import sdk.effects.engine.core.app.resources.AnimationResources;
import sdk.effects.engine.core.media.image.source.BitmapSource;
import image.callback.ImageLoadCallback;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {
    /**
     * Public and mutable, so callers can replace it; it is set once when the class loads.
     */
    public static BitmapSource source;
    static {
        BitmapLoader.source = new DefaultBitmapSource(null);
    }

    public static class DefaultBitmapSource implements BitmapSource
    {
        public DefaultBitmapSource() {
        }

        /**
         * The marker argument is not kept; both constructors leave the instance without state.
         */
        public DefaultBitmapSource(final LoadMarker marker) {
        }

        // Remote URIs are not loaded here; the callback then receives a null bitmap.
        @Override
        public void loadFromUri(final String s, final LoadCallback loadCallback) {
            // s must be non-null, and the callback must be an ImageLoadCallback because it is cast
            // before delivery.
            Bitmap loadBitmap;
            if (s.startsWith("http://")) {
                loadBitmap = null;
            }
            else if (s.startsWith("file://")) {
                loadBitmap = ScreenUtils.loadBitmap(s.substring(7));
            }
            else if (s.startsWith("assets://")) {
                final AssetManager assets = AnimationResources.context.getAssets();
                try (InputStream in = assets.open(s.substring(9))) {
                    loadBitmap = BitmapFactory.decodeStream(in);
                }
                catch (IOException ex) {
                    loadBitmap = null;
                }
            }
            else {
                loadBitmap = null;
            }
            ((ImageLoadCallback)loadCallback).onImageLoaded(s, loadBitmap);
        }
        
        /**
         * n is the start offset and n2 the byte count within array; an undecodable range delivers
         * null.
         */
        public void decodeBytes(final String s, final byte[] array, final int n, final int n2, final LoadCallback loadCallback) {
            ((ImageLoadCallback)loadCallback).onImageLoaded(s, BitmapFactory.decodeByteArray(array, n, n2));
        }
        
        public void cancelLoad(final String s, final LoadCallback loadCallback) {
        }
    }
}
