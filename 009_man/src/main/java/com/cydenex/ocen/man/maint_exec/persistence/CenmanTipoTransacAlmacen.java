/*
 * Maps one row of the CENMAN_TIPO_TRANSAC_ALMACEN table to an object and moves it to and from the
 * database over JDBC. Each column has a value field, a Null flag that records SQL NULL, and a
 * Modified flag set by every setter. insert and update build their SQL from the Modified flags and
 * bind parameters in the same column order. OPTIMIST_LOCK is bumped on each update and checked in
 * the WHERE clause of update and delete. Static helpers read, search, iterate, count, sum, and
 * take MAX or MIN over rows chosen by a caller-written WHERE fragment.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A fresh instance has every Null flag true and every Modified flag false, so insert on it writes
 * only OPTIMIST_LOCK until setters mark other columns.
 */
public class CenmanTipoTransacAlmacen
{
  //column SQLs
  private static final String SQL_INSERT_ALL     = "INSERT INTO CENMAN_TIPO_TRANSAC_ALMACEN(ID_TIPO_TRANSACCION,CODIGO,DESCRIPCION,C_CONTABLE_DEBE,C_CONTABLE_HABER,PREFIJO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * The delete only matches when both the key and the lock value held in memory equal the stored
   * row, so a row changed since it was loaded is not deleted.
   */
  private static final String SQL_DELETE         = "DELETE FROM CENMAN_TIPO_TRANSAC_ALMACEN WHERE ID_TIPO_TRANSACCION=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ           = "SELECT * FROM CENMAN_TIPO_TRANSAC_ALMACEN WHERE ID_TIPO_TRANSACCION=?";

  //properties
  private long idTipoTransaccion;
  private boolean idTipoTransaccionNull = true;
  private boolean idTipoTransaccionModified = false;
  private String codigo;
  private boolean codigoNull = true;
  private boolean codigoModified = false;
  private String descripcion;
  private boolean descripcionNull = true;
  private boolean descripcionModified = false;
  private String cContableDebe;
  private boolean cContableDebeNull = true;
  private boolean cContableDebeModified = false;
  private String cContableHaber;
  private boolean cContableHaberNull = true;
  private boolean cContableHaberModified = false;
  private String prefijo;
  private boolean prefijoNull = true;
  private boolean prefijoModified = false;
  private java.sql.Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  private java.sql.Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  /**
   * Row version for optimistic locking: insert sets it to 1, update moves it to the next value in
   * 1..99, and update and delete match on it.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  public long getIdTipoTransaccion()
  {
    return idTipoTransaccion;
  }
  /**
   * Each setter also marks the column modified, which is what puts it into the next insert or
   * update statement.
   */
  public void setIdTipoTransaccion(long _idTipoTransaccion)
  {
    idTipoTransaccion = _idTipoTransaccion;
    idTipoTransaccionModified = true;
    idTipoTransaccionNull = false;
  }
  /**
   * Marks the column for writing as SQL NULL; the value becomes 0 only so the getter has something
   * to return.
   */
  public void setNullIdTipoTransaccion()
  {
    idTipoTransaccion = 0;
    idTipoTransaccionModified = true;
    idTipoTransaccionNull = true;
  }
  /**
   * Totals the column over rows matching _where through sumByCriteria, and gives 0 when no row
   * matches because getDouble returns 0 for a NULL sum.
   */
  public static double sumIdTipoTransaccion(Connection _connection, String _where) throws java.sql.SQLException
  {
    return sumByCriteria(_connection,_where,"ID_TIPO_TRANSACCION");
  }
  public boolean isNullIdTipoTransaccion()
  {
    return idTipoTransaccionNull;
  }
  /**
   * Returns "" both for a Java null and for the literal text "null", so callers never get null;
   * isNullCodigo tells the two states apart.
   */
  public String getCodigo()
  {
    if (codigo==null)
    {
      return "";
    }
    else if (codigo.equals("null"))
    {
      return "";
    }
    return codigo;
  }
  /**
   * A null argument sets the Null flag, so setCodigo(null) has the same effect as setNullCodigo.
   */
  public void setCodigo(String _codigo)
  {
    codigo = _codigo;
    codigoModified = true;
    codigoNull = (codigo==null);
  }
  public void setNullCodigo()
  {
    codigo = null;
    codigoModified = true;
    codigoNull = true;
  }
  public boolean isNullCodigo()
  {
    return codigoNull;
  }
  public String getDescripcion()
  {
    if (descripcion==null)
    {
      return "";
    }
    else if (descripcion.equals("null"))
    {
      return "";
    }
    return descripcion;
  }
  public void setDescripcion(String _descripcion)
  {
    descripcion = _descripcion;
    descripcionModified = true;
    descripcionNull = (descripcion==null);
  }
  public void setNullDescripcion()
  {
    descripcion = null;
    descripcionModified = true;
    descripcionNull = true;
  }
  public boolean isNullDescripcion()
  {
    return descripcionNull;
  }
  public String getCContableDebe()
  {
    if (cContableDebe==null)
    {
      return "";
    }
    else if (cContableDebe.equals("null"))
    {
      return "";
    }
    return cContableDebe;
  }
  public void setCContableDebe(String _cContableDebe)
  {
    cContableDebe = _cContableDebe;
    cContableDebeModified = true;
    cContableDebeNull = (cContableDebe==null);
  }
  public void setNullCContableDebe()
  {
    cContableDebe = null;
    cContableDebeModified = true;
    cContableDebeNull = true;
  }
  public boolean isNullCContableDebe()
  {
    return cContableDebeNull;
  }
  public String getCContableHaber()
  {
    if (cContableHaber==null)
    {
      return "";
    }
    else if (cContableHaber.equals("null"))
    {
      return "";
    }
    return cContableHaber;
  }
  public void setCContableHaber(String _cContableHaber)
  {
    cContableHaber = _cContableHaber;
    cContableHaberModified = true;
    cContableHaberNull = (cContableHaber==null);
  }
  public void setNullCContableHaber()
  {
    cContableHaber = null;
    cContableHaberModified = true;
    cContableHaberNull = true;
  }
  public boolean isNullCContableHaber()
  {
    return cContableHaberNull;
  }
  public String getPrefijo()
  {
    if (prefijo==null)
    {
      return "";
    }
    else if (prefijo.equals("null"))
    {
      return "";
    }
    return prefijo;
  }
  public void setPrefijo(String _prefijo)
  {
    prefijo = _prefijo;
    prefijoModified = true;
    prefijoNull = (prefijo==null);
  }
  public void setNullPrefijo()
  {
    prefijo = null;
    prefijoModified = true;
    prefijoNull = true;
  }
  public boolean isNullPrefijo()
  {
    return prefijoNull;
  }
  public java.sql.Date getCreateDate()
  {
    return createDate;
  }
  /**
   * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument, and the Null
   * flag follows that result rather than the argument.
   */
  public void setCreateDate(java.sql.Date _createDate)
  {
   createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate==null);
  }
  /**
   * Stores the date exactly as given, with no call to SQLLanguageHelper, unlike setCreateDate.
   */
  public void setCreateDateExtended(java.sql.Date _createDate)
  {
    createDate = _createDate; 
    createDateModified = true;
    createDateNull = (createDate==null);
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
  public java.sql.Date getUpdateDate()
  {
    return updateDate;
  }
  /**
   * Same rule as setCreateDate: the stored value is the helper's result, and the Null flag is
   * derived from it.
   */
  public void setUpdateDate(java.sql.Date _updateDate)
  {
   updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate==null);
  }
  public void setUpdateDateExtended(java.sql.Date _updateDate)
  {
    updateDate = _updateDate; 
    updateDateModified = true;
    updateDateNull = (updateDate==null);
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
  public String getUpdateUser()
  {
    if (updateUser==null)
    {
      return "";
    }
    else if (updateUser.equals("null"))
    {
      return "";
    }
    return updateUser;
  }
  public void setUpdateUser(String _updateUser)
  {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser==null);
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
  public String getUpdateProgram()
  {
    if (updateProgram==null)
    {
      return "";
    }
    else if (updateProgram.equals("null"))
    {
      return "";
    }
    return updateProgram;
  }
  public void setUpdateProgram(String _updateProgram)
  {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram==null);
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
  public long getOptimistLock()
  {
    return optimistLock;
  }
  /**
   * Besides callers, insert, insertAll and update call this to keep the in-memory version in step
   * with the row written.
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
   * Sums the lock column over rows matching _where; with no matching row the result is 0.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException
  {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }
  /**
   * Builds the copy only through setters, so every Modified flag of the copy ends up true and
   * inserting it writes every column.
   */
  public CenmanTipoTransacAlmacen copy()
  {
    CenmanTipoTransacAlmacen newObj = new CenmanTipoTransacAlmacen();
	  if (idTipoTransaccionNull)
	    newObj.setNullIdTipoTransaccion();
	  else
	    newObj.setIdTipoTransaccion(this.getIdTipoTransaccion());
	  // Values go through the getters, so a stored text "null" reaches the copy as "" and no
	  // longer as "null".
	  if (codigoNull)
	    newObj.setNullCodigo();
	  else
	    newObj.setCodigo(this.getCodigo());
	  if (descripcionNull)
	    newObj.setNullDescripcion();
	  else
	    newObj.setDescripcion(this.getDescripcion());
	  if (cContableDebeNull)
	    newObj.setNullCContableDebe();
	  else
	    newObj.setCContableDebe(this.getCContableDebe());
	  if (cContableHaberNull)
	    newObj.setNullCContableHaber();
	  else
	    newObj.setCContableHaber(this.getCContableHaber());
	  if (prefijoNull)
	    newObj.setNullPrefijo();
	  else
	    newObj.setPrefijo(this.getPrefijo());
	  // The copied date goes through setCreateDate and so through
	  // SQLLanguageHelper.simpleDateWithoutTime, not through the Extended setter.
	  if (createDateNull)
	    newObj.setNullCreateDate();
	  else
	    newObj.setCreateDate(this.getCreateDate());
	  if (updateDateNull)
	    newObj.setNullUpdateDate();
	  else
	    newObj.setUpdateDate(this.getUpdateDate());
	  if (updateUserNull)
	    newObj.setNullUpdateUser();
	  else
	    newObj.setUpdateUser(this.getUpdateUser());
	  if (updateProgramNull)
	    newObj.setNullUpdateProgram();
	  else
	    newObj.setUpdateProgram(this.getUpdateProgram());
	  if (optimistLockNull)
	    newObj.setNullOptimistLock();
	  else
	    newObj.setOptimistLock(this.getOptimistLock());
    return newObj;
  }
  /**
   * Called after a successful insert, update or load, so the next update writes only columns
   * changed after that point.
   */
  protected void resetModifiedFlags()
  {
    idTipoTransaccionModified = false;
    codigoModified = false;
    descripcionModified = false;
    cContableDebeModified = false;
    cContableHaberModified = false;
    prefijoModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
  }

  /**
   * Used after delete, so the object can be inserted again with every column written.
   */
  protected void setModifiedFlags()
  {
    idTipoTransaccionModified = true;
    codigoModified = true;
    descripcionModified = true;
    cContableDebeModified = true;
    cContableHaberModified = true;
    prefijoModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
  }
  /**
   * Writes a new row holding only the modified columns plus OPTIMIST_LOCK, whose value is 1;
   * unmodified columns are left to the database.
   */
  public boolean insert(Connection _connection) throws java.sql.SQLException
  {
    StringBuffer strColumns = new StringBuffer(167);
    StringBuffer strValues = new StringBuffer(33);
    // The separator starts as a space and becomes a comma after the first column. With only CODIGO
    // and DESCRIPCION modified, the columns read ' "CODIGO","DESCRIPCION","OPTIMIST_LOCK"' and the
    // values read ' ?,?,?'.
    char cFirstTime = ' ';
    if (idTipoTransaccionModified)
    {
    	strColumns.append(cFirstTime);
      // Insert quotes the column names with double quotes, while update writes them unquoted.
      strColumns.append("" + '\"' + "ID_TIPO_TRANSACCION" + '\"' + "");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codigoModified)
    {
    	strColumns.append(cFirstTime);
      strColumns.append("" + '\"' + "CODIGO" + '\"' + "");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (descripcionModified)
    {
    	strColumns.append(cFirstTime);
      strColumns.append("" + '\"' + "DESCRIPCION" + '\"' + "");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (cContableDebeModified)
    {
    	strColumns.append(cFirstTime);
      strColumns.append("" + '\"' + "C_CONTABLE_DEBE" + '\"' + "");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (cContableHaberModified)
    {
    	strColumns.append(cFirstTime);
      strColumns.append("" + '\"' + "C_CONTABLE_HABER" + '\"' + "");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (prefijoModified)
    {
    	strColumns.append(cFirstTime);
      strColumns.append("" + '\"' + "PREFIJO" + '\"' + "");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (createDateModified)
    {
    	strColumns.append(cFirstTime);
      strColumns.append("" + '\"' + "CREATE_DATE" + '\"' + "");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (updateDateModified)
    {
    	strColumns.append(cFirstTime);
      strColumns.append("" + '\"' + "UPDATE_DATE" + '\"' + "");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (updateUserModified)
    {
    	strColumns.append(cFirstTime);
      strColumns.append("" + '\"' + "UPDATE_USER" + '\"' + "");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (updateProgramModified)
    {
    	strColumns.append(cFirstTime);
      strColumns.append("" + '\"' + "UPDATE_PROGRAM" + '\"' + "");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
      // OPTIMIST_LOCK is added with no check of its flag, so the column list is never empty even
      // when nothing else was set.
      strColumns.append(cFirstTime);
      strColumns.append("" + '\"' + "OPTIMIST_LOCK" + '\"' + "");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    // Only the starting buffer size is computed here; the buffer grows if the text is longer.
    StringBuffer strSentence = new StringBuffer(51+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENMAN_TIPO_TRANSAC_ALMACEN(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      // iIndex moves forward only for modified columns, in the same order as the columns above, so
      // each value lands on its own placeholder.
      if (idTipoTransaccionModified)
      {
        if (idTipoTransaccionNull)
        {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, idTipoTransaccion);
        }
        iIndex++;
      }
      if (codigoModified)
      {
        if (codigoNull)
        {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, codigo);
        }
        iIndex++;
      }
      if (descripcionModified)
      {
        if (descripcionNull)
        {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, descripcion);
        }
        iIndex++;
      }
      if (cContableDebeModified)
      {
        if (cContableDebeNull)
        {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, cContableDebe);
        }
        iIndex++;
      }
      if (cContableHaberModified)
      {
        if (cContableHaberNull)
        {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, cContableHaber);
        }
        iIndex++;
      }
      if (prefijoModified)
      {
        if (prefijoNull)
        {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, prefijo);
        }
        iIndex++;
      }
      if (createDateModified)
      {
        if (createDateNull)
        {
          ps.setNull(iIndex,Types.DATE);
        }
        else
        {
          // The date is bound as a Timestamp built from its millisecond value, so any time part
          // the Date holds is sent too.
          ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
        }
        iIndex++;
      }
      if (updateDateModified)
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
      if (updateUserModified)
      {
        if (updateUserNull)
        {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, updateUser);
        }
        iIndex++;
      }
      if (updateProgramModified)
      {
        if (updateProgramNull)
        {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, updateProgram);
        }
        iIndex++;
      }
      // The last placeholder is OPTIMIST_LOCK; it is written as 1 and the field is set to match,
      // even if the caller set another value.
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if (ps!=null) ps.close();
    }
    // Reached only if executeUpdate did not throw; on failure the Modified flags stay set, so a
    // retry sends the same columns.
    resetModifiedFlags();
    return true;
  }
  /**
   * Writes every column through SQL_INSERT_ALL whatever the Modified flags say, sending NULL for
   * each column whose Null flag is set.
   */
  public boolean insertAll(Connection _connection) throws java.sql.SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps  = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idTipoTransaccionNull)
      {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, idTipoTransaccion);
      }
      iIndex++;
      if (codigoNull)
      {
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, codigo);
      }
      iIndex++;
      if (descripcionNull)
      {
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, descripcion);
      }
      iIndex++;
      if (cContableDebeNull)
      {
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, cContableDebe);
      }
      iIndex++;
      if (cContableHaberNull)
      {
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, cContableHaber);
      }
      iIndex++;
      if (prefijoNull)
      {
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, prefijo);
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
      if (updateUserNull)
      {
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;
      if (updateProgramNull)
      {
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;
      // As in insert, the lock is forced to 1 in both the row and the object.
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if (ps!=null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }
  /**
   * Sends an UPDATE for the modified columns only, and only when the stored row still has the key
   * and lock held in memory.
   */
  public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(189);
    char cFirstTime = ' ';
    // Stays false when no data column is modified; then no SQL runs, the lock is unchanged and
    // true is still returned.
    boolean hasColumnToUpdate = false;
    // Holds the new version. It is only recomputed inside the branch that runs the statement.
    long lNextOptimistLock = 1;
    if (idTipoTransaccionModified)
    {
    	strSet.append(cFirstTime);
      strSet.append("ID_TIPO_TRANSACCION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codigoModified)
    {
    	strSet.append(cFirstTime);
      strSet.append("CODIGO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (descripcionModified)
    {
    	strSet.append(cFirstTime);
      strSet.append("DESCRIPCION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cContableDebeModified)
    {
    	strSet.append(cFirstTime);
      strSet.append("C_CONTABLE_DEBE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cContableHaberModified)
    {
    	strSet.append(cFirstTime);
      strSet.append("C_CONTABLE_HABER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (prefijoModified)
    {
    	strSet.append(cFirstTime);
      strSet.append("PREFIJO");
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
    if (updateUserModified)
    {
    	strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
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
    	// The lock is always part of the SET list, but it does not count as a change, so on its
    	// own it does not trigger a statement.
    	strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer(87+strSet.length());
      strSentence.append("UPDATE CENMAN_TIPO_TRANSAC_ALMACEN SET ");
      strSentence.append(strSet);
      // The two trailing placeholders take the current key field and the lock value held before
      // this update.
      strSentence.append(" WHERE ID_TIPO_TRANSACCION=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idTipoTransaccionModified)
        {
          if (idTipoTransaccionNull)
          {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, idTipoTransaccion);
          }
          iIndex++;
        }
        if (codigoModified)
        {
          if (codigoNull)
          {
            psUpdate.setNull(iIndex,Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, codigo);
          }
          iIndex++;
        }
        if (descripcionModified)
        {
          if (descripcionNull)
          {
            psUpdate.setNull(iIndex,Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, descripcion);
          }
          iIndex++;
        }
        if (cContableDebeModified)
        {
          if (cContableDebeNull)
          {
            psUpdate.setNull(iIndex,Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, cContableDebe);
          }
          iIndex++;
        }
        if (cContableHaberModified)
        {
          if (cContableHaberNull)
          {
            psUpdate.setNull(iIndex,Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, cContableHaber);
          }
          iIndex++;
        }
        if (prefijoModified)
        {
          if (prefijoNull)
          {
            psUpdate.setNull(iIndex,Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, prefijo);
          }
          iIndex++;
        }
        if (createDateModified)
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
        if (updateDateModified)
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
        if (updateUserModified)
        {
          if (updateUserNull)
          {
            psUpdate.setNull(iIndex,Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        }
        if (updateProgramModified)
        {
          if (updateProgramNull)
          {
            psUpdate.setNull(iIndex,Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }

        // The version cycles within 1..99, so lock 5 becomes 6 and lock 99 becomes 1.
        if (optimistLock<99)
        {
          lNextOptimistLock = optimistLock+1;
        }
        else
        {
          lNextOptimistLock = (long) 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The key bound here is the current field value, so if setIdTipoTransaccion was called
        // since load, the WHERE looks for the new key.
        psUpdate.setLong(iIndex, idTipoTransaccion);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero rows means the key is gone or the stored lock no longer equals the value held here.
        // The exception is thrown before the object's lock or flags are touched.
        if (psUpdate.executeUpdate()==0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_TIPO_TRANSAC_ALMACEN");
        }
      }
      finally
      {
        if (psUpdate!=null) psUpdate.close();
      }
      // The object takes the new version only after the row is written, so the next update or
      // delete matches the stored lock.
      this.setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }
  /**
   * Deletes by key and lock together; the row must still carry the lock value this object holds.
   */
  public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps  = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idTipoTransaccion);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      // A mismatch on either key or lock gives zero rows, reported with the same exception that
      // update uses.
      if (ps.executeUpdate()==0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_TIPO_TRANSAC_ALMACEN");
      }
    }
    finally
    {
      if (ps!=null) ps.close();
    }
    // Marks every column modified, so a later insert of this object writes all of its values back.
    setModifiedFlags();
    return true;
  }
  /**
   * Returns a loaded object for the given key, or null when no row has that key.
   */
  public static CenmanTipoTransacAlmacen read(Connection _connection, long _idTipoTransaccion) throws java.sql.SQLException
  {
    CenmanTipoTransacAlmacen refCenmanTipoTransacAlmacen = new CenmanTipoTransacAlmacen();
    PreparedStatement ps  = null;
    int iIndex = 1;
    ps  = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idTipoTransaccion);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
    {
      refCenmanTipoTransacAlmacen.loadResultSet(rs);
    }
    else
    {
      // No row: the caller gets null, not an empty object.
      refCenmanTipoTransacAlmacen = null;
    }
    ps.close();
    return refCenmanTipoTransacAlmacen;
  }
  /**
   * Reads the row under the cursor by column name and clears the Modified flags, so a freshly
   * loaded object has no pending changes.
   */
  public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException
  {
    idTipoTransaccion = _rs.getLong("ID_TIPO_TRANSACCION");
    idTipoTransaccionNull = _rs.wasNull();
    codigo = _rs.getString("CODIGO");
    codigoNull = _rs.wasNull();
    descripcion = _rs.getString("DESCRIPCION");
    descripcionNull = _rs.wasNull();
    cContableDebe = _rs.getString("C_CONTABLE_DEBE");
    cContableDebeNull = _rs.wasNull();
    cContableHaber = _rs.getString("C_CONTABLE_HABER");
    cContableHaberNull = _rs.wasNull();
    prefijo = _rs.getString("PREFIJO");
    prefijoNull = _rs.wasNull();
    // getDate is called a second time for the copy. The wasNull below then refers to that last
    // read of the same column, so the flag matches the value.
    if (_rs.getDate("CREATE_DATE")!=null)
    {
      createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else
    {
      createDate = null;
    }
    createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE")!=null)
    {
      updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else
    {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    // Loading counts as in step with the database, so only setter calls made after this reach
    // update.
    resetModifiedFlags();
  }
  /**
   * Loads every matching row into a Vector of objects. _where and _sort are pasted into the SQL as
   * given, so they must be valid SQL text; null or blank text skips the clause.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException
  {
    String query = "SELECT * FROM CENMAN_TIPO_TRANSAC_ALMACEN ";

    // Blank text is treated like null, so an empty _where selects the whole table.
    if (_where!=null && _where.trim().length()>0)
      query = query + "WHERE " + _where + " ";

    if (_sort!=null && _sort.trim().length()>0)
      query = query + " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCenmanTipoTransacAlmacenes = new Vector();

    while(ls_rs.next())
    {
      CenmanTipoTransacAlmacen myCenmanTipoTransacAlmacen = new CenmanTipoTransacAlmacen();
      myCenmanTipoTransacAlmacen.loadResultSet(ls_rs);
      myCenmanTipoTransacAlmacenes.addElement(myCenmanTipoTransacAlmacen);
    }

    ls_rs.close();
    myStatement.close();

    return myCenmanTipoTransacAlmacenes;
  }
  /**
   * Same query as search, but rows are loaded lazily. The statement stays open until the caller
   * calls close on the returned iterator.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException
  {
    String query = "SELECT * FROM CENMAN_TIPO_TRANSAC_ALMACEN ";

    if (_where!=null && _where.trim().length()>0)
      query = query + "WHERE " + _where + " ";

    if (_sort!=null && _sort.trim().length()>0)
      query = query + " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // The iterator owns the ResultSet and its Statement; this method closes neither.
    ISQLIterator itCenmanTipoTransacAlmacenes = new SQLIterator(ls_rs);

    return itCenmanTipoTransacAlmacenes;
  }
  /**
   * Returns the number of rows matching _where, or of the whole table when _where is null or
   * blank.
   */
  public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_TIPO_TRANSAC_ALMACEN ";

    if (_where!=null && _where.trim().length()>0)
      query = query + "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // COUNT(*) without GROUP BY returns exactly one row, so the result of next is not checked.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }
  /**
   * Shared by the public sum methods. _columnName is placed into SQL as given, and a NULL sum
   * reads as 0 through getDouble.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
  {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_TIPO_TRANSAC_ALMACEN ";

    if (_where!=null && _where.trim().length()>0)
      query = query + "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }
  /**
   * Applies an aggregate such as MAX or MIN to one column and returns its value as an object; for
   * an SQL NULL result, getObject gives null.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
  {
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_TIPO_TRANSAC_ALMACEN ";

    if (_where!=null && _where.trim().length()>0)
      query = query + "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      // Numeric results become Double and timestamps become java.sql.Date; any other type is
      // returned as the driver gave it.
      if (obj_result instanceof java.math.BigDecimal)
      {
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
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
   * Returns null when no row matches, since MAX over no rows is NULL.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }
  /**
   * Takes the next value of the named sequence from the default generator on the given connection
   * and sets it as the key, which also marks the key modified for insert.
   */
  public void newId(Connection _connection) throws java.sql.SQLException
  {
    setIdTipoTransaccion(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_TIPO_TRAN_ALMACEN",this.getClass().getName(),_connection));
  }
  /**
   * Borrows a connection from the shared pool only for the sequence call and returns it in
   * finally, even when the call throws.
   */
  public void newId() throws java.sql.SQLException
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
      if (conn!=null) refPool.freeConnection(conn);
    }
  }

  /**
   * Wraps a ResultSet as ISQLIterator by reading one row ahead, so hasNext only reports the result
   * of the last cursor move.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    /**
     * True while the cursor sits on a row not yet handed out.
     */
    boolean ne;
    public SQLIterator(ResultSet _rs) throws java.sql.SQLException
    {
      rs = _rs;
      // The first row is fetched at construction, so an empty result makes hasNext false from the
      // start.
      ne = rs.next();
    }
    public boolean hasNext() throws java.sql.SQLException
    {
      return ne;
    }
    /**
     * Loads the current row into a new object, then moves the cursor so the flag describes the
     * next row; past the end it throws NoSuchElementException.
     */
    public Object next() throws java.sql.SQLException
    {
      if (hasNext())
      {
        CenmanTipoTransacAlmacen myCenmanTipoTransacAlmacen = new CenmanTipoTransacAlmacen();
        myCenmanTipoTransacAlmacen.loadResultSet(rs);
        ne = rs.next();
        return myCenmanTipoTransacAlmacen;
      }
      else
      {
        throw new java.util.NoSuchElementException();
      }
    }
    /**
     * Closes the Statement through the ResultSet first and then the ResultSet, releasing what
     * searchIterator left open.
     */
    public void close() throws java.sql.SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
