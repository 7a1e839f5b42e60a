/*
 * Defines a JNA structure that mirrors a native callback table holding select, resolvePtr and
 * uniffiFree function pointers, filled from Kotlin and handed to native code.
 */
package uniffi.heidi_credentials_rust

import com.sun.jna.Structure
import kotlin.jvm.JvmField
import uniffi.runtime.UniffiCallbackInterfaceFree

/**
 * The declared order sets the memory layout native code expects, so it must match the native table
 * exactly.
 */
@Structure.FieldOrder("select", "resolvePtr", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceSelectorStruct(
    @JvmField internal var `select`: UniffiCallbackInterfaceSelectorMethod0? = null,
    @JvmField internal var `resolvePtr`: UniffiCallbackInterfaceSelectorMethod1? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * This subclass adds Structure.ByValue, so JNA copies the whole table into a call instead of
     * passing a pointer.
     */
    class UniffiByValue(
        `select`: UniffiCallbackInterfaceSelectorMethod0?,
        `resolvePtr`: UniffiCallbackInterfaceSelectorMethod1?,
        uniffiFree: UniffiCallbackInterfaceFree?,
    ) : UniffiVTableCallbackInterfaceSelectorStruct(`select`, `resolvePtr`, uniffiFree), Structure.ByValue
}
