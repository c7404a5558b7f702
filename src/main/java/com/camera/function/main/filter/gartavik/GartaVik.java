/*
 * Maps a filter group's local directory name, one of the enum values, to its LUT and thumbnail
 * file name arrays in FilterResourceNames, and builds full paths from them. Local files go under
 * <files dir>/filter/<group>/, and remote URLs are FILTER_BASE_PATH plus the group name. For an
 * unknown name getFilterNames returns null; getFilterPaths and getThumbPaths then throw, while
 * getGroupUrls returns null for its caller to check.
 */
package com.camera.function.main.filter.gartavik;

import app.camera.listener.CommonUtils;
import app.gartavik.FilterGroupInfo;
import app.filter.shop.FilterResourceNames;

import java.io.File;
import java.util.ArrayList;

public class GartaVik {
    /**
     * Names are compared through toString, which gives the constant name, so the matching is exact
     * and case-sensitive.
     */
    public enum FilterGroupLocalDirectory {
        portrait_b, portrait_m, foodie_a, seaside_a, stilllife_c, architecture_m, outside_v, season
    }

    /**
     * The base is decrypted once, when the class is loaded. The group name is appended directly
     * after it, with no separator added.
     */
    public static final String FILTER_BASE_PATH = CommonUtils.decryptString(
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNz+V2XqVdT2DDS9qhNJtx9ikIJ+pfQxqCb7Z+0G5dtgs=");

    /**
     * Get filter absolute path by <code>FilterGroupLocalDirectory</code>
     *
     * @return the <code>filterPaths</code> is full filter absolute path
     */
    public static String[] getFilterPaths(String filterFileDirectory, String filterGroupLocalDirectory) {
        String[] filterGroup = getFilterNames(filterGroupLocalDirectory);
        if (filterGroup == null) {
            throw new RuntimeException("filterGroup = null");
        }

        String[] filterPaths = new String[filterGroup.length];
        // The literal "filter/" joins a platform separator on each side; for example "/files",
        // "season" and a file "x" give "/files/filter/season/x".
        String filterGroupLocalDirectoryPath = new StringBuilder().append("filter/").append(filterGroupLocalDirectory).toString();

        for (int i = 0; i < filterPaths.length; i++) {
            filterPaths[i] = new StringBuilder().append(filterFileDirectory).append(File.separator).append(filterGroupLocalDirectoryPath)
                    .append(File.separator).append(filterGroup[i]).toString();
        }

        return filterPaths;
    }

    public static String[] getThumbPaths(String filterFileDirectory, String filterGroupLocalDirectory) {
        String[] filterGroupThumb = null;
        // The same name chain as getFilterNames, but it selects thumbnail arrays, so both methods
        // must list the same groups.
        if (FilterGroupLocalDirectory.foodie_a.toString().equals(filterGroupLocalDirectory)) {
            filterGroupThumb = FilterResourceNames.FOODIE_THUMB_FILES;
        } else if (FilterGroupLocalDirectory.portrait_b.toString().equals(filterGroupLocalDirectory)) {
            filterGroupThumb = FilterResourceNames.PORTRAIT_B_THUMB_FILES;
        } else if (FilterGroupLocalDirectory.seaside_a.toString().equals(filterGroupLocalDirectory)) {
            filterGroupThumb = FilterResourceNames.SEASIDE_THUMB_FILES;
        } else if (FilterGroupLocalDirectory.stilllife_c.toString().equals(filterGroupLocalDirectory)) {
            filterGroupThumb = FilterResourceNames.STILLLIFE_THUMB_FILES;
        } else if (FilterGroupLocalDirectory.architecture_m.toString().equals(filterGroupLocalDirectory)) {
            filterGroupThumb = FilterResourceNames.ARCHITECTURE_THUMB_FILES;
        } else if (FilterGroupLocalDirectory.outside_v.toString().equals(filterGroupLocalDirectory)) {
            filterGroupThumb = FilterResourceNames.OUTSIDE_THUMB_FILES;
        } else if (FilterGroupLocalDirectory.season.toString().equals(filterGroupLocalDirectory)) {
            filterGroupThumb = FilterResourceNames.SEASON_THUMB_FILES;
        } else if (FilterGroupLocalDirectory.portrait_m.toString().equals(filterGroupLocalDirectory)) {
            filterGroupThumb = FilterResourceNames.PORTRAIT_M_THUMB_FILES;
        }

        if (filterGroupThumb == null) {
            throw new RuntimeException("filterGroupThumb = null");
        }

        String[] filterGroupLocalPaths = new String[filterGroupThumb.length];
        String filterGroupLocalDirectoryPath = new StringBuilder().append("filter/").append(filterGroupLocalDirectory).toString();

        for (int i = 0; i < filterGroupLocalPaths.length; i++) {
            filterGroupLocalPaths[i] = new StringBuilder().append(filterFileDirectory).append(File.separator).append(filterGroupLocalDirectoryPath)
                    .append(File.separator).append(filterGroupThumb[i]).toString();
        }

        return filterGroupLocalPaths;
    }

    /**
     * @param filterGroupInfo is filter group you want to download <br>
     */
    public static ArrayList<String> getGroupUrls(FilterGroupInfo filterGroupInfo) {
        // A null info throws, but a null or unknown group name falls through to the null return
        // below.
        if (filterGroupInfo == null) {
            throw new RuntimeException("filterGroupInfo = null !");
        }

        String filterGroupLocalDirectory = filterGroupInfo.localDirectory;
        String[] filterGroup = GartaVik.getFilterNames(filterGroupLocalDirectory);
        if (filterGroup == null) {
            return null;
        }

        // One resource URL per filter file of the group
        ArrayList<String> filterGroupUrl = new ArrayList<>();
        String baseUrl = FILTER_BASE_PATH + filterGroupLocalDirectory;
        String resourceUrl = null;
        for (String resourceFile : filterGroup) {
            // For example, group "foodie_a" and file "x" give FILTER_BASE_PATH + "foodie_a/x" with
            // the Android "/" separator.
            resourceUrl = baseUrl + File.separator + resourceFile;
            if (resourceUrl != null) {
                filterGroupUrl.add(resourceUrl);
            }
        }
        // One URL per LUT file, in the order the group array lists them.
        return filterGroupUrl;
    }

    public static String getLocalDirectory(final String filterFileDirectory, final String filterGroupLocalDirectory){
        // Only the group name is checked; the directory argument is appended as given.
        if (filterGroupLocalDirectory == null) {
            throw new RuntimeException("filterGroupLocalDirectory = null !");
        }
        return new StringBuilder().append(filterFileDirectory).append(File.separator)
                .append("filter/").append(filterGroupLocalDirectory).toString();
    }

    public static String[] getFilterNames(String filterGroupLocalDirectory) {
        if (FilterGroupLocalDirectory.foodie_a.toString().equals(filterGroupLocalDirectory)) {
            return FilterResourceNames.FOODIE_LUT_FILES;
        } else if (FilterGroupLocalDirectory.portrait_b.toString().equals(filterGroupLocalDirectory)) {
            return FilterResourceNames.PORTRAIT_B_LUT_FILES;
        } else if (FilterGroupLocalDirectory.seaside_a.toString().equals(filterGroupLocalDirectory)) {
            return FilterResourceNames.SEASIDE_LUT_FILES;
        } else if (FilterGroupLocalDirectory.stilllife_c.toString().equals(filterGroupLocalDirectory)) {
            return FilterResourceNames.STILLLIFE_LUT_FILES;
        } else if (FilterGroupLocalDirectory.architecture_m.toString().equals(filterGroupLocalDirectory)) {
            return FilterResourceNames.ARCHITECTURE_LUT_FILES;
        } else if (FilterGroupLocalDirectory.outside_v.toString().equals(filterGroupLocalDirectory)) {
            return FilterResourceNames.OUTSIDE_LUT_FILES;
        } else if (FilterGroupLocalDirectory.season.toString().equals(filterGroupLocalDirectory)) {
            return FilterResourceNames.SEASON_LUT_FILES;
        } else if (FilterGroupLocalDirectory.portrait_m.toString().equals(filterGroupLocalDirectory)) {
            return FilterResourceNames.PORTRAIT_M_LUT_FILES;
        }
        // Any other string, and null, gives null, since equals never matches null.
        return null;
    }
}
