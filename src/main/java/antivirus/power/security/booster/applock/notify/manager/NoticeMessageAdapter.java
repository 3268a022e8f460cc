package antivirus.power.security.booster.applock.notify.manager;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import com.quick.android.notifylibrary.data.model.NotificationMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored notifications of one app. A tap opens the app, as a tap on the notification would,
 * and removes the notification from the list.
 */
public class NoticeMessageAdapter extends RecyclerView.Adapter<NoticeMessageAdapter.MessageHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private final List<NotificationMessage> messages = new ArrayList<>();
    private MessageListener listener;

    public NoticeMessageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setMessages(List<NotificationMessage> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(inflater.inflate(R.layout.notify_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MessageHolder holder, int position) {
        NotificationMessage message = messages.get(position);
        holder.titleView.setText(message.getTitle());
        holder.contentView.setText(message.getText());
        holder.timeView.setText(DateUtils.formatDateTime(context, message.getTime(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
        holder.itemView.setOnClickListener(v -> onMessageClicked(holder.getAdapterPosition()));
    }

    private void onMessageClicked(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        NotificationMessage message = messages.remove(position);
        notifyItemRemoved(position);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(message.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
        if (listener != null) {
            listener.onMessageRemoved(message);
            if (messages.isEmpty()) {
                listener.onAllRemoved();
            }
        }
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView contentView;
        final TextView timeView;

        MessageHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.notify_message_title_tv);
            contentView = (TextView) itemView.findViewById(R.id.notify_message_content_tv);
            timeView = (TextView) itemView.findViewById(R.id.notify_message_time_tv);
        }
    }

    public interface MessageListener {
        void onAllRemoved();

        void onMessageRemoved(NotificationMessage message);
    }
}
