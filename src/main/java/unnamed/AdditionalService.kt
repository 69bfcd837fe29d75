package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// An additional service of an installment offer; nothing reads a member of it yet.
@Parcelize
class AdditionalService : Parcelable
