/*
 * Shows one club banner in a fragment. The banner arrives as JSON in the fragment arguments and is
 * parsed by getBanner. It is handed to the injected presenter, along with this fragment as the
 * presenter's screen. onViewCreated then drives the layout through presenter.view: it sets title
 * visibility and text, loads the thumbnail, and enables the image click only when there is
 * somewhere to go. The private click listener reads the same presenter item to choose a
 * destination and records a banner analytics event.
 */
package velrato.android.virtuagym.structure.presentation.widget.clubbanner.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import velrato.android.common.structure.data.analytics.names.ActionEventName
import velrato.android.common.structure.data.analytics.tracking.ActionAnalyticsEvent
import velrato.android.common.structure.presentation.image.ImageLoader
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.injection.ComponentFactory
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.widget.clubbanner.data.BannerItem
import velrato.android.virtuagym.structure.presentation.widget.clubbanner.presenter.ClubBannerContract
import kotlinx.android.synthetic.main.view_holder_banner_item.view.*
import javax.inject.Inject

class BannerFragment : Fragment(), ClubBannerContract.Screen {

    companion object {
        /**
         * Argument key under which the banner JSON is stored; getBanner reads it back with this
         * same key.
         */
        val itemJsonKey = "extra_item_json"
    }

    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var presenter: ClubBannerContract
    /**
     * Parses the arguments again on every call, so each call yields a new BannerItem instead of
     * the instance held by the presenter.
     */
    override fun getBanner(): BannerItem =
        Gson().fromJson(arguments?.getString(BannerFragment.itemJsonKey), BannerItem::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to happen here, before onViewCreated, because imageLoader and presenter
        // are lateinit and throw if read while unset.
        ComponentFactory.createFragmentComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.view_holder_banner_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is attached before the presenter is set up, but it reads presenter.item
        // only when a click arrives, by which time the item below has been stored.
        view!!.banner_img.setOnClickListener(ClickListener())

        // This must come first: every presenter.view call that follows goes back to this fragment.
        presenter.view = this

        val item = getBanner()
        presenter.item = item
        // A null or empty title hides the title view, yet the text is still set just after in both
        // cases.
        if (!TextUtils.isEmpty(presenter.item.title)) {
            presenter.view.showTitle()
        } else {
            presenter.view.hideTitle()
        }
        presenter.view.setTitleText(presenter.item.title)
        // Builds the thumbnail address for the content_banner/iphone_retina size from the item's
        // image path.
        val path = Virtuagym.getThumbnailUrl("content_banner/iphone_retina", item.imagePath)
        presenter.view.loadImage(path)
        // The banner is only clickable when it has something to open
        if (presenter.item.hasUrl() || !TextUtils.isEmpty(presenter.item.linkType)) {
            // Only this branch enables the image, so ClickListener only receives clicks here.
            presenter.view.enableBannerClick()
        } else {
            presenter.view.disableBannerClick()
        }

    }

    override fun enableBannerClick() {
        view!!.banner_img.isEnabled = true
    }

    override fun disableBannerClick() {
        view!!.banner_img.isEnabled = false
    }

    override fun showTitle() {
        view!!.banner_title.visibility = View.VISIBLE
    }

    override fun hideTitle() {
        view!!.banner_title.visibility = View.GONE
    }

    override fun setTitleText(title: String) {
        view!!.banner_title.text = title
    }

    override fun openFacebookPage() {
        Virtuagym.openFacebookPage(activity)
    }

    override fun openLink(link: String) {

        // ACTION_VIEW hands the URI to whichever installed app handles its scheme.
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        startActivity(i)
    }


    override fun loadImage(url: String) {

        // Fits the image into a box as wide as the screen and banner_height tall. On a
        // 1080-pixel-wide screen the box is 1080 pixels wide, and centerInside keeps the aspect
        // ratio so neither side exceeds the box.
        imageLoader.load(url)
                .centerInside()
                .resize(resources.displayMetrics.widthPixels,
                        resources.getDimensionPixelSize(R.dimen.banner_height))
                .into(view!!.banner_img)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    private inner class ClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            // Checks run in order: the Facebook link type wins over the upgrade link type, which
            // wins over having a URL. If none match, nothing opens but the click is still tracked.
            if (ClubBannerContract.LINK_FACEBOOK == presenter.item.linkType) {
                presenter.view.openFacebookPage()
            } else if (ClubBannerContract.LINK_UPGRADE == presenter.item.linkType) {
                presenter.navigator.openBecomePro()
            } else if (presenter.item.hasUrl()) {
                presenter.view.openLink(presenter.item.url)
            }


            // The banner title is used as the event label.
            presenter.interactor.trackEvent(ActionAnalyticsEvent(ActionEventName.BANNER, presenter.item.title))
        }
    }
}
