/*
 * Supplies ViewPager pages for one benefit card: one page per stored image path, plus a trailing
 * text page for the card note when notes are enabled. The constructor chosen fixes the flags,
 * getCount sizes the pager from them, and instantiateItem inflates a fresh binding for each
 * position that either loads an image file through Picasso or shows the note text. Each page's
 * root view is itself the key object handed back to the pager, which isViewFromObject and
 * destroyItem rely on. Image taps are forwarded with their page position to the optional
 * ICardViewAdapter.
 */
package com.rentatro.inc.lifeatwork.modules.idcard.adapter

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter

import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.databinding.CardviewImagesBinding
import com.rentatro.inc.lifeatwork.entities.idcard.BenefitCardEntryModel
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

class CardViewPagerAdapter: PagerAdapter {
    private var benefitCardEntity: BenefitCardEntryModel
    /**
     * When true, one extra page after the images shows cardNote instead of a picture.
     */
    private var showNotes=false
    private var context: Context
    private var mLayoutInflater: LayoutInflater

    /**
     * Passed to the image view's setZoomEnabled; only the four-argument constructor sets it.
     */
    private var isZoomEnabled=false
    /**
     * Only the first constructor sets this; with null, image taps do nothing.
     */
    private var iCardViewAdapter: ICardViewAdapter? = null
    constructor(context: Context, benefitCardEntity: BenefitCardEntryModel, iCardViewAdapter: ICardViewAdapter? ,showNotes:Boolean) {
        this.context = context
        this.benefitCardEntity = benefitCardEntity
        this.iCardViewAdapter = iCardViewAdapter
        this.showNotes = showNotes
        mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        notifyDataSetChanged()

    }

    /**
     * Leaves notes, zoom and the click callback all off.
     */
    constructor(context: Context, benefitCardEntity: BenefitCardEntryModel) {
        this.benefitCardEntity = benefitCardEntity
        this.context = context
        mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        notifyDataSetChanged()
    }

    constructor(context: Context, benefitCardEntity: BenefitCardEntryModel, showNotes:Boolean,isZoomEnabled:Boolean) {
        this.benefitCardEntity = benefitCardEntity
        this.context = context
        mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.showNotes = showNotes
        this.isZoomEnabled = isZoomEnabled
        notifyDataSetChanged()
    }
    /**
     * Example: three image paths with showNotes true give four pages, the last one (position 3)
     * being the note.
     */
    override fun getCount() : Int {
       var  size = 0
       if(!showNotes){
           size=benefitCardEntity.imagePath.size
       }else if (showNotes){
           size = benefitCardEntity.imagePath.size+1

       }
        return size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page's root view as its key, so an identity check is enough.
        return view === `object`
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val forwardImageBinding = CardviewImagesBinding.inflate(mLayoutInflater)
        forwardImageBinding.imgCardImage.setOnClickListener {
            iCardViewAdapter?.onClickImage(position,benefitCardEntity)
        }
        // A position equal to imagePath.size exists only when showNotes added the extra page, so
        // this branch is the note page.
        if (showNotes&&benefitCardEntity.imagePath.size == position) {
            forwardImageBinding.cardView.visibility = View.GONE
            forwardImageBinding.llText.visibility = View.VISIBLE
            forwardImageBinding.tvCardText.visibility = View.VISIBLE
            forwardImageBinding.tvCardText.text =benefitCardEntity.cardNote
            forwardImageBinding.tvCardText.typeface= FontUtils.getCustomizeRegularFont(context)
            forwardImageBinding.tvTitleText.typeface= FontUtils.getCustomizeRegularFont(context)
            forwardImageBinding.tvTitleText.setMovementMethod(ScrollingMovementMethod())
        } else {
            forwardImageBinding.llText.visibility = View.GONE
            forwardImageBinding.tvCardText.visibility = View.GONE
            forwardImageBinding.cardView.visibility = View.VISIBLE
            forwardImageBinding.imgCardImage.setZoomEnabled(isZoomEnabled)
            Picasso.get().isLoggingEnabled = true
            // The two memory policies make Picasso skip its memory cache on read and not store the
            // bitmap, so the file is decoded again each time a page is built.
            Picasso.get().load("file://" + benefitCardEntity.imagePath.get(position))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(forwardImageBinding.imgCardImage)
        }
        collection.addView(forwardImageBinding.root)
        return forwardImageBinding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the same root view that instantiateItem added and returned.
        container.removeView(`object` as LinearLayout)
    }

    interface ICardViewAdapter{
      fun onClickImage(coverPosition:Int,benefitCardEntityModel: BenefitCardEntryModel?)
    }
}
