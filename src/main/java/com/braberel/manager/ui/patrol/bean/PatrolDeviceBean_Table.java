/*
 * Maps PatrolDeviceBean objects to and from rows of the SQLite table `DevicePatrolTask` for the
 * DBFlow ORM. Static Property fields name the 27 columns for query building. The bind methods copy
 * model getters into ContentValues or numbered statement slots in one fixed column order, and
 * loadFromCursor reads the same columns back by name. patrolID is the primary key: it is the only
 * column in the WHERE clauses of update, delete and the existence check. Inserts use INSERT OR
 * IGNORE, so inserting a model whose patrolID is already stored leaves the existing row untouched.
 */
package com.braberel.manager.ui.patrol.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Adapter for the single PatrolDeviceBean model; every column list, bind index and query string
 * below must keep the same 27 columns in the same order, or values land in the wrong columns.
 */
public final class PatrolDeviceBean_Table extends ModelAdapter<PatrolDeviceBean> {
  /**
   * Typed column handle used to build queries, for example patrolID.eq(id); the type argument
   * mirrors the column's storage, String for TEXT and Integer for INTEGER.
   */
  public static final Property<String> patrolSerialNum = new Property<String>(PatrolDeviceBean.class, "patrolSerialNum");

  /**
   * One of the two Integer columns, with patrolStatus; both are stored as INTEGER and bound with
   * bindLong rather than bindStringOrNull.
   */
  public static final Property<Integer> patrolType = new Property<Integer>(PatrolDeviceBean.class, "patrolType");

  public static final Property<String> picUrl = new Property<String>(PatrolDeviceBean.class, "picUrl");

  public static final Property<String> deviceID = new Property<String>(PatrolDeviceBean.class, "deviceID");

  /**
   * Primary-key column: getPrimaryConditionClause, the update WHERE slot and the delete statement
   * all match rows on this value alone.
   */
  public static final Property<String> patrolID = new Property<String>(PatrolDeviceBean.class, "patrolID");

  public static final Property<String> name = new Property<String>(PatrolDeviceBean.class, "name");

  public static final Property<String> deviceSerialNum = new Property<String>(PatrolDeviceBean.class, "deviceSerialNum");

  public static final Property<String> patrolDate = new Property<String>(PatrolDeviceBean.class, "patrolDate");

  public static final Property<String> address = new Property<String>(PatrolDeviceBean.class, "address");

  public static final Property<Integer> patrolStatus = new Property<Integer>(PatrolDeviceBean.class, "patrolStatus");

  public static final Property<String> chargerName = new Property<String>(PatrolDeviceBean.class, "chargerName");

  public static final Property<String> chargerMobile = new Property<String>(PatrolDeviceBean.class, "chargerMobile");

  public static final Property<String> patrolPanelJSON = new Property<String>(PatrolDeviceBean.class, "patrolPanelJSON");

  public static final Property<String> patrolPointJSON = new Property<String>(PatrolDeviceBean.class, "patrolPointJSON");

  public static final Property<String> sort = new Property<String>(PatrolDeviceBean.class, "sort");

  public static final Property<String> communityId = new Property<String>(PatrolDeviceBean.class, "communityId");

  public static final Property<String> groupID = new Property<String>(PatrolDeviceBean.class, "groupID");

  public static final Property<String> executorId = new Property<String>(PatrolDeviceBean.class, "executorId");

  public static final Property<String> executorUserName = new Property<String>(PatrolDeviceBean.class, "executorUserName");

  public static final Property<String> executorUserMobile = new Property<String>(PatrolDeviceBean.class, "executorUserMobile");

  public static final Property<String> chargerUserId = new Property<String>(PatrolDeviceBean.class, "chargerUserId");

  public static final Property<String> chargerUserName = new Property<String>(PatrolDeviceBean.class, "chargerUserName");

  public static final Property<String> chargerUserMobile = new Property<String>(PatrolDeviceBean.class, "chargerUserMobile");

  public static final Property<String> timespanUnit = new Property<String>(PatrolDeviceBean.class, "timespanUnit");

  public static final Property<String> timespan = new Property<String>(PatrolDeviceBean.class, "timespan");

  public static final Property<String> lastFinishedTime = new Property<String>(PatrolDeviceBean.class, "lastFinishedTime");

  public static final Property<String> allowAlbumUpload = new Property<String>(PatrolDeviceBean.class, "allowAlbumUpload");

  /**
   * Column order here matches the creation query, the insert column list and bind indexes 1 to 27;
   * getAllColumnProperties hands out this same array instance on every call.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{patrolSerialNum,patrolType,picUrl,deviceID,patrolID,name,deviceSerialNum,patrolDate,address,patrolStatus,chargerName,chargerMobile,patrolPanelJSON,patrolPointJSON,sort,communityId,groupID,executorId,executorUserName,executorUserMobile,chargerUserId,chargerUserName,chargerUserMobile,timespanUnit,timespan,lastFinishedTime,allowAlbumUpload};

  /**
   * The definition passed up to ModelAdapter ties this adapter to the database that owns the
   * `DevicePatrolTask` table.
   */
  public PatrolDeviceBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PatrolDeviceBean> getModelClass() {
    // Lets the library tie this adapter to the PatrolDeviceBean class it reads and writes.
    return PatrolDeviceBean.class;
  }

  @Override
  public final PatrolDeviceBean newInstance() {
    // Supplies the empty model that loadFromCursor then fills column by column.
    return new PatrolDeviceBean();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Must agree with the INSERT OR IGNORE prefix in getCompiledStatementQuery; with IGNORE, a
    // second insert for an existing patrolID is skipped rather than replacing the row or failing.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalises the name so a bare and a quoted name both reach the same case, for example
    // "patrolID" becomes "`patrolID`" and "`patrolID`" stays as it is.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // String switch is case-sensitive, so "PatrolID" matches no label and falls to the exception
    // below.
    switch(columnName) {
      case "`patrolSerialNum`": {
        return patrolSerialNum;
      }
      case "`patrolType`": {
        return patrolType;
      }
      case "`picUrl`": {
        return picUrl;
      }
      case "`deviceID`": {
        return deviceID;
      }
      case "`patrolID`": {
        return patrolID;
      }
      case "`name`": {
        return name;
      }
      case "`deviceSerialNum`": {
        return deviceSerialNum;
      }
      case "`patrolDate`": {
        return patrolDate;
      }
      case "`address`": {
        return address;
      }
      case "`patrolStatus`": {
        return patrolStatus;
      }
      case "`chargerName`": {
        return chargerName;
      }
      case "`chargerMobile`": {
        return chargerMobile;
      }
      case "`patrolPanelJSON`": {
        return patrolPanelJSON;
      }
      case "`patrolPointJSON`": {
        return patrolPointJSON;
      }
      case "`sort`": {
        return sort;
      }
      case "`communityId`": {
        return communityId;
      }
      case "`groupID`": {
        return groupID;
      }
      case "`executorId`": {
        return executorId;
      }
      case "`executorUserName`": {
        return executorUserName;
      }
      case "`executorUserMobile`": {
        return executorUserMobile;
      }
      case "`chargerUserId`": {
        return chargerUserId;
      }
      case "`chargerUserName`": {
        return chargerUserName;
      }
      case "`chargerUserMobile`": {
        return chargerUserMobile;
      }
      case "`timespanUnit`": {
        return timespanUnit;
      }
      case "`timespan`": {
        return timespan;
      }
      case "`lastFinishedTime`": {
        return lastFinishedTime;
      }
      case "`allowAlbumUpload`": {
        return allowAlbumUpload;
      }
      default: {
        // Any name that is not one of the 27 columns throws instead of returning null, so a caller
        // cannot silently query a column this table lacks.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PatrolDeviceBean model) {
    // Keys are backtick-quoted column names; a null getter result is stored as a null value, which
    // becomes SQL NULL in the row.
    values.put("`patrolSerialNum`", model.getPatrolSerialNum());
    // patrolType and patrolStatus go in as numbers, so they keep the INTEGER column type instead
    // of being stored as text.
    values.put("`patrolType`", model.getPatrolType());
    values.put("`picUrl`", model.getPicUrl());
    values.put("`deviceID`", model.getDeviceID());
    values.put("`patrolID`", model.getPatrolID());
    values.put("`name`", model.getName());
    values.put("`deviceSerialNum`", model.getDeviceSerialNum());
    values.put("`patrolDate`", model.getPatrolDate());
    values.put("`address`", model.getAddress());
    values.put("`patrolStatus`", model.getPatrolStatus());
    values.put("`chargerName`", model.getChargerName());
    values.put("`chargerMobile`", model.getChargerMobile());
    values.put("`patrolPanelJSON`", model.getPatrolPanelJSON());
    values.put("`patrolPointJSON`", model.getPatrolPointJSON());
    values.put("`sort`", model.getSort());
    values.put("`communityId`", model.getCommunityId());
    values.put("`groupID`", model.getGroupID());
    values.put("`executorId`", model.getExecutorId());
    values.put("`executorUserName`", model.getExecutorUserName());
    values.put("`executorUserMobile`", model.getExecutorUserMobile());
    values.put("`chargerUserId`", model.getChargerUserId());
    values.put("`chargerUserName`", model.getChargerUserName());
    values.put("`chargerUserMobile`", model.getChargerUserMobile());
    values.put("`timespanUnit`", model.getTimespanUnit());
    values.put("`timespan`", model.getTimespan());
    values.put("`lastFinishedTime`", model.getLastFinishedTime());
    values.put("`allowAlbumUpload`", model.getAllowAlbumUpload());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PatrolDeviceBean model,
      int start) {
    // start shifts every slot so the 27 values can follow other bound arguments; with start 0,
    // patrolSerialNum goes to slot 1 and allowAlbumUpload to slot 27, matching the 27 placeholders
    // of the insert query. bindStringOrNull binds SQL NULL for a null string.
    statement.bindStringOrNull(1 + start, model.getPatrolSerialNum());
    // The integer getter's value is widened to long for bindLong; slots 2 and 10 are the only
    // numeric bindings.
    statement.bindLong(2 + start, model.getPatrolType());
    statement.bindStringOrNull(3 + start, model.getPicUrl());
    statement.bindStringOrNull(4 + start, model.getDeviceID());
    statement.bindStringOrNull(5 + start, model.getPatrolID());
    statement.bindStringOrNull(6 + start, model.getName());
    statement.bindStringOrNull(7 + start, model.getDeviceSerialNum());
    statement.bindStringOrNull(8 + start, model.getPatrolDate());
    statement.bindStringOrNull(9 + start, model.getAddress());
    statement.bindLong(10 + start, model.getPatrolStatus());
    statement.bindStringOrNull(11 + start, model.getChargerName());
    statement.bindStringOrNull(12 + start, model.getChargerMobile());
    statement.bindStringOrNull(13 + start, model.getPatrolPanelJSON());
    statement.bindStringOrNull(14 + start, model.getPatrolPointJSON());
    statement.bindStringOrNull(15 + start, model.getSort());
    statement.bindStringOrNull(16 + start, model.getCommunityId());
    statement.bindStringOrNull(17 + start, model.getGroupID());
    statement.bindStringOrNull(18 + start, model.getExecutorId());
    statement.bindStringOrNull(19 + start, model.getExecutorUserName());
    statement.bindStringOrNull(20 + start, model.getExecutorUserMobile());
    statement.bindStringOrNull(21 + start, model.getChargerUserId());
    statement.bindStringOrNull(22 + start, model.getChargerUserName());
    statement.bindStringOrNull(23 + start, model.getChargerUserMobile());
    statement.bindStringOrNull(24 + start, model.getTimespanUnit());
    statement.bindStringOrNull(25 + start, model.getTimespan());
    statement.bindStringOrNull(26 + start, model.getLastFinishedTime());
    statement.bindStringOrNull(27 + start, model.getAllowAlbumUpload());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PatrolDeviceBean model) {
    // Slots 1 to 27 fill the SET list of getUpdateStatementQuery in order, with no start offset
    // because the update statement binds nothing else before them.
    statement.bindStringOrNull(1, model.getPatrolSerialNum());
    statement.bindLong(2, model.getPatrolType());
    statement.bindStringOrNull(3, model.getPicUrl());
    statement.bindStringOrNull(4, model.getDeviceID());
    statement.bindStringOrNull(5, model.getPatrolID());
    statement.bindStringOrNull(6, model.getName());
    statement.bindStringOrNull(7, model.getDeviceSerialNum());
    statement.bindStringOrNull(8, model.getPatrolDate());
    statement.bindStringOrNull(9, model.getAddress());
    statement.bindLong(10, model.getPatrolStatus());
    statement.bindStringOrNull(11, model.getChargerName());
    statement.bindStringOrNull(12, model.getChargerMobile());
    statement.bindStringOrNull(13, model.getPatrolPanelJSON());
    statement.bindStringOrNull(14, model.getPatrolPointJSON());
    statement.bindStringOrNull(15, model.getSort());
    statement.bindStringOrNull(16, model.getCommunityId());
    statement.bindStringOrNull(17, model.getGroupID());
    statement.bindStringOrNull(18, model.getExecutorId());
    statement.bindStringOrNull(19, model.getExecutorUserName());
    statement.bindStringOrNull(20, model.getExecutorUserMobile());
    statement.bindStringOrNull(21, model.getChargerUserId());
    statement.bindStringOrNull(22, model.getChargerUserName());
    statement.bindStringOrNull(23, model.getChargerUserMobile());
    statement.bindStringOrNull(24, model.getTimespanUnit());
    statement.bindStringOrNull(25, model.getTimespan());
    statement.bindStringOrNull(26, model.getLastFinishedTime());
    statement.bindStringOrNull(27, model.getAllowAlbumUpload());
    // Slot 28 fills the WHERE `patrolID`=? placeholder with the same value written in slot 5, so
    // an update can only rewrite the row already keyed by the model's current patrolID; changing
    // patrolID on the model makes the update target a different row.
    statement.bindStringOrNull(28, model.getPatrolID());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PatrolDeviceBean model) {
    // Binds the only placeholder of getDeleteStatementQuery, so a delete removes at most the one
    // row with this patrolID.
    statement.bindStringOrNull(1, model.getPatrolID());
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, PatrolDeviceBean model) {
    // Columns are looked up by unquoted name, so the cursor's column order does not matter; the
    // OrDefault getters fall back to the library default when a column is missing or NULL instead
    // of throwing.
    model.setPatrolSerialNum(flowCursor.getStringOrDefault("patrolSerialNum"));
    // Integer columns use getIntOrDefault, so a NULL patrolType or patrolStatus reads back as the
    // default number rather than failing.
    model.setPatrolType(flowCursor.getIntOrDefault("patrolType"));
    model.setPicUrl(flowCursor.getStringOrDefault("picUrl"));
    model.setDeviceID(flowCursor.getStringOrDefault("deviceID"));
    model.setPatrolID(flowCursor.getStringOrDefault("patrolID"));
    model.setName(flowCursor.getStringOrDefault("name"));
    model.setDeviceSerialNum(flowCursor.getStringOrDefault("deviceSerialNum"));
    model.setPatrolDate(flowCursor.getStringOrDefault("patrolDate"));
    model.setAddress(flowCursor.getStringOrDefault("address"));
    model.setPatrolStatus(flowCursor.getIntOrDefault("patrolStatus"));
    model.setChargerName(flowCursor.getStringOrDefault("chargerName"));
    model.setChargerMobile(flowCursor.getStringOrDefault("chargerMobile"));
    model.setPatrolPanelJSON(flowCursor.getStringOrDefault("patrolPanelJSON"));
    model.setPatrolPointJSON(flowCursor.getStringOrDefault("patrolPointJSON"));
    model.setSort(flowCursor.getStringOrDefault("sort"));
    model.setCommunityId(flowCursor.getStringOrDefault("communityId"));
    model.setGroupID(flowCursor.getStringOrDefault("groupID"));
    model.setExecutorId(flowCursor.getStringOrDefault("executorId"));
    model.setExecutorUserName(flowCursor.getStringOrDefault("executorUserName"));
    model.setExecutorUserMobile(flowCursor.getStringOrDefault("executorUserMobile"));
    model.setChargerUserId(flowCursor.getStringOrDefault("chargerUserId"));
    model.setChargerUserName(flowCursor.getStringOrDefault("chargerUserName"));
    model.setChargerUserMobile(flowCursor.getStringOrDefault("chargerUserMobile"));
    model.setTimespanUnit(flowCursor.getStringOrDefault("timespanUnit"));
    model.setTimespan(flowCursor.getStringOrDefault("timespan"));
    model.setLastFinishedTime(flowCursor.getStringOrDefault("lastFinishedTime"));
    model.setAllowAlbumUpload(flowCursor.getStringOrDefault("allowAlbumUpload"));
  }

  @Override
  public final boolean exists(PatrolDeviceBean model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary-key clause and reports whether that count query found any;
    // it checks only patrolID, not whether the other 26 columns match.
    return SQLite.selectCountOf()
    .from(PatrolDeviceBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PatrolDeviceBean model) {
    // Builds the key clause used by exists and by the library's keyed lookups; with patrolID as
    // the only key, the group holds a single equality test.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(patrolID.eq(model.getPatrolID()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column list and the 27 placeholders must stay in step with bindToInsertStatement; the OR
    // IGNORE prefix matches getInsertOnConflictAction.
    String query = "INSERT OR IGNORE INTO `DevicePatrolTask`(`patrolSerialNum`,`patrolType`,`picUrl`,`deviceID`,`patrolID`,`name`,`deviceSerialNum`,`patrolDate`,`address`,`patrolStatus`,`chargerName`,`chargerMobile`,`patrolPanelJSON`,`patrolPointJSON`,`sort`,`communityId`,`groupID`,`executorId`,`executorUserName`,`executorUserMobile`,`chargerUserId`,`chargerUserName`,`chargerUserMobile`,`timespanUnit`,`timespan`,`lastFinishedTime`,`allowAlbumUpload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    return query;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS means an installed database keeps its existing table, so adding a column here
    // does not alter it on devices that already created the table. The key is the TEXT column
    // `patrolID`, declared once at the end.
    String query = "CREATE TABLE IF NOT EXISTS `DevicePatrolTask`(`patrolSerialNum` TEXT, `patrolType` INTEGER, `picUrl` TEXT, `deviceID` TEXT, `patrolID` TEXT, `name` TEXT, `deviceSerialNum` TEXT, `patrolDate` TEXT, `address` TEXT, `patrolStatus` INTEGER, `chargerName` TEXT, `chargerMobile` TEXT, `patrolPanelJSON` TEXT, `patrolPointJSON` TEXT, `sort` TEXT, `communityId` TEXT, `groupID` TEXT, `executorId` TEXT, `executorUserName` TEXT, `executorUserMobile` TEXT, `chargerUserId` TEXT, `chargerUserName` TEXT, `chargerUserMobile` TEXT, `timespanUnit` TEXT, `timespan` TEXT, `lastFinishedTime` TEXT, `allowAlbumUpload` TEXT, PRIMARY KEY(`patrolID`))";
    return query;
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Single placeholder bound by bindToDeleteStatement with the model's patrolID.
    String query = "DELETE FROM `DevicePatrolTask` WHERE `patrolID`=?";
    return query;
  }

  @Override
  public final String getTableName() {
    // The stored table name is `DevicePatrolTask`, which differs from the model class name; it is
    // returned already quoted, as the query strings use it.
    return "`DevicePatrolTask`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // SET covers all 27 columns, including patrolID itself, and the final placeholder after WHERE
    // is slot 28 in bindToUpdateStatement.
    String query = "UPDATE `DevicePatrolTask` SET `patrolSerialNum`=?,`patrolType`=?,`picUrl`=?,`deviceID`=?,`patrolID`=?,`name`=?,`deviceSerialNum`=?,`patrolDate`=?,`address`=?,`patrolStatus`=?,`chargerName`=?,`chargerMobile`=?,`patrolPanelJSON`=?,`patrolPointJSON`=?,`sort`=?,`communityId`=?,`groupID`=?,`executorId`=?,`executorUserName`=?,`executorUserMobile`=?,`chargerUserId`=?,`chargerUserName`=?,`chargerUserMobile`=?,`timespanUnit`=?,`timespan`=?,`lastFinishedTime`=?,`allowAlbumUpload`=? WHERE `patrolID`=?";
    return query;
  }
}
