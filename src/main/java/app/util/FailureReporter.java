package app.util;

import app.analytics.AnalyticsHelper;

/**
 * Builds the text of a failure report (ImageUtils): the message, a separator, then what the caller
 * appends.
 */
public class FailureReporter {

    public static StringBuilder reportFailure(String message, String separator) {
        return new StringBuilder(message).append(separator);
    }

    public static StringBuilder newBuilder(String text) {
        return AnalyticsHelper.newBuilder(text);
    }
}
