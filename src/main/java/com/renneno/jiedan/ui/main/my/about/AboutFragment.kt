/*
 * Shows the merchant's About screen. It inflates fragment_about through data binding and hands the
 * binding an AboutViewModel, whose LiveData the layout reads, so loaded data reaches the views
 * without code here.
 */
package com.renneno.jiedan.ui.main.my.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.renneno.jiedan.R
import com.renneno.jiedan.databinding.AboutFragmentBinding
import com.renneno.jiedan.ui.base.BaseFragment

/**
 * The merchant's logo and introduction.
 */
class AboutFragment : BaseFragment() {
    /**
     * viewModels() scopes the instance to this fragment, so ViewModelProvider(fragment) returns
     * this same object, as MainJobsTest relies on.
     */
    private val viewModel: AboutViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<AboutFragmentBinding>(inflater, R.layout.fragment_about, container, false)
        // Without a lifecycle owner the binding would not observe the view model's LiveData;
        // viewLifecycleOwner stops that observation when the view is destroyed, even while the
        // fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }
}
