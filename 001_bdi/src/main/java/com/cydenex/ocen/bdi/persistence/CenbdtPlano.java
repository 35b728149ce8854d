/*
 * Maps one row of table CENBDT_PLANO onto an object and moves it to and from the database through
 * plain JDBC. Every column is held as a value plus a Null flag and a Modified flag. Setters raise
 * both flags. loadResultSet fills the values from a ResultSet and clears the Modified flags.
 * insert and update turn the Modified flags into the column list of the SQL they build. An
 * OPTIMIST_LOCK counter is written as 1 on insert, and update and delete check it, so a row
 * changed elsewhere since it was read makes them touch zero rows and throw
 * GcgcCorruptedRegisterException. Static helpers run searches, counts, sums and MAX/MIN over
 * caller-supplied WHERE text, and draw new keys from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtPlano {

  /**
   * Lists all 32 columns in the fixed order in which insertAll binds them; OPTIMIST_LOCK is last,
   * so its placeholder is number 32. A new column must be added here, given one more placeholder,
   * and bound at the same position in insertAll.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_PLANO(ID_PLANO,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,N_ENTRADA,PROCEDENCIA,ID_ELEMENTO,ID_DOCUM,DESCRIPCION,LOCALIZACION,BLOQUE,SISTEMA,EQUIPO,COMPONENTE,ARCHIVO,CODIGO_UF,ORIGEN,GRUPO,FECHA_REALIZA,REVISION,FECHA_REVISION,PL_SUSTITUYE,PL_SUSTITUIDO,N_HOJAS,FORMATO,TAMANO,CJTO_PARCIAL,ESCALA,OBSERVACIONES,PRESTADO,ID_PLANO_PRESTAMO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Deletes only when both the key and the lock counter match the values held in memory; delete
   * treats zero affected rows as a concurrent change.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_PLANO WHERE ID_PLANO=? AND OPTIMIST_LOCK=?";
  /**
   * Looks up by key only; loadResultSet then reads the columns by name, so the column order
   * returned by SELECT * does not matter.
   */
  private static final String SQL_READ = "SELECT * FROM CENBDT_PLANO WHERE ID_PLANO=?";

  /**
   * Each column uses three fields: the value, a Null flag that starts true so a fresh object reads
   * as all NULL, and a Modified flag that starts false so nothing is written until a setter runs.
   * While the Null flag is set, numbers stay 0 and strings and dates stay null; the Null flag, not
   * the value, decides whether NULL is bound.
   */
  private long idPlano;
  private boolean idPlanoNull = true;
  private boolean idPlanoModified = false;
  /**
   * Date columns are held as java.sql.Date but bound as a Timestamp built from getTime(), so
   * whatever time of day the Date carries is sent with it.
   */
  private java.sql.Date fecHorCreacion;
  private boolean fecHorCreacionNull = true;
  private boolean fecHorCreacionModified = false;
  private java.sql.Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  /**
   * For this and the other String columns, insert, insertAll and update bind the raw field, while
   * the getter turns both null and the text "null" into ""; the isNull method reports the flag
   * itself.
   */
  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;
  /**
   * Holds the concurrency counter read from OPTIMIST_LOCK; update and delete put it in their WHERE
   * clause, and insert, insertAll and update overwrite it with the value they wrote.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long nEntrada;
  private boolean nEntradaNull = true;
  private boolean nEntradaModified = false;
  private String procedencia;
  private boolean procedenciaNull = true;
  private boolean procedenciaModified = false;
  private long idElemento;
  private boolean idElementoNull = true;
  private boolean idElementoModified = false;
  private long idDocum;
  private boolean idDocumNull = true;
  private boolean idDocumModified = false;
  private String descripcion;
  private boolean descripcionNull = true;
  private boolean descripcionModified = false;
  private String localizacion;
  private boolean localizacionNull = true;
  private boolean localizacionModified = false;
  private String bloque;
  private boolean bloqueNull = true;
  private boolean bloqueModified = false;
  private String sistema;
  private boolean sistemaNull = true;
  private boolean sistemaModified = false;
  private String equipo;
  private boolean equipoNull = true;
  private boolean equipoModified = false;
  private String componente;
  private boolean componenteNull = true;
  private boolean componenteModified = false;
  private String archivo;
  private boolean archivoNull = true;
  private boolean archivoModified = false;
  private String codigoUf;
  private boolean codigoUfNull = true;
  private boolean codigoUfModified = false;
  private String origen;
  private boolean origenNull = true;
  private boolean origenModified = false;
  private String grupo;
  private boolean grupoNull = true;
  private boolean grupoModified = false;
  private java.sql.Date fechaRealiza;
  private boolean fechaRealizaNull = true;
  private boolean fechaRealizaModified = false;
  private String revision;
  private boolean revisionNull = true;
  private boolean revisionModified = false;
  private java.sql.Date fechaRevision;
  private boolean fechaRevisionNull = true;
  private boolean fechaRevisionModified = false;
  private String plSustituye;
  private boolean plSustituyeNull = true;
  private boolean plSustituyeModified = false;
  private String plSustituido;
  private boolean plSustituidoNull = true;
  private boolean plSustituidoModified = false;
  private long nHojas;
  private boolean nHojasNull = true;
  private boolean nHojasModified = false;
  private String formato;
  private boolean formatoNull = true;
  private boolean formatoModified = false;
  private String tamano;
  private boolean tamanoNull = true;
  private boolean tamanoModified = false;
  private String cjtoParcial;
  private boolean cjtoParcialNull = true;
  private boolean cjtoParcialModified = false;
  private String escala;
  private boolean escalaNull = true;
  private boolean escalaModified = false;
  private String observaciones;
  private boolean observacionesNull = true;
  private boolean observacionesModified = false;
  /**
   * Kept as a boolean but stored as a number: the write methods send 1 or 0, and loadResultSet
   * reads it back with getBoolean.
   */
  private boolean prestado;
  private boolean prestadoNull = true;
  private boolean prestadoModified = false;
  private long idPlanoPrestamo;
  private boolean idPlanoPrestamoNull = true;
  private boolean idPlanoPrestamoModified = false;


  /**
   * Returns 0 when the key is NULL, so callers that must tell 0 from NULL need isNullIdPlano. This
   * same field is the key that update and delete put in their WHERE clause.
   */
  public  long getIdPlano() {
    return idPlano;
  }


   

  /**
   * Marks ID_PLANO as changed, so insert adds it to its column list and update adds ID_PLANO=? to
   * its SET clause; update also binds this value in its WHERE clause.
   */
  public  void setIdPlano(long _idPlano) {
    idPlano = _idPlano;
    idPlanoModified = true;
    idPlanoNull = false;
  }


  /**
   * Zeroes the value as well as raising the Null flag; update and delete bind the field directly
   * without checking the flag, so they would look for ID_PLANO=0.
   */
  public  void setNullIdPlano() {
    idPlano = 0;
    idPlanoModified = true;
    idPlanoNull = true;
  }

  /**
   * Sum of ID_PLANO over the rows chosen by _where, computed in the database by sumByCriteria;
   * _where is a bare SQL condition without the WHERE keyword, and null or blank text sums the
   * whole table.
   */
  public static double sumIdPlano(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_PLANO");
  }


  /**
   * True for a new object and after setNullIdPlano; after loadResultSet it reflects whether the
   * column came back NULL.
   */
  public boolean isNullIdPlano() {
    return idPlanoNull;
  }


  /**
   * Returns the stored Date object itself, or null when the column is unset or NULL.
   */
  public  java.sql.Date getFecHorCreacion() {
    return fecHorCreacion;
  }


   

  /**
   * Stores what SQLLanguageHelper.simpleDateWithoutTime returns for the argument, not the argument
   * itself; the Null flag follows that result. copy uses this setter, so copied creation dates
   * also pass through the helper.
   */
  public  void setFecHorCreacion(java.sql.Date _fecHorCreacion) {
    fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
    fecHorCreacionModified = true;
    fecHorCreacionNull = (fecHorCreacion == null);
  }

  /**
   * Stores the argument unchanged, bypassing the helper used by setFecHorCreacion; loadResultSet
   * assigns the field directly and uses neither setter.
   */
  public void setFecHorCreacionExtended(java.sql.Date _fecHorCreacion) {
    fecHorCreacion = _fecHorCreacion;
    fecHorCreacionModified = true;
    fecHorCreacionNull = (fecHorCreacion == null);
  }

  /**
   * Marks the column as changed and NULL, so the next insert or update writes NULL to
   * FEC_HOR_CREACION instead of leaving it out.
   */
  public  void setNullFecHorCreacion() {
    fecHorCreacion = null;
    fecHorCreacionModified = true;
    fecHorCreacionNull = true;
  }


  public boolean isNullFecHorCreacion() {
    return fecHorCreacionNull;
  }


  /**
   * Null until set or loaded; insert and update first fill it with the current time when it has
   * not been set since the last load or save.
   */
  public  java.sql.Date getFecHorAct() {
    return fecHorAct;
  }


   

  /**
   * Unlike the creation, realization and revision date setters, this one does not call
   * SQLLanguageHelper; insert and update call it with System.currentTimeMillis() when FEC_HOR_ACT
   * has not been set.
   */
  public  void setFecHorAct(java.sql.Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  /**
   * Same body as setFecHorAct; both store the argument unchanged.
   */
  public void setFecHorActExtended(java.sql.Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  /**
   * Raising the Modified flag here stops insert and update from stamping the current time, so the
   * column is then written as NULL.
   */
  public  void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }


  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }


  /**
   * Returns "" both when the field is null and when it holds the four-character text "null", so an
   * empty result does not prove the column is NULL; isNullCodUsuarioAct reads the flag.
   */
  public  String getCodUsuarioAct() {
      if (codUsuarioAct == null){
      return "";
    }else if (codUsuarioAct.equals("null")){
      return "";
    }
    return codUsuarioAct;
  }


   

  /**
   * Passing null sets the Null flag, so the column is written as NULL; passing "" sets a non-null
   * empty string, which is bound as it is.
   */
  public  void setCodUsuarioAct(String _codUsuarioAct) {
    codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified = true;
    codUsuarioActNull = (codUsuarioAct == null);
  }


  public  void setNullCodUsuarioAct() {
    codUsuarioAct = null;
    codUsuarioActModified = true;
    codUsuarioActNull = true;
  }


  public boolean isNullCodUsuarioAct() {
    return codUsuarioActNull;
  }


  /**
   * Counter from the last load or successful save; it is 1 after insert or insertAll and the newly
   * written value after update.
   */
  public  long getOptimistLock() {
    return optimistLock;
  }


   

  /**
   * insert, insertAll and update call this with the value they wrote. Setting it by hand changes
   * the lock value that update and delete put in their WHERE clause, and a value the row does not
   * hold makes them match nothing and throw.
   */
  public  void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }


  /**
   * Zeroes the counter; insert and update still add OPTIMIST_LOCK themselves, whatever the flags
   * say.
   */
  public  void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Sum of OPTIMIST_LOCK over the rows selected by _where, via sumByCriteria.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }


  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }


  /**
   * Returns 0 both for a stored 0 and for NULL; isNullNEntrada tells them apart.
   */
  public  long getNEntrada() {
    return nEntrada;
  }


   

  /**
   * Any long is accepted and later bound with setLong; no range is checked here.
   */
  public  void setNEntrada(long _nEntrada) {
    nEntrada = _nEntrada;
    nEntradaModified = true;
    nEntradaNull = false;
  }


  public  void setNullNEntrada() {
    nEntrada = 0;
    nEntradaModified = true;
    nEntradaNull = true;
  }

  /**
   * Sum of N_ENTRADA over the rows selected by _where, returned by sumByCriteria as a double.
   */
  public static double sumNEntrada(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_ENTRADA");
  }


  public boolean isNullNEntrada() {
    return nEntradaNull;
  }


  /**
   * copy reads string fields through getters like this one, so a PROCEDENCIA holding the text
   * "null" arrives in the copy as "" and is held there as a non-null empty string.
   */
  public  String getProcedencia() {
      if (procedencia == null){
      return "";
    }else if (procedencia.equals("null")){
      return "";
    }
    return procedencia;
  }


   

  /**
   * Marks PROCEDENCIA for the next insert or update; the value is kept exactly as given, with no
   * trimming or length check.
   */
  public  void setProcedencia(String _procedencia) {
    procedencia = _procedencia;
    procedenciaModified = true;
    procedenciaNull = (procedencia == null);
  }


  public  void setNullProcedencia() {
    procedencia = null;
    procedenciaModified = true;
    procedenciaNull = true;
  }


  public boolean isNullProcedencia() {
    return procedenciaNull;
  }


  /**
   * Returns 0 when ID_ELEMENTO is NULL; check isNullIdElemento before treating 0 as a real
   * reference.
   */
  public  long getIdElemento() {
    return idElemento;
  }


   

  public  void setIdElemento(long _idElemento) {
    idElemento = _idElemento;
    idElementoModified = true;
    idElementoNull = false;
  }


  public  void setNullIdElemento() {
    idElemento = 0;
    idElementoModified = true;
    idElementoNull = true;
  }

  /**
   * Sum of ID_ELEMENTO over the selected rows; _where is spliced into the SQL text verbatim, so
   * string literals in it must carry their own quotes.
   */
  public static double sumIdElemento(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_ELEMENTO");
  }


  public boolean isNullIdElemento() {
    return idElementoNull;
  }


  public  long getIdDocum() {
    return idDocum;
  }


   

  public  void setIdDocum(long _idDocum) {
    idDocum = _idDocum;
    idDocumModified = true;
    idDocumNull = false;
  }


  public  void setNullIdDocum() {
    idDocum = 0;
    idDocumModified = true;
    idDocumNull = true;
  }

  /**
   * Sum of ID_DOCUM over the rows _where selects; null or blank _where covers the whole table.
   */
  public static double sumIdDocum(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_DOCUM");
  }


  public boolean isNullIdDocum() {
    return idDocumNull;
  }


  /**
   * insert binds the raw field, so after setDescripcion("null") the column receives the text
   * "null" while this getter returns "".
   */
  public  String getDescripcion() {
      if (descripcion == null){
      return "";
    }else if (descripcion.equals("null")){
      return "";
    }
    return descripcion;
  }


   

  public  void setDescripcion(String _descripcion) {
    descripcion = _descripcion;
    descripcionModified = true;
    descripcionNull = (descripcion == null);
  }


  public  void setNullDescripcion() {
    descripcion = null;
    descripcionModified = true;
    descripcionNull = true;
  }


  public boolean isNullDescripcion() {
    return descripcionNull;
  }


  public  String getLocalizacion() {
      if (localizacion == null){
      return "";
    }else if (localizacion.equals("null")){
      return "";
    }
    return localizacion;
  }


   

  /**
   * LOCALIZACION is included in a later insert or update only after this or setNullLocalizacion
   * has been called since the last load or save.
   */
  public  void setLocalizacion(String _localizacion) {
    localizacion = _localizacion;
    localizacionModified = true;
    localizacionNull = (localizacion == null);
  }


  public  void setNullLocalizacion() {
    localizacion = null;
    localizacionModified = true;
    localizacionNull = true;
  }


  public boolean isNullLocalizacion() {
    return localizacionNull;
  }


  public  String getBloque() {
      if (bloque == null){
      return "";
    }else if (bloque.equals("null")){
      return "";
    }
    return bloque;
  }


   

  /**
   * Calling this twice before saving keeps only the last value; the Modified flag records that a
   * change happened, not what it was.
   */
  public  void setBloque(String _bloque) {
    bloque = _bloque;
    bloqueModified = true;
    bloqueNull = (bloque == null);
  }


  public  void setNullBloque() {
    bloque = null;
    bloqueModified = true;
    bloqueNull = true;
  }


  public boolean isNullBloque() {
    return bloqueNull;
  }


  public  String getSistema() {
      if (sistema == null){
      return "";
    }else if (sistema.equals("null")){
      return "";
    }
    return sistema;
  }


   

  public  void setSistema(String _sistema) {
    sistema = _sistema;
    sistemaModified = true;
    sistemaNull = (sistema == null);
  }


  public  void setNullSistema() {
    sistema = null;
    sistemaModified = true;
    sistemaNull = true;
  }


  public boolean isNullSistema() {
    return sistemaNull;
  }


  public  String getEquipo() {
      if (equipo == null){
      return "";
    }else if (equipo.equals("null")){
      return "";
    }
    return equipo;
  }


   

  public  void setEquipo(String _equipo) {
    equipo = _equipo;
    equipoModified = true;
    equipoNull = (equipo == null);
  }


  public  void setNullEquipo() {
    equipo = null;
    equipoModified = true;
    equipoNull = true;
  }


  public boolean isNullEquipo() {
    return equipoNull;
  }


  public  String getComponente() {
      if (componente == null){
      return "";
    }else if (componente.equals("null")){
      return "";
    }
    return componente;
  }


   

  /**
   * Setting the value the row already holds still raises the Modified flag, so update writes the
   * column again.
   */
  public  void setComponente(String _componente) {
    componente = _componente;
    componenteModified = true;
    componenteNull = (componente == null);
  }


  public  void setNullComponente() {
    componente = null;
    componenteModified = true;
    componenteNull = true;
  }


  public boolean isNullComponente() {
    return componenteNull;
  }


  public  String getArchivo() {
      if (archivo == null){
      return "";
    }else if (archivo.equals("null")){
      return "";
    }
    return archivo;
  }


   

  public  void setArchivo(String _archivo) {
    archivo = _archivo;
    archivoModified = true;
    archivoNull = (archivo == null);
  }


  public  void setNullArchivo() {
    archivo = null;
    archivoModified = true;
    archivoNull = true;
  }


  public boolean isNullArchivo() {
    return archivoNull;
  }


  public  String getCodigoUf() {
      if (codigoUf == null){
      return "";
    }else if (codigoUf.equals("null")){
      return "";
    }
    return codigoUf;
  }


   

  public  void setCodigoUf(String _codigoUf) {
    codigoUf = _codigoUf;
    codigoUfModified = true;
    codigoUfNull = (codigoUf == null);
  }


  public  void setNullCodigoUf() {
    codigoUf = null;
    codigoUfModified = true;
    codigoUfNull = true;
  }


  public boolean isNullCodigoUf() {
    return codigoUfNull;
  }


  public  String getOrigen() {
      if (origen == null){
      return "";
    }else if (origen.equals("null")){
      return "";
    }
    return origen;
  }


   

  public  void setOrigen(String _origen) {
    origen = _origen;
    origenModified = true;
    origenNull = (origen == null);
  }


  public  void setNullOrigen() {
    origen = null;
    origenModified = true;
    origenNull = true;
  }


  public boolean isNullOrigen() {
    return origenNull;
  }


  public  String getGrupo() {
      if (grupo == null){
      return "";
    }else if (grupo.equals("null")){
      return "";
    }
    return grupo;
  }


   

  public  void setGrupo(String _grupo) {
    grupo = _grupo;
    grupoModified = true;
    grupoNull = (grupo == null);
  }


  public  void setNullGrupo() {
    grupo = null;
    grupoModified = true;
    grupoNull = true;
  }


  public boolean isNullGrupo() {
    return grupoNull;
  }


  /**
   * Returns the stored Date or null; after setFechaRealiza it holds the helper's result rather
   * than the argument.
   */
  public  java.sql.Date getFechaRealiza() {
    return fechaRealiza;
  }


   

  /**
   * Like setFecHorCreacion, routes the value through SQLLanguageHelper.simpleDateWithoutTime and
   * derives the Null flag from its result.
   */
  public  void setFechaRealiza(java.sql.Date _fechaRealiza) {
    fechaRealiza = SQLLanguageHelper.simpleDateWithoutTime(_fechaRealiza);
    fechaRealizaModified = true;
    fechaRealizaNull = (fechaRealiza == null);
  }

  /**
   * Keeps the argument as given; use it when the stored value must be exactly the Date passed in.
   */
  public void setFechaRealizaExtended(java.sql.Date _fechaRealiza) {
    fechaRealiza = _fechaRealiza;
    fechaRealizaModified = true;
    fechaRealizaNull = (fechaRealiza == null);
  }

  public  void setNullFechaRealiza() {
    fechaRealiza = null;
    fechaRealizaModified = true;
    fechaRealizaNull = true;
  }


  public boolean isNullFechaRealiza() {
    return fechaRealizaNull;
  }


  public  String getRevision() {
      if (revision == null){
      return "";
    }else if (revision.equals("null")){
      return "";
    }
    return revision;
  }


   

  public  void setRevision(String _revision) {
    revision = _revision;
    revisionModified = true;
    revisionNull = (revision == null);
  }


  public  void setNullRevision() {
    revision = null;
    revisionModified = true;
    revisionNull = true;
  }


  public boolean isNullRevision() {
    return revisionNull;
  }


  public  java.sql.Date getFechaRevision() {
    return fechaRevision;
  }


   

  /**
   * Routes the value through SQLLanguageHelper.simpleDateWithoutTime; copy also uses this setter
   * for FECHA_REVISION.
   */
  public  void setFechaRevision(java.sql.Date _fechaRevision) {
    fechaRevision = SQLLanguageHelper.simpleDateWithoutTime(_fechaRevision);
    fechaRevisionModified = true;
    fechaRevisionNull = (fechaRevision == null);
  }

  /**
   * Stores the argument unchanged, with the Null flag set only when it is null.
   */
  public void setFechaRevisionExtended(java.sql.Date _fechaRevision) {
    fechaRevision = _fechaRevision;
    fechaRevisionModified = true;
    fechaRevisionNull = (fechaRevision == null);
  }

  public  void setNullFechaRevision() {
    fechaRevision = null;
    fechaRevisionModified = true;
    fechaRevisionNull = true;
  }


  public boolean isNullFechaRevision() {
    return fechaRevisionNull;
  }


  public  String getPlSustituye() {
      if (plSustituye == null){
      return "";
    }else if (plSustituye.equals("null")){
      return "";
    }
    return plSustituye;
  }


   

  public  void setPlSustituye(String _plSustituye) {
    plSustituye = _plSustituye;
    plSustituyeModified = true;
    plSustituyeNull = (plSustituye == null);
  }


  public  void setNullPlSustituye() {
    plSustituye = null;
    plSustituyeModified = true;
    plSustituyeNull = true;
  }


  public boolean isNullPlSustituye() {
    return plSustituyeNull;
  }


  public  String getPlSustituido() {
      if (plSustituido == null){
      return "";
    }else if (plSustituido.equals("null")){
      return "";
    }
    return plSustituido;
  }


   

  public  void setPlSustituido(String _plSustituido) {
    plSustituido = _plSustituido;
    plSustituidoModified = true;
    plSustituidoNull = (plSustituido == null);
  }


  public  void setNullPlSustituido() {
    plSustituido = null;
    plSustituidoModified = true;
    plSustituidoNull = true;
  }


  public boolean isNullPlSustituido() {
    return plSustituidoNull;
  }


  /**
   * Returns 0 when N_HOJAS is NULL; isNullNHojas tells a stored 0 from NULL.
   */
  public  long getNHojas() {
    return nHojas;
  }


   

  public  void setNHojas(long _nHojas) {
    nHojas = _nHojas;
    nHojasModified = true;
    nHojasNull = false;
  }


  public  void setNullNHojas() {
    nHojas = 0;
    nHojasModified = true;
    nHojasNull = true;
  }

  /**
   * Sum of N_HOJAS over the selected rows; with no matching rows the result is 0.0, the same as a
   * true total of zero.
   */
  public static double sumNHojas(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_HOJAS");
  }


  public boolean isNullNHojas() {
    return nHojasNull;
  }


  public  String getFormato() {
      if (formato == null){
      return "";
    }else if (formato.equals("null")){
      return "";
    }
    return formato;
  }


   

  public  void setFormato(String _formato) {
    formato = _formato;
    formatoModified = true;
    formatoNull = (formato == null);
  }


  public  void setNullFormato() {
    formato = null;
    formatoModified = true;
    formatoNull = true;
  }


  public boolean isNullFormato() {
    return formatoNull;
  }


  public  String getTamano() {
      if (tamano == null){
      return "";
    }else if (tamano.equals("null")){
      return "";
    }
    return tamano;
  }


   

  public  void setTamano(String _tamano) {
    tamano = _tamano;
    tamanoModified = true;
    tamanoNull = (tamano == null);
  }


  public  void setNullTamano() {
    tamano = null;
    tamanoModified = true;
    tamanoNull = true;
  }


  public boolean isNullTamano() {
    return tamanoNull;
  }


  public  String getCjtoParcial() {
      if (cjtoParcial == null){
      return "";
    }else if (cjtoParcial.equals("null")){
      return "";
    }
    return cjtoParcial;
  }


   

  public  void setCjtoParcial(String _cjtoParcial) {
    cjtoParcial = _cjtoParcial;
    cjtoParcialModified = true;
    cjtoParcialNull = (cjtoParcial == null);
  }


  public  void setNullCjtoParcial() {
    cjtoParcial = null;
    cjtoParcialModified = true;
    cjtoParcialNull = true;
  }


  public boolean isNullCjtoParcial() {
    return cjtoParcialNull;
  }


  public  String getEscala() {
      if (escala == null){
      return "";
    }else if (escala.equals("null")){
      return "";
    }
    return escala;
  }


   

  public  void setEscala(String _escala) {
    escala = _escala;
    escalaModified = true;
    escalaNull = (escala == null);
  }


  public  void setNullEscala() {
    escala = null;
    escalaModified = true;
    escalaNull = true;
  }


  public boolean isNullEscala() {
    return escalaNull;
  }


  public  String getObservaciones() {
      if (observaciones == null){
      return "";
    }else if (observaciones.equals("null")){
      return "";
    }
    return observaciones;
  }


   

  public  void setObservaciones(String _observaciones) {
    observaciones = _observaciones;
    observacionesModified = true;
    observacionesNull = (observaciones == null);
  }


  public  void setNullObservaciones() {
    observaciones = null;
    observacionesModified = true;
    observacionesNull = true;
  }


  public boolean isNullObservaciones() {
    return observacionesNull;
  }


  /**
   * Returns false both when PRESTADO holds 0 and when it is NULL; isNullPrestado separates the
   * two.
   */
  public  boolean getPrestado() {
    return prestado;
  }


   

  /**
   * Bound later as the integer 1 for true and 0 for false.
   */
  public  void setPrestado(boolean _prestado) {
    prestado = _prestado;
    prestadoModified = true;
    prestadoNull = false;
  }


  /**
   * Sets the value to false as well as raising the Null flag and the Modified flag.
   */
  public  void setNullPrestado() {
    prestado = false;
    prestadoModified = true;
    prestadoNull = true;
  }

  /**
   * Sums the 0/1 PRESTADO values; for rows written by this class that equals the number of
   * selected rows whose PRESTADO is 1.
   */
  public static double sumPrestado(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "PRESTADO");
  }


  public boolean isNullPrestado() {
    return prestadoNull;
  }


  /**
   * Returns 0 when ID_PLANO_PRESTAMO is NULL; check isNullIdPlanoPrestamo before using the value
   * as a key.
   */
  public  long getIdPlanoPrestamo() {
    return idPlanoPrestamo;
  }


   

  public  void setIdPlanoPrestamo(long _idPlanoPrestamo) {
    idPlanoPrestamo = _idPlanoPrestamo;
    idPlanoPrestamoModified = true;
    idPlanoPrestamoNull = false;
  }


  public  void setNullIdPlanoPrestamo() {
    idPlanoPrestamo = 0;
    idPlanoPrestamoModified = true;
    idPlanoPrestamoNull = true;
  }

  /**
   * Sum of ID_PLANO_PRESTAMO over the rows selected by _where.
   */
  public static double sumIdPlanoPrestamo(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_PLANO_PRESTAMO");
  }


  public boolean isNullIdPlanoPrestamo() {
    return idPlanoPrestamoNull;
  }



  /**
   * Builds a new object field by field: a NULL field is copied with its setNull method, any other
   * through its getter and setter. Every branch calls a setter, so every Modified flag of the copy
   * is true and inserting the copy writes all columns. String fields pass through their getters,
   * turning a stored "null" text into "". FEC_HOR_ACT is passed as the same Date object, while the
   * three other dates go through their helper-based setters.
   */
  public CenbdtPlano copy() {
    CenbdtPlano newObj = new CenbdtPlano();

    // The key is copied too, so inserting the copy without calling newId first reuses this
    // object's ID_PLANO.
    if (idPlanoNull) {
      newObj.setNullIdPlano();
    } else {
      newObj.setIdPlano(this.getIdPlano());
    }
    if (fecHorCreacionNull) {
      newObj.setNullFecHorCreacion();
    } else {
      newObj.setFecHorCreacion(this.getFecHorCreacion());
    }
    if (fecHorActNull) {
      newObj.setNullFecHorAct();
    } else {
      newObj.setFecHorAct(this.getFecHorAct());
    }
    if (codUsuarioActNull) {
      newObj.setNullCodUsuarioAct();
    } else {
      newObj.setCodUsuarioAct(this.getCodUsuarioAct());
    }
    // The lock counter is copied as well; insert replaces it with 1 when the copy is saved.
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(this.getOptimistLock());
    }
    if (nEntradaNull) {
      newObj.setNullNEntrada();
    } else {
      newObj.setNEntrada(this.getNEntrada());
    }
    if (procedenciaNull) {
      newObj.setNullProcedencia();
    } else {
      newObj.setProcedencia(this.getProcedencia());
    }
    if (idElementoNull) {
      newObj.setNullIdElemento();
    } else {
      newObj.setIdElemento(this.getIdElemento());
    }
    if (idDocumNull) {
      newObj.setNullIdDocum();
    } else {
      newObj.setIdDocum(this.getIdDocum());
    }
    if (descripcionNull) {
      newObj.setNullDescripcion();
    } else {
      newObj.setDescripcion(this.getDescripcion());
    }
    if (localizacionNull) {
      newObj.setNullLocalizacion();
    } else {
      newObj.setLocalizacion(this.getLocalizacion());
    }
    if (bloqueNull) {
      newObj.setNullBloque();
    } else {
      newObj.setBloque(this.getBloque());
    }
    if (sistemaNull) {
      newObj.setNullSistema();
    } else {
      newObj.setSistema(this.getSistema());
    }
    if (equipoNull) {
      newObj.setNullEquipo();
    } else {
      newObj.setEquipo(this.getEquipo());
    }
    if (componenteNull) {
      newObj.setNullComponente();
    } else {
      newObj.setComponente(this.getComponente());
    }
    if (archivoNull) {
      newObj.setNullArchivo();
    } else {
      newObj.setArchivo(this.getArchivo());
    }
    if (codigoUfNull) {
      newObj.setNullCodigoUf();
    } else {
      newObj.setCodigoUf(this.getCodigoUf());
    }
    if (origenNull) {
      newObj.setNullOrigen();
    } else {
      newObj.setOrigen(this.getOrigen());
    }
    if (grupoNull) {
      newObj.setNullGrupo();
    } else {
      newObj.setGrupo(this.getGrupo());
    }
    if (fechaRealizaNull) {
      newObj.setNullFechaRealiza();
    } else {
      newObj.setFechaRealiza(this.getFechaRealiza());
    }
    if (revisionNull) {
      newObj.setNullRevision();
    } else {
      newObj.setRevision(this.getRevision());
    }
    if (fechaRevisionNull) {
      newObj.setNullFechaRevision();
    } else {
      newObj.setFechaRevision(this.getFechaRevision());
    }
    if (plSustituyeNull) {
      newObj.setNullPlSustituye();
    } else {
      newObj.setPlSustituye(this.getPlSustituye());
    }
    if (plSustituidoNull) {
      newObj.setNullPlSustituido();
    } else {
      newObj.setPlSustituido(this.getPlSustituido());
    }
    if (nHojasNull) {
      newObj.setNullNHojas();
    } else {
      newObj.setNHojas(this.getNHojas());
    }
    if (formatoNull) {
      newObj.setNullFormato();
    } else {
      newObj.setFormato(this.getFormato());
    }
    if (tamanoNull) {
      newObj.setNullTamano();
    } else {
      newObj.setTamano(this.getTamano());
    }
    if (cjtoParcialNull) {
      newObj.setNullCjtoParcial();
    } else {
      newObj.setCjtoParcial(this.getCjtoParcial());
    }
    if (escalaNull) {
      newObj.setNullEscala();
    } else {
      newObj.setEscala(this.getEscala());
    }
    if (observacionesNull) {
      newObj.setNullObservaciones();
    } else {
      newObj.setObservaciones(this.getObservaciones());
    }
    if (prestadoNull) {
      newObj.setNullPrestado();
    } else {
      newObj.setPrestado(this.getPrestado());
    }
    if (idPlanoPrestamoNull) {
      newObj.setNullIdPlanoPrestamo();
    } else {
      newObj.setIdPlanoPrestamo(this.getIdPlanoPrestamo());
    }

    return newObj;
  }

  /**
   * Clears every Modified flag, marking the object as matching its row; called after a successful
   * insert, insertAll or update and at the end of loadResultSet.
   */
  protected void resetModifiedFlags() {

    idPlanoModified = false;
    fecHorCreacionModified = false;
    fecHorActModified = false;
    codUsuarioActModified = false;
    optimistLockModified = false;
    nEntradaModified = false;
    procedenciaModified = false;
    idElementoModified = false;
    idDocumModified = false;
    descripcionModified = false;
    localizacionModified = false;
    bloqueModified = false;
    sistemaModified = false;
    equipoModified = false;
    componenteModified = false;
    archivoModified = false;
    codigoUfModified = false;
    origenModified = false;
    grupoModified = false;
    fechaRealizaModified = false;
    revisionModified = false;
    fechaRevisionModified = false;
    plSustituyeModified = false;
    plSustituidoModified = false;
    nHojasModified = false;
    formatoModified = false;
    tamanoModified = false;
    cjtoParcialModified = false;
    escalaModified = false;
    observacionesModified = false;
    prestadoModified = false;
    idPlanoPrestamoModified = false;
  }

  /**
   * Raises every Modified flag; delete calls it, so inserting the same object again writes every
   * column.
   */
  protected void setModifiedFlags() {

    idPlanoModified = true;
    fecHorCreacionModified = true;
    fecHorActModified = true;
    codUsuarioActModified = true;
    optimistLockModified = true;
    nEntradaModified = true;
    procedenciaModified = true;
    idElementoModified = true;
    idDocumModified = true;
    descripcionModified = true;
    localizacionModified = true;
    bloqueModified = true;
    sistemaModified = true;
    equipoModified = true;
    componenteModified = true;
    archivoModified = true;
    codigoUfModified = true;
    origenModified = true;
    grupoModified = true;
    fechaRealizaModified = true;
    revisionModified = true;
    fechaRevisionModified = true;
    plSustituyeModified = true;
    plSustituidoModified = true;
    nHojasModified = true;
    formatoModified = true;
    tamanoModified = true;
    cjtoParcialModified = true;
    escalaModified = true;
    observacionesModified = true;
    prestadoModified = true;
    idPlanoPrestamoModified = true;
  }



  /**
   * Builds an INSERT naming only the columns whose Modified flag is set, plus OPTIMIST_LOCK, then
   * binds values in the same order and executes. FEC_HOR_ACT is first stamped with the current
   * time unless it was set. Example: after newId and setDescripcion only, the columns are
   * ID_PLANO, FEC_HOR_ACT, DESCRIPCION and OPTIMIST_LOCK with four placeholders, and every other
   * column is left to the database default. Returns true whenever no SQLException is thrown.
   */
  public boolean insert(Connection _connection) throws SQLException {
    // building SQL sentence
    StringBuffer strColumns = new StringBuffer(413);
    // Initial capacities only; each buffer grows if the text is longer.
    StringBuffer strValues = new StringBuffer(32*3);
    // Separator written before each entry: a space before the first, a comma after that, so no
    // trailing comma has to be removed. Example: two flagged columns give
    // "ID_PLANO","FEC_HOR_ACT" with the same pattern of ? in the values list.
    char cFirstTime = ' ';

    // Runs before the column list is built so that FEC_HOR_ACT is included; a caller who wants
    // another value must set it first, or call setNullFecHorAct to write NULL.
    if (!fecHorActModified) {
      setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    }
    // Column names are wrapped in double quotes, which makes them SQL quoted identifiers that must
    // match the table's column names exactly, case included.
    if (idPlanoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PLANO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecHorCreacionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_CREACION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codUsuarioActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nEntradaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_ENTRADA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (procedenciaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PROCEDENCIA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idElementoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ELEMENTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idDocumModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_DOCUM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (descripcionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DESCRIPCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (localizacionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("LOCALIZACION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (bloqueModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("BLOQUE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (sistemaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("SISTEMA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (equipoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("EQUIPO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (componenteModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COMPONENTE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (archivoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ARCHIVO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codigoUfModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CODIGO_UF");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (origenModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ORIGEN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (grupoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("GRUPO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fechaRealizaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA_REALIZA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (revisionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("REVISION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fechaRevisionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA_REVISION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (plSustituyeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PL_SUSTITUYE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (plSustituidoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PL_SUSTITUIDO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nHojasModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_HOJAS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (formatoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FORMATO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (tamanoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TAMANO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cjtoParcialModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CJTO_PARCIAL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (escalaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ESCALA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (observacionesModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OBSERVACIONES");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (prestadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PRESTADO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idPlanoPrestamoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PLANO_PRESTAMO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // optimistic LOCK mechanisms
    strColumns.append(cFirstTime);
    // OPTIMIST_LOCK is appended outside any flag check, so it is always the last column and the
    // last placeholder.
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // 36 is the length of the fixed text appended below: 25 for the opening, 10 for the VALUES
    // part and 1 for the closing parenthesis.
    StringBuffer strSentence = new StringBuffer(36+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENBDT_PLANO(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    // execute insert operation
    PreparedStatement ps = null;
    // JDBC parameter positions start at 1; each bound column advances the index, so the lock's
    // position depends on how many columns were flagged.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());

      // These bind blocks must test the same flags in the same order as the column blocks above; a
      // column added to one list but not the other shifts every later value onto the wrong
      // placeholder.
      if (idPlanoModified) {
        if (idPlanoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idPlano);
        }
        iIndex++;
      }

      if (fecHorCreacionModified) {
        if (fecHorCreacionNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          // The Date is widened to a Timestamp with the same milliseconds, while a NULL is
          // declared as Types.DATE.
          ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
        }
        iIndex++;
      }

      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }

      if (codUsuarioActModified) {
        if (codUsuarioActNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, codUsuarioAct);
        }
        iIndex++;
      }

      if (nEntradaModified) {
        if (nEntradaNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nEntrada);
        }
        iIndex++;
      }

      if (procedenciaModified) {
        if (procedenciaNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, procedencia);
        }
        iIndex++;
      }

      if (idElementoModified) {
        if (idElementoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idElemento);
        }
        iIndex++;
      }

      if (idDocumModified) {
        if (idDocumNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idDocum);
        }
        iIndex++;
      }

      if (descripcionModified) {
        if (descripcionNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, descripcion);
        }
        iIndex++;
      }

      if (localizacionModified) {
        if (localizacionNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, localizacion);
        }
        iIndex++;
      }

      if (bloqueModified) {
        if (bloqueNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, bloque);
        }
        iIndex++;
      }

      if (sistemaModified) {
        if (sistemaNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, sistema);
        }
        iIndex++;
      }

      if (equipoModified) {
        if (equipoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, equipo);
        }
        iIndex++;
      }

      if (componenteModified) {
        if (componenteNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, componente);
        }
        iIndex++;
      }

      if (archivoModified) {
        if (archivoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, archivo);
        }
        iIndex++;
      }

      if (codigoUfModified) {
        if (codigoUfNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, codigoUf);
        }
        iIndex++;
      }

      if (origenModified) {
        if (origenNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, origen);
        }
        iIndex++;
      }

      if (grupoModified) {
        if (grupoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, grupo);
        }
        iIndex++;
      }

      if (fechaRealizaModified) {
        if (fechaRealizaNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(fechaRealiza.getTime()));
        }
        iIndex++;
      }

      if (revisionModified) {
        if (revisionNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, revision);
        }
        iIndex++;
      }

      if (fechaRevisionModified) {
        if (fechaRevisionNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(fechaRevision.getTime()));
        }
        iIndex++;
      }

      if (plSustituyeModified) {
        if (plSustituyeNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, plSustituye);
        }
        iIndex++;
      }

      if (plSustituidoModified) {
        if (plSustituidoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, plSustituido);
        }
        iIndex++;
      }

      if (nHojasModified) {
        if (nHojasNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nHojas);
        }
        iIndex++;
      }

      if (formatoModified) {
        if (formatoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, formato);
        }
        iIndex++;
      }

      if (tamanoModified) {
        if (tamanoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, tamano);
        }
        iIndex++;
      }

      if (cjtoParcialModified) {
        if (cjtoParcialNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, cjtoParcial);
        }
        iIndex++;
      }

      if (escalaModified) {
        if (escalaNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, escala);
        }
        iIndex++;
      }

      if (observacionesModified) {
        if (observacionesNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, observaciones);
        }
        iIndex++;
      }

      // PRESTADO is sent as the integer 1 or 0, and a NULL is typed NUMERIC.
      if (prestadoModified) {
        if (prestadoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          if (prestado) {
            ps.setInt(iIndex,1);
          } else {
            ps.setInt(iIndex,0);
          }
        }
        iIndex++;
      }

      if (idPlanoPrestamoModified) {
        if (idPlanoPrestamoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idPlanoPrestamo);
        }
        iIndex++;
      }

      // optimistic LOCK mechanisms
      ps.setLong(iIndex, 1);
      // A new row always starts at 1. The field is set before executeUpdate runs, so it already
      // holds 1 if the statement then fails.
      setOptimistLock(1);

      ps.executeUpdate();
    } finally {
      // The statement is closed whether or not executeUpdate throws; the connection stays open and
      // belongs to the caller.
      if (ps != null) {
        ps.close();
      }
    }

    // Reached only when executeUpdate did not throw, so after a failure the Modified flags stay
    // set and the same insert can be tried again.
    resetModifiedFlags();
    return true;
  }

  /**
   * Inserts with the fixed 32-column statement, binding every field whatever its Modified flag; a
   * field whose Null flag is set becomes NULL. Unlike insert it does not stamp FEC_HOR_ACT, so an
   * unset FEC_HOR_ACT is written as NULL. The lock is written as 1 and the Modified flags are
   * cleared after success.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    // execute insert operation
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      // Positions follow SQL_INSERT_ALL exactly: ID_PLANO is 1, FEC_HOR_CREACION 2, and so on up
      // to ID_PLANO_PRESTAMO at 31.
      if (idPlanoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idPlano);
      }
      iIndex++;

      if (fecHorCreacionNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
      }
      iIndex++;

      if (fecHorActNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      }
      iIndex++;

      if (codUsuarioActNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codUsuarioAct);
      }
      iIndex++;

      if (nEntradaNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nEntrada);
      }
      iIndex++;

      if (procedenciaNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, procedencia);
      }
      iIndex++;

      if (idElementoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idElemento);
      }
      iIndex++;

      if (idDocumNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idDocum);
      }
      iIndex++;

      if (descripcionNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, descripcion);
      }
      iIndex++;

      if (localizacionNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, localizacion);
      }
      iIndex++;

      if (bloqueNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, bloque);
      }
      iIndex++;

      if (sistemaNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, sistema);
      }
      iIndex++;

      if (equipoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, equipo);
      }
      iIndex++;

      if (componenteNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, componente);
      }
      iIndex++;

      if (archivoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, archivo);
      }
      iIndex++;

      if (codigoUfNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codigoUf);
      }
      iIndex++;

      if (origenNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, origen);
      }
      iIndex++;

      if (grupoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, grupo);
      }
      iIndex++;

      if (fechaRealizaNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(fechaRealiza.getTime()));
      }
      iIndex++;

      if (revisionNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, revision);
      }
      iIndex++;

      if (fechaRevisionNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(fechaRevision.getTime()));
      }
      iIndex++;

      if (plSustituyeNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, plSustituye);
      }
      iIndex++;

      if (plSustituidoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, plSustituido);
      }
      iIndex++;

      if (nHojasNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nHojas);
      }
      iIndex++;

      if (formatoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, formato);
      }
      iIndex++;

      if (tamanoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, tamano);
      }
      iIndex++;

      if (cjtoParcialNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, cjtoParcial);
      }
      iIndex++;

      if (escalaNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, escala);
      }
      iIndex++;

      if (observacionesNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, observaciones);
      }
      iIndex++;

      if (prestadoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        // Same 1/0 encoding as insert, written as a conditional expression.
        ps.setInt(iIndex,(prestado==true?1:0));
      }
      iIndex++;

      if (idPlanoPrestamoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idPlanoPrestamo);
      }
      iIndex++;

      // optimistic LOCK mechanisms
      ps.setLong(iIndex, 1);
      // The lock placeholder here is number 32, the last one in SQL_INSERT_ALL.
      setOptimistLock(1);

      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    resetModifiedFlags();
    return true;
  }


  /**
   * Builds an UPDATE whose SET clause lists the flagged columns plus OPTIMIST_LOCK, and whose
   * WHERE clause requires both ID_PLANO and the in-memory lock to match. FEC_HOR_ACT is first
   * stamped with the current time unless it was set. When the row matches, the lock is advanced in
   * the database and in memory and the Modified flags are cleared. When no row matches,
   * GcgcCorruptedRegisterException is thrown and the object keeps its flags and old lock.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    // building of SQL sentence
    StringBuffer strSet = new StringBuffer(477);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Holds the next counter value, computed from optimistLock just before binding.
    long lNextOptimistLock = 1;

    // Same stamp as in insert, done before the SET list is built so that FEC_HOR_ACT is part of
    // it.
    if (!fecHorActModified) {
      setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    }
    // Column names here are unquoted, unlike in insert; each flagged column adds NAME=? after the
    // separator held in cFirstTime.
    if (idPlanoModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_PLANO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecHorCreacionModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_CREACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codUsuarioActModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nEntradaModified) {
      strSet.append(cFirstTime);
      strSet.append("N_ENTRADA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (procedenciaModified) {
      strSet.append(cFirstTime);
      strSet.append("PROCEDENCIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idElementoModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ELEMENTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idDocumModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_DOCUM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (descripcionModified) {
      strSet.append(cFirstTime);
      strSet.append("DESCRIPCION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (localizacionModified) {
      strSet.append(cFirstTime);
      strSet.append("LOCALIZACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (bloqueModified) {
      strSet.append(cFirstTime);
      strSet.append("BLOQUE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (sistemaModified) {
      strSet.append(cFirstTime);
      strSet.append("SISTEMA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (equipoModified) {
      strSet.append(cFirstTime);
      strSet.append("EQUIPO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (componenteModified) {
      strSet.append(cFirstTime);
      strSet.append("COMPONENTE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (archivoModified) {
      strSet.append(cFirstTime);
      strSet.append("ARCHIVO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codigoUfModified) {
      strSet.append(cFirstTime);
      strSet.append("CODIGO_UF");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (origenModified) {
      strSet.append(cFirstTime);
      strSet.append("ORIGEN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (grupoModified) {
      strSet.append(cFirstTime);
      strSet.append("GRUPO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fechaRealizaModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA_REALIZA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (revisionModified) {
      strSet.append(cFirstTime);
      strSet.append("REVISION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fechaRevisionModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA_REVISION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (plSustituyeModified) {
      strSet.append(cFirstTime);
      strSet.append("PL_SUSTITUYE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (plSustituidoModified) {
      strSet.append(cFirstTime);
      strSet.append("PL_SUSTITUIDO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nHojasModified) {
      strSet.append(cFirstTime);
      strSet.append("N_HOJAS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (formatoModified) {
      strSet.append(cFirstTime);
      strSet.append("FORMATO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (tamanoModified) {
      strSet.append(cFirstTime);
      strSet.append("TAMANO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cjtoParcialModified) {
      strSet.append(cFirstTime);
      strSet.append("CJTO_PARCIAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (escalaModified) {
      strSet.append(cFirstTime);
      strSet.append("ESCALA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (observacionesModified) {
      strSet.append(cFirstTime);
      strSet.append("OBSERVACIONES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (prestadoModified) {
      strSet.append(cFirstTime);
      strSet.append("PRESTADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idPlanoPrestamoModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_PLANO_PRESTAMO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // optimistic LOCK mechanisms
    strSet.append(cFirstTime);
    // OPTIMIST_LOCK=? is always the last SET entry; its value is bound after every flagged column.
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    // execute update operation
    if (hasColumnToUpdate) {
      // Capacity is a hint only. A finished statement reads, for example, UPDATE CENBDT_PLANO SET
      // FEC_HOR_ACT=?,DESCRIPCION=?,OPTIMIST_LOCK=? WHERE ID_PLANO=? AND OPTIMIST_LOCK=?
      StringBuffer strSentence = new StringBuffer(28+strSet.length()+33);
      strSentence.append("UPDATE CENBDT_PLANO SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_PLANO=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        // Closed in the finally block below whether or not the update succeeds.
        psUpdate = _connection.prepareStatement(strSentence.toString());

        // Bind order mirrors the SET list above; only flagged columns take a position.
        if (idPlanoModified) {
          if (idPlanoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idPlano);
          }
          iIndex++;
        }

        if (fecHorCreacionModified) {
          if (fecHorCreacionNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
          }
          iIndex++;
        }

        if (fecHorActModified) {
          if (fecHorActNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }

        if (codUsuarioActModified) {
          if (codUsuarioActNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codUsuarioAct);
          }
          iIndex++;
        }

        if (nEntradaModified) {
          if (nEntradaNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nEntrada);
          }
          iIndex++;
        }

        if (procedenciaModified) {
          if (procedenciaNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, procedencia);
          }
          iIndex++;
        }

        if (idElementoModified) {
          if (idElementoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idElemento);
          }
          iIndex++;
        }

        if (idDocumModified) {
          if (idDocumNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idDocum);
          }
          iIndex++;
        }

        if (descripcionModified) {
          if (descripcionNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, descripcion);
          }
          iIndex++;
        }

        if (localizacionModified) {
          if (localizacionNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, localizacion);
          }
          iIndex++;
        }

        if (bloqueModified) {
          if (bloqueNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, bloque);
          }
          iIndex++;
        }

        if (sistemaModified) {
          if (sistemaNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, sistema);
          }
          iIndex++;
        }

        if (equipoModified) {
          if (equipoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, equipo);
          }
          iIndex++;
        }

        if (componenteModified) {
          if (componenteNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, componente);
          }
          iIndex++;
        }

        if (archivoModified) {
          if (archivoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, archivo);
          }
          iIndex++;
        }

        if (codigoUfModified) {
          if (codigoUfNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codigoUf);
          }
          iIndex++;
        }

        if (origenModified) {
          if (origenNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, origen);
          }
          iIndex++;
        }

        if (grupoModified) {
          if (grupoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, grupo);
          }
          iIndex++;
        }

        if (fechaRealizaModified) {
          if (fechaRealizaNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fechaRealiza.getTime()));
          }
          iIndex++;
        }

        if (revisionModified) {
          if (revisionNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, revision);
          }
          iIndex++;
        }

        if (fechaRevisionModified) {
          if (fechaRevisionNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fechaRevision.getTime()));
          }
          iIndex++;
        }

        if (plSustituyeModified) {
          if (plSustituyeNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, plSustituye);
          }
          iIndex++;
        }

        if (plSustituidoModified) {
          if (plSustituidoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, plSustituido);
          }
          iIndex++;
        }

        if (nHojasModified) {
          if (nHojasNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nHojas);
          }
          iIndex++;
        }

        if (formatoModified) {
          if (formatoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, formato);
          }
          iIndex++;
        }

        if (tamanoModified) {
          if (tamanoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, tamano);
          }
          iIndex++;
        }

        if (cjtoParcialModified) {
          if (cjtoParcialNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, cjtoParcial);
          }
          iIndex++;
        }

        if (escalaModified) {
          if (escalaNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, escala);
          }
          iIndex++;
        }

        if (observacionesModified) {
          if (observacionesNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, observaciones);
          }
          iIndex++;
        }

        if (prestadoModified) {
          if (prestadoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            if (prestado) {
              psUpdate.setInt(iIndex,1);
            } else {
              psUpdate.setInt(iIndex,0);
            }
          }
          iIndex++;
        }

        if (idPlanoPrestamoModified) {
          if (idPlanoPrestamoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idPlanoPrestamo);
          }
          iIndex++;
        }

        // optimistic LOCK mechanisms
        if (optimistLock<99) {
          // The counter cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or any larger
          // value wraps back to 1.
          lNextOptimistLock = optimistLock+1;
        } else {
          lNextOptimistLock = 1;
        }
        // The last three placeholders are, in order, the new lock for SET, then ID_PLANO and the
        // old lock for WHERE. Example: with optimistLock 5 and the row still at 5, the row ends at
        // 6.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // Uses the current field, so after setIdPlano the WHERE clause looks for the new key
        // rather than the one that was loaded.
        psUpdate.setLong(iIndex, this.idPlano);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);

        // Zero rows means no row has this key with this lock value, either because it was deleted
        // or because another save advanced its counter. The exception skips the lines after the
        // try, so the in-memory lock and flags stay as they were.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PLANO");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      // Only now does the object take the new counter, matching the row just written; the next
      // update or delete will look for this value.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();

    }
    // Returns true whenever no exception was thrown.
    return true;
  }

  /**
   * Deletes the row by key and lock counter in one statement, so a row changed or removed since it
   * was read is not deleted, and GcgcCorruptedRegisterException is thrown instead.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    // execute delete operation
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      // Placeholder 1 is ID_PLANO and placeholder 2 is OPTIMIST_LOCK, as written in SQL_DELETE.
      ps.setLong(iIndex, this.idPlano);

      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      // Zero rows means the key is absent or its lock value no longer matches the one held here.
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PLANO");
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    // Raising every Modified flag makes the object look like unsaved data, so a following insert
    // writes all its columns back.
    setModifiedFlags();
    return true;
  }

  /**
   * Returns a fully loaded object for the given key, or null when no row has it; the returned
   * object has no Modified flags set.
   */
  public static CenbdtPlano read(Connection _connection, long _idPlano)
      throws SQLException {
    CenbdtPlano refCenbdtPlano = new CenbdtPlano();

    // execute select operation
    PreparedStatement ps = null;
    ResultSet rs;
    int iIndex = 1;
    // A fresh statement is prepared on the caller's connection for each call.
    ps = _connection.prepareStatement(SQL_READ);

    // primary key condition
    ps.setLong(iIndex, _idPlano);
    iIndex++;

    // retrieve data
    rs = ps.executeQuery();

    // load record data
    if (rs.next()) {
      // Only the first row returned is loaded into the object.
      refCenbdtPlano.loadResultSet(rs);
    } else {
      // No row: the caller gets null rather than an empty object, so the result must be checked
      // before use.
      refCenbdtPlano = null;
    }

    // release resources
    ps.close();

    return refCenbdtPlano;
  }


  /**
   * Copies the ResultSet's current row into the fields by column name and sets each Null flag from
   * wasNull(), then clears all Modified flags. The caller must have moved the ResultSet onto a
   * row; read, search and SQLIterator all call next() first.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    // getLong returns 0 for a NULL column, so wasNull() right after the call is the only way to
    // tell; it must directly follow the getter it refers to, with no other column read in between.
    idPlano = _rs.getLong("ID_PLANO");
    idPlanoNull = _rs.wasNull();
    // getDate is called twice when the value is present; wasNull below refers to the last of those
    // calls, which read the same column. The value is copied into a new java.sql.Date so the field
    // does not keep the driver's object.
    if (_rs.getDate("FEC_HOR_CREACION") != null) {
      fecHorCreacion = new java.sql.Date(_rs.getDate("FEC_HOR_CREACION").getTime());
    } else {
      fecHorCreacion = null;
    }
    fecHorCreacionNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    nEntrada = _rs.getLong("N_ENTRADA");
    nEntradaNull = _rs.wasNull();
    procedencia = _rs.getString("PROCEDENCIA");
    procedenciaNull = _rs.wasNull();
    idElemento = _rs.getLong("ID_ELEMENTO");
    idElementoNull = _rs.wasNull();
    idDocum = _rs.getLong("ID_DOCUM");
    idDocumNull = _rs.wasNull();
    descripcion = _rs.getString("DESCRIPCION");
    descripcionNull = _rs.wasNull();
    localizacion = _rs.getString("LOCALIZACION");
    localizacionNull = _rs.wasNull();
    bloque = _rs.getString("BLOQUE");
    bloqueNull = _rs.wasNull();
    sistema = _rs.getString("SISTEMA");
    sistemaNull = _rs.wasNull();
    equipo = _rs.getString("EQUIPO");
    equipoNull = _rs.wasNull();
    componente = _rs.getString("COMPONENTE");
    componenteNull = _rs.wasNull();
    archivo = _rs.getString("ARCHIVO");
    archivoNull = _rs.wasNull();
    codigoUf = _rs.getString("CODIGO_UF");
    codigoUfNull = _rs.wasNull();
    origen = _rs.getString("ORIGEN");
    origenNull = _rs.wasNull();
    grupo = _rs.getString("GRUPO");
    grupoNull = _rs.wasNull();
    if (_rs.getDate("FECHA_REALIZA") != null) {
      fechaRealiza = new java.sql.Date(_rs.getDate("FECHA_REALIZA").getTime());
    } else {
      fechaRealiza = null;
    }
    fechaRealizaNull = _rs.wasNull();
    revision = _rs.getString("REVISION");
    revisionNull = _rs.wasNull();
    if (_rs.getDate("FECHA_REVISION") != null) {
      fechaRevision = new java.sql.Date(_rs.getDate("FECHA_REVISION").getTime());
    } else {
      fechaRevision = null;
    }
    fechaRevisionNull = _rs.wasNull();
    plSustituye = _rs.getString("PL_SUSTITUYE");
    plSustituyeNull = _rs.wasNull();
    plSustituido = _rs.getString("PL_SUSTITUIDO");
    plSustituidoNull = _rs.wasNull();
    nHojas = _rs.getLong("N_HOJAS");
    nHojasNull = _rs.wasNull();
    formato = _rs.getString("FORMATO");
    formatoNull = _rs.wasNull();
    tamano = _rs.getString("TAMANO");
    tamanoNull = _rs.wasNull();
    cjtoParcial = _rs.getString("CJTO_PARCIAL");
    cjtoParcialNull = _rs.wasNull();
    escala = _rs.getString("ESCALA");
    escalaNull = _rs.wasNull();
    observaciones = _rs.getString("OBSERVACIONES");
    observacionesNull = _rs.wasNull();
    // getBoolean maps a stored 1 to true and 0 to false; NULL gives false with wasNull() true.
    prestado = _rs.getBoolean("PRESTADO");
    prestadoNull = _rs.wasNull();
    idPlanoPrestamo = _rs.getLong("ID_PLANO_PRESTAMO");
    idPlanoPrestamoNull = _rs.wasNull();

    // A freshly loaded object has nothing pending, so an update right after changing one field
    // writes only that field, FEC_HOR_ACT and the lock.
    resetModifiedFlags();
  }

  /**
   * Runs SELECT * with optional WHERE and ORDER BY text and loads every row into a new object,
   * returned in a Vector in result order; no matching rows give an empty Vector. Example: _where
   * GRUPO='A' and _sort N_ENTRADA produce SELECT * FROM CENBDT_PLANO WHERE GRUPO='A'  ORDER BY
   * N_ENTRADA.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
    String query = "SELECT * FROM CENBDT_PLANO ";
    // Null or all-blank text is skipped, so passing null for both reads the whole table. Otherwise
    // the text is inserted verbatim and must be a complete SQL condition with literals already
    // quoted.
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    // The sort text is likewise inserted verbatim after ORDER BY, for example column names with
    // ASC or DESC.
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtPlanoes = new Vector();
    // Each row gets its own object, and all rows are read into memory before the method returns,
    // unlike searchIterator.
    while (ls_rs.next()) {
      CenbdtPlano myCenbdtPlano = new CenbdtPlano();
      myCenbdtPlano.loadResultSet(ls_rs);
      myCenbdtPlanoes.addElement(myCenbdtPlano);
    }
    // The result set and statement are closed here once every row has been read; the connection is
    // left open.
    ls_rs.close();
    myStatement.close();
    return myCenbdtPlanoes;
  }

  /**
   * Runs the same query as search but returns an SQLIterator over the open ResultSet, loading one
   * object per next() call. The Statement and ResultSet stay open until the caller calls close()
   * on the iterator, and the connection must stay open while the iterator is used.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
    String query = "SELECT * FROM CENBDT_PLANO ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The constructor already moves to the first row, so hasNext() gives the right answer
    // immediately.
    ISQLIterator itCenbdtPlanoes = new SQLIterator(ls_rs);
    return itCenbdtPlanoes;
  }

  /**
   * Counts the rows matching _where, or all rows when it is null or blank. COUNT(*) without GROUP
   * BY yields exactly one row, so one next() call is enough, and no matching rows give 0.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PLANO ";
    if (_where != null && _where.trim().length() > 0) {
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
   * Builds SELECT SUM(column) with the column name and WHERE text spliced in, and returns the
   * single result as a double. When no row matches, SUM is NULL and getDouble returns 0, so 0.0
   * means either no rows or a true total of zero. Example: three rows with N_HOJAS 2, 3 and NULL
   * sum to 5.0, since SUM skips NULLs.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_PLANO ";
    if (_where != null && _where.trim().length() > 0) {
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
   * Applies the aggregate named in _function to _columnName over the rows _where selects and
   * returns the single result as an Object. BigDecimal results become Double and Timestamp results
   * become java.sql.Date; other types, such as String for text columns, are returned as the driver
   * gives them. With no matching rows MAX and MIN yield NULL, and the method returns null.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_PLANO ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    // An aggregate without GROUP BY returns one row, so obj_result stays null only if the column
    // value itself is NULL or no row comes back.
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // For example, a MAX over N_HOJAS that the driver returns as BigDecimal 12 comes back as
      // Double 12.0.
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * MAX of any column the caller names; functionByCriteria decides the result type.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * MIN over the same rules as maxByCriteria.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value from sequence CENBDT_SEQ_PLANO on the caller's connection and stores it
   * with setIdPlano, which marks ID_PLANO as set and modified so that insert includes it. Each
   * call advances the sequence, even if the object is never inserted.
   */
  public void newId(Connection _connection) throws SQLException {
    ResultSet rs = null;
    Statement st = null;

    try {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENBDT_SEQ_PLANO.NEXTVAL FROM DUAL");
      // If the query returns no row, idPlano is left as it was.
      if (rs.next()) {
        setIdPlano(rs.getLong(1));
      }
      // The ResultSet is closed on the normal path; the Statement is closed in finally.
      rs.close();
    } finally {
      if (st != null) {
        st.close();
      }
    }
  }

  /**
   * Same as newId(Connection) but borrows a connection from the shared Pool and returns it
   * afterwards, so the query does not run on any connection the caller holds.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;

    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      // freeConnection hands the connection back even when newId throws; conn stays null if
      // getConnection itself failed, and then nothing is handed back.
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

  /**
   * Iterator over a SELECT * result that reads one row ahead, so hasNext can answer without
   * touching the ResultSet.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    /**
     * True while rs is positioned on a row that next() has not yet returned.
     */
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      // Moves to the first row at construction, so an empty result makes hasNext false from the
      // start.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the current row into a new object, then advances rs and records whether another row
     * exists; once the rows are used up it throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenbdtPlano myCenbdtPlano = new CenbdtPlano();
        myCenbdtPlano.loadResultSet(rs);
        ne = rs.next();
        return myCenbdtPlano;
      } else {
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes the Statement that produced rs and then rs itself; under JDBC closing the statement
     * also closes its result set, and a second close on a closed ResultSet does nothing.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
