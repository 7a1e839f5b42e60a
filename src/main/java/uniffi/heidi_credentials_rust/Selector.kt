/*
 * Queries a Value: select returns the matching values, and resolvePtr returns their paths as
 * PointerPart lists.
 */
package uniffi.heidi_credentials_rust

import uniffi.heidi_util_rust.Value

interface Selector {
    
    @Throws(QueryException::class)
    fun `select`(`v`: Value): List<Value>
    
    @Throws(QueryException::class)
    fun `resolvePtr`(`v`: Value): List<List<PointerPart>>
    
    companion object
}
