/*
 * Gives typed access to the four views of the activity_amul_pashudhan layout: an ImageView, the
 * root ConstraintLayout, a PSTextView and a WebView. Each static inflate and bind overload ends in
 * ViewDataBinding, which either inflates the layout resource or attaches to a view tree that
 * already exists. The subclass locates the views and hands them to the protected constructor,
 * which stores them in final fields. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;

public abstract class ActivityAmulPashudhanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCross;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final PSTextView textViewFarmerName;

  @NonNull
  public final WebView webViewAmulPashudhan;

  /**
   * Subclasses pass the views they found in the inflated tree. _localFieldCount is the number of
   * observable objects the binding watches.
   */
  protected ActivityAmulPashudhanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCross, ConstraintLayout main, PSTextView textViewFarmerName,
      WebView webViewAmulPashudhan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCross = imgCross;
    this.main = main;
    this.textViewFarmerName = textViewFarmerName;
    this.webViewAmulPashudhan = webViewAmulPashudhan;
  }

  @NonNull
  public static ActivityAmulPashudhanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAmulPashudhanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated root and
    // does not receive it as a child.
    return ViewDataBinding.<ActivityAmulPashudhanBinding>inflateInternal(inflater, R.layout.activity_amul_pashudhan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAmulPashudhanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAmulPashudhanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes take no effect until the caller adds the view
    // to a container.
    return ViewDataBinding.<ActivityAmulPashudhanBinding>inflateInternal(inflater, R.layout.activity_amul_pashudhan, null, false, component);
  }

  public static ActivityAmulPashudhanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAmulPashudhanBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view tree that was already inflated, so the view passed in must be the root of an
    // activity_amul_pashudhan layout.
    return (ActivityAmulPashudhanBinding)bind(component, view, R.layout.activity_amul_pashudhan);
  }
}
