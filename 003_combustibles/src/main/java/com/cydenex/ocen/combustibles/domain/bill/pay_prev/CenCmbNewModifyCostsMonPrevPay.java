/*
 * Saves the estimated and real monthly costs of a payment forecast, the service lines, the
 * per-store split rows and the forecast header, in one transaction. executeBusiness builds a
 * CenRqHeaderData from the request and calls execute, which writes the month concept rows first,
 * then the concept rows that copy values from them, then the service lines, then the split rows,
 * and finally the header with the summed estimated cost. Every step uses the same connection, and
 * the commit runs only after execute returns without throwing. The closing call to
 * CenCmbCalculateMonValuationNewPvPg runs after all of these writes.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_prev;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoConc;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoConcMonth;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoReparto;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoServ;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoTrasvase;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.INewModifyCostsMonPrevPayRequest;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.DateConverse;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Descripcion : Incorporar los costes estimados (iniciales) del mes en la Previsión de Pago de Fuel, Coke y Carbón <p>
 *
 * @see CenCmbStandardService
 * @see INewModifyCostsMonPrevPayRequest
 */

public class CenCmbNewModifyCostsMonPrevPay extends CenCmbStandardService {

  /**
   * Used both as the numeric code of every CenBusinessRuleException raised here and as the
   * starting capacity of the WHERE-clause buffer.
   */
  private final static int _SIZE=100;

  public CenCmbNewModifyCostsMonPrevPay() {
  }

  protected Result getResult(ExecuteObject rqInfo)
        throws CenBusinessRuleException
  {
    // The business object is the empty ResultDOMImpl stored at the start of executeBusiness, so
    // callers get a result even though nothing is written into it.
    Result result = (ResultDOMImpl) rqInfo.getBusinessObject();
    return result;
  }



  protected void executeBusiness(ExecuteObject rqInfo) throws CenBusinessRuleException
  {
    Result rs=null;

    try {
      rs = new ResultDOMImpl();
      // The result is attached before any work starts, so getResult can still find it if a later
      // step throws.
      rqInfo.setBusinessObject(rs);

      // CREAR EL CENRQHEADERDATA
      CenRqHeaderData rqHeader = new CenRqHeaderData(rqInfo.getRequest(),rqInfo.getConnection());
      // The error bundle is set here because the helper methods read their error messages through
      // rqHeader.getErrBundle().
      rqHeader.setErrBundle(rqInfo.getBundle());
      // EJECUTAR EL SERVICIO
      execute(rqHeader,rqInfo.getRequest(), rqInfo.getBundle());
      // REALIZAR UN COMMIT
      rqInfo.commit();
    } catch (InvalidResult e) {
      e.printStackTrace();
      // Each library exception is mapped to a CenBusinessRuleException with a category key; the
      // two database cases take their text from the bundle rather than from the exception message.
      throw Exception_helper.convertToCenBusinessRuleException(e, _SIZE, "InvalidResult", e.getMessage());
    } catch (InvalidRequest e) {
      e.printStackTrace();
      throw Exception_helper.convertToCenBusinessRuleException(e, _SIZE, "InvalidRequest", e.getMessage());
    } catch (CenBusinessRuleException e)  {
      e.printStackTrace();
      // Business errors raised by the helpers are already in the right type and are passed on
      // unchanged.
      throw e;
    } catch (BusinessRuleException e) {
      e.printStackTrace();
      throw Exception_helper.convertToCenBusinessRuleException(e,_SIZE,"BusinessError",e.getMessage());
    } catch (SQLException e) {
      e.printStackTrace();
      throw Exception_helper.convertToCenBusinessRuleException(e, _SIZE, "DatabaseError",rqInfo.getBundleValue("ErrorDatabase"));
    } catch (GcgcCorruptedRegisterException e) {
      e.printStackTrace();
      throw Exception_helper.convertToCenBusinessRuleException(e, _SIZE, "DatabaseError",rqInfo.getBundleValue("CorruptedRegister"));
    }
  }


  public void execute(CenRqHeaderData rqHeader, Request request,ResourceBundle bundle) throws InvalidRequest,
                                                                                              SQLException,
                                                                                              BusinessRuleException,
                                                                                              GcgcCorruptedRegisterException
  {
    CencmbPrevpagoConcMonth regConcMon;
    // Running total of the rounded initial estimates of all month rows; it stays 0.0 when the
    // request has no cost list, and the header is then saved with 0.0.
    double costsEstimInic = 0.0;

    INewModifyCostsMonPrevPayRequest rq = (INewModifyCostsMonPrevPayRequest) request;
    INewModifyCostsMonPrevPayRequest.GeneralData global = rq.getGeneralData();
    INewModifyCostsMonPrevPayRequest.PvpgServList pPagoServList = rq.getPvpgServList();
    // Rebuilt from the millisecond value so that a java.sql.Date can be bound and formatted for
    // the split-row queries and stored on new month rows.
    Date dateMes = new Date(global.getMonth().getTime());

    INewModifyCostsMonPrevPayRequest.CostsMonthList costsMonthList = rq.getCostsMonthList();
    INewModifyCostsMonPrevPayRequest.CostsMonthList.CostsMonth cost = null;

    // INSERT/UPDATE DA CENCMB_PREVPAGO_CONC_MONTH
    if (costsMonthList!=null)
    {
      int size = costsMonthList.getCostsMonthCount();

      // LOOP
      for (int i=0;i<size;i++)
      {
        cost = costsMonthList.getCostsMonth(i);
        // The month row must be written first: processConc copies its estimate, VAT amount and VAT
        // percentage onto the concept row.
        regConcMon = processConcMonth(rqHeader, cost, dateMes);
        processConc(rqHeader, cost,regConcMon);

        //--- Y OBTENEMOS EL SUMATORIO DE LOS COSTES ESTIMADOS DE ESTE MES
        costsEstimInic += regConcMon.getCosteEstIni();
      }
    }

    // UPDATE DA CENCMB_PREVPAGO_SERV
    if (pPagoServList!=null)
      updatePvPagoServ(rqHeader, pPagoServList);

    // UPDATE DA CENCMB_PREVPAGO_REPARTO
    processPrevPagoReparto(rqHeader,rq,global,dateMes);


    // UPDATE DA CENCMB_PREVIS_PAGO
    modifyPrevisPago(rqHeader, global, costsEstimInic);

 	  // Runs last, with the supply unit number and the month, so that it sees every row written
 	  // above.
 	  CenCmbCalculateMonValuationNewPvPg.execute(rqHeader,global.getNUnidadSumin().longValue(), dateMes);
  }


  private void updatePvPagoServ (CenRqHeaderData rqHeader,
                                   INewModifyCostsMonPrevPayRequest.PvpgServList pPagoServList)
                               throws CenBusinessRuleException, InvalidRequest,
                                      SQLException, GcgcCorruptedRegisterException
  {
    CencmbPrevpagoServ regPvPgServ;
    double value=0.0;

    int size = pPagoServList.getPrevpagoServCount();
    INewModifyCostsMonPrevPayRequest.PvpgServList.PrevpagoServ element= null;
    for (int i=0;i<size;i++)
    {
      element = pPagoServList.getPrevpagoServ(i);
      // Each service line is looked up by the key from the request; an unknown key stops the whole
      // request with errRegisterNotFound.
      regPvPgServ = CencmbPrevpagoServ.read(rqHeader.getConn(), element.getNPrevpagoServ());
      if (regPvPgServ==null)
        throw new CenBusinessRuleException(_SIZE,"errRegisterNotFound",rqHeader.getErrBundle().getString("errRegisterNotFound"));
      regPvPgServ.setNUsuario(rqHeader.getUser().getId());
      // The optimistic-lock value comes from the request, so update can compare it against the
      // stored row.
      regPvPgServ.setOptimistLock(element.getOptimistLock());
      if (element.getNumUnidades()==null)
        regPvPgServ.setNullNumUnidades();
      else
      {
        value = element.getNumUnidades();
        // The unit count is passed to ComparatorDouble.round with 6, the unit price with 12. A
        // null in the request clears the column instead.
        regPvPgServ.setNumUnidades(ComparatorDouble.round(value,6));
      }
      if (element.getPrecioUnit()==null)
        regPvPgServ.setNullPrecioUnit();
      else
      {
        value = element.getPrecioUnit();
        regPvPgServ.setPrecioUnit(ComparatorDouble.round(value,12));
      }

      regPvPgServ.update(rqHeader.getConn());
    }
  }

  private void modifyPrevisPago(CenRqHeaderData rqHeader, INewModifyCostsMonPrevPayRequest.GeneralData global, double costsEstimTotal)
                               throws SQLException, InvalidRequest, CenBusinessRuleException,
                                      GcgcCorruptedRegisterException
  {
    double value=0.0;

    // A missing header row aborts the request after the month, service and split rows have already
    // been written on the same connection. Nothing is committed in that case, because
    // executeBusiness only commits after execute returns.
    CencmbPrevisPago pPago = CencmbPrevisPago.read(rqHeader.getConn(), global.getNPrevisPago());
    if (pPago==null)
      throw new CenBusinessRuleException(_SIZE,"errRegisterNotFound",rqHeader.getErrBundle().getString("errRegisterNotFound"));
    pPago.setOptimistLock(global.getOptimistLock());
    pPago.setNUsuario(rqHeader.getUser().getId());

    // COSTE TOTAL
    pPago.setCosteEstimPrev(costsEstimTotal);

    // CANTIDAD ESTIMADA INICIAL
    if (global.getCantidadEstimInic()==null)
      pPago.setNullCantidadEstimInic();
    else
    {
      value = global.getCantidadEstimInic();
      pPago.setCantidadEstimInic(ComparatorDouble.round(value,6));
    }

    // COD PROCEDIMIENTO CANTIDAD
    if (global.getCodProcCant()==null)
      pPago.setNullCodProcCant();
    else
      pPago.setCodProcCant(global.getCodProcCant());

    // OBSERVACIONES
    if (global.getObservaciones()==null)
      pPago.setNullObservaciones();
    else
      pPago.setObservaciones(global.getObservaciones());

    // UPDATE DE LA TABLA
    pPago.update(rqHeader.getConn());
  }



  private void processPrevPagoReparto(CenRqHeaderData rqHeader,
                                      INewModifyCostsMonPrevPayRequest rq,
                                      INewModifyCostsMonPrevPayRequest.GeneralData global,
                                      Date dateMes) throws InvalidRequest, SQLException,
                                                           CenBusinessRuleException, GcgcCorruptedRegisterException
  {
    CencmbPrevpagoReparto reparto;
    CencmbPrevpagoTrasvase repartoTrasvase;
    INewModifyCostsMonPrevPayRequest.DataStoreList dataStoreList = rq.getDataStoreList();
    if (dataStoreList!=null)
    {
      int size = dataStoreList.getDataStoreCount();
      INewModifyCostsMonPrevPayRequest.DataStoreList.DataStore data=null;
      StringBuffer sbWhere=null;
      List vList=null;
      StringBuffer sbAux = new StringBuffer(_SIZE);
      // Shared WHERE prefix: the forecast key, rows whose MES falls in the request month or has no
      // month, and an open COD_ALMACEN comparison that each store completes.
      sbAux.append("N_PREVIS_PAGO=").append(global.getNPrevisPago()).
            append(" AND (TRUNC(MES,'MM') = TO_DATE('").
            append(DateConverse.dateToString(dateMes)).
            append("','YYYY-MM-DD') OR MES IS NULL) AND COD_ALMACEN");
      for (int i=0;i<size;i++)
      {
        data = dataStoreList.getDataStore(i);
        // A null transfer flag counts as false, so such stores go to the split table rather than
        // the transfer table.
        if (data.getTrasvase() !=null && data.getTrasvase().booleanValue())
        {
          // Each store gets a fresh copy of the prefix, so the IS NULL or =code suffix of one
          // store never leaks into the next.
          sbWhere = new StringBuffer(sbAux.toString());
          // CODIGO DEL ALMACEN
          if (data.getCodStore()==null)
            sbWhere.append(" IS NULL");
          else
            sbWhere.append("=").append(data.getCodStore());

          // Sorted by key descending, so element 0 is the row with the highest key among the month
          // rows and the no-month row.
          vList = CencmbPrevpagoTrasvase.search(rqHeader.getConn(), sbWhere.toString(), " N_PREVPAGO_TRASVASE DESC");

          // With no matching transfer row the store is skipped without error, unlike the split
          // branch below, which throws.
          if (!vList.isEmpty())
          {
            //--- SI HABIA REGISTRO, PERO CON MES = NULL (en bd)
            repartoTrasvase = (CencmbPrevpagoTrasvase)vList.get(0);
            // If the newest row has no month, or it is the only row, there is no separate month
            // row yet, so a request that names an existing row is rejected.
            if (repartoTrasvase.isNullMes() || vList.size()==1)
            {
              //--- SOLO EXISTIA EL REGISTRO CON MES NULL, PERO EN LA REQUEST HABIA UN NRPREPAGO (QUE LO COGE Y HACE UPDATE)
              if (data.getNPrevPagoReparto()!=null)
                throw new CenBusinessRuleException(_SIZE,"errRegisterNotFound",rqHeader.getErrBundle().getString("errRegisterNotFound"));
            }
            // The newest row is always updated with the request quantity and percentage, whichever
            // case follows.
            setDataForRepartoTrasvase(data, repartoTrasvase);

            //--- SETEAMOS LO DATOS PARA EL USUARIO Y HACEMOS UPDATE
            repartoTrasvase.setNUsuario(rqHeader.getUser().getId());
            repartoTrasvase.update(rqHeader.getConn());

            if (data.getNPrevPagoReparto()==null)
            {
              //--- CREAMOS UN CENCMB_PREVPAGO_TRASVASE NUEVO
                repartoTrasvase = repartoTrasvase.copy();   // HACEMOS UNA COPIA DE LA CLAVE
                repartoTrasvase.newId(rqHeader.getConn());
                repartoTrasvase.setMes(dateMes);
                repartoTrasvase.insert(rqHeader.getConn());
            }
            else
            {
                //--- ACTUAL. EL CENCMB_PREVPAGO_TRASVASE YA EXISTÍA
                repartoTrasvase = (CencmbPrevpagoTrasvase)vList.get(1);

                //--- SETEAMOS LO DATOS PARA EL USUARIO Y HACEMOS UPDATE
                setDataForRepartoTrasvase(data, repartoTrasvase);
                repartoTrasvase.setNUsuario(rqHeader.getUser().getId());
                repartoTrasvase.update(rqHeader.getConn());
            }
          }
        }
        else
        {

          sbWhere = new StringBuffer(sbAux.toString());
          // CODIGO DEL ALMACEN
          if (data.getCodStore()==null)
            sbWhere.append(" IS NULL");
          else
            sbWhere.append("=").append(data.getCodStore());

          //--- SELECCIONAR DE LA TABLA CENCMB_PREVPAGO_REPARTO EL REGISTRO CORRESPONDIENTE
          vList = CencmbPrevpagoReparto.search(rqHeader.getConn(), sbWhere.toString(), " N_PREVPAGO_REPARTO DESC");
          // Unlike transfers, a store without any split row is an error.
          if (vList.size()==0)
            throw new CenBusinessRuleException(_SIZE,"errRegisterNotFound",rqHeader.getErrBundle().getString("errRegisterNotFound"));

          reparto = (CencmbPrevpagoReparto)vList.get(0);
          // Same rule as for transfers: a request key is accepted only when the newest row has a
          // month and at least one older row exists.
          if (reparto.isNullMes() || vList.size()==1)
          {
            //--- SOLO EXISTIA EL REGISTRO CON MES NULL, PERO EN LA REQUEST HABIA UN NRPREPAGO (QUE LO COGE Y HACE UPDATE)
            if (data.getNPrevPagoReparto()!=null)
              throw new CenBusinessRuleException(_SIZE,"errRegisterNotFound",rqHeader.getErrBundle().getString("errRegisterNotFound"));
          }
          setDataForReparto(data, reparto);

          //--- SETEAMOS LO DATOS PARA EL USUARIO Y HACEMOS UPDATE
          reparto.setNUsuario(rqHeader.getUser().getId());
          reparto.update(rqHeader.getConn());

          if (data.getNPrevPagoReparto()==null)
          {
            //--- CREAMOS UN CENCMB_PREVPAGO_REPARTO NUEVO
            reparto = reparto.copy();   // HACEMOS UNA COPIA DE LA CLAVE
            // The new split row gets its own key and the request month, and keeps the quantity and
            // percentage just set on the row it was copied from.
            reparto.newId(rqHeader.getConn());

            reparto.setMes(dateMes);

            reparto.insert(rqHeader.getConn());
          }
          else
          {
            //--- ACTUAL. EL CENCMB_PREVPAGO_REPART YA EXISTÍA
            reparto = (CencmbPrevpagoReparto)vList.get(1);

            //--- SETEAMOS LO DATOS PARA EL USUARIO Y HACEMOS UPDATE
            setDataForReparto(data, reparto);
            reparto.setNUsuario(rqHeader.getUser().getId());
            reparto.update(rqHeader.getConn());
          }
        }
      }
    }
  }

  /**
   * Copies the estimated quantity, passed to ComparatorDouble.round with 6, and the estimated
   * percentage, with 2, onto a split row. A null value clears the column.
   */
  private void setDataForReparto(INewModifyCostsMonPrevPayRequest.DataStoreList.DataStore data,
                                 CencmbPrevpagoReparto reparto) throws InvalidRequest
  {
    double value=0.0;
     // CANTIDAD ESTIMADA
    if (data.getQuantityEstim()==null)
      reparto.setNullCantidadEstim();
    else
    {
      value = data.getQuantityEstim();
      reparto.setCantidadEstim(ComparatorDouble.round(value,6));
    }

    // PORCENTAJE DE ESTIMADO
    if (data.getPorcEstim()==null)
      reparto.setNullPorcEstim();
    else
    {
      value = data.getPorcEstim();
      reparto.setPorcEstim(ComparatorDouble.round(value,2));
    }
  }

  /**
   * Same mapping as setDataForReparto, applied to a transfer row; the same arguments 6 and 2 are
   * used for ComparatorDouble.round.
   */
  private void setDataForRepartoTrasvase(INewModifyCostsMonPrevPayRequest.DataStoreList.DataStore data,
                                 CencmbPrevpagoTrasvase reparto) throws InvalidRequest
  {
    double value=0.0;
     // CANTIDAD ESTIMADA
    if (data.getQuantityEstim()==null)
      reparto.setNullCantidadEstim();
    else
    {
      value = data.getQuantityEstim();
      reparto.setCantidadEstim(ComparatorDouble.round(value,6));
    }

    // PORCENTAJE DE ESTIMADO
    if (data.getPorcEstim()==null)
      reparto.setNullPorcEstim();
    else
    {
      value = data.getPorcEstim();
      reparto.setPorcEstim(ComparatorDouble.round(value,2));
    }
  }


  private void processConc (CenRqHeaderData rqHeader,
                            INewModifyCostsMonPrevPayRequest.CostsMonthList.CostsMonth cost,
                            CencmbPrevpagoConcMonth regConcMon
                            ) throws SQLException, InvalidRequest, CenBusinessRuleException,
                                     GcgcCorruptedRegisterException
  {
    // UPDATE DA CENCMB_PREVPAGO_CONC

    CencmbPrevpagoConc regConc = CencmbPrevpagoConc.read(rqHeader.getConn(), cost.getNPrevPagoConc());
    // The concept row must already exist; no insert path is provided for it here.
    if (regConc==null)
      throw new CenBusinessRuleException(_SIZE,"errRegisterNotFound",rqHeader.getErrBundle().getString("errRegisterNotFound"));

    // The concept row uses its own lock value from the request, separate from the one used for the
    // month row.
    regConc.setOptimistLock(cost.getOptimistLockConc());
    regConc.setNUsuario(rqHeader.getUser().getId());

    // COSTE ESTIMADO INICIAL
    if (regConcMon.isNullCosteEstIni())
      regConc.setNullCosteEstIni();
    else
      regConc.setCosteEstIni(regConcMon.getCosteEstIni());

    // COSTE ESTIMADO IVA INICIAL
    if (regConcMon.isNullImporteIvaEstimado())
      regConc.setNullImporteIvaEstimado();
    else
      regConc.setImporteIvaEstimado(regConcMon.getImporteIvaEstimado());

    // IVA Estimado
    if (regConcMon.isNullPorcIvaEstim())
      regConc.setNullPorcIvaEstim();
    else
      regConc.setPorcIvaEstim(regConcMon.getPorcIvaEstim());


    // UPDATE DE LA TABLA
    regConc.update(rqHeader.getConn());
  }


  /**
   * Inserts a month row when the request has no key for it, or reads and updates the existing one,
   * and returns the record for processConc and the total.
   */
  private CencmbPrevpagoConcMonth processConcMonth (CenRqHeaderData rqHeader,
                                           INewModifyCostsMonPrevPayRequest.CostsMonthList.CostsMonth cost,
                                           Date dateMes
                                           ) throws InvalidRequest, SQLException,
                                                    GcgcCorruptedRegisterException
  {
    CencmbPrevpagoConcMonth regConcMon;
    double value=0.0;

    if (cost.getNPrevPagoConcMonth()==null)
    {
      // INSERT DA CENCMB_PREVPAGO_CONC_MONTH
      regConcMon = new CencmbPrevpagoConcMonth();
      // A new record gets its key before any field is set, so the insert at the end has a key to
      // write.
      regConcMon.newId(rqHeader.getConn());
    }
    else  // UPDATE DA CENCMB_PREVPAGO_CONC_MONTH
    {
      regConcMon = CencmbPrevpagoConcMonth.read(rqHeader.getConn(),cost.getNPrevPagoConcMonth());
    }

    // The month is overwritten on updates too, so an existing row is moved to the request month.
    regConcMon.setMes(dateMes);

    // COSTE ESTIMADO
    value = cost.getCostsEstim();
    // The estimate has no null branch, unlike the other amounts, and is always rounded with 6.
    regConcMon.setCosteEstIni(ComparatorDouble.round(value,6));


    // COD CONCEPTO COSTE
    regConcMon.setNPrevpagoConc(cost.getNPrevPagoConc());

    // COD USUARIO
    regConcMon.setNUsuario(rqHeader.getUser().getId());

    // COSTE REAL
    if (cost.getCostsReal()==null)
      regConcMon.setNullCosteReal();
    else
    {
      value = cost.getCostsReal();
      regConcMon.setCosteReal(ComparatorDouble.round(value,6));
    }

    // IVA REAL
    if (cost.getIvaReal()==null)
      regConcMon.setNullImporteIvaReal();
    else
    {
      value = cost.getIvaReal();
      regConcMon.setImporteIvaReal(ComparatorDouble.round(value,6));
    }

    // IVA ESTIMADO
    if (cost.getCostsIvaEstim()==null)
      regConcMon.setNullImporteIvaEstimado();
    else
    {
      value = cost.getCostsIvaEstim();
      regConcMon.setImporteIvaEstimado(ComparatorDouble.round(value,6));
    }

    // OPTIMIST LOCK
    if (cost.getOptimistLock()==null)
      regConcMon.setOptimistLock((long) 1);
    else
      regConcMon.setOptimistLock(cost.getOptimistLock());

    // PORCENTAJE IVA ESTIMADO
    if (cost.getPorcIvaEstim()==null)
      regConcMon.setNullPorcIvaEstim();
    else
    {
      value = cost.getPorcIvaEstim();
      // The VAT percentage uses 2 as the rounding argument, while the amounts use 6.
      regConcMon.setPorcIvaEstim(ComparatorDouble.round(value,2));
    }

    // UPDATE OU INSERT DA TABLA
    if (cost.getNPrevPagoConcMonth()==null) // INSERT
      regConcMon.insert(rqHeader.getConn());
    else
      regConcMon.update(rqHeader.getConn());

    return regConcMon;
  }


  public String toString()
  {
    // Delegates to ObjectAnalyzer with the flags false and true.
    return ObjectAnalyzer.toString(this,false,true);
  }
}
