/*
 * Groups knowledge entries under one title string resource for a category section.
 */
package knowledge

import com.calvidex.bloodpressure.main.knowledge.KnowledgeLocalData

data class KnowledgeCategory(
    val titleResId: Int,
    val list: List<KnowledgeLocalData>
) {
    override fun toString(): String = "KnowledgeLocalTypeData(titleResId=$titleResId, list=$list)"
}
