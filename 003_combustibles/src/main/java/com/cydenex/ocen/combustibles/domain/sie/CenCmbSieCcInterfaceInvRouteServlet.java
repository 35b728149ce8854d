/*
 * Service entry point that returns the document id for an invoice image and creates the document
 * the first time it is asked for. It takes a pooled connection with auto-commit off, reads invoice
 * id, code, company and node from the request, loads the user and locale context into fields, and
 * builds the route helper with that context. If a document whose code is invoice plus company
 * already exists, its id is returned. Otherwise the file is located, downloaded, converted from
 * TIF or taken as JPG, inserted, and the local copies are deleted. The work is then committed, and
 * errors leave as BusinessRuleException.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieInvRouteRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieInvRouteResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.ICenCmbSieInvRouteRequest;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbSieCcInterfaceInvRouteServlet implements Service {
	
	/**
	 * Calls Sie Interface
	 * @see isf.servlets.Service#execute(isf.servlets.Request)
	 */
	public Result execute(Request request) throws InvalidRequest, InvalidResult, BusinessRuleException {
		_log.trace("BEGIN CenCmbSieCcInterfaceInvRouteServlet");
		
		String strIdDocum = null;
		Pool dbPool = null;
		Connection conn = null;		
		ArrayList al_invInf = null;
		String strRemoteDirectory = null;
		String strRemoteFile = null;
		String strExt = null;
		String strLocalDirectory = null;		
		long longIdFactura = 0;
		String strCodFactura = null;
		String strEmpSie = null;
		long longNodo = 0;
		CenCmbSieCcInterfaceInvRoute cmbSieCcInterfaceInvRoute = null;
  		ICenCmbSieInvRouteRequest rq = null;
		// The request must be a CenCmbSieInvRouteRequestDOMImpl; this cast sits outside the try,
		// so a ClassCastException is not turned into a BusinessRuleException.
		rq = (CenCmbSieInvRouteRequestDOMImpl)request;
		CenCmbSieInvRouteResultDOMImpl rs = new CenCmbSieInvRouteResultDOMImpl();
	    
		try {
			
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			// With auto-commit off, the insert is kept only by the commit at the end of the try;
			// an exception skips that commit.
			conn.setAutoCommit(false);
			
			longIdFactura = rq.getIdFactura();
			strCodFactura = rq.getFactura();
			strEmpSie = rq.getEmpresa();		
			longNodo = rq.getNodo();
			
			rq.validateMandatoryFields();			
					
			// Must run before the helper is built, because it fills _userId, _errorBundle and the
			// other fields passed to its constructor; each call overwrites the service object's
			// fields.
			loadAttributes(rq, conn);	
			
			cmbSieCcInterfaceInvRoute = new CenCmbSieCcInterfaceInvRoute(conn, _log, _profileId, _userName,
																			   _userId, _country, _language,
																			   _header, _errorBundle);
			
			// Se escapan las comillas simples del valor usado en el filtro
			Vector vCenbdtDocumentos = CenbdtDocumentos.search(conn, "COD_DOCUM='" + (strCodFactura + strEmpSie).replace("'", "''") + "'", "");
			
			// No match means the invoice has no document yet; otherwise the first match's id is
			// reused and no FTP work is done.
			if(vCenbdtDocumentos.size() == 0)
			{
				//Se recibe un vector con el nombre del fichero, path y la extension:
				// al_invInf.get(0) -------> Nombre fichero
				// al_invInf.get(1) -------> Path
				// al_invInf.get(2) -------> Extension
				al_invInf = cmbSieCcInterfaceInvRoute.consultationInvRoute(longIdFactura, strCodFactura, strEmpSie);
				strRemoteDirectory = (String)al_invInf.get(1);
				strRemoteFile = (String)al_invInf.get(0);
				strExt = (String)al_invInf.get(2);		
				strLocalDirectory = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");
				// The separator is appended because insertIntoCenbdtDocumentos joins directory and
				// file name with nothing in between.
				strLocalDirectory = strLocalDirectory + "/";
				
				// Si no existe el fichero -> Muestra un mensaje.	
				if(!cmbSieCcInterfaceInvRoute.getFileByFTP(strRemoteDirectory, strRemoteFile, strLocalDirectory))
				{
					// False covers every failure: no connection, a bad remote directory, or an
					// mget that did not succeed.
					_log.trace("[OCEN-SIE - INFO] There aren´t file to process.... ");					
					throw new BusinessRuleException(_errorBundle.getString("BillErrSieFtp"), 1);    		
				}
				
				String strJpgFile = null;
				String strJpgFilePath = null;
				// Extensions are compared with equals against these global constants, so the match
				// is exact and case-sensitive.
				String strTifExt = CenCmbShared.getGlobalCteString(conn, "TIF_EXT_FILE", _errorBundle);
				String strJpgExt = CenCmbShared.getGlobalCteString(conn, "JPG_EXT_FILE", _errorBundle);
				
				// Si es TIF hay un tratamiento propio.
				if(strExt.equals(strTifExt))
				{
					String strTifFilePath = null;
					// The JPG name drops the last three characters and appends the JPG constant,
					// e.g. "inv.tif" becomes "inv." plus the constant, so the remote name is
					// expected to end in a three-character extension.
					strTifFilePath = strLocalDirectory + strRemoteFile;
					// Cambio de TIF a JPG
					strJpgFile = strRemoteFile.substring(0, strRemoteFile.length() - 3) + strJpgExt;
					strJpgFilePath = strLocalDirectory + strJpgFile;					
					// The JPG is written next to the TIF in the local directory, and only the JPG
					// name is recorded.
					cmbSieCcInterfaceInvRoute.ConvTif2Jpg(strTifFilePath, strJpgFilePath);
					
					
					// The row is inserted with the local directory before either file is deleted;
					// a failed delete is only logged.
					strIdDocum = String.valueOf(cmbSieCcInterfaceInvRoute.insertIntoCenbdtDocumentos(conn, strCodFactura, strEmpSie, longNodo, strJpgFile, strLocalDirectory));
					// Se borra el fichero tif de Local
					if(!cmbSieCcInterfaceInvRoute.deleteFile(strLocalDirectory, strRemoteFile))
					{
						_log.trace("[OCEN-SIE - INFO] Impossible to delete file " + strTifFilePath);
					}
					// Se borra el fichero jpg de Local
					if(!cmbSieCcInterfaceInvRoute.deleteFile(strLocalDirectory, strJpgFile))
					{
						_log.trace("[OCEN-SIE - INFO] Impossible to delete file " + strJpgFilePath);
					}
				}
				// Si es JPG se inserta directamente.
				else if(strExt.equals(strJpgExt))
				{					
					strJpgFile = strRemoteFile;
					strJpgFilePath = strLocalDirectory + strJpgFile;
					
					strIdDocum = String.valueOf(cmbSieCcInterfaceInvRoute.insertIntoCenbdtDocumentos(conn, strCodFactura, strEmpSie, longNodo, strJpgFile, strLocalDirectory));
					// Se borra el fichero jpg de Local
					if(!cmbSieCcInterfaceInvRoute.deleteFile(strLocalDirectory, strJpgFile))
					{
						_log.trace("[OCEN-SIE - INFO] Impossible to delete file " + strJpgFilePath);
					}					
				}
				else
				{
					// For any other extension nothing is inserted and strIdDocum stays null, so
					// the result carries a null id and the downloaded file stays on disk.
					_log.trace("[OCEN-SIE - INFO] Unknown format: Impossible to shown file " + strLocalDirectory + strRemoteFile);
				}
			}
			else
			{
				CenbdtDocumentos objCenbdtDocumentos = new CenbdtDocumentos();
				objCenbdtDocumentos = (CenbdtDocumentos)(vCenbdtDocumentos.get(0));
				strIdDocum = String.valueOf(objCenbdtDocumentos.getIdDocum());
			}
	
			// The id is set as text in every branch, including null when the format is unknown.
			rs.setIdDocum(strIdDocum);			

			// Commit runs for new and existing documents alike; when nothing was inserted there is
			// nothing to write.
			conn.commit();
			
			_log.trace("END CenCmbSieCcInterfaceInvRouteServlet");
		}
		catch(MissingMandatoryFieldException mmfe) 
		{
			// Each checked exception below is logged and converted by CenCmbExceptions using the
			// current bundle, BusinessRuleException is rethrown as it is, and any other exception
			// is wrapped with its own message.
			_log.error(mmfe.getMessage());
			throw(CenCmbExceptions.getBusinessRuleException(mmfe, _errorBundle));	
		}
		catch(InvalidValueFormatException ivfe) 
		{
			_log.error(ivfe.getMessage());
			throw(CenCmbExceptions.getBusinessRuleException(ivfe, _errorBundle));	
		}
		catch(InvalidRequest irq) 
		{
			_log.error(irq.getMessage());
			throw(CenCmbExceptions.getBusinessRuleException(irq, _errorBundle));	
		}
		catch(InvalidResult irs) 
		{
			_log.error(irs.getMessage());
			throw(CenCmbExceptions.getBusinessRuleException(irs, _errorBundle));	
		}
		catch(SQLException sqle) 
		{
			_log.error(sqle.getMessage());
			throw(CenCmbExceptions.getBusinessRuleException(sqle, _errorBundle));
		
		} catch (GcgcCorruptedRegisterException cre) {
			_log.error(cre.getMessage());
			throw(CenCmbExceptions.getBusinessRuleException(cre, _errorBundle));
		} catch (GcqsQuerySystemException qse) {
			_log.error(qse.getMessage());
			throw(CenCmbExceptions.getBusinessRuleException(qse, _errorBundle));
		} catch (BusinessRuleException bre) {
			_log.error(bre.getMessage());
			throw(bre);
		}		
		catch(Exception exc) 
		{
			_log.error(exc.getMessage());
			throw new BusinessRuleException(exc.getMessage(), 1);
		}
		finally
		{
			// conn is non-null only when getConnection succeeded, so dbPool is set too; the
			// connection goes back under the same pool name and class key it was taken with.
			if(conn != null)
			{
				dbPool.freeConnection("dbcencom", getClass().getName(), conn);
				conn = null;
			}
		}
				
		return (rs);
	}
	
	/**
	 * @param ICenCmbSieInvRouteRequest rq
	 */
	private void loadAttributes(ICenCmbSieInvRouteRequest rq, Connection conn) throws InvalidRequest {
		
		_userId = rq.getUser().getId(); 
		_country = rq.getCountry().getCountryCode();
		_language = rq.getLanguage().getLanguageCode();
		// This bundle supplies every error message used later in execute and is passed to the
		// helper object.
		_errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(_language, _country));

		// User Name & UserProfile
		_userName = rq.getUser().getName();
		_profileId = rq.getProfile().getId();
		// The header is built from the request and the open connection and passed to the helper.
		_header = new CenRqHeaderData(rq, conn);	
	}
	/**
	 * Apart from the log, these fields are filled per request by loadAttributes rather than by a
	 * constructor.
	 */
	private Log _log = Log.getInstance();
	private long _profileId = 0;
	private String _userName = null;
	private long _userId = 0;
	private String _country = null;
	private String _language = null;
	private CenRqHeaderData _header = null;	
	private ResourceBundle _errorBundle = null;
	
}
