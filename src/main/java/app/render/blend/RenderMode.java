/*
 * Empty abstract base type extended by the render mode classes.
 */
package app.render.blend;

public abstract class RenderMode {
}
