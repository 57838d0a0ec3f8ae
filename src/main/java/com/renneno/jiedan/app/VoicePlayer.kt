/*
 * Loads six order sounds into one SoundPool when constructed and keeps the ids that load returns;
 * playSound plays one of those ids once at full volume.
 */
package com.renneno.jiedan.app

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.renneno.jiedan.R

/**
 * Loads the order sounds once and plays them by the ids load returned.
 */
class VoicePlayer(context: Context) {
    val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(3)
        .setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
        )
        .build()
    /**
     * load returns its id immediately but decodes in the background, so playing right after
     * construction may make no sound.
     */
    val newOrdersSoundId = soundPool.load(context, R.raw.new_orders, 1)
    val userCancelOrdersSoundId = soundPool.load(context, R.raw.user_cancel_orders, 1)
    val merchantCancelOrdersSoundId = soundPool.load(context, R.raw.merchant_cancel_orders, 1)
    val riderOutOrdersSoundId = soundPool.load(context, R.raw.rider_out_orders, 1)
    val errandsOrdersSoundId = soundPool.load(context, R.raw.errands_orders, 1)
    val merchantOutOrdersSoundId = soundPool.load(context, R.raw.merchant_out_orders, 1)

    fun playSound(soundId: Int) {
        // Arguments: left and right volume 1, priority 1, loop 0 (play once), normal rate 1.
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
    }
}
