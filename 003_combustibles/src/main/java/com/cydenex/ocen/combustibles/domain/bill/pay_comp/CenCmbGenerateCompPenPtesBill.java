/*
 * Generates pending penalty documents of type "PEN" for one supply unit and concept under a fuel
 * contract. A document is either a payment commitment or a pre-bill, and the request picks which.
 * execute loads a localized message bundle and hands off to a private handler. The handler opens
 * one non-autocommit connection, runs the public generator and then commits or rolls back. The
 * generator walks date windows from the contract's validity date up to the run date, first for
 * periodic quality limits and then, when a company parameter enables it, for quantity limits. For
 * each qualifying window it inserts a header row, its detail rows and a link row per delivery. The
 * walk leaves the run date and the first delivery's unit and term in instance fields, and the
 * insert methods read them from there.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_comp;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CalculoPenPerPrecioResultBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCalculatePenPerPriceBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCalculatePriceBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFormulationEvaluation;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStateChangeSupplyUnit;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbCompromisosCantidad;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefComprPenper;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturasCalidad;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturasCantidad;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimites;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcantLimites;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.CenCmbGenerateCompPenPtesBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.CenCmbGenerateCompPenPtesBillResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbBillSequencesCodes;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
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
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbGenerateCompPenPtesBill
implements Service
{
  /**
   * Both passes assign this and the next field, taking them from the first delivery of the
   * window. insertCompr and insertPrefact read them. They are per request: each request runs on
   * its own instance.
   */
  private long _lon_CodUnidad = 0L;

  private String _str_CodTermEnt = "";
  /**
   * One shared logger for all instances. The static insert helpers also use it.
   */
  private static Log _log = Log.getInstance();

  /**
   * Used by insertCompr and insertPrefact to draw version numbers and to record history. The
   * private request handler declares a local variable with the same name that hides this field.
   */
  private static Pool dbPool = Pool.getInstance();

  /**
   * This is set at the start of each generation. Every "before today" window test and
   * every same-month check compares against that run date.
   */
  private Date _dat_fec_actual = new Date(new java.util.Date().getTime());

  /**
   * Builds the bundle from the request's language and country codes, so every error raised further
   * down uses the caller's locale. It then stamps the request's method onto whatever result the
   * handler returns.
   */
  public Result execute(Request request)
    throws BusinessRuleException, Exception, InvalidRequest
  {
    ResultDOMImpl rs = new ResultDOMImpl();

    Language language = request.getLanguage();
    Country country = request.getCountry();
    String languageCode = language.getLanguageCode();
    String countryCode = country.getCountryCode();
    Method method = request.getMethod();
    String methodName = null;

    ResourceBundle resourceBundle = null;

    resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", 
      new Locale(languageCode, countryCode));

    methodName = method.getMethodName();

    // Errors are not caught here. Business exceptions from the handler reach the service framework
    // unchanged.
    rs = GenerateCompPenPtes(request, resourceBundle);

    rs.setMethod(method);

    return rs;
  }

  /**
   * Mandatory fields are validated before the try block. A request missing one therefore fails
   * before any connection is taken or released.
   */
  private ResultDOMImpl GenerateCompPenPtes(Request request, ResourceBundle errorBundle)
    throws InvalidResult, InvalidRequest, BusinessRuleException, MissingMandatoryFieldException, InvalidValueFormatException, Exception
  {
    long nContratosComb = 10523L;
    long nConcept = 0L;
    long nUnidadSumin = 0L;
    // Stays null on this path. The public generator then takes the validity start from the parent
    // contract.
    Date fecVigencia = null;
    // Starts as true. An error raised before the request flag is read is therefore reported with
    // the commitment wording.
    boolean booIsCompr = true;

    Pool dbPool = null;
    Connection conn = null;

    long codEnterprise = 0L;

    CenCmbGenerateCompPenPtesBillRequestDOMImpl rq = (CenCmbGenerateCompPenPtesBillRequestDOMImpl)request;
    ResultDOMImpl rs = new ResultDOMImpl();

    rq.validateMandatoryFields();
    try
    {
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", getClass().getName());
      // Autocommit is off so that every header, detail, link, history and state change from one
      // run commits together, or is undone together by the rollback below.
      conn.setAutoCommit(false);

      // A flag value of 1 selects commitments. Any other value selects pre-bills.
      booIsCompr = rq.getIsComprOrPrefact().longValue() == 1L;
      nContratosComb = rq.getNContratosComb();
      nUnidadSumin = rq.getNUnidadSumin();
      nConcept = rq.getNConcepto();
      codEnterprise = rq.getCodEmpresa();
      // Passes the whole request along, because the generator reads user, profile, language and
      // country from it for the date and state services.
      rs = GenerateCompPenPtes(nContratosComb, nUnidadSumin, nConcept, fecVigencia, booIsCompr, rq.getUser().getId(), conn, errorBundle, rq, 
        codEnterprise);

      conn.commit();
      return rs;
    }
    catch (Exception e)
    {
      _log.error(e.getMessage());
      try
      {
        _log.trace("Rollback");
        conn.rollback();
      }
      catch (Exception e2) {
        _log.error(e2.toString());
      }
      // Business and corrupted-register exceptions keep their own message. Any other failure
      // becomes a generic localized business error, and its second key names commitments or
      // pre-bills according to the mode.
      if (((e instanceof BusinessRuleException)) || 
        ((e instanceof GcgcCorruptedRegisterException))) {
        throw e;
      }
      if (booIsCompr)
      {
        throw new BusinessRuleException(CenCmbError.getString(errorBundle, "billErrGenerateCompPrefactPenPtes", "billCompPenPtes"), 1L);
      }
      throw new BusinessRuleException(CenCmbError.getString(errorBundle, "billErrGenerateCompPrefactPenPtes", "billPrefactPenPtes"), 1L);
    }
    finally
    {
      // Returns the connection under the same pool name and owner used to take it. This runs after
      // either the commit or the rollback.
      dbPool.freeConnection("dbcencom", getClass().getName(), conn);
      conn = null;
    }
  }

  /**
   * For each periodic quality limit group, this walks consecutive windows from the validity date
   * up to the run date. It writes one PEN commitment or pre-bill per window that yields a
   * penalty, then optionally runs the quantity pass. Returns the number generated.
   */
  public ResultDOMImpl GenerateCompPenPtes(long nContratosComb, long nUnidadSumin, long nConcepto, Date datFecVigencia, boolean booCompr, long userId, Connection conn, ResourceBundle bundle, Request rq, long codEnterprise)
    throws BusinessRuleException, Exception, SQLException
  {
    Vector v_Limits = null;
    Vector v_Deliveries = null;

    Vector v_aux = null;

    String str_CodPeriodo = "";

    int int_cantaux = 0;

    Date dat_fec1 = null;

    Date dat_fec2 = null;

    Hashtable hs_param = null;

    Hashtable hs_factor = null;

    String str_CodPeriodoLimit = "";

    CencmbContcalLimites CmbLimit = null;

    CencmbEntregas CmbDelivery = null;

    double dbl_precio = 0.0D;

    double dbl_SumQuantityPerPrice = 0.0D;

    double dbl_SumQuantity = 0.0D;

    CalculoPenPerPrecioResultBill _result = null;

    CencmbConceptosMarco CmbConcept = null;

    boolean boo_change_us = false;

    CencmbUnidadSumin CmbUS = null;

    CencmbContratosComb CmbCC = null;

    long lon_nComprpagos = 0L;

    long lon_nPrefactura = 0L;

    long lon_pref_compr_version = 0L;

    boolean boo_continue = true;

    boolean boo_DelhaveQuality = false;

    CencmbComprPago CmbCompr = null;

    CencmbPrefacturas CmbPrefact = null;

    CencmbContratos CmbContract = null;

    Vector v_lim = new Vector();

    int int_cant_generate = 0;

    String userName = rq.getUser().getName();
    String languageCode = rq.getLanguage().getLanguageCode();
    String countryCode = rq.getCountry().getCountryCode();
    long idProfile = rq.getProfile().getId();

    CenCmbGenerateCompPenPtesBillResultDOMImpl rs = new CenCmbGenerateCompPenPtesBillResultDOMImpl();

    long l_count = 0L;

    boolean booSalir = false;

    int i_aux = 0;

    Hashtable hs_arg = new Hashtable();

    _log.trace(" Init GenerateCompPenPtes");

    // Reset on every call, so a long-lived instance never compares windows against a stale day.
    _dat_fec_actual = new Date(new java.util.Date().getTime());

    l_count = 0L;

    // When no validity date is supplied and the fuel contract exists, the start of the walk comes
    // from the parent contract's validity-from date.
    CmbCC = CencmbContratosComb.read(conn, nContratosComb);
    if ((datFecVigencia == null) && (CmbCC != null))
    {
      CmbContract = CencmbContratos.read(conn, CmbCC.getNContratos());
      if (CmbContract != null)
      {
        datFecVigencia = CmbContract.getFecVigenciaDesde();
      }
    }
    CmbConcept = CencmbConceptosMarco.read(conn, nConcepto);
    // The payment grouping period code. An empty code leaves only the pre-bill mode able to run
    // the quality pass, and it always disables the quantity pass.
    str_CodPeriodo = CmbCC.getCodAgrupEntPagos();
    if ((CmbCC != null) && (CmbConcept != null) && ((!"".equals(str_CodPeriodo)) || (!booCompr)))
    {
      // The quality pass runs only when haveTestUS accepts this unit together with the concept's
      // delivery frame. The quantity pass further down does not depend on this check.
      if (CenCmbCalculatePriceBill.haveTestUS(nUnidadSumin, conn, CmbConcept.getNMarcosEntrega()))
      {
        if (booCompr)
        {
          // Commitments ask only for limits tied to the grouping code. Pre-bills pass an empty
          // string instead.
          v_Limits = CenCmbCalculatePriceBill.getLimits(nContratosComb, "PE", "PER", "PRE", str_CodPeriodo, false, conn);
        }
        else
        {
          v_Limits = CenCmbCalculatePriceBill.getLimits(nContratosComb, "PE", "PER", "PRE", "", false, conn);
        }
        int int_limitsize = v_Limits.size();
        // Having no periodic quality limits is a business error, and it rolls back the whole
        // request.
        if (int_limitsize <= 0) {
          if (booCompr)
            throw new BusinessRuleException(CenCmbError.getString(bundle, "billErrNotExistPenaltiesPeriodic", "billErrPenaltyCompromises"), 1L);
          
          throw new BusinessRuleException(CenCmbError.getString(bundle, "billErrNotExistPenaltiesPeriodic", "billErrPenaltyPreBills"), 1L);
        }

        // Preloads the first limit. The loops below always advance CmbLimit together with i.
        CmbLimit = (CencmbContcalLimites)v_Limits.get(0);
        int i = 0;
        while ((i < int_limitsize) && (boo_continue))
        {
          v_lim.clear();

          booSalir = false;
          // Skips limits whose period comparePeriodic rejects with a negative result. A result of
          // -2 is treated as a failure and aborts. Any result of zero or above stops the skip. In
          // pre-bill mode with an empty grouping code every limit gets 1, so none is skipped.
          while ((i < int_limitsize) && (!booSalir))
          {
            str_CodPeriodoLimit = CmbLimit.getCodPeriodo();

            if ((booCompr) || (!"".equals(str_CodPeriodo)))
              i_aux = CenCmbDate.comparePeriodic(conn, str_CodPeriodoLimit, str_CodPeriodo, userId, userName, 
                idProfile, languageCode, countryCode, bundle);
            else {
              i_aux = 1;
            }
            if (i_aux == -2) {
              if (booCompr) {
                throw new BusinessRuleException(CenCmbError.getString(bundle, "billErrGenerateCompPrefactPenPtes", "billCompPenPtes"), 1L);
              }
              throw new BusinessRuleException(CenCmbError.getString(bundle, "billErrGenerateCompPrefactPenPtes", "billPrefactPenPtes"), 1L);
            }

            booSalir = i_aux >= 0;

            // i only advances while skipping. When a usable limit is found, i stays on it so that
            // the grouping loop below collects it.
            if ((!booSalir) && 
              (++i < int_limitsize)) {
              CmbLimit = (CencmbContcalLimites)v_Limits.get(i);
            }
          }

          // If the scan ran past the last limit without accepting one, the window loop below does
          // not run and the outer loop ends.
          boo_continue = i < int_limitsize;

          // Groups only adjacent limits that share the period code. For codes A, A, B, the first
          // pass handles {A, A} and the next outer pass handles {B}. When the loop stops, CmbLimit
          // already holds the first limit of the next group.
          while ((i < int_limitsize) && (str_CodPeriodoLimit.equals(CmbLimit.getCodPeriodo())))
          {
            v_lim.add(CmbLimit);

            if (++i < int_limitsize) {
              CmbLimit = (CencmbContcalLimites)v_Limits.get(i);
            }
          }

          // Every group restarts at the validity date. Groups with different periods therefore
          // cover the same time span with different window sizes.
          dat_fec1 = datFecVigencia;

          // Each window runs from dat_fec1 for one period, ending the day before. With "DIA" both
          // ends are the same day. Only windows ending strictly before the run date are
          // generated.
          for (dat_fec2 = getDatefec2(dat_fec1, str_CodPeriodoLimit); (dat_fec2.compareTo(_dat_fec_actual) < 0) && (boo_continue); dat_fec2 = getDatefec2(dat_fec1, str_CodPeriodoLimit)) {
            // A window is processed only when its end date falls in a month that isOpenMonth
            // accepts in mode 2. Otherwise the walk just moves on to the next window.
            if (CenCmbOpenMonth.isOpenMonth(conn, dat_fec2, nUnidadSumin, 2, userId, userName, idProfile, languageCode, countryCode, codEnterprise, bundle))
            {
              // A PEN document already inside this window means it was generated earlier, so the
              // window is skipped. This keeps repeated runs from duplicating documents.
              if (ThereAreCompr(nUnidadSumin, nConcepto, str_CodPeriodoLimit, booCompr, dat_fec1, dat_fec2, conn))
              {
                dat_fec1 = getNextDate(dat_fec2);
                continue;
              }
              v_Deliveries = getDeliveries(dat_fec1, dat_fec2, nUnidadSumin, CmbConcept.getNMarcosEntrega(), conn);

              // Throws for deliveries without an acceptable document. Otherwise it returns 1 only
              // for an empty list.
              int_cant_generate = Del_have_compr_prefact(v_Deliveries, booCompr, conn, bundle);
              // An empty window keeps the walk going. A non-empty window needs quality data on
              // every delivery. If one delivery lacks it, boo_continue turns false, which stops
              // this window walk and every later limit group as well.
              boo_continue = (v_Deliveries.size() == 0) || ((CenCmbCalculatePriceBill.haveQualityAllDeliveries(v_Deliveries, conn)) && (int_cant_generate != 1));

              // A result of 2 means one delivery points to a cancelled document from a month other
              // than the run month. The window is skipped without stopping the walk.
              if ((v_Deliveries.size() > 0) && (boo_continue) && (int_cant_generate == 0)) {
                CmbDelivery = (CencmbEntregas)v_Deliveries.get(0);
                // These become the unit and term of the header that insertCompr or insertPrefact
                // writes for this window.
                _lon_CodUnidad = CmbDelivery.getCodUnidadEnt();
                _str_CodTermEnt = CmbDelivery.getCodTermEnEnt();

                // Of the returned vector, element 0 is used as the parameter table and element 2
                // as the factor table for the penalty calculation.
                v_aux = CenCmbCalculateCompPenPerBill.qualityWeighedbyparameters(v_lim, v_Deliveries, conn);
                hs_param = (Hashtable)v_aux.get(0);
                hs_factor = (Hashtable)v_aux.get(2);
                v_aux = CenCmbRegulComPayBill.calculateSumsDeliveries(v_Deliveries);
                if ((v_aux != null) && (v_aux.size() > 0))
                {
                  dbl_SumQuantityPerPrice = ((Double)v_aux.get(0)).doubleValue();
                  dbl_SumQuantity = ((Double)v_aux.get(1)).doubleValue();

                  // The quantity-weighted average price. For example, 100 units at 2.0 and 300
                  // units at 3.0 give 1100 / 400 = 2.75.
                  dbl_precio = dbl_SumQuantityPerPrice / dbl_SumQuantity;
                }
                // The same table is reused across windows. Each of these keys is overwritten, so
                // the window bounds serve as both the evaluation range and the billing range.
                hs_arg.put("fec_ini", dat_fec1.toString());
                hs_arg.put("fec_fin", dat_fec2.toString());
                hs_arg.put("n_unidad_sumin", Long.toString(nUnidadSumin));
                hs_arg.put("fec_ini_fac", dat_fec1.toString());
                hs_arg.put("fec_fin_fac", dat_fec2.toString());
                Vector v_lots = new Vector();
                _result = CenCmbCalculatePenPerPriceBill.calculatePenPerPrice(hs_param, hs_factor, v_lim, dbl_precio, false, v_lots, conn, hs_arg, bundle);
                // A null result means the window produced no penalty, so nothing is inserted or
                // counted.
                if (_result != null)
                {
                  l_count += 1L;
                  boo_change_us = true;

                  // The header comes first, because its id keys the detail rows and its version
                  // keys the delivery links inserted next.
                  if (booCompr) {
                    CmbCompr = insertCompr(_result, dat_fec1, dat_fec2, v_Deliveries, dbl_SumQuantity, nUnidadSumin, nConcepto, str_CodPeriodoLimit, userId, conn, bundle);
                    CenCmbCalculateCompPenPerBill.InsertCompQuality(CmbCompr.getNComprPago(), _result, userId, conn, bundle);
                    lon_pref_compr_version = CmbCompr.getNComprVersion();
                  }
                  else {
                    CmbPrefact = insertPrefact(_result, dat_fec1, dat_fec2, dbl_SumQuantity, nUnidadSumin, nConcepto, str_CodPeriodoLimit, userId, conn, bundle);
                    InsertPrefactQuality(CmbPrefact.getNPrefacturas(), _result, userId, conn, bundle);
                    lon_pref_compr_version = CmbPrefact.getNPrefacVersion();
                  }

                  InsertPrefComprPenPer(v_Deliveries, lon_pref_compr_version, booCompr, userId, conn, bundle);
                }
              }
            }

            dat_fec1 = getNextDate(dat_fec2);
          }
        }
        // After all groups, if any document was generated and the unit is in state "ABI", the unit
        // is moved to "CUR" with a fixed observation text. Other states are left as they are.
        if (boo_change_us) {
          CmbUS = CencmbUnidadSumin.read(conn, nUnidadSumin);
          if (CmbUS.getCodEstado().equals("ABI"))
          {
            String str_observaciones = "Cambio provocado en el servicio GenerateCompPenPtes";
            CenCmbStateChangeSupplyUnit _cmbStateChangeSupplyUnit = new CenCmbStateChangeSupplyUnit(conn, CmbUS.getNUnidadSumin(), rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode(), rq.getUser().getId(), rq.getUser().getName(), rq.getProfile().getId(), bundle, str_observaciones, "");

            _cmbStateChangeSupplyUnit.setState_supplyUnit(conn, "CUR", "", "");
          }
        }
      }
    }

    // Only the value "S" enables the quantity pass. If that pass finds no quantity limits it
    // throws, which also rolls back the documents the quality pass wrote.
    String sCalcLimitsQuantity = CenCmbParamFuncComb.getParamStringByCompany(conn, codEnterprise, "CALC_PREBILL_PERIOD_LIM_QUANT",bundle);

    if (("S".equals(sCalcLimitsQuantity)) && (CmbCC != null) && (CmbConcept != null) && (!"".equals(str_CodPeriodo))) {
      l_count += GenerateCompPenPtesByQuantity(conn, codEnterprise, nContratosComb, nUnidadSumin, CmbConcept.getNMarcosEntrega(), nConcepto, str_CodPeriodo, datFecVigencia, booCompr, rq, bundle);
    }

    // The total counts the quality documents plus those returned by the quantity pass.
    rs.setCount(new Long(l_count));

    _log.trace(" End GenerateCompPenPtes");

    return rs;
  }

  /**
   * Returns the day after the latest end date among non-annulled documents of this unit, concept
   * and period. It returns null when there is none. Rows come sorted by end date descending, so
   * element 0 is the latest. For a latest document ending on the 31st, the result is the 1st of
   * the next month.
   */
  public Date getDateFec1(long lon_n_unidad_sumin, long lon_nconcepto, String str_CodPeriodoLimit, boolean boo_compr, Connection conn)
    throws SQLException, Exception
  {
    String str_Where = "";

    Vector v_Comp = null;

    CencmbComprPago Cmbcompr = null;

    CencmbPrefacturas CmbPrefact = null;

    Date dat_result = null;
    _log.trace(" Init getDateFec1");
    str_Where = "N_UNIDAD_SUMIN =" + lon_n_unidad_sumin + " AND N_CONCEPTOS_MARCO =" + lon_nconcepto + " AND COD_PERIODO ='" + str_CodPeriodoLimit + "'";
    if (boo_compr)
    {
      str_Where = str_Where + " AND COD_ESTADo <> 'ANU'";
      v_Comp = CencmbComprPago.search(conn, str_Where, " FEC_HASTA DESC");
    }
    else
    {
      str_Where = str_Where + " AND COD_ESTADo <> 'ANU'";
      v_Comp = CencmbPrefacturas.search(conn, str_Where, " FEC_HASTA DESC");
    }

    if (v_Comp.size() > 0)
    {
      if (boo_compr)
      {
        Cmbcompr = (CencmbComprPago)v_Comp.get(0);
        dat_result = getNextDate(Cmbcompr.getFecHasta());
      }
      else
      {
        CmbPrefact = (CencmbPrefacturas)v_Comp.get(0);
        dat_result = getNextDate(CmbPrefact.getFecHasta());
      }
    }
    _log.trace(" End getDateFec1 feccha= " + dat_result);
    return dat_result; }

  /**
   * Moves one "DIA" step forward, so consecutive windows touch without overlapping or leaving
   * gaps.
   */
  public Date getNextDate(Date dat_fecha) throws Exception {
    return CenCmbDate.calculaFecha(dat_fecha, "DIA", 1);
  }

  /**
   * True when any PEN-type document of this unit, concept and period lies wholly inside the
   * window, with both ends inclusive. The state is not filtered, so annulled PEN documents also
   * count. Dates go through getDateString in the same 'YYYY-MM-DD' form as the TO_DATE mask.
   */
  public boolean ThereAreCompr(long lon_n_unidad_sumin, long lon_nconcepto, String str_CodPeriodoLimit, boolean boo_compr, Date dat_fec1, Date dat_fec2, Connection conn)
    throws Exception
  {
    String str_Where = "";

    Vector v_Comp = null;

    CencmbComprPago Cmbcompr = null;

    CencmbPrefacturas CmbPrefact = null;

    Date dat_result = null;

    str_Where = "N_UNIDAD_SUMIN =" + lon_n_unidad_sumin + " AND N_CONCEPTOS_MARCO =" + lon_nconcepto + " AND COD_PERIODO ='" + str_CodPeriodoLimit + "'";

    str_Where = str_Where + " AND FEC_DESDE >= TO_DATE('" + CenCmbDate.getDateString(dat_fec1) + "','YYYY-MM-DD') AND FEC_HASTA <= TO_DATE('" + CenCmbDate.getDateString(dat_fec2) + "','YYYY-MM-DD')";
    if (boo_compr)
    {
      str_Where = str_Where + " AND COD_TIPO_COMPR = 'PEN'";
      v_Comp = CencmbComprPago.search(conn, str_Where, "");
    }
    else
    {
      str_Where = str_Where + " AND COD_TIPO_PREF = 'PEN'";
      v_Comp = CencmbPrefacturas.search(conn, str_Where, "");
    }

    return v_Comp.size() > 0;
  }

  /**
   * Returns 1 only for an empty list, otherwise 0 or 2. It throws if any delivery lacks a document
   * id, the id matches no unregulated row, the row is PEN, or the row is ANU with the delivery in
   * the run month.
   */
  public int Del_have_compr_prefact(Vector v_Deliveries, boolean boo_compr, Connection _conn, ResourceBundle errorBundle)
    throws BusinessRuleException, Exception
  {
    // Starting at 1 is what makes an empty list return 1. The first delivery that passes turns it
    // to 0 unless it is already 2.
    int int_result = 1;

    boolean boo_result = true;

    int int_aux = 0;

    CencmbEntregas CmbDelivery = null;

    CencmbComprPago CmbCP = null;

    CencmbPrefacturas CmbPF = null;

    String str_state = "";

    Vector v_aux = null;
    _log.trace(" Init Del_have_compr_prefact");
    int_aux = v_Deliveries.size();
    for (int i = 0; (i < int_aux) && (boo_result); i++) {
      CmbDelivery = (CencmbEntregas)v_Deliveries.get(i);
      // In commitment mode each delivery must carry a commitment version, and in pre-bill mode a
      // pre-bill version. Any delivery missing it throws below.
      boo_result = ((boo_compr) && (!CmbDelivery.isNullNComprPago())) || ((!boo_compr) && (!CmbDelivery.isNullNPrefacturas()));
      if (boo_result)
      {
        if (boo_compr)
        {
          // Only unregulated rows are matched, meaning FEC_REGUL is null. The delivery's stored
          // commitment value is compared against the version column.
          v_aux = CencmbComprPago.search(_conn, "N_COMPR_VERSION =" + CmbDelivery.getNComprPago() + " AND FEC_REGUL IS NULL", "");
          if (v_aux.size() > 0) {
            CmbCP = (CencmbComprPago)v_aux.get(0);

            str_state = CmbCP.getCodEstado();
            // An annulled document whose delivery date is not in the run month marks the result as
            // 2. That value sticks, because the reset below skips results of 2.
            if ((str_state.equals("ANU")) && (!CenCmbDate.samemonth(CenCmbDate.getDate(CmbDelivery.getFecHorEntregaTs()), _dat_fec_actual)))
              int_result = 2;

            // A delivery passes unless its document is PEN, or is ANU with the delivery in the run
            // month. For example, with three deliveries whose second is ANU from an earlier month,
            // the result goes 0, then 2, and stays 2.
            boo_result = ((!str_state.equals("ANU")) || (!CenCmbDate.samemonth(CenCmbDate.getDate(CmbDelivery.getFecHorEntregaTs()), _dat_fec_actual))) && (!str_state.equals("PEN"));
          }
          else
          {
            boo_result = false;
          }
        } else {
          // The pre-bill branch applies the same rules against unregulated pre-bills, matched on
          // the pre-bill version.
          v_aux = CencmbPrefacturas.search(_conn, "N_PREFAC_VERSION =" + CmbDelivery.getNPrefacturas() + " AND FEC_REGUL IS NULL", "");
          if (v_aux.size() > 0) {
            CmbPF = (CencmbPrefacturas)v_aux.get(0);

            str_state = CmbPF.getCodEstado();
            if ((str_state.equals("ANU")) && (!CenCmbDate.samemonth(CenCmbDate.getDate(CmbDelivery.getFecHorEntregaTs()), _dat_fec_actual)))
              int_result = 2;

            boo_result = ((!str_state.equals("ANU")) || (!CenCmbDate.samemonth(CenCmbDate.getDate(CmbDelivery.getFecHorEntregaTs()), _dat_fec_actual))) && (!str_state.equals("PEN"));
          }
          else
          {
            boo_result = false;
          }
        }
      }
      if (!boo_result)
      {
        throw new BusinessRuleException(CenCmbError.getString(errorBundle, "billErrDeliveryNoCompromise"), 1L);
      }
      // Since any failing delivery has already thrown, reaching this point means the delivery
      // passed, so 1 turns into 0.
      if ((int_result != 2) && (int_aux > 0)) {
        int_result = 0;
      }
    }
    _log.trace(" end Del_have_compr_prefact =" + int_result);

    return int_result;
  }

  /**
   * The window end is one period after the start, minus one day. If the period step from the start
   * lands on day X, the window ends on day X-1.
   */
  public Date getDatefec2(Date datFecha, String strPeriodic)
    throws Exception
  {
    Date datResult = null;

    Log log = Log.getInstance();
    log.trace(" Init getDateFec2");
    datResult = CenCmbDate.calculaFecha(datFecha, strPeriodic, 1);
    datResult = CenCmbDate.calculaFecha(datResult, "DIA", -1);
    log.trace(" End getDateFec2 feccha= " + datResult);

    return datResult;
  }

  /**
   * Selects deliveries of the unit and delivery frame from midnight of the first day to 23:59:59
   * of the last day, excluding states REC and VIR.
   */
  public static Vector getDeliveries(Date datFec1, Date datFec2, long nUnidadSumin, long nMarcosEntrega, Connection conn)
    throws Exception
  {
    String strWhere = null;

    Log log = Log.getInstance();
    log.trace(" Init getDeliveries");

    strWhere = new StringBuilder().append("N_UNIDAD_SUMIN = ").append(nUnidadSumin).append(" AND N_MARCOS_ENTREGA = ").append(nMarcosEntrega).append(" AND FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('").append(CenCmbDate.getDateString(datFec1)).append("','YYYY-MM-DD') AND TO_DATE('").append(CenCmbDate.getDateString(datFec2)).append(" 23:59:59','YYYY-MM-DD HH24:MI:SS')").append(" AND COD_ESTADO NOT IN ('").append("REC").append("','").append("VIR").append("')").toString();

    log.trace(" End getDeliveries");

    return CencmbEntregas.search(conn, strWhere, "");
  }

  /**
   * The header takes a new id, a version from the N_COMPR_VERSION_CODE sequence and a new PEN
   * entity code. Its registration date is the window end, not today. The history record is written
   * before the insert, on the same connection.
   */
  public CencmbComprPago insertCompr(CalculoPenPerPrecioResultBill result, Date datFec1, Date datFec2, Vector vDelieveries, double sumQuantity, long lonUS, long lonConcept, String codPeriodo, long userId, Connection conn, ResourceBundle bundle)
    throws BusinessRuleException, Exception
  {
    CencmbComprPago cmbComprPago = new CencmbComprPago();
    long nComprVersion = 0L;
    String codCompr = "";
    long nComprpagos = 0L;

    _log.trace(" Init insertCompr");

    cmbComprPago.newId(conn);

    nComprpagos = cmbComprPago.getNComprPago();

    nComprVersion = dbPool.getSequence("N_COMPR_VERSION_CODE");
    cmbComprPago.setNComprVersion(nComprVersion);

    codCompr = CenCmbBillSequencesCodes.getNewEntityCode("PEN", false);
    cmbComprPago.setCodCompPago(codCompr);

    cmbComprPago.setCodVersion(1L);
    cmbComprPago.setFecAlta(datFec2);
    cmbComprPago.setCodEstado("PEN");
    cmbComprPago.setCodTipoCompr("PEN");

    cmbComprPago.setFecDesde(datFec1);
    cmbComprPago.setFecHasta(datFec2);
    cmbComprPago.setNUnidadSumin(lonUS);
    cmbComprPago.setNConceptosMarco(lonConcept);
    cmbComprPago.setCantidad(sumQuantity);
    cmbComprPago.setCodUnidad(_lon_CodUnidad);
    cmbComprPago.setCodTermEn(_str_CodTermEnt);

    // When the agreement uses a formula, the penalty price is rounded to 4 decimals and the
    // reference price to 3. Otherwise both are stored unrounded.
    boolean booCalculateWithFormula = CenCmbCommonAgreement.calculateWithFormula(conn, cmbComprPago);

    double douPrecioPen = result.getTotalVariation();
    if (booCalculateWithFormula) {
      douPrecioPen = CenCmbCommonAgreement.redondearPrecio(douPrecioPen, 4);
    }
    cmbComprPago.setPrecioPen(douPrecioPen);

    // The substitution flag is set to "S" only when the result asks for it. Otherwise SusPen is
    // left unset.
    if (result.getSubstitution()) cmbComprPago.setSusPen("S");
    cmbComprPago.setCodPeriodo(codPeriodo);
    cmbComprPago.setFecHorActExtended(_dat_fec_actual);
    cmbComprPago.setNUsuario(userId);
    cmbComprPago.setOptimistLock(1L);

    double dblPrecioRefer = CenCmbCommonFuelPaymentProcess.WeighedPriceReferofDelliveries(vDelieveries, conn, bundle);
    // A weighted reference price of exactly zero is stored as null rather than 0.
    if (dblPrecioRefer != 0.0D)
    {
      double douPrecioRefer = dblPrecioRefer;
      if (booCalculateWithFormula) {
        douPrecioRefer = CenCmbCommonAgreement.redondearPrecio(douPrecioRefer, 3);
      }
      cmbComprPago.setPrecioMedio(douPrecioRefer);
    }
    else
    {
      cmbComprPago.setNullPrecioMedio();
    }
    CenCmbCommonFuelPaymentProcess.historicalRegister(nComprVersion, cmbComprPago.getCodVersion(), cmbComprPago.getCodEstado(), "PEN", false, userId, conn, dbPool, bundle);

    try
    {
      cmbComprPago.insert(conn);
    }
    catch (SQLException e)
    {
      _log.error("E.capturada: " + e);
      _log.error("E.lanzada: " + bundle.getString("errInsertingRegister"));

      // A failed insert is reported as a localized business error. The request handler rethrows it
      // as is, after rolling back.
      throw new BusinessRuleException(bundle.getString("errInsertingRegister"), 1L);
    }

    _log.trace(" End insertCompr");

    return cmbComprPago;
  }

  /**
   * Works like insertCompr but for pre-bills. The version comes from N_PREFAC_VERSION_CODE, the
   * registration date is the current day, and the total variation is stored unrounded as the
   * average price.
   */
  public CencmbPrefacturas insertPrefact(CalculoPenPerPrecioResultBill _result, Date dat_fec1, Date dat_fec2, double dbl_sumQuantity, long lon_us, long lon_concept, String str_CodPeriodo, long lon_userId, Connection conn, ResourceBundle resourceBundle)
    throws BusinessRuleException, Exception
  {
    CencmbPrefacturas cmbPrefact = new CencmbPrefacturas();

    long cmbPrefact_nPrefacVersion = 0L;

    String str_cod_prefact = "";

    long lon_nPrefact = 0L;
    _log.trace(" Init insertPrefact");
    cmbPrefact.newId(conn);
    lon_nPrefact = cmbPrefact.getNPrefacturas();

    cmbPrefact_nPrefacVersion = dbPool.getSequence("N_PREFAC_VERSION_CODE");
    cmbPrefact.setNPrefacVersion(cmbPrefact_nPrefacVersion);
    str_cod_prefact = CenCmbBillSequencesCodes.getNewEntityCode("PEN", true);
    cmbPrefact.setCodPrefac(str_cod_prefact);
    cmbPrefact.setCodVersion(1L);

    cmbPrefact.setFecAlta(new Date(new java.util.Date().getTime()));

    cmbPrefact.setCodEstado("PEN");
    cmbPrefact.setCodTipoPref("PEN");

    cmbPrefact.setFecDesde(dat_fec1);
    cmbPrefact.setFecHasta(dat_fec2);
    cmbPrefact.setNUnidadSumin(lon_us);
    cmbPrefact.setNConceptosMarco(lon_concept);
    cmbPrefact.setCantidad(dbl_sumQuantity);
    cmbPrefact.setCodUnidad(_lon_CodUnidad);
    // An empty or null term code is written as a database null instead of an empty string.
    if ((_str_CodTermEnt != null) && (!"".equals(_str_CodTermEnt)))
      cmbPrefact.setCodTermEn(_str_CodTermEnt);
    else
      cmbPrefact.setNullCodTermEn();
    cmbPrefact.setPrecioMedio(_result.getTotalVariation());
    if (_result.getSubstitution()) cmbPrefact.setSus("S");
    cmbPrefact.setCodPeriodo(str_CodPeriodo);
    cmbPrefact.setFecHorActExtended(_dat_fec_actual);

    cmbPrefact.setNUsuario(lon_userId);
    cmbPrefact.setOptimistLock(1L);
    CenCmbCommonFuelPaymentProcess.historicalRegister(cmbPrefact_nPrefacVersion, cmbPrefact.getCodVersion(), cmbPrefact.getCodEstado(), "PEN", true, lon_userId, conn, dbPool, resourceBundle);

    try
    {
      cmbPrefact.insert(conn);
    }
    catch (SQLException e)
    {
      _log.error("E.capturada: " + e);
      _log.error("E.lanzada: " + resourceBundle.getString("errInsertingRegister"));

      throw new BusinessRuleException(resourceBundle.getString("errInsertingRegister"), 1L);
    }

    _log.trace(" End insertPrefact");
    return cmbPrefact;
  }

  /**
   * Writes one quality detail row per entry the result reports through getCount. The limit-level
   * penalty is looked up by the entry's limit id, so entries under the same limit repeat that
   * value.
   */
  public static void InsertPrefactQuality(long lon_nprefacturas, CalculoPenPerPrecioResultBill _result, long lon_userId, Connection conn, ResourceBundle resourceBundle)
    throws BusinessRuleException, SQLException, Exception
  {
    int int_aux = 0;

    CencmbPrefacturasCalidad CmbPrefQuality = null;
    _log.trace("Init InsertPrefactQuality");
    int_aux = _result.getCount();
    for (int i = 0; i < int_aux; i++)
    {
      CmbPrefQuality = new CencmbPrefacturasCalidad();

      CmbPrefQuality.newId(conn);
      CmbPrefQuality.setNPrefacturas(lon_nprefacturas);
      CmbPrefQuality.setNContcalLimites(_result.getLimits(i));
      CmbPrefQuality.setNContcalLimDetalle(_result.getLimDetail(i));
      CmbPrefQuality.setCodParametro(_result.getCodParameter(i));
      CmbPrefQuality.setPenalizacion(_result.getPenalty(i));
      CmbPrefQuality.setPenalizacionLim(_result.getPenaltyLim(_result.getLimits(i)));
      CmbPrefQuality.setValor(_result.getValue(i));
      CmbPrefQuality.setFactorHumedad(_result.getFactor(i));
      CmbPrefQuality.setCodUnidad(_result.getCodUnit(i));
      CmbPrefQuality.setNUsuario(lon_userId);
      CmbPrefQuality.setFecHorActExtended(new Date(new java.util.Date().getTime()));
      CmbPrefQuality.setOptimistLock(1L);
      try
      {
        CmbPrefQuality.insert(conn);
      }
      catch (SQLException e)
      {
        _log.error("E.capturada: " + e);
        _log.error("E.lanzada: " + resourceBundle.getString("errInsertingRegister"));

        throw new BusinessRuleException(resourceBundle.getString("errInsertingRegister"), 1L);
      }
    }

    _log.trace("END InsertPrefactQuality");
  }

  /**
   * Links every delivery of the window to the new document, recording the delivery id and its own
   * version. Only the commitment version or the pre-bill version is set, according to the mode.
   */
  public static void InsertPrefComprPenPer(Vector v_Deliveries, long lon_pref_compr, boolean boo_compr, long lon_userId, Connection conn, ResourceBundle resourceBundle)
    throws BusinessRuleException, SQLException, Exception
  {
    int int_aux = 0;

    CencmbPrefComprPenper CmbPrefComprPenper = null;

    CencmbEntregas CmbDelivery = null;
    _log.trace("Init InsertPrefComprPenPer");
    int_aux = v_Deliveries.size();
    for (int i = 0; i < int_aux; i++)
    {
      CmbDelivery = (CencmbEntregas)v_Deliveries.get(i);

      CmbPrefComprPenper = new CencmbPrefComprPenper();

      CmbPrefComprPenper.newId(conn);
      CmbPrefComprPenper.setNEntregas(CmbDelivery.getNEntregas());
      CmbPrefComprPenper.setCodVersion(CmbDelivery.getCodVersion());
      CmbPrefComprPenper.setNUsuario(lon_userId);
      CmbPrefComprPenper.setFecHorActExtended(new Date(new java.util.Date().getTime()));
      if (boo_compr)
        CmbPrefComprPenper.setNComprVersion(lon_pref_compr);
      else {
        CmbPrefComprPenper.setNPrefacVersion(lon_pref_compr);
      }
      try
      {
        CmbPrefComprPenper.insert(conn);
      }
      catch (SQLException e)
      {
        _log.error("E.capturada: " + e);
        _log.error("E.lanzada: " + resourceBundle.getString("errInsertingRegister"));

        throw new BusinessRuleException(resourceBundle.getString("errInsertingRegister"), 1L);
      }
    }

    _log.trace("END InsertPrefComprPenPer");
  }

  /**
   * The quantity pass. Each quantity limit walks its own windows from the validity date, and no
   * grouping by period is done. A later limit with the same period code finds the earlier limit's
   * document through ThereAreCompr and skips that window. The method returns the number of
   * documents written.
   */
  private long GenerateCompPenPtesByQuantity(Connection conn, long nCodEmpresa, long nContratosComb, long nUnidadSumin, long nMarcosEntrega, long nConcepto, String sCodAgrupEntPagos, Date dat_fec_vigencia, boolean boo_compr, Request _rq, ResourceBundle _resourceBundle)
    throws InvalidRequest, GcqsQuerySystemException, SQLException, Exception
  {
    long lUserId = _rq.getUser().getId();

    String sUserName = _rq.getUser().getName();

    long lProfileId = _rq.getProfile().getId();

    String sLanguage = _rq.getLanguage().getLanguageCode();

    String sCountry = _rq.getCountry().getCountryCode();

    long lNContcantLimites = 0L;

    String sCodPeriodo = null;

    String sCodTipoPenaliz = null;

    String sCodFormula = null;

    double dValor = 0.0D;

    double dValMax = 0.0D;

    double dValMin = 0.0D;

    long lCodUnidad = 0L;

    double dPrecioPen = 0.0D;

    double dbl_SumQuantity = 0.0D;

    long lon_pref_compr_version = 0L;

    long lNumGenerated = 0L;

    Date dat_fec1 = null;
    Date dat_fec2 = null;

    CencmbContcantLimites cmbContcantLimites = null;

    CalculoPenPerPrecioResultBill resultPen = null;

    CencmbComprPago CmbCompr = null;

    CencmbPrefacturas CmbPrefact = null;

    Vector vLimits = null;

    int numLimits = 0;

    _log.trace("BEGIN GenerateCompPenPtesByQuantity");

    // No quantity limits throws a business error, and that aborts the whole request.
    vLimits = getLimitsQuantity(conn, nContratosComb, sCodAgrupEntPagos, _rq);
    numLimits = vLimits.size();
    if (numLimits == 0)
    {
      if (boo_compr) {
        throw new BusinessRuleException(CenCmbError.getString(_resourceBundle, "billErrNotExistPenaltiesPeriodic", "billErrPenaltyCompromises"), 1L);
      }
      throw new BusinessRuleException(CenCmbError.getString(_resourceBundle, "billErrNotExistPenaltiesPeriodic", "billErrPenaltyPreBills"), 1L);
    }

    for (int i = 0; i < numLimits; i++)
    {
      cmbContcantLimites = (CencmbContcantLimites)vLimits.get(i);

      lNContcantLimites = cmbContcantLimites.getNContcantLimites();
      sCodPeriodo = cmbContcantLimites.getCodPeriodo();
      sCodTipoPenaliz = cmbContcantLimites.getCodTipoPenaliz();
      // The formula code is stored as a double and converted through long to a whole-number
      // string, for example 12.0 becomes "12". It is parsed back to a long when evaluated.
      Double Dou_CodFormula = new Double(cmbContcantLimites.getCodFormula());
      sCodFormula = Long.toString(Dou_CodFormula.longValue());
      dValor = cmbContcantLimites.getValor();
      dValMax = cmbContcantLimites.getValMax();
      dValMin = cmbContcantLimites.getValMin();
      lCodUnidad = cmbContcantLimites.getCodUnidad();

      dat_fec1 = dat_fec_vigencia;
      // Unlike the quality pass, this loop has no continue flag. Only the early return below ends
      // it before the run date.
      for (dat_fec2 = getDatefec2(dat_fec1, sCodPeriodo); dat_fec2.compareTo(_dat_fec_actual) < 0; dat_fec2 = getDatefec2(dat_fec1, sCodPeriodo))
      {
        if ((!CenCmbOpenMonth.isOpenMonth(conn, dat_fec2, nUnidadSumin, 2, lUserId, sUserName, lProfileId, sLanguage, sCountry, nCodEmpresa, _resourceBundle)) || 
          (ThereAreCompr(nUnidadSumin, nConcepto, sCodPeriodo, boo_compr, dat_fec1, dat_fec2, conn)))
        {
          dat_fec1 = getNextDate(dat_fec2);
        }
        else
        {
          // Sums by FECHA_RECALCULO and also excludes PEN deliveries, while getDeliveries filters
          // by delivery timestamp and excludes only REC and VIR. The sum and the linked deliveries
          // can therefore cover different rows.
          dbl_SumQuantity = getSumQuantityDeliveries(conn, nUnidadSumin, nMarcosEntrega, dat_fec1, dat_fec2);

          // A penalty applies only outside the inclusive range. With a minimum of 100 and a
          // maximum of 500, a sum of 80 or 600 qualifies and 100 or 300 does not.
          if ((dbl_SumQuantity < dValMin) || (dbl_SumQuantity > dValMax))
          {
            Vector v_Deliveries = getDeliveries(dat_fec1, dat_fec2, nUnidadSumin, nMarcosEntrega, conn);

            int int_cant_generate = Del_have_compr_prefact(v_Deliveries, boo_compr, conn, _resourceBundle);
            boolean boo_continue = int_cant_generate != 1;

            // An empty delivery list ends the whole pass at once, including the remaining windows
            // and limits, and returns the count so far.
            if (!boo_continue) {
              return lNumGenerated;
            }
            if ((v_Deliveries.size() > 0) && (int_cant_generate == 0))
            {
              CencmbEntregas cmbDelivery = (CencmbEntregas)v_Deliveries.get(0);
              _lon_CodUnidad = cmbDelivery.getCodUnidadEnt();
              _str_CodTermEnt = cmbDelivery.getCodTermEnEnt();
              // Type "FI" uses the limit's fixed value as the price. Any other type evaluates the
              // limit's formula per delivery.
              if ("FI".equals(sCodTipoPenaliz)) {
                dPrecioPen = dValor;
              }
              else
                dPrecioPen = calcQuantityPenPriceByFormula(conn, sCodFormula, v_Deliveries, nUnidadSumin, dat_fec1, dat_fec2, _resourceBundle);
              // Builds a result with the single quantity limit as its one penalty entry, with
              // substitution set, so the shared insert methods can be reused.
              resultPen = new CalculoPenPerPrecioResultBill();
              resultPen.setTotalVariation(dPrecioPen);
              resultPen.setSubstitution(true);
              resultPen.addLimits(new Long(lNContcantLimites));
              resultPen.addPenalty(new Double(dPrecioPen));
              resultPen.addCodUnit(new Long(lCodUnidad));
              if (boo_compr) {
                CmbCompr = insertCompr(resultPen, dat_fec1, dat_fec2, v_Deliveries, dbl_SumQuantity, nUnidadSumin, nConcepto, sCodPeriodo, lUserId, conn, _resourceBundle);

                InsertCompQuantity(CmbCompr.getNComprPago(), resultPen, lUserId, conn, _resourceBundle);
                lon_pref_compr_version = CmbCompr.getNComprVersion();
              }
              else {
                CmbPrefact = insertPrefact(resultPen, dat_fec1, dat_fec2, dbl_SumQuantity, nUnidadSumin, nConcepto, sCodPeriodo, lUserId, conn, _resourceBundle);

                InsertPrefactQuantity(CmbPrefact.getNPrefacturas(), resultPen, lUserId, conn, _resourceBundle);
                lon_pref_compr_version = CmbPrefact.getNPrefacVersion();
              }
              InsertPrefComprPenPer(v_Deliveries, lon_pref_compr_version, boo_compr, lUserId, conn, _resourceBundle);

              lNumGenerated += 1L;
            }
          }
          dat_fec1 = getNextDate(dat_fec2);
        }
      }
    }

    _log.trace("END GenerateCompPenPtesByQuantity");

    return lNumGenerated;
  }

  /**
   * Runs the named query once with one argument list: the contract id, "CNT", the grouping code
   * and then period codes. Each returned row is copied into a CencmbContcantLimites. The result
   * set and statements are closed even when reading fails.
   */
  private Vector getLimitsQuantity(Connection conn, long nContratosComb, String sCodAgrupEntPagos, Request rq) throws InvalidRequest, GcqsQuerySystemException, SQLException
  {
    GcqsQuerySystem querySystem = null;
    Vector vArgQuery1 = new Vector();
    Vector vArguments = new Vector();
    ResultSet rs = null;
    CencmbContcantLimites cmbContcantLimites = null;

    _log.trace("BEGIN getLimitsQuantity");

    long lUserId = rq.getUser().getId();

    String sUserName = rq.getUser().getName();

    long lProfileId = rq.getProfile().getId();

    String sLanguage = rq.getLanguage().getLanguageCode();

    String sCountry = rq.getCountry().getCountryCode();

    Vector vLimitsQuantity = new Vector();

    vArgQuery1.add(Long.toString(nContratosComb));
    vArgQuery1.add("CNT");
    vArgQuery1.add(sCodAgrupEntPagos);
    vArgQuery1.add("HOR");
    vArgQuery1.add("DIA");
    vArgQuery1.add("SEM");
    vArgQuery1.add("MEN");
    vArgQuery1.add("TRI");
    vArgQuery1.add("SMT");
    vArgQuery1.add("ANU");
    vArguments.add(vArgQuery1);

    querySystem = new GcqsQuerySystem("CENCMB_GET_PEN_QUANTITY_LIMITS", vArguments, lUserId, sUserName, 0L, sLanguage, sCountry);

    querySystem.setConnection(conn);
    querySystem.execute();

    rs = querySystem.getResultSet("CENCMB_GET_PEN_QUANTITY_LIMITS_QUERY");
    try
    {
      while (rs.next())
      {
        cmbContcantLimites = new CencmbContcantLimites();
        cmbContcantLimites.setNContcantLimites(rs.getLong("N_CONTCANT_LIMITES"));
        cmbContcantLimites.setCodPeriodo(rs.getString("COD_PERIODO"));
        cmbContcantLimites.setCodTipoPenaliz(rs.getString("COD_TIPO_PENALIZ"));
        cmbContcantLimites.setCodFormula(rs.getDouble("COD_FORMULA"));
        cmbContcantLimites.setValor(rs.getDouble("VALOR"));
        cmbContcantLimites.setValMax(rs.getDouble("VAL_MAX"));
        cmbContcantLimites.setValMin(rs.getDouble("VAL_MIN"));
        cmbContcantLimites.setCodUnidad(rs.getLong("COD_UNIDAD"));

        vLimitsQuantity.add(cmbContcantLimites);
      }
    }
    catch (SQLException e) {
      throw e;
    }
    finally {
      rs.close();
      querySystem.closeStatements();
    }

    _log.trace("END getLimitsQuantity");

    return vLimitsQuantity;
  }

  /**
   * The upper bound compares against the date alone, with no 23:59:59 time as in getDeliveries.
   */
  private double getSumQuantityDeliveries(Connection conn, long nUnidadSumin, long nMarcosEntrega, Date dat_fec1, Date dat_fec2)
    throws SQLException
  {
    double dSumQuantity = 0.0D;

    _log.trace("BEGIN getSumQuantityDeliveries");

    String sWhere = new StringBuilder().append("N_UNIDAD_SUMIN=").append(nUnidadSumin).append(" AND N_MARCOS_ENTREGA=").append(nMarcosEntrega).append(" AND COD_ESTADO NOT IN ('").append("PEN").append("','").append("REC").append("','").append("VIR").append("') AND FECHA_RECALCULO BETWEEN ").append("TO_DATE('").append(CenCmbDate.getDateString(dat_fec1)).append("','YYYY-MM-DD')").append(" AND TO_DATE('").append(CenCmbDate.getDateString(dat_fec2)).append("','YYYY-MM-DD')").toString();

    dSumQuantity = CencmbEntregas.sumCantidadEntPago(conn, sWhere);

    _log.trace("END getSumQuantityDeliveries");

    return dSumQuantity;
  }

  /**
   * Evaluates the formula once per delivery, with the delivery's recalculation date as both ends
   * and the window as the billing range, and takes element 0 as the price. It then averages by
   * paid quantity. Prices 10 and 20 with quantities 1 and 3 give (10 + 60) / 4 = 17.5. A zero
   * total quantity returns 0.
   */
  private double calcQuantityPenPriceByFormula(Connection conn, String sCodFormula, Vector vDeliveries, long nUnidadSumin, Date dat_fec1, Date dat_fec2, ResourceBundle _resourceBundle)
    throws BusinessRuleException, Exception
  {
    double sumPrecioXCantidad = 0.0D;
    double sumCantidad = 0.0D;
    double precioMedio = 0.0D;

    _log.trace("BEGIN calcQuantityPenPriceByFormula");

    int numDeliveries = vDeliveries.size();
    double[] dPrecio = new double[numDeliveries];
    double[] dCantidad = new double[numDeliveries];

    for (int i = 0; i < numDeliveries; i++) {
      CencmbEntregas cmbEntrega = (CencmbEntregas)vDeliveries.get(i);
      String sFecha = cmbEntrega.getFechaRecalculo().toString();

      Hashtable hs_arg = new Hashtable();

      hs_arg.put("fec_ini", sFecha);
      hs_arg.put("fec_fin", sFecha);
      hs_arg.put("fec_ini_fac", dat_fec1.toString());
      hs_arg.put("fec_fin_fac", dat_fec2.toString());
      hs_arg.put("n_unidad_sumin", Long.toString(nUnidadSumin));
      hs_arg.put("n_entregas", Long.toString(cmbEntrega.getNEntregas()));

      CenCmbFormulationEvaluation formulationEvaluation = new CenCmbFormulationEvaluation();
      Vector vResult = formulationEvaluation.evalue(Long.parseLong(sCodFormula), hs_arg, conn, _resourceBundle);

      dPrecio[i] = ((Double)vResult.get(0)).doubleValue();
      dCantidad[i] = cmbEntrega.getCantidadEntPago();
    }

    for (int i = 0; i < numDeliveries; i++) {
      sumPrecioXCantidad += dPrecio[i] * dCantidad[i];
      sumCantidad += dCantidad[i];
    }

    if (sumCantidad != 0.0D) {
      precioMedio = sumPrecioXCantidad / sumCantidad;
    }

    _log.trace("END calcQuantityPenPriceByFormula");

    return precioMedio;
  }

  /**
   * Writes one pre-bill quantity row per entry the result reports through getCount, holding the
   * limit id, penalty and unit.
   */
  public static void InsertPrefactQuantity(long lon_nprefacturas, CalculoPenPerPrecioResultBill _result, long lon_userId, Connection conn, ResourceBundle resourceBundle)
    throws BusinessRuleException, SQLException, Exception
  {
    int int_aux = 0;

    CencmbPrefacturasCantidad CmbPrefQuantity = null;
    _log.trace("Init InsertPrefactQuantity");
    int_aux = _result.getCount();
    for (int i = 0; i < int_aux; i++)
    {
      CmbPrefQuantity = new CencmbPrefacturasCantidad();

      CmbPrefQuantity.newId(conn);
      CmbPrefQuantity.setNPrefacturas(lon_nprefacturas);
      CmbPrefQuantity.setNContcantLimites(_result.getLimits(i));

      CmbPrefQuantity.setPenalizacion(_result.getPenalty(i));

      CmbPrefQuantity.setCodUnidad(_result.getCodUnit(i));
      CmbPrefQuantity.setNUsuario(lon_userId);
      CmbPrefQuantity.setFecHorActExtended(new Date(new java.util.Date().getTime()));
      CmbPrefQuantity.setOptimistLock(1L);
      try
      {
        CmbPrefQuantity.insert(conn);
      }
      catch (SQLException e)
      {
        _log.error("E.capturada: " + e);
        _log.error("E.lanzada: " + resourceBundle.getString("errInsertingRegister"));

        throw new BusinessRuleException(resourceBundle.getString("errInsertingRegister"), 1L);
      }
    }

    _log.trace("END InsertPrefactQuantity");
  }

  /**
   * Same as InsertPrefactQuantity, but the rows are keyed by the commitment id instead of the
   * pre-bill id.
   */
  public static void InsertCompQuantity(long lon_ncomprpago, CalculoPenPerPrecioResultBill _result, long lon_userId, Connection conn, ResourceBundle resourceBundle)
    throws BusinessRuleException, SQLException, Exception
  {
    int int_aux = 0;

    CencmbCompromisosCantidad CmbCompQuantity = null;
    _log.trace("Init InsertCompQuantity");
    int_aux = _result.getCount();
    for (int i = 0; i < int_aux; i++)
    {
      CmbCompQuantity = new CencmbCompromisosCantidad();

      CmbCompQuantity.newId(conn);
      CmbCompQuantity.setNComprPago(lon_ncomprpago);
      CmbCompQuantity.setNContcantLimites(_result.getLimits(i));

      CmbCompQuantity.setPenalizacion(_result.getPenalty(i));

      CmbCompQuantity.setCodUnidad(_result.getCodUnit(i));
      CmbCompQuantity.setNUsuario(lon_userId);
      CmbCompQuantity.setFecHorActExtended(new Date(new java.util.Date().getTime()));
      CmbCompQuantity.setOptimistLock(1L);
      try
      {
        CmbCompQuantity.insert(conn);
      }
      catch (SQLException e)
      {
        _log.error("E.capturada: " + e);
        _log.error("E.lanzada: " + resourceBundle.getString("errInsertingRegister"));

        throw new BusinessRuleException(resourceBundle.getString("errInsertingRegister"), 1L);
      }
    }

    _log.trace("END InsertCompQuantity");
  }
}
