/*
 * Builds the Repository from the network ApiService, AppExecutors and SharedPrefManager, leaving
 * any reuse to scoping outside this method.
 */
package com.renneno.jiedan.di.module

import com.renneno.jiedan.app.AppExecutors
import com.renneno.jiedan.app.SharedPrefManager
import com.renneno.jiedan.data.Repository
import com.renneno.jiedan.data.net.ApiService

import dagger.Module
import dagger.Provides

@Module
class RepositoryModule {

  @Provides
  fun provideRepository(
    apiService: ApiService,
    appExecutors: AppExecutors,
    sharedPrefManager: SharedPrefManager
  ): Repository {
    // Arguments are passed in the constructor's parameter order.
    return Repository(apiService, appExecutors, sharedPrefManager)
  }

}
