package uniffi.heidi_credentials_rust

import uniffi.heidi_util_rust.Value

/**
 * A JOSE header: typ and alg are always present, the other members may be absent.
 */
data class Header (
    val `typ`: String, 
    val `alg`: String, 
    val `cty`: String? = null, 
    val `jku`: String? = null, 
    val `jwk`: Value? = null, 
    val `kid`: String? = null, 
    val `x5u`: String? = null, 
    val `x5c`: List<String>? = null, 
    val `x5t`: String? = null, 
    val `x5tS256`: String? = null
) {
    /**
     * Left empty so other files can declare extension members on Header.Companion.
     */
    companion object
}
