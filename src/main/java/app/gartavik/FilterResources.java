/*
 * Holds the fixed file names of the filter resources: a relative folder prefix, then one public
 * array of lut image names per filter family, with 3, 3, 2, 3, 10, 3, 2, 6, 4, 3 and 11 entries in
 * declaration order. The static initializer builds a preview-name array for each family that
 * mirrors its lut array entry for entry, with "thumb" in place of "lut". Extensions can differ:
 * the portrait families have .png luts and .jpg previews. The lut arrays are static but not final,
 * so a write to one element is seen by every user of the class.
 */
package app.gartavik;

import java.io.File;

/**
 * 滤镜资源文件的常量
 */
public class FilterResources {
    
    /**
     * Built once when the class loads, as "filter" plus File.separator, which is "/" on Android,
     * giving "filter/". It has no leading separator and ends with one, so it is a relative segment
     * and a bare lut name can be appended directly. For example, filterDir + lifeLuts[0] gives
     * "filter/filter_lut_life_k1.png". Unlike the arrays it is final, so it cannot be reassigned.
     */
    public static final String filterDir = new StringBuilder().append("filter").append(File.separator).toString();

    //
    // 内外复古
    //
    
    // 内外复古的lut文件名
    public static String[] outsideRetroLuts = {
            "filter_lut_outside_retro_r1.png",
            "filter_lut_outside_retro_r2.png",
            "filter_lut_outside_retro_r3.png" };
    
    //
    // 黑白认真
    // 
    
    // 黑白认真的lut文件名
    public static String[] blackWhiteLuts = {
            "filter_lut_blackwhite_c1.png",
            "filter_lut_blackwhite_c2.png",
            "filter_lut_blackwhite_c3.png" };
    
    //
    // 生活风格
    //
    
    // 生活风格的lut文件名
    public static String[] lifeLuts = {
            "filter_lut_life_k1.png", 
            "filter_lut_life_k2.png" };
    
    //
    // 人像基础
    //
    
    // 人像基础的lut文件名
    public static String[] portraitBaseLuts = {
            "filter_lut_portrait_b0.png", 
            "filter_lut_portrait_b1.png", 
            "filter_lut_portrait_b2.png" };
    
    //
    // 人像进阶
    //
    
    // 人像进阶的lut文件名
    public static String[] portraitMoreLuts = {
            "filter_lut_portrait_m01.png",
            "filter_lut_portrait_m02.png",
            "filter_lut_portrait_m03.png",
            "filter_lut_portrait_m04.png",
            "filter_lut_portrait_m05.png",
            "filter_lut_portrait_m06.png",
            "filter_lut_portrait_m07.png",
            "filter_lut_portrait_m08.png",
            "filter_lut_portrait_m09.png",
            "filter_lut_portrait_m10.png" };
    
    //
    // 美食节
    //
    
    // 美食节的lut文件名
    public static String[] foodieLuts = {
            "filter_lut_foodie_a0.png",
            "filter_lut_foodie_a1.png",
            "filter_lut_foodie_a2.png" };
    
    //
    // 海滨
    //
    
    // 海滨的lut文件名
    public static String[] seasideLuts = {
            "filter_lut_seaside_a0.png",
            "filter_lut_seaside_a1.png" };
    
    //
    // 静物
    //
    
    // 静物的lut文件名
    public static String[] stillLifeLuts = {
            "filter_lut_stilllife_c0.png",
            "filter_lut_stilllife_c1.png",
            "filter_lut_stilllife_c2.png",
            "filter_lut_stilllife_c3.png",
            "filter_lut_stilllife_c4.png",
            "filter_lut_stilllife_c5.png" };
    
    //
    // 建筑
    //
    
    // 建筑的lut文件名
    public static String[] architectureLuts = {
            "filter_lut_architecture_m0.png",
            "filter_lut_architecture_m1.png",
            "filter_lut_architecture_m2.png",
            "filter_lut_architecture_m3.png" };
    
    //
    // 逸然
    //
    
    // 逸然的lut文件名
    public static String[] outsideLuts = {
            "filter_lut_outside_v0.png",
            "filter_lut_outside_v1.png",
            "filter_lut_outside_v2.png" };
    
    //
    // 季节
    //
    
    // 季节的lut文件名
    public static String[] seasonLuts = {
            "filter_lut_season_s0.png",
            "filter_lut_season_s1.png",
            "filter_lut_season_s2.png",
            "filter_lut_season_w0.png",
            "filter_lut_season_w1.png",
            "filter_lut_season_w2.png",
            "filter_lut_season_w3.png",
            "filter_lut_season_venus.png",
            "filter_lut_season_warm.png",
            "filter_lut_season_blue.jpg",
            "filter_lut_season_yellow.jpg" };

    // 各滤镜组的Icon文件名，只在此处创建，未被保存
    static {
        // 内外复古的Icon文件名（用于预览）
        String[] outsideRetroThumbs = {
                "filter_thumb_outside_retro_r1.png",
                "filter_thumb_outside_retro_r2.png",
                "filter_thumb_outside_retro_r3.png" };

        // 黑白认真的Icon文件名（用于预览）
        String[] blackWhiteThumbs = {
                "filter_thumb_blackwhite_c1.png",
                "filter_thumb_blackwhite_c2.png",
                "filter_thumb_blackwhite_c3.png" };

        // 生活风格的Icon文件名（用于预览）
        String[] lifeThumbs = {
                "filter_thumb_life_k1.png", 
                "filter_thumb_life_k2.png" };

        // 人像基础的Icon文件名（用于预览）
        String[] portraitBaseThumbs = {
                "filter_thumb_portrait_b0.jpg", 
                "filter_thumb_portrait_b1.jpg", 
                "filter_thumb_portrait_b2.jpg" };

        // 人像进阶的Icon文件名（用于预览）
        String[] portraitMoreThumbs = {
                "filter_thumb_portrait_m01.jpg",
                "filter_thumb_portrait_m02.jpg",
                "filter_thumb_portrait_m03.jpg",
                "filter_thumb_portrait_m04.jpg",
                "filter_thumb_portrait_m05.jpg",
                "filter_thumb_portrait_m06.jpg",
                "filter_thumb_portrait_m07.jpg",
                "filter_thumb_portrait_m08.jpg",
                "filter_thumb_portrait_m09.jpg", 
                "filter_thumb_portrait_m10.jpg" };

        // 美食节的Icon文件名（用于预览）
        String[] foodieThumbs  = {
                "filter_thumb_foodie_a0.jpg",
                "filter_thumb_foodie_a1.jpg",
                "filter_thumb_foodie_a2.jpg" };

        // 海滨的Icon文件名（用于预览）
        String[] seasideThumbs = {
                "filter_thumb_seaside_a0.jpg",
                "filter_thumb_seaside_a1.jpg" };

        // 静物的Icon文件名（用于预览）
        String[] stillLifeThumbs = {
                "filter_thumb_stilllife_c0.jpg",
                "filter_thumb_stilllife_c1.jpg",
                "filter_thumb_stilllife_c2.jpg",
                "filter_thumb_stilllife_c3.jpg",
                "filter_thumb_stilllife_c4.jpg",
                "filter_thumb_stilllife_c5.jpg" };

        // 建筑的Icon文件名（用于预览）
        String[] architectureThumbs = {
                "filter_thumb_architecture_m0.jpg",
                "filter_thumb_architecture_m1.jpg",
                "filter_thumb_architecture_m2.jpg",
                "filter_thumb_architecture_m3.jpg" };

        // 逸然的Icon文件名（用于预览）
        String[] outsideThumbs = {
                "filter_thumb_outside_v0.jpg",
                "filter_thumb_outside_v1.jpg",
                "filter_thumb_outside_v2.jpg" };

        // 季节的Icon文件名（用于预览）
        String[] seasonThumbs = {
                "filter_thumb_season_s0.jpg",
                "filter_thumb_season_s1.jpg",
                "filter_thumb_season_s2.jpg",
                "filter_thumb_season_w0.jpg",
                "filter_thumb_season_w1.jpg",
                "filter_thumb_season_w2.jpg",
                "filter_thumb_season_w3.jpg",
                "filter_thumb_season_venus.jpg",
                "filter_thumb_season_warm.jpg",
                "filter_thumb_season_blue.jpg",
                "filter_thumb_season_yellow.jpg" };
    }
}
