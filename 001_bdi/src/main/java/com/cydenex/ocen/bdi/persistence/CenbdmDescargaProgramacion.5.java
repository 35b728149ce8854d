package com.cydenex.ocen.bdi.persistence;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Holds one row of CENBDM_DESCARGA_PROGRAMACION. Each column has a value field and a companion
 * *Null flag, and a true flag writes SQL NULL whatever the value field holds. Every flag starts
 * true, so on a fresh instance every column is NULL except OPTIMIST_LOCK.
 */
public class CenbdmDescargaProgramacion {
	private long idDescargaProg;
	/**
	 * When the flag is true, the paired value is ignored on insert; a primitive 0 is never written
	 * in place of NULL.
	 */
	private boolean idDescargaProgNull = true;
	private long idDescarga;
	private boolean idDescargaNull = true;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private Date fechaDesdeMed;
	private boolean fechaDesdeMedNull = true;
	private Date fechaHastaMed;
	private boolean fechaHastaMedNull = true;
	private Date fechaDesdeMod;
	private boolean fechaDesdeModNull = true;
	private Date fechaHastaMod;
	private boolean fechaHastaModNull = true;
	private String codSepCampo;
	private boolean codSepCampoNull = true;
	private String codSepDecimal;
	private boolean codSepDecimalNull = true;
	private String codForFecha;
	private boolean codForFechaNull = true;
	private String codSepMiles;
	private boolean codSepMilesNull = true;
	private long idServidor;
	private boolean idServidorNull = true;
	private String nombreFichero;
	private boolean nombreFicheroNull = true;
	private long enviarFichero;
	private boolean enviarFicheroNull = true;
	private String correo;
	private boolean correoNull = true;
	private String redondeo;
	private boolean redondeoNull = true;
	private String numDecimal;
	private boolean numDecimalNull = true;
	private String tituloIzq;
	private boolean tituloIzqNull = true;
	private String tituloDer;
	private boolean tituloDerNull = true;
	private String tipoSubtitulo;
	private boolean tipoSubtituloNull = true;
	private String subtitulo;
	private boolean subtituloNull = true;
	private String posSubtitulo;
	private boolean posSubtituloNull = true;
	private long ancho;
	private boolean anchoNull = true;
	private long alto;
	private boolean altoNull = true;
	private String periodicidad;
	private boolean periodicidadNull = true;
	private String perAnual;
	private boolean perAnualNull = true;
	private long perMensual;
	private boolean perMensualNull = true;
	private String perSemanal;
	private boolean perSemanalNull = true;
	private String tipoFechaMed;
	private boolean tipoFechaMedNull = true;
	private String tipoFechaMod;
	private boolean tipoFechaModNull = true;
	private long offsetAnioDesdeMed;
	private boolean offsetAnioDesdeMedNull = true;
	private long offsetMesDesdeMed;
	private boolean offsetMesDesdeMedNull = true;
	private long offsetDiaDesdeMed;
	private boolean offsetDiaDesdeMedNull = true;
	private long offsetHoraDesdeMed;
	private boolean offsetHoraDesdeMedNull = true;
	private long offsetMinDesdeMed;
	private boolean offsetMinDesdeMedNull = true;
	private String tipoTruncDesdeMed;
	private boolean tipoTruncDesdeMedNull = true;
	private long offsetAnioHastaMed;
	private boolean offsetAnioHastaMedNull = true;
	private long offsetMesHastaMed;
	private boolean offsetMesHastaMedNull = true;
	private long offsetDiaHastaMed;
	private boolean offsetDiaHastaMedNull = true;
	private long offsetHoraHastaMed;
	private boolean offsetHoraHastaMedNull = true;
	private long offsetMinHastaMed;
	private boolean offsetMinHastaMedNull = true;
	private String tipoTruncHastaMed;
	private boolean tipoTruncHastaMedNull = true;
	private long offsetAnioDesdeMod;
	private boolean offsetAnioDesdeModNull = true;
	private long offsetMesDesdeMod;
	private boolean offsetMesDesdeModNull = true;
	private long offsetDiaDesdeMod;
	private boolean offsetDiaDesdeModNull = true;
	private long offsetHoraDesdeMod;
	private boolean offsetHoraDesdeModNull = true;
	private long offsetMinDesdeMod;
	private boolean offsetMinDesdeModNull = true;
	private String tipoTruncDesdeMod;
	private boolean tipoTruncDesdeModNull = true;
	private long offsetAnioHastaMod;
	private boolean offsetAnioHastaModNull = true;
	private long offsetMesHastaMod;
	private boolean offsetMesHastaModNull = true;
	private long offsetDiaHastaMod;
	private boolean offsetDiaHastaModNull = true;
	private long offsetHoraHastaMod;
	private boolean offsetHoraHastaModNull = true;
	private long offsetMinHastaMod;
	private boolean offsetMinHastaModNull = true;
	private String tipoTruncHastaMod;
	private boolean tipoTruncHastaModNull = true;
	private boolean fActivo;
	private boolean fActivoNull = true;
	private long perDiario;
	private boolean perDiarioNull = true;
	private String tipoFichero;
	private boolean tipoFicheroNull = true;
	private boolean incluyeHeader;
	private boolean incluyeHeaderNull = true;
	private boolean concatFecha;
	private boolean concatFechaNull = true;
	private String correoNotif;
	private boolean correoNotifNull = true;
	private boolean fEncripta;
	private boolean fEncriptaNull = true;
	private String enteDestinatario;
	private boolean fAplicaCript;
	
	/**
	 * Inserts this object as a new row using the caller's connection. Every column is bound, NULL
	 * or not, and OPTIMIST_LOCK always starts at 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		// iIndex is the 1-based JDBC parameter position. Every block below advances it exactly
		// once, so the blocks must follow the column list in the same order. Moving, adding or
		// dropping a column means changing the column list, the placeholders and the binding
		// blocks together. Otherwise values land in the wrong columns with no error.
		int iIndex = 1;

		try {
			// The column list has 66 columns, matching 30 + 30 + 6 = 66 placeholders.
			// F_TRANSFORM_PDF is bound at position 65 and OPTIMIST_LOCK at position 66.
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
				// The NULL marker here is typed as DATE, while a set value is bound as a
				// Timestamp.
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				// The Date is rebound as a Timestamp from its millisecond value, so the time of
				// day is sent as well as the date. When the flag is false, fecHorAct must be
				// non-null, or getTime throws NullPointerException before anything is written.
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
				// As with FEC_HOR_ACT, the time of day is kept, and a false flag with a null Date
				// throws NullPointerException.
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaDesdeMed.getTime()));
			}
			iIndex++;
			
			if( fechaHastaMedNull ) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				// Same rule as above: the time of day is kept, and a false flag needs a non-null
				// fechaHastaMed.
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaHastaMed.getTime()));
			}
			iIndex++;
			
			if( fechaDesdeModNull ) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				// Same rule as above: the time of day is kept, and a false flag needs a non-null
				// fechaDesdeMod.
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaDesdeMod.getTime()));
			}
			iIndex++;
			
			if( fechaHastaModNull ) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				// Same rule as above: the time of day is kept, and a false flag needs a non-null
				// fechaHastaMod.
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
				// ENVIAR_FICHERO is bound as a plain number, so any long value is written as is
				// rather than being limited to 1 or 0.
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
			
			// The four offset groups (desde/hasta for MED, then desde/hasta for MOD) each bind
			// year, month, day, hour and minute, then the trunc type. That makes six parameters
			// per group, matching the column order above.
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
			
			// This group starts at position 44: 31 fixed columns plus two groups of six for MED.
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
			
			// After the four offset groups, 31 + 4 × 6 = 55 parameters are bound, so F_ACTIVO is
			// bound at position 56.
			if( fActivoNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				// Booleans are stored as NUMERIC 1 or 0, for example true gives 1. The null flag
				// gives NULL, which is distinct from false.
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
				// Stored as 1 or 0 like F_ACTIVO; NULL only when the flag is set.
				ps.setInt(iIndex, incluyeHeader ? 1 : 0);
			}
			iIndex++;
			
			if( concatFechaNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				// Stored as 1 or 0; NULL only when the flag is set.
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
				// Stored as 1 or 0; NULL only when the flag is set.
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
				// Stored as 1 or 0; NULL only when the flag is set.
				ps.setInt(iIndex, fAplicaCript ? 1 : 0);
			}
			iIndex++;
			
			if( fTransformPdfNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				// Stored as 1 or 0; NULL only when the flag is set.
				ps.setInt(iIndex, fTransformPdf ? 1 : 0);
			}
			iIndex++;
			
			// a newly inserted row starts at optimistic lock version 1
			ps.setLong(iIndex, 1L);
			// The in-memory lock is set to 1 before the statement runs, so the object already
			// shows version 1 even if executeUpdate throws.
			setOptimistLock(1L);
			
			ps.executeUpdate();
		} finally {
			if( ps != null ) {
				ps.close();
			}
		}

		// Modified flags are only cleared after executeUpdate returns. If the insert throws, the
		// SQLException propagates and the flags keep their state.
		resetModifiedFlags();
		// This method never returns false; a failed insert surfaces only as an exception.
		return true;
	}
}
