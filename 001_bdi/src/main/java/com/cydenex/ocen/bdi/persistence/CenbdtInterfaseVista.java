/*
 * Maps one row of table CENBDT_INTERFASE_VISTA to an object and moves it to and from the database
 * over a caller-supplied JDBC Connection. Each column has a value field, a null flag and a
 * modified flag. Setters raise both flags; loadResultSet and successful writes clear the modified
 * flags; insert and update build their SQL from only the modified columns. OPTIMIST_LOCK acts as a
 * row version: inserts write 1, update and delete require the stored value to match, and update
 * advances it. Static methods run reads, searches and aggregates using caller-supplied WHERE and
 * ORDER BY text.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances start with every column null and unmodified, so a fresh object passed to insert writes
 * only OPTIMIST_LOCK.
 */
public class CenbdtInterfaseVista
{

  /**
   * Fixed column order used by insertAll; its eight placeholders are bound in this order, with
   * OPTIMIST_LOCK last.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INTERFASE_VISTA(ID_INTERFASE,FEC_HOR_ACT,COD_USUARIO_ACT,NOMBRE_VISTA,BDATOS_REMOTA,CAMPOS_IDA,CAMPOS_VUELTA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
  /**
   * Used by delete; matching on OPTIMIST_LOCK as well makes the delete affect no row when the
   * stored version differs from the one this object holds.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_INTERFASE_VISTA WHERE ID_INTERFASE=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENBDT_INTERFASE_VISTA WHERE ID_INTERFASE=?";



  /**
   * Primary key; update and delete also use it as the WHERE value, and newId fills it from a
   * sequence.
   */
  private long idInterfase;

  /**
   * True while the column should be written as SQL NULL; starts true because a new object carries
   * no value.
   */
  private boolean idInterfaseNull = true;
  /**
   * Decides whether insert and update include this column; cleared after a successful write or
   * load.
   */
  private boolean idInterfaseModified = false;

  public long getIdInterfase()
  {
    return idInterfase;
  }

  public void setIdInterfase(long _idInterfase)
  {
    idInterfase = _idInterfase;
    idInterfaseModified = true;
    idInterfaseNull = false;
  }

  /**
   * Keeps 0 in the field, but the null flag makes insert and update bind SQL NULL instead of that
   * number.
   */
  public void setNullIdInterfase()
  {
    idInterfase = 0L;
    idInterfaseModified = true;
    idInterfaseNull = true;
  }

  /**
   * Delegates to sumByCriteria, so the result is a double even though the column is held as a
   * long.
   */
  public static double sumIdInterfase(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_INTERFASE");
  }

  public boolean isNullIdInterfase()
  {
    return idInterfaseNull;
  }


  private Date fecHorAct;

  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;

  public Date getFecHorAct()
  {
    return fecHorAct;
  }

  public void setFecHorAct(Date _fecHorAct)
  {
    // The date passes through SQLLanguageHelper.simpleDateWithoutTime, unlike
    // setFecHorActExtended, which keeps the value as given; the null flag follows the converted
    // value.
    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  /**
   * Stores the Date unchanged, so any time part survives to the Timestamp bound by insert and
   * update.
   */
  public void setFecHorActExtended(Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  public void setNullFecHorAct()
  {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }


  private String codUsuarioAct;

  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;

  /**
   * Returns an empty string both for a stored null and for the literal text "null";
   * isNullCodUsuarioAct reports the actual null state.
   */
  public String getCodUsuarioAct()
  {
    if(codUsuarioAct == null)
      return "";
    if(codUsuarioAct.equals("null"))
      return "";
    return codUsuarioAct;
  }

  public void setCodUsuarioAct(String _codUsuarioAct)
  {
    codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified = true;
    codUsuarioActNull = (codUsuarioAct == null);
  }

  public void setNullCodUsuarioAct()
  {
    codUsuarioAct = null;
    codUsuarioActModified = true;
    codUsuarioActNull = true;
  }

  public boolean isNullCodUsuarioAct()
  {
    return codUsuarioActNull;
  }


  /**
   * Row version used for optimistic locking; insert and insertAll set it to 1, and update cycles
   * it from 1 to 99.
   */
  private long optimistLock;

  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  public long getOptimistLock()
  {
    return optimistLock;
  }

  public void setOptimistLock(long _optimistLock)
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock()
  {
    optimistLock = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }


  private String nombreVista;

  private boolean nombreVistaNull = true;
  private boolean nombreVistaModified = false;

  /**
   * Same rule as the other String getters: null and the text "null" both come back as an empty
   * string.
   */
  public String getNombreVista()
  {
    if(nombreVista == null)
      return "";
    if(nombreVista.equals("null"))
      return "";
    return nombreVista;
  }

  public void setNombreVista(String _nombreVista)
  {
    nombreVista = _nombreVista;
    nombreVistaModified = true;
    nombreVistaNull = (nombreVista == null);
  }

  public void setNullNombreVista()
  {
    nombreVista = null;
    nombreVistaModified = true;
    nombreVistaNull = true;
  }

  public boolean isNullNombreVista()
  {
    return nombreVistaNull;
  }


  private String bdatosRemota;

  private boolean bdatosRemotaNull = true;
  private boolean bdatosRemotaModified = false;

  /**
   * Like getNombreVista, maps null and the text "null" to an empty string.
   */
  public String getBdatosRemota()
  {
    if(bdatosRemota == null)
      return "";
    if(bdatosRemota.equals("null"))
      return "";
    return bdatosRemota;
  }

  public void setBdatosRemota(String _bdatosRemota)
  {
    bdatosRemota = _bdatosRemota;
    bdatosRemotaModified = true;
    bdatosRemotaNull = (bdatosRemota == null);
  }

  public void setNullBdatosRemota()
  {
    bdatosRemota = null;
    bdatosRemotaModified = true;
    bdatosRemotaNull = true;
  }

  public boolean isNullBdatosRemota()
  {
    return bdatosRemotaNull;
  }


  private long camposIda;

  private boolean camposIdaNull = true;
  private boolean camposIdaModified = false;

  public long getCamposIda()
  {
    return camposIda;
  }

  public void setCamposIda(long _camposIda)
  {
    camposIda = _camposIda;
    camposIdaModified = true;
    camposIdaNull = false;
  }

  public void setNullCamposIda()
  {
    camposIda = 0L;
    camposIdaModified = true;
    camposIdaNull = true;
  }

  public static double sumCamposIda(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CAMPOS_IDA");
  }

  public boolean isNullCamposIda()
  {
    return camposIdaNull;
  }


  private long camposVuelta;

  private boolean camposVueltaNull = true;
  private boolean camposVueltaModified = false;

  public long getCamposVuelta()
  {
    return camposVuelta;
  }

  public void setCamposVuelta(long _camposVuelta)
  {
    camposVuelta = _camposVuelta;
    camposVueltaModified = true;
    camposVueltaNull = false;
  }

  public void setNullCamposVuelta()
  {
    camposVuelta = 0L;
    camposVueltaModified = true;
    camposVueltaNull = true;
  }

  public static double sumCamposVuelta(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CAMPOS_VUELTA");
  }

  public boolean isNullCamposVuelta()
  {
    return camposVueltaNull;
  }


  /**
   * Builds the new object through the public setters, so every column of the copy is marked
   * modified, null ones included. String columns are copied through their getters, so a stored
   * literal "null" becomes an empty string in the copy. The date goes through setFecHorAct and so
   * passes through simpleDateWithoutTime again.
   */
  public CenbdtInterfaseVista copy()
  {
    CenbdtInterfaseVista newObj = new CenbdtInterfaseVista();

    if(idInterfaseNull)
      newObj.setNullIdInterfase();
    else
      newObj.setIdInterfase(getIdInterfase());
    if(fecHorActNull)
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct(getFecHorAct());
    if(codUsuarioActNull)
      newObj.setNullCodUsuarioAct();
    else
      newObj.setCodUsuarioAct(getCodUsuarioAct());
    if(optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());
    if(nombreVistaNull)
      newObj.setNullNombreVista();
    else
      newObj.setNombreVista(getNombreVista());
    if(bdatosRemotaNull)
      newObj.setNullBdatosRemota();
    else
      newObj.setBdatosRemota(getBdatosRemota());
    if(camposIdaNull)
      newObj.setNullCamposIda();
    else
      newObj.setCamposIda(getCamposIda());
    if(camposVueltaNull)
      newObj.setNullCamposVuelta();
    else
      newObj.setCamposVuelta(getCamposVuelta());

    return newObj;
  }

  /**
   * Called after a successful insert, insertAll, update or loadResultSet, so a later update sends
   * only the columns changed afterwards.
   */
  protected void resetModifiedFlags()
  {
    idInterfaseModified = false;
    fecHorActModified = false;
    codUsuarioActModified = false;
    optimistLockModified = false;
    nombreVistaModified = false;
    bdatosRemotaModified = false;
    camposIdaModified = false;
    camposVueltaModified = false;
  }

  /**
   * Called after delete, so a following insert writes every column, nulls included.
   */
  protected void setModifiedFlags()
  {
    idInterfaseModified = true;
    fecHorActModified = true;
    codUsuarioActModified = true;
    optimistLockModified = true;
    nombreVistaModified = true;
    bdatosRemotaModified = true;
    camposIdaModified = true;
    camposVueltaModified = true;
  }

  /**
   * Inserts only the columns whose modified flag is set, plus OPTIMIST_LOCK, which is always
   * written as 1. The column-list block and the binding block below must test the same flags in
   * the same order, or placeholders and values would fall out of step.
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(123);
    StringBuffer strValues = new StringBuffer(24);

    // Holds a space before the first item and a comma after it, so neither list starts with a
    // comma. Example: with only nombreVista and camposIda modified, the columns become
    // "NOMBRE_VISTA","CAMPOS_IDA","OPTIMIST_LOCK" and the values ?,?,?.
    char cFirstTime = ' ';

    if(idInterfaseModified)
    {
      strColumns.append(cFirstTime);
      // Column names are wrapped in double quotes, which makes them case-exact identifiers in
      // standard SQL.
      strColumns.append('\"').append("ID_INTERFASE").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if(fecHorActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"').append("FEC_HOR_ACT").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if(codUsuarioActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"').append("COD_USUARIO_ACT").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if(nombreVistaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"').append("NOMBRE_VISTA").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if(bdatosRemotaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"').append("BDATOS_REMOTA").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if(camposIdaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"').append("CAMPOS_IDA").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if(camposVueltaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"').append("CAMPOS_VUELTA").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    // OPTIMIST_LOCK is appended unconditionally, so the statement has at least one column even
    // when nothing was modified.
    strColumns.append(cFirstTime);
    strColumns.append('\"').append("OPTIMIST_LOCK").append('\"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';

    // 46 is the length of the fixed text: 35 for the INSERT INTO prefix with its parenthesis, 10
    // for ") VALUES (" and 1 for the closing parenthesis.
    StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_INTERFASE_VISTA(").append(strColumns).append(") VALUES (").append(strValues).append(")");

    PreparedStatement ps = null;

    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(strSentence.toString());

      if(idInterfaseModified)
      {
        if(idInterfaseNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idInterfase);
        iIndex++;
      }

      if(fecHorActModified)
      {
        // A null binds as Types.DATE, but a value binds as a Timestamp built from its
        // milliseconds, so any time part of fecHorAct reaches the column.
        if(fecHorActNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        iIndex++;
      }

      if(codUsuarioActModified)
      {
        if(codUsuarioActNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, codUsuarioAct);
        iIndex++;
      }

      if(nombreVistaModified)
      {
        if(nombreVistaNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, nombreVista);
        iIndex++;
      }

      if(bdatosRemotaModified)
      {
        if(bdatosRemotaNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, bdatosRemota);
        iIndex++;
      }

      if(camposIdaModified)
      {
        if(camposIdaNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, camposIda);
        iIndex++;
      }

      if(camposVueltaModified)
      {
        if(camposVueltaNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, camposVuelta);
        iIndex++;
      }

      // The last placeholder is OPTIMIST_LOCK. The field is set to 1 before executeUpdate runs, so
      // it holds 1 even if the insert then throws.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1);


      ps.executeUpdate();
    }
    finally
    {
      if(ps != null)
        ps.close();
    }

    // Reached only when executeUpdate did not throw; the method always returns true, and failures
    // arrive as SQLException.
    resetModifiedFlags();

    return(true);
  }

  /**
   * Writes all eight columns in SQL_INSERT_ALL order regardless of the modified flags, binding SQL
   * NULL for each null column; the lock is again written as 1.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;

    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if(idInterfaseNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idInterfase);
      iIndex++;

      if(fecHorActNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      iIndex++;

      if(codUsuarioActNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, codUsuarioAct);
      iIndex++;

      if(nombreVistaNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, nombreVista);
      iIndex++;

      if(bdatosRemotaNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, bdatosRemota);
      iIndex++;

      if(camposIdaNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, camposIda);
      iIndex++;

      if(camposVueltaNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, camposVuelta);
      iIndex++;

      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally
    {
      if(ps != null)
        ps.close();
    }

    resetModifiedFlags();

    return(true);
  }

  /**
   * Sends an UPDATE with one SET item per modified column plus the next OPTIMIST_LOCK value. It
   * targets the row with the current idInterfase and the lock value this object holds. When no
   * data column is modified, nothing is sent, the lock does not advance and true is still
   * returned.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(139);

    char cFirstTime = ' ';
    // Only data columns set this; the always-present OPTIMIST_LOCK item alone does not trigger an
    // UPDATE.
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1L;

    if(idInterfaseModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_INTERFASE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(fecHorActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(codUsuarioActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO_ACT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(nombreVistaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("NOMBRE_VISTA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(bdatosRemotaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("BDATOS_REMOTA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(camposIdaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CAMPOS_IDA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(camposVueltaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CAMPOS_VUELTA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK").append("=?");

    if(hasColumnToUpdate)
    {
      // 75 is the length of the fixed text: 34 for the UPDATE ... SET prefix and 41 for the WHERE
      // clause.
      StringBuffer strSentence = new StringBuffer(75 + strSet.length());
      strSentence.append("UPDATE CENBDT_INTERFASE_VISTA SET ").append(strSet).append(" WHERE ID_INTERFASE=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;

      int iIndex = 1;

      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if(idInterfaseModified)
        {
          if(idInterfaseNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idInterfase);
          iIndex++;
        }

        if(fecHorActModified)
        {
          if(fecHorActNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
          iIndex++;
        }

        if(codUsuarioActModified)
        {
          if(codUsuarioActNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codUsuarioAct);
          iIndex++;
        }

        if(nombreVistaModified)
        {
          if(nombreVistaNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, nombreVista);
          iIndex++;
        }

        if(bdatosRemotaModified)
        {
          if(bdatosRemotaNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, bdatosRemota);
          iIndex++;
        }

        if(camposIdaModified)
        {
          if(camposIdaNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, camposIda);
          iIndex++;
        }

        if(camposVueltaModified)
        {
          if(camposVueltaNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, camposVuelta);
          iIndex++;
        }

        // The version cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or any larger
        // value wraps to 1. A null lock is held as 0 and becomes 1.
        if(optimistLock < 99)
          lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1L;

        // The last three placeholders are the new lock in SET, then the key and the old lock in
        // WHERE.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        psUpdate.setLong(iIndex, idInterfase);
        iIndex++;

        psUpdate.setLong(iIndex, optimistLock);

        // Zero rows means no row has this key with this lock value, for example when the stored
        // version was advanced after this object was loaded. The throw skips the lines after the
        // finally block, so the local lock and modified flags stay as they were.
        if(psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERFASE_VISTA");
      }
      finally
      {
        if(psUpdate != null)
          psUpdate.close();
      }

      // The local lock advances only after the row was written, keeping it equal to the stored
      // value for the next update or delete.
      setOptimistLock(lNextOptimistLock);

      resetModifiedFlags();
    }

    return(true);
  }

  /**
   * Deletes the row matching both idInterfase and the current optimistLock; if zero rows are
   * affected, it throws GcgcCorruptedRegisterException.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;

    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);

      ps.setLong(iIndex, idInterfase);
      iIndex++;

      ps.setLong(iIndex, optimistLock);

      if(ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERFASE_VISTA");
    }
    finally
    {
      if(ps != null)
        ps.close();
    }

    // Marks every column modified, so a following insert writes the whole object back.
    setModifiedFlags();

    return(true);
  }

  /**
   * Returns a loaded object for the key, or null when no row exists; only the first row of the
   * result is read.
   */
  public static CenbdtInterfaseVista read(Connection _connection, long _idInterfase) throws SQLException
  {
    CenbdtInterfaseVista refCenbdtInterfaseVista = new CenbdtInterfaseVista();

    PreparedStatement ps = null;

    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idInterfase);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if(rs.next())
      refCenbdtInterfaseVista.loadResultSet(rs);
    else
      refCenbdtInterfaseVista = null;
    // Closing the statement also closes its result set under JDBC rules.
    ps.close();
    return refCenbdtInterfaseVista;
  }

  /**
   * Copies the current row of an already positioned result set into the fields, reading columns by
   * name, then clears all modified flags so the loaded values count as unchanged. Each wasNull
   * call must directly follow the getter for its column, because it reports only the most recent
   * read.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    idInterfase = _rs.getLong("ID_INTERFASE");
    idInterfaseNull = _rs.wasNull();

    // When a value is present, getTimestamp is called a second time to build the Date, and wasNull
    // below reports that second read; the Date is built from the milliseconds, so the time part is
    // kept.
    if(_rs.getTimestamp("FEC_HOR_ACT") != null)
      fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
    else
      fecHorAct = null;
    fecHorActNull = _rs.wasNull();

    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();

    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    nombreVista = _rs.getString("NOMBRE_VISTA");
    nombreVistaNull = _rs.wasNull();

    bdatosRemota = _rs.getString("BDATOS_REMOTA");
    bdatosRemotaNull = _rs.wasNull();

    camposIda = _rs.getLong("CAMPOS_IDA");
    camposIdaNull = _rs.wasNull();

    camposVuelta = _rs.getLong("CAMPOS_VUELTA");
    camposVueltaNull = _rs.wasNull();

    resetModifiedFlags();
  }

  /**
   * The where and sort texts go into the SQL verbatim after WHERE and ORDER BY, so they must be
   * valid SQL fragments; null or blank values leave the clause out. Example: where "CAMPOS_IDA >
   * 0" and sort "NOMBRE_VISTA" run SELECT * FROM CENBDT_INTERFASE_VISTA WHERE CAMPOS_IDA > 0 ORDER
   * BY NOMBRE_VISTA. All rows are loaded into the Vector before the statement is closed.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENBDT_INTERFASE_VISTA ";

    if(_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    if(_sort != null && _sort.trim().length() > 0)
      query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCenbdtInterfaseVistaes = new Vector();

    while(ls_rs.next())
    {
      CenbdtInterfaseVista myCenbdtInterfaseVista = new CenbdtInterfaseVista();
      myCenbdtInterfaseVista.loadResultSet(ls_rs);
      myCenbdtInterfaseVistaes.addElement(myCenbdtInterfaseVista);
    }

    ls_rs.close();

    myStatement.close();

    return(myCenbdtInterfaseVistaes);
  }

  /**
   * Builds the same query as search, but hands the open result set to an SQLIterator that loads
   * rows one at a time. The statement stays open until the iterator's close is called.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENBDT_INTERFASE_VISTA ";

    if(_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    if(_sort != null && _sort.trim().length() > 0)
      query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ISQLIterator itCenbdtInterfaseVistaes = new SQLIterator(ls_rs);

    return itCenbdtInterfaseVistaes;
  }

  /**
   * COUNT(*) always yields exactly one row, so the result set is advanced without a check; no
   * matching rows gives 0.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INTERFASE_VISTA ";

    if(_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();

    myStatement.close();

    return(ll_recordCount);
  }

  /**
   * The column name and the where text are joined into the SQL as given. SUM over no matching rows
   * yields SQL NULL, which getDouble reports as 0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INTERFASE_VISTA ";

    if(_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();

    myStatement.close();

    return(ld_sumatory);
  }

  /**
   * Applies the given aggregate function text to one column and normalises the result: BigDecimal
   * becomes Double, Timestamp becomes java.sql.Date, and other types pass through. Returns null
   * when there is no row or the aggregate is SQL NULL.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INTERFASE_VISTA ";

    if(_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Object obj_result = null;
    if(ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");


      if(obj_result instanceof java.math.BigDecimal)
        obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
      else if(obj_result instanceof java.sql.Timestamp)
        obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
    }

    ls_rs.close();

    myStatement.close();

    return(obj_result);
  }

  /**
   * Example: maxByCriteria(conn, null, "CAMPOS_IDA") runs SELECT MAX(CAMPOS_IDA) AS CALCULATION
   * over the whole table, returning a Double when the driver reports the value as BigDecimal.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of sequence CENBDT_SEQ_INTERFASE_VISTA from the default generator,
   * passing this class's name. It stores the value through setIdInterfase, which marks the key
   * modified for the next insert.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdInterfase(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_INTERFASE_VISTA", this.getClass().getName(), _connection));
  }

  /**
   * Borrows a connection from the shared Pool for the sequence call and returns it in finally,
   * also when the call throws.
   */
  public void newId() throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      this.newId(conn);
    }
    finally
    {
      if(conn != null)
        refPool.freeConnection(conn);
    }
  }




  /**
   * Reads one row ahead: ne tells whether the result set is positioned on a row not yet returned.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      // Moving to the first row here makes hasNext correct before any call to next; an empty
      // result leaves ne false.
      ne = rs.next();
    }
    public boolean hasNext() throws SQLException {
      return ne;
    }
    /**
     * Loads the current row, then advances so that ne describes the following row; past the end it
     * throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenbdtInterfaseVista myCenbdtInterfaseVista = new CenbdtInterfaseVista();
        myCenbdtInterfaseVista.loadResultSet(rs);
        ne = rs.next();
        return myCenbdtInterfaseVista;
      } else {
        throw new NoSuchElementException();
      }
    }
    /**
     * Closes the statement that searchIterator opened, reached through the result set, since
     * nothing else in this code closes it.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
