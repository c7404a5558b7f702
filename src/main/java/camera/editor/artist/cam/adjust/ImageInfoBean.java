package camera.editor.artist.cam.adjust;

import java.io.Serializable;

/**
 * Hands an image between the art editor and its adjust and crop screens: uri is the name of a
 * file in the app's private files.
 */
public class ImageInfoBean implements Serializable {
    public String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
