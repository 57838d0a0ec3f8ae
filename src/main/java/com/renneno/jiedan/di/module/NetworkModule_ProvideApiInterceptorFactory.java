/*
 * Supplies the ApiInterceptor. get() returns a new instance on each call, and DaggerApplication
 * caches one through DoubleCheck before handing it to the OkHttp client factory.
 */
package com.renneno.jiedan.di.module;

import com.renneno.jiedan.data.net.ApiInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideApiInterceptorFactory implements Factory<ApiInterceptor> {
  public final NetworkModule module;

  public NetworkModule_ProvideApiInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ApiInterceptor get() {
    // module is used only for this check, so a null module fails at the first get().
    if (module == null) {
      throw new NullPointerException();
    }
    return Preconditions.checkNotNull(
        new ApiInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
