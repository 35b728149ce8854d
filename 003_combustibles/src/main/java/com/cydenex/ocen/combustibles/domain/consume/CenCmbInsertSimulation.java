/*
 * Saves a consumption simulation from a service request and, when the request carries a non-zero
 * adjustment value, adds it to a stored CencmbCdg record and triggers a recalculation. execute
 * hands off to executeBusinessImpl, which opens a pooled connection with autocommit off and looks
 * for a simulation with the same supply unit (or grouping) and exact dates. It then inserts a new
 * simulation or updates an existing one through insertNewSimulation or updateSimulation, which
 * share obtainDataFromRequest to copy the request fields. The id and lock are wrapped by
 * obtainResultFromParam. Everything runs in one transaction that is committed at the end or rolled
 * back on any failure, and the connection is always returned to the pool.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbCalculateCdg;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbSimulacion;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbCdg;
import com.cydenex.ocen.combustibles.servlets.consume.IInsertSimulationConsumeRequest;
import com.cydenex.ocen.combustibles.servlets.consume.IInsertSimulationConsumeResult;
import com.cydenex.ocen.combustibles.servlets.consume.InsertSimulationConsumeResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Instances keep per-call state in log and _request, which each execution overwrites.
 */
public class CenCmbInsertSimulation implements Service {

  /**
   * Resource bundle keys used to look up localized error texts.
   */
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
  /**
   * Integer argument 0 substituted into the formatted InvalidXMLFormat and CorruptedRegister
   * messages.
   */
  private static final int _INPUT = 0;
  /**
   * Code carried by every business exception this class raises.
   */
  private static final int _ERROR_BUSSINES_CODE  = -100;
  /**
   * Key of the message raised when the request's simulation id does not agree with whether a
   * matching simulation was found.
   */
  private static final String _ERROR_EXISTING_SIM = "ErrorExistingSimulation";
  /**
   * Fetched at the start of each execution and used only by the generic catch for error and trace
   * output.
   */
  private Log log;
  /**
   * Request of the current call, passed on to the recalculation step.
   */
  private Request _request; 

  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Service entry point; all work is done in executeBusinessImpl.
   */
  public Result execute(Request request) throws CenBusinessRuleException, 
      InvalidResult, 
      InvalidRequest, 
      SQLException, 
      BusinessRuleException
  {
    return executeBusinessImpl (request);
  }

  /**
   * Runs the whole save inside one transaction and returns the simulation id with its lock value,
   * converting every failure into a CenBusinessRuleException.
   */
  private Result executeBusinessImpl (Request request) throws CenBusinessRuleException, 
      InvalidRequest, SQLException 
  {
    IInsertSimulationConsumeResult result = null;
    _request = request;
    Date Dat_FechaCdg = null;
    // Se arrancan los logs
    log = Log.getInstance();
    // Locale built from the request's language and country codes selects the bundle used for every
    // error message below.
    Locale currentLocale = new Locale(request.getLanguage().getLanguageCode(),
        request.getCountry().getCountryCode());
    ResourceBundle errorBundle = ResourceBundle.getBundle(
        "com.cydenex.ocen.util.bundle.CenComResourceBundle", currentLocale);
    
    // Pillamos la conexion
    Connection conn = null;
    Pool dbPool = null;
    dbPool = Pool.getInstance();
    // The pool name and class name used here must match those passed to freeConnection in the
    // finally block.
    conn = dbPool.getConnection( "dbcencom", this.getClass().getName() );
    // Autocommit off keeps the simulation write, the CencmbCdg write and the recalculation in one
    // unit that is committed or rolled back together.
    conn.setAutoCommit( false );
    try 
    {
      
      result = new InsertSimulationConsumeResultDOMImpl();
      // A request of another type raises ClassCastException, which ends in the generic catch and
      // becomes an ErrorWhileExecutingMethod business error.
      IInsertSimulationConsumeRequest req = (IInsertSimulationConsumeRequest) request;
      IInsertSimulationConsumeRequest.Data data = req.getData();
      long lo_UserId = req.getUser().getId();
  
      // Mirar si existe alguna simulación en esas fechas, para la misma unidad de suministro o la agrupacion
      String strWhere;
      // A unit of 0 means the caller works on a grouping, so the search filters on the grouping
      // instead. java.sql.Date.toString yields yyyy-mm-dd, which matches the to_date mask.
      if (data.getNUnidadSumin().longValue() == 0){
        strWhere = "n_unidad_sumin_agrup =" + data.getNAgrupacionSumin() + 
                   " and fec_ini_sim = to_date('" + new Date(data.getFecSimDesde().getTime()) + "' , 'yyyy-mm-dd' )" + 
                   " and fec_fin_sim = to_date('" + new Date(data.getFecSimHasta().getTime()) + "' , 'yyyy-mm-dd' )";
      }else{
        strWhere = "n_unidad_sumin =" + data.getNUnidadSumin() + 
                   " and fec_ini_sim = to_date('" + new Date(data.getFecSimDesde().getTime()) + "' , 'yyyy-mm-dd' )" + 
                   " and fec_fin_sim = to_date('" + new Date(data.getFecSimHasta().getTime()) + "' , 'yyyy-mm-dd' )";
      }
      // A null list and an empty list are treated alike below.
      List vecListSim = CencmbSimulacion.search(conn, strWhere, "");
      long lo_IdSim;
      long lo_OptimistLock;
      
      // No match and no id leads to an insert. No match with an id, or a match without an id,
      // raises the existing-simulation error. A match with an id leads to an update.
      if (vecListSim == null || vecListSim.size() == 0) {
        
        // Si no hay ninguna simulación en esas fechas exitente, pero el ID enviado es distinto de "null" -> mensaje de error
        if (data.getNSimulacion() != null){
          throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
                                             errorBundle.getString( _ERROR_EXISTING_SIM ), 
                                             errorBundle.getString( _ERROR_EXISTING_SIM ) );
        }else{ 
          // Insertar nueva simulación
          lo_IdSim = insertNewSimulation(data, conn, lo_UserId);
          // The lock returned for a fresh insert is fixed at 1 rather than read back from the row.
          lo_OptimistLock = 1;
        } 
      }else{
        // Si hay alguna simulación en esas fechas existente, pero el ID enviado es "null" -> mensaje de error
        if (data.getNSimulacion() == null){
          throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
                                             errorBundle.getString( _ERROR_EXISTING_SIM ), 
                                             errorBundle.getString( _ERROR_EXISTING_SIM ) );
        }else{
          // Actualizar simulación
          lo_IdSim = data.getNSimulacion().longValue();
          lo_OptimistLock = updateSimulation(data, conn, lo_UserId);
        }
      }
      
      // The result is built before the adjustment step; if that step fails, the exception is
      // thrown and this result is discarded.
      result = obtainResultFromParam( new Long(lo_IdSim), new Long(lo_OptimistLock) );
      // The adjustment step runs only when the sent value is non-zero.
      if (req.getData().getRegulCdg().doubleValue() != 0)
      {
        Vector Vec_Cdg         = null; // vector con la consulta de Cdg
        CencmbCdg obj_Cdg   = null; // objeto Cdg
        Dat_FechaCdg  = null; // Fecha
        Date    Dat_FecHorAct  = null; // Fecha actual
        
        // Guardamos la fecha del día
        Dat_FechaCdg    = new Date( req.getData().getFecSimDesde().getTime() );
        Dat_FecHorAct   = new Date( (new java.util.Date()).getTime() );
        // Construimos la clausula where de la consulta
        String Str_Where  = "";
        long lon_NUnidadSuminAgrup = req.getData().getNAgrupacionSumin();
        long lon_NUnidadSumin = req.getData().getNUnidadSumin();
        long lon_CodUnidad = req.getData().getCodUnidad();
        
        // Zero works as a wildcard. For example, unit 0 and grouping 7 give "(n_unidad_sumin = 0
        // or 0 = 0) and (n_unidad_sumin_agrup = 7 or 0 = 7)", so only the grouping and date
        // filter.
        Str_Where = "(n_unidad_sumin = " + lon_NUnidadSumin + " or 0 = " + lon_NUnidadSumin + ") " +
                    "and (n_unidad_sumin_agrup = " + lon_NUnidadSuminAgrup + " or 0 = " + lon_NUnidadSuminAgrup + ") " +
                    "and fecha_cdg = to_date('" + CenCmbDate.getDateString(Dat_FechaCdg) + "','YYYY-MM-DD')";
        // Realizamos la consulta
        Vec_Cdg = CencmbCdg.search(conn, Str_Where, null);
        // Si hay datos recuperados -> cogemos el primero para actualizarlo
        boolean boo_new = false;
        // Only the first row returned is adjusted; any further matching rows are left as they are.
        if (Vec_Cdg.size() > 0){
          obj_Cdg    = (CencmbCdg)Vec_Cdg.get(0);
          boo_new = false;
        } else // sino, creamos un objeto nuevo CencmbCdg
        {
          obj_Cdg         = new CencmbCdg();
          // A new id is taken before the fields are filled. Both totals start at zero, so the only
          // value carried is the adjustment added below.
          obj_Cdg.newId(conn);
          boo_new = true;
          obj_Cdg.setFechaCdg(Dat_FechaCdg);
          obj_Cdg.setNUnidadSumin(lon_NUnidadSumin);
          obj_Cdg.setNUnidadSuminAgrup(lon_NUnidadSuminAgrup);
          obj_Cdg.setCdgAcumulado(0.0);
          obj_Cdg.setCdgRelativo(0.0);
          obj_Cdg.setCodUnidad(lon_CodUnidad);
        }
        // The sent value is added to what is stored, not written over it; for example, a stored
        // 2.5 plus a sent 1.0 becomes 3.5.
        obj_Cdg.setRegulCdg(obj_Cdg.getRegulCdg() + req.getData().getRegulCdg());
        obj_Cdg.setNUsuario(req.getUser().getId());
        obj_Cdg.setFecHorActExtended(Dat_FecHorAct); 
        
        // grabamos el objeto en BBDD
        if (boo_new){
          // New records are inserted and existing ones updated, depending on which branch above
          // produced the object.
          obj_Cdg.insert(conn);
        }else{
          obj_Cdg.update( conn );
        }
        
        // Este objeto se encarga de recalcular el CDG
        CenCmbCalculateCdg cencmbCalculateCdg = new CenCmbCalculateCdg();
        // The recalculation uses the same connection, so its changes are committed or rolled back
        // with the rest of the transaction.
        cencmbCalculateCdg.recalculateCDG(conn, errorBundle, log, lon_NUnidadSumin, lon_NUnidadSuminAgrup, lon_CodUnidad, Dat_FechaCdg, _request);
      }  
      //commit
      conn.commit();
    }  catch ( SQLException sqlException ) 
    {
      // Rollback failures are swallowed so that the original SQL error is what gets reported.
      try
      {
        conn.rollback();
      }  catch ( Exception rollbackException ){}

      // Lanzar excepción de negocio
      throw Exception_helper.convertToCenBusinessRuleException( 
          sqlException,
          _ERROR_BUSSINES_CODE,
          _ERROR_METHOD,
          _ERROR_METHOD );
    }  catch (InvalidResult irExc)
    {
      // InvalidResult comes from building the result object and is reported with the
      // InvalidXMLFormat message.
      try
      {
        conn.rollback();
      }  catch (Exception rollbackException){}

      // Lanzar excepción de negocio
      String KEY = _INVALID_XML_FORMAT;
      // The localized text is formatted with _INPUT as its single argument.
      String MESSAGE = String_helper.format( errorBundle.getString( KEY ), new Integer(_INPUT) );

      throw Exception_helper.convertToCenBusinessRuleException( irExc,
          _ERROR_BUSSINES_CODE,
          KEY,
          MESSAGE );
    }  catch ( InvalidRequest irExc)
    {
      // InvalidRequest comes from reading the request data and is reported the same way as an
      // invalid result.
      try
      {
        conn.rollback();
      }  catch (Exception rollbackException){}

      // Lanzar excepción de negocio
      String KEY = _INVALID_XML_FORMAT;
      String MESSAGE = String_helper.format( errorBundle.getString( KEY ), new Integer(_INPUT) );

      throw Exception_helper.convertToCenBusinessRuleException( irExc,
          _ERROR_BUSSINES_CODE,
          KEY,
          MESSAGE );
    }  catch ( GcgcCorruptedRegisterException gcgcExc)
    {
      // Raised by reading or updating an existing simulation row in updateSimulation.
      try
      {
        conn.rollback();
      }  catch (Exception rollbackException){}

      // Lanzar excepción de negocio
      String KEY = _CORRUPTED_REGISTER;
      String MESSAGE = String_helper.format( errorBundle.getString( KEY ), new Integer(_INPUT) );

      throw Exception_helper.convertToCenBusinessRuleException( gcgcExc,
          _ERROR_BUSSINES_CODE,
          KEY,
          MESSAGE );
    }  catch ( CenBusinessRuleException cenExc )
    {
      // Business errors, including the existing-simulation checks and those converted in the
      // helper methods, are rethrown unchanged after rollback.
      try
      {
        conn.rollback();
      }  catch (Exception rollbackException){}

      throw cenExc;
    }
    catch ( Exception ex ) 
    {
      // Any other failure, such as a runtime exception, is logged, rolled back and converted to a
      // generic business error.
      log.error(ex.getMessage());

      try
      {
        log.trace("Rollback");
        conn.rollback();
      }  catch ( Exception rollbackException ){}

      // Lanzar excepción de negocio
      throw Exception_helper.convertToCenBusinessRuleException( 
          ex,
          _ERROR_BUSSINES_CODE,
          _ERROR_METHOD,
          _ERROR_METHOD );
    }  finally
    {
      // Runs after commit and after every exception path, so the connection is returned to the
      // pool in all cases.
      dbPool.freeConnection( "dbcencom", this.getClass().getName(), conn );
    }
    return result;
  }

  /**
   * Reads the row for the client's id, overwrites its fields from the request and stores it. The
   * client's lock value is set on the row before the update, and the lock the row holds afterwards
   * is what the caller returns to the client. SQL errors become business errors, while request and
   * corrupted-register errors pass through unchanged.
   */
  private long updateSimulation(IInsertSimulationConsumeRequest.Data request, 
      Connection conn, long lo_userId) throws 
      CenBusinessRuleException, 
      InvalidRequest, 
      GcgcCorruptedRegisterException{

    CencmbSimulacion pCencmbSimulacion;
    long loOptimistLock = 0;

    try
    {

      pCencmbSimulacion = CencmbSimulacion.read(conn, request.getNSimulacion());
      // Introducir Datos Despues de la Lectura
      obtainDataFromRequest( pCencmbSimulacion, request, lo_userId);
      pCencmbSimulacion.setOptimistLock(request.getOptimistLock());
      pCencmbSimulacion.update(conn);
      loOptimistLock = pCencmbSimulacion.getOptimistLock();


    }
    catch ( InvalidRequest invRequestExc )
    {
      throw invRequestExc;
    }
    catch ( SQLException sqlExc )
    {
      throw Exception_helper.convertToCenBusinessRuleException( 
          sqlExc, 
          _ERROR_BUSSINES_CODE, 
          _ERROR_METHOD, 
          _ERROR_METHOD );
    }
    catch ( GcgcCorruptedRegisterException gcgcExc)
    {
      throw gcgcExc;
    }
    return loOptimistLock;
  }

  /**
   * Takes a new id, fills the row from the request and inserts it, returning the id read from the
   * row after insertion. SQL errors become business errors.
   */
  private long insertNewSimulation(IInsertSimulationConsumeRequest.Data request, 
      Connection conn, long lo_userId) throws 
      CenBusinessRuleException, 
      InvalidRequest{

    CencmbSimulacion pCencmbSimulacion;

    pCencmbSimulacion = new CencmbSimulacion();

    try
    {
      pCencmbSimulacion.newId(conn);
      obtainDataFromRequest( pCencmbSimulacion, request, lo_userId);
      pCencmbSimulacion.insert(conn);
    }
    catch ( SQLException sqlExc )
    {
      throw Exception_helper.convertToCenBusinessRuleException( 
          sqlExc, 
          _ERROR_BUSSINES_CODE, 
          _ERROR_METHOD, 
          _ERROR_METHOD );
    }

    long loIdSim = pCencmbSimulacion.getNSimulacion();
    return loIdSim;
  }

  /**
   * Copies every request field onto the row. For optional values, a Java null maps to the matching
   * explicit null setter and any other value to the plain setter. Unit and grouping use 0 instead
   * of null. The update time and the user are stamped on every call, whether inserting or
   * updating.
   */
  private void obtainDataFromRequest( CencmbSimulacion pCencmbSimulacion, IInsertSimulationConsumeRequest.Data request,
      long lo_UserId) throws 
      CenBusinessRuleException, 
      InvalidRequest{

    try
    {

      pCencmbSimulacion.setFecIniSim(new Date(request.getFecSimDesde().getTime()));
      pCencmbSimulacion.setFecFinSim(new Date(request.getFecSimHasta().getTime()));
      // A 0 is stored as null, so unit 0 with grouping 7 stores a null unit and grouping 7, the
      // same pair the search in executeBusinessImpl uses.
      if (request.getNUnidadSumin().longValue() == 0){
        pCencmbSimulacion.setNullNUnidadSumin();
      }else{
        pCencmbSimulacion.setNUnidadSumin(request.getNUnidadSumin());
      }
  
      if (request.getNAgrupacionSumin().longValue() == 0){
        pCencmbSimulacion.setNullNUnidadSuminAgrup();
      }else{
        pCencmbSimulacion.setNUnidadSuminAgrup(request.getNAgrupacionSumin());
      }
      
      if (request.getObservaciones() == null) {
        pCencmbSimulacion.setNullObservaciones();
      } else {
        pCencmbSimulacion.setObservaciones(request.getObservaciones());
      }
      if (request.getCdgInicial() == null) {
        pCencmbSimulacion.setNullCdgInicial();
      } else {
        pCencmbSimulacion.setCdgInicial(request.getCdgInicial());
      }
  
      if (request.getCodUnidad() == null) 
        pCencmbSimulacion.setNullCodUnidad();
      else 
        pCencmbSimulacion.setCodUnidad(request.getCodUnidad());
  
      if (request.getCodTermEn() == null) {
        pCencmbSimulacion.setNullCodTermEn();
      } else {
        pCencmbSimulacion.setCodTermEn(request.getCodTermEn());
      }
      if (request.getCdgIniPorcentCmd() == null) {
        pCencmbSimulacion.setNullCdgIniPorcentCmd();
      } else {
        pCencmbSimulacion.setCdgIniPorcentCmd(request.getCdgIniPorcentCmd());
      }
      if (request.getCmdValor() == null) {
        pCencmbSimulacion.setNullCmd();
      } else {
        pCencmbSimulacion.setCmd(request.getCmdValor());
      }
      if (request.getCdgObjetivo() == null) {
        pCencmbSimulacion.setNullCdgObjetivo();
      } else {
        pCencmbSimulacion.setCdgObjetivo(request.getCdgObjetivo());
      }
      if (request.getCdgPorcentaje() == null) {
        pCencmbSimulacion.setNullCdgPorcentaje();
      } else {
        pCencmbSimulacion.setCdgPorcentaje(request.getCdgPorcentaje());
      }
      if (request.getCdgMinObjetivo() == null) {
        pCencmbSimulacion.setNullCdgMinObjetivo();
      } else {
        pCencmbSimulacion.setCdgMinObjetivo(request.getCdgMinObjetivo());
      }
      if (request.getCdgMinPorcentaje() == null) {
        pCencmbSimulacion.setNullCdgMinPorcentaje();
      } else {
        pCencmbSimulacion.setCdgMinPorcentaje(request.getCdgMinPorcentaje());
      }
      if (request.getEstrategiaNom() == null) {
        pCencmbSimulacion.setNullEstrategiaNom();
      } else {
        pCencmbSimulacion.setEstrategiaNom(request.getEstrategiaNom());
      }
      if (request.getCorMaxCdgValor() == null) {
        pCencmbSimulacion.setNullCorMaxCdgValor();
      } else {
        pCencmbSimulacion.setCorMaxCdgValor(request.getCorMaxCdgValor());
      }
      if (request.getCorMaxCdgActivo() == null) {
        pCencmbSimulacion.setNullCorMaxCdgActivo();
      } else {
        pCencmbSimulacion.setCorMaxCdgActivo(request.getCorMaxCdgActivo());
      }
      if (request.getBaneraValor() == null) {
        pCencmbSimulacion.setNullBaneraValor();
      } else {
        pCencmbSimulacion.setBaneraValor(request.getBaneraValor());
      }
      if (request.getBaneraActivo() == null) {
        pCencmbSimulacion.setNullBaneraActivo();
      } else {
        pCencmbSimulacion.setBaneraActivo(request.getBaneraActivo());
      }
      if (request.getArgActivo() == null) {
        pCencmbSimulacion.setNullArgActivo();
      } else {
        pCencmbSimulacion.setArgActivo(request.getArgActivo());
      }
      if (request.getDesactBaneraValor() == null) {
        pCencmbSimulacion.setNullDesactBaneraValor();
      } else {
        pCencmbSimulacion.setDesactBaneraValor(request.getDesactBaneraValor());
      }
      if (request.getDesactBaneraAct() == null) {
        pCencmbSimulacion.setNullDesactBaneraActivo();
      } else {
        pCencmbSimulacion.setDesactBaneraActivo(request.getDesactBaneraAct());
      }
      if (request.getNominMaxValor() == null) {
        pCencmbSimulacion.setNullNominMax();
      } else {
        pCencmbSimulacion.setNominMax(request.getNominMaxValor());
      }
      if (request.getNominMaxPorcentCmd() == null) {
        pCencmbSimulacion.setNullNominPorcentCmd();
      } else {
        pCencmbSimulacion.setNominPorcentCmd(request.getNominMaxPorcentCmd());
      }
      if (request.getNominMaxPorcentMedia() == null) {
        pCencmbSimulacion.setNullNominPorcentMedia();
      } else {
        pCencmbSimulacion.setNominPorcentMedia(request.getNominMaxPorcentMedia());
      }
      if (request.getConsMaxValor() == null) {
        pCencmbSimulacion.setNullConsumoMax();
      } else {
        pCencmbSimulacion.setConsumoMax(request.getConsMaxValor());
      }
      if (request.getConsMaxPorcentCmd() == null) {
        pCencmbSimulacion.setNullConsPorcentCmd();
      } else {
        pCencmbSimulacion.setConsPorcentCmd(request.getConsMaxPorcentCmd());
      }
      if (request.getConsMaxPorcentMedia() == null) {
        pCencmbSimulacion.setNullConsPorcentMedia();
      } else {
        pCencmbSimulacion.setConsPorcentMedia(request.getConsMaxPorcentMedia());
      }
      if (request.getCdgMinValor() == null) {
        pCencmbSimulacion.setNullCdgMinValor();
      } else {
        pCencmbSimulacion.setCdgMinValor(request.getCdgMinValor());
      }
      if (request.getCdgMinCalc() == null) {
        pCencmbSimulacion.setNullCdgMinCalc();
      } else {
        pCencmbSimulacion.setCdgMinCalc(request.getCdgMinCalc());
      }
      if (request.getCdgMaxValor() == null) {
        pCencmbSimulacion.setNullCdgMaxValor();
      } else {
        pCencmbSimulacion.setCdgMaxValor(request.getCdgMaxValor());
      }
      // The request's CdgMinPorcent value is stored through the CdgPorcentCmd setters.
      if (request.getCdgMinPorcent() == null) {
        pCencmbSimulacion.setNullCdgPorcentCmd();
      } else {
        pCencmbSimulacion.setCdgPorcentCmd(request.getCdgMinPorcent());
      }
      if (request.getAvisos() == null) {
        pCencmbSimulacion.setNullAvisos();
      } else {
        pCencmbSimulacion.setAvisos(request.getAvisos());
      }
      
      // The stamp is the current time at the moment the row is filled.
      pCencmbSimulacion.setFecHoraActExtended(new Date( (new java.util.Date()).getTime()));
      pCencmbSimulacion.setNUsuario(lo_UserId);

    }catch ( InvalidRequest invRequestExc )
    {
      throw invRequestExc;
    }

  }

  /**
   * Creates a new result holding the simulation id and lock value. Any InvalidResult from the
   * setters reaches the caller, which reports it as an invalid-XML business error.
   */
  private static IInsertSimulationConsumeResult obtainResultFromParam( Long loIdSim,
      Long loOptimistLock) throws InvalidResult
  {
    IInsertSimulationConsumeResult result = null;

    try
    {      
      result = new InsertSimulationConsumeResultDOMImpl();
      result.setNSimulacion(loIdSim);
      result.setOptimistLock(loOptimistLock);
    }
    catch ( InvalidResult invResExc )
    {
      throw invResExc;
    }

    return result;
  }
}
