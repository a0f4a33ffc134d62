/*
 * Handles a click on an asset entry by passing the entry's path to the adapter's
 * loadStickerCategory, then smooth-scrolling the sticker_recycler list back to position 0.
 */
package com.talriren.gif.frag

import android.support.v7.widget.RecyclerView
import android.view.View

import com.talriren.gif.ViewIds
import com.talriren.gif.frag.adapter.AssetStickerAdapter
import com.talriren.gif.listeners.SingleClickListener
import com.talriren.gif.model.AssetsInfo

internal class AssetClickListener(
        private val callback: AssetStickerAdapter,
        private val rootView: View
) : SingleClickListener<AssetsInfo.Data> {
    override fun onClick(data: AssetsInfo.Data) {
        callback.loadStickerCategory(data.path)

        // Throws if rootView has no sticker_recycler view.
        rootView.findViewById<RecyclerView>(ViewIds.sticker_recycler)!!.smoothScrollToPosition(0)
    }
}
