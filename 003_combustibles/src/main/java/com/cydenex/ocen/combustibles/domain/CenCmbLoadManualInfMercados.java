/*
 * Loads market values entered by hand for one concept in a single database transaction. execute
 * builds a message bundle from the request's locale and hands over to
 * loadManualInfMercadosDataList, which validates the request and opens a pooled connection. For
 * each entry it writes or replaces the concept's value for that date as "PRO", adds a history row
 * and, when the concept is flagged for CENCOR, inserts or updates the CENCOR row for the same
 * date. It then passes the concept and the date of the first entry processed to a recalculation
 * helper and commits. Any exception rolls back everything and is rethrown, and the connection is
 * always returned to the pool.
 */
package com.cydenex.ocen.combustibles.domain;

import com.cydenex.ocen.combustibles.domain.adm.CencmbInfMarketConceptHelper;
import com.cydenex.ocen.combustibles.persistence.CencmbConcMercValores;
import com.cydenex.ocen.combustibles.persistence.CencmbConceptos;
import com.cydenex.ocen.combustibles.persistence.CencmbMercValoresCencor;
import com.cydenex.ocen.combustibles.persistence.CencmbMercValoresHist;
import com.cydenex.ocen.combustibles.servlets.ILoadManualInfMercadosRequest;
import com.cydenex.ocen.combustibles.servlets.LoadManualInfMercadosRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;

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
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbLoadManualInfMercados
  implements Service
{
  /**
   * Entry point of the service; the result gets the request's own Method so the caller can match
   * the reply to the call.
   */
  public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest
  {
    Result rs = new ResultDOMImpl();

    request.getLanguage();

    request.getCountry();

    Method method = request.getMethod();

    String methodName = null;

    // Error texts come from the shared bundle, chosen by the request's language code and country
    // code; every BusinessRuleException message below is looked up in it.
    ResourceBundle resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry()
      .getCountryCode()));

    
      methodName = method.getMethodName();

      rs = loadManualInfMercadosDataList(request, resourceBundle);

      rs.setMethod(method);

    return rs;
  }

  /**
   * Does the real work and returns an empty ResultDOMImpl; success is signalled only by not
   * throwing.
   */
  private ResultDOMImpl loadManualInfMercadosDataList(Request request, ResourceBundle rB) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception { Log milog = Log.getInstance();
    milog.trace("Entro en el metodo de loadManualInfMercados.");

    boolean booSendCencor = false;

    ILoadManualInfMercadosRequest.IdentifLoadManConceptValores lfObjeto = null;

    CencmbMercValoresHist mvhValHist = null;

    ILoadManualInfMercadosRequest.LoadManConceptList mdlLoadManConceptList = null;

    CencmbConcMercValores cmbRegistro = new CencmbConcMercValores();

    CencmbConceptos concepto = null;

    CencmbMercValoresCencor mvcValoresCencor = null;

    Pool dbPool = null;

    Connection conn = null;

    ResultDOMImpl rs = new ResultDOMImpl();

    LoadManualInfMercadosRequestDOMImpl rq = (LoadManualInfMercadosRequestDOMImpl)request;

    lfObjeto = rq.getIdentifLoadManConceptValores();

    mdlLoadManConceptList = rq.getLoadManConceptList();

    Date dateFirstData = null;
    // Validation runs before a connection is taken, so a malformed request never opens a
    // transaction; both failures become BusinessRuleException with code 1 and a localized message.
    try
    {
      rq.validateMandatoryFields();
    }
    catch (MissingMandatoryFieldException e) {
      milog.error("CAPTURADO: " + e.toString() + " " + rB.getString("ErrorMissingMandatoryField"));

      throw new BusinessRuleException(CenCmbError.getString(rB, "ErrorMissingMandatoryField"), 1L);
    }
    catch (InvalidValueFormatException e) {
      e.printStackTrace();
      milog.error("CAPTURADO: " + e.toString() + " " + rB.getString("ErrorInvalidValueFormat"));

      throw new BusinessRuleException(CenCmbError.getString(rB, "ErrorInvalidValueFormat"), 1L);
    }
    try
    {
      dbPool = Pool.getInstance();

      conn = dbPool.getConnection("dbcencom", getClass().getName());

      // Auto-commit is off so every delete, insert and update for all entries, plus the
      // recalculation, is committed together at the end or rolled back together in the catch.
      conn.setAutoCommit(false);

      long lonNConcept = lfObjeto.getIdLoadManConceptValores();

      int intLoadManConceptDataCount = mdlLoadManConceptList.getLoadManConceptDataCount();

      concepto = new CencmbConceptos();
      // The concept row is read once; its send-CENCOR flag then decides for every entry whether
      // the CENCOR table is also written.
      concepto = CencmbConceptos.read(conn, lonNConcept);
      booSendCencor = concepto.getSendCencor();
      // An empty list is rejected after the connection is open; since this throw is inside the
      // try, the catch rolls back (nothing has been written yet) and finally frees the connection.
      if (intLoadManConceptDataCount == 0)
      {
        throw new BusinessRuleException(CenCmbError.getString(rB, "ErrorEmptyList"), 1L);
      }

      for (int intPosicion = 0; intPosicion < intLoadManConceptDataCount; intPosicion++) {
        ILoadManualInfMercadosRequest.LoadManConceptList.LoadManConceptData imdLoadManConceptData = mdlLoadManConceptList.getLoadManConceptData(intPosicion);

        Vector vecIdLista = null;

        // The entry date is turned into a string that the search filters parse with the
        // 'YYYY-MM-DD' mask, matching rows by concept and calendar date.
        java.sql.Date f = new java.sql.Date(imdLoadManConceptData.getLoadManFecConcepto().getTime());

        String dateString = CenCmbDate.getDateString(f);

        vecIdLista = CencmbConcMercValores.search(conn, " N_CONCEPTO = " + lonNConcept + " AND FEC_CONCEPTO=TO_DATE('" + dateString + "','YYYY-MM-DD')", null);

        // No stored value for this concept and date means a new row; otherwise every matching row
        // is replaced in the else branch.
        if (vecIdLista.size() <= 0) {
          // cmbRegistro is reused across entries, so newId must run before each insert to give the
          // row a fresh key. The value row is inserted only when the entry carries a value, but
          // the history row below is written in both cases.
          cmbRegistro.newId(conn);
          cmbRegistro.setNConcepto(lonNConcept);
          cmbRegistro.setFecConcepto(new java.sql.Date(imdLoadManConceptData.getLoadManFecConcepto().getTime()));

          cmbRegistro.setCodCaracterInfo("PRO");
          cmbRegistro.setNUsuario(rq.getUser().getId());
          cmbRegistro.setFecHorAct(new java.sql.Date(new java.util.Date().getTime()));
          cmbRegistro.setOptimistLock(1L);
          cmbRegistro.setComentario(imdLoadManConceptData.getComentario());
          if (imdLoadManConceptData.getValorDelConceptValores() != null) {
            cmbRegistro.setValor(imdLoadManConceptData.getValorDelConceptValores());
            cmbRegistro.insert(conn);
          }

          // Keeps the date of the first entry processed in list order, not the earliest date:
          // entries dated the 10th then the 5th leave the 10th. Because the list is non-empty,
          // this is set before the loop ends.
          if (dateFirstData == null)
          {
            dateFirstData = cmbRegistro.getFecConcepto();
          }
          // Each entry adds one history row that copies the id, date, "PRO" code and comment from
          // cmbRegistro and stores a null value when the entry has none.
          mvhValHist = new CencmbMercValoresHist();
          mvhValHist.newId(conn);
          mvhValHist.setNUsuario(rq.getUser().getId());
          mvhValHist.setOptimistLock(1L);
          mvhValHist.setFecHorAct(new java.sql.Date(new java.util.Date().getTime()));
          mvhValHist.setNConcMercValores(cmbRegistro.getNConcMercValores());
          mvhValHist.setFecConcepto(cmbRegistro.getFecConcepto());
          mvhValHist.setCodCaracterInfo(cmbRegistro.getCodCaracterInfo());
          if (imdLoadManConceptData.getValorDelConceptValores() != null)
          {
            mvhValHist.setValor(cmbRegistro.getValor());
          }
          else {
            mvhValHist.setNullValor();
          }

          mvhValHist.setNConcepto(cmbRegistro.getNConcepto());
          mvhValHist.setFecModifyTs(new Timestamp(new java.util.Date().getTime()));
          mvhValHist.setComentario(cmbRegistro.getComentario());

          mvhValHist.insert(conn);

          // For concepts sent to CENCOR, the CENCOR row for the same concept and date is inserted
          // if absent, or each existing one is re-read and updated with the new value or with
          // null.
          if (booSendCencor)
          {
            mvcValoresCencor = new CencmbMercValoresCencor();
            Vector vecIdListaCencor = null;
            vecIdListaCencor = CencmbMercValoresCencor.search(conn, " N_CONCEPTO = " + lonNConcept + " AND FEC_CONCEPTO=TO_DATE('" + dateString + "','YYYY-MM-DD')", null);

            if (vecIdListaCencor.size() <= 0) {
              mvcValoresCencor.newId(conn);
              mvcValoresCencor.setNUsuario(rq.getUser().getId());
              mvcValoresCencor.setOptimistLock(1L);
              mvcValoresCencor.setFecHorAct(new java.sql.Date(new java.util.Date().getTime()));
              mvcValoresCencor.setFecConcepto(new java.sql.Date(imdLoadManConceptData.getLoadManFecConcepto().getTime()));
              mvcValoresCencor.setNConcepto(lonNConcept);
              if (imdLoadManConceptData.getValorDelConceptValores() != null)
              {
                mvcValoresCencor.setValor(imdLoadManConceptData.getValorDelConceptValores());
              }
              else {
                mvcValoresCencor.setNullValor();
              }

              mvcValoresCencor.insert(conn);
            }
            else {
              for (int intPosCencor = 0; intPosCencor < vecIdListaCencor.size(); intPosCencor++) {
                mvcValoresCencor = CencmbMercValoresCencor.read(conn, ((CencmbMercValoresCencor)vecIdListaCencor.elementAt(intPosCencor)).getNMercValoresCencor());

                if (imdLoadManConceptData.getValorDelConceptValores() != null)
                {
                  mvcValoresCencor.setValor(imdLoadManConceptData.getValorDelConceptValores());
                }
                else {
                  mvcValoresCencor.setNullValor();
                }

                mvcValoresCencor.update(conn);
              }
            }
          }
        }
        else
        {
          // Existing rows are replaced, not edited: each is re-read by id, deleted and reinserted
          // under a new id with code "PRO".
          for (int intPos = 0; intPos < vecIdLista.size(); intPos++) {
            cmbRegistro = CencmbConcMercValores.read(conn, ((CencmbConcMercValores)vecIdLista.elementAt(intPos)).getNConcMercValores());

            // A matching row coded "CON" stops the whole load; the exception reaches the catch, so
            // rows already written for earlier entries are rolled back too. The check uses the row
            // returned by the search, not the copy re-read just above.
            if (((CencmbConcMercValores)vecIdLista.elementAt(intPos)).getCodCaracterInfo().equals("CON"))
            {
              throw new BusinessRuleException(CenCmbError.getString(rB, "ErrorRegisterModifiedByOtherProcess"), 1L);
            }
            cmbRegistro.delete(conn);
            cmbRegistro.newId(conn);
            cmbRegistro.setNConcepto(lonNConcept);
            cmbRegistro.setFecConcepto(new java.sql.Date(imdLoadManConceptData.getLoadManFecConcepto().getTime()));

            cmbRegistro.setCodCaracterInfo("PRO");
            cmbRegistro.setNUsuario(rq.getUser().getId());
            cmbRegistro.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
            cmbRegistro.setOptimistLock(1L);
            cmbRegistro.setComentario(imdLoadManConceptData.getComentario());
            if (imdLoadManConceptData.getValorDelConceptValores() != null) {
              cmbRegistro.setValor(imdLoadManConceptData.getValorDelConceptValores());
              cmbRegistro.insert(conn);
            }

            // Same first-date rule as the new-row branch, so whichever branch handles the first
            // entry sets the date.
            if (dateFirstData == null) {
              dateFirstData = cmbRegistro.getFecConcepto();
            }
            // History row for the replaced value, built the same way as in the new-row branch.
            mvhValHist = new CencmbMercValoresHist();
            mvhValHist.newId(conn);
            mvhValHist.setNUsuario(rq.getUser().getId());
            mvhValHist.setOptimistLock(1L);
            mvhValHist.setFecHorAct(new java.sql.Date(new java.util.Date().getTime()));
            mvhValHist.setNConcMercValores(cmbRegistro.getNConcMercValores());
            mvhValHist.setFecConcepto(cmbRegistro.getFecConcepto());
            mvhValHist.setCodCaracterInfo(cmbRegistro.getCodCaracterInfo());
            if (imdLoadManConceptData.getValorDelConceptValores() != null)
            {
              mvhValHist.setValor(cmbRegistro.getValor());
            }
            else {
              mvhValHist.setNullValor();
            }

            mvhValHist.setNConcepto(cmbRegistro.getNConcepto());
            mvhValHist.setFecModifyTs(new Timestamp(new java.util.Date().getTime()));
            mvhValHist.setComentario(cmbRegistro.getComentario());
            mvhValHist.insert(conn);

            // CENCOR handling for a replaced value, identical to the new-row branch: insert when
            // no row matches the concept and date, otherwise update each match.
            if (booSendCencor) {
              mvcValoresCencor = new CencmbMercValoresCencor();
              Vector vecIdListaCencor = null;
              vecIdListaCencor = CencmbMercValoresCencor.search(conn, " N_CONCEPTO = " + lonNConcept + " AND FEC_CONCEPTO=TO_DATE('" + dateString + "','YYYY-MM-DD')", null);

              if (vecIdListaCencor.size() <= 0) {
                mvcValoresCencor.newId(conn);
                mvcValoresCencor.setNUsuario(rq.getUser().getId());
                mvcValoresCencor.setOptimistLock(1L);
                mvcValoresCencor.setFecHorAct(new java.sql.Date(new java.util.Date().getTime()));
                mvcValoresCencor.setFecConcepto(new java.sql.Date(imdLoadManConceptData.getLoadManFecConcepto().getTime()));
                mvcValoresCencor.setNConcepto(lonNConcept);
                if (imdLoadManConceptData.getValorDelConceptValores() != null)
                {
                  mvcValoresCencor.setValor(imdLoadManConceptData.getValorDelConceptValores());
                }
                else {
                  mvcValoresCencor.setNullValor();
                }

                mvcValoresCencor.insert(conn);
              }
              else {
                for (int intPosCencor = 0; intPosCencor < vecIdListaCencor.size(); intPosCencor++) {
                  mvcValoresCencor = CencmbMercValoresCencor.read(conn, ((CencmbMercValoresCencor)vecIdListaCencor.elementAt(intPosCencor)).getNMercValoresCencor());

                  if (imdLoadManConceptData.getValorDelConceptValores() != null)
                  {
                    mvcValoresCencor.setValor(imdLoadManConceptData.getValorDelConceptValores());
                  }
                  else {
                    mvcValoresCencor.setNullValor();
                  }

                  mvcValoresCencor.update(conn);
                }
              }
            }
          }
        }
      }
      // The helper receives one modified concept as a two-item list [concept, first date] plus an
      // empty vector for calculated concepts.
      Vector conceptosCalculados = new Vector();

      Vector conceptosModificados = new Vector();
      List listConceptos = new ArrayList();
      listConceptos.add(concepto);
      listConceptos.add(dateFirstData);
      conceptosModificados.add(listConceptos);

      CencmbInfMarketConceptHelper conceptHelper = new CencmbInfMarketConceptHelper();

      // Recalculation runs on the same connection before the commit, so a failure there also
      // undoes the loaded values.
      conceptHelper.recalculoValores(conn, rq.getUser(), rB, conceptosModificados, conceptosCalculados);

      // Single commit point for all entries of the request.
      conn.commit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      milog.error(e.toString());
      // A rollback failure is only printed, so the caller always receives the original exception.
      try {
        conn.rollback();
      }
      catch (Exception e2) {
        e2.printStackTrace();
      }
      throw e;
    }
    finally
    {
      // Runs on success and on failure, giving the connection back to the pool under the same name
      // and owner used to borrow it.
      dbPool.freeConnection("dbcencom", getClass().getName(), conn);
      conn = null;
    }

    milog.trace("salgo del metodo de loadManualInfMercados");

    return rs;
  }
}
