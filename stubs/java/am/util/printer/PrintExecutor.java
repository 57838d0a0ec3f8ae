// Stand-in for am.util.printer's PrintExecutor: sends a maker's print data over a Bluetooth RFCOMM (SPP) socket.
package am.util.printer;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

public class PrintExecutor {
    public static final int RESULT_OK = 0;
    public static final int RESULT_NO_DEVICE = 1;
    public static final int RESULT_CONNECT_FAILED = 2;
    public static final int RESULT_WRITE_FAILED = 3;

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;
    private final int type;

    public PrintExecutor(BluetoothDevice device, int type) {
        this.device = device;
        this.type = type;
    }

    // 0 when every chunk was written, otherwise one of the RESULT_* codes
    public int doPrinterRequest(PrintDataMaker maker) {
        if (device == null) {
            return RESULT_NO_DEVICE;
        }
        List<byte[]> data = maker.getPrintData(type);
        BluetoothSocket socket = null;
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
        } catch (IOException | SecurityException e) {
            close(socket);
            return RESULT_CONNECT_FAILED;
        }
        try {
            OutputStream out = socket.getOutputStream();
            for (byte[] chunk : data) {
                out.write(chunk);
            }
            out.flush();
            out.close();
            return RESULT_OK;
        } catch (IOException e) {
            return RESULT_WRITE_FAILED;
        } finally {
            close(socket);
        }
    }

    private static void close(BluetoothSocket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
