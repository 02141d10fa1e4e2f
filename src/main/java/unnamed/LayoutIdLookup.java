package unnamed;

import io.cynolin.android.app.R;

import java.util.HashMap;

/**
 * Maps each data-binding root tag ("layout/name_0") to its layout id, for
 * DataBinderMapperImpl.getLayoutId. The capacity of 15 fits exactly.
 */
public abstract class LayoutIdLookup {
  public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(15);

  static {
    layoutIds.put("layout/activity_dsmonitoring_request_0", R.layout.activity_dsmonitoring_request);
    layoutIds.put("layout/base_option_layout_0", R.layout.base_option_layout);
    layoutIds.put("layout/content_map_0", R.layout.content_map);
    layoutIds.put("layout/activity_dsmain_0", R.layout.activity_dsmain);
    layoutIds.put("layout/nav_header_dsmain_0", R.layout.nav_header_dsmain);
    layoutIds.put("layout/group_chat_view_holder_layout_0", R.layout.group_chat_view_holder_layout);
    layoutIds.put("layout/group_list_viewholder_layout_0", R.layout.group_list_viewholder_layout);
    layoutIds.put("layout/group_member_profile_layout_0", R.layout.group_member_profile_layout);
    layoutIds.put("layout/group_partner_marker_view_0", R.layout.group_partner_marker_view);
    layoutIds.put("layout/group_partner_view_holder_layout_0", R.layout.group_partner_view_holder_layout);
    layoutIds.put("layout/item_recent_alert_horizontal_0", R.layout.item_recent_alert_horizontal);
    layoutIds.put("layout/item_tool_menu_option_0", R.layout.item_tool_menu_option);
    layoutIds.put("layout/item_zone_alert_comment_0", R.layout.item_zone_alert_comment);
    layoutIds.put("layout/regional_alert_layout_0", R.layout.regional_alert_layout);
    layoutIds.put("layout/spy_camera_viewer_fragment_layout_0", R.layout.spy_camera_viewer_fragment_layout);
    layoutIds.put("layout/user_avatar_layout_0", R.layout.user_avatar_layout);
  }
}
