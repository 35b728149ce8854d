/*
 * Maps one row of CENMAN_ACCIONES_BATCH onto an object and runs inserts, updates, deletes and
 * queries against that table. Each column has three fields: a value, a null flag and a modified
 * flag. insert and update build their SQL from the modified columns only, so the order in which
 * placeholders are bound must match the order in which columns are appended. OPTIMIST_LOCK is
 * always written. insert sets it to 1. update moves it to the next value, wrapping from 99 back to
 * 1, and both update and delete require the old value to match, throwing
 * GcgcCorruptedRegisterException when no row does. The static query methods append the caller's
 * WHERE and ORDER BY text to the SQL exactly as given.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Class that maps the fields of the CENMAN_ACCIONES_BATCH table in the
 * Data Base and allows access to the data.
 * This clas corresponds to an implementation of the "Table Data Gateway" pattern
 */
public class CenmanAccionesBatch
{
  // Fields that represent the columns of the table on the DB.
  // Each field has 2 flags, one keeps record of the null status
  // reading or initializing the value and the other keeps if
  // it has been modified to do the insert or update in an optimized way

  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_ACCIONES_BATCH(ID_ACCIONES_BATCH,ID_STEP_MODEL,COD_BATCH,COD_ACCION,ORDEN,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
  /**
   * The delete matches both the key and the lock value, so a row that another writer has changed
   * since it was read is not removed.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAN_ACCIONES_BATCH WHERE ID_ACCIONES_BATCH=? AND OPTIMIST_LOCK=?";
  /**
   * Selects every column, and loadResultSet then reads each one by name.
   */
  private static final String SQL_READ = "SELECT * FROM CENMAN_ACCIONES_BATCH WHERE ID_ACCIONES_BATCH=?";

  /**
   * Primary key, bound as the WHERE key by update and delete. Every null flag starts true and
   * every modified flag false, so a new object with no setters called inserts only OPTIMIST_LOCK.
   */
  private long idAccionesBatch;
  private boolean idAccionesBatchNull = true;
  private boolean idAccionesBatchModified = false;

  private long idStepModel;
  private boolean idStepModelNull = true;
  private boolean idStepModelModified = false;

  private String codBatch;
  private boolean codBatchNull = true;
  private boolean codBatchModified = false;

  private String codAccion;
  private boolean codAccionNull = true;
  private boolean codAccionModified = false;

  private long orden;
  private boolean ordenNull = true;
  private boolean ordenModified = false;

  private java.sql.Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;

  private java.sql.Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;

  private long updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;

  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;

  /**
   * Version counter. This class only ever writes values from 1 to 99 here.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  // Getters and setters

  public long getIdAccionesBatch()
  {
    return (this.idAccionesBatch);
  }

  public void setIdAccionesBatch(long _idAccionesBatch)
  {
    // Marking the field as modified is what makes insert and update include this column. Clearing
    // the null flag makes the value be bound instead of SQL NULL.
    this.idAccionesBatch = _idAccionesBatch;
    this.idAccionesBatchModified = true;
    this.idAccionesBatchNull = false;
  }

  public void setNullIdAccionesBatch()
  {
    // The value drops to 0, so the getter alone cannot tell NULL from 0, and isNullIdAccionesBatch
    // must be checked.
    this.idAccionesBatch = 0;
    this.idAccionesBatchModified = true;
    this.idAccionesBatchNull = true;
  }

  /**
   * Sums the column over the rows matching the raw WHERE text; see sumByCriteria for how an empty
   * result comes out.
   */
  public static double sumIdAccionesBatch(Connection _connection, String _where)
  throws SQLException
  {
    return(CenmanAccionesBatch.sumByCriteria(_connection, _where, "ID_ACCIONES_BATCH"));
  }

  /**
   * Reports the null flag, which loadResultSet sets from wasNull and the setters set from their
   * argument.
   */
  public boolean isNullIdAccionesBatch()
  {
    return (this.idAccionesBatchNull);
  }

  public long getIdStepModel()
  {
    return (this.idStepModel);
  }

  public void setIdStepModel(long _idStepModel)
  {
    this.idStepModel = _idStepModel;
    this.idStepModelModified = true;
    this.idStepModelNull = false;
  }

  public void setNullIdStepModel()
  {
    this.idStepModel = 0;
    this.idStepModelModified = true;
    this.idStepModelNull = true;
  }

  /**
   * Same aggregate as the other sum helpers, over ID_STEP_MODEL.
   */
  public static double sumIdStepModel(Connection _connection, String _where)
  throws SQLException
  {
    return(CenmanAccionesBatch.sumByCriteria(_connection, _where, "ID_STEP_MODEL"));
  }

  public boolean isNullIdStepModel()
  {
    return (this.idStepModelNull);
  }

  public String getCodBatch()
  {
    // The getter returns "" for a null field, so callers needing to tell NULL from empty must use
    // isNullCodBatch.
    if (this.codBatch == null)
    {
      return ("");
    }
    // A literal "null" string is treated as empty
    if (this.codBatch.equals("null"))
    {
      return("");
    }
    return (this.codBatch);
  }

  public void setCodBatch(String _codBatch)
  {
    this.codBatch = _codBatch;
    this.codBatchModified = true;
    // The null flag follows the argument, so setCodBatch(null) has the same effect as
    // setNullCodBatch.
    this.codBatchNull = (this.codBatch == null);
  }

  public void setNullCodBatch()
  {
    this.codBatch = null;
    this.codBatchModified = true;
    this.codBatchNull = true;
  }

  public boolean isNullCodBatch()
  {
    return (this.codBatchNull);
  }

  public String getCodAccion()
  {
    if (this.codAccion == null)
    {
      return ("");
    }
    // A literal "null" string is treated as empty
    if (this.codAccion.equals("null"))
    {
      return("");
    }
    return (this.codAccion);
  }

  public void setCodAccion(String _codAccion)
  {
    this.codAccion = _codAccion;
    this.codAccionModified = true;
    this.codAccionNull = (this.codAccion == null);
  }

  public void setNullCodAccion()
  {
    this.codAccion = null;
    this.codAccionModified = true;
    this.codAccionNull = true;
  }

  public boolean isNullCodAccion()
  {
    return (this.codAccionNull);
  }

  public long getOrden()
  {
    return (this.orden);
  }

  public void setOrden(long _orden)
  {
    this.orden = _orden;
    this.ordenModified = true;
    this.ordenNull = false;
  }

  public void setNullOrden()
  {
    this.orden = 0;
    this.ordenModified = true;
    this.ordenNull = true;
  }

  /**
   * Sum of ORDEN over the matching rows, taken as a double.
   */
  public static double sumOrden(Connection _connection, String _where)
  throws SQLException
  {
    return(CenmanAccionesBatch.sumByCriteria(_connection, _where, "ORDEN"));
  }

  public boolean isNullOrden()
  {
    return (this.ordenNull);
  }

  public java.sql.Date getCreateDate()
  {
    return (this.createDate);
  }

  /**
   * Used to set the time to 12:00 AM (the hours, minutes, seconds and milliseconds
   * are ignored).
   * @param _createDate
   */
  public void setCreateDate(java.sql.Date _createDate)
  {
    // The stored value and the null flag both come from the helper's result, not directly from the
    // argument.
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

  /**
   * Sets the complete date (Date and time)
   * @param _createDate
   */
  public void setCreateDateExtended(java.sql.Date _createDate)
  {
    // Stores the given Date as is, so any time portion reaches insert and update, which bind dates
    // as Timestamps.
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

  public void setNullCreateDate()
  {
    this.createDate = null;
    this.createDateModified = true;
    this.createDateNull = true;
  }

  public boolean isNullCreateDate()
  {
    return (this.createDateNull);
  }

  public java.sql.Date getUpdateDate()
  {
    return (this.updateDate);
  }

  /**
   * Used to set the time to 12:00 AM (the hours, minutes, seconds and milliseconds
   * are ignored).
   * @param _updateDate
   */
  public void setUpdateDate(java.sql.Date _updateDate)
  {
    // Same handling as setCreateDate, for UPDATE_DATE.
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }

  /**
   * Sets the complete date (Date and time)
   * @param _updateDate
   */
  public void setUpdateDateExtended(java.sql.Date _updateDate)
  {
    // Keeps the time portion, unlike setUpdateDate.
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }

  public void setNullUpdateDate()
  {
    this.updateDate = null;
    this.updateDateModified = true;
    this.updateDateNull = true;
  }

  public boolean isNullUpdateDate()
  {
    return (this.updateDateNull);
  }

  public long getUpdateUser()
  {
    return (this.updateUser);
  }

  public void setUpdateUser(long _updateUser)
  {
    // Numeric setters always clear the null flag; NULL can only be set through setNullUpdateUser.
    this.updateUser = _updateUser;
    this.updateUserModified = true;
    this.updateUserNull = false;
  }

  public void setNullUpdateUser()
  {
    this.updateUser = 0;
    this.updateUserModified = true;
    this.updateUserNull = true;
  }

  public static double sumUpdateUser(Connection _connection, String _where)
  throws SQLException
  {
    return(CenmanAccionesBatch.sumByCriteria(_connection, _where, "UPDATE_USER"));
  }

  public boolean isNullUpdateUser()
  {
    return (this.updateUserNull);
  }

  public String getUpdateProgram()
  {
    if (this.updateProgram == null)
    {
      return ("");
    }
    // A literal "null" string is treated as empty
    if (this.updateProgram.equals("null"))
    {
      return("");
    }
    return (this.updateProgram);
  }

  public void setUpdateProgram(String _updateProgram)
  {
    // A null argument marks the column NULL, the same as setNullUpdateProgram.
    this.updateProgram = _updateProgram;
    this.updateProgramModified = true;
    this.updateProgramNull = (this.updateProgram == null);
  }

  public void setNullUpdateProgram()
  {
    this.updateProgram = null;
    this.updateProgramModified = true;
    this.updateProgramNull = true;
  }

  public boolean isNullUpdateProgram()
  {
    return (this.updateProgramNull);
  }

  public long getOptimistLock()
  {
    return (this.optimistLock);
  }

  public void setOptimistLock(long _optimistLock)
  {
    // Marks the lock as modified, but insert and update never check that flag: they always write
    // the lock column themselves.
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  public void setNullOptimistLock()
  {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where)
  throws SQLException
  {
    return(CenmanAccionesBatch.sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
  }

  public boolean isNullOptimistLock()
  {
    return (this.optimistLockNull);
  }

  // Other methods

  /**
   * Creates an instance of this class having its field values the same as the calling object
   * @return
   */
  public CenmanAccionesBatch copy()
  {
    // Builds the copy through the public getters and setters, so every field of the copy is
    // flagged modified, and an insert of it names every column. Text fields pass through their
    // getters, so a stored literal "null" arrives as an empty string. Dates go through
    // setCreateDate and setUpdateDate, not the Extended variants.
    CenmanAccionesBatch newObj = new CenmanAccionesBatch();
    if(idAccionesBatchNull)
    {
      newObj.setNullIdAccionesBatch();
    }
    else
    {
      newObj.setIdAccionesBatch(this.getIdAccionesBatch());
    }
    if(idStepModelNull)
    {
      newObj.setNullIdStepModel();
    }
    else
    {
      newObj.setIdStepModel(this.getIdStepModel());
    }
    if(codBatchNull)
    {
      newObj.setNullCodBatch();
    }
    else
    {
      newObj.setCodBatch(this.getCodBatch());
    }
    if(codAccionNull)
    {
      newObj.setNullCodAccion();
    }
    else
    {
      newObj.setCodAccion(this.getCodAccion());
    }
    if(ordenNull)
    {
      newObj.setNullOrden();
    }
    else
    {
      newObj.setOrden(this.getOrden());
    }
    if(createDateNull)
    {
      newObj.setNullCreateDate();
    }
    else
    {
      newObj.setCreateDate(this.getCreateDate());
    }
    if(updateDateNull)
    {
      newObj.setNullUpdateDate();
    }
    else
    {
      newObj.setUpdateDate(this.getUpdateDate());
    }
    if(updateUserNull)
    {
      newObj.setNullUpdateUser();
    }
    else
    {
      newObj.setUpdateUser(this.getUpdateUser());
    }
    if(updateProgramNull)
    {
      newObj.setNullUpdateProgram();
    }
    else
    {
      newObj.setUpdateProgram(this.getUpdateProgram());
    }
    if(optimistLockNull)
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(this.getOptimistLock());
    }
    return (newObj);
  }

  /**
   * Called after a successful insert or update, and by loadResultSet, so the next update sends
   * only changes made later.
   */
  protected void resetModifiedFlags()
  {
    idAccionesBatchModified = false;
    idStepModelModified = false;
    codBatchModified = false;
    codAccionModified = false;
    ordenModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
  }

  /**
   * Used after delete so that re-inserting the same object writes every column, not just the ones
   * changed since the last save.
   */
  protected void setModifiedFlags()
  {
    idAccionesBatchModified = true;
    idStepModelModified = true;
    codBatchModified = true;
    codAccionModified = true;
    ordenModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
  }

  /**
   * Inserts the instance in the database
   * @param _connection
   * @return
   * @throws SQLException
   */
  public boolean insert(Connection _connection)
  throws SQLException
  {
    // Initializes the 2 lists of fields that are going to be part of the
    // insert sentence
    StringBuffer strColumns = new StringBuffer(12 * 12);
    // The initial capacities are only size estimates; StringBuffer grows past them as needed.
    StringBuffer strValues = new StringBuffer(1 * 30);

    // The first time will be empty
    char cFirstTime = ' ';

    // Each block appends the same separator to both the column list and the value list, so both
    // lists always have the same number of entries. For example, with only COD_BATCH and ORDEN
    // modified, the lists become "COD_BATCH","ORDEN","OPTIMIST_LOCK" and ?,?,?.
    if ( idAccionesBatchModified )
    {
      strColumns.append(cFirstTime);
      // Column names are wrapped in double quotes, which makes them delimited identifiers in
      // standard SQL.
      strColumns.append('\"');
      strColumns.append("ID_ACCIONES_BATCH");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( idStepModelModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_STEP_MODEL");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( codBatchModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_BATCH");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( codAccionModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_ACCION");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( ordenModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ORDEN");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( createDateModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CREATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( updateDateModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( updateUserModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_USER");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( updateProgramModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    // The optimisticLock is automatically included
    strColumns.append(cFirstTime);
    // OPTIMIST_LOCK is appended last and unconditionally, so its placeholder is always the final
    // one, bound below with 1.
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // Construction of the sentence
    StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
    // The extra 45 characters leave room for the fixed INSERT text around the two lists.
    strSentence.append("INSERT INTO CENMAN_ACCIONES_BATCH(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    // Data inclusion using a PreparedStatement
    PreparedStatement ps = null;
    // Placeholders are numbered from 1 in JDBC. iIndex moves forward only for modified columns,
    // matching how the lists were built.
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      // The checks below must stay in the same order as the column blocks above; otherwise values
      // are bound to the wrong columns.
      if ( idAccionesBatchModified )
      {
        if ( idAccionesBatchNull )
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, idAccionesBatch);
        }
        iIndex ++;
      }
      if ( idStepModelModified )
      {
        if ( idStepModelNull )
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, idStepModel);
        }
        iIndex ++;
      }
      if ( codBatchModified )
      {
        if ( codBatchNull )
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, codBatch);
        }
        iIndex ++;
      }
      if ( codAccionModified )
      {
        if ( codAccionNull )
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, codAccion);
        }
        iIndex ++;
      }
      if ( ordenModified )
      {
        if ( ordenNull )
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, orden);
        }
        iIndex ++;
      }
      if ( createDateModified )
      {
        if ( createDateNull )
        {
          ps.setNull(iIndex, Types.DATE);
        }
        else
        {
          // Bound as a Timestamp so that a time set through the Extended setter is kept. NULL is
          // bound with Types.DATE.
          ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
        }
        iIndex ++;
      }
      if ( updateDateModified )
      {
        if ( updateDateNull )
        {
          ps.setNull(iIndex, Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
        }
        iIndex ++;
      }
      if ( updateUserModified )
      {
        if ( updateUserNull )
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, updateUser);
        }
        iIndex ++;
      }
      if ( updateProgramModified )
      {
        if ( updateProgramNull )
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, updateProgram);
        }
        iIndex ++;
      }

      // Locking column
      ps.setLong(iIndex, 1);
      // The object's lock becomes 1, the value just stored, so a following update or delete on
      // this object expects 1 in the row.
      this.setOptimistLock(1);

      // If execution throws, the finally block still closes the statement, and the modified flags
      // are left untouched.
      ps.executeUpdate();

    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    // Reached only after a successful insert, so a failed insert can be retried with the same
    // flags.
    resetModifiedFlags();
    // The result is always true; failures arrive as SQLException instead.
    return (true);
  }

  /**
   * Inserts the instance in the database including all of the fields, this method
   * should be used only for special purposes (ex. migration)
   * @param _connection
   * @return
   * @throws SQLException
   */
  public boolean insertAll(Connection _connection)
  throws SQLException
  {

    // Data inclusion using a PreparedStatement
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Uses the fixed ten-column statement and binds every field from its null flag, whatever the
      // modified flags say.
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if ( idAccionesBatchNull )
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, idAccionesBatch);
      }
      iIndex ++;
      if ( idStepModelNull )
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, idStepModel);
      }
      iIndex ++;
      if ( codBatchNull )
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, codBatch);
      }
      iIndex ++;
      if ( codAccionNull )
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, codAccion);
      }
      iIndex ++;
      if ( ordenNull )
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, orden);
      }
      iIndex ++;
      if ( createDateNull )
      {
        ps.setNull(iIndex, Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
      }
      iIndex ++;
      if ( updateDateNull )
      {
        ps.setNull(iIndex, Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
      }
      iIndex ++;
      if ( updateUserNull )
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, updateUser);
      }
      iIndex ++;
      if ( updateProgramNull )
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, updateProgram);
      }
      iIndex ++;

      // Locking column
      ps.setLong(iIndex, 1);
      // As in insert, the row and the object both start with lock 1.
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
    return (true);
  }

  /**
   * Performs the update of a register that was previously read
   * @param _connection
   * @return
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   */
  public boolean update(Connection _connection)
  throws SQLException, GcgcCorruptedRegisterException
  {
    // Initializes the list which is going to have the fields to be updated
    StringBuffer strSet = new StringBuffer(164);

    // The first time will be empty
    char cFirstTime = ' ';
    // Tracks whether any data column was appended; the lock column alone does not count.
    boolean hasColumnToUpdate = false;
    // Holds the lock value to write; it is computed below from the current lock.
    long lNextOptimistLock = 1;

    // The SET list is built from modified columns in the same fixed order as the binding code
    // below, without quoted names.
    if ( idAccionesBatchModified )
    {
      strSet.append(cFirstTime);
      strSet.append("ID_ACCIONES_BATCH");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( idStepModelModified )
    {
      strSet.append(cFirstTime);
      strSet.append("ID_STEP_MODEL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( codBatchModified )
    {
      strSet.append(cFirstTime);
      strSet.append("COD_BATCH");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( codAccionModified )
    {
      strSet.append(cFirstTime);
      strSet.append("COD_ACCION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( ordenModified )
    {
      strSet.append(cFirstTime);
      strSet.append("ORDEN");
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
    if ( updateUserModified )
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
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

    // The optimisticLock is automatically included
    strSet.append(cFirstTime);
    // The lock is always part of the SET clause, so every executed update also moves the version
    // forward.
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    // With no data column modified, no SQL runs, the lock stays as it is, and the method still
    // returns true.
    if ( hasColumnToUpdate )
    {
      // Construction of the update sentence
      StringBuffer strSentence = new StringBuffer(43 + 6 + strSet.length() + 30);
      strSentence.append("UPDATE CENMAN_ACCIONES_BATCH SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ");
      // The key and the expected lock are bound from this object's current fields after all SET
      // values.
      strSentence.append("ID_ACCIONES_BATCH=? AND OPTIMIST_LOCK=?");

      // Execution of the update sentence
      PreparedStatement psUpdate = null;
      // Placeholder order is the modified SET columns, then the new lock, the key and the old
      // lock. With two modified columns that gives 1 and 2 for the data, 3 for the new lock, 4 for
      // the id and 5 for the old lock.
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if ( idAccionesBatchModified )
        {
          if(idAccionesBatchNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, idAccionesBatch);
          }
          iIndex ++;
        }
        if ( idStepModelModified )
        {
          if(idStepModelNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, idStepModel);
          }
          iIndex ++;
        }
        if ( codBatchModified )
        {
          if(codBatchNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, codBatch);
          }
          iIndex ++;
        }
        if ( codAccionModified )
        {
          if(codAccionNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, codAccion);
          }
          iIndex ++;
        }
        if ( ordenModified )
        {
          if(ordenNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, orden);
          }
          iIndex ++;
        }
        if ( createDateModified )
        {
          if(createDateNull)
          {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
          }
          iIndex ++;
        }
        if ( updateDateModified )
        {
          if(updateDateNull)
          {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
          }
          iIndex ++;
        }
        if ( updateUserModified )
        {
          if(updateUserNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, updateUser);
          }
          iIndex ++;
        }
        if ( updateProgramModified )
        {
          if(updateProgramNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex ++;
        }

        // Locking update
        if(optimistLock < 99)
        {
          // Example: a lock of 5 becomes 6. A lock of 99, or anything higher, wraps to 1, so
          // written values stay between 1 and 99.
          lNextOptimistLock = optimistLock + 1;
        }
        else
        {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex ++;

        // Primary keys
        psUpdate.setLong(iIndex, idAccionesBatch);
        iIndex ++;

        // Locking condition
        psUpdate.setLong(iIndex, optimistLock);

        // Counts the rows that matched both the id and the lock value this object last saw.
        int iNumChanges = psUpdate.executeUpdate();

        // Zero rows means the row is gone or its lock moved after this object read it. Throwing
        // here leaves the object's lock and modified flags unchanged, so the caller can re-read.
        if(iNumChanges == 0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ACCIONES_BATCH");
        }
      }
      finally
      {
        if (psUpdate != null)
        {
          psUpdate.close();
        }
      }
      // The object takes the new lock only after a successful update, keeping it in step with the
      // stored row.
      this.setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return (true);
  }

  /**
   * Removes the current record in the database
   * (LOCK DELETE: The optimist lock is used to verify the data integrity)
   * @param _connection
   * @return
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   */
  public boolean delete(Connection _connection)
  throws SQLException, GcgcCorruptedRegisterException
  {
    // Delete execution
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Binds the key and then the current lock, in the placeholder order of SQL_DELETE.
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idAccionesBatch);
      iIndex ++;

      // Locking condition
      ps.setLong(iIndex, optimistLock);

      // As in update, zero matched rows means the id or the lock no longer matches, and an
      // exception is thrown.
      int iNumChanges = ps.executeUpdate();

      if(iNumChanges == 0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ACCIONES_BATCH");
      }
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    // The field values stay in the object, and every column is flagged as modified.
    setModifiedFlags();
    return(true);
  }

  /**
   * Reads the record with the given id directly from the database
   * @param _connection
   * @param _idAccionesBatch
   * @return
   * @throws SQLException
   */
  public static CenmanAccionesBatch read(Connection _connection, long _idAccionesBatch)
  throws SQLException
  {
    CenmanAccionesBatch refCenmanAccionesBatch = new CenmanAccionesBatch();

    PreparedStatement ps = null;
    int iIndex = 1;
    // Binds the single key placeholder of SQL_READ.
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idAccionesBatch);
    iIndex ++;
    ResultSet rs = ps.executeQuery();

    // If the register was not found, a null object will be returned
    if(rs.next())
    {
      // loadResultSet reads the current row, which the next() call just moved to, and clears the
      // modified flags.
      refCenmanAccionesBatch.loadResultSet(rs);
    }
    else
    {
      // A missing key gives null, not an exception, so callers must check the result.
      refCenmanAccionesBatch = null;
    }
    // Closing the statement also closes its result set, as JDBC specifies.
    ps.close();
    return (refCenmanAccionesBatch);
  }

  /**
   * This method will only be used to fill the object data with a result set, this
   * method does not execute the "next" method of the result set because in some
   * cases that action is sent to the method user
   * @param _rs
   * @throws SQLException
   */
  public void loadResultSet(ResultSet _rs)
  throws SQLException
  {
    // wasNull refers to the most recent getter call, so each wasNull must come directly after
    // reading its own column.
    this.idAccionesBatch = _rs.getLong("ID_ACCIONES_BATCH");
    this.idAccionesBatchNull = _rs.wasNull();

    this.idStepModel = _rs.getLong("ID_STEP_MODEL");
    this.idStepModelNull = _rs.wasNull();

    this.codBatch = _rs.getString("COD_BATCH");
    this.codBatchNull = _rs.wasNull();

    this.codAccion = _rs.getString("COD_ACCION");
    this.codAccionNull = _rs.wasNull();

    this.orden = _rs.getLong("ORDEN");
    this.ordenNull = _rs.wasNull();

    // getDate is called again inside the branch, so the wasNull below still refers to a read of
    // CREATE_DATE in both branches.
    if(_rs.getDate("CREATE_DATE") != null)
    {
      // Builds a new java.sql.Date from the same milliseconds as the driver's value.
      this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else
    {
      this.createDate = null;
    }
    this.createDateNull = _rs.wasNull();

    // Same pattern as CREATE_DATE: the last read before wasNull is always of UPDATE_DATE.
    if(_rs.getDate("UPDATE_DATE") != null)
    {
      this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else
    {
      this.updateDate = null;
    }
    this.updateDateNull = _rs.wasNull();

    this.updateUser = _rs.getLong("UPDATE_USER");
    this.updateUserNull = _rs.wasNull();

    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull = _rs.wasNull();

    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    // An object just loaded starts with no modified columns, so an update sends only what the
    // caller changes afterwards.
    resetModifiedFlags();
  }

  /**
   * Returns every matching row as a fully loaded object. The WHERE and sort text are placed into
   * the SQL exactly as given.
   */
  public static Vector search(Connection _connection, String _where, String _sort)
  throws SQLException
  {
    String query = "SELECT * FROM CENMAN_ACCIONES_BATCH ";
    // Null or blank text leaves out the clause. For example, where "ORDEN > 1" and sort "ORDEN"
    // give "SELECT * FROM CENMAN_ACCIONES_BATCH WHERE ORDEN > 1  ORDER BY ORDEN ".
    if ((_where != null) && (_where.trim().length() > 0))
    {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0))
    {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // Each row becomes a new object, collected in memory before the statement is closed.
    Vector<CenmanAccionesBatch> myCenmanAccionesBatches = new Vector<CenmanAccionesBatch>();

    // Every row is loaded before returning. searchIterator instead reads one row at a time.
    while (ls_rs.next())
    {
      CenmanAccionesBatch myCenmanAccionesBatch = new CenmanAccionesBatch();
      myCenmanAccionesBatch.loadResultSet(ls_rs);
      myCenmanAccionesBatches.addElement(myCenmanAccionesBatch);
    }
    ls_rs.close();
    myStatement.close();
    return (myCenmanAccionesBatches);
  }

  /**
   * Builds the same query as search but returns without closing anything. The statement stays open
   * until the caller calls close on the returned iterator.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
  throws SQLException
  {
    String query = "SELECT * FROM CENMAN_ACCIONES_BATCH ";
    if ((_where != null) && (_where.trim().length() > 0))
    {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0))
    {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // The iterator takes over the open result set and reads its first row right away.
    ISQLIterator itCenmanAccionesBatches = (ISQLIterator) new SQLIterator(ls_rs);

    return (itCenmanAccionesBatches);
  }

  /**
   * Counts the rows matching the raw WHERE text; a null or blank filter counts the whole table.
   */
  public static long countByCriteria(Connection _connection, String _where)
  throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_ACCIONES_BATCH ";
    if ((_where != null) && (_where.trim().length() > 0))
    {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // COUNT(*) always yields one row, so the result of next() is not checked.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return (ll_recordCount);
  }

  /**
   * Shared by the sum helpers, each of which passes a fixed column name that is placed into the
   * SQL text.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
  throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_ACCIONES_BATCH ";
    if ((_where != null) && (_where.trim().length() > 0))
    {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // SUM without GROUP BY yields exactly one row, even when no rows match.
    ls_rs.next();
    // getDouble returns 0 for SQL NULL, so a filter matching no rows returns 0.0, the same as a
    // real sum of zero.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return (ld_sumatory);
  }

  /**
   * Runs an aggregate given by name, such as MAX or MIN, over one column, with the function and
   * column names placed into the SQL text.
   */
  private static Object functionByCriteria(Connection _connection,
                                           String _where,
                                           String _columnName,
                                           String _function)
  throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_ACCIONES_BATCH ";
    if ((_where != null) && (_where.trim().length() > 0))
    {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Object obj_result = null;
    // An aggregate with no matching rows returns one row holding SQL NULL, so the result is null
    // in that case.
    if(ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      // When the driver returns a BigDecimal, for example for a NUMERIC column, it is converted to
      // Double. A Timestamp becomes a java.sql.Date with the same milliseconds, and any other type
      // is returned as the driver gives it.
      if(obj_result instanceof BigDecimal)
      {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
      else if(obj_result instanceof java.sql.Timestamp)
      {
        obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return ((Object)obj_result);
  }

  /**
   * The caller passes the column name, which goes straight into the SQL. The result type follows
   * the conversions in functionByCriteria.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
  throws SQLException
  {
    return(CenmanAccionesBatch.functionByCriteria(_connection, _where, _columnName, "MAX"));
  }

  /**
   * Same as maxByCriteria but with MIN.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
  throws SQLException
  {
    return(CenmanAccionesBatch.functionByCriteria(_connection, _where, _columnName, "MIN"));
  }

  public void newId(Connection _connection)
  throws SQLException
  {
    // Takes the next value from the CENMAN_SEQ_ACCIONES_BATCH sequence. Setting it through
    // setIdAccionesBatch flags the key as modified, so a later insert includes it.
    setIdAccionesBatch(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_ACCIONES_BATCH", this.getClass().getName(), _connection));
  }

  public void newId()
  throws SQLException
  {
    // Borrows a connection from the shared pool when the caller has none.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally
    {
      // The connection goes back to the pool even when fetching the sequence value throws.
      if(conn != null)
      {
        refPool.freeConnection(conn);
      }
    }
  }

  /**
   * Iterator over a ResultSet that loads CenmanAccionesBatch instances
   */
  protected static class SQLIterator implements ISQLIterator
  {
    /**
     * Result set positioned on the row that the next call to next will load.
     */
    ResultSet rs;
    /**
     * True while a row is waiting to be read, because the iterator always reads one row ahead.
     */
    boolean ne;

    public SQLIterator(ResultSet _rs)
    throws SQLException
    {
      rs = _rs;
      // Moves to the first row at construction, so hasNext can answer without moving the cursor.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    public Object next()
    throws SQLException
    {
      // Loads the current row, then reads ahead to set the flag for the following call.
      if (hasNext())
      {
      // Data loading
        CenmanAccionesBatch myCenmanAccionesBatch = new CenmanAccionesBatch();
        myCenmanAccionesBatch.loadResultSet(rs);
        ne = rs.next();
        return(myCenmanAccionesBatch);
      }
      else
      {
        // Reached when the rows are used up, for example when next is called after hasNext
        // returned false.
        throw (new NoSuchElementException());
      }
    }

    public void close()
    throws SQLException
    {
      // Closes the Statement that searchIterator created, which is reachable only through the
      // result set, and then the result set itself.
      rs.getStatement().close();
      rs.close();
    }
  }
}
