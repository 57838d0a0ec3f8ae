/*
 * Shows the exchange list for one order and submits it as a return request. onCreate installs a
 * fresh ReturnProductData singleton. When the view model's order detail arrives, it fills that
 * singleton's localList and price fields, which the adapter and bottom bar read. The bottom bar's
 * button checks the list and the refund amount, and after confirmation posts a ReturnedDto to the
 * view model. A returnedItem emission then opens the order detail and closes this screen; the
 * order id travels in the "orderId" extra that start sets.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderReturn.productDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.renneno.jiedan.BR
import com.renneno.jiedan.R
import com.renneno.jiedan.data.model.LocalSource
import com.renneno.jiedan.data.model.Composes
import com.renneno.jiedan.data.model.ReturnedDto
import com.renneno.jiedan.databinding.ProductDetailActivityBinding
import com.renneno.jiedan.ui.base.BaseTitleActivity
import com.renneno.jiedan.ui.main.home.orderManage.orderDetail.OrderDetailActivity
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.ReturnProductData
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.productSearch.ProductSearchActivity
import com.renneno.jiedan.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_product_detail.*
import java.math.BigDecimal

class ProductDetailActivity : BaseTitleActivity() {

    private val viewModel by viewModels<ProductDetailViewModel>()
    /**
     * Read from the "orderId" extra in onCreate. The menu handler and the returnedItem observer
     * unwrap it with !!, so the activity must be launched with that extra, as start does.
     */
    private var orderId: String? = null

    override fun setupTitle(): String {
        return "换货清单"
    }

    override fun setupMainLayout(parent: ViewGroup): View {
        // Assigns the lateinit binding, which must be set before onCreate reaches
        // binding.viewModel at its end.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_product_detail,
            parent,
            false
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onBackPressed() {
        // isModify on the shared list decides whether leaving needs confirmation. Only the
        // dialog's positive button completes the back action, so cancelling keeps the user on this
        // screen.
        if (ReturnProductData.getInstance().isModify) {
            showDialog(
                message = "换货清单未保存数据?",
                positiveText = "不保存",
                negativeText = "取消"
            ) {
                super.onBackPressed()
            }

        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.return_goods, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.add -> {
                // Opens product search for the same order so items can be added to the list.
                ProductSearchActivity.start(this, orderId!!)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private lateinit var binding: ProductDetailActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // 每次进入都是一份新的换货清单 (底部栏在布局加载时取用它)
        ReturnProductData.setInstance(ReturnProductData())
        super.onCreate(savedInstanceState)
        orderId = intent.getStringExtra("orderId")
        detailReturnBottomLayout.setButtonClick {
            // Sums localNum over every row; an empty list or all-zero quantities give 0 and the
            // error toast below.
            var canReturned = false
            var returnNum = 0
            ReturnProductData.getInstance().localList.forEach {
                returnNum += it.localNum
            }
            if (returnNum > 0) {
                ReturnProductData.getInstance().apply {
                    // Runs before the checks below, which read sourceList and targetList.
                    handleReturnedDtoData()
                    //判断此次有无数据变化
                    if (sourceList.size == 0 && targetList.size == 0) {
                        ToastUtils.textShort("换货清单数据未改变,不需要进行退换货操作")
                    } else if (returnMoneyText.toFloatOrNull() == null) {
                        ToastUtils.textShort("未填写退货金额")
                    } else if (returnMoneyText.toFloat() >= returnMoneyMin.toFloat() && returnMoneyText.toFloat() <= returnMoneyMax.toFloat()) {
                        canReturned = true
                    } else {
                        ToastUtils.textShort("退货金额必须在可退金额范围之间!")
                    }
                }
            } else {
                ToastUtils.textShort("操作失败:换货清单至少要有一项")
            }
            if (canReturned) {
                // The confirm callback calls handleReturnedDtoData again and sends the id, the
                // refund as a float and a single Composes of sourceList and targetList. Setting
                // returnedDto is what hands the request to the view model.
                showDialog(
                    message = "确认换货?",
                    positiveText = "确定",
                    negativeText = "取消",
                    positiveCallBack = { viewModel.returnedDto.value = ReturnedDto(viewModel.id!!, ReturnProductData.getInstance().run { handleReturnedDtoData();returnMoneyText.toFloat() }, listOf(
                        Composes(ReturnProductData.getInstance().sourceList, ReturnProductData.getInstance().targetList))) }
                )
            }
        }
        returnDetailRecyclerView.adapter =
            ProductDetailAdapter(ReturnProductData.getInstance().localList)
        // Emissions with a null orderLists are ignored, so the rows and prices keep their previous
        // state.
        viewModel.orderDetailItem.observe(this) {
            if (it.orderLists != null) {
                ReturnProductData.getInstance().apply {
                    //优惠金额
                    if (it.hasReductMoney) {
                        // Prices are rounded half up to two places, and notifyPropertyChanged
                        // refreshes the views bound to these fields.
                        oldOrderTotalPrice = BigDecimal(it.productPrice.toString()).setScale(
                            2,
                            BigDecimal.ROUND_HALF_UP
                        )
                        notifyPropertyChanged(BR.oldOrderTotalPrice)
                        moneyOffPrice = BigDecimal(it.reductMoney.toString()).setScale(
                            2,
                            BigDecimal.ROUND_HALF_UP
                        )
                        notifyPropertyChanged(BR.moneyOffPrice)
                        // The share that remains after the discount, kept to five places: a total
                        // of 100.00 with 20.00 off gives 1 - 0.20000 = 0.80000. Without a discount
                        // the ratio is exactly 1.
                        moneyOffRatio =
                            BigDecimal.ONE.subtract(moneyOffPrice.divide(oldOrderTotalPrice, 5, BigDecimal.ROUND_HALF_UP))
                    } else {
                        oldOrderTotalPrice = BigDecimal(it.productPrice.toString()).setScale(
                            2,
                            BigDecimal.ROUND_HALF_UP
                        )
                        notifyPropertyChanged(BR.oldOrderTotalPrice)
                        moneyOffPrice = BigDecimal.ZERO
                        notifyPropertyChanged(BR.moneyOffPrice)
                        moneyOffRatio = BigDecimal.ONE
                    }
                    // Both lists are cleared and refilled, so a repeated emission replaces the
                    // rows instead of appending to them; each order line is wrapped in a
                    // LocalSource.
                    deletedList.clear()
                    localList.clear()
                    it.orderLists?.forEach {
                        localList.add(LocalSource(it))
                    }
                }.also {
                    // Runs only after the price fields and rows above have been set.
                    ReturnProductData.getInstance().calcPrice()
                }
                // Forces a full redraw on top of the per-change callbacks that the adapter
                // registered on localList.
                returnDetailRecyclerView.adapter?.notifyDataSetChanged()
            }
        }
        viewModel.returnedItem.observe(this) {
            // Any emission opens the order detail and finishes this screen, so Back does not
            // return to the submitted list.
            OrderDetailActivity.start(this, orderId!!)
            finish()
        }
        viewModel.returnedNetworkState.observe(this) {
            showNetworkStateDialog(it)
        }
        binding.viewModel = viewModel
        // viewModel.id is set only when the extra exists; the confirm callback's viewModel.id!!
        // depends on it.
        orderId?.let {
            viewModel.id = it
            viewModel.orderId.value = it
        }
    }

    companion object {
        fun start(context: Context, orderId: String) {
            context.startActivity(Intent(context, ProductDetailActivity::class.java).putExtra("orderId", orderId))
        }
    }
}
