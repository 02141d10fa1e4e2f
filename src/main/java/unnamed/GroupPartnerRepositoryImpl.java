/*
 * Implements GroupPartnerRepository by forwarding every call to one GroupPartnerDao, following the
 * Kotlin coroutine convention: a call either returns COROUTINE_SUSPENDED and resumes the
 * continuation later, or returns its value immediately. Write methods turn any immediate value
 * into Unit.INSTANCE. Read methods hand back whatever the DAO returned. Methods taking an array
 * give the DAO a fresh copy rather than the caller's array.
 */
package unnamed;

import io.cynolin.android.app.data.dao.GroupPartnerDao;
import io.cynolin.android.app.data.repository.GroupPartnerRepository;
import io.cynolin.android.app.model.GroupPartner;
import io.cynolin.android.app.model.GroupPartnerStats;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Arrays;
import java.util.List;

public final class GroupPartnerRepositoryImpl implements GroupPartnerRepository {
    /**
     * Set once in the constructor and used by every method; the class holds no other state.
     */
    public final GroupPartnerDao dao;

    public GroupPartnerRepositoryImpl(GroupPartnerDao dao) {
        // getClass() throws NullPointerException when dao is null, so construction fails instead
        // of storing a null DAO.
        dao.getClass();
        this.dao = dao;
    }

    @Override
    public Object updateTransaction(List<GroupPartner> firstList, List<GroupPartner> secondList, List<GroupPartner> thirdList, Continuation<? super Unit> continuation) {
        Object result = this.dao.updateTransaction(firstList, secondList, thirdList, continuation);
        // The suspension marker must pass through unchanged so the caller waits for the DAO to
        // resume the continuation. Any other immediate value is reported as Unit, whatever the DAO
        // returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object updateTransactionWithoutDelete(List<GroupPartner> firstList, List<GroupPartner> secondList, Continuation<? super Unit> continuation) {
        Object result = this.dao.updateTransactionWithoutDelete(firstList, secondList, continuation);
        // Same mapping as updateTransaction: the marker passes through and anything else becomes
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object insert(GroupPartner[] partners, Continuation<? super Unit> continuation) {
        // Arrays.copyOf with the full length makes a shallow copy: the DAO gets its own array
        // holding the same GroupPartner objects. A null array fails here on partners.length with
        // NullPointerException before the DAO is called. An empty array yields an empty copy.
        GroupPartner[] copy = Arrays.copyOf(partners, partners.length);
        Object result = this.dao.insert(copy, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object delete(GroupPartner[] partners, Continuation<? super Unit> continuation) {
        // Copied the same way as in insert, with the same null and empty cases.
        GroupPartner[] copy = Arrays.copyOf(partners, partners.length);
        Object result = this.dao.delete(copy, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object deleteAll(String id, Continuation<? super Unit> continuation) {
        // This overload passes an id to the DAO; the one below takes no id at all.
        Object result = this.dao.deleteAll(id, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        Object result = this.dao.deleteAll(continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object update(GroupPartner[] partners, Continuation<? super Unit> continuation) {
        // Copied as in insert, so rearranging the DAO's array leaves the caller's array as it was.
        GroupPartner[] copy = Arrays.copyOf(partners, partners.length);
        Object result = this.dao.update(copy, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object get(String id, String uid, Continuation<? super GroupPartner> continuation) {
        // Read methods return the DAO's value directly, so callers receive either
        // COROUTINE_SUSPENDED or the result itself, with no mapping to Unit.
        return this.dao.get(id, uid, continuation);
    }

    @Override
    public Object getAll(String id, Continuation<? super List<GroupPartner>> continuation) {
        return this.dao.getAll(id, continuation);
    }

    @Override
    public Object getAllGroupPartnerUids(Continuation<? super List<String>> continuation) {
        return this.dao.getAllGroupPartnerUids(continuation);
    }

    @Override
    public Object getGroupCount(String id, Continuation<? super Integer> continuation) {
        return this.dao.getGroupCount(id, continuation);
    }

    @Override
    public Object getGroupPartnerStats(String id, Continuation<? super GroupPartnerStats> continuation) {
        return this.dao.getGroupPartnerStats(id, continuation);
    }

    @Override
    public Object getGroupPartnersByOffset(String id, int limit, int offset, Continuation<? super List<GroupPartner>> continuation) {
        // limit and offset are passed through unchecked; any range rules for them are left to the
        // DAO.
        return this.dao.getGroupPartnersByOffset(id, limit, offset, continuation);
    }

    @Override
    public Object getOnlineCount(String id, Continuation<? super Integer> continuation) {
        return this.dao.getOnlineCount(id, continuation);
    }

    @Override
    public Object getOnlineGroupPartners(String id, Continuation<? super List<GroupPartner>> continuation) {
        return this.dao.getOnlineGroupPartners(id, continuation);
    }

    @Override
    public Object getTruncatingLargeInactiveUsersList(String id, Continuation<? super List<GroupPartner>> continuation) {
        return this.dao.getTruncatingLargeInactiveUsersList(id, continuation);
    }

    @Override
    public Object hasDataForGroup(String id, Continuation<? super Boolean> continuation) {
        return this.dao.hasDataForGroup(id, continuation);
    }

    @Override
    public Object isPartnerInGroup(String uid, Continuation<? super Boolean> continuation) {
        return this.dao.isPartnerInGroup(uid, continuation);
    }
}
