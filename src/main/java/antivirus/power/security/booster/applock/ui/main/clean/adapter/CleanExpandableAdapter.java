/*
 * Shows junk categories as an expandable list. Each JunkType is a group row with a title, icon,
 * total size, progress spinner and tri-state checkbox, and its junks are child rows with their own
 * checkbox. A group checkbox change passes the new state to setChildrenChecked, and a child change
 * refreshes the floating header; both redraw the list and notify a registered listener with a
 * size. The list view asks getHeaderType which header kind to show, and bindFloatHeader fills the
 * header view it supplies, which refreshGroupCheck later updates in place. Child rows and the
 * header use the group position as the category index, while group rows read it from the
 * JunkType's type.
 */
package antivirus.power.security.booster.applock.ui.main.clean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.cleansource.model.JunkType;
import antivirus.power.security.booster.applock.util.PackageHelper;
import antivirus.power.security.booster.applock.widget.clean.FloatTitleExpandableListView;
import antivirus.power.security.booster.applock.widget.cpu.checkbox.IndeterminateCheckBox;

import com.fast.android.boostlibrary.util.SizeFormatter;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.superx.android.cleanlibrary.model.BaseJunk;

import java.util.List;

public class CleanExpandableAdapter extends BaseExpandableListAdapter implements FloatTitleExpandableListView.HeaderTypeProvider {

    private OnGroupCheckedListener  groupCheckedListener;
    private OnChildCheckedListener  childCheckedListener;
    private List<JunkType>          junkTypes;
    private FloatTitleExpandableListView listView;
    private Context                 context;

    /**
     * The header view last passed to bindFloatHeader and the group it shows; it stays null until
     * that call, and refreshGroupCheck does nothing while it is null.
     */
    private View                    floatHeaderView;
    private int                     floatGroupPosition;


    public CleanExpandableAdapter(Context context, List<JunkType> junkTypes, FloatTitleExpandableListView listView) {
        this.context = context;
        this.junkTypes = junkTypes;
        this.listView = listView;
    }

    @Override
    public int getGroupCount() {
        return junkTypes.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Positions past the end give 0 instead of throwing; getHeaderType calls this with
        // whatever position it is given.
        if (i >= junkTypes.size()) {
            return 0;
        }
        return junkTypes.get(i).getJunks().size();
    }

    @Override
    public Object getGroup(int i) {
        return junkTypes.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return junkTypes.get(i).getJunks().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    /**
     * Ids equal positions, so an id names a slot, not a particular junk.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder holder;
        // Rows are recycled: a new row is inflated and its subviews are cached in a
        // GroupViewHolder tag, while a reused row reads them back from the tag.
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.clean_first_item, viewGroup, false);
            holder = new GroupViewHolder();
            holder.layout = (RelativeLayout) view.findViewById(R.id.clean_first_item_layout);
            holder.title = (TextView) view.findViewById(R.id.clean_first_title_textview);
            holder.icon = (ImageView) view.findViewById(R.id.clean_first_title_img);
            holder.size = (TextView) view.findViewById(R.id.clean_first_size_textview);
            holder.checkBox = (IndeterminateCheckBox) view.findViewById(R.id.clean_first_item_checkbox);
            holder.progressBar = (CircularProgressView) view.findViewById(R.id.clean_first_item_progressbar);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }

        // For a position past the end, a recycled view is returned unchanged.
        if (i >= junkTypes.size()) {
            return view;
        }

        final JunkType junkType = junkTypes.get(i);
        // The header layout is hidden for types 0 and 2, and for any other type once its scan has
        // finished with no junks. For example, a type 3 group that finished empty is GONE, while
        // one still scanning stays VISIBLE.
        boolean needFloat = junkType.getType() == 0 || junkType.getType() == 2 ? false : true;
        if (junkType.isScanFinished() && junkType.getJunks().size() <= 0) {
            needFloat = false;
        }
        holder.layout.setVisibility(needFloat ? View.VISIBLE : View.GONE);
        // While the group has no junks the spinner shows and the checkbox is INVISIBLE, keeping
        // its space; once a junk arrives the spinner goes and the checkbox appears.
        holder.progressBar.setVisibility(junkType.getJunks().size() > 0 ? View.GONE : View.VISIBLE);
        holder.title.setText(JunkType.titleResIds[junkType.getType()]);
        holder.icon.setBackgroundResource(JunkType.iconResIds[junkType.getType()]);
        holder.size.setText(SizeFormatter.format(junkType.getSize()));
        holder.checkBox.setVisibility(junkType.getJunks().size() > 0 ? View.VISIBLE : View.INVISIBLE);
        // The listener is detached while the stored check state is applied, so any notification
        // from setState cannot reach a listener left over from the row this view showed before; a
        // fresh listener for this group is attached afterwards.
        holder.checkBox.setOnStateChangedListener(null);
        holder.checkBox.setState(junkType.getCheckState());
        holder.checkBox.setOnStateChangedListener(new IndeterminateCheckBox.OnStateChangedListener() {
            @Override
            public void onStateChanged(IndeterminateCheckBox indeterminateCheckBox, Boolean isChecked) {
                // Children take the new state before the listener is told and the list is redrawn.
                junkType.setChildrenChecked(isChecked);
                if (groupCheckedListener != null) {
                    groupCheckedListener.onGroupCheckChanged(junkType.getSize(), isChecked);
                }
                notifyDataSetChanged();
            }
        });


        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int i, boolean b, View view, ViewGroup viewGroup) {
        final ChildViewHolder holder;
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.clean_second_item, viewGroup, false);
            holder = new ChildViewHolder();
            holder.title = (TextView) view.findViewById(R.id.clean_second_title_textview);
            holder.size = (TextView) view.findViewById(R.id.clean_second_size_textview);
            holder.checkBox = (IndeterminateCheckBox) view.findViewById(R.id.clean_second_item_checkbox);
            holder.icon = (ImageView) view.findViewById(R.id.clean_second_item_img);
            holder.divider = view.findViewById(R.id.clean_second_item_divider);
            holder.layout = view.findViewById(R.id.clean_second_item_layout);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }

        if (groupPosition >= junkTypes.size()) {
            return view;
        }

        final BaseJunk junk = (BaseJunk) junkTypes.get(groupPosition).getJunks().get(i);
        // The cast needs getJunks() to hold BaseJunk items. The case is picked by group position,
        // not by getType(): 2 and 5 show the path with a fixed folder or file icon, 1 adds the
        // junk suffix string to the name, 3 loads the app icon by package name, and 0 and 4 use
        // the junk's own icon.
        switch (groupPosition) {
            case 0:
                holder.title.setText(junk.getName());
                holder.icon.setImageDrawable(junk.getIcon());
                break;
            case 1:
                holder.title.setText(junk.getName() +
                        context.getString(R.string.clean_format_junk));
                holder.icon.setImageDrawable(junk.getIcon());
                break;
            case 2:
                holder.title.setText(junk.getPath());
                holder.icon.setImageResource(R.mipmap.clean_default_folder_ic);
                break;
            case 3:
                holder.title.setText(junk.getName());
                holder.icon.setImageDrawable(PackageHelper.getApplicationIconOrDefault(context.getPackageManager(),
                        junk.getPackageName()));
                break;
            case 4:
                holder.title.setText(junk.getName());
                holder.icon.setImageDrawable(junk.getIcon());
                break;
            case 5:
                holder.title.setText(junk.getPath());
                holder.icon.setImageResource(R.mipmap.clean_default_file_ic);
                break;
            default:
                break;
        }

        holder.size.setText(SizeFormatter.format(junk.getSize()));
        // Uses the same detach, apply, reattach order as the group checkbox.
        holder.checkBox.setOnStateChangedListener(null);
        holder.checkBox.setChecked(junk.isChecked());
        holder.checkBox.setOnStateChangedListener(new IndeterminateCheckBox.OnStateChangedListener() {
            @Override
            public void onStateChanged(IndeterminateCheckBox indeterminateCheckBox, Boolean isChecked) {
                // After the junk is updated, the floating header is refreshed directly if it shows
                // this group, then the rows are redrawn and the listener gets this junk's size.
                junk.setChecked(isChecked);
                if (!junkTypes.isEmpty() && junkTypes.size() > groupPosition) {
                    refreshGroupCheck(junkTypes.get(groupPosition));
                }
                notifyDataSetChanged();
                if (childCheckedListener != null) {
                    childCheckedListener.onChildCheckChanged(junk.getSize(), isChecked);
                }
            }
        });
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the row toggles the checkbox value.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
            }
        });
        // The divider is hidden when the boolean argument is true; BaseExpandableListAdapter
        // passes the last-child flag there, so the last row of a group has no divider.
        holder.divider.setVisibility(b ? View.GONE : View.VISIBLE);

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    @Override
    public int getHeaderType(int groupPosition, int childPosition) {
        // Worked values: a collapsed group's header (child -1) gives 1. For a group with 3
        // children, child 2 gives 2 and child 0 gives 3. An expanded group with no children asked
        // about child -1 also gives 2, since -1 equals 0 - 1.
        if (childPosition == -1 && !listView.isGroupExpanded(groupPosition)) {
            return 1;
        }
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            return 2;
        }

        return 3;
    }

    /**
     * Unlike a group row, this always shows the checkbox and hides the spinner. Title, icon, size
     * and check state are filled only when the position is in range; otherwise the header keeps
     * its earlier contents.
     */
    public void bindFloatHeader(View headerView, int groupPosition) {
        floatHeaderView = headerView;
        floatGroupPosition = groupPosition;

        TextView titleView = (TextView) headerView.findViewById(R.id.clean_first_title_textview);
        ImageView imageView = (ImageView) headerView.findViewById(R.id.clean_first_title_img);
        IndeterminateCheckBox checkBox = (IndeterminateCheckBox) floatHeaderView.findViewById(R.id.clean_first_item_checkbox);
        TextView size = (TextView) floatHeaderView.findViewById(R.id.clean_first_size_textview);
        checkBox.setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.clean_first_item_progressbar).setVisibility(View.GONE);

        if (groupPosition < junkTypes.size()) {
            size.setText(SizeFormatter.format(junkTypes.get(groupPosition).getSize()));
            checkBox.setState(junkTypes.get(groupPosition).getCheckState());
            titleView.setText(JunkType.titleResIds[groupPosition]);
            imageView.setBackgroundResource(JunkType.iconResIds[groupPosition]);
        }
    }

    /**
     * Manipulate the directly displayed View
     *
     * @param junkType
     */
    private void refreshGroupCheck(JunkType junkType) {
        // Only the header's own group is touched, found by comparing the type with the stored
        // position, so a change in another group leaves the header alone.
        if (floatHeaderView == null || junkType.getType() != floatGroupPosition) {
            return;
        }
        IndeterminateCheckBox checkBox = (IndeterminateCheckBox) floatHeaderView.findViewById(R.id.clean_first_item_checkbox);
        TextView sizeView = (TextView) floatHeaderView.findViewById(R.id.clean_first_size_textview);
        sizeView.setText(SizeFormatter.format(junkType.getSize()));
        checkBox.setState(junkType.getCheckState());
    }

    public void setGroupCheckedListener(OnGroupCheckedListener groupCheckedListener) {
        this.groupCheckedListener = groupCheckedListener;
    }

    public void setChildCheckedListener(OnChildCheckedListener childCheckedListener) {
        this.childCheckedListener = childCheckedListener;
    }


    private static class GroupViewHolder {
        RelativeLayout layout;
        TextView title;
        ImageView icon;
        TextView size;
        IndeterminateCheckBox checkBox;
        CircularProgressView progressBar;
    }

    private static class ChildViewHolder {
        private TextView title;
        private TextView size;
        private IndeterminateCheckBox checkBox;
        private ImageView icon;
        private View divider;
        private View layout;
    }

    /**
     * The group listener gets the group's size read after the change and the child listener gets
     * the junk's size; both also get the new checked state.
     */
    public interface OnGroupCheckedListener {
        void onGroupCheckChanged(long size, boolean isChecked);

    }

    public interface OnChildCheckedListener {
        void onChildCheckChanged(long size, boolean isChecked);
    }
}
