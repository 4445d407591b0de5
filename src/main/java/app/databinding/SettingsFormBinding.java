/*
 * Exposes the twenty views of a settings form: title, subtitle and username texts, name and number
 * inputs, a language spinner, a locale switch, seven buttons, five FrameLayout containers and a
 * message row. The inflate overloads pass no parent, so the form root is returned detached for the
 * caller to place.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class SettingsFormBinding extends ViewDataBinding {
   public final Button applyButton;
   public final Button cancelButton;
   public final Button clearButton;
   public final FrameLayout contentContainer;
   public final FrameLayout emptyContainer;
   public final FrameLayout errorContainer;
   public final FrameLayout footerContainer;
   public final AppCompatSpinner languageSpinner;
   public final SwitchCompat localeToggle;
   public final LinearLayout messageContainer;
   public final EditText nameInput;
   public final EditText numberInput;
   public final Button primaryButton;
   public final FrameLayout progressContainer;
   public final Button resetButton;
   public final Button saveButton;
   public final Button secondaryButton;
   public final TextView subtitleText;
   public final TextView titleText;
   public final TextView usernameText;

   /**
    * With seven Buttons and five FrameLayouts in one parameter list, a subclass that transposes
    * two of them still compiles but wires, for example, saveButton to the cancel widget. Keep this
    * exact order, which differs from the field declarations.
    */
   protected SettingsFormBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, FrameLayout contentContainer, Button primaryButton, Button secondaryButton, Button cancelButton, Button saveButton, FrameLayout errorContainer, FrameLayout emptyContainer, FrameLayout footerContainer, AppCompatSpinner languageSpinner, LinearLayout messageContainer, EditText nameInput, TextView usernameText, FrameLayout progressContainer, SwitchCompat localeToggle, Button applyButton, Button resetButton, Button clearButton, EditText numberInput) {
      // Java requires the super call first, so the binding component, root and local field count
      // reach ViewDataBinding before any field is assigned.
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.contentContainer = contentContainer;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.cancelButton = cancelButton;
      this.saveButton = saveButton;
      this.errorContainer = errorContainer;
      this.emptyContainer = emptyContainer;
      this.footerContainer = footerContainer;
      this.languageSpinner = languageSpinner;
      this.messageContainer = messageContainer;
      this.nameInput = nameInput;
      this.usernameText = usernameText;
      this.progressContainer = progressContainer;
      this.localeToggle = localeToggle;
      this.applyButton = applyButton;
      this.resetButton = resetButton;
      this.clearButton = clearButton;
      this.numberInput = numberInput;
   }

   /**
    * Uses DataBindingUtil's default binding component.
    */
   public static SettingsFormBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static SettingsFormBinding inflate(LayoutInflater inflater, Object bindingComponent) {
      // R.layout.settings_form is inflated with a null parent and attachToParent false. Root
      // layout_ attributes therefore have no effect at inflation, and the caller supplies layout
      // params when adding the view.
      return (SettingsFormBinding)ViewDataBinding.inflateInternal(inflater, R.layout.settings_form, null, false, bindingComponent);
   }
}
