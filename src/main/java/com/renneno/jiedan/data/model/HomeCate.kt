/*
 * Category tile data: a drawable resource id, a name and description text.
 */
package com.renneno.jiedan.data.model

import androidx.annotation.DrawableRes

data class HomeCate(
    @DrawableRes
    val imgResId: Int,
    val name: String,
    val desc: String,
)
