package velrato.android.common.structure.domain.model.club.service;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;

/**
 * A service a club offers (sauna, pool, ...): its key, its shown name and its icon image.
 */
public final class ClubService {
    private final String id;
    private final String name;
    public final String icon;

    public ClubService(ClubServiceJsonModel jsonModel) {
        this.id = jsonModel.name;
        this.name = jsonModel.label;
        this.icon = jsonModel.image;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }
}
