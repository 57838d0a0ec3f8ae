/*
 * Builds the home screen: a grid of feature tiles that open their activities, a sign-in/sign-out
 * control, a user-name link to the user screen, and a switch that starts or stops
 * AutoOrderService. Sign state and the auto-order flag are read from the activity-scoped
 * MainViewModel, so the host activity and sibling fragments see the same values. Sign actions are
 * only requested here, by setting signInStart or signOutStart to Unit, and whatever observes those
 * fields does the work. The binding is created in onCreateView, and all listeners are wired in
 * onViewCreated once the view exists.
 */
package com.renneno.jiedan.ui.main.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.Switch
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.renneno.jiedan.R
import com.renneno.jiedan.constants.SignStatus
import com.renneno.jiedan.constants.TabStatus
import com.renneno.jiedan.data.model.HomeCate
import com.renneno.jiedan.databinding.FragmentHomeBinding
import com.renneno.jiedan.service.AutoOrderService
import com.renneno.jiedan.ui.OnOkListener
import com.renneno.jiedan.ui.base.BaseFragment
import com.renneno.jiedan.ui.main.MainViewModel
import com.renneno.jiedan.ui.main.home.historyWork.HistoryWorkListActivity
import com.renneno.jiedan.ui.main.home.message.MessageListActivity
import com.renneno.jiedan.ui.main.home.orderManage.orderList.OrderListActivity
import com.renneno.jiedan.ui.main.home.productManage.ProductManageActivity
import com.renneno.jiedan.ui.main.home.sales.SalesActivity

/**
 * The name strings also serve as keys in the tile click handler, so renaming an entry without
 * changing the matching branch leaves that tile doing nothing.
 */
@JvmField
val cates = arrayOf(
    HomeCate(
        R.drawable.ic_cate_order_manage,
        "订单管理",
        "智能订单管理,即时更新订单状态\n查询/操作更准确"
    ),
    HomeCate(
        R.drawable.ic_cate_product_manage,
        "商品管理",
        "查看商品信息,设置商品销售状态\n管理方便快速"
    ),
    HomeCate(R.drawable.ic_cate_sale_case, "销售概览", "统筹订单信息,记录历史销售状态\n账单笔笔分明"),
    HomeCate(R.drawable.ic_cate_history_work, "历史班次", "秒级班次更新,随时查询班次记录\n管理准确高效"),
    HomeCate(R.drawable.ic_cate_order_manage, "消息中心", "订单消息集中查看,点击直达订单\n处理及时不遗漏")
)

class HomeFragment : BaseFragment() {

    private lateinit var binding: FragmentHomeBinding
    // activityViewModels returns the instance owned by the host activity, not one created per
    // fragment.
    private val viewModel: MainViewModel by activityViewModels()
    private lateinit var mainNavController: NavController

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        // Setting an owner lets observable data bound in the layout update while this fragment is
        // active.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in a field for the user-name click, which navigates with action_to_user.
        mainNavController = NavHostFragment.findNavController(this)

        val cateGridView = requireView().findViewById<GridView>(R.id.cateGridView)
        cateGridView.adapter  = HomeCateAdapter(cates, object :HomeCateAdapter.OnItemClickListener{
            override fun onItemClick(cate: HomeCate) {
                // A name with no branch here is ignored.
                when (cate.name) {
                    "订单管理" -> {
                        // Order management is blocked until the user signs in; the return exits
                        // onItemClick after the toast.
                        if(viewModel.signState == SignStatus.NO_SIGN){
                            activity?.showToast("请先签到!")
                            return
                        }
                        OrderListActivity.start(requireContext(), TabStatus.STATUS_2)
                    }
                    "历史班次" -> {
                        HistoryWorkListActivity.start(requireContext())
                    }
                    "商品管理" -> {
                        ProductManageActivity.start(requireContext())
                    }
                    "消息中心" -> {
                        MessageListActivity.start(requireContext())
                    }
                    "销售概览" -> {
                        SalesActivity.start(requireContext())
                    }
                }
            }
        })

        // The layout reads the view model through this variable.
        binding.viewModel = viewModel
        //签到/退
        requireView().findViewById<TextView>(R.id.signView).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // Any sign state other than SIGN or NO_SIGN makes the tap do nothing, and both
                // actions need dialog confirmation.
                if (viewModel.signState == SignStatus.SIGN) {
                    showDialog("签退?", "确定", "取消", object : OnOkListener {
                        override fun onOkClick() {
                            viewModel.signOutStart.value = Unit
                        }
                    })
                } else if (viewModel.signState == SignStatus.NO_SIGN) {
                    showDialog("签到?", "确定", "取消", object : OnOkListener {
                        override fun onOkClick() {
                            viewModel.signInStart.value = Unit
                        }
                    })
                }
            }

        })
        requireView().findViewById<TextView>(R.id.userNameView).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                mainNavController.navigate(R.id.action_to_user)
            }
        })



        // 初始化开关状态为当前保存的状态
        requireView().findViewById<Switch>(R.id.autoOrderSwitch).apply {
            // The saved state is applied before the listener is attached below, so restoring it
            // does not show a toast or start or stop the service.
            isChecked = viewModel.enableAutoOrder

        }
        requireView().findViewById<Switch>(R.id.autoOrderSwitch).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                activity?.let { it.showToast(it.getString(R.string.enable_auto_order)) }
                // The flag is set before the service starts, so the view model already holds the
                // new value when the service runs.
                viewModel.enableAutoOrder = true
                Intent(requireContext(), AutoOrderService::class.java).also { intent ->
                    requireContext().startService(intent)
                }
            } else {
                activity?.let { it.showToast(it.getString(R.string.disable_auto_order)) }
                viewModel.enableAutoOrder = false
                // stopService with an intent for the same component stops the instance started
                // above.
                Intent(requireContext(), AutoOrderService::class.java).also { intent ->
                    requireContext().stopService(intent)
                }
            }
        }

    }
}
