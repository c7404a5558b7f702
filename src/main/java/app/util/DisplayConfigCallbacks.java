/*
 * Configuration callback that keeps DisplayHelper.scaledDensity in step with the system display
 * metrics whenever the configuration changes; low-memory calls are ignored.
 */
package app.util;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * 字体缩放监听器类，用于监听系统字体缩放变化
 */
public final class DisplayConfigCallbacks implements ComponentCallbacks {

    /**
     * 配置变化时调用，更新字体缩放值
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Null configurations and non-positive font scales are skipped.
        if (configuration != null && configuration.fontScale > 0.0f) {
            // 更新为系统当前的 scaledDensity
            DisplayHelper.scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
        }
    }

    /**
     * 内存不足时调用
     */
    @Override
    public void onLowMemory() {
    }
}
