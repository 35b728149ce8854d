package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdmUpdateEquivalenceResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmUpdateEquivalenceRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmUpdateEquivalenceResult;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMeaEquivalenceCodes;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.interfaces.tibco.helper.CenBdiIntTibPwayAnagraficaMeasure;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Class CenBdmUpdateMeaEquivalenceCodesService
 * <p>
 * <b>File:</b> CenBdmUpdateMeaEquivalenceCodesService.java<br>
 * <b>Package:</b> com.cydenex.ocen.bdi.bdm.domain<br>
 * <b>Predecessor:</b> CenBdiStandardService<br>
 * <b>Subsystem: </b> DOMAIN<br>
 */
public final class CenBdmUpdateMeaEquivalenceCodesService extends CenBdiStandardService {
	
	
	//XML Input error
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";

	//Index for XML input list
	private static final int _INPUT = 0;
	
	//Error in sql opetation
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	
	//Corrupted register
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	
	//Class name
	private static final String _OPERATION = "CenBdmUpdateEquivalence";
	
	//Table name
	private static final String _TABLE_NAME = "CENBDM_MEA_EQUIVALENCE_CODES";
	
	//Register was created
	private static final String _REGISTER_WAS_CREATED = "RegisterWasCreated";

	// resourceBundleName  
	private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle" ;
	
    @Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

    /**
    * Executes the logic after all basic validations have been performed by
    * invoking executeBusinessImpl().
    *
    * @param object the object that encapsulates all necessary information and
    *            structures required to perform the business transaction for all
    *            services extending CenBdiStandardService.
    * @throws CenBusinessRuleException if this handled business exception is
    *             detected.
    */
    @Override
	protected void executeBusiness(ExecuteObject object)
	    throws CenBusinessRuleException {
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
		
		//Request and result object
		ICenBdmUpdateEquivalenceRequest REQUEST = (ICenBdmUpdateEquivalenceRequest)((ICenBdmUpdateEquivalenceRequest)object.getRequest());
		ICenBdmUpdateEquivalenceRequest.Equivalence rqEqu = null;
		ICenBdmUpdateEquivalenceResult.Equivalence rsEqu = null;
		CenbdmMeaEquivalenceCodes pEquCodes = null;
		CenbdmMedidas pMeasure = null;
		
		Connection conn = null;
		ResourceBundle	errorBundle = null;
		
		//Id of the equivalence code
		long lIdMeaEquCode = 0;
				
		try{
			
			// obtengo en errorBundle el resource bundle valido para el lenguaje con el cual fue realizado el pedido.
			errorBundle = ResourceBundle.getBundle(_szBundleClassName, 
					new Locale(object.getRequest().getLanguage().getLanguageCode(),object.getRequest().getCountry().getCountryCode())) ;
						
			//Get input information
			rqEqu = REQUEST.getEquivalence();
			// This id selects the row to change. The same id is excluded from the duplicate-code
			// search below.
			lIdMeaEquCode = rqEqu.getIdMeaEquivalenceCodes();
			
			//Initializing result
			ICenBdmUpdateEquivalenceResult result = new CenBdmUpdateEquivalenceResultDOMImpl();
			rsEqu = new ICenBdmUpdateEquivalenceResult.Equivalence();
			
			//Get connection
			conn = object.getConnection();
			//Get equivalence code by id
			pEquCodes = CenbdmMeaEquivalenceCodes.read(conn, lIdMeaEquCode);
			
			//TODO: Comprobo si existe
			if(pEquCodes == null){
				// An unknown id is rejected before anything is written, using the same message as
				// an SQL failure.
				String KEY = _CANT_MAKE_ACTION_IN_TABLE;
				String MESSAGE = String_helper.
					format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION, _TABLE_NAME);            
		        throw new CenBusinessRuleException(-100, MESSAGE, MESSAGE);				
			}
						
			// Only other rows count as duplicates, so saving a record with its current code is
			// allowed.
			boolean booExist = checkEquivalenceCode(lIdMeaEquCode, rqEqu.getCodEquivalence(), object);
			if(booExist){
				String KEY = _REGISTER_WAS_CREATED;
				String MESSAGE = object.getBundleValue(_REGISTER_WAS_CREATED);            
		        throw new CenBusinessRuleException(-100, MESSAGE, MESSAGE);				
			}
			
			// Fields are copied only after both checks have passed.
			pEquCodes.setCodMedida(rqEqu.getCodMedida());
			pEquCodes.setCodEquivalence(rqEqu.getCodEquivalence());	
			
			//Set Optimist block
			pEquCodes.setOptimistLock(rqEqu.getOptimistLock());
			
			//Set User and update date info
			pEquCodes.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
            pEquCodes.setUpdateUser(object.getRequest().getUser().getId()+"");
            pEquCodes.setUpdateProgram(_OPERATION);
			
			// The update runs on the request's connection and stays uncommitted until the end of
			// this method. A failure in the messaging step below therefore still skips the commit.
			pEquCodes.update(conn);
			
			// inizio nuovo TIBCO PWAY
			// se il PWAY e' attivo, inviamo il messaggio TIBCO
			if( CenBdiShared.getActivePwayMeasure() == 1L){
				String strCodeInt = "TIBPINT060";

				CenRqHeaderData header = null;
				// The header carries the error bundle chosen from the request's language and
				// country.
				header = new CenRqHeaderData(object.getRequest(), conn);
				header.setErrBundle(errorBundle);	
												
				if(CenBdiInterfaceLaunchHelper.isInterfaceActive(header, strCodeInt, header.getErrBundle())){
					
					long		llCodTipMedida	= 0;
					String		strNameMethod	= null;
					ArrayList	arrArgument		= null;
					// prendo il tipo di misura
					llCodTipMedida = CenBdiShared.getParamContDighe();
					// leggo la misura che e' gia' stata aggiornata
					pMeasure = CenbdmMedidas.read(conn, rqEqu.getCodMedida());
					//invio solo i conteggi
					if(pMeasure.getCodTipoMedida() == llCodTipMedida)
					{
						strNameMethod = "AnagraficaMeaCount";
						
						arrArgument = new ArrayList();
						arrArgument.add(pMeasure);
						// aggiungo gli argomenti come uscito dalla read
						CenBdiIntTibPwayAnagraficaMeasure.setAnagraficaParamCont(conn, strNameMethod, arrArgument, header);
					}
				
				}
			}
			// fine nuovo TIBCO PWAY		
			
			rsEqu.setIdMeaEquivalenceCodes(new Long(pEquCodes.getIdMeaEquivalenceCodes()));
			// The lock value is read back after the update, so the caller gets the row's current
			// value.
			rsEqu.setOptimistLock(new Long(pEquCodes.getOptimistLock()));
			
			result.setEquivalence(rsEqu);
			
			// The result is stored before the commit, and getResult reads it from here.
			object.setBusinessObject(result);			
			
			//Commit connection
			object.commit();	
			
		}catch (InvalidRequest e) {
			// Request XML errors are reported with input index 0.
			String KEY = _ERROR_XML;
			String MESSAGE = String_helper.
				format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));            
	        throw Exception_helper.
				convertToCenBusinessRuleException(e, -100, _ERROR_XML, MESSAGE);
        }
		catch (InvalidResult e) {
	    	String KEY = _ERROR_XML;
	    	String MESSAGE = object.getBundleValue(_ERROR_XML);
	        throw Exception_helper.
	        	convertToCenBusinessRuleException(e, -100, _ERROR_XML, MESSAGE);
	    }
		catch (SQLException e) {
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.
				format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION, _TABLE_NAME);            
	        throw Exception_helper.
				convertToCenBusinessRuleException(e, -100, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
	    }
		catch (GcgcCorruptedRegisterException e){
	    	String KEY = _CORRUPTED_REGISTER;
	    	String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
	        throw Exception_helper.
	        	convertToCenBusinessRuleException(e, -100, _CORRUPTED_REGISTER, MESSAGE);
	    }
	}

	/**
	 * Checks whether another equivalence record already uses the given code.
	 *
	 * @param lIdEquiCode id of the record being updated, excluded from the search
	 * @param strEquiCode equivalence code to look for
	 * @param object execution context providing the connection
	 * @return true if the code is already used by another record
	 */
	private boolean checkEquivalenceCode(long lIdEquiCode, String strEquiCode, ExecuteObject object)
			throws SQLException, CenBusinessRuleException {
		boolean booReturn = false;
		// This builds the text of a search condition. Example: id 42 and code A'B give
		// COD_EQUIVALENCE = 'A''B' AND ID_MEA_EQUIVALENCE_CODES <> 42. A null code is appended as
		// the text null.
		StringBuffer strquery = new StringBuffer("COD_EQUIVALENCE = '");
		// quotes are doubled so the code stays inside the SQL literal
		strquery.append(strEquiCode == null ? null : strEquiCode.replace("'", "''"));
		strquery.append("' AND ID_MEA_EQUIVALENCE_CODES <> ");
		strquery.append("" + lIdEquiCode);
		List list = CenbdmMeaEquivalenceCodes.search(object.getConnection(), strquery.toString(), null);
		// Any matching row counts as a duplicate. The number of matches does not matter.
		if(list.size() > 0){
			booReturn = true;
		}
		return booReturn;
	}

    /**
    * Returns the result stored as business object by executeBusinessImpl().
    *
    * @param object the object that encapsulates all necessary information and
    *            structures required to perform the business transaction for
    *            services extending CenBdiStandardService.
    * @return the result of the update.
    */
    @Override
    protected Result getResult(ExecuteObject object) {
    	// The cast expects the result type stored by executeBusinessImpl.
    	ICenBdmUpdateEquivalenceResult result = (ICenBdmUpdateEquivalenceResult)object.getBusinessObject();
        return result;
    }
}
