/*
 * Row holder for the content-type filter, serving as the View2 of ContentTypeDelegate. When the
 * user picks an option, its position is mapped to an UpdateContentType and published through
 * ContentStream. When the delegate sets the selection through showContentType, the listener is
 * removed first so that selection is not published back, and then setupSpinner adds it again. A
 * header click opens the spinner. The presenter is injected in the constructor.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.stream.filter;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import velrato.app.resources.ui.AppResources.Ids;
import velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository.UpdateContentType;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.screen.home.community.ContentStream;
import velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.contenttype.presenter.ContentTypeDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class StreamFilterViewHolder extends RecyclerView.ViewHolder implements ContentTypeDelegate.View2 {
    public ContentTypeDelegate presenter;

    @Override
    public final void showContentType(int index) {
        // The index is a spinner position. Removing the listener keeps this programmatic selection
        // from being published as a user choice.
        AppCompatSpinner appCompatSpinner = (AppCompatSpinner) this.itemView.findViewById(Ids.content_type_selector);
        Intrinsics.checkExpressionValueIsNotNull(appCompatSpinner, "itemView.content_type_selector");
        appCompatSpinner.setOnItemSelectedListener(null);
        ((AppCompatSpinner) this.itemView.findViewById(Ids.content_type_selector)).setSelection(index);

        // The listener comes back in a posted runnable, which runs after this method returns.
        setupSpinner();
    }

    public StreamFilterViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        ComponentFactory.createViewComponent(itemView).inject(this);
    }

    /**
     * Posts to the spinner's queue, so the listener is set later on the UI thread. Each call
     * installs a new listener in place of the old one.
     */
    final void setupSpinner() {
        ((AppCompatSpinner) this.itemView.findViewById(Ids.content_type_selector)).post(new Runnable() {
            @Override
            public final void run() {
                AppCompatSpinner appCompatSpinner = (AppCompatSpinner) StreamFilterViewHolder.this.itemView.findViewById(Ids.content_type_selector);
                Intrinsics.checkExpressionValueIsNotNull(appCompatSpinner, "itemView.content_type_selector");
                appCompatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        ContentTypeDelegate contentTypeDelegate = StreamFilterViewHolder.this.presenter;
                        if (contentTypeDelegate == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        }
                        // The position is used as the enum ordinal. For example, position 0
                        // publishes values()[0], and a position past the number of enum values
                        // throws an ArrayIndexOutOfBoundsException.
                        UpdateContentType contentType = UpdateContentType.values()[position];
                        // This only confirms that the delegate's contentStream is set; publishing
                        // goes through the static ContentStream.publish.
                        if (contentTypeDelegate.contentStream == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bus");
                        }
                        ContentStream.publish(contentType);
                    }

                    @Override
                    public final void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        });
    }

    /**
     * Clicking on the spinner opens its dropdown, so the whole header acts as the filter control.
     */
    static final class HeaderClickListener implements View.OnClickListener {
        final StreamFilterViewHolder viewHolder;

        @Override
        public final void onClick(View view) {
            ((AppCompatSpinner) this.viewHolder.itemView.findViewById(Ids.content_type_selector)).performClick();
        }

        HeaderClickListener(StreamFilterViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }
    }
}
