/*
 * Contract that maps a TemplateCampaignEntity to a single long timestamp.
 */
package app.campaign;

import com.moengage.pushbase.internal.model.TemplateCampaignEntity;

public interface CampaignTimestampResolver {
    long resolveTimestamp(TemplateCampaignEntity campaignEntity);
}
