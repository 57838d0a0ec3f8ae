/*
 * Holds the sign-in and sign-out times that select which shift detail is loaded.
 */
package com.renneno.jiedan.ui.main.home.historyWork.detail

data class SignTime(
    val signInTime: String,
    val signOutTime: String
)
