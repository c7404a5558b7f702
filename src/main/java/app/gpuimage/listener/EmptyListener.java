package app.gpuimage.listener;

import e.i.a.a.a.e_2;

/**
 * Shared no-op callback; the private constructor keeps INSTANCE the only instance.
 */
public final class EmptyListener implements e_2.a_2 {

  public static final EmptyListener INSTANCE = new EmptyListener();

  private EmptyListener() {

  }

  @Override
  public void b() {
  }
}
