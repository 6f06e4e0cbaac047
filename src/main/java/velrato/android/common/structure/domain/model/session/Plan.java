/*
 * Models a workout plan and its activity pages, whether the plan is built from a database row,
 * from a server plan definition or by the user. The constructor normalises its input: ids and club
 * ids of zero or less become null, a null name or description becomes an empty string, and null
 * equipment keys or pages become empty lists. The setters for user-editable fields go through
 * notifyChanged, which stamps the modified time and sets dirty. setId and setPages do not go
 * through it.
 */
package velrato.android.common.structure.domain.model.session;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.units.Duration;

import java.util.ArrayList;
import java.util.List;

public final class Plan {
    DateTime modified;
    public final boolean pro;
    public final String thumbnail;
    /**
     * Position used for ordering. PlanMapper persists it, and the create functions fill it with
     * the child count they receive.
     */
    final long sortOrder;
    public Long id;
    public Long serverId;
    public PlanDifficulty difficulty;
    public String name;
    public String description;
    public PlanGoal goal;
    public long duration;
    public String equipment;
    public List<String> equipmentKeys;
    public final int repeat;
    public int perWeek;
    final boolean isCustom;
    final boolean isPublic;
    Long clubId;
    public boolean deleted;
    /**
     * Saved as 0 or 1 by PlanMapper. Plans built from server JSON start clean, and user-created
     * ones start dirty.
     */
    boolean dirty;

    /**
     * Marks a definition the user has used (set by the used plan definitions download, read by the
     * definition splitter). It is not stored in the plan table and is false for plans read back.
     */
    public boolean used;

    public List<List<Activity2>> pages;

    public Plan(@Nullable Long id, @Nullable Long serverId, @NonNull String name, DateTime modified, long sortOrder, String thumbnail,
                @NonNull String description, PlanDifficulty difficulty, long duration, PlanGoal goal, String equipment,
                List<String> equipmentKeys, int repeat, boolean pro, int perWeek, boolean isCustom, boolean isPublic, @Nullable Long clubId, boolean deleted,
                boolean dirty, List<List<Activity2>> pages) {
        this.setId(id);
        // For example, a serverId of 0 or -3 is stored as null, so null is the only marker of a
        // plan without a server id.
        this.serverId = serverId != null && serverId > 0 ? serverId : null;
        this.assignName(name);
        this.modified = modified;
        this.sortOrder = sortOrder;
        this.thumbnail = thumbnail;
        this.assignDescription(description);
        this.difficulty = difficulty;
        this.duration = duration;
        this.goal = goal;
        this.equipment = equipment;
        this.assignEquipmentKeys(equipmentKeys);
        this.repeat = repeat;
        this.pro = pro;
        this.perWeek = perWeek;
        this.isCustom = isCustom;
        this.isPublic = isPublic;
        // Normalised the same way. This affects isLocked: a custom plan read with club id 0 ends
        // up with null and counts as locked.
        this.clubId = clubId != null && clubId > 0 ? clubId : null;
        this.deleted = deleted;
        this.dirty = dirty;
        this.setPages(pages);
    }

    public
    @Nullable
    Long getId() {
        return id;
    }

    public void setId(@Nullable Long id) {
        // Like the constructor, setId(0L) stores null; setId does not mark the plan dirty.
        this.id = id != null && id > 0 ? id : null;
    }

    public
    @Nullable
    Long getServerId() {
        return serverId;
    }

    public
    @NonNull
    String getName() {
        return name;
    }

    private void assignName(String name) {
        this.name = name != null ? name : "";
    }

    public
    @Nullable
    String getCoverImageUrl() {
        String url = null;
        // A null or empty thumbnail gives null; otherwise the thumbnail name is appended to a
        // fixed cover image base path.
        if (!TextUtils.isEmpty(thumbnail)) {
            url = "https://static.fitness-app.example/thumb/plan/cover/hd/" + thumbnail;
        }
        return url;
    }

    public int getPerWeek() {
        return perWeek;
    }

    private void assignEquipmentKeys(List<String> equipmentKeys) {
        this.equipmentKeys = equipmentKeys != null ? equipmentKeys : new ArrayList<String>();
    }

    public PlanGoal getGoal() {
        return goal;
    }

    public
    @NonNull
    String getDescription() {
        return description;
    }

    private void assignDescription(String description) {
        this.description = description != null ? description : "";
    }

    public PlanDifficulty getDifficulty() {
        return difficulty;
    }

    public int getRepeat() {
        return repeat;
    }

    public
    @NonNull
    List<List<Activity2>> getPages() {
        return pages;
    }

    public void setPages(@NonNull List<List<Activity2>> pages) {
        this.pages = pages != null ? pages : new ArrayList<List<Activity2>>();
    }

    public void setName(@NonNull String name) {
        this.assignName(name);
        this.notifyChanged();
    }

    public void setDescription(@NonNull String description) {
        this.assignDescription(description);
        this.notifyChanged();
    }

    public void setGoal(PlanGoal goal) {
        this.goal = goal;
        this.notifyChanged();
    }

    public void setDifficulty(PlanDifficulty difficulty) {
        this.difficulty = difficulty;
        this.notifyChanged();
    }

    /**
     * The range annotation is only checked by lint, not at run time, so values outside 1 to 7 are
     * stored as given.
     */
    public void setPerWeek(@IntRange(from = 1, to = 7) int perWeek) {
        this.perWeek = perWeek;
        this.notifyChanged();
    }

    public void setDuration(Duration duration) {
        // Keeps only the number returned by totalSeconds; the Duration object itself is not
        // stored.
        this.duration = duration.totalSeconds();
        this.notifyChanged();
    }

    public void setEquipment(List<String> equipmentList) {
        // Joins the items with a comma and a space, so ["mat", "bands"] becomes "mat, bands". A
        // null or empty list sets the field to null rather than to an empty string.
        if (equipmentList == null || equipmentList.isEmpty()) {
            this.equipment = null;
        } else {
            this.equipment = TextUtils.join(", ", equipmentList);
        }
        this.notifyChanged();
    }

    public void setEquipmentKeys(List<String> equipmentKeys) {
        this.assignEquipmentKeys(equipmentKeys);
        this.notifyChanged();
    }

    // Marks the plan as modified now and in need of syncing.
    private void notifyChanged() {
        this.modified = DateTime.now();
        this.dirty = true;
    }

    public boolean isLocked() {
        // True only for a custom plan with no club. For example, a custom plan with club id 12 is
        // not locked, and neither is any non-custom plan.
        return isCustom && clubId == null;
    }

}
