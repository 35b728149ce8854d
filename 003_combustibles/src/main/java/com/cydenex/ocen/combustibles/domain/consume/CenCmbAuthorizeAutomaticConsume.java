package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.omega.CenCmbUtilsOmega;
import com.cydenex.ocen.combustibles.domain.pet_comb.report.CenCmbNominationReport;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.Session;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * Autorizacion de consumos automaticos: envio a OMEGA de la nominacion regularizada.
 */
public class CenCmbAuthorizeAutomaticConsume {

	/**
	 * Genera el informe de la nominacion y envia por FTP los ficheros planos OMEGA
	 * (OMEGA_NOM para solicitudes NOM, OMEGA_PRO para PRO), igual que el envio del informe por correo.
	 * Otros tipos de solicitud no generan fichero.
	 *
	 * @param log			. Log
	 * @param conn			. Conexion con BBDD
	 * @param cmbPeticionesComb	. peticion (solo se usa N_PETICIONES_COMB; el resto se lee de BBDD)
	 * @param codEmpresa		. empresa de la peticion
	 * @param session		. usuario, idioma, pais y perfil de la peticion
	 * @param errorBundle		. manejador de textos
	 * @throws Exception
	 */
	public void sendNominacionOmega(Log log, Connection conn, CencmbPeticionesComb cmbPeticionesComb, long codEmpresa,
			Session session, ResourceBundle errorBundle) throws Exception {

		log.trace("BEGIN sendNominacionOmega");

		long nPeticionesComb = cmbPeticionesComb.getNPeticionesComb();
		CencmbPeticionesComb cmbPeticion = CencmbPeticionesComb.read(conn, nPeticionesComb);
		String strTipoSolicitud = cmbPeticion.getTipoSolicitud();

		String strType = "";
		if ("NOM".equals(strTipoSolicitud)) {
			strType = "OMEGA_NOM";
		}
		if ("PRO".equals(strTipoSolicitud)) {
			strType = "OMEGA_PRO";
		}

		if (!strType.equals("")) {
			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setLanguage(session.getLanguage());
			rqHeader.setCountry(session.getCountry());
			rqHeader.setProfile(session.getProfile());
			rqHeader.setUser(session.getUser());
			rqHeader.setConn(conn);
			rqHeader.setErrBundle(errorBundle);
			rqHeader.setLog(log);

			CenCmbNominationReport report = new CenCmbNominationReport(rqHeader, nPeticionesComb, "", errorBundle);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Hashtable hashDatos = report.writeReport(out);
			out.close();

			int liNumCentrals = 0;
			String lsIsModeAgrup = "false";
			if (hashDatos.containsKey("nameCentralColumns")) {
				liNumCentrals = new Integer((String) hashDatos.get("nameCentralColumns")).intValue();
			}
			if (hashDatos.containsKey("ismodeagrup")) {
				lsIsModeAgrup = (String) hashDatos.get("ismodeagrup");
			}

			if (lsIsModeAgrup.equals("false")) {
				CenCmbUtilsOmega.sendFTPOmega(conn, report.getReportName().replace('/', '-'),
						CenCmbGeneralCalc.getStringPlane(strTipoSolicitud, hashDatos), strType, log);
			} else {
				// Un fichero por central en modo agrupacion
				for (int liNumCentral = 0; liNumCentral < liNumCentrals; liNumCentral++) {
					String lsFileNameFTP = CenCmbGeneralCalc.getFileNameFTP(report.getReportName(), liNumCentral, liNumCentrals, hashDatos);
					StringBuffer lsbStringPlane = CenCmbGeneralCalc.getStringPlane(conn, strTipoSolicitud, liNumCentral, liNumCentrals, hashDatos, errorBundle);
					CenCmbUtilsOmega.sendFTPOmega(conn, lsFileNameFTP, lsbStringPlane, strType, log);
				}
			}
		}

		log.trace("END sendNominacionOmega");
	}
}
