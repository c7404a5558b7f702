/*
 * Provider that builds a new InstallInfoProvider from the supplied context on every get call, with
 * no caching.
 */
package split.install.provider;

import android.content.Context;

import app.play.core.split.install.internal.Provider;

public final class InstallInfoProviderFactory implements Provider {

  public final Provider<Context> contextProvider;

  public InstallInfoProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new InstallInfoProvider(contextProvider.get());
  }
}
