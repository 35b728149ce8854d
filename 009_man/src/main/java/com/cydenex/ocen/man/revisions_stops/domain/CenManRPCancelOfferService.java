package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferContratistas;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferta;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRpCancelOfferResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpCancelOfferRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpCancelOfferResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

/**
 * Servicio para cancelacion de ofertas (RP).
 *
 */

public class CenManRPCancelOfferService extends CenManStandardService {

  /**
  *  Constantes.
  */

  private static final int
      _INPUT = 0,
      _ERROR_BUSSINES_CODE = -100;

  /**
   * _ID_OFERTA, _STATE_CONDITION and _COMA are joined into a search condition. _COMA is a single
   * quote, not a comma. For offer 42 the condition reads ID_OFERTA=42 AND COD_ESTADO<>'state',
   * with the state taken from CenManShared.
   */
  private static final String
      _INVALID_XML_FORMAT = "InvalidXMLFormat",
      _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable",
      _CANCEL = "CANCEL",
      _TABLE_NAME = "CenmanRpOferContratistas",
      _UPDATE = "Update",
      _CORRUPTED_REGISTER = "CorruptedRegister",
      _BAD_STATE_CONTRACTOR = "ErrorOfferContractor",
      _ID_OFERTA = "ID_OFERTA=",
      _STATE_CONDITION =  " AND COD_ESTADO<>",
      _COMA = "'"
  ;

  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Implementación del atributo implícito execute.
   */
  protected void executeBusiness(ExecuteObject object)
      throws CenBusinessRuleException {

    executeBusinessImpl(object);
  }

  /**
   *
   * Implementa  atributo implícito execute.
   *
   * @param object: Objeto con tda la
   * informacion que se genera en la ejecucion.
   * @exception Si alguna regla de negocio  se viola o ocurre un error.
   *
   */
  private void executeBusinessImpl(ExecuteObject object)
      throws CenBusinessRuleException {


    // Variables locales
    ICenManRpCancelOfferRequest request = (ICenManRpCancelOfferRequest)
        object.getRequest();

    ICenManRpCancelOfferRequest.CancelOffer  cancelOffer =
        new ICenManRpCancelOfferRequest.CancelOffer();

    ICenManRpCancelOfferRequest.CancelOffer.Offer offer =
        new ICenManRpCancelOfferRequest.CancelOffer.Offer();

    ICenManRpCancelOfferResult result = null;

    ICenManRpCancelOfferResult.CancelOffer rCancelOffer = null;

    Long
        loIdOffer = null,
        loOptimistLock = null;

    // The class name is written as the update program of each changed contractor row.
    String strClassName = this.getClass().getName();

    try {

      result = new CenManRpCancelOfferResultDOMImpl();

      rCancelOffer = new ICenManRpCancelOfferResult.CancelOffer();

      ICenManRpCancelOfferResult.CancelOffer.Offer rOffer =
          new ICenManRpCancelOfferResult.CancelOffer.Offer();


      cancelOffer = request.getCancelOffer();

      int  offerCount = cancelOffer.getOfferCount();

      // With zero offers an empty CancelOffer is still stored as the result and committed.
      if (offerCount > 0) {

        for (int i = 0; i < offerCount; i++) {

          offer = cancelOffer.getOffer(i);

          loOptimistLock = offer.getOptimistLock();

          // The lock and id are unboxed with longValue(). A null here raises a
          // NullPointerException, which none of the catch blocks below convert.
          loIdOffer = offer.getIdOferta();

          // Verificar si es posible cancelar la oferta
          verifyIfIspossibleCancelOffer(
              loIdOffer.longValue(),
              object);

          // Realizar el proceso de cancelacion
          rOffer = operationsProced( loIdOffer.longValue(),
                                     loOptimistLock.longValue(),
                                     object,
                                     strClassName);

          rCancelOffer.addOffer(rOffer);

        }

      }

      result.setCancelOffer(rCancelOffer);

      object.setBusinessObject(result);

      // The commit is reached only after every offer in the request has been verified and
      // processed. An exception for any offer skips it for the whole batch.
      object.commit();

    }
    catch (InvalidRequest e) {

      final String KEY = _INVALID_XML_FORMAT;

      // Only the request error formats its message, passing _INPUT (0) as the parameter. The
      // result error at 169 uses the raw bundle text.
      final String MESSAGE = String_helper.format(
                                 object.getBundleValue(_INVALID_XML_FORMAT),
                                 new Integer(_INPUT));

      throw Exception_helper
          .convertToCenBusinessRuleException(
          e,
          _ERROR_BUSSINES_CODE,
          KEY,
          MESSAGE);
    }
    catch (InvalidResult e) {

      final String KEY = _INVALID_XML_FORMAT;
      final String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);

      throw Exception_helper
          .convertToCenBusinessRuleException(
          e,
          _ERROR_BUSSINES_CODE,
          KEY,
          MESSAGE);
    }
    catch (GcgcCorruptedRegisterException e) {

      final String KEY = _CORRUPTED_REGISTER;
      final String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);

      throw Exception_helper
          .convertToCenBusinessRuleException(
          e,
          _ERROR_BUSSINES_CODE,
          KEY,
          MESSAGE);
    }
    catch (SQLException e) {

      final String KEY = _CANT_MAKE_ACTION_IN_TABLE;

      // This message always names an Update on CenmanRpOferContratistas, even when another
      // statement raised the SQLException.
      final String MESSAGE = String_helper.format(
          object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
          _UPDATE,
          _TABLE_NAME);

      throw Exception_helper
           .convertToCenBusinessRuleException(
           e,
           _ERROR_BUSSINES_CODE,
           KEY,
           MESSAGE);

    }

  }

  /**
    * Metodo privado que realiza toas las operciones necesarias
    * para la cancelacion de una oferta
    *
    * @param pliIdOffer: long con el id de la oferta
    * parametro de entrada.
    * @param pliOptimistLock: long con el optimistLock de
    * la tabla cenman_rp_oferta.
    * @param in_object: ExecuteObject con tda la informcion
    * @param in_strClassName: Nombre de la clase
    *
    * @return ICenManRpCancelOfferResult.CancelOffer.Offer
    */

   private static ICenManRpCancelOfferResult.CancelOffer.Offer operationsProced(
       long pliIdOffer,
       long pliOptimistLock,
       ExecuteObject in_object,
       String in_strClassName)
     throws
       CenBusinessRuleException,
       InvalidResult,
       InvalidRequest,
       SQLException,
       GcgcCorruptedRegisterException {

     // The order is resume contractor data, delete offer data with the received lock, then rewrite
     // contractor rows with the lock plus one.
     ICenManRpCancelOfferResult.CancelOffer.Offer rOffer =
         new ICenManRpCancelOfferResult.CancelOffer.Offer();

      // Reanudar los datos del contratista
      CenManRPOfferHelper.resumeDataContractor(
          new Long(pliIdOffer),
          in_object,
          in_strClassName);

      // Borrar los datos de la oferta
      CenManRPOfferHelper.deleteOfferData(
          pliIdOffer,
          in_object.getConnection(),
          _CANCEL,
          pliOptimistLock);

      // Cambiar el estado de la tabla
      updateStateOffer(
          pliIdOffer,
          in_object,
          pliOptimistLock+1,
          in_strClassName);

      rOffer.setIdOferta(new Long(pliIdOffer));

      // The caller receives the incremented lock, which it must send on its next request. For a
      // received lock of 7, the rows and the response both carry 8.
      rOffer.setOptimistLock(new Long(pliOptimistLock+1));

    return rOffer;

  }

  /**
   * Metodo que actualiza el estado de la tabla CENMAN_RP_OFERTA_CONTRATISTAS
   *
   * @param pliIdOffer: long con el id de la oferta
   * parametro de entrada.
   *
   * @param in_object: ExecuteObject que contiene toda
   * la informacion de la transaccion
   *
   * @param pliOptimistLock: Toptimist Lock de la
   * tabla CENMAN_RP_OFERTA_CONTRATISTAS
   *
   * @throws SQLException
   * @throws CenBusinessRuleException
   * @throws GcgcCorruptedRegisterException
   * @throws InvalidRequest
   */

  private static void updateStateOffer(
      long pliIdOffer,
      ExecuteObject in_object,
      long pliOptimistLock,
      String in_strClassName)
      throws SQLException,
      CenBusinessRuleException,
      GcgcCorruptedRegisterException,
      InvalidRequest {

    Connection conn = in_object.getConnection();

    // The user id is turned into a string for the audit column.
    String strUserId = "" + in_object.getRequest().getUser().getId();

    CenmanRpOferContratistas pCenmanRpOferContratistas  = null;

    //Realizar una busqueda del id_oferta en la tabla contratistas
    List listOfValues = (CenmanRpOferContratistas
                                  .search(conn, _ID_OFERTA+pliIdOffer, ""));

    //Buscar cada uno de los valores que devuelve la lista
    for (Iterator iterator = listOfValues.iterator(); iterator.hasNext(); ) {
           // Every contractor row of the offer is set to the denied state with the same lock
           // value, whatever state it had. If the search finds no rows, nothing is updated and no
           // error is raised.
           pCenmanRpOferContratistas = (CenmanRpOferContratistas) iterator.next();
     // Actualizar Updated date
          pCenmanRpOferContratistas.setUpdateDate(
                                     new Date( new java.util.Date().getTime()));
     // Actualizar Updated user
          pCenmanRpOferContratistas.setUpdateUser(strUserId);
     // Actualizar Updated program
          pCenmanRpOferContratistas.setUpdateProgram(in_strClassName);
     // Actualizar OptimistLock
          pCenmanRpOferContratistas.setOptimistLock(pliOptimistLock);
     // Actualizar cod_estado
          pCenmanRpOferContratistas.setCodEstado(CenManShared.getRpDenegada());
     // Realizar update en la tabla
         pCenmanRpOferContratistas.update(conn);
     }

   }

  /**
   * Metodo que verifica si es posible cancelar
   * una oferta
   *
   * @param ploIdOffer: Id de la oferta que se desea cancelar
   */

  private static void verifyIfIspossibleCancelOffer(
    long ploIdOffer,
    ExecuteObject in_object)
    throws CenBusinessRuleException,
           SQLException  {

    CenmanRpOferta pCenmanRpOferta = null;
    Connection conn = in_object.getConnection();

    //Verificar que se pueda leer de la base de datos
    pCenmanRpOferta = CenmanRpOferta
                        .read(conn, ploIdOffer);

    CenManVerifications.
          verifyReadTable(pCenmanRpOferta, in_object);

    //Realizar una busqueda en la tabla de contratistas sobre
    // el id de la oferta donde algun registro esta en
    // un estado diferente a ofertada por el contratista
    List listOfValues = (CenmanRpOferContratistas
                         .search(conn,
                                 _ID_OFERTA+ploIdOffer+
                                 _STATE_CONDITION+
                                 _COMA+
                                 CenManShared.getRpOfertadaContratista()+
                                 _COMA ,
                                 ""));

    // Any contractor row of this offer in a state other than the offered-by-contractor state
    // blocks the cancellation. An offer with no contractor rows at all passes this check.
    if(!listOfValues.isEmpty()){
      throw new CenBusinessRuleException(
          _ERROR_BUSSINES_CODE,
          in_object.getBundleValue(_BAD_STATE_CONTRACTOR),
          in_object.getBundleValue(_BAD_STATE_CONTRACTOR));
    }


  }


 /**
  * This returns the object stored by setBusinessObject at the end of executeBusinessImpl. It is
  * null if that step was never reached.
  */
 protected Result getResult(ExecuteObject object)
     throws CenBusinessRuleException {

   ICenManRpCancelOfferResult result = (ICenManRpCancelOfferResult) object
       .getBusinessObject();

   return result;
 }

}
