/*
 * Inserts one measure equivalence code row after rejecting a code that is already stored. When the
 * shared switch, the interface and the measure type all allow it, it also passes the measure to
 * CenBdiIntTibPwayAnagraficaMeasure. executeBusiness, the hook this class fills in for
 * CenBdiStandardService, builds a result holding the new row's id and optimistic lock value,
 * stores it on the ExecuteObject and commits. getResult hands back that stored object. Request,
 * result and database errors are rethrown as CenBusinessRuleException with code -100 and a bundle
 * message.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdmInsertEquivalenceResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmInsertEquivalenceRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmInsertEquivalenceResult;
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

public final class CenBdmInsertMeaEquivalenceCodesService extends CenBdiStandardService {

	private final static String _ERROR_XML = "InvalidRequestXMLFormat";
	/**
	 * The single argument formatted into the invalid-request message.
	 */
	private final static int _INPUT = 0;
	private final static String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _OPERATION = "CenBdmInsertEquivalence";
    private static final String _TABLE_NAME = "CENBDM_MEA_EQUIVALENCE_CODES";
    /**
     * Bundle key for the message raised when the equivalence code is already stored.
     */
    private static final String _REGISTER_WAS_CREATED = "RegisterWasCreated";
	private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
   
    public String toString() {
		return ObjectAnalyzer.toString(this,false,true);
	}
	
	
	
	
	

	/**
	 * Delegates straight to executeBusinessImpl, where all the work and error conversion happen.
	 */
	protected void executeBusiness(ExecuteObject object) 
		throws CenBusinessRuleException {
		
		executeBusinessImpl(object);
	}
	
	private void executeBusinessImpl(ExecuteObject object) 
		throws CenBusinessRuleException 
	{
	
		// declaracion de los parametros del metodo
		ICenBdmInsertEquivalenceRequest REQUEST = 
			(ICenBdmInsertEquivalenceRequest) ((ICenBdmInsertEquivalenceRequest)object.getRequest());
		ICenBdmInsertEquivalenceRequest.Equivalence rqEqu	= null;
		ICenBdmInsertEquivalenceResult.Equivalence rsEqu	= null;
	
		// declaracion de la tabla utilizada en el método
		CenbdmMeaEquivalenceCodes pEquCodes 				= null;
		CenbdmMedidas pMeasure								= null;
        boolean booExist									= false;
		
		// declaracion de parametros utilizados en el  metodo
		Connection conn	= null;
		
		ResourceBundle errorBundle;
		
		try {
			
			// This bundle is used only to configure the interface header below; the thrown
			// messages come from object.getBundleValue instead.
			errorBundle = ResourceBundle.getBundle(_szBundleClassName, 
			new Locale(object.getRequest().getLanguage().getLanguageCode(), 
			object.getRequest().getCountry().getCountryCode()));

			
			// algoritmo de obtencion de los parametros de la request y response
			
			rqEqu 		= REQUEST.getEquivalence();
				
			ICenBdmInsertEquivalenceResult result = new CenBdmInsertEquivalenceResultDOMImpl();
			rsEqu 		= new ICenBdmInsertEquivalenceResult.Equivalence();
			
            // The existence check runs before the insert, so a repeated code stops the call before
            // any row is written.
            booExist = this.checkEquivalenceCode(rqEqu.getCodEquivalence(),object);
			
			if (booExist) {

				String KEY = _REGISTER_WAS_CREATED;
                String MESSAGE = object.getBundleValue(_REGISTER_WAS_CREATED);
                // The same bundle text is passed as both the key and the message of the rule.
                throw new CenBusinessRuleException(-100,	
													MESSAGE, MESSAGE);
 			}			
			// aqui se genera el algoritmo por el que se realiza la ejecucion 
			// del metodo
			
			conn = object.getConnection();

			// 1-1 obtencion de los parametros del request
			// 1-2 crea un prototipo de una tabla y 2-1 inicializa los datos
			pEquCodes = new CenbdmMeaEquivalenceCodes();
			// se crea el id
			pEquCodes.newId(conn);
			
			pEquCodes.setCodMedida(rqEqu.getCodMedida());
			pEquCodes.setCodEquivalence(rqEqu.getCodEquivalence());
			
			// Create and update dates receive the same current time, and the program column
			// records the operation name.
			pEquCodes.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
			pEquCodes.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
			pEquCodes.setUpdateUser(""+object.getRequest().getUser().getId());
			pEquCodes.setUpdateProgram(_OPERATION);
			
			// 1-3 inserta los datos en la tabla
			pEquCodes.insert(conn);
			
			// INTERFAZ PAYWAY si Parametros Contatore hay que enviar el anagrafico de las mediadas.
			
			// Comprobar si el interfaz está activo
				if(CenBdiShared.getActivePwayMeasure()==1){
			
						// Forwarding happens only when the shared switch equals 1, the interface
						// with this code is active for the header, and the measure's type equals
						// the configured type; otherwise the call does the insert alone.
						String strCodeInt = "TIBPINT060";	
						CenRqHeaderData header = null;
						header = new CenRqHeaderData(object.getRequest(), conn);
						header.setErrBundle(errorBundle);
						if (CenBdiInterfaceLaunchHelper.isInterfaceActive(header, strCodeInt, header.getErrBundle())) {
				
										long llCodTipMedida = 0;
										String strNameMethod = null;
										ArrayList arrArgument = null;
									
										// 1) Comprobar si el tipo de medida es parametros Contatore.
										llCodTipMedida = CenBdiShared.getParamContDighe();
										// The measure is read by the request's measure code so its
										// type can be compared.
										pMeasure = CenbdmMedidas.read(conn, rqEqu.getCodMedida());
										
										if(pMeasure.getCodTipoMedida()==llCodTipMedida){
						
											// Enviar a PAYWAY el código del anagráfico de la(s) medida(s) dadas de alta.
											strNameMethod="AnagraficaMeaCount";
											
											arrArgument = new ArrayList();
											arrArgument.add(pMeasure);
										
                							// The measure goes in a one-element list, together
                							// with a header built from the same connection as the
                							// insert.
                							CenBdiIntTibPwayAnagraficaMeasure.setAnagraficaParamCont(conn, strNameMethod, arrArgument, header);
										
										}
						
								}
						}

			// The result reports the id and optimistic lock value held by the inserted row object.
			rsEqu.setIdMeaEquivalenceCodes(new Long(pEquCodes.getIdMeaEquivalenceCodes()));
			rsEqu.setOptimistLock(new Long(pEquCodes.getOptimistLock()));
			result.setEquivalence(rsEqu);		
			// Stored on the object so that getResult can return it after this method completes.
			object.setBusinessObject(result);
			// commit realiza los cambios pertinentes que hayan sido transformados desde 
			//el request y el response
			object.commit();
			
		} catch (InvalidRequest e){

			String KEY = _ERROR_XML;
 			String MESSAGE = 
			String_helper.format((object.getBundleValue(_ERROR_XML)),new Integer(_INPUT));
			throw Exception_helper.
					convertToCenBusinessRuleException(e, -100, 
                                                      KEY, MESSAGE);
		} catch (InvalidResult e) 
		{
			
			String KEY = _ERROR_XML;
 			String MESSAGE = object.getBundleValue(_ERROR_XML);
			throw Exception_helper.
					convertToCenBusinessRuleException(e, -100, 
                                                      KEY, MESSAGE);
		}
	    catch (SQLException e){
			
			// The table-action message is formatted with the operation name and the table name.
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = 
			String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION, _TABLE_NAME );
            throw Exception_helper.
					convertToCenBusinessRuleException(e, -100, 
                                                      KEY, MESSAGE);
        }
		
	}
	
    /**
     * Returns true when at least one row has exactly this equivalence code, so codes that differ
     * only in case count as different. It reads through object.getConnection(), as the insert
     * does. For code ab'c the condition is COD_EQUIVALENCE = 'ab''c'; a null code appends the text
     * null, giving COD_EQUIVALENCE = 'null'.
     */
    private boolean checkEquivalenceCode(String strEquiCode, ExecuteObject object) throws SQLException,CenBusinessRuleException{
        boolean booReturn=false;
		StringBuffer strquery =new StringBuffer("COD_EQUIVALENCE" );
        strquery.append(" = '" );
        // single quotes are doubled so the value stays inside the SQL literal
        strquery.append(strEquiCode == null ? null : strEquiCode.replace("'", "''") );
        strquery.append("'" );
        List list =CenbdmMeaEquivalenceCodes.search(object.getConnection(),strquery.toString(),null);
        
        if (list.size()>0){
           booReturn=true;
        }
        return booReturn;  
    }
	
	
	/**
	 * Casts the object stored by executeBusinessImpl back to the result interface.
	 */
	protected Result getResult(ExecuteObject object) {
		ICenBdmInsertEquivalenceResult result = 
		(ICenBdmInsertEquivalenceResult)object.getBusinessObject();
       return(result);
		
	}
	
	
}
