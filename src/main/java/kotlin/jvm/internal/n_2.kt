package kotlin.jvm.internal

class n_2(override val jClass: Class<*>) : ClassBasedDeclarationContainer {

  // Reflection is not available, so the members can't be listed.
  override val members: Collection<kotlin.reflect.KCallable<*>>
    get() = throw KotlinReflectionNotSupportedError()

  /**
   * Equality and hash use only the wrapped class, so two wrappers of one class are equal.
   */
  override fun equals(other: Any?): Boolean =
    other is n_2 && jClass == other.jClass

  override fun hashCode(): Int = jClass.hashCode()

  override fun toString(): String = jClass.toString() + " (Kotlin reflection is not available)"
}
