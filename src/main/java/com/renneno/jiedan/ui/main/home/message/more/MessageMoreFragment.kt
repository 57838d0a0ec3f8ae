/*
 * Shows the paged message list with pull-to-refresh enabled, backed by MessageMoreViewModel and
 * MessageMoreAdapter. Tapping a row opens the order detail screen for that message's orderId.
 */
package com.renneno.jiedan.ui.main.home.message.more

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.renneno.jiedan.data.model.Message
import com.renneno.jiedan.ui.base.more.BaseMoreAdapter
import com.renneno.jiedan.ui.base.more.BaseMoreFragment
import com.renneno.jiedan.ui.base.more.BaseMoreViewModel
import com.renneno.jiedan.ui.main.home.orderManage.orderDetail.OrderDetailActivity

class MessageMoreFragment : BaseMoreFragment<Message>() {

    /**
     * The view model is scoped to this fragment, so it outlives configuration changes of the
     * fragment.
     */
    private val messageViewModel by viewModels<MessageMoreViewModel>()

    override fun getViewModel(): BaseMoreViewModel<Message> = messageViewModel

    override fun isSwipeRefreshEnable(): Boolean = true

    override fun onCreateAdapter(): BaseMoreAdapter<Message> {
        return MessageMoreAdapter {
            OrderDetailActivity.start(requireContext(), it.orderId!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A refresh is requested after the base setup, so the first page loads every time the view
        // is created, including when it is recreated after returning from the back stack.
        messageViewModel.refresh()
    }
}
