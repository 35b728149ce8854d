/*
 * Generates or updates payment commitments and prebills inside one database transaction, choosing
 * the path from the request's payment type and prebill kind. execute builds a locale-specific
 * error bundle and passes the request to generateBill. generateBill opens a pooled connection with
 * auto-commit off and dispatches to generateCommon, generatePrebillServicesFree,
 * generatePrebillFuel or generatePrebillDesb; it commits only when that path finishes, and any
 * exception rolls everything back and is rethrown. The helpers share that connection and the
 * per-request fields datCurrentTime and user, which stamp the rows they write. Each new or changed
 * commitment or prebill is copied to history after it is stored, and commitments and fuel prebills
 * may also produce a prebill for the previous delivery frame through checkGeneratePF.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_comp;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCalculatePriceBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCommonPreBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbGenerateDetallePrecVar;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStateChangeSupplyUnit;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoServ;
import com.cydenex.ocen.combustibles.persistence.cont_comb.top.CencmbTopDerechos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.top.CencmbTopDerechosPeriod;
import com.cydenex.ocen.combustibles.persistence.cont_comb.top.CencmbTopDerechosPeriodDet;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServicios;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.GenerateBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.GenerateBillResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.IGenerateBillRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *
* <P>Java class: CenCmbGenerateBill.
* Esta clase implementa la lógica de negocio para la generación de compromisos y
* prefacturas de pagos.
* 
 */

public class CenCmbGenerateBill
    implements Service {
    
  /**
   * Per request: each request runs on its own instance. execute resets it at the start of the
   * request, and every insert, update and historic row written in that request is stamped with it.
   */
  private Date datCurrentTime = new Date(new java.util.Date().getTime());
  // Instancia de Log para el tracing.
  private static Log log = Log.getInstance();
  /**
   * Per request: set by generateBill on the request's own instance. Every record the request
   * writes is attributed to this user id.
   */
  private long user = 0;
  /**
   * Twelve-zero DecimalFormat pattern used by getSequenceCode, so prebill codes carry a
   * zero-padded number at least twelve digits wide; e.g. sequence 42 is printed as 000000000042.
   */
  private static String strMaskFuel = "000000000000";
  /**
   * Names the query-system method run in generateCommon to fetch the contract price; the constant
   * below names the query inside it whose result set holds the PRECIO_CONTRATO column.
   */
  private static final String _QS_CENCMB_RETURN_PRECIO_CONTRATO_METHOD = "CENCMB_RETURN_PRECIO_CONTRATO_METHOD";
  private static final String _QS_CENCMB_RETURN_PRECIO_CONTRATO_QUERY = "CENCMB_RETURN_PRECIO_CONTRATO_QUERY";


  /**
   * Service entry point: resets datCurrentTime, loads the error bundle for the request's language
   * and country, and delegates to generateBill. The result generateBill returns replaces the
   * placeholder built on the first line and is tagged with the request's method before it is
   * returned; exceptions from generateBill propagate unchanged.
   */
  public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult,
      InvalidRequest {
    Result rs = new ResultDOMImpl();

    log.trace("<--INIT generateBill-->");

    Language language = request.getLanguage();
    Country country = request.getCountry();
    Method method = request.getMethod();
    String methodName = null;

    // Must run before generateBill: the inserts, updates and history rows written through the
    // helpers that stamp records use this value, so resetting it here gives them one timestamp per
    // request.
    datCurrentTime = new Date(new java.util.Date().getTime());
    ResourceBundle errorBundle = null;
    // Every BusinessRuleException message (errRegisterNotFound, errUpdateRegister,
    // errInsertRegister and others) is looked up in this bundle, so a key missing from it surfaces
    // as a MissingResourceException instead of the business error.
    errorBundle =
      ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                               new Locale(language.getLanguageCode(), country.getCountryCode()));
    
    rs = generateBill(request, errorBundle);

    log.trace("<--END generateBill-->");
    rs.setMethod(method);
    return rs;
  }

  // ------------------------PRIVATE---------------------------
  /* Se actualiza el compromiso de pago con los datos que llegan en la
   * request correspondiente, y se inserta una nueva linea en la tabla de
   * modificaciones, si es necesario.
   * Puede lanzar: EmptyMandatoryField, BusinessRuleException
     */
  private Result generateBill(Request request,
                              ResourceBundle errorBundle) throws InvalidResult, InvalidRequest,
      BusinessRuleException, Exception {

    //local
    Pool dbPool = null;
    Connection conn = null;

    //request
    GenerateBillRequestDOMImpl rq = (GenerateBillRequestDOMImpl)request;

    //result
    GenerateBillResultDOMImpl rs = new GenerateBillResultDOMImpl();
    
    //Validación de campos obligatorios
    rq.validateMandatoryFields();

    // The payment type chooses between a payment commitment (CPA) and a prebill (PRE); the prebill
    // kind is only compared inside the PRE branch.
    String strTipoPago = rq.getTipoPago();
    String strTipoPrefacturaCompromiso = rq.getTipoPrefacturaCompromiso();
    // Stored on the instance so that the helpers that write records stamp them with this user id
    // without receiving it as a parameter.
    user = request.getUser().getId();

    try {
      // Se obtiene conexión
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", getClass().getName());
      // With auto-commit off the whole request is one transaction: everything the helpers write
      // becomes visible only at the commit below, and the catch rolls it all back together.
      conn.setAutoCommit(false);

      // CPA updates or creates a commitment; the result stays the empty GenerateBillResultDOMImpl
      // created above, because the value generateCommon returns is not used here.
      if (strTipoPago.equals("CPA")) {
        generateCommon(dbPool, conn, rq, errorBundle, strTipoPago);
      }
      // Each kind code is tested separately; a code matching none of them writes nothing, the
      // commit still runs and the empty result is returned.
      if (strTipoPago.equals("PRE")) {
        
        // LIB and SER share one generator; the kind passed in decides whether service payment
        // forecasts are stored too.
        if (strTipoPrefacturaCompromiso.equals("LIB")) {
          rs = generatePrebillServicesFree(dbPool, conn, rq, strTipoPrefacturaCompromiso, rs,
                                           errorBundle);
        }
        if (strTipoPrefacturaCompromiso.equals("SER")) {
          rs = generatePrebillServicesFree(dbPool, conn, rq, strTipoPrefacturaCompromiso, rs,
                                           errorBundle);
        }

        // COM links deliveries, applies top rights and imbalances, and may create several
        // prebills; only the last prebill's id is reported.
        if (strTipoPrefacturaCompromiso.equals("COM")) {
          rs = generatePrebillFuel(dbPool, conn, rq, rs, errorBundle);
        }     
        if (strTipoPrefacturaCompromiso.equals("DES")) {
          rs = generatePrebillDesb(dbPool, conn, rq, rs, errorBundle);
        }
          // PEN reuses generateCommon with payment type PRE, so it updates or creates a prebill in
          // state CAL from the common block; as with CPA, the result carries no prebill id.
          if (strTipoPrefacturaCompromiso.equals("PEN")) {
              generateCommon(dbPool, conn, rq, errorBundle, strTipoPago);
          }
      }
      
      
      // Reached only when the selected generator returned normally; this single commit publishes
      // every insert, update, history row and state change written on this connection.
      conn.commit();
      log.trace("<--COMMIT generationBill-->");
    } catch (Exception e) {
      e.printStackTrace();
      log.error(e.toString());
      try {

        // Rollback discards all rows written so far, including history rows and supply unit state
        // changes made on this connection; a failure of the rollback itself is only logged, so the
        // original exception is the one rethrown.
        conn.rollback();
        log.trace("<--ROLLBACK generationBill-->");
      } catch (Exception e2) {
        log.error(e2.toString());
      }
      throw e;
    } finally {
      // Runs on success and failure alike, returning the connection to the pool under the same
      // name and owner it was borrowed with.
      dbPool.freeConnection("dbcencom", getClass().getName(), conn);
      conn = null;
    }

    return rs;
  }
  
  
  /**
   * Writes the request's common block onto a commitment (CPA) or a prebill (PRE). A primary key
   * above 0 loads the existing row and fails with errRegisterNotFound if it is absent; 0 starts a
   * new record that is given an id and inserted. Amounts and VAT pass through redondearPrecio with
   * 2 before they are stored. Returns the written record, or null when the type is neither code.
   */
  private Object generateCommon(Pool dbPool, Connection conn, GenerateBillRequestDOMImpl rq,
                                ResourceBundle bundle,
                                String tipoPago) throws Exception, BusinessRuleException {
      IGenerateBillRequest.GenerateCommon generateCommon = rq.getGenerateCommon();
      long primaryKey = generateCommon.getPrimaryKey();
      long optimistLock = generateCommon.getOptimistLock();
      double importeMoneda1 = CenCmbCommonAgreement.redondearPrecio(generateCommon.getImporteMoneda1(), 2);
      double importeMoneda2 = CenCmbCommonAgreement.redondearPrecio(generateCommon.getImporteMoneda2(), 2);
      long moneda1 = generateCommon.getMoneda1();
      double importeTotal = CenCmbCommonAgreement.redondearPrecio(generateCommon.getImporteTotal(), 2);
      // The exchange rate is stored as received, without the rounding that the amounts and VAT
      // get.
      double codTipoCambio = generateCommon.getCodTipoCambio();
      double porcentajeIva = CenCmbCommonAgreement.redondearPrecio(generateCommon.getPorcentajeIva(), 2);
      Object objReturn = null;
      CencmbPrefacturas cencmbPrefacturas = null;
      CencmbComprPago cencmbComprPago = null;


      if (tipoPago.equals("CPA")) {
          if (primaryKey > 0) {
              cencmbComprPago = CencmbComprPago.read(conn, primaryKey);
              if (cencmbComprPago == null) {
                  throw new BusinessRuleException(bundle.getString("errRegisterNotFound"), 1L);
              }
          } else {
              cencmbComprPago = new CencmbComprPago();
          }

          // The state is forced to GEN on every call, for new and existing commitments alike,
          // whatever the stored state was.
          cencmbComprPago.setCodEstado("GEN");
          cencmbComprPago.setImpCompr(importeMoneda1);
          cencmbComprPago.setImpCompr2(importeMoneda2);
          cencmbComprPago.setNMonedaCompr(moneda1);
          cencmbComprPago.setImpComprSist(importeTotal);
          cencmbComprPago.setCodTipoCambio(codTipoCambio);
          cencmbComprPago.setPorcIva(porcentajeIva);
          cencmbComprPago.setOptimistLock(optimistLock);
          cencmbComprPago.setFecHorActExtended(datCurrentTime);
          cencmbComprPago.setNUsuario(user);

          // Penalties are optional: a null value leaves the record's current value untouched
          // instead of clearing it.
          Double douPenPuntual = generateCommon.getPenPuntual();
          Double douPenLote = generateCommon.getPenLote();
          Double douPenPeriodica = generateCommon.getPenPeriodica();
          
          if (douPenPuntual != null){
            cencmbComprPago.setPenalizacionPuntual(douPenPuntual);
          }
          if (douPenLote != null){
            cencmbComprPago.setPenalizacionLote(douPenLote);
          }
          if (douPenPeriodica != null){
            cencmbComprPago.setPenalizacionPeriodica(douPenPeriodica);
          }
          
          // Unlike the penalties, an absent franchise amount is explicitly set to null, so an
          // update clears any earlier value.
          if (generateCommon.getImporteFranquicia() != null) {
              cencmbComprPago.setImporteFranquicia(generateCommon.getImporteFranquicia());
          } else {
              cencmbComprPago.setNullImporteFranquicia();
          }

          cencmbComprPago.setImportePrima(CenCmbCommonAgreement.redondearPrecio(generateCommon.getImportePrima(), 2));

          GcqsQuerySystem querySystem = null;
          Vector vecQueriesArguments = new Vector();
          Vector vecArgument = new Vector();
          ResultSet rsResult = null;
          double precioContrato = 0;

          // The query system takes one argument vector per query; here a single query receives the
          // commitment key as text. For a new commitment this is "0", because the new id is
          // assigned only further down.
          vecArgument.add(Long.toString(primaryKey));
          vecQueriesArguments.add(vecArgument);

          querySystem =
              new GcqsQuerySystem(_QS_CENCMB_RETURN_PRECIO_CONTRATO_METHOD, vecQueriesArguments,
                                  rq.getUser().getId(), rq.getUser().getName(),
                                  rq.getProfile().getId(), rq.getLanguage().getLanguageCode(),
                                  rq.getCountry().getCountryCode());
          querySystem.setConnection(conn);
          try {
              querySystem.execute();
              rsResult = querySystem.getResultSet(_QS_CENCMB_RETURN_PRECIO_CONTRATO_QUERY);
              // If the query returns no row, precioContrato stays 0 and that value is stored.
              if (rsResult != null && rsResult.next()) {
                  precioContrato = rsResult.getDouble("PRECIO_CONTRATO");
              }
          } finally {
              // The result set and statements are released in this finally even when execute or
              // reading the row throws.
              if (rsResult != null) {
                  rsResult.close();
              }
              querySystem.closeStatements();
          }
          cencmbComprPago.setPrecioContrato(precioContrato);

          boolean booUpdate = false;
          // Only a key of exactly 0 inserts, and newId must precede insert so the record has its
          // key; every other key takes the update path with the optimistic lock value copied from
          // the request.
          if (primaryKey == 0) {
              cencmbComprPago.newId(conn);
              booUpdate = cencmbComprPago.insert(conn);
          } else {
              booUpdate = cencmbComprPago.update(conn);
          }

          // A false return from insert or update aborts with errUpdateRegister; generateBill then
          // rolls back, and no history row or follow-up prebill is written.
          if (!booUpdate) {
              throw new BusinessRuleException(bundle.getString("errUpdateRegister"), 1L);
          }

          //Se replica el compromiso de pago en el histórico
          CenCmbSaveHistoric.saveHistoricWithVersion(conn, "CPA", "GEN", datCurrentTime, " ", " ",
                                        cencmbComprPago.getNComprVersion(), user,
                                        cencmbComprPago.getCodVersion());

          log.trace("<--generateBill: Compromiso de pago actualizado-->");
          
          // Called after the history copy with the commitment's supply unit, concept, period,
          // quantity, unit, VAT, currency, delivery term and user, taken from the record as it
          // stands after the write.
          if (cencmbComprPago != null) {
              checkGeneratePF(dbPool, conn, cencmbComprPago.getNUnidadSumin(),
                              cencmbComprPago.getNConceptosMarco(),
                              cencmbComprPago.getFecDesde(),
                              cencmbComprPago.getFecHasta(),
                              cencmbComprPago.getCantidad(),
                              cencmbComprPago.getCodUnidad(),
                              cencmbComprPago.getPorcIva(),
                              cencmbComprPago.getNMonedaCompr(),
                              cencmbComprPago.getCodTermEn(),
                              cencmbComprPago.getNUsuario(), 
                              bundle);
          }
          objReturn = cencmbComprPago;
      }

      // The PRE path mirrors CPA but sets state CAL. It skips penalties, franchise, premium and
      // contract price, and it does not call checkGeneratePF.
      if (tipoPago.equals("PRE")) {
          if (primaryKey > 0) {
              cencmbPrefacturas = CencmbPrefacturas.read(conn, primaryKey);
              if (cencmbPrefacturas == null) {
                  throw new BusinessRuleException(bundle.getString("errRegisterNotFound"), 1L);
              }
          } else {
              cencmbPrefacturas = new CencmbPrefacturas();
          }


          // The state is forced to CAL whatever the stored prebill's state was, so recalculating a
          // prebill returns it to CAL.
          cencmbPrefacturas.setCodEstado("CAL");
          cencmbPrefacturas.setImpPrefact(importeMoneda1);
          cencmbPrefacturas.setImpPrefact2(importeMoneda2);
          cencmbPrefacturas.setNMonedaPref(moneda1);
          cencmbPrefacturas.setImpPrefactSist(importeTotal);
          cencmbPrefacturas.setCodTipoCambio(codTipoCambio);
          cencmbPrefacturas.setPorcIva(porcentajeIva);
          cencmbPrefacturas.setOptimistLock(optimistLock);
          cencmbPrefacturas.setFecHorActExtended(datCurrentTime);
          cencmbPrefacturas.setNUsuario(user);

          boolean booUpdate = false;
          if (primaryKey == 0) {
              cencmbPrefacturas.newId(conn);
              booUpdate = cencmbPrefacturas.insert(conn);
          } else {
              booUpdate = cencmbPrefacturas.update(conn);
          }

          if (!booUpdate) {
              throw new BusinessRuleException(bundle.getString("errUpdateRegister"), 1L);
          }

          //Se replica la prefactura en el histórico
          CenCmbSaveHistoric.saveHistoricWithVersion(conn, "PRE", "CAL", datCurrentTime, " ", " ",
                                        cencmbPrefacturas.getNPrefacVersion(), user,
                                        cencmbPrefacturas.getCodVersion());

          log.trace("<--generateBill: Prefactura actualizada-->");
          objReturn = cencmbPrefacturas;
      }
     
    return objReturn;
  }
  
  
  /**
   * Creates an extra prebill for the previous delivery frame only when three checks pass in turn:
   * the supply unit exists and has type AL, the concept exists, and its delivery frame exists with
   * type EC. The first concept of type CC under the frame's previous frame (getNMarcoAnt) is then
   * billed through CenCmbCommonPreBill.createPreBill with the same unit, period, quantity, unit
   * code, VAT, currency, term and user. If any check fails or no CC concept exists, nothing is
   * written.
   */
  private void checkGeneratePF(Pool dbPool, Connection conn, long nUnidadSumin, long nConceptosMarco,
                             Date datDesde, Date datHasta,
                             double quantity, long codUnidad, double porIVA,
                             long nMoneda, String codTermEn, long idUser,
                             ResourceBundle bundle) throws Exception {

      long nMarcoAnt = 0;
      long nConceptosMarcoAnt = 0;
      CencmbUnidadSumin cmbUS = null;
      CencmbConceptosMarco cmbCM = null;
      CencmbMarcosEntrega cmbME = null;
      CencmbConceptosMarco cmbCMant = null;
      StringBuffer strWhere = null;
      List listCM = null;
      Log log = Log.getInstance();
      
      log.trace("Inicio checkGeneratePF");
      
      // Se obtiene la Unidad de Suministro
      cmbUS = CencmbUnidadSumin.read(conn, nUnidadSumin);
      if (cmbUS != null && cmbUS.getCodTipoUdSumin().equals("AL")) {
          
          //Se obtienen los atributos del Concepto
          cmbCM = CencmbConceptosMarco.read(conn, nConceptosMarco);
          if (cmbCM != null) {
              
              // Se obtiene el Marco de Entrega
              cmbME = CencmbMarcosEntrega.read(conn, cmbCM.getNMarcosEntrega());
              if (cmbME != null && cmbME.getCodTipoMarco().equals("EC")) {
                  
                  // Se obtiene el concepto 'CC' del Marco de Entrega anterior
                  nMarcoAnt = cmbME.getNMarcoAnt();
                  strWhere = new StringBuffer(100);
                  // The filter is built by concatenating the numeric frame id; when several CC
                  // concepts match, the first element of the search result is used.
                  strWhere.append("N_MARCOS_ENTREGA = ").append(nMarcoAnt).append(" AND COD_TIPO_CONCEPTO = 'CC'");
                  listCM = (List)CencmbConceptosMarco.search(conn, strWhere.toString(), "");
                  if(!listCM.isEmpty()) {
                      cmbCMant = (CencmbConceptosMarco)listCM.get(0);
                      // The earlier frame's id is passed as the last argument so the new prebill
                      // is tied to that frame and not to the current one.
                      nConceptosMarcoAnt = cmbCMant.getNConceptosMarco();
                      // Se genera la prefactura para el concepto del marco anterior
                      CenCmbCommonPreBill.createPreBill(dbPool, conn, nUnidadSumin, nConceptosMarcoAnt, 
                                                        datDesde, datHasta, quantity, codUnidad, porIVA, 
                                                        nMoneda, codTermEn, idUser, bundle, nMarcoAnt);                    
                  }
                  
              }
          }
      }                  

      log.trace("Fin checkGeneratePF");                   
  }
  


  /*
    Metodo que genera las prefacturas de combustible.

    rq: los datos de entrada nos viene dados como sigue:
        - una lista de prefacturas
        - una lista de entregas con los distintos identificadores de las entregas que hay que asociar
        - opcionalmente, una lista de derechos top y una lista de desbalances
  */
  private GenerateBillResultDOMImpl generatePrebillFuel(Pool dbPool, Connection conn,
                                                    GenerateBillRequestDOMImpl rq,
                                                    GenerateBillResultDOMImpl rs,
                                                    ResourceBundle bundle) throws Exception {
    // The version id of the current prebill; deliveries are linked through this value and not
    // through the prebill id.
    long nPrefacVersion = 0;
    // After the loop this holds the id of the last prebill generated, which is the only id put in
    // the result; with an empty prebill list it stays 0.
    long nPrefacturas = 0;
    long nContratosComb = 0;

    // Collects the inserted prebills in request order. The top-rights recalculation and the
    // imbalance step both walk it, and the imbalance step pairs element i with request prebill i.
    Vector vPrefacturas=new Vector();
    // Header object handed to helpers in other classes so they reuse this transaction's
    // connection, user, language, country, error bundle and profile.
    CenRqHeaderData st=new CenRqHeaderData();

    CencmbPrefacturas cmbPrefacturas = null;

    boolean booHavePenalty = false;
    boolean booAsociated = false;
    CencmbEntregas cmbEntregas = null;
    
    Vector vDeliveries = null;
    
    IGenerateBillRequest.GeneratePrebillFuelServicesFree prebillFuelServicesFree =
        rq.getGeneratePrebillFuelServicesFree();


   
      st.setConn(conn);
      User uUser=null;
      Language language=null;
      Country country=null;

      uUser=rq.getUser();
      st.setUser(uUser);
      language=rq.getLanguage();
      st.setLanguage(language);
      country=rq.getCountry();
      st.setCountry(country);
      st.setErrBundle(bundle);
      st.setProfile(rq.getProfile());
      
    // 1. Generar las prefacturas.
    String tipoBusqueda = prebillFuelServicesFree.getCodTipoGenPref();
    // The search type and contract type together decide, in the delivery loop, whether deliveries
    // are filtered by order.
    String tipoContrato = prebillFuelServicesFree.getTipoContrato();    
    
    IGenerateBillRequest.GeneratePrebillFuelServicesFree.PrebillList prebillList =
        prebillFuelServicesFree.getPrebillList();
    long prebillListCount = prebillList.getPrebillCount();

    // Se obtienen las entregas.
    IGenerateBillRequest.GeneratePrebillFuelServicesFree.DeliveryList deliveryList =
        prebillFuelServicesFree.getDeliveryList();
    // The delivery list is read once and scanned again in full for every prebill.
    long deliveryListCount = deliveryList.getDeliveryCount();

    // Se obtienen los derechos top.
    IGenerateBillRequest.GeneratePrebillFuelServicesFree.DerechoTopList derechoTopList = null;
    // A failure reading the top-rights list is treated as an empty list, so no top period rows are
    // written and the recalculation after the loop returns early.
    try {
        derechoTopList = prebillFuelServicesFree.getDerechoTopList();
    } catch(Exception e){
        derechoTopList = new IGenerateBillRequest.GeneratePrebillFuelServicesFree.DerechoTopList(); 
    }
    // Runs before any prebill exists. It writes one period row per right and returns a map from
    // right id to that period's id, which recalculateImportPrebillsWithTop needs to attach
    // per-prebill details.
    Hashtable hasKeysTopPeriod = updateTopDerechos(st, derechoTopList);
    
    
    // 1.1 Se obtiene cada prefactura y se asocia con cada entrega. 
    for (int i = 0; i < prebillListCount; i++) {
      IGenerateBillRequest.GeneratePrebillFuelServicesFree.PrebillList.Prebill prebill =
          prebillList.getPrebill(i);

      booHavePenalty = false;

      // Builds the record in memory with fresh ids and zeroed amounts; it is inserted only after
      // its deliveries are linked and its amount is known.
      cmbPrefacturas = getCencmbPrefacturasWithoutAllDatas(dbPool, conn, prebill, "COM", bundle);
      
      nPrefacVersion = cmbPrefacturas.getNPrefacVersion();
      // The fuel contract for this unit and concept is passed to the delivery penalty calculation
      // below.
      nPrefacturas = cmbPrefacturas.getNPrefacturas();
      // Se obtiene el contrato de combustible del concepto
      nContratosComb = CenCmbSupplyUnitUtil.getNContCombByConcept(conn, cmbPrefacturas.getNUnidadSumin(),
                                                        cmbPrefacturas.getNConceptosMarco());

      // Entregas que se van asociando a esta prefactura, para calcular su importe.
      vDeliveries = new Vector();
      cmbEntregas = null;
      // Becomes true once any linked delivery has an estimated-quality lot; after that the check
      // is skipped for the remaining deliveries of this prebill.
      boolean estimatedQuality = false;
      // 1.2 Se asocian entre si todas las entregas que sean validas:
      // Buscamos la entrega en la lista.
      for (int j = 0; j < deliveryListCount; j++) {
        IGenerateBillRequest.GeneratePrebillFuelServicesFree.DeliveryList.Delivery delivery =
            deliveryList.getDelivery(j);
        // Only the FEC search on MAR contracts filters: a prebill without an order id takes every
        // delivery, otherwise only deliveries with the same order id. In every other mode each
        // delivery is linked to each prebill in turn, so with several prebills a delivery ends up
        // pointing at the last one processed.
        booAsociated = false;
        
        // Al buscar por fecha en contratos marco solo se asocian las entregas del pedido de la prefactura
        if (   tipoBusqueda.equals("FEC")
            && tipoContrato.equals("MAR") ) {
            if (prebill.getNPeticionesComb() == null) {
                booAsociated = true;
            } else {
                if (prebill.getNPeticionesComb().longValue() == delivery.getNPeticionesComb().longValue()) {
                    booAsociated = true;
                }
            }
        } else {
            booAsociated = true;
        }

        // 1.3 Se actualiza la entrega
        if (booAsociated) {
          // One linked delivery with a quantity penalty price is enough to switch this prebill to
          // the amounts sent in the request.
          booHavePenalty = booHavePenalty || (delivery.getPrecioPenCant()!=null);

          // Se asocia la entrega con la prefactura.
          cmbEntregas = asociatedDeliveryFuelPrebill(conn, nPrefacVersion, bundle, delivery);
          if (!estimatedQuality) {
              estimatedQuality = CenCmbCommonFuelPaymentProcess.hasDelLotEstimtedQuality(conn, cmbEntregas.getNEntregas(), 0, cmbEntregas.getCodVersion());
          }
          // The updated delivery records are kept, so the penalty and amount calculations below
          // work on the values just written.
          vDeliveries.add(cmbEntregas);
        }
      } // del for j

      // en este punto tenemos todas las entregas que apuntan a la prefactura procesada
      
      // Se calculan las penalizaciones de precio de las entregas antes de calcular el importe de la prefactura.
      CenCmbCalculatePriceBill.getPenaltiespriceDelivery(
                              vDeliveries, 
                              nContratosComb, 
                              tipoContrato,
                              st, 
                              cmbPrefacturas.getFecDesde(), 
                              cmbPrefacturas.getFecHasta());
      
      if (booHavePenalty) {
        // Con penalizacion se usan los importes precalculados de la request

        Log.getInstance().trace("updateDatasPrebill: " + prebill.getImpPrefact().toString());
        // The request's amount and quantity go through the same derivation as the computed case,
        // so the second amount, system amount and average price are recomputed from them.
        cmbPrefacturas = updateDatasPrebill(cmbPrefacturas, 
                                            prebill.getImpPrefact().doubleValue(),
                                            prebill.getCantidad().doubleValue());
      } else {
        // Without penalties the amount is summed from the linked deliveries; the supply unit's
        // company, together with the concept, decides whether billable or payment quantity is
        // used.
        CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, cmbPrefacturas.getNUnidadSumin());
        cmbPrefacturas = updateDatasPrebill(conn, cmbPrefacturas, vDeliveries, bundle, cmbUS.getCodEmpresa());
      }
      // Only a true value is written, so a prebill without estimated lots is left as it was built.
      if (estimatedQuality) {
            cmbPrefacturas.setCalidadEstimada(estimatedQuality);
      }
      // The insert happens only here, after the amounts are final, so the history copy below
      // records the computed values; the later top and imbalance adjustments update this row
      // without a further history copy.
      boolean booInsert = cmbPrefacturas.insert(conn);
      if (!booInsert) {
         throw new BusinessRuleException(bundle.getString("errInsertRegister"), 1);
      }

      // 1.4 Se replica la prefactura
      CenCmbSaveHistoric.saveHistoricWithVersion(conn, "PRE", "CAL", datCurrentTime,
                                    " ", " ", cmbPrefacturas.getNPrefacVersion(), user,
                                    cmbPrefacturas.getCodVersion());

      log.trace("<--generateBill: Prefactura insertada-->");
      
      // Each inserted fuel prebill may also bill the CC concept of the previous frame, with this
      // prebill's period, quantity and currency.
      if (cmbPrefacturas != null) {
          checkGeneratePF(dbPool, conn, cmbPrefacturas.getNUnidadSumin(),
                  cmbPrefacturas.getNConceptosMarco(),
                  cmbPrefacturas.getFecDesde(),
                  cmbPrefacturas.getFecHasta(),
                  cmbPrefacturas.getCantidad(),
                  cmbPrefacturas.getCodUnidad(),
                  cmbPrefacturas.getPorcIva(),
                  cmbPrefacturas.getNMonedaPref(),
                  cmbPrefacturas.getCodTermEn(),
                  cmbPrefacturas.getNUsuario(),
                  bundle);
      }
      
      vPrefacturas.add(cmbPrefacturas);
    } // del for i (prebillListCount)

    // Se recalculan las prefacturas con el descuento de los derechos top
    if (derechoTopList != null) {
        recalculateImportPrebillsWithTop(st, vPrefacturas, derechoTopList, hasKeysTopPeriod);
    } 
    
    // Se asocian los desbalances a las entregas y se suman al importe de las prefacturas.
    // Un error en este paso no aborta la generacion.
    try
    {
        IGenerateBillRequest.GeneratePrebillFuelServicesFree.DesbalanceList desbalanceList = null;
        desbalanceList = prebillFuelServicesFree.getDesbalanceList();
        
        // An exception here is printed and swallowed, so rows updated before the failure stay on
        // the connection and are committed with the rest of the request.
        processDesbalancesPrebillFuel(st, desbalanceList, prebillList, vPrefacturas);
        
    }catch(Exception e)
    {
        e.printStackTrace();
    }
    
    // Se genera el resultado.
    rs = generateResult(rs, nPrefacturas);

    return rs;

  }


  /*
    Metodo que genera las prefacturas de servicios y libres.

    rq: los datos de entrada nos viene dados como sigue:
        - una unica prefactura
        - para las de servicios, la lista de previsiones de pago del servicio

  */
  private GenerateBillResultDOMImpl generatePrebillServicesFree(Pool dbPool, Connection conn, GenerateBillRequestDOMImpl rq,
                                                    String tipoPrefactura,
                                                    GenerateBillResultDOMImpl rs,
                                                    ResourceBundle errorBundle) throws
      Exception {
    // Stays 0 unless exactly one prebill is sent, in which case it becomes the inserted prebill's
    // id reported in the result.
    long nPrefacturas = 0;
    long codFormula = 0;
    // Unlike the fuel path, this header gets no profile; it is passed on to det_prec_var_serv_ult
    // for the variable price detail.
    CenRqHeaderData st=new CenRqHeaderData();

      st.setConn(conn);
      User uUser=null;
      Language language=null;
      Country country=null;

      uUser=rq.getUser();
      st.setUser(uUser);
      language=rq.getLanguage();
      st.setLanguage(language);
      country=rq.getCountry();
      st.setCountry(country);
      st.setErrBundle(errorBundle);


    // Se obtiene el objeto PREBILL de compromiso o prefactura
    IGenerateBillRequest.GeneratePrebillFuelServicesFree prebillFuelServicesFree =
        rq.getGeneratePrebillFuelServicesFree();


    // Prefacturas
    IGenerateBillRequest.GeneratePrebillFuelServicesFree.PrebillList prebillList =
        prebillFuelServicesFree.getPrebillList();
    long prebillListCount = prebillList.getPrebillCount();


    IGenerateBillRequest.GeneratePrebillFuelServicesFree.PrevPagoServList prevPagoServList = null;
    long prevPagoServListCount = 0;


    // The forecast list is read only for SER; LIB never touches it.
    if (tipoPrefactura.equals("SER")) {
      prevPagoServList = prebillFuelServicesFree.getPrevPagoServList();
      prevPagoServListCount = prevPagoServList.getPrevPagoServCount();
    }

    /*
       1. Se obtiene el primer y único elemento de la lista de Prefacturas (Debemos tener una sola).
          Creamos la en bbdd con sus correspondientes campos;
       2. Se obtiene la lista de objetos PrevPagoServ de la request.
          Se recorre esta lista y cada elemento (que será un PrevPagoServ)
          se relaciona con la prefactura creada en el punto 1. */
    CencmbPrefacturas cencmbPrefacturas = null;
    // Any count other than 1 skips all writes; the method still returns a result carrying prebill
    // id 0.
    if (prebillListCount == 1) {
      IGenerateBillRequest.GeneratePrebillFuelServicesFree.PrebillList.Prebill prebill =
          prebillList.getPrebill(0);

      // Inserts the prebill at once with amounts taken from the request, writes its history row
      // and may move the supply unit from ABI to CUR.
      cencmbPrefacturas = getCencmbPrefacturas(dbPool, conn, rq, prebill, "", tipoPrefactura, errorBundle);
      nPrefacturas = cencmbPrefacturas.getNPrefacturas();

      CencmbPrevpagoServ cmbPrevpagoServ = null;
      if (tipoPrefactura.equals("SER")) {
        for (int i = 0; i < prevPagoServListCount; i++) {
          IGenerateBillRequest.GeneratePrebillFuelServicesFree.PrevPagoServList.PrevPagoServ prevPagoServ =
              prevPagoServList.getPrevPagoServ(i);


          // Each forecast becomes a row linked by prebill id, not version id; the optional numeric
          // fields are set only when the request supplies them.
          cmbPrevpagoServ = new CencmbPrevpagoServ();
          cmbPrevpagoServ.newId(conn);
          cmbPrevpagoServ.setFecHorActExtended(datCurrentTime);
          cmbPrevpagoServ.setNUsuario(user);
          cmbPrevpagoServ.setNContservPreciosDet(prevPagoServ.getNContservPreciosDet());
          cmbPrevpagoServ.setNPrefacturas(nPrefacturas);
          if (prevPagoServ.getNContservConceptos() != null) {
            cmbPrevpagoServ.setNContservConceptos(prevPagoServ.getNContservConceptos());
          }
          cmbPrevpagoServ.setPrecioUnit(prevPagoServ.getPrecioUnit());
          if (prevPagoServ.getNumUnidades() != null) {
            cmbPrevpagoServ.setNumUnidades(prevPagoServ.getNumUnidades());
          }
          if (prevPagoServ.getBandaMax() != null) {
            cmbPrevpagoServ.setBandaMax(prevPagoServ.getBandaMax());
          }
          if (prevPagoServ.getBandaMin() != null) {
            cmbPrevpagoServ.setBandaMin(prevPagoServ.getBandaMin());
          }
          if (prevPagoServ.getPenalizacion() != null) {
            cmbPrevpagoServ.setPenalizacion(prevPagoServ.getPenalizacion());
          }


          if (prevPagoServ.getFecDesde() != null) {
            // Dates are copied into java.sql.Date with the same millisecond time, so the
            // persistence layer receives SQL date values.
            cmbPrevpagoServ.setFecDesde(new Date(prevPagoServ.getFecDesde().getTime()));
          }
          if (prevPagoServ.getFecHasta() != null) {
            cmbPrevpagoServ.setFecHasta(new Date(prevPagoServ.getFecHasta().getTime()));
          }

          boolean booInsert = cmbPrevpagoServ.insert(conn);
          if (!booInsert) {
            throw new BusinessRuleException(errorBundle.getString("errInsertRegister"), 1);
          }

          // The dates passed to the variable price detail are the ones stored on the forecast, or
          // null when the request left them out.
          Date datFecdesde = null;
          Date datFechasta = null;
          if (prevPagoServ.getFecDesde() != null) {
            datFecdesde = cmbPrevpagoServ.getFecDesde();
          }
          if (prevPagoServ.getFecHasta() != null) {
            datFechasta = cmbPrevpagoServ.getFecHasta();
          }

          // A formula code triggers the variable price detail for this forecast; the concept's
          // delivery frame id is passed along, or 0 when the concept cannot be read.
          if (prevPagoServ.getCodFormula() != null) {
            codFormula = prevPagoServ.getCodFormula();
            log.trace(String.valueOf(codFormula));
            CencmbConceptosMarco cmbConceptosMarco = CencmbConceptosMarco.read(conn, cencmbPrefacturas.getNConceptosMarco());
            long nMarcosEntrega = 0;
            if (cmbConceptosMarco != null) {
                nMarcosEntrega = cmbConceptosMarco.getNMarcosEntrega();
            }
            CenCmbGenerateDetallePrecVar.det_prec_var_serv_ult(cencmbPrefacturas.
                                                                 getNUnidadSumin(),
                                                               cmbPrevpagoServ, codFormula,
                                                               datFecdesde, datFechasta, st,
                                                               nMarcosEntrega);
          }
        }
        
        // Checked after all forecasts exist, because the lookup uses their latest start and end
        // dates; the exception thrown below makes generateBill roll back the prebill and forecasts
        // inserted here.
        String codEstado = existPrebillTransporte(conn, cencmbPrefacturas, log);
        // Si ya existe otra prefactura de transporte del mismo concepto para el periodo,
        // se informa del estado en que se encuentra.
        if (!codEstado.equals("")) {
          // The state code is spliced into the filter to find its description in table C21; if the
          // table has no such row, no error is raised and generation goes on.
          String strWhere = "COD = '" + codEstado + "' AND IDTAB =  'C21'";
          List listEstados = CenbdtTabla.search(conn, strWhere, null);
          if(!listEstados.isEmpty()) {
              CenbdtTabla bdtTabla = (CenbdtTabla)listEstados.get(0);
              Object[] arguments = {bdtTabla.getDes()};
              // The state description is the single argument formatted into the
              // billErrFuelPreBillExistNew message.
              String message = MessageFormat.format(
                      errorBundle.getString("billErrFuelPreBillExistNew"), 
                      arguments);
              throw new BusinessRuleException(message, 1);
          }
        }
      }
    }
    // Se genera el resultado.
    rs = generateResult(rs, nPrefacturas);

    return rs;
  }


    /**
     * Returns the state of another prebill that would duplicate a transport prebill, or an empty
     * string. It takes the latest FEC_DESDE and latest FEC_HASTA among this prebill's service
     * forecasts. Only when the concept has a service contract of type TRA does it search for a
     * different prebill of the same concept with a forecast starting on that date or ending on
     * that date. Concepts with no service contract, or with another service type, yield an empty
     * string.
     */
    private String existPrebillTransporte(Connection conn,
                                        CencmbPrefacturas cmbPrefactura,
                                        Log log) throws Exception {
      String codEstado = "";
      StringBuffer sbWhere = new StringBuffer(1000);
      Date fecDesde = null;
      Date fecHasta = null;
      String strWhere = "N_PREFACTURAS = " + cmbPrefactura.getNPrefacturas();
      
      fecDesde = (Date)CencmbPrevpagoServ.maxByCriteria(conn, strWhere, "FEC_DESDE");
                
      fecHasta = (Date)CencmbPrevpagoServ.maxByCriteria(conn, strWhere, "FEC_HASTA");

      CencmbConceptosMarco cmbConcepto = null;
      cmbConcepto = CencmbConceptosMarco.read(conn, cmbPrefactura.getNConceptosMarco());
      CencmbContServicios cmbContServ = null;
      if (!cmbConcepto.isNullNContServicios()) {
        cmbContServ = CencmbContServicios.read(conn, cmbConcepto.getNContServicios()); 
        if (cmbContServ.getCodTipoServicio().equals("TRA")) {          
          // The dates are printed by CenCmbDate.getDateString and parsed back with TO_DATE using
          // the YYYY/MM/DD mask, so these two formats have to agree.
          sbWhere.append("N_PREFACTURAS <> ").append(cmbPrefactura.getNPrefacturas())
                 .append(" AND N_CONCEPTOS_MARCO = ").append(cmbConcepto.getNConceptosMarco())
                 .append(" AND N_PREFACTURAS IN (SELECT N_PREFACTURAS FROM CENCMB_PREVPAGO_SERV WHERE")
                 .append(" FEC_DESDE = TO_DATE('").append(CenCmbDate.getDateString(fecDesde))
                 .append("', 'YYYY/MM/DD') OR FEC_HASTA = TO_DATE('").append(CenCmbDate.getDateString(fecHasta))
                 .append("', 'YYYY/MM/DD')) ");                 
          List listPrebill = (List)CencmbPrefacturas.search(conn, sbWhere.toString(), "");
          if (!listPrebill.isEmpty()) {
            // Only the first match's state is returned, and the filter is traced only when a match
            // is found.
            CencmbPrefacturas cmbPrebill  = (CencmbPrefacturas)listPrebill.get(0);
            codEstado = cmbPrebill.getCodEstado();
            log.trace("existPrebillTrans = [" + sbWhere.toString() + "]");
          }          
        }
      }
      return codEstado;
    }
  

  /**
   * Creates one imbalance prebill of kind DES from the first request prebill and links each listed
   * imbalance to its delivery. An empty prebill list returns the result untouched, without a
   * prebill id and without validation; prebills after the first are ignored. Each imbalance's
   * delivery, read by id and version, gets the imbalance contract id and the prebill's version id.
   * A missing delivery or a failed update aborts the whole request.
   */
  private GenerateBillResultDOMImpl generatePrebillDesb(Pool dbPool, Connection conn, GenerateBillRequestDOMImpl rq,
                                                    GenerateBillResultDOMImpl rs,
                                                    ResourceBundle bundle) throws Exception {


      CenRqHeaderData st=new CenRqHeaderData();

      // Propios de la clase:
      User nUser = null;
      Language language = null;
      Country country = null;
      CencmbPrefacturas cmbPrefacturas = null;
      CencmbEntregas cmbEntregas = null;

      st.setConn(conn);
      nUser = rq.getUser();
      st.setUser(nUser);
      language = rq.getLanguage();
      st.setLanguage(language);
      country = rq.getCountry();
      st.setCountry(country);
      st.setErrBundle(bundle);

      

      IGenerateBillRequest.GeneratePrebillFuelServicesFree prebillFuelServicesFree =
          rq.getGeneratePrebillFuelServicesFree();

      IGenerateBillRequest.GeneratePrebillFuelServicesFree.PrebillList prebillList =
          prebillFuelServicesFree.getPrebillList();
        
        // Si no hay prefacturas no se genera nada
        if ((prebillList.getPrebillCount()) > 0) {
          // Se asume que siempre viene una única prefactura.
          IGenerateBillRequest.GeneratePrebillFuelServicesFree.PrebillList.Prebill prebill = prebillList.getPrebill(0);

          // For DES the amounts come straight from the request; the call also inserts the prebill,
          // copies it to history and may change the supply unit's state.
          cmbPrefacturas = getCencmbPrefacturas(dbPool, conn, rq, prebill, "", "DES", bundle);
      }else
          return rs;
        
      IGenerateBillRequest.GeneratePrebillFuelServicesFree.DesbalanceList desbalanceList =
          prebillFuelServicesFree.getDesbalanceList();
      long desbaListCount = desbalanceList.getDesbalanceCount();
      // Para todos los desbalances que pueda tener.
      for (int j = 0; j < desbaListCount; j++) {
        IGenerateBillRequest.GeneratePrebillFuelServicesFree.DesbalanceList.Desbalance desbalance =
            desbalanceList.getDesbalance(j);

          cmbEntregas = asociatedDeliveryDesbPrebill(conn, cmbPrefacturas.getNPrefacVersion(), bundle, desbalance);
      }
    
      log.trace("<--generateBill: Prefactura insertada-->");
          
      // Se obtienen sus identificadores: nPrefacturas.
      rs = generateResult(rs, cmbPrefacturas.getNPrefacturas());

    return rs;
  }

  /**
   * Builds, inserts and copies to history a complete prebill from one request prebill. The id
   * comes from newId, the version id from sequence N_PREFAC_VERSION_CODE and the code from
   * getSequenceCode, with version number 1. The amount fields depend on tipoPrefactura and
   * tipoBusqueda. After the insert, a supply unit of type SE still in state ABI is moved to CUR
   * with the prebill's start date.
   */
  private CencmbPrefacturas getCencmbPrefacturas(Pool dbPool, Connection conn, GenerateBillRequestDOMImpl rq,
                                                 IGenerateBillRequest.GeneratePrebillFuelServicesFree.PrebillList.Prebill prebill,
                                                 String tipoBusqueda, 
                                                 String tipoPrefactura, 
                                                 ResourceBundle bundle) throws Exception {

    CencmbPrefacturas cencmbPrefacturas = new CencmbPrefacturas();

      cencmbPrefacturas.newId(conn);
      cencmbPrefacturas.setNPrefacVersion(dbPool.getSequence("N_PREFAC_VERSION_CODE"));
      cencmbPrefacturas.setCodPrefac(getSequenceCode(dbPool,"PF","CONTRACT_PREBILL_CODE",strMaskFuel));
      cencmbPrefacturas.setCodVersion(1);
      // The creation date is read from the clock here, separately from datCurrentTime, so the two
      // timestamps can differ slightly.
      cencmbPrefacturas.setFecAlta(new Date((new java.util.Date()).getTime()));
      cencmbPrefacturas.setCodEstado(prebill.getCodEstado());
      cencmbPrefacturas.setCodTipoPref(prebill.getCodTipoPref());
      cencmbPrefacturas.setFecDesde(new Date(prebill.getFecDesde().getTime()));
      cencmbPrefacturas.setFecHasta(new Date(prebill.getFecHasta().getTime()));
      cencmbPrefacturas.setNUnidadSumin(prebill.getNUnidadSumin());
      cencmbPrefacturas.setNConceptosMarco(prebill.getNConceptosMarco());
      cencmbPrefacturas.setNullNGrupoDesvios();
      cencmbPrefacturas.setImpPrefact(CenCmbCommonAgreement.redondearPrecio(prebill.getImpPrefact(), 2));
      if (tipoPrefactura.equals("COM")) {  
        // PED takes all three amounts from the request; any other search type derives them.
        // Example: amount 200, exchange rate 1.5 and VAT 10 give a second amount of 300 and a
        // system amount of 330, each passed through redondearPrecio with 2.
        if (tipoBusqueda.equals("PED")) {
          cencmbPrefacturas.setImpPrefact2(CenCmbCommonAgreement.redondearPrecio(prebill.getImpPrefact2(), 2)); 
          cencmbPrefacturas.setImpPrefactSist(CenCmbCommonAgreement.redondearPrecio(prebill.getImpPrefactSist(), 2)); 
        } else {
          cencmbPrefacturas.setImpPrefact2(CenCmbCommonAgreement.redondearPrecio(cencmbPrefacturas.getImpPrefact() * prebill.getCodTipoCambio(), 2));
          cencmbPrefacturas.setImpPrefactSist(CenCmbCommonAgreement.redondearPrecio( cencmbPrefacturas.getImpPrefact2() * (1 + (prebill.getPorcIva() / 100)), 2)); 
        }
        // Quantity and average price are rounded with precision argument 6, unlike the 2 used for
        // amounts.
        cencmbPrefacturas.setCantidad(CenCmbCommonAgreement.redondearPrecio(prebill.getCantidad(),6));
        cencmbPrefacturas.setCodUnidad(prebill.getCodUnidad());
        cencmbPrefacturas.setPrecioMedio(CenCmbCommonAgreement.redondearPrecio(prebill.getPrecioMedio(), 6));
      }
      // These three kinds take both derived amounts from the request, rounded with 2; quantity,
      // unit and average price are left unset for them.
      if (tipoPrefactura.equals("SER") || tipoPrefactura.equals("LIB")  || tipoPrefactura.equals("DES") ) {
        cencmbPrefacturas.setImpPrefact2(CenCmbCommonAgreement.redondearPrecio(prebill.getImpPrefact2(), 2));
        cencmbPrefacturas.setImpPrefactSist(CenCmbCommonAgreement.redondearPrecio(prebill.getImpPrefactSist(), 2));
      }
      cencmbPrefacturas.setNMonedaPref(prebill.getNMonedaPref());
      cencmbPrefacturas.setCodTipoCambio(prebill.getCodTipoCambio());
      if (prebill.getFecTipCambio() != null) {
        cencmbPrefacturas.setFecTipCambio(new Date(prebill.getFecTipCambio().getTime()));
      }
      cencmbPrefacturas.setPorcIva(CenCmbCommonAgreement.redondearPrecio(prebill.getPorcIva(), 2));
      cencmbPrefacturas.setNullCantidadSol();
      if (prebill.getCodTermEn() != null) {
         cencmbPrefacturas.setCodTermEn(prebill.getCodTermEn());
      }  
      cencmbPrefacturas.setNullSus();
      cencmbPrefacturas.setFecHorActExtended(datCurrentTime);
      cencmbPrefacturas.setNUsuario(user);


    // A false insert aborts with errInsertRegister before any history row or state change is
    // written.
    boolean booInsert = cencmbPrefacturas.insert(conn);
    if (!booInsert) {
      throw new BusinessRuleException(bundle.getString("errInsertRegister"), 1);
    }

    // Se replica la prefactura

    CenCmbSaveHistoric.saveHistoricWithVersion(conn, "PRE", "CAL", datCurrentTime, " ", " ",
                                  cencmbPrefacturas.getNPrefacVersion(), user,
                                  cencmbPrefacturas.getCodVersion());

    log.trace("<--generateBill: Prefactura insertada-->");    

    //Si la US es de tipo 'SE' y esta en estado 'ABI', se pasa al estado 'CUR'.
    
    CencmbUnidadSumin cmbUS = null;
    String strObservaciones = "";
    cmbUS = CencmbUnidadSumin.read(conn, prebill.getNUnidadSumin());
    // Only a supply unit still in ABI and of type SE is advanced; the change runs on the same
    // connection, so it is rolled back together with the prebill on failure.
    if (cmbUS.getCodEstado().equals("ABI") && cmbUS.getCodTipoUdSumin().equals("SE")){
        CenCmbStateChangeSupplyUnit cmbStateChangeSupplyUnit =
            new CenCmbStateChangeSupplyUnit(conn,
                                            cmbUS.getNUnidadSumin(),
                                            rq.getLanguage().getLanguageCode(),
                                            rq.getCountry().getCountryCode(),
                                            rq.getUser().getId(),
                                            rq.getUser().getName(),
                                            rq.getProfile().getId(), bundle, prebill.getFecDesde(),
                                            strObservaciones, "");
        cmbStateChangeSupplyUnit.setState_supplyUnit(conn, "CUR", "", "");
    }
    
    return cencmbPrefacturas;
  }


  // Se recupera la entrega y se asocia a la prefactura
  private CencmbEntregas asociatedDeliveryFuelPrebill(Connection conn,
                                                      long nPrefacVersion,
                                                      ResourceBundle errorBundle,
                                                      IGenerateBillRequest.GeneratePrebillFuelServicesFree.DeliveryList.Delivery delivery) throws
      Exception {

    // The delivery is read by the id and version given in the request; a missing row aborts with
    // errRegisterNotFound.
    CencmbEntregas cencmbEntregas = CencmbEntregas.read(conn, delivery.getNEntregas(), delivery.getCodVersion());
    if (cencmbEntregas == null) {
        throw new BusinessRuleException(errorBundle.getString("errRegisterNotFound"), 1L);
    }

      // A null penalty price clears the stored one, so linking again without a penalty removes an
      // earlier penalty.
      Double precioPenCant = delivery.getPrecioPenCant();
      if(precioPenCant == null) {        
          cencmbEntregas.setNullPrecioPenCant();
      } else {
          cencmbEntregas.setPrecioPenCant(precioPenCant);
      }

      // The NPrefacturas column of the delivery receives the prebill's version id, not its prebill
      // id.
      cencmbEntregas.setNPrefacturas(nPrefacVersion);

    cencmbEntregas.setFecHorActExtended(datCurrentTime);
    cencmbEntregas.setNUsuario(user);
    // The lock value from the request is put on the record before the update; a false update
    // aborts with errUpdateRegister.
    cencmbEntregas.setOptimistLock(delivery.getOptimistLock());

    boolean booUpdate = cencmbEntregas.update(conn);

    if (!booUpdate)
        throw new BusinessRuleException(errorBundle.getString("errUpdateRegister"), 1);

    log.trace("<--generateBill: Entrega actualizada y asocidada a prefactura-->");
    return cencmbEntregas;
  }
  
  /**
   * Links one imbalance to its delivery: the delivery, read by id and version, gets the imbalance
   * contract id and, in a column separate from the fuel prebill link, the imbalance prebill's
   * version id. No optimistic lock value is copied from the request here. A missing delivery or a
   * false update aborts with the matching bundle message.
   */
  private CencmbEntregas asociatedDeliveryDesbPrebill(Connection conn,
                                                      long nPrefacVersion,
                                                      ResourceBundle bundle,
                                                      IGenerateBillRequest.GeneratePrebillFuelServicesFree.DesbalanceList.Desbalance desbalance) throws 
      Exception {

    CencmbEntregas cencmbEntregas = CencmbEntregas.read(conn, desbalance.getNEntregas(), desbalance.getCodVersion());
    if (cencmbEntregas == null) {
        throw new BusinessRuleException(bundle.getString("errRegisterNotFound"), 1L);
    }

      cencmbEntregas.setNContDesbalances(desbalance.getNContDesbalances());
      cencmbEntregas.setNPrefacturasDesb(nPrefacVersion);
      cencmbEntregas.setFecHorActExtended(datCurrentTime);
      cencmbEntregas.setNUsuario(user);


    boolean booUpdate = cencmbEntregas.update(conn);
    if (!booUpdate)
        throw new BusinessRuleException(bundle.getString("errUpdateRegister"), 1);

    log.trace("<--generateBill: Entrega actualizada y asocidada a prefactura-->");
        
    return cencmbEntregas;
  }


  
/**
 * Builds a prefix/number code by drawing the next value of the named pool sequence and formatting
 * it with the mask. With prefix PF and twelve zeros, sequence 1234 yields PF/000000001234; a
 * number longer than the mask is printed in full, because DecimalFormat's zero digits set only a
 * minimum width.
 */
private static String getSequenceCode(Pool dbPool, String prefix, String identifier,
                                  String mask) throws Exception {
    String strSecuencial = prefix + "/";
    long newSequence = dbPool.getSequence(identifier);


    DecimalFormat dcfFormatter = new DecimalFormat(mask);


    strSecuencial = strSecuencial + dcfFormatter.format(newSequence).toString();
    return strSecuencial;
  }

  // Se recueperan los códigos de las prefacturas generadas
  private GenerateBillResultDOMImpl generateResult(GenerateBillResultDOMImpl rs,
                                                           long nPrefacturas) throws
      Exception {
    //Se añaden los id insertados.
    rs.setNPrefactura(new Long(nPrefacturas));


    // Se validan los campos obligatorios
    rs.validateMandatoryFields();

    return rs;
  }
  
  
  /**
   * Prepares a fuel prebill in memory only. Ids, version id and code are drawn as in
   * getCencmbPrefacturas, header fields are copied from the request, and amount, quantity and
   * average price are zeroed for generatePrebillFuel to fill. Nothing is inserted, no history is
   * written and the supply unit state is not touched. Unlike getCencmbPrefacturas, the premium is
   * copied when present and the unit code is always set.
   */
  private CencmbPrefacturas getCencmbPrefacturasWithoutAllDatas(Pool dbPool, Connection conn,
                                                 IGenerateBillRequest.GeneratePrebillFuelServicesFree.PrebillList.Prebill prebill,
                                                 String tipoPrefactura, ResourceBundle bundle) throws Exception {
                                                    
    
    CencmbPrefacturas cencmbPrefacturas = new CencmbPrefacturas();
      
    cencmbPrefacturas.newId(conn);
    cencmbPrefacturas.setNPrefacVersion(dbPool.getSequence("N_PREFAC_VERSION_CODE"));
    cencmbPrefacturas.setCodPrefac(getSequenceCode(dbPool,"PF","CONTRACT_PREBILL_CODE",strMaskFuel));
    cencmbPrefacturas.setCodVersion(1);
    cencmbPrefacturas.setFecAlta(new Date((new java.util.Date()).getTime()));
    cencmbPrefacturas.setCodEstado(prebill.getCodEstado());
    cencmbPrefacturas.setCodTipoPref(prebill.getCodTipoPref());
    cencmbPrefacturas.setFecDesde(new Date(prebill.getFecDesde().getTime()));
    cencmbPrefacturas.setFecHasta(new Date(prebill.getFecHasta().getTime()));
    cencmbPrefacturas.setNUnidadSumin(prebill.getNUnidadSumin());
    cencmbPrefacturas.setNConceptosMarco(prebill.getNConceptosMarco());
    cencmbPrefacturas.setNullNGrupoDesvios();
    cencmbPrefacturas.setNMonedaPref(prebill.getNMonedaPref());
    cencmbPrefacturas.setCodTipoCambio(prebill.getCodTipoCambio());
    if (prebill.getFecTipCambio() != null) {
      cencmbPrefacturas.setFecTipCambio(new Date(prebill.getFecTipCambio().getTime()));
    } 
    cencmbPrefacturas.setPorcIva(CenCmbCommonAgreement.redondearPrecio(prebill.getPorcIva(), 2));
    cencmbPrefacturas.setNullCantidadSol();
    if (prebill.getCodTermEn() != null) {
       cencmbPrefacturas.setCodTermEn(prebill.getCodTermEn());
    }    
    cencmbPrefacturas.setCodUnidad(prebill.getCodUnidad());
    cencmbPrefacturas.setNullSus();
    cencmbPrefacturas.setFecHorActExtended(datCurrentTime);
    cencmbPrefacturas.setNUsuario(user);
    if (prebill.getImportePrima() != null) {
        cencmbPrefacturas.setImportePrima(prebill.getImportePrima());
    }
    cencmbPrefacturas.setImpPrefact(0);
    cencmbPrefacturas.setImpPrefact2(0);
    cencmbPrefacturas.setImpPrefactSist(0);
    cencmbPrefacturas.setCantidad(0);
    cencmbPrefacturas.setPrecioMedio(0);

    return cencmbPrefacturas;
  }
  
  /**
   * Returns the fuel contract of a supply unit, or 0 when the unit cannot be read, logging the
   * miss at trace level instead of throwing.
   */
  private long getNContratosComb(Connection conn, long nUnidadSumin, Log log) throws Exception {
      
      long nContratosComb = 0;
      CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
      if (cmbUnidadSumin != null) {
          nContratosComb = cmbUnidadSumin.getNContratosComb();
      } else {
          log.trace("ERROR getNContratosComb: No se ha obtenido la Unidad de Suministro");
      }
      
      return nContratosComb; 
  }
  
  /**
   * Sums amount and quantity over the linked deliveries and derives the prebill fields from them.
   * The concept decides the quantity used: billable quantity when billableQuantityConcepto is
   * true, otherwise payment quantity, each multiplied by the delivery's payment price. Example:
   * deliveries of 100 at 2 and 50 at 3 give amount 350 and quantity 150, so the average price is
   * about 2.333333. An empty vector gives 0 and 0 and leaves the average price as it was.
   */
  private CencmbPrefacturas updateDatasPrebill(Connection conn, CencmbPrefacturas cmbPrefacturas, Vector vDeliveries, ResourceBundle bundle, long codEmpresa) throws Exception {
    
    CencmbEntregas cmbEntregas = null;
    int vDeliveriesSize = 0;
    double impPrefact = 0;
    double cantidad = 0;
    boolean cantFact = CenCmbCommonPreBill.billableQuantityConcepto(conn, cmbPrefacturas.getNConceptosMarco(), codEmpresa, bundle);
    vDeliveriesSize = vDeliveries.size();
    for (int i = 0; i < vDeliveriesSize; i++) {
        cmbEntregas = (CencmbEntregas)vDeliveries.elementAt(i);
        
        // Se usa la cantidad facturable o la cantidad de pago segun el concepto
        if (cantFact) {
            impPrefact += cmbEntregas.getCantidadFacturable() * cmbEntregas.getPrecioEntPago();
            cantidad += cmbEntregas.getCantidadFacturable();
        } else {
            impPrefact += cmbEntregas.getCantidadEntPago() * cmbEntregas.getPrecioEntPago();
            cantidad += cmbEntregas.getCantidadEntPago();
        }
    }
    
    return updateDatasPrebill(cmbPrefacturas, impPrefact, cantidad);
  }
  
  /**
   * Derives all amount fields from a net amount and quantity: the second amount is the amount
   * times the exchange rate, and the system amount adds VAT as a percentage. Example: amount 1000,
   * rate 1.1 and VAT 21 give 1100 and 1331 before rounding. The average price is amount over
   * quantity and is replaced only when both are nonzero, which also avoids dividing by zero.
   * Returns the object it was given.
   */
  private CencmbPrefacturas updateDatasPrebill(CencmbPrefacturas cmbPrefacturas, 
                                               double impPrefact, double cantidad) throws Exception {

      
      cmbPrefacturas.setImpPrefact(CenCmbCommonAgreement.redondearPrecio(impPrefact, 2));
      // This uses the unrounded input amount, while the next line uses the stored, already rounded
      // second amount.
      cmbPrefacturas.setImpPrefact2(CenCmbCommonAgreement.redondearPrecio(impPrefact * cmbPrefacturas.getCodTipoCambio(), 2));
      cmbPrefacturas.setImpPrefactSist(CenCmbCommonAgreement.redondearPrecio(cmbPrefacturas.getImpPrefact2() *
                                                            (1 + (cmbPrefacturas.getPorcIva() / 100)), 2));
      cmbPrefacturas.setCantidad(CenCmbCommonAgreement.redondearPrecio(cantidad, 6));

      if (impPrefact != 0 && cantidad != 0) {
          cmbPrefacturas.setPrecioMedio(CenCmbCommonAgreement.redondearPrecio((impPrefact / cantidad), 6));
      }
      
      return cmbPrefacturas;
  }
  
  /**
   * Records this run's use of each top right. The remaining quantity and value are the right's
   * origin values minus the sums of its earlier period rows, and a new period row stores the
   * discount, its value and the new remainders. Returns a map from right id to new period id. If a
   * right cannot be read, the method returns at once with the map built so far, and the rights
   * after it get no period row.
   */
  private Hashtable updateTopDerechos(CenRqHeaderData st,
            IGenerateBillRequest.GeneratePrebillFuelServicesFree.DerechoTopList derechoTopList) throws InvalidRequest, SQLException, BusinessRuleException,GcgcCorruptedRegisterException {

        IGenerateBillRequest.GeneratePrebillFuelServicesFree.DerechoTopList.DerechoTop derechoTop = null;
        long nTopDerechos = 0;
        long derechoTopListCount = 0;
        CencmbTopDerechos cencmbTopDerechos = null;
        CencmbTopDerechosPeriod cencmbTopDerechosPeriod = null;
        // One date taken at the start stamps every period row and right written here, separately
        // from datCurrentTime.
        Date today = new Date(new java.util.Date().getTime());
        double cantidadFinalPeriodo = 0.0;
        double cantidadPeriodo = 0.0;
        double valorFinalPeriodo = 0.0;
        double valorPeriodo = 0.0;
        double cantidadRestante = 0.0;
        double valorRestante = 0.0;
        String sCodEstado = null;
        Hashtable hasKeysTopPeriod = new Hashtable();
        Connection conn=null;
        User uuser = null;

        conn=st.getConn();
        uuser = st.getUser();
        
        // Se tratan los derechos top para obtener el estado del derecho y el 
        // restante de los mismos.
        derechoTopListCount = derechoTopList.getDerechoTopCount();
        
        for (int i = 0; i < derechoTopListCount; i++) {
              derechoTop = derechoTopList.getDerechoTop(i);
              nTopDerechos = derechoTop.getNTopDerechos();    

              cencmbTopDerechos = CencmbTopDerechos.read(conn, nTopDerechos);
              if (cencmbTopDerechos == null) {
                return hasKeysTopPeriod;
              }

              // Example: origin 1000 with earlier periods summing 600 leaves 400; a discount of
              // 150 at recovery price 3 leaves 250 and values the period at 450.
              cantidadRestante = cencmbTopDerechos.getCantidadOrigen()
                                     - CencmbTopDerechosPeriod.sumCantidadPeriodo(conn,
                                                                                  "N_TOP_DERECHOS=" +
                                                                                  nTopDerechos);

              valorRestante = cencmbTopDerechos.getValorOrigen()
                                - CencmbTopDerechosPeriod.sumValorPeriodo(conn,
                                                                           "N_TOP_DERECHOS=" +
                                                                           nTopDerechos);

              cantidadPeriodo = derechoTop.getCantidadDescuento();
              cantidadFinalPeriodo = cantidadRestante - cantidadPeriodo;

              valorPeriodo = cantidadPeriodo * derechoTop.getPrecioRecuperacion();
              valorFinalPeriodo = valorRestante - valorPeriodo;

              cencmbTopDerechosPeriod = new CencmbTopDerechosPeriod();
              cencmbTopDerechosPeriod.newId(conn);
              cencmbTopDerechosPeriod.setNUsuario(uuser.getId());
              cencmbTopDerechosPeriod.setFecHorActExtended(today);
              cencmbTopDerechosPeriod.setNTopDerechos(nTopDerechos);
              cencmbTopDerechosPeriod.setCantidadFinalPeriodo(cantidadFinalPeriodo);
              cencmbTopDerechosPeriod.setCantidadPeriodo(cantidadPeriodo);
              cencmbTopDerechosPeriod.setValorPeriodo(valorPeriodo);
              cencmbTopDerechosPeriod.setValorFinalPeriodo(valorFinalPeriodo);
              cencmbTopDerechosPeriod.setPeriodoDetalleExtended(today);
              // Inserted before the state check and the right's update, so the sums in a later run
              // include this period.
              cencmbTopDerechosPeriod.insert(conn);

              
              // A remainder of zero or below selects the CMB_top_state_ago constant as the right's
              // state; any positive remainder selects CMB_top_state_cur.
              if (cantidadFinalPeriodo <= 0) {
                  sCodEstado = CenCmbShared.getGlobalCteString(conn, "CMB_top_state_ago", st.getErrBundle());
              } else {
                  sCodEstado = CenCmbShared.getGlobalCteString(conn, "CMB_top_state_cur", st.getErrBundle());
              }

              cencmbTopDerechos.setCodEstado(sCodEstado);                
              cencmbTopDerechos.setOptimistLock(derechoTop.getOptimistLock());                
              cencmbTopDerechos.setNUsuario(uuser.getId());
              cencmbTopDerechos.setFecHorActExtended(today);
              cencmbTopDerechos.update(conn);

              // Keyed by right id so the recalculation can find the period row for each right in
              // the request list.
              hasKeysTopPeriod.put(new Long(nTopDerechos) , new Long(cencmbTopDerechosPeriod.getNTopDerechosPeriod()));  
            }
        
        return hasKeysTopPeriod;
        
    }
  
  
    /**
     * Spreads the total top discount over the prebills in proportion to their quantity. The
     * discounted part of each prebill is priced at the weighted average recovery price and the
     * rest at the prebill's own average price, and the prebill is updated. For each right that has
     * a period row in the map, one detail row links the prebill to that period with the prebill's
     * share of the right's discount. With no rights, it returns before touching any prebill.
     */
    private void recalculateImportPrebillsWithTop(CenRqHeaderData st, Vector vPrefacturas, IGenerateBillRequest.GeneratePrebillFuelServicesFree.DerechoTopList derechoTopList, Hashtable hasKeysTopPeriod) throws Exception {
        
        long numPrefacturas = vPrefacturas.size();
        CencmbPrefacturas cmbPrefacturas = null;
        CencmbTopDerechosPeriodDet cencmbTopDerechosPeriodDet = null;
        double cantidadPrefacturasTotal = 0;
        double cantidadDescuentoTotal = 0;
        double cantidadPrefactura = 0;
        double cantidadDescuento = 0;
        double cantidadDescuentoPref = 0.0;
        double precioXcantidadRecup = 0.0;
        double precioRecuperacion = 0.0;
        Long nTopDerechos = null;
        Long nTopDerechosPeriod = null;
        Connection conn = null;
        User uUser = null;
        Date today = new Date(new java.util.Date().getTime());
        
        conn = st.getConn();
        uUser = st.getUser();

        IGenerateBillRequest.GeneratePrebillFuelServicesFree.DerechoTopList.DerechoTop derechoTop =
            null;
                long derechoTopListCount = 0;
        double impPrefact = 0.0;

        // Se calcula la cantidad de descuento total y el precio medio de recuperacion.
        derechoTopListCount = derechoTopList.getDerechoTopCount();
        
        for (int i = 0; i < derechoTopListCount; i++) {
            derechoTop = derechoTopList.getDerechoTop(i);
            // Example: rights of 30 at 2 and 10 at 4 give a total discount of 40 and a weighted
            // recovery price of (60 + 40) / 40 = 2.5.
            cantidadDescuentoTotal = cantidadDescuentoTotal + derechoTop.getCantidadDescuento();
            precioXcantidadRecup = precioXcantidadRecup + 
                         (derechoTop.getPrecioRecuperacion() * derechoTop.getCantidadDescuento());
        }

      if (derechoTopListCount == 0) {
          return;
      }
         
        
        // Se calcula la cantidad total del pedido.
        for (int i = 0; i < numPrefacturas; i++) {
            cmbPrefacturas = (CencmbPrefacturas)vPrefacturas.get(i);
            cantidadPrefacturasTotal = cantidadPrefacturasTotal + cmbPrefacturas.getCantidad();
        }
        
        // A total discount of 0 leaves the recovery price at 0.
        if (cantidadDescuentoTotal != 0) {
            precioRecuperacion = precioXcantidadRecup / cantidadDescuentoTotal;
        }
        
        for (int i = 0; i < numPrefacturas; i++) {
            cmbPrefacturas = (CencmbPrefacturas)vPrefacturas.get(i);
                        
            // Se prorratea la cantidad de descuento para cada prefactura.
            cantidadPrefactura = cmbPrefacturas.getCantidad();
            // Example: prebills of 300 and 100 with a total discount of 40 get shares of 30 and
            // 10; at average price 5 and recovery price 2.5 the first amount becomes 270 × 5 + 30
            // × 2.5 = 1425. If all quantities sum to 0, the double division yields NaN.
            cantidadDescuento = cantidadDescuentoTotal * cantidadPrefactura / cantidadPrefacturasTotal;                        
            
            impPrefact = (cantidadPrefactura - cantidadDescuento) * cmbPrefacturas.getPrecioMedio() + 
                                (cantidadDescuento * precioRecuperacion);
                                                                        
            // The original quantity is passed, so the average price becomes the blended amount
            // over the full quantity, e.g. 1425 / 300 = 4.75.
            cmbPrefacturas = updateDatasPrebill(cmbPrefacturas, impPrefact, cantidadPrefactura);
            cmbPrefacturas.setNUsuario(uUser.getId());
            cmbPrefacturas.setFecHorActExtended(today);
            
            // Se actualiza los datos globales de la prefactura.
            cmbPrefacturas.update(conn);
            
            for (int j = 0; j < derechoTopListCount; j++) {
                derechoTop = derechoTopList.getDerechoTop(j);
                
                // Per-right share: a right of 30 on the prebill holding 300 of 400 gets 22.5 in
                // its detail row, whose value field holds the right's recovery price rather than
                // the share times the price.
                cantidadDescuento = derechoTop.getCantidadDescuento();
                
                // Se prorratea tambien la cantidad para cada detalle del periodo del derecho top.
                cantidadDescuentoPref = cantidadDescuento * cantidadPrefactura / cantidadPrefacturasTotal;
                
                nTopDerechos = derechoTop.getNTopDerechos();
                if (nTopDerechos != null) {
                    nTopDerechosPeriod = (Long) hasKeysTopPeriod.get(nTopDerechos);
                
                    // Rights without a period row, for example after updateTopDerechos returned
                    // early, get no detail row.
                    if (nTopDerechosPeriod != null) {
                          cencmbTopDerechosPeriodDet = new CencmbTopDerechosPeriodDet();
                          cencmbTopDerechosPeriodDet.newId(conn);
                          cencmbTopDerechosPeriodDet.setNUsuario(uUser.getId());
                          cencmbTopDerechosPeriodDet.setFecHorActExtended(today);
                          cencmbTopDerechosPeriodDet.setNTopDerechosPeriod(nTopDerechosPeriod);
                          cencmbTopDerechosPeriodDet.setCodTipoDocumento("PRE");
                          cencmbTopDerechosPeriodDet.setNPrefacturas(cmbPrefacturas.getNPrefacturas());
                          cencmbTopDerechosPeriodDet.setCantidad(cantidadDescuentoPref);
                          cencmbTopDerechosPeriodDet.setValor(derechoTop.getPrecioRecuperacion());
                          cencmbTopDerechosPeriodDet.insert(conn);
                        }
                }
            }            
        }                
    }
    
    
  /**
   * Método que trabaja el tratamiento de los desbalances para asociarlos a las entregas y calcular
   * el importe de la prefactura.
   */
  private void processDesbalancesPrebillFuel(CenRqHeaderData st, IGenerateBillRequest.GeneratePrebillFuelServicesFree.DesbalanceList desbalanceList,
                                            IGenerateBillRequest.GeneratePrebillFuelServicesFree.PrebillList prebillList, Vector
                                            vPrefacturas) throws Exception
  {
        Connection conn = null;
        CencmbPrefacturas cencmbPrefacturas = null;
        long prebillListCount = 0;
        double impPrefact = 0;
        double impDesbalance= 0;

        conn = st.getConn();
        
        // Si se ha recibido parametro desbalances
        if ( desbalanceList != null ) 
        {
          // Con desbalance.nEntregas se recupera la entrega dueña y se le asigna el nContDesbalances.
          assocDeliveriesWithDesbalances(st, desbalanceList);
          // Request prebill i is paired with stored prebill i, which holds because vPrefacturas
          // was filled in request order. The imbalance amount is added to the amount already
          // adjusted for top rights, and the derived fields are recomputed. Example: 1425 plus an
          // imbalance of 75 gives 1500 with quantity 300, so the average price becomes 5.
          prebillListCount = vPrefacturas.size(); 
            // Se actualizan las prefacturas generadas.
            for (int i = 0; i < prebillListCount; i++) 
            {
                cencmbPrefacturas = (CencmbPrefacturas)vPrefacturas.get(i);
                IGenerateBillRequest.GeneratePrebillFuelServicesFree.PrebillList.Prebill prebill = prebillList.getPrebill(i);
                
                impPrefact = cencmbPrefacturas.getImpPrefact();
                impDesbalance = 0;
                
                if(prebill.getImpDesbalance()!=null)
                    impDesbalance = prebill.getImpDesbalance();
                
                // updateDatasPrebill con la suma del impPrefact + el impDesbalance del prebill de request
                updateDatasPrebill(cencmbPrefacturas, impPrefact + impDesbalance, cencmbPrefacturas.getCantidad());
                // Update
                cencmbPrefacturas.update(conn);
            }
        }        
    }
    
  /**
   * Tags deliveries with imbalance contract ids: each imbalance's delivery is searched by id among
   * rows whose FEC_REGUL is null, and the first match gets the contract id, the user and today's
   * date. Unlike asociatedDeliveryDesbPrebill, no prebill link is set here.
   */
  private void assocDeliveriesWithDesbalances (CenRqHeaderData st, IGenerateBillRequest.GeneratePrebillFuelServicesFree.DesbalanceList desbalanceList) throws InvalidRequest,SQLException,GcgcCorruptedRegisterException
  {
        IGenerateBillRequest.GeneratePrebillFuelServicesFree.DesbalanceList.Desbalance desbalance = null;
        long nContDesbalances = 0;
        long nEntregas = 0;
        long desbalanceListCount = 0;
        Vector vEntregas = null;
        CencmbEntregas cencmbEntregas = null;
        Date today = new Date(new java.util.Date().getTime());
        Connection conn=null;
        User uUser = null;

        conn=st.getConn();
        uUser = st.getUser();
        
        desbalanceListCount = desbalanceList.getDesbalanceCount();
        // Se obtienen todas las entregas dueñas
        for (int i = 0; i < desbalanceListCount; i++) 
        {
            desbalance = desbalanceList.getDesbalance(i);
            
            nContDesbalances = desbalance.getNContDesbalances();
            nEntregas = desbalance.getNEntregas();
            // The filter matches on delivery id only, so the request's version is not used; when
            // several rows qualify, the first in result order is updated.
            vEntregas = CencmbEntregas.search(conn ,"n_entregas="+Long.toString(nEntregas)+" and fec_regul is null",null);
            
            // Deliveries updated for earlier entries stay updated when the loop stops at an entry
            // with no match.
            if(vEntregas.size()>0)
            {
                cencmbEntregas = (CencmbEntregas)vEntregas.get(0);
                
                // Se le asigna el idContDesbalance a la entrega encontrada
                cencmbEntregas.setNContDesbalances(nContDesbalances);
                cencmbEntregas.setNUsuario(uUser.getId());
                cencmbEntregas.setFecHorActExtended(today);
                cencmbEntregas.update(conn);    
            }
            else
                break; // No encuentra entrega, no se tratan mas desbalances.
        }
  }
    

    /**
     * Runs the query CENCMB_CHECK_PREBILL_EXIST_PERIOD for the concept, service type TRA and
     * prebill, and returns true when its EXISTE_PERIODO_FACTURADO column is above 0; no row gives
     * false. The profile id passed to the query system is 0. The result set and statements are
     * closed in the finally whether or not reading succeeds.
     */
    private boolean existPrebillPeriod(CenRqHeaderData st, long nConceptosMarco, 
                                       long nPrefactura) throws GcqsQuerySystemException,
                                                                SQLException {
        GcqsQuerySystem querySystem = null;
        Vector vArgQuery1 = new Vector();
        Vector vArguments = new Vector();
        ResultSet rs = null;
        long lonResultado = 0;

        vArgQuery1.add(Long.toString(nConceptosMarco));
        vArgQuery1.add("TRA");
        vArgQuery1.add(Long.toString(nPrefactura));
        
        vArguments.add(vArgQuery1);

        querySystem =
                new GcqsQuerySystem("CENCMB_CHECK_PREBILL_EXIST_PERIOD", vArguments,
                                    st.getUser().getId(), st.getUser().getName(), 0,
                                    st.getLanguage().getLanguageCode(), st.getCountry().getCountryCode());
        querySystem.setConnection(st.getConn());
        querySystem.execute();
        rs = querySystem.getResultSet("CENCMB_CHECK_PREBILL_EXIST_PERIOD_QUERY");

        try {
            if (rs.next()) {
                lonResultado = rs.getLong("EXISTE_PERIODO_FACTURADO");
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            rs.close();
            querySystem.closeStatements();
        }
        return lonResultado > 0;
    }
}
