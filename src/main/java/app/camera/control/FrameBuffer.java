package app.camera.control;

/** One preview frame's bytes; CameraManager keeps two and copies each new frame into one. */
public class FrameBuffer {
    public byte[] data;

    /** Sizes the buffer for one frame, keeping it when it already has that size. */
    public void allocate(int size) {
        if (this.data == null || this.data.length != size) {
            this.data = new byte[size];
        }
    }
}
