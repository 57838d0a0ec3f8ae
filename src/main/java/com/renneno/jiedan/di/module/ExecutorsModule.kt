/*
 * Declares a Dagger module with no provider methods, so it contributes no bindings.
 */
package com.renneno.jiedan.di.module

import dagger.Module

@Module
class ExecutorsModule {
}
