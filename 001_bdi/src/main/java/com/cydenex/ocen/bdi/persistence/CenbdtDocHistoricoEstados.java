/*
 * Maps one row of table CENBDT_DOC_HISTORICO_ESTADOS onto an object with ten columns, each held as
 * a value plus a null flag and a modified flag. Setters raise the modified flag, insert and update
 * write only flagged columns, and loadResultSet, insert, insertAll and a successful update clear
 * the flags again while delete sets them all. The OPTIMIST_LOCK column carries an optimistic-lock
 * counter: both inserts write 1, update matches the old value and writes the next, and delete
 * matches the current value. Static methods run queries built from caller-supplied WHERE and ORDER
 * BY text and return loaded objects, a row-by-row iterator, counts, sums or MIN/MAX values, and
 * newId fills the key from a named sequence.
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
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Each instance holds one row; a fresh instance has every column null and unmodified, so calling
 * insert right after construction writes only OPTIMIST_LOCK.
 */
public class CenbdtDocHistoricoEstados
{
  /**
   * Each column uses three fields: the value, a Null flag that tells a real SQL NULL apart from
   * the value's default, and a Modified flag that insert and update read to decide which columns
   * go into the statement.
   */
  private long idHistoricoEstados;
  /**
   * Null flags start true and Modified flags start false, matching a row where nothing has been
   * set; numeric values hold 0 while their Null flag is true.
   */
  private boolean idHistoricoEstadosNull = true;
  private boolean idHistoricoEstadosModified = false;
  private long idDocum;
  private boolean idDocumNull = true;
  private boolean idDocumModified = false;
  private String usuario;
  private boolean usuarioNull = true;
  private boolean usuarioModified = false;
  private Date fechaEstado;
  private boolean fechaEstadoNull = true;
  private boolean fechaEstadoModified = false;
  private String codEstadoDocum;
  private boolean codEstadoDocumNull = true;
  private boolean codEstadoDocumModified = false;
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private String programaAct;
  private boolean programaActNull = true;
  private boolean programaActModified = false;
  private String comentario;
  private boolean comentarioNull = true;
  private boolean comentarioModified = false;

  public CenbdtDocHistoricoEstados()
  {
  }

  /**
   * Returns 0 while the key is null, so callers must check isNullIdHistoricoEstados to tell a null
   * key from a real 0.
   */
  public long getIdHistoricoEstados()
  {
    return idHistoricoEstados;
  }
  /**
   * Every call marks the column modified even when the value is unchanged, so the next update
   * writes it again.
   */
  public void setIdHistoricoEstados(long _idHistoricoEstados)
  {
    idHistoricoEstados = _idHistoricoEstados;
    idHistoricoEstadosModified = true;
    idHistoricoEstadosNull = false;
  }
  /**
   * Stores 0 but keeps the Null flag true and marks the column modified, so the next insert or
   * update binds SQL NULL of type NUMERIC instead of 0.
   */
  public void setNullIdHistoricoEstados()
  {
    idHistoricoEstados = 0;
    idHistoricoEstadosModified = true;
    idHistoricoEstadosNull = true;
  }
  /**
   * Delegates to sumByCriteria with a fixed column name; the result is 0 when no row matches
   * _where, because SUM then yields NULL.
   */
  public static double sumIdHistoricoEstados( Connection _connection, String _where ) throws SQLException
  {
    return sumByCriteria( _connection, _where, "ID_HISTORICO_ESTADOS" );
  }

  public boolean isNullIdHistoricoEstados()
  {
    return idHistoricoEstadosNull;
  }

  public long getIdDocum()
  {
    return idDocum;
  }
  /**
   * Same pattern as setIdHistoricoEstados: the value is stored, marked modified and flagged as not
   * null.
   */
  public void setIdDocum(long _idDocum)
  {
    idDocum = _idDocum;
    idDocumModified = true;
    idDocumNull = false;
  }
  public void setNullIdDocum()
  {
    idDocum = 0;
    idDocumModified = true;
    idDocumNull = true;
  }
  /**
   * Sums ID_DOCUM over the rows selected by _where through sumByCriteria.
   */
  public static double sumIdDocum( Connection _connection, String _where ) throws SQLException
  {
    return sumByCriteria( _connection, _where, "ID_DOCUM" );
  }

  public boolean isNullIdDocum()
  {
    return idDocumNull;
  }

  /**
   * Returns "" both for SQL NULL and for the literal text null, so an empty result cannot show
   * which case applies; isNullUsuario gives the real null state.
   */
  public String getUsuario()
  {
    if (usuario == null)
      return "";
    else if (usuario.equals("null"))
      return "";
    else
      return usuario;
  }
  /**
   * A null argument is accepted and behaves like setNullUsuario, because the Null flag is derived
   * from the argument.
   */
  public void setUsuario(String _usuario)
  {
    usuario = _usuario;
    usuarioModified = true;
    usuarioNull = (usuario == null);
  }
  public void setNullUsuario()
  {
    usuario = null;
    usuarioModified = true;
    usuarioNull = true;
  }
  public boolean isNullUsuario()
  {
    return usuarioNull;
  }

  public Date getFechaEstado()
  {
    return fechaEstado;
  }
  /**
   * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument itself,
   * and the Null flag follows that result; setFechaEstadoExtended stores the value exactly as
   * given.
   */
  public void setFechaEstado(Date _fechaEstado)
  {
    fechaEstado = SQLLanguageHelper.simpleDateWithoutTime(_fechaEstado);
    fechaEstadoModified = true;
    fechaEstadoNull = (fechaEstado == null);
  }
  public void setFechaEstadoExtended(Date _fechaEstado)
  {
    fechaEstado = _fechaEstado;
    fechaEstadoModified = true;
    fechaEstadoNull = (fechaEstado == null);
  }
  public void setNullFechaEstado()
  {
    fechaEstado = null;
    fechaEstadoModified = true;
    fechaEstadoNull = true;
  }
  public boolean isNullFechaEstado()
  {
    return fechaEstadoNull;
  }

  /**
   * Same rule as getUsuario: null and the literal text null both come back as "".
   */
  public String getCodEstadoDocum()
  {
    if (codEstadoDocum == null)
      return "";
    else if (codEstadoDocum.equals("null"))
      return "";
    else
      return codEstadoDocum;
  }
  /**
   * Passing null sets the Null flag, the same as calling setNullCodEstadoDocum.
   */
  public void setCodEstadoDocum(String _codEstadoDocum)
  {
    codEstadoDocum = _codEstadoDocum;
    codEstadoDocumModified = true;
    codEstadoDocumNull = (codEstadoDocum == null);
  }
  public void setNullCodEstadoDocum()
  {
    codEstadoDocum = null;
    codEstadoDocumModified = true;
    codEstadoDocumNull = true;
  }
  public boolean isNullCodEstadoDocum()
  {
    return codEstadoDocumNull;
  }

  public Date getFecHorAct()
  {
    return fecHorAct;
  }
  /**
   * As with setFechaEstado, the value passes through SQLLanguageHelper.simpleDateWithoutTime
   * before storing; use setFecHorActExtended to keep the Date as given.
   */
  public void setFecHorAct(Date _fecHorAct)
  {
    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }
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

  public String getCodUsuarioAct()
  {
    if (codUsuarioAct == null)
      return "";
    else if (codUsuarioAct.equals("null"))
      return "";
    else
      return codUsuarioAct;
  }
  /**
   * Passing null is equivalent to setNullCodUsuarioAct.
   */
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
   * Holds the lock counter last read or written; update and delete match on it in their WHERE
   * clauses, so it must equal the stored value for them to affect the row.
   */
  public long getOptimistLock()
  {
    return optimistLock;
  }
  /**
   * Calling this by hand changes the value that update and delete compare against; insert,
   * insertAll and update already set it themselves.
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
   * Sums OPTIMIST_LOCK over the rows selected by _where through sumByCriteria.
   */
  public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException
  {
    return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
  }

  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  public String getProgramaAct()
  {
    if (programaAct == null)
      return "";
    else if (programaAct.equals("null"))
      return "";
    else
      return programaAct;
  }
  /**
   * Passing null is equivalent to setNullProgramaAct.
   */
  public void setProgramaAct(String _programaAct)
  {
    programaAct = _programaAct;
    programaActModified = true;
    programaActNull = (programaAct == null);
  }
  public void setNullProgramaAct()
  {
    programaAct = null;
    programaActModified = true;
    programaActNull = true;
  }
  public boolean isNullProgramaAct()
  {
    return programaActNull;
  }

  public String getComentario()
  {
    if (comentario == null)
      return "";
    else if (comentario.equals("null"))
      return "";
    else
      return comentario;
  }
  /**
   * Passing null is equivalent to setNullComentario.
   */
  public void setComentario(String _comentario)
  {
    comentario = _comentario;
    comentarioModified = true;
    comentarioNull = (comentario == null);
  }
  public void setNullComentario()
  {
    comentario = null;
    comentarioModified = true;
    comentarioNull = true;
  }
  public boolean isNullComentario()
  {
    return comentarioNull;
  }

  /**
   * Creates a new object of the class CenbdtDocHistoricoEstados
   * with the same values.
   */
  public CenbdtDocHistoricoEstados copy()
  {
    // Every column goes through the new object's setter or setNull method, and both kinds mark the
    // column modified, so the copy starts with all ten Modified flags set and an insert of it
    // writes every column.
    CenbdtDocHistoricoEstados newObj = new CenbdtDocHistoricoEstados();
    if (idHistoricoEstadosNull)
      newObj.setNullIdHistoricoEstados();
    else newObj.setIdHistoricoEstados(getIdHistoricoEstados());

    if (idDocumNull)
      newObj.setNullIdDocum();
    else newObj.setIdDocum(getIdDocum());

    if (usuarioNull)
      newObj.setNullUsuario();
    else newObj.setUsuario(getUsuario());

    // Dates are copied through the Extended setters so the value is stored unchanged, without
    // passing through SQLLanguageHelper.simpleDateWithoutTime.
    if (fechaEstadoNull)
      newObj.setNullFechaEstado();
    else newObj.setFechaEstadoExtended(getFechaEstado());

    if (codEstadoDocumNull)
      newObj.setNullCodEstadoDocum();
    else newObj.setCodEstadoDocum(getCodEstadoDocum());

    if (fecHorActNull)
      newObj.setNullFecHorAct();
    else newObj.setFecHorActExtended(getFecHorAct());

    if (codUsuarioActNull)
      newObj.setNullCodUsuarioAct();
    else newObj.setCodUsuarioAct(getCodUsuarioAct());

    if (optimistLockNull)
      newObj.setNullOptimistLock();
    else newObj.setOptimistLock(getOptimistLock());

    if (programaActNull)
      newObj.setNullProgramaAct();
    else newObj.setProgramaAct(getProgramaAct());

    if (comentarioNull)
      newObj.setNullComentario();
    else newObj.setComentario(getComentario());

    return newObj;
  }

  /**
   * Called after loadResultSet and after a successful insert, insertAll or update, so the object
   * then reports no pending changes and an update with no setter calls runs no statement.
   */
  protected void resetModifiedFlags()
  {
    idHistoricoEstadosModified = false;
    idDocumModified = false;
    usuarioModified = false;
    fechaEstadoModified = false;
    codEstadoDocumModified = false;
    fecHorActModified = false;
    codUsuarioActModified = false;
    optimistLockModified = false;
    programaActModified = false;
    comentarioModified = false;
  }
  /**
   * Used by delete; with every flag set, a later insert writes all ten columns, so the object can
   * put the whole row back.
   */
  protected void setModifiedFlags()
  {
    idHistoricoEstadosModified = true;
    idDocumModified = true;
    usuarioModified = true;
    fechaEstadoModified = true;
    codEstadoDocumModified = true;
    fecHorActModified = true;
    codUsuarioActModified = true;
    optimistLockModified = true;
    programaActModified = true;
    comentarioModified = true;
  }
  /**
   * The column order here fixes the bind order in insertAll: OPTIMIST_LOCK is the tenth
   * placeholder, after COMENTARIO.
   */
  private static final String SQL_INSERT = 
"INSERT INTO CENBDT_DOC_HISTORICO_ESTADOS(ID_HISTORICO_ESTADOS,ID_DOCUM,USUARIO,FECHA_ESTADO,COD_ESTADO_DOCUM,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,COMENTARIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
  /**
  * Insert to database only modified attributes.
  */
  public boolean insert( Connection _connection ) throws SQLException
  {
    // Builds a column list and a matching placeholder list from the Modified flags. cFirstTime
    // starts as a space and becomes a comma after the first column, so every entry but the first
    // is comma-prefixed. Example: with only idDocum and usuario set, the columns read '
    // "ID_DOCUM","USUARIO","OPTIMIST_LOCK"' and the values read ' ?,?,?'.
    StringBuffer strColumns = new StringBuffer(154);
    StringBuffer strValues = new StringBuffer(30);
    char cFirstTime = ' ';
    if (idHistoricoEstadosModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_HISTORICO_ESTADOS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idDocumModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_DOCUM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (usuarioModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("USUARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fechaEstadoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA_ESTADO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codEstadoDocumModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_ESTADO_DOCUM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecHorActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codUsuarioActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (programaActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PROGRAMA_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (comentarioModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COMENTARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended unconditionally, so the statement has at least one column even
    // when nothing else was modified.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // The 52 plus the two list lengths is only a starting capacity; StringBuffer grows if the text
    // turns out longer.
    StringBuffer strSentence = new StringBuffer( 52 + strColumns.length() + strValues.length() );
    strSentence.append("INSERT INTO CENBDT_DOC_HISTORICO_ESTADOS(");
    strSentence.append( strColumns );
    strSentence.append( ") VALUES (" );
    strSentence.append( strValues );
    strSentence.append( ")" );
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Values are bound by testing the same flags in the same order used to build the column
      // list, and iIndex advances only for modified columns; changing the order in one pass but
      // not the other would put values under the wrong columns.
      ps = _connection.prepareStatement( strSentence.toString() );
      if (idHistoricoEstadosModified)
      {
        if (idHistoricoEstadosNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, idHistoricoEstados);
        iIndex++;
      }
      if (idDocumModified)
      {
        if (idDocumNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, idDocum);
        iIndex++;
      }
      if (usuarioModified)
      {
        if (usuarioNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, usuario);
        iIndex++;
      }
      if (fechaEstadoModified)
      {
        // Dates are bound as a Timestamp built from the stored milliseconds, so any time of day
        // kept in the Date reaches the column.
        if (fechaEstadoNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(fechaEstado.getTime()));
        iIndex++;
      }
      if (codEstadoDocumModified)
      {
        if (codEstadoDocumNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, codEstadoDocum);
        iIndex++;
      }
      if (fecHorActModified)
      {
        if (fecHorActNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        iIndex++;
      }
      if (codUsuarioActModified)
      {
        if (codUsuarioActNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, codUsuarioAct);
        iIndex++;
      }
      if (programaActModified)
      {
        if (programaActNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, programaAct);
        iIndex++;
      }
      if (comentarioModified)
      {
        if (comentarioNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, comentario);
        iIndex++;
      }
      // The lock is always written as 1, whatever optimistLock held, and the field is set to match
      // so a following update compares against 1. setOptimistLock runs before executeUpdate, so if
      // the statement throws, the field already reads 1 while the other Modified flags stay set.
      ps.setLong( iIndex, 1 );
      setOptimistLock( 1 );
      ps.executeUpdate();
    }
    finally
    {
      if(ps != null)
      {
        ps.close();
      }
    }
    // Reached only when executeUpdate did not throw; the method returns true without checking the
    // affected row count.
    resetModifiedFlags();
    return true;
  }
  /**
  * Insert to database all attributes.
  */
  public boolean insertAll( Connection _connection ) throws SQLException
  {
    // Writes all ten columns through SQL_INSERT whatever the Modified flags say, binding SQL NULL
    // for each column whose Null flag is set; a fresh object yields a row where only OPTIMIST_LOCK
    // is filled.
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement( SQL_INSERT );
      if (idHistoricoEstadosNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idHistoricoEstados);
      iIndex++;
      if (idDocumNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idDocum);
      iIndex++;
      if (usuarioNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, usuario);
      iIndex++;
      if (fechaEstadoNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(fechaEstado.getTime()));
      iIndex++;
      if (codEstadoDocumNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, codEstadoDocum);
      iIndex++;
      if (fecHorActNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      iIndex++;
      if (codUsuarioActNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, codUsuarioAct);
      iIndex++;
      if (programaActNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, programaAct);
      iIndex++;
      if (comentarioNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, comentario);
      iIndex++;
      // The tenth placeholder is OPTIMIST_LOCK, following SQL_INSERT's column order, and is always
      // 1.
      ps.setLong( iIndex, 1 );
      setOptimistLock( 1 );
      ps.executeUpdate();
    }
    finally
    {
      if(ps != null)
      {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }
  /**
  * Updates modified attributes; the optimistic lock is checked and
  * advanced, cycling from 1 to 99.
  */
  public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
  {
    // Builds SET entries only for modified columns; hasColumnToUpdate records whether any exist,
    // since the OPTIMIST_LOCK entry added later must not on its own cause a statement to run.
    StringBuffer strSet = new StringBuffer(174);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if (idHistoricoEstadosModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_HISTORICO_ESTADOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idDocumModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_DOCUM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (usuarioModified)
    {
      strSet.append(cFirstTime);
      strSet.append("USUARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fechaEstadoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FECHA_ESTADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codEstadoDocumModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_ESTADO_DOCUM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecHorActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codUsuarioActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (programaActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("PROGRAMA_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (comentarioModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COMENTARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK=? is always appended, but the statement runs only if another column was
    // modified; otherwise the method returns true without touching the database and leaves the
    // lock and flags unchanged.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer( 89 + strSet.length() );
      strSentence.append("UPDATE CENBDT_DOC_HISTORICO_ESTADOS SET ");
      strSentence.append( strSet );
      // The WHERE clause keys on the current idHistoricoEstados field and on the lock value held
      // before this update, so the row changes only if its stored lock still equals optimistLock.
      strSentence.append(" WHERE ID_HISTORICO_ESTADOS=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement( strSentence.toString() );
        if (idHistoricoEstadosModified)
        {
          if (idHistoricoEstadosNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idHistoricoEstados);
          iIndex++;
        }
        if (idDocumModified)
        {
          if (idDocumNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idDocum);
          iIndex++;
        }
        if (usuarioModified)
        {
          if (usuarioNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, usuario);
          iIndex++;
        }
        if (fechaEstadoModified)
        {
          if (fechaEstadoNull)
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(fechaEstado.getTime()));
          iIndex++;
        }
        if (codEstadoDocumModified)
        {
          if (codEstadoDocumNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codEstadoDocum);
          iIndex++;
        }
        if (fecHorActModified)
        {
          if (fecHorActNull)
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          iIndex++;
        }
        if (codUsuarioActModified)
        {
          if (codUsuarioActNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codUsuarioAct);
          iIndex++;
        }
        if (programaActModified)
        {
          if (programaActNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, programaAct);
          iIndex++;
        }
        if (comentarioModified)
        {
          if (comentarioNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, comentario);
          iIndex++;
        }
        // The next lock value wraps at 99: 5 becomes 6, 98 becomes 99, and 99 or anything larger
        // becomes 1; values below 99, including 0, simply gain one.
        if (optimistLock < 99)
          lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1;
        // After the SET values come the new lock, then the key for the WHERE clause, then the old
        // lock for the WHERE clause, which is the order the placeholders appear in the sentence.
        psUpdate.setLong( iIndex, lNextOptimistLock );
        iIndex++;
        psUpdate.setLong( iIndex, idHistoricoEstados );
        iIndex++;
        psUpdate.setLong( iIndex, optimistLock );
        // Zero rows means no row has this key with this lock value; the exception skips the lines
        // after the try block, so optimistLock and the Modified flags stay as they were and the
        // caller can reload and retry.
        if ( psUpdate.executeUpdate() == 0 )
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DOC_HISTORICO_ESTADOS");
      }
      finally
      {
        if(psUpdate != null)
        {
          psUpdate.close();
        }
      }
      // The field advances only after the row was written, keeping it equal to the stored lock for
      // the next update or delete.
      setOptimistLock( lNextOptimistLock );
      resetModifiedFlags();
    }
    return true;
  }
  private static final String SQL_DELETE = 
"DELETE FROM CENBDT_DOC_HISTORICO_ESTADOS WHERE ID_HISTORICO_ESTADOS=? AND OPTIMIST_LOCK=?";
  /**
   * Removes the row matching both the key and the lock, throwing GcgcCorruptedRegisterException
   * when none matched. On success the object keeps its values and all Modified flags are set, so a
   * later insert would write every column.
   */
  public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement( SQL_DELETE );
      ps.setLong( iIndex, idHistoricoEstados );
      iIndex++;

      ps.setLong(iIndex, optimistLock);
      int recordsUpdated = ps.executeUpdate();
      if ( recordsUpdated == 0 )
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DOC_HISTORICO_ESTADOS");
    }
    finally
    {
      if(ps != null)
      {
        ps.close();
      }
    }
    setModifiedFlags();
    return true;
  }
  private static final String SQL_READ = 
"SELECT * FROM CENBDT_DOC_HISTORICO_ESTADOS WHERE ID_HISTORICO_ESTADOS=?";
  /**
   * Returns a loaded instance with all Modified flags clear, or null when no row has the key; the
   * ResultSet is closed along with the statement, as JDBC requires of Statement.close.
   */
  public static CenbdtDocHistoricoEstados read( Connection _connection, long _idHistoricoEstados ) throws SQLException
  {
    CenbdtDocHistoricoEstados refCenbdtDocHistoricoEstados = new CenbdtDocHistoricoEstados();
    PreparedStatement ps = null;
    int iIndex = 1;ps = _connection.prepareStatement( SQL_READ );
      ps.setLong( iIndex, _idHistoricoEstados );
      iIndex++;
      ResultSet rs = ps.executeQuery();
      if (rs.next())
      {
        refCenbdtDocHistoricoEstados.loadResultSet(rs);
      }
      else
      {
        refCenbdtDocHistoricoEstados = null;
      }
      ps.close();
      return refCenbdtDocHistoricoEstados;
  }
  /**
   * Reads the current row by column label, not position, so any SELECT returning these labels can
   * feed it. Each wasNull call must come right after the read of its own column because it reports
   * only the most recent get. The Modified flags are cleared at the end, so a freshly loaded
   * object has nothing pending.
   */
  public void loadResultSet( ResultSet _rs ) throws SQLException
  {
    idHistoricoEstados = _rs.getLong("ID_HISTORICO_ESTADOS");
    idHistoricoEstadosNull = _rs.wasNull();
    idDocum = _rs.getLong("ID_DOCUM");
    idDocumNull = _rs.wasNull();
    usuario = _rs.getString("USUARIO");
    usuarioNull = _rs.wasNull();
    // When FECHA_ESTADO is NULL only one getTimestamp call happens and wasNull then reports true;
    // otherwise the second call returns the same value and wasNull reports false. The Timestamp
    // becomes a java.sql.Date with the same milliseconds.
    if (_rs.getTimestamp("FECHA_ESTADO") != null)
      fechaEstado = new Date( _rs.getTimestamp("FECHA_ESTADO").getTime() );
    else fechaEstado = null;
    fechaEstadoNull = _rs.wasNull();
    codEstadoDocum = _rs.getString("COD_ESTADO_DOCUM");
    codEstadoDocumNull = _rs.wasNull();
    // Same two-read pattern as FECHA_ESTADO, so fecHorActNull reflects the last getTimestamp on
    // FEC_HOR_ACT.
    if (_rs.getTimestamp("FEC_HOR_ACT") != null)
      fecHorAct = new Date( _rs.getTimestamp("FEC_HOR_ACT").getTime() );
    else fecHorAct = null;
    fecHorActNull = _rs.wasNull();
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    // A NULL OPTIMIST_LOCK is read as 0, with optimistLockNull recording that it was NULL.
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    programaAct = _rs.getString("PROGRAMA_ACT");
    programaActNull = _rs.wasNull();
    comentario = _rs.getString("COMENTARIO");
    comentarioNull = _rs.wasNull();
    resetModifiedFlags();
  }
  /**
   * _where and _sort are inserted verbatim after WHERE and ORDER BY, so they must be complete SQL
   * fragments for this table; null or blank text omits the clause. Every matching row is loaded
   * into the Vector at once, and the Vector is empty when nothing matches.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENBDT_DOC_HISTORICO_ESTADOS ";
    if (_where != null && _where.trim().length() > 0)
      query+="WHERE "+_where+" "; 
    if (_sort != null && _sort.trim().length() > 0)
      query+=" ORDER BY "+_sort+" "; 
    // A plain Statement is used because the clauses arrive as raw text with no bind parameters.
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtDocHistoricoEstadoses = new Vector();
    while (ls_rs.next())
    {
        CenbdtDocHistoricoEstados myCenbdtDocHistoricoEstados = new CenbdtDocHistoricoEstados();
        myCenbdtDocHistoricoEstados.loadResultSet(ls_rs);
        myCenbdtDocHistoricoEstadoses.addElement(myCenbdtDocHistoricoEstados);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtDocHistoricoEstadoses;
  }
  /**
   * Search iterator that is not going to load all objects on RAM
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    // Unlike search, the Statement and ResultSet stay open after this returns; only the iterator's
    // close releases them, so the caller must call it.
    String query = "SELECT * FROM CENBDT_DOC_HISTORICO_ESTADOS ";
    if (_where != null && _where.trim().length() > 0)
      query+="WHERE "+_where+" "; 
    if (_sort != null && _sort.trim().length() > 0)
      query+=" ORDER BY "+_sort+" "; 
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtDocHistoricoEstadoses = new SQLIterator(ls_rs);
    return itCenbdtDocHistoricoEstadoses;
  }
  /**
   * Reads one row ahead: ne holds whether rs sits on an unread row, set by the constructor's first
   * next() and refreshed after each object is built.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;
    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      ne = rs.next();
    }
    public boolean hasNext() throws SQLException
    {
      return ne;
    }
    /**
     * Loads the object from the current row before advancing, since loadResultSet reads whatever
     * row rs points at; once ne is false it throws NoSuchElementException.
     */
    public Object next() throws SQLException
    {
      if (hasNext()) 
      { 
        CenbdtDocHistoricoEstados myCenbdtDocHistoricoEstados = new CenbdtDocHistoricoEstados();
        myCenbdtDocHistoricoEstados.loadResultSet(rs);
        ne = rs.next();
        return myCenbdtDocHistoricoEstados;
      }
      else throw new java.util.NoSuchElementException();
    }
    /**
     * Closes the owning Statement first, which under JDBC also closes rs; the following rs.close()
     * on an already closed result set has no effect.
     */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
  /**
   * COUNT(*) always returns exactly one row, so next() is called without checking its result;
   * _where follows the same verbatim rule as search.
   */
  public static long countByCriteria( Connection _connection, String _where ) throws SQLException
  {
    long ll_recordCount;
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_DOC_HISTORICO_ESTADOS ";
    if (_where != null && _where.trim().length() > 0)
      query+="WHERE "+_where+" "; 
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }
  /**
   * _columnName is placed inside SUM(...) as given; in this class only the sum wrappers call it,
   * each with a fixed column name. getDouble returns 0 when SUM yields NULL, as with no matching
   * rows, so a 0 result does not tell an empty selection from a real zero total.
   */
  private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
  {
    double ld_sumatory;
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_DOC_HISTORICO_ESTADOS ";
    if (_where != null && _where.trim().length() > 0)
      query+="WHERE "+_where+" "; 
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }
  /**
   * Applies _function to _columnName and normalizes the value: BigDecimal becomes Double,
   * Timestamp becomes java.sql.Date with the same milliseconds, and any other type passes through.
   * Returns null when no row comes back or the aggregate itself is NULL.
   */
  private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException
  {
    Object obj_result;
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_DOC_HISTORICO_ESTADOS ";
    if (_where != null && _where.trim().length() > 0)
      query+="WHERE "+_where+" "; 
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    obj_result = null;
    if (ls_rs.next())
    {
        obj_result = ls_rs.getObject("CALCULATION");
        
        if (obj_result instanceof java.math.BigDecimal)
        {
            obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
        }
        else if (obj_result instanceof java.sql.Timestamp)
        {
            obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
        }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }
  /**
   * The caller names the column; a column the driver returns as BigDecimal gives a Double, and a
   * timestamp column gives a java.sql.Date.
   */
  public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
  {
    return functionByCriteria( _connection, _where, _columnName, "MAX" );
  }
  public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
  {
    return functionByCriteria( _connection, _where, _columnName, "MIN" );
  }
  /**
   * Asks the default generator for the next value of sequence CENBDT_SEQ_DOC_HISTORICO_ESTAD,
   * passing this class's name and the caller's connection, and stores it through
   * setIdHistoricoEstados so the key is marked modified and the next insert writes it.
   */
  public void newId( Connection _connection ) throws SQLException
  {
    setIdHistoricoEstados(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_DOC_HISTORICO_ESTAD",this.getClass().getName(), _connection));
  }
  /**
   * Borrows a connection from the Pool singleton for the sequence call and returns it in the
   * finally block even when newId(conn) throws; the other overload reuses a connection the caller
   * already holds.
   */
  public void newId() throws SQLException
  {
    Pool refPool = (Pool)Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally
    {
      if(conn != null)
      {
        refPool.freeConnection(conn);
      }
    }    
  }
}
