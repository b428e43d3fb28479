/*
 * Gives every table's DAO one base type. Apart from getList, the single-row lookups at the end and
 * the private helpers, every method throws UnsupportedOperationException unless the table's
 * generated DAO overrides it, so a call through a name that DAO lacks fails at run time, not at
 * compile time. The comments in the body mark groups of methods that share a signature and an
 * operation, with names that differ by table. Each single-row lookup passes its paired list query
 * to first(), so a DAO that overrides only the list query still gets a working lookup.
 */
package dao;

import app.sync.model.Payload;

import base.BaseEntity;

import core.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's base DAO. Each table's DAO is a Room-generated implementation that overrides the same
 * fifteen operations under its own names, so the base holds every name; a name that a DAO does not
 * override is no operation of its table. The (int, String) lookups that the DAOs run in a
 * transaction give the first row of the DAO's (int, String) list, or null; HomeScreenDao's getEntity
 * reaches its list, getEntries, through getList.
 */
public abstract class BaseDao {
    // Insert one row, skipping it when its key is taken; returns its row id.
    public long insert(Payload row) { throw unsupported(); }
    public long insertOne(Payload row) { throw unsupported(); }
    /**
     * This overload is picked by the argument's static type. A DAO that overrides only
     * insert(Payload) still throws here for a row typed as BaseEntity.
     */
    public long insert(BaseEntity row) { throw unsupported(); }
    public long insertSetting(Payload row) { throw unsupported(); }
    public long insertEqualizer(Payload row) { throw unsupported(); }
    public long insertItem(Payload row) { throw unsupported(); }
    public long insertStore(Payload row) { throw unsupported(); }
    // Insert one row, replacing the row with its key.
    public long insertOrReplace(Payload row) { throw unsupported(); }
    public long upsertOne(Payload row) { throw unsupported(); }
    public long upsert(Payload row) { throw unsupported(); }
    public long replace(Payload row) { throw unsupported(); }
    /**
     * It returns long like the replace group, while update(Entity) below returns the rows changed.
     * Which of the two runs depends on the argument's static type.
     */
    public long update(BaseEntity row) { throw unsupported(); }
    public long updateSetting(Payload row) { throw unsupported(); }
    public long replaceEqualizer(Payload row) { throw unsupported(); }
    public long insertOrReplaceItem(Payload row) { throw unsupported(); }
    public long insertOrReplaceStore(Payload row) { throw unsupported(); }
    // Insert rows; returns their row ids.
    public List insertAll(List rows) { throw unsupported(); }
    public List upsertAll(List rows) { throw unsupported(); }
    // Write one row over the row with its key; returns the rows changed.
    public int update(Entity row) { throw unsupported(); }
    public int deleteOne(Entity row) { throw unsupported(); }
    public int delete(Entity row) { throw unsupported(); }
    /**
     * Takes app.entity.Entity, a different type from the core.Entity of the overload above. An
     * argument typed as both needs a cast to pick one, or the call does not compile.
     */
    public int delete(app.entity.Entity row) { throw unsupported(); }
    public int deleteSetting(Entity row) { throw unsupported(); }
    public int updateEqualizer(Entity row) { throw unsupported(); }
    public int updateItem(Entity row) { throw unsupported(); }
    public int updateStore(Entity row) { throw unsupported(); }
    // Delete the rows with these keys.
    public int deleteByKeys(ArrayList keys) { throw unsupported(); }
    public int deleteAllByIds(ArrayList keys) { throw unsupported(); }
    public int deleteByIds(ArrayList keys) { throw unsupported(); }
    public int deleteAll(ArrayList keys) { throw unsupported(); }
    public int deleteAllByAction(ArrayList keys) { throw unsupported(); }
    // Mark the rows with these keys as sent.
    public int updateAll(ArrayList keys) { throw unsupported(); }
    public int markHardwareModelByIds(ArrayList keys) { throw unsupported(); }
    public int removeByIds(ArrayList keys) { throw unsupported(); }
    public int markByIds(ArrayList keys) { throw unsupported(); }
    public int updateHardwareModelByIds(ArrayList keys) { throw unsupported(); }
    public int setHardwareModelForIds(ArrayList keys) { throw unsupported(); }
    public int setHardwareModelByIds(ArrayList keys) { throw unsupported(); }
    public int deleteMany(ArrayList keys) { throw unsupported(); }
    public int setHardwareForIds(ArrayList keys) { throw unsupported(); }
    public int setHardwareModelForAll(ArrayList keys) { throw unsupported(); }
    public int setHardwareModelForActions(ArrayList keys) { throw unsupported(); }
    public int mark(ArrayList keys) { throw unsupported(); }
    // Delete the rows older than a time.
    public int deleteOlderThan(long time) { throw unsupported(); }
    public int deleteById(long time) { throw unsupported(); }
    public int deleteByAction(long time) { throw unsupported(); }
    // Delete the sent rows older than a time.
    public int deleteByKey(long time) { throw unsupported(); }
    public int removeById(long time) { throw unsupported(); }
    public int purge(long time) { throw unsupported(); }
    public int clearById(long time) { throw unsupported(); }
    public int deleteOlderThanForHardware(long time) { throw unsupported(); }
    public int deleteByAlarmId(long time) { throw unsupported(); }
    public int getCountById(long time) { throw unsupported(); }
    public int deleteByGenreId(long time) { throw unsupported(); }
    public int deleteByGenre(long time) { throw unsupported(); }
    // The row with this key.
    public Payload getByKey(long key) { throw unsupported(); }
    public Payload getExceptionById(long key) { throw unsupported(); }
    public Payload findById(long key) { throw unsupported(); }
    public Payload getById(long key) { throw unsupported(); }
    public Payload findByDismissId(long key) { throw unsupported(); }
    public Payload getSettingByDismiss(long key) { throw unsupported(); }
    public Payload findByActionId(long key) { throw unsupported(); }
    public Payload getStoreById(long key) { throw unsupported(); }
    public Payload findByAction(long key) { throw unsupported(); }
    // Up to limit rows.
    public List getWithLimit(int limit) { throw unsupported(); }
    public List getLatestExceptions(int limit) { throw unsupported(); }
    public List findWithLimit(int limit) { throw unsupported(); }
    /**
     * Shares its name with getFirst(int, String) in the image group; the number of arguments picks
     * which one runs.
     */
    public List getFirst(int limit) { throw unsupported(); }
    public List getLimited(int limit) { throw unsupported(); }
    public List listLatest(int limit) { throw unsupported(); }
    public List getLatest(int limit) { throw unsupported(); }
    public List getSettingsLimit(int limit) { throw unsupported(); }
    public List listRecent(int limit) { throw unsupported(); }
    public List getStores(int limit) { throw unsupported(); }
    public List findLatest(int limit) { throw unsupported(); }
    public List getAllOrdered(int limit) { throw unsupported(); }
    // Up to limit unsent rows.
    public List getWithLimitInTransaction(int limit) { throw unsupported(); }
    public List getExceptionsByHardwareModel(int limit) { throw unsupported(); }
    public List loadWithLimit(int limit) { throw unsupported(); }
    public List getFirstInTransaction(int limit) { throw unsupported(); }
    public List loadBatch(int limit) { throw unsupported(); }
    public List listByHardwareModel(int limit) { throw unsupported(); }
    public List getByHardwareModel(int limit) { throw unsupported(); }
    public List getSettingsPage(int limit) { throw unsupported(); }
    public List getRecentStores(int limit) { throw unsupported(); }
    public List findByHardwareModel(int limit) { throw unsupported(); }
    public List getUnmarked(int limit) { throw unsupported(); }
    // The row nearest a value.
    public Payload findNearestByAddEventReminder(long value) { throw unsupported(); }
    public Payload getClosestByGenre(long value) { throw unsupported(); }
    public Payload findNearestByReminder(long value) { throw unsupported(); }
    public Payload findClosestNavigation(long value) { throw unsupported(); }
    public Payload getNearest(long value) { throw unsupported(); }
    public Payload findClosestByGenre(long value) { throw unsupported(); }
    public Payload findClosestGenre(long value) { throw unsupported(); }
    public Payload findNearestByGenre(long value) { throw unsupported(); }
    public Payload findClosestSetting(long value) { throw unsupported(); }
    public Payload findClosestByExternal(long value) { throw unsupported(); }
    public Payload findNearestGenre(long value) { throw unsupported(); }
    public Payload getClosest(long value) { throw unsupported(); }
    // The row nearest a value, within a key.
    public Payload getNearestInTransaction(long value, String key) { throw unsupported(); }
    public Payload getClosestByOriginAndGenre(long value, String key) { throw unsupported(); }
    public Payload loadNearest(long value, String key) { throw unsupported(); }
    public Payload findClosest(long value, String key) { throw unsupported(); }
    public Payload getNearestAt(long value, String key) { throw unsupported(); }
    public Payload findClosestByOriginAndGenre(long value, String key) { throw unsupported(); }
    public Payload findClosestGenreByOrigin(long value, String key) { throw unsupported(); }
    public Payload findNearestByGenreAndOrigin(long value, String key) { throw unsupported(); }
    public Payload getSettingByReminder(long value, String key) { throw unsupported(); }
    public Payload findClosestInOrigin(long value, String key) { throw unsupported(); }
    public Payload findClosestStore(long value, String key) { throw unsupported(); }
    public Payload findNearestByOrigin(long value, String key) { throw unsupported(); }
    public Payload getClosestWithOrigin(long value, String key) { throw unsupported(); }
    // The rows for an image and a key.
    public List getList(int image, String key) { return getEntries(image, key); }
    public List getExceptionsByOriginAndImage(int image, String key) { throw unsupported(); }
    public List queryList(int image, String key) { throw unsupported(); }
    public List getEntries(int image, String key) { throw unsupported(); }
    public List getFirst(int image, String key) { throw unsupported(); }
    public List listByOriginAndImage(int image, String key) { throw unsupported(); }
    public List getRadiosByOriginAndImage(int image, String key) { throw unsupported(); }
    public List loadFirstSettings(int image, String key) { throw unsupported(); }
    public List getByOriginAndImage(int image, String key) { throw unsupported(); }
    public List findFirstStores(int image, String key) { throw unsupported(); }
    public List findAllByOriginAndImage(int image, String key) { throw unsupported(); }
    // The first of those rows.
    public Payload getEntity(int image, String key) { return first(getList(image, key)); }
    public Payload loadException(int image, String key) { return first(getExceptionsByOriginAndImage(image, key)); }
    public Payload queryItem(int image, String key) { return first(queryList(image, key)); }
    public Payload getEntry(int image, String key) { return first(getEntries(image, key)); }
    /**
     * Pairs with the two-argument getFirst, not getFirst(int limit).
     */
    public Payload getAt(int image, String key) { return first(getFirst(image, key)); }
    /**
     * findWithTransaction, findByOriginAndImage and findFirstInTransaction all read
     * listByOriginAndImage, so without overrides they return the same row for the same arguments.
     */
    public Payload findWithTransaction(int image, String key) { return first(listByOriginAndImage(image, key)); }
    public Payload findBySearch(int image, String key) { return first(getRadiosByOriginAndImage(image, key)); }
    public Payload findByOriginAndImage(int image, String key) { return first(listByOriginAndImage(image, key)); }
    public Payload findSettingByPair(int image, String key) { return first(loadFirstSettings(image, key)); }
    public Payload loadInTransaction(int image, String key) { return first(getByOriginAndImage(image, key)); }
    public Payload findFirstInTransaction(int image, String key) { return first(listByOriginAndImage(image, key)); }
    /**
     * findStore(3, key) gives element 0 of findFirstStores(3, key), or null when that list is
     * empty. If findFirstStores is not overridden, the call throws before first() runs.
     */
    public Payload findStore(int image, String key) { return first(findFirstStores(image, key)); }
    public Payload findOne(int image, String key) { return first(findAllByOriginAndImage(image, key)); }

    /**
     * Only element 0 is cast, so a list whose first element is not a Payload throws
     * ClassCastException, and a null list throws NullPointerException. Later elements are never
     * read.
     */
    private static Payload first(List rows) {
        return rows.isEmpty() ? null : (Payload) rows.get(0);
    }

    /**
     * Returns the exception instead of throwing it, so each caller can write throw unsupported(),
     * which Java accepts as ending a method that has a return type. A new instance per call gives
     * a stack trace whose next frame names the operation that was called.
     */
    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException();
    }
}
