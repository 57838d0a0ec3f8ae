/*
 * Two display modes for a dispatch mode, with no data attached.
 */
package com.renneno.jiedan.constants

enum class DispatchModeDisplayMode {
    MODE_TEXT,
    MODE_AUTO
}
