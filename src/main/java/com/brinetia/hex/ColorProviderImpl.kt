/*
 * Class implementing ColorProvider without declaring any members of its own.
 */
package com.brinetia.hex

class ColorProviderImpl : ColorProvider
