/*
 * Hosts the workout overview screen: a toolbar, a tabbed pager whose pages the presenter supplies
 * through setTabs, a search field in the options menu and a floating button that closes search.
 * onCreate injects the presenter and search helper, attaches this view and registers itself for
 * search callbacks. onResume starts a sync, and onPause detaches the presenter and refreshes
 * search. The search query is kept in the intent's "extra_query" extra, so a rebuilt options menu
 * can put it back into the search field.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.MenuItemCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.SearchView
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import velrato.android.common.structure.data.units.DateTime
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity
import velrato.android.common.structure.presentation.widget.tab.TabItem
import velrato.android.common.structure.presentation.widget.tab.TabPagerAdapter
import velrato.android.virtuagym.injection.ComponentFactory
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.screen.workout.overview.presenter.WorkoutOverviewPresenter
import velrato.android.virtuagym.structure.presentation.widget.fab.SearchViewHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_workout_overview.*

class WorkoutOverviewActivity :
        BaseToolbarActivity(), WorkoutOverviewView, SearchViewHelper.SearchCallbacks {
    @Inject
    lateinit var presenter: WorkoutOverviewPresenter
    @Inject
    lateinit var searchFabPresenter: SearchViewHelper

    private lateinit var searchMenuItem: MenuItem
    private var searchView: SearchView? = null

    // Read from the launching intent; false when the extra is absent.
    override fun isNonProOnly(): Boolean {
        return intent.getBooleanExtra(extraNonProOnlyKey, false)
    }

    // Re-read from the intent on each access, so a query stored by filterResults is seen the next
    // time the menu is built.
    private val queryExtra: String?
        get() = intent.getStringExtra("extra_query")

    companion object IntentFactory {
        val extraNonProOnlyKey = "extra_non_pro_only"

        // The date is stored as epoch millis, which getSelectedDateMillis reads back.
        fun createIntent(context: Context, planForDate: DateTime, extraNonProOnly: Boolean): Intent {
            val intent = Intent(context, WorkoutOverviewActivity::class.java)
            intent.putExtra("extra_selected_date", planForDate.millis)
            intent.putExtra(extraNonProOnlyKey, extraNonProOnly)
            return intent
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_workout_overview)
        setSupportActionBar(toolbar)
        showBackNavigation(toolbar)
        supportActionBar?.setTitle(R.string.workouts)
        // Keeps two pages on each side of the current one alive, so they are not rebuilt on every
        // swipe.
        pager.offscreenPageLimit = 2
        fab.setOnClickListener(SearchFabClickListener(this))
        // Injection must come before attachView and setCallback below, which read the injected
        // lateinit fields.
        ComponentFactory.createActivityComponent(this).inject(this)
        presenter.attachView(this)
        searchFabPresenter.setCallback(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.startSync()
    }

    override fun onPause() {
        super.onPause()
        presenter.detachView()
        searchFabPresenter.refreshSearch()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_workout_overview, menu)
        searchMenuItem = menu.findItem(R.id.search)
        // searchMenuItem and searchView are only set here. Until the menu exists, resetQuery and
        // expandSuggestions throw on the uninitialized searchMenuItem, while the null-safe calls
        // on searchView do nothing.
        searchView = MenuItemCompat.getActionView(searchMenuItem) as SearchView
        searchView!!.setQueryHint(getString(R.string.menu_search_hint))
        searchFabPresenter.bindSearchView(searchView)

        // A stored query is restored by expanding the search item, setting its text without
        // submitting, then clearing focus and hiding the keyboard.
        if (!TextUtils.isEmpty(queryExtra)) {
            resetQuery()
            searchView!!.setQuery(queryExtra, false /* no auto-submit */)
            collapseSearch()
            hideKeyboard()
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_filter -> {
                presenter.openFilter()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A result for request code 10 clears the filters whatever its result code; it is not
            // passed to the superclass.
            10 -> {
                WorkoutOverviewPresenter.clearFilters()
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun setTabs(tabs: List<TabItem>) {
        // An empty list throws. Otherwise each call builds a new adapter that replaces the pager's
        // current one and rebinds the tab layout to it.
        if (tabs.isEmpty()) {
            throw IllegalArgumentException("Tabs can't be empty")
        } else {
            val adapter = TabPagerAdapter(supportFragmentManager)
            for (tab in tabs) {
                adapter.addTab(tab)
            }
            pager.adapter = adapter
            tablayout.setupWithViewPager(pager)
            adapter.notifyDataSetChanged()
        }
    }

    override fun hideTabs() {
        tablayout.visibility = View.GONE
    }

    override fun showTabs() {
        tablayout.visibility = View.VISIBLE
    }

    override fun getLastTabView(): ViewGroup {
        // The tab strip is the tab layout's first child; the container is its last tab view
        val tabStrip = tablayout.getChildAt(0) as ViewGroup
        return tabStrip.getChildAt(tabStrip.childCount - 1) as ViewGroup
    }

    // Falls back to the current time when the intent carries no date.
    override fun getSelectedDateMillis(): Long =
            intent.getLongExtra("extra_selected_date", System.currentTimeMillis())

    override fun addOnPageChangeListener(listener: ViewPager.SimpleOnPageChangeListener) = pager.addOnPageChangeListener(listener)

    override fun resetQuery() {
        MenuItemCompat.expandActionView(searchMenuItem)
    }

    override fun expandSuggestions() {
        MenuItemCompat.collapseActionView(searchMenuItem)
    }

    override fun restoreState() {
        val manager = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Does nothing when no view has focus.
        currentFocus?.let { manager.showSoftInputFromInputMethod(it.windowToken, 0) }
    }

    override fun hideKeyboard() {
        currentFocus?.let {
            val manager = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun collapseSearch() {
        searchView?.clearFocus()
    }

    // Gives 0 when the menu has not been built yet or the query is null.
    override fun getQueryLength(): Int = searchView?.query?.length ?: 0

    override fun filterResults(s: String?) {
        // Storing the query in the intent lets onCreateOptionsMenu restore it through queryExtra.
        intent.putExtra("extra_query", s)
        WorkoutOverviewPresenter.clearFilter(s)
    }

    override fun finish() {
        super.finish()
        // Set after finish so the closing screen uses these slide animations.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    // A nested class holding the activity, so a fab click closes search through the injected
    // helper.
    private class SearchFabClickListener(private val activity: WorkoutOverviewActivity) : View.OnClickListener {
        override fun onClick(view: View) = activity.searchFabPresenter.closeSearch()
    }
}
