/*
 * Holds one local audio recording and the settings it was made with: file data, title, album,
 * artist, duration and size, plus upload and creation flags, contest and show links, background
 * music and its volume, voice and effect choices, tags, image and headphone state. It has no JSON
 * annotations and is a plain Serializable holder. It can be built all at once through the
 * eight-argument constructor, or left empty and filled field by field through setters.
 */
package com.prinelix.novel.app.models;

import java.io.Serializable;
import java.util.List;

public class LocalAudioModel implements Serializable {

    /**
     * Set from the constructor's first argument or setData; used as is.
     */
    private String data;
    private String title;
    private String album;
    private String artist;
    /**
     * Kept as a string; any numeric use requires parsing by the caller.
     */
    private String duration;
    /**
     * Byte size or other unit is set by callers; the class only stores the long.
     */
    private long size;
    private boolean isUploaded;


    /**
     * Contest and show links are set only by setters, never by the constructor, so they stay null
     * on a freshly built object until filled.
     */
    private String contestId;

    private String showId;
    private String description;

    /**
     * Background music reference, with its kind in bgmType and its loudness in bgVolLevel.
     */
    private String bgMusic;

    /**
     * Stays 0 until set, so 0 cannot be told apart from "not set".
     */
    private int bgmType;

    /**
     * Like bgmType, an unset value reads as 0.
     */
    private int voiceSample;
    /**
     * Floats with no range check; whatever a setter receives is stored.
     */
    private float bgVolLevel;
    private int deviceSampleRate;
    private float volumeLevel;
    /**
     * Java serialization of this object also serializes the list, which fails unless the list and
     * each TagModel in it are Serializable.
     */
    private List<TagModel> tagModels;

    private String effect;

    private String audioImage;

    /**
     * Recorded state, not live state; it reflects only what was last passed to its setter.
     */
    private boolean isHeadPhoneConnected;

    private boolean created;

    /**
     * The parameter order differs from the field order: isUploaded comes before size, and created
     * comes last.
     */
    public LocalAudioModel(String data, String title, String album, String artist, String duration, boolean isUploaded, long size, boolean created) {
        this.data = data;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.duration = duration;
        this.isUploaded = isUploaded;
        this.size = size;
        this.created = created;
    }

    /**
     * Leaves every field at its default (null, 0, 0.0 or false) for step-by-step filling through
     * setters.
     */
    public LocalAudioModel() {

    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAudioImage() {
        return audioImage;
    }

    public void setAudioImage(String audioImage) {
        this.audioImage = audioImage;
    }

    public String getBgMusic() {
        return bgMusic;
    }

    public void setBgMusic(String bgMusic) {
        this.bgMusic = bgMusic;
    }

    public float getBgVolLevel() {
        return bgVolLevel;
    }

    public void setBgVolLevel(float bgVolLevel) {
        this.bgVolLevel = bgVolLevel;
    }

    public int getBgmType() {
        return bgmType;
    }

    public void setBgmType(int bgmType) {
        this.bgmType = bgmType;
    }

    public String getContestId() {
        return contestId;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDeviceSampleRate() {
        return deviceSampleRate;
    }

    public void setDeviceSampleRate(int deviceSampleRate) {
        this.deviceSampleRate = deviceSampleRate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public List<TagModel> getTagModels() {
        return tagModels;
    }

    public void setTagModels(List<TagModel> tagModels) {
        this.tagModels = tagModels;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    /**
     * The parameter name differs from the field, so no "this." is needed here.
     */
    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public int getVoiceSample() {
        return voiceSample;
    }

    public void setVoiceSample(int voiceSample) {
        this.voiceSample = voiceSample;
    }

    public float getVolumeLevel() {
        return volumeLevel;
    }

    public void setVolumeLevel(float volumeLevel) {
        this.volumeLevel = volumeLevel;
    }

    public boolean isHeadPhoneConnected() {
        return isHeadPhoneConnected;
    }

    public void setHeadPhoneConnected(boolean headPhoneConnected) {
        isHeadPhoneConnected = headPhoneConnected;
    }
}
