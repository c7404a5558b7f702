package com.base.common.easylut;

import app.lut.LutImage;

/** Which colour channel runs along each axis of a LUT image. */
public interface CoordinateToColor {
    boolean isRedOnX();

    boolean isGreenOnX();

    boolean isRedOnY();

    boolean isGreenOnY();

    boolean isRedOnZ();

    boolean isGreenOnZ();

    /** The known layouts. */
    enum Type {
        /** Red along x, green along y, blue across the cells. */
        RGB_TO_XYZ;

        public CoordinateToColor getCoordinateToColor(LutImage lutImage) {
            return new CoordinateToColor() {
                public boolean isRedOnX() {
                    return true;
                }

                public boolean isGreenOnX() {
                    return false;
                }

                public boolean isRedOnY() {
                    return false;
                }

                public boolean isGreenOnY() {
                    return true;
                }

                public boolean isRedOnZ() {
                    return false;
                }

                public boolean isGreenOnZ() {
                    return false;
                }
            };
        }
    }
}
