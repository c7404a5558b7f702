/*
 * Declares an empty abstract base type with no members or behavior.
 */
package image.callback;

public abstract class ImageCallbackBase
{
}
