/*
 * Empty abstract base class with a no-argument constructor that only calls super.
 */
package app.chapter;

public abstract class BaseStoryItem {

  public BaseStoryItem() {
        super();
    }
}
