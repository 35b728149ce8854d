/*
 * Maps one row of the CENBDM_DESCARGA_PROGRAMACION table onto an object in which each column has a
 * value, a Null flag and a Modified flag, and moves that row to and from the database over JDBC.
 * Setters raise the Modified flag. insert() and update() build their SQL text from the modified
 * columns only, while insertAll() writes every column, and each of the three clears the flags once
 * its statement has run. read(), search() and the nested iterator fill objects through
 * loadResultSet(), which also clears every Modified flag. OPTIMIST_LOCK acts as a row version:
 * writes start it at 1, update() advances it, and update() and delete() match on the old value and
 * throw GcgcCorruptedRegisterException when no row matches. Static helpers count rows or take SUM,
 * MAX or MIN of a column over caller-supplied WHERE text.
 */
package com.cydenex.ocen.bdi.persistence;
import isf.persistence.SQLLanguageHelper;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import isf.persistence.GcgcCorruptedRegisterException;
import java.sql.Types;

/**
 * Instance methods act on the row identified by idDescargaProg and carry state between calls: a
 * read or a write resets the Modified flags, and those flags decide what the next insert() or
 * update() sends. Static methods need no instance. All of them take a Connection owned by the
 * caller, except the no-argument newId(), which borrows one from isf.db.Pool and gives it back.
 */
public class CenbdmDescargaProgramacion {
   /**
    * Lists every mapped column once, with OPTIMIST_LOCK last and one placeholder per column. The
    * column order is the same one insertAll() uses for its own column list and bind steps.
    */
   private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_DESCARGA_PROGRAMACION(ID_DESCARGA_PROG,ID_DESCARGA,FEC_HOR_ACT,COD_USUARIO_ACT,FECHA_DESDE_MED,FECHA_HASTA_MED,FECHA_DESDE_MOD,FECHA_HASTA_MOD,COD_SEP_CAMPO,COD_SEP_DECIMAL,COD_FOR_FECHA,COD_SEP_MILES,ID_SERVIDOR,NOMBRE_FICHERO,ENVIAR_FICHERO,CORREO,REDONDEO,NUM_DECIMAL,TITULO_IZQ,TITULO_DER,TIPO_SUBTITULO,SUBTITULO,POS_SUBTITULO,ANCHO,ALTO,PERIODICIDAD,PER_ANUAL,PER_MENSUAL,PER_SEMANAL,TIPO_FECHA_MED,TIPO_FECHA_MOD,OFFSET_ANIO_DESDE_MED,OFFSET_MES_DESDE_MED,OFFSET_DIA_DESDE_MED,OFFSET_HORA_DESDE_MED,OFFSET_MIN_DESDE_MED,TIPO_TRUNC_DESDE_MED,OFFSET_ANIO_HASTA_MED,OFFSET_MES_HASTA_MED,OFFSET_DIA_HASTA_MED,OFFSET_HORA_HASTA_MED,OFFSET_MIN_HASTA_MED,TIPO_TRUNC_HASTA_MED,OFFSET_ANIO_DESDE_MOD,OFFSET_MES_DESDE_MOD,OFFSET_DIA_DESDE_MOD,OFFSET_HORA_DESDE_MOD,OFFSET_MIN_DESDE_MOD,TIPO_TRUNC_DESDE_MOD,OFFSET_ANIO_HASTA_MOD,OFFSET_MES_HASTA_MOD,OFFSET_DIA_HASTA_MOD,OFFSET_HORA_HASTA_MOD,OFFSET_MIN_HASTA_MOD,TIPO_TRUNC_HASTA_MOD,F_ACTIVO,PER_DIARIO,TIPO_FICHERO,INCLUYE_HEADER,CONCAT_FECHA,CORREO_NOTIF,F_ENCRIPTA,ENTE_DESTINATARIO,F_APLICA_CRIPT,F_TRANSFORM_PDF,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   /**
    * Uses the same key-plus-version condition that delete() prepares, so a row is removed only
    * while it is still at the version the object last saw.
    */
   private static final String SQL_DELETE = "DELETE FROM CENBDM_DESCARGA_PROGRAMACION WHERE ID_DESCARGA_PROG=? AND OPTIMIST_LOCK=?";
   /**
    * Key lookup that matches the text read() prepares. SELECT * works here because loadResultSet()
    * fetches each column by name, not by position.
    */
   private static final String SQL_READ = "SELECT * FROM CENBDM_DESCARGA_PROGRAMACION WHERE ID_DESCARGA_PROG=?";
   /**
    * A primitive long cannot hold null, so for these columns the Null flag is the only record of
    * SQL NULL. A value of 0 on its own says nothing about whether the column is null.
    *
    * The Null flags start true and the Modified flags start false. A new instance therefore
    * inserts no column of its own except FEC_HOR_ACT and OPTIMIST_LOCK, which insert() always
    * adds. While a Null flag is true, the primitive value beside it is ignored, so a value of 0
    * here means nothing on its own.
    *
    * Primary key. update() uses its current value in the WHERE clause.
    */
   private long idDescargaProg;
   private boolean idDescargaProgNull = true;
   /**
    * Set by setIdDescargaProg(), setNullIdDescargaProg() and newId(). While it is true, insert()
    * lists ID_DESCARGA_PROG and update() puts it in the SET clause. Any read or write clears it
    * again.
    */
   private boolean idDescargaProgModified = false;
   private long idDescarga;
   /**
    * insert() and update() look at this flag only while ID_DESCARGA is modified, but insertAll()
    * always looks at it. Whenever it is consulted and true, SQL NULL of type NUMERIC is bound in
    * place of the long value.
    */
   private boolean idDescargaNull = true;
   private boolean idDescargaModified = false;
   /**
    * Timestamp column written by insert() and update(). When no setter has touched it since the
    * last reset, both methods fill it with the current time before they build their SQL. It is
    * always bound with setTimestamp, so the time of day is sent too.
    */
   private Date fecHorAct;
   private boolean fecHorActNull = true;
   /**
    * While this is false, insert() and update() call setFecHorAct with the current time, and that
    * is how a write gets its automatic stamp. Once a caller has set or nulled the column, the
    * caller's choice is written instead.
    */
   private boolean fecHorActModified = false;
   /**
    * Holds the raw text as stored. getCodUsuarioAct() hides null and the literal "null", but
    * insert() and update() send this field exactly as it is.
    */
   private String codUsuarioAct;
   private boolean codUsuarioActNull = true;
   private boolean codUsuarioActModified = false;
   /**
    * Version counter compared in the WHERE clause of update() and delete(). insert() and
    * insertAll() set it to 1. update() moves it 1, 2, … 99 and then back to 1. loadResultSet()
    * copies it from the row.
    */
   private long optimistLock;
   private boolean optimistLockNull = true;
   /**
    * insert(), insertAll() and update() write OPTIMIST_LOCK on every call whatever this flag
    * holds. Only the setters, resetModifiedFlags() and setModifiedFlags() change it.
    */
   private boolean optimistLockModified = false;
   /**
    * Stored as java.sql.Date. setFechaDesdeMed() passes its input through
    * SQLLanguageHelper.simpleDateWithoutTime, while setFechaDesdeMedExtended() stores the input
    * unchanged. The same split applies to the other three FECHA_* fields.
    */
   private Date fechaDesdeMed;
   private boolean fechaDesdeMedNull = true;
   private boolean fechaDesdeMedModified = false;
   private Date fechaHastaMed;
   private boolean fechaHastaMedNull = true;
   private boolean fechaHastaMedModified = false;
   private Date fechaDesdeMod;
   private boolean fechaDesdeModNull = true;
   private boolean fechaDesdeModModified = false;
   private Date fechaHastaMod;
   private boolean fechaHastaModNull = true;
   private boolean fechaHastaModModified = false;
   private String codSepCampo;
   private boolean codSepCampoNull = true;
   private boolean codSepCampoModified = false;
   private String codSepDecimal;
   private boolean codSepDecimalNull = true;
   private boolean codSepDecimalModified = false;
   private String codForFecha;
   private boolean codForFechaNull = true;
   private boolean codForFechaModified = false;
   private String codSepMiles;
   private boolean codSepMilesNull = true;
   private boolean codSepMilesModified = false;
   private long idServidor;
   private boolean idServidorNull = true;
   private boolean idServidorModified = false;
   private String nombreFichero;
   private boolean nombreFicheroNull = true;
   private boolean nombreFicheroModified = false;
   private long enviarFichero;
   private boolean enviarFicheroNull = true;
   private boolean enviarFicheroModified = false;
   private String correo;
   private boolean correoNull = true;
   private boolean correoModified = false;
   private String redondeo;
   private boolean redondeoNull = true;
   private boolean redondeoModified = false;
   private String numDecimal;
   private boolean numDecimalNull = true;
   private boolean numDecimalModified = false;
   private String tituloIzq;
   private boolean tituloIzqNull = true;
   private boolean tituloIzqModified = false;
   private String tituloDer;
   private boolean tituloDerNull = true;
   private boolean tituloDerModified = false;
   private String tipoSubtitulo;
   private boolean tipoSubtituloNull = true;
   private boolean tipoSubtituloModified = false;
   private String subtitulo;
   private boolean subtituloNull = true;
   private boolean subtituloModified = false;
   private String posSubtitulo;
   private boolean posSubtituloNull = true;
   private boolean posSubtituloModified = false;
   private long ancho;
   private boolean anchoNull = true;
   private boolean anchoModified = false;
   private long alto;
   private boolean altoNull = true;
   private boolean altoModified = false;
   private String periodicidad;
   private boolean periodicidadNull = true;
   private boolean periodicidadModified = false;
   private String perAnual;
   private boolean perAnualNull = true;
   private boolean perAnualModified = false;
   private long perMensual;
   private boolean perMensualNull = true;
   private boolean perMensualModified = false;
   private String perSemanal;
   private boolean perSemanalNull = true;
   private boolean perSemanalModified = false;
   private String tipoFechaMed;
   private boolean tipoFechaMedNull = true;
   private boolean tipoFechaMedModified = false;
   private String tipoFechaMod;
   private boolean tipoFechaModNull = true;
   private boolean tipoFechaModModified = false;
   private long offsetAnioDesdeMed;
   private boolean offsetAnioDesdeMedNull = true;
   private boolean offsetAnioDesdeMedModified = false;
   private long offsetMesDesdeMed;
   private boolean offsetMesDesdeMedNull = true;
   private boolean offsetMesDesdeMedModified = false;
   private long offsetDiaDesdeMed;
   private boolean offsetDiaDesdeMedNull = true;
   private boolean offsetDiaDesdeMedModified = false;
   private long offsetHoraDesdeMed;
   private boolean offsetHoraDesdeMedNull = true;
   private boolean offsetHoraDesdeMedModified = false;
   private long offsetMinDesdeMed;
   private boolean offsetMinDesdeMedNull = true;
   private boolean offsetMinDesdeMedModified = false;
   private String tipoTruncDesdeMed;
   private boolean tipoTruncDesdeMedNull = true;
   private boolean tipoTruncDesdeMedModified = false;
   private long offsetAnioHastaMed;
   private boolean offsetAnioHastaMedNull = true;
   private boolean offsetAnioHastaMedModified = false;
   private long offsetMesHastaMed;
   private boolean offsetMesHastaMedNull = true;
   private boolean offsetMesHastaMedModified = false;
   private long offsetDiaHastaMed;
   private boolean offsetDiaHastaMedNull = true;
   private boolean offsetDiaHastaMedModified = false;
   private long offsetHoraHastaMed;
   private boolean offsetHoraHastaMedNull = true;
   private boolean offsetHoraHastaMedModified = false;
   private long offsetMinHastaMed;
   private boolean offsetMinHastaMedNull = true;
   private boolean offsetMinHastaMedModified = false;
   private String tipoTruncHastaMed;
   private boolean tipoTruncHastaMedNull = true;
   private boolean tipoTruncHastaMedModified = false;
   private long offsetAnioDesdeMod;
   private boolean offsetAnioDesdeModNull = true;
   private boolean offsetAnioDesdeModModified = false;
   private long offsetMesDesdeMod;
   private boolean offsetMesDesdeModNull = true;
   private boolean offsetMesDesdeModModified = false;
   private long offsetDiaDesdeMod;
   private boolean offsetDiaDesdeModNull = true;
   private boolean offsetDiaDesdeModModified = false;
   private long offsetHoraDesdeMod;
   private boolean offsetHoraDesdeModNull = true;
   private boolean offsetHoraDesdeModModified = false;
   private long offsetMinDesdeMod;
   private boolean offsetMinDesdeModNull = true;
   private boolean offsetMinDesdeModModified = false;
   private String tipoTruncDesdeMod;
   private boolean tipoTruncDesdeModNull = true;
   private boolean tipoTruncDesdeModModified = false;
   private long offsetAnioHastaMod;
   private boolean offsetAnioHastaModNull = true;
   private boolean offsetAnioHastaModModified = false;
   private long offsetMesHastaMod;
   private boolean offsetMesHastaModNull = true;
   private boolean offsetMesHastaModModified = false;
   private long offsetDiaHastaMod;
   private boolean offsetDiaHastaModNull = true;
   private boolean offsetDiaHastaModModified = false;
   private long offsetHoraHastaMod;
   private boolean offsetHoraHastaModNull = true;
   private boolean offsetHoraHastaModModified = false;
   private long offsetMinHastaMod;
   private boolean offsetMinHastaModNull = true;
   private boolean offsetMinHastaModModified = false;
   private String tipoTruncHastaMod;
   private boolean tipoTruncHastaModNull = true;
   private boolean tipoTruncHastaModModified = false;
   /**
    * F_ACTIVO and the other boolean columns are written as the integers 1 and 0, with NUMERIC as
    * the null type, and are read back through ResultSet.getBoolean.
    */
   private boolean fActivo;
   private boolean fActivoNull = true;
   private boolean fActivoModified = false;
   private long perDiario;
   private boolean perDiarioNull = true;
   private boolean perDiarioModified = false;
   private String tipoFichero;
   private boolean tipoFicheroNull = true;
   private boolean tipoFicheroModified = false;
   private boolean incluyeHeader;
   private boolean incluyeHeaderNull = true;
   private boolean incluyeHeaderModified = false;
   private boolean concatFecha;
   private boolean concatFechaNull = true;
   private boolean concatFechaModified = false;
   private String correoNotif;
   private boolean correoNotifNull = true;
   private boolean correoNotifModified = false;
   private boolean fEncripta;
   private boolean fEncriptaNull = true;
   private boolean fEncriptaModified = false;
   private String enteDestinatario;
   private boolean enteDestinatarioNull = true;
   private boolean enteDestinatarioModified = false;
   private boolean fAplicaCript;
   private boolean fAplicaCriptNull = true;
   private boolean fAplicaCriptModified = false;
   private boolean fTransformPdf;
   private boolean fTransformPdfNull = true;
   private boolean fTransformPdfModified = false;

   /**
    * Returns 0 while no key has been set or loaded. update() and delete() bind this long in their
    * WHERE clause, so they reach a stored row only after the object has been read or given an id.
    */
   public long getIdDescargaProg() {
      return idDescargaProg;
   }

   /**
    * Stores the key and clears its Null flag, so the next insert() or update() binds this long.
    * newId() assigns sequence values through this same setter.
    */
   public void setIdDescargaProg(long _idDescargaProg) {
      idDescargaProg = _idDescargaProg;
      idDescargaProgModified = true;
      idDescargaProgNull = false;
   }

   /**
    * The 0 left in the field is never sent as a value. Because the Null flag is now true, insert()
    * and update() bind SQL NULL of type NUMERIC for ID_DESCARGA_PROG.
    */
   public void setNullIdDescargaProg() {
      idDescargaProg = 0;
      idDescargaProgModified = true;
      idDescargaProgNull = true;
   }

   /**
    * Delegates to sumByCriteria, which adds a WHERE clause only when _where holds non-blank text.
    * A null or blank _where sums the column over the whole table.
    */
   public static double sumIdDescargaProg(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "ID_DESCARGA_PROG");
   }

   public boolean isNullIdDescargaProg() {
      return idDescargaProgNull;
   }

   /**
    * Returns 0 for a NULL column as well as for a stored 0, because loadResultSet() takes
    * getLong's 0 for NULL. Ask isNullIdDescarga() to tell them apart.
    */
   public long getIdDescarga() {
      return idDescarga;
   }

   /**
    * Clears the Null flag, so any long, 0 included, is sent as a real value. For example,
    * setIdDescarga(0) writes 0, while setNullIdDescarga() writes NULL.
    */
   public void setIdDescarga(long _idDescarga) {
      idDescarga = _idDescarga;
      idDescargaModified = true;
      idDescargaNull = false;
   }

   /**
    * Leaves the pair value 0 with Null true. loadResultSet() produces the same pair when the
    * column is NULL in the table.
    */
   public void setNullIdDescarga() {
      idDescarga = 0;
      idDescargaModified = true;
      idDescargaNull = true;
   }

   /**
    * SUM skips NULL rows in the database. sumByCriteria then turns an empty or all-NULL result
    * into 0.0, because getDouble returns 0 for SQL NULL.
    */
   public static double sumIdDescarga(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "ID_DESCARGA");
   }

   public boolean isNullIdDescarga() {
      return idDescargaNull;
   }

   /**
    * Returns the stored Date object itself. Changing it through this reference alters what the
    * next write sends, without raising the Modified flag.
    */
   public Date getFecHorAct() {
      return fecHorAct;
   }

   /**
    * The Null flag follows the argument, so setFecHorAct(null) behaves like setNullFecHorAct().
    * insert() and update() call this method with the current time when nothing has marked the
    * column modified since the last reset.
    */
   public void setFecHorAct(Date _fecHorAct) {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = fecHorAct == null;
   }

   /**
    * Makes the same three assignments as setFecHorAct(). For FEC_HOR_ACT neither form trims the
    * time of day, whereas the two FECHA_* setter forms differ on exactly that.
    */
   public void setFecHorActExtended(Date _fecHorAct) {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = fecHorAct == null;
   }

   /**
    * Because the column is marked modified, insert() and update() will not stamp the current time,
    * and a write after this call binds SQL NULL of type DATE for FEC_HOR_ACT.
    */
   public void setNullFecHorAct() {
      fecHorAct = null;
      fecHorActModified = true;
      fecHorActNull = true;
   }

   public boolean isNullFecHorAct() {
      return fecHorActNull;
   }

   /**
    * Folds both a Java null and the literal text "null" into an empty string, so this getter
    * cannot tell NULL, "null" and "" apart. isNullCodUsuarioAct() reports only a real null.
    * Example: after setCodUsuarioAct("null") this returns "", isNullCodUsuarioAct() is false, and
    * insert() stores the text "null".
    */
   public String getCodUsuarioAct() {
      if (codUsuarioAct == null) {
         return "";
      } else if (codUsuarioAct.equals("null")) {
         return "";
      } else {
         return codUsuarioAct;
      }
   }

   /**
    * An empty string keeps the Null flag false and is bound with setString as given. Only a null
    * argument makes the writes bind SQL NULL of type VARCHAR.
    */
   public void setCodUsuarioAct(String _codUsuarioAct) {
      codUsuarioAct = _codUsuarioAct;
      codUsuarioActModified = true;
      codUsuarioActNull = codUsuarioAct == null;
   }

   /**
    * Leaves the field null and the column marked, so the next update() sets COD_USUARIO_ACT to
    * NULL in the table.
    */
   public void setNullCodUsuarioAct() {
      codUsuarioAct = null;
      codUsuarioActModified = true;
      codUsuarioActNull = true;
   }

   public boolean isNullCodUsuarioAct() {
      return codUsuarioActNull;
   }

   /**
    * Returns the version read by loadResultSet() or written by the last insert(), insertAll() or
    * update(). update() and delete() put this value in their WHERE clause, so they touch a row
    * only while it is still at this version.
    */
   public long getOptimistLock() {
      return optimistLock;
   }

   /**
    * Also called by insert(), insertAll() and update() to record the version they wrote. Setting
    * it by hand changes which stored version the next update() or delete() expects to find.
    */
   public void setOptimistLock(long _optimistLock) {
      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
   }

   /**
    * update() and delete() read the long field directly. After this call they work with version 0,
    * and update() would compute 1 as the next version.
    */
   public void setNullOptimistLock() {
      optimistLock = 0;
      optimistLockModified = true;
      optimistLockNull = true;
   }

   /**
    * Totals the OPTIMIST_LOCK values of the matching rows through sumByCriteria. Versions written
    * by this class start at 1 and wrap after 99.
    */
   public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }

   public boolean isNullOptimistLock() {
      return optimistLockNull;
   }

   /**
    * Returns the stored reference. After setFechaDesdeMed() it holds whatever
    * SQLLanguageHelper.simpleDateWithoutTime returned; after the Extended setter it holds the
    * caller's own object.
    */
   public Date getFechaDesdeMed() {
      return fechaDesdeMed;
   }

   /**
    * Stores the helper's result rather than the argument, and the Null flag is taken from that
    * result, so the flag is true whenever the helper returns null.
    */
   public void setFechaDesdeMed(Date _fechaDesdeMed) {
      fechaDesdeMed = SQLLanguageHelper.simpleDateWithoutTime(_fechaDesdeMed);
      fechaDesdeMedModified = true;
      fechaDesdeMedNull = fechaDesdeMed == null;
   }

   /**
    * Skips the helper and keeps the caller's Date as given. insert() and update() then bind it
    * through setTimestamp with its full millisecond value.
    */
   public void setFechaDesdeMedExtended(Date _fechaDesdeMed) {
      fechaDesdeMed = _fechaDesdeMed;
      fechaDesdeMedModified = true;
      fechaDesdeMedNull = fechaDesdeMed == null;
   }

   /**
    * After this call every write binds SQL NULL of type DATE for FECHA_DESDE_MED, until a setter
    * gives it a value again.
    */
   public void setNullFechaDesdeMed() {
      fechaDesdeMed = null;
      fechaDesdeMedModified = true;
      fechaDesdeMedNull = true;
   }

   public boolean isNullFechaDesdeMed() {
      return fechaDesdeMedNull;
   }

   /**
    * Holds null both after setNullFechaHastaMed() and when the loaded column was NULL.
    * isNullFechaHastaMed() reports the same thing.
    */
   public Date getFechaHastaMed() {
      return fechaHastaMed;
   }

   /**
    * Follows the same path as setFechaDesdeMed(): the helper's result is stored, and that result
    * decides the Null flag for FECHA_HASTA_MED.
    */
   public void setFechaHastaMed(Date _fechaHastaMed) {
      fechaHastaMed = SQLLanguageHelper.simpleDateWithoutTime(_fechaHastaMed);
      fechaHastaMedModified = true;
      fechaHastaMedNull = fechaHastaMed == null;
   }

   /**
    * Stores the argument untouched, so any time of day it carries reaches the FECHA_HASTA_MED
    * parameter on the next write.
    */
   public void setFechaHastaMedExtended(Date _fechaHastaMed) {
      fechaHastaMed = _fechaHastaMed;
      fechaHastaMedModified = true;
      fechaHastaMedNull = fechaHastaMed == null;
   }

   public void setNullFechaHastaMed() {
      fechaHastaMed = null;
      fechaHastaMedModified = true;
      fechaHastaMedNull = true;
   }

   public boolean isNullFechaHastaMed() {
      return fechaHastaMedNull;
   }

   public Date getFechaDesdeMod() {
      return fechaDesdeMod;
   }

   /**
    * The FECHA_DESDE_MOD value goes through SQLLanguageHelper.simpleDateWithoutTime first. The
    * Extended form below stores the value unchanged.
    */
   public void setFechaDesdeMod(Date _fechaDesdeMod) {
      fechaDesdeMod = SQLLanguageHelper.simpleDateWithoutTime(_fechaDesdeMod);
      fechaDesdeModModified = true;
      fechaDesdeModNull = fechaDesdeMod == null;
   }

   /**
    * Use this form when the exact instant must be kept. The value, time included, reaches the
    * database through setTimestamp.
    */
   public void setFechaDesdeModExtended(Date _fechaDesdeMod) {
      fechaDesdeMod = _fechaDesdeMod;
      fechaDesdeModModified = true;
      fechaDesdeModNull = fechaDesdeMod == null;
   }

   public void setNullFechaDesdeMod() {
      fechaDesdeMod = null;
      fechaDesdeModModified = true;
      fechaDesdeModNull = true;
   }

   public boolean isNullFechaDesdeMod() {
      return fechaDesdeModNull;
   }

   public Date getFechaHastaMod() {
      return fechaHastaMod;
   }

   /**
    * Normalises through the helper like the other three FECHA_* setters, and then computes the
    * Null flag from the stored result.
    */
   public void setFechaHastaMod(Date _fechaHastaMod) {
      fechaHastaMod = SQLLanguageHelper.simpleDateWithoutTime(_fechaHastaMod);
      fechaHastaModModified = true;
      fechaHastaModNull = fechaHastaMod == null;
   }

   /**
    * Stores the argument as given. A null argument turns the Null flag on, which leaves the same
    * state as setNullFechaHastaMod().
    */
   public void setFechaHastaModExtended(Date _fechaHastaMod) {
      fechaHastaMod = _fechaHastaMod;
      fechaHastaModModified = true;
      fechaHastaModNull = fechaHastaMod == null;
   }

   /**
    * Leaves the field null and modified, so the next update() sets FECHA_HASTA_MOD to NULL in the
    * table.
    */
   public void setNullFechaHastaMod() {
      fechaHastaMod = null;
      fechaHastaModModified = true;
      fechaHastaModNull = true;
   }

   public boolean isNullFechaHastaMod() {
      return fechaHastaModNull;
   }

   /**
    * Same folding rule as the other String getters: null and the text "null" both come back as "".
    * Any other text, blank included, is returned unchanged.
    */
   public String getCodSepCampo() {
      if (codSepCampo == null) {
         return "";
      } else if (codSepCampo.equals("null")) {
         return "";
      } else {
         return codSepCampo;
      }
   }

   /**
    * Marks COD_SEP_CAMPO for the next write. The Null flag tracks whether the argument was null,
    * not whether it is empty.
    */
   public void setCodSepCampo(String _codSepCampo) {
      codSepCampo = _codSepCampo;
      codSepCampoModified = true;
      codSepCampoNull = codSepCampo == null;
   }

   public void setNullCodSepCampo() {
      codSepCampo = null;
      codSepCampoModified = true;
      codSepCampoNull = true;
   }

   public boolean isNullCodSepCampo() {
      return codSepCampoNull;
   }

   /**
    * Returns "" for a NULL COD_SEP_DECIMAL. A caller that needs to know whether a separator was
    * stored at all must ask isNullCodSepDecimal().
    */
   public String getCodSepDecimal() {
      if (codSepDecimal == null) {
         return "";
      } else if (codSepDecimal.equals("null")) {
         return "";
      } else {
         return codSepDecimal;
      }
   }

   /**
    * The text is bound with setString exactly as given. A single space, for instance, stays a
    * one-character value.
    */
   public void setCodSepDecimal(String _codSepDecimal) {
      codSepDecimal = _codSepDecimal;
      codSepDecimalModified = true;
      codSepDecimalNull = codSepDecimal == null;
   }

   public void setNullCodSepDecimal() {
      codSepDecimal = null;
      codSepDecimalModified = true;
      codSepDecimalNull = true;
   }

   public boolean isNullCodSepDecimal() {
      return codSepDecimalNull;
   }

   /**
    * Returns the stored COD_FOR_FECHA text unless it is null or equal to "null"; both of those
    * give "". The comparison is case-sensitive, so "NULL" in capitals is returned as it is.
    */
   public String getCodForFecha() {
      if (codForFecha == null) {
         return "";
      } else if (codForFecha.equals("null")) {
         return "";
      } else {
         return codForFecha;
      }
   }

   /**
    * Marks COD_FOR_FECHA modified. A null argument is recorded as SQL NULL for the next write.
    */
   public void setCodForFecha(String _codForFecha) {
      codForFecha = _codForFecha;
      codForFechaModified = true;
      codForFechaNull = codForFecha == null;
   }

   public void setNullCodForFecha() {
      codForFecha = null;
      codForFechaModified = true;
      codForFechaNull = true;
   }

   public boolean isNullCodForFecha() {
      return codForFechaNull;
   }

   /**
    * Folds null and "null" to "" like the getters above. The raw field is what insert() and
    * update() actually send.
    */
   public String getCodSepMiles() {
      if (codSepMiles == null) {
         return "";
      } else if (codSepMiles.equals("null")) {
         return "";
      } else {
         return codSepMiles;
      }
   }

   /**
    * Only a null argument sets the Null flag. Any other text, including "null", is written
    * verbatim.
    */
   public void setCodSepMiles(String _codSepMiles) {
      codSepMiles = _codSepMiles;
      codSepMilesModified = true;
      codSepMilesNull = codSepMiles == null;
   }

   public void setNullCodSepMiles() {
      codSepMiles = null;
      codSepMilesModified = true;
      codSepMilesNull = true;
   }

   public boolean isNullCodSepMiles() {
      return codSepMilesNull;
   }

   /**
    * Returns 0 when ID_SERVIDOR is NULL, because loadResultSet() keeps getLong's 0 for a NULL
    * column. Check isNullIdServidor() before using the number.
    */
   public long getIdServidor() {
      return idServidor;
   }

   /**
    * Any long, 0 or negative included, is stored and later bound with setLong.
    */
   public void setIdServidor(long _idServidor) {
      idServidor = _idServidor;
      idServidorModified = true;
      idServidorNull = false;
   }

   /**
    * The zero is filler. The Null flag is what makes insert() and update() send NULL of type
    * NUMERIC.
    */
   public void setNullIdServidor() {
      idServidor = 0;
      idServidorModified = true;
      idServidorNull = true;
   }

   /**
    * Adds up the ID_SERVIDOR values of the matching rows in the database and returns the total as
    * a double, or 0.0 when nothing matches.
    */
   public static double sumIdServidor(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "ID_SERVIDOR");
   }

   public boolean isNullIdServidor() {
      return idServidorNull;
   }

   /**
    * Returns "" for NULL and for the stored text "null", so a file name that is literally "null"
    * cannot be told apart from a missing one through this getter.
    */
   public String getNombreFichero() {
      if (nombreFichero == null) {
         return "";
      } else if (nombreFichero.equals("null")) {
         return "";
      } else {
         return nombreFichero;
      }
   }

   /**
    * The name is written unchanged as VARCHAR. Nothing here or in the write methods trims or
    * checks it.
    */
   public void setNombreFichero(String _nombreFichero) {
      nombreFichero = _nombreFichero;
      nombreFicheroModified = true;
      nombreFicheroNull = nombreFichero == null;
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
    * Held as a long. The write methods bind it with setLong and use NUMERIC as its null type.
    */
   public long getEnviarFichero() {
      return enviarFichero;
   }

   public void setEnviarFichero(long _enviarFichero) {
      enviarFichero = _enviarFichero;
      enviarFicheroModified = true;
      enviarFicheroNull = false;
   }

   /**
    * Leaves 0 with Null true. Writes send NULL, and getEnviarFichero() keeps returning 0 until a
    * new value is set or a row is loaded.
    */
   public void setNullEnviarFichero() {
      enviarFichero = 0;
      enviarFicheroModified = true;
      enviarFicheroNull = true;
   }

   /**
    * The database adds the ENVIAR_FICHERO values of the matching rows. With no matching rows, or
    * only NULLs, the helper returns 0.0.
    */
   public static double sumEnviarFichero(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "ENVIAR_FICHERO");
   }

   public boolean isNullEnviarFichero() {
      return enviarFicheroNull;
   }

	/*
	 * Fields and accessors for scheduling and download settings: email, rounding, titles, subtitles,
	 * size, periodicity and date offsets. Each field has a getter, a setter, a null-reset method and
	 * a null check. The numeric fields also have static sum helpers that delegate to sumByCriteria.
	 */
	/**
	 * Column name : <b>CORREO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return CORREO
	 */
	public String getCorreo() {
		// Returns "" both when CORREO is null and when it holds the text "null". isNullCorreo() is
		// the only way to see a real null.
		if (this.correo == null)
			return "";
		else if (this.correo.equals("null"))
			return "";
		else
			return this.correo;
	}

	/**
	 * Column name : <b>CORREO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _correo CORREO mapped to field
	 */
	public void setCorreo(String _correo) {
		// An empty string is kept as a real value and written as such. Only a null argument makes
		// insert() and update() bind NULL of type VARCHAR.
		this.correo = _correo;
		correoModified = true;
		correoNull = (this.correo == null);
	}

	/**
	 * Set {@link #setCorreo(String)} value to null <br>
	 */
	public void setNullCorreo() {
		// Gives the same result as setCorreo(null): value null, Null flag true, and the column
		// marked for the next write.
		this.correo = null;
		correoModified = true;
		correoNull = true;
	}

	/**
	 * Check {@link #setCorreo(String)} if value is null<br>
	 * @return true is {@link #setCorreo(String)} value is null<br>
	 */
	public boolean isNullCorreo() {
		// Reads the flag directly. It stays false for the stored text "null", even though
		// getCorreo() shows that text as "".
		return correoNull;
	}

	/**
	 * Column name : <b>REDONDEO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return REDONDEO
	 */
	public String getRedondeo() {
		// REDONDEO is held and returned as a String. The getter does no conversion and gives ""
		// for null or "null".
		if (this.redondeo == null)
			return "";
		else if (this.redondeo.equals("null"))
			return "";
		else
			return this.redondeo;
	}

	/**
	 * Column name : <b>REDONDEO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _redondeo REDONDEO mapped to field
	 */
	public void setRedondeo(String _redondeo) {
		// Stored and written as VARCHAR. Any caller that needs a number must parse the returned
		// text itself.
		this.redondeo = _redondeo;
		redondeoModified = true;
		redondeoNull = (this.redondeo == null);
	}

	/**
	 * Set {@link #setRedondeo(String)} value to null <br>
	 */
	public void setNullRedondeo() {
		this.redondeo = null;
		redondeoModified = true;
		redondeoNull = true;
	}

	/**
	 * Check {@link #setRedondeo(String)} if value is null<br>
	 * @return true is {@link #setRedondeo(String)} value is null<br>
	 */
	public boolean isNullRedondeo() {
		return redondeoNull;
	}

	/**
	 * Column name : <b>NUM_DECIMAL</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return NUM_DECIMAL
	 */
	public String getNumDecimal() {
		// NUM_DECIMAL travels as text. The getter returns the stored String, or "" for null and
		// "null", and the write methods bind it with setString.
		if (this.numDecimal == null)
			return "";
		else if (this.numDecimal.equals("null"))
			return "";
		else
			return this.numDecimal;
	}

	/**
	 * Column name : <b>NUM_DECIMAL</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _numDecimal NUM_DECIMAL mapped to field
	 */
	public void setNumDecimal(String _numDecimal) {
		// The Null flag follows the argument, so setNumDecimal(null) and setNullNumDecimal() leave
		// the object in the same state.
		this.numDecimal = _numDecimal;
		numDecimalModified = true;
		numDecimalNull = (this.numDecimal == null);
	}

	/**
	 * Set {@link #setNumDecimal(String)} value to null <br>
	 */
	public void setNullNumDecimal() {
		this.numDecimal = null;
		numDecimalModified = true;
		numDecimalNull = true;
	}

	/**
	 * Check {@link #setNumDecimal(String)} if value is null<br>
	 * @return true is {@link #setNumDecimal(String)} value is null<br>
	 */
	public boolean isNullNumDecimal() {
		return numDecimalNull;
	}

	/**
	 * Column name : <b>TITULO_IZQ</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return TITULO_IZQ
	 */
	public String getTituloIzq() {
		// Null and "null" both read as "", so through this getter an empty left title and a
		// missing one look alike.
		if (this.tituloIzq == null)
			return "";
		else if (this.tituloIzq.equals("null"))
			return "";
		else
			return this.tituloIzq;
	}

	/**
	 * Column name : <b>TITULO_IZQ</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _tituloIzq TITULO_IZQ mapped to field
	 */
	public void setTituloIzq(String _tituloIzq) {
		// The text is stored as given. The next insert() or update() writes TITULO_IZQ because its
		// Modified flag is now set.
		this.tituloIzq = _tituloIzq;
		tituloIzqModified = true;
		tituloIzqNull = (this.tituloIzq == null);
	}

	/**
	 * Set {@link #setTituloIzq(String)} value to null <br>
	 */
	public void setNullTituloIzq() {
		this.tituloIzq = null;
		tituloIzqModified = true;
		tituloIzqNull = true;
	}

	/**
	 * Check {@link #setTituloIzq(String)} if value is null<br>
	 * @return true is {@link #setTituloIzq(String)} value is null<br>
	 */
	public boolean isNullTituloIzq() {
		return tituloIzqNull;
	}

	/**
	 * Column name : <b>TITULO_DER</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return TITULO_DER
	 */
	public String getTituloDer() {
		// Applies the same null and "null" folding to TITULO_DER. isNullTituloDer() reports the
		// raw state.
		if (this.tituloDer == null)
			return "";
		else if (this.tituloDer.equals("null"))
			return "";
		else
			return this.tituloDer;
	}

	/**
	 * Column name : <b>TITULO_DER</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _tituloDer TITULO_DER mapped to field
	 */
	public void setTituloDer(String _tituloDer) {
		// Marks TITULO_DER for the next write. A null argument is sent as NULL of type VARCHAR.
		this.tituloDer = _tituloDer;
		tituloDerModified = true;
		tituloDerNull = (this.tituloDer == null);
	}

	/**
	 * Set {@link #setTituloDer(String)} value to null <br>
	 */
	public void setNullTituloDer() {
		this.tituloDer = null;
		tituloDerModified = true;
		tituloDerNull = true;
	}

	/**
	 * Check {@link #setTituloDer(String)} if value is null<br>
	 * @return true is {@link #setTituloDer(String)} value is null<br>
	 */
	public boolean isNullTituloDer() {
		return tituloDerNull;
	}

	/**
	 * Column name : <b>TIPO_SUBTITULO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return TIPO_SUBTITULO
	 */
	public String getTipoSubtitulo() {
		// Returns the TIPO_SUBTITULO text exactly as stored, or "" when it is null or the literal
		// "null".
		if (this.tipoSubtitulo == null)
			return "";
		else if (this.tipoSubtitulo.equals("null"))
			return "";
		else
			return this.tipoSubtitulo;
	}

	/**
	 * Column name : <b>TIPO_SUBTITULO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _tipoSubtitulo TIPO_SUBTITULO mapped to field
	 */
	public void setTipoSubtitulo(String _tipoSubtitulo) {
		// Stores the value with no check against any set of allowed codes. Whatever text is given
		// is written.
		this.tipoSubtitulo = _tipoSubtitulo;
		tipoSubtituloModified = true;
		tipoSubtituloNull = (this.tipoSubtitulo == null);
	}

	/**
	 * Set {@link #setTipoSubtitulo(String)} value to null <br>
	 */
	public void setNullTipoSubtitulo() {
		this.tipoSubtitulo = null;
		tipoSubtituloModified = true;
		tipoSubtituloNull = true;
	}

	/**
	 * Check {@link #setTipoSubtitulo(String)} if value is null<br>
	 * @return true is {@link #setTipoSubtitulo(String)} value is null<br>
	 */
	public boolean isNullTipoSubtitulo() {
		return tipoSubtituloNull;
	}

	/**
	 * Column name : <b>SUBTITULO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return SUBTITULO
	 */
	public String getSubtitulo() {
		// SUBTITULO reads as "" when null or "null". Otherwise the full stored text is returned
		// unchanged.
		if (this.subtitulo == null)
			return "";
		else if (this.subtitulo.equals("null"))
			return "";
		else
			return this.subtitulo;
	}

	/**
	 * Column name : <b>SUBTITULO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _subtitulo SUBTITULO mapped to field
	 */
	public void setSubtitulo(String _subtitulo) {
		// The Null flag is computed from the stored field after assignment, which here is the
		// argument itself.
		this.subtitulo = _subtitulo;
		subtituloModified = true;
		subtituloNull = (this.subtitulo == null);
	}

	/**
	 * Set {@link #setSubtitulo(String)} value to null <br>
	 */
	public void setNullSubtitulo() {
		this.subtitulo = null;
		subtituloModified = true;
		subtituloNull = true;
	}

	/**
	 * Check {@link #setSubtitulo(String)} if value is null<br>
	 * @return true is {@link #setSubtitulo(String)} value is null<br>
	 */
	public boolean isNullSubtitulo() {
		return subtituloNull;
	}

	/**
	 * Column name : <b>POS_SUBTITULO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return POS_SUBTITULO
	 */
	public String getPosSubtitulo() {
		// POS_SUBTITULO follows the same getter rule: "" for null or "null", otherwise the stored
		// text.
		if (this.posSubtitulo == null)
			return "";
		else if (this.posSubtitulo.equals("null"))
			return "";
		else
			return this.posSubtitulo;
	}

	/**
	 * Column name : <b>POS_SUBTITULO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _posSubtitulo POS_SUBTITULO mapped to field
	 */
	public void setPosSubtitulo(String _posSubtitulo) {
		// Marks POS_SUBTITULO for the next write. An empty string is written as a value, not as
		// NULL.
		this.posSubtitulo = _posSubtitulo;
		posSubtituloModified = true;
		posSubtituloNull = (this.posSubtitulo == null);
	}

	/**
	 * Set {@link #setPosSubtitulo(String)} value to null <br>
	 */
	public void setNullPosSubtitulo() {
		this.posSubtitulo = null;
		posSubtituloModified = true;
		posSubtituloNull = true;
	}

	/**
	 * Check {@link #setPosSubtitulo(String)} if value is null<br>
	 * @return true is {@link #setPosSubtitulo(String)} value is null<br>
	 */
	public boolean isNullPosSubtitulo() {
		return posSubtituloNull;
	}

	/**
	 * Column name : <b>ANCHO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return ANCHO
	 */
	public long getAncho() {
		// Returns 0 both before a value is set and when ANCHO is NULL. isNullAncho() tells the two
		// apart.
		return this.ancho;
	}

	/**
	 * Column name : <b>ANCHO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _ancho ANCHO mapped to field
	 */
	public void setAncho(long _ancho) {
		// Accepts any long with no range check, so a negative value is written as given.
		this.ancho = _ancho;
		anchoModified = true;
		anchoNull = false;
	}

	/**
	 * Set {@link #setAncho(long)} value to null <br>
	 */
	public void setNullAncho() {
		this.ancho = 0;
		anchoModified = true;
		anchoNull = true;
	}

	/**
	 * Wraps sumByCriteria with the ANCHO column name. For example, three matching rows holding
	 * 100, NULL and 250 give 350.0, because SUM skips NULL.
	 */
	public static double sumAncho(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ANCHO");
	}

	/**
	 * Check {@link #setAncho(long)} if value is null<br>
	 * @return true is {@link #setAncho(long)} value is null<br>
	 */
	public boolean isNullAncho() {
		return anchoNull;
	}

	/**
	 * Column name : <b>ALTO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return ALTO
	 */
	public long getAlto() {
		// Returns the ALTO long. It reads 0 for NULL, so check isNullAlto() first.
		return this.alto;
	}

	/**
	 * Column name : <b>ALTO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _alto ALTO mapped to field
	 */
	public void setAlto(long _alto) {
		// Clears the Null flag, so even 0 is written as a real value on the next insert() or
		// update().
		this.alto = _alto;
		altoModified = true;
		altoNull = false;
	}

	/**
	 * Set {@link #setAlto(long)} value to null <br>
	 */
	public void setNullAlto() {
		// The zero is filler. With the Null flag true, the writes bind NULL of type NUMERIC for
		// ALTO.
		this.alto = 0;
		altoModified = true;
		altoNull = true;
	}

	/**
	 * Sums ALTO over the rows that match _where. With no matching rows the result is 0.0, the same
	 * as a true total of zero.
	 */
	public static double sumAlto(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ALTO");
	}

	/**
	 * Check {@link #setAlto(long)} if value is null<br>
	 * @return true is {@link #setAlto(long)} value is null<br>
	 */
	public boolean isNullAlto() {
		return altoNull;
	}

	/**
	 * Column name : <b>PERIODICIDAD</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return PERIODICIDAD
	 */
	public String getPeriodicidad() {
		// PERIODICIDAD is text. This getter returns "" for null or "null", and otherwise the exact
		// stored String with no change of case or spaces.
		if (this.periodicidad == null)
			return "";
		else if (this.periodicidad.equals("null"))
			return "";
		else
			return this.periodicidad;
	}

	/**
	 * Column name : <b>PERIODICIDAD</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _periodicidad PERIODICIDAD mapped to field
	 */
	public void setPeriodicidad(String _periodicidad) {
		// Stores the code as given. The write methods bind it with setString and do not check it
		// against any list.
		this.periodicidad = _periodicidad;
		periodicidadModified = true;
		periodicidadNull = (this.periodicidad == null);
	}

	/**
	 * Set {@link #setPeriodicidad(String)} value to null <br>
	 */
	public void setNullPeriodicidad() {
		this.periodicidad = null;
		periodicidadModified = true;
		periodicidadNull = true;
	}

	/**
	 * Check {@link #setPeriodicidad(String)} if value is null<br>
	 * @return true is {@link #setPeriodicidad(String)} value is null<br>
	 */
	public boolean isNullPeriodicidad() {
		return periodicidadNull;
	}

	/**
	 * Column name : <b>PER_ANUAL</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return PER_ANUAL
	 */
	public String getPerAnual() {
		// PER_ANUAL is held as text, unlike PER_MENSUAL and PER_DIARIO, which are longs. "" stands
		// for null or "null".
		if (this.perAnual == null)
			return "";
		else if (this.perAnual.equals("null"))
			return "";
		else
			return this.perAnual;
	}

	/**
	 * Column name : <b>PER_ANUAL</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _perAnual PER_ANUAL mapped to field
	 */
	public void setPerAnual(String _perAnual) {
		// A null argument sets the Null flag. Any other text is written unchanged as VARCHAR.
		this.perAnual = _perAnual;
		perAnualModified = true;
		perAnualNull = (this.perAnual == null);
	}

	/**
	 * Set {@link #setPerAnual(String)} value to null <br>
	 */
	public void setNullPerAnual() {
		this.perAnual = null;
		perAnualModified = true;
		perAnualNull = true;
	}

	/**
	 * Check {@link #setPerAnual(String)} if value is null<br>
	 * @return true is {@link #setPerAnual(String)} value is null<br>
	 */
	public boolean isNullPerAnual() {
		return perAnualNull;
	}

	/**
	 * Column name : <b>PER_MENSUAL</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return PER_MENSUAL
	 */
	public long getPerMensual() {
		// PER_MENSUAL is numeric and reads 0 when NULL, so isNullPerMensual() decides whether the
		// 0 is real.
		return this.perMensual;
	}

	/**
	 * Column name : <b>PER_MENSUAL</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _perMensual PER_MENSUAL mapped to field
	 */
	public void setPerMensual(long _perMensual) {
		// Any long is stored. The next write sends it with setLong.
		this.perMensual = _perMensual;
		perMensualModified = true;
		perMensualNull = false;
	}

	/**
	 * Set {@link #setPerMensual(long)} value to null <br>
	 */
	public void setNullPerMensual() {
		// Value 0 and Null true. The writes send NULL of type NUMERIC for PER_MENSUAL.
		this.perMensual = 0;
		perMensualModified = true;
		perMensualNull = true;
	}

	/**
	 * Sums PER_MENSUAL over the matching rows. For example, rows holding 1, 15 and NULL give 16.0.
	 */
	public static double sumPerMensual(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PER_MENSUAL");
	}

	/**
	 * Check {@link #setPerMensual(long)} if value is null<br>
	 * @return true is {@link #setPerMensual(long)} value is null<br>
	 */
	public boolean isNullPerMensual() {
		return perMensualNull;
	}

	/**
	 * Column name : <b>PER_SEMANAL</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return PER_SEMANAL
	 */
	public String getPerSemanal() {
		// PER_SEMANAL is text. The getter gives "" for null or "null" and otherwise the stored
		// String.
		if (this.perSemanal == null)
			return "";
		else if (this.perSemanal.equals("null"))
			return "";
		else
			return this.perSemanal;
	}

	/**
	 * Column name : <b>PER_SEMANAL</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _perSemanal PER_SEMANAL mapped to field
	 */
	public void setPerSemanal(String _perSemanal) {
		// Stored verbatim and bound with setString on the next write.
		this.perSemanal = _perSemanal;
		perSemanalModified = true;
		perSemanalNull = (this.perSemanal == null);
	}

	/**
	 * Set {@link #setPerSemanal(String)} value to null <br>
	 */
	public void setNullPerSemanal() {
		this.perSemanal = null;
		perSemanalModified = true;
		perSemanalNull = true;
	}

	/**
	 * Check {@link #setPerSemanal(String)} if value is null<br>
	 * @return true is {@link #setPerSemanal(String)} value is null<br>
	 */
	public boolean isNullPerSemanal() {
		return perSemanalNull;
	}

	/**
	 * Column name : <b>TIPO_FECHA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return TIPO_FECHA_MED
	 */
	public String getTipoFechaMed() {
		// Returns the TIPO_FECHA_MED code as stored, or "" for null and "null".
		if (this.tipoFechaMed == null)
			return "";
		else if (this.tipoFechaMed.equals("null"))
			return "";
		else
			return this.tipoFechaMed;
	}

	/**
	 * Column name : <b>TIPO_FECHA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _tipoFechaMed TIPO_FECHA_MED mapped to field
	 */
	public void setTipoFechaMed(String _tipoFechaMed) {
		// Marks TIPO_FECHA_MED modified. The Null flag reflects only whether the argument was
		// null.
		this.tipoFechaMed = _tipoFechaMed;
		tipoFechaMedModified = true;
		tipoFechaMedNull = (this.tipoFechaMed == null);
	}

	/**
	 * Set {@link #setTipoFechaMed(String)} value to null <br>
	 */
	public void setNullTipoFechaMed() {
		this.tipoFechaMed = null;
		tipoFechaMedModified = true;
		tipoFechaMedNull = true;
	}

	/**
	 * Check {@link #setTipoFechaMed(String)} if value is null<br>
	 * @return true is {@link #setTipoFechaMed(String)} value is null<br>
	 */
	public boolean isNullTipoFechaMed() {
		return tipoFechaMedNull;
	}

	/**
	 * Column name : <b>TIPO_FECHA_MOD</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return TIPO_FECHA_MOD
	 */
	public String getTipoFechaMod() {
		// Same rule for TIPO_FECHA_MOD: "" for null and "null", otherwise the exact text.
		if (this.tipoFechaMod == null)
			return "";
		else if (this.tipoFechaMod.equals("null"))
			return "";
		else
			return this.tipoFechaMod;
	}

	/**
	 * Column name : <b>TIPO_FECHA_MOD</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _tipoFechaMod TIPO_FECHA_MOD mapped to field
	 */
	public void setTipoFechaMod(String _tipoFechaMod) {
		// Stores the code unchanged for the next insert() or update().
		this.tipoFechaMod = _tipoFechaMod;
		tipoFechaModModified = true;
		tipoFechaModNull = (this.tipoFechaMod == null);
	}

	/**
	 * Set {@link #setTipoFechaMod(String)} value to null <br>
	 */
	public void setNullTipoFechaMod() {
		this.tipoFechaMod = null;
		tipoFechaModModified = true;
		tipoFechaModNull = true;
	}

	/**
	 * Check {@link #setTipoFechaMod(String)} if value is null<br>
	 * @return true is {@link #setTipoFechaMod(String)} value is null<br>
	 */
	public boolean isNullTipoFechaMod() {
		return tipoFechaModNull;
	}

	/**
	 * Column name : <b>OFFSET_ANIO_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return OFFSET_ANIO_DESDE_MED
	 */
	public long getOffsetAnioDesdeMed() {
		// Offsets are plain longs with no bounds check here. A NULL column and a stored 0 both
		// read as 0, so isNullOffsetAnioDesdeMed() decides which one it is.
		return this.offsetAnioDesdeMed;
	}

	/**
	 * Column name : <b>OFFSET_ANIO_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _offsetAnioDesdeMed OFFSET_ANIO_DESDE_MED mapped to field
	 */
	public void setOffsetAnioDesdeMed(long _offsetAnioDesdeMed) {
		// Negative values are kept and bound as they are; for example, -1 is written as -1.
		this.offsetAnioDesdeMed = _offsetAnioDesdeMed;
		offsetAnioDesdeMedModified = true;
		offsetAnioDesdeMedNull = false;
	}

	/**
	 * Set {@link #setOffsetAnioDesdeMed(long)} value to null <br>
	 */
	public void setNullOffsetAnioDesdeMed() {
		// The value 0 is filler. The Null flag is what makes the writes send NULL.
		this.offsetAnioDesdeMed = 0;
		offsetAnioDesdeMedModified = true;
		offsetAnioDesdeMedNull = true;
	}

	/**
	 * Sums OFFSET_ANIO_DESDE_MED over the matching rows. Negative offsets lower the total; for
	 * example, rows holding -1 and 3 give 2.0.
	 */
	public static double sumOffsetAnioDesdeMed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_ANIO_DESDE_MED");
	}

	/**
	 * Check {@link #setOffsetAnioDesdeMed(long)} if value is null<br>
	 * @return true is {@link #setOffsetAnioDesdeMed(long)} value is null<br>
	 */
	public boolean isNullOffsetAnioDesdeMed() {
		return offsetAnioDesdeMedNull;
	}

	/**
	 * Column name : <b>OFFSET_MES_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return OFFSET_MES_DESDE_MED
	 */
	public long getOffsetMesDesdeMed() {
		// Returns the month offset as a long, 0 when NULL. Pair it with isNullOffsetMesDesdeMed().
		return this.offsetMesDesdeMed;
	}

	/**
	 * Column name : <b>OFFSET_MES_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _offsetMesDesdeMed OFFSET_MES_DESDE_MED mapped to field
	 */
	public void setOffsetMesDesdeMed(long _offsetMesDesdeMed) {
		// Any long is accepted and written with setLong. No month range is enforced here.
		this.offsetMesDesdeMed = _offsetMesDesdeMed;
		offsetMesDesdeMedModified = true;
		offsetMesDesdeMedNull = false;
	}

	/**
	 * Set {@link #setOffsetMesDesdeMed(long)} value to null <br>
	 */
	public void setNullOffsetMesDesdeMed() {
		this.offsetMesDesdeMed = 0;
		offsetMesDesdeMedModified = true;
		offsetMesDesdeMedNull = true;
	}

	/**
	 * Adds up OFFSET_MES_DESDE_MED for the matching rows, treating an empty match as 0.0.
	 */
	public static double sumOffsetMesDesdeMed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_MES_DESDE_MED");
	}

	/**
	 * Check {@link #setOffsetMesDesdeMed(long)} if value is null<br>
	 * @return true is {@link #setOffsetMesDesdeMed(long)} value is null<br>
	 */
	public boolean isNullOffsetMesDesdeMed() {
		return offsetMesDesdeMedNull;
	}

	/**
	 * Column name : <b>OFFSET_DIA_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return OFFSET_DIA_DESDE_MED
	 */
	public long getOffsetDiaDesdeMed() {
		// Day offset as a long. Reads 0 for NULL, as all numeric getters in this class do.
		return this.offsetDiaDesdeMed;
	}

	/**
	 * Column name : <b>OFFSET_DIA_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _offsetDiaDesdeMed OFFSET_DIA_DESDE_MED mapped to field
	 */
	public void setOffsetDiaDesdeMed(long _offsetDiaDesdeMed) {
		// Clears the Null flag, so a later write sends this value even when it is 0.
		this.offsetDiaDesdeMed = _offsetDiaDesdeMed;
		offsetDiaDesdeMedModified = true;
		offsetDiaDesdeMedNull = false;
	}

	/**
	 * Set {@link #setOffsetDiaDesdeMed(long)} value to null <br>
	 */
	public void setNullOffsetDiaDesdeMed() {
		this.offsetDiaDesdeMed = 0;
		offsetDiaDesdeMedModified = true;
		offsetDiaDesdeMedNull = true;
	}

	/**
	 * Database-side SUM of OFFSET_DIA_DESDE_MED over the rows picked by _where.
	 */
	public static double sumOffsetDiaDesdeMed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_DIA_DESDE_MED");
	}

	/**
	 * Check {@link #setOffsetDiaDesdeMed(long)} if value is null<br>
	 * @return true is {@link #setOffsetDiaDesdeMed(long)} value is null<br>
	 */
	public boolean isNullOffsetDiaDesdeMed() {
		return offsetDiaDesdeMedNull;
	}

	/**
	 * Column name : <b>OFFSET_HORA_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return OFFSET_HORA_DESDE_MED
	 */
	public long getOffsetHoraDesdeMed() {
		// Hour offset as a long. Check isNullOffsetHoraDesdeMed() before treating 0 as a value.
		return this.offsetHoraDesdeMed;
	}

	/**
	 * Column name : <b>OFFSET_HORA_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _offsetHoraDesdeMed OFFSET_HORA_DESDE_MED mapped to field
	 */
	public void setOffsetHoraDesdeMed(long _offsetHoraDesdeMed) {
		// Stored without any check that the number lies within a day.
		this.offsetHoraDesdeMed = _offsetHoraDesdeMed;
		offsetHoraDesdeMedModified = true;
		offsetHoraDesdeMedNull = false;
	}

	/**
	 * Set {@link #setOffsetHoraDesdeMed(long)} value to null <br>
	 */
	public void setNullOffsetHoraDesdeMed() {
		this.offsetHoraDesdeMed = 0;
		offsetHoraDesdeMedModified = true;
		offsetHoraDesdeMedNull = true;
	}

	/**
	 * Sums OFFSET_HORA_DESDE_MED. NULL rows add nothing to the total.
	 */
	public static double sumOffsetHoraDesdeMed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_HORA_DESDE_MED");
	}

	/**
	 * Check {@link #setOffsetHoraDesdeMed(long)} if value is null<br>
	 * @return true is {@link #setOffsetHoraDesdeMed(long)} value is null<br>
	 */
	public boolean isNullOffsetHoraDesdeMed() {
		return offsetHoraDesdeMedNull;
	}

	/**
	 * Column name : <b>OFFSET_MIN_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return OFFSET_MIN_DESDE_MED
	 */
	public long getOffsetMinDesdeMed() {
		// Minute offset as a long, 0 for NULL.
		return this.offsetMinDesdeMed;
	}

	/**
	 * Column name : <b>OFFSET_MIN_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _offsetMinDesdeMed OFFSET_MIN_DESDE_MED mapped to field
	 */
	public void setOffsetMinDesdeMed(long _offsetMinDesdeMed) {
		// Marks OFFSET_MIN_DESDE_MED modified with a real value, negative ones included.
		this.offsetMinDesdeMed = _offsetMinDesdeMed;
		offsetMinDesdeMedModified = true;
		offsetMinDesdeMedNull = false;
	}

	/**
	 * Set {@link #setOffsetMinDesdeMed(long)} value to null <br>
	 */
	public void setNullOffsetMinDesdeMed() {
		this.offsetMinDesdeMed = 0;
		offsetMinDesdeMedModified = true;
		offsetMinDesdeMedNull = true;
	}

	/**
	 * Sums OFFSET_MIN_DESDE_MED over the matching rows; an empty match returns 0.0.
	 */
	public static double sumOffsetMinDesdeMed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_MIN_DESDE_MED");
	}

	/**
	 * Check {@link #setOffsetMinDesdeMed(long)} if value is null<br>
	 * @return true is {@link #setOffsetMinDesdeMed(long)} value is null<br>
	 */
	public boolean isNullOffsetMinDesdeMed() {
		return offsetMinDesdeMedNull;
	}

	/**
	 * Column name : <b>TIPO_TRUNC_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return TIPO_TRUNC_DESDE_MED
	 */
	public String getTipoTruncDesdeMed() {
		// TIPO_TRUNC_DESDE_MED is text. "" stands for null or "null", and other text is returned
		// unchanged.
		if (this.tipoTruncDesdeMed == null)
			return "";
		else if (this.tipoTruncDesdeMed.equals("null"))
			return "";
		else
			return this.tipoTruncDesdeMed;
	}

	/**
	 * Column name : <b>TIPO_TRUNC_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _tipoTruncDesdeMed TIPO_TRUNC_DESDE_MED mapped to field
	 */
	public void setTipoTruncDesdeMed(String _tipoTruncDesdeMed) {
		// Stores the code as given and marks it for the next write.
		this.tipoTruncDesdeMed = _tipoTruncDesdeMed;
		tipoTruncDesdeMedModified = true;
		tipoTruncDesdeMedNull = (this.tipoTruncDesdeMed == null);
	}

	/**
	 * Set {@link #setTipoTruncDesdeMed(String)} value to null <br>
	 */
	public void setNullTipoTruncDesdeMed() {
		this.tipoTruncDesdeMed = null;
		tipoTruncDesdeMedModified = true;
		tipoTruncDesdeMedNull = true;
	}

	/**
	 * Check {@link #setTipoTruncDesdeMed(String)} if value is null<br>
	 * @return true is {@link #setTipoTruncDesdeMed(String)} value is null<br>
	 */
	public boolean isNullTipoTruncDesdeMed() {
		return tipoTruncDesdeMedNull;
	}

	/**
	 * Column name : <b>OFFSET_ANIO_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return OFFSET_ANIO_HASTA_MED
	 */
	public long getOffsetAnioHastaMed() {
		// Year offset for the HASTA_MED side. It has the same 0-for-NULL rule as the DESDE_MED
		// offsets.
		return this.offsetAnioHastaMed;
	}

	/**
	 * Column name : <b>OFFSET_ANIO_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _offsetAnioHastaMed OFFSET_ANIO_HASTA_MED mapped to field
	 */
	public void setOffsetAnioHastaMed(long _offsetAnioHastaMed) {
		// Any long is stored and bound with setLong on the next write.
		this.offsetAnioHastaMed = _offsetAnioHastaMed;
		offsetAnioHastaMedModified = true;
		offsetAnioHastaMedNull = false;
	}

	/**
	 * Set {@link #setOffsetAnioHastaMed(long)} value to null <br>
	 */
	public void setNullOffsetAnioHastaMed() {
		this.offsetAnioHastaMed = 0;
		offsetAnioHastaMedModified = true;
		offsetAnioHastaMedNull = true;
	}

	/**
	 * Sums OFFSET_ANIO_HASTA_MED over the matching rows.
	 */
	public static double sumOffsetAnioHastaMed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_ANIO_HASTA_MED");
	}

	/**
	 * Check {@link #setOffsetAnioHastaMed(long)} if value is null<br>
	 * @return true is {@link #setOffsetAnioHastaMed(long)} value is null<br>
	 */
	public boolean isNullOffsetAnioHastaMed() {
		return offsetAnioHastaMedNull;
	}

	/**
	 * Column name : <b>OFFSET_MES_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return OFFSET_MES_HASTA_MED
	 */
	public long getOffsetMesHastaMed() {
		// Month offset of the HASTA_MED side as a long, 0 when NULL.
		return this.offsetMesHastaMed;
	}

	/**
	 * Column name : <b>OFFSET_MES_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _offsetMesHastaMed OFFSET_MES_HASTA_MED mapped to field
	 */
	public void setOffsetMesHastaMed(long _offsetMesHastaMed) {
		// Clears the Null flag, so 0 becomes a real value.
		this.offsetMesHastaMed = _offsetMesHastaMed;
		offsetMesHastaMedModified = true;
		offsetMesHastaMedNull = false;
	}

	/**
	 * Set {@link #setOffsetMesHastaMed(long)} value to null <br>
	 */
	public void setNullOffsetMesHastaMed() {
		this.offsetMesHastaMed = 0;
		offsetMesHastaMedModified = true;
		offsetMesHastaMedNull = true;
	}

	/**
	 * Sums OFFSET_MES_HASTA_MED over the matching rows through sumByCriteria.
	 */
	public static double sumOffsetMesHastaMed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_MES_HASTA_MED");
	}

	/**
	 * Check {@link #setOffsetMesHastaMed(long)} if value is null<br>
	 * @return true is {@link #setOffsetMesHastaMed(long)} value is null<br>
	 */
	public boolean isNullOffsetMesHastaMed() {
		return offsetMesHastaMedNull;
	}

	/**
	 * Column name : <b>OFFSET_DIA_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return OFFSET_DIA_HASTA_MED
	 */
	public long getOffsetDiaHastaMed() {
		// Day offset of the HASTA_MED side, 0 for NULL.
		return this.offsetDiaHastaMed;
	}

	/**
	 * Column name : <b>OFFSET_DIA_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _offsetDiaHastaMed OFFSET_DIA_HASTA_MED mapped to field
	 */
	public void setOffsetDiaHastaMed(long _offsetDiaHastaMed) {
		// Stored without a range check. Negative days are written as given.
		this.offsetDiaHastaMed = _offsetDiaHastaMed;
		offsetDiaHastaMedModified = true;
		offsetDiaHastaMedNull = false;
	}

	/**
	 * Set {@link #setOffsetDiaHastaMed(long)} value to null <br>
	 */
	public void setNullOffsetDiaHastaMed() {
		this.offsetDiaHastaMed = 0;
		offsetDiaHastaMedModified = true;
		offsetDiaHastaMedNull = true;
	}

	/**
	 * Sums OFFSET_DIA_HASTA_MED; NULL rows are skipped by the database.
	 */
	public static double sumOffsetDiaHastaMed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_DIA_HASTA_MED");
	}

	/**
	 * Check {@link #setOffsetDiaHastaMed(long)} if value is null<br>
	 * @return true is {@link #setOffsetDiaHastaMed(long)} value is null<br>
	 */
	public boolean isNullOffsetDiaHastaMed() {
		return offsetDiaHastaMedNull;
	}

	/**
	 * Column name : <b>OFFSET_HORA_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return OFFSET_HORA_HASTA_MED
	 */
	public long getOffsetHoraHastaMed() {
		// Hour offset of the HASTA_MED side as a long.
		return this.offsetHoraHastaMed;
	}

	/**
	 * Column name : <b>OFFSET_HORA_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _offsetHoraHastaMed OFFSET_HORA_HASTA_MED mapped to field
	 */
	public void setOffsetHoraHastaMed(long _offsetHoraHastaMed) {
		// Marks OFFSET_HORA_HASTA_MED modified with a real value.
		this.offsetHoraHastaMed = _offsetHoraHastaMed;
		offsetHoraHastaMedModified = true;
		offsetHoraHastaMedNull = false;
	}

	/**
	 * Set {@link #setOffsetHoraHastaMed(long)} value to null <br>
	 */
	public void setNullOffsetHoraHastaMed() {
		this.offsetHoraHastaMed = 0;
		offsetHoraHastaMedModified = true;
		offsetHoraHastaMedNull = true;
	}

	/**
	 * Sums OFFSET_HORA_HASTA_MED; no matching rows yields 0.0.
	 */
	public static double sumOffsetHoraHastaMed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_HORA_HASTA_MED");
	}

	/**
	 * Check {@link #setOffsetHoraHastaMed(long)} if value is null<br>
	 * @return true is {@link #setOffsetHoraHastaMed(long)} value is null<br>
	 */
	public boolean isNullOffsetHoraHastaMed() {
		return offsetHoraHastaMedNull;
	}

	/**
	 * Column name : <b>OFFSET_MIN_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return OFFSET_MIN_HASTA_MED
	 */
	public long getOffsetMinHastaMed() {
		// Minute offset of the HASTA_MED side, 0 for NULL.
		return this.offsetMinHastaMed;
	}

	/**
	 * Column name : <b>OFFSET_MIN_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _offsetMinHastaMed OFFSET_MIN_HASTA_MED mapped to field
	 */
	public void setOffsetMinHastaMed(long _offsetMinHastaMed) {
		// Any long is accepted and later bound with setLong.
		this.offsetMinHastaMed = _offsetMinHastaMed;
		offsetMinHastaMedModified = true;
		offsetMinHastaMedNull = false;
	}

	/**
	 * Set {@link #setOffsetMinHastaMed(long)} value to null <br>
	 */
	public void setNullOffsetMinHastaMed() {
		this.offsetMinHastaMed = 0;
		offsetMinHastaMedModified = true;
		offsetMinHastaMedNull = true;
	}

	/**
	 * Sums OFFSET_MIN_HASTA_MED over the rows picked by _where.
	 */
	public static double sumOffsetMinHastaMed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_MIN_HASTA_MED");
	}

	/**
	 * Check {@link #setOffsetMinHastaMed(long)} if value is null<br>
	 * @return true is {@link #setOffsetMinHastaMed(long)} value is null<br>
	 */
	public boolean isNullOffsetMinHastaMed() {
		return offsetMinHastaMedNull;
	}

	/**
	 * Column name : <b>TIPO_TRUNC_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return TIPO_TRUNC_HASTA_MED
	 */
	public String getTipoTruncHastaMed() {
		// TIPO_TRUNC_HASTA_MED is text: "" for null or "null", otherwise returned as stored.
		if (this.tipoTruncHastaMed == null)
			return "";
		else if (this.tipoTruncHastaMed.equals("null"))
			return "";
		else
			return this.tipoTruncHastaMed;
	}

	/**
	 * Column name : <b>TIPO_TRUNC_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _tipoTruncHastaMed TIPO_TRUNC_HASTA_MED mapped to field
	 */
	public void setTipoTruncHastaMed(String _tipoTruncHastaMed) {
		// Stores the code and sets the Null flag from whether it is null.
		this.tipoTruncHastaMed = _tipoTruncHastaMed;
		tipoTruncHastaMedModified = true;
		tipoTruncHastaMedNull = (this.tipoTruncHastaMed == null);
	}

	/*
	 * Holds one CenbdmDescargaProgramacion record. Each column has three parts: the value, a Null flag
	 * that starts true, and a Modified flag that starts false. A new instance therefore reads as all
	 * null and unchanged. When adding a column, keep all three parts in step.
	 */
	// ACCESSORS
	public void setNullTipoTruncHastaMed() {
		// Sets the value, the Modified flag and the Null flag together, so a write after this call
		// binds NULL of type VARCHAR for TIPO_TRUNC_HASTA_MED.
		tipoTruncHastaMed = null;
		tipoTruncHastaMedModified = true;
		tipoTruncHastaMedNull = true;
	}

	public boolean isNullTipoTruncHastaMed() {
		return tipoTruncHastaMedNull;
	}

	/**
	 * Year offset of the DESDE_MOD side. It reads 0 when NULL, so check
	 * isNullOffsetAnioDesdeMod().
	 */
	public long getOffsetAnioDesdeMod() {
		return offsetAnioDesdeMod;
	}

	/**
	 * Any long, 0 included, is written as a real value on the next insert() or update().
	 */
	public void setOffsetAnioDesdeMod(long _offsetAnioDesdeMod) {
		offsetAnioDesdeMod = _offsetAnioDesdeMod;
		offsetAnioDesdeModModified = true;
		offsetAnioDesdeModNull = false;
	}

	public void setNullOffsetAnioDesdeMod() {
		// 0L is only filler. The Null flag set below is what makes the writes send NULL.
		offsetAnioDesdeMod = 0L;
		offsetAnioDesdeModModified = true;
		offsetAnioDesdeModNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos OFFSET_ANIO_DESDE_MOD de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumOffsetAnioDesdeMod(Connection _connection, String _where) throws SQLException {
		// When nothing matches, SUM gives SQL NULL, which sumByCriteria returns as 0.0, the same
		// as a genuine total of zero.
		return sumByCriteria(_connection, _where, "OFFSET_ANIO_DESDE_MOD");
	}

	public boolean isNullOffsetAnioDesdeMod() {
		return offsetAnioDesdeModNull;
	}

	/**
	 * Month offset of the DESDE_MOD side as a long.
	 */
	public long getOffsetMesDesdeMod() {
		return offsetMesDesdeMod;
	}

	public void setOffsetMesDesdeMod(long _offsetMesDesdeMod) {
		// Stored with no month range check and bound with setLong.
		offsetMesDesdeMod = _offsetMesDesdeMod;
		offsetMesDesdeModModified = true;
		offsetMesDesdeModNull = false;
	}

	public void setNullOffsetMesDesdeMod() {
		offsetMesDesdeMod = 0L;
		offsetMesDesdeModModified = true;
		offsetMesDesdeModNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos OFFSET_MES_DESDE_MOD de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumOffsetMesDesdeMod(Connection _connection, String _where) throws SQLException {
		// Sums OFFSET_MES_DESDE_MOD; rows with NULL add nothing.
		return sumByCriteria(_connection, _where, "OFFSET_MES_DESDE_MOD");
	}

	public boolean isNullOffsetMesDesdeMod() {
		return offsetMesDesdeModNull;
	}

	/**
	 * Day offset of the DESDE_MOD side, 0 for NULL.
	 */
	public long getOffsetDiaDesdeMod() {
		return offsetDiaDesdeMod;
	}

	public void setOffsetDiaDesdeMod(long _offsetDiaDesdeMod) {
		offsetDiaDesdeMod = _offsetDiaDesdeMod;
		offsetDiaDesdeModModified = true;
		offsetDiaDesdeModNull = false;
	}

	public void setNullOffsetDiaDesdeMod() {
		offsetDiaDesdeMod = 0L;
		offsetDiaDesdeModModified = true;
		offsetDiaDesdeModNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos OFFSET_DIA_DESDE_MOD de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumOffsetDiaDesdeMod(Connection _connection, String _where) throws SQLException {
		// Passes the column name to sumByCriteria, which puts it inside SUM(...) in the query
		// text.
		return sumByCriteria(_connection, _where, "OFFSET_DIA_DESDE_MOD");
	}

	public boolean isNullOffsetDiaDesdeMod() {
		return offsetDiaDesdeModNull;
	}

	/**
	 * Hour offset of the DESDE_MOD side as a long.
	 */
	public long getOffsetHoraDesdeMod() {
		return offsetHoraDesdeMod;
	}

	public void setOffsetHoraDesdeMod(long _offsetHoraDesdeMod) {
		offsetHoraDesdeMod = _offsetHoraDesdeMod;
		offsetHoraDesdeModModified = true;
		offsetHoraDesdeModNull = false;
	}

	public void setNullOffsetHoraDesdeMod() {
		offsetHoraDesdeMod = 0L;
		offsetHoraDesdeModModified = true;
		offsetHoraDesdeModNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos OFFSET_HORA_DESDE_MOD de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumOffsetHoraDesdeMod(Connection _connection, String _where) throws SQLException {
		// Sums OFFSET_HORA_DESDE_MOD for the matching rows; an empty match returns 0.0.
		return sumByCriteria(_connection, _where, "OFFSET_HORA_DESDE_MOD");
	}

	public boolean isNullOffsetHoraDesdeMod() {
		return offsetHoraDesdeModNull;
	}

	/**
	 * Minute offset of the DESDE_MOD side, 0 for NULL.
	 */
	public long getOffsetMinDesdeMod() {
		return offsetMinDesdeMod;
	}

	public void setOffsetMinDesdeMod(long _offsetMinDesdeMod) {
		offsetMinDesdeMod = _offsetMinDesdeMod;
		offsetMinDesdeModModified = true;
		offsetMinDesdeModNull = false;
	}

	public void setNullOffsetMinDesdeMod() {
		offsetMinDesdeMod = 0L;
		offsetMinDesdeModModified = true;
		offsetMinDesdeModNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos OFFSET_MIN_DESDE_MOD de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumOffsetMinDesdeMod(Connection _connection, String _where) throws SQLException {
		// Sums OFFSET_MIN_DESDE_MOD; negative offsets reduce the total.
		return sumByCriteria(_connection, _where, "OFFSET_MIN_DESDE_MOD");
	}

	public boolean isNullOffsetMinDesdeMod() {
		return offsetMinDesdeModNull;
	}

	/**
	 * Same folding rule as the longer getters above, written with early returns: null gives "",
	 * the text "null" gives "", and anything else is returned.
	 */
	public String getTipoTruncDesdeMod() {
		if ( tipoTruncDesdeMod == null ) return "";
		if ( tipoTruncDesdeMod.equals("null") ) return "";
		return tipoTruncDesdeMod;
	}

	/**
	 * The Null flag follows the argument; an empty string stays a real value.
	 */
	public void setTipoTruncDesdeMod(String _tipoTruncDesdeMod) {
		tipoTruncDesdeMod = _tipoTruncDesdeMod;
		tipoTruncDesdeModModified = true;
		tipoTruncDesdeModNull = (tipoTruncDesdeMod == null);
	}

	public void setNullTipoTruncDesdeMod() {
		tipoTruncDesdeMod = null;
		tipoTruncDesdeModModified = true;
		tipoTruncDesdeModNull = true;
	}

	public boolean isNullTipoTruncDesdeMod() {
		return tipoTruncDesdeModNull;
	}

	/**
	 * Year offset of the HASTA_MOD side as a long, 0 when NULL.
	 */
	public long getOffsetAnioHastaMod() {
		return offsetAnioHastaMod;
	}

	public void setOffsetAnioHastaMod(long _offsetAnioHastaMod) {
		offsetAnioHastaMod = _offsetAnioHastaMod;
		offsetAnioHastaModModified = true;
		offsetAnioHastaModNull = false;
	}

	public void setNullOffsetAnioHastaMod() {
		offsetAnioHastaMod = 0L;
		offsetAnioHastaModModified = true;
		offsetAnioHastaModNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos OFFSET_ANIO_HASTA_MOD de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumOffsetAnioHastaMod(Connection _connection, String _where) throws SQLException {
		// Sums OFFSET_ANIO_HASTA_MOD for the rows picked by _where.
		return sumByCriteria(_connection, _where, "OFFSET_ANIO_HASTA_MOD");
	}

	public boolean isNullOffsetAnioHastaMod() {
		return offsetAnioHastaModNull;
	}

	/**
	 * Month offset of the HASTA_MOD side.
	 */
	public long getOffsetMesHastaMod() {
		return offsetMesHastaMod;
	}

	public void setOffsetMesHastaMod(long _offsetMesHastaMod) {
		offsetMesHastaMod = _offsetMesHastaMod;
		offsetMesHastaModModified = true;
		offsetMesHastaModNull = false;
	}

	public void setNullOffsetMesHastaMod() {
		offsetMesHastaMod = 0L;
		offsetMesHastaModModified = true;
		offsetMesHastaModNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos OFFSET_MES_HASTA_MOD de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumOffsetMesHastaMod(Connection _connection, String _where) throws SQLException {
		// Sums OFFSET_MES_HASTA_MOD; an empty or all-NULL match gives 0.0.
		return sumByCriteria(_connection, _where, "OFFSET_MES_HASTA_MOD");
	}

	public boolean isNullOffsetMesHastaMod() {
		return offsetMesHastaModNull;
	}

	/**
	 * Day offset of the HASTA_MOD side, 0 for NULL.
	 */
	public long getOffsetDiaHastaMod() {
		return offsetDiaHastaMod;
	}

	public void setOffsetDiaHastaMod(long _offsetDiaHastaMod) {
		offsetDiaHastaMod = _offsetDiaHastaMod;
		offsetDiaHastaModModified = true;
		offsetDiaHastaModNull = false;
	}

	public void setNullOffsetDiaHastaMod() {
		offsetDiaHastaMod = 0L;
		offsetDiaHastaModModified = true;
		offsetDiaHastaModNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos OFFSET_DIA_HASTA_MOD de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumOffsetDiaHastaMod(Connection _connection, String _where) throws SQLException {
		// Sums OFFSET_DIA_HASTA_MOD through sumByCriteria.
		return sumByCriteria(_connection, _where, "OFFSET_DIA_HASTA_MOD");
	}

	public boolean isNullOffsetDiaHastaMod() {
		return offsetDiaHastaModNull;
	}

	/**
	 * Hour offset of the HASTA_MOD side as a long.
	 */
	public long getOffsetHoraHastaMod() {
		return offsetHoraHastaMod;
	}

	public void setOffsetHoraHastaMod(long _offsetHoraHastaMod) {
		offsetHoraHastaMod = _offsetHoraHastaMod;
		offsetHoraHastaModModified = true;
		offsetHoraHastaModNull = false;
	}

	public void setNullOffsetHoraHastaMod() {
		offsetHoraHastaMod = 0L;
		offsetHoraHastaModModified = true;
		offsetHoraHastaModNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos OFFSET_HORA_HASTA_MOD de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumOffsetHoraHastaMod(Connection _connection, String _where) throws SQLException {
		// Sums OFFSET_HORA_HASTA_MOD over the matching rows.
		return sumByCriteria(_connection, _where, "OFFSET_HORA_HASTA_MOD");
	}

	public boolean isNullOffsetHoraHastaMod() {
		return offsetHoraHastaModNull;
	}

	/**
	 * Minute offset of the HASTA_MOD side, 0 for NULL.
	 */
	public long getOffsetMinHastaMod() {
		return offsetMinHastaMod;
	}

	public void setOffsetMinHastaMod(long _offsetMinHastaMod) {
		offsetMinHastaMod = _offsetMinHastaMod;
		offsetMinHastaModModified = true;
		offsetMinHastaModNull = false;
	}

	public void setNullOffsetMinHastaMod() {
		offsetMinHastaMod = 0L;
		offsetMinHastaModModified = true;
		offsetMinHastaModNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return suma de todos los campos OFFSET_MIN_HASTA_MOD de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumOffsetMinHastaMod(Connection _connection, String _where) throws SQLException {
		// Sums OFFSET_MIN_HASTA_MOD; NULL rows are left out by the database.
		return sumByCriteria(_connection, _where, "OFFSET_MIN_HASTA_MOD");
	}

	public boolean isNullOffsetMinHastaMod() {
		return offsetMinHastaModNull;
	}

	/**
	 * Returns TIPO_TRUNC_HASTA_MOD, or "" when it is null or the literal "null".
	 */
	public String getTipoTruncHastaMod() {
		if ( tipoTruncHastaMod == null ) return "";
		if ( tipoTruncHastaMod.equals("null") ) return "";
		return tipoTruncHastaMod;
	}

	/**
	 * Stores the code and derives the Null flag from whether it is null.
	 */
	public void setTipoTruncHastaMod(String _tipoTruncHastaMod) {
		tipoTruncHastaMod = _tipoTruncHastaMod;
		tipoTruncHastaModModified = true;
		tipoTruncHastaModNull = (tipoTruncHastaMod == null);
	}

	public void setNullTipoTruncHastaMod() {
		tipoTruncHastaMod = null;
		tipoTruncHastaModModified = true;
		tipoTruncHastaModNull = true;
	}

	public boolean isNullTipoTruncHastaMod() {
		return tipoTruncHastaModNull;
	}

	/**
	 * Returns false for a stored false and for NULL alike, because the field holds false when the
	 * column is NULL. isNullFActivo() separates the two.
	 */
	public boolean getFActivo() {
		return fActivo;
	}

	/**
	 * Any boolean clears the Null flag. The writes then send 1 for true and 0 for false as
	 * integers.
	 */
	public void setFActivo(boolean _fActivo) {
		fActivo = _fActivo;
		fActivoModified = true;
		fActivoNull = false;
	}

	public void setNullFActivo() {
		// false is filler. With the Null flag true, the writes send NULL of type NUMERIC for
		// F_ACTIVO.
		fActivo = false;
		fActivoModified = true;
		fActivoNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos F_ACTIVO de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumFActivo(Connection _connection, String _where) throws SQLException {
		// F_ACTIVO is written by this class as 1 or 0, so summing it over such rows counts the
		// true ones. For example, rows holding 1, 0 and 1 give 2.0.
		return sumByCriteria(_connection, _where, "F_ACTIVO");
	}

	public boolean isNullFActivo() {
		return fActivoNull;
	}

	/**
	 * PER_DIARIO is numeric and reads 0 when NULL.
	 */
	public long getPerDiario() {
		return perDiario;
	}

	/**
	 * Any long is stored and bound with setLong on the next write.
	 */
	public void setPerDiario(long _perDiario) {
		perDiario = _perDiario;
		perDiarioModified = true;
		perDiarioNull = false;
	}

	public void setNullPerDiario() {
		perDiario = 0L;
		perDiarioModified = true;
		perDiarioNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos PER_DIARIO de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumPerDiario(Connection _connection, String _where) throws SQLException {
		// Sums PER_DIARIO over the matching rows through sumByCriteria.
		return sumByCriteria(_connection, _where, "PER_DIARIO");
	}

	public boolean isNullPerDiario() {
		return perDiarioNull;
	}

	/**
	 * TIPO_FICHERO is text. The getter gives "" for null or "null", and otherwise the stored
	 * String.
	 */
	public String getTipoFichero() {
		if ( tipoFichero == null ) return "";
		if ( tipoFichero.equals("null") ) return "";
		return tipoFichero;
	}

	/**
	 * Stored verbatim. An empty string is written as a value, not as NULL.
	 */
	public void setTipoFichero(String _tipoFichero) {
		tipoFichero = _tipoFichero;
		tipoFicheroModified = true;
		tipoFicheroNull = (tipoFichero == null);
	}

	public void setNullTipoFichero() {
		tipoFichero = null;
		tipoFicheroModified = true;
		tipoFicheroNull = true;
	}

	public boolean isNullTipoFichero() {
		return tipoFicheroNull;
	}

	/**
	 * Reads false both for a stored false and for NULL. isNullIncluyeHeader() tells them apart.
	 */
	public boolean getIncluyeHeader() {
		return incluyeHeader;
	}

	/**
	 * Clears the Null flag, so the writes send 1 or 0 for INCLUYE_HEADER.
	 */
	public void setIncluyeHeader(boolean _incluyeHeader) {
		incluyeHeader = _incluyeHeader;
		incluyeHeaderModified = true;
		incluyeHeaderNull = false;
	}

	public void setNullIncluyeHeader() {
		// Leaves false with Null true, so the next write sends NULL of type NUMERIC.
		incluyeHeader = false;
		incluyeHeaderModified = true;
		incluyeHeaderNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos INCLUYE_HEADER de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumIncluyeHeader(Connection _connection, String _where) throws SQLException {
		// For rows stored as 1 or 0, the sum counts the rows with INCLUYE_HEADER set.
		return sumByCriteria(_connection, _where, "INCLUYE_HEADER");
	}

	public boolean isNullIncluyeHeader() {
		return incluyeHeaderNull;
	}

	/**
	 * Reads false for NULL as well as for a stored false.
	 */
	public boolean getConcatFecha() {
		return concatFecha;
	}

	/**
	 * Marks CONCAT_FECHA modified; true is written as 1 and false as 0.
	 */
	public void setConcatFecha(boolean _concatFecha) {
		concatFecha = _concatFecha;
		concatFechaModified = true;
		concatFechaNull = false;
	}

	public void setNullConcatFecha() {
		concatFecha = false;
		concatFechaModified = true;
		concatFechaNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos CONCAT_FECHA de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumConcatFecha(Connection _connection, String _where) throws SQLException {
		// Summing CONCAT_FECHA counts the rows stored with 1, because this class writes the flag
		// as 1 or 0.
		return sumByCriteria(_connection, _where, "CONCAT_FECHA");
	}

	public boolean isNullConcatFecha() {
		return concatFechaNull;
	}

	/**
	 * CORREO_NOTIF is text: "" for null or "null", otherwise the stored String.
	 */
	public String getCorreoNotif() {
		if ( correoNotif == null ) return "";
		if ( correoNotif.equals("null") ) return "";
		return correoNotif;
	}

	/**
	 * Stores the text as given for the next write; only null sets the Null flag.
	 */
	public void setCorreoNotif(String _correoNotif) {
		correoNotif = _correoNotif;
		correoNotifModified = true;
		correoNotifNull = (correoNotif == null);
	}

	public void setNullCorreoNotif() {
		correoNotif = null;
		correoNotifModified = true;
		correoNotifNull = true;
	}

	public boolean isNullCorreoNotif() {
		return correoNotifNull;
	}

	/**
	 * Reads false for NULL as well as for a stored false. Check isNullFEncripta() first.
	 */
	public boolean getFEncripta() {
		return fEncripta;
	}

	/**
	 * Any boolean clears the Null flag. The writes send 1 or 0.
	 */
	public void setFEncripta(boolean _fEncripta) {
		fEncripta = _fEncripta;
		fEncriptaModified = true;
		fEncriptaNull = false;
	}

	public void setNullFEncripta() {
		fEncripta = false;
		fEncriptaModified = true;
		fEncriptaNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos F_ENCRIPTA de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumFEncripta(Connection _connection, String _where) throws SQLException {
		// For rows stored as 1 or 0, the sum counts those with F_ENCRIPTA set.
		return sumByCriteria(_connection, _where, "F_ENCRIPTA");
	}

	public boolean isNullFEncripta() {
		return fEncriptaNull;
	}

	/**
	 * ENTE_DESTINATARIO is text: "" for null or "null", otherwise returned unchanged.
	 */
	public String getEnteDestinatario() {
		if ( enteDestinatario == null ) return "";
		if ( enteDestinatario.equals("null") ) return "";
		return enteDestinatario;
	}

	/**
	 * Stored verbatim and bound with setString on the next write.
	 */
	public void setEnteDestinatario(String _enteDestinatario) {
		enteDestinatario = _enteDestinatario;
		enteDestinatarioModified = true;
		enteDestinatarioNull = (enteDestinatario == null);
	}

	public void setNullEnteDestinatario() {
		enteDestinatario = null;
		enteDestinatarioModified = true;
		enteDestinatarioNull = true;
	}

	public boolean isNullEnteDestinatario() {
		return enteDestinatarioNull;
	}

	/**
	 * Reads false both for NULL and for a stored false.
	 */
	public boolean getFAplicaCript() {
		return fAplicaCript;
	}

	/**
	 * Clears the Null flag. true is sent as 1 and false as 0.
	 */
	public void setFAplicaCript(boolean _fAplicaCript) {
		fAplicaCript = _fAplicaCript;
		fAplicaCriptModified = true;
		fAplicaCriptNull = false;
	}

	public void setNullFAplicaCript() {
		fAplicaCript = false;
		fAplicaCriptModified = true;
		fAplicaCriptNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos F_APLICA_CRIPT de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumFAplicaCript(Connection _connection, String _where) throws SQLException {
		// For rows stored as 1 or 0, the sum counts those with F_APLICA_CRIPT set.
		return sumByCriteria(_connection, _where, "F_APLICA_CRIPT");
	}

	public boolean isNullFAplicaCript() {
		return fAplicaCriptNull;
	}

	/**
	 * Reads false for NULL as well as for a stored false.
	 */
	public boolean getFTransformPdf() {
		return fTransformPdf;
	}

	/**
	 * Marks F_TRANSFORM_PDF modified with a real value, written as 1 or 0.
	 */
	public void setFTransformPdf(boolean _fTransformPdf) {
		fTransformPdf = _fTransformPdf;
		fTransformPdfModified = true;
		fTransformPdfNull = false;
	}

	public void setNullFTransformPdf() {
		fTransformPdf = false;
		fTransformPdfModified = true;
		fTransformPdfNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos F_TRANSFORM_PDF de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumFTransformPdf(Connection _connection, String _where) throws SQLException {
		// For rows stored as 1 or 0, the sum counts those with F_TRANSFORM_PDF set.
		return sumByCriteria(_connection, _where, "F_TRANSFORM_PDF");
	}

	public boolean isNullFTransformPdf() {
		return fTransformPdfNull;
	}

/**
 * Builds an INSERT whose column list holds only the columns marked modified, in field order, with
 * FEC_HOR_ACT and OPTIMIST_LOCK always included. Columns left out get whatever the table supplies
 * for them. It returns true on success; any failure comes out as SQLException, and in that case
 * resetModifiedFlags() is not reached.
 */
public boolean insert(Connection _connection) throws SQLException {
	// These are initial capacities only. StringBuffer grows if the quoted names or the
	// placeholders need more room.
	StringBuffer strColumns = new StringBuffer(1190);
	StringBuffer strValues = new StringBuffer(198);
	// Separator for the next entry: a space before the first column and a comma after it, so the
	// list never starts or ends with a comma. Example: with only ID_DESCARGA_PROG and CORREO set,
	// the list becomes ' "ID_DESCARGA_PROG","FEC_HOR_ACT","CORREO","OPTIMIST_LOCK"' and the values
	// ' ?,?,?,?'.
	char cFirstTime = ' ';
	// Stamps the current time only when no setter has touched FEC_HOR_ACT. The setter also marks
	// the column modified, so after this line the FEC_HOR_ACT block below adds it on every call.
	if (!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));
	// Each block adds one double-quoted column name and a matching '?'. The order of these blocks
	// must equal the order of the bind blocks after prepareStatement, because parameters are
	// numbered by position.
	if (idDescargaProgModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_DESCARGA_PROG");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (idDescargaModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_DESCARGA");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	// Reached with the flag already true, set either by a caller's setter or by the stamp at the
	// top of this method.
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
	// The four FECHA_* columns follow in field order. A new column must go in at the same relative
	// place here and in the bind section.
	if (fechaDesdeMedModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("FECHA_DESDE_MED");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (fechaHastaMedModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("FECHA_HASTA_MED");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (fechaDesdeModModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("FECHA_DESDE_MOD");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (fechaHastaModModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("FECHA_HASTA_MOD");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (codSepCampoModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("COD_SEP_CAMPO");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (codSepDecimalModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("COD_SEP_DECIMAL");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (codForFechaModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("COD_FOR_FECHA");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (codSepMilesModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("COD_SEP_MILES");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (idServidorModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_SERVIDOR");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (nombreFicheroModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("NOMBRE_FICHERO");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (enviarFicheroModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ENVIAR_FICHERO");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (correoModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("CORREO");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (redondeoModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("REDONDEO");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (numDecimalModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("NUM_DECIMAL");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (tituloIzqModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("TITULO_IZQ");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (tituloDerModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("TITULO_DER");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (tipoSubtituloModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("TIPO_SUBTITULO");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (subtituloModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("SUBTITULO");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (posSubtituloModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("POS_SUBTITULO");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (anchoModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ANCHO");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (altoModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ALTO");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (periodicidadModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("PERIODICIDAD");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (perAnualModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("PER_ANUAL");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (perMensualModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("PER_MENSUAL");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (perSemanalModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("PER_SEMANAL");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (tipoFechaMedModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("TIPO_FECHA_MED");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (tipoFechaModModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("TIPO_FECHA_MOD");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (offsetAnioDesdeMedModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OFFSET_ANIO_DESDE_MED");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (offsetMesDesdeMedModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OFFSET_MES_DESDE_MED");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (offsetDiaDesdeMedModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OFFSET_DIA_DESDE_MED");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (offsetHoraDesdeMedModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OFFSET_HORA_DESDE_MED");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (offsetMinDesdeMedModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OFFSET_MIN_DESDE_MED");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (tipoTruncDesdeMedModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("TIPO_TRUNC_DESDE_MED");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (offsetAnioHastaMedModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OFFSET_ANIO_HASTA_MED");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (offsetMesHastaMedModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OFFSET_MES_HASTA_MED");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (offsetDiaHastaMedModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OFFSET_DIA_HASTA_MED");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (offsetHoraHastaMedModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OFFSET_HORA_HASTA_MED");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (offsetMinHastaMedModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OFFSET_MIN_HASTA_MED");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (tipoTruncHastaMedModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("TIPO_TRUNC_HASTA_MED");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (offsetAnioDesdeModModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OFFSET_ANIO_DESDE_MOD");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (offsetMesDesdeModModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OFFSET_MES_DESDE_MOD");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (offsetDiaDesdeModModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OFFSET_DIA_DESDE_MOD");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (offsetHoraDesdeModModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OFFSET_HORA_DESDE_MOD");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (offsetMinDesdeModModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OFFSET_MIN_DESDE_MOD");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (tipoTruncDesdeModModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("TIPO_TRUNC_DESDE_MOD");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (offsetAnioHastaModModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OFFSET_ANIO_HASTA_MOD");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (offsetMesHastaModModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OFFSET_MES_HASTA_MOD");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (offsetDiaHastaModModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OFFSET_DIA_HASTA_MOD");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (offsetHoraHastaModModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OFFSET_HORA_HASTA_MOD");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (offsetMinHastaModModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OFFSET_MIN_HASTA_MOD");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (tipoTruncHastaModModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("TIPO_TRUNC_HASTA_MOD");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	// Boolean columns are listed like the others. They differ only in the bind section, where they
	// become 1 or 0.
	if (fActivoModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("F_ACTIVO");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (perDiarioModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("PER_DIARIO");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (tipoFicheroModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("TIPO_FICHERO");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (incluyeHeaderModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("INCLUYE_HEADER");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (concatFechaModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("CONCAT_FECHA");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (correoNotifModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("CORREO_NOTIF");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (fEncriptaModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("F_ENCRIPTA");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (enteDestinatarioModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ENTE_DESTINATARIO");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (fAplicaCriptModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("F_APLICA_CRIPT");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (fTransformPdfModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("F_TRANSFORM_PDF");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	// OPTIMIST_LOCK is appended on every call and always last. cFirstTime is already ',' here,
	// because FEC_HOR_ACT was always added before it.
	strColumns.append(cFirstTime);
	strColumns.append('"');
	strColumns.append("OPTIMIST_LOCK");
	strColumns.append('"');
	strValues.append(cFirstTime);
	strValues.append('?');
	cFirstTime = ',';
	// 52 is the length of the fixed text around the two lists: 41 characters for 'INSERT INTO
	// CENBDM_DESCARGA_PROGRAMACION(', 10 for ') VALUES (' and 1 for ')'.
	StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
	strSentence.append("INSERT INTO CENBDM_DESCARGA_PROGRAMACION(");
	strSentence.append(strColumns);
	strSentence.append(") VALUES (");
	strSentence.append(strValues);
	strSentence.append(")");
	// Declared outside the try so the finally block can close it when a bind call or executeUpdate
	// throws. It stays null if prepareStatement itself fails.
	PreparedStatement ps = null;
	// 1-based JDBC parameter index. Each bound column advances it by one, so it ends at the
	// position reserved for OPTIMIST_LOCK.
	int iIndex = 1;
	try {
		ps = _connection.prepareStatement(strSentence.toString());
		// The bind blocks repeat the conditions of the column blocks in the same order, so
		// parameter N lines up with the Nth listed column. Inside a block, the Null flag chooses
		// between setNull with the column's SQL type and the typed setter.
		if (idDescargaProgModified) {
			if (idDescargaProgNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, idDescargaProg);
			iIndex++;
		}
		if (idDescargaModified) {
			if (idDescargaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, idDescarga);
			iIndex++;
		}
		// The stamped or caller-set Date is sent through setTimestamp and keeps its time of day.
		// When the Null flag is set, NULL of type DATE is sent instead.
		if (fecHorActModified) {
			if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex++;
		}
		if (codUsuarioActModified) {
			if (codUsuarioActNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codUsuarioAct);
			iIndex++;
		}
		if (fechaDesdeMedModified) {
			if (fechaDesdeMedNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fechaDesdeMed.getTime()));
			iIndex++;
		}
		if (fechaHastaMedModified) {
			if (fechaHastaMedNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fechaHastaMed.getTime()));
			iIndex++;
		}
		if (fechaDesdeModModified) {
			if (fechaDesdeModNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fechaDesdeMod.getTime()));
			iIndex++;
		}
		if (fechaHastaModModified) {
			if (fechaHastaModNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fechaHastaMod.getTime()));
			iIndex++;
		}
		if (codSepCampoModified) {
			if (codSepCampoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codSepCampo);
			iIndex++;
		}
		if (codSepDecimalModified) {
			if (codSepDecimalNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codSepDecimal);
			iIndex++;
		}
		if (codForFechaModified) {
			if (codForFechaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codForFecha);
			iIndex++;
		}
		if (codSepMilesModified) {
			if (codSepMilesNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codSepMiles);
			iIndex++;
		}
		if (idServidorModified) {
			if (idServidorNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, idServidor);
			iIndex++;
		}
		if (nombreFicheroModified) {
			if (nombreFicheroNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, nombreFichero);
			iIndex++;
		}
		if (enviarFicheroModified) {
			if (enviarFicheroNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, enviarFichero);
			iIndex++;
		}
		if (correoModified) {
			if (correoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, correo);
			iIndex++;
		}
		if (redondeoModified) {
			if (redondeoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, redondeo);
			iIndex++;
		}
		if (numDecimalModified) {
			if (numDecimalNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, numDecimal);
			iIndex++;
		}
		if (tituloIzqModified) {
			if (tituloIzqNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, tituloIzq);
			iIndex++;
		}
		if (tituloDerModified) {
			if (tituloDerNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, tituloDer);
			iIndex++;
		}
		if (tipoSubtituloModified) {
			if (tipoSubtituloNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, tipoSubtitulo);
			iIndex++;
		}
		if (subtituloModified) {
			if (subtituloNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, subtitulo);
			iIndex++;
		}
		if (posSubtituloModified) {
			if (posSubtituloNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, posSubtitulo);
			iIndex++;
		}
		if (anchoModified) {
			if (anchoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, ancho);
			iIndex++;
		}
		if (altoModified) {
			if (altoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, alto);
			iIndex++;
		}
		if (periodicidadModified) {
			if (periodicidadNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, periodicidad);
			iIndex++;
		}
		if (perAnualModified) {
			if (perAnualNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, perAnual);
			iIndex++;
		}
		if (perMensualModified) {
			if (perMensualNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, perMensual);
			iIndex++;
		}
		if (perSemanalModified) {
			if (perSemanalNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, perSemanal);
			iIndex++;
		}
		if (tipoFechaMedModified) {
			if (tipoFechaMedNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, tipoFechaMed);
			iIndex++;
		}
		if (tipoFechaModModified) {
			if (tipoFechaModNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, tipoFechaMod);
			iIndex++;
		}
		if (offsetAnioDesdeMedModified) {
			if (offsetAnioDesdeMedNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, offsetAnioDesdeMed);
			iIndex++;
		}
		if (offsetMesDesdeMedModified) {
			if (offsetMesDesdeMedNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, offsetMesDesdeMed);
			iIndex++;
		}
		if (offsetDiaDesdeMedModified) {
			if (offsetDiaDesdeMedNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, offsetDiaDesdeMed);
			iIndex++;
		}
		if (offsetHoraDesdeMedModified) {
			if (offsetHoraDesdeMedNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, offsetHoraDesdeMed);
			iIndex++;
		}
		if (offsetMinDesdeMedModified) {
			if (offsetMinDesdeMedNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, offsetMinDesdeMed);
			iIndex++;
		}
		if (tipoTruncDesdeMedModified) {
			if (tipoTruncDesdeMedNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, tipoTruncDesdeMed);
			iIndex++;
		}
		if (offsetAnioHastaMedModified) {
			if (offsetAnioHastaMedNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, offsetAnioHastaMed);
			iIndex++;
		}
		if (offsetMesHastaMedModified) {
			if (offsetMesHastaMedNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, offsetMesHastaMed);
			iIndex++;
		}
		if (offsetDiaHastaMedModified) {
			if (offsetDiaHastaMedNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, offsetDiaHastaMed);
			iIndex++;
		}
		if (offsetHoraHastaMedModified) {
			if (offsetHoraHastaMedNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, offsetHoraHastaMed);
			iIndex++;
		}
		if (offsetMinHastaMedModified) {
			if (offsetMinHastaMedNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, offsetMinHastaMed);
			iIndex++;
		}
		if (tipoTruncHastaMedModified) {
			if (tipoTruncHastaMedNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, tipoTruncHastaMed);
			iIndex++;
		}
		if (offsetAnioDesdeModModified) {
			if (offsetAnioDesdeModNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, offsetAnioDesdeMod);
			iIndex++;
		}
		if (offsetMesDesdeModModified) {
			if (offsetMesDesdeModNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, offsetMesDesdeMod);
			iIndex++;
		}
		if (offsetDiaDesdeModModified) {
			if (offsetDiaDesdeModNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, offsetDiaDesdeMod);
			iIndex++;
		}
		if (offsetHoraDesdeModModified) {
			if (offsetHoraDesdeModNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, offsetHoraDesdeMod);
			iIndex++;
		}
		if (offsetMinDesdeModModified) {
			if (offsetMinDesdeModNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, offsetMinDesdeMod);
			iIndex++;
		}
		if (tipoTruncDesdeModModified) {
			if (tipoTruncDesdeModNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, tipoTruncDesdeMod);
			iIndex++;
		}
		if (offsetAnioHastaModModified) {
			if (offsetAnioHastaModNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, offsetAnioHastaMod);
			iIndex++;
		}
		if (offsetMesHastaModModified) {
			if (offsetMesHastaModNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, offsetMesHastaMod);
			iIndex++;
		}
		if (offsetDiaHastaModModified) {
			if (offsetDiaHastaModNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, offsetDiaHastaMod);
			iIndex++;
		}
		if (offsetHoraHastaModModified) {
			if (offsetHoraHastaModNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, offsetHoraHastaMod);
			iIndex++;
		}
		if (offsetMinHastaModModified) {
			if (offsetMinHastaModNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, offsetMinHastaMod);
			iIndex++;
		}
		if (tipoTruncHastaModModified) {
			if (tipoTruncHastaModNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, tipoTruncHastaMod);
			iIndex++;
		}
		// Booleans are sent as the integers 1 and 0, with NUMERIC as the null type, the same way
		// as the other boolean columns below.
		if (fActivoModified) {
			if (fActivoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else if (fActivo) ps.setInt(iIndex, 1);
			else ps.setInt(iIndex, 0);
			iIndex++;
		}
		if (perDiarioModified) {
			if (perDiarioNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, perDiario);
			iIndex++;
		}
		if (tipoFicheroModified) {
			if (tipoFicheroNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, tipoFichero);
			iIndex++;
		}
		if (incluyeHeaderModified) {
			if (incluyeHeaderNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else if (incluyeHeader) ps.setInt(iIndex, 1);
			else ps.setInt(iIndex, 0);
			iIndex++;
		}
		if (concatFechaModified) {
			if (concatFechaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else if (concatFecha) ps.setInt(iIndex, 1);
			else ps.setInt(iIndex, 0);
			iIndex++;
		}
		if (correoNotifModified) {
			if (correoNotifNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, correoNotif);
			iIndex++;
		}
		if (fEncriptaModified) {
			if (fEncriptaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else if (fEncripta) ps.setInt(iIndex, 1);
			else ps.setInt(iIndex, 0);
			iIndex++;
		}
		if (enteDestinatarioModified) {
			if (enteDestinatarioNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, enteDestinatario);
			iIndex++;
		}
		if (fAplicaCriptModified) {
			if (fAplicaCriptNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else if (fAplicaCript) ps.setInt(iIndex, 1);
			else ps.setInt(iIndex, 0);
			iIndex++;
		}
		if (fTransformPdfModified) {
			if (fTransformPdfNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else if (fTransformPdf) ps.setInt(iIndex, 1);
			else ps.setInt(iIndex, 0);
			iIndex++;
		}
		// Last placeholder: a newly inserted row always starts at version 1, whatever optimistLock
		// held before.
		ps.setLong(iIndex, 1L);
		// Copies that version into the object, so a later update() or delete() on this instance
		// matches the new row.
		setOptimistLock(1L);
		ps.executeUpdate();
	} finally {
		// Closes the statement on both success and failure.
		if (ps != null) ps.close();
	}
	// Runs only after executeUpdate() has returned, so a failed insert keeps its Modified flags
	// and can be run again with the same columns.
	resetModifiedFlags();
	return true;
}

	
	/**
	 * Writes all 66 columns in one fixed statement, whatever the Modified flags hold, and uses
	 * each Null flag to choose between the value and SQL NULL. Unlike insert(), it does not stamp
	 * FEC_HOR_ACT, so a time that was never set is stored as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		// Declared outside the try so the finally block can close it once it has been prepared.
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			// The column list and the 66 placeholders, laid out as 30, 30 and 6, must stay in the
			// same order as the bind steps below. A new column needs a name, a '?' and a bind
			// step.
			ps = _connection.prepareStatement("INSERT INTO " +
					"CENBDM_DESCARGA_PROGRAMACION(" +
					"ID_DESCARGA_PROG," +
					"ID_DESCARGA," +
					"FEC_HOR_ACT," +
					"COD_USUARIO_ACT," +
					"FECHA_DESDE_MED," +
					"FECHA_HASTA_MED," +
					"FECHA_DESDE_MOD," +
					"FECHA_HASTA_MOD," +
					"COD_SEP_CAMPO," +
					"COD_SEP_DECIMAL," +
					"COD_FOR_FECHA," +
					"COD_SEP_MILES," +
					"ID_SERVIDOR," +
					"NOMBRE_FICHERO," +
					"ENVIAR_FICHERO," +
					"CORREO," +
					"REDONDEO," +
					"NUM_DECIMAL," +
					"TITULO_IZQ," +
					"TITULO_DER," +
					"TIPO_SUBTITULO," +
					"SUBTITULO," +
					"POS_SUBTITULO," +
					"ANCHO," +
					"ALTO," +
					"PERIODICIDAD," +
					"PER_ANUAL," +
					"PER_MENSUAL," +
					"PER_SEMANAL," +
					"TIPO_FECHA_MED," +
					"TIPO_FECHA_MOD," +
					"OFFSET_ANIO_DESDE_MED," +
					"OFFSET_MES_DESDE_MED," +
					"OFFSET_DIA_DESDE_MED," +
					"OFFSET_HORA_DESDE_MED," +
					"OFFSET_MIN_DESDE_MED," +
					"TIPO_TRUNC_DESDE_MED," +
					"OFFSET_ANIO_HASTA_MED," +
					"OFFSET_MES_HASTA_MED," +
					"OFFSET_DIA_HASTA_MED," +
					"OFFSET_HORA_HASTA_MED," +
					"OFFSET_MIN_HASTA_MED," +
					"TIPO_TRUNC_HASTA_MED," +
					"OFFSET_ANIO_DESDE_MOD," +
					"OFFSET_MES_DESDE_MOD," +
					"OFFSET_DIA_DESDE_MOD," +
					"OFFSET_HORA_DESDE_MOD," +
					"OFFSET_MIN_DESDE_MOD," +
					"TIPO_TRUNC_DESDE_MOD," +
					"OFFSET_ANIO_HASTA_MOD," +
					"OFFSET_MES_HASTA_MOD," +
					"OFFSET_DIA_HASTA_MOD," +
					"OFFSET_HORA_HASTA_MOD," +
					"OFFSET_MIN_HASTA_MOD," +
					"TIPO_TRUNC_HASTA_MOD," +
					"F_ACTIVO," +
					"PER_DIARIO," +
					"TIPO_FICHERO," +
					"INCLUYE_HEADER," +
					"CONCAT_FECHA," +
					"CORREO_NOTIF," +
					"F_ENCRIPTA," +
					"ENTE_DESTINATARIO," +
					"F_APLICA_CRIPT," +
					"F_TRANSFORM_PDF," +
					"OPTIMIST_LOCK" +
					") VALUES(" +
					"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
					"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
					"?,?,?,?,?,?" +
					")");
			// Each step binds unconditionally and then advances iIndex, so parameter N is always
			// the Nth column named above.
			if( idDescargaProgNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idDescargaProg);
			}
			iIndex++;
			
			if( idDescargaNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idDescarga);
			}
			iIndex++;
			
			if( fecHorActNull ) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				// Sent as a Timestamp built from the Date's milliseconds, the same way insert()
				// and update() send dates.
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			
			if( codUsuarioActNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
			
			if( fechaDesdeMedNull ) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaDesdeMed.getTime()));
			}
			iIndex++;
			
			if( fechaHastaMedNull ) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaHastaMed.getTime()));
			}
			iIndex++;
			
			if( fechaDesdeModNull ) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaDesdeMod.getTime()));
			}
			iIndex++;
			
			if( fechaHastaModNull ) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaHastaMod.getTime()));
			}
			iIndex++;
			
			if( codSepCampoNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codSepCampo);
			}
			iIndex++;
			
			if( codSepDecimalNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codSepDecimal);
			}
			iIndex++;
			
			if( codForFechaNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codForFecha);
			}
			iIndex++;
			
			if( codSepMilesNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codSepMiles);
			}
			iIndex++;
			
			if( idServidorNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idServidor);
			}
			iIndex++;
			
			if( nombreFicheroNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, nombreFichero);
			}
			iIndex++;
			
			if( enviarFicheroNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, enviarFichero);
			}
			iIndex++;
			
			if( correoNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, correo);
			}
			iIndex++;
			
			if( redondeoNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, redondeo);
			}
			iIndex++;
			
			if( numDecimalNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, numDecimal);
			}
			iIndex++;
			
			if( tituloIzqNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, tituloIzq);
			}
			iIndex++;
			
			if( tituloDerNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, tituloDer);
			}
			iIndex++;
			
			if( tipoSubtituloNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, tipoSubtitulo);
			}
			iIndex++;
			
			if( subtituloNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, subtitulo);
			}
			iIndex++;
			
			if( posSubtituloNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, posSubtitulo);
			}
			iIndex++;
			
			if( anchoNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, ancho);
			}
			iIndex++;
			
			if( altoNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, alto);
			}
			iIndex++;
			
			if( periodicidadNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, periodicidad);
			}
			iIndex++;
			
			if( perAnualNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, perAnual);
			}
			iIndex++;
			
			if( perMensualNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, perMensual);
			}
			iIndex++;
			
			if( perSemanalNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, perSemanal);
			}
			iIndex++;
			
			if( tipoFechaMedNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, tipoFechaMed);
			}
			iIndex++;
			
			if( tipoFechaModNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, tipoFechaMod);
			}
			iIndex++;
			
			if( offsetAnioDesdeMedNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, offsetAnioDesdeMed);
			}
			iIndex++;
			
			if( offsetMesDesdeMedNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, offsetMesDesdeMed);
			}
			iIndex++;
			
			if( offsetDiaDesdeMedNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, offsetDiaDesdeMed);
			}
			iIndex++;
			
			if( offsetHoraDesdeMedNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, offsetHoraDesdeMed);
			}
			iIndex++;
			
			if( offsetMinDesdeMedNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, offsetMinDesdeMed);
			}
			iIndex++;
			
			if( tipoTruncDesdeMedNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, tipoTruncDesdeMed);
			}
			iIndex++;
			
			if( offsetAnioHastaMedNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, offsetAnioHastaMed);
			}
			iIndex++;
			
			if( offsetMesHastaMedNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, offsetMesHastaMed);
			}
			iIndex++;
			
			if( offsetDiaHastaMedNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, offsetDiaHastaMed);
			}
			iIndex++;
			
			if( offsetHoraHastaMedNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, offsetHoraHastaMed);
			}
			iIndex++;
			
			if( offsetMinHastaMedNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, offsetMinHastaMed);
			}
			iIndex++;
			
			if( tipoTruncHastaMedNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, tipoTruncHastaMed);
			}
			iIndex++;
			
			if( offsetAnioDesdeModNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, offsetAnioDesdeMod);
			}
			iIndex++;
			
			if( offsetMesDesdeModNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, offsetMesDesdeMod);
			}
			iIndex++;
			
			if( offsetDiaDesdeModNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, offsetDiaDesdeMod);
			}
			iIndex++;
			
			if( offsetHoraDesdeModNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, offsetHoraDesdeMod);
			}
			iIndex++;
			
			if( offsetMinDesdeModNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, offsetMinDesdeMod);
			}
			iIndex++;
			
			if( tipoTruncDesdeModNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, tipoTruncDesdeMod);
			}
			iIndex++;
			
			if( offsetAnioHastaModNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, offsetAnioHastaMod);
			}
			iIndex++;
			
			if( offsetMesHastaModNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, offsetMesHastaMod);
			}
			iIndex++;
			
			if( offsetDiaHastaModNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, offsetDiaHastaMod);
			}
			iIndex++;
			
			if( offsetHoraHastaModNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, offsetHoraHastaMod);
			}
			iIndex++;
			
			if( offsetMinHastaModNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, offsetMinHastaMod);
			}
			iIndex++;
			
			if( tipoTruncHastaModNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, tipoTruncHastaMod);
			}
			iIndex++;
			
			if( fActivoNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				// true becomes 1 and false becomes 0, the same encoding insert() and update() use.
				ps.setInt(iIndex, fActivo ? 1 : 0);
			}
			iIndex++;
			
			if( perDiarioNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, perDiario);
			}
			iIndex++;
			
			if( tipoFicheroNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, tipoFichero);
			}
			iIndex++;
			
			if( incluyeHeaderNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex, incluyeHeader ? 1 : 0);
			}
			iIndex++;
			
			if( concatFechaNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex, concatFecha ? 1 : 0);
			}
			iIndex++;
			
			if( correoNotifNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, correoNotif);
			}
			iIndex++;
			
			if( fEncriptaNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex, fEncripta ? 1 : 0);
			}
			iIndex++;
			
			if( enteDestinatarioNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, enteDestinatario);
			}
			iIndex++;
			
			if( fAplicaCriptNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex, fAplicaCript ? 1 : 0);
			}
			iIndex++;
			
			if( fTransformPdfNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex, fTransformPdf ? 1 : 0);
			}
			iIndex++;
			
			// a newly inserted row starts at optimistic lock version 1
			ps.setLong(iIndex, 1L);
			// Keeps the object's version in step with the 1 just bound, so an update() or delete()
			// right after this matches the new row.
			setOptimistLock(1L);
			
			ps.executeUpdate();
		} finally {
			if( ps != null ) {
				ps.close();
			}
		}

		// Runs only after the statement has succeeded. Clearing the flags means a later update()
		// sends only the columns changed after this point.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates only the modified columns of the row whose ID_DESCARGA_PROG and OPTIMIST_LOCK equal
	 * this object's values, and advances the stored version in the same statement. Example: a row
	 * loaded at version 5, then setAncho(200), runs SET FEC_HOR_ACT=?,ANCHO=?,OPTIMIST_LOCK=?
	 * WHERE ID_DESCARGA_PROG=? AND OPTIMIST_LOCK=? with parameters now, 200, 6, the key and 5, and
	 * leaves optimistLock at 6.
	 */
	public boolean update(Connection _connection)
	           throws SQLException,
	                  GcgcCorruptedRegisterException {

	        // Initial capacity only; the buffer grows if the SET list needs more room.
	        StringBuffer strSet     = new StringBuffer(1322);
	        // A space goes before the first SET entry and a comma before each later one, the same
	        // method insert() uses.
	        char         cFirstTime = ' ';
	        // Becomes true when any column block below adds an entry. The statement is built and
	        // run only in that case.
	        boolean      hasColumnToUpdate = false;
	        // Holds the version this update writes. It is computed just before binding and copied
	        // into optimistLock only after the row-count check has passed.
	        long lNextOptimistLock = 1L;

	        // Fills FEC_HOR_ACT with the current time when no setter has set it since the last
	        // read or write. That also marks the column modified, so it joins the SET list.
	        if (!fecHorActModified) {
	        	setFecHorAct(new Date(System.currentTimeMillis()));
	        }
	        // Column blocks follow field order and must match the bind blocks below one for one,
	        // since parameters are numbered by position.
	        if (idDescargaProgModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("ID_DESCARGA_PROG");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (idDescargaModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("ID_DESCARGA");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        // Entered on every call, because either a caller set FEC_HOR_ACT or the stamp above
	        // did.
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
	        if (fechaDesdeMedModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("FECHA_DESDE_MED");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (fechaHastaMedModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("FECHA_HASTA_MED");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (fechaDesdeModModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("FECHA_DESDE_MOD");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (fechaHastaModModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("FECHA_HASTA_MOD");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (codSepCampoModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("COD_SEP_CAMPO");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (codSepDecimalModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("COD_SEP_DECIMAL");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (codForFechaModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("COD_FOR_FECHA");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (codSepMilesModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("COD_SEP_MILES");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (idServidorModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("ID_SERVIDOR");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (nombreFicheroModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("NOMBRE_FICHERO");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (enviarFicheroModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("ENVIAR_FICHERO");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (correoModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("CORREO");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (redondeoModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("REDONDEO");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (numDecimalModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("NUM_DECIMAL");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (tituloIzqModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("TITULO_IZQ");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (tituloDerModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("TITULO_DER");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (tipoSubtituloModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("TIPO_SUBTITULO");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (subtituloModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("SUBTITULO");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (posSubtituloModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("POS_SUBTITULO");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (anchoModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("ANCHO");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (altoModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("ALTO");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (periodicidadModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("PERIODICIDAD");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (perAnualModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("PER_ANUAL");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (perMensualModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("PER_MENSUAL");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (perSemanalModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("PER_SEMANAL");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (tipoFechaMedModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("TIPO_FECHA_MED");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (tipoFechaModModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("TIPO_FECHA_MOD");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (offsetAnioDesdeMedModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("OFFSET_ANIO_DESDE_MED");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (offsetMesDesdeMedModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("OFFSET_MES_DESDE_MED");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (offsetDiaDesdeMedModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("OFFSET_DIA_DESDE_MED");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (offsetHoraDesdeMedModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("OFFSET_HORA_DESDE_MED");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (offsetMinDesdeMedModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("OFFSET_MIN_DESDE_MED");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (tipoTruncDesdeMedModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("TIPO_TRUNC_DESDE_MED");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (offsetAnioHastaMedModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("OFFSET_ANIO_HASTA_MED");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (offsetMesHastaMedModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("OFFSET_MES_HASTA_MED");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (offsetDiaHastaMedModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("OFFSET_DIA_HASTA_MED");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (offsetHoraHastaMedModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("OFFSET_HORA_HASTA_MED");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (offsetMinHastaMedModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("OFFSET_MIN_HASTA_MED");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (tipoTruncHastaMedModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("TIPO_TRUNC_HASTA_MED");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (offsetAnioDesdeModModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("OFFSET_ANIO_DESDE_MOD");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (offsetMesDesdeModModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("OFFSET_MES_DESDE_MOD");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (offsetDiaDesdeModModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("OFFSET_DIA_DESDE_MOD");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (offsetHoraDesdeModModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("OFFSET_HORA_DESDE_MOD");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (offsetMinDesdeModModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("OFFSET_MIN_DESDE_MOD");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (tipoTruncDesdeModModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("TIPO_TRUNC_DESDE_MOD");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (offsetAnioHastaModModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("OFFSET_ANIO_HASTA_MOD");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (offsetMesHastaModModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("OFFSET_MES_HASTA_MOD");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (offsetDiaHastaModModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("OFFSET_DIA_HASTA_MOD");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (offsetHoraHastaModModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("OFFSET_HORA_HASTA_MOD");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (offsetMinHastaModModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("OFFSET_MIN_HASTA_MOD");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (tipoTruncHastaModModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("TIPO_TRUNC_HASTA_MOD");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (fActivoModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("F_ACTIVO");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (perDiarioModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("PER_DIARIO");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (tipoFicheroModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("TIPO_FICHERO");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (incluyeHeaderModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("INCLUYE_HEADER");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (concatFechaModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("CONCAT_FECHA");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (correoNotifModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("CORREO_NOTIF");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (fEncriptaModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("F_ENCRIPTA");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (enteDestinatarioModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("ENTE_DESTINATARIO");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (fAplicaCriptModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("F_APLICA_CRIPT");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        if (fTransformPdfModified) {
	        	strSet.append(cFirstTime);
	        	strSet.append("F_TRANSFORM_PDF");
	        	strSet.append("=?");
	        	cFirstTime = ',';
	        	hasColumnToUpdate = true;
	        }
	        // OPTIMIST_LOCK is always the last SET entry. Its value is the next version, bound
	        // after all the column values.
	        strSet.append(cFirstTime);
	        strSet.append("OPTIMIST_LOCK");
	        strSet.append("=?");

	        if (hasColumnToUpdate) {
	            // 85 covers the fixed text: 40 characters for 'UPDATE CENBDM_DESCARGA_PROGRAMACION
	            // SET ' and 45 for ' WHERE ID_DESCARGA_PROG=? AND OPTIMIST_LOCK=?'.
	            StringBuffer strSentence = new StringBuffer(85 + strSet.length());

	            strSentence.append("UPDATE CENBDM_DESCARGA_PROGRAMACION SET ");
	            strSentence.append(strSet);
	            strSentence.append(" WHERE ID_DESCARGA_PROG=? AND OPTIMIST_LOCK=?");
	            // Declared outside the try so the finally block can close it when a bind call or
	            // executeUpdate throws.
	            PreparedStatement psUpdate = null;
	            int iIndex = 1;

	            try {
	                psUpdate = _connection.prepareStatement(strSentence.toString());
	                // The bind blocks repeat the conditions above in the same order, so the Nth
	                // modified column fills parameter N.
	                if (idDescargaProgModified) {
	                    if (idDescargaProgNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, idDescargaProg);
	                    }
	                    iIndex++;
	                }
	                if (idDescargaModified) {
	                    if (idDescargaNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, idDescarga);
	                    }
	                    iIndex++;
	                }
	                if (fecHorActModified) {
	                    if (fecHorActNull) {
	                        psUpdate.setNull(iIndex, Types.DATE);
	                    } else {
	                        // Sends the stamp, or the caller's Date, with its time of day through
	                        // setTimestamp.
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
	                if (fechaDesdeMedModified) {
	                    if (fechaDesdeMedNull) {
	                        psUpdate.setNull(iIndex, Types.DATE);
	                    } else {
	                        psUpdate.setTimestamp(iIndex, new Timestamp(fechaDesdeMed.getTime()));
	                    }
	                    iIndex++;
	                }
	                if (fechaHastaMedModified) {
	                    if (fechaHastaMedNull) {
	                        psUpdate.setNull(iIndex, Types.DATE);
	                    } else {
	                        psUpdate.setTimestamp(iIndex, new Timestamp(fechaHastaMed.getTime()));
	                    }
	                    iIndex++;
	                }
	                if (fechaDesdeModModified) {
	                    if (fechaDesdeModNull) {
	                        psUpdate.setNull(iIndex, Types.DATE);
	                    } else {
	                        psUpdate.setTimestamp(iIndex, new Timestamp(fechaDesdeMod.getTime()));
	                    }
	                    iIndex++;
	                }
	                if (fechaHastaModModified) {
	                    if (fechaHastaModNull) {
	                        psUpdate.setNull(iIndex, Types.DATE);
	                    } else {
	                        psUpdate.setTimestamp(iIndex, new Timestamp(fechaHastaMod.getTime()));
	                    }
	                    iIndex++;
	                }
	                if (codSepCampoModified) {
	                    if (codSepCampoNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, codSepCampo);
	                    }
	                    iIndex++;
	                }
	                if (codSepDecimalModified) {
	                    if (codSepDecimalNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, codSepDecimal);
	                    }
	                    iIndex++;
	                }
	                if (codForFechaModified) {
	                    if (codForFechaNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, codForFecha);
	                    }
	                    iIndex++;
	                }
	                if (codSepMilesModified) {
	                    if (codSepMilesNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, codSepMiles);
	                    }
	                    iIndex++;
	                }
	                if (idServidorModified) {
	                    if (idServidorNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, idServidor);
	                    }
	                    iIndex++;
	                }
	                if (nombreFicheroModified) {
	                    if (nombreFicheroNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, nombreFichero);
	                    }
	                    iIndex++;
	                }
	                if (enviarFicheroModified) {
	                    if (enviarFicheroNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, enviarFichero);
	                    }
	                    iIndex++;
	                }
	                if (correoModified) {
	                    if (correoNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, correo);
	                    }
	                    iIndex++;
	                }
	                if (redondeoModified) {
	                    if (redondeoNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, redondeo);
	                    }
	                    iIndex++;
	                }
	                if (numDecimalModified) {
	                    if (numDecimalNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, numDecimal);
	                    }
	                    iIndex++;
	                }
	                if (tituloIzqModified) {
	                    if (tituloIzqNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, tituloIzq);
	                    }
	                    iIndex++;
	                }
	                if (tituloDerModified) {
	                    if (tituloDerNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, tituloDer);
	                    }
	                    iIndex++;
	                }
	                if (tipoSubtituloModified) {
	                    if (tipoSubtituloNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, tipoSubtitulo);
	                    }
	                    iIndex++;
	                }
	                if (subtituloModified) {
	                    if (subtituloNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, subtitulo);
	                    }
	                    iIndex++;
	                }
	                if (posSubtituloModified) {
	                    if (posSubtituloNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, posSubtitulo);
	                    }
	                    iIndex++;
	                }
	                if (anchoModified) {
	                    if (anchoNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, ancho);
	                    }
	                    iIndex++;
	                }
	                if (altoModified) {
	                    if (altoNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, alto);
	                    }
	                    iIndex++;
	                }
	                if (periodicidadModified) {
	                    if (periodicidadNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, periodicidad);
	                    }
	                    iIndex++;
	                }
	                if (perAnualModified) {
	                    if (perAnualNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, perAnual);
	                    }
	                    iIndex++;
	                }
	                if (perMensualModified) {
	                    if (perMensualNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, perMensual);
	                    }
	                    iIndex++;
	                }
	                if (perSemanalModified) {
	                    if (perSemanalNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, perSemanal);
	                    }
	                    iIndex++;
	                }
	                if (tipoFechaMedModified) {
	                    if (tipoFechaMedNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, tipoFechaMed);
	                    }
	                    iIndex++;
	                }
	                if (tipoFechaModModified) {
	                    if (tipoFechaModNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, tipoFechaMod);
	                    }
	                    iIndex++;
	                }
	                if (offsetAnioDesdeMedModified) {
	                    if (offsetAnioDesdeMedNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, offsetAnioDesdeMed);
	                    }
	                    iIndex++;
	                }
	                if (offsetMesDesdeMedModified) {
	                    if (offsetMesDesdeMedNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, offsetMesDesdeMed);
	                    }
	                    iIndex++;
	                }
	                if (offsetDiaDesdeMedModified) {
	                    if (offsetDiaDesdeMedNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, offsetDiaDesdeMed);
	                    }
	                    iIndex++;
	                }
	                if (offsetHoraDesdeMedModified) {
	                    if (offsetHoraDesdeMedNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, offsetHoraDesdeMed);
	                    }
	                    iIndex++;
	                }
	                if (offsetMinDesdeMedModified) {
	                    if (offsetMinDesdeMedNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, offsetMinDesdeMed);
	                    }
	                    iIndex++;
	                }
	                if (tipoTruncDesdeMedModified) {
	                    if (tipoTruncDesdeMedNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, tipoTruncDesdeMed);
	                    }
	                    iIndex++;
	                }
	                if (offsetAnioHastaMedModified) {
	                    if (offsetAnioHastaMedNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, offsetAnioHastaMed);
	                    }
	                    iIndex++;
	                }
	                if (offsetMesHastaMedModified) {
	                    if (offsetMesHastaMedNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, offsetMesHastaMed);
	                    }
	                    iIndex++;
	                }
	                if (offsetDiaHastaMedModified) {
	                    if (offsetDiaHastaMedNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, offsetDiaHastaMed);
	                    }
	                    iIndex++;
	                }
	                if (offsetHoraHastaMedModified) {
	                    if (offsetHoraHastaMedNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, offsetHoraHastaMed);
	                    }
	                    iIndex++;
	                }
	                if (offsetMinHastaMedModified) {
	                    if (offsetMinHastaMedNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, offsetMinHastaMed);
	                    }
	                    iIndex++;
	                }
	                if (tipoTruncHastaMedModified) {
	                    if (tipoTruncHastaMedNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, tipoTruncHastaMed);
	                    }
	                    iIndex++;
	                }
	                if (offsetAnioDesdeModModified) {
	                    if (offsetAnioDesdeModNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, offsetAnioDesdeMod);
	                    }
	                    iIndex++;
	                }
	                if (offsetMesDesdeModModified) {
	                    if (offsetMesDesdeModNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, offsetMesDesdeMod);
	                    }
	                    iIndex++;
	                }
	                if (offsetDiaDesdeModModified) {
	                    if (offsetDiaDesdeModNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, offsetDiaDesdeMod);
	                    }
	                    iIndex++;
	                }
	                if (offsetHoraDesdeModModified) {
	                    if (offsetHoraDesdeModNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, offsetHoraDesdeMod);
	                    }
	                    iIndex++;
	                }
	                if (offsetMinDesdeModModified) {
	                    if (offsetMinDesdeModNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, offsetMinDesdeMod);
	                    }
	                    iIndex++;
	                }
	                if (tipoTruncDesdeModModified) {
	                    if (tipoTruncDesdeModNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, tipoTruncDesdeMod);
	                    }
	                    iIndex++;
	                }
	                if (offsetAnioHastaModModified) {
	                    if (offsetAnioHastaModNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, offsetAnioHastaMod);
	                    }
	                    iIndex++;
	                }
	                if (offsetMesHastaModModified) {
	                    if (offsetMesHastaModNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, offsetMesHastaMod);
	                    }
	                    iIndex++;
	                }
	                if (offsetDiaHastaModModified) {
	                    if (offsetDiaHastaModNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, offsetDiaHastaMod);
	                    }
	                    iIndex++;
	                }
	                if (offsetHoraHastaModModified) {
	                    if (offsetHoraHastaModNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, offsetHoraHastaMod);
	                    }
	                    iIndex++;
	                }
	                if (offsetMinHastaModModified) {
	                    if (offsetMinHastaModNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, offsetMinHastaMod);
	                    }
	                    iIndex++;
	                }
	                if (tipoTruncHastaModModified) {
	                    if (tipoTruncHastaModNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, tipoTruncHastaMod);
	                    }
	                    iIndex++;
	                }
	                // Flag columns are sent as 1 or 0, or as NULL of type NUMERIC when their Null
	                // flag is set.
	                if (fActivoModified) {
	                    if (fActivoNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else if (fActivo) {
	                        psUpdate.setInt(iIndex, 1);
	                    } else {
	                        psUpdate.setInt(iIndex, 0);
	                    }
	                    iIndex++;
	                }
	                if (perDiarioModified) {
	                    if (perDiarioNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else {
	                        psUpdate.setLong(iIndex, perDiario);
	                    }
	                    iIndex++;
	                }
	                if (tipoFicheroModified) {
	                    if (tipoFicheroNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, tipoFichero);
	                    }
	                    iIndex++;
	                }
	                if (incluyeHeaderModified) {
	                    if (incluyeHeaderNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else if (incluyeHeader) {
	                        psUpdate.setInt(iIndex, 1);
	                    } else {
	                        psUpdate.setInt(iIndex, 0);
	                    }
	                    iIndex++;
	                }
	                if (concatFechaModified) {
	                    if (concatFechaNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else if (concatFecha) {
	                        psUpdate.setInt(iIndex, 1);
	                    } else {
	                        psUpdate.setInt(iIndex, 0);
	                    }
	                    iIndex++;
	                }
	                if (correoNotifModified) {
	                    if (correoNotifNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, correoNotif);
	                    }
	                    iIndex++;
	                }
	                if (fEncriptaModified) {
	                    if (fEncriptaNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else if (fEncripta) {
	                        psUpdate.setInt(iIndex, 1);
	                    } else {
	                        psUpdate.setInt(iIndex, 0);
	                    }
	                    iIndex++;
	                }
	                if (enteDestinatarioModified) {
	                    if (enteDestinatarioNull) {
	                        psUpdate.setNull(iIndex, Types.VARCHAR);
	                    } else {
	                        psUpdate.setString(iIndex, enteDestinatario);
	                    }
	                    iIndex++;
	                }
	                if (fAplicaCriptModified) {
	                    if (fAplicaCriptNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else if (fAplicaCript) {
	                        psUpdate.setInt(iIndex, 1);
	                    } else {
	                        psUpdate.setInt(iIndex, 0);
	                    }
	                    iIndex++;
	                }
	                if (fTransformPdfModified) {
	                    if (fTransformPdfNull) {
	                        psUpdate.setNull(iIndex, Types.NUMERIC);
	                    } else if (fTransformPdf) {
	                        psUpdate.setInt(iIndex, 1);
	                    } else {
	                        psUpdate.setInt(iIndex, 0);
	                    }
	                    iIndex++;
	                }
	                // The version rolls over after 99: 5 becomes 6, 98 becomes 99, and 99 becomes
	                // 1. Versions written here therefore stay within 1 to 99 when they start
	                // there.
	                if (optimistLock < 99) {
	                	lNextOptimistLock = optimistLock + 1;
	                } else {
	                	lNextOptimistLock = 1L;
	                }
	                // Fills the OPTIMIST_LOCK=? of the SET list, the parameter right after the
	                // last modified column.
	                psUpdate.setLong(iIndex, lNextOptimistLock);
	                iIndex++;

	                // The key and the old version fill the two WHERE placeholders. With n modified
	                // columns they sit at indexes n+2 and n+3.
	                psUpdate.setLong(iIndex, idDescargaProg);		iIndex++;
	                psUpdate.setLong(iIndex, optimistLock);
	                
	                // No affected row means no row has this key at this version: either the stored
	                // version differs or the row does not exist. The exception skips the lines
	                // after finally, so optimistLock and the Modified flags keep their values.
	                if (psUpdate.executeUpdate() == 0) {
	                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_DESCARGA_PROGRAMACION");
	                }
	            } finally {
	                if (psUpdate != null) {
	                    psUpdate.close();
	                }
	            }
	            
	            // Reached only after a row was updated, so the object now expects the version it
	            // has just written.
	            setOptimistLock(lNextOptimistLock);
	            // With the flags cleared, a second update() sends only a fresh FEC_HOR_ACT stamp
	            // and the next version.
	            resetModifiedFlags();
	        }

	        // Returns true on every path that does not throw, whether or not a statement ran.
	        return true;

	    }

	/**
	 * Deletes the row only when both its key and OPTIMIST_LOCK match this object. A mismatch or a
	 * missing row raises GcgcCorruptedRegisterException, and nothing is removed.
	 */
	public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {

		java.sql.PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement("DELETE FROM CENBDM_DESCARGA_PROGRAMACION WHERE ID_DESCARGA_PROG=? AND OPTIMIST_LOCK=?");
			// Binds the key first and then the version, in the order of the placeholders in the
			// WHERE clause.
			ps.setLong(iIndex, idDescargaProg);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			// executeUpdate() returns the number of deleted rows. 0 means the key is absent or the
			// stored version differs from optimistLock.
			if(ps.executeUpdate() == 0)
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDM_DESCARGA_PROGRAMACION");
		} finally {
			// Closes the statement whether or not the delete succeeded.
			if (ps!=null) {
				ps.close();
			}
		}
		// Marks every column modified and keeps the values and Null flags, so an insert() on this
		// same object afterwards lists every column rather than a partial set.
		setModifiedFlags();
		return true;
	}

	/**
	 * Reset all modified flags in the object
	 */
	protected void resetModifiedFlags() {
		// Leaves the values and Null flags alone, so the object reads the same afterwards; only
		// what the next insert() or update() sends changes. Every column needs a line here and a
		// matching line in setModifiedFlags().
		idDescargaProgModified = false;
		idDescargaModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		fechaDesdeMedModified = false;
		fechaHastaMedModified = false;
		fechaDesdeModModified = false;
		fechaHastaModModified = false;
		codSepCampoModified = false;
		codSepDecimalModified = false;
		codForFechaModified = false;
		codSepMilesModified = false;
		idServidorModified = false;
		nombreFicheroModified = false;
		enviarFicheroModified = false;
		correoModified = false;
		redondeoModified = false;
		numDecimalModified = false;
		tituloIzqModified = false;
		tituloDerModified = false;
		tipoSubtituloModified = false;
		subtituloModified = false;
		posSubtituloModified = false;
		anchoModified = false;
		altoModified = false;
		periodicidadModified = false;
		perAnualModified = false;
		perMensualModified = false;
		perSemanalModified = false;
		tipoFechaMedModified = false;
		tipoFechaModModified = false;
		offsetAnioDesdeMedModified = false;
		offsetMesDesdeMedModified = false;
		offsetDiaDesdeMedModified = false;
		offsetHoraDesdeMedModified = false;
		offsetMinDesdeMedModified = false;
		tipoTruncDesdeMedModified = false;
		offsetAnioHastaMedModified = false;
		offsetMesHastaMedModified = false;
		offsetDiaHastaMedModified = false;
		offsetHoraHastaMedModified = false;
		offsetMinHastaMedModified = false;
		tipoTruncHastaMedModified = false;
		offsetAnioDesdeModModified = false;
		offsetMesDesdeModModified = false;
		offsetDiaDesdeModModified = false;
		offsetHoraDesdeModModified = false;
		offsetMinDesdeModModified = false;
		tipoTruncDesdeModModified = false;
		offsetAnioHastaModModified = false;
		offsetMesHastaModModified = false;
		offsetDiaHastaModModified = false;
		offsetHoraHastaModModified = false;
		offsetMinHastaModModified = false;
		tipoTruncHastaModModified = false;
		fActivoModified = false;
		perDiarioModified = false;
		tipoFicheroModified = false;
		incluyeHeaderModified = false;
		concatFechaModified = false;
		correoNotifModified = false;
		fEncriptaModified = false;
		enteDestinatarioModified = false;
		fAplicaCriptModified = false;
		fTransformPdfModified = false;
	}

	/**
	 * Modify the flags in the object such that they reflect all parameters are
	 * modified.
	 */
	protected void setModifiedFlags() {
		// Raising every flag, optimistLockModified included, makes insert() and update() treat
		// each column as changed. delete() calls this after removing the row.
		idDescargaProgModified = true;
		idDescargaModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		fechaDesdeMedModified = true;
		fechaHastaMedModified = true;
		fechaDesdeModModified = true;
		fechaHastaModModified = true;
		codSepCampoModified = true;
		codSepDecimalModified = true;
		codForFechaModified = true;
		codSepMilesModified = true;
		idServidorModified = true;
		nombreFicheroModified = true;
		enviarFicheroModified = true;
		correoModified = true;
		redondeoModified = true;
		numDecimalModified = true;
		tituloIzqModified = true;
		tituloDerModified = true;
		tipoSubtituloModified = true;
		subtituloModified = true;
		posSubtituloModified = true;
		anchoModified = true;
		altoModified = true;
		periodicidadModified = true;
		perAnualModified = true;
		perMensualModified = true;
		perSemanalModified = true;
		tipoFechaMedModified = true;
		tipoFechaModModified = true;
		offsetAnioDesdeMedModified = true;
		offsetMesDesdeMedModified = true;
		offsetDiaDesdeMedModified = true;
		offsetHoraDesdeMedModified = true;
		offsetMinDesdeMedModified = true;
		tipoTruncDesdeMedModified = true;
		offsetAnioHastaMedModified = true;
		offsetMesHastaMedModified = true;
		offsetDiaHastaMedModified = true;
		offsetHoraHastaMedModified = true;
		offsetMinHastaMedModified = true;
		tipoTruncHastaMedModified = true;
		offsetAnioDesdeModModified = true;
		offsetMesDesdeModModified = true;
		offsetDiaDesdeModModified = true;
		offsetHoraDesdeModModified = true;
		offsetMinDesdeModModified = true;
		tipoTruncDesdeModModified = true;
		offsetAnioHastaModModified = true;
		offsetMesHastaModModified = true;
		offsetDiaHastaModModified = true;
		offsetHoraHastaModModified = true;
		offsetMinHastaModModified = true;
		tipoTruncHastaModModified = true;
		fActivoModified = true;
		perDiarioModified = true;
		tipoFicheroModified = true;
		incluyeHeaderModified = true;
		concatFechaModified = true;
		correoNotifModified = true;
		fEncriptaModified = true;
		enteDestinatarioModified = true;
		fAplicaCriptModified = true;
		fTransformPdfModified = true;
	}

	/**
	 * Returns a loaded object with cleared Modified flags, or null when no row has the key, so
	 * callers must check for null.
	 */
	public static CenbdmDescargaProgramacion read(java.sql.Connection _connection, long _idDescargaProg) throws java.sql.SQLException {
		// Created before the query so loadResultSet() can fill it in place.
		CenbdmDescargaProgramacion refCenbdmDescargaProgramacion = new CenbdmDescargaProgramacion();
		java.sql.PreparedStatement ps = null;
		java.sql.ResultSet rs;
		int iIndex = 1;

		// The key is bound as a parameter, not pasted into the SQL text.
		ps = _connection.prepareStatement("SELECT * FROM CENBDM_DESCARGA_PROGRAMACION WHERE ID_DESCARGA_PROG=?");
		ps.setLong(iIndex, _idDescargaProg);
		iIndex++;

		rs = ps.executeQuery();
		// Only the first row is read. When ID_DESCARGA_PROG is unique, the key condition selects
		// at most one row.
		if (rs.next()) {
			refCenbdmDescargaProgramacion.loadResultSet(rs);
		}
		else {
			// A missing row is reported as null, not as an exception.
			refCenbdmDescargaProgramacion = null;
		}
		// Under JDBC rules, closing the statement also closes its ResultSet.
		ps.close();

		return refCenbdmDescargaProgramacion;
	}

	/**
	 * Copies every column of the current row by name and sets each Null flag from wasNull(). It
	 * then clears the Modified flags, so the object reads as an unchanged copy of the row. The
	 * caller positions the cursor; nothing here calls next().
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {

				// wasNull() describes the most recent get call, so each get must be followed
				// directly by its own wasNull() check. getLong gives 0 for NULL, and the flag
				// records the difference.
				idDescargaProg = _rs.getLong("ID_DESCARGA_PROG");
				idDescargaProgNull = _rs.wasNull();
				idDescarga = _rs.getLong("ID_DESCARGA");
				idDescargaNull = _rs.wasNull();
				// For a non-null value getDate is called twice. In both branches the last get call
				// is on FEC_HOR_ACT, so the wasNull() below still refers to this column. A fresh
				// java.sql.Date is built from the milliseconds returned.
				if (_rs.getDate("FEC_HOR_ACT")!=null)
					fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
				else
					fecHorAct = null;
				fecHorActNull = _rs.wasNull();
				codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
				codUsuarioActNull = _rs.wasNull();
				// The stored version is loaded here; update() and delete() use it in their WHERE
				// clause.
				optimistLock = _rs.getLong("OPTIMIST_LOCK");
				optimistLockNull = _rs.wasNull();
				if (_rs.getDate("FECHA_DESDE_MED")!=null)
					fechaDesdeMed = new java.sql.Date(_rs.getDate("FECHA_DESDE_MED").getTime());
				else
					fechaDesdeMed = null;
				fechaDesdeMedNull = _rs.wasNull();
				if (_rs.getDate("FECHA_HASTA_MED")!=null)
					fechaHastaMed = new java.sql.Date(_rs.getDate("FECHA_HASTA_MED").getTime());
				else
					fechaHastaMed = null;
				fechaHastaMedNull = _rs.wasNull();
				if (_rs.getDate("FECHA_DESDE_MOD")!=null)
					fechaDesdeMod = new java.sql.Date(_rs.getDate("FECHA_DESDE_MOD").getTime());
				else
					fechaDesdeMod = null;
				fechaDesdeModNull = _rs.wasNull();
				if (_rs.getDate("FECHA_HASTA_MOD")!=null)
					fechaHastaMod = new java.sql.Date(_rs.getDate("FECHA_HASTA_MOD").getTime());
				else
					fechaHastaMod = null;
				fechaHastaModNull = _rs.wasNull();
				codSepCampo = _rs.getString("COD_SEP_CAMPO");
				codSepCampoNull = _rs.wasNull();
				codSepDecimal = _rs.getString("COD_SEP_DECIMAL");
				codSepDecimalNull = _rs.wasNull();
				codForFecha = _rs.getString("COD_FOR_FECHA");
				codForFechaNull = _rs.wasNull();
				codSepMiles = _rs.getString("COD_SEP_MILES");
				codSepMilesNull = _rs.wasNull();
				idServidor = _rs.getLong("ID_SERVIDOR");
				idServidorNull = _rs.wasNull();
				nombreFichero = _rs.getString("NOMBRE_FICHERO");
				nombreFicheroNull = _rs.wasNull();
				enviarFichero = _rs.getLong("ENVIAR_FICHERO");
				enviarFicheroNull = _rs.wasNull();
				correo = _rs.getString("CORREO");
				correoNull = _rs.wasNull();
				redondeo = _rs.getString("REDONDEO");
				redondeoNull = _rs.wasNull();
				numDecimal = _rs.getString("NUM_DECIMAL");
				numDecimalNull = _rs.wasNull();
				tituloIzq = _rs.getString("TITULO_IZQ");
				tituloIzqNull = _rs.wasNull();
				tituloDer = _rs.getString("TITULO_DER");
				tituloDerNull = _rs.wasNull();
				tipoSubtitulo = _rs.getString("TIPO_SUBTITULO");
				tipoSubtituloNull = _rs.wasNull();
				subtitulo = _rs.getString("SUBTITULO");
				subtituloNull = _rs.wasNull();
				posSubtitulo = _rs.getString("POS_SUBTITULO");
				posSubtituloNull = _rs.wasNull();
				ancho = _rs.getLong("ANCHO");
				anchoNull = _rs.wasNull();
				alto = _rs.getLong("ALTO");
				altoNull = _rs.wasNull();
				periodicidad = _rs.getString("PERIODICIDAD");
				periodicidadNull = _rs.wasNull();
				perAnual = _rs.getString("PER_ANUAL");
				perAnualNull = _rs.wasNull();
				perMensual = _rs.getLong("PER_MENSUAL");
				perMensualNull = _rs.wasNull();
				perSemanal = _rs.getString("PER_SEMANAL");
				perSemanalNull = _rs.wasNull();
				tipoFechaMed = _rs.getString("TIPO_FECHA_MED");
				tipoFechaMedNull = _rs.wasNull();
				tipoFechaMod = _rs.getString("TIPO_FECHA_MOD");
				tipoFechaModNull = _rs.wasNull();
				offsetAnioDesdeMed = _rs.getLong("OFFSET_ANIO_DESDE_MED");
				offsetAnioDesdeMedNull = _rs.wasNull();
				offsetMesDesdeMed = _rs.getLong("OFFSET_MES_DESDE_MED");
				offsetMesDesdeMedNull = _rs.wasNull();
				offsetDiaDesdeMed = _rs.getLong("OFFSET_DIA_DESDE_MED");
				offsetDiaDesdeMedNull = _rs.wasNull();
				offsetHoraDesdeMed = _rs.getLong("OFFSET_HORA_DESDE_MED");
				offsetHoraDesdeMedNull = _rs.wasNull();
				offsetMinDesdeMed = _rs.getLong("OFFSET_MIN_DESDE_MED");
				offsetMinDesdeMedNull = _rs.wasNull();
				tipoTruncDesdeMed = _rs.getString("TIPO_TRUNC_DESDE_MED");
				tipoTruncDesdeMedNull = _rs.wasNull();
				offsetAnioHastaMed = _rs.getLong("OFFSET_ANIO_HASTA_MED");
				offsetAnioHastaMedNull = _rs.wasNull();
				offsetMesHastaMed = _rs.getLong("OFFSET_MES_HASTA_MED");
				offsetMesHastaMedNull = _rs.wasNull();
				offsetDiaHastaMed = _rs.getLong("OFFSET_DIA_HASTA_MED");
				offsetDiaHastaMedNull = _rs.wasNull();
				offsetHoraHastaMed = _rs.getLong("OFFSET_HORA_HASTA_MED");
				offsetHoraHastaMedNull = _rs.wasNull();
				offsetMinHastaMed = _rs.getLong("OFFSET_MIN_HASTA_MED");
				offsetMinHastaMedNull = _rs.wasNull();
				tipoTruncHastaMed = _rs.getString("TIPO_TRUNC_HASTA_MED");
				tipoTruncHastaMedNull = _rs.wasNull();
				offsetAnioDesdeMod = _rs.getLong("OFFSET_ANIO_DESDE_MOD");
				offsetAnioDesdeModNull = _rs.wasNull();
				offsetMesDesdeMod = _rs.getLong("OFFSET_MES_DESDE_MOD");
				offsetMesDesdeModNull = _rs.wasNull();
				offsetDiaDesdeMod = _rs.getLong("OFFSET_DIA_DESDE_MOD");
				offsetDiaDesdeModNull = _rs.wasNull();
				offsetHoraDesdeMod = _rs.getLong("OFFSET_HORA_DESDE_MOD");
				offsetHoraDesdeModNull = _rs.wasNull();
				offsetMinDesdeMod = _rs.getLong("OFFSET_MIN_DESDE_MOD");
				offsetMinDesdeModNull = _rs.wasNull();
				tipoTruncDesdeMod = _rs.getString("TIPO_TRUNC_DESDE_MOD");
				tipoTruncDesdeModNull = _rs.wasNull();
				offsetAnioHastaMod = _rs.getLong("OFFSET_ANIO_HASTA_MOD");
				offsetAnioHastaModNull = _rs.wasNull();
				offsetMesHastaMod = _rs.getLong("OFFSET_MES_HASTA_MOD");
				offsetMesHastaModNull = _rs.wasNull();
				offsetDiaHastaMod = _rs.getLong("OFFSET_DIA_HASTA_MOD");
				offsetDiaHastaModNull = _rs.wasNull();
				offsetHoraHastaMod = _rs.getLong("OFFSET_HORA_HASTA_MOD");
				offsetHoraHastaModNull = _rs.wasNull();
				offsetMinHastaMod = _rs.getLong("OFFSET_MIN_HASTA_MOD");
				offsetMinHastaModNull = _rs.wasNull();
				tipoTruncHastaMod = _rs.getString("TIPO_TRUNC_HASTA_MOD");
				tipoTruncHastaModNull = _rs.wasNull();
				// getBoolean reads a stored 1 as true and 0 as false, and gives false for NULL,
				// which wasNull() then flags.
				fActivo = _rs.getBoolean("F_ACTIVO");
				fActivoNull = _rs.wasNull();
				perDiario = _rs.getLong("PER_DIARIO");
				perDiarioNull = _rs.wasNull();
				tipoFichero = _rs.getString("TIPO_FICHERO");
				tipoFicheroNull = _rs.wasNull();
				incluyeHeader = _rs.getBoolean("INCLUYE_HEADER");
				incluyeHeaderNull = _rs.wasNull();
				concatFecha = _rs.getBoolean("CONCAT_FECHA");
				concatFechaNull = _rs.wasNull();
				correoNotif = _rs.getString("CORREO_NOTIF");
				correoNotifNull = _rs.wasNull();
				fEncripta = _rs.getBoolean("F_ENCRIPTA");
				fEncriptaNull = _rs.wasNull();
				enteDestinatario = _rs.getString("ENTE_DESTINATARIO");
				enteDestinatarioNull = _rs.wasNull();
				fAplicaCript = _rs.getBoolean("F_APLICA_CRIPT");
				fAplicaCriptNull = _rs.wasNull();
				fTransformPdf = _rs.getBoolean("F_TRANSFORM_PDF");
				fTransformPdfNull = _rs.wasNull();

		// Runs after every column has been copied, so any columns a setter marked before this call
		// lose their marks.
		resetModifiedFlags();
	}

	/**
	 * Runs SELECT * with the caller's WHERE and ORDER BY texts inserted verbatim, and returns a
	 * Vector of loaded objects, empty when nothing matches. Both texts must be valid SQL fragments
	 * for this table.
	 */
	public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {

		// The trailing space lets the optional clauses be appended directly.
		String query = "SELECT * FROM CENBDM_DESCARGA_PROGRAMACION ";
		// A null or blank _where adds no WHERE clause and reads the whole table. For example,
		// _where "F_ACTIVO=1" gives 'SELECT * FROM CENBDM_DESCARGA_PROGRAMACION WHERE F_ACTIVO=1
		// '.
		if (_where!=null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";
		// A null or blank _sort adds no ORDER BY. The extra spaces this leaves in the text make no
		// difference to SQL.
		if (_sort!=null && _sort.trim().length()>0)
			query = query + " ORDER BY " + _sort + " ";
		// A plain Statement is used because the query text is built by concatenation and has no
		// placeholders.
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

		CenbdmDescargaProgramacion myCenbdmDescargaProgramacion;
		java.util.Vector myCenbdmDescargaProgramaciones = new java.util.Vector();

		// Each row becomes a separate instance, filled from the current cursor position.
		while (ls_rs.next()) {
			myCenbdmDescargaProgramacion = new CenbdmDescargaProgramacion();
			myCenbdmDescargaProgramacion.loadResultSet(ls_rs);
			myCenbdmDescargaProgramaciones.addElement(myCenbdmDescargaProgramacion);
		}

		// On the normal path, both the result set and the statement are closed before returning.
		ls_rs.close();
		myStatement.close();

		return myCenbdmDescargaProgramaciones;
	}

	/**
	 * Builds the query the same way as search(), but reads rows lazily through SQLIterator. The
	 * caller must call close() on the iterator, which is the only holder of the statement created
	 * here.
	 */
	public static isf.persistence.ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {

		String query = "SELECT * FROM CENBDM_DESCARGA_PROGRAMACION ";
		if (_where!=null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";
		if (_sort!=null && _sort.trim().length()>0)
			query = query + " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		// The constructor already advances to the first row, so hasNext() shows an empty result at
		// once.
		isf.persistence.ISQLIterator itCenbdmDescargaProgramaciones = new SQLIterator(ls_rs);

		return itCenbdmDescargaProgramaciones;
	}

	/**
	 * Counts the rows matching _where, or all rows when _where is null or blank.
	 */
	public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException {

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_DESCARGA_PROGRAMACION ";
		if (_where!=null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) with no GROUP BY always yields exactly one row, so next() is called without
		// checking its result.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Shared by every sum method. _columnName is placed inside SUM(...) as given, and _where
	 * follows the same null-or-blank rule as search().
	 */
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDM_DESCARGA_PROGRAMACION ";
		if (_where!=null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		// An aggregate with no GROUP BY returns one row even when nothing matches, so the result
		// of next() is not checked.
		ls_rs.next();
		// getDouble returns 0 for SQL NULL, so an empty match set or an all-NULL column yields
		// 0.0, which cannot be told apart from a true total of zero.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Builds 'SELECT <function>(<column>) AS CALCULATION' for whatever aggregate name is passed
	 * in. maxByCriteria and minByCriteria pass MAX and MIN.
	 */
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDM_DESCARGA_PROGRAMACION ";
		if (_where!=null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// If there is no row, the result stays null. An empty match gives a row holding SQL NULL,
		// for which getObject also returns null.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Normalises driver types: a BigDecimal such as 250 becomes the Double 250.0, and a
			// Timestamp becomes a java.sql.Date with the same milliseconds. Any other type, String
			// included, is returned as the driver delivered it.
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else
				if (obj_result instanceof java.sql.Timestamp)
					obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Returns MAX of any column named by the caller: a Double, a java.sql.Date, another driver
	 * object, or null when nothing matches.
	 */
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Mirror of maxByCriteria using MIN, with the same type conversions and the same null result
	 * for an empty match.
	 */
	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Para obtener su identificador a parir de una secuencia
	 */
	public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
		// Takes the next value of the CENBDM_SEQ_DESCARGA_PROGR sequence from the default
		// generator, passing this class's name along. The value is stored through
		// setIdDescargaProg, which marks the key modified for the following insert().
		this.setIdDescargaProg(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_DESCARGA_PROGR", getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from isf.db.Pool for the sequence call instead of using one supplied by
	 * the caller.
	 */
	public void newId() throws java.sql.SQLException {
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			// Returns the connection to the pool on both success and failure. It is skipped only
			// when getConnection() did not deliver one.
			if (conn!=null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Wraps an open ResultSet with one-row lookahead: ne holds whether the cursor currently sits
	 * on an unread row.
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator {
		/**
		 * Owned by the iterator from construction onward; close() releases it together with its
		 * statement.
		 */
		java.sql.ResultSet rs;
		/**
		 * Result of the latest rs.next() call, which hasNext() reports without moving the cursor.
		 */
		boolean ne;

		/**
		 * Advances to the first row straight away, so construction itself may throw SQLException.
		 */
		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}

		/**
		 * Loads the row under the cursor into a new instance and then moves on, so each call
		 * consumes one row. Example with two rows: hasNext() is true, next() returns row 1,
		 * hasNext() is true, next() returns row 2, and hasNext() becomes false.
		 */
		public Object next() throws java.sql.SQLException {
			if (hasNext()) {
				CenbdmDescargaProgramacion myCenbdmDescargaProgramacion = new CenbdmDescargaProgramacion();
				myCenbdmDescargaProgramacion.loadResultSet(rs);

				// Moving on after loading keeps ne in step with the cursor for the next hasNext().
				ne = rs.next();
				return myCenbdmDescargaProgramacion;
			}
			else {
				// Calling next() after the last row throws instead of returning null.
				throw new java.util.NoSuchElementException();
			}
		}

		/**
		 * Closes the statement that produced the rows, found through rs.getStatement(), and then
		 * the result set itself.
		 */
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

}
