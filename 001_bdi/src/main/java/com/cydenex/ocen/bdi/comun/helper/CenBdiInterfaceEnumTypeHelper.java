/*
 * Decides whether an enumerated value may be deleted by running the action coded "ACC-033" and
 * reading what each interface answers. The action's id is looked up in the actions table, then run
 * through CenBdiActionHelper.executeAction with the header's connection and the enum code as named
 * arguments. The method returns 0 as soon as one reply carries a "response" of 0, and 1 otherwise.
 * Failures in running the action are only traced, and an SQLException becomes a
 * CenBusinessRuleException built from the bundle's database-error text.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public final class CenBdiInterfaceEnumTypeHelper {

	public static int checkElimination(
			CenRqHeaderData stHeader,
			Long liCodEnum,
			ResourceBundle bundle)
		throws CenBusinessRuleException {

		String strOriginMod = "BDI";
		// Starts at 1 and stays 1 unless a reply says 0, so an action that yields no replies gives
		// 1.
		int iResult = 1;
		List lArgumentValue = new ArrayList(0);
		List lArgumentName = new ArrayList(0);
		List lResultInterfaz = new ArrayList(0);
		List lResult = new ArrayList(0);
		List lActions = new Vector(0);
		CenbdtAcciones accionData = new CenbdtAcciones();

		try {

			// Values and names are parallel lists: the name at each index labels the value at the
			// same index, here "conn" and "id_Enumerado".
			lArgumentValue.add(stHeader.getConn());
			lArgumentValue.add(liCodEnum);
			lArgumentName.add("conn");
			lArgumentName.add("id_Enumerado");

			// If no action row matches, the id stays 0 and is still passed to executeAction.
			long ll_IdAction = 0L;
			lActions = CenbdtAcciones.search(
					stHeader.getConn(),
					"COD_ACCION IN '" + CenBdiInterfaceEnumTypeHelper._COD_ACTION_CHECK_ELIMINATION +"'",
					null);

			if (lActions.size() != 0) {
				accionData = (CenbdtAcciones) lActions.get(0);
				ll_IdAction = accionData.getIdAccion();
			}

			// Each catch only traces, leaving lResultInterfaz empty, so the loop below does not
			// run and 1 is returned.
			try {
				lResultInterfaz = CenBdiActionHelper.executeAction(
						stHeader,
						ll_IdAction,
						strOriginMod,
						(ArrayList) lArgumentValue,
						(ArrayList) lArgumentName);
			} catch (CenActionNotImplementedException e) {
				Log.getInstance().trace("[La accion 'ACC-033' no esta implementada]");
			} catch (CenActionNotDefinedException e) {
				Log.getInstance().trace("[La accion 'ACC-033' no esta definida]");
			} catch (CenActionNotAllowedException e) {
				Log.getInstance().trace("[La accion 'ACC-033' no esta permitida]");
			} catch (BusinessRuleException e) {
				Log.getInstance().trace("[Se ha producido un error al llamar a la acción: '" + e.getMessage() + "']");
			}


			int INTERFACESIZE = lResultInterfaz.size();
			boolean booContinue = true;
			for(int i=0;i<INTERFACESIZE && booContinue; i++) {
				List lResultInterfaz_i = (ArrayList) lResultInterfaz.get(i);
				int RESULTSIZE = lResultInterfaz_i.size();
				// Each reply holds values at index 0 and names at index 1, and a reply of two or
				// fewer elements is rejected with a -100 error.
				if (RESULTSIZE <= 2)
					throw new CenBusinessRuleException(-100,
							CenBdiInterfaceEnumTypeHelper._CEN_ERR_INTERF_NOT_ALLOW,
							bundle.getString(CenBdiInterfaceEnumTypeHelper._CEN_ERR_INTERF_NOT_ALLOW));

				List lResultValues = (ArrayList) lResultInterfaz_i.get(0);
				List lResultNames =  (ArrayList) lResultInterfaz_i.get(1);
				int NAMESSIZE = lResultNames.size();
				Integer response_i = null;
				boolean bFollow = true;
				// Stops at the first name "response" and takes the value at the same index as an
				// Integer.
				for(int j=0;j<NAMESSIZE && bFollow; j++) {
					if (((String) lResultNames.get(j)).equals("response")) {
						response_i = (Integer) lResultValues.get(j);
						bFollow=false;
					}
				}
				// Replies answering 1, 0, 1 stop at the second and return 0; a reply with no
				// "response" or a nonzero one changes nothing.
				if (response_i != null && response_i.intValue() == 0) {
					iResult = 0;
					booContinue = false;
				}

			}
		}catch (SQLException e) {
			Object[] errores = new Object[]{e.toString()};
			// The bundle text for the database error is paired with the SQLException's stack
			// trace.
			throw new CenBusinessRuleException(-100,
					CenBdiInterfaceEnumTypeHelper._CEN_ERR_DATABASE,
					bundle.getString(CenBdiInterfaceEnumTypeHelper._CEN_ERR_DATABASE),
					Exception_helper.getStackTrace(e));
		}
		return iResult;


	}
	private static final String _CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowed";
	private static final String _CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
	private static final String _COD_ACTION_CHECK_ELIMINATION = "ACC-033";


	@Override
	public String toString()
    {
        return (ObjectAnalyzer.toString(this, false, true));

    }
}
