/*
 * Loads a challenge's activity updates page by page and keeps the combined list that the attached
 * View2 shows. refresh() shows the spinner and requests page 1. loadPage() asks the repository for
 * one page, maps it to list items and, on success, replaces or extends items before passing the
 * whole list to the view. Each request's subscription goes into subscriptions, which the fragment
 * clears when its view is destroyed.
 */
package velrato.android.virtuagym.ui.challenge.detail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import rx.Single;
import rx.subscriptions.CompositeSubscription;

/** The Presenter for the Challenge Detail screen. */
public final class ChallengeDetailPresenter {

	/* ----------------------------------------------------------------------------------- *
	 * Dependencies
	 * ----------------------------------------------------------------------------------- */

	public RetrieveInteractor retrieveInteractor;

	/* ----------------------------------------------------------------------------------- *
	 * Properties
	 * ----------------------------------------------------------------------------------- */

	/** The view attached to this presenter. */
	View2 view;

	/** CompositeSubscription to hold the subscriptions. */
	final CompositeSubscription subscriptions = new CompositeSubscription();

	/** List of items (all pages) */
	List<ListItem> items = new ArrayList<>();

	/* ----------------------------------------------------------------------------------- *
	 * Lifecycle
	 * ----------------------------------------------------------------------------------- */

	void refresh() {
		view.showRefreshing();
		loadPage(1);
	}

	void loadPage(final int page) {
		// Load the requested page.
		CompositeSubscription compositeSubscription = this.subscriptions;
		RetrieveInteractor interactor = this.retrieveInteractor;
		// view must already be attached here; the challenge id is read afresh for each request.
		int challengeId = view.getChallengeId();
		int pageSize = interactor.pageSize;
		Single observable = interactor.socialUpdateRequester.fetchChallengeUpdates(challengeId, page, pageSize)
				.map(RetrieveInteractor.ItemMapper.INSTANCE);

		Function1 onSuccess = new Function1() {

			@Override
			public final Object invoke(Object o) {
				List list = (List) o;
				ChallengeDetailPresenter challengeDetailPresenter = ChallengeDetailPresenter.this;
				// Page 1 or lower starts over: the mapped list, a new ArrayList from ItemMapper,
				// becomes items and pagination resets. A later page appends, so 10 items from page
				// 1 plus 10 from page 2 shows 20.
				if (page <= 1) {
					challengeDetailPresenter.items = list;
					challengeDetailPresenter.view.resetPagination();
				} else {
					challengeDetailPresenter.items.addAll((Collection<? extends ListItem>) list);
				}
				View2 view = challengeDetailPresenter.view;
				view.showItems(challengeDetailPresenter.items);
				// Called after every page, not only after a refresh, so the spinner is hidden
				// however the load started.
				view.hideRefreshing();
				return Unit.INSTANCE;
			}
		};
		// Kept in subscriptions so the fragment's onDestroyView can cancel a load that has not
		// finished.
		compositeSubscription.add(RxExtensionsKt.subscribeWithFunction(RxExtensionsKt.ioToMain(observable), onSuccess));
	}

	/* ----------------------------------------------------------------------------------- *
	 * Interface definition for Challenge Detail's View
	 * ----------------------------------------------------------------------------------- */

	public interface View2 {

		int getChallengeId();

		void showItems(List<ListItem> items);

		/**
		 * Called only when a page 1 result arrives.
		 */
		void resetPagination();

		/** Displays the loading animation. */
		void showRefreshing();

		/** Hides the loading animation. */
		void hideRefreshing();
	}
}
