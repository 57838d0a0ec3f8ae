/*
 * Bottom sheet with two linked wheels for picking a product category and a subcategory, writing
 * the choice into the activity-scoped ProductViewModel. Category data arrives through the view
 * model's cateList, and each arrival rebuilds the first wheel. The first wheel's selection decides
 * which children fill the second wheel. Confirming stores the chosen entry, a slash-joined title
 * and both wheel positions, then calls refresh and dismisses.
 */
package com.renneno.jiedan.ui.main.home.productManage.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.activityViewModels

import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.renneno.jiedan.R
import com.renneno.jiedan.data.model.ProductCategory
import com.renneno.jiedan.ui.base.BaseBottomFragment
import com.renneno.jiedan.ui.main.home.productManage.ProductViewModel

class BottomCateFragment : BaseBottomFragment() {

    /**
     * Scoped to the host activity, so the saved positions outlive this sheet and are restored the
     * next time it opens.
     */
    val viewModel: ProductViewModel by activityViewModels()
    lateinit var firstAdapter: BottomCateAdapter
    lateinit var secondAdapter: BottomCateAdapter

    private fun initCateFirst(list: List<ProductCategory>) {
        firstAdapter = BottomCateAdapter(list)
        requireView().findViewById<WheelView>(R.id.cateFirstWheelView).apply {
            setAdapter(firstAdapter)
            currentItem = viewModel.cateSelectedFirstPosition
        }

        // Picking a new first-level entry rebuilds the second wheel from that entry's children and
        // resets it to the placeholder.
        requireView().findViewById<WheelView>(R.id.cateFirstWheelView).setOnItemSelectedListener(object : OnItemSelectedListener{
            override fun onItemSelected(index: Int) {
                val list = firstAdapter.cates[index].children
                initCateSecond(list, 0)
            }
        })
        // Restores the saved subcategory only for a real first-level entry. Example: saved
        // positions 2 and 3 fill the second wheel from cates[2], which is list item 1, and select
        // its position 3. The placeholder has null children, so the else branch leaves only the
        // placeholder.
        if (viewModel.cateSelectedFirstPosition > 0) {
            val list = firstAdapter.cates[viewModel.cateSelectedFirstPosition].children
            initCateSecond(list, viewModel.cateSelectedSecondPosition)
        } else {
            val list = firstAdapter.cates[0].children
            initCateSecond(list, 0)
        }
    }

    fun initCateSecond(cates: List<ProductCategory>?, secondPosition: Int) {
        secondAdapter = BottomCateAdapter(cates)
        requireView().findViewById<WheelView>(R.id.cateSecondWheelView).apply {
            setAdapter(secondAdapter)
            currentItem = secondPosition
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bottom_cate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData delivers only once the fragment is started, which is after this method returns,
        // so the empty adapters set below are in place first and get replaced then.
        viewModel.cateList.observe(this) {
            if (it != null) {
                initCateFirst(it)
            }
        }

        // Initialises the lateinit adapters so that each wheel shows just the placeholder until
        // data arrives.
        requireView().findViewById<WheelView>(R.id.cateFirstWheelView).apply {
            firstAdapter = BottomCateAdapter(listOf())
            setAdapter(firstAdapter)
            setCyclic(false)
        }
        requireView().findViewById<WheelView>(R.id.cateSecondWheelView).apply {
            secondAdapter = BottomCateAdapter(listOf())
            setAdapter(secondAdapter)
            setCyclic(false)
        }
        requireView().findViewById<Button>(R.id.bottomCancelButton).setOnClickListener {
            this.dismiss()
        }
        requireView().findViewById<Button>(R.id.bottomConfirmButton).setOnClickListener {
            viewModel.apply {
                val firstPosition = requireView().findViewById<WheelView>(R.id.cateFirstWheelView).currentItem
                val one = firstAdapter.cates[firstPosition]
                val secondPosition = requireView().findViewById<WheelView>(R.id.cateSecondWheelView).currentItem
                val two = secondAdapter.cates[secondPosition]
                // A real subcategory is stored with the title "first/second". Otherwise the
                // first-level entry is stored and the second position is reset to 0. If both
                // wheels are at 0, the stored entry is the placeholder itself. All spaces are
                // removed from the title.
                if (two != null && !two.label.contains("全部分类")) {
                    cateSelected = two
                    _cateTitle.value = "${one.label}/${two.label}".replace(" ", "")
                    cateSelectedFirstPosition = firstPosition
                    cateSelectedSecondPosition = secondPosition
                } else {
                    cateSelected = one
                    _cateTitle.value = one.label.replace(" ", "")
                    cateSelectedFirstPosition = firstPosition
                    cateSelectedSecondPosition = 0
                }
            }
            // Runs only after the selection and title are stored, so the refresh sees the new
            // category.
            viewModel.refresh(true)
            dismiss()
        }
    }

}
