/*
 * Finds work orders in the configured states that have a contractor and have not yet been sent,
 * fills the contractor load Excel template for each, and mails it to that order's addresses. main
 * starts the log monitor and hands off to sendTemplateToContractors, which takes one pooled
 * connection and uses it for every query and update. Static fields carry state between steps:
 * loadInstalationParam fills allowedCentrals and getIdDocumContrTemplate sets fileName, and the
 * loop reads both. Each order that is mailed gets its sent flag set, and one commit after the loop
 * ends the run; any of the four caught exceptions ends the run through printError.
 */
package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtPlantillaCarga;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelFormula;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateReportHelper;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Batch que envía por correo a los contratistas la plantilla Excel de carga de cada OT pendiente.
 */
public class CenManBatchSendTemplateWOContractorMain {

	private static final Log LOG = Log.getInstance();
	
	/**
	 * Resource bundle keys for the mail body and subject patterns, which sendMailWO fills in with
	 * MessageFormat.
	 */
	private static final String MAIL_BODY = "MailBodyOTContr";
	private static final String MAIL_SUBJECT = "MailSubjectOTContr";
	
	/**
	 * Company filter applied in loadInstalationParam's query on id_secuencial_empresa.
	 */
	private static final long COMPANY_ID = 1;
	/**
	 * The "*" is replaced by a plant, order and date suffix in sendMailWO; a template name
	 * "Plantilla_*.xlsx" with plant code C01 and order 123 becomes
	 * "Plantilla_C01_123_<ddMMyyyy>.xlsx". If no template row is found it stays "*", so the
	 * attachment is named by the suffix alone.
	 */
	private static String fileName = "*"; //Nombre de fichero de la plantilla en vigor
	/**
	 * Set in sendTemplateToContractors before any order is processed and passed to the query
	 * system in getEmailDelContrOT.
	 */
	private static String language = "";
	private static String country = "";
	
	/**
	 * Node ids with contractor sending enabled, added to only by loadInstalationParam and read by
	 * checkInstalationParam.
	 */
	private static ArrayList<Long> allowedCentrals = new ArrayList<Long>();
	
	/**
	 * @desc get objects information.
	 * @return the string representation of the CenManBatchSendTemplateWOContractor.
	 */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * @desc Metodo main. Permite invocar al batch.
	 * @param args
	 */
	public static void main(String[] args){
				
		try{
			CenBdiLogMonitor.initExecution("OCENMTCONT");
			LOG.trace("CenManBatchSendTemplateWOContractorMain Inicio");
			
			// Any of the four checked exceptions thrown here skips endExecutionOK and ends the run
			// as failed through printError.
			sendTemplateToContractors(); 
			
			LOG.trace("CenManBatchSendTemplateWOContractorMain Terminó Ok");
			        
			CenBdiLogMonitor.endExecutionOK();
		
		} catch (SQLException e) {
			printError(e);
		} catch (BusinessRuleException e) {
			printError(e);
		} catch (GcqsQuerySystemException e) {
			printError(e);
		} catch (GcgcCorruptedRegisterException e) {
			printError(e);
		} 
	}
	
	/**
	 * Order of steps matters: orders are found, node permissions loaded and the template located
	 * before the loop, because the loop reads allowedCentrals and fileName. When no template id is
	 * found, no mail is sent and no commit is issued.
	 */
	public static void sendTemplateToContractors() throws SQLException,GcqsQuerySystemException,GcgcCorruptedRegisterException, BusinessRuleException {
		
		CenManBatchSessionObject object = null;
		ArrayList<CenmanEmOrdenTrabajo> lOrdenTrabajo = new ArrayList<CenmanEmOrdenTrabajo>();
		List lParam = new ArrayList();
		ByteArrayOutputStream templateExcel = new ByteArrayOutputStream();
		long lIdDocum = 0;
		
		String profileDB = CenManBatchRequestsHelper.getProfileDB();
		
		object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
		
		// The pooled connection is named after this class and is shared by every query, the flag
		// updates and the final commit.
		object.setConnection(Pool.getInstance().getConnection(profileDB, 
				new CenManBatchSendTemplateWOContractorMain().getClass().getName()));
		language = CenManBatchRequestsHelper.getLanguage();
		country = CenManBatchRequestsHelper.getCountry();
		
		LOG.trace("Inicio de búsqueda de OTs cuya plantilla de carga de contratistas tiene que ser enviada.");
		lOrdenTrabajo = findWOs(object.getConnection());
		
		LOG.trace("Cargar parámetros por instalación.");
		loadInstalationParam(object.getConnection());
		
		LOG.trace("Recuperar plantilla Excel de carga de contratistas");
		lIdDocum = getIdDocumContrTemplate(object.getConnection(),object.getResourceBundle());
		
		if(lIdDocum > 0){
			
			LOG.trace("Plantilla Excel (id_docum = " + lIdDocum + ") recuperada.");
			
			for(CenmanEmOrdenTrabajo pOT : lOrdenTrabajo){
				
				//Recuperar parametro por instalación
				//Si la planta de la OT está habilitada se envía la plantilla
				if(checkInstalationParam(pOT.getIdPlanta())){
				
					LOG.trace("Procesar plantilla Excel para OT: " + pOT.getNumOt());
					// A fresh parameter list for each order holds one value, the order id as a
					// string, which processPlantillaToByte receives as the template's parameters.
					lParam = new ArrayList();
					lParam.add(String.valueOf(pOT.getIdOt()));
					templateExcel = CenBdiGenerateExcelFormula.processPlantillaToByte(lIdDocum,lParam);

					LOG.trace("Recuperar destinatarios de correo para OT: " + pOT.getNumOt());
					// An order with no addresses gets an empty array, so sendMailWO returns false,
					// the flag stays unset and the order is picked up again on the next run.
					String [] strMails = getEmailDelContrOT(object.getConnection(),pOT.getIdOt());
				
					LOG.trace("Enviar correo de OT " + pOT.getNumOt() + " a los destinatarios.");
					// The sent flag is updated only after the mail call returns; an exception from
					// sending propagates out of the loop before the commit.
					if(sendMailWO(object.getConnection(),object.getResourceBundle(),pOT,templateExcel,strMails)){
						LOG.info("Se cambia el valor del flag a ENVIADO de la OT: "+pOT.getNumOt());
						pOT.setFlgEnvioContratista(true);
						pOT.update(object.getConnection());
					}
				}else{
					LOG.trace("No procesar plantilla excel. No activo el parámetro por instalación MAN_ENABLE_PLANT_CONTR_OT para OT: " + pOT.getNumOt());
				}
			}//fin for cursor principal
			// A single commit after the loop covers the flag updates of all orders processed in
			// this run.
			object.getConnection().commit();
		
		}
		else{
			LOG.trace("Plantilla Excel no encontrada.");
		}
	}
	
	/**
	 * findWos
	 * @param conn, Connection 
	 * @return ArrayList<CenmanEmOrdenTrabajo>
	 * @throws SQLException
	 */
	private static ArrayList<CenmanEmOrdenTrabajo> findWOs(Connection conn)throws SQLException, CenBusinessRuleException {
		
		ArrayList<CenmanEmOrdenTrabajo> lOrdenTrabajo = new ArrayList<CenmanEmOrdenTrabajo>();
		CenmanEmOrdenTrabajo pOT = null;
		// States come from a comma-separated shared parameter; each is quoted for the IN clause,
		// so "A,B" builds "'A','B',", and the substring below drops the trailing comma.
		String[] vEstados = CenManShared.getManEstadosEnvPlantContOt().split(",");
		String strEstados = "";
		
		StringBuffer sbEstados = new StringBuffer("");
		
		for (int i=0; i<vEstados.length; i++){
			sbEstados.append("'"+vEstados[i]+"'" + ",");
		}
		
		strEstados = sbEstados.toString().substring(0,sbEstados.toString().length()-1);
		
		// Selects orders in those states that have a contractor and whose send flag is still 0, so
		// orders already flagged are never fetched again.
		String strWhere = "COD_ESTADO in ( " 
			+	strEstados + ") "
			+	"AND COD_CONTRATISTA IS NOT NULL "
			+	"AND FLG_ENVIO_CONTRATISTA = 0";
			
		// Search with an empty order clause; every match is copied into the list and logged by
		// number.
		Vector<CenmanEmOrdenTrabajo> vOts = CenmanEmOrdenTrabajo.search(conn,strWhere,"");
		
		LOG.info("OTs a procesar: " + vOts.size());
		
		for(int i=0; i<vOts.size();i++){
			pOT = vOts.get(i);
			lOrdenTrabajo.add(pOT);		
			LOG.info(" * Número OT: " + pOT.getNumOt());
		}
		return lOrdenTrabajo;
	}
	
	/**
	 * getIdDocumContrTemplate
	 * @param connection, Connection
	 * @param resourceBundle, ResourceBundle
	 * @return result, long
	 * @throws SQLException, CenBusinessRuleException;
	 */
	private static long getIdDocumContrTemplate(Connection connection, ResourceBundle resourceBundle) throws SQLException, CenBusinessRuleException{
		
		// Stays 0 when no document row is found, which makes the caller skip sending.
		long lIdDocum = 0;
		CenbdtDocumentos pCenbdtDocumentos = null;
		
		//Recuperar id documento de la plantilla
		pCenbdtDocumentos = (CenbdtDocumentos) CenbdtDocumentos.search(connection,"cod_docum = '" 
				+ CenManShared.getManCodePlantContrOT() + "'",null).get(0);

		if (pCenbdtDocumentos != null) {
			lIdDocum = pCenbdtDocumentos.getIdDocum();
			// The document id found by code is replaced by the value getDocumEnVigor returns for
			// it, and that is the id used to fill the template.
			lIdDocum = CenBdiGenerateReportHelper.getDocumEnVigor(connection, resourceBundle, lIdDocum, -2L);
		}
		
		//Recuperamos el nombre del documento
		CenbdtPlantillaCarga pPlantillaCarga = null;
		// The file name comes from the load-template table using the same code as the document
		// lookup.
		pPlantillaCarga = (CenbdtPlantillaCarga) CenbdtPlantillaCarga.search(connection,"CODIGO = '" 
				+ CenManShared.getManCodePlantContrOT() + "'",null).get(0);
		
		if (pPlantillaCarga != null){
			fileName = pPlantillaCarga.getNombreFichero();			
		}	
		
		return lIdDocum;
	}
	
	/**
	 * @param conn, Connection
	 * @throws CenBusinessRuleException
	 */
	private static void loadInstalationParam(Connection conn) throws CenBusinessRuleException, SQLException{
		
		CenmanParametrizacionInstalc pParamInst = null;
		
		//Recuperar Nodos configurados por parámetros de instalación
		List vParam = CenmanParametrizacionInstalc.search(conn,
				"cod_parametro = '" + CenManShared.getManEnablePlantContrOT()
						+ "' and id_secuencial_empresa=" + COMPANY_ID, null);

		// Only rows whose value equals the shared enabled flag add their management node id to
		// allowedCentrals.
		if (!vParam.isEmpty()) {
			for (int i = 0; i < vParam.size(); i++) {
				pParamInst = (CenmanParametrizacionInstalc) vParam.get(i);

				if (pParamInst.getValor().equals(CenManShared.getManEnabled())) {
					allowedCentrals.add(pParamInst.getIdNodoGestion());
				}
			}
		}			
		
	}
	
	/**
	 * @param idNode, identificador del nodo
	 * @return true si el nodo tiene habilitado el envío de la plantilla
	 * @throws CenBusinessRuleException
	 */
	private static boolean checkInstalationParam(long idNode) throws CenBusinessRuleException, SQLException{
		// The long argument is boxed to Long, so it matches stored node ids by value.
		return allowedCentrals.contains(idNode);
	}

	
	/**
	 * A partir de un identificador de orden de trabajo obtiene los correos (DEL_EMAIL)
	 * asociados, sin repetidos. 
	 * @param connection, Connection
	 * @param idOT, identificador de la OT
	 * @return lstMails array de correos asociados al resultado
	 * @throws SQLException, CenBusinessRuleException
	 */
	private static String[] getEmailDelContrOT(Connection connection, long idOT) throws SQLException, CenBusinessRuleException, GcqsQuerySystemException{
		
		String [] lstMails = null; //resultado
		ArrayList<String> alMails = new ArrayList<String>(); //listado de correos
		String strMail = "";
		// Name of the predefined query run through GcqsQuerySystem to read the order's DEL_EMAIL
		// values.
		String strMethodName = "CENMAN_EM_OT_DEL_EMAIL_METHOD";
		
		Vector results = new Vector();
		ResultSet rset = null;
		GcqsQuerySystem querySystem = null;
		Vector vArgumentsList = null;
		Vector vArgumentsQuery = null;
		
		try {

			vArgumentsList = new Vector();
			vArgumentsQuery = new Vector();
		     
			// The query takes one argument, the order id as a string, wrapped in an outer vector
			// that holds the list of argument sets.
			vArgumentsQuery.addElement(String.valueOf(idOT));
			
			vArgumentsList.addElement(vArgumentsQuery);
		    
			querySystem = new GcqsQuerySystem (strMethodName,
											   vArgumentsList,
	                                           0,
											   null,
	                                           0,
	                                           language,
	                                           country); 						
			querySystem.setConnection(connection);
			querySystem.execute();
			
			results = querySystem.getResults();
			
			// The code reads the ResultSet from element 1 of the first result entry.
			if (results != null){
				
				Vector vecAux = (Vector) results.get(0);		     		
				rset = (ResultSet) vecAux.elementAt(1);

				while (rset.next()) {
					strMail = rset.getString("DEL_EMAIL");
					
					// Null, empty and repeated addresses are skipped, so the array keeps the
					// first-seen order of distinct addresses.
					if (strMail != null && !strMail.equals("") &&
						!alMails.contains(strMail)){
						alMails.add(strMail);
						LOG.info(" * Destinatario: " + strMail);
					}
				}
			}
		} finally {
			// Statements are closed in finally so they are released even when the query or reading
			// the rows throws.
			rset = null;	
			if (querySystem != null) {
				querySystem.closeStatements();
				querySystem = null;
			}
		}
		
		// Copying the list gives an empty array when no address was found, which sendMailWO treats
		// as nothing to send.
		lstMails = new String[alMails.size()];
		
		for(int i=0;i<alMails.size();i++){
			lstMails[i] = alMails.get(i);
		}
		
		return lstMails;
		
	}
	
	/**
	 * @desc Envía por correo la plantilla Excel de la OT a los destinatarios.
	 * @param connection, Connection
	 * @return true si se ha enviado el correo
	 * @throws SQLException, BusinessRuleException
	 */
	private static boolean sendMailWO(Connection connection, ResourceBundle resourceBundle, CenmanEmOrdenTrabajo pOT, ByteArrayOutputStream templateExcel, String[] lstMails) throws BusinessRuleException, SQLException{
		
		CenMailHelper mailHelper = new CenMailHelper(resourceBundle);
        //Pasar ByteOutputStream a un InputStream
        InputStream inputStream = new ByteArrayInputStream (templateExcel.toByteArray());
        
        boolean lbSendFile = false;
        
        String strFileName = fileName;
        String strCentral = "";
        String strSufix = "";
        String strBody = "";
        String strSubject = "";
        
        // The plant code, attachment name and mail text are built only when there is at least one
        // recipient; otherwise the method returns false.
        if(lstMails.length > 0){
        	strCentral = CenbdeElementos.read(connection, pOT.getIdPlanta()).getCodFuncional();
			// Suffix is functional plant code, order number and today's date as ddMMyyyy, joined
			// by underscores.
			strSufix = strCentral + "_" + pOT.getNumOt() + "_" + CenBdiDateFunctionsHelper.convertDateToString(new Date(),"ddMMyyyy"); 
		
		    // replace swaps every "*" in the template file name for the suffix.
		    strFileName = strFileName.replace("*", strSufix);  		
       		
       		// The attachment map pairs the file name with the stream over the filled template
       		// bytes.
       		Map hNomBytesDocum = new HashMap();
       		hNomBytesDocum.put(strFileName ,inputStream);
       		
       		mailHelper.setHNomBytesFich(hNomBytesDocum);
       		mailHelper.setBufTo(lstMails);
       		
       		//Render body pOT.getNumOt()
       		Object[] argBody = {String.valueOf(pOT.getNumOt()),pOT.getDesTrabajo()};
       		// Body pattern receives the order number as {0} and the work description as {1}; the
       		// subject below receives only the order number as {0}.
       		strBody=MessageFormat.format(resourceBundle.getString(MAIL_BODY), argBody);
       		 
       		//Render title pOT.getNumOt()
       		Object[] argSubject = {String.valueOf(pOT.getNumOt())};
       		strSubject=MessageFormat.format(resourceBundle.getString(MAIL_SUBJECT), argSubject);
       		
       		mailHelper.setSubject(strSubject);
       		mailHelper.setText(strBody);
          	
       		mailHelper.sendMailAttachment();           		
         		
       		LOG.info("Nombre del fichero: " + strFileName);
       		LOG.info("Asunto: " + mailHelper.getSubject());
       		LOG.info("Cuerpo: " + mailHelper.getText());
          	
          	// Reached only if sendMailAttachment returns without throwing, so true means the send
          	// call completed.
          	lbSendFile = true;
          	
          	LOG.info("Correo enviado correctamente");
        }else{
        	LOG.info("Correo NO enviado correctamente, el usuario no tiene email configurado");
        }
      
        return lbSendFile;
	
	}
	
	/**
	 * Logs a critical error and closes the monitored execution as failed with a standard message
	 * built from the exception.
	 */
	private static void printError(Exception except){		
		CenBdiLogMonitor.criticalError("Error :[" + except.toString() + "]", true);
		CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(except.toString(), except));
		
	}
}
