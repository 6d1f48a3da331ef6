package com.lorvemex.wijangsongkofm.models

/**
 * The payload of an ice_candidate message.
 */
data class IceCandidateModel(
  val sdpMid: String?,
  val sdpMLineIndex: Int,
  val sdpCandidate: String?
)
