/*
 * Maps layout resource IDs and root-view tags to binding classes for thirteen layouts, and answers
 * the lookups a DataBinderMapper must provide. A layout resource ID is first turned into a small
 * local code from 1 to 13 through INTERNAL_LAYOUT_ID_LOOKUP, and getDataBinder switches on that
 * code. The root view's tag must then equal the layout's "layout/<name>_0" string before the
 * matching binding is built. getLayoutId does the reverse lookup from tag to resource ID through
 * InnerLayoutIdLookup, convertBrIdToString maps binding variable IDs to names through
 * InnerBrLookup, and collectDependencies supplies mappers from two libraries.
 */
package com.lorlania.starmate;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorlania.starmate.databinding.ActAssistantChooseBindingImpl;
import com.lorlania.starmate.databinding.ActManagerCustBindingImpl;
import com.lorlania.starmate.databinding.ActPubCustEmpListBindingImpl;
import com.lorlania.starmate.databinding.ActPubCustGroupListBindingImpl;
import com.lorlania.starmate.databinding.FragmentCustBindingImpl;
import com.lorlania.starmate.databinding.FragmentHomeBindingImpl;
import com.lorlania.starmate.databinding.HouseListItemHomeBindingImpl;
import com.lorlania.starmate.databinding.ItemAssistantChooseBindingImpl;
import com.lorlania.starmate.databinding.ItemCustBindingImpl;
import com.lorlania.starmate.databinding.ItemMenuBindingImpl;
import com.lorlania.starmate.databinding.ItemPubCustEmpBindingImpl;
import com.lorlania.starmate.databinding.ItemPubCustGroupBindingImpl;
import com.lorlania.starmate.databinding.LayoutCustDetailBasicInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 so that 0, which SparseIntArray.get returns for an unknown key, can
   * mean the layout is not handled here. Each constant must stay unique and have a matching case
   * in getDataBinder.
   */
  private static final int LAYOUT_ACTASSISTANTCHOOSE = 1;

  private static final int LAYOUT_ACTMANAGERCUST = 2;

  private static final int LAYOUT_ACTPUBCUSTEMPLIST = 3;

  private static final int LAYOUT_ACTPUBCUSTGROUPLIST = 4;

  private static final int LAYOUT_FRAGMENTCUST = 5;

  private static final int LAYOUT_FRAGMENTHOME = 6;

  private static final int LAYOUT_HOUSELISTITEMHOME = 7;

  private static final int LAYOUT_ITEMASSISTANTCHOOSE = 8;

  private static final int LAYOUT_ITEMCUST = 9;

  private static final int LAYOUT_ITEMMENU = 10;

  private static final int LAYOUT_ITEMPUBCUSTEMP = 11;

  private static final int LAYOUT_ITEMPUBCUSTGROUP = 12;

  private static final int LAYOUT_LAYOUTCUSTDETAILBASICINFO = 13;

  /**
   * Holds resource ID to local code, sized for the thirteen entries put in the static block below.
   * Adding a layout needs a new constant, an entry here, a switch case and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_assistant_choose, LAYOUT_ACTASSISTANTCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_manager_cust, LAYOUT_ACTMANAGERCUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pub_cust_emp_list, LAYOUT_ACTPUBCUSTEMPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pub_cust_group_list, LAYOUT_ACTPUBCUSTGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cust, LAYOUT_FRAGMENTCUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_list_item_home, LAYOUT_HOUSELISTITEMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_choose, LAYOUT_ITEMASSISTANTCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cust, LAYOUT_ITEMCUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu, LAYOUT_ITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pub_cust_emp, LAYOUT_ITEMPUBCUSTEMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pub_cust_group, LAYOUT_ITEMPUBCUSTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cust_detail_basic_info, LAYOUT_LAYOUTCUSTDETAILBASICINFO);
  }

  /**
   * Builds the binding for a single root view. It returns null when the layout is not in the table
   * and throws when the view has no tag or a tag other than the layout's "_0" form. Example:
   * R.layout.item_cust looks up to 9, and the view must then carry the tag "layout/item_cust_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here, so views of unlisted
      // layouts are never checked.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTASSISTANTCHOOSE: {
          // Calling equals on the literal lets any tag object be compared; a tag of another type
          // just fails the match and reaches the exception below.
          if ("layout/act_assistant_choose_0".equals(tag)) {
            return new ActAssistantChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_assistant_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMANAGERCUST: {
          if ("layout/act_manager_cust_0".equals(tag)) {
            return new ActManagerCustBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_manager_cust is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPUBCUSTEMPLIST: {
          if ("layout/act_pub_cust_emp_list_0".equals(tag)) {
            return new ActPubCustEmpListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_pub_cust_emp_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPUBCUSTGROUPLIST: {
          if ("layout/act_pub_cust_group_list_0".equals(tag)) {
            return new ActPubCustGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_pub_cust_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUST: {
          if ("layout/fragment_cust_0".equals(tag)) {
            return new FragmentCustBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cust is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSELISTITEMHOME: {
          if ("layout/house_list_item_home_0".equals(tag)) {
            return new HouseListItemHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_list_item_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSISTANTCHOOSE: {
          if ("layout/item_assistant_choose_0".equals(tag)) {
            return new ItemAssistantChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_assistant_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUST: {
          if ("layout/item_cust_0".equals(tag)) {
            return new ItemCustBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cust is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENU: {
          if ("layout/item_menu_0".equals(tag)) {
            return new ItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUBCUSTEMP: {
          if ("layout/item_pub_cust_emp_0".equals(tag)) {
            return new ItemPubCustEmpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pub_cust_emp is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUBCUSTGROUP: {
          if ("layout/item_pub_cust_group_0".equals(tag)) {
            return new ItemPubCustGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pub_cust_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTDETAILBASICINFO: {
          if ("layout/layout_cust_detail_basic_info_0".equals(tag)) {
            return new LayoutCustDetailBasicInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_cust_detail_basic_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from the lookup, because every case above either returns a
    // binding or throws.
    return null;
  }

  /**
   * The multi-view variant returns null for a null or empty array. For a known layout it only
   * checks that the first view has a tag, and it builds no binding on this path for any of these
   * layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the table above: a root tag such as "layout/fragment_home_0" gives
   * R.layout.fragment_home, and a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable ID; SparseArray.get returns null for any ID other than
   * 0, 1 or 2.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list with two new mapper instances on each call; the mappers come from library
   * modules rather than from this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  /**
   * The key is the binding variable ID that convertBrIdToString receives: 0 maps to "_all", and 1
   * and 2 are the only named variables.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "m");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Being a nested holder class, this map is built only when getLayoutId first touches it. Its
   * keys must match the tags checked in getDataBinder, or the tag lookup and the binding lookup
   * will disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/act_assistant_choose_0", R.layout.act_assistant_choose);
      sKeys.put("layout/act_manager_cust_0", R.layout.act_manager_cust);
      sKeys.put("layout/act_pub_cust_emp_list_0", R.layout.act_pub_cust_emp_list);
      sKeys.put("layout/act_pub_cust_group_list_0", R.layout.act_pub_cust_group_list);
      sKeys.put("layout/fragment_cust_0", R.layout.fragment_cust);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/house_list_item_home_0", R.layout.house_list_item_home);
      sKeys.put("layout/item_assistant_choose_0", R.layout.item_assistant_choose);
      sKeys.put("layout/item_cust_0", R.layout.item_cust);
      sKeys.put("layout/item_menu_0", R.layout.item_menu);
      sKeys.put("layout/item_pub_cust_emp_0", R.layout.item_pub_cust_emp);
      sKeys.put("layout/item_pub_cust_group_0", R.layout.item_pub_cust_group);
      sKeys.put("layout/layout_cust_detail_basic_info_0", R.layout.layout_cust_detail_basic_info);
    }
  }
}
