/*
 * Validates nothing itself: it reads an LPAppointmentInfo from the fragment arguments, shows its
 * appointment slots and locks the screen orientation while the scheduler is visible. onCreateView
 * builds a view model from that info, attaches the list adapter, registers LiveData observers that
 * push header text, week date, confirm-button state and slot lists into the binding, then wires
 * the week view and buttons in initViews. Every close path goes through closeScheduler: the close
 * button, confirm, and missing info or context. It hands off to the caller's operations or removes
 * the fragment itself, then restores the orientation saved on the first onStart.
 */
package com.evdedex.lpappointmentscheduler

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.evdedex.lpappointmentscheduler.adapters.LPAppointmentListAdapter
import com.evdedex.lpappointmentscheduler.databinding.AppointmentSchedulerFragmentBinding
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.models.AppointmentSchedulerViewModel
import com.evdedex.lpappointmentscheduler.models.AppointmentSchedulerViewModelFactory
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo

class AppointmentSchedulerFragment : Fragment() {

    /**
     * Kept so closeScheduler can reach the caller's operations; stays null when the arguments lack
     * the parcelable, and closing then falls back to removing the fragment.
     */
    private var lpAppointmentInfo: LPAppointmentInfo? = null
    /**
     * -1 until an orientation is saved. It is set once on the first onStart, so later
     * locks do not overwrite the original.
     */
    private var mOldOrientation = -1
    private var mOrientationSaved = false

    private var _binding: AppointmentSchedulerFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: AppointmentSchedulerViewModel
    /**
     * Nullable because it is created only after the info is known to be present.
     */
    private var viewModelFactory: AppointmentSchedulerViewModelFactory? = null
    private lateinit var appointmentListAdapter: LPAppointmentListAdapter

    companion object {
        private var TAG = "AppointmentSchedulerFragment"

        fun getTAG() = TAG
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = AppointmentSchedulerFragmentBinding.inflate(inflater, container, false)

        // Null when there are no arguments or the key is absent, which sends the fragment straight
        // to closing.
        lpAppointmentInfo = arguments?.getParcelable("LPAppointmentInitInfo")
        val appointmentInfo = lpAppointmentInfo

        // The early return skips the view model, adapter and observers, so the lateinit fields
        // stay unset on this path. closeScheduler runs here before onStart, so the orientation it
        // restores is still the initial -1.
        if (appointmentInfo == null) {
            LPAppointmentLog.w(
                TAG,
                "LPAppointmentInfo is null. Closing Appointment Scheduler"
            )
            closeScheduler()
            return binding.root
        }

        viewModelFactory = AppointmentSchedulerViewModelFactory(appointmentInfo)
        // A factory is needed because the view model takes the info as a constructor argument;
        // scoping it to this fragment keeps it across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory!!)[AppointmentSchedulerViewModel::class.java]

        appointmentListAdapter = LPAppointmentListAdapter(appointmentInfo)
        binding.appointmentList.adapter = appointmentListAdapter
        binding.appointmentList.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // Must come after the adapter is assigned, since the slot observer calls submitList on it.
        addViewModelObservers()

        initViews()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start; only the first call records the previous orientation, but each call
        // re-locks to the current one.
        holdCurrentOrientation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers bound to viewLifecycleOwner stop at the same time, so none writes to the
        // cleared binding.
        _binding = null
    }

    private fun addViewModelObservers() {
        LPAppointmentLog.d(TAG, "addViewModelObservers: Setting LiveData observers")

        viewModel.getHeaderTitle().observe(viewLifecycleOwner) {
            binding.headerTitle.text = it
        }

        viewModel.getHeaderDate().observe(viewLifecycleOwner) {
            binding.headerDate.text = it
        }

        viewModel.isAppointmentSelected().observe(viewLifecycleOwner) {
            // Null values are ignored, so the button keeps its last enabled state.
            it?.let {
                binding.buttonConfirm.isEnabled = it
            }
        }

        viewModel.getWeekDate().observe(viewLifecycleOwner) {
            binding.weekDateView.text = it
        }

        viewModel.getCurrentAppointmentSlots().observe(viewLifecycleOwner) { appointmentSlots ->
            appointmentSlots?.let {
                appointmentListAdapter.submitList(it)
                // Forces every row to rebind after the new list is handed over.
                appointmentListAdapter.notifyDataSetChanged()
                LPAppointmentLog.d(TAG, "Loaded ${it.size} appointment slots into the view")
            }
        }
    }

    private fun closeScheduler() {
        // When the caller supplied operations, it is told about the close and handles teardown.
        // Otherwise the fragment removes itself. Orientation is restored in both cases.
        lpAppointmentInfo?.appointmentSchedulerOperations?.let {
            it.onAppointmentSchedulerClosed()
        } ?: run {
            // If the fragment is detached, activity is null and nothing is removed.
            activity?.supportFragmentManager?.beginTransaction()
                ?.remove(this)
                ?.commit()
        }
        restoreOriginalOrientation()
    }

    private fun holdCurrentOrientation() {
        val orientation = resources.configuration.orientation

        LPAppointmentLog.d(
            TAG,
            "holdCurrentOrientation: config = ${if (orientation == Configuration.ORIENTATION_PORTRAIT) "Configuration.ORIENTATION_PORTRAIT" else "Configuration.ORIENTATION_LANDSCAPE"}"
        )
        LPAppointmentLog.d(
            TAG,
            "holdCurrentOrientation: old orientation = ${requireActivity().requestedOrientation}"
        )
        if (!mOrientationSaved) {
            // Remember the orientation the activity requested before the scheduler locked it
            mOldOrientation = requireActivity().requestedOrientation
            mOrientationSaved = true
        }
        LPAppointmentLog.d(TAG, "holdCurrentOrientation: Getting old orientation: $mOldOrientation")
        // Example: in landscape, requestedOrientation becomes SCREEN_ORIENTATION_LANDSCAPE, so
        // rotating the device no longer changes the layout. An undefined orientation leaves the
        // request untouched.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    private fun initViews() {
        LPAppointmentLog.d(TAG, "initViews: Initializing views")
        with(binding) {
            // This is the fragment's context, which is null once it is detached from its host.
            if (context == null) {
                LPAppointmentLog.e(TAG, "initViews: context is null. Closing Appointment Scheduler")
                closeScheduler()
            } else {
                // Receives the same view model instance that the observers above watch.
                appointmentWeekView.initViews(
                    requireContext(),
                    viewModel,
                    lpAppointmentInfo
                )
                closeButton.setOnClickListener {
                    closeScheduler()
                }
                buttonConfirm.setOnClickListener {
                    // The caller is notified only when a slot is selected; the scheduler closes
                    // either way.
                    viewModel.getSelectedAppointmentSlot().value?.let {
                        LPAppointmentLog.i(
                            TAG,
                            "Consumer confirmed appointment: $it"
                        )
                        lpAppointmentInfo?.appointmentSchedulerOperations?.onAppointmentConfirmed(it)
                    }
                    closeScheduler()
                }
            }
        }
    }

    private fun restoreOriginalOrientation() {
        LPAppointmentLog.d(TAG, "restoreOriginalOrientation: oldOrientation = $mOldOrientation")
        // Puts back the value recorded by the first holdCurrentOrientation call.
        requireActivity().requestedOrientation = mOldOrientation
    }
}
