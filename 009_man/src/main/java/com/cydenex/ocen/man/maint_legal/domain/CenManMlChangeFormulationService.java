/*
 * Recalculates the equipment records that use a formula. executeBusiness hands off to
 * executeBusinessImpl. It takes the formula id from the request and runs the
 * "CENMAN_ML_obtainFormulaUse" query with that id as its only parameter. For each returned row it
 * reads the CenmanMlValEquipAct record named by the row's first column, passes it through
 * CenManFormulationEvaluation.executeOperation and updates it. It then stores a result that
 * carries only the formula id, commits, and lets getResult hand that stored object back. Checked
 * failures become CenBusinessRuleException with code -100 and a message looked up in the bundle.
 */
package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.man.maint_legal.servlets.CenManMlChangeFormulationResultDOMImpl;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlChangeFormulationRequest;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlChangeFormulationResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

public class CenManMlChangeFormulationService extends CenManStandardService
{

  /**
   * Passed as the single format argument when the bundle messages below are formatted.
   */
  private static final int _INPUT = 0;
  /**
   * Code carried by every CenBusinessRuleException this service raises.
   */
  private static final int _ERROR_BUSSINES_CODE  = -100;
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
  private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeActionInTable";

  /**
   * M&eacute;todo que define la l&oacute;gica de la transacci&oacute;n de negocio.
   * @param  object
   * @exception  CenBusinessRuleException
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    executeBusinessImpl(object);
  }

  /**
   * @param  object
   * @exception  CenBusinessRuleException
   */
  private void executeBusinessImpl(ExecuteObject object)
        throws CenBusinessRuleException {

    // The request must be an ICenManMlChangeFormulationRequest; any other type fails the cast with
    // an exception that none of the handlers below catch.
    ICenManMlChangeFormulationRequest request = (ICenManMlChangeFormulationRequest) object.getRequest();
    ICenManMlChangeFormulationRequest.Formula formula = new ICenManMlChangeFormulationRequest.Formula();
    ICenManMlChangeFormulationResult result = null;
    ICenManMlChangeFormulationResult.Formula rFormula = null;
    try {
      result = new CenManMlChangeFormulationResultDOMImpl();
      rFormula = new ICenManMlChangeFormulationResult.Formula();


      // Replaces the empty Formula built above with the one the request carries.
      formula = request.getFormula();
      Long loIdFormula = formula.getIdFormula();

      // primero obtengo los equipamientos a los cuales esta asociada la formulacion
      Object[][] obQueryValue = new Object[1][1];
      // The id is the query's only parameter; a null id from the request fails here with a
      // NullPointerException, which is not converted.
      obQueryValue[0][0] = new Long(loIdFormula.longValue());
      //Obtiene un vector con una lista de equipamientos a los cuales esta vinculada la formulacion
      List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_ML_obtainFormulaUse",
        object.getRequest(), object.getBundle(), object.getConnection());

      // The query system returns a Vector whose first element holds the result rows, each an
      // Object array.
      List vecValue = (Vector) ((Vector)vecQS).elementAt(0);
      // When no equipment uses the formula, nothing is recalculated and only the result is built.
      if (!vecValue.isEmpty()) {
        // si se puede efectuar el cambio
        for (int i=0; i< vecValue.size(); i++)  {
          // obtengo un vector con una lista de datos

          Object[] objRow =
                (Object[]) (Object[]) ((Vector)vecValue).elementAt(i);
          // Null or empty rows are skipped, so a partial row does not abort the loop.
          if (objRow!=null && objRow.length > 0) {
            Long loIdEquip = null;
            // A fresh evaluator is built for each row and bound to the request's connection, so
            // its work shares the connection of the read and update.
            CenManFormulationEvaluation formulador = new CenManFormulationEvaluation();
            formulador.setConnection(object.getConnection());

            // The id is parsed from the text of the first column, so any numeric column type
            // works; for example a column value of 42 yields Long 42.
            loIdEquip = new Long(String.valueOf(objRow[0]));
            // Recalcula las fechas del equipamiento y lo actualiza en la tabla CENMAN_ML_VAL_EQUIP_ACT.
            CenmanMlValEquipAct pEquip = CenmanMlValEquipAct.read(object.getConnection(),
              loIdEquip);
            pEquip = formulador.executeOperation(pEquip, object);

            // Writes the object returned by executeOperation, not necessarily the instance that
            // was read.
            pEquip.update(object.getConnection());
          }
        }
      }


      rFormula = new ICenManMlChangeFormulationResult.Formula();
      rFormula.setIdFormula(loIdFormula);
      result.setFormula(rFormula);
      // The result is stored before commit so getResult can return it; commit is reached only when
      // every update above succeeded.
      object.setBusinessObject(result);
      object.commit();
    } catch (InvalidRequest e) {
      String strKey = _INVALID_XML_FORMAT;
      String strMessage = String_helper.format(object.getBundleValue(strKey), _INPUT);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
    } catch (InvalidResult e) {
      String strKey = _INVALID_XML_FORMAT;
      // Unlike the other handlers, this message is used without formatting.
      String strMessage = object.getBundleValue(strKey);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
    } catch (SQLException e) {
      String strKey = _CANT_MAKE_ACTION_IN_TABLE;
      String strMessage = String_helper.format(object.getBundleValue(strKey), _INPUT);
      throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
    } catch (GcqsQuerySystemException e) {
      String strKey = _CANT_MAKE_ACTION_IN_TABLE;
      String strMessage = String_helper.format(object.getBundleValue(strKey), _INPUT);
      throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
    } catch (GcgcCorruptedRegisterException e) {
      String strKey = _CORRUPTED_REGISTER;
      String strMessage = String_helper.format(object.getBundleValue(strKey), _INPUT);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, strMessage);
    }

  }


  /**
   * Devuelve el resultado de negocio guardado en el objeto de ejecuci&oacute;n.
   * @param  object
   * @return  isf.servlets.Result
   * @exception  CenBusinessRuleException
   */
  protected Result getResult(ExecuteObject object)
        throws CenBusinessRuleException {
    ICenManMlChangeFormulationResult result;

    // Returns the object stored by executeBusinessImpl; the cast only narrows its type.
    result = (ICenManMlChangeFormulationResult) object.getBusinessObject();
    return result;
  }

}
