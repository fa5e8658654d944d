package state

import app.model.ChapterSubscribeInfo

/** The answer to a chapter's unlock-price request: the price info, or the server's code and text. */
sealed class RequestState {
    class Success(val data: ChapterSubscribeInfo) : RequestState()

    class Error(val code: Int, val desc: String) : RequestState()
}
