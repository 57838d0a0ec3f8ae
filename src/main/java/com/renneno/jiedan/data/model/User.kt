/*
 * Holds a username and password pair; either may be null.
 */
package com.renneno.jiedan.data.model

data class User(
    val username: String?,
    val password: String?
)
