package io.cynolin.android.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.RejectedExecutionException;

/**
 * Group list adapter
 * appends custom layout
 */
public class DSGroupListAdapter extends BaseAdapter{
	/**
	 * Backing list; count and items are read straight from it on every call.
	 */
	private final List<DSGroupListModel> grpList;
	private final Activity act;
    private DSChatStoreDb chatStoreDb = DSChatStoreDb.getInstance();
	/**
	 * Holds the model of the row most recently built by getView, so it changes with every row;
	 * handlers that run later must not read it.
	 */
	DSGroupListModel model;
	
	public DSGroupListAdapter(List<DSGroupListModel> grpList, Activity act) {
		this.grpList = grpList;
		this.act = act;
	}
	@Override
	public int getCount() {
		return grpList.size();
	}
	@Override
	public Object getItem(int position) {
		return grpList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Every row reports id 0; the group id is carried by the view ids set in getView instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row view is inflated on every call and convertView is ignored, so no listener or
		// id from another row carries over.
		View view = act.getLayoutInflater().inflate(R.layout.grouplist_layout, parent, false);
		final LinearLayout LvGroupList = (LinearLayout) view.findViewById(R.id.grpListContainer);
		
        model = grpList.get(position);
        // Keep this row's model; the shared field is overwritten for every row
        final DSGroupListModel rowModel = model;

		final TextView groupName = (TextView) view.findViewById(R.id.groupName);
		final Switch status = (Switch) view.findViewById(R.id.status);

		
		if(model.getGroupName() != null) {
			groupName.setText(model.getGroupName());
		} else {
			groupName.setText("Unknown Group");
		}
		
		final TextView onlineUsers = (TextView) view.findViewById(R.id.onlineUsers);
		// A count of zero or less hides the line; statuses 0 and -1 below hide it again whatever
		// the count.
		if (model.getOnlineCount() > 0) {
			onlineUsers.setText(act.getString(R.string.group_online_count, model.getOnlineCount()));
        } else {
            onlineUsers.setVisibility(View.GONE);
        }
		
		final TextView unreadMessages = (TextView) view.findViewById(R.id.unreadMessages);
		if (model.getUnreadMessagesCount() > 0) {
			unreadMessages.setText(act.getString(R.string.group_unread_messages, model.getUnreadMessagesCount()));
        } else {
            unreadMessages.setVisibility(View.GONE);
        }
		
		final TextView waitingAuth = (TextView) view.findViewById(R.id.waitingAuth);
		waitingAuth.setVisibility(View.GONE);
		
		/*
		 * Setting group onlineUsers & notifications, disabling when user is offline.
		 */
		switch (model.getStatus()) {
		// Status 0 is offline, 1 and 99 are both shown as switched on, -1 is waiting for
		// authorization, and any other value leaves the switch off.
		case 0:
			status.setChecked(false);
			onlineUsers.setVisibility(View.GONE);
			unreadMessages.setVisibility(View.GONE);
			break;
		case 1:
			status.setChecked(true);
			break;
		case 99:
			status.setChecked(true);
			break;
		case -1:
			status.setChecked(false);
			status.setEnabled(false);
			status.setVisibility(View.GONE);
			onlineUsers.setVisibility(View.GONE);
			unreadMessages.setVisibility(View.GONE);
			waitingAuth.setVisibility(View.VISIBLE);
			break;
		default:
			status.setChecked(false);
			// The switch is disabled only on Honeycomb and later.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
				status.setEnabled(false);
			}
			break;
		}
		
		
		// The click and long-click handlers read the group id back from v.getId(), so both views
		// must carry the gid.
		LvGroupList.setId(model.getGid());
		status.setId(model.getGid());
		
		status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {  
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            	final int gid = buttonView.getId();
            	// Broadcast form of the id, e.g. gid 42 gives "gid_42".
            	final String finalGid = "gid_"+gid;
            	buttonView.getContext();
            	
            	final String isOnline;
            	if(isChecked){ 
					// Writes to this row's own model, so the status stays with the row that was
					// toggled.
					rowModel.setStatus(1);
            		isOnline = "online";
            	}else{ 
					rowModel.setStatus(0);
            		isOnline = "offline";
            	}
            	
            	// Blocks taps on the row until the task callback re-enables it.
            	LvGroupList.setEnabled(false);
				groupStatusToggleTask task = new groupStatusToggleTask(gid);
				task.setOnGroupStatusToggleTaskListener(new OnGroupStatusToggleTaskListener() {
					@Override
					public void onGroupStatusToggleTask() {
						// The group list refresh is broadcast before the per-group status change,
						// and the row is enabled again last.
						act.sendBroadcast(new Intent("updateGroups"));
						Intent statusIntent = new Intent("groupStatusChange");
						statusIntent.putExtra("gid", finalGid);
						statusIntent.putExtra("status", isOnline);
						act.sendBroadcast(statusIntent);
						LvGroupList.setEnabled(true);
					}
				});
            	try {
                	task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, isOnline);
            	}
            	catch (RejectedExecutionException e) {}
				// Only the container is re-enabled by the callback; the switch stays disabled
				// after a toggle.
				status.setEnabled(false);
            }
        });
		
		LvGroupList.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				final String gid = String.valueOf(v.getId());
				final AlertDialog.Builder builder = new AlertDialog.Builder(act);
				
				// Owners are offered deleteGroup and other members exitGroup; both dialogs share
				// the same title and message.
				if (!DSGroupManagerDb.getInstance().isGroupOwner(gid)) {
					builder.setMessage(v.getContext().getString(R.string.group_dialog_action_desc))
					.setTitle(v.getContext().getString(R.string.group_dialog_action_title));
					builder.setNegativeButton(v.getContext().getString(R.string.group_dialog_btn_cancel), new DialogInterface.OnClickListener() {
	
						@Override
						public void onClick(DialogInterface d, int i) {}
	
					});
					builder.setPositiveButton(v.getContext().getString(R.string.group_dialog_btn_exit), new DialogInterface.OnClickListener() {
	
						@Override
						public void onClick(DialogInterface d, int i) {
							executeSimpleHTTPTask task = new executeSimpleHTTPTask("exitGroup", gid);
							task.setOnHTTPSimpleTaskListener(new OnSimpleHTTPTaskListener(){
								public void onSimpleHTTPTask(boolean result){
									status.setEnabled(false);
									act.sendBroadcast(new Intent("updateGroups"));
								}
							});
                        	try {
								task.execute();
                            }
                            catch (RejectedExecutionException e) {}
						}
	
					});
				} else {
					builder.setMessage(v.getContext().getString(R.string.group_dialog_action_desc))
						.setTitle(v.getContext().getString(R.string.group_dialog_action_title));
					builder.setNegativeButton(v.getContext().getString(R.string.group_dialog_btn_cancel), new DialogInterface.OnClickListener() {
	
						@Override
						public void onClick(DialogInterface d, int i) {}
	
					});
					builder.setPositiveButton(v.getContext().getString(R.string.group_dialog_action_delete), new DialogInterface.OnClickListener() {
	
						@Override
						public void onClick(DialogInterface d, int i) {
							executeSimpleHTTPTask task = new executeSimpleHTTPTask("deleteGroup", gid);
							task.setOnHTTPSimpleTaskListener(new OnSimpleHTTPTaskListener(){
								public void onSimpleHTTPTask(boolean result){
									status.setEnabled(false);
									act.sendBroadcast(new Intent("updateGroups"));
								}
							});
                        	try {
								task.execute();
                            }
                            catch (RejectedExecutionException e) {}
						}
	
					});
				}
				
				final AlertDialog dialog = builder.create();
				dialog.show();
				return true;
			}
		});
		
		LvGroupList.setOnClickListener(new View.OnClickListener() {
			   
	           private DSGroupManagerDb gmdb = DSGroupManagerDb.getInstance();
	           SQLiteDatabase db = gmdb.getDb();

               public void onClick(View v) {
            	   int gid = v.getId();
            	   
            	   // Statuses 1 and 99 both count as online; every other group is cleared first,
            	   // so only this gid is left marked as current.
            	   if(groupStatus(String.valueOf(gid)).equals("1") || groupStatus(String.valueOf(gid)).equals("99")){// If user is online in this group, set as a current group
                       db.execSQL("UPDATE groups SET isCurrentGroup = 'false' WHERE gid != '"+gid+"'");
                       db.execSQL("UPDATE groups SET isCurrentGroup = 'true' WHERE gid = '"+gid+"'");
                       Intent grpIntent = new Intent();
                       grpIntent.putExtra("setCurrentGid", String.valueOf(gid));
                       grpIntent.putExtra("groupName", getGroupName(String.valueOf(gid)));
                       // Returns the gid and name to the calling activity, then closes the list.
                       act.setResult(Activity.RESULT_OK, grpIntent);
                       act.finish();
            	   }
            	   
            	   if(groupStatus(String.valueOf(gid)).equals("0")){// If user is offline
            		   new DSToast(v.getContext()).showToast(v.getContext().getString(R.string.group_toast_offline), "short");
            	   }
            	   if (groupStatus(String.valueOf(gid)).equals("-1")) {// If user group is not permitted to enter
            		   new DSToast(v.getContext()).showToast(v.getContext().getString(R.string.group_toast_unauth), "short");
            		   NotAllowedDialog(String.valueOf(gid));
            	   }
            	   // "999" is the value groupStatus returns when no row matches the gid.
            	   if(groupStatus(String.valueOf(gid)).equals("999")){// Group was not found
            		   new DSToast(v.getContext()).showToast(v.getContext().getString(R.string.group_toast_unknown), "short");
            		   act.finish();
            	   }

               }
               // Returns the status column as text; with no matching row moveToFirst fails,
               // getString throws, and "999" is returned.
               public String groupStatus(String gid){
            	   String status;
            	   Cursor cursor = null;
            	   try {
	            	   cursor = db.rawQuery("SELECT * FROM groups WHERE gid = '" +gid +"'", null);
	            	   Log.d("DSGroupListAdapter", cursor.toString());
	            	   cursor.moveToFirst();
	            	   status = cursor.getString(cursor.getColumnIndex("status"));
	            	   cursor.close();
            	   } catch (CursorIndexOutOfBoundsException e) {
            		   e.printStackTrace();
            		   status = "999";
            	   } finally {
            		   if (cursor != null && !cursor.isClosed()) {
            			   cursor.close();
            		   }
            	   }
            	   return status;
               }
         });		
		return view;
	}
	/**
	 * Returns null when no group has this gid; the finally block closes the cursor only if a
	 * return path did not already close it.
	 */
	public String getGroupName(String gid){
		SQLiteDatabase db = DSGroupManagerDb.getInstance().getDb();
 	    Cursor groupCursor = db.rawQuery("SELECT groupName FROM groups WHERE gid = ?", new String[]{String.valueOf(gid)});
 	    try {
	 	    groupCursor.moveToFirst();
	 	    if (groupCursor.getCount() > 0) {
		 	   String groupName = groupCursor.getString(groupCursor.getColumnIndex("groupName"));
		 	   groupCursor.close();
		 	   return groupName;
			}
			else{
				groupCursor.close();
				return null;
			}
 	    } finally {
 	    	if(!groupCursor.isClosed()) {
 	    		groupCursor.close();
 	    	}
 	    }
	}
	/**
	 * User is waiting for authorization dialog
	 * 
	 * @param gid - group id
	 */
	private void NotAllowedDialog(final String gid) {
		// "Wait" just dismisses the dialog; "exit" leaves the group and asks the list to refresh.
		final AlertDialog.Builder builder = new AlertDialog.Builder(act);
		builder.setMessage(act.getString(R.string.group_dialog_unauth))
			.setTitle(act.getString(R.string.group_dialog_important));
		builder.setPositiveButton(act.getString(R.string.group_dialog_btn_wait), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface d, int i) {
			}

		});
		builder.setNegativeButton(act.getString(R.string.group_dialog_btn_exit), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int i) {
				executeSimpleHTTPTask task = new executeSimpleHTTPTask("exitGroup", gid);
				task.setOnHTTPSimpleTaskListener(new OnSimpleHTTPTaskListener(){
					public void onSimpleHTTPTask(boolean result){
						act.sendBroadcast(new Intent("updateGroups"));
					}
				});
            	try {
					task.execute();
                }
                catch (RejectedExecutionException e) {}
			}

		});
		final AlertDialog dialog = builder.create();
		dialog.show();
	}

}
