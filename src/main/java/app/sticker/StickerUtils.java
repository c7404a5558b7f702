/*
 * Empty class with no fields or methods.
 */
package app.sticker;

public class StickerUtils
{
}
