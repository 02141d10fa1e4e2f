package unnamed

import io.cynolin.android.app.model.dto.ZoneAlertCommentDTO

/**
 * Orders an alert's comments newest first, so a comment just posted shows at the top of the list.
 * Comments without a time go last.
 */
class CommentSorter : Comparator<ZoneAlertCommentDTO> {
    override fun compare(a: ZoneAlertCommentDTO, b: ZoneAlertCommentDTO): Int =
        (b.addedAt ?: Long.MIN_VALUE).compareTo(a.addedAt ?: Long.MIN_VALUE)
}
