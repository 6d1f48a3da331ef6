/*
 * Runs one side of a video call over WebRTC. The constructor initializes WebRTC and creates the
 * factory and the peer connection, whose events go to the given observer. initRenderer must be
 * called on a renderer before frames are drawn into it. startLocalVideo adds the camera and
 * microphone tracks and should run before startCall, so that the offer describes them. Remote
 * descriptions and ICE candidates are fed in from outside, and close ends the capture and the
 * connection.
 */
package app.radio

import android.app.Application
import com.lorvemex.wijangsongkofm.models.MessageModel
import org.webrtc.AudioTrack
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

/**
 * The call's WebRTC side: one peer connection with the local camera and microphone tracks, the
 * renderers, and the offer sent to the callee through the signaling client.
 */
class PeerConnectionClient(
  private val application: Application,
  private val username: String,
  private val socketClient: SignalingClient,
  observer: PeerConnection.Observer
) {
  /**
   * One EGL context is shared by the renderers and the capture thread, so frames can pass between
   * them as textures.
   */
  private val eglBase = EglBase.create()
  private val factory: PeerConnectionFactory
  private val peerConnection: PeerConnection
  private var videoCapturer: CameraVideoCapturer? = null
  private var localAudioTrack: AudioTrack? = null
  private var localVideoTrack: VideoTrack? = null

  init {
    // This must happen before the factory is built, because WebRTC needs it once per process
    // before any factory exists.
    PeerConnectionFactory.initialize(
      PeerConnectionFactory.InitializationOptions.builder(application).createInitializationOptions()
    )
    factory = PeerConnectionFactory.builder().createPeerConnectionFactory()
    // No STUN or TURN servers: the peers reach each other by their host candidates.
    peerConnection = factory.createPeerConnection(emptyList<PeerConnection.IceServer>(), observer)
  }

  fun initRenderer(view: SurfaceViewRenderer) {
    view.init(eglBase.eglBaseContext, null)
  }

  /** Starts the front camera (else the first one) and the microphone, shows the camera on view and adds both tracks. */
  fun startLocalVideo(view: SurfaceViewRenderer) {
    val enumerator = Camera2Enumerator(application)
    // A front camera is preferred; with none, the first name is taken, and first() throws
    // NoSuchElementException if the device lists no camera.
    val camera = enumerator.deviceNames.firstOrNull { enumerator.isFrontFacing(it) } ?: enumerator.deviceNames.first()
    // The argument false marks the source as a camera, not a screencast.
    val videoSource = factory.createVideoSource(false)
    val capturer = enumerator.createCapturer(camera, null)
    capturer.initialize(
      SurfaceTextureHelper.create("CaptureThread", eglBase.eglBaseContext),
      application,
      videoSource.capturerObserver
    )
    // The capturer asks for 640x480 at 30 frames per second, and the camera picks its nearest
    // supported format.
    capturer.startCapture(640, 480, 30)
    videoCapturer = capturer

    // Track IDs derive from username, so a user bob gets the IDs bob_video and bob_audio.
    val videoTrack = factory.createVideoTrack("${username}_video", videoSource)
    videoTrack.addSink(view)
    val audioTrack = factory.createAudioTrack("${username}_audio", factory.createAudioSource(MediaConstraints()))
    // Both tracks join one stream named by username, so the remote side receives them together.
    peerConnection.addTrack(audioTrack, listOf(username))
    peerConnection.addTrack(videoTrack, listOf(username))
    localVideoTrack = videoTrack
    localAudioTrack = audioTrack
  }

  /** Creates the offer, sets it as the local description and sends it to target as create_offer. */
  fun startCall(target: String) {
    peerConnection.createOffer(object : SdpCallbacks() {
      override fun onCreateSuccess(description: SessionDescription) {
        // Setting the local description starts ICE gathering, and the candidates it finds are
        // reported to the observer.
        peerConnection.setLocalDescription(SdpCallbacks(), description)
        // The offer travels as its SDP text in the data field, from username to target.
        socketClient.sendMessage(MessageModel("create_offer", username, target, description.description))
      }
    }, MediaConstraints())
  }

  fun setRemoteDescription(session: SessionDescription) {
    // Any SessionDescription is applied as given, whether offer or answer. Success is reported to
    // an SdpCallbacks that does nothing with it.
    peerConnection.setRemoteDescription(SdpCallbacks(), session)
  }

  fun addIceCandidate(candidate: IceCandidate) {
    peerConnection.addIceCandidate(candidate)
  }

  fun switchCamera() {
    // This does nothing before startLocalVideo. The null handler means the result of the switch is
    // not reported.
    videoCapturer?.switchCamera(null)
  }

  fun setMuted(muted: Boolean) {
    // A disabled audio track sends silence instead of being removed, so no renegotiation is
    // needed. Before startLocalVideo there is no track, so this does nothing.
    localAudioTrack?.setEnabled(!muted)
  }

  fun setCameraOff(cameraOff: Boolean) {
    // A disabled video track sends black frames, and like setMuted this has no effect before
    // startLocalVideo.
    localVideoTrack?.setEnabled(!cameraOff)
  }

  /** Stops the camera and closes the connection. */
  fun close() {
    // Without a started local video the capturer is null, so only the connection is closed.
    videoCapturer?.dispose()
    peerConnection.close()
  }

  /** Takes the results of the description steps, which need nothing further. */
  private open class SdpCallbacks : SdpObserver {
    /**
     * The class is open so that startCall can override onCreateSuccess; the other uses keep these
     * empty bodies.
     */
    override fun onCreateSuccess(description: SessionDescription) {}
    override fun onSetSuccess() {}
  }
}
