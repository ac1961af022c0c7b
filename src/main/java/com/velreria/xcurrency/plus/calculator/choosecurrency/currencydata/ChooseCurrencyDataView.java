/*
 * One page of the currency picker: a currency list with a parallel section list and a letter index
 * bar beside it. init must run first, because it creates the presenter, both adapters and the
 * callback. initialize then asks the presenter to load, and the data comes back through
 * setSectionData and setSectionAdapterData. Scrolling the currency list moves the section list to
 * the same row and offset and highlights the current letter; touching the index bar jumps the list
 * to that letter's section, and tapping a row hands the item to the callback.
 */
package com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.SectionListView;
import com.velreria.xcurrency.plus.ui.VerticalIndexView;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.xcurrency.plus.util.FontUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ChooseCurrencyDataView extends BaseView implements CurrencyIndexCallback,
    AdapterView.OnItemClickListener, AbsListView.OnScrollListener,
    VerticalIndexView.OnIndexTouchListener {

  @BindView(ViewIds.section_list)
  SectionListView sectionListView;
  private SectionListAdapter sectionAdapter;

  @BindView(ViewIds.currency_list)
  ListView currencyListView;
  private ChooseCurrencyListAdapter listAdapter;

  @BindView(ViewIds.index_view)
  VerticalIndexView verticalIndexView;
  @BindView(ViewIds.index_indicator)
  RelativeLayout indexIndicator;
  @BindView(ViewIds.index_text)
  TextView selectedIndexText;

  /**
   * Created in init; until then initialize would throw a NullPointerException.
   */
  CurrencyDataPresenter indexCallback;

  /**
   * True while a finger is on the index bar, so scrollToSection leaves the highlighted letter on
   * the touched one.
   */
  private boolean indexing = false;
  /**
   * Set by hide and consumed by requestScrollToTop, so only the first request after a hide posts a
   * scroll. Its starting value of true makes the first request ever scroll as well.
   */
  private boolean pendingScrollTop = true;

  /**
   * The page's own copy, refilled by init and setSelectedCurrencies and passed to every load.
   */
  List<String> selectedCurrencies = new ArrayList<>();
  private com.velreria.xcurrency.plus.calculator.choosecurrency.ChooseCurrencyCallback listener;

  public ChooseCurrencyDataView(Context context) {
    this(context, null);
  }

  public ChooseCurrencyDataView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChooseCurrencyDataView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    bindListeners();
  }

  private void bindListeners() {
    currencyListView.setOnItemClickListener(this);
    currencyListView.setOnScrollListener(this);
    verticalIndexView.setTouchEventListener(this);
  }

  /**
   * Always passes false for hide. A tap before init does nothing, because listAdapter is still
   * null.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (listAdapter != null) {
      listener.onCurrenciesChosen(listAdapter.getItem(position), false);
    }
  }

  /**
   * The first child's top is zero or negative when that row is partly scrolled off, for example
   * -12, and the section list is set to the same row with the same -12 offset.
   */
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    View topChild = view.getChildAt(0);
    if (topChild != null) {
      int topY = topChild.getTop();
      scrollToSection(topY, firstVisibleItem);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    View topChild = view.getChildAt(0);
    if (topChild != null) {
      int topY = topChild.getTop();
      int firstVisibleItem = view.getFirstVisiblePosition();
      // Flings are skipped here because onScroll keeps syncing while the list moves; idle and
      // touch scrolling sync once more.
      switch (scrollState) {
        case SCROLL_STATE_FLING:
          break;
        case SCROLL_STATE_IDLE:
          scrollToSection(topY, firstVisibleItem);
          break;
        case SCROLL_STATE_TOUCH_SCROLL:
          scrollToSection(topY, firstVisibleItem);
          break;
      }
    }
  }

  @Override
  public void onIndexDown(char index, float x, float y) {
    showIndex(index, y);
  }

  @Override
  public void onIndexMove(char index, float x, float y) {
    showIndex(index, y);
  }

  @Override
  public void onIndexUp() {
    indexIndicator.setVisibility(GONE);
    indexing = false;
  }

  // Shows the touched index letter next to the index bar and jumps the list to its section
  private void showIndex(char index, float y) {
    indexing = true;
    ((ConstraintLayout.LayoutParams) indexIndicator.getLayoutParams()).topMargin =
        verticalIndexView.getTop() + (int) y - indexIndicator.getHeight();
    indexIndicator.setVisibility(VISIBLE);
    Locale locale = Resources.getSystem().getConfiguration().locale;
    selectedIndexText.setText(String.format(locale, "%c", index));

    // A letter with no section still shows in the indicator but leaves the list position and the
    // highlight unchanged.
    HashMap<Character, Integer> indexMap = listAdapter.getData() == null ? null
        : listAdapter.getData().getIndexMap();
    if (indexMap != null && indexMap.containsKey(index)) {
      int sectionIndex = indexMap.get(index);
      // The map value is used as a list position, and an offset of 0 puts that section's first row
      // at the top edge.
      currencyListView.setSelectionFromTop(sectionIndex, 0);
      verticalIndexView.setChooseIndexColor(index, Color.parseColor("#2b3038"));
    }
  }

  // Keeps the section list and the index bar in step with the currency list
  private void scrollToSection(int topY, int firstVisibleItem) {
    sectionListView.setSelectionFromTop(firstVisibleItem, topY);
    if (!indexing) {
      // The section adapter's header id for the top row is taken as its index letter, so the
      // highlight follows whichever section is in view.
      char index = (char) sectionAdapter.getHeaderId(firstVisibleItem);
      verticalIndexView.setChooseIndexColor(index, Color.parseColor("#2b3038"));
    }
  }

  @Override
  public void release() {
    super.release();
  }

  @Override
  public void show() {
    super.show();
  }

  /**
   * Visibility is not changed here: the method only disables clicks, puts the list back on row 0
   * and arms the next requestScrollToTop.
   */
  @Override
  public void hide() {
    setClickable(false);
    currencyListView.setSelection(0);
    pendingScrollTop = true;
  }

  /**
   * The scroll is posted, so it runs on the UI thread after the current work rather than inside
   * this call.
   */
  public void requestScrollToTop() {
    if (pendingScrollTop) {
      pendingScrollTop = false;
      post(new ScrollToTopTask(this));
    }
  }

  /**
   * Loads the page's list through its presenter. The pager adapter calls it each time it attaches
   * this page.
   */
  public void initialize() {
    indexCallback.load(selectedCurrencies);
  }

  /**
   * The new selection takes effect on the next initialize.
   */
  public void setSelectedCurrencies(List<String> selectedCurrencies) {
    this.selectedCurrencies.clear();
    this.selectedCurrencies.addAll(selectedCurrencies);
  }

  public void setSectionAdapterData(CurrencySectionData sectionData) {
    sectionAdapter.setData(sectionData);
  }

  /**
   * The index bar's letters are reset from the same data as the list.
   */
  public void setSectionData(CurrencySectionData sectionData) {
    listAdapter.setData(sectionData);
    verticalIndexView.setIndex(sectionData.getIndexChars());
  }

  /**
   * grabIndex and sectionColor go only to the presenter. On devices older than Lollipop the list
   * also gets an explicit selector drawable and a cache color hint of 0, which is transparent.
   */
  public void init(List<String> selectedCurrencies, com.velreria.xcurrency.plus.calculator.choosecurrency.ChooseCurrencyCallback listener, int grabIndex, int sectionColor) {
    this.indexCallback = new CurrencyDataPresenterImpl(this, grabIndex, sectionColor);
    this.selectedCurrencies.clear();
    this.selectedCurrencies.addAll(selectedCurrencies);

    this.listener = listener;
    sectionListView.setDivider(null);
    sectionListView.setVerticalScrollBarEnabled(false);
    currencyListView.setDivider(null);
    currencyListView.setDrawSelectorOnTop(true);
    currencyListView.setVerticalScrollBarEnabled(false);

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      Drawable currencySelector = getResources().getDrawable(DrawableIds.plus_list_selector);
      currencyListView.setSelector(currencySelector);
      currencyListView.setCacheColorHint(0);
    }

    sectionAdapter = new SectionListAdapter(getContext());
    sectionListView.setAdapter(sectionAdapter);

    listAdapter = new ChooseCurrencyListAdapter(getContext());
    currencyListView.setAdapter(listAdapter);

    selectedIndexText.setTypeface(FontUtils.getTypeface());
    VectorDrawableCompat background =
        VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_index_indicator);
    indexIndicator.setBackgroundDrawable(background);
  }

  /**
   * Puts the currency list back on its first row.
   */
  static class ScrollToTopTask implements Runnable {
    private final ChooseCurrencyDataView view;

    ScrollToTopTask(ChooseCurrencyDataView view) {
      this.view = view;
    }

    @Override
    public void run() {
      view.currencyListView.setSelection(0);
    }
  }
}
