package uniffi.heidi_credentials_rust

/**
 * Placeholder object used to signal that we're constructing an interface with a FFI handle.
 *
 * This is the first argument for interface constructors that input an FFI handle.  It exists so that we can have
 * multiple constructors all with the same set of argument types, kinda like function overloading.
 *
 * To be clear, the 1st constructor argument is never exposed to users.  Rust FFI handle arguments will be the 2nd+
 * argument, and they always have non-default values provided by UniFFI.
 */
object NoPointer
