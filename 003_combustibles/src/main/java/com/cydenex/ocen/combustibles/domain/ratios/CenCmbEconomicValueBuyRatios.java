/*
 * Generates a fuel consumption ratio for one central and month, then derives purchase valuations,
 * qualities, SIE, SAP, budget and office data from it. execute validates the request, locks the
 * ratio type and central, and starts a background thread that runs EconomicValueBuy and then
 * releases the lock. It answers at once with ratio number 0. EconomicValueBuy inserts the ratio
 * header, sorts the stores' supply units into transit, non-transit and service lists, writes a
 * CencmbValorCompraUs row per accepted delivery frame and hands those rows to the valuation
 * classes. All data goes through one connection that is committed once near the end, while
 * progress entries use a second connection.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.budgets.CenCmbGpCalculateBudget;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFinalTasks;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOfficeControlDataGenerationServlet;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOfficeControlTransitDataServlet;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.common.CenCmbWarningMamData;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbTransitosUtil;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbGenerateSapFirmRatio;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInsertDataSAP;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSaveDataToSendSap;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSaveDataToSendSapFi;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcCalculateInformation;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcDeliveriesInPort;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrecargos;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgPresup;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgUnidPres;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgUnidPresElem;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicitudes;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUs;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcUupp;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbOfficeControlDataGenerationRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbOfficeControlDataGenerationResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbOfficeControlTransitDataRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.ratios.CenCmbEconomicValueBuyRatiosRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.ratios.CenCmbEconomicValueBuyRatiosResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.ratios.ICenCmbEconomicValueBuyRatiosRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcls.GclsRegisterBlock;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.User;
import isf.servlets.gcls.ResultLockRegisterDOMImp;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CenCmbEconomicValueBuyRatios implements Service
{
	private Log _log = Log.getInstance();

	/**
	 * Shared by every instance and thread. execute resets it to the current date on each call, and
	 * it is stamped as the last-update date on every record this class inserts or updates, and as
	 * the generation date of the ratio header.
	 */
	public static java.sql.Date datFecToday = new java.sql.Date((new java.util.Date()).getTime());

	/**
	 * Only the initial capacity of the work vectors and lists; they grow past it as needed.
	 */
	private static final int _INIT_SIZE = 100;
	
	/**
	 * Passed unchanged as the sequence argument to every progress-log entry and to the helpers
	 * that accept one; no method of this class assigns it.
	 */
	private long lSequence; 

	/**
	 * Module code used to look up the user's company data and element sequence id.
	 */
	private static final String _CMB_MODULE = "CMB";

	/**
	 * Company parameter that, when it is "S", adds a concept breakdown to each service valuation
	 * in valorEconServ.
	 */
	private static final String _V_COMPRA_US_CONCEPT = "V_COMPRA_US_CONCEPT";

	/**
	 * Query-system method name that getMulticoncBills uses to list the multi-concept bills to
	 * account.
	 */
	private static final String _ACCOUNTING_MULTICONC_BILLS_METHOD = "CENCMB_GET_ACCOUNTING_MULTICONC_BILLS_METHOD";	

    /**
     * Bundle key for the generic read-error message that the query helpers throw when a lookup
     * fails.
     */
    private static final String _ERR_READING = "errReadingRegister";

	private static final int _STRING_BUFFER_SIZE = 100;

    /**
     * Builds the lock key by putting the ratio type before the central number, so "FIR" and 123
     * give "FIR123". lockRatio and unlockRatio both use it, so a lock taken for a pair is released
     * by the same pair.
     */
    public static String getLockEntityId(long nCodCentral, String sTypeRatio)
    {
    	return (sTypeRatio + Long.toString(nCodCentral));
    }
    
    /**
     * Requests a lock on the "CENCMB_New_Ratio" register for the central and ratio type and reads
     * the "indLocked" node of the answer. Only the exact text "false" returns false; any other
     * value counts as locked. This lock keeps two calculations for the same central and type from
     * running at the same time.
     */
    public static boolean lockRatio(
        long nCodCentral,
        String sTypeRatio,
        long nUserId,
        String sUserName,
        String sMethodName,
        Locale locale,
        java.util.ResourceBundle resourcebundleLock) throws Exception
    {
        GclsRegisterBlock gcls = new GclsRegisterBlock();
        ResultLockRegisterDOMImp rsLock = new ResultLockRegisterDOMImp();

        org.w3c.dom.Document docDocumentXml;

        String sResultLock = "";

        String sEntityId = getLockEntityId(nCodCentral, sTypeRatio);
        // The lock service answers with a DOM result, and casting it to ResultLockRegisterDOMImp
        // is what makes its document readable below.
        rsLock = (ResultLockRegisterDOMImp) gcls.lockRegister("CENCMB_New_Ratio", sEntityId, "10800000", Long.toString(nUserId), sUserName, sMethodName, locale, resourcebundleLock);

        docDocumentXml = rsLock.getDocument();
        sResultLock = isf.xml.DOMHelper.getValueFromNode(docDocumentXml, "indLocked");

        if (sResultLock.equals("false"))
    	{
            return false;
        }
        
        return true;
    }
    
    /**
     * Releases the register named by the same key. The outcome of unlockRegister is not checked,
     * and its exceptions propagate to the caller.
     */
    public static void unlockRatio(
        long nCodCentral,
        String sTypeRatio,
        long nUserId,
        java.util.ResourceBundle resourcebundleLock) throws Exception
    {
        GclsRegisterBlock gcls = new GclsRegisterBlock();

        String sEntityId = getLockEntityId (nCodCentral, sTypeRatio);
        gcls.unlockRegister("CENCMB_New_Ratio", sEntityId, Long.toString(nUserId), resourcebundleLock);
    }
    
    /**
     * Returns before the calculation finishes, because the ratio is produced in a background
     * thread. Callers learn the outcome only through the progress entries EconomicValueBuy writes,
     * not through the returned result.
     */
    public Result execute(Request request) throws Exception
    {
        CenCmbEconomicValueBuyRatiosRequestDOMImpl rq = (CenCmbEconomicValueBuyRatiosRequestDOMImpl) request;

        // Checked before locking, so a request with missing fields fails without taking or leaving
        // a lock.
        rq.validateMandatoryFields ();

        String languageCode = request.getLanguage().getLanguageCode();
        String countryCode = request.getCountry().getCountryCode();
        Language language = request.getLanguage();
        Country country = request.getCountry();
        Profile profile = request.getProfile();
        User user = request.getUser();
        Method method = request.getMethod();
        String methodName = request.getMethod().getMethodName();

        // Refreshed on each call because the static value is the update timestamp for every insert
        // and update in the calculation.
        datFecToday = new java.sql.Date((new java.util.Date()).getTime());
        
        long nCodCentral = rq.getCentral();
        String sTypeRatio = rq.getTipoRatios();
        long nUserId = rq.getUser().getId();
        String sUserName = rq.getUser().getName();

        Locale locale = new java.util.Locale(languageCode, countryCode);
            
        // Two bundles for the same locale. The first goes to the lock service; the second supplies
        // business messages and becomes the error bundle of the whole calculation.
        ResourceBundle resourcebundleLock = java.util.ResourceBundle.getBundle("isf.domain.gcls.GclsRegisterBlockBundle", locale);
        ResourceBundle resourceBundle = java.util.ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", locale);


        _log.trace("RATIO: Comienzo del proceso antes de bloquear, CENTRAL=" + nCodCentral);
        

        // A refused lock means the register for this central and ratio type is still held. In that
        // case nothing starts and a BusinessRuleException with "ratioErrLockNewRatio" is thrown.
        if (lockRatio(nCodCentral, sTypeRatio, nUserId, sUserName, methodName, locale, resourcebundleLock))
        {

        	_log.trace("RATIO: Proceso bloqueado, CENTRAL=" + nCodCentral);

            // Runs the ratio calculation in the background and always releases the lock afterwards
            class batchThread extends Thread
        	{
               	@Override
            	public void run()
            	{
               		try
               		{
            			_log.trace("RATIO: Comienzo del hilo, CENTRAL=" + nCodCentral);

                        // The user's CMB module data gives the element sequence id that
                        // EconomicValueBuy passes to each progress-log entry.
                        CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(nUserId, _CMB_MODULE);
                		long lIdSecuencialElementos = new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa()).longValue();

            			EconomicValueBuy(rq, resourceBundle, language, country, profile, user, lIdSecuencialElementos);
            			
            			_log.trace("RATIO: Fin del hilo, CENTRAL=" + nCodCentral);
            		}
                    catch (Exception ex)
                    {
                        // Errors are only printed here because the request has already been
                        // answered; EconomicValueBuy rolls back and logs its own failures before
                        // rethrowing them.
                        ex.printStackTrace();
                    }
            		finally
            		{
            			// Placed in finally so the register is released whether the calculation
            			// ended normally or with an exception. A failure to unlock is only logged.
            			try
                    	{
                            _log.trace("RATIO: Antes de desbloquear el proceso, CENTRAL=" + nCodCentral);
            				
                        	unlockRatio(nCodCentral, sTypeRatio, nUserId, resourcebundleLock);
                        	
                        	_log.trace("RATIO: Proceso desbloqueado, CENTRAL=" + nCodCentral);
                    	}
                    	catch (Exception ex)
                    	{
                            _log.error(ex.getMessage());
                    	}
            		}
            	}
        	}

        	batchThread thread = new batchThread();
    		// The thread is not joined, so execute returns while the calculation is still running.
    		thread.start();

        	CenCmbEconomicValueBuyRatiosResultDOMImpl rs = new CenCmbEconomicValueBuyRatiosResultDOMImpl();

    		// The real ratio number does not exist yet when this answer is built, so the result
    		// always carries 0.
    		rs.setNRatiosConsumo(new Long (0));

     		rs.setMethod(method);
       		
       		return rs;
        }
        else
        {
        	throw new BusinessRuleException (resourceBundle.getString("ratioErrLockNewRatio"), 1); 
        }
    }

    /**
     * Runs the calculation in a fixed order: header insert, unit classification and validations,
     * then valuation rows for transit, non-transit and service units. Next come the store,
     * consumption, ratio and carry-forward calculations, and finally the optional SIE, SAP,
     * budget, office and transit steps. Every step shares conn, so a failure anywhere before the
     * commit rolls all of it back, and the exception is rethrown after an ERROR progress entry is
     * written.
     */
    public ResultDOMImpl EconomicValueBuy(CenCmbEconomicValueBuyRatiosRequestDOMImpl rq, ResourceBundle errorbundle, Language language, Country country, Profile profile, User user, long lIdSecuencialElementos) throws InvalidResult, InvalidRequest, BusinessRuleException, MissingMandatoryFieldException, InvalidValueFormatException, GcgcCorruptedRegisterException, Exception
	{
        // Replaced by the real store codes once the request's store count is known.
        String[] strAlmac = new String[1];
        String tiporatios = null, criterioCalConsumos = null;
        String criterioCalExist = null;
        long lonNRatioscons = 0;
        
        java.sql.Date datFecha = null;
        Pool dbPool = null;
        Connection conn = null, connProcess = null;
        CenRqHeaderData rqHeader = null;

        Vector vUSTransit = new Vector(_INIT_SIZE), vUSNoTransit = new Vector(_INIT_SIZE), vstate = new Vector(_INIT_SIZE);
        List vUSServicios = new ArrayList(_INIT_SIZE);
        int intSize = 0;
        long userId = 0;
        long lonCentral = 0;
        long codEmpresa = 0;
        String codTipoValorCons = "", codTipoValorExis = "";
        long codMoneda = 0;
        String strCentral = "";
        String desTipoRatio = "";
		CenCmbEconomicValueBuyRatiosResultDOMImpl rs = new CenCmbEconomicValueBuyRatiosResultDOMImpl();
        boolean showMessageEnd = false;


		_log.trace("INIT EconomicValueBuy ");

        ICenCmbEconomicValueBuyRatiosRequest.AlmacList lsAlmac = null;
        ICenCmbEconomicValueBuyRatiosRequest.AlmacList.Almac almac = null;
        ICenCmbEconomicValueBuyRatiosRequest.PreciosLibres pLibresList = null;

		try
		{
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection ("dbcencom", this.getClass().getName());
			// Autocommit is off so that the header, the valuation rows and every helper's writes
			// on conn form one transaction, committed only after the last required step.
			conn.setAutoCommit(false);

			// Progress entries are written through this second connection, which is kept apart
			// from conn so that rolling back conn does not touch them.
			connProcess = dbPool.getConnection("dbcencom", this.getClass().getName());
			connProcess.setAutoCommit(false);

			// Carries the request context and conn to the helpers that take CenRqHeaderData. Its
			// error bundle is set later, just before the MAM warning reads it.
			rqHeader = new CenRqHeaderData();
			rqHeader.setLanguage(language);
			rqHeader.setCountry(country);
			rqHeader.setUser(user);
			rqHeader.setConn(conn);
			rqHeader.setProfile(profile);

			tiporatios         = rq.getTipoRatios();
			datFecha           = new java.sql.Date(rq.getFecha().getTime());
            criterioCalConsumos= rq.getCriterioCalidadConsumos();
            criterioCalExist   = rq.getCriterioCalidadExistencias();
            lsAlmac            = rq.getAlmacList();
			userId 			   = rq.getUser().getId();
			lonCentral 		   = rq.getCentral();
            // Number of stores in the request; it sizes the code array built below.
            intSize            = lsAlmac.getAlmacCount();
            codTipoValorCons   = rq.getCodTipoValorCons();
            codTipoValorExis   = rq.getCodTipoValorExist();
            pLibresList        = rq.getPreciosLibres();
            codEmpresa         = rq.getCodEmpresa();
            codMoneda          = rq.getCodMoneda();

            // The company's element cache resolves the central. Its description is used only in
            // progress texts and stays empty when the central is not found.
            CenCmbBdiElements cmbBdiElements			= CenCmbBdiElements.getInstance(codEmpresa);
			CenCmbCentrals cmbCentrals					= cmbBdiElements.getCentral(lonCentral);
            if (cmbCentrals!=null)
            	strCentral = cmbCentrals.getSDescripcion();
            
            // Only PRO and FIR have a description; for any other type the progress texts show an
            // empty type.
            if (tiporatios.equals("PRO")) desTipoRatio = "Provisional"; 
            if (tiporatios.equals("FIR")) desTipoRatio = "Firme";

            CenCmbGeneralCalc.guardarErrorProc(connProcess, userId, "INICIO " + strCentral + " " + desTipoRatio + " " + CenCmbDate.getDateString(datFecha, "dd-MM-yyyy"), lIdSecuencialElementos, "RAT", lSequence);

            // A firm ratio may be refused here when the company requires the ratio month to have
            // ended.
            if (tiporatios.equals("FIR"))
            {
            	checkRatioCanBeGenerated (conn, errorbundle, codEmpresa, datFecha);
            }
            
			strAlmac = new String[intSize];
			// Store codes become strings because the query-system methods and isStoreCentral take
			// them as a String array.
			for (int i = 0; i < intSize; i++)
            {
                almac = lsAlmac.getAlmac(i);
				strAlmac[i] = almac.getCodAlmacen().toString();
			}

            List lstCentralsNotPrefact = new ArrayList();
			// The global constant is a semicolon-separated list of central codes, so "12;15" gives
			// the entries "12" and "15". Together with the fuel subtype read next, it marks the
			// delivery frames that get no valuation row.
			StringTokenizer sbufCentrals = new StringTokenizer(CenCmbShared.getGlobalCteString(conn,"VALIDATE_EXIST_PREFACT_FOR_CENTRALS",errorbundle),";");

            while (sbufCentrals.hasMoreTokens())
            {
                String sTemp = sbufCentrals.nextToken();
                lstCentralsNotPrefact.add(sTemp);
            }

            String subTypeNotPrefact = CenCmbShared.getGlobalCteString(conn,"VALIDATE_EXIST_PREFACT_FOR_SUBTYPE_FUEL",errorbundle);

            
            // Must come first: it rejects a ratio that would repeat or skip a month, and the
            // number it returns is the key that links every valuation row created below.
            lonNRatioscons  = insertNewRatios (lonCentral, datFecha, tiporatios, codTipoValorCons, criterioCalConsumos, criterioCalExist, codEmpresa, conn, errorbundle, userId);
			rs.setNRatiosConsumo (new Long(lonNRatioscons));
			
			// Fills the three unit lists plus vstate, which holds the state of each transit unit
			// at the same index.
			getUS(strAlmac, conn, errorbundle, datFecha, vUSTransit, vstate, vUSNoTransit, vUSServicios, rq);
			
			// Units reported by getUSSales are valued like the non-transit units, so they are
			// appended to that list.
			List listUSVentas = CenCmbRatiosUtil.getUSSales(conn, datFecha, lonCentral, strAlmac, rq.getCodEmpresa());
			for (int i=0; i<listUSVentas.size(); i++)
			{
				vUSNoTransit.add(listUSVentas.get(i));
			}
		
			// Both optional validations run before any valuation row is written. Each aborts with
			// a BusinessRuleException, which leads to the rollback below.
			String precargosUsTransitos = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "MEJ_2015_RQ01_PRECARGOS_US_TRANSITOS", errorbundle);
			if ("S".equals(precargosUsTransitos))
				validatePrecargosUsTransitos(conn, vUSTransit, codEmpresa, lonCentral, datFecha, errorbundle);

			String mejPopupDesvios = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "MEJ_POPUP_DESVIOS", errorbundle);
			if ("S".equals(mejPopupDesvios))
				validateDesviosSinRevisar(conn, rq, vUSTransit, vUSNoTransit, errorbundle);

			// Transit units are valued first, then non-transit ones. valorEconServ must come last
			// because it fills the rows that processUSWithOutTransit created for service units
			// without valuing them.
			processUSWithTransit(datFecha, vUSTransit, vstate, lonNRatioscons, tiporatios, conn, errorbundle, userId, rq, lonCentral, lstCentralsNotPrefact, subTypeNotPrefact, cmbBdiElements);

			processUSWithOutTransit(datFecha, vUSNoTransit, lonCentral, lonNRatioscons, tiporatios, conn, errorbundle, userId, vUSServicios, rq, lstCentralsNotPrefact, subTypeNotPrefact, cmbBdiElements);

			valorEconServ (vUSServicios, conn, datFecha, lonNRatioscons, userId, errorbundle, codEmpresa, tiporatios);
			

		    CenCmbCalculatePurchasesStoreRatios cmbCPSR = new CenCmbCalculatePurchasesStoreRatios(codEmpresa);
		    CenCmbCalculateRatios cmbCalculateR         = new CenCmbCalculateRatios(codEmpresa);
		    CenCmbCalculateConsumesExistencesRatios cmbCER = new CenCmbCalculateConsumesExistencesRatios(codEmpresa);

		    // When this user parameter is "S", the ratio data of units with prebills is deleted
		    // and the returned unit names are written as a progress entry. An empty string means
		    // nothing was deleted.
		    String actRatiosUSconFacPre = CenCmbParamFuncComb.getParamStringByUser (conn, userId, "actRatiosUSconFacPre", errorbundle);
		    if ("S".equals(actRatiosUSconFacPre))
		    {
		    	String strUSDeleted = CenCmbRatiosUtil.deleteDataUSWithFactPre(conn, lonNRatioscons);
		    
		    	if (!strUSDeleted.equals(""))
		    	{
		    		String logProc = "Se ha borrrado la información de ratios de" + strUSDeleted;
		    		CenCmbGeneralCalc.guardarErrorProc (connProcess, userId, logProc, lIdSecuencialElementos, "RAT", lSequence);		    		
		    	}
		    }
		
		    // Order matters here. Store purchases are calculated first, then consumptions and
		    // existences, whose four quality tables, in array order, are inputs to
		    // calculateRatios.
		    cmbCPSR.calculatePurchasesStore(conn, lonCentral, lonNRatioscons, tiporatios, datFecha, userId, datFecToday, errorbundle);
		        
		    Hashtable[] hasQualities = cmbCER.calculateConsumesExistences(conn, lonCentral, lonNRatioscons, tiporatios, datFecha, criterioCalConsumos, criterioCalExist, codTipoValorCons, codTipoValorExis, pLibresList, userId, datFecToday, errorbundle, rq, lSequence);
			 
		    cmbCalculateR.calculateRatios(conn, rq, lonCentral, lonNRatioscons, tiporatios, datFecha, criterioCalConsumos, hasQualities[0], hasQualities[1], hasQualities[2], hasQualities[3], codMoneda, userId, datFecToday, errorbundle, lSequence);
		         
            CenCmbGenerateCarryForwardRights genRights = new CenCmbGenerateCarryForwardRights();
            genRights.generateCarryForwardRights(rqHeader, lonNRatioscons, datFecha, errorbundle);

            boolean booSendSie = false;

			// The SIE flag comes from the first CencmbSieCcUupp row of the central with ENVIO_SIE
			// = 1, and the company parameter read next can force it on.
			String strWhere = "COD_CENTRAL = " + lonCentral + " AND ENVIO_SIE = 1";
			Vector vUupp = CencmbSieCcUupp.search(conn, strWhere, "");
            if (vUupp.size()>0)
			{
                CencmbSieCcUupp cmbSieCcUupp = (CencmbSieCcUupp)vUupp.get(0);
				booSendSie = cmbSieCcUupp.getEnvioSie();
            }
            
            String sGenerateSIEInf = CenCmbParamFuncComb.getParamStringByCompany(conn, rq.getCodEmpresa(), "CMB_GENERATE_SIE_INFORMATION_FROM_RATIOS", errorbundle);
            if ("S".equals(sGenerateSIEInf))
            	booSendSie = true;

            String showLogSIE = CenCmbParamFuncComb.getParamStringByCompany(conn, rq.getCodEmpresa(), "SHOW_LOGS_SIE_CF", errorbundle);

            if (booSendSie)
            {
            	if ("S".equals(showLogSIE))
            		CenCmbGeneralCalc.guardarErrorProc (connProcess, userId, "SIE Inicio " + strCentral + " " + desTipoRatio + " " + CenCmbDate.getDateString(datFecha, "dd-MM-yyyy"), lIdSecuencialElementos, "RAT", lSequence);
            	
            	// A true answer is reported only in the progress log, and only when SIE logs are
            	// enabled.
            	boolean booThereAreNotesAlreadySending = CenCmbSieCcCalculateInformation.calulateInformationSIE(dbPool, conn, lonCentral, lonNRatioscons, datFecha, tiporatios, errorbundle, cmbBdiElements, language, country, profile, user, lSequence);

            	if (booThereAreNotesAlreadySending && "S".equals(showLogSIE))
            		CenCmbGeneralCalc.guardarErrorProc (connProcess, userId, "SIE " + strCentral + " " + desTipoRatio + " " + CenCmbDate.getDateString(datFecha, "dd-MM-yyyy") + " " + ": La información generada por este ratio NO es igual a la enviada al SIE por el ratio anterior anulado." , lIdSecuencialElementos, "RAT", lSequence);
            	
            	if ("S".equals(showLogSIE))
            		CenCmbGeneralCalc.guardarErrorProc (connProcess, userId, "SIE Fin " + strCentral + " " + desTipoRatio + " " + CenCmbDate.getDateString(datFecha, "dd-MM-yyyy"), lIdSecuencialElementos, "RAT", lSequence);
            }

            // This parameter only controls whether office-data progress entries are written; the
            // generation itself does not depend on it.
            String displayDD = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "DISPLAY_DD_IN_PROCESS_STATE",  errorbundle);

            // Port notes and transit office data are produced only when
            // allCentralsThermicAreClosed reports FIR closure for this date.
            if (CenCmbSieUtil.allCentralsThermicAreClosed(conn, cmbBdiElements, datFecha, _log, "FIR"))
            {
                CenCmbSieCcDeliveriesInPort.calculateNotesSie(dbPool, conn, datFecha, errorbundle, language, country, profile, user, cmbBdiElements, "FIR", null);
                
            	String generateInfo = null;

                generateInfo = CenCmbShared.getGlobalCteString (conn, "CMB_GENERATE_DIRECTIVE_OFFICE_INFO", errorbundle);

                if ("1".equals(generateInfo))
                {
                	if ("S".equals(displayDD))
                		CenCmbGeneralCalc.guardarErrorProc (connProcess, userId, "DD: INICIO Generación de Información de Tránsitos para Despacho Directivo", lIdSecuencialElementos, "RAT", lSequence);
                	
                    // generateDirectiveOfficeTransitInfo catches its own exceptions. A false
                    // answer is the only sign of failure and is reported only when displayDD is
                    // "S".
                    if (!generateDirectiveOfficeTransitInfo (conn, datFecha, rq))
                        if ("S".equals(displayDD))
                    		CenCmbGeneralCalc.guardarErrorProc (connProcess, userId, "DD: Error generando Información de Tránsitos para Despacho Directivo", lIdSecuencialElementos, "RAT", lSequence);
                	
                	if ("S".equals(displayDD))
                		CenCmbGeneralCalc.guardarErrorProc (connProcess, userId, "DD: FIN Generación de Información de Tránsitos para Despacho Directivo", lIdSecuencialElementos, "RAT", lSequence);
                }
            }

    		// Both conditions must hold. The company parameter TO_CALL_CLASS_SAP then picks saver
    		// 1 or 2, and any other number skips the step. A non-numeric value makes parseInt
    		// throw, which rolls back the whole calculation.
    		if(CenCmbInsertDataSAP.sendSAPActivated(codEmpresa,conn,errorbundle))
    		if(CenCmbInsertDataSAP.ratiosTipoFirmes(codEmpresa,conn,errorbundle))
    		{
    			int loToCallSap = Integer.parseInt(CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "TO_CALL_CLASS_SAP", errorbundle));

    			switch(loToCallSap)
    			{
    				case 1:	CenCmbSaveDataToSendSap.saveDataOfRatio(conn,lonCentral,errorbundle,datFecha, rq.getActiveSession(),lonNRatioscons,codEmpresa);
    						break;

    				case 2:	CenCmbSaveDataToSendSapFi.saveDataOfRatio(conn,lonCentral,errorbundle,datFecha, rq.getActiveSession(),lonNRatioscons,codEmpresa);
    						break;

    				default:
    			}
    		}

        	// Runs on every calculation: every multi-concept bill returned by the query is moved
        	// to CON inside this same transaction.
        	accountingMulticoncBills(conn, rq, errorbundle, codEmpresa);

            
            // The incurred budget is computed only when both user parameters are "S" and every
            // central of the year's validated budget configuration already has a firm ratio for
            // this date.
            if ("S".equals(CenCmbParamFuncComb.getParamStringByUser (conn, user.getId(), "GP_ASPECTOS_COMUNES", errorbundle)) &&
            	"S".equals(CenCmbParamFuncComb.getParamStringByUser (conn, user.getId(), "CMB_GP_GENERATE_INCURRIDO", errorbundle)))
            {
                List lstCentrals = getBudgetaryConfigCentrals(conn, datFecha, errorbundle, userId);
                // A null list means there is no validated configuration for the year, so the step
                // is skipped. An empty list passes the closure check because no central can fail
                // it.
                if (lstCentrals != null && allCentralsIsClosed(lstCentrals, conn, datFecha, errorbundle))
                {
                    _log.trace ("Todas las centrales de la configuración presupuestaria han sido cerradas");

                	CenCmbGeneralCalc.guardarErrorProc (connProcess, userId, "GP: INICIO cálculo Presupuesto Incurrido", lIdSecuencialElementos, "RAT", lSequence);

                    CenCmbGpCalculateBudget.calculateRealBudget(rqHeader, datFecha);
                
                	CenCmbGeneralCalc.guardarErrorProc (connProcess, userId, "GP: FIN cálculo Presupuesto Incurrido", lIdSecuencialElementos, "RAT", lSequence);
                }
            }

            // Office data for this ratio is generated whenever the global constant is "1",
            // independently of the closure check above.
            String generateInfo = null; 

            generateInfo = CenCmbShared.getGlobalCteString (conn, "CMB_GENERATE_DIRECTIVE_OFFICE_INFO", errorbundle);

            if ("1".equals(generateInfo))
            {
            	if ("S".equals(displayDD))
            		CenCmbGeneralCalc.guardarErrorProc (connProcess, userId, "DD: INICIO Generación de Información para Despacho Directivo", lIdSecuencialElementos, "RAT", lSequence);
            	
                if (!generateDirectiveOfficeInfo (conn, lonNRatioscons, rq, connProcess, userId, lIdSecuencialElementos))
                    if ("S".equals(displayDD))
                		CenCmbGeneralCalc.guardarErrorProc (connProcess, userId, "DD: Error generando Información para Despacho Directivo", lIdSecuencialElementos, "RAT", lSequence);
            	
                if ("S".equals(displayDD))
            		CenCmbGeneralCalc.guardarErrorProc (connProcess, userId, "DD: FIN Generación de Información para Despacho Directivo", lIdSecuencialElementos, "RAT", lSequence);
            }

    		String sCierresContables = CenCmbParamFuncComb.getParamStringByCompany(conn, rq.getCodEmpresa(), "MEJ_CIERRES_CONTABLES", errorbundle);

    		// When accounting closures are enabled for the company, SIE deviation data is built
    		// before office deviation data.
    		if (sCierresContables.equals("S"))
    		{
    			CenCmbCommonProcessRatiosContables.generateDeviationSie(
    			        dbPool,
                        conn,
                        lonNRatioscons,
                        _log,
                        lonCentral,
                        datFecha,
                        errorbundle);

    			CenCmbCommonProcessRatiosContables.generateDeviationOffice(
                        conn,
                        lonNRatioscons,
                        _log,
                        lonCentral,
                        datFecha,
                        errorbundle);
    		}

    		String repartirPorPotencia = CenCmbParamFuncComb.getParamStringByCompany(conn, rq.getCodEmpresa(), "REPARTIR_PEAJES_FIJOS_POTENCIA", errorbundle);
    		if ("S".equals(repartirPorPotencia))
    			CenCmbCommonProcessRatios.repartirPorPotenciaMaxNeta(conn, lonNRatioscons, lonCentral, cmbBdiElements, datFecha, conn, user.getId(), lIdSecuencialElementos, lSequence, errorbundle);
    		
    		// Runs on every calculation and receives the non-transit list, including the sales
    		// units and any units added by the optional lookups in getUS.
    		CenCmbCommonProcessRatios.updateValueExistTrans(conn, vUSNoTransit, datFecha);
    		
            
      	    String sSAP = "N";
      	    sSAP = CenCmbParamFuncComb.getParamStringByCompany (conn, rq.getCodEmpresa(), "MEJ_INFORMACION_SAP", errorbundle);	    

      	    if (sSAP.equals("S"))
      	    {
                String strDesc = strCentral;

                CenCmbGeneralCalc.guardarErrorProc (connProcess, userId, "SAP Inicio " + strDesc + " " + desTipoRatio + " " + CenCmbDate.getDateString(datFecha, "dd-MM-yyyy"), lIdSecuencialElementos, "RAT", lSequence);
                

            	CenCmbGenerateSapFirmRatio.generateSapFirmRatio(conn, connProcess, lonCentral, lonNRatioscons, datFecha, errorbundle, cmbBdiElements, language, country, profile, user, lIdSecuencialElementos, codEmpresa, rq.getCodEmpresa());
            	
                CenCmbGeneralCalc.guardarErrorProc (connProcess, userId, "SAP Fin " + strDesc + " " + desTipoRatio + " " + CenCmbDate.getDateString(datFecha, "dd-MM-yyyy"), lIdSecuencialElementos, "RAT", lSequence);
            }

            // Must be set before warnigMAM, which takes its bundle from the header.
            rqHeader.setErrBundle(errorbundle);

        	// A failing MAM interface is only logged, so it neither aborts nor rolls back the
        	// calculation.
        	try
        	{
        		CenCmbWarningMamData.warnigMAM(lonCentral, datFecha, rqHeader.getConn(), rqHeader.getErrBundle(), CenBdiShared.getBdmAccionCloseCmb(), new HashMap());
        	}
        	catch(Exception e)
        	{
        		Log.getInstance().error("ERROR: Se ha producido un error en la interfaz con MAM");
        		Log.getInstance().error(e.toString());
        	}


    		// Before calcDataTransitosUS runs, units of type AL that have a valuation row in this
    		// ratio are appended to the transit list, so they are processed together with the
    		// transit units.
    		String calculateDataTransitosUs = CenCmbParamFuncComb.getParamStringByCompany (conn, rq.getCodEmpresa(), "CMB_CALCULATE_DATA_TRANSITOS_US", errorbundle);
    		if ("S".equals(calculateDataTransitosUs))
    		{
                CenCmbGeneralCalc.guardarErrorProc (connProcess, userId, "Inicio cálculo tránsitos", lIdSecuencialElementos, "RAT", lSequence);
                
    			List listUSatypeAl = getUStypeAL(conn, lonNRatioscons);
    			
    			if (!listUSatypeAl.isEmpty())
    				vUSTransit.addAll(getUStypeAL(conn, lonNRatioscons));
    			
    			CenCmbTransitosUtil.calcDataTransitosUS(rqHeader, vUSTransit, datFecha, codEmpresa);
                
                CenCmbGeneralCalc.guardarErrorProc (connProcess, userId, "Fin cálculo tránsitos", lIdSecuencialElementos, "RAT", lSequence);
    		}

            // Single commit point: all work done on conn since the header insert becomes visible
            // together.
            conn.commit();
            CenCmbGeneralCalc.guardarErrorProc (connProcess, userId, "FIN " + strCentral + " " + desTipoRatio + " " + CenCmbDate.getDateString(datFecha, "dd-MM-yyyy"), lIdSecuencialElementos, "RAT", lSequence);
            // Tells the finally block that the FIN entry has been written, so it is not written
            // twice.
            showMessageEnd = true;
            
    		String muestrasDefinitivas="N";
            muestrasDefinitivas	= CenCmbParamFuncComb.getParamStringByCompany (conn, rq.getCodEmpresa(), "MEJ_MUESTRAS_SELECCIONADAS_A_LAB", errorbundle);
    		if ("S".equals(muestrasDefinitivas))
    		{
            	// Runs after the commit, so a failure here is only printed and the committed ratio
            	// stays in place.
            	try
            	{
                	CenCmbFinalTasks.sendFinalTasks(rqHeader, lonCentral, datFecha, codEmpresa);
            	}
            	catch(Exception e)
            	{
            		e.printStackTrace();
            	}
    		}

    		_log.trace("END EconomicValueBuy");

    		return rs;
        }
		catch (Exception e)
		{
			e.printStackTrace();
            _log.error(e.getMessage());

			try
            {
				_log.trace("Rollback");
				conn.rollback();

                String strDesc = "ERROR " + strCentral + " " + desTipoRatio + " " + CenCmbDate.getDateString(datFecha, "dd-MM-yyyy") + ": " + e.getMessage();
                CenCmbGeneralCalc.guardarErrorProc (connProcess, userId, strDesc, lIdSecuencialElementos, "RAT", lSequence);
            }
			catch (Exception e1)
            {
				e1.printStackTrace();
			}

			throw e;
		}
		finally
		{
			try
			{
			if (!showMessageEnd)
                CenCmbGeneralCalc.guardarErrorProc (connProcess, userId, "FIN " + strCentral + " " + desTipoRatio + " " + CenCmbDate.getDateString(datFecha, "dd-MM-yyyy"), lIdSecuencialElementos, "RAT", lSequence);
			
			String sendMailFinishRatio = CenCmbParamFuncComb.getParamStringByCompany (conn, rq.getCodEmpresa(), "CMB_V2015_RQ08_SEND_MAIL_FINISH_RATIO", errorbundle);
			if ("S".equals(sendMailFinishRatio))
				CenCmbGeneralCalc.sendMailFinishRatio(rqHeader, strCentral, "Firme", CenCmbDate.getDateString(datFecha, "dd/MM/yyyy"), lIdSecuencialElementos, lSequence);
			}
			finally
			{

			// Rolled back before returning to the pool so the connection carries no open
			// transaction; after a successful commit there is nothing left to undo.
			if (conn != null)
			{
				conn.rollback();
				dbPool.freeConnection ("dbcencom", this.getClass().getName (), conn);
				conn = null;
			}
			if (connProcess != null)
			{
				connProcess.rollback();
				dbPool.freeConnection ("dbcencom", this.getClass().getName (), connProcess);
				connProcess = null;
			}
			}
		}
	}


	
	
	/**
	 * Returns the numbers of supply units whose type code is AL and that have at least one
	 * CencmbValorCompraUs row in the given ratio. The DISTINCT in the subquery keeps each unit
	 * once, and the list is empty when there are none.
	 */
	public static List<Long> getUStypeAL(Connection conn, long nRatiosConsumo) throws SQLException
	{
		List<Long> listUStypeAL = new ArrayList<Long>();
		StringBuffer strWhere 	= null;
		CencmbUnidadSumin cmbUs	= null;
		
		strWhere = new StringBuffer(300);
		strWhere.append("N_UNIDAD_SUMIN IN ");
		strWhere.append(" (SELECT DISTINCT(US.N_UNIDAD_SUMIN) ");
		strWhere.append(" FROM CENCMB_VALOR_COMPRA_US COMPRA, CENCMB_UNIDAD_SUMIN US ");
		strWhere.append(" WHERE COMPRA.N_RATIOS_CONSUMO = ").append(nRatiosConsumo);
		strWhere.append(" AND COMPRA.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN");
		strWhere.append(" AND US.COD_TIPO_UD_SUMIN = 'AL'");
		strWhere.append(")");

		List listUnidadS = CencmbUnidadSumin.search(conn, strWhere.toString(), "");
		for (int i = 0; i < listUnidadS.size(); i++)
		{
			cmbUs = (CencmbUnidadSumin) listUnidadS.get(i);
			listUStypeAL.add(new Long(cmbUs.getNUnidadSumin()));
		}
		
		return listUStypeAL;
	}
	
	/**
	 * For each transit unit, checks its EC frames that have concepts for the ratio month. If a
	 * frame had deliveries in the configured states, a CAL preload covering exactly that month
	 * must exist, and no counted preload may predate the last delivery under the rule below. The
	 * first failing unit aborts the calculation with a BusinessRuleException naming the unit.
	 */
	private void validatePrecargosUsTransitos(Connection conn, Vector vUsTransint, long codEmpresa, long lonCentral, Date dFecha, ResourceBundle errorBundle) throws SQLException, BusinessRuleException
	{
		long sizeUsTransit		= 0;
		long lUnidadSumin		= 0;
		long codAlmacen			= 0;
		StringBuffer sWhere 	= new StringBuffer();
		
		sizeUsTransit			= vUsTransint.size();
		// The month window comes from the ratio date, so every search below covers the first to
		// the last day of that month.
		Date firstDayMonth 		= CenCmbDate.firstDay(dFecha);
		Date lastDayMonth		= CenCmbDate.lastDay(dFecha);
		
		String strEstadosEntregas	= CenCmbShared.getGlobalCteString(conn, "MEJ_2015_RQ01_DELIVERY_STATUS"		, errorBundle);
		String checkDevPreloads 	= CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "MEJ_2015_RQ01_CHECK_DEV_PRELOADS", errorBundle);
		String checkAsoPreloads 	= CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "MEJ_2015_RQ01_CHECK_ASO_PRELOADS", errorBundle);
		
		CencmbUnidadSumin cmbUnidadSumin				= null;
		List<CencmbMarcosEntrega> listMarcosEntregas 	= null;
		List<CencmbPrecargos> listPrecargos		 		= null;
		List<CencmbEntregas> listEntregas		 		= null;
			
		for (int i = 0; i < sizeUsTransit; i++)
		{
			lUnidadSumin 		= (Long)vUsTransint.get(i);
			cmbUnidadSumin 		= CencmbUnidadSumin.read(conn, lUnidadSumin);
				
			if (cmbUnidadSumin != null)
			{
				CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(codEmpresa);
				
				// The first storage returned for the central and the unit's fuel type and subtype
				// selects which EC frames are checked.
				String[] lista	= cmbBdiElements.getStoragesByCTS(lonCentral, cmbUnidadSumin.getCodTipoCombustible(), cmbUnidadSumin.getCodSubtipoCombustible());
				if (lista.length > 0)
					codAlmacen = Long.parseLong(lista[0]);
				
				sWhere = new StringBuffer();
				sWhere.append("N_UNIDAD_SUMIN = ").append(lUnidadSumin);
				sWhere.append(" AND ((COD_ALMACEN_ENTREGAS = ").append(codAlmacen).append(" AND COD_TIPO_MARCO = 'EC')");
				// Selects the EC frames of that store plus every EO or IN frame of the unit,
				// newest frame first.
				sWhere.append(" OR COD_TIPO_MARCO IN('EO','IN'))");

				listMarcosEntregas = CencmbMarcosEntrega.search(conn, sWhere.toString(), "N_MARCOS_ENTREGA DESC");
				
				for (CencmbMarcosEntrega cmbME : listMarcosEntregas)
				{

					// existElemCoste is true only for EC frames with concepts, so the EO and IN
					// frames selected above never reach the preload checks.
					if(existElemCoste(conn, cmbME.getNMarcosEntrega(), cmbME.getCodTipoMarco()))
					{
						sWhere = new StringBuffer();
						sWhere.append("N_UNIDAD_SUMIN = ").append(lUnidadSumin);
						sWhere.append(" AND N_MARCOS_ENTREGA = ").append(cmbME.getNMarcosEntrega());
						// The window runs from 00:00:00 on the first day to 23:59:59 on the last
						// day, and only deliveries whose state is in the configured comma list are
						// summed.
						sWhere.append(" AND FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('").append(CenCmbDate.getDateString(firstDayMonth)).append(" 00:00:00','YYYY-MM-DD HH24:MI:SS')");
						sWhere.append(" AND TO_DATE('").append(CenCmbDate.getDateString(lastDayMonth)).append(" 23:59:59','YYYY-MM-DD HH24:MI:SS') ");
						sWhere.append(" AND COD_ESTADO IN (").append(strEstadosEntregas).append(")");			
						double cantidadEntregas	= CencmbEntregas.sumCantidadEntrega(conn, sWhere.toString());
						
						// A frame with no delivered quantity in the month needs no preload.
						if (cantidadEntregas > 0)
						{
							sWhere = new StringBuffer();
							sWhere.append("N_UNIDAD_SUMIN = ").append(lUnidadSumin);
							sWhere.append(" AND N_MARCOS_ENTREGA = ").append(cmbME.getNMarcosEntrega());
							sWhere.append(" AND FEC_DESDE = TO_DATE('").append(CenCmbDate.getDateString(firstDayMonth)).append("', 'YYYY-MM-DD')");
							sWhere.append(" AND FEC_HASTA = TO_DATE('").append(CenCmbDate.getDateString(lastDayMonth)).append("', 'YYYY-MM-DD') ");
							sWhere.append(" AND COD_ESTADO = 'CAL'");
							
							// When the company parameter is "N", preloads whose code starts with
							// the configured prefix do not count; with any other value they count
							// like the others.
							if ("N".equals(checkDevPreloads)){
								
								String strPrefixDevPreloads = CenCmbShared.getGlobalCteString(conn, "CMB_prefix_identifier_DEV_PRELOADS", errorBundle);
								sWhere.append(" AND NOT COD_PRECARGO LIKE '").append(strPrefixDevPreloads).append("%'");
							}
							
							listPrecargos = CencmbPrecargos.search(conn, sWhere.toString(), "FEC_ALTA DESC");

							// A frame that has deliveries but no qualifying preload stops the
							// calculation, with the unit code in the message.
							if (listPrecargos.isEmpty())
							{
								String error = String_helper.format(errorBundle.getString("ratioErrPrecNoGen"), cmbUnidadSumin.getCodUdSumin());
								throw new BusinessRuleException (error, 1);
							}
							
							sWhere = new StringBuffer();
							sWhere.append("N_UNIDAD_SUMIN = ").append(lUnidadSumin);
							sWhere.append(" AND N_MARCOS_ENTREGA = ").append(cmbME.getNMarcosEntrega());
							sWhere.append(" AND FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('").append(CenCmbDate.getDateString(firstDayMonth)).append(" 00:00:00','YYYY-MM-DD HH24:MI:SS')");
							sWhere.append(" AND TO_DATE('").append(CenCmbDate.getDateString(lastDayMonth)).append(" 23:59:59','YYYY-MM-DD HH24:MI:SS') ");
							sWhere.append(" AND COD_ESTADO IN (").append(strEstadosEntregas).append(")");			
							listEntregas = CencmbEntregas.search(conn, sWhere.toString(), "FEC_HOR_ENTREGA_TS DESC");
							
							if (!listEntregas.isEmpty())
							{
								// Deliveries are sorted newest first, so the first one is the
								// latest of the month.
								CencmbEntregas ultimaEntrega = listEntregas.get(0);
								Timestamp dFecUltimaEntrega  = ultimaEntrega.getFecHorEntregaTs();
								
								for ( CencmbPrecargos cmbPrecargos : listPrecargos)
								{
									// A preload fails when it was created before the latest
									// delivery and either has no deviation group or
									// checkAsoPreloads is "S". The message then shows the preload
									// code, the time of that delivery and the unit code. Preloads
									// are checked newest first, and the first failure throws.
									if (cmbPrecargos.getFecAlta().before(dFecUltimaEntrega) && (cmbPrecargos.isNullNGrupoDesvios() || "S".equals(checkAsoPreloads)))
									{
										String[] arguments = { "", "", ""};
										
										arguments[0] = cmbPrecargos.getCodPrecargo();
										arguments[1] = CenCmbDate.getDateString(dFecUltimaEntrega, "dd/MM/yyyy HH:mm:ss");
										arguments[2] = cmbUnidadSumin.getCodUdSumin();
										
										String error = MessageFormat.format(errorBundle.getString("ratioErrPrecNoAct"), arguments);
										throw new BusinessRuleException (error, 1);
									}
								}
							}
						}
					}
				}
			}
		}	
	}
	
	/**
	 * Sends every transit and non-transit unit number, together with the state CAL, to the query
	 * method. If the method returns any row, the calculation fails with a message naming the
	 * COD_DESVIO and COD_UD_SUMIN of the first row.
	 */
	private void validateDesviosSinRevisar(
	        Connection conn,
	        Request request,
	        Vector vUsTransit,
	        Vector vUsNoTransit,
	        java.util.ResourceBundle errorBundle) throws BusinessRuleException, InvalidRequest, SQLException
	{
		Vector vArgumentos = new Vector(1);
		ResultSet rs = null;
		String sNombreMetodo = "CENCMB_DESV_NON_ZERO_AMOUNT_WITHOUT_REVIEW_BY_US";
		String sNombreUsuario = request.getUser().getName();
		String sLanguaje = request.getLanguage().getLanguageCode();
		String sPais = request.getCountry().getCountryCode();
		long   nUserId = request.getUser().getId();
		long   nProfileId  = request.getProfile().getId();			
		GcqsQuerySystem  querySystem = null;
		Vector vArg1 = new Vector(_INIT_SIZE);
		Vector vResultados = new Vector(_INIT_SIZE);
		
		Log.getInstance().trace("INIT validateDesviosSinRevisar");

		String[] arrayUS;
		int sizeUsTransit 	= 0;
		int sizeUsNoTransit = 0;
		int index			= 0;
		
		try
		{
			sizeUsTransit 	= vUsTransit.size();
			sizeUsNoTransit = vUsNoTransit.size();

			// One array holds the transit units first and the non-transit units after them, each
			// in its string form.
			arrayUS 		= new String[sizeUsTransit + sizeUsNoTransit];
			
			for (int i = 0; i < sizeUsTransit; i++)
			{
				arrayUS[index] = String.valueOf(vUsTransit.get(i));
				index++;
			}
			
			for (int i = 0; i < sizeUsNoTransit; i++)
			{
				arrayUS[index] = String.valueOf(vUsNoTransit.get(i));
				index++;
			}
			
			vArg1.add(arrayUS);
			vArg1.add ("CAL");
			vArgumentos.add(vArg1);

			querySystem = new GcqsQuerySystem (sNombreMetodo, vArgumentos, nUserId, sNombreUsuario, nProfileId, sLanguaje, sPais );

			querySystem.setConnection(conn);

			querySystem.execute();
			vResultados = querySystem.getResults();

			// Query-system results are a vector whose first element is itself a vector holding the
			// open ResultSet at index 1. An empty result leaves rs null and the check passes.
			if (vResultados.size() > 0)
			{
				vArgumentos = (Vector)vResultados.elementAt(0);
				
				rs = (ResultSet)vArgumentos.elementAt(1);
			}
			if (rs != null)
			{
				if (rs.next())
				{
					String strCodDesvio	= rs.getString("COD_DESVIO");
					String strTipomarco	= rs.getString("COD_UD_SUMIN");
					
					String[] arguments = { "", ""};
					
					arguments[0] = strCodDesvio;
					arguments[1] = strTipomarco;
					
					String error = MessageFormat.format(errorBundle.getString("ratioErrDesvNoRevisado"), arguments);
					
					throw new BusinessRuleException (error, 1);
				}
			}
		}
		catch(GcqsQuerySystemException gcyqe)
		{
			// Query-system failures become the generic read-error message, while SQL and business
			// exceptions pass through unchanged.
			gcyqe.printStackTrace();
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, _ERR_READING), 1);
		}
		finally
		{
			// Statements are closed on every path, including after the business exception thrown
			// above.
			rs = null;
			if (querySystem != null)
			{
				querySystem.closeStatements();
				querySystem = null;
			}
		}
		
		Log.getInstance().trace("END validateDesviosSinRevisar");
	}
	
	/**
	 * True only for an EC frame with at least one CencmbConceptosMarco row; any other frame type
	 * returns false without querying.
	 */
	private boolean existElemCoste(Connection conn, long nMarcosEntrega, String codTipoMarco) throws SQLException
	{
		boolean exist			= false;
		
		if (codTipoMarco.equals("EC"))
		{
			if (CencmbConceptosMarco.countByCriteria(conn, "N_MARCOS_ENTREGA = " + nMarcosEntrega) > 0)
			{
				exist = true;
			}
		}
		
		return exist;
	}

    /**
     * Builds an officeControlDataGeneration request for this ratio, central and date, with
     * reemplazar and enviar set to "0". It runs the request on conn, so the generated data joins
     * the ratio's transaction. When the answer's "diferente" node is "1", a progress entry is
     * written; every exception is logged and turned into a false return.
     */
    private boolean
    generateDirectiveOfficeInfo (Connection conn, long ratio, CenCmbEconomicValueBuyRatiosRequestDOMImpl oReq, Connection connProcess, long lUserId, long lIdSecuencialElementos)
    {
        boolean generated = true;
        org.w3c.dom.Document document = null;
        String strDifferent = "";

        try
		{
            CenCmbOfficeControlDataGenerationRequestDOMImpl rq = null;
            CenCmbOfficeControlDataGenerationServlet svc = null;

            svc = new CenCmbOfficeControlDataGenerationServlet();

			isf.servlets.User user = new isf.servlets.User();
            user.setId(oReq.getUser().getId());
            user.setName(oReq.getUser().getName());

            isf.servlets.Session session = null;
            session = new isf.servlets.Session(user, oReq.getCountry(), oReq.getLanguage(), oReq.getProfile(), oReq.getMethod());

			DocumentFactoryDOMImpl factory = new isf.servlets.DocumentFactoryDOMImpl();
			Document doc = factory.createNewDocument(session);

			// The created element is discarded and replaced by the "content" node of the factory
			// document. If that node is missing, the request is sent without its attributes and
			// fields.
			Node node = doc.createElement("content");
            node = isf.xml.DOMHelper.getNodeByKey(doc, "content");

            if(node != null)
            {
				isf.xml.DOMHelper.insertNewAttribute((Element)node, "user",      Long.toString ( oReq.getUser().getId ()  ));
				isf.xml.DOMHelper.insertNewAttribute((Element)node, "userName",  oReq.getUser().getName() 					  );
				isf.xml.DOMHelper.insertNewAttribute((Element)node, "language",  oReq.getLanguage().getLanguageCode()  	  );
				isf.xml.DOMHelper.insertNewAttribute((Element)node, "country",   oReq.getCountry().getCountryCode()       	  );
				isf.xml.DOMHelper.insertNewAttribute((Element)node, "method",    "officeControlDataGeneration"      		  );

                isf.xml.DOMHelper.insertNewChildElementEscaped((Element)node, "nRatiosConsumo",     Long.toString (ratio) 							   );
                isf.xml.DOMHelper.insertNewChildElementEscaped((Element)node, "codCentral", 	    Long.toString (oReq.getCentral().longValue()  ));
                isf.xml.DOMHelper.insertNewChildElementEscaped((Element)node, "fecha",			    CenCmbDate.getDateString(oReq.getFecha ()) 		   );
                isf.xml.DOMHelper.insertNewChildElementEscaped((Element)node, "reemplazar",         "0" 										   );
                isf.xml.DOMHelper.insertNewChildElementEscaped((Element)node, "enviar",      		"0" 										   );
            }

            rq = new CenCmbOfficeControlDataGenerationRequestDOMImpl(doc);

            CenCmbOfficeControlDataGenerationResultDOMImpl result = null;

            result = (CenCmbOfficeControlDataGenerationResultDOMImpl) svc.generate(conn, rq);
            document = result.getDocument();

            strDifferent = isf.xml.DOMHelper.getValueFromNode (document, "diferente");
            if (strDifferent != null && "1".equals(strDifferent)) CenCmbGeneralCalc.guardarErrorProc (connProcess, lUserId, "DD: Existe información distinta almacenada en base de datos para los criterios introducidos. Si se quiere enviar la información debe hacerse desde Información para Despacho.", lIdSecuencialElementos, "RAT", lSequence);
		}
		catch(Exception e)
        {
			_log.error(e.getMessage());
			e.printStackTrace();

			generated = false;
		}

        return generated;
    }

    /**
     * Builds an officeControlTransitData request for the closing date and ratio type, with
     * reemplazar "1" and enviar "0". It lists as centrals the codes of every CenbdtTabla row whose
     * IDTAB is C71 and executes the request without passing conn to the service. Exceptions are
     * logged and turned into a false return.
     */
    private boolean
    generateDirectiveOfficeTransitInfo (Connection conn, Date date, CenCmbEconomicValueBuyRatiosRequestDOMImpl oReq)
    {
        boolean generated = true;

        try
		{
            CenCmbOfficeControlTransitDataRequestDOMImpl rq = null;
            CenCmbOfficeControlTransitDataServlet svc = null;

            svc = new CenCmbOfficeControlTransitDataServlet();

            StringBuffer where = null;

			where = new StringBuffer("IDTAB = '");
            where.append("C71");
            where.append("'");
            Vector thermCentrals = null;

            thermCentrals = CenbdtTabla.search(conn, where.toString(), "");

            final int THERM_CENTRALS_SIZE = thermCentrals.size();

            CenbdtTabla central = null;

			isf.servlets.User user = new isf.servlets.User();
            user.setId(oReq.getUser().getId());
            user.setName(oReq.getUser().getName());

            isf.servlets.Session session = null;
            session = new isf.servlets.Session(user, oReq.getCountry(), oReq.getLanguage(), oReq.getProfile(), oReq.getMethod());

			DocumentFactoryDOMImpl factory = new isf.servlets.DocumentFactoryDOMImpl();
			Document doc = factory.createNewDocument(session);

			Node node = doc.createElement("content");
            node = isf.xml.DOMHelper.getNodeByKey(doc, "content");

            if(node != null)
            {
				isf.xml.DOMHelper.insertNewAttribute((Element)node, "user",      Long.toString ( oReq.getUser().getId ()  ));
				isf.xml.DOMHelper.insertNewAttribute((Element)node, "userName",  oReq.getUser().getName() 					  );
				isf.xml.DOMHelper.insertNewAttribute((Element)node, "language",  oReq.getLanguage().getLanguageCode()  	  );
				isf.xml.DOMHelper.insertNewAttribute((Element)node, "country",   oReq.getCountry().getCountryCode()       	  );
				isf.xml.DOMHelper.insertNewAttribute((Element)node, "method",    "officeControlTransitData"                   );

                isf.xml.DOMHelper.insertNewChildElementEscaped((Element)node, "reemplazar", 	"1" 									);
                isf.xml.DOMHelper.insertNewChildElementEscaped((Element)node, "fechaCierre", 	CenCmbDate.getDateString(date) 	);
                isf.xml.DOMHelper.insertNewChildElementEscaped((Element)node, "enviar",      	"0" 									);
                isf.xml.DOMHelper.insertNewChildElementEscaped((Element)node, "tipo_ratio",	    oReq.getTipoRatios() 					);

                Node listNode = null;

                // Each table row becomes a central element that holds its code inside this list
                // element.
                listNode = isf.xml.DOMHelper.insertNewChildElementEscaped((Element)node, "list", null );

                for (int i=0; i < THERM_CENTRALS_SIZE; i++)
                {
                    central = (CenbdtTabla)thermCentrals.get(i);

                    Node centralNode = null;
                    centralNode = isf.xml.DOMHelper.insertNewChildElementEscaped((Element)listNode, "central", null);

                    isf.xml.DOMHelper.insertNewChildElementEscaped((Element)centralNode, "codCentral", central.getCod());
                }
            }

            rq = new CenCmbOfficeControlTransitDataRequestDOMImpl(doc);

			svc.execute (rq);
		}
		catch(Exception e)
        {
			_log.error(e.getMessage());

			generated = false;
		}

        return generated;
    }

    /**
     * Collects the central code of every element of every budget unit in the first validated
     * budget configuration for the ratio year and the user's company. Returns null when no such
     * configuration exists and an empty list when it has no elements; the caller treats these two
     * cases differently.
     */
    private List
    getBudgetaryConfigCentrals (Connection conn, Date ratioDate, ResourceBundle errorBundle, long userId) throws BusinessRuleException, SQLException
    {

        List lstResult = null;
        
        CencmbPptCfgPresup objCfgPresup = null;
        CencmbPptCfgUnidPres objUnidPresup = null;
        CencmbPptCfgUnidPresElem objUnidPresElem = null;
        StringBuffer strWhere = null;
        Calendar calDate = null;
        CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = null;
    	long lIdCompany = -1;

    	List lstCfgPresup = null;
    	List lstUnidPresup = null; 
    	List lstCentrals = null; 

        try
        {
            _log.trace ("INIT CenCmbEconomicValueBuyRatios.getBudgetaryConfigCentrals");

    		objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(userId, _CMB_MODULE);
    		lIdCompany = new Long(objCenBdiSearchUserInfoData.getCodEmpresa()).longValue();
    		
            calDate = Calendar.getInstance();
            calDate.setTime (ratioDate);

            strWhere = new StringBuffer (100);
            strWhere.append("COD_ESTADO = ");
            // The validated status comes from a global constant, and the year is taken from the
            // ratio date through Calendar.
            strWhere.append("'" + CenCmbShared.getGlobalCteString(conn, "CMB_GP_budget_status_validated", errorBundle) + "' AND ");
            strWhere.append("ANYO = " + calDate.get(Calendar.YEAR) + " AND ");
            strWhere.append("COD_EMPRESA = '" + lIdCompany + "'");
            lstCfgPresup = CencmbPptCfgPresup.search(conn, strWhere.toString(), "");

            if (lstCfgPresup.size() > 0)
            {
                lstResult = new Vector();
                // Only the first matching configuration is used, even if several are found.
                objCfgPresup = (CencmbPptCfgPresup)lstCfgPresup.get(0);

                strWhere = new StringBuffer (100);
                strWhere.append("ID_CFG_PRESUP = " + objCfgPresup.getIdCfgPresup());
                lstUnidPresup = CencmbPptCfgUnidPres.search(conn, strWhere.toString(), "");
                
                for (int i = 0; i < lstUnidPresup.size(); i++)
                {
                    objUnidPresup = (CencmbPptCfgUnidPres)lstUnidPresup.get(i);
            
                    strWhere = new StringBuffer (100);
                    strWhere.append("ID_CFG_UNID_PRESUP = " + objUnidPresup.getIdCfgUnidPresup());
                    lstCentrals = CencmbPptCfgUnidPresElem.search(conn, strWhere.toString(), "");

                    for (int j = 0; j < lstCentrals.size(); j++)
                    {
                        objUnidPresElem = (CencmbPptCfgUnidPresElem)lstCentrals.get(j);
                        lstResult.add(new Long(objUnidPresElem.getCodCentral()));
                    }
                }
            }
        }
        catch (SQLException sqlEx)
        {
            _log.error (sqlEx.getMessage());
            throw sqlEx;
        }
        catch (BusinessRuleException brEx)
        {
            _log.error (brEx.getMessage());
            throw brEx;
        }

        _log.trace ("END CenCmbEconomicValueBuyRatios.getBudgetaryConfigCentrals");

        return lstResult;
    }

    /**
     * True when each listed central has a ratio of the firm type, read from a global constant,
     * dated exactly on the ratio date. The first central without one makes the result false and
     * stops the search; an empty list gives true.
     */
    private boolean allCentralsIsClosed (List lstCentrals, Connection conn, Date ratioDate, ResourceBundle errorBundle) throws BusinessRuleException, SQLException
    {

        boolean bResult = true;
        Long lCentralId = null;
        StringBuffer strWhere = null;
        List lstRatios = null;

        _log.trace ("INIT CenCmbEconomicValueBuyRatios.allCentralsIsClosed");

        for (int i = 0; i < lstCentrals.size(); i++)
        {
            lCentralId = (Long)lstCentrals.get(i);

            strWhere = new StringBuffer (100);
            strWhere.append("COD_CENTRAL = " + lCentralId);
            strWhere.append(" AND COD_TIPO_RATIO = '" + CenCmbShared.getGlobalCteString(conn, "CMB_type_ratio_firm", errorBundle));
            strWhere.append("' AND FEC_RATIO = TO_DATE('" + CenCmbDate.getDateString(ratioDate) + "','YYYY-MM-DD')");
            lstRatios = CencmbRatiosConsumo.search(conn, strWhere.toString(), "");

            if (lstRatios.size() == 0)
            {
                bResult = false;
                break;
            }
        }

        _log.trace ("END CenCmbEconomicValueBuyRatios.allCentralsIsClosed");

        return bResult;
    }

    /**
     * Completes the valuation rows of service units. For each unit with exactly one row in the
     * ratio, it sums the CAL prebills starting on the ratio date and the CAL or CON deviations of
     * the month for the row's frame, then stores both through ComparatorDouble.round with 2 as
     * CosteEstimadoPer and CosteRegulCompras. For firm ratios it also moves those prebills and
     * deviations to CON and passes their invoices to contabilizaFacturas.
     */
    private static void valorEconServ (List vUSServicios,Connection conn,java.sql.Date date ,long nRatios,long userId, java.util.ResourceBundle bundle, long codEmpresa, String tipoRatio) throws Exception
    {
        double sumPrebill = 0, sumDeviation = 0;
        StringBuffer sbWhere = new StringBuffer(100);
        Long item = null;
        List vAux = new Vector(100);
        CencmbValorCompraUs pCencmbValorCompraUs = null;

        Log.getInstance().trace("INIT valorEconServ: "+vUSServicios.toString());

        for (Iterator iter = vUSServicios.iterator(); iter.hasNext();)
        {
            item = (Long) iter.next();

            vAux=CencmbValorCompraUs.search(conn, "N_RATIOS_CONSUMO="+nRatios+ " AND N_UNIDAD_SUMIN="+item.longValue(), null);

            // A unit with no row, for example because its frame was skipped or it had several
            // frames, or with more than one row, is left untouched.
            if (vAux.size()==1)
            {
                pCencmbValorCompraUs = (CencmbValorCompraUs) vAux.get(0);

                sbWhere = new StringBuffer(100);
                // Prebills must start exactly on the ratio date. The same condition serves for the
                // sum and for the list of prebills changed below.
                sbWhere.append("FEC_DESDE = TO_DATE('").append(CenCmbDate.getDateString(date)).append("', 'YYYY-MM-DD')").append(" AND COD_ESTADO='").append("CAL").append("'").append(" AND N_UNIDAD_SUMIN =").append(item);

                Log.getInstance().trace(sbWhere.toString());

                sumPrebill = CencmbPrefacturas.sumImpPrefact2 (conn, sbWhere.toString());

                List vFindPref=CencmbPrefacturas.search(conn, sbWhere.toString(), null);
                String strStateDes="'CAL','CON'";
                // The deviation window runs from the first to the last day of the ratio month.
                // sumImpDesvio fills vFindDesv with the deviations it summed, and those are the
                // ones changed below.
                java.sql.Date datFirstDay = CenCmbValueInitialPPRatios.firstDay(date);
                java.sql.Date datLastDay  = CenCmbValueInitialPPRatios.lastDay(datFirstDay);
                List vFindDesv=new Vector();
                sumDeviation = CenCmbValueEconStorageRatios.sumImpDesvio(item.longValue(),strStateDes,datFirstDay,datLastDay,conn, bundle, (Vector)vFindDesv, false, pCencmbValorCompraUs.getNMarcosEntrega());

                // Only firm ratios change the state of the prebills and deviations; provisional
                // ones just record the amounts.
                if (tipoRatio.equals("FIR"))
                {
                    CenCmbValueEconStorageRatios.update_prefact_compr((Vector)vFindPref, true,"CON",nRatios,conn,userId,bundle);
                    CenCmbValueEconStorageRatios.setDeviationState ((Vector)vFindDesv, "CON", conn, userId, bundle);
                    Vector vFacturasAux=CenCmbValueEconStorageRatios.getFacturas((Vector)vFindDesv, false, conn);
                    CenCmbValueEconStorageRatios.contabilizaFacturas (vFacturasAux, "CON", nRatios, conn, userId, bundle);
                }

                pCencmbValorCompraUs.setCosteEstimadoPer(ComparatorDouble.round(sumPrebill,2));
                pCencmbValorCompraUs.setCosteRegulCompras(ComparatorDouble.round(sumDeviation,2));

                if ("S".equals(CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa,_V_COMPRA_US_CONCEPT,bundle))==true){
                    CenCmbValorCompraUsConcepts.valorEconServConcept(pCencmbValorCompraUs.getNValorCompraUs(), pCencmbValorCompraUs.getNMarcosEntrega(), conn, date, userId);
                }
                // The row is written after its costs and any concept breakdown are set.
                pCencmbValorCompraUs.update(conn);
            }
        }
        
        Log.getInstance().trace("END valorEconServ");
    }

    /**
     * Rejects a ratio that repeats or skips a month, then inserts the ratio header and returns its
     * new number. The latest earlier ratio of the same central and type is compared by month and
     * year only. A CON ratio is compared with the latest FIR ratio instead.
     */
    public static long insertNewRatios (long lonCentral, java.sql.Date datFec, String tipoRatio, String tipoValorCons, String criterioCalCon, String criterioCalExis, long codEmpresa, Connection conn, java.util.ResourceBundle errBundle, long userId) throws java.sql.SQLException, BusinessRuleException
    {
        String strWhere;

        // The ratio type goes through escapeSqlLiteral so that a quote in it cannot end the
        // literal early.
        if ("CON".equals(tipoRatio)) strWhere = "FEC_RATIO = (SELECT MAX(FEC_RATIO) FROM CENCMB_RATIOS_CONSUMO WHERE COD_CENTRAL =" + lonCentral + " AND COD_TIPO_RATIO ='" + "FIR" + "')" + " AND COD_CENTRAL =" + lonCentral + " AND COD_TIPO_RATIO ='" + "FIR" + "'";
        else strWhere = "FEC_RATIO = (SELECT MAX(FEC_RATIO) FROM CENCMB_RATIOS_CONSUMO WHERE COD_CENTRAL =" + lonCentral + " AND COD_TIPO_RATIO ='" + escapeSqlLiteral(tipoRatio) + "')" + " AND COD_CENTRAL =" + lonCentral + " AND COD_TIPO_RATIO ='" + escapeSqlLiteral(tipoRatio) + "'";

        Vector vVector = null;
        CencmbRatiosConsumo cmbRC = null;
        Calendar datCalendar = Calendar.getInstance ();

        int	intMesAnt = 0,
                intAnuAnt = 0,
                intMesAct = 0,
                intAnuAct = 0;

        vVector = CencmbRatiosConsumo.search(conn, strWhere, "");

        if (vVector.size() > 0)
        {
            cmbRC = (CencmbRatiosConsumo)vVector.get(0);

            datCalendar.setTime (cmbRC.getFecRatio ());

            // Calendar months are zero based, so 11 is December and 0 is January in the tests
            // below.
            intMesAnt = datCalendar.get(Calendar.MONTH);
            intAnuAnt = datCalendar.get(Calendar.YEAR);

            datCalendar.setTime (datFec);

            intMesAct = datCalendar.get(Calendar.MONTH);
            intAnuAct = datCalendar.get(Calendar.YEAR);

            // Same or earlier month fails with "ratioErrExist", except for the December-to-January
            // step into the next year, or a later year when the ratio is not firm. For example, a
            // firm ratio after a firm ratio of the same month fails, while a firm January ratio
            // after a December one of the previous year passes.
            if (intMesAnt >= intMesAct)
            {
                if ((intMesAnt != 11 || intMesAct != 0 || intAnuAnt + 1 != intAnuAct) &&
                    (intAnuAnt >= intAnuAct || tipoRatio.equals("FIR")))
                {
                    throw new BusinessRuleException (CenCmbError.getString(errBundle, "ratioErrExist"), 1);
                }
            }
            else if (intMesAnt + 1 != intMesAct && tipoRatio.equals("FIR") && intAnuAnt == intAnuAct)
            {
                if (intMesAnt != 11 || intMesAct != 0 || intAnuAnt + 1 != intAnuAct)
                {
                    throw new BusinessRuleException (CenCmbError.getString(errBundle, "ratioErrNoPrevious"), 1);
                }
            }
            else if (intAnuAnt != intAnuAct)
            {
                throw new BusinessRuleException (CenCmbError.getString(errBundle, "ratioErrNoPrevious"), 1);
            }
        }

        // A new header is inserted only when no earlier ratio exists or the month checks pass.
        cmbRC = new CencmbRatiosConsumo();

        cmbRC.newId(conn);
        cmbRC.setCodCentral (Long.toString(lonCentral));
        cmbRC.setCodTipoRatio (tipoRatio);
        cmbRC.setFecRatio (datFec);
        cmbRC.setCodTipoValorCons (tipoValorCons);
        // The existence valuation type is stored as PMP whatever the request holds.
        cmbRC.setCodTipoValorExist ("PMP");
        if (criterioCalCon != null) cmbRC.setCriterioCalidad (criterioCalCon);
        if (criterioCalExis != null) cmbRC.setCritCalidadExist (criterioCalExis);
        cmbRC.setCodEmpresa (codEmpresa);
        cmbRC.setNUsuario (userId);
        cmbRC.setFecHorActExtended (datFecToday);
        cmbRC.setOptimistLock(1);
        cmbRC.setFecGeneracion(datFecToday);

        try
        {
            cmbRC.insert(conn);
        }
        catch(SQLException sqle)
        {
            // An insert failure is logged and reported as a BusinessRuleException with the
            // "errInsertingRegister" message.
            Log.getInstance().error("CAPTURADO " + sqle.getMessage () + errBundle.getString("errInsertingRegister"));
            throw new BusinessRuleException( errBundle.getString("errInsertingRegister"), 1);
        }

        return cmbRC.getNRatiosConsumo();
    }

    /**
     * Doubles each single quote so the value can sit inside a SQL string literal, for example O'B
     * becomes O''B; null stays null.
     */
    private static String escapeSqlLiteral (String value)
    {
        return (value == null) ? null : value.replace("'", "''");
    }

    /**
     * Stamps each row with the user and the shared date and writes it. The first SQL failure stops
     * the loop with an "errUpdatingRegister" business error.
     */
    private void updateVector (Vector vVCompraUS, Connection conn, java.util.ResourceBundle errBundle, long lonUserId) throws BusinessRuleException, GcgcCorruptedRegisterException
    {
        CencmbValorCompraUs cmbVCUS = null;
        int intSize = 0;

        intSize = vVCompraUS.size();

        for(int i = 0; i < intSize; i++)
        {
            cmbVCUS = (CencmbValorCompraUs)vVCompraUS.get(i);
            try
            {
                cmbVCUS.setNUsuario(lonUserId);
                cmbVCUS.setFecHorActExtended(datFecToday);

                cmbVCUS.update(conn);
            }
            catch (java.sql.SQLException sqle)
            {
                _log.error("CATURADO" + sqle.getMessage () + errBundle.getString("errUpdatingRegister"));
                throw new BusinessRuleException( errBundle.getString("errUpdatingRegister"), 1);
            }
        }
    }

    /**
     * For each transit unit, inserts a valuation row for every accepted delivery frame, keeping EC
     * rows apart from the others. It then values the rows according to the unit's state and writes
     * them back. vState must hold the state of each unit at the same index as vUSTransit, and
     * getUS and its helpers always add the two together.
     */
    private void processUSWithTransit (java.sql.Date datFecha, Vector vUSTransit, Vector vState,
                                       long lonRatiosconsumo, String strTipoRatio, Connection conn,
                                       java.util.ResourceBundle errBundle, long userId,
                                       CenCmbEconomicValueBuyRatiosRequestDOMImpl request, long lCodCentral,
                                       List lstCentralsNotPrefact, String subTypeNotPrefact, CenCmbBdiElements cmbBdiElements) throws Exception
    {
        Vector vME = null;
        CencmbMarcosEntrega cmbME = null;
        int intSize1 = 0, intSize = 0;
        String strWhere = "";
        long lonUnidadSumin = 0;
        Vector vValorCompraUSEC=new Vector(_INIT_SIZE),vValorCompraUSTRA=new Vector(_INIT_SIZE);
        CencmbValorCompraUs cmbVCUS = null;
        CencmbUnidadSumin cmbUs = null;
        CencmbDatosNivelAgr cmbDNAgr = null;
        CenCmbCommonProcessRatios process = new CenCmbCommonProcessRatios();
        Vector vParam = null;
        boolean processCentral = true;
        long codAlmacen = 0;
        long codCentral = 0;
        CenCmbStores cmbStore = null;

        _log.trace("INIT processUSWithTransit");

        intSize = vUSTransit.size();

        for (int i = 0; i < intSize; ++i)
        {
            lonUnidadSumin = ((Long)vUSTransit.get(i)).longValue();
            strWhere = "N_UNIDAD_SUMIN = " + lonUnidadSumin;
            cmbUs = CencmbUnidadSumin.read(conn, lonUnidadSumin);

            // A unit that cannot be read stops the calculation with the read-error message.
            if (cmbUs == null)
            {
                throw new BusinessRuleException (CenCmbError.getString(errBundle, _ERR_READING), 1);
            }
			
            // The aggregation-level data supplies the CodUnidad and CodTermEn values copied onto
            // each row. It is read per unit from the fuel type, subtype, company and central.
            cmbDNAgr = process.getDatosNivelAgr(conn, 0L, cmbUs.getCodTipoCombustible(), cmbUs.getCodSubtipoCombustible(), cmbUs.getCodEmpresa(), errBundle, lCodCentral);

            // Frames are taken in ascending number, so rows are created in frame order.
            vME = CencmbMarcosEntrega.search(conn, strWhere, "N_MARCOS_ENTREGA ASC");
            // Cleared for each unit because the vectors are reused across the loop and must hold
            // only that unit's rows when passed to the valuation methods.
            vValorCompraUSEC.clear();
            vValorCompraUSTRA.clear();

            vParam = getObligatoryParam (conn, lonUnidadSumin, request, errBundle);

            intSize1 = vME.size();

            for (int j = 0; j < intSize1; ++j)
            {
                cmbME = (CencmbMarcosEntrega)vME.get(j);
                cmbVCUS = new CencmbValorCompraUs ();

                processCentral = true;
                // Only EC frames can be skipped here. The expedition store, when present, takes
                // precedence over the delivery store, and the central of that store decides.
                if (cmbME.getCodTipoMarco ().equals ("EC"))
                {
                    if (!cmbME.isNullCodAlmacenEntregas ()) codAlmacen = cmbME.getCodAlmacenEntregas ();
                    if (!cmbME.isNullCodAlmacenExped ()) codAlmacen = cmbME.getCodAlmacenExped ();
                    cmbStore = cmbBdiElements.getStore (codAlmacen);
                    if (cmbStore != null) codCentral = cmbStore.getNCodCentral ();

                    // A frame is skipped when its store's central is in the configured list and
                    // the unit's fuel subtype equals the configured subtype. The subtype text is
                    // parsed only when the first two conditions hold, so a non-numeric value fails
                    // only then.
                    if (cmbStore != null && lstCentralsNotPrefact.contains (String.valueOf(codCentral)) && cmbUs.getCodSubtipoCombustible () == Long.parseLong(subTypeNotPrefact))
                    {
                        processCentral = false;
                    }
                }

                if (processCentral)
                {
                    cmbVCUS.newId(conn);
                    cmbVCUS.setNUnidadSumin (lonUnidadSumin);
                    cmbVCUS.setNRatiosConsumo (lonRatiosconsumo);
                    cmbVCUS.setNMarcosEntrega (cmbME.getNMarcosEntrega ());

                    if (!cmbDNAgr.isNullCodUnidadEnt()) cmbVCUS.setCodUnidad(cmbDNAgr.getCodUnidadEnt());
                    else cmbVCUS.setNullCodUnidad();
                    if (!cmbDNAgr.isNullCodTermEnEnt()) cmbVCUS.setCodTermEn(cmbDNAgr.getCodTermEnEnt());
                    else cmbVCUS.setNullCodTermEn();
                    // The row's store comes only from the delivery store of the frame, never from
                    // the expedition store.
                    if (!cmbME.isNullCodAlmacenEntregas()) cmbVCUS.setCodAlmacen(cmbME.getCodAlmacenEntregas());

                    cmbVCUS.setNUsuario(userId);
                    cmbVCUS.setFecHorActExtended(datFecToday);
                    cmbVCUS.setOptimistLock(1);

                    try
                    {
                        cmbVCUS.insert(conn);
                    }
                    catch (SQLException sqle)
                    {
                        _log.error("CAPTURADO " + sqle.getMessage() + errBundle.getString("errInsertingRegister"));
                        throw new BusinessRuleException( errBundle.getString("errInsertingRegister"), 1);
                    }

                    if (cmbME.getCodTipoMarco().equals("EC"))
                    {
                        vValorCompraUSEC.addElement(cmbVCUS);
                    }
                    else
                    {
                        vValorCompraUSTRA.addElement(cmbVCUS);
                    }
                }
            }

            java.sql.Date datChangedState = null;


        // States CFI and CUR always go through ValorInicialPP. CER goes through CValorRealPP only
        // when its state change fell in the ratio month; every other case, including CER from an
        // earlier month, goes through ValorInicialPP.
        if (vState.get(i).equals("CFI") ||
            vState.get(i).equals("CUR"))
        {
            CenCmbValueInitialPPRatios.ValorInicialPP (lonUnidadSumin, vValorCompraUSEC, vValorCompraUSTRA, datFecha, vParam, strTipoRatio, lonRatiosconsumo, request, errBundle, conn, lSequence);
        }
		else
		{
            // The state-change date is read only for units outside CFI and CUR.
            datChangedState = CenCmbValueInitialPPRatios.getDate_changedState (lonUnidadSumin, (String)vState.get(i), conn);
							
			if ( vState.get(i).equals("CER") && CenCmbDate.samemonth(datFecha, datChangedState))
			{
            	CenCmbValueInitialPPRatios.CValorRealPP (lonUnidadSumin, vValorCompraUSEC, vValorCompraUSTRA, datFecha, vParam, lonRatiosconsumo, strTipoRatio, userId, errBundle, request, conn, lSequence);
        	}
        	else
        	{
				CenCmbValueInitialPPRatios.ValorInicialPP (lonUnidadSumin, vValorCompraUSEC, vValorCompraUSTRA, datFecha, vParam, strTipoRatio, lonRatiosconsumo, request, errBundle, conn, lSequence);
			}
		}
		// Both row sets are written after valuation, so the values set by the valuation methods
		// are stored with the current user and date.
		updateVector (vValorCompraUSEC, conn, errBundle, userId);
		updateVector (vValorCompraUSTRA, conn, errBundle, userId);
	}

	_log.trace("END processUSWithTransit");
}



    /**
     * Applies only when the company flag checkNominacionsforGenRatio is 1 and the central is in
     * the technology group named by a global constant. It counts the unit's requests of type NOM
     * in state CER that start in the ratio month. If there are too few, each unregularised NOR,
     * CON or LEV delivery of the month must belong to such a request, otherwise the calculation
     * fails.
     */
    private void checkNominacions (CenCmbEconomicValueBuyRatiosRequestDOMImpl request, Connection conn, CencmbUnidadSumin objUnidadSumin, ResourceBundle errBundle, long lonCodCentral) throws Exception
    {
        long lonCodEmpresa = 0;
        _log.trace("INICIO checkNominacions");

        lonCodEmpresa = request.getCodEmpresa ();
        long lCheckFlag = 0;

        try
        {
            lCheckFlag = CenCmbParamFuncComb.getParamLongByCompany (conn, lonCodEmpresa, "checkNominacionsforGenRatio", errBundle);
        }
        catch (Exception e)
        {
            // A failure reading the flag is only logged as a warning and leaves the flag at 0,
            // which disables the check.
            _log.warning (errBundle.getString ("ErrorDatabase") + ": " + e.getMessage ());
        }

        String sWhere = null;
        String sWhereFechas = null;
        String sWhereEstado = null;
        String sWhereTipo = null;
        String sCCTechnology = null;
        Date datFecRatio = null;
        Date datFecInicio = null;
        Date datFecFin = null;
        List lisNominations = null;
        List lisCentrals = null;
        CenCmbCentrals objCentral = null;

        CenCmbBdiElements cmbBdiElements 	= CenCmbBdiElements.getInstance(lonCodEmpresa);
        objCentral = cmbBdiElements.getCentral(lonCodCentral);

        sCCTechnology = CenCmbShared.getGlobalCteString (conn, "CMB_COD_TIPO_GRUPO_CC", errBundle);
        lisCentrals = cmbBdiElements.getCentralsWithGroupTechnologyType (sCCTechnology);

        // A central outside that group disables the check whatever the flag says.
        if (!lisCentrals.contains (objCentral))
        {
            lCheckFlag = 0;
        }

        if (lCheckFlag == 1)
        {

            datFecRatio = new Date(request.getFecha().getTime());

            datFecInicio = CenCmbDate.firstDay(datFecRatio);
            datFecFin = CenCmbDate.lastDay(datFecRatio);

            // java.sql.Date prints as yyyy-mm-dd, which matches the TO_DATE pattern.
            sWhereFechas = " AND FEC_INICIO BETWEEN TO_DATE('" + datFecInicio + "', 'YYYY-MM-DD') AND " + "TO_DATE('" + datFecFin + "', 'YYYY-MM-DD')";

            sWhereEstado = " AND COD_ESTADO = 'CER'";

            sWhereTipo = " AND TIPO_SOLICITUD = 'NOM'";

            // Units without a grouping, whether null or 0, are matched by their own number;
            // grouped units count the requests of the whole group.
            if (objUnidadSumin.isNullNUnidadSuminAgrup() || objUnidadSumin.getNUnidadSuminAgrup() == 0)
            {
                sWhere = "N_UNIDAD_SUMIN = " + objUnidadSumin.getNUnidadSumin() + sWhereFechas + sWhereEstado + sWhereTipo;
            }
            else
                sWhere = "N_UNIDAD_SUMIN_AGRUP = " + objUnidadSumin.getNUnidadSuminAgrup() + sWhereFechas + sWhereEstado + sWhereTipo;

            lisNominations = CencmbPeticionesComb.search(conn, sWhere, "FEC_INICIO");

            // The requests must reach the day count from getDaysBetweenDates plus one. For
            // example, a result of 29 requires 30 requests, and fewer triggers the delivery check.
            if (lisNominations.size() < CenCmbDate.getDaysBetweenDates (datFecFin, datFecInicio) + 1)
            {
                sWhere = "N_UNIDAD_SUMIN = " + objUnidadSumin.getNUnidadSumin() + " AND FEC_HOR_ENTREGA_TS BETWEEN " + "TO_DATE('" + datFecInicio + "', 'YYYY-MM-DD') " + "AND TO_DATE('" + datFecFin + "', 'YYYY-MM-DD') " + "AND FEC_REGUL IS NULL " + "AND COD_ESTADO IN ('" + "NOR" + "', '" + "CON" + "', '" + "LEV" + "')";

                List listDeliveries = null;

                listDeliveries = CencmbEntregas.search(conn, sWhere, "N_ENTREGAS");

                if (!listDeliveries.isEmpty())
                {
                    CencmbEntregas objCencmbEntregas = null;

                    for (int count = 0; count < listDeliveries.size(); count++)
                    {
                        boolean lbShowError = false;

                        objCencmbEntregas = (CencmbEntregas) listDeliveries.get(count);

                        // A delivery with no request, or whose request is not NOM in state CER,
                        // fails the check at once.
                        if (objCencmbEntregas.isNullNPeticionesComb())
                            lbShowError = true;
                        else
                        {
                            CencmbPeticionesComb cmbPetComb = CencmbPeticionesComb.read(conn, objCencmbEntregas.getNPeticionesComb());

                            if (!cmbPetComb.getTipoSolicitud().equals("NOM") || !cmbPetComb.getCodEstado().equals("CER"))
                                lbShowError = true;
                        }

                        if (lbShowError)
                            throw new BusinessRuleException(errBundle.getString("ErrorCheckExistAllNominacion"), 1);
                    }
                }
            }
        }

        _log.trace("FIN checkNominacions");
    }

    /**
     * For each non-transit unit, checks nominations and then inserts and values rows through
     * manageFrameDelivery. Units of type AL get one pass per frame, while other units get one only
     * when they have exactly one frame. Units of other types with no frame or several frames
     * therefore get no row here.
     */
    private void processUSWithOutTransit(java.sql.Date datFecha, Vector vUS,
                                         long lonCentral, long lonRatiosconsumo,
                                         String strTipoRatio, Connection conn,
                                         java.util.ResourceBundle errBundle,
                                         long lonUserId, List vUSServicios,
                                         CenCmbEconomicValueBuyRatiosRequestDOMImpl request, List lstCentralsNotPrefact, String subTypeNotPrefact, CenCmbBdiElements cmbBdiElements) throws Exception
    {

        Vector vME = null;
        CencmbMarcosEntrega cmbME = null;
        int intSize = 0;
        String strWhere = "";
        long lonUnidadSumin = 0;
        Vector vValorCompraUS = new Vector(_INIT_SIZE);
        CencmbValorCompraUs cmbVCUS = null;
        Vector vParam = null;
        CencmbUnidadSumin cmbUs = null;
        CencmbDatosNivelAgr cmbDNAgr = null;
        CenCmbCommonProcessRatios process = new CenCmbCommonProcessRatios();
        
    	boolean processCentral 	= true;

        String strLanguageCode  = request.getLanguage().getLanguageCode();
        String strCountryCode   = request.getCountry().getCountryCode();

        _log.trace("INIT processUSWithOutTransit");

        intSize = vUS.size();

        for (int i = 0; i < intSize; ++i)
        {
            lonUnidadSumin = ((Long)vUS.get(i)).longValue();
            strWhere = "N_UNIDAD_SUMIN = " + lonUnidadSumin;
            cmbUs = CencmbUnidadSumin.read(conn, lonUnidadSumin);

            // A unit that cannot be read stops the calculation with the read-error message.
            if (cmbUs == null)
            {
                throw new BusinessRuleException (CenCmbError.getString(errBundle, _ERR_READING), 1);
            }
			
            cmbDNAgr = process.getDatosNivelAgr(conn, 0L, cmbUs.getCodTipoCombustible(), cmbUs.getCodSubtipoCombustible(), cmbUs.getCodEmpresa(), errBundle, lonCentral);

        	checkNominations(conn, request, lonCentral, cmbUs, errBundle, strTipoRatio);
        	
            vME = CencmbMarcosEntrega.search(conn, strWhere, "N_MARCOS_ENTREGA ASC");
            // Reset for each unit. For AL units it gathers the rows of all their frames, and
            // manageFrameDelivery rewrites the whole vector after each frame.
            vValorCompraUS.clear();

            vParam = getObligatoryParam(conn, lonUnidadSumin, request, errBundle);

            if (cmbUs.getCodTipoUdSumin().equals("AL")) 
            {


				for (int j = 0; j < vME.size(); j++)
                {
                    cmbME = (CencmbMarcosEntrega)vME.get(j);
					manageFrameDelivery (conn, lonRatiosconsumo, cmbME, cmbBdiElements, cmbUs, lstCentralsNotPrefact, subTypeNotPrefact, cmbDNAgr, lonUserId, errBundle, vUSServicios, vValorCompraUS, datFecha, strTipoRatio, lonCentral, vParam, request);
                }
            }
            else
            {
                if (vME.size() == 1)
				{
                    cmbME = (CencmbMarcosEntrega)vME.get(0);
					manageFrameDelivery (conn, lonRatiosconsumo, cmbME, cmbBdiElements, cmbUs, lstCentralsNotPrefact, subTypeNotPrefact, cmbDNAgr, lonUserId, errBundle, vUSServicios, vValorCompraUS, datFecha, strTipoRatio, lonCentral, vParam, request);
				}				
			}
        }

        _log.trace("END processUSWithOutTransit");
    }
	
	/**
	 * Inserts the valuation row of one frame unless proccesCentral excludes it. For non-service
	 * units it adds the row to vValorCompraUS and values it, EA frames through CValorEconAlm and
	 * all others through CValorEconCompra, then writes every row of the vector. Service-unit rows
	 * are only inserted here and are completed later by valorEconServ.
	 */
	public void manageFrameDelivery (Connection conn, long lonRatiosconsumo, CencmbMarcosEntrega cmbME, CenCmbBdiElements cmbBdiElements, CencmbUnidadSumin cmbUs, List lstCentralsNotPrefact, String subTypeNotPrefact, CencmbDatosNivelAgr cmbDNAgr, long lonUserId, java.util.ResourceBundle errBundle, List vUSServicios, Vector vValorCompraUS, java.sql.Date datFecha, String strTipoRatio, long lonCentral, Vector vParam, CenCmbEconomicValueBuyRatiosRequestDOMImpl request) throws Exception
	{
		CencmbValorCompraUs cmbVCUS = null;
		
        String strLanguageCode  = request.getLanguage().getLanguageCode();
        String strCountryCode   = request.getCountry().getCountryCode();
        long codEmpresa			= request.getCodEmpresa();

		boolean processCentral 	= true;
		
		cmbVCUS = new CencmbValorCompraUs(); 
        
		processCentral = proccesCentral(conn, cmbME, cmbBdiElements, cmbUs,lstCentralsNotPrefact, subTypeNotPrefact);

        if (processCentral)
		{
			cmbVCUS = newValorCompraUS(conn, lonRatiosconsumo, cmbME, cmbDNAgr, lonUserId, errBundle);

            // The service list holds Long values, so membership is tested by value with a new Long
            // of the frame's unit.
            if (!vUSServicios.contains((new Long(cmbME.getNUnidadSumin ()))))
			{
				vValorCompraUS.addElement(cmbVCUS);

				if(cmbME.getCodTipoMarco().equals("EA"))
				{
					CenCmbValueEconStorageRatios.CValorEconAlm(cmbME.getNUnidadSumin(), cmbME, datFecha, lonRatiosconsumo, strTipoRatio, lonCentral, vValorCompraUS, lonUserId, errBundle, conn, vParam, codEmpresa, strLanguageCode, strCountryCode, request, cmbVCUS, lSequence);
				}
				else
				{
					CenCmbValueEconStorageRatios.CValorEconCompra(cmbME.getNUnidadSumin(), cmbME, datFecha, lonRatiosconsumo, strTipoRatio, lonCentral, vValorCompraUS, lonUserId, errBundle, conn, vParam, strLanguageCode, strCountryCode, request, cmbVCUS, lSequence);
				}
			}

			// Also runs for service units; their row is not in the vector, so only rows added for
			// earlier frames are rewritten.
			updateVector (vValorCompraUS, conn, errBundle, lonUserId);
		}
	}

	/**
	 * Creates and inserts the row that links a unit's frame to the ratio. It copies the unit and
	 * energy-term codes when the aggregation data has them and clears them otherwise, and takes
	 * the store only from the delivery store. An insert failure becomes an "errInsertingRegister"
	 * business error.
	 */
	public CencmbValorCompraUs newValorCompraUS (Connection conn, long lonRatiosconsumo, CencmbMarcosEntrega cmbME, CencmbDatosNivelAgr cmbDNAgr, long lonUserId, java.util.ResourceBundle errBundle) throws java.sql.SQLException, BusinessRuleException
	{
		CencmbValorCompraUs cmbValorCompraUS = new CencmbValorCompraUs();
		

		cmbValorCompraUS.newId(conn);
		cmbValorCompraUS.setNUnidadSumin (cmbME.getNUnidadSumin());
		cmbValorCompraUS.setNRatiosConsumo (lonRatiosconsumo);
		cmbValorCompraUS.setNMarcosEntrega (cmbME.getNMarcosEntrega ());

		if (!cmbDNAgr.isNullCodUnidadEnt()) cmbValorCompraUS.setCodUnidad(cmbDNAgr.getCodUnidadEnt());
		else cmbValorCompraUS.setNullCodUnidad();
		if (!cmbDNAgr.isNullCodTermEnEnt()) cmbValorCompraUS.setCodTermEn(cmbDNAgr.getCodTermEnEnt());
		else cmbValorCompraUS.setNullCodTermEn();
		if (!cmbME.isNullCodAlmacenEntregas()) cmbValorCompraUS.setCodAlmacen(cmbME.getCodAlmacenEntregas());
		
		cmbValorCompraUS.setNUsuario(lonUserId);
		cmbValorCompraUS.setFecHorActExtended(datFecToday);
		cmbValorCompraUS.setOptimistLock(1);

		try
		{
			cmbValorCompraUS.insert(conn);
			return cmbValorCompraUS;
		}
		catch (SQLException sqle)
		{
			_log.error("CAPTURADO " + sqle.getMessage() + errBundle.getString("errInsertingRegister"));
			throw new BusinessRuleException( errBundle.getString("errInsertingRegister"), 1);
		}
	}

	/**
	 * Decides whether a frame gets a valuation row, applying the rule to every frame type. It
	 * returns false only when the frame's store is known, its central is listed and the unit's
	 * fuel subtype equals the configured one.
	 */
	public boolean proccesCentral (Connection conn, CencmbMarcosEntrega cmbME, CenCmbBdiElements bdiElem, CencmbUnidadSumin cmbUs, List lstCentralsNotPrefact, String subTypeNotPrefact)
	{
		boolean process			= true;
		CenCmbStores cmbStore	= null;							
		long codAlmacen 		= 0;
		long codCentral 		= 0;

		if (!cmbME.isNullCodAlmacenEntregas ())
			codAlmacen = cmbME.getCodAlmacenEntregas ();
		// When both stores are set, the expedition store is the one used.
		if (!cmbME.isNullCodAlmacenExped())
			codAlmacen = cmbME.getCodAlmacenExped();

		cmbStore = bdiElem.getStore ( codAlmacen);
		
		if (cmbStore != null)
		{
			codCentral = cmbStore.getNCodCentral ();
		
			if (lstCentralsNotPrefact.contains (String.valueOf(codCentral)) && cmbUs.getCodSubtipoCombustible () == Long.parseLong(subTypeNotPrefact))
				process = false;
		}
		
		return process;
	}
	/**
	 * Runs the nomination check only for firm ratios with the global switch set to "1". The unit's
	 * contract, or its grouping when it has one, must also have a mandatory nomination request,
	 * and the contract must be of the type named by a global constant.
	 */
	public void checkNominations (Connection conn, CenCmbEconomicValueBuyRatiosRequestDOMImpl request, long lonCentral, CencmbUnidadSumin cmbUs, java.util.ResourceBundle errBundle, String strTipoRatio) throws Exception
	{
		String validateCheck = null;
		validateCheck = CenCmbShared.getGlobalCteString (conn, "CMB_ACTIVATE_VALIDATION_OBLIGATORY_NOMINATIONS", errBundle);
		
		if ("1".equals(validateCheck) && strTipoRatio.equals("FIR"))
		{
			String sWhereSolicitud = null;

			if (cmbUs.isNullNUnidadSuminAgrup())
				sWhereSolicitud = "N_CONTRATOS_COMB = " + cmbUs.getNContratosComb();
			else
				sWhereSolicitud = "N_UNIDAD_SUMIN_AGRUP = " + cmbUs.getNUnidadSuminAgrup();

			// The quote opened here is closed at the start of the next appended text, which gives
			// TIPO_SOLICITUD = '<code>' AND NOMINACION_OBLIGATORIA = 1.
			sWhereSolicitud = sWhereSolicitud + " AND TIPO_SOLICITUD = '" + CenCmbShared.getGlobalCteString (conn, "CMB_cont_nomination_code", errBundle);

			sWhereSolicitud = sWhereSolicitud + "' AND NOMINACION_OBLIGATORIA = 1";

			List listContSolicitudes = CencmbContSolicitudes.search (conn, sWhereSolicitud, "");
			
			if (!listContSolicitudes.isEmpty())
			{
				// A contract or contract header that cannot be read skips the check instead of
				// failing it.
				CencmbContratosComb cmbContComb = CencmbContratosComb.read (conn, cmbUs.getNContratosComb());

				if (cmbContComb != null)
				{
					CencmbContratos cmbContratos = CencmbContratos.read (conn, cmbContComb.getNContratos());

					if (cmbContratos != null && 
						cmbContratos.getCodTipoContrato().equals(CenCmbShared.getGlobalCteString (conn, "CMB_fuel_contracts_type_frame", errBundle)))
					{
						checkNominacions(request, conn, cmbUs, errBundle, lonCentral);
					}
				}
			}
		}
	}
		
    /**
     * Runs the CENCMB_INIT_RATIOS_UD_BY_ALMAC query for the stores and month and sorts each unit
     * delivered up to the month's last day. AL units and frames other than EO or IN go to the
     * non-transit list, with SE units also added to the service list; EO or IN frames go to the
     * transit list with their state. Optional lookups then add open units and EA units between
     * ports, and any failure becomes the generic read error.
     */
    public void getUS (
        String[] strAlmacenes,
        Connection conn,
        java.util.ResourceBundle errorbundle,
        java.sql.Date datMes,
        Vector vUSTransit,
        Vector vState,
        Vector vUSNoTransit,
        List vUSServicios,
        CenCmbEconomicValueBuyRatiosRequestDOMImpl request
        ) throws BusinessRuleException, InvalidRequest, java.sql.SQLException
	{

		String strTipomarco ="";
		Vector vArgumentos = new Vector(5);
		ResultSet rs = null;
		String sNombreMetodo = "CENCMB_INIT_RATIOS_UD_BY_ALMAC";
		String sNombreUsuario = request.getUser().getName();
		String sLanguaje = request.getLanguage().getLanguageCode();
		String sPais = request.getCountry().getCountryCode();
		long   nUserId = request.getUser().getId();
		long   nProfileId  = request.getProfile().getId();

		GcqsQuerySystem  querySystem = null;

		Vector vArg1 = new Vector(_INIT_SIZE);
		Vector vResultados = null;

		try
		{
            java.text.SimpleDateFormat formatter;

            formatter  = new java.text.SimpleDateFormat ("yyyy-MM-dd");

            vArg1.add(strAlmacenes);
            // The store array is passed twice, as two separate arguments of the query method.
            vArg1.add(strAlmacenes);
            vArg1.add(formatter.format(datMes));

            vArgumentos.addElement(vArg1);

            querySystem = new GcqsQuerySystem (sNombreMetodo, vArgumentos, nUserId, sNombreUsuario, nProfileId, sLanguaje, sPais);

            querySystem.setConnection(conn);

            querySystem.execute();

            vResultados = querySystem.getResults ();

            if (vResultados.size() > 0)
            {
                vArgumentos = (Vector)vResultados.elementAt (0);

                rs = (ResultSet)vArgumentos.elementAt(1);
            }

            if (rs != null)
            {
                String strState = "";
                java.sql.Date dFecHor = null;

                while (rs.next())
                {
                    strTipomarco = rs.getString("COD_TIPO_MARCO");
                    strState = rs.getString("COD_ESTADO");
                    dFecHor = CenCmbDate.getDate(rs.getTimestamp("FEC_ENTREGA"));

                    String strTipoUS = rs.getString("COD_TIPO_UD_SUMIN");
                    
                    // Units whose delivery date falls after the last day of the ratio month are
                    // left out.
                    if (dFecHor.compareTo(CenCmbValueInitialPPRatios.lastDay(datMes)) <= 0)
                    {
                        if(strTipoUS.equals("AL"))
                        {
                            vUSNoTransit.addElement(new Long(rs.getLong(1)));
                        }
                        else if (strTipomarco.equals("EO") ||
                                 strTipomarco.equals("IN"))
                        {
                            vUSTransit.addElement(new Long(rs.getLong(1)));
                            vState.addElement(strState);
                        }
                        else
                        {
                            vUSNoTransit.addElement(new Long(rs.getLong(1)));

                            // Service units stay in the non-transit list too, so a row is created
                            // for them there and valorEconServ values it later.
                            if (strTipoUS != null && "SE".equals(strTipoUS))
                            {
                                vUSServicios.add(new Long(rs.getLong(1)));
                            }
                        }
                    }
                }
            }

            String sUSAbiertas = CenCmbParamFuncComb.getParamStringByCompany(conn, request.getCodEmpresa(), "RATIOS_US_ABIERTAS", errorbundle);

            if ("S".equals(sUSAbiertas))
            {
                getUSInOpenState(conn, vUSTransit, vState, vUSNoTransit, strAlmacenes);
            }
            
            String sEXPEntrePuertos = CenCmbParamFuncComb.getParamStringByCompany(conn, request.getCodEmpresa(), "MEJ_EXPEDICIONES_ENTRE_PUERTOS", errorbundle);

            if ("S".equals(sEXPEntrePuertos))
            {
                getUSEAEntrePuertos(conn, vUSTransit, vState, vUSNoTransit, strAlmacenes, datMes);
            }
        }
        catch(Exception gcyqe)
        {
            gcyqe.printStackTrace();
            throw new BusinessRuleException(CenCmbError.getString(errorbundle, _ERR_READING), 1);
        }
        finally
        {
            rs = null;
            if (querySystem != null)
            {
                querySystem.closeStatements();
                querySystem = null;
            }
		}
	}
    
    /**
     * Adds EA units with entry type ET that are still open for the ratio date and whose first
     * frame's destination unit receives EC deliveries into one of the stores. The EA unit goes to
     * the non-transit list. The destination goes to the transit list with its state when it is
     * still open on that date and not already present.
     */
    public static void getUSEAEntrePuertos (Connection conn, Vector vUSTransit, Vector vState, Vector vUSNoTransit, String[] strAlmacenes, java.sql.Date datRatio) throws SQLException, BusinessRuleException
    {
        String strStores = "";
        // Joins the codes into a SQL list, so {"10","20"} gives "10,20".
        for (int i=0; i<strAlmacenes.length; i++)
        {
            if (i > 0) strStores += ",";
            strStores += strAlmacenes[i];
        }
        
        StringBuffer strWhere = new StringBuffer ();
        // A unit counts as open if it is ABI, or CFI or CER with its physical or accounting
        // closure after the ratio date, or CUR with its course date on or before the month's last
        // day.
        strWhere.append("COD_TIPO_UD_SUMIN = '").append("EA").append("' AND TIPO_ENTRADA = '").append("ET").append("' AND (");
        strWhere.append("(COD_ESTADO = '").append("ABI").append("') OR ");
        strWhere.append("(COD_ESTADO = '").append("CFI").append("' AND FEC_CIERRE_FISICO > TO_DATE('").append(CenCmbDate.getDateString(datRatio)).append("','YYYY-MM-DD')) OR ");
        strWhere.append("(COD_ESTADO = '").append("CER").append("' AND FEC_CIERRE_CONTABLE > TO_DATE('").append(CenCmbDate.getDateString(datRatio)).append("','YYYY-MM-DD')) OR ");
        strWhere.append("(COD_ESTADO = '").append("CUR").append("' AND FEC_CURSO <= TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.lastDay(datRatio))).append("','YYYY-MM-DD'))");
        strWhere.append(")");
        
        List listUSEA = CencmbUnidadSumin.search(conn, strWhere.toString(), "");
        
        CencmbUnidadSumin cmbUS = null;
        CencmbMarcosEntrega cmbMEEA = null;
        CencmbUnidadSumin cmbUSDestino = null;
        List listMEEA = null;
        
        for (int i=0; i<listUSEA.size(); i++)
        {
            cmbUS = (CencmbUnidadSumin)listUSEA.get(i);
            
            listMEEA = CencmbMarcosEntrega.search(conn, ("N_UNIDAD_SUMIN = " + cmbUS.getNUnidadSumin()), "");
            
            if (!listMEEA.isEmpty())
            {
                // Only the first frame of the EA unit is followed to its destination.
                cmbMEEA = (CencmbMarcosEntrega)listMEEA.get(0);
                
                strWhere = new StringBuffer ();
                strWhere.append("N_UNIDAD_SUMIN = ").append(cmbMEEA.getNUnidadSuminDestino()).append(" AND COD_TIPO_MARCO = '").append("EC").append("'");
                strWhere.append(" AND COD_ALMACEN_ENTREGAS IN (").append(strStores).append(")");
                
                
                if (CencmbMarcosEntrega.countByCriteria(conn, strWhere.toString()) > 0)
                {
                    vUSNoTransit.addElement(new Long(cmbUS.getNUnidadSumin ()));
                    
                    cmbUSDestino = CencmbUnidadSumin.read(conn, cmbMEEA.getNUnidadSuminDestino());
                    
                    // ABI qualifies at once. CUR, CFI and CER qualify only when compareDate of
                    // their course, physical closure or accounting closure date against the ratio
                    // date is above zero.
                    if (cmbUSDestino.getCodEstado().equals("ABI") ||
                        (cmbUSDestino.getCodEstado().equals("CUR") && CenCmbDate.compareDate(cmbUSDestino.getFecCurso(), datRatio)>0) || 
                        (cmbUSDestino.getCodEstado().equals("CFI") && CenCmbDate.compareDate (cmbUSDestino.getFecCierreFisico(), datRatio)>0) || 
                        (cmbUSDestino.getCodEstado().equals("CER") && CenCmbDate.compareDate (cmbUSDestino.getFecCierreContable(), datRatio)>0))
                    {
                        // Checked by value so that a destination already listed, for example by
                        // getUS, keeps a single entry and a single state.
                        if (!vUSTransit.contains(new Long(cmbUSDestino.getNUnidadSumin())))
                        {
                            vUSTransit.addElement(new Long(cmbUSDestino.getNUnidadSumin()));
                            vState.addElement(cmbUSDestino.getCodEstado());
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds every unit in state ABI that has an EC or SE frame delivering into one of the stores,
     * or an EA frame delivering into or shipping from one. Units with a single frame go to the
     * non-transit list, and others go to the transit list with state ABI.
     */
    public static void getUSInOpenState (Connection conn, Vector vUSTransit, Vector vState, Vector vUSNoTransit, String[] strAlmacenes) throws SQLException
    {
        CencmbUnidadSumin cmbUnidadSumin = null;
        CencmbMarcosEntrega cmbMarcoEntrega = null;
        List listME = new ArrayList ();
        String strWhere = "";
        boolean tratarUS = false;

        strWhere = "COD_ESTADO = 'ABI'";

        List listUS = CencmbUnidadSumin.search(conn, strWhere, null);

        for (int i = 0; i < listUS.size (); i++)
        {
            cmbUnidadSumin = (CencmbUnidadSumin)listUS.get(i);
            tratarUS = false;

            strWhere = "N_UNIDAD_SUMIN = " + cmbUnidadSumin.getNUnidadSumin ();
            listME = CencmbMarcosEntrega.search(conn, strWhere, null);

            for (int j=0; j<listME.size(); j++)
            {
                cmbMarcoEntrega = (CencmbMarcosEntrega)listME.get(j);

                if ((cmbMarcoEntrega.getCodTipoMarco ().equals ("EC") || cmbMarcoEntrega.getCodTipoMarco ().equals ("SE")) && isStoreCentral (strAlmacenes, cmbMarcoEntrega.getCodAlmacenEntregas ()))
                    tratarUS = true;

                if (cmbMarcoEntrega.getCodTipoMarco ().equals ("EA") &&
                   (isStoreCentral (strAlmacenes, cmbMarcoEntrega.getCodAlmacenEntregas ()) || isStoreCentral (strAlmacenes, cmbMarcoEntrega.getCodAlmacenExped ())))
                    tratarUS = true;

                if (tratarUS)
                {
                    if (listME.size () == 1)
                        vUSNoTransit.addElement(new Long(cmbUnidadSumin.getNUnidadSumin ()));
                    else
                    {
                        vUSTransit.addElement(new Long(cmbUnidadSumin.getNUnidadSumin ()));
                        vState.addElement(cmbUnidadSumin.getCodEstado ());
                    }
                    
                    // The first matching frame settles the unit, so each unit is added at most
                    // once per call.
                    break;
                }
            }
        }
    }

    /**
     * Linear search over the store codes, parsing each one. For codes {"5","7"}, 7 gives true and
     * 9 gives false; a non-numeric code throws NumberFormatException.
     */
    public static boolean isStoreCentral (String[] strAlmacenes, long codAlmacen)
    {
        boolean usWithCentral = false;
        
        for (int i=0; i<strAlmacenes.length; i++)
        {
            if (codAlmacen == Long.parseLong(strAlmacenes[i]))
            {
                usWithCentral = true;
                break;
            }
        }

        return usWithCentral;
    }
	
	/**
	 * Runs the CENCMB_BUS_RATIOS_MANDATORY_PARAMS_BY_UDSUMIN query for the user's company and the
	 * unit and returns the first column of each row as a Long. With no result set the list is
	 * empty. Any failure becomes the generic read error, and statements are closed on every path.
	 */
	private Vector getObligatoryParam(Connection conn, long lonUS, CenCmbEconomicValueBuyRatiosRequestDOMImpl request, java.util.ResourceBundle errBundle) throws BusinessRuleException, InvalidRequest, java.sql.SQLException
	{
		Vector vArgumentos = new Vector(1);
		ResultSet rs = null;
		String sNombreMetodo = "CENCMB_BUS_RATIOS_MANDATORY_PARAMS_BY_UDSUMIN";
		String sNombreUsuario = request.getUser().getName();
		String sLanguaje = request.getLanguage().getLanguageCode();
		String sPais = request.getCountry().getCountryCode();
		long   nUserId = request.getUser().getId();
		long   nProfileId  = request.getProfile().getId();			
		String sCodEmpresa;
		Vector result = new Vector(_INIT_SIZE);
		GcqsQuerySystem  querySystem = null;
		Vector vArg1 = new Vector(_INIT_SIZE);
		Vector vResultados = null;

		_log.trace("INIT getObligatoryParam");

		try
        {
            CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(nUserId, _CMB_MODULE);

			sCodEmpresa = objCenBdiSearchUserInfoData.getCodEmpresa();

			vArg1.add(sCodEmpresa);
			Log.getInstance().trace("sCodEmpresa:"+sCodEmpresa);

			vArg1.add(Long.toString(lonUS));
			Log.getInstance().trace("_lon_us:"+lonUS);

			vArgumentos.add(vArg1);

			querySystem = new GcqsQuerySystem (sNombreMetodo, vArgumentos, nUserId, sNombreUsuario, nProfileId, sLanguaje, sPais );

			querySystem.setConnection(conn);

			querySystem.execute();
			vResultados = querySystem.getResults ();

			if (vResultados.size() > 0)
			{
				vArgumentos = (Vector)vResultados.elementAt(0);

				rs = (ResultSet)vArgumentos.elementAt(1);
			}
			
			if (rs != null)
			{
				result = new Vector(_INIT_SIZE);

				while (rs.next())
				{
					result.add (new Long (rs.getLong(1)));
				}
			}
		}
		catch (Exception e)
		{
			_log.error("Error: " + e.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(errBundle, _ERR_READING), 1);
		}
		finally
		{
			rs = null;
			if (querySystem != null)
			{
				querySystem.closeStatements();
				querySystem = null;
			}
		}

		_log.trace("END getObligatoryParam");
		return result;
    }

    /**
     * Moves each multi-concept bill listed by getMulticoncBills to CON. A bill that cannot be read
     * aborts with "RegisterNotFound". Each change is first written to the versioned history, a
     * failed history write aborts, and then the bill is updated on conn with the request user.
     */
    private static void
    accountingMulticoncBills (Connection conn, CenCmbEconomicValueBuyRatiosRequestDOMImpl request, java.util.ResourceBundle errBundle, long codEmpresa)
        throws java.sql.SQLException, BusinessRuleException, InvalidRequest, isf.persistence.GcgcCorruptedRegisterException
    {

        Log.getInstance().trace ("INIT accountingMulticoncBills");
        
        boolean booResult = false;
        List lstBills = getMulticoncBills(conn, request, errBundle, codEmpresa);
        CencmbFactMulticoncPadre bill = null;
        Long item = null;

        for (Iterator iter = lstBills.iterator(); iter.hasNext ();)
        {
            item = (Long)iter.next();

            bill = CencmbFactMulticoncPadre.read(conn, item);

            if (bill == null)
            {
                String MESSAGE = String_helper.format(errBundle.getString("RegisterNotFound"), errBundle.getString("billErrBills"));
                throw new BusinessRuleException (MESSAGE, 1);
            }

            bill.setCodEstado ("CON");

            // The history entry is dated with the current time and goes through the pool instance,
            // while the bill itself is updated on the calculation's connection.
            booResult = CenCmbSaveHistoric.saveHistoricWithVersion (Pool.getInstance(), conn, "FMP", "CON", new java.sql.Date(System.currentTimeMillis()), errBundle.getString("changeStateAutomatic"), bill.getNFactMulticoncVersion(), request.getUser().getId(), bill.getCodVersion());
            if (!booResult)
            {
                throw new BusinessRuleException (errBundle.getString("errRegisterHistoric"), 1);
            }

            bill.setNUsuario(request.getUser().getId());
            bill.update(conn);
        }

        Log.getInstance().trace ("INIT accountingMulticoncBills");
    }

    /**
     * Lists the ids of the company's multi-concept bills through the query method, passing CON as
     * the second argument. Returns an empty vector when the query gives no result set; query or
     * SQL failures become the generic read error.
     */
    private static Vector
    getMulticoncBills (Connection conn, CenCmbEconomicValueBuyRatiosRequestDOMImpl request, java.util.ResourceBundle errBundle, long codEmpresa)
        throws InvalidRequest, BusinessRuleException, java.sql.SQLException
    {
		Vector vArgumentos = new Vector(1);
		ResultSet rs = null;
		String sNombreMetodo = _ACCOUNTING_MULTICONC_BILLS_METHOD;
		String sNombreUsuario = request.getUser().getName();
		String sLanguaje = request.getLanguage().getLanguageCode();
		String sPais = request.getCountry().getCountryCode();
		long   nUserId = request.getUser().getId();
		long   nProfileId  = request.getProfile().getId();			
		Vector result = new Vector(_INIT_SIZE);
		GcqsQuerySystem  querySystem = null;
		Vector vArg1 = new Vector(_INIT_SIZE);
		Vector vResultados = null;

        Log.getInstance().trace ("INIT getMulticoncBills");

		try
        {
			vArg1.add(Long.toString(codEmpresa));
			vArg1.add("CON");

			vArgumentos.add(vArg1);

			querySystem = new GcqsQuerySystem (sNombreMetodo, vArgumentos, nUserId, sNombreUsuario, nProfileId, sLanguaje, sPais );

			querySystem.setConnection (conn);

			querySystem.execute();
			vResultados = querySystem.getResults ();

			if (vResultados.size() > 0)
			{
				vArgumentos = (Vector)vResultados.elementAt(0);

				rs = (ResultSet)vArgumentos.elementAt(1);
			}
			
			if (rs != null)
			{
				result = new Vector(_INIT_SIZE);

				while (rs.next())
				{
					result.add (new Long (rs.getLong(1)));
				}
			}
		}
		catch (isf.util.GcqsQuerySystemException gqse)
		{
			throw new BusinessRuleException(CenCmbError.getString(errBundle, _ERR_READING), 1);
		}
		catch (java.sql.SQLException sqle)
		{
			throw new BusinessRuleException(CenCmbError.getString(errBundle, _ERR_READING), 1);
		}
		finally
		{
			rs = null;
			if (querySystem != null)
			{
				querySystem.closeStatements();
				querySystem = null;
			}
		}

		Log.getInstance().trace("END getMulticoncBills");
        
        return result;
    }
    
    /**
     * When the company flag checkDateLaterThanRatio is 1 and compareDate of today against the last
     * day of the ratio month gives -1, the firm ratio is refused with "ratioErrMonthNotEnded". A
     * failure reading the flag is only printed and leaves it at 0, so the check is skipped.
     */
    private void checkRatioCanBeGenerated (Connection conn, java.util.ResourceBundle errorBundle, long lIdCompany, Date fecRatio) throws BusinessRuleException
    {
        long lCheckFlag = 0L;

        Date dtCurrentTime = new Date (new java.util.Date().getTime());

        try
        {
            lCheckFlag = CenCmbParamFuncComb.getParamLongByCompany (conn, lIdCompany, "checkDateLaterThanRatio", errorBundle);
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }

        if (lCheckFlag == 1 && CenCmbDate.compareDate(dtCurrentTime, CenCmbDate.lastDay (fecRatio)) == -1) throw new BusinessRuleException (errorBundle.getString("ratioErrMonthNotEnded"), 1);
    }
}
