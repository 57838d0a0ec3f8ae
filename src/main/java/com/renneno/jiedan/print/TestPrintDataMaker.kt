/*
 * Builds a fixed single-copy sample slip for a 58mm writer, with no data inputs. It prints a large
 * bold centered heading followed by five normal-size repeated lines, to check that printing works
 * end to end.
 */
package com.renneno.jiedan.print

import am.util.printer.PrinterWriter
import am.util.printer.PrinterWriter58mm

/**
 * @Name  TestPrintDataMaker
 */
class TestPrintDataMaker : BasePrintDataMaker(1){
    override fun setupPrintData(printer: PrinterWriter) {
        printer.printLineFeed()
        printer.setAlignCenter()
        printer.setEmphasizedOn()
        printer.setFontSize(1)
        printer.print("打印测试")
        printer.printLineFeed()
        printer.setFontSize(0)
        printer.setEmphasizedOff()
        printer.printLineFeed()
        printer.print("打印测试 打印测试")
        printer.printLineFeed()
        printer.print("打印测试 打印测试")
        printer.printLineFeed()
        printer.print("打印测试 打印测试")
        printer.printLineFeed()
        printer.print("打印测试 打印测试")
        printer.printLineFeed()
        printer.print("打印测试 打印测试")
        printer.printLineFeed()
        printer.printLineFeed()
    }

    /**
     * Returns a new writer on every call, because the base class closes the writer after one use.
     */
    override fun setupPrinterWriter(): PrinterWriter {
        return PrinterWriter58mm()
    }

}
