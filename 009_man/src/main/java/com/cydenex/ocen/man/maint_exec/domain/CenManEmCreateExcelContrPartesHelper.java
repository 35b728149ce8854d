package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtPlantillaCarga;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelFormula;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateReportHelper;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.ServletOutputStream;

/**
 * Generación del excel de contratistas en partes de mantenimiento, con o sin contenido.
 *
 */
public class CenManEmCreateExcelContrPartesHelper {

	/**
	 * Genera el excel de contratistas y devuelve el nombre del fichero en cuestión.
	 *
	 * @param out Es el objeto para escribir el excel al usuario
	 * @param htParams Objeto de tipo Hashtable con los datos necesarios para generar el Excel
	 * @param errorBundle Objeto de tipo ResourceBundle necesario para el control de excepciones
	 * @return El nombre del fichero que se genera, con o sin extensión
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws IOException
	 */
	public String createExcel(ServletOutputStream out, Hashtable htParams, ResourceBundle errorBundle, String strLanguage, String strCountry, String strLoginName)
	throws CenBusinessRuleException, SQLException, IOException {

		// The stream stays null until the template call returns, so a failure there ends the
		// method before anything is written.
		ByteArrayOutputStream excelBinario = null;

		// The connection is taken from the "dbcenman" pool and held until the bytes have been
		// written to the client.
		Connection conn = Pool.getInstance().getConnection("dbcenman", this.getClass().getName());

		try {
		// Genero el formato de la hoja Excel según plantilla
		excelBinario = sendTemplateToContractors(htParams, conn, strLanguage, strCountry, errorBundle);

		// When no template was found, the stream is empty. Zero bytes are written and the call
		// still returns normally.
		out.write(excelBinario.toByteArray());
		} finally {
		Pool.getInstance().freeConnection("dbcenman", (new CenManEmCreateExcelCostesPropPartesHelper()).getClass().getName(), conn);

		if (conn != null) {
			conn.close();
		}
		}

		// The static fileName was set by the last lookup in this class. It holds the configured
		// name up to the first '*', e.g. "contr*.xls" gives "contr". If no load-template row
		// existed, it keeps its previous value, initially "*".
		return fileName;
	}

	/**
	 * Genera el formato del excel (sin contenido) para los contratistas.
	 *
	 * @param htParams Datos necesarios para recuperar los datos de las tablas de BBDD
	 * @param conn Conexión a la BBDD
	 * @param strLanguage idioma del usuario
	 * @param strCountry país del usuario
	 * @param errorBundle Objeto de tipo ResourceBundle necesario para crear el objeto de sesión
	 * @return Binario con los datos generados para componer el excel
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	public static ByteArrayOutputStream sendTemplateToContractors(Hashtable htParams, Connection conn, String strLanguage, String strCountry, ResourceBundle errorBundle)
	throws SQLException, CenBusinessRuleException {

		CenManBatchSessionObject object = null;
		List lParam = new ArrayList();
		ByteArrayOutputStream templateExcel = new ByteArrayOutputStream();

		long lIdDocum = 0;

		// The session object is built without a connection and then given the caller's, so the
		// lookup runs on the connection the caller later releases.
		object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
		object.setConnection(conn);
		Log log = Log.getInstance();

		log.info("Recuperar plantilla Excel de carga de contratistas");

		// Recupero la plantilla para cargar contratistas
		lIdDocum = getIdDocumContrTemplate(object.getConnection(), errorBundle);

		// A missing key gives null, and the null is still passed on to the template.
		String strContratista = (String) htParams.get("CONTRATISTA");
		String strContrato = (String) htParams.get("CONTRATO");

		// Only a positive id counts as found. Any other value leaves the returned stream empty
		// instead of throwing.
		if (lIdDocum > 0) {
			log.trace("Plantilla Excel (id_docum = " + lIdDocum + ") recuperada.");
			log.trace("Procesar plantilla Excel para Contratista: " + strContratista + " Contrato:" + strContrato);

			// Genero la plantilla y se preparan los parametros necesarios para el guardado
			lParam = new ArrayList();
			// List order is the order the template receives them: contractor first, then contract.
			lParam.add(strContratista);
			lParam.add(strContrato);
			templateExcel=CenBdiGenerateExcelFormula.processPlantillaToByte(lIdDocum, lParam);
		} else {
			log.trace("Plantilla Excel no encontrada.");
		}

		return templateExcel;

	}

	/**
	 * Extrae el id del documento donde está el archivo necesario para generar el Excel.
	 *
	 * @param connection Conexión a la BBDD
	 * @param resourceBundle Objeto de tipo ResourceBundle necesario para el control de excepciones
	 * @return El identificador del documento
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private static long getIdDocumContrTemplate(Connection connection, ResourceBundle resourceBundle)
	throws SQLException, CenBusinessRuleException {
		long lIdDocum = 0;

		CenbdtDocumentos pCenbdtDocumentos = null;
		List lDocumentos;
		StringBuffer sbFilterGD = new StringBuffer(255);

		// The same code from CenManShared selects both the document and the load-template row.
		sbFilterGD.append("cod_docum = '").append(CenManShared.getManCodePlantContrOT()).append("'");
		lDocumentos = CenbdtDocumentos.search(connection, sbFilterGD.toString(), null);
		// Only the first match is used. An empty result makes get(0) throw
		// IndexOutOfBoundsException, so a missing document ends in an exception, not in id 0.
		pCenbdtDocumentos = (CenbdtDocumentos)lDocumentos.get(0);

		if (pCenbdtDocumentos != null) {
			lIdDocum = pCenbdtDocumentos.getIdDocum();
			// The id returned here, not the stored one, decides later whether the template is
			// processed.
			lIdDocum = CenBdiGenerateReportHelper.getDocumEnVigor(connection, resourceBundle, lIdDocum, -2);
		}

		CenbdtPlantillaCarga pPlantaCarga = null;

		sbFilterGD = new StringBuffer(255);
		sbFilterGD.append("CODIGO = '").append(CenManShared.getManCodePlantContrOT()).append("'");
		lDocumentos = CenbdtPlantillaCarga.search(connection, sbFilterGD.toString(), null);
		pPlantaCarga = (CenbdtPlantillaCarga)lDocumentos.get(0);
		if (pPlantaCarga != null) {
			fileName = pPlantaCarga.getNombreFichero();
			// The text before the first '*' is kept. A name with no '*' gives indexOf -1, and
			// substring throws StringIndexOutOfBoundsException.
			fileName = fileName.substring(0, fileName.indexOf('*'));
		}

		return lIdDocum;

	}

	/** Variables estáticas */
	private static String fileName = "*";

}
