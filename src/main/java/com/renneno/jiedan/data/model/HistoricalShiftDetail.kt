/*
 * One shift's sign-in and sign-out times, with counts and money totals for finished, cancelled and
 * returned sales.
 */
package com.renneno.jiedan.data.model

import java.util.Date

data class HistoricalShiftDetail(
    val signInTime: Date,
    val signOutTime: Date,
    val finishNum: Int,
    val finishMoney: Float,
    val cancelNum: Int,
    val cancelMoney: Float,
    val sellReturnNum: Int,
    val sellReturnMoney: Float
)
