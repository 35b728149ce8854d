/*
 * Maps one row of the CENMAN_REQUEST_QUERY_OT table to an object and runs its SQL. Each column is
 * kept as a value field plus a Null flag and a Modified flag, and the setters keep these in step.
 * insert and update build their statements from the Modified flags and bind parameters in the same
 * column order. They then call updateLong to write SQL_DYNAMIC through a character stream and
 * finally clear the flags. OPTIMIST_LOCK acts as a row version: writes set or advance it, and
 * update and delete match on it alongside the id, while static methods read, search, count and
 * aggregate rows and newId draws the id from a database sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanRequestQueryOt
{
  /**
   * Each column is kept as three fields: the value, a Null flag and a Modified flag. The Null flag
   * stays true until a setter or loadResultSet supplies a non-null value. insert and update use
   * the Modified flag to pick which columns to write.
   */
  private long idRequestQueryOt;
  private boolean idRequestQueryOtNull = true;
  private boolean idRequestQueryOtModified = false;

  public long getIdRequestQueryOt()
  {
    return idRequestQueryOt;
  }

  /**
   * Marks the id as modified and non-null, so insert includes ID_REQUEST_QUERY_OT and update also
   * puts it in the SET clause.
   */
  public void setIdRequestQueryOt(long _idRequestQueryOt)
  {
    idRequestQueryOt = _idRequestQueryOt;
    idRequestQueryOtModified = true;
    idRequestQueryOtNull = false;
  }

  /**
   * Stores 0 but flags the column null, so writes bind SQL NULL rather than 0, while
   * getIdRequestQueryOt still returns 0.
   */
  public void setNullIdRequestQueryOt()
  {
    idRequestQueryOt = 0;
    idRequestQueryOtModified = true;
    idRequestQueryOtNull = true;
  }

  /**
   * Adds up ID_REQUEST_QUERY_OT over the rows matched by _where; see sumByCriteria for how the
   * clause is attached and what an empty match returns.
   */
  public static double sumIdRequestQueryOt(Connection _connection, String _where) throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "ID_REQUEST_QUERY_OT");
  }

  /**
   * The flag, not the value, tells whether the column is NULL, since a null id also reads as 0.
   */
  public boolean isNullIdRequestQueryOt()
  {
    return idRequestQueryOtNull;
  }

  private String sqlDynamic;
  private boolean sqlDynamicNull = true;
  private boolean sqlDynamicModified = false;

  /**
   * Returns an empty string both for a Java null and for the four-letter text "null", so callers
   * never get null here. Use isNullSqlDynamic to tell an absent value from an empty one.
   */
  public String getSqlDynamic()
  {
    if (sqlDynamic == null) //null string
      return "";

    if (sqlDynamic.equals("null")) // &lt;null&gt; string
      return "";

    return sqlDynamic;
  }

  /**
   * Passing null here has the same effect on the flags as setNullSqlDynamic.
   */
  public void setSqlDynamic(String _sqlDynamic)
  {
    sqlDynamic = _sqlDynamic;
    sqlDynamicModified = true;
    sqlDynamicNull = (sqlDynamic == null);
  }

  public void setNullSqlDynamic()
  {
    sqlDynamic = null;
    sqlDynamicModified = true;
    sqlDynamicNull = true;
  }

  public boolean isNullSqlDynamic()
  {
    return sqlDynamicNull;
  }

  private String codStatus;
  private boolean codStatusNull = true;
  private boolean codStatusModified = false;

  /**
   * Same empty-string rule as getSqlDynamic; the raw field is what insert and update bind.
   */
  public String getCodStatus()
  {
    if (codStatus == null) //null string
      return "";

    if (codStatus.equals("null")) // &lt;null&gt; string
      return "";

    return codStatus;
  }

  public void setCodStatus(String _codStatus)
  {
    codStatus = _codStatus;
    codStatusModified = true;
    codStatusNull = (codStatus == null);
  }

  public void setNullCodStatus()
  {
    codStatus = null;
    codStatusModified = true;
    codStatusNull = true;
  }

  public boolean isNullCodStatus()
  {
    return codStatusNull;
  }

  /**
   * Dates are held as java.sql.Date and written as a Timestamp built from getTime(), so any time
   * part still kept in the value reaches the database.
   */
  private java.sql.Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;

  public java.sql.Date getCreateDate()
  {
    return createDate;
  }

  /**
   * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument, and
   * derives the null flag from that result; setCreateDateExtended stores the argument unchanged.
   */
  public void setCreateDate(java.sql.Date _createDate)
  {
    createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);
  }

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

  private java.sql.Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;

  public java.sql.Date getUpdateDate()
  {
    return updateDate;
  }

  /**
   * Same handling as setCreateDate: the value goes through simpleDateWithoutTime and the null flag
   * follows the stored result.
   */
  public void setUpdateDate(java.sql.Date _updateDate)
  {
    updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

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

  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;

  public String getUpdateProgram()
  {
    if (updateProgram == null) //null string
      return "";

    if (updateProgram.equals("null")) // &lt;null&gt; string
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

  private String udpateUser;
  private boolean udpateUserNull = true;
  private boolean udpateUserModified = false;

  public String getUdpateUser()
  {
    if (udpateUser == null) //null string
      return "";

    if (udpateUser.equals("null")) // &lt;null&gt; string
      return "";

    return udpateUser;
  }

  public void setUdpateUser(String _udpateUser)
  {
    udpateUser = _udpateUser;
    udpateUserModified = true;
    udpateUserNull = (udpateUser == null);
  }

  public void setNullUdpateUser()
  {
    udpateUser = null;
    udpateUserModified = true;
    udpateUserNull = true;
  }

  public boolean isNullUdpateUser()
  {
    return udpateUserNull;
  }

  /**
   * Row version number: insert writes 1, and update advances it by one up to 99 and then wraps to
   * 1. update and delete only touch the row whose stored value still equals this field.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  public long getOptimistLock()
  {
    return optimistLock;
  }

  /**
   * Normally set by insert, update and loadResultSet; setting it by hand changes which stored
   * version update and delete will match.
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

  public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  /**
   * DATE_INI_GEN and DATE_END_GEN are kept as strings and bound with setString, with no date
   * conversion in this class.
   */
  private String dateIniGen;
  private boolean dateIniGenNull = true;
  private boolean dateIniGenModified = false;

  public String getDateIniGen()
  {
    if (dateIniGen == null) //null string
      return "";

    if (dateIniGen.equals("null")) // &lt;null&gt; string
      return "";

    return dateIniGen;
  }

  public void setDateIniGen(String _dateIniGen)
  {
    dateIniGen = _dateIniGen;
    dateIniGenModified = true;
    dateIniGenNull = (dateIniGen == null);
  }

  public void setNullDateIniGen()
  {
    dateIniGen = null;
    dateIniGenModified = true;
    dateIniGenNull = true;
  }

  public boolean isNullDateIniGen()
  {
    return dateIniGenNull;
  }

  private String dateEndGen;
  private boolean dateEndGenNull = true;
  private boolean dateEndGenModified = false;

  public String getDateEndGen()
  {
    if (dateEndGen == null) //null string
      return "";

    if (dateEndGen.equals("null")) // &lt;null&gt; string
      return "";

    return dateEndGen;
  }

  public void setDateEndGen(String _dateEndGen)
  {
    dateEndGen = _dateEndGen;
    dateEndGenModified = true;
    dateEndGenNull = (dateEndGen == null);
  }

  public void setNullDateEndGen()
  {
    dateEndGen = null;
    dateEndGenModified = true;
    dateEndGenNull = true;
  }

  public boolean isNullDateEndGen()
  {
    return dateEndGenNull;
  }

  /**
   * Like the other long columns, setNullIdUsuarioPet stores 0 while flagging the column null.
   */
  private long idUsuarioPet;
  private boolean idUsuarioPetNull = true;
  private boolean idUsuarioPetModified = false;

  public long getIdUsuarioPet()
  {
    return idUsuarioPet;
  }

  public void setIdUsuarioPet(long _idUsuarioPet)
  {
    idUsuarioPet = _idUsuarioPet;
    idUsuarioPetModified = true;
    idUsuarioPetNull = false;
  }

  public void setNullIdUsuarioPet()
  {
    idUsuarioPet = 0;
    idUsuarioPetModified = true;
    idUsuarioPetNull = true;
  }

  public static double sumIdUsuarioPet(Connection _connection, String _where) throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "ID_USUARIO_PET");
  }

  public boolean isNullIdUsuarioPet()
  {
    return idUsuarioPetNull;
  }

  /**
   * Builds a fresh object by copying each value or null state through the public setters, so every
   * column of the copy is marked modified and inserting it writes them all. Strings pass through
   * the getters, so a stored text "null" becomes an empty string in the copy. Dates pass through
   * setCreateDate and setUpdateDate, not the Extended setters.
   */
  public CenmanRequestQueryOt copy()
  {
    CenmanRequestQueryOt newObj = new CenmanRequestQueryOt();

    if (idRequestQueryOtNull)
    {
      newObj.setNullIdRequestQueryOt();
    }
    else
    {
      newObj.setIdRequestQueryOt(getIdRequestQueryOt());
    }

    if (sqlDynamicNull)
    {
      newObj.setNullSqlDynamic();
    }
    else
    {
      newObj.setSqlDynamic(getSqlDynamic());
    }

    if (codStatusNull)
    {
      newObj.setNullCodStatus();
    }
    else
    {
      newObj.setCodStatus(getCodStatus());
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

    if (udpateUserNull)
    {
      newObj.setNullUdpateUser();
    }
    else
    {
      newObj.setUdpateUser(getUdpateUser());
    }

    if (optimistLockNull)
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(getOptimistLock());
    }

    if (dateIniGenNull)
    {
      newObj.setNullDateIniGen();
    }
    else
    {
      newObj.setDateIniGen(getDateIniGen());
    }

    if (dateEndGenNull)
    {
      newObj.setNullDateEndGen();
    }
    else
    {
      newObj.setDateEndGen(getDateEndGen());
    }

    if (idUsuarioPetNull)
    {
      newObj.setNullIdUsuarioPet();
    }
    else
    {
      newObj.setIdUsuarioPet(getIdUsuarioPet());
    }

    return newObj;
  }

  /**
   * Called after every successful write and after loadResultSet, so a later update only sends
   * columns changed since then.
   */
  protected void resetModifiedFlags()
  {
    idRequestQueryOtModified = false;
    sqlDynamicModified = false;
    codStatusModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateProgramModified = false;
    udpateUserModified = false;
    optimistLockModified = false;
    dateIniGenModified = false;
    dateEndGenModified = false;
    idUsuarioPetModified = false;
  }

  /**
   * Used after delete so that every column counts as changed, letting insert write the whole row
   * again.
   */
  protected void setModifiedFlags()
  {
    idRequestQueryOtModified = true;
    sqlDynamicModified = true;
    codStatusModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateProgramModified = true;
    udpateUserModified = true;
    optimistLockModified = true;
    dateIniGenModified = true;
    dateEndGenModified = true;
    idUsuarioPetModified = true;
  }

  /**
   * Fixed column list used by insertAll; its eleven placeholders are bound in exactly this order,
   * with OPTIMIST_LOCK last.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_REQUEST_QUERY_OT(ID_REQUEST_QUERY_OT,SQL_DYNAMIC,COD_STATUS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UDPATE_USER,DATE_INI_GEN,DATE_END_GEN,ID_USUARIO_PET,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Writes only the columns whose Modified flag is set, plus OPTIMIST_LOCK, which is always
   * written as 1. Column names and placeholders are appended in one pass and bound in a second
   * pass in the same order, so the two sequences must stay aligned. Returns true or throws; it
   * never returns false.
   */
  public boolean insert(Connection _connection)
    throws java.sql.SQLException
  {
    StringBuffer strColumns = new StringBuffer(171); // min. length
    StringBuffer strValues = new StringBuffer(33);   // min. length
    // Separator for the next item: a space before the first column and a comma before each later
    // one. For example, with only codStatus modified, the column list becomes
    // "COD_STATUS","OPTIMIST_LOCK" after a leading space, and the value list becomes ?,? likewise.
    char cFirstTime = ' ';

    // set columns and values to insert
    if (idRequestQueryOtModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_REQUEST_QUERY_OT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (sqlDynamicModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("SQL_DYNAMIC");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (codStatusModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_STATUS");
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

    if (udpateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UDPATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (dateIniGenModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DATE_INI_GEN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (dateEndGenModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DATE_END_GEN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (idUsuarioPetModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_USUARIO_PET");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    // OPTIMIST_LOCK is appended unconditionally, so the statement always names at least one column
    // even when no flag is set.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // The capacity adds the fixed text length to both lists; it only sizes the buffer and does not
    // limit the statement.
    StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_REQUEST_QUERY_OT(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    // Parameter positions start at 1 and advance only for columns included above, keeping each
    // bind aligned with its placeholder.
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(strSentence.toString());

      if (idRequestQueryOtModified)
      {
        if (idRequestQueryOtNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, idRequestQueryOt);
        iIndex++;
      } // if (idRequestQueryOtModified)

      // Binds a fixed two-letter literal, not the field. After the insert, updateLong overwrites
      // SQL_DYNAMIC with the field's text through a character stream.
      if (sqlDynamicModified)
      {
        if (sqlDynamicNull)
          ps.setNull(iIndex, java.sql.Types.LONGVARCHAR);
        else
          ps.setString(iIndex, "CB");
        iIndex++;
      } // if (sqlDynamicModified)

      if (codStatusModified)
      {
        if (codStatusNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, codStatus);
        iIndex++;
      } // if (codStatusModified)

      // Date columns are bound as a Timestamp from the millisecond value, keeping any time of day
      // the Date carries.
      if (createDateModified)
      {
        if (createDateNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        iIndex++;
      } // if (createDateModified)

      if (updateDateModified)
      {
        if (updateDateNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        iIndex++;
      } // if (updateDateModified)

      if (updateProgramModified)
      {
        if (updateProgramNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, updateProgram);
        iIndex++;
      } // if (updateProgramModified)

      if (udpateUserModified)
      {
        if (udpateUserNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, udpateUser);
        iIndex++;
      } // if (udpateUserModified)

      if (dateIniGenModified)
      {
        if (dateIniGenNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, dateIniGen);
        iIndex++;
      } // if (dateIniGenModified)

      if (dateEndGenModified)
      {
        if (dateEndGenNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, dateEndGen);
        iIndex++;
      } // if (dateEndGenModified)

      if (idUsuarioPetModified)
      {
        if (idUsuarioPetNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, idUsuarioPet);
        iIndex++;
      } // if (idUsuarioPetModified)

      // The new row always starts at lock version 1, and the field is set to match so that an
      // update right after the insert finds the stored row.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
        ps.close();
    }

    // Runs only when SQL_DYNAMIC was part of the insert, including when it was set to null, in
    // which case updateLong writes NULL.
    if (sqlDynamicModified)
    {
      updateLong(_connection);
    }

    // reset modified flags
    resetModifiedFlags();

    return true;
  }

  /**
   * Writes every column regardless of the Modified flags, using each Null flag to choose between
   * SQL NULL and the value, and always starts OPTIMIST_LOCK at 1.
   */
  public boolean insertAll(Connection _connection)
    throws java.sql.SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;

    // set values to insert
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (idRequestQueryOtNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idRequestQueryOt);
      iIndex++;

      if (sqlDynamicNull)
        ps.setNull(iIndex, java.sql.Types.LONGVARCHAR);
      else
        ps.setString(iIndex, "CB");
      iIndex++;

      if (codStatusNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, codStatus);
      iIndex++;

      if (createDateNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      iIndex++;

      if (updateDateNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      iIndex++;

      if (updateProgramNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, updateProgram);
      iIndex++;

      if (udpateUserNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, udpateUser);
      iIndex++;

      if (dateIniGenNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, dateIniGen);
      iIndex++;

      if (dateEndGenNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, dateEndGen);
      iIndex++;

      if (idUsuarioPetNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idUsuarioPet);
      iIndex++;

      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
  }
    finally
    {
      if (ps != null)
        ps.close();
    }

    // Unlike insert, the follow-up write of SQL_DYNAMIC depends on the Null flag, so a null value
    // stays as the NULL bound above.
    if (!sqlDynamicNull)
    {
      updateLong(_connection);
    }

    // reset modified flags
    resetModifiedFlags();

    return true;
  }

  /**
   * Sends an UPDATE with only the modified columns plus the next lock value, matched on the id and
   * the current lock. If no Modified flag is set, nothing is executed and the lock and flags stay
   * as they are. Throws GcgcCorruptedRegisterException when no row has this id with this lock
   * value.
   */
  public boolean update(Connection _connection)
    throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(193); // min. length
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Next lock version; it is computed later from optimistLock and stored back only after the row
    // and SQL_DYNAMIC are written.
    long lNextOptimistLock = 1;

    // set columns to update
    if (idRequestQueryOtModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_REQUEST_QUERY_OT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // SQL_DYNAMIC adds no SET entry here, but marking it still forces the statement to run so the
    // lock advances, and updateLong writes the text afterwards. With only this flag set, the SET
    // clause is just " OPTIMIST_LOCK=?".
    if (sqlDynamicModified)
    {
      hasColumnToUpdate = true;
    }

    if (codStatusModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_STATUS");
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

    if (udpateUserModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UDPATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (dateIniGenModified)
    {
      strSet.append(cFirstTime);
      strSet.append("DATE_INI_GEN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (dateEndGenModified)
    {
      strSet.append(cFirstTime);
      strSet.append("DATE_END_GEN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idUsuarioPetModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_USUARIO_PET");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // Optimist lock
    strSet.append(cFirstTime);
    // The lock column always closes the SET list; cFirstTime still holds a space here when no
    // other column was appended.
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    // execute SQL statement
    if (hasColumnToUpdate)
    {
      // As in insert, the capacity only sizes the buffer from the fixed text plus the SET list.
      StringBuffer strSentence = new StringBuffer(83 + strSet.length());
      strSentence.append("UPDATE CENMAN_REQUEST_QUERY_OT SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_REQUEST_QUERY_OT=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (idRequestQueryOtModified)
        {
          if (idRequestQueryOtNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idRequestQueryOt);
          iIndex++;
        } // if (idRequestQueryOtModified)

        // Left empty because SQL_DYNAMIC has no placeholder in the SET list; binding here would
        // shift every later parameter.
        if (sqlDynamicModified)
        {
        } // if (sqlDynamicModified)

        if (codStatusModified)
        {
          if (codStatusNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codStatus);
          iIndex++;
        } // if (codStatusModified)

        if (createDateModified)
        {
          if (createDateNull)
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          iIndex++;
        } // if (createDateModified)

        if (updateDateModified)
        {
          if (updateDateNull)
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          iIndex++;
        } // if (updateDateModified)

        if (updateProgramModified)
        {
          if (updateProgramNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateProgram);
          iIndex++;
        } // if (updateProgramModified)

        if (udpateUserModified)
        {
          if (udpateUserNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, udpateUser);
          iIndex++;
        } // if (udpateUserModified)

        if (dateIniGenModified)
        {
          if (dateIniGenNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, dateIniGen);
          iIndex++;
        } // if (dateIniGenModified)

        if (dateEndGenModified)
        {
          if (dateEndGenNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, dateEndGen);
          iIndex++;
        } // if (dateEndGenModified)

        if (idUsuarioPetModified)
        {
          if (idUsuarioPetNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idUsuarioPet);
          iIndex++;
        } // if (idUsuarioPetModified)

        // Optimist lock
        if (optimistLock < 99)
          lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1;
        // The version runs from 1 to 99 and wraps: a stored 5 becomes 6, 98 becomes 99, 99 becomes
        // 1, and 0 (as left by a NULL column) becomes 1.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        // where
        psUpdate.setLong(iIndex, idRequestQueryOt);
        iIndex++;
        // The WHERE binds the lock value as it was before this update, so only a row still at the
        // version this object holds is changed.
        psUpdate.setLong(iIndex, optimistLock);

        // Zero affected rows means no row has this id at that version, so neither SQL_DYNAMIC nor
        // the in-memory lock is updated.
        if (psUpdate.executeUpdate() == 0)
          throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_REQUEST_QUERY_OT");
      }
      finally
      {
        if (psUpdate != null)
          psUpdate.close();
      }

      // Runs after the main statement, so it is reached only when the versioned update matched a
      // row.
      if (sqlDynamicModified)
      {
        updateLong(_connection);
      }

      // set Optimist Lock
      setOptimistLock(lNextOptimistLock);

      // reset modified flags
      resetModifiedFlags();
    }

    return true;
  }

  private static final String SQL_DELETE = "DELETE FROM CENMAN_REQUEST_QUERY_OT WHERE ID_REQUEST_QUERY_OT=? AND OPTIMIST_LOCK=?";

  /**
   * Deletes the row only if it still carries this object's lock value, throwing
   * GcgcCorruptedRegisterException otherwise, then marks every column as modified.
   */
  public boolean delete(Connection _connection)
    throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);

      ps.setLong(iIndex, idRequestQueryOt);
      iIndex++;
      ps.setLong(iIndex, optimistLock);

      if (ps.executeUpdate() == 0)
        throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_REQUEST_QUERY_OT");

    }
    finally
    {
      if (ps != null)
        ps.close();
    }

    // Every column is flagged as changed so that a later insert of this object would write all of
    // them.
    setModifiedFlags();

    return true;
  }

  private static final String SQL_READ = "SELECT * FROM CENMAN_REQUEST_QUERY_OT WHERE ID_REQUEST_QUERY_OT=?";

  /**
   * Returns a loaded object, or null when no row has the given id. The ResultSet is released by
   * ps.close(), since under JDBC closing a statement closes the result sets it produced.
   */
  public static CenmanRequestQueryOt read(Connection _connection, long _idRequestQueryOt)
    throws java.sql.SQLException
  {
    CenmanRequestQueryOt refCenmanRequestQueryOt = new CenmanRequestQueryOt();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idRequestQueryOt);
    iIndex++;

    ResultSet rs = ps.executeQuery();

    // Only the first matching row is loaded into the object.
    if (rs.next())
    {
      refCenmanRequestQueryOt.loadResultSet(rs);
    }
    else
    {
      refCenmanRequestQueryOt = null;
    }

    ps.close();

    return refCenmanRequestQueryOt;
  }

  /**
   * Fills every field from the current row of _rs by column name and then clears the Modified
   * flags, so the object reads as unchanged. Each wasNull call must follow the getter for its own
   * column, because it reports on the last column read.
   */
  public void loadResultSet(ResultSet _rs)
    throws java.sql.SQLException
  {
    idRequestQueryOt = _rs.getLong("ID_REQUEST_QUERY_OT");
    idRequestQueryOtNull = _rs.wasNull();
    sqlDynamic = _rs.getString("SQL_DYNAMIC");
    sqlDynamicNull = _rs.wasNull();
    codStatus = _rs.getString("COD_STATUS");
    codStatusNull = _rs.wasNull();

    // getDate is called twice here; the second call is the one the following wasNull checks, and
    // the value is copied into a new java.sql.Date from its millisecond time.
    if (_rs.getDate("CREATE_DATE") != null)
    {
      createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else
    {
      createDate = null;
    }
    createDateNull = _rs.wasNull();

    if (_rs.getDate("UPDATE_DATE") != null)
    {
      updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else
    {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    udpateUser = _rs.getString("UDPATE_USER");
    udpateUserNull = _rs.wasNull();
    // A NULL lock reads as 0, which update later advances to 1.
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    dateIniGen = _rs.getString("DATE_INI_GEN");
    dateIniGenNull = _rs.wasNull();
    dateEndGen = _rs.getString("DATE_END_GEN");
    dateEndGenNull = _rs.wasNull();
    idUsuarioPet = _rs.getLong("ID_USUARIO_PET");
    idUsuarioPetNull = _rs.wasNull();

    // reset modified flags
    resetModifiedFlags();
  }

  /**
   * Returns a Vector of loaded objects, possibly empty. _where and _sort are inserted verbatim
   * after WHERE and ORDER BY and are skipped when null or blank. For example, _where
   * COD_STATUS='A' with an empty _sort runs SELECT * FROM CENMAN_REQUEST_QUERY_OT WHERE
   * COD_STATUS='A' followed by a space.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException
  {
    String query =
        "SELECT * FROM CENMAN_REQUEST_QUERY_OT ";
    if(_where != null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";
    if(_sort != null && _sort.trim().length()>0)
      query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCenmanRequestQueryOtes = new Vector();
    CenmanRequestQueryOt myCenmanRequestQueryOt;

    while(ls_rs.next())
    {
      myCenmanRequestQueryOt = new CenmanRequestQueryOt();
      myCenmanRequestQueryOt.loadResultSet(ls_rs);
      myCenmanRequestQueryOtes.addElement(myCenmanRequestQueryOt);
    }

    ls_rs.close();

    myStatement.close();

    return myCenmanRequestQueryOtes;
  }

  /**
   * Runs the same query as search but returns an iterator that loads one row at a time. The
   * Statement stays open for the iterator's life, so the caller must call close on the iterator,
   * which closes the statement and its result set.
   */
  public static isf.persistence.ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws java.sql.SQLException
  {
    String query = "SELECT * FROM CENMAN_REQUEST_QUERY_OT ";
    if(_where != null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";
    if(_sort != null && _sort.trim().length()>0)
      query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);

    isf.persistence.ISQLIterator itCenmanRequestQueryOtes =
        new SQLIterator(ls_rs);

    return itCenmanRequestQueryOtes;
  }

  /**
   * COUNT(*) always yields exactly one row, even with no matches, so the single next() call is
   * enough; the count is 0 in that case.
   */
  public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException
  {
    String query =
        "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_REQUEST_QUERY_OT ";
    if(_where != null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);

    // there is at least a row
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();

    myStatement.close();

    return ll_recordCount;
  }

  /**
   * Returns the SUM of the named column over matching rows, with the column name placed into the
   * SQL text as given. When no rows match, SUM yields NULL, which getDouble reads as 0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
  {
    String query =
        "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_REQUEST_QUERY_OT ";
    if(_where != null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);

    // there is at least a row
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();

    myStatement.close();

    return ld_sumatory;
  }

  /**
   * Runs the aggregate named by _function, such as MAX or MIN, and normalises the JDBC result:
   * BigDecimal becomes Double and Timestamp becomes java.sql.Date. Any other type comes back as
   * the driver returned it.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
    String _function) throws java.sql.SQLException
  {
    String query =
        "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_REQUEST_QUERY_OT ";
    if(_where != null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);

    // Stays null when there is no row or when the aggregate over no matching rows returns NULL.
    Object obj_result = null;
    if(ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal)
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      else if (obj_result instanceof Timestamp)
        obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
    }

    ls_rs.close();

    myStatement.close();

    return obj_result;
  }

  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Read-ahead cursor over a search result; ne records whether a current row is waiting to be
   * returned.
   */
  protected static class SQLIterator implements isf.persistence.ISQLIterator
  {
    ResultSet rs;
    boolean ne;

    /**
     * Advances to the first row straight away, so hasNext is correct before any next call and an
     * empty result gives false.
     */
    public SQLIterator(ResultSet _rs) throws java.sql.SQLException
    {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws java.sql.SQLException
    {
      return ne;
    }

    /**
     * Loads the current row into a new object, then moves the cursor on and records whether
     * another row exists. Throws NoSuchElementException once the rows are used up.
     */
    public Object next() throws java.sql.SQLException
    {
      CenmanRequestQueryOt myCenmanRequestQueryOt;
      if(hasNext())
      {
        myCenmanRequestQueryOt = new CenmanRequestQueryOt();
        myCenmanRequestQueryOt.loadResultSet(rs);
        ne = rs.next();
      }
      else
      {
        throw new NoSuchElementException();
      }
      return myCenmanRequestQueryOt;
    }

    /**
     * Closes the statement obtained from the result set, then the result set itself; this is what
     * releases the Statement opened in searchIterator.
     */
    public void close() throws java.sql.SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }

  /**
   * Sets the id from the generator's next value for the sequence CENMAN_SEQ_REQUEST_QUERY_OT on
   * the given connection, which also marks the id modified and non-null.
   */
  public void newId(Connection _connection)
    throws java.sql.SQLException
  {
    setIdRequestQueryOt(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_REQUEST_QUERY_OT", getClass().getName(), _connection));
  }

  /**
   * Borrows a connection from the pool for the sequence call and returns it in the finally block,
   * even when getSequence throws.
   */
  public void newId()
    throws java.sql.SQLException
  {
    isf.db.Pool refPool = isf.db.Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally
    {
      if (conn != null)
        refPool.freeConnection(conn);
    }
  }

  /**
   * Matches on the id only; its single SET placeholder is bound by updateLong.
   */
  private static final String SQL_UPDATE_LONGVARCHAR =
    "UPDATE CENMAN_REQUEST_QUERY_OT SET SQL_DYNAMIC=? WHERE ID_REQUEST_QUERY_OT=?";

  /**
   * Writes the SQL_DYNAMIC text, or NULL, to the row with this object's id, streaming the
   * characters with the length given by String.length(). It matches on the id only, not the lock,
   * and insert, insertAll and update call it after their main statement has run.
   */
  public void updateLong(Connection _connection)
    throws java.sql.SQLException
  {
    PreparedStatement myPreparedStatement = _connection.prepareStatement(SQL_UPDATE_LONGVARCHAR);

    try
    {
      if (sqlDynamicNull)
      {
        myPreparedStatement.setNull(1, java.sql.Types.LONGVARCHAR);
      }
      else
      {
        java.io.StringReader aux = new java.io.StringReader(sqlDynamic);
        myPreparedStatement.setCharacterStream(1, aux, sqlDynamic.length());
      }

      myPreparedStatement.setLong(2, idRequestQueryOt);
      myPreparedStatement.executeUpdate();
    }
    finally
    {
      myPreparedStatement.close();
    }
  }

}
