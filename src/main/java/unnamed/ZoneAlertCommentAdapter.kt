/*
 * Shows zone alert comments in a RecyclerView with author, avatar, relative date and like/dislike
 * counts. The host sets myUid, authorNames and commentPartners and submits lists. Changes to those
 * fields show only when rows are next bound. A tap on like or dislike marks the comment pending
 * through setPending, which rebinds that row with both buttons disabled, then passes the comment
 * and an action string to onItemAction. Buttons stay disabled until setPending is called with
 * false for that id, and for good once myUid appears among the comment's likes or dislikes.
 */
package unnamed

import android.content.res.ColorStateList
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.ItemZoneAlertCommentBinding
import io.cynolin.android.app.model.Partner
import io.cynolin.android.app.model.dto.ZoneAlertCommentDTO
import io.cynolin.android.app.usecases.AvatarUseCase

/**
 * RecyclerView adapter for zone alert comments.
 */
class ZoneAlertCommentAdapter(
    private val avatarUseCase: AvatarUseCase? = null,
    private val onItemAction: (ZoneAlertCommentDTO, String) -> Unit,
    private val onPartnerAction: (String) -> Unit = {}
) : ListAdapter<ZoneAlertCommentDTO, ZoneAlertCommentAdapter.CommentViewHolder>(CommentDiffCallback()) {

    // Current authenticated user UID — used to highlight user's own evaluation
    var myUid: String? = null

    // Cache of uid -> fullName for comment author names
    var authorNames: Map<String, String> = emptyMap()

    // Cache of uid -> Partner for comment partner data (avatars, etc.)
    var commentPartners: Map<String, Partner> = emptyMap()

    // Comments with an action in progress — these buttons are disabled
    private val pendingEvaluation = mutableSetOf<String>()

    // Handles a tap on a comment's like (action 0) or dislike (action 1) button
    private inner class CommentClickListener(
        private val comment: ZoneAlertCommentDTO,
        private val action: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (action) {
                0 -> {
                    // A user who has already liked the comment gets no new pending mark and no
                    // callback.
                    val alreadyLiked = comment.likes?.any { it.uid?.toString() == myUid } == true
                    if (!alreadyLiked) {
                        // A comment with a null id still triggers the callback but is never marked
                        // pending.
                        comment.id?.let { setPending(it, true) }
                        // The pending mark is set first, so the row is already disabled when the
                        // host handles the "like" action.
                        onItemAction(comment, "like")
                    }
                }
                1 -> {
                    val alreadyDisliked = comment.dislikes?.any { it.uid?.toString() == myUid } == true
                    if (!alreadyDisliked) {
                        comment.id?.let { setPending(it, true) }
                        onItemAction(comment, "dislike")
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommentViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = ItemZoneAlertCommentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CommentViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CommentViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    /**
     * Mark a comment's evaluation as pending so its buttons render disabled.
     */
    fun setPending(commentId: String, pending: Boolean) {
        // Pending state lives outside the list items, so the diff callback never detects it. The
        // manual notify below rebinds the row instead.
        if (pending) pendingEvaluation.add(commentId) else pendingEvaluation.remove(commentId)
        val idx = currentList.indexOfFirst { it.id == commentId }
        // If the id is not in the current list, only the set changes and no row is redrawn.
        if (idx >= 0) notifyItemChanged(idx)
    }

    class CommentDiffCallback : DiffUtil.ItemCallback<ZoneAlertCommentDTO>() {
        override fun areItemsTheSame(oldItem: ZoneAlertCommentDTO, newItem: ZoneAlertCommentDTO): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ZoneAlertCommentDTO, newItem: ZoneAlertCommentDTO): Boolean {
            // This relies on the DTO's equals to decide whether a row must be rebound after
            // submitList.
            return oldItem == newItem
        }
    }

    inner class CommentViewHolder(private val binding: ItemZoneAlertCommentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(comment: ZoneAlertCommentDTO) {
            val isLikedByMe = comment.likes?.any { it.uid?.toString() == myUid } == true
            val isDislikedByMe = comment.dislikes?.any { it.uid?.toString() == myUid } == true
            // The row counts as pending only if the comment has an id that was marked through
            // setPending.
            val isPending = comment.id?.let { pendingEvaluation.contains(it) } == true
            val alreadyEvaluated = isLikedByMe || isDislikedByMe

            // Text content
            binding.commentText.text = comment.comment.orEmpty()
            val uid = comment.uid?.toString().orEmpty()
            val partner = commentPartners[uid]
            // The name comes from the first source that has one: the partner's non-blank fullName,
            // then authorNames, then a placeholder string formatted with the uid. A comment with
            // no uid gets the unknown user text.
            binding.commentAuthor.text = when {
                partner != null && !partner.fullName.isNullOrBlank() -> partner.fullName
                uid.isNotEmpty() && authorNames.containsKey(uid) -> authorNames[uid]
                uid.isNotEmpty() -> binding.root.context.getString(R.string.user_not_loaded, uid)
                else -> binding.root.context.getString(R.string.unknown_user)
            }
            // addedAt is in seconds, so 90 becomes 90000 ms. The text is relative to now with
            // minute resolution, such as "5 minutes ago". A null addedAt gives an empty date.
            binding.commentDate.text = comment.addedAt?.let {
                DateUtils.getRelativeTimeSpanString(it * 1000L, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
            } ?: ""
            binding.likeCount.text = (comment.likes?.size ?: 0).toString()
            binding.dislikeCount.text = (comment.dislikes?.size ?: 0).toString()

            // Load commenter avatar
            val avatarHash = partner?.avatarHash ?: ""
            // A blank hash or the literal text "null" uses the placeholder image instead of
            // loading an avatar.
            if (avatarHash.isNotBlank() && avatarHash != "null") {
                avatarUseCase?.loadAvatarAsync(avatarHash, binding.commentAuthorAvatar)
            } else {
                binding.commentAuthorAvatar.setImageResource(R.drawable.ic_user_avatar_placeholder)
            }

            // Highlight the current user's past evaluation; mute all buttons when locked
            val colorYellow = ContextCompat.getColor(binding.root.context, R.color.flashy_yellow)
            val colorGrey = ContextCompat.getColor(binding.root.context, R.color.text_grey)
            binding.likeAction.imageTintList = ColorStateList.valueOf(
                if (isLikedByMe) colorYellow else colorGrey
            )
            binding.dislikeAction.imageTintList = ColorStateList.valueOf(
                if (isDislikedByMe) colorYellow else colorGrey
            )

            // Disabling the layouts blocks a second vote while a request is pending or after the
            // user has voted either way.
            binding.likeLayout.isEnabled = !alreadyEvaluated && !isPending
            binding.dislikeLayout.isEnabled = !alreadyEvaluated && !isPending

            // A new listener is set on every bind so a recycled holder always acts on the comment
            // it now shows.
            binding.likeLayout.setOnClickListener(CommentClickListener(comment, 0))
            binding.dislikeLayout.setOnClickListener(CommentClickListener(comment, 1))
        }
    }
}
