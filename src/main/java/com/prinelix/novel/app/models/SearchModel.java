package com.prinelix.novel.app.models;

import bd.c_2;

import java.io.Serializable;
import java.util.Objects;

/**
 * One search result entry. Equality is by entityId only (see equals).
 */
public class SearchModel implements Serializable {

	
	@c_2(value = "img_tag")
	private String imgTag;
	
	@c_2(value = "avg_rating")
	private float avgRating;
	
	@c_2(value = "subscriber_count")
	private long subscriberCount;
	
	@c_2(value = "entity_id")
	private String entityId;

	/**
	 * The days value is held as a String, not a number, so callers that need arithmetic must parse
	 * it.
	 */
	@c_2(value="days_since_upload")
	private String daysSince;

	@c_2(value="badge_url")
	private String badgeUrl;

	@c_2(value="plays")
	private long plays;

	@c_2(value="type")
	private String type;

	@c_2(value="image_url")
	private String imageUrl;

	@c_2(value="creator_name")
	private String creatorName;

	@c_2(value="title")
	private String title;

	@c_2(value="topics")
	private String topics;

	/**
	 * This field also carries the alternate name "number_of_comics", so one count covers both
	 * shows and comics.
	 */
	@c_2(alternate = "number_of_comics", value = "number_of_shows")
	private long numberOfShows;

	@c_2(value="entity_type")
	private String entityType;

	@c_2(value="duration")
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
	 * Only entityId counts. Two results with the same id are equal whatever their other fields
	 * hold, and two with null ids are equal too. The classes must match exactly, so an instance of
	 * a subclass is never equal to a plain SearchModel.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null || getClass() != o.getClass()) return false;
		SearchModel that = (SearchModel) o;
		return Objects.equals(entityId, that.entityId);
	}
}
