/*
 * Shows record statistics from a StatsAdapter that serves directly as the list's adapter. A change
 * listener calls refresh on it: it is registered in onViewCreated and removed in onDestroyView.
 * The host must be an AllRecordActivity, cast in onAttach and used for the analytics call on each
 * resume. The binding exists only between onCreateView and onDestroyView.
 */
package app.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.RecordStatisticsBinding
import com.calvidex.bloodpressure.main.analysis.StatsAdapter
import com.calvidex.bloodpressure.main.track.allrecord.AllRecordActivity
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.bloodpressure.main.track.data.OnChangeListener
import com.calvidex.cnframework.analytics.HBAnalytics

class RecordStatisticsFragment : Fragment() {
    private var binding: RecordStatisticsBinding? = null
    /**
     * Throws if read while binding is null, outside the view's lifetime.
     */
    private val bind get() = binding!!

    /**
     * The analyzer is built once at construction over BPRecordHelper.getRecords(), and each change
     * notification calls refresh on it.
     */
    private val analyzer = StatsAdapter(BPRecordHelper.getRecords())
    private lateinit var activity: AllRecordActivity

    private val changeListener = object : OnChangeListener {
        override fun onChanged(changeType: BPRecordHelper.ChangeType) {
            // No new list is passed here; the result rests on what refresh does with the
            // collection given at construction.
            analyzer.refresh()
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
        binding = RecordStatisticsBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onDestroyView() {
        // Matches the registration in onViewCreated, so a recreated view does not leave an earlier
        // subscription active.
        BPRecordHelper.removeChangeListener(changeListener)
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        HBAnalytics.logEvent(activity, "record_statistics_fragment", "viewed")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No initial load is made here, because the analyzer was built over the records already.
        bind.recyclerView.adapter = analyzer
        BPRecordHelper.addChangeListener(changeListener)
    }

    companion object {
        val TAG = "RecordStatisticsFragment"
    }

}
