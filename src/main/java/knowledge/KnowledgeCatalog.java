/*
 * Supplies the fixed content of a knowledge section as Android resource references, where each
 * entry pairs a title string, a body string and a cover drawable from R. Two flat lists are built:
 * a ten-entry heart-rate list and a thirty-three-entry general list. getCategories groups general
 * entries into eight labelled KnowledgeCategory tabs, and the first tab is simply the whole
 * general list. No state is kept: every call allocates fresh ArrayLists and fresh entry objects,
 * so callers may change a result without affecting later calls, and the methods can be called in
 * any order.
 */
package knowledge;

import com.calvidex.bloodpressure.R;
import com.calvidex.bloodpressure.main.knowledge.KnowledgeLocalData;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Holds no fields apart from INSTANCE. The implicit public constructor still exists, so other
 * instances can be created, and they behave the same because every method builds its data from
 * scratch.
 */
public final class KnowledgeCatalog {

    /**
     * Shared access point for callers. The methods read no instance state, so calling them through
     * INSTANCE or through any other instance gives equal content.
     */
    public static final KnowledgeCatalog INSTANCE = new KnowledgeCatalog();

    /**
     * Builds the heart-rate list in display order from the knowledge4 name and content strings,
     * numbered 1 to 10 in sequence. Three covers come from the general img_knowcover set rather
     * than the heart-rate set: 08 for entry 4, 21 for entry 5 and 20 for entry 7. Changing those
     * drawables therefore also changes the covers of entries 8, 21 and 20 in the general list.
     */
    public final List<KnowledgeLocalData> getHeartRateItems() {
        // A raw ArrayList is used, so the element type is not checked on add. Only
        // KnowledgeLocalData objects are added, which keeps the unchecked return as
        // List<KnowledgeLocalData> consistent with its contents.
        List items = new ArrayList();
        // The first three entries use the four-argument constructor and the rest use the
        // six-argument form ending in 8 and null. Every entry passes false as the fourth argument.
        items.add(new KnowledgeLocalData(R.string.knowledge4_name_1, R.string.knowledge4_content_1, R.drawable.img_heartrate_knowcover_1, false));
        items.add(new KnowledgeLocalData(R.string.knowledge4_name_2, R.string.knowledge4_content_2, R.drawable.img_heartrate_knowcover_2, false));
        items.add(new KnowledgeLocalData(R.string.knowledge4_name_3, R.string.knowledge4_content_3, R.drawable.img_heartrate_knowcover_3, false));
        items.add(new KnowledgeLocalData(R.string.knowledge4_name_4, R.string.knowledge4_content_4, R.drawable.img_knowcover_08, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge4_name_5, R.string.knowledge4_content_5, R.drawable.img_knowcover_21, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge4_name_6, R.string.knowledge4_content_6, R.drawable.img_heartrate_knowcover_6, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge4_name_7, R.string.knowledge4_content_7, R.drawable.img_knowcover_20, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge4_name_8, R.string.knowledge4_content_8, R.drawable.img_heartrate_knowcover_8, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge4_name_9, R.string.knowledge4_content_9, R.drawable.img_heartrate_knowcover_9, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge4_name_10, R.string.knowledge4_content_10, R.drawable.img_heartrate_knowcover_10, false, 8, null));
        // A new list is returned on each call. With ten entries, valid indices run from 0 to 9,
        // and index i holds knowledge4_name_(i+1); for example, index 3 is knowledge4_name_4 with
        // cover img_knowcover_08.
        return items;
    }

    /**
     * Builds the general list of all thirty-three knowledge entries, each number from 1 to 33
     * appearing exactly once, in a fixed order that is not numeric. The order is 1, 32, 11 and 12
     * first, then 2 to 4, 33, 5 to 10, 13 to 15, 17 to 31, and 16 last. Positions therefore do not
     * match resource numbers: index 4 holds knowledge_name_2 and index 7 holds knowledge_name_33.
     */
    public final List<KnowledgeLocalData> getKnowledgeItems() {
        List items = new ArrayList();
        // Each entry in this list uses the cover whose number matches its name and content, for
        // example knowledge_name_32 with img_knowcover_32.
        items.add(new KnowledgeLocalData(R.string.knowledge_name_1, R.string.knowledge_content_1, R.drawable.img_knowcover_01, false));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_32, R.string.knowledge_content_32, R.drawable.img_knowcover_32, false));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_11, R.string.knowledge_content_11, R.drawable.img_knowcover_11, false));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_12, R.string.knowledge_content_12, R.drawable.img_knowcover_12, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_2, R.string.knowledge_content_2, R.drawable.img_knowcover_02, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_3, R.string.knowledge_content_3, R.drawable.img_knowcover_03, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_4, R.string.knowledge_content_4, R.drawable.img_knowcover_04, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_33, R.string.knowledge_content_33, R.drawable.img_knowcover_33, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_5, R.string.knowledge_content_5, R.drawable.img_knowcover_05, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_6, R.string.knowledge_content_6, R.drawable.img_knowcover_06, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_7, R.string.knowledge_content_7, R.drawable.img_knowcover_07, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_8, R.string.knowledge_content_8, R.drawable.img_knowcover_08, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_9, R.string.knowledge_content_9, R.drawable.img_knowcover_09, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_10, R.string.knowledge_content_10, R.drawable.img_knowcover_10, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_13, R.string.knowledge_content_13, R.drawable.img_knowcover_13, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_14, R.string.knowledge_content_14, R.drawable.img_knowcover_14, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_15, R.string.knowledge_content_15, R.drawable.img_knowcover_15, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_17, R.string.knowledge_content_17, R.drawable.img_knowcover_17, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_18, R.string.knowledge_content_18, R.drawable.img_knowcover_18, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_19, R.string.knowledge_content_19, R.drawable.img_knowcover_19, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_20, R.string.knowledge_content_20, R.drawable.img_knowcover_20, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_21, R.string.knowledge_content_21, R.drawable.img_knowcover_21, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_22, R.string.knowledge_content_22, R.drawable.img_knowcover_22, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_23, R.string.knowledge_content_23, R.drawable.img_knowcover_23, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_24, R.string.knowledge_content_24, R.drawable.img_knowcover_24, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_25, R.string.knowledge_content_25, R.drawable.img_knowcover_25, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_26, R.string.knowledge_content_26, R.drawable.img_knowcover_26, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_27, R.string.knowledge_content_27, R.drawable.img_knowcover_27, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_28, R.string.knowledge_content_28, R.drawable.img_knowcover_28, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_29, R.string.knowledge_content_29, R.drawable.img_knowcover_29, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_30, R.string.knowledge_content_30, R.drawable.img_knowcover_30, false, 8, null));
        items.add(new KnowledgeLocalData(R.string.knowledge_name_31, R.string.knowledge_content_31, R.drawable.img_knowcover_31, false, 8, null));
        // Entry 16 is placed last, after 31. Like entries 1, 32 and 11, it uses the four-argument
        // constructor.
        items.add(new KnowledgeLocalData(R.string.knowledge_name_16, R.string.knowledge_content_16, R.drawable.img_knowcover_16, false));
        return items;
    }

    /**
     * Builds eight categories in tab order, each a label string paired with its own list. Apart
     * from the first, the lists are written out here rather than taken from getKnowledgeItems, so
     * an entry that sits in several categories is a separate object in each. Entry 1, for example,
     * is constructed five times per call: in all, hypertension, hypotension, measurement and
     * diagnosis. Editing an entry's resources in the general list does not update its copies here.
     */
    public final List<KnowledgeCategory> getCategories() {
        List categories = new ArrayList();
        // The first category reuses the full general list, so it holds the same thirty-three
        // entries in the same order as getKnowledgeItems.
        categories.add(new KnowledgeCategory(R.string.all, getKnowledgeItems()));
        // Hypertension lists sixteen entries: 3, 4, 5, 7, 8, 9 and 14 first, then 1, 2, 17 to 20,
        // and 23 to 25. arrayListOf returns a mutable ArrayList holding the array's elements in
        // their written order, so the array order is the order shown in the tab.
        categories.add(new KnowledgeCategory(R.string.hypertension,
                CollectionsKt.arrayListOf(
                        new KnowledgeLocalData[]{
                                new KnowledgeLocalData(R.string.knowledge_name_3, R.string.knowledge_content_3, R.drawable.img_knowcover_03, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_4, R.string.knowledge_content_4, R.drawable.img_knowcover_04, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_5, R.string.knowledge_content_5, R.drawable.img_knowcover_32, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_7, R.string.knowledge_content_7, R.drawable.img_knowcover_07, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_8, R.string.knowledge_content_8, R.drawable.img_knowcover_08, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_9, R.string.knowledge_content_9, R.drawable.img_knowcover_09, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_14, R.string.knowledge_content_14, R.drawable.img_knowcover_14, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_1, R.string.knowledge_content_1, R.drawable.img_knowcover_01, false),
                                new KnowledgeLocalData(R.string.knowledge_name_2, R.string.knowledge_content_2, R.drawable.img_knowcover_02, false),
                                new KnowledgeLocalData(R.string.knowledge_name_17, R.string.knowledge_content_17, R.drawable.img_knowcover_17, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_18, R.string.knowledge_content_18, R.drawable.img_knowcover_18, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_19, R.string.knowledge_content_19, R.drawable.img_knowcover_19, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_20, R.string.knowledge_content_20, R.drawable.img_knowcover_20, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_23, R.string.knowledge_content_23, R.drawable.img_knowcover_23, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_24, R.string.knowledge_content_24, R.drawable.img_knowcover_24, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_25, R.string.knowledge_content_25, R.drawable.img_knowcover_25, false, 8, null)}
                )));
        // Hypotension holds nine entries, in this order: 6, 10, 15, 1, 2, 17, 21, 22 and 25.
        // Entries 1, 2, 17 and 25 also appear under hypertension.
        categories.add(new KnowledgeCategory(R.string.hypotension,
                CollectionsKt.arrayListOf(
                        new KnowledgeLocalData[]{
                                new KnowledgeLocalData(R.string.knowledge_name_6, R.string.knowledge_content_6, R.drawable.img_knowcover_06, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_10, R.string.knowledge_content_10, R.drawable.img_knowcover_10, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_15, R.string.knowledge_content_15, R.drawable.img_knowcover_15, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_1, R.string.knowledge_content_1, R.drawable.img_knowcover_01, false),
                                new KnowledgeLocalData(R.string.knowledge_name_2, R.string.knowledge_content_2, R.drawable.img_knowcover_02, false),
                                new KnowledgeLocalData(R.string.knowledge_name_17, R.string.knowledge_content_17, R.drawable.img_knowcover_17, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_21, R.string.knowledge_content_21, R.drawable.img_knowcover_21, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_22, R.string.knowledge_content_22, R.drawable.img_knowcover_22, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_25, R.string.knowledge_content_25, R.drawable.img_knowcover_25, false, 8, null)}
                )));
        // Measurement holds six entries in numeric order: 1, 11, 12, 13, 15 and 16. Entries 1 and
        // 16 use the four-argument constructor, and the rest use the six-argument form.
        categories.add(new KnowledgeCategory(R.string.measurement,
                CollectionsKt.arrayListOf(
                        new KnowledgeLocalData[]{
                                new KnowledgeLocalData(R.string.knowledge_name_1, R.string.knowledge_content_1, R.drawable.img_knowcover_01, false),
                                new KnowledgeLocalData(R.string.knowledge_name_11, R.string.knowledge_content_11, R.drawable.img_knowcover_11, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_12, R.string.knowledge_content_12, R.drawable.img_knowcover_12, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_13, R.string.knowledge_content_13, R.drawable.img_knowcover_13, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_15, R.string.knowledge_content_15, R.drawable.img_knowcover_15, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_16, R.string.knowledge_content_16, R.drawable.img_knowcover_16, false)}
                )));
        // Symptoms and causes holds three entries, 3, 4 and 6. Entries 3 and 4 also appear under
        // hypertension, and entry 6 under hypotension.
        categories.add(new KnowledgeCategory(R.string.symptoms_causes,
                CollectionsKt.arrayListOf(
                        new KnowledgeLocalData[]{
                                new KnowledgeLocalData(R.string.knowledge_name_3, R.string.knowledge_content_3, R.drawable.img_knowcover_03, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_4, R.string.knowledge_content_4, R.drawable.img_knowcover_04, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_6, R.string.knowledge_content_6, R.drawable.img_knowcover_06, false, 8, null)}
                )));
        // Treatments holds nine entries: 7 to 13, 18 and 22. It is the only topic besides
        // measurement that contains 11, 12 and 13.
        categories.add(new KnowledgeCategory(R.string.treatments, CollectionsKt.arrayListOf(
                new KnowledgeLocalData[]{
                        new KnowledgeLocalData(R.string.knowledge_name_7, R.string.knowledge_content_7, R.drawable.img_knowcover_07, false, 8, null),
                        new KnowledgeLocalData(R.string.knowledge_name_8, R.string.knowledge_content_8, R.drawable.img_knowcover_08, false, 8, null),
                        new KnowledgeLocalData(R.string.knowledge_name_9, R.string.knowledge_content_9, R.drawable.img_knowcover_09, false, 8, null),
                        new KnowledgeLocalData(R.string.knowledge_name_10, R.string.knowledge_content_10, R.drawable.img_knowcover_10, false, 8, null),
                        new KnowledgeLocalData(R.string.knowledge_name_11, R.string.knowledge_content_11, R.drawable.img_knowcover_11, false, 8, null),
                        new KnowledgeLocalData(R.string.knowledge_name_12, R.string.knowledge_content_12, R.drawable.img_knowcover_12, false, 8, null),
                        new KnowledgeLocalData(R.string.knowledge_name_13, R.string.knowledge_content_13, R.drawable.img_knowcover_13, false, 8, null),
                        new KnowledgeLocalData(R.string.knowledge_name_18, R.string.knowledge_content_18, R.drawable.img_knowcover_18, false, 8, null),
                        new KnowledgeLocalData(R.string.knowledge_name_22, R.string.knowledge_content_22, R.drawable.img_knowcover_22, false, 8, null)}
        )));
        // Diagnosis holds three entries: 1, 10 and 23.
        categories.add(new KnowledgeCategory(R.string.diagnosis,
                CollectionsKt.arrayListOf(
                        new KnowledgeLocalData[]{
                                new KnowledgeLocalData(R.string.knowledge_name_1, R.string.knowledge_content_1, R.drawable.img_knowcover_01, false),
                                new KnowledgeLocalData(R.string.knowledge_name_10, R.string.knowledge_content_10, R.drawable.img_knowcover_10, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_23, R.string.knowledge_content_23, R.drawable.img_knowcover_23, false, 8, null)}
                )));
        // First aid holds two entries, 14 and 15, both also listed elsewhere: 14 under
        // hypertension, and 15 under hypotension and measurement.
        categories.add(new KnowledgeCategory(R.string.first_aid,
                CollectionsKt.arrayListOf(
                        new KnowledgeLocalData[]{
                                new KnowledgeLocalData(R.string.knowledge_name_14, R.string.knowledge_content_14, R.drawable.img_knowcover_14, false, 8, null),
                                new KnowledgeLocalData(R.string.knowledge_name_15, R.string.knowledge_content_15, R.drawable.img_knowcover_15, false, 8, null)}
                )));
        // The category list has eight items with indices 0 to 7, and index 0 is the full list.
        // Together the seven topic lists hold 48 entries (16+9+6+3+9+3+2), so one call constructs
        // 81 entry objects besides the lists. Entries 26 to 33 appear only under index 0, in no
        // topic tab.
        return categories;
    }
}
