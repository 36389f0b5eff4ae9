/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.lorlania.starmate.v2.assistant.bean

class AssistantChooseInfoExternalSyntheticBackport0
