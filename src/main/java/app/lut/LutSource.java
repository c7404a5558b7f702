package app.lut;

/** Where a LUT filter takes the pixels it maps. */
public interface LutSource {
}
