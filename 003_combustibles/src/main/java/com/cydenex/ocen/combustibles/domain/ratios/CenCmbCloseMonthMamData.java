/*
 * Holds the configuration for reading month consumption values from the MAM interface through a
 * configured action. callInterfaceModuleCmb finds the id of action "MAMCMB-01" in CenbdtAcciones.
 * It then executes that action through CenBdiActionHelper with the consume object as the single
 * argument "DATA". Finally it unwraps the nested result into a Double. Action-configuration
 * failures are turned into CenBusinessRuleException, with texts taken from the request's error
 * bundle.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfaceMamCmbCloseConsume;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * <p>Title: CenCmbCloseMonthMamData</p>
 * Componente con la funcionalidad de cerrar mes con los datos de MAM,
 * que recupera los datos de consumos del mes de la interfaz con MAM
 */
public class CenCmbCloseMonthMamData {

    /**
     * Action code used both in the search filter and in the error log lines.
     */
    private static final String _COD_ACTION_DATA_CMB         = "MAMCMB-01";
    /**
     * Bundle key, reused as the error key, for an action the user may not run.
     */
    private static final String _CEN_ERR_INTERF_NOT_ALLOW    = "InterfaceActionNotAllowed";
    /**
     * Bundle key, reused as the error key, shared by the not-implemented and not-defined cases.
     */
    private static final String _CEN_ERR_CONF_ACTION         = "InterfaceActionConfigError";
    private static final int    _ERROR_BUSSINES_CODE         = 1;
    /**
     * Initial StringBuffer capacity only; the filter is longer and the buffer grows as needed.
     */
    private static final int    _INITIAL_SIZE                = 10;

    /**
     * Constructor CenCmbCloseMonthMamData
     */
    public CenCmbCloseMonthMamData()
    {
    }

    /**
     * Recupera el valor de los consumos con los datos del MAM a través de la
     * acción de interfaz configurada
     *
     * @param cenBdiConsume  objeto con los datos sobre lo requerido
     * @param request datos de la petición
     */
    private static Double callInterfaceModuleCmb(CenBdiInterfaceMamCmbCloseConsume cenBdiConsume, CenRqHeaderData request)
        throws CenBusinessRuleException, SQLException, BusinessRuleException
    {
      //Datos recuperados
      long ll_IdAction = 0;
      // Stays null unless the interface returns a value at every nesting level.
      Double ldValue = null;

      //Parámetros de la llamada
      List lArgumentValue = new ArrayList(0);
      List lArgumentName = new ArrayList(0);

      List resultInterfaz = null;
      ResourceBundle rB = request.getErrBundle();

      Log.getInstance().trace("Buscando acciones...");

      // Builds the filter COD_ACCION ='MAMCMB-01' and passes null as the third search argument.
      List lActions = CenbdtAcciones.search ( request.getConn(), new StringBuffer(_INITIAL_SIZE)
                           .append  ( "COD_ACCION "   )
                           .append  ( "='"    )
                           .append  ( _COD_ACTION_DATA_CMB)
                           .append  ( "'"  ).toString(), null );
      // If no action matches, ll_IdAction stays 0 and executeAction is still called with id 0.
      if (lActions.size() != 0)
      {
        // When several rows share the code, only the first returned is used.
        CenbdtAcciones accionData = (CenbdtAcciones) lActions.get(0);

        ll_IdAction =  accionData.getIdAccion();
        Log.getInstance().trace("Acción recuperada:"+ll_IdAction);
      }

      //Informo de los parámetros para la llamada
      lArgumentValue.add(cenBdiConsume);
      lArgumentName.add("DATA");

      String KEY;
      String MESSAGE;

      // Runs the action for module "CMB" against interface "MAM", on the connection and user
      // carried in the request header.
      try {
     	// Llamar a la acción
     	resultInterfaz = CenBdiActionHelper.executeAction (
                  request,
                  ll_IdAction,
                  "CMB",
                  (ArrayList)lArgumentValue,
                  (ArrayList)lArgumentName,
                  "MAM");

      }
      catch(CenActionNotImplementedException e)
      {
        Log.getInstance().error("[La accion 'MAMCMB-01' no esta implementada]");
        // Not-implemented and not-defined actions both map to the configuration-error key and
        // message.
        KEY     = _CEN_ERR_CONF_ACTION;
        MESSAGE = rB.getString(KEY);
        throw Exception_helper.convertToCenBusinessRuleException(
              e, _ERROR_BUSSINES_CODE, _CEN_ERR_CONF_ACTION,MESSAGE);
      }

      catch(CenActionNotDefinedException e)
      {
        Log.getInstance().error("[La accion 'MAMCMB-01' no esta definida]");
        KEY     = _CEN_ERR_CONF_ACTION;
        MESSAGE = rB.getString(KEY);
        throw Exception_helper.convertToCenBusinessRuleException(
              e, _ERROR_BUSSINES_CODE, _CEN_ERR_CONF_ACTION,MESSAGE);
      }

      catch(CenActionNotAllowedException e)
      {
        Log.getInstance().error("[La accion 'MAMCMB-01' no esta permitida]");
        KEY     = _CEN_ERR_INTERF_NOT_ALLOW;
        MESSAGE = rB.getString(KEY);
        throw Exception_helper.convertToCenBusinessRuleException(
              e, _ERROR_BUSSINES_CODE, _CEN_ERR_INTERF_NOT_ALLOW,MESSAGE);
      }
      catch(BusinessRuleException e)
      {
        // Any other BusinessRuleException is rewrapped with code 1, with its message used both as
        // key and text.
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage());
      }

      // The result is a list of lists of lists, and only element [0][0][0] is read: [[[12.5]]]
      // yields 12.5, and an empty level anywhere yields null.
      if (!resultInterfaz.isEmpty()) {
        // Se ha recuperado como resultado una lista con el resultado
        // recuperado.

        ArrayList aResultado = (ArrayList) resultInterfaz.get(0);

        if (aResultado.size() > 0) {

          ArrayList aResultValues = (ArrayList) aResultado.get(0);

          if (aResultValues.size() > 0) {

            Double resultValue = (Double) aResultValues.get(0);
            ldValue = resultValue;
          }
        }
      }

      Log.getInstance().trace("Valor obtenido: "+  ldValue);
      return ldValue;
    }
}
