package app.chapter;

import com.prinelix.novel.app.models.SearchModel;

/**
 * A row of search_table: a saved search result, its entity id and its type.
 */
public class ProgressEntity {
    private final SearchModel searchModel;
    private final String entityId;
    private final int type;

    public ProgressEntity(SearchModel searchModel, String entityId, int type) {
        this.searchModel = searchModel;
        this.entityId = entityId;
        this.type = type;
    }

    public SearchModel getSearchModel() {
        return searchModel;
    }

    public String getEntityId() {
        return entityId;
    }

    public int getType() {
        return type;
    }
}
