/*
 * Shows one row per app that has captured notifications, each row holding the app's label, icon, a
 * message-count badge and a nested, non-scrolling list of that app's messages. setMessages copies
 * the given list into the adapter's own list, onBindViewHolder stores the row's AppNotification as
 * the item view's tag, and AppViewHolder.bind reads it back to fill the row. Removals travel
 * upward: the nested NoticeMessageAdapter reports single or total removals, and the row's delete
 * button removes the whole app. Each path edits the shared messages list first and then tells the
 * optional OnDeleteListener.
 */
package antivirus.power.security.booster.applock.notify.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.bgabadge.BGABadgeLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序通知adapter
 */

public class NotifyAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private PackageManager packageManager;
    private final LayoutInflater inflater;
    /**
     * Stays 0 for the adapter's whole life, so every row reports the same type, and
     * onCreateViewHolder ignores the type anyway.
     */
    private int viewType = 0;
    /**
     * The adapter owns this list: setMessages copies entries into it, so removals made here change
     * this list and not the list the caller passed in.
     */
    private List<com.quick.android.notifylibrary.data.model.AppNotification> messages = new ArrayList<>();
    private OnDeleteListener listener;

    public NotifyAppAdapter(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
        inflater = LayoutInflater.from(context);
    }

    public int getAppCount() {
        return messages.size();
    }

    /**
     * Clearing and refilling keeps the same list object that the row callbacks remove from; a null
     * argument makes addAll throw a NullPointerException after the clear has already run.
     */
    public void setMessages(List<com.quick.android.notifylibrary.data.model.AppNotification> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        this.notifyDataSetChanged();
    }

    /**
     * May stay null; every callback site checks for null before calling it.
     */
    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return getAppCount();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever builds AppViewHolder, so this check always passes here.
        if (holder instanceof AppViewHolder) {
            AppViewHolder appViewHolder = (AppViewHolder) holder;
            com.quick.android.notifylibrary.data.model.AppNotification app = messages.get(position);
            View itemView = holder.itemView;
            // The model travels on the view's tag, and bind reads it from there instead of taking
            // it as a parameter.
            itemView.setTag(app);
            appViewHolder.bind(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.notify_app_message_item, parent, false);
        return new AppViewHolder(view);
    }

    private class AppViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private BGABadgeLinearLayout countView;
        private TextView nameView;
        private ImageView deleteView;
        private RecyclerView messageList;
        private NoticeMessageAdapter messageAdapter;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.notify_message_icon_img);
            countView = (BGABadgeLinearLayout) itemView.findViewById(R.id.notify_message_num_tv);
            nameView = (TextView) itemView.findViewById(R.id.notify_message_name_tv);
            deleteView = (ImageView) itemView.findViewById(R.id.notify_message_delete_img);
            messageList = (RecyclerView) itemView.findViewById(R.id.notify_message_recycler);
        }


        /**
         * Runs on every bind, including when a holder is recycled, so every view and listener is
         * overwritten for the new app.
         */
        void bind(View view) {
            final com.quick.android.notifylibrary.data.model.AppNotification app = (com.quick.android.notifylibrary.data.model.AppNotification) view.getTag();

            nameView.setText(antivirus.power.security.booster.applock.util.PackageHelper.getAppLabel(app.getPackageName()));
            iconView.setImageDrawable(antivirus.power.security.booster.applock.util.PackageHelper.getAppIcon(app.getPackageName()));
            deleteView.setOnClickListener(v -> onDeleteClicked(app, v));

            int count = app.getMessages().size();
            // The badge is capped: 42 messages shows "42", while 100 or more shows "99+".
            if (count < 100) {
                countView.showTextBadge(String.valueOf(count));
            } else {
                countView.showTextBadge("99+");
            }

            List<com.quick.android.notifylibrary.data.model.NotificationMessage> messages = app.getMessages();
            // A fresh nested adapter on each bind keeps a recycled holder from showing the
            // previous app's messages or firing its listener.
            messageAdapter = new NoticeMessageAdapter(context);
            messageAdapter.setMessages(messages);
            messageAdapter.setListener(new NoticeMessageAdapter.MessageListener() {
                @Override
                public void onAllRemoved() {
                    // When the nested list empties, the whole app row goes, and a full redraw is
                    // used because this callback has no adapter position.
                    NotifyAppAdapter.this.messages.remove(app);
                    NotifyAppAdapter.this.notifyDataSetChanged();
                    if (NotifyAppAdapter.this.listener != null) {
                        NotifyAppAdapter.this.listener.onAppRemoved(app);
                    }
                }

                @Override
                public void onMessageRemoved(com.quick.android.notifylibrary.data.model.NotificationMessage message) {
                    // Removes the message from the app model as well, so a later rebind does not
                    // bring it back, then recomputes the badge with the same cap; for example, 100
                    // messages showing "99+" drop to 99 and show "99".
                    app.getMessages().remove(message);
                    int count = app.getMessages().size();
                    if (count < 100) {
                        countView.showTextBadge(String.valueOf(count));
                    } else {
                        countView.showTextBadge("99+");
                    }
                    if (NotifyAppAdapter.this.listener != null) {
                        NotifyAppAdapter.this.listener.onMessageRemoved(message);
                    }
                }
            });
            // With vertical scrolling turned off, the nested list lays out inside the row and the
            // outer list does all the scrolling.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            messageList.setLayoutManager(layoutManager);
            messageList.setAdapter(messageAdapter);
        }

        private void onDeleteClicked(final com.quick.android.notifylibrary.data.model.AppNotification app, View view) {
            // The model is removed before notifyItemRemoved, so when the RecyclerView asks for the
            // item count again it already reflects the removal.
            NotifyAppAdapter.this.messages.remove(app);
            NotifyAppAdapter.this.notifyItemRemoved(getAdapterPosition());

            if (NotifyAppAdapter.this.listener != null) {
                NotifyAppAdapter.this.listener.onAppRemoved(app);
            }
        }
    }

    /**
     * Both callbacks fire after the adapter has already updated its own list, so a listener sees
     * the post-removal state.
     */
    public interface OnDeleteListener {
        void onMessageRemoved(com.quick.android.notifylibrary.data.model.NotificationMessage message);

        void onAppRemoved(com.quick.android.notifylibrary.data.model.AppNotification app);
    }
}
