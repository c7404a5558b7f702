/*
 * Broadcast receiver that passes every received context and intent straight to its handler and
 * holds no logic of its own.
 */
package split.install.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.play.core.split.install.common.InstallBroadcastHandler;

public final class InstallReceiver extends BroadcastReceiver {

  public final InstallBroadcastHandler delegate;

  public InstallReceiver(InstallBroadcastHandler delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    delegate.handleReceive(context, intent);
  }
}
