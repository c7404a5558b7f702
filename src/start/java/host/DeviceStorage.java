package host;

import android.os.StatFs;
import android.system.StructStatVfs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * The device's storage as StatFs reads it: the free and total space of the folder's disk on this
 * machine, in 4 KiB blocks, held in StatFs's own mStat as on a phone (Robolectric's shadow leaves
 * it empty, so code that reads mStat saw no space). The rest of StatFs runs as it is.
 */
@Implements(StatFs.class)
public class DeviceStorage {
    private static final long BLOCK = 4096;

    @Implementation
    protected void __constructor__(String path) {
        restat(path);
    }

    @Implementation
    protected void restat(String path) {
        File dir = new File(path);
        while (!dir.exists() && dir.getParentFile() != null) {
            dir = dir.getParentFile();
        }
        long total = dir.getTotalSpace() / BLOCK, free = dir.getFreeSpace() / BLOCK, usable = dir.getUsableSpace() / BLOCK;
        ReflectionHelpers.setField(realStatFs, "mStat", new StructStatVfs(BLOCK, BLOCK, total, free, usable, 0, 0, 0, 0, 0, 255));
    }

    @org.robolectric.annotation.RealObject
    private StatFs realStatFs;
}
