package popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The labels of a LabelPopup, one text cell each.
 */
public class LabelAdapter extends BaseAdapter {
    public Context context;
    public List<String> labels = new ArrayList<String>();

    public LabelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The list position the label stands for; here its own index, -1 when absent.
     */
    public int indexOf(String label) {
        return labels.indexOf(label);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            int padding = Util.dipToPixel(context, 10);
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(16);
        }
        view.setText(labels.get(position));
        return view;
    }
}
