/*
 * Single-method unit of work that takes no arguments and returns nothing.
 */
package app.filter2;

public interface FilterTask {
    void execute();
}
