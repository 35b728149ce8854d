/*
 * Maps one row of table CENMAN_FINANCIAL_YEAR to an object. Each column is held as three fields: a
 * value, a flag that says it is SQL NULL, and a flag that says it was modified. Setters raise the
 * modified flag, and insert and update then build their SQL from only the modified columns.
 * OPTIMIST_LOCK is always written and acts as a version check: insert starts it at 1, update moves
 * it forward, and both update and delete match the row on key plus current lock. read, search and
 * the iterator fill objects through loadResultSet, which clears the modified flags. The static
 * count, sum, max and min helpers put caller-supplied WHERE text into the queries they run.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanFinancialYear
{
  private static final String SQL_INSERT_ALL=
    "INSERT INTO CENMAN_FINANCIAL_YEAR(ID_FINANCIAL_YEAR,CODE,DESCRIPTION,STATUS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,IO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

  private static final String SQL_DELETE=
    "DELETE FROM CENMAN_FINANCIAL_YEAR WHERE ID_FINANCIAL_YEAR=? AND OPTIMIST_LOCK=?";

  private static final String SQL_READ=
    "SELECT * FROM CENMAN_FINANCIAL_YEAR WHERE ID_FINANCIAL_YEAR=?";

  /**
   * Every column follows this pattern of value, null flag and modified flag. A new object starts
   * with all null flags true and all modified flags false, so an insert with nothing set writes
   * only OPTIMIST_LOCK.
   */
  private long    idFinancialYear;
  private boolean idFinancialYearNull       = true;
  private boolean idFinancialYearModified   = false;

  private String          code;
  private boolean         codeNull          = true;
  private boolean         codeModified      = false;

  private String          description;
  private boolean         descriptionNull   = true;
  private boolean         descriptionModified = false;

  /**
   * Written to the database as the number 1 or 0 and read back through getBoolean.
   */
  private boolean         status;
  private boolean         statusNull        = true;
  private boolean         statusModified    = false;

  /**
   * Bound as a Timestamp built from getTime(), so any time part kept by setCreateDateExtended
   * reaches the database.
   */
  private Date            createDate;
  private boolean         createDateNull    = true;
  private boolean         createDateModified = false;

  private Date            updateDate;
  private boolean         updateDateNull    = true;
  private boolean         updateDateModified = false;

  private String          updateUser;
  private boolean         updateUserNull    = true;
  private boolean         updateUserModified = false;

  private String          updateProgram;
  private boolean         updateProgramNull = true;
  private boolean         updateProgramModified = false;

  /**
   * Version counter for the row. insert and insertAll set it to 1, update moves it 1..99 and back
   * to 1, and update and delete find the row only when this value matches.
   */
  private long    optimistLock;
  private boolean optimistLockNull       = true;
  private boolean optimistLockModified   = false;

  private String          io;
  private boolean         ioNull            = true;
  private boolean         ioModified        = false;


  /**
   * Leaves every column null and unmodified, so the object can be filled with setters before
   * insert or with loadResultSet.
   */
  public CenmanFinancialYear()
  {
  }

  public long getIdFinancialYear()
  {
    return this.idFinancialYear;
  }

  public void setIdFinancialYear(long _idFinancialYear)
  {
    this.idFinancialYear=_idFinancialYear;
    this.idFinancialYearModified=true;
    this.idFinancialYearNull=false;
  }

  /**
   * Zeroes the value and marks it modified, so a following insert or update binds SQL NULL for the
   * key.
   */
  public void setNullIdFinancialYear()
  {
    this.idFinancialYear=0L;
    this.idFinancialYearModified=true;
    this.idFinancialYearNull=true;
  }

  /**
   * Delegates to sumByCriteria; _where is raw SQL placed after WHERE, and null or blank means all
   * rows.
   */
  public static double sumIdFinancialYear(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_FINANCIAL_YEAR");
  }

  public boolean isNullIdFinancialYear()
  {
    return this.idFinancialYearNull;
  }

  /**
   * Returns "" both for a Java null and for the literal text "null", so the result alone cannot
   * tell these apart from an empty value; isNullCode reports the null flag.
   */
  public String getCode()
  {
    if (this.code == null)
      return "";
    if (this.code.equals("null"))
      return "";
    else
      return this.code;
  }

  /**
   * Passing null has the same effect as setNullCode: the value is null, the null flag is true and
   * the column is marked modified.
   */
  public void setCode(String _code)
  {
    this.code=_code;
    this.codeModified=true;
    this.codeNull=this.code == null;
  }

  public void setNullCode()
  {
    this.code=null;
    this.codeModified=true;
    this.codeNull=true;
  }

  public boolean isNullCode()
  {
    return this.codeNull;
  }

  public String getDescription()
  {
    if (this.description == null)
      return "";
    if (this.description.equals("null"))
      return "";
    else
      return this.description;
  }

  public void setDescription(String _description)
  {
    this.description=_description;
    this.descriptionModified=true;
    this.descriptionNull=this.description == null;
  }

  public void setNullDescription()
  {
    this.description=null;
    this.descriptionModified=true;
    this.descriptionNull=true;
  }

  public boolean isNullDescription()
  {
    return this.descriptionNull;
  }

  /**
   * Returns false when the column is null, the same as a stored 0; check isNullStatus to tell them
   * apart.
   */
  public boolean getStatus()
  {
    return this.status;
  }

  public void setStatus(boolean _status)
  {
    this.status=_status;
    this.statusModified=true;
    this.statusNull=false;
  }

  public void setNullStatus()
  {
    this.status=false;
    this.statusModified=true;
    this.statusNull=true;
  }

  /**
   * Sums the numeric STATUS column, which holds 1 or 0 as written by this class, so the result
   * counts matching rows whose status is 1.
   */
  public static double sumStatus(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "STATUS");
  }

  public boolean isNullStatus()
  {
    return this.statusNull;
  }

  public Date getCreateDate()
  {
    return this.createDate;
  }

  /**
   * Stores the value returned by SQLLanguageHelper.simpleDateWithoutTime rather than the argument
   * itself, and takes the null flag from that stored result.
   */
  public void setCreateDate(Date _createDate)
  {
    this.createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.createDateModified=true;
    this.createDateNull=this.createDate == null;
  }

  /**
   * Stores the given Date unchanged, with no call to SQLLanguageHelper, unlike setCreateDate.
   */
  public void setCreateDateExtended(Date _createDate)
  {
    this.createDate=_createDate;
    this.createDateModified=true;
    this.createDateNull=this.createDate == null;
  }

  public void setNullCreateDate()
  {
    this.createDate=null;
    this.createDateModified=true;
    this.createDateNull=true;
  }

  public boolean isNullCreateDate()
  {
    return this.createDateNull;
  }

  public Date getUpdateDate()
  {
    return this.updateDate;
  }

  /**
   * Same handling as setCreateDate: the argument passes through
   * SQLLanguageHelper.simpleDateWithoutTime before it is stored.
   */
  public void setUpdateDate(Date _updateDate)
  {
    this.updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified=true;
    this.updateDateNull=this.updateDate == null;
  }

  /**
   * Stores the Date unchanged, as setCreateDateExtended does.
   */
  public void setUpdateDateExtended(Date _updateDate)
  {
    this.updateDate=_updateDate;
    this.updateDateModified=true;
    this.updateDateNull=this.updateDate == null;
  }

  public void setNullUpdateDate()
  {
    this.updateDate=null;
    this.updateDateModified=true;
    this.updateDateNull=true;
  }

  public boolean isNullUpdateDate()
  {
    return this.updateDateNull;
  }

  public String getUpdateUser()
  {
    if (this.updateUser == null)
      return "";
    if (this.updateUser.equals("null"))
      return "";
    else
      return this.updateUser;
  }

  public void setUpdateUser(String _updateUser)
  {
    this.updateUser=_updateUser;
    this.updateUserModified=true;
    this.updateUserNull=this.updateUser == null;
  }

  public void setNullUpdateUser()
  {
    this.updateUser=null;
    this.updateUserModified=true;
    this.updateUserNull=true;
  }

  public boolean isNullUpdateUser()
  {
    return this.updateUserNull;
  }

  public String getUpdateProgram()
  {
    if (this.updateProgram == null)
      return "";
    if (this.updateProgram.equals("null"))
      return "";
    else
      return this.updateProgram;
  }

  public void setUpdateProgram(String _updateProgram)
  {
    this.updateProgram=_updateProgram;
    this.updateProgramModified=true;
    this.updateProgramNull=this.updateProgram == null;
  }

  public void setNullUpdateProgram()
  {
    this.updateProgram=null;
    this.updateProgramModified=true;
    this.updateProgramNull=true;
  }

  public boolean isNullUpdateProgram()
  {
    return this.updateProgramNull;
  }

  public long getOptimistLock()
  {
    return this.optimistLock;
  }

  /**
   * insert, insertAll and update call this themselves once their statement has run, so the object
   * holds the lock value the row now has.
   */
  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock=_optimistLock;
    this.optimistLockModified=true;
    this.optimistLockNull=false;
  }

  public void setNullOptimistLock()
  {
    this.optimistLock=0L;
    this.optimistLockModified=true;
    this.optimistLockNull=true;
  }

  /**
   * Sums the lock counters of the rows matched by _where, through sumByCriteria.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
    return this.optimistLockNull;
  }

  public String getIo()
  {
    if (this.io == null)
      return "";
    if (this.io.equals("null"))
      return "";
    else
      return this.io;
  }

  public void setIo(String _io)
  {
    this.io=_io;
    this.ioModified=true;
    this.ioNull=this.io == null;
  }

  public void setNullIo()
  {
    this.io=null;
    this.ioModified=true;
    this.ioNull=true;
  }

  public boolean isNullIo()
  {
    return this.ioNull;
  }

  /**
   * Copies each column through its setter, so every column of the new object is marked modified,
   * even a null one, and an insert of the copy writes all columns. String columns go through their
   * getters, so a stored "null" text becomes "" in the copy. Dates go through setCreateDate and
   * setUpdateDate, and so through SQLLanguageHelper.simpleDateWithoutTime. The id is copied as
   * well.
   */
  public CenmanFinancialYear copy()
  {
    CenmanFinancialYear newObj = new CenmanFinancialYear();

    if (this.idFinancialYearNull)
      newObj.setNullIdFinancialYear();
    else
      newObj.setIdFinancialYear(this.getIdFinancialYear());

    if (this.codeNull)
      newObj.setNullCode();
    else
      newObj.setCode(this.getCode());

    if (this.descriptionNull)
      newObj.setNullDescription();
    else
      newObj.setDescription(this.getDescription());

    if (this.statusNull)
      newObj.setNullStatus();
    else
      newObj.setStatus(this.getStatus());

    if (this.createDateNull)
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(this.getCreateDate());

    if (this.updateDateNull)
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(this.getUpdateDate());

    if (this.updateUserNull)
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(this.getUpdateUser());

    if (this.updateProgramNull)
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(this.getUpdateProgram());

    if (this.optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(this.getOptimistLock());

    if (this.ioNull)
      newObj.setNullIo();
    else
      newObj.setIo(this.getIo());

    return newObj;
  }

  /**
   * Called after a successful write or a load, so the next update sends only columns changed after
   * that point.
   */
  protected void resetModifiedFlags()
  {
    this.idFinancialYearModified=false;
    this.codeModified=false;
    this.descriptionModified=false;
    this.statusModified=false;
    this.createDateModified=false;
    this.updateDateModified=false;
    this.updateUserModified=false;
    this.updateProgramModified=false;
    this.optimistLockModified=false;
    this.ioModified=false;
  }

  /**
   * Called after delete, so every column counts as modified and a later insert of the same object
   * would write all of them.
   */
  protected void setModifiedFlags()
  {
    this.idFinancialYearModified=true;
    this.codeModified=true;
    this.descriptionModified=true;
    this.statusModified=true;
    this.createDateModified=true;
    this.updateDateModified=true;
    this.updateUserModified=true;
    this.updateProgramModified=true;
    this.optimistLockModified=true;
    this.ioModified=true;
  }

  /**
   * Builds INSERT SQL from only the modified columns in a fixed order, then binds values in that
   * same order. Example: with only code and status set, the SQL is INSERT INTO
   * CENMAN_FINANCIAL_YEAR( "CODE","STATUS","OPTIMIST_LOCK") VALUES ( ?,?,?). It returns true
   * whenever no SQLException occurs. When an exception is thrown, the modified flags stay as they
   * were.
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    StringBuffer strColumns         = new StringBuffer(130);
    StringBuffer strValues          = new StringBuffer(30);
    // 32 is the space character, which goes before the first column; every later column is
    // preceded by a comma.
    char cFirstTime = 32;
    if (this.idFinancialYearModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_FINANCIAL_YEAR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.codeModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CODE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.descriptionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DESCRIPTION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.statusModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("STATUS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.createDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.updateDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.updateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.ioModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("IO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    // OPTIMIST_LOCK is always added last, so the list is never empty and the placeholder count is
    // the number of modified columns plus one.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // 45 is only an initial capacity for the buffer; StringBuffer grows as needed.
    StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENMAN_FINANCIAL_YEAR(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());

      // The binding blocks must test the same flags in the same order as the column blocks above,
      // because iIndex counts placeholders by position.
      if (this.idFinancialYearModified)
      {
        if (this.idFinancialYearNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, this.idFinancialYear);
        iIndex++;
      }

      if (this.codeModified)
      {
        if (this.codeNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, this.code);
        iIndex++;
      }

      if (this.descriptionModified)
      {
        if (this.descriptionNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, this.description);
        iIndex++;
      }

      // A boolean is bound as the integer 1 or 0; a null status is bound as NUMERIC NULL.
      if (this.statusModified)
      {
        if (this.statusNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else
          if (this.status)
            ps.setInt(iIndex, 1);
          else
            ps.setInt(iIndex, 0);
        iIndex++;
      }

      // A null date is bound as DATE NULL; otherwise a Timestamp carrying the full milliseconds of
      // the stored Date is bound.
      if (this.createDateModified)
      {
        if (this.createDateNull)
          ps.setNull(iIndex,java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
        iIndex++;
      }

      if (this.updateDateModified)
      {
        if (this.updateDateNull)
          ps.setNull(iIndex,java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
        iIndex++;
      }

      if (this.updateUserModified)
      {
        if (this.updateUserNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, this.updateUser);
        iIndex++;
      }

      if (this.updateProgramModified)
      {
        if (this.updateProgramNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, this.updateProgram);
        iIndex++;
      }

      if (this.ioModified)
      {
        if (this.ioNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, this.io);
        iIndex++;
      }

      // The last placeholder is always OPTIMIST_LOCK, and a new row always starts at 1.
      ps.setLong(iIndex, 1);
      // This also marks the lock as modified, but resetModifiedFlags clears that once the insert
      // succeeds.
      this.setOptimistLock(1);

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
   * Writes all ten columns whatever their modified flags say. A column never set still has its
   * null flag true and is inserted as SQL NULL, and the lock is again forced to 1.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement("INSERT INTO CENMAN_FINANCIAL_YEAR(ID_FINANCIAL_YEAR,CODE,DESCRIPTION,STATUS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,IO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)");

      if (this.idFinancialYearNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, this.idFinancialYear);
      iIndex++;

      if (this.codeNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, this.code);
      iIndex++;

      if (this.descriptionNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, this.description);
      iIndex++;

      if (this.statusNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setInt(iIndex, status?1:0);
      iIndex++;

      if (this.createDateNull)
        ps.setNull(iIndex,java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
      iIndex++;

      if (this.updateDateNull)
        ps.setNull(iIndex,java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
      iIndex++;

      if (this.updateUserNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, this.updateUser);
      iIndex++;

      if (this.updateProgramNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, this.updateProgram);
      iIndex++;

      if (this.ioNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, this.io);
      iIndex++;

      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);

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
   * Sends a SET for each modified column plus the next lock value, with WHERE ID_FINANCIAL_YEAR=?
   * AND OPTIMIST_LOCK=?. The WHERE clause binds the current idFinancialYear, so if the id was
   * changed before the call, the row is looked up by the new id. When nothing is modified, no
   * statement runs and the method still returns true.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(150);
    char cFirstTime=32;
    boolean hasColumnToUpdate= false;
    // Holds the lock value the row will carry after the update; it is computed inside the try and
    // used only after a successful execute.
    long lNextOptimistLock=1;

    if (this.idFinancialYearModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_FINANCIAL_YEAR");
      strSet.append("=?");
      cFirstTime= ',';
      hasColumnToUpdate = true;
    }

    if (this.codeModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CODE");
      strSet.append("=?");
      cFirstTime= ',';
      hasColumnToUpdate = true;
    }

    if (this.descriptionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("DESCRIPTION");
      strSet.append("=?");
      cFirstTime= ',';
      hasColumnToUpdate = true;
    }

    if (this.statusModified)
    {
      strSet.append(cFirstTime);
      strSet.append("STATUS");
      strSet.append("=?");
      cFirstTime= ',';
      hasColumnToUpdate = true;
    }

    if (this.createDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime= ',';
      hasColumnToUpdate = true;
    }

    if (this.updateDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime= ',';
      hasColumnToUpdate = true;
    }

    if (this.updateUserModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime= ',';
      hasColumnToUpdate = true;
    }

    if (this.updateProgramModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime= ',';
      hasColumnToUpdate = true;
    }

    if (this.ioModified)
    {
      strSet.append(cFirstTime);
      strSet.append("IO");
      strSet.append("=?");
      cFirstTime= ',';
      hasColumnToUpdate = true;
    }

    // The lock column is always set, but it does not count as a change; only the column flags
    // above can make hasColumnToUpdate true.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate)
    {
      // 79 is a capacity hint for the UPDATE prefix and the WHERE suffix around the SET list.
      StringBuffer strSentence = new StringBuffer(79+strSet.length());
      strSentence.append("UPDATE CENMAN_FINANCIAL_YEAR SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_FINANCIAL_YEAR=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        // The bind order matches the SET list above; the SET placeholders come first, followed by
        // the two WHERE placeholders.
        if (this.idFinancialYearModified)
        {
          if (this.idFinancialYearNull)
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.idFinancialYear);
          iIndex++;
        }

        if (this.codeModified)
        {
          if (this.codeNull)
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.code);
          iIndex++;
        }

        if (this.descriptionModified)
        {
          if (this.descriptionNull)
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.description);
          iIndex++;
        }

        if (this.statusModified)
        {
          if (this.statusNull)
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else
            if (status)
              psUpdate.setInt(iIndex, 1);
            else
              psUpdate.setInt(iIndex, 0);
          iIndex++;
        }

        if (this.createDateModified)
        {
          if (this.createDateNull)
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
          iIndex++;
        }

        if (this.updateDateModified)
        {
          if (this.updateDateNull)
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
          iIndex++;
        }

        if (this.updateUserModified)
        {
          if (this.updateUserNull)
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.updateUser);
          iIndex++;
        }

        if (this.updateProgramModified)
        {
          if (this.updateProgramNull)
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.updateProgram);
          iIndex++;
        }

        if (this.ioModified)
        {
          if (this.ioNull)
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.io);
          iIndex++;
        }

        // The lock counter cycles from 1 to 99
        if (this.optimistLock<99)
          lNextOptimistLock = this.optimistLock+1;
        else
          lNextOptimistLock = 1;
        // Example: a current lock of 5 sets OPTIMIST_LOCK to 6 and matches WHERE OPTIMIST_LOCK=5;
        // a current lock of 99 sets it to 1.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        // The key and the old lock fill the WHERE placeholders, so the row must still carry the
        // lock value this object last saw.
        psUpdate.setLong(iIndex, this.idFinancialYear);
        iIndex++;

        psUpdate.setLong(iIndex, this.optimistLock);

        // Zero rows means no row has this key with this lock, for example because another writer
        // changed the lock after this object was read. The exception skips the lock and flag
        // updates below, so the object keeps its state.
        if (psUpdate.executeUpdate() == 0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_FINANCIAL_YEAR");
        }
      }
      finally
      {
        if (psUpdate != null)
        {
          psUpdate.close();
        }
      }

      // Reached only after exactly this row was updated; it keeps the object's lock in step with
      // the row for the next update or delete.
      this.setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes by key plus current lock, so it fails with GcgcCorruptedRegisterException when the row
   * is missing or its lock no longer matches. The exception message says "updated" although this
   * is a delete. On success, every column is marked modified.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement("DELETE FROM CENMAN_FINANCIAL_YEAR WHERE ID_FINANCIAL_YEAR=? AND OPTIMIST_LOCK=?");
      ps.setLong(iIndex, idFinancialYear);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_FINANCIAL_YEAR");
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
   * Returns null when no row has the key. Otherwise it loads the single matching row, with its
   * modified flags cleared and its lock set ready for update or delete.
   */
  public static CenmanFinancialYear read(Connection _connection, long _idFinancialYear) throws SQLException
  {
    CenmanFinancialYear refCenmanFinancialYear=new CenmanFinancialYear();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement("SELECT * FROM CENMAN_FINANCIAL_YEAR WHERE ID_FINANCIAL_YEAR=?");
    ps.setLong(iIndex, _idFinancialYear);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
    {
      refCenmanFinancialYear.loadResultSet(rs);
    }
    else
      refCenmanFinancialYear = null;
    ps.close();
    return refCenmanFinancialYear;
  }

  /**
   * Reads the current row by column name. Each wasNull call comes right after the get for its own
   * column, so the null flags mirror the database; a null number reads as 0 and a null status as
   * false. Clearing the modified flags at the end means a loaded object updates nothing until a
   * setter is called.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    this.idFinancialYear=_rs.getLong("ID_FINANCIAL_YEAR");
    this.idFinancialYearNull=_rs.wasNull();

    this.code=_rs.getString("CODE");
    this.codeNull=_rs.wasNull();

    this.description=_rs.getString("DESCRIPTION");
    this.descriptionNull=_rs.wasNull();

    this.status=_rs.getBoolean("STATUS");
    this.statusNull=_rs.wasNull();

    // getDate is called twice here, and the wasNull below refers to the second call, which reads
    // the same column. The value is copied into a new Date built from its milliseconds.
    if (_rs.getDate("CREATE_DATE") != null)
      this.createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
    else
      this.createDate=null;
    this.createDateNull=_rs.wasNull();

    if (_rs.getDate("UPDATE_DATE") != null)
      this.updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
    else
      this.updateDate=null;
    this.updateDateNull=_rs.wasNull();

    this.updateUser=_rs.getString("UPDATE_USER");
    this.updateUserNull=_rs.wasNull();

    this.updateProgram=_rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull=_rs.wasNull();

    this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull=_rs.wasNull();

    this.io=_rs.getString("IO");
    this.ioNull=_rs.wasNull();

    resetModifiedFlags();
  }

  /**
   * _where and _sort are SQL text put into the query as given; null or blank parts are left out.
   * Example: "STATUS=1" and "CODE" give SELECT * FROM CENMAN_FINANCIAL_YEAR WHERE STATUS=1  ORDER
   * BY CODE. The method returns a Vector of loaded objects, which is empty when no row matches.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_FINANCIAL_YEAR ";
    if (_where != null && _where.trim().length() > 0)
    {
      query += "WHERE " + _where +" ";
    }

    if (_sort != null && _sort.trim().length() > 0)
    {
      query += " ORDER BY " + _sort +" ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanFinancialYeares = new Vector();

    while (ls_rs.next())
    {
      CenmanFinancialYear myCenmanFinancialYear = new CenmanFinancialYear();
      myCenmanFinancialYear.loadResultSet(ls_rs);
      myCenmanFinancialYeares.addElement(myCenmanFinancialYear);
    }
    ls_rs.close();
    myStatement.close();

    return myCenmanFinancialYeares;
  }

  /**
   * Builds the same query as search but loads rows lazily. The Statement and ResultSet stay open
   * and belong to the returned iterator, and its close() closes both.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_FINANCIAL_YEAR ";
    if (_where != null && _where.trim().length() > 0)
    {
      query += "WHERE " + _where +" ";
    }

    if (_sort != null && _sort.trim().length() > 0)
    {
      query += " ORDER BY " + _sort +" ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanFinancialYeares = new SQLIterator(ls_rs);

    return itCenmanFinancialYeares;
  }

  /**
   * COUNT(*) always yields one row, so next() is called without checking its result; an empty
   * table returns 0.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_FINANCIAL_YEAR ";

    if (_where != null && _where.trim().length() > 0)
    {
      query += "WHERE " + _where +" ";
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
   * _columnName and _where are put into the SQL as text. SUM over no matching rows is SQL NULL,
   * which getDouble returns as 0.0, so the result can't tell "no rows" from a true zero.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName+") AS SUMATORY FROM CENMAN_FINANCIAL_YEAR ";

    if (_where != null && _where.trim().length() > 0)
    {
      query += "WHERE " + _where +" ";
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
   * Runs a single aggregate such as MAX or MIN. A BigDecimal result becomes a Double, a Timestamp
   * becomes a java.sql.Date, and any other type is returned as the driver gives it. A SQL NULL
   * result comes back as null.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName+") AS CALCULATION FROM CENMAN_FINANCIAL_YEAR ";

    if (_where != null && _where.trim().length() > 0)
    {
      query += "WHERE " + _where +" ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal)
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      else if (obj_result instanceof Timestamp)
        obj_result = new Date(((Timestamp)obj_result).getTime());
    }

    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * Passes "MAX" to functionByCriteria; see that method for the result types.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Passes "MIN" to functionByCriteria; see that method for the result types.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of sequence CENMAN_SEQ_FINANCIAL_YEAR from the default generator, passing
   * this class name, and stores it through setIdFinancialYear, so a following insert includes the
   * key.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdFinancialYear(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_FINANCIAL_YEAR", getClass().getName(), _connection));
  }

  /**
   * Borrows a connection from the shared Pool for the sequence call, and gives it back in finally
   * even when the call fails.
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
        refPool.freeConnection(conn);
    }
  }

  /**
   * Read-ahead iterator over a search result: ne records whether the cursor currently sits on an
   * unread row.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;

    /**
     * Moves to the first row at once, so an empty result makes hasNext false straight away.
     */
    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs=_rs;
      ne=rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    /**
     * Loads the current row into a new object and only then moves the cursor forward, so every
     * call returns a separate object. A call past the end throws NoSuchElementException.
     */
    public Object next() throws SQLException
    {
      if (hasNext())
      {
        CenmanFinancialYear myCenmanFinancialYear = new CenmanFinancialYear();
        myCenmanFinancialYear.loadResultSet(rs);
        ne=rs.next();
        return myCenmanFinancialYear;
      }
      else
        throw new NoSuchElementException();
    }

    /**
     * Closes the Statement that produced the ResultSet, obtained through getStatement, and then
     * the ResultSet; searchIterator relies on this to release both.
     */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
