package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCommonPreBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbWarningMamData;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonDeliveryProcess;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbRegularizeDelivery;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbUpdateExistences;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInsertDataSAP;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPRegExist_Consump;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.consume.CreateConsRegulRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.CreateConsRegulResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.ICreateConsRegulRequest;
import com.cydenex.ocen.combustibles.servlets.consume.ICreateConsRegulResult;
import com.cydenex.ocen.combustibles.servlets.delivery.RegularizeDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.Session;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** 
 * Class used to implement a service.
 */

public class CenCmbCreateConsRegul implements Service{

  //
  // Constants
  //
  private static final String _CMB_MODULE = "CMB";
  /**
   * Every business error raised in this class uses error code 1.
   */
  private static final long _ONE = 1;
  private static final String _STR_VACIO = "";
  
  public CenCmbCreateConsRegul() {
  }

  //
  // Public methods
  //

  /**
   * Executes the service.
   *
   * @param request Request parameters. It is a DOM.
   *
   * @return Result with the service result. It is a DOM.
   *
   * @exception BusinessRuleException if the business rules of the method
   * makes the operation impossible. The exception has a Error Code and a
   * message error (to show it to the client).
   * @exception Exception if there was any error while offering the service.
   * @exception InvalidResult Id the Service result is wrong.
   * @exception InvalidRequest If the Service request is wrong.
   */
  public Result execute(Request request) throws BusinessRuleException,
    Exception, InvalidResult, InvalidRequest{

    // Without calibration arguments, a regularization keeps the calibration fields copied from the
    // old consumo.
    return execute(request, null, null);
  }
  
    public Result execute(Request request, Long nRegulCalib, Long ordenRegulCalib) throws BusinessRuleException,
    Exception, InvalidResult, InvalidRequest{

    Log log = Log.getInstance();
    log.trace("INIT createConsRegul");
    
    // Error messages are taken in the language and country of the request.
    ResourceBundle errorBundle = 
      ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                               new Locale(request.getLanguage().getLanguageCode(),
                                          request.getCountry().getCountryCode()));

    Result rs = createConsRegul(request, errorBundle, log, nRegulCalib, ordenRegulCalib);

    log.trace("END createConsRegul");
    return rs;    
  }

  /**
   * Executes the service.
   *
   * @param request Request parameters. It is a DOM.
   * @param errorBundle Object to get error messages from properties files.
   * @param log Object to write execution data and errors on a debug file.
   *
   * @return Result with the service result. It is a DOM.
   *
   * @exception BusinessRuleException if the excution of the method can't go on.
   * The exception has a Error Code and a error message (to show it to
   *  the client).
   * @exception Exception if there was any error while offering the service.
   * @exception InvalidResult Id the Service result is wrong.
   * @exception InvalidRequest If the Service request is wrong.
   */
  protected ICreateConsRegulResult createConsRegul(Request request,
    ResourceBundle errorBundle, Log log, Long nRegulCalib, Long ordenRegulCalib) throws InvalidResult,
    InvalidRequest, BusinessRuleException, Exception {

    Pool dbPool = null;
    Connection conn = null;
    Connection connProcess = null;
    
    ICreateConsRegulResult rs;     
    try {
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom",this.getClass().getName());
      conn.setAutoCommit(false);
      CenBdiSearchUserInfoData bdiUser = CenBdiSearchUserInfoHelper.getUserInfoByModule(request.getUser().getId(), _CMB_MODULE);
      // The company elements sequence is parsed from the user's CMB module data and stored with
      // both markers.
      long secElementos = new Long(bdiUser.getIdSecuencialElementosEmpresa()).longValue();
      
      // One execution id ties the start and end markers of this run together.
      long lSequence = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
      connProcess = dbPool.getConnection("dbcencom",this.getClass().getName());
      String strDescripcion = "INICIO Proceso regularización masiva de consumos";
      CenCmbGeneralCalc.guardarErrorProc(connProcess, request.getUser().getId(), strDescripcion, secElementos, "CON",lSequence);
      rs = createConsRegul(dbPool, conn, request, errorBundle, log, nRegulCalib, ordenRegulCalib);
       // This runs after all consumos have been regularized. It reads through conn, so it sees
       // that connection's uncommitted changes, but it writes through connProcess.
       updateCantAfterRegul (bdiUser, request,conn, connProcess, errorBundle); 
      strDescripcion = "FIN Proceso regularización masiva de consumos";
      CenCmbGeneralCalc.guardarErrorProc(connProcess, request.getUser().getId(), strDescripcion, secElementos, "CON",lSequence);
      conn.commit();
      log.trace("Commit");
    } catch(Exception e){
      e.printStackTrace();
      log.error(e.getMessage());
      
      // A failing rollback is ignored on purpose, so the caller still gets the exception that
      // started the rollback rather than the rollback's own.
      try{
        // Rollback
        log.trace("Rollback");
        conn.rollback();
      }catch (Exception eD) {
          
      } 
      throw e;
    } finally {
      // Both connections go back to the pool whether the run succeeded or failed.
      dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
      conn = null;
      
      dbPool.freeConnection("dbcencom", this.getClass().getName(), connProcess);
      connProcess = null;
    }


    return rs;
  }

    /**
     * Este método se utiliza para informar en la tabla CENCMMB_CONSUMOS cat_form la cantidad 
     * modificada por la regularización
     * @param bdiUser
     * @param request
     * @param conn
     * @param connProcess
     * @param errorBundle
     * @throws InvalidRequest
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws GcgcCorruptedRegisterException
     */
    private void updateCantAfterRegul( CenBdiSearchUserInfoData bdiUser,Request request,Connection conn, Connection connProcess, ResourceBundle errorBundle) throws InvalidRequest, SQLException, BusinessRuleException, GcgcCorruptedRegisterException {
        
        Log log = Log.getInstance();
        log.trace("INIT updateCantAfterRegul");
        
        CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(new Long(bdiUser.getCodEmpresa()));
        // The request must be a CreateConsRegulRequestDOMImpl. Any other Request class fails here
        // with a ClassCastException.
        ICreateConsRegulRequest rq = (CreateConsRegulRequestDOMImpl) request;
        
        
        for (int i = 0; i < rq.getConsumosList().getConsumoCount(); i++) {
            ICreateConsRegulRequest.ConsumosList.Consumo consumo = rq.getConsumosList().getConsumo(i);

            // This re-reads the original consumo by the request's id. By now conn already holds
            // its fecRegul from this same transaction.
            CencmbConsumos cmbConsumos = CencmbConsumos.read(conn, consumo.getNConsumos());
            if (cmbConsumos == null) {
                throw new
                    BusinessRuleException("updateCantAfterRegul: Null consume read "+ CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),
                                          _ONE);
            }
            // The quantity written is the one from the request, and the call goes through
            // connProcess.
            CenCmbConsumeUtil.updateConsumosSinDespl(connProcess,bdiElements.getCodCentralByGroup(cmbConsumos.getCodGrupo()),
            cmbConsumos.getCodGrupo(),new Long(cmbConsumos.getCodElemAlmacSimple()),cmbConsumos.getFecRecalculo(),
            cmbConsumos.getCodUnidad(),cmbConsumos.getNUsuario(),new Long(bdiUser.getCodEmpresa()),consumo.getCantidad(),true,errorBundle,"Actualizar cantidad tras regularizacion");
        }
        log.trace("END updateCantAfterRegul");
    }

  /**
   * Executes the service.
   *
   * @param dbPool Pool of connections.
   * @param conn Connection to data base.
   * @param request Request parameters. It is a DOM.
   * @param errorBundle Object to get error messages from properties files.
   * @param log Object to write execution data on a debug file.
   *
   * @return ICreateConsRegulResult Object with the service result.
   *
   * @exception BusinessRuleException if the excution of the method can't go on.
   * The exception has a Error Code and a error message (to show it to
   * the client).
   * @exception Exception if there was any error while offering the service.
   * @exception InvalidResult Id the Service result is wrong.
   * @exception InvalidRequest If the Service request is wrong.
   */
  public ICreateConsRegulResult createConsRegul(Pool dbPool, Connection conn, Request request,
    ResourceBundle errorBundle, Log log, Long nRegulCalib,  Long ordenRegulCalib) throws InvalidResult,
    InvalidRequest, BusinessRuleException, Exception {

    long lonNewNConsumos;
    Map hParamAdviseMAM = null;
    Vector vMAMAditionalParam = new Vector();
    boolean lboAutomatic = false;
    Vector vNewNConsumos = new Vector();
    // One regularization code is drawn per call and stamped on every old consumo of the request
    // and passed to the delivery regularization. It is drawn before validation, so a rejected
    // request still uses up a value.
    Long codRegul = new Long(dbPool.getSequence("CENCMB_SEQ_COD_REGUL"));
    ICreateConsRegulResult rs = new CreateConsRegulResultDOMImpl();
    ICreateConsRegulRequest rq =
      (CreateConsRegulRequestDOMImpl) request;

    // Both validation failures are turned into business errors with code 1, so the client gets a
    // message instead of a format exception.
    try {
      // Checked mandatory fields
      rq.validateMandatoryFields();
    } catch (MissingMandatoryFieldException e) {
      log.error("CAPTURADO: " + 
                e.toString() +
                errorBundle.getString("ErrorMissingMandatoryField"));
      throw new
        BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"),
                              _ONE);
    } catch (InvalidValueFormatException e) {
      log.error("CAPTURADO: " + 
                e.toString() +
                errorBundle.getString("ErrorInvalidValueFormat"));
      throw new
        BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"),
                              _ONE);
    }

    //Logic
    long lonUserId = rq.getUser().getId();
    
    // These keep the values of the last consumo processed. The billable amount is only refreshed
    // when that consumo's element is billable; otherwise it keeps the value from an earlier
    // consumo, or 0.
    double douCantidadConsumoSinRegularizar = 0;
    double douCantidadConsumoFacturableSinRegul = 0;
    // Actualizar el consumo de combustible por cada consumo del XML
    for (int i = 0; i < rq.getConsumosList().getConsumoCount(); i++) {
        // inicializar la lista de campos a enviar a MAM
        hParamAdviseMAM = new HashMap();
        ICreateConsRegulRequest.ConsumosList.Consumo consumo = rq.getConsumosList().getConsumo(i);
        CencmbConsumos cmbConsumos = CencmbConsumos.read(conn, consumo.getNConsumos());
        if (cmbConsumos == null) {
          throw new
                BusinessRuleException("Consumo " +
                                      consumo.getNConsumos() +
                                      ": " +
                                      CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),
                                      _ONE);
         }
        // This is read before updateCreateConsumption changes anything, so these are
        // pre-regularization amounts.
        douCantidadConsumoSinRegularizar = cmbConsumos.getCantidad();
        if(CenCmbCommonPreBill.billableQuantityElemAlmac(conn, cmbConsumos.getCodEmpresa(), new Long(cmbConsumos.getCodElemAlmacSimple()), errorBundle)){
            douCantidadConsumoFacturableSinRegul = cmbConsumos.getCantidadFacturable();
        }
        lonNewNConsumos = updateCreateConsumption(rq, consumo, conn, errorBundle, log, lonUserId, nRegulCalib, ordenRegulCalib, codRegul, hParamAdviseMAM);
        
        vNewNConsumos.add(new Long(lonNewNConsumos));
        //Se revisa si estamos en la regularización automática o manual
        //Solo se utilza la variable con el último del array
        lboAutomatic = cmbConsumos.getAutomatico();

         /************************Inicio llamada aviso MAM para Consumos y consumosCombmezcla***************************/
         try {
              // A failure in the MAM notice is logged and swallowed, so it neither stops the loop
              // nor rolls back the regularization.
              CenCmbWarningMamData.warnigMAM(cmbConsumos, conn,errorBundle, CenBdiShared.getBdmAccionRegulCmb(), hParamAdviseMAM);
              CenCmbWarningMamData.clear(hParamAdviseMAM);
         } catch (Exception e) {
              Log.getInstance().error("ERROR: Se ha producido un error en la interfaz con MAM");
              Log.getInstance().error(e.toString());
         }
     /************************Fin*********************************************************************************************/
    }
    
    // Deliveries are regularized once for the whole request and only when automatic, after every
    // consumo has its new version. Each consumo's own old quantities are read again inside it.
    if (lboAutomatic) {
        //Regularizar la entrega 
        insertRegularizeDelivery(dbPool, conn, rq, douCantidadConsumoSinRegularizar, douCantidadConsumoFacturableSinRegul, errorBundle, log, codRegul);
    }                    
    
    ICreateConsRegulResult.ConsumosList consumosList = new ICreateConsRegulResult.ConsumosList();
    
    int numConsumoCount = rq.getConsumosList().getConsumoCount(); 
    
    for (int i = 0; i < numConsumoCount; i++) {
        ICreateConsRegulRequest.ConsumosList.Consumo consumo = rq.getConsumosList().getConsumo(i);
        // The new ids are stored in request order by the first loop, one per consumo, so index i
        // matches consumo i here.
        lonNewNConsumos = ((Long) vNewNConsumos.get(i)).longValue();    
    
        // This has to follow insertRegularizeDelivery. That method finds deliveries by the old
        // N_CONSUMOS, so moving them to the new consumo first would leave its search without the
        // unregularized deliveries.
        if (lboAutomatic) {
            //Actualizar todos los nConsumos de las entregas agregadas referidas al consumo
            updateNewDeliveriesWithNewConsume(conn, lonNewNConsumos, consumo.getNConsumos(), errorBundle, log);
        }


        // Existences are adjusted here for each consumo, after the delivery regularization. That
        // regularization is sent with actualizarExistencias set to 0.
        updateExistences(rq, consumo, conn, lboAutomatic, log, errorBundle);

        // The history entry is recorded on the new consumo id, not the old one.
        historicalRegister(lonNewNConsumos, consumo.getObservaciones(), lonUserId, conn, errorBundle, log);

        consumosList.setNConsumos(new Long(lonNewNConsumos));
    } 
     
    rs.setConsumosList(consumosList);
    
    // limpieza del mapa de 'cambio de estado MAM'
    CenCmbWarningMamData.clear(hParamAdviseMAM);
    
    return rs;
  }
    


  /**
   * Update of a Consumptions item. It creates a new Consumptions item with the 
   * update data and sets a value to its dateRegul attribute
   *
   *@param rq 	   Request parameters. It is a DOM.   
   * @param rcnRequestConsume Consume data which is referenced in rq                     
   *@param conn	   Connection to Data Base                           
   *@param errorBundle 	Object to get error messages from properties files 
   *
   *@exception Exception Exception in error case
   *@exception BusinessRuleException Exception with a return code and a return message to send to the client in business rule error cases
   */
  protected long updateCreateConsumption(ICreateConsRegulRequest rq, ICreateConsRegulRequest.ConsumosList.Consumo rcnRequestConsume, Connection conn, ResourceBundle errorBundle, Log log, long lonUserId,Long nRegulCalib,  Long ordenRegulCalib, Long codRegul, Map hParamAdviseMAM)  throws BusinessRuleException, Exception {
    //Initialize
    CencmbConsumos ccnOldConsume = null;             
    CencmbConsumos ccnNewConsume = null;  
    CencmbConsumosCombMezcla oldConsumeCombMixture = null;
    CencmbConsumosCombMezcla newConsumeCombMixture = null;
    CencmbConsumos objConsumoBD = null; 
    
    //read the list of Quality for consume
    ICreateConsRegulRequest.ConsumosList.Consumo.QualitySimpleMixtureList qsmQualitySimpleMixtureList =
      rcnRequestConsume.getQualitySimpleMixtureList();
      
    // read the list of Consumptions component mixture 
    ICreateConsRegulRequest.ConsumosList.Consumo.ConsumosCombMezclaList mezclaList = 
                                          rcnRequestConsume.getConsumosCombMezclaList();
    ICreateConsRegulRequest.ConsumosList.Consumo.ConsumosCombMezclaList.ConsumosCombMezcla consumoMezcla = null;
      
    ICreateConsRegulRequest.ConsumosList.Consumo.QualityComponentList qualityComponentList =
      rcnRequestConsume.getQualityComponentList();
      
    ICreateConsRegulRequest.ConsumosList.Consumo.QualitySimpleMixtureList.Quality qltSimpleMixture = null;  
    ICreateConsRegulRequest.ConsumosList.Consumo.QualityComponentList.Quality qualityComponent = null;
    
    // This date closes the old version, sets the new version's recalculation date, and is sent to
    // SAP as the accounting month.
    Date dteFechaAplicacion  = new Date(rcnRequestConsume.getFechaAplicacion().getTime());
    
    //Old consume updated
    ccnOldConsume = CencmbConsumos.read(conn, rcnRequestConsume.getNConsumos()) ;
    // Only the current version, the one with no fecRegul, can be regularized. An older version is
    // rejected with ErrorNotLastVersion.
    if (ccnOldConsume == null) {
      throw new
        BusinessRuleException("Consumo " +
                              rcnRequestConsume.getNConsumos() +
                              ": " +
                              CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),
                              _ONE);
    } else if (!ccnOldConsume.isNullFecRegul()) {
      throw new
      BusinessRuleException("Consumo " +
                            ccnOldConsume.getCodConsumo() +
                            ": " +
                            CenCmbError.getString(errorBundle,"ErrorNotLastVersion"),
                            _ONE);
    }
    objConsumoBD = (CencmbConsumos) ccnOldConsume.copy();
                                
    // The old record is closed before the new version is built, in the same transaction, and is
    // stamped with the application date and this call's codRegul.
    ccnOldConsume.setFecRegul(dteFechaAplicacion);
    // The old record is updated with the lock value sent by the client, not the one just read.
    ccnOldConsume.setOptimistLock(rcnRequestConsume.getOptimistLock());
    ccnOldConsume.setNUsuario(lonUserId);
    ccnOldConsume.setNUsuarioRegul(rcnRequestConsume.getUsuario());
    ccnOldConsume.setFecHorActExtended(new Date ((new java.util.Date()).getTime()));
    ccnOldConsume.setCodRegul(codRegul);
    ccnOldConsume.update(conn);    
                                
    //New consume inserted                                        
    ccnNewConsume = (CencmbConsumos)ccnOldConsume.copy();
    // The copy is taken after the old record was updated, so it inherits those fields. newId gives
    // it its own N_CONSUMOS, and the lines below clear the regularization fields again.
    ccnNewConsume.newId(conn);
    ccnNewConsume.setNUsuario(lonUserId);
    ccnNewConsume.setFecHorActExtended(new Date ((new java.util.Date()).getTime()));
    ccnNewConsume.setFecHorConsumoExtended(new Date(rcnRequestConsume.getFecHorConsumo().getTime()));
    ccnNewConsume.setFecRecalculo(dteFechaAplicacion);
    // Clearing fecRegul, the regularizing user and codRegul makes the new record the current
    // version, which is what the check on fecRegul above requires for the next regularization.
    ccnNewConsume.setNullFecRegul();
    ccnNewConsume.setNullNUsuarioRegul();
    ccnNewConsume.setNullCodRegul();
    // The version counts up from the old record, for example 3 becomes 4.
    ccnNewConsume.setCodVersion(ccnNewConsume.getCodVersion() + 1);
    // The maintenance-planning fields below only overwrite the copied values when they are given.
    // Through execute(Request) both are null, so the old values stay.
    ccnNewConsume.setCantidad(rcnRequestConsume.getCantidad());                                           
    
    // Campos para planificación de mantenimientos
      if(nRegulCalib != null)
            ccnNewConsume.setNRegulCalib( nRegulCalib );
      if(ordenRegulCalib != null)
            ccnNewConsume.setOrdenRegulCalib( ordenRegulCalib );                                  
    
    /*********Inicio Aviso MAM ********************/             
    CenCmbWarningMamData.reviewDataModifiedConsump(ccnOldConsume, ccnNewConsume, hParamAdviseMAM, conn,errorBundle,true);
             /***********************Fin Aviso MAM *****************************************/
    
    if(CenCmbCommonPreBill.billableQuantityElemAlmac(conn, ccnNewConsume.getCodEmpresa(), new Long(ccnNewConsume.getCodElemAlmacSimple()), errorBundle)){
        // This only applies when the element's quantity is billable. A missing billable amount in
        // the request then clears it; for a non-billable element the copied value is kept.
        if(rcnRequestConsume.getCantidadFacturable() !=null){
            ccnNewConsume.setCantidadFacturable(rcnRequestConsume.getCantidadFacturable());
        }
        else{
            ccnNewConsume.setNullCantidadFacturable();
        }
    }  
    // The new consumo must be inserted before the mixture components and quality rows, because
    // they point at its N_CONSUMOS.
    ccnNewConsume.insert(conn);           
    
    //Check if it is mix type 
    if (rcnRequestConsume.getCodTipoConsumo().equals("MEZ") && ((mezclaList != null) && (mezclaList.getConsumosCombMezclaCount() > 0))) {            
                            
        // One map serves all components of the mixture and is never cleared between them. Each
        // compararParamCalidad call below therefore also sees parameters put in by earlier
        // components.
        Map hParamValNew = new HashMap();
                
        //Foreach Component of the mix consume is updated 
        for (int index = 0; index < mezclaList.getConsumosCombMezclaCount(); index++) {
            consumoMezcla = mezclaList.getConsumosCombMezcla(index);  
                    
            //Update the old component
            oldConsumeCombMixture = 
                    CencmbConsumosCombMezcla.read(conn, consumoMezcla.getNConsumosCombMezcla());
            if (oldConsumeCombMixture == null) {
                throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),_ONE);
                    }

            //Create a new mix consume                
            newConsumeCombMixture = (CencmbConsumosCombMezcla)oldConsumeCombMixture.copy();
            newConsumeCombMixture.newId(conn);
            // Each copied component is repointed from the old consumo to the new one and gets its
            // quantity from the request.
            newConsumeCombMixture.setNConsumos(ccnNewConsume.getNConsumos());
            newConsumeCombMixture.setCantidad(consumoMezcla.getCantidadMezcla());
            newConsumeCombMixture.setNUsuario(lonUserId);
            newConsumeCombMixture.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
            
            /*********Inicio Aviso MAM ********************/                       
            CenCmbWarningMamData.reviewDataModifiedConsumosCombMezcla(oldConsumeCombMixture,newConsumeCombMixture,hParamAdviseMAM,conn,errorBundle);
            /***********************Fin Aviso MAM *****************************************/
            newConsumeCombMixture.insert(conn);

            //Fill the basicparam model data for newer consume
            long lonNumResults = qualityComponentList.getQualityCount();
            for (int i = 0; i < lonNumResults; i++) {                                
                qualityComponent = qualityComponentList.getQuality(i);
                
                // Quality rows in the request name the old component id. They are stored against
                // the new component id.
                if (oldConsumeCombMixture.getNConsumosCombMezcla() == qualityComponent.getNConsumosCombMezcla().longValue()) {
                    
                    /** Se inserta el detalle de cada componente*/
                    insertQualityConsParam(newConsumeCombMixture.getNConsumosCombMezcla(),
                                       true, /**Wheter it is Quality param for ConsumosCombMezcla*/
                                       qualityComponent.getCodParametro(), 
                                       qualityComponent.getResultado(), 
                                       qualityComponent.getFactor(), 
                                       qualityComponent.getCodUnidad(), 
                                       lonUserId, conn, errorBundle);
                    
                    /*********Inicio Aviso MAM --Nuevos registros**********************/
                    if (qualityComponent.getResultado() != null)
                    hParamValNew.put(qualityComponent.getCodParametro(),qualityComponent.getResultado());
                    /**************************Aviso MAM**********************************************/
                }
            }                       
            /*********** Aviso MAM: Registros modificados - componente mezcla *********/
            CenCmbWarningMamData.compararParamCalidad(oldConsumeCombMixture.getNConsumosCombMezcla(),true,hParamValNew,hParamAdviseMAM,conn);
            /************************************MAM*****************************/
        }
     }
            
     // This is a separate map for the consumo's own quality parameters. They are compared against
     // the old consumo's N_CONSUMOS.
     Map hParamValNew = new HashMap();
     // Updating the Consume Quality
     long lonNumResults = qsmQualitySimpleMixtureList.getQualityCount();
     for (int i = 0; i < lonNumResults; i++) {
        qltSimpleMixture = qsmQualitySimpleMixtureList.getQuality(i);
        
        /** Se inserta el detalle de cada consumo*/
        insertQualityConsParam(ccnNewConsume.getNConsumos(), /**nTabla*/
                                false, /**esComponente*/
                                qltSimpleMixture.getCodParametro(), 
                                qltSimpleMixture.getResultado(), 
                                qltSimpleMixture.getFactor(), 
                                qltSimpleMixture.getCodUnidad(), 
                                lonUserId, conn, errorBundle);
        // A null result is still stored, as a database null, but is left out of the comparison
        // map.
        if (qltSimpleMixture.getResultado() != null)
          hParamValNew.put(qltSimpleMixture.getCodParametro(),qltSimpleMixture.getResultado());
    }
        /*********Inicio Aviso MAM Registros Modificados-Parametros de calidad del Consumo Simple/mezcla**********/
        CenCmbWarningMamData.compararParamCalidad(ccnOldConsume.getNConsumos(),false,hParamValNew,hParamAdviseMAM,conn);
        /************************Inicio Aviso MAM*******************************************************************/
   
    // Send economic data to the SAP interface.
    // Summary new doConsumption - old doConsumption
    sendEconomicDataToSAP(conn,
                          rq,
                          ccnNewConsume.getNConsumos(),
                          ccnNewConsume.getCantidad() -
                          ccnOldConsume.getCantidad(),
                          ccnNewConsume.getFecRecalculo(),errorBundle);                                     

    return ccnNewConsume.getNConsumos();                
  }
  
  
  /**
   *  This method insert a new register to Quality Consume/Component Consume
   */
  private long insertQualityConsParam(long lon_idTable, boolean boo_component, 
                                    long lon_codParameter, Double Dou_result, 
                                    Double Dou_factor, long lon_codUnidad, 
                                    long lon_user, Connection conn, 
                                    ResourceBundle errorBundle) throws SQLException, 
                                                                     BusinessRuleException {
  
    CencmbCalidadConsumos Ccr_resultsQuality = new CencmbCalidadConsumos ();
  
    Ccr_resultsQuality.newId(conn);
    Ccr_resultsQuality.setNUsuario(lon_user);
    Ccr_resultsQuality.setFecHorActExtended(new Date ((new java.util.Date()).getTime()));
    // The flag picks which key the quality row hangs from: the mixture component or the consumo.
    if(boo_component){//Set the method depending of the boolean param
        Ccr_resultsQuality.setNConsumosCombMezcla(lon_idTable);
    }
    else{
        Ccr_resultsQuality.setNConsumos(lon_idTable);
    }
    Ccr_resultsQuality.setCodParametro(lon_codParameter);
    Ccr_resultsQuality.setCodUnidad(lon_codUnidad);
    if(Dou_result == null)
        Ccr_resultsQuality.setNullResultado();
    else
        Ccr_resultsQuality.setResultado(Dou_result);

    // The factor is stored as the humidity factor. A null factor or result is stored as a database
    // null.
    if(Dou_factor == null)
        Ccr_resultsQuality.setNullFactorHumedad();
    else
        Ccr_resultsQuality.setFactorHumedad(Dou_factor);
    
    Ccr_resultsQuality.insert(conn);
    return Ccr_resultsQuality.getNCalidadConsumos();
  }


  /**
   * Adjust the existences that the modification it implies.
   *
   *@param rq	   Request parameters. It is a DOM.   
   *@param requestConsume Consume data which is referenced in rq
   *@param conn		   Connection to Data Base 
   *@param lboAutomatic Boolean which indicate if we have called the automatic process
   *@param log Object to write a debug file
   *@param errorBundle	Object to get error messages from properties files 
   *
   *@exception Exception Exception in error case
   *@exception BusinessRuleException Exception with a return code and a return message to send to the client in business rule error cases
   */
  private void updateExistences(ICreateConsRegulRequest rq, 
                                ICreateConsRegulRequest.ConsumosList.Consumo requestConsume,
                                Connection conn, 
                                boolean lboAutomatic, Log log,
                                ResourceBundle errorBundle) throws Exception {
                                    
    String strLanguage =null;
    String strCountry = null;
  //Initialize variable
    double recogida = 0d;
    double recogidaComponente = 0d;
    Long almacen = null;
    Double cantidad= null;
    Long elemAlmac = null;
    Long codUnidad = null;

    Language language = (Language)rq.getLanguage();
    strLanguage = language.getLanguageCode().toString();
    Country country = (Country)rq.getCountry();
    strCountry = country.getCountryCode().toString();
    
    CenCmbUpdateExistences cenCmbUpdateExistences = null;
    try {
        cenCmbUpdateExistences = new CenCmbUpdateExistences(strLanguage, strCountry);
    } catch (Exception e) {
        log.error(e.toString());
    }


    ICenCmbUpdateExistencesExtendedRequest.UpdateRegulExistences xmlIn = 
      new ICenCmbUpdateExistencesExtendedRequest.UpdateRegulExistences ();
      
    // The regularization type is 3 for automatic and 1 for manual. Only the automatic case turns
    // off recalculation.
    if (lboAutomatic) {
        xmlIn.setLTipoRegul(new Long(3));
        cenCmbUpdateExistences.setRecalculate(false);
    }
    else {
        xmlIn.setLTipoRegul(new Long(1));
    }
    xmlIn.setSCodTermEn(requestConsume.getCodTermEn());
    
    Timestamp dateAplicacion = new Timestamp(requestConsume.getFechaAplicacion().getTime());
    codUnidad = requestConsume.getCodUnidad();

    // Existences may never go negative here. A negative return from the update is treated as
    // failure below.
    boolean permitirExistNega = false;

    //Adjust the existences
    if(requestConsume.getCodTipoConsumo().equals("SIM")) {//Simple consumption
      // For a simple consumo, the quantity to subtract from the request is passed as the value to
      // add, with the application date as the starting date.
      almacen = requestConsume.getCodAlmacenSimple();
      cantidad = requestConsume.getCantidadRestada();
      elemAlmac = requestConsume.getCodElemAlmacSimple();
      xmlIn.setNCodAlmacen(almacen);
      xmlIn.setDValorSuma(cantidad); 
      xmlIn.setFFechaDesde(CenCmbDate.getDate(dateAplicacion));
      xmlIn.setNCodElemAlmacen(elemAlmac);
      xmlIn.setNCodUnidad(codUnidad);
      recogida = cenCmbUpdateExistences.updateRegulExistences(xmlIn, conn, log, rq.getUser().getId(), permitirExistNega);
      
    } else if (requestConsume.getCodTipoConsumo().equals("MEZ")) {//Mix consumption
        
      ICreateConsRegulRequest.ConsumosList.Consumo.ConsumosCombMezclaList mezclaList = 
        requestConsume.getConsumosCombMezclaList();
      ICreateConsRegulRequest.ConsumosList.Consumo.ConsumosCombMezclaList.ConsumosCombMezcla component = null;
      
      //Foreach component of the mix consume is updated 
      for (int index = 0; ((mezclaList != null) && (index < mezclaList.getConsumosCombMezclaCount())); index++) {
          // The same request object is reused for every component, and every field it uses is set
          // again on each pass.
          component = mezclaList.getConsumosCombMezcla(index);
        
          almacen = component.getCodAlmacen();
          cantidad = component.getCantidadRestadaMezcla();
          elemAlmac = component.getCodElemAlmac();

          xmlIn.setNCodAlmacen(almacen); 
          xmlIn.setDValorSuma(cantidad); 
          xmlIn.setFFechaDesde(dateAplicacion);
          xmlIn.setNCodElemAlmacen(elemAlmac);
          xmlIn.setNCodUnidad(codUnidad);

          recogidaComponente = cenCmbUpdateExistences.updateRegulExistences(xmlIn, conn, log, rq.getUser().getId(), permitirExistNega);
          // Work stops at the first component whose update fails. Updates already made for earlier
          // components are undone by the rollback that the exception below triggers in the caller.
          if (recogidaComponente < 0) {
              break;
          }
       }
    }
    
    // A consumo type other than SIM or MEZ changes no existences and raises no error.
    if (recogida < 0 || recogidaComponente < 0) {
        // The consumo is re-read only to put its code in the error message.
        CencmbConsumos cmbConsumos = CencmbConsumos.read(conn, requestConsume.getNConsumos());
            throw new
                BusinessRuleException("Consumo " +
                                      cmbConsumos.getCodConsumo() +
                                      ": " +
                                      CenCmbError.getString(errorBundle,"ErrorUpdatingExistences"),
                                      _ONE);
    }  
  }
  
  
  // Historicize
  private void historicalRegister(long nConsumos, String bservaciones, 
                                  long userId, 
                                  Connection conn, ResourceBundle errorBundle, 
                                  Log log) throws Exception {

    // The history entry is of type CON with a blank document code.
    String codTipoDocumento = "CON";
    Date changeDate = new Date((new java.util.Date()).getTime());
    
    try{
        CenCmbSaveHistoric.saveHistoric(conn, 
                            codTipoDocumento,/**tipo documento: "CON"*/
                            " ", /**cod_del documento*/
                            changeDate, 
                            bservaciones, nConsumos, userId);
    }catch(Exception e){
        // The original error is only logged. The caller gets a business error with code 1.
        log.error("CAPTURADO: " + e.toString() + errorBundle.getString("ErrorRegisteringHistorics"));
        throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisteringHistorics"),_ONE);
    }   
  }
  
  
  /**
   *  Insert a new Deliveries according to Service and arranges new Consume that has arisen.
   */
  private void insertRegularizeDelivery(Pool dbPool,Connection conn, 
                                        ICreateConsRegulRequest rq,
                                        double cantidadConsumoSinRegularizar,
                                        double cantidadConsumoFacturableSinRegul,
                                        ResourceBundle errorBundle, Log log,Long codRegul) throws Exception {
      
      
      ICreateConsRegulRequest.ConsumosList.Consumo.QualitySimpleMixtureList.Quality qltSimpleMixture = null; 
      // Once this flag is set it stays set for every later delivery in this call, across all
      // consumos.
      boolean cantidadFacturableRegul = false;
                                
        // The first consumo's application date is used as fecRegul for every delivery of the
        // request.
        Timestamp fechaAplicacion = new Timestamp(rq.getConsumosList().getConsumo(0).getFechaAplicacion().getTime());
        // Información session RegularizeDelivery
        Session session = new Session(rq.getUser(), 
                            rq.getCountry(), 
                            rq.getLanguage(),
                            rq.getProfile(),
                            rq.getMethod());
        DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();

        Document document = documentFactoryDOMImpl.createNewDocument(session);
      
        Node myNode = null;
        
        // Elemento padre
        String key= "content";
        // createElement does not attach the element. The getNodeByKey call below depends on a
        // content node already present in the factory document.
        document.createElement(key);
        myNode=DOMHelper.getNodeByKey(document, key);
        // Without a content node nothing is sent to regularizeDelivery and no error is raised.
        if (myNode!=null) {
            DOMHelper.insertNewAttribute((Element)myNode,"user", Long.toString(rq.getUser().getId()));
            DOMHelper.insertNewAttribute((Element)myNode,"userName", rq.getUser().getName());
            DOMHelper.insertNewAttribute((Element)myNode, "language", rq.getLanguage().getLanguageCode());
            DOMHelper.insertNewAttribute((Element)myNode, "country", rq.getCountry().getCountryCode());
            DOMHelper.insertNewAttribute((Element)myNode, "method", "regularizeDelivery");
            DOMHelper.insertNewAttribute((Element)myNode, "sessionId", rq.getSessionId());
            DOMHelper.insertNewAttribute((Element)myNode, "authorityId", rq.getSessionAuthorityId());
            DOMHelper.insertNewAttribute((Element)myNode, "profileId", Long.toString(rq.getProfile().getId()));
          
            Node nodelistEntregas= DOMHelper.insertNewChildElementEscaped((Element)myNode,"listEntregas",null);
            // Port regularization is always off in this request.
            DOMHelper.insertNewChildElementEscaped((Element)nodelistEntregas, "regularizarPuerto", "0");
        
            for (int k = 0; k < rq.getConsumosList().getConsumoCount(); k++) {
                // Consume data which is referenced in rq 
                ICreateConsRegulRequest.ConsumosList.Consumo rqConsumo  =  rq.getConsumosList().getConsumo(k);
                boolean qualityModified = rqConsumo.getQualityModified();
                // The consumo is read for its own old quantity and billable amount, used below when
                // the new quantities are split, and its billable amount is compared with each
                // delivery's share.
                CencmbConsumos cmbConsumos = CencmbConsumos.read(conn, rqConsumo.getNConsumos());
                cantidadConsumoSinRegularizar = cmbConsumos.getCantidad();
                cantidadConsumoFacturableSinRegul = CenCmbCommonPreBill.billableQuantityElemAlmac(conn, cmbConsumos.getCodEmpresa(), new Long(cmbConsumos.getCodElemAlmacSimple()), errorBundle) ? cmbConsumos.getCantidadFacturable() : 0;
                
                // Read the deliveries of the consumption referenced in rq
                Vector vDeliveries = CencmbEntregas.search(conn, "N_CONSUMOS = " +
                                                           rqConsumo.getNConsumos().toString() +
                                                           " AND FEC_REGUL IS NULL","");              
               // This takes every delivery still pointing at the old consumo that is not yet
               // regularized.
               int intvDeliveriesSize =  vDeliveries.size();                                      
               if (intvDeliveriesSize > 0) {
                    for (int j = 0; j < intvDeliveriesSize; j++) {
                          Node nodeEntrega = DOMHelper.insertNewChildElementEscaped((Element)nodelistEntregas, "entrega", null);
                          
                          CencmbEntregas cmbEntregas = (CencmbEntregas)vDeliveries.elementAt(j);
                          double douCantidadRegularizaPorcentaje= 0;                                   
                          double douCantidadFacturableRegulPorcentaje = 0;                                    
                          // If the request lists deliveries, their quantities are taken as given.
                          // Otherwise the new quantities are split in proportion to each delivery.
                          if(rqConsumo.getEntregasList().getEntregaCount() >0){
                              for (int i = 0; i < rqConsumo.getEntregasList().getEntregaCount(); i++) {
                                  
                                  // A delivery that exists in the database but is missing from the
                                  // request's list is sent with 0 quantities.
                                  if (rqConsumo.getEntregasList().getEntrega(i).getNEntregas()==cmbEntregas.getNEntregas()) {
                                      douCantidadRegularizaPorcentaje = rqConsumo.getEntregasList().getEntrega(i).getCantidadReg();
                                      
                                      if(CenCmbCommonPreBill.billableQuantityMarcoEnt(conn, cmbEntregas.getNMarcosEntrega(), cmbEntregas.getCodEmpresa(), errorBundle)){
                                        douCantidadFacturableRegulPorcentaje = rqConsumo.getEntregasList().getEntrega(i).getCantidadFacturableReg();
                                        if(cmbConsumos.getCantidadFacturable() != douCantidadFacturableRegulPorcentaje){
                                            cantidadFacturableRegul = true;
                                        }
                                      }                               
                                  }
                              } 
                          }
                          else{
                              // For a delivery that is not split, the base becomes its own pay
                              // quantity. Since the parameter itself is overwritten, the new base
                              // also carries over to later deliveries.
                              if (!cmbEntregas.getEntregaRepartida()){
                                  cantidadConsumoSinRegularizar = cmbEntregas.getCantidadEntPago();
                              }
                              douCantidadRegularizaPorcentaje = getCantidadPorcentaje(cmbEntregas, cantidadConsumoSinRegularizar, rqConsumo.getCantidad());
                              if (!cmbEntregas.getEntregaRepartida()){
                                  cantidadConsumoFacturableSinRegul = cmbEntregas.getCantidadFacturable();
                              }
                              if(CenCmbCommonPreBill.billableQuantityMarcoEnt(conn, cmbEntregas.getNMarcosEntrega(), cmbEntregas.getCodEmpresa(), errorBundle)){                                   
                                  if(rqConsumo.getCantidadFacturable()!=null){
                                      douCantidadFacturableRegulPorcentaje = getCantidadFacturablePorcentaje(cmbEntregas, cantidadConsumoFacturableSinRegul, rqConsumo.getCantidadFacturable());
                                      /**Si no coinciden se debe indicar*/
                                      if (cmbConsumos.getCantidadFacturable()!= douCantidadFacturableRegulPorcentaje){
                                          cantidadFacturableRegul = true;
                                      }
                                  }                                
                              }                          
                          }                                      

                          // code recovers necessary data for xml                            


                          long nContratosComb = getNContratosComb(conn, cmbEntregas, errorBundle, log);
                          // 1 marks a delivery with no parent frame, 0 one that has a parent.
                          String vinculante ="0";
                          if (CenCmbCommonDeliveryProcess.isFirstFrame(conn, cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion(), errorBundle))//No tiene padre
                          {
                            vinculante = "1";
                          }
                          
          

                          
                          // creating XML
                      
                          DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "modo", "N");
                          
                          // nEntregas
                          
                          DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "nEntregas", new Long(cmbEntregas.getNEntregas()).toString());
                          // codVersion
                          DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "codVersion", String.valueOf(new Long(cmbEntregas.getCodVersion() + 1).toString()));
                          // nContratosComb
                          DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "nContratosComb", new Long(nContratosComb).toString());
                          // actualizarExistencias
                          DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "actualizarExistencias", "0");
                          // optimistLock
                          DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "optimistLock", new Long(cmbEntregas.getOptimistLock()).toString());                                                  
                          // fecRegul
                          DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "fecRegul", CenCmbDate.getDate(fechaAplicacion).toString());
                          // cantidadEntregaReg
                          DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "cantidadEntregaReg", new Double(douCantidadRegularizaPorcentaje).toString());
                          // cantidadEntregaFacturableReg
                          DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "cantidadEntregaFacturableReg", new Double(douCantidadFacturableRegulPorcentaje).toString());
                          // cantidadFacturableRegul si hay una regularización de la cantidad facturable
                          if(cantidadFacturableRegul){
                              DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "cantidadFacturableRegul", "1");
                          }
                          else{
                              DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "cantidadFacturableRegul", "0");
                          }
                          
                          // cantidadAlbaranReg
                          DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "cantidadAlbaranReg", new Double(douCantidadRegularizaPorcentaje).toString());
                          // codUnidadEnt
                          DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "codUnidadEnt", new Long(cmbEntregas.getCodUnidadEnt()).toString());
                          // cantidadEntPagoReg
                          DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "cantidadEntPagoReg", new Double(douCantidadRegularizaPorcentaje).toString());
                          // cantidadReferReg
                          DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "cantidadReferReg", new Double(douCantidadRegularizaPorcentaje).toString());
                          // cantidadExistAnt
                          DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "cantidadExistAnt", new Double(cmbEntregas.getCantidadExist()).toString());
                          // cantidadExistReg
                          DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "cantidadExistReg", new Double(douCantidadRegularizaPorcentaje).toString());
                          // factorConvExistReg
                          DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "factorConvExistReg", new Double(cmbEntregas.getFactorConvExist()).toString());                        
                          // codUnidadExist
                          DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "codUnidadExist", new Long(cmbEntregas.getCodUnidadExist()).toString());
                          // calidadModificada 
                          if(qualityModified)
                              DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "calidadModificada", "1");
                          else
                              DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "calidadModificada", "0");
                          // vinculante
                          DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "vinculante", vinculante);
                          // observaciones
                          DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "observaciones", rqConsumo.getObservaciones());
                          
                          // paramList
                          Node nodeParamList = DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "paramList", null);
                          //Quality of consume
                          
                          ICreateConsRegulRequest.ConsumosList.Consumo.QualitySimpleMixtureList qualitySimpleMixtureList = 
                              rqConsumo.getQualitySimpleMixtureList();
                          
                          /*****PARA LLENAR LA CALIDAD DE CONSUMO***/ 
                          
                        
                         
                          long numResults = qualitySimpleMixtureList.getQualityCount();
                          
                          for (int i = 0; i < numResults; i++) {
                                  
                                  qltSimpleMixture = qualitySimpleMixtureList.getQuality(i);
                                  
                                 
                                  Node nodeParam = DOMHelper.insertNewChildElementEscaped((Element)nodeParamList, "param", null);
                                                                      
                                  // código parametro calidad
                                  DOMHelper.insertNewChildElementEscaped((Element)nodeParam, "codParametro", qltSimpleMixture.getCodParametro().toString());
                                  // resultado                            
                                  if (qltSimpleMixture.getResultado() == null) {
                                      DOMHelper.insertNewChildElementEscaped((Element)nodeParam, "resultado", null);
                                  } else {
                                      DOMHelper.insertNewChildElementEscaped((Element)nodeParam, "resultado",  qltSimpleMixture.getResultado().toString());
                                  }                            
                                  // factor
                                  if (qltSimpleMixture.getFactor()== null) {
                                      DOMHelper.insertNewChildElementEscaped((Element)nodeParam, "factor", null); 
                                  } else {
                                      DOMHelper.insertNewChildElementEscaped((Element)nodeParam, "factor", qltSimpleMixture.getFactor().toString());
                                  }                                
                            }
                          }          
                      }                                                   

                 }
                
                
                /** Se agrega parámetro para saber si se está regularizando de forma masiva o no*/        
                if(rq.getRegularizacionMasiva().equals("S"))
                    DOMHelper.insertNewChildElementEscaped((Element)nodelistEntregas, "regularizacionMasiva", "S");
                else
                    DOMHelper.insertNewChildElementEscaped((Element)nodelistEntregas, "regularizacionMasiva", "N");
    
                
                // Every delivery of every consumo goes into this single request.
                RegularizeDeliveryRequestDOMImpl req = new RegularizeDeliveryRequestDOMImpl(document);
               
                CenCmbRegularizeDelivery cmbRegularizeDelivery = new CenCmbRegularizeDelivery();
                
                 ResultDOMImpl re = null;
                try {
                    // The call shares conn and codRegul, so its changes commit or roll back
                    // together with the consumos.
                    re = (ResultDOMImpl) cmbRegularizeDelivery.regularizeDelivery(dbPool, conn, req, errorBundle, req.getLanguage().getLanguageCode(),  req.getCountry().getCountryCode(), codRegul);
                    
                } 
                catch (BusinessRuleException e) {
                    // Error code 101 from the delivery regularization is shown with this module's
                    // own message under code 1. Any other error is passed on unchanged.
                    if (e.getErrorCode() == 101){
                        throw new BusinessRuleException (errorBundle.getString("consumeRegulErrDel"),_ONE);
                    }else{
                        throw e;
                    }
                }
                catch (Exception e) {
                    throw e;
                }
                myNode=DOMHelper.getNodeByKey(re.getDocument(), key);
                
         
            }
      

  }
  
  /**
   * Obtiene el código del contrato al que pertenece la entrega
   * @param conn
   * @param cmbEntregas
   * @return
   * @throws Exception
   */
  private long getNContratosComb(Connection conn, CencmbEntregas cmbEntregas, ResourceBundle errorBundle, Log log) throws Exception {    
     
     long nContratosComb = 0; 
     
     try{
          // From CENCMMB_UNIDAD_SUMIN
          CencmbUnidadSumin cmbUnidadSumin = null;          
        
          cmbUnidadSumin = CencmbUnidadSumin.read(conn, cmbEntregas.getNUnidadSumin());
          
          // A contract tied to the delivery frame takes priority. The supply unit's contract is
          // used only when that returns 0.
          nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(conn, cmbEntregas.getNUnidadSumin(), cmbEntregas.getNMarcosEntrega());
          if (nContratosComb == 0)
            nContratosComb = cmbUnidadSumin.getNContratosComb();
     }catch(Exception e){
         // Any failure here, including a supply unit that cannot be read, is reported as a record
         // not found.
         log.error("CAPTURADO: " + e.toString() + errorBundle.getString("CenCmbCreateConsRegul.getNContratosComb"));
         throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),_ONE);             
     }
     
     return nContratosComb; 
  }

  /**
   * Obtiene la cantidad que deberá tano la cantidad de la entrega como la que se aña en el consumo  a regularizar
   * @param cmbEntregas, cantidadConsumoSinRegularizar, cantidadConsumoRegularizada
   * @return douReturn
   * @throws Exception**/
  private double getCantidadPorcentaje(CencmbEntregas cmbEntregas, double cantidadConsumoSinRegularizar, 
                                       double cantidadConsumoRegularizada) throws Exception {    
     
     double porcentaje = 0; 
     double douReturn = 0; 
     
     // The delivery's share of the old consumo is applied to the new quantity and rounded to 6
     // decimals. For example, a delivery of 40 out of 160 is 25%, so a new quantity of 200 gives
     // 50. If either amount is 0 or less, the whole new quantity is used.
     if(cmbEntregas.getCantidadEntrega() > 0 && cantidadConsumoSinRegularizar >0)
     {
         porcentaje = cmbEntregas.getCantidadEntrega() * 100 / cantidadConsumoSinRegularizar ;
         douReturn = ComparatorDouble.round(porcentaje * cantidadConsumoRegularizada/100,6);
     }
     else
         douReturn = cantidadConsumoRegularizada;
         
     /**Si es una entrega repartida con cantidad de entrega 0 la cantidad debe ser 0.*/ 
    if (cmbEntregas.getEntregaRepartida() && cmbEntregas.getCantidadEntrega() == 0){
        douReturn=0;
    }     

     
     return douReturn;                                     
  }
  
  /**
   * Obtiene la cantidad facturable que deberá tano la cantidad de la entrega como la que se añade en el consumo a regularizar
   * @param cmbEntregas, cantidadConsumoFacturableSinRegul, cantidadConsumoFacturableRegul
   * @return douReturn
   * @throws Exception**/
  private double getCantidadFacturablePorcentaje(CencmbEntregas cmbEntregas, double cantidadConsumoFacturableSinRegul, 
                                       double cantidadConsumoFacturableRegul) throws Exception {    
     
     double porcentaje = 0; 
     double douReturn = 0; 
     
     // The same proportional split applies to billable amounts. For example, 30 out of 120 is 25%,
     // so a new billable amount of 100 gives 25.
     if(cmbEntregas.getCantidadFacturable()> 0 && cantidadConsumoFacturableSinRegul >0)
     {
         porcentaje = cmbEntregas.getCantidadFacturable() * 100 / cantidadConsumoFacturableSinRegul ;
         douReturn = ComparatorDouble.round(porcentaje * cantidadConsumoFacturableRegul/100,6);
     }
     else
         douReturn = cantidadConsumoFacturableRegul;
        
     
     // A split delivery with a billable amount of 0 always stays at 0.
     if (cmbEntregas.getEntregaRepartida() && cmbEntregas.getCantidadFacturable() == 0){
        douReturn=0;
     }  
     
     return douReturn;                                     
  }  
  
  /** 
   *Assign the NConsumos of the created consumption to the deliveries of the old consumption
   *that are not regularized.
   *@param conn		   Connection to Data Base 
   *@param nConsumosNew	   New identifier of Consumption
   *@param nConsumosOld	   Old identifier of Consumption
   *@param errorBundle	Object to get error messages from properties files 
   *@exception Exception Exception in error case
   *@exception BusinessRuleException Exception with a return code and a return message to send to the client in business rule error cases
   */
  private void updateNewDeliveriesWithNewConsume(Connection conn, long nConsumosNew, 
                                                 long nConsumosOld, 
                                                 ResourceBundle errorBundle, 
                                                 Log log) throws Exception {

    try {    
    //Initialize variable

    CencmbEntregas cmbEntregas = null;

    // Only deliveries not yet regularized are moved. Regularized ones keep the old consumo, so
    // they stay with the old version.
    Vector vDeliveries = CencmbEntregas.search(conn, "N_CONSUMOS=" + nConsumosOld
                                                + " AND FEC_REGUL IS NULL", "");
    int vDeliveriesSize = vDeliveries.size();                                    

     for (int i = 0; i < vDeliveriesSize; i++) {
        cmbEntregas = (CencmbEntregas) vDeliveries.elementAt(i);
        cmbEntregas.setNConsumos(nConsumosNew);
        cmbEntregas.update(conn);
     }
    
    } catch (Exception e) {

      // Any failure while moving deliveries is reported as a record not found.
      throw new
        BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),
                              _ONE);
    }
  }
  
  
  /**
   *  We sent economic data to the SAP interface.
   * @param _conn
   * @param _rq,
   * @param lNRegCons
   * @param _dbValuation
   * @param _dtMesContab
   * @param _errorBundle
   * @throws BusinessRuleException
   * @throws Exception
   */
  public static void sendEconomicDataToSAP (Connection _conn, 
                                          Request _rq, 
                                          long lNRegCons,
                                          double _dbValuation, 
                                          Date _dtMesContab, 
                                          ResourceBundle _errorBundle) throws BusinessRuleException, Exception {
    // From updateCreateConsumption _dbValuation is a quantity difference, new minus old. For
    // example, 120 regularized to 100 gives -20, dated with the new fecRecalculo.
    String strCode=null;
    Long lgKeyToSAP=null;
    Long lgNRegCons = new Long (lNRegCons);
    CenRqHeaderData rqHeader=new CenRqHeaderData();
    rqHeader.setCountry(_rq.getCountry());
    rqHeader.setLanguage(_rq.getLanguage());
    rqHeader.setProfile(_rq.getProfile());
    rqHeader.setUser(_rq.getUser());
    rqHeader.setErrBundle(_errorBundle);
    rqHeader.setConn(_conn);
    
    // The SAP movement type is read from a global constant.
    strCode = CenCmbShared.getGlobalCteString(_conn, "CMB_envio_SAP_tipo_REG_CONSUMO", _errorBundle);

    CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = 
        CenBdiSearchUserInfoHelper.getUserInfoByModule (_rq.getUser().getId(), _CMB_MODULE);
        
    
    // The company comes from the requesting user's CMB module data, not from the consumo.
    long lCompany = new Long(objCenBdiSearchUserInfoData.getCodEmpresa()).longValue();
    
    Long lSend2SAP = new Long (CenCmbParamFuncComb.getParamLongByCompany (_conn, lCompany, "send_Reg_Cons_2_SAP",  _errorBundle));
           
    // A movement is only requested when the company parameter equals 1. With no key, nothing is
    // sent.
    if (lSend2SAP != null && lSend2SAP.longValue() == 1L){
        lgKeyToSAP = CenCmbInsertDataSAP.getKeyForMovementSAP(
                                                             strCode,
                                                             lgNRegCons,
                                                             _dtMesContab,
                                                             rqHeader);
    }
    // No movement is created unless a key was obtained above.
    if (lgKeyToSAP != null)
        CenCmbSAPRegExist_Consump.createMovementSAP(strCode, lgNRegCons, 
                                                  new Double(_dbValuation), 
                                                  lgKeyToSAP, _dtMesContab, 
                                                  rqHeader);

  }
  

}
