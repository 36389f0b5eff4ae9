package android.app

/** isInvalid() as a property, for callers that read it as one. */
val Activity?.isInvalid: Boolean
    get() = isInvalid()

/** isValid() as a property, for callers that read it as one. */
val Activity?.isValid: Boolean
    get() = isValid()
