package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.persistence.common.CencmbPeriodFuelVig;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbFuelVigDeleteRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbFuelVigDeleteResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.ICenCmbFuelVigDeleteRequest;
import com.cydenex.ocen.combustibles.servlets.common.ICenCmbFuelVigDeleteResult;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Esta  clase tiene como funcion  borrar una disponibilidad de  combustibles.
 */
public class CenCmbFuelAvailDeleteService extends CenCmbStandardService
{
  /*********************************************************************************************
   *                  CONSTANTES
   /*********************************************************************************************/
  private static final int _INPUT=0;
  /**
   * Every failure leaving this service carries this code; only the bundle key and the message tell
   * the errors apart.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;
  // Literales que se utilizan en los mensajes de error
  private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
  /**
   * Fills the placeholders of the CantMakeTheActionInTable message, so a failed delete reports the
   * operation and the table name.
   */
  private static final String _OPERATION = "Delete";
  private static final String _TABLE_NAME = "CENCMB_PERIOD_FUEL_VIG";
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

  /**
    Este método se devuelve en una cadena todos los atributos de la clase
   */
  public String toString ()
  {
    return ObjectAnalyzer.toString (this, false, true);
  }

	/**
	* Validates the input, calls the business method, and sets the output in the execute object.
	* @param  object ExecuteObject to keep the input and output arguments.
	*/
  public void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
  {
    executeBusinessImpl(object);
  }

  /**
   * Devuelve el objeto de respuesta asociado al objeto de ejecucion.
   * @param    object ExecuteObject
   *
   * @return   Result
   */
  public Result getResult(ExecuteObject object) throws CenBusinessRuleException
  {
    Result result = (Result)object.getBusinessObject();
    return result;
  }

  /**
   * Borra el periodo indicado en la peticion y hace el commit.
   * @param    object ExecuteObject
   */
  private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
  {
    CenCmbFuelVigDeleteRequestDOMImpl REQUEST = null;
    ICenCmbFuelVigDeleteResult result = null;
    ICenCmbFuelVigDeleteRequest.Global rqGlobal = null;
    ICenCmbFuelVigDeleteResult.Global rsGlobal = null;
    CencmbPeriodFuelVig pPeriod=null;

    // The request must be the delete DOM type; any other type raises a ClassCastException, which
    // none of the catch blocks below handle.
    REQUEST = (CenCmbFuelVigDeleteRequestDOMImpl)(CenCmbFuelVigDeleteRequestDOMImpl)object.getRequest();
    // Inicializamos los atributos globales
    rsGlobal = new ICenCmbFuelVigDeleteResult.Global();


    try
    {
      // Validation runs before any read, so a request missing a mandatory field never touches the
      // table and ends in the MissingMandatoryFieldException branch.
      REQUEST.validateMandatoryFields();

      rqGlobal = REQUEST.getGlobal();

      // The period is read before it is deleted, so its id is still available for the result. The
      // commit below runs only when the delete returned without an exception.
      pPeriod=(CencmbPeriodFuelVig)deletePeriod(rqGlobal,object);
      rsGlobal.setIdPeriodFuelVig(pPeriod.getIdPeriodFuelVig());
      // Hacemos el commit por que ya tenemos todo hecho
      object.commit();
      // Creamos el objeto de respuesta y lo asociamos al step
      result = (ICenCmbFuelVigDeleteResult)new CenCmbFuelVigDeleteResultDOMImpl();
      result = (CenCmbFuelVigDeleteResultDOMImpl)new CenCmbFuelVigDeleteResultDOMImpl();
      object.setBusinessObject( result);
    }
    catch (BusinessRuleException ex){
      // The error description is passed both as the key and as the message of the new exception.
      throw new CenBusinessRuleException(  _ERROR_BUSSINES_CODE, ex.getErrorDescription(), ex.getErrorDescription());
    } // Excepción de envío de mensaje con formato XML erróneo
    catch (InvalidRequest e)
    {
      final String Key="InvalidXMLFormat";
      final String MESSAGE= String_helper.format(object.getBundleValue(Key),_INPUT);
      throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,Key,MESSAGE);
    }
    catch (InvalidResult e)
    {
      final String KEY = "InvalidXMLFormat";
      final String MESSAGE = object.getBundleValue (KEY);
      throw Exception_helper.convertToCenBusinessRuleException(
        e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
    catch (MissingMandatoryFieldException e)
    {
      final String KEY = "MissingMandatoryFieldInRequestXML";
      final String MESSAGE = object.getBundleValue (KEY);
      throw Exception_helper.convertToCenBusinessRuleException(
        e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
    catch (InvalidValueFormatException e)
    {
      final String KEY = "InvalidRequestXMLFormat";
      final String MESSAGE = object.getBundleValue (KEY);
      throw Exception_helper.convertToCenBusinessRuleException(
        e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }

  } // Final de private static void executeBusinessImpl (ExecuteObject object) throws CenBusinessRuleException


  /**
   * Lee el periodo indicado y lo borra.
   * @param    rqGlobal ICenCmbFuelVigDeleteRequest.Global
   * @param    object ExecuteObject
   *
   * @return   el periodo borrado
   */
  private static CencmbPeriodFuelVig deletePeriod(ICenCmbFuelVigDeleteRequest.Global rqGlobal,
  ExecuteObject object)
  throws CenBusinessRuleException,InvalidRequest
  {
    CencmbPeriodFuelVig pPeriod=null;
    long IDPERIOD=0;
    Connection conn = null;

    IDPERIOD=rqGlobal.getIdPeriodFuelVig();

    conn = object.getConnection();
    try{
      // The lock value from the request replaces the one just read, so the delete works with the
      // value the client sent and not with the stored one.
      pPeriod=CencmbPeriodFuelVig.read(conn,IDPERIOD);
      pPeriod.setOptimistLock(rqGlobal.getOptimistLock());
      pPeriod.delete(conn);
    } catch (SQLException e){
        final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
        final String MESSAGE = String_helper.format (object.getBundleValue (_CANT_MAKE_ACTION_IN_TABLE),
                                                    _OPERATION, _TABLE_NAME);
        // Database failures and corrupted records are both rethrown as CenBusinessRuleException
        // with code -100, each with its own bundle key.
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
        _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
    } catch (GcgcCorruptedRegisterException e){
        final String KEY = _CORRUPTED_REGISTER;
        final String MESSAGE = object.getBundleValue (KEY);
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
          _CORRUPTED_REGISTER, MESSAGE);
    }

    return pPeriod;
  } //deletePeriod
}
