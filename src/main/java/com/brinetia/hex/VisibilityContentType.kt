/*
 * Specialises TypedBase with VisibilityContent as its type argument and adds nothing of its own.
 */
package com.brinetia.hex

class VisibilityContentType : TypedBase<VisibilityContent>() {
}
