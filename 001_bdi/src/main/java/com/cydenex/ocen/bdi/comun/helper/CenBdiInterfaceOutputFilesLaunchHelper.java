package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseFichSal;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilesManagementHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Devuelve la interfaz de salida
 *
 * Utilizado para interfaces que necesitan Crear / Calcular un fichero y
 * generar el Texto
 *
 *
 */

public class CenBdiInterfaceOutputFilesLaunchHelper {

	private static final String _CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";

	private static final String _CEN_ERR_INCOHERENT_DATA = "IncoherentDataAt";

	private static final String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

	private static final String _CEN_ERR_FILE_NOT_FOUND = "FileNotFound";

	private static final String _CEN_ERR_IN_OUT = "FailInI/OOperation";

	private static final String _CEN_ERR_FTP_ERROR = "FTPConnectionErrorDes";	
	
	/**
	 * Access type codes as stored in the row's tipo acceso, compared as strings.
	 */
	private static final String _DIRECT_ACCESS_TYPE = "1";  
		
	private static final String _FTP_ACCESS_TYPE = "2";   
	
	private static final String _SFTP_ACCESS_TYPE = "3";
	
	private static final String _FTP_PROXY_ACCESS_TYPE = "4";
		
	/**
	 * Properties file whose path entry gives the local staging directory for the non-direct access
	 * types.
	 */
	private static final String _szFileProperties =
		"ocen.bdi.interfaces.CenBdiInterfaceOutputFilesLaunchHelper.properties";
	
	private static final String _PATH = "path";
	
	
	/**
	 * Obtiene los ficheros generados por la misma interfaz
	 * que contengan el comienzo del nombre de fichero pasado como parametro
	 * que se encuentren en el path de acceso<BR/>
	 *
	 * @param	szHostPath		String.	Donde se ubica el fichero.
	 * @param	szIniFileName	String.	Comienzo nombre de fichero
	 * @return	List.	Ficheros encontrados
	 */
	public static List obtainInterfaceFilesFromPath(String szHostPath,
		String szIniFileName)
	{
		return CenFilesManagementHelper.obtainFilesFromPathByBeginning(szHostPath,
			szIniFileName);
	}
	
	/**
	 * Crea el fichero desde la interfase de salida
	 * pasado como parametro ubicandolo en la ruta<BR/>
	 *
	 * @param	szHostPath		String.	Donde se ubica el fichero.
	 * @param	szIniFileName	String.	Nombre de fichero
	 * @return	File.	Fichero creado
	 * @throws IOException
	 */
	public static File createOutputInterfaceFileToPath(String szHostPath,
		String szIniFileName) throws IOException 
	{
		return CenFilesManagementHelper.createFileIntoPath(szHostPath,
			szIniFileName);
	}
		
	/**
	 * Lee de base de datos la definicion de la interfase de fichero de salida,
	 * genera el fichero con los datos de entrada y lo envia por FTP, SFTP o
	 * FTP con proxy si el tipo de acceso lo requiere, junto con el fichero
	 * de confirmacion si esta configurado
	 * 
	 */
	protected static ArrayList launchOutputFileInterface(
		CenRqHeaderData stHeader, ResourceBundle errorBundle, 
		long lInterfaceId, ArrayList lstArguments, ArrayList nameArguments,
		boolean bDirectInterface, CenBdiInterfaceData optionalInterfaceData)
		throws BusinessRuleException
	{
		int iReturnFieldType = 0;
		List lstFieldsDefiners = null;
		String szRutaAcceso = null;
		String szNombreFichero = null;
		String szExtension = null;
		CenbdtInterfaseFichSal rowFileInterface = null;
		ArrayList lstResult = null;
		ArrayList lstResultOutputData = null;
		ArrayList lstResultOutputLabels = null;
		ArrayList lstInputDataLabels = null;
		String szNewFileName = null;
		ArrayList lstInputData = null;
		File fileNew 		= null;	
		File fileConfirmation = null;
		CenBdiFTPHelper ftp	= null;
		CenBdiSFTPHelper sftp = null;
		CenBdiProxyFTPHelper ftpProxy = null;
		boolean bFTPConnOpened	= false;
		Log logInstance = null;
		
		// fase inicio de la llamada
		// trace init
		lstFieldsDefiners = new ArrayList();
		lstResult = new ArrayList();
		lstResultOutputData = new ArrayList();
		lstResultOutputLabels = new ArrayList();
		logInstance = Log.getInstance();
		logInstance.detail("["+new Timestamp(System.currentTimeMillis()).toString()+
			"]: Inicio de launchOutputFileInterface Id:["+lInterfaceId+"]");
		// fase obtencion de argumentos
		
		try {
			// The row is read before the main try block, so the finally block below can always
			// rely on rowFileInterface being set.
			rowFileInterface = CenbdtInterfaseFichSal.read(stHeader.getConn(), lInterfaceId);
		}
		catch (SQLException sqle) {
			throw Exception_helper.convertToCenBusinessRuleException(sqle, 
				-100,
				_CEN_ERR_OPERATING_DB, 
				((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB));
		}			
		
		// obtengo el fichero por interfase
		szNewFileName = optionalInterfaceData.getNewFileName();
		
		lstInputData = lstArguments;
		
		// Labels come from the row's campos ida definition. The caller's argument names replace
		// them only when dynamic labels are on and the names list is not empty.
		lstInputDataLabels = 
			CenBdiInterfaceLaunchHelper.getInterfaceDataList(stHeader, errorBundle,
				rowFileInterface.getCamposIda());
		
		if (optionalInterfaceData.getDynamicLabels() &&
			nameArguments != null && !nameArguments.isEmpty())
		{
			lstInputDataLabels = nameArguments;
		}
		
		// A direct interface writes lstArguments exactly as given. Otherwise the input is prepared
		// against the labels first.
		if ( bDirectInterface == false)
		{			
			// tratamiento de los datos de entrada de forma estandar
			lstInputData = CenBdiInterfaceLaunchHelper.prepareInputDataList(
				errorBundle, lstInputData, nameArguments, lstInputDataLabels);
		}  
		logInstance.trace("["+
			new Timestamp(System.currentTimeMillis()).toString()+
			"]: Preparados los datos de entrada");
		// The label count lets fixed-length definitions be checked against it. The return is 1 for
		// fixed length and 2 for separators.
		iReturnFieldType = getFileFieldsDefiners(stHeader, errorBundle,
			rowFileInterface, lstFieldsDefiners, lstInputDataLabels.size());
		logInstance.trace("["+
			new Timestamp(System.currentTimeMillis()).toString()+
			"]: Obtenidos marco de datos de ida. Fichero tipo ["+
			(iReturnFieldType == 1 ? "FIXED_LENGTH" : "SEPARATORS")+"]");
		
		// A null, empty or all-space new name falls back to the file name stored in the row.
		if (szNewFileName == null ||
			szNewFileName.trim().equals(""))
		{
			szNombreFichero = rowFileInterface.getNombreFichero();
		}
		else {
			szNombreFichero = szNewFileName;
		}
		logInstance.trace("["+
			new Timestamp(System.currentTimeMillis()).toString()+
			"]: Nombre del Fichero: "+szNombreFichero);
		
		// For direct access the row's path is the final destination. For the other types, the file
		// is staged locally in the directory named by the path property, and the row's path
		// becomes the remote directory.
		if ( rowFileInterface.getTipoAcceso().equals( _DIRECT_ACCESS_TYPE ) ) {
			
			szRutaAcceso = (CenBdiTranslateFilesHelper.getInstance()).translate 
				(rowFileInterface.getRutaAcceso());
						
		}
		else {
						
			Properties properties = 
				PropertiesLoader.getInstance().getProperties(_szFileProperties);
			
			szRutaAcceso = properties.getProperty( _PATH );
		}  
		logInstance.trace("["+
			new Timestamp(System.currentTimeMillis()).toString()+
			"]: Ruta de acceso: "+szRutaAcceso);
		
		// establece el separador de linea por defecto en el caso de que no
		// haya sido proporcionado uno nuevo con la interfaz
		if ("".equals(optionalInterfaceData.getLineFeed()))
		{					
			optionalInterfaceData.setLineFeed(StringEscapeUtils.
				unescapeJava(rowFileInterface.getSaltoLinea()));
		}
		logInstance.trace("["+
			new Timestamp(System.currentTimeMillis()).toString()+
			"]: Salto de linea: "+rowFileInterface.getSaltoLinea());
		// fase del envío
		try
		{			
			// crea el fichero en la ruta de acceso
			fileNew = createOutputInterfaceFileToPath(szRutaAcceso,
				szNombreFichero);
			logInstance.trace("["+
				new Timestamp(System.currentTimeMillis()).toString()+
				"]: Fichero Creado.");
			// escritura del contenido del fichero
			callOutputFileInterface(stHeader, errorBundle, fileNew, 
				lstInputData, lstInputDataLabels, lstFieldsDefiners, 
				iReturnFieldType, optionalInterfaceData);
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).
				toString()+"]: Escritos los datos en el fichero");			
			// fase de envio si es necesario
			String lsUploaded = "Fichero uploaded."; 
			
			// Access type 1 matches none of these branches and only writes the file locally. Any
			// upload failure is raised as an FTP connection error naming the translated host, with
			// code -100.
			if (rowFileInterface.getTipoAcceso().equals(
				_FTP_ACCESS_TYPE ) )
			{				
				try {
					
					ftp = new CenBdiFTPHelper();
					
					// El modo transfer se lee de la interfaz
					if (rowFileInterface.isNullModeTransfer())
					{
						bFTPConnOpened = 
							ftp.openFTPConnection( 
								(CenBdiTranslateFilesHelper.getInstance()).translate( rowFileInterface.getNombreMaquina() ),
								(CenBdiTranslateFilesHelper.getInstance()).translate( rowFileInterface.getUsuarioAcceso() ), 
								(CenBdiTranslateFilesHelper.getInstance()).translate( rowFileInterface.getPasswordAcceso() ) );
					}
					else
					{
						bFTPConnOpened = 
							ftp.openFTPConnection( 
								(CenBdiTranslateFilesHelper.getInstance()).translate( rowFileInterface.getNombreMaquina() ),
								(CenBdiTranslateFilesHelper.getInstance()).translate( rowFileInterface.getUsuarioAcceso() ), 
								(CenBdiTranslateFilesHelper.getInstance()).translate( rowFileInterface.getPasswordAcceso() ),
								rowFileInterface.getModeTransfer() );
					}
					
					
					
					// The translated row path is the remote directory, and szRutaAcceso is the
					// local one where the file was just written.
					ftp.setFTPRemoteAndLocalDirectories( 									
						(CenBdiTranslateFilesHelper.getInstance()).translate
											(rowFileInterface.getRutaAcceso()),
											szRutaAcceso);
					
					ftp.put( szNombreFichero);
				}
				catch ( Exception e){
					
					lsUploaded = "Fichero no uploaded. ID Interfase: " + lInterfaceId;
					
					Object[] msgArg = { 
						(CenBdiTranslateFilesHelper.getInstance()).translate 
										( rowFileInterface.getNombreMaquina() ) };
					
					String szMessage = ((CenBdiResourceBundle)errorBundle).
						getString(_CEN_ERR_FTP_ERROR, msgArg);
					
					throw new CenBusinessRuleException (
							-100,
							_CEN_ERR_FTP_ERROR, 
							szMessage,
							Exception_helper.getStackTrace(e));
				}
				logInstance.trace("["+
					new Timestamp(System.currentTimeMillis()).toString()+
					"]: " + lsUploaded);
			}
			else if (rowFileInterface.getTipoAcceso().equals(
				_SFTP_ACCESS_TYPE ) )
			{	
				try {
					
					sftp = new CenBdiSFTPHelper();
										
					bFTPConnOpened = 
						sftp.openSFTPConnection( 
							(CenBdiTranslateFilesHelper.getInstance()).translate( rowFileInterface.getNombreMaquina() ),
							(CenBdiTranslateFilesHelper.getInstance()).translate( rowFileInterface.getUsuarioAcceso() ), 
							(CenBdiTranslateFilesHelper.getInstance()).translate( rowFileInterface.getPasswordAcceso() ) );
					
					sftp.setFTPRemoteAndLocalDirectories( 									
						(CenBdiTranslateFilesHelper.getInstance()).translate
											(rowFileInterface.getRutaAcceso()),
											szRutaAcceso);
					
					sftp.put( szNombreFichero);
				}
				catch ( Exception e){
					
					lsUploaded = "Fichero no uploaded. ID Interfase: " + lInterfaceId;
					
					Object[] msgArg = { 
						(CenBdiTranslateFilesHelper.getInstance()).translate 
										( rowFileInterface.getNombreMaquina() ) };
					
					String szMessage = ((CenBdiResourceBundle)errorBundle).
						getString(_CEN_ERR_FTP_ERROR, msgArg);
					
					throw new CenBusinessRuleException (
							-100,
							_CEN_ERR_FTP_ERROR, 
							szMessage,
							Exception_helper.getStackTrace(e));
				}
				logInstance.trace("["+
					new Timestamp(System.currentTimeMillis()).toString()+
					"]: " + lsUploaded);
			}
			else if (rowFileInterface.getTipoAcceso().equals(
				_FTP_PROXY_ACCESS_TYPE ) )
			{				
				try {
					
					ftpProxy = new CenBdiProxyFTPHelper();
					
					// The proxy host and its credentials come from CenBdiShared; the target host
					// and its credentials come from the row.
					bFTPConnOpened = 
						ftpProxy.open (CenBdiShared.getProxy(), 
							           CenBdiShared.getProxyUser(), 
							           CenBdiShared.getProxyPassw(), 
							           (CenBdiTranslateFilesHelper.getInstance()).translate(rowFileInterface.getNombreMaquina()),
							           (CenBdiTranslateFilesHelper.getInstance()).translate(rowFileInterface.getUsuarioAcceso()),
							           (CenBdiTranslateFilesHelper.getInstance()).translate(rowFileInterface.getPasswordAcceso()) );
					
					ftpProxy.cd((CenBdiTranslateFilesHelper.getInstance()).translate(rowFileInterface.getRutaAcceso()));
					ftpProxy.put(szRutaAcceso, szNombreFichero);
					
				}
				catch ( Exception e){
					
					lsUploaded = "Fichero no uploaded. ID Interfase: " + lInterfaceId;
					
					Object[] msgArg = { 
						(CenBdiTranslateFilesHelper.getInstance()).translate 
										( rowFileInterface.getNombreMaquina() ) };
					
					String szMessage = ((CenBdiResourceBundle)errorBundle).
						getString(_CEN_ERR_FTP_ERROR, msgArg);
					
					throw new CenBusinessRuleException (
							-100,
							_CEN_ERR_FTP_ERROR, 
							szMessage,
							Exception_helper.getStackTrace(e));
				}
				logInstance.trace("["+
					new Timestamp(System.currentTimeMillis()).toString()+
					"]: " + lsUploaded);
			}			
			// emision fichero de confirmacion si es necesario
			szExtension = rowFileInterface.getExtensionConfirm();
			
			// The confirmation file is sent only when the flag is set and the extension is not
			// blank. A missing leading dot is added, so "ok" and ".ok" give the same name.
			if (rowFileInterface.getMandarFicheroConfirm() &&
				szExtension != null &&
				!szExtension.trim().equals(""))
			{
				if (!szExtension.startsWith("."))
					szExtension = "."+szExtension;
				// From here on szNombreFichero holds the confirmation file name, not the data file
				// name.
				szNombreFichero = CenFilesManagementHelper.replaceExtension(
					szNombreFichero, szExtension);
				fileConfirmation = CenFilesManagementHelper.createFileIntoPath(
					szRutaAcceso, szNombreFichero);				
				
				// The confirmation file goes over the connection opened for the data file, so it
				// is reached only after that upload succeeded. For direct access it is only
				// created locally.
				if (rowFileInterface.getTipoAcceso().equals (_FTP_ACCESS_TYPE))
				{
					ftp.put( szNombreFichero);				
				}
				else if (rowFileInterface.getTipoAcceso().equals (_SFTP_ACCESS_TYPE))
				{
					sftp.put( szNombreFichero);				
				}				
				else if (rowFileInterface.getTipoAcceso().equals (_FTP_PROXY_ACCESS_TYPE))
				{
					ftpProxy.put(szRutaAcceso, szNombreFichero);				
				}
				
				logInstance.trace("["+
					new Timestamp(System.currentTimeMillis()).toString()+
					"]: Fichero de confirmación enviado: "+szNombreFichero);
				
			}
		}
		catch (Throwable e) { 
			// Every failure in the try block is converted again here under the executing method
			// error key, including the FTP connection errors thrown above.
			throw Exception_helper.convertToCenBusinessRuleException(e,
				-100, 
				_CEN_ERR_EXECUTING_METHOD, 
				((CenBdiResourceBundle)errorBundle).getString(
					_CEN_ERR_EXECUTING_METHOD));
		}
		finally {
			
			// borrado fichero generado
			if (rowFileInterface.getTipoAcceso().equals( _FTP_ACCESS_TYPE ) ||
				rowFileInterface.getTipoAcceso().equals( _SFTP_ACCESS_TYPE ) )
			{
				// For FTP and SFTP the local copies are deleted on both success and failure. For
				// other access types the files stay in the access path.
				if (fileNew != null) {
					fileNew.delete(); 
				}
				
				if (rowFileInterface.getMandarFicheroConfirm() &&
					szExtension != null &&
					!szExtension.trim().equals("") &&
					fileConfirmation != null)
				{				
					fileConfirmation.delete();					
				}				
				
				// Close errors are logged as critical and not thrown, so they never replace an
				// exception that is already propagating.
				if(bFTPConnOpened) {
					
					try {
						
						if (ftp != null) {
							ftp.closeFTPConnection();
						}
						
						
						if (sftp != null) {
							sftp.closeFTPConnection();
						}
	
					}
	
					catch ( Exception ioe) {
	
						CenBdiLogMonitor.criticalError( Exception_helper.getStackTrace( ioe) );
					}
				}
				logInstance.trace("["+
					new Timestamp(System.currentTimeMillis()).toString()+
					"]: Borrados archivos en directorio temporal.");
			}
		}
		// The result always has two elements, output data and output labels. Nothing in this
		// method fills them, so both are empty.
		lstResult.add(lstResultOutputData);
		lstResult.add(lstResultOutputLabels);
		logInstance.detail("["+new Timestamp(System.currentTimeMillis()).
			toString()+"]: Saliendo de launchOutputFileInterface");
		
		return lstResult;
	}
	
	/**
	 * Escribe en el fichero de salida el contenido generado a partir de los
	 * datos de entrada y de las definiciones de campos
	 * @param	stHeader	Cabecera de la llamada de la interfase
	 * @param	errorBundle	Recursos de mensajes de error
	 * @param	fileNewFile	Fichero a escribir
	 * @param	lstInputData	Datos de entrada
	 * @param	lstInputDataLabels	Nombres de los campos de entrada
	 * @param	lstFieldsDefiners	Longitudes o separadores de los campos
	 * @param	iFieldType	Tipo de fichero (1 longitud fija, 2 separadores)
	 * @param	optionalInterfaceData	Datos opcionales de la interfase
	 * @throws CenBusinessRuleException
	 */   
	private static void callOutputFileInterface(CenRqHeaderData stHeader, 
		ResourceBundle errorBundle, File fileNewFile, List lstInputData,
		List lstInputDataLabels, List lstFieldsDefiners, int iFieldType,
		CenBdiInterfaceData optionalInterfaceData)
		throws CenBusinessRuleException
	{
		int iNumFields = 0;
		Log logInstance = null;
		
		// fase inicio de la llamada
		// trace init
		logInstance = Log.getInstance();
		try {
			logInstance.detail("["+new Timestamp(System.currentTimeMillis()).
				toString()+"]: Inicio de callOutputFileInterface. "+
				"Fichero:["+fileNewFile.getPath()+"]");
			// fase escritura fichero
			iNumFields = lstInputDataLabels.size();
			CenFilesManagementHelper.Options opts =
				new CenFilesManagementHelper.Options();
			opts.setLineFeed(optionalInterfaceData.getLineFeed());
			opts.setLineFeedEOF(optionalInterfaceData.getLineFeedAtEndOfFile());
			CenFilesManagementHelper.writeFileContent(fileNewFile,
				lstInputData, lstFieldsDefiners, 
				iNumFields, iFieldType, opts);			
		}
		catch (FileNotFoundException ie) {
			// FileNotFoundException is caught before IOException because it is a subclass; the
			// reverse order would not compile.
			throw Exception_helper.convertToCenBusinessRuleException(ie, 
				-100,
				_CEN_ERR_FILE_NOT_FOUND,
				((CenBdiResourceBundle)errorBundle).getString(
				_CEN_ERR_FILE_NOT_FOUND));
		}
		catch (IOException ie) {
			throw Exception_helper.convertToCenBusinessRuleException(ie,
				-100,
				_CEN_ERR_IN_OUT,
				((CenBdiResourceBundle)errorBundle).getString(
				_CEN_ERR_IN_OUT));			
		}
		
		// fase fin de la llamada
		logInstance.detail("["+new Timestamp(System.currentTimeMillis()).
			toString()+"]: Saliendo de callOutputFileInterface. Fichero:["+
			fileNewFile.getPath()+"]");
	}
	
	/**
	 * Appends the row's field lengths or separators to lstReturnedFieldDefiners and returns the
	 * file type: 1 for fixed length, 2 for separators. Fixed length wins when both are defined. A
	 * null or 0 id counts as undefined, and having neither raises IncoherentDataAt.
	 */
	private static int getFileFieldsDefiners(CenRqHeaderData stHeader, 
		ResourceBundle errorBundle, CenbdtInterfaseFichSal rowInterfaceFich,
		List lstReturnedFieldDefiners, int iNumFields)
		throws BusinessRuleException
	{
		boolean bFixedLength = false;
		boolean bFieldSeparator = false;
		int iReturnFieldType = 0;
		ArrayList lstReturnDefiners = null;
		Log logInstance = null;
		
		// trace init
		logInstance = Log.getInstance();
		// nombres de campos de entrada mas tipo de campos
		bFixedLength = !rowInterfaceFich.isNullLongCamposIda() && 
					   rowInterfaceFich.getLongCamposIda() != 0L;
		bFieldSeparator = !rowInterfaceFich.isNullSepCamposIda() && 
						  rowInterfaceFich.getSepCamposIda() != 0L;
		if (bFixedLength) {
			lstReturnDefiners = CenBdiInterfaceLaunchHelper.getInterfaceDataList(
				stHeader, errorBundle, rowInterfaceFich.getLongCamposIda());
			iReturnFieldType = 1;

			// chequeo de que el nombre de campos que han regresado 
			// concuerda con las posiciones de los campos
			if (lstReturnDefiners.size() != iNumFields) {
				
				// The message arguments are the constant 1 and the table name.
				Object[] errores = {
						new Long(1),
						"CENBDT_INTERFASE_FICH_SAL" };
				logInstance.criticalError("["+
					new Timestamp(System.currentTimeMillis()).toString()+
					"]: La Interfaz:["+rowInterfaceFich.getIdInterfase()+
					"] no tiene el mismo número de campos ida "+
					"que de longitudes de campo");
				throw new CenBusinessRuleException(-100, 
					_CEN_ERR_INCOHERENT_DATA,
					((CenBdiResourceBundle)errorBundle).getString(
						_CEN_ERR_INCOHERENT_DATA, errores));
			}
		} 
		else if (bFieldSeparator) {

			lstReturnDefiners = CenBdiInterfaceLaunchHelper.getInterfaceDataList(
				stHeader, errorBundle, rowInterfaceFich.getSepCamposIda());
			iReturnFieldType = 2;
			// falta chequear si funcionan bien los separadores
		} 
		else {			
			// no existe ninguna definicion del fichero de campos de entrada
			Object[] errores = {
					new Long(1),
					"CENBDT_INTERFASE_FICH_SAL" };
			logInstance.criticalError("["+new Timestamp(System.currentTimeMillis()).
				toString()+"]: La Interfaz:["+rowInterfaceFich.getIdInterfase()+
				"] no tiene ni longitudes ni separadores de campos definidos");
			throw new CenBusinessRuleException(-100, _CEN_ERR_INCOHERENT_DATA, 
				((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INCOHERENT_DATA, 
					errores));
		}
		lstReturnedFieldDefiners.addAll(lstReturnDefiners);
		return iReturnFieldType;
	}	
}
