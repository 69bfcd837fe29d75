package unnamed

import android.app.Dialog
import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * The language choice of the settings: the checked button's region (its tag) is applied, becomes
 * the screen's chosen option and label, and the choice closes.
 */
class LanguageChangeListener(val fragment: SettingsFragment, val dialog: Dialog) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val region = group.findViewById<RadioButton>(checkedId)?.tag as SettingsItem? ?: return
        fragment.mode = checkedId
        fragment.binding.languageValue.text = region.info()?.getName() ?: ""
        fragment.settingsViewModel.selectRegion(region)
        dialog.dismiss()
    }
}
