package unnamed

class ResolveNamesByUidContinuation(
    val repository: ZoneAlertViewerFragment,
    val uids: List<String>
) {
     /**
      * Sends the whole uid list to partnerUseCase in one call.
      */
     suspend fun invoke(): Map<String, String> {
         return repository.partnerUseCase.resolveNamesByUid(uids)
    }
}
