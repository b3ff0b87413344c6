/*
 * A DBFlow ModelAdapter for ParameterBean: each Property names one column, and the methods supply
 * the SQL strings and bind or read the six string columns. getCompiledStatementQuery is paired
 * with bindToInsertStatement, getUpdateStatementQuery with bindToUpdateStatement, and
 * getDeleteStatementQuery with bindToDeleteStatement. Each bind method fills exactly the
 * placeholders of its SQL. deviceID is the primary key and the only column used in WHERE clauses
 * and existence checks.
 */
package com.wi.share.xiang.yuan.entity;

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
 * Maps ParameterBean rows to the `ParameterBean` table of the downloaded device database, keyed by
 * deviceID. The column order is the same in ALL_COLUMN_PROPERTIES, the SQL and the bind positions.
 */
public final class ParameterBean_Table extends ModelAdapter<ParameterBean> {
  /**
   * Each Property is a column reference in queries and is also what getProperty returns. Its
   * string is the column name without backticks.
   */
  public static final Property<String> deviceID = new Property<String>(ParameterBean.class, "deviceID");

  public static final Property<String> name = new Property<String>(ParameterBean.class, "name");

  public static final Property<String> patrolInfo = new Property<String>(ParameterBean.class, "patrolInfo");

  public static final Property<String> careInfo = new Property<String>(ParameterBean.class, "careInfo");

  public static final Property<String> careNameTel = new Property<String>(ParameterBean.class, "careNameTel");

  public static final Property<String> carerMobile = new Property<String>(ParameterBean.class, "carerMobile");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{deviceID,name,patrolInfo,careInfo,careNameTel,carerMobile};

  public ParameterBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ParameterBean> getModelClass() {
    return ParameterBean.class;
  }

  @Override
  public final ParameterBean newInstance() {
    return new ParameterBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both name and `name` match the quoted case
    // labels below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`deviceID`": {
        return deviceID;
      }
      case "`name`": {
        return name;
      }
      case "`patrolInfo`": {
        return patrolInfo;
      }
      case "`careInfo`": {
        return careInfo;
      }
      case "`careNameTel`": {
        return careNameTel;
      }
      case "`carerMobile`": {
        return carerMobile;
      }
      default: {
        // Any name outside the six columns ends here, including one from another table. There is
        // no null return.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ParameterBean model) {
    // The keys are backtick-quoted column names, unlike the bare names loadFromCursor reads. A
    // null getter value is stored as SQL NULL.
    values.put("`deviceID`", model.getDeviceID());
    values.put("`name`", model.getName());
    values.put("`patrolInfo`", model.getPatrolInfo());
    values.put("`careInfo`", model.getCareInfo());
    values.put("`careNameTel`", model.getCareNameTel());
    values.put("`carerMobile`", model.getCarerMobile());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ParameterBean model,
      int start) {
    // start shifts all six positions, so at start 0 this fills insert placeholders 1 to 6.
    // bindStringOrNull binds NULL for a null getter value.
    statement.bindStringOrNull(1 + start, model.getDeviceID());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindStringOrNull(3 + start, model.getPatrolInfo());
    statement.bindStringOrNull(4 + start, model.getCareInfo());
    statement.bindStringOrNull(5 + start, model.getCareNameTel());
    statement.bindStringOrNull(6 + start, model.getCarerMobile());
  }

  /**
   * Positions 1 to 6 fill the SET list in column order. Position 7 fills the WHERE clause.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ParameterBean model) {
    bindToInsertStatement(statement, model, 0);
    // WHERE matches on the model's current deviceID, the same value just bound into SET. An update
    // therefore cannot move a row to a new key.
    statement.bindStringOrNull(7, model.getDeviceID());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ParameterBean model) {
    // The delete statement's only placeholder is the key. A null deviceID binds NULL, and
    // `deviceID`=NULL matches no row in SQL.
    statement.bindStringOrNull(1, model.getDeviceID());
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, ParameterBean model) {
    // getStringOrDefault yields null for a missing or NULL column, so a row that lacks a column
    // still loads, with that field null.
    model.setDeviceID(flowCursor.getStringOrDefault("deviceID"));
    model.setName(flowCursor.getStringOrDefault("name"));
    model.setPatrolInfo(flowCursor.getStringOrDefault("patrolInfo"));
    model.setCareInfo(flowCursor.getStringOrDefault("careInfo"));
    model.setCareNameTel(flowCursor.getStringOrDefault("careNameTel"));
    model.setCarerMobile(flowCursor.getStringOrDefault("carerMobile"));
  }

  @Override
  public final boolean exists(ParameterBean model, DatabaseWrapper wrapper) {
    // Runs one COUNT query filtered by the key. The result is true only when that count is above
    // zero.
    return SQLite.selectCountOf()
    .from(ParameterBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ParameterBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key alone identifies a row, so this clause is a single deviceID equality.
    clause.and(deviceID.eq(model.getDeviceID()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has six placeholders in column order, filled by bindToInsertStatement at start 0. The
    // statement has no OR REPLACE, so inserting an existing deviceID violates the primary key.
    String query = "INSERT INTO `ParameterBean`(`deviceID`,`name`,`patrolInfo`,`careInfo`,`careNameTel`,`carerMobile`) VALUES (?,?,?,?,?,?)";
    return query;
  }

  /**
   * The server builds the downloaded file with this same table.
   */
  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves a table already in the file untouched, so its columns are not altered
    // here. Every column, the key included, is TEXT.
    String query = "CREATE TABLE IF NOT EXISTS `ParameterBean`(`deviceID` TEXT, `name` TEXT, `patrolInfo` TEXT, `careInfo` TEXT, `careNameTel` TEXT, `carerMobile` TEXT, PRIMARY KEY(`deviceID`))";
    return query;
  }

  @Override
  public final String getDeleteStatementQuery() {
    String query = "DELETE FROM `ParameterBean` WHERE `deviceID`=?";
    return query;
  }

  @Override
  public final String getTableName() {
    return "`ParameterBean`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    String query = "UPDATE `ParameterBean` SET `deviceID`=?,`name`=?,`patrolInfo`=?,`careInfo`=?,`careNameTel`=?,`carerMobile`=? WHERE `deviceID`=?";
    return query;
  }
}
