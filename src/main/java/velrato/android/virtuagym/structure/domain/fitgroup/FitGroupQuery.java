package velrato.android.virtuagym.structure.domain.fitgroup;

import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.domain.model.group.GroupMapper;

import javax.inject.Inject;

/**
 * The group mapper field must be injected before this source is used.
 */
public final class FitGroupQuery extends BaseDatabaseSource {

    @Inject
    public GroupMapper group;

}
