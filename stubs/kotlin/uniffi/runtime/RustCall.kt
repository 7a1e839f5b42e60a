// Stand-in for the UniFFI Kotlin runtime (outside code, package uniffi.runtime): running a native
// call, turning its status into exceptions, and driving a native future from a coroutine.
package uniffi.runtime

import com.sun.jna.Callback
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

const val UNIFFI_CALL_UNEXPECTED_ERROR: Byte = 2
const val UNIFFI_CALL_ERROR: Byte = 1
private const val UNIFFI_RUST_FUTURE_POLL_READY: Byte = 0

interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(errorBuf: RustBufferStruct.ByValue): E
}

/** For calls that declare no error: a code 1 there means the two sides disagree. */
object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<RuntimeException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): RuntimeException {
        RustBufferStruct.free(errorBuf)
        return RuntimeException("Unexpected CALL_ERROR")
    }
}

fun <U, E : Exception> uniffiRustCallWithError(
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
    callback: (UniffiRustCallStatusStruct.ByReference) -> U,
): U {
    val status = UniffiRustCallStatusStruct.ByReference()
    val result = callback(status)
    uniffiCheckCallStatus(errorHandler, status)
    return result
}

fun <U> uniffiRustCall(callback: (UniffiRustCallStatusStruct.ByReference) -> U): U =
    uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler, callback)

private fun <E : Exception> uniffiCheckCallStatus(
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
    status: UniffiRustCallStatusStruct,
) {
    // Every failure here is a RuntimeException; UniFFI's generated code throws its
    // InternalException, a plain Exception, for code 2, an unknown code and an undeclared error,
    // so a catch of RuntimeException behaves differently with this stub.
    when (status.code) {
        0.toByte() -> return
        UNIFFI_CALL_ERROR -> throw errorHandler.lift(status.errorBuf)
        UNIFFI_CALL_UNEXPECTED_ERROR -> throw RuntimeException(FfiConverterString.lift(status.errorBuf).ifEmpty { "Rust panic" })
        else -> throw RuntimeException("Unknown rust call status: ${status.code}")
    }
}

internal fun interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(data: Long, pollResult: Byte)
}

private val uniffiContinuationHandleMap = UniffiHandleMap<kotlinx.coroutines.CancellableContinuation<Byte>>()

private val uniffiRustFutureContinuationCallback = UniffiRustFutureContinuationCallback { data, pollResult ->
    uniffiContinuationHandleMap.remove(data)?.resume(pollResult)
}

suspend fun <F, T, E : Exception> uniffiRustCallAsync(
    rustFuture: Long,
    pollFunc: (Long, Any, Long) -> Unit,
    completeFunc: (Long, UniffiRustCallStatusStruct.ByReference) -> F,
    freeFunc: (Long) -> Unit,
    cancelFunc: (Long) -> Unit,
    liftFunc: (F) -> T,
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
): T {
    try {
        do {
            val pollResult = suspendCancellableCoroutine<Byte> { continuation ->
                continuation.invokeOnCancellation { cancelFunc(rustFuture) }
                pollFunc(rustFuture, uniffiRustFutureContinuationCallback, uniffiContinuationHandleMap.insert(continuation))
            }
        } while (pollResult != UNIFFI_RUST_FUTURE_POLL_READY)
        return liftFunc(uniffiRustCallWithError(errorHandler) { status -> completeFunc(rustFuture, status) })
    } finally {
        freeFunc(rustFuture)
    }
}
