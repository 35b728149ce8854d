/*
 * Maps one row of the CENBDM_PROFILE_ACTIONS table onto an object and moves it between memory and
 * the database through JDBC. Each column is held as a value plus a null flag and a modified flag.
 * Setters raise both flags, loadResultSet fills them from a row and clears the modified flags, and
 * insert and update build their SQL from only the modified columns. OPTIMIST_LOCK is written as 1
 * on insert, advanced on update and matched in the WHERE clause of update and delete, so a stored
 * row whose lock no longer matches makes those calls throw GcgcCorruptedRegisterException. Static
 * methods read by id, search with SQL fragments from the caller, count and aggregate, while
 * SQLIterator loads matching rows one at a time.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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

public class CenbdmProfileActions {

  /**
   * Fixed column order used by insertAll; its eight placeholders are bound in exactly this order,
   * so a change here must be mirrored there.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_PROFILE_ACTIONS(ID_ACTION,COD_ACTION,COD_PROFILE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
  /**
   * Deletes only when both the id and the lock value held in memory still match the stored row.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDM_PROFILE_ACTIONS WHERE ID_ACTION=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENBDM_PROFILE_ACTIONS WHERE ID_ACTION=?";

  /**
   * Every column below uses the same trio: the value, a Null flag saying whether it maps to SQL
   * NULL, and a Modified flag deciding whether insert and update write the column. A new object
   * starts with every null flag raised and no modified flag set.
   */
  private long idAction;
  private boolean idActionNull=true;
  private boolean idActionModified=false;

  private String codAction;
  private boolean codActionNull=true;
  private boolean codActionModified=false;

  private String codProfile;
  private boolean codProfileNull=true;
  private boolean codProfileModified=false;

  /**
   * Version counter for optimistic locking, cycled between 1 and 99 by update and checked by
   * update and delete.
   */
  private long optimistLock;
  private boolean optimistLockNull=true;
  private boolean optimistLockModified=false;

  private Date createDate;
  private boolean createDateNull=true;
  private boolean createDateModified=false;

  private Date updateDate;
  private boolean updateDateNull=true;
  private boolean updateDateModified=false;

  private String updateUser;
  private boolean updateUserNull=true;
  private boolean updateUserModified=false;

  private String updateProgram;
  private boolean updateProgramNull=true;
  private boolean updateProgramModified=false;

  public CenbdmProfileActions() {
  }

  public long getIdAction() {
    return idAction;
  }

  /**
   * Marks the id as set and modified; newId also stores its value through here.
   */
  public void setIdAction(long _idAction) {
    idAction=_idAction;
    idActionModified=true;
    idActionNull=false;
  }

  /**
   * Zero is only a placeholder; idActionNull is what makes insert and update bind SQL NULL.
   */
  public void setNullIdAction() {
    idAction=0;
    idActionModified=true;
    idActionNull=true;
  }

  /**
   * Runs SUM over ID_ACTION for rows matching _where; see sumByCriteria for the empty case.
   */
  public static double sumIdAction(Connection _connection, String _where) throws SQLException {
    return(sumByCriteria(_connection, _where, "ID_ACTION"));
  }

  public boolean isNullIdAction() {
    return(idActionNull);
  }

  /**
   * Both a Java null and the literal text "null" come back as an empty string, so callers cannot
   * tell them from a stored empty value; use isNullCodAction to test for SQL NULL.
   */
  public String getCodAction() {
    if (codAction==null) {
      return "";
    } else if (codAction.equals ("null")) {
      return "";
    }
    return codAction;
  }

  /**
   * Passing null has the same effect as setNullCodAction, because the null flag follows the
   * argument.
   */
  public void setCodAction(String _codAction) {
    codAction=_codAction;
    codActionModified=true;
    codActionNull=(codAction==null);
  }

  public void setNullCodAction() {
    codAction=null;
    codActionModified=true;
    codActionNull=true;
  }

  public boolean isNullCodAction() {
    return(codActionNull);
  }

  /**
   * Same rule as getCodAction: null and the text "null" both read as "".
   */
  public String getCodProfile() {
    if (codProfile==null) {
      return "";
    } else if (codProfile.equals ("null")) {
      return "";
    }
    return codProfile;
  }

  public void setCodProfile(String _codProfile) {
    codProfile=_codProfile;
    codProfileModified=true;
    codProfileNull=(codProfile==null);
  }

  public void setNullCodProfile() {
    codProfile=null;
    codProfileModified=true;
    codProfileNull=true;
  }

  public boolean isNullCodProfile() {
    return(codProfileNull);
  }

  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Normally set only by insert, update and loadResultSet; changing it by hand alters which row
   * version update and delete will match.
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock=_optimistLock;
    optimistLockModified=true;
    optimistLockNull=false;
  }

  /**
   * The stored zero is a placeholder; the null flag makes update bind NULL for the new lock
   * column.
   */
  public void setNullOptimistLock() {
    optimistLock=0;
    optimistLockModified=true;
    optimistLockNull=true;
  }

  /**
   * Sums OPTIMIST_LOCK over the rows matching _where through sumByCriteria.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return(sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
  }

  public boolean isNullOptimistLock() {
    return(optimistLockNull);
  }

  public Date getCreateDate() {
    return createDate;
  }

  public void setCreateDate(Date _createDate) {
    createDate=_createDate;
    createDateModified=true;
    createDateNull=(createDate==null);
  }

  /**
   * Stores the date as given, with the same effect as setCreateDate.
   */
  public void setCreateDateExtended(Date _createDate) {
    createDate=_createDate;
    createDateModified=true;
    createDateNull=(createDate==null);
  }

  public void setNullCreateDate() {
    createDate=null;
    createDateModified=true;
    createDateNull=true;
  }

  public boolean isNullCreateDate() {
    return(createDateNull);
  }

  public Date getUpdateDate() {
    return updateDate;
  }

  /**
   * Unlike setUpdateDateExtended, the value is first passed through
   * SQLLanguageHelper.simpleDateWithoutTime, and the null flag is computed from that result.
   */
  public void setUpdateDate(Date _updateDate) {
    updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified=true;
    updateDateNull=(updateDate==null);
  }

  /**
   * Stores the date unchanged, keeping whatever time part it carries.
   */
  public void setUpdateDateExtended(Date _updateDate) {
    updateDate=_updateDate;
    updateDateModified=true;
    updateDateNull=(updateDate==null);
  }

  public void setNullUpdateDate() {
    updateDate=null;
    updateDateModified=true;
    updateDateNull=true;
  }

  public boolean isNullUpdateDate() {
    return(updateDateNull);
  }

  /**
   * Same rule as getCodAction: null and the text "null" both read as "".
   */
  public String getUpdateUser() {
    if (updateUser==null) {
      return "";
    } else if (updateUser.equals ("null")) {
      return "";
    }
    return updateUser;
  }

  public void setUpdateUser(String _updateUser) {
    updateUser=_updateUser;
    updateUserModified=true;
    updateUserNull=(updateUser==null);
  }

  public void setNullUpdateUser() {
    updateUser=null;
    updateUserModified=true;
    updateUserNull=true;
  }

  public boolean isNullUpdateUser() {
    return(updateUserNull);
  }

  public String getUpdateProgram() {
    if (updateProgram==null) {
      return "";
    } else if (updateProgram.equals ("null")) {
      return "";
    }
    return updateProgram;
  }

  public void setUpdateProgram(String _updateProgram) {
    updateProgram=_updateProgram;
    updateProgramModified=true;
    updateProgramNull=(updateProgram==null);
  }

  public void setNullUpdateProgram() {
    updateProgram=null;
    updateProgramModified=true;
    updateProgramNull=true;
  }

  public boolean isNullUpdateProgram() {
    return(updateProgramNull);
  }

  /**
   * Builds a detached duplicate through the public setters, so every field in the copy is marked
   * modified and an insert of the copy writes all columns. Strings come through the getters, so a
   * stored "null" text becomes "" in the copy. The update date also passes through setUpdateDate
   * and its helper again.
   */
  public CenbdmProfileActions copy() {
    CenbdmProfileActions newObj=new CenbdmProfileActions();
    if (idActionNull) {
      newObj.setNullIdAction();
    } else {
      newObj.setIdAction(getIdAction());
    }
    if (codActionNull) {
      newObj.setNullCodAction();
    } else {
      newObj.setCodAction(getCodAction());
    }
    if (codProfileNull) {
      newObj.setNullCodProfile();
    } else {
      newObj.setCodProfile(getCodProfile());
    }
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (createDateNull) {
      newObj.setNullCreateDate();
    } else {
      newObj.setCreateDate(getCreateDate());
    }
    if (updateDateNull) {
      newObj.setNullUpdateDate();
    } else {
      newObj.setUpdateDate(getUpdateDate());
    }
    if (updateUserNull) {
      newObj.setNullUpdateUser();
    } else {
      newObj.setUpdateUser(getUpdateUser());
    }
    if (updateProgramNull) {
      newObj.setNullUpdateProgram();
    } else {
      newObj.setUpdateProgram(getUpdateProgram());
    }
    return(newObj);
  }

  /**
   * Called after a successful insert, insertAll or update and at the end of loadResultSet, so the
   * next update writes only later changes.
   */
  protected void resetModifiedFlags() {
    idActionModified=false;
    codActionModified=false;
    codProfileModified=false;
    optimistLockModified=false;
    createDateModified=false;
    updateDateModified=false;
    updateUserModified=false;
    updateProgramModified=false;
  }

  /**
   * Used after delete so that a following insert writes every column, re-creating the full row.
   */
  protected void setModifiedFlags() {
    idActionModified=true;
    codActionModified=true;
    codProfileModified=true;
    optimistLockModified=true;
    createDateModified=true;
    updateDateModified=true;
    updateUserModified=true;
    updateProgramModified=true;
  }

  /**
   * Builds an INSERT listing only the modified columns, in a fixed order that the binding block
   * below repeats; the two blocks must stay in step or values land in the wrong columns. Example:
   * with only codAction and codProfile set, the columns become
   * "COD_ACTION","COD_PROFILE","CREATE_DATE","OPTIMIST_LOCK" and the values ?,?,?,?, because
   * CREATE_DATE is defaulted and OPTIMIST_LOCK is always added.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns=new StringBuffer(114);
    StringBuffer strValues=new StringBuffer(24);
    // Separator for the next item: a space before the first column and a comma after it, so no
    // leading comma is produced.
    char cFirstTime=' ';
    // When the caller has not touched the creation date, the current time is used; a date
    // explicitly set to null is kept and bound as NULL.
    if (!createDateModified) {
      setCreateDate(new Date(System.currentTimeMillis()));
    }
    if (idActionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ACTION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (codActionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_ACTION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (codProfileModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_PROFILE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (createDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (updateDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (updateUserModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (updateProgramModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    // OPTIMIST_LOCK is appended unconditionally, so an object with nothing modified still inserts
    // a row holding only CREATE_DATE and the lock.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime=',';
    // The constant 46 covers the fixed text around the column and value lists.
    StringBuffer strSentence=new StringBuffer(46+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENBDM_PROFILE_ACTIONS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps=null;
    int iIndex=1;
    try {
      ps=_connection.prepareStatement(strSentence.toString());
      // Each branch advances iIndex only for a column that was written above, keeping placeholder
      // positions aligned with strColumns.
      if (idActionModified) 
        {
          if (idActionNull) 
            {
              ps.setNull(iIndex, Types.NUMERIC);
          } else {
              ps.setLong(iIndex, idAction);
          }
          iIndex++;
      }
      if (codActionModified) 
        {
          if (codActionNull) 
            {
              ps.setNull(iIndex, Types.VARCHAR);
          } else {
              ps.setString(iIndex, codAction);
          }
          iIndex++;
      }
      if (codProfileModified) 
        {
          if (codProfileNull) 
            {
              ps.setNull(iIndex, Types.VARCHAR);
          } else {
              ps.setString(iIndex, codProfile);
          }
          iIndex++;
      }
      if (createDateModified) 
        {
          if (createDateNull) 
            {
              ps.setNull(iIndex, Types.DATE);
          } else {
              // Bound as a Timestamp, so the time of day held in the Date is kept.
              ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          }
          iIndex++;
      }
      if (updateDateModified) 
        {
          if (updateDateNull) 
            {
              ps.setNull(iIndex, Types.DATE);
          } else {
              ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          }
          iIndex++;
      }
      if (updateUserModified) 
        {
          if (updateUserNull) 
            {
              ps.setNull(iIndex, Types.VARCHAR);
          } else {
              ps.setString(iIndex, updateUser);
          }
          iIndex++;
      }
      if (updateProgramModified) 
        {
          if (updateProgramNull) 
            {
              ps.setNull(iIndex, Types.VARCHAR);
          } else {
              ps.setString(iIndex, updateProgram);
          }
          iIndex++;
      }
      // New rows always start at lock version 1, and the in-memory value is set to match so that a
      // following update or delete finds the row.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps!=null) {
        ps.close();
      }
    }
    // Reached only when executeUpdate did not throw; on failure the modified flags stay raised.
    resetModifiedFlags();
    return(true);
  }

  /**
   * Writes all eight columns in SQL_INSERT_ALL order regardless of the modified flags, binding
   * NULL wherever a null flag is set. Unlike insert, it does not default CREATE_DATE.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps=null;
    int iIndex=1;
    try {
      ps=_connection.prepareStatement(SQL_INSERT_ALL);
      if (idActionNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idAction);
      }
      iIndex++;
      if (codActionNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codAction);
      }
      iIndex++;
      if (codProfileNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codProfile);
      }
      iIndex++;
      if (createDateNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      }
      iIndex++;
      if (updateDateNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      }
      iIndex++;
      if (updateUserNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;
      if (updateProgramNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps!=null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return(true);
  }

  /**
   * Builds an UPDATE whose SET list holds only the modified columns plus OPTIMIST_LOCK, matching
   * the row by id and by the lock value last read. If nothing is modified, no statement runs, the
   * flags stay as they are and true is still returned.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet=new StringBuffer(130);
    char cFirstTime=' ';
    boolean hasColumnToUpdate=false;
    long lNextOptimistLock=1L;
    if (idActionModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ACTION");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (codActionModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_ACTION");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (codProfileModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_PROFILE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (createDateModified) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (updateDateModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (updateUserModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (updateProgramModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate) {
      StringBuffer strSentence=new StringBuffer(72+strSet.length());
      strSentence.append("UPDATE CENBDM_PROFILE_ACTIONS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_ACTION=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate=null;
      int iIndex=1;
      try {
        psUpdate=_connection.prepareStatement(strSentence.toString());
        if (idActionModified) 
          {
            if (idActionNull) 
              {
                psUpdate.setNull(iIndex, Types.NUMERIC);
            } else {
                psUpdate.setLong(iIndex, idAction);
            }
            iIndex++;
        }
        if (codActionModified) 
          {
            if (codActionNull) 
              {
                psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
                psUpdate.setString(iIndex, codAction);
            }
            iIndex++;
        }
        if (codProfileModified) 
          {
            if (codProfileNull) 
              {
                psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
                psUpdate.setString(iIndex, codProfile);
            }
            iIndex++;
        }
        if (createDateModified) 
          {
            if (createDateNull) 
              {
                psUpdate.setNull(iIndex, Types.DATE);
            } else {
                psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
        }
        if (updateDateModified) 
          {
            if (updateDateNull) 
              {
                psUpdate.setNull(iIndex, Types.DATE);
            } else {
                psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
        }
        if (updateUserModified) 
          {
            if (updateUserNull) 
              {
                psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
                psUpdate.setString(iIndex, updateUser);
            }
            iIndex++;
        }
        if (updateProgramModified) 
          {
            if (updateProgramNull) 
              {
                psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
                psUpdate.setString(iIndex, updateProgram);
            }
            iIndex++;
        }
        // The lock cycles through 1..99: 5 becomes 6, 98 becomes 99, and 99 wraps back to 1.
        if (optimistLock<99L) {
            lNextOptimistLock=optimistLock+1L;
          } else {
            lNextOptimistLock=1L;
        }
        // After the SET values come the new lock, then the WHERE id, then the old lock, matching
        // the placeholder order in strSentence.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idAction);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero rows means either the id is absent or the stored lock differs from optimistLock, so
        // the row was changed or removed since it was read.
        if (psUpdate.executeUpdate()==0) {
          throw(new GcgcCorruptedRegisterException("No rows updated in table CENBDM_PROFILE_ACTIONS"));
        }
      } finally {
        if (psUpdate!=null) {
          psUpdate.close();
        }
      }
      // The new lock is kept only after the statement succeeds, so the object stays in step with
      // the stored row for the next update.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return(true);
  }

  /**
   * Removes the row only if its lock still equals the in-memory value; zero rows affected raises
   * GcgcCorruptedRegisterException.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps=null;
    int iIndex=1;
    try {
      ps=_connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idAction);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate()==0) {
        throw(new GcgcCorruptedRegisterException("No rows updated in table CENBDM_PROFILE_ACTIONS"));
      }
    } finally {
      if (ps!=null) {
        ps.close();
      }
    }
    // Marks every column modified so that inserting this object again writes all of its values.
    setModifiedFlags();
    return(true);
  }

  /**
   * Returns null when no row has the given id; otherwise returns a loaded object whose modified
   * flags are clear.
   */
  public static CenbdmProfileActions read(Connection _connection, long _idAction) throws SQLException {
    CenbdmProfileActions refCenbdmProfileActions=new 
CenbdmProfileActions();
    PreparedStatement ps=null;
    int iIndex=1;
    ps=_connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idAction);
    iIndex++;
    ResultSet rs=ps.executeQuery();
    if (rs.next()) {
      refCenbdmProfileActions.loadResultSet(rs);
    } else {
      refCenbdmProfileActions=null;
    }
    ps.close();
    return refCenbdmProfileActions;
  }

  /**
   * Reads the row the cursor is on, by column name; the caller positions the cursor. Each wasNull
   * call must directly follow the read of its own column, so the order of these reads matters.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    idAction=_rs.getLong("ID_ACTION");
    idActionNull=_rs.wasNull();
    codAction=_rs.getString("COD_ACTION");
    codActionNull=_rs.wasNull();
    codProfile=_rs.getString("COD_PROFILE");
    codProfileNull=_rs.wasNull();
    optimistLock=_rs.getLong("OPTIMIST_LOCK");
    optimistLockNull=_rs.wasNull();
    // For non-null values getDate is read twice, and the second read is the one wasNull reports on
    // below. The value is kept as a java.sql.Date built from its millisecond time.
    if (_rs.getDate("CREATE_DATE")!=null) {
        createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
      } else {
        createDate=null;
    }
    createDateNull=_rs.wasNull();
    if (_rs.getDate("UPDATE_DATE")!=null) {
        updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
      } else {
        updateDate=null;
    }
    updateDateNull=_rs.wasNull();
    updateUser=_rs.getString("UPDATE_USER");
    updateUserNull=_rs.wasNull();
    updateProgram=_rs.getString("UPDATE_PROGRAM");
    updateProgramNull=_rs.wasNull();
    // A freshly loaded object has nothing to write until a setter is called.
    resetModifiedFlags();
  }

  /**
   * _where and _sort are placed into the SQL verbatim, so they must be valid SQL for this table;
   * null or blank means no filter or no order. Reads all matching rows at once into a Vector of
   * CenbdmProfileActions, which is empty when none match.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query="SELECT * FROM CENBDM_PROFILE_ACTIONS ";
    if (_where!=null && _where.trim ().length ()>0) {
      query=query+"WHERE "+_where+" ";
    }
    if (_sort!=null && _sort.trim ().length ()>0) {
      query=query+" ORDER BY "+_sort+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Vector myCenbdmProfileActionses=new Vector();
    while (ls_rs.next()) {
      CenbdmProfileActions myCenbdmProfileActions=new CenbdmProfileActions();
      myCenbdmProfileActions.loadResultSet(ls_rs);
      myCenbdmProfileActionses.addElement(myCenbdmProfileActions);
    }
    ls_rs.close();
    myStatement.close();
    return(myCenbdmProfileActionses);
  }

  /**
   * Builds the query the same way as search, but rows are loaded one at a time. The statement
   * stays open, so the caller must call close on the iterator to release it.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query="SELECT * FROM CENBDM_PROFILE_ACTIONS ";
    if (_where!=null && _where.trim ().length ()>0) {
      query=query+"WHERE "+_where+" ";
    }
    if (_sort!=null && _sort.trim ().length ()>0) {
      query=query+" ORDER BY "+_sort+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ISQLIterator itCenbdmProfileActionses=new SQLIterator(ls_rs);
    return(itCenbdmProfileActionses);
  }

  /**
   * COUNT(*) always yields exactly one row, so the single next() call is enough; no matches
   * returns 0.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    long ll_recordCount;
    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_PROFILE_ACTIONS ";
    if (_where!=null && _where.trim ().length ()>0) {
      query=query+"WHERE "+_where+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    ll_recordCount=ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return(ll_recordCount);
  }

  /**
   * _columnName and _where are concatenated into the SQL. With no matching rows SUM yields SQL
   * NULL, which getDouble returns as 0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    double ld_sumatory;
    String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDM_PROFILE_ACTIONS ";
    if (_where!=null && _where.trim ().length ()>0) {
      query=query+"WHERE "+_where+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    ld_sumatory=ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return(ld_sumatory);
  }

  /**
   * Applies the given SQL aggregate to one column. Numeric results arriving as BigDecimal become
   * Double and Timestamps become java.sql.Date; other types pass through. Null is returned when
   * the result is SQL NULL or no row comes back.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    Object obj_result;
    String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDM_PROFILE_ACTIONS ";
    if (_where!=null && _where.trim ().length ()>0) {
      query=query+"WHERE "+_where+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    obj_result=null;
    if (ls_rs.next()) {
      obj_result=ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result=new Double(((BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        obj_result=new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return(obj_result);
  }

  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return(functionByCriteria(_connection, _where, _columnName, "MAX"));
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return(functionByCriteria(_connection, _where, _columnName, "MIN"));
  }

  /**
   * Takes the next value of the CENBDM_SEQ_PROFILE_ACTIONS sequence from the default generator,
   * passing this class name and the connection, and stores it as the id, marked modified.
   */
  public void newId(Connection _connection) throws SQLException {
    setIdAction(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_PROFILE_ACTIONS", this.getClass().getName(), _connection));
  }

  /**
   * Borrows a pooled connection only for the sequence call and returns it in finally, even if
   * fetching the id fails.
   */
  public void newId() throws SQLException {
    Pool refPool=Pool.getInstance();
    Connection conn=null;
    try {
      conn=refPool.getConnection();
      newId(conn);
    } finally {
      if (conn!=null) {
        refPool.freeConnection(conn);
      }
    }
  }

  /**
   * Iterator over a result set produced by searchIterator; ne is a look-ahead flag holding whether
   * the cursor sits on an unread row.
   */
  protected static class SQLIterator implements ISQLIterator {

    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException{
      rs=_rs;
      // Moves to the first row at once so hasNext can answer without touching the cursor; an empty
      // result makes ne false immediately.
      ne=rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the current row and then advances, so ne reflects the following row; calling this
     * after the last row throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenbdmProfileActions myCenbdmProfileActions=new CenbdmProfileActions();
        myCenbdmProfileActions.loadResultSet(rs);
        ne=rs.next();
        return myCenbdmProfileActions;
      } else {
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes the owning statement as well as the result set, since searchIterator leaves the
     * statement open for the iterator's lifetime.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }

  }

}
