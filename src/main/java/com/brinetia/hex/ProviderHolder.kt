/*
 * InstanceHolder specialised to IdentifierProvider, adding no members of its own.
 */
package com.brinetia.hex

class ProviderHolder : InstanceHolder<IdentifierProvider>() {
}
