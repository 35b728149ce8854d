/*
 * Maps one row of the CENBDT_READ_INTERFASE_DATA table to an object and runs the JDBC statements
 * that create, read, change and remove that row. Each column is held as a value, a null flag and a
 * modified flag. Setters raise the modified flag, loadResultSet fills values from a result row and
 * clears the modified flags, and insert and update build their SQL only from the columns whose
 * modified flag is set. OPTIMIST_LOCK acts as a version counter: inserts write 1, update and
 * delete match on the held value, and a mismatch raises GcgcCorruptedRegisterException. Static
 * helpers run search, count, sum, max and min queries whose WHERE and ORDER BY text is appended
 * verbatim, and newId draws a key from a database sequence.
 */
package com.cydenex.ocen.bdi.ig.persistence;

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

public class CenbdtReadInterfaseData
{
  /**
   * insertAll binds the nine placeholders in exactly this column order, and the last one is always
   * set to 1.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_READ_INTERFASE_DATA(ID_READ_INTERFASE_DATA,ID_INTERFASE,ID_FOR_RESET_END,ID_FOR_RESET_INI,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
  /**
   * Both the key and the version must match, so if someone else has changed the row since it was
   * read, nothing is deleted and delete throws.
   */
  private static final String SQL_DELETE     = "DELETE FROM CENBDT_READ_INTERFASE_DATA WHERE ID_READ_INTERFASE_DATA=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ       = "SELECT * FROM CENBDT_READ_INTERFASE_DATA WHERE ID_READ_INTERFASE_DATA=?";

  /**
   * Every column keeps three fields: the value, a Null flag that starts true, and a Modified flag
   * that starts false. A fresh object therefore reads as all-null, and an insert on it writes only
   * OPTIMIST_LOCK. For numeric columns a null is held as 0 in the value field, so callers must
   * check isNull instead of comparing with 0.
   */
  private long idReadInterfaseData;
  private boolean idReadInterfaseDataNull = true;
  private boolean idReadInterfaseDataModified = false;
  private long idInterfase;
  private boolean idInterfaseNull = true;
  private boolean idInterfaseModified = false;
  private long idForResetEnd;
  private boolean idForResetEndNull = true;
  private boolean idForResetEndModified = false;
  private long idForResetIni;
  private boolean idForResetIniNull = true;
  private boolean idForResetIniModified = false;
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
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  public CenbdtReadInterfaseData ()
  {
  }

  public long getIdReadInterfaseData ()
  {
    return idReadInterfaseData;
  }

  /**
   * Setting a value clears the null flag and marks the column modified, so the next insert or
   * update writes it.
   */
  public void setIdReadInterfaseData (long _idReadInterfaseData)
  {
    this.idReadInterfaseData = _idReadInterfaseData;
    this.idReadInterfaseDataModified = true;
    this.idReadInterfaseDataNull = false;
  }

  /**
   * The value becomes 0, but the null flag makes insert and update bind SQL NULL rather than 0.
   */
  public void setNullIdReadInterfaseData ()
  {
    this.idReadInterfaseData = 0;
    this.idReadInterfaseDataModified = true;
    this.idReadInterfaseDataNull = true;
  }

  /**
   * Each sum helper passes a fixed column name to sumByCriteria, and the caller's where text is
   * appended unchanged.
   */
  public static double sumIdReadInterfaseData (Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_READ_INTERFASE_DATA");
  }

  public boolean isNullIdReadInterfaseData ()
  {
    return idReadInterfaseDataNull;
  }

  public long getIdInterfase ()
  {
    return idInterfase;
  }

  public void setIdInterfase (long _idInterfase)
  {
    this.idInterfase = _idInterfase;
    this.idInterfaseModified = true;
    this.idInterfaseNull = false;
  }

  public void setNullIdInterfase ()
  {
    this.idInterfase = 0;
    this.idInterfaseModified = true;
    this.idInterfaseNull = true;
  }

  public static double sumIdInterfase (Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_INTERFASE");
  }

  public boolean isNullIdInterfase ()
  {
    return idInterfaseNull;
  }

  public long getIdForResetEnd ()
  {
    return idForResetEnd;
  }

  public void setIdForResetEnd (long _idForResetEnd)
  {
    this.idForResetEnd = _idForResetEnd;
    this.idForResetEndModified = true;
    this.idForResetEndNull = false;
  }

  public void setNullIdForResetEnd ()
  {
    this.idForResetEnd = 0;
    this.idForResetEndModified = true;
    this.idForResetEndNull = true;
  }

  public static double sumIdForResetEnd (Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_FOR_RESET_END");
  }

  public boolean isNullIdForResetEnd ()
  {
    return idForResetEndNull;
  }

  public long getIdForResetIni ()
  {
    return idForResetIni;
  }

  public void setIdForResetIni (long _idForResetIni)
  {
    this.idForResetIni = _idForResetIni;
    this.idForResetIniModified = true;
    this.idForResetIniNull = false;
  }

  public void setNullIdForResetIni ()
  {
    this.idForResetIni = 0;
    this.idForResetIniModified = true;
    this.idForResetIniNull = true;
  }

  public static double sumIdForResetIni (Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_FOR_RESET_INI");
  }

  public boolean isNullIdForResetIni ()
  {
    return idForResetIniNull;
  }

  public Date getCreateDate ()
  {
    return createDate;
  }

  /**
   * The argument first passes through SQLLanguageHelper.simpleDateWithoutTime, and the null flag
   * is taken from what that call returns, so the stored date can differ from the argument;
   * setCreateDateExtended stores the argument as given.
   */
  public void setCreateDate (Date _createDate)
  {
    _createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = (createDate == null);
  }

  /**
   * A null argument is accepted here and sets the null flag, the same as setNullCreateDate.
   */
  public void setCreateDateExtended (Date _createDate)
  {
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = (createDate == null);
  }

  public void setNullCreateDate ()
  {
    this.createDate = null;
    this.createDateModified = true;
    this.createDateNull = true;
  }

  public boolean isNullCreateDate ()
  {
    return createDateNull;
  }

  public Date getUpdateDate ()
  {
    return updateDate;
  }

  /**
   * Like setCreateDate, the value is passed through SQLLanguageHelper.simpleDateWithoutTime first,
   * and the null flag follows its result rather than the argument.
   */
  public void setUpdateDate (Date _updateDate)
  {
    _updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    this.updateDateNull = (updateDate == null);
  }

  public void setUpdateDateExtended (Date _updateDate)
  {
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    this.updateDateNull = (updateDate == null);
  }

  public void setNullUpdateDate ()
  {
    this.updateDate = null;
    this.updateDateModified = true;
    this.updateDateNull = true;
  }

  public boolean isNullUpdateDate ()
  {
    return updateDateNull;
  }

  /**
   * Returns an empty string both when no value is held and when the held text is exactly "null",
   * so callers cannot tell these apart from a stored empty string; isNullUpdateProgram gives the
   * real null state.
   */
  public String getUpdateProgram ()
  {
    if ( updateProgram == null )
    {
      return "";
    }
    
    if ( "null".equals(
    updateProgram) )
    {
      return "";
    }
     
    return updateProgram;
  }

  /**
   * The null flag follows the argument, so passing null has the same effect as
   * setNullUpdateProgram.
   */
  public void setUpdateProgram (String _updateProgram)
  {
    this.updateProgram = _updateProgram;
    this.updateProgramModified = true;
    this.updateProgramNull = (updateProgram == null);
  }

  public void setNullUpdateProgram ()
  {
    this.updateProgram = null;
    this.updateProgramModified = true;
    this.updateProgramNull = true;
  }

  public boolean isNullUpdateProgram ()
  {
    return updateProgramNull;
  }

  /**
   * Behaves like getUpdateProgram: a missing value and the literal text "null" both come back as
   * an empty string.
   */
  public String getUpdateUser ()
  {
    if ( updateUser == null )
    {
      return "";
    }
    
    if ( "null".equals(
    updateUser) )
    {
      return "";
    }
     
    return updateUser;
  }

  public void setUpdateUser (String _updateUser)
  {
    this.updateUser = _updateUser;
    this.updateUserModified = true;
    this.updateUserNull = (updateUser == null);
  }

  public void setNullUpdateUser ()
  {
    this.updateUser = null;
    this.updateUserModified = true;
    this.updateUserNull = true;
  }

  public boolean isNullUpdateUser ()
  {
    return updateUserNull;
  }

  public long getOptimistLock ()
  {
    return optimistLock;
  }

  /**
   * insert and insertAll overwrite this with 1, and update replaces it with the next version after
   * success; update and delete compare against the held value.
   */
  public void setOptimistLock (long _optimistLock)
  {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  public void setNullOptimistLock ()
  {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  public static double sumOptimistLock (Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock ()
  {
    return optimistLockNull;
  }

  /**
   * Builds the copy through the public setters, so every column of the copy is marked modified
   * whatever its state in the source, and inserting the copy writes all columns. Dates go through
   * setCreateDate and setUpdateDate, and strings are read through the getters, so a held string
   * whose text is "null" arrives in the copy as an empty string.
   */
  public CenbdtReadInterfaseData copy ()
  {
    CenbdtReadInterfaseData newObj = new CenbdtReadInterfaseData();
    if (idReadInterfaseDataNull)
    {  
      newObj.setNullIdReadInterfaseData();
    }
    else
    {
      newObj.setIdReadInterfaseData(getIdReadInterfaseData());
    }  
    if (idInterfaseNull)
    {  
      newObj.setNullIdInterfase();
    }
    else
    {
      newObj.setIdInterfase(getIdInterfase());
    }  
    if (idForResetEndNull)
    {  
      newObj.setNullIdForResetEnd();
    }
    else
    {
      newObj.setIdForResetEnd(getIdForResetEnd());
    }  
    if (idForResetIniNull)
    {  
      newObj.setNullIdForResetIni();
    }
    else
    {
      newObj.setIdForResetIni(getIdForResetIni());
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
    return newObj;
  }

  /**
   * Called after a successful write or a load, so later saves send only the columns changed since
   * then.
   */
  protected void resetModifiedFlags ()
  {
    idReadInterfaseDataModified = false;
    idInterfaseModified = false;
    idForResetEndModified = false;
    idForResetIniModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateProgramModified = false;
    updateUserModified = false;
    optimistLockModified = false;
  }

  /**
   * Used after delete so that a following insert writes every column again.
   */
  protected void setModifiedFlags ()
  {
    idReadInterfaseDataModified = true;
    idInterfaseModified = true;
    idForResetEndModified = true;
    idForResetIniModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateProgramModified = true;
    updateUserModified = true;
    optimistLockModified = true;
  }

  /**
   * Writes only the modified columns plus OPTIMIST_LOCK, which is always written as 1. Example:
   * with only idReadInterfaseData and updateUser set, the statement is INSERT INTO
   * CENBDT_READ_INTERFASE_DATA( "ID_READ_INTERFASE_DATA","UPDATE_USER","OPTIMIST_LOCK") VALUES (
   * ?,?,?). It returns true whenever it completes; failures surface as SQLException.
   */
  public boolean insert ( Connection _connection )
    throws SQLException
  {
    
    // These are only initial capacities; the buffers grow if the text is longer.
    StringBuffer strColumns = new StringBuffer(153);
    StringBuffer strValues = new StringBuffer(27);
    // cFirstTime starts as a space and becomes a comma after the first column, so neither list
    // starts with a comma.
    char cFirstTime = ' ';
    
    if ( idReadInterfaseDataModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_READ_INTERFASE_DATA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if ( idInterfaseModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_INTERFASE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if ( idForResetEndModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_FOR_RESET_END");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if ( idForResetIniModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_FOR_RESET_INI");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if ( createDateModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if ( updateDateModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if ( updateProgramModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if ( updateUserModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    // OPTIMIST_LOCK is appended outside any flag check, so the lists are never empty and the
    // statement stays valid even when nothing was modified.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
       
    StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_READ_INTERFASE_DATA(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    
    
    // Placeholders are bound in the same flag order used to build the column list, and iIndex
    // advances only for columns that were added, which keeps the two in step. A new column must be
    // added to both passes at the same position.
    PreparedStatement ps = null;
    int iIndex = 1;
    try 
    {
      ps = _connection.prepareStatement(strSentence.toString());
      if ( idReadInterfaseDataModified )
      {
        if (idReadInterfaseDataNull)
        {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,idReadInterfaseData);
        }  
        iIndex++;
      }
      if ( idInterfaseModified )
      {
        if (idInterfaseNull)
        {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,idInterfase);
        }  
        iIndex++;
      }
      if ( idForResetEndModified )
      {
        if (idForResetEndNull)
        {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,idForResetEnd);
        }  
        iIndex++;
      }
      if ( idForResetIniModified )
      {
        if (idForResetIniNull)
        {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,idForResetIni);
        }  
        iIndex++;
      }
      if ( createDateModified )
      {
        if (createDateNull)
        {
          ps.setNull(iIndex,Types.DATE);
        }
        else
        {
          // The held milliseconds are bound as a Timestamp, while the null case above declares
          // Types.DATE.
          ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
        }  
        iIndex++;
      }
      if ( updateDateModified )
      {
        if (updateDateNull)
        {
          ps.setNull(iIndex,Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
        }  
        iIndex++;
      }
      if ( updateProgramModified )
      {
        if (updateProgramNull)
        {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,updateProgram);
        }  
        iIndex++;
      }
      if ( updateUserModified )
      {
        if (updateUserNull)
        {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,updateUser);
        }  
        iIndex++;
      }
      // A new row always gets version 1, and the field is set to match so that a following update
      // or delete finds the row.
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    } 
    finally 
    {
      if ( ps != null )
      {
        ps.close();
      }
    }
    // Reached only if executeUpdate did not throw; after a failure the modified flags stay set, so
    // the same insert can be retried.
    this.resetModifiedFlags();
    return true;
  }

  /**
   * Binds all nine columns in SQL_INSERT_ALL order whatever the modified flags say, so columns
   * that were never set are written as NULL.
   */
  public boolean insertAll ( Connection _connection )
    throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try 
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idReadInterfaseDataNull)
      {  
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex,idReadInterfaseData);
      }  
      iIndex++;
      if (idInterfaseNull)
      {  
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex,idInterfase);
      }  
      iIndex++;
      if (idForResetEndNull)
      {  
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex,idForResetEnd);
      }  
      iIndex++;
      if (idForResetIniNull)
      {  
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex,idForResetIni);
      }  
      iIndex++;
      if (createDateNull)
      {  
        ps.setNull(iIndex,Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
      }  
      iIndex++;
      if (updateDateNull)
      {  
        ps.setNull(iIndex,Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
      }  
      iIndex++;
      if (updateProgramNull)
      {  
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex,updateProgram);
      }  
      iIndex++;
      if (updateUserNull)
      {  
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex,updateUser);
      }  
      iIndex++;
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    } 
    finally 
    {
      if ( ps != null )
      {
        ps.close();
      }
    }
    this.resetModifiedFlags();
    return true;
  }

  /**
   * Returns true whether or not a statement ran; failures surface as exceptions.
   */
  public boolean update ( Connection _connection )
    throws SQLException, GcgcCorruptedRegisterException
  {
    
    StringBuffer strSet = new StringBuffer(171);
    char cFirstTime = ' ';
    // Stays false when no data column is modified. In that case no statement is sent, the version
    // is not advanced, and the method still returns true.
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    
    if ( idReadInterfaseDataModified )
    {
      strSet.append(cFirstTime);
      strSet.append("ID_READ_INTERFASE_DATA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if ( idInterfaseModified )
    {
      strSet.append(cFirstTime);
      strSet.append("ID_INTERFASE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if ( idForResetEndModified )
    {
      strSet.append(cFirstTime);
      strSet.append("ID_FOR_RESET_END");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if ( idForResetIniModified )
    {
      strSet.append(cFirstTime);
      strSet.append("ID_FOR_RESET_INI");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if ( createDateModified )
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if ( updateDateModified )
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if ( updateProgramModified )
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if ( updateUserModified )
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    // The version column is always in the SET list, after any data columns.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
   
    if ( hasColumnToUpdate )
    {
      StringBuffer strSentence = new StringBuffer(89 + strSet.length());
      strSentence.append("UPDATE CENBDT_READ_INTERFASE_DATA SET ");
      strSentence.append(strSet);
      // The key bound in this WHERE clause is the current field value, so if idReadInterfaseData
      // was changed through its setter, the statement targets the row with the new key.
      strSentence.append(" WHERE ID_READ_INTERFASE_DATA=? AND OPTIMIST_LOCK=?");
      
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try 
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if ( idReadInterfaseDataModified )
        {
          if (idReadInterfaseDataNull)
          {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex,idReadInterfaseData);
          }  
          iIndex++;
        }
        if ( idInterfaseModified )
        {
          if (idInterfaseNull)
          {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex,idInterfase);
          }  
          iIndex++;
        }
        if ( idForResetEndModified )
        {
          if (idForResetEndNull)
          {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex,idForResetEnd);
          }  
          iIndex++;
        }
        if ( idForResetIniModified )
        {
          if (idForResetIniNull)
          {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex,idForResetIni);
          }  
          iIndex++;
        }
        if ( createDateModified )
        {
          if (createDateNull)
          {
            psUpdate.setNull(iIndex,Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
          }  
          iIndex++;
        }
        if ( updateDateModified )
        {
          if (updateDateNull)
          {
            psUpdate.setNull(iIndex,Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
          }  
          iIndex++;
        }
        if ( updateProgramModified )
        {
          if (updateProgramNull)
          {
            psUpdate.setNull(iIndex,Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex,updateProgram);
          }  
          iIndex++;
        }
        if ( updateUserModified )
        {
          if (updateUserNull)
          {
            psUpdate.setNull(iIndex,Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex,updateUser);
          }  
          iIndex++;
        }
        // The version cycles through 1 to 99: a held 5 is written as 6, 98 becomes 99, and 99
        // wraps back to 1.
        if ( this.optimistLock < 99 )
        {
          lNextOptimistLock = this.optimistLock + 1 ;
        }
        else
        {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex,idReadInterfaseData);
        iIndex++;
        // The WHERE clause uses the version held before this update; if another writer has already
        // advanced it, no row matches.
        psUpdate.setLong(iIndex,this.optimistLock);
        // Zero rows means either the key does not exist or the version differs; both cases are
        // reported the same way.
        if ( psUpdate.executeUpdate() == 0 )
        {
          throw new GcgcCorruptedRegisterException ("No rows updated in table "+ "CENBDT_READ_INTERFASE_DATA");
        }
      } 
      finally 
      {
        if ( psUpdate != null )
        {
          psUpdate.close();
        }
      }
      // The new version is set before resetModifiedFlags, so the change is not left marked
      // modified; it is applied only after a successful update.
      setOptimistLock(lNextOptimistLock);
      this.resetModifiedFlags();
    }
    return true;
  }

  /**
   * Matches on the held key and version; a stale version deletes nothing and throws
   * GcgcCorruptedRegisterException. The object keeps its values after the row is gone.
   */
  public boolean delete ( Connection _connection )
    throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try 
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,this.idReadInterfaseData);
      iIndex++;
      ps.setLong(iIndex,this.optimistLock);
      if ( ps.executeUpdate() == 0 )
      {
        throw new GcgcCorruptedRegisterException ("No rows updated in table "+ "CENBDT_READ_INTERFASE_DATA");
      }
    }  
    finally 
    {
      if ( ps != null )
      {
        ps.close();
      }
    }
    // Every column becomes modified, so the same object can be inserted again in full.
    this.setModifiedFlags();
    return true;
  }

  /**
   * Returns null when no row has the key. On success every column is loaded and none is marked
   * modified.
   */
  public static CenbdtReadInterfaseData read ( Connection _connection , long _idReadInterfaseData )
    throws SQLException
  {
    CenbdtReadInterfaseData refCenbdtReadInterfaseData = new CenbdtReadInterfaseData();
    PreparedStatement ps = null;  
    ResultSet rs = null;  
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idReadInterfaseData);
    iIndex++;
    rs = ps.executeQuery();
    if ( rs.next() )
    {
      refCenbdtReadInterfaseData.loadResultSet(rs);
    }
    else
    {
      refCenbdtReadInterfaseData = null;
    } 
    // Closing the statement also closes its ResultSet under JDBC.
    ps.close();
    return refCenbdtReadInterfaseData;
  }

  /**
   * Expects the cursor to sit on a row that has every column of this table, as SELECT * gives.
   * Each wasNull call directly follows the matching get, so the null flags mirror the database.
   */
  public void loadResultSet ( ResultSet _rs )
    throws SQLException
  {
    idReadInterfaseData = _rs.getLong("ID_READ_INTERFASE_DATA");
    idReadInterfaseDataNull = _rs.wasNull();
    idInterfase = _rs.getLong("ID_INTERFASE");
    idInterfaseNull = _rs.wasNull();
    idForResetEnd = _rs.getLong("ID_FOR_RESET_END");
    idForResetEndNull = _rs.wasNull();
    idForResetIni = _rs.getLong("ID_FOR_RESET_INI");
    idForResetIniNull = _rs.wasNull();
    // The date is read twice; wasNull below reflects whichever getDate call ran last, and both
    // read this same column.
    if ( _rs.getDate("CREATE_DATE") != null )
    {
      // A new java.sql.Date is built from the driver's milliseconds, keeping any time part the
      // driver returned.
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else
    {
      createDate = null;
    }
    createDateNull = _rs.wasNull();
    if ( _rs.getDate("UPDATE_DATE") != null )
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
    // Loaded values count as saved, so an update right after a load sends no statement until a
    // setter runs.
    this.resetModifiedFlags();
  }

  /**
   * _where and _sort go into the SQL text as given, not as placeholders, so they must be valid SQL
   * over this table's columns; a null or blank value leaves its clause out. Example: where
   * "ID_INTERFASE=3" and sort "CREATE_DATE" give SELECT * FROM CENBDT_READ_INTERFASE_DATA WHERE
   * ID_INTERFASE=3  ORDER BY CREATE_DATE. When nothing matches, an empty Vector is returned.
   */
  public static Vector search ( Connection _connection , String _where , String _sort )
    throws SQLException
  {
    String query = "SELECT * FROM CENBDT_READ_INTERFASE_DATA ";
    if ( ( _where != null ) && ( _where.trim().length() > 0 ) )
    {
      query = query + "WHERE " + _where + " ";
    }
    if ( ( _sort != null ) && ( _sort.trim().length() > 0 ) )
    {
      query += " ORDER BY " + _sort + " ";
    }
    
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtReadInterfaseDataes = new Vector();
  
    
    while( ls_rs.next() )
    {
      CenbdtReadInterfaseData myCenbdtReadInterfaseData = new CenbdtReadInterfaseData();
      myCenbdtReadInterfaseData.loadResultSet(ls_rs);
      myCenbdtReadInterfaseDataes.addElement(myCenbdtReadInterfaseData);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtReadInterfaseDataes;
  }

  /**
   * Unlike search, rows are loaded one at a time and the Statement stays open; the caller must
   * close the iterator to release both.
   */
  public static ISQLIterator searchIterator ( Connection _connection , String _where , String _sort )
     throws SQLException
  {
    String query = "SELECT * FROM CENBDT_READ_INTERFASE_DATA ";
    if ( ( _where != null ) && ( _where.trim().length() > 0 ) )
    {
      query = query + "WHERE " + _where + " ";
    }
    if ( ( _sort != null ) && ( _sort.trim().length() > 0 ) )
    {
      query += " ORDER BY " + _sort + " ";
    }
    
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtReadInterfaseDataes = new CenbdtReadInterfaseData.SQLIterator(ls_rs);
    return itCenbdtReadInterfaseDataes;
  }

  /**
   * COUNT(*) always yields exactly one row, so calling next without checking its result is enough
   * here.
   */
  public static long countByCriteria ( Connection _connection , String _where )
    throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_READ_INTERFASE_DATA ";
    if ( ( _where != null ) && ( _where.trim().length() > 0 ) )
    {
      query += "WHERE " + _where + " ";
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
   * Reads the total as a double. When no row matches, SUM is SQL NULL and getDouble returns 0, so
   * an empty match and a real total of 0 look the same.
   */
  private static double sumByCriteria ( Connection _connection , String _where , String _columnName )
    throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY "
                   + "FROM CENBDT_READ_INTERFASE_DATA ";
    if ( ( _where != null ) && ( _where.trim().length() > 0 ) )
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
   * Returns null when the aggregate is SQL NULL or no row comes back. BigDecimal results become
   * Double and Timestamp results become java.sql.Date; other types are returned as the driver
   * gives them. _function and _columnName are also inserted as plain text.
   */
  private static Object functionByCriteria ( Connection _connection , String _where , String _columnName , String _function )
    throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION "
                   + "FROM CENBDT_READ_INTERFASE_DATA ";
    if ( ( _where != null ) && ( _where.trim().length() > 0 ) )
    {
      query = query + "WHERE " + _where + " ";
    }
    
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    
    Object obj_result = null;
    if ( ls_rs.next() )
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if ( obj_result instanceof BigDecimal )
      {
        // Converting to double can lose digits for values with more precision than a double holds.
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
      else if ( obj_result instanceof Timestamp )
      {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  public static Object maxByCriteria ( Connection _connection , String _where , String _columnName )
    throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria ( Connection _connection , String _where , String _columnName )
    throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of the CENBDT_SEQ_READ_INTERFASE_DATA sequence via DUAL and stores it
   * with setIdReadInterfaseData, so the key is marked modified and included in the next insert. If
   * the query returns no row, the key is left unchanged. Each call uses up a sequence value even
   * if the object is never inserted.
   */
  public void newId (Connection _connection)
    throws SQLException
  {
    ResultSet rs = null;
    Statement st = null;
    try 
    {
      
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENBDT_SEQ_READ_INTERFASE_DATA.NEXTVAL FROM DUAL");
      if ( rs.next() )
      {
        setIdReadInterfaseData(rs.getLong(1));
      }
      rs.close();
     }
    finally 
    {
      if ( st != null )
      {
        st.close();
      }
    }
  }

  /**
   * Borrows a connection from the Pool instance for the lookup and hands it back in finally, also
   * when the lookup throws.
   */
  public void newId ()
    throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection  conn = null;
    try 
    {
      conn = refPool.getConnection();
      newId(conn);
     }
    finally 
    {
      if ( conn != null )
      {
        refPool.freeConnection(conn);
      }
    }
  }

   /**
    * Reads one row ahead: ne records whether the cursor currently sits on a row that has not been
    * returned yet.
    */
   protected static class SQLIterator 
     implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;
    public SQLIterator ( ResultSet _rs ) throws SQLException
    {
      rs = _rs;
      // Advancing here puts the cursor on the first row, so hasNext can answer without moving it.
      ne = rs.next();
    }
    
    public boolean hasNext ()
      throws SQLException
    {
      return ne;
    }
    
    public Object next ()
      throws SQLException
    {
      if (hasNext())
      {
        // The current row is loaded before the cursor advances; reversing the order would skip the
        // first row.
        CenbdtReadInterfaseData myCenbdtReadInterfaseData = new CenbdtReadInterfaseData();
        myCenbdtReadInterfaseData.loadResultSet(rs);
	      ne = rs.next();
	    	return myCenbdtReadInterfaseData;
      }
      else
      {
	    	// Past the last row, next throws instead of returning null.
	    	throw new NoSuchElementException();
      }
    }
    
    public void close () throws SQLException
    {
       // Closes the statement that searchIterator created and left open, which the result set
       // links back to; the result set is then closed as well.
       rs.getStatement().close();
       rs.close();
    }
  }
}
