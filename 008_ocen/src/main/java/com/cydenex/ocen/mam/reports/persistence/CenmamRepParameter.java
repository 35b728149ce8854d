/*
 * Maps one row of the CENMAM_REP_PARAMETER table to an object and moves it between memory and the
 * database through JDBC. Each column is held as a value plus a Null flag and a Modified flag.
 * Setters raise both flags, loadResultSet fills values and clears Modified, and insert and update
 * build their SQL only from the columns whose Modified flag is set. OPTIMIST_LOCK works as an
 * optimistic-concurrency counter: inserts write 1, update and delete match the row by ID_PARAMETER
 * together with the lock last seen, and update advances it. Static helpers run free-text WHERE and
 * ORDER BY criteria to list, iterate, count, sum or take the max or min over the table, and newId
 * draws the key from a database sequence.
 */
package com.cydenex.ocen.mam.reports.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A typical write path is to create an instance, call newId, call setters, then insert. A typical
 * change path is to obtain an instance from read, search or the iterator, call setters, then
 * update. Either way the object must carry the OPTIMIST_LOCK value returned by the database, or
 * update and delete will match no row.
 */
public class CenmamRepParameter
{
   /**
    * Lists all sixteen columns with sixteen placeholders, in exactly the order insertAll binds
    * them. OPTIMIST_LOCK is last, so any column added here must be bound at the same position
    * there.
    */
   private static final String SQL_INSERT_ALL =
      "INSERT INTO CENMAM_REP_PARAMETER(" +
      "ID_PARAMETER,DESCRIPTION,ID_UNIT,ID_PERIODICITY,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM" +
      ",UPDATE_USER,MANDATORY,ID_TYPE_REPORT,ID_REPORT,FLG_MULT_ACTION,FLG_ORIGEN_FORMULA" +
      ",FLG_LOAD_PARAM,PERIODS_BEFORE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

   /**
    * Matching on OPTIMIST_LOCK as well as the key means the delete removes nothing if another
    * writer has advanced the lock since this object was loaded.
    */
   private static final String SQL_DELETE =
      "DELETE FROM CENMAM_REP_PARAMETER WHERE ID_PARAMETER=? AND " +
      "OPTIMIST_LOCK=?";

   /**
    * Selects every column so that loadResultSet can find each one by name.
    */
   private static final String SQL_READ =
      "SELECT * FROM CENMAM_REP_PARAMETER WHERE ID_PARAMETER=?";

   /**
    * Every column uses this triple. The Null flag starts true, so a fresh object reports each
    * column as SQL NULL until a setter or loadResultSet runs. The Modified flag starts false, so
    * insert and update send no column that was never touched.
    */
   private long idParameter;
   private boolean idParameterNull = true;
   private boolean idParameterModified = false;

   private String description;
   private boolean descriptionNull = true;
   private boolean descriptionModified = false;

   private String idUnit;
   private boolean idUnitNull = true;
   private boolean idUnitModified = false;

   private String idPeriodicity;
   private boolean idPeriodicityNull = true;
   private boolean idPeriodicityModified = false;

   private java.sql.Date createDate;
   private boolean createDateNull = true;
   private boolean createDateModified = false;

   private java.sql.Date updateDate;
   private boolean updateDateNull = true;
   private boolean updateDateModified = false;

   private String updateProgram;
   private boolean updateProgramNull = true;
   private boolean updateProgramModified = false;

   private String updateUser;
   private boolean updateUserNull = true;
   private boolean updateUserModified = false;

   /**
    * Holds the row version last read, inserted or written by update; update and delete send it
    * back in their WHERE clause.
    */
   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;

   /**
    * Stored in the database as 1 or 0 by insert, insertAll and update, and read back through
    * getBoolean.
    */
   private boolean mandatory;
   private boolean mandatoryNull = true;
   private boolean mandatoryModified = false;

   private long idTypeReport;
   private boolean idTypeReportNull = true;
   private boolean idTypeReportModified = false;

   private String idReport;
   private boolean idReportNull = true;
   private boolean idReportModified = false;

   private boolean flgMultAction;
   private boolean flgMultActionNull = true;
   private boolean flgMultActionModified = false;

   private boolean flgOrigenFormula;
   private boolean flgOrigenFormulaNull = true;
   private boolean flgOrigenFormulaModified = false;

   private boolean flgLoadParam;
   private boolean flgLoadParamNull = true;
   private boolean flgLoadParamModified = false;

   private long periodsBefore;
   private boolean periodsBeforeNull = true;
   private boolean periodsBeforeModified = false;

   /**
    * Returns 0 when the column is NULL, so isNullIdParameter is the only way to tell NULL from a
    * real 0.
    */
   public long getIdParameter()
   {
      return idParameter;
   }

   /**
    * Like every primitive setter here, this marks the column Modified and clears its Null flag, so
    * the value is written on the next insert or update.
    */
   public void setIdParameter(long _idParameter)
   {
      idParameter = _idParameter;
      idParameterModified = true;
      idParameterNull = false;
   }

   /**
    * The stored 0 is never sent; the set Null flag makes insert and update bind SQL NULL instead.
    */
   public void setNullIdParameter()
   {
      idParameter = 0;
      idParameterModified = true;
      idParameterNull = true;
   }

   /**
    * Sums ID_PARAMETER over the rows matching the WHERE text through sumByCriteria, returning 0
    * when nothing matches.
    */
   public static double sumIdParameter(Connection _connection, String _where)
      throws SQLException
   {
      return sumByCriteria(_connection,_where,"ID_PARAMETER");
   }

   public boolean isNullIdParameter()
   {
      return idParameterNull;
   }

   /**
    * Returns "" both for a Java null and for the literal text "null", so an empty result does not
    * prove the column is NULL; isNullDescription answers that.
    */
   public String getDescription()
   {
      if (description == null)
         return "";

      if (description.equals("null"))
         return "";

      return description;
   }

   /**
    * A null argument is recorded as SQL NULL, which has the same effect as setNullDescription.
    */
   public void setDescription(String _description)
   {
      description = _description;
      descriptionModified = true;
      descriptionNull = (description == null);
   }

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
    * Applies the same rule as getDescription: null and the text "null" both come back as "".
    */
   public String getIdUnit()
   {
      if (idUnit == null)
         return "";

      if (idUnit.equals("null"))
         return "";

      return idUnit;
   }

   /**
    * Passing null marks the column NULL while still flagging it Modified, so the next update
    * writes NULL.
    */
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
    * Returns "" for null or the text "null", otherwise the stored text unchanged.
    */
   public String getIdPeriodicity()
   {
      if (idPeriodicity == null)
         return "";

      if (idPeriodicity.equals("null"))
         return "";

      return idPeriodicity;
   }

   public void setIdPeriodicity(String _idPeriodicity)
   {
      idPeriodicity = _idPeriodicity;
      idPeriodicityModified = true;
      idPeriodicityNull = (idPeriodicity == null);
   }

   public void setNullIdPeriodicity()
   {
      idPeriodicity = null;
      idPeriodicityModified = true;
      idPeriodicityNull = true;
   }

   public boolean isNullIdPeriodicity()
   {
      return idPeriodicityNull;
   }

   /**
    * Returns the stored Date reference itself, or null when the column is NULL; changing the
    * returned object changes this instance.
    */
   public java.sql.Date getCreateDate()
   {
      return createDate;
   }

   public void setCreateDate(java.sql.Date _createDate)
   {
      createDate = _createDate;
      createDateModified = true;
      createDateNull = (createDate == null);
   }

   /**
    * Has the same effect as setCreateDate: stores the reference, marks the column Modified and
    * derives the Null flag from the argument.
    */
   public void setCreateDateExtended(java.sql.Date _createDate)
   {
      createDate = _createDate;
      createDateModified = true;
      createDateNull = (createDate == null);
   }

   /**
    * Once this is called, createDateModified is true, so insert will not fill in the current date
    * and will write NULL.
    */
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

   public void setUpdateDate(java.sql.Date _updateDate)
   {
      updateDate = _updateDate;
      updateDateModified = true;
      updateDateNull = (updateDate == null);
   }

   /**
    * Has the same effect as setUpdateDate.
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
    * Returns "" for null or the text "null".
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
    * Returns "" for null or the text "null".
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
    * Returns 0 if the lock is NULL or has not been loaded; update and delete bind this value as it
    * is.
    */
   public long getOptimistLock()
   {
      return optimistLock;
   }

   /**
    * Changing this by hand changes which row version update and delete will match. A value the
    * database does not hold makes them throw GcgcCorruptedRegisterException.
    */
   public void setOptimistLock(long _optimistLock)
   {
      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
   }

   public void setNullOptimistLock()
   {
      optimistLock = 0;
      optimistLockModified = true;
      optimistLockNull = true;
   }

   /**
    * Sums OPTIMIST_LOCK over the matching rows.
    */
   public static double sumOptimistLock(Connection _connection, String _where)
      throws SQLException
   {
      return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
   }

   public boolean isNullOptimistLock()
   {
      return optimistLockNull;
   }

   /**
    * Also returns false when the column is NULL; use isNullMandatory to tell the two apart.
    */
   public boolean getMandatory()
   {
      return mandatory;
   }

   public void setMandatory(boolean _mandatory)
   {
      mandatory = _mandatory;
      mandatoryModified = true;
      mandatoryNull = false;
   }

   public void setNullMandatory()
   {
      mandatory = false;
      mandatoryModified = true;
      mandatoryNull = true;
   }

   /**
    * Because this class stores MANDATORY as 1 or 0, the sum counts the rows with the value 1 among
    * those it wrote. For example, three matching rows holding 1, 0 and 1 give 2.0.
    */
   public static double sumMandatory(Connection _connection, String _where)
      throws SQLException
   {
      return sumByCriteria(_connection,_where,"MANDATORY");
   }

   public boolean isNullMandatory()
   {
      return mandatoryNull;
   }

   /**
    * Returns 0 when the column is NULL.
    */
   public long getIdTypeReport()
   {
      return idTypeReport;
   }

   public void setIdTypeReport(long _idTypeReport)
   {
      idTypeReport = _idTypeReport;
      idTypeReportModified = true;
      idTypeReportNull = false;
   }

   public void setNullIdTypeReport()
   {
      idTypeReport = 0;
      idTypeReportModified = true;
      idTypeReportNull = true;
   }

   /**
    * Sums ID_TYPE_REPORT over the rows matching the criteria.
    */
   public static double sumIdTypeReport(Connection _connection, String _where)
      throws SQLException
   {
      return sumByCriteria(_connection,_where,"ID_TYPE_REPORT");
   }

   public boolean isNullIdTypeReport()
   {
      return idTypeReportNull;
   }

   /**
    * Returns "" for null or the text "null".
    */
   public String getIdReport()
   {
      if (idReport == null)
         return "";

      if (idReport.equals("null"))
         return "";

      return idReport;
   }

   public void setIdReport(String _idReport)
   {
      idReport = _idReport;
      idReportModified = true;
      idReportNull = (idReport == null);
   }

   public void setNullIdReport()
   {
      idReport = null;
      idReportModified = true;
      idReportNull = true;
   }

   public boolean isNullIdReport()
   {
      return idReportNull;
   }

   /**
    * Returns false for both a stored 0 and NULL.
    */
   public boolean getFlgMultAction()
   {
      return flgMultAction;
   }

   public void setFlgMultAction(boolean _flgMultAction)
   {
      flgMultAction = _flgMultAction;
      flgMultActionModified = true;
      flgMultActionNull = false;
   }

   public void setNullFlgMultAction()
   {
      flgMultAction = false;
      flgMultActionModified = true;
      flgMultActionNull = true;
   }

   /**
    * With 1/0 storage this counts the matching rows whose flag is 1.
    */
   public static double sumFlgMultAction(Connection _connection, String _where)
      throws SQLException
   {
      return sumByCriteria(_connection,_where,"FLG_MULT_ACTION");
   }

   public boolean isNullFlgMultAction()
   {
      return flgMultActionNull;
   }

   /**
    * Returns false for both a stored 0 and NULL.
    */
   public boolean getFlgOrigenFormula()
   {
      return flgOrigenFormula;
   }

   public void setFlgOrigenFormula(boolean _flgOrigenFormula)
   {
      flgOrigenFormula = _flgOrigenFormula;
      flgOrigenFormulaModified = true;
      flgOrigenFormulaNull = false;
   }

   public void setNullFlgOrigenFormula()
   {
      flgOrigenFormula = false;
      flgOrigenFormulaModified = true;
      flgOrigenFormulaNull = true;
   }

   /**
    * With 1/0 storage this counts the matching rows whose flag is 1.
    */
   public static double sumFlgOrigenFormula(Connection _connection, String _where)
      throws SQLException
   {
      return sumByCriteria(_connection,_where,"FLG_ORIGEN_FORMULA");
   }

   public boolean isNullFlgOrigenFormula()
   {
      return flgOrigenFormulaNull;
   }

   /**
    * Returns false for both a stored 0 and NULL.
    */
   public boolean getFlgLoadParam()
   {
      return flgLoadParam;
   }

   public void setFlgLoadParam(boolean _flgLoadParam)
   {
      flgLoadParam = _flgLoadParam;
      flgLoadParamModified = true;
      flgLoadParamNull = false;
   }

   public void setNullFlgLoadParam()
   {
      flgLoadParam = false;
      flgLoadParamModified = true;
      flgLoadParamNull = true;
   }

   /**
    * With 1/0 storage this counts the matching rows whose flag is 1.
    */
   public static double sumFlgLoadParam(Connection _connection, String _where)
      throws SQLException
   {
      return sumByCriteria(_connection,_where,"FLG_LOAD_PARAM");
   }

   public boolean isNullFlgLoadParam()
   {
      return flgLoadParamNull;
   }

   /**
    * Returns 0 when the column is NULL.
    */
   public long getPeriodsBefore()
   {
      return periodsBefore;
   }

   public void setPeriodsBefore(long _periodsBefore)
   {
      periodsBefore = _periodsBefore;
      periodsBeforeModified = true;
      periodsBeforeNull = false;
   }

   public void setNullPeriodsBefore()
   {
      periodsBefore = 0;
      periodsBeforeModified = true;
      periodsBeforeNull = true;
   }

   /**
    * Sums PERIODS_BEFORE over the matching rows.
    */
   public static double sumPeriodsBefore(Connection _connection, String _where)
      throws SQLException
   {
      return sumByCriteria(_connection,_where,"PERIODS_BEFORE");
   }

   public boolean isNullPeriodsBefore()
   {
      return periodsBeforeNull;
   }

   /**
    * Builds a new instance by calling either the setter or the setNull method for every column.
    * Since both kinds of call raise Modified, every column of the copy is Modified, and insert on
    * the copy writes all of them.
    */
   public CenmamRepParameter copy()
   {
      CenmamRepParameter newObj = new CenmamRepParameter();

      if (idParameterNull)
         newObj.setNullIdParameter();
      else
         newObj.setIdParameter(getIdParameter());

      // The copy reads through the getter, so a stored text of "null" is carried over as "" and
      // its Null flag stays false.
      if (descriptionNull)
         newObj.setNullDescription();
      else
         newObj.setDescription(getDescription());

      if (idUnitNull)
         newObj.setNullIdUnit();
      else
         newObj.setIdUnit(getIdUnit());

      if (idPeriodicityNull)
         newObj.setNullIdPeriodicity();
      else
         newObj.setIdPeriodicity(getIdPeriodicity());

      // The copy holds the same Date object as this instance, not a new one.
      if (createDateNull)
         newObj.setNullCreateDate();
      else
         newObj.setCreateDate(getCreateDate());

      if (updateDateNull)
         newObj.setNullUpdateDate();
      else
         newObj.setUpdateDate(getUpdateDate());

      if (updateProgramNull)
         newObj.setNullUpdateProgram();
      else
         newObj.setUpdateProgram(getUpdateProgram());

      if (updateUserNull)
         newObj.setNullUpdateUser();
      else
         newObj.setUpdateUser(getUpdateUser());

      // The lock value is copied too. An update on the copy therefore targets the same row version
      // as the original.
      if (optimistLockNull)
         newObj.setNullOptimistLock();
      else
         newObj.setOptimistLock(getOptimistLock());

      if (mandatoryNull)
         newObj.setNullMandatory();
      else
         newObj.setMandatory(getMandatory());

      if (idTypeReportNull)
         newObj.setNullIdTypeReport();
      else
         newObj.setIdTypeReport(getIdTypeReport());

      if (idReportNull)
         newObj.setNullIdReport();
      else
         newObj.setIdReport(getIdReport());

      if (flgMultActionNull)
         newObj.setNullFlgMultAction();
      else
         newObj.setFlgMultAction(getFlgMultAction());

      if (flgOrigenFormulaNull)
         newObj.setNullFlgOrigenFormula();
      else
         newObj.setFlgOrigenFormula(getFlgOrigenFormula());

      if (flgLoadParamNull)
         newObj.setNullFlgLoadParam();
      else
         newObj.setFlgLoadParam(getFlgLoadParam());

      if (periodsBeforeNull)
         newObj.setNullPeriodsBefore();
      else
         newObj.setPeriodsBefore(getPeriodsBefore());

      return newObj;
   }

   /**
    * Called after a successful insert, insertAll, update or load. From then on, only columns
    * changed by later setters go into the next insert or update.
    */
   protected void resetModifiedFlags()
   {
      idParameterModified = false;
      descriptionModified = false;
      idUnitModified = false;
      idPeriodicityModified = false;
      createDateModified = false;
      updateDateModified = false;
      updateProgramModified = false;
      updateUserModified = false;
      optimistLockModified = false;
      mandatoryModified = false;
      idTypeReportModified = false;
      idReportModified = false;
      flgMultActionModified = false;
      flgOrigenFormulaModified = false;
      flgLoadParamModified = false;
      periodsBeforeModified = false;
   }

   /**
    * Marks every column as changed, so the next insert or update includes all sixteen columns.
    */
   protected void setModifiedFlags()
   {
      idParameterModified = true;
      descriptionModified = true;
      idUnitModified = true;
      idPeriodicityModified = true;
      createDateModified = true;
      updateDateModified = true;
      updateProgramModified = true;
      updateUserModified = true;
      optimistLockModified = true;
      mandatoryModified = true;
      idTypeReportModified = true;
      idReportModified = true;
      flgMultActionModified = true;
      flgOrigenFormulaModified = true;
      flgLoadParamModified = true;
      periodsBeforeModified = true;
   }

   /**
    * Inserts only the Modified columns plus OPTIMIST_LOCK, and then records the lock as 1. It
    * returns true or throws; on a SQLException the Modified flags are left as they were.
    */
   public boolean insert(Connection _connection)
      throws SQLException
   {
      // These numbers are only initial capacities, and the buffers grow as needed.
      StringBuffer strColumns = new StringBuffer(245);
      StringBuffer strValues = new StringBuffer(48);
      // Holds a space before the first column and a comma afterwards. That gives, for example, `
      // "ID_PARAMETER","DESCRIPTION"` and ` ?,?` with no leading comma.
      char cFirstTime = ' ';

      PreparedStatement ps = null;
      int iIndex = 1;
      // Fills in the current time for a date the caller never touched. Because the setter raises
      // Modified, both date columns then join the column list below.
      if (!createDateModified)
         setCreateDate(new java.sql.Date(System.currentTimeMillis()));
      if (!updateDateModified)
         setUpdateDate(new java.sql.Date(System.currentTimeMillis()));

      // Columns are appended in a fixed order, and the bind loop after prepareStatement must walk
      // the same order. With only the id and description set, the list becomes ID_PARAMETER,
      // DESCRIPTION, CREATE_DATE, UPDATE_DATE, OPTIMIST_LOCK.
      if (idParameterModified)
      {
         strColumns.append(cFirstTime).append('"').append("ID_PARAMETER").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (descriptionModified)
      {
         strColumns.append(cFirstTime).append('"').append("DESCRIPTION").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (idUnitModified)
      {
         strColumns.append(cFirstTime).append('"').append("ID_UNIT").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (idPeriodicityModified)
      {
         strColumns.append(cFirstTime).append('"').append("ID_PERIODICITY").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (createDateModified)
      {
         strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (updateDateModified)
      {
         strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (updateProgramModified)
      {
         strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (updateUserModified)
      {
         strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (mandatoryModified)
      {
         strColumns.append(cFirstTime).append('"').append("MANDATORY").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (idTypeReportModified)
      {
         strColumns.append(cFirstTime).append('"').append("ID_TYPE_REPORT").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (idReportModified)
      {
         strColumns.append(cFirstTime).append('"').append("ID_REPORT").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (flgMultActionModified)
      {
         strColumns.append(cFirstTime).append('"').append("FLG_MULT_ACTION").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (flgOrigenFormulaModified)
      {
         strColumns.append(cFirstTime).append('"').append("FLG_ORIGEN_FORMULA").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (flgLoadParamModified)
      {
         strColumns.append(cFirstTime).append('"').append("FLG_LOAD_PARAM").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (periodsBeforeModified)
      {
         strColumns.append(cFirstTime).append('"').append("PERIODS_BEFORE").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      // OPTIMIST_LOCK is always appended, whatever optimistLockModified says. Its placeholder is
      // the last one bound.
      strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';

      // 44 is the combined length of the fixed text "INSERT INTO CENMAM_REP_PARAMETER(", ") VALUES
      // (" and ")".
      StringBuffer strSentence = new StringBuffer(44+strColumns.length()+strValues.length());
      strSentence.append("INSERT INTO CENMAM_REP_PARAMETER(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");
      try
      {
         ps = _connection.prepareStatement(strSentence.toString());
         // Each Modified column consumes one parameter index in the same order its name was
         // appended. Skipping or reordering a block would shift every later value into the wrong
         // column.
         if (idParameterModified)
         {
            if (idParameterNull) {
               ps.setNull(iIndex,Types.NUMERIC);
            } else {
               ps.setLong(iIndex,idParameter);
            }
            iIndex++;
         }
         if (descriptionModified)
         {
            if (descriptionNull) {
               ps.setNull(iIndex,Types.VARCHAR);
            } else {
               ps.setString(iIndex,description);
            }
            iIndex++;
         }
         if (idUnitModified)
         {
            if (idUnitNull) {
               ps.setNull(iIndex,Types.VARCHAR);
            } else {
               ps.setString(iIndex,idUnit);
            }
            iIndex++;
         }
         if (idPeriodicityModified)
         {
            if (idPeriodicityNull) {
               ps.setNull(iIndex,Types.VARCHAR);
            } else {
               ps.setString(iIndex,idPeriodicity);
            }
            iIndex++;
         }
         // Dates are bound as Timestamp built from the stored milliseconds, so the time of day is
         // sent as well as the date.
         if (createDateModified)
         {
            if (createDateNull) {
               ps.setNull(iIndex,Types.DATE);
            } else {
               ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
         }
         if (updateDateModified)
         {
            if (updateDateNull) {
               ps.setNull(iIndex,Types.DATE);
            } else {
               ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
         }
         if (updateProgramModified)
         {
            if (updateProgramNull) {
               ps.setNull(iIndex,Types.VARCHAR);
            } else {
               ps.setString(iIndex,updateProgram);
            }
            iIndex++;
         }
         if (updateUserModified)
         {
            if (updateUserNull) {
               ps.setNull(iIndex,Types.VARCHAR);
            } else {
               ps.setString(iIndex,updateUser);
            }
            iIndex++;
         }
         // Booleans are written as 1 or 0, and NULL is sent as a NUMERIC null.
         if (mandatoryModified)
         {
            if (mandatoryNull)
               ps.setNull(iIndex,Types.NUMERIC);
            else if (mandatory)
               ps.setInt(iIndex,1);
            else
               ps.setInt(iIndex,0);
            iIndex++;
         }
         if (idTypeReportModified)
         {
            if (idTypeReportNull) {
               ps.setNull(iIndex,Types.NUMERIC);
            } else {
               ps.setLong(iIndex,idTypeReport);
            }
            iIndex++;
         }
         if (idReportModified)
         {
            if (idReportNull) {
               ps.setNull(iIndex,Types.VARCHAR);
            } else {
               ps.setString(iIndex,idReport);
            }
            iIndex++;
         }
         if (flgMultActionModified)
         {
            if (flgMultActionNull)
               ps.setNull(iIndex,Types.NUMERIC);
            else if (flgMultAction)
               ps.setInt(iIndex,1);
            else
               ps.setInt(iIndex,0);
            iIndex++;
         }
         if (flgOrigenFormulaModified)
         {
            if (flgOrigenFormulaNull)
               ps.setNull(iIndex,Types.NUMERIC);
            else if (flgOrigenFormula)
               ps.setInt(iIndex,1);
            else
               ps.setInt(iIndex,0);
            iIndex++;
         }
         if (flgLoadParamModified)
         {
            if (flgLoadParamNull)
               ps.setNull(iIndex,Types.NUMERIC);
            else if (flgLoadParam)
               ps.setInt(iIndex,1);
            else
               ps.setInt(iIndex,0);
            iIndex++;
         }
         if (periodsBeforeModified)
         {
            if (periodsBeforeNull) {
               ps.setNull(iIndex,Types.NUMERIC);
            } else {
               ps.setLong(iIndex,periodsBefore);
            }
            iIndex++;
         }
         // A new row always starts at lock 1. The local copy is set to match, so a following
         // update or delete targets this version.
         ps.setLong(iIndex,1);
         setOptimistLock(1L);
         ps.executeUpdate();
      }
      finally
      {
         if (ps != null)
            ps.close();
      }

      // Flags are cleared only after executeUpdate succeeds. The setOptimistLock call above marked
      // the lock Modified, but that is cleared here too.
      resetModifiedFlags();
      return true;
   }

   /**
    * Writes all sixteen columns from the current values whatever the Modified flags say. Unlike
    * insert, it does not fill in missing dates.
    */
   public boolean insertAll(Connection _connection)
      throws SQLException
   {
      PreparedStatement ps = null;
      int iIndex = 1;
      try
      {
         ps = _connection.prepareStatement(SQL_INSERT_ALL);
         if (idParameterNull) {
            ps.setNull(iIndex,Types.NUMERIC);
         } else {
            ps.setLong(iIndex,idParameter);
         }
         iIndex++;
         if (descriptionNull) {
            ps.setNull(iIndex,Types.VARCHAR);
         } else {
            ps.setString(iIndex,description);
         }
         iIndex++;
         if (idUnitNull) {
            ps.setNull(iIndex,Types.VARCHAR);
         } else {
            ps.setString(iIndex,idUnit);
         }
         iIndex++;
         if (idPeriodicityNull) {
            ps.setNull(iIndex,Types.VARCHAR);
         } else {
            ps.setString(iIndex,idPeriodicity);
         }
         iIndex++;
         // A NULL create date stays NULL here, because insertAll never defaults it.
         if (createDateNull) {
            ps.setNull(iIndex,Types.DATE);
         } else {
            ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
         }
         iIndex++;
         if (updateDateNull) {
            ps.setNull(iIndex,Types.DATE);
         } else {
            ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
         }
         iIndex++;
         if (updateProgramNull) {
            ps.setNull(iIndex,Types.VARCHAR);
         } else {
            ps.setString(iIndex,updateProgram);
         }
         iIndex++;
         if (updateUserNull) {
            ps.setNull(iIndex,Types.VARCHAR);
         } else {
            ps.setString(iIndex,updateUser);
         }
         iIndex++;
         // Same 1/0 encoding as insert, written inline.
         if (mandatoryNull) {
            ps.setNull(iIndex,Types.NUMERIC);
         } else {
            ps.setInt(iIndex,mandatory?1:0);
         }
         iIndex++;
         if (idTypeReportNull) {
            ps.setNull(iIndex,Types.NUMERIC);
         } else {
            ps.setLong(iIndex,idTypeReport);
         }
         iIndex++;
         if (idReportNull) {
            ps.setNull(iIndex,Types.VARCHAR);
         } else {
            ps.setString(iIndex,idReport);
         }
         iIndex++;
         if (flgMultActionNull) {
            ps.setNull(iIndex,Types.NUMERIC);
         } else {
            ps.setInt(iIndex,flgMultAction?1:0);
         }
         iIndex++;
         if (flgOrigenFormulaNull) {
            ps.setNull(iIndex,Types.NUMERIC);
         } else {
            ps.setInt(iIndex,flgOrigenFormula?1:0);
         }
         iIndex++;
         if (flgLoadParamNull) {
            ps.setNull(iIndex,Types.NUMERIC);
         } else {
            ps.setInt(iIndex,flgLoadParam?1:0);
         }
         iIndex++;
         if (periodsBeforeNull) {
            ps.setNull(iIndex,Types.NUMERIC);
         } else {
            ps.setLong(iIndex,periodsBefore);
         }
         iIndex++;
         // As in insert, the row starts at lock 1 and the local copy is set to match.
         ps.setLong(iIndex,1);
         setOptimistLock(1L);
         ps.executeUpdate();
      }
      finally
      {
         if (ps != null)
            ps.close();
      }

      resetModifiedFlags();
      return true;
   }

   /**
    * Sends a SET for each Modified column plus the next lock value. The row is matched by
    * ID_PARAMETER and the lock held now. If no row matches, it throws
    * GcgcCorruptedRegisterException, which happens when the row is gone or its lock has moved on
    * since this object got it.
    */
   public boolean update(Connection _connection)
      throws SQLException, GcgcCorruptedRegisterException
   {
      StringBuffer strSet = new StringBuffer(277);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;

     // Placeholder only; it is recomputed from optimistLock before the statement runs.
     long lNextOptimistLock = 1L;

      if (idParameterModified)
      {
         strSet.append(cFirstTime).append("ID_PARAMETER").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (descriptionModified)
      {
         strSet.append(cFirstTime).append("DESCRIPTION").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (idUnitModified)
      {
         strSet.append(cFirstTime).append("ID_UNIT").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (idPeriodicityModified)
      {
         strSet.append(cFirstTime).append("ID_PERIODICITY").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (createDateModified)
      {
         strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (updateDateModified)
      {
         strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (updateProgramModified)
      {
         strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (updateUserModified)
      {
         strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (mandatoryModified)
      {
         strSet.append(cFirstTime).append("MANDATORY").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (idTypeReportModified)
      {
         strSet.append(cFirstTime).append("ID_TYPE_REPORT").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (idReportModified)
      {
         strSet.append(cFirstTime).append("ID_REPORT").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (flgMultActionModified)
      {
         strSet.append(cFirstTime).append("FLG_MULT_ACTION").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (flgOrigenFormulaModified)
      {
         strSet.append(cFirstTime).append("FLG_ORIGEN_FORMULA").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (flgLoadParamModified)
      {
         strSet.append(cFirstTime).append("FLG_LOAD_PARAM").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (periodsBeforeModified)
      {
         strSet.append(cFirstTime).append("PERIODS_BEFORE").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      // The lock is always in the SET list, so every update that reaches the database bumps the
      // version.
      strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");


      // If no column is Modified, nothing is sent, true is returned, and the local lock stays as
      // it was. optimistLockModified alone does not count as a change.
      if (!hasColumnToUpdate) /*No hay campos a actualizar.*/
         return true; /*update ok*/

      // 73 is the combined length of "UPDATE CENMAM_REP_PARAMETER SET " and the fixed WHERE text.
      StringBuffer strSentence = new StringBuffer(73+strSet.length());
      strSentence.append("UPDATE CENMAM_REP_PARAMETER SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_PARAMETER=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
         psUpdate = _connection.prepareStatement(strSentence.toString());
         // Binding follows the same column order the SET list was built in. The three trailing
         // parameters are the new lock, the key and the old lock.
         if (idParameterModified)
         {
            if (idParameterNull) {
               psUpdate.setNull(iIndex,Types.NUMERIC);
            } else {
               psUpdate.setLong(iIndex,idParameter);
            }
            iIndex++;
         }
         if (descriptionModified)
         {
            if (descriptionNull) {
               psUpdate.setNull(iIndex,Types.VARCHAR);
            } else {
               psUpdate.setString(iIndex,description);
            }
            iIndex++;
         }
         if (idUnitModified)
         {
            if (idUnitNull) {
               psUpdate.setNull(iIndex,Types.VARCHAR);
            } else {
               psUpdate.setString(iIndex,idUnit);
            }
            iIndex++;
         }
         if (idPeriodicityModified)
         {
            if (idPeriodicityNull) {
               psUpdate.setNull(iIndex,Types.VARCHAR);
            } else {
               psUpdate.setString(iIndex,idPeriodicity);
            }
            iIndex++;
         }
         if (createDateModified)
         {
            if (createDateNull) {
               psUpdate.setNull(iIndex,Types.DATE);
            } else {
               psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
         }
         if (updateDateModified)
         {
            if (updateDateNull) {
               psUpdate.setNull(iIndex,Types.DATE);
            } else {
               psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
         }
         if (updateProgramModified)
         {
            if (updateProgramNull) {
               psUpdate.setNull(iIndex,Types.VARCHAR);
            } else {
               psUpdate.setString(iIndex,updateProgram);
            }
            iIndex++;
         }
         if (updateUserModified)
         {
            if (updateUserNull) {
               psUpdate.setNull(iIndex,Types.VARCHAR);
            } else {
               psUpdate.setString(iIndex,updateUser);
            }
            iIndex++;
         }
         if (mandatoryModified)
         {
            if (mandatoryNull)
               psUpdate.setNull(iIndex,Types.NUMERIC);
            else if (mandatory)
               psUpdate.setInt(iIndex,1);
            else
               psUpdate.setInt(iIndex,0);
            iIndex++;
         }
         if (idTypeReportModified)
         {
            if (idTypeReportNull) {
               psUpdate.setNull(iIndex,Types.NUMERIC);
            } else {
               psUpdate.setLong(iIndex,idTypeReport);
            }
            iIndex++;
         }
         if (idReportModified)
         {
            if (idReportNull) {
               psUpdate.setNull(iIndex,Types.VARCHAR);
            } else {
               psUpdate.setString(iIndex,idReport);
            }
            iIndex++;
         }
         if (flgMultActionModified)
         {
            if (flgMultActionNull)
               psUpdate.setNull(iIndex,Types.NUMERIC);
            else if (flgMultAction)
               psUpdate.setInt(iIndex,1);
            else
               psUpdate.setInt(iIndex,0);
            iIndex++;
         }
         if (flgOrigenFormulaModified)
         {
            if (flgOrigenFormulaNull)
               psUpdate.setNull(iIndex,Types.NUMERIC);
            else if (flgOrigenFormula)
               psUpdate.setInt(iIndex,1);
            else
               psUpdate.setInt(iIndex,0);
            iIndex++;
         }
         if (flgLoadParamModified)
         {
            if (flgLoadParamNull)
               psUpdate.setNull(iIndex,Types.NUMERIC);
            else if (flgLoadParam)
               psUpdate.setInt(iIndex,1);
            else
               psUpdate.setInt(iIndex,0);
            iIndex++;
         }
         if (periodsBeforeModified)
         {
            if (periodsBeforeNull) {
               psUpdate.setNull(iIndex,Types.NUMERIC);
            } else {
               psUpdate.setLong(iIndex,periodsBefore);
            }
            iIndex++;
         }
         // The lock counts from 1 up to 99 and then wraps: 5 becomes 6, 98 becomes 99, and 99
         // becomes 1.
         if (optimistLock < 99) {
            lNextOptimistLock = this.optimistLock+1;
         } else {
            lNextOptimistLock = 1L;
         }
         psUpdate.setLong(iIndex,lNextOptimistLock);
         iIndex++;
         // The WHERE key is bound from the current idParameter field. If ID_PARAMETER was also
         // Modified, that same new value is used to find the row.
         psUpdate.setLong(iIndex,idParameter);
         iIndex++;
         psUpdate.setLong(iIndex,optimistLock);
         // A zero row count means the key did not exist or the stored lock differed from the value
         // this object holds.
         if (psUpdate.executeUpdate() == 0)
            throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_PARAMETER");
      }
      finally
      {
         if (psUpdate != null)
            psUpdate.close();
      }
      // The local lock and flags change only after the statement succeeds. After an exception the
      // object still holds the old lock and its pending changes.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
      return true;
   }

   /**
    * Deletes the row only if its lock still equals the local one; otherwise it throws
    * GcgcCorruptedRegisterException.
    */
   public boolean delete(Connection _connection)
      throws SQLException, GcgcCorruptedRegisterException
   {
      PreparedStatement ps = null;
      int iIndex = 1;
      try
      {
         ps = _connection.prepareStatement(SQL_DELETE);
         ps.setLong(iIndex,idParameter);
         iIndex++;
         ps.setLong(iIndex,optimistLock);
         if (ps.executeUpdate() == 0)
            throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_PARAMETER");
      }
      finally
      {
         if (ps != null)
            ps.close();
      }
      // Afterwards every column is marked Modified, so a later insert of this object writes all
      // the values it still holds.
      setModifiedFlags();
      return true;
   }

   /**
    * Returns a loaded instance for the key, or null when no row has that ID_PARAMETER.
    */
   public static CenmamRepParameter read(Connection _connection, long _idParameter)
      throws SQLException
   {
      CenmamRepParameter refCenmamRepParameter = new CenmamRepParameter();
      PreparedStatement ps;
      ResultSet rs;
      int iIndex = 1;
      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex,_idParameter);
      iIndex++;
      rs = ps.executeQuery();
      // Only the first row is used, since the query selects on the key.
      if (rs.next())
         refCenmamRepParameter.loadResultSet(rs);
      else
         refCenmamRepParameter = null;
      ps.close();
      return refCenmamRepParameter;
   }

   /**
    * Fills every field from the current row of the ResultSet without moving the cursor. Each Null
    * flag comes from wasNull, which must be called right after the matching getter.
    */
   public void loadResultSet(ResultSet _rs)
      throws SQLException
   {
      idParameter = _rs.getLong("ID_PARAMETER");
      // wasNull reports on the last column read. That is why each Null flag is set directly after
      // its own getter and before the next read.
      idParameterNull = _rs.wasNull();
      description = _rs.getString("DESCRIPTION");
      descriptionNull = _rs.wasNull();
      idUnit = _rs.getString("ID_UNIT");
      idUnitNull = _rs.wasNull();
      idPeriodicity = _rs.getString("ID_PERIODICITY");
      idPeriodicityNull = _rs.wasNull();
      // getDate is read a second time when non-null to build a new Date. wasNull below then
      // reflects that second read, which is also non-null.
      if (_rs.getDate("CREATE_DATE") != null)
         createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
      else
         createDate = null;
      createDateNull = _rs.wasNull();
      if (_rs.getDate("UPDATE_DATE") != null)
         updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
      else
         updateDate = null;
      updateDateNull = _rs.wasNull();
      updateProgram = _rs.getString("UPDATE_PROGRAM");
      updateProgramNull = _rs.wasNull();
      updateUser = _rs.getString("UPDATE_USER");
      updateUserNull = _rs.wasNull();
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
      // getBoolean turns a numeric 1 into true and 0 into false. A SQL NULL returns false, and the
      // Null flag records it.
      mandatory = _rs.getBoolean("MANDATORY");
      mandatoryNull = _rs.wasNull();
      idTypeReport = _rs.getLong("ID_TYPE_REPORT");
      idTypeReportNull = _rs.wasNull();
      idReport = _rs.getString("ID_REPORT");
      idReportNull = _rs.wasNull();
      flgMultAction = _rs.getBoolean("FLG_MULT_ACTION");
      flgMultActionNull = _rs.wasNull();
      flgOrigenFormula = _rs.getBoolean("FLG_ORIGEN_FORMULA");
      flgOrigenFormulaNull = _rs.wasNull();
      flgLoadParam = _rs.getBoolean("FLG_LOAD_PARAM");
      flgLoadParamNull = _rs.wasNull();
      periodsBefore = _rs.getLong("PERIODS_BEFORE");
      periodsBeforeNull = _rs.wasNull();
      // The loaded state counts as unchanged, so a following update sends only what setters change
      // after this point.
      resetModifiedFlags();
   }

   /**
    * Runs a SELECT of the whole table. The WHERE and ORDER BY text is added only when it has
    * non-blank content, and it is placed into the SQL verbatim. It returns one loaded instance per
    * row in result order, or an empty Vector.
    */
   public static Vector search(Connection _connection, String _where, String _sort)
      throws SQLException
   {
      String query = "SELECT * FROM CENMAM_REP_PARAMETER ";
      // A null or whitespace-only filter selects every row.
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";

      // A null or blank sort leaves the row order to the database.
      if (_sort != null && _sort.trim().length() > 0)
         query += " ORDER BY " + _sort + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Vector myCenmamRepParameteres = new Vector();
      while (ls_rs.next())
      {
         CenmamRepParameter myCenmamRepParameter = new CenmamRepParameter();
         myCenmamRepParameter.loadResultSet(ls_rs);
         myCenmamRepParameteres.addElement(myCenmamRepParameter);
      }
      ls_rs.close();
      myStatement.close();
      return myCenmamRepParameteres;
   }

   /**
    * Builds the same query as search but returns a lazy iterator over the open ResultSet. The
    * Statement stays open until the caller calls close on the iterator.
    */
   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
      throws SQLException
   {
      String query = "SELECT * FROM CENMAM_REP_PARAMETER ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";

      if (_sort != null && _sort.trim().length() > 0)
         query += " ORDER BY " + _sort + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      // The iterator's constructor already advances to the first row, so hasNext is true at once
      // when any row matched.
      ISQLIterator itCenmamRepParameteres = new SQLIterator(ls_rs);
      return itCenmamRepParameteres;
   }

   /**
    * Counts the rows matching the optional WHERE text; blank text counts the whole table.
    */
   public static long countByCriteria(Connection _connection, String _where)
      throws SQLException
   {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REP_PARAMETER ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      // COUNT(*) always yields exactly one row, so next is not checked.
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
   }

   /**
    * The column name and WHERE text go into the SQL verbatim. The public sum methods pass a fixed
    * column name.
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName)
      throws SQLException
   {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REP_PARAMETER ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      // getDouble returns 0 for SQL NULL, so a sum over no matching rows, or over only NULL
      // values, comes back as 0.0.
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
   }

   /**
    * Applies an aggregate function such as MAX or MIN to one column under optional criteria.
    * Numeric results come back as Double and timestamp results as java.sql.Date.
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
      throws SQLException
   {
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_REP_PARAMETER ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      // Stays null if no row is returned or if the aggregate itself is NULL, for example MAX over
      // zero matching rows.
      if (ls_rs.next())
      {
         obj_result = ls_rs.getObject("CALCULATION");
         // BigDecimal becomes Double and Timestamp becomes java.sql.Date; any other type is
         // returned as the driver produced it.
         if (obj_result instanceof java.math.BigDecimal)
            obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
         else if (obj_result instanceof java.sql.Timestamp)
            obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }

   /**
    * Returns the largest value of the named column among the matching rows, or null if there is
    * none.
    */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
      throws SQLException
   {
      return functionByCriteria(_connection,_where,_columnName,"MAX");
   }

   /**
    * Returns the smallest value of the named column among the matching rows, or null if there is
    * none.
    */
   public static Object minByCriteria(Connection _connection, String _where, String _columnName)
      throws SQLException
   {
      return functionByCriteria(_connection,_where,_columnName,"MIN");
   }

   /**
    * Takes the next value of the CENMAM_SEQ_REP_PARAMETER sequence and stores it as the key,
    * marking it Modified so insert writes it.
    */
   public void newId(Connection _connection)
      throws SQLException
   {
      ResultSet rs = null;
      Statement st = null;
      try
      {
         st = _connection.createStatement();
         // This uses the NEXTVAL-from-DUAL form. Each call consumes one sequence value whether or
         // not the row is later inserted.
         rs = st.executeQuery("SELECT CENMAM_SEQ_REP_PARAMETER.NEXTVAL FROM DUAL");
         // If the query returns no row, the current key is left unchanged.
         if (rs.next())
            setIdParameter(rs.getLong(1));
         rs.close();
      }
      finally
      {
         if (st != null)
            st.close();
      }
   }

   /**
    * Borrows a connection from the shared Pool for the sequence query.
    */
   public void newId()
      throws SQLException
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
         // Returns the connection to the pool even if the query throws.
         if (conn != null)
            refPool.freeConnection(conn);
      }
   }

   /** Iterates over a ResultSet returning CenmamRepParameter objects.
    */
   protected static class SQLIterator implements ISQLIterator
   {
      /**
       * The ResultSet being walked. It is positioned on the row the next call to next will load.
       */
      ResultSet rs;
      /**
       * Look-ahead flag: true while the cursor is on an unread row.
       */
      boolean ne;

      /**
       * Moves to the first row right away, so an empty result makes hasNext false from the start.
       */
      public SQLIterator(ResultSet _rs)
         throws SQLException
      {
         rs = _rs;
         ne = rs.next();
      }

      public boolean hasNext()
         throws SQLException
      {
         return ne;
      }

      /**
       * Loads the current row into a new instance and then advances the cursor, so the look-ahead
       * flag always describes the following row.
       */
      public Object next()
         throws SQLException
      {
         if (hasNext())
         {
            CenmamRepParameter myCenmamRepParameter = new CenmamRepParameter();
            myCenmamRepParameter.loadResultSet(rs);
            ne = rs.next();
            return myCenmamRepParameter;
         }
         // Reached when next is called after the rows are used up.
         throw new NoSuchElementException();
      }

      /**
       * Closes the Statement first and then the ResultSet. This releases what searchIterator left
       * open.
       */
      public void close()
         throws SQLException
      {
         rs.getStatement().close();
         rs.close();
      }
   }

}
