/*
 * Declares in-app campaign storage for the MoEngage models. It covers campaign queries, state
 * updates and deletion, stat insert, update, listing and cleanup, getters and setters for sync and
 * batch timestamps, global state and SDK status. Deletion by timestamp applies separately to
 * campaigns and to stats.
 */
package inapp.storage;

import com.moengage.core.internal.model.SdkStatus;
import com.moengage.core.internal.model.network.BaseRequest;
import com.moengage.inapp.internal.model.CampaignEntity;
import com.moengage.inapp.internal.model.InAppGlobalState;
import com.moengage.inapp.internal.model.StatModel;
import com.moengage.inapp.internal.model.meta.CampaignState;

import java.util.List;

import org.json.JSONException;

public interface InAppStorage {

  /**
   * Declares JSONException, so callers must handle a failure while the sync request is being
   * built.
   */
  BaseRequest createSyncRequest() throws JSONException;

  void updateCampaigns(List requests);

  List queryCampaignsByStatus(int status);

  int updateCampaignState(CampaignState state, String campaignId);

  long insertStat(StatModel statModel);

  void deleteCampaignsBefore(long timestamp);

  List getPendingStats();

  CampaignEntity getCampaign(String campaignId);

  List getAllCampaigns();

  List getEligibleCampaigns();

  int updateStat(StatModel statModel);

  void clearStats();

  long getLastUpdateTime();

  void setLastSyncTime(long timeInSeconds);

  long getLastSyncTime();

  void setNextSyncTime(long timeInSeconds);

  long getLastBatchTime();

  void setLastBatchTime(long time);

  void deleteAllCampaigns();

  InAppGlobalState getGlobalState();

  List getPendingCampaigns();

  SdkStatus getSdkStatus();

  void deleteStatsBefore(long timestamp);
}
