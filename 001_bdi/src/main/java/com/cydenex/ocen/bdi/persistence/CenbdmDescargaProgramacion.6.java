package com.cydenex.ocen.bdi.persistence;
import isf.persistence.GcgcCorruptedRegisterException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Holds one row of CENBDM_DESCARGA_PROGRAMACION. Most columns are backed by three members: the
 * value, a Null flag and a Modified flag. The Null flag decides whether SQL NULL is written,
 * whatever the primitive holds. The Modified flag decides whether the column is written at all. A
 * fresh instance has every flagged column null and unmodified, so update() writes nothing for a
 * column until it has been marked modified.
 */
public class CenbdmDescargaProgramacion {
 
	/**
	 * Primary key. update() uses its current value in the WHERE clause.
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

    /**
     * Version counter for optimistic locking. It has no Null or Modified flag because update()
     * always writes it and always compares against it. update() keeps it in the range 1 to 99.
     */
    private long optimistLock;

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

    private long offsetMinHastaMed;

	/**
	 * Writes only the modified columns of this row, guarded by the optimistic lock. It builds
	 * "UPDATE ... SET <changed columns>, OPTIMIST_LOCK=? WHERE ID_DESCARGA_PROG=? AND
	 * OPTIMIST_LOCK=?". It then binds parameters in the same column order and expects at least one
	 * row to change. On success the in-memory lock advances and all Modified flags are cleared. If
	 * nothing was marked modified, no statement runs, the lock stays as it is, and the method
	 * still returns true. Failure is reported only through the exceptions, never through the
	 * return value. The caller owns the connection and its transaction; this method neither
	 * commits nor closes it.
	 */
	public boolean update(Connection _connection)
	           throws SQLException,
	                  GcgcCorruptedRegisterException {

	        // Only a starting capacity; the buffer grows if the SET list is longer.
	        StringBuffer strSet     = new StringBuffer(1322);
	        // Separator written before each column. The first column gets a leading space, every
	        // later one a comma. For example, changing idDescarga and correo gives "
	        // ID_DESCARGA=?,CORREO=?" before OPTIMIST_LOCK is added.
	        char         cFirstTime = ' ';
	        // Set only by real data columns, not by OPTIMIST_LOCK. A call with no modified column
	        // therefore skips the statement instead of merely bumping the lock.
	        boolean      hasColumnToUpdate = false;
	        // The initial value is never used. The lock rule further down always overwrites it
	        // before binding.
	        long lNextOptimistLock = 1L;

	        // Stamps the update time with the current moment only when the caller has not supplied
	        // one. An explicitly set fecHorAct is kept as given.
	        if (!fecHorActModified) {
	        	setFecHorAct(new Date(System.currentTimeMillis()));
	        }
	        // Each block appends "COLUMN=?" for a modified field. The order of these blocks must
	        // stay identical to the order of the binding blocks below, because the parameter index
	        // is counted positionally. Adding, removing or reordering a column on one side only
	        // shifts every later value into the wrong column.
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
	        // OPTIMIST_LOCK is always the last SET column. Its placeholder is bound right after
	        // the data columns and just before the two WHERE parameters.
	        strSet.append(cFirstTime);
	        strSet.append("OPTIMIST_LOCK");
	        strSet.append("=?");

	        // With no data column modified, the statement is not built. The prepared text, lock
	        // and flags are left untouched.
	        if (hasColumnToUpdate) {
	            // 85 is the exact length of the fixed text around the SET list: 40 characters for
	            // "UPDATE CENBDM_DESCARGA_PROGRAMACION SET " and 45 for the WHERE part.
	            StringBuffer strSentence = new StringBuffer(85 + strSet.length());

	            strSentence.append("UPDATE CENBDM_DESCARGA_PROGRAMACION SET ");
	            strSentence.append(strSet);
	            // The row must match both the key and the version read earlier. If another writer
	            // has changed the row since, its lock no longer matches and no row is updated.
	            strSentence.append(" WHERE ID_DESCARGA_PROG=? AND OPTIMIST_LOCK=?");
	            PreparedStatement psUpdate = null;
	            // Parameter positions start at 1. Each modified column consumes exactly one
	            // position, in SET order.
	            int iIndex = 1;

	            try {
	                // Everything after this point runs inside try/finally so the statement is
	                // closed even when a bind or the execution throws.
	                psUpdate = _connection.prepareStatement(strSentence.toString());
	                // Binding blocks mirror the SET blocks one for one. A modified column whose
	                // Null flag is set gets SQL NULL of the column's JDBC type; otherwise its
	                // value is bound. The index advances in both cases.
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
	                // Date columns are bound as Timestamp built from the millisecond value. The
	                // time of day held in the java.sql.Date is therefore sent too, not just the
	                // calendar day. Null is still declared as Types.DATE.
	                if (fecHorActModified) {
	                    if (fecHorActNull) {
	                        psUpdate.setNull(iIndex, Types.DATE);
	                    } else {
	                        // If fecHorAct was stamped above, this binds that current time.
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
	                // Same date rule as fecHorAct. A null Date with its Null flag cleared would
	                // fail here on getTime().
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
	                // Boolean columns are stored as NUMERIC: true is written as 1, false as 0, and
	                // a set Null flag as SQL NULL.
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
	                // Same 1/0/NULL mapping as the other boolean columns.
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
	                // The lock cycles through 1 to 99. For example, 5 becomes 6, 98 becomes 99,
	                // and 99 wraps back to 1. Any value of 99 or more also restarts at 1. Values
	                // below 99, including 0 or negatives, are simply incremented, so 0 becomes 1.
	                if (optimistLock < 99) {
	                	lNextOptimistLock = optimistLock + 1;
	                } else {
	                	lNextOptimistLock = 1L;
	                }
	                // New lock value, filling the OPTIMIST_LOCK placeholder of the SET list.
	                psUpdate.setLong(iIndex, lNextOptimistLock);
	                iIndex++;

	                // Key for the WHERE clause. This is the current in-memory value, the same one
	                // written into SET if idDescargaProg was modified in this call.
	                psUpdate.setLong(iIndex, idDescargaProg);		iIndex++;
	                // Old lock value for the WHERE clause. This is what makes a concurrent change
	                // detectable.
	                psUpdate.setLong(iIndex, optimistLock);
	                
	                // Zero rows means the key no longer exists or the lock no longer matches. The
	                // exception is thrown before the in-memory lock and flags are touched, so the
	                // object keeps its pending changes and old version.
	                if (psUpdate.executeUpdate() == 0) {
	                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_DESCARGA_PROGRAMACION");
	                }
	            } finally {
	                // The statement is null only if prepareStatement itself threw.
	                if (psUpdate != null) {
	                    psUpdate.close();
	                }
	            }
	            
	            // The new lock is adopted only after the row was actually written. This keeps the
	            // object in step with the database for the next update.
	            setOptimistLock(lNextOptimistLock);
	            // Clearing the flags makes a following update() send only changes made after this
	            // one.
	            resetModifiedFlags();
	        }

	        // Reached both after a successful write and when there was nothing to write. Failures
	        // surface only as SQLException or GcgcCorruptedRegisterException.
	        return true;

	    }

}
