package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelFormula;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.Session;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Calculo del informe digital de un documento: genera de nuevo el Excel del documento a partir de
 * la plantilla configurada en CENBDT_INF_DIGITAL_CONFIG para su tipo de documento y planta, y lo
 * guarda en CENBDT_DOCUMENTOS.DOC_BYTES. La plantilla lee por sus parametros los datos del informe
 * (CENBDT_INF_DIGITAL_DATOS).
 */
public class CenBdiCalculoInformeDigitalService {

	private static final String SQL_CONFIG = "SELECT ID_PLANTILLA FROM CENBDT_INF_DIGITAL_CONFIG "
			+ "WHERE COD_TIPO_DOCUM = ? AND ID_SECUENCIAL_ELEMENTOS = ?";

	/**
	 * Genera el informe digital y lo guarda en el documento.
	 *
	 * @param strCodTipoDocum	. tipo de documento (COD_TIPO_DOCUM)
	 * @param lIdPlanta			. planta (ID_SECUENCIAL_ELEMENTOS de la configuracion)
	 * @param lIdTipoEntidad	. tipo de entidad a la que esta asociado el documento
	 * @param lIdEntidad		. entidad (p.e. ID_OT) a la que esta asociado el documento
	 * @param lstParamInforme	. parametros de la plantilla; el primero es el ID_DOCUM del documento
	 * @param conn				. conexion con BDI
	 * @param session			. sesion (usuario de actualizacion)
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void generarInforme(String strCodTipoDocum, long lIdPlanta, long lIdTipoEntidad,
			long lIdEntidad, List lstParamInforme, Connection conn, Session session)
			throws SQLException, GcgcCorruptedRegisterException {

		Log.getInstance().info("Informe digital: COD_TIPO_DOCUM = " + strCodTipoDocum + ", planta = " + lIdPlanta
				+ ", entidad = " + lIdEntidad + " (tipo " + lIdTipoEntidad + ")");

		// Plantilla configurada para el tipo de documento y la planta
		Long lIdPlantilla = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(SQL_CONFIG);
			ps.setString(1, strCodTipoDocum);
			ps.setLong(2, lIdPlanta);
			rs = ps.executeQuery();
			if (rs.next()) {
				lIdPlantilla = Long.valueOf(rs.getLong(1));
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (ps != null) {
				ps.close();
			}
		}
		if (lIdPlantilla == null) {
			Log.getInstance().info("Sin configuracion de informe digital para COD_TIPO_DOCUM = " + strCodTipoDocum
					+ " y planta " + lIdPlanta);
			return;
		}

		CenbdtInformePlantilla pPlantilla = CenbdtInformePlantilla.read(conn, lIdPlantilla.longValue());
		if (pPlantilla == null) {
			Log.getInstance().info("No existe la plantilla de informe " + lIdPlantilla);
			return;
		}

		long lIdDocum = Long.parseLong(String.valueOf(lstParamInforme.get(0)));
		CenbdtDocumentos pDocum = CenbdtDocumentos.read(conn, lIdDocum);
		if (pDocum == null) {
			Log.getInstance().info("No existe el documento " + lIdDocum);
			return;
		}

		String strUserId = String.valueOf(session.getUser().getId());
		ByteArrayOutputStream out = CenBdiGenerateExcelFormula.processPlantillaToByte(pPlantilla.getIdDocum(),
				lstParamInforme, strUserId);
		// Sin contenido (error ya registrado al generar) el documento se deja como estaba
		if (out == null || out.size() == 0) {
			Log.getInstance().info("No se ha generado el informe digital del documento " + lIdDocum);
			return;
		}

		Date dFecAct = new Date(System.currentTimeMillis());
		pDocum.setDocBytes(out.toByteArray());
		pDocum.setFecHorActExtended(dFecAct);
		pDocum.setCodUsuarioAct(strUserId);
		pDocum.setProgramaAct(CenBdiCalculoInformeDigitalService.class.getName());
		pDocum.update(conn);
	}
}
