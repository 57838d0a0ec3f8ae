/*
 * Handles LoginActivity clicks, with id choosing the action: id 0 increments the view model's
 * _versionClickCount LiveData, and id 1 checks the username and password fields and posts a User
 * to loginUser for its observers to act on.
 */
package com.renneno.jiedan.ui.login

import android.view.View
import android.widget.EditText

import com.renneno.jiedan.R
import com.renneno.jiedan.data.model.User

class LoginClickListener(private val id: Int, private val activity: Any): View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                (activity as LoginActivity).viewModel._versionClickCount.apply {
                    // If the counter holds null, plus yields null, so the count stays null rather
                    // than starting at 1.
                    value = value?.plus(1)
                }
            }
            1 -> (activity as LoginActivity).let { a ->
                val username = a.findViewById<EditText>(R.id.userNameEdit).text.toString()
                val password = a.findViewById<EditText>(R.id.passwordEdit).text.toString()
                // The username is checked first, so when both are blank only the username hint is
                // shown.
                when {
                    username.isBlank() -> a.showToast(R.string.hint_prompt_username)
                    password.isBlank() -> a.showToast(R.string.hint_prompt_password)
                    else -> a.viewModel.apply {
                        user = User(username, password)
                        loginUser.value = user
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }

}
