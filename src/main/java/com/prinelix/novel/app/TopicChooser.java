/*
 * Lets the user pick topics before the feed opens. loadTopics reads the list from the onb_topics
 * remote-config value, moves fixed topics to the front and pre-selects them, and shuffles the
 * rest. TopicAdapter shares the selectedTopics set and reports counts to updateContinueButton.
 * Continue saves the adapter's selection, logs it and opens the feed, but only when at least
 * minTopics are chosen. loadTopics must run before setupRecycler, because the adapter takes
 * topicModel.
 */
package com.prinelix.novel.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinelix.novel.FeedActivity;
import com.prinelix.novel.app.mobile.adapters.TopicAdapter;
import com.prinelix.novel.app.models.TopicChooserModel;
import com.prinelix.novel.app.models.UserModel;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;
import com.prinelix.toons.R;

import app.tooltip.Initializer2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class TopicChooser extends AppCompatActivity {
    private UserModel user;

    @Inject
    FirebaseEventUseCase analyticsTracker;
    /**
     * Shared with TopicAdapter. Fixed topic ids are added before the adapter is built, so they
     * start selected; LinkedHashSet keeps their insertion order.
     */
    private Set selectedTopics = new LinkedHashSet<>();
    private RecyclerView topicRecycler;
    private Button continueButton;
    private TopicAdapter topicAdapter;
    private long minTopics;
    private TopicChooserModel topicModel;

    /**
     * Reorders the list in place. Example: [A fixed, B, C fixed, D] becomes A, C, then B and D in
     * random order, with the ids of A and C pre-selected.
     */
    private void orderTopics(List<TopicChooserModel.Topic> topics) {
        if (topics == null) return;
        List<TopicChooserModel.Topic> fixedTopics = new ArrayList<>();
        List<TopicChooserModel.Topic> otherTopics = new ArrayList<>();
        for (int i = 0; i < topics.size(); i++) {
            TopicChooserModel.Topic topic = topics.get(i);
            if (topic.isFixed()) {
                fixedTopics.add(topic);
                selectedTopics.add(topic.getTopicId());
            } else {
                otherTopics.add(topic);
            }
        }
        topics.clear();
        Collections.shuffle(otherTopics);
        topics.addAll(fixedTopics);
        topics.addAll(otherTopics);
    }

    private void setupRecycler() {
        GridLayoutManager llm = new GridLayoutManager(this, 2);
        topicRecycler.setLayoutManager(llm);
        topicAdapter = new TopicAdapter(this, topicModel, selectedTopics, count -> updateContinueButton(count));
        topicRecycler.setAdapter(topicAdapter);
        continueButton.setOnClickListener(this::onContinueClicked);
    }

    private void loadTopics() {
        FirebaseRemoteConfig rc = RadioLyApplication.getInstance2().getFirebaseRemoteConfig().get();
        String topicStr = rc.getString("onb_topics");
        Type listType = new TypeToken<List<TopicChooserModel.Topic>>() {
        }.getType();
        // An empty config string makes fromJson return null, which the next line turns into an
        // empty list.
        List<TopicChooserModel.Topic> topics = new Gson().fromJson(topicStr, listType);
        if (topics == null) topics = new ArrayList<>();
        orderTopics(topics);
        topicModel = new TopicChooserModel(topics);
    }

    /**
     * Example: with minTopics 3 and one topic selected, the button is disabled and reads SELECT 2
     * MORE TO CONTINUE.
     */
    private void updateContinueButton(int selectedCount) {
        if (selectedCount < minTopics) {
            long remaining = minTopics - selectedCount;
            continueButton.setEnabled(false);
            continueButton.setText("SELECT " + remaining + " MORE TO CONTINUE");
            continueButton.setEnabled(false);
        } else {
            continueButton.setText("CONTINUE");
            continueButton.setEnabled(true);
        }
    }

    /**
     * Disables the button first against repeat taps. If the size check fails, the button stays
     * disabled until the adapter reports a new count.
     */
    private void onContinueClicked(View button) {
        continueButton.setEnabled(false);

        Set selectedTopics = topicAdapter.getSelectedTopics();
        if (topicAdapter.getSelectedTopics() != null && topicAdapter.getSelectedTopics().size() >= minTopics) {
            CommonLib.setSelectedTopics(selectedTopics);
            analyticsTracker.trackSetEvent(selectedTopics);
            startActivity(new Intent(this, FeedActivity.class));
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Initializer2.initialize(TopicChooser.this);
        super.onCreate(savedInstanceState);
        this.user = (UserModel) getIntent().getSerializableExtra("user_model");
        setContentView(R.layout.a8);

        RadioLyApplication.getInstance2()
                .getAppComponent().inject(this);

        analyticsTracker.trackValueEvent("35");
        CommonLib.noOpForActivity(this);
        loadTopics();
        // getLong gives 0 for an absent key, so 0 falls back to 3.
        minTopics = RadioLyApplication.getInstance2().getFirebaseRemoteConfig().get().getLong("min_checked_topics");
        if (minTopics == 0) minTopics = 3;
        topicRecycler = findViewById(R.id.az);
        continueButton = findViewById(R.id.j7);
        // Starts as if nothing were selected; the adapter's callback corrects the text once it
        // reports a count.
        continueButton.setText("SELECT " + minTopics + " MORE TO CONTINUE");
        continueButton.setEnabled(false);
        setupRecycler();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    public interface SelectionListener {
        void onSelectionChanged(int selectedCount);
    }
}
