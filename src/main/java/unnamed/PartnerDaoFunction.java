/*
 * Wraps one of three partner DAO batch operations as a function of a database connection, chosen
 * by the index fixed at construction, so the caller can run it later once it has a connection.
 */
package unnamed;

import io.cynolin.android.app.data.dao.PartnerDao_Impl;
import io.cynolin.android.app.model.Partner;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class PartnerDaoFunction implements Function1<Object, Object> {
    public final int index;
    public final PartnerDao_Impl dao;
    public final Partner[] partners;

    public PartnerDaoFunction(PartnerDao_Impl partnerDao_Impl, Partner[] partnerArr, int i) {
        this.index = i;
        this.dao = partnerDao_Impl;
        this.partners = partnerArr;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        Partner[] partnerArr = this.partners;
        PartnerDao_Impl partnerDao_Impl = this.dao;
        // The argument must be a SQLiteConnection or the cast throws.
        SQLiteConnection daoDatabase = (SQLiteConnection) obj;
        // Index 0 inserts, 1 deletes, and any other value, such as 2 or -1, updates the same
        // partner array; the DAO method's result is returned unchanged.
        switch (i) {
            case 0:
                return PartnerDao_Impl.insertPartners(partnerDao_Impl, partnerArr, daoDatabase);
            case 1:
                return PartnerDao_Impl.deletePartners(partnerDao_Impl, partnerArr, daoDatabase);
            default:
                return PartnerDao_Impl.updatePartners(partnerDao_Impl, partnerArr, daoDatabase);
        }
    }
}
