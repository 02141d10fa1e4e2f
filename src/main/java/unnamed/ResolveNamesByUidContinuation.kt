/*
 * Asks the fragment's partner use case to map the given uids to names.
 */
package unnamed

class ResolveNamesByUidContinuation(
    val fragment: ZoneAlertViewerFragment,
    val uids: List<String>
) {
     suspend fun invoke(): Map<String, String> {
         return fragment.partnerUseCase.resolveNamesByUid(uids)
    }
}
