/*
 * Manages the app's SQLite schema on top of BaseDatabase. getTables lists the table schemas for a
 * fresh install, and onCreate adds two challenge tables by hand. onUpgrade walks each schema step
 * from the stored version to the new one inside one transaction, and a downgrade or equal version
 * drops five core tables and runs onCreate again. A boolean resource, read through the stored
 * Context, decides whether coaching tables join the schema and which branch some upgrade steps
 * take. Most migration SQL goes through executeSqlSafely, which logs a failure and lets the next
 * statement run, and many steps reset sync markers. The rest of the class reads and writes
 * challenge rows and reports whether any plans exist.
 */
package velrato.android.virtuagym.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.crashlytics.android.Crashlytics;
import velrato.android.common.BaseApplication;
import velrato.android.common.model.ChallengeData;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.db.BaseDatabase;
import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableSchema;
import velrato.android.common.structure.domain.db.achievement.AchievementInstanceTable;
import velrato.android.common.structure.domain.db.achievementtable.AchievementSchema;
import velrato.android.common.structure.domain.db.foodplan.FoodPlanTable;
import velrato.android.common.structure.domain.db.heartrate.HeartRateActivityTable;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenTable;
import velrato.android.common.structure.domain.db.profile.UserInfoTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.activityfolder.ActivityFolderTable;
import velrato.android.common.structure.domain.db.banner.BannerTable;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabaseSchema;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionTable;
import velrato.android.common.structure.domain.db.challenge.ChallengeTable;
import velrato.android.common.structure.domain.db.challengedata.ChallengeDataTable;
import velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeTable;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureTable;
import velrato.android.common.structure.domain.db.clubmember.ClubMemberTable;
import velrato.android.common.structure.domain.db.club.ClubColumns;
import velrato.android.common.structure.domain.db.coach.CoachTable;
import velrato.android.common.structure.domain.db.coachmembership.CoachMembershipTable;
import velrato.android.common.structure.domain.db.group.GroupTable;
import velrato.android.common.structure.domain.db.groupmember.GroupMemberTable;
import velrato.android.virtuagym.structure.domain.notification.NotificationTableCreator;
import velrato.android.common.structure.domain.db.period.PeriodTable;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.db.grouping.PlanTable;
import velrato.android.common.structure.domain.db.plan.PlanInstanceTableCreator;
import velrato.android.common.structure.domain.db.promotion.PromotionTable;
import velrato.android.common.structure.domain.db.activity.SocialUpdateTable;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncManager.SyncType;
import velrato.android.virtuagym.FlavorConfig;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.devicereg.DeviceRegistrationHelper;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientTableCreator;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoSchema;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteTableCreator;
import velrato.android.virtuagym.structure.domain.db.prospect.ProspectTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AppDatabase extends BaseDatabase {
    /**
     * The name goes to BaseDatabase, and the context is stored for hasCoachingFeatures.
     */
    public AppDatabase(Context context, String databaseName) {
        super(context, databaseName);
        this.context = context;
    }

    /**
     * Kept only so hasCoachingFeatures can read a boolean resource; it is assigned after the super
     * constructor returns.
     */
    private Context context;

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // The base class runs first. ChallengeInfo and ChallengeRankingInfo then create their
        // tables directly, because neither appears in the list getTables returns. The downgrade
        // branch of onUpgrade also calls this method after dropping tables.
        super.onCreate(database);
        ChallengeInfo.createTable(database);
        ChallengeRankingInfo.createTable(database);
    }

    @Override
    public final List<TableSchema> getTables() {
        // A new list is built on each call, and the order of the add calls is the order of the
        // returned list.
        List<TableSchema> tableSchemas = new ArrayList();

        tableSchemas.add(new ClubColumns());
        tableSchemas.add(new ClubFeatureTable());
        tableSchemas.add(new ChallengeTable());
        tableSchemas.add(new ActivityDefinitionTable());
        tableSchemas.add(new ClubMemberTable());
        tableSchemas.add(new ActivityInstanceTable());
        tableSchemas.add(new ActivityFolderTable());
        tableSchemas.add(new BodyMetricDefinitionTable());
        tableSchemas.add(new BodyMetricDatabaseSchema());
        tableSchemas.add(new AchievementInstanceTable());
        tableSchemas.add(new ChallengeDataTable());
        tableSchemas.add(new BannerTable());
        tableSchemas.add(new PromotionTable());
        tableSchemas.add(new NotificationTableCreator());
        tableSchemas.add(new GroupTable());
        tableSchemas.add(new PeriodTable());
        tableSchemas.add(new ProspectTable());
        tableSchemas.add(new PlanTable());
        tableSchemas.add(new PlanInstanceTableCreator());
        tableSchemas.add(new SocialUpdateTable());
        tableSchemas.add(new GroupMemberTable());
        // Tables of the common domain that the list above did not name.
        tableSchemas.add(new AchievementSchema());
        tableSchemas.add(new HomeScreenTable());
        // The navigation and home screen ClubColumns are written fully qualified because the
        // imported ClubColumns, added first, has the same simple name.
        tableSchemas.add(new velrato.android.common.structure.domain.db.navigation.ClubColumns());
        tableSchemas.add(new velrato.android.common.structure.domain.db.homescreen.ClubColumns());
        tableSchemas.add(new HeartRateActivityTable());
        tableSchemas.add(new UserInfoTable());
        tableSchemas.add(new FoodPlanTable());
        tableSchemas.add(new CheckInBarcodeTable());

        // Coaching tables are appended last and only when the boolean resource is true, so builds
        // without the flag never get these schemas from this list.
        if (hasCoachingFeatures()) {
            tableSchemas.add(new CoachTable());
            tableSchemas.add(new CoachClientTableCreator());
            tableSchemas.add(new MedicalInfoSchema());
            tableSchemas.add(new MemberNoteTableCreator());
            tableSchemas.add(new CoachMembershipTable());
        }

        return tableSchemas;
    }

    @Override
    public final List<TableSchema> getUpgradeTables(SQLiteDatabase database, int version) {
        // Only the move to version 81 on a coaching build does anything here. The coach and coach
        // membership tables are created at once, and fresh schema objects for both are also
        // returned. Any other version, or a build without the flag, gives an empty list.
        List<TableSchema> tablesToUpgrade = new ArrayList();

        if (version == 81 && hasCoachingFeatures()) {
            new CoachTable().createTable(database);
            new CoachMembershipTable().createTable(database);
            tablesToUpgrade.add(new CoachTable());
            tablesToUpgrade.add(new CoachMembershipTable());
        }

        return tablesToUpgrade;
    }

    @Override
    public final void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        // Writes the schema version of the opened database into the Crashlytics log, so later
        // crash reports show which version was open.
        Crashlytics.log("onOpen: version=" + database.getVersion());
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The base upgrade runs before any of the numbered steps below.
        super.onUpgrade(database, oldVersion, newVersion);

        // A true upgrade runs the steps. An equal or lower new version falls to the
        // drop-and-recreate branch at the end.
        if (newVersion > oldVersion) {
            Crashlytics.log("onUpgrade: Upgrade needed: old version=" + oldVersion + ", new version=" + newVersion);
            // Only step 32 uses these values. Each step assigns sql before it executes it.
            ContentValues values = new ContentValues();
            String sql;

            // All steps share this one transaction, which is committed only after the loop via
            // setTransactionSuccessful.
            database.beginTransaction();

            // Each pass applies the step that brings the schema to version + 1. For example, old
            // version 78 and new version 80 run case 79, which rebuilds the group table, and then
            // case 80, which adds the equipment keys column.
            for (int version = oldVersion; version < newVersion; version++) {
                Crashlytics.log("onUpgrade: upgrading database from version " + oldVersion + " to version " + (version + 1));

                // Cases stacked on one body, such as 27 and 28 or 42 and 43, run that body once
                // for each version the upgrade crosses.
                switch (version + 1) {
                    case 25:
                        // New columns start as NULL, so the two UPDATEs that follow give every
                        // existing plan is-custom 0 and is-public 1.
                        sql = "alter table " + PlanTable.getTableName() + " add column " + PlanTable.getIsCustomColumn() + " integer";
                        executeSqlSafely(database, sql);
                        sql = "alter table " + PlanTable.getTableName() + " add column " + PlanTable.getIsPublicColumn() + " integer";
                        executeSqlSafely(database, sql);
                        sql = "UPDATE " + PlanTable.getTableName() + " set " + PlanTable.getIsCustomColumn() + "=0";
                        executeSqlSafely(database, sql);
                        sql = "UPDATE " + PlanTable.getTableName() + " set " + PlanTable.getIsPublicColumn() + "=1";
                        executeSqlSafely(database, sql);
                        break;
                    case 27:
                    case 28:
                        TableBuilder.dropTable(database, "planactinst");
                        // The activity table is dropped only if present and then created again.
                        // The indexes and ALTERs after it are sent through executeSqlSafely, so
                        // their failures are only logged.
                        TableBuilder.dropTableIfExists(database, ActivityInstanceTable.getTableName());
                        // Recreating the activity instance table discards its rows. Its indexes
                        // and the plan definition and day name columns are then added to the empty
                        // table.
                        new ActivityInstanceTable().createTable(database);
                        executeSqlSafely(database, ActivityInstanceTable.getActdefIndexSql());
                        executeSqlSafely(database, ActivityInstanceTable.getPlanIdIndexSql());
                        executeSqlSafely(database, ActivityInstanceTable.getTimestampIndexSql());
                        executeSqlSafely(database, "alter table " + ActivityInstanceTable.getTableName() + " add column " + ActivityInstanceTable.getPlanDefinitionLocalIdColumn() + " integer");
                        executeSqlSafely(database, "alter table " + ActivityInstanceTable.getTableName() + " add column " + ActivityInstanceTable.getDayNameColumn() + " text");
                        break;
                    case 29:
                        // Adds the timestamp, modified and deleted columns to the plan table by
                        // literal name. Step 32 later fills modified and indexes modified and
                        // timestamp.
                        executeSqlSafely(database, "alter table " + PlanTable.getTableName() + " add column timestamp integer");
                        executeSqlSafely(database, "alter table " + PlanTable.getTableName() + " add column modified integer");
                        executeSqlSafely(database, "alter table " + PlanTable.getTableName() + " add column deleted integer");
                        break;
                    case 30:
                    case 31:
                        // Old rows have no logo value, so the stored last sync time for the
                        // challenge data table is cleared after the column is added.
                        sql = "alter table " + ChallengeDataTable.getTableName() + " add column " + ChallengeDataTable.getLogoColumn() + " text";
                        executeSqlSafely(database, sql);
                        BaseApplication.instance.clearLastSync(ChallengeDataTable.getTableName());
                        break;
                    case 32:
                        // The activity definitions' last sync time, and the new modified value of
                        // every activity definition row and every plan row, are all set to the
                        // same fixed millisecond timestamp. Only activity definitions get an ALTER
                        // here, because the plan table's modified column comes from step 29.
                        BaseApplication.instance.setLastSync(ActivityDefinitionTable.getTableName(), 1394806823000L);
                        executeSqlSafely(database, "alter table " + ActivityDefinitionTable.getTableName() + " add column modified integer");
                        values = new ContentValues();
                        values.put("modified", 1394806823000L);
                        // Null selection and arguments make both updates touch every row of the
                        // table.
                        database.update(ActivityDefinitionTable.getTableName(), values, null, null);
                        TableBuilder.createIndex(database, ActivityDefinitionTable.getTableName(), new String[]{"modified"});
                        database.update(PlanTable.getTableName(), values, null, null);
                        TableBuilder.createIndex(database, PlanTable.getTableName(), new String[]{"modified"});
                        TableBuilder.createIndex(database, PlanTable.getTableName(), new String[]{"timestamp"});
                        TableBuilder.createIndex(database, PlanTable.getTableName(), new String[]{"lastused"});
                        TableBuilder.createIndex(database, PlanTable.getTableName(), new String[]{PlanTable.getEquipmentColumn()});
                        break;
                    // These versions need no schema or sync change. They are listed so that they
                    // skip the default branch, which would log an error.
                    case 33:
                    case 34:
                    case 36:
                    case 38:
                    case 57:
                    case 58:
                    case 59:
                    case 60:
                    case 61:
                    case 63:
                        break;
                    case 35:
                        // Creates the folder table, then indexes the activity definition id,
                        // folder id and club id. The club id index needs the column added by the
                        // ALTER just before it.
                        new ActivityFolderTable().createTable(database);
                        executeSqlSafely(database, "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getDescriptionColumn() + " text");
                        executeSqlSafely(database, "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getClubIdColumn() + " integer");
                        TableBuilder.createIndex(database, ActivityDefinitionTable.getTableName(), new String[]{ActivityDefinitionTable.getIdColumn()});
                        TableBuilder.createIndex(database, ActivityDefinitionTable.getTableName(), new String[]{ActivityDefinitionTable.getFolderIdColumn()});
                        TableBuilder.createIndex(database, ActivityDefinitionTable.getTableName(), new String[]{ActivityDefinitionTable.getClubIdColumn()});
                        break;
                    case 37:
                        sql = "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getNotesColumn() + " text";
                        executeSqlSafely(database, sql);
                        break;
                    case 39:
                        TableBuilder.dropTable(database, "clubevent");
                        TableBuilder.dropTable(database, "clubeventschedule");
                        break;
                    case 40:
                        new BodyMetricDefinitionTable().createTable(database);
                        break;
                    case 41:
                        BaseApplication.instance.clearLastSync(PlanTable.getTableName());
                        sql = "alter table " + PlanTable.getTableName() + " add column " + PlanTable.getClubIdColumn() + " integer";
                        executeSqlSafely(database, sql);
                        TableBuilder.createIndex(database, PlanTable.getTableName(), new String[]{PlanTable.getClubIdColumn()});
                        break;
                    case 42:
                    case 43:
                        // Five TEXT columns are added one at a time. Each ALTER is caught and
                        // logged on its own if the column already exists, as happens on the second
                        // pass when both 42 and 43 are crossed.
                        sql = "alter table " + ChallengeDataTable.getTableName() + " add column " + ChallengeDataTable.getStartTimestampColumn() + " TEXT";
                        executeSqlSafely(database, sql);
                        sql = "alter table " + ChallengeDataTable.getTableName() + " add column " + ChallengeDataTable.getEndTimestampColumn() + " TEXT";
                        executeSqlSafely(database, sql);
                        sql = "alter table " + ChallengeDataTable.getTableName() + " add column " + ChallengeDataTable.getGoalUnitColumn() + " TEXT";
                        executeSqlSafely(database, sql);
                        sql = "alter table " + ChallengeDataTable.getTableName() + " add column " + ChallengeDataTable.getRewardDescriptionColumn() + " TEXT";
                        executeSqlSafely(database, sql);
                        sql = "alter table " + ChallengeDataTable.getTableName() + " add column " + ChallengeDataTable.getParticipantsColumn() + " TEXT";
                        executeSqlSafely(database, sql);
                        break;
                    case 44:
                        // Creates the social, group, challenge, challenge ranking and group member
                        // tables. The two challenge tables use the same static creators that
                        // onCreate calls.
                        new SocialUpdateTable().createTable(database);
                        new GroupTable().createTable(database);
                        ChallengeInfo.createTable(database);
                        ChallengeRankingInfo.createTable(database);
                        new GroupMemberTable().createTable(database);
                        break;
                    case 45:
                        sql = "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getTagsColumn() + " TEXT";
                        executeSqlSafely(database, sql);
                        sql = "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getKeywordsColumn() + " TEXT";
                        executeSqlSafely(database, sql);
                        sql = "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getGroupIdColumn() + " TEXT";
                        executeSqlSafely(database, sql);
                        break;
                    case 46:
                        // Repeats step 45's group id ALTER. When both steps run in one upgrade,
                        // this one hits a duplicate column and the error is only logged.
                        sql = "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getGroupIdColumn() + " TEXT";
                        executeSqlSafely(database, sql);
                        break;
                    case 47:
                        new PeriodTable().createTable(database);
                        break;
                    case 48:
                        sql = "alter table " + ChallengeDataTable.getTableName() + " add column " + ChallengeDataTable.getCombinedProgressColumn() + " integer";
                        executeSqlSafely(database, sql);
                        BaseApplication.instance.setLastSync(ChallengeDataTable.getTableName(), 0L);
                        break;
                    case 49:
                        sql = "alter table " + ChallengeDataTable.getTableName() + " add column " + ChallengeDataTable.getOrderColumn() + " INTEGER";
                        executeSqlSafely(database, sql);
                        sql = "alter table " + ActivityInstanceTable.getTableName() + " add column " + ActivityInstanceTable.getCoachNoteColumn() + " TEXT";
                        executeSqlSafely(database, sql);
                        BaseApplication.instance.setLastSync(ChallengeDataTable.getTableName(), 0L);
                        BaseApplication.instance.setLastSync(PeriodTable.getTableName(), 0L);
                        break;
                    case 50:
                        sql = "alter table " + PeriodTable.getTableName() + " add column " + PeriodTable.getPeriodColumn() + " INTEGER";
                        executeSqlSafely(database, sql);
                        // Copies the selected period from preferences into every row. getIntOrInit
                        // yields 0 when the key is absent, and WHERE 1 matches all rows. For
                        // example, a stored selection of 2 sets the period column to 2 in each
                        // row.
                        sql = "UPDATE " + PeriodTable.getTableName() + " SET " + PeriodTable.getPeriodColumn() + " = " + BaseApplication.prefs.getIntOrInit("usersettings.selected_period", 0) + " WHERE 1";
                        executeSqlSafely(database, sql);
                        break;
                    case 51:
                        BaseApplication.instance.setLastSync(ActivityDefinitionTable.getTableName(), 0L);
                        break;
                    case 52:
                        BaseApplication.instance.setLastSync(BodyMetricDatabaseSchema.getTableName(), 0L);
                        break;
                    case 53:
                        // Reset the selected period to 0
                        BaseApplication.prefs.setInt("usersettings.selected_period", 0);
                        break;
                    case 54:
                        sql = "alter table " + ChallengeDataTable.getTableName() + " add column " + ChallengeDataTable.getProgressValueColumn() + " TEXT";
                        executeSqlSafely(database, sql);
                        sql = "alter table " + ChallengeDataTable.getTableName() + " add column " + ChallengeDataTable.getProgressUnitColumn() + " TEXT";
                        executeSqlSafely(database, sql);
                        BaseApplication.instance.setLastSync(ChallengeDataTable.getTableName(), 0L);
                        break;
                    case 55:
                        // DEFAULT(1) gives every existing body metric row enabled = 1. SQLite
                        // accepts NOT NULL on ADD COLUMN only because a non-null default is
                        // supplied.
                        sql = "alter table " + BodyMetricDatabaseSchema.getTableName() + " add column " + BodyMetricDatabaseSchema.getEnabledColumn() + " INTEGER NOT NULL DEFAULT(1)";
                        executeSqlSafely(database, sql);
                        break;
                    case 56:
                        // Force re-sync of activity definitions
                        SyncManager.resetLastSync(SyncType.ACTIVITY_DEFINITION_CLUB);
                        break;
                    case 62:
                        // Both tables are emptied before their NOT NULL columns are added. The
                        // sync markers for five types are reset after the change.
                        sql = "DELETE FROM fitgroup";
                        executeSqlSafely(database, sql);
                        sql = "DELETE FROM challenge";
                        executeSqlSafely(database, sql);
                        sql = "alter table fitgroup add column pending_invitation INTEGER NOT NULL DEFAULT(0)";
                        executeSqlSafely(database, sql);
                        sql = "alter table challenge add column summary TEXT NOT NULL DEFAULT('')";
                        executeSqlSafely(database, sql);
                        SyncManager.resetLastSync(SyncType.ACTIVITY);
                        SyncManager.resetLastSync(SyncType.ACTIVITY_DEFINITION_CLUB);
                        SyncManager.resetLastSync(SyncType.ACTIVITY_DEFINITION);
                        SyncManager.resetLastSync(SyncType.PLAN_DEFINITION);
                        SyncManager.resetLastSync(SyncType.BODYMETRIC_DEFINITION);
                        break;
                    case 64:
                        // Resets all three plan definition sync types. Step 67 repeats the same
                        // three resets.
                        SyncManager.resetLastSync(SyncType.PLAN_DEFINITION);
                        SyncManager.resetLastSync(SyncType.PLAN_DEFINITION_MINE);
                        SyncManager.resetLastSync(SyncType.PLAN_DEFINITION_CLUB);
                        break;
                    case 65:
                        sql = "alter table " + ActivityInstanceTable.getTableName() + " add column " + ActivityInstanceTable.getInfoColumn() + " TEXT";
                        executeSqlSafely(database, sql);
                        sql = "alter table " + ActivityInstanceTable.getTableName() + " add column " + ActivityInstanceTable.getDetailsColumn() + " TEXT";
                        executeSqlSafely(database, sql);
                        break;
                    case 66:
                        // Force re-sync of clubs
                        SyncManager.resetLastSync(SyncType.CLUB);
                        break;
                    case 67:
                        // Force re-sync of plans
                        SyncManager.resetLastSync(SyncType.PLAN_DEFINITION);
                        SyncManager.resetLastSync(SyncType.PLAN_DEFINITION_MINE);
                        SyncManager.resetLastSync(SyncType.PLAN_DEFINITION_CLUB);
                        break;
                    case 68:
                        SyncManager.resetLastSync(SyncType.ACTIVITY);
                        SyncManager.resetLastSync(SyncType.ACTIVITY_DEFINITION_CLUB);
                        SyncManager.resetLastSync(SyncType.ACTIVITY_DEFINITION);
                        SyncManager.resetLastSync(SyncType.CLUB);
                        SyncManager.resetLastSync(SyncType.PLAN_DEFINITION_CLUB);
                        SyncManager.resetLastSync(SyncType.BANNER);
                        // The banner and promotion tables are created after the banner sync marker
                        // and five other markers are reset.
                        new BannerTable().createTable(database);
                        new PromotionTable().createTable(database);
                        sql = "alter table " + ChallengeDataTable.getTableName() + " add column " + ChallengeDataTable.getPriorityColumn() + " INTEGER";
                        executeSqlSafely(database, sql);
                        break;
                    case 69:
                        // Force re-sync of clubs
                        SyncManager.resetLastSync(SyncType.CLUB);

                        // Creates the club and club feature tables through their schema objects,
                        // then adds the metadata and extra data columns.
                        new ClubColumns().createTable(database);
                        new ClubFeatureTable().createTable(database);

                        sql = "alter table " + ActivityInstanceTable.getTableName() + " add column " + ActivityInstanceTable.getMetadataColumn() + " TEXT";
                        executeSqlSafely(database, sql);
                        sql = "alter table " + ChallengeDataTable.getTableName() + " add column " + ChallengeDataTable.getExtraDataColumn() + " TEXT";
                        executeSqlSafely(database, sql);
                        break;
                    case 70:
                        // The plan table is dropped and built again from its schema, which
                        // discards stored plans. The plan sync types are reset at the end of the
                        // step.
                        TableBuilder.dropTable(database, PlanTable.getTableName());
                        new PlanTable().createTable(database);
                        sql = "alter table " + ActivityInstanceTable.getTableName() + " add column " + ActivityInstanceTable.getPlanInstLocalIdColumn() + " INTEGER";
                        executeSqlSafely(database, sql);
                        sql = "alter table " + ActivityInstanceTable.getTableName() + " add column " + ActivityInstanceTable.getPlanInstIdColumn() + " INTEGER";
                        executeSqlSafely(database, sql);
                        // Runs the statement that the activity definition schema supplies, through
                        // the logging wrapper.
                        executeSqlSafely(database, ActivityDefinitionTable.getSqlStatement());

                        // Force re-sync of plans
                        SyncManager.resetLastSync(SyncType.PLAN_DEFINITION);
                        SyncManager.resetLastSync(SyncType.PLAN_DEFINITION_MINE);
                        SyncManager.resetLastSync(SyncType.PLAN_DEFINITION_CLUB);
                        break;
                    case 71:
                        // Only builds whose FlavorConfig.flavorName is in this list repeat the step-70
                        // rebuild. If step 70 also ran in the same upgrade, the plan table is
                        // recreated a second time and the repeated ALTERs fail and are logged.
                        if (Arrays.asList("brandalpha", "brandbeta", "brandgamma", "branddelta").contains(FlavorConfig.flavorName)) {
                            TableBuilder.dropTable(database, PlanTable.getTableName());
                            new PlanTable().createTable(database);
                            sql = "alter table " + ActivityInstanceTable.getTableName() + " add column " + ActivityInstanceTable.getPlanInstLocalIdColumn() + " INTEGER";
                            executeSqlSafely(database, sql);
                            sql = "alter table " + ActivityInstanceTable.getTableName() + " add column " + ActivityInstanceTable.getPlanInstIdColumn() + " INTEGER";
                            executeSqlSafely(database, sql);
                            executeSqlSafely(database, ActivityDefinitionTable.getSqlStatement());

                            // Force re-sync of plans
                            SyncManager.resetLastSync(SyncType.PLAN_DEFINITION);
                            SyncManager.resetLastSync(SyncType.PLAN_DEFINITION_MINE);
                            SyncManager.resetLastSync(SyncType.PLAN_DEFINITION_CLUB);
                        } else if(!hasCoachingFeatures()) {
                            // PROSPECT
                            new ProspectTable().createTable(database);

                            // This branch runs only on non-coaching builds whose flavor is outside
                            // the list. After the prospect table exists, a
                            // DeviceRegistrationHelper is constructed and its static refreshToken
                            // is called. A coaching build in an unlisted flavor does nothing in
                            // this step.
                            new DeviceRegistrationHelper();
                            DeviceRegistrationHelper.refreshToken();
                        }
                        break;
                    case 72:
                        // Adds user id and rest columns to activity instances and a user id to
                        // body metrics, then stamps the current user id into existing rows.
                        sql = "alter table " + ActivityInstanceTable.getTableName() + " add column " + ActivityInstanceTable.getUserIdColumn() + " INTEGER";
                        executeSqlSafely(database, sql);
                        sql = "alter table " + ActivityInstanceTable.getTableName() + " add column " + ActivityInstanceTable.getInstRestPeriodColumn() + " INTEGER";
                        executeSqlSafely(database, sql);
                        sql = "alter table " + ActivityInstanceTable.getTableName() + " add column " + ActivityInstanceTable.getInstRestAfterExerciseColumn() + " INTEGER";
                        executeSqlSafely(database, sql);
                        sql = "alter table " + BodyMetricDatabaseSchema.getTableName() + " add column " + BodyMetricDatabaseSchema.getUserIdColumn() + " INTEGER";
                        executeSqlSafely(database, sql);
                        // The user id is concatenated into the SQL. Only activity instances with a
                        // non-null updated value are stamped, but every body metric row is. For
                        // example, a user id of 42 sets the user id column to 42 in each such row.
                        sql = "UPDATE " + ActivityInstanceTable.getTableName() + " SET " + ActivityInstanceTable.getUserIdColumn() + " = " + BaseApplication.prefs.getUserId() + " WHERE " + ActivityInstanceTable.getUpdatedColumn() + " IS NOT NULL";
                        executeSqlSafely(database, sql);
                        sql = "UPDATE " + BodyMetricDatabaseSchema.getTableName() + " SET " + BodyMetricDatabaseSchema.getUserIdColumn() + " = " + BaseApplication.prefs.getUserId();
                        executeSqlSafely(database, sql);

                        // On non-coaching builds the two delete-index statements go through
                        // executeSql, which catches nothing, so a failure there ends the upgrade
                        // with an exception. The plan instance table is created after them.
                        if(!hasCoachingFeatures()) {
                            // PROSPECT
                            executeSql(database, new String[] {ActivityInstanceTable.getDeleteIndexSql()});
                            executeSql(database, new String[] {BodyMetricDatabaseSchema.getDeleteIndexSql()});

                            new PlanInstanceTableCreator().createTable(database);
                        }
                        break;
                    case 73:
                        // Force re-sync of clubs
                        SyncManager.resetLastSync(SyncType.CLUB);

                        new ClubMemberTable().createTable(database);
                        break;
                    case 74:
                        new AchievementInstanceTable().createTable(database);
                        break;
                    case 75:
                        // Recreate the plan instance table
                        TableBuilder.dropTable(database, "plan_instance");
                        // The fresh table replaces any rows stored before, including a table
                        // created in step 72 on non-coaching builds. Its sync marker is then
                        // reset.
                        new PlanInstanceTableCreator().createTable(database);
                        SyncManager.resetLastSync(SyncType.PLAN_INSTANCE);
                        break;
                    case 76:
                        // NOT NULL DEFAULT 0 gives every existing activity instance a set type of
                        // 0.
                        sql = "alter table " + ActivityInstanceTable.getTableName() + " add column " + ActivityInstanceTable.getSetTypeColumn() + " INTEGER NOT NULL DEFAULT 0";
                        executeSqlSafely(database, sql);
                        sql = "alter table " + ActivityInstanceTable.getTableName() + " add column " + ActivityInstanceTable.getSecondsInSetsColumn() + " TEXT";
                        executeSqlSafely(database, sql);
                        sql = "alter table " + ActivityInstanceTable.getTableName() + " add column " + ActivityInstanceTable.getWeightsColumn() + " TEXT";
                        executeSqlSafely(database, sql);

                        // Run some migration methods on the database
                        sql = " UPDATE " + ActivityInstanceTable.getTableName() + " SET " + ActivityInstanceTable.getWeightsColumn()
                                + " = "+ ActivityInstanceTable.getRepsColumn() + " || " + ActivityInstanceTable.getRepsColumn() + " || "
                                + ActivityInstanceTable.getRepsColumn() + " || " + ActivityInstanceTable.getRepsColumn() + " || "
                                + ActivityInstanceTable.getRepsColumn() + " WHERE " + ActivityInstanceTable.getRepsColumn() + " IS NOT NULL";
                        // The weights column gets the reps text joined five times with ||. For
                        // example, reps '10' becomes '1010101010'. Rows with null reps keep null
                        // weights.
                        executeSqlSafely(database, sql);
                        // The same three columns and the same reps-to-weights copy are applied to
                        // activity definitions.
                        sql = "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getSetTypeColumn() + " INTEGER NOT NULL DEFAULT 0";
                        executeSqlSafely(database, sql);
                        sql = "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getSecondsInSetsColumn() + " TEXT";
                        executeSqlSafely(database, sql);
                        sql = "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getWeightsColumn() + " TEXT";
                        executeSqlSafely(database, sql);
                        sql = " UPDATE " + ActivityDefinitionTable.getTableName() + " SET " + ActivityDefinitionTable.getWeightsColumn() + " = "
                                + ActivityDefinitionTable.getRepsColumn() + " || " + ActivityDefinitionTable.getRepsColumn() + " || "
                                + ActivityDefinitionTable.getRepsColumn() + " || " + ActivityDefinitionTable.getRepsColumn() + " || "
                                + ActivityDefinitionTable.getRepsColumn() + " WHERE " + ActivityDefinitionTable.getRepsColumn() + " IS NOT NULL";
                        executeSqlSafely(database, sql);
                        break;
                    case 77:
                        // Rebuilds the social update table, discarding its rows, then adds the
                        // linked-to-next column with a default of 0.
                        TableBuilder.dropTable(database, SocialUpdateTable.getTable());
                        new SocialUpdateTable().createTable(database);
                        sql = "alter table " + ActivityInstanceTable.getTableName() + " add column " + ActivityInstanceTable.getLinkedToNextInOrderColumn() + " INTEGER NOT NULL DEFAULT 0";
                        executeSqlSafely(database, sql);
                        break;
                    case 78:
                        new NotificationTableCreator().createTable(database);
                        break;
                    case 79:
                        TableBuilder.dropTable(database, "fitgroup");
                        new GroupTable().createTable(database);
                        // Force re-sync of groups
                        SyncManager.resetLastSync(SyncType.GROUPS);
                        break;
                    case 80:
                        sql = "alter table " + PlanTable.getTableName() + " add column " + PlanTable.getEquipmentKeysColumn() + " TEXT";
                        executeSqlSafely(database, sql);
                        break;
                    default:
                        // Steps with no case, such as 26 or anything above 80, land here. The
                        // message is logged and the loop moves on, so those versions change
                        // nothing in this method.
                        CrashReporter.logSanitized("onUpgrade: hit default branch!");
                        break;
                }
            }
            // Marks the whole transaction for commit, and endTransaction then writes all steps
            // together.
            database.setTransactionSuccessful();
            database.endTransaction();
        } else {
            //Downgrade none allowed, drop all tables:
            CrashReporter.logError("Drop database");

            // Only these five tables are dropped before onCreate runs. Every other table is left
            // as it is.
            String sql = "drop table if exists " + PlanTable.getTableName();
            database.execSQL(sql);

            sql = "drop table if exists " + ActivityDefinitionTable.getTableName();
            database.execSQL(sql);

            sql = "drop table if exists " + ChallengeTable.getTableName();
            database.execSQL(sql);

            sql = "drop table if exists " + ActivityInstanceTable.getTableName();
            database.execSQL(sql);

            sql = "drop table if exists " + BodyMetricDatabaseSchema.getTableName();
            database.execSQL(sql);

            onCreate(database);
        }
    }

    /**
     * Execute the first of the given sql statements
     *
     * @param database the SQLiteDatabase which we want to change
     * @param sqlStatements the sql statements, of which only the first one is executed
     */
    private static void executeSql(SQLiteDatabase database, String... sqlStatements) {
        // The loop body runs exactly once and reads index 0. A call with an empty array therefore
        // throws ArrayIndexOutOfBoundsException, and any later elements are ignored.
        for (int i = 0; i <= 0; i++) {
            database.execSQL(sqlStatements[0]);
        }
    }

    /**
     * Execute some sql safely on the database and prevent any (already existing field) exceptions
     *
     * @param database    The database
     * @param executeText The SQL we want to execute
     * @return boolean 'true' when an exception was caught, 'false' otherwise
     */
    private static boolean executeSqlSafely(SQLiteDatabase database, String executeText) {
        // Any Exception from execSQL is caught and reported through CrashReporter. For example,
        // adding a column that already exists, which SQLite rejects as a duplicate column, lets
        // the calling step go on to its next statement.
        try {
            database.execSQL(executeText);
            return false;
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return true;
    }

    /**
     * Looks up a challenge data row by its id column, with the id passed as a bound argument. The
     * first match is mapped into a ChallengeData, and null is returned when no row matches.
     */
    public final ChallengeData getChallenge(long challengeId) {
        ChallengeData challengeData = null;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(ChallengeDataTable.getTableName(), null, ChallengeDataTable.getIdColumn() + "=?", new String[] {String.valueOf(challengeId)}, null, null, null);

        // Only the first row is read. Each getColumnIndex lookup needs its column to exist,
        // including those added in upgrade steps 42, 48 and 54.
        if (cursor.moveToNext()) {
            challengeData = new ChallengeData();

            challengeData.challengeId = cursor.getString(cursor.getColumnIndex(ChallengeDataTable.getChallengeIdColumn()));

            challengeData.goalValue = cursor.getString(cursor.getColumnIndex(ChallengeDataTable.getGoalValueColumn()));
            challengeData.summary = cursor.getString(cursor.getColumnIndex(ChallengeDataTable.getSummaryColumn()));
            challengeData.name = cursor.getString(cursor.getColumnIndex(ChallengeDataTable.getNameColumn()));
            challengeData.avatar = cursor.getString(cursor.getColumnIndex(ChallengeDataTable.getAvatarColumn()));
            challengeData.rewardImage = cursor.getString(cursor.getColumnIndex(ChallengeDataTable.getRewardImageColumn()));
            challengeData.unit = cursor.getString(cursor.getColumnIndex(ChallengeDataTable.getUnitColumn()));
            challengeData.description = cursor.getString(cursor.getColumnIndex(ChallengeDataTable.getDescriptionColumn()));
            challengeData.rewardName = cursor.getString(cursor.getColumnIndex(ChallengeDataTable.getRewardNameColumn()));
            challengeData.isPrivate = cursor.getString(cursor.getColumnIndex(ChallengeDataTable.getIsPrivateColumn()));
            challengeData.type = cursor.getString(cursor.getColumnIndex(ChallengeDataTable.getTypeColumn()));
            challengeData.startTimestamp = cursor.getString(cursor.getColumnIndex(ChallengeDataTable.getStartTimestampColumn()));
            // Combined progress is the one field read as an int; every other field is read as a
            // string.
            challengeData.combinedProgress = cursor.getInt(cursor.getColumnIndex(ChallengeDataTable.getCombinedProgressColumn()));
            challengeData.progressValue = cursor.getString(cursor.getColumnIndex(ChallengeDataTable.getProgressValueColumn()));
        }

        // The cursor is closed on both the found and the not-found path before returning.
        cursor.close();

        return challengeData;
    }

    /**
     * Static: returns true only when PlanRepository.queryPlans(false, null) gives a non-null
     * cursor with at least one row. The cursor is closed whenever it is non-null.
     */
    public static boolean hasChallenges() {
        boolean hasChallenges = false;
        Cursor cursor = PlanRepository.queryPlans(false, null);
        if (cursor != null && cursor.getCount() > 0) {
            hasChallenges = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return hasChallenges;
    }

    /**
     * Reads the boolean resource on every call. It controls the coaching tables in getTables and
     * getUpgradeTables and the branches of upgrade steps 71 and 72.
     */
    private boolean hasCoachingFeatures() {
        return context.getResources().getBoolean(R.bool.has_coaching_features);
    }

    /**
     * Writes each challenge through its own saveToDatabase. With hideJoinedChallenges true only
     * entries that are not joined are saved; with false all are saved. For example, three entries
     * with one joined and the flag true save two.
     */
    public final void saveChallenges(List<ChallengeInfo> challengeInfoList, boolean hideJoinedChallenges) {
        SQLiteDatabase db = getReadableDatabase();

        for (ChallengeInfo challengeInfo : challengeInfoList) {
            if (hideJoinedChallenges && !challengeInfo.joined) {
                challengeInfo.saveToDatabase(db);
            } else {
                if (!hideJoinedChallenges) {
                    challengeInfo.saveToDatabase(db);
                }
            }
        }
    }

    /**
     * Returns an open cursor over the whole challenge table, with joined rows first and then rows
     * by descending progress percentage. The caller must close it.
     */
    public final Cursor getChallengeCursor() {
        SQLiteDatabase db = getReadableDatabase();
        return db.rawQuery("SELECT * FROM challenge ORDER BY joined DESC, progress_perc DESC", null);
    }
}
