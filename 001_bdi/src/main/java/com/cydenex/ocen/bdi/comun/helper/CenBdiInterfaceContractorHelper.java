package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helper class for Cen routines that use different Contractor interfave actions.
 *
 */
public final class CenBdiInterfaceContractorHelper {

	/** 
	 * Bundle key of the message used when the interface action is not allowed.
	 */	 	 	
	private static final String      _CEN_ERR_INTERF_NOT_ALLOW     = "InterfaceActionNotAllowed";

	/** Bundle key of the message used on database errors. */
	private static final String      _CEN_ERR_DATABASE             = "ErrorWhileOperatingDatabase";
	
	/** Static COD_ACTION that indicates the check cancellation action in the interface. */
	private static final String         _COD_ACTION_CHECK_CANCELLATION  = "ACC-132";	


	/**
	 * Obtiene la cadena de caracteres que representa al objeto.
	 * @see com.cydenex.ocen.util.ObjectAnalyzer#toString(Object, boolean, boolean)
	 * @return String
	 */	
	public String toString(){
		return ObjectAnalyzer.toString(this,false,true);
	}	

	/**
	 * Allows to check the information and maintain coherence when there is a request for a contractor to be deleted.
	 * @param header A 'CenRqHeaderData' object with the request header.
	 * @param id The id of the contractor to be checked.
	 * @param bundle The resource bundle used for getString.
	 * @return An integer that states if the action that has been verified is allowed or not (1 = allowed / 0 = Not allowed).
	 * @throws BusinessRuleException If the cancellation can not be done, it throws a BusinessRuleException stating the reason why the action can not be done.
     */
	public static int checkElimination(CenRqHeaderData header, long id, ResourceBundle bundle) throws BusinessRuleException {
		// This constant stores the name of the module used in the '.doLogic' within actions.
		final String strOriginMod = "BDI";
		//The result of the function
		int iResult=1;

		// Declaration of the 'List' containing the arguments to be sent to the interface. Those who have a MANY cardinality.
		List		lArgumentValue	= new ArrayList(0);
		// Declaration of the 'List' containing the arguments name to be sent to the interface. Those who have a MANY cardinality.
		List      lArgumentName = new ArrayList(0);
		// List containing the result arguments after the interface has been executed.
		List      lResultInterfaz = new ArrayList(0);
		// This list is sent as argument.
		List      lInterfaces = new ArrayList(0); 
		// Resulting list of search.
		List      lActions= new Vector(0);
		//Our interface contractordto 
		CenBdiContractorData data = new CenBdiContractorData();
		//Our action accionData to retrieve its id
		CenbdtAcciones accionData= new CenbdtAcciones();
		// The contractor id travels inside a one-element list on a data object. The names and
		// values lists pair by index: conn with the connection, arr_DataInput with the data list.
		try {	
			//Create a new array to put the ids into.
			List list = new ArrayList(0);
			//Introduce our id into this array
			list.add(new Long(id));
			//Set this array (with one value inside) into our contractor object.
			data.setlistIdContractor(list);
			//List containing our contractor objects.
			lInterfaces.add(data);
			//Put the connection to the value arraylist
			lArgumentValue.add(header.getConn());
			//Put our list containing the dtos as a value of the array list.
			lArgumentValue.add(lInterfaces);
			//Add 'conn' and arr_DataInput as argument_name
			lArgumentName.add("conn");
			lArgumentName.add("arr_DataInput");
			// It stores the ID of the action we are going to use to integrate with the interface.
			long ll_IdAction = 0;

			//We look for the check cancellation action in the database.
			lActions = CenbdtAcciones.search(header.getConn(), "COD_ACCION IN '" + _COD_ACTION_CHECK_CANCELLATION + "'", null);
			// If no action has this code, the id stays 0 and executeAction is still called with
			// it.
			if (lActions.size()!=0) {
				//There is one action.
				accionData = (CenbdtAcciones) lActions.get(0);
				// Get the ID of the action.
				ll_IdAction = accionData.getIdAccion();
			}

			// With the ID of the action, proceed to call the interface.
			try {
				// Not-implemented, not-defined, not-allowed and other business errors are only
				// traced. The result list then stays empty and the method returns 1, allowed.
				lResultInterfaz = CenBdiActionHelper.executeAction(header, ll_IdAction, strOriginMod, (ArrayList)lArgumentValue, (ArrayList)lArgumentName);
			} catch (CenActionNotImplementedException e) {
				Log.getInstance().trace("[La accion '" + _COD_ACTION_CHECK_CANCELLATION + "' no esta implementada]");
			} catch (CenActionNotDefinedException e) {
				Log.getInstance().trace("[La accion '" + _COD_ACTION_CHECK_CANCELLATION + "' no esta definida]");
			} catch (CenActionNotAllowedException e) {
				Log.getInstance().trace("[La accion '" + _COD_ACTION_CHECK_CANCELLATION + "' no esta permitida]");
			} catch (BusinessRuleException e) {
				Log.getInstance().trace("[Se ha producido un error al llamar a la acción: '" + e.getMessage() + "']");
			}

			//Navigate array (first level)
			int INTERFACESIZE = lResultInterfaz.size();
			// Each result entry is a list whose element 0 holds values and element 1 holds names,
			// paired by position.
			boolean booContinue = true;
			for(int i=0; i<INTERFACESIZE && booContinue; i++) {
				//There is at least one interface information allowed. Get the first interface with information.
				List lResult = (ArrayList)lResultInterfaz.get(i);
				//Obtain the value of each of the Arrivals identified.
				//How many arguments we have??
				int RESULTSIZE = lResult.size();
				// An entry needs more than two elements, or the whole check fails with
				// InterfaceActionNotAllowed, code 100. Only elements 0 and 1 are read.
				if (RESULTSIZE > 2){
					//Result values
					List lResultValues = ((ArrayList)(lResult.get(0)));
					//Result Names
					List lResultNames = ((ArrayList)(lResult.get(1)));
					//How many arguments do we have??
					int NAMESSIZE = lResultNames.size();
					//flag to follow
					boolean bFollow = true;
					// An entry with no ARR_DATAOUTPUT name counts as allowed. The name match
					// ignores case, and the paired value must be an Integer.
					int interfaceResult = 1; // 1 if allowed, 0 not allowed
					String strResultName = null;
					for (int j=0; j<NAMESSIZE && bFollow; j++) {
						strResultName = (String)lResultNames.get(j);
						//There is something and it is in capital letters.
						if (strResultName != null && strResultName.toUpperCase().equals("ARR_DATAOUTPUT")) {
							//Integer object
							Integer validate = (Integer)(lResultValues.get(j));
							//we assign the value of the integer in the interface object.
							interfaceResult = validate.intValue();
							//We do not follow.
							bFollow = false;
						}
					}//for
					// The first entry returning 0 makes the result 0 and stops the scan. Any
					// nonzero value counts as allowed; for results 1, 0, 1 the scan stops at the
					// second entry.
					if (interfaceResult==0){
						iResult = 0;
						booContinue = false;						
					}
				}//if
				else {	
					throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CenBdiInterfaceContractorHelper._CEN_ERR_INTERF_NOT_ALLOW),(long)100);
				}
			}// End for
		}//try
		catch (SQLException e) {
			// -- !! ERROR: DATABASE ERROR
			Object[] errores = {e.toString()};
			throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString( _CEN_ERR_DATABASE,errores), -100L);
		}
		catch (BusinessRuleException e) {
			// Business rule exceptions, including InterfaceActionNotAllowed, pass through
			// unchanged.
			throw e;
		}
		return iResult;
	}

} //CenBdiInterfaceContractorHelper
