/*
 * Single-method callback that receives a ShowLikeModelEntity through onShowLikeChanged.
 */
package app.listeners;

import com.prinelix.novel.app.models.ShowLikeModelEntity;

public interface ShowLikeListener {

	void onShowLikeChanged(ShowLikeModelEntity showLikeEntity);
}
