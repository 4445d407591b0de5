package com.prinelix.novel.app.mobile.ui

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import app.viewmodel.EpisodeUploadViewModel
import com.prinelix.novel.app.shared.CommonLib
import java.util.Calendar
import java.util.Date

/**
 * Dialog that lets the user pick the date for a scheduled episode upload. A chosen date that is
 * still ahead is stored on the shared upload view model, and then the listener is called; a
 * picker recreated without one calls the fragment that shows it.
 */
class DatePickerFragment(private val dateSelectListener: DateSelectListener? = null): DialogFragment(),
    DatePickerDialog.OnDateSetListener {

    private lateinit var uploadViewmodel: EpisodeUploadViewModel
    interface DateSelectListener {
        fun onDateSelected()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is scoped to the activity, so startDate is seen by other screens of that
        // activity.
        uploadViewmodel = ViewModelProviders.of(activity!!)[EpisodeUploadViewModel::class.java]
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current date as the default date in the picker
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        // Create a new instance of DatePickerDialog and return it
        return DatePickerDialog(activity!!, this, year, month, day)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        val c = Calendar.getInstance()
        // The month is zero-based, as Calendar uses. The time of day stays at the current clock
        // time.
        c.set(year, month, day)
        // A past date shows a toast and closes the dialog. startDate and the listener are left
        // untouched.
        if (c.time.before(Date())) {
            CommonLib.showToast("cannot schedule an upload before current time")
            dismiss()
            return
        }
        uploadViewmodel.startDate = c.time
        (dateSelectListener ?: parentFragment as? DateSelectListener)?.onDateSelected()
    }
}
