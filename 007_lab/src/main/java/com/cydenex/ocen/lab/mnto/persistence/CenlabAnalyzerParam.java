/*
 * Maps one row of the CENLAB_ANALYZER_PARAM table to an object and runs its insert, update,
 * delete, read and query statements over JDBC. Each column is held as a value plus a null flag and
 * a modified flag. Setters raise the modified flag, and insert and update build their column lists
 * and bind their parameters from only the flagged columns, in one fixed column order that the
 * string-building pass and the binding pass must share. loadResultSet fills all three fields from
 * a row and clears the modified flags, so a read followed by update writes only what changed
 * since. OPTIMIST_LOCK acts as a row version: inserts write 1, update and delete match on the held
 * value, and update advances it, wrapping after 99.
 */
package com.cydenex.ocen.lab.mnto.persistence;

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

/**
 * Instances are not tied to a connection: every database method takes a Connection from the
 * caller, except newId(), which borrows one from Pool.
 */
public class CenlabAnalyzerParam
{
   /**
    * The placeholder order here is the order in which insertAll binds values; the 16th placeholder
    * is OPTIMIST_LOCK, which insertAll always binds to 1.
    */
   private static final String SQL_INSERT_ALL =
      "INSERT INTO CENLAB_ANALYZER_PARAM(ID_ANALYZER_PARAM,ID_ANALYZER,ID_PARAMETER,ORDEN,ALARM_TRAM,ALARM_TOLERANCE,MULTIPLY_BY,PARAM_ANALYZER,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ALARM_LIM_CMB,ALARM_PATTER,TAGNAME,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   /**
    * Matches only when both the key and the held lock value agree, so a row changed by another
    * writer since it was read is not deleted, and delete sees zero affected rows.
    */
   private static final String SQL_DELETE =
      "DELETE FROM CENLAB_ANALYZER_PARAM WHERE ID_ANALYZER_PARAM=? AND OPTIMIST_LOCK=?";
   /**
    * Used by read with the key as the single parameter; SELECT * works because loadResultSet reads
    * each column by name.
    */
   private static final String SQL_READ =
      "SELECT * FROM CENLAB_ANALYZER_PARAM WHERE ID_ANALYZER_PARAM=?";

   /**
    * Every column uses three fields: the value; a null flag that starts true, so an unset column
    * is treated as SQL NULL; and a modified flag that starts false, so insert and update skip the
    * column until a setter, a setNull method or setModifiedFlags raises it.
    */
   private long idAnalyzerParam;
   private boolean idAnalyzerParamNull = true;
   private boolean idAnalyzerParamModified = false;

   private long idAnalyzer;
   private boolean idAnalyzerNull = true;
   private boolean idAnalyzerModified = false;

   private long idParameter;
   private boolean idParameterNull = true;
   private boolean idParameterModified = false;

   private long orden;
   private boolean ordenNull = true;
   private boolean ordenModified = false;

   /**
    * Boolean columns are written as the integers 1 or 0 and read back with getBoolean.
    */
   private boolean alarmTram;
   private boolean alarmTramNull = true;
   private boolean alarmTramModified = false;

   private boolean alarmTolerance;
   private boolean alarmToleranceNull = true;
   private boolean alarmToleranceModified = false;

   private double multiplyBy;
   private boolean multiplyByNull = true;
   private boolean multiplyByModified = false;

   private boolean paramAnalyzer;
   private boolean paramAnalyzerNull = true;
   private boolean paramAnalyzerModified = false;

   /**
    * Dates are bound as Timestamps built from getTime(), so any time of day inside the millisecond
    * value is sent to the database.
    */
   private Date createDate;
   private boolean createDateNull = true;
   private boolean createDateModified = false;

   private Date updateDate;
   private boolean updateDateNull = true;
   private boolean updateDateModified = false;

   private String updateProgram;
   private boolean updateProgramNull = true;
   private boolean updateProgramModified = false;

   private String updateUser;
   private boolean updateUserNull = true;
   private boolean updateUserModified = false;

   /**
    * Row version read back from OPTIMIST_LOCK: insert and insertAll set it to 1, update advances
    * it, and update and delete match on it. Its modified flag does not change which statements
    * include the column, because insert and update always add OPTIMIST_LOCK.
    */
   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;

   private boolean alarmLimCmb;
   private boolean alarmLimCmbNull = true;
   private boolean alarmLimCmbModified = false;

   private boolean alarmPatter;
   private boolean alarmPatterNull = true;
   private boolean alarmPatterModified = false;

   private String tagname;
   private boolean tagnameNull = true;
   private boolean tagnameModified = false;

   // Getters/setters de columnas
   public long getIdAnalyzerParam()
   {
      return idAnalyzerParam;
   }

   /**
    * Raising the modified flag is what makes insert and update include ID_ANALYZER_PARAM, and
    * clearing the null flag makes them bind this value instead of SQL NULL. newId calls this
    * setter with a sequence value.
    */
   public void setIdAnalyzerParam(long _idAnalyzerParam)
   {
      idAnalyzerParam = _idAnalyzerParam;
      idAnalyzerParamModified = true;
      idAnalyzerParamNull = false;
   }

   /**
    * Keeps the column in the next insert or update but binds it as SQL NULL; the field is zeroed,
    * so getIdAnalyzerParam returns 0 while the column is null.
    */
   public void setNullIdAnalyzerParam()
   {
      idAnalyzerParam = 0l;
      idAnalyzerParamModified = true;
      idAnalyzerParamNull = true;
   }

   /**
    * Returns SUM(ID_ANALYZER_PARAM) over the rows matching _where, or over the whole table when
    * _where is null or blank. Through sumByCriteria, a match with no rows gives 0.0.
    */
   public static double sumIdAnalyzerParam(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_ANALYZER_PARAM");
   }

   /**
    * Reports the null flag, not the value. After setNullIdAnalyzerParam or a NULL read, the getter
    * still returns 0, so check this first.
    */
   public boolean isNullIdAnalyzerParam()
   {
      return idAnalyzerParamNull;
   }

   public long getIdAnalyzer()
   {
      return idAnalyzer;
   }

   public void setIdAnalyzer(long _idAnalyzer)
   {
      idAnalyzer = _idAnalyzer;
      idAnalyzerModified = true;
      idAnalyzerNull = false;
   }

   public void setNullIdAnalyzer()
   {
      idAnalyzer = 0l;
      idAnalyzerModified = true;
      idAnalyzerNull = true;
   }

   public static double sumIdAnalyzer(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_ANALYZER");
   }

   public boolean isNullIdAnalyzer()
   {
      return idAnalyzerNull;
   }

   public long getIdParameter()
   {
      return idParameter;
   }

   public void setIdParameter(long _idParameter)
   {
      idParameter = _idParameter;
      idParameterModified = true;
      idParameterNull = false;
   }

   public void setNullIdParameter()
   {
      idParameter = 0l;
      idParameterModified = true;
      idParameterNull = true;
   }

   public static double sumIdParameter(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_PARAMETER");
   }

   public boolean isNullIdParameter()
   {
      return idParameterNull;
   }

   public long getOrden()
   {
      return orden;
   }

   public void setOrden(long _orden)
   {
      orden = _orden;
      ordenModified = true;
      ordenNull = false;
   }

   public void setNullOrden()
   {
      orden = 0l;
      ordenModified = true;
      ordenNull = true;
   }

   public static double sumOrden(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "ORDEN");
   }

   public boolean isNullOrden()
   {
      return ordenNull;
   }

   /**
    * A NULL ALARM_TRAM reads back as false, because getBoolean returns false for SQL NULL;
    * isNullAlarmTram tells this apart from a stored 0.
    */
   public boolean getAlarmTram()
   {
      return alarmTram;
   }

   public void setAlarmTram(boolean _alarmTram)
   {
      alarmTram = _alarmTram;
      alarmTramModified = true;
      alarmTramNull = false;
   }

   public void setNullAlarmTram()
   {
      alarmTram = false;
      alarmTramModified = true;
      alarmTramNull = true;
   }

   /**
    * ALARM_TRAM is stored as 1 or 0, so the sum counts the flagged rows: three matching rows
    * holding 1, 0 and 1 give 2.0.
    */
   public static double sumAlarmTram(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "ALARM_TRAM");
   }

   public boolean isNullAlarmTram()
   {
      return alarmTramNull;
   }

   public boolean getAlarmTolerance()
   {
      return alarmTolerance;
   }

   public void setAlarmTolerance(boolean _alarmTolerance)
   {
      alarmTolerance = _alarmTolerance;
      alarmToleranceModified = true;
      alarmToleranceNull = false;
   }

   public void setNullAlarmTolerance()
   {
      alarmTolerance = false;
      alarmToleranceModified = true;
      alarmToleranceNull = true;
   }

   public static double sumAlarmTolerance(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "ALARM_TOLERANCE");
   }

   public boolean isNullAlarmTolerance()
   {
      return alarmToleranceNull;
   }

   /**
    * Returns 0.0 both for a stored zero and for SQL NULL.
    */
   public double getMultiplyBy()
   {
      return multiplyBy;
   }

   public void setMultiplyBy(double _multiplyBy)
   {
      multiplyBy = _multiplyBy;
      multiplyByModified = true;
      multiplyByNull = false;
   }

   /**
    * Like the other setNull methods, zeroes the value. Insert and update then bind MULTIPLY_BY as
    * a SQL NULL of type DOUBLE rather than NUMERIC.
    */
   public void setNullMultiplyBy()
   {
      multiplyBy = 0l;
      multiplyByModified = true;
      multiplyByNull = true;
   }

   public static double sumMultiplyBy(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "MULTIPLY_BY");
   }

   public boolean isNullMultiplyBy()
   {
      return multiplyByNull;
   }

   public boolean getParamAnalyzer()
   {
      return paramAnalyzer;
   }

   public void setParamAnalyzer(boolean _paramAnalyzer)
   {
      paramAnalyzer = _paramAnalyzer;
      paramAnalyzerModified = true;
      paramAnalyzerNull = false;
   }

   public void setNullParamAnalyzer()
   {
      paramAnalyzer = false;
      paramAnalyzerModified = true;
      paramAnalyzerNull = true;
   }

   public static double sumParamAnalyzer(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "PARAM_ANALYZER");
   }

   public boolean isNullParamAnalyzer()
   {
      return paramAnalyzerNull;
   }

   /**
    * Returns the held Date object itself, so changing it through its own setters alters this
    * object without raising the modified flag.
    */
   public Date getCreateDate()
   {
      return createDate;
   }

   /**
    * A null argument marks CREATE_DATE as null, so setCreateDate(null) and setNullCreateDate end
    * in the same state. insert fills in the current time only when this modified flag is false, so
    * any call here, even with null, prevents that default.
    */
   public void setCreateDate(Date _createDate)
   {
      createDate = _createDate;
      createDateModified = true;
      createDateNull = createDate == null;
   }

   /**
    * Stores the argument exactly as setCreateDate does; neither applies any conversion.
    */
   public void setCreateDateExtended(Date _createDate)
   {
      createDate = _createDate;
      createDateModified = true;
      createDateNull = createDate == null;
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

   public Date getUpdateDate()
   {
      return updateDate;
   }

   /**
    * Unlike setUpdateDateExtended, routes the value through
    * SQLLanguageHelper.simpleDateWithoutTime before storing it, and takes the null flag from that
    * result rather than from the argument. copy() also goes through this setter.
    */
   public void setUpdateDate(Date _updateDate)
   {
      updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified = true;
      updateDateNull = updateDate == null;
   }

   /**
    * Stores the argument unchanged, so a time of day inside the Date reaches the Timestamp that
    * insert or update binds.
    */
   public void setUpdateDateExtended(Date _updateDate)
   {
      updateDate = _updateDate;
      updateDateModified = true;
      updateDateNull = updateDate == null;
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
    * Returns an empty string both for a null field and for the literal text "null";
    * isNullUpdateProgram reports only a real null.
    */
   public String getUpdateProgram()
   {
      if (updateProgram == null)
      {
         return "";
      }

      if (updateProgram.equals("null"))
      {
         return "";
      }

      return updateProgram;
   }

   /**
    * The null flag follows the argument, so passing null has the same effect as
    * setNullUpdateProgram. The literal text "null" is stored and written as that text, even though
    * the getter hides it.
    */
   public void setUpdateProgram(String _updateProgram)
   {
      updateProgram = _updateProgram;
      updateProgramModified = true;
      updateProgramNull = updateProgram == null;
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
    * Same mapping as getUpdateProgram: null and the text "null" both come back as "".
    */
   public String getUpdateUser()
   {
      if (updateUser == null)
      {
         return "";
      }

      if (updateUser.equals("null"))
      {
         return "";
      }

      return updateUser;
   }

   public void setUpdateUser(String _updateUser)
   {
      updateUser = _updateUser;
      updateUserModified = true;
      updateUserNull = updateUser == null;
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

   public long getOptimistLock()
   {
      return optimistLock;
   }

   /**
    * Lets a caller set the version held by this object. update and delete put this value in their
    * WHERE clause, so a value that differs from the row makes them match nothing and throw.
    */
   public void setOptimistLock(long _optimistLock)
   {
      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
   }

   public void setNullOptimistLock()
   {
      optimistLock = 0l;
      optimistLockModified = true;
      optimistLockNull = true;
   }

   public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }

   public boolean isNullOptimistLock()
   {
      return optimistLockNull;
   }

   public boolean getAlarmLimCmb()
   {
      return alarmLimCmb;
   }

   public void setAlarmLimCmb(boolean _alarmLimCmb)
   {
      alarmLimCmb = _alarmLimCmb;
      alarmLimCmbModified = true;
      alarmLimCmbNull = false;
   }

   public void setNullAlarmLimCmb()
   {
      alarmLimCmb = false;
      alarmLimCmbModified = true;
      alarmLimCmbNull = true;
   }

   public static double sumAlarmLimCmb(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "ALARM_LIM_CMB");
   }

   public boolean isNullAlarmLimCmb()
   {
      return alarmLimCmbNull;
   }

   public boolean getAlarmPatter()
   {
      return alarmPatter;
   }

   public void setAlarmPatter(boolean _alarmPatter)
   {
      alarmPatter = _alarmPatter;
      alarmPatterModified = true;
      alarmPatterNull = false;
   }

   public void setNullAlarmPatter()
   {
      alarmPatter = false;
      alarmPatterModified = true;
      alarmPatterNull = true;
   }

   public static double sumAlarmPatter(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "ALARM_PATTER");
   }

   public boolean isNullAlarmPatter()
   {
      return alarmPatterNull;
   }

   /**
    * Same empty-string mapping as the other string getters, applied to TAGNAME.
    */
   public String getTagname()
   {
      if (tagname == null)
      {
         return "";
      }

      if (tagname.equals("null"))
      {
         return "";
      }

      return tagname;
   }

   public void setTagname(String _tagname)
   {
      tagname = _tagname;
      tagnameModified = true;
      tagnameNull = tagname == null;
   }

   public void setNullTagname()
   {
      tagname = null;
      tagnameModified = true;
      tagnameNull = true;
   }

   public boolean isNullTagname()
   {
      return tagnameNull;
   }

   // Fin de getters/setters de columnas
   public CenlabAnalyzerParam copy()
   {
      // Builds the copy through the public setters, so every column of the copy has its modified
      // flag raised and a following insert writes all of them. String columns are copied through
      // their getters, so a field holding the text "null" arrives as "" with its null flag false.
      // The update date passes through setUpdateDate and its helper again rather than being copied
      // as held.
      CenlabAnalyzerParam newObj = new CenlabAnalyzerParam();

      if (idAnalyzerParamNull)
      {
         newObj.setNullIdAnalyzerParam();
      }
      else
      {
         newObj.setIdAnalyzerParam(getIdAnalyzerParam());
      }

      if (idAnalyzerNull)
      {
         newObj.setNullIdAnalyzer();
      }
      else
      {
         newObj.setIdAnalyzer(getIdAnalyzer());
      }

      if (idParameterNull)
      {
         newObj.setNullIdParameter();
      }
      else
      {
         newObj.setIdParameter(getIdParameter());
      }

      if (ordenNull)
      {
         newObj.setNullOrden();
      }
      else
      {
         newObj.setOrden(getOrden());
      }

      if (alarmTramNull)
      {
         newObj.setNullAlarmTram();
      }
      else
      {
         newObj.setAlarmTram(getAlarmTram());
      }

      if (alarmToleranceNull)
      {
         newObj.setNullAlarmTolerance();
      }
      else
      {
         newObj.setAlarmTolerance(getAlarmTolerance());
      }

      if (multiplyByNull)
      {
         newObj.setNullMultiplyBy();
      }
      else
      {
         newObj.setMultiplyBy(getMultiplyBy());
      }

      if (paramAnalyzerNull)
      {
         newObj.setNullParamAnalyzer();
      }
      else
      {
         newObj.setParamAnalyzer(getParamAnalyzer());
      }

      if (createDateNull)
      {
         newObj.setNullCreateDate();
      }
      else
      {
         newObj.setCreateDate(getCreateDate());
      }

      if (updateDateNull)
      {
         newObj.setNullUpdateDate();
      }
      else
      {
         newObj.setUpdateDate(getUpdateDate());
      }

      if (updateProgramNull)
      {
         newObj.setNullUpdateProgram();
      }
      else
      {
         newObj.setUpdateProgram(getUpdateProgram());
      }

      if (updateUserNull)
      {
         newObj.setNullUpdateUser();
      }
      else
      {
         newObj.setUpdateUser(getUpdateUser());
      }

      if (optimistLockNull)
      {
         newObj.setNullOptimistLock();
      }
      else
      {
         newObj.setOptimistLock(getOptimistLock());
      }

      if (alarmLimCmbNull)
      {
         newObj.setNullAlarmLimCmb();
      }
      else
      {
         newObj.setAlarmLimCmb(getAlarmLimCmb());
      }

      if (alarmPatterNull)
      {
         newObj.setNullAlarmPatter();
      }
      else
      {
         newObj.setAlarmPatter(getAlarmPatter());
      }

      if (tagnameNull)
      {
         newObj.setNullTagname();
      }
      else
      {
         newObj.setTagname(getTagname());
      }

      return newObj;
   }

   /**
    * Called after a successful insert, insertAll or update, and at the end of loadResultSet. The
    * object then counts as matching the row, and the next update sends only later changes.
    */
   protected void resetModifiedFlags()
   {
      idAnalyzerParamModified = false;
      idAnalyzerModified = false;
      idParameterModified = false;
      ordenModified = false;
      alarmTramModified = false;
      alarmToleranceModified = false;
      multiplyByModified = false;
      paramAnalyzerModified = false;
      createDateModified = false;
      updateDateModified = false;
      updateProgramModified = false;
      updateUserModified = false;
      optimistLockModified = false;
      alarmLimCmbModified = false;
      alarmPatterModified = false;
      tagnameModified = false;
   }

   /**
    * Called after delete so that every column counts as changed. An insert of the same object then
    * writes the full row again, with columns whose null flag is set written as SQL NULL.
    */
   protected void setModifiedFlags()
   {
      idAnalyzerParamModified = true;
      idAnalyzerModified = true;
      idParameterModified = true;
      ordenModified = true;
      alarmTramModified = true;
      alarmToleranceModified = true;
      multiplyByModified = true;
      paramAnalyzerModified = true;
      createDateModified = true;
      updateDateModified = true;
      updateProgramModified = true;
      updateUserModified = true;
      optimistLockModified = true;
      alarmLimCmbModified = true;
      alarmPatterModified = true;
      tagnameModified = true;
   }

   /**
    * Inserts only the columns whose modified flag is set, plus OPTIMIST_LOCK. For example, with
    * only the two ids set, the statement becomes INSERT INTO CENLAB_ANALYZER_PARAM(
    * "ID_ANALYZER_PARAM","ID_ANALYZER","CREATE_DATE","OPTIMIST_LOCK") VALUES ( ?,?,?,?), because
    * CREATE_DATE is defaulted first. The column-list pass and the binding pass below must test the
    * same flags in the same order.
    */
   public boolean insert(Connection _connection) throws SQLException
   {
      StringBuffer strColumns = new StringBuffer(235);
      StringBuffer strValues = new StringBuffer(48);
      // Holds a space before the first entry and a comma after it, so neither list needs any
      // trailing-separator cleanup.
      char cFirstTime = ' ';

      // Defaults CREATE_DATE to the current time only when no setter touched it. This runs before
      // the column list is built, so the defaulted column is included.
      if (! createDateModified)
      {
         setCreateDate(new Date(System.currentTimeMillis()));
      }

      if (idAnalyzerParamModified)
      {
         // Column names are wrapped in double quotes, so the database matches them exactly as
         // written in upper case.
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_ANALYZER_PARAM");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if (idAnalyzerModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_ANALYZER");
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

      if (ordenModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ORDEN");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if (alarmTramModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ALARM_TRAM");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if (alarmToleranceModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ALARM_TOLERANCE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if (multiplyByModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("MULTIPLY_BY");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if (paramAnalyzerModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PARAM_ANALYZER");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      // Always true here, because of the default applied at the start of the method.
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

      if (alarmLimCmbModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ALARM_LIM_CMB");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if (alarmPatterModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ALARM_PATTER");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if (tagnameModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("TAGNAME");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      // Appended unconditionally, so the lists are never empty and always end with OPTIMIST_LOCK.
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';

      // 45 is the length of the fixed text: 34 characters for the INSERT INTO prefix with its
      // opening parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
      StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
      strSentence.append("INSERT INTO CENLAB_ANALYZER_PARAM(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");
      PreparedStatement ps = null;
      // Advances once per included column, so each parameter position lines up with the
      // placeholder appended for that column above.
      int iIndex = 1;

      try
      {
         ps = _connection.prepareStatement(strSentence.toString());

         if (idAnalyzerParamModified)
         {
            if (idAnalyzerParamNull)
            {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex, idAnalyzerParam);
            }

            ++iIndex;
         }

         if (idAnalyzerModified)
         {
            if (idAnalyzerNull)
            {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex, idAnalyzer);
            }

            ++iIndex;
         }

         if (idParameterModified)
         {
            if (idParameterNull)
            {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex, idParameter);
            }

            ++iIndex;
         }

         if (ordenModified)
         {
            if (ordenNull)
            {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex, orden);
            }

            ++iIndex;
         }

         if (alarmTramModified)
         {
            if (alarmTramNull)
            {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
               // Booleans are sent as 1 or 0; the NULL case declares NUMERIC to match that integer
               // form.
               if (alarmTram)
               {
                  ps.setInt(iIndex, 1);
               }
               else
               {
                  ps.setInt(iIndex, 0);
               }
            }

            ++iIndex;
         }

         if (alarmToleranceModified)
         {
            if (alarmToleranceNull)
            {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
               if (alarmTolerance)
               {
                  ps.setInt(iIndex, 1);
               }
               else
               {
                  ps.setInt(iIndex, 0);
               }
            }

            ++iIndex;
         }

         if (multiplyByModified)
         {
            if (multiplyByNull)
            {
               ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
               ps.setDouble(iIndex, multiplyBy);
            }

            ++iIndex;
         }

         if (paramAnalyzerModified)
         {
            if (paramAnalyzerNull)
            {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
               if (paramAnalyzer)
               {
                  ps.setInt(iIndex, 1);
               }
               else
               {
                  ps.setInt(iIndex, 0);
               }
            }

            ++iIndex;
         }

         if (createDateModified)
         {
            if (createDateNull)
            {
               ps.setNull(iIndex, Types.DATE);
            }
            else
            {
               // The Timestamp carries the full millisecond value of the Date, while setNull
               // declares DATE for the empty case.
               ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }

            ++iIndex;
         }

         if (updateDateModified)
         {
            if (updateDateNull)
            {
               ps.setNull(iIndex, Types.DATE);
            }
            else
            {
               ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }

            ++iIndex;
         }

         if (updateProgramModified)
         {
            if (updateProgramNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, updateProgram);
            }

            ++iIndex;
         }

         if (updateUserModified)
         {
            if (updateUserNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, updateUser);
            }

            ++iIndex;
         }

         if (alarmLimCmbModified)
         {
            if (alarmLimCmbNull)
            {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
               if (alarmLimCmb)
               {
                  ps.setInt(iIndex, 1);
               }
               else
               {
                  ps.setInt(iIndex, 0);
               }
            }

            ++iIndex;
         }

         if (alarmPatterModified)
         {
            if (alarmPatterNull)
            {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
               if (alarmPatter)
               {
                  ps.setInt(iIndex, 1);
               }
               else
               {
                  ps.setInt(iIndex, 0);
               }
            }

            ++iIndex;
         }

         if (tagnameModified)
         {
            if (tagnameNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, tagname);
            }

            ++iIndex;
         }


         // The last placeholder is OPTIMIST_LOCK; every new row starts at version 1, whatever the
         // field held.
         ps.setLong(iIndex, 1l);

         // The field is set before executeUpdate runs. If the statement fails, the object already
         // holds 1 while its modified flags stay raised.
         setOptimistLock(1l);

         ps.executeUpdate();
      }
      finally
      {
         if (ps != null)
         {
            ps.close();
         }
      }
      // Reached only when executeUpdate did not throw; the method returns true on every path that
      // gets here, so failures surface only as SQLException.
      resetModifiedFlags();
      return true;
   }

   /**
    * Writes all 15 data columns plus OPTIMIST_LOCK through the fixed SQL_INSERT_ALL statement
    * without reading any modified flag; columns whose null flag is set go in as SQL NULL. Unlike
    * insert, it never fills CREATE_DATE with the current time.
    */
   public boolean insertAll(Connection _connection) throws SQLException
   {
      PreparedStatement ps = null;
      int iIndex = 1;

      try
      {
         ps = _connection.prepareStatement(SQL_INSERT_ALL);

         if (idAnalyzerParamNull)
         {
            ps.setNull(iIndex, Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex, idAnalyzerParam);
         }

         ++iIndex;

         if (idAnalyzerNull)
         {
            ps.setNull(iIndex, Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex, idAnalyzer);
         }

         ++iIndex;

         if (idParameterNull)
         {
            ps.setNull(iIndex, Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex, idParameter);
         }

         ++iIndex;

         if (ordenNull)
         {
            ps.setNull(iIndex, Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex, orden);
         }

         ++iIndex;

         if (alarmTramNull)
         {
            ps.setNull(iIndex, Types.NUMERIC);
         }
         else
         {
            if (alarmTram)
            {
               ps.setInt(iIndex, 1);
            }
            else
            {
               ps.setInt(iIndex, 0);
            }
         }

         ++iIndex;

         if (alarmToleranceNull)
         {
            ps.setNull(iIndex, Types.NUMERIC);
         }
         else
         {
            if (alarmTolerance)
            {
               ps.setInt(iIndex, 1);
            }
            else
            {
               ps.setInt(iIndex, 0);
            }
         }

         ++iIndex;

         if (multiplyByNull)
         {
            ps.setNull(iIndex, Types.DOUBLE);
         }
         else
         {
            ps.setDouble(iIndex, multiplyBy);
         }

         ++iIndex;

         if (paramAnalyzerNull)
         {
            ps.setNull(iIndex, Types.NUMERIC);
         }
         else
         {
            if (paramAnalyzer)
            {
               ps.setInt(iIndex, 1);
            }
            else
            {
               ps.setInt(iIndex, 0);
            }
         }

         ++iIndex;

         if (createDateNull)
         {
            ps.setNull(iIndex, Types.DATE);
         }
         else
         {
            ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
         }

         ++iIndex;

         if (updateDateNull)
         {
            ps.setNull(iIndex, Types.DATE);
         }
         else
         {
            ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
         }

         ++iIndex;

         if (updateProgramNull)
         {
            ps.setNull(iIndex, Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex, updateProgram);
         }

         ++iIndex;

         if (updateUserNull)
         {
            ps.setNull(iIndex, Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex, updateUser);
         }

         ++iIndex;

         if (alarmLimCmbNull)
         {
            ps.setNull(iIndex, Types.NUMERIC);
         }
         else
         {
            if (alarmLimCmb)
            {
               ps.setInt(iIndex, 1);
            }
            else
            {
               ps.setInt(iIndex, 0);
            }
         }

         ++iIndex;

         if (alarmPatterNull)
         {
            ps.setNull(iIndex, Types.NUMERIC);
         }
         else
         {
            if (alarmPatter)
            {
               ps.setInt(iIndex, 1);
            }
            else
            {
               ps.setInt(iIndex, 0);
            }
         }

         ++iIndex;

         if (tagnameNull)
         {
            ps.setNull(iIndex, Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex, tagname);
         }

         // After this increment the index is 16, the OPTIMIST_LOCK placeholder.
         ++iIndex;
         ps.setLong(iIndex, 1l);

         this.setOptimistLock(1l);

         ps.executeUpdate();
      }
      finally
      {
         if (ps != null)
         {
            ps.close();
         }

      }
      resetModifiedFlags();
      return true;
   }

   /**
    * Builds an UPDATE whose SET list holds the modified columns plus OPTIMIST_LOCK, then binds
    * those columns in the same order, followed by the new lock value, the key and the current
    * lock. If no data column is modified, nothing is sent and true is returned with the object
    * unchanged. A row that was changed or removed since it was read matches nothing and raises
    * GcgcCorruptedRegisterException.
    */
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
   {
      StringBuffer strSet = new StringBuffer(267);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1l;

      if (idAnalyzerParamModified)
      {
         strSet.append(cFirstTime);
         // Column names in the SET list are unquoted, unlike the quoted names that insert uses.
         strSet.append("ID_ANALYZER_PARAM");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (idAnalyzerModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_ANALYZER");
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

      if (ordenModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ORDEN");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (alarmTramModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ALARM_TRAM");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (alarmToleranceModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ALARM_TOLERANCE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (multiplyByModified)
      {
         strSet.append(cFirstTime);
         strSet.append("MULTIPLY_BY");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (paramAnalyzerModified)
      {
         strSet.append(cFirstTime);
         strSet.append("PARAM_ANALYZER");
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

      if (updateProgramModified)
      {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_PROGRAM");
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

      if (alarmLimCmbModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ALARM_LIM_CMB");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (alarmPatterModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ALARM_PATTER");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (tagnameModified)
      {
         strSet.append(cFirstTime);
         strSet.append("TAGNAME");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      // Appended even when no data column was modified, but in that case the statement is never
      // built because hasColumnToUpdate stays false; a change to optimistLock alone therefore
      // sends nothing.
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");

      if (hasColumnToUpdate)
      {
         // 79 is the length of the fixed text: 33 characters for the UPDATE ... SET prefix and 46
         // for the WHERE clause.
         StringBuffer strSentence = new StringBuffer(79+strSet.length());
         strSentence.append("UPDATE CENLAB_ANALYZER_PARAM SET ");
         strSentence.append(strSet);
         strSentence.append(" WHERE ID_ANALYZER_PARAM=? AND OPTIMIST_LOCK=?");
         PreparedStatement psUpdate = null;
         int iIndex = 1;

         try
         {
            psUpdate = _connection.prepareStatement(strSentence.toString());

            // Binding follows the same column sequence as the SET list above; changing the order
            // in one place but not the other shifts every later parameter.
            if (idAnalyzerParamModified)
            {
               if (idAnalyzerParamNull)
               {
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               }
               else
               {
                  psUpdate.setLong(iIndex, idAnalyzerParam);
               }

               ++iIndex;
            }

            if (idAnalyzerModified)
            {
               if (idAnalyzerNull)
               {
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               }
               else
               {
                  psUpdate.setLong(iIndex, idAnalyzer);
               }

               ++iIndex;
            }

            if (idParameterModified)
            {
               if (idParameterNull)
               {
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               }
               else
               {
                  psUpdate.setLong(iIndex, idParameter);
               }

               ++iIndex;
            }

            if (ordenModified)
            {
               if (ordenNull)
               {
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               }
               else
               {
                  psUpdate.setLong(iIndex, orden);
               }

               ++iIndex;
            }

            if (alarmTramModified)
            {
               if (alarmTramNull)
               {
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               }
               else
               {
                  if (alarmTram)
                  {
                     psUpdate.setInt(iIndex, 1);
                  }
                  else
                  {
                     psUpdate.setInt(iIndex, 0);
                  }
               }

               ++iIndex;
            }

            if (alarmToleranceModified)
            {
               if (alarmToleranceNull)
               {
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               }
               else
               {
                  if (alarmTolerance)
                  {
                     psUpdate.setInt(iIndex, 1);
                  }
                  else
                  {
                     psUpdate.setInt(iIndex, 0);
                  }
               }

               ++iIndex;
            }

            if (multiplyByModified)
            {
               if (multiplyByNull)
               {
                  psUpdate.setNull(iIndex, Types.DOUBLE);
               }
               else
               {
                  psUpdate.setDouble(iIndex, multiplyBy);
               }

               ++iIndex;
            }

            if (paramAnalyzerModified)
            {
               if (paramAnalyzerNull)
               {
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               }
               else
               {
                  if (paramAnalyzer)
                  {
                     psUpdate.setInt(iIndex, 1);
                  }
                  else
                  {
                     psUpdate.setInt(iIndex, 0);
                  }
               }

               ++iIndex;
            }

            if (createDateModified)
            {
               if (createDateNull)
               {
                  psUpdate.setNull(iIndex, Types.DATE);
               }
               else
               {
                  psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
               }

               ++iIndex;
            }

            if (updateDateModified)
            {
               if (updateDateNull)
               {
                  psUpdate.setNull(iIndex, Types.DATE);
               }
               else
               {
                  psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
               }

               ++iIndex;
            }

            if (updateProgramModified)
            {
               if (updateProgramNull)
               {
                  psUpdate.setNull(iIndex, Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex, updateProgram);
               }

               ++iIndex;
            }

            if (updateUserModified)
            {
               if (updateUserNull)
               {
                  psUpdate.setNull(iIndex, Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex, updateUser);
               }

               ++iIndex;
            }

            if (alarmLimCmbModified)
            {
               if (alarmLimCmbNull)
               {
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               }
               else
               {
                  if (alarmLimCmb)
                  {
                     psUpdate.setInt(iIndex, 1);
                  }
                  else
                  {
                     psUpdate.setInt(iIndex, 0);
                  }
               }

               ++iIndex;
            }

            if (alarmPatterModified)
            {
               if (alarmPatterNull)
               {
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               }
               else
               {
                  if (alarmPatter)
                  {
                     psUpdate.setInt(iIndex, 1);
                  }
                  else
                  {
                     psUpdate.setInt(iIndex, 0);
                  }
               }

               ++iIndex;
            }

            if (tagnameModified)
            {
               if (tagnameNull)
               {
                  psUpdate.setNull(iIndex, Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex, tagname);
               }

               ++iIndex;
            }
            
            // The version cycles from 1 to 99: a held 5 is written as 6, while a held 99, or any
            // value above it, is written as 1.
            if (optimistLock < 99)
            {
               lNextOptimistLock = optimistLock+1;
            }
            else
            {
               lNextOptimistLock = 1;
            }

            psUpdate.setLong(iIndex, lNextOptimistLock);
            ++iIndex;

             // The key and then the old version follow the SET parameters, filling the two
             // placeholders of the WHERE clause.
             psUpdate.setLong(iIndex, idAnalyzerParam);
            ++iIndex;
            
            psUpdate.setLong(iIndex, optimistLock);

            // Zero rows means the key is missing or another writer has already advanced
            // OPTIMIST_LOCK. Because the exception skips the two lines after the finally block,
            // the held lock and the modified flags stay as they were.
            if (psUpdate.executeUpdate() == 0)
            {
               throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_ANALYZER_PARAM");
            }
         }
         finally
         {
            if (psUpdate != null)
            {
               psUpdate.close();
            }
         }

         // Adopting the new version lets a later update or delete on this object match the row it
         // has just written.
         setOptimistLock(lNextOptimistLock);
         resetModifiedFlags();
      }
      
      return true;
   }

   /**
    * Deletes the row only when both the key and the held OPTIMIST_LOCK match; zero affected rows
    * raises GcgcCorruptedRegisterException. On success all modified flags are raised, so the
    * object can be inserted again as a full row.
    */
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
   {
      PreparedStatement ps = null;
      int iIndex = 1;

      try
      {
         ps = _connection.prepareStatement(SQL_DELETE);
         ps.setLong(iIndex, idAnalyzerParam);
         ++iIndex;
         ps.setLong(iIndex, optimistLock);

         if (ps.executeUpdate() == 0)
         {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_ANALYZER_PARAM");
         }
      }
      finally
      {
         if (ps != null)
         {
            ps.close();
         }

      }
      setModifiedFlags();
      return true;
   }

   /**
    * Looks up a row by key and returns a new object filled by loadResultSet, with its modified
    * flags cleared, or null when no row has that key.
    */
   public static CenlabAnalyzerParam read(Connection _connection, long _idAnalyzerParam) throws SQLException
   {
      CenlabAnalyzerParam refCenlabAnalyzerParam = new CenlabAnalyzerParam();
      PreparedStatement ps = null;
      int iIndex = 1;

      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _idAnalyzerParam);
      ++iIndex;

      ResultSet rs = ps.executeQuery();

      if (rs.next())
      {
         refCenlabAnalyzerParam.loadResultSet(rs);
      }
      else
      {
         // A missing key raises no exception, so callers must check for null.
         refCenlabAnalyzerParam = null;
      }

      // Under JDBC, closing the statement also closes the result set it produced.
      ps.close();

      return refCenlabAnalyzerParam;
   }

   /**
    * Reads every column by name from the current row of _rs, so it needs a row already positioned
    * by next() and a result that has all sixteen columns, such as SELECT *. Each null flag comes
    * from wasNull(), which refers to the last getter called, so each getter must stay immediately
    * before its wasNull.
    */
   public void loadResultSet(ResultSet _rs) throws SQLException
   {
      idAnalyzerParam = _rs.getLong("ID_ANALYZER_PARAM");
      idAnalyzerParamNull = _rs.wasNull();

      idAnalyzer = _rs.getLong("ID_ANALYZER");
      idAnalyzerNull = _rs.wasNull();

      idParameter = _rs.getLong("ID_PARAMETER");
      idParameterNull = _rs.wasNull();

      orden = _rs.getLong("ORDEN");
      ordenNull = _rs.wasNull();

      alarmTram = _rs.getBoolean("ALARM_TRAM");
      alarmTramNull = _rs.wasNull();

      alarmTolerance = _rs.getBoolean("ALARM_TOLERANCE");
      alarmToleranceNull = _rs.wasNull();

      multiplyBy = _rs.getDouble("MULTIPLY_BY");
      multiplyByNull = _rs.wasNull();

      paramAnalyzer = _rs.getBoolean("PARAM_ANALYZER");
      paramAnalyzerNull = _rs.wasNull();

      // When the date is present it is fetched twice, and wasNull then refers to the second fetch;
      // both fetches read the same column, so the flag stays correct. The value is copied into a
      // new Date.
      if (_rs.getDate("CREATE_DATE") != null)
      {
         createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
      }
      else
      {
         createDate = null;
      }

      createDateNull = _rs.wasNull();

      if (_rs.getDate("UPDATE_DATE") != null)
      {
         updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
      }
      else
      {
         updateDate = null;
      }

      updateDateNull = _rs.wasNull();

      updateProgram = _rs.getString("UPDATE_PROGRAM");
      updateProgramNull = _rs.wasNull();

      updateUser = _rs.getString("UPDATE_USER");
      updateUserNull = _rs.wasNull();

      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();

      alarmLimCmb = _rs.getBoolean("ALARM_LIM_CMB");
      alarmLimCmbNull = _rs.wasNull();

      alarmPatter = _rs.getBoolean("ALARM_PATTER");
      alarmPatterNull = _rs.wasNull();

      tagname = _rs.getString("TAGNAME");
      tagnameNull = _rs.wasNull();
      // Clearing the flags last marks the object as matching the row just read, so a later update
      // sends only changes made after this point.
      resetModifiedFlags();
   }

   /**
    * Runs SELECT * with _where placed verbatim after WHERE and _sort placed verbatim after ORDER
    * BY, each skipped when null or blank, and loads every row into a new object. The whole result
    * is read into the Vector before the statement is closed, so an empty match gives an empty
    * Vector.
    */
   public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
   {
      String query = "SELECT * FROM CENLAB_ANALYZER_PARAM ";

      // The trim check only decides whether WHERE is added; the untrimmed text is what goes into
      // the query.
      if (_where != null && _where.trim().length() > 0)
      {
         query = query + "WHERE " + _where + " ";
      }

      if (_sort != null && _sort.trim().length() > 0)
      {
         // The extra leading space produces a doubled space before ORDER BY, which SQL ignores.
         query = query + " ORDER BY " + _sort + " ";
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Vector myCenlabAnalyzerParames = new Vector();

      while (ls_rs.next())
      {
         CenlabAnalyzerParam myCenlabAnalyzerParam = new CenlabAnalyzerParam();
         myCenlabAnalyzerParam.loadResultSet(ls_rs);
         myCenlabAnalyzerParames.addElement(myCenlabAnalyzerParam);
      }

      ls_rs.close();
      myStatement.close();

      return myCenlabAnalyzerParames;
   }

   /**
    * Runs the same query as search, but the returned SQLIterator loads rows one at a time. The
    * statement and result set stay open here; the caller owns them and must call close() on the
    * iterator, which closes both.
    */
   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
   {
      String query = "SELECT * FROM CENLAB_ANALYZER_PARAM ";

      if (_where != null && _where.trim().length() > 0)
      {
         query = query + "WHERE " + _where + " ";
      }

      if (_sort != null && _sort.trim().length() > 0)
      {
         query = query + " ORDER BY " + _sort + " ";
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ISQLIterator itCenlabAnalyzerParames = new SQLIterator(ls_rs);

      return itCenlabAnalyzerParames;
   }

   /**
    * COUNT(*) always yields exactly one row, so the single next() call is enough, and a match with
    * no rows gives 0.
    */
   public static long countByCriteria(Connection _connection, String _where) throws SQLException
   {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_ANALYZER_PARAM ";

      if (_where != null && _where.trim().length() > 0)
      {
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

   /**
    * _columnName is spliced into SUM(...) as given; the only callers are the public sum methods,
    * each passing a fixed column name. SUM over no rows yields SQL NULL, which getDouble returns
    * as 0.0.
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
   {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_ANALYZER_PARAM ";

      if (_where != null && _where.trim().length() > 0)
      {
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

   /**
    * Applies the aggregate named by _function to _columnName over the matching rows and returns
    * the result as an Object. BigDecimal results become Double and Timestamp results become
    * java.sql.Date, so a MAX over CREATE_DATE returns a Date. Any other type, including null for
    * an empty match, is returned as the driver produced it.
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
   {
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_ANALYZER_PARAM ";

      if (_where != null && _where.trim().length() > 0)
      {
         query = query + "WHERE " + _where + " ";
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;

      if (ls_rs.next())
      {
         obj_result = ls_rs.getObject("CALCULATION");

         if (obj_result instanceof BigDecimal)
         {
            obj_result = new Double(((BigDecimal)obj_result).doubleValue());
         }
         else if (obj_result instanceof Timestamp)
         {
            obj_result = new Date(((Timestamp)obj_result).getTime());
         }
      }

      ls_rs.close();
      myStatement.close();

      return obj_result;
   }

   /**
    * _columnName reaches the SQL text unchanged, so it may be any column or expression that is
    * valid inside MAX().
    */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   /**
    * Takes the next value of the CENLAB_SEQ_ANALYZER_PARAM sequence and stores it through
    * setIdAnalyzerParam, which marks the key for the next insert. If the query returns no row, the
    * key is left as it was.
    */
   public void newId(Connection _connection) throws SQLException
   {
      ResultSet rs = null;
      Statement st = null;

      try
      {
         st = _connection.createStatement();
         rs = st.executeQuery("SELECT CENLAB_SEQ_ANALYZER_PARAM.NEXTVAL FROM DUAL");

         if (rs.next())
         {
            setIdAnalyzerParam(rs.getLong(1));
         }

         rs.close();
      }
      finally
      {
         if (st != null)
         {
            st.close();
         }

      }
   }

   /**
    * Borrows a connection from the shared Pool for the sequence query and returns it through
    * freeConnection in the finally block, so the connection is handed back even when the query
    * throws.
    */
   public void newId() throws SQLException
   {
      Pool refPool = Pool.getInstance();
      Connection conn = null;

      try
      {
         conn = refPool.getConnection();
         newId(conn);
      }
      finally
      {
         if (conn != null)
         {
            refPool.freeConnection(conn);
         }
      }

   }

   /**
    * Walks a live result set one row ahead: ne records whether the row under the cursor has not
    * yet been returned.
    */
   protected static class SQLIterator implements ISQLIterator
   {
      ResultSet rs;
      boolean ne;

      public SQLIterator(ResultSet _rs) throws SQLException
      {
         rs = _rs;
         // Advancing here places the cursor on the first row, so hasNext needs no database call.
         ne = rs.next();
      }

      public boolean hasNext() throws SQLException
      {
         return ne;
      }

      /**
       * Loads the current row, then moves the cursor and records whether another row exists;
       * calling next past the last row throws NoSuchElementException.
       */
      public Object next() throws SQLException
      {
         if (hasNext())
         {
            CenlabAnalyzerParam myCenlabAnalyzerParam = new CenlabAnalyzerParam();
            myCenlabAnalyzerParam.loadResultSet(rs);
            ne = rs.next();
            return myCenlabAnalyzerParam;
         }
         else
         {
            throw new NoSuchElementException();
         }
      }

      public void close() throws SQLException
      {
         // Closes the statement obtained from the result set first, which under JDBC also closes
         // its result set; the second close then has no effect.
         rs.getStatement().close();
         rs.close();
      }
   }

}
