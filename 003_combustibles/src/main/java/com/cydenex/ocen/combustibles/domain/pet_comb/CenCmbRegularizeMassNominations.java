/*
 * Runs a mass regularization of fuel nominations for one supply unit or one unit grouping.
 * executeBusiness takes a lock keyed on that unit and starts a background thread. The thread opens
 * two pooled connections: it writes start, error and end entries through one and does the
 * per-nomination work on the other, which it commits only if every step succeeds, and it releases
 * the lock at the end. For each nomination the work records a version if none exists, adjusts the
 * nomination and its period details, collects affected prebills or payment vouchers, and sends the
 * nomination on. Afterwards it regularizes the collected prebills and adds the net quantity change
 * to the CDG row of the first open date; getPreinvoicePaymentComp is public and static and handles
 * deliveries as well as nominations.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbRegulPreBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFormulationEvaluation;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbAuthorizeAutomaticConsume;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbCdg;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticCombPer;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticCombVersion;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.pet_comb.IRegularizationMassNominarRequest;
import com.cydenex.ocen.combustibles.servlets.pet_comb.RegularizationMassNominarRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcls.GclsRegisterBlock;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Session;
import isf.servlets.gcls.ResultLockRegisterDOMImp;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * executeBusiness is the entry point. request, result, connection, sUnidad and lonUserId are
 * per-instance state that the background thread reads. dbPool, errorBundle and resourcebundleLock
 * are static, so every instance that runs overwrites them for all others, including threads still
 * working.
 */
public class CenCmbRegularizeMassNominations extends CenCmbStandardService {
    
  

    
    /**
     * Assigned from Pool.getInstance() at the start of the background run; the sequence lookups
     * and regularizeServicePrebill read it after that point.
     */
    private static  Pool dbPool = null;
    
    private static final Log logger = Log.getInstance(); 
    
   
    /**
     * Each MET/QRY pair names what GcqsQuerySystem executes and the result set read back; the
     * prebill pair is tried first and the payment voucher pair only as a fallback.
     */
    private static final String QS_CENCMB_MET_GET_PREFAC = "CENCMB_MET_GAS_GET_PREBILL_SERV_CONTR_BY_US";

    private static final String QS_CENCMB_QRY_GET_PREFAC = "CENCMB_QRY_GAS_GET_PREBILL_SERV_CONTR_BY_US";

    private static final String QS_CENCMB_MET_GET_COMPAG = "CENCMB_MET_GAS_GET_PAYCOM_SERV_CONTR_BY_US";

    private static final String QS_CENCMB_QRY_GET_COMPAG = "CENCMB_QRY_GAS_GET_PAYCOM_SERV_CONTR_BY_US";
    
    /**
     * Built in executeBusiness from the request's language and country; the month lookups, formula
     * evaluation and CDG recalculation read it, so it must be set before the thread starts.
     */
    private static ResourceBundle errorBundle = null;
    
    
    
    /**
     * Recorded with the lock as the method name that holds it.
     */
    private static final String NAME_PROGRAM = "RegularizaciónMasivaNominaciones";
    
    /**
     * Column names read from the prebill and voucher query rows; PRECIO is also the Hashtable key
     * that calcularImporteConceptoFormula reads back.
     */
    private static final String COL_IDENTIFICADOR = "IDENTIFICADOR";
    
    private static final String COL_PRECIO = "PRECIO";
    
    /**
     * Passed unchanged, as a string, to lockRegister as the lock timeout.
     */
    private static final String TIME_OUT_LOCK = "10800000";
    
    /**
     * Node of the lock reply document that lockUnidad reads; only the text "false" counts as a
     * failure.
     */
    private static final String NODO_RESULT_LOCK = "indLocked";
    
    /**
     * Lock key: the unit id followed by "-U", or the grouping id followed by "-A". unlockUnidad
     * must receive the same string.
     */
    private String sUnidad;

    /**
     * Id of the requesting user. It is used for lock and unlock, the user info lookup, every log
     * entry and the CDG rows.
     */
    private long lonUserId;
    
    private static ResourceBundle resourcebundleLock;
    
    /**
     * Entity code under which both the lock and the unlock are registered, so the two calls must
     * agree on it.
     */
    private static final String COD_LOCK_ENTITY = "CENCMB_Regularizacion_masiva_nominaciones";
    
    private static final String CMB_MODULE = "CMB";
    
    /**
     * Process code stamped on every log entry of a run.
     */
    private static final String COD_PROCESO = "RMN";
    
    
    /**
     * Working connection for the regularization transaction. It is set when a run starts and
     * cleared after it is returned to the pool; processCDG passes it directly to recalculateCDG.
     */
    private Connection connection = null;
    
    /**
     * Written by the background thread when a run finishes without error; executeBusiness reads it
     * earlier, before the thread completes.
     */
    private Result result = null;
    
    private RegularizationMassNominarRequestDOMImpl request = null;
    
    /**
     * Initial capacity of the WHERE buffer built for each nomination.
     */
    private static final int SIZE_STRING_BUFFER = 1000;
    
    /**
     * Execution id taken from CENCMB_SEQ_ID_EJEC for each run and stamped on every log entry, so
     * the start, error and end lines of one run share it.
     */
    private long lSequenceV;
        
    /**
     * Creates the first version record for a nomination that has none. When
     * CencmbPeticCombVersion.search finds no rows for the nomination number, the method reads the
     * nomination and passes it to CenCmbModifyDetailRequestFuel.insertPeticCombVersion with the
     * localized "InfoHistoricNominationAdjust" text and process code "RGN". Existing versions are
     * left alone. The value returned is the local lVersion, which is initialized to 0 and not
     * reassigned. datPrimeraDiaAbierto is not read.
     */
    private long insertaVersionSiNoTiene(CenRqHeaderData objCenRqHeaderData, long lNPeticionesComb, Date datPrimeraDiaAbierto) throws Exception{
        String strProceso="";
        String strWhere = null;
        CencmbPeticionesComb objPeticionesComb = null;
        long lVersion = 0;
        List listPer;
       
        strWhere = "N_PETICIONES_COMB = "+lNPeticionesComb;
        listPer = CencmbPeticCombVersion.search(objCenRqHeaderData.getConn(),strWhere,"");
        if(listPer.isEmpty()){
            objPeticionesComb = CencmbPeticionesComb.read(objCenRqHeaderData.getConn(), lNPeticionesComb);
            String strObservaciones = CenCmbError.getString(objCenRqHeaderData.getErrBundle(),"InfoHistoricNominationAdjust");
            strProceso = "RGN";
            CenCmbModifyDetailRequestFuel.insertPeticCombVersion( objPeticionesComb,strObservaciones,strProceso,objCenRqHeaderData.getErrBundle(),objCenRqHeaderData.getConn(), null);
        
        }
        
        return lVersion;
    }
    
    /**
     * Does all the per-nomination work on conn without committing; the caller decides whether to
     * commit or roll back. The order matters: every nomination is adjusted and its prebills are
     * collected before any prebill is regularized, and the CDG update comes last.
     */
    private Result regularizationMassNominations(Connection conn) throws Exception{
        ResultDOMImpl rs = new ResultDOMImpl();
                
	RegularizationMassNominarRequestDOMImpl rq = null;
        
        CencmbPeticCombPer objCencmbPeticCombPer = null;
        
        CencmbPeticionesComb objCencmbPeticionesComb = null;
        
        CenCmbAjustMassNominar objCenCmbAjustMassNominar = null;
        
        IRegularizationMassNominarRequest.ListNomination objListNomination = null;
            
        IRegularizationMassNominarRequest.ListNomination.Nomination objNomination = null;
        
        IRegularizationMassNominarRequest.ListNomination.Nomination.ListDetalle objListDetalle = null;
        
        IRegularizationMassNominarRequest.ListNomination.Nomination.ListDetalle.Detalle objDetalle = null;
                
        List liPeticCombPer = null;
        
        CencmbPrefacturas objPrefacturas = null;
        
        CenRqHeaderData objCenRqHeaderData = new CenRqHeaderData();
        
        List objListPreinvoice = new ArrayList();
        
        double douSumCantidadTotal = 0;
        
        double douSumCantidadTotalAnt = 0;
        
        CenCmbAuthorizeAutomaticConsume objAuthoAutoConsume = new CenCmbAuthorizeAutomaticConsume();
        
        Session objSession = null;
        
	long lSequence = 0;
	long lVersion = 0;
        Date datUltimaFechaCierre = null;
        
        CenCmbRegulPreBill  objCenCmbRegulPreBill = new CenCmbRegulPreBill();
            
        logger.trace("Inicio método 'regularizationMassNominations'");
        
            rq = (RegularizationMassNominarRequestDOMImpl)this.getRequest();
            
            // One code from CENCMB_SEQ_COD_REGUL is shared by every nomination and every prebill
            // of this run, so all of them carry the same regularization code.
            lSequence = dbPool.getSequence("CENCMB_SEQ_COD_REGUL");
        
            // The header data bundles connection, error bundle, user, locale, profile and logger,
            // so every helper called below works on the same connection and user context.
            objCenRqHeaderData.setConn(conn);
            objCenRqHeaderData.setErrBundle(errorBundle);
            objCenRqHeaderData.setUser(rq.getUser());
            objCenRqHeaderData.setLanguage( rq.getLanguage());
            objCenRqHeaderData.setCountry(rq.getCountry());
            objCenRqHeaderData.setLog(logger);
            objCenRqHeaderData.setProfile(rq.getProfile());
            
            objCenCmbAjustMassNominar = new CenCmbAjustMassNominar();
        
            objListNomination = ((RegularizationMassNominarRequestDOMImpl)getRequest()).getListNomination();
   
            // A unit id of 0 means the request targets a grouping. The last closing date then
            // comes from the grouping and company; otherwise it comes from the single unit. The
            // date is used for the adjustment date and again for the prebill and CDG steps after
            // the loop.
            if (rq.getNUnidadSumin() == 0 ){    
                datUltimaFechaCierre  = CenCmbOpenMonth.getMaxRateDateGrouping(objCenRqHeaderData, rq.getNUnidadSuminAgrup(), rq.getCodEmpresa());
            }else{
                datUltimaFechaCierre  = CenCmbOpenMonth.getMaxRateDate(objCenRqHeaderData.getConn(), rq.getNUnidadSumin(), 2, 
                                                                   getLonUserId(), rq.getUser().getName(), rq.getProfile().getId(), 
									rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode(), rq.getCodEmpresa(), 
									errorBundle);
            } 
            
            for(int i=0; i < objListNomination.getNominationCount(); i++)
	    {
		objNomination = objListNomination.getNomination(i); 

		// Makes sure a version record exists before the nomination is adjusted; the returned value
		// chooses which earlier version supplies the adjustment counter below.
		lVersion = this.insertaVersionSiNoTiene(objCenRqHeaderData, objNomination.getNPeticionesComb(), null);
                
		// The nomination is rebuilt from request values rather than read from the database. Only
		// the fields set here reach ajustNomination, and the optimistic lock value is the one the
		// request carries.
		objCencmbPeticionesComb = new CencmbPeticionesComb();
		objCencmbPeticionesComb.setNPeticionesComb(objNomination.getNPeticionesComb());
		objCencmbPeticionesComb.setOptimistLock(objNomination.getOptimistLock());
		objCencmbPeticionesComb.setCodRegul(lSequence);
	        
                // For both unit and grouping, a request value of 0 stores a null column rather
                // than 0.
                if(rq.getNUnidadSumin() == 0){
                    objCencmbPeticionesComb.setNullNUnidadSumin();
                }else{
                    objCencmbPeticionesComb.setNUnidadSumin(rq.getNUnidadSumin());
                }
                if(rq.getNUnidadSuminAgrup() == 0){
                    objCencmbPeticionesComb.setNullNUnidadSuminAgrup();
                }else{
                    objCencmbPeticionesComb.setNUnidadSuminAgrup(rq.getNUnidadSuminAgrup());
                }
 		objCencmbPeticionesComb.setCantidadTotal(objNomination.getCantidadNominar());
		objCencmbPeticionesComb.setCodUnidad(objNomination.getCodUnidad());
		objCencmbPeticionesComb.setCodTermEn(objNomination.getTerm());
                // Running totals over all nominations. Their difference is the net quantity change
                // passed to processCDG: two nominations moving from 50 to 60 and from 40 to 35
                // give 95 − 90 = +5.
                douSumCantidadTotal = douSumCantidadTotal + objNomination.getCantidadNominar();
                douSumCantidadTotalAnt = douSumCantidadTotalAnt + objNomination.getCantidadNominarAnt();
                objCencmbPeticionesComb.setFecInicio(new Date(objNomination.getFechainicio().getTime()));
		// The version is set only when nonzero; otherwise the field is left untouched.
		if (lVersion != 0)
		{
			objCencmbPeticionesComb.setCodVersion(lVersion);
		}
		
		long longNumAjustes = 0;
		StringBuffer strWhere = new StringBuffer(SIZE_STRING_BUFFER);
		List listCencmbPeticionesComb = null;
		// Builds the query for the previous version's row. For lVersion 3 it adds "and cod_version
		// = 2"; for 0 or 1 it matches version 1 or rows with no version.
		String strNPeticionesComb = "n_peticiones_comb = "+objNomination.getNPeticionesComb().toString();
		strWhere.append(strNPeticionesComb);
		if(lVersion>1)
		{
			strWhere.append(" and cod_version = "+(lVersion-1));
		}
		else
		{
			strWhere.append(" and (cod_version = 1 or cod_version is null)");
		}
		
		listCencmbPeticionesComb = CencmbPeticionesComb.search(conn, strWhere.toString(), null);
		// The adjustment counter is copied only when exactly one row matches; no match, or several
		// matches, leave NumAjustes unset.
		if (listCencmbPeticionesComb.size() == 1)
		{
			CencmbPeticionesComb cencmbPeticionesComb = (CencmbPeticionesComb) listCencmbPeticionesComb.get(0);
			longNumAjustes = cencmbPeticionesComb.getNumAjustes();
			objCencmbPeticionesComb.setNumAjustes(longNumAjustes);
		}	
		
		liPeticCombPer = new ArrayList();
                
                objListDetalle = objNomination.getListDetalle();
            
                // A nomination without detail lines passes null to ajustNomination instead of an
                // empty list. Otherwise each detail contributes only its period id and quantity.
                if (objListDetalle.getDetalleCount()==0) {
                    
                    liPeticCombPer=null;
                
                } else {
                    for(int j=0; j < objListDetalle.getDetalleCount(); j++){

                        objDetalle = objListDetalle.getDetalle(j);
                        objCencmbPeticCombPer = new CencmbPeticCombPer();
                        objCencmbPeticCombPer.setNPeticCombPer(objDetalle.getNPeticCombPer());
                        objCencmbPeticCombPer.setCantidad(objDetalle.getCantidadDetalle());
                 
                        liPeticCombPer.add(objCencmbPeticCombPer);

                    }             
                    
                }
                
                // Adjusts using the date that CenCmbDate.calculaFecha derives from the closing
                // date with "MEN" and 1, and the process code "RGN".
                objCenCmbAjustMassNominar.ajustNomination(
                                            objCenRqHeaderData,
                                            objCencmbPeticionesComb, 
                                            liPeticCombPer,
                                            CenCmbDate.calculaFecha(datUltimaFechaCierre, "MEN",1),
                                            "RGN"
                );
     	       
                // With bAjusted true, variable-billing prebills or vouchers are added only when
                // their recalculated amount changed. objListPreinvoice is shared across the loop,
                // so an entity already found for an earlier nomination is not added again.
                getPreinvoicePaymentComp(objCenRqHeaderData,
                                         objCencmbPeticionesComb, 
                                         "NOM", 
                                         objListPreinvoice, 
                                         true);
            
        
                // A new Session is built from the request's user, locale, profile and method for
                // each nomination. It is passed to sendNominacionOmega together with the working
                // connection and the company.
                objSession = new Session(rq.getUser(), rq.getCountry(), rq.getLanguage(), rq.getProfile(), rq.getMethod()); 
                objAuthoAutoConsume.sendNominacionOmega(logger, conn, objCencmbPeticionesComb, rq.getCodEmpresa(), objSession, errorBundle);      
           
                liPeticCombPer = null;
                objNomination = null;
            
            }
            
	    // Once all nominations are adjusted, each collected entry is cast to CencmbPrefacturas,
	    // stamped with the run's regularization code and regularized against the last closing
	    // date.
	    for (int i=0; i<objListPreinvoice.size();i++)
            {
                objPrefacturas = (CencmbPrefacturas)objListPreinvoice.get(i);
                objPrefacturas.setCodRegul(lSequence);
                objCenCmbRegulPreBill.regularizeServicePrebill(dbPool, objCenRqHeaderData, objPrefacturas, datUltimaFechaCierre, false, 0, rq.getCodEmpresa());
                
            }
            // Called once, after the loop, with the number of the last nomination processed.
            // processCDG reads that nomination's unit, grouping and unit code to choose which CDG
            // row to update.
            this.processCDG(objCenRqHeaderData, objCencmbPeticionesComb.getNPeticionesComb(),douSumCantidadTotal - douSumCantidadTotalAnt,datUltimaFechaCierre);
            
            objListNomination         = null;
            objCenCmbAjustMassNominar = null;
            objCencmbPeticionesComb   = null;
            objCencmbPeticCombPer     = null;
            objCenRqHeaderData        = null;

      
        
            logger.trace("Fin método 'regularizationMassNominations'");
        
        
        return rs;
    }
    
    /**
     * Body of the background run. It looks up the user's company sequence id, takes two
     * connections with autocommit off and draws an execution id. The second connection carries
     * only guardarErrorProc entries. The working connection is committed only after the end entry
     * is written; any exception writes an error entry and an end entry and is then rethrown. The
     * finally block rolls back both connections and returns them to the pool.
     */
    private Result regularizationMassNominations() throws Exception{
        ResultDOMImpl rs = new ResultDOMImpl();
        Connection connProcess = null;
        long lIdSecuencialElementos = 0;
        
        // User info for module "CMB" supplies IdSecuencialElementosEmpresa, which is passed with
        // every log entry.
        CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(this.lonUserId, CMB_MODULE);
        lIdSecuencialElementos = (new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa())).longValue();
        
        dbPool = Pool.getInstance();
		
        this.setConnection(dbPool.getConnection("dbcencom", this.getClass().getName()));
        connProcess = dbPool.getConnection("dbcencom", this.getClass().getName());
        lSequenceV = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
        
        // With autocommit off, changes made by the regularization become durable only through the
        // explicit commit below.
        this.getConnection().setAutoCommit(false);
	connProcess.setAutoCommit(false);
        
        try
        {
            try {
                    CenCmbGeneralCalc.guardarErrorProc(connProcess, this.lonUserId, "INICIO regularización masiva de nominaciones.", lIdSecuencialElementos, COD_PROCESO, lSequenceV);
                    rs = (ResultDOMImpl)regularizationMassNominations(this.getConnection());
                    CenCmbGeneralCalc.guardarErrorProc(connProcess, this.lonUserId, "FIN regularización masiva de nominaciones.", lIdSecuencialElementos, COD_PROCESO, lSequenceV);
                    // The commit follows the end entry, so a failure while writing that entry also
                    // prevents the commit.
                    this.getConnection().commit();
           } catch (Exception ex){				
               CenCmbGeneralCalc.guardarErrorProc(connProcess, this.lonUserId, "ERROR al regularizar: " + ex.getMessage(), lIdSecuencialElementos, COD_PROCESO, lSequenceV);
               CenCmbGeneralCalc.guardarErrorProc(connProcess, this.lonUserId, "FIN regularización masiva de nominaciones.", lIdSecuencialElementos, COD_PROCESO, lSequenceV);
               throw ex;
           }	    
        }
	finally
	{
            // A rollback after a successful commit has nothing left to undo; after a failure it
            // discards the partial work. A SQLException raised here is rethrown as
            // CenBusinessRuleException and replaces any exception from the try block.
            try {
                    if (this.getConnection() != null) {
                            this.getConnection().rollback();
                            dbPool.freeConnection("dbcencom", this.getClass().getName(), this.getConnection());
                            this.setConnection(null);
                    }
                    if (connProcess != null) {
                        connProcess.rollback();
                        dbPool.freeConnection("dbcencom", this.getClass().getName(), connProcess);
                        connProcess = null;
                    }
            }
            catch (SQLException sqle) {
                    logger.trace(sqle.getMessage());
                    throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
            }				
	}
            
	return rs;

    }
        
    /**
     * Stores the request and an empty result, derives the lock key, builds the locale and both
     * bundles from the request's language and country, and saves the user id. Only for the method
     * name "regularizationMassNominations" does it lock the unit and start the thread, and it
     * returns without waiting for it. The business object it sets is therefore the empty result
     * created here. Every exception, including a failed lock, is logged and rethrown as
     * CenBusinessRuleException with code 100.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        logger.trace("Inicio método 'execute'");
        try {
            this.setRequest((RegularizationMassNominarRequestDOMImpl)object.getRequest());
            
            this.setResult(new ResultDOMImpl());
            
            
            String language = ((RegularizationMassNominarRequestDOMImpl)this.getRequest()).getLanguage().getLanguageCode();
            String country = ((RegularizationMassNominarRequestDOMImpl)this.getRequest()).getCountry().getCountryCode();
            String sUserName = ((RegularizationMassNominarRequestDOMImpl)this.getRequest()).getUser().getName();  
            long nUnidadSumin = ((RegularizationMassNominarRequestDOMImpl)this.getRequest()).getNUnidadSumin();
            long nUnidadSuminAgrup = ((RegularizationMassNominarRequestDOMImpl)this.getRequest()).getNUnidadSuminAgrup();
            // Lock key example: unit 0 with grouping 45 gives "45-A", and unit 123 gives "123-U".
            // Two requests for the same unit therefore produce the same key.
            if (nUnidadSumin == 0) {
               this.setSUnidad(Long.toString(nUnidadSuminAgrup) + "-A");
            } else {
               this.setSUnidad(Long.toString(nUnidadSumin) + "-U");
            }
            
            Locale locale = new Locale(((RegularizationMassNominarRequestDOMImpl)this.getRequest()).getLanguage().getLanguageCode(),((RegularizationMassNominarRequestDOMImpl)this.getRequest()).getCountry().getCountryCode());
            // Both bundles are static, so a later request in another language replaces them for
            // threads that are still running.
            errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language ,country));
            this.setLonUserId(((RegularizationMassNominarRequestDOMImpl)this.getRequest()).getUser().getId());   
            resourcebundleLock = ResourceBundle.getBundle("isf.domain.gcls.GclsRegisterBlockBundle",locale);
            
            if (((RegularizationMassNominarRequestDOMImpl)object.getRequest()).getMethod().getMethodName().equals("regularizationMassNominations")) {
                
                // lockUnidad returns false only when the lock reply's indLocked node reads
                // "false"; that case ends in the BusinessRuleException below.
                boolean bLockedUcg = lockUnidad(this.getSUnidad(), 
                                                this.getLonUserId(),
						sUserName, 
                                                NAME_PROGRAM,
                                                locale, 
                                                resourcebundleLock);
            
            
                if (!bLockedUcg) {
                    throw new BusinessRuleException("Error en la regularización masiva de nominaciones/ : El proceso esta bloqueado porque está en ejecución. Consulte el estado de procesos y vuelva a intentarlo cuando este haya acabado.", 1L);
                } else {
                    // Runs the regularization in the background and always releases the lock afterwards
                    class batchThread extends Thread {
    
                        /**
                         * Runs after executeBusiness has returned. Exceptions from the run are
                         * only printed. The unlock uses the same sUnidad and user id as the lock.
                         */
                        public void run() {
                            try {
                                try {
                                        // The result field is written only when the run completes
                                        // without an exception.
                                        result=regularizationMassNominations();
				} catch (Exception ex) {
					ex.printStackTrace();
				}    
                            } finally {
                                try {
                                    unlockUnidad(CenCmbRegularizeMassNominations.this.getSUnidad(), CenCmbRegularizeMassNominations.this.getLonUserId(), resourcebundleLock);
				    
                                } catch (Exception ex) {
					ex.printStackTrace();
				}
                            }
                        }
                    }
                    
                    new batchThread().start();
                }                                                
            }
            
            object.setBusinessObject(this.getResult());
            
        }
        catch (SQLException e) {
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(100,"1",e.getMessage());
        }
        catch(InvalidRequest e) {
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(100,"1",e.getMessage());  
        }    
        catch (InvalidResult e) {
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(100,"1",e.getMessage());
        }
        catch (GcgcCorruptedRegisterException e) {
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(100,"1",e.getMessage());
        }
        catch(Exception e) {
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(100,"1",e.getMessage());
        }
        logger.trace("Fin método 'execute'");
    }  
    
    /**
     * Returns what executeBusiness stored in the ExecuteObject, which is the result created before
     * the background thread started.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        return (Result) object.getBusinessObject();
    }
    
    /**
     * Linear search that stops at the first match. "PRE" compares prebill numbers and any other
     * type compares voucher numbers; a null list gives false. Every entry is cast to the class
     * that sTypeEntity selects.
     */
    private static boolean isEntityInList(long plNIdentificador, List objListEntities, String sTypeEntity)
    {
        CencmbPrefacturas objPrefactura = null;
        CencmbComprPago objComprPago = null;
        boolean bFind = false;
        int i = 0;
        
        if (objListEntities != null)
        {
            for (i = 0; i < objListEntities.size() && !bFind; i++)
            {
                if (sTypeEntity.equals("PRE"))
                {
                    objPrefactura = (CencmbPrefacturas) objListEntities.get(i);
                    if (plNIdentificador == objPrefactura.getNPrefacturas())
                    {
                        bFind=true;
                    }
                }
                else
                {
                    objComprPago = (CencmbComprPago) objListEntities.get(i);
                    if (plNIdentificador == objComprPago.getNComprPago())
                    {
                        bFind=true;
                    }
                }
            }
        }
        return bFind;
    }
    
    /**
     * Adds douDiferencial to the nomination regularization of the CDG row for the nomination's
     * unit, or its grouping when the unit is 0, at the first open date, then recalculates the CDG.
     */
    private void processCDG(CenRqHeaderData objCenRqHeaderData, long lNPeticionesComb, double douDiferencial,Date datUltimaFechaCierre) throws Exception {
          
        long lonNUnidadSumin        = 0;
        long lonNUnidadSuminAgrup   = 0;
        long lonCodUnidad           = 0;
        CencmbPeticionesComb objPetic = null; 
        Date datPrimeraDiaAbierto   = null;
        
        String sWhere= null;
        List lisCDG = null;
		
	CencmbCdg objCDG = null;
        
        // The current time is stored as FecHorActExtended on both the insert path and the update
        // path.
        Date datFecHorAct = new Date(new java.util.Date().getTime());
        
        logger.trace("INICIO de processCDG");
        
        CenCmbCalculateCdg objCalculateCdg = new CenCmbCalculateCdg();
        
        objPetic = CencmbPeticionesComb.read(objCenRqHeaderData.getConn(), lNPeticionesComb);
            
        lonNUnidadSumin     =  objPetic.getNUnidadSumin();
        lonNUnidadSuminAgrup=  objPetic.getNUnidadSuminAgrup();
        lonCodUnidad        = objPetic.getCodUnidad();
        
        // Same date expression as the one given to ajustNomination, so the CDG row shares the
        // adjustment's date.
        datPrimeraDiaAbierto = CenCmbDate.calculaFecha(datUltimaFechaCierre, "MEN",1);
        // java.sql.Date.toString yields yyyy-mm-dd, which matches the 'YYYY-MM-DD' mask that
        // TO_DATE applies to the inlined date.
        if (lonNUnidadSumin == 0) {
            sWhere = "N_UNIDAD_SUMIN_AGRUP = " + new Long(lonNUnidadSuminAgrup) + " AND " +
                     "FECHA_CDG = TO_DATE('" + datPrimeraDiaAbierto + "', 'YYYY-MM-DD')";
        } else {
            sWhere = "N_UNIDAD_SUMIN = " + new Long(lonNUnidadSumin) + " AND " +
                     "FECHA_CDG = TO_DATE('" + datPrimeraDiaAbierto + "', 'YYYY-MM-DD')";
        }

        lisCDG = CencmbCdg.search(objCenRqHeaderData.getConn(), sWhere, null);
        // With no row, a new CDG is inserted with a new id, every relative and cumulative figure
        // at zero, optimistic lock 1 and the differential as its nomination regularization.
        // Otherwise only the first match is updated by adding the differential: a stored 100 with
        // a differential of −30 becomes 70.
        if(lisCDG.isEmpty()){
            objCDG = new CencmbCdg();
            
            objCDG.newId(objCenRqHeaderData.getConn());
            objCDG.setNUsuario(this.getLonUserId());
            objCDG.setFecHorActExtended(datFecHorAct);
            objCDG.setFechaCdg(datPrimeraDiaAbierto);
            objCDG.setNUnidadSumin(lonNUnidadSumin);
            objCDG.setNUnidadSuminAgrup(lonNUnidadSuminAgrup);
            objCDG.setCdgRelativo(0);
            objCDG.setCdgPorRelativo(0);
            objCDG.setDesbRelativo(0);
            objCDG.setCdgAcumulado(0);
            objCDG.setDesbAcumulado(0);
            objCDG.setCdgPorAcumulado(0);
            objCDG.setCodUnidad(lonCodUnidad);
            objCDG.setRegulNominacion(douDiferencial);
            objCDG.setOptimistLock(1);
            objCDG.insert(objCenRqHeaderData.getConn());
        } else {
            objCDG = (CencmbCdg) lisCDG.get(0); 
            objCDG.setRegulNominacion(objCDG.getRegulNominacion()+douDiferencial);
            objCDG.setFecHorActExtended(datFecHorAct);
            objCDG.setNUsuario(this.getLonUserId());
            objCDG.update(objCenRqHeaderData.getConn());
        }
        // recalculateCDG uses this.getConnection(), which during a run is the same connection as
        // the header data's, so it sees the insert or update just made.
        objCalculateCdg.recalculateCDG(this.getConnection(), errorBundle, logger, lonNUnidadSumin, lonNUnidadSuminAgrup, lonCodUnidad, datPrimeraDiaAbierto, this.getRequest());
        
        
        logger.trace("FIN de processCDG");
    }
    
    
    /**
     * Computes the amount of one billing concept row. The quantity is the first element of the
     * quantity formula's result, or 0 if the result is empty. For COD_TIPO_PRECIO "FI" the price
     * is the stored PRECIO, or 0 when the key is absent; otherwise it is the first element of the
     * price formula's result. A BusinessRuleException from either formula passes through
     * unchanged, and any other exception is rewrapped with its message.
     */
    private static double calcularImporteConceptoFormula(CenRqHeaderData objCenRqHeaderData, Hashtable phaDatos) throws Exception
    {
        long lCodFormulaCantidad = 0;
        
        long lCodFormulaPrecio = 0;
        
        Long loNUnidadSumin = null;
        
        double lCantidad = 0;
        
        String sTipoPrecio = null;
        
        BigDecimal bdPrecio = null;

        Hashtable hsArg = new Hashtable();
        
        List listResult = null;
        
        Date daFechaInicio = null;
        
        Date daFechaFin = null;
        
        CenCmbFormulationEvaluation cmbFormulate = new CenCmbFormulationEvaluation();
        
        BigDecimal objRound = null;
       
        logger.trace("INICIO de calcularImporteConceptoFormula");
        
        
        lCodFormulaCantidad = ((Long)phaDatos.get("COD_FORMULA_CANTIDAD")).longValue();
        
        daFechaFin = (Date)phaDatos.get("FEC_HASTA");
        // Formula arguments span from the date CenCmbDate.firstDay returns for FEC_HASTA up to
        // FEC_HASTA itself. The billing-period keys fec_ini_fac and fec_fin_fac receive the same
        // two strings.
        daFechaInicio = CenCmbDate.firstDay(daFechaFin);
        hsArg.put("fec_ini", daFechaInicio.toString());
        hsArg.put("fec_fin", daFechaFin.toString());
        hsArg.put("fec_ini_fac", daFechaInicio.toString());
        hsArg.put("fec_fin_fac", daFechaFin.toString());
        
        loNUnidadSumin = (Long)phaDatos.get("N_UNIDAD_SUMIN");
        hsArg.put("n_unidad_sumin", loNUnidadSumin.toString());
        
        try
        {
            logger.trace("INICIO de evaluate formula cantidad");
            listResult = cmbFormulate.evalue(lCodFormulaCantidad, hsArg, objCenRqHeaderData.getConn(),errorBundle);
            logger.trace("FIN de evaluate formula cantidad");
            
            if (!listResult.isEmpty())
            {
                lCantidad = ((Double)listResult.get(0)).doubleValue();
            }
        }
        catch(BusinessRuleException ex)
        {
            logger.trace("FIN con error de evaluate formula cantidad");
            throw ex;
        }
        catch (Exception ex)
        {
            throw new BusinessRuleException(ex.getMessage(), 1L); 
        }
        
	sTipoPrecio=(String)phaDatos.get("COD_TIPO_PRECIO");
	
        if (sTipoPrecio.equals("FI"))
        {
            bdPrecio = phaDatos.containsKey(COL_PRECIO) ? (BigDecimal)phaDatos.get(COL_PRECIO) : BigDecimal.ZERO;
        }
        else
        {
            lCodFormulaPrecio = ((Long)phaDatos.get("COD_FORMULA_PRECIO")).longValue();

            try
            {
                logger.trace("INICIO de evaluate formula precio");
                listResult = cmbFormulate.evalue(lCodFormulaPrecio, hsArg, objCenRqHeaderData.getConn(),errorBundle);
                logger.trace("FIN de evaluate formula precio");
                
                if (!listResult.isEmpty())
                {
                    bdPrecio = new BigDecimal(((Double)listResult.get(0)).doubleValue());
                }
            }
            catch(BusinessRuleException ex)
            {
                logger.trace("FIN con error de evaluate formula precio");
                throw ex;
            }
            catch (Exception ex)
            {
                throw new BusinessRuleException(ex.getMessage(), 1L); 
            }
        }
        
        logger.trace("FIN de calcularImporteConceptoFormula");
        
        // The product is taken in double and then rounded half up to 2 decimals: a price of 0.125
        // with a quantity of 3 gives 0.375, which is returned as 0.38.
        objRound = new BigDecimal(bdPrecio.doubleValue()*lCantidad);
        return objRound.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    
    /**
     * Works in two passes. The first copies every row into a Hashtable so the second can look
     * ahead. The second walks the rows in order, treats consecutive rows with the same
     * IDENTIFICADOR as one entity, and appends a CencmbPrefacturas ("PRE") or CencmbComprPago (any
     * other type) holding only the identifier to pobjListEntities, which it also returns. The
     * grouping relies on rows with the same identifier being adjacent in the result set.
     */
    private static List getListPreinvoicePaymentComp(CenRqHeaderData objCenRqHeaderData, ResultSet prsDatos, List pobjListEntities, String sTypeEntity, boolean bAjusted) throws Exception
    {
        CencmbPrefacturas objPrefacturas = null;
        
        CencmbComprPago objPaymentComp = null;
        
        int iIndex = 0;
                
        long lNIdentificador = 0;

        long lNIdentificadorAnt = 0;
        
        String sTipoFacturacion = null;
        
        String sTipoFactVariable = null;
        
        String sTipoFactVariableDiaria = null;
       
        String sCodCondPagos = null;

        double douImporte = 0;

        double douImporteNew = 0;
        
        List lisDatas = new ArrayList();
        
        Hashtable objDatas = null;
         

        logger.trace("INICIO de getPreinvoice");

        sTipoFactVariable = "CVA";
        sTipoFactVariableDiaria = "CVD";

        while(prsDatos.next()) {
            objDatas = new Hashtable();
            objDatas.put("IDENTIFICADOR", new Long(prsDatos.getLong(COL_IDENTIFICADOR)));
            objDatas.put("TIPO_FACTURACION", prsDatos.getString("TIPO_FACTURACION"));
            objDatas.put("IMPORTE", new Double(prsDatos.getDouble("IMPORTE")));
            objDatas.put("COD_COND_PAGOS", prsDatos.getString("COD_COND_PAGOS"));
            // PRECIO is put only when the column is not null, because Hashtable rejects null
            // values. calcularImporteConceptoFormula prices a missing key at 0.
            if (prsDatos.getBigDecimal(COL_PRECIO) != null)
            {
                objDatas.put(COL_PRECIO, prsDatos.getBigDecimal(COL_PRECIO));
            }
            objDatas.put("FEC_HASTA", prsDatos.getDate("FEC_HASTA"));
            objDatas.put("COD_FORMULA_PRECIO", new Long(prsDatos.getLong("COD_FORMULA_PRECIO")));
            objDatas.put("N_UNIDAD_SUMIN", new Long(prsDatos.getLong("N_UNIDAD_SUMIN")));
            objDatas.put("COD_TIPO_PRECIO", prsDatos.getString("COD_TIPO_PRECIO"));
            objDatas.put("COD_FORMULA_CANTIDAD", new Long(prsDatos.getLong("COD_FORMULA_CANTIDAD")));

            lisDatas.add(objDatas);

        }
        // iIndex is declared outside the loop because the inner do-while advances it.
        for (; iIndex < lisDatas.size(); iIndex++)
        {
            objDatas = (Hashtable)lisDatas.get(iIndex);
            
            lNIdentificador= ((Long)objDatas.get("IDENTIFICADOR")).longValue();
            
            // Skips entities already in the list, whether added by this call or by an earlier call
            // sharing the list, as well as later rows of the identifier just handled.
            if (!isEntityInList(lNIdentificador, pobjListEntities, sTypeEntity))
            {
                if (lNIdentificador != lNIdentificadorAnt)
                {
                    lNIdentificadorAnt = lNIdentificador;
                    sTipoFacturacion= (String)objDatas.get("TIPO_FACTURACION");

                    // Variable billing is only added when the recalculated amount differs from the stored one
                    if ((sTipoFacturacion.equals(sTipoFactVariable) || sTipoFacturacion.equals(sTipoFactVariableDiaria)) && bAjusted)
                    {
                        douImporte = ((Double)objDatas.get("IMPORTE")).doubleValue();

                        sCodCondPagos = (String)objDatas.get("COD_COND_PAGOS");

                        // For payment condition "GEN" the new amount is the sum over every row of
                        // the identifier; any other condition recalculates from this row alone.
                        if(sCodCondPagos.equals("GEN"))
                        {
                            douImporteNew = 0;

                            // Sums the amounts of all consecutive rows with the same identifier
                            do
                            {
                                lNIdentificador = ((Long)objDatas.get("IDENTIFICADOR")).longValue();

                                if (lNIdentificador == lNIdentificadorAnt)
                                {
                                    douImporteNew += calcularImporteConceptoFormula(objCenRqHeaderData, objDatas);
                                    iIndex++;
                                }
                                if (iIndex < lisDatas.size())
                                {
                                    objDatas = (Hashtable)lisDatas.get(iIndex);
                                }
                            }while (iIndex < lisDatas.size() && (lNIdentificador == lNIdentificadorAnt));
                            // Trace with rows A, A, B starting at the first A: both A rows are
                            // summed and the loop stops with iIndex on B. The decrement moves back
                            // to the second A, so the for loop's increment resumes at B.
                            iIndex--;
                        }
                        else
                        {
                            douImporteNew = calcularImporteConceptoFormula(objCenRqHeaderData, objDatas);
                        }

                        // When ComparatorDouble(2) finds the amounts equal, continue skips the
                        // add. The identifier stays in lNIdentificadorAnt, so its remaining rows
                        // are skipped as well.
                        ComparatorDouble comp = new ComparatorDouble(2);
                        if (comp.equal(douImporteNew, douImporte))
                        {
                            continue;
                        }
                    }

                        // Reached for non-variable billing, when bAjusted is false, or when the
                        // recalculated amount differs. lNIdentificadorAnt is used because the GEN
                        // loop may already have read the next identifier.
                        if (sTypeEntity.equals("PRE"))
                        {
                            objPrefacturas = new CencmbPrefacturas();

                            objPrefacturas.setNPrefacturas(lNIdentificadorAnt);

                            pobjListEntities.add(objPrefacturas);
                        }
                        else
                        {
                            objPaymentComp = new CencmbComprPago();

                            objPaymentComp.setNComprPago(lNIdentificadorAnt);

                            pobjListEntities.add(objPaymentComp);
                        }
                    }

                }
        }


        logger.trace("FIN de getPreinvoice");
        lisDatas = null;
        objDatas = null;        
        return pobjListEntities;
    }
    
    /**
     * Finds prebills, or else payment vouchers, for the unit or grouping and date of a nomination
     * ("NOM") or of a delivery (any other type). It appends them through
     * getListPreinvoicePaymentComp and returns "PRE", "CPA", or null when neither query gives a
     * result set. Query system errors are logged and not rethrown; the method then returns the
     * type set before the error, if any.
     */
    public static String getPreinvoicePaymentComp(CenRqHeaderData objCenRqHeaderData, Object poEntity, String psTypeEntity, List pliEntity, boolean bAjusted) throws Exception
    {
        String sTypeEntity = null;
        
        CencmbPeticionesComb objPeticionesComb = null;
        
        CencmbEntregas objEntregas = null;
        
        long lNUnidadSumin = 0;
        
        long lNUnidadSuminAgrup = 0;
        
        Date dFecha = null;
        
        Vector vecArgument1 = new Vector();
        
        Vector vecQueriesArguments = new Vector();
        
        GcqsQuerySystem querySystem = null;
        
        ResultSet lrsDatos=null;
        
        String [] asTypeBilling = null;
        
        CencmbUnidadSumin objUnidadSumin = null;
        
        logger.trace("INICIO de getPreinvoicePaymentComp");
        
        if (psTypeEntity.equals("NOM"))
        {
            objPeticionesComb = (CencmbPeticionesComb)poEntity;
            
            lNUnidadSumin=objPeticionesComb.getNUnidadSumin();
            lNUnidadSuminAgrup=objPeticionesComb.getNUnidadSuminAgrup();
            dFecha=objPeticionesComb.getFecInicio();
        }
        else
        {
            objEntregas = (CencmbEntregas)poEntity;
            
            lNUnidadSumin=objEntregas.getNUnidadSumin();
            
            objUnidadSumin = CencmbUnidadSumin.read(objCenRqHeaderData.getConn(), lNUnidadSumin);
                
            // A delivery whose unit belongs to a grouping is searched by grouping with the unit
            // set to 0; otherwise it is searched by unit with the grouping at 0.
            if (objUnidadSumin.isNullNUnidadSuminAgrup() || objUnidadSumin.getNUnidadSuminAgrup() == 0)
            {
                    lNUnidadSuminAgrup=0;
            }
            else
            {
                    lNUnidadSuminAgrup=objUnidadSumin.getNUnidadSuminAgrup();
                    lNUnidadSumin=0;
            }
            dFecha=new Date(objEntregas.getFecHorEntregaTs().getTime());
        }
        vecArgument1.add(Long.toString(lNUnidadSumin));
        vecArgument1.add(Long.toString(lNUnidadSuminAgrup));
        // Both entity kinds search billing types CVA, CVD and NCO; the third type is NOM for
        // nominations and ENC for deliveries.
        if (psTypeEntity.equals("NOM"))
        {
                asTypeBilling = new String[4];
                asTypeBilling[0]="CVA";
                asTypeBilling[1]="CVD";
                asTypeBilling[2]="NOM";
                asTypeBilling[3]="NCO";
        }
        else
        {
                asTypeBilling = new String[4];
                asTypeBilling[0]="CVA";
                asTypeBilling[1]="CVD";
                asTypeBilling[2]="ENC";
                asTypeBilling[3]="NCO";				
        }
        // Arguments go in the order unit, grouping, types array, date string. The same vector is
        // reused for the fallback voucher query, so both query definitions must take this order.
        vecArgument1.add(asTypeBilling);
        vecArgument1.add(CenCmbDate.getDateString(dFecha));
        vecQueriesArguments.add(vecArgument1);
        querySystem = new GcqsQuerySystem(QS_CENCMB_MET_GET_PREFAC,
                                          vecQueriesArguments, 
                                          objCenRqHeaderData.getUser().getId(),objCenRqHeaderData.getUser().getName(), 
                                          objCenRqHeaderData.getProfile().getId(), objCenRqHeaderData.getLanguage().getLanguageCode(),
                                          objCenRqHeaderData.getCountry().getCountryCode());
        querySystem.setConnection(objCenRqHeaderData.getConn());
        
        try
        {
            querySystem.execute();
            lrsDatos= querySystem.getResultSet(QS_CENCMB_QRY_GET_PREFAC);
            
            // Only a null result set from the prebill query triggers the voucher query.
            if (lrsDatos == null)
            {
                querySystem = new GcqsQuerySystem(QS_CENCMB_MET_GET_COMPAG,
                vecQueriesArguments, 
                objCenRqHeaderData.getUser().getId(),objCenRqHeaderData.getUser().getName(),
                objCenRqHeaderData.getProfile().getId(), objCenRqHeaderData.getLanguage().getLanguageCode(), 
                objCenRqHeaderData.getCountry().getCountryCode());
                querySystem.setConnection(objCenRqHeaderData.getConn());
            
                querySystem.execute();
                lrsDatos= querySystem.getResultSet(QS_CENCMB_QRY_GET_COMPAG);
                if (lrsDatos == null)
                {
                    sTypeEntity=null;
                }
                else
                {                
                    sTypeEntity="CPA";
                    getListPreinvoicePaymentComp(objCenRqHeaderData, lrsDatos, pliEntity, sTypeEntity, bAjusted);
                }
           }
            else
            {                
                sTypeEntity="PRE";
                getListPreinvoicePaymentComp(objCenRqHeaderData, lrsDatos, pliEntity, sTypeEntity, bAjusted);
            }            
        }
        catch ( GcqsQuerySystemException e )
        {
            Log.getInstance().error("Error: " + e.getErrorCode() + " " + e.getDescription());
        }
        finally
        {
            // The result set and statements are closed on every path. A SQLException from
            // closeStatements is only logged, while one from closing the result set propagates.
            if ( lrsDatos != null)
            {
                lrsDatos.close();
            }

            if ( querySystem != null )
            {
                try
                {
                    querySystem.closeStatements();
                    querySystem = null;
                }
                catch ( SQLException e )
                {
                    Log.getInstance().error( "Error: " + e.getErrorCode() );
                }
            }
        }
        
        logger.trace("FIN de getPreinvoicePaymentComp");
        return sTypeEntity;
    }
    
    
    /**
     * Releases the lock registered under COD_LOCK_ENTITY for this unit key and user.
     */
    private void unlockUnidad(String sUnidad, long nUserId, ResourceBundle resourcebundleLock) throws Exception {
        GclsRegisterBlock gcls=new GclsRegisterBlock();
        gcls.unlockRegister(COD_LOCK_ENTITY,sUnidad,Long.toString(nUserId), resourcebundleLock);
    }

    /**
     * Requests the lock with the fixed timeout and the program name, then reads indLocked from the
     * reply document. Only the exact text "false" means the lock was not obtained; any other text
     * counts as success.
     */
    private boolean lockUnidad(String sUnidad, long nUserId, String sUserName, String sMethodName, Locale locale, ResourceBundle resourcebundleLock) throws Exception {
            
        GclsRegisterBlock gcls=new GclsRegisterBlock();          
        ResultLockRegisterDOMImp rsLock = new ResultLockRegisterDOMImp();
        String sResultLock = "";
        boolean boDev;
        
        rsLock = (ResultLockRegisterDOMImp)gcls.lockRegister(COD_LOCK_ENTITY,sUnidad,TIME_OUT_LOCK,Long.toString(nUserId), sUserName, sMethodName, locale, resourcebundleLock);

        Document docDocumentXml = rsLock.getDocument();
        sResultLock = DOMHelper.getValueFromNode(docDocumentXml,NODO_RESULT_LOCK);

        if (sResultLock.equals("false"))  {
            boDev = false;
        } else {
            boDev = true;
        } 
        return boDev;
    }
    
        private void setConnection(Connection conn) {
            connection = conn;
        }
    
        private Connection getConnection() {
            return connection;
        }
    
        private void setRequest (RegularizationMassNominarRequestDOMImpl rq)
        {
            this.request = rq;
        }

        private RegularizationMassNominarRequestDOMImpl getRequest ()
        {
            return this.request;
        }
        
        private void setSUnidad(String sAux)
         {
            this.sUnidad = sAux;
         }
        
         private String getSUnidad()
         {
            return this.sUnidad;
         }


         private void setLonUserId(long lAux)
         {
            this.lonUserId = lAux;
         }
        
         private long getLonUserId()
         {
            return this.lonUserId;
         }

        /**
         * Used by executeBusiness to store the initial empty result; the background thread writes
         * the field directly.
         */
        private void setResult (Result rsAux)
        {
            this.result = rsAux;
        }

        private Result getResult ()
        {
            return this.result;
        }

  

}
