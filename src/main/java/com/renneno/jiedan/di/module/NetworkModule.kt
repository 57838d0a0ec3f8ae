/*
 * Wires the HTTP stack: an OkHttpClient carrying ApiInterceptor, a Retrofit built on that client
 * with Gson bodies and RxJava2 call adapters, and an ApiService created from that Retrofit. Dagger
 * builds them from the client upward.
 */
package com.renneno.jiedan.di.module

import com.google.gson.Gson
import com.renneno.jiedan.data.net.ApiInterceptor
import com.renneno.jiedan.data.net.ApiService

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Network module for DI.
 */
@Module
class NetworkModule {

  @Provides
  fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

  @Provides
  fun provideOkHttpClient(
    apiInterceptor: ApiInterceptor
  ): OkHttpClient {
    // ApiInterceptor is added as an application interceptor, so it runs once per call, before
    // OkHttp handles redirects and retries.
    return OkHttpClient.Builder()
        .addInterceptor(apiInterceptor)
        .build()
  }

  @Provides
  fun provideRetrofit(
      gson: Gson,
      okHttpClient: OkHttpClient
  ): Retrofit = Retrofit.Builder()
      .baseUrl("http://empty.url")
      .addConverterFactory(GsonConverterFactory.create(gson))
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .client(okHttpClient)
      .build()

}
