/*
 * Turns a subclass's receipt layout into the byte chunks a print job sends. A fresh writer is
 * built, the subclass writes its content into it, and the buffered bytes are cut into three chunks
 * per copy. Subclasses supply only the writer and the layout, and the copy count comes from the
 * constructor.
 */
package com.renneno.jiedan.print

import am.util.printer.PrintDataMaker
import am.util.printer.PrinterWriter

import android.util.Log

/**
 * @Name  BasePrintDataMaker
 */
abstract class BasePrintDataMaker(val printNum: Int): PrintDataMaker {
    abstract fun setupPrinterWriter(): PrinterWriter
    abstract fun setupPrintData(printer: PrinterWriter)
    override fun getPrintData(type: Int): MutableList<ByteArray> {
        return mutableListOf<ByteArray>().let { res->
            val onceData = mutableListOf<ByteArray>().apply {
                // Chunk one holds whatever the new writer has already buffered. The buffer is
                // reset after each copy-out, so chunks never overlap.
                setupPrinterWriter().let { printer->
                    printer.bos.flush()
                    printer.bos.toByteArray().apply {
                        printer.bos.reset()
                    }.let {
                        this.add(it)
                    }
                    try {
                        setupPrintData(printer)
                    } catch (e: Exception) {
                        Log.e("BasePrintDataMaker", e.toString())
                        printer.setAlignCenter()
                        printer.print("打印数据格式错误")
                        printer.printLineFeed()
                        printer.print("打印数据格式错误")
                        printer.printLineFeed()
                        printer.print("打印数据格式错误")
                        printer.printLineFeed()
                    }
                    printer.printLineFeed()
                    printer.printLineFeed()
                    printer.bos.flush()
                    printer.bos.toByteArray().apply {
                        printer.bos.reset()
                    }.let {
                        this.add(it)
                    }
                    printer.write(byteArrayOf(0x1d, 0x56, 66, 0x0))
                    printer.bos.flush()
                    printer.bos.toByteArray().apply {
                        // The stream is closed and dropped here, so this writer cannot be reused
                        // and each call needs a new one from setupPrinterWriter.
                        printer.bos.close()
                        printer.bos = null
                    }.let {
                        this.add(it)
                    }
                }
            }
            // With printNum 3 the result holds nine chunks, three per copy; zero or a negative
            // value still yields one copy.
            if (printNum > 1) {
                for (i in 1..printNum) {
                    res.addAll(onceData)
                }
            } else {
                res.addAll(onceData)
            }
            res
        }
    }
}
