/*
 * Evaluates each fuel formulation listed in a request and returns one value pair per formulation,
 * using one database transaction that is rolled back at the end. executeBusiness wraps
 * executeBusinessImpl, which loads a message bundle for the request's locale, calls
 * formulationEvaluation and stores the result on the chain for getResult to return. For each
 * formulation, the request parameters that share its index become the arguments of
 * CenCmbFormulationEvaluation.evalue. If that evaluation raises a business rule error,
 * createEntrega derives a monthly quantity from the contract's delivery limits and inserts a
 * delivery on the same connection. The formula is then evaluated once more with that delivery
 * number, and if this also fails the formulation gets a value of 0.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.common.FormulationEvaluationRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.FormulationEvaluationResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.IFormulationEvaluationRequest;
import com.cydenex.ocen.combustibles.servlets.common.IFormulationEvaluationResult;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbFuelFormulationEvaluationService extends CenCmbStandardService {
  /**
   * Passed as the only format argument of the InvalidXMLFormat message when the request cannot be
   * read.
   */
  private static final int _INPUT = 0;
  /**
   * Error code given to every CenBusinessRuleException this class creates, whatever the underlying
   * failure.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;
  protected static final   int _INITIAL_SIZE           = 100;
  /**
   * Bundle key looked up when a GcgcCorruptedRegisterException reaches executeBusinessImpl.
   */
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
  /**
   * Divisor that spreads an annual contracted amount evenly over months in getCantidad.
   */
  private static final int _MONTHS_OF_YEAR = 12;

  public CenCmbFuelFormulationEvaluationService() {
  }

  /**
   * Returns whatever executeBusinessImpl stored as the business object, so it is only meaningful
   * after executeBusiness has run on the same chain.
   */
  public Result getResult(ExecuteObject inChain) throws CenBusinessRuleException{
    Result result = (Result)inChain.getBusinessObject();
    return result;
  }

  public String toString(){
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Any exception escaping executeBusinessImpl, including those it has already converted, is
   * wrapped again with code -100 and its message as both texts.
   */
  protected void executeBusiness(ExecuteObject inChain) throws CenBusinessRuleException {
    try{
      executeBusinessImpl( inChain);
    }catch(DeviceException e){
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage());
    }catch(Exception e){
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage());
    }
  }

  private void executeBusinessImpl(ExecuteObject inChain)throws DeviceException, Exception{

    FormulationEvaluationRequestDOMImpl request = (FormulationEvaluationRequestDOMImpl) 
      (FormulationEvaluationRequestDOMImpl) inChain.getRequest();

    Log logInstance = Log.getInstance();
    try {
      Result rs = new ResultDOMImpl();
      logInstance.trace("INIT fuelFormulationEvaluation");

      /*accedo al recurso que contiene los mensajes de error en el fichero CenComResourceBundle _es o _en o que sea */
      ResourceBundle errorBundle = null;
      // The bundle passed down to evaluation follows the request's language and country codes,
      // while the messages for the exceptions caught below come from inChain.getBundleValue.
      errorBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenComResourceBundle",
    		  new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
      
      rs = formulationEvaluation(request,errorBundle,logInstance);
      inChain.setBusinessObject(rs);

      logInstance.trace("END fuelFormulationEvaluation");
    }
    catch(BusinessRuleException e){
      throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, e.getErrorDescription(), e.getErrorDescription());
    }catch( InvalidRequest e){
        String Key = "InvalidXMLFormat";
        // The InvalidXMLFormat text is formatted with _INPUT as its argument; the InvalidResult
        // handler below uses the same key unformatted.
        String MESSAGE = String_helper.format(inChain.getBundleValue(Key), new Integer(_INPUT));
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, Key, MESSAGE);
     }
     catch(InvalidResult e){
       String KEY = "InvalidXMLFormat" ;
       String MESSAGE = (inChain.getBundleValue(KEY)) ;
       throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE) ;
     }
     catch(MissingMandatoryFieldException e){
       // Only missing-field and database failures are logged with a timestamp before conversion.
       logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]" ) ;
       String KEY = "MissingMandatoryFieldInRequestXML" ;
       String MESSAGE = inChain.getBundleValue(KEY) ;
       throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE) ;
     }
     catch(InvalidValueFormatException e){
       String KEY = "InvalidRequestXMLFormat" ;
       String MESSAGE = inChain.getBundleValue(KEY) ;
       throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE) ;
     }
     catch(SQLException e) {
       logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]" ) ;
       String KEY = "ErrorWhileOperatingDatabase" ;
       String MESSAGE = inChain.getBundleValue(KEY) ;
       throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE) ;
     }
     catch(GcgcCorruptedRegisterException e) {
       String KEY = _CORRUPTED_REGISTER ;
       String MESSAGE = inChain.getBundleValue(KEY) ;
       throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE) ;
     }

  }

  protected ResultDOMImpl formulationEvaluation( Request request, ResourceBundle errorBundle, Log log)
    throws InvalidResult,
    InvalidRequest,
    MissingMandatoryFieldException,
    InvalidValueFormatException,
    BusinessRuleException,
    Exception{

    Pool              dbPool     = null;
    Connection         conn       = null;
    CenCmbFormulationEvaluation Cfe_formulationEvaluation = new CenCmbFormulationEvaluation();
    Hashtable Hsh_arguments = new Hashtable();
    FormulationEvaluationResultDOMImpl rs = new FormulationEvaluationResultDOMImpl();
    IFormulationEvaluationResult.FormulationList rs_formulationList =
      new IFormulationEvaluationResult.FormulationList();
    IFormulationEvaluationResult.FormulationList.Formulation rs_formulation =
      new IFormulationEvaluationResult.FormulationList.Formulation();

    // The cast requires a FormulationEvaluationRequestDOMImpl, and mandatory fields are checked
    // before any connection is taken, so a missing field leaves without reaching the rollback or
    // the finally block below.
    FormulationEvaluationRequestDOMImpl rq = (FormulationEvaluationRequestDOMImpl)request;
    rq.validateMandatoryFields();
    // The list is attached to the result while still empty; formulations are added to it inside
    // the loop.
    rs.setFormulationList(rs_formulationList);

    try{

      IFormulationEvaluationRequest.FormulationList Fl_formulationList = rq.getFormulationList();

      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", getClass().getName());
      // Auto-commit is off so every insert made while evaluating stays in one transaction, which
      // is rolled back at the end.
      conn.setAutoCommit(false);

      long lon_userId = rq.getUser().getId();
      long lon_formulationCount = Fl_formulationList.getFormulationCount();

      for(int i=0; i<lon_formulationCount; i++){
        IFormulationEvaluationRequest.FormulationList.Formulation Fl_formulation = Fl_formulationList.getFormulation(i);
        rs_formulation = new IFormulationEvaluationResult.FormulationList.Formulation();
        // A fresh table for each formulation keeps one formulation's arguments, including
        // n_entregas and buscar_anterior added on retry, out of the next one.
        Hsh_arguments = new Hashtable();
        // Parameters are matched by index: with formulations 1 and 2 and parameters (1, fec_ini)
        // and (2, fec_ini), each evaluation sees only its own fec_ini. A name repeated under one
        // index keeps the last value, and Hashtable throws on a null name or value.
        for(int k=0; k<rq.getParameterList().getParameterCount(); k++){
          IFormulationEvaluationRequest.ParameterList.Parameter Prm_parameter = rq.getParameterList().getParameter(k);
          if(Prm_parameter.getIndex() == Fl_formulation.getIndex()){
            Hsh_arguments.put(Prm_parameter.getNombre(), Prm_parameter.getValor());
          }
        }

        Vector Vec_result;
        try{
          // The code reads the value at position 0 and a reference value at position 1 of the
          // returned vector.
          Vec_result = Cfe_formulationEvaluation.evalue(Fl_formulation.getCodFormula(), Hsh_arguments, conn, errorBundle);
        }catch(BusinessRuleException Bre_bre){
          try{
            // A business rule failure is retried once after creating a delivery for the contract
            // named in the arguments.
            long lon_nEntrega = createEntrega(Hsh_arguments, conn, lon_userId, errorBundle);
            // The -1 case, a failing createEntrega and a failing second evaluation all give the
            // pair (null, null), so the formulation still appears in the result.
            if(lon_nEntrega > -1){
              Hsh_arguments.put("n_entregas", Long.toString(lon_nEntrega));
              Hsh_arguments.put("buscar_anterior", "1");
              try{
                Vec_result = Cfe_formulationEvaluation.evalue(Fl_formulation.getCodFormula(), Hsh_arguments, conn, errorBundle);
              }catch(SQLException ex){
                log.error(ex.getMessage());
                Vec_result = new Vector(2);
                Vec_result.addElement(null);
                Vec_result.addElement(null);
              }
            }else{
              Vec_result = new Vector(2);
              Vec_result.addElement(null);
              Vec_result.addElement(null);
            }
          }catch(BusinessRuleException Be_be){
            Vec_result = new Vector(2);
            Vec_result.addElement(null);
            Vec_result.addElement(null);
          }
        }

        rs_formulation.setIndex(Fl_formulation.getIndex());
        rs_formulation.setCodFormula(Fl_formulation.getCodFormula());
        // A null value is reported as 0.0, while a null reference value is passed on unchanged.
        if(Vec_result.elementAt(0) == null)
          rs_formulation.setValor(new Double(0));
        else
          rs_formulation.setValor((Double)Vec_result.elementAt(0));
        rs_formulation.setValorRef((Double)Vec_result.elementAt(1));

        rs_formulationList.addFormulation(rs_formulation);
      }

      // The requested count matches the entries added, since each pass of the loop adds one entry
      // or leaves the method through an exception.
      rs.setFormulationCount(lon_formulationCount);

      log.trace("Rollback");
      // The rollback also happens on success, so deliveries inserted by createEntrega on this
      // connection serve only the retry evaluation and are not committed by this method.
      conn.rollback();

    }catch(Exception e){
      // Any failure is logged, rolled back and rethrown; the finally block returns the connection
      // to the pool on both paths.
      log.error(e.getMessage());
      log.trace("Rollback");
      conn.rollback();
      throw e;
    }finally{
      dbPool.freeConnection("dbcencom", getClass().getName(), conn);
      conn  = null;
    }

    return rs;
  }

  /**
   * Builds and inserts a delivery for the contract whose number is in the argument named by the
   * global constant CMB_formulation_param_n_contratos_comb, dated the first day of the fec_ini
   * month. Returns the new delivery number, -1 when getCantidad finds no applicable quantity, and
   * 0 without inserting when no supply unit or delivery frame is found. Without that argument or
   * fec_ini a NullPointerException escapes instead of a business rule error.
   */
  private long createEntrega(Hashtable _Hsh_arguments, Connection _conn, long _userId, ResourceBundle _errorBundle)throws BusinessRuleException{

    CencmbEntregas            cencmbEntregas            = new CencmbEntregas();
    CencmbUnidadSumin         cencmbUnidadSumin         = null;
    String                    strNUnidadSumin           = null;
    String                    strMarcoEntrega           = null;
    String                    strNContratosCombParameter = null;
    String                    strNContratosComb         = null;
    Date                        datFecInicio              = null;
    long                      lngReturn                 = 0;
    double                    dbl_cantidad              = 0;

    try {
      strNContratosCombParameter = CenCmbShared.getGlobalCteString(_conn, "CMB_formulation_param_n_contratos_comb", _errorBundle);
      strNContratosComb = ((String)_Hsh_arguments.get(strNContratosCombParameter)).toUpperCase();
      datFecInicio = getFechaEntrega(_Hsh_arguments);
      // The supply unit is looked up first because the frame lookup needs its number.
      cencmbUnidadSumin = getUnidadSumin(strNContratosComb, _conn);
      strNUnidadSumin = (cencmbUnidadSumin != null ? new Long(cencmbUnidadSumin.getNUnidadSumin()).toString() : null);

      if(strNUnidadSumin!=null){
         strMarcoEntrega   = getMarcoEntrega(strNUnidadSumin, _conn);
      }

      if (strNUnidadSumin != null && strMarcoEntrega != null){

        dbl_cantidad = getCantidad(strNContratosComb, _conn, datFecInicio);

        // A result of -1 from getCantidad means no contract delivery row exists or the delivery
        // month lies outside its dates.
        if(dbl_cantidad > -1){
          // Fixed codes and conversion factors of 1 make the delivered, paid and stock quantities
          // all equal the monthly amount.
          cencmbEntregas.setCodVersion( 0L );
          cencmbEntregas.setCodEstado( "NOR" );
          cencmbEntregas.setCodReferencia( "0" );
          cencmbEntregas.setCodTipoMovimiento( "ENT" );
          cencmbEntregas.setFecHorEntregaTs( new Timestamp(datFecInicio.getTime()));
          cencmbEntregas.setCodEmpresa( 1L );
          cencmbEntregas.setNUnidadSumin( new Long(strNUnidadSumin));
          cencmbEntregas.setNMarcosEntrega( new Long(strMarcoEntrega) );
          cencmbEntregas.setCodTipoCombustible( cencmbUnidadSumin.getCodTipoCombustible() );
          cencmbEntregas.setCodSubtipoCombustible( cencmbUnidadSumin.getCodSubtipoCombustible() );
          cencmbEntregas.setNCombustible( cencmbUnidadSumin.getNCombustible() );
          cencmbEntregas.setFecAlta( datFecInicio );
          cencmbEntregas.setCantidadEntrega(dbl_cantidad);
          cencmbEntregas.setCodUnidadEnt( 1L );
          cencmbEntregas.setFactorConvEnt(1);
          cencmbEntregas.setCantidadEntPago(dbl_cantidad);
          cencmbEntregas.setFactorConvExist(1);
          cencmbEntregas.setCantidadExist(dbl_cantidad);
          cencmbEntregas.setCodUnidadExist( 1L );
          cencmbEntregas.setFechaFacturacion(datFecInicio);
          cencmbEntregas.setNUsuario(_userId);
          cencmbEntregas.setFecHorAct(new Date(new java.util.Date().getTime()));
          cencmbEntregas.setOptimistLock( 1L );

          // The number returned below is read from the entity after newId and insert have both run
          // on the caller's uncommitted connection.
          cencmbEntregas.newId(_conn);

          cencmbEntregas.insert(_conn);

          lngReturn = cencmbEntregas.getNEntregas();

        }else{

          lngReturn = -1;

        }

      }

      return lngReturn;

    } catch (SQLException e) {

      lngReturn = -1;
      // SQL errors are rethrown as a CenBusinessRuleException with code -100.
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage());

    }


  }

  /**
   * Returns the quantity for the month of _datFecha from the first contract delivery row of the
   * contract, or -1 when no row exists or the month lies outside that row's from/to dates. When
   * both dates are set, the row's maximum is spread over its months. Otherwise the detail rows
   * covering the month are summed, and if there are none the annual amount is divided by 12.
   */
  private double getCantidad(String _str_n_contratos_comb, Connection _conn, Date _datFecha) throws BusinessRuleException{

    CencmbContEntregas cencmbContEntregas = null;
    CencmbContEntDetalle cencmbContEntDetalle = null;
    String strNContEntregas = null;
    String strWhere = null;
    String strFecha = null;
    String strFechaDesde = null;
    String strFechaHasta = null;
    double dblReturn = 0;
    Vector vecRetorno = null;
    Calendar calFecha = Calendar.getInstance();

    calFecha.setTime(_datFecha);
    // Builds the year and month key compared as strings. For March 2024 the offset "103" is cut to
    // "03", giving "202403".
    strFecha = Long.toString(calFecha.get(Calendar.YEAR)) + Long.toString(100 + calFecha.get(Calendar.MONTH ) + 1).substring(1,3);

    try {

      // The contract number is parsed first, so a non-numeric value fails before any query runs.
      strWhere = "n_contratos_comb = " + Long.parseLong(_str_n_contratos_comb.trim());
      vecRetorno = (Vector) CencmbContEntregas.search(_conn,strWhere,"");

      if(vecRetorno.size()>0){

        cencmbContEntregas = (CencmbContEntregas)vecRetorno.get(0);

        // The branch taken depends on whether both the from and to dates are set.
        if (new Double(cencmbContEntregas.getCantMax()) != null && cencmbContEntregas.getFecDesde() != null && cencmbContEntregas.getFecHasta() != null) {

          calFecha.setTime(cencmbContEntregas.getFecDesde());
          strFechaDesde = Long.toString(calFecha.get(Calendar.YEAR)) + Long.toString(100 + calFecha.get(Calendar.MONTH ) + 1).substring(1,3);

          calFecha.setTime(cencmbContEntregas.getFecHasta());
          strFechaHasta = Long.toString(calFecha.get(Calendar.YEAR)) + Long.toString(100 + calFecha.get(Calendar.MONTH ) + 1).substring(1,3);

          // The YYYYMM strings compare correctly as text because each has six digits: with from
          // 202401 and to 202412, March 2024 (202403) falls inside and January 2025 (202501) does
          // not.
          if(strFechaDesde.compareTo(strFecha) <= 0 && strFechaHasta.compareTo(strFecha) >= 0){

            dblReturn = getCantidadMensual(cencmbContEntregas.getFecDesde(), cencmbContEntregas.getFecHasta(), cencmbContEntregas.getCantMax());

          }else{

            dblReturn = -1;

          }

        } else {

          strNContEntregas = (new Long(cencmbContEntregas.getNContEntregas()).toString());

          // Detail rows are filtered in SQL with the same YYYYMM form, and overlapping rows add
          // up: 600 over 6 months plus 1200 over 12 gives 100 + 100 = 200.
          strWhere = "n_cont_entregas = " + strNContEntregas + " and " +
                     "TO_CHAR(fec_desde,'YYYYMM') <= '" + strFecha + "'" +
                     " and " +
                     "TO_CHAR(fec_hasta,'YYYYMM') >= '" + strFecha + "'";

          vecRetorno = (Vector)CencmbContEntDetalle.search(_conn,strWhere,"");

          int size = vecRetorno.size();
          if( size > 0 ) {
            for (int i=0;i<size;i++){

              cencmbContEntDetalle = (CencmbContEntDetalle)vecRetorno.get(i);

              dblReturn += getCantidadMensual(cencmbContEntDetalle.getFecDesde(), cencmbContEntDetalle.getFecHasta(), cencmbContEntDetalle.getCantMaxima());

            }
          }else{

            if (new Double(cencmbContEntregas.getCantContrAnual()) != null){

              // The annual contracted amount is spread over twelve months, so 2400 gives 200.
              dblReturn = (cencmbContEntregas.getCantContrAnual()) / _MONTHS_OF_YEAR;

            } else {

              dblReturn = (cencmbContEntregas.getCantidad()) / _MONTHS_OF_YEAR;

            }
          }

        }

      }else{

        dblReturn = -1;

      }

      return dblReturn;

    }catch (SQLException e) {

      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage());

  	}catch(Exception ex) {

  		// Any other failure, such as a non-numeric contract number, is also rethrown with code
  		// -100.
  		throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ex.getMessage(), ex.getMessage());

  	}


  }

  /**
   * Divides an amount by the number of calendar months from _fecDesde to _fecHasta, counting both
   * ends. Both branches add the month-index difference, so November 2023 to February 2024 gives 12
   * + (1 - 10) + 1 = 4 months, and 1200 becomes 300. Days are ignored. An end month one month
   * before the start gives zero months, and the double division then yields Infinity, or NaN for a
   * zero amount.
   */
  private double getCantidadMensual(Date _fecDesde, Date _fecHasta, double _dblCantidad){

    double dblCantidadReturn = 0;
    int intMeses = 0;
    Calendar calFecDesde = Calendar.getInstance();
    Calendar calFecHasta = Calendar.getInstance();

    calFecDesde.setTime(_fecDesde);
    calFecHasta.setTime(_fecHasta);

    intMeses = (calFecHasta.get(Calendar.YEAR) - calFecDesde.get(Calendar.YEAR)) * 12;
    if ( calFecHasta.get(Calendar.MONTH) > calFecDesde.get(Calendar.MONTH) ) {
      intMeses += calFecHasta.get(Calendar.MONTH) - calFecDesde.get(Calendar.MONTH);
    } else {
      intMeses += 12 - (calFecDesde.get(Calendar.MONTH) - calFecHasta.get(Calendar.MONTH)) - 12;
    }
    intMeses += 1;
    dblCantidadReturn = _dblCantidad / intMeses;

    return dblCantidadReturn;

  }

  /**
   * Reads fec_ini as text with the year in characters 0-3 and the month in 5-6, so 2024-03-15
   * gives year 2024 and month 3. The separator and any day part are ignored. The month is reduced
   * by one for Calendar's zero-based months. The date lands on the first of the month but keeps
   * the current time of day, since set(year, month, day) leaves the time fields untouched.
   */
  private Date getFechaEntrega(Hashtable _Hsh_arguments){

    String strFecInicio = null;
    Calendar calFecInicio = Calendar.getInstance();
    Date datFecInicio = null;
    int intYear;
    int intMonth;

    strFecInicio = (String)_Hsh_arguments.get("fec_ini");
    intYear = new Integer(strFecInicio.substring(0, 4)).intValue();
    intMonth = new Integer(strFecInicio.substring(5, 7)).intValue();
    calFecInicio.set(intYear, intMonth - 1, 1);
    datFecInicio = new Date(calFecInicio.getTime().getTime());

    return datFecInicio;

  }

  /**
   * Returns the first supply unit linked to the contract number, or null when none exists. A
   * non-numeric number is rethrown as CenBusinessRuleException.
   */
  private CencmbUnidadSumin getUnidadSumin(String _strNContratosComb, Connection _conn) throws CenBusinessRuleException{

    String                    strNUnidadSumin   = null;
    Vector                    vecBusqueda       = null;
    CencmbUnidadSumin         cencmbUnidadSumin = null;

    try {

      vecBusqueda = CencmbUnidadSumin.search(_conn, "n_contratos_comb = " + Long.parseLong(_strNContratosComb.trim()), "");

      if ( vecBusqueda.size()>0 ) {

        cencmbUnidadSumin = (CencmbUnidadSumin)vecBusqueda.elementAt(0);

      }

      return cencmbUnidadSumin;

    } catch (SQLException e) {

      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage());

    } catch (NumberFormatException e) {

      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage());

    }

  }

  /**
   * Returns, as text, the number of the first delivery frame of the supply unit where num_nivel is
   * 2 and num_nodo is 1. Returns null when there is none, which makes createEntrega skip the
   * insert.
   */
  private String getMarcoEntrega(String _strNUnidadSumin, Connection _conn) throws CenBusinessRuleException{

    String                    strNMarcosEntrega   = null;
    Vector                    vecBusqueda         = null;
    CencmbMarcosEntrega cencmbMarcosEntrega = null;

    try {

      vecBusqueda = CencmbMarcosEntrega.search( _conn,
                                                      "n_unidad_sumin = " + _strNUnidadSumin +
                                                      " and " +
                                                      "num_nivel = 2" +
                                                      " and " +
                                                      "num_nodo = 1", "" );

      if (vecBusqueda.size()>0) {

        cencmbMarcosEntrega = (CencmbMarcosEntrega)vecBusqueda.elementAt(0);
        strNMarcosEntrega = (new Long(cencmbMarcosEntrega.getNMarcosEntrega()).toString());

      }

      return strNMarcosEntrega;

    } catch (SQLException e) {

      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage());

    }


  }


}
