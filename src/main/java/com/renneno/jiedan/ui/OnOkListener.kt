/*
 * Callback contract with a single handler for an OK action.
 */
package com.renneno.jiedan.ui

interface OnOkListener {
    fun onOkClick()
}
