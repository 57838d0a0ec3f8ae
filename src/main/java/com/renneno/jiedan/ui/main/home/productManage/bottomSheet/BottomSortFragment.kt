/*
 * This bottom sheet shares ProductViewModel with the activity and opens its wheel on the stored
 * sortSelected position. Confirm stores the chosen sort, puts its name into _sortTitle, calls
 * refresh(true) and closes; cancel only closes.
 */
package com.renneno.jiedan.ui.main.home.productManage.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.activityViewModels

import com.contrarywind.view.WheelView
import com.renneno.jiedan.R
import com.renneno.jiedan.ui.base.BaseBottomFragment
import com.renneno.jiedan.ui.main.home.productManage.ProductViewModel

// Sort picker: one wheel over ProductViewModel.sortList
class BottomSortFragment : BaseBottomFragment() {

    val viewModel: ProductViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bottom_sort, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = BottomSortAdapter(viewModel.sortList.toTypedArray())
        val wheelView = requireView().findViewById<WheelView>(R.id.sortWheelView).apply {
            setAdapter(adapter)
            // Without cycling, the wheel stops at the first and last entries.
            setCyclic(false)
            currentItem = viewModel.sortSelected.position
        }
        requireView().findViewById<Button>(R.id.bottomCancelButton).setOnClickListener {
            this.dismiss()
        }
        requireView().findViewById<Button>(R.id.bottomConfirmButton).setOnClickListener {
            viewModel.apply {
                // currentItem indexes adapter.sorts, the array built from sortList above, so the
                // index lines up with the list shown.
                sortSelected = adapter.sorts[wheelView.currentItem]
                _sortTitle.value = sortSelected.name
            }
            viewModel.refresh(true)
            dismiss()
        }
    }
}
