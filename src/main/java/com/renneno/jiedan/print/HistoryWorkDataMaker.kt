/*
 * Lays out a single-copy shift reconciliation slip for a 58mm writer. It prints a large bold
 * header with the shop name, then the staff name and the sign-in and sign-out times. Three blocks
 * follow for completed, cancelled and returned or exchanged orders, each giving a count and an
 * amount. The base class calls setupPrinterWriter first, then setupPrintData, and packages the
 * bytes.
 */
package com.renneno.jiedan.print

import am.util.printer.PrinterWriter
import am.util.printer.PrinterWriter58mm

import android.annotation.SuppressLint

import com.renneno.jiedan.data.model.HistoricalShiftDetail

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * @Name  HistoryWorkDataMaker
 */
class HistoryWorkDataMaker(
    val shopName:String?,
    val realName: String?,
    val detail: HistoricalShiftDetail
) : BasePrintDataMaker(1) {
    /**
     * Formats both shift times as year-month-day hour:minute:second. If formatting throws, the
     * base class replaces the rest of the slip with its error text.
     */
    @SuppressLint("SimpleDateFormat")
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    override fun setupPrintData(printer: PrinterWriter) {
        printer.printLineFeed()
        printer.setAlignCenter()
        printer.setEmphasizedOn()
        printer.setFontSize(1)
        // The string template renders a null shopName or realName as the text null.
        printer.print("$shopName\n对账小票")
        printer.printLineFeed()
        printer.setFontSize(0)
        printer.setEmphasizedOff()
        printer.printLineFeed()
        printer.print("$realName")
        printer.printLineFeed()
        printer.setAlignLeft()
        printer.printLineFeed()
        printer.print("签到时间: ${sdf.format(detail.signInTime)}")
        printer.printLineFeed()
        printer.print("签退时间: ${sdf.format(detail.signOutTime)}")
        printer.printLineFeed()
        printer.printLineFeed()
        printer.printLineFeed()
        printer.print("已完成")
        printer.printLineFeed()
        printer.printInOneLine("笔数:",detail.finishNum.toString(), 0)
        printer.printLineFeed()
        // Amounts get two decimals and the yuan sign, so 12.5 prints as 12.50元.
        printer.printInOneLine("金额:",String.format("%.2f元",detail.finishMoney), 0)
        printer.printLineFeed()
        printer.printLine()
        printer.printLineFeed()
        printer.print("已取消")
        printer.printLineFeed()
        printer.printInOneLine("笔数:",detail.cancelNum.toString(), 0)
        printer.printLineFeed()
        printer.printInOneLine("金额:",String.format("%.2f元",detail.cancelMoney), 0)
        printer.printLineFeed()
        printer.printLine()
        printer.printLineFeed()
        printer.print("退换货")
        printer.printLineFeed()
        printer.printInOneLine("笔数:",detail.sellReturnNum.toString(), 0)
        printer.printLineFeed()
        printer.printInOneLine("金额:",String.format("%.2f元",detail.sellReturnMoney), 0)
        printer.printLineFeed()
        printer.printLineFeed()
        printer.printLineFeed()
        printer.printLineFeed()
    }

    override fun setupPrinterWriter(): PrinterWriter {
        return PrinterWriter58mm()
    }

}
