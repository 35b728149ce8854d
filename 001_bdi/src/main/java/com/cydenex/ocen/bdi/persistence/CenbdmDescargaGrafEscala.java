/*
 * Maps rows of table CENBDM_DESCARGA_GRAF_ESCALA to objects and back over JDBC. Each column is
 * held as a value plus a Null flag, which records SQL NULL, and a Modified flag, which every
 * setter raises. insert and update send only the modified columns, while insertAll sends all of
 * them, and loadResultSet, insert, insertAll and update clear the Modified flags afterwards.
 * OPTIMIST_LOCK works as a version counter: inserts write 1, update must find the row at the
 * object's version and then writes the next one, and delete also matches on it, so a row changed
 * elsewhere since it was read makes update or delete throw GcgcCorruptedRegisterException. Static
 * methods read one row by key, list or iterate rows by caller-supplied WHERE and ORDER BY text,
 * compute COUNT, SUM, MAX or MIN, and newId draws a new key from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

public class CenbdmDescargaGrafEscala {
  /**
   * Fixed fourteen-column insert used by insertAll, which binds parameters 1 to 14 in exactly this
   * order. OPTIMIST_LOCK is the fourteenth column here even though its field is declared fifth, so
   * adding a column means changing this list and the bind order together.
   */
  private static final String SQL_INSERT_ALL =
      "INSERT INTO CENBDM_DESCARGA_GRAF_ESCALA(" +
      "ID_DESCARGA_GRAF_ESC," +
      "ID_DESCARGA_GRAF," +
      "FEC_HOR_ACT," +
      "COD_USUARIO_ACT," +
      "ID_ESCALA," +
      "ETIQUETA," +
      "ORIENTACION," +
      "TIPO_ESCALA," +
      "COLOR," +
      "LIMITE," +
      "LIMITE_INF," +
      "LIMITE_SUP," +
      "UNIDAD," +
      "OPTIMIST_LOCK) " +
      "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Matches on both key and version, so the delete affects zero rows when the row is gone or
   * another writer has advanced OPTIMIST_LOCK since this object was loaded.
   */
  private static final String SQL_DELETE =
      "DELETE FROM CENBDM_DESCARGA_GRAF_ESCALA WHERE ID_DESCARGA_GRAF_ESC=? AND OPTIMIST_LOCK=?";
  /**
   * Looks up a row by its key column; read takes at most the first row returned.
   */
  private static final String SQL_READ =
      "SELECT * FROM CENBDM_DESCARGA_GRAF_ESCALA WHERE ID_DESCARGA_GRAF_ESC=?";

  /**
   * Every column follows the same three-field pattern: the value, a Null flag that starts true so
   * a fresh object is entirely SQL NULL, and a Modified flag that starts false and decides whether
   * insert and update include the column.
   */
  private long idDescargaGrafEsc;
  private boolean idDescargaGrafEscNull = true;
  private boolean idDescargaGrafEscModified = false;

  private long idDescargaGraf;
  private boolean idDescargaGrafNull = true;
  private boolean idDescargaGrafModified = false;

  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;

  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;

  /**
   * Row version as last read or written. insert and insertAll set it to 1 and update advances it,
   * wrapping within 1 to 99. update and delete both use it in their WHERE clause.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private long idEscala;
  private boolean idEscalaNull = true;
  private boolean idEscalaModified = false;

  private String etiqueta;
  private boolean etiquetaNull = true;
  private boolean etiquetaModified = false;

  private String orientacion;
  private boolean orientacionNull = true;
  private boolean orientacionModified = false;

  private String tipoEscala;
  private boolean tipoEscalaNull = true;
  private boolean tipoEscalaModified = false;

  private String color;
  private boolean colorNull = true;
  private boolean colorModified = false;

  private String limite;
  private boolean limiteNull = true;
  private boolean limiteModified = false;

  private double limiteInf;
  private boolean limiteInfNull = true;
  private boolean limiteInfModified = false;

  private double limiteSup;
  private boolean limiteSupNull = true;
  private boolean limiteSupModified = false;

  private double unidad;
  private boolean unidadNull = true;
  private boolean unidadModified = false;


  public long getIdDescargaGrafEsc() {
    return  idDescargaGrafEsc;
  }

  /**
   * Setters for primitive columns always clear the Null flag. The only way to get the column back
   * to SQL NULL is the matching setNull method.
   */
  public void setIdDescargaGrafEsc(long _idDescargaGrafEsc) {
    this.idDescargaGrafEsc = _idDescargaGrafEsc;
    this.idDescargaGrafEscModified = true;
    this.idDescargaGrafEscNull = false;
  }

  /**
   * Resets the value to 0, so the getter returns 0 for a NULL column as well as for a stored 0.
   * Only isNullIdDescargaGrafEsc tells the two apart.
   */
  public void setNullIdDescargaGrafEsc() {
    this.idDescargaGrafEsc = 0;
    this.idDescargaGrafEscModified = true;
    this.idDescargaGrafEscNull = true;
  }

  /**
   * Passes the column name to sumByCriteria. _where is plain SQL condition text without the WHERE
   * keyword, and a null or blank value sums the whole table.
   */
  public static double sumIdDescargaGrafEsc(Connection _connection, String _where) throws SQLException {
    return sumByCriteria (_connection, _where, "ID_DESCARGA_GRAF_ESC");
  }

  public boolean isNullIdDescargaGrafEsc() {
    return  idDescargaGrafEscNull;
  }

  public long getIdDescargaGraf() {
    return  idDescargaGraf;
  }

  public void setIdDescargaGraf(long _idDescargaGraf) {
    this.idDescargaGraf = _idDescargaGraf;
    this.idDescargaGrafModified = true;
    this.idDescargaGrafNull = false;
  }

  public void setNullIdDescargaGraf() {
    this.idDescargaGraf = 0;
    this.idDescargaGrafModified = true;
    this.idDescargaGrafNull = true;
  }

  public static double sumIdDescargaGraf(Connection _connection, String _where) throws SQLException {
    return sumByCriteria (_connection, _where, "ID_DESCARGA_GRAF");
  }

  public boolean isNullIdDescargaGraf() {
    return  idDescargaGrafNull;
  }

  public Date getFecHorAct() {
    return  fecHorAct;
  }

  /**
   * The Null flag follows the argument, so passing null has the same effect as setNullFecHorAct.
   */
  public void setFecHorAct(Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (fecHorAct == null);
  }

  /**
   * Has the same body as setFecHorAct: it stores the reference and derives the Null flag from it.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (fecHorAct == null);
  }

  public void setNullFecHorAct() {
    this.fecHorAct = null;
    this.fecHorActModified = true;
    this.fecHorActNull = true;
  }

  public boolean isNullFecHorAct() {
    return  fecHorActNull;
  }

  /**
   * Returns "" both when the field is null and when it holds the four-letter text "null", so the
   * getter cannot tell either case from an empty value. Use isNullCodUsuarioAct to detect SQL
   * NULL.
   */
  public String getCodUsuarioAct() {
    if (codUsuarioAct == null) {
      return "";
    }
    if (codUsuarioAct.equals("null")) {
      return "";
    }
    else {
      return  codUsuarioAct;
    }
  }

  /**
   * Only a null argument marks the column NULL. The text "null" is stored as given, leaves the
   * Null flag false, and is later written to the database as that text.
   */
  public void setCodUsuarioAct(String _codUsuarioAct) {
    this.codUsuarioAct = _codUsuarioAct;
    this.codUsuarioActModified = true;
    this.codUsuarioActNull = (codUsuarioAct == null);
  }

  public void setNullCodUsuarioAct() {
    this.codUsuarioAct = null;
    this.codUsuarioActModified = true;
    this.codUsuarioActNull = true;
  }

  public boolean isNullCodUsuarioAct() {
    return  codUsuarioActNull;
  }

  public long getOptimistLock() {
    return  optimistLock;
  }

  /**
   * Normally set by insert, insertAll, update and loadResultSet. Setting it by hand changes which
   * row version update and delete will match.
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  /**
   * Sums the version counters of the matching rows through sumByCriteria. The result comes back as
   * a double like every other sum.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria (_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return  optimistLockNull;
  }

  public long getIdEscala() {
    return  idEscala;
  }

  public void setIdEscala(long _idEscala) {
    this.idEscala = _idEscala;
    this.idEscalaModified = true;
    this.idEscalaNull = false;
  }

  public void setNullIdEscala() {
    this.idEscala = 0;
    this.idEscalaModified = true;
    this.idEscalaNull = true;
  }

  public static double sumIdEscala(Connection _connection, String _where) throws SQLException {
    return sumByCriteria (_connection, _where, "ID_ESCALA");
  }

  public boolean isNullIdEscala() {
    return  idEscalaNull;
  }

  /**
   * Uses the same rule as getCodUsuarioAct: null and the text "null" both come back as "".
   */
  public String getEtiqueta() {
    if (etiqueta == null) {
      return "";
    }
    if (etiqueta.equals("null")) {
      return "";
    }
    else {
      return  etiqueta;
    }
  }

  /**
   * A null argument marks ETIQUETA as NULL, and any other string, including "", is written as
   * given.
   */
  public void setEtiqueta(String _etiqueta) {
    this.etiqueta = _etiqueta;
    this.etiquetaModified = true;
    this.etiquetaNull = (etiqueta == null);
  }

  public void setNullEtiqueta() {
    this.etiqueta = null;
    this.etiquetaModified = true;
    this.etiquetaNull = true;
  }

  public boolean isNullEtiqueta() {
    return  etiquetaNull;
  }

  /**
   * Like the other text getters, maps null and "null" to "".
   */
  public String getOrientacion() {
    if (orientacion == null) {
      return "";
    }
    if (orientacion.equals("null")) {
      return "";
    }
    else {
      return  orientacion;
    }
  }

  public void setOrientacion(String _orientacion) {
    this.orientacion = _orientacion;
    this.orientacionModified = true;
    this.orientacionNull = (orientacion == null);
  }

  public void setNullOrientacion() {
    this.orientacion = null;
    this.orientacionModified = true;
    this.orientacionNull = true;
  }

  public boolean isNullOrientacion() {
    return  orientacionNull;
  }

  /**
   * Like the other text getters, maps null and "null" to "".
   */
  public String getTipoEscala() {
    if (tipoEscala == null) {
      return "";
    }
    if (tipoEscala.equals("null")) {
      return "";
    }
    else {
      return  tipoEscala;
    }
  }

  public void setTipoEscala(String _tipoEscala) {
    this.tipoEscala = _tipoEscala;
    this.tipoEscalaModified = true;
    this.tipoEscalaNull = (tipoEscala == null);
  }

  public void setNullTipoEscala() {
    this.tipoEscala = null;
    this.tipoEscalaModified = true;
    this.tipoEscalaNull = true;
  }

  public boolean isNullTipoEscala() {
    return  tipoEscalaNull;
  }

  /**
   * Like the other text getters, maps null and "null" to "".
   */
  public String getColor() {
    if (color == null) {
      return "";
    }
    if (color.equals("null")) {
      return "";
    }
    else {
      return  color;
    }
  }

  public void setColor(String _color) {
    this.color = _color;
    this.colorModified = true;
    this.colorNull = (color == null);
  }

  public void setNullColor() {
    this.color = null;
    this.colorModified = true;
    this.colorNull = true;
  }

  public boolean isNullColor() {
    return  colorNull;
  }

  /**
   * LIMITE is a text column, unlike LIMITE_INF and LIMITE_SUP, which are doubles. For that reason
   * it has no sum method, and the getter applies the "" mapping.
   */
  public String getLimite() {
    if (limite == null) {
      return "";
    }
    if (limite.equals("null")) {
      return "";
    }
    else {
      return  limite;
    }
  }

  public void setLimite(String _limite) {
    this.limite = _limite;
    this.limiteModified = true;
    this.limiteNull = (limite == null);
  }

  public void setNullLimite() {
    this.limite = null;
    this.limiteModified = true;
    this.limiteNull = true;
  }

  public boolean isNullLimite() {
    return  limiteNull;
  }

  public double getLimiteInf() {
    return  limiteInf;
  }

  /**
   * Any double, including 0.0, counts as a real value. NaN or infinities are passed straight to
   * setDouble when the row is written.
   */
  public void setLimiteInf(double _limiteInf) {
    this.limiteInf = _limiteInf;
    this.limiteInfModified = true;
    this.limiteInfNull = false;
  }

  /**
   * Resets the value to 0.0 and marks the column NULL, so insert and update bind it with
   * Types.DOUBLE as NULL.
   */
  public void setNullLimiteInf() {
    this.limiteInf = 0.0d;
    this.limiteInfModified = true;
    this.limiteInfNull = true;
  }

  /**
   * Sums LIMITE_INF over the matching rows. NULL entries are ignored by SQL SUM.
   */
  public static double sumLimiteInf(Connection _connection, String _where) throws SQLException {
    return sumByCriteria (_connection, _where, "LIMITE_INF");
  }

  public boolean isNullLimiteInf() {
    return  limiteInfNull;
  }

  public double getLimiteSup() {
    return  limiteSup;
  }

  public void setLimiteSup(double _limiteSup) {
    this.limiteSup = _limiteSup;
    this.limiteSupModified = true;
    this.limiteSupNull = false;
  }

  public void setNullLimiteSup() {
    this.limiteSup = 0.0d;
    this.limiteSupModified = true;
    this.limiteSupNull = true;
  }

  public static double sumLimiteSup(Connection _connection, String _where) throws SQLException {
    return sumByCriteria (_connection, _where, "LIMITE_SUP");
  }

  public boolean isNullLimiteSup() {
    return  limiteSupNull;
  }

  /**
   * UNIDAD is stored as a double column even though it is read next to text columns.
   */
  public double getUnidad() {
    return  unidad;
  }

  public void setUnidad(double _unidad) {
    this.unidad = _unidad;
    this.unidadModified = true;
    this.unidadNull = false;
  }

  public void setNullUnidad() {
    this.unidad = 0.0d;
    this.unidadModified = true;
    this.unidadNull = true;
  }

  public static double sumUnidad(Connection _connection, String _where) throws SQLException {
    return sumByCriteria (_connection, _where, "UNIDAD");
  }

  public boolean isNullUnidad() {
    return  unidadNull;
  }

  /**
   * Builds a detached copy by calling the public setters, so every column in the new object is
   * marked Modified. Inserting or updating the copy therefore sends all fourteen columns. Null
   * columns are copied with the setNull methods, so their Null flags carry over.
   */
  public CenbdmDescargaGrafEscala copy() {
    CenbdmDescargaGrafEscala newObj = new CenbdmDescargaGrafEscala ();
    if (this.idDescargaGrafEscNull)
      newObj.setNullIdDescargaGrafEsc();
    else
      newObj.setIdDescargaGrafEsc(this.getIdDescargaGrafEsc());
    if (this.idDescargaGrafNull)
      newObj.setNullIdDescargaGraf();
    else
      newObj.setIdDescargaGraf(this.getIdDescargaGraf());
    if (this.fecHorActNull)
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct(this.getFecHorAct());
    // The value passes through getCodUsuarioAct, so a stored text "null" reaches the copy as ""
    // while its Null flag stays false. The same applies to the other text columns below.
    if (this.codUsuarioActNull)
      newObj.setNullCodUsuarioAct();
    else
      newObj.setCodUsuarioAct(this.getCodUsuarioAct());
    // The copy keeps the source's version, so an update through the copy matches the same row
    // version the source would.
    if (this.optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(this.getOptimistLock());
    if (this.idEscalaNull)
      newObj.setNullIdEscala();
    else
      newObj.setIdEscala(this.getIdEscala());
    if (this.etiquetaNull)
      newObj.setNullEtiqueta();
    else
      newObj.setEtiqueta(this.getEtiqueta());
    if (this.orientacionNull)
      newObj.setNullOrientacion();
    else
      newObj.setOrientacion(this.getOrientacion());
    if (this.tipoEscalaNull)
      newObj.setNullTipoEscala();
    else
      newObj.setTipoEscala(this.getTipoEscala());
    if (this.colorNull)
      newObj.setNullColor();
    else
      newObj.setColor(this.getColor());
    if (this.limiteNull)
      newObj.setNullLimite();
    else
      newObj.setLimite(this.getLimite());
    if (this.limiteInfNull)
      newObj.setNullLimiteInf();
    else
      newObj.setLimiteInf(this.getLimiteInf());
    if (this.limiteSupNull)
      newObj.setNullLimiteSup();
    else
      newObj.setLimiteSup(this.getLimiteSup());
    if (this.unidadNull)
      newObj.setNullUnidad();
    else
      newObj.setUnidad(this.getUnidad());
    return  newObj;
  }


  /**
   * Called after a successful load or write, when the object matches the database row, so a later
   * update sends only changes made after this point.
   */
  protected void resetModifiedFlags() {
    this.idDescargaGrafEscModified = false;
    this.idDescargaGrafModified = false;
    this.fecHorActModified = false;
    this.codUsuarioActModified = false;
    this.optimistLockModified = false;
    this.idEscalaModified = false;
    this.etiquetaModified = false;
    this.orientacionModified = false;
    this.tipoEscalaModified = false;
    this.colorModified = false;
    this.limiteModified = false;
    this.limiteInfModified = false;
    this.limiteSupModified = false;
    this.unidadModified = false;
  }


  /**
   * Marks every column pending. delete uses it so that a later insert of the same object writes
   * every column again.
   */
  protected void setModifiedFlags() {
    this.idDescargaGrafEscModified = true;
    this.idDescargaGrafModified = true;
    this.fecHorActModified = true;
    this.codUsuarioActModified = true;
    this.optimistLockModified = true;
    this.idEscalaModified = true;
    this.etiquetaModified = true;
    this.orientacionModified = true;
    this.tipoEscalaModified = true;
    this.colorModified = true;
    this.limiteModified = true;
    this.limiteInfModified = true;
    this.limiteSupModified = true;
    this.unidadModified = true;
  }


  /**
   * Builds the column and placeholder lists from the Modified flags, then binds values in the same
   * order. For example, if only ID_DESCARGA_GRAF_ESC and ETIQUETA were set, the columns become '
   * "ID_DESCARGA_GRAF_ESC","ETIQUETA","OPTIMIST_LOCK"' and the values ' ?,?,?', with the version
   * bound at index 3. Columns left out get the table's defaults. The method returns true whenever
   * no exception is thrown.
   */
  public boolean insert(Connection _connection)
                 throws SQLException {
    // The numbers passed to StringBuffer are only initial capacities; the buffers grow as needed.
    StringBuffer strColumns = new StringBuffer(193);
    StringBuffer strValues = new StringBuffer(42);
    // Treat first time separately
    char cFirstTime = ' ';
    // The separator starts as a space and becomes a comma after the first column is appended, so
    // the list never has a leading or trailing comma to trim.
    if (this.idDescargaGrafEscModified) {
      // Column names are written as quoted identifiers, which the database matches exactly, so
      // they must keep the upper-case spelling used by the table.
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("ID_DESCARGA_GRAF_ESC"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idDescargaGrafModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("ID_DESCARGA_GRAF"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (this.fecHorActModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("FEC_HOR_ACT"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codUsuarioActModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("COD_USUARIO_ACT"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idEscalaModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("ID_ESCALA"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (this.etiquetaModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("ETIQUETA"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (this.orientacionModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("ORIENTACION"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (this.tipoEscalaModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("TIPO_ESCALA"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (this.colorModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("COLOR"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (this.limiteModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("LIMITE"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (this.limiteInfModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("LIMITE_INF"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (this.limiteSupModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("LIMITE_SUP"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (this.unidadModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("UNIDAD"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended unconditionally after all data columns, so the list is never empty
    // and the version placeholder is always the last one. Its own Modified flag is not consulted
    // here.
    strColumns.append(cFirstTime); strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
    strValues.append(cFirstTime); strValues.append('?');
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDM_DESCARGA_GRAF_ESCALA(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // iIndex walks the placeholders in the same order the columns were appended. The flag checks
    // below must stay in the same order as those above, or values shift into the wrong columns.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (this.idDescargaGrafEscModified) {
        if (this.idDescargaGrafEscNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else 
          ps.setLong(iIndex, idDescargaGrafEsc);
        iIndex++;
      }
      if (this.idDescargaGrafModified) {
        if (this.idDescargaGrafNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else 
          ps.setLong(iIndex, idDescargaGraf);
        iIndex++;
      }
      if (this.fecHorActModified) {
        if (this.fecHorActNull)
          ps.setNull(iIndex, Types.DATE);
        else 
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        iIndex++;
      }
      if (this.codUsuarioActModified) {
        if (this.codUsuarioActNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else 
          ps.setString(iIndex, codUsuarioAct);
        iIndex++;
      }
      if (this.idEscalaModified) {
        if (this.idEscalaNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else 
          ps.setLong(iIndex, idEscala);
        iIndex++;
      }
      if (this.etiquetaModified) {
        if (this.etiquetaNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else 
          ps.setString(iIndex, etiqueta);
        iIndex++;
      }
      if (this.orientacionModified) {
        if (this.orientacionNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else 
          ps.setString(iIndex, orientacion);
        iIndex++;
      }
      if (this.tipoEscalaModified) {
        if (this.tipoEscalaNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else 
          ps.setString(iIndex, tipoEscala);
        iIndex++;
      }
      if (this.colorModified) {
        if (this.colorNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else 
          ps.setString(iIndex, color);
        iIndex++;
      }
      if (this.limiteModified) {
        if (this.limiteNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else 
          ps.setString(iIndex, limite);
        iIndex++;
      }
      if (this.limiteInfModified) {
        if (this.limiteInfNull)
          ps.setNull(iIndex, Types.DOUBLE);
        else 
          ps.setDouble(iIndex, limiteInf);
        iIndex++;
      }
      if (this.limiteSupModified) {
        if (this.limiteSupNull)
          ps.setNull(iIndex, Types.DOUBLE);
        else 
          ps.setDouble(iIndex, limiteSup);
        iIndex++;
      }
      if (this.unidadModified) {
        if (this.unidadNull)
          ps.setNull(iIndex, Types.DOUBLE);
        else 
          ps.setDouble(iIndex, unidad);
        iIndex++;
      }
      // The version is always written as 1 into the last placeholder. The object's counter is set
      // to 1 before the statement runs, so if executeUpdate throws, the object already holds 1
      // while its Modified flags are still set.
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      // Ejecuto la sentencia
      ps.executeUpdate();
    }
    finally {
      if (ps != null)
        ps.close();
    }
    // Reached only when the insert did not throw. Clearing the flags afterwards means a following
    // update sends only later changes.
    this.resetModifiedFlags();
    return  true;
  }


  /**
   * Writes all fourteen columns through SQL_INSERT_ALL regardless of the Modified flags. Columns
   * never set go in as NULL, because their Null flags start true, rather than falling back to
   * table defaults as they would with insert.
   */
  public boolean insertAll(Connection _connection)
                    throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(CenbdmDescargaGrafEscala.SQL_INSERT_ALL);
      if (this.idDescargaGrafEscNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else 
        ps.setLong(iIndex, idDescargaGrafEsc);
      iIndex++;
      if (this.idDescargaGrafNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else 
        ps.setLong(iIndex, idDescargaGraf);
      iIndex++;
      if (this.fecHorActNull)
        ps.setNull(iIndex, Types.DATE);
      else 
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      iIndex++;
      if (this.codUsuarioActNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else 
        ps.setString(iIndex, codUsuarioAct);
      iIndex++;
      if (this.idEscalaNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else 
        ps.setLong(iIndex, idEscala);
      iIndex++;
      if (this.etiquetaNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else 
        ps.setString(iIndex, etiqueta);
      iIndex++;
      if (this.orientacionNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else 
        ps.setString(iIndex, orientacion);
      iIndex++;
      if (this.tipoEscalaNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else 
        ps.setString(iIndex, tipoEscala);
      iIndex++;
      if (this.colorNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else 
        ps.setString(iIndex, color);
      iIndex++;
      if (this.limiteNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else 
        ps.setString(iIndex, limite);
      iIndex++;
      if (this.limiteInfNull)
        ps.setNull(iIndex, Types.DOUBLE);
      else 
        ps.setDouble(iIndex, limiteInf);
      iIndex++;
      if (this.limiteSupNull)
        ps.setNull(iIndex, Types.DOUBLE);
      else 
        ps.setDouble(iIndex, limiteSup);
      iIndex++;
      if (this.unidadNull)
        ps.setNull(iIndex, Types.DOUBLE);
      else 
        ps.setDouble(iIndex, unidad);
      iIndex++;
      // The version is bound last as 1, matching the position of OPTIMIST_LOCK in SQL_INSERT_ALL.
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      // Ejecuto la sentencia
      ps.executeUpdate();
    }
    finally {
      if (ps != null)
        ps.close();
    }
    this.resetModifiedFlags();
    return  true;
  }


  /**
   * Builds a SET list from the modified columns, always adds the next version, and restricts the
   * statement to the current key and old version. It throws GcgcCorruptedRegisterException when no
   * row matches. When nothing is modified, it runs no SQL and still returns true.
   */
  public boolean update(Connection _connection)
                 throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(221);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // This default of 1 is replaced below before any statement runs. It has no effect when no
    // column is modified.
    long lNextOptimistLock = 1;
    // The same space-then-comma separator scheme as in insert. hasColumnToUpdate records whether
    // any data column made it into the SET list.
    if (this.idDescargaGrafEscModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_DESCARGA_GRAF_ESC"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idDescargaGrafModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_DESCARGA_GRAF"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codUsuarioActModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO_ACT"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idEscalaModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ESCALA"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.etiquetaModified) {
      strSet.append(cFirstTime);
      strSet.append("ETIQUETA"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.orientacionModified) {
      strSet.append(cFirstTime);
      strSet.append("ORIENTACION"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.tipoEscalaModified) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_ESCALA"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.colorModified) {
      strSet.append(cFirstTime);
      strSet.append("COLOR"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.limiteModified) {
      strSet.append(cFirstTime);
      strSet.append("LIMITE"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.limiteInfModified) {
      strSet.append(cFirstTime);
      strSet.append("LIMITE_INF"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.limiteSupModified) {
      strSet.append(cFirstTime);
      strSet.append("LIMITE_SUP"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.unidadModified) {
      strSet.append(cFirstTime);
      strSet.append("UNIDAD"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK always ends the SET list, but hasColumnToUpdate counts only data columns, so
    // modifying the version alone never produces a statement.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
    // When no data column is modified, the method skips the statement, keeps the version, and
    // leaves the flags untouched.
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(88 + strSet.length());
      strSentence.append("UPDATE CENBDM_DESCARGA_GRAF_ESCALA SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_DESCARGA_GRAF_ESC=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (this.idDescargaGrafEscModified) {
          if (this.idDescargaGrafEscNull)
            psUpdate.setNull(iIndex, Types.NUMERIC); 
        else 
          psUpdate.setLong(iIndex, idDescargaGrafEsc);
          iIndex++;
        }
        if (this.idDescargaGrafModified) {
          if (this.idDescargaGrafNull)
            psUpdate.setNull(iIndex, Types.NUMERIC); 
        else 
          psUpdate.setLong(iIndex, idDescargaGraf);
          iIndex++;
        }
        if (this.fecHorActModified) {
          if (this.fecHorActNull)
            psUpdate.setNull(iIndex, Types.DATE); 
        else 
          psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          iIndex++;
        }
        if (this.codUsuarioActModified) {
          if (this.codUsuarioActNull)
            psUpdate.setNull(iIndex, Types.VARCHAR); 
        else 
          psUpdate.setString(iIndex, codUsuarioAct);
          iIndex++;
        }
        if (this.idEscalaModified) {
          if (this.idEscalaNull)
            psUpdate.setNull(iIndex, Types.NUMERIC); 
        else 
          psUpdate.setLong(iIndex, idEscala);
          iIndex++;
        }
        if (this.etiquetaModified) {
          if (this.etiquetaNull)
            psUpdate.setNull(iIndex, Types.VARCHAR); 
        else 
          psUpdate.setString(iIndex, etiqueta);
          iIndex++;
        }
        if (this.orientacionModified) {
          if (this.orientacionNull)
            psUpdate.setNull(iIndex, Types.VARCHAR); 
        else 
          psUpdate.setString(iIndex, orientacion);
          iIndex++;
        }
        if (this.tipoEscalaModified) {
          if (this.tipoEscalaNull)
            psUpdate.setNull(iIndex, Types.VARCHAR); 
        else 
          psUpdate.setString(iIndex, tipoEscala);
          iIndex++;
        }
        if (this.colorModified) {
          if (this.colorNull)
            psUpdate.setNull(iIndex, Types.VARCHAR); 
        else 
          psUpdate.setString(iIndex, color);
          iIndex++;
        }
        if (this.limiteModified) {
          if (this.limiteNull)
            psUpdate.setNull(iIndex, Types.VARCHAR); 
        else 
          psUpdate.setString(iIndex, limite);
          iIndex++;
        }
        if (this.limiteInfModified) {
          if (this.limiteInfNull)
            psUpdate.setNull(iIndex, Types.DOUBLE); 
        else 
          psUpdate.setDouble(iIndex, limiteInf);
          iIndex++;
        }
        if (this.limiteSupModified) {
          if (this.limiteSupNull)
            psUpdate.setNull(iIndex, Types.DOUBLE); 
        else 
          psUpdate.setDouble(iIndex, limiteSup);
          iIndex++;
        }
        if (this.unidadModified) {
          if (this.unidadNull)
            psUpdate.setNull(iIndex, Types.DOUBLE); 
        else 
          psUpdate.setDouble(iIndex, unidad);
          iIndex++;
        }
        // The version wraps within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 becomes 1. A
        // counter of 0, as on an object that was never loaded or inserted, becomes 1, and any
        // value of 99 or more also becomes 1.
        if (this.optimistLock < 99) {
          lNextOptimistLock = this.optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The WHERE key is bound from the current field value. If ID_DESCARGA_GRAF_ESC was
        // modified, that is the same value just placed in SET, so the statement looks for a row
        // that already carries the new key.
        psUpdate.setLong(iIndex, this.idDescargaGrafEsc);
        iIndex++;
        // The old version goes into the WHERE clause, so the update applies only if nobody changed
        // the row since this object last read or wrote it.
        psUpdate.setLong(iIndex, this.optimistLock);
        // Zero affected rows means no row has this key at this version, because the row is gone or
        // its version moved on. Callers usually reload and reapply their changes.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_DESCARGA_GRAF_ESCALA");
      }
      finally {
        if (psUpdate != null)
          psUpdate.close();
      }
      // Runs only after a successful statement. On an exception, the object keeps its old version
      // and Modified flags, so the same changes are still pending.
      this.setOptimistLock(lNextOptimistLock);
      this.resetModifiedFlags();
    }
    return  true;
  }


  /**
   * Deletes the row with this key and version and throws GcgcCorruptedRegisterException when none
   * matches. It returns true otherwise.
   */
  public boolean delete(Connection _connection)
                 throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement (CenbdmDescargaGrafEscala.SQL_DELETE);
      // The key and version are bound straight from the fields without checking the Null flags, so
      // a NULL key or version is sent as 0.
      ps.setLong(iIndex, idDescargaGrafEsc);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if(ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_DESCARGA_GRAF_ESCALA");
    }
    finally {
      if (ps != null)
        ps.close();
    }
    // After a successful delete, all columns are marked modified, so calling insert on the same
    // object recreates the row with every column.
    this.setModifiedFlags();
    return true;
  }


  /**
   * Returns a fully loaded object whose Modified flags are clear, or null when no row has the
   * given key. Only the first returned row is read.
   */
  public static CenbdmDescargaGrafEscala read(Connection _connection, long _idDescargaGrafEsc)
                 throws SQLException {
    CenbdmDescargaGrafEscala refCenbdmDescargaGrafEscala = new CenbdmDescargaGrafEscala();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement (CenbdmDescargaGrafEscala.SQL_READ);
    ps.setLong(iIndex, _idDescargaGrafEsc);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
      refCenbdmDescargaGrafEscala.loadResultSet(rs);
    else
      refCenbdmDescargaGrafEscala = null;
    // Closing the statement also closes its result set under JDBC rules. If executeQuery or
    // loadResultSet throws, this line is not reached.
    ps.close();
    return refCenbdmDescargaGrafEscala;
  }


  /**
   * Copies the current row into the fields and clears every Modified flag. Each wasNull call must
   * come right after its own get call, because it reports only the most recently read column.
   */
  public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
    idDescargaGrafEsc = _rs.getLong("ID_DESCARGA_GRAF_ESC");
    idDescargaGrafEscNull  = _rs.wasNull();
    idDescargaGraf = _rs.getLong("ID_DESCARGA_GRAF");
    idDescargaGrafNull  = _rs.wasNull();
    // FEC_HOR_ACT is fetched twice when it is not NULL. The wasNull on the following assignment
    // refers to whichever getDate call ran last, which returns the same column either way.
    if (_rs.getDate("FEC_HOR_ACT") != null)
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    else
      fecHorAct = null;
    fecHorActNull  = _rs.wasNull();
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull  = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull  = _rs.wasNull();
    idEscala = _rs.getLong("ID_ESCALA");
    idEscalaNull  = _rs.wasNull();
    etiqueta = _rs.getString("ETIQUETA");
    etiquetaNull  = _rs.wasNull();
    orientacion = _rs.getString("ORIENTACION");
    orientacionNull  = _rs.wasNull();
    tipoEscala = _rs.getString("TIPO_ESCALA");
    tipoEscalaNull  = _rs.wasNull();
    color = _rs.getString("COLOR");
    colorNull  = _rs.wasNull();
    limite = _rs.getString("LIMITE");
    limiteNull  = _rs.wasNull();
    limiteInf = _rs.getDouble("LIMITE_INF");
    limiteInfNull  = _rs.wasNull();
    limiteSup = _rs.getDouble("LIMITE_SUP");
    limiteSupNull  = _rs.wasNull();
    unidad = _rs.getDouble("UNIDAD");
    unidadNull  = _rs.wasNull();
    // A freshly loaded object has no pending changes, so update does nothing until a setter is
    // called.
    resetModifiedFlags();
  }


  /**
   * Iterates a result set with one row of lookahead: the constructor moves to the first row, and
   * each next() loads the current row before advancing. The iterator owns both the result set and
   * its statement.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    public SQLIterator(ResultSet _rs)
                throws SQLException {
      rs = _rs;
      // ne is true while a row is positioned and not yet returned. An empty result makes hasNext
      // false from the start.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the current row into a new object, then advances and records whether another row
     * exists. Calling it once the rows run out throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenbdmDescargaGrafEscala myCenbdmDescargaGrafEscala = new CenbdmDescargaGrafEscala();
        myCenbdmDescargaGrafEscala.loadResultSet(rs);
        ne = rs.next();
        return  myCenbdmDescargaGrafEscala;
      } else {
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes the Statement that searchIterator created, then the result set. The iterator is the
     * only holder of that statement, so callers must call close to release it.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }


  /**
   * _where and _sort are appended as given after WHERE and ORDER BY, and a null or blank value
   * drops that clause. All matching rows are loaded into memory before returning, and an empty
   * match yields an empty Vector.
   */
  public static Vector search(Connection _connection, String _where, String _sort)
                       throws SQLException {
    String query = "SELECT * FROM CENBDM_DESCARGA_GRAF_ESCALA ";
    if ((_where != null) && (_where.trim().length() > 0)) {
       query += ("WHERE " +  _where  + " ");
     } 
    if ((_sort != null) && (_sort.trim().length() > 0)) {
       query += (" ORDER BY " +   _sort  + " ");
     } 
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdmDescargaGrafEscalaes = new Vector();
    while (ls_rs.next())
    {
      CenbdmDescargaGrafEscala myCenbdmDescargaGrafEscala = new CenbdmDescargaGrafEscala();
      myCenbdmDescargaGrafEscala.loadResultSet(ls_rs);
      myCenbdmDescargaGrafEscalaes.addElement(myCenbdmDescargaGrafEscala);
    }
    // Closed only on the normal path; an exception while loading rows skips these two closes.
    ls_rs.close();
    myStatement.close();
    return  myCenbdmDescargaGrafEscalaes;
  }


  /**
   * Builds the same query as search but returns rows lazily. The statement and result set stay
   * open until the returned iterator's close is called.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
                       throws SQLException {
    String query = "SELECT * FROM CENBDM_DESCARGA_GRAF_ESCALA ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += ("WHERE " +  _where  + " ");
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += (" ORDER BY " +   _sort  + " ");
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdmDescargaGrafEscalaes = new SQLIterator(ls_rs);
    return  itCenbdmDescargaGrafEscalaes;
  }


  /**
   * Counts the rows matching _where, or the whole table when _where is null or blank.
   */
  public static long countByCriteria(Connection _connection, String _where)
                              throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_DESCARGA_GRAF_ESCALA ";
    if ((_where != null) && (_where.trim().length() > 0))
    	{
       query += ("WHERE " +  _where  + " ");
 } 
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // An aggregate without GROUP BY returns exactly one row, so the result of next() is not
    // checked.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }


  /**
   * Sums one column over the matching rows. SUM over no matching rows yields NULL, which getDouble
   * reads as 0.0, so an empty match looks the same as a true zero sum.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
                               throws SQLException {
    String query = "SELECT SUM(" +  _columnName  + ") AS SUMATORY FROM CENBDM_DESCARGA_GRAF_ESCALA ";
    if ((_where != null) && (_where.trim().length() > 0))
    	{
       query += ("WHERE " +  _where  + " ");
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
   * Runs an aggregate such as MAX or MIN on the given column and normalises the result type. A
   * BigDecimal becomes a Double and a Timestamp becomes a java.sql.Date. Other types, or null for
   * an all-NULL result, are returned as the driver gives them.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
                               throws SQLException {
    String query = "SELECT " +  _function  + "(" +  _columnName  + ") AS CALCULATION FROM CENBDM_DESCARGA_GRAF_ESCALA ";
    if ((_where != null) && (_where.trim().length() > 0))
    	{
       query += ("WHERE " +  _where  + " ");
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");

      if (obj_result instanceof BigDecimal)
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      if (obj_result instanceof Timestamp)
        obj_result = new Date(((Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }


  /**
   * Returns the largest value of any column over the matching rows through functionByCriteria, so
   * numeric results come back as Double and date results as Date.
   */
  public static Object maxByCriteria (Connection _connection, String _where, String _columnName)
                               throws SQLException {
    return functionByCriteria (_connection, _where, _columnName, "MAX");
  }


  /**
   * Returns the smallest value of a column, with the same result types as maxByCriteria.
   */
  public static Object minByCriteria (Connection _connection, String _where, String _columnName)
                               throws SQLException {
    return functionByCriteria (_connection, _where, _columnName, "MIN");
  }


  /**
   * Takes the next value from sequence CENBDM_SEQ_DESCARGA_GRAF_ESC and stores it through
   * setIdDescargaGrafEsc, so the key is marked modified and will be sent by insert. Each call
   * consumes a sequence value even if the object is never inserted.
   */
  public void newId(Connection _connection)
             throws SQLException {
    ResultSet rs = null;
    Statement st = null;
    try {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENBDM_SEQ_DESCARGA_GRAF_ESC.NEXTVAL FROM DUAL");
      // When the query returns no row, the key stays unchanged.
      if (rs.next())
        setIdDescargaGrafEsc (rs.getLong(1));
      rs.close();
    }
    finally {
      if (st != null)
        st.close();
    }
  }


  /**
   * Borrows a connection from the shared Pool for one newId call and always hands it back in
   * finally, even when the query fails.
   */
  public void newId()
             throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally {
      if (conn != null)
        refPool.freeConnection(conn);
    }
  }

}
