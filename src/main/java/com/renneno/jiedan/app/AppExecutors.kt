package com.renneno.jiedan.app

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Executor for the paged lists' network fetches.
 */
class AppExecutors {
    val networkIO: Executor = Executors.newFixedThreadPool(3)
}
