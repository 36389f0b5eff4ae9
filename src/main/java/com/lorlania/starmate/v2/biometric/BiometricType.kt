package com.lorlania.starmate.v2.biometric

/**
 * How the device can authenticate its user.
 */
enum class BiometricType {
    /** A strong biometric (fingerprint, face) is enrolled and usable. */
    BIOMETRIC,

    /** No biometric is enrolled, but the hardware is there. */
    NONE_ENROLLED,

    /** The device has no usable biometric hardware. */
    UNAVAILABLE
}
