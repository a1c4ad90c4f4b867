package cm;

import java.util.List;

/**
 * A push's list of books to put on the shelf. downloadNetType 1 downloads them on any network,
 * 0 only on wifi.
 */
public class PushStartShelfInfo {

    public List<PushBookInfo> books;

    public int downloadNetType;
}
