package unnamed;

import android.view.View;

import io.cynolin.android.app.model.GroupPresentation;

/**
 * Click handler of one group list row. kind picks the row part: 0 the chat button, 1 a joined
 * group's row, 2 the row of a group not joined (search results, suggestions), 3 the group icon,
 * 4 the options button.
 */
public final class GroupItemClickListener implements View.OnClickListener {
    public final GroupListViewHolder holder;
    public final GroupPresentation groupPresentation;
    public final int kind;

    public GroupItemClickListener(GroupListViewHolder holder, GroupPresentation groupPresentation, int kind) {
        this.holder = holder;
        this.groupPresentation = groupPresentation;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String gid = groupPresentation.getGroup().getGid();
        switch (kind) {
            case 0:
                holder.listener.onChatGroup(gid, groupPresentation.getGroup().getGroupName());
                break;
            case 1:
                holder.listener.onEnterGroup(gid);
                break;
            case 4:
                holder.listener.onOptionsClick(gid, holder.binding.groupOptions);
                break;
            default:
                holder.listener.onGroupInfoClick(groupPresentation.getGroup());
                break;
        }
    }
}
