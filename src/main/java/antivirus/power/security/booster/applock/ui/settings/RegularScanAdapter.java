/*
 * Lists the given day labels as radio rows and checks only the row at selectedPosition.
 */
package antivirus.power.security.booster.applock.ui.settings;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

public class RegularScanAdapter extends BaseAdapter {
    private Context context;
    private String[] days;
    /**
     * Starts at 0, so the first row is checked until setSelectedPosition is called; a value
     * outside the array checks no row.
     */
    private int selectedPosition;

    public RegularScanAdapter(Context context, String[] days) {
        this.context = context;
        this.days = days;
    }

    /**
     * Only stores the index; rows pick it up when getView runs again, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return days.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object: the label is days[position] and the id is the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.settings_regular_scan_item, parent, false);
        }

        TextView dayTextTv = (TextView) convertView.findViewById(R.id.settings_regular_scan_day_text);
        RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.settings_regular_scan_radiobtn);
        // Set on every bind because a reused row keeps the checked state of the row it last
        // showed.
        radioButton.setChecked(selectedPosition == position ? true : false);
        dayTextTv.setText(days[position]);

        // Clears the background of the compound button on Lollipop and later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Child 1 of the row is expected to be the radio button; the type check skips layouts
            // where it is not.
            if(((ViewGroup)convertView).getChildAt(1) != null && ((ViewGroup)convertView).getChildAt(1) instanceof CompoundButton) {
                ((ViewGroup) convertView).getChildAt(1).setBackground(null);
            }
        }

        return convertView;
    }
}
