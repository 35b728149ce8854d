package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDocumentos;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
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
 * Servlet para editar la tabla de documentos de combustibles con manejo de los 
 * documentos en GC
 *
 */
public class CenCmbDocumentsServlet extends HttpServlet {
	
	private static final long serialVersionUID = -8008860602546865066L;
	private static final String _PARAM_NAME_FILE = "nameFile";
	private static final String _PARAM_USER_ID = "userId";
	private static final String _N_DOCUMENTO = "nDoc";
	private static final String _N_OPTIMIST_LOCK = "opLock";
	private static final String _FEC_ELAB_DOCUM = "datElab";
	private static final String _TITULO_DOCUM = "titulo";
	private static final String _TIPO_DOCUM = "tipo";
	private static final String _ACCION = "accion";
	private static final String _ID_ENTITY = "idEnt";
	private static final String _COD_ENTITY = "codEnt";
	private static final String _ID_COMPANY = "idComp";
	
	/** Invokes doPost. */
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws java.io.IOException {
		doPost(req, res);
	}
	
	/** @return the string that reflects the navigation different methods. */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Ejecuta las peticiones POST que serán:
	 * <ul>
	 * <li> Creación de un nuevo documento = "N".
	 * <li> Borrado de un documento = "D".
	 * <li> Modificación de un documento = "M".
	 * 
	 * El método que realiza cada cosa será:
	 * newDocument, delDocument, modDocument.
	 *
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws java.io.IOException {
		Pool dbPool = null;
		Connection conn = null;
		Log log = Log.getInstance();
		log.trace("START method CenCmbDocumentsServlet");
		try {
			ResourceBundle erBundle = ResourceBundle.getBundle(
					"com.cydenex.ocen.util.bundle.CenComResourceBundle", req.getLocale());
			dbPool = Pool.getInstance();
	        conn = dbPool.getConnection("dbcencom", this.getClass().getName());
	        conn.setAutoCommit(false);
			String strNameFile	  = req.getParameter(_PARAM_NAME_FILE);
			String strUserId	  = req.getParameter(_PARAM_USER_ID);
			String strNDocument	  = req.getParameter(_N_DOCUMENTO);
			String strOptimisLock = req.getParameter(_N_OPTIMIST_LOCK);
			String strFecElabDocum	= req.getParameter(_FEC_ELAB_DOCUM);
			String strTitleDocum	= req.getParameter(_TITULO_DOCUM);
			String strTipoDocum		= req.getParameter(_TIPO_DOCUM);
			String strAccion		= req.getParameter(_ACCION);
			String strIdEntity		= req.getParameter(_ID_ENTITY);
			String strCodEntity		= req.getParameter(_COD_ENTITY);
			String strIdCompany		= req.getParameter(_ID_COMPANY);
			if ("N".equals(strAccion)){
				newDocument(conn, strUserId, strNameFile, strFecElabDocum, strTitleDocum, strTipoDocum, strIdEntity, 
						strCodEntity, strIdCompany, erBundle, req.getInputStream());
			}		
			boolean modifyOK = true;
			if ("M".equals(strAccion)){
				modifyOK = modDocument(conn, strUserId, strNameFile, strFecElabDocum, strTitleDocum, strTipoDocum, strIdEntity, 
						strCodEntity, strIdCompany, erBundle, req.getInputStream(), strNDocument, strOptimisLock);
			}
			boolean deleteOK = true;
			if ("D".equals(strAccion)){
				deleteOK = delDocument(conn, strNDocument, strOptimisLock);
			}
			if (!modifyOK || !deleteOK) {
				res.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, "CenCmbDocumentsServlet - Error");
			} else {
				conn.commit();
				log.trace("method CenCmbDocumentsServlet COMMIT");
			}
		} catch (Exception e) {
			e.printStackTrace();
			res.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, "CenCmbDocumentsServlet - Error");
		} finally {
	        try {
	            if (conn != null) conn.rollback();
	        } catch (Exception e ){e.printStackTrace();}
	        dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
	        conn = null;
		}
		log.trace("END method CenCmbDocumentsServlet");
	}
	
	/**
	 * Elimina el documento si existe, elimina el registro en CenCmbDocumentos,
	 * el registro lo bloquea con las siguientes reglas:
	 * <ul>
	 * <li> Para evitar bloqueos de registros mantenemos el lock optimista de la tabla
	 * en JAVA, para ello recibimos el lock desde formulario y lo comparamos cuando
	 * realizamos lo updates y deletes.
	 * <li> Si el lock optimista recibido no coincide con el de la tabla y los dos son distintos de 0
	 * lanzamos una excepción GcgcCorruptedRegisterException. 
	 * 
	 * @param conn Connection
	 * @param strNDocument String que indica el número de documentos para eliminar
	 * @param strOptiLock String que indica el optimi lock para evitar bloqueos de registros
	 * @return true ó false dependiendo si se ha podido eliminar el documento
	 * @throws SQLException error de tipo SQL
	 * @throws GcgcCorruptedRegisterException error de tipo GcgcCorruptedRegisterException
	 */
	private boolean delDocument(Connection conn, String strNDocument, String strOptiLock) 
			throws SQLException, GcgcCorruptedRegisterException{
		Log log = Log.getInstance();
		boolean deleteOK = true;
		log.trace("Init delDocument N_DOCUMENTOS = " + strNDocument);
		CencmbDocumentos cmbDocumentos = CencmbDocumentos.read(conn, Long.valueOf(strNDocument));
		if (cmbDocumentos == null) {
			deleteOK = false;
		}else{
			if (!cmbDocumentos.isNullIdDocum()) {
				deleteOK = CenCmbDocumentUtil.deleteDocument(conn, cmbDocumentos.getIdDocum());
			}
			if (deleteOK) {
				cmbDocumentos.setOptimistLock(Long.valueOf(strOptiLock));
				cmbDocumentos.delete(conn);
			}
		}
		log.trace("Init delDocument N_DOCUMENTOS = " + strNDocument);
		return deleteOK;
	}
	
	/**
	 * Actualiza el documento, también actualiza los fichero que contiene, 
	 * también se realiza el bloqueo del registro.
	 * 
	 * @param conn Connection
	 * @param strUserId Id del usuario
	 * @param strNameFile Nombre del fichero para actualizar
	 * @param strFecElabDocum Fecha elaboración para el documento
	 * @param strTituloDocum Título para el documento
	 * @param strTipoDocum Tipo de documentos sobre el que se realizará el cambio
	 * @param strIdEntity Id de la entida para el documento
	 * @param strCodEntity Código de la entidad para el documento
	 * @param strIdCompany Id de la empresa para el documento
	 * @param erBundle Resources del paquete para los mensajes
	 * @param inputBytesFile Input con los datos del fichero
	 * @param strNDocument Número del documento
	 * @param strOptiLock Optimist lock para bloquear el registro
	 * @return true o false dependiendo si se han modificado los datos o por el contrario
	 * no se han actualizado los documentos
	 * @throws Exception Error general
	 */
	private boolean modDocument(Connection conn, String strUserId, String strNameFile, String strFecElabDocum, 
			String strTituloDocum,String strTipoDocum, String strIdEntity, String strCodEntity, String strIdCompany,
			ResourceBundle erBundle, ServletInputStream inputBytesFile, String strNDocument, String strOptiLock) 
			throws Exception{
		Log log = Log.getInstance();
		boolean modifyOK = true;
		log.trace("Init modDocument N_DOCUMENTOS = " + strNDocument);
		CencmbDocumentos cmbDocumentos = CencmbDocumentos.read(conn, Long.valueOf(strNDocument));
		if (cmbDocumentos == null) {
			modifyOK = false;
		}else{
			cmbDocumentos.setNUsuario(Long.valueOf(strUserId));
			cmbDocumentos.setOptimistLock(Long.valueOf(strOptiLock));
			Date datFecElabDocum = CenCmbDate.getCurrentDateTime();
			if (!strFecElabDocum.equals("")) datFecElabDocum = CenCmbDate.getDate(strFecElabDocum, "yyyy-MM-dd");
			long idDocum = 0;
			if (!cmbDocumentos.isNullIdDocum()) {
				idDocum = cmbDocumentos.getIdDocum();
			}
			if (idDocum == 0) {
				idDocum = newGestorDocum(conn, strIdCompany, strCodEntity, strTipoDocum, datFecElabDocum, strUserId, 
						strTituloDocum, strNameFile, erBundle, cmbDocumentos.getNDocumentos());
				cmbDocumentos.setIdDocum(idDocum);
			}else{
				String codDocum =  strCodEntity +  "-" +  strTipoDocum + "-" + cmbDocumentos.getNDocumentos() + "-" + 
						CenCmbDate.getDateString(datFecElabDocum, "MM-yyyy");
				long idNodo = getIdNodo(conn, Long.valueOf(strIdCompany));
				modifyOK = CenCmbDocumentUtil.modifyDocument(conn, idDocum, strUserId, codDocum, strTituloDocum, idNodo, 
								   strNameFile, this.getClass().getName(), strTipoDocum, datFecElabDocum); 
			}
			if (inputBytesFile != null) {
				CenCmbDocumentUtil.updateFileDocument(conn, idDocum, getBytesFile(inputBytesFile));
			}
			cmbDocumentos.update(conn);
		}
		log.trace("End modDocument N_DOCUMENTOS = " + strNDocument);
		return modifyOK;
	}
	
	/**
	 * Crea un nuevo documento con el nombre del fichero que va a contener el documento y
	 * con el fichero a guardar.
	 * 
	 * @param conn Connection
	 * @param strUserId Id del usuario
	 * @param strNameFile Nombre del fichero
	 * @param strFecElabDocum Fecha elaboración del documento
	 * @param strTituloDocum Título para el documento
	 * @param strTipoDocum Tipo de documento
	 * @param strIdEntity Identificador de la entidad
	 * @param strCodEntity Código de la entidad
	 * @param strIdCompany Código de la empresa
	 * @param erBundle Resource Bundle para los mensajes de los paquetes
	 * @param inputBytesFile Datos del fichero que se va a convertir a array y a almacenar posteriormente
	 * @throws Exception Error general
	 */
	private void newDocument(Connection conn, String strUserId, String strNameFile, String strFecElabDocum, 
			String strTituloDocum, String strTipoDocum, String strIdEntity, String strCodEntity, String strIdCompany,
			ResourceBundle erBundle, ServletInputStream inputBytesFile) throws Exception {
		Log log = Log.getInstance();
		log.trace("Init newDocument ");
		CencmbDocumentos cmbDocumentos = new CencmbDocumentos();
		cmbDocumentos.newId(conn);
		cmbDocumentos.setNUsuario(Long.valueOf(strUserId));
		cmbDocumentos.setIdEntidad(Long.valueOf(strIdEntity));
		cmbDocumentos.setCodEntidad(strCodEntity);
		Date datFecElabDocum = CenCmbDate.getCurrentDateTime();
		if (!strFecElabDocum.equals("")) 
			datFecElabDocum = CenCmbDate.getDate(strFecElabDocum, "yyyy-MM-dd");
		long idDocum = newGestorDocum(conn, strIdCompany, strCodEntity, strTipoDocum, 
									  datFecElabDocum, strUserId, strTituloDocum, strNameFile, 
									  erBundle, cmbDocumentos.getNDocumentos());
		if (idDocum != 0 && inputBytesFile != null) {
			CenCmbDocumentUtil.updateFileDocument(conn, idDocum, getBytesFile(inputBytesFile));
		}
		cmbDocumentos.setIdDocum(idDocum);
		cmbDocumentos.insert(conn);
		log.trace("Fin newDocument");
	}	
	
	/**
	 * Create a new object in the gestor documental
	 * 
	 * @param conn Connection
	 * @param strIdCompany Código de la empresa
	 * @param strCodEntity Código de la entidad
	 * @param strTipoDocum Tipo de documento
	 * @param datFecElabDocum Fecha de elaboración del documento
	 * @param strUserId Identificador del usuario
	 * @param strTituloDocumento Título para el documento
	 * @param strNameFile Nombre del fichero que se creará
	 * @param errorBundle Paquetes con los mensajes en diferentes idiomas
	 * @param nDocumentos Número del documento
	 * @return Identificador del nuevo objeto en el gestor documental
	 * @throws SQLException Error de tipo SQL
	 * @throws BusinessRuleException Error de negocio
	 */
	private long newGestorDocum(Connection conn, String strIdCompany, String strCodEntity, String strTipoDocum, 
			Date datFecElabDocum, String strUserId, String strTituloDocumento, String strNameFile, 
			ResourceBundle errorBundle, long nDocumentos) 
			throws SQLException, BusinessRuleException {
		long idDocum = 0;
		long idNodo = getIdNodo(conn, Long.valueOf(strIdCompany));
		String codDocum =  strCodEntity +  "-" +  strTipoDocum + "-" + nDocumentos + "-" + 
				CenCmbDate.getDateString(datFecElabDocum, "MM-yyyy");
		idDocum = CenCmbDocumentUtil.newDocument(conn, strUserId, codDocum, errorBundle, 
									 strTituloDocumento, idNodo, strNameFile, this.getClass().getName(), 
									 strTipoDocum, datFecElabDocum);
		return idDocum;
	}
	
	/**
	 * Return id of the node
	 * @param conn Connection
	 * @param idCompany Code of the company
	 * @return Code of the node
	 * @throws SQLException Error
	 */
	private long getIdNodo(Connection conn, long idCompany) throws SQLException{
		long idNodo = 0;
		CenbdeEmpresa bdeEmpresa = CenbdeEmpresa.read(conn, idCompany);
		if (bdeEmpresa != null) {
			idNodo = bdeEmpresa.getIdSecuencialElementos();
		}
		return idNodo;
	}
	
	/**
	 * Return the bytes of the fichero the will be included within the documents gestion in GC
	 * @param inputBytesFile InputFile with the information
	 * @return	Array bytes information
	 * @throws IOException Error 
	 */
	private ByteArrayOutputStream getBytesFile(ServletInputStream inputBytesFile) throws IOException{
		int i;
		ByteArrayOutputStream bytesFile = new ByteArrayOutputStream();
		while ((i = inputBytesFile.read()) != -1) {
			bytesFile.write(i);
		}
		return bytesFile;
	}
}
