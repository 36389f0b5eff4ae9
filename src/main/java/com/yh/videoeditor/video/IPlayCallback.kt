/*
 * Callbacks for playback starting and for playback pausing.
 */
package com.yh.videoeditor.video

interface IPlayCallback {
    fun onPlay()
    fun onPause()
}
