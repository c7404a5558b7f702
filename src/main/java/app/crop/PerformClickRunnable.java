/*
 * Runnable that simulates a tap on the BackgroundFragment's color button, firing its click
 * listener when run.
 */
package app.crop;

public class PerformClickRunnable implements Runnable {
  public final BackgroundFragment owner;

  public PerformClickRunnable(BackgroundFragment backgroundFragment) {
    owner = backgroundFragment;
  }

  @Override
  public void run() {
    owner.colorButton.performClick();
  }
}
