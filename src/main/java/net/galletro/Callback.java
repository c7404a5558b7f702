/*
 * Generic interface parameterised by a result type; it declares no methods.
 */
package net.galletro;

public interface Callback<R> {
}
