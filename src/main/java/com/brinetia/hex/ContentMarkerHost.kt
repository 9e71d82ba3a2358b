/*
 * Declares an empty interface whose only member is the empty nested ContentMarker class.
 */
package com.brinetia.hex

interface ContentMarkerHost {
    class ContentMarker
}
