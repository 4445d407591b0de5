/*
 * Exposes a WebView, a back-button image, a ProgressBar and a progress FrameLayout inflated from
 * R.layout.web_page. No parent is passed, so the caller must attach the root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class WebPageBinding extends ViewDataBinding {
   public final ImageView backButton;
   public final ProgressBar progressBar;
   public final FrameLayout progressLayout;
   public final WebView webStoreView;

   /**
    * All four parameter types are distinct and none extends another, so a subclass that swaps two
    * arguments fails to compile rather than binding the wrong view.
    */
   protected WebPageBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton, FrameLayout progressLayout, WebView webStoreView, ProgressBar progressBar) {
      super(bindingComponent, root, localFieldCount);
      this.backButton = backButton;
      this.progressLayout = progressLayout;
      this.webStoreView = webStoreView;
      this.progressBar = progressBar;
   }

   /**
    * Uses DataBindingUtil's default binding component.
    */
   public static WebPageBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static WebPageBinding inflate(LayoutInflater inflater, Object bindingComponent) {
      return (WebPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.web_page, null, false, bindingComponent);
   }
}
