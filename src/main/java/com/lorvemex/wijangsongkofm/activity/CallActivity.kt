/*
 * Runs the caller's side of a video call, driven by messages from the signaling connection that
 * initCall opens for the username passed in the intent. An "ice_servers" message creates the peer
 * connection client and sends "start_call". The "call_response" reply either records a refusal
 * status and hangs up, or sets up the video views and starts the call. Answers and ICE candidates
 * then go to that client, and a "hang_up" message tears it down. Until "ice_servers" arrives,
 * peerConnectionClient is null, so the null-checked calls from the buttons only update local flags
 * and icons.
 */
package com.lorvemex.wijangsongkofm.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.radio.DrawableIds
import app.radio.PeerConnectionClient
import app.radio.SignalingClient
import app.radio.StringIds
import app.radio.ToastHelper
import com.google.gson.Gson
import com.lorvemex.wijangsongkofm.models.IceCandidateModel
import com.lorvemex.wijangsongkofm.models.MessageModel
import databinding.CallBinding
import rtc.AudioManager2
import rtc.PeerConnectionObserver
import rtc.SignalingListener
import rtc.UrlProvider
import org.webrtc.IceCandidate
import org.webrtc.RendererCommon
import org.webrtc.SessionDescription

class CallActivity : AppCompatActivity(), SignalingListener {
  private val TAG = "CallActivity";

  private var username: String? = null
  /**
   * Created in initCall and used for every outgoing message, including the hang_up that hangUp
   * sends.
   */
  private var socketClient: SignalingClient? = null
  /**
   * Stays null until an "ice_servers" message arrives, and each later "ice_servers" replaces it.
   */
  private var peerConnectionClient: PeerConnectionClient? = null
  /**
   * Empty until sendStartCall sets it, so a hang-up before then is addressed to "".
   */
  private var targetUsername = ""
  private val gson = Gson()
  private var isMuted = false
  private var isCameraOff = false
  /**
   * Built on first use, which is the speaker-phone selection in initCall.
   */
  private val audioManager: AudioManager2 by lazy { createAudioManager() }
  /**
   * Starts true to match the SPEAKER_PHONE route that initCall selects.
   */
  private var isSpeakerOn = true
  private  var urlProvider: UrlProvider? = null
  private var toastHelper: ToastHelper? = null
  /**
   * Starts true to match the SCALE_ASPECT_FIT that onCallConnected sets.
   */
  private  var isAspectFit = true
  lateinit var binding: CallBinding
  /**
   * Sends hang_up before disconnecting so the message can still go out, then finishes. This runs
   * both for a local end and for a remote "hang_up", so the remote side also gets a hang_up back.
   */
  private fun hangUp() {
    socketClient?.sendMessage(
      MessageModel("hang_up", username, targetUsername, null)
    )
    socketClient?.disconnect()
    finish()
  }

  private fun onSwitchCameraClicked(view: View) {
    peerConnectionClient?.switchCamera()
  }

  /**
   * The flag and icon flip even with no peer client yet, but the mute state is only pushed to a
   * client that already exists.
   */
  private fun onMicToggleClicked(view: View) {
    if (isMuted) {
      isMuted = false
      binding.micButton.setImageResource(DrawableIds.ic_mic_on)
    } else {
      isMuted = true
      binding.micButton.setImageResource(DrawableIds.ic_mic_off)
    }
    peerConnectionClient?.setMuted(isMuted)
  }

  private fun onCameraToggleClicked(view: View) {
    if (isCameraOff) {
      isCameraOff = false
      binding.cameraButton.setImageResource(DrawableIds.ic_camera_on)
    } else {
      isCameraOff = true
      binding.cameraButton.setImageResource(DrawableIds.ic_camera_off)
    }
    peerConnectionClient?.setCameraOff(isCameraOff)
  }

  /**
   * Unlike mic and camera, this switches the audio route through audioManager (speakerphone or
   * earpiece), so it works before any peer connection exists.
   */
  private fun onSpeakerToggleClicked(view: View) {
    if (isSpeakerOn) {
      isSpeakerOn = false
      binding.speakerButton.setImageResource(DrawableIds.ic_speaker_off)
      audioManager.selectAudioDevice(AudioManager2.AudioDevice.EARPIECE)
    } else {
      isSpeakerOn = true
      binding.speakerButton.setImageResource(DrawableIds.ic_speaker_on)
      audioManager.selectAudioDevice(AudioManager2.AudioDevice.SPEAKER_PHONE)
    }
  }

  private fun onEndCallClicked(view: View) {
    // The peer connection is closed before hangUp finishes the activity.
    peerConnectionClient?.close()
    hangUp()
  }

  private fun createAudioManager(): AudioManager2 {
    return AudioManager2.create(this)
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    binding = CallBinding.inflate(layoutInflater)
    setContentView(binding.root)

    initCall()
  }

  private fun initCall() {
    urlProvider = UrlProvider(this)
    username = intent.getStringExtra("username")
    socketClient = SignalingClient(this)
    toastHelper = ToastHelper(this)
    // With no "username" extra, no connection is attempted.
    username?.let { myUsername ->
      socketClient?.connect(
        username = myUsername,
        urlPrimary = urlProvider!!.socketStreamUrl1(),
        urlFallback = urlProvider!!.socketStreamUrl2(),
      )
    }
    audioManager.selectAudioDevice(AudioManager2.AudioDevice.SPEAKER_PHONE)

    binding.switchCameraButton.setOnClickListener { onSwitchCameraClicked(it) }
    binding.micButton.setOnClickListener { onMicToggleClicked(it) }
    binding.cameraButton.setOnClickListener { onCameraToggleClicked(it) }
    binding.speakerButton.setOnClickListener { onSpeakerToggleClicked(it) }
    binding.endCallButton.setOnClickListener { onEndCallClicked(it) }

  }



  /**
   * View changes below are wrapped in runOnUiThread, while peer client calls and hangUp run on
   * whatever thread delivers the message.
   */
  override fun onMessageReceived(message: MessageModel) {
    Log.d(TAG, "onNewMessage: $message")

    when (message.type) {

      "ice_servers" -> {
        // Any earlier client is replaced without being closed.
        peerConnectionClient = PeerConnectionClient(
          application = application,
          username = username!!,
          socketClient = socketClient!!,
          observer = object : PeerConnectionObserver() {}
        )
        sendStartCall()
      }

      "answer_received" -> {
        // The message data, turned into a string, is used as the SDP of the remote answer.
        val session = SessionDescription(
          SessionDescription.Type.ANSWER,
          message.data.toString()
        )
        peerConnectionClient?.setRemoteDescription(session)
        runOnUiThread { hideCallingView() }
      }

      "ice_candidate" -> {
        try {
          // The untyped data is serialized back to JSON and parsed as IceCandidateModel. Any parse
          // or conversion failure is caught and printed, so a bad candidate is dropped and the
          // call goes on.
          val candidate = gson.fromJson(
            gson.toJson(message.data),
            IceCandidateModel::class.java
          )
          peerConnectionClient?.addIceCandidate(
            IceCandidate(
              candidate.sdpMid,
              Math.toIntExact(candidate.sdpMLineIndex.toLong()),
              candidate.sdpCandidate
            )
          )
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }

      "call_response" -> {
        // Each refusal stores a status, closes the peer connection, hangs up and stops; any other
        // text counts as accepted.
        if (message.data == "user is not online") {
          runOnUiThread {
            showNotBroadcasting()
          }
          peerConnectionClient?.close()
          hangUp()
          return
        }

        if (message.data == "user is not ready") {
          runOnUiThread {
            showNotReady()
          }
          peerConnectionClient?.close()
          hangUp()
          return
        }

        if (message.data == "busy in another call") {
          runOnUiThread { showBusy() }
          peerConnectionClient?.close()
          hangUp()
          return
        }

        // Any other data, including null, is treated as acceptance.
        runOnUiThread { onCallConnected() }
      }

      "hang_up" -> {
        peerConnectionClient?.close()
        hangUp()
      }
    }
  }

  private fun showNotBroadcasting() {
    setStatusMessage("Penyiar sedang tidak membuka sesi video call")
  }

  private fun showNotReady() {
    setStatusMessage("Penyiar belum bisa menerima video call sekarang")
  }

  private fun showBusy() {
    setStatusMessage("Penyiar sedang dalam panggilan lain")
  }

  private fun onCallConnected() {
    // Both renderers are set up before local video starts and before startCall, which uses the
    // targetUsername set by sendStartCall.
    peerConnectionClient?.initRenderer(binding.localView)
    peerConnectionClient?.initRenderer(binding.remoteView)

    // start with aspect-fit scaling, unmirrored
    binding.remoteView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
    binding.remoteView.setMirror(false)

    // tapping the remote view toggles between fit and fill
    binding.remoteView.setOnClickListener {
      toggleVideoScaling(it)
    }

    peerConnectionClient?.startLocalVideo(binding.localView)
    peerConnectionClient?.startCall(targetUsername)
  }


  /**
   * Each tap on the remote view alternates fill and fit, starting from fit.
   */
  private fun toggleVideoScaling(view: View) {
    if (isAspectFit) {
      isAspectFit = false
      binding.remoteView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
    } else {
      isAspectFit = true
      binding.remoteView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
    }
  }

  private fun hideCallingView() {
    binding.callingView.setVisibility(View.GONE)
  }

  private fun sendStartCall() {
    // Falls back to the string resource when there is no UrlProvider or it returns null.
    targetUsername = urlProvider?.getTargetUsername() ?: getString(StringIds.default_target_username)

    socketClient?.sendMessage(
      MessageModel("start_call", username, targetUsername, null)
    )
  }

  /**
   * Only stores the status in MainActivity's static fields. Every caller then hangs up, which
   * finishes this activity.
   */
  private fun setStatusMessage(message: String) {
    MainActivity.errorPending = true
    MainActivity.errorMessage = message
  }


}
