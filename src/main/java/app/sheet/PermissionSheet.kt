/*
 * Lists requested permissions in a bottom sheet and reports confirmation through a callback. The
 * permission array travels in the arguments bundle. The listener lives only in this instance and
 * stays null after recreation until setListener is called again. onViewCreated builds one label
 * per permission through describePermission, and onStart resizes the dialog on every start
 * according to orientation.
 */
package app.sheet

import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.radio.ColorIds
import app.radio.LayoutIds
import app.radio.ViewIds
import util.WindowInsetsHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows one row per requested permission. OK runs the optional listener and then closes the sheet.
 * The permissions are kept in the arguments, so a sheet that the framework recreates keeps them.
 */
class PermissionSheet() : BottomSheetDialogFragment() {

    constructor(permissions: Array<out String>) : this() {
        // The spread copies the caller's array, so later changes to it do not reach the bundle.
        arguments = Bundle().apply { putStringArray("permissions", arrayOf(*permissions)) }
    }

    /**
     * Read from the bundle on each access; it throws if the sheet was built with the no-argument
     * constructor and never given arguments, or if the key is absent.
     */
    val permissions: Array<out String>
        get() = requireArguments().getStringArray("permissions")!!

    private var listener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.sheet_permission, container, false)
    }



    override fun onStart() {
        super.onStart()
        val dialog = requireDialog()
        // Leaves the default sizing in place when the dialog is not a BottomSheetDialog or has no
        // window.
        val window = (dialog as? BottomSheetDialog)?.window ?: return

        val sheet = window.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(sheet)

        val orientation = resources.configuration.orientation

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels

            dialog.window?.apply {
                // Landscape example: a 2400 by 1080 pixel screen gives a 1440 by 1080 window.
                setLayout((width * 0.6).toInt(), height) // Atur lebar 60% layar
            }

            // Ubah ukuran agar hanya select yang dibutuhkan
            sheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.setHideable(true)
        } else {
            // Mode Portrait
            sheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Portrait opens collapsed and cannot be hidden by swiping; landscape opens expanded
            // and hideable.
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            behavior.setHideable(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as? View)?.setBackgroundResource(android.R.color.transparent)
        WindowInsetsHelper.applyWindowInsets(view.context, view)

        val permissionsList = view.findViewById<LinearLayout>(ViewIds.permissions_list)

        // Rows follow the array order. An empty array leaves the list empty, and a duplicate
        // permission gets a duplicate row.
        permissions.forEach { permission ->
            val textView = TextView(requireContext()).apply {
                text = describePermission(permission)
                // Padding values are raw pixels.
                setPadding(0, 8, 0, 8)
                setTextColor(resources.getColor(ColorIds.permission_text))
            }
            permissionsList.addView(textView)
        }
        val okButton = view.findViewById<Button>(ViewIds.ok_button)
        okButton.setOnClickListener {
            // The listener runs before dismissal; with none set, OK only closes the sheet.
            listener?.invoke()
            dismiss()
        }
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    private fun describePermission(permission: String): String {
        // Any permission not matched below gets the generic unknown-permission label.
        return when (permission) {
            android.Manifest.permission.POST_NOTIFICATIONS -> "Notifikasi (untuk mengirim pemberitahuan)"
            android.Manifest.permission.READ_PHONE_STATE -> "Status Telepon (untuk menghentikan streaming saat ada telepon masuk)"
            android.Manifest.permission.CAMERA -> "Kamera (untuk mengambil foto atau video)"
            android.Manifest.permission.RECORD_AUDIO -> "Mikrofon (untuk merekam audio)"
            else -> "Izin Tidak Dikenal"
        }
    }

}
