package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtDocsFirmaEntidad;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Firma de documentos asociados a una entidad (CENBDT_DOCS_FIRMA_ENTIDAD).
 */
public class CenBdiDocSignatureHelper {

	private static final String _SQL_FIRMA = "SELECT * FROM CENBDT_DOCS_FIRMA_ENTIDAD WHERE TIPO_ENTIDAD = ? AND ID_ENTIDAD = ? AND ID_DOCUM = ? AND ID_TIPO_DOC_FIRMA = ?";

	/**
	 * Registra la firma de un documento de una entidad para un tipo de firma. Si el documento ya
	 * tiene una firma de ese tipo para la entidad, se actualizan el firmante y la fecha; si no, se
	 * inserta una nueva.
	 *
	 * @param conn			. Conexion con BBDD
	 * @param errorBundle	. manejador de textos
	 * @param lIdTipoEntidad	. tipo de entidad (CENBDT_DOC_TIPO_ENTIDAD)
	 * @param strIdEntidad	. identificador de la entidad
	 * @param lIdDocum		. documento firmado
	 * @param lIdTipoFirma	. tipo de firma
	 * @param lNumFirma		. numero de firma
	 * @param lIdUsuarioFirma	. usuario que firma
	 * @param dFechaFirma	. fecha y hora de la firma
	 * @param lUserId		. usuario de auditoria
	 */
	public static void signDocument(Connection conn, ResourceBundle errorBundle, long lIdTipoEntidad,
			String strIdEntidad, long lIdDocum, long lIdTipoFirma, long lNumFirma, long lIdUsuarioFirma,
			java.util.Date dFechaFirma, long lUserId) throws SQLException, GcgcCorruptedRegisterException {

		Date dFecAct = new Date(System.currentTimeMillis());
		CenbdtDocsFirmaEntidad pFirma = null;

		boolean booExiste = false;
		PreparedStatement ps = conn.prepareStatement(_SQL_FIRMA);
		try {
			ps.setLong(1, lIdTipoEntidad);
			ps.setString(2, strIdEntidad);
			ps.setLong(3, lIdDocum);
			ps.setLong(4, lIdTipoFirma);
			ResultSet rs = ps.executeQuery();
			pFirma = new CenbdtDocsFirmaEntidad();
			if (rs.next()) {
				pFirma.loadResultSet(rs);
				booExiste = true;
			}
			rs.close();
		} finally {
			ps.close();
		}
		if (!booExiste) {
			pFirma.newId(conn);
			pFirma.setTipoEntidad(lIdTipoEntidad);
			pFirma.setIdEntidad(strIdEntidad);
			pFirma.setIdDocum(lIdDocum);
			pFirma.setIdTipoDocFirma(lIdTipoFirma);
			pFirma.setCreateDateExtended(dFecAct);
		}
		pFirma.setNumFirma(lNumFirma);
		pFirma.setIdUsuarioFirma(lIdUsuarioFirma);
		pFirma.setFechaFirmaExtended(new Date(dFechaFirma.getTime()));
		pFirma.setUpdateDateExtended(dFecAct);
		pFirma.setUpdateUser(lUserId);
		pFirma.setUpdateProgram(CenBdiDocSignatureHelper.class.getName());
		if (!booExiste) {
			pFirma.insert(conn);
		} else {
			pFirma.update(conn);
		}
	}
}
