package unnamed

import androidx.fragment.app.Fragment

/** The screen helper MyIntertopFragment keeps for its fragment. */
class MetadataHelper(val fragment: Fragment)
