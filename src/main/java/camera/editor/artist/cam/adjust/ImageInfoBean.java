package camera.editor.artist.cam.adjust;

import java.io.Serializable;

/**
 * Hands a picture between the editor screens as an extra: uri names the app-private file that
 * holds it.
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
