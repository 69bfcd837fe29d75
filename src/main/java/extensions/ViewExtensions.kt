package extensions

import android.content.Context
import unnamed.dpToPx

/** [dp] density-independent pixels in pixels (ContextHelper.dpToPx). */
fun Context.px(dp: Int): Int = dpToPx(dp)

/** The text as a String; no text is "". */
fun CharSequence?.orEmpty(): String = this?.toString() ?: ""
