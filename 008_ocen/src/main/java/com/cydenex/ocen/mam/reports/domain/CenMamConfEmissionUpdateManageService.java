package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfPai;
import com.cydenex.ocen.mam.reports.servlets.CenMamConfEmissionManageResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfEmissionManageRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfEmissionManageResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.SQLException;

/**
 * Servicio que inserta, actualiza o borra los registros de la tabla
 (CENMAM_REP_CONF_PAI).
 */
 
public class CenMamConfEmissionUpdateManageService
    extends CenMamStandardService
{
  /** C&oacute;digo de error, request invalido
   */
  private static final String _ERROR_XML = "InvalidRequestXMLFormat";
  /** Representa el parametro de entrada
   */
  private static final int _INPUT = 0;
  /** Representa el c&oacute;digo de negocio para el error
   */
  private static final int _ERROR_BUSSINES_CODE = -100;
  /** C&oacute;digo de error, registro corrupto
   */
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
  /** C&oacute;digo de error, No se puede realizar la actualizaci&oacute;n 
  en ninguna tabla
   */
  private static final String _CANT_MAKE_ACTION_IN_TABLE =
                             "CantMakeTheActionInTable";
  /** Representa La operaci&oacute;n 
  */
  private static final String _OPERATION = "";
  /** Representa el nombre de la tabla
  */
  private static final String _TABLE_NAME = "CenmamReportConfPai";

  /**
  * Devuelve una representaci&oacute;n en texto del servicio
  * @return Texto con los atributos del objeto
  */
  public String toString()
  {
    // The text is built by ObjectAnalyzer from this object's fields.
    return ObjectAnalyzer.toString(this,false,true);
  }

  protected void executeBusiness(ExecuteObject object)
    throws CenBusinessRuleException {    
    executeBusinessImpl(object);
  }

  private void executeBusinessImpl(ExecuteObject object)
    throws CenBusinessRuleException {
    // Elements are processed in request order, and there is a single commit after the whole loop.
    // If any element throws, nothing is committed, and the elements already handled are not
    // reported back.
    try {
      //Declaracion de variables
      int li_aux;
      
      //Instanciacion de objetos
      ICenMamConfEmissionManageRequest REQUEST =
          (ICenMamConfEmissionManageRequest)object.getRequest();
      ICenMamConfEmissionManageRequest.Global.CenMamConf
          cenMamConf = REQUEST.getGlobal().getCenMamConf();
      ICenMamConfEmissionManageRequest.Global.CenMamConf.Element
          element = null;
      //Resultado
      ICenMamConfEmissionManageResult
          result = new CenMamConfEmissionManageResultDOMImpl();
      ICenMamConfEmissionManageResult.Global
          rGlobal = new ICenMamConfEmissionManageResult.Global();
      ICenMamConfEmissionManageResult.Global.CenMamConf
          rCenMamConf = new ICenMamConfEmissionManageResult.Global.CenMamConf();
      ICenMamConfEmissionManageResult.Global.CenMamConf.Element
          rElement = null;

      //Inicializacion de variables locales al metodo
      long NUMELEMENT = cenMamConf.getElementCount();

      //Procesa los pedidos element por element
      for(li_aux=0; li_aux<NUMELEMENT; li_aux++){
        // A new result element is made and added for every request element, so result positions
        // match request positions. A deleted element's result stays without id or lock.
        rElement = new ICenMamConfEmissionManageResult.Global.CenMamConf.Element();
        element = cenMamConf.getElement(li_aux);
        /*Si id = null o id = 0, entonces se inserta el element
        si no se actualiza o se borra*/
        manageElement(element,rElement,object);
        //el id y el optimista son retornados
        rCenMamConf.addElement(rElement);
      }
    
      rGlobal.setCenMamConf(rCenMamConf);
      result.setGlobal(rGlobal);


      // Reached only after every element has been inserted, updated or deleted without error.
      object.commit();
      object.setBusinessObject(result);
    } catch (InvalidRequest e) {
    // The bundle message is formatted with _INPUT (0) as its argument.
    String KEY = _ERROR_XML;
    String MESSAGE = String_helper.format(
          object.getBundleValue(_ERROR_XML),new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE,KEY,MESSAGE);
    } catch (InvalidResult e) {
      String KEY = _ERROR_XML;
      String MESSAGE = object.getBundleValue(_ERROR_XML);
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE,KEY,MESSAGE);
    }
  }
  /**
  Actualiza, inserta o borra un registro en la tabla CenmamReportConfPai
  @param element Elemento con datos
  @param rElement Resultado
  @param object Objeto de ejecucion con la conexion y el request
  */
  protected void manageElement(ICenMamConfEmissionManageRequest.Global.
                               CenMamConf.Element element,
                               ICenMamConfEmissionManageResult.Global.
                               CenMamConf.Element rElement,
                               ExecuteObject object)
    throws CenBusinessRuleException, InvalidRequest {
      try {
        //Declaracion de variables locales
        CenmamReportConfPai pConfPai = null;
        // A null or 0 id means insert. Any other id must already exist, because it is read before
        // being updated or deleted.
        Long loid_conf_pai = element.getIdConfPai();
        java.sql.Connection conn = object.getConnection();

        if(loid_conf_pai == null || loid_conf_pai.longValue() == 0){
          //Insertar un nuevo elemento
          insertElement(element,rElement,object);
        }else{
           //Se va actualizar el registro que se obtenga de la tabla.
           pConfPai = new CenmamReportConfPai();
           // The row returned by read replaces the empty instance. That instance is only used to
           // call read.
           pConfPai = pConfPai.read(conn,loid_conf_pai);
           // When the id is non-zero, the delete flag must not be null, because intValue is called
           // on it. Only 1 deletes; any other value updates.
           if(element.getDeleteFlag().intValue() == 1){
             //Se debe borrar el registro segun el optlock
             pConfPai.setOptimistLock(element.getOptimistLock());
             pConfPai.delete(object.getConnection());
           }else{
             updateElement(element,rElement,pConfPai,object);
           }
        }
      } catch (SQLException e) {
        String KEY = _CANT_MAKE_ACTION_IN_TABLE;
        String MESSAGE = String_helper.format(
            object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_OPERATION,
            _TABLE_NAME);
        throw Exception_helper.convertToCenBusinessRuleException(e,
            _ERROR_BUSSINES_CODE,KEY,MESSAGE);
      }catch (GcgcCorruptedRegisterException e) {
        String KEY = _CORRUPTED_REGISTER ;
        String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
        throw Exception_helper.convertToCenBusinessRuleException(e,
            _ERROR_BUSSINES_CODE,KEY,MESSAGE);
      }
  }
  /**
  Inserta un registro en la tabla CenmamReportConfPai
  @param element Elemento con datos
  @param rElement Resultado
  @param object Objeto de ejecucion con la conexion y el request
  */
  protected void insertElement(ICenMamConfEmissionManageRequest.Global.
                               CenMamConf.Element element,
                               ICenMamConfEmissionManageResult.Global.
                               CenMamConf.Element rElement,
                               ExecuteObject object)
    throws CenBusinessRuleException, InvalidRequest {
    try{
      //Modelos
      CenmamReportConfPai pConfPai;
      java.sql.Connection conn;
      
      //Inicializacion
      pConfPai = new CenmamReportConfPai();
      
      //se obtiene la conexi&oacute;n
      conn = object.getConnection();
      
      // Insercion de nueva entidad CenmamReportConfPai
      pConfPai.newId(conn);
      // Create and update dates come from two separate clock reads of the current time.
      pConfPai.setCreateDateExtended(new java.sql.Date
                                     ((new java.util.Date()).getTime()));
      pConfPai.setUpdateDateExtended(new java.sql.Date
                                     ((new java.util.Date()).getTime()));
      // Converts the request user's id to the String that the audit field takes.
      pConfPai.setUpdateUser(object.getRequest().
                             getUser().getId() + "");
      // This is the runtime class name, so a subclass records its own name rather than this one.
      pConfPai.setUpdateProgram(this.getClass().getName());
      pConfPai.setIdSecuencialElementos(element.getIdNode());
      pConfPai.setIdPower(element.getIdPower());
      pConfPai.setIdTechnicalMin(element.getIdMinTec());
      // A missing fuel is stored explicitly through setNullIdFuel. Power and technical minimum are
      // copied as given.
      if(element.getIdFuel() == null){
        pConfPai.setNullIdFuel();
      }else{
        pConfPai.setIdFuel(element.getIdFuel());
      }
      pConfPai.insert(conn);
      
      // The new id and lock value are read back after the insert, so the caller can send them on a
      // later update of the same row.
      rElement.setIdConfPai(new Long(pConfPai.getIdConfPai()));
      rElement.setOptimistLock(new Long(pConfPai.getOptimistLock()));
    } catch (SQLException e) {
      String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      String MESSAGE = String_helper.format(
          object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_OPERATION,
          _TABLE_NAME);
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE,KEY,MESSAGE);
    }catch (InvalidResult e) {
      String KEY = _ERROR_XML;
      String MESSAGE = object.getBundleValue(_ERROR_XML);
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE,KEY,MESSAGE);
    }
  }
  /**
  Actualiza un registro en la tabla CenmamReportConfPai
  @param element Elemento con datos
  @param rElement Resultado
  @param pConfPai Modelo que contiene el dato a actualizar
  @param object Objeto de ejecucion con la conexion y el request
  */
  protected void updateElement(ICenMamConfEmissionManageRequest.Global.
                               CenMamConf.Element element,
                               ICenMamConfEmissionManageResult.Global.
                               CenMamConf.Element rElement,
                               CenmamReportConfPai pConfPai,
                               ExecuteObject object)
    throws CenBusinessRuleException, InvalidRequest {
    try {
      //Se re-asignan los atributos.
      pConfPai.setUpdateDateExtended(new java.sql.Date
                                     ((new java.util.Date()).getTime()));
      pConfPai.setUpdateUser(object.getRequest().
                             getUser().getId() + "");
      pConfPai.setUpdateProgram(this.getClass().getName());
      pConfPai.setIdSecuencialElementos(element.getIdNode());
      pConfPai.setIdPower(element.getIdPower());
      pConfPai.setIdTechnicalMin(element.getIdMinTec());
      if(element.getIdFuel() == null){
        pConfPai.setNullIdFuel();
      }else{
        pConfPai.setIdFuel(element.getIdFuel());
      }
      
      // The lock is set to the value sent in the request, not to the one just read, so the update
      // carries the version the caller last received.
      pConfPai.setOptimistLock(element.getOptimistLock());
      pConfPai.update(object.getConnection());
      
      // The id and lock value after the update are returned so the caller can make a further
      // change to this row.
      rElement.setIdConfPai(new Long(pConfPai.getIdConfPai()));
      rElement.setOptimistLock(new Long(pConfPai.getOptimistLock()));
    } catch (SQLException e) {
      String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      String MESSAGE = String_helper.format(
          object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_OPERATION,
          _TABLE_NAME);
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE,KEY,MESSAGE);
    }catch (InvalidResult e) {
      String KEY = _ERROR_XML;
      String MESSAGE = object.getBundleValue(_ERROR_XML);
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE,KEY,MESSAGE);
    }catch (GcgcCorruptedRegisterException e) {
      String KEY = _CORRUPTED_REGISTER ;
      String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE,KEY,MESSAGE);
    }
  }

  /**
* Returns the Result object.
*
* @param  object (ExecuteObject). Object that keeps the initial data for
*                                the method execution.
* @return Result                  Object that keeps the result of the
*                                method execution.
*/
   protected Result getResult(ExecuteObject object)
   throws CenBusinessRuleException {
   // This relies on executeBusinessImpl having stored a result of this interface type. If it did
   // not, the cast fails.
   ICenMamConfEmissionManageResult result =
     (ICenMamConfEmissionManageResult)object.getBusinessObject();
   return result;
   }
}
