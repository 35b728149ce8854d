package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.persistence.common.CencmbParamFuncComb;
import com.cydenex.ocen.combustibles.servlets.common.DeleteParamFuncCombRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.IDeleteParamFuncCombRequest;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Esta clase implementa todo lo relacionado con interface Service. Contiene el método execute que debemos implementar
 * para poder ejecutar cualquier request.
 * La clase recibe un request con el método llamado, con sus parámetros y ejecuta todo lo relacionado con ese método.
 * Devuelve un resultado que contiene lo deseado y sino contiene una BusinessRuleException para saber que es lo que ha
 * fallado.
 * Esta clase implementa la funcionalidad de borrar un parámetro de la tabla de Parámetros de funcionamiento.
 */
public class CenCmbDeleteParamFuncComb implements Service {

  /**********************************************************************************************************************
   *  FUNCIÓN QUE REALIZA TODO DEPENDIENDO DE LO PRIMERO QUE LE ENTRE, EN ESTE CASO DEPENDIENDO DE LA CADENA DEL REQUEST
   *********************************************************************************************************************/

  public Result execute(Request request) throws BusinessRuleException, Exception {
    // Returned unchanged and empty when the method name is anything other than the one handled
    // below.
    Result rs = new ResultDOMImpl();

    //  Inicializamos Logs y recogemos valores iniciales
    Log log = Log.getInstance();
    log.trace("INIT execute");

    Language language = request.getLanguage();
    Country country = request.getCountry();
    Method method = request.getMethod();
    String methodName = null;

    //  Cargamos fichero de propiedades
    ResourceBundle errorBundle = ResourceBundle.getBundle(
      "com.cydenex.ocen.util.bundle.CenComResourceBundle",
      new java.util.Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode())
    );
    // Matching is exact and case-sensitive; compareTo returns 0 only for an identical string.
    methodName = method.getMethodName();


    //  Si el nombre del método es "CenCmbDeleteParamFunc" ejecutamos
    if (methodName.compareTo("CenCmbDeleteParamFunc") == 0)    // Borrar el parametro
    {
      // The delete is the only operation this service dispatches.
      rs = deleteParamFunc(request, errorBundle, log);
    }

    //  Finalizamos
    log.trace("END execute");
    return rs;
  }

  /**********************************************************************************************************************
   *  FUNCIÓN QUE ELIMINA UN PARAMETRO DE FUNCIONAMIENTO
   *********************************************************************************************************************/

  private Result deleteParamFunc(Request request, ResourceBundle errorBundle, Log log)
    throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {

    //  Inicializar Log, pool, connection y variables
    log.trace("INIT deleteParameters");
    Pool dbPool = null;
    Connection conn = null;
    long idParamFuncComb;
    //  Recuperar idioma y pais para la busqueda en el bundle
    Language language = request.getLanguage();
    // The bundle passed in is replaced by one built from this request's own language and country
    // before any message is looked up.
    Country country = request.getCountry();
    //  Cargamos fichero de propiedades
    errorBundle = ResourceBundle.getBundle(
      "com.cydenex.ocen.util.bundle.CenComResourceBundle",
      new java.util.Locale(language.getLanguageCode(), country.getCountryCode())
    );
    //  Recogemos las estructuras del request
    DeleteParamFuncCombRequestDOMImpl rq = (DeleteParamFuncCombRequestDOMImpl) request;
    IDeleteParamFuncCombRequest.Constante constante = rq.getConstante();
    CenCmbParamFuncComb cencmbParam = null;

    Result rs = new ResultDOMImpl();

    //  Validamos los campos obligatorios
    try {
      // Validation runs before a pooled connection is taken, so a rejected request never holds
      // one.
      rq.validateMandatoryFields();
    } catch (MissingMandatoryFieldException e) {
      //  Si no se rellena algún campo obligatorio envía el mensaje y la excepción
      log.error(e.toString() + " " + errorBundle.getString("ErrorMissingMandatoryField"));
      // Missing and badly formatted fields both surface as code 1; only the message text tells
      // them apart.
      throw new BusinessRuleException(
        CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"),
        1L
      );
    } catch (InvalidValueFormatException e) {
      //  Si el campo introducido no es correcto se envía el mensaje y la excepción
      log.error(e.toString() + " " + errorBundle.getString("ErrorInvalidValueFormat"));
      throw new BusinessRuleException(
        CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"),
        1L
      );
    }
    //  Iniciamos todo lo relacionado con la base de datos (pool y connection)
    try {
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", this.getClass().getName());
      // Auto-commit is off so the delete and the reload below become permanent only through the
      // single commit.
      conn.setAutoCommit(false);

      //  Cogemos los datos necesarios para realizar el borrado
      idParamFuncComb = constante.getNParamFuncComb();

      //  Leemos el registro a borrar
      CencmbParamFuncComb cencmbParamFuncComb = CencmbParamFuncComb.read(conn, idParamFuncComb);
      // The lock value is taken from the row just read, not from the request, and is set back on
      // the same object before deleting.
      long lonOptimistlock = cencmbParamFuncComb.getOptimistLock();

      cencmbParamFuncComb.setNParamFuncComb(idParamFuncComb);
      cencmbParamFuncComb.setOptimistLock(lonOptimistlock);

      //  Borramos lo cogido anteriormente
      cencmbParamFuncComb.delete(conn);

      //  Recargamos los parámetros de funcionamiento
      CenCmbParamFuncComb.reload();

      // The commit comes after the reload, so the reload runs while the delete is still
      // uncommitted on this connection.
      conn.commit();
    } catch (SQLException e) {
      //  Si no se puede borrar se realiza el rollback y se lanza la excepción
      try {
        // If the rollback itself fails, its error is thrown and the original SQL error is not
        // reported.
        conn.rollback();
      } catch (SQLException e2) {
        //  Si falla el rollback
        throw new BusinessRuleException(e2.toString(), 1L);
      }
      e.printStackTrace();

      // The caller receives the SQL error text as the message, with code 1.
      throw new BusinessRuleException(e.toString(), 1L);
    } finally {
      //  Se libera la conexión
      dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
      conn = null;
    }

    log.trace("END deleteParameters");
    return rs;
  }




}
