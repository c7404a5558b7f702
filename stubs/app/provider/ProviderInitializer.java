/*
 * Stand-in for the start-up hook of an outside SDK that the application calls after Umeng's
 * set-up (its primary and secondary initialisers). The source holds neither the SDK nor any
 * caller that shows its work, so both are no-ops.
 */
package app.provider;

public class ProviderInitializer {
    public static void initPrimary() {
    }

    public static void initSecondary() {
    }
}
