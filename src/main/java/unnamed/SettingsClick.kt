/*
 * Handles the settings screen's taps and its biometric switch. The target is either the fragment
 * or a dialog, and each branch casts it to the kind it expects. The language branch builds its
 * dialog from the regions held in the fragment's pendingItems. It makes one radio button per
 * region and checks the button whose id matches fragment.mode. LanguageChangeListener handles the
 * user's choice. The dialog's close button gets a new SettingsClick whose target is the dialog
 * itself, so that click falls into the else branch.
 */
package unnamed

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import ua.callelix.intertop.R

/**
 * The settings screen's taps: [type] 0 is back, 1 sign-out, 9 the notifications, 17 the language
 * (region) choice, 18 closes that choice; the biometric switch (4) turns biometric sign-in on or off.
 */
class SettingsClick(
    val target: Any,
    val type: Int
) : View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * This runs on every toggle of the switch, but setBiometricEnabled only acts when the switch
     * is turned off: it clears the stored credentials and vector.
     */
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val fragment = (target as SettingsFragment)
        fragment.settingsViewModel.setBiometricEnabled(checked)
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = (target as SettingsFragment)
                (fragment.requireActivity() as ActivityHost).navigateBack()
            }
            1 -> {
                val fragment = (target as SettingsFragment)
                fragment.settingsViewModel.logout()
            }
            9 -> {
                val fragment = (target as SettingsFragment)
                (fragment.requireActivity() as ActivityHost).openNotifications()
            }
            17 -> {
                val fragment = (target as SettingsFragment)
                val items = fragment.pendingItems

                // With no regions collected, the tap does nothing. SettingsObserver fills
                // pendingItems only when the list holds two or more regions.
                if (items.isNotEmpty()) {
                    val dialog = Dialog(fragment.requireActivity())
                    dialog.requestWindowFeature(1)
                    dialog.setCancelable(true)

                    if (dialog.window != null) {
                        dialog.window!!.setBackgroundDrawable(
                            ColorDrawable(0)
                        )
                    }

                    dialog.setContentView(R.layout.settings_language)
                    val header = dialog
                        .findViewById<AppCompatTextView>(R.id.header)
                    val context = fragment.requireContext()
                    header.text =
                        context.getString(R.string.settingsLangTitle)

                    val radiogroup = dialog
                        .findViewById<RadioGroup>(R.id.radioGroup)

                    // One radio button per language, tagged with its item
                    for (language in items) {
                        val context = fragment.requireContext()
                        val radiobutton = RadioButton(context)

                        val context1 = fragment.requireContext()
                        // Each row is 48 dp tall, converted here to pixels for the layout params.
                        val height = ContextHelper.dpToPx(context1, 48)

                        val params = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            height
                        )

                        radiobutton.setLayoutParams(params)
                        // A region without a language gets an empty label rather than no button.
                        var name = language.info()?.getName() ?: ""
                        radiobutton.setText(name)
                        radiobutton.setTag(language)
                        // The button's id is the region's id, so that findViewById(mode) below can
                        // find the stored choice. A region without an id gets 0.
                        radiobutton.setId(language.languageId() ?: 0)
                        radiogroup.addView(radiobutton)
                    }

                    val mode = fragment.mode
                    // If no region's id equals mode, no button starts checked.
                    radiogroup.findViewById<RadioButton>(mode)?.setChecked(true)
                    radiogroup.setOnCheckedChangeListener(LanguageChangeListener(fragment, dialog))

                    val close = dialog
                        .findViewById<AppCompatTextView>(R.id.close)
                    // This listener's target is the dialog, so its type falls into the else branch
                    // and only dismisses it. Any other type not handled above would also be cast
                    // to Dialog.
                    close.setOnClickListener(SettingsClick(dialog, 18))

                    dialog.show()
                }
            }
            else -> {
                (target as Dialog).dismiss()
            }
        }
    }
}
