/*
 * Maps rows of the CENBDT_MENSAJES table to an in-memory record in which each column has a value,
 * a null flag and a modified flag. The setters mark a column as modified, and insert and update
 * build their SQL only from the modified columns; every successful write or load then clears the
 * flags. OPTIMIST_LOCK acts as a version number: it is always written, is matched in the WHERE
 * clause of update and delete, and a lost match raises GcgcCorruptedRegisterException. The
 * DOCUMENTO bytes are written in a second step: the row gets an empty LOB first, then insertBlob
 * locks the row and streams the bytes into it. Static helpers run searches, counts and aggregates
 * from raw WHERE text, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.Blob;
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

import oracle.jdbc.OracleResultSet;
import oracle.sql.BLOB;

public class CenbdtMensajes
{
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_MENSAJES(ID_MENSAJE,ID_NODO,FEC_INICIO,FEC_FIN,DESCRIPCION,UPDATE_USER,FEC_HOR_ACT,DOCUMENTO,FLAG_DOC,NOMBRE_FICHERO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

  private static final String SQL_DELETE = "DELETE FROM CENBDT_MENSAJES WHERE ID_MENSAJE=? AND OPTIMIST_LOCK=?";

  private static final String SQL_READ = "SELECT * FROM CENBDT_MENSAJES WHERE ID_MENSAJE=?";

  private static final String SQL_READ_FORUPDATE = "SELECT * FROM CENBDT_MENSAJES WHERE ID_MENSAJE=? FOR UPDATE";

  /**
   * Primary key value; update, delete, read and insertBlob all locate the row by it.
   */
  private long idMensaje;

  /**
   * Every column has a Null flag that starts true and a Modified flag that starts false; while the
   * Null flag is true the primitive value is ignored and SQL NULL is bound instead.
   */
  private boolean idMensajeNull = true;

  /**
   * The Modified flag decides whether the column appears in the column list of insert and the SET
   * list of update.
   */
  private boolean idMensajeModified = false;

  private long idNodo;

  private boolean idNodoNull = true;

  private boolean idNodoModified = false;

  private Date fecInicio;

  private boolean fecInicioNull = true;

  private boolean fecInicioModified = false;

  private Date fecFin;

  private boolean fecFinNull = true;

  private boolean fecFinModified = false;

  private String descripcion;

  private boolean descripcionNull = true;

  private boolean descripcionModified = false;

  private long updateUser;

  private boolean updateUserNull = true;

  private boolean updateUserModified = false;

  /**
   * Version counter of the row, compared in the WHERE clause of update and delete; it runs from 1
   * to 99 and then wraps back to 1.
   */
  private long optimistLock;

  private boolean optimistLockNull = true;

  private boolean optimistLockModified = false;

  private Date fecHorAct;

  private boolean fecHorActNull = true;

  private boolean fecHorActModified = false;

  /**
   * Whole content of the DOCUMENTO BLOB held in memory; it is never bound directly but is streamed
   * by insertBlob.
   */
  private byte[] documento;

  private boolean documentoNull = true;

  private boolean documentoModified = false;

  private long flagDoc;

  private boolean flagDocNull = true;

  private boolean flagDocModified = false;

  private String nombreFichero;

  private boolean nombreFicheroNull = true;

  private boolean nombreFicheroModified = false;

  public long getIdMensaje() {
    return idMensaje;
  }
  /**
   * Marks the column as modified and not null, so the next insert or update sends this value.
   */
  public void setIdMensaje(long _idMensaje) {
    idMensaje = _idMensaje;

    idMensajeModified = true;
    idMensajeNull = false;
  }
  /**
   * Stores 0 only as a placeholder; the Null flag makes insert and update bind SQL NULL for this
   * column.
   */
  public void setNullIdMensaje() {
    idMensaje = 0;

    idMensajeModified = true;
    idMensajeNull = true;
  }
  /**
   * Delegates to sumByCriteria; _where is plain SQL text placed after WHERE, and a null or blank
   * value sums the whole table.
   */
  public static double sumIdMensaje(Connection _connection, String _where) throws SQLException {

    return CenbdtMensajes.sumByCriteria(_connection, _where, "ID_MENSAJE");

  }
  public boolean isNullIdMensaje() {
    return idMensajeNull;
  }
  public long getIdNodo() {
    return idNodo;
  }
  public void setIdNodo(long _idNodo) {
    idNodo = _idNodo;

    idNodoModified = true;
    idNodoNull = false;
  }
  public void setNullIdNodo() {
    idNodo = 0;

    idNodoModified = true;
    idNodoNull = true;
  }
  public static double sumIdNodo(Connection _connection, String _where) throws SQLException {

    return CenbdtMensajes.sumByCriteria(_connection, _where, "ID_NODO");

  }
  public boolean isNullIdNodo() {
    return idNodoNull;
  }
  public Date getFecInicio() {
    return fecInicio;
  }
  /**
   * Passes the date through SQLLanguageHelper.simpleDateWithoutTime and sets the null flag from
   * the result, so a null argument marks the column null.
   */
  public void setFecInicio(Date _fecInicio) {
    fecInicio = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecInicio);

    fecInicioModified = true;
    fecInicioNull = (fecInicio == null);
  }
  /**
   * Stores the date as given, without the conversion that setFecInicio applies.
   */
  public void setFecInicioExtended(Date _fecInicio) {
    fecInicio = _fecInicio;

    fecInicioModified = true;
    fecInicioNull = (fecInicio == null);
  }
  public void setNullFecInicio() {
    fecInicio = null;

    fecInicioModified = true;
    fecInicioNull = true;
  }
  public boolean isNullFecInicio() {
    return fecInicioNull;
  }
  public Date getFecFin() {
    return fecFin;
  }
  public void setFecFin(Date _fecFin) {
    fecFin = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecFin);

    fecFinModified = true;
    fecFinNull = (fecFin == null);
  }
  public void setFecFinExtended(Date _fecFin) {
    fecFin = _fecFin;

    fecFinModified = true;
    fecFinNull = (fecFin == null);
  }
  public void setNullFecFin() {
    fecFin = null;

    fecFinModified = true;
    fecFinNull = true;
  }
  public boolean isNullFecFin() {
    return fecFinNull;
  }
  /**
   * Returns an empty string both for SQL NULL and for the literal text "null"; isNullDescripcion
   * is the way to tell a real null from these cases.
   */
  public String getDescripcion() {
    if (descripcion == null) {
      return "";
    }
    if (descripcion.equals("null")) {
      return "";
    }
    return descripcion;
  }
  public void setDescripcion(String _descripcion) {
    descripcion = _descripcion;

    descripcionModified = true;
    descripcionNull = (descripcion == null);
  }
  public void setNullDescripcion() {
    descripcion = null;

    descripcionModified = true;
    descripcionNull = true;
  }
  public boolean isNullDescripcion() {
    return descripcionNull;
  }
  public long getUpdateUser() {
    return updateUser;
  }
  public void setUpdateUser(long _updateUser) {
    updateUser = _updateUser;

    updateUserModified = true;
    updateUserNull = false;
  }
  public void setNullUpdateUser() {
    updateUser = 0;

    updateUserModified = true;
    updateUserNull = true;
  }
  public static double sumUpdateUser(Connection _connection, String _where) throws SQLException {

    return CenbdtMensajes.sumByCriteria(_connection, _where, "UPDATE_USER");

  }
  public boolean isNullUpdateUser() {
    return updateUserNull;
  }
  public long getOptimistLock() {
    return optimistLock;
  }
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;

    optimistLockModified = true;
    optimistLockNull = false;
  }
  public void setNullOptimistLock() {
    optimistLock = 0;

    optimistLockModified = true;
    optimistLockNull = true;
  }
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {

    return CenbdtMensajes.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");

  }
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }
  public Date getFecHorAct() {
    return fecHorAct;
  }
  /**
   * Unlike setFecInicio and setFecFin, this setter stores the value unchanged, so it behaves the
   * same as setFecHorActExtended.
   */
  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct = _fecHorAct;

    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct = _fecHorAct;

    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }
  public void setNullFecHorAct() {
    fecHorAct = null;

    fecHorActModified = true;
    fecHorActNull = true;
  }
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }
  /**
   * Returns the internal array itself, so a change made through the returned array changes this
   * record without setting the modified flag.
   */
  public byte[] getDocumento() {
    return documento;
  }
  public void setDocumento(byte[] _documento) {
    documento = _documento;

    documentoModified = true;
    documentoNull = (documento == null);
  }
  public void setNullDocumento() {
    documento = null;

    documentoModified = true;
    documentoNull = true;
  }
  public boolean isNullDocumento() {
    return documentoNull;
  }
  public long getFlagDoc() {
    return flagDoc;
  }
  public void setFlagDoc(long _flagDoc) {
    flagDoc = _flagDoc;

    flagDocModified = true;
    flagDocNull = false;
  }
  public void setNullFlagDoc() {
    flagDoc = 0;

    flagDocModified = true;
    flagDocNull = true;
  }
  public static double sumFlagDoc(Connection _connection, String _where) throws SQLException {

    return CenbdtMensajes.sumByCriteria(_connection, _where, "FLAG_DOC");

  }
  public boolean isNullFlagDoc() {
    return flagDocNull;
  }
  public String getNombreFichero() {
    if (nombreFichero == null) {
      return "";
    }
    if (nombreFichero.equals("null")) {
      return "";
    }
    return nombreFichero;
  }
  public void setNombreFichero(String _nombreFichero) {
    nombreFichero = _nombreFichero;

    nombreFicheroModified = true;
    nombreFicheroNull = (nombreFichero == null);
  }
  public void setNullNombreFichero() {
    nombreFichero = null;

    nombreFicheroModified = true;
    nombreFicheroNull = true;
  }
  public boolean isNullNombreFichero() {
    return nombreFicheroNull;
  }
  /**
   * Each branch calls a setter or a setNull method, so the copy mirrors the null state and has
   * every Modified flag set; an insert of the copy therefore writes all columns. The document
   * bytes are copied into a new array, so the two records do not share it.
   */
  public CenbdtMensajes copy() {
    CenbdtMensajes newObj = new CenbdtMensajes();

    if (idMensajeNull) {
      newObj.setNullIdMensaje();
    }
    else {
      newObj.setIdMensaje(getIdMensaje());
    }
    if (idNodoNull) {
      newObj.setNullIdNodo();
    }
    else {
      newObj.setIdNodo(getIdNodo());
    }
    if (fecInicioNull) {
      newObj.setNullFecInicio();
    }
    else {
      newObj.setFecInicio(getFecInicio());
    }
    if (fecFinNull) {
      newObj.setNullFecFin();
    }
    else {
      newObj.setFecFin(getFecFin());
    }
    if (descripcionNull) {
      newObj.setNullDescripcion();
    }
    else {
      newObj.setDescripcion(getDescripcion());
    }
    if (updateUserNull) {
      newObj.setNullUpdateUser();
    }
    else {
      newObj.setUpdateUser(getUpdateUser());
    }
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    }
    else {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (fecHorActNull) {
      newObj.setNullFecHorAct();
    }
    else {
      newObj.setFecHorAct(getFecHorAct());
    }
    if (documentoNull) {
      newObj.setNullDocumento();
    }
    else {
      byte[] aux = new byte[getDocumento().length];
      System.arraycopy(getDocumento(), 0, aux, 0, getDocumento().length);
      newObj.setDocumento(aux);
    }
    if (flagDocNull) {
      newObj.setNullFlagDoc();
    }
    else {
      newObj.setFlagDoc(getFlagDoc());
    }
    if (nombreFicheroNull) {
      newObj.setNullNombreFichero();
    }
    else {
      newObj.setNombreFichero(getNombreFichero());
    }
    return newObj;
  }

  /**
   * Called after a successful insert, update or load, so that a later update sends only the
   * changes made afterwards.
   */
  protected void resetModifiedFlags()
  {
    idMensajeModified = false;
    idNodoModified = false;
    fecInicioModified = false;
    fecFinModified = false;
    descripcionModified = false;
    updateUserModified = false;
    optimistLockModified = false;
    fecHorActModified = false;
    documentoModified = false;
    flagDocModified = false;
    nombreFicheroModified = false;
  }

  /**
   * Called after delete so that re-inserting the same object writes every column.
   */
  protected void setModifiedFlags()
  {
    idMensajeModified = true;
    idNodoModified = true;
    fecInicioModified = true;
    fecFinModified = true;
    descripcionModified = true;
    updateUserModified = true;
    optimistLockModified = true;
    fecHorActModified = true;
    documentoModified = true;
    flagDocModified = true;
    nombreFicheroModified = true;
  }

  /**
   * Builds the column and placeholder lists from the modified columns, then binds the values in
   * the same order, so both passes must list columns identically. cFirstTime is a space before the
   * first entry and a comma afterwards; for example, with only idMensaje and descripcion modified
   * the statement becomes INSERT INTO CENBDT_MENSAJES( "ID_MENSAJE","DESCRIPCION","OPTIMIST_LOCK")
   * VALUES ( ?,?,?).
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(144);
    StringBuffer strValues = new StringBuffer(33);
    char cFirstTime = ' ';

    if (idMensajeModified) {
      strColumns.append(cFirstTime).append('\"').append("ID_MENSAJE").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (idNodoModified) {
      strColumns.append(cFirstTime).append('\"').append("ID_NODO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (fecInicioModified) {
      strColumns.append(cFirstTime).append('\"').append("FEC_INICIO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (fecFinModified) {
      strColumns.append(cFirstTime).append('\"').append("FEC_FIN").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (descripcionModified) {
      strColumns.append(cFirstTime).append('\"').append("DESCRIPCION").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (updateUserModified) {
      strColumns.append(cFirstTime).append('\"').append("UPDATE_USER").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (fecHorActModified) {
      strColumns.append(cFirstTime).append('\"').append("FEC_HOR_ACT").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (documentoModified) {
      strColumns.append(cFirstTime).append('\"').append("DOCUMENTO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (flagDocModified) {
      strColumns.append(cFirstTime).append('\"').append("FLAG_DOC").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (nombreFicheroModified) {
      strColumns.append(cFirstTime).append('\"').append("NOMBRE_FICHERO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is always included whatever its flags are, because every inserted row starts
    // at version 1.
    strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';
    // 39 is the length of the fixed text added around the two lists.
    StringBuffer strSentence = new StringBuffer(39 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_MENSAJES(").append(strColumns).append(") VALUES (").append(strValues).append(")");
    PreparedStatement ps = null;
    // iIndex advances only for included columns, which keeps each placeholder paired with its
    // column.
    int iIndex = 1;

    try
    {
      boolean createBlob = false;
      ps = _connection.prepareStatement(strSentence.toString());
      if (idMensajeModified) {
        if (idMensajeNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idMensaje);
        }
        iIndex++;
      }
      if (idNodoModified) {
        if (idNodoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idNodo);
        }
        iIndex++;
      }
      if (fecInicioModified) {
        if (fecInicioNull) {
          ps.setNull(iIndex, Types.DATE);
        }
        else {
          // Dates are bound as Timestamp built from the millisecond value, so any time part held
          // in the Date reaches the database.
          ps.setTimestamp(iIndex, new Timestamp(fecInicio.getTime()));
        }
        iIndex++;
      }
      if (fecFinModified) {
        if (fecFinNull) {
          ps.setNull(iIndex, Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex, new Timestamp(fecFin.getTime()));
        }
        iIndex++;
      }
      if (descripcionModified) {
        if (descripcionNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, descripcion);
        }
        iIndex++;
      }
      if (updateUserModified) {
        if (updateUserNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, updateUser);
        }
        iIndex++;
      }
      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex, Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }
      if (documentoModified) {
        if (documentoNull) {
          ps.setNull(iIndex, Types.BLOB);
        }
        else {
          // An empty LOB is stored as a placeholder; the real bytes can only be written once the
          // row exists, which insertBlob does after executeUpdate.
          createBlob = true;
          ps.setBlob(iIndex, oracle.sql.BLOB.empty_lob());
        }
        iIndex++;
      }
      if (flagDocModified) {
        if (flagDocNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, flagDoc);
        }
        iIndex++;
      }
      if (nombreFicheroModified) {
        if (nombreFicheroNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, nombreFichero);
        }
        iIndex++;
      }
      // The new row gets version 1, and the in-memory lock is set to match so that a later update
      // or delete finds it.
      ps.setLong(iIndex, 1);
      setOptimistLock(1L);
      ps.executeUpdate();
      // insertBlob looks the row up by idMensaje on the same connection, so the key must already
      // be set before insert is called.
      if (createBlob) {
        insertBlob(_connection);
      }
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    // Reached only when no exception was thrown; after a failure the flags stay set, so a retry
    // sends the same columns.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all eleven columns in a fixed order whatever the Modified flags say; the Null flags
   * alone decide between a value and SQL NULL.
   */
  public boolean insertAll(Connection _connection)
    throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      boolean createBlob = false;
      ps = _connection.prepareStatement("INSERT INTO CENBDT_MENSAJES(ID_MENSAJE,ID_NODO,FEC_INICIO,FEC_FIN,DESCRIPCION,UPDATE_USER,FEC_HOR_ACT,DOCUMENTO,FLAG_DOC,NOMBRE_FICHERO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)");
      if (idMensajeNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idMensaje);
      }
      iIndex++;
      if (idNodoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idNodo);
      }
      iIndex++;
      if (fecInicioNull) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(fecInicio.getTime()));
      }
      iIndex++;
      if (fecFinNull) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(fecFin.getTime()));
      }
      iIndex++;
      if (descripcionNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, descripcion);
      }
      iIndex++;
      if (updateUserNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, updateUser);
      }
      iIndex++;
      if (fecHorActNull) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      }
      iIndex++;
      if (documentoNull) {
        ps.setNull(iIndex, Types.BLOB);
      }
      else {
        createBlob = true;
        ps.setBlob(iIndex, oracle.sql.BLOB.empty_lob());
      }
      iIndex++;
      if (flagDocNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, flagDoc);
      }
      iIndex++;
      if (nombreFicheroNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, nombreFichero);
      }
      iIndex++;
      // As in insert, the new row starts at version 1.
      ps.setLong(iIndex, 1);
      setOptimistLock(1L);
      ps.executeUpdate();
      if (createBlob) {
        insertBlob(_connection);
      }
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Selects the row by idMensaje with FOR UPDATE to lock it and get a writable Oracle BLOB
   * locator, truncates the LOB to zero length, and writes the whole documento array through its
   * output stream. It must run on the connection that stored the empty LOB, otherwise the row or
   * its new value may not be visible. If no row matches, nothing is written.
   */
  private void insertBlob(Connection _connection)
    throws SQLException
  {
    oracle.jdbc.OracleResultSet rs = null;
    PreparedStatement ps = null;
    int index = 1;
    ps = _connection.prepareStatement("SELECT * FROM CENBDT_MENSAJES WHERE ID_MENSAJE=? FOR UPDATE");

    ps.setLong(index, idMensaje);
    index++;
    rs = (oracle.jdbc.OracleResultSet)ps.executeQuery();
    if (rs.next()) {
      try {
        // When documentoNull is true the row already holds SQL NULL, so there is no locator to
        // write to.
        if (!documentoNull) {
          oracle.sql.BLOB blob = ((oracle.jdbc.OracleResultSet)rs).getBLOB("DOCUMENTO");
          blob.trim(0L);
          java.io.OutputStream os = blob.getBinaryOutputStream();
          os.write(documento);
          os.close();
        }
      }
      catch (IOException e) {
        // An IOException from the LOB stream is rethrown as SQLException, so callers only deal
        // with SQL errors.
        throw new SQLException(e.getMessage());
      }
    }
    if (rs != null) {
      rs.close();
    }
    if (ps != null)
      ps.close();
  }

  /**
   * Builds a SET list of the modified columns plus OPTIMIST_LOCK and updates the row only if its
   * stored version still equals the in-memory optimistLock. On success the in-memory version moves
   * forward and the flags are cleared.
   */
  public boolean update(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(166);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Starts at 1 but is recalculated from optimistLock before it is bound.
    long lNextOptimistLock = 1L;
    if (idMensajeModified) {
      strSet.append(cFirstTime).append("ID_MENSAJE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idNodoModified) {
      strSet.append(cFirstTime).append("ID_NODO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecInicioModified) {
      strSet.append(cFirstTime).append("FEC_INICIO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecFinModified) {
      strSet.append(cFirstTime).append("FEC_FIN").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (descripcionModified) {
      strSet.append(cFirstTime).append("DESCRIPCION").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateUserModified) {
      strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecHorActModified) {
      strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (documentoModified) {
      strSet.append(cFirstTime).append("DOCUMENTO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (flagDocModified) {
      strSet.append(cFirstTime).append("FLAG_DOC").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nombreFicheroModified) {
      strSet.append(cFirstTime).append("NOMBRE_FICHERO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK is always added, but hasColumnToUpdate is set only by the other columns, so
    // when nothing else is modified no statement runs and the method still returns true.
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
    if (hasColumnToUpdate) {
      boolean createBlob = false;
      // 66 is the length of the fixed text added around the SET list.
      StringBuffer strSentence = new StringBuffer(66 + strSet.length());
      strSentence.append("UPDATE CENBDT_MENSAJES SET ").append(strSet).append(" WHERE ID_MENSAJE=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idMensajeModified) {
          if (idMensajeNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idMensaje);
          }
          iIndex++;
        }
        if (idNodoModified) {
          if (idNodoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idNodo);
          }
          iIndex++;
        }
        if (fecInicioModified) {
          if (fecInicioNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecInicio.getTime()));
          }
          iIndex++;
        }
        if (fecFinModified) {
          if (fecFinNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecFin.getTime()));
          }
          iIndex++;
        }
        if (descripcionModified) {
          if (descripcionNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, descripcion);
          }
          iIndex++;
        }
        if (updateUserModified) {
          if (updateUserNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, updateUser);
          }
          iIndex++;
        }
        if (fecHorActModified) {
          if (fecHorActNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }
        if (documentoModified) {
          if (documentoNull) {
            psUpdate.setNull(iIndex, Types.BLOB);
          }
          else {
            createBlob = true;
            psUpdate.setBlob(iIndex, oracle.sql.BLOB.empty_lob());
          }
          iIndex++;
        }
        if (flagDocModified) {
          if (flagDocNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, flagDoc);
          }
          iIndex++;
        }
        if (nombreFicheroModified) {
          if (nombreFicheroNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, nombreFichero);
          }
          iIndex++;
        }
        // Wraps the version within 1..99: 5 becomes 6, while 99 or anything above becomes 1.
        if (optimistLock < 99L) {
          lNextOptimistLock = (optimistLock + 1);
        }
        else {
          lNextOptimistLock = 1L;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The WHERE values follow the SET values, so they take the last two placeholders.
        psUpdate.setLong(iIndex, idMensaje);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero rows means the row is missing or its version has changed since it was read; the
        // exception leaves the in-memory lock and flags as they were.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MENSAJES");
        // The DOCUMENTO column was just set to an empty LOB, so its bytes are streamed in now
        // under the same connection.
        if (createBlob)
          insertBlob(_connection);
      }
      finally
      {
        if (psUpdate != null)
          psUpdate.close();
      }
      // The in-memory version is advanced only after the statement succeeded, so it stays equal to
      // the stored value.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes the row only if both the key and the version match; zero affected rows raises
   * GcgcCorruptedRegisterException, as in update.
   */
  public boolean delete(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement("DELETE FROM CENBDT_MENSAJES WHERE ID_MENSAJE=? AND OPTIMIST_LOCK=?");
      ps.setLong(iIndex, idMensaje);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MENSAJES");
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    // Marks every column as modified so the object can be inserted again in full.
    setModifiedFlags();
    return true;
  }

  /**
   * Returns a loaded record, or null when no row has that key; only the statement is closed, which
   * under JDBC also closes its result set.
   */
  public static CenbdtMensajes read(Connection _connection, long _idMensaje) throws SQLException
  {
    CenbdtMensajes refCenbdtMensajes =  new CenbdtMensajes();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement("SELECT * FROM CENBDT_MENSAJES WHERE ID_MENSAJE=?");
    ps.setLong(iIndex, _idMensaje);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenbdtMensajes.loadResultSet(rs);
    }
    else
      refCenbdtMensajes = null;
    ps.close();
    return refCenbdtMensajes;
  }

  /**
   * Copies the current row of _rs into this object without moving the cursor, so the caller
   * positions it. Each wasNull call follows the read of its own column and sets that column's null
   * flag, and the final reset leaves the object with no pending changes.
   */
  public void loadResultSet(ResultSet _rs)
    throws SQLException
  {
    idMensaje = _rs.getLong("ID_MENSAJE");
    idMensajeNull = _rs.wasNull();
    idNodo = _rs.getLong("ID_NODO");
    idNodoNull = _rs.wasNull();
    if (_rs.getDate("FEC_INICIO") != null)
    {
      // The value is wrapped in a new java.sql.Date built from its milliseconds.
      fecInicio = new Date(_rs.getDate("FEC_INICIO").getTime());
    }else {
      fecInicio = null;
    }
    fecInicioNull = _rs.wasNull();
    if (_rs.getDate("FEC_FIN") != null)
    {
      fecFin = new Date(_rs.getDate("FEC_FIN").getTime());
    }else {
      fecFin = null;
    }
    fecFinNull = _rs.wasNull();
    descripcion = _rs.getString("DESCRIPCION");
    descripcionNull = _rs.wasNull();
    updateUser = _rs.getLong("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_ACT") != null)
    {
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    }else {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();
    // For this column the null flag is taken from wasNull right after getBlob, before the bytes
    // are read.
    Blob blob = _rs.getBlob("DOCUMENTO");
    documentoNull = _rs.wasNull();
    if (blob == null)
      documento = null;
    else {
      // JDBC Blob positions start at 1; the length is cast to int and the whole LOB is read into
      // memory.
      documento = blob.getBytes(1L, (int)blob.length());
    }
    flagDoc = _rs.getLong("FLAG_DOC");
    flagDocNull = _rs.wasNull();
    nombreFichero = _rs.getString("NOMBRE_FICHERO");
    nombreFicheroNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * _where and _sort are placed into the SQL as they are, and null or blank values are skipped.
   * For example, "ID_NODO=5" and "FEC_INICIO DESC" give SELECT * FROM CENBDT_MENSAJES WHERE
   * ID_NODO=5  ORDER BY FEC_INICIO DESC. Every matching row is loaded into the Vector before the
   * statement is closed.
   */
  public static Vector search(Connection _connection, String _where, String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENBDT_MENSAJES ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtMensajeses =  new Vector();
    while (ls_rs.next()) {
      CenbdtMensajes myCenbdtMensajes =  new CenbdtMensajes();
      myCenbdtMensajes.loadResultSet(ls_rs);
      myCenbdtMensajeses.addElement(myCenbdtMensajes);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtMensajeses;
  }

  /**
   * Builds the same query as search but returns a lazy iterator; the statement stays open until
   * the caller calls close on the iterator.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENBDT_MENSAJES ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtMensajeses = new SQLIterator(ls_rs);

    return itCenbdtMensajeses;
  }

  /**
   * COUNT(*) always yields one row, so the single next() call is enough, and no matching rows
   * gives 0.
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_MENSAJES ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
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
   * SUM over no matching rows is SQL NULL, and getDouble turns that into 0.0, so a sum of nothing
   * and a sum of zeros give the same result.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_MENSAJES ";
    if ((_where != null) && (_where.trim().length() > 0)) {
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
   * Runs an aggregate such as MAX or MIN on one column and converts the result: BigDecimal becomes
   * Double, Timestamp becomes java.sql.Date, and other types are returned unchanged. No matching
   * rows gives SQL NULL, and the method returns null.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_MENSAJES ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if ((obj_result instanceof BigDecimal))
      {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
      else if ((obj_result instanceof Timestamp))
      {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Gets the next value of the CENBDT_SEQ_MENSAJES sequence from the default generator and stores
   * it through setIdMensaje, so it is marked for the next insert; calling this before insert gives
   * insertBlob a key to find.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdMensaje(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_MENSAJES", getClass().getName(), _connection));
  }

  /**
   * Borrows a connection from the Pool only for getting the sequence value and always returns it
   * in the finally block, even when getSequence throws.
   */
  public void newId() throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null)
        refPool.freeConnection(conn);
    }
  }

  /**
   * Reads one row ahead: ne records whether the cursor is on a row that has not been returned yet.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      // Moves to the first row at once, so hasNext is correct before the first call to next.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the row under the cursor, then advances it, so each row is returned once; with no row
     * left it throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenbdtMensajes myCenbdtMensajes =  new CenbdtMensajes();
        myCenbdtMensajes.loadResultSet(rs);
        ne = rs.next();
        return myCenbdtMensajes;
      }
      throw new NoSuchElementException();
    }

    /**
     * Closes the statement that searchIterator left open, then the result set; callers must call
     * this once they are finished iterating.
     */
    public void close()
      throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
