// Stand-in for am.util.printer's PrinterWriter: builds ESC/POS commands and GBK text into bos.
package am.util.printer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public abstract class PrinterWriter {
    private static final Charset GBK = Charset.forName("GBK");
    private static final byte ESC = 0x1b;
    private static final byte GS = 0x1d;
    private static final byte LF = 0x0a;

    // The callers read, flush, reset and finally null this field themselves.
    public ByteArrayOutputStream bos;

    // columns of a line at font size 0 (an ASCII char takes 1, a CJK char 2)
    private final int lineWidth;
    private int fontSize;

    protected PrinterWriter(int lineWidth) {
        this.lineWidth = lineWidth;
        bos = new ByteArrayOutputStream();
        write(new byte[]{ESC, '@'});
    }

    public void write(byte[] data) {
        bos.write(data, 0, data.length);
    }

    public void setAlignLeft() {
        write(new byte[]{ESC, 'a', 0});
    }

    public void setAlignCenter() {
        write(new byte[]{ESC, 'a', 1});
    }

    public void setEmphasizedOn() {
        write(new byte[]{ESC, 'E', 1});
    }

    public void setEmphasizedOff() {
        write(new byte[]{ESC, 'E', 0});
    }

    // 0 = normal, 1 = double width and height, ... up to 7
    public void setFontSize(int size) {
        fontSize = size;
        write(new byte[]{GS, '!', (byte) ((size << 4) | size)});
    }

    public void print(String text) {
        if (text != null) {
            write(text.getBytes(GBK));
        }
    }

    public void printLineFeed() {
        write(new byte[]{LF});
    }

    // a row of dashes across the line at the current font size
    public void printLine() {
        StringBuilder line = new StringBuilder();
        append(line, '-', lineWidth / (fontSize + 1));
        print(line.toString());
    }

    // left text at the line start and right text at the line end, for a line printed at textSize;
    // if both do not fit, the right text goes right-aligned onto the next line
    public void printInOneLine(String left, String right, int textSize) {
        if (left == null) {
            left = "";
        }
        if (right == null) {
            right = "";
        }
        int width = lineWidth / (textSize + 1);
        int leftCols = columns(left) % width;
        int rightCols = columns(right);
        StringBuilder line = new StringBuilder(left);
        int gap = width - leftCols - rightCols;
        if (leftCols == 0 && rightCols == 0) {
            gap = 0;
        } else if (leftCols > 0 && rightCols > 0 && gap < 1) {
            append(line, ' ', width - leftCols);
            gap = width - rightCols;
        }
        append(line, ' ', gap);
        line.append(right);
        print(line.toString());
    }

    private static int columns(String text) {
        return text.getBytes(GBK).length;
    }

    private static void append(StringBuilder sb, char c, int count) {
        for (int i = 0; i < count; i++) {
            sb.append(c);
        }
    }
}
