/*
 * Binds loginData from MainViewModel, which is shared with the host activity, into the layout and
 * wires the page's rows. About navigates by action_to_about, the version row asks the host
 * activity to check, Bluetooth opens BtManageActivity, and logout only posts Unit to _isLogout
 * instead of logging out here.
 */
package com.renneno.jiedan.ui.main.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import com.renneno.jiedan.R
import com.renneno.jiedan.databinding.MyFragmentBinding
import com.renneno.jiedan.ui.base.BaseFragment
import com.renneno.jiedan.ui.base.BaseVersionActivity
import com.renneno.jiedan.ui.main.MainViewModel
import com.renneno.jiedan.ui.main.my.other.BtManageActivity

/**
 * The "My" page: the logged-in user, About, the manual update check, the printer and logout.
 */
class MyFragment : BaseFragment() {
    private val viewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<MyFragmentBinding>(inflater, R.layout.fragment_my, container, false)
        // Using viewLifecycleOwner ties the binding's observation to the view, so it stops when
        // the view is destroyed while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.loginData = viewModel.loginData
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loginData.observe(viewLifecycleOwner) {
            // shopName is written by this observer rather than through the binding.
            view.findViewById<TextView>(R.id.userDepartment).text = it.shopName
        }
        view.findViewById<View>(R.id.aboutView).setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.action_to_about)
        }
        // The host activity must be a BaseVersionActivity, or this cast throws.
        view.findViewById<View>(R.id.appVersion).setOnClickListener {
            (requireActivity() as BaseVersionActivity).startCheckVersion(true)
        }
        view.findViewById<View>(R.id.bluetoothView).setOnClickListener {
            BtManageActivity.start(requireContext())
        }
        view.findViewById<View>(R.id.logoutButton).setOnClickListener {
            viewModel._isLogout.value = Unit
        }
    }
}
