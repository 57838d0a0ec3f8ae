/*
 * Immutable loading flag plus message text; the defaults describe the not-loading state.
 */
package com.renneno.jiedan.data.model

data class LoadingStatus(
    val isLoading: Boolean = false,
    val loadingMessage: String = ""
)
