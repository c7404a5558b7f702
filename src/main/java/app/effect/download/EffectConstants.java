/*
 * Holds only an empty nested marker interface, with no constants.
 */
package app.effect.download;

public interface EffectConstants {

    interface EffectMarker {
    }
}
