/*
 * Supplies AppExecutors to the object graph. get() builds a new AppExecutors on every call, so
 * DaggerApplication wraps this factory in DoubleCheck to share one instance.
 */
package com.renneno.jiedan.di.module;

import com.renneno.jiedan.app.AppExecutors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorsModule_ProvideAppExecutorsFactory implements Factory<AppExecutors> {
  public final ExecutorsModule module;

  public ExecutorsModule_ProvideAppExecutorsFactory(ExecutorsModule module) {
    this.module = module;
  }

  @Override
  public AppExecutors get() {
    // module is used only for this check, so a null module fails at the first get() rather than at
    // construction.
    if (module == null) {
      throw new NullPointerException();
    }
    return Preconditions.checkNotNull(
        new AppExecutors(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
