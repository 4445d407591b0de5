package app.chapter;

import com.prinelix.novel.app.models.QueryAutoSuggestSearchModel;

/**
 * A row of query_table: a search query, the time it was made and its suggestion model.
 */
public class ProgressListener {
    private final String query;
    private final String time;
    private final QueryAutoSuggestSearchModel queryModel;

    public ProgressListener(String query, String time, QueryAutoSuggestSearchModel queryModel) {
        this.query = query;
        this.time = time;
        this.queryModel = queryModel;
    }

    public String getQuery() {
        return query;
    }

    public String getTime() {
        return time;
    }

    public QueryAutoSuggestSearchModel getQueryModel() {
        return queryModel;
    }
}
