/*
 * Static helpers that map filter types to display names, thumbnails and groups. getDisplayName
 * chooses by enum ordinal, so its names follow the declaration order of FilterType. isExtended and
 * getFiltersByGroup name constants directly. isExtended returns true for exactly the constants
 * that getFiltersByGroup places into its eight groups, so keeping them consistent means editing
 * both. loadThumb reads a per-type JPEG from app-private storage.
 */
package filter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.camera.function.main.filter.helper.FilterType;

import java.io.File;
import java.util.ArrayList;

public class FilterUtils {

    /**
     * Matches on ordinal() rather than on the constant, so inserting or reordering FilterType
     * constants shifts every name after that point. A null type throws NullPointerException when
     * ordinal() is called.
     */
    public static String getDisplayName(FilterType paramFilterType) {
        switch (paramFilterType.ordinal()) {
            // Ordinal 0 has its own label. Ordinal 1 and any unmatched ordinal both give Original.
            case 0:
                return "Store";
            case 1:
                return "Original";
            case 2:
                return "Nostalgia";
            case 3:
                return "Pink";
            case 4:
                return "Oslo";
            case 5:
                return "Rococo";
            case 6:
                return "Rise";
            case 7:
                return "Rosy";
            case 8:
                return "Romance";
            case 9:
                return "Skin Whiten";
            case 10:
                return "Sweets";
            case 11:
                return "Sakura";
            case 12:
                return "Refraction";
            case 13:
                return "Sunset";
            case 14:
                return "Sundown";
            case 15:
                return "Past Time";
            case 16:
                return "Geneva";
            case 17:
                return "Printing";
            case 18:
                return "Reminiscence";
            case 19:
                return "Color";
            case 20:
                return "Sierra";
            case 21:
                return "Sketch";
            case 22:
                return "Sunny";
            case 23:
                return "Sunrise";
            case 24:
                return "Sutro";
            case 25:
                return "Sweety";
            case 26:
                return "Tender";
            case 27:
                return "Toaster";
            case 28:
                return "Toy";
            case 29:
                return "Triangles Mosaic";
            case 30:
                return "Urban";
            case 31:
                return "Valencia";
            case 32:
                return "Copenhagen";
            case 33:
                return "Vignette";
            case 34:
                return "Vintage";
            case 35:
                return "Vivid";
            case 36:
                return "Walden";
            case 37:
                return "Athens";
            case 38:
                return "Warm";
            case 39:
                return "White Cat";
            case 40:
                return "Helsinki";
            case 41:
                return "Lolita";
            case 42:
                return "Lomo";
            case 43:
                return "Moon Light";
            case 44:
                return "Multiply";
            case 45:
                return "Face Beauty";
            case 46:
                return "Yellow";
            case 47:
                return "Profess";
            // The label is a string of digits, not a number.
            case 48:
                return "1982";
            case 49:
                return "Nashville";
            case 50:
                return "Nature";
            case 51:
                return "Freud";
            case 52:
                return "Cocktail";
            case 53:
                return "Grass";
            case 54:
                return "Gray Scale";
            case 55:
                return "Green House";
            case 56:
                return "Healthy";
            case 57:
                return "Yeast";
            case 58:
                return "Fiji";
            case 59:
                return "Inkwell";
            case 60:
                return "Dover";
            case 61:
                return "Latte";
            case 62:
                return "Cool";
            case 63:
                return "Coral";
            case 64:
                return "Crayon";
            case 65:
                return "Crisp";
            case 66:
                return "Crosshatch";
            case 67:
                return "Early Bird";
            case 68:
                return "Interference";
            case 69:
                return "Emerald";
            case 70:
                return "Evergreen";
            case 71:
                return "Fast Blur";
            case 72:
                return "Fill Light";
            case 73:
                return "Fresh";
            case 74:
                return "Bitter";
            case 75:
                return "Antique";
            case 76:
                return "Napoli";
            case 77:
                return "Beach";
            case 78:
                return "Black Cat";
            case 79:
                return "Black White";
            case 80:
                return "Hawaiian";
            case 81:
                return "Brightness";
            case 82:
                return "Brooklyn";
            case 83:
                return "Calm";
            case 84:
                return "Clean";
            case 85:
                return "Contrast";
            case 86:
                return "Fairy Tale";
            case 87:
                return "Invert Color";
            case 88:
                return "Antwerp";
            case 89:
                return "Tile Mosaic";
            case 90:
                return "Ravenna";
            case 91:
                return "Latvia";
            case 92:
                return "Ascii Art";
            case 93:
                return "Money";
            case 94:
                return "Edge Detection";
            // From ordinal 95 to 136 the names are short codes, 42 of them. That is the same count
            // as the constants isExtended accepts.
            case 95:
                return "PB1";
            case 96:
                return "PB2";
            case 97:
                return "PB3";
            case 98:
                return "PM1";
            case 99:
                return "PM2";
            case 100:
                return "PM3";
            case 101:
                return "PM4";
            case 102:
                return "PM5";
            case 103:
                return "PM6";
            case 104:
                return "PM7";
            case 105:
                return "PM8";
            case 106:
                return "PM9";
            case 107:
                return "PM10";
            case 108:
                return "SA1";
            case 109:
                return "SA2";
            case 110:
                return "FA1";
            case 111:
                return "FA2";
            case 112:
                return "FA3";
            case 113:
                return "SC1";
            case 114:
                return "SC2";
            case 115:
                return "SC3";
            case 116:
                return "SC4";
            case 117:
                return "SC5";
            case 118:
                return "SC6";
            case 119:
                return "AM1";
            case 120:
                return "AM2";
            case 121:
                return "AM3";
            case 122:
                return "AM4";
            case 123:
                return "OV1";
            case 124:
                return "OV2";
            case 125:
                return "OV3";
            case 126:
                return "OS1";
            case 127:
                return "OS2";
            case 128:
                return "OS3";
            case 129:
                return "OS4";
            case 130:
                return "OS5";
            case 131:
                return "OS6";
            case 132:
                return "OS7";
            case 133:
                return "OS8";
            case 134:
                return "OS9";
            case 135:
                return "OS10";
            case 136:
                return "OS11";
            // Ordinals above 136 end up here and get the same label as ordinal 1 instead of
            // failing.
            default:
                return "Original";
        }
    }

    public static boolean isExtended(FilterType type) {
        // Switches on the constant itself, so declaration order does not matter here. A null type
        // throws NullPointerException when the switch reads it.
        switch (type) {
            // Though written first, default applies only to constants not listed below. Every
            // listed case falls through to the single return true.
            default:
                return false;
            // Three constants, the same ones getFiltersByGroup returns for portrait_b.
            case PORTRAIT_B1:
            case PORTRAIT_B2:
            case PORTRAIT_B3:

            // Ten constants, the same ones returned for portrait_m.
            case PORTRAIT_M1:
            case PORTRAIT_M2:
            case PORTRAIT_M3:
            case PORTRAIT_M4:
            case PORTRAIT_M5:
            case PORTRAIT_M6:
            case PORTRAIT_M7:
            case PORTRAIT_M8:
            case PORTRAIT_M9:
            case PORTRAIT_M10:

            case SEASIDE_A1:
            case SEASIDE_A2:

            case FOODIE_A1:
            case FOODIE_A2:
            case FOODIE_A3:

            // Six constants, the same ones returned for stilllife_c.
            case STILLLIFE_C1:
            case STILLLIFE_C2:
            case STILLLIFE_C3:
            case STILLLIFE_C4:
            case STILLLIFE_C5:
            case STILLLIFE_C6:

            case ARCHITECTURE_M1:
            case ARCHITECTURE_M2:
            case ARCHITECTURE_M3:
            case ARCHITECTURE_M4:

            case OUTSIDE_V1:
            case OUTSIDE_V2:
            case OUTSIDE_V3:

            // Eleven constants, returned by getFiltersByGroup under the key season rather than an
            // outside key.
            case OUTSIDE_S1:
            case OUTSIDE_S2:
            case OUTSIDE_S3:
            case OUTSIDE_S4:
            case OUTSIDE_S5:
            case OUTSIDE_S6:
            case OUTSIDE_S7:
            case OUTSIDE_S8:
            case OUTSIDE_S9:
            case OUTSIDE_S10:
            case OUTSIDE_S11:
                return true;
        }
    }

    public static Bitmap loadThumb(Context context, FilterType type) {
        // Directory is thumbs under the app's internal files directory; nothing here creates it.
        File thumbDir = new File(context.getFilesDir().getAbsolutePath(), "thumbs");
        // File name is the lowercased constant name plus .jpg, so PORTRAIT_B1 becomes
        // portrait_b1.jpg. BitmapFactory.decodeFile returns null when the file is absent or cannot
        // be decoded, and that null goes back to the caller.
        return BitmapFactory.decodeFile(thumbDir.getAbsolutePath() + "/" + type.name().toLowerCase() + ".jpg");
    }

    public static ArrayList<FilterType> getFiltersByGroup(String group) {
        // A new list is built on each call, so callers may modify it. An unknown or null group
        // leaves it empty, because each literal's equals returns false for both.
        ArrayList<FilterType> filters = new ArrayList<FilterType>();

        // Keys are compared exactly and case-sensitively, so Portrait_B matches no branch.
        if ("portrait_b".equals(group)) {
            filters.add(FilterType.PORTRAIT_B1);
            filters.add(FilterType.PORTRAIT_B2);
            filters.add(FilterType.PORTRAIT_B3);
        } else if ("portrait_m".equals(group)) {
            filters.add(FilterType.PORTRAIT_M1);
            filters.add(FilterType.PORTRAIT_M2);
            filters.add(FilterType.PORTRAIT_M3);
            filters.add(FilterType.PORTRAIT_M4);
            filters.add(FilterType.PORTRAIT_M5);
            filters.add(FilterType.PORTRAIT_M6);
            filters.add(FilterType.PORTRAIT_M7);
            filters.add(FilterType.PORTRAIT_M8);
            filters.add(FilterType.PORTRAIT_M9);
            filters.add(FilterType.PORTRAIT_M10);
        } else if ("seaside_a".equals(group)) {
            filters.add(FilterType.SEASIDE_A1);
            filters.add(FilterType.SEASIDE_A2);
        } else if ("foodie_a".equals(group)) {
            filters.add(FilterType.FOODIE_A1);
            filters.add(FilterType.FOODIE_A2);
            filters.add(FilterType.FOODIE_A3);
        } else if ("stilllife_c".equals(group)) {
            filters.add(FilterType.STILLLIFE_C1);
            filters.add(FilterType.STILLLIFE_C2);
            filters.add(FilterType.STILLLIFE_C3);
            filters.add(FilterType.STILLLIFE_C4);
            filters.add(FilterType.STILLLIFE_C5);
            filters.add(FilterType.STILLLIFE_C6);
        } else if ("architecture_m".equals(group)) {
            filters.add(FilterType.ARCHITECTURE_M1);
            filters.add(FilterType.ARCHITECTURE_M2);
            filters.add(FilterType.ARCHITECTURE_M3);
            filters.add(FilterType.ARCHITECTURE_M4);
        } else if ("outside_v".equals(group)) {
            filters.add(FilterType.OUTSIDE_V1);
            filters.add(FilterType.OUTSIDE_V2);
            filters.add(FilterType.OUTSIDE_V3);
        } else if ("season".equals(group)) {
            filters.add(FilterType.OUTSIDE_S1);
            filters.add(FilterType.OUTSIDE_S2);
            filters.add(FilterType.OUTSIDE_S3);
            filters.add(FilterType.OUTSIDE_S4);
            filters.add(FilterType.OUTSIDE_S5);
            filters.add(FilterType.OUTSIDE_S6);
            filters.add(FilterType.OUTSIDE_S7);
            filters.add(FilterType.OUTSIDE_S8);
            filters.add(FilterType.OUTSIDE_S9);
            filters.add(FilterType.OUTSIDE_S10);
            filters.add(FilterType.OUTSIDE_S11);
        }

        return filters;
    }

    static {
        // Runs once, when the class is first initialized. The array exists only inside this block
        // and holds six copies of the same asset path.
        String[] thumbPaths = new String[]{
                "filter/thumbs/origin_thumb_1.png", "filter/thumbs/origin_thumb_1.png", "filter/thumbs/origin_thumb_1.png",
                "filter/thumbs/origin_thumb_1.png", "filter/thumbs/origin_thumb_1.png", "filter/thumbs/origin_thumb_1.png"};
    }
}
