/*
 * Drives playback of a workout playlist by choosing a controller for the current item and moving
 * the playlist index forward as each item finishes. loadPlaylist must run first: it stops any
 * earlier run, stores the PlaylistPosition, selects a controller and subscribes to the event
 * buses. A playback-started event hands the loaded ActivitySummary to PlaylistCallback, which
 * attaches it to the current item and starts the selected controller's timer. When a controller
 * reports it has finished, its listener may mark the workout completed, then plays the next item
 * or publishes that the playlist is done. Pause-type events from three buses pause whichever
 * controller is active at that moment.
 */
package velrato.android.ui.activity.playback

import velrato.android.common.structure.data.rx.IgnoringSubscriber
import velrato.android.common.structure.data.units.DateTime
import velrato.android.common.structure.domain.model.activitysummary.ActivityLoader
import velrato.android.common.structure.domain.model.activitysummary.ActivityRepository
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary
import velrato.android.common.structure.domain.model.workout.set.SetType
import velrato.android.ui.activity.presentation.screen.activity.sound.ActivityPlayerAudioPlayer
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus
import velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.PlaybackEvents
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

class ActivityPlaylistPresenter {

    lateinit var playlist: PlaylistPosition
    /**
     * Null until the first selectPlayer call, so every use goes through a safe call.
     */
    var player: ActivityPlayer? = null

    lateinit var strengthRepSetActivityPlayer: RepsPlaylistController // used by `selectPlayer()`
    lateinit var strengthTimeSetActivityPlayer: SetCountdownController // used by `selectPlayer()`
    lateinit var cardioActivityPlayer: DurationPlaylistController // used by `selectPlayer()`

    lateinit var audioPlayer: ActivityPlayerAudioPlayer
    lateinit var activityInfoDataMapper: ActivityRepository
    lateinit var activityDataMapper: ActivityLoader

    lateinit var cardioDataBus: CardioDataBus
    lateinit var strengthDataBus: StrengthSetEvents
    lateinit var videoViewBus: PlaybackEvents
    lateinit var playerBus: PlaylistEvents

    /**
     * Filled by subscribeBuses and emptied by stop; clear() rather than unsubscribe() keeps it
     * usable for the next loadPlaylist.
     */
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    /**
     * Subscribed to playback-started events; the branch taken depends on which controller
     * selectPlayer last put in player.
     */
    internal class PlaylistCallback(private val presenter: ActivityPlaylistPresenter) : Action1<Any> {

        override fun call(data: Any) {
            // The payload must be an ActivitySummary, otherwise the cast throws
            // ClassCastException.
            val activityInfo = data as ActivitySummary
            val currentItem = presenter.playlist.currentItem()
            // The summary is attached before the item is handed to a controller, so the controller
            // reads the loaded data.
            currentItem.setActivityInfo(activityInfo)
            if (presenter.player is RepsPlaylistController) {
                // strength
                val repSetPlayer = presenter.player as RepsPlaylistController
                // Strength controllers need a SetPlaylistItem; any other item type makes this cast
                // throw.
                repSetPlayer.currentItem = currentItem as SetPlaylistItem
                val setIndex = repSetPlayer.currentItem.setIndex
                PlaylistEvents.publishSetIndex(setIndex)
                val remainingRepCount = repSetPlayer.currentItem.remainingReps
                PlaylistEvents.publishRepCount(remainingRepCount)
                repSetPlayer.restartTimer()
            } else if (presenter.player is SetCountdownController) {
                val timeSetPlayer = presenter.player as SetCountdownController
                timeSetPlayer.currentItem = currentItem as SetPlaylistItem
                val remainingRepCount = timeSetPlayer.currentItem.remainingReps
                val setIndex = timeSetPlayer.currentItem.setIndex
                PlaylistEvents.publishSetIndex(setIndex)
                PlaylistEvents.publishRepCount(remainingRepCount)
                // The remaining count is scaled by 1000 before it seeds the countdown, so 30
                // remaining gives 30000.
                timeSetPlayer.timer.setRemaining(remainingRepCount * 1000)
                timeSetPlayer.timer.start()
            } else if (presenter.player is DurationPlaylistController) {
                // cardio
                val cardioPlayer = presenter.player as DurationPlaylistController
                cardioPlayer.currentItem = currentItem as DurationItem
                cardioPlayer.timer.setDuration(cardioPlayer.currentItem.duration)
                cardioPlayer.timer.start()
            }
        }

    }

    fun loadPlaylist(playlist: PlaylistPosition) {
        // Stopping first drops the previous run's bus subscriptions, so events aren't handled
        // twice after a reload.
        stop()

        this.playlist = playlist

        // Only selects a controller; unlike playItem it publishes no item event.
        selectPlayer(this.playlist.currentItem())

        subscribeBuses()
    }

    private fun selectPlayer(item: PlaylistItem) {
        player?.reset()

        val activityInfo = item.activityInfo
        // For a strength set type other than REPS or SECONDS, or an activity that is neither
        // strength nor cardio, player keeps the previous controller, which was just reset.
        if (activityInfo.isStrength) {
            when (activityInfo.workout.setType) {
                SetType.REPS -> player = strengthRepSetActivityPlayer
                SetType.SECONDS -> player = strengthTimeSetActivityPlayer
                else -> {
                }
            }
        } else if (activityInfo.isCardio) {
            player = cardioActivityPlayer
        }

        player?.setListener(object : ActivityPlayer.Listener {
            override fun onFinished() {
                audioPlayer.stop()

                val currentActivityInfo = playlist.currentItem().activityInfo
                if (!currentActivityInfo.isCompleted) {
                    val activityDate = currentActivityInfo.date
                    // Completion is recorded only for a dated activity from today or an earlier
                    // day: now is after the end of a past date's day, while a future date fails
                    // both tests.
                    if (activityDate != null && (activityDate.isToday ||
                            DateTime.now().isAfter(activityDate.endOfDay()))) {
                        currentActivityInfo.workout.setCompleted(true)
                        // The in-memory flag is set first and the result of saving it is ignored.
                        activityInfoDataMapper.updateSummary(playlist.currentItem().activityInfo).subscribe(IgnoringSubscriber<Any>())
                    }
                }

                val previousItem = playlist.currentItem()
                // advance to the next item unless the current one is the last
                var indexWasUpdated = false
                // With 3 items and index 2 the test 2 < 2 fails, so nothing advances and the
                // finished event is published.
                if (playlist.index < playlist.items.size - 1) {
                    playlist.index++
                    indexWasUpdated = true
                }
                if (indexWasUpdated) {
                    val nextItem = playlist.currentItem()
                    if (nextItem is SetPlaylistItem) {
                        PlaylistEvents.publishSetIndex(nextItem.setIndex)
                        // Consecutive sets of the same activity keep the current controller: only
                        // events are published and playItem isn't called.
                        if (previousItem.activityInfo == nextItem.activityInfo) {
                            PlaylistEvents.publishRemainingSeconds(nextItem.setIndex)
                        } else {
                            playItem(nextItem)
                        }
                    } else {
                        playItem(nextItem)
                    }
                } else {
                    PlaylistEvents.publishFinished()
                }
            }
        })
    }

    internal fun playItem(item: PlaylistItem) {
        selectPlayer(item)
        PlaylistEvents.publishItem(item)
    }

    fun stop() {
        subscriptions.clear()

        if (player != null) {
            player?.stop()
        }
    }

    private fun createCallback(): Action1<Any> {
        // A fresh callback per bus; each one only pauses the player that is active at that
        // moment.
        return Action1<Any> {
            if (player != null) {
                player?.pause()
            }
        }
    }

    /**
     * Each call adds four subscriptions; only stop removes them, so calling this again without
     * stop doubles every handler.
     */
    fun subscribeBuses() {
        subscriptions.add(CardioDataBus.observeRefresh(createCallback()))
        subscriptions.add(StrengthSetEvents.subscribeToClears(createCallback()))
        subscriptions.add(PlaybackEvents.subscribeToStarted(PlaylistCallback(this) as Action1<ActivitySummary>))
        subscriptions.add(PlaybackEvents.subscribeToPaused(createCallback()))
    }

}
