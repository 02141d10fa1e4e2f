/*
 * Maps layout resource ids to the data binding classes that bind them, for the data binding
 * framework. A static table turns each handled resource id into a local index from 1 to 16.
 * getDataBinder then checks the root view's tag against the string expected for that layout before
 * it constructs the binding. Layouts outside the table give null, and collectDependencies adds the
 * base adapters mapper for the framework to consult. getLayoutId and convertBrIdToString answer
 * from static maps in LayoutIdLookup and BindingKeyNames.
 */
package io.cynolin.android.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.cynolin.android.app.databinding.ActivityDsmonitoringRequestBindingImpl;
import io.cynolin.android.app.databinding.BaseOptionLayoutBindingImpl;
import io.cynolin.android.app.databinding.ContentMapBindingImpl;
import io.cynolin.android.app.databinding.GroupChatViewHolderLayoutBindingImpl;
import io.cynolin.android.app.databinding.GroupListViewholderLayoutBindingImpl;
import io.cynolin.android.app.databinding.GroupMemberProfileLayoutBindingImpl;
import io.cynolin.android.app.databinding.GroupPartnerMarkerViewBindingImpl;
import io.cynolin.android.app.databinding.GroupPartnerViewHolderLayoutBindingImpl;
import io.cynolin.android.app.databinding.ItemRecentAlertHorizontalBindingImpl;
import io.cynolin.android.app.databinding.ItemToolMenuOptionBindingImpl;
import io.cynolin.android.app.databinding.ItemZoneAlertCommentBindingImpl;
import io.cynolin.android.app.databinding.NavHeaderDsmainBindingImpl;
import io.cynolin.android.app.databinding.RegionalAlertLayoutBindingImpl;
import io.cynolin.android.app.databinding.SpyCameraViewerFragmentLayoutBindingImpl;
import io.cynolin.android.app.databinding.UserAvatarLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingKeyNames;
import unnamed.LayoutIdLookup;

/**
 * Every public method is final, and lookups rely on INTERNAL_LAYOUT_ID_LOOKUP being filled by the
 * static block before any call.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 16. They must stay positive and unique, because getDataBinder
   * treats a lookup result of 0 as "layout not handled".
   */
  private static final int LAYOUT_ACTIVITYDSMONITORINGREQUEST = 1;

  private static final int LAYOUT_BASEOPTIONLAYOUT = 2;

  private static final int LAYOUT_GROUPCHATVIEWHOLDERLAYOUT = 3;

  private static final int LAYOUT_GROUPLISTVIEWHOLDERLAYOUT = 4;

  private static final int LAYOUT_GROUPMEMBERPROFILELAYOUT = 5;

  private static final int LAYOUT_GROUPPARTNERMARKERVIEW = 6;

  private static final int LAYOUT_GROUPPARTNERVIEWHOLDERLAYOUT = 7;

  private static final int LAYOUT_ITEMRECENTALERTHORIZONTAL = 8;

  private static final int LAYOUT_ITEMTOOLMENUOPTION = 9;

  private static final int LAYOUT_ITEMZONEALERTCOMMENT = 10;

  private static final int LAYOUT_REGIONALALERTLAYOUT = 11;

  private static final int LAYOUT_SPYCAMERAVIEWERFRAGMENTLAYOUT = 12;

  private static final int LAYOUT_USERAVATARLAYOUT = 13;

  private static final int LAYOUT_CONTENTMAP = 14;

  private static final int LAYOUT_NAVHEADERDSMAIN = 15;

  private static final int LAYOUT_ACTIVITYDSMAIN = 16;

  /**
   * Holds 16 entries, one per layout constant above. SparseIntArray.get returns 0 for a missing
   * key, which is why no local index may be 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP= new SparseIntArray(16);
    static{
        // Each put pairs a layout resource id with one local index. Reusing a key would overwrite
        // the earlier entry and leave that layout unhandled, and any id not put here looks up as
        // 0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558451,LAYOUT_ACTIVITYDSMONITORINGREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558483,LAYOUT_BASEOPTIONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558543,LAYOUT_GROUPCHATVIEWHOLDERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558548,LAYOUT_GROUPLISTVIEWHOLDERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558550,LAYOUT_GROUPMEMBERPROFILELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558551,LAYOUT_GROUPPARTNERMARKERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558552,LAYOUT_GROUPPARTNERVIEWHOLDERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558564,LAYOUT_ITEMRECENTALERTHORIZONTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558565,LAYOUT_ITEMTOOLMENUOPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558566,LAYOUT_ITEMZONEALERTCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558676,LAYOUT_REGIONALALERTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558688,LAYOUT_SPYCAMERAVIEWERFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558693,LAYOUT_USERAVATARLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_map,LAYOUT_CONTENTMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header_dsmain,LAYOUT_NAVHEADERDSMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dsmain,LAYOUT_ACTIVITYDSMAIN);
      }

  @Override
    public final List<DataBinderMapper> collectDependencies() {
      // The framework's merged mapper asks these dependencies for layouts this mapper returns null
      // for, so base adapter bindings still resolve.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
    }

  @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // A resource id missing from the table yields 0, which skips the block and returns null.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
        final Object tag = view.getTag();
        // A handled layout's root must carry a tag. An untagged view means it was not inflated
        // through data binding, and this throws rather than returning null.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Each case accepts exactly one tag string. For example, base_option_layout maps to index
        // 2, and its root tag must equal "layout/base_option_layout_0"; any other tag throws
        // IllegalArgumentException naming the layout and the received tag.
        switch(localizedLayoutId) {
          case LAYOUT_ACTIVITYDSMONITORINGREQUEST: {
            if ("layout/activity_dsmonitoring_request_0".equals(tag)) {
              return new ActivityDsmonitoringRequestBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_dsmonitoring_request is invalid. Received: " + tag);
          }
          case LAYOUT_BASEOPTIONLAYOUT: {
            if ("layout/base_option_layout_0".equals(tag)) {
              return new BaseOptionLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for base_option_layout is invalid. Received: " + tag);
          }
          case LAYOUT_GROUPCHATVIEWHOLDERLAYOUT: {
            if ("layout/group_chat_view_holder_layout_0".equals(tag)) {
              return new GroupChatViewHolderLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for group_chat_view_holder_layout is invalid. Received: " + tag);
          }
          // The expected tag must match the layout file name exactly, so the mixed "viewholder"
          // and "view_holder" spellings in these cases have to stay as they are.
          case LAYOUT_GROUPLISTVIEWHOLDERLAYOUT: {
            if ("layout/group_list_viewholder_layout_0".equals(tag)) {
              return new GroupListViewholderLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for group_list_viewholder_layout is invalid. Received: " + tag);
          }
          case LAYOUT_GROUPMEMBERPROFILELAYOUT: {
            if ("layout/group_member_profile_layout_0".equals(tag)) {
              return new GroupMemberProfileLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for group_member_profile_layout is invalid. Received: " + tag);
          }
          case LAYOUT_GROUPPARTNERMARKERVIEW: {
            if ("layout/group_partner_marker_view_0".equals(tag)) {
              return new GroupPartnerMarkerViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for group_partner_marker_view is invalid. Received: " + tag);
          }
          case LAYOUT_GROUPPARTNERVIEWHOLDERLAYOUT: {
            if ("layout/group_partner_view_holder_layout_0".equals(tag)) {
              return new GroupPartnerViewHolderLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for group_partner_view_holder_layout is invalid. Received: " + tag);
          }
          case LAYOUT_ITEMRECENTALERTHORIZONTAL: {
            if ("layout/item_recent_alert_horizontal_0".equals(tag)) {
              return new ItemRecentAlertHorizontalBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_recent_alert_horizontal is invalid. Received: " + tag);
          }
          case LAYOUT_ITEMTOOLMENUOPTION: {
            if ("layout/item_tool_menu_option_0".equals(tag)) {
              return new ItemToolMenuOptionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_tool_menu_option is invalid. Received: " + tag);
          }
          case LAYOUT_ITEMZONEALERTCOMMENT: {
            if ("layout/item_zone_alert_comment_0".equals(tag)) {
              return new ItemZoneAlertCommentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_zone_alert_comment is invalid. Received: " + tag);
          }
          case LAYOUT_REGIONALALERTLAYOUT: {
            if ("layout/regional_alert_layout_0".equals(tag)) {
              return new RegionalAlertLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for regional_alert_layout is invalid. Received: " + tag);
          }
          case LAYOUT_SPYCAMERAVIEWERFRAGMENTLAYOUT: {
            if ("layout/spy_camera_viewer_fragment_layout_0".equals(tag)) {
              return new SpyCameraViewerFragmentLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for spy_camera_viewer_fragment_layout is invalid. Received: " + tag);
          }
          case LAYOUT_USERAVATARLAYOUT: {
            if ("layout/user_avatar_layout_0".equals(tag)) {
              return new UserAvatarLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_avatar_layout is invalid. Received: " + tag);
          }
          // Indices 14 to 16 are registered through R.layout fields rather than literal ids, but
          // they are dispatched in the same way.
          case LAYOUT_CONTENTMAP: {
            if ("layout/content_map_0".equals(tag)) {
              return new ContentMapBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for content_map is invalid. Received: " + tag);
          }
          case LAYOUT_NAVHEADERDSMAIN: {
            if ("layout/nav_header_dsmain_0".equals(tag)) {
              return new NavHeaderDsmainBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for nav_header_dsmain is invalid. Received: " + tag);
          }
          // Adding a layout needs three matching pieces with the same index: a new constant, a put
          // in the static block and a case here.
          case LAYOUT_ACTIVITYDSMAIN: {
            if ("layout/activity_dsmain_0".equals(tag)) {
              return new io.cynolin.android.app.databinding.ActivityDsmainBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_dsmain is invalid. Received: " + tag);
          }
        }
      }
      // Reached only for resource ids missing from the table, since each of the 16 indices has a
      // case that either returns or throws.
      return null;
    }

  @Override
    public final int getLayoutId(String tag) {
      // Both a null tag and an unknown tag yield 0. The null check on tmpVal also avoids unboxing
      // a null Integer, which would throw NullPointerException.
      if (tag == null) {
        return 0;
      }
      Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
      return tmpVal == null ? 0 : tmpVal;
    }

  @Override
    public final String convertBrIdToString(int localId) {
      // Returns whatever BindingKeyNames.keyNames holds for the id.
      return BindingKeyNames.keyNames.get(localId);
    }

  @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
        int layoutId) {
      // A null or empty array yields null before views[0] is read.
      if(views == null || views.length == 0) {
        return null;
      }
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      // For a handled layout, the first view must be tagged or this throws; otherwise, and for
      // unknown layouts, the method returns null.
      if(localizedLayoutId > 0) {
        final Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      return null;
    }
}
