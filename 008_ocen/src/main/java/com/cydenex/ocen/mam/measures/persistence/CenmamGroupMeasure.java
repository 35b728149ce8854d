/*
 * Maps one row of table CENMAM_GROUP_MEASURE onto a mutable Java object and moves it to and from
 * the database through a JDBC Connection that the caller supplies. Each column is held as three
 * fields: the value, a flag marking the column as SQL NULL, and a flag marking that a setter
 * touched it since the last load or write. insert and update turn the touched flags into column
 * lists, so only changed columns reach the SQL, while insertAll writes every column. OPTIMIST_LOCK
 * is a row version: the inserts set it to 1, update advances it and checks it, and delete checks
 * it. Static helpers run SELECT, COUNT, SUM, MIN and MAX queries whose WHERE text comes from the
 * caller.
 */
package com.cydenex.ocen.mam.measures.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;

/**
 * Instances are not bound to a connection: every database method takes one as an argument, and
 * none of them commits or rolls back, so transaction control stays with the caller.
 */
public class CenmamGroupMeasure
{

   /**
    * The column order in this text fixes the order in which insertAll binds its parameters: 25
    * columns, with OPTIMIST_LOCK last even though its field is declared between updateProgram and
    * idTypeGroupMea. If the text and the binding sequence do not change together, values land in
    * the wrong columns.
    */
   private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_GROUP_MEASURE(ID_GROUP_MEASURE,ID_NODE,PERIODICITY_UNITS,DESCRIPTION,COD_TYPE_GROUP,COD_CARD,COD_SUBTYPE,ACTIVE,LIMIT_UP,LIMIT_DOWN,CONST_ADD_VALUE,CONST_MUL_VALUE,ID_PARAMETER,ID_UNIT,LAST_DATE_MEASURE_TS,ID_NODE_MEASURE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_TYPE_GROUP_MEA,ID_GROUP_DEP,N_PERIODS_DATE_SHOW,VISIBLE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   /**
    * Removes the row only when both the id and the version match, so a row that was rewritten
    * after this object read it no longer matches and delete sees zero rows.
    */
   private static final String SQL_DELETE = "DELETE FROM CENMAM_GROUP_MEASURE WHERE ID_GROUP_MEASURE=? AND OPTIMIST_LOCK=?";
   /**
    * loadResultSet reads columns by name, so the column order that SELECT * returns does not
    * matter.
    */
   private static final String SQL_READ = "SELECT * FROM CENMAM_GROUP_MEASURE WHERE ID_GROUP_MEASURE=?";

   /**
    * Every column follows the same pattern of value, Null flag and Modified flag. Null starts true
    * and Modified starts false, so a new object is all NULL and untouched. For numeric and boolean
    * columns the value field holds 0, 0.0 or false while Null is true, so isNull must be checked
    * before the value is trusted.
    */
   private long idGroupMeasure;
   private boolean idGroupMeasureNull = true;
   private boolean idGroupMeasureModified = false;
   private String idNode;
   private boolean idNodeNull = true;
   private boolean idNodeModified = false;
   private String periodicityUnits;
   private boolean periodicityUnitsNull = true;
   private boolean periodicityUnitsModified = false;
   private String description;
   private boolean descriptionNull = true;
   private boolean descriptionModified = false;
   private String codTypeGroup;
   private boolean codTypeGroupNull = true;
   private boolean codTypeGroupModified = false;
   private String codCard;
   private boolean codCardNull = true;
   private boolean codCardModified = false;
   private String codSubtype;
   private boolean codSubtypeNull = true;
   private boolean codSubtypeModified = false;
   /**
    * Kept as a Java boolean but written to the database as the integer 1 or 0, and read back with
    * getBoolean.
    */
   private boolean active;
   private boolean activeNull = true;
   private boolean activeModified = false;
   private double limitUp;
   private boolean limitUpNull = true;
   private boolean limitUpModified = false;
   private double limitDown;
   private boolean limitDownNull = true;
   private boolean limitDownModified = false;
   private double constAddValue;
   private boolean constAddValueNull = true;
   private boolean constAddValueModified = false;
   private double constMulValue;
   private boolean constMulValueNull = true;
   private boolean constMulValueModified = false;
   private String idParameter;
   private boolean idParameterNull = true;
   private boolean idParameterModified = false;
   private String idUnit;
   private boolean idUnitNull = true;
   private boolean idUnitModified = false;
   /**
    * Unlike createDate and updateDate, which are java.sql.Date values, this column is a Timestamp.
    * All three are still bound as timestamps when written.
    */
   private java.sql.Timestamp lastDateMeasureTs;
   private boolean lastDateMeasureTsNull = true;
   private boolean lastDateMeasureTsModified = false;
   private String idNodeMeasure;
   private boolean idNodeMeasureNull = true;
   private boolean idNodeMeasureModified = false;
   private java.sql.Date createDate;
   private boolean createDateNull = true;
   private boolean createDateModified = false;
   private java.sql.Date updateDate;
   private boolean updateDateNull = true;
   private boolean updateDateModified = false;
   private String updateUser;
   private boolean updateUserNull = true;
   private boolean updateUserModified = false;
   private String updateProgram;
   private boolean updateProgramNull = true;
   private boolean updateProgramModified = false;
   /**
    * Row version: the inserts set it to 1, and each successful update moves it through the cycle 1
    * to 99. update and delete match the row only when this value equals the stored OPTIMIST_LOCK.
    */
   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;
   private long idTypeGroupMea;
   private boolean idTypeGroupMeaNull = true;
   private boolean idTypeGroupMeaModified = false;
   private long idGroupDep;
   private boolean idGroupDepNull = true;
   private boolean idGroupDepModified = false;
   private long nPeriodsDateShow;
   private boolean nPeriodsDateShowNull = true;
   private boolean nPeriodsDateShowModified = false;
   private boolean visible;
   private boolean visibleNull = true;
   private boolean visibleModified = false;

   public long getIdGroupMeasure()
   {
      return idGroupMeasure;
   }

   /**
    * Marks the id as set and non-null. Once modified, the id goes into insert's column list and
    * also into update's SET list, and update's WHERE clause always uses the current field value.
    */
   public void setIdGroupMeasure(long _idGroupMeasure)
   {
      idGroupMeasure = _idGroupMeasure;
      idGroupMeasureModified = true;
      idGroupMeasureNull = false;
   }

   /**
    * Stores 0 as a placeholder and sets the Null flag, so insert and update bind SQL NULL for the
    * column rather than 0. delete and update's WHERE clause read the field directly and would
    * compare against 0.
    */
   public void setNullIdGroupMeasure()
   {
      idGroupMeasure = 0L;
      idGroupMeasureModified = true;
      idGroupMeasureNull = true;
   }

   /**
    * Delegates to sumByCriteria with the column name fixed. _where is raw SQL condition text, and
    * a null or blank value sums over every row.
    */
   public static double sumIdGroupMeasure(Connection _connection, String _where) throws java.sql.SQLException
   {
      return sumByCriteria(_connection, _where, "ID_GROUP_MEASURE");
   }

   /**
    * Reports the state left by the last setter or load, not by the getter: a NULL id still reads
    * as 0 through getIdGroupMeasure.
    */
   public boolean isNullIdGroupMeasure()
   {
      return idGroupMeasureNull;
   }

   /**
    * Returns "" both when the field is null and when it holds the literal text "null", so the
    * getter alone cannot tell these from a real empty string. isNullIdNode reflects only a true
    * null.
    */
   public String getIdNode()
   {
      if (idNode == null)
         return "";
      if (idNode.equals("null"))
         return "";
      return idNode;
   }

   /**
    * The Null flag is derived from the argument, so passing null has the same effect as
    * setNullIdNode. An empty string stays non-null and is written as an empty string.
    */
   public void setIdNode(String _idNode)
   {
      idNode = _idNode;
      idNodeModified = true;
      idNodeNull = (idNode == null);
   }

   public void setNullIdNode()
   {
      idNode = null;
      idNodeModified = true;
      idNodeNull = true;
   }

   public boolean isNullIdNode()
   {
      return idNodeNull;
   }

   /**
    * Same rule as getIdNode: null and the literal text "null" both come back as "".
    */
   public String getPeriodicityUnits()
   {
      if (periodicityUnits == null)
         return "";
      if (periodicityUnits.equals("null"))
         return "";
      return periodicityUnits;
   }

   /**
    * Passing null marks the column NULL. Either way the Modified flag is set, so the next insert
    * or update includes PERIODICITY_UNITS.
    */
   public void setPeriodicityUnits(String _periodicityUnits)
   {
      periodicityUnits = _periodicityUnits;
      periodicityUnitsModified = true;
      periodicityUnitsNull = (periodicityUnits == null);
   }

   public void setNullPeriodicityUnits()
   {
      periodicityUnits = null;
      periodicityUnitsModified = true;
      periodicityUnitsNull = true;
   }

   public boolean isNullPeriodicityUnits()
   {
      return periodicityUnitsNull;
   }

   /**
    * null and the literal text "null" both read as "". Use isNullDescription to find a true NULL.
    */
   public String getDescription()
   {
      if (description == null)
         return "";
      if (description.equals("null"))
         return "";
      return description;
   }

   public void setDescription(String _description)
   {
      description = _description;
      descriptionModified = true;
      descriptionNull = (description == null);
   }

   /**
    * Clears the value and marks it modified, so the next update writes DESCRIPTION=NULL instead of
    * leaving the column unchanged.
    */
   public void setNullDescription()
   {
      description = null;
      descriptionModified = true;
      descriptionNull = true;
   }

   public boolean isNullDescription()
   {
      return descriptionNull;
   }

   /**
    * Empty-string rule as for the other text getters: null and "null" both give "".
    */
   public String getCodTypeGroup()
   {
      if (codTypeGroup == null)
         return "";
      if (codTypeGroup.equals("null"))
         return "";
      return codTypeGroup;
   }

   public void setCodTypeGroup(String _codTypeGroup)
   {
      codTypeGroup = _codTypeGroup;
      codTypeGroupModified = true;
      codTypeGroupNull = (codTypeGroup == null);
   }

   public void setNullCodTypeGroup()
   {
      codTypeGroup = null;
      codTypeGroupModified = true;
      codTypeGroupNull = true;
   }

   public boolean isNullCodTypeGroup()
   {
      return codTypeGroupNull;
   }

   /**
    * Returns "" for null and for the text "null", and otherwise the stored text unchanged.
    */
   public String getCodCard()
   {
      if (codCard == null)
         return "";
      if (codCard.equals("null"))
         return "";
      return codCard;
   }

   public void setCodCard(String _codCard)
   {
      codCard = _codCard;
      codCardModified = true;
      codCardNull = (codCard == null);
   }

   public void setNullCodCard()
   {
      codCard = null;
      codCardModified = true;
      codCardNull = true;
   }

   public boolean isNullCodCard()
   {
      return codCardNull;
   }

   /**
    * Same null and "null" handling as the other text getters.
    */
   public String getCodSubtype()
   {
      if (codSubtype == null)
         return "";
      if (codSubtype.equals("null"))
         return "";
      return codSubtype;
   }

   public void setCodSubtype(String _codSubtype)
   {
      codSubtype = _codSubtype;
      codSubtypeModified = true;
      codSubtypeNull = (codSubtype == null);
   }

   public void setNullCodSubtype()
   {
      codSubtype = null;
      codSubtypeModified = true;
      codSubtypeNull = true;
   }

   public boolean isNullCodSubtype()
   {
      return codSubtypeNull;
   }

   /**
    * Returns false both for a stored false and for a NULL column. isNullActive tells the two
    * apart.
    */
   public boolean getActive()
   {
      return active;
   }

   /**
    * Written as integer 1 for true and 0 for false in insert, insertAll and update.
    */
   public void setActive(boolean _active)
   {
      active = _active;
      activeModified = true;
      activeNull = false;
   }

   public void setNullActive()
   {
      active = false;
      activeModified = true;
      activeNull = true;
   }

   /**
    * Because ACTIVE is written as 1 or 0, the sum counts the active rows among those matched. Rows
    * holding 1, 0 and 1 give 2.0, and NULL values are ignored by SUM.
    */
   public static double sumActive(Connection _connection, String _where) throws java.sql.SQLException
   {
      return sumByCriteria(_connection, _where, "ACTIVE");
   }

   public boolean isNullActive()
   {
      return activeNull;
   }

   /**
    * Returns 0.0 when the column is NULL, the value setNullLimitUp and a NULL load leave behind.
    */
   public double getLimitUp()
   {
      return limitUp;
   }

   public void setLimitUp(double _limitUp)
   {
      limitUp = _limitUp;
      limitUpModified = true;
      limitUpNull = false;
   }

   public void setNullLimitUp()
   {
      limitUp = 0.0;
      limitUpModified = true;
      limitUpNull = true;
   }

   /**
    * SUM over no rows, or over rows that are all NULL, yields SQL NULL, which sumByCriteria's
    * getDouble turns into 0.0. An empty match and a true total of zero therefore look the same.
    */
   public static double sumLimitUp(Connection _connection, String _where) throws java.sql.SQLException
   {
      return sumByCriteria(_connection, _where, "LIMIT_UP");
   }

   public boolean isNullLimitUp()
   {
      return limitUpNull;
   }

   /**
    * Returns 0.0 for a NULL column. Check isNullLimitDown when zero is a meaningful limit.
    */
   public double getLimitDown()
   {
      return limitDown;
   }

   public void setLimitDown(double _limitDown)
   {
      limitDown = _limitDown;
      limitDownModified = true;
      limitDownNull = false;
   }

   public void setNullLimitDown()
   {
      limitDown = 0.0;
      limitDownModified = true;
      limitDownNull = true;
   }

   /**
    * Adds LIMIT_DOWN over the matching rows. Rows where it is NULL add nothing, so limits of 1.5
    * and NULL total 1.5.
    */
   public static double sumLimitDown(Connection _connection, String _where) throws java.sql.SQLException
   {
      return sumByCriteria(_connection, _where, "LIMIT_DOWN");
   }

   public boolean isNullLimitDown()
   {
      return limitDownNull;
   }

   public double getConstAddValue()
   {
      return constAddValue;
   }

   public void setConstAddValue(double _constAddValue)
   {
      constAddValue = _constAddValue;
      constAddValueModified = true;
      constAddValueNull = false;
   }

   public void setNullConstAddValue()
   {
      constAddValue = 0.0;
      constAddValueModified = true;
      constAddValueNull = true;
   }

   /**
    * Plain SQL SUM over CONST_ADD_VALUE. A null or blank _where covers the whole table.
    */
   public static double sumConstAddValue(Connection _connection, String _where) throws java.sql.SQLException
   {
      return sumByCriteria(_connection, _where, "CONST_ADD_VALUE");
   }

   public boolean isNullConstAddValue()
   {
      return constAddValueNull;
   }

   public double getConstMulValue()
   {
      return constMulValue;
   }

   public void setConstMulValue(double _constMulValue)
   {
      constMulValue = _constMulValue;
      constMulValueModified = true;
      constMulValueNull = false;
   }

   public void setNullConstMulValue()
   {
      constMulValue = 0.0;
      constMulValueModified = true;
      constMulValueNull = true;
   }

   /**
    * Adds the values rather than multiplying them: 2.0 and 0.5 give 2.5.
    */
   public static double sumConstMulValue(Connection _connection, String _where) throws java.sql.SQLException
   {
      return sumByCriteria(_connection, _where, "CONST_MUL_VALUE");
   }

   public boolean isNullConstMulValue()
   {
      return constMulValueNull;
   }

   /**
    * Text getter with the same rule: null or the text "null" returns "".
    */
   public String getIdParameter()
   {
      if (idParameter == null)
         return "";
      if (idParameter.equals("null"))
         return "";
      return idParameter;
   }

   public void setIdParameter(String _idParameter)
   {
      idParameter = _idParameter;
      idParameterModified = true;
      idParameterNull = (idParameter == null);
   }

   public void setNullIdParameter()
   {
      idParameter = null;
      idParameterModified = true;
      idParameterNull = true;
   }

   public boolean isNullIdParameter()
   {
      return idParameterNull;
   }

   /**
    * Returns "" for a null field or the text "null".
    */
   public String getIdUnit()
   {
      if (idUnit == null)
         return "";
      if (idUnit.equals("null"))
         return "";
      return idUnit;
   }

   public void setIdUnit(String _idUnit)
   {
      idUnit = _idUnit;
      idUnitModified = true;
      idUnitNull = (idUnit == null);
   }

   public void setNullIdUnit()
   {
      idUnit = null;
      idUnitModified = true;
      idUnitNull = true;
   }

   public boolean isNullIdUnit()
   {
      return idUnitNull;
   }

   /**
    * Returns the stored Timestamp object itself, so changing it in place alters this object
    * without setting the Modified flag. That change then reaches the database only if the column
    * is written for another reason.
    */
   public java.sql.Timestamp getLastDateMeasureTs()
   {
      return lastDateMeasureTs;
   }

   /**
    * Stores the given Timestamp object as it is. Null marks the column NULL.
    */
   public void setLastDateMeasureTs(java.sql.Timestamp _lastDateMeasureTs)
   {
      lastDateMeasureTs = _lastDateMeasureTs;
      lastDateMeasureTsModified = true;
      lastDateMeasureTsNull = (lastDateMeasureTs == null);
   }

   public void setNullLastDateMeasureTs()
   {
      lastDateMeasureTs = null;
      lastDateMeasureTsModified = true;
      lastDateMeasureTsNull = true;
   }

   public boolean isNullLastDateMeasureTs()
   {
      return lastDateMeasureTsNull;
   }

   /**
    * Same null and "null" handling as the other text getters.
    */
   public String getIdNodeMeasure()
   {
      if (idNodeMeasure == null)
         return "";
      if (idNodeMeasure.equals("null"))
         return "";
      return idNodeMeasure;
   }

   public void setIdNodeMeasure(String _idNodeMeasure)
   {
      idNodeMeasure = _idNodeMeasure;
      idNodeMeasureModified = true;
      idNodeMeasureNull = (idNodeMeasure == null);
   }

   public void setNullIdNodeMeasure()
   {
      idNodeMeasure = null;
      idNodeMeasureModified = true;
      idNodeMeasureNull = true;
   }

   public boolean isNullIdNodeMeasure()
   {
      return idNodeMeasureNull;
   }

   /**
    * Returns the stored Date object, or null when the column is NULL.
    */
   public java.sql.Date getCreateDate()
   {
      return createDate;
   }

   /**
    * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument, and
    * the Null flag follows that result, not the argument.
    */
   public void setCreateDate(java.sql.Date _createDate)
   {
      createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      createDateModified = true;
      createDateNull = (createDate == null);
   }

   /**
    * Stores the date exactly as given, without the SQLLanguageHelper call that setCreateDate
    * makes. Both setters lead to the same binding on write: a Timestamp built from the stored
    * milliseconds.
    */
   public void setCreateDateExtended(java.sql.Date _createDate)
   {
      createDate = _createDate;
      createDateModified = true;
      createDateNull = (createDate == null);
   }

   public void setNullCreateDate()
   {
      createDate = null;
      createDateModified = true;
      createDateNull = true;
   }

   public boolean isNullCreateDate()
   {
      return createDateNull;
   }

   public java.sql.Date getUpdateDate()
   {
      return updateDate;
   }

   /**
    * Passes the value through SQLLanguageHelper.simpleDateWithoutTime, and the Null flag comes
    * from the helper's result.
    */
   public void setUpdateDate(java.sql.Date _updateDate)
   {
      updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified = true;
      updateDateNull = (updateDate == null);
   }

   /**
    * Stores the date unchanged, bypassing the helper used by setUpdateDate.
    */
   public void setUpdateDateExtended(java.sql.Date _updateDate)
   {
      updateDate = _updateDate;
      updateDateModified = true;
      updateDateNull = (updateDate == null);
   }

   public void setNullUpdateDate()
   {
      updateDate = null;
      updateDateModified = true;
      updateDateNull = true;
   }

   public boolean isNullUpdateDate()
   {
      return updateDateNull;
   }

   /**
    * Returns "" for null or the text "null", and otherwise the stored text.
    */
   public String getUpdateUser()
   {
      if (updateUser == null)
         return "";
      if (updateUser.equals("null"))
         return "";
      return updateUser;
   }

   public void setUpdateUser(String _updateUser)
   {
      updateUser = _updateUser;
      updateUserModified = true;
      updateUserNull = (updateUser == null);
   }

   public void setNullUpdateUser()
   {
      updateUser = null;
      updateUserModified = true;
      updateUserNull = true;
   }

   public boolean isNullUpdateUser()
   {
      return updateUserNull;
   }

   /**
    * Same null and "null" handling as the other text getters.
    */
   public String getUpdateProgram()
   {
      if (updateProgram == null)
         return "";
      if (updateProgram.equals("null"))
         return "";
      return updateProgram;
   }

   public void setUpdateProgram(String _updateProgram)
   {
      updateProgram = _updateProgram;
      updateProgramModified = true;
      updateProgramNull = (updateProgram == null);
   }

   public void setNullUpdateProgram()
   {
      updateProgram = null;
      updateProgramModified = true;
      updateProgramNull = true;
   }

   public boolean isNullUpdateProgram()
   {
      return updateProgramNull;
   }

   /**
    * After a successful insert this is 1. After a successful update it is the version just
    * written.
    */
   public long getOptimistLock()
   {
      return optimistLock;
   }

   /**
    * Sets the version that the next update or delete will expect to find in the row. The Modified
    * flag is set, but insert and update include OPTIMIST_LOCK whatever this flag says: insert
    * binds 1 and update binds the next version.
    */
   public void setOptimistLock(long _optimistLock)
   {
      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
   }

   /**
    * Stores 0 with the Null flag set. update and delete ignore the Null flag, so they would match
    * OPTIMIST_LOCK=0, and update would move the version to 1.
    */
   public void setNullOptimistLock()
   {
      optimistLock = 0L;
      optimistLockModified = true;
      optimistLockNull = true;
   }

   /**
    * Sums the version counters of the matching rows. Each counter lies between 1 and 99 once
    * written by this class.
    */
   public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException
   {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }

   public boolean isNullOptimistLock()
   {
      return optimistLockNull;
   }

   public long getIdTypeGroupMea()
   {
      return idTypeGroupMea;
   }

   public void setIdTypeGroupMea(long _idTypeGroupMea)
   {
      idTypeGroupMea = _idTypeGroupMea;
      idTypeGroupMeaModified = true;
      idTypeGroupMeaNull = false;
   }

   public void setNullIdTypeGroupMea()
   {
      idTypeGroupMea = 0L;
      idTypeGroupMeaModified = true;
      idTypeGroupMeaNull = true;
   }

   /**
    * SUM over ID_TYPE_GROUP_MEA for the rows _where selects, with 0.0 when no row contributes.
    */
   public static double sumIdTypeGroupMea(Connection _connection, String _where) throws java.sql.SQLException
   {
      return sumByCriteria(_connection, _where, "ID_TYPE_GROUP_MEA");
   }

   public boolean isNullIdTypeGroupMea()
   {
      return idTypeGroupMeaNull;
   }

   public long getIdGroupDep()
   {
      return idGroupDep;
   }

   public void setIdGroupDep(long _idGroupDep)
   {
      idGroupDep = _idGroupDep;
      idGroupDepModified = true;
      idGroupDepNull = false;
   }

   public void setNullIdGroupDep()
   {
      idGroupDep = 0L;
      idGroupDepModified = true;
      idGroupDepNull = true;
   }

   /**
    * SUM over ID_GROUP_DEP. NULL values are skipped by SQL.
    */
   public static double sumIdGroupDep(Connection _connection, String _where) throws java.sql.SQLException
   {
      return sumByCriteria(_connection, _where, "ID_GROUP_DEP");
   }

   public boolean isNullIdGroupDep()
   {
      return idGroupDepNull;
   }

   public long getNPeriodsDateShow()
   {
      return nPeriodsDateShow;
   }

   public void setNPeriodsDateShow(long _nPeriodsDateShow)
   {
      nPeriodsDateShow = _nPeriodsDateShow;
      nPeriodsDateShowModified = true;
      nPeriodsDateShowNull = false;
   }

   public void setNullNPeriodsDateShow()
   {
      nPeriodsDateShow = 0L;
      nPeriodsDateShowModified = true;
      nPeriodsDateShowNull = true;
   }

   /**
    * SUM over N_PERIODS_DATE_SHOW for the matching rows.
    */
   public static double sumNPeriodsDateShow(Connection _connection, String _where) throws java.sql.SQLException
   {
      return sumByCriteria(_connection, _where, "N_PERIODS_DATE_SHOW");
   }

   public boolean isNullNPeriodsDateShow()
   {
      return nPeriodsDateShowNull;
   }

   /**
    * Returns false for both a stored false and a NULL column. isNullVisible tells them apart.
    */
   public boolean getVisible()
   {
      return visible;
   }

   public void setVisible(boolean _visible)
   {
      visible = _visible;
      visibleModified = true;
      visibleNull = false;
   }

   public void setNullVisible()
   {
      visible = false;
      visibleModified = true;
      visibleNull = true;
   }

   /**
    * VISIBLE is written as 1 or 0, so this counts the visible rows: values 1, 1 and 0 give 2.0.
    */
   public static double sumVisible(Connection _connection, String _where) throws java.sql.SQLException
   {
      return sumByCriteria(_connection, _where, "VISIBLE");
   }

   public boolean isNullVisible()
   {
      return visibleNull;
   }

   /**
    * Builds a new object through its setters, so every Modified flag in the copy is true and
    * inserting the copy writes every column. Text values go through the getters, so a stored
    * "null" becomes "" with the Null flag false. createDate and updateDate pass through
    * setCreateDate and setUpdateDate and therefore through SQLLanguageHelper again. The
    * lastDateMeasureTs object is shared between the two instances.
    */
   public CenmamGroupMeasure copy()
   {
      CenmamGroupMeasure newObj = new CenmamGroupMeasure();

      // Branching on the Null flag, rather than always copying the getter's value, keeps a NULL
      // numeric column NULL instead of turning it into a written 0.
      if (idGroupMeasureNull)
         newObj.setNullIdGroupMeasure();
      else
         newObj.setIdGroupMeasure(getIdGroupMeasure());
      if (idNodeNull)
         newObj.setNullIdNode();
      else
         newObj.setIdNode(getIdNode());
      if (periodicityUnitsNull)
         newObj.setNullPeriodicityUnits();
      else
         newObj.setPeriodicityUnits(getPeriodicityUnits());
      if (descriptionNull)
         newObj.setNullDescription();
      else
         newObj.setDescription(getDescription());
      if (codTypeGroupNull)
         newObj.setNullCodTypeGroup();
      else
         newObj.setCodTypeGroup(getCodTypeGroup());
      if (codCardNull)
         newObj.setNullCodCard();
      else
         newObj.setCodCard(getCodCard());
      if (codSubtypeNull)
         newObj.setNullCodSubtype();
      else
         newObj.setCodSubtype(getCodSubtype());
      if (activeNull)
         newObj.setNullActive();
      else
         newObj.setActive(getActive());
      if (limitUpNull)
         newObj.setNullLimitUp();
      else
         newObj.setLimitUp(getLimitUp());
      if (limitDownNull)
         newObj.setNullLimitDown();
      else
         newObj.setLimitDown(getLimitDown());
      if (constAddValueNull)
         newObj.setNullConstAddValue();
      else
         newObj.setConstAddValue(getConstAddValue());
      if (constMulValueNull)
         newObj.setNullConstMulValue();
      else
         newObj.setConstMulValue(getConstMulValue());
      if (idParameterNull)
         newObj.setNullIdParameter();
      else
         newObj.setIdParameter(getIdParameter());
      if (idUnitNull)
         newObj.setNullIdUnit();
      else
         newObj.setIdUnit(getIdUnit());
      if (lastDateMeasureTsNull)
         newObj.setNullLastDateMeasureTs();
      else
         newObj.setLastDateMeasureTs(getLastDateMeasureTs());
      if (idNodeMeasureNull)
         newObj.setNullIdNodeMeasure();
      else
         newObj.setIdNodeMeasure(getIdNodeMeasure());
      // Uses setCreateDate, not setCreateDateExtended, so the copied date goes through
      // SQLLanguageHelper.simpleDateWithoutTime.
      if (createDateNull)
         newObj.setNullCreateDate();
      else
         newObj.setCreateDate(getCreateDate());
      if (updateDateNull)
         newObj.setNullUpdateDate();
      else
         newObj.setUpdateDate(getUpdateDate());
      if (updateUserNull)
         newObj.setNullUpdateUser();
      else
         newObj.setUpdateUser(getUpdateUser());
      if (updateProgramNull)
         newObj.setNullUpdateProgram();
      else
         newObj.setUpdateProgram(getUpdateProgram());
      if (optimistLockNull)
         newObj.setNullOptimistLock();
      else
         newObj.setOptimistLock(getOptimistLock());
      if (idTypeGroupMeaNull)
         newObj.setNullIdTypeGroupMea();
      else
         newObj.setIdTypeGroupMea(getIdTypeGroupMea());
      if (idGroupDepNull)
         newObj.setNullIdGroupDep();
      else
         newObj.setIdGroupDep(getIdGroupDep());
      if (nPeriodsDateShowNull)
         newObj.setNullNPeriodsDateShow();
      else
         newObj.setNPeriodsDateShow(getNPeriodsDateShow());
      if (visibleNull)
         newObj.setNullVisible();
      else
         newObj.setVisible(getVisible());

      return newObj;
   }

   /**
    * Called after a load and after each successful insert, insertAll and update. It clears only
    * the Modified flags; values and Null flags stay as they are.
    */
   protected void resetModifiedFlags()
   {
      idGroupMeasureModified = false;
      idNodeModified = false;
      periodicityUnitsModified = false;
      descriptionModified = false;
      codTypeGroupModified = false;
      codCardModified = false;
      codSubtypeModified = false;
      activeModified = false;
      limitUpModified = false;
      limitDownModified = false;
      constAddValueModified = false;
      constMulValueModified = false;
      idParameterModified = false;
      idUnitModified = false;
      lastDateMeasureTsModified = false;
      idNodeMeasureModified = false;
      createDateModified = false;
      updateDateModified = false;
      updateUserModified = false;
      updateProgramModified = false;
      optimistLockModified = false;
      idTypeGroupMeaModified = false;
      idGroupDepModified = false;
      nPeriodsDateShowModified = false;
      visibleModified = false;
   }

   /**
    * Marks every column as changed. delete calls it after removing the row, so a later insert from
    * this object writes every column.
    */
   protected void setModifiedFlags()
   {
      idGroupMeasureModified = true;
      idNodeModified = true;
      periodicityUnitsModified = true;
      descriptionModified = true;
      codTypeGroupModified = true;
      codCardModified = true;
      codSubtypeModified = true;
      activeModified = true;
      limitUpModified = true;
      limitDownModified = true;
      constAddValueModified = true;
      constMulValueModified = true;
      idParameterModified = true;
      idUnitModified = true;
      lastDateMeasureTsModified = true;
      idNodeMeasureModified = true;
      createDateModified = true;
      updateDateModified = true;
      updateUserModified = true;
      updateProgramModified = true;
      optimistLockModified = true;
      idTypeGroupMeaModified = true;
      idGroupDepModified = true;
      nPeriodsDateShowModified = true;
      visibleModified = true;
   }

   /**
    * Builds an INSERT that names only the modified columns plus OPTIMIST_LOCK, binds the values in
    * the same order, and starts the version at 1. Columns left unmodified are not named, so the
    * database fills them with its own defaults.
    */
   public boolean insert(Connection _connection)
     throws java.sql.SQLException
   {
      // The capacities are only initial size hints. StringBuffer grows if the text is longer.
      StringBuffer strColumns = new StringBuffer(382);
      StringBuffer strValues = new StringBuffer(75);
      // Separator written before each column: a space for the first, then a comma. With only
      // DESCRIPTION modified the column list becomes ` "DESCRIPTION","OPTIMIST_LOCK"` and the
      // values become ` ?,?`.
      char cFirstTime = ' ';
      // These blocks must stay in the same order as the binding blocks below, because the nth ?
      // receives the nth bound value.
      if (idGroupMeasureModified)
      {
         strColumns.append(cFirstTime);
         // Column names are written as quoted identifiers, which are case-sensitive in standard
         // SQL, so the exact uppercase spelling has to match the table.
         strColumns.append('"');
         strColumns.append("ID_GROUP_MEASURE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (idNodeModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_NODE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (periodicityUnitsModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PERIODICITY_UNITS");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (descriptionModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("DESCRIPTION");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (codTypeGroupModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_TYPE_GROUP");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (codCardModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_CARD");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (codSubtypeModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_SUBTYPE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (activeModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ACTIVE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (limitUpModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("LIMIT_UP");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (limitDownModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("LIMIT_DOWN");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (constAddValueModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CONST_ADD_VALUE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (constMulValueModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CONST_MUL_VALUE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (idParameterModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_PARAMETER");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (idUnitModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_UNIT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (lastDateMeasureTsModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("LAST_DATE_MEASURE_TS");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (idNodeMeasureModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_NODE_MEASURE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (createDateModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CREATE_DATE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (updateDateModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("UPDATE_DATE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (updateUserModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("UPDATE_USER");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (updateProgramModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("UPDATE_PROGRAM");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (idTypeGroupMeaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_TYPE_GROUP_MEA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (idGroupDepModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_GROUP_DEP");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (nPeriodsDateShowModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_PERIODS_DATE_SHOW");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (visibleModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("VISIBLE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      // OPTIMIST_LOCK is appended whatever the flags say. If nothing else was modified, cFirstTime
      // is still a space and the statement is INSERT INTO CENMAM_GROUP_MEASURE( "OPTIMIST_LOCK")
      // VALUES ( ?).
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';

      // 44 is the length of the fixed text: 33 for the opening with its parenthesis, 10 for ")
      // VALUES (" and 1 for the final ")".
      StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENMAM_GROUP_MEASURE(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");

      PreparedStatement ps = null;
      // JDBC parameter indexes start at 1. Each bind advances the index, so skipped columns leave
      // no gaps.
      int iIndex = 1;
      try
      {
         ps = _connection.prepareStatement(strSentence.toString());
         if (idGroupMeasureModified)
         {
            // The Null flag takes precedence over the stored value. The SQL type passed to setNull
            // only tells the driver the type of the NULL.
            if (idGroupMeasureNull)
            {
               ps.setNull(iIndex++, java.sql.Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex++, idGroupMeasure);
            }
         }
         if (idNodeModified)
         {
            if (idNodeNull)
            {
               ps.setNull(iIndex++, java.sql.Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex++, idNode);
            }
         }
         if (periodicityUnitsModified)
         {
            if (periodicityUnitsNull)
            {
               ps.setNull(iIndex++, java.sql.Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex++, periodicityUnits);
            }
         }
         if (descriptionModified)
         {
            if (descriptionNull)
            {
               ps.setNull(iIndex++, java.sql.Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex++, description);
            }
         }
         if (codTypeGroupModified)
         {
            if (codTypeGroupNull)
            {
               ps.setNull(iIndex++, java.sql.Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex++, codTypeGroup);
            }
         }
         if (codCardModified)
         {
            if (codCardNull)
            {
               ps.setNull(iIndex++, java.sql.Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex++, codCard);
            }
         }
         if (codSubtypeModified)
         {
            if (codSubtypeNull)
            {
               ps.setNull(iIndex++, java.sql.Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex++, codSubtype);
            }
         }
         if (activeModified)
         {
            if (activeNull)
            {
               ps.setNull(iIndex++, java.sql.Types.NUMERIC);
            }
            else
            {
               // Booleans go to the database as 1 or 0, matching the getBoolean read in
               // loadResultSet.
               if (active)
                  ps.setInt(iIndex++, 1);
               else
                  ps.setInt(iIndex++, 0);
            }
         }
         if (limitUpModified)
         {
            if (limitUpNull)
            {
               ps.setNull(iIndex++, java.sql.Types.DOUBLE);
            }
            else
            {
               ps.setDouble(iIndex++, limitUp);
            }
         }
         if (limitDownModified)
         {
            if (limitDownNull)
            {
               ps.setNull(iIndex++, java.sql.Types.DOUBLE);
            }
            else
            {
               ps.setDouble(iIndex++, limitDown);
            }
         }
         if (constAddValueModified)
         {
            if (constAddValueNull)
            {
               ps.setNull(iIndex++, java.sql.Types.DOUBLE);
            }
            else
            {
               ps.setDouble(iIndex++, constAddValue);
            }
         }
         if (constMulValueModified)
         {
            if (constMulValueNull)
            {
               ps.setNull(iIndex++, java.sql.Types.DOUBLE);
            }
            else
            {
               ps.setDouble(iIndex++, constMulValue);
            }
         }
         if (idParameterModified)
         {
            if (idParameterNull)
            {
               ps.setNull(iIndex++, java.sql.Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex++, idParameter);
            }
         }
         if (idUnitModified)
         {
            if (idUnitNull)
            {
               ps.setNull(iIndex++, java.sql.Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex++, idUnit);
            }
         }
         if (lastDateMeasureTsModified)
         {
            if (lastDateMeasureTsNull)
            {
               ps.setNull(iIndex++, java.sql.Types.TIMESTAMP);
            }
            else
            {
               // Bound as the stored Timestamp, keeping any fractional seconds it carries.
               ps.setTimestamp(iIndex++, lastDateMeasureTs);
            }
         }
         if (idNodeMeasureModified)
         {
            if (idNodeMeasureNull)
            {
               ps.setNull(iIndex++, java.sql.Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex++, idNodeMeasure);
            }
         }
         if (createDateModified)
         {
            if (createDateNull)
            {
               ps.setNull(iIndex++, java.sql.Types.DATE);
            }
            else
            {
               // The Date is bound as a Timestamp built from its milliseconds, so any time-of-day
               // part it holds is sent as well. A NULL uses the DATE type instead.
               ps.setTimestamp(iIndex++, new java.sql.Timestamp(createDate.getTime()));
            }
         }
         if (updateDateModified)
         {
            if (updateDateNull)
            {
               ps.setNull(iIndex++, java.sql.Types.DATE);
            }
            else
            {
               ps.setTimestamp(iIndex++, new java.sql.Timestamp(updateDate.getTime()));
            }
         }
         if (updateUserModified)
         {
            if (updateUserNull)
            {
               ps.setNull(iIndex++, java.sql.Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex++, updateUser);
            }
         }
         if (updateProgramModified)
         {
            if (updateProgramNull)
            {
               ps.setNull(iIndex++, java.sql.Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex++, updateProgram);
            }
         }
         if (idTypeGroupMeaModified)
         {
            if (idTypeGroupMeaNull)
            {
               ps.setNull(iIndex++, java.sql.Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex++, idTypeGroupMea);
            }
         }
         if (idGroupDepModified)
         {
            if (idGroupDepNull)
            {
               ps.setNull(iIndex++, java.sql.Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex++, idGroupDep);
            }
         }
         if (nPeriodsDateShowModified)
         {
            if (nPeriodsDateShowNull)
            {
               ps.setNull(iIndex++, java.sql.Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex++, nPeriodsDateShow);
            }
         }
         if (visibleModified)
         {
            if (visibleNull)
            {
               ps.setNull(iIndex++, java.sql.Types.NUMERIC);
            }
            else
            {
               if (visible)
                  ps.setInt(iIndex++, 1);
               else
                  ps.setInt(iIndex++, 0);
            }
         }
         // The new row's version is always 1, whatever optimistLock held before.
         ps.setLong(iIndex++, 1L);
         // The field is set before executeUpdate, so the object holds version 1 even if the
         // statement then fails.
         setOptimistLock(1L);
         // The affected-row count is not checked here. A failing insert surfaces only as a
         // SQLException.
         ps.executeUpdate();
      }
      finally
      {
         if (ps != null)
            ps.close();
      }
      // Reached only when no exception was thrown. After a failure the Modified flags survive, so
      // the same insert can be called again.
      resetModifiedFlags();
      return true;
   }

   /**
    * Writes all 25 columns with SQL_INSERT_ALL and ignores the Modified flags. Each column is
    * bound as NULL or as its value according to its Null flag, so an untouched column on a new
    * object is written as NULL rather than left to a database default.
    */
   public boolean insertAll(Connection _connection)
     throws java.sql.SQLException
   {
      PreparedStatement ps = null;
      int iIndex = 1;
      try
      {
         ps = _connection.prepareStatement(SQL_INSERT_ALL);
         if (idGroupMeasureNull)
         {
            ps.setNull(iIndex++, java.sql.Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex++, idGroupMeasure);
         }
         if (idNodeNull)
         {
            ps.setNull(iIndex++, java.sql.Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex++, idNode);
         }
         if (periodicityUnitsNull)
         {
            ps.setNull(iIndex++, java.sql.Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex++, periodicityUnits);
         }
         if (descriptionNull)
         {
            ps.setNull(iIndex++, java.sql.Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex++, description);
         }
         if (codTypeGroupNull)
         {
            ps.setNull(iIndex++, java.sql.Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex++, codTypeGroup);
         }
         if (codCardNull)
         {
            ps.setNull(iIndex++, java.sql.Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex++, codCard);
         }
         if (codSubtypeNull)
         {
            ps.setNull(iIndex++, java.sql.Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex++, codSubtype);
         }
         if (activeNull)
         {
            ps.setNull(iIndex++, java.sql.Types.NUMERIC);
         }
         else
         {
            // Booleans become 1 or 0, as in insert and update.
            ps.setInt(iIndex++, active?1:0);
         }
         if (limitUpNull)
         {
            ps.setNull(iIndex++, java.sql.Types.DOUBLE);
         }
         else
         {
            ps.setDouble(iIndex++, limitUp);
         }
         if (limitDownNull)
         {
            ps.setNull(iIndex++, java.sql.Types.DOUBLE);
         }
         else
         {
            ps.setDouble(iIndex++, limitDown);
         }
         if (constAddValueNull)
         {
            ps.setNull(iIndex++, java.sql.Types.DOUBLE);
         }
         else
         {
            ps.setDouble(iIndex++, constAddValue);
         }
         if (constMulValueNull)
         {
            ps.setNull(iIndex++, java.sql.Types.DOUBLE);
         }
         else
         {
            ps.setDouble(iIndex++, constMulValue);
         }
         if (idParameterNull)
         {
            ps.setNull(iIndex++, java.sql.Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex++, idParameter);
         }
         if (idUnitNull)
         {
            ps.setNull(iIndex++, java.sql.Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex++, idUnit);
         }
         if (lastDateMeasureTsNull)
         {
            ps.setNull(iIndex++, java.sql.Types.TIMESTAMP);
         }
         else
         {
            // Rebuilds the Timestamp from its millisecond value. Unlike insert and update, which
            // bind the stored object, this sends no sub-millisecond precision.
            ps.setTimestamp(iIndex++, new java.sql.Timestamp(lastDateMeasureTs.getTime()));
         }
         if (idNodeMeasureNull)
         {
            ps.setNull(iIndex++, java.sql.Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex++, idNodeMeasure);
         }
         if (createDateNull)
         {
            ps.setNull(iIndex++, java.sql.Types.DATE);
         }
         else
         {
            ps.setTimestamp(iIndex++, new java.sql.Timestamp(createDate.getTime()));
         }
         if (updateDateNull)
         {
            ps.setNull(iIndex++, java.sql.Types.DATE);
         }
         else
         {
            ps.setTimestamp(iIndex++, new java.sql.Timestamp(updateDate.getTime()));
         }
         if (updateUserNull)
         {
            ps.setNull(iIndex++, java.sql.Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex++, updateUser);
         }
         if (updateProgramNull)
         {
            ps.setNull(iIndex++, java.sql.Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex++, updateProgram);
         }
         if (idTypeGroupMeaNull)
         {
            ps.setNull(iIndex++, java.sql.Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex++, idTypeGroupMea);
         }
         if (idGroupDepNull)
         {
            ps.setNull(iIndex++, java.sql.Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex++, idGroupDep);
         }
         if (nPeriodsDateShowNull)
         {
            ps.setNull(iIndex++, java.sql.Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex++, nPeriodsDateShow);
         }
         if (visibleNull)
         {
            ps.setNull(iIndex++, java.sql.Types.NUMERIC);
         }
         else
         {
            ps.setInt(iIndex++, visible?1:0);
         }
         // The version starts at 1 and the local field follows before the statement runs, as in
         // insert.
         ps.setLong(iIndex++, 1L);
         setOptimistLock(1L);
         ps.executeUpdate();
      }
      finally
      {
         if (ps != null)
            ps.close();
      }
      // Flags are cleared only on success, leaving them in place after an exception.
      resetModifiedFlags();
      return true;
   }

   /**
    * Writes the modified columns and a new version to the row whose id and current version match
    * this object. Zero matched rows raise GcgcCorruptedRegisterException. On success the object
    * takes the new version and its Modified flags are cleared.
    */
   public boolean update(Connection _connection)
     throws java.sql.SQLException, GcgcCorruptedRegisterException
   {
      StringBuffer strSet = new StringBuffer(432);
      char cFirstTime = ' ';
      // Counts only modified data columns. OPTIMIST_LOCK, which is always in the SET list, does
      // not make an update worth running on its own.
      boolean hasColumnToUpdate = false;
      // Holds the version written to the row. It is recomputed after binding and stays 1 only when
      // no statement is built.
      long lNextOptimistLock = 1L;
      // These blocks and the binding blocks further down must keep the same order so each SET
      // placeholder gets its own value.
      if (idGroupMeasureModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_GROUP_MEASURE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (idNodeModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_NODE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (periodicityUnitsModified)
      {
         strSet.append(cFirstTime);
         strSet.append("PERIODICITY_UNITS");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (descriptionModified)
      {
         strSet.append(cFirstTime);
         strSet.append("DESCRIPTION");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (codTypeGroupModified)
      {
         strSet.append(cFirstTime);
         strSet.append("COD_TYPE_GROUP");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (codCardModified)
      {
         strSet.append(cFirstTime);
         strSet.append("COD_CARD");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (codSubtypeModified)
      {
         strSet.append(cFirstTime);
         strSet.append("COD_SUBTYPE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (activeModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ACTIVE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (limitUpModified)
      {
         strSet.append(cFirstTime);
         strSet.append("LIMIT_UP");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (limitDownModified)
      {
         strSet.append(cFirstTime);
         strSet.append("LIMIT_DOWN");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (constAddValueModified)
      {
         strSet.append(cFirstTime);
         strSet.append("CONST_ADD_VALUE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (constMulValueModified)
      {
         strSet.append(cFirstTime);
         strSet.append("CONST_MUL_VALUE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (idParameterModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_PARAMETER");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (idUnitModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_UNIT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (lastDateMeasureTsModified)
      {
         strSet.append(cFirstTime);
         strSet.append("LAST_DATE_MEASURE_TS");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (idNodeMeasureModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_NODE_MEASURE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (createDateModified)
      {
         strSet.append(cFirstTime);
         strSet.append("CREATE_DATE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (updateDateModified)
      {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_DATE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (updateUserModified)
      {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_USER");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (updateProgramModified)
      {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_PROGRAM");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (idTypeGroupMeaModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_TYPE_GROUP_MEA");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (idGroupDepModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_GROUP_DEP");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (nPeriodsDateShowModified)
      {
         strSet.append(cFirstTime);
         strSet.append("N_PERIODS_DATE_SHOW");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (visibleModified)
      {
         strSet.append(cFirstTime);
         strSet.append("VISIBLE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      // OPTIMIST_LOCK is always the last SET item. Its placeholder comes just before the two WHERE
      // placeholders.
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
      // When no column was modified, no statement is sent, the version is not advanced, the flags
      // stay as they are, and the method still returns true.
      if (hasColumnToUpdate)
      {
         // 77 is the length of the fixed text: 32 characters for "UPDATE CENMAM_GROUP_MEASURE SET
         // " and 45 for the WHERE clause.
         StringBuffer strSentence = new StringBuffer(77 + strSet.length());
         strSentence.append("UPDATE CENMAM_GROUP_MEASURE SET ");
         strSentence.append(strSet);
         strSentence.append(" WHERE ID_GROUP_MEASURE=? AND OPTIMIST_LOCK=?");

         PreparedStatement psUpdate = null;
         int iIndex = 1;
         try
         {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            if (idGroupMeasureModified)
            {
               if (idGroupMeasureNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
               }
               else
               {
                  psUpdate.setLong(iIndex++, idGroupMeasure);
               }
            }
            if (idNodeModified)
            {
               if (idNodeNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex++, idNode);
               }
            }
            if (periodicityUnitsModified)
            {
               if (periodicityUnitsNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex++, periodicityUnits);
               }
            }
            if (descriptionModified)
            {
               if (descriptionNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex++, description);
               }
            }
            if (codTypeGroupModified)
            {
               if (codTypeGroupNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex++, codTypeGroup);
               }
            }
            if (codCardModified)
            {
               if (codCardNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex++, codCard);
               }
            }
            if (codSubtypeModified)
            {
               if (codSubtypeNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex++, codSubtype);
               }
            }
            if (activeModified)
            {
               if (activeNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
               }
               else
               {
                  if (active)
                     psUpdate.setInt(iIndex++, 1);
                  else
                     psUpdate.setInt(iIndex++, 0);
               }
            }
            if (limitUpModified)
            {
               if (limitUpNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.DOUBLE);
               }
               else
               {
                  psUpdate.setDouble(iIndex++, limitUp);
               }
            }
            if (limitDownModified)
            {
               if (limitDownNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.DOUBLE);
               }
               else
               {
                  psUpdate.setDouble(iIndex++, limitDown);
               }
            }
            if (constAddValueModified)
            {
               if (constAddValueNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.DOUBLE);
               }
               else
               {
                  psUpdate.setDouble(iIndex++, constAddValue);
               }
            }
            if (constMulValueModified)
            {
               if (constMulValueNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.DOUBLE);
               }
               else
               {
                  psUpdate.setDouble(iIndex++, constMulValue);
               }
            }
            if (idParameterModified)
            {
               if (idParameterNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex++, idParameter);
               }
            }
            if (idUnitModified)
            {
               if (idUnitNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex++, idUnit);
               }
            }
            if (lastDateMeasureTsModified)
            {
               if (lastDateMeasureTsNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.TIMESTAMP);
               }
               else
               {
                  psUpdate.setTimestamp(iIndex++, lastDateMeasureTs);
               }
            }
            if (idNodeMeasureModified)
            {
               if (idNodeMeasureNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex++, idNodeMeasure);
               }
            }
            if (createDateModified)
            {
               if (createDateNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.DATE);
               }
               else
               {
                  psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(createDate.getTime()));
               }
            }
            if (updateDateModified)
            {
               if (updateDateNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.DATE);
               }
               else
               {
                  psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(updateDate.getTime()));
               }
            }
            if (updateUserModified)
            {
               if (updateUserNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex++, updateUser);
               }
            }
            if (updateProgramModified)
            {
               if (updateProgramNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex++, updateProgram);
               }
            }
            if (idTypeGroupMeaModified)
            {
               if (idTypeGroupMeaNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
               }
               else
               {
                  psUpdate.setLong(iIndex++, idTypeGroupMea);
               }
            }
            if (idGroupDepModified)
            {
               if (idGroupDepNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
               }
               else
               {
                  psUpdate.setLong(iIndex++, idGroupDep);
               }
            }
            if (nPeriodsDateShowModified)
            {
               if (nPeriodsDateShowNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
               }
               else
               {
                  psUpdate.setLong(iIndex++, nPeriodsDateShow);
               }
            }
            if (visibleModified)
            {
               if (visibleNull)
               {
                  psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
               }
               else
               {
                  if (visible)
                     psUpdate.setInt(iIndex++, 1);
                  else
                     psUpdate.setInt(iIndex++, 0);
               }
            }
            // Next version wraps within 1 to 99: 5 becomes 6, 98 becomes 99, 99 becomes 1, and a
            // value of 0 or below becomes its successor, so 0 becomes 1.
            if (optimistLock < 99)
               lNextOptimistLock = optimistLock + 1;
            else
               lNextOptimistLock = 1;
            // The last three parameters are bound in this order: the new version for SET, then the
            // id and the old version for WHERE.
            psUpdate.setLong(iIndex++, lNextOptimistLock);
            psUpdate.setLong(iIndex++, idGroupMeasure);
            psUpdate.setLong(iIndex++, optimistLock);
            // Zero affected rows means no row has this id with this version, either because the
            // row is gone or because its version moved on. The exception is thrown before the
            // local version and flags change, so the object still describes what it tried to
            // write.
            if (psUpdate.executeUpdate() == 0)
            {
               throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_GROUP_MEASURE");
            }
         }
         finally
         {
            if (psUpdate != null)
               psUpdate.close();
         }
         // The local version advances only after the row was written, keeping it equal to the
         // stored OPTIMIST_LOCK for the next update or delete.
         setOptimistLock(lNextOptimistLock);
         resetModifiedFlags();
      }
      return true;
   }

   /**
    * Deletes the row matching this object's id and version. A mismatch, or an already deleted row,
    * raises GcgcCorruptedRegisterException, and the method returns true only when a row was
    * removed.
    */
   public boolean delete(Connection _connection)
     throws java.sql.SQLException, GcgcCorruptedRegisterException
   {
      PreparedStatement ps = null;
      int iIndex = 1;
      try
      {
         ps = _connection.prepareStatement(SQL_DELETE);
         // Binds the field values directly and ignores the Null flags, so a NULL id or version is
         // compared as 0.
         ps.setLong(iIndex++, idGroupMeasure);
         ps.setLong(iIndex++, optimistLock);
         if (ps.executeUpdate() == 0)
         {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_GROUP_MEASURE");
         }
      }
      finally
      {
         if (ps != null)
            ps.close();
      }
      // Marks every column modified after the row is gone, so a later insert from this same object
      // writes all of its columns.
      setModifiedFlags();
      return true;
   }

   /**
    * Loads one row by id into a new object, or returns null when no row has that id.
    */
   public static CenmamGroupMeasure read(Connection _connection, long _idGroupMeasure)
     throws java.sql.SQLException
   {
      CenmamGroupMeasure refCenmamGroupMeasure = new CenmamGroupMeasure();
      PreparedStatement ps = null;
      int iIndex = 1;
      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex++, _idGroupMeasure);
      ResultSet rs = ps.executeQuery();
      // Only the first row is read. The id is compared with "=", so at most one row is expected.
      if (rs.next())
      {
         refCenmamGroupMeasure.loadResultSet(rs);
      }
      else
      {
         refCenmamGroupMeasure = null;
      }
      // Closing the statement also closes its result set, as JDBC requires.
      ps.close();
      return refCenmamGroupMeasure;
   }

   /**
    * Fills every field from the row at which the result set's cursor is already positioned,
    * reading each of the 25 columns by name, so any result set that contains those columns works.
    * It does not move the cursor.
    */
   public void loadResultSet(ResultSet _rs)
     throws java.sql.SQLException
   {
      idGroupMeasure = _rs.getLong("ID_GROUP_MEASURE");
      // wasNull reports on the most recent get call, so each wasNull must come straight after the
      // get for its own column.
      idGroupMeasureNull = _rs.wasNull();
      idNode = _rs.getString("ID_NODE");
      idNodeNull = _rs.wasNull();
      periodicityUnits = _rs.getString("PERIODICITY_UNITS");
      periodicityUnitsNull = _rs.wasNull();
      description = _rs.getString("DESCRIPTION");
      descriptionNull = _rs.wasNull();
      codTypeGroup = _rs.getString("COD_TYPE_GROUP");
      codTypeGroupNull = _rs.wasNull();
      codCard = _rs.getString("COD_CARD");
      codCardNull = _rs.wasNull();
      codSubtype = _rs.getString("COD_SUBTYPE");
      codSubtypeNull = _rs.wasNull();
      // getBoolean turns the stored 1 or 0 into true or false.
      active = _rs.getBoolean("ACTIVE");
      activeNull = _rs.wasNull();
      limitUp = _rs.getDouble("LIMIT_UP");
      limitUpNull = _rs.wasNull();
      limitDown = _rs.getDouble("LIMIT_DOWN");
      limitDownNull = _rs.wasNull();
      constAddValue = _rs.getDouble("CONST_ADD_VALUE");
      constAddValueNull = _rs.wasNull();
      constMulValue = _rs.getDouble("CONST_MUL_VALUE");
      constMulValueNull = _rs.wasNull();
      idParameter = _rs.getString("ID_PARAMETER");
      idParameterNull = _rs.wasNull();
      idUnit = _rs.getString("ID_UNIT");
      idUnitNull = _rs.wasNull();
      // getTimestamp is called twice when the column is non-null. wasNull then refers to the
      // second call, which reads the same column, so the flag still describes
      // LAST_DATE_MEASURE_TS.
      if (_rs.getTimestamp("LAST_DATE_MEASURE_TS") != null)
         lastDateMeasureTs = _rs.getTimestamp("LAST_DATE_MEASURE_TS");
      else
         lastDateMeasureTs = null;
      lastDateMeasureTsNull = _rs.wasNull();
      idNodeMeasure = _rs.getString("ID_NODE_MEASURE");
      idNodeMeasureNull = _rs.wasNull();
      // Wraps the driver's Date in a new java.sql.Date with the same milliseconds, without the
      // SQLLanguageHelper step that setCreateDate applies.
      if (_rs.getDate("CREATE_DATE") != null)
         createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
      else
         createDate = null;
      createDateNull = _rs.wasNull();
      // Same double read as CREATE_DATE. wasNull refers to the last getDate on UPDATE_DATE.
      if (_rs.getDate("UPDATE_DATE") != null)
         updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
      else
         updateDate = null;
      updateDateNull = _rs.wasNull();
      updateUser = _rs.getString("UPDATE_USER");
      updateUserNull = _rs.wasNull();
      updateProgram = _rs.getString("UPDATE_PROGRAM");
      updateProgramNull = _rs.wasNull();
      // The loaded version is what update and delete will later require the row to still hold.
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
      idTypeGroupMea = _rs.getLong("ID_TYPE_GROUP_MEA");
      idTypeGroupMeaNull = _rs.wasNull();
      idGroupDep = _rs.getLong("ID_GROUP_DEP");
      idGroupDepNull = _rs.wasNull();
      nPeriodsDateShow = _rs.getLong("N_PERIODS_DATE_SHOW");
      nPeriodsDateShowNull = _rs.wasNull();
      visible = _rs.getBoolean("VISIBLE");
      visibleNull = _rs.wasNull();

      // Clearing the flags here means a freshly loaded object updates nothing until a setter is
      // called.
      resetModifiedFlags();
   }

   /**
    * Runs a SELECT over the table, loads every matching row into its own object, and returns them
    * in a raw Vector. When nothing matches, the Vector is empty.
    */
   public static java.util.Vector search(Connection _connection, String _where, String _sort)
     throws java.sql.SQLException
   {
      String query = "SELECT * FROM CENMAM_GROUP_MEASURE ";
      // The where text is inserted as given, without the word WHERE, and must be a valid SQL
      // condition on the table's column names. Null or blank text selects every row.
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      // The sort text is inserted after ORDER BY as given, for example "DESCRIPTION DESC". Null or
      // blank text leaves the row order to the database.
      if (_sort != null && _sort.trim().length() > 0)
         query += " ORDER BY " + _sort + " ";
      java.sql.Statement myStatement = _connection.createStatement();
      java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      java.util.Vector myCenmamGroupMeasurees = new java.util.Vector();
      while (ls_rs.next())
      {
         CenmamGroupMeasure myCenmamGroupMeasure = new CenmamGroupMeasure();
         myCenmamGroupMeasure.loadResultSet(ls_rs);
         myCenmamGroupMeasurees.addElement(myCenmamGroupMeasure);
      }
      ls_rs.close();
      myStatement.close();
      return myCenmamGroupMeasurees;
   }


   /**
    * Same query as search, but rows are turned into objects one at a time by the returned
    * iterator. The statement stays open until the caller calls close on the iterator.
    */
   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
     throws java.sql.SQLException
   {
      String query = "SELECT * FROM CENMAM_GROUP_MEASURE ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      if (_sort != null && _sort.trim().length() > 0)
         query += " ORDER BY " + _sort + " ";
      java.sql.Statement myStatement = _connection.createStatement();
      java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      ISQLIterator itCenmamGroupMeasurees = new SQLIterator(ls_rs);
      return itCenmamGroupMeasurees;
   }

   /**
    * Counts the rows matching the raw where text, or all rows when it is null or blank.
    */
   public static long countByCriteria(Connection _connection, String _where)
     throws java.sql.SQLException
   {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_GROUP_MEASURE ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      java.sql.Statement myStatement = _connection.createStatement();
      java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      // COUNT(*) without GROUP BY always returns exactly one row, so the result of next() need not
      // be tested.
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
   }

   /**
    * The column name and the where text are joined into the SQL as given. SUM always yields one
    * row, and a SQL NULL sum reads as 0.0 through getDouble.
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName)
     throws java.sql.SQLException
   {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_GROUP_MEASURE ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      java.sql.Statement myStatement = _connection.createStatement();
      java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
   }

   /**
    * Applies an aggregate such as MAX or MIN, whose name is inserted as given, to one column and
    * normalises the result type. It returns null when the aggregate is SQL NULL, as MAX and MIN
    * are over no rows.
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
     throws java.sql.SQLException
   {
      String query = "SELECT "+_function+"(" + _columnName + ") AS CALCULATION FROM CENMAM_GROUP_MEASURE ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      java.sql.Statement myStatement = _connection.createStatement();
      java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      if (ls_rs.next())
      {
         obj_result = ls_rs.getObject("CALCULATION");
         // Numeric results come back from the driver as BigDecimal and are converted to Double. A
         // MAX of 12.5 is returned as the Double 12.5.
         if (obj_result instanceof BigDecimal)
         {
            obj_result = new Double(((BigDecimal)obj_result).doubleValue());
         }
         else
         if (obj_result instanceof Timestamp)
         {
            // Timestamp results become java.sql.Date with the same millisecond value, so any time
            // of day is kept inside the Date. Other types, such as String, are returned unchanged.
            obj_result = new java.sql.Date( ((Timestamp)obj_result).getTime() );
         }
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }

   /**
    * Largest value of the named column over the matching rows, as a Double, a java.sql.Date or the
    * driver's object. Null when no row matches.
    */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
     throws java.sql.SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   /**
    * Smallest value of the named column, with the same type conversions and null case as
    * maxByCriteria.
    */
   public static Object minByCriteria(Connection _connection, String _where, String _columnName)
     throws java.sql.SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   /**
    * Takes the next value of sequence CENMAM_SEQ_GROUP_MEASURE on the given connection and stores
    * it as the id through setIdGroupMeasure. The id is thus marked modified and is included by a
    * following insert.
    */
   public void newId(Connection _connection)
     throws java.sql.SQLException
   {
      java.sql.ResultSet rs = null;
      java.sql.Statement st = null;
      try
      {
         st = _connection.createStatement();
         rs = st.executeQuery("SELECT CENMAM_SEQ_GROUP_MEASURE.NEXTVAL FROM DUAL");
         // If the query returns no row, the id keeps its previous value and state.
         if (rs.next())
         {
            setIdGroupMeasure(rs.getLong(1));
         }
         rs.close();
      }
      finally
      {
         // Closing the statement in finally also releases the result set if the query failed.
         if (st != null)
            st.close();
      }
   }
   
   /**
    * Draws a connection from the Pool singleton just to fetch the next id, so the sequence call
    * runs on that pooled connection and not on any connection the caller holds.
    */
   public void newId()
      throws java.sql.SQLException
   {
      Pool refPool = Pool.getInstance();
      java.sql.Connection conn = null;
      try
      {
         conn = refPool.getConnection();
         newId(conn);
      }
      finally
      {
         // The connection goes back to the pool with freeConnection instead of being closed, and
         // this happens even when newId(conn) throws.
         if (conn != null)
            refPool.freeConnection(conn);
      }
   }

   /**
    * Read-ahead iterator over a result set: it always knows whether another row exists before next
    * is called, and builds one object per row on demand.
    */
   protected static class SQLIterator implements ISQLIterator
   {
     java.sql.ResultSet rs;
     /**
      * True while the cursor is on a row that next has not yet returned.
      */
     boolean ne;

     public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException
     {
       rs = _rs;
       // Moves onto the first row at construction, so hasNext is correct before the first next
       // call.
       ne = rs.next();
     }

     public boolean hasNext() throws java.sql.SQLException
     {
       return ne;
     }

     /**
      * Loads the current row, then advances, so ne describes the following row. Calling it after
      * the last row throws NoSuchElementException.
      */
     public Object next() throws java.sql.SQLException
     {
       if (hasNext())
       {
         CenmamGroupMeasure myCenmamGroupMeasure = new CenmamGroupMeasure();

         myCenmamGroupMeasure.loadResultSet(rs);
         // Advancing only after loadResultSet is needed because loading reads the row under the
         // cursor.
         ne = rs.next();
         return myCenmamGroupMeasure;
       }
       else
         throw new java.util.NoSuchElementException();
     }

     /**
      * Closes the Statement that produced the result set, which ends the query started by
      * searchIterator, and then the result set itself. Closing an already closed result set has no
      * effect under JDBC.
      */
     public void close() throws java.sql.SQLException
     {
       rs.getStatement().close();
       rs.close();
     }
   }

}
