/*
 * Shows the records from BPRecordHelper in a list through a RecordListAdapter. A change listener
 * keeps the list current: it is registered in onViewCreated and removed in onDestroyView. The host
 * must be an AllRecordActivity, cast in onAttach and passed to the analytics call on each resume.
 * The binding exists only between onCreateView and onDestroyView.
 */
package app.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.AllRecordBinding
import com.calvidex.bloodpressure.main.track.RecordsAdapter as RecordListAdapter
import com.calvidex.bloodpressure.main.track.allrecord.AllRecordActivity
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.bloodpressure.main.track.data.OnChangeListener
import com.calvidex.cnframework.analytics.HBAnalytics

class AllRecordFragment : Fragment() {
    private var binding: AllRecordBinding? = null
    /**
     * Throws if read while binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val bind get() = binding!!

    /**
     * Built with the fragment rather than the view, so it outlives view recreation and is
     * reattached in onViewCreated.
     */
    private val adapter = RecordListAdapter(true)
    private lateinit var activity: AllRecordActivity

    private val changeListener = object : OnChangeListener {
        override fun onChanged(changeType: BPRecordHelper.ChangeType) {
            // Every change type triggers a full reload, with toList handing the adapter a new
            // list.
            adapter.setRecords(BPRecordHelper.getRecords().toList())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException under any other host activity.
        activity = context as AllRecordActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AllRecordBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onDestroyView() {
        // Pairs with the add in onViewCreated, so the listener is registered only while a view
        // exists.
        BPRecordHelper.removeChangeListener(changeListener)
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        HBAnalytics.logEvent(activity, "all_record_fragment", "viewed")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind.recordList.adapter = adapter
        // Loads the records before subscribing, so the list is filled even if no change ever
        // arrives.
        adapter.setRecords(BPRecordHelper.getRecords().toList())
        BPRecordHelper.addChangeListener(changeListener)
    }

    companion object {
        val TAG = "AllRecordFragment"
    }

}
