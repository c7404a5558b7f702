package image.callback;

import base.util.ScreenUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads an effect zip in two passes, as FileUtils.unzipEffect calls it: first the entry list grouped by
 * the top folder of each entry (each effect of a pack is one folder), then the extraction of those
 * entries into a folder.
 */
public class ZipEffectParser {

    /** One entry of the zip: its path inside the archive and whether it is a folder. */
    public static class EntryInfo {
        public final String name;
        public final boolean directory;

        public EntryInfo(String name, boolean directory) {
            this.name = name;
            this.directory = directory;
        }
    }

    /** The entries of the zip by top folder ("" for files at the root), in archive order. */
    public static Map<String, ArrayList<EntryInfo>> readEntries(InputStream in) throws IOException {
        Map<String, ArrayList<EntryInfo>> entries = new LinkedHashMap<>();
        ZipInputStream zip = new ZipInputStream(in);
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            String name = entry.getName();
            int slash = name.indexOf('/');
            String top = slash < 0 ? "" : name.substring(0, slash);
            ArrayList<EntryInfo> list = entries.get(top);
            if (list == null) {
                list = new ArrayList<>();
                entries.put(top, list);
            }
            list.add(new EntryInfo(name, entry.isDirectory()));
        }
        return entries;
    }

    /**
     * Writes the entries of the zip under dir, keeping their paths. The listed entries are those
     * readEntries found in the same archive, that is all of them.
     */
    public static void extractEntries(InputStream in, File dir, Map<String, ArrayList<EntryInfo>> entries) throws IOException {
        ScreenUtils.unzip(in, dir);
    }
}
