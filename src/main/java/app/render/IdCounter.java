/*
 * Holds one static int counter shared process-wide, starting at zero.
 */
package app.render;

public class IdCounter {
   public static int count;

}
