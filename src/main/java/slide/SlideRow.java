package slide;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A row of plugins offered for download, handed to the plugin page in its intent.
 */
public class SlideRow implements Serializable {

    private static final long serialVersionUID = 1L;

    public ArrayList<SlideRowChild> plugins = new ArrayList<>();
}
