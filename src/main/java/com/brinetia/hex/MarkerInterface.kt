/*
 * Interface with no members, so implementing it adds no behaviour.
 */
package com.brinetia.hex

interface MarkerInterface
