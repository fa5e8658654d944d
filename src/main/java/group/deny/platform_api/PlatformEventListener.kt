/*
 * Declares a listener made of callbacks that all return Unit and have no default bodies, so an
 * implementing class has to override every member, even for events it ignores. The interface
 * itself fixes neither when nor in what order the callbacks are made; that rests with the code
 * holding the listener.
 */
package group.deny.platform_api

interface PlatformEventListener {
    fun onInit()
    fun onDispose()
    fun onEnable()
    fun onDisable()
    fun onAttach()
    fun onDetach()

    fun onConnect()
    fun onDisconnect()
    fun onEmpty()

    fun onReady()
    fun onPrepare()
    fun onCommit()
    fun onSubmit()

    fun onLoadStart()
    fun onLoadFinish()
    /**
     * The progress comes as a plain Int, and the interface sets no range on it.
     */
    fun onProgressChanged(progress: Int)
    fun onTitleChanged(title: String)

    fun onSessionStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()

    fun login()
    fun onSuccess()
    fun onFailure()
    fun onCancel()
    fun onRetry()

    fun onPlay()
    fun onStopPlayback()
    fun onSeek()

    fun onLayout()
    fun onMeasure()
    fun onDraw()

    fun onMessageReceived(message: String)
    fun onRanking(position: String)
    fun onNotice(message: String)

    fun onUrlOpened(url: String)
    fun onNavigate(url: String)
    fun onRefresh()
    fun onBackPressed()

    fun onShow()
    fun onHide()
    fun onExpand()
    fun onCollapse()

    fun onInfo(message: String)
    fun onWarning(message: String)
    fun onErrorMessage(message: String)

    /**
     * The new visibility comes as a flag, so one callback covers both directions, apart from
     * onShow and onHide.
     */
    fun onVisibilityChanged(isVisible: Boolean)
    fun onClick()
    fun onReset()

    fun onUserIdSet(userId: String)
    /**
     * A purchase: the amount in micros (1/1,000,000 of the currency unit) and the ISO 4217 code.
     */
    fun onPurchase(amountMicros: Long, currencyCode: String)

    fun onConsentChanged(isGranted: Boolean)

    fun onOpen()
    fun onClose()

    fun onStart()
    fun onBegin()
    fun onEnd()
    fun onIdle()
    fun onFinish()

    fun onMute()
    fun onUnmute()
}
