package com.cydenex.ocen.bdi.persistence;
import isf.persistence.SQLLanguageHelper;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Row object for CENBDM_DESCARGA_PROGRAMACION. Every column is held as three fields: the value, a
 * Null flag that starts true, and a Modified flag that starts false. A new instance therefore
 * reads as all-null and untouched until a setter runs.
 */
public class CenbdmDescargaProgramacion {
   /**
    * Values bind by position, so the column list and the order in which values are bound must
    * always change together. OPTIMIST_LOCK is the last column. The statement lists every column of
    * the table, not just the modified ones.
    */
   private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_DESCARGA_PROGRAMACION(ID_DESCARGA_PROG,ID_DESCARGA,FEC_HOR_ACT,COD_USUARIO_ACT,FECHA_DESDE_MED,FECHA_HASTA_MED,FECHA_DESDE_MOD,FECHA_HASTA_MOD,COD_SEP_CAMPO,COD_SEP_DECIMAL,COD_FOR_FECHA,COD_SEP_MILES,ID_SERVIDOR,NOMBRE_FICHERO,ENVIAR_FICHERO,CORREO,REDONDEO,NUM_DECIMAL,TITULO_IZQ,TITULO_DER,TIPO_SUBTITULO,SUBTITULO,POS_SUBTITULO,ANCHO,ALTO,PERIODICIDAD,PER_ANUAL,PER_MENSUAL,PER_SEMANAL,TIPO_FECHA_MED,TIPO_FECHA_MOD,OFFSET_ANIO_DESDE_MED,OFFSET_MES_DESDE_MED,OFFSET_DIA_DESDE_MED,OFFSET_HORA_DESDE_MED,OFFSET_MIN_DESDE_MED,TIPO_TRUNC_DESDE_MED,OFFSET_ANIO_HASTA_MED,OFFSET_MES_HASTA_MED,OFFSET_DIA_HASTA_MED,OFFSET_HORA_HASTA_MED,OFFSET_MIN_HASTA_MED,TIPO_TRUNC_HASTA_MED,OFFSET_ANIO_DESDE_MOD,OFFSET_MES_DESDE_MOD,OFFSET_DIA_DESDE_MOD,OFFSET_HORA_DESDE_MOD,OFFSET_MIN_DESDE_MOD,TIPO_TRUNC_DESDE_MOD,OFFSET_ANIO_HASTA_MOD,OFFSET_MES_HASTA_MOD,OFFSET_DIA_HASTA_MOD,OFFSET_HORA_HASTA_MOD,OFFSET_MIN_HASTA_MOD,TIPO_TRUNC_HASTA_MOD,F_ACTIVO,PER_DIARIO,TIPO_FICHERO,INCLUYE_HEADER,CONCAT_FECHA,CORREO_NOTIF,F_ENCRIPTA,ENTE_DESTINATARIO,F_APLICA_CRIPT,F_TRANSFORM_PDF,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   /**
    * The OPTIMIST_LOCK condition means the delete only matches while the row's stored lock still
    * equals the value this object carries. If the row's lock has changed since it was read, the
    * statement deletes zero rows instead of failing.
    */
   private static final String SQL_DELETE = "DELETE FROM CENBDM_DESCARGA_PROGRAMACION WHERE ID_DESCARGA_PROG=? AND OPTIMIST_LOCK=?";
   /**
    * Looks the row up by ID_DESCARGA_PROG alone, with no lock condition. SELECT * also returns any
    * column later added to the table.
    */
   private static final String SQL_READ = "SELECT * FROM CENBDM_DESCARGA_PROGRAMACION WHERE ID_DESCARGA_PROG=?";
   /**
    * A primitive long cannot hold null, so for these columns the Null flag is the only record of
    * SQL NULL. A value of 0 on its own says nothing about whether the column is null.
    */
   private long idDescargaProg;
   private boolean idDescargaProgNull = true;
   private boolean idDescargaProgModified = false;
   private long idDescarga;
   private boolean idDescargaNull = true;
   private boolean idDescargaModified = false;
   private Date fecHorAct;
   private boolean fecHorActNull = true;
   private boolean fecHorActModified = false;
   private String codUsuarioAct;
   private boolean codUsuarioActNull = true;
   private boolean codUsuarioActModified = false;
   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;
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
    * A null column also returns 0 here. Use isNullIdDescargaProg to tell a stored 0 from NULL.
    */
   public long getIdDescargaProg() {
      return idDescargaProg;
   }

   /**
    * Primitive setters always clear the Null flag, so this method can never store NULL. Use
    * setNullIdDescargaProg for that.
    */
   public void setIdDescargaProg(long _idDescargaProg) {
      idDescargaProg = _idDescargaProg;
      idDescargaProgModified = true;
      idDescargaProgNull = false;
   }

   /**
    * Resets the value to 0 and still marks the column modified, so clearing counts as a change
    * just as setting a value does.
    */
   public void setNullIdDescargaProg() {
      idDescargaProg = 0;
      idDescargaProgModified = true;
      idDescargaProgNull = true;
   }

   /**
    * Static, so it works on the table, not on this instance: it sums the column over the rows
    * chosen by _where through sumByCriteria. The result is a double although the column is a long,
    * so totals above 2^53 (about 9.0e15) can lose exact integer precision.
    */
   public static double sumIdDescargaProg(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "ID_DESCARGA_PROG");
   }

   public boolean isNullIdDescargaProg() {
      return idDescargaProgNull;
   }

   public long getIdDescarga() {
      return idDescarga;
   }

   public void setIdDescarga(long _idDescarga) {
      idDescarga = _idDescarga;
      idDescargaModified = true;
      idDescargaNull = false;
   }

   public void setNullIdDescarga() {
      idDescarga = 0;
      idDescargaModified = true;
      idDescargaNull = true;
   }

   public static double sumIdDescarga(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "ID_DESCARGA");
   }

   public boolean isNullIdDescarga() {
      return idDescargaNull;
   }

   /**
    * Returns the stored Date object itself, not a copy. Changing it from outside alters this row
    * without setting fecHorActModified.
    */
   public Date getFecHorAct() {
      return fecHorAct;
   }

   /**
    * Unlike setFechaDesdeMed and the other date setters, this keeps the time part. It stores
    * exactly what setFecHorActExtended stores.
    */
   public void setFecHorAct(Date _fecHorAct) {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      // The Null flag follows the argument, so passing null has the same effect as
      // setNullFecHorAct.
      fecHorActNull = fecHorAct == null;
   }

   public void setFecHorActExtended(Date _fecHorAct) {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = fecHorAct == null;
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
    * A real null and the four-character text "null" both come back as "", the same as an empty
    * string. isNullCodUsuarioAct is true only for a real null, so use it to separate the cases.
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
    * The argument is stored as given. The text "null" is kept as text and leaves the Null flag
    * false, even though the getter then returns "".
    */
   public void setCodUsuarioAct(String _codUsuarioAct) {
      codUsuarioAct = _codUsuarioAct;
      codUsuarioActModified = true;
      codUsuarioActNull = codUsuarioAct == null;
   }

   public void setNullCodUsuarioAct() {
      codUsuarioAct = null;
      codUsuarioActModified = true;
      codUsuarioActNull = true;
   }

   public boolean isNullCodUsuarioAct() {
      return codUsuarioActNull;
   }

   /**
    * The lock value this object carries. SQL_DELETE matches on it, so it must equal the value
    * currently in the row for a delete to take effect.
    */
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

   /**
    * Summing lock values goes through the same static path as the other numeric columns and uses
    * the caller's _where unchanged.
    */
   public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }

   public boolean isNullOptimistLock() {
      return optimistLockNull;
   }

   public Date getFechaDesdeMed() {
      return fechaDesdeMed;
   }

   /**
    * Strips the time part through SQLLanguageHelper.simpleDateWithoutTime before storing. The Null
    * flag is taken from the stored result, not from the argument.
    */
   public void setFechaDesdeMed(Date _fechaDesdeMed) {
      fechaDesdeMed = SQLLanguageHelper.simpleDateWithoutTime(_fechaDesdeMed);
      fechaDesdeMedModified = true;
      fechaDesdeMedNull = fechaDesdeMed == null;
   }

   /**
    * Stores the date unchanged, time included. This is the setter to use when the time of day must
    * survive.
    */
   public void setFechaDesdeMedExtended(Date _fechaDesdeMed) {
      fechaDesdeMed = _fechaDesdeMed;
      fechaDesdeMedModified = true;
      fechaDesdeMedNull = fechaDesdeMed == null;
   }

   /**
    * Marks the column modified as well as null, so clearing it counts as a change.
    */
   public void setNullFechaDesdeMed() {
      fechaDesdeMed = null;
      fechaDesdeMedModified = true;
      fechaDesdeMedNull = true;
   }

   public boolean isNullFechaDesdeMed() {
      return fechaDesdeMedNull;
   }

   public Date getFechaHastaMed() {
      return fechaHastaMed;
   }

   /**
    * Same time stripping as setFechaDesdeMed. The Extended variant keeps the time.
    */
   public void setFechaHastaMed(Date _fechaHastaMed) {
      fechaHastaMed = SQLLanguageHelper.simpleDateWithoutTime(_fechaHastaMed);
      fechaHastaMedModified = true;
      fechaHastaMedNull = fechaHastaMed == null;
   }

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
    * Same time stripping as setFechaDesdeMed.
    */
   public void setFechaDesdeMod(Date _fechaDesdeMod) {
      fechaDesdeMod = SQLLanguageHelper.simpleDateWithoutTime(_fechaDesdeMod);
      fechaDesdeModModified = true;
      fechaDesdeModNull = fechaDesdeMod == null;
   }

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
    * Same time stripping as setFechaDesdeMed.
    */
   public void setFechaHastaMod(Date _fechaHastaMod) {
      fechaHastaMod = SQLLanguageHelper.simpleDateWithoutTime(_fechaHastaMod);
      fechaHastaModModified = true;
      fechaHastaModNull = fechaHastaMod == null;
   }

   public void setFechaHastaModExtended(Date _fechaHastaMod) {
      fechaHastaMod = _fechaHastaMod;
      fechaHastaModModified = true;
      fechaHastaModNull = fechaHastaMod == null;
   }

   public void setNullFechaHastaMod() {
      fechaHastaMod = null;
      fechaHastaModModified = true;
      fechaHastaModNull = true;
   }

   public boolean isNullFechaHastaMod() {
      return fechaHastaModNull;
   }

   /**
    * Same handling as getCodUsuarioAct: null and the text "null" both read back as "".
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
    * Stored as given. An empty string is not null and leaves codSepCampoNull false.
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
    * Same handling as getCodUsuarioAct. Use isNullCodSepDecimal to detect a real NULL.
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
    * Same handling as getCodUsuarioAct. The text "null" and a real null both read as "".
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
    * Same handling as getCodUsuarioAct.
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
    * Returns 0 while the column is null. isNullIdServidor is what tells the two apart.
    */
   public long getIdServidor() {
      return idServidor;
   }

   public void setIdServidor(long _idServidor) {
      idServidor = _idServidor;
      idServidorModified = true;
      idServidorNull = false;
   }

   public void setNullIdServidor() {
      idServidor = 0;
      idServidorModified = true;
      idServidorNull = true;
   }

   /**
    * Sums ID_SERVIDOR over the rows matched by _where. The result is a double, so exactness is
    * limited as in sumIdDescargaProg.
    */
   public static double sumIdServidor(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "ID_SERVIDOR");
   }

   public boolean isNullIdServidor() {
      return idServidorNull;
   }

   /**
    * Same handling as getCodUsuarioAct. A name stored as the text "null" reads back as "".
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
    * The column is a long, not a boolean. Any value is kept as given, and a null column reads as
    * 0.
    */
   public long getEnviarFichero() {
      return enviarFichero;
   }

   /**
    * Like the other primitive setters, this always clears enviarFicheroNull. NULL is only
    * reachable through setNullEnviarFichero.
    */
   public void setEnviarFichero(long _enviarFichero) {
      enviarFichero = _enviarFichero;
      enviarFicheroModified = true;
      enviarFicheroNull = false;
   }

   public void setNullEnviarFichero() {
      enviarFichero = 0;
      enviarFicheroModified = true;
      enviarFicheroNull = true;
   }

   public static double sumEnviarFichero(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "ENVIAR_FICHERO");
   }

   public boolean isNullEnviarFichero() {
      return enviarFicheroNull;
   }

}
