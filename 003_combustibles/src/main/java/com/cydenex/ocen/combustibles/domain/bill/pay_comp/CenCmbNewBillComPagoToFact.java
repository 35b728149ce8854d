/*
 * Links one selected bill and one payment voucher to a newly created deviation group and records
 * the matching SAP movements, all in one database transaction. execute builds a locale-specific
 * message bundle and hands off to newBillComPagoToFact, which opens a connection with auto-commit
 * off. It creates the deviation group and its history, then updates the bill, the voucher and the
 * SAP records in that order. Every helper receives the same connection, and the SAP helpers reach
 * it through a shared header object. The group must exist first, because its number is written
 * into the bill and the voucher and is used to obtain the SAP key.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_comp;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbNewBillPrefacToFact;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStateChangeSupplyUnit;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInsertDataSAP;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPBill_PreBill;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.BillComPagoToFactDeviationRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.IBillComPagoToFactDeviationRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbNewBillComPagoToFact implements Service {
  Log milog=Log.getInstance();

  public Result execute(final Request request)
  throws BusinessRuleException, com.cydenex.ocen.util.genbundle.DeviceException, InvalidResult, InvalidRequest, Exception {
    Result rs                 = new ResultDOMImpl();
    request.getLanguage();
    request.getCountry();
    Method   method           = request.getMethod();
    String   methodName       = null;
    ResourceBundle resourceBundle   = null;

    // The bundle is chosen from the request's language and country codes, and every helper uses it
    // for the text of its BusinessRuleException messages.
    resourceBundle= ResourceBundle.getBundle(
      "com.cydenex.ocen.util.bundle.CenComResourceBundle",
      new Locale(request.getLanguage().getLanguageCode(),
      request.getCountry().getCountryCode())
    );

    methodName = method.getMethodName();
    // The result comes back empty from newBillComPagoToFact; only the request's method is set on
    // it before returning.
    rs = newBillComPagoToFact(request, resourceBundle);
    rs.setMethod(method);
    return rs;
  }

  /**
   * Create the deviation group, update the bill and the payment voucher and send the data to SAP.
   *
   * @param  request         Request.
   * @param  errorBundle     Resource bundle.
   *
   * @return Result          Result.
   */

  private ResultDOMImpl newBillComPagoToFact(Request request, ResourceBundle errorBundle)
    throws InvalidResult, InvalidRequest, BusinessRuleException, com.cydenex.ocen.util.genbundle.DeviceException, Exception{
    final String Str_where    = "";
    final String Str_OrderBy  = "";
    final long n_usuario = request.getUser().getId();
    Pool dbPool = null;
    Connection conn = null;
    Date devDate = new Date((new java.util.Date()).getTime());
    ResultDOMImpl rs = new ResultDOMImpl();
    // The request must be this concrete deviation type; any other request fails with a
    // ClassCastException before a connection is taken.
    BillComPagoToFactDeviationRequestDOMImpl rq = (BillComPagoToFactDeviationRequestDOMImpl)request;
    long l_nGrupoDesvios;

    // Validation runs outside the try block, so a missing mandatory field throws before any
    // connection exists and before any rollback or release is needed.
    rq.validateMandatoryFields();

    try {
      milog.trace("newBillComPagoToFact -> Start");
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", this.getClass().getName());
      // With auto-commit off, the group insert, the bill and voucher updates and the SAP records
      // stay uncommitted until the single commit below, so a failure in any step undoes all of
      // them.
      conn.setAutoCommit(false);
      Date mesContable = new Date(rq.getMesContable().getTime());

      //Realiza la insercion del desvio
      CencmbGrupoDesvios cmbNewGrupoDesvios = CenCmbNewBillPrefacToFact.getNewCencmbGrupoDesvios(conn,
                                        rq.getEstado(), rq.getTotalDesvio().doubleValue(), rq.getTipoDesvio(),
                                        mesContable, rq.getMotivoDesvio(), rq.getPorcDesvio(), errorBundle, n_usuario);
      // The group number produced by the insert is passed to every later step: the history record,
      // the bill, the voucher and the SAP key.
      l_nGrupoDesvios = cmbNewGrupoDesvios.getNGrupoDesvios();
      CenCmbNewBillPrefacToFact.setHcoDesvios(conn, l_nGrupoDesvios, errorBundle, n_usuario);

      /*Se actualizan los datos de la factura*/
      setDesviosEnFacturas(conn, rq, l_nGrupoDesvios, "ASO", errorBundle);

      /*Se actualizan los datos en comprobante de pago*/
      setDesviosEnComPago(conn, rq, l_nGrupoDesvios, errorBundle);

      /*Se genera el registro para SAP*/
      sendEconomicDataToSAP(conn, rq, l_nGrupoDesvios, errorBundle);

      // The commit is reached only after all four steps return without throwing.
      conn.commit();
    milog.trace("commit");
    }
    catch(Exception e) {
      milog.error(e.toString());
      try {
        // A failed rollback is only logged, and the original exception is rethrown so the caller
        // sees the real cause.
        conn.rollback();
    milog.trace("rollback");
      }
      catch(Exception e2) {
        milog.error(e2.toString());
      }
      throw e;
    }
    finally {
      // The connection goes back to the pool whether the transaction committed or rolled back.
      dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
      conn=null;
    }
    milog.trace("newBillComPagoToFact -> End");
    return rs;
  }

  //Actualiza deviation en la factura
  private void setDesviosEnFacturas(Connection _conn, BillComPagoToFactDeviationRequestDOMImpl _rq, long _l_nGrupoDesvios,
                                    String _state, ResourceBundle _errorBundle)
  throws BusinessRuleException, Exception, com.cydenex.ocen.util.genbundle.DeviceException {
    CencmbFacturas cmbFacturas = null;
    CencmbUnidadSumin CmbUS=null;
    long n_usuario, ln_factura;
    Date dat_mesContable;
    String str_Observaciones = "";
    n_usuario = _rq.getUser().getId();
    dat_mesContable = new Date(_rq.getMesContable().getTime());
    IBillComPagoToFactDeviationRequest.FactSelected rqFactSelected = _rq.getFactSelected();
      try {
        ln_factura = rqFactSelected.getNFacturas();

        // The bill is read by the number the client selected; if no row exists, the operation
        // stops with error code 1 and the transaction rolls back.
        cmbFacturas = CencmbFacturas.read(_conn, ln_factura);
        if (cmbFacturas == null) {
          throw new BusinessRuleException(_errorBundle.getString("errRegisterNotFound"), 1);
        }
        cmbFacturas.setCodEstado(_state);
        cmbFacturas.setMesContab(dat_mesContable);
        cmbFacturas.setNGrupoDesvios(_l_nGrupoDesvios);
        // The optimistic-lock value comes from the client's selection rather than the row just
        // read, so the update carries the version the client saw.
        cmbFacturas.setOptimistLock(rqFactSelected.getOptimistLock());
        cmbFacturas.setFecHorActExtended (new java.sql.Date((new java.util.Date()).getTime()));
        cmbFacturas.setNUsuario(n_usuario);
        CmbUS = CencmbUnidadSumin.read(_conn, cmbFacturas.getNUnidadSumin());
        // The supply unit changes state only when it is in state ABI and of type SE; in every
        // other combination it is left untouched.
        if (CmbUS.getCodEstado().equals("ABI") && CmbUS.getCodTipoUdSumin().equals("SE")){
          CenCmbStateChangeSupplyUnit _cmbStateChangeSupplyUnit = new CenCmbStateChangeSupplyUnit(_conn,
                    CmbUS.getNUnidadSumin(),
                   _rq.getLanguage().getLanguageCode(),
                   _rq.getCountry().getCountryCode(),
                   _rq.getUser().getId(),
                   _rq.getUser().getName(),
                   _rq.getProfile().getId(),
                   _errorBundle, dat_mesContable, str_Observaciones, "");
          _cmbStateChangeSupplyUnit.setState_supplyUnit(_conn, "CUR", "", "");
        }

        // A versioned "FAC" history row records the new state, today's date and the deviation
        // reason. A false result aborts before the bill is updated, so the bill is never changed
        // without its history row.
        boolean boo_historic=CenCmbSaveHistoric.saveHistoricWithVersion(_conn,"FAC",
            _state,
            new Date((new java.util.Date()).getTime()),
            _rq.getMotivoDesvio(),
            "",
            cmbFacturas.getNFactVersion(),
            n_usuario,
            cmbFacturas.getCodVersion());
        if (!boo_historic){
          throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "errUpdating", "histErr"), 1);
        }
        cmbFacturas.update(_conn);
      }
      catch(Exception e) {
        // The exception is logged and rethrown unchanged so the caller's rollback runs.
        milog.error(e.toString());
        throw e;
      }
  }

  //Actualiza deviation en Compago
  private void setDesviosEnComPago(Connection _conn, BillComPagoToFactDeviationRequestDOMImpl _rq, long _l_nGrupoDesvios,
                                    ResourceBundle _errorBundle)
  throws BusinessRuleException, Exception, com.cydenex.ocen.util.genbundle.DeviceException {
    CencmbComprPago cmbComprPago = null;
    long n_usuario, ln_compr;
    n_usuario = _rq.getUser().getId();
    IBillComPagoToFactDeviationRequest.ComPagoSelected rqComPagoSelected = _rq.getComPagoSelected();
      try {
        ln_compr = rqComPagoSelected.getNComPago();
        // Same lookup rule as for the bill: a missing voucher raises error code 1.
        cmbComprPago = CencmbComprPago.read(_conn, ln_compr);
        if (cmbComprPago == null) {
          throw new BusinessRuleException(_errorBundle.getString("errRegisterNotFound"), 1);
        }
        // Unlike the bill, the voucher keeps its state and accounting month; only the group
        // number, timestamp and user change.
        cmbComprPago.setNGrupoDesvios(_l_nGrupoDesvios);
        cmbComprPago.setOptimistLock(cmbComprPago.getOptimistLock());
        cmbComprPago.setFecHorActExtended (new java.sql.Date((new java.util.Date()).getTime()));
        cmbComprPago.setNUsuario(n_usuario);
        cmbComprPago.update(_conn);
      }
      catch(Exception e) {
        milog.error(e.toString());
        throw e;
      }
  }

  /**
   * Works out the accounting date for the SAP records, gets a movement key for the deviation
   * group, and only with a key writes the bill movement and then the voucher movements.
   */
  private void sendEconomicDataToSAP(Connection _conn, BillComPagoToFactDeviationRequestDOMImpl _rq, long _l_nGrupoDesvios,
                                 ResourceBundle _errorBundle)
  throws BusinessRuleException, Exception, com.cydenex.ocen.util.genbundle.DeviceException {
    Long lgKeyToSAP;

    //Se prepara el objeto necesario para pasar los datos al core
    com.cydenex.ocen.util.CenRqHeaderData rqHeader = new com.cydenex.ocen.util.CenRqHeaderData();
    rqHeader.setCountry(_rq.getCountry());
    rqHeader.setLanguage(_rq.getLanguage());
    rqHeader.setProfile(_rq.getProfile());
    rqHeader.setUser(_rq.getUser());
    rqHeader.setErrBundle(_errorBundle);
    rqHeader.setConn(_conn);

    Date dat_mesContable = new Date(_rq.getMesContable().getTime());
    // The date defaults to the last day of the accounting month, for example 31 March for a March
    // accounting month.
    dat_mesContable=CenCmbDate.lastDay(dat_mesContable);
    Date dt_Deviation        = new Date((new java.util.Date()).getTime());
    // When the configuration flag is set, today's date replaces that month end if today is not
    // later than it. With a March month, a run on 15 March records 15 March, while a run on 5
    // April keeps 31 March.
    if (CenCmbNewBillPrefacToFact.sendSapDateDeviation(_conn, _errorBundle, _rq.getUser().getId())){
      if (!dt_Deviation.after(dat_mesContable)){
        dat_mesContable = dt_Deviation;
      }
    }
    //Se obtiene la clave para el envio a SAP
    lgKeyToSAP = getKeyToSendDataToSAP(_l_nGrupoDesvios, dat_mesContable, rqHeader);
    // A null key means no movement is written for the bill or the voucher, and no error is raised.
    if (lgKeyToSAP != null) {
      //Se envian los datos de las facturas
      sendEconomicDataForBills(_rq, lgKeyToSAP, dat_mesContable, rqHeader);

      sendEconomicDataForOblPay(_rq, lgKeyToSAP, dat_mesContable, rqHeader);
    }
  }

  private Long getKeyToSendDataToSAP(long _l_nGrupoDesvios, Date _dat_mesContable,
                                     com.cydenex.ocen.util.CenRqHeaderData _rqHeader)
  throws BusinessRuleException, Exception, com.cydenex.ocen.util.genbundle.DeviceException {
    Long lgResult = null;
    String strCode;

    // The movement type code is read from the global constants table, so the key depends on
    // configuration as well as on the group number and date.
    strCode = CenCmbShared.getGlobalCteString(_rqHeader.getConn(), "CMB_envio_SAP_tipo_DESVIO",
                                                _rqHeader.getErrBundle());
    lgResult = CenCmbInsertDataSAP.getKeyForMovementSAP(strCode,
                                                new Long(_l_nGrupoDesvios), _dat_mesContable,
                                                _rqHeader);
    return lgResult;
  }

  private void sendEconomicDataForBills(BillComPagoToFactDeviationRequestDOMImpl _rq, Long _lgCodeToSAP,
                                                 Date dat_mesContable,
                                                 com.cydenex.ocen.util.CenRqHeaderData _rqHeader)
  throws BusinessRuleException, Exception {
    String strCode;
    Long lgFactura;

    // The scheme code for bill movements also comes from the global constants table.
    strCode = CenCmbShared.getGlobalCteString(_rqHeader.getConn(), "CMB_scheme_value_factura",
                                                _rqHeader.getErrBundle());

    IBillComPagoToFactDeviationRequest.FactSelected rqFactSelected = _rq.getFactSelected();
    // The bill number is boxed because the SAP helpers take Long identifiers.
    lgFactura = new Long(rqFactSelected.getNFacturas());

    CenCmbSAPBill_PreBill.createMovementSAP(strCode, lgFactura,
                                            _lgCodeToSAP, dat_mesContable, _rqHeader);
  }

  //Envia a SAP los datos del comprobante de pago y su anulacion
  private void sendEconomicDataForOblPay(BillComPagoToFactDeviationRequestDOMImpl _rq, Long _lgCodeToSAP,
                                         Date dat_mesContable,
                                         com.cydenex.ocen.util.CenRqHeaderData _rqHeader)
  throws BusinessRuleException, Exception {
    String strCodeAnuObl, strCodeOblPay;
    CencmbComprPago cmbComprPago = null;
    Long lgOblPay;

    // Two scheme codes are loaded: one for annulling the voucher and one for creating the voucher
    // movement.
    strCodeAnuObl = CenCmbShared.getGlobalCteString(_rqHeader.getConn(),
                                                    "CMB_scheme_value_anucomp",
                                                    _rqHeader.getErrBundle());
    strCodeOblPay = CenCmbShared.getGlobalCteString(_rqHeader.getConn(),
                                                    "CMB_scheme_value_comppag",
                                                    _rqHeader.getErrBundle());

    IBillComPagoToFactDeviationRequest.ComPagoSelected rqComPagoSelected = _rq.getComPagoSelected();
    lgOblPay = new Long(rqComPagoSelected.getNComPago());
    cmbComprPago = CencmbComprPago.read(_rqHeader.getConn(), lgOblPay);
    // The voucher creation movement is written only if the voucher is not yet flagged as sent to
    // the economic system, so an already-sent voucher is not booked twice.
    if (!cmbComprPago.getFlagEnvioSistEcon()) {
      CenCmbSAPBill_PreBill.createMovementSAP(strCodeOblPay, lgOblPay,
                                              _lgCodeToSAP, dat_mesContable, _rqHeader);
    }
    // The annulment movement is written in every case, after any creation movement, with the same
    // key and accounting date.
    CenCmbSAPBill_PreBill.AnnulMovementSAP(strCodeAnuObl, lgOblPay,
                                           _lgCodeToSAP, dat_mesContable, _rqHeader);
  }
}
