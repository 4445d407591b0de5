/*
 * Holds two fixed arrays of column names, one for request rows and one for campaign rows, each
 * exposed through a static getter. The getters return the stored arrays themselves rather than
 * copies.
 */
package inapp.storage;

public abstract class ColumnNames {

  private static final String[] REQUEST_COLUMNS = {
    "_id",
    "timestamp",
    "request_id",
    "payload"
  };

  private static final String[] CAMPAIGN_COLUMNS = {
    "_id",
    "campaign_id",
    "type",
    "status",
    "state",
    "priority",
    "last_updated_time",
    "template_type",
    "deletion_time",
    "last_received_time",
    "campaign_meta"
  };

  public static final String[] getCampaignColumns() {
    return CAMPAIGN_COLUMNS;
  }

  public static final String[] getRequestColumns() {
    return REQUEST_COLUMNS;
  }
}
