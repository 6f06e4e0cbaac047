package velrato.android.virtuagym.structure.presentation.screen.home.community.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import velrato.android.common.structure.presentation.image.ImageLoader
import velrato.android.common.structure.presentation.widget.image.RoundedImageView
import velrato.android.virtuagym.injection.ComponentFactory
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.compose.presenter.ComposePresenter
import javax.inject.Inject

class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ComposePresenter.View2 {

    @Inject
    lateinit var presenter: ComposePresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    init {
        // Injected in init, so presenter and imageLoader are set before any view callback reaches
        // this holder.
        ComponentFactory.createViewComponent(itemView).inject(this)
    }

    override fun showAvatar(url: String) {
        // centerCrop fills the rounded avatar without distorting the image.
        imageLoader.load(url)
                .centerCrop()
                .into(itemView.findViewById<RoundedImageView>(R.id.write_post_user_picture) as ImageView)
    }

    /**
     * Holds the holder so clicks use its injected presenter.
     */
    class WritePostClickListener(private val holder: PostViewHolder) : View.OnClickListener {
        override fun onClick(v: View) = holder.presenter.navigator.openComposePost()
    }
}
