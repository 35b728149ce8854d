/*
 * Sends a stored report by e-mail for one report template and file sequence number, then records
 * the sending through the report helper. executeBusinessImpl reads the template and its first
 * extra-configuration row, and works out the file extension. It takes the file bytes from the
 * latest generated-report row or from a temporary folder, then hands the same in-memory buffer to
 * sendMail and generateHistLog. sendMail builds the recipient list by passing each
 * mail-configuration row through obtainMailTo, which places the new addresses before the ones
 * already gathered. The outcome is stored on the ExecuteObject as a result code of 1 or -1 with a
 * message, and getResult returns that stored object.
 */
package com.cydenex.ocen.bdi.report.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaNameFilter;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenReportTemplateServletConvHelper;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateReportHelper;
import com.cydenex.ocen.bdi.report.helper.CenBdiReportSendMailHelper;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeCorreo;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeGenerado;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantillaExtra;
import com.cydenex.ocen.bdi.report.servlets.CenBdiReportStoreSendMailResultDOMImpl;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportStoreSendMailRequest;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportStoreSendMailResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilesManagementHelper;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.mail.internet.AddressException;

public class CenBdiReportSendMailWithExtraService extends CenBdiStandardService {
	/**
	 * Bundle key used both as the error key and to look up the message when no recipient address
	 * is found; sendMail raises it with code 100 rather than ERROR_BUSSINES_CODE.
	 */
	private static final String			CEN_ERR_NOT_EXIST_RECIPIENTS_MAIL		= "notExistRecipientsMailCO2";

	private static final String			SQL_EXCEPTION							= "ErrorWhileOperatingDatabase";
	/**
	 * Code given to every CenBusinessRuleException built through Exception_helper in this class,
	 * so callers see -100 whatever the underlying cause was.
	 */
	private static final int			ERROR_BUSSINES_CODE						= -100;
	private static final String			ERROR_QUERY_SYSTEM						= "ErrorQuerySystem";

	private static final String			INVALID_XML_FORMAT						= "InvalidXMLFormat";
	/**
	 * Argument formatted into the INVALID_XML_FORMAT message for every request and result parsing
	 * error.
	 */
	private static final int			XML_INPUT								= 0;
	private static final String			CANT_MAKE_ACTION_IN_TABLE				= "CantMakeTheActionInTable";
	/**
	 * OPERATION and TABLE_NAME fill the CANT_MAKE_ACTION_IN_TABLE message for each SQLException
	 * caught in executeBusinessImpl and readReportGen, including the search on generated reports.
	 */
	private static final String			OPERATION ="Insert";
	private static final String			TABLE_NAME="CENBDT_INFORME_ALMACENADO";
	private static final String			ERRORREADINGFILE							= "ErrorReadingFile";

	
	
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	@Override
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		// Delegates to the static implementation, which also commits the connection once a result
		// has been stored.
		executeBusinessImpl(object);
	}

	/**
	 * B1: Parse Request document: 
	 * 	Report Template Identifier
	 * 	Report File ID
	 * 
	 * B2: Read the template configuration, locate the report file and send it by mail
	 * 		when the template is configured for online sending.
	 * B3: Return the result of the operation
	 * 
	  * @param object The object with the information about the operation and the connection.
	 * @throws CenBusinessRuleException 
	 */
	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		// Used only for extensionPlantilla, to read the extension of the template document in
		// force.
		CenBdiGenerateReportHelper objGenReport = new CenBdiGenerateReportHelper();
		ICenBdiReportStoreSendMailRequest lRequest=null;
		ICenBdiReportStoreSendMailResult result=null;
		CenbdtInformePlantilla      pReport=null;
		CenbdtInformePlantillaExtra pReportExtra=null;
		CenbdtInformeGenerado       pGenerated=null;
		List<?>						lReportExtra=null;
		String						strExt=null;
		byte[]                      bFile=null;
		String						strFileName=null;
		ByteArrayOutputStream 		bOut = null;
		File file=null;
	    // Sequence number of the report file; it selects both the generated-report row and the
	    // temporary file name.
	    long			            loIdSecFichero=0;
	    // Outcome code written to the result: 1 when the mail was sent, -1 for each case in which
	    // nothing is sent.
	    long						lResult=1;
		long             loIdDocumVigor=0;
		
		CenBdiGenReportTemplateServletConvHelper	beanConv =new CenBdiGenReportTemplateServletConvHelper();
		// Stays empty when the template itself does not exist, so that case returns -1 with no
		// message.
		String									msgError = "";
		try {
			//B1
			lRequest=(ICenBdiReportStoreSendMailRequest)object.getRequest();
			// Checked before any database read, so a request without report data fails through the
			// INVALID_XML_FORMAT mapping below instead of reaching the reads.
			lRequest.validateMandatoryFields();
			//B2
			result=new CenBdiReportStoreSendMailResultDOMImpl();
		    //1. Se obtienen los datos de la plantilla
	        pReport=CenbdtInformePlantilla.read(object.getConnection(), lRequest.getReport().getCodInformePlantilla());
	        loIdSecFichero=lRequest.getReport().getIdSecFichero();
            if (pReport!=null){
	        	// The template code is concatenated into the search condition; only the first row
	        	// returned is used below, and any further rows for the same template are ignored.
	        	lReportExtra=CenbdtInformePlantillaExtra.search(object.getConnection(), "COD_INFORME_PLANTILLA = "+pReport.getCodInformePlantilla(), "");

            	Log.getInstance().trace("Se procesa la plantilla: "+ pReport.getCodInformePlantilla());
                Log.getInstance().trace("Se busca con secuencial: "+ loIdSecFichero);
                
            	//2. Se obtienen los datos de CENBDT_INFORME_PLANTILLA_EXTRA
		        if (lReportExtra!=null && !lReportExtra.isEmpty()){
		        	// The mail mode of this row must be online or online-batch, and its subject
		        	// and body become the subject and text of the mail.
		        	pReportExtra=(CenbdtInformePlantillaExtra)lReportExtra.get(0);
		        	//3. Se obtienen la INFORMACION a enviar
		        	if (pReportExtra.getModoEnvioCorreo()==CenBdiShared.getBdiEnvioInformeOnlineBatch()  ||
		                pReportExtra.getModoEnvioCorreo()==CenBdiShared.getBdiEnvioInformeOnline() )	{
			    
		        	   	//Se obtiene la extension
        	   			if(!CenBdiShared.getExcelActiveTemporaryTable()){
        	   				// With the temporary-table flag off, the extension comes from the
        	   				// language-specific conversion data for the report class, and
        	   				// pGenerated stays null, so the file is then always looked up in the
        	   				// temporary folder.
        	   				beanConv.filterWLan(object.getRequest().getLanguage().getLanguageCode(), object.getConnection(),
        	   						pReport.getCodClassInforme());
        	   				strExt= beanConv.getCodAlter();
        	   				// A null or blank alternative extension, for example one holding only
        	   				// spaces, falls back to the extension of the template document in
        	   				// force for the session user.
        	   				if(strExt==null || strExt.trim().equals("")){
        	   					//Sin extension alternativa se usa la de la plantilla en vigor
        	                   loIdDocumVigor = CenBdiGenerateReportHelper.getDocumEnVigor(
        	                		   object.getConnection(),object.getBundle(), pReport.getIdDocum(),object.getSession().getUser().getId());
        	                  strExt=objGenReport.extensionPlantilla(loIdDocumVigor, object.getConnection(), object.getBundle());
        	   				}
        	   			}else{
		        	   		// With the flag on, the latest generated row for the sequence number
		        	   		// supplies the extension from its stored file name, and possibly the
		        	   		// file bytes too.
		        	   		pGenerated=readReportGen(loIdSecFichero,object);
		        	   		if(pGenerated!=null){
		        	   			// A stored name without a dot leaves strExt null.
		        	   			strExt=extNameFile(pGenerated.getNombreFichero());
		        	   		}
        	   			}
		        	   	
		        	   	//Se comprueba si tiene el fichero
		        		if (pGenerated!=null && !pGenerated.isNullFichero()){
		        			// Stored file content takes precedence over the folder, and its stored
		        			// name is kept as the attachment name.
		        			bFile= pGenerated.getFichero();
		        			strFileName=pGenerated.getNombreFichero();
		    	       		//Convierto el contenido del fichero a bytes
		    	   			bOut=new ByteArrayOutputStream();
		    		        // Copies the stored bytes into the buffer that sendMail and
		    		        // generateHistLog both read.
		    		        bOut.write(bFile);
		        		}else{
		        		    //Se busca el fichero en la carpeta
		        		    Log.getInstance().trace("Se busca el informe en el directorio ");
		        		    // Reached when there is no generated row or its file column is null;
		        		    // the request's sequence number and the extension chosen above build
		        		    // the name that is searched for.
		        		    file=obtainFileInSystem(strExt,lRequest.getReport().getIdSecFichero());
	    			        if (file!=null){
	    			       		Log.getInstance().trace("Encuentra el informe en el directorio");
	    			       		//Convierto el contenido del fichero a bytes
	    			       		bOut=new ByteArrayOutputStream();
	    			       	    // Folder files are attached as the template description plus the
	    			       	    // extension, e.g. description Sales with extension xlsx gives
	    			       	    // Sales.xlsx.
	    			       	    strFileName= pReport.getDescripcion()+"."+strExt;
	    			       	    Log.getInstance().trace("Nombre del fichero adjunto " + strFileName);
	    				        // readReportFile converts its own read errors into
	    				        // CenBusinessRuleException, so IOExceptions from this step never
	    				        // reach the IOException catch below.
	    				        readReportFile(file, bOut, object);
	    				    }
		        		}
	    			       	    
	                   // Drops the reference to the stored bytes; from here on the buffer is the
	                   // only copy used.
	                   bFile=null;
		        	   
	                   // The buffer is null only when neither the generated row nor the folder
	                   // supplied a file.
	                   if (bOut!=null){
			        			        	   		//4. Se envia la INFORMACION por mail si lo requiere
			        		sendMail(pReport, strFileName,pReportExtra.getAsuntoCorreo(),pReportExtra.getCuerpoCorreo(),bOut,object); 
			        		// Runs after sendMail, so if sending throws, no history entry is
			        		// stored; the panel name comes from the request.
			        		generateHistLog(lRequest.getReport().getNamePanel(),pReport, bOut, object,strFileName);
			        		 //Se informa el resultado de la operacion
			                      lResult=1;
	   		   		}else{
	   		   			Log.getInstance().error("No se envía por correo, porque no existe fichero");
	   		   			lResult=-1;
	   		   			// Each -1 case carries its own bundle message: NoExcelReport here, and
	   		   			// NoSendOnline and NoReportDest below.
	   		   			msgError=object.getBundleValue("NoExcelReport");
	   		   		}
				}else{
					Log.getInstance().error("No se envía por correo, porque el envío no es online");
					lResult=-1;
       	   			msgError=object.getBundleValue("NoSendOnline");	
       	   		}
			}else{
				Log.getInstance().error("No se envía por correo, porque no existe configuración en CENBDT_INFORME_PLANTILLA_EXTRA");
				lResult=-1;
	   			msgError=object.getBundleValue("NoReportDest");	
		     }
		}else{
			lResult=-1;
		 }
		
		//B3
	   	 //Set Information in Return document
	     result.setResult(lResult);
	     result.setMessage(msgError);
	     object.setBusinessObject(result);
	     // The commit happens only after the result is stored, including for -1 outcomes; any
	     // exception thrown above skips it.
	     object.commit();
	     
		} catch (InvalidValueFormatException e) {
			// Request, missing-field, format and result errors all map to INVALID_XML_FORMAT,
			// formatted with XML_INPUT.
			String key = INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(key), XML_INPUT);
			throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE, key, message);
		} catch (InvalidRequest e) {
			String key = INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(key), XML_INPUT);
			throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE, key, message);
		} catch (java.sql.SQLException e) {
			String key = CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format(object.getBundleValue(key), OPERATION, TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
		} catch (MissingMandatoryFieldException e) {
			String key = INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(key), XML_INPUT);
			throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE, key, message);
		} catch (BusinessRuleException e) {
			// Business rule errors keep their own code and description as the key and message, but
			// the thrown code is still ERROR_BUSSINES_CODE.
			throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE, Long.toString(e.getErrorCode()), e.getErrorDescription());
		} catch (InvalidResult e) {
			String key = INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(key), XML_INPUT);
			throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE, key, message);
		} catch (IOException e){
			String key = ERRORREADINGFILE;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
		} finally {
			// The buffer is closed on every exit path; a close failure is converted and thrown
			// from the finally block, which replaces any exception already thrown from the try
			// block.
			if (bOut != null){
				try {
					bOut.flush();
					bOut.close();
				} catch (IOException e){
					String key = ERRORREADINGFILE;
					String message = object.getBundleValue(key);
					throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
				}
			}
		} 
	}
	
	/**
	 * Guarda un registro en la tabla de logs
	 * 
	 * @param strNamePanel
	 * @param pReport
	 * @param bOut
	 * @param object
	 * @param strFileName
	 * @throws SQLException
	 */
	private static void generateHistLog(String strNamePanel, CenbdtInformePlantilla pReport, ByteArrayOutputStream bOut,ExecuteObject object, String strFileName) throws SQLException{
		// Passes the same buffer that was mailed, so the stored copy matches the attachment; SQL
		// errors propagate to the caller's SQLException mapping.
		CenBdiGenerateReportHelper.storeReportAndHistConfig(pReport, bOut, object, strNamePanel, strFileName);
	}
	
	/**
	 * Busca un fichero en el directorio, si lo encuentra lo devuelve. En caso contrario devuelve nulo.
	 * @param strExt
	 * @param loIdSecFichero
	 * @return
	 */
	private static File obtainFileInSystem(String strExt, Long loIdSecFichero){
		File                                fileAux=null;
		CenBdiPlantillaNameFilter    		pNameFilter=null;
		List 				                lstFiles=null;
		String							    strFileName=null;
		
	    // The name is the sequence number, then the configured temporary-file suffix, then a dot
	    // and the extension; e.g. sequence 42 and extension xlsx give 42 followed by the suffix
	    // and .xlsx.
	    strFileName=loIdSecFichero+CenBdiShared.getExcelNameTempFiles()+"."+strExt;
	    Log.getInstance().trace("Se busca el fichero "+ strFileName);
	    
	    pNameFilter=new CenBdiPlantillaNameFilter(strFileName);
	    lstFiles= CenFilesManagementHelper.obtainFilesFromPath(CenBdiShared.getExcelPathTempFiles(), pNameFilter,false);
	    // When several files pass the name filter, the first one listed is returned; an empty list
	    // gives null, which leaves the caller's buffer null.
	    if(!lstFiles.isEmpty()){
	    	fileAux=(File)lstFiles.get(0);	 	
	    }else{
	    	Log.getInstance().error("No se encuentra el fichero: "+strFileName+" en la ruta: "+ CenBdiShared.getExcelPathTempFiles());
	    }
	    return fileAux;
	    
	}
	
	/**
	 * Lee el fichero y lo almacena el buffer de salida.
	 * @param file
	 * @param bOut
	 * @param object
	 * @throws CenBusinessRuleException 
	 */
	private static void readReportFile(File file, ByteArrayOutputStream bOut, ExecuteObject object)
	                  throws CenBusinessRuleException{
  	    // Copies the file into the caller's buffer in 8192-byte chunks; a null file leaves the
  	    // buffer untouched.
  	    InputStream in = null;

	    int c = 0;
		try {
			if(file != null) {
				in = new FileInputStream(file);
				byte[] buf = new byte[8192];
				c = in.read(buf, 0, buf.length);
				// read returns -1 at end of file, which ends the loop; e.g. a 20000-byte file read
				// in full chunks arrives as 8192, 8192 and 3616 bytes.
				while (c > 0) {
					bOut.write(buf, 0, c);
					c = in.read(buf, 0, buf.length);
				}
			}
		} catch(IOException e) {
			String key = ERRORREADINGFILE;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
		} finally {
			// Close errors are only logged, so the bytes already copied are still used by the
			// caller.
			try {
				if(in != null) {
					in.close();
				}
			} catch(IOException e) {
				String key = ERRORREADINGFILE;
				String message = object.getBundleValue(key);
				Log.getInstance().error(message);
				Log.getInstance().error(e.getMessage());
			}
		}
	}
 
	/**
	 * Obtiene el ultimo informe generado con el secuencial de fichero indicado
	 * 
	 * @param loIdSecFichero
	 * @param object
	 * @return CenbdtInformeGenerado
	 */
	private static CenbdtInformeGenerado readReportGen(long loIdSecFichero, ExecuteObject object) throws CenBusinessRuleException{
		List<?>		 lReportGen=null;
		CenbdtInformeGenerado pReportGen = null;
		
		
		try {


			// Sorting by ID_INFORME_GENERADO in descending order makes the first row the one with
			// the highest id for that sequence number; no match returns null.
			lReportGen=CenbdtInformeGenerado.search(object.getConnection(), "SEC_FICHERO = "+ loIdSecFichero, "ID_INFORME_GENERADO DESC");
			if (lReportGen!=null && !lReportGen.isEmpty()){
		    	pReportGen=(CenbdtInformeGenerado)lReportGen.get(0);
			 }
		
		} catch (java.sql.SQLException e) {
			String key = CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format(object.getBundleValue(key), OPERATION, TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
		}

		return pReportGen;

	}

	/**
	 * Envia el correo con los parametros especificados
	 * 
	 * @param infPlantilla
	 * @param strFileName
	 * @param strSubject
	 * @param strText
	 * @param bOut
	 * @param object
	 * @throws CenBusinessRuleException
	 */
	private static void sendMail(CenbdtInformePlantilla infPlantilla, String strFileName, String strSubject, String strText, ByteArrayOutputStream bOut, ExecuteObject object) throws CenBusinessRuleException{
		// Built with the request bundle; it receives recipients, subject, body and attachment
		// before sendMailAttachment is called.
		CenMailHelper				cenMail			= new CenMailHelper(object.getBundle());
		String[]					mailTo			= null;
		List<?>						lInformeCorreo	= null;
		CenbdtInformeCorreo			pInformeCorreo	= null;
		CenRqHeaderData				header			= null;
		InputStream					inputStream=null;
		long 						loIdGrupoCorreo	= 0L;
		long 						loIdCorreoElectronico	= 0L;
		
		
		try {
			header = new CenRqHeaderData(object);
			// OBTENCION DE MAIL_TO
			// 1.- Analizar el contenido del campo correo y metellos en mailTo
			lInformeCorreo = CenbdtInformeCorreo.search(header.getConn(), "COD_INFORME_PLANTILLA = " + infPlantilla.getCodInformePlantilla(), "");
			// Each mail-configuration row of the template adds its addresses; mailTo is passed
			// back in on each call as the earlier addresses and returned enlarged.
			for (int i = 0; i < lInformeCorreo.size(); i++) {
				pInformeCorreo = (CenbdtInformeCorreo) lInformeCorreo.get(i);
				// 1.- Se obtiene el id del grupo de correos
				if(!pInformeCorreo.isNullIdGrupoCorreo()){
					// A null group or address id becomes 0, which obtainMailTo treats as absent
					// because it acts only on ids above 0.
					loIdGrupoCorreo = pInformeCorreo.getIdGrupoCorreo();
				}else{
					loIdGrupoCorreo = 0;
				}
				// 2.- Se obtiene el correo electronico
				if(!pInformeCorreo.isNullIdCorreoElectronico()){
					loIdCorreoElectronico = pInformeCorreo.getIdCorreoElectronico();
				}else{
					loIdCorreoElectronico = 0;
				}
				// 3.- Acumula direcciones
				mailTo = obtainMailTo(pInformeCorreo.getCorreo(), loIdGrupoCorreo, loIdCorreoElectronico, mailTo, header);
			}
			// Si la lista de direcciones de correo destino es vacio, salimos por exception controlada
			if (mailTo == null || mailTo.length <= 0) {
				// A null or empty list stops the send with code 100 and the bundle message before
				// anything is mailed, e.g. when there are no configuration rows or every row's
				// fields are empty.
				throw new CenBusinessRuleException(100, CEN_ERR_NOT_EXIST_RECIPIENTS_MAIL, header.getErrBundle().getString(CEN_ERR_NOT_EXIST_RECIPIENTS_MAIL));
			}
			
			//asigna del mail_to
			cenMail.setBufTo(mailTo);
			//asigna subject
			cenMail.setSubject(strSubject);
			//asigna mensaje
			cenMail.setText(strText);
			//Map nomBytes docum principal
			Map hNomBytesDocum = new HashMap();
			//Obtener el hash de documentos y agregar el bytes array
		    inputStream = new ByteArrayInputStream(bOut.toByteArray());
			hNomBytesDocum.put(strFileName, inputStream);
			//Cargo el Map de los documentos con sus nombres
			cenMail.setHNomBytesFich(hNomBytesDocum);
			
			Log.getInstance().trace("Enviando correo a: ");
			for(String st: mailTo){
				Log.getInstance().trace(st);
			}
			cenMail.sendMailAttachment();

			
		} catch (SQLException e) {
			String key = SQL_EXCEPTION;
			String message = header.getErrBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
		} catch (BusinessRuleException e) {
			// The original description is used as both the key and the message.
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, e.getErrorDescription(), e.getErrorDescription());
		} catch (InvalidRequest e){
			String key = INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(key), XML_INPUT);
			throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE, key, message);
		}
	}
	
	/***
	 * Obtiene la dirección de correo destino.
	 * 
	 * @param strCorreo: direcciones separadas por ;
	 * @param loIdGrupoCorreo
	 * @param loIdCorreoElectronico
	 * @param strMailOld
	 * @param header
	 * @return
	 * @throws CenBusinessRuleException
	 */
	private static String[] obtainMailTo(String strCorreo, long loIdGrupoCorreo, long loIdCorreoElectronico,  String[] strMailOld, CenRqHeaderData header) throws CenBusinessRuleException{
		String[]				strTo			= null;
		String[]				strToGroup		= null;
		String[]				strMailReturn	= null;
		String[]				strMail			= null;
		CenbdtCorreoElectronico pCorreo=null;
		int			  			lNumTo			= 0;
		int			  			lNum			= 0;
		try {
			//1. Obtener las direcciones
			if(strCorreo != null && !strCorreo.equals("") && strCorreo.length()>0 
					&& strCorreo.contains(";")){
				strTo = strCorreo.split(";");
			}else if(strCorreo != null && !strCorreo.equals("") && strCorreo.length()>0 
					&& !strCorreo.contains(";")){
				strTo = new String[1];
				strTo[0] = strCorreo;
			}
			
			//2. Obtener el grupo de correos
			if(loIdGrupoCorreo > 0){
				// Group addresses come from the send-mail helper, using the header's connection.
				strToGroup = CenBdiReportSendMailHelper.getMailTo(loIdGrupoCorreo, header.getConn(), header);
			}
			
			//3. Obtener el correo electronico
			if(loIdCorreoElectronico > 0){
				pCorreo=CenbdtCorreoElectronico.read(header.getConn(), loIdCorreoElectronico);
				// A missing address row adds nothing rather than failing.
				if(pCorreo != null){
					strMail = new String[1];
					strMail[0] = pCorreo.getDireccionCorreo();
				}
			}
			
			//4. mezclar las direcciones
			if(strToGroup!=null){
				// The array is sized to the sum of all parts, e.g. 2 direct, 3 group, 1 single and
				// 4 earlier addresses give 10 slots; duplicate addresses are kept.
				lNumTo += strToGroup.length;
			}
			if(strTo!=null){
				lNumTo += strTo.length;
			}
			if(strMail!=null){
				lNumTo += strMail.length;
			}
			if(strMailOld!=null){
				lNumTo += strMailOld.length;
			}
			// When every part is null the result is a zero-length array rather than null, which
			// sendMail then rejects as having no recipients.
			strMailReturn = new String[lNumTo];
			//Copia el correo destino
			if(strMailReturn!=null && strTo!=null){
				// Parts are copied in the order direct, group, single, earlier; lNum tracks the
				// next free slot, so the current row's addresses come before those gathered from
				// previous rows.
				System.arraycopy(strTo, 	0, strMailReturn, 0, 				strTo.length);
				lNum = strTo.length;
			}
			//Copia las direcciones del grupo
			if(strMailReturn!=null && strToGroup!=null){
				System.arraycopy(strToGroup, 	 	0, strMailReturn, lNum, 	strToGroup.length);
				lNum += strToGroup.length;
			}
			//Copia el correo electronico
			if(strMailReturn!=null && strMail!=null){
				System.arraycopy(strMail, 			0, strMailReturn, lNum, 	strMail.length );
				lNum += strMail.length;
			}
			//Copia las direcciones acumuladas anteriormente
			if(strMailReturn!=null && strMailOld!=null){
				System.arraycopy(strMailOld, 		0, strMailReturn, lNum, 	strMailOld.length );
			}
			
		} catch (SQLException e) {
			String key = SQL_EXCEPTION;
			String message = header.getErrBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
		} catch (AddressException e) {
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage());
		} catch (GcqsQuerySystemException e) {
			String key = ERROR_QUERY_SYSTEM;
			String message = header.getErrBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
		}
		
		return strMailReturn;
		
	}
	
	/**
	 * Obtiene la extensión del fichero
	 * @param strNameFile
	 * @return String
	 */
	private static String extNameFile(String strNameFile){
		String strExt=null;
		int pos=0;
		 
		if (strNameFile!=null){
	      // The last dot decides, e.g. "inf.2.xlsx" gives "xlsx"; a null name or a name with no
	      // dot gives null, and a trailing dot gives an empty string.
	      pos=strNameFile.lastIndexOf('.');
		  if (pos<0)
			 Log.getInstance().trace("El fichero no tiene extensión: "+ strNameFile);
		  else
			strExt=strNameFile.substring(pos+1);
		}
		return strExt;

	}
	
	 
	/**
	 * Returns the result of the operation.
	 * 
	 * @param object
	 *            The object with the information about the operation and the
	 *            connection.
	 * @throws CenBusinessRuleException 
	 */
	@Override
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Returns the result object that executeBusinessImpl stored on the ExecuteObject; the cast
		// expects that object to implement Result.
		return (Result) object.getBusinessObject();
	}
	

}
