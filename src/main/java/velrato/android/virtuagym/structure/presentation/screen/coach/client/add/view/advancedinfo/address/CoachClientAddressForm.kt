/*
 * Builds an address form with four text fields (street, street extra, zipcode, city) and a country
 * spinner. Setup in init attaches this view to the injected CountryPicker presenter, has it load
 * countries, fills the spinner with its names and preselects the country of the presenter's
 * locale. Country choice is tracked by spinner position and mapped back onto the presenter's
 * locale list. That list and the spinner must therefore share one order.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.address

import android.content.Context
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import velrato.android.common.structure.presentation.widget.edittext.NameInputFilter
import velrato.android.virtuagym.injection.ComponentFactory
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.country.CountryPicker

class CoachClientAddressForm : LinearLayout, CountryPicker.CountryPickerView {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Read right after the injection call in init; if it is still unassigned there, the first
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: CountryPicker

    /**
     * Runs from every constructor. Inflation must come first so the lookups below find the fields.
     * The presenter needs its view before loadCountries and selectCountry, since selection goes
     * back through presenter.view.
     */
    private fun init() {
        View.inflate(context, R.layout.widget_coach_client_address_form, this)
        ComponentFactory.createViewComponent(this).inject(this)

        val streetNameInput = findViewById<TextInputEditText>(R.id.street_name)!!
        // All four fields get the same filters: NameInputFilter plus a 255-character cap, so
        // longer pasted text is cut to its first 255 characters.
        streetNameInput.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(255));

        val streetExtraInput = findViewById<TextInputEditText>(R.id.street_extra)!!
        streetExtraInput.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(255));

        val zipCodeInput = findViewById<TextInputEditText>(R.id.zipcode)!!
        zipCodeInput.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(255));

        val cityInput = findViewById<TextInputEditText>(R.id.city)!!
        cityInput.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(255));

        presenter.view = this

        presenter.loadCountries()

        // Spinner positions now match indexes in supportedCountryLocalesList, which
        // getSelectedCountryCode and setCountry rely on.
        presenter.view.setCountries(presenter.supportedCountryNames)

        // Selection is by the locale's display name, not its code; a null locale throws here
        // because of the !!.
        val location = presenter.locale!!.displayCountry
        presenter.selectCountry(location)
    }

    override fun getStreetName(): String =
        findViewById<TextInputEditText>(R.id.street_name)!!.text.toString()
    /**
     * Hint animation is switched off around setText so the floating hint moves at once instead of
     * animating, then back on for typing; the other three setters repeat this pattern.
     */
    fun setStreetName(name: String) {
            val streetNameLayout: TextInputLayout = findViewById(R.id.street_name_layout)!!
            streetNameLayout.isHintAnimationEnabled = false
            findViewById<TextInputEditText>(R.id.street_name)!!.setText(name)
            streetNameLayout.isHintAnimationEnabled = true
        }

    override fun getStreetExtra(): String =
        findViewById<TextInputEditText>(R.id.street_extra)!!.text.toString()
    fun setStreetExtra(extra: String) {
            val streetExtraLayout: TextInputLayout = findViewById(R.id.street_extra_layout)!!
            streetExtraLayout.isHintAnimationEnabled = false
            findViewById<TextInputEditText>(R.id.street_extra)!!.setText(extra)
            streetExtraLayout.isHintAnimationEnabled = true
        }

    override fun getZipcode(): String =
        findViewById<TextInputEditText>(R.id.zipcode)!!.text.toString()
    fun setZipcode(zipcode: String) {
            val zipcodeLayout: TextInputLayout = findViewById(R.id.zipcode_layout)!!
            zipcodeLayout.isHintAnimationEnabled = false
            findViewById<TextInputEditText>(R.id.zipcode)!!.setText(zipcode)
            zipcodeLayout.isHintAnimationEnabled = true
        }

    override fun getCity(): String =
        findViewById<TextInputEditText>(R.id.city)!!.text.toString()
    fun setCity(city: String) {
            val cityLayout: TextInputLayout = findViewById(R.id.city_layout)!!
            cityLayout.isHintAnimationEnabled = false
            findViewById<TextInputEditText>(R.id.city)!!.setText(city)
            cityLayout.isHintAnimationEnabled = true
        }

    /**
     * Spinner position indexes the locale list directly, so position 2 returns the country of the
     * third supported locale.
     */
    override fun getSelectedCountryCode(): String =
        presenter.supportedCountryLocalesList[presenter.view.selectedCountryIndex].country

    override fun setCountries(countryList: List<String>) {
        val adapter = ArrayAdapter<String>(context!!, android.R.layout.simple_spinner_item, countryList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner = findViewById<Spinner>(R.id.countries)!!
        spinner.adapter = adapter
    }

    override fun getSelectedCountryIndex(): Int =
        findViewById<Spinner>(R.id.countries)!!.selectedItemPosition
    override fun setSelectedCountryIndex(position: Int) {
            with (findViewById<Spinner>(R.id.countries)!!) {
                    setSelection(position)
            }
        }

    /**
     * Matching ignores case, so "nl" selects a locale whose country is "NL". With no match,
     * firstOrNull yields null, indexOf gives -1 and the current selection is kept.
     */
    fun setCountry(countryCode: String) {
         presenter.supportedCountryLocalesList.firstOrNull { it.country.toLowerCase() == countryCode.toLowerCase() }.let {
            val index = presenter.supportedCountryLocalesList.indexOf(it)

            if (index != -1) {
                presenter.view.selectedCountryIndex = index
            }
        }
    }

}
