/*
 * Callback contract with separate handlers for OK and cancel actions.
 */
package com.renneno.jiedan.ui

interface OnOkCancelListener {
    fun onOkClick()
    fun onCancelClick()
}
