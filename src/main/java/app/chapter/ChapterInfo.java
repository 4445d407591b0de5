/*
 * Mutable holder for one chapter's number, title, url, duration, position, count and label; after
 * construction only position and duration can change.
 */
package app.chapter;

public class ChapterInfo {
    private int number;
    private String url;
    private String title;
    private int duration;
    private int position;
    private int count;
    private String label;


    /**
     * Short form: url and label stay null, and duration, count and position stay 0.
     */
    public ChapterInfo(int number, String title) {
        this.number = number;
        this.title = title;
    }

    /**
     * Full form sets every field except position, which stays 0 until setPosition is called.
     */
    public ChapterInfo(int number, String title, String url, int duration, int count, String label) {
        this.number = number;
        this.title = title;
        this.url = url;
        this.duration = duration;
        this.count = count;
        this.label = label;
    }

    public int getNumber() {
        return number;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }


    public int getPosition() {
        return position;
    }

    public int getCount() {
        return count;
    }

    public int getDuration() {
        return duration;
    }

    public String getLabel() {
        return label;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
