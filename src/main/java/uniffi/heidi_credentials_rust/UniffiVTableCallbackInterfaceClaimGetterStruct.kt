/*
 * Defines a JNA structure that mirrors a native table of two function pointers, get and
 * uniffiFree; UniffiByValue makes JNA pass the table by value.
 */
package uniffi.heidi_credentials_rust

import com.sun.jna.Structure
import kotlin.jvm.JvmField
import uniffi.runtime.UniffiCallbackInterfaceFree

/**
 * FieldOrder fixes the native memory layout, so reordering these names would misalign the slots
 * that native code reads.
 */
@Structure.FieldOrder("get", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceClaimGetterStruct(
    @JvmField internal var `get`: UniffiCallbackInterfaceClaimGetterMethod0? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    class UniffiByValue(
        `get`: UniffiCallbackInterfaceClaimGetterMethod0?,
        uniffiFree: UniffiCallbackInterfaceFree?,
    ) : UniffiVTableCallbackInterfaceClaimGetterStruct(`get`, uniffiFree), Structure.ByValue
}
