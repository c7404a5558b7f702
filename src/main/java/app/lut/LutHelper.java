/*
 * Declares an empty public class with no fields or methods.
 */
package app.lut;

public class LutHelper {
}
