/*
 * Decides whether a magnitude may be removed by running a configured interface action and reading
 * its answer. checkElimination wraps the magnitude id in a CenBdiInterfaceMagnitudeData and passes
 * it with the connection as the named arguments "conn" and "arr_DataInput". It looks up the action
 * id by code, runs it through CenBdiActionHelper.executeAction, then scans every returned result
 * for an "arr_DataOutput" value. The first value of 0 makes the answer 0. Database errors are
 * rethrown as BusinessRuleException with code -100 and a bundle message.
 */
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

public final class CenBdiInterfaceMagnitudeHelper {

	/**
	 * Bundle key for the message used when a SQLException occurs; the exception text fills its
	 * parameter.
	 */
	private static final String _CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";

	/**
	 * Bundle key for the message thrown when a returned result has too few entries.
	 */
	private static final String _CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowed";
	
	private static final String _COD_ACTION_CHECK_CANCELLATION = "ACC-032";
	
		 
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Este metodo comprueba, mediante la accion de interfaz asociada, si se
	 * puede eliminar la magnitud indicada (1 si se puede, 0 si no)
	 *
	 */
	public static int checkElimination ( CenRqHeaderData header, long idMag, ResourceBundle bundle ) throws BusinessRuleException {
				
		String strOriginMod	= "BDI";						//Modulo de donde se llama a la acción		
		int iResult = 1;		
		// Values and names are parallel lists: the value at each index belongs to the name at that
		// index.
		List lArgumentValue = new ArrayList(0);
		List lArgumentName = new ArrayList(0);
		List lResultInterfaz = new ArrayList(0);
		List lInterfaces = new ArrayList(0); 		
		List lActions = new Vector(0);
		CenBdiInterfaceMagnitudeData data = new CenBdiInterfaceMagnitudeData();
		CenbdtAcciones accionData = new CenbdtAcciones();
		
		try {
			
			
			List lIdMag = new ArrayList(0);
			lIdMag.add(new Long(idMag));
			data.setlistIdMag(lIdMag);
			lInterfaces.add(data);
			
			lArgumentValue.add(header.getConn());
			lArgumentValue.add(lInterfaces);
			
			lArgumentName.add("conn");
			lArgumentName.add("arr_DataInput");
			
			
			// If no action row matches the code, the id stays 0 and is still passed to
			// executeAction.
			long ll_IdAction = 0;
			
			// Filters on COD_ACCION equal to the check code; only the first matching row is used.
			lActions = CenbdtAcciones.search( header.getConn(), "COD_ACCION IN '" + _COD_ACTION_CHECK_CANCELLATION + "'" , null);
				
			if( lActions.size() != 0) {
				
				accionData = (CenbdtAcciones)lActions.get(0);
				
				ll_IdAction = accionData.getIdAccion();
			}
				
				
			// If the action is not implemented, not defined or not allowed, the failure is only
			// traced. The result list then stays empty, so the magnitude counts as removable (1).
			// A business rule error is traced and passed on to the caller.
			try {
				
				lResultInterfaz = CenBdiActionHelper.executeAction(header, 
																						ll_IdAction, 											 						 					 																 
																						strOriginMod, 
																						(ArrayList) lArgumentValue, 
																						(ArrayList)lArgumentName);  											 
			}
			 
			
			catch ( CenActionNotImplementedException e ) {
																	
				Log.getInstance().trace( "[La accion '" + _COD_ACTION_CHECK_CANCELLATION +"' no esta implementada]" );							
			}
			
			catch ( CenActionNotDefinedException e ) {
																	
				Log.getInstance().trace("[La accion '" + _COD_ACTION_CHECK_CANCELLATION +"' no esta definida]" );							
			}
			
			catch ( CenActionNotAllowedException e ) {
																	
				Log.getInstance().trace("[La accion '" + _COD_ACTION_CHECK_CANCELLATION +"' no esta permitida]" );							
			}
			
			catch ( BusinessRuleException e ) {
																	
				Log.getInstance().trace("[Se ha producido un error al llamar a la acción: '" + e.getMessage() + "']" );							
				throw e;
			}
			
					
			// If the action failed with one of the traced exceptions, this is 0 and the loop is
			// skipped, leaving the result at 1.
			int INTERFACESIZE = lResultInterfaz.size();
			boolean booContinue = true;
			
			for ( int i = 0; i < INTERFACESIZE && booContinue == true; i++) {	
				
										
				List lResult = (ArrayList)lResultInterfaz.get(i);

				int RESULTSIZE = lResult.size();

				// Each result must hold at least three entries: index 0 is the value list and
				// index 1 is the name list. A result with exactly two entries is also rejected,
				// with code 100.
				if (RESULTSIZE <= 2){
					
					throw new BusinessRuleException (
								((CenBdiResourceBundle)bundle).getString( _CEN_ERR_INTERF_NOT_ALLOW),
								100);
				}

				List lResultValues = (ArrayList)lResult.get(0);
				List lResultNames = (ArrayList)lResult.get(1);

				int NAMESSIZE = lResultNames.size();

				boolean bFollow = true;
				// Defaults to 1, so a result without an "arr_DataOutput" name does not block
				// removal.
				int interfaceResult = 1;
				for (int j = 0; j < NAMESSIZE && bFollow; j++) {
					
					if (((String)lResultNames.get(j)).equals("arr_DataOutput")){
						
						// The output value is a list whose first element is the Integer verdict.
						List lValidate = (ArrayList) lResultValues.get(j);
						Integer validate = (Integer) lValidate.get(0);
						interfaceResult = validate.intValue();
						bFollow = false;
					}						
				}
				
				// Example: verdicts 1, 0, 1 set the answer to 0 at the second result, and the
				// third result is never read.
				if (interfaceResult == 0) {
					
					iResult = 0;
					booContinue = false;
				}
			}	
		}
		
		catch ( SQLException e ) {
			
			Object[] errores = { e.toString() };
			throw new BusinessRuleException(
				((CenBdiResourceBundle)bundle).getString(_CEN_ERR_DATABASE, errores),
				-100);
		}
		
		catch( BusinessRuleException e ) {
			
			throw e;
			
			
		}
		// Returns 1 when no result reported 0, including when there were no results at all.
		return iResult;		

	} //****** Fin de checkElimination *******/ 




}
