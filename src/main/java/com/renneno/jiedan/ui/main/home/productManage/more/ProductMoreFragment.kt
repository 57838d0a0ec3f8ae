/*
 * Shows the product list backed by the activity-scoped ProductViewModel and turns row actions into
 * requests on it. Stock edits and both shelf actions first open a confirm dialog; on confirm, a
 * one-item ProductManageReq list is posted to updateAppStock or appUppeLoweRacks. Results arriving
 * on updateAppStockItem and appUppeLoweRacksItem are used to patch the loaded rows through the
 * adapter, and the selection is then cleared. Whenever list data changes, the view model's checked
 * set is rebuilt from each item's checked flag.
 */
package com.renneno.jiedan.ui.main.home.productManage.more

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.renneno.jiedan.data.model.ProductManageReq
import com.renneno.jiedan.data.model.ProductSkuStorage
import com.renneno.jiedan.ui.base.BaseActivity
import com.renneno.jiedan.ui.base.more.BaseMoreAdapter
import com.renneno.jiedan.ui.base.more.BaseMoreFragment
import com.renneno.jiedan.ui.base.more.BaseMoreViewModel
import com.renneno.jiedan.ui.main.home.productManage.ProductViewModel
import com.renneno.jiedan.ui.main.home.productManage.dialog.ChangeProductNumberDialogFragment
import com.renneno.jiedan.ui.main.home.productManage.dialog.ChangeProductStatusDialogFragment

class ProductMoreFragment : BaseMoreFragment<ProductSkuStorage>() {

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * selection state.
     */
    private val productViewModel: ProductViewModel by activityViewModels()

    override fun getViewModel(): BaseMoreViewModel<ProductSkuStorage> {
        return productViewModel
    }

    override fun onCreateAdapter(): BaseMoreAdapter<ProductSkuStorage> {
        adapter = ProductMoreAdapter(
            object : OnItemClickListener {
                override fun onItemChangeInventoryClick(p: ProductSkuStorage) {
                    val dialog = ChangeProductNumberDialogFragment()
                    val bundle = Bundle()
                    bundle.putString("title", "修改库存")
                    dialog.arguments = bundle
                    dialog.show(requireFragmentManager(), null)
                    // Set after show(); the dialog calls it only later, when the user confirms.
                    dialog.listener = object : ChangeProductNumberDialogFragment.OnConfirmListener {
                        override fun onConfirm(productNumber: Int) {
                            // Sends the new count with the item's current shelf status; the !!
                            // throws if that status is null.
                            productViewModel.updateAppStock.value = listOf(ProductManageReq(p.id, productNumber, p.upperLowerStatus!!))
                        }
                    }
                }

                override fun onItemCheckClick(p: ProductSkuStorage, isChecked: Boolean) {
                    productViewModel.apply {
                        // The flag is written on the item itself before refreshList runs on the
                        // view model.
                        p.checked = isChecked
                        refreshList()
                    }
                }

                override fun onItemPutAwayClick(p: ProductSkuStorage) {
                    val dialog = ChangeProductStatusDialogFragment.newInstance("确认上架该商品?")
                    dialog.show(requireFragmentManager(), null)
                    dialog.listener = object : ChangeProductStatusDialogFragment.OnConfirmListener {
                        override fun onConfirm() {
                            // Sends status 1 here and 2 in onItemSoldOutClick, keeping the current
                            // stock; storeNum must not be null.
                            productViewModel.appUppeLoweRacks.value = listOf(ProductManageReq(p.id, p.storeNum!!, 1))
                        }
                    }
                }

                override fun onItemSoldOutClick(p: ProductSkuStorage) {
                    val dialog = ChangeProductStatusDialogFragment.newInstance("确认下架该商品?")
                    dialog.show(requireFragmentManager(), null)
                    dialog.listener = object : ChangeProductStatusDialogFragment.OnConfirmListener {
                        override fun onConfirm() {
                            // Same request shape as the other shelf action, differing only in
                            // status 2.
                            productViewModel.appUppeLoweRacks.value = listOf(ProductManageReq(p.id, p.storeNum!!, 2))
                        }
                    }
                }
            }
        )
        return adapter
    }

    override fun onListDataChanged(list: List<ProductSkuStorage>?) {
        productViewModel.run {
            // Rebuilds checkedList from scratch so that items gone from the list leave the
            // selection, e.g. 3 items with 2 checked leave exactly those 2.
            allList = list
            checkedList.clear()
            list?.let {
                for (item in it) {
                    if (item.checked) checkedList.add(item)
                }
            }
            // Called even when list is null, so listeners then see an empty selection.
            notifyCheckedList()
        }
    }

    override fun isSwipeRefreshEnable(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each network state is shown as a dialog by the host when it is a BaseActivity; any other
        // host ignores it.
        productViewModel._networkState.observe(viewLifecycleOwner, Observer {
            (activity as? BaseActivity)?.showNetworkStateDialog(it)
        })

        // A shelf-status result patches the loaded rows in place, then the selection is cleared.
        productViewModel.appUppeLoweRacksItem.observe(viewLifecycleOwner, Observer {
            (adapter as ProductMoreAdapter).updateList(it)
            productViewModel.clearChecked()
        })

        // Stock results take the same path, since both streams carry ProductManageReq lists.
        productViewModel.updateAppStockItem.observe(viewLifecycleOwner, Observer {
            (adapter as ProductMoreAdapter).updateList(it)
            productViewModel.clearChecked()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
