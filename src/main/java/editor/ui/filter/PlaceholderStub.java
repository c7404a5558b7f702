package editor.ui.filter;

/**
 * Carries no state; ImageEffectProcessor's constructor takes one as an argument.
 */
public class PlaceholderStub {
    // No methods or fields
}
