package remote

/** The remote half of the user-action store (androidx.appcompat.widget.f_2.d): its ApiClient. */
class ActivityCenterViewModel(val apiClient: Any)
