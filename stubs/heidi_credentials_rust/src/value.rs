//! `Value` as `FfiConverterTypeValue` in stubs/kotlin/uniffi/heidi_util_rust encodes it: an i32
//! tag from 1 (Null, Boolean, Integer, Float, String, Array, Object, Bytes, Tag), then its fields.

use crate::ffi::{unexpected, Reader, Res, Writer};

#[derive(Clone, Debug, PartialEq)]
pub enum Value {
    Null,
    Bool(bool),
    Int(i64),
    Float(f64),
    Str(String),
    Array(Vec<Value>),
    Object(Vec<(String, Value)>),
    Bytes(Vec<u8>),
    Tag(u64, Box<Value>),
}

impl Value {
    pub fn read(r: &mut Reader) -> Res<Value> {
        Ok(match r.i32()? {
            1 => Value::Null,
            2 => Value::Bool(r.u8()? != 0),
            3 => Value::Int(r.u64()? as i64),
            4 => Value::Float(r.f64()?),
            5 => Value::Str(r.string()?),
            6 => Value::Array(r.seq(Value::read)?),
            7 => Value::Object(r.seq(|r| Ok((r.string()?, Value::read(r)?)))?),
            8 => Value::Bytes(r.bytes()?),
            9 => Value::Tag(r.u64()?, Box::new(Value::read(r)?)),
            tag => return Err(unexpected(format!("invalid Value tag {tag}"))),
        })
    }

    pub fn write(&self, w: &mut Writer) {
        match self {
            Value::Null => {
                w.i32(1);
            }
            Value::Bool(b) => {
                w.i32(2).u8(*b as u8);
            }
            Value::Int(i) => {
                w.i32(3).u64(*i as u64);
            }
            Value::Float(f) => {
                w.i32(4).f64(*f);
            }
            Value::Str(s) => {
                w.i32(5).string(s);
            }
            Value::Array(items) => {
                w.i32(6).seq(items, |w, v| v.write(w));
            }
            Value::Object(members) => {
                w.i32(7).seq(members, |w, (k, v)| {
                    w.string(k);
                    v.write(w);
                });
            }
            Value::Bytes(b) => {
                w.i32(8).bytes(b);
            }
            Value::Tag(tag, v) => {
                w.i32(9).u64(*tag);
                v.write(w);
            }
        }
    }

    pub fn get(&self, key: &str) -> Option<&Value> {
        match self {
            Value::Object(members) => members.iter().find(|(k, _)| k == key).map(|(_, v)| v),
            _ => None,
        }
    }

    pub fn as_str(&self) -> Option<&str> {
        match self {
            Value::Str(s) => Some(s),
            _ => None,
        }
    }
}

impl Value {
    pub fn from_json(json: &serde_json::Value) -> Value {
        use serde_json::Value as J;
        match json {
            J::Null => Value::Null,
            J::Bool(b) => Value::Bool(*b),
            J::Number(n) => n.as_i64().map(Value::Int).unwrap_or_else(|| Value::Float(n.as_f64().unwrap_or(f64::NAN))),
            J::String(s) => Value::Str(s.clone()),
            J::Array(items) => Value::Array(items.iter().map(Value::from_json).collect()),
            J::Object(members) => Value::Object(members.iter().map(|(k, v)| (k.clone(), Value::from_json(v))).collect()),
        }
    }

    /// None where JSON has no form for the value: bytes, tags and non-finite numbers.
    pub fn to_json(&self) -> Option<serde_json::Value> {
        use serde_json::Value as J;
        Some(match self {
            Value::Null => J::Null,
            Value::Bool(b) => J::Bool(*b),
            Value::Int(i) => J::from(*i),
            Value::Float(f) => J::Number(serde_json::Number::from_f64(*f)?),
            Value::Str(s) => J::String(s.clone()),
            Value::Array(items) => J::Array(items.iter().map(Value::to_json).collect::<Option<_>>()?),
            Value::Object(members) => {
                J::Object(members.iter().map(|(k, v)| Some((k.clone(), v.to_json()?))).collect::<Option<_>>()?)
            }
            Value::Bytes(_) | Value::Tag(..) => return None,
        })
    }
}
