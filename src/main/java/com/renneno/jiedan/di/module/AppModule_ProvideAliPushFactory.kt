/*
 * Builds a new AliPush on every get() by pulling the Context, SharedPrefManager and Repository
 * from their providers and passing them to the AliPush constructor.
 */
package com.renneno.jiedan.di.module

import android.content.Context

import com.renneno.jiedan.app.SharedPrefManager
import com.renneno.jiedan.data.Repository
import com.renneno.jiedan.push.AliPush

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class AppModule_ProvideAliPushFactory(
  @JvmField val appContextProvider: Provider<Context>,
  @JvmField val prefManagerProvider: Provider<SharedPrefManager>,
  @JvmField val repositoryProvider: Provider<Repository>
) : Factory<AliPush> {

  override fun get(): AliPush {
    // checkNotNull throws with this message on a null result, but a constructor call never returns
    // null.
    return Preconditions.checkNotNull(AliPush(appContextProvider.get(), prefManagerProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")
  }
}
