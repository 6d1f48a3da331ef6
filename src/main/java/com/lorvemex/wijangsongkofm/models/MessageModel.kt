package com.lorvemex.wijangsongkofm.models

/**
 * One signaling message of a call, sent and received as JSON: its type, the sender's and the
 * target's usernames, and a payload whose form depends on the type.
 */
data class MessageModel(
  val type: String?,
  val name: String?,
  val target: String?,
  val data: Any?
)
