//! The C ABI plumbing shared by every export: buffers on the C heap, call status, the wire format,
//! reference-counted objects and eagerly computed futures.

use std::os::raw::c_void;
use std::panic::{catch_unwind, AssertUnwindSafe};
use std::sync::Arc;

extern "C" {
    fn malloc(size: usize) -> *mut c_void;
    fn free(ptr: *mut c_void);
}

#[repr(C)]
pub struct RustBuffer {
    pub capacity: u64,
    pub len: u64,
    pub data: *mut u8,
}

impl RustBuffer {
    pub fn from_vec(bytes: Vec<u8>) -> RustBuffer {
        unsafe {
            let data = malloc(bytes.len().max(1)) as *mut u8;
            std::ptr::copy_nonoverlapping(bytes.as_ptr(), data, bytes.len());
            RustBuffer { capacity: bytes.len() as u64, len: bytes.len() as u64, data }
        }
    }

    /// The receiver of a buffer frees it after reading it.
    pub fn consume(self) -> Vec<u8> {
        if self.data.is_null() {
            return Vec::new();
        }
        unsafe {
            let bytes = std::slice::from_raw_parts(self.data, self.len as usize).to_vec();
            free(self.data as *mut c_void);
            bytes
        }
    }
}

#[repr(C)]
pub struct RustCallStatus {
    pub code: i8,
    pub error_buf: RustBuffer,
}

/// Code 1 carries the entry point's declared error, code 2 a message.
pub enum CallError {
    Declared(Vec<u8>),
    Unexpected(String),
}

pub type Res<T> = Result<T, CallError>;

/// A declared error variant: its i32 tag, then its fields as written by `fields`.
pub fn declared(tag: i32, fields: impl FnOnce(&mut Writer)) -> CallError {
    let mut w = Writer::default();
    w.i32(tag);
    fields(&mut w);
    CallError::Declared(w.0)
}

pub fn unexpected(msg: impl Into<String>) -> CallError {
    CallError::Unexpected(msg.into())
}

pub trait Zero {
    fn zero() -> Self;
}
impl Zero for RustBuffer {
    fn zero() -> Self {
        RustBuffer { capacity: 0, len: 0, data: std::ptr::null_mut() }
    }
}
impl Zero for *const c_void {
    fn zero() -> Self {
        std::ptr::null()
    }
}
macro_rules! zero_default { ($($t:ty),*) => { $(impl Zero for $t { fn zero() -> Self { Self::default() } })* } }
zero_default!((), i8, i32, u64);

fn panic_message(payload: Box<dyn std::any::Any + Send>) -> String {
    payload
        .downcast_ref::<&str>()
        .map(|s| s.to_string())
        .or_else(|| payload.downcast_ref::<String>().cloned())
        .unwrap_or_else(|| "native panic".into())
}

/// Runs an export: panics become code 2, errors set the status, and a zero value is returned.
pub fn call<T: Zero>(status: *mut RustCallStatus, f: impl FnOnce() -> Res<T>) -> T {
    let outcome = catch_unwind(AssertUnwindSafe(f)).unwrap_or_else(|p| Err(unexpected(panic_message(p))));
    match outcome {
        Ok(value) => value,
        Err(error) => {
            let status = unsafe { &mut *status };
            let (code, bytes) = match error {
                CallError::Declared(bytes) => (1, bytes),
                CallError::Unexpected(msg) => (2, msg.into_bytes()),
            };
            status.code = code;
            status.error_buf = RustBuffer::from_vec(bytes);
            T::zero()
        }
    }
}

/// Reads the wire format of the bindings: big-endian, no padding.
pub struct Reader {
    bytes: Vec<u8>,
    pos: usize,
}

impl Reader {
    pub fn new(buf: RustBuffer) -> Reader {
        Reader { bytes: buf.consume(), pos: 0 }
    }

    fn take(&mut self, n: usize) -> Res<&[u8]> {
        if self.bytes.len() - self.pos < n {
            return Err(unexpected("buffer too short"));
        }
        self.pos += n;
        Ok(&self.bytes[self.pos - n..self.pos])
    }

    pub fn u8(&mut self) -> Res<u8> {
        Ok(self.take(1)?[0])
    }
    pub fn i32(&mut self) -> Res<i32> {
        Ok(i32::from_be_bytes(self.take(4)?.try_into().unwrap()))
    }
    pub fn u64(&mut self) -> Res<u64> {
        Ok(u64::from_be_bytes(self.take(8)?.try_into().unwrap()))
    }
    pub fn f64(&mut self) -> Res<f64> {
        Ok(f64::from_be_bytes(self.take(8)?.try_into().unwrap()))
    }
    pub fn bytes(&mut self) -> Res<Vec<u8>> {
        let n = self.i32()?;
        Ok(self.take(n.max(0) as usize)?.to_vec())
    }
    pub fn string(&mut self) -> Res<String> {
        String::from_utf8(self.bytes()?).map_err(|_| unexpected("invalid UTF-8"))
    }
    pub fn option<T>(&mut self, f: impl FnOnce(&mut Self) -> Res<T>) -> Res<Option<T>> {
        Ok(if self.u8()? == 0 { None } else { Some(f(self)?) })
    }
    pub fn seq<T>(&mut self, mut f: impl FnMut(&mut Self) -> Res<T>) -> Res<Vec<T>> {
        let n = self.i32()?;
        (0..n).map(|_| f(self)).collect()
    }
    /// A top-level String: the whole buffer is its UTF-8.
    pub fn top_string(buf: RustBuffer) -> Res<String> {
        String::from_utf8(buf.consume()).map_err(|_| unexpected("invalid UTF-8"))
    }
}

#[derive(Default)]
pub struct Writer(pub Vec<u8>);

impl Writer {
    pub fn u8(&mut self, v: u8) -> &mut Self {
        self.0.push(v);
        self
    }
    pub fn i32(&mut self, v: i32) -> &mut Self {
        self.0.extend_from_slice(&v.to_be_bytes());
        self
    }
    pub fn u64(&mut self, v: u64) -> &mut Self {
        self.0.extend_from_slice(&v.to_be_bytes());
        self
    }
    pub fn f64(&mut self, v: f64) -> &mut Self {
        self.0.extend_from_slice(&v.to_be_bytes());
        self
    }
    pub fn bytes(&mut self, v: &[u8]) -> &mut Self {
        self.i32(v.len() as i32);
        self.0.extend_from_slice(v);
        self
    }
    pub fn string(&mut self, v: &str) -> &mut Self {
        self.bytes(v.as_bytes())
    }
    pub fn option<T>(&mut self, v: &Option<T>, f: impl FnOnce(&mut Self, &T)) -> &mut Self {
        match v {
            None => self.u8(0),
            Some(x) => {
                self.u8(1);
                f(self, x);
                self
            }
        }
    }
    pub fn seq<T>(&mut self, v: &[T], mut f: impl FnMut(&mut Self, &T)) -> &mut Self {
        self.i32(v.len() as i32);
        v.iter().for_each(|x| f(self, x));
        self
    }
    pub fn done(&mut self) -> RustBuffer {
        RustBuffer::from_vec(std::mem::take(&mut self.0))
    }
}

/// A top-level String: its raw UTF-8.
pub fn top_string(s: &str) -> RustBuffer {
    RustBuffer::from_vec(s.as_bytes().to_vec())
}

/// Objects are reference counted: the constructor hands out one reference, clone adds one, and
/// each method call or free consumes one.
pub fn object_new<T>(value: T) -> *const c_void {
    Arc::into_raw(Arc::new(value)) as *const c_void
}

pub unsafe fn object_take<T>(ptr: *const c_void) -> Arc<T> {
    Arc::from_raw(ptr as *const T)
}

pub unsafe fn object_clone<T>(ptr: *const c_void) -> *const c_void {
    Arc::increment_strong_count(ptr as *const T);
    ptr
}

/// Runs a method on the object, consuming the reference the call was given.
pub fn method<O, T: Zero>(ptr: *const c_void, status: *mut RustCallStatus, f: impl FnOnce(&O) -> Res<T>) -> T {
    let object = unsafe { object_take::<O>(ptr) };
    call(status, || f(&object))
}

/// The clone and free exports of an object type.
macro_rules! object_exports {
    ($t:ty, $clone:ident, $free:ident) => {
        #[no_mangle]
        pub extern "C" fn $clone(ptr: *const c_void, status: *mut RustCallStatus) -> *const c_void {
            call(status, || Ok(unsafe { object_clone::<$t>(ptr) }))
        }
        #[no_mangle]
        pub extern "C" fn $free(ptr: *const c_void, status: *mut RustCallStatus) {
            call(status, || Ok(drop(unsafe { object_take::<$t>(ptr) })))
        }
    };
}
pub(crate) use object_exports;

/// A future computed at once: poll reports ready, complete hands over the result or error.
pub struct Future<T> {
    result: Option<Res<T>>,
}

pub type PollCallback = extern "C" fn(data: u64, poll_result: i8);

pub fn future_new<T>(f: impl FnOnce() -> Res<T>) -> u64 {
    let result = catch_unwind(AssertUnwindSafe(f)).unwrap_or_else(|p| Err(unexpected(panic_message(p))));
    Box::into_raw(Box::new(Future { result: Some(result) })) as u64
}

pub fn future_poll(callback: PollCallback, data: u64) {
    callback(data, 0);
}

pub unsafe fn future_complete<T: Zero>(handle: u64, status: *mut RustCallStatus) -> T {
    let future = &mut *(handle as *mut Future<T>);
    let result = future.result.take().unwrap_or_else(|| Err(unexpected("future already completed")));
    call(status, || result)
}

pub unsafe fn future_free<T>(handle: u64) {
    drop(Box::from_raw(handle as *mut Future<T>));
}
