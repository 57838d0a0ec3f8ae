/*
 * Supplies a VoicePlayer built from the provider's Context, creating a new instance on each get()
 * call.
 */
package com.renneno.jiedan.di.module

import android.content.Context

import com.renneno.jiedan.app.VoicePlayer

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class AppModule_ProvideVoicePlayerFactory(
  @JvmField val appContextProvider: Provider<Context>
) : Factory<VoicePlayer> {

  override fun get(): VoicePlayer {
    // The message is thrown only on null, which a constructor cannot return.
    return Preconditions.checkNotNull(VoicePlayer(appContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method")
  }
}
