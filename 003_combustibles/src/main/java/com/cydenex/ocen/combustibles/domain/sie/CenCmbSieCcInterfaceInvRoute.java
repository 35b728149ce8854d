/*
 * Fetches an invoice's file location from the external invoice system, downloads the file by FTP
 * into a local directory, can turn a TIF image into a scaled JPG, and records the file as a row in
 * the documents table. The constructor stores the connection, log, user and locale context that
 * every method reads. The servlet calls the methods in order: consultationInvRoute for name, path
 * and extension, then getFileByFTP, then ConvTif2Jpg when the file is a TIF, then
 * insertIntoCenbdtDocumentos, then deleteFile to remove the local copies. getFileByFTP opens its
 * own FTP session through createFTPConnection and closes it before returning.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDocumFileHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.sun.jimi.core.Jimi;
import com.sun.jimi.core.JimiException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.util.GcqsQuerySystemException;
import isf.util.PathNotFoundException;
import isf.util.ftp.FTPClientFactory;
import isf.util.ftp.FTPCommandInterpreter;
import isf.util.ftp.IFTPClient;
import isf.util.ftp.UnavailableFTPClientException;
import isf.util.log.Log;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbSieCcInterfaceInvRoute {
	
	/**
	 * Leaves every field null or zero, so methods that use _conn, _log or _errorBundle need an
	 * instance built with the other constructor.
	 */
	public CenCmbSieCcInterfaceInvRoute() {
	}
	
	/**
	 * Method toString
	 * @return String
	 */
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);		
	}
	
	/**
	 * Only stores the context; the connection is neither opened nor closed here, and the servlet
	 * that passes it in also frees it.
	 */
	public CenCmbSieCcInterfaceInvRoute(Connection conn, Log log, 
											   long profileId, String userName,
											   long userId, String country, String language, 
												CenRqHeaderData header, ResourceBundle errorBundle) {
		_conn = conn;
		_log = log;
		_profileId = profileId;
		_userName = userName;
		_userId = userId;	
		_country = country;
		_language = language;
		_header = header;
		_errorBundle = errorBundle;
	}
	
	/**
	* Método que obtiene de SIE/Openlink la información de la ruta de la factura
	* (nombre de fichero, path y extensión).
	* @param long longIdFactura, String strCodFactura, String strEmpSie
	* @return ArrayList alReturnData
	*/
	public ArrayList consultationInvRoute(long longIdFactura, String strCodFactura, String strEmpSie) throws
														MissingMandatoryFieldException, 
														InvalidValueFormatException,
                                                        InvalidRequest, InvalidResult, SQLException,
                                                        GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException
	{	        
			_log.trace("BEGIN consultationDataInvoicesFile");					
			
			CenCmbSieCcInterfaceParams params = null;
			// The params object supplies the invoice-route interface code and is also passed whole
			// to the helper.
			params = new CenCmbSieCcInterfaceParams(_conn, _errorBundle);		
			CenCmbSieCcInterfaceHelper sieCcInterfaceHelper = new CenCmbSieCcInterfaceHelper(_conn, _log, _header, _errorBundle);	
                       
			// The helper's list is returned unchanged; the caller reads index 0 as file name, 1 as
			// path and 2 as extension.
			ArrayList alReturnData = sieCcInterfaceHelper.getOutBillInforFromSieOpenlink(longIdFactura, strCodFactura, strEmpSie, params.getInvoiceRouteICode(), params);
			
			_log.trace("END consultationDataInvoicesFile");							
			return (alReturnData);
	}
	
	
	
	/**
	* Método que se conecta al servidor y obtiene el FILE.
	* @param String strRemoteDirectory, String strFile, String strLocalDirectory
	* @exception Exception e
	*/
	public boolean getFileByFTP(String strRemoteDirectory, String strFile, String strLocalDirectory) throws IOException, 
												PathNotFoundException, BusinessRuleException
	{
		IFTPClient ftp = null;
		FTPCommandInterpreter ftpCommand = null;
		StringBuffer sbCommand = new StringBuffer();
		boolean booExistFiles = false;
		// Starts true so that a null remote directory skips the cd and still lets mget decide the
		// result.
		boolean booRemoteDirOk = true;
		
		// A null client means the connection or login failed; the method then returns false
		// without sending any command.
		ftp = createFTPConnection();
		
		if(ftp != null)
		{	
			ftpCommand = new FTPCommandInterpreter(ftp);

			try
			{
				if (strRemoteDirectory != null)
				{
					sbCommand = new StringBuffer();
					sbCommand.append("cd " + strRemoteDirectory);
					// A failed cd does not stop the sequence; it is recorded so that the download
					// result is forced to false below.
					if(!ftpCommand.interpreteCommand(sbCommand.toString()))
					{
						_log.trace("[OCEN-SIE - ERROR] Remote Directory not found: " + strRemoteDirectory);
						booRemoteDirOk = false;
					}
				}
				if (strLocalDirectory != null)
				{
					sbCommand = new StringBuffer();
					sbCommand.append("lcd " + strLocalDirectory);
					// A failed lcd is only logged, and mget still runs into whatever local
					// directory the client is already using.
					if(!ftpCommand.interpreteCommand(sbCommand.toString()))
					{
						_log.trace("[OCEN-SIE - ERROR] Local Directory not found: " + strLocalDirectory);
					}
				}
				
				sbCommand = new StringBuffer();
				// Turns off per-file prompting so that mget does not wait for confirmation; the
				// command's result is not checked.
				sbCommand.append("prompt off off");
				ftpCommand.interpreteCommand(sbCommand.toString());
		
				sbCommand = new StringBuffer();
				sbCommand.append("mget " + strFile);
				// Short-circuit: when cd failed, booRemoteDirOk is false, mget is never sent and
				// the method returns false.
				booExistFiles = booRemoteDirOk && ftpCommand.interpreteCommand(sbCommand.toString());
				
			}
			catch(IOException ex)
			{
				// An IOException from any command lands here and leaves the result false, because
				// nothing that can throw comes after the assignment.
				_log.trace("[OCEN-SIE - INFO] Not Found files in remote  IP. Command :" + sbCommand.toString());
			}
			finally
			{
				// Runs on success and on IOException, sending bye and closing the client; a
				// failure while closing is only logged.
				try
				{
					sbCommand = new StringBuffer("bye");
					ftpCommand.interpreteCommand(sbCommand.toString());
					ftp.close();
				}
				catch (IOException ex)
				{
					_log.trace("[OCEN-SIE - INFO] No se puede cerrar la conexión FTP con el servidor de facturas SIE");
				}
			}
		}
		
		return booExistFiles;
	}
	
	
	
	/**
	* Método que borra el FILE en local.
	* @param String strDirectory, String strFile
	*/
	public boolean deleteFile(String strDirectory, String strFile) 
	{
		File fBill = new File(strDirectory, strFile);
		// Returns false when the file is missing or cannot be removed, and throws nothing.
		return fBill.delete();
	}
	
	
	
	/**
	* Método que abre la conexión FTP con el servidor de facturas SIE.
	* @return IFTPClient ftp, o null si no se puede conectar
	*/
	private IFTPClient createFTPConnection() throws IOException, PathNotFoundException 
	{
		IFTPClient ftp = null;
		FTPCommandInterpreter ftpCommand = null;
		StringBuffer sbCommand = new StringBuffer();
		// These default to empty strings, not null, so the null check below only rejects values
		// that come back null after translation.
		String host = "", user = "", pwd = "", port = "";
		List listInterfase = new ArrayList();
		
		// Mediante SQL se obtiene el Host, el User, la Password del usuario que tiene acceso
		try 
		{
			// Reads the FTP settings for interface code BILL_SIE; an SQLException is printed and
			// the list stays empty.
			listInterfase = CencmbInterfaseFtp.search(_conn, "COD_INTERFASE = 'BILL_SIE'", "" );
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		if(!listInterfase.isEmpty())
		{
			// Only the first matching row is used.
			CencmbInterfaseFtp cmbInterfaseFtp = (CencmbInterfaseFtp) listInterfase.get(0);
			// Host, user and password are passed through translate before use; the port is copied
			// as text and appears only in log messages.
			host = CenBdiTranslateFilesHelper.getInstance().translate(cmbInterfaseFtp.getHost());
			user = CenBdiTranslateFilesHelper.getInstance().translate(cmbInterfaseFtp.getUsuario());
			pwd = CenBdiTranslateFilesHelper.getInstance().translate(cmbInterfaseFtp.getPassword());
			port = String.valueOf(cmbInterfaseFtp.getPuerto());	
		}
		boolean booSessionOpen = false;	
		
		if(host != null && user != null && pwd != null)
		{
			try 
			{
				FTPClientFactory ftpFactory = FTPClientFactory.getInstance();
				ftp = ftpFactory.getFTPClient();
				
				ftpCommand = new FTPCommandInterpreter(ftp);
				
				sbCommand.append("open ");
				sbCommand.append(host);
				
				// If open fails, the method returns null and the caller treats the server as
				// unreachable.
				if(!ftpCommand.interpreteCommand(sbCommand.toString()))
				{
					_log.trace("[OCEN-SIE - ERROR] Error FTP Connection in Host: " + host + " Port: " + port);
					ftp = null;
					return null;
				}
				
				sbCommand = new StringBuffer();
				// The result of the debug command is ignored.
				sbCommand.append("debug on");
				ftpCommand.interpreteCommand(sbCommand.toString());
				
				sbCommand = new StringBuffer();
				sbCommand.append("login " + user + " " + pwd);
				
				// The login command carries the user and password together; a rejected login
				// returns null, just as a failed open does.
				if(!ftpCommand.interpreteCommand(sbCommand.toString()))
				{
					_log.trace("[OCEN-SIE - ERROR] Error FTP Login User: " + user);
					ftp = null;
					return null;
				}
				
				// Binary mode, so image files are transferred byte for byte.
				ftpCommand.interpreteCommand("binary");
				
				booSessionOpen = true;
		
			} 
			catch (UnavailableFTPClientException ex) 
			{
				// No FTP client could be obtained from the factory, so the method returns null.
				ex.printStackTrace();
				ftp = null;
				return null;
			}
			
		}
			
		else
		{
			_log.trace("Some parameters aren´t defined to create FTP connection" + "Host: " + host + " User: " + user);
			ftp = null;
			return null;
		}
		
		
		return ftp;
	}
	
	
	
	
	
	/**
	* Metodo que inserta el fichero en la tabla de documentos.
	* @param Connection conn, String strCodFactura, String strEmpSie, long longNodo, String strFile, String strDirectory
	* @return long longIdDocum
	* @exception CenBusinessRuleException e
	*/
	public long insertIntoCenbdtDocumentos(Connection conn, String strCodFactura, String strEmpSie,
											   long longNodo, String strFile, String strDirectory) throws CenBusinessRuleException, BusinessRuleException, 
																									SQLException, CenBusinessRuleException, Exception
	{
		long longIdDocum = 0;
		long nIdCompany = 0;
		
		// Constantes que se obtendran a traves de cte y de params
		String strCodTipoDocum = null;
		long longVersionDocum = 0;
		String strCodEstadoDocum = null;
		String strCodRealizDocum = null;
		boolean booDogFlag = false;
		long longOptimistLock = 0;
		String strTipoAlmacenamiento = null;
		
		CenbdtDocumentos pDocum = new CenbdtDocumentos();
		
		// The company id comes from the current user's data for module CMB, and each parameter
		// below is read for that company.
		CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(_userId, _CMB_MODULE);
		nIdCompany = new Long(objCenBdiSearchUserInfoData.getCodEmpresa()).longValue();
		
		// Se obtiene info de tipos de parametros
		try
		{
			strCodTipoDocum = CenCmbParamFuncComb.getParamStringByCompany(conn, nIdCompany, "SIE_TIPO_DOCUM_FACT", _errorBundle);
			CenCmbParamFuncComb.getParamStringByCompany(conn, nIdCompany, "SIE_VERSION_DOCUM_FACT", _errorBundle);
			longVersionDocum = CenCmbParamFuncComb.getParamLongByCompany(conn, nIdCompany, "SIE_VERSION_DOCUM_FACT", _errorBundle);
			strCodEstadoDocum = CenCmbParamFuncComb.getParamStringByCompany(conn, nIdCompany, "SIE_COD_ESTADO_DOCUM_FACT", _errorBundle);
			strCodRealizDocum = CenCmbParamFuncComb.getParamStringByCompany(conn, nIdCompany, "SIE_COD_REALIZ_DOCUM_FACT", _errorBundle);
			// True for any value other than exactly "false"; for example "FALSE" or "0" both give
			// true.
			booDogFlag = !CenCmbParamFuncComb.getParamStringByCompany(conn, nIdCompany, "SIE_DOG_FLAG_FACT", _errorBundle).equals("false");
			longOptimistLock = CenCmbParamFuncComb.getParamLongByCompany(conn, nIdCompany, "SIE_OPTIMIST_LOCK_FACT", _errorBundle);
			strTipoAlmacenamiento = CenCmbParamFuncComb.getParamStringByCompany(conn, nIdCompany, "SIE_TIPO_ALMACENAMIENTO_FACT", _errorBundle);					
		}
		catch (SQLException e) 
		{			
			// The SQLException is only logged and is replaced by a BusinessRuleException whose
			// message comes from a bundle built from _language and _country.
			ResourceBundle resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(_language, _country));
			
			_log.error("Error capturado: " + e.toString());
			_log.error("Error lanzado: " + resourceBundle.getString("errReadingRegister"));
			throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "errReadingRegister"), 1);						
		}
			
		// Document code is invoice code plus company, e.g. "F100" and "E01" give "F100E01"; the
		// servlet looks up existing documents by the same concatenation, so the two must match.
		pDocum.setCodDocum(strCodFactura + strEmpSie);
		
		pDocum.setCodTipoDocum(strCodTipoDocum);
		
		// Se obtiene Titulo del Documento
		String[] arguments = {"", ""};
		arguments[0] = strCodFactura;
		arguments[1] = strEmpSie;
		// The title pattern from the bundle gets the invoice code as {0} and the company as {1}.
		pDocum.setTituloDocum(MessageFormat.format(_errorBundle.getString("BillTituloDocumCenbdtDocumentos"), arguments));
		
		pDocum.setVersionDocum(longVersionDocum);
		pDocum.setNodo(longNodo);
		pDocum.setCodEstadoDocum(strCodEstadoDocum);		
		pDocum.setNullCodExterno();		
		pDocum.setNullFabrDocum();		
		pDocum.setCodRealizDocum(strCodRealizDocum);		
		// The user id, as text, is stored both as the responsible person and as the updating user.
		pDocum.setRespDocum(String.valueOf(_userId));		
		// Each timestamp is built separately from the current time as a java.sql.Date.
		pDocum.setFechaElaboracion(new Date(new java.util.Date().getTime()));
		pDocum.setNullFechaAprob();
		pDocum.setNullObservaciones();
		pDocum.setDocFlag(booDogFlag);
		pDocum.setNullUbicaDocum();
		pDocum.setNombreFichero(strFile);		
		pDocum.setNullDocBytes();
		pDocum.setOptimistLock(longOptimistLock);
		pDocum.setCodUsuarioAct(String.valueOf(_userId));
		pDocum.setFecHorActExtended(new Date(new java.util.Date().getTime()));
		pDocum.setFecHorCreacionExtended(new Date(new java.util.Date().getTime()));		
		pDocum.setNullPathDocum();
		// The program name recorded is the servlet's class name, read from a new instance of it.
		pDocum.setProgramaAct(new CenCmbSieCcInterfaceInvRouteServlet().getClass().getName());
		pDocum.setTipoAlmacenamiento(strTipoAlmacenamiento);
		
		CenBdiDocumFileHelper objFile = new CenBdiDocumFileHelper();
		
		// Directory and file name are joined with no separator, so strDirectory must end in one;
		// the servlet appends "/". The returned id is what the helper's insert gives back.
		longIdDocum = objFile.insert(conn, strDirectory + strFile, pDocum);
				
		return longIdDocum;
		
	}
	
	
	public void ConvTif2Jpg(String strTifFilePath, String strJpgFilePath) throws BusinessRuleException, SQLException 
	{
		// Jimi reads the TIF from the given path; the scaling and writing below run on that image.
		Image image = Jimi.getImage(strTifFilePath);
		int thumbWidth;
		int thumbHeight;

		try
		{
			// Width and height come from global constants as text; a non-numeric value throws
			// NumberFormatException, which is not caught here.
			thumbWidth = Integer.valueOf(CenCmbShared.getGlobalCteString(_conn, "RESOLUTION_WIDTH", _errorBundle)).intValue();
			thumbHeight = Integer.valueOf(CenCmbShared.getGlobalCteString(_conn, "RESOLUTION_HEIGHT", _errorBundle)).intValue();
			// Both target dimensions are fixed, so the image is stretched to that size whatever
			// its aspect ratio.
			image = image.getScaledInstance(thumbWidth, thumbHeight, Image.SCALE_SMOOTH);
			Jimi.putImage(image, strJpgFilePath);
		}
		catch (JimiException ex) 
		{
			ex.printStackTrace();
			// A Jimi failure is reported with the same BillErrSieFtp message the servlet uses when
			// the download fails.
			throw new BusinessRuleException(_errorBundle.getString("BillErrSieFtp"), 1);
		}
		
	}
	
	
	/**
	 * All fields are set only by the full constructor and are shared by every method of the
	 * instance.
	 */
	private Connection _conn = null;
	private Log _log = null;
	private long _profileId = 0;
	private String _userName = null;
	private long _userId = 0;
	private String _country = null;
	private String _language = null;
	private CenRqHeaderData _header = null;
	private ResourceBundle _errorBundle = null;
	
	//Constantes
	private static final String _CMB_MODULE = "CMB";
}
