/*
 * On each RecyclerView scroll, calls the base handler and then divides the vertical scroll offset
 * by three using integer division, so an offset of 100 px gives 33.
 */
package com.brinetia.hex

import androidx.recyclerview.widget.RecyclerView

@Deprecated("Migrate UI to Compose")
class ScrollTracker : RecyclerView.OnScrollListener() {

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        super.onScrolled(recyclerView, dx, dy)
        val pixelsScrolled = recyclerView.computeVerticalScrollOffset() / 3
    }
}
