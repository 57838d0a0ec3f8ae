/*
 * Configures Gson for JSON conversion: provideGsonBuilder makes a builder with snake_case field
 * naming and custom deserializers, and provideGson turns that builder into a Gson. Dagger must run
 * provideGsonBuilder first, because provideGson takes its result as a parameter. Each builder is
 * new, so settings are never shared between builds.
 */
package com.renneno.jiedan.di.module

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.renneno.jiedan.constants.DeliveryMethod
import com.renneno.jiedan.constants.DispatchMode
import com.renneno.jiedan.constants.DispatchStatus
import com.renneno.jiedan.constants.OrderStatus
import com.renneno.jiedan.constants.RefundStatus
import com.renneno.jiedan.constants.ReturnFullType
import com.renneno.jiedan.constants.ReturnType
import com.renneno.jiedan.constants.SignStatus
import com.renneno.jiedan.data.gson.ApkProjectParamsDeserializer
import com.renneno.jiedan.data.gson.DateDeserializer
import com.renneno.jiedan.data.gson.DeliveryMethodDeserializer
import com.renneno.jiedan.data.gson.DispatchModeDeserializer
import com.renneno.jiedan.data.gson.DispatchStatusDeserializer
import com.renneno.jiedan.data.gson.OrderStatusDeserializer
import com.renneno.jiedan.data.gson.RefundStatusDeserializer
import com.renneno.jiedan.data.gson.ReturnFullTypeDeserializer
import com.renneno.jiedan.data.gson.ReturnTypeDeserializer
import com.renneno.jiedan.data.gson.SignStatusDeserializer
import com.renneno.jiedan.data.model.ApkProjectParams

import dagger.Module
import dagger.Provides

import java.util.Date

/**
 * DI module for this app
 */
@Module
class GsonModule {

  /**
   * create() takes a snapshot of the builder's settings, so changes made to the builder afterwards
   * do not reach this Gson.
   */
  @Provides
  fun provideGson(builder: GsonBuilder): Gson {
    return builder.create()
  }

  /**
   * Gson deserializers.
   *
   * @return GsonBuilder
   */
  @Provides
  fun provideGsonBuilder(): GsonBuilder {
    // A new builder per call keeps each Gson's registrations separate from the others.
    val builder = GsonBuilder()
    // A property named orderStatus is read from and written to the JSON key order_status, unless
    // @SerializedName overrides it.
    builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    // Date fields go through DateDeserializer instead of Gson's built-in date parsing.
    builder.registerTypeAdapter(Date::class.java, DateDeserializer())
    // 注册常量类型的反序列化器
    builder.registerTypeAdapter(DeliveryMethod::class.java, DeliveryMethodDeserializer())
    // registerTypeAdapter matches the exact class only, so a subclass of OrderStatus would not use
    // this deserializer.
    builder.registerTypeAdapter(OrderStatus::class.java, OrderStatusDeserializer())
    builder.registerTypeAdapter(DispatchMode::class.java, DispatchModeDeserializer())
    builder.registerTypeAdapter(DispatchStatus::class.java, DispatchStatusDeserializer())
    builder.registerTypeAdapter(RefundStatus::class.java, RefundStatusDeserializer())
    builder.registerTypeAdapter(ReturnFullType::class.java, ReturnFullTypeDeserializer())
    builder.registerTypeAdapter(ReturnType::class.java, ReturnTypeDeserializer())
    // 注册 ApkProjectParams 反序列化器
    builder.registerTypeAdapter(ApkProjectParams::class.java, ApkProjectParamsDeserializer())
    // Each type gets exactly one adapter here; if the same type were registered twice, the later
    // registration would take precedence.
    builder.registerTypeAdapter(SignStatus::class.java, SignStatusDeserializer())
    // The builder is returned unbuilt so that provideGson can call create() on it.
    return builder
  }
}
