/*
 * Maps one row of the CENMAN_EM_OT_PERM_RADIO table, keyed by NUM_OT and ID_PERM_RADIOLOGICOS, to
 * an in-memory object, and reads and writes it over a JDBC connection that the caller supplies.
 * Each column is held as a value plus a null flag and a modified flag. Setters raise the modified
 * flag, insert and update write only flagged columns, and a successful write or load clears the
 * flags. OPTIMIST_LOCK acts as a version counter: inserts start it at 1, while updates and deletes
 * must match the stored value and updates advance it. Static helpers run free-form SELECT, COUNT,
 * SUM, MAX and MIN queries and turn the rows into objects, either in a Vector or through a lazy
 * iterator.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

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

public class CenmanEmOtPermRadio {

  private static final String SQL_INSERT_ALL="INSERT INTO CENMAN_EM_OT_PERM_RADIO(NUM_OT,ID_OT,ID_PERM_RADIOLOGICOS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,FLG_OT_PRINCIPAL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE="DELETE FROM CENMAN_EM_OT_PERM_RADIO WHERE NUM_OT=? AND ID_PERM_RADIOLOGICOS=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ="SELECT * FROM CENMAN_EM_OT_PERM_RADIO WHERE NUM_OT=? AND ID_PERM_RADIOLOGICOS=?";

  /**
   * Each column uses three fields: the value; a Null flag telling whether the column is SQL NULL,
   * in which case the primitive holds 0 or false; and a Modified flag that decides whether insert
   * and update include the column.
   */
  private long numOt;
  private boolean numOtNull=true;
  private boolean numOtModified=false;
  private long idOt;
  private boolean idOtNull=true;
  private boolean idOtModified=false;
  private long idPermRadiologicos;
  private boolean idPermRadiologicosNull=true;
  private boolean idPermRadiologicosModified=false;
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
  /**
   * Version counter compared in the WHERE of update and delete; insert writes 1 here whatever
   * value was set.
   */
  private long optimistLock;
  private boolean optimistLockNull=true;
  private boolean optimistLockModified=false;
  /**
   * Stored in the database as a number, 1 for true and 0 for false, by insert, insertAll and
   * update.
   */
  private boolean flgOtPrincipal;
  private boolean flgOtPrincipalNull=true;
  private boolean flgOtPrincipalModified=false;

  /**
   * A new object has every column null and unmodified, so calling insert on it writes only
   * OPTIMIST_LOCK.
   */
  public CenmanEmOtPermRadio() {
  }

  public long getNumOt() {
    return numOt;
  }

  /**
   * Setting a value also clears the null flag, so the next insert or update binds this value
   * instead of NULL.
   */
  public void setNumOt(long _numOt) {
    numOt=_numOt;
    numOtModified=true;
    numOtNull=false;
  }

  /**
   * Marks the column as NULL but still modified, so the next insert or update explicitly writes
   * NULL; the zero left in the field is never bound.
   */
  public void setNullNumOt() {
    numOt=0;
    numOtModified=true;
    numOtNull=true;
  }

  /**
   * Sums the column over the rows matching the given SQL condition by way of sumByCriteria, so an
   * empty match gives 0.0.
   */
  public static double sumNumOt(Connection _connection,String _where)
    throws SQLException {
    return sumByCriteria(_connection,_where,"NUM_OT");
  }

  public boolean isNullNumOt() {
    return numOtNull;
  }

  public long getIdOt() {
    return idOt;
  }

  public void setIdOt(long _idOt) {
    idOt=_idOt;
    idOtModified=true;
    idOtNull=false;
  }

  public void setNullIdOt() {
    idOt=0;
    idOtModified=true;
    idOtNull=true;
  }

  public static double sumIdOt(Connection _connection,String _where)
    throws SQLException {
    return sumByCriteria(_connection,_where,"ID_OT");
  }

  public boolean isNullIdOt() {
    return idOtNull;
  }

  public long getIdPermRadiologicos() {
    return idPermRadiologicos;
  }

  public void setIdPermRadiologicos(long _idPermRadiologicos) {
    idPermRadiologicos=_idPermRadiologicos;
    idPermRadiologicosModified=true;
    idPermRadiologicosNull=false;
  }

  public void setNullIdPermRadiologicos() {
    idPermRadiologicos=0;
    idPermRadiologicosModified=true;
    idPermRadiologicosNull=true;
  }

  public static double sumIdPermRadiologicos(Connection _connection,String _where)
    throws SQLException {
    return sumByCriteria(_connection,_where,"ID_PERM_RADIOLOGICOS");
  }

  public boolean isNullIdPermRadiologicos() {
    return idPermRadiologicosNull;
  }

  public Date getCreateDate() {
    return createDate;
  }

  public void setCreateDate(Date _createDate) {
    // The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
    // the null flag follows the stored result rather than the argument.
    createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified=true;
    createDateNull=(createDate==null?true:false);
  }

  /**
   * Stores the date exactly as given, without the helper conversion that setCreateDate applies.
   */
  public void setCreateDateExtended(Date _createDate) {
    createDate=_createDate;
    createDateModified=true;
    createDateNull=(createDate==null?true:false);
  }

  public void setNullCreateDate() {
    createDate=null;
    createDateModified=true;
    createDateNull=true;
  }

  public boolean isNullCreateDate() {
    return createDateNull;
  }

  public Date getUpdateDate() {
    return updateDate;
  }

  public void setUpdateDate(Date _updateDate) {
    updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified=true;
    updateDateNull=(updateDate==null?true:false);
  }

  public void setUpdateDateExtended(Date _updateDate) {
    updateDate=_updateDate;
    updateDateModified=true;
    updateDateNull=(updateDate==null?true:false);
  }

  public void setNullUpdateDate() {
    updateDate=null;
    updateDateModified=true;
    updateDateNull=true;
  }

  public boolean isNullUpdateDate() {
    return updateDateNull;
  }

  public String getUpdateUser() {
    // Both a Java null and the literal text "null" come back as an empty string, so the result
    // alone cannot tell them from an empty value; isNullUpdateUser gives the real null state.
    if (updateUser==null) return "";
    if (updateUser.equals("null")) return "";
    return updateUser;
  }

  public void setUpdateUser(String _updateUser) {
    updateUser=_updateUser;
    updateUserModified=true;
    // Passing null here has the same effect as setNullUpdateUser.
    updateUserNull=(updateUser==null?true:false);
  }

  public void setNullUpdateUser() {
    updateUser=null;
    updateUserModified=true;
    updateUserNull=true;
  }

  public boolean isNullUpdateUser() {
    return updateUserNull;
  }

  public String getUpdateProgram() {
    // Same mapping as getUpdateUser: null and the text "null" both become an empty string.
    if (updateProgram==null) return "";
    if (updateProgram.equals("null")) return "";
    return updateProgram;
  }

  public void setUpdateProgram(String _updateProgram) {
    updateProgram=_updateProgram;
    updateProgramModified=true;
    updateProgramNull=(updateProgram==null?true:false);
  }

  public void setNullUpdateProgram() {
    updateProgram=null;
    updateProgramModified=true;
    updateProgramNull=true;
  }

  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }

  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Insert ignores this value and always writes 1; only the lock comparison in update and delete
   * reads it, and setting it alone does not make update send a statement.
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock=_optimistLock;
    optimistLockModified=true;
    optimistLockNull=false;
  }

  public void setNullOptimistLock() {
    optimistLock=0;
    optimistLockModified=true;
    optimistLockNull=true;
  }

  public static double sumOptimistLock(Connection _connection,String _where)
    throws SQLException {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  public boolean getFlgOtPrincipal() {
    return flgOtPrincipal;
  }

  public void setFlgOtPrincipal(boolean _flgOtPrincipal) {
    flgOtPrincipal=_flgOtPrincipal;
    flgOtPrincipalModified=true;
    flgOtPrincipalNull=false;
  }

  public void setNullFlgOtPrincipal() {
    flgOtPrincipal=false;
    flgOtPrincipalModified=true;
    flgOtPrincipalNull=true;
  }

  /**
   * Rows written through this class hold 1 or 0 in FLG_OT_PRINCIPAL, so for those rows the sum is
   * the number whose flag is true.
   */
  public static double sumFlgOtPrincipal(Connection _connection,String _where)
    throws SQLException {
    return sumByCriteria(_connection,_where,"FLG_OT_PRINCIPAL");
  }

  public boolean isNullFlgOtPrincipal() {
    return flgOtPrincipalNull;
  }

  /**
   * Creates and returns a new CenmanEmOtPermRadio that is equivalent to this one.
   */
  public CenmanEmOtPermRadio copy() {
    // Every column is copied through its setter or setNull method, so the copy has all modified
    // flags raised whatever the source's flags are; dates pass through the helper in setCreateDate
    // and setUpdateDate again, and a text of "null" reaches the copy as an empty string because
    // the getters map it that way.
    CenmanEmOtPermRadio newObj=new CenmanEmOtPermRadio();
    if (numOtNull) newObj.setNullNumOt();
    else  newObj.setNumOt(getNumOt());
    if (idOtNull) newObj.setNullIdOt();
    else  newObj.setIdOt(getIdOt());
    if (idPermRadiologicosNull) newObj.setNullIdPermRadiologicos();
    else  newObj.setIdPermRadiologicos(getIdPermRadiologicos());
    if (createDateNull) newObj.setNullCreateDate();
    else  newObj.setCreateDate(getCreateDate());
    if (updateDateNull) newObj.setNullUpdateDate();
    else  newObj.setUpdateDate(getUpdateDate());
    if (updateUserNull) newObj.setNullUpdateUser();
    else  newObj.setUpdateUser(getUpdateUser());
    if (updateProgramNull) newObj.setNullUpdateProgram();
    else  newObj.setUpdateProgram(getUpdateProgram());
    if (optimistLockNull) newObj.setNullOptimistLock();
    else  newObj.setOptimistLock(getOptimistLock());
    if (flgOtPrincipalNull) newObj.setNullFlgOtPrincipal();
    else  newObj.setFlgOtPrincipal(getFlgOtPrincipal());
    return newObj;
  }

  /**
   * Resets the flags 'XXXModified' to false.
   * Use this method ONLY when you are sure that this object is synchronized.
   * With this method you do not apply changes to DB, only inside this object.
   */
  protected void resetModifiedFlags() {
    // Called after a successful insert, update or load, so the object counts as matching its row
    // and a later update sends only the changes made afterwards.
    numOtModified=false;
    idOtModified=false;
    idPermRadiologicosModified=false;
    createDateModified=false;
    updateDateModified=false;
    updateUserModified=false;
    updateProgramModified=false;
    optimistLockModified=false;
    flgOtPrincipalModified=false;
  }

  /**
   * Sets the flags 'XXXModified' to true.
   */
  protected void setModifiedFlags() {
    // Called after delete, so inserting the same object again writes every column.
    numOtModified=true;
    idOtModified=true;
    idPermRadiologicosModified=true;
    createDateModified=true;
    updateDateModified=true;
    updateUserModified=true;
    updateProgramModified=true;
    optimistLockModified=true;
    flgOtPrincipalModified=true;
  }

  public boolean insert(Connection _connection)
    throws SQLException {
    // The separator placed before each item: a space before the first item and a comma after that,
    // so the generated lists never start with a comma.
    char cFirstTime=' ';
    StringBuffer strColumns=new StringBuffer(134);
    StringBuffer strValues=new StringBuffer(27);
    // Columns are appended in a fixed order, and the binding block below must follow the same
    // order and the same modified checks, or values land in the wrong placeholders. For example,
    // with only NUM_OT and ID_OT modified the statement is INSERT INTO CENMAN_EM_OT_PERM_RADIO(
    // "NUM_OT","ID_OT","OPTIMIST_LOCK") VALUES ( ?,?,?).
    if (numOtModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("NUM_OT");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (idOtModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_OT");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (idPermRadiologicosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_PERM_RADIOLOGICOS");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (createDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CREATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (updateDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (updateUserModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_USER");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (updateProgramModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (flgOtPrincipalModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FLG_OT_PRINCIPAL");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    // OPTIMIST_LOCK is always added last, whatever its flag, so every row inserted here starts at
    // version 1.
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime=',';
    StringBuffer strSentence=new StringBuffer(47+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENMAN_EM_OT_PERM_RADIO(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps=null;
    // The next placeholder number, advanced only for columns that were added to the statement.
    int iIndex=1;
    try {
      ps=_connection.prepareStatement(strSentence.toString());
      if (numOtModified) {
        if (numOtNull) ps.setNull(iIndex,Types.NUMERIC);
        else  ps.setLong(iIndex,numOt);
        iIndex++;
      }
      if (idOtModified) {
        if (idOtNull) ps.setNull(iIndex,Types.NUMERIC);
        else  ps.setLong(iIndex,idOt);
        iIndex++;
      }
      if (idPermRadiologicosModified) {
        if (idPermRadiologicosNull) ps.setNull(iIndex,Types.NUMERIC);
        else  ps.setLong(iIndex,idPermRadiologicos);
        iIndex++;
      }
      if (createDateModified) {
        if (createDateNull) ps.setNull(iIndex,Types.DATE);
        else  ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
        iIndex++;
      }
      if (updateDateModified) {
        if (updateDateNull) ps.setNull(iIndex,Types.DATE);
        else  ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
        iIndex++;
      }
      if (updateUserModified) {
        if (updateUserNull) ps.setNull(iIndex,Types.VARCHAR);
        else  ps.setString(iIndex,updateUser);
        iIndex++;
      }
      if (updateProgramModified) {
        if (updateProgramNull) ps.setNull(iIndex,Types.VARCHAR);
        else  ps.setString(iIndex,updateProgram);
        iIndex++;
      }
      if (flgOtPrincipalModified) {
        if (flgOtPrincipalNull) ps.setNull(iIndex,Types.NUMERIC);
        else if (flgOtPrincipal) ps.setInt(iIndex,1); else ps.setInt(iIndex,0);
        iIndex++;
      }
      // The last placeholder is OPTIMIST_LOCK, and the field is set to the same 1 so the object
      // mirrors the row that is written.
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps!=null) ps.close();
    }
    // Reached only when executeUpdate did not throw; on failure the flags stay raised, so a retry
    // sends the same columns.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all nine columns whatever their modified flags, binding NULL for each column whose null
   * flag is set; OPTIMIST_LOCK is again forced to 1.
   */
  public boolean insertAll(Connection _connection)
    throws SQLException {
    PreparedStatement ps=null;
    int iIndex=1;
    try {
      ps=_connection.prepareStatement("INSERT INTO CENMAN_EM_OT_PERM_RADIO(NUM_OT,ID_OT,ID_PERM_RADIOLOGICOS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,FLG_OT_PRINCIPAL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)");
      if (numOtNull) ps.setNull(iIndex,Types.NUMERIC);
      else  ps.setLong(iIndex,numOt);
        iIndex++;
      if (idOtNull) ps.setNull(iIndex,Types.NUMERIC);
      else  ps.setLong(iIndex,idOt);
        iIndex++;
      if (idPermRadiologicosNull) ps.setNull(iIndex,Types.NUMERIC);
      else  ps.setLong(iIndex,idPermRadiologicos);
        iIndex++;
      if (createDateNull) ps.setNull(iIndex,Types.DATE);
      else  ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
        iIndex++;
      if (updateDateNull) ps.setNull(iIndex,Types.DATE);
      else  ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
        iIndex++;
      if (updateUserNull) ps.setNull(iIndex,Types.VARCHAR);
      else  ps.setString(iIndex,updateUser);
        iIndex++;
      if (updateProgramNull) ps.setNull(iIndex,Types.VARCHAR);
      else  ps.setString(iIndex,updateProgram);
        iIndex++;
      if (flgOtPrincipalNull) ps.setNull(iIndex,Types.NUMERIC);
      else ps.setInt(iIndex,(flgOtPrincipal?1:0));
        iIndex++;
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps!=null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Returns true on every normal exit; a failed version check is reported by an exception rather
   * than by false.
   */
  public boolean update(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException {
    char cFirstTime=' ';
    StringBuffer strSet=new StringBuffer(152);
    // Records whether any data column was modified; if none was, no statement is sent and the
    // method returns true with the lock unchanged.
    boolean bChangesInTheFields=false;
    long lNextOptimistLock=1;
    if (numOtModified) {
      strSet.append(cFirstTime);
      strSet.append("NUM_OT");
      strSet.append("=?");
      cFirstTime=',';
      bChangesInTheFields=true;
    }
    if (idOtModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_OT");
      strSet.append("=?");
      cFirstTime=',';
      bChangesInTheFields=true;
    }
    if (idPermRadiologicosModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_PERM_RADIOLOGICOS");
      strSet.append("=?");
      cFirstTime=',';
      bChangesInTheFields=true;
    }
    if (createDateModified) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime=',';
      bChangesInTheFields=true;
    }
    if (updateDateModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime=',';
      bChangesInTheFields=true;
    }
    if (updateUserModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime=',';
      bChangesInTheFields=true;
    }
    if (updateProgramModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime=',';
      bChangesInTheFields=true;
    }
    if (flgOtPrincipalModified) {
      strSet.append(cFirstTime);
      strSet.append("FLG_OT_PRINCIPAL");
      strSet.append("=?");
      cFirstTime=',';
      bChangesInTheFields=true;
    }
    // OPTIMIST_LOCK is always the last SET item, after the data columns.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (bChangesInTheFields) {
      StringBuffer strSentence=new StringBuffer(97+strSet.length());
      strSentence.append("UPDATE CENMAN_EM_OT_PERM_RADIO SET ");
      strSentence.append(strSet);
      // The row is found by the key values the fields hold now, plus the lock value last read or
      // written, so the key fields must still hold the stored row's key when this runs.
      strSentence.append(" WHERE NUM_OT=? AND ID_PERM_RADIOLOGICOS=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate=null;
      int iIndex=1;
      try {
        psUpdate=_connection.prepareStatement(strSentence.toString());
        if (numOtModified) {
          if (numOtNull) psUpdate.setNull(iIndex,Types.NUMERIC);
          else  psUpdate.setLong(iIndex,numOt);
          iIndex++;
        }
        if (idOtModified) {
          if (idOtNull) psUpdate.setNull(iIndex,Types.NUMERIC);
          else  psUpdate.setLong(iIndex,idOt);
          iIndex++;
        }
        if (idPermRadiologicosModified) {
          if (idPermRadiologicosNull) psUpdate.setNull(iIndex,Types.NUMERIC);
          else  psUpdate.setLong(iIndex,idPermRadiologicos);
          iIndex++;
        }
        if (createDateModified) {
          if (createDateNull) psUpdate.setNull(iIndex,Types.DATE);
          else  psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
          iIndex++;
        }
        if (updateDateModified) {
          if (updateDateNull) psUpdate.setNull(iIndex,Types.DATE);
          else  psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
          iIndex++;
        }
        if (updateUserModified) {
          if (updateUserNull) psUpdate.setNull(iIndex,Types.VARCHAR);
          else  psUpdate.setString(iIndex,updateUser);
          iIndex++;
        }
        if (updateProgramModified) {
          if (updateProgramNull) psUpdate.setNull(iIndex,Types.VARCHAR);
          else  psUpdate.setString(iIndex,updateProgram);
          iIndex++;
        }
        if (flgOtPrincipalModified) {
          if (flgOtPrincipalNull) psUpdate.setNull(iIndex,Types.NUMERIC);
          else if (flgOtPrincipal) psUpdate.setInt(iIndex,1); else psUpdate.setInt(iIndex,0);
          iIndex++;
        }
        // The version cycles from 1 to 99: a lock of 5 becomes 6, 98 becomes 99, and 99 or
        // anything higher wraps back to 1.
        if (optimistLock<99)
          lNextOptimistLock=optimistLock+1;
        else
          lNextOptimistLock=1;
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        // The placeholders after the SET values are NUM_OT, ID_PERM_RADIOLOGICOS and then the old
        // lock value.
        psUpdate.setLong(iIndex,numOt);
        iIndex++;
        psUpdate.setLong(iIndex,idPermRadiologicos);
        iIndex++;
        psUpdate.setLong(iIndex,optimistLock);
        // Zero rows means the key no longer exists, or another writer changed the lock after this
        // object was read; the exception leaves this object's lock and flags as they were.
        if (psUpdate.executeUpdate()==0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PERM_RADIO");
        }
      } finally {
        if (psUpdate!=null) psUpdate.close();
      }
      // The new version is kept only after the row changed, so later updates and deletes compare
      // against the value now stored; the flag raised by setOptimistLock is cleared on the next
      // line.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  public boolean delete(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps=null;
    int iIndex=1;
    try {
      // The row must match both the key and the current lock, so a stale object or a missing row
      // ends in GcgcCorruptedRegisterException.
      ps=_connection.prepareStatement("DELETE FROM CENMAN_EM_OT_PERM_RADIO WHERE NUM_OT=? AND ID_PERM_RADIOLOGICOS=? AND OPTIMIST_LOCK=?");
      ps.setLong(iIndex,this.numOt);
      iIndex++;
      ps.setLong(iIndex,this.idPermRadiologicos);
      iIndex++;
      ps.setLong(iIndex,this.optimistLock);
      if (ps.executeUpdate()==0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PERM_RADIO");
      }
    } finally {
      if (ps!=null) ps.close();
    }
    // All modified flags are raised so that this object, which no longer has a row, would be
    // written in full by insert.
    setModifiedFlags();
    return true;
  }

  /**
   * Loads a CenmanEmOtPermRadio from the database.
   */
  public static CenmanEmOtPermRadio read(Connection _connection,long _numOt,long _idPermRadiologicos)
    throws SQLException {
	// Becomes null when no row has the given key; otherwise the first row returned is loaded.
	CenmanEmOtPermRadio refCenmanEmOtPermRadio=new CenmanEmOtPermRadio();
    PreparedStatement ps=null;
    int iIndex=1;
      ps=_connection.prepareStatement("SELECT * FROM CENMAN_EM_OT_PERM_RADIO WHERE NUM_OT=? AND ID_PERM_RADIOLOGICOS=?");
      ps.setLong(iIndex,_numOt);
      iIndex++;
      ps.setLong(iIndex,_idPermRadiologicos);
      iIndex++;
    ResultSet rs=ps.executeQuery();
    if (rs.next()) {
      refCenmanEmOtPermRadio.loadResultSet(rs);
    } else {
      refCenmanEmOtPermRadio=null;
    }
    // Under JDBC, closing the statement also closes its result set.
    ps.close();

    return refCenmanEmOtPermRadio;
  }

  /**
   * Loads a CenmanEmOtPermRadio from a ResultSet.
   */
  public void loadResultSet(ResultSet _rs)
    throws SQLException {
    // Each read is followed by wasNull, which reports on the last column read, so every null check
    // must stay right after its own read.
    this.numOt=_rs.getLong("NUM_OT");
    if (_rs.wasNull()) numOtNull=true; else numOtNull=false;
    this.idOt=_rs.getLong("ID_OT");
    if (_rs.wasNull()) idOtNull=true; else idOtNull=false;
    this.idPermRadiologicos=_rs.getLong("ID_PERM_RADIOLOGICOS");
    if (_rs.wasNull()) idPermRadiologicosNull=true; else idPermRadiologicosNull=false;
    // getDate is called twice here, and the second call is the last read before wasNull, so the
    // null flag reflects that call; the value is copied into a new Date object.
    if (_rs.getDate("CREATE_DATE")!=null)
      this.createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
    else
      this.createDate=null;
    if (_rs.wasNull()) createDateNull=true; else createDateNull=false;
    if (_rs.getDate("UPDATE_DATE")!=null)
      this.updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
    else
      this.updateDate=null;
    if (_rs.wasNull()) updateDateNull=true; else updateDateNull=false;
    this.updateUser=_rs.getString("UPDATE_USER");
    if (_rs.wasNull()) updateUserNull=true; else updateUserNull=false;
    this.updateProgram=_rs.getString("UPDATE_PROGRAM");
    if (_rs.wasNull()) updateProgramNull=true; else updateProgramNull=false;
    this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
    if (_rs.wasNull()) optimistLockNull=true; else optimistLockNull=false;
    // getBoolean turns the numeric 1 or 0 that this class writes into true or false.
    this.flgOtPrincipal=_rs.getBoolean("FLG_OT_PRINCIPAL");
    if (_rs.wasNull()) flgOtPrincipalNull=true; else flgOtPrincipalNull=false;
    // Clearing the flags marks the object as matching the loaded row, so a later update sends only
    // the columns set afterwards.
    resetModifiedFlags();
  }

  /**
   * Loads a vector with CenmanEmOtPermRadio objects.
   */
  public static Vector search(Connection _connection,String _where,String _sort)
    throws SQLException {
    // _where and _sort are put into the SQL text as given and must be valid SQL fragments; null or
    // blank ones are left out. For example, "NUM_OT=5" and "ID_OT" give SELECT * FROM
    // CENMAN_EM_OT_PERM_RADIO WHERE NUM_OT=5  ORDER BY ID_OT.
    String query="SELECT * FROM CENMAN_EM_OT_PERM_RADIO ";
    if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
    if (_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Vector myCenmanEmOtPermRadioes=new Vector();
    // Each row becomes its own object with cleared modified flags, and no rows give an empty
    // Vector.
    while (ls_rs.next()) {
      CenmanEmOtPermRadio myCenmanEmOtPermRadio=new CenmanEmOtPermRadio();
      myCenmanEmOtPermRadio.loadResultSet(ls_rs);
      myCenmanEmOtPermRadioes.addElement(myCenmanEmOtPermRadio);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanEmOtPermRadioes;
  }

/**
 * Returns a SQLIterator, which is an Iterator that hides a ResultSet
 * and returns each time an instance of CenmanEmOtPermRadio
 */
  public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
    // Builds the query the same way as search, but the statement and result set stay open and pass
    // to the iterator, which owns them until its close method is called.
    String query="SELECT * FROM CENMAN_EM_OT_PERM_RADIO ";
    if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
    if (_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ISQLIterator itCenmanEmOtPermRadioes=new SQLIterator(ls_rs);
    return itCenmanEmOtPermRadioes;
  }

  /**
   * Counts the number of CenmanEmOtPermRadio satisfying 'where' criteria.
   */
  public static long countByCriteria(Connection _connection,String _where)
    throws SQLException {
    // COUNT(*) always yields exactly one row, so the result of next is not checked.
    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_PERM_RADIO ";
    if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Calculates the sum for column 'columName'
   * of CenmanEmOtPermRadio satisfying 'where' criteria.
   */
  private static double sumByCriteria(Connection _connection
                                               ,String _where
                                               ,String _columnName)
    throws SQLException {
    // SUM over no rows, or over only NULLs, is SQL NULL, which getDouble returns as 0, so an empty
    // match gives 0.0.
    String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_OT_PERM_RADIO ";
    if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory=ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  private static Object functionByCriteria(Connection _connection
                                                ,String _where
                                                ,String _columnName
                                                ,String _function)
    throws SQLException {
    // _function and _columnName go into the SQL text directly. The result is null when no row
    // comes back or the aggregate is SQL NULL.
    String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_OT_PERM_RADIO ";
    if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Object obj_result=null;
    if (ls_rs.next()) {
      obj_result=ls_rs.getObject("CALCULATION");
      // Numbers that arrive as BigDecimal are returned as Double, and timestamps as java.sql.Date;
      // any other type is returned as the driver gives it.
      if (obj_result instanceof java.math.BigDecimal) {
        obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
      } else {
        if (obj_result instanceof java.sql.Timestamp) {
          obj_result=new Date(((java.sql.Timestamp)obj_result).getTime());
        }
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Returns the maximum of column 'columnName' satisfying 'where' criteria.
   */
  public static Object maxByCriteria(Connection _connection
                                          ,String _where
                                          ,String _columnName)
    throws SQLException {
    // The type of the returned object depends on the column and on the conversions in
    // functionByCriteria.
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }

  /**
   * Returns the minimum of column 'columnName' satisfying 'where' criteria.
   */
  public static Object minByCriteria(Connection _connection
                                          ,String _where
                                          ,String _columnName)
    throws SQLException {
    // Same as maxByCriteria, but with the SQL MIN aggregate.
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }

  /**
   *  Hook for generating a new Id; this table has none, so it does nothing.
   */
  public void newId(Connection _connection) throws SQLException {
  }

  /**
   * Borrows a connection from the shared Pool for the hook and hands it back in the finally block,
   * even when the hook throws.
   */
  public void newId() throws SQLException {
    Pool refPool=Pool.getInstance();
    Connection conn=null;
    try {
      conn=refPool.getConnection();
      newId(conn);
    } finally {
      if (conn!=null) refPool.freeConnection(conn);
    }
  }

  /**
   * This is a ISQLIterator implementation.
   */
  protected static class SQLIterator implements ISQLIterator {
    /**
     * rs is the open result set from searchIterator; ne is true while rs sits on a row not yet
     * returned, so the iterator always reads one row ahead.
     */
    ResultSet rs;
    boolean ne;


    public SQLIterator(ResultSet _rs) throws SQLException {
      rs=_rs;
      // Moving to the first row here lets hasNext answer without touching the result set.
      ne=rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the current row into a new object and then advances, so ne describes the following
     * row; after the last row it throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenmanEmOtPermRadio myCenmanEmOtPermRadio=new CenmanEmOtPermRadio();
        myCenmanEmOtPermRadio.loadResultSet(rs);
        ne=rs.next();
        return myCenmanEmOtPermRadio;
      }
      else
        throw new NoSuchElementException();
    }


    public void close() throws SQLException {
      // Closes the statement that searchIterator opened, then the result set; callers must call
      // this when they are done, or both stay open.
      rs.getStatement().close();
      rs.close();
    }
  }

}
