/*
 * Opens the SQLite database file through OrmLite and owns the data access objects for the three
 * record tables: video time, listen and text evaluation. One shared helper comes from getInstance.
 * Callers then fetch DAOs through the typed getters, which build each object on the first call and
 * store it in a field. Plain DAOs pass through the overridden getDao, which keeps them in a map
 * keyed by class simple name. onCreate builds the tables and fills every DAO field, and onUpgrade
 * moves the schema forward one version at a time.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Name of the database file handed to the open helper.
     */
    public static final String DATABASE_NAME = "hnflEnglish.db";

    /**
     * Schema version; raising it makes the platform call onUpgrade with the stored version and
     * this new one.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * Shared helper, built lazily by getInstance.
     */
    public static DatabaseHelper instance;
    /**
     * Plain DAOs already built, keyed by entity class simple name, so a second getDao call for the
     * same class returns the stored object.
     */
    public Map<String, Dao> daoCache;

    public Dao<VideoTimeRecord, Integer> videoTimeDao = null;
    public RuntimeExceptionDao<VideoTimeRecord, Integer> videoTimeRuntimeDao = null;
    public Dao<ListenRecord, Integer> listenDao = null;
    public RuntimeExceptionDao<ListenRecord, Integer> listenRuntimeDao = null;
    public Dao<TextEvalRecord, Integer> textEvalDao = null;
    public RuntimeExceptionDao<TextEvalRecord, Integer> textEvalRuntimeDao = null;
    /**
     * Constructs a new instance of {@link DatabaseHelper}.
     */
    public DatabaseHelper(Context context) {

        // No cursor factory is passed, so the default one is used.
        super(context, DATABASE_NAME, null,
              DATABASE_VERSION);
        
        daoCache = new HashMap<String, Dao>();
    }

    /**
     * Checks for the instance, takes the class lock and checks again, so only the first caller to
     * reach the lock builds it. The application context is kept instead of the caller's context,
     * so the helper does not keep a shorter-lived context such as an Activity reachable.
     */
    public static DatabaseHelper getInstance(Context context) {

        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null)
                    instance = new DatabaseHelper(context
                            .getApplicationContext());
            }
        }

        return instance;
    }

    /**
     * Builds the listen DAO through getDao on the first call and stores it in the field; later
     * calls return the field.
     */
    public Dao<ListenRecord, Integer> getListenDao() throws SQLException {

        if (listenDao == null) {
            listenDao = getDao(ListenRecord.class);
        }

        return listenDao;
    }

    /**
     * Same lazy pattern, but the DAO wraps SQLException in unchecked exceptions, so callers need
     * no try block.
     */
    public RuntimeExceptionDao<ListenRecord, Integer> getListenRuntimeDao() throws SQLException {

        if (listenRuntimeDao == null) {
            listenRuntimeDao = getRuntimeExceptionDao(ListenRecord.class);
        }

        return listenRuntimeDao;
    }

    public Dao<TextEvalRecord, Integer> getTextEvalDao() throws SQLException {

        if (textEvalDao == null) {
            textEvalDao = getDao(TextEvalRecord.class);
        }

        return textEvalDao;
    }

    public RuntimeExceptionDao<TextEvalRecord, Integer> getTextEvalRuntimeDao() throws SQLException {

        if (textEvalRuntimeDao == null) {
            textEvalRuntimeDao = getRuntimeExceptionDao(TextEvalRecord.class);
        }

        return textEvalRuntimeDao;
    }

    public Dao<VideoTimeRecord, Integer> getVideoTimeDao() throws SQLException {

        if (videoTimeDao == null) {
            videoTimeDao = getDao(VideoTimeRecord.class);
        }

        return videoTimeDao;
    }

    /**
     * Looks up the class simple name in daoCache and returns the stored DAO. On a miss it asks
     * OrmLite for one and stores it; for example, the first call with VideoTimeRecord stores it
     * under "VideoTimeRecord", and later calls return that entry.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Dao getDao(Class clazz) throws SQLException {

        String className = clazz.getSimpleName();

        Dao dao;
        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        } else {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }

        return dao;
    }

    public RuntimeExceptionDao<VideoTimeRecord, Integer> getVideoTimeRuntimeDao() throws SQLException {

        if (videoTimeRuntimeDao == null) {
            videoTimeRuntimeDao = getRuntimeExceptionDao(VideoTimeRecord.class);
        }

        return videoTimeRuntimeDao;
    }

    /**
     * Runs when the database file is first created. Creates the three tables, skipping any that
     * already exist, then fills all six DAO fields. An SQLException is printed and swallowed, so
     * fields not yet reached stay null and their getters build them on demand later.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {

        try {
            TableUtils.createTableIfNotExists(connectionSource, VideoTimeRecord.class);
            TableUtils.createTableIfNotExists(connectionSource, ListenRecord.class);
            TableUtils.createTableIfNotExists(connectionSource, TextEvalRecord.class);

            this.listenDao = getListenDao();
            this.listenRuntimeDao = getListenRuntimeDao();
            this.videoTimeDao = getVideoTimeDao();
            this.videoTimeRuntimeDao = getVideoTimeRuntimeDao();
            this.textEvalDao = getTextEvalDao();
            this.textEvalRuntimeDao = getTextEvalRuntimeDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks each version from oldVersion up to newVersion minus one and runs the step that
     * upgrades from that version. For example, oldVersion 1 and newVersion 3 run the case for 1
     * (upgradeToVersion2); version 2 then matches only the default and does nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {

        int upgradeVersion = oldVersion;

        while (upgradeVersion < newVersion) {
            switch (upgradeVersion) {
                case 1:
                    upgradeToVersion2();
                    break;
                default:

            }

            upgradeVersion++;
        }
    }

    /**
     * Migration step run from onUpgrade when the stored version is 1.
     */
    public final void upgradeToVersion2() {


    }
}
