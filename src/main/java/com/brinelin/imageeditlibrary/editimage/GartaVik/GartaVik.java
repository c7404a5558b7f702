/*
 * Builds the directory names and file paths for downloadable filter groups. A group name must
 * exactly match a FilterGroupLocalDirectory constant name, and getFilterFileNames maps it to the
 * matching file-name array in FilterResources. buildGroupDirectory gives the local folder a
 * group's download is saved to. getFilterFilePaths gives the full local path of each file in a
 * group. getGroupFilePaths gives filterGroupDirPrefix-based paths for a FilterGroupInfo.
 */
package com.brinelin.imageeditlibrary.editimage.GartaVik;

import app.gartavik.FilterGroupInfo;
import app.gartavik.FilterResources;
import b.x.ka;

import java.io.File;
import java.util.ArrayList;

/**
 * Filter Shop
 *
 */

public class GartaVik {

    //滤镜组目录前缀
    public final static String filterGroupDirPrefix = ka.a("g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNz+V2XqVdT2CXH0Sug4OVQykIJ+pfQxqCb7Z+0G5dtgs=");

    /**
     * Concatenates parentDir, a separator, FilterResources.filterDir and the group name. Nothing
     * is inserted between filterDir and the group name. For example, parentDir "/files" and group
     * "season" give "/files" + separator + filterDir + "season". A null group throws instead of
     * producing a path containing "null".
     */
    public static String buildGroupDirectory(String parentDir, String filterGroupLocalDirectory) {
        if (filterGroupLocalDirectory != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(parentDir)
                    .append(File.separator)
                    .append(FilterResources.filterDir)
                    .append(filterGroupLocalDirectory);
            return sb.toString();
        } else {
            throw new RuntimeException("filterGroupLocalDirectory = null !");
        }
    }

    /**
     * Compares the argument with each constant's toString, which is the constant's name because
     * the enum does not override it. The match is exact and case-sensitive, so "Season" or a null
     * argument falls through every branch and returns null. Callers decide what null means:
     * getFilterFilePaths throws on it, while getGroupFilePaths returns null.
     */
    public static String[] getFilterFileNames(String whichFilterGroup) {
        if (FilterGroupLocalDirectory.foodie_a.toString().equals(whichFilterGroup)) {
            return FilterResources.foodieLuts;
        } else if (FilterGroupLocalDirectory.portrait_b.toString().equals(whichFilterGroup)) {
            return FilterResources.portraitBaseLuts;
        } else if (FilterGroupLocalDirectory.seaside_a.toString().equals(whichFilterGroup)) {
            return FilterResources.seasideLuts;
        } else if (FilterGroupLocalDirectory.stilllife_c.toString().equals(whichFilterGroup)) {
            return FilterResources.stillLifeLuts;
        } else if (FilterGroupLocalDirectory.architecture_m.toString().equals(whichFilterGroup)) {
            return FilterResources.architectureLuts;
        } else if (FilterGroupLocalDirectory.outside_v.toString().equals(whichFilterGroup)) {
            return FilterResources.outsideLuts;
        } else if (FilterGroupLocalDirectory.season.toString().equals(whichFilterGroup)) {
            return FilterResources.seasonLuts;
        } else if (FilterGroupLocalDirectory.portrait_m.toString().equals(whichFilterGroup)) {
            return FilterResources.portraitMoreLuts;
        } else if (FilterGroupLocalDirectory.outside_r.toString().equals(whichFilterGroup)) {
            return FilterResources.outsideRetroLuts;
        } else if (FilterGroupLocalDirectory.blackwhite.toString().equals(whichFilterGroup)) {
            return FilterResources.blackWhiteLuts;
        } else if (FilterGroupLocalDirectory.life.toString().equals(whichFilterGroup)) {
            return FilterResources.lifeLuts;
        }
        return null;
    }

    /**
     * For group "life" with two file names a and b, the result is { parentDir/filterDir+"life"/a,
     * parentDir/filterDir+"life"/b }. Its group folder matches the directory buildGroupDirectory
     * returns for the same parentDir, and a separator comes before each file name. An unknown
     * group throws rather than returning an empty array.
     */
    public static String[] getFilterFilePaths(String parentDir, String whichFilterGroup) {
        String[] fileNames = getFilterFileNames(whichFilterGroup);

        if (fileNames == null) {
            throw new RuntimeException("filterGroup = null");
        } else {
            StringBuilder sb = new StringBuilder().append(FilterResources.filterDir).append(whichFilterGroup);
            String groupDirName = sb.toString();
            String path[] = new String[fileNames.length];
            for (int i = 0; i < path.length; i++) {
                StringBuilder st = new StringBuilder().append(parentDir)
                        .append(File.separator)
                        .append(groupDirName)
                        .append(File.separator)
                        .append(fileNames[i]);
                path[i] = st.toString();
            }
            return path;
        }
    }

    /**
     * Unlike getFilterFilePaths, this uses filterGroupDirPrefix instead of a parent directory and
     * puts no separator between the prefix and the group name. The result has one entry per file
     * name, in array order. An unknown localDirectory returns null, which downloadGroup treats as
     * an error.
     */
    public static ArrayList<String> getGroupFilePaths(FilterGroupInfo filterGroupInfo) {
        if (filterGroupInfo == null) {
            throw new RuntimeException("filterGroupInfo = null !");
        }

        String groupDirectory = filterGroupInfo.localDirectory;

        String fileNames[] = getFilterFileNames(groupDirectory);
        if (fileNames == null) {
            return null;
        }

        ArrayList<String> groupFilePaths = new ArrayList<>();

        for (String s : fileNames) {
            String path = new StringBuilder()
                    .append(filterGroupDirPrefix).append(groupDirectory).append(File.separator).append(s)
                    .toString();
            if (path != null)
                groupFilePaths.add(path);
        }
        return groupFilePaths;
    }


    /**
     * The constant names are the group directory strings themselves. Renaming one breaks matching
     * in getFilterFileNames for any FilterGroupInfo.localDirectory that still carries the old
     * name.
     */
    public static enum FilterGroupLocalDirectory {
        outside_r, blackwhite, life, portrait_b, portrait_m, foodie_a, seaside_a, stilllife_c, architecture_m, outside_v, season
    }
}
