/*
 * A single chat row: the text, a timestamp, a read flag, and a type that picks its layout.
 */
package e.h.a.a.feedback;

public class FeedBackItem {
    public String content;
    public boolean read;
    public long time;
    public String title;
    public int type;
}
