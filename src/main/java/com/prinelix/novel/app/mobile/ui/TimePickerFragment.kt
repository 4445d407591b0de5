/*
 * Picks a time of day and applies it to the date held in EpisodeUploadViewModel.startDate. The
 * dialog opens at the current time. A time that falls before now is rejected with a toast and the
 * dialog is closed. Otherwise endDate is set and the listener is told.
 */
package com.prinelix.novel.app.mobile.ui

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.prinelix.novel.app.shared.CommonLib
import java.util.Calendar
import java.util.Date
import app.viewmodel.EpisodeUploadViewModel

/** A picker recreated without its listener calls the fragment that shows it. */
class TimePickerFragment(
    private val timeSelectListener: OnTimeSelectListener? = null
) : DialogFragment(), TimePickerDialog.OnTimeSetListener {

    private lateinit var uploadViewModel: EpisodeUploadViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Scoped to the activity, so it shares the startDate that other screens of that activity
        // have set.
        uploadViewModel = ViewModelProviders.of(activity!!).get(EpisodeUploadViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val c = Calendar.getInstance()
        val hour = c[Calendar.HOUR_OF_DAY]
        val minute = c[Calendar.MINUTE]
        return TimePickerDialog(
            activity,
            this,
            hour,
            minute,
            DateFormat.is24HourFormat(activity)
        )
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        val selectedTime = Calendar.getInstance()
        // The date comes from startDate and the hour and minute from the picker, so a startDate at
        // 09:00 with 14:30 picked gives 14:30 on that same day. A rejected time leaves endDate
        // unchanged.
        selectedTime.time = uploadViewModel.startDate
        selectedTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
        selectedTime.set(Calendar.MINUTE, minute)

        if(selectedTime.time.before(Date())){
            dismiss()
            CommonLib.showToast("cannot schedule an upload before current time")
        }
        else{
            uploadViewModel.endDate = selectedTime.time
            (timeSelectListener ?: parentFragment as? OnTimeSelectListener)?.onTimeSelected()
        }

    }

    interface OnTimeSelectListener{
        fun onTimeSelected()
    }
}
