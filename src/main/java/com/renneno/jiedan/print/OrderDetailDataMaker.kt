/*
 * Lays out a delivery order ticket for a 58mm writer, which the base class prints printNum times.
 * It prints a large sort number with a short order number, a merchant and shop header, and the
 * order times. Then come the item list, optional exchange and return sections, fee and discount
 * lines and remarks. The consignee address and masked contact close it in large type. Any
 * exception in the layout is caught by the base class and replaced with its error text.
 */
package com.renneno.jiedan.print

import am.util.printer.PrinterWriter
import am.util.printer.PrinterWriter58mm

import android.annotation.SuppressLint

import com.renneno.jiedan.constants.DispatchMode
import com.renneno.jiedan.data.model.OrderItem

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * @Name  OrderDetailDataMaker
 */
class OrderDetailDataMaker(
    val merchantName:String?,
    val shopName:String?,
    val staffNo: String?,
    val detail: OrderItem,
    printNum: Int
) : BasePrintDataMaker(printNum) {
    @SuppressLint("SimpleDateFormat")
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    override fun setupPrintData(printer: PrinterWriter) {
        printer.printLineFeed()
        printer.setEmphasizedOn()
        printer.setAlignLeft()
        // Takes the last four characters: for ABC987654 lastIndex is 8, so start 5 and end 9 give
        // 7654. An order number shorter than four characters makes start negative, and substring
        // throws.
        val start = detail.orderNo.lastIndex - 3
        val end = detail.orderNo.lastIndex + 1
        val shortOrderNo = detail.orderNo.substring(start,end)
        printer.setFontSize(1)
        printer.printInOneLine("#${detail.sorts}",shortOrderNo, 1)
        printer.printLineFeed()
        printer.setAlignCenter()
        printer.setFontSize(1)
        printer.print("$merchantName")
        printer.printLineFeed()
        printer.setEmphasizedOff()
        printer.setFontSize(0)
        printer.print("($shopName) ${staffNo ?: ""}")
        printer.printLineFeed()
        printer.printLineFeed()
        printer.setAlignLeft()
        printer.printLineFeed()
        printer.print("订单编号: ${detail.orderNo}")
        printer.printLineFeed()
        detail.createTime?.let {
            printer.print("下单时间: ${sdf.format(it)}")
            printer.printLineFeed()
        }
        // Both branches print selfLabel and only the label changes: pick-up time for
        // DispatchMode.MY_DELIVERY, delivery time for every other mode.
        if(detail.dispatchMode == DispatchMode.MY_DELIVERY){
            printer.print("自提时间: ${detail.selfLabel}")
            printer.printLineFeed()
        }else{
            printer.print("配送时间: ${detail.selfLabel}")
            printer.printLineFeed()
        }
        printer.printLine()
        printer.printLineFeed()
        printer.print("配送清单")
        printer.printLineFeed()
        printer.printInOneLine("商品名称","数量 单价 货架号", 0)
        printer.printLineFeed()
        // Each item takes two lines. The first is the name with full-width parentheses turned into
        // ASCII ones. The second is the barcode beside quantity, price and shelf, so baseNum 2,
        // price 3.5 and shelfNo A12 give x2  3.50    A12, with the shelf right-aligned in six
        // characters.
        detail.orderLists?.forEach {
            printer.printInOneLine(it.productName.replace("（","(").replace("）",")"),"", 0)
            printer.printLineFeed()
            printer.printInOneLine(it.barCode,String.format("x%d  %.2f %6s",it.baseNum ,it.price,it.shelfNo), 0)
            printer.printLineFeed()
        }
        // Exchange and return sections, with their divider and heading, print only when their list
        // is non-null and non-empty, using the same two-line item format.
        detail.returnOrderLists?.apply {
            if(this.isNotEmpty()){
                printer.printLine()
                printer.printLineFeed()
                printer.print("换货商品")
                printer.printLineFeed()
                forEach {
                    printer.printInOneLine(it.productName.replace("（","(").replace("）",")"),"", 0)
                    printer.printLineFeed()
                    printer.printInOneLine(it.barCode,String.format("x%d  %.2f %6s",it.baseNum ,it.price,it.shelfNo), 0)
                    printer.printLineFeed()
                }
            }
        }
        detail.returnOrderDeleteLists?.apply {
            if(this.isNotEmpty()){
                printer.printLine()
                printer.printLineFeed()
                printer.print("退货商品")
                printer.printLineFeed()
                forEach {
                    printer.printInOneLine(it.productName.replace("（","(").replace("）",")"),"", 0)
                    printer.printLineFeed()
                    printer.printInOneLine(it.barCode,String.format("x%d  %.2f %6s",it.baseNum ,it.price,it.shelfNo), 0)
                    printer.printLineFeed()
                }
            }
        }
        printer.printLine()
        printer.printLineFeed()
        printer.printInOneLine("配送费",String.format("%.2f",detail.dispatchPrice), 0)
        printer.printLineFeed()
        // Coupon and points deductions print with a leading minus, while the delivery fee and
        // refund carry no sign.
        printer.printInOneLine("优惠券",String.format("-%.2f",detail.marketingDeductionMoney), 0)
        printer.printLineFeed()
        printer.printInOneLine("积分抵扣",String.format("-%.2f",detail.deductionIntegralMoney), 0)
        printer.printLineFeed()
        printer.printInOneLine("退款",String.format("%.2f",detail.refundMoney), 0)
        printer.printLineFeed()
        printer.setFontSize(1)
        printer.printInOneLine("",String.format("合计 %.2f",detail.total),1)
        printer.setFontSize(0)
        // Emphasis switched on here stays on for the remarks, address and consignee name.
        printer.setEmphasizedOn()
        printer.printLineFeed()
        // A remark block is skipped when its text is empty or only whitespace.
        if(detail.userRemark.isNotBlank()){
            printer.printInOneLine("用户备注","", 0)
            printer.setFontSize(1)
            printer.printInOneLine(detail.userRemark,"", 1)
            printer.setFontSize(0)
            printer.printLineFeed()
        }
        if(detail.shopRemark.isNotBlank()){
            printer.printInOneLine("商家备注","", 0)
            printer.setFontSize(1)
            printer.printInOneLine(detail.shopRemark,"", 1)
            printer.setFontSize(0)
            printer.printLineFeed()
        }
        printer.setFontSize(1)
        printer.print(detail.consigneeAddress)
        printer.printLineFeed()
        printer.printLineFeed()
        var consigneeName = detail.consigneeName
        // A contact of ten or more characters has indices 3 to 6 masked, so 1234567890 becomes
        // 123****890. A shorter contact is appended unchanged, with no separator after the name.
        if(detail.consigneeContact.isNotBlank()){
            consigneeName += if(detail.consigneeContact.length >= 10) detail.consigneeContact.replaceRange(3,7,"****") else detail.consigneeContact
        }
        printer.print(consigneeName)
        printer.setFontSize(0)
        printer.printLineFeed()
        printer.printLine()
        printer.printLineFeed()
        printer.printLineFeed()
        printer.printLineFeed()
    }

    override fun setupPrinterWriter(): PrinterWriter {
        return PrinterWriter58mm()
    }
}
