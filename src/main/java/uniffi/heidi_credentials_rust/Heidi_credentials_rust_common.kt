package uniffi.heidi_credentials_rust

// Helper to execute code with use-like semantics for Disposable
inline fun <T: Disposable?, R> T.use(block: (T) -> R): R {
  // destroy runs whether block returns or throws, and a null receiver skips it. Errors from
  // destroy are dropped so they never replace block's outcome.
  try {
    return block(this)
  } finally {
    try {
      this?.destroy()
    } catch (e: Throwable) { /* swallow */ }
  }
}
