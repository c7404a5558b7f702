package app.rating2;

/** Whether debug logging is on: off in this build. */
public class LogConfig {
    public static final boolean DEBUG = false;
}
