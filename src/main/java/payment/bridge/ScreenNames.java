/*
 * A runtime-retained annotation type that also holds a constant pointing to the single
 * CountryCodeSelectScreen object. That object's getScreenName returns a fixed name.
 */
package payment.bridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ScreenNames {

   ScreenNames.CountryCodeSelectScreen countryCodeSelect = ScreenNames.CountryCodeSelectScreen.INSTANCE;

   public static final class CountryCodeSelectScreen {
      private static final String SCREEN_NAME;
      static final ScreenNames.CountryCodeSelectScreen INSTANCE;

      public final String getScreenName() {
         return SCREEN_NAME;
      }

      private CountryCodeSelectScreen() {
      }

      static {
         // The object is created before SCREEN_NAME is set, which is fine because the private
         // constructor reads no fields.
         ScreenNames.CountryCodeSelectScreen screen = new ScreenNames.CountryCodeSelectScreen();
         INSTANCE = screen;
         SCREEN_NAME = "country_code_select";
      }
   }
}
