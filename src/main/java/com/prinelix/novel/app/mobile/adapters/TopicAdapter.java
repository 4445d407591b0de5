/*
 * Shows each topic of a TopicChooserModel with its name and image, at full opacity when its id is
 * in the selected set and at half opacity otherwise. The set is handed in and changed in place, so
 * the owner sees every toggle, and getSelectedTopics returns that same instance. After each toggle
 * the row is rebound so its opacity follows the set, and the listener is told the set's new size.
 */
package com.prinelix.novel.app.mobile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.novel.app.TopicChooser;
import com.prinelix.novel.app.models.TopicChooserModel;
import com.prinelix.toons.R;

import java.util.List;
import java.util.Set;

import app.share.ImageLoader;

/**
 * The topic grid of TopicChooser: a tap on a topic that is not fixed adds its id to the shared
 * selection or takes it out, and reports the new count to the listener.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicHolder> {
    private final Context context;
    private final List<TopicChooserModel.Topic> topics;
    /**
     * Raw set of topic ids shared with the caller; contains, add and remove are all keyed on
     * getTopicId().
     */
    private final Set selectedTopics;
    private final TopicChooser.SelectionListener listener;

    public TopicAdapter(Context context, TopicChooserModel model, Set selectedTopics, TopicChooser.SelectionListener listener) {
        this.context = context;
        this.topics = model.getTopics();
        this.selectedTopics = selectedTopics;
        this.listener = listener;
    }

    public Set getSelectedTopics() {
        return selectedTopics;
    }

    @NonNull
    @Override
    public TopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicHolder(LayoutInflater.from(context).inflate(R.layout.item_comics_topic_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopicHolder holder, int position) {
        TopicChooserModel.Topic topic = topics.get(position);
        holder.title.setText(topic.getName());
        ImageLoader.INSTANCE.loadImage(holder.logo, topic.getImageUrl());
        holder.itemView.setAlpha(selectedTopics.contains(topic.getTopicId()) ? 1f : 0.5f);
        holder.itemView.setOnClickListener(v -> {
            // Fixed topics ignore taps, so their membership stays as the caller set it.
            if (topic.isFixed()) return;
            // remove returns false when the id was absent, so this one line toggles: a selected id
            // is removed and an unselected one is added. With the set {a}, a tap on b gives {a, b}
            // and the listener receives 2.
            if (!selectedTopics.remove(topic.getTopicId())) selectedTopics.add(topic.getTopicId());
            // Rebinding refreshes the alpha from the updated set; the holder's current position is
            // used because the position captured at bind time can be stale by the time of the tap.
            notifyItemChanged(holder.getBindingAdapterPosition());
            listener.onSelectionChanged(selectedTopics.size());
        });
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

    static class TopicHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView logo;

        TopicHolder(View view) {
            super(view);
            title = view.findViewById(R.id.titleText);
            logo = view.findViewById(R.id.tagLogo);
        }
    }
}
