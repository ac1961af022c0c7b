/*
 * Generic activity base that inflates a data-binding layout and attaches a ViewModel whose class
 * is read from its type arguments. In onCreate the layout from getLayoutId is bound first, then
 * the ViewModel is fetched, and only then is onBindingReady called, so a subclass can use both in
 * that hook.
 */
package com.velreria.xcurrency.plus.base;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.velreria.xcurrency.plus.util.GenericTypeResolver;

public abstract class BaseActivity<T extends ViewDataBinding,V extends BaseViewModel>
    extends com.velreria.xcurrency.plus.BaseActivity implements BaseActivityContract {

  private T binding;

  private V viewModel;


  // Resolves the ViewModel class from the generic parameters and obtains an instance for it
  private final void initViewModel() {
    Class modelClass = GenericTypeResolver.Helper.resolveViewModelClass(this);
    // When the resolver returns null, no ViewModel is fetched and the field stays null.
    if (modelClass != null) {
      this.viewModel = (V) ViewModelProviders.of(this).get(modelClass);
    }
  }

  @Override
  public void finish(){
    super.finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = DataBindingUtil.setContentView(this, this.getLayoutId());
    this.initViewModel();
    this.onBindingReady();
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
  }


  @Override
  protected void onPause() {
    super.onPause();
  }


  @Override
  protected void onResume() {
    super.onResume();
  }


  public abstract int getLayoutId();


  public void onBindingReady() {

  }

}
