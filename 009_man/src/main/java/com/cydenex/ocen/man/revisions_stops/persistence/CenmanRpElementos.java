/*
 * Maps one row of table CENMAN_RP_ELEMENTOS to a Java object and moves it to and from the database
 * through a caller-supplied JDBC Connection. Each column is held as a value plus two flags:
 * whether it is SQL NULL and whether it has changed since the object was last loaded or saved.
 * insert and update send only changed columns, while insertAll writes every column. read, search
 * and searchIterator fill objects through loadResultSet, which clears the change flags. Writes use
 * an OPTIMIST_LOCK counter: an update or delete only succeeds if the stored counter still equals
 * the one this object read, and update advances it.
 */
package com.cydenex.ocen.man.revisions_stops.persistence;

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
 * Objects start with every column null and unchanged, so a freshly built instance inserted with
 * insert writes only OPTIMIST_LOCK. Instances hold mutable state without synchronization and
 * should be used by one thread at a time.
 */
public class CenmanRpElementos {
  /**
   * Column list and 27 placeholders for insertAll, laid out in groups of five. insertAll binds by
   * position in exactly this order, with OPTIMIST_LOCK as the 27th parameter, so adding or moving
   * a column means changing both places together.
   */
  private static final String SQL_INSERT_ALL =
    "INSERT INTO CENMAN_RP_ELEMENTOS(ID_ELEMENTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_REVISION" +
    ",COD_ELEMENTO,DES_ELEMENTO,DES_ELEMENTO_X,ID_NIVEL,ID_PADRE_REV,FEC_PREV_INICIO,FEC_PREV_FINAL,COD_ESTADO" +
    ",ID_RESPONSABLE,COD_SERV_EJEC,FLG_CRITICO,FLG_SIN_COSTE,FLG_NUEVO,FEC_ALTA,FEC_REAL_INICIO,FEC_REAL_FINAL" +
    ",AVANCE,PESO,OBSERVACIONES,ID_SECUENCIAL_ELEMENTOS,OPTIMIST_LOCK) " +
    "VALUES(?,?,?,?,?" +
    ",?,?,?,?,?" +
    ",?,?,?,?,?" +
    ",?,?,?,?,?" +
    ",?,?,?,?,?" +
    ",?,?)";
  /**
   * Matching on both the key and the lock value makes the delete fail with zero rows when another
   * writer has changed the row since it was read.
   */
  private static final String SQL_DELETE =
    "DELETE FROM CENMAN_RP_ELEMENTOS WHERE ID_ELEMENTO=? AND OPTIMIST_LOCK=?";
  /**
   * Uses SELECT * because loadResultSet reads each column by name rather than by position.
   */
  private static final String SQL_READ =
    "SELECT * FROM CENMAN_RP_ELEMENTOS WHERE ID_ELEMENTO=?";

  // Table columns
  private long        idElemento;
  /**
   * Every column follows the same pattern: a value field, a Null flag that starts true, and a
   * Modified flag that starts false. Primitive fields cannot hold null, so the Null flag is the
   * only record of SQL NULL for them. The Modified flags decide which columns insert and update
   * put into their SQL.
   */
  private boolean     idElementoNull               = true;
  private boolean     idElementoModified           = false;
  /**
   * Date here is java.sql.Date, from the import list, and the same type is used for all date
   * columns.
   */
  private Date        createDate;
  private boolean     createDateNull               = true;
  private boolean     createDateModified           = false;
  private Date        updateDate;
  private boolean     updateDateNull               = true;
  private boolean     updateDateModified           = false;
  private String      updateUser;
  private boolean     updateUserNull               = true;
  private boolean     updateUserModified           = false;
  private String      updateProgram;
  private boolean     updateProgramNull            = true;
  private boolean     updateProgramModified        = false;
  /**
   * Row version counter for optimistic locking. insert and insertAll always store 1 and update
   * advances it; optimistLockModified is never checked when building SQL, because OPTIMIST_LOCK is
   * always written.
   */
  private long        optimistLock;
  private boolean     optimistLockNull             = true;
  private boolean     optimistLockModified         = false;
  private long        idRevision;
  private boolean     idRevisionNull               = true;
  private boolean     idRevisionModified           = false;
  private String      codElemento;
  private boolean     codElementoNull              = true;
  private boolean     codElementoModified          = false;
  private String      desElemento;
  private boolean     desElementoNull              = true;
  private boolean     desElementoModified          = false;
  private String      desElementoX;
  private boolean     desElementoXNull             = true;
  private boolean     desElementoXModified         = false;
  private long        idNivel;
  private boolean     idNivelNull                  = true;
  private boolean     idNivelModified              = false;
  private long        idPadreRev;
  private boolean     idPadreRevNull               = true;
  private boolean     idPadreRevModified           = false;
  private Date        fecPrevInicio;
  private boolean     fecPrevInicioNull            = true;
  private boolean     fecPrevInicioModified        = false;
  private Date        fecPrevFinal;
  private boolean     fecPrevFinalNull             = true;
  private boolean     fecPrevFinalModified         = false;
  private String      codEstado;
  private boolean     codEstadoNull                = true;
  private boolean     codEstadoModified            = false;
  private long        idResponsable;
  private boolean     idResponsableNull            = true;
  private boolean     idResponsableModified        = false;
  private String      codServEjec;
  private boolean     codServEjecNull              = true;
  private boolean     codServEjecModified          = false;
  private boolean     flgCritico;
  private boolean     flgCriticoNull               = true;
  private boolean     flgCriticoModified           = false;
  private boolean     flgSinCoste;
  private boolean     flgSinCosteNull              = true;
  private boolean     flgSinCosteModified          = false;
  private boolean     flgNuevo;
  private boolean     flgNuevoNull                 = true;
  private boolean     flgNuevoModified             = false;
  private Date        fecAlta;
  private boolean     fecAltaNull                  = true;
  private boolean     fecAltaModified              = false;
  private Date        fecRealInicio;
  /**
   * Filled only by loadResultSet through getTimestamp, so it holds the time of day read from the
   * column. No setter, copy or write method touches it.
   */
  private Timestamp   fecRealInicioTs;
  private boolean     fecRealInicioNull            = true;
  private boolean     fecRealInicioModified        = false;
  private Date        fecRealFinal;
  private Timestamp   fecRealFinalTs;
  private boolean     fecRealFinalNull             = true;
  private boolean     fecRealFinalModified         = false;
  private double      avance;
  private boolean     avanceNull                   = true;
  private boolean     avanceModified               = false;
  private double      peso;
  private boolean     pesoNull                     = true;
  private boolean     pesoModified                 = false;
  private String      observaciones;
  private boolean     observacionesNull            = true;
  private boolean     observacionesModified        = false;
  private long        idSecuencialElementos;
  private boolean     idSecuencialElementosNull    = true;
  private boolean     idSecuencialElementosModified= false;

  /**
   * Returns 0 when the column is null, so callers must use isNullIdElemento to tell a real 0 from
   * NULL.
   */
  public long getIdElemento() {
    return idElemento;
  }

  /**
   * Marks the key as changed, so the next insert or update includes ID_ELEMENTO in its column
   * list. newId also comes through here.
   */
  public void setIdElemento(long _idElemento) {
    idElemento         = _idElemento;
    idElementoModified = true;
    idElementoNull     = false;
  }

  /**
   * Stores 0 and sets the Null flag. insert and update then bind SQL NULL rather than 0 because
   * they check the flag first.
   */
  public void setNullIdElemento() {
    idElemento         = 0;
    idElementoModified = true;
    idElementoNull     = true;
  }

  /**
   * Runs SELECT SUM over the rows matching _where through sumByCriteria. It returns 0 when no rows
   * match, because SUM of no rows is SQL NULL and getDouble reads NULL as 0.
   */
  public static double sumIdElemento(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_ELEMENTO");
  }

  public boolean isNullIdElemento() {
    return idElementoNull;
  }

  public Date getCreateDate() {
    return createDate;
  }

  /**
   * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it. The Null
   * flag is taken from the result, so passing null marks the column null.
   */
  public void setCreateDate(Date _createDate) {
    createDate         = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull     = (createDate==null);
  }

  /**
   * Stores the Date as given, with no call to SQLLanguageHelper. Any time part it carries reaches
   * the column, because the write methods bind dates with setTimestamp.
   */
  public void setCreateDateExtended(Date _createDate) {
    createDate         = _createDate;
    createDateModified = true;
    createDateNull     = (createDate==null);
  }

  /**
   * Clears the value and marks it changed, so the next update writes NULL into CREATE_DATE.
   */
  public void setNullCreateDate() {
    createDate         = null;
    createDateModified = true;
    createDateNull     = true;
  }

  public boolean isNullCreateDate() {
    return createDateNull;
  }

  public Date getUpdateDate() {
    return updateDate;
  }

  /**
   * Same normalisation as setCreateDate; use setUpdateDateExtended to keep the value untouched.
   */
  public void setUpdateDate(Date _updateDate) {
    updateDate         = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull     = (updateDate==null);
  }

  public void setUpdateDateExtended(Date _updateDate) {
    updateDate         = _updateDate;
    updateDateModified = true;
    updateDateNull     = (updateDate==null);
  }

  public void setNullUpdateDate() {
    updateDate         = null;
    updateDateModified = true;
    updateDateNull     = true;
  }

  public boolean isNullUpdateDate() {
    return updateDateNull;
  }

  /**
   * Both a Java null and the four-letter text null come back as an empty string. isNullUpdateUser
   * is the only way to tell a NULL column from an empty one.
   */
  public String getUpdateUser() {
    if (updateUser == null)
      return "";
    if (updateUser.equals("null"))
      return "";

    return updateUser;
  }

  /**
   * A null argument sets the Null flag, so it has the same effect on the database as
   * setNullUpdateUser.
   */
  public void setUpdateUser(String _updateUser) {
    updateUser         = _updateUser;
    updateUserModified = true;
    updateUserNull     = (updateUser==null);
  }

  public void setNullUpdateUser() {
    updateUser         = null;
    updateUserModified = true;
    updateUserNull     = true;
  }

  public boolean isNullUpdateUser() {
    return updateUserNull;
  }

  /**
   * Same empty-string mapping as getUpdateUser: null or the text null gives an empty string.
   */
  public String getUpdateProgram() {
    if (updateProgram == null)
      return "";
    if (updateProgram.equals("null"))
      return "";

    return updateProgram;
  }

  public void setUpdateProgram(String _updateProgram) {
    updateProgram         = _updateProgram;
    updateProgramModified = true;
    updateProgramNull     = (updateProgram==null);
  }

  public void setNullUpdateProgram() {
    updateProgram         = null;
    updateProgramModified = true;
    updateProgramNull     = true;
  }

  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }

  /**
   * Holds the lock value read by loadResultSet or assigned by insert, insertAll or update. update
   * and delete place it in their WHERE clause.
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Changing this by hand changes which stored version update and delete will match. insert,
   * insertAll and update also call it to record the value they wrote.
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock         = _optimistLock;
    optimistLockModified = true;
    optimistLockNull     = false;
  }

  public void setNullOptimistLock() {
    optimistLock         = 0;
    optimistLockModified = true;
    optimistLockNull     = true;
  }

  /**
   * Adds up the lock counters of matching rows through sumByCriteria.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * Returns 0 when ID_REVISION is null; check isNullIdRevision.
   */
  public long getIdRevision() {
    return idRevision;
  }

  /**
   * Marks ID_REVISION for inclusion in the next insert or update.
   */
  public void setIdRevision(long _idRevision) {
    idRevision         = _idRevision;
    idRevisionModified = true;
    idRevisionNull     = false;
  }

  public void setNullIdRevision() {
    idRevision         = 0;
    idRevisionModified = true;
    idRevisionNull     = true;
  }

  /**
   * Sum over ID_REVISION through sumByCriteria; 0 when no rows match.
   */
  public static double sumIdRevision(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_REVISION");
  }

  public boolean isNullIdRevision() {
    return idRevisionNull;
  }

  /**
   * Never returns null: a missing value or the text null gives an empty string.
   */
  public String getCodElemento() {
    if (codElemento == null)
      return "";
    if (codElemento.equals("null"))
      return "";

    return codElemento;
  }

  /**
   * Stores the argument as given. The text null is written to the column as is, even though the
   * getter shows it as empty.
   */
  public void setCodElemento(String _codElemento) {
    codElemento         = _codElemento;
    codElementoModified = true;
    codElementoNull     = (codElemento==null);
  }

  public void setNullCodElemento() {
    codElemento         = null;
    codElementoModified = true;
    codElementoNull     = true;
  }

  public boolean isNullCodElemento() {
    return codElementoNull;
  }

  /**
   * Same null and text-null mapping to an empty string as the other String getters.
   */
  public String getDesElemento() {
    if (desElemento == null)
      return "";
    if (desElemento.equals("null"))
      return "";

    return desElemento;
  }

  public void setDesElemento(String _desElemento) {
    desElemento         = _desElemento;
    desElementoModified = true;
    desElementoNull     = (desElemento==null);
  }

  public void setNullDesElemento() {
    desElemento         = null;
    desElementoModified = true;
    desElementoNull     = true;
  }

  public boolean isNullDesElemento() {
    return desElementoNull;
  }

  /**
   * Same empty-string mapping as getDesElemento, applied to DES_ELEMENTO_X.
   */
  public String getDesElementoX() {
    if (desElementoX == null)
      return "";
    if (desElementoX.equals("null"))
      return "";

    return desElementoX;
  }

  public void setDesElementoX(String _desElementoX) {
    desElementoX         = _desElementoX;
    desElementoXModified = true;
    desElementoXNull     = (desElementoX==null);
  }

  public void setNullDesElementoX() {
    desElementoX         = null;
    desElementoXModified = true;
    desElementoXNull     = true;
  }

  public boolean isNullDesElementoX() {
    return desElementoXNull;
  }

  /**
   * Returns 0 for a null ID_NIVEL; isNullIdNivel tells the two apart.
   */
  public long getIdNivel() {
    return idNivel;
  }

  public void setIdNivel(long _idNivel) {
    idNivel         = _idNivel;
    idNivelModified = true;
    idNivelNull     = false;
  }

  public void setNullIdNivel() {
    idNivel         = 0;
    idNivelModified = true;
    idNivelNull     = true;
  }

  /**
   * Sum over ID_NIVEL through sumByCriteria.
   */
  public static double sumIdNivel(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_NIVEL");
  }

  public boolean isNullIdNivel() {
    return idNivelNull;
  }

  /**
   * Returns 0 for a null ID_PADRE_REV.
   */
  public long getIdPadreRev() {
    return idPadreRev;
  }

  public void setIdPadreRev(long _idPadreRev) {
    idPadreRev         = _idPadreRev;
    idPadreRevModified = true;
    idPadreRevNull     = false;
  }

  public void setNullIdPadreRev() {
    idPadreRev         = 0;
    idPadreRevModified = true;
    idPadreRevNull     = true;
  }

  /**
   * Sum over ID_PADRE_REV through sumByCriteria.
   */
  public static double sumIdPadreRev(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_PADRE_REV");
  }

  public boolean isNullIdPadreRev() {
    return idPadreRevNull;
  }

  public Date getFecPrevInicio() {
    return fecPrevInicio;
  }

  /**
   * Normalised through SQLLanguageHelper like the other plain date setters; the Extended variant
   * below keeps the Date untouched.
   */
  public void setFecPrevInicio(Date _fecPrevInicio) {
    fecPrevInicio         = SQLLanguageHelper.simpleDateWithoutTime(_fecPrevInicio);
    fecPrevInicioModified = true;
    fecPrevInicioNull     = (fecPrevInicio==null);
  }

  public void setFecPrevInicioExtended(Date _fecPrevInicio) {
    fecPrevInicio         = _fecPrevInicio;
    fecPrevInicioModified = true;
    fecPrevInicioNull     = (fecPrevInicio==null);
  }

  public void setNullFecPrevInicio() {
    fecPrevInicio         = null;
    fecPrevInicioModified = true;
    fecPrevInicioNull     = true;
  }

  public boolean isNullFecPrevInicio() {
    return fecPrevInicioNull;
  }

  public Date getFecPrevFinal() {
    return fecPrevFinal;
  }

  /**
   * Same pattern as setFecPrevInicio, for FEC_PREV_FINAL.
   */
  public void setFecPrevFinal(Date _fecPrevFinal) {
    fecPrevFinal         = SQLLanguageHelper.simpleDateWithoutTime(_fecPrevFinal);
    fecPrevFinalModified = true;
    fecPrevFinalNull     = (fecPrevFinal==null);
  }

  public void setFecPrevFinalExtended(Date _fecPrevFinal) {
    fecPrevFinal         = _fecPrevFinal;
    fecPrevFinalModified = true;
    fecPrevFinalNull     = (fecPrevFinal==null);
  }

  public void setNullFecPrevFinal() {
    fecPrevFinal         = null;
    fecPrevFinalModified = true;
    fecPrevFinalNull     = true;
  }

  public boolean isNullFecPrevFinal() {
    return fecPrevFinalNull;
  }

  /**
   * Never returns null: both a null value and the text null give an empty string.
   */
  public String getCodEstado() {
    if (codEstado == null)
      return "";
    if (codEstado.equals("null"))
      return "";

    return codEstado;
  }

  public void setCodEstado(String _codEstado) {
    codEstado         = _codEstado;
    codEstadoModified = true;
    codEstadoNull     = (codEstado==null);
  }

  public void setNullCodEstado() {
    codEstado         = null;
    codEstadoModified = true;
    codEstadoNull     = true;
  }

  public boolean isNullCodEstado() {
    return codEstadoNull;
  }

  /**
   * Returns 0 for a null ID_RESPONSABLE.
   */
  public long getIdResponsable() {
    return idResponsable;
  }

  public void setIdResponsable(long _idResponsable) {
    idResponsable         = _idResponsable;
    idResponsableModified = true;
    idResponsableNull     = false;
  }

  public void setNullIdResponsable() {
    idResponsable         = 0;
    idResponsableModified = true;
    idResponsableNull     = true;
  }

  /**
   * Sum over ID_RESPONSABLE through sumByCriteria.
   */
  public static double sumIdResponsable(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_RESPONSABLE");
  }

  public boolean isNullIdResponsable() {
    return idResponsableNull;
  }

  /**
   * Returns an empty string for a null value or the text null.
   */
  public String getCodServEjec() {
    if (codServEjec == null)
      return "";
    if (codServEjec.equals("null"))
      return "";

    return codServEjec;
  }

  public void setCodServEjec(String _codServEjec) {
    codServEjec         = _codServEjec;
    codServEjecModified = true;
    codServEjecNull     = (codServEjec==null);
  }

  public void setNullCodServEjec() {
    codServEjec         = null;
    codServEjecModified = true;
    codServEjecNull     = true;
  }

  public boolean isNullCodServEjec() {
    return codServEjecNull;
  }

  /**
   * Returns false both for a stored 0 and for NULL; isNullFlgCritico separates them.
   */
  public boolean getFlgCritico() {
    return flgCritico;
  }

  /**
   * Written to the database as 1 for true and 0 for false by insert, insertAll and update.
   */
  public void setFlgCritico(boolean _flgCritico) {
    flgCritico         = _flgCritico;
    flgCriticoModified = true;
    flgCriticoNull     = false;
  }

  /**
   * Resets the value to false and sets the Null flag, so the column is written as NULL, not 0.
   */
  public void setNullFlgCritico() {
    flgCritico         = false;
    flgCriticoModified = true;
    flgCriticoNull     = true;
  }

  /**
   * Flags are stored as 1 or 0, so the sum counts rows with the flag set. For example, rows
   * holding 1, 0 and 1 give 2.0; NULL rows add nothing.
   */
  public static double sumFlgCritico(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "FLG_CRITICO");
  }

  public boolean isNullFlgCritico() {
    return flgCriticoNull;
  }

  /**
   * false for both 0 and NULL, like getFlgCritico.
   */
  public boolean getFlgSinCoste() {
    return flgSinCoste;
  }

  public void setFlgSinCoste(boolean _flgSinCoste) {
    flgSinCoste         = _flgSinCoste;
    flgSinCosteModified = true;
    flgSinCosteNull     = false;
  }

  public void setNullFlgSinCoste() {
    flgSinCoste         = false;
    flgSinCosteModified = true;
    flgSinCosteNull     = true;
  }

  /**
   * Counts rows with FLG_SIN_COSTE set to 1 among those matching _where.
   */
  public static double sumFlgSinCoste(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "FLG_SIN_COSTE");
  }

  public boolean isNullFlgSinCoste() {
    return flgSinCosteNull;
  }

  /**
   * false for both 0 and NULL, like the other flag getters.
   */
  public boolean getFlgNuevo() {
    return flgNuevo;
  }

  public void setFlgNuevo(boolean _flgNuevo) {
    flgNuevo         = _flgNuevo;
    flgNuevoModified = true;
    flgNuevoNull     = false;
  }

  public void setNullFlgNuevo() {
    flgNuevo         = false;
    flgNuevoModified = true;
    flgNuevoNull     = true;
  }

  /**
   * Counts rows with FLG_NUEVO set to 1 among those matching _where.
   */
  public static double sumFlgNuevo(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "FLG_NUEVO");
  }

  public boolean isNullFlgNuevo() {
    return flgNuevoNull;
  }

  public Date getFecAlta() {
    return fecAlta;
  }

  /**
   * Normalised through SQLLanguageHelper; use setFecAltaExtended to keep the Date as given.
   */
  public void setFecAlta(Date _fecAlta) {
    fecAlta         = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
    fecAltaModified = true;
    fecAltaNull     = (fecAlta==null);
  }

  public void setFecAltaExtended(Date _fecAlta) {
    fecAlta         = _fecAlta;
    fecAltaModified = true;
    fecAltaNull     = (fecAlta==null);
  }

  public void setNullFecAlta() {
    fecAlta         = null;
    fecAltaModified = true;
    fecAltaNull     = true;
  }

  public boolean isNullFecAlta() {
    return fecAltaNull;
  }

  /**
   * Holds the value built from getDate in loadResultSet. getFecRealInicioTs returns the same
   * column read with getTimestamp.
   */
  public Date getFecRealInicio() {
    return fecRealInicio;
  }

  /**
   * Returns null when the column was null, when nothing has been loaded, or when only the setters
   * have been used, because no setter updates it.
   */
  public Timestamp getFecRealInicioTs() {
    return fecRealInicioTs;
  }

  /**
   * Updates only the Date field; fecRealInicioTs keeps whatever was last loaded.
   */
  public void setFecRealInicio(Date _fecRealInicio) {
    fecRealInicio         = SQLLanguageHelper.simpleDateWithoutTime(_fecRealInicio);
    fecRealInicioModified = true;
    fecRealInicioNull     = (fecRealInicio==null);
  }

  public void setFecRealInicioExtended(Date _fecRealInicio) {
    fecRealInicio         = _fecRealInicio;
    fecRealInicioModified = true;
    fecRealInicioNull     = (fecRealInicio==null);
  }

  public void setNullFecRealInicio() {
    fecRealInicio         = null;
    fecRealInicioModified = true;
    fecRealInicioNull     = true;
  }

  public boolean isNullFecRealInicio() {
    return fecRealInicioNull;
  }

  public Date getFecRealFinal() {
    return fecRealFinal;
  }

  /**
   * Same as getFecRealInicioTs, for FEC_REAL_FINAL; it is not changed by the setters.
   */
  public Timestamp getFecRealFinalTs() {
    return fecRealFinalTs;
  }

  /**
   * Updates only fecRealFinal, not fecRealFinalTs.
   */
  public void setFecRealFinal(Date _fecRealFinal) {
    fecRealFinal         = SQLLanguageHelper.simpleDateWithoutTime(_fecRealFinal);
    fecRealFinalModified = true;
    fecRealFinalNull     = (fecRealFinal==null);
  }

  public void setFecRealFinalExtended(Date _fecRealFinal) {
    fecRealFinal         = _fecRealFinal;
    fecRealFinalModified = true;
    fecRealFinalNull     = (fecRealFinal==null);
  }

  public void setNullFecRealFinal() {
    fecRealFinal         = null;
    fecRealFinalModified = true;
    fecRealFinalNull     = true;
  }

  public boolean isNullFecRealFinal() {
    return fecRealFinalNull;
  }

  /**
   * Returns 0.0 for a NULL AVANCE; check isNullAvance.
   */
  public double getAvance() {
    return avance;
  }

  public void setAvance(double _avance) {
    avance         = _avance;
    avanceModified = true;
    avanceNull     = false;
  }

  public void setNullAvance() {
    avance         = 0;
    avanceModified = true;
    avanceNull     = true;
  }

  /**
   * Sum of AVANCE over matching rows through sumByCriteria; NULL values add nothing.
   */
  public static double sumAvance(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "AVANCE");
  }

  public boolean isNullAvance() {
    return avanceNull;
  }

  public double getPeso() {
    return peso;
  }

  /**
   * Bound with setDouble on insert and update; a null PESO is bound as Types.DOUBLE NULL.
   */
  public void setPeso(double _peso) {
    peso         = _peso;
    pesoModified = true;
    pesoNull     = false;
  }

  public void setNullPeso() {
    peso         = 0;
    pesoModified = true;
    pesoNull     = true;
  }

  /**
   * Sum of PESO over matching rows; 0 when none match.
   */
  public static double sumPeso(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "PESO");
  }

  public boolean isNullPeso() {
    return pesoNull;
  }

  /**
   * Empty string for a null value or the text null.
   */
  public String getObservaciones() {
    if (observaciones == null)
      return "";
    if (observaciones.equals("null"))
      return "";

    return observaciones;
  }

  public void setObservaciones(String _observaciones) {
    observaciones         = _observaciones;
    observacionesModified = true;
    observacionesNull     = (observaciones==null);
  }

  public void setNullObservaciones() {
    observaciones         = null;
    observacionesModified = true;
    observacionesNull     = true;
  }

  public boolean isNullObservaciones() {
    return observacionesNull;
  }

  /**
   * Returns 0 for a null ID_SECUENCIAL_ELEMENTOS.
   */
  public long getIdSecuencialElementos() {
    return idSecuencialElementos;
  }

  public void setIdSecuencialElementos(long _idSecuencialElementos) {
    idSecuencialElementos         = _idSecuencialElementos;
    idSecuencialElementosModified = true;
    idSecuencialElementosNull     = false;
  }

  public void setNullIdSecuencialElementos() {
    idSecuencialElementos         = 0;
    idSecuencialElementosModified = true;
    idSecuencialElementosNull     = true;
  }

  /**
   * Sum over ID_SECUENCIAL_ELEMENTOS through sumByCriteria.
   */
  public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
  }

  public boolean isNullIdSecuencialElementos() {
    return idSecuencialElementosNull;
  }

  /**
   * Builds a new object column by column with the public setters, so the copy has every column
   * marked as changed and an insert would write them all. The source object's change flags are not
   * read.
   */
  public CenmanRpElementos copy() {
    CenmanRpElementos newObj = new CenmanRpElementos();
    // Null columns are copied with the setNull methods so the Null flag carries over, rather than
    // passing 0 or false.
    if (idElementoNull)
      newObj.setNullIdElemento();
    else
      newObj.setIdElemento(getIdElemento());

    if (createDateNull)
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(getCreateDate());

    if (updateDateNull)
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(getUpdateDate());

    // Strings go through their getters, so stored text equal to null arrives in the copy as an
    // empty string.
    if (updateUserNull)
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(getUpdateUser());

    if (updateProgramNull)
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(getUpdateProgram());

    if (optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());

    if (idRevisionNull)
      newObj.setNullIdRevision();
    else
      newObj.setIdRevision(getIdRevision());

    if (codElementoNull)
      newObj.setNullCodElemento();
    else
      newObj.setCodElemento(getCodElemento());

    if (desElementoNull)
      newObj.setNullDesElemento();
    else
      newObj.setDesElemento(getDesElemento());

    if (desElementoXNull)
      newObj.setNullDesElementoX();
    else
      newObj.setDesElementoX(getDesElementoX());

    if (idNivelNull)
      newObj.setNullIdNivel();
    else
      newObj.setIdNivel(getIdNivel());

    if (idPadreRevNull)
      newObj.setNullIdPadreRev();
    else
      newObj.setIdPadreRev(getIdPadreRev());

    // Dates use the plain setters, so they pass through SQLLanguageHelper.simpleDateWithoutTime on
    // the way in, not the Extended path.
    if (fecPrevInicioNull)
      newObj.setNullFecPrevInicio();
    else
      newObj.setFecPrevInicio(getFecPrevInicio());

    if (fecPrevFinalNull)
      newObj.setNullFecPrevFinal();
    else
      newObj.setFecPrevFinal(getFecPrevFinal());

    if (codEstadoNull)
      newObj.setNullCodEstado();
    else
      newObj.setCodEstado(getCodEstado());

    if (idResponsableNull)
      newObj.setNullIdResponsable();
    else
      newObj.setIdResponsable(getIdResponsable());

    if (codServEjecNull)
      newObj.setNullCodServEjec();
    else
      newObj.setCodServEjec(getCodServEjec());

    // A non-null flag copies its true or false value, and the copy's Null flag is cleared.
    if (flgCriticoNull)
      newObj.setNullFlgCritico();
    else
      newObj.setFlgCritico(getFlgCritico());

    if (flgSinCosteNull)
      newObj.setNullFlgSinCoste();
    else
      newObj.setFlgSinCoste(getFlgSinCoste());

    if (flgNuevoNull)
      newObj.setNullFlgNuevo();
    else
      newObj.setFlgNuevo(getFlgNuevo());

    if (fecAltaNull)
      newObj.setNullFecAlta();
    else
      newObj.setFecAlta(getFecAlta());

    if (fecRealInicioNull)
      newObj.setNullFecRealInicio();
    else
      newObj.setFecRealInicio(getFecRealInicio());

    if (fecRealFinalNull)
      newObj.setNullFecRealFinal();
    else
      newObj.setFecRealFinal(getFecRealFinal());

    if (avanceNull)
      newObj.setNullAvance();
    else
      newObj.setAvance(getAvance());

    if (pesoNull)
      newObj.setNullPeso();
    else
      newObj.setPeso(getPeso());

    if (observacionesNull)
      newObj.setNullObservaciones();
    else
      newObj.setObservaciones(getObservaciones());

    if (idSecuencialElementosNull)
      newObj.setNullIdSecuencialElementos();
    else
      newObj.setIdSecuencialElementos(getIdSecuencialElementos());

    return newObj;
  }

  /**
   * Marks the object as matching the database. It is called after a successful insert, insertAll
   * or update, and at the end of loadResultSet, so the next update sends only columns set after
   * that point.
   */
  protected void resetModifiedFlags() {
    idElementoModified            = false;
    createDateModified            = false;
    updateDateModified            = false;
    updateUserModified            = false;
    updateProgramModified         = false;
    optimistLockModified          = false;
    idRevisionModified            = false;
    codElementoModified           = false;
    desElementoModified           = false;
    desElementoXModified          = false;
    idNivelModified               = false;
    idPadreRevModified            = false;
    fecPrevInicioModified         = false;
    fecPrevFinalModified          = false;
    codEstadoModified             = false;
    idResponsableModified         = false;
    codServEjecModified           = false;
    flgCriticoModified            = false;
    flgSinCosteModified           = false;
    flgNuevoModified              = false;
    fecAltaModified               = false;
    fecRealInicioModified         = false;
    fecRealFinalModified          = false;
    avanceModified                = false;
    pesoModified                  = false;
    observacionesModified         = false;
    idSecuencialElementosModified = false;
  }

  /**
   * Used after delete, so every column counts as changed and a following insert writes all of them
   * rather than only OPTIMIST_LOCK.
   */
  protected void setModifiedFlags() {
    idElementoModified            = true;
    createDateModified            = true;
    updateDateModified            = true;
    updateUserModified            = true;
    updateProgramModified         = true;
    optimistLockModified          = true;
    idRevisionModified            = true;
    codElementoModified           = true;
    desElementoModified           = true;
    desElementoXModified          = true;
    idNivelModified               = true;
    idPadreRevModified            = true;
    fecPrevInicioModified         = true;
    fecPrevFinalModified          = true;
    codEstadoModified             = true;
    idResponsableModified         = true;
    codServEjecModified           = true;
    flgCriticoModified            = true;
    flgSinCosteModified           = true;
    flgNuevoModified              = true;
    fecAltaModified               = true;
    fecRealInicioModified         = true;
    fecRealFinalModified          = true;
    avanceModified                = true;
    pesoModified                  = true;
    observacionesModified         = true;
    idSecuencialElementosModified = true;
  }

  /**
   * Builds an INSERT whose column list holds only columns with their Modified flag set, plus
   * OPTIMIST_LOCK, then binds values in that same order. Unchanged columns are left out, so the
   * database fills them, for example with column defaults. It returns true or throws SQLException;
   * change flags are cleared only when the statement succeeds.
   */
  public boolean insert(Connection _connection) throws SQLException {
    // Starting capacities only; the buffers grow if the content is longer.
    StringBuffer strColumns  = new StringBuffer(403);
    StringBuffer strValues   = new StringBuffer(81);
    // Separator placed before each entry: a space for the first, then a comma, so the lists never
    // start with a comma.
    char         cFirstTime  = ' ';

    // Column names are wrapped in double quotes. The value list gets one ? per column here, so
    // both lists always have the same count.
    if (idElementoModified) {
      strColumns.append(cFirstTime).append('"').append("ID_ELEMENTO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (createDateModified) {
      strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (updateDateModified) {
      strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (updateUserModified) {
      strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (updateProgramModified) {
      strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (idRevisionModified) {
      strColumns.append(cFirstTime).append('"').append("ID_REVISION").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (codElementoModified) {
      strColumns.append(cFirstTime).append('"').append("COD_ELEMENTO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (desElementoModified) {
      strColumns.append(cFirstTime).append('"').append("DES_ELEMENTO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (desElementoXModified) {
      strColumns.append(cFirstTime).append('"').append("DES_ELEMENTO_X").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (idNivelModified) {
      strColumns.append(cFirstTime).append('"').append("ID_NIVEL").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (idPadreRevModified) {
      strColumns.append(cFirstTime).append('"').append("ID_PADRE_REV").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (fecPrevInicioModified) {
      strColumns.append(cFirstTime).append('"').append("FEC_PREV_INICIO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (fecPrevFinalModified) {
      strColumns.append(cFirstTime).append('"').append("FEC_PREV_FINAL").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (codEstadoModified) {
      strColumns.append(cFirstTime).append('"').append("COD_ESTADO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (idResponsableModified) {
      strColumns.append(cFirstTime).append('"').append("ID_RESPONSABLE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (codServEjecModified) {
      strColumns.append(cFirstTime).append('"').append("COD_SERV_EJEC").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (flgCriticoModified) {
      strColumns.append(cFirstTime).append('"').append("FLG_CRITICO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (flgSinCosteModified) {
      strColumns.append(cFirstTime).append('"').append("FLG_SIN_COSTE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (flgNuevoModified) {
      strColumns.append(cFirstTime).append('"').append("FLG_NUEVO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (fecAltaModified) {
      strColumns.append(cFirstTime).append('"').append("FEC_ALTA").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (fecRealInicioModified) {
      strColumns.append(cFirstTime).append('"').append("FEC_REAL_INICIO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (fecRealFinalModified) {
      strColumns.append(cFirstTime).append('"').append("FEC_REAL_FINAL").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (avanceModified) {
      strColumns.append(cFirstTime).append('"').append("AVANCE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (pesoModified) {
      strColumns.append(cFirstTime).append('"').append("PESO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (observacionesModified) {
      strColumns.append(cFirstTime).append('"').append("OBSERVACIONES").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    if (idSecuencialElementosModified) {
      strColumns.append(cFirstTime).append('"').append("ID_SECUENCIAL_ELEMENTOS").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime       = ',';
    }

    // OPTIMIST_LOCK is added whatever the flags say, so even an object with nothing set yields a
    // valid single-column insert.
    strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
    strValues.append(cFirstTime).append('?');
    cFirstTime         = ',';

    // Inicializar el buffer con el tamaño exacto para evitar realocaciones
    StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
    // The final text is 43 characters plus the two lists: 32 for the opening INSERT INTO part, 10
    // for the VALUES separator and 1 for the closing parenthesis. For example, with only
    // ID_ELEMENTO changed the statement inserts "ID_ELEMENTO","OPTIMIST_LOCK" with two
    // placeholders.
    strSentence.append("INSERT INTO CENMAN_RP_ELEMENTOS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    // Crear el objeto PreparedStatement
    PreparedStatement ps         = null;
    int               iIndex     = 1;

    try {
      // Parameter binding below must visit columns in the same order and with the same flag checks
      // as the column list above. Otherwise iIndex would drift and values would land in the wrong
      // columns.
      ps = _connection.prepareStatement(strSentence.toString());
      // iIndex advances only for columns that were added to the SQL, keeping it in step with the
      // placeholders.
      if (idElementoModified) {
        if (idElementoNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idElemento);

        iIndex++;
      }

      if (createDateModified) {
        // Dates are bound as Timestamps built from the millisecond value, so any time part in the
        // Date is kept. A null date is bound with type DATE.
        if (createDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));

        iIndex++;
      }

      if (updateDateModified) {
        if (updateDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));

        iIndex++;
      }

      if (updateUserModified) {
        if (updateUserNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, updateUser);

        iIndex++;
      }

      if (updateProgramModified) {
        if (updateProgramNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, updateProgram);

        iIndex++;
      }

      if (idRevisionModified) {
        if (idRevisionNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idRevision);

        iIndex++;
      }

      if (codElementoModified) {
        if (codElementoNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, codElemento);

        iIndex++;
      }

      if (desElementoModified) {
        if (desElementoNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, desElemento);

        iIndex++;
      }

      if (desElementoXModified) {
        if (desElementoXNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, desElementoX);

        iIndex++;
      }

      if (idNivelModified) {
        if (idNivelNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idNivel);

        iIndex++;
      }

      if (idPadreRevModified) {
        if (idPadreRevNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idPadreRev);

        iIndex++;
      }

      if (fecPrevInicioModified) {
        if (fecPrevInicioNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecPrevInicio.getTime()));

        iIndex++;
      }

      if (fecPrevFinalModified) {
        if (fecPrevFinalNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecPrevFinal.getTime()));

        iIndex++;
      }

      if (codEstadoModified) {
        if (codEstadoNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, codEstado);

        iIndex++;
      }

      if (idResponsableModified) {
        if (idResponsableNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idResponsable);

        iIndex++;
      }

      if (codServEjecModified) {
        if (codServEjecNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, codServEjec);

        iIndex++;
      }

      // Booleans are bound as the integers 1 and 0, and a null flag as NUMERIC NULL, matching what
      // loadResultSet reads back with getBoolean.
      if (flgCriticoModified) {
        if (flgCriticoNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          if (flgCritico)
            ps.setInt(iIndex, 1);
          else
            ps.setInt(iIndex, 0);

        iIndex++;
      }

      if (flgSinCosteModified) {
        if (flgSinCosteNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          if (flgSinCoste)
            ps.setInt(iIndex, 1);
          else
            ps.setInt(iIndex, 0);

        iIndex++;
      }

      if (flgNuevoModified) {
        if (flgNuevoNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          if (flgNuevo)
            ps.setInt(iIndex, 1);
          else
            ps.setInt(iIndex, 0);

        iIndex++;
      }

      if (fecAltaModified) {
        if (fecAltaNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));

        iIndex++;
      }

      if (fecRealInicioModified) {
        if (fecRealInicioNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRealInicio.getTime()));

        iIndex++;
      }

      if (fecRealFinalModified) {
        if (fecRealFinalNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRealFinal.getTime()));

        iIndex++;
      }

      // Doubles bound as null use Types.DOUBLE, unlike the long columns, which use Types.NUMERIC.
      if (avanceModified) {
        if (avanceNull)
          ps.setNull(iIndex, Types.DOUBLE);
        else
          ps.setDouble(iIndex, avance);

        iIndex++;
      }

      if (pesoModified) {
        if (pesoNull)
          ps.setNull(iIndex, Types.DOUBLE);
        else
          ps.setDouble(iIndex, peso);

        iIndex++;
      }

      if (observacionesModified) {
        if (observacionesNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, observaciones);

        iIndex++;
      }

      if (idSecuencialElementosModified) {
        if (idSecuencialElementosNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idSecuencialElementos);

        iIndex++;
      }

      // A new row always starts at lock value 1, and the field is set to match, so a later update
      // or delete on this object finds the row.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      // The row count is not checked; any database error surfaces as SQLException.
      ps.executeUpdate();
    }
    finally {
      // The statement is closed on both the success and the exception path.
      if (ps != null)
        ps.close();
    }

    // Reached only if executeUpdate did not throw, so a failed insert leaves the change flags as
    // they were for a retry.
    resetModifiedFlags();

    return true;
  }

  /**
   * Writes all 27 columns with the fixed SQL_INSERT_ALL statement, ignoring the Modified flags.
   * Columns never set go in as NULL because their Null flags start true. OPTIMIST_LOCK is forced
   * to 1, as in insert.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps         = null;
    int               iIndex     = 1;

    try {
      // Parameters are bound in the column order of SQL_INSERT_ALL, advancing iIndex after each
      // one, so positions 1 to 26 are the data columns and 27 is the lock.
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idElementoNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idElemento);

      iIndex++;
      if (createDateNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));

      iIndex++;
      if (updateDateNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));

      iIndex++;
      if (updateUserNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, updateUser);

      iIndex++;
      if (updateProgramNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, updateProgram);

      iIndex++;
      if (idRevisionNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idRevision);

      iIndex++;
      if (codElementoNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, codElemento);

      iIndex++;
      if (desElementoNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, desElemento);

      iIndex++;
      if (desElementoXNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, desElementoX);

      iIndex++;
      if (idNivelNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idNivel);

      iIndex++;
      if (idPadreRevNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idPadreRev);

      iIndex++;
      if (fecPrevInicioNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecPrevInicio.getTime()));

      iIndex++;
      if (fecPrevFinalNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecPrevFinal.getTime()));

      iIndex++;
      if (codEstadoNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, codEstado);

      iIndex++;
      if (idResponsableNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idResponsable);

      iIndex++;
      if (codServEjecNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, codServEjec);

      iIndex++;
      // Same 1 and 0 encoding as insert, written here with the conditional operator.
      if (flgCriticoNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setInt(iIndex, flgCritico ? 1 : 0);

      iIndex++;
      if (flgSinCosteNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setInt(iIndex, flgSinCoste ? 1 : 0);

      iIndex++;
      if (flgNuevoNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setInt(iIndex, flgNuevo ? 1 : 0);

      iIndex++;
      if (fecAltaNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));

      iIndex++;
      if (fecRealInicioNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRealInicio.getTime()));

      iIndex++;
      if (fecRealFinalNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRealFinal.getTime()));

      iIndex++;
      if (avanceNull)
        ps.setNull(iIndex, Types.DOUBLE);
      else
        ps.setDouble(iIndex, avance);

      iIndex++;
      if (pesoNull)
        ps.setNull(iIndex, Types.DOUBLE);
      else
        ps.setDouble(iIndex, peso);

      iIndex++;
      if (observacionesNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, observaciones);

      iIndex++;
      if (idSecuencialElementosNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idSecuencialElementos);

      iIndex++;
      // iIndex is 27 at this point: the last placeholder of SQL_INSERT_ALL.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally {
      if (ps != null)
        ps.close();
    }

    // Cleared only on success, as in insert.
    resetModifiedFlags();

    return true;
  }

  /**
   * Builds an UPDATE that sets only changed columns and advances OPTIMIST_LOCK. It matches the row
   * by ID_ELEMENTO and the lock value this object holds. If no column is changed it runs no SQL
   * and still returns true. Zero affected rows raise GcgcCorruptedRegisterException, meaning the
   * row is gone or its lock no longer matches.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet           = new StringBuffer(457);
    char         cFirstTime       = ' ';
    boolean      hasColumnToUpdate= false;
    // Next lock value to write, decided just before binding from the current optimistLock.
    long         lNextOptimistLock= 1;

    // Each changed column adds a "name=?" entry; hasColumnToUpdate records that at least one real
    // column will be sent.
    if (idElementoModified) {
      strSet.append(cFirstTime).append("ID_ELEMENTO").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (createDateModified) {
      strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (updateDateModified) {
      strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (updateUserModified) {
      strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (updateProgramModified) {
      strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (idRevisionModified) {
      strSet.append(cFirstTime).append("ID_REVISION").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (codElementoModified) {
      strSet.append(cFirstTime).append("COD_ELEMENTO").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (desElementoModified) {
      strSet.append(cFirstTime).append("DES_ELEMENTO").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (desElementoXModified) {
      strSet.append(cFirstTime).append("DES_ELEMENTO_X").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (idNivelModified) {
      strSet.append(cFirstTime).append("ID_NIVEL").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (idPadreRevModified) {
      strSet.append(cFirstTime).append("ID_PADRE_REV").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (fecPrevInicioModified) {
      strSet.append(cFirstTime).append("FEC_PREV_INICIO").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (fecPrevFinalModified) {
      strSet.append(cFirstTime).append("FEC_PREV_FINAL").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (codEstadoModified) {
      strSet.append(cFirstTime).append("COD_ESTADO").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (idResponsableModified) {
      strSet.append(cFirstTime).append("ID_RESPONSABLE").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (codServEjecModified) {
      strSet.append(cFirstTime).append("COD_SERV_EJEC").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (flgCriticoModified) {
      strSet.append(cFirstTime).append("FLG_CRITICO").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (flgSinCosteModified) {
      strSet.append(cFirstTime).append("FLG_SIN_COSTE").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (flgNuevoModified) {
      strSet.append(cFirstTime).append("FLG_NUEVO").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (fecAltaModified) {
      strSet.append(cFirstTime).append("FEC_ALTA").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (fecRealInicioModified) {
      strSet.append(cFirstTime).append("FEC_REAL_INICIO").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (fecRealFinalModified) {
      strSet.append(cFirstTime).append("FEC_REAL_FINAL").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (avanceModified) {
      strSet.append(cFirstTime).append("AVANCE").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (pesoModified) {
      strSet.append(cFirstTime).append("PESO").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (observacionesModified) {
      strSet.append(cFirstTime).append("OBSERVACIONES").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    if (idSecuencialElementosModified) {
      strSet.append(cFirstTime).append("ID_SECUENCIAL_ELEMENTOS").append("=?");
      cFirstTime       = ',';
      hasColumnToUpdate= true;
    }

    // The lock assignment is appended in every case but is only used when a real column is
    // present, so changing the lock field alone never triggers an update.
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
    // When nothing changed, the method skips the database, leaves optimistLock as it is and
    // returns true.
    if (hasColumnToUpdate) {
      // Inicializar el buffer con el tamaño exacto para evitar realocaciones
      StringBuffer strSentence = new StringBuffer(71 + strSet.length());
      strSentence.append("UPDATE CENMAN_RP_ELEMENTOS SET ");
      strSentence.append(strSet);
      // The two WHERE placeholders follow all SET placeholders. Their capacity share is part of
      // the 71: 31 characters for the UPDATE ... SET prefix plus 40 for this clause.
      strSentence.append(" WHERE ID_ELEMENTO=? AND OPTIMIST_LOCK=?");

      // Crear el objeto PreparedStatement
      PreparedStatement psUpdate= null;

      int               iIndex  = 1;
      try {
        // Binding repeats the flag checks of the SET list above in the same order, so each value
        // meets its own placeholder.
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idElementoModified) {
          if (idElementoNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idElemento);

          iIndex++;
        }

        if (createDateModified) {
          if (createDateNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));

          iIndex++;
        }

        if (updateDateModified) {
          if (updateDateNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));

          iIndex++;
        }

        if (updateUserModified) {
          if (updateUserNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateUser);

          iIndex++;
        }

        if (updateProgramModified) {
          if (updateProgramNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateProgram);

          iIndex++;
        }

        if (idRevisionModified) {
          if (idRevisionNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idRevision);

          iIndex++;
        }

        if (codElementoModified) {
          if (codElementoNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codElemento);

          iIndex++;
        }

        if (desElementoModified) {
          if (desElementoNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, desElemento);

          iIndex++;
        }

        if (desElementoXModified) {
          if (desElementoXNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, desElementoX);

          iIndex++;
        }

        if (idNivelModified) {
          if (idNivelNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idNivel);

          iIndex++;
        }

        if (idPadreRevModified) {
          if (idPadreRevNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idPadreRev);

          iIndex++;
        }

        if (fecPrevInicioModified) {
          if (fecPrevInicioNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecPrevInicio.getTime()));

          iIndex++;
        }

        if (fecPrevFinalModified) {
          if (fecPrevFinalNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecPrevFinal.getTime()));

          iIndex++;
        }

        if (codEstadoModified) {
          if (codEstadoNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codEstado);

          iIndex++;
        }

        if (idResponsableModified) {
          if (idResponsableNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idResponsable);

          iIndex++;
        }

        if (codServEjecModified) {
          if (codServEjecNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codServEjec);

          iIndex++;
        }

        if (flgCriticoModified) {
          if (flgCriticoNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            if (flgCritico)
              psUpdate.setInt(iIndex, 1);
            else
              psUpdate.setInt(iIndex, 0);

          iIndex++;
        }

        if (flgSinCosteModified) {
          if (flgSinCosteNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            if (flgSinCoste)
              psUpdate.setInt(iIndex, 1);
            else
              psUpdate.setInt(iIndex, 0);

          iIndex++;
        }

        if (flgNuevoModified) {
          if (flgNuevoNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            if (flgNuevo)
              psUpdate.setInt(iIndex, 1);
            else
              psUpdate.setInt(iIndex, 0);

          iIndex++;
        }

        if (fecAltaModified) {
          if (fecAltaNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));

          iIndex++;
        }

        if (fecRealInicioModified) {
          if (fecRealInicioNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecRealInicio.getTime()));

          iIndex++;
        }

        if (fecRealFinalModified) {
          if (fecRealFinalNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecRealFinal.getTime()));

          iIndex++;
        }

        if (avanceModified) {
          if (avanceNull)
            psUpdate.setNull(iIndex, Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex, avance);

          iIndex++;
        }

        if (pesoModified) {
          if (pesoNull)
            psUpdate.setNull(iIndex, Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex, peso);

          iIndex++;
        }

        if (observacionesModified) {
          if (observacionesNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, observaciones);

          iIndex++;
        }

        if (idSecuencialElementosModified) {
          if (idSecuencialElementosNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idSecuencialElementos);

          iIndex++;
        }

        // The counter runs from 1 to 99 and then starts again at 1. For example, a lock of 5
        // becomes 6, 98 becomes 99, and 99 becomes 1.
        if (optimistLock < 99)
          lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1;

        // The last three parameters are the new lock for SET, then the key and the current lock
        // for WHERE. The WHERE clause uses the in-memory idElemento.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idElemento);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // A zero row count means the key or lock no longer matches a stored row, and it is
        // reported as an exception rather than a false return.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_ELEMENTOS");
      }
      finally {
        if (psUpdate != null)
          psUpdate.close();
      }
      // The object takes the new lock and its changes count as saved only after the update
      // succeeded. A failed attempt keeps the old lock and the change flags.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }

    return true;
  }

  /**
   * Deletes the row matching both idElemento and optimistLock. Zero rows deleted raise
   * GcgcCorruptedRegisterException, so a stale lock or a missing row is reported rather than
   * ignored.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps         = null;
    int               iIndex     = 1;

    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idElemento);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      // Only the affected-row count is checked; the object's field values are left as they are
      // after deletion.
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_ELEMENTOS");
    }
    finally {
      if (ps != null)
        ps.close();
    }

    // Every column is marked as changed so that calling insert on the same object writes the full
    // row back.
    setModifiedFlags();

    return true;
  }

  /**
   * Loads the row with the given ID_ELEMENTO, returning null when no row matches. Since
   * ID_ELEMENTO is matched with equality, only the first row returned is loaded.
   */
  public static CenmanRpElementos read(Connection _connection, long _idElemento) throws SQLException {
    // Declarar variables
    CenmanRpElementos refCenmanRpElementos = new CenmanRpElementos();
    PreparedStatement ps         = null;
    int               iIndex     = 1;

    // Crear el objeto PreparedStatement
    ps = _connection.prepareStatement(SQL_READ);
    // Binds the key as the only parameter of SQL_READ.
    ps.setLong(iIndex, _idElemento);
    iIndex++;

    // Crear el objeto ResultSet
    ResultSet rs           = ps.executeQuery();

    // Obtener los datos
    if (rs.next()) {
      // Cargar el registro en el objeto descriptor del bean
      refCenmanRpElementos.loadResultSet(rs);
    }
    else {
      // No matching row gives null rather than an empty object, so callers must check the result
      // before use.
      refCenmanRpElementos = null;
    }

    // Cerrar el PreparedStatement
    ps.close();

    // Devolver el resultado
    return refCenmanRpElementos;
  }

  /**
   * Copies the current row of _rs into this object and then clears all change flags. The caller
   * positions the cursor; the ResultSet is read, not advanced or closed. Each Null flag comes from
   * wasNull right after reading its column, so the read and the wasNull call must stay next to
   * each other.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    // Obtener los datos
    idElemento            = _rs.getLong("ID_ELEMENTO");
    idElementoNull        = _rs.wasNull();
    // getDate is called twice, once for the test and once for the value. A new Date is built from
    // its milliseconds.
    if(_rs.getDate("CREATE_DATE")!=null){
      createDate            = new Date(_rs.getDate("CREATE_DATE").getTime());
    }else{
      createDate            = null;
    }
    // wasNull reports on the last getDate call, which read this same column, so it agrees with the
    // null test above.
    createDateNull        = _rs.wasNull();
    if(_rs.getDate("UPDATE_DATE")!=null){
      updateDate            = new Date(_rs.getDate("UPDATE_DATE").getTime());
    }else{
      updateDate            = null;
    }
    updateDateNull        = _rs.wasNull();
    updateUser            = _rs.getString("UPDATE_USER");
    updateUserNull        = _rs.wasNull();
    updateProgram         = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull     = _rs.wasNull();
    optimistLock          = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull      = _rs.wasNull();
    idRevision            = _rs.getLong("ID_REVISION");
    idRevisionNull        = _rs.wasNull();
    codElemento           = _rs.getString("COD_ELEMENTO");
    codElementoNull       = _rs.wasNull();
    desElemento           = _rs.getString("DES_ELEMENTO");
    desElementoNull       = _rs.wasNull();
    desElementoX          = _rs.getString("DES_ELEMENTO_X");
    desElementoXNull      = _rs.wasNull();
    idNivel               = _rs.getLong("ID_NIVEL");
    idNivelNull           = _rs.wasNull();
    idPadreRev            = _rs.getLong("ID_PADRE_REV");
    idPadreRevNull        = _rs.wasNull();
    if(_rs.getDate("FEC_PREV_INICIO")!=null){
      fecPrevInicio         = new Date(_rs.getDate("FEC_PREV_INICIO").getTime());
    }else{
      fecPrevInicio         = null;
    }
    fecPrevInicioNull     = _rs.wasNull();
    if(_rs.getDate("FEC_PREV_FINAL")!=null){
      fecPrevFinal          = new Date(_rs.getDate("FEC_PREV_FINAL").getTime());
    }else{
      fecPrevFinal          = null;
    }
    fecPrevFinalNull      = _rs.wasNull();
    codEstado             = _rs.getString("COD_ESTADO");
    codEstadoNull         = _rs.wasNull();
    idResponsable         = _rs.getLong("ID_RESPONSABLE");
    idResponsableNull     = _rs.wasNull();
    codServEjec           = _rs.getString("COD_SERV_EJEC");
    codServEjecNull       = _rs.wasNull();
    // Flags come back through getBoolean, the counterpart of the 1 and 0 written by the write
    // methods; a NULL column yields false with the Null flag set.
    flgCritico            = _rs.getBoolean("FLG_CRITICO");
    flgCriticoNull        = _rs.wasNull();
    flgSinCoste           = _rs.getBoolean("FLG_SIN_COSTE");
    flgSinCosteNull       = _rs.wasNull();
    flgNuevo              = _rs.getBoolean("FLG_NUEVO");
    flgNuevoNull          = _rs.wasNull();
    if(_rs.getDate("FEC_ALTA")!=null){
      fecAlta               = new Date(_rs.getDate("FEC_ALTA").getTime());
    }else{
      fecAlta               = null;
    }
    fecAltaNull           = _rs.wasNull();
    if(_rs.getDate("FEC_REAL_INICIO")!=null){
      fecRealInicio         = new Date(_rs.getDate("FEC_REAL_INICIO").getTime());
    }else{
      fecRealInicio         = null;
    }
    fecRealInicioNull     = _rs.wasNull();
    if(_rs.getDate("FEC_REAL_FINAL")!=null){
      fecRealFinal          = new Date(_rs.getDate("FEC_REAL_FINAL").getTime());
    }else{
      fecRealFinal          = null;
    }
    fecRealFinalNull      = _rs.wasNull();
    // The Timestamp copies are read after the Date fields, using getDate only to test for null.
    // They carry the time of day that the Date read does not aim to keep.
    if(_rs.getDate("FEC_REAL_INICIO")!=null){
      fecRealInicioTs       = _rs.getTimestamp("FEC_REAL_INICIO");
    }else{
      fecRealInicioTs       = null;
    }
    if(_rs.getDate("FEC_REAL_FINAL")!=null){
      fecRealFinalTs        = _rs.getTimestamp("FEC_REAL_FINAL");
    }else{
      fecRealFinalTs        = null;
    }
    // A NULL AVANCE reads as 0.0, and wasNull sets the flag that tells it apart from a real zero.
    avance                = _rs.getDouble("AVANCE");
    avanceNull            = _rs.wasNull();
    peso                  = _rs.getDouble("PESO");
    pesoNull              = _rs.wasNull();
    observaciones         = _rs.getString("OBSERVACIONES");
    observacionesNull     = _rs.wasNull();
    idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
    idSecuencialElementosNull = _rs.wasNull();

    // Resetear los modificados
    resetModifiedFlags();
  }

  /**
   * Runs SELECT * with optional WHERE and ORDER BY text taken from the caller. Every row is loaded
   * into a new object and all of them are returned in a Vector, which is empty when nothing
   * matches. _where and _sort go into the SQL text unchanged, so they must be valid SQL fragments
   * for this table. Blank or null values leave the clause out.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    // Declarar la query
    String    query = "SELECT * FROM CENMAN_RP_ELEMENTOS ";

    // Incluir criterios de busqueda
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    // Incluir ordenacion
    if (_sort != null && _sort.trim().length() > 0)
      query += " ORDER BY " + _sort + " ";

    // Crear el objeto Statement
    Statement myStatement = _connection.createStatement();

    // Crear el objeto ResulSet
    ResultSet ls_rs = myStatement.executeQuery(query);

    // Obtener los datos y cargarlos en el Vector (elemento a elemento) de descriptores.
    Vector myCenmanRpElementoses = new Vector();
    // Each row gets its own object, loaded with cleared change flags, so elements can be updated
    // independently.
    while (ls_rs.next()) {
      CenmanRpElementos myCenmanRpElementos = new CenmanRpElementos();
      myCenmanRpElementos.loadResultSet(ls_rs);
      myCenmanRpElementoses.addElement(myCenmanRpElementos);
    }

    // Cerrar los recursos utilizados
    ls_rs.close();
    // The result set and statement are closed here on the success path; the Vector holds plain
    // objects, not open cursors.
    myStatement.close();

    // Devolver el resultado
    return myCenmanRpElementoses;
  }

  /**
   * Same query building as search, but rows are loaded one at a time through SQLIterator instead
   * of all at once. The statement stays open and belongs to the returned iterator, so the caller
   * must call its close method to release it.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    // Declarar la query
    String          query = "SELECT * FROM CENMAN_RP_ELEMENTOS ";

    // Incluir criterios de busqueda
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    // Incluir ordenacion
    if (_sort != null && _sort.trim().length() > 0)
      query += " ORDER BY " + _sort + " ";

    // Crear el objeto Statement
    Statement myStatement = _connection.createStatement();

    // Crear el objeto ResulSet
    ResultSet       ls_rs             = myStatement.executeQuery(query);
    // Crear el objeto iterador de descriptores de CenmanRpElementos
    ISQLIterator    itCenmanRpElementoses = new SQLIterator(ls_rs);

    // Devolver el resultado
    return itCenmanRpElementoses;
  }

  /**
   * Returns the number of rows matching _where, or the whole table when _where is blank or null.
   * COUNT(*) always yields exactly one row, so the single next call is enough.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    // Declarar la query
    String    query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_ELEMENTOS ";

    // Incluir criterios de busqueda
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    // Crear el objeto Statement
    Statement myStatement = _connection.createStatement();

    // Crear el objeto ResulSet
    ResultSet ls_rs = myStatement.executeQuery(query);

    // Cargar el numero de registros contados por la query
    ls_rs.next();
    // The count is read by its alias RECORD_COUNT, set in the query text above.
    long      ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    // Cerrar los recursos utilizados
    ls_rs.close();
    myStatement.close();

    // Devolver el resultado
    return ll_recordCount;
  }

  /**
   * Shared by all the public sum methods; _columnName comes from those methods as a fixed column
   * name. Returns the SUM as a double, 0 when no rows match or all values are NULL.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    // Declarar la query
    String    query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_ELEMENTOS ";

    // Incluir criterios de busqueda
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    // Crear el objeto Statement
    Statement myStatement = _connection.createStatement();

    // Crear el objeto ResulSet
    ResultSet ls_rs = myStatement.executeQuery(query);

    // Cargar la suma calculada por la query
    ls_rs.next();
    // SUM produces one row even over no matching rows; its NULL result reads as 0 through
    // getDouble.
    double    ld_sumatory = ls_rs.getDouble("SUMATORY");

    // Cerrar los recursos utilizados
    ls_rs.close();
    myStatement.close();

    // Devolver el resultado
    return ld_sumatory;
  }

  /**
   * Runs an aggregate named by _function, for example MAX or MIN, over _columnName and returns it
   * as an Object. Both names are inserted into the SQL text as given. The result is null when the
   * aggregate is NULL, such as MAX over no matching rows.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    // Declarar la query
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_ELEMENTOS ";

    // Incluir criterios de busqueda
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    // Crear el objeto Statement
    Statement myStatement = _connection.createStatement();

    // Crear el objeto ResulSet
    ResultSet ls_rs = myStatement.executeQuery(query);

    // Cargar el resultado de la funcion calculada por la query
    Object obj_result = null;
    // An aggregate query returns one row, but the check keeps obj_result null if no row comes
    // back.
    if (ls_rs.next()) {
      obj_result         = ls_rs.getObject("CALCULATION");

      // Converts numeric results to Double and timestamp results to java.sql.Date, so callers see
      // the same types the getters use. Any other type, such as a String from MAX over a text
      // column, is returned unchanged.
      if (obj_result instanceof BigDecimal)
        obj_result         = new Double(((BigDecimal)obj_result).doubleValue());
      else
        if (obj_result instanceof java.sql.Timestamp)
          obj_result         = new Date(((java.sql.Timestamp)obj_result).getTime());
    }

    // Cerrar los recursos utilizados
    ls_rs.close();
    myStatement.close();

    // Devolver el resultado
    return obj_result;
  }

  /**
   * _columnName is inserted into the SQL text as is, so it must be a valid column of this table.
   * The result type follows functionByCriteria.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Same contract as maxByCriteria, using MIN.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Gets the next value for sequence CENMAN_SEQ_RP_ELEMENTOS from the default generator, using the
   * caller's connection. The value is assigned through setIdElemento, so it is marked for the next
   * insert.
   */
  public void newId(Connection _connection) throws SQLException {
    setIdElemento(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_ELEMENTOS", getClass().getName(), _connection));
  }

  /**
   * Variant that borrows a connection from the shared Pool for the sequence call.
   */
  public void newId() throws SQLException {
    Pool        refPool = Pool.getInstance();
    Connection  conn    = null;

    try {
      // If getConnection throws, conn stays null and nothing is returned to the pool.
      conn = refPool.getConnection();
      newId(conn);
    }
    finally {
      // The borrowed connection goes back to the pool even when newId throws.
      if (conn != null)
        refPool.freeConnection(conn);
    }
  }

  /**
   * Wraps an open ResultSet and turns each row into a new CenmanRpElementos on demand, so large
   * results need not be held in memory.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    /**
     * Look-ahead flag: true when rs is positioned on a row that next has not handed out yet.
     */
    boolean ne;

    public SQLIterator (ResultSet _rs)throws SQLException{
      rs = _rs;
      // The constructor advances to the first row at once, so hasNext is correct before any call
      // to next, and an empty result gives false straight away.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {return ne;}
    /**
     * Loads the current row, then advances the cursor so hasNext reflects the following row.
     */
    public Object next() throws SQLException {
      if (hasNext()){
        CenmanRpElementos myCenmanRpElementos = new CenmanRpElementos();
        myCenmanRpElementos.loadResultSet(rs);
        ne = rs.next();
        return myCenmanRpElementos;
      }
      // Calling next after the last row throws NoSuchElementException rather than returning null.
      throw new NoSuchElementException();
    }

    /**
     * Closes the statement that produced the result set, then the result set itself. This is the
     * only place the statement from searchIterator is released.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
