/*
 * Builds a fixed-width, semicolon-separated list of supply units for one company and writes it to
 * a local file, optionally uploading it by FTP, but only when a per-user parameter is "S". start
 * reads the login, language, country and company from properties, resolves the batch user, checks
 * the parameter and calls informacionSCADA. informacionSCADA opens its own pooled connection and
 * runs loadUnidadSumin, processDatas, getFileName and createFileScada in that order, each feeding
 * the next. createFileScada finds the FTP record for the file code, rewrites the file and calls
 * sendFileScadaFtp when a global boolean constant is true. sendFile copies a written file to a
 * path taken from a constant, and sendMails mails a buffer to recipients split from another
 * constant.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiFTPHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbProperties;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PathNotFoundException;
import isf.util.ftp.UnavailableFTPClientException;
import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Batch entry point whose work is gated by the CMB_EXEC_ENV_US_INF parameter; the constants it
 * reads are declared at the end of the class.
 */
public class CenCmbSendBoatInfBatch extends CenCmbBatchProcessInterface{
	
	/**
	 * Command-line arguments are ignored; the run depends only on the properties file and the
	 * database.
	 */
	public static void main(String[] args) {
		CenCmbSendBoatInfBatch	batch = new CenCmbSendBoatInfBatch();
		batch.start();
	}
	
	/**
	 * The arguments are discarded and the run is the same as the no-argument start.
	 */
	public void start(String[] args){
		this.start();
	}
	/**
	 * Runs the whole job and catches every exception, so no failure propagates to the caller; the
	 * outcome is recorded only through CenBdiLogMonitor and the log.
	 */
	public void start(){
		Pool dbPool = null;
		Connection conn = null;
		long lonIdBatchUser = 0;
		ResourceBundle errorBundle = null;
		Log log = Log.getInstance();
		log.trace("INIT CenCmbSendBoatInfBatch.start()");
		
		try{
			// Opens the monitor record that the try closes with endExecutionOK on success or
			// endExecutionNOK in the catch.
			CenBdiLogMonitor.initExecution("OCENCBUS");
			
			String sPathProperties = this.getPathProperties();
			CenCmbProperties objProperties = new CenCmbProperties();
										
			String sLoginName = objProperties.getProperty(sPathProperties, "loginName"); 
			String sLanguage = objProperties.getProperty(sPathProperties, "languageCode"); 
			String sCountry = objProperties.getProperty(sPathProperties, "countryCode"); 
			// A missing or non-numeric companyCode makes parseLong throw here, which ends the run
			// through the catch with endExecutionNOK.
			long lIdCompany = Long.parseLong(objProperties.getProperty(sPathProperties, "companyCode")); 
			
			errorBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(sLanguage,sCountry) );
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName ());
			// Auto-commit is off, and the catch below rolls back whatever this connection did
			// before the failure.
			conn.setAutoCommit(false);
			
			// The first user whose login matches is taken; an empty result stops the run with a
			// BusinessRuleException that ends it as NOK.
			List vUser = GcssUser.search(conn,"LOGIN_NAME = '" + sLoginName + "'","");
			
			if (vUser.isEmpty()) {
				throw new BusinessRuleException("Batch User " + sLoginName + " doesn't exist", 1);
			}
			
			lonIdBatchUser = ((GcssUser)vUser.get(0)).getUserId();			
			
			User user = new User();
			user.setId(lonIdBatchUser);
			user.setName(sLoginName);
									
			Language language = new Language();
			language.setLanguageCode(sLanguage); 
			
			Country country = new Country();
			country.setCountryCode(sCountry);		
			
			Profile profile = new Profile();
			profile.setId(1);				
			
			// Only the exact value "S" triggers the export; null or any other value skips it and
			// the run still ends OK.
			String strValue = CenCmbParamFuncComb.getParamStringByUser(conn, user.getId(), CMB_EXEC_ENV_US_INF, errorBundle);
			if ("S".equals(strValue)){
				// Passes strings rather than the connection, so informacionSCADA takes a second
				// pooled connection and resolves the user again.
				informacionSCADA(lIdCompany, sLoginName, sLanguage, sCountry);
			}
			
			CenBdiLogMonitor.endExecutionOK();
			
		}catch (Exception e) { 
			e.printStackTrace();			
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e)); 
			// A failure of the rollback itself is only traced, so the NOK result already recorded
			// stands.
			try{
				//roll back
				log.trace("Rollback processBillDatas");
				conn.rollback();
			}catch(Exception e2){
				log.trace("**** FAILED ROLLBACK ****");
			}
		}finally{
			// The connection is returned to the pool whenever the pool was obtained, whether the
			// run succeeded or not.
			if (dbPool != null){
				dbPool.freeConnection("dbcencom", this.getClass ().getName (), conn);
			}
			conn = null;
		}

		log.trace("END CenCmbSendBoatInfBatch.start()");
	}
	
	/**
	 * Exceptions from its steps are not caught here and reach start's catch, which ends the run as
	 * NOK.
	 */
	private void informacionSCADA(long lonIdCompany, String strLoginName, String strLanguage, String strCountry) throws Exception{
		 Pool dbPool = null;
		 Connection conn = null;
		 long lonIdBatchUser = 0;
		 List lstUnidadSumin = null;
		 
		Log log = Log.getInstance();
		log.trace("INIT informacionSCADA");
				
		Language language = new Language();
		language.setLanguageCode(strLanguage); 
		
		Country country = new Country();
		country.setCountryCode(strCountry);		
		
		Profile profile = new Profile();
		profile.setId(1);
		
		ResourceBundle errorBundle = null;		 
		errorBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(strLanguage,strCountry) );
		
		dbPool = Pool.getInstance();
		conn = dbPool.getConnection("dbcencom", this.getClass ().getName ());
		// The try begins right after the connection is taken, so the finally returns it to the
		// pool even when the user lookup or a later step throws.
		try{
		conn.setAutoCommit(false);
		
		//Obtenemos el usuario
		List vUser = GcssUser.search(conn,"LOGIN_NAME = '" + strLoginName + "'","");
		
		if (vUser.isEmpty()) {
			throw new Exception("Batch User " + strLoginName + " doesn't exist");
		}
		
		lonIdBatchUser = ((GcssUser)vUser.get(0)).getUserId();
		
		User user = new User();
		user.setId(lonIdBatchUser);
		
		//Cargamos las Unidades de Suministros a enviar	a SCADA 
		lstUnidadSumin = loadUnidadSumin(conn,user,lonIdCompany, errorBundle);
		
		//Procesamos los datos para crear StringBuffer con todos los datos que se enviara a SCADA
		StringBuffer strbDatas = processDatas(lstUnidadSumin,conn, errorBundle);
		
		// Obtenemos el nombre del Fichero a generar
		String strFileName = getFileName(conn);
		
		//Creamos el fichero y lo enviamos a SCADA
		createFileScada(conn,strFileName,strbDatas,FTP_COD_FILE_SCADA,log,errorBundle);
		}finally{
			dbPool.freeConnection("dbcencom", this.getClass ().getName (), conn);
		}
		
		log.trace("END informacionSCADA");		
	}
	
	/**
	 * Host, user, password and remote directory come from the FTP record after passing through the
	 * translate helper. When the record is null or openFTPConnection returns false, nothing is
	 * sent and nothing is logged.
	 */
	public static void sendFileScadaFtp(Connection conn, String szPutFile, String szLocalPath, CencmbInterfaseFtp cmbInterfaseFtp) throws BusinessRuleException{
	 	Log log = Log.getInstance();
		log.trace("BEGIN sendFileScadaFtp");
		try{
			//Enviamos el fichero al SCADA a traves del FTP
			if (cmbInterfaseFtp != null){
				CenBdiFTPHelper ftpHelper = new CenBdiFTPHelper();
				String szHost = CenBdiTranslateFilesHelper.getInstance().translate(cmbInterfaseFtp.getHost());
				String szSFTPUser = CenBdiTranslateFilesHelper.getInstance().translate(cmbInterfaseFtp.getUsuario());			
				String szSFTPPassw = CenBdiTranslateFilesHelper.getInstance().translate(cmbInterfaseFtp.getPassword());

				if (ftpHelper.openFTPConnection(szHost,szSFTPUser,szSFTPPassw)){
					String szRemotePath = CenBdiTranslateFilesHelper.getInstance().translate(cmbInterfaseFtp.getDirectorio());
					ftpHelper.setFTPRemoteAndLocalDirectories(szRemotePath, szLocalPath);
					// Changes to the remote directory and to the local directory where
					// createFileScada wrote the file, so put can use the bare file name.
					ftpHelper.cd(szRemotePath);
					ftpHelper.lcd(szLocalPath);
					
					//Enviamos el fichero que hemos creado antes.
					ftpHelper.put(szPutFile);
					
					//Lanzamos mput con el nombre "mput"
					szPutFile = "mput";
					ftpHelper.mput(szPutFile);
					
					//Cerramos la conexión con el FTP
		        	ftpHelper.closeFTPConnection();					
				}
			}				 
        }catch (UnavailableFTPClientException e) {
			e.printStackTrace ();
			CenBdiLogMonitor.dataError("Error :[" +
								CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);			
		}catch (IOException e) {
			e.printStackTrace ();
			CenBdiLogMonitor.dataError("Error :[" +
								CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
		}		
		
        log.trace("END sendFileScadaFtp");	
	}
	
	
	/**
	 * The FTP record is found by COD_FICHERO equal to strCodFile, and the first match is used.
	 * With no match, a critical error is reported and no file is written.
	 */
	public static void createFileScada(   Connection conn,String strNameFile, StringBuffer strbDatas, String strCodFile, Log log, ResourceBundle errorBundle)throws BusinessRuleException{
		 			
	 	log.trace("BEGIN createFileScada");
		FileOutputStream fileOutput = null;  // Proporciona un flujo de salida de datos para escribir bytes en un archivo.
		DataOutputStream dataOutput = null; //Un flujo de datos de salida permite que las aplicaciones escriban tipos de datos primitivos de Java a un flujo de salida de una manera portátil.
		CencmbInterfaseFtp cmbInterfaseFtp=null;
		try{
			String strWhere = "COD_FICHERO = '" + strCodFile + "'"; 
			
			List<CencmbInterfaseFtp> aFtp = CencmbInterfaseFtp.search(conn,strWhere,"");			
            if (aFtp.isEmpty()) {
 				CenBdiLogMonitor.criticalError("ERROR: No hay datos en CencmbInterfaseFtp", true);
 			}else{ 				
 				cmbInterfaseFtp  = (CencmbInterfaseFtp)(aFtp.get(0));
 			}			
			
			// Creamos el archivo con el nombre deseado
			if (cmbInterfaseFtp != null){
				// The local directory comes from a shared property, and the same path is later
				// used as the FTP local directory.
				String sPathLocal = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");					 
				File fileSend = new File(sPathLocal,strNameFile);
				//Si existe el archivo lo borramos
				if (fileSend.exists()){
					fileSend.delete();
				}
				
				// Si el archivo se ha podido crear procedemos con el envio
				if (fileSend.createNewFile()){
					fileOutput = new FileOutputStream(fileSend);
					dataOutput = new DataOutputStream(fileOutput);			
					// writeBytes writes each char as its low eight bits, so characters above 255
					// are not written as they are.
					dataOutput.writeBytes(strbDatas.toString());				
					dataOutput.flush();					
					dataOutput.close();
					fileOutput.close();					
					log.trace("createFileScada - Fichero:"+ strNameFile +" creado en el directorio "+sPathLocal);
					
					// The upload happens only when this global constant is true; otherwise the
					// file stays in the local directory.
					if (CenCmbShared.getGlobalCteBoolean(conn, "CMB_send_ftp_scada", errorBundle)){
						log.trace("informacionSCADA - El fichero se envía por FTP.");
						sendFileScadaFtp(conn,strNameFile,sPathLocal,cmbInterfaseFtp);
					}																			
				}else{
					log.trace("createFileScada: No se puede crear el fichero:"+ strNameFile +" en el directorio "+sPathLocal);
				}
			}			 
        }catch (IOException e) {
			CenBdiLogMonitor.criticalError("Error :[" +
					CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);		
		} catch (PathNotFoundException e) {
			CenBdiLogMonitor.criticalError("Error :[" +
					CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
		} catch (SQLException e) {
			CenBdiLogMonitor.dataError("Error :[" +
					CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
		}finally{
			// Closes the stream again in case an exception skipped the close in the try; closing
			// an already closed FileOutputStream has no effect.
			if (fileOutput != null){
				try {
					fileOutput.close();
				} catch (IOException e) {
					CenBdiLogMonitor.criticalError("Error :[" +
							CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
				}
			}			
		}		
        log.trace("END createFileScada");
	}
	
	
    /**
     * The local path is joined to the name by plain concatenation, so the property value must end
     * with a separator. Copy and check errors are only traced, never thrown.
     */
    public void sendFile(Connection conn, String strFileName, Log log, ResourceBundle errorBundle) throws PathNotFoundException, BusinessRuleException{
    	
    	String sPathLocal = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");
    	strFileName = sPathLocal+strFileName;
    	
    	String out = CenCmbShared.getGlobalCteString(conn, CenCmbSendBoatInfBatch.CMB_ROUTE_TO_SEND_US_TO_SCADA,errorBundle);
    	log.trace("Constante "+CenCmbSendBoatInfBatch.CMB_ROUTE_TO_SEND_US_TO_SCADA+" = "+out);
    	
    	File ficheroout = new File (out);
		
    	// Abrimos archivos para entrada y salida de datos:
        try{
        	FileInputStream fis = new FileInputStream(new File(strFileName));
            FileOutputStream fos = new FileOutputStream(new File(out));
            
            // Copies in 1024-byte chunks; read returns -1 at end of file, which ends the loop.
            byte[] buf = new byte[1024];
            int len;
            
            // Leo del fichero de entrada y escribo en el de salida:
            while ( (len = fis.read(buf) ) > 0) {
            	fos.write(buf, 0, len) ;
            }
            /*Cierro el fichero de entrada:*/
            fis.close();
            /*Cierro el fichero de salida:*/
            fos.close();
            
        }catch (Exception e) {
        	log.trace(e.getMessage());
        }
        /*Comprobamos el fichero de salida mostrando su primera linea:*/
        try {
        	FileReader fr = new FileReader(out);
            BufferedReader br = new BufferedReader(fr);
            String strFirstLine = br.readLine();
            if (strFirstLine != null) {
            	log.trace("Primera linea del fichero de salida: "+strFirstLine);
            	log.trace("Ruta absoluta del fichero: "+ficheroout.getAbsolutePath());
            }
            else{
            	log.trace("El fichero está vacio.");
            }
        } catch (Exception e){
        	log.trace(e.getMessage());
        }
    }
    
	
	/**
	 * Returns one Object[1][3] per row, holding ship name, unit code and unit identifier as
	 * strings. Any failure is logged and rethrown as a BusinessRuleException with the
	 * errReadingRegister message.
	 */
	public List loadUnidadSumin(Connection conn, User user, long lonIdCompany, ResourceBundle errorBundle) throws Exception{
		List lstResult = null;
		lstResult = new ArrayList();
    	GcqsQuerySystem querySystem = null;
    	Vector vArguments = null;
    	Vector vArgQuery = null;
    	vArgQuery = new Vector();
    	vArguments = new Vector();
		ResultSet rs = null;
		
		Log log = Log.getInstance();
		log.trace("BEGIN loadUnidadSumin");
		
		// The query takes a vector of argument vectors; the only argument is the company id as a
		// string.
		vArgQuery.add(String.valueOf(lonIdCompany));		
		vArguments.addElement(vArgQuery);
		
		try{
	    	//Consulta segun la constante: CENCMB_GET_SEND_US_INF_TO_SCADA
			querySystem = new GcqsQuerySystem (
	                "CENCMB_GET_SEND_US", vArguments, user.getId (), "", (long) 0,
	                errorBundle.getLocale().getLanguage(), errorBundle.getLocale().getCountry() );
	    	querySystem.setConnection(conn);
	    	querySystem.execute(); 
	    	
	    	// The result set is fetched by name from the query system executed above.
	    	rs = querySystem.getResultSet("CENCMB_GET_SEND_US_INF_TO_SCADA");	    	
	    			    	
	    	//Generamos matriz bidimensional de objetos de 1x3, que guardara los datos obtenidos por la consulta (CENCMB_GET_SEND_US_INF_TO_SCADA):
	    	//1 columna: Nombre_barco; 2 columna: Codigo_us; 3 columna: Identificador_US
	    	Object[][] data = null;
	    	String strBarco = "";
	    	String strCodigoUS = "";
	    	String intIdentificadorUS="";
	    	while(rs.next()){
	    		strBarco = rs.getString("BARCO");
	    		strCodigoUS = rs.getString("CODIGO_US");
	    		// getInt returns 0 for SQL NULL, so a missing identifier becomes "0" and this
	    		// column is never null.
	    		intIdentificadorUS = String.valueOf(rs.getInt("IDENTIFICADOR_US"));
	    		
	    		//Creamos matriz, de tipo object, de 1x3 (dimensiones).
		    	//Insertamos los datos en la matriz, para despues añadir esta misma matriz al arrayList.	    		
	    		data = new Object[1][3];
	    		data[0][0] = strBarco;
	    		data[0][1] = strCodigoUS;
	    		data[0][2] = intIdentificadorUS;
	    		
	    		//Añadimos esta matriz en la lista principal. 	    		
	    		lstResult.add(data);
	    	}
	    	
		}catch(Exception e){
			e.printStackTrace();
			log.error("Error: "+e.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errReadingRegister"), 1);
		}finally{
			// Closing here releases the result set and statements whether the loop finished or
			// threw.
			if (rs != null){
				rs.close();
			}
			
			if (querySystem != null) { 
				querySystem.closeStatements();
				querySystem = null; 
	    	}
		}
		log.trace("END loadUnidadSumin");
		return lstResult;		
	}	
	
	/**
	 * Concatenates name and extension from the first record with COD_INTERFASE 'SCADA'. With no
	 * record, it returns an empty string.
	 */
	private String getFileName(Connection conn) throws SQLException{
		String strFileName ="";
		List vFtp = CencmbInterfaseFtp.search(conn,"COD_INTERFASE = 'SCADA'","");		
		if (!vFtp.isEmpty()) {
								
			Iterator iFtp = vFtp.iterator();
			CencmbInterfaseFtp cmbFtp = null;
				cmbFtp = (CencmbInterfaseFtp)iFtp.next();
				strFileName= cmbFtp.getNombreFichero();
				strFileName = strFileName+cmbFtp.getExtensionFichero();
		}
		return strFileName;
	}
	
	/**
	 * Each row becomes ship padded to 30, ';', unit code padded to 30, ';', identifier padded to
	 * 10, ';' and END_OF_LINE. Padding only appends spaces, and longer values are kept whole. For
	 * example "MAR", "US1" and "7" give "MAR" plus 27 spaces, ";", "US1" plus 27 spaces, ";", "7"
	 * plus 9 spaces, ";", a 73-character line before the end of line.
	 */
	private StringBuffer processDatas(List lstUnidadSumin,Connection conn, ResourceBundle errorBundle) throws Exception{
		Iterator ite = lstUnidadSumin.iterator();		
		StringBuffer strbDatas = new StringBuffer();// String buffer que se devuelve con todas las lineas
		//Montamos la lista con todos los datos
    	while (ite.hasNext()) {    
    		Object[][] data = new Object[1][3];
    		data = (Object[][])ite.next();
    		String strBarco = (String) data[0][0]; 
    		String strCodigoUS = (String) data[0][1];
    		String strIdentificadorUS = (String) data[0][2];
    		
    		if (strBarco != null){
    		//Completamos el campo barco hasta 30 con espacios en blanco.
	    		while (strBarco.length() < 30){
	    			strBarco = strBarco+ " ";
	    		}
    		}else{
    			// A null starts as one space and is padded to 30, so it yields the same 30 spaces
    			// as an empty value.
    			strBarco = " ";
    			while (strBarco.length() < 30){
	    			strBarco = strBarco+ " ";
	    		}
    		}    			
    		//Enviamos datos al bufferString
    		strbDatas.append(strBarco);
    		strbDatas.append(";");
    		if (strCodigoUS != null){
	    		//Completamos el campo codigo_US hasta 30 con espacios en blanco.
	    		while (strCodigoUS.length() < 30){
	    			strCodigoUS = strCodigoUS+ " ";
	    		}
    		}else{
    			strCodigoUS = " ";
    			while (strCodigoUS.length() < 30){
	    			strCodigoUS = strCodigoUS+ " ";
	    		}
    		}
    		//Enviamos datos al bufferString
    		strbDatas.append(strCodigoUS);
    		strbDatas.append(";");
    		if (strIdentificadorUS != null){
    			//Completamos el campo identificador_US hasta 10 con espacios en blanco.   			
	    		while (strIdentificadorUS.length() < 10){
	    			strIdentificadorUS = strIdentificadorUS+ " ";
	    		}
    		}else{
    			// A null identifier becomes ten spaces; rows from loadUnidadSumin never reach this
    			// branch because their identifier is at least "0".
    			strIdentificadorUS = " ";
    			while (strIdentificadorUS.length() < 10){
	    			strIdentificadorUS = strIdentificadorUS+ " ";
	    		}
    		}
    		
    		//Enviamos datos al bufferString
    		strbDatas.append(strIdentificadorUS);
    		strbDatas.append(";");
    		// Rows are separated by the shared SAP end-of-line value, so the line break matches
    		// that utility's files.
    		strbDatas.append(CenCmbSapUtil.END_OF_LINE);
    		
    	}
    	
    	return strbDatas;
	}
	
	/**
	 * Recipients come from a global constant split on ';'. The attachment is named strFileName
	 * plus ".txt" and holds sbData. Mail is sent only when at least one recipient is found, and
	 * send failures are reported as critical errors instead of being thrown.
	 */
	private void sendMails( Connection conn, String strFileName, StringBuffer sbData, ResourceBundle errorBundle) throws SQLException, BusinessRuleException {
		String sMensaje = null;
		String sSubject = null;
		String sTemp = null;
		StringTokenizer sbufDestin = null;
		List lisDestinatarios = new ArrayList();
		List lisFilesName = new ArrayList();
		List lisFiles = new ArrayList();			
		
		sSubject = "Envío diario de Unidades de Suministro";
		
		sMensaje = "Envío diario de Unidades de Suministro al sistema SCADA";
		//Usamos tokenizer para obtener los destinatarios del mail:
		sbufDestin = new StringTokenizer(CenCmbShared.getGlobalCteString(conn, CMB_EMAIL_SEND_US_TO_SCADA,errorBundle), DELIMITED);		
		while(sbufDestin.hasMoreTokens()){
			sTemp= sbufDestin.nextToken();
			lisDestinatarios.add(sTemp);
		}
				
		//Nombre del fichero adjunto con extension .txt
		String sFileName = strFileName;					
		sFileName+=EXTENSION;
		lisFilesName.add(sFileName);
		
		//Contenido del fichero adjunto
		lisFiles.add(sbData);
							
		try{						
			if (!lisDestinatarios.isEmpty()){
				CenCmbGeneralCalc.sendMessageMail(sMensaje,conn,errorBundle,lisDestinatarios,sSubject,lisFilesName,lisFiles);
			}
		}catch (Exception e) {
			e.printStackTrace ();
			CenBdiLogMonitor.criticalError("Error :[" +
					CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);			
		}
	}
	
	/**
	 * Parameter key read in start; only its value "S" enables the export.
	 */
	public static final String CMB_EXEC_ENV_US_INF = "CMB_EXEC_ENV_US_INF"; // Constante que indica si se envian o no los datos al SCADA
	/**
	 * Passed by informacionSCADA as the file code that createFileScada matches against
	 * COD_FICHERO.
	 */
	public static final String FTP_COD_FILE_SCADA = "SCADA"; // Constante de tipo de interfaz.
	/**
	 * Separator for the recipient list read by sendMails.
	 */
	private static final String DELIMITED = ";"; 
	private static final String CMB_EMAIL_SEND_US_TO_SCADA = "CMB_EMAIL_SEND_US_TO_SCADA"; // Constante de constantes.
	private static final String SPACE = " ";
	private static final String EXTENSION = ".txt";	
	/**
	 * Global constant holding the destination path that sendFile copies to.
	 */
	private static final String CMB_ROUTE_TO_SEND_US_TO_SCADA = "CMB_ROUTE_TO_SEND_US_TO_SCADA";
}
