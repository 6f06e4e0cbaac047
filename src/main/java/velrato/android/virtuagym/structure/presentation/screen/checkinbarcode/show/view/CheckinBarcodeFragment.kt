/*
 * Shows one barcode as an image, with its name and id in text views, all taken from the fragment
 * arguments. onCreate injects the presenter. onViewCreated then makes this fragment the
 * presenter's view and reads the barcode back through that view. It sizes the image from the
 * screen width, has the presenter's generator encode it, and passes the bitmap back to
 * showBarcodeImage.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view

import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import velrato.android.common.structure.data.barcode.BarcodeType
import velrato.android.common.structure.domain.model.barcode.Barcode
import velrato.android.virtuagym.injection.ComponentFactory
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.item.presenter.BarcodeShowPresenter
import kotlinx.android.synthetic.main.fragment_checkin_barcode.*
import javax.inject.Inject

class CheckinBarcodeFragment : Fragment(), CheckinBarcodeView {

    @Inject
    lateinit var mPresenter: BarcodeShowPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens in onCreate so that mPresenter is already set when onViewCreated uses
        // it.
        ComponentFactory.createFragmentComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_checkin_barcode, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        barcode_name.text = arguments?.getString(BARCODE_NAME_EXTRA)
        barcode_id.text = arguments?.getString(BARCODE_ID_EXTRA)
        // This must come before the next lines, which all reach this fragment through
        // mPresenter.mView.
        mPresenter.mView = this

        val code = mPresenter.mView.getBarcode()
        // The screen width minus a 32dp margin on each side, converted by mDimensionConverter. For
        // example, a 1080 px screen where toPixels(64) gives 192 yields 888.
        val width = mPresenter.mView.getViewWidth() - (mPresenter.mDimensionConverter.toPixels(BARCODE_HORIZONTAL_PADDING_DP * 2))
        // The height is two thirds of the width: 888 * 0.6666667 rounds to 592.
        val height = Math.round(width * BARCODE_HEIGHT_PERCENTAGE_OF_WIDTH)
        val barcodeBitmap = mPresenter.mBarcodeImageGenerator.encodeBarcode(code.value, code.type, width, height)
        mPresenter.mView.showBarcodeImage(barcodeBitmap)
    }

    /**
     * The id falls back to an empty string without arguments. The type has no fallback, so the
     * cast throws unless the arguments hold a BarcodeType under BARCODE_TYPE_EXTRA.
     */
    override fun getBarcode() = Barcode(arguments?.getString(BARCODE_ID_EXTRA) ?: "", arguments?.getSerializable(BARCODE_TYPE_EXTRA) as BarcodeType, arguments?.getString(BARCODE_NAME_EXTRA))

    override fun showBarcodeImage(bitmap: Bitmap?) {
        barcode_image.setImageBitmap(bitmap)
    }

    /**
     * Returns the display width in pixels of the hosting activity, or 0 when there is no activity.
     */
    override fun getViewWidth(): Int {
        activity?.let {
            val displayMetrics = DisplayMetrics()
            it.windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.widthPixels
        }
        return 0
    }

    companion object {
        private const val BARCODE_HORIZONTAL_PADDING_DP = 32f
        private const val BARCODE_HEIGHT_PERCENTAGE_OF_WIDTH = 0.6666667F

        val BARCODE_ID_EXTRA = "extra_barcode_id"
        val BARCODE_TYPE_EXTRA = "extra_barcode_type"
        val BARCODE_NAME_EXTRA = "extra_barcode_name"

        @JvmStatic
        fun getBarcodeIdExtra() = BARCODE_ID_EXTRA

        @JvmStatic
        fun getBarcodeTypeExtra() = BARCODE_TYPE_EXTRA

        @JvmStatic
        fun getBarcodeNameExtra() = BARCODE_NAME_EXTRA
    }
}
