/*
 * Maps one row of table CENMAN_EM_OT_TRANSAC_AUTOM to an object and runs its SQL: insert, update,
 * delete and read by a four-column key, plus search, count and aggregate queries over free-form
 * WHERE text. Each of the nine columns is held as a value, a null flag and a modified flag.
 * Setters raise the modified flag, and insert and update build their column lists only from raised
 * flags, binding parameters in the same column order. The OPTIMIST_LOCK column holds a counter
 * that insert starts at 1 and that update advances and checks in its WHERE clause, so update or
 * delete throws when the row was changed since this object last saw it. Loading from a ResultSet
 * and each successful insert or update clear the modified flags, while delete raises them all.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
 * Instances are plain mutable holders with no synchronization. All database work goes through the
 * Connection each method is given, and no method here commits or closes that Connection.
 */
public class CenmanEmOtTransacAutom
{

  /**
   * Used by insertAll, whose nine binds follow exactly this column order, so reordering the
   * columns here means reordering the binds too.
   */
  private static final String    SQL_INSERT_ALL         = "INSERT INTO CENMAN_EM_OT_TRANSAC_AUTOM(ID_SECUENCIAL_ELEMENTOS,COD_ESTADO,COD_MOTIVO,ID_STEP_MODEL,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

  /**
   * Used by delete. The four key columns and the lock this object holds must all match, so a row
   * whose OPTIMIST_LOCK was advanced elsewhere is not deleted.
   */
  private static final String    SQL_DELETE             = "DELETE FROM CENMAN_EM_OT_TRANSAC_AUTOM WHERE ID_SECUENCIAL_ELEMENTOS=? AND COD_ESTADO=? AND COD_MOTIVO=? AND ID_STEP_MODEL=? AND OPTIMIST_LOCK=?";

  /**
   * Used by read. It matches on the four key columns only, not on the lock.
   */
  private static final String    SQL_READ               = "SELECT * FROM CENMAN_EM_OT_TRANSAC_AUTOM WHERE ID_SECUENCIAL_ELEMENTOS=? AND COD_ESTADO=? AND COD_MOTIVO=? AND ID_STEP_MODEL=?";

  /**
   * Together with codEstado, codMotivo and idStepModel, this forms the key that read, update and
   * delete match on. The value is 0 while the column is SQL NULL; only idSecuencialElementosNull
   * tells a stored 0 from NULL.
   */
  private long idSecuencialElementos;

  /**
   * Starts true, so a fresh object reports every column as NULL until a setter or loadResultSet
   * runs.
   */
  private boolean                idSecuencialElementosNull   = true;

  /**
   * Starts false. insert and update write only the columns whose modified flag is true.
   */
  private boolean                idSecuencialElementosModified = false;

  private String codEstado;

  private boolean                codEstadoNull          = true;

  private boolean                codEstadoModified      = false;

  private String codMotivo;

  private boolean                codMotivoNull          = true;

  private boolean                codMotivoModified      = false;

  private long idStepModel;

  private boolean                idStepModelNull        = true;

  private boolean                idStepModelModified    = false;

  /**
   * Dates are held as java.sql.Date but bound as Timestamps built from their milliseconds, so any
   * time of day they carry reaches the database.
   */
  private java.sql.Date createDate;

  private boolean                createDateNull         = true;

  private boolean                createDateModified     = false;

  private java.sql.Date updateDate;

  private boolean                updateDateNull         = true;

  private boolean                updateDateModified     = false;

  private String updateProgram;

  private boolean                updateProgramNull      = true;

  private boolean                updateProgramModified  = false;

  private long updateUser;

  private boolean                updateUserNull         = true;

  private boolean                updateUserModified     = false;

  /**
   * Lock counter. insert sets it to 1 and a successful update moves it to the value written,
   * keeping it equal to the stored row for the next update or delete.
   */
  private long optimistLock;

  private boolean                optimistLockNull       = true;

  private boolean                optimistLockModified   = false;

  /**
	 * Gets ID_SECUENCIAL_ELEMENTOS
	 * @return long
	 */
  public long getIdSecuencialElementos()
  {
    return idSecuencialElementos;
  }

  /**
	 * Sets ID_SECUENCIAL_ELEMENTOS
	 * @param _idSecuencialElementos _idSecuencialElementos as long
	 */
  public void setIdSecuencialElementos(long _idSecuencialElementos)
  {
    // Marks the column as written and non-NULL, so the next insert or update binds this value.
    this.idSecuencialElementos = _idSecuencialElementos;
    idSecuencialElementosModified = true;
    idSecuencialElementosNull = false;
  }

  /**
	 * Sets ID_SECUENCIAL_ELEMENTOS to null
	 */
  public void setNullIdSecuencialElementos()
  {
    // The zero is only a placeholder; with the null flag true, insert and update bind SQL NULL
    // instead.
    idSecuencialElementos = 0;
    idSecuencialElementosModified = true;
    idSecuencialElementosNull = true;
  }

  /**
	 * Sums ID_SECUENCIAL_ELEMENTOS for this table
	 * @param _connection _connection as Connection
	 * @param _where _where as String
	 * @return double
	 */
  public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException
  {
    // Delegates to sumByCriteria with the column name; the result is 0 when no row matches,
    // because SUM then yields NULL.
    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
  }

  /**
	 * Returns true if ID_SECUENCIAL_ELEMENTOS is SQL NULL
	 * @return boolean
	 */
  public boolean isNullIdSecuencialElementos()
  {
    return idSecuencialElementosNull;
  }

  /**
	 * Gets COD_ESTADO
	 * @return String
	 */
  public String getCodEstado()
  {
    // Returns an empty string for both a Java null and the literal text "null", so callers never
    // receive null here; isNullCodEstado is the way to detect SQL NULL.
    if ((codEstado == null) || codEstado.equals("null"))
    {
      return ("");
    }
      return codEstado;
    }

  /**
	 * Sets COD_ESTADO
	 * @param _codEstado _codEstado as String
	 */
  public void setCodEstado(String _codEstado)
  {
    this.codEstado = _codEstado;
    codEstadoModified = true;
    // A null argument acts like setNullCodEstado: the column is still marked modified, and insert
    // or update bind SQL NULL.
    codEstadoNull = codEstado == null;
  }

  /**
	 * Sets COD_ESTADO to null
	 */
  public void setNullCodEstado()
  {
	  codEstado = null;
    codEstadoModified = true;
    codEstadoNull = true;
  }

  /**
	 * Returns true if COD_ESTADO is SQL NULL
	 * @return boolean
	 */
  public boolean isNullCodEstado()
  {
    return codEstadoNull;
  }

  /**
	 * Gets COD_MOTIVO
	 * @return String
	 */
  public String getCodMotivo()
  {
    // Same empty-string mapping as getCodEstado.
    if ((codMotivo == null) || codMotivo.equals("null"))
    {
      return ("");
    }
      return codMotivo;
    }

  /**
	 * Sets COD_MOTIVO
	 * @param _codMotivo _codMotivo as String
	 */
  public void setCodMotivo(String _codMotivo)
  {
    this.codMotivo = _codMotivo;
    codMotivoModified = true;
    codMotivoNull = codMotivo == null;
  }

  /**
	 * Sets COD_MOTIVO to null
	 */
  public void setNullCodMotivo()
  {
	  codMotivo = null;
    codMotivoModified = true;
    codMotivoNull = true;
  }

  /**
	 * Returns true if COD_MOTIVO is SQL NULL
	 * @return boolean
	 */
  public boolean isNullCodMotivo()
  {
    return codMotivoNull;
  }

  /**
	 * Gets ID_STEP_MODEL
	 * @return long
	 */
  public long getIdStepModel()
  {
    return idStepModel;
  }

  /**
	 * Sets ID_STEP_MODEL
	 * @param _idStepModel _idStepModel as long
	 */
  public void setIdStepModel(long _idStepModel)
  {
    this.idStepModel = _idStepModel;
    idStepModelModified = true;
    idStepModelNull = false;
  }

  /**
	 * Sets ID_STEP_MODEL to null
	 */
  public void setNullIdStepModel()
  {
    idStepModel = 0;
    idStepModelModified = true;
    idStepModelNull = true;
  }

  /**
	 * Sums ID_STEP_MODEL for this table
	 * @param _connection _connection as Connection
	 * @param _where _where as String
	 * @return double
	 */
  public static double sumIdStepModel(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_STEP_MODEL");
  }

  /**
	 * Returns true if ID_STEP_MODEL is SQL NULL
	 * @return boolean
	 */
  public boolean isNullIdStepModel()
  {
    return idStepModelNull;
  }

  /**
	 * Gets CREATE_DATE
	 * @return java.sql.Date
	 */
  public java.sql.Date getCreateDate()
  {
    return createDate;
  }

  /**
	 * Sets CREATE_DATE
	 * @param _createDate _createDate as java.sql.Date
	 */
  public void setCreateDate(java.sql.Date _createDate)
  {
    // Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it,
    // whereas setCreateDateExtended stores the argument as given; the null flag follows the stored
    // result.
    this.createDate =  SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = createDate == null;
  }

  /**
	 * Sets CREATE_DATE as java.sql.Date with time
	 * @param _createDate _createDate as java.sql.Date
	 */
  public void setCreateDateExtended(java.sql.Date _createDate)
  {
    // Keeps the given Date untouched, so whatever time of day it carries reaches the Timestamp
    // bound by insert or update.
    this.createDate = _createDate;
    createDateModified = true;
    createDateNull = createDate == null;
  }

  /**
	 * Sets CREATE_DATE to null
	 */
  public void setNullCreateDate()
  {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  /**
	 * Returns true if CREATE_DATE is SQL NULL
	 * @return boolean
	 */
  public boolean isNullCreateDate()
  {
    return createDateNull;
  }

  /**
	 * Gets UPDATE_DATE
	 * @return java.sql.Date
	 */
  public java.sql.Date getUpdateDate()
  {
    return updateDate;
  }

  /**
	 * Sets UPDATE_DATE
	 * @param _updateDate _updateDate as java.sql.Date
	 */
  public void setUpdateDate(java.sql.Date _updateDate)
  {
    // Like setCreateDate, this stores the helper's result rather than the argument itself.
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = updateDate == null;
  }

  /**
	 * Sets UPDATE_DATE as java.sql.Date with time
	 * @param _updateDate _updateDate as java.sql.Date
	 */
  public void setUpdateDateExtended(java.sql.Date _updateDate)
  {
    // Stores the argument unchanged, time portion included.
    this.updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = updateDate == null;
  }

  /**
	 * Sets UPDATE_DATE to null
	 */
  public void setNullUpdateDate()
  {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  /**
	 * Returns true if UPDATE_DATE is SQL NULL
	 * @return boolean
	 */
  public boolean isNullUpdateDate()
  {
    return updateDateNull;
  }

  /**
	 * Gets UPDATE_PROGRAM
	 * @return String
	 */
  public String getUpdateProgram()
  {
    // Same empty-string mapping as getCodEstado.
    if ((updateProgram == null) || updateProgram.equals("null"))
    {
      return ("");
    }
      return updateProgram;
    }

  /**
	 * Sets UPDATE_PROGRAM
	 * @param _updateProgram _updateProgram as String
	 */
  public void setUpdateProgram(String _updateProgram)
  {
    this.updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = updateProgram == null;
  }

  /**
	 * Sets UPDATE_PROGRAM to null
	 */
  public void setNullUpdateProgram()
  {
	  updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  /**
	 * Returns true if UPDATE_PROGRAM is SQL NULL
	 * @return boolean
	 */
  public boolean isNullUpdateProgram()
  {
    return updateProgramNull;
  }

  /**
	 * Gets UPDATE_USER
	 * @return long
	 */
  public long getUpdateUser()
  {
    return updateUser;
  }

  /**
	 * Sets UPDATE_USER
	 * @param _updateUser _updateUser as long
	 */
  public void setUpdateUser(long _updateUser)
  {
    this.updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = false;
  }

  /**
	 * Sets UPDATE_USER to null
	 */
  public void setNullUpdateUser()
  {
    updateUser = 0;
    updateUserModified = true;
    updateUserNull = true;
  }

  /**
	 * Sums UPDATE_USER for this table
	 * @param _connection _connection as Connection
	 * @param _where _where as String
	 * @return double
	 */
  public static double sumUpdateUser(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "UPDATE_USER");
  }

  /**
	 * Returns true if UPDATE_USER is SQL NULL
	 * @return boolean
	 */
  public boolean isNullUpdateUser()
  {
    return updateUserNull;
  }

  /**
	 * Gets OPTIMIST_LOCK
	 * @return long
	 */
  public long getOptimistLock()
  {
    return optimistLock;
  }

  /**
	 * Sets OPTIMIST_LOCK
	 * @param _optimistLock _optimistLock as long
	 */
  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
	 * Sets OPTIMIST_LOCK to null
	 */
  public void setNullOptimistLock()
  {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
	 * Sums OPTIMIST_LOCK for this table
	 * @param _connection _connection as Connection
	 * @param _where _where as String
	 * @return double
	 */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
	 * Returns true if OPTIMIST_LOCK is SQL NULL
	 * @return boolean
	 */
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  /**
	 * Get a new object with this object's attribute values
	 * @return CenmanEmOtTransacAutom
	 */
  public CenmanEmOtTransacAutom copy()
  {
    // Copies each column through its setter or setNull method, so the copy has the same null flags
    // and every modified flag raised; an insert of the copy therefore writes every column.
    CenmanEmOtTransacAutom newObj = new CenmanEmOtTransacAutom();
    if (idSecuencialElementosNull){
        newObj.setNullIdSecuencialElementos();
    }else{
     newObj.setIdSecuencialElementos(getIdSecuencialElementos());
    }
    if (codEstadoNull){
        newObj.setNullCodEstado();
    }else{
     // Goes through the getter, so a stored "null" text is copied as an empty string.
     newObj.setCodEstado(getCodEstado());
    }
    if (codMotivoNull){
        newObj.setNullCodMotivo();
    }else{
     newObj.setCodMotivo(getCodMotivo());
    }
    if (idStepModelNull){
        newObj.setNullIdStepModel();
    }else{
     newObj.setIdStepModel(getIdStepModel());
    }
    if (createDateNull){
        newObj.setNullCreateDate();
    }else{
     // Goes through setCreateDate, so the copy holds the result of
     // SQLLanguageHelper.simpleDateWithoutTime applied to this object's date.
     newObj.setCreateDate(getCreateDate());
    }
    if (updateDateNull){
        newObj.setNullUpdateDate();
    }else{
     newObj.setUpdateDate(getUpdateDate());
    }
    if (updateProgramNull){
        newObj.setNullUpdateProgram();
    }else{
     newObj.setUpdateProgram(getUpdateProgram());
    }
    if (updateUserNull){
        newObj.setNullUpdateUser();
    }else{
     newObj.setUpdateUser(getUpdateUser());
    }
    if (optimistLockNull){
        newObj.setNullOptimistLock();
    }else{
     newObj.setOptimistLock(getOptimistLock());
    }
    return newObj;
  }

  /**
	 * reset modified flags once the object matches the database row
	 */
  protected void resetModifiedFlags()
  {
    // Runs after a successful insert, insertAll or update and at the end of loadResultSet. With
    // all flags cleared, update finds nothing to write and returns without issuing a statement.
    idSecuencialElementosModified = false;
    codEstadoModified = false;
    codMotivoModified = false;
    idStepModelModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateProgramModified = false;
    updateUserModified = false;
    optimistLockModified = false;
  }

  /**
	 * set all modified flags as object is in memory, no auto flag setting
	 */
  protected void setModifiedFlags()
  {
    // Runs after delete, so a later insert of the same object writes every column again.
    idSecuencialElementosModified = true;
    codEstadoModified = true;
    codMotivoModified = true;
    idStepModelModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateProgramModified = true;
    updateUserModified = true;
    optimistLockModified = true;
  }

  /**
	 * Insert object into database
	 * @param _connection _connection as Connection
	 * @return boolean
	 */
  public boolean insert(Connection _connection) throws SQLException
  {
    // These capacities are only starting sizes; StringBuffer grows as needed.
    StringBuffer strColumns = new StringBuffer(143);
    StringBuffer strValues = new StringBuffer(27);
    // cFirstTime starts as a space and becomes a comma after the first column, so no trailing
    // separator needs removing. Example: with only COD_ESTADO and COD_MOTIVO modified, the columns
    // become "COD_ESTADO","COD_MOTIVO","OPTIMIST_LOCK" and the values ?,?,?.
    char cFirstTime = ' ';
    if (idSecuencialElementosModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_SECUENCIAL_ELEMENTOS");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codEstadoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_ESTADO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codMotivoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_MOTIVO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idStepModelModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_STEP_MODEL");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (createDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CREATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_USER");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended whatever its flag says, so an object with no modified column still
    // produces a statement that lists only the lock.
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_EM_OT_TRANSAC_AUTOM(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Binds parameters under the same flag tests and in the same column order as the lists built
      // above. iIndex advances only for included columns, so the two passes must stay in step.
      ps = _connection.prepareStatement(strSentence.toString());
      if (idSecuencialElementosModified)
      {
        if (idSecuencialElementosNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, idSecuencialElementos);
        }
        iIndex++;
      }
      if (codEstadoModified)
      {
        if (codEstadoNull)
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, codEstado);
        }
        iIndex++;
      }
      if (codMotivoModified)
      {
        if (codMotivoNull)
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, codMotivo);
        }
        iIndex++;
      }
      if (idStepModelModified)
      {
        if (idStepModelNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, idStepModel);
        }
        iIndex++;
      }
      if (createDateModified)
      {
        if (createDateNull)
        {
          ps.setNull(iIndex, java.sql.Types.DATE);
        }
        else
        {
          // Binds the Date as a Timestamp built from its milliseconds, keeping any time of day it
          // holds.
          ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
        }
        iIndex++;
      }
      if (updateDateModified)
      {
        if (updateDateNull)
        {
          ps.setNull(iIndex, java.sql.Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }
      if (updateProgramModified)
      {
        if (updateProgramNull)
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, updateProgram);
        }
        iIndex++;
      }
      if (updateUserModified)
      {
        if (updateUserNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, updateUser);
        }
        iIndex++;
      }
      // A new row's lock is always written as 1, whatever the field held. The field is set to 1
      // before executeUpdate, so it reads 1 even if execution then throws.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally
    {
      // Closes the statement whether or not execution throws; resetModifiedFlags below runs only
      // when no exception escaped.
      if (ps != null)
      {
        ps.close();
      }
    }
    // With the flags cleared, a following update writes only the columns set after this insert.
    resetModifiedFlags();
    return true;
  }

  /**
	 * Insert object into database setting all fields at once.
	 * @param _connection _connection as Connection
	 * @return boolean
	 */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Unlike insert, binds every column whatever its modified flag, using SQL NULL wherever the
      // null flag is set, in the order of SQL_INSERT_ALL.
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idSecuencialElementosNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, idSecuencialElementos);
      }
      iIndex++;
      if (codEstadoNull)
      {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, codEstado);
      }
      iIndex++;
      if (codMotivoNull)
      {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, codMotivo);
      }
      iIndex++;
      if (idStepModelNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, idStepModel);
      }
      iIndex++;
      if (createDateNull)
      {
        ps.setNull(iIndex, java.sql.Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
      }
      iIndex++;
      if (updateDateNull)
      {
        ps.setNull(iIndex, java.sql.Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
      }
      iIndex++;
      if (updateProgramNull)
      {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;
      if (updateUserNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, updateUser);
      }
      iIndex++;
      // As in insert, the new row's lock is 1 and the field is set to match.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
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
	 * Update object into database
	 * @param _connection _connection as Connection
	 * @return boolean
	 */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(161);
    // Builds the SET list like insert's column list, with the same space-then-comma separator, but
    // without quoting the column names.
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Becomes the lock value written to the row and, once the update succeeds, the field's new
    // value.
    long     lNextOptimistLock = 1;
    if (idSecuencialElementosModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_SECUENCIAL_ELEMENTOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codEstadoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_ESTADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codMotivoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_MOTIVO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idStepModelModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_STEP_MODEL");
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
    // OPTIMIST_LOCK is always in the SET list, but it does not count as a change on its own:
    // hasColumnToUpdate stays false unless another column is modified.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    // When nothing else was modified, no statement runs, the lock is not advanced and the method
    // still returns true.
    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer(144 + strSet.length());
      strSentence.append("UPDATE CENMAN_EM_OT_TRANSAC_AUTOM SET ");
      strSentence.append(strSet);
      // The WHERE clause binds the current in-memory values of the four key fields and the lock
      // this object last saw. A row whose lock has since been advanced elsewhere matches nothing.
      strSentence.append(" WHERE ID_SECUENCIAL_ELEMENTOS=? AND COD_ESTADO=? AND COD_MOTIVO=? AND ID_STEP_MODEL=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idSecuencialElementosModified)
        {
          if (idSecuencialElementosNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, idSecuencialElementos);
          }
          iIndex++;
        }
        if (codEstadoModified)
        {
          if (codEstadoNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, codEstado);
          }
          iIndex++;
        }
        if (codMotivoModified)
        {
          if (codMotivoNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, codMotivo);
          }
          iIndex++;
        }
        if (idStepModelModified)
        {
          if (idStepModelNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, idStepModel);
          }
          iIndex++;
        }
        if (createDateModified)
        {
          if (createDateNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
        if (updateDateModified)
        {
          if (updateDateNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }
        if (updateProgramModified)
        {
          if (updateProgramNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }
        if (updateUserModified)
        {
          if (updateUserNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, updateUser);
          }
          iIndex++;
        }
        // Keeps the counter within 1 to 99 for values from 0 up: 0 becomes 1, 5 becomes 6, 98
        // becomes 99, and 99 or any larger value wraps back to 1.
        if (optimistLock < 99) 
        {
          lNextOptimistLock = optimistLock + 1;
        }
        else
        {
          lNextOptimistLock = 1;
        }
        // The new lock fills the SET slot; the old value is bound last, in the WHERE slot.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idSecuencialElementos);
        iIndex++;
        psUpdate.setString(iIndex, codEstado);
        iIndex++;
        psUpdate.setString(iIndex, codMotivo);
        iIndex++;
        psUpdate.setLong(iIndex, idStepModel);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);

        // Zero affected rows means either the key is missing or the lock changed. The exception
        // leaves the lock field and the modified flags as they were.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_TRANSAC_AUTOM");
      }
      finally
      {
        if (psUpdate != null)
        {
          psUpdate.close();
        }
      }
      // Only after a successful update does the field take the new lock, keeping it equal to the
      // stored row for the next update or delete.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
	 * Delete object from database
	 * @param _connection _connection as Connection
	 * @return boolean
	 */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Binds the four key fields and then the lock, in the order of SQL_DELETE's placeholders.
      ps = _connection.prepareStatement(SQL_DELETE);
    ps.setLong(iIndex, idSecuencialElementos);
      iIndex++;
      ps.setString(iIndex, codEstado);
      iIndex++;
      ps.setString(iIndex, codMotivo);
      iIndex++;
      ps.setLong(iIndex, idStepModel);
      iIndex++;
    ps.setLong(iIndex, optimistLock);
      // When no row is deleted, whether the key is missing or the lock changed, this throws
      // GcgcCorruptedRegisterException with the same message as update.
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_TRANSAC_AUTOM");
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    // After deletion every column is marked modified, so inserting this object again writes all of
    // its values.
    setModifiedFlags();
    return true;
  }

  /**
	 * Read an object from database
	 * @param _connection _connection as Connection
	 * @param _idSecuencialElementos _key_idSecuencialElementos as long
	 * @param _codEstado _key_codEstado as String
	 * @param _codMotivo _key_codMotivo as String
	 * @param _idStepModel _key_idStepModel as long
	 * @return CenmanEmOtTransacAutom
	 */
  public static CenmanEmOtTransacAutom read(Connection _connection, long _idSecuencialElementos, String _codEstado, String _codMotivo, long _idStepModel) throws SQLException
  {
    // This object is returned if a row matches and is replaced by null if none does, so callers
    // must handle a null result.
    CenmanEmOtTransacAutom refCenmanEmOtTransacAutom = new CenmanEmOtTransacAutom();
    PreparedStatement ps = null;
    int iIndex = 1;
      ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idSecuencialElementos);
    iIndex++;
    ps.setString(iIndex, _codEstado);
    iIndex++;
    ps.setString(iIndex, _codMotivo);
    iIndex++;
    ps.setLong(iIndex, _idStepModel);
    iIndex++;
    // Only the first matching row is loaded. Closing the statement afterwards also closes its
    // ResultSet, per JDBC.
    ResultSet rs = ps.executeQuery();
    if (rs.next())
    {
      refCenmanEmOtTransacAutom.loadResultSet(rs);
    }
    else
    {
      refCenmanEmOtTransacAutom = null;
    }
    ps.close();
    return refCenmanEmOtTransacAutom;
  }

  /**
	 * Initialize object from result of a "SELECT *..." only one record
	 * @param _rs _rs as ResultSet
	 */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    // Each column read is followed at once by wasNull, because wasNull reports only on the most
    // recent read; getLong yields 0 for SQL NULL.
    idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
    idSecuencialElementosNull = _rs.wasNull();
    codEstado = _rs.getString("COD_ESTADO");
    codEstadoNull = _rs.wasNull();
    codMotivo = _rs.getString("COD_MOTIVO");
    codMotivoNull = _rs.wasNull();
    idStepModel = _rs.getLong("ID_STEP_MODEL");
    idStepModelNull = _rs.wasNull();
    // When the column is non-null it is read twice. Either way the last read is of CREATE_DATE, so
    // the wasNull call below still reports on that column. A fresh java.sql.Date is built from the
    // milliseconds.
    if(_rs.getDate("CREATE_DATE") != null )
    {
      createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else
    {
      createDate = null;
    }
    createDateNull = _rs.wasNull();
    if(_rs.getDate("UPDATE_DATE") != null )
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
    updateUser = _rs.getLong("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    // The object now mirrors the row, so the flags are cleared and a later update writes only what
    // is set afterwards.
    resetModifiedFlags();
  }

  /**
	 * Search for a collection of this object
	 * @param _connection _connection as Connection
	 * @param _where _where as String
	 * @param _sort _sort as String
	 * @return Vector
	 */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    // The WHERE and ORDER BY texts are appended as given, without the keywords; null, empty or
    // whitespace-only arguments leave the clause out. Example: _where COD_ESTADO='A' and _sort
    // ID_STEP_MODEL give SELECT * FROM CENMAN_EM_OT_TRANSAC_AUTOM WHERE COD_ESTADO='A' ORDER BY
    // ID_STEP_MODEL.
    String query = "SELECT * FROM CENMAN_EM_OT_TRANSAC_AUTOM ";
    if (_where != null && _where.trim().length() > 0)
    {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0)
    {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    // Builds an object for every row before returning; the Vector is empty, not null, when nothing
    // matches.
    Vector myCenmanEmOtTransacAutomes=new Vector();
    while(ls_rs.next()) {
      CenmanEmOtTransacAutom myCenmanEmOtTransacAutom= new CenmanEmOtTransacAutom();
      myCenmanEmOtTransacAutom.loadResultSet(ls_rs);
      myCenmanEmOtTransacAutomes.addElement(myCenmanEmOtTransacAutom);
    }
    // Closes both the result set and the statement here, so the returned objects hold no open
    // database resources.
    ls_rs.close();
    myStatement.close();
    return myCenmanEmOtTransacAutomes;
  }

  /**
	 * Iterator for result set
	 * @param _connection _connection as Connection
	 * @param _where _where as String
	 * @param _sort _sort as String
	 * @return ISQLIterator
	 */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_EM_OT_TRANSAC_AUTOM ";
    if (_where != null && _where.trim().length() > 0)
    {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0)
    {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    // The statement and ResultSet stay open and are released only when the caller calls close on
    // the returned iterator.
    ResultSet ls_rs=myStatement.executeQuery(query);
    ISQLIterator itCenmanEmOtTransacAutomes=new SQLIterator(ls_rs);
    return itCenmanEmOtTransacAutomes;
  }

  /**
	 * Count for a records
	 * @param _connection _connection as Connection
	 * @param _where _where as String
	 * @return long
	 */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_TRANSAC_AUTOM ";
    if (_where != null && _where.trim().length() > 0)
    {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    // COUNT(*) always returns exactly one row, so the result of next is not checked.
    ls_rs.next();
    long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
	 * Sums for a column
	 * @param _connection _connection as Connection
	 * @param _where _where as String
	 * @param _columnName _columnName as String
	 * @return double
	 */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    // _columnName goes straight into the SQL text; this is how the public sum methods choose their
    // column.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_TRANSAC_AUTOM ";
    if (_where != null && _where.trim().length() > 0)
    {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    // SUM over no matching rows yields one row holding NULL, and getDouble turns that NULL into
    // 0.0, so a WHERE that matches nothing returns 0.0 rather than failing.
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
	 * This method has SQL injection, use it with well known data!
	 * @param connection connection as Connection
	 * @param _where _where as String
	 * @param _columnName _columnName as String
	 * @param _function _function as String
	 * @return Object
	 */
  private static Object functionByCriteria(Connection connection, String _where, String _columnName, String _function) throws SQLException
  {
    // The function name and column are spliced into the SQL text, and the single CALCULATION value
    // is read back.
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_TRANSAC_AUTOM ";
    if (_where != null && _where.trim().length() > 0)
    {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Object obj_result = null;
    // Returns null when no row comes back or when the aggregate is SQL NULL, since getObject
    // yields null for it.
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      // A BigDecimal result becomes a Double and a Timestamp result becomes a java.sql.Date for
      // the same instant; any other type is returned as the driver supplies it.
      if(obj_result instanceof BigDecimal)
      {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
      else if (obj_result instanceof java.sql.Timestamp)
      {
        obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }


  /**
	 * Find the MAX value from a column
	 * @param _connection _connection as Connection
	 * @param _where _where as String
	 * @param _columnName _columnName as String
	 * @return Object
	 */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    // The result type depends on the column and the driver: BigDecimal arrives as Double,
    // Timestamp as java.sql.Date, and null when nothing matches.
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }


  /**
	 * Find the MIN value from a column
	 * @param _connection _connection as Connection
	 * @param _where _where as String
	 * @param _columnName _columnName as String
	 * @return Object
	 */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    // Uses MIN with the same conversions as maxByCriteria.
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }


  /**
	 * Generate a new Id
	 * @param _connection _connection as Connection
	 * @return void
	 */
  public void newId(Connection _connection) throws SQLException
  {
  }

  /**
	 * Generate a new Id using a connection from the pool
	 * @return void
	 */
  public void newId() throws SQLException
  {
    // Borrows a pooled connection for newId(Connection) and returns it in finally, even when that
    // call throws. If getConnection itself throws, conn is still null and nothing is freed.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    }finally
    {
      if(conn != null)
      {
        refPool.freeConnection(conn);
      }
    }
  }

  /**
   * Walks an open ResultSet one row ahead: ne records whether a current row is waiting to be
   * loaded.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      // Moves to the first row at construction, so hasNext needs no database call and an empty
      // result reports false at once.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    public Object next() throws SQLException
    {
      if(hasNext())
      {
        // Loads the current row and then advances, so ne describes the row for the next call.
        CenmanEmOtTransacAutom myCenmanEmOtTransacAutom = new CenmanEmOtTransacAutom();
        myCenmanEmOtTransacAutom.loadResultSet(rs);
        ne = rs.next();
        return myCenmanEmOtTransacAutom;
      }
      // Calling next after the last row throws NoSuchElementException rather than returning null.
      throw new NoSuchElementException();
    }

    public void close() throws SQLException
    {
      // Closes the Statement that produced the rows, which searchIterator leaves open, and then
      // the ResultSet; both stay open until this is called.
      rs.getStatement().close();
      rs.close();
    }
  }

}
