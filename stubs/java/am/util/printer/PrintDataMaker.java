// Stand-in for am.util.printer's PrintDataMaker: supplies the byte chunks a print job sends.
package am.util.printer;

import java.util.List;

public interface PrintDataMaker {
    List<byte[]> getPrintData(int type);
}
