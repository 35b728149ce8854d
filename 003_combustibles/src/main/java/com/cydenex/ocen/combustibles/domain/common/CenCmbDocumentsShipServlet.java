package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.combustibles.domain.us.CenCmbStateShip;
import com.cydenex.ocen.combustibles.persistence.us.CencmbEstadoBarcos;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet para guardar los documentos de las unidades de suministro SHIP
 * 
 * Los atributos son:
 * <ul>
 * <li> PARAM_NAME_FILE = "name_file";
 * <li> PARAM_N_UNIDAD_SUMIN = "nUS";
 * <li> PARAM_USER_ID = "user_id";
 * <li> PARAM_DOC_TYPE = "doc_type";
 * </ul>
 *
 */
public class CenCmbDocumentsShipServlet extends HttpServlet {

	private static final long serialVersionUID = -8008860602546865067L;
	private static final String _PARAM_NAME_FILE = "name_file";
	private static final String _PARAM_N_UNIDAD_SUMIN = "nUS";
	private static final String _PARAM_USER_ID = "user_id";
	private static final String _PARAM_DOC_TYPE = "doc_type";
	
	/** Invokes doPost. */	
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws java.io.IOException {
		doPost(req, res);
	}
	
	/** @return the string that reflects the navigation different methods. */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Guarda el documento para una unidad de suministro para:
	 * <ul>
	 * <li> CMB_DOC_TYPE_DESPRO
	 * <li> CMB_DOC_TYPE_DESDEF
	 * <li> CMB_DOC_TYPE_DESCOMP
	 * 
	 * Los atributos son:
	 * <ul>
	 * <li> PARAM_NAME_FILE = "name_file";
	 * <li> PARAM_N_UNIDAD_SUMIN = "nUS";
     * <li> PARAM_USER_ID = "user_id";
	 * <li> PARAM_DOC_TYPE = "doc_type";
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws java.io.IOException {
		Connection conn = null;
		Log log = Log.getInstance();
		boolean bGotError = false;
		Pool dbPool = null;
		long idDocum = 0;
		try {
			log.info("Inicio CenCmbDocumentsShipServlet");
			dbPool = Pool.getInstance();
	        conn = dbPool.getConnection("dbcencom", this.getClass().getName());
	        conn.setAutoCommit(false);
			
			String strNameFile	  = req.getParameter(_PARAM_NAME_FILE);
			String strUserId	  = req.getParameter(_PARAM_USER_ID);
			String strUnidadSumin	= req.getParameter(_PARAM_N_UNIDAD_SUMIN);
			String strDocType	= req.getParameter(_PARAM_DOC_TYPE);
			// Validate parameters
			if (strNameFile==null || strNameFile.equals("")){
				log.info("Error, no se indica el nombre del fichero");
				bGotError = true;
			}
			if (strUserId==null || strUserId.equals("")){
				log.info("Error, no se indica el user_id");
				bGotError = true;
			}
			if (strUnidadSumin==null || strUnidadSumin.equals("")){
				log.info("Error, no se indica la unidad de suministro N_UNIDAD_SUMIN");
				bGotError = true;
			}
			if (strDocType==null || strDocType.equals("")){
				log.info("Error, no se indica el tipo de documento doc_type");
				bGotError = true;
			}
			// Obtain the document types
			ResourceBundle erBundle = ResourceBundle.getBundle(
					"com.cydenex.ocen.util.bundle.CenComResourceBundle", req.getLocale());
			String typeDocumDP = CenCmbShared.getGlobalCteString(conn, "CMB_DOC_TYPE_DESPRO", erBundle);
			String typeDocumDD = CenCmbShared.getGlobalCteString(conn, "CMB_DOC_TYPE_DESDEF", erBundle);
			String typeDocumDC = CenCmbShared.getGlobalCteString(conn, "CMB_DOC_TYPE_DESCOMP", erBundle);
			// Almacenado del registro
			if (!bGotError) {
				ByteArrayOutputStream bytesFile = getBytesFile(req);
				long nUnidadSumin = Long.parseLong(strUnidadSumin);
				// Obtenemos la información del estado SHIP
				CencmbEstadoBarcos cmbStateShip = CenCmbStateShip.getCmbStateShip(conn, nUnidadSumin);
				// Obtención de la unidad de suministro
				CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
				// Obtenemos el documento si existe
				if (strDocType.equals(typeDocumDP) && cmbStateShip != null && 
					!cmbStateShip.isNullIdDocumentoDespro() &&
					cmbStateShip.getIdDocumentoDespro() != 0) {
					idDocum = cmbStateShip.getIdDocumentoDespro();
				}
				if (strDocType.equals(typeDocumDD) && cmbStateShip != null && 
					!cmbStateShip.isNullIdDocumentoDesdef() && 
					cmbStateShip.getIdDocumentoDesdef() != 0) {
					idDocum = cmbStateShip.getIdDocumentoDesdef();
				}
				if (strDocType.equals(typeDocumDC) && cmbStateShip != null && 
					!cmbStateShip.isNullIdDocumentoDescomp() && 
					cmbStateShip.getIdDocumentoDescomp() != 0) {
					idDocum = cmbStateShip.getIdDocumentoDescomp();
				}
				// Si el documento existe lo sustituimos
				if (idDocum != 0) {
					// Obtenemos la información del documento en la base de datos
					CenbdtDocumentos bdtDocum = CenbdtDocumentos.read(conn, idDocum);
					if (bdtDocum != null && !bdtDocum.getNombreFichero().equals(strNameFile)) {
						bdtDocum.setNombreFichero(strNameFile);
						bdtDocum.update(conn);
					}
				}else{
					long idNodo = getIdNodo(conn, nUnidadSumin);
					String codDocum = cmbUnidadSumin.getCodUdSumin();
					String titleDocum = "";
					if (strDocType.equals(typeDocumDP)) {
						titleDocum = CenCmbParamFuncComb.getParamStringByCompany(conn, 
										cmbUnidadSumin.getCodEmpresa(), "TITLE_DOC_TYPE_DESPRO_SHIP", 
										erBundle);
					}
					if (strDocType.equals(typeDocumDD)) {
						titleDocum = CenCmbParamFuncComb.getParamStringByCompany(conn, 
								cmbUnidadSumin.getCodEmpresa(), "TITLE_DOC_TYPE_DESDEF_SHIP", 
								erBundle);
					}
					if (strDocType.equals(typeDocumDC)) {
						titleDocum = CenCmbParamFuncComb.getParamStringByCompany(conn, 
								cmbUnidadSumin.getCodEmpresa(), "TITLE_DOC_TYPE_DESCOMP_SHIP", 
								erBundle);
					}
					// Creamos el nuevo documento
					idDocum = CenCmbDocumentUtil.newDocument(conn, strUserId, 
							codDocum.concat("-").concat(strDocType) ,erBundle, titleDocum, 
							idNodo, strNameFile, this.getClass().getName(), strDocType, 
							new Date(new java.util.Date().getTime()));
				}
				// Guardamos el documento
				if(idDocum != 0){
					CenCmbDocumentUtil.updateFileDocument(conn, idDocum, bytesFile);
				}
				conn.commit();
				log.info("Almacenado documento para [N_UNIDAD_SUMIN = " + strUnidadSumin + 
						"] y [ID_DOCUM = " + idDocum + "] ");
			}
			log.info("Fin CenCmbDocumentsShipServlet");
		} catch (SQLException e) {
			e.printStackTrace();
			res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return;
		} catch (Exception e) {
			e.printStackTrace();
			res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return;
		} finally {
	        try {
	            if (conn != null) conn.rollback();
	        } catch (Exception e ){e.printStackTrace();}
	        dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
	        conn = null;
		}
	}
	
	/**
	 * Guardar en un array los bytes obtenidos de request para posteriormente guardarlos en 
	 * el gestor documental
	 * @param req Request con la información del fichero
	 * @return	Array con la información
	 * @throws IOException Error general
	 */
	private ByteArrayOutputStream getBytesFile(HttpServletRequest req) throws IOException{
		int i;
		ByteArrayOutputStream bytesFile = new ByteArrayOutputStream();
		ServletInputStream input = req.getInputStream();
		while ((i = input.read()) != -1) {
			bytesFile.write(i);
		}
		return bytesFile;
	}
	
	/**
	 * Obtener el identificador del nodo
	 * @param conn Connection
	 * @param nUnidadSumin Número de la unidad de suministro para las unidades de suministro SHIP
	 * @return Idnetificador del nodo
	 * @throws SQLException Error de tipo SQL
	 */
	private long getIdNodo(Connection conn, long nUnidadSumin) throws SQLException {
		long idNodo = 0;
		CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
		if (cmbUnidadSumin != null) {
			CenbdeEmpresa bdeEmpresa = CenbdeEmpresa.read(conn, cmbUnidadSumin.getCodEmpresa()); 
			if (bdeEmpresa != null) {
				 idNodo = bdeEmpresa.getIdSecuencialElementos();
			}
		}
		return idNodo;
	}
}
