/*
 * Three states with numeric codes 0, 1 and 2, plus allValues, an EnumSet of every constant.
 */
package unnamed

import java.util.EnumSet

enum class EnabledState(val value: Long) {
  None(0),
  Enabled(1),
  RequireConfirm(2);

  companion object {
    val allValues: EnumSet<EnabledState> = EnumSet.allOf(EnabledState::class.java)
  }
}
