/*
 * Holds the current search text and turns a page number into one Single of matching client
 * profiles; the fragment writes searchQuery and every later page load reads it, so the first and
 * following pages share one query.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.model;

import android.support.annotation.IntRange;

import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

/**
 * Model for the coach client list, loads pages of clients for the current search query.
 */
@SuppressWarnings("CanBeFinal")
public final class ClientListModel {
    public String searchQuery;
    @Inject public CoachClientDbQuery repository;
    @Inject public CoachClientRepository dataMapper;

    public ClientListModel() {
    }

    /**
     * Pages start at 1, and a null query is passed on unchanged.
     */
    public final Single<List<UserProfile>> getItems(@IntRange(from = 1) final int page) {
        return repository.searchCoachClients(searchQuery, page);
    }
}
