/*
 * Runs configured actions on a formula for the BDI module. checkElimination runs "ACC-134" with
 * the formula, and prepareResult reads each reply's "ARR_DATAOUTPUT" and adds every module that
 * blocks the delete to the caller's ArrSModulo list. If no interface blocks it, the method also
 * looks for measures that use the formula's code, adding "BDM" when any exist. modifyFormula runs
 * "ACC-135" and reports only whether the call returned normally. In both methods a
 * BusinessRuleException from the action is traced and rethrown, and an SQLException becomes a -100
 * error whose text needs the bundle to be a CenBdiResourceBundle.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdmMedidasFor;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public final class CenBdiInterfaceFormulasHelper {

	private static final int _TAM_INICIAL = 10;
	private static final String _CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
	private static final String _CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowed";
	private static final String _COD_ACTION_CHECK_DELETE_FOR = "ACC-134";
	private static final int _DELETE_ALLOWED = 0;
	/**
	 * This matches the flag value 1 that prepareResult returns when some module refuses.
	 */
	private static final int _DELETE_NOT_ALLOWED = 1;
	private static final String _MODULO_BDM = "BDM";
	private static final String _COD_ACTION_MODIFY_FOR = "ACC-135";

	/**
	 * Returns true only when no interface refuses and no measure uses the formula, and each
	 * refusing module is appended to ArrSModulo as it is found.
	 */
	public static boolean checkElimination(
			CenRqHeaderData stHeader,
			CenBdiFormulateData stFormulata,
			Connection conn,
			ResourceBundle bundle,
			ArrayList ArrSModulo)
		throws BusinessRuleException {

		String strOriginMod = "BDI";
		int iResult = _DELETE_ALLOWED;
		String strWhere=null;
		List lArgumentValue = new ArrayList(0);
		List lArgumentName = new ArrayList(0);
		List lResultInterfaz = new ArrayList(0);
		List lActions = new Vector(0);
		Integer li_Permiso = null;
		CenbdtAcciones accionData = new CenbdtAcciones();
		boolean lb_deleted = true;
		List lstFormulasData = new ArrayList(0);

		try {
			// The formula goes in a one-element list that is the only argument, named
			// "ARR_DATAINPUT".
			lstFormulasData.add(stFormulata);
			lArgumentValue.add(lstFormulasData);
			lArgumentName.add("ARR_DATAINPUT");

			long ll_IdAction = 0L;
			strWhere="COD_ACCION = '";
			strWhere+=_COD_ACTION_CHECK_DELETE_FOR+"'";
			// The action id is looked up through the conn parameter, while executeAction gets the
			// header.
			lActions = CenbdtAcciones.search(conn,strWhere,null);

			if (lActions.size() != 0) {
				accionData = (CenbdtAcciones) lActions.get(0);
				ll_IdAction = accionData.getIdAccion();
			}

			try {
				lResultInterfaz = CenBdiActionHelper.executeAction(
						stHeader,
						ll_IdAction,
						strOriginMod,
						(ArrayList) lArgumentValue,
						(ArrayList) lArgumentName);
			} catch (CenActionNotImplementedException e) {
				// A not-implemented, undefined or forbidden action leaves no replies, so only the
				// measures check below can block deletion.
				Log.getInstance().trace("[La accion '"+_COD_ACTION_CHECK_DELETE_FOR+"' no est\u00E1 implementada]");
			} catch (CenActionNotDefinedException e) {
				Log.getInstance().trace("[La accion '"+_COD_ACTION_CHECK_DELETE_FOR+"' no est\u00E1 definida]");
			} catch (CenActionNotAllowedException e) {
				Log.getInstance().trace("[La accion '"+_COD_ACTION_CHECK_DELETE_FOR+"' no est\u00E1 permitida]");
			} catch (BusinessRuleException e) {
				Log.getInstance().trace("[Se ha producido un error al llamar a la acci\u00f3n: '" + e.getMessage() + "']");
				throw e;
			}

			int INTERFACESIZE = lResultInterfaz.size();
			int iResultSize = -1;
			int iNameSize = -1;
			List lResultValues = null;
			List lResultNames = null;
			Vector vResult = null;
			boolean booContinue = true;
			boolean bFollow = true;
			for(int i=0;i<INTERFACESIZE && booContinue; i++) {
				List lResult = (ArrayList) lResultInterfaz.get(i);

				iResultSize = lResult.size();
				// Each reply must hold at least values and names, and a shorter one raises the
				// interface-not-allowed error with code 100.
				if (iResultSize < 2)
					throw new BusinessRuleException(
							((CenBdiResourceBundle)bundle).getString(_CEN_ERR_INTERF_NOT_ALLOW),100L);

				 lResultValues = (ArrayList) lResult.get(0);
				 lResultNames =  (ArrayList) lResult.get(1);

				// A reply with a null values list is skipped.
				if (lResultValues != null) {
					iNameSize = lResultNames.size();
					bFollow = true;
					List arr_dataOutPut = null;
					for(int j=0;j<iNameSize && bFollow; j++) {
						// Once the name is found, the whole values list of the reply is passed on,
						// not just the entry at that index.
						if (((String) lResultNames.get(j)).equals("ARR_DATAOUTPUT")) {
							arr_dataOutPut = lResultValues;
							li_Permiso = prepareResult(arr_dataOutPut, ArrSModulo);
							bFollow=false;
						}
					}
					// The first reply that reports a refusal stops the loop and marks the formula
					// as not deletable.
					if (li_Permiso != null && li_Permiso.longValue() == _DELETE_NOT_ALLOWED) {
						lb_deleted = false;
						booContinue = false;
					}
				}
			}

			if(booContinue) {
				li_Permiso = null;
			}
			// The measures table is searched only if every interface allowed the delete, and any
			// row with this COD_FOR blocks it and records "BDM".
			if(lb_deleted) {
				vResult = CenbdmMedidasFor.search(conn,"COD_FOR = "+stFormulata.get_Codfor().longValue(),null);
				if(vResult.size() > 0) {
					lb_deleted = false;
					ArrSModulo.add(_MODULO_BDM);
				}
			}
		}catch (SQLException e) {
			Object[] errores = new Object[]{e.toString()};
			throw new BusinessRuleException(
					((CenBdiResourceBundle)bundle).getString(_CEN_ERR_DATABASE,errores),-100L);
		} catch (BusinessRuleException e) {
			throw e;
		}
		return lb_deleted;
	}

	/**
	 * Returns true when executeAction returns normally, and the content of its replies is not
	 * read.
	 */
	public static boolean modifyFormula(
			CenRqHeaderData stHeader,
			CenBdiFormulateData stFormulata,
			Connection conn,
			ResourceBundle bundle)
		throws BusinessRuleException {

		String strOriginMod = "BDI";
		int iResult = _DELETE_ALLOWED;
		String strWhere=null;
		List lArgumentValue = new ArrayList(0);
		List lArgumentName = new ArrayList(0);
		List lResultInterfaz = new ArrayList(0);
		List lActions = new Vector(0);
		Integer li_Permiso = null;
		CenbdtAcciones accionData = new CenbdtAcciones();
		boolean lb_modified = false;
		List lstFormulasData = new ArrayList(0);

		try {
			lstFormulasData.add(stFormulata);
			lArgumentValue.add(lstFormulasData);
			lArgumentName.add("ARR_DATAINPUT");

			long ll_IdAction = 0L;
			strWhere="COD_ACCION = '";
			strWhere+=_COD_ACTION_MODIFY_FOR+"'";
			lActions = CenbdtAcciones.search(conn,strWhere,null);

			if (lActions.size() != 0) {
				accionData = (CenbdtAcciones) lActions.get(0);
				ll_IdAction = accionData.getIdAccion();
			}

			try {
				lResultInterfaz = CenBdiActionHelper.executeAction(
						stHeader,
						ll_IdAction,
						strOriginMod,
						(ArrayList) lArgumentValue,
						(ArrayList) lArgumentName);
				// This is reached only if no exception was thrown, so a not-implemented, undefined
				// or forbidden action leaves the result false.
				lb_modified= true;
			} catch (CenActionNotImplementedException e) {
				Log.getInstance().trace("[La accion '"+_COD_ACTION_MODIFY_FOR+"' no est\u00E1 implementada]");
			} catch (CenActionNotDefinedException e) {
				Log.getInstance().trace("[La accion '"+_COD_ACTION_MODIFY_FOR+"' no est\u00E1 definida]");
			} catch (CenActionNotAllowedException e) {
				Log.getInstance().trace("[La accion '"+_COD_ACTION_MODIFY_FOR+"' no est\u00E1 permitida]");
			} catch (BusinessRuleException e) {
				Log.getInstance().trace("[Se ha producido un error al llamar a la acci\u00f3n: '" + e.getMessage() + "']");
				throw e;
			}

		}catch (SQLException e) {
			Object[] errores = new Object[]{e.toString()};
			throw new BusinessRuleException(
					((CenBdiResourceBundle)bundle).getString(_CEN_ERR_DATABASE,errores),-100L);
		} catch (BusinessRuleException e) {
			throw e;
		}
		return lb_modified;
	}

	/**
	 * Reads the values list as a module name at index 0 followed by Integer flags. For ["X", 0, 1,
	 * 1] it returns 1 and appends "X" twice, once for each flag equal to 1. A null name at index 0
	 * makes every flag be ignored, and the result stays 0.
	 */
	private static Integer prepareResult(List arr_dataOutPut, ArrayList ArrSModulo){
		List lstAux = null;
		String ls_module =null;
		Integer li_permiso=null;
		Integer li_aux=null;
		Integer liResult = new Integer(0);
		int ARR_DATAOUTPUT_SIZE = 0;

		ARR_DATAOUTPUT_SIZE = arr_dataOutPut.size();
		if ((arr_dataOutPut!=null)||(arr_dataOutPut.isEmpty()))
			for (int i=0;i<ARR_DATAOUTPUT_SIZE;i++) {
				if(i==0)
					ls_module = (String) arr_dataOutPut.get(i);
				if(ls_module!=null) {
					if(i>0) {
						li_aux = (Integer) arr_dataOutPut.get(i);
						if(li_aux.intValue() ==1) {
							liResult = new Integer(1);
							ArrSModulo.add(ls_module);
						}
					}
				}
			}

		return liResult;
	}


	@Override
	public String toString()
    {
        // Builds the text through ObjectAnalyzer, as CenBdiInterfaceEnumTypeHelper does.
        return (ObjectAnalyzer.toString(this, false, true));

    }
}
