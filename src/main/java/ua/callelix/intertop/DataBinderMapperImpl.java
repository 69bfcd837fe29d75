/*
 * Turns a layout resource ID and its inflated root view into the matching data binding object for
 * six layouts. A static table maps each R.layout ID to a small local code. getDataBinder looks up
 * that code, checks that the view's tag equals the tag string expected for that layout, and
 * constructs the binding class. collectDependencies supplies the base adapters mapper from the
 * data binding library as the single dependency.
 */
package ua.callelix.intertop;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.FragmentFilterItemBinding;
import id.FragmentUserPersonalDataBinding;
import id.FragmentFiltersBinding;
import id.ViewStoreWorkScheduleItemBinding;
import id.ViewFilterListItemBinding;
import id.ViewFilterPriceRangeBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as "not one of these layouts".
   */
  private static final int FRAGMENT_FILTER_ITEM = 1;

  private static final int FRAGMENT_FILTERS = 2;

  private static final int FRAGMENT_USER_PERSONAL_DATA = 3;

  private static final int VIEW_FILTER_LIST_ITEM = 4;

  private static final int VIEW_FILTER_PRICE_RANGE = 5;

  private static final int VIEW_STORE_WORK_SCHEDULE_ITEM = 6;

  /**
   * Holds the six layouts put in the static block below. Each key is an R.layout ID and each value
   * is one of the local codes above.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    layoutIds.put(R.layout.fragment_filter_item, FRAGMENT_FILTER_ITEM);
    layoutIds.put(R.layout.fragment_filters, FRAGMENT_FILTERS);
    layoutIds.put(R.layout.fragment_user_personal_data, FRAGMENT_USER_PERSONAL_DATA);
    layoutIds.put(R.layout.view_filter_list_item, VIEW_FILTER_LIST_ITEM);
    layoutIds.put(R.layout.view_filter_price_range, VIEW_FILTER_PRICE_RANGE);
    layoutIds.put(R.layout.view_store_work_schedule_item, VIEW_STORE_WORK_SCHEDULE_ITEM);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the one mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted layout ID gives 0, so the tag check and the switch are skipped and the method
    // returns null instead of throwing.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every mapped layout needs a tag on its root view, so a missing tag fails here before any
      // binding is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  FRAGMENT_FILTER_ITEM: {
          // The constant's equals returns false for a tag that is not a String, so such a tag also
          // ends in the exception below.
          if ("layout/fragment_filter_item_0".equals(tag)) {
            return new FragmentFilterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_item is invalid. Received: " + tag);
        }
        case  FRAGMENT_FILTERS: {
          if ("layout/fragment_filters_0".equals(tag)) {
            return new FragmentFiltersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filters is invalid. Received: " + tag);
        }
        case  FRAGMENT_USER_PERSONAL_DATA: {
          if ("layout/fragment_user_personal_data_0".equals(tag)) {
            return new FragmentUserPersonalDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_personal_data is invalid. Received: " + tag);
        }
        case  VIEW_FILTER_LIST_ITEM: {
          if ("layout/view_filter_list_item_0".equals(tag)) {
            return new ViewFilterListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_filter_list_item is invalid. Received: " + tag);
        }
        case  VIEW_FILTER_PRICE_RANGE: {
          if ("layout/view_filter_price_range_0".equals(tag)) {
            return new ViewFilterPriceRangeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_filter_price_range is invalid. Received: " + tag);
        }
        case  VIEW_STORE_WORK_SCHEDULE_ITEM: {
          if ("layout/view_store_work_schedule_item_0".equals(tag)) {
            return new ViewStoreWorkScheduleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_store_work_schedule_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout IDs absent from layoutIds, because every case in the switch either
    // returns or throws.
    return null;
  }
}
