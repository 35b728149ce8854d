/*
 * Maps one row of the CENLAB_ANALYSIS_RECALC_DEPEN table to an object and runs its SQL through
 * JDBC. Each of the eight columns is held as a value plus a null flag and a modified flag: setters
 * raise the modified flag, while loadResultSet and each successful insert or update clear it.
 * Insert and update build their SQL only from the columns whose modified flag is set, plus the
 * lock column. OPTIMIST_LOCK works as a version counter: insert writes 1, and update and delete
 * match the row on its key and the in-memory lock, with update advancing the lock. Static methods
 * read, search, count and aggregate rows, and searchIterator returns a lazy SQLIterator that the
 * caller must close.
 */
package com.cydenex.ocen.lab.analysis.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * An instance holds no connection of its own; every database method takes the Connection to use,
 * except the no-argument newId, which borrows one from Pool and gives it back.
 */
public class CenlabAnalysisRecalcDepen {

  /**
   * Lists all eight columns with eight placeholders in a fixed order; insertAll binds its
   * parameters in exactly this order, so the two must change together.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO " + "CENLAB_ANALYSIS_RECALC_DEPEN" + "(" + "ID_RECAL_DEPEND" + "," + "ID_RECALC" + "," + "ID_ANALYSIS" + "," + "CREATE_DATE" + "," + "UPDATE_DATE" + "," + "UPDATE_PROGRAM" + "," + "UPDATE_USER" + "," + "OPTIMIST_LOCK" + ") VALUES(?,?,?,?,?,?,?,?)";
  /**
   * Deletes only when both the key and the lock still match, so a row changed by someone else
   * since it was read is left alone.
   */
  private static final String SQL_DELETE = "DELETE FROM " + "CENLAB_ANALYSIS_RECALC_DEPEN" + " WHERE " + "ID_RECAL_DEPEND" + "=? AND " + "OPTIMIST_LOCK" + "=?";
  /**
   * Selects every column, because loadResultSet reads all of them by name.
   */
  private static final String SQL_READ = "SELECT * FROM " + "CENLAB_ANALYSIS_RECALC_DEPEN" + " WHERE " + "ID_RECAL_DEPEND" + "=?";


  /**
   * Key of the row, used in the WHERE clause of read, update and delete.
   */
  private long idRecalDepend;
  /**
   * A fresh object starts with every column marked null and unmodified, so an insert right after
   * construction writes only OPTIMIST_LOCK.
   */
  private boolean idRecalDependNull=true;
  private boolean idRecalDependModified=false;

  private long idRecalc;
  private boolean idRecalcNull=true;
  private boolean idRecalcModified=false;

  private long idAnalysis;
  private boolean idAnalysisNull=true;
  private boolean idAnalysisModified=false;

  private Date createDate;
  private boolean createDateNull=true;
  private boolean createDateModified=false;

  private Date updateDate;
  private boolean updateDateNull=true;
  private boolean updateDateModified=false;

  private String updateProgram;
  private boolean updateProgramNull=true;
  private boolean updateProgramModified=false;

  private String updateUser;
  private boolean updateUserNull=true;
  private boolean updateUserModified=false;

  /**
   * Version counter for optimistic locking; update and delete compare it with the stored value.
   */
  private long optimistLock;
  private boolean optimistLockNull=true;
  private boolean optimistLockModified=false;

  // Public getters/setters methods
  // --------------------------------------------------------------------------------
  // idRecalDepend

  public long getIdRecalDepend() { return idRecalDepend;  }
  /**
   * A primitive setter always clears the null flag; to store SQL NULL, the matching setNull method
   * must be used instead.
   */
  public void setIdRecalDepend(long _idRecalDepend) { idRecalDepend = _idRecalDepend; idRecalDependModified=true; idRecalDependNull=false; }
  /**
   * Resets the value to 0 as well, so the getter returns 0 while isNullIdRecalDepend reports true.
   */
  public void setNullIdRecalDepend() { idRecalDepend = 0; idRecalDependModified=true; idRecalDependNull=true; }

  /**
   * Sums the column over the rows matched by _where; see sumByCriteria for the empty case.
   */
  public static double sumIdRecalDepend(Connection _connection, String _where) throws SQLException {

    return sumByCriteria(_connection,_where,"ID_RECAL_DEPEND");

  }

  public boolean isNullIdRecalDepend() { return idRecalDependNull; }
  
  
  // idRecalc

  public long getIdRecalc() { return idRecalc;  }
  public void setIdRecalc(long _idRecalc) { idRecalc = _idRecalc; idRecalcModified=true; idRecalcNull=false; }
  public void setNullIdRecalc() { idRecalc = 0; idRecalcModified=true; idRecalcNull=true; }

  public static double sumIdRecalc(Connection _connection, String _where) throws SQLException {

    return sumByCriteria(_connection,_where,"ID_RECALC");

  }

  public boolean isNullIdRecalc() { return idRecalcNull; }
  
  
  // idAnalysis

  public long getIdAnalysis() { return idAnalysis;  }
  public void setIdAnalysis(long _idAnalysis) { idAnalysis = _idAnalysis; idAnalysisModified=true; idAnalysisNull=false; }
  public void setNullIdAnalysis() { idAnalysis = 0; idAnalysisModified=true; idAnalysisNull=true; }

  public static double sumIdAnalysis(Connection _connection, String _where) throws SQLException {

    return sumByCriteria(_connection,_where,"ID_ANALYSIS");

  }

  public boolean isNullIdAnalysis() { return idAnalysisNull; }
  
  
  // createDate

  public Date getCreateDate() { return createDate;  }
  /**
   * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it; the null
   * flag follows the stored result, so a null argument marks the column null.
   */
  public void setCreateDate(Date _createDate) { createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate); createDateModified=true; createDateNull=(createDate==null);}
  /**
   * Stores the date as given, with no call to SQLLanguageHelper.
   */
  public void setCreateDateExtended(Date _createDate) { createDate = _createDate; createDateModified=true; createDateNull=(createDate==null);}
  /**
   * Still marks the column modified, so insert and update write NULL for it.
   */
  public void setNullCreateDate() { createDate = null; createDateModified=true; createDateNull=true; }

  public boolean isNullCreateDate() { return createDateNull; }
  
  
  // updateDate

  public Date getUpdateDate() { return updateDate;  }
  public void setUpdateDate(Date _updateDate) { updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate); updateDateModified=true; updateDateNull=(updateDate==null);}
  public void setUpdateDateExtended(Date _updateDate) { updateDate = _updateDate; updateDateModified=true; updateDateNull=(updateDate==null);}
  public void setNullUpdateDate() { updateDate = null; updateDateModified=true; updateDateNull=true; }

  public boolean isNullUpdateDate() { return updateDateNull; }
  
  
  // updateProgram

  public String getUpdateProgram() {
    // Null and the literal text "null" both come back as "", so a caller cannot tell them apart
    // from an empty string; isNullUpdateProgram reports the real null state.
    if (updateProgram==null) return "";
    if (updateProgram.equals("null")) return "";
    return updateProgram;
  }
  /**
   * A null argument sets the null flag, the same as setNullUpdateProgram.
   */
  public void setUpdateProgram(String _updateProgram) { updateProgram = _updateProgram; updateProgramModified=true; updateProgramNull=(updateProgram==null);}
  public void setNullUpdateProgram() { updateProgram = null; updateProgramModified=true; updateProgramNull=true; }

  public boolean isNullUpdateProgram() { return updateProgramNull; }
  
  
  // updateUser

  public String getUpdateUser() {
    // Same mapping as getUpdateProgram: null and "null" both come back as "".
    if (updateUser==null) return "";
    if (updateUser.equals("null")) return "";
    return updateUser;
  }
  public void setUpdateUser(String _updateUser) { updateUser = _updateUser; updateUserModified=true; updateUserNull=(updateUser==null);}
  public void setNullUpdateUser() { updateUser = null; updateUserModified=true; updateUserNull=true; }

  public boolean isNullUpdateUser() { return updateUserNull; }
  
  
  // optimistLock

  public long getOptimistLock() { return optimistLock;  }
  public void setOptimistLock(long _optimistLock) { optimistLock = _optimistLock; optimistLockModified=true; optimistLockNull=false; }
  public void setNullOptimistLock() { optimistLock = 0; optimistLockModified=true; optimistLockNull=true; }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {

    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");

  }

  public boolean isNullOptimistLock() { return optimistLockNull; }
  
  


  // copy method
  // --------------------------------------------------------------------------------
  public CenlabAnalysisRecalcDepen copy() {
    // Copies go through the public setters, so every modified flag of the copy is true and a later
    // insert writes every column. Dates pass through setCreateDate and setUpdateDate, so
    // SQLLanguageHelper.simpleDateWithoutTime is applied to them. Strings are read through their
    // getters, so a stored "null" arrives as "".
    CenlabAnalysisRecalcDepen newObj = new CenlabAnalysisRecalcDepen();

    if (idRecalDependNull) newObj.setNullIdRecalDepend(); else newObj.setIdRecalDepend(getIdRecalDepend());
    if (idRecalcNull) newObj.setNullIdRecalc(); else newObj.setIdRecalc(getIdRecalc());
    if (idAnalysisNull) newObj.setNullIdAnalysis(); else newObj.setIdAnalysis(getIdAnalysis());
    if (createDateNull) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate());
    if (updateDateNull) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate());
    if (updateProgramNull) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram());
    if (updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser());
    if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());

    return newObj;
  }

  // Reset modifiedFlags
  protected void resetModifiedFlags()
  {
    // Called once the object matches the database, after loadResultSet or a successful insert or
    // update, so that the next update sends only later changes.
    idRecalDependModified=false;
    idRecalcModified=false;
    idAnalysisModified=false;
    createDateModified=false;
    updateDateModified=false;
    updateProgramModified=false;
    updateUserModified=false;
    optimistLockModified=false;
  }

  // Set modifiedFlags
  protected void setModifiedFlags()
  {
    // Marks every column pending; delete uses this so that inserting the same object again writes
    // all its columns.
    idRecalDependModified=true;
    idRecalcModified=true;
    idAnalysisModified=true;
    createDateModified=true;
    updateDateModified=true;
    updateProgramModified=true;
    updateUserModified=true;
    optimistLockModified=true;
  }


  // insert method
  // --------------------------------------------------------------------------------
  public boolean insert(Connection _connection)
  throws SQLException {

    // The sizes are only starting capacities; StringBuffer grows as needed.
    StringBuffer strColumns = new StringBuffer(7*17);
    StringBuffer strValues = new StringBuffer(6*4);
    // Separator written before each column: a space the first time, then a comma, so no leading or
    // trailing comma appears. If only idRecalc and updateUser are modified, the columns become '
    // "ID_RECALC","UPDATE_USER","OPTIMIST_LOCK"' and the values ' ?,?,?'.
    char cFirstTime=' ';

    if (idRecalDependModified)
    {
      strColumns.append(cFirstTime);
      // Column names are written in double quotes here, unlike in update and the fixed SQL
      // strings.
      strColumns.append('"').append("ID_RECAL_DEPEND").append('"');

      strValues.append(cFirstTime).append('?');

      cFirstTime=',';
    }

    if (idRecalcModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("ID_RECALC").append('"');

      strValues.append(cFirstTime).append('?');

      cFirstTime=',';
    }

    if (idAnalysisModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("ID_ANALYSIS").append('"');

      strValues.append(cFirstTime).append('?');

      cFirstTime=',';
    }

    if (createDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("CREATE_DATE").append('"');

      strValues.append(cFirstTime).append('?');

      cFirstTime=',';
    }

    if (updateDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("UPDATE_DATE").append('"');

      strValues.append(cFirstTime).append('?');

      cFirstTime=',';
    }

    if (updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("UPDATE_PROGRAM").append('"');

      strValues.append(cFirstTime).append('?');

      cFirstTime=',';
    }

    if (updateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("UPDATE_USER").append('"');

      strValues.append(cFirstTime).append('?');

      cFirstTime=',';
    }

    {// optimistLock always included
      // The lock column is added whatever its modified flag, so every inserted row gets a version.
      strColumns.append(cFirstTime);
      strColumns.append('"').append("OPTIMIST_LOCK").append('"');

      strValues.append(cFirstTime).append('?');

      cFirstTime=',';
    }



    // Gives text such as INSERT INTO CENLAB_ANALYSIS_RECALC_DEPEN( "ID_RECALC","OPTIMIST_LOCK")
    // VALUES ( ?,?).
    StringBuffer strSentence = new StringBuffer(52+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO ").append("CENLAB_ANALYSIS_RECALC_DEPEN").append("(");
    strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());

      // Parameters are bound under the same flag tests and in the same order as the columns were
      // listed; iIndex advances only for included columns, so each placeholder lines up with its
      // column.
      if (idRecalDependModified)
      {
        // The null flag picks setNull with a matching SQL type; otherwise the value itself is
        // bound.
        if (idRecalDependNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex,idRecalDepend);
        iIndex++;
      }

      if (idRecalcModified)
      {
        if (idRecalcNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex,idRecalc);
        iIndex++;
      }

      if (idAnalysisModified)
      {
        if (idAnalysisNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex,idAnalysis);
        iIndex++;
      }

      if (createDateModified)
      {
        // Dates are bound as Timestamps built from their millisecond value, so any time part the
        // Date holds is sent too.
        if (createDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
        else ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
        iIndex++;
      }

      if (updateDateModified)
      {
        if (updateDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
        else ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
        iIndex++;
      }

      if (updateProgramModified)
      {
        if (updateProgramNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex,updateProgram);
        iIndex++;
      }

      if (updateUserModified)
      {
        if (updateUserNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex,updateUser);
        iIndex++;
      }

      // optimistLock is always insert as 1
       ps.setLong(iIndex,1);
       // Keeps the in-memory lock equal to the stored 1, so a following update or delete can match
       // the row. This also raises the lock's modified flag, which resetModifiedFlags clears
       // below.
       setOptimistLock(1);
       ps.executeUpdate();

    }
    finally {
      // Closes the statement whether or not the insert failed; on failure the exception skips the
      // flag reset below, so the changes stay pending.
      if (ps != null) ps.close();
    }

    resetModifiedFlags();
    return true;
  }


  // insertAll method
  // --------------------------------------------------------------------------------
  public boolean insertAll(Connection _connection)
  throws SQLException {

    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Unlike insert, every column is written whatever its modified flag, using only the null
      // flags.
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (idRecalDependNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex,idRecalDepend);
      iIndex++;

      if (idRecalcNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex,idRecalc);
      iIndex++;

      if (idAnalysisNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex,idAnalysis);
      iIndex++;

      if (createDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
      else ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
      iIndex++;

      if (updateDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
      else ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
      iIndex++;

      if (updateProgramNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex,updateProgram);
      iIndex++;

      if (updateUserNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex,updateUser);
      iIndex++;

      // optimistLock is always insert as 1
       ps.setLong(iIndex,1);
       // As in insert, the stored lock is 1 and the object is updated to match.
       setOptimistLock(1);
       ps.executeUpdate();

    }
    finally {
      if (ps != null) ps.close();
    }

    resetModifiedFlags();
    return true;
  }



  // update method
  // --------------------------------------------------------------------------------
  public boolean update(Connection _connection)
    throws SQLException,GcgcCorruptedRegisterException
    {

    // Starting capacity only; the buffer grows as needed.
    StringBuffer strSet = new StringBuffer(9*15);
    char cFirstTime=' ';
    // Set only by data columns; the lock column alone does not count as a change.
    boolean hasColumnToUpdate=false;
    long lNextOptimistLock=1;

    // The key can be changed too; the WHERE clause below then binds the new in-memory
    // idRecalDepend.
    if (idRecalDependModified)
    {
      strSet.append(cFirstTime).append("ID_RECAL_DEPEND").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (idRecalcModified)
    {
      strSet.append(cFirstTime).append("ID_RECALC").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (idAnalysisModified)
    {
      strSet.append(cFirstTime).append("ID_ANALYSIS").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (createDateModified)
    {
      strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (updateDateModified)
    {
      strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (updateProgramModified)
    {
      strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (updateUserModified)
    {
      strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    {// optimistLock always included
      // Every real update also writes the next lock value.
      strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
      cFirstTime=',';
    }

    // With no pending change, no SQL is run and the lock is not advanced.
    if (hasColumnToUpdate == false)
      return true;

    StringBuffer strSentence = new StringBuffer(48+strSet.length()+36);
    // Gives text such as UPDATE CENLAB_ANALYSIS_RECALC_DEPEN SET  ID_RECALC=?,OPTIMIST_LOCK=?
    // WHERE ID_RECAL_DEPEND=? AND OPTIMIST_LOCK=?.
    strSentence.append("UPDATE ").append("CENLAB_ANALYSIS_RECALC_DEPEN").append(" SET ").append(strSet).append(" WHERE ID_RECAL_DEPEND=? AND OPTIMIST_LOCK=?");

    PreparedStatement psUpdate = null;
    int iIndex = 1;
    try
    {
      psUpdate = _connection.prepareStatement(strSentence.toString());

      // Binding follows the same order as the SET list, so iIndex stays in step with the
      // placeholders.
      if (idRecalDependModified)
      {
        if (idRecalDependNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else psUpdate.setLong(iIndex,idRecalDepend);
        iIndex++;
      }

      if (idRecalcModified)
      {
        if (idRecalcNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else psUpdate.setLong(iIndex,idRecalc);
        iIndex++;
      }

      if (idAnalysisModified)
      {
        if (idAnalysisNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else psUpdate.setLong(iIndex,idAnalysis);
        iIndex++;
      }

      if (createDateModified)
      {
        if (createDateNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
        else psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
        iIndex++;
      }

      if (updateDateModified)
      {
        if (updateDateNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
        else psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
        iIndex++;
      }

      if (updateProgramModified)
      {
        if (updateProgramNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else psUpdate.setString(iIndex,updateProgram);
        iIndex++;
      }

      if (updateUserModified)
      {
        if (updateUserNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else psUpdate.setString(iIndex,updateUser);
        iIndex++;
      }

      // The lock counts from 1 to 99 and then wraps: 5 becomes 6, 98 becomes 99 and 99 becomes 1.
      // A value at or above 99, or 0 as after setNullOptimistLock, goes to 1 when it is not below
      // 99, and 0 becomes 1.
      if (optimistLock < 99) {
        lNextOptimistLock = optimistLock + 1;
      } else {
        lNextOptimistLock = 1;
      }
      // First of the three trailing parameters: the new lock value for the SET clause.
      psUpdate.setLong(iIndex,lNextOptimistLock);
      iIndex++;

      // The key and the old lock fill the WHERE clause, so the row matches only if no one changed
      // its lock since this object last read or wrote it.
      psUpdate.setLong(iIndex,idRecalDepend);
      iIndex++;

      psUpdate.setLong(iIndex,optimistLock);

      // Zero rows means the key is gone or the lock no longer matches; the exception skips the
      // in-memory lock update and the flag reset, so the object keeps its old lock and its pending
      // changes.
      if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_ANALYSIS_RECALC_DEPEN");
    }
    finally {
      if (psUpdate != null) psUpdate.close();
    }

    // Update lock value in memory, just for optimist locking model
    setOptimistLock(lNextOptimistLock);


    // Clears the lock's modified flag that setOptimistLock just raised, along with all the others.
    resetModifiedFlags();
    return true;
  }


  // delete method
  // --------------------------------------------------------------------------------
  public boolean delete(Connection _connection)
  throws SQLException,GcgcCorruptedRegisterException
  {

    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);

      // Only the key and the lock are bound; other columns play no part in matching.
      ps.setLong(iIndex,idRecalDepend);
      iIndex++;

      ps.setLong(iIndex,optimistLock);

      // Zero rows means the row is gone or its lock has changed; the exception is raised before
      // the flags are touched.
      if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_ANALYSIS_RECALC_DEPEN");
    }
    finally {
      if (ps != null) ps.close();
    }

    // The object keeps its values and now counts as fully pending, ready to be inserted again.
    setModifiedFlags();
    return true;
  }


  // read method (static)
  // --------------------------------------------------------------------------------
  public static CenlabAnalysisRecalcDepen read(Connection _connection, long _idRecalDepend)
  throws SQLException {

    CenlabAnalysisRecalcDepen refCenlabAnalysisRecalcDepen = new CenlabAnalysisRecalcDepen();
    PreparedStatement ps = null;
    int iIndex = 1;

    // The key is bound as a parameter, not pasted into the text.
    ps = _connection.prepareStatement(SQL_READ);

    ps.setLong(iIndex,_idRecalDepend);
    iIndex++;

    ResultSet rs = ps.executeQuery();
    // The key matches at most one row here, so only the first row is read.
    if (rs.next()) {
       refCenlabAnalysisRecalcDepen.loadResultSet(rs);
    } else {
      // Callers get null for a missing key and must check for it.
      refCenlabAnalysisRecalcDepen=null;  // not found!
    }

    ps.close();

    return refCenlabAnalysisRecalcDepen;
  }


  // loadResultSet method
  // --------------------------------------------------------------------------------
  // Loads all its properties using the values of the projected ResultSet in the current row,
  // the ResultSet requested is the returned by a SQL query of type SELECT * FROM CENLAB_ANALYSIS_RECALC_DEPEN ...
  public void loadResultSet(ResultSet _rs)
  throws SQLException {

    // getLong returns 0 for SQL NULL, so wasNull, called straight after, is what records the null
    // state.
    idRecalDepend = _rs.getLong("ID_RECAL_DEPEND");
    idRecalDependNull=_rs.wasNull();

    idRecalc = _rs.getLong("ID_RECALC");
    idRecalcNull=_rs.wasNull();

    idAnalysis = _rs.getLong("ID_ANALYSIS");
    idAnalysisNull=_rs.wasNull();

    // The date is fetched twice and copied into a new java.sql.Date. wasNull below reflects the
    // last getDate call, which for a null column is the one in this test.
    if (_rs.getDate("CREATE_DATE") != null) {
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    } else {
      createDate = null;
    }
    createDateNull=_rs.wasNull();

    if (_rs.getDate("UPDATE_DATE") != null) {
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    } else {
      updateDate = null;
    }
    updateDateNull=_rs.wasNull();

    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull=_rs.wasNull();

    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull=_rs.wasNull();

    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull=_rs.wasNull();

    // A freshly loaded object has no pending changes, so an update right after sends nothing.
    resetModifiedFlags();
  }


  // search method (static)
  // --------------------------------------------------------------------------------

  public static Vector search(Connection _connection, String _where, String _sort)
  throws SQLException {

      // _where and _sort are pasted into the SQL as given; null or blank values leave out their
      // clause. For example, _where "ID_RECALC=3" and _sort "CREATE_DATE" give SELECT * FROM
      // CENLAB_ANALYSIS_RECALC_DEPEN WHERE ID_RECALC=3  ORDER BY CREATE_DATE.
      String query = "SELECT * FROM CENLAB_ANALYSIS_RECALC_DEPEN ";
      if (_where!=null  && _where.trim().length()>0 ) query+= "WHERE " + _where + " ";
      if (_sort!=null  && _sort.trim().length()>0 ) query+= " ORDER BY "+_sort+" ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      // Every matched row is loaded at once into its own object; with no match the Vector is
      // empty, not null.
      Vector myCenlabAnalysisRecalcDepenes = new Vector<CenlabAnalysisRecalcDepen>();

      while (ls_rs.next()) {
        CenlabAnalysisRecalcDepen myCenlabAnalysisRecalcDepen = new CenlabAnalysisRecalcDepen();
        myCenlabAnalysisRecalcDepen.loadResultSet(ls_rs);
        myCenlabAnalysisRecalcDepenes.addElement(myCenlabAnalysisRecalcDepen);
      }

      // The result set and statement are closed here only when the query and every load succeed.
      ls_rs.close();
      myStatement.close();
      return myCenlabAnalysisRecalcDepenes;
  }
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
  throws SQLException {

      String query = "SELECT * FROM CENLAB_ANALYSIS_RECALC_DEPEN ";
      if (_where!=null && _where.trim().length()>0) query+= "WHERE " + _where + " ";
      if (_sort!=null && _sort.trim().length()>0) query+= " ORDER BY "+_sort+" ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      // The statement stays open with the iterator; SQLIterator.close closes it through the result
      // set, so callers must call close when done.
      ISQLIterator itCenlabAnalysisRecalcDepenes = new SQLIterator(ls_rs);

      return itCenlabAnalysisRecalcDepenes;
  }


  // countByCriteria method (static)
  // --------------------------------------------------------------------------------
  public static long countByCriteria(Connection _connection, String _where)
  throws SQLException {

    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_ANALYSIS_RECALC_DEPEN ";
    if (_where!=null  && _where.trim().length()>0 ) query+= "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // COUNT(*) always returns one row, even when no row matches, so the result is not checked.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;

  }


  // sumByCriteria method (static)
  // --------------------------------------------------------------------------------
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
  throws SQLException {

    // _columnName and _where are pasted into the SQL as given.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_ANALYSIS_RECALC_DEPEN ";
    if (_where!=null  && _where.trim().length()>0 ) query+= "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ls_rs.next();
    // SUM over no rows or only nulls yields SQL NULL, which getDouble returns as 0.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;

  }


  // functionByCriteria method (static)
  // --------------------------------------------------------------------------------
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
  throws SQLException {

    // _function is the aggregate name, such as MAX or MIN, pasted into the text along with the
    // column and filter.
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_ANALYSIS_RECALC_DEPEN ";
    if (_where!=null  && _where.trim().length()>0 ) query+= "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Object obj_result = null;
    // The result stays null when no row comes back or the aggregate is NULL.
    if ( ls_rs.next() ) {
      obj_result=ls_rs.getObject("CALCULATION");
      // Numeric results become Double and timestamps become java.sql.Date; any other type is
      // returned as the driver gave it.
      if (obj_result instanceof BigDecimal) obj_result = new Double( ( (BigDecimal)obj_result ).doubleValue() );
      else if (obj_result instanceof Timestamp) obj_result = new Date( ((Timestamp)obj_result).getTime() );
    }

    ls_rs.close();
    myStatement.close();
    return obj_result;

  }


  // maxByCriteria method (static)
  // --------------------------------------------------------------------------------
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
  throws SQLException {

    // The result type depends on the column: Double for numbers, java.sql.Date for timestamps,
    // null when no row matches.
    return functionByCriteria(_connection,_where,_columnName,"MAX");

  }


  // minByCriteria method (static)
  // --------------------------------------------------------------------------------
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
  throws SQLException {

    return functionByCriteria(_connection,_where,_columnName,"MIN");

  }


  // newId method
  // --------------------------------------------------------------------------------
  public void newId(Connection _connection) throws SQLException {

    ResultSet rs = null;
    Statement st = null;

    try {
      st = _connection.createStatement();

      // Draws the next value of the CENLAB_SEQ_ANALYSIS_RECALC_DEP sequence, using the NEXTVAL
      // FROM DUAL form.
      rs = st.executeQuery("SELECT CENLAB_SEQ_ANALYSIS_RECALC_DEP.NEXTVAL FROM DUAL");
      if (rs.next()) {
        // Goes through the setter, so the key is marked modified and is sent by the next insert;
        // if no row comes back, the key is left as it was.
        setIdRecalDepend(rs.getLong(1));

      }
      rs.close();
    } finally {
      if (st != null) st.close();
    }
  }
  public void newId() throws SQLException {
    // Borrows a connection from the shared Pool and frees it in the finally block, even when the
    // sequence query fails.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }


  // Inner class to iterate over a ResultSet
  protected static class SQLIterator implements ISQLIterator {
    /**
     * Result set being walked; its row cursor is always one row ahead of what next has returned.
     */
    ResultSet rs;
    /**
     * True while the cursor sits on a row that next has not yet handed out.
     */
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs=_rs;
      // Reads ahead one row so hasNext can answer without moving the cursor; an empty result makes
      // hasNext false at once.
      ne=rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the current row into a new object, then advances the cursor so hasNext is correct for
     * the following call.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenlabAnalysisRecalcDepen myCenlabAnalysisRecalcDepen = new CenlabAnalysisRecalcDepen();
        myCenlabAnalysisRecalcDepen.loadResultSet(rs);
        ne=rs.next();
        return myCenlabAnalysisRecalcDepen;
      }
      // Raised when next is called after the rows run out.
      throw new NoSuchElementException();
    }

    public void close() throws SQLException {
      // Closes the statement behind the result set, which searchIterator left open, and then the
      // result set itself.
      rs.getStatement().close();
      rs.close();
    }

  }
 
}
