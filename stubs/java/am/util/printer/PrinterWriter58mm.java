// Stand-in for am.util.printer's PrinterWriter58mm: a 58 mm paper roll, 32 columns a line.
package am.util.printer;

public class PrinterWriter58mm extends PrinterWriter {
    public PrinterWriter58mm() {
        super(32);
    }
}
