package com.cydenex.ocen.bdi.persistence;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Row holder for table CENBDM_DESCARGA_PROGRAMACION. Every column is kept as three fields: the
 * value, a Null flag and a Modified flag. insert() writes only the columns whose Modified flag is
 * set. For each such column it writes SQL NULL when the Null flag is set, and the value otherwise.
 */
public class CenbdmDescargaProgramacion {
	/**
	 * The Null flags start true and the Modified flags start false. A new instance therefore
	 * inserts no column of its own except FEC_HOR_ACT and OPTIMIST_LOCK, which insert() always
	 * adds. While a Null flag is true, the primitive value beside it is ignored, so a value of 0
	 * here means nothing on its own.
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

/**
 * Builds and runs an INSERT naming only the modified columns, then OPTIMIST_LOCK, which is always
 * set to 1. Columns left unmodified are not named, so the row gets whatever the table supplies for
 * them. The method returns true whenever it finishes; any failure reaches the caller only as an
 * SQLException. The Modified flags are cleared only after a successful executeUpdate, so after an
 * exception they still describe the pending insert.
 */
public boolean insert(Connection _connection) throws SQLException {
	// These are starting capacities only. StringBuffer grows past them as needed, so a longer
	// column list still works.
	StringBuffer strColumns = new StringBuffer(1190);
	StringBuffer strValues = new StringBuffer(198);
	// Separator for the next entry. It is a space before the first column and a comma after that,
	// so the lists never start with a comma. For example, if only ID_DESCARGA and CORREO are
	// modified, and adding the forced FEC_HOR_ACT, the columns come out as `
	// "ID_DESCARGA","FEC_HOR_ACT","CORREO","OPTIMIST_LOCK"` and the values as ` ?,?,?,?`.
	char cFirstTime = ' ';
	// When the caller has not set FEC_HOR_ACT, it is set here to the current time before the
	// column list is built. This happens through the setter, so the check on fecHorActModified
	// below sees the change, and the column is then written on every insert in practice.
	if (!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));
	// The order of these column blocks must match, one for one, the order of the binding blocks
	// inside the try below. Placeholders are numbered by position, so adding, removing or moving a
	// column in one list without the other binds values to the wrong columns.
	if (idDescargaProgModified) {
		strColumns.append(cFirstTime);
		// Column names are wrapped in double quotes, which makes them delimited identifiers in
		// SQL. The spelling and case must match the table exactly.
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
	// After the defaulting step above, this branch runs on every insert unless a caller has
	// deliberately set the timestamp. Even then the flag is set, so the column still appears.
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
	// OPTIMIST_LOCK is appended unconditionally and always last. Because of this, the column list
	// is never empty even when nothing else was modified, and its placeholder is always the final
	// one. The binding at the end of the try relies on that position.
	strColumns.append(cFirstTime);
	strColumns.append('"');
	strColumns.append("OPTIMIST_LOCK");
	strColumns.append('"');
	strValues.append(cFirstTime);
	strValues.append('?');
	cFirstTime = ',';
	// Capacity is the fixed SQL text plus the two lists. The prefix "INSERT INTO
	// CENBDM_DESCARGA_PROGRAMACION(" is 41 characters, ") VALUES (" is 10 and the closing ")" is
	// 1, giving 52.
	StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
	strSentence.append("INSERT INTO CENBDM_DESCARGA_PROGRAMACION(");
	strSentence.append(strColumns);
	strSentence.append(") VALUES (");
	strSentence.append(strValues);
	strSentence.append(")");
	PreparedStatement ps = null;
	// JDBC parameter indexes start at 1. iIndex advances once for each modified column, in the
	// same order as the lists above, so it always points at the next unbound placeholder.
	int iIndex = 1;
	try {
		// All values are sent as bound parameters. Only the fixed column names come from this
		// class's text, so the string content of fields such as CORREO or SUBTITULO never becomes
		// part of the SQL.
		ps = _connection.prepareStatement(strSentence.toString());
		// In every binding block the Null flag is checked first. If a column is modified and
		// marked null, SQL NULL is sent even if a value was stored in the field. iIndex is
		// advanced in both cases so that later columns stay aligned.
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
		// Date columns are bound as a Timestamp built from the millisecond value of the
		// java.sql.Date. This passes the time of day along with the date, which matters for
		// FEC_HOR_ACT because it was filled from System.currentTimeMillis(). Null dates are sent
		// with Types.DATE.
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
		// The four FECHA columns follow the same rule as FEC_HOR_ACT. The full millisecond value
		// is sent as a Timestamp, and NULL is sent only when the Null flag is set.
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
		// Numeric columns held as long are sent with setLong. A Null flag sends NULL with
		// Types.NUMERIC, so an unset id is written as NULL rather than 0.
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
		// Boolean columns are stored as NUMERIC: 1 for true, 0 for false, and NULL when the Null
		// flag is set. Code that reads these columns back must use the same 1/0 mapping.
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
		// These follow the same 1/0/NULL mapping as F_ACTIVO above.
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
		// When this line runs, iIndex equals the number of modified columns plus one, which is the
		// position of the OPTIMIST_LOCK placeholder appended last. For example, with three
		// modified columns the lock is bound at index 4. New rows always start with lock value 1.
		ps.setLong(iIndex, 1L);
		// The in-memory lock is set to match the value being inserted, so that later code
		// comparing the lock against the row starts from 1. This assignment happens before
		// executeUpdate runs.
		setOptimistLock(1L);
		ps.executeUpdate();
	} finally {
		// The statement is closed on both success and failure. If prepareStatement itself throws,
		// ps is still null, and the check skips the close. If close throws while an earlier
		// exception is propagating, the close exception replaces the earlier one.
		if (ps != null) ps.close();
	}
	// This is reached only after executeUpdate returns without throwing. Clearing the flags here
	// means a second insert() call on the same object would name only FEC_HOR_ACT (defaulted
	// again) and OPTIMIST_LOCK, unless new values are set first.
	resetModifiedFlags();
	return true;
}
}
