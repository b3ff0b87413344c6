/*
 * DBFlow model adapter that maps MaintBean objects to rows of a local SQLite table and back. The
 * static Property fields name the columns for typed queries. The bind methods copy getter values
 * into prepared statements in the column order of the insert and update SQL, and loadFromCursor
 * copies a row back through the setters. exists and getPrimaryConditionClause build the maintID
 * condition, and the creation query makes maintID the primary key.
 */
package com.braberel.manager.ui.maintain.bean;

import android.content.ContentValues;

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
 * Maps MaintBean rows to the `DeviceMaintTask` table, keyed by maintID. The column order is the
 * same in ALL_COLUMN_PROPERTIES, the SQL and the bind positions.
 */
public final class MaintBean_Table extends ModelAdapter<MaintBean> {
  /**
   * Typed column handle for queries such as MaintBean_Table.maintID.eq(id); the second argument is
   * the unquoted column name.
   */
  public static final Property<String> maintID = new Property<String>(MaintBean.class, "maintID");

  public static final Property<String> deviceID = new Property<String>(MaintBean.class, "deviceID");

  public static final Property<String> name = new Property<String>(MaintBean.class, "name");

  public static final Property<String> serialNum = new Property<String>(MaintBean.class, "serialNum");

  public static final Property<String> maintType = new Property<String>(MaintBean.class, "maintType");

  public static final Property<String> maintContentChecked = new Property<String>(MaintBean.class, "maintContentChecked");

  public static final Property<String> maintContentAdded = new Property<String>(MaintBean.class, "maintContentAdded");

  public static final Property<String> startTime = new Property<String>(MaintBean.class, "startTime");

  public static final Property<String> maintDate = new Property<String>(MaintBean.class, "maintDate");

  public static final Property<String> allowAlbumUpload = new Property<String>(MaintBean.class, "allowAlbumUpload");

  /**
   * Integer rather than String, matching the INTEGER column and the int field.
   */
  public static final Property<Integer> maintStatus = new Property<Integer>(MaintBean.class, "maintStatus");

  /**
   * getAllColumnProperties returns this same array object each time, so writing into it changes it
   * for every caller. Its order matches insert bind positions 1 to 11.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{maintID,deviceID,name,serialNum,maintType,maintContentChecked,maintContentAdded,startTime,maintDate,allowAlbumUpload,maintStatus};

  public MaintBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MaintBean> getModelClass() {
    return MaintBean.class;
  }

  @Override
  public final MaintBean newInstance() {
    return new MaintBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks when the name lacks them, so "maintID" and "`maintID`" both
    // reach the first case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`maintID`": {
        return maintID;
      }
      case "`deviceID`": {
        return deviceID;
      }
      case "`name`": {
        return name;
      }
      case "`serialNum`": {
        return serialNum;
      }
      case "`maintType`": {
        return maintType;
      }
      case "`maintContentChecked`": {
        return maintContentChecked;
      }
      case "`maintContentAdded`": {
        return maintContentAdded;
      }
      case "`startTime`": {
        return startTime;
      }
      case "`maintDate`": {
        return maintDate;
      }
      case "`allowAlbumUpload`": {
        return allowAlbumUpload;
      }
      case "`maintStatus`": {
        return maintStatus;
      }
      default: {
        // Any name not among the eleven columns ends up here. Because the switch compares strings
        // exactly, "maintid" with a different case is one of them.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MaintBean model) {
    // Keys carry backticks as in the SQL; a null getter value is stored as SQL NULL.
    values.put("`maintID`", model.getMaintID());
    values.put("`deviceID`", model.getDeviceID());
    values.put("`name`", model.getName());
    values.put("`serialNum`", model.getSerialNum());
    values.put("`maintType`", model.getMaintType());
    values.put("`maintContentChecked`", model.getMaintContentChecked());
    values.put("`maintContentAdded`", model.getMaintContentAdded());
    values.put("`startTime`", model.getStartTime());
    values.put("`maintDate`", model.getMaintDate());
    values.put("`allowAlbumUpload`", model.getAllowAlbumUpload());
    // The int status is autoboxed into the Integer overload of put.
    values.put("`maintStatus`", model.getMaintStatus());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MaintBean model,
      int start) {
    // start shifts every position when DBFlow binds this model after other values. With start 0,
    // maintID goes to placeholder 1 and maintStatus to 11, matching getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getMaintID());
    statement.bindStringOrNull(2 + start, model.getDeviceID());
    statement.bindStringOrNull(3 + start, model.getName());
    statement.bindStringOrNull(4 + start, model.getSerialNum());
    statement.bindStringOrNull(5 + start, model.getMaintType());
    statement.bindStringOrNull(6 + start, model.getMaintContentChecked());
    statement.bindStringOrNull(7 + start, model.getMaintContentAdded());
    statement.bindStringOrNull(8 + start, model.getStartTime());
    statement.bindStringOrNull(9 + start, model.getMaintDate());
    statement.bindStringOrNull(10 + start, model.getAllowAlbumUpload());
    // bindLong widens the int status; there is no null case because the field is a primitive.
    statement.bindLong(11 + start, model.getMaintStatus());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MaintBean model) {
    // Positions 1 to 11 fill the SET list in getUpdateStatementQuery, writing maintID back with
    // its own value.
    statement.bindStringOrNull(1, model.getMaintID());
    statement.bindStringOrNull(2, model.getDeviceID());
    statement.bindStringOrNull(3, model.getName());
    statement.bindStringOrNull(4, model.getSerialNum());
    statement.bindStringOrNull(5, model.getMaintType());
    statement.bindStringOrNull(6, model.getMaintContentChecked());
    statement.bindStringOrNull(7, model.getMaintContentAdded());
    statement.bindStringOrNull(8, model.getStartTime());
    statement.bindStringOrNull(9, model.getMaintDate());
    statement.bindStringOrNull(10, model.getAllowAlbumUpload());
    statement.bindLong(11, model.getMaintStatus());
    // Placeholder 12 is the WHERE maintID=? key, so an update touches only the row with the
    // model's current id.
    statement.bindStringOrNull(12, model.getMaintID());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MaintBean model) {
    // The only placeholder in getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.getMaintID());
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, MaintBean model) {
    // Columns are read by name, not by index, so the SELECT column order does not matter.
    // FlowCursor's OrDefault reads give null for a missing or NULL text column and 0 for a missing
    // or NULL integer column.
    model.setMaintID(flowCursor.getStringOrDefault("maintID"));
    model.setDeviceID(flowCursor.getStringOrDefault("deviceID"));
    model.setName(flowCursor.getStringOrDefault("name"));
    model.setSerialNum(flowCursor.getStringOrDefault("serialNum"));
    model.setMaintType(flowCursor.getStringOrDefault("maintType"));
    model.setMaintContentChecked(flowCursor.getStringOrDefault("maintContentChecked"));
    model.setMaintContentAdded(flowCursor.getStringOrDefault("maintContentAdded"));
    model.setStartTime(flowCursor.getStringOrDefault("startTime"));
    model.setMaintDate(flowCursor.getStringOrDefault("maintDate"));
    model.setAllowAlbumUpload(flowCursor.getStringOrDefault("allowAlbumUpload"));
    model.setMaintStatus(flowCursor.getIntOrDefault("maintStatus"));
  }

  @Override
  public final boolean exists(MaintBean model, DatabaseWrapper wrapper) {
    // Runs a count query limited by getPrimaryConditionClause; hasData is true when that count is
    // above zero.
    return SQLite.selectCountOf()
    .from(MaintBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MaintBean model) {
    // A new group is built on each call, so a caller may add to it without affecting other models.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(maintID.eq(model.getMaintID()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Eleven placeholders in the same column order as bindToInsertStatement; adding a column means
    // changing both.
    String query = "INSERT INTO `DeviceMaintTask`(`maintID`,`deviceID`,`name`,`serialNum`,`maintType`,`maintContentChecked`,`maintContentAdded`,`startTime`,`maintDate`,`allowAlbumUpload`,`maintStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    return query;
  }

  @Override
  public final String getCreationQuery() {
    // maintID is TEXT and the primary key. IF NOT EXISTS makes this statement do nothing when the
    // table already exists, so a changed schema here does not alter an existing table.
    String query = "CREATE TABLE IF NOT EXISTS `DeviceMaintTask`(`maintID` TEXT, `deviceID` TEXT, `name` TEXT, `serialNum` TEXT, `maintType` TEXT, `maintContentChecked` TEXT, `maintContentAdded` TEXT, `startTime` TEXT, `maintDate` TEXT, `allowAlbumUpload` TEXT, `maintStatus` INTEGER, PRIMARY KEY(`maintID`))";
    return query;
  }

  @Override
  public final String getDeleteStatementQuery() {
    String query = "DELETE FROM `DeviceMaintTask` WHERE `maintID`=?";
    return query;
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, as the table name is quoted in every query above.
    return "`DeviceMaintTask`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    String query = "UPDATE `DeviceMaintTask` SET `maintID`=?,`deviceID`=?,`name`=?,`serialNum`=?,`maintType`=?,`maintContentChecked`=?,`maintContentAdded`=?,`startTime`=?,`maintDate`=?,`allowAlbumUpload`=?,`maintStatus`=? WHERE `maintID`=?";
    return query;
  }
}
