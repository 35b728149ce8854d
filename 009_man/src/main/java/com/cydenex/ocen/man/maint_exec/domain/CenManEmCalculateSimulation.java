/*
 * Handles a simulation-calculation request by either starting the calculation or checking on it,
 * using rows in a thread-session table keyed by a session-derived id and a fixed type. When Inicio
 * is -1 it hands the work to CenManEmCalculateSimulationHelper, registers a row and answers
 * Terminado 0. Otherwise it reads the stored status and then returns the saved XML result, hands
 * the calculation over again, or answers Terminado 0 again. executeBusiness stores the reply on
 * the ExecuteObject and getResult casts it back. Each caught failure becomes a
 * CenBusinessRuleException with code -100 and a bundle message.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmCalculateSimulationResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmCalculateSimulationRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmCalculateSimulationResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.ResourceBundle;

import org.w3c.dom.Document;

/**
 *  Starts the calculation of a simulation in a thread and returns its result
 *		once the thread has finished.
 */
public class CenManEmCalculateSimulation extends CenManStandardService {

    /**
       Error bussines code
    **/
    private static final int _ERROR_BUSSINES_CODE = -100;
    
    /**
       Bundle key for an invalid XML format.
    **/
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    
    /**
       Bundle key for an action that can't be made in a table.
    **/
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

    /**
     * Corrupted register
     */
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

     
    /**
       Database table name of Simulations Acc/Mto.
    **/
    private static final String _TABLE_NAME_SIM = "CenmanEmAcMtoSimDetail";

    /**
       Insert action reported when the database operation fails
    **/
    private static final String _UPDATE = "Insert";

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }


	/**
	 * All work and all exception mapping live in executeBusinessImpl; this override only delegates
	 * to it.
	 */
	protected void executeBusiness(ExecuteObject eo) throws CenBusinessRuleException {

		executeBusinessImpl(eo);
						
	}

    private void executeBusinessImpl(ExecuteObject eo) throws CenBusinessRuleException {

		/**
		 * Objetos de entrada
		 */
		ICenManEmCalculateSimulationRequest request = (ICenManEmCalculateSimulationRequest)
		 (ICenManEmCalculateSimulationRequest)eo.getRequest();
		 String strKeySession = "";
		 String strId = "";
		 CenRqHeaderData header = null;
  	    try {
		  	// Validation runs first, before any key is built and before the helper or the
		  	// thread-session table is touched.
		  	request.validateMandatoryFields();

		    /**
		     * Objetos de devolución
		     */			
		    ICenManEmCalculateSimulationRequest.Global global  = request.getGlobal();
		    // This is the default reply; the branch that finds a stored status of 1 replaces it
		    // with one parsed from the stored XML.
		    ICenManEmCalculateSimulationResult result = new CenManEmCalculateSimulationResultDOMImpl();
		    ICenManEmCalculateSimulationResult.Global globalRs = new ICenManEmCalculateSimulationResult.Global();

		    /**
		     * Environment variables
		     */
			ResourceBundle resourceBundle = eo.getBundle();
			// The same header, built from eo, is passed to every CenBdtThreadSessionHelper call
			// below, so insert, read, update and delete all share one context.
			header = new CenRqHeaderData(eo);

            // strKeySession goes only to the helper, while strId keys the thread-session row; with
            // session id "S7" and a FecPeticion value "T1", strId is "S7 T1". A later request must
            // carry the same session and FecPeticion to rebuild the same strId.
            strKeySession = eo.getRequest().getSessionAuthorityId() + eo.getRequest().getSessionId() + eo.getRequest().getUser() + global.getFecPeticion();
            strId = eo.getRequest().getSessionId() + " " + global.getFecPeticion();
            
            // The helper receives the static hshDATOS table, so every request on every instance
            // shares one Hashtable.
            CenManEmCalculateSimulationHelper arranca = new CenManEmCalculateSimulationHelper(hshDATOS);
            // Only an explicit -1 takes this branch; a null Inicio, or any other value, goes to
            // the status-reading branch.
            if (global.getInicio() != null && global.getInicio().longValue() == -1) {
	            /**
	             * Intento de arrancar thread. Almacenar el resultado en BDT_THREAD_SESSION.
	             */
             	arranca.calculateSimulation(global.getIdSimulation(), request, resourceBundle, strKeySession, eo, strId);
	            // The row is registered only after calculateSimulation returns, and under the
	            // fixed strType so later reads can find it by strId and type.
	            CenBdtThreadSessionHelper.insertThread(header,
            	                                       strId, 
                                                       strType);
				// This branch always answers Terminado 0 and sets no other field.
				globalRs.setTerminado(new Long(0));
				result.setGlobal(globalRs);
            }
            else {
	            /**
	             * Consulta de la tabla BDT_THREAD_SESSION
	             */
					long resultado = CenBdtThreadSessionHelper.obtenerResultado(header,
					                                                               strId,
					                                                               strType);
					// The stored status chooses the branch: 1 returns the saved result, -1 hands
					// the calculation over again, and any other value answers Terminado 0.
					if (resultado == 1) {
						// quotes are doubled so the id stays a single SQL literal
						String strWhere = "KEY_SESSION = '" + strId.replace("'", "''") + "' AND TYPE = '" + strType + "'";
						// The WHERE text selects the row by strId and type; an id such as a'b 1 is
						// written into it as 'a''b 1'.
						Document document = CenBdtThreadSessionHelper.getXMLResultDocument(header, strWhere);
						// In this branch the reply comes wholly from the stored document, and
						// globalRs is not used.
						result = new CenManEmCalculateSimulationResultDOMImpl(document);
			            // The row is deleted only after the result object has been built from its
			            // document.
			            CenBdtThreadSessionHelper.deleteThread(header,
                    	                                       strId, 
                                                               strType);
                    }
					else if (resultado == -1) {
						// The calculation is handed to the helper again with the same keys, and
						// the existing row is updated with 0 and an empty string rather than a new
						// row being inserted.
						arranca.calculateSimulation(global.getIdSimulation(), request, resourceBundle, strKeySession, eo, strId);
			            CenBdtThreadSessionHelper.updateThread(header,
                    	                                       strId, 
                                                               new Long(0), "", 
                                                               strType);
						globalRs.setTerminado(new Long(0));
						result.setGlobal(globalRs);
		            }
            	    else {
						// Any other status gets the same answer as the branch that registers a new
						// row.
						globalRs.setTerminado(new Long(0));
						result.setGlobal(globalRs);
				    } 
	    	}
			// This line is reached only when nothing was thrown; getResult reads this object back.
			eo.setBusinessObject(result);
		}	 
  	    catch (CenBusinessRuleException e) {
			// Business rule exceptions pass through unchanged rather than being wrapped a second
			// time.
			throw e;
		} catch(InvalidResult e) {
			// Both XML-format handlers roll back eo before converting; the SQL, corrupted-register
			// and value-format handlers below do not call rollback.
			String key="InvalidXMLFormat";
			String message =eo.getBundleValue(key);
			eo.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,key,message);
		} catch(InvalidRequest e) {
			String key="InvalidXMLFormat";
			String message =eo.getBundleValue(key);
			eo.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,key,message);
		} catch(SQLException e) {
			e.printStackTrace();
			String key="CantMakeTheActionInTable";
			// The message is formatted with the action "Insert" and the table-name constant,
			// whichever thread-session call raised the SQL error.
			String message =String_helper.format(eo.getBundleValue(key),_UPDATE, _TABLE_NAME_SIM);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,key,message);
		} catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			String key=this._CORRUPTED_REGISTER;
			String message=eo.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e,this._ERROR_BUSSINES_CODE,key,message);
		} catch (MissingMandatoryFieldException e) {
			e.printStackTrace();
			// treatXmlFormatException always throws, so control never continues past this catch.
			treatXmlFormatException(e,eo);
		} catch (InvalidValueFormatException exc) {
                exc.printStackTrace();
                Log.getInstance().error(exc.toString());
                String key = this._INVALID_XML_FORMAT;
                // The message is formatted with 0 as its only argument.
                String message = String_helper.format(eo.getBundleValue(key),new Integer(0));
                throw Exception_helper.convertToCenBusinessRuleException(exc,this._ERROR_BUSSINES_CODE,key,message);
		}

    }
                                    
	/**
	 * Casts whatever executeBusiness stored on eo; if nothing was stored, the result is null.
	 */
	protected Result getResult(ExecuteObject eo) throws CenBusinessRuleException {

		ICenManEmCalculateSimulationResult result = (ICenManEmCalculateSimulationResult)
				                                    eo.getBusinessObject();
				                                    
		return result;
		
	}
				
    /**
     * Applies the same mapping as the XML-format catches: it rolls back through eo, then always
     * throws.
     */
    private static void treatXmlFormatException(Exception e,ExecuteObject eo)throws CenBusinessRuleException {
    
		String keyerr ="InvalidXMLFormat";
		String message =eo.getBundleValue(keyerr);
		eo.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,keyerr,message);
    }

    /**
     * Hash Table de datos para el thread.
     */
    private static Hashtable hshDATOS = new Hashtable();
    
    /**
     * Every row of this service is inserted, read, updated and deleted under this fixed type, so
     * each lookup matches on both strId and this value.
     */
    private static String strType = "CENMAN_SIM_ACC";
}
