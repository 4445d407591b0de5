/*
 * A lazily created single Clock that reports wall-clock time.
 */
package time;

public class SystemClock2 implements Clock {
   private static SystemClock2 instance;

   private SystemClock2(){}

   public static SystemClock2 getInstance(){
      if(instance == null){
         instance = new SystemClock2();
      }
      return instance;
   }

   @Override
   public long currentTimeMillis(){
     // Gives milliseconds since the epoch, which can jump when the device time changes.
     return System.currentTimeMillis();
   }
}
