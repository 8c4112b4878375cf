/*
 * Connects the appointment scheduler library to the conversation screen. It forwards scheduler
 * logs to LPLog, starts the scheduler from a JSON payload, passes the resulting slot info to a
 * conversation callback, and turns a confirmed slot into a chat message with slot metadata. The
 * context is held weakly, so the methods that need it check it first and only log an error once it
 * is gone. Log forwarding starts in init and lasts until unSubscribeToAppointmentLogs is called.
 * setConversationViewCallback must run before initializeAppointmentScheduler for the slots to
 * reach the UI.
 */
package com.evdedex.infra.messaging_ui.utils

import android.content.Context
import android.widget.ImageView
import android.widget.Toast
import com.evdedex.api.response.model.DeliveryStatusUpdateInfo
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.messaging_ui.fragment.ConversationViewCallback
import com.evdedex.infra.ui.view.utils.picasso.CircleTransform
import com.evdedex.infra.utils.LocaleUtils
import com.evdedex.infra.utils.PicassoUtils
import com.evdedex.lpappointmentscheduler.AppointmentSchedulerOperations
import com.evdedex.lpappointmentscheduler.LPAppointmentScheduler
import com.evdedex.lpappointmentscheduler.logger.AppointmentSchedulerLog
import com.evdedex.lpappointmentscheduler.logger.LogLevel
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.MessagingFactory
import com.squareup.picasso.Callback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

internal class LPAppointmentSchedulerHandler(context: Context, private val brandId : String) : AppointmentSchedulerOperations {

    private val TAG = "LPAppointmentSchedulerHandler"
    /**
     * Weak, so the handler does not keep a context alive; later reads may return null.
     */
    private val contextRef = WeakReference(context)
    /**
     * Null until setConversationViewCallback runs; while it is null, slot info is dropped with an
     * error log and closing the scheduler notifies nobody.
     */
    private var conversationViewCallback: ConversationViewCallback? = null

    /**
     * Maps each scheduler log level to the matching LPLog call; all errors share one error code,
     * and any unlisted level falls back to debug.
     */
    private val appointmentSchedulerLog: AppointmentSchedulerLog = object : AppointmentSchedulerLog {
        override fun log(level: LogLevel, message: String) {
            when (level) {
                LogLevel.DEBUG -> LPLog.d(TAG, message)
                LogLevel.ERROR -> LPLog.e(TAG, ErrorCode.ERR_00000155, message)
                LogLevel.WARNING -> LPLog.w(TAG, message)
                LogLevel.INFO -> LPLog.i(TAG, message)
                LogLevel.VERBOSE -> LPLog.v(TAG, message)
                else -> LPLog.d(TAG, message)
            }
        }
    }

    /**
     * Runs at construction, so the log adapter is registered before any scheduler call made
     * through this handler.
     */
    init {
        subscribeToAppointmentLogs()
    }

    private fun subscribeToAppointmentLogs() {
        LPAppointmentScheduler.subscribeToLogs(appointmentSchedulerLog)
    }

    fun initializeAppointmentScheduler(data: JSONObject) {
        contextRef.get()?.let { context ->
            try {
                // Passes this handler as the scheduler's operations, so confirmation, closing and
                // image loading come back here. A null result or any exception shows the general
                // error toast, an empty slot list shows the no-slots toast, and otherwise the info
                // goes to the callback.
                LPAppointmentScheduler.initialize(context, data, this@LPAppointmentSchedulerHandler)?.let { lpAppointmentInfo ->
                    if(lpAppointmentInfo.appointmentSlots.isNotEmpty()) {
                        // With no callback set, the info is not delivered and only an error is
                        // logged.
                        conversationViewCallback?.onAppointmentSchedulerRequested(lpAppointmentInfo)
                                ?: LPLog.e(TAG, ErrorCode.ERR_00000155, "Failed to load AppointmentScheduler. conversationViewCallback is null")
                    } else {
                        // no Appointments Available
                        Toast.makeText(context, R.string.lpmessaging_appointment_no_slots_error_message, Toast.LENGTH_SHORT).show()
                        LPLog.e(TAG, ErrorCode.ERR_00000155, "Failed to load AppointmentScheduler. No appointments available")
                    }

                } ?: run {
                    Toast.makeText(context, R.string.lpmessaging_general_error_message, Toast.LENGTH_SHORT).show()
                    LPLog.e(TAG, ErrorCode.ERR_00000155, "Failed to load AppointmentScheduler. LPAppointmentInfo is null")
                }
            } catch (e: Exception) {
                Toast.makeText(context, R.string.lpmessaging_general_error_message, Toast.LENGTH_SHORT).show()
                LPLog.e(TAG, ErrorCode.ERR_00000155, "Failed to initialize AppointmentScheduler. $e")
            }
        } ?: LPLog.e(TAG, ErrorCode.ERR_00000155, "Context is not initialized")
    }

    /**
     * Sends the chosen slot as a visible text message, together with a scheduleSlot metadata
     * object that describes it.
     */
    override fun onAppointmentConfirmed(appointment: AppointmentSlot) {
        contextRef.get()?.let { context ->

            LPLog.i(TAG, "User confirmed appointment: $appointment")

            val scheduleSlotMetadata: JSONObject = JSONObject()
            try {
                scheduleSlotMetadata.put("type", "scheduleSlot")
                scheduleSlotMetadata.put("id", appointment.id)
                // Times are divided by 1000, so 1700000000123 becomes 1700000000.
                scheduleSlotMetadata.put("start", appointment.startTime / 1000)
                // An end time of zero or less counts as absent and is left out of the metadata.
                if(appointment.endTime > 0) {
                    scheduleSlotMetadata.put("end", appointment.endTime / 1000)
                }
                if(!appointment.title.isNullOrEmpty()) {
                    scheduleSlotMetadata.put("title", appointment.title)
                }
                if(!appointment.description.isNullOrEmpty()) {
                    scheduleSlotMetadata.put("description", appointment.description)
                }
                if(!appointment.imageURL.isNullOrEmpty()) {
                    scheduleSlotMetadata.put("imageUrl", appointment.imageURL)
                }
            } catch (e: JSONException) {
                // A failed put is only logged, and the message is still sent with whatever fields
                // were added before the failure.
                LPLog.e(TAG, ErrorCode.ERR_00000156, "Failed to generate appointment response metadata. $e")
            }

            val appointmentSelection: StringBuilder = StringBuilder()
            // The builder appends the title or description, and the newline after it, only when
            // it is non-empty.
            appointmentSelection.append(appointment.title.orEmpty())
            if(!appointment.title.isNullOrEmpty()) appointmentSelection.append("\n")
            appointmentSelection.append(appointment.description.orEmpty())
            if(!appointment.description.isNullOrEmpty()) appointmentSelection.append("\n")
            // The date and time line always comes last. For a title of Checkup with no
            // description, the text is Checkup, a newline, then that line.
            appointmentSelection.append(
                    StringUtils.createAppointmentSelectionMessage(
                            appointment.startTime,
                            appointment.endTime,
                            context.getString(R.string.lp_appointment_date_format),
                            context.getString(R.string.lp_appointment_time_format),
                            LocaleUtils.getInstance().locale
                    )
            )

            // brandId fills both of the first two sendMessage arguments, and the metadata travels
            // as a one-element JSON array.
            val messagingStateController: Messaging = MessagingFactory.getInstance().getController()
            messagingStateController.sendMessage(
                brandId,
                brandId,
                appointmentSelection.toString(),
                DeliveryStatusUpdateInfo(JSONArray().put(scheduleSlotMetadata))
            )
        } ?: LPLog.e(TAG, ErrorCode.ERR_00000155, "Context is not initialized")
    }

    /**
     * Does nothing when no conversation callback is set.
     */
    override fun onAppointmentSchedulerClosed() {
        conversationViewCallback?.onAppointmentSchedulerClosed()
    }

    fun setConversationViewCallback(conversationViewCallback: ConversationViewCallback?) {
        this.conversationViewCallback = conversationViewCallback
    }

    /**
     * A non-empty URL is loaded as a circle, with the default avatar as its error image; the
     * callback is empty, so load results are ignored. A null or empty URL shows the default avatar
     * directly.
     */
    override fun startImageLoading(imageView: ImageView, imageUrl: String?) {
        contextRef.get()?.let { context ->
            if(!imageUrl.isNullOrEmpty()) {
                PicassoUtils.get(context).load(imageUrl)
                        .transform(CircleTransform())
                        .error(R.drawable.lp_default_appointment_avatar).into(
                                imageView,
                                object : Callback {
                                    override fun onSuccess() {}
                                    override fun onError(e: Exception) {}
                                }
                        )
            } else {
                PicassoUtils.get(context).load(R.drawable.lp_default_appointment_avatar).transform(CircleTransform())
                        .error(R.drawable.lp_default_appointment_avatar).into(imageView)
            }
        } ?: LPLog.e(TAG, ErrorCode.ERR_00000155, "Context is not initialized")
    }

    /**
     * Without this call, the adapter subscribed in init stays registered with the scheduler.
     */
    fun unSubscribeToAppointmentLogs() {
        LPLog.i(TAG, "unSubscribeToAppointmentLogs")
        LPAppointmentScheduler.unSubscribeToLogs(appointmentSchedulerLog)
    }
}
