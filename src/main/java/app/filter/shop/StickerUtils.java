/*
 * Constants and helpers for finding sticker packs: zip names indexed by pack number, a base URL
 * decrypted when the class loads, a URL builder and the local sticker root.
 */
package app.filter.shop;

import android.content.Context;

import app.camera.listener.CommonUtils;

/**
 * 贴纸商店常量
 */
public class StickerUtils {
    /**
     * StickerPreviewClick passes pack numbers 1 to 6, so index 0 is never requested from there.
     */
    public static final String[] zipNames = {"null", "emojis.zip", "face.zip", "glass.zip", "heart.zip", "shines.zip", "stars.zip"};// 贴纸zip包名

    public static final String baseUrl = CommonUtils.decryptString("Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayUt45SYNaROqKifuV0MDnt2");

    public static String getZipUrl(int i) {// 得到贴纸zip包url地址
        // Plain string concatenation; an index outside 0 to 6 throws
        // ArrayIndexOutOfBoundsException.
        return baseUrl + zipNames[i];
    }

    public static String getStickerDir(Context context) {// 贴纸路径
        return context.getFilesDir() + "/Scamera/Sticker";
    }
}
