/*
 * Empty class with no fields or methods, so nothing in it runs.
 */
package quaralor;

public class PlaceholderStub {

}
