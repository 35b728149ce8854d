package com.cydenex.ocen.mam.measures.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmamGroupMeaProperty {
  //Table's Statements
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_GROUP_MEA_PROPERTY(ID_GROUP_MEA_PROP,ID_GROUP_MEASURE,ID_VALUE_PROPERTY,FORM_TOTAL_SUBTYPE,FORM_TOTAL_PERIODICITY,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,VISIBLE,ACTIVE,ORDER_PROP,COD_PROPERTY,COD_TYPE_SOURCE,ID_MEASURE,ID_FORMULA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  private static final String SQL_DELETE = "DELETE FROM CENMAM_GROUP_MEA_PROPERTY WHERE ID_GROUP_MEA_PROP=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENMAM_GROUP_MEA_PROPERTY WHERE ID_GROUP_MEA_PROP=?";

  private long idGroupMeaProp;
  private boolean idGroupMeaPropNull = true;
  private boolean idGroupMeaPropModified = false;
  private long idGroupMeasure;
  private boolean idGroupMeasureNull = true;
  private boolean idGroupMeasureModified = false;
  private long idValueProperty;
  private boolean idValuePropertyNull = true;
  private boolean idValuePropertyModified = false;
  private long formTotalSubtype;
  private boolean formTotalSubtypeNull = true;
  private boolean formTotalSubtypeModified = false;
  private long formTotalPeriodicity;
  private boolean formTotalPeriodicityNull = true;
  private boolean formTotalPeriodicityModified = false;
  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private boolean visible;
  private boolean visibleNull = true;
  private boolean visibleModified = false;
  private boolean active;
  private boolean activeNull = true;
  private boolean activeModified = false;
  private long orderProp;
  private boolean orderPropNull = true;
  private boolean orderPropModified = false;
  private String codProperty;
  private boolean codPropertyNull = true;
  private boolean codPropertyModified = false;
  private String codTypeSource;
  private boolean codTypeSourceNull = true;
  private boolean codTypeSourceModified = false;
  private long idMeasure;
  private boolean idMeasureNull = true;
  private boolean idMeasureModified = false;
  private long idFormula;
  private boolean idFormulaNull = true;
  private boolean idFormulaModified = false;

  /**
   * Default Constructor
   */
  public CenmamGroupMeaProperty() {
  }

  //Public methods defined in the structure (get and set only)

  /**
   * Accessor method to get the value of ID_GROUP_MEA_PROP column.
   * @return long with the column contents.
   */
  public long getIdGroupMeaProp() {
    return idGroupMeaProp;
  }

  /**
   * Modifies the value of ID_GROUP_MEA_PROP column.
   * @param _idGroupMeaProp The contents that will have the column.
   */
  public void setIdGroupMeaProp(long _idGroupMeaProp) {
    idGroupMeaProp = _idGroupMeaProp;
    idGroupMeaPropModified = true;
    idGroupMeaPropNull = false;
  }

  /**
   * Set the value of ID_GROUP_MEA_PROP column to null.
   */
  public void setNullIdGroupMeaProp() {
    idGroupMeaProp = 0;
    idGroupMeaPropModified = true;
    idGroupMeaPropNull = true;
  }

  /**
   * Returns the sum of all records for the column idGroupMeaProp, with a condition.
   * @param _connection Database connection to use.
   * @param _where WHERE portion of the query, to apply the restriction.
   * @return The sum of the values.
   */
  public static double sumIdGroupMeaProp(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "ID_GROUP_MEA_PROP");
  }

  /**
   * Indicate if the column contains a NULL value.
   * @return <code>true</code> If the column contains NULL or has not yet
   *         been modified;<code>false</code> if not.
   */
  public boolean isNullIdGroupMeaProp() {
    return idGroupMeaPropNull;
  }

  /**
   * Accessor method to get the value of ID_GROUP_MEASURE column.
   * @return long with the column contents.
   */
  public long getIdGroupMeasure() {
    return idGroupMeasure;
  }

  /**
   * Modifies the value of ID_GROUP_MEASURE column.
   * @param _idGroupMeasure The contents that will have the column.
   */
  public void setIdGroupMeasure(long _idGroupMeasure) {
    idGroupMeasure = _idGroupMeasure;
    idGroupMeasureModified = true;
    idGroupMeasureNull = false;
  }

  /**
   * Set the value of ID_GROUP_MEASURE column to null.
   */
  public void setNullIdGroupMeasure() {
    idGroupMeasure = 0;
    idGroupMeasureModified = true;
    idGroupMeasureNull = true;
  }

  /**
   * Returns the sum of all records for the column idGroupMeasure, with a condition.
   * @param _connection Database connection to use.
   * @param _where WHERE portion of the query, to apply the restriction.
   * @return The sum of the values.
   */
  public static double sumIdGroupMeasure(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "ID_GROUP_MEASURE");
  }

  /**
   * Indicate if the column contains a NULL value.
   * @return <code>true</code> If the column contains NULL or has not yet
   *         been modified;<code>false</code> if not.
   */
  public boolean isNullIdGroupMeasure() {
    return idGroupMeasureNull;
  }

  /**
   * Accessor method to get the value of ID_VALUE_PROPERTY column.
   * @return long with the column contents.
   */
  public long getIdValueProperty() {
    return idValueProperty;
  }

  /**
   * Modifies the value of ID_VALUE_PROPERTY column.
   * @param _idValueProperty The contents that will have the column.
   */
  public void setIdValueProperty(long _idValueProperty) {
    idValueProperty = _idValueProperty;
    idValuePropertyModified = true;
    idValuePropertyNull = false;
  }

  /**
   * Set the value of ID_VALUE_PROPERTY column to null.
   */
  public void setNullIdValueProperty() {
    idValueProperty = 0;
    idValuePropertyModified = true;
    idValuePropertyNull = true;
  }

  /**
   * Returns the sum of all records for the column idValueProperty, with a condition.
   * @param _connection Database connection to use.
   * @param _where WHERE portion of the query, to apply the restriction.
   * @return The sum of the values.
   */
  public static double sumIdValueProperty(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "ID_VALUE_PROPERTY");
  }

  /**
   * Indicate if the column contains a NULL value.
   * @return <code>true</code> If the column contains NULL or has not yet
   *         been modified;<code>false</code> if not.
   */
  public boolean isNullIdValueProperty() {
    return idValuePropertyNull;
  }

  /**
   * Accessor method to get the value of FORM_TOTAL_SUBTYPE column.
   * @return long with the column contents.
   */
  public long getFormTotalSubtype() {
    return formTotalSubtype;
  }

  /**
   * Modifies the value of FORM_TOTAL_SUBTYPE column.
   * @param _formTotalSubtype The contents that will have the column.
   */
  public void setFormTotalSubtype(long _formTotalSubtype) {
    formTotalSubtype = _formTotalSubtype;
    formTotalSubtypeModified = true;
    formTotalSubtypeNull = false;
  }

  /**
   * Set the value of FORM_TOTAL_SUBTYPE column to null.
   */
  public void setNullFormTotalSubtype() {
    formTotalSubtype = 0;
    formTotalSubtypeModified = true;
    formTotalSubtypeNull = true;
  }

  /**
   * Returns the sum of all records for the column formTotalSubtype, with a condition.
   * @param _connection Database connection to use.
   * @param _where WHERE portion of the query, to apply the restriction.
   * @return The sum of the values.
   */
  public static double sumFormTotalSubtype(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "FORM_TOTAL_SUBTYPE");
  }

  /**
   * Indicate if the column contains a NULL value.
   * @return <code>true</code> If the column contains NULL or has not yet
   *         been modified;<code>false</code> if not.
   */
  public boolean isNullFormTotalSubtype() {
    return formTotalSubtypeNull;
  }

  /**
   * Accessor method to get the value of FORM_TOTAL_PERIODICITY column.
   * @return long with the column contents.
   */
  public long getFormTotalPeriodicity() {
    return formTotalPeriodicity;
  }

  /**
   * Modifies the value of FORM_TOTAL_PERIODICITY column.
   * @param _formTotalPeriodicity The contents that will have the column.
   */
  public void setFormTotalPeriodicity(long _formTotalPeriodicity) {
    formTotalPeriodicity = _formTotalPeriodicity;
    formTotalPeriodicityModified = true;
    formTotalPeriodicityNull = false;
  }

  /**
   * Set the value of FORM_TOTAL_PERIODICITY column to null.
   */
  public void setNullFormTotalPeriodicity() {
    formTotalPeriodicity = 0;
    formTotalPeriodicityModified = true;
    formTotalPeriodicityNull = true;
  }

  /**
   * Returns the sum of all records for the column formTotalPeriodicity, with a condition.
   * @param _connection Database connection to use.
   * @param _where WHERE portion of the query, to apply the restriction.
   * @return The sum of the values.
   */
  public static double sumFormTotalPeriodicity(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "FORM_TOTAL_PERIODICITY");
  }

  /**
   * Indicate if the column contains a NULL value.
   * @return <code>true</code> If the column contains NULL or has not yet
   *         been modified;<code>false</code> if not.
   */
  public boolean isNullFormTotalPeriodicity() {
    return formTotalPeriodicityNull;
  }

  /**
   * Accessor method to get the value of CREATE_DATE column.
   * @return Date with the column contents.
   */
  public Date getCreateDate() {
    return createDate;
  }

  /**
   * Modifies the value of CREATE_DATE column.
   * Sets the time portion to 0h 0m 0s.
   * @param _createDate The contents that will have the column.
   * @see setCreateDateExtended
   */
  public void setCreateDate(Date _createDate) {
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
   * Modifies the value of CREATE_DATE column.
   * Keeps the time portion of _createDate.
   * @param _createDate The contents that will have the column.
   * @see setCreateDate
   */
  public void setCreateDateExtended(Date _createDate) {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
   * Set the value of CREATE_DATE column to null.
   */
  public void setNullCreateDate() {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  /**
   * Indicate if the column contains a NULL value.
   * @return <code>true</code> If the column contains NULL or has not yet
   *         been modified;<code>false</code> if not.
   */
  public boolean isNullCreateDate() {
    return createDateNull;
  }

  /**
   * Accessor method to get the value of UPDATE_DATE column.
   * @return Date with the column contents.
   */
  public Date getUpdateDate() {
    return updateDate;
  }

  /**
   * Modifies the value of UPDATE_DATE column.
   * Sets the time portion to 0h 0m 0s.
   * @param _updateDate The contents that will have the column.
   * @see setUpdateDateExtended
   */
  public void setUpdateDate(Date _updateDate) {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
   * Modifies the value of UPDATE_DATE column.
   * Keeps the time portion of _updateDate.
   * @param _updateDate The contents that will have the column.
   * @see setUpdateDate
   */
  public void setUpdateDateExtended(Date _updateDate) {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
   * Set the value of UPDATE_DATE column to null.
   */
  public void setNullUpdateDate() {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  /**
   * Indicate if the column contains a NULL value.
   * @return <code>true</code> If the column contains NULL or has not yet
   *         been modified;<code>false</code> if not.
   */
  public boolean isNullUpdateDate() {
    return updateDateNull;
  }

  /**
   * Accessor method to get the value of UPDATE_USER column.
   * @return String with the column contents.
   */
  public String getUpdateUser() {
    if (updateUser == null) {
      return "";
    }
    else {
      if (updateUser.equals("null")) {
        return "";
      } else {
        return updateUser;
      }
    }
  }

  /**
   * Modifies the value of UPDATE_USER column.
   * @param _updateUser The contents that will have the column.
   */
  public void setUpdateUser(String _updateUser) {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null);
  }

  /**
   * Set the value of UPDATE_USER column to null.
   */
  public void setNullUpdateUser() {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  /**
   * Indicate if the column contains a NULL value.
   * @return <code>true</code> If the column contains NULL or has not yet
   *         been modified;<code>false</code> if not.
   */
  public boolean isNullUpdateUser() {
    return updateUserNull;
  }

  /**
   * Accessor method to get the value of UPDATE_PROGRAM column.
   * @return String with the column contents.
   */
  public String getUpdateProgram() {
    if (updateProgram == null) {
      return "";
    }
    else {
      if (updateProgram.equals("null")) {
        return "";
      } else {
        return updateProgram;
      }
    }
  }

  /**
   * Modifies the value of UPDATE_PROGRAM column.
   * @param _updateProgram The contents that will have the column.
   */
  public void setUpdateProgram(String _updateProgram) {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
  }

  /**
   * Set the value of UPDATE_PROGRAM column to null.
   */
  public void setNullUpdateProgram() {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  /**
   * Indicate if the column contains a NULL value.
   * @return <code>true</code> If the column contains NULL or has not yet
   *         been modified;<code>false</code> if not.
   */
  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }

  /**
   * Accessor method to get the value of OPTIMIST_LOCK column.
   * @return long with the column contents.
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Modifies the value of OPTIMIST_LOCK column.
   * @param _optimistLock The contents that will have the column.
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * Set the value of OPTIMIST_LOCK column to null.
   */
  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Returns the sum of all records for the column optimistLock, with a condition.
   * @param _connection Database connection to use.
   * @param _where WHERE portion of the query, to apply the restriction.
   * @return The sum of the values.
   */
  public static double sumOptimistLock(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Indicate if the column contains a NULL value.
   * @return <code>true</code> If the column contains NULL or has not yet
   *         been modified;<code>false</code> if not.
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * Accessor method to get the value of VISIBLE column.
   * @return boolean with the column contents.
   */
  public boolean getVisible() {
    return visible;
  }

  /**
   * Modifies the value of VISIBLE column.
   * @param _visible The contents that will have the column.
   */
  public void setVisible(boolean _visible) {
    visible = _visible;
    visibleModified = true;
    visibleNull = false;
  }

  /**
   * Set the value of VISIBLE column to null.
   */
  public void setNullVisible() {
    visible = false;
    visibleModified = true;
    visibleNull = true;
  }

  /**
   * Returns the sum of all records for the column visible, with a condition.
   * @param _connection Database connection to use.
   * @param _where WHERE portion of the query, to apply the restriction.
   * @return The sum of the values.
   */
  public static double sumVisible(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "VISIBLE");
  }

  /**
   * Indicate if the column contains a NULL value.
   * @return <code>true</code> If the column contains NULL or has not yet
   *         been modified;<code>false</code> if not.
   */
  public boolean isNullVisible() {
    return visibleNull;
  }

  /**
   * Accessor method to get the value of ACTIVE column.
   * @return boolean with the column contents.
   */
  public boolean getActive() {
    return active;
  }

  /**
   * Modifies the value of ACTIVE column.
   * @param _active The contents that will have the column.
   */
  public void setActive(boolean _active) {
    active = _active;
    activeModified = true;
    activeNull = false;
  }

  /**
   * Set the value of ACTIVE column to null.
   */
  public void setNullActive() {
    active = false;
    activeModified = true;
    activeNull = true;
  }

  /**
   * Returns the sum of all records for the column active, with a condition.
   * @param _connection Database connection to use.
   * @param _where WHERE portion of the query, to apply the restriction.
   * @return The sum of the values.
   */
  public static double sumActive(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "ACTIVE");
  }

  /**
   * Indicate if the column contains a NULL value.
   * @return <code>true</code> If the column contains NULL or has not yet
   *         been modified;<code>false</code> if not.
   */
  public boolean isNullActive() {
    return activeNull;
  }

  /**
   * Accessor method to get the value of ORDER_PROP column.
   * @return long with the column contents.
   */
  public long getOrderProp() {
    return orderProp;
  }

  /**
   * Modifies the value of ORDER_PROP column.
   * @param _orderProp The contents that will have the column.
   */
  public void setOrderProp(long _orderProp) {
    orderProp = _orderProp;
    orderPropModified = true;
    orderPropNull = false;
  }

  /**
   * Set the value of ORDER_PROP column to null.
   */
  public void setNullOrderProp() {
    orderProp = 0;
    orderPropModified = true;
    orderPropNull = true;
  }

  /**
   * Returns the sum of all records for the column orderProp, with a condition.
   * @param _connection Database connection to use.
   * @param _where WHERE portion of the query, to apply the restriction.
   * @return The sum of the values.
   */
  public static double sumOrderProp(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "ORDER_PROP");
  }

  /**
   * Indicate if the column contains a NULL value.
   * @return <code>true</code> If the column contains NULL or has not yet
   *         been modified;<code>false</code> if not.
   */
  public boolean isNullOrderProp() {
    return orderPropNull;
  }

  /**
   * Accessor method to get the value of COD_PROPERTY column.
   * @return String with the column contents.
   */
  public String getCodProperty() {
    if (codProperty == null) {
      return "";
    }
    else {
      if (codProperty.equals("null")) {
        return "";
      } else {
        return codProperty;
      }
    }
  }

  /**
   * Modifies the value of COD_PROPERTY column.
   * @param _codProperty The contents that will have the column.
   */
  public void setCodProperty(String _codProperty) {
    codProperty = _codProperty;
    codPropertyModified = true;
    codPropertyNull = (codProperty == null);
  }

  /**
   * Set the value of COD_PROPERTY column to null.
   */
  public void setNullCodProperty() {
    codProperty = null;
    codPropertyModified = true;
    codPropertyNull = true;
  }

  /**
   * Indicate if the column contains a NULL value.
   * @return <code>true</code> If the column contains NULL or has not yet
   *         been modified;<code>false</code> if not.
   */
  public boolean isNullCodProperty() {
    return codPropertyNull;
  }

  /**
   * Accessor method to get the value of COD_TYPE_SOURCE column.
   * @return String with the column contents.
   */
  public String getCodTypeSource() {
    if (codTypeSource == null) {
      return "";
    }
    else {
      if (codTypeSource.equals("null")) {
        return "";
      } else {
        return codTypeSource;
      }
    }
  }

  /**
   * Modifies the value of COD_TYPE_SOURCE column.
   * @param _codTypeSource The contents that will have the column.
   */
  public void setCodTypeSource(String _codTypeSource) {
    codTypeSource = _codTypeSource;
    codTypeSourceModified = true;
    codTypeSourceNull = (codTypeSource == null);
  }

  /**
   * Set the value of COD_TYPE_SOURCE column to null.
   */
  public void setNullCodTypeSource() {
    codTypeSource = null;
    codTypeSourceModified = true;
    codTypeSourceNull = true;
  }

  /**
   * Indicate if the column contains a NULL value.
   * @return <code>true</code> If the column contains NULL or has not yet
   *         been modified;<code>false</code> if not.
   */
  public boolean isNullCodTypeSource() {
    return codTypeSourceNull;
  }

  /**
   * Accessor method to get the value of ID_MEASURE column.
   * @return long with the column contents.
   */
  public long getIdMeasure() {
    return idMeasure;
  }

  /**
   * Modifies the value of ID_MEASURE column.
   * @param _idMeasure The contents that will have the column.
   */
  public void setIdMeasure(long _idMeasure) {
    idMeasure = _idMeasure;
    idMeasureModified = true;
    idMeasureNull = false;
  }

  /**
   * Set the value of ID_MEASURE column to null.
   */
  public void setNullIdMeasure() {
    idMeasure = 0;
    idMeasureModified = true;
    idMeasureNull = true;
  }

  /**
   * Returns the sum of all records for the column idMeasure, with a condition.
   * @param _connection Database connection to use.
   * @param _where WHERE portion of the query, to apply the restriction.
   * @return The sum of the values.
   */
  public static double sumIdMeasure(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "ID_MEASURE");
  }

  /**
   * Indicate if the column contains a NULL value.
   * @return <code>true</code> If the column contains NULL or has not yet
   *         been modified;<code>false</code> if not.
   */
  public boolean isNullIdMeasure() {
    return idMeasureNull;
  }

  /**
   * Accessor method to get the value of ID_FORMULA column.
   * @return long with the column contents.
   */
  public long getIdFormula() {
    return idFormula;
  }

  /**
   * Modifies the value of ID_FORMULA column.
   * @param _idFormula The contents that will have the column.
   */
  public void setIdFormula(long _idFormula) {
    idFormula = _idFormula;
    idFormulaModified = true;
    idFormulaNull = false;
  }

  /**
   * Set the value of ID_FORMULA column to null.
   */
  public void setNullIdFormula() {
    idFormula = 0;
    idFormulaModified = true;
    idFormulaNull = true;
  }

  /**
   * Returns the sum of all records for the column idFormula, with a condition.
   * @param _connection Database connection to use.
   * @param _where WHERE portion of the query, to apply the restriction.
   * @return The sum of the values.
   */
  public static double sumIdFormula(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "ID_FORMULA");
  }

  /**
   * Indicate if the column contains a NULL value.
   * @return <code>true</code> If the column contains NULL or has not yet
   *         been modified;<code>false</code> if not.
   */
  public boolean isNullIdFormula() {
    return idFormulaNull;
  }

  //End of public methods defined in the structure (get and set only)

  /**
   * Basic copy without relations.
   * @return The copy of the object in the another instance.
   */
  public CenmamGroupMeaProperty copy() {
    CenmamGroupMeaProperty newObj = new CenmamGroupMeaProperty();
    if (idGroupMeaPropNull) {
      newObj.setNullIdGroupMeaProp();
    }
    else {
      newObj.setIdGroupMeaProp(getIdGroupMeaProp());
    }
    if (idGroupMeasureNull) {
      newObj.setNullIdGroupMeasure();
    }
    else {
      newObj.setIdGroupMeasure(getIdGroupMeasure());
    }
    if (idValuePropertyNull) {
      newObj.setNullIdValueProperty();
    }
    else {
      newObj.setIdValueProperty(getIdValueProperty());
    }
    if (formTotalSubtypeNull) {
      newObj.setNullFormTotalSubtype();
    }
    else {
      newObj.setFormTotalSubtype(getFormTotalSubtype());
    }
    if (formTotalPeriodicityNull) {
      newObj.setNullFormTotalPeriodicity();
    }
    else {
      newObj.setFormTotalPeriodicity(getFormTotalPeriodicity());
    }
    if (createDateNull) {
      newObj.setNullCreateDate();
    }
    else {
      newObj.setCreateDate(getCreateDate());
    }
    if (updateDateNull) {
      newObj.setNullUpdateDate();
    }
    else {
      newObj.setUpdateDate(getUpdateDate());
    }
    if (updateUserNull) {
      newObj.setNullUpdateUser();
    }
    else {
      newObj.setUpdateUser(getUpdateUser());
    }
    if (updateProgramNull) {
      newObj.setNullUpdateProgram();
    }
    else {
      newObj.setUpdateProgram(getUpdateProgram());
    }
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    }
    else {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (visibleNull) {
      newObj.setNullVisible();
    }
    else {
      newObj.setVisible(getVisible());
    }
    if (activeNull) {
      newObj.setNullActive();
    }
    else {
      newObj.setActive(getActive());
    }
    if (orderPropNull) {
      newObj.setNullOrderProp();
    }
    else {
      newObj.setOrderProp(getOrderProp());
    }
    if (codPropertyNull) {
      newObj.setNullCodProperty();
    }
    else {
      newObj.setCodProperty(getCodProperty());
    }
    if (codTypeSourceNull) {
      newObj.setNullCodTypeSource();
    }
    else {
      newObj.setCodTypeSource(getCodTypeSource());
    }
    if (idMeasureNull) {
      newObj.setNullIdMeasure();
    }
    else {
      newObj.setIdMeasure(getIdMeasure());
    }
    if (idFormulaNull) {
      newObj.setNullIdFormula();
    }
    else {
      newObj.setIdFormula(getIdFormula());
    }
    return newObj;
  }

  /**
   * Sets all the flags "modified" to false.
   */
  protected void resetModifiedFlags() {
    idGroupMeaPropModified = false;
    idGroupMeasureModified = false;
    idValuePropertyModified = false;
    formTotalSubtypeModified = false;
    formTotalPeriodicityModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
    visibleModified = false;
    activeModified = false;
    orderPropModified = false;
    codPropertyModified = false;
    codTypeSourceModified = false;
    idMeasureModified = false;
    idFormulaModified = false;
  }

  /**
   * Sets all the flags "modified" to true.
   */
  protected void setModifiedFlags() {
    idGroupMeaPropModified = true;
    idGroupMeasureModified = true;
    idValuePropertyModified = true;
    formTotalSubtypeModified = true;
    formTotalPeriodicityModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
    visibleModified = true;
    activeModified = true;
    orderPropModified = true;
    codPropertyModified = true;
    codTypeSourceModified = true;
    idMeasureModified = true;
    idFormulaModified = true;
  }

  /**
   * Insert the object in the database, only the modified fields.
   * @param _connection Database connection to use.
   * @return <CODE>true</CODE> if everything went ok, else an exception is thrown.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(271);
    StringBuffer strValues = new StringBuffer(3 * 17);
    char cFirstTime = ' ';
    if (idGroupMeaPropModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_GROUP_MEA_PROP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idGroupMeasureModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_GROUP_MEASURE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idValuePropertyModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_VALUE_PROPERTY");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (formTotalSubtypeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FORM_TOTAL_SUBTYPE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (formTotalPeriodicityModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FORM_TOTAL_PERIODICITY");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (createDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateUserModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateProgramModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (visibleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VISIBLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (activeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ACTIVE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (orderPropModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ORDER_PROP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codPropertyModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_PROPERTY");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codTypeSourceModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TYPE_SOURCE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idMeasureModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_MEASURE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idFormulaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_FORMULA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(49 + strColumns.length() +
                                                strValues.length());
    strSentence.
        append("INSERT INTO CENMAM_GROUP_MEA_PROPERTY(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idGroupMeaPropModified) {
        if (idGroupMeaPropNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idGroupMeaProp);
        }
        iIndex++;
      }
      if (idGroupMeasureModified) {
        if (idGroupMeasureNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idGroupMeasure);
        }
        iIndex++;
      }
      if (idValuePropertyModified) {
        if (idValuePropertyNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idValueProperty);
        }
        iIndex++;
      }
      if (formTotalSubtypeModified) {
        if (formTotalSubtypeNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, formTotalSubtype);
        }
        iIndex++;
      }
      if (formTotalPeriodicityModified) {
        if (formTotalPeriodicityNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, formTotalPeriodicity);
        }
        iIndex++;
      }
      if (createDateModified) {
        if (createDateNull) {
          ps.setNull(iIndex, Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        }
        iIndex++;
      }
      if (updateDateModified) {
        if (updateDateNull) {
          ps.setNull(iIndex, Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }
      if (updateUserModified) {
        if (updateUserNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, updateUser);
        }
        iIndex++;
      }
      if (updateProgramModified) {
        if (updateProgramNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, updateProgram);
        }
        iIndex++;
      }
      if (visibleModified) {
        if (visibleNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          if (visible) {
            ps.setInt(iIndex, 1);
          }
          else {
            ps.setInt(iIndex, 0);
          }
        }
        iIndex++;
      }
      if (activeModified) {
        if (activeNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          if (active) {
            ps.setInt(iIndex, 1);
          }
          else {
            ps.setInt(iIndex, 0);
          }
        }
        iIndex++;
      }
      if (orderPropModified) {
        if (orderPropNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, orderProp);
        }
        iIndex++;
      }
      if (codPropertyModified) {
        if (codPropertyNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, codProperty);
        }
        iIndex++;
      }
      if (codTypeSourceModified) {
        if (codTypeSourceNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, codTypeSource);
        }
        iIndex++;
      }
      if (idMeasureModified) {
        if (idMeasureNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idMeasure);
        }
        iIndex++;
      }
      if (idFormulaModified) {
        if (idFormulaNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idFormula);
        }
        iIndex++;
      }
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Insert the object in the database, all the fields.
   * @param _connection Database connection to use.
   * @return <CODE>true</CODE> if everything went ok, else an exception is thrown.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idGroupMeaPropNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idGroupMeaProp);
      }
      iIndex++;
      if (idGroupMeasureNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idGroupMeasure);
      }
      iIndex++;
      if (idValuePropertyNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idValueProperty);
      }
      iIndex++;
      if (formTotalSubtypeNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, formTotalSubtype);
      }
      iIndex++;
      if (formTotalPeriodicityNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, formTotalPeriodicity);
      }
      iIndex++;
      if (createDateNull) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      }
      iIndex++;
      if (updateDateNull) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      }
      iIndex++;
      if (updateUserNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;
      if (updateProgramNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;
      if (visibleNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setInt(iIndex, (visible ? 1 : 0));
      }
      iIndex++;
      if (activeNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setInt(iIndex, (active ? 1 : 0));
      }
      iIndex++;
      if (orderPropNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, orderProp);
      }
      iIndex++;
      if (codPropertyNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, codProperty);
      }
      iIndex++;
      if (codTypeSourceNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, codTypeSource);
      }
      iIndex++;
      if (idMeasureNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idMeasure);
      }
      iIndex++;
      if (idFormulaNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idFormula);
      }
      iIndex++;
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Updates a record with the values of the object, only updates the modified fields.
   * @param _connection Database connection to use.
   * @return <CODE>true</CODE> if everything went ok, else an exception is thrown.
   */
  public boolean update(Connection _connection) throws SQLException,
      GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(305);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if (idGroupMeaPropModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_GROUP_MEA_PROP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idGroupMeasureModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_GROUP_MEASURE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idValuePropertyModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_VALUE_PROPERTY");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (formTotalSubtypeModified) {
      strSet.append(cFirstTime);
      strSet.append("FORM_TOTAL_SUBTYPE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (formTotalPeriodicityModified) {
      strSet.append(cFirstTime);
      strSet.append("FORM_TOTAL_PERIODICITY");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (createDateModified) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateDateModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateUserModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateProgramModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (visibleModified) {
      strSet.append(cFirstTime);
      strSet.append("VISIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (activeModified) {
      strSet.append(cFirstTime);
      strSet.append("ACTIVE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (orderPropModified) {
      strSet.append(cFirstTime);
      strSet.append("ORDER_PROP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codPropertyModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_PROPERTY");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codTypeSourceModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TYPE_SOURCE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idMeasureModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_MEASURE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idFormulaModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_FORMULA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(83 + strSet.length());
      strSentence.
          append("UPDATE CENMAM_GROUP_MEA_PROPERTY SET ");
      strSentence.append(strSet);
      strSentence.
          append(" WHERE ID_GROUP_MEA_PROP=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idGroupMeaPropModified) {
          if (idGroupMeaPropNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idGroupMeaProp);
          }
          iIndex++;
        }
        if (idGroupMeasureModified) {
          if (idGroupMeasureNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idGroupMeasure);
          }
          iIndex++;
        }
        if (idValuePropertyModified) {
          if (idValuePropertyNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idValueProperty);
          }
          iIndex++;
        }
        if (formTotalSubtypeModified) {
          if (formTotalSubtypeNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, formTotalSubtype);
          }
          iIndex++;
        }
        if (formTotalPeriodicityModified) {
          if (formTotalPeriodicityNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, formTotalPeriodicity);
          }
          iIndex++;
        }
        if (createDateModified) {
          if (createDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
        if (updateDateModified) {
          if (updateDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }
        if (updateUserModified) {
          if (updateUserNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        }
        if (updateProgramModified) {
          if (updateProgramNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }
        if (visibleModified) {
          if (visibleNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            if (visible) {
              psUpdate.setInt(iIndex, 1);
            }
            else {
              psUpdate.setInt(iIndex, 0);
            }
          }
          iIndex++;
        }
        if (activeModified) {
          if (activeNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            if (active) {
              psUpdate.setInt(iIndex, 1);
            }
            else {
              psUpdate.setInt(iIndex, 0);
            }
          }
          iIndex++;
        }
        if (orderPropModified) {
          if (orderPropNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, orderProp);
          }
          iIndex++;
        }
        if (codPropertyModified) {
          if (codPropertyNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, codProperty);
          }
          iIndex++;
        }
        if (codTypeSourceModified) {
          if (codTypeSourceNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, codTypeSource);
          }
          iIndex++;
        }
        if (idMeasureModified) {
          if (idMeasureNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idMeasure);
          }
          iIndex++;
        }
        if (idFormulaModified) {
          if (idFormulaNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idFormula);
          }
          iIndex++;
        }
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        }
        else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idGroupMeaProp);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException(
              "No rows updated in table CENMAM_GROUP_MEA_PROPERTY");
        }
      }
      finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes a record that has the same primary key than this object.
   * @param _connection Database connection to use.
   * @return <CODE>true</CODE> if everything went ok, else an exception is thrown.
   */
  public boolean delete(Connection _connection) throws SQLException,
      GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idGroupMeaProp);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException(
            "No rows updated in table CENMAM_GROUP_MEA_PROPERTY");
      }
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    setModifiedFlags();
    return true;
  }

  //Public static methods

  /**
   * Reads a table record and returns the corresponding object.
   * @param _idGroupMeaProp Value of ID_GROUP_MEA_PROP column
   * @return CenmamGroupMeaProperty Object with the information on the table record.
   */
  public static CenmamGroupMeaProperty read(Connection _connection,
                       long _idGroupMeaProp) throws
      SQLException {
    CenmamGroupMeaProperty refCenmamGroupMeaProperty =
        new CenmamGroupMeaProperty();
    PreparedStatement ps = null;
    ResultSet rs = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idGroupMeaProp);
    iIndex++;
    rs = ps.executeQuery();
    if (rs.next()) {
      refCenmamGroupMeaProperty.loadResultSet(rs);
    }
    else {
      refCenmamGroupMeaProperty = null;
    }
    ps.close();
    return refCenmamGroupMeaProperty;
  }

  /**
   * Loads one ResultSet CENMAM_GROUP_MEA_PROPERTY on the CenmamGroupMeaProperty Object.
   * @param _rs ResultSet positioned with the register to load.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    idGroupMeaProp = _rs.getLong("ID_GROUP_MEA_PROP");
    idGroupMeaPropNull = _rs.wasNull();
    idGroupMeasure = _rs.getLong("ID_GROUP_MEASURE");
    idGroupMeasureNull = _rs.wasNull();
    idValueProperty = _rs.getLong("ID_VALUE_PROPERTY");
    idValuePropertyNull = _rs.wasNull();
    formTotalSubtype = _rs.getLong("FORM_TOTAL_SUBTYPE");
    formTotalSubtypeNull = _rs.wasNull();
    formTotalPeriodicity = _rs.getLong("FORM_TOTAL_PERIODICITY");
    formTotalPeriodicityNull = _rs.wasNull();
    if ( (_rs.getDate("CREATE_DATE") != null)) {
      createDate = new java.sql.Date(_rs.
                                     getDate("CREATE_DATE").getTime());
    }
    else {
      createDate = null;
    }
    createDateNull = _rs.wasNull();
    if ( (_rs.getDate("UPDATE_DATE") != null)) {
      updateDate = new java.sql.Date(_rs.
                                     getDate("UPDATE_DATE").getTime());
    }
    else {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    visible = _rs.getBoolean("VISIBLE");
    visibleNull = _rs.wasNull();
    active = _rs.getBoolean("ACTIVE");
    activeNull = _rs.wasNull();
    orderProp = _rs.getLong("ORDER_PROP");
    orderPropNull = _rs.wasNull();
    codProperty = _rs.getString("COD_PROPERTY");
    codPropertyNull = _rs.wasNull();
    codTypeSource = _rs.getString("COD_TYPE_SOURCE");
    codTypeSourceNull = _rs.wasNull();
    idMeasure = _rs.getLong("ID_MEASURE");
    idMeasureNull = _rs.wasNull();
    idFormula = _rs.getLong("ID_FORMULA");
    idFormulaNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * Search the records of CenmamGroupMeaProperty using the specified conditions and sort order.
   * @param _where WHERE portion of the query, to apply the restriction.
   * @param _sort order part of the query, to specify the order of the elements in the vector.
   * @return Vector with the found objects (CenmamGroupMeaProperty).
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws
      SQLException {
    String query = "SELECT * FROM CENMAM_GROUP_MEA_PROPERTY ";
    if (_where != null && _where.trim().length() > 0) {
      query = query + "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmamGroupMeaPropertyes = new Vector();
    while (ls_rs.next()) {
      CenmamGroupMeaProperty myCenmamGroupMeaProperty = new CenmamGroupMeaProperty();
      myCenmamGroupMeaProperty.loadResultSet(ls_rs);
      myCenmamGroupMeaPropertyes.addElement(myCenmamGroupMeaProperty);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmamGroupMeaPropertyes;
  }

  /**
   * Search the records of CenmamGroupMeaProperty using the specified conditions and sort order. Returns an iterator instead of a vector.
   * @param _where WHERE portion of the query, to apply the restriction.
   * @param _sort order part of the query, to specify the order of the elements in the vector.
   * @return Iterator with the found objects (CenmamGroupMeaProperty).
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws
      SQLException {
    String query = "SELECT * FROM CENMAM_GROUP_MEA_PROPERTY ";
    if (_where != null && _where.trim().length() > 0) {
      query = query + "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmamGroupMeaPropertyes = new SQLIterator(ls_rs);
    return itCenmamGroupMeaPropertyes;
  }

  /**
   * Returns the number of elements that meet the specified condition.
   * @param _where SQL search condition (without WHERE).
   * @return Number of elements that fulfill the condition.
   */
  public static long countByCriteria(Connection _connection, String _where) throws
      SQLException {
    String query =
        "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_GROUP_MEA_PROPERTY ";
    if (_where != null && _where.trim().length() > 0) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  private static double sumByCriteria(Connection _connection, String _where,
                                      String _columnName) throws
      SQLException {
    String query = "SELECT SUM(" + _columnName +
        ") AS SUMATORY FROM CENMAM_GROUP_MEA_PROPERTY ";
    if (_where != null && _where.trim().length() > 0) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  private static Object functionByCriteria(Connection _connection,
                                           String _where,
                                           String _columnName,
                                           String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName +
        ") AS CALCULATION FROM CENMAM_GROUP_MEA_PROPERTY ";
    if (_where != null && _where.trim().length() > 0) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double( ( (BigDecimal) obj_result).
                                doubleValue());
      }
      else if (obj_result instanceof Timestamp) {
        obj_result = new Date( ( (Timestamp) obj_result).
                                        getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Gets the maximum value of the speficied column, using a condition. The value can be a number or a date, depending on the column datatype.
   * @param _where SQL search condition (without WHERE).
   * @return A java.lang.Double or a java.sql.Date with the value or null if the column contains no data. You must cast the result to the corresponding class, if it's not null.
   */
  public static Object maxByCriteria(Connection _connection,
                                     String _where, String _columnName) throws
      SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Gets the minimum value of the speficied column, using a condition. The value can be a number or a date, depending on the column datatype.
   * @param _where SQL search condition (without WHERE).
   * @return A java.lang.Double or a java.sql.Date with the value or null if the column contains no data. You must cast the result to the corresponding class, if it's not null.
   */
  public static Object minByCriteria(Connection _connection,
                                     String _where, String _columnName) throws
      SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Sets on the atribute IdGroupMeaProp, an id that is not used at the moment.
   */
  public void newId(Connection _connection) throws SQLException {
    ResultSet rs = null;
    Statement st = null;
    try {
      st = _connection.createStatement();
      rs = st.executeQuery(
          "SELECT CENMAM_SEQ_GROUP_MEA_PROPERTY.NEXTVAL FROM DUAL");
      if (rs.next()) {
        setIdGroupMeaProp(rs.getLong(1));
      }
      rs.close();
    }
    finally {
      if (st != null) {
        st.close();
      }
    }
  }

  /**
   * Sets on the atribute IdGroupMeaProp, an id that is not used at the moment, getting a connection from the isf.db.Pool
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

  protected static class SQLIterator implements ISQLIterator {
    /**
     * ResultSet to delegate in
     */
    ResultSet rs;

    /**
     * Non exhausted (has next?)
     */
    boolean ne;

    /**
     * Constructor
     * @param _rs ResultSet to use as iterator
     */
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    /**
     * Indicates if the iteration has more elements
     * @return true if the iterator has more elements
     */
    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Returns the next element in the iteration
     * @return an objects with fields from the current line in the resultset
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenmamGroupMeaProperty myCenmamGroupMeaProperty = new CenmamGroupMeaProperty();
        myCenmamGroupMeaProperty.loadResultSet(rs);
        ne = rs.next();
        return myCenmamGroupMeaProperty;
      }
      throw new NoSuchElementException();
    }

    /**
     * Close the iterator
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
