/*
 * Lets objects with a destroy step be used as AutoCloseable, since close simply calls destroy.
 */
package uniffi.heidi_credentials_rust

interface Disposable : AutoCloseable {

    fun destroy()

    override fun close() = this.destroy()

    companion object {
        fun destroy(vararg args: Any?) {
            // Non-Disposable arguments and nulls are skipped.
            args.filterIsInstance<Disposable>()
                .forEach(Disposable::destroy)
        }
    }
}
