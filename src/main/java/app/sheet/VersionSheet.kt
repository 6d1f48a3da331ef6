/*
 * Shows a bottom sheet with a message from string resources and the app's version name read from
 * the package manager. onViewCreated fills both texts once, and onStart resizes the dialog on
 * every start according to the current orientation.
 */
package app.sheet

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.radio.LayoutIds
import app.radio.StringIds
import app.radio.ViewIds
import util.WindowInsetsHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class VersionSheet : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.sheet_version, container, false)
    }


    override fun onStart() {
        super.onStart()
        val dialog = requireDialog()
        // Returns without resizing if the dialog is not a BottomSheetDialog or lacks a window.
        val window = (dialog as? BottomSheetDialog)?.window ?: return

        // This is the Material bottom-sheet container holding the inflated layout; its behavior
        // controls the expanded or collapsed state.
        val sheet = window.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(sheet)

        val orientation = resources.configuration.orientation

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels

            dialog.window?.apply {
                // With a 2400 by 1080 pixel landscape screen, the window becomes 1440 by 1080.
                setLayout((width * 0.6).toInt(), height) // Atur lebar 60% layar
            }

            // Ubah ukuran agar hanya select yang dibutuhkan
            sheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.setHideable(true)
        } else {
            // Mode Portrait
            sheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Portrait starts collapsed and cannot be swiped away; landscape starts expanded and
            // hideable.
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            behavior.setHideable(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as? View)?.setBackgroundResource(android.R.color.transparent)
        WindowInsetsHelper.applyWindowInsets(view.context, view)

        val messageTextView = view.findViewById<TextView>(ViewIds.message_text)
        val versionTextView = view.findViewById<TextView>(ViewIds.version_text)

        // The message comes from a string resource, so it follows the device locale.
        messageTextView.text = getString(StringIds.version_message)


        try {
            // Looks up this app's own package with no extra flags; a null versionName is shown as
            // the text null.
            versionTextView.text = "Versi ${  requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0).versionName}"
        } catch (e: PackageManager.NameNotFoundException) {
            // A failed lookup shows a fixed unknown-version label instead of an empty field.
            e.printStackTrace()
            versionTextView.text = "Versi Tidak Diketahui"
        }
    }
}
