/*
 * Fills the type-1 result row of the end page from a ResultSection, with parts for memory, CPU and
 * battery. convert first picks one ResultItem per type out of the section's items. For each part
 * it then sets the label, puts the score into the progress bar, picks a bar colour from isPassed
 * and wires a click on that part to the EndFunctionItemListener. The listener is read when the
 * click happens, so it may be set or replaced after binding.
 */
package antivirus.power.security.booster.applock.endpage.adapter;

import android.graphics.Color;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.endviewsource.model.ResultItem;
import antivirus.power.security.booster.applock.data.endviewsource.model.ResultSection;
import antivirus.power.security.booster.applock.data.endviewsource.model.SectionBase;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.solvaria.screen.view.progressbar.RoundCornerProgressBar;

public class EndNativeFunctionDelegate implements ItemViewDelegate<SectionBase> {
    private EndFunctionItemListener listener;

    @Override
    public boolean isForViewType(final SectionBase item, final int position) {
        // This matches on type alone. Items of type 1 that are not a ResultSection are filtered
        // out later, in convert.
        return 1 == item.getType();
    }

    /**
     * Bar colours: alertColor is used when an item's isPassed() is true, safeColor when it is
     * false.
     */
    private static final int alertColor = Color.parseColor("#ff425b");
    private static final int safeColor = Color.parseColor("#5be4c2");

    @Override
    public void convert(final ViewHolder holder, final SectionBase item, final int position) {
        if (item == null || !(item instanceof ResultSection)) {
            return;
        }
        final ResultSection section = (ResultSection) item;
        // A null or empty item list returns before touching any view, so a recycled row keeps what
        // it showed before.
        if (section.getItems() == null || section.getItems().isEmpty()) {
            return;
        }
        ResultItem memory = null;
        ResultItem cpu = null;
        ResultItem battery = null;
        // item types: 0 memory, 1 cpu, 2 battery
        for (final ResultItem ri : section.getItems()) {
            switch (ri.getType()) {
                case 0:
                    memory = ri;
                    break;
                case 1:
                    cpu = ri;
                    break;
                case 2:
                    battery = ri;
                    break;
                default:
                    break;
            }
        }

        // From here on memory, cpu and battery are dereferenced directly, so the section is
        // expected to hold an item of each of the three types.
        final RoundCornerProgressBar memProBar = (RoundCornerProgressBar) holder
                .getView(R.id.end_native_function_item_memory_progressbar);
        holder.setText(R.id.end_native_function_item_memory_desc_txt, memory.getLabel());
        memProBar.setProgress(memory.getScore());
        memProBar.setProgressColor(
                memory.isPassed() ? alertColor : safeColor);

        // The loop reassigns memory, so it is not effectively final; this final copy is what the
        // anonymous listener is allowed to capture.
        final ResultItem clickedMemory = memory;
        holder.setOnClickListener(R.id.end_native_function_item_memory_item_view,
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        if (null != listener) {
                            listener.onItemClick(clickedMemory);
                        }
                    }
                });


        final RoundCornerProgressBar cpuProBar = (RoundCornerProgressBar) holder
                .getView(R.id.end_native_function_item_cpu_progressbar);
        holder.setText(R.id.end_native_function_item_cpu_desc_txt, cpu.getLabel());
        cpuProBar.setProgress(cpu.getScore());
        cpuProBar.setProgressColor(cpu.isPassed() ? alertColor : safeColor);

        final ResultItem clickedCpu = cpu;
        holder.setOnClickListener(R.id.end_native_function_item_cpu_item_view,
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        if (null != listener) {
                            listener.onItemClick(clickedCpu);
                        }
                    }
                });


        // The battery part repeats the memory and CPU steps with its own view ids.
        final RoundCornerProgressBar batteryProBar = (RoundCornerProgressBar) holder
                .getView(R.id.end_native_function_item_battery_progressbar);
        holder.setText(R.id.end_native_function_item_battery_desc_txt, battery.getLabel());
        batteryProBar.setProgress(battery.getScore());
        batteryProBar.setProgressColor(battery.isPassed() ? alertColor : safeColor);

        final ResultItem clickedBattery = battery;
        holder.setOnClickListener(R.id.end_native_function_item_battery_item_view,
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        if (null != listener) {
                            listener.onItemClick(clickedBattery);
                        }
                    }
                });

    }

    /**
     * Returns this so it can be chained inside addItemViewDelegate.
     */
    public EndNativeFunctionDelegate setListener(final EndFunctionItemListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.end_native_function_item;
    }

    /**
     * Receives the ResultItem of the tapped part, the same object that was found in the section's
     * list.
     */
    public interface EndFunctionItemListener {
        void onItemClick(ResultItem item);
    }
}
