/*
 * Authorizes the quality analyses of fuel deliveries and reports the outcome. execute opens a
 * pooled connection with auto-commit off and passes it to the static analysisAuthDelivery, which
 * the instance wrapper commits on success and rolls back on any exception. For each requested
 * sample, the static method validates the analysis, recalculates delivery and lot quality, status,
 * penalties and lot quantity, and gathers store and supply-unit data for one stock recalculation
 * after the loop. It then builds an XML report of not-authorized and rescinded samples. When a
 * user parameter is "S" and the call is not from ratios, it regularizes the pending-analysis
 * deliveries of closed months, grouped by supply unit, through a generated regularizeDelivery
 * request run under a central lock.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.delivery.AnalisisAuthorizationReportResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.CenCmbAnalysisAuthDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.IAnalisisAuthorizationReportResult;
import com.cydenex.ocen.combustibles.servlets.delivery.ICenCmbAnalysisAuthDeliveryRequest;
import com.cydenex.ocen.combustibles.servlets.delivery.RegularizeDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;
import isf.xml.DOMHelper;
import isf.xml.ResultSetHelper;
import isf.xml.XMLHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Holds no fields, so every call works only from its arguments, the request and the connection it
 * is given.
 */
public class CenCmbAnalysisAuthDelivery implements Service
{

   /**
    * Entry point of the service: builds the localized error bundle, runs the authorization in its
    * own transaction and stamps the request's method onto the returned result before handing it
    * back.
    */
   public Result execute(Request request)
                  throws BusinessRuleException, Exception, InvalidResult, InvalidRequest
   {
      Result rs = new ResultDOMImpl();
      Method method = request.getMethod();
      // The bundle's locale comes from the request's language and country codes; the same bundle
      // supplies the text of every BusinessRuleException raised further down.
      ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                        new Locale(request.getLanguage().getLanguageCode(),
                                  request.getCountry().getCountryCode()));
      
      // Process the request
      rs = analysisAuthDelivery(request, errorBundle);

      // return to response
      rs.setMethod(method);
      return rs;
   }

   // Recupera la calidad de muestras
   public static CencmbCalidadMuestras getCalidadMuestraByKey(Connection conn,
                                                           long nCalidadMuestras,
                                                           ResourceBundle errorBundle)
   throws SQLException, BusinessRuleException
   {
      CencmbCalidadMuestras cmbCalidadMuestras = new CencmbCalidadMuestras();
      cmbCalidadMuestras = CencmbCalidadMuestras.read(conn, nCalidadMuestras);
      if (cmbCalidadMuestras == null)
         throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);

      return cmbCalidadMuestras;
   }

   // Recupera la entrega
   public static CencmbEntregas getEntregaByKeys(Connection conn,
                                                long nEntregas,
                                                long codVersion,
                                                ResourceBundle errorBundle)
   throws SQLException, BusinessRuleException
   {
      CencmbEntregas cmbEntregas = new CencmbEntregas();
      cmbEntregas = CencmbEntregas.read(conn, nEntregas, codVersion);
      if (cmbEntregas == null)
         throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);

      return cmbEntregas;
   }

   // Recupera la unidad de suministro
   public static CencmbUnidadSumin getUnidadSuminByKey(Connection conn,
                                                      long nUnidadSumin,
                                                      ResourceBundle errorBundle)
   throws SQLException, BusinessRuleException
   {
      CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
      if (cmbUnidadSumin == null)
         throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);

      return cmbUnidadSumin;
   }

   // Recupera el contrato de combustible
   public static CencmbContratosComb getContratosCombByKey(Connection conn,
                                                      long nContratosComb,
                                                      ResourceBundle errorBundle)
   throws SQLException, BusinessRuleException
   {
      CencmbContratosComb cmbContratosComb = CencmbContratosComb.read(conn,
                                                                     nContratosComb);
      if (cmbContratosComb == null)
         throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);
 
      return cmbContratosComb;
   }

   // Recupera el contrato
   public static CencmbContratos getContratosByKey(Connection conn,
                                                  long nContratos,
                                                  ResourceBundle errorBundle)
   throws SQLException, BusinessRuleException
   {
      CencmbContratos cmbContratos = CencmbContratos.read(conn, nContratos);
      if (cmbContratos == null)
         throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);

      return cmbContratos;
   }


   // Recupera el código de contrato
   public static String getCodContrato(Connection conn,
                                       long nCalidadMuestras,
                                       ResourceBundle errorBundle)
   throws SQLException, BusinessRuleException
   {
      CencmbCalidadMuestras cmbCalidadMuestras = new CencmbCalidadMuestras();
      cmbCalidadMuestras = getCalidadMuestraByKey(conn, nCalidadMuestras, errorBundle);

      CencmbEntregas cmbEntregas = new CencmbEntregas();
      cmbEntregas = getEntregaByKeys(conn, cmbCalidadMuestras.getNEntregas(),
                                    cmbCalidadMuestras.getCodVersion(), errorBundle);

      CencmbUnidadSumin cmbUnidadSumin = new CencmbUnidadSumin();
      cmbUnidadSumin = getUnidadSuminByKey(conn, cmbEntregas.getNUnidadSumin(),
                                          errorBundle);
                  
      // A fuel contract tied to the delivery frame takes precedence. Zero means none was found,
      // and the supply unit's default contract is used instead; for example, a result of 0 with a
      // unit default of 57 reads contract 57.
      long nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(conn, 
            cmbEntregas.getNUnidadSumin(), cmbEntregas.getNMarcosEntrega());
      if (nContratosComb == 0)
         nContratosComb = cmbUnidadSumin.getNContratosComb();
      CencmbContratosComb cmbContratosComb = new CencmbContratosComb();
      cmbContratosComb = getContratosCombByKey(conn, nContratosComb, errorBundle);

      CencmbContratos cmbContratos = new CencmbContratos();
      cmbContratos = getContratosByKey(conn, cmbContratosComb.getNContratos(), errorBundle);

      return cmbContratos.getCodContrato();
   }
   
   /**
    * Turns three vectors of Long sample ids into the report. Not-authorized samples contribute
    * their analysis code; rescinded deliveries and rescinded lots contribute the contract code
    * resolved through getCodContrato. Empty vectors yield empty lists.
    */
   public static AnalisisAuthorizationReportResultDOMImpl generaXMLResult(Connection conn,
                                                                          Vector vEntregasContabilizadas,
                                                                          Vector vRescindidoCalidadEntregas,
                                                                          Vector vRescindidoCalidadLote,
                                                                          ResourceBundle errorBundle)
      throws SQLException, Exception
   {

      CencmbCalidadMuestras cmbCalidadMuestras = new CencmbCalidadMuestras();
      AnalisisAuthorizationReportResultDOMImpl rs = new AnalisisAuthorizationReportResultDOMImpl();
      
      IAnalisisAuthorizationReportResult.DeliveriesContabilizedList entregasContabilizadas = new IAnalisisAuthorizationReportResult.DeliveriesContabilizedList();
      for (int i=0; i< vEntregasContabilizadas.size(); i++)
      {
         IAnalisisAuthorizationReportResult.DeliveriesContabilizedList.DeliveriesContabilized entrada = new IAnalisisAuthorizationReportResult.DeliveriesContabilizedList.DeliveriesContabilized();

         // Elements must be Long objects, because the cast would fail on anything else; the static
         // analysisAuthDelivery fills the vectors that way.
         cmbCalidadMuestras = CencmbCalidadMuestras.read(conn,(Long)vEntregasContabilizadas.elementAt(i));     
         entrada.setCodAnalisis(cmbCalidadMuestras.getCodAnalisis());         

         entregasContabilizadas.addDeliveriesContabilized(entrada);
      }
      rs.setDeliveriesContabilizedList(entregasContabilizadas);

      IAnalisisAuthorizationReportResult.DeliveriesRescindedList contratosRescindidosEnt = new IAnalisisAuthorizationReportResult.DeliveriesRescindedList();
      for (int i=0; i< vRescindidoCalidadEntregas.size(); i++)
      {
         IAnalisisAuthorizationReportResult.DeliveriesRescindedList.DeliveriesRescinded entrada = new IAnalisisAuthorizationReportResult.DeliveriesRescindedList.DeliveriesRescinded();

         String strNContrato = getCodContrato(conn,
               (Long)vRescindidoCalidadEntregas.elementAt(i),
               errorBundle); 

         entrada.setCodContrato(strNContrato);
         contratosRescindidosEnt.addDeliveriesRescinded(entrada);
      }
      rs.setDeliveriesRescindedList(contratosRescindidosEnt);

      IAnalisisAuthorizationReportResult.LotesRescindedList contratosRescindidosLotes = new IAnalisisAuthorizationReportResult.LotesRescindedList();
      for (int i=0; i< vRescindidoCalidadLote.size(); i++)
      {
         IAnalisisAuthorizationReportResult.LotesRescindedList.LotesRescinded entrada = new IAnalisisAuthorizationReportResult.LotesRescindedList.LotesRescinded();

         String strNContrato = getCodContrato(conn, (Long)vRescindidoCalidadLote.elementAt(i),
                                             errorBundle); 

         entrada.setCodContrato(strNContrato);
         contratosRescindidosLotes.addLotesRescinded(entrada);
      }
      rs.setLotesRescindedList(contratosRescindidosLotes);
      
      // Mandatory fields are checked only after all three lists are set, so a missing value
      // surfaces here rather than while filling.
      rs.validateMandatoryFields();
      return rs;

   } 

   /**
    * Transaction boundary for the static overload. Because auto-commit is off, the quality
    * recalculation, stock recalculation and any regularization are committed together or rolled
    * back together.
    */
   private AnalisisAuthorizationReportResultDOMImpl analysisAuthDelivery(Request request,
                                                                         ResourceBundle errorBundle)
      throws InvalidResult, InvalidRequest, BusinessRuleException, Exception
   {
      Log log = Log.getInstance();
      log.trace("BEGIN AnalysisAuthDelivery");

      // Connect to DataBase
      Pool dbPool = null;
      Connection conn = null;
      AnalisisAuthorizationReportResultDOMImpl rs = new AnalisisAuthorizationReportResultDOMImpl();

      try
      {
         // Get a connection from the connection pool
         dbPool = Pool.getInstance();
         // The connection is taken from the "dbcencom" pool under this class's name, and the
         // finally block returns it under the same pair.
         conn = dbPool.getConnection("dbcencom", getClass().getName());

         // Turn on transation control
         conn.setAutoCommit(false);
         
         // false means this is not a call from ratios, so the estimated-closure regularization
         // step may run.
         rs = analysisAuthDelivery(conn, request, errorBundle, log, false);

         // Commit transaction
         conn.commit();
      }
      catch (Exception e)
      {
         // The rollback is attempted before the original exception is rethrown. A rollback failure
         // is only logged, so it does not replace the original error.
         e.printStackTrace();
         try
         {
            conn.rollback();
         }
         catch (Exception e2)
         {
            log.error(e2.getMessage());
         }
         // propagate exception
         throw e;
   
      }
      finally
      {
         // Return connection to the pool
         dbPool.freeConnection("dbcencom", getClass().getName(), conn);
         conn = null;
      }

      log.trace("END AnalysisAuthDelivery");

      return rs;
   }

   
   /**
    * The caller owns the connection and decides on commit. callFromRatios set to true suppresses
    * the regularization of deliveries whose analysis is still pending.
    */
   public static AnalisisAuthorizationReportResultDOMImpl analysisAuthDelivery(
      Connection conn,
      Request request, 
      ResourceBundle errorBundle,
      Log log, 
      boolean callFromRatios
      ) throws Exception
   {
      log.trace("BEGIN CenCmbAnalysisAuthDelivery.AnalysisAuthDelivery");
      
      long nUsuario = request.getUser().getId();
      // Ids of samples whose analysis failed the authorization check. They are listed as not
      // authorized in the report and later become the candidates for regularization.
      Vector vEntContabilizadas = new Vector();
      // Ids of samples whose delivery status update returned 1, reported as rescinded deliveries.
      Vector vRescindidoCalEnt = new Vector();
      // Ids of samples whose lot status update returned 1, reported as rescinded lots.
      Vector vRescindidoCalLote = new Vector();
      // Accumulates store element and recalculation date pairs over the whole loop, so stock is
      // recalculated once at the end rather than per sample.
      Hashtable hashTable = new Hashtable();
      // Accumulates frame, supply unit and recalculation date data across samples for the same
      // single stock recalculation.
      Hashtable hashTableVector = new Hashtable();
      // Filled only from the first first-frame delivery processed: position 0 holds the store
      // code, 1 the stock unit code and 2 the term code; later deliveries leave them unchanged.
      Vector vDatasRecalculate = new Vector();      

      AnalisisAuthorizationReportResultDOMImpl rs = 
         new AnalisisAuthorizationReportResultDOMImpl();
      // analysisAuthorization Command
      CenCmbAnalysisAuthDeliveryRequestDOMImpl rq = 
         (CenCmbAnalysisAuthDeliveryRequestDOMImpl)request;

      // If the entry is not valid, an exception is thrown
      rq.validateMandatoryFields();
      
      ICenCmbAnalysisAuthDeliveryRequest.QualitySamplesList qualityList = 
         rq.getQualitySamplesList();
      // Samples are processed in request order, and every step writes through the same connection
      // and transaction.
      long nRecords = qualityList.getQualitySampleCount();
      for (int i = 0; i < nRecords; i++)
      {
         ICenCmbAnalysisAuthDeliveryRequest.QualitySamplesList.QualitySample qSample = 
            qualityList.getQualitySample(i);
         
         long nCalidadMuestras = qSample.getNCalidadMuestras();

         // RECALCULO DE LOS IMPORTES DE CALIDAD DE UNA ENTREGA

         // 1. Check the state of quality analysis and the delivery associated with that.
         CenCmbCommonQualityDeliveryProcess pCalidad = 
            new CenCmbCommonQualityDeliveryProcess(conn,
                                                   nCalidadMuestras,
                                                   request.getLanguage().toString(),
                                                   request.getCountry().toString(),
                                                   nUsuario);

         // If the quality analysis status is final (not PEN)
         if(pCalidad.analysisAuthorizationValidate())
         {
            // Marks this analysis as the only selected one, if the company is configured so
            uniqueSelectLastAnalysis(conn, nCalidadMuestras, 
                                          errorBundle);            
            
            // 2. If quality is finished (NOT PENDING) recalculate the amount delivery
            if(pCalidad.recalculateDeliveryQuality())
            {
               // Recalculate the lot quality
               boolean bHasLotQuality = pCalidad.recalculateLoteQuality();
   
               // 3. If quality is finished (NOT PENDING) need to update the delivery status and lots (in case they are contabilized) are rescinded
               CenCmbCommonStatusDeliveryProcess pStatus = new CenCmbCommonStatusDeliveryProcess(conn, 
                                                                                                 nCalidadMuestras,
                                                                                                 request.getLanguage().toString(),
                                                                                                 request.getCountry().toString(),
                                                                                                 nUsuario);
               // A return of 1 is the only value recorded; it adds the sample to the
               // rescinded-deliveries list.
               int intReturn = pStatus.deliveryStatusUpdate();
               if (intReturn == 1)
               {
                  vRescindidoCalEnt.add (new Long (nCalidadMuestras));
               }
           
               // Checks if the delivery belongs to a batch
               boolean bHasLote = pStatus.hasDeliveryLote(nCalidadMuestras,errorBundle);
               
               // Only for the first frame of the delivery
               if(CenCmbCommonDeliveryProcess.isFirstFrame(conn, nCalidadMuestras, errorBundle))
               {
                  if (bHasLote)
                  {
                     if (bHasLotQuality)
                     {
                        // Lot status is updated only when the delivery has a lot and the lot
                        // quality was recalculated; a return of 1 marks the lot as rescinded.
                        intReturn = pStatus.lotStatusUpdate();
   
                        if (intReturn == 1)
                        {
                           vRescindidoCalLote.add (new Long (nCalidadMuestras));
                        }
                     }
                  }
                  
                  // The sample is re-read here so that its delivery number and version are taken
                  // after the updates above. A missing row aborts with code 1.
                  CencmbCalidadMuestras cmbCalidadMuestras = 
                     CencmbCalidadMuestras.read(conn, nCalidadMuestras);
                  if(cmbCalidadMuestras==null)
                  {
                     throw(new BusinessRuleException(CenCmbError.getString(
                                                         errorBundle, 
                                                         "ErrorRegisterNotFoundInDatabase"), 1L));
                  }
                  
                  CencmbEntregas cmbEntregas = 
                     CencmbEntregas.read(conn,
                                         cmbCalidadMuestras.getNEntregas(),
                                         cmbCalidadMuestras.getCodVersion());
                  
                  //Llenado de la tabla hash de Almacen-Entregas                                    
                  hashTable = CenCmbCommonQuantityDeliveryProcess.
                                 updateHashStoreElement(
                                 cmbEntregas.getCodElemAlmac(),
                                 CenCmbDate.getDate(
                                 cmbEntregas.getFechaRecalculo()),
                                 hashTable);
                  //Llenado de la tabla hash de Unidad de Suministro-Vector
                  hashTableVector = CenCmbCommonQuantityDeliveryProcess.
                                       updateHashFrameVector(
                                       cmbEntregas.getNMarcosEntrega(),
                                       cmbEntregas.getNUnidadSumin(),
                                       CenCmbDate.getDate(
                                       cmbEntregas.getFechaRecalculo()),
                                       hashTableVector);
                  //Llenado del Vector de recalculo de existencias para el calculo de existencias
                  if (vDatasRecalculate.isEmpty())
                  {
                     vDatasRecalculate.add(new Long(cmbEntregas.getCodAlmacen()));
                     vDatasRecalculate.add(new Long(cmbEntregas.getCodUnidadExist()));
                     vDatasRecalculate.add(cmbEntregas.getCodTermEnCon());
                  }
   
                  // 4.1 Recalculate the delivery penalty
                  CenCmbCommonQualityDeliveryProcess.calculateDeliveryPunishment(conn,
                           cmbCalidadMuestras.getNEntregas(), 
                           cmbCalidadMuestras.getCodVersion(), "PUN", 
                           request.getLanguage().toString(),
                           request.getCountry().toString(), nUsuario);
                  
                  // 4.2 Recalculate the lot penalty
                  if (bHasLote)
                  {
                     if (bHasLotQuality)
                     {
                        // The delivery is read again to obtain its lot number for the lot penalty,
                        // and that call passes the delivery's version.
                        CencmbEntregas cmbDelivery = 
                                 CencmbEntregas.read(conn,
                                                     cmbCalidadMuestras.getNEntregas(),
                                                     cmbCalidadMuestras.getCodVersion());
                                 if(cmbDelivery==null)
                                 {
                                    throw(new BusinessRuleException(CenCmbError.getString(
                                                         errorBundle, 
                                                         "ErrorRegisterNotFoundInDatabase"), 1L));
                                 }
   
                        CenCmbCommonQualityDeliveryProcess.calculateDeliveryPunishment(
                                 conn,
                                 cmbDelivery.getNEntregasLote(), 
                                 cmbDelivery.getCodVersion(), "LOT", 
                                 request.getLanguage().toString(),
                                 request.getCountry().toString(), nUsuario);
                     }
                  }

                  // 4.3.Recalculate the quantity associated with the delivery
                  // Possible amount revised associated with the batch
                  CenCmbCommonQuantityDeliveryProcess pQuantity = 
                        new CenCmbCommonQuantityDeliveryProcess(conn,
                                                      nCalidadMuestras,
                                                      request.getLanguage().toString(),
                                                      request.getCountry().toString(),
                                                      nUsuario);                     
   
                  // If delivery has a lot recalculate the quantity.
                  if (bHasLote)
                  {
                    pQuantity.recalculateLotQuantity();
                  }
               }
            }
         }
         else
         {
            vEntContabilizadas.add(new Long(nCalidadMuestras));   
         }
      }
      
      //Recalculo de existencias
      CenCmbCommonQuantityDeliveryProcess.recalculateExistences(hashTable,
                                                                hashTableVector,
                                                                conn,
                                                                vDatasRecalculate,
                                                                nUsuario,
                                                                log, 
                                                                errorBundle);
      //Crea el XML con los resultados de la ejecucion
      rs = generaXMLResult(conn,vEntContabilizadas,vRescindidoCalEnt,
                           vRescindidoCalLote,errorBundle);
      
      // Read per user; only the value "S" enables regularization. Writing the literal first in
      // equals keeps a null parameter from throwing.
      String strValueConst = CenCmbParamFuncComb.getParamStringByUser(conn,
            rq.getUser().getId(), "MEJ_RQ_V2009_07_CIERRES_ESTIMADOS", errorBundle);
      
      if ("S".equals(strValueConst) && !callFromRatios)
      {
        // Regulariza los albaranes cuyo análisis sigue pendiente
        vEntContabilizadas = regulDelWithEstimatedQual(conn, 
              errorBundle, vEntContabilizadas, rq);
      }

      log.trace("END CenCmbAnalysisAuthDelivery.AnalysisAuthDelivery");
      
      return rs;
   }
   
   /**
    * Walks the not-authorized samples. Samples missing from the database or no longer in PEN state
    * are kept in the result list. Pending samples whose delivery falls in a month that is no
    * longer open are grouped by supply unit, as a map from delivery to the quality results of its
    * sample. Each group is then regularized, and the new-version sample is moved out of PEN.
    */
   private static Vector regulDelWithEstimatedQual(Connection conn,
      ResourceBundle errorBundle, Vector vEntregasContabilizadas, 
      CenCmbAnalysisAuthDeliveryRequestDOMImpl rq)
      throws Exception
   {
      Long nSample = null;
      CencmbCalidadMuestras cmbSample = null;
      HashMap mapUSDels = new HashMap(100);
      HashMap mapDel = null;
      CencmbEntregas cmbDel = null;
      List vList = null;
      List vDels = new Vector(100);
      CencmbCalidadResultados result = null;
      List vContabilizadas = new Vector(100);
      boolean booError = false;
      StringBuffer sbWhere = new StringBuffer(100);
      // Starts true and is only recomputed when the delivery exists, so a missing delivery keeps
      // the sample out of both the result list and the regularization groups.
      boolean regulDel = true;
    
        
      Iterator iterator = vEntregasContabilizadas.iterator();
      while (iterator.hasNext())
      {
        nSample = (Long) iterator.next();
        cmbSample = CencmbCalidadMuestras.read(conn, nSample);
        if (cmbSample == null || !"PEN".equals(cmbSample.getCodEstado()))
        {
          // Rescindido o con análisis vigente
          vContabilizadas.add(nSample);
          continue;
        }
        cmbDel = CencmbEntregas.read(conn, 
            cmbSample.getNEntregas(), cmbSample.getCodVersion());
        
        // Sólo se regulariza el albarán si su mes ya no está abierto.
        if (cmbDel != null)
        {
          // The month check uses the delivery timestamp, the supply unit, the value 2 and the
          // user's session data. A month that is still open leaves the sample untouched and also
          // out of the returned list.
          regulDel = !CenCmbOpenMonth.isOpenMonth(conn, 
            CenCmbDate.getDate(cmbDel.getFecHorEntregaTs()),
            cmbDel.getNUnidadSumin(), 2, 
            rq.getUser().getId(), rq.getUser().getName(), 
            rq.getProfile().getId(), rq.getLanguage().getLanguageCode(), 
            rq.getCountry().getCountryCode(), cmbDel.getCodEmpresa(), errorBundle);
        }
        
        if (cmbDel != null && regulDel)
        {
          mapDel = (HashMap)mapUSDels.get(new Long(cmbDel.getNUnidadSumin()));
          if (mapDel == null)
          {
            mapDel = new HashMap(100);
          }
          
          // Buscar el albarán y el análisis dentro de la misma unidad de suministro
          if (!vDels.contains(new Long(cmbDel.getNEntregas())))
          {
            // Añade el albarán si no está guardado
            vDels.add(new Long(cmbDel.getNEntregas()));
            
            // Busca el Registro principal 
            sbWhere = new StringBuffer(100);
            sbWhere.append("N_CALIDAD_MUESTRAS=")
                .append(cmbSample.getNCalidadMuestras());
            
            // The quality results of this sample become the parameter list of the delivery in the
            // regularization request.
            vList = CenCmbCommonQualityDeliveryProcess.
                getCalidadResultadoByCondition(conn, sbWhere.toString(), "");
            
            mapDel.put(cmbDel, vList);
          }
          
          // Re-putting the map on every pass also stores a newly created map for a first-seen
          // supply unit.
          mapUSDels.put(new Long(cmbDel.getNUnidadSumin()), mapDel);          
        }
      }
      
      Iterator iterator1 = mapUSDels.values().iterator();
      while (iterator1.hasNext())
      {
        mapDel = (HashMap)iterator1.next();
        // Por Unidad de Suministro se van albaranes a regularizar
        try
        {
          booError = false;
          // One regularization request per supply unit. Any failure propagates out of this method
          // and ends the loop.
          insertRegularizeDelivery(mapDel, conn, rq, errorBundle);
        }
        catch (Exception ex)
        {
          booError = true;
          throw ex;
        }
        
        Iterator iterator2 = mapDel.values().iterator();
        while (iterator2.hasNext())
        {
          vList = (Vector) iterator2.next();        
          // All results in a list come from the same N_CALIDAD_MUESTRAS query, so the first one
          // identifies the sample.
          result = (CencmbCalidadResultados) vList.get(0);
        
          if (booError)
          {
            vContabilizadas.add(new Long(result.getNCalidadMuestras()));
          }
          else
          {
            // Buscamos el análisis cuando éste ya está regularizado teniendo en cuanta la clave alternativa.
            cmbSample = getCalidadMuestraByKey(conn, 
                result.getNCalidadMuestras(), 
                errorBundle);
            
            sbWhere = new StringBuffer(100);
            // Looks for the copy of the analysis in the regularized delivery version. For example,
            // a sample on delivery 900 version 3 is searched with the same sample code and
            // analysis code on delivery 900 version 4, the version insertRegularizeDelivery
            // requests.
            sbWhere.append("COD_MUESTRA='").append(cmbSample.getCodMuestra())
              .append("' AND ").append("COD_ANALISIS='")
              .append(cmbSample.getCodAnalisis())
              .append("' AND ").append("N_ENTREGAS=")
              .append(cmbSample.getNEntregas())
              .append(" AND ").append("COD_VERSION=")
              .append(cmbSample.getCodVersion() + 1);
            
            vList = CencmbCalidadMuestras.search(conn, sbWhere.toString(), "");
            if (!vList.isEmpty())
            {
              cmbSample = (CencmbCalidadMuestras) vList.get(0);
  
              // Quitamos el estado pendiente del análisis regularizado
              cmbSample.setCodEstado("ALA");
              cmbSample.setFecHorActExtended(new java.sql.Date(
                  new java.util.Date().getTime()));
              cmbSample.setNUsuario(rq.getUser().getId());
              cmbSample.update(conn);
              // Obtenemos el análisis regularizado
              uniqueSelectLastAnalysis(conn, 
                  cmbSample.getNCalidadMuestras(), 
                  errorBundle);
            }
          }
        }
      }
      
      return (Vector)vContabilizadas;
   }
   
   /**
    * Applies only when the company parameter UNIQUE_SELECT_ANALYSIS_AUTORIZED is "S". In that case
    * the given sample is marked selected ("1"), its delivery's quality type is set to "SLM", and
    * every other non-PEN sample with the same delivery number is set to "0", whatever its version.
    * For example, on delivery 500 with samples 10 (ALA), 11 (PEN) and 12 (the given one), sample
    * 12 gets "1", sample 10 gets "0" and sample 11 is left as it is.
    */
   public static void uniqueSelectLastAnalysis(Connection conn, long nCalidadMuestras,
      ResourceBundle errorBundle) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException
   {
     CencmbCalidadMuestras cmbCalidadMuestras = CencmbCalidadMuestras.read(conn, nCalidadMuestras);
     CencmbEntregas cmbEntregas = CencmbEntregas.read(conn, cmbCalidadMuestras.getNEntregas(),
         cmbCalidadMuestras.getCodVersion());
     String strCte = CenCmbParamFuncComb.getParamStringByCompany(
                                                 conn,
                                                 cmbEntregas.getCodEmpresa(),
                                                 "UNIQUE_SELECT_ANALYSIS_AUTORIZED", errorBundle);
     if(strCte.equals("S"))
     {
       cmbCalidadMuestras.setSeleccionada("1");
       cmbCalidadMuestras.update(conn);
       cmbEntregas.setCodTipoCalidad("SLM"); //Seleccionada local definitiva.
       cmbEntregas.update(conn);
       
       // Seleccion única
       String strWhere = "N_ENTREGAS = " + cmbCalidadMuestras.getNEntregas() +
                         " AND N_CALIDAD_MUESTRAS <> "+ cmbCalidadMuestras.getNCalidadMuestras()+
                         " AND COD_ESTADO <> '"+"PEN"+"'";
       List listAnalysis = CencmbCalidadMuestras.search(conn,strWhere, "");
       CencmbCalidadMuestras cmbCalidadMuestrasNot = null;
       for(int i=0;i<listAnalysis.size();i++)
       {
         cmbCalidadMuestrasNot = (CencmbCalidadMuestras)listAnalysis.get(i);
         cmbCalidadMuestrasNot.setSeleccionada("0");
         cmbCalidadMuestrasNot.update(conn);
       }
     }
   }
   
   //Del -> Vector de sus resultados.
   private static void insertRegularizeDelivery(HashMap mapObj, Connection conn,
     Request rq, ResourceBundle bundle) throws Exception
   {
     long nContratosComb = 0;
     String strAux = "";
     
     CencmbEntregas cmbDel = null;
     CencmbEntregasLotes lote = null;
     Node nodelistEntregas = null;
     Node nodeDel = null;
     Set lstDels = mapObj.keySet();
     Iterator iterator = null;
     Iterator iterator2 = null;
     List vParam = null;
     CencmbCalidadResultados cmbResult = null;
     Node nodeParamList = null;
     Node nodeParam = null;
     CenCmbBdiElements elements = null;
     CenCmbStores store = null;
     // Drawn from the sequence before any work, so a failed call still consumes a code.
     long codRegul = Pool.getInstance().getSequence("CENCMB_SEQ_COD_REGUL");
     Date datAplication = null;
     ResourceBundle  resourcebundleLock = ResourceBundle.getBundle(
                       "isf.domain.gcls.GclsRegisterBlockBundle", bundle.getLocale());
     StringBuffer sbWhere = null;
     
     try
     {
       // Produces the response skeleton for "regularizeDelivery"; an InvalidResult is turned into
       // a BusinessRuleException with code 100.
       strAux = ResultSetHelper.
         getResultDocument(rq.getCountry(),
                           rq.getLanguage(),
                           "regularizeDelivery",
                           rq.getUser(),
                           rq.getSessionId(),
                           rq.getSessionAuthorityId(),
                           new Vector(1));
     }
     catch(InvalidResult e)
     {
       throw new BusinessRuleException(e.getMessage(),100L);
     }
     Document document = XMLHelper.stringToDOM(strAux);
     Node myNode = DOMHelper.getNodeByKey( document,
                                           "content");
     // Without a "content" node no deliveries are written and store stays null, which later raises
     // the deliveryErrRegul error.
     if(myNode != null)
     {
       nodelistEntregas = DOMHelper.insertNewChildElementEscaped((Element)myNode,
                                                                 "listEntregas",
                                                                 null);
       iterator = lstDels.iterator();
       while(iterator.hasNext())
       {
         cmbDel = (CencmbEntregas)iterator.next();
         nodeDel = DOMHelper.insertNewChildElementEscaped((Element)nodelistEntregas,
                                                          "entrega",
                                                          null);
         // Calcular datos independientes de todas las entregas del mismo albarán
         nContratosComb = getContract(conn, cmbDel.getNUnidadSumin(),
               cmbDel.getNMarcosEntrega());
      
         // Lot fields are added only when the delivery has a lot number and a lot row with
         // FEC_REGUL still null exists; the first such row is used.
         if (cmbDel.isNullNEntregasLote())
         {
           lote = null;
         }
         else
         {
           sbWhere = new StringBuffer(100);
           sbWhere.append("N_ENTREGAS_LOTE=").append(cmbDel.getNEntregasLote())
             .append(" AND FEC_REGUL IS NULL");
           vParam = CenCmbCommonQualityDeliveryProcess.
             getEntregasLotesByCondition(conn, sbWhere.toString(), "");
           if (!vParam.isEmpty())
           {
             lote = (CencmbEntregasLotes) vParam.get(0);
             
             // Rellena lotes
             DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                                      "nEntregasLote",
                                                      Long.toString(lote.getNEntregasLote()));
                       DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                                      "codVersionLote",
                                                      Long.toString(lote.getCodVersion()));
                       DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                                      "optimistLockLote",
                                                      Long.toString(lote.getOptimistLock()));
           }
         }
         
         // Computed from the first delivery only. The date is the maximum rate date for its supply
         // unit, moved by calculaFecha with "MEN" and 1, and the store comes from its company and
         // store code. This relies on the caller grouping deliveries by supply unit.
         if (store == null)
         {
           datAplication = CenCmbOpenMonth.getMaxRateDate(conn, cmbDel.getNUnidadSumin(), 
                    2, rq.getUser().getId(), rq.getUser().getName(), 
                    rq.getProfile().getId(), rq.getLanguage().getLanguageCode(), 
                    rq.getCountry().getCountryCode(), cmbDel.getCodEmpresa(), bundle);
           datAplication = CenCmbDate.calculaFecha(datAplication, "MEN", 1);
           // Recuperamos el almacén, que identifica la central
           elements = CenCmbBdiElements.getInstance(cmbDel.getCodEmpresa());
           store = elements.getStore(cmbDel.getCodAlmacen());
         }
         // rellena el albarán global con los datos de la entrega
         DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                                "modo","N");
         // Asks for version + 1 of the delivery, the version regulDelWithEstimatedQual then
         // searches for the regularized analysis.
         DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                                "nEntregas",
                                                Long.toString(cmbDel.getNEntregas()));
         DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                                "codVersion",
                                                Long.toString(cmbDel.getCodVersion()+1));
         DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                                "nContratosComb",
                                                Long.toString(nContratosComb));
         // "0" asks the regularization not to update stock.
         DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                                "actualizarExistencias","0");
         DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                                "optimistLock",
                                                Long.toString(cmbDel.getOptimistLock()));
         DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                                "fecRegul",
                                                CenCmbDate.getDate(datAplication)
                                                  .toString());
         
         /******************************
          *  IMPORTES REGULARIZADOS
          ******************************/
         DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                                "cantidadEntregaReg",
                                                String.valueOf(cmbDel.
                                                                getCantidadEntrega()));
         DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                                "cantidadAlbaranReg",
                                                String.valueOf(cmbDel.
                                                                getCantidadAlbaran()));
         DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                                "codUnidadEnt",
                                                Long.toString(cmbDel.
                                                                getCodUnidadEnt()));
         DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                                "cantidadEntPagoReg",
                                                String.valueOf(cmbDel.
                                                                getCantidadEntPago()));
         DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                                "cantidadReferReg",
                                                String.valueOf(cmbDel.
                                                                getCantidadRefer()));
         DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                                "cantidadExistAnt",
                                                String.valueOf(cmbDel.
                                                                getCantidadExist()));
         DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                              "cantidadExistReg",
                                              String.valueOf(cmbDel.
                                                              getCantidadExist()));
         DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                              "factorConvExistReg",
                                              String.valueOf(cmbDel.
                                                            getFactorConvExist()));
         DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                                "codUnidadExist",
                                              Long.toString(cmbDel.
                                                              getCodUnidadExist()));
         // Marks the quality as modified, matching the parameter list attached below.
         DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                                "calidadModificada",
                                                "1");
         DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                                "vinculante","0");
         DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                "observaciones", bundle.getString("deliveryRegul"));
  
         // Anexa los parametros
         nodeParamList = DOMHelper.insertNewChildElementEscaped((Element)nodeDel,
                                                                "paramList",
                                                                null);
         vParam = (Vector) mapObj.get(cmbDel);
         iterator2 = vParam.iterator();
         while(iterator2.hasNext())
         {
           nodeParam = DOMHelper.insertNewChildElementEscaped((Element)nodeParamList,
                                                              "param",
                                                              null);
           cmbResult = (CencmbCalidadResultados)iterator2.next();
           DOMHelper.insertNewChildElementEscaped((Element)nodeParam,
                                                    "codParametro",
                                                     Long.toString(cmbResult.
                                                                      getCodParametro()));
                                                                      
           // A null result is written as an element with no text, and a null humidity factor is
           // written as "1".
           if (cmbResult.isNullResultado())
           {
             DOMHelper.insertNewChildElementEscaped((Element)nodeParam,
                                                    "resultado",
                                                    null);
           }
           else
           {
             DOMHelper.insertNewChildElementEscaped((Element)nodeParam,
                                                    "resultado",
                                                    String.valueOf(cmbResult.
                                                                   getResultado()));
	       }
           if (cmbResult.isNullFactorHumedad())
           {
             DOMHelper.insertNewChildElementEscaped((Element)nodeParam,
                                                    "factor",
                                                    "1");
           }
           else
           {
             DOMHelper.insertNewChildElementEscaped((Element)nodeParam,
                                                     "factor",
                                                     String.valueOf(cmbResult.
                                                                      getFactorHumedad()));
           }
         }
       }
       // Indicador para identificar la regularización masiva.
       DOMHelper.insertNewChildElementEscaped((Element)nodelistEntregas,
           "regularizacionMasiva", "S");
     }
     RegularizeDeliveryRequestDOMImpl req = new RegularizeDeliveryRequestDOMImpl(
         document);
     CenCmbRegularizeDelivery cmbRegul = new CenCmbRegularizeDelivery();
    
     try
     {
       // Se realiza el bloqueo del registro
       if (store == null)
       {
         throw new BusinessRuleException(bundle.getString("deliveryErrRegul"), 
             100L);
       }
       
       // The lock is keyed by the central code of the resolved store. If lockCentral returns
       // false, the regularization is skipped without an error.
       if (CenCmbRegularizeDelivery.lockCentral(String.valueOf(store.getNCodCentral()),
              rq.getUser().getId(),
              rq.getUser().getName(),
            "AjusteMassivoEntregasConsumos",
               bundle.getLocale(),
               resourcebundleLock))
       {
         cmbRegul.regularizeDelivery(
           Pool.getInstance(),
            conn,
            req, bundle, 
            rq.getLanguage().getLanguageCode(), 
            rq.getCountry().getCountryCode(),
            codRegul);        
       }
     }
     catch (Exception e)
     {
       e.printStackTrace();
       throw new BusinessRuleException(bundle.getString("deliveryErrRegul"), 
           100L);
     }
     finally
     {
       // Unlock runs whenever a store was resolved, whether or not the lock call returned true.
       if (store != null)
       {
         // Se desbloquea el registro si se encuentra bloqueado
         CenCmbRegularizeDelivery.unlockCentral(String.valueOf(store.getNCodCentral()), 
             rq.getUser().getId(), resourcebundleLock);
       }
       store = null;
     }
   }
   
   /**
    * Same precedence as getCodContrato: the frame's fuel contract first, then the supply unit's
    * default. Unlike getCodContrato it returns 0 when the supply unit is missing instead of
    * throwing; for example, an unknown unit yields nContratosComb "0" in the request.
    */
   private static long getContract(Connection conn, long supplyUnit, 
       long nMarcosEntrega) throws Exception
   {
     long nContratos = 0;
     
     CencmbUnidadSumin cencmbUnidadSumin = CencmbUnidadSumin.read(conn, supplyUnit);
     
     if (cencmbUnidadSumin != null)
     {
       nContratos = CenCmbSupplyUnitUtil.getNContCombByME(conn,
           supplyUnit, nMarcosEntrega);
       
       if (nContratos == 0)
       {
         nContratos = cencmbUnidadSumin.getNContratosComb();
       }
     }
     
     return nContratos;
   }
}
