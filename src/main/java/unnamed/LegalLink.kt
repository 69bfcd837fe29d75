/*
 * Lists the shop's legal and information pages, each pairing a label string with a link format
 * string. Entries created with isActive false are left out of the active list. The url function
 * fills a page's link format from the session's region and salt to build its address.
 */
package unnamed

import android.content.Context
import ua.callelix.intertop.R

enum class LegalLink(
    val labelId: Int,
    val linkId: Int,
    private val isActive: Boolean = true
) {
    CONTACTS(R.string.label_contacts, R.string.link_contacts),
    BONUS_PROGRAM(R.string.label_bonus_program, R.string.link_bonus_program),
    /**
     * Switched off, so the active list leaves it out; PROMO_CODE is handled the same way.
     */
    RESERVE(R.string.label_reserve, R.string.link_reserve, isActive = false),
    DELIVERY_PAYMENT(R.string.label_delivery_payment, R.string.link_delivery_payment),
    RETURNING(R.string.label_returning, R.string.link_returning),
    GUARANTEE(R.string.label_guarantee, R.string.link_guarantee),
    SECURITY(R.string.label_security, R.string.link_security),
    PROMO_CODE(R.string.label_promo_code, R.string.link_promo_code, isActive = false),
    PUBLIC_OFFER(R.string.label_public_offer, R.string.link_public_offer),
    USER_AGREEMENT(R.string.label_user_agreement, R.string.link_user_agreement),
    PARTNER_SHIP(R.string.label_partner_ship, R.string.link_partner_ship);

    companion object {
        /** The pages the shop shows. */
        val active: List<LegalLink> get() = entries.filter { it.isActive }

        /**
         * The page's address: contacts by the region alone (underscores as hyphens, lowercased:
         * "en_US" gives "en-us"), the others under the API's address with the region and salt.
         */
        fun url(context: Context, link: LegalLink, session: SystemSettingsStore): String {
            val regionId = session.regionId()
            return when (link) {
                // This format gets one argument while the other entries get three, so the string
                // resources must expect those counts.
                CONTACTS -> context.getString(link.linkId, regionId.replace("_", "-").lowercase())
                else -> context.getString(link.linkId, "https://api3.shop.example/api/mobile/v3/", regionId, session.salt() ?: "")
            }
        }
    }
}
