/*
 * Holds a remote and a local data source, but both queries here go to the local store: one returns
 * its getLocalAudioFiles list and the other the count from countWhatsAppAudio.
 */
package app.repository;

import app.viewmodel2.AppRemoteDataSource;
import app.viewmodel2.LocalDataSource;

import java.util.List;

public class ShowListing {
    private AppRemoteDataSource showStore;
    private LocalDataSource episodeStore;

    public ShowListing(AppRemoteDataSource showStore, LocalDataSource episodeStore) {
        this.episodeStore = episodeStore;
        this.showStore = showStore;
    }

    public List getEpisodes() {
        return episodeStore.getLocalAudioFiles();
    }

    public int getEpisodeCount() {
        return episodeStore.countWhatsAppAudio();
    }

}
