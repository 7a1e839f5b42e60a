/*
 * Declares a lookup that maps a Selector to a list of Value results.
 */
package uniffi.heidi_credentials_rust

import uniffi.heidi_util_rust.Value

interface ClaimGetter {

    fun `get`(`pointer`: Selector): List<Value>
    

    companion object
}
