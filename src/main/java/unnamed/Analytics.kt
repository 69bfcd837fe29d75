package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Analytics tag of a block of additional items; nothing reads a member of it yet.
@Parcelize
class Analytics : Parcelable
