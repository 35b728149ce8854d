/*
 * Validates or un-validates a batch of train loads in one database transaction, chosen by the
 * request's validation flag. Validating a train records its weighing data and times, then creates
 * a pending delivery, its delivery-means record and a history entry, and links the delivery back
 * to the train. Un-validating deletes that pending delivery and its delivery-means rows, then
 * clears the train's validation fields. Every helper works through the shared CenRqHeaderData,
 * which carries the one connection, the user, the locale and the message bundle. Nothing is
 * committed until all trains have been processed.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.bdi.comun.domain.CenBdiUnitConverter;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbMagnUdEqMed;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCargaTrenes;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCargaVagones;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasHelper;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbMedioEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.delivery.IModifyTrainsCentralRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbModifyTrainsCentral extends CenCmbStandardService
{
  /**
   * Returns the object that executeBusiness stored on objExecute, which is an empty ResultDOMImpl,
   * so the caller gets only success or an exception.
   */
  protected Result getResult(ExecuteObject objExecute)  throws CenBusinessRuleException
  { 
    
    return (Result) objExecute.getBusinessObject() ;
  }
    
  protected void executeBusiness(ExecuteObject objExecute)  throws CenBusinessRuleException
  {
    
    Result rs = null;
    Request request = null;
    Pool dbPool = null;
    Connection conn = null;
    Log logger ;
    logger = Log.getInstance();
    logger.trace("START method CenCmbModifyTrainsCentral") ;
       
    request = objExecute.getRequest();
    try
    {     
      rs = new ResultDOMImpl();
      dbPool = Pool.getInstance();      
      conn = dbPool.getConnection("dbcencom",this.getClass().getName());            
      
      
      // With auto-commit off, every insert, update and delete for every train stays pending until
      // the single commit below, so a failure on any train undoes the whole batch.
      conn.setAutoCommit(false);
     
      IModifyTrainsCentralRequest rq =  (IModifyTrainsCentralRequest)request;
      
      rq.validateMandatoryFields() ;
      
      Language language = request.getLanguage();
      Country country = request.getCountry();
      ResourceBundle bundle = null; 
      // The bundle follows the request's language and country and is used to look up the messages
      // for missing parameters and for the history entry.
      bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", 
                                           new Locale(language.getLanguageCode(), country.getCountryCode()));
      
      
      
      
      // All helpers take this header rather than separate arguments, so they all share the same
      // connection and transaction.
      CenRqHeaderData rqHeader = new CenRqHeaderData();
      rqHeader.setConn(conn);
      rqHeader.setUser(rq.getUser());
      rqHeader.setLanguage(language);
      rqHeader.setCountry(country);
      rqHeader.setErrBundle(bundle);
      rqHeader.setProfile(request.getProfile());
      
      
      boolean validarTrenes=false;
      // Only a value of exactly 1 selects validation; a null flag or any other number un-validates
      // every listed train.
      if(rq.getValidar()!= null && rq.getValidar().longValue()== 1L)
    	  validarTrenes=true;
           
      
      IModifyTrainsCentralRequest.ListTrains listTrains = rq.getListTrains();      
      IModifyTrainsCentralRequest.ListTrains.Train train = null;
      
      for(int i=0; i<listTrains.getTrainCount(); i++)
      {    	  
          train = listTrains.getTrain(i);
          if(validarTrenes)
        	  updateTrain(dbPool, rqHeader, train);
          else
        	  unCheckTrain(dbPool, rqHeader, train);
      }
           
      // The result is stored before the commit, but getResult is only reached if this method
      // returns without an exception.
      objExecute.setBusinessObject(rs);
      conn.commit();
      logger.trace("method CenCmbModifyTrainsCentral COMMIT") ;
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      // SQL, request and result errors are rethrown with code 1 and the original message; any
      // other exception falls to the last handler and gets code 100.
      throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
    }
    catch (InvalidRequest e)
    {
      e.printStackTrace();
      throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
    }
   
    catch (InvalidResult e)
    {
      e.printStackTrace();
      throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
    }    
    catch (Exception e)
    {
      e.printStackTrace();
      logger.trace(e.getMessage()) ;
      throw new CenBusinessRuleException(100,"1",e.getMessage());
    }
    finally
    {
      // The rollback runs on every path. After a successful commit nothing is pending, so it
      // changes nothing; after an exception it discards everything done for earlier trains before
      // the connection goes back to the pool.
      try
      {
        
        if (conn != null)
        {
          conn.rollback();
          dbPool.freeConnection("dbcencom",this.getClass().getName(), conn);
          conn = null;
        }
      }
      catch (SQLException sqle)
      {
        logger.trace(sqle.getMessage()) ;
        throw new CenBusinessRuleException(1,sqle.getMessage(),sqle.getMessage());
      }
    }
    logger.trace("END method CenCmbModifyTrainsCentral") ;
  }
  
  
  
  /**
   * Marks one train load as validated and creates its delivery. A load id that reads as null is
   * skipped silently. Text times must match the day/month/year hour:minute:second pattern, or
   * ParseException aborts the batch.
   */
  private static void updateTrain(Pool dbPool, CenRqHeaderData rqHeader, IModifyTrainsCentralRequest.ListTrains.Train train) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, ParseException, BusinessRuleException, GcqsQuerySystemException
  {
    SimpleDateFormat hourFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    
    CencmbCargaTrenes cmbTren = CencmbCargaTrenes.read(rqHeader.getConn(), train.getNCargaTrenes());    
    if(cmbTren != null)
    {
      cmbTren.setNUsuario(rqHeader.getUser().getId());
      cmbTren.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
      // Passes the client's lock value into the update below, so the row's update call is given
      // the value the client last read.
      cmbTren.setOptimistLock(train.getOptimistLock());
      
    
      // An absent scale value or time keeps the stored value, but an absent file number clears it
      // through setNullExpedienteRenfe.
      if(train.getBasculaCentral() != null)
        cmbTren.setBasculaCentral(train.getBasculaCentral());
      
      if(train.getExpedienteRenfe() != null)
        cmbTren.setExpedienteRenfe(train.getExpedienteRenfe());
      else
        cmbTren.setNullExpedienteRenfe();
      
      if(train.getFecha() != null)
      	cmbTren.setFechaCargaCentralTs(new Timestamp(hourFormat.parse(train.getFecha()).getTime()));
      
      if(train.getHoraInicio() != null)
      	cmbTren.setHoraInicioPesadaCentralTs(new Timestamp(hourFormat.parse(train.getHoraInicio()).getTime()));
      
      if(train.getHoraFin() != null)
      	cmbTren.setHoraFinPesadaCentralTs(new Timestamp(hourFormat.parse(train.getHoraFin()).getTime()));
      
     
      // This must come after the load time is set above, because the new delivery takes its dates
      // from the in-memory train object.
      long nEntregas = createDelivery(dbPool, cmbTren, rqHeader);
 
      
      cmbTren.setValidacionDescargaCentral(true);
      cmbTren.setNEntregas(nEntregas);                  
      // Version 1 matches the version given to the new delivery; deleteDelivery later reads the
      // delivery by this number and version.
      cmbTren.setCodVersion(1L);
      cmbTren.update(rqHeader.getConn());
    }
  }
  
  /**
   * Finds the delivery frame, contract, supply number and reference for the train's supply unit,
   * then inserts the delivery and its delivery-means record. Returns the new delivery id.
   */
  private static long createDelivery(Pool dbPool, CencmbCargaTrenes cmbTren, CenRqHeaderData rqHeader) throws SQLException, BusinessRuleException, GcqsQuerySystemException, InvalidRequest
  { 
    CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(rqHeader.getConn(), cmbTren.getNUnidadSumin());
    
    long nContratosComb = 0;
    if(!cmbUS.isNullNContratosComb())
      nContratosComb = cmbUS.getNContratosComb();
      
    String strReference;
    
    CencmbMarcosEntrega cmbME = getObjectFrame(rqHeader, cmbUS.getNUnidadSumin());     
    if(cmbME == null)
      throw new BusinessRuleException("No existe marco de entrega 'EC' para la unidad de suministro " + cmbUS.getNUnidadSumin() + " en el almacen del usuario.",1L);
    // The contract from the frame replaces the supply unit's contract. A result of 0 falls back to
    // the supply unit's value.
    nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(rqHeader.getConn(),cmbME.getNUnidadSumin(),cmbME.getNMarcosEntrega());
    if(nContratosComb==0)
    	nContratosComb = cmbUS.getNContratosComb();
     
    strReference = getReference(rqHeader.getConn(), rqHeader.getUser().getId(), rqHeader.getErrBundle(), cmbTren);
    // Stays 0 when no contract is linked or when either record in the contract chain is missing.
    long nSumin = getNSumin(rqHeader.getConn(),nContratosComb);
     
    
      
    CencmbEntregas cmbEntregas = newDelivery(dbPool, strReference, cmbUS, nSumin, cmbME, cmbTren, rqHeader);
    newMedioEntrega(cmbEntregas, cmbTren, rqHeader);
      
      
    return cmbEntregas.getNEntregas();
      
  }
  
  /**
   * Builds and inserts a pending delivery for the whole train. Every quantity field gets the
   * weighed quantity, and every date field gets the central load time.
   */
  private static CencmbEntregas newDelivery(Pool dbPool, String referencia, CencmbUnidadSumin cmbUS, long nSumin, CencmbMarcosEntrega cmbME, CencmbCargaTrenes cmbTren, CenRqHeaderData rqHeader) throws SQLException, BusinessRuleException, GcqsQuerySystemException, InvalidRequest
  {                 
    String medioFFCC = CenCmbParamFuncComb.getParamStringByCompany(rqHeader.getConn(), cmbUS.getCodEmpresa(), "CMB_MEDIO_ENTREGA_FICHERO_FERROCARRIL",rqHeader.getErrBundle());
    
    CencmbEntregas cmbEntregas = new CencmbEntregas();
    
    // The id has to be assigned first, because the history call below and the caller's link on the
    // train use getNEntregas.
    CencmbEntregasHelper.newId(rqHeader.getConn(), cmbEntregas);    
    cmbEntregas.setCodVersion(1L);        
    cmbEntregas.setNUsuario(rqHeader.getUser().getId());
    cmbEntregas.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
    
    long codUnidadCon = 0;
    String codTermEnCon = "";
    
    List vDatasNivelAgr = getDatasNivelAgr(rqHeader.getConn(), cmbUS.getCodTipoCombustible(), cmbUS.getCodSubtipoCombustible());    
    // A list of four values means a matching aggregation row was found. An empty list leaves the
    // delivery unit untouched, with 0 and an empty term for the stock unit.
    if(vDatasNivelAgr.size() == 4)
    {
    	cmbEntregas.setCodUnidadEnt(((Long)vDatasNivelAgr.get(0)).longValue());
    	cmbEntregas.setCodTermEnEnt(((String)vDatasNivelAgr.get(1)));
    	codUnidadCon =((Long)vDatasNivelAgr.get(2)).longValue();
    	codTermEnCon =((String)vDatasNivelAgr.get(3));
    }
    cmbEntregas.setCodEstado("PEN");
    cmbEntregas.setCodReferencia(referencia);
    cmbEntregas.setCodTipoMovimiento("ENT");
    cmbEntregas.setCodEmpresa(cmbUS.getCodEmpresa()); 
    cmbEntregas.setNUnidadSumin(cmbUS.getNUnidadSumin());
    cmbEntregas.setNSumin(nSumin);
    cmbEntregas.setNMarcosEntrega(cmbME.getNMarcosEntrega());    
    cmbEntregas.setCodSubtipoCombustible(cmbUS.getCodSubtipoCombustible());
    cmbEntregas.setCodTipoCombustible(cmbUS.getCodTipoCombustible());
    cmbEntregas.setNCombustible(cmbUS.getNCombustible());
    cmbEntregas.setFecAlta(new java.sql.Date(System.currentTimeMillis()));
    cmbEntregas.setPuntoEntrega("ALM");
    // Converts the weighed amount from the train's unit into the delivery unit set above. This
    // step depends on codUnidadEnt already being assigned.
    cmbEntregas.setCantidadEntrega(getQuantity(rqHeader.getConn(), cmbTren.getBasculaPuerto(), cmbTren.getCodUnidad(), cmbEntregas.getCodUnidadEnt(), rqHeader));
    cmbEntregas.setCantidadAlbaran(cmbEntregas.getCantidadEntrega());
    cmbEntregas.setCantidadRefer(cmbEntregas.getCantidadEntrega());
    cmbEntregas.setCantidadEntPago(cmbEntregas.getCantidadEntrega());
    cmbEntregas.setFechaAlbaran(CenCmbDate.getDate(cmbTren.getFechaCargaCentralTs()));
    cmbEntregas.setFecHorEntregaTs(cmbTren.getFechaCargaCentralTs());
    cmbEntregas.setFechaFacturacion(CenCmbDate.getDate(cmbTren.getFechaCargaCentralTs()));
    cmbEntregas.setFechaRecalculo(CenCmbDate.getDate(cmbTren.getFechaCargaCentralTs()));
    cmbEntregas.setFactorConvEnt(1D);
    cmbEntregas.setFactorConvExist(1D);
    // With both conversion factors at 1, the stock quantity equals the paid quantity, which equals
    // the delivered quantity.
    cmbEntregas.setCantidadExist(cmbEntregas.getCantidadEntPago());
    cmbEntregas.setCodUnidadExist(codUnidadCon);
    cmbEntregas.setCodTermEnCon(codTermEnCon);
    cmbEntregas.setCodTipoCalidad("SME");
    cmbEntregas.setCodAlmacen(cmbME.getCodAlmacenEntregas());
    cmbEntregas.setCodElemAlmac(cmbME.getCodElemAlmacEnt());
    cmbEntregas.setCodMedioEnt(medioFFCC);
    cmbEntregas.setCantidadPenEnt(0.0);
    cmbEntregas.setCantidadPenLote(0.0);
    cmbEntregas.setCantidadPenPer(0.0);
    // deleteDelivery allows removal only while the state is PEN, so a newly created delivery can
    // be undone until something else changes that state.
    cmbEntregas.setContabilizada("0");
    cmbEntregas.insert(rqHeader.getConn());
    
    
    // The history entry uses the id and version just inserted, under movement type ENT and state
    // PEN.
    CenCmbSaveHistoric.saveHistoricWithVersion(dbPool, rqHeader.getConn(), "ENT", "PEN", CenCmbDate.getDate(cmbTren.getFechaCargaCentralTs()), CenCmbError.getString(rqHeader.getErrBundle(),"HiscNewDelivery"), cmbEntregas.getNEntregas(), cmbEntregas.getNUsuario(), cmbEntregas.getCodVersion());
   
    return cmbEntregas;    
  }
  
  /**
   * The converter is built for the magnitude of the destination unit, so both units are expected
   * to belong to that magnitude.
   */
  private static double getQuantity(Connection conn, double quantity, long codUnidadOri, long codUnidadDest, CenRqHeaderData rqHeader) throws SQLException, CenBusinessRuleException, GcqsQuerySystemException, InvalidRequest 
  {  
    CenbdtUnidad bdtUnidad = CenbdtUnidad.read(conn, codUnidadDest);
    CenBdiUnitConverter bdiConvert = new CenBdiUnitConverter(bdtUnidad.getCodMagnitud(), rqHeader);
    
    return bdiConvert.convertValue(quantity, codUnidadOri, codUnidadDest);
  }
  
  
  
  /**
   * Records how the delivery arrived. The tare is the sum of the wagons' tare, converted to the
   * delivery unit. Example: a tare of 20 and a quantity of 60 give an initial measure of 80, a
   * final measure of 20 and a net amount of 60.
   */
  private static void newMedioEntrega(CencmbEntregas cmbEntregas, CencmbCargaTrenes cmbTren, CenRqHeaderData rqHeader) throws SQLException, CenBusinessRuleException, GcqsQuerySystemException, InvalidRequest
  { 
    
    CencmbMedioEntrega cmbMedioEntrega = new CencmbMedioEntrega();
    cmbMedioEntrega.newId(rqHeader.getConn());
    
    cmbMedioEntrega.setNEntregas(cmbEntregas.getNEntregas());
    cmbMedioEntrega.setCodVersion(1L);
    cmbMedioEntrega.setNUsuario(rqHeader.getUser().getId());
    cmbMedioEntrega.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
    cmbMedioEntrega.setFecHorSalidaTs(cmbTren.getFechaCargaCentralTs());
    // Arrival and departure both get the central load time, since the train carries only that one
    // timestamp.
    cmbMedioEntrega.setFecHorEntradaTs(cmbTren.getFechaCargaCentralTs());    
    cmbMedioEntrega.setCodIdMedioEnt(cmbTren.getExpedienteRenfe());
    
    cmbMedioEntrega.setTaraAlm(getTara(rqHeader.getConn(), cmbTren.getNCargaTrenes(), cmbTren.getCodUnidad(), cmbEntregas.getCodUnidadEnt(), rqHeader));
    cmbMedioEntrega.setMedidaFinal(cmbMedioEntrega.getTaraAlm());
    cmbMedioEntrega.setMedidaInicial(cmbMedioEntrega.getTaraAlm() + cmbEntregas.getCantidadEntrega());
    cmbMedioEntrega.setCantidadNeta(cmbEntregas.getCantidadEntrega());
    
    String strWhere = "COD_TIPO_EQ_MEDIDA = 'BPD'";
    List listMagn = CencmbMagnUdEqMed.search(rqHeader.getConn(), strWhere, "");
    CencmbMagnUdEqMed cmbMangUdEqMed=null;
    
    // Only the first equipment row of type BPD is used. If no such row exists, the measuring unit
    // and term stay unset.
    if(!listMagn.isEmpty())
    {
      cmbMangUdEqMed = (CencmbMagnUdEqMed)listMagn.get(0);         
      cmbMedioEntrega.setCodUnidadEqMed(cmbMangUdEqMed.getCodUnidadEqMed());
      cmbMedioEntrega.setCodTermEn(cmbMangUdEqMed.getCodTermEnEqMed());      
    }
    
    cmbMedioEntrega.insert(rqHeader.getConn());    
  }
 
  
  /**
   * Adds up the tare of all wagons on the load, then converts it with the same unit pair that
   * getQuantity uses for the delivered quantity.
   */
  private static double getTara(Connection conn, long nCargaTrenes, long unitOrigen, long unitDestino, CenRqHeaderData rqHeader) throws SQLException, CenBusinessRuleException, GcqsQuerySystemException, InvalidRequest  
  {
    
    double tara = CencmbCargaVagones.sumTara(conn, "N_CARGA_TRENES = " + nCargaTrenes );    
    tara = getQuantity(conn, tara, unitOrigen, unitDestino, rqHeader);
    
    return tara;
  }
  
  
  
  // Returns [codUnidadEnt, codTermEnEnt, codUnidadCon, codTermEnCon], or an empty list if nothing matches
  private static List getDatasNivelAgr(Connection conn, long tipo, long subtipo) throws SQLException
  {
    
    long codUnidadEnt=0,codUnidadCon=0;
    String codTermEnEnt="",codTermEnCon="";
    CencmbDatosNivelAgr cmbDatosNivelAgr = null;
    List vDatas = new ArrayList();
    // Rows are checked in search order, and the first row that has no subtype or has the requested
    // subtype wins. With rows for subtype 3 and then no subtype, a request for subtype 5 skips the
    // first row and takes the second. A row with no subtype that comes first also wins over a
    // later exact match.
    List listNivelAgr = CencmbDatosNivelAgr.search(conn,"COD_TIPO_COMBUSTIBLE = "+tipo,"");
    if(!listNivelAgr.isEmpty()){
      for (int i=0; i < listNivelAgr.size() ; i++){
        cmbDatosNivelAgr =  (CencmbDatosNivelAgr) listNivelAgr.get(i);
        if(cmbDatosNivelAgr.isNullCodSubtipoCombustible()){
        	codUnidadEnt = cmbDatosNivelAgr.getCodUnidadEnt();
        	codTermEnEnt = cmbDatosNivelAgr.getCodTermEnEnt();
        	codUnidadCon = cmbDatosNivelAgr.getCodUnidadCon();
        	codTermEnCon = cmbDatosNivelAgr.getCodTermEnCon();
        	vDatas.add(new Long(codUnidadEnt));
        	vDatas.add(codTermEnEnt);
        	vDatas.add(new Long(codUnidadCon));
        	vDatas.add(codTermEnCon);
        	return vDatas;
        }
        else if(cmbDatosNivelAgr.getCodSubtipoCombustible() == subtipo){
        	codUnidadEnt = cmbDatosNivelAgr.getCodUnidadEnt();
        	codTermEnEnt = cmbDatosNivelAgr.getCodTermEnEnt();
        	codUnidadCon = cmbDatosNivelAgr.getCodUnidadCon();
        	codTermEnCon = cmbDatosNivelAgr.getCodTermEnCon();
        	vDatas.add(new Long(codUnidadEnt));
        	vDatas.add(codTermEnEnt);
        	vDatas.add(new Long(codUnidadCon));
        	vDatas.add(codTermEnCon);
        	return vDatas;
        }            
      }
    }
    return vDatas;
  } 
  
  
  /**
   * Follows fuel contract to contract and returns that contract's supply number. It returns 0 when
   * the id is 0 or when either read finds nothing.
   */
  private static long getNSumin(Connection conn, long nContratosComb) throws SQLException 
  {
    CencmbContratosComb cmbContratoComb;
    CencmbContratos cmbContratos;
    long nSumin = 0;
      
    if(nContratosComb != 0)
    {
      cmbContratoComb = CencmbContratosComb.read(conn, nContratosComb);
      if(cmbContratoComb!=null)
      {
        cmbContratos = CencmbContratos.read(conn, cmbContratoComb.getNContratos());
        if(cmbContratos!=null)
          nSumin = cmbContratos.getNSumin();
      }
    }
    return nSumin;
  }
    
    
  /**
   * Looks for an EC frame for the supply unit whose delivery store equals the user's
   * SCADA_CENTRAL_MEIRAMA parameter. Returns the first match, or null, which createDelivery turns
   * into an error.
   */
  private static CencmbMarcosEntrega getObjectFrame(CenRqHeaderData rqHeader, long nUnidadSumin) throws SQLException, BusinessRuleException
  {    
    CencmbMarcosEntrega cmbMarco = null;
    StringBuffer strWhere = new StringBuffer(100);
    
    Long codAlmacenMeirama = CenCmbParamFuncComb.getParamLongByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "SCADA_CENTRAL_MEIRAMA",rqHeader.getErrBundle());
    
    strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin);
    strWhere.append(" AND COD_TIPO_MARCO = '").append("EC").append("'");
    strWhere.append(" AND COD_ALMACEN_ENTREGAS = "+codAlmacenMeirama);
      
    List listME = CencmbMarcosEntrega.search(rqHeader.getConn(), strWhere.toString(), "");
      
    if(!listME.isEmpty())    
      cmbMarco = (CencmbMarcosEntrega)listME.get(0);    
    
    return cmbMarco;
  }
  
    
  /**
   * The reference is the user's REFERENCIA_CARGA_TRENES prefix followed directly by the load's
   * number. For example, prefix P and number 7 give P7.
   */
  private static String getReference(Connection conn, long lUserId, ResourceBundle errorBundle, CencmbCargaTrenes cmbTren) throws BusinessRuleException, SQLException 
  {
    String reference = CenCmbParamFuncComb.getParamStringByUser(conn, lUserId, "REFERENCIA_CARGA_TRENES", errorBundle);
    String numeracion = getNumeracion(cmbTren);
    reference = reference.concat(numeracion);
    return reference;
  }
  
  private static String getNumeracion(CencmbCargaTrenes cmbTren)
  {
    // The pattern prints no decimal places and adds no padding: 7 gives 7 and 123 gives 123.
    DecimalFormat formato = new DecimalFormat("##");        
    String numeracion = formato.format(cmbTren.getNumeracion());
    return numeracion;
  }
  
  
  /**
   * Reverses a validation. It clears the validation flag and the central scale value, deletes the
   * linked delivery, and removes the link. The load times and the file number are kept.
   */
  private static void unCheckTrain(Pool dbPool, CenRqHeaderData rqHeader, IModifyTrainsCentralRequest.ListTrains.Train train) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, ParseException, BusinessRuleException, GcqsQuerySystemException
  {    
    CencmbCargaTrenes cmbTren = CencmbCargaTrenes.read(rqHeader.getConn(), train.getNCargaTrenes());    
    if(cmbTren != null)
    {
      cmbTren.setNUsuario(rqHeader.getUser().getId());
      cmbTren.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
      cmbTren.setOptimistLock(train.getOptimistLock());
      cmbTren.setValidacionDescargaCentral(false);
      cmbTren.setNullBasculaCentral();
      
      // Runs before setNullNEntregas, because deleteDelivery reads the delivery through the
      // train's current id and version.
      boolean entregaBorrada = deleteDelivery(dbPool, cmbTren, rqHeader);
      
      cmbTren.setNullNEntregas();
      if(entregaBorrada)
      	cmbTren.update(rqHeader.getConn());
    }
  }
    
  
  /**
   * Deletes the delivery linked to the train, together with its delivery-means rows and its
   * history. If no delivery exists for that id and version, nothing is deleted and the method
   * still returns true. A delivery in any state other than PEN raises BusinessRuleException, which
   * aborts the whole batch.
   */
  private static boolean deleteDelivery(Pool dbPool, CencmbCargaTrenes cmbTren, CenRqHeaderData rqHeader) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, ParseException, BusinessRuleException, GcqsQuerySystemException
  {  
    boolean bEntregaBorrada = true;
    CencmbEntregas cmbEntregas = CencmbEntregas.read(rqHeader.getConn(), cmbTren.getNEntregas(), cmbTren.getCodVersion());    
    if(cmbEntregas != null)
    {
      if(!cmbEntregas.getCodEstado().equals("PEN"))
      {
    	  bEntregaBorrada = false;
    	  throw new BusinessRuleException("No se puede desvalidar el tren porque la entrega tiene un estado distinto a Pendiente.",1L);
      }
      
      StringBuffer strWhere = new StringBuffer(100);       
      strWhere.append("N_ENTREGAS = ").append(cmbEntregas.getNEntregas()).append(" AND COD_VERSION = ").append(cmbEntregas.getCodVersion()) ;               
           
      // Delivery-means rows are matched by both delivery id and version and deleted before the
      // delivery itself.
      List<CencmbMedioEntrega> listMedioEntrega = CencmbMedioEntrega.search(rqHeader.getConn(), strWhere.toString(), "");      
      for(CencmbMedioEntrega cmbMedioEntrega : listMedioEntrega)
        cmbMedioEntrega.delete(rqHeader.getConn()); 
      
      cmbEntregas.delete(rqHeader.getConn());      
      // The history entries recorded under ENT for this delivery id are removed after the delivery
      // row is deleted.
      CenCmbSaveHistoric.deleteHistoric(rqHeader.getConn(), "ENT", cmbEntregas.getNEntregas());      
    }
    
    return bEntregaBorrada;
  }
}
