/*
 * A RenderMode variant whose public value starts at 1.
 */
package app.render.blend;

public final class ShallowMode extends RenderMode {
   public int value = 1;
}
