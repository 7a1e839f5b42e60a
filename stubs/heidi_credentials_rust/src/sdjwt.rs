//! SD-JWT: decoding (disclosures folded back into the claims at any depth), the disclosure tree,
//! and the presentation builder with its key-binding JWT signed through the app's SignatureCreator.

use crate::ffi::*;
use crate::value::Value;
use serde_json::{json, Value as Json};
use sha2::{Digest, Sha256};
use std::collections::HashMap;
use std::os::raw::c_void;
use std::sync::atomic::Ordering;
use std::sync::Mutex;

pub fn b64(bytes: &[u8]) -> String {
    base64::encode_config(bytes, base64::URL_SAFE_NO_PAD)
}

pub fn unb64(text: &str) -> Option<Vec<u8>> {
    base64::decode_config(text, base64::URL_SAFE_NO_PAD).ok()
}

pub fn sha256_b64(text: &str) -> String {
    b64(&Sha256::digest(text.as_bytes()))
}

// SdJwtDecodeError tags
const NO_DISCLOSURES: i32 = 1;
const INVALID_BODY: i32 = 2;
const INVALID_JWT: i32 = 3;
const INVALID_DISCLOSURE: i32 = 4;

// BuilderError tags
const INVALID_PATH: i32 = 1;
const INVALID_HASH_ALG: i32 = 2;
const UNKNOWN: i32 = 4;

#[derive(Clone, PartialEq, Debug)]
pub enum Index {
    Key(String),
    Pos(u64),
}

pub enum Node {
    Node(Vec<(Index, Node)>),
    /// The disclosures (indexes into SdJwt::disclosures) that must be revealed to show the claim.
    Leaf(Vec<usize>),
}

pub struct Disclosure {
    pub salt: String,
    pub key: Option<String>,
    pub value: Json,
    pub enc: String,
    pub digest: String,
    /// Where the disclosed claim sits in the folded claims.
    pub path: Vec<Index>,
}

pub struct SdJwt {
    pub claims: Value,
    pub original_jwt: String,
    pub original_sdjwt: String,
    pub keybinding_jwt: Option<String>,
    pub disclosures: Vec<Disclosure>,
    pub tree: Vec<(Index, Node)>,
    pub sd_alg: Option<String>,
}

/// The payload of a compact JWS: three base64url parts.
pub fn jwt_payload(jwt: &str) -> Option<Vec<u8>> {
    let parts: Vec<&str> = jwt.split('.').collect();
    if parts.len() != 3 || parts.iter().any(|p| unb64(p).is_none()) {
        return None;
    }
    unb64(parts[1])
}

pub fn decode(input: &str) -> Result<SdJwt, i32> {
    let parts: Vec<&str> = input.split('~').collect();
    if parts.len() < 2 {
        return Err(NO_DISCLOSURES);
    }
    let jwt = parts[0];
    let body: Json = serde_json::from_slice(&jwt_payload(jwt).ok_or(INVALID_JWT)?).map_err(|_| INVALID_BODY)?;
    if !body.is_object() {
        return Err(INVALID_BODY);
    }
    let keybinding_jwt = match parts[parts.len() - 1] {
        "" => None,
        kb => Some(jwt_payload(kb).map(|_| kb.to_string()).ok_or(INVALID_JWT)?),
    };
    let mut disclosures = parts[1..parts.len() - 1].iter().map(|enc| parse_disclosure(enc)).collect::<Result<Vec<_>, _>>()?;
    let by_digest: HashMap<String, usize> = disclosures.iter().enumerate().map(|(i, d)| (d.digest.clone(), i)).collect();
    let mut folder = Folder { by_digest, used: vec![false; disclosures.len()], disclosures: &mut disclosures };
    let (claims, tree) = folder.fold(&body, &mut Vec::new(), &[])?;
    // Every disclosure must be referenced by a digest; a changed one no longer is.
    if folder.used.contains(&false) {
        return Err(INVALID_DISCLOSURE);
    }
    Ok(SdJwt {
        claims,
        original_jwt: jwt.to_string(),
        original_sdjwt: input.to_string(),
        keybinding_jwt,
        disclosures,
        tree,
        sd_alg: body.get("_sd_alg").and_then(Json::as_str).map(str::to_string),
    })
}

fn parse_disclosure(enc: &str) -> Result<Disclosure, i32> {
    let json: Json = unb64(enc).and_then(|b| serde_json::from_slice(&b).ok()).ok_or(INVALID_DISCLOSURE)?;
    let (salt, key, value) = match json.as_array().map(Vec::as_slice) {
        Some([Json::String(salt), Json::String(key), value]) => (salt, Some(key.clone()), value),
        Some([Json::String(salt), value]) => (salt, None, value),
        _ => return Err(INVALID_DISCLOSURE),
    };
    Ok(Disclosure { salt: salt.clone(), key, value: value.clone(), enc: enc.to_string(), digest: sha256_b64(enc), path: Vec::new() })
}

struct Folder<'a> {
    by_digest: HashMap<String, usize>,
    used: Vec<bool>,
    disclosures: &'a mut Vec<Disclosure>,
}

impl Folder<'_> {
    /// Folds the disclosures referenced inside `json` back in; returns the folded value and the
    /// tree of the disclosable claims inside it. `enclosing` are the disclosures that hold `json`.
    fn fold(&mut self, json: &Json, path: &mut Vec<Index>, enclosing: &[usize]) -> Result<(Value, Vec<(Index, Node)>), i32> {
        let mut tree = Vec::new();
        let value = match json {
            Json::Object(members) => {
                let mut folded = Vec::new();
                for (key, member) in members.iter().filter(|(k, _)| *k != "_sd" && *k != "_sd_alg") {
                    let value = self.child(member, Index::Key(key.clone()), path, enclosing, None, &mut tree)?;
                    folded.push((key.clone(), value));
                }
                for digest in members.get("_sd").and_then(Json::as_array).into_iter().flatten() {
                    let Some(i) = self.claim(digest.as_str(), true)? else { continue };
                    let key = self.disclosures[i].key.clone().unwrap_or_default();
                    let member = self.disclosures[i].value.clone();
                    let value = self.child(&member, Index::Key(key.clone()), path, enclosing, Some(i), &mut tree)?;
                    folded.push((key, value));
                }
                Value::Object(folded)
            }
            Json::Array(elements) => {
                let mut folded = Vec::new();
                for element in elements {
                    let index = Index::Pos(folded.len() as u64);
                    let digest = element.as_object().filter(|o| o.len() == 1).and_then(|o| o.get("..."));
                    let value = match digest {
                        Some(digest) => match self.claim(digest.as_str(), false)? {
                            Some(i) => {
                                let element = self.disclosures[i].value.clone();
                                self.child(&element, index, path, enclosing, Some(i), &mut tree)?
                            }
                            None => continue, // a decoy, or an element that stays hidden
                        },
                        None => self.child(element, index, path, enclosing, None, &mut tree)?,
                    };
                    folded.push(value);
                }
                Value::Array(folded)
            }
            other => Value::from_json(other),
        };
        Ok((value, tree))
    }

    fn child(
        &mut self,
        json: &Json,
        index: Index,
        path: &mut Vec<Index>,
        enclosing: &[usize],
        disclosure: Option<usize>,
        tree: &mut Vec<(Index, Node)>,
    ) -> Result<Value, i32> {
        path.push(index.clone());
        let mut needed = enclosing.to_vec();
        if let Some(i) = disclosure {
            self.disclosures[i].path = path.clone();
            needed.push(i);
        }
        let (value, subtree) = self.fold(json, path, &needed)?;
        path.pop();
        if !subtree.is_empty() {
            tree.push((index, Node::Node(subtree)));
        } else if disclosure.is_some() {
            tree.push((index, Node::Leaf(needed)));
        }
        Ok(value)
    }

    /// The disclosure a digest refers to, marked as used; it must be of the expected kind (an
    /// object member or an array element) and referenced once only.
    fn claim(&mut self, digest: Option<&str>, member: bool) -> Result<Option<usize>, i32> {
        let Some(&i) = digest.and_then(|d| self.by_digest.get(d)) else { return Ok(None) };
        if self.used[i] || self.disclosures[i].key.is_some() != member {
            return Err(INVALID_DISCLOSURE);
        }
        self.used[i] = true;
        Ok(Some(i))
    }
}

fn write_index(w: &mut Writer, index: &Index) {
    match index {
        Index::Key(k) => w.i32(1).string(k),
        Index::Pos(p) => w.i32(2).u64(*p),
    };
}

fn write_disclosure(w: &mut Writer, d: &Disclosure) {
    w.string(&d.salt).option(&d.key, |w, k| {
        w.string(k);
    });
    Value::from_json(&d.value).write(w);
    w.string(&d.enc);
}

pub fn write_tree(w: &mut Writer, tree: &[(Index, Node)], disclosures: &[Disclosure]) {
    w.seq(tree, |w, (index, node)| {
        write_index(w, index);
        match node {
            Node::Node(children) => write_tree(w.i32(1), children, disclosures),
            Node::Leaf(needed) => {
                w.i32(2).seq(needed, |w, i| write_disclosure(w, &disclosures[*i]));
            }
        }
    });
}

pub fn write_disclosure_map(w: &mut Writer, disclosures: &[Disclosure]) {
    w.seq(disclosures, |w, d| {
        w.string(&d.digest);
        write_disclosure(w, d);
    });
}

fn write_sdjwt(sd: &SdJwt) -> RustBuffer {
    let mut w = Writer::default();
    sd.claims.write(&mut w);
    w.string(&sd.original_jwt).string(&sd.original_sdjwt).option(&sd.keybinding_jwt, |w, kb| {
        w.string(kb);
    });
    write_disclosure_map(&mut w, &sd.disclosures);
    write_tree(&mut w, &sd.tree, &sd.disclosures);
    w.done()
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_func_decode_sdjwt(payload: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let sd = decode(&Reader::top_string(payload)?).map_err(|tag| declared(tag, |_| ()))?;
        Ok(write_sdjwt(&sd))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_func_encode_to_json(sdjwt: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let claims = Value::read(&mut Reader::new(sdjwt))?;
        let text = claims.to_json().map(|j| j.to_string());
        Ok(Writer::default().option(&text, |w, t| { w.string(t); }).done())
    })
}

/// An SdJwtBuilder: the decoded SD-JWT and, behind a lock, what the presentation will reveal.
pub struct Builder {
    sd: SdJwt,
    w3c: bool,
    state: Mutex<State>,
}

#[derive(Default)]
struct State {
    revealed: Vec<bool>,
    audience: Option<String>,
    nonce: Option<String>,
    transaction_data: Option<(Vec<String>, i32)>,
}

pub fn builder_new(original_sdjwt: &str, w3c: bool) -> Res<*const c_void> {
    let sd = decode(original_sdjwt).map_err(|tag| unexpected(format!("not a valid SD-JWT (SdJwtDecodeError {tag})")))?;
    let state = State { revealed: vec![false; sd.disclosures.len()], ..State::default() };
    Ok(object_new(Builder { sd, w3c, state: Mutex::new(state) }))
}

/// The record's fields before originalSdjwt: SdJwtRust has claims and originalJwt.
#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_constructor_sdjwtbuilder_from_sdjwt(sdjwt: RustBuffer, status: *mut RustCallStatus) -> *const c_void {
    call(status, || {
        let mut r = Reader::new(sdjwt);
        Value::read(&mut r)?;
        r.string()?;
        builder_new(&r.string()?, false)
    })
}

object_exports!(Builder, uniffi_heidi_credentials_rust_fn_clone_sdjwtbuilder, uniffi_heidi_credentials_rust_fn_free_sdjwtbuilder);

/// Runs a builder method on a consumed reference, under the builder's lock.
fn with_builder<T: Zero>(ptr: *const c_void, status: *mut RustCallStatus, f: impl FnOnce(&Builder, &mut State) -> Res<T>) -> T {
    method(ptr, status, |builder: &Builder| f(builder, &mut *builder.state.lock().map_err(|_| declared(3, |_| ()))?))
}

enum Part {
    Key(String),
    Pos(u64),
    Every,
}

fn read_pointer(buf: RustBuffer) -> Res<Vec<Part>> {
    Reader::new(buf).seq(|r| match r.i32()? {
        1 => Ok(Part::Key(r.string()?)),
        2 => Ok(Part::Pos(r.u64()?)),
        3 => r.option(|r| r.u8()).map(|_| Part::Every),
        tag => Err(unexpected(format!("invalid PointerPart tag {tag}"))),
    })
}

/// The concrete path of each claim the pointer selects; a null part takes every element.
fn resolve(claims: &Value, pointer: &[Part]) -> Vec<Vec<Index>> {
    let mut selected = vec![(Vec::new(), claims)];
    for part in pointer {
        selected = selected
            .into_iter()
            .flat_map(|(path, value)| {
                let step = |index: Index, child| {
                    let mut path: Vec<Index> = path.clone();
                    path.push(index);
                    (path, child)
                };
                match (part, value) {
                    (Part::Key(k), Value::Object(_)) => value.get(k).map(|c| step(Index::Key(k.clone()), c)).into_iter().collect(),
                    (Part::Pos(p), Value::Array(items)) => items.get(*p as usize).map(|c| step(Index::Pos(*p), c)).into_iter().collect(),
                    (Part::Every, Value::Array(items)) => items.iter().enumerate().map(|(i, c)| step(Index::Pos(i as u64), c)).collect(),
                    _ => Vec::new(),
                }
            })
            .collect::<Vec<_>>();
    }
    selected.into_iter().map(|(path, _)| path).collect()
}

fn select(builder: &Builder, pointer: RustBuffer) -> Res<Vec<Vec<Index>>> {
    let pointer = read_pointer(pointer)?;
    let paths = resolve(&builder.sd.claims, &pointer);
    if paths.is_empty() {
        let text: Vec<String> = pointer
            .iter()
            .map(|p| match p {
                Part::Key(k) => format!("{k:?}"),
                Part::Pos(i) => i.to_string(),
                Part::Every => "null".into(),
            })
            .collect();
        return Err(declared(INVALID_PATH, |w| {
            w.string(&format!("[{}]", text.join(", ")));
        }));
    }
    Ok(paths)
}

/// Reveals the selected claims, the disclosures that enclose them and everything inside them.
#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_add_disclosure(ptr: *const c_void, p: RustBuffer, status: *mut RustCallStatus) {
    with_builder(ptr, status, |b, st| {
        for path in select(b, p)? {
            for (i, d) in b.sd.disclosures.iter().enumerate() {
                if path.starts_with(&d.path) || d.path.starts_with(&path) {
                    st.revealed[i] = true;
                }
            }
        }
        Ok(())
    })
}

/// Hides the selected claims and everything inside them again.
#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_remove_disclosure(ptr: *const c_void, p: RustBuffer, status: *mut RustCallStatus) {
    with_builder(ptr, status, |b, st| {
        for path in select(b, p)? {
            for (i, d) in b.sd.disclosures.iter().enumerate() {
                if d.path.starts_with(&path) {
                    st.revealed[i] = false;
                }
            }
        }
        Ok(())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_add_all(ptr: *const c_void, status: *mut RustCallStatus) {
    with_builder(ptr, status, |_, st| Ok(st.revealed.iter_mut().for_each(|r| *r = true)))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_remove_all(ptr: *const c_void, status: *mut RustCallStatus) {
    with_builder(ptr, status, |_, st| Ok(st.revealed.iter_mut().for_each(|r| *r = false)))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_get_disclosure_tree(ptr: *const c_void, status: *mut RustCallStatus) -> RustBuffer {
    with_builder(ptr, status, |b, _| {
        let mut w = Writer::default();
        write_tree(&mut w, &b.sd.tree, &b.sd.disclosures);
        Ok(w.done())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_is_w3c(ptr: *const c_void, status: *mut RustCallStatus) -> i8 {
    with_builder(ptr, status, |b, _| Ok(b.w3c as i8))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_with_audience(ptr: *const c_void, aud: RustBuffer, status: *mut RustCallStatus) {
    with_builder(ptr, status, |_, st| Ok(st.audience = Some(Reader::top_string(aud)?)))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_with_nonce(ptr: *const c_void, nonce: RustBuffer, status: *mut RustCallStatus) {
    with_builder(ptr, status, |_, st| Ok(st.nonce = Some(Reader::top_string(nonce)?)))
}

/// SpecVersion 1 (DRAFT_23) also names the hash algorithm; 2 (V1_0) leaves it at its default.
#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_with_transaction_data(
    ptr: *const c_void,
    transaction_data: RustBuffer,
    spec_version: RustBuffer,
    status: *mut RustCallStatus,
) {
    with_builder(ptr, status, |_, st| {
        let entries = Reader::new(transaction_data).seq(Reader::string)?;
        st.transaction_data = Some((entries, Reader::new(spec_version).i32()?));
        Ok(())
    })
}

#[repr(C)]
struct SignatureCreatorVTable {
    alg: extern "C" fn(u64, *mut RustBuffer, *mut RustCallStatus),
    sign: extern "C" fn(u64, RustBuffer, *mut RustBuffer, *mut RustCallStatus),
    uniffi_free: extern "C" fn(u64),
}

/// A Kotlin SignatureCreator handed to us; its handle is freed exactly once, when this drops.
struct Signer {
    vtable: &'static SignatureCreatorVTable,
    handle: u64,
}

impl Drop for Signer {
    fn drop(&mut self) {
        (self.vtable.uniffi_free)(self.handle);
    }
}

impl Signer {
    fn new(handle: u64) -> Res<Signer> {
        let vtable = crate::SIGNATURE_CREATOR_VTABLE.load(Ordering::SeqCst) as *const SignatureCreatorVTable;
        let vtable = unsafe { vtable.as_ref() }.ok_or_else(|| unexpected("no SignatureCreator vtable registered"))?;
        Ok(Signer { vtable, handle })
    }

    /// A failing callback fails the build as BuilderError::Unknown.
    fn invoke(&self, f: impl FnOnce(*mut RustBuffer, *mut RustCallStatus)) -> Res<Vec<u8>> {
        let mut out = RustBuffer::zero();
        let mut status = RustCallStatus { code: 0, error_buf: RustBuffer::zero() };
        f(&mut out, &mut status);
        if status.code != 0 {
            status.error_buf.consume();
            return Err(declared(UNKNOWN, |_| ()));
        }
        Ok(out.consume())
    }

    fn alg(&self) -> Res<String> {
        let bytes = self.invoke(|out, st| (self.vtable.alg)(self.handle, out, st))?;
        String::from_utf8(bytes).map_err(|_| unexpected("alg is not UTF-8"))
    }

    fn sign(&self, message: &[u8]) -> Res<Vec<u8>> {
        let arg = Writer::default().bytes(message).done();
        let result = self.invoke(|out, st| (self.vtable.sign)(self.handle, arg, out, st))?;
        Reader::new(RustBuffer::from_vec(result)).bytes()
    }
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_credentials_rust_fn_method_sdjwtbuilder_build(ptr: *const c_void, signer: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    with_builder(ptr, status, |b, st| {
        let signer = Reader::new(signer).option(|r| r.u64())?.map(Signer::new).transpose()?;
        let mut presentation = format!("{}~", b.sd.original_jwt);
        for (d, _) in b.sd.disclosures.iter().zip(&st.revealed).filter(|(_, r)| **r) {
            presentation += &d.enc;
            presentation += "~";
        }
        if let Some(signer) = signer {
            if b.sd.sd_alg.as_deref().unwrap_or("sha-256") != "sha-256" {
                return Err(declared(INVALID_HASH_ALG, |_| ()));
            }
            presentation += &key_binding_jwt(&presentation, st, &signer)?;
        }
        Ok(top_string(&presentation))
    })
}

fn key_binding_jwt(presentation: &str, st: &State, signer: &Signer) -> Res<String> {
    let header = json!({"alg": signer.alg()?, "typ": "kb+jwt"});
    let mut payload = json!({"iat": chrono::Utc::now().timestamp(), "sd_hash": sha256_b64(presentation)});
    if let Some(aud) = &st.audience {
        payload["aud"] = json!(aud);
    }
    if let Some(nonce) = &st.nonce {
        payload["nonce"] = json!(nonce);
    }
    if let Some((entries, version)) = &st.transaction_data {
        payload["transaction_data_hashes"] = json!(entries.iter().map(|e| sha256_b64(e)).collect::<Vec<_>>());
        if *version == 1 {
            payload["transaction_data_hashes_alg"] = json!("sha-256");
        }
    }
    let signing_input = format!("{}.{}", b64(header.to_string().as_bytes()), b64(payload.to_string().as_bytes()));
    let signature = signer.sign(signing_input.as_bytes())?;
    Ok(format!("{signing_input}.{}", b64(&signature)))
}
