package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.servlets.CenBDMCodeFormatResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBDMCodeFormatRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBDMCodeFormatResult;
import com.cydenex.ocen.bdi.persistence.CenbdmCodeFormat;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;

/**
 * Class CenBdmValCodeFormatService
 * <p>
 * <b>File:</b> CenBdmValCodeFormatService.java<br>
 * <b>Package:</b> com.cydenex.ocen.bdi.bdm.domain<br>
 * <b>Predecessor:</b> CenBdiStandardService<br>
 * <b>Subsystem: </b> DOMAIN<br>
 */
public final class CenBdmValCodeFormatService extends CenBdiStandardService {
	
	//XML Input error
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";

	//Index for XML input list
	private static final int _INPUT = 0;
	
	//Error del codigo del servicio
	private static final int _ERROR_BUSSINES_CODE = -100;
	
	//Corrupted register
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	
	//Error in sql opetation
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	/**
	 * The operation name is empty, so SQL error messages from this service carry an empty
	 * operation argument.
	 */
	private static final String _OPERATION = "";
	
	//Table name
	private static final String _TABLE_NAME = "CENBDM_CODE_FORMAT";
	
	//Error at deleting a CF
	private static final String _ERROR_DELETING_CODE_FORMAT = "ErrorDeletingCF";

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
    * Executes the logic
    *
    * @param object the object that encapsulates all necessary information and
    *            structures required to perform the business transaction for all
    *            services extending CenBdiStandardService.
    * @throws CenBusinessRuleException if this handled business exception is
    *             detected.
    */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        executeBusinessImpl(object);
    }

    /**
    * Gets the response information, generates it, and sets it into the object
    * passed in. This result will later be used at getResult() to build the XML.
    *
    * @param object its purpose is to encapsulate all necessary information and
    *            structures required to perform the business transaction for all
    *            services extending CenBdiStandardService.
    * @throws CenBusinessRuleException if this handled business exception is
    *             detected.
    */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		
		// All formats share one transaction. The commit runs only after every format succeeds, so
		// a failure stops the loop and nothing is committed. The result is stored only after the
		// commit.
		try {			
			//Recupero request
			ICenBDMCodeFormatRequest request = 
				(ICenBDMCodeFormatRequest)(ICenBDMCodeFormatRequest)object.getRequest();
			
			//Recupero la lista  de Formatos
			ICenBDMCodeFormatRequest.FormatList formatList = request.getFormatList();
			ICenBDMCodeFormatRequest.FormatList.Format vCF = null;			
			
			//Inicializo resultado
			ICenBDMCodeFormatResult result = new CenBDMCodeFormatResultDOMImpl();
			ICenBDMCodeFormatResult.FormatList rFormatList = new ICenBDMCodeFormatResult.FormatList();
			ICenBDMCodeFormatResult.FormatList.Format rFormat = new ICenBDMCodeFormatResult.FormatList.Format();
			
			//Lanzar operacion			
			long numElement = formatList.getFormatCount();	
			
			Log.getInstance().trace("Numero de Formatos a gestionar = " + numElement);
			
			// Each input format adds one result entry, in input order.
			for(int liAux=0;liAux < numElement;liAux++){
								
				vCF = formatList.getFormat(liAux);
				// A new result entry is created on each pass so entries are not shared in the
				// list.
				rFormat = new ICenBDMCodeFormatResult.FormatList.Format();
				
				manageCF(vCF, rFormat, object);
				
				rFormatList.addFormat(rFormat);
			}
			
			//XML de salida					
			result.setFormatList(rFormatList);
						
			//Guardo cambios
			object.commit();
			
			//Set result
			object.setBusinessObject(result);
						
		}
		catch (InvalidRequest e) {
			String key = _ERROR_XML;
	        String sMessage = String_helper.
	        	format(object.getBundleValue(key), new Integer(_INPUT));
	        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, sMessage);
		}
		catch (InvalidResult e) {
			String sKey = _ERROR_XML;
	        String sMessage = object.getBundleValue(sKey);
	        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
		}
	}
	
	/**
	 * Hace el trasiego de datos y la operacion sobre base de datos
	 * 
	 * @param vCF Información entrada
	 * @param rFormat Información resultado
	 * @param object
	 * @throws CenBusinessRuleException
	 */
	private void manageCF(ICenBDMCodeFormatRequest.FormatList.Format vCF, 
			ICenBDMCodeFormatResult.FormatList.Format rFormat, 
			ExecuteObject object) throws CenBusinessRuleException, InvalidRequest {
				
		//TODO: cambiar el código de excepcion
		final int ERROR_BUSSINES_CODE = -100;
		
		//Crear Objeto resultado
		CenbdmCodeFormat pCmbCF = new CenbdmCodeFormat();
		// A null id or -1 means a new format. The requested action is ignored in that case.
		Long loidCode = vCF.getIdFormato();
		
		try {
			//Si hay idCode lo leo, al final si el action no es D
			if((loidCode == null) || (loidCode.longValue() == -1))
				insertCF(vCF, rFormat, object);
			else{
				//Leer registro
				pCmbCF = CenbdmCodeFormat.read(object.getConnection(),loidCode);
				
				// Only action "D" deletes. Any other action on an existing id is treated as an
				// update.
				if(vCF.getAction().equals("D")){
					//Borrar de la bdd
					try{
						pCmbCF.delete(object.getConnection());
						rFormat.setAction("D");
						// A delete echoes the id from the request rather than from the row.
						rFormat.setIdFormato(vCF.getIdFormato());
						
						Log.getInstance().trace("Eliminado Formato con id = " + vCF.getIdFormato());
						
					}
					catch (SQLException e) {
						// The message text is also passed as its own format argument.
						String key = _ERROR_DELETING_CODE_FORMAT;
						String sMessage = String_helper.format(object.getBundleValue(key), 
								object.getBundleValue(key));	
	
						throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, sMessage);
					}
					catch (InvalidResult e) {
						String key = _ERROR_XML;
				        String sMessage = object.getBundleValue(key);
						
				        throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, sMessage);
					}
				}
				else{	
					//Hacer el update
					updateCF(vCF, rFormat, pCmbCF, object);
				}
			}			
		}
		catch (SQLException e) {
			String sKey = _CANT_MAKE_ACTION_IN_TABLE;
			String sMessage = String_helper. 
				format(object.getBundleValue(sKey),_OPERATION, _TABLE_NAME);			
    
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, sKey, sMessage);
		} 
		catch (GcgcCorruptedRegisterException e) {
	    	String sKey = _CORRUPTED_REGISTER;
	    	String sMessage = object.getBundleValue(sKey);
	        
	    	throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, sKey, sMessage);
		}
	}	
	
	private void updateCF(ICenBDMCodeFormatRequest.FormatList.Format vCF, 
			ICenBDMCodeFormatResult.FormatList.Format rFormat, 
			CenbdmCodeFormat pCmbCF, 
			ExecuteObject object) throws CenBusinessRuleException, InvalidRequest{
		
		//TODO: cambiar el código de excepcion
		final int ERROR_BUSSINES_CODE = -100;
		
		try{		
			pCmbCF.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
			pCmbCF.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			// The update program is the full class name here, not an operation constant.
			pCmbCF.setUpdateProgram(this.getClass().getName());
			
			// Bold and italic are true only for the value 1. Null, 0 or 2 all store false.
			if(vCF.getBold() == null)
				pCmbCF.setBold(false);
			else
				pCmbCF.setBold(vCF.getBold().longValue() == 1);  		
			if(vCF.getItalic() == null)
				pCmbCF.setItalic(false);
			else	
				pCmbCF.setItalic(vCF.getItalic().longValue() == 1);
			
			// A missing description is written as an explicit null and clears any stored value.
			if(vCF.getDescription() == null)
				pCmbCF.setNullDescription();
			else
				pCmbCF.setDescription(vCF.getDescription());
			
			// Colours are copied as they are, including null.
			pCmbCF.setBackgroundColor(vCF.getBackgroundColor());
			pCmbCF.setTextColor(vCF.getTextColor());			
			
			// The lock value is the one read from the row, not one taken from the request.
			pCmbCF.setOptimistLock(pCmbCF.getOptimistLock());
			
			pCmbCF.update(object.getConnection());
			
			//Rellenar resultado
			rFormat.setAction("U");
			rFormat.setIdFormato(new Long(pCmbCF.getIdFormato()));
			
			Log.getInstance().trace("Actualizado Formato con id = " + 
					pCmbCF.getIdFormato());
		}
		catch (SQLException e) {
			String sKey = _CANT_MAKE_ACTION_IN_TABLE;
			String sMessage = String_helper. 
				format(object.getBundleValue(sKey),_OPERATION, _TABLE_NAME);			
    
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, sKey, sMessage);
		} 
		catch (InvalidResult e) {
			String sKey = _ERROR_XML;
	        String sMessage = object.getBundleValue(sKey);
	        
	        throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, sKey, sMessage);
		}
		catch (GcgcCorruptedRegisterException e) {
	    	String sKey = _CORRUPTED_REGISTER;
	    	String sMessage = object.getBundleValue(sKey);
	        
	    	throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, sKey, sMessage);
		}
	}
	
	private void insertCF(ICenBDMCodeFormatRequest.FormatList.Format vCF, 
			ICenBDMCodeFormatResult.FormatList.Format rFormat, 
			ExecuteObject object) throws CenBusinessRuleException, InvalidRequest{
		
		//TODO: cambiar el código de excepcion
		final int ERROR_BUSSINES_CODE = -100;
		CenbdmCodeFormat pCmbCF = new CenbdmCodeFormat();
				
		try{			
				// A new id is fetched before the insert, and that id is what the result returns.
				pCmbCF.newId(object.getConnection());
				// Create and update dates both start at the current time.
				pCmbCF.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
				pCmbCF.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
				pCmbCF.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				pCmbCF.setUpdateProgram(this.getClass().getName());
				
				if(vCF.getBold() == null)
					pCmbCF.setBold(false);
				else
					pCmbCF.setBold(vCF.getBold().longValue() == 1);  		
				if(vCF.getItalic() == null)
					pCmbCF.setItalic(false);
				else	
					pCmbCF.setItalic(vCF.getItalic().longValue() == 1);
				
				if(vCF.getDescription() == null)
					pCmbCF.setNullDescription();
				else
					pCmbCF.setDescription(vCF.getDescription());
				
				pCmbCF.setBackgroundColor(vCF.getBackgroundColor());
				
				pCmbCF.setTextColor(vCF.getTextColor());
				
				pCmbCF.insert(object.getConnection());
				
				//Rellenar resultado
				rFormat.setAction("I");
				rFormat.setIdFormato(new Long(pCmbCF.getIdFormato()));
				Log.getInstance().trace("Insertado Formato con id = " + 
						pCmbCF.getIdFormato());
		}
		catch (SQLException e) {
			String sKey = _CANT_MAKE_ACTION_IN_TABLE;
			String sMessage = String_helper. 
				format(object.getBundleValue(sKey),_OPERATION, _TABLE_NAME);			
    
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, sKey, sMessage);
		} 
		catch (InvalidResult e) {
			String sKey = _ERROR_XML;
	        String sMessage = object.getBundleValue(sKey);
	        
	        throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, sKey, sMessage);
		}
	}

    /**
    * Returns the result stored as business object by executeBusinessImpl().
    *
    * @param object the object that encapsulates all necessary information and
    *            structures required to perform the business transaction for
    *            services extending CenBdiStandardService.
    * @return the result with the processed formats.
    * @throws CenBusinessRuleException if a handled business exception is
    *             detected.
    */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    	// Returns the result stored after the commit in executeBusinessImpl.
    	ICenBDMCodeFormatResult result = (ICenBDMCodeFormatResult)(ICenBDMCodeFormatResult)object.getBusinessObject();
        return result;
    }
}
