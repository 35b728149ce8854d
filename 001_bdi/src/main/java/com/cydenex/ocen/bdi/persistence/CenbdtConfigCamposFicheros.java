/*
 * Maps one row of the CENBDT_CONFIG_CAMPOS_FICHEROS table, keyed by ID_CAMPO, to an object that
 * keeps a value, a null flag and a modified flag for each column, and reads and writes that row
 * over JDBC. Setters raise the modified flag, and insert and update build their SQL from only the
 * flagged columns. The flags are cleared after the statement succeeds, and read, search and the
 * iterator fill objects through loadResultSet, which clears them too. OPTIMIST_LOCK works as a row
 * version: inserts write 1, update must match the held value and advance it, and delete must match
 * it, so a row changed by another writer since it was read makes update or delete throw
 * GcgcCorruptedRegisterException. Static helpers count, sum, max and min over rows chosen by
 * caller-supplied WHERE text.
 */
package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtConfigCamposFicheros
{

  /**
   * Lists all eleven columns in the same order insertAll binds its parameters; OPTIMIST_LOCK is
   * the eleventh placeholder and insertAll always binds it to 1.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CONFIG_CAMPOS_FICHEROS(ID_CAMPO,ID_FICHERO,NOMBRE_CAMPO,TIPO_CAMPO,ORDEN,LONGITUD,NUM_DECIMALES,FORMATO,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Deletes only when both the key and the version held by the object match, so a row changed
   * since it was loaded is left alone and the delete reports zero rows.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_CONFIG_CAMPOS_FICHEROS WHERE ID_CAMPO=? AND OPTIMIST_LOCK=?";
  /**
   * Looks up rows by key; read uses only the first row this returns.
   */
  private static final String SQL_READ = "SELECT * FROM CENBDT_CONFIG_CAMPOS_FICHEROS WHERE ID_CAMPO=?";

  /**
   * Each column is held as a value plus a Null flag and a Modified flag. The Null flags start true
   * and the Modified flags false, so a new object reads as all-null and unchanged until a setter
   * runs.
   */
  private long idCampo;

  private boolean idCampoNull = true;

  private boolean idCampoModified = false;

  private long idFichero;

  private boolean idFicheroNull = true;

  private boolean idFicheroModified = false;

  private String nombreCampo;

  private boolean nombreCampoNull = true;

  private boolean nombreCampoModified = false;

  private String tipoCampo;

  private boolean tipoCampoNull = true;

  private boolean tipoCampoModified = false;

  private long orden;

  private boolean ordenNull = true;

  private boolean ordenModified = false;

  private long longitud;

  private boolean longitudNull = true;

  private boolean longitudModified = false;

  private long numDecimales;

  private boolean numDecimalesNull = true;

  private boolean numDecimalesModified = false;

  private String formato;

  private boolean formatoNull = true;

  private boolean formatoModified = false;

  private Date fecHorAct;

  private boolean fecHorActNull = true;

  private boolean fecHorActModified = false;

  private String codUsuarioAct;

  private boolean codUsuarioActNull = true;

  private boolean codUsuarioActModified = false;

  /**
   * Row version for optimistic locking; insert and insertAll set it to 1 and update moves it
   * through 1 to 99.
   */
  private long optimistLock;

  private boolean optimistLockNull = true;

  private boolean optimistLockModified = false;

  /**
   * Returns 0 both for a stored zero and after setNullIdCampo; isNullIdCampo tells the two apart.
   */
  public long getIdCampo()
  {
    return this.idCampo;
  }

  /**
   * Marking the column modified makes the next insert or update write it; the null flag is cleared
   * because a primitive long cannot hold null.
   */
  public void setIdCampo(long _idCampo)
  {
    this.idCampo = _idCampo;
    this.idCampoModified = true;
    this.idCampoNull = false;
  }

  /**
   * Storing 0 while raising both flags makes insert and update bind SQL NULL for this column
   * rather than the 0.
   */
  public void setNullIdCampo()
  {
    this.idCampo = 0;
    this.idCampoModified = true;
    this.idCampoNull = true;
  }

  /**
   * Sums ID_CAMPO over the rows matching the WHERE text; an empty match yields 0, as sumByCriteria
   * shows.
   */
  public static double sumIdCampo(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_CAMPO");
  }

  public boolean isNullIdCampo()
  {
    return this.idCampoNull;
  }

  public long getIdFichero()
  {
    return this.idFichero;
  }

  public void setIdFichero(long _idFichero)
  {
    this.idFichero = _idFichero;
    this.idFicheroModified = true;
    this.idFicheroNull = false;
  }

  public void setNullIdFichero()
  {
    this.idFichero = 0;
    this.idFicheroModified = true;
    this.idFicheroNull = true;
  }

  public static double sumIdFichero(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_FICHERO");
  }

  public boolean isNullIdFichero()
  {
    return this.idFicheroNull;
  }

  /**
   * Maps both a Java null and the four-letter text null to an empty string, so this getter never
   * returns null; isNullNombreCampo tells an empty value from a missing one.
   */
  public String getNombreCampo()
  {
    if (this.nombreCampo == null)
    {
      return "";
    }
    if (this.nombreCampo.equals("null"))
    {
      return "";
    }
    return this.nombreCampo;
  }

  /**
   * Passing null has the same effect as setNullNombreCampo, because the null flag follows the
   * stored reference.
   */
  public void setNombreCampo(String _nombreCampo)
  {
    this.nombreCampo = _nombreCampo;
    this.nombreCampoModified = true;
    this.nombreCampoNull = this.nombreCampo == null;
  }

  public void setNullNombreCampo()
  {
    this.nombreCampo = null;
    this.nombreCampoModified = true;
    this.nombreCampoNull = true;
  }

  public boolean isNullNombreCampo()
  {
    return this.nombreCampoNull;
  }

  /**
   * Same empty-string mapping as getNombreCampo: null and the text null both come back as an empty
   * string.
   */
  public String getTipoCampo()
  {
    if (this.tipoCampo == null)
    {
      return "";
    }
    if (this.tipoCampo.equals("null"))
    {
      return "";
    }
    return this.tipoCampo;
  }

  public void setTipoCampo(String _tipoCampo)
  {
    this.tipoCampo = _tipoCampo;
    this.tipoCampoModified = true;
    this.tipoCampoNull = this.tipoCampo == null;
  }

  public void setNullTipoCampo()
  {
    this.tipoCampo = null;
    this.tipoCampoModified = true;
    this.tipoCampoNull = true;
  }

  public boolean isNullTipoCampo()
  {
    return this.tipoCampoNull;
  }

  public long getOrden()
  {
    return this.orden;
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
   * Sums ORDEN over the matching rows; SQL SUM skips rows where ORDEN is NULL.
   */
  public static double sumOrden(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ORDEN");
  }

  public boolean isNullOrden()
  {
    return this.ordenNull;
  }

  public long getLongitud()
  {
    return this.longitud;
  }

  public void setLongitud(long _longitud)
  {
    this.longitud = _longitud;
    this.longitudModified = true;
    this.longitudNull = false;
  }

  public void setNullLongitud()
  {
    this.longitud = 0;
    this.longitudModified = true;
    this.longitudNull = true;
  }

  public static double sumLongitud(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "LONGITUD");
  }

  public boolean isNullLongitud()
  {
    return this.longitudNull;
  }

  public long getNumDecimales()
  {
    return this.numDecimales;
  }

  public void setNumDecimales(long _numDecimales)
  {
    this.numDecimales = _numDecimales;
    this.numDecimalesModified = true;
    this.numDecimalesNull = false;
  }

  public void setNullNumDecimales()
  {
    this.numDecimales = 0;
    this.numDecimalesModified = true;
    this.numDecimalesNull = true;
  }

  public static double sumNumDecimales(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "NUM_DECIMALES");
  }

  public boolean isNullNumDecimales()
  {
    return this.numDecimalesNull;
  }

  /**
   * Same empty-string mapping as the other text getters.
   */
  public String getFormato()
  {
    if (this.formato == null)
    {
      return "";
    }
    if (this.formato.equals("null"))
    {
      return "";
    }
    return this.formato;
  }

  public void setFormato(String _formato)
  {
    this.formato = _formato;
    this.formatoModified = true;
    this.formatoNull = this.formato == null;
  }

  public void setNullFormato()
  {
    this.formato = null;
    this.formatoModified = true;
    this.formatoNull = true;
  }

  public boolean isNullFormato()
  {
    return this.formatoNull;
  }

  /**
   * Returns the held Date object itself, so a caller that changes it changes this object's value
   * without raising the modified flag.
   */
  public Date getFecHorAct()
  {
    return this.fecHorAct;
  }

  /**
   * Stores the date as returned by SQLLanguageHelper.simpleDateWithoutTime and takes the null flag
   * from that result, not from the argument; copy also goes through this setter.
   */
  public void setFecHorAct(Date _fecHorAct)
  {
    this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    this.fecHorActModified = true;
    this.fecHorActNull = this.fecHorAct == null;
  }

  /**
   * Stores the date exactly as given, unlike setFecHorAct, and takes the null flag from the
   * argument.
   */
  public void setFecHorActExtended(Date _fecHorAct)
  {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = this.fecHorAct == null;
  }

  public void setNullFecHorAct()
  {
    this.fecHorAct = null;
    this.fecHorActModified = true;
    this.fecHorActNull = true;
  }

  public boolean isNullFecHorAct()
  {
    return this.fecHorActNull;
  }

  /**
   * Same empty-string mapping as the other text getters.
   */
  public String getCodUsuarioAct()
  {
    if (this.codUsuarioAct == null)
    {
      return "";
    }
    if (this.codUsuarioAct.equals("null"))
    {
      return "";
    }
    return this.codUsuarioAct;
  }

  public void setCodUsuarioAct(String _codUsuarioAct)
  {
    this.codUsuarioAct = _codUsuarioAct;
    this.codUsuarioActModified = true;
    this.codUsuarioActNull = this.codUsuarioAct == null;
  }

  public void setNullCodUsuarioAct()
  {
    this.codUsuarioAct = null;
    this.codUsuarioActModified = true;
    this.codUsuarioActNull = true;
  }

  public boolean isNullCodUsuarioAct()
  {
    return this.codUsuarioActNull;
  }

  public long getOptimistLock()
  {
    return this.optimistLock;
  }

  /**
   * Setting the version by hand raises its modified flag, but insert and update never read that
   * flag: insert always writes 1 and update derives the next value from the one held here.
   */
  public void setOptimistLock(long _optimistLock)
  {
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

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
    return this.optimistLockNull;
  }

  /**
   * Method copy. Creates a new CenbdtConfigCamposFicheros object with an exact copy.
   *
   * @return a new CenbdtConfigCamposFicheros object.
   */
  public CenbdtConfigCamposFicheros copy()
  {
    // Copies through the public setters, so every column of the new object ends up marked modified
    // and ready for insert. Text values pass through their getters first, so a non-null text null
    // becomes an empty string in the copy, and the date passes through the helper in setFecHorAct.
    final CenbdtConfigCamposFicheros newObj = new CenbdtConfigCamposFicheros();

    if (this.idCampoNull)
    {
      newObj.setNullIdCampo();
    }
    else
    {
      newObj.setIdCampo(this.getIdCampo());
    }
    if (this.idFicheroNull)
    {
      newObj.setNullIdFichero();
    }
    else
    {
      newObj.setIdFichero(this.getIdFichero());
    }
    if (this.nombreCampoNull)
    {
      newObj.setNullNombreCampo();
    }
    else
    {
      newObj.setNombreCampo(this.getNombreCampo());
    }
    if (this.tipoCampoNull)
    {
      newObj.setNullTipoCampo();
    }
    else
    {
      newObj.setTipoCampo(this.getTipoCampo());
    }
    if (this.ordenNull)
    {
      newObj.setNullOrden();
    }
    else
    {
      newObj.setOrden(this.getOrden());
    }
    if (this.longitudNull)
    {
      newObj.setNullLongitud();
    }
    else
    {
      newObj.setLongitud(this.getLongitud());
    }
    if (this.numDecimalesNull)
    {
      newObj.setNullNumDecimales();
    }
    else
    {
      newObj.setNumDecimales(this.getNumDecimales());
    }
    if (this.formatoNull)
    {
      newObj.setNullFormato();
    }
    else
    {
      newObj.setFormato(this.getFormato());
    }
    if (this.fecHorActNull)
    {
      newObj.setNullFecHorAct();
    }
    else
    {
      newObj.setFecHorAct(this.getFecHorAct());
    }
    if (this.codUsuarioActNull)
    {
      newObj.setNullCodUsuarioAct();
    }
    else
    {
      newObj.setCodUsuarioAct(this.getCodUsuarioAct());
    }
    if (this.optimistLockNull)
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(this.getOptimistLock());
    }

    return newObj;
  }

  /**
   * Clears the modified flag of every column.
   */
  protected void resetModifiedFlags()
  {
    // Called after a successful insert, insertAll, update or loadResultSet, so a later update
    // sends only the changes made after that point.
    this.idCampoModified = false;
    this.idFicheroModified = false;
    this.nombreCampoModified = false;
    this.tipoCampoModified = false;
    this.ordenModified = false;
    this.longitudModified = false;
    this.numDecimalesModified = false;
    this.formatoModified = false;
    this.fecHorActModified = false;
    this.codUsuarioActModified = false;
    this.optimistLockModified = false;
  }

  /**
   * Method setModifiedFlags. Marks every column as modified.
   */
  protected void setModifiedFlags()
  {
    // Used by delete, so that the same object can be inserted again with every column written.
    this.idCampoModified = true;
    this.idFicheroModified = true;
    this.nombreCampoModified = true;
    this.tipoCampoModified = true;
    this.ordenModified = true;
    this.longitudModified = true;
    this.numDecimalesModified = true;
    this.formatoModified = true;
    this.fecHorActModified = true;
    this.codUsuarioActModified = true;
    this.optimistLockModified = true;
  }

  /**
   * Method insert. Inserts the current information of the object into the data-base.
   *
   * @throws SQLException
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    // The capacities are starting sizes only, and the buffers grow as needed. The column and
    // placeholder lists are built from the modified flags, and the binding further down walks the
    // same flags in the same order, which keeps each placeholder index matched to its column.
    StringBuffer strColumns = new StringBuffer(145);
    StringBuffer strValues = new StringBuffer(33);
    // Starts as a space and becomes a comma after the first column, so no comma comes before the
    // first item. For example, with only ID_CAMPO and NOMBRE_CAMPO modified the text becomes (
    // "ID_CAMPO","NOMBRE_CAMPO","OPTIMIST_LOCK") VALUES ( ?,?,?).
    char cFirstTime = ' ';

    if (this.idCampoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"').append("ID_CAMPO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.idFicheroModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"').append("ID_FICHERO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.nombreCampoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"').append("NOMBRE_CAMPO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.tipoCampoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"').append("TIPO_CAMPO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.ordenModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"').append("ORDEN").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.longitudModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"').append("LONGITUD").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.numDecimalesModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"').append("NUM_DECIMALES").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.formatoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"').append("FORMATO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.fecHorActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"').append("FEC_HOR_ACT").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.codUsuarioActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"').append("COD_USUARIO_ACT").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is added whatever its flag says, so an object with no modified column still
    // inserts a row that holds only the version.
    strColumns.append(cFirstTime);
    strColumns.append('\"').append("OPTIMIST_LOCK").append('\"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_CONFIG_CAMPOS_FICHEROS").append('(').append(strColumns).append(") VALUES (").append(strValues).append(')');

    PreparedStatement ps = null;
    // Parameter positions start at 1 and advance once for each bound column; any change to the
    // column order above must be made here as well.
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());

      if (this.idCampoModified)
      {
        if (this.idCampoNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, this.idCampo);
        }
        iIndex++;
      }
      if (this.idFicheroModified)
      {
        if (this.idFicheroNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, this.idFichero);
        }
        iIndex++;
      }
      if (this.nombreCampoModified)
      {
        if (this.nombreCampoNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, this.nombreCampo);
        }
        iIndex++;
      }
      if (this.tipoCampoModified)
      {
        if (this.tipoCampoNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, this.tipoCampo);
        }
        iIndex++;
      }
      if (this.ordenModified)
      {
        if (this.ordenNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, this.orden);
        }
        iIndex++;
      }
      if (this.longitudModified)
      {
        if (this.longitudNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, this.longitud);
        }
        iIndex++;
      }
      if (this.numDecimalesModified)
      {
        if (this.numDecimalesNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, this.numDecimales);
        }
        iIndex++;
      }
      if (this.formatoModified)
      {
        if (this.formatoNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, this.formato);
        }
        iIndex++;
      }
      if (this.fecHorActModified)
      {
        if (this.fecHorActNull)
        {
          ps.setNull(iIndex, Types.DATE);
        }
        else
        {
          // Binds a Timestamp built from the date's milliseconds, so any time of day the Date
          // holds is sent as well; a null value is bound with type DATE instead.
          ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
        }
        iIndex++;
      }
      if (this.codUsuarioActModified)
      {
        if (this.codUsuarioActNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, this.codUsuarioAct);
        }
        iIndex++;
      }

      // The last placeholder is the version. The in-memory value is set to 1 before execution, so
      // it already reads 1 even if executeUpdate throws.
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

    // Flags are cleared only after executeUpdate returns; if it throws, they stay set and a retry
    // sends the same columns.
    this.resetModifiedFlags();

    // Just a safe response.
    return true;
  }

  /**
   * Method insertAll. Inserts all the columns into the data-base independently if they were modified or not.
   *
   * @throws SQLException
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {

    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Unlike insert, binds every column from its null flag alone and ignores the modified flags,
      // so columns that were never set are written as SQL NULL.
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (this.idCampoNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, this.idCampo);
      }
      iIndex++;
      if (this.idFicheroNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, this.idFichero);
      }
      iIndex++;
      if (this.nombreCampoNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, this.nombreCampo);
      }
      iIndex++;
      if (this.tipoCampoNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, this.tipoCampo);
      }
      iIndex++;
      if (this.ordenNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, this.orden);
      }
      iIndex++;
      if (this.longitudNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, this.longitud);
      }
      iIndex++;
      if (this.numDecimalesNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, this.numDecimales);
      }
      iIndex++;
      if (this.formatoNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, this.formato);
      }
      iIndex++;
      if (this.fecHorActNull)
      {
        ps.setNull(iIndex, Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
      }
      iIndex++;
      if (this.codUsuarioActNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, this.codUsuarioAct);
      }
      iIndex++;

      // Eleventh parameter: a newly inserted row always starts at version 1.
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

    this.resetModifiedFlags();

    // Just a safe response.
    return true;
  }

  /**
   * Method update. Updates the read information in the data-base. This is only been updated the modified columns. If
   * there is no modified columns, this method does nothing.
   *
   * @throws java.sql.SQLException
   * @throws isf.persistence.GcgcCorruptedRegisterException
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {

    // Builds the SET list from the modified columns, in the same order the binding below uses.
    StringBuffer strSet = new StringBuffer(167);
    char cFirstTime = ' ';
    // Only the data columns set this flag, not the OPTIMIST_LOCK entry that is always appended, so
    // an object with nothing modified runs no statement, keeps its version and still returns true.
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if (this.idCampoModified)
    {
      strSet.append(cFirstTime).append("ID_CAMPO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idFicheroModified)
    {
      strSet.append(cFirstTime).append("ID_FICHERO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.nombreCampoModified)
    {
      strSet.append(cFirstTime).append("NOMBRE_CAMPO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.tipoCampoModified)
    {
      strSet.append(cFirstTime).append("TIPO_CAMPO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.ordenModified)
    {
      strSet.append(cFirstTime).append("ORDEN").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.longitudModified)
    {
      strSet.append(cFirstTime).append("LONGITUD").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.numDecimalesModified)
    {
      strSet.append(cFirstTime).append("NUM_DECIMALES").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.formatoModified)
    {
      strSet.append(cFirstTime).append("FORMATO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.fecHorActModified)
    {
      strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codUsuarioActModified)
    {
      strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
    //Always appended

    if (hasColumnToUpdate)
    {
      // The WHERE clause binds the key and the version the object currently holds, after all SET
      // values and the new version.
      StringBuffer strSentence = new StringBuffer(78 + strSet.length());
      strSentence.append("UPDATE CENBDT_CONFIG_CAMPOS_FICHEROS SET ").append(strSet)
        .append(" WHERE ID_CAMPO=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (this.idCampoModified)
        {
          if (this.idCampoNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, this.idCampo);
          }
          iIndex++;
        }
        if (this.idFicheroModified)
        {
          if (this.idFicheroNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, this.idFichero);
          }
          iIndex++;
        }
        if (this.nombreCampoModified)
        {
          if (this.nombreCampoNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, this.nombreCampo);
          }
          iIndex++;
        }
        if (this.tipoCampoModified)
        {
          if (this.tipoCampoNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, this.tipoCampo);
          }
          iIndex++;
        }
        if (this.ordenModified)
        {
          if (this.ordenNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, this.orden);
          }
          iIndex++;
        }
        if (this.longitudModified)
        {
          if (this.longitudNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, this.longitud);
          }
          iIndex++;
        }
        if (this.numDecimalesModified)
        {
          if (this.numDecimalesNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, this.numDecimales);
          }
          iIndex++;
        }
        if (this.formatoModified)
        {
          if (this.formatoNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, this.formato);
          }
          iIndex++;
        }
        if (this.fecHorActModified)
        {
          if (this.fecHorActNull)
          {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
          }
          iIndex++;
        }
        if (this.codUsuarioActModified)
        {
          if (this.codUsuarioActNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, this.codUsuarioAct);
          }
          iIndex++;
        }
        //Always inserted
        if (this.optimistLock < 99)
        {
          // Versions run from 1 to 99 and then wrap: 5 becomes 6, 98 becomes 99, and 99 or any
          // larger value becomes 1.
          lNextOptimistLock = this.optimistLock + 1;
        }
        else
        {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        // The last two parameters fill WHERE ID_CAMPO=? AND OPTIMIST_LOCK=? with the current key
        // and the old version.
        psUpdate.setLong(iIndex, this.idCampo);
        iIndex++;
        psUpdate.setLong(iIndex, this.optimistLock);

        // Zero rows means the key is gone or another writer has moved the version since this
        // object was read. The exception leaves the object's version and flags unchanged.
        if (psUpdate.executeUpdate() == 0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONFIG_CAMPOS_FICHEROS");
        }
      }
      finally
      {
        if (psUpdate != null)
        {
          psUpdate.close();
        }
      }

      // Takes on the version just written only after success, so the next update or delete matches
      // the row as it now stands.
      this.setOptimistLock(lNextOptimistLock);
      this.resetModifiedFlags();
    }

    // Just a safe response
    return true;
  }

  /**
   * Method delete. Deleted the object from the data-base.
   *
   * @throws java.sql.SQLException
   * @throws isf.persistence.GcgcCorruptedRegisterException
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {

    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      // Matches on the key and the held version only; the column flags play no part here.
      ps = _connection.prepareStatement(SQL_DELETE);

      ps.setLong(iIndex, this.idCampo);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);

      // Zero rows means the row is missing or its version differs from the one held here.
      if (ps.executeUpdate() == 0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONFIG_CAMPOS_FICHEROS");
      }

    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }

    // Marks every column modified so that a following insert writes the whole object back; the
    // held version is not changed.
    this.setModifiedFlags();

    // Just a safe response
    return true;
  }

  /**
   * Method read. Reads the data from the data-base and makes a new CenbdtConfigCamposFicheros object containing the
   * information.
   *
   * @throws java.sql.SQLException
   */
  public static CenbdtConfigCamposFicheros read(Connection _connection, long _idCampo) throws SQLException
  {

    // Returns null when no row has the key; otherwise it returns an object filled by loadResultSet
    // with all flags cleared.
    CenbdtConfigCamposFicheros refCenbdtConfigCamposFicheros = new CenbdtConfigCamposFicheros();

    PreparedStatement ps = null;
    int iIndex = 1;
    ResultSet rs;

    ps = _connection.prepareStatement(SQL_READ);

    ps.setLong(iIndex, _idCampo);
    iIndex++;

    rs = ps.executeQuery();

    // Only the first row is loaded; any further rows are ignored.
    if (rs.next())
    {
      refCenbdtConfigCamposFicheros.loadResultSet(rs);
    }
    else
    {
      refCenbdtConfigCamposFicheros = null;
    }
    // Under JDBC, closing the statement also closes its result set.
    ps.close();
    return refCenbdtConfigCamposFicheros;
  }

  /**
   * Method loadResultSet. Loads the object with the current information of the resultset record. There are not verifies
   * if the ResultSet is valid or not.
   *
   * @throws java.sql.SQLException
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    // Each column is read and then wasNull is called at once, because wasNull reports only on the
    // last value read; numeric columns hold 0 when the database value is NULL.
    this.idCampo = _rs.getLong("ID_CAMPO");
    this.idCampoNull = _rs.wasNull();
    this.idFichero = _rs.getLong("ID_FICHERO");
    this.idFicheroNull = _rs.wasNull();
    this.nombreCampo = _rs.getString("NOMBRE_CAMPO");
    this.nombreCampoNull = _rs.wasNull();
    this.tipoCampo = _rs.getString("TIPO_CAMPO");
    this.tipoCampoNull = _rs.wasNull();
    this.orden = _rs.getLong("ORDEN");
    this.ordenNull = _rs.wasNull();
    this.longitud = _rs.getLong("LONGITUD");
    this.longitudNull = _rs.wasNull();
    this.numDecimales = _rs.getLong("NUM_DECIMALES");
    this.numDecimalesNull = _rs.wasNull();
    this.formato = _rs.getString("FORMATO");
    this.formatoNull = _rs.wasNull();
    // getDate may be called twice here. wasNull below reflects the second call when the value is
    // present, or the first call when it is NULL. The stored Date is a new object built from the
    // driver's milliseconds.
    if (_rs.getDate("FEC_HOR_ACT") != null)
    {
      this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    }
    else
    {
      this.fecHorAct = null;
    }
    this.fecHorActNull = _rs.wasNull();
    this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    this.codUsuarioActNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();

    // Clears the modified flags so the object matches the database row and a later update sends
    // only new changes.
    this.resetModifiedFlags();
  }

  /**
   * Method search. Retrieves a Vector with the records matching the criteria.
   *
   * @throws java.sql.SQLException
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {

    // Appends the WHERE and ORDER BY texts exactly as given, so they must be valid SQL for this
    // table. Null or blank text leaves that clause out, which selects every row or imposes no
    // order.
    String query = "SELECT * FROM CENBDT_CONFIG_CAMPOS_FICHEROS ";
    if ((_where != null) && (_where.trim().length() > 0))
    {
      query += "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0))
    {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    CenbdtConfigCamposFicheros myCenbdtConfigCamposFicheros;
    // Returns an empty Vector when nothing matches. Each element holds its own loaded values, and
    // the result set and statement are closed before returning.
    Vector myCenbdtConfigCamposFicheroses = new Vector();

    while (ls_rs.next())
    {
      myCenbdtConfigCamposFicheros = new CenbdtConfigCamposFicheros();
      myCenbdtConfigCamposFicheros.loadResultSet(ls_rs);
      myCenbdtConfigCamposFicheroses.addElement(myCenbdtConfigCamposFicheros);
    }
    ls_rs.close();
    myStatement.close();

    return myCenbdtConfigCamposFicheroses;
  }

  /**
   * Method searchIterator. Retrieves an iterator over the results of the query.
   *
   * @throws java.sql.SQLException
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {

    // Builds the same query as search but leaves reading to the iterator.
    String query = "SELECT * FROM CENBDT_CONFIG_CAMPOS_FICHEROS ";
    if ((_where != null) && (_where.trim().length() > 0))
    {
      query += "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0))
    {
      query += " ORDER BY " + _sort + " ";
    }
    // The statement and result set stay open after this returns; the caller must call close on the
    // iterator, which closes both.
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtConfigCamposFicheroses = new SQLIterator(ls_rs);

    return itCenbdtConfigCamposFicheroses;
  }

  /**
   * Builds SELECT COUNT(*) with the optional WHERE text. COUNT always yields one row, so the first
   * row is read without checking next, and no match gives 0.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CONFIG_CAMPOS_FICHEROS ";
    if ((_where != null) && (_where.trim().length() > 0))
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
   * Column names come only from the public sum methods. SUM over no matching rows yields SQL NULL,
   * which getDouble returns as 0, so the result cannot tell an empty match from a true zero sum.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CONFIG_CAMPOS_FICHEROS ";
    if ((_where != null) && (_where.trim().length() > 0))
    {
      query += "WHERE " + _where + " ";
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
   * Runs the named aggregate over the column and converts the driver's value: a BigDecimal becomes
   * a Double and a Timestamp becomes a java.sql.Date. Other types are returned as the driver gives
   * them, and null comes back when the aggregate is SQL NULL.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CONFIG_CAMPOS_FICHEROS ";
    if ((_where != null) && (_where.trim().length() > 0))
    {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal)
      {
        // Turning BigDecimal into Double gives numeric results one type, at the cost of precision
        // beyond what a double holds.
        obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
      }
      else if (obj_result instanceof Timestamp)
      {
        obj_result = new Date(((Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * The column name and WHERE text go into the SQL verbatim; the result type follows
   * functionByCriteria, for example a Double when the driver returns a BigDecimal for a numeric
   * column.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Same as maxByCriteria but with MIN; no matching rows gives null.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of the CENBDT_SEQ_CFG_CAMPOS_FICHEROS sequence with an Oracle-style DUAL
   * query and stores it through setIdCampo, so the key is marked modified for the next insert. If
   * no row comes back, the key is left as it was.
   */
  public void newId(Connection _connection) throws SQLException
  {
    ResultSet rs = null;
    Statement st = null;

    try
    {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENBDT_SEQ_CFG_CAMPOS_FICHEROS.NEXTVAL FROM DUAL");
      if (rs.next())
      {
        this.setIdCampo(rs.getLong(1));
      }
      rs.close();
    }
    finally
    {
      if (st != null)
      {
        st.close();
      }
    }
  }

  /**
   * Borrows a connection from the shared Pool for the one query and hands it back in finally, even
   * when the query throws.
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
      {
        refPool.freeConnection(conn);
      }
    }
  }

  /**
   * Walks an open ResultSet one row ahead. The constructor moves to the first row, so hasNext just
   * returns the stored answer, and next loads the current row into a new object before advancing.
   * close shuts the statement first and then the result set.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    // Contiene un ResultSet abierto.
    ResultSet rs;
    /**
     * True while rs sits on a row that next has not yet returned.
     */
    boolean hasMoreRows;

    /**
     * Advancing here means an empty result reports no rows straight away, before any call to next.
     */
    public SQLIterator(ResultSet _rs) throws SQLException
    {
      this.rs = _rs;
      this.hasMoreRows = this.rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return this.hasMoreRows;
    }

    /**
     * Throws NoSuchElementException once the rows are used up instead of returning null.
     */
    public Object next() throws SQLException
    {
      if (hasNext())
      {
        CenbdtConfigCamposFicheros myCenbdtConfigCamposFicheros = new CenbdtConfigCamposFicheros();
        myCenbdtConfigCamposFicheros.loadResultSet(this.rs);
        this.hasMoreRows = this.rs.next();
        return myCenbdtConfigCamposFicheros;
      }
      throw new NoSuchElementException();
    }

    /**
     * Must be called by whoever received this iterator from searchIterator. The statement is taken
     * from the result set before either one is closed.
     */
    public void close() throws SQLException
    {
      this.rs.getStatement().close();
      this.rs.close();
    }

  }

}
