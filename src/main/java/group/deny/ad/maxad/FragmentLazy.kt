/*
 * Lazily provides a single AdDelegateFragment attached to the host fragment's childFragmentManager
 * under a fixed tag. The first read reuses a fragment already registered under that tag, for
 * example after state restoration. Otherwise it builds one from the ad positions returned by the
 * initializer and adds it synchronously. Later reads return the cached instance without taking the
 * lock.
 */
package group.deny.ad.maxad

import androidx.fragment.app.Fragment

/**
 * A lazy delegate for AdDelegateFragment that will be added as a child fragment lazily
 */
class FragmentLazy(
    private val fragment: Fragment,
    private var initializer: (() -> ArrayList<String>)?
) : Lazy<AdDelegateFragment> {
    /**
     * Read without the lock on the fast path; it is only assigned inside the synchronized block.
     */
    private var cached: AdDelegateFragment? = null
    
    @Volatile
    private var volatileFragment: AdDelegateFragment? = null
    
    override val value: AdDelegateFragment
        get() {
            // 一重检查，优化后续效率
            val current = cached
            if (current != null) {
                return current
            }
            // Locking on this lets only one thread run the lookup-or-create step at a time, so two
            // threads reading value at once do not each add a fragment.
            return synchronized(this) {
                val instance: AdDelegateFragment? = volatileFragment
                val manager = fragment.childFragmentManager
                // 二重检查，保证线程安全
                if (cached == null) {
                    // A fragment restored under the tag is reused instead of adding another.
                    val restored = manager.findFragmentByTag("AdDelegateFragment")
                    if (restored is AdDelegateFragment) {
                        cached = restored
                        return@synchronized restored
                    }
                    // 只执行初始化一次
                    val adPositions = initializer!!.invoke()
                    cached = AdDelegateFragment.newInstance(adPositions)
                    
                    // 添加到宿主的childFragmentManager
                    val transaction = manager.beginTransaction()
                    // Container id 0 adds the fragment with no view container. Committing now
                    // makes it findable by tag at once, and allowing state loss lets this run
                    // after onSaveInstanceState.
                    transaction.add(
                        0,
                        cached!!,
                        "AdDelegateFragment",
                    )
                    transaction.commitNowAllowingStateLoss()
                    cached.toString()
                    cached!!
                } else if (instance != null) {
                    cached.toString()
                    instance
                } else {
                    // 查询宿主的childFragmentManager
                    val existingFragment =
                        manager.findFragmentByTag("AdDelegateFragment")
                    if (existingFragment is AdDelegateFragment) {
                        volatileFragment = existingFragment
                        volatileFragment.toString()
                        return@synchronized volatileFragment!!
                    }
                    // FragmentManager中没有的话，把已有的fragment添加进去
                    val transaction = manager.beginTransaction()
                    transaction.add(
                        0,
                        cached!!,
                        "AdDelegateFragment",
                    )
                    transaction.commitNowAllowingStateLoss()
                    cached.toString()
                    cached!!
                }
            }
        }
    
    /**
     * True once any read has produced a fragment; it is never reset.
     */
    override fun isInitialized() = cached != null
}
