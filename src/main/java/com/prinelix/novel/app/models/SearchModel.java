/*
 * A search result item, whose display fields (title, image, creator, badge, rating, counts,
 * duration, type) are mapped from JSON. equals and hashCode look only at entityId. Two results
 * with the same entity_id therefore count as the same item in sets and in contains() checks,
 * whatever their other fields hold.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class SearchModel implements Serializable {

	
	@SerializedName(value = "img_tag")
	private String imgTag;
	
	@SerializedName(value = "avg_rating")
	private float avgRating;
	
	/**
	 * subscriberCount has no setter, so only deserialization fills it; type and numberOfShows are
	 * the same.
	 */
	@SerializedName(value = "subscriber_count")
	private long subscriberCount;
	
	@SerializedName(value = "entity_id")
	private String entityId;

	/**
	 * Kept as a String as received, not parsed into a number.
	 */
	@SerializedName(value="days_since_upload")
	private String daysSince;

	@SerializedName(value="badge_url")
	private String badgeUrl;

	@SerializedName(value="plays")
	private long plays;

	@SerializedName(value="type")
	private String type;

	@SerializedName(value="image_url")
	private String imageUrl;

	@SerializedName(value="creator_name")
	private String creatorName;

	@SerializedName(value="title")
	private String title;

	@SerializedName(value="topics")
	private String topics;

	/**
	 * Read from "number_of_shows", or from "number_of_comics" when that key is used instead; if
	 * both appear, the later one in the JSON wins. Serialization writes only "number_of_shows".
	 */
	@SerializedName(alternate = "number_of_comics", value = "number_of_shows")
	private long numberOfShows;

	@SerializedName(value="entity_type")
	private String entityType;

	@SerializedName(value="duration")
	private long duration;

	public void setImgTag(String imgTag){
		this.imgTag = imgTag;
	}
	public String getImgTag(){
		return imgTag;
	}
	public void setAvgRating(float avgRating){
		this.avgRating = avgRating;
	}
	public float getAvgRating(){
		return avgRating;
	}
	public long getSubscriberCount(){
		return subscriberCount;
	}
	public void setEntityId(String entityId){
		this.entityId = entityId;
	}
	public String getEntityId(){
		return entityId;
	}
	public void setDaysSince(String daysSince){
		this.daysSince = daysSince;
	}
	public String getDaysSince(){
		return daysSince;
	}
	public void setBadgeUrl(String badgeUrl){
		this.badgeUrl = badgeUrl;
	}
	public String getBadgeUrl(){
		return badgeUrl;
	}
	public void setPlays(long plays){
		this.plays = plays;
	}
	public long getPlays(){
		return plays;
	}
	public String getType(){
		return type;
	}
	public void setImageUrl(String imageUrl){
		this.imageUrl = imageUrl;
	}
	public String getImageUrl(){
		return imageUrl;
	}
	public void setCreatorName(String creatorName){
		this.creatorName = creatorName;
	}
	public String getCreatorName(){
		return creatorName;
	}
	public void setTitle(String title){
		this.title = title;
	}
	public String getTitle(){
		return title;
	}
	public void setTopics(String topics){
		this.topics = topics;
	}
	public String getTopics(){
		return topics;
	}
	public long getNumberOfShows(){
		return numberOfShows;
	}
	public void setEntityType(String entityType){
		this.entityType = entityType;
	}
	public String getEntityType(){
		return entityType;
	}
	public void setDuration(long duration){
		this.duration = duration;
	}
	public long getDuration(){
		return duration;
	}

	/**
	 * getClass must match exactly, so a subclass instance never equals a SearchModel. Two items
	 * whose entityId values are both null are equal. For example, {entity_id:"a", title:"X"}
	 * equals {entity_id:"a", title:"Y"}.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null || getClass() != o.getClass()) return false;
		SearchModel that = (SearchModel) o;
		return Objects.equals(entityId, that.entityId);
	}

	/**
	 * Hashes entityId alone to stay consistent with equals; a null id hashes to 0.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(entityId);
	}
}
