/*
 * Carries a call's signaling over a WebSocket and tries a second URL once if the first connection
 * fails. The current socket is held in a volatile field, so OkHttp's callback thread and the
 * callers see the same one. A failure reconnects only when the failing socket is still current.
 * sendMessage and disconnect act on whatever socket is current, and do nothing when there is none.
 */
package app.radio

import android.util.Log
import com.google.gson.Gson
import com.lorvemex.wijangsongkofm.models.MessageModel
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import rtc.SignalingListener
import java.net.URLEncoder

/**
 * The call's signaling connection: a WebSocket to the station's server as the given username.
 * Messages go both ways as JSON MessageModel objects; each one received is handed to the listener
 * on OkHttp's thread.
 */
class SignalingClient(private val listener: SignalingListener) {
  private val TAG = "SignalingClient"
  private val client = OkHttpClient()
  private val gson = Gson()
  @Volatile
  private var webSocket: WebSocket? = null

  /** Connects to urlPrimary; when that connection fails, once to urlFallback. */
  fun connect(username: String, urlPrimary: String, urlFallback: String) {
    open(username, urlPrimary, urlFallback)
  }

  private fun open(username: String, url: String, fallback: String?) {
    // The username is URL-encoded into the query string, so "john doe" is sent as john+doe.
    val request = Request.Builder()
      .url(url + "?username=" + URLEncoder.encode(username, "UTF-8"))
      .build()
    webSocket = client.newWebSocket(request, object : WebSocketListener() {
      override fun onMessage(webSocket: WebSocket, text: String) {
        listener.onMessageReceived(gson.fromJson(text, MessageModel::class.java))
      }

      override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Log.e(TAG, "connection to $url failed", t)
        // Not after disconnect(), nor for a socket already replaced.
        if (fallback != null && webSocket === this@SignalingClient.webSocket) {
          // Passing null as the fallback makes this the last attempt, so at most two connections
          // are tried.
          open(username, fallback, null)
        }
      }
    })
  }

  fun sendMessage(message: MessageModel) {
    // Before connect or after disconnect the message is dropped. send queues the text without
    // blocking.
    webSocket?.send(gson.toJson(message))
  }

  /** Closes the connection after the messages already sent. */
  fun disconnect() {
    // 1000 is the WebSocket close code for a normal closure.
    webSocket?.close(1000, null)
    webSocket = null
  }
}
