package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtThreadSession;
import com.cydenex.ocen.domain.CenEmiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.emi.common.servlets.CenEmiMeasuresRecalcResultDOMImpl;
import com.cydenex.ocen.emi.common.servlets.ICenEmiMeasuresRecalcRequest;
import com.cydenex.ocen.emi.common.servlets.ICenEmiMeasuresRecalcResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Date;

/**
 * Servicio que lanza el rec&aacute;lculo de medidas en segundo plano o consulta su estado.
 */
public class CenEmiRecalcMeasuresService extends CenEmiStandardService {

  /**
   * Método toString.<br>
   * <b>Pre: </b> -<br>
   * <b>Post: </b> Se devuelve la cadena resultado de la clase 'ObjectAnalyzer', el conjunto de todos los atributos del
   * objeto, concatenando el resultado de aplicar el método toString de los objetos que en él estén.<br>
   * 
   * @return String Cadena resultado de la clase 'ObjectAnalyzer'
   */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Ejecuta el servicio de negocio.<br>
   * 
   * @param object : Contiene los datos de entrada y salida de la transacci&oacute;n.
   * @throws CenBusinessRuleException : Excepci&oacute;n lanzada en caso de que exista alg&uacute;n problema.
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

    ICenEmiMeasuresRecalcRequest request = null; // Objeto Request (DOM)
    ICenEmiMeasuresRecalcResult result = null; // Objeto Result (DOM)
    
    try {
      request = (ICenEmiMeasuresRecalcRequest) object.getRequest();
      request.validateMandatoryFields();
      result = new CenEmiMeasuresRecalcResultDOMImpl();
      
      // si no ha llegado el TimeStamp, se tiene que generar un thread que será el que
      // realice el proceso batch de recálculo. Si el TimeStamp ya llega, se tiene
      // que mirar si está en base de datos y que estado tiene:
      // 0: pdte
      // 1: ok
      // -1: ko
      checkRun(request, result, object);
      
      // The result is stored only when checkRun completes; any of the caught exceptions leaves no
      // business object.
      object.setBusinessObject(result);
    }
    catch (InvalidRequest e) {
      // Each request or result error becomes a CenBusinessRuleException built with the
      // transaction's bundle.
      throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
    }
    catch (MissingMandatoryFieldException e) {
      throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
    }
    catch (InvalidValueFormatException e) {
      throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
    }
    catch (InvalidResult e) {
      throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
    }
  }

  /**
   * Recoge el TimeStamp y el resultado. Devuelve el resultado de la operación.
   * 
   * @param object
   * @throws InvalidRequest
   */
  private void checkRun(ICenEmiMeasuresRecalcRequest request, ICenEmiMeasuresRecalcResult result, ExecuteObject object)
      throws InvalidRequest, InvalidResult, CenBusinessRuleException {

    String strKeySession = "";
    CenEmiRecalcMeasuresThread recalcThread = null;
    CenRqHeaderData header = new CenRqHeaderData(object);

    // An empty or missing FechaGen starts a new recalculation. Any other value is the key of an
    // earlier one, and the call only reports its state from the session table.
    if (request.getFechaGen() != null && !request.getFechaGen().equals("")) {
      strKeySession = request.getFechaGen();

      // strTYPE must stay equal to the one in CenEmiRecalcMeasuresThread, because both classes
      // read and write the same rows.
      if (CenBdtThreadSessionHelper.getExistThread(header, strKeySession, strTYPE)) {
        CenbdtThreadSession pThreadSession = null;

        pThreadSession = CenBdtThreadSessionHelper.getThread(header, strKeySession, strTYPE);
        if (pThreadSession != null) {
          result.setFechaGen(strKeySession);
          result.setResult(pThreadSession.getStatus());
          result.setMessage(pThreadSession.getMensaje());
        
          if (new Long(pThreadSession.getStatus()) != null) {
            // Finished rows (1 OK, -1 KO) are deleted once reported. Only the first poll after
            // completion sees the stored status and message, while a pending row (0) is kept.
            if (pThreadSession.getStatus() == 1L || pThreadSession.getStatus() == -1L) {
              CenBdtThreadSessionHelper.deleteThread(header, strKeySession, strTYPE);
            }
          }
        }
      }
      else {
        // With no row for the key, the run is reported as finished OK. This also holds for a key
        // that was never issued or whose result was already reported.
        result.setFechaGen(strKeySession);
        result.setResult(new Long(1L));
        result.setMessage("OK");
      }
    }
    else {
      // generamos el thread
      recalcThread = new CenEmiRecalcMeasuresThread();
      // cogemos el tempstamp del sistema
      strKeySession = CenEmiDateHelper.convertDateToString(
                          new java.sql.Date((new java.util.Date()).getTime()), "yyyyMMdd_HHmmssSSS");
      // lo insertamos en base de datos
      CenBdtThreadSessionHelper.insertThread(header, strKeySession, strTYPE);
      // generamos el thread para cálculo
      recalcThread.generate(strKeySession, object, header);
      // The key is the current time as yyyyMMdd_HHmmssSSS, and its row is inserted before the work
      // is scheduled, so the worker's update finds it. Result 0 tells the caller to poll again
      // with this key.
      result.setFechaGen(strKeySession);
      result.setResult(new Long(0L));
      result.setMessage(null);
    }
    

  }
  
  /**
   * Devuelve el resultado guardado como objeto de negocio.<br>
   * 
   * @param object : Contiene los datos de entrada y salida de la transacci&oacute;n.
   * @throws CenBusinessRuleException : Excepci&oacute;n lanzada en caso de que exista alg&uacute;n problema.
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException  {

    // Returns what executeBusiness stored; the cast expects a recalculation result.
    ICenEmiMeasuresRecalcResult result = (ICenEmiMeasuresRecalcResult) object.getBusinessObject();
    return result;
    }


  // Nombre del tipo de la clave empleado para la tabla de sesiones
  private static String strTYPE = "CENEMI_RECALC";
    
}
