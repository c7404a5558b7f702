/*
 * A RenderMode variant whose public value starts at 16.
 */
package app.render.blend;

public final class DeepMode extends RenderMode {
   public int value = 16;
}
