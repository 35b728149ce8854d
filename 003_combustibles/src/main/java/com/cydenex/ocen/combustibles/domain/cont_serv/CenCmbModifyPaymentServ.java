/*
 * Saves the payment section of a service contract in one database transaction. It updates the
 * contract header and its concept rows, then deletes, modifies or inserts payment rows, currency
 * headers and bill rows as the request lists them. execute builds a localized error bundle and
 * hands off to modifyPaymentServ, which opens one connection with auto-commit off and passes it to
 * every helper, so all writes commit or roll back together. Existing rows are compared with the
 * optimistic-lock value the client sent before they are changed or removed. Payments must be
 * handled before currencies, because new currency headers get their payment id from the
 * concept-to-payment map filled in the payment step.
 */
package com.cydenex.ocen.combustibles.domain.cont_serv;

import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneratePriceFormulaElems;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServicios;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservConceptos;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservEntDet;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservMonFacturas;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPagos;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPagosMonedas;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPrecios;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPreciosDet;
import com.cydenex.ocen.combustibles.servlets.cont_serv.IModifyPaymentContractServRequest;
import com.cydenex.ocen.combustibles.servlets.cont_serv.ModifyPaymentContractServRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Implementation of service <em>CenCmbModifyPaymentServ</em>.
 * Modifies the payment data of a <em>CENCMB_CONT_SERVICIOS</em> record.
 */
public class CenCmbModifyPaymentServ implements Service {

  /**
   * Bundle keys turned into user messages through CenCmbError.getString; every
   * BusinessRuleException raised in this class carries code 1.
   */
  private static final String ERROR_MODIFING_REGISTER = "ErrorModifingRegister";
  private static final String ERROR_REG_MODIF_BY_OTHER_PROC = "ErrorRegisterModifiedByOtherProcess";
  private static final String ERROR_DELETING_REGISTER = "ErrorDeletingRegister";

  /**
   * Entry point of the service: picks the error bundle for the caller's language and country, runs
   * the whole modification, and stamps the request's method on the returned result so the caller
   * can match reply to request.
   */
  public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
    Result rs = new ResultDOMImpl();
    Method method = request.getMethod();
    Log log = Log.getInstance();
    log.trace("INIT modifyPaymentServ");
    // The locale is built from the request's language and country codes, so every error message
    // raised further down is in the caller's language.
    ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
    rs = modifyPaymentServ(request,errorBundle);
    rs.setMethod(method);
    log.trace("END modifyPaymentServ");
    return rs;
  }//execute

  /**
   * Runs the full modification on one connection and returns an empty result on success. Order
   * matters: validation, contract header and concepts, deleted payments, modified or new payments,
   * deleted bills, deleted currency headers, then currency headers with their bills. Any exception
   * rolls back everything and is rethrown unchanged, so no partial update is ever committed.
   */
  private ResultDOMImpl modifyPaymentServ(Request request,ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
    //Declaracion de variables
    boolean booResult = true;
    CencmbContServicios cmbContServ = null;
    CencmbContservPagos cmbContServPagos = null;
    CencmbContservPagosMonedas cmbContServPagosMonedas = null;
    CencmbContservMonFacturas cmbContServMonFacturas = null;
    Log log = Log.getInstance();
    // Maps a concept id to the payment id handled for it in this request, for both modified and
    // newly inserted payments; the currency step reads it when a new currency header arrives
    // without a payment id.
    Map hasPagos = new Hashtable();
    // One timestamp shared by every row written in this request, so all rows changed together
    // carry the same update time.
    Date datActualTime = new Date(new java.util.Date().getTime());
    long nUsuario = request.getUser().getId();
    Pool dbPool = null;
    Connection conn = null;
    ResultDOMImpl rs = new ResultDOMImpl();
    ModifyPaymentContractServRequestDOMImpl rq = (ModifyPaymentContractServRequestDOMImpl) request;
    try{
      // Validation runs before any connection is taken; a missing field or a badly formatted value
      // becomes a localized BusinessRuleException with code 1 and nothing is touched in the
      // database.
      rq.validateMandatoryFields();
    }catch(MissingMandatoryFieldException e){
      log.error(e.toString());
      throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"),
                                      1L);
    }catch(InvalidValueFormatException e){
      log.error(e.toString());
      throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"),
                                      1L);
    }
    try {
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", this.getClass().getName());
      // Auto-commit is off so the many inserts, updates and deletes below form one transaction
      // that is committed or rolled back as a unit at the end.
      conn.setAutoCommit(false);
      /*****************************************************/
      /*    M O D I F Y    C O N T _ S E R V I C I O S     */
      /*****************************************************/
      long lonNContServicios = rq.getCencmbContServicios().getNContServicios();
      cmbContServ = CencmbContServicios.read(conn,lonNContServicios);
      // A contract id that matches no row stops the request at once, before any payment data is
      // written.
      if(cmbContServ == null){
         throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),
                                         1L);
      }else{
        // Optimistic lock: the value sent by the client must equal the stored one, otherwise
        // another process changed the contract since it was read and the request fails. When they
        // match, the concept rows are modified before the contract header is written.
        if(cmbContServ.getOptimistLock() == rq.getCencmbContServicios().getOptimistLock()){
          cmbContServ.setFecHorActExtended(datActualTime);
          // Pattern used throughout: a null field in the request clears the column through the
          // matching setNull method instead of keeping the stored value.
          if( rq.getCencmbContServicios().getAgrupacionFac() == null){
              cmbContServ.setNullAgrupacionFac();
          }else{
              cmbContServ.setAgrupacionFac(rq.getCencmbContServicios().getAgrupacionFac());
          }
          if( rq.getCencmbContServicios().getFecPago() == null){
              cmbContServ.setNullFechaPagoBl();
          }else{
              cmbContServ.setFechaPagoBl(new Date(rq.getCencmbContServicios().getFecPago().getTime()));
          }
          if( rq.getCencmbContServicios().getPorcenPrimerPago() == null){
              cmbContServ.setNullPrimerPago();
          }else{
              cmbContServ.setPrimerPago(rq.getCencmbContServicios().getPorcenPrimerPago());
          }
          if( rq.getCencmbContServicios().getFechaSegundoPago() == null){
              cmbContServ.setNullFechaSegundoPago();
          }else{
              cmbContServ.setFechaSegundoPago(rq.getCencmbContServicios().getFechaSegundoPago());
          }
          if( rq.getCencmbContServicios().getRatioCarga() == null){
              cmbContServ.setNullRatioCarga();
          }else{
              cmbContServ.setRatioCarga(rq.getCencmbContServicios().getRatioCarga());
          }
          if( rq.getCencmbContServicios().getRatioDescarga() == null){
              cmbContServ.setNullRatioDescarga();
          }else{
              cmbContServ.setRatioDescarga(rq.getCencmbContServicios().getRatioDescarga());
          }
          if( rq.getCencmbContServicios().getRatioDemora() == null){
              cmbContServ.setNullRatioDemora();
          }else{
              cmbContServ.setRatioDemora(rq.getCencmbContServicios().getRatioDemora());
          }
          //ContservConceptos
          modifyContservConceptos(conn,rq.getCencmbContservConceptos().getConceptsList(),nUsuario,errorBundle);
          //Actualizacion de <cmbContserv>
          booResult = cmbContServ.update(conn);
          // update returning false is treated as a failed write and aborts the whole request; the
          // exception reaches the outer catch, which rolls back.
          if (!booResult){
            throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_MODIFING_REGISTER),
                                            1L);
          }
        } else {
          throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_REG_MODIF_BY_OTHER_PROC),
                                           1L);
        }
      }
      /*****************************************************/
      /*    M O D I F Y    C O N T _ S E R V _ P A G O S   */
      /*****************************************************/
      //deleted List
      IModifyPaymentContractServRequest.CencmbContservPagos.PaymentConceptListDeleted lfConceptosBorrados = rq.getCencmbContservPagos().getPaymentConceptListDeleted();
      // Deleted payments are processed before the modified and new ones, so a payment removed and
      // re-added in the same request does not collide with its old row.
      if(lfConceptosBorrados != null){
        if(deleteConcepts(conn,errorBundle,lfConceptosBorrados)<0){
          booResult = false;
        }
      }
      // The load-inspection value is taken once from the payments section and written to every
      // payment row modified or inserted below.
      Long lInspeccionCarga = rq.getCencmbContservPagos().getInspeccionCarga();
      IModifyPaymentContractServRequest.CencmbContservPagos.PaymentConceptList lfConceptos = rq.getCencmbContservPagos().getPaymentConceptList();
      if(lfConceptos != null){
        long lonNumConceptos = lfConceptos.getPaymentConceptCount();
        for(long li=0;li<lonNumConceptos;li++){
          IModifyPaymentContractServRequest.CencmbContservPagos.PaymentConceptList.PaymentConcept concepto = lfConceptos.getPaymentConcept(new Long(li).intValue());
          String strAccion = concepto.getAction();
          Long lonNContservPagos = concepto.getNContservPagos();
          // A row flagged as modified but without a payment id has never been saved, so it is
          // turned into an insert. Example: action "M" with a null id is handled by the "N" branch
          // below.
          if(strAccion.equals("M") && lonNContservPagos == null){
            strAccion = "N";
          }
          if(strAccion.equals("M")){
            /**
            * Se almacenan en una hashTable para hacer la relacion con los nContservPagosMoneda en caso de que crear la cabecera Pagos Moneda.
            **/
            hasPagos.put(concepto.getNContservConceptos(),concepto.getNContservPagos());
            // The concept-to-payment pair was stored just before this read, so later currency rows
            // of this concept can find the payment even when they carry no payment id.
            cmbContServPagos = CencmbContservPagos.read(conn,concepto.getNContservPagos());
            if(cmbContServPagos.getOptimistLock() != concepto.getOptimistLock()){
              throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_REG_MODIF_BY_OTHER_PROC),
                                              1L);
            }
            cmbContServPagos.setNContservPagos(concepto.getNContservPagos());
            // The lock value already equals the stored one, as checked just above; the update call
            // is what decides whether the row has changed meanwhile.
            cmbContServPagos.setOptimistLock(concepto.getOptimistLock());
            String strPerAgrupPagos = concepto.getPerAgrupPagos();
            // A single blank is stored when the grouping period is missing, so the column is never
            // set to null by this path.
            if(strPerAgrupPagos == null)
              strPerAgrupPagos = " ";//Se da valor por defecto si viene vacio
            cmbContServPagos.setPerAgrupPagos(strPerAgrupPagos);
            if(lInspeccionCarga == null){
              cmbContServPagos.setNullInspCarga();
            }else{
              cmbContServPagos.setInspCarga(lInspeccionCarga);
            }
            cmbContServPagos.setNUsuario(nUsuario);
            cmbContServPagos.setFecHorActExtended(datActualTime);
            // Only the value 1 marks the payment as complete; 0 or any other number stores false.
            // A null value here would fail on longValue.
            if(concepto.getCompletoPagos().longValue() == 1){
              cmbContServPagos.setCompletoPagos(true);
            }else{
              cmbContServPagos.setCompletoPagos(false);
            }
            // A concept id of 0 means no concept: the stored concept link is left as read from the
            // database.
            if(concepto.getNContservConceptos().longValue() != 0 ){
              cmbContServPagos.setNContservConceptos(concepto.getNContservConceptos());
            }
            if(concepto.getPagoFraccionado() == null ){
              cmbContServPagos.setNullPagoFraccionado();
            }else{
              cmbContServPagos.setPagoFraccionado(concepto.getPagoFraccionado().longValue() == 1);
            }
            if(concepto.getCodCondicionPago() == null){
              cmbContServPagos.setNullCodCondicionPago();
            }else{
              cmbContServPagos.setCodCondicionPago(concepto.getCodCondicionPago());
            }
            // Because of &&, once any write reports false, the remaining writes in this request
            // are skipped; the run still ends in the exception and rollback further down.
            booResult = booResult && cmbContServPagos.update(conn);
          }//if Accion M
          // Insert branch, reached for action "N" and for "M" rows without a payment id.
          if(strAccion.equals("N")){
            cmbContServPagos = new CencmbContservPagos();
            // newId allocates the key first, so the id can go into the concept map before the row
            // is inserted.
            cmbContServPagos.newId(conn);
            hasPagos.put(concepto.getNContservConceptos(),new Long(cmbContServPagos.getNContservPagos()));
            cmbContServPagos.setNUsuario(nUsuario);
            cmbContServPagos.setFecHorActExtended(datActualTime);
            String strPerAgrupPagos = concepto.getPerAgrupPagos();
            if(strPerAgrupPagos == null)
              strPerAgrupPagos = " ";//Se da valor por defecto si viene vacio
            cmbContServPagos.setPerAgrupPagos(strPerAgrupPagos);
            if(lInspeccionCarga == null){
              cmbContServPagos.setNullInspCarga();
            }else{
              cmbContServPagos.setInspCarga(lInspeccionCarga);
            }
            if(concepto.getCompletoPagos().longValue() == 1){
              cmbContServPagos.setCompletoPagos(true);
            }else{
              cmbContServPagos.setCompletoPagos(false);
            }
            if(concepto.getNContservConceptos().longValue() != 0){
              cmbContServPagos.setNContservConceptos(concepto.getNContservConceptos());
            }
            // Only new payments are linked to the contract here; modified ones keep the contract
            // link they already have.
            cmbContServPagos.setNContServicios(lonNContServicios);
            if(concepto.getPagoFraccionado() == null){
              cmbContServPagos.setNullPagoFraccionado();
            }else{
              cmbContServPagos.setPagoFraccionado(concepto.getPagoFraccionado().longValue() == 1);
            }
            if(concepto.getCodCondicionPago() == null){
              cmbContServPagos.setNullCodCondicionPago();
            }else{
              cmbContServPagos.setCodCondicionPago(concepto.getCodCondicionPago());
            }
            booResult = booResult && cmbContServPagos.insert(conn);
          }//Accion N
        }//feach
      }//if
      /*********************************************************/
      /*  M O D I F Y    C O N T _ S E R V _ P A G O S M O N E */
      /*********************************************************/
      IModifyPaymentContractServRequest.CencmbContservPagosMonedas.BillListDeleted lfFacturasBorradas = rq.getCencmbContservPagosMonedas().getBillListDeleted();
      // Bills are deleted before currency headers, because a header is removed only when no bill
      // row points to it any more.
      if(lfFacturasBorradas.getBillCount() > 0){
        if(deleteBills(conn,errorBundle,lfFacturasBorradas)<0){
          booResult = false;
        }
      }
      IModifyPaymentContractServRequest.CencmbContservPagosMonedas.CurrencyListDeleted lfDivisasBorradas = rq.getCencmbContservPagosMonedas().getCurrencyListDeleted();
      // Currency headers listed for deletion that still have bills are kept; see deleteCurrencies.
      if(lfDivisasBorradas.getCurrencyCount() > 0){
        if(deleteCurrencies(conn,errorBundle,lfDivisasBorradas)<0){
          booResult = false;
        }
      }
      // Id of the currency header of the current run, used when new bills are inserted; 0 means no
      // header has been handled yet in this request.
      long lonIdMoneda = 0;
      IModifyPaymentContractServRequest.CencmbContservPagosMonedas.CurrencyList lfDivisas = rq.getCencmbContservPagosMonedas().getCurrencyList();
      // Each list entry is one bill row that also repeats its currency header fields; consecutive
      // entries with the same concept and currency form one run that shares a single header.
      if(lfDivisas.getCurrencyCount()>0){
        long lonNumDivisas = lfDivisas.getCurrencyCount();
        IModifyPaymentContractServRequest.CencmbContservPagosMonedas.CurrencyList.Currency divisaActual = null;
        for(long li=0;li<lonNumDivisas;li++){
          IModifyPaymentContractServRequest.CencmbContservPagosMonedas.CurrencyList.Currency divisa = lfDivisas.getCurrency(new Long(li).intValue());
          /**
          * De forma lógica debe venir ordenada la lista de:
          * Divisa->facturas.
          * Si coinciden divisa/concepto crear una sola vez.
          **/
          if(li==0){
            divisaActual = divisa;
          }
          long moneda1 = divisa.getNMoneda();
          long moneda2 = divisaActual.getNMoneda();
          long concepto1 = divisa.getNContservConceptos();
          long concepto2 = divisaActual.getNContservConceptos();
          // A header is created or modified only on the first entry of a run. Example: entries
          // (concept 5, currency 1), (5, 1), (5, 2) handle headers at index 0 and 2, while all
          // three entries go on to the bill step.
          if(concepto1 != concepto2 || moneda1 != moneda2 || li==0){
            divisaActual = divisa;
            // An entry with a header id changes the existing header; one without it inserts a new
            // header. Either way lonIdMoneda becomes the header of this run.
            if(divisa.getNContservPagosMonedas() != null){
              lonIdMoneda = divisa.getNContservPagosMonedas();
              booResult = booResult && modifyCurrency(conn,errorBundle,divisa,nUsuario,datActualTime);
            }
            if(divisa.getNContservPagosMonedas() == null){
              cmbContServPagosMonedas = new CencmbContservPagosMonedas();
              cmbContServMonFacturas= new CencmbContservMonFacturas();
              cmbContServPagosMonedas.newId(conn);
              lonIdMoneda = cmbContServPagosMonedas.getNContservPagosMonedas();
              long lonNContservPagos = -1;
              // Without a payment id, the payment is found through the concept map filled by the
              // payment loop, which covers payments inserted in this very request.
              if(divisa.getNContservPagos() == null){
                //Se recupera del array parejas que genera en la entidad de pagos.
                Long lAux = (Long)hasPagos.get(divisa.getNContservConceptos());
                lonNContservPagos = lAux.longValue();
              }else{
                lonNContservPagos = divisa.getNContservPagos();
              }
              cmbContServPagosMonedas.setNContservPagos(lonNContservPagos);
              cmbContServPagosMonedas.setNMoneda(divisa.getNMoneda());
              cmbContServPagosMonedas.setPorcentaje(divisa.getPorcentajeMoneda());
              cmbContServPagosMonedas.setNUsuario(nUsuario);
              cmbContServPagosMonedas.setFecHorActExtended(datActualTime);
              booResult = booResult && cmbContServPagosMonedas.insert(conn);
            }
          }
          /*********************************************************/
          /*            M O D I F Y     F A C T U R A S            */
          /*********************************************************/
          if(divisa.getNContservMonFacturas() != null){
            // An entry with a bill id updates that bill; one without it inserts a new bill under
            // the current header.
            booResult = booResult && modifyBill(conn,errorBundle,divisa,nUsuario,datActualTime);
          }
          if(divisa.getNContservMonFacturas() == null){
            // lonIdMoneda holds the header of the current run, whether inserted or existing. The
            // row's own NContservPagosMonedas is used only while no header has been handled yet.
            // Once one exists, every new bill links to the header of its run.
            if(lonIdMoneda == 0){
              lonIdMoneda = divisa.getNContservPagosMonedas();
            }
            // newId gives the new bill its key before its fields are filled and the row is
            // inserted.
            cmbContServMonFacturas = new CencmbContservMonFacturas();
            cmbContServMonFacturas.newId(conn);
            cmbContServMonFacturas.setNContservPagosMonedas(lonIdMoneda);
            cmbContServMonFacturas.setCodTipoPago(divisa.getCodTipoPago());
            cmbContServMonFacturas.setNumPeriodos(divisa.getNumPeriodos());
            cmbContServMonFacturas.setCodTipoPeriodo(divisa.getCodTipoPeriodo());
            cmbContServMonFacturas.setPorcentaje(divisa.getPorcentajeFactura());
            if(divisa.getCodCondicionPago() == null){
              cmbContServMonFacturas.setNullCodCondicionPago();
            }else{
              cmbContServMonFacturas.setCodCondicionPago(divisa.getCodCondicionPago());
            }
            cmbContServMonFacturas.setNUsuario(nUsuario);
            cmbContServMonFacturas.setFecHorActExtended(datActualTime);
            booResult = booResult  && cmbContServMonFacturas.insert(conn);
          }
        }//for le divisas.
      }//if hay divisas
    // All steps ran; a false result from any write still aborts the whole request, so commit
    // happens only when every write reported success.
    if (!booResult) {
        throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_MODIFING_REGISTER),
                                       1L);
    }else{
      conn.commit();
    }
  }catch(Exception e){
    log.error(e.toString());
    try{
      // Rollback errors are only logged, so the original exception is the one the caller sees.
      conn.rollback();
    }catch(Exception e2){
      log.error(e2.toString());
    }
    // The exception is rethrown unchanged, so a BusinessRuleException raised by a helper keeps its
    // localized message.
    throw e;
  }finally{
      // The connection goes back to the pool on success and on failure alike.
      dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
      conn = null;
  }
  // The result carries no data; the caller only learns success from the absence of an exception.
  return rs;
  }

  /**
   * Updates one existing bill row from a currency-list entry: reads it by id, copies the request
   * fields onto it, compares the optimistic lock and writes it. Every exception, including the
   * lock conflict thrown inside the try, is caught below and rethrown as the generic modify error,
   * so callers never see the conflict message from here.
   */
  private boolean modifyBill(Connection conn,ResourceBundle errorBundle,IModifyPaymentContractServRequest.CencmbContservPagosMonedas.CurrencyList.Currency factura,long nUsuario,Date datActualTime) throws BusinessRuleException {
      //Declaracion de variables
    boolean lbRetorno = true ;
    Log log = Log.getInstance ();
    CencmbContservMonFacturas cmbContServMonFacturas = null;
    try {
      /*********************************************************/
      /*            M O D I F Y     F A C T U R A S            */
      /*********************************************************/
      long lonFactura = factura.getNContservMonFacturas();
      cmbContServMonFacturas = CencmbContservMonFacturas.read(conn,lonFactura);
      // The bill is relinked to the header id sent in the entry, so a bill can be moved to another
      // header of the contract.
      cmbContServMonFacturas.setNContservPagosMonedas(factura.getNContservPagosMonedas());
      cmbContServMonFacturas.setCodTipoPago(factura.getCodTipoPago());
      cmbContServMonFacturas.setNumPeriodos(factura.getNumPeriodos());
      cmbContServMonFacturas.setCodTipoPeriodo(factura.getCodTipoPeriodo());
      cmbContServMonFacturas.setPorcentaje(factura.getPorcentajeFactura());
      if(factura.getCodCondicionPago() == null){
        cmbContServMonFacturas.setNullCodCondicionPago();
      }else{
        cmbContServMonFacturas.setCodCondicionPago(factura.getCodCondicionPago());
      }
      cmbContServMonFacturas.setNUsuario(nUsuario);
      cmbContServMonFacturas.setFecHorActExtended(datActualTime);
      //metido OptimistLock
      if(cmbContServMonFacturas.getOptimistLock() != factura.getOptimistLockFactura()){
        // Fields are set before this check, but nothing is written until update, so a mismatch
        // leaves the row unchanged.
        throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_REG_MODIF_BY_OTHER_PROC),
                                        1L);
      }
      lbRetorno = lbRetorno  && cmbContServMonFacturas.update(conn);
    }catch(java.sql.SQLException e){
      log.error("E.captur: "+e);
      log.error("E.lanza: "+CenCmbError.getString(errorBundle,ERROR_MODIFING_REGISTER));
      throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_MODIFING_REGISTER),
                                     1L);
    }catch(Exception e){
      log.error(e.toString());
      log.error("E.lanzad: "+CenCmbError.getString(errorBundle,ERROR_MODIFING_REGISTER));
      throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_MODIFING_REGISTER),
                                      1L);
    }
    return lbRetorno ;
  }//modifyBill

 /**
  * Updates one existing currency header from the first entry of a run, in the same read, copy,
  * lock check and update sequence as modifyBill. Any failure, including a lock mismatch, is
  * rethrown as the generic modify error.
  */
 private boolean modifyCurrency(Connection conn,ResourceBundle errorBundle,IModifyPaymentContractServRequest.CencmbContservPagosMonedas.CurrencyList.Currency divisa, long nUsuario,Date datActualTime) throws BusinessRuleException {

         //Declaracion de variables
    boolean lbRetorno = true;
    Log log = Log.getInstance ();
    CencmbContservPagosMonedas cmbContServPagosMonedas = null;
    try {
      /*********************************************************/
      /*  MOD.     C O N T _ S E R V _ P A G O S   M O N E     */
      /*********************************************************/
      long lonDivisa = divisa.getNContservPagosMonedas();
      cmbContServPagosMonedas = CencmbContservPagosMonedas.read(conn,lonDivisa);
      // The payment link and currency come from the entry, so a header may be reassigned to
      // another payment or currency.
      cmbContServPagosMonedas.setNContservPagosMonedas(lonDivisa);
      cmbContServPagosMonedas.setNContservPagos(divisa.getNContservPagos());
      cmbContServPagosMonedas.setNMoneda(divisa.getNMoneda());
      cmbContServPagosMonedas.setPorcentaje(divisa.getPorcentajeMoneda());
      cmbContServPagosMonedas.setNUsuario(nUsuario);
      cmbContServPagosMonedas.setFecHorActExtended(datActualTime);
      //metido OptimistLock
      if(cmbContServPagosMonedas.getOptimistLock() != divisa.getOptimistLockMoneda()){
        throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_REG_MODIF_BY_OTHER_PROC),
                                        1L);
      }
      lbRetorno = lbRetorno  && cmbContServPagosMonedas.update(conn);
    }catch(java.sql.SQLException e){
      log.error("E.capt: "+e);
      log.error("E.lan: "+CenCmbError.getString(errorBundle,ERROR_MODIFING_REGISTER));
      throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_MODIFING_REGISTER),
                                      1L);
    }catch(Exception e){
      log.error(e.toString());
      throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_MODIFING_REGISTER),
                                      1L);
    }
    return lbRetorno ;
  }


  /**
   * Deletes the listed bill rows after a lock check on each. Returns the number of entries in the
   * list, not the number of rows removed; all failures throw instead of returning a negative
   * count.
   */
  private long deleteBills(Connection conn,ResourceBundle errorBundle,IModifyPaymentContractServRequest.CencmbContservPagosMonedas.BillListDeleted lista) throws BusinessRuleException{
    long lonFactura = 0;
    long lonNumFacturas = 0;
    boolean lbRetorno = true ;
    Log log = Log.getInstance ();
    CencmbContservMonFacturas cmbContServMonFacturas = null;
    IModifyPaymentContractServRequest.CencmbContservPagosMonedas.BillListDeleted.Bill factura = null;
    if(lista != null){
      try{
        lonNumFacturas = lista.getBillCount();
        for(int ii=0;ii<lonNumFacturas;ii++){
          factura = lista.getBill(ii);
          lonFactura = factura.getNContservMonFacturas();
          cmbContServMonFacturas = new CencmbContservMonFacturas();
          cmbContServMonFacturas.setNContservMonFacturas(lonFactura);
          try{
            // An id whose row no longer exists is skipped without error, so deleting an already
            // removed bill does not fail the request.
            cmbContServMonFacturas = CencmbContservMonFacturas.read(conn,lonFactura);
            if(cmbContServMonFacturas != null){
              //puesto optimistLock
              if(cmbContServMonFacturas.getOptimistLock() != factura.getOptimistLock()){
                throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_REG_MODIF_BY_OTHER_PROC),
                                                1L);
              }
              // A lock conflict thrown above is caught by the Exception handler below and rethrown
              // as the generic delete error.
              lbRetorno = lbRetorno && cmbContServMonFacturas.delete(conn);
            }
          }catch(java.sql.SQLException e){
            log.error("E.captu: "+e);
            log.error("E.lanz: "+CenCmbError.getString(errorBundle,ERROR_DELETING_REGISTER));
            throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_DELETING_REGISTER),
                                            1L);
          }catch(Exception e){
            log.error(e.toString());
            throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_DELETING_REGISTER),
                                            1L);
          }
        }
      }catch(InvalidRequest e){
            log.error(e.toString());
            throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_DELETING_REGISTER),
                                                 1L);
      }
    }
    // A delete reporting false makes the whole method throw, which the caller's outer catch turns
    // into a rollback.
    if(lbRetorno) {
        return lonNumFacturas;
    }
    else {
        throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_DELETING_REGISTER),
                                       1L);
    }
  }


  /**
   * Deletes the listed currency headers, but only those with no bill rows still pointing to them.
   * Since bills are deleted first, a header whose bills all went in this request is removed, while
   * one that still has bills is left in place without error.
   */
  private long deleteCurrencies(Connection conn,ResourceBundle errorBundle,IModifyPaymentContractServRequest.CencmbContservPagosMonedas.CurrencyListDeleted lista) throws BusinessRuleException {
    long lonDivisa = 0;
    long lonNumDivisas = 0;
    boolean lbRetorno = true ;
    Log log = Log.getInstance ();
    CencmbContservPagosMonedas cmbContServPagosMonedas = null;
    IModifyPaymentContractServRequest.CencmbContservPagosMonedas.CurrencyListDeleted.Currency divisa = null;
    if(lista != null){
      try{
        lonNumDivisas = lista.getCurrencyCount();
        for(int ii=0;ii<lonNumDivisas;ii++){
          divisa = lista.getCurrency(ii);
          lonDivisa = divisa.getNContservPagosMonedas();
          // The id is numeric, so the filter is built by concatenation; for id 42 it reads "
          // n_contserv_pagos_monedas = 42".
          String strWhere = " n_contserv_pagos_monedas = " + lonDivisa;
          try{
            List vecSelect = CencmbContservMonFacturas.search(conn,strWhere,"");
            // Any remaining bill keeps the header; only an empty search result allows its
            // deletion.
            if(vecSelect.isEmpty()){
              cmbContServPagosMonedas = new CencmbContservPagosMonedas();
              cmbContServPagosMonedas.setNContservPagosMonedas(lonDivisa);
              cmbContServPagosMonedas = CencmbContservPagosMonedas.read(conn,lonDivisa);
              if(cmbContServPagosMonedas != null){
                //puesto opt
                if(cmbContServPagosMonedas.getOptimistLock() != divisa.getOptimistLock()){
                  throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_REG_MODIF_BY_OTHER_PROC),
                                                  1L);
                }
                // The header row is deleted only when its stored lock equals the value the client
                // sent.
                lbRetorno = lbRetorno && cmbContServPagosMonedas.delete(conn);
              }
            }
          }catch(java.sql.SQLException e){
            log.error("E.capturada: "+e);
            log.error("E.lanzad: "+CenCmbError.getString(errorBundle,ERROR_DELETING_REGISTER));
            throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_DELETING_REGISTER),
                                            1L);
          }catch(Exception e){
            log.error(e.toString());
            log.error("E.lan: "+CenCmbError.getString(errorBundle,ERROR_DELETING_REGISTER));
            throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_DELETING_REGISTER),
                                            1L);
          }
        }
      }catch(InvalidRequest e){
            log.error(e.toString());
            log.error("E.lanzada: "+CenCmbError.getString(errorBundle,ERROR_DELETING_REGISTER));
            throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_DELETING_REGISTER),
                                                 1L);
      }
    }
    if(lbRetorno) {
        return lonNumDivisas;
    }
    else {
        throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_DELETING_REGISTER),
                                 1L);
    }
  }

  /**
   * Deletes the listed payment rows by id after comparing each stored lock with the client's.
   * Every failure, a lock conflict included, becomes the generic delete error; on success it
   * returns the number of listed entries.
   */
  private long deleteConcepts(Connection conn,ResourceBundle errorBundle,IModifyPaymentContractServRequest.CencmbContservPagos.PaymentConceptListDeleted lista) throws BusinessRuleException{
        long lonNumConceptos = 0 ;
        long lonConcepto = 0 ;
        boolean lbRetorno = true ;
        Log log = Log.getInstance ();
        CencmbContservPagos cmbContServPagos = null;
        IModifyPaymentContractServRequest.CencmbContservPagos.PaymentConceptListDeleted.PaymentConcept concepto = null;
        if(lista != null){
            try{
                lonNumConceptos = lista.getPaymentConceptCount();
                for(int ii=0;ii<lonNumConceptos;ii++){
                    concepto = lista.getPaymentConcept(ii);
                    lonConcepto = concepto.getNContservPagos();
                    try{
                        cmbContServPagos = new CencmbContservPagos();
                        cmbContServPagos = CencmbContservPagos.read(conn,lonConcepto);
                        // Equal lock values allow the delete; otherwise the row changed since the
                        // client read it.
                        if(cmbContServPagos.getOptimistLock() == concepto.getOptimistLock()){
                            lbRetorno = lbRetorno && cmbContServPagos.delete(conn);
                        }else{
                          throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_REG_MODIF_BY_OTHER_PROC),
                                                          1L);
                        }
                    }catch(java.sql.SQLException e){
                        log.error("E.capturada: "+e);
                        log.error("E.lanzada: "+CenCmbError.getString(errorBundle,ERROR_DELETING_REGISTER));
                       throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_DELETING_REGISTER),
                                                      1L);
                    }catch(Exception e){
                        log.error("E.capturada: "+e);
                        log.error("E.lanzada: "+CenCmbError.getString(errorBundle,ERROR_DELETING_REGISTER));
                        throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_DELETING_REGISTER),
                                                    1L);
                    }
                }
            }catch(InvalidRequest e){
                // InvalidRequest comes from reading the request list itself, before or between
                // deletes.
                throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_DELETING_REGISTER),
                                                   1L);
            }
        }
    if(lbRetorno) {
        return lonNumConceptos;
    }
    else {
        throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_DELETING_REGISTER),
                                         1L);
    }
  }


  /**
   * Writes the concept rows sent with the payment data. When a concept's billing type changes, its
   * prices and deliveries are reset first, so quantities stored under the old billing type are
   * blanked or deleted. Any failure inside the loop is rethrown as the generic modify error.
   */
  private void modifyContservConceptos(
          Connection conn,
          IModifyPaymentContractServRequest.CencmbContservConceptos.ConceptsList list,
          long user,
          ResourceBundle errorBundle) throws BusinessRuleException {
    Log log = isf.util.log.Log.getInstance();
    // The global constant is read before the try block, so a failure there reaches the caller
    // without being turned into the modify error.
    String strInvoicingQuantityVarFixed = CenCmbShared.getGlobalCteString(conn,
        "CMB_invoicingQuantityFixed", errorBundle);

    Date datActualTime = new java.sql.Date(new java.util.Date().getTime());
    CencmbContservConceptos cmbContservConceptos = null;
    IModifyPaymentContractServRequest.CencmbContservConceptos.ConceptsList.Concept concept = null;
    try {
      //modifying Contserv Conceptos data
      if (list != null) {
         long lonNumConceptos = list.getConceptCount();
         for(int i=0;i<lonNumConceptos;i++){
           concept = list.getConcept(i);
           long lonNContservConceptos =  concept.getNContservConceptos();
           long lonOptimistLock = concept.getOptimistLock();
           cmbContservConceptos = CencmbContservConceptos.read(conn,lonNContservConceptos);
           // Concept ids with no stored row are skipped silently.
           if(cmbContservConceptos != null){
             // Three cases detect a billing-type change: cleared, set where none was stored, or
             // changed to another value. The new type is set on the entity before the resets run,
             // because they read it. Setting it in the second case makes the third comparison
             // equal, so the reset runs at most once per concept.
             if((concept.getTipoFacturacion() == null) && (!cmbContservConceptos.isNullTipoFacturacion())){
               cmbContservConceptos.setNullTipoFacturacion();
               modifyMagnitudePrices(conn,cmbContservConceptos,user,errorBundle);
               modifyMagnitudeDeliveries(conn, cmbContservConceptos, user, errorBundle);
             }
             if((concept.getTipoFacturacion() != null) && (cmbContservConceptos.isNullTipoFacturacion())){
               cmbContservConceptos.setTipoFacturacion(concept.getTipoFacturacion());
               modifyMagnitudePrices(conn,cmbContservConceptos,user,errorBundle);
                modifyMagnitudeDeliveries(conn, cmbContservConceptos, user, errorBundle);
              }
              if((concept.getTipoFacturacion() != null) && (!concept.getTipoFacturacion().equals(cmbContservConceptos.getTipoFacturacion()))){
                cmbContservConceptos.setTipoFacturacion(concept.getTipoFacturacion());
                modifyMagnitudePrices(conn,cmbContservConceptos,user,errorBundle);
                modifyMagnitudeDeliveries(conn,cmbContservConceptos,user,errorBundle);
              }
              if(concept.getAplicacionFac() == null){
                cmbContservConceptos.setNullAplicacionFac();
              }else{
                cmbContservConceptos.setAplicacionFac(concept.getAplicacionFac());
              }
              if(concept.getBandaMax() == null){
                cmbContservConceptos.setNullBandaMax();
              }else{
                cmbContservConceptos.setBandaMax(concept.getBandaMax());
              }
              if(concept.getBandaMin() == null){
                cmbContservConceptos.setNullBandaMin();
              }else{
                cmbContservConceptos.setBandaMin(concept.getBandaMin());
              }
              if(concept.getPenalizaBanda() == null){
                cmbContservConceptos.setNullPenalizacion();
              }else{
                cmbContservConceptos.setPenalizacion(concept.getPenalizaBanda());
              }
              if(concept.getCodForCantidadVar() == null){
                cmbContservConceptos.setNullCodForCantidadVar();
              }else{
                cmbContservConceptos.setCodForCantidadVar(concept.getCodForCantidadVar());
              }
              // A missing value is stored as 0.0 only when the application type equals the global
              // constant; otherwise the column is cleared. Example: value null and application
              // type equal to the constant store 0.0.
              if(concept.getValor() == null){
                if (concept.getAplicacionFac() == null) {
                   cmbContservConceptos.setNullValor();
                }else{
                   if (concept.getAplicacionFac().equals(strInvoicingQuantityVarFixed)) {
                     cmbContservConceptos.setValor(0.0);
                   }else{
                     cmbContservConceptos.setNullValor();
                   }
                }
              }else{
                cmbContservConceptos.setValor(concept.getValor());
              }
              if(concept.getCodForFechaEnt() == null){
                cmbContservConceptos.setNullCodForFechaEnt();
              }else{
                cmbContservConceptos.setCodForFechaEnt(concept.getCodForFechaEnt());
              }
              // The client's lock value is written back with the other fields before the update.
              cmbContservConceptos.setOptimistLock(lonOptimistLock);
              cmbContservConceptos.setNUsuario(user);
              cmbContservConceptos.setFecHorActExtended(datActualTime);
              cmbContservConceptos.update(conn);
          }//if
        }//for
      }
    }catch(Exception e){
        log.error(e.toString());
        throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_MODIFING_REGISTER),
                                         1L);
    }
  }//modifyContservConceptos

  /**
   * Resets the prices of a concept whose billing type changed. For billing type "MON" each price
   * keeps magnitude "SU" and its detail rows are blanked; for any other type the magnitude is
   * cleared and the detail rows are deleted. Units, terms and the complete flag are reset in both
   * cases, and the first delivery row of the price's store and concept is deleted.
   */
  private void modifyMagnitudePrices(
          Connection conn,
          CencmbContservConceptos cmbContservConceptos,
          long user,
          ResourceBundle errorBundle) throws BusinessRuleException {
    Log log = isf.util.log.Log.getInstance();
    Date datActualTime = new java.sql.Date(new java.util.Date().getTime());
    boolean booBorrar = true;
    List vVector = null;
    List vDetails = null;
    List lstCharacteristics = null;
    CencmbContservEntregas objCharacteristic = null;
    try{
      vVector = CencmbContservPrecios.search(conn,"N_CONTSERV_CONCEPTOS = "+cmbContservConceptos.getNContservConceptos(),"");
      if (!vVector.isEmpty()) {
      for(int i=0;i<vVector.size();i++){
        // The billing type belongs to the concept, so booBorrar takes the same value for every
        // price row of the loop.
        CencmbContservPrecios cmbContservPrecios = (CencmbContservPrecios) vVector.get(i);
        //volvemos a dejar los precios a null.
        if(!cmbContservConceptos.isNullTipoFacturacion() && cmbContservConceptos.getTipoFacturacion().equals("MON")){
           cmbContservPrecios.setCodMagnitud("SU");
           booBorrar = false;
        }else{
          cmbContservPrecios.setNullCodMagnitud();
        }
        cmbContservPrecios.setNullCodUnidad();
        cmbContservPrecios.setNullCodTermEn();
        cmbContservPrecios.setCompletoPrecios(false);
        cmbContservPrecios.setNUsuario(user);
        cmbContservPrecios.setFecHorActExtended(datActualTime);
        cmbContservPrecios.update(conn);
        // Details are looked up after the price row is updated, by the price id, and are deleted
        // or blanked one by one.
        vDetails = CencmbContservPreciosDet.search(conn,"N_CONTSERV_PRECIOS = "+cmbContservPrecios.getNContservPrecios(),"");
        //borramos o vaciamos todos los niveles N a mano.
        if(!vDetails.isEmpty()) {
          for(int j=0;j<vDetails.size();j++) {
            CencmbContservPreciosDet cmbContservPreciosDet = (CencmbContservPreciosDet) vDetails.get(j);
            if(cmbContservPreciosDet !=null) {
              // When deleting, the detail still supplies its id to the formula sync below.
              if(booBorrar){
                cmbContservPreciosDet.delete(conn);
              }else{
                cmbContservPreciosDet.setNullValor();
                cmbContservPreciosDet.setNullCodFormula();
                cmbContservPreciosDet.setNUsuario(user);
                cmbContservPreciosDet.setFecHorActExtended(datActualTime);
                cmbContservPreciosDet.update(conn);
              }
              // Passing null as the last argument resyncs the formula elements of the detail after
              // its formula was cleared or the detail deleted.
              CenCmbGeneratePriceFormulaElems.syncServicePriceFormulaElements(conn, errorBundle,cmbContservPreciosDet.getNContservPreciosDet(),null);
            }
          }//for
       }//if.
       //borramos las caracteristicas de la entrega del almacen.
       if(!cmbContservPrecios.isNullNContServAlmac()) {
         // Only the first matching delivery row is deleted. Because prices are reset before
         // deliveries, modifyMagnitudeDeliveries no longer finds that row.
         lstCharacteristics = CencmbContservEntregas.search(conn,"N_CONT_SERV_ALMAC = "+ cmbContservPrecios.getNContServAlmac()+ " AND " +
                                                         "N_CONTSERV_CONCEPTOS = " + cmbContservPrecios.getNContservConceptos(),"");
         if(lstCharacteristics != null && !lstCharacteristics.isEmpty()){
           objCharacteristic = (CencmbContservEntregas) lstCharacteristics.get(0);
           objCharacteristic.delete(conn);
         }
      }
     }//for
   }//if
  }catch(Exception e){
    log.error(e.toString());
    throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_MODIFING_REGISTER),
                                         1L);
  }
  }//modifyMagnitudePrices

  /**
   * Resets the delivery rows of a concept whose billing type changed: magnitude "SU" for billing
   * type "MON", otherwise cleared, with unit, term and complete flag reset. The detail rows are
   * kept but lose their quantities. Must run after modifyMagnitudePrices, which may have deleted
   * some of these rows.
   */
  private void modifyMagnitudeDeliveries(
          Connection conn,
          CencmbContservConceptos cmbContservConceptos,
          long user,
          ResourceBundle errorBundle) throws BusinessRuleException {

    Log log = isf.util.log.Log.getInstance();
    Date datActualTime = new java.sql.Date(new java.util.Date().getTime());
    List vVector = null;
    List vDetails = null;
    try{
    vVector = CencmbContservEntregas.search(conn,"N_CONTSERV_CONCEPTOS = " + cmbContservConceptos.getNContservConceptos(), "");
      if (!vVector.isEmpty()) {
      for(int i=0;i<vVector.size();i++){
        CencmbContservEntregas cmbContservEntregas = (CencmbContservEntregas) vVector.get(i);
        //volvemos a dejar las entregas a null.
        if(!cmbContservConceptos.isNullTipoFacturacion() && cmbContservConceptos.getTipoFacturacion().equals("MON")){
          cmbContservEntregas.setCodMagnitud("SU");
        }else{
          cmbContservEntregas.setNullCodMagnitud();
        }
        cmbContservEntregas.setNullCodUnidad();
        cmbContservEntregas.setNullCodTermEn();
        cmbContservEntregas.setCompletoEntregas(false);
        cmbContservEntregas.setNUsuario(user);
        cmbContservEntregas.setFecHorActExtended(datActualTime);
        cmbContservEntregas.update(conn);
        vDetails = CencmbContservEntDet.search(conn,"N_CONTSERV_ENTREGAS = " + cmbContservEntregas.getNContservEntregas(), "");
        if(!vDetails.isEmpty()) {
          for(int j=0;j<vDetails.size();j++) {
            CencmbContservEntDet cmbContservEntDet = (CencmbContservEntDet) vDetails.get(j);
            if(cmbContservEntDet !=null) {
              // Delivery details are never deleted here; only their minimum and maximum quantities
              // are cleared, with user and timestamp updated.
              cmbContservEntDet.setNullCantidadMinima();
              cmbContservEntDet.setNullCantidadMaxima();
              cmbContservEntDet.setNUsuario(user);
              cmbContservEntDet.setFecHorActExtended(datActualTime);
              cmbContservEntDet.update(conn);
        }//if.
      }//for
     }//if
    }//for
   }//if
    }catch(Exception e){
    log.error(e.toString());
    throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERROR_MODIFING_REGISTER),
                                         1L);
    }
  }//modifyMagnitudeDeliveries
}//CenCmbModifyPaymentServ
