/*
 * Resolves a lab measure expression to a number by pulling fuel, property and node identifiers out
 * of it, mapping zero placeholders to configured values through the grouping tables, and calling
 * the lab interface action for one date. obtainFuelValue drives the path: it isolates the lab
 * fragment, runs checkFuel, checkProp and checkNode, finds the central and the card parameter, and
 * hands a CenMamReadFuelData bundle to readFuelValue, which leads to callInterfaceModuleLAB and
 * processReturn. The static hashTree and hashVirtual tables hold the virtual tree across all
 * calls. loadTreeElements fills them, and checkNode runs it before any node lookup in
 * obtainFormValue. Query and SQL failures are rethrown as CenBusinessRuleException, while
 * configuration gaps mostly yield a null result with a log line.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulExprHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfaceMamLabConsume;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamBdiElements;
import com.cydenex.ocen.mam.common.domain.CenMamCentrals;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeaProperty;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeaSubtype;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeasure;
import com.cydenex.ocen.mam.measures.persistence.CenmamLabFuels;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamTypeGroupMeasure;
import com.cydenex.ocen.mam.measures.persistence.CenmamValuesProperty;
import com.cydenex.ocen.mam.measures.persistence.CenmamValuesType;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

/**
* Clase de dominio con metodos auxiliares para la resolucion de formulas
* </p>
* 
* @see com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulExprHelper
*/
public class CenMamLabFormulaHelper
{

/**
  * Este m&eacute;todo permite obtener y calcular el valor obtenido del LAB especificado el la expresi&oacute;n
  *
  * @param strExpr expresi&oacute;n de utilizara para el calculo, no puede ser nulo.
  * @param pMeasure Bean con los datos de la medidas, no puede ser nulo.
  * @param adtDate fecha para la que se tiene que calcular la medida.
  * @param object Objeto con el contexto de la sesion, no puede ser nulo.
  * @return Un double con el valor obtenido.
  * @throws CenBusinessRuleException Cualquier excepcion de negocio.
  * @throws SQLException Cualquier excepcion SQL.
  */
public static Double obtainFuelValue(String strExpr, CenmamMeasures pMeasure, java.sql.Date adtDate, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException 
  {
  // ldReturn stays null on every path that logs a configuration error, so callers must treat null
  // as "no value" rather than as zero.
  Double ldReturn                = null;
  Long loIdFuel                  = null;
  Long loIdProp                  = null;
  Long loIdNode                  = null;
  String loIdParameter           = null;
  String strAuxExpr              = null;
  java.sql.Date ldtEndDate       = null;
  int indexIni                   = 0;
  int indexEnd                   = 0;
  CenMamReadFuelData oData       = null;

  // Si la expresión contiene un tramo con el formato LABCI(P,F),
  // solo se evalúa ese tramo; si no, se usa la expresión completa
  strAuxExpr = strExpr;

  // Se busca la expresión del LABCI con el formato válido
  indexIni = strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorLabci());
  // When the lab token is absent, indexIni is -1, and String.indexOf treats a negative start as 0,
  // so indexEnd may still find a ")" elsewhere; the combined test below keeps the whole expression
  // in that case.
  indexEnd = strExpr.indexOf(_CLOSE_BRACE, indexIni);
  if ( indexIni >= 0 && indexEnd >= 0 )
    {
    // The fragment runs from the token through the first ")" after it, inclusive: with the token
    // at index 4 and ")" at index 15, substring(4, 16) keeps 12 characters, so text around the
    // call is not seen by the three checks.
    strAuxExpr = strExpr.substring(indexIni, indexEnd + 1);
    } // if ( indexIni >= 0 && indexEnd >= 0  )
  
  // Comprobamos que tenemos los datos en el orden correcto
  loIdFuel = checkFuel(strAuxExpr, pMeasure, object);
  // Each check throws CenBusinessRuleException unless the fragment yields exactly one value for
  // its marker, so an expression missing a marker never reaches the null test below.
  loIdProp = checkProp(strAuxExpr, pMeasure, object);
  // checkNode loads the shared virtual tree before resolving a zero node, so it must stay the call
  // that precedes any node lookup through obtainFormValue.
  loIdNode = checkNode(strAuxExpr, pMeasure, object);


  // The checks can still return null: checkFuel returns null when no fuel code or lab conversion
  // is found, while a zero property or node that finds no mapping comes back as 0, not null, and
  // carries on.
  if (loIdProp != null && loIdFuel != null && loIdNode != null ) {
    // obtainCentral returns 0 when the node belongs to no central; that 0 is stopped later in
    // obtainValueInterfaceLab, not here.
    long idSecCentral = obtainCentral(loIdNode.longValue());
    // The central code goes into the node position of obtainLabCardParameter, so the card
    // parameter is chosen by measure and central rather than by the tree node itself.
    loIdParameter = obtainLabCardParameter(pMeasure.getIdMeasure(), loIdProp.longValue(), idSecCentral, object);
    // The end date equals the start date, so the lab interface is asked for the single day
    // adtDate.
    ldtEndDate     = adtDate;
    // A missing parameter and an empty one are handled alike: an error is logged and the result
    // stays null.
    if (loIdParameter == null || loIdParameter.equals(_STRING)) {
      Log.getInstance().error("Error en la configuraci\u00f3n de la medida " + strAuxExpr + " loIdParameter: nulo o vac\u00edo, para la central: " + idSecCentral);
    } else {
      // Agrupamos estos datos usados en un objeto para que no se pase tanto |
      // Parametro en los metodos.                                            |
      // -------------------------------------------------------------------- |
      oData          = new CenMamReadFuelData();
      // Only the isolated fragment is stored, and readFuelValue only traces it; the ids below are
      // what drive the lab call.
      oData.setStrExpr(strAuxExpr);
      // The node id is stored as the element id and becomes the group id sent to the lab
      // interface.
      oData.setLoIdElem(loIdNode.longValue());
      oData.setLoIdFuel(loIdFuel.longValue());
      oData.setLoIdProp(loIdProp.longValue());
      oData.setLdtDateIni(adtDate);
      oData.setLdtDateEnd(ldtEndDate);
      // Periodicity and the measure's element sequence are carried in the bundle, but
      // readFuelValue forwards only the element, dates, parameter, fuel, measure id and central to
      // obtainValueInterfaceLab.
      oData.setStrPeriodicity(pMeasure.getPeriodicityUnits());
      oData.setLoIdParameter(loIdParameter);
      oData.setIdMeasure(pMeasure.getIdMeasure());
      oData.setStrNodeVirtualMeasure(pMeasure.getIdSecuencialElementos());
      // The central is stored as text and parsed back to long in readFuelValue, so it must stay a
      // plain decimal number.
      oData.setStrNode(Long.toString(idSecCentral));
      // readFuelValue returns null when the interface call is skipped or the lab answer holds no
      // data row.
      ldReturn = readFuelValue(oData, object);
      Log.getInstance().trace("El valor de la medida: " + pMeasure.getIdMeasure() + " obtenido es: " + ldReturn + " para la fecha: " +  SQLLanguageHelper.simpleDateToFullString(adtDate));
    }     
  } 
  else {
    // Reached when any of fuel, property or node is null; both a trace and an error are logged,
    // and the method returns null instead of throwing.
    Log.getInstance().trace("No se puede calcular la medida: " + pMeasure.getIdMeasure());
    Log.getInstance().error("Error en la configuraci\u00f3n de la medida " + strAuxExpr + ", loIdFuel: " + loIdFuel + ", loIdProp: " + loIdProp + ", loIdNode: " + loIdNode);
	ldReturn = null;
  } // else
   
  return ldReturn;
} // obtainFuelValue  

/**
 * Parses the single fuel marker from the fragment and always passes it through obtainFormValue,
 * unlike property and node, so even a nonzero fuel is subject to the lab fuel conversion of its
 * grouping type.
 */
private static Long checkFuel (String strAuxExpr, CenmamMeasures pMeasure, CenMamBatchSessionObject object) throws CenBusinessRuleException {
  Long loIdFuel                  = null;
  List lstFuels                  = null;

  // Calculamos el array del combustible
  // -----------------------------------------------------------------------------
  lstFuels = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression(strAuxExpr, CenBdiBdmEFShared.getEvaluatorFuel(), true);
  // Exactly one value is required; a null list or a list of two, for example from two fuel
  // markers, raises the business exception with the expression and measure id in its message.
  if ( lstFuels != null && lstFuels.size() == 1 ) {
    
    // Sacamos la primera posicion del array de combustible
    // -----------------------------------------------------------------------------
    loIdFuel = (Long) lstFuels.get(0);

    // With no grouping subtype row for the measure, obtainFormValue returns the parsed value
    // unchanged, including 0.
    loIdFuel = obtainFormValue(pMeasure.getIdMeasure(), pMeasure.getIdSecuencialElementos(), _READ_FUEL, loIdFuel, object);
  } else {
    // The message text comes from the session resource bundle under the same key that is passed as
    // the exception's property.
    throw new CenBusinessRuleException( 
                            _ERROR_BUSSINES_CODE,
                            _ERROR_PARAM_FUEL_LABCI,
                            object.getResourceBundle().getString(_ERROR_PARAM_FUEL_LABCI)
                            + " " + strAuxExpr
                            + ". id_measure: " + pMeasure.getIdMeasure());
  } // else if ( lstFuels == null || lstFuels.size() != 1 )

  return loIdFuel;  
} // checkFuel

/**
 * Parses the single property marker and replaces it only when it is 0, which acts as a placeholder
 * filled from the grouping's configured property code.
 */
private static Long checkProp (String strExpr, CenmamMeasures pMeasure, CenMamBatchSessionObject object) throws CenBusinessRuleException {
  Long loIdProp                  = null;
  List lstProp                   = null;

  // Calculamos el array de la propiedad
  // -----------------------------------------------------------------------------
  lstProp = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression(strExpr, CenBdiBdmEFShared.getEvaluatorProperty(), true);
  // Same one-value rule as checkFuel: anything other than a single parsed value raises the
  // property error.
  if ( lstProp != null && lstProp.size() == 1 ) {
    
    // Sacamos la primera posicion del array de propiedad
    // -----------------------------------------------------------------------------
    loIdProp = (Long) lstProp.get(0);

    // A nonzero property is used as written; a 0 with no matching values property row is returned
    // as 0.
    if(loIdProp.longValue() == 0)
      loIdProp = obtainFormValue(pMeasure.getIdMeasure(), pMeasure.getIdSecuencialElementos(), _READ_PROPERTY, loIdProp, object);
  } else {
    throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
                            _ERROR_PARAM_PROP_LABCI,
                            object.getResourceBundle().getString(_ERROR_PARAM_PROP_LABCI)
                            + " " + strExpr
                            + ". id_measure: " + pMeasure.getIdMeasure());
  } // else if ( lstProp == null || lstProp.size() != 1 )

  return loIdProp;
} // checkProp

/**
 * Resolves the single node marker, mapping 0 to the virtual tree node registered for the measure's
 * element sequence.
 */
private static Long checkNode (String strExpr, CenmamMeasures pMeasure, CenMamBatchSessionObject object) throws CenBusinessRuleException {
  Long loIdNode                  = null;
  List lstNode                   = null;

  // Fills hashVirtual on first use; obtainFormValue reads it for _READ_NODE and would find it null
  // if this call were removed.
  loadTreeElements(object);
  
  // Calculamos el array del nudo
  // -----------------------------------------------------------------------------
  lstNode = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression(strExpr, CenBdiBdmEFShared.getEvaluatorNode(), true);
  if ( lstNode != null && lstNode.size() == 1 ) {
    
    // Sacamos la primera posicion del array del nudo
    // -----------------------------------------------------------------------------
    loIdNode = (Long) lstNode.get(0);

    // A zero node is looked up in hashVirtual by the measure's element sequence string; if that
    // key is absent, the node stays 0.
    if(loIdNode.longValue() == 0) {
      Log.getInstance().trace("Obteniendo el grupo para la medida: " + pMeasure.getIdMeasure() + " con IdSecuencialElementos: " + pMeasure.getIdSecuencialElementos());
      loIdNode = obtainFormValue(pMeasure.getIdMeasure(), pMeasure.getIdSecuencialElementos(), _READ_NODE, loIdNode, object);
    } // if(loIdNode.longValue() == 0)

  } else {
    throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
                            _ERROR_PARAM_NODE_LABCI,
                            object.getResourceBundle().getString(_ERROR_PARAM_NODE_LABCI)
                            + " " + strExpr
                            + ". id_measure: " + pMeasure.getIdMeasure());
  } // else if ( lstNode == null || lstNode.size() != 1 )

  return loIdNode;
} // checkNode

/**
 * Builds a map from the first result column, as text, to the second column as Long, for each card
 * row of the measure whose second column is non-null. A later row with the same key overwrites the
 * earlier one. Request, query and SQL failures are rethrown as CenBusinessRuleException.
 */
public static Hashtable loadPropertiesMeasures(long loIdMeasure, CenMamBatchSessionObject object) throws CenBusinessRuleException {
  Hashtable hashData                           = new Hashtable(_INITIAL_SIZE);
  Iterator iterator                            = null;
  Object[][] obQueryValue                      = null;
  Object[] record                              = null;
  
  try
    {
    // One parameter row with two values, the measure id and the grouping source type, in the order
    // the query expects.
    obQueryValue = new Object[1][2];
    obQueryValue[0][0] = new Long(loIdMeasure);
    obQueryValue[0][1]= CenMamShared.getTypeGroupSourceFor();
    List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, "CENMAM_GET_ID_MEASURES_FROM_CARD_BY_SUBTYPE_METHOD", object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(), object.getSession().getProfile().getId(), object.getResourceBundle(), object.getConnection());

    // Only the first result set of the query system answer is read; a null answer gives an empty
    // map.
    if(vecQS != null)
      {
        // Tenemos que cargar el primer valor. 
        // -------------------------------------------------------------------------
        List queryNumberOne = (List)(vecQS.get(0)); 
        iterator = queryNumberOne.iterator();
        while (iterator.hasNext())
          {
            record = (Object[])(Object[])(iterator.next());
		    // Values are turned into text and then into a Long, so a non-numeric second column
		    // raises NumberFormatException, which is not caught here.
		    if(record[1] != null)
	          hashData.put(record[0]+_STRING, new Long(record[1]+""+""));         
          } // while (iterator.hasNext())
      } // if(vecQS != null)
    }
  catch(InvalidRequest e)
    {
    throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
    }
  catch(GcqsQuerySystemException e)
    {
    throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
    }
  catch (SQLException e)
    {
    throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
    } // catch SQLException

  return hashData;
} // loadPropertiesMeasures   

/* ------------------------------------------------------------------------------
/*                          PRIVATE METHODS
/* ------------------------------------------------------------------------------
*/

private static Double readFuelValue(CenMamReadFuelData oData, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException {
  // Unpacks the bundle and forwards it to obtainValueInterfaceLab; the central travels as a string
  // in the bundle and is parsed back here.
  Double ldValue                 = null;
  String strExpr                 = oData.getStrExpr();

  Log.getInstance().trace("obtainValueInterfaceLab de la Expresi\u00f3n: " + strExpr);

   // Obtenemos el valor de Interfaz de LAB
   ldValue = obtainValueInterfaceLab(oData.getLoIdElem(), oData.getLdtDateIni(), oData.getLdtDateEnd(), oData.getLoIdParameter(), oData.getLoIdFuel(), oData.getIdMeasure(), Long.parseLong(oData.getStrNode()), object);

  return ldValue;
} // readFuelValue

/**
 * Maps a placeholder for fuel, property or node to the configured value for the measure's
 * grouping. It reads the measure's first subtype row for the grouping source type, then its
 * grouping property and grouping; with no subtype row, llValue is returned unchanged. SQL errors
 * become CenBusinessRuleException, while a NumberFormatException from a non-numeric code is only
 * logged, and the value held at that point is returned.
 */
private static Long obtainFormValue(long loIdMeasure, String strNode, int nReadValue, Long llValue, CenMamBatchSessionObject object) throws CenBusinessRuleException {
  Long loValAux                      = null;
  List vecSubtype                    = null;
  CenmamGroupMeaSubtype pSubtype     = null;
  CenmamGroupMeaProperty pProp       = null;
  CenmamTypeGroupMeasure pTypeGroup  = null;
  CenmamGroupMeasure pGroupMea       = null;
  CenmamLabFuels oCenmamLabFuels     = null;
  List vTypeList                     = null;
  List vCardList                     = null;
  
  try {
    // Starting from the caller's value means a branch that finds nothing returns the input, except
    // the fuel branch, which turns a missing or zero fuel into null.
    loValAux = llValue;
    // Only the first matching subtype is used when several exist.
    vecSubtype = CenmamGroupMeaSubtype.search(object.getConnection(), "id_measure = " + loIdMeasure + "and cod_type_source = '" + CenMamShared.getTypeGroupSourceFor() + "'", null);
    if(vecSubtype != null && !vecSubtype.isEmpty()) {
      pSubtype = (CenmamGroupMeaSubtype)vecSubtype.get(0);
      pProp = CenmamGroupMeaProperty.read(object.getConnection(), pSubtype.getIdGroupMeaProp());
      pGroupMea = CenmamGroupMeasure.read(object.getConnection(), pProp.getIdGroupMeasure());
      
      switch(nReadValue) {
        case _READ_NODE:
          // hashVirtual maps element sequence strings to tree node ids; loadTreeElements fills it,
          // and checkNode calls that first.
          if(hashVirtual.containsKey(strNode))
            loValAux = (Long) hashVirtual.get(strNode);
          break;

	    case _READ_FUEL:
          // A nonzero fuel from the expression skips this lookup and goes straight to the
          // conversion below; fuel 0 with a values type row whose code is 7 becomes 7.
          if(loValAux != null && loValAux.longValue() == 0) {
	        vTypeList = CenmamValuesType.search(object.getConnection(),"id_type_group_mea = " + pGroupMea.getIdTypeGroupMea()  
	                                            + " and id_value_type = '" + pSubtype.getIdValueType() + "' ", null);
	        if (!vTypeList.isEmpty()) {
	          loValAux = new Long(((CenmamValuesType)vTypeList.get(0)).getCodType());
	        } // if (!vTypeList.isEmpty())
	      } // if(loValAux != null && loValAux.longValue() == 0)
			    
	      // Null and 0 both mean no fuel; the result becomes null, so obtainFuelValue logs a
	      // configuration error.
	      if(loValAux == null || loValAux.longValue() == 0) {
            Log.getInstance().trace("No se ha encontrado idFuel para la medida: " + pSubtype.getIdMeasure());
            loValAux = null;
          } else {
            // The grouping type decides whether the fuel code must be translated into the lab's
            // own fuel code.
            pTypeGroup = CenmamTypeGroupMeasure.read(object.getConnection(), pGroupMea.getIdTypeGroupMea());
            if(pTypeGroup == null) {
              Log.getInstance().trace("No se ha encontrado el tipo de agrupaci\u00f3n: " + pGroupMea.getIdTypeGroupMea());
              loValAux = null;
            } else if(pTypeGroup.getConvFuelLab() == true) {
              oCenmamLabFuels = CenmamLabFuels.read(object.getConnection(), loValAux);
              if(oCenmamLabFuels == null) {
                Log.getInstance().trace("No se ha encontrado cmb equivalente en la lista de combustibles oficiales para el: " + loValAux);
                loValAux = null;
              } else
                loValAux = new Long(oCenmamLabFuels.getCodFuelLab());
            } // else if(pTypeGroup.getConvFuelLab() == true)
          } // else if(loValAux == null || loValAux.longValue() == 0)	
          break;
		      
        case _READ_PROPERTY:
          // The property code comes from the values property row that matches the grouping type
          // and the property's value id; with no row, the input value is kept.
          vCardList = CenmamValuesProperty.search(object.getConnection(),"id_type_group_mea = " + pGroupMea.getIdTypeGroupMea() + " and id_value_property = " + pProp.getIdValueProperty(), null);
          if (!vCardList.isEmpty()) {
            loValAux = new Long(((CenmamValuesProperty)vCardList.get(0)).getCodProperty());
          } // if (!vCardList.isEmpty())
          break;

        // Any other read code leaves the input value unchanged.
        default:
        break;	        	          
      } // switch(nReadValue)

    } // if(vecSubtype != null && !vecSubtype.isEmpty())
  }   
  catch (SQLException e) {
    throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
  } catch(NumberFormatException e) {
	// The value held before the failing conversion is returned, so for a zero placeholder the
	// caller gets 0 back.
	Log.getInstance().error("Error en configuraci\u00f3n de agrupaci\u00f3n. C\u00f3digo no num\u00e9rico. ");
    Log.getInstance().error(e.getMessage());
  }

  return loValAux;
} // obtainFormValue

/**
 * Loads the virtual tree into the static hashTree (node id to element string) and hashVirtual
 * (element string to node id) only while hashTree is empty, so the first load that returns rows
 * serves every later call while the class stays loaded. An empty answer leaves hashTree empty, and
 * the query runs again on the next call.
 */
private static void loadTreeElements(CenMamBatchSessionObject object) throws CenBusinessRuleException {
  Iterator iterator                      = null;
  Object[][] obQueryValue                = null;
  Object[] record                        = null;
  
  try
    {
    // Both tables are created on demand because they start as null static fields.
    if(hashTree == null)
      hashTree = new Hashtable(_INITIAL_SIZE);
    
    if(hashVirtual == null)
      hashVirtual = new Hashtable(_INITIAL_SIZE);  
    
    // hashVirtual is cleared before a reload so reverse entries from an earlier load are dropped
    // first.
    if(hashTree.size() == 0) {
      if(hashVirtual != null)
        hashVirtual.clear();
      obQueryValue = new Object[1][1];
      // The root of the node tree is the single query parameter.
      obQueryValue[0][0] = CenMamShared.getMamNodeTree();
      List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, "CENMAM_GET_VIRTUAL_TREE_METHOD", object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(), object.getSession().getProfile().getId(), object.getResourceBundle(), object.getConnection());

      if(vecQS != null)
        {
          // Tenemos que cargar el primer valor. 
          // -------------------------------------------------------------------------
          List queryNumberOne = (List)(vecQS.get(0)); 
          iterator = queryNumberOne.iterator();
          while (iterator.hasNext())
            {
              record = (Object[])(Object[])(iterator.next());
              // Column 0 is the node id and column 3 its element sequence text; the pair is stored
              // both ways, so a repeated element string keeps only the last node id in
              // hashVirtual.
              hashTree.put(new Long(record[0]+""+""), record[3]+""+"");		      
              hashVirtual.put(record[3]+""+"", new Long(record[0]+""+""));		      		    
            } // while (iterator.hasNext())
        } // if(vecQS != null)
    } // if(hashTree.size() == 0)
  }
  catch(InvalidRequest e)
    {
    throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
    }
  catch(GcqsQuerySystemException e)
    {
    throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
    }
  catch (SQLException e)
    {
    throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
    } // catch SQLException
} // loadTreeElements

/**
 * Returns the lab card parameter code as text for a measure and node, taken from the first row of
 * the grouping feature query, or null when there is no row or its first column is null.
 * obtainFuelValue passes the central code as loIdNode.
 */
public static String obtainLabCardParameter(long loIdMeasure, long loIdProp, long loIdNode, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException {
  String strCodParam                  = null;
  Iterator iterator                      = null;
  Object[][] obQueryValue                = null;
  Object[] record                        = null;
  
  try {
    // Four query values in the order the query expects: measure id, grouping source type, lab
    // feature code and node.
    obQueryValue = new Object[1][4];
    obQueryValue[0][0] = new Long(loIdMeasure);
    obQueryValue[0][1] = CenMamShared.getTypeGroupSourceFor();
    obQueryValue[0][2] = CenMamShared.getFeatureCaracLab();
    obQueryValue[0][3] = new Long(loIdNode);
    Log.getInstance().trace("Ejecutamos la consulta: CENMAM_GROUPINGS_GET_FEATURE_NODE_VALUE_METHOD");
    Log.getInstance().trace("Valores pasados: " + obQueryValue[0][0] + ", " + obQueryValue[0][1] + ", " + obQueryValue[0][2]  + ", " + obQueryValue[0][3]);
    List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, "CENMAM_GROUPINGS_GET_FEATURE_NODE_VALUE_METHOD", object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(), object.getSession().getProfile().getId(), object.getResourceBundle(), object.getConnection());
    if(vecQS != null)
      {
        // Tenemos que cargar el primer valor. 
        // -------------------------------------------------------------------------
        List queryNumberOne = (List)(vecQS.get(0)); 
        iterator = queryNumberOne.iterator();
        // Only the first row counts; any further rows are ignored.
        if (iterator.hasNext())
          {
            record = (Object[])(Object[])(iterator.next());
		    if(record[0] != null)
		      strCodParam = record[0]+_STRING;
		    Log.getInstance().trace("Valores recibidos: " + record[0]);
          } // if (iterator.hasNext())
      } // if(vecQS != null)
    }
  catch(InvalidRequest e)
    {
    throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
    }
  catch(GcqsQuerySystemException e)
    {
    throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
    }
  catch (SQLException e)
    {
    throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
    } // catch SQLException

  return strCodParam;
} // obtainLabCardParameter


/**
 * Finds the central code of a group element through CenMamBdiElements for the company named in the
 * general properties file, and returns 0 when the element has no central.
 */
private static long obtainCentral(long loIdElem) throws CenBusinessRuleException {
  String strCompany = _STRING;
  PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
  Properties propiedades = propertiesLoader.getProperties(_SZFILEPROPERTIESBUNDLE);
  propiedades = propertiesLoader.getProperties(_SZFILEPROPERTIESGENERAL);
  // The company property must be a decimal number; new Long on a missing or non-numeric value
  // throws NumberFormatException, which this method does not catch.
  strCompany = propiedades.getProperty(_COMPANY_ID);
  CenMamBdiElements obj = CenMamBdiElements.getInstance(new Long(strCompany));
  CenMamCentrals central = null;
  long llCentral = 0;
  
  central = obj.getCentralOfGroup(loIdElem);
  // A 0 result is read later by obtainValueInterfaceLab as no central and blocks the lab call.
  if (central != null)
    llCentral = central.getNCodCentral();
  
  return llCentral;
} // obtainCentral

/* ------------------------------------------------------------------------------
//---------------------- Metodos de carga Interfaz LAB-CI ------------------------
//----------------------------------------------------------------------------*/
private static void createObjectRequest(CenRqHeaderData request,CenMamBatchSessionObject object) throws SQLException {
  // Copies the batch session's connection, user, language, profile and country onto the request
  // header, so the lab action runs under the same connection and identity.
  request.setConn(object.getConnection());
  request.setUser( object.getSession().getUser());
  request.setLanguage( object.getSession().getLanguage());
  request.setProfile( object.getSession().getProfile());
  request.setCountry(object.getSession().getCountry());

} // createObjectRequest

/**
 * Packs group, dates, parameter, fuel and central into the lab consume object and calls the lab
 * action only when the key fields are set. With central 0, group 0 or parameter 0, it traces the
 * values and returns null. SQL and BusinessRuleException are rethrown as CenBusinessRuleException.
 */
private static Double obtainValueInterfaceLab(long loIdElem, java.sql.Date ldtDateIni, java.sql.Date ldtDateFin, String loIdParameter, long loIdFuel, long idMeasure, long idSecCentral, CenMamBatchSessionObject object) throws CenBusinessRuleException {
  Double ldValue                                 = null;
  CenBdiInterfaceMamLabConsume                      cenBdiConsume        = null;
  CenRqHeaderData                                request              = null;

  try {
    // Recogemos los datos de fecha, grupo-virtual, parametro y combustible
    // a traves de las expresiones y medidas, y los pasamos en un objeto de tipo
    // cenBdiConsume para ser tratado en la interfaz de Mam-Lab
    // -----------------------------------------------------------------------------
    cenBdiConsume = new CenBdiInterfaceMamLabConsume();
    cenBdiConsume.setIdSecGroup(loIdElem);
    // New java.sql.Date objects are built from the millisecond values, so the consume object does
    // not hold the caller's date instances.
    cenBdiConsume.setInitDate(new Date(ldtDateIni.getTime()));
    cenBdiConsume.setEndDate(new Date(ldtDateFin.getTime()));
    // The parameter code must parse as a long; for any other text Long.parseLong throws
    // NumberFormatException, which is not caught here.
    cenBdiConsume.setIdParameter(Long.parseLong(loIdParameter));
    cenBdiConsume.setIdFuel(loIdFuel);
    cenBdiConsume.setIdSecCentral(idSecCentral);
    
    // The zero tests catch the cases where obtainCentral, checkNode or the card lookup produced 0,
    // such as an element with no central.
    if(cenBdiConsume.getInitDate() != null && cenBdiConsume.getEndDate() != null && cenBdiConsume.getIdSecCentral() != 0 && cenBdiConsume.getIdSecGroup() != 0 && cenBdiConsume.getIdParameter() != 0) {
      
      Log.getInstance().trace("Llamando a la interfaz de LAB con los siguientes elementos");
      Log.getInstance().trace("idMeasure: "+ idMeasure);
      Log.getInstance().trace("Init Date: "+ cenBdiConsume.getInitDate());
      Log.getInstance().trace("End Date: "+ cenBdiConsume.getEndDate());
      Log.getInstance().trace("Id Sec Central: "+ cenBdiConsume.getIdSecCentral());
      Log.getInstance().trace("Id Sec Group: "+ cenBdiConsume.getIdSecGroup());
      Log.getInstance().trace("Parameter: "+ cenBdiConsume.getIdParameter());
      Log.getInstance().trace("Fuel: "+ cenBdiConsume.getIdFuel());
      
      // A fresh header is built for each call and filled from the session by createObjectRequest.
      request = new CenRqHeaderData();
      createObjectRequest(request, object);
      ldValue = callInterfaceModuleLAB( cenBdiConsume, object.getResourceBundle(), request);
      
    } else {
      Log.getInstance().trace("No se puede realizar la llamada a la interfaz de lab. Existe alg\u00fan valor nulo: ");
      Log.getInstance().trace("Init Date: "+ cenBdiConsume.getInitDate());
      Log.getInstance().trace("End Date: "+ cenBdiConsume.getEndDate());
      Log.getInstance().trace("Id Sec Central: "+ cenBdiConsume.getIdSecCentral());
      Log.getInstance().trace("Id Sec Group: "+ cenBdiConsume.getIdSecGroup());
      Log.getInstance().trace("Parameter: "+ cenBdiConsume.getIdParameter());
      ldValue = null;
    }
  }
  catch (SQLException e) {
    throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
  } // catch (SQLException e)
  catch (BusinessRuleException e) {
    throw CenMamTreatExceptions.getBusinessRuleException(e);
  } // catch (BusinessRuleException e)

  return ldValue;
} // obtainValueInterfaceLab

/*MetodoLlamada invocacion a la interfaz LAB*/
private static Double callInterfaceModuleLAB(CenBdiInterfaceMamLabConsume cenBdiConsume, ResourceBundle bundle, CenRqHeaderData request) throws CenBusinessRuleException, SQLException {
  // Looks up the action with code MAMLAB-01, runs it under module MAM and interface LAB with the
  // consume object as the single argument named DATA, and extracts the numeric result. If no
  // action row exists, llIdAction stays 0 and executeAction is still called with it. Action
  // exceptions become CenBusinessRuleException with bundle messages, and null is returned when the
  // answer is empty at any level.
  long llIdAction                    = 0;
  Double ldValue                     = null;
  List lArgumentValue                = new ArrayList(0);
  List lArgumentName                 = new ArrayList(0);
  List resultInterfaz                = null;
  String property                    = _STRING;
  String message                     = _STRING;

  // Ejecutamos la accion de LAB obteniendo el id de la accion
  // -----------------------------------------------------------------------------
  List lActions = CenbdtAcciones.search(request.getConn(),
                              new StringBuffer(25).append("COD_ACCION ='").append(_COD_ACTION_DATA_LAB).append("'").toString(), null);
  // Only the first matching action row is used.
  if(!lActions.isEmpty())
    {
      CenbdtAcciones accionData = (CenbdtAcciones)lActions.get(0);
      llIdAction = accionData.getIdAccion();
      Log.getInstance().trace("Acci\u00f3n recuperada:"+llIdAction);
  } // if(!lActions.isEmpty())        

  // Codigo de ejecucion
  // ---------------------------------------------------------------------------
  lArgumentValue.add(cenBdiConsume);      
  // Argument values and names are parallel lists, so a value and its name must be added at the
  // same position.
  lArgumentName.add(_CEN_DATA_INTERFACE);
  try
    {
      // Ejecutamos la accion
      // -------------------------------------------------------------------------
      resultInterfaz = CenBdiActionHelper.executeAction(request, llIdAction, "MAM", (ArrayList)lArgumentValue,(ArrayList)lArgumentName, "LAB");
      
    } // try
    catch (CenActionNotImplementedException e)
      {
        Log.getInstance().error("[La accion 'MAMLAB-01' no esta implementada]");
        // The not implemented and not defined cases share one configuration error key; the not
        // allowed case uses its own key below.
        property = _CEN_ERR_CONF_ACTION;
        message = bundle.getString(property);
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, property, message);
      } // catch (CenActionNotImplementedException e)
    catch (CenActionNotDefinedException e)
      {
        Log.getInstance().error("[La accion 'MAMLAB-01' no esta definida]");
        property = _CEN_ERR_CONF_ACTION;
        message = bundle.getString(property);
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, property, message);
      } // catch (CenActionNotDefinedException e)
    catch (CenActionNotAllowedException e)
      {
        Log.getInstance().error("[La accion 'MAMLAB-01' no esta permitida]");
        property = _CEN_ERR_INTERF_NOT_ALLOW;
        message = bundle.getString(property);
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, property, message);
      } // catch (CenActionNotAllowedException e)
    catch (BusinessRuleException e) {
      // A plain BusinessRuleException keeps its message as both the property and the text.
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage());
    } // catch (BusinessRuleException e)
    // The answer is nested: the first element of the result, then its first element, is the list
    // of header and data rows handed to processReturn.
    if(!resultInterfaz.isEmpty()) {
       ArrayList aResultado = (ArrayList) resultInterfaz.get(0);
       if(!aResultado.isEmpty()){
          ArrayList aResultValues = (ArrayList) aResultado.get(0);
          if(!aResultValues.isEmpty()) {
            ldValue = processReturn(aResultValues);
          } // if(!aResultValues.isEmpty())
       } // if(!aResultado.isEmpty())
    } // if(!resultInterfaz.isEmpty())
    
    Log.getInstance().trace("Valor obtenido: " + ldValue);

  return ldValue;
}// callInterfaceModuleLAB
    
/**
 * Treats the first list as column headers, finds the position of each known column name, and
 * returns the VALUE column of the data row at position 1 as a Double. Columns missing from the
 * header keep index 0, so their trace shows the first column. With only a header row, the loop
 * does not run and null is returned.
 */
private static Double processReturn(List arrValues) {
  Double dbValor = null;
  int idSample = 0;
  int iDescription = 0;
  int iCodTypeParam = 0;
  int iParameter = 0;
  int iValor = 0;
  int iCodClassParam = 0;
  int iOrderShow = 0;
  int iOutRange = 0;
  int iDateSample = 0;
  int iParamAnalyzer = 0;
  List lstHeader = null;
  List lstData = null;
	    
  // Header entries are cast to String and compared with equals, so each entry must be a non-null
  // String.
  lstHeader = (List) arrValues.get(0);

  for(int i = 0; i < lstHeader.size(); i++) {
    String stHead = (String) lstHeader.get(i);
    if(stHead.equals(_ID_SAMPLE)) {
      idSample = i;
    } else if(stHead.equals(_DESCRIPTION)) {
      iDescription = i;
    } else if(stHead.equals(_COD_TYPE_PARAM)) {
      iCodTypeParam = i;
    } else if(stHead.equals(_ID_PARAMETER)) {
      iParameter = i;
    } else if(stHead.equals(_VALUE)) {
      iValor = i;
    } else if(stHead.equals(_COD_CLASS_PARAM)) {
      iCodClassParam = i;
    } else if(stHead.equals(_ORDER_SHOW)) {
      iOrderShow = i;
    } else if(stHead.equals(_OUT_RANGE)) {
      iOutRange = i;
    } else if(stHead.equals(_DATE_SAMPLE)) {
      iDateSample = i;
    } else if(stHead.equals(_PARAM_ANALYZER)) {
      iParamAnalyzer = i;
    } // if
  } // for
  	
  for(int i = 1; i < arrValues.size(); i++) {
    lstData = (List) arrValues.get(1);
    
    // Escribimos todos los datos obtenidos
    // en el log para futuras inspecciones
    // ---------------------------------------------------------------------------
    Log.getInstance().trace("Los datos recibidos son: "); 
    Log.getInstance().trace("id_sample: "+lstData.get(idSample));
    Log.getInstance().trace("descripcion: "+lstData.get(iDescription));
    Log.getInstance().trace("cod_type_param: "+lstData.get(iCodTypeParam));
    Log.getInstance().trace("id_parameter: "+lstData.get(iParameter));
    Log.getInstance().trace("valor: "+lstData.get(iValor));
    Log.getInstance().trace("cod_class_param: "+lstData.get(iCodClassParam));
    Log.getInstance().trace("order_show: "+lstData.get(iOrderShow));
    Log.getInstance().trace("out_range: "+lstData.get(iOutRange));
    Log.getInstance().trace("date_sample: "+lstData.get(iDateSample));
    Log.getInstance().trace("param_analyzer: "+lstData.get(iParamAnalyzer));
    // The value is cast to Double, so the lab interface must deliver that column as a Double; any
    // other number type raises ClassCastException.
    dbValor = (Double) lstData.get(iValor);
  } // for 
    
  return dbValor;
} // processReturn

/* ------------------------------------------------------------------------------
// ------------------------------- TO String ------------------------------------
// ----------------------------------------------------------------------------*/
  /**
  * A string representing this object.
  * @return Un string que representa el objeto.
  */
  public String toString() 
    {
    // Every field of the class is static, so an instance carries no state of its own.
    return ObjectAnalyzer.toString(this, false, true);
    } //  toString
  
/* ------------------------------------------------------------------------------
// ------------------------------- ATRIBUTOS AND CONSTANTS ----------------------
// ----------------------------------------------------------------------------*/
  
  // Constantes para el hasTable con los nudos y elementos del arbol virtual
  // ---------------------------------------------------------------------------
  private static Hashtable hashTree              = null;
  /**
   * Initial capacity for hashTree, hashVirtual and the map built by loadPropertiesMeasures.
   */
  private static final int _INITIAL_SIZE         = 25;

  // Valor para saber que leer en la expresión de las medidas del LAB
  // ---------------------------------------------------------------------------
  private static final int _READ_FUEL            = 1;
  private static final int _READ_PROPERTY        = 2;
  private static final int _READ_NODE            = 3;
  /**
   * Reverse of hashTree, mapping element sequence text to virtual tree node id; it is consulted
   * for zero node placeholders.
   */
  private static Hashtable hashVirtual           = null;
  /**
   * Action code searched in the actions table by callInterfaceModuleLAB and named in its error
   * logs.
   */
  private static final String _COD_ACTION_DATA_LAB            = "MAMLAB-01";
  /**
   * Name under which the consume object is passed to the action.
   */
  private static final String _CEN_DATA_INTERFACE             = "DATA";
  /**
   * Business error code used in every CenBusinessRuleException this class builds directly.
   */
  private static final int _ERROR_BUSSINES_CODE               = -100;
  private static final String _CEN_ERR_INTERF_NOT_ALLOW       = "InterfaceActionNotAllowed";
  private static final String _CEN_ERR_CONF_ACTION            = "InterfaceActionConfigError";
  /**
   * Properties resources read by obtainCentral; the general one supplies the company key.
   */
  private static final String _SZFILEPROPERTIESBUNDLE         = "ocen.combustible.bundle.properties";
  private static final String _SZFILEPROPERTIESGENERAL        = "ocen.combustible.CenCmbInterfaceMam.properties";
  private static final String _COMPANY_ID                     = "company";
  /**
   * Ends the lab fragment in obtainFuelValue; the first ")" after the token is taken, so a ")"
   * inside the arguments would cut the fragment short.
   */
  private static final String _CLOSE_BRACE                    = ")";
  /**
   * Used to turn query values into text by concatenation and as the empty parameter test.
   */
  private static final String _STRING                         = "";
  /**
   * Bundle keys for the one-value errors raised by checkFuel, checkProp and checkNode.
   */
  private static final String _ERROR_PARAM_FUEL_LABCI         = "ErrorParamFuelLabci";
  private static final String _ERROR_PARAM_PROP_LABCI         = "ErrorParamPropLabci";
  private static final String _ERROR_PARAM_NODE_LABCI         = "ErrorParamNodeLabci";

  /**
   * Column names matched against the header row in processReturn; only VALUE affects the result,
   * and the rest are traced.
   */
  private static final String _ID_SAMPLE		              = "ID_SAMPLE";
  private static final String _DESCRIPTION                    = "DESCRIPTION";
  private static final String _COD_TYPE_PARAM                 = "COD_TYPE_PARAM";
  private static final String _ID_PARAMETER                   = "ID_PARAMETER";
  private static final String _VALUE		                  = "VALUE";
  private static final String _COD_CLASS_PARAM		          = "COD_CLASS_PARAM";
  private static final String _ORDER_SHOW			              = "ORDER_SHOW";
  private static final String _OUT_RANGE			          = "OUT_RANGE";
  private static final String _DATE_SAMPLE			          = "DATE_SAMPLE";
  private static final String _PARAM_ANALYZER            	  = "PARAM_ANALYZER";
  
} //  CenMamLabFormulaHelper
