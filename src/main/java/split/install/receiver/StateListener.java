/*
 * Callback told of each new state value of type StateT.
 */
package split.install.receiver;

public interface StateListener<StateT> {

  void onStateChanged(StateT state);
}
