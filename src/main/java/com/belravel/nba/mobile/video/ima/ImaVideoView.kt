/*
 * Plays video through a lazily built ExoPlayer that sits behind a PlayerView, with IMA ads handled
 * by one ImaAdsLoader, and presents a VideoView-like API on top of it. setVideoURI either hands
 * the URI to the loader helpers or builds a MediaItem itself, optionally with an ads tag, and
 * prepares the player. A single Player.Listener turns playback states into PlayerCallback calls
 * and the android.media.MediaPlayer listeners, always passing the same mediaPlayer object. The
 * flags hasPrepared, adsState and isSeeking are shared between the loading methods, the ad event
 * listener and that player listener. release() drops the player, and the next load builds a fresh
 * one.
 */
package com.belravel.nba.mobile.video.ima

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belravel.chromecast.MediaPlayer
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * A PlayerView that also implements VideoPlayerInterface; when no style is given, -1 is passed on
 * as the default style attribute.
 */
class ImaVideoView @JvmOverloads constructor(c: Context, attr: AttributeSet? = null, style: Int = -1) : PlayerView(c, attr, style), VideoPlayerInterface {

    companion object {
        // centralized and reusable wrapper for forcing a block of code to run on the android UI thread, fires instantly if currently on UI thread.
        private fun <T> runOnUIThread(block: () -> T): T {
            // Off the main thread the caller is blocked until the block has finished on Main, so
            // the block's result can be returned synchronously.
            return if (Looper.getMainLooper().thread == Thread.currentThread()) {
                block()
            } else {
                runBlocking(Dispatchers.Main) {
                    block()
                }
            }
        }

        /**
         * Returns the model's mimeType unchanged, with no lookup.
         */
        fun getMimetype(mediaItem: com.belravel.common.android.model.MediaItem): String {
            return mediaItem.mimeType
        }

        /**
         * The Deferred is started in GlobalScope on IO, so it is not cancelled with this view;
         * callers must await it.
         */
        suspend fun getMimeType(url: Uri?): Deferred<String> {
            return GlobalScope.async(Dispatchers.IO) {
                mimeTypeLookup(url)
            }
        }
    }

    /**
     * Stays false from each prepare until the first STATE_READY, so onPrepared fires once per
     * load.
     */
    private var hasPrepared: Boolean = false
    /**
     * Last ad event type seen; ALL_ADS_COMPLETED here makes the next READY report onPrepared
     * again.
     */
    private var adsState: AdEvent.AdEventType? = null
    /**
     * When false, host ON_PAUSE and ON_DESTROY are ignored and the owner must call pause() and
     * release() itself.
     */
    var shouldHandleOwnLifecycle = true
    /**
     * Duplicates are allowed, so a callback added twice is called twice per event.
     */
    val callbacks = ArrayList<VideoPlayerInterface.PlayerCallback>()
    private val mediaPlayer = MediaPlayer(this)
    /**
     * Assigned in init and kept for the view's lifetime; each new player is attached to it in
     * initExo and detached in release().
     */
    private val adsLoader: ImaAdsLoader

    /**
     * Creates the player on first use and again after release() has set it back to null.
     */
    private fun requireExoPlayer(): ExoPlayer {
        if (exoPlayer == null) {
            exoPlayer = initExo()
        }
        return exoPlayer!!
    }

    /**
     * Local ad insertion uses adsLoader as the ads loader and this view as the ad view provider
     * for any MediaItem that carries an ads configuration. The result must be stored in exoPlayer,
     * as requireExoPlayer does, or the rest of the class never sees it.
     */
    fun initExo(): ExoPlayer {
        val player = ExoPlayer.Builder(context)
                .setMediaSourceFactory(DefaultMediaSourceFactory(DefaultDataSource.Factory(context))
                        .setLocalAdInsertionComponents({adsLoader}, this))
                .build()
        adsLoader.setPlayer(player)
        setPlayer(player)
        // Preparing then buffers without starting; play() or an ads load sets this to true.
        player.playWhenReady = false
        player.addListener(object: Player.Listener {

            override fun onPlayerError(error: PlaybackException) {
                // The message has the form "message:code = codeName", and the cause is attached as
                // suppressed so its stack trace is kept in the report.
                FirebaseCrashlytics.getInstance().recordException(
                        Exception("${error.message}:${error.errorCode} = ${error.errorCodeName}").also {
                    error.cause?.let { cause -> it.addSuppressed(cause) }
                }
                )
                callbacks.forEach { it.onError() }
            }

            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_READY -> {
                        // playWhenReady tells whether the player is expected to be playing once ready
                        val shouldBePlaying = exoPlayer?.playWhenReady ?: false
                        // isSeeking is set by seekTo and cleared by play or pause, so a seek
                        // interrupted by those never reports completion.
                        if (isSeeking) {
                            isSeeking = false
                            onSeekCompleteListener?.onSeekComplete(mediaPlayer)
                        }
                        // Runs on every READY with playWhenReady set, so onPlay also fires after a
                        // seek or a rebuffer, not just once.
                        if (shouldBePlaying) {
                            callbacks.forEach { it.onPlay() }
                        }
                        // Example: with a preroll, READY during the ad sets hasPrepared; after
                        // ALL_ADS_COMPLETED the next READY reports onPrepared again, this time for
                        // the content.
                        if (!hasPrepared || adsState == AdEvent.AdEventType.ALL_ADS_COMPLETED) {
                            adsState = null //reset to null, this value prevails over playback state so we need to clear it.
                            hasPrepared = true
                            callbacks.forEach {
                                it.onPrepared()
                            }
                            android.media.MediaPlayer()
                            onPreparedListener?.onPrepared(mediaPlayer)
                        }
                    }
                    Player.STATE_ENDED -> {
                        // Player has played to the end of the video and could resume playback.
                        // but we won't.
                        callbacks.forEach { it.onCompleted() }
                        // Fires on every STATE_ENDED, with the callbacks notified before the
                        // completion listener.
                        onCompletionListener?.onCompletion(mediaPlayer)
                    }
                    else -> {
                        //don't care
                    }
                }
            }
        })
        return player
    }

    /**
     * True only while cues are on screen, so it is false between subtitle lines; with no player
     * the size falls back to -1 and the result is false.
     */
    val subtitlesAvailable: Boolean
        get() {
            return (exoPlayer?.currentCues?.cues?.size ?: -1) > 0
        }

    /**
     * Reflects view visibility, not whether a subtitle track exists; with no subtitleView the
     * setter does nothing and the getter returns false.
     */
    var subtitlesEnabled: Boolean
        set(value) {
            //because ImaVideoView extends PlayerView, we have full control over subtitle visibility
            subtitleView?.visibility = if (value) VISIBLE else GONE
        }
        get() {
            return subtitleView?.visibility == VISIBLE
        }


    /**
     * Each listener has a single slot, so setting a new one replaces the old one.
     */
    private var onSeekCompleteListener: android.media.MediaPlayer.OnSeekCompleteListener? = null
    private var onPreparedListener: android.media.MediaPlayer.OnPreparedListener? = null
    private var onCompletionListener: android.media.MediaPlayer.OnCompletionListener? = null

    private var isSeeking = false

    var adsEventListener: AdEvent.AdEventListener? = null

    /**
     * Hides any visible controller and stops it from appearing again on touch or playback.
     */
    fun disableControlls() {
        controllerHideOnTouch = true
        controllerAutoShow = false
        useController = false
        hideController()
    }

    fun start() {
        play()
    }

    /**
     * Returns silently when the host AppCompatActivity is not at least RESUMED; other contexts are
     * not checked. It only sets playWhenReady, so with no player or no prepared media nothing
     * starts.
     */
    override fun play() {
        if (context != null)
        {
            if (context is AppCompatActivity) {
                val activity = context as AppCompatActivity

                if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    return
                }
            }
            isSeeking = false
            runOnUIThread {
                exoPlayer?.playWhenReady = true
                exoPlayer?.playbackState
            }
        }
    }

    /**
     * Unlike play(), this does not hop to the UI thread.
     */
    override fun pause() {
        isSeeking = false
        exoPlayer?.playWhenReady = false
    }

    @Deprecated("use SetVideoUri instead", ReplaceWith("SetVideoUri"))
    override fun setVideoPath(videoUrl: String?) {
        val uri = Uri.parse(videoUrl)
        setVideoURI(uri)
    }

    /**
     *  Backwards compatible function stub; the headers are ignored.
     *  @see #setVideoURI
     */
    @Deprecated("this used to be required for nfl apps, but it is no longer")
    override fun setVideoURI(videoUri: Uri, headers: HashMap<String, String>?) {
        //use the default implementation, the headers are ignored.
        this.setVideoURI(videoUri)
    }

    /**
     * Returns at once, and loading happens later in a GlobalScope coroutine on Main.
     */
    override fun setVideoURI(url: Uri) {
        GlobalScope.launch(Dispatchers.Main) {
            loadVideoUri(url, this@ImaVideoView)
        }
    }

    /**
     * An empty mimeType defers to loadVideoUriWithAds; otherwise the MediaItem is built and
     * prepared synchronously on the calling thread.
     */
    fun setVideoURI(url: Uri, mimeType: String, adsUri: Uri?) {
        if (TextUtils.isEmpty(mimeType)) {
            GlobalScope.launch(Dispatchers.Main) {
                loadVideoUriWithAds(url, this@ImaVideoView, adsUri)
            }
        } else {
            // Maps "video/m3u" to the HLS MIME type so ExoPlayer picks an HLS source.
            val realMime = if (mimeType == "video/m3u") "application/x-mpegURL" else mimeType
            val mediaItem = MediaItem.Builder()
                    .setUri(url)
                    .setMimeType(realMime)
                    .let {
                        if (adsUri != null) {
                            val adsConf = MediaItem.AdsConfiguration.Builder(adsUri).build()
                            it.setAdsConfiguration(adsConf)
                        } else {
                            it
                        }
                    }
                    .build()
            val exo = requireExoPlayer()
            // Autoplays only when an ads tag is given; content without ads waits for play().
            exo.playWhenReady = adsUri != null
            exo.setMediaItem(mediaItem)
            // Reset before prepare so that the coming READY reports onPrepared and a leftover
            // ALL_ADS_COMPLETED cannot re-trigger it.
            hasPrepared = false
            adsState = null
            exo.prepare()
        }

    }

    override val isPlaying: Boolean
        get() =
                runOnUIThread {
                    exoPlayer?.isPlaying ?: false
                }

    /**
     * False while buffering or ended; true only in READY with playback not running.
     */
    val isPaused: Boolean
        get() =
                runOnUIThread {
                    exoPlayer != null && exoPlayer?.playbackState == Player.STATE_READY && !isPlaying
                }

    /**
     * The flag is set even when there is no player, and it stays set until the next READY, play or
     * pause.
     */
    override fun seekTo(videoPosition: Int) {
        isSeeking = true
        runOnUIThread {
            exoPlayer?.seekTo(videoPosition.toLong())
        }
    }

    /**
     * Reads 0 and ignores writes while no player exists.
     */
    var volume: Float
        get() = exoPlayer?.volume ?: 0F
        set(value) {
            exoPlayer?.volume = value
        }

    fun setOnSeekCompleteListener(listener: android.media.MediaPlayer.OnSeekCompleteListener?) {
        onSeekCompleteListener = listener
    }



    /**
     * @see {@link android.widget.VideoView#setOnPreparedListener}
     */
    fun setOnPreparedListener(listener: android.media.MediaPlayer.OnPreparedListener?) {
        onPreparedListener = listener
    }

    fun setOnCompletionListener(listener: android.media.MediaPlayer.OnCompletionListener?) {
        onCompletionListener = listener
    }


    override fun addPlayerCallback(callback: VideoPlayerInterface.PlayerCallback) {
        callbacks.add(callback)
    }

    override fun removePlayerCallback(callback: VideoPlayerInterface.PlayerCallback) {
        callbacks.remove(callback)
    }

    override fun removeAllPlayerCallbacks() {
        callbacks.clear()
    }

    /**
     * Only pauses; the player and its media stay loaded.
     */
    override fun stopPlayback() {
        exoPlayer?.pause()
    }

    /**
     * Null until requireExoPlayer runs and again after release().
     */
    private var exoPlayer: ExoPlayer? = null

    init {
        adsLoader = ImaAdsLoader.Builder(c)
                .setAdEventListener {
                    adsState = it.type
                    // Every ad event is logged at error level before being forwarded.
                    Log.e("ad_event", it.toString())
                    adsEventListener?.onAdEvent(it)
                }
                .build()

        this.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // no need to bind in detach since we don't unload the view
            }

            // Detaching launches releaseOnDetach on Main, so it runs after the detach callback
            // returns.
            override fun onViewDetachedFromWindow(v: View) {
                GlobalScope.launch(Dispatchers.Main) {
                    // no need to unbind in attach since we don't unload the view
                    releaseOnDetach(this@ImaVideoView)
                }
            }
        })
        // The observer is added only for FragmentActivity contexts and is never removed.
        if (context is FragmentActivity) {
            (context as FragmentActivity).lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    if (shouldHandleOwnLifecycle) pause()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    if (shouldHandleOwnLifecycle) {
                        release()
                    }
                }
            })
        }
    }

    /**
     * Milliseconds truncated to Int; 0 without a player.
     */
    override fun getCurrentPosition(): Int =
            runOnUIThread {
                exoPlayer?.currentPosition?.toInt() ?: 0
            }

    override fun getDuration(): Int =
            runOnUIThread {
                // A null player counts as live and gives -1. Example: a VOD item of 90000 ms
                // returns 90000; a duration still at TIME_UNSET returns -1.
                if (exoPlayer?.isCurrentMediaItemLive != false) {
                    // this is a live stream we don't know the duration...
                    // return value from legacy implementation
                    -1
                } else {
                    // this is not live, return duration in ms, or -1 while it is not known yet
                    val millis = exoPlayer?.duration
                    return@runOnUIThread millis?.takeIf { it != C.TIME_UNSET }?.toInt() ?: -1
                }
            }

    /**
     * The loader is detached before the player is released, and exoPlayer is cleared so that a
     * later load builds a new player.
     */
    fun release() {
        pause()
        adsLoader.setPlayer(null)
        exoPlayer?.release()
        exoPlayer = null
    }


}
