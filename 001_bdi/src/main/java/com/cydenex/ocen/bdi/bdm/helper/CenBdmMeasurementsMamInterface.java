/*
 * Two static calls reach another module through a configured action. Each one looks up the action
 * row by its code and packs its inputs as a list of values with a matching list of argument names.
 * It then runs the action through CenBdiActionHelper.executeAction with "BDI" as the calling
 * module. Only the first value of the nested reply is returned: a measurements form object for the
 * gradient call and a Long for the persistence call. Failures become BusinessRuleException
 * messages read from the given bundle, which must be a CenBdiResourceBundle.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdmMeasurementsMamInterface
{

	/**
	 * Codes looked up in the action table to find the action id for the gradient call and the
	 * persistence call respectively.
	 */
	private static final String _COD_ACTION_GRADIENT                = "ACC-MAM-01";
	private static final String _COD_ACTION_PERSISTENCE             = "ACC-MAM-02";
	/**
	 * Bundle keys for the error messages: database failure, action not allowed, and action not
	 * implemented or not defined.
	 */
	private static final String _CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
	private static final String _CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowed";
	private static final String _CEN_ERR_CONF_ACTION = "InterfaceActionConfigError";
    private static final int _INITIAL_SIZE = 10;
  	/**
  	* Retorna el contenido de los campos de datos de este objeto.
  	*
  	* @return  Cadena que representa los datos de este objeto
  	*/
  	@Override
  	public String toString() { return ObjectAnalyzer.toString(this, false, true); }

    public CenBdmMeasurementsMamInterface() {
    }

    /**
     * Asks the target module for the gradient data of one measurement code at one date. Returns
     * the first value of the reply, or null when any level of the reply is empty.
     */
    public static CenBdiBdmEFFormDataMeasurements obtainGradientValue (CenRqHeaderData currentHeader,
                                                          				String		strCodMedida, 
                                                          				Date 		adtDate,
                                                          				String		moduloDestino,
                                                          				ResourceBundle bundle) throws BusinessRuleException {
        Log logInstance = null;
        String miModulo = "BDI";
        long action = 0;
        // The two lists are parallel: each value is passed under the name at the same position,
        // here COD_MEDIDA with strCodMedida and DATE with adtDate. Both lists must therefore be
        // filled in the same order.
        ArrayList    vValores = new ArrayList(_INITIAL_SIZE);
        ArrayList    vNomArgumentos = new ArrayList(_INITIAL_SIZE);
        ArrayList    resultInterfaz = null;
        Vector lstActions = new Vector(_INITIAL_SIZE);
        CenbdtAcciones accionData  = new CenbdtAcciones();
        boolean booReturn = false;
        String actionCode = null;
        CenBdiBdmEFFormDataMeasurements pDataReturn = null;

        logInstance = Log.getInstance();
        try {
            vValores.add(strCodMedida);
              vValores.add(adtDate);
              vNomArgumentos.add("COD_MEDIDA");
              vNomArgumentos.add("DATE");
    
              actionCode = _COD_ACTION_GRADIENT;
              lstActions = CenbdtAcciones.search(currentHeader.getConn(), 
                                                      "COD_ACCION IN '" + actionCode + "'",
                                                      null);
    
            // When no action row has the code, action stays 0 and that id is still passed to
            // executeAction. When several rows match, only the first is used.
            if(lstActions.size() != 0) {
                accionData       = (CenbdtAcciones)lstActions.elementAt(0);
                action           = accionData.getIdAccion();
            }
              // Not implemented and not defined actions both report the configuration error. Not
              // allowed and any other business error report the not-allowed message. All of these
              // use code 100.
              try {
                resultInterfaz = CenBdiActionHelper.executeAction(currentHeader, action, miModulo,
                                                                 vValores, vNomArgumentos, moduloDestino);
              }
              catch (CenActionNotImplementedException cenExc1) {
                logInstance.trace("[La accion '" + actionCode + "' no esta implementada]");
                throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_CONF_ACTION),100);
              }
              catch (CenActionNotDefinedException cenExc2) {
                logInstance.trace("[La accion '" + actionCode + "' no esta definida]");
                throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_CONF_ACTION),100);
              }
              catch (CenActionNotAllowedException cenExc3) {
                logInstance.trace("[La accion '" + actionCode + "' no esta permitida]");
                throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_INTERF_NOT_ALLOW),100);
              }
              catch (BusinessRuleException pExc4) {
                throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_INTERF_NOT_ALLOW),100);
              }

              // The reply is read as a list of lists of lists, and only element [0][0][0] is
              // taken. It is cast to the measurements form type.
              if (resultInterfaz.isEmpty() == false) {
                ArrayList aResultado = (ArrayList)resultInterfaz.get(0);

                if (aResultado.size() > 0) {
                  ArrayList aResultValues = (ArrayList)aResultado.get(0);

                  if (aResultValues.size() > 0) {
                    pDataReturn = (CenBdiBdmEFFormDataMeasurements) aResultValues.get(0);
                  }
                }
              }
            return pDataReturn;
        }
        catch (SQLException pExc) {
          Object[] errores = {pExc.toString()};
            throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_DATABASE,errores),-100);
        }
        catch (BusinessRuleException pExc) {
          Object[] errores = {pExc.toString()};
            throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_DATABASE,errores),-100);
        }
    }

    /**
     * Sends a measurement code, date, value and expression to the target module's persistence
     * action. Returns the Long found first in the reply, or null when the reply holds no value.
     */
    public static Long obtainPersistenceValue (
                                               CenRqHeaderData currentHeader,
                                               String		strCodMedida, 
                                               Date 		adtDate,
                                               Double       doValue,
                                               String       strExpr,
                                               String		moduloDestino,
                                               ResourceBundle bundle) throws BusinessRuleException {
        Log logInstance = null;
        String miModulo = "BDI";
        long action = 0;
        ArrayList    vValores = new ArrayList(_INITIAL_SIZE);
        ArrayList    vNomArgumentos = new ArrayList(_INITIAL_SIZE);
        ArrayList    resultInterfaz = null;
        Vector lstActions = new Vector(_INITIAL_SIZE);
        CenbdtAcciones accionData  = new CenbdtAcciones();
        boolean booReturn = false;
        String actionCode = null;
        Long loReturn = null;

        logInstance = Log.getInstance();
        try {
            // Values and names are added in the same order (COD_MEDIDA, DATE, VALUE, EXPRESSION),
            // so each value is passed under its own name. A null value or expression is added as
            // is.
            vValores.add(strCodMedida);
              vValores.add(adtDate);
              vValores.add(doValue);
              vValores.add(strExpr);
              vNomArgumentos.add("COD_MEDIDA");
              vNomArgumentos.add("DATE");
              vNomArgumentos.add("VALUE");
              vNomArgumentos.add("EXPRESSION");
    
              actionCode = _COD_ACTION_PERSISTENCE;
              lstActions = CenbdtAcciones.search(currentHeader.getConn(), 
                                                      "COD_ACCION IN '" + actionCode + "'",
                                                      null);
    
            // As in the gradient call, a missing action row leaves action at 0.
            if(lstActions.size() != 0) {
                accionData       = (CenbdtAcciones)lstActions.elementAt(0);
                action           = accionData.getIdAccion();
            }
              try {
                resultInterfaz = CenBdiActionHelper.executeAction(currentHeader, action, miModulo,
                                                                 vValores, vNomArgumentos, moduloDestino);
              }
              catch (CenActionNotImplementedException cenExc1) {
                logInstance.trace("[La accion '" + actionCode + "' no esta implementada]");
                throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_CONF_ACTION),100);
              }
              catch (CenActionNotDefinedException cenExc2) {
                logInstance.trace("[La accion '" + actionCode + "' no esta definida]");
                throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_CONF_ACTION),100);
              }
              catch (CenActionNotAllowedException cenExc3) {
                logInstance.trace("[La accion '" + actionCode + "' no esta permitida]");
                throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_INTERF_NOT_ALLOW),100);
              }
              catch (BusinessRuleException pExc4) {
                throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_INTERF_NOT_ALLOW),100);
              }

              if (resultInterfaz.isEmpty() == false) {
                ArrayList aResultado = (ArrayList)resultInterfaz.get(0);

                if (aResultado.size() > 0) {
                  ArrayList aResultValues = (ArrayList)aResultado.get(0);

                  if (aResultValues.size() > 0) {
                    // The first reply value is cast to Long; a value of another type raises
                    // ClassCastException, which neither catch block here handles.
                    loReturn = (Long) aResultValues.get(0);
                  }
                }
              }
            return loReturn;
        }
        catch (SQLException pExc) {
          Object[] errores = {pExc.toString()};
            throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_DATABASE,errores),-100);
        }
        catch (BusinessRuleException pExc) {
          Object[] errores = {pExc.toString()};
            throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_DATABASE,errores),-100);
        }
    }

}
