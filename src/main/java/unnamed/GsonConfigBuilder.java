/*
 * Collects Gson type adapter factories and a fixed set of options, then builds a GsonConfig from
 * them. Factories come in through addTypeAdapterFactory and registerBoundingBoxAdapter. build
 * copies every list and map, so later registrations leave an already built config untouched. In
 * the combined factory list, plain factories come first, newest first, then the hierarchy
 * factories, then any date adapters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Objects;

import org.maplibre.geojson.BoundingBox;
import org.maplibre.geojson.gson.BoundingBoxTypeAdapter;

public final class GsonConfigBuilder {
    public final FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.DEFAULT;
    public final int dateStyle = 1;
    public final int timeStyle = 1;
    public final HashMap instanceCreators = new HashMap();
    public final ArrayList typeAdapterFactories = new ArrayList();
    public final ArrayList hierarchyFactories = new ArrayList();
    public final int datePatternStyle = 2;
    public final int datePatternTimeStyle = 2;
    public final boolean serializeNulls = true;
    public final boolean htmlSafe = true;
    public final int indentSize = 1;
    public final int maxDepth = 2;
    public final LinkedList reflectionFactories = new LinkedList();

    public GsonConfigBuilder() {
    }

    public final GsonConfig build() {
        // The extra three slots hold the up to three date factories appended below.
        ArrayList arrayList = new ArrayList((this.hierarchyFactories.size() + this.typeAdapterFactories.size()) + 3);
        arrayList.addAll(this.typeAdapterFactories);
        // Reversing puts the latest registration first: registering A then B yields [B, A].
        Collections.reverse(arrayList);
        ArrayList arrayList2 = new ArrayList(this.hierarchyFactories);
        // Hierarchy factories are reversed on their own and appended after all plain factories, so
        // every plain factory precedes every hierarchy one.
        Collections.reverse(arrayList2);
        arrayList.addAll(arrayList2);
        boolean supportsSqlTypes = SqlDateSupport.supported;
        // Date factories are added only when both pattern styles differ from 2; each uses the same
        // two styles.
        if (this.datePatternStyle != 2 && this.datePatternTimeStyle != 2) {
            DateTypeAdapter dateAdapter = new DateTypeAdapter(DateType.DATE, this.datePatternStyle, this.datePatternTimeStyle);
            TypedAdapterFactory unusedFactory = TypeAdapters.factory;
            TypedAdapterFactory dateTypeAdapter = new TypedAdapterFactory(Date.class, dateAdapter, 0);
            TypedAdapterFactory timestampTypeAdapter = null;
            TypedAdapterFactory sqlDateTypeAdapter = null;
            // The SQL timestamp and SQL date factories exist only when SqlDateSupport reports
            // support, and they follow the java.util.Date factory in that order.
            if (supportsSqlTypes) {
                DateType timestampType = SqlDateSupport.timestampDateType;
                DateTypeAdapter timestampAdapter = new DateTypeAdapter(timestampType, this.datePatternStyle, this.datePatternTimeStyle);
                timestampTypeAdapter = new TypedAdapterFactory(timestampType.dateClass, timestampAdapter, 0);
                DateType sqlDateType = SqlDateSupport.sqlDateType;
                DateTypeAdapter sqlDateAdapter = new DateTypeAdapter(sqlDateType, this.datePatternStyle, this.datePatternTimeStyle);
                sqlDateTypeAdapter = new TypedAdapterFactory(sqlDateType.dateClass, sqlDateAdapter, 0);
            }
            arrayList.add(dateTypeAdapter);
            if (supportsSqlTypes) {
                arrayList.add(timestampTypeAdapter);
                arrayList.add(sqlDateTypeAdapter);
            }
        }
        // The raw factory lists go in as fresh copies alongside the combined list.
        return new GsonConfig(this.fieldNamingPolicy, this.timeStyle, new HashMap(this.instanceCreators), this.serializeNulls, this.htmlSafe, this.dateStyle, new ArrayList(this.typeAdapterFactories), new ArrayList(this.hierarchyFactories), arrayList, this.indentSize, this.maxDepth, new ArrayList(this.reflectionFactories));
    }

    public final void registerBoundingBoxAdapter(BoundingBoxTypeAdapter adapter) {
        TypeToken boundingBoxType = new TypeToken(BoundingBox.class);
        TypedAdapterFactory unusedFactory = TypeAdapters.factory;
        // The factory matches the BoundingBox type token to the given adapter; the third argument
        // is passed through unchanged.
        this.typeAdapterFactories.add(new TypedAdapterFactory(boundingBoxType, adapter, 2));
    }

    public final void addTypeAdapterFactory(TypeAdapterFactory provider) {
        // A null is refused at registration, so it never reaches the list that build copies.
        Objects.requireNonNull(provider);
        this.typeAdapterFactories.add(provider);
    }
}
