/*
 * Supplies a Repository on each get() by pulling an ApiService, AppExecutors and SharedPrefManager
 * from their providers and passing them to the module's provideRepository. Any of these providers
 * may build a new dependency chain on each call; for example, ApiService pulls in a new Retrofit.
 */
package com.renneno.jiedan.di.module

import com.renneno.jiedan.app.AppExecutors
import com.renneno.jiedan.app.SharedPrefManager
import com.renneno.jiedan.data.Repository
import com.renneno.jiedan.data.net.ApiService

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class RepositoryModule_ProvideRepositoryFactory(
  @JvmField val module: RepositoryModule,
  @JvmField val apiServiceProvider: Provider<ApiService>,
  @JvmField val appExecutorsProvider: Provider<AppExecutors>,
  @JvmField val sharedPrefManagerProvider: Provider<SharedPrefManager>
) : Factory<Repository> {

  override fun get(): Repository {
    return Preconditions.checkNotNull(module.provideRepository(apiServiceProvider.get(), appExecutorsProvider.get(), sharedPrefManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method")
  }
}
