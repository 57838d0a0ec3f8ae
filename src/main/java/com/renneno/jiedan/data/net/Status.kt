/*
 * The phases ResponseCallback.run reports: LOADING first, then SUCCESS or ERROR.
 */
package com.renneno.jiedan.data.net

enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}
