/*
 * Inserts measurements through the generic action mechanism. It looks up an action row by code,
 * collects the input argument names configured for it, hands the measure data, measure codes and
 * user id to CenBdiActionHelper.executeAction, and unpacks the returned lists. The default action
 * code is read once from CenBdiShared when the class is initialised, and the overload taking an
 * explicit code runs another action through the same path. Database and action-configuration
 * failures become BusinessRuleException with a message from the supplied bundle, which is cast to
 * CenBdiResourceBundle.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfListaDatos;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public final class CenBdmInterfaceInsertMeasurementMAMHelper
{
   //Para gestionar las acciones
   private static final String _CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
   /**
    * Message keys resolved in the caller's bundle; the database key also takes the SQL exception
    * text as an argument.
    */
   private static final String _CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowed";
   private static final String _CEN_ERR_CONF_ACTION = "InterfaceActionConfigError";
   
   public String toString() {
      return ObjectAnalyzer.toString(this, false, true);
   }
   
   
   public static ArrayList insertMeasurements(   CenRqHeaderData header,
                                                 ArrayList lMeasureData,
                                                 ArrayList lMeasureCodes,
                                                 ResourceBundle bundle) throws BusinessRuleException {
      // Uses the action code fixed at class initialisation, which is null if reading it from
      // CenBdiShared failed.
      return insertMeasurements(header, lMeasureData, lMeasureCodes, bundle, _COD_ACTION);
   }
   
   public static ArrayList insertMeasurements(   CenRqHeaderData header,
                                                 ArrayList lMeasureData,
                                                 ArrayList lMeasureCodes,
                                                 ResourceBundle bundle,
                                                 String accion) throws BusinessRuleException {
                                                    
      // Origin module tag passed to the action executor.
      String strOriginMod = "BDI";
      List lResult = new ArrayList(0);
      List lArgumentValue = new ArrayList(0);
      List lArgumentName = new ArrayList(0);
      List lResultInterfaz = new ArrayList(0);
      List lActions = null;
      
      CenbdtAcciones accionData = null;
      CenbdtInterfListaDatos interfDataIN = null;
      String strArgumentName = "arr_DataInput";
      long ll_IdDataOutput = 0;
      
      try {
         // Values are added in a fixed order: measure data, then measure codes, then the user id
         // as a string. The names list is built separately from the action configuration.
         lArgumentValue.add(lMeasureData);
         lArgumentValue.add(lMeasureCodes);
         lArgumentValue.add(header.getUser().getId() + "");
         
         //Recogemos la acción
         long ll_IdAction = 0;
         //Se escapan las comillas simples del código de acción
         String accionSql = (accion == null) ? null : accion.replace("'", "''");
         // Single quotes in the code are doubled so it stays inside the SQL string literal, and
         // only the first matching row is used. If no row matches, the action id stays 0 and the
         // executor is still called, with an empty names list.
         lActions = CenbdtAcciones.search(header.getConn(), "COD_ACCION = '" + accionSql + "'", null);
         
         
         //Recogemos la acción
         if (lActions.size() != 0) {
            //1.a.- Recogemos la acción
            accionData = (CenbdtAcciones)lActions.get(0);
            
            //1.b.- La acción existe
            ll_IdAction = accionData.getIdAccion();
            
            //2.- Recogemos los datos de entrada
            if (!accionData.isNullCamposIda()) {
               long ll_IdDataInput = accionData.getCamposIda();
               // Input names come from the data-list rows with that id in ORDEN order. Rows with a
               // null name are skipped, so the names list can be shorter than the values list.
               List list = CenbdtInterfListaDatos.search(header.getConn(), "ID_DATO = " + ll_IdDataInput, "ORDEN");
               int SIZE = list.size();
               for (int i = 0; i < SIZE; i++) {
                  interfDataIN = (CenbdtInterfListaDatos)list.get(i);
                  strArgumentName = interfDataIN.getDato();          
                  if (strArgumentName != null) {
                     //Obtenemos la información para rellenar el objeto
                     lArgumentName.add(strArgumentName);
                  }
               }
            }
            
            //3.- Campos de salida
            if (!accionData.isNullCamposVuelta()) {
               // Passed on to getResultInterface, where zero means no output field row is read.
               ll_IdDataOutput = accionData.getCamposVuelta();
            }
         }
         
         //4.- Llamamos al helper de ejecución
         try {
            //Solamente llamamos al método para ejecutar la acción
            lResultInterfaz = CenBdiActionHelper.executeAction(header, ll_IdAction, strOriginMod, (ArrayList)lArgumentValue, (ArrayList)lArgumentName);   
         }catch (CenActionNotImplementedException e) {
            // Each of the three action failures is logged and mapped to code 100. Not-implemented
            // and not-defined share the configuration message, while not-allowed has its own.
            Log.getInstance().trace("[La accion '" + _COD_ACTION + "' no esta implementada]");
            throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_CONF_ACTION), 100); 
         } catch (CenActionNotDefinedException e) {
            Log.getInstance().trace("[La accion '" + _COD_ACTION + "' no esta definida]");
            throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_CONF_ACTION), 100);
         } catch (CenActionNotAllowedException e) {
            Log.getInstance().trace("[La accion '" + _COD_ACTION + "' no esta permitida]");
            throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_INTERF_NOT_ALLOW), 100);
         }
         
         //5.- Parseamos el resultado de la interface
         lResult = getResultInterface(header, (ArrayList)lResultInterfaz, ll_IdDataOutput, bundle);

      }catch (SQLException e) {
         Object[] errores = {e.toString()};
         // SQL failures become code -100, with the exception text as the message argument.
         throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_DATABASE, errores), -100);
      }catch (BusinessRuleException e) {
         // Rethrown unchanged so the configuration errors above keep their message and code.
         throw e;        
      } 
      return (ArrayList)lResult;
   }
   
   
   /**
    * Extracts the payload from the executor's result. Each element must be a list of more than two
    * entries, and its first entry is taken as the result list. With several elements the last one
    * wins, and an empty input yields an empty list.
    */
   private static ArrayList getResultInterface( CenRqHeaderData header,
                                                ArrayList lResultInterfaz,
                                                long ll_IdDataOutput,
                                                ResourceBundle bundle) throws BusinessRuleException {
      List lResult = new ArrayList(0);
      CenbdtInterfListaDatos interfDataOUT = null;
      String strArgumentName = "arr_DataOutput";                                
      
      try {
         // For a positive id, row 1 of the output data list is read; a missing row leaves the
         // default name.
         if (ll_IdDataOutput > 0) {
            //Recogemos el parámetro
            interfDataOUT = CenbdtInterfListaDatos.read(header.getConn(), ll_IdDataOutput, 1);
            if (interfDataOUT != null) {
               strArgumentName = interfDataOUT.getDato();
            }
         } 
         
         
         //Obtenemos el resultado
         int INTERFACESIZE = lResultInterfaz.size();
         boolean booContinue = true;
         
         //1.- Recorremos los resultados de la interface
         for (int i = 0; i < INTERFACESIZE && booContinue; i++) {
            //1.a.- Recogemos el resultado
            List list = (ArrayList)lResultInterfaz.get(i);
            int RESULTSIZE = list.size();
            
            //1.b.- Comprobamos el tamaño de la lista
            if (RESULTSIZE <= 2) {
               // A result list with two or fewer entries aborts the whole call with the
               // not-allowed message and code 100. For example, a list of size 3 passes and its
               // element 0 is returned, while size 2 throws.
               throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_INTERF_NOT_ALLOW), 100);
            } else {
               //1.c.- Obtenemos el resultado
               lResult = (ArrayList)list.get(0);
            }
         }
      } catch (SQLException e) {
         Object[] errores = {e.toString()};
         throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_DATABASE, errores), -100);
      } catch (BusinessRuleException e) {
         throw e;        
      }
      
      return (ArrayList)lResult;
   }
   
   
   
   /**
    * Reads the MAM insert action code from CenBdiShared. On CenBusinessRuleException it logs and
    * returns null, so class initialisation does not fail.
    */
   private static final String getCodAction() {
      String strCodAction = null;
      try {
         strCodAction = CenBdiShared.getCodActionInterfaceInsertMeaMAM();
      } catch (CenBusinessRuleException e) {
         Log.getInstance().trace("[Se ha producido un error al recoger la cte: BDM_COD_ACTION_INTERFACE_INSERT_MEASUREMENTS_MAM]");
      }                     
      
      return strCodAction;
   }
   
   /**
    * Although declared last, it is set during class initialisation before any static method can be
    * called. The earlier constants are compile-time strings, so the order does not affect them.
    */
   private static final String _COD_ACTION = getCodAction();
}
