/*
 * Helpers that read the system build.prop once and convert sp and dp values to pixels.
 * loadBuildProps parses the file into a static Properties cache under a lock, and isMiui checks
 * that cache for a single key. The converters use the system display metrics.
 */
package app.seekbar.ui;

import android.content.res.Resources;
import android.os.Environment;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 系统工具类
 * 用于获取系统属性和进行单位转换
 */
public class SystemUtils {
    // 缓存的构建属性对象
    public static Properties buildProps = null;

    // 构建属性文件的引用
    public final static File buildPropFile = new File(Environment.getRootDirectory(), "build.prop");

    // 线程锁对象
    public final static Object lock = new Object();

    /**
     * 加载构建属性文件
     *
     * @return 构建属性对象
     */
    public static Properties loadBuildProps() {
        // The lock and the null check together make the file read at most once; later callers on
        // any thread get the same cached object.
        synchronized (SystemUtils.lock) {
            if (null == buildProps) {
                buildProps = new Properties();
                FileInputStream localFileInputStream = null;
                try {
                    localFileInputStream = new FileInputStream(buildPropFile);
                    buildProps.load(localFileInputStream);
                } catch (IOException e) {
                    // On a read failure, the Properties created above stays cached, empty or
                    // partly filled, and is not loaded again.
                    e.printStackTrace();
                } finally {
                    if (localFileInputStream != null) {
                        try {
                            localFileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return buildProps;
        }
    }

    /**
     * 检查是否为MIUI系统
     *
     * @return 如果是MIUI系统返回true，否则返回false
     */
    public static boolean isMiui() {
        Properties loadedBuildProps = loadBuildProps();
        // Only the key's presence counts; its value is not read.
        return loadedBuildProps.containsKey("ro.miui.ui.version.name");
    }

    /**
     * 将SP单位转换为像素单位
     *
     * @param spUnit SP单位值
     * @return 对应的像素值
     */
    public static int spToPx(int spUnit) {
        // This uses the system metrics rather than the app's, and the cast truncates: 14 sp at a
        // scale of 2.75 gives 38.5, which is returned as 38.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spUnit, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 将DP单位转换为像素单位
     *
     * @param dpUnit DP单位值
     * @return 对应的像素值
     */
    public static int dpToPx(int dpUnit) {
        // The same truncation applies here: 10 dp at a density of 2.625 is 26.25, which is
        // returned as 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpUnit,Resources.getSystem().getDisplayMetrics());
    }
}
