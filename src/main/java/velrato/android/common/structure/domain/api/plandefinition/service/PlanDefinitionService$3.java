/*
 * Loads plans one page at a time for PagedLoader, passing 50 to its constructor. Each page is a
 * ClubPlanDefinitionRequest built from the page and limit that PagedLoader supplies, and it is
 * sent through the service's fetchPage, which also maps the response into Plan objects.
 */
package velrato.android.common.structure.domain.api.plandefinition.service;

import android.support.annotation.IntRange;

import velrato.android.common.structure.data.api.pagination.PagedLoader;
import velrato.android.common.structure.domain.api.plandefinition.request.club.ClubPlanDefinitionRequest;
import velrato.android.common.structure.domain.model.session.Plan;

import java.util.List;

import rx.Single;

public final class PlanDefinitionService$3 extends PagedLoader<Plan> {
    final PlanDefinitionService service;

    public PlanDefinitionService$3(PlanDefinitionService planDefinitionService) {
        super(50);
        service = planDefinitionService;
    }

    @Override
    protected final Single<List<Plan>> loadPage(@IntRange(from = 1) int page, @IntRange(from = 1) int limit) {
        // Both page and limit are passed on unchanged, and each is annotated as at least 1.
        return service.fetchPage(new ClubPlanDefinitionRequest(page, limit));
    }
}
