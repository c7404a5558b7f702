package app.lut;

/** The type of OutsideRFilterAdapter's last constructor argument, which it ignores. */
public class LifeFilterAdapter {
}
