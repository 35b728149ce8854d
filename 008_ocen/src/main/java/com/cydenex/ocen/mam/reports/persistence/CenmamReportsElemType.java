/*
 * Maps one row of table CENMAM_REPORTS_ELEM_TYPE onto an object and reads and writes that row
 * through JDBC. Each column is held as a value, a null flag and a modified flag. Setters set both
 * flags; loadResultSet and successful writes clear the modified flags; insert and update build
 * their SQL from just the modified columns. OPTIMIST_LOCK works as a version counter: inserts
 * store 1, and update and delete match the row by ID_REP_ELEM_TYPE plus the in-memory lock,
 * throwing GcgcCorruptedRegisterException when no row matches. Static methods run searches, counts
 * and aggregates from caller-supplied WHERE and ORDER BY text, and newId draws the key from a
 * database sequence.
 */
package com.cydenex.ocen.mam.reports.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Nothing here is synchronized, and nothing calls commit: every database method except the
 * no-argument newId uses the caller's Connection, so transaction handling stays with the caller.
 */
public class CenmamReportsElemType {

   
   /**
    * Bind order in insertAll follows this column list. Positions 1 to 8 take the eight data
    * columns and position 9, OPTIMIST_LOCK, always gets 1, so reordering the list means reordering
    * those binds.
    */
   private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_REPORTS_ELEM_TYPE(ID_REP_ELEM_TYPE,ID_REPORT,COD_TIPO_ELEMENT,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_TYPE_REPORT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

   
   /**
    * Because OPTIMIST_LOCK is matched along with the key, no row is affected if the row's lock has
    * moved since this object was loaded or last written.
    */
   private static final String SQL_DELETE = "DELETE FROM CENMAM_REPORTS_ELEM_TYPE WHERE ID_REP_ELEM_TYPE=? AND OPTIMIST_LOCK=?";

   
   /**
    * Used by read with the key as its only parameter. SELECT * is enough because loadResultSet
    * fetches columns by name, not by position.
    */
   private static final String SQL_READ = "SELECT * FROM CENMAM_REPORTS_ELEM_TYPE WHERE ID_REP_ELEM_TYPE=?";

   
   /**
    * The null flags start true and the modified flags start false. For the long columns the value
    * is 0 while null, so only the null flag tells a stored 0 from NULL.
    */
   private long idRepElemType ;
   private boolean idRepElemTypeNull = true;
   private boolean idRepElemTypeModified = false;

   
   private String idReport ;
   private boolean idReportNull = true;
   private boolean idReportModified = false;

   
   private String codTipoElement ;
   private boolean codTipoElementNull = true;
   private boolean codTipoElementModified = false;

   
   private java.sql.Date createDate ;
   private boolean createDateNull = true;
   private boolean createDateModified = false;

   
   private java.sql.Date updateDate ;
   private boolean updateDateNull = true;
   private boolean updateDateModified = false;

   
   private String updateProgram ;
   private boolean updateProgramNull = true;
   private boolean updateProgramModified = false;

   
   private String updateUser ;
   private boolean updateUserNull = true;
   private boolean updateUserModified = false;

   
   /**
    * Insert and insertAll store 1 here, update advances it, and update and delete only affect the
    * row when the stored counter equals this field.
    */
   private long optimistLock ;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;

   
   private long idTypeReport ;
   private boolean idTypeReportNull = true;
   private boolean idTypeReportModified = false;

   
   public long getIdRepElemType() {
      return this.idRepElemType;
   }

   
   public void setIdRepElemType(long _idRepElemType) {
      this.idRepElemType = _idRepElemType;
      this.idRepElemTypeModified = true;
      this.idRepElemTypeNull = false;
   }

   /**
    * Zeroes the value and marks it modified, so the next insert or update writes NULL. Update and
    * delete still bind this zero as the key in their WHERE clause.
    */
   public void setNullIdRepElemType() {
      this.idRepElemType = 0L;
      idRepElemTypeModified = true;
      idRepElemTypeNull = true;
   }

   /**
    * Sums the column over rows matching _where, which is raw SQL placed after WHERE. When no row
    * matches, SQL SUM is NULL and the result is 0.0.
    */
   public static double sumIdRepElemType(Connection _connection, String _where) throws SQLException {
      return CenmamReportsElemType.sumByCriteria(_connection,_where,"ID_REP_ELEM_TYPE");
   }

   public boolean isNullIdRepElemType(){ 
     return this.idRepElemTypeNull;
   }


   
   /**
    * Returns "" both for a Java null and for the literal text "null", so these cannot be told
    * apart from an empty value here. isNullIdReport is the way to detect a SQL NULL.
    */
   public String getIdReport() {
      if (this.idReport==null) return "";
      else if (this.idReport.equals("null")) return "";
      else return this.idReport;
   }

   
   /**
    * Passing null has the same effect as setNullIdReport: the null flag follows the argument, and
    * the column is still marked modified so it will be written.
    */
   public void setIdReport(String _idReport) {
      this.idReport = _idReport;
      this.idReportModified = true;
      this.idReportNull = this.idReport==null;
   }

   public void setNullIdReport() {
      this.idReport = null;
      idReportModified = true;
      idReportNull = true;
   }

   public boolean isNullIdReport(){ 
     return this.idReportNull;
   }


   
   public String getCodTipoElement() {
      if (this.codTipoElement==null) return "";
      else if (this.codTipoElement.equals("null")) return "";
      else return this.codTipoElement;
   }

   
   public void setCodTipoElement(String _codTipoElement) {
      this.codTipoElement = _codTipoElement;
      this.codTipoElementModified = true;
      this.codTipoElementNull = this.codTipoElement==null;
   }

   public void setNullCodTipoElement() {
      this.codTipoElement = null;
      codTipoElementModified = true;
      codTipoElementNull = true;
   }

   public boolean isNullCodTipoElement(){ 
     return this.codTipoElementNull;
   }


   
   /**
    * Returns the held object itself, or null when the column is null.
    */
   public java.sql.Date getCreateDate() {
      return this.createDate;
   }

   
   /**
    * The argument goes through SQLLanguageHelper.simpleDateWithoutTime before being stored, and
    * the null flag is computed from that result. setCreateDateExtended stores the argument
    * unchanged instead.
    */
   public void setCreateDate(java.sql.Date _createDate) {
      this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      this.createDateModified = true;
      this.createDateNull = this.createDate==null;
   }


   
   /**
    * Stores the value exactly as passed. Insert and update bind it as a Timestamp built from its
    * milliseconds, so whatever time part it carries reaches the column.
    */
   public void setCreateDateExtended(java.sql.Date _createDate) {
      this.createDate = _createDate;
      this.createDateModified = true;
      this.createDateNull = this.createDate==null;
   }

   public void setNullCreateDate() {
      this.createDate = null;
      createDateModified = true;
      createDateNull = true;
   }

   public boolean isNullCreateDate(){ 
     return this.createDateNull;
   }


   
   public java.sql.Date getUpdateDate() {
      return this.updateDate;
   }

   
   /**
    * Handled the same way as setCreateDate: the value goes through
    * SQLLanguageHelper.simpleDateWithoutTime first.
    */
   public void setUpdateDate(java.sql.Date _updateDate) {
      this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      this.updateDateModified = true;
      this.updateDateNull = this.updateDate==null;
   }


   
   public void setUpdateDateExtended(java.sql.Date _updateDate) {
      this.updateDate = _updateDate;
      this.updateDateModified = true;
      this.updateDateNull = this.updateDate==null;
   }

   public void setNullUpdateDate() {
      this.updateDate = null;
      updateDateModified = true;
      updateDateNull = true;
   }

   public boolean isNullUpdateDate(){ 
     return this.updateDateNull;
   }


   
   /**
    * Like getIdReport, this returns "" for a null value or for the text "null".
    */
   public String getUpdateProgram() {
      if (this.updateProgram==null) return "";
      else if (this.updateProgram.equals("null")) return "";
      else return this.updateProgram;
   }

   
   public void setUpdateProgram(String _updateProgram) {
      this.updateProgram = _updateProgram;
      this.updateProgramModified = true;
      this.updateProgramNull = this.updateProgram==null;
   }

   public void setNullUpdateProgram() {
      this.updateProgram = null;
      updateProgramModified = true;
      updateProgramNull = true;
   }

   public boolean isNullUpdateProgram(){ 
     return this.updateProgramNull;
   }


   
   public String getUpdateUser() {
      if (this.updateUser==null) return "";
      else if (this.updateUser.equals("null")) return "";
      else return this.updateUser;
   }

   
   public void setUpdateUser(String _updateUser) {
      this.updateUser = _updateUser;
      this.updateUserModified = true;
      this.updateUserNull = this.updateUser==null;
   }

   public void setNullUpdateUser() {
      this.updateUser = null;
      updateUserModified = true;
      updateUserNull = true;
   }

   public boolean isNullUpdateUser(){ 
     return this.updateUserNull;
   }


   
   public long getOptimistLock() {
      return this.optimistLock;
   }

   
   /**
    * Update and delete compare this value against the row's OPTIMIST_LOCK, so setting it by hand
    * changes which version they match. Setting only this field does not make update run, because
    * update's column check leaves it out.
    */
   public void setOptimistLock(long _optimistLock) {
      this.optimistLock = _optimistLock;
      this.optimistLockModified = true;
      this.optimistLockNull = false;
   }

   public void setNullOptimistLock() {
      this.optimistLock = 0L;
      optimistLockModified = true;
      optimistLockNull = true;
   }

   public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
      return CenmamReportsElemType.sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
   }

   public boolean isNullOptimistLock(){ 
     return this.optimistLockNull;
   }


   
   public long getIdTypeReport() {
      return this.idTypeReport;
   }

   
   public void setIdTypeReport(long _idTypeReport) {
      this.idTypeReport = _idTypeReport;
      this.idTypeReportModified = true;
      this.idTypeReportNull = false;
   }

   public void setNullIdTypeReport() {
      this.idTypeReport = 0L;
      idTypeReportModified = true;
      idTypeReportNull = true;
   }

   public static double sumIdTypeReport(Connection _connection, String _where) throws SQLException {
      return CenmamReportsElemType.sumByCriteria(_connection,_where,"ID_TYPE_REPORT");
   }

   public boolean isNullIdTypeReport(){ 
     return this.idTypeReportNull;
   }


   /**
    * Builds a detached copy. Every branch calls a setter or setNull method, so every modified flag
    * on the copy is set and inserting the copy writes all columns. Values are read through the
    * getters, so a string holding the text "null" becomes "". The dates go through setCreateDate
    * and setUpdateDate, not the extended setters.
    */
   public CenmamReportsElemType copy() {
      CenmamReportsElemType newObj = new CenmamReportsElemType();
      if ( idRepElemTypeNull )
         newObj.setNullIdRepElemType();
      else
         newObj.setIdRepElemType(this.getIdRepElemType());
      if ( idReportNull )
         newObj.setNullIdReport();
      else
         newObj.setIdReport(this.getIdReport());
      if ( codTipoElementNull )
         newObj.setNullCodTipoElement();
      else
         newObj.setCodTipoElement(this.getCodTipoElement());
      if ( createDateNull )
         newObj.setNullCreateDate();
      else
         newObj.setCreateDate(this.getCreateDate());
      if ( updateDateNull )
         newObj.setNullUpdateDate();
      else
         newObj.setUpdateDate(this.getUpdateDate());
      if ( updateProgramNull )
         newObj.setNullUpdateProgram();
      else
         newObj.setUpdateProgram(this.getUpdateProgram());
      if ( updateUserNull )
         newObj.setNullUpdateUser();
      else
         newObj.setUpdateUser(this.getUpdateUser());
      if ( optimistLockNull )
         newObj.setNullOptimistLock();
      else
         newObj.setOptimistLock(this.getOptimistLock());
      if ( idTypeReportNull )
         newObj.setNullIdTypeReport();
      else
         newObj.setIdTypeReport(this.getIdTypeReport());
      return newObj;
   }

   /**
    * Called after a successful insert, insertAll or update, and at the end of loadResultSet. The
    * object then matches the stored row, and a later update sends only new changes.
    */
   protected void resetModifiedFlags() {
      idRepElemTypeModified = false;
      idReportModified = false;
      codTipoElementModified = false;
      createDateModified = false;
      updateDateModified = false;
      updateProgramModified = false;
      updateUserModified = false;
      optimistLockModified = false;
      idTypeReportModified = false;
   }

   /**
    * Used after a successful delete. With every column marked modified, a later insert on the same
    * object writes all its values back as a new row, nulls included.
    */
   protected void setModifiedFlags() {
      idRepElemTypeModified = true;
      idReportModified = true;
      codTipoElementModified = true;
      createDateModified = true;
      updateDateModified = true;
      updateProgramModified = true;
      updateUserModified = true;
      optimistLockModified = true;
      idTypeReportModified = true;
   }

   /**
    * Writes a new row holding only the modified columns plus OPTIMIST_LOCK, which is always
    * written as 1; omitted columns take whatever the table gives them. On success the in-memory
    * lock is 1 and the modified flags are cleared. Any SQLException propagates after the statement
    * is closed; otherwise the method returns true.
    */
   public boolean insert(Connection _connection) throws SQLException {

      StringBuffer strColumns = new StringBuffer(142);
      StringBuffer strValues = new StringBuffer(27);

      // Separator written before each column and placeholder: a space the first time, then a
      // comma. With only ID_REP_ELEM_TYPE and ID_REPORT modified, the statement becomes INSERT
      // INTO CENMAM_REPORTS_ELEM_TYPE( "ID_REP_ELEM_TYPE","ID_REPORT","OPTIMIST_LOCK") VALUES (
      // ?,?,?).
      char cFirstTime = ' ';

      // Double quotes make each name a case-sensitive SQL identifier, so the upper-case spelling
      // here must match the column exactly.
      if (this.idRepElemTypeModified) {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("ID_REP_ELEM_TYPE");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.idReportModified) {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("ID_REPORT");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.codTipoElementModified) {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("COD_TIPO_ELEMENT");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.createDateModified) {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("CREATE_DATE");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.updateDateModified) {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("UPDATE_DATE");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.updateProgramModified) {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("UPDATE_PROGRAM");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.updateUserModified) {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("UPDATE_USER");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.idTypeReportModified) {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("ID_TYPE_REPORT");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
		// This is appended outside any flag test. The statement therefore always has at least one
		// column, and OPTIMIST_LOCK is always the last placeholder.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
      strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
      strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

      // 48 is the length of the fixed text appended below: 37 for the INSERT prefix with its
      // parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
      StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENMAM_REPORTS_ELEM_TYPE(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");

      PreparedStatement ps = null;
      // Placeholders are numbered in the order the columns were appended above. The flag tests
      // below must therefore run in the same order, each bound column advancing iIndex by one.
      int iIndex = 1;
      try{
         ps = _connection.prepareStatement(strSentence.toString());
         if (idRepElemTypeModified) {
            if (idRepElemTypeNull)
               ps.setNull(iIndex,Types.NUMERIC);
            else
               ps.setLong(iIndex,this.idRepElemType);
            iIndex++;
         }
         if (idReportModified) {
            if (idReportNull)
               ps.setNull(iIndex,Types.VARCHAR);
            else
               ps.setString(iIndex,this.idReport);
            iIndex++;
         }
         if (codTipoElementModified) {
            if (codTipoElementNull)
               ps.setNull(iIndex,Types.VARCHAR);
            else
               ps.setString(iIndex,this.codTipoElement);
            iIndex++;
         }
         // A date is bound as a Timestamp from getTime(), so all of its milliseconds are sent. A
         // null date binds as a DATE-typed NULL.
         if (createDateModified) {
            if (createDateNull)
               ps.setNull(iIndex,Types.DATE);
            else
               ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
            iIndex++;
         }
         if (updateDateModified) {
            if (updateDateNull)
               ps.setNull(iIndex,Types.DATE);
            else
               ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
            iIndex++;
         }
         if (updateProgramModified) {
            if (updateProgramNull)
               ps.setNull(iIndex,Types.VARCHAR);
            else
               ps.setString(iIndex,this.updateProgram);
            iIndex++;
         }
         if (updateUserModified) {
            if (updateUserNull)
               ps.setNull(iIndex,Types.VARCHAR);
            else
               ps.setString(iIndex,this.updateUser);
            iIndex++;
         }
         if (idTypeReportModified) {
            if (idTypeReportNull)
               ps.setNull(iIndex,Types.NUMERIC);
            else
               ps.setLong(iIndex,this.idTypeReport);
            iIndex++;
         }
         // After k modified columns iIndex is k+1, the OPTIMIST_LOCK placeholder. With two
         // modified columns it is 3.
         ps.setLong(iIndex,1);
         // The in-memory lock becomes 1 before executeUpdate runs, so once the row exists it
         // matches the stored value.
         this.setOptimistLock(1);
         ps.executeUpdate();
      } finally {
         if(ps != null) {
            ps.close();
         }
      } // end finally
      // Reached only when executeUpdate did not throw. On failure the flags stay set, so the same
      // changes can be sent again.
      this.resetModifiedFlags();
      return true;
   }

   /**
    * Writes every column of SQL_INSERT_ALL regardless of the modified flags. Any column whose null
    * flag is set, including ones never set on this object, is written as NULL. Like insert, it
    * stores 1 as OPTIMIST_LOCK, keeps 1 in memory and clears the flags on success.
    */
   public boolean insertAll(Connection _connection) throws SQLException {

      PreparedStatement ps = null;
      int iIndex = 1;
      try{
         ps = _connection.prepareStatement(SQL_INSERT_ALL);
         if (idRepElemTypeNull)
            ps.setNull(iIndex,Types.NUMERIC);
         else
            ps.setLong(iIndex,this.idRepElemType);
         iIndex++;
         if (idReportNull)
            ps.setNull(iIndex,Types.VARCHAR);
         else
            ps.setString(iIndex,this.idReport);
         iIndex++;
         if (codTipoElementNull)
            ps.setNull(iIndex,Types.VARCHAR);
         else
            ps.setString(iIndex,this.codTipoElement);
         iIndex++;
         if (createDateNull)
            ps.setNull(iIndex,Types.DATE);
         else
            ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
         iIndex++;
         if (updateDateNull)
            ps.setNull(iIndex,Types.DATE);
         else
            ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
         iIndex++;
         if (updateProgramNull)
            ps.setNull(iIndex,Types.VARCHAR);
         else
            ps.setString(iIndex,this.updateProgram);
         iIndex++;
         if (updateUserNull)
            ps.setNull(iIndex,Types.VARCHAR);
         else
            ps.setString(iIndex,this.updateUser);
         iIndex++;
         if (idTypeReportNull)
            ps.setNull(iIndex,Types.NUMERIC);
         else
            ps.setLong(iIndex,this.idTypeReport);
         iIndex++;
         ps.setLong(iIndex,1);
         this.setOptimistLock(1);
         ps.executeUpdate();
      } finally {
         if(ps != null) {
            ps.close();
         }
      } // end finally
      this.resetModifiedFlags();
      return true;
   }

   /**
    * Writes the modified columns to the row whose ID_REP_ELEM_TYPE and OPTIMIST_LOCK equal this
    * object's values, and moves the lock on in the same statement. If no data column was modified,
    * no SQL runs and true is returned. When the statement changes no row, because the key is gone
    * or the stored lock differs, GcgcCorruptedRegisterException is thrown and the lock and flags
    * in memory are left unchanged.
    */
   public boolean update(Connection _connection) throws SQLException , GcgcCorruptedRegisterException {

      StringBuffer strSet = new StringBuffer(160);
      char cFirstTime = ' ';
      // Only data columns set this, so a modified OPTIMIST_LOCK alone does not run an UPDATE.
      boolean hasColumnToUpdate = false;

      // Both branches inside the try assign this before it is bound.
      long lNextOptimistLock = 1;

      // Unlike insert, the column names here are appended without quotes.
      if (this.idRepElemTypeModified) {
         strSet.append(cFirstTime);
         strSet.append("ID_REP_ELEM_TYPE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.idReportModified) {
         strSet.append(cFirstTime);
         strSet.append("ID_REPORT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.codTipoElementModified) {
         strSet.append(cFirstTime);
         strSet.append("COD_TIPO_ELEMENT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.createDateModified) {
         strSet.append(cFirstTime);
         strSet.append("CREATE_DATE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.updateDateModified) {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_DATE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.updateProgramModified) {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_PROGRAM");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.updateUserModified) {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_USER");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.idTypeReportModified) {
         strSet.append(cFirstTime);
         strSet.append("ID_TYPE_REPORT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
		// The lock always closes the SET list. With only ID_REPORT modified, the list is "
		// ID_REPORT=?,OPTIMIST_LOCK=?".
		strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

      if ( hasColumnToUpdate ) {
			// 81 is the length of the fixed text: 36 for the UPDATE prefix and 45 for the WHERE
			// clause.
			StringBuffer strSentence = new StringBuffer(81 + strSet.length());
         strSentence.append("UPDATE CENMAM_REPORTS_ELEM_TYPE SET ");
         strSentence.append(strSet);
			strSentence.append(" WHERE ID_REP_ELEM_TYPE=? AND OPTIMIST_LOCK=?");

         PreparedStatement psUpdate = null;
         int iIndex = 1;
         try{
            psUpdate = _connection.prepareStatement(strSentence.toString());
            // The same in-memory key feeds both a modified ID_REP_ELEM_TYPE in SET and the WHERE
            // clause. The row matched is therefore the one whose key already equals the current
            // value.
            if (idRepElemTypeModified) {
               if (idRepElemTypeNull)
                  psUpdate.setNull(iIndex,Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex,this.idRepElemType);
               iIndex++;
            }
            if (idReportModified) {
               if (idReportNull)
                  psUpdate.setNull(iIndex,Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,this.idReport);
               iIndex++;
            }
            if (codTipoElementModified) {
               if (codTipoElementNull)
                  psUpdate.setNull(iIndex,Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,this.codTipoElement);
               iIndex++;
            }
            if (createDateModified) {
               if (createDateNull)
                  psUpdate.setNull(iIndex,Types.DATE);
               else
                  psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
               iIndex++;
            }
            if (updateDateModified) {
               if (updateDateNull)
                  psUpdate.setNull(iIndex,Types.DATE);
               else
                  psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
               iIndex++;
            }
            if (updateProgramModified) {
               if (updateProgramNull)
                  psUpdate.setNull(iIndex,Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,this.updateProgram);
               iIndex++;
            }
            if (updateUserModified) {
               if (updateUserNull)
                  psUpdate.setNull(iIndex,Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,this.updateUser);
               iIndex++;
            }
            if (idTypeReportModified) {
               if (idTypeReportNull)
                  psUpdate.setNull(iIndex,Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex,this.idTypeReport);
               iIndex++;
            }
            // The lock counter wraps back to 1 after 99.
            if (this.optimistLock < 99) {
               lNextOptimistLock = this.optimistLock + 1;
            } else {
               lNextOptimistLock = 1;
            }
            // After the data columns the binds run new lock, key, old lock. With optimistLock 5
            // and only ID_REPORT modified, the binds are 1=ID_REPORT, 2=6, 3=key, 4=5, so the row
            // matches only if it still holds 5.
            psUpdate.setLong(iIndex,lNextOptimistLock);
            iIndex++;
            psUpdate.setLong(iIndex,this.idRepElemType);
            iIndex++;
            psUpdate.setLong(iIndex,this.optimistLock);
            // Zero affected rows means no row with this key holds this lock.
            if ( psUpdate.executeUpdate() == 0 )
               throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORTS_ELEM_TYPE");
         } finally {
            if(psUpdate != null) {
               psUpdate.close();
            }
         } // end finally
         // Runs only after a successful statement. The object then holds the lock now stored in
         // the row, so a second update from it will match.
         this.setOptimistLock(lNextOptimistLock);
         this.resetModifiedFlags();
      }
      return true;
      }

   /**
    * Removes the row only if its OPTIMIST_LOCK still equals the in-memory value, throwing
    * GcgcCorruptedRegisterException when no row matches. On success the object keeps its values
    * and has every column marked modified.
    */
   public boolean delete(Connection _connection) throws SQLException , GcgcCorruptedRegisterException {

      PreparedStatement ps = null;
      int iIndex = 1;
      try{
         ps = _connection.prepareStatement(SQL_DELETE);
         ps.setLong(iIndex,this.idRepElemType);
         iIndex++;
         ps.setLong(iIndex,this.optimistLock);
         if ( ps.executeUpdate() == 0 )
            throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORTS_ELEM_TYPE");
      } finally {
         if(ps != null) {
            ps.close();
         }
      } // end finally
      this.setModifiedFlags();

         return true;
      }


   /**
    * Returns null, not an empty object, when no row has the given key. A found row is loaded with
    * cleared modified flags.
    */
   public static CenmamReportsElemType read(Connection _connection, long _idRepElemType) throws SQLException {
      CenmamReportsElemType refCenmamReportsElemType = new CenmamReportsElemType();
      PreparedStatement ps = null;
      int iIndex = 1;
      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex,_idRepElemType);
      iIndex++;
      ResultSet rs = ps.executeQuery();
      // Only the first row returned is loaded.
      if (rs.next()) {
         refCenmamReportsElemType.loadResultSet(rs);
      } else {
         refCenmamReportsElemType = null;
      }

      ps.close();
      return refCenmamReportsElemType;
   }

   /**
    * Loads columns by name from the current row of _rs, which the caller must already have moved
    * to with next(). getLong returns 0 for SQL NULL, so each wasNull() call must follow the getter
    * it checks; reordering these lines would record wrong null flags.
    */
   public void loadResultSet(ResultSet _rs) throws SQLException {
      this.idRepElemType = _rs.getLong("ID_REP_ELEM_TYPE");
      this.idRepElemTypeNull = _rs.wasNull();
      this.idReport = _rs.getString("ID_REPORT");
      this.idReportNull = _rs.wasNull();
      this.codTipoElement = _rs.getString("COD_TIPO_ELEMENT");
      this.codTipoElementNull = _rs.wasNull();
      // getDate is called twice when a value is present. The second result is copied into a new
      // java.sql.Date with the same milliseconds.
      if ( _rs.getDate("CREATE_DATE") != null )
         this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
      else
         this.createDate = null;
      // wasNull here reports on the last getDate call for CREATE_DATE, which is enough because
      // both calls read the same column.
      this.createDateNull = _rs.wasNull();
      if ( _rs.getDate("UPDATE_DATE") != null )
         this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
      else
         this.updateDate = null;
      this.updateDateNull = _rs.wasNull();
      this.updateProgram = _rs.getString("UPDATE_PROGRAM");
      this.updateProgramNull = _rs.wasNull();
      this.updateUser = _rs.getString("UPDATE_USER");
      this.updateUserNull = _rs.wasNull();
      this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
      this.optimistLockNull = _rs.wasNull();
      this.idTypeReport = _rs.getLong("ID_TYPE_REPORT");
      this.idTypeReportNull = _rs.wasNull();
      // With the flags cleared, a freshly loaded object sends nothing on update until a setter is
      // called.
      this.resetModifiedFlags();
   }


   /**
    * _where and _sort are raw SQL fragments, without the WHERE and ORDER BY keywords, pasted into
    * the query as given; a null or blank value omits that clause. All matching rows are loaded
    * into the returned Vector, which is empty when none match, and the statement is closed before
    * returning.
    */
   public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
      String query = "SELECT * FROM CENMAM_REPORTS_ELEM_TYPE ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      if (_sort != null && _sort.trim().length() > 0)
         query += " ORDER BY " + _sort + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Vector myCenmamReportsElemTypees = new Vector();
      while (ls_rs.next()) {
         CenmamReportsElemType myCenmamReportsElemType = new CenmamReportsElemType();
         myCenmamReportsElemType.loadResultSet(ls_rs);
         myCenmamReportsElemTypees.addElement(myCenmamReportsElemType);
      }
      ls_rs.close();
      myStatement.close();
      return myCenmamReportsElemTypees;
   }

   /**
    * Builds the same query as search but returns an iterator over the open result set instead of
    * loading every row. The Statement stays open until the iterator's close() is called, so
    * callers need to call it, including when they stop early.
    */
   public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
      String query = "SELECT * FROM CENMAM_REPORTS_ELEM_TYPE ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      if (_sort != null && _sort.trim().length() > 0)
         query += " ORDER BY " + _sort + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ISQLIterator itCenmamReportsElemTypees = new SQLIterator(ls_rs);
      return itCenmamReportsElemTypees;
   }

   /**
    * COUNT(*) always yields exactly one row, so next() is called without checking its result.
    */
   public static long countByCriteria(Connection _connection, String _where) throws SQLException {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REPORTS_ELEM_TYPE ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
   }

   /**
    * _columnName goes into the SQL text as is. In this class it only receives the fixed column
    * names passed by the three public sum methods.
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REPORTS_ELEM_TYPE ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
   }

   /**
    * Runs one aggregate named by _function over _columnName and returns the single result. A
    * BigDecimal comes back as Double and a Timestamp as java.sql.Date; any other type passes
    * through from getObject unchanged. Null is returned when there is no row or the aggregate is
    * SQL NULL, as with MAX over no matching rows.
    */
   private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_REPORTS_ELEM_TYPE ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      if ( ls_rs.next() ) {
         obj_result = ls_rs.getObject("CALCULATION");
         if ( obj_result instanceof BigDecimal )
            obj_result = new Double(((BigDecimal)obj_result).doubleValue());
         else if ( obj_result instanceof Timestamp )
            obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }

   /**
    * _columnName is pasted unquoted into SELECT MAX(...), just as _where is pasted after WHERE.
    */
   public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
      return functionByCriteria(_connection,_where,_columnName,"MAX");
   }

   public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
      return functionByCriteria(_connection,_where,_columnName,"MIN");
   }

   /**
    * Fetches the next value of sequence CENMAM_SEQ_REPORTS_ELEM_TYPE with a SELECT ... FROM DUAL
    * query and stores it as the key, marked modified so a following insert includes it. If the
    * query returns no row, the key is left unchanged.
    */
   public void newId(Connection _connection) throws SQLException {
      ResultSet rs = null;
      Statement st = null;
      try{
         st = _connection.createStatement();
         rs = st.executeQuery("SELECT CENMAM_SEQ_REPORTS_ELEM_TYPE.NEXTVAL FROM DUAL");
         if ( rs.next() )
           this.setIdRepElemType(rs.getLong(1));
         rs.close();
      } finally {
         if ( st != null )
            st.close();
      }
   }

   /**
    * Same as newId(Connection), but borrows a connection from the shared Pool and returns it in
    * the finally block, even when the query throws.
    */
   public void newId() throws SQLException {
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try{
         conn = refPool.getConnection();
         newId(conn);
      } finally {
         if ( conn != null )
            refPool.freeConnection(conn);
      }
   }

   // inner class
   protected static class SQLIterator implements ISQLIterator {
      ResultSet rs;
      /**
       * Holds the result of the last rs.next() call: true while rs sits on a row not yet returned.
       */
      boolean ne;

      public SQLIterator(ResultSet _rs) throws SQLException {
         rs = _rs;
         // Reads one row ahead so hasNext can answer without moving the cursor. For an empty
         // result ne starts false.
         ne = rs.next();
      }

      public boolean hasNext() throws SQLException {
         return ne;
      }

      /**
       * Loads the current row, then advances the cursor for the following call. Once the rows are
       * used up, it throws NoSuchElementException.
       */
      public Object next() throws SQLException {
         if ( hasNext() ){
            CenmamReportsElemType myCenmamReportsElemType = new CenmamReportsElemType();
                    myCenmamReportsElemType.loadResultSet(rs);
            ne = rs.next();
            return myCenmamReportsElemType;
         } else {
            throw new NoSuchElementException();
         }
      }

      /**
       * Closes the Statement that produced the result set, which searchIterator left open, then
       * the result set itself.
       */
      public void close() throws SQLException {
         rs.getStatement().close();
         rs.close();
      }
   }
}
