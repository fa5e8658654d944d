package delegate

/**
 * 支持 Kotlin Delegates 的类需要实现 PropertyDelegate 接口.
 */
interface PropertyDelegate<in T : Any?, V>
