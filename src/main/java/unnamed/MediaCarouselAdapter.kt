/*
 * Shows each PosterProductsEntity as a fixed-size card in a horizontal RecyclerView. Binding sizes
 * the image, sets edge padding and loads the picture. When a video URL parses, binding also builds
 * a looping ExoPlayer that starts when the play button or the player view is tapped. The holder's
 * previous player is released at the start of each bind. Tapping a card that has an image URL
 * opens MediaViewerActivity with a copy of the whole list and the tapped position.
 */
package unnamed

import ua.callelix.intertop.R

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView

/**
 * Адаптер карусели медиа фотографий/видео
 */
class MediaCarouselAdapter(
    val callbacks: ActivityHost,
    val items: List<PosterProductsEntity>,
    val itemWidth: Int,
    val itemHeight: Int,
    val itemSpacing: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MediaViewHolder(
            ItemMediaBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_media, parent, false))
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders come only from onCreateViewHolder, which builds nothing but MediaViewHolder, so
        // the cast holds.
        holder as MediaViewHolder
        val item = items[position]
        item.run {
            val context = holder.itemView.context
            val view = holder.binding.root
            val image = holder.binding.image
            image.layoutParams.apply {
                // New params are set only when the current size differs from the configured one; a
                // view already at itemWidth by itemHeight keeps its params.
                if (height != itemHeight || width != itemWidth) {
                    image.layoutParams = ConstraintLayout.LayoutParams(
                        itemWidth,
                        itemHeight
                    )
                }
            }
            // With itemSpacing 16, the first item gets left 32 and right 8, middle items 8 and 8,
            // and the last item left 8 and right 32. A single item matches position 0 first on
            // both sides, giving left 32 and right 8.
            view.setPadding(
                when (position) {
                    0 -> itemSpacing * 2
                    items.size - 1 -> if (items.size > 1) itemSpacing / 2 else itemSpacing / 2
                    else -> itemSpacing / 2
                },
                0,
                when (position) {
                    0 -> itemSpacing / 2
                    items.size - 1 -> itemSpacing * 2
                    else -> itemSpacing / 2
                },
                0
            )

            val imageUrl = media?.image?.imageUrl
            if (imageUrl != null) {
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                TextViewUtils.loadPlaceholder(
                    view = image,
                    url = imageUrl
                )
            }

            val videoUrl = media?.video?.videoUrl
            // Uri.parse throws on a missing URL, which leaves the video part hidden
            val videoUri = runCatching { Uri.parse(videoUrl) }.getOrNull()
            // Releasing here gives each holder at most one live player, since this is the only
            // place a player built below is released.
            holder.binding.playerView.player?.release()
            holder.binding.playerView.player = null
            if (videoUri != null) {
                val play = holder.binding.play
                val playerView = holder.binding.playerView
                val player = ExoPlayer.Builder(playerView.context).build()
                image.visibility = View.VISIBLE
                playerView.visibility = View.VISIBLE
                playerView.layoutParams = ConstraintLayout.LayoutParams(
                    itemWidth,
                    itemHeight
                )
                playerView.player = player
                val mediaItem = MediaItem.fromUri(videoUri)
                player.setMediaItem(mediaItem)
                player.addListener(PlayerListener(3))
                player.repeatMode = Player.REPEAT_MODE_ALL
                // prepare loads the media but does not start it; playback begins only on a tap,
                // and REPEAT_MODE_ALL loops it after that.
                player.prepare()
                play.visibility = View.VISIBLE
                // The play button and the player view do the same thing: they start playback and
                // hide the still image and the play button.
                play.setOnClickListener {
                    player.play()
                    image.visibility = View.GONE
                    playerView.visibility = View.VISIBLE
                    play.visibility = View.GONE
                }
                playerView.setOnClickListener {
                    player.play()
                    image.visibility = View.GONE
                    playerView.visibility = View.VISIBLE
                    play.visibility = View.GONE
                }
            } else {
                // Without a video only the image shows, and both listeners are cleared so a
                // recycled holder keeps no callbacks to an old player.
                image.visibility = View.VISIBLE
                holder.binding.playerView.visibility = View.GONE
                holder.binding.play.visibility = View.GONE
                holder.binding.play.setOnClickListener(null)
                holder.binding.playerView.setOnClickListener(null)
            }
            view.setOnClickListener {
                // Without an image URL the tap does nothing; otherwise the viewer gets a fresh
                // ArrayList copy of items, not the adapter's list.
                imageUrl?.let { imageUrl ->
                    val currentList = object : ArrayList<PosterProductsEntity>() {
                        init {
                            addAll(items)
                        }
                    }
                    MediaViewerActivity.startActivity(
                        MediaViewerActivity.Data(
                            imageUrl = imageUrl,
                            mediaList = currentList,
                            currentPosition = position
                        ),
                        context
                    )
                }
            }
        }
    }

    inner class MediaViewHolder(
        val binding: ItemMediaBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
