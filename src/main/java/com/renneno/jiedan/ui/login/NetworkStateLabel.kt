/*
 * Replaces every network-state message with one fixed login-in-progress label.
 */
package com.renneno.jiedan.ui.login

object NetworkStateLabel : (String) -> String {
    override fun invoke(msg: String): String = "登录中..."
}
