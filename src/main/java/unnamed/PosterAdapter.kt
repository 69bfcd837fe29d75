/*
 * Binds deal entries to poster cards whose image height follows layoutStyle, optionally playing a
 * video over the image. Portrait posters with an expiry date and a style show a colored overlay
 * with a countdown from the holder's setTimeLeft, which chains CountDownTimer instances minute by
 * minute. Other styles show the label, a lowercase description badge and the discount instead.
 * Each holder keeps at most one timer, cancelled when setTimeLeft runs again and on recycling,
 * where the player is also detached.
 */
package unnamed

import ua.callelix.intertop.R

import android.graphics.Color
import android.net.Uri
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import kotlin.math.roundToInt

class PosterAdapter(
    private val items: List<DealEntity>,
    private val layoutStyle: String?,
    private val settings: CatalogView,
    private val clickHandler: ClickHandler
) : RecyclerView.Adapter<PosterAdapter.PosterViewHolder>() {

    /**
     * Screen width and poster height are computed once per holder and reused on every bind.
     */
    inner class PosterViewHolder(val binding: PosterBinding) : RecyclerView.ViewHolder(binding.root) {
        val screenWidth = ContextHelper.getScreenBounds(binding.root.context).width()
        /**
         * With screenWidth 1080, rectangular gives 1080 / 1.76 = 613.6, rounded to 614, and
         * portrait gives 1080 * 16 / 15 = 1152 in integer math. Anything else, including null,
         * stays 1080.
         */
        val posterHeight = when (layoutStyle) {
            "rectangular_posters" -> (screenWidth / 1.76).roundToInt()
            "portrait_posters" -> (screenWidth * 16) / 15
            else -> screenWidth // fallback square
        }

        var countDownTimer: CountDownTimer? = null

        /**
         * Shows the two largest units: days and hours, else hours and minutes, else minutes and
         * seconds. Only the last case ticks live; the others are static text.
         */
        fun setTimeLeft(days: Int, hours: Int, minutes: Int, seconds: Int) {
            val context = binding.root.context
            // Cancelling first keeps an earlier timer from overwriting these views after the new
            // values are set.
            countDownTimer?.cancel()
            countDownTimer = null
            // Once nothing remains, the unit fields are blanked and the headline switches to the
            // deal prompt in the warning color.
            if (days <= 0 && hours <= 0 && minutes <= 0 && seconds <= 0) {
                binding.apply {
                    value1.text = ""
                    label1.text = ""
                    value2.text = ""
                    label2.text = ""
                    headline.text = context.getString(R.string.grasp_this_exceptional_deal)
                    headline.setTextColor(ContextCompat.getColor(context, R.color.warning))
                }
            } else if (days > 0) {
                bindTime(days, hours, R.plurals.days, R.plurals.hours)
            } else if (hours > 0) {
                bindTime(hours, minutes, R.plurals.hours, R.plurals.minutes)
            } else if (minutes >= 0) {
                // Reached only when days and hours are zero or less; callers pass seconds within 0
                // to 59.
                val minLabel = context.resources.getQuantityString(R.plurals.minutes, minutes, minutes)
                var secLabel = context.resources.getQuantityString(R.plurals.seconds, seconds, seconds)

                binding.apply {
                    value1.text = minutes.toString()
                    // Keeps the word after the first space, so a quantity string like "5 minutes"
                    // yields "minutes"; with no space the label is empty.
                    label1.text = minLabel.split(" ").getOrElse(1) { "" }
                    value2.text = seconds.toString()
                    label2.text = secLabel.split(" ").getOrElse(1) { "" }
                }

                // Counts down the seconds left in the current minute in one-second ticks; with
                // seconds 0 the duration is zero and onFinish runs at once.
                countDownTimer = object : CountDownTimer((seconds * 1000).toLong(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Shows whole seconds left, e.g. 42500 ms left shows 42.
                        secLabel = context.resources.getQuantityString(R.plurals.seconds, (millisUntilFinished / 1000).toInt(), (millisUntilFinished / 1000).toInt())
                        binding.value2.text = (millisUntilFinished / 1000).toString()
                        binding.label2.text = secLabel.split(" ").getOrElse(1) { "" }
                    }

                    override fun onFinish() {
                        // Rolls to the next minute: 3:00 runs out and restarts as 2:59 through a
                        // fresh call that replaces countDownTimer. At 0 minutes it ends in the
                        // expired state.
                        if (minutes > 0) setTimeLeft(0, 0, minutes - 1, 59)
                        else setTimeLeft(0, 0, 0, 0)
                    }
                }.start()
            }
        }

        /**
         * Fills both value/label pairs with the numbers and the unit word from each quantity
         * string, without starting a timer.
         */
        private fun bindTime(value1: Int, value2: Int, unit1: Int, unit2: Int) {
            val context = binding.root.context
            val label1 = context.resources.getQuantityString(unit1, value1, value1)
            val label2 = context.resources.getQuantityString(unit2, value2, value2)

            binding.apply {
                this.value1.text = value1.toString()
                this.label1.text = label1.split(" ").getOrElse(1) { "" }
                this.value2.text = value2.toString()
                this.label2.text = label2.split(" ").getOrElse(1) { "" }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterViewHolder {
        val binding = PosterBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.poster, parent, false)
        )
        return PosterViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Sets the visibility of the image, player, overlay, label, badge and discount views on each
     * bind, so a recycled holder does not keep them from its previous item.
     */
    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context

        with(holder) {
            val imageView = binding.posterImage
            val discount = binding.discountText
            val badge = binding.categoryText
            val overlay = binding.overlay
            val label = binding.labelText
            val player = binding.playerView

            val params = imageView.layoutParams
            // Replaces the layout params only when the size differs, so binds with the same size
            // leave them untouched.
            if (params.height != posterHeight || params.width != screenWidth) {
                imageView.layoutParams = ConstraintLayout.LayoutParams(
                    screenWidth,
                    posterHeight
                )
            }

            // Square and portrait styles use the portrait image; rectangular, unknown or null
            // styles use the landscape one.
            val imageUrl = when (layoutStyle) {
                "square_posters", "portrait_posters" -> item.media?.portrait?.url
                else -> item.media?.landscape?.url
            }
            if (imageUrl != null) {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                loadPlaceholder(imageView, imageUrl)
            }

            val videoUrl = item.media?.video?.streamUrl
            // A URL that fails to parse leaves videoUri null, like a missing one, and only the
            // image is shown.
            val videoUri = kotlin.runCatching { videoUrl?.let { Uri.parse(it) } }.getOrNull()

            if (videoUri == null) {
                imageView.visibility = View.VISIBLE
                player.visibility = View.GONE
            } else {
                // The image stays visible while the video starts and is set invisible 1200 ms
                // later.
                imageView.visibility = View.VISIBLE
                player.visibility = View.VISIBLE
                player.layoutParams = ConstraintLayout.LayoutParams(screenWidth, posterHeight)

                // Uses the player PlayerHolder.getPlayer returns for this context, then loads,
                // prepares and starts the stream.
                PlayerHolder.getPlayer(itemView.context).also {
                    player.player = it
                    it.setMediaItem(MediaItem.fromUri(videoUri))
                    it.prepare()
                    it.play()
                    binding.posterImage.postDelayed(
                        {
                            binding.posterImage.visibility = View.INVISIBLE
                        },
                        1200
                    )
                }
            }


            // Handle overlay for portrait layouts
            if (layoutStyle == "portrait_posters") {
                val headline = binding.headline
                val subtitleText = binding.subtitleText
                val valueText1 = binding.value1
                val labelText1 = binding.label1
                val valueText2 = binding.value2
                val labelText2 = binding.label2
                val title = binding.titleText

                label.visibility = View.GONE
                badge.visibility = View.GONE
                discount.visibility = View.GONE

                val date = item.expire
                val style = item.style

                // The countdown overlay appears only with a non-empty expiry string and a style;
                // otherwise the overlay is hidden.
                if (!date.isNullOrEmpty() && style != null) {
                    title.text = item.label ?: ""
                    ViewUtils2.setColorFromString(title, style.titleStyle?.color)

                    subtitleText.text = item.description?.text ?: ""
                    style.subtitleStyle?.color?.let { color ->
                        ViewUtils2.setColorFromString(subtitleText, color)
                        ViewUtils2.setColorFromString(valueText1, color)
                        ViewUtils2.setColorFromString(labelText1, color)
                        ViewUtils2.setColorFromString(valueText2, color)
                        ViewUtils2.setColorFromString(labelText2, color)

                        headline.text = context.getString(R.string.expires_in)

                        ViewUtils2.setColorFromString(headline, color)
                    }

                    // Parse date
                    var millisUntil = 0L
                    // millisUntil stays 0 when parsing throws, returns null or gives a time not in
                    // the future, which sends setTimeLeft to the expired state.
                    try {
                        val localeCache = ContextHelper.getCurrentLocale(context)
                        val endTime = TextUtils2.parseDate(date, localeCache)

                        if (endTime != null && Calendar.getInstance().time.before(endTime)) {
                            millisUntil = endTime.time - TextUtils2.currentTimeMillis()
                        }
                    } catch (_: Exception) {
                    }

                    val totalSeconds = (millisUntil / 1000)
                    overlay.visibility = View.VISIBLE

                    // An unparseable background color falls back to the black color resource;
                    // alpha 0.9 is set only when a background color is given.
                    style.backgroundStyle?.color?.let {
                        overlay.setBackgroundColor(try {
                            Color.parseColor(it)
                        } catch (_: IllegalArgumentException) {
                            ContextCompat.getColor(context, R.color.colorBlack)
                        })
                        overlay.alpha = 0.9F
                    }

                    // Splits into units: 90061 seconds gives 1 day, 25 % 24 = 1 hour, 1501 % 60 =
                    // 1 minute and 1 second.
                    holder.setTimeLeft(
                        (totalSeconds / 86400).toInt(),
                        (totalSeconds / 3600).toInt() % 24,
                        (totalSeconds / 60).toInt() % 60,
                        (totalSeconds).toInt() % 60
                    )
                } else {
                    overlay.visibility = View.GONE
                }

            } else {
                // Non-portrait styles never show the overlay; the label and badge appear only when
                // non-empty, and the discount whenever a percent is present.
                overlay.visibility = View.GONE
                if (!item.label.isNullOrEmpty()) {
                    label.text = item.label
                    label.visibility = View.VISIBLE
                } else {
                    label.visibility = View.GONE
                }

                if (!item.description?.text.isNullOrEmpty()) {
                    badge.text = item.description?.text?.lowercase()
                    badge.visibility = View.VISIBLE
                } else {
                    badge.visibility = View.GONE
                }

                if (item.discount?.percent == null) {
                    discount.visibility = View.GONE
                } else {
                    discount.text = context.getString(R.string.label_with_discount, item.discount?.percent)
                    discount.visibility = View.VISIBLE
                }
            }
            // The listener captures this position's item and is reassigned on each bind.
            binding.root.setOnClickListener { clickHandler.handleClick(item) }

        }
    }

    /**
     * Detaching the player and cancelling the timer keep a recycled holder from playing or ticking
     * into views that will be rebound to another item.
     */
    override fun onViewRecycled(holder: PosterViewHolder) {
        holder.binding.playerView.player = null
        holder.countDownTimer?.cancel()
        holder.countDownTimer = null
    }
}
