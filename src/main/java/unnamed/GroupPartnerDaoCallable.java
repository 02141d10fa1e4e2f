package unnamed;

import io.cynolin.android.app.data.dao.GroupPartnerDao_Impl;
import io.cynolin.android.app.model.GroupPartner;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Runs a partner batch against the DAO inside a database call. Type 0 inserts, 1 deletes and any
 * other value updates, and the argument must be a SQLiteConnection.
 */
public final class GroupPartnerDaoCallable implements Function1<Object, Object> {
    public final int type;
    public final GroupPartnerDao_Impl dao;
    public final GroupPartner[] partners;

    public GroupPartnerDaoCallable(GroupPartnerDao_Impl groupPartnerDao_Impl, GroupPartner[] groupPartnerArr, int i) {
        this.type = i;
        this.dao = groupPartnerDao_Impl;
        this.partners = groupPartnerArr;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return GroupPartnerDao_Impl.runInsertPartners(this.dao, this.partners, (SQLiteConnection) obj);
            case 1:
                return GroupPartnerDao_Impl.runDeletePartners(this.dao, this.partners, (SQLiteConnection) obj);
            default:
                return GroupPartnerDao_Impl.runUpdatePartners(this.dao, this.partners, (SQLiteConnection) obj);
        }
    }
}
