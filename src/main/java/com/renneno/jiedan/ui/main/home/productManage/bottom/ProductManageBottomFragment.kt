/*
 * Bottom action bar for product management that turns bulk actions into requests on the
 * activity-scoped ProductViewModel. onViewCreated binds the view model and an OnWholeClickListener
 * to the layout. Each status or stock action opens a dialog, and on confirm it maps
 * viewModel.checkedList into ProductManageReq items assigned to appUppeLoweRacks or
 * updateAppStock. Select-all instead sets checked on every item of allList and calls refreshList.
 */
package com.renneno.jiedan.ui.main.home.productManage.bottom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.renneno.jiedan.R
import com.renneno.jiedan.data.model.ProductManageReq
import com.renneno.jiedan.databinding.FragmentProductBottomBinding
import com.renneno.jiedan.ui.base.BaseFragment
import com.renneno.jiedan.ui.main.home.productManage.ProductViewModel
import com.renneno.jiedan.ui.main.home.productManage.dialog.ChangeProductNumberDialogFragment
import com.renneno.jiedan.ui.main.home.productManage.dialog.ChangeProductStatusDialogFragment

class ProductManageBottomFragment : BaseFragment() {
    /**
     * Obtained from the host activity, so it is the same instance as anywhere else that asks that
     * activity for ProductViewModel; that is how checkedList can hold selections made outside this
     * fragment.
     */
    private val viewModel by activityViewModels<ProductViewModel>()
    lateinit var binding: FragmentProductBottomBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_product_bottom, container, false)
        binding.lifecycleOwner=this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel=viewModel
        binding.listener=object :OnWholeClickListener{
            override fun onWholePutAwayClick() {
                val dialogFragment = ChangeProductStatusDialogFragment.newInstance("确认批量上架商品?")
                dialogFragment.show(requireFragmentManager(),null)
                dialogFragment.listener=object :ChangeProductStatusDialogFragment.OnConfirmListener{
                    override fun onConfirm() {
                        // The list is built when the user confirms, so it reflects the selection
                        // at that moment; a null storeNum on any checked item throws before
                        // anything is posted.
                        val list = viewModel.checkedList.map {
                            ProductManageReq(it.id, it.storeNum!!,1)
                        }
                        // Assigning this value is the only step that hands the batch to the view
                        // model; an empty selection still posts an empty list.
                        viewModel.appUppeLoweRacks.value=list
                    }
                }
            }

            override fun onWholeSoldOutClick() {
                val dialogFragment = ChangeProductStatusDialogFragment.newInstance("确认批量下架商品?")
                dialogFragment.show(requireFragmentManager(),null)
                dialogFragment.listener=object :ChangeProductStatusDialogFragment.OnConfirmListener{
                    override fun onConfirm() {
                        val list = viewModel.checkedList.map {
                            // Same as the put-away path but sends 2 instead of 1, keeping each
                            // item's current storeNum.
                            ProductManageReq(it.id, it.storeNum!!,2)
                        }
                        viewModel.appUppeLoweRacks.value=list
                    }
                }
            }

            override fun onWholeChangeInventoryClick() {
                val dialogFragment = ChangeProductNumberDialogFragment()
                dialogFragment.arguments= Bundle().apply {
                    putString("title","批量修改库存")
                }
                dialogFragment.show(requireFragmentManager(),null)
                dialogFragment.listener=object : ChangeProductNumberDialogFragment.OnConfirmListener{
                    override fun onConfirm(productNumber: Int) {
                        val list = viewModel.checkedList.map {
                            // Every checked item gets the same entered quantity, while its own
                            // upperLowerStatus is carried over unchanged.
                            ProductManageReq(it.id,productNumber,it.upperLowerStatus!!)
                        }
                        viewModel.updateAppStock.value=list
                    }

                }
            }

            override fun onWholeCheckClick(isChecked: Boolean) {
                // When allList is null nothing is toggled, yet refreshList still runs.
                viewModel.allList?.forEach {
                    it.checked=isChecked
                }
                viewModel.refreshList()
            }

        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
