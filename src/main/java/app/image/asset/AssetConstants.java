/*
 * Holds the shared download prefix, which is decoded once at class load; each zip name in the
 * asset classes is appended to it.
 */
package app.image.asset;

import base.util.ScreenUtils;

public class AssetConstants {
    public static final String PREFIX = ScreenUtils.decode(
            "g4nvYhFcqIhm8fRYcIYKUYnkepYo/83tjkI77x/xrso0ewuq4xGlp1DZ41EmBGva+EqFuFt3bX4=");
}
