package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOfficeControlConstants;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import isf.util.IDirectoryBrowser;
import isf.util.PropertiesManager;
import isf.util.log.Log;

import java.net.URL;
import java.sql.Connection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import com.cydenex.div.components.DESFtpCont.ComponenteContable;
import com.cydenex.div.components.DESFtpCont.Linea;
import com.cydenex.div.components.DESFtpCont.ObjectFactory;
import com.cydenex.div.wsclient.DIVClient;
import com.cydenex.div.wsclient.stub.request.DIVRequest;
import com.cydenex.div.wsclient.stub.request.Message;
import com.cydenex.div.wsclient.stub.request.User;
import com.cydenex.div.wsclient.stub.response.DIVResponse;
import com.cydenex.ocen.combustibles.domain.CenCmbFuelsInterfaceHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.consume.FilterOutConsumptions;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbConsumesValuationExist;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbConfigDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbPreciosCombustible;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosModificados;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;
import javax.xml.bind.JAXBException;
import com.cydenex.div.wsclient.stub.response.ProcessedComponent;
import com.cydenex.div.wsclient.stub.response.Result;
import isf.servlets.BusinessRuleException;
import java.sql.SQLException;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import java.util.HashMap;

/**
 * Keeps the per-run codes in instance fields that loadConstants refills for every company and
 * doProcess reads while it builds lines, so one instance handles its companies one after another.
 * _cons and _idUpTotCompany are reassigned inside doProcess as well. _cons stays null until the
 * activation flag allows the run, so every user, unit, magnitude and money code read from it is
 * only valid after that point.
 */
public class CenCmbMarginOfDailyContribution extends CenCmbBatchProcessInterface {

    /**
     * Shared logger for start and doProcess. start calls its dump() in a finally block, so the
     * buffered traces are written out even when the run ends with an error.
     */
    private Log _log = Log.getInstance();

    // Office control constants object
	private CenCmbOfficeControlConstants _cons = null;

	// Data Dictionary codes
	private String _eurTherms = null;		// Unit id for EUR/therms
	/**
	 * Together with _eurTherms, this becomes the unit/magnitude pair of every price line (line2),
	 * for single UPs, for the subtype summary UP and for the company total. Therm lines take their
	 * unit and magnitude from _cons instead, so the two kinds of lines never share a magnitude.
	 */
	private String _centPCI = null;			// Magnitude id for cent/PCI
	/**
	 * Set as IdConcepto on every UP therm line (line1) built in the subtype loop, including the
	 * four summary lines written for the subtype UP on the last day.
	 */
	private String _consTermInd = null;		// Indicator code for the fuel consumption in therms
	/**
	 * Set as IdConcepto on every UP price line (line2), including the subtype summary lines and
	 * the four company-total price lines built after the subtype loop.
	 */
	private String _consCEurTermInd = null;	// Indicator code for the fuel consumption cost in c/EUR/therm
	/**
	 * Concept of the therm lines (line3) written for each technical sub-group and for the four
	 * aggregation totals.
	 */
	private String _techConsTermInd = null;	// Indicator code for the technical consumption in therms
	/**
	 * Concept of the technical cost lines (line4). Their unit and magnitude come from the euro
	 * codes of _cons, and their values are sums of precios amounts, not unit prices.
	 */
	private String _techConsKEurInd = null;	// Indicator code for the technical consumption cost in kEUR
	/**
	 * Concept of the toll lines (line5), which are only built for the technical aggregation whose
	 * id equals the company code followed by the CCC constant.
	 */
	private String _tollsKEurInd = null;    // Indicator code for the tolls cost in kEUR
	/**
	 * This description and the four after it are each set once, as DescHecho of one of the six
	 * components, and never on single lines.
	 */
	private String _consTermDesc = null;    // Description of the fuel consumption in therms
	private String _consCEurTermDesc = null;// Description of the fuel consumption cost in c/EUR/therm
	private String _techConsTermDesc = null;// Description of the technical consumption in therms
	private String _techConsKEurDesc = null;// Description of the technical consumption cost in kEUR
	/**
	 * DescHecho of comp_peaj, the component that only receives lines when the CCC aggregation
	 * exists in the configuration.
	 */
	private String _tollsKEurDesc = null;   // Description of the tolls cost in kEUR
	/**
	 * Written as the tipo of all six components before any line is added to them.
	 */
	private String _mcdCompType = null;		// Division Company Type for MCD calculation
	/**
	 * Written as IdInforme on the lines of all six components, so every line of one company run
	 * carries the same report id.
	 */
	private String _mcdReportId = null;		// MCD Report ID

	// For the Division Monthly Data Records
	// Daily Monthly Data records
	private String _totIncDaily = null;			    // total incurred daily
	/**
	 * Together with _totIncDaily above and the next two fields, this code plays two roles. It is
	 * the IdIndicador of the daily, month-to-date, year-to-date and 365-day lines, and it is the
	 * middle part of every hashtable key "idUp-indicator-dd/MM/yyyy". The subtype loop and
	 * getTPciPrecAgrTech only find each other's values because they build keys from the same
	 * codes.
	 */
	private String _totIncMonthDaily = null;	    // total incurred monthly daily
	private String _totIncAccDaily = null;		    // total incurred accumulated daily
	private String _totInterDaily365 = null;	    // total incurred interannual daily 365
	private String _realIncDaily = null;			// real incurred daily
	private String _realIncMonthDaily = null;		// real incurred monthly daily
	private String _realIncAccDaily = null;		    // real incurred accumulated daily
	private String _realInterDaily365 = null;	    // real incurred interannual daily 365
	private String _pastIncDaily = null;			// past incurred daily
	private String _pastIncMonthDaily = null;	    // past incurred monthly daily
	private String _pastIncAccDaily = null;		    // past incurred accumulated daily
	private String _pastInterDaily365 = null;	    // past incurred interannual daily 365
	/**
	 * Set as the message type in the DIV request header built in doProcess.
	 */
	private String _marginMsgType = null;		    // Message Type VIA division margin data records

    // Unit divisor string
	private String _mcdFuelConsCEurTePciUnit = null;

	// Local data holding the Total Company Id
	private String _idUpTotCompany = null;

	/**
	 * DescHecho of comp_tec_cons, the component that carries the gas consumption lines (line6) for
	 * the CCC aggregation.
	 */
	private String _techConsMWhPCSDesc = null;      // Description of the technical consumption in MWh/PCS
	/**
	 * IdConcepto of those gas consumption lines, both per sub-group and for the aggregation
	 * totals.
	 */
	private String _techConsMWhPCSInd = null;       // Indicator code for the technical consumption in MWh/PCS

    /**
     * Main method
     */
    public static void main(String[] args) {

    	// Command-line entry point. The arguments are ignored and the whole run happens inside the
    	// no-argument start().
    	CenCmbMarginOfDailyContribution mcd = null;

        // get the class instance
        mcd = new CenCmbMarginOfDailyContribution();

        mcd.start();
    }

    /** start method */
    @Override
    public void start(String[] args)    {
        // Delegates to start() without reading args, so both entry points behave the same.
        start();
    }

    /**
     * Loads the constants neccessary for the batch's processing
     * @param con java.sql.Connection the database connection
     * @param errBundle ResourceBundle object to read the error messages
     * @returns boolean - true if loaded ok, false if not
     */
    private boolean loadConstants(Connection con, ResourceBundle errBundle) {

        // Turns false if any lookup throws. The lookups run in order, so the fields read before
        // the failing key hold new values while the later ones keep what they had before (null for
        // the first company).
        boolean bLoadedOk = true;

    	try {

    		// get the Data Dictionary codes
    		_eurTherms = CenCmbShared.getGlobalCteString(con, "CMB_DD_UNIT_ID_EUR_THERMS", errBundle);
    		_centPCI = CenCmbShared.getGlobalCteString(con, "CMB_DD_MAGNITUDE_ID_CENT_PCI", errBundle);
    		_consTermInd = CenCmbShared.getGlobalCteString(con, "CMB_MCD_FUEL_CONS_TERM", errBundle);
    		_consCEurTermInd = CenCmbShared.getGlobalCteString(con, "CMB_MCD_FUEL_CONS_CEUR_TERM", errBundle);
    		_techConsTermInd = CenCmbShared.getGlobalCteString(con, "CMB_MCD_TECH_CONS_TERM", errBundle);
    		_techConsKEurInd = CenCmbShared.getGlobalCteString(con, "CMB_MCD_TECH_CONS_KEUR", errBundle);
    		_tollsKEurInd = CenCmbShared.getGlobalCteString(con, "CMB_MCD_TOLLS_KEUR", errBundle);
    		// descriptions of the indicators
    		_consTermDesc = CenCmbShared.getGlobalCteString(con, "CMB_DESC_MCD_FUEL_CONS_TERM", errBundle);
    		_consCEurTermDesc = CenCmbShared.getGlobalCteString(con, "CMB_DESC_MCD_FUEL_CONS_CEUR_TERM", errBundle);
    		_techConsTermDesc = CenCmbShared.getGlobalCteString(con, "CMB_DESC_MCD_TECH_CONS_TERM", errBundle);
    		_techConsKEurDesc = CenCmbShared.getGlobalCteString(con, "CMB_DESC_MCD_TECH_CONS_KEUR", errBundle);
    		_tollsKEurDesc = CenCmbShared.getGlobalCteString(con, "CMB_DESC_MCD_TOLLS_KEUR", errBundle);


    		_mcdCompType = CenCmbShared.getGlobalCteString(con, "CMB_DIV_COMP_TYPE_MCD", errBundle);  // Division Company Type for MCD calculation
    		_mcdReportId = CenCmbShared.getGlobalCteString(con, "CMB_MCD_IND_REPORT_ID", errBundle);  // MCD Report ID
    		// Daily Monthly Data Records
    		_totIncDaily = CenCmbShared.getGlobalCteString(con, "CMB_MCD_TOTAL_INCURRED_DAILY", errBundle);  // total incurred daily
    		_totIncMonthDaily = CenCmbShared.getGlobalCteString(con, "CMB_MCD_TOTAL_INCURRED_MONTHLY_DAILY", errBundle);  // total incurred monthly daily
    		_totIncAccDaily = CenCmbShared.getGlobalCteString(con, "CMB_MCD_TOTAL_INCURRED_ACCUMULATED_DAILY", errBundle);  // total incurred accumulated daily
    		_totInterDaily365 = CenCmbShared.getGlobalCteString(con, "CMB_MCD_TOTAL_INTERANNUAL_DAILY_365", errBundle);  // total incurred interannual daily 365
    		_realIncDaily = CenCmbShared.getGlobalCteString(con, "CMB_MCD_REAL_INCURRED_DAILY", errBundle);  // real incurred daily
    		_realIncMonthDaily = CenCmbShared.getGlobalCteString(con, "CMB_MCD_REAL_INCURRED_MONTHLY_DAILY", errBundle);  // real incurred monthly daily
    		_realIncAccDaily = CenCmbShared.getGlobalCteString(con, "CMB_MCD_REAL_INCURRED_ACCUMULATED_DAILY", errBundle);  // real incurred accumulated daily
    		_realInterDaily365 = CenCmbShared.getGlobalCteString(con, "CMB_MCD_REAL_INTERANNUAL_DAILY_365", errBundle);  // real incurred interannual daily 365
    		_pastIncDaily = CenCmbShared.getGlobalCteString(con, "CMB_MCD_PAST_INCURRED_DAILY", errBundle);  // past incurred daily
    		_pastIncMonthDaily = CenCmbShared.getGlobalCteString(con, "CMB_MCD_PAST_INCURRED_MONTHLY_DAILY", errBundle);  // past incurred monthly daily
    		_pastIncAccDaily = CenCmbShared.getGlobalCteString(con, "CMB_MCD_PAST_INCURRED_ACCUMULATED_DAILY", errBundle);  // past incurred accumulated daily
    		_pastInterDaily365 = CenCmbShared.getGlobalCteString(con, "CMB_MCD_PAST_INTERANNUAL_DAILY_365", errBundle);  // past incurred interannual daily 365
    		_marginMsgType = CenCmbShared.getGlobalCteString(con, "CMB_DIV_MSG_TYPE_MARGIN", errBundle);  // Message Type VIA division margin data records
    		// _mcdFuelConsCEurTePciUnit becomes the UnidadDiv of comp_prec. It is the only
    		// component unit string read whole from a constant; the others are concatenated from
    		// _cons codes.
    		_mcdFuelConsCEurTePciUnit = CenCmbShared.getGlobalCteString(con, "CMB_MCD_STRING_UNIT_DIV", errBundle);
    		_techConsMWhPCSDesc = CenCmbShared.getGlobalCteString(con, "CMB_DESC_MCD_TECH_CONS_MWHPCS", errBundle);
    		_techConsMWhPCSInd = CenCmbShared.getGlobalCteString(con, "CMB_MCD_TECH_CONS_MWHPCS", errBundle);
    	}
    	catch (Exception e){
    		// A false return makes doProcess leave before the activation check. Its finally block
    		// still returns the connection to the pool.
    		bLoadedOk = false;
    		CenBdiLogMonitor.businessError("Error in loadConstants(), process aborted.", true);
    		CenBdiLogMonitor.paramError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
    	}
    	return bLoadedOk;
    }

    /**
     * Runs the batch process for every configured user and every company
     **/
    @Override
    public void start()    {
        // Runs one monitored execution. It is opened before the user loop and closed by
        // endExecutionOK when every user and company finished, or by endExecutionNOK as soon as
        // anything throws.
        Map hmCompany = null;
        Iterator iterator = null;
        String strKey = null;
        List lstGroups = null;
        List lstHashElement = null;
        String strCompanyDIV = "";

        _log.trace("Running Margin of Daily Contribution Batch Process... ");

        // initExecution("OCENCBDD") inside this try opens the monitor execution, so a failure
        // anywhere below, including during property loading, is reported against it.
        try {
            // Load the *.UsersBatch properties of this batch process
            CenBdiLogMonitor.initExecution("OCENCBDD");

            // The property path is the list prefix, then the simple class name with its leading
            // dot (substring from lastIndexOf('.')), then .UsersBatch. This gives
            // ocen.combustible.batchProcessList.CenCmbMarginOfDailyContribution.UsersBatch.
            String sClass = this.getClass().getName();
            String sPathProperties = "ocen.combustible.batchProcessList" + sClass.substring(sClass.lastIndexOf('.'));
            sPathProperties +=  ".UsersBatch";

            PropertiesManager propManager = PropertiesManager.getInstance();

            IDirectoryBrowser dirBrowser = null;
            // Each child of this browser is one batch user's configuration. The loop below runs
            // the whole company pass once for each child.
            dirBrowser = propManager.getBrowserForURL(sPathProperties);
            Enumeration batchList = dirBrowser.getAll();

            while (batchList.hasMoreElements()) {
            	IDirectoryBrowser dirBatch = null;
            	dirBatch = (IDirectoryBrowser) batchList.nextElement();
            	URL url = dirBatch.getURL();
	            // The fragment (ref) part of each child URL names the property set that holds that
	            // user's loginName, languageCode, countryCode and companyCode.
	            Properties batchProp = propManager.getProperties(url.getRef());

        	    //account datas
	            String loginName = batchProp.getProperty("loginName");
	            String language =  batchProp.getProperty("languageCode");
	            String country =  batchProp.getProperty("countryCode");
	            // A missing or non-numeric companyCode makes Long.parseLong throw. The outer catch
	            // then ends the execution as failed, and no further users or companies run.
	            long companyID = Long.parseLong(batchProp.getProperty("companyCode"));

				// get the locale bundle
				ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language, country));

	            // Read again for every batch user, so each user pass sees the configuration as it
	            // is at that moment. Keys are dispatch company codes, and the iteration order is
	            // that of the HashMap, not of the table rows.
	            hmCompany = getAllCentralsConfig();
            	iterator = hmCompany.keySet().iterator();

            	while(iterator.hasNext())
	        	{
            		strKey = (String) iterator.next();
	            	lstHashElement = (List) hmCompany.get(strKey);
	            	// Element 0 is the list of non-zero group codes as strings, and element 1 is
	            	// the DIV company code, as built by getAllCentralsConfig.
	            	lstGroups = (List) lstHashElement.get(0);
	            	strCompanyDIV = (String)lstHashElement.get(1);
	                // doProcess rethrows its exceptions, so one failing company stops this loop
	                // and skips the remaining companies and users.
	                doProcess(companyID, loginName,language,country,bundle,strKey,lstGroups,strCompanyDIV);
	        	}

            }//while (..)
            // Only reached when every user and every company completed without throwing.
            CenBdiLogMonitor.endExecutionOK();

        }catch (Exception e) {
            // Exceptions and other throwables, Errors included, are reported the same way. The
            // return still lets the finally block trace and dump the log.
            CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
            return;
        } catch (Throwable e) {
            CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
            return;
        } finally {
        	_log.trace("End of Margin of Daily Contribution Batch Process.");
        	// Flushes the log buffer after every run, whether it succeeded or not.
        	_log.dump();
        }
    }

/*
 * Batch process that builds the daily fuel contribution margin report: it gathers consumption
 * and price data per fuel subtype and per technical group, fills the report components and
 * sends them to the DIV service.
 */
private void doProcess(long companyID, String loginName, String languageCode, String countryCode, ResourceBundle bundle, String strCompany, List lstGroups, String strCompanyDIV) throws Exception {
        
        // conn is held for the whole method and returned to the pool in finally. dbPoolAux/connAux
        // are replaced for each fuel subtype and returned at the end of that subtype's iteration,
        // and stHeader is pointed at the current connAux in the meantime.
        Pool dbPool = null;
        Connection conn = null;
        
        //Conexion auxiliar para guardar el subtipo de combustible
        Pool dbPoolAux = null;
        Connection connAux = null;

        //*************************************************
        // Fecha para el día de hoy
        //*************************************************
        Date today = null;


        Date yesterday = null;
        java.util.Date fec_consumo = null;
        // Distinct group codes (0 excluded) and distinct fuel subtypes from the company's dispatch
        // configuration, both filled once before the subtype loop, in first-seen order.
        Vector grupos = new Vector();
        Vector subtipos = new Vector();
        long grupo_aux = 0;
        long subtipo_aux = 0;

        String batchUserName  = null;  //Nombre de Usuario Batch
        long   batchUserID    = 0;     //Código del Usuario Batch

        StringBuffer msg = new StringBuffer();

        // consumes holds the month-to-date daily consumptions of the current subtype, and
        // consumesAux the same span starting one month earlier. consumesResult is the gap-filled
        // list from getCompleteConsumes, and consumesYearAgo is the rest of the same month one
        // year earlier.
        ArrayList consumes = new ArrayList();   
        ArrayList consumesAux = new ArrayList();  
        ArrayList consumesResult = new ArrayList();  
        ArrayList consumesYearAgo = new ArrayList();   
        CenRqHeaderData stHeader = null;
        FilterOutConsumptions filterOutConsumptions = new FilterOutConsumptions();
   
        double valor_cant = 0;  
        
        // calculos holds therm/PCI values and precios holds price amounts, both keyed
        // "idUp-indicator-dd/MM/yyyy". Every put is guarded by containsKey, so the first value
        // written for a key wins. Both tables live across all subtypes, so the technical loop can
        // sum them afterwards.
        Hashtable calculos = new Hashtable();
        Hashtable precios = new Hashtable();
        Hashtable peajes = new Hashtable();
        
        long cod_grupo_consume = 0;    
        long cod_tipo_comb = 0;    
        long cod_central = 0;
        
        double value_prec=0;
        double valor_prec_med=0;
        double valor_pci_med=0;
        double valor_cant_tot=0;
        // Per-entry scratch lists that are cleared and refilled in each switch case. For a UP
        // entry, value_id holds [daily tPci, daily price] and value_idm holds [monthly tPci,
        // monthly price, monthly quantity]. Cases 2 and 3 read value_id and value_idm, so cases 0
        // and 1 have to run first for the same entry.
        List value_id = new Vector(); // Total incrementos diario
        List value_idm= new Vector();// Acumulado mensual
        List value_ida= new Vector();// Acumulado anual
        List value_idia= new Vector();// Interdiario365
        StringBuffer str_key1=null;
        StringBuffer str_key2=null;
        StringBuffer str_key3=null;
        StringBuffer str_key4=null;
        String strValue = null;
        Vector consum_valuation = new Vector();
        
        // GRUPOS TÉCNICOS
        List groups_tec = new Vector();
        List subGroups_tec = new Vector(); // SUBGRUPOS TÉCNICOS
        double value=0;
            //Para calcular los totales para consumos gas
        double d_acum_gt=0;
        double d_acum_gtm=0;
        double d_acum_gtprec=0;
        double d_acum_gtmprec=0;
        double d_acum_gta=0;
        double d_acum_gtia=0;
        double d_acum_gtpreca=0;
        double d_acum_gtprecia=0;
        
        //Para calcular los tot peajes
        double d_acum_peaj=0;
        double d_acum_peajM=0;
        double d_acum_peajA=0;
        double d_acum_peajIA=0;
        
        // Reset to false before each entry, and set only when the valuation object returns stored
        // prices for that central and day.
        boolean b_existPreciosComb = false; //Pemite determinar si existen precios de combustible en base de datos
        // True when the subtype has no UP id in the configuration. That subtype is then valued
        // from the price table day by day instead of from consumptions.
        boolean b_consumNuclear = false;      //Permite determinar si existe un consumo asociado al combustible nuclear
        List v_precGas = new Vector();  //Guarda los precios de gas
        List v_acumPrecGas = new Vector();  //Guarda los precios acumulados de gas
        CencmbPreciosCombustible cmbPreciosCombustible = new CencmbPreciosCombustible();
        //Para calcular los precios acumulados
        double d_num_prec= 0;
        double d_num_precTot= 0;
        double d_den_precTot= 0;
        double d_num_precTotM= 0;
        double d_den_precTotM= 0;
        double d_num_precTotA= 0;
        double d_den_precTotA= 0;
        double d_num_precTotIA= 0;
        double d_den_precTotIA= 0;
        
        // For the nuclear path: the distinct group-type UPs found in the price table for the
        // subtype. Each of them gets four keys per day.
        List idUpNuclear = new Vector();    //Dada una Up (tipo combustible nuclear) nos permite obtener el código de agregación de centrales
        
        List v_precNuclear = new Vector();		//Para almacenar los valores relacionados con los precios
        
        double d_precNuclear= 0;
        double d_tePciNuclearM= 0;
        double d_tePciNuclearI= 0;
        double d_tePciNuclearIA= 0;
        
        // Fixed and variable tolls of the current technical sub-group for the first of the month,
        // or empty when no price row exists.
        List v_peajes = new Vector();	//Para obtener los valores de los peajes por grupo técnico-tipo comb-subtip comb
        double d_peajF= 0; // Precio fijo
        double d_peajV= 0; // Precio variable
        double valuePeaj = 0; //[Peaj inc dia]
        double valuePeajA = 0; //[Peaj inter acum]
        double valuePeajIA = 0; //[Peaj inter anual]
        // Price vectors from getPrecIDA and getPrecIDIA, read by position: [c€/PCI ×100, kEUR
        // amount, amount ×100, PCI].
        List vPrecIDA = new Vector();//para guardar los valores de precios
        List vPrecIDIA = new Vector();
        List resultIDIA = new Vector();//para guardar los resultados de TPciIDIA
        double totGroupTypeIDA =0;  //Para guardar el total de incrementos interanuales por grupo-tipo comb
        double totGroupTypeIDIA =0;
        double totGroupTypeIDAprec =0;  //Para guardar el total de tpci en precios de incrementos interanuales por grupo-tipo comb
        double totGroupTypeIDIAprec =0;
        //Guardamos toda la información de los consumos correspondientes al año anterior
        
        Hashtable anualesTe = new Hashtable();
        // anualesTe and anualesPrec are keyed "idUp-indicator-" with no date. The prior-months
        // part of a UP is therefore added to the group totals once, although it is recomputed on
        // every day of the loop.
        Hashtable anualesPrec = new Hashtable();
        StringBuffer str_acum=null;
        
        double d_acum=0;    //Para llevar la cuenta del valor acumulado
        
        int firstMonth = 0; //Almacena el valor del primer mes
        int firstDay = 0; //Almacena el valor del primer día
        
        // days is the CenCmbDate distance from the first of January of yesterday's year to
        // yesterday. days_aux is the rest of the twelve-month span before that first of January.
        // Both feed the nuclear year-to-date and 365-day values.
        int days = 0;
        int days_ant = 0; //Almacena el número de días desde el último año hasta el día seleccionado
        int days_aux = 0;
        
        double dPrecIA=0;
        
        //Contador de centrales para calcular el precio medio si no existen precios en base de datos
        int cont_cent = 0;
        
        //Variable que indica si hemos encontrado el último valor acumulado
        boolean b_value_acum = false;
        
        
        // Group-type UPs seen in the two-month consumption list of the current subtype; cleared
        // before each subtype.
        List vecIdUps =new Vector();
        
        ///////////////////////////////////////////////////////////////////////////////////
        //Variables para guardar los valores totales por cada tipo de información//////////
        
        double prec = 0;
        // prec..precia accumulate Σ tPci × unit price for the current day across UPs. Dividing
        // each by the matching tPci sum gives the weighted average written on the subtype summary
        // price lines.
        double precm = 0;
        double preca = 0;
        double precia = 0;
        
        // Company-wide sums across all subtypes. Each price/PCI pair becomes one price line of the
        // _idUpTotCompany UP, for example totPrecComp/totPciComp for the daily line.
        double totPrecComp=0;
        double totPciComp=0;
        double totPrecCompm=0;
        double totPciCompm=0;
        double totPrecCompa=0;
        double totPciCompa=0;
        double totPrecCompia=0;
        double totPciCompia=0;
        
        // Sums of year-to-date (A) and 365-day (IA) tPci values over the current day's entries.
        // They are the denominators of the accumulated summary prices, unlike the therm lines,
        // which use the group totals.
        double d_acumValueA = 0;
        double d_acumValueIA = 0;
        ///////////////////////////////////////////////////////////////////////////////////
        
        
        ///////////////////////////////////////////////////////////////////////////////////
        //Para calcular el consumo correspondiente al subtipo de gas/////
        long days_ago = 0;
        // Only filled when the subtype equals the natural-gas constant. The technical loop reads
        // it for the gas consumption lines of the CCC aggregation.
        Hashtable consumosGas = new Hashtable();//Para guardar los consumos para el subtipo de gas
        
        // Holds [prior-months tPci, prior-months quantity] from gettPciIDA for the current entry.
        List vTPciIDA = new Vector();//Para almacenar los datos de TPciIDA
        double value_gas=0;
        
        double d_acum_gas=0;    //Para llevar la cuenta del valor acumulado
        double d_acum_gasM=0;
        double d_acum_gasA=0;
        double d_acum_gasIA=0;
        
        ///////////////////////////////////////////////////////////////////////////////////
        String strComma = "";
        
        //Concatenamos las condiciones para realizar la búsqueda
        StringBuffer sbGroups = new StringBuffer();
        
        //Recuperamos todos los consumos modificados y con fecha hora actualización de ese día
        CencmbConsumosModificados cmbConsumModif = null;
        // Modified consumption rows loaded once per company. Their days decide which extra lines
        // are attached, and each of them is deleted near the end.
        List result = new Vector();
        StringBuffer str_where2 = new StringBuffer();
        
        int i_dayModif = 0;
        // Keys "idUp-indicator-dd/MM/yyyy" of UP lines that were attached because their
        // consumption was modified. getConsumModified removes each key as it finds it in the
        // technical loop.
        Hashtable hs_consModif = new Hashtable();
        StringBuffer str_keyModif = null;
        // Indicator code of the current switch case, reused to build the modified-consumption key.
        String s_indicator = ""; //Almacena el tipo de indicador

        
        // today is the moment of the run. Every line gets it as FechaValor, while the period
        // fields come from the days of yesterday's month.
        today = new Date (new java.util.Date().getTime());
        msg.append( "BEGIN doProcess [");
        msg.append( CenCmbDate.getDateString( today, "yyyy-MM-dd" ) );
        msg.append( "]" );
        _log.trace(msg.toString());
        
        try {
            
            // Crea las estructuras necesarias para poder realizar la búsqueda de elementos
            // por OCEN
          
            //Inicializa y carga el objeto con la información del usuario
            Language language = new Language();
            language.setLanguageCode( languageCode );

            Country country = new Country();
            country.setCountryCode( countryCode );

            Profile profile = new Profile();
            // The profile id is fixed at 1 and is also passed to the valuation object through
            // profile.getId().
            profile.setId( 1L );
                
            //Conexion a base de datos

            dbPool = Pool.getInstance();
            // Pool entry dbcencom, tagged with the class name; the finally block returns it with
            // the same pair.
            conn = dbPool.getConnection("dbcencom",getClass().getName());
            // With auto-commit off, the deletion of modified consumptions only becomes permanent
            // at the commit near the end.
            conn.setAutoCommit(false);

            // The company-total UP id is the company code followed by a global constant. It
            // identifies the four company price lines built after the subtype loop.
            _idUpTotCompany = strCompany + CenCmbShared.getGlobalCteString(conn, "CMB_ID_UP_TOTAL_COMPANY", bundle);

            //////////////////////////
            //VARIABLES DE ENTORNO ///
            //////////////////////////
            if( !loadConstants( conn, bundle ) ) {
                // Leaving here skips all work for this company without throwing, so start goes on
                // with the next company.
                return;
            }    
                
            //*****************************************
            //* Una operación de utilidad global es la
            //* posibilidad de desactivar la ejecución del
            //* proceso batch.  
            //* Para esto se va a configurar un param-func-comb  
            //* que indica si las interfaces están activadas o no.
            //*****************************************
    
            String continueExecution = null;
            // Read per company id. Only the value N, in any case, switches the batch off; every
            // other value lets it continue.
            continueExecution = CenCmbParamFuncComb.getParamStringByCompany(conn, companyID, "CMB_INTERFAZ_MCD", bundle);
    
            if (continueExecution.equalsIgnoreCase("N")) {
                _log.trace("Ejecución del proceso batch para despacho desactivada.");
                _log.trace("Para volver a activar la ejecución, asigne el ");
                _log.trace("valor 'S' a la constante 'CMB_INTERFAZ_MCD' de ");
                _log.trace("la tabla CENCMB_PARAM_FUNC_COMB en base de datos.");
                // Plain return: no message is built or sent, and start continues with the next
                // company.
                return;
            }

            //////////////////////////////////////////////
            //* Obtiene las constantes utilizadas en OCEN
            //* desde una clase propia.
            //////////////////////////////////////////////
            _cons = new CenCmbOfficeControlConstants(conn, bundle);

                
            //*********************************
            //Crea el Usuario XML
            //*********************************************************************************
            User user = null;
            user = new User();

                
            //**********************************
            //Crea el mensaje a enviar
            //**********************************
            DIVRequest request = null;
            request = new DIVRequest();

            //************************************************************
            //Carga el "mensaje" mediante su cabecera 
            //************************************************************
            Message message = null;
            message = new Message();
                
            //*********************************
            //Carga la fecha de hoy
            //*********************************
            days_ago = CenCmbShared.getGlobalCteLong(conn, "CMB_days_ago", bundle);
            //Obtenemos la fecha de ayer
            yesterday = CenCmbDate.calculaFecha(today, "DIA", -(int) days_ago);
            
            // The accounting date of the message is yesterday, rebuilt in a Calendar from its date
            // string.
            Calendar cal = Calendar.getInstance();

            // Relies on getDateString giving yyyy-MM-dd. The month is set as read and then lowered
            // by one because Calendar months are zero-based, so 03 becomes index 2, which is
            // March.
            String strDate = CenCmbDate.getDateString(yesterday);
            cal.set(Calendar.YEAR,Integer.parseInt(strDate.substring(0,4)));
            cal.set(Calendar.MONTH,Integer.parseInt(strDate.substring(5,7)));
            cal.set((Calendar.MONTH), (cal.get(Calendar.MONTH))-1);
            cal.set(Calendar.DAY_OF_MONTH,Integer.parseInt(strDate.substring(8)));
            message.setFecCont(cal);
        
            // The DIV company code comes from the configuration map, while strCompany, the
            // dispatch company code, is used in line ids and searches.
            message.setCompany(strCompanyDIV);
            message.setDescription("MARGEN DE CONTRIBUCION DIARIA");

            // Credentials and the source system come from _cons, which is why _cons has to be
            // created before this point.
            user.setLogin(_cons.getUserLogin());
            user.setPassword(_cons.getUserPassword());

            request.setUser(user);
            message.setFrom(_cons.getCmbSystemProcedence());
            message.setType(_marginMsgType);

            //Objetos para la implementación
            ObjectFactory factory = null;
            // The factory creates every ComponenteContable and Linea; createLinea can throw
            // JAXBException.
            factory = new ObjectFactory();
            
            // Six components are filled side by side: UP therms, UP prices, technical therms,
            // technical cost, tolls and gas consumption. Each is created once per company,
            // receives lines from both loops, and is sent in this order.
            Linea line1 = null;     //incremento diario 
            Linea line2 = null;     //precio            
            Linea line3 = null;     //incremento diario 
            Linea line4 = null;     //precio
            Linea line5 = null;     //precio para peajes
            Linea line6 = null;     //consumos
            
            ComponenteContable comp = null;     //incremento diario
            ComponenteContable comp_prec = null;//precio
            ComponenteContable comp_tec = null; //incremento diario
            ComponenteContable comp_tec_prec = null; //precio
            ComponenteContable comp_peaj = null; //peajes
            ComponenteContable comp_tec_cons = null;//consumos
            
            String period = null;
            double totalValue = 0;
            double totalValuePrec = 0;
            double totalValuePeaj = 0;
            double totalValueGas = 0;
            String totalGas = null;
            String idUp = null; 
            String total = null;
            String totalPrec = null;
            String totalPrecPe = null;
            
            period =  null;
            totalValue = 0;
                
            // Per-company element cache; its getGroup maps a group code to its central for every
            // consumption entry.
            CenCmbBdiElements cmbBdiElements = null;
            //Inicializa clase con todos los elementos OCEN
            cmbBdiElements = CenCmbBdiElements.getInstance(companyID);
        
            //Crea un usuario 
            isf.servlets.User usr = new isf.servlets.User();
            // The where clause is the login name quoted inside LOGIN_NAME = '...'.
            StringBuffer searchCondition = new StringBuffer( "LOGIN_NAME = '" );
            searchCondition.append( loginName );
            searchCondition.append( "'" );
                
            Vector users = null;
            GcssUser ocenUser = null;       
                
            users = GcssUser.search( conn, searchCondition.toString(), "");
            // Takes the first user found. An empty result makes Vector.get throw, which leaves
            // doProcess through its catch and stops the run.
            ocenUser = (GcssUser) users.get(0);
            batchUserID = ocenUser.getUserId();
            batchUserName = loginName;       
             
            usr.setId(batchUserID);
            usr.setName(batchUserName);
          
           
            /**********************************************************************************************************
                            Información necesaria para comprobar los datos de valoración
                                                    (Clase CenCmbFuelsInterfaceHelper)
            ***********************************************************************************************************/      

           
            //*****************************************
            // Rellena la cabecera que será utilizada
            //  posteriormente en las llamadas.
            //*****************************************       
        
            //inicializar el usuario
            message.setUsuario(batchUserName);
                    
            // stHeader carries the connection, locale, logger, profile and user to the
            // CenCmbFuelsInterfaceHelper calls. Its connection is switched to connAux for each
            // subtype.
            stHeader = new CenRqHeaderData( );
            stHeader.setConn( conn );               // conexion
            stHeader.setCountry ( country );        // pais
            stHeader.setErrBundle( bundle );        // textos interfaz
            stHeader.setLanguage( language );       // lenguaje
            stHeader.setLog ( _log );               // logger
            stHeader.setProfile(profile);           // perfil
            stHeader.setUser ( usr );   
            
            //*******************************************************************
        
            CenCmbConsumesValuationExist cmbConsumesValuationExist = new CenCmbConsumesValuationExist(conn, cmbBdiElements, batchUserID, batchUserName, profile.getId(), languageCode, countryCode, companyID,bundle);
        
            // fec_consumo stays at yesterday; the loops reset it before each use.
            fec_consumo = new java.util.Date(yesterday.getTime());
            
            // Restricts the dispatch configuration search to the dispatch company code.
            StringBuffer Str_Where = new StringBuffer("COD_EMPRESA_DD = '")
            .append(strCompany)
            .append("'");
        
        // First day of yesterday's month: "01" plus the "/MM/yyyy" tail of dd/MM/yyyy, so 15/03/Y
        // gives 01/03/Y.
        String fecha_consumoIni = "01" +  CenCmbDate.getDateString( yesterday, "dd/MM/yyyy" ).substring(2,10);
        
        
        // Selects modified consumptions whose update happened on yesterday and whose consumption
        // date lies between the first of the month and yesterday.
        str_where2.append("TO_CHAR (FEC_HOR_ACT,'DD/MM/YYYY') = ");
        str_where2.append("'" + CenCmbDate.getDateString( yesterday, "dd/MM/yyyy" )+ "'");
        str_where2.append("AND FEC_HOR_CONSUMO BETWEEN TO_DATE('");
        str_where2.append(fecha_consumoIni + "','DD/MM/YYYY')");
        str_where2.append("AND TO_DATE('");
        str_where2.append(CenCmbDate.getDateString( yesterday, "dd/MM/yyyy" ) + "','DD/MM/YYYY')");
        
        //Cargamos todos los datos recuperados anteriormente
        for(int i = 0; i< lstGroups.size(); i++){
            // Builds the comma list of group codes, for example 10,20,35, for the IN clause.
            sbGroups.append(strComma + lstGroups.get(i));
            strComma = ",";
        }
        
        //Añadimos los grupos recibidos como parámetros
        str_where2.append(" AND COD_GRUPO IN (" + sbGroups + ")");
        
        // With no groups the IN list would be empty, so the search is skipped and result stays an
        // empty list.
        if (sbGroups.length() > 0)
            result = CencmbConsumosModificados.search(conn, str_where2.toString(), "");
        
        // All configuration rows of the company; only their group codes and fuel subtypes are used
        // here.
        Vector vConfigDespacho = CencmbConfigDespacho.search(conn, Str_Where.toString(), null);
        
        // De esta manera obtenemos todos los subtipos y grupos en la empresa
        for (int i = 0; i < vConfigDespacho.size(); i++){
            CencmbConfigDespacho cmbConfigDespacho = (CencmbConfigDespacho) vConfigDespacho.get(i);                             
            grupo_aux = cmbConfigDespacho.getCodGrupo();
            // Group 0 is left out. A Long is built because contains compares with equals.
            if(!grupos.contains(new Long(grupo_aux)) && grupo_aux != 0) {
                grupos.add( new Long( grupo_aux ) );      
            }
            
            subtipo_aux = cmbConfigDespacho.getNSubtipoCombustible();
            // Subtypes are kept without filtering, in first-seen order, which is the order in
            // which they are processed below.
            if(!subtipos.contains( new Long( subtipo_aux ) )) {
                subtipos.add(new Long( subtipo_aux ));          
            }
            
        }
                    
        //Inicializamos los valores del componente contable
        //Para los incrementos diarios
        comp = factory.createComponenteContable();
        line1=null;
                    
        //Para las precios
        comp_prec = factory.createComponenteContable();
        line2=null;
                    
        //Para los incrementos diarios del grupo técnico
        comp_tec = factory.createComponenteContable();
                    
        line3=null;
                    
        //Para los precios del grupo técnico
        comp_tec_prec = factory.createComponenteContable();
                    
        line4=null;

        //Para peajes
        comp_peaj = factory.createComponenteContable();
        line5=null;

        //Para consumos
        comp_tec_cons = factory.createComponenteContable();
        line6=null;

        //inicializar el componente contable
        comp.setTipo(_mcdCompType);
        comp_prec.setTipo(_mcdCompType);
        comp_tec.setTipo(_mcdCompType);
        comp_tec_prec.setTipo(_mcdCompType);
        comp_peaj.setTipo(_mcdCompType);
        comp_tec_cons.setTipo(_mcdCompType);
                    
        comp.setSistema(_cons.getCmbSystemProcedence());
        comp_prec.setSistema(_cons.getCmbSystemProcedence());
        comp_tec.setSistema(_cons.getCmbSystemProcedence());
        comp_tec_prec.setSistema(_cons.getCmbSystemProcedence());
        comp_peaj.setSistema(_cons.getCmbSystemProcedence());
        comp_tec_cons.setSistema(_cons.getCmbSystemProcedence());
                    
        comp.setDescHecho(_consTermDesc);
        comp_prec.setDescHecho(_consCEurTermDesc);
        comp_tec.setDescHecho(_techConsTermDesc);
        comp_tec_prec.setDescHecho(_techConsKEurDesc);
        comp_peaj.setDescHecho(_tollsKEurDesc); //Tolls peajes en CEur
        comp_tec_cons.setDescHecho(_techConsMWhPCSDesc); //Consumos de combustible en MWh PCS
                    
        // UnidadDiv strings are concatenations of _cons codes, for example the therms unit
        // followed by the PCI magnitude for the two therm components.
        comp.setUnidadDiv(_cons.getUnitTherms()+ _cons.getMagnitudePCI());
        comp_tec.setUnidadDiv(_cons.getUnitTherms()+ _cons.getMagnitudePCI());
        comp_prec.setUnidadDiv(_mcdFuelConsCEurTePciUnit);
        comp_tec_prec.setUnidadDiv(_cons.getMagnitudeEuro()+_cons.getUnitEuro());
        comp_peaj.setUnidadDiv(_cons.getMagnitudeEuro()+_cons.getUnitEuro());
        comp_tec_cons.setUnidadDiv(_cons.getUnitWh()+ _cons.getMagnitudeMPCS());

            
        //Tomamos el id del subtipo de gas natural
        String subtipoGN = CenCmbShared.getGlobalCteString(conn, "CMB_Subtype_GN", bundle);
        
        // subtipoGN is compared with the subtype's string form, so the constant must hold the
        // subtype number exactly as Long.toString prints it.
        _log.trace("***********Recorremos los diferentes subtipos de combustible del sistema************");
        //---- Inicio del bucle de subtipos de combustible
        for (int x = 0; x < subtipos.size(); x++) {
        
        //Cada vuelta del bucle se hace una conexión diferente para guardar los diferentes consumos
        dbPoolAux = Pool.getInstance();
        // A fresh pooled connection for each subtype. stHeader is pointed at it so this subtype's
        // helper searches run on it, and it is returned at the end of the iteration.
        connAux = dbPoolAux.getConnection("dbcencom",getClass().getName());
        connAux.setAutoCommit(false);
        stHeader.setConn(connAux);
        
        String str_subtipo = subtipos.get(x).toString();
        _log.trace("Para el subtipo : " + str_subtipo);
        // Reset per subtype; it is set again only when the subtype has no UP id.
        b_consumNuclear = false;
        
        fec_consumo = new java.util.Date(yesterday.getTime());
          
        int i_day = 0;  
        int i_year = 0;
        int i_month = 0;
            
        // Day, month and year of yesterday are cut from dd/MM/yyyy. i_day is the number of days
        // walked by the day loops, for example 15 for 15/03/Y.
        String fecha_consumo = CenCmbDate.getDateString( fec_consumo, "dd/MM/yyyy" );
        fecha_consumoIni = "01" + fecha_consumo.substring(2,10);

        String s_day = fecha_consumo.substring(0,2);   
        i_day= new Long( s_day ).intValue();
                
      
        //Obtenemos el año
        String s_year = fecha_consumo.substring(6,10);
        i_year= new Long( s_year ).intValue();
        //Obtenemos el mes
        String s_month = fecha_consumo.substring(3,5);
        i_month = new Long( s_month ).intValue();
            
        subtipo_aux = new Long(subtipos.get(x).toString()).longValue();
        //obtenemos la id de las Up que corresponden con un subtipo de combustible y la empresa
        //Nos será muy útil para el caso de la nuclear 
            
        String s_id_Up = getIdUP(connAux, subtipo_aux, strCompany);
            

        //Inicializamos el vector de la UPs correspondiente al año anterior
        vecIdUps.clear();
            
        //Inicializamos los valores de los acumulados
        d_acum_gt = 0;
        // The per-subtype totals are reset here so the summary lines of one subtype never include
        // another subtype's values. The company totals (tot*Comp) are not reset.
        d_acum_gtm = 0;
        d_acum_gta = 0;
        d_acum_gtia = 0;
        d_acum_gtprec =0;
        d_acum_gtmprec = 0;
        d_acum_gtpreca = 0;
        d_acum_gtprecia =0;
        totGroupTypeIDA = 0; //Para guardar el todo de Incrementos interanuales
        totGroupTypeIDIA = 0;
        totGroupTypeIDAprec =0; //Para guardar el total de tpciPrecios IDA
        totGroupTypeIDIAprec = 0;
        d_num_precTot = 0;
        d_den_precTot = 0;
        d_num_precTotM = 0;
        d_den_precTotM = 0;
        d_num_precTotA = 0;
        d_den_precTotA = 0;
        d_num_precTotIA = 0;
        d_den_precTotIA = 0;
        
        prec = 0;
        precm = 0;
        preca = 0;
        precia = 0;
        
        d_acumValueA = 0;
        d_acumValueIA = 0;
        
        // getIdUP returns an empty string when no configuration row for the subtype exists or its
        // search throws. Such a subtype is treated as nuclear and valued from the price table.
        if(s_id_Up.equals("")){
        _log.trace("Para el tipo de combustible nuclear no tenemos asociado ningun grupo");
        b_consumNuclear = true;
        }else{

        consumes.clear();
        // Daily consumptions of all the company's groups for this subtype, from the first of the
        // month to yesterday.
        consumes = CenCmbFuelsInterfaceHelper.getDailyConsumes(grupos, subtipo_aux, fecha_consumoIni, fecha_consumo, stHeader);
          
        // Keeps the first of this month, because fecha_consumoIni is moved one month back on the
        // next line.
        String fecha_consumoIniAux = fecha_consumoIni;
        fecha_consumoIni = getMonthAnt(fecha_consumoIni);
        
        //Tomamos el vector con los datos correspondientes al mes anterior
        consumesAux.clear();
        // The same search widened to start on the first of the previous month. getCompleteConsumes
        // uses it as its last fallback when a UP has no consumption in the current month.
        consumesAux = CenCmbFuelsInterfaceHelper.getDailyConsumes(grupos, subtipo_aux, fecha_consumoIni, fecha_consumo, stHeader);
            
        //Obtenemos las Ups para el grupo y el combustible correspondiente
        vecIdUps = getIdUPGroupComb(connAux, consumesAux, cmbBdiElements, subtipo_aux);


        consumesResult.clear();
        // consumesResult holds at most one entry per group-type UP and day, from day 1 to
        // yesterday's day, with zero-quantity copies where a day had no consumption.
        consumesResult = getCompleteConsumes(connAux, consumes, consumesAux, fecha_consumoIniAux, fecha_consumo, vecIdUps, subtipo_aux, cmbBdiElements, strCompany);
            
        // Decrements i_year and turns fecha_consumo into yesterday one year earlier, so 15/03/Y
        // becomes 15/03/Y-1.
        fecha_consumo = fecha_consumo.substring(0,6) + --i_year;
            
        // The end of the year-ago span is the first of the following month: month 03 gives
        // 01/04/Y-1. For December the month wraps to 01 and i_year is raised back, giving 01/01/Y.
        if (i_month == 12){
            s_month = "01";
            i_year++;
        }else{
            //Tenemos que obtener el siguiente mes al día que se encuentra(añadir 1)
            i_month++;
            s_month = CenCmbFuelsInterfaceHelper.Month( i_month );
        }
            
        //Calculamos la fecha correspondiente a un año a partir de hoy
        fecha_consumoIni = "01/" + s_month  + "/" + i_year;
        consumesYearAgo.clear();
        // Consumptions from yesterday one year ago up to that first of the next month. gettPciIDIA
        // scans them by day.
        consumesYearAgo = CenCmbFuelsInterfaceHelper.getDailyConsumes(grupos, subtipo_aux, fecha_consumo, fecha_consumoIni, stHeader);
        }
            
        if (b_consumNuclear){
            // getIdUpsNuclear searches the price table by subtype only, so these UPs are not
            // filtered by company.
            idUpNuclear = getIdUpsNuclear(connAux, subtipo_aux); //Vector con las id de las ups (una por central)   
               
            // Walks days 1 to yesterday's day. Each day writes four keys per UP into calculos and
            // precios, which the technical loop reads later.
            for (int z = 1; z <= i_day; z++){                   
            
                fecha_consumo = CenCmbDate.getDateString( fec_consumo, "dd/MM/yyyy" );
                // Date of day z in yesterday's month, for example z = 7 gives 07/03/Y.
                fecha_consumoIni = CenCmbFuelsInterfaceHelper.Day( z ) + fecha_consumo.substring(2,10);
                
                    for (int i = 0; i < idUpNuclear.size(); i++){
                        // Keys for the daily, month-to-date, year-to-date and 365-day values of
                        // this UP and day, in the form idUp-indicator-dd/MM/yyyy.
                        str_key1 = new StringBuffer();
                        str_key2 = new StringBuffer();
                        str_key3 = new StringBuffer();
                        str_key4 = new StringBuffer();
                        
                        idUp = idUpNuclear.get(i).toString();
                        
                        str_key1.append(idUp.toString() + "-");
                        str_key1.append(_totIncDaily + "-");
                        str_key1.append(fecha_consumoIni);
                        
                        str_key2.append(idUp.toString() + "-");
                        str_key2.append(_totIncMonthDaily + "-");
                        str_key2.append(fecha_consumoIni);
                        
                        str_key3.append(idUp.toString() + "-");
                        str_key3.append(_totIncAccDaily + "-");
                        str_key3.append(fecha_consumoIni);
                        
                        str_key4.append(idUp.toString() + "-");
                        str_key4.append(_totInterDaily365 + "-");
                        str_key4.append(fecha_consumoIni);
                        
                        
                            // 1.- Rellenamos el vector de información para útlilizarlo con los cálculos
                        v_precNuclear = getPrecNuclear(connAux, idUp, fecha_consumoIni, yesterday);
                        
                        // getPrecNuclear, called just above, returns [month average price, month
                        // term PCI, year-ago average price, year-ago term PCI], each 0 when its
                        // price row is missing. Daily therms are element 1 divided by 1000, so
                        // 5000 gives 5.
                        if(calculos.containsKey(str_key1.toString()) == false){
                                // 1.1.-Para el incremento diario calculamos (tPciNuclear/1000)
                            calculos.put(str_key1.toString(), new Double(Double.parseDouble(v_precNuclear.get(1).toString())/1000));
                        }
                            
                            // 1.2.-Obtenemos el precio
                            // tPciNuclear * precNuclear/10000000
                        d_precNuclear = (Double.parseDouble(v_precNuclear.get(1).toString()) * Double.parseDouble(v_precNuclear.get(0).toString()))/10000000;
                        // d_precNuclear is term PCI × average price / 10,000,000, so 5000 × 2000
                        // gives 1.
                        if(precios.containsKey(str_key1.toString()) == false)
                            precios.put(str_key1.toString(), new Double(d_precNuclear));
                            
                            // 2.- Acumulado mensual ---> (tPciNuclear * nº días Mensual/1000)
                            // ----> (precNuclear * nº días/10000000)
                        d_tePciNuclearM = Double.parseDouble(v_precNuclear.get(1).toString()) * z;
                                

                        // Month-to-date multiplies the daily figures by the day number z. On day
                        // 10 the therms are 5000 × 10 / 1000 = 50 and the price is 1 × 10 = 10.
                        if(calculos.containsKey(str_key2.toString()) == false)
                            calculos.put(str_key2.toString(), new Double(d_tePciNuclearM/1000));
             
                        if(precios.containsKey(str_key2.toString()) == false)
                                precios.put(str_key2.toString(), new Double(d_precNuclear * z));
                            
                            // 3.- Acumulado anual ---> (tPciNuclear * nº días Interanual/1000)
                            // ----> (precNuclear * nº días Interanual/10000000)
                            //Obtenemos la fecha con un año menos
                        firstDay = new Long( fecha_consumo.substring(0,2)).intValue();
                        firstMonth = new Long( fecha_consumoIni.substring(3,5)).intValue();
                            
                        Date firstDateYear = CenCmbDate.calculaFecha(yesterday,"DIA", -firstDay + 1);
                        firstDateYear = CenCmbDate.calculaFecha(firstDateYear,"MEN", -firstMonth + 1);
                            
                        // days is the CenCmbDate distance from that first of January to yesterday,
                        // and it is the same for every z.
                        days = CenCmbDate.getDaysBetweenDates(yesterday, firstDateYear);
                        
                        // Year-to-date therms are term PCI × days, divided by 1000 when stored.
                        d_tePciNuclearI = Double.parseDouble(v_precNuclear.get(1).toString()) * days;
                        if(calculos.containsKey(str_key3.toString()) == false)
                            calculos.put(str_key3.toString(), new Double(d_tePciNuclearI/1000));
                            
                        if(precios.containsKey(str_key3.toString()) == false)
                                precios.put(str_key3.toString(), new Double(d_precNuclear * days));
                            
                            // 4.- Interanual Contable ---> tPci * nº días Interanual / 1000 +
                            // ---> tPciAnterior * nº días anterior / 1000
                            // ---> prec * nº días Interanual / 10000000 + prec * nº días Interanual/ 10000000
                        Date dateOneYearAgo = CenCmbDate.calculaFecha(yesterday,"MEN", -12);
                            
                        // days_ant spans the twelve months back from yesterday. days_aux is the
                        // part of that span before the first of January, and it is valued at the
                        // year-ago figures.
                        days_ant = CenCmbDate.getDaysBetweenDates(yesterday, dateOneYearAgo);
                        days_aux = Math.abs(days_ant - days); //Se multiplica por el precioAnt
                            
                        // 365-day therms are the current term PCI × days plus the year-ago term
                        // PCI × days_aux, divided by 1000 when stored.
                        d_tePciNuclearIA = Double.parseDouble(v_precNuclear.get(1).toString()) * days + Double.parseDouble(v_precNuclear.get(3).toString()) * days_aux;
                        if(calculos.containsKey(str_key4.toString()) == false)
                            calculos.put(str_key4.toString(), new Double(d_tePciNuclearIA/1000));
                            
                        // Year-ago price per day, built like d_precNuclear from the year-ago term
                        // PCI and price. The stored 365-day price is d_precNuclear × days +
                        // dPrecIA × days_aux.
                        dPrecIA = (Double.parseDouble(v_precNuclear.get(3).toString())* Double.parseDouble(v_precNuclear.get(2).toString()))/10000000;
                        if(precios.containsKey(str_key4.toString()) == false)   
                            precios.put(str_key4.toString(), new Double(d_precNuclear * days + dPrecIA * days_aux));
                    }
                    
                }//Fin for de días de ese mes (2..n)
            
        }else{
              //Bucle con los días del mes
        for (int z = 1; z <= i_day; z++){                   
                // fec_consumo still holds yesterday, so only the day part changes between
                // iterations.
                fecha_consumo = CenCmbDate.getDateString( fec_consumo, "dd/MM/yyyy" );
                fecha_consumoIni = CenCmbFuelsInterfaceHelper.Day( z ) + fecha_consumo.substring(2,10);
                    
                // period is yyyyMMdd of day z, so 07/03/Y gives Y0307. After the loops it keeps
                // the last day's value, which the later summary lines reuse.
                period = fecha_consumoIni.substring(6,10) + fecha_consumoIni.substring(3,5) + fecha_consumoIni.substring(0,2);
                        
                // Comprobamos los valores a incrementar
                      
                for(int y = 0; y < consumesResult.size(); y++) {

                    b_existPreciosComb = false; //Partimos de que no existen precios en base de datos
                    v_precGas.clear();  //Partimos siempre de un vector vacío
                    // Each entry of consumesResult is one group-type UP on one day.
                    filterOutConsumptions = (FilterOutConsumptions)consumesResult.get(y);
                        
                    // Only entries dated day z are valued in this pass; the others wait for their
                    // own day.
                    if(filterOutConsumptions.getFecha_consumo().equals(fecha_consumoIni)){
         
                        cod_grupo_consume = filterOutConsumptions.getGrupo();       
                        cod_tipo_comb = filterOutConsumptions.getTipo_comb();
                            
                        //Obtenemos el cod de la central según el grupo
                        CenCmbGroups grupo = new CenCmbGroups();
                        grupo = cmbBdiElements.getGroup(cod_grupo_consume);
                        // The central is found through the per-company element cache from the
                        // entry's group.
                        cod_central = grupo.getNCodCentral();
                          
                        // Null when no configuration row matches central, group, fuel type and
                        // subtype.
                        idUp=getIdUpByGroupType(connAux, cod_central, cod_grupo_consume, cod_tipo_comb, subtipo_aux);
                            
                        //obtenemos del vector de precios si es que existen o hay que calcularlos
                        v_precGas = cmbConsumesValuationExist.getPrecCombustible(connAux, cod_central, fecha_consumoIni, subtipo_aux);
                            
                        // A non-empty price list means stored prices exist for this central and
                        // day. The accumulated stored prices are then fetched too, and every case
                        // uses stored prices instead of computing them.
                        if(!v_precGas.isEmpty()){
                            v_acumPrecGas = cmbConsumesValuationExist.getAcumPrecCombustible(connAux, cod_central, fecha_consumoIni, subtipo_aux);
                            b_existPreciosComb = true;
                        }
                            
                        consum_valuation.clear();
                        // Valuation by subtype: index 0 is the PCI and index 1 the average price
                        // used when no stored prices exist.
                        consum_valuation=cmbConsumesValuationExist.getValuationEconomicBySubtype(cod_central,cod_tipo_comb,subtipo_aux);
                            

                        // An entry whose average price is NaN gets no lines and writes nothing to
                        // the tables.
                        if(!((Double)consum_valuation.get(1)).isNaN()){
                            cont_cent ++;   //Nos sirve si tenemos que hacer la operación para el precio medio
                                
                            // Four passes per entry: 0 daily, 1 month-to-date, 2 year-to-date, 3
                            // 365-day. Each pass fills one therm line (line1) and one price line
                            // (line2).
                            for (int i = 0; i < 4; i++){
                                // A JAXBException is only logged, and the pass then continues with
                                // whatever line1 and line2 held before.
                                try{
                                    line1 = factory.createLinea();
                                    str_key1 = new StringBuffer();
                                    line2 = factory.createLinea();
                                    str_key2 = new StringBuffer();
                                    str_acum = new StringBuffer();
                                }catch (javax.xml.bind.JAXBException e){
                                    //log error
                                    CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage( e.toString(), e ) +"]", true);
                                } 
                                                    
                                line1.setIdPeriodo(period);
                                line2.setIdPeriodo(period);
                                
                                line1.setIdUP(idUp);
                                // str_key1 and str_key2 start with the UP id; each case appends
                                // its indicator and the date.
                                str_key1.append(idUp.toString() + "-");
                                line2.setIdUP(idUp);
                                str_key2.append(idUp.toString() + "-");
                                
                                // str_acum has no date, so it identifies a UP and indicator across
                                // all days.
                                str_acum.append(idUp.toString() + "-");
                                
                                line1.setIdEmpresa(strCompany);
                                line2.setIdEmpresa(strCompany);
                                line1.setIdMoneda(null); //Porque no aplica Moneda
                                line2.setIdMoneda(_cons.getMoneyEuro());
                                                    
                                line1.setIdConcepto(_consTermInd);
                                line2.setIdConcepto(_consCEurTermInd);
                                                    
                                // Reset so that a case which does not set them cannot reuse the
                                // previous pass's quantities.
                                valor_cant = 0;
                                valor_cant_tot = 0;
                                            
                                switch (i) {
                                    case 0:
                                        value_id.clear();
                                        line1.setIdIndicador(_totIncDaily);
                                        s_indicator = _totIncDaily;
                                        str_key1.append(_totIncDaily +"-");
                                        //Obtenemos el número del filtro de consumos que cumpla esa condicion

                                        valor_cant = filterOutConsumptions.getCantidad(); //VALOR CANTIDAD
                                        //CALCULOS
                                        valor_pci_med = ((Double)consum_valuation.get(0)).doubleValue(); //PCI                   
                                        valor_prec_med = ((Double)consum_valuation.get(1)).doubleValue(); //PRECIO MEDIO                  


                                        //Obtenemos el total tPci
                                        value = valor_cant*valor_pci_med;
                                                            
                                        //Añadimos valor
                                        value_id.add(new Double(value));
                                                            
                                        // Daily therms of the entry are quantity × PCI, for
                                        // example 200 × 10 = 2000. d_acum_gt sums them over the
                                        // UPs of day z for the subtype summary line.
                                        d_acum_gt = d_acum_gt + value;

                                        line2.setIdIndicador(_totIncDaily);
                                        str_key2.append(_totIncDaily + "-");
                                                        
                                        //Tenemos dos casos
                                        //Precios en base de datos
                                        if(b_existPreciosComb){
                                                //(Precio * tPci) / 100
                                                cmbPreciosCombustible = (CencmbPreciosCombustible)v_precGas.get(0);
                                                // With stored prices the amount is stored price ×
                                                // therms / 100, so 3 × 2000 / 100 = 60, and
                                                // value_prec is the stored price itself.
                                                value_prec=cmbPreciosCombustible.getPrecioMedio();
                                                d_num_prec = (value_prec* value)/100;
                                            }else{
                                              //No existen precios en base de datos
                                                
                                                if (value > 0){
                                                          //Tenemos que calcularlo
                                                        d_num_prec = valor_prec_med * valor_cant;
                                                        // Without stored prices the amount is average price
                                                        // × quantity, and the unit price is amount / therms
                                                        // × 100: 0.5 × 200 = 100, then 100 / 2000 × 100 = 5.
                                                        // Zero therms give zero so nothing is divided by
                                                        // zero.
                                                        value_prec = d_num_prec/value;          
                                                    }else{
                                                        d_num_prec = 0;
                                                        value_prec = 0;
                                                    }
                                                value_prec = (value_prec*100);
                                                    
                                                // Only the computed branch feeds this
                                                // numerator/denominator pair.
                                                d_num_precTot = d_num_precTot + d_num_prec;
                                                d_den_precTot = d_den_precTot + value;  
                                            }
                                            
                                            //Añadimos valor
                                            value_id.add(new Double(value_prec));           
                                            // d_acum_gtprec sums unit prices, while the weighted
                                            // numerator prec sums therms × unit price, for example
                                            // 2000 × 5 = 10000.
                                            d_acum_gtprec = d_acum_gtprec + value_prec;

                                            //En este caso los valores tPci de precios y precios
                                            prec = prec + value * value_prec;
                                                    

                                            //Guardamos el valor en una lista del tipo [lhv x Prec]
                                            str_key1.append(fecha_consumoIni);
                                


                                            // The first value for a key wins, so a UP and day seen
                                            // again, for example in a later subtype, keeps its
                                            // earlier figure.
                                            if(calculos.containsKey(str_key1.toString()) == false)
                                                calculos.put(str_key1.toString(), new Double(value));
                                                    
                                            // precios stores the amount divided by 1000, so 60
                                            // becomes 0.06.
                                            if(precios.containsKey(str_key1.toString()) == false)
                                                precios.put(str_key1.toString(), new Double(d_num_prec/1000));
                                                        
                                            //Si existe el subtipo de gas, hay que almacenar el consumo sin modificar
                                            if (str_subtipo.equals(subtipoGN)){
                                                if(consumosGas.containsKey(str_key1.toString()) == false)
                                                    consumosGas.put(str_key1.toString(), new Double(valor_cant));
                                            }
                                            break;
                                    // Caso: Acumulado Mensual tPci x Prec
                                    case 1:
                                            value_idm.clear();
                                            line1.setIdIndicador(_totIncMonthDaily);
                                            s_indicator = _totIncMonthDaily;
                                            str_key1.append(_totIncMonthDaily + "-");
                                            // calculateAcumMens gives the helper's month-to-date
                                            // quantity for this group and fuel type at
                                            // fecha_consumoIni, taken from the gap-filled list.
                                            valor_cant_tot = CenCmbFuelsInterfaceHelper.calculateAcumMens(consumesResult,fecha_consumoIni,cod_grupo_consume,cod_tipo_comb);

                                            //CALCULOS
                                            valor_pci_med  = ((Double)consum_valuation.get(0)).doubleValue();               
                                            valor_prec_med  = ((Double)consum_valuation.get(1)).doubleValue();              


                                            //Obtenemos el acumulado mensual tPci    
                                            //calculamos el valor

                                            value = valor_cant_tot*valor_pci_med;
                                            
                                            //Añadimos valor
                                            value_idm.add(new Double(value));  
                                                        
                                            // Month-to-date therms are month quantity × PCI;
                                            // d_acum_gtm sums them over the day's UPs.
                                            d_acum_gtm = d_acum_gtm + value;

                                            line2.setIdIndicador(_totIncMonthDaily);
                                                        
                                            //Tenemos dos casos
                                            //Precios en base de datos
                                            if(b_existPreciosComb){
                                                //(Precio * tPci) / 100
                                                cmbPreciosCombustible = (CencmbPreciosCombustible)v_precGas.get(0);
                                                value_prec=cmbPreciosCombustible.getPrecioMedio();
                                                d_num_prec = (value_prec* value)/100;

                                            }else{
                                              //No existen precios en base de datos
                                                    if (value > 0){
                                                          //Tenemos que calcularlo
                                                        d_num_prec = valor_prec_med * valor_cant_tot;
                                                        // Same computed formula as in the daily case,
                                                        // applied to the month quantity.
                                                        value_prec = d_num_prec/value;
                                                    }else{
                                                        d_num_prec = 0;
                                                        value_prec = 0;
                                                    }
                                                    value_prec = (value_prec*100);
                                                    // Overwritten, not summed. It holds only this
                                                    // entry's monthly numerator and denominator, which
                                                    // cases 2 and 3 of the same entry combine with the
                                                    // prior months.
                                                    d_num_precTotM = d_num_prec;
                                                    d_den_precTotM = value;
                                            }
                                                        
                                            //Añadimos valor
                                            value_idm.add(new Double(value_prec));
                                            d_acum_gtmprec = d_acum_gtmprec + value_prec;
                                                        
                                            //Guardamos el valor en una lista del tipo [lhv x Prec]
                                            str_key1.append(fecha_consumoIni);
                                                        
                                            strValue = CenCmbSieUtil.getFormatoImporte(value);
                                            strValue = strValue.replace('.',',');

                                            //En este caso los valores tPci de precios y precios
                                            precm = precm + value * value_prec;
                                                        
                                            if(calculos.containsKey(str_key1.toString()) == false)
                                                calculos.put(str_key1.toString(), new Double(value));
                                                        
                                            //Añadimos en el vector todos los valores
                                            if(precios.containsKey(str_key1.toString()) == false)
                                                precios.put(str_key1.toString(), new Double(d_num_prec/1000));
                                                    
                                            // Index 2 of value_idm is the month quantity; cases 2
                                            // and 3 add it to prior-period quantities for the gas
                                            // table.
                                            value_idm.add(new Double(valor_cant_tot));                                      
                                            
                                            //Realizamos el caso por si existe el subtipo de gas y guardamos su consumo sin modificar
                                            //El valorCant es el 3 en el value_idm
                                            if (str_subtipo.equals(subtipoGN)){
                                                if(consumosGas.containsKey(str_key1.toString()) == false)
                                                    consumosGas.put(str_key1.toString(), new Double(valor_cant_tot));                           
                                            }   
                                            break;
                                //Caso: Acumulado Anual tPci x Prec
                                case 2:
                                    value_ida.clear();
                                    line1.setIdIndicador(_totIncAccDaily);
                                    s_indicator = _totIncAccDaily;
                                    str_key1.append(_totIncAccDaily + "-");
                                    str_key1.append(fecha_consumoIni);
                                    str_acum.append(_totIncAccDaily + "-");
                                                
                                    // gettPciIDA is given yesterday's date, so the prior-months
                                    // part runs from the first of January to the first of
                                    // yesterday's month and is the same for every day of the loop.
                                    vTPciIDA = gettPciIDA(connAux,cod_central,cod_grupo_consume, subtipo_aux, fecha_consumo);
                                                    
                                    //El primer valor nos devuelve TPciIDA
                                    d_acum=((Double)vTPciIDA.get(0)).doubleValue();
                                                    
                                    //Añadimos valor
                                    value=((Double)(value_idm.get(0))).doubleValue()+ d_acum;
                      
                                    // Year-to-date therms of the entry are its month-to-date
                                    // therms plus the prior months, for example 2000 + 15000 =
                                    // 17000. d_acumValueA sums them for the denominator of the
                                    // summary price.
                                    d_acumValueA = d_acumValueA + value;
                                    
                                    //IMPORTANTE: En 0 el valor tPci IDA y en 1 el resto
                                    value_ida.add(new Double(value));                                               
                                    // d_acum_gta adds only the daily therms and is not reset per
                                    // day, so over the month it reaches the month-to-date sum. The
                                    // summary line adds totGroupTypeIDA to it to cover the whole
                                    // year.
                                    d_acum_gta=d_acum_gta + ((Double)value_id.get(0)).doubleValue();  //Total incrementos por L de LHV INT ANUAL


                                    if(calculos.containsKey(str_key1.toString()) == false)
                                        calculos.put(str_key1.toString(), new Double(value));
                                                    
                                    //Guardamos en un vector los datos concernientes a la UpGrupo-TipComb anual
                                    if (anualesTe.containsKey(str_acum.toString()) == false){
                                        // Each UP's prior-months therms are counted once, however
                                        // many days the loop visits it.
                                        anualesTe.put(str_acum.toString(), new Double(d_acum));
                                        totGroupTypeIDA = totGroupTypeIDA + d_acum;
                                    }
                                                    
                                    // With stored prices, element 0 of the accumulated prices is
                                    // the unit price. Otherwise getPrecIDA returns [c€/PCI ×100,
                                    // kEUR amount, amount ×100, PCI] for January up to day z. The
                                    // unit price is (monthly numerator + amount ×100) / (monthly
                                    // therms + PCI), or 0 when that denominator is 0, and precios
                                    // keeps the kEUR figure.
                                    line2.setIdIndicador(_totIncAccDaily);

                                        
                                    //Existe en base de datos
                                    if(b_existPreciosComb){
                                            //(Precio * tPci) / 100
                                            value_prec=Double.parseDouble(v_acumPrecGas.get(0).toString());
                                            // Stored accumulated price at index 0 serves as the
                                            // year-to-date unit price.
                                            d_num_prec = (value_prec* value)/100;
                                            if(precios.containsKey(str_key1.toString()) == false)
                                                precios.put(str_key1.toString(), new Double(d_num_prec/1000));
                                        }else{
                                        //Realizamos el precio acumulado
                                        vPrecIDA=getPrecIDA(connAux, cod_central, cod_grupo_consume, subtipo_aux, fecha_consumoIni);
                                                    
                                        //Basta con sumarlo con el acumulado mensual
                                        if ((d_den_precTotM + Double.parseDouble(vPrecIDA.get(3).toString())) > 0)
                                            value_prec = (d_num_precTotM + Double.parseDouble(vPrecIDA.get(2).toString()))/ (d_den_precTotM + Double.parseDouble( vPrecIDA.get(3).toString()));
                                        else
                                            value_prec = 0;
                                                    
                                        //Añadimos valor a la lista en posicion 1
                                        if(precios.containsKey(str_key1.toString()) == false)
                                            precios.put(str_key1.toString(), new Double(vPrecIDA.get(1).toString()));
                                                    
                                        //Guardamos en un vector los datos concernientes a la UpGrupo-TipComb anual
                                        if (anualesPrec.containsKey(str_acum.toString()) == false){
                                            // Prior-months price figures enter the group totals
                                            // only on a UP's first visit.
                                            anualesPrec.put(str_acum.toString(), new Double(vPrecIDA.get(0).toString())); 
                                            totGroupTypeIDAprec = totGroupTypeIDAprec + Double.parseDouble(vPrecIDA.get(0).toString());
                                            d_num_precTotA = d_num_precTotA + Double.parseDouble(vPrecIDA.get(1).toString());                           
                                            d_den_precTotIA = d_den_precTotIA + Double.parseDouble(vPrecIDA.get(2).toString());                         
                                        }
                                    }
                                                    
                                    //Añadimos valor
                                    value_ida.add(new Double(value_prec));                  
                                    d_acum_gtpreca=d_acum_gtpreca + value_prec;

                                    //En este caso los valores tPci de precios y precios
                                    preca = preca + value * value_prec;
                                                    
                                    // The gas year-to-date quantity is the month quantity
                                    // (value_idm index 2) plus the prior months' quantity
                                    // (vTPciIDA index 1).
                                    if (str_subtipo.equals(subtipoGN)){
                                        if(consumosGas.containsKey(str_key1.toString()) == false)
                                            consumosGas.put(str_key1.toString(), new Double(((Double)value_idm.get(2)).doubleValue() + ((Double)vTPciIDA.get(1)).doubleValue()));
                                    }
                                    break;
                                    
                                    //Caso: Acumulado interAnual tPci x Prec
                                    case 3:
                                        value_idia.clear();
                                        line1.setIdIndicador(_totInterDaily365);
                                        s_indicator = _totInterDaily365;
                                        str_key1.append(_totInterDaily365 + "-");
                                        str_key1.append(fecha_consumoIni);
                                        str_acum.append(_totInterDaily365 + "-");                                                           
             
                                        // gettPciIDIA returns [average PCI, quantity, month-start
                                        // tPci, total tPci, average price, c€/tPci] for the span
                                        // from the same month one year earlier up to the first of
                                        // yesterday's month.
                                        resultIDIA = gettPciIDIA(connAux,cod_central,cod_grupo_consume,subtipo_aux, fecha_consumo,consumesYearAgo); 
                                        //Añadimos valor
                                        value=new Double(value_idm.get(0).toString()).doubleValue()+new Double(resultIDIA.get(3).toString()).doubleValue();                                          
                                        // 365-day therms are the month-to-date therms plus index
                                        // 3, the total of that span. d_acumValueIA sums them for
                                        // the denominator of the summary price.
                                        d_acumValueIA = d_acumValueIA + value;  

                                        //IMPORTANTE: En 0 el valor tPci IDIA y en 1 el resto
                                        value_idia.add(new Double(value));                                              
                                        // Like d_acum_gta, it gathers the daily therms over the
                                        // month, and the summary line adds totGroupTypeIDIA.
                                        d_acum_gtia=d_acum_gtia + ((Double)value_id.get(0)).doubleValue();  //Total incrementos por LHV INT ANUAL (anual+mensual)
                                        
                                        if(calculos.containsKey(str_key1.toString()) == false)
                                            calculos.put(str_key1.toString(), new Double(value));
                                        
                                        // On a UP's first visit only, this adds the span total to
                                        // the group total and a weighted term (monthly unit price
                                        // × span average price) to the interannual numerator.
                                        if (anualesTe.containsKey(str_acum.toString()) == false){
                                            anualesTe.put(str_acum.toString(), new Double(resultIDIA.get(3).toString()));
                                            totGroupTypeIDIA = totGroupTypeIDIA + Double.parseDouble(resultIDIA.get(3).toString());
                                            d_num_precTotIA = d_num_precTotIA + (((Double)value_idm.get(1)).doubleValue() * new Double(resultIDIA.get(4).toString()).doubleValue());
                                            d_den_precTotIA = d_den_precTotIA + new Double(resultIDIA.get(3).toString()).doubleValue();                              
                                        }
                                        
                                        //Vamos a guardar los datos de los peajes
                                        if (peajes.containsKey(str_key1.toString()))
                                            peajes.put(str_key1.toString(), new Double(resultIDIA.get(2).toString()));
                                        
                                        // Without stored prices, getPrecIDIA is given day z's
                                        // date. The unit price combines its amount and PCI with
                                        // the monthly pair exactly as in the year-to-date case.
                                        line2.setIdIndicador(_totInterDaily365);
                                        
                                        //Tenemos dos casos
                                        //Precios en base de datos
                                        if(b_existPreciosComb){
                                            //(Precio * tPci) / 100
                                            value_prec=Double.parseDouble(v_acumPrecGas.get(1).toString());
                                            
                                            // Stored accumulated price at index 1 serves as the
                                            // 365-day unit price.
                                            d_num_prec = (value_prec* value)/100;
                                                        
                                            if(precios.containsKey(str_key1.toString()) == false)   
                                                    precios.put(str_key1.toString(), new Double(d_num_prec/1000));

                                        }else{
                                              //Calculamos los precios
                                                vPrecIDIA=getPrecIDIA(connAux, cod_central, cod_grupo_consume, subtipo_aux, fecha_consumoIni, new Double(resultIDIA.get(1).toString()), new Double(resultIDIA.get(4).toString()), new Double(resultIDIA.get(5).toString()));
                                                        
                                            //Basta con sumarlo con el acumulado mensual
                                            if ((d_den_precTotM + Double.parseDouble(vPrecIDIA.get(3).toString())) > 0)
                                                        value_prec = (d_num_precTotM + Double.parseDouble(vPrecIDIA.get(2).toString()))/ (d_den_precTotM + Double.parseDouble( vPrecIDIA.get(3).toString()));
                                            else
                                                        value_prec = 0;
                                                        
                                            //Añadimos valor a la lista en posicion 1
                                            if(precios.containsKey(str_key1.toString()) == false)
                                                        precios.put(str_key1.toString(), new Double(vPrecIDIA.get(1).toString()));
                                                        
                                            //Guardamos en un vector los datos concernientes a la UpGrupo-TipComb anual
                                            if (anualesPrec.containsKey(str_acum.toString()) == false){
                                                    // Same once-per-UP rule as the other annual tables.
                                                    anualesPrec.put(str_acum.toString(), new Double(vPrecIDIA.get(0).toString())); 
                                                    totGroupTypeIDIAprec = totGroupTypeIDIAprec + Double.parseDouble(vPrecIDIA.get(0).toString());                           
                                            }                       
                                            
                                        }
                                                           
                                        //Añadimos valor
                                        value_idia.add(new Double(value_prec));                     
                                        d_acum_gtprecia=d_acum_gtprecia + value_prec;
                                                    
                                        //En este caso los valores tPci de precios y precios
                                        precia = precia + value * value_prec;

                                        // The gas 365-day quantity is the month quantity plus the
                                        // span quantity (resultIDIA index 1).
                                        if (str_subtipo.equals(subtipoGN)){
                                            if(consumosGas.containsKey(str_key1.toString()) == false)
                                                consumosGas.put(str_key1.toString(), new Double(((Double)value_idm.get(2)).doubleValue() + ((Double)resultIDIA.get(1)).doubleValue()));
                                        }
                                        break;
                                    } //Fin switch
                                                        
                                    line1.setIdInforme(_mcdReportId);
                                    line2.setIdInforme(_mcdReportId);
                                                        
                                    // Therm lines and price lines use different unit/magnitude
                                    // pairs: the _cons therms/PCI codes versus
                                    // _eurTherms/_centPCI.
                                    line1.setIdUnidad(_cons.getUnitTherms());
                                    line2.setIdUnidad(_eurTherms);                                   
                                                        
                                    //IMPORTANTE: SON MAGNITUDES DIFERENTES
                                    line1.setIdMagnitud(_cons.getMagnitudePCI());
                                    line2.setIdMagnitud(_centPCI);      
                                                        
                                    // totalValue and totalValuePrec sum every line value across
                                    // all days, passes and subtypes, including lines that are
                                    // never attached. They become the component totals.
                                    totalValue = totalValue + value;
                                    strValue = null;
                                    // getFormatoImporte formats the number, and the decimal point
                                    // is then swapped for a comma. Every line value in this method
                                    // is written this way.
                                    strValue = CenCmbSieUtil.getFormatoImporte(value);
                                    //Reemplazamos los puntos por comas
                                    strValue = strValue.replace('.',',');
                                    line1.setValor(strValue);
                                                        
                                    totalValuePrec = totalValuePrec + value_prec;
                                    String strValuePrec = null;
                                    strValuePrec = CenCmbSieUtil.getFormatoImporte(value_prec);
                                    //Reemplazamos los puntos por comas
                                    strValuePrec = strValuePrec.replace('.',',');
                                    line2.setValor(strValuePrec);
 
                                    line1.setAgnoEstructura(_cons.getStructureYear());
                                    line2.setAgnoEstructura(_cons.getStructureYear());
                                                        
                                    line1.setFechaValor(today);
                                    line2.setFechaValor(today);
                                                        
                                    // Lines are attached on the last day, yesterday. Earlier days
                                    // are computed to fill the tables and are only attached when a
                                    // modified consumption matches below.
                                    if (z == i_day){
                                        comp.getLinea().add(line1);
                                        comp_prec.getLinea().add(line2);
                                    }

                                            //EXCEPCIÓN PARA LOS CONSUMOS MODIFICADOS
                                            for (int r = 0; r < result.size(); r++){
                                            // Each modified row is compared by day number and
                                            // consumption code; the where clause has already
                                            // limited them to this month.
                                            cmbConsumModif = (CencmbConsumosModificados)result.get(r);
                                                //Debemos sacar el día del mes y compararlo con el correspondiente
                                                Date fecModif = cmbConsumModif.getFecHorConsumo();
                                                String fecModifAux = CenCmbDate.getDateString( fecModif, "dd/MM/yyyy" ); 
                                                
                                                // Day of the modified consumption, for example 07
                                                // from 07/03/Y, compared with z.
                                                i_dayModif = new Long(fecModifAux.substring(0,2)).intValue();
                                                if (z == i_dayModif){
                                                    // A zero-quantity copy made by getCompleteConsumes
                                                    // carries the code of the consumption it was copied
                                                    // from, so it can match here as well.
                                                    if( filterOutConsumptions.getCod_consumo().equals(cmbConsumModif.getCodConsumo())){
                                                        // On the last day the lines were already attached
                                                        // above, so they are not added twice.
                                                        if (z != i_day){
                                                            comp.getLinea().add(line1);
                                                            comp_prec.getLinea().add(line2);
                                                        }
                                                        //Añadimos en un hashtable las key para después recuperarlas
                                                        str_keyModif = new StringBuffer();
                                                        str_keyModif.append(idUp.toString() + "-");
                                                        str_keyModif.append(s_indicator + "-");
                                                        str_keyModif.append(fecModifAux);
                                                        
                                                        // Records the UP, indicator and modified date so the
                                                        // technical loop also attaches the sub-group lines
                                                        // for that day; getConsumModified removes the key
                                                        // once it is used.
                                                        if (hs_consModif.containsKey(str_keyModif.toString()) == false){
                                                            hs_consModif.put(str_keyModif.toString(), new Double(1));
                                                        }
                                                    }
                                                }
                                                
                                            }

                                        } //Fin i cantidades del mismo grupo                                  
                                     b_existPreciosComb = false; //Reinicializamos el tipo de precio
                                } // Fin condicion 

                            } //Fin if
                  
                        } //Fin y (Insertamos un registro con las sumas)
                        
                        // After the last day's entries, eight summary lines are written for the
                        // subtype UP s_id_Up: four therm values and four weighted prices.
                        if (z == i_day){
                            
                            line1 = factory.createLinea(); //Datos con el mismo período en las columnas
                            line1.setIdPeriodo(period);

                            line1.setIdUP(s_id_Up);
                                                
                            line1.setIdEmpresa(strCompany);
                                            
                            line1.setIdMoneda(null); //Porque no aplica Moneda
                                                        
                            line1.setIdConcepto(_consTermInd);
                                                
                            line1.setIdIndicador(_totIncDaily);
                            
                            line1.setIdInforme(_mcdReportId);
                                            
                            line1.setIdUnidad(_cons.getUnitTherms());
                            
                                            //IMPORTANTE: SON MAGNITUDES DIFERENTES
                            line1.setIdMagnitud(_cons.getMagnitudePCI());
                                        
                            // Daily therms of the subtype on the last day only, because d_acum_gt
                            // is reset after every day.
                            strValue = CenCmbSieUtil.getFormatoImporte(d_acum_gt);
                                        
                            //Reemplazamos los puntos por comas
                            strValue = strValue.replace('.',',');
                            line1.setValor(strValue);
                            line1.setAgnoEstructura(_cons.getStructureYear());  
                            line1.setFechaValor(today);
                            comp.getLinea().add(line1);
                         
                            // The company therm totals become the denominators of the company
                            // price lines after the loop.
                            totPciComp += d_acum_gt;
                            
                        ////////////
                            line1 = factory.createLinea(); //Datos con el mismo período en las columnas
                            line1.setIdPeriodo(period);
                                            
                            line1.setIdUP(s_id_Up);
                                                
                            line1.setIdEmpresa(strCompany);
                                            
                            line1.setIdMoneda(null); //Porque no aplica
                                                
                            line1.setIdConcepto(_consTermInd);
                                                
                             // Además, inicializamos las otras constantes: 
                            line1.setIdIndicador(_totIncMonthDaily);
                            line1.setIdInforme(_mcdReportId);
                                            
                            line1.setIdUnidad(_cons.getUnitTherms());
                            
                                            //IMPORTANTE: SON MAGNITUDES DIFERENTES
                            line1.setIdMagnitud(_cons.getMagnitudePCI());
                                        
                            strValue = CenCmbSieUtil.getFormatoImporte(d_acum_gtm);
                                        
                            //Reemplazamos los puntos por comas
                            strValue = strValue.replace('.',',');
                            line1.setValor(strValue);
                            line1.setAgnoEstructura(_cons.getStructureYear());
                            line1.setFechaValor(today);
                            comp.getLinea().add(line1);
                            
                            totPciCompm += d_acum_gtm;
            
                            ////////////
                            line1 = factory.createLinea(); //Datos con el mismo período en las columnas
                            line1.setIdPeriodo(period);
                                            
                            line1.setIdUP(s_id_Up);
                                                
                            line1.setIdEmpresa(strCompany);
                                   
                            line1.setIdMoneda(null); //Porque no aplica
            
                            line1.setIdConcepto(_consTermInd);
                                                
                                // Además, inicializamos las otras constantes: 
                            line1.setIdIndicador(_totIncAccDaily);
                            line1.setIdInforme(_mcdReportId);
                                            
                            line1.setIdUnidad(_cons.getUnitTherms());
                            
                                            //IMPORTANTE: SON MAGNITUDES DIFERENTES
                            line1.setIdMagnitud(_cons.getMagnitudePCI());
                                        
                            //Le sumamos el valor acumulado guardado al principio X 
                            strValue = CenCmbSieUtil.getFormatoImporte(totGroupTypeIDA + d_acum_gta);
                                        
                            //Reemplazamos los puntos por comas
                            strValue = strValue.replace('.',',');
                            // Year-to-date: the prior months, counted once per UP, plus the daily
                            // therms summed over the month.
                            line1.setValor(strValue);
                            line1.setAgnoEstructura(_cons.getStructureYear());
                            line1.setFechaValor(today);
                            comp.getLinea().add(line1);
                                            
                            totPciCompa += totGroupTypeIDA + d_acum_gta;
                            
                            ////
                            line1 = factory.createLinea(); //Datos con el mismo período en las columnas
                            line1.setIdPeriodo(period);
            
                            line1.setIdUP(s_id_Up);

                                
                            line1.setIdEmpresa(strCompany);
                                            
                            line1.setIdMoneda(null); //Porque no aplica
                                                
                            line1.setIdConcepto(_consTermInd);
                                                
                                // Además, inicializamos las otras constantes: 
                            line1.setIdIndicador(_totInterDaily365);
                            line1.setIdInforme(_mcdReportId);
                                            
                            line1.setIdUnidad(_cons.getUnitTherms());
                            //IMPORTANTE: SON MAGNITUDES DIFERENTES
                            line1.setIdMagnitud(_cons.getMagnitudePCI());
                                        
                            //Le sumamos el valor acumulado guardado al principio X 
                            strValue = CenCmbSieUtil.getFormatoImporte(totGroupTypeIDIA + d_acum_gtia);
                            
                            //Reemplazamos los puntos por comas
                            strValue = strValue.replace('.',',');
                            line1.setValor(strValue);
                            line1.setAgnoEstructura(_cons.getStructureYear());
                            line1.setFechaValor(today);
                            comp.getLinea().add(line1);
                                
                            totPciCompia += totGroupTypeIDIA + d_acum_gtia;
                            
                            //// Fin tPci // Inicio Precios
                            
                            line2 = factory.createLinea();
                            line2.setIdPeriodo(period);
                                
                                
                            line2.setIdUP(s_id_Up);

                            line2.setIdEmpresa(strCompany);
                                            
                            line2.setIdMoneda(_cons.getMoneyEuro());
        
                            line2.setIdConcepto(_consCEurTermInd);
                                                
                                // Además, inicializamos las otras constantes: 
                            line2.setIdIndicador(_totIncDaily);
                            line2.setIdInforme(_mcdReportId);
                            line2.setIdUnidad(_eurTherms);
                            line2.setIdMagnitud(_centPCI);
                                        
                            // Weighted unit price is Σ therms × price / Σ therms. UPs with 2000 at
                            // 5 and 1000 at 8 give (10000 + 8000) / 3000 = 6; zero therms give 0.
                            totPrecComp += prec;
                            
                            if (d_acum_gt > 0)
                                strValue = CenCmbSieUtil.getFormatoImporte(prec/d_acum_gt);
                            else{
                                strValue = CenCmbSieUtil.getFormatoImporte(0.0);
                                totPrecComp += 0;
                            }

                            //Reemplazamos los puntos por comas
                            strValue = strValue.replace('.',',');
                            line2.setValor(strValue);
                            line2.setAgnoEstructura(_cons.getStructureYear());
                            line2.setFechaValor( today );
                            comp_prec.getLinea().add(line2);
 
                                //Mes
                            line2 = factory.createLinea();
                            line2.setIdPeriodo(period);
                                
                            line2.setIdUP(s_id_Up);
                                                
                            line2.setIdEmpresa(strCompany);
                                   
                            line2.setIdMoneda(_cons.getMoneyEuro());
            
                            line2.setIdConcepto(_consCEurTermInd);
                                                
                                // Además, inicializamos las otras constantes: 
                            line2.setIdIndicador(_totIncMonthDaily);
                            line2.setIdInforme(_mcdReportId);
                            line2.setIdUnidad(_eurTherms);
                            line2.setIdMagnitud(_centPCI);//Mismo valor
                                        
                            
                            totPrecCompm += precm;
                            
                            if (d_acum_gtm > 0)
                                strValue = CenCmbSieUtil.getFormatoImporte(precm/d_acum_gtm);
                            else{
                                strValue = CenCmbSieUtil.getFormatoImporte(0.0);
                                totPrecCompm += 0;
                            }
                            //Reemplazamos los puntos por comas
                            strValue = strValue.replace('.',',');
                            line2.setValor(strValue);
                            line2.setAgnoEstructura(_cons.getStructureYear());
                            line2.setFechaValor( today );
                            comp_prec.getLinea().add(line2);
                            
                            
                            //Acumulado anual
                            line2 = factory.createLinea();
                            line2.setIdPeriodo(period);
                                
                            
                            line2.setIdUP(s_id_Up);

                            line2.setIdEmpresa(strCompany);
                                            
                            line2.setIdMoneda(_cons.getMoneyEuro());
        
                            line2.setIdConcepto(_consCEurTermInd);
                                                
                                // Además, inicializamos las otras constantes: 
                            line2.setIdIndicador(_totIncAccDaily);
                            line2.setIdInforme(_mcdReportId);
                            line2.setIdUnidad(_eurTherms);
                            line2.setIdMagnitud(_centPCI);//Mismo valor
                                        
                            totPrecCompa += preca;
                            
                            // The year-to-date price divides by d_acumValueA, the sum of the
                            // entries' year-to-date therms, not by the value on the therm line.
                            if (d_acumValueA > 0)
                                strValue = CenCmbSieUtil.getFormatoImporte(preca/d_acumValueA);
                            else {
                                strValue = CenCmbSieUtil.getFormatoImporte(0.0);
                                totPrecCompa += 0;
                            }
                            //Reemplazamos los puntos por comas
                            strValue = strValue.replace('.',',');
                            line2.setValor(strValue);
                            line2.setAgnoEstructura(_cons.getStructureYear());
                            line2.setFechaValor( today );
                            comp_prec.getLinea().add(line2);
                                        
                            //Interanual
                            line2 = factory.createLinea();
                            line2.setIdPeriodo(period);
                                                
                            line2.setIdUP(s_id_Up);

                            line2.setIdEmpresa(strCompany);
                                            
                            line2.setIdMoneda(_cons.getMoneyEuro());
                        
                            line2.setIdConcepto(_consCEurTermInd);
                                                
                            // Además, inicializamos las otras constantes: 
                            line2.setIdIndicador(_totInterDaily365);
                            line2.setIdInforme(_mcdReportId);
                            line2.setIdUnidad(_eurTherms);
                            line2.setIdMagnitud(_centPCI);//Mismo valor
                                        
                            totPrecCompia += precia;
                                        
                            // Same rule for the 365-day price, divided by d_acumValueIA.
                            if (d_acumValueIA > 0)
                                strValue = CenCmbSieUtil.getFormatoImporte(precia/d_acumValueIA);
                            else{
                                strValue = CenCmbSieUtil.getFormatoImporte(0.0);
                                totPrecCompia += 0;
                            }
                            
                            //Reemplazamos los puntos por comas
                            strValue = strValue.replace('.',',');
                            line2.setValor(strValue);
                            line2.setAgnoEstructura(_cons.getStructureYear());
                            line2.setFechaValor( today );
                            comp_prec.getLinea().add(line2);
                            
                        }
                                    
                        // The daily sums are cleared after each day so the summary lines only see
                        // the last day; the daily weighted numerators restart too.
                        d_acum_gt = 0;
                        d_acum_gtm = 0;

                        prec = 0;
                        precm = 0;
                        preca = 0;
                        precia = 0;
                        
                        d_num_precTot = 0;
                        d_den_precTot = 0;
                        
                        d_acumValueA = 0;
                        d_acumValueIA = 0;                                          
                                            
                    }//Fin z
                
                cont_cent = 0;

                
                /////////////////////////////////////////////////////////////    
                d_acum_gtmprec = 0;

                //Totales para incrementos anuales
                d_acum_gta = 0;
                // Cleared only after the day loop, because these totals accumulate across days.
                d_acum_gtia = 0;
                
                //Totales para precios anuales
                d_acum_gtpreca = 0;
                d_acum_gtprecia = 0;
            
                totGroupTypeIDA = 0; //Para guardar el todo de Incrementos interanuales
                totGroupTypeIDIA = 0;
                totGroupTypeIDAprec =0; //Para guardar el total de tpciPrecios IDA
                totGroupTypeIDIAprec = 0;
                
                d_num_precTotA = 0;

                d_den_precTotA = 0;
                
                d_num_precTotIA = 0;
                d_den_precTotIA = 0;
                
                prec = 0;
                precm = 0;
                preca = 0;
                precia = 0;
                

                /////////////////////////////////////////////////////////////                     
                    }//FIN DEL ELSE 
                    
                    //Cerramos la conexión auxiliar
                    dbPoolAux.freeConnection("dbcencom",getClass().getName(),connAux);
                    connAux = null;
            }//FIN DE x (subtipos combustible)
           
            // Four company price lines follow under _idUpTotCompany. period is whatever the last
            // non-nuclear day loop left, and each value is a company weighted price such as
            // totPrecComp/totPciComp, or 0.
            line2 = factory.createLinea();
            line2.setIdPeriodo(period);

    
            line2.setIdUP(_idUpTotCompany);
        
            line2.setIdEmpresa(strCompany);
                                            
            line2.setIdMoneda(_cons.getMoneyEuro());
        
                            
            line2.setIdConcepto(_consCEurTermInd);
        
                                                
                                // Además, inicializamos las otras constantes: 
            line2.setIdIndicador(_totIncDaily);
            line2.setIdInforme(_mcdReportId);
            line2.setIdUnidad(_eurTherms);
            line2.setIdMagnitud(_centPCI);//Mismo valor
        
            if (totPciComp > 0)
                strValue = CenCmbSieUtil.getFormatoImporte(totPrecComp/totPciComp);
            else{
                 strValue = CenCmbSieUtil.getFormatoImporte(0.0);
            }
                                        
            //Reemplazamos los puntos por comas
            strValue = strValue.replace('.',',');
            line2.setValor(strValue);
            line2.setAgnoEstructura(_cons.getStructureYear());
            line2.setFechaValor( today );
            comp_prec.getLinea().add(line2);            

        
            line2 = factory.createLinea();
            line2.setIdPeriodo(period);

    
            line2.setIdUP(_idUpTotCompany);
        
            line2.setIdEmpresa(strCompany);
                                            
            line2.setIdMoneda(_cons.getMoneyEuro());

            line2.setIdConcepto(_consCEurTermInd);
        
                                                
                                // Además, inicializamos las otras constantes: 
            line2.setIdIndicador(_totIncMonthDaily);
            line2.setIdInforme(_mcdReportId);
            line2.setIdUnidad(_eurTherms);
            line2.setIdMagnitud(_centPCI);//Mismo valor
        
            if (totPciCompm > 0)
                strValue = CenCmbSieUtil.getFormatoImporte(totPrecCompm/totPciCompm);
            else{
                 strValue = CenCmbSieUtil.getFormatoImporte(0.0);
            }
                                        
            //Reemplazamos los puntos por comas
            strValue = strValue.replace('.',',');
            line2.setValor(strValue);
            line2.setAgnoEstructura(_cons.getStructureYear());
            line2.setFechaValor( today );
            comp_prec.getLinea().add(line2);            
 
            line2 = factory.createLinea();
            line2.setIdPeriodo(period);

    
            line2.setIdUP(_idUpTotCompany);
        
            line2.setIdEmpresa(strCompany);

            line2.setIdMoneda(_cons.getMoneyEuro());
        
                                                
            line2.setIdConcepto(_consCEurTermInd);
            line2.setIdIndicador(_totIncAccDaily);
            line2.setIdInforme(_mcdReportId);
            line2.setIdUnidad(_eurTherms);
            line2.setIdMagnitud(_centPCI);//Mismo valor
        
            if (totPciCompa > 0)
                strValue = CenCmbSieUtil.getFormatoImporte(totPrecCompa/totPciCompa);
            else{
                    strValue = CenCmbSieUtil.getFormatoImporte(0.0);
            }
                                        //Reemplazamos los puntos por comas
            strValue = strValue.replace('.',',');
            line2.setValor(strValue);
            line2.setAgnoEstructura(_cons.getStructureYear());
            line2.setFechaValor( today );
            comp_prec.getLinea().add(line2);            
                                        
            line2 = factory.createLinea();
            line2.setIdPeriodo(period);
                
            line2.setIdUP(_idUpTotCompany);

            line2.setIdEmpresa(strCompany);
                                            
            line2.setIdMoneda(_cons.getMoneyEuro());
        
            line2.setIdConcepto(_consCEurTermInd);
                                                
            line2.setIdIndicador(_totInterDaily365);
            line2.setIdInforme(_mcdReportId);
            line2.setIdUnidad(_eurTherms);
            line2.setIdMagnitud(_centPCI);//Mismo valor
        
            if (totPciCompia > 0)
                strValue = CenCmbSieUtil.getFormatoImporte(totPrecCompia/totPciCompia);
            else{
                    strValue = CenCmbSieUtil.getFormatoImporte(0.0);
            }
          
            //Reemplazamos los puntos por comas
            strValue = strValue.replace('.',',');
            line2.setValor(strValue);
            line2.setAgnoEstructura(_cons.getStructureYear());
            line2.setFechaValor( today );
            comp_prec.getLinea().add(line2);            

        // Cargamos el valor del total
        total = CenCmbSieUtil.getFormatoImporte(totalValue);
        //Reemplazamos los puntos por comas
        total = total.replace('.',',');
        // The totals of the UP components are fixed here, before totalValue and totalValuePrec are
        // reset for the technical components.
        comp.setImpTotalCont(total);
        
        // Obtenemos el total de precios [lhv y prec]
        totalPrec = CenCmbSieUtil.getFormatoImporte(totalValuePrec);
        //Reemplazamos los puntos por comas
        totalPrec = totalPrec.replace('.',',');
        comp_prec.setImpTotalCont(totalPrec);
        
        ///////////////////////////////////////////////////////////
        // GRUPOS TÉCNICOS ////////////////////////////////////////
        ///////////////////////////////////////////////////////////
        groups_tec = getGroupsTech(conn, strCompany);
        // Reset so the technical components get their own totals.
        totalValue = 0;
        totalValuePrec = 0;
        
        String s_group_tc = "";
        
        // Each technical aggregation id from the configuration and price tables, in first-seen
        // order.
        for (int i = 0; i < groups_tec.size(); i++){
            s_group_tc = groups_tec.get(i).toString();
            int i_diagr = 0;
            
            //Recojo ahora los valores acumulados antes de pasar al siguiente grupo técnico           
            d_acum_gt = 0;
            d_acum_gtm = 0;
            d_acum_gtprec = 0;
            d_acum_gtmprec = 0;
        
            d_acum_gta = 0;
            d_acum_gtia = 0;
            d_acum_gtpreca = 0;
            d_acum_gtprecia = 0;

            d_acum_peaj=0;
            d_acum_peajM=0;


            d_acum_gas=0;
            d_acum_gasM=0;
            d_acum_gasA=0;
            d_acum_gasIA=0;
            
            //Obtenemos la fecha de ayer que es la que nos interesa
            fec_consumo = new java.util.Date(yesterday.getTime());
            //Realizamos otra fecha con el mismo día para guardar en las líneas
            String fecha_consumogr = CenCmbDate.getDateString( fec_consumo, "dd/MM/yyyy" );
            fecha_consumoIni = "01" + fecha_consumogr.substring(2,10);
            
            String s_diagr = fecha_consumogr.substring(0,2);    
            // i_diagr is yesterday's day, the number of days walked for each aggregation.
            i_diagr= new Long( s_diagr ).intValue();
            
            // Constante para comparar el grupo técnico que cumple la CCC              
            String tecCCC = strCompany + CenCmbShared.getGlobalCteString(conn, "CMB_COD_AGGR_TECH_CC", bundle);
            
            // Day loop for the aggregation. The sub-group list is read from the database again on
            // every day.
            for (int y = 1; y <= i_diagr; y++){
                
                //Obtenemos la lista de todos los subgrupos técnicos
                subGroups_tec = getSubGroupsTech(conn, (String)groups_tec.get(i),strCompany);

                for (int j = 0; j < subGroups_tec.size(); j++){

                    fecha_consumogr = CenCmbDate.getDateString( fec_consumo, "dd/MM/yyyy" );
                    fecha_consumoIni = CenCmbFuelsInterfaceHelper.Day( y ) + fecha_consumogr.substring(2,10);
                    // period is yyyyMMdd of day y.
                    period = fecha_consumoIni.substring(6,10) + fecha_consumoIni.substring(3,5) + fecha_consumoIni.substring(0,2);
                    // Four passes per sub-group and day, as in the subtype loop: daily,
                    // month-to-date, year-to-date and 365-day.
                    for (int s = 0; s < 4; s++){
                        try{
                                line3 = factory.createLinea();
                                line4 = factory.createLinea();
                            
                                //Para la Cuenta de Compensación de Costes (CCC)
                                if (s_group_tc.equals(tecCCC)){
                                    line5 = factory.createLinea();
                                    line6 = factory.createLinea();
                                }
                            
                        
                        }catch (javax.xml.bind.JAXBException e){
                            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage( e.toString(), e ) +"]", true);
                        }   
        
                        line3.setIdPeriodo(period);
                        line4.setIdPeriodo(period); 
                        //Dadas UPs
                        idUp = subGroups_tec.get(j).toString(); 
                        _log.trace(" Up : " + idUp);
                        line3.setIdUP(idUp);
                        line4.setIdUP(idUp);
                        
                        //Para la Cuenta de Compensación de Costes (CCC)
                        if (s_group_tc.equals(tecCCC)){
                            line5.setIdPeriodo(period);
                            line5.setIdUP(idUp);
                            line5.setIdEmpresa(strCompany);
                            line5.setIdMoneda(_cons.getMoneyEuro());
                            line5.setIdConcepto(_tollsKEurInd);

                            line6.setIdPeriodo(period);
                            line6.setIdUP(idUp);
                            line6.setIdEmpresa(strCompany);
                            line6.setIdMoneda(null);
                            line6.setIdConcepto(_techConsMWhPCSInd);                    
                        }
                            
        
                        line3.setIdEmpresa(strCompany);
                        line4.setIdEmpresa(strCompany);

                        line3.setIdMoneda(null); 
                        line4.setIdMoneda(_cons.getMoneyEuro());
                                                    
                        line3.setIdConcepto(_techConsTermInd);
                                            
                        line4.setIdConcepto(_techConsKEurInd);

                        if (s_group_tc.equals(tecCCC)){
                            v_peajes.clear();
                            // Tolls of the sub-group's first central on the first of the month,
                            // read again in each of the four passes.
                            v_peajes = getPeajes(conn, idUp, fecha_consumoIni, strCompany);
                        }

                        switch (s) {
                            case 0:
                            
                                // value_id is cleared per sub-group and day. It gets [therms,
                                // amount], and for the CCC aggregation also [toll, gas].
                                value_id.clear();
                                        
                                line3.setIdIndicador(_totIncDaily);
                                line4.setIdIndicador(_totIncDaily);
                                s_indicator = _totIncDaily;
                        
                                //Inicializamos las variables
                                value = getTPciPrecAgrTech(conn, _totIncDaily, idUp, fecha_consumoIni, calculos,strCompany);

                                //Añadimos valor
                                value_id.add(new Double(value));                                                

                                // Daily therms of the sub-group: the sum of calculos over its
                                // group-type UPs for day y.
                                d_acum_gt = d_acum_gt + value;

                                //Tenemos en value_prec el valor medio
                                value_prec = getTPciPrecAgrTech(conn, _totIncDaily, idUp, fecha_consumoIni, precios,strCompany);
                                            

                                //Añadimos valor
                                value_id.add(new Double(value_prec));                                                               
                                // value_prec is a sum of precios amounts, so the technical cost
                                // lines carry amounts, not unit prices.
                                d_acum_gtprec=d_acum_gtprec + value_prec;                               

                                if (s_group_tc.equals(tecCCC)){
                                    line5.setIdIndicador(_totIncDaily);
                                    if (v_peajes.size() > 0){
                                        d_peajF=(Double.parseDouble(v_peajes.get(0).toString())); // Precio fijo
                                        d_peajV=(Double.parseDouble(v_peajes.get(1).toString())); // Precio variable

                                    }else{
                                        d_peajF= 0;
                                        d_peajV= 0;
                                    }
                                // Daily toll is (fixed + variable) × therms / 10000, so (30 + 20)
                                // × 2000 / 10000 = 10. With no price row both tolls are 0.
                                valuePeaj = (d_peajF+d_peajV)* value/10000;
                                //Guardamos la información de tPci x Prec 
                                value_id.add(new Double(valuePeaj));
                            
                                //Añadimos valor a totales
                                d_acum_peaj=d_acum_peaj + valuePeaj;
                            
                                line6.setIdIndicador(_totIncDaily);

                                // Gas quantity summed from consumosGas. It is 0 unless the
                                // natural-gas subtype wrote keys for these UPs.
                                value_gas = getTPciPrecAgrTech(conn, _totIncDaily, idUp, fecha_consumoIni, consumosGas,strCompany);
                                value_id.add(new Double(value_gas));

                                d_acum_gas=d_acum_gas + value_gas;                          
                                }

                                break;
                                    

                            // When the month-to-date sum for day y is 0, these passes step back
                            // one day at a time to the nearest earlier day with a non-zero sum; on
                            // day 5 they try 4, 3, 2 and 1 in turn. b_value_acum ends the walk and
                            // is cleared after it.
                            case 1:

                                // In this loop value_idm holds [therms, amount, toll, gas] for the
                                // CCC aggregation; the year-to-date and 365-day passes read index
                                // 2 as the month toll.
                                value_idm.clear();
                                line3.setIdIndicador(_totIncMonthDaily);
                                line4.setIdIndicador(_totIncMonthDaily);
                                s_indicator = _totIncMonthDaily;

                                //Inicializamos las variables
                                value = getTPciPrecAgrTech(conn, _totIncMonthDaily, idUp, fecha_consumoIni, calculos,strCompany);                    
                              
                                //En caso de no existir valor, hay que acumularlo por lo que 
                                //tendremos que ir sumando hacia atrás la información que se halla 
                                //no se halla obtenido de base de datos
                                if (value == 0){
                                    //Ahora habría que alcanzar la fecha correspondiente
                                    for (int l = y - 1 ; l > 0 && b_value_acum == false; l--){
                                        //Sustituimos el dia por el correspondiente
                                        String fecha_consumAcum = CenCmbFuelsInterfaceHelper.Day( l ) + fecha_consumogr.substring(2,10);   
                                        value = getTPciPrecAgrTech(conn, _totIncMonthDaily, idUp, fecha_consumAcum, calculos,strCompany);
                                        if (value != 0)
                                            b_value_acum = true;
                                    }//for
                                    // Has to be cleared, or the next backward walk would not run
                                    // at all.
                                    b_value_acum = false;               
                                }
                            
                                            //Añadimos valor
                                value_idm.add(new Double(value));
                                d_acum_gtm = d_acum_gtm + value;

                                //Tenemos en value_prec el valor medio
                                value_prec = getTPciPrecAgrTech(conn, _totIncMonthDaily, idUp, fecha_consumoIni, precios,strCompany);
                                            
                                //En caso de no existir valor, hay que acumularlo por lo que 
                                //tendremos que ir sumando hacia atrás la información que se halla 
                                //no se halla obtenido de base de datos
                                if (value_prec == 0){
                        //Ahora habría que alcanzar la fecha correspondiente
                                    for (int l = y - 1 ; l > 0 && b_value_acum == false; l--){
                                                            //Sustituimos el dia por el correspondiente
                                        String fecha_consumAcum = CenCmbFuelsInterfaceHelper.Day( l ) + fecha_consumogr.substring(2,10);    
                                        value_prec = getTPciPrecAgrTech(conn, _totIncMonthDaily, idUp, fecha_consumAcum, precios,strCompany);
                                        if (value_prec != 0)
                                            b_value_acum = true;
                                    }//for
                                    b_value_acum = false;               
                                }
                                //Añadimos valor
                                value_idm.add(new Double(value_prec));
                                d_acum_gtmprec=d_acum_gtmprec + value_prec;


                                if (s_group_tc.equals(tecCCC)){
                                    line5.setIdIndicador(_totIncMonthDaily);

                                    if (v_peajes.size() > 0){
                                        d_peajF=(Double.parseDouble(v_peajes.get(0).toString())); // Precio fijo
                                        d_peajV=(Double.parseDouble(v_peajes.get(1).toString())); // Precio variable

                                    }else{
                                    d_peajF= 0;
                                    d_peajV= 0;
                    }
                                                    // The month-to-date toll uses the same formula on
                                                    // the month-to-date therms.
                                                    valuePeaj = (d_peajF+d_peajV)* value/10000;
                                //Guardamos la información de tPci x Prec 
                                value_idm.add(new Double(valuePeaj));
                            
                                //Añadimos valor a totales
                                d_acum_peajM=d_acum_peajM + valuePeaj;
                            
                                line6.setIdIndicador(_totIncMonthDaily);

                                value_gas = getTPciPrecAgrTech(conn, _totIncMonthDaily, idUp, fecha_consumoIni, consumosGas,strCompany);

                                //En caso de no existir valor, hay que acumularlo por lo que 
                                //tendremos que ir sumando hacia atrás la información que se halla 
                                //no se halla obtenido de base de datos
                                if (value_gas == 0){
                        //Ahora habría que alcanzar la fecha correspondiente
                                    for (int l = y - 1 ; l > 0 && b_value_acum == false; l--){
                                                            //Sustituimos el dia por el correspondiente
                                        String fecha_consumAcum = CenCmbFuelsInterfaceHelper.Day( l ) + fecha_consumogr.substring(2,10);    
                                        value_gas = getTPciPrecAgrTech(conn, _totIncMonthDaily, idUp, fecha_consumAcum, consumosGas,strCompany);
                                        if (value_gas != 0)
                                            b_value_acum = true;
                                    }//for
                                    b_value_acum = false;               
                                }

                                value_idm.add(new Double(value_gas));

                                d_acum_gasM=d_acum_gasM + value_gas;    


                                }
                        
                                break;
                                    
                                    
                        //Caso: Acumulado anual
                            case 2:
                                // value_ida holds [therms, amount, toll, gas] in the same layout;
                                // the 365-day pass reads its index 2.
                                value_ida.clear();
                                line3.setIdIndicador(_totIncAccDaily);
                                line4.setIdIndicador(_totIncAccDaily);
                                s_indicator = _totIncAccDaily;

                                //Inicializamos las variables
                                //Se trata de recoger la suma del correspondiente consumo
                                value = getTPciPrecAgrTech(conn, _totIncAccDaily, idUp, fecha_consumoIni, calculos,strCompany);
                                //En caso de no existir valor, hay que acumularlo por lo que 
                                //tendremos que ir sumando hacia atrás la información que se halla 
                                //no se halla obtenido de base de datos
                                if (value == 0){
                        //Ahora habría que alcanzar la fecha correspondiente
                                    for (int l = y - 1 ; l > 0 && b_value_acum == false; l--){
                                                            //Sustituimos el dia por el correspondiente
                                        String fecha_consumAcum = CenCmbFuelsInterfaceHelper.Day( l ) + fecha_consumogr.substring(2,10);    
                                        value = getTPciPrecAgrTech(conn, _totIncAccDaily, idUp, fecha_consumAcum, calculos,strCompany);
                                        if (value != 0)
                                            b_value_acum = true;
                                    }//for
                                    b_value_acum = false;   
                                }
                                                //Añadimos valor a la lista en posicion 0
                                value_ida.add(new Double(value));                                               

                                d_acum_gta = d_acum_gta + value;

                                //Tenemos en value_prec el valor medio
                                value_prec = getTPciPrecAgrTech(conn, _totIncAccDaily, idUp, fecha_consumoIni, precios,strCompany);

                                //En caso de no existir valor, hay que acumularlo por lo que 
                                //tendremos que ir sumando hacia atrás la información que se halla 
                                //no se halla obtenido de base de datos
                                if (value_prec == 0){
                        //Ahora habría que alcanzar la fecha correspondiente
                                    for (int l = y - 1 ; l > 0 && b_value_acum == false; l--){
                                                            //Sustituimos el dia por el correspondiente
                                        String fecha_consumAcum = CenCmbFuelsInterfaceHelper.Day( l ) + fecha_consumogr.substring(2,10);    
                                        value_prec = getTPciPrecAgrTech(conn, _totIncAccDaily, idUp, fecha_consumAcum, precios,strCompany);
                                        if (value_prec != 0)
                                            b_value_acum = true;
                                    }//for
                                    b_value_acum = false; 
                
                                }
                                //Añadimos valor
                                value_ida.add(new Double(value_prec));
                            
                                d_acum_gtpreca=d_acum_gtpreca + value_prec;


                                if (s_group_tc.equals(tecCCC)){
                                    line5.setIdIndicador(_totIncAccDaily);
                                    // getPeajIDA adds up the tolls of the price rows from January
                                    // to the first of the month and multiplies them by the
                                    // year-to-date therms / 10000.
                                    valuePeajA = getPeajIDA(conn, idUp, fecha_consumoIni, value, peajes,strCompany);
                            
                                    //Guardamos la información de tPci x Prec 
                                    valuePeaj= Double.parseDouble(value_idm.get(2).toString())+valuePeajA;
                                    // The year-to-date toll is the month toll (value_idm index 2)
                                    // plus that figure. Index 2 holds a toll here because this
                                    // code runs only for the CCC aggregation.
                                    value_ida.add(new Double(valuePeaj));
                            
                                    d_acum_peajA=d_acum_peajA + valuePeaj;

                                    line6.setIdIndicador(_totIncAccDaily);
                                    value_gas = getTPciPrecAgrTech(conn, _totIncAccDaily, idUp, fecha_consumoIni, consumosGas,strCompany);

                                    //En caso de no existir valor, hay que acumularlo por lo que 
                                    //tendremos que ir sumando hacia atrás la información que se halla 
                                    //no se halla obtenido de base de datos
                                    if (value_gas == 0){
                        //Ahora habría que alcanzar la fecha correspondiente
                                        for (int l = y - 1 ; l > 0 && b_value_acum == false; l--){
                                                            //Sustituimos el dia por el correspondiente
                                            String fecha_consumAcum = CenCmbFuelsInterfaceHelper.Day( l ) + fecha_consumogr.substring(2,10);    
                                            value_gas = getTPciPrecAgrTech(conn, _totIncAccDaily, idUp, fecha_consumAcum, consumosGas,strCompany);
                                            if (value_gas != 0)
                                                b_value_acum = true;
                                        }//for
                                        b_value_acum = false;               
                                    }

                                    value_ida.add(new Double(value_gas));

                                    d_acum_gasA=d_acum_gasA + value_gas;                                
                                }
                    
                                break;
                        //Caso: Acumulado interAnual
                            case 3:
                                // value_idia follows the same four-position layout.
                                value_idia.clear();
                                line3.setIdIndicador(_totInterDaily365);
                                line4.setIdIndicador(_totInterDaily365);
                                s_indicator = _totInterDaily365; 

                                //Inicializamos las variables
                                value = getTPciPrecAgrTech(conn, _totInterDaily365, idUp, fecha_consumoIni, calculos,strCompany);

                                //En caso de no existir valor, hay que acumularlo por lo que 
                                //tendremos que ir sumando hacia atrás la información que se halla 
                                //no se halla obtenido de base de datos
                                if (value == 0){
                        //Ahora habría que alcanzar la fecha correspondiente
                                    for (int l = y - 1 ; l > 0 && b_value_acum == false; l--){
                                                            //Sustituimos el dia por el correspondiente
                                        String fecha_consumAcum = CenCmbFuelsInterfaceHelper.Day( l ) + fecha_consumogr.substring(2,10);    
                                        value = getTPciPrecAgrTech(conn, _totInterDaily365, idUp, fecha_consumAcum, calculos,strCompany);
                                        if (value != 0)
                                            b_value_acum = true;
                                    }//for
                                    b_value_acum = false;               
                                }
                                                    //Añadimos valor a la lista en posicion 0
                                        
                                value_idia.add(new Double(value));                                              
                                d_acum_gtia = d_acum_gtia + value;

                                //Tenemos en value_prec el valor medio
                                value_prec = getTPciPrecAgrTech(conn, _totInterDaily365, idUp, fecha_consumoIni, precios,strCompany);

                    //En caso de no existir valor, hay que acumularlo por lo que 
                                //tendremos que ir sumando hacia atrás la información que se halla 
                                //no se halla obtenido de base de datos
                                if (value_prec == 0){
                                    //Ahora habría que alcanzar la fecha correspondiente
                                    for (int l = y - 1 ; l > 0 && b_value_acum == false; l--){
                                                                //Sustituimos el dia por el correspondiente
                                        String fecha_consumAcum = CenCmbFuelsInterfaceHelper.Day( l ) + fecha_consumogr.substring(2,10);    
                                        value_prec = getTPciPrecAgrTech(conn, _totInterDaily365, idUp, fecha_consumAcum, precios,strCompany);
                                        if (value_prec != 0)
                                            b_value_acum = true;
                                    }//for
                                    b_value_acum = false;               
                                }

                                //Añadimos valor
                                value_idia.add(new Double(value_prec));                     

                                d_acum_gtprecia=d_acum_gtprecia + value_prec;


                                //Peajes
                                if (s_group_tc.equals(tecCCC)){
                                    line5.setIdIndicador(_totInterDaily365);

                                    // getPeajIDIA values the tolls of the twelve-month span ending
                                    // at the first of the month, plus the span-start tolls on the
                                    // current therms.
                                    valuePeajIA = getPeajIDIA(conn, value, idUp, fecha_consumoIni, peajes,strCompany);

                                    valuePeaj= Double.parseDouble(value_idm.get(2).toString())+valuePeajIA+new Double(value_ida.get(2).toString());
                                    // The 365-day toll is the month toll plus the span tolls plus
                                    // the year-to-date toll at value_ida index 2.
                                    value_idia.add(new Double(valuePeaj));

                                    d_acum_peajIA=d_acum_peajIA + valuePeaj;

                                    line6.setIdIndicador(_totInterDaily365);

                                    value_gas = getTPciPrecAgrTech(conn, _totInterDaily365, idUp, fecha_consumoIni, consumosGas,strCompany);

                                    //En caso de no existir valor, hay que acumularlo por lo que 
                                    //tendremos que ir sumando hacia atrás la información que se halla 
                                    //no se halla obtenido de base de datos
                                    if (value_gas == 0){
                        //Ahora habría que alcanzar la fecha correspondiente
                                        for (int l = y - 1 ; l > 0 && b_value_acum == false; l--){
                                                            //Sustituimos el dia por el correspondiente
                                            String fecha_consumAcum = CenCmbFuelsInterfaceHelper.Day( l ) + fecha_consumogr.substring(2,10);    
                                            value_gas = getTPciPrecAgrTech(conn, _totInterDaily365, idUp, fecha_consumAcum, consumosGas,strCompany);
                                            if (value_gas != 0)
                                                b_value_acum = true;
                                        }//for
                                        b_value_acum = false;               
                                    }
                                    
                                    value_idia.add(new Double(value_gas));

                                    d_acum_gasIA=d_acum_gasIA + value_gas;  
         
                                
                                }
                                break;
                            }


                            line3.setIdInforme(_mcdReportId);
                            line4.setIdInforme(_mcdReportId);

                            line3.setIdUnidad(_cons.getUnitTherms());
                            // Technical cost lines use the euro unit and magnitude of _cons,
                            // unlike UP price lines.
                            line4.setIdUnidad(_cons.getUnitEuro());

                            line3.setIdMagnitud(_cons.getMagnitudePCI());
                            line4.setIdMagnitud(_cons.getMagnitudeEuro());

                                                    //Para la Cuenta de Compensación de Costes (CCC)
                            if (s_group_tc.equals(tecCCC)){

                                line5.setIdInforme(_mcdReportId);
                                line5.setIdUnidad(_cons.getUnitEuro());
                                line5.setIdMagnitud(_cons.getMagnitudeEuro());

                                line6.setIdInforme(_mcdReportId);
                                line6.setIdUnidad(_cons.getUnitWh());
                                line6.setIdMagnitud(_cons.getMagnitudeMPCS());
                            }

        
                            // These totals again include every computed pass, whether it is
                            // attached or not.
                            totalValue = totalValue + value;
                            strValue = null;
        
                            strValue = CenCmbSieUtil.getFormatoImporte(value);
                            
                            //Reemplazamos los puntos por comas
                            strValue = strValue.replace('.',',');
                            line3.setValor(strValue);
        
                            totalValuePrec = totalValuePrec + value_prec;
                        
                            String strValuePrec = null;
                        
                            strValuePrec = CenCmbSieUtil.getFormatoImporte(value_prec);
                            
                            //Reemplazamos los puntos por comas
                            strValuePrec = strValuePrec.replace('.',',');
                            line4.setValor(strValuePrec);
            /***** PEAJES ***********/
                            if (s_group_tc.equals(tecCCC)){

                                    // valuePeaj and value_gas are the figures of the current pass
                                    // for CCC sub-groups.
                                    totalValuePeaj = totalValuePeaj + valuePeaj;
                                    strValue = null;
        
                                    strValue = CenCmbSieUtil.getFormatoImporte(valuePeaj);
                            
                                    //Reemplazamos los puntos por comas
                                    strValue = strValue.replace('.',',');
                                    line5.setValor(strValue);
                            
                                    totalValueGas = totalValueGas + value_gas;
            
                                    strValue = CenCmbSieUtil.getFormatoImporte(value_gas);
                            
                                    //Reemplazamos los puntos por comas
                                    strValue = strValue.replace('.',',');
                                    line6.setValor(strValue);

                            }
                                                
                            line3.setAgnoEstructura(_cons.getStructureYear());
                            line4.setAgnoEstructura(_cons.getStructureYear());
        
                            line3.setFechaValor(today);
                            line4.setFechaValor(today);
                                            
                       //Nueva comprobación MODIFICADO
                            // Called on every pass, the last day included, so its search and its
                            // removal of the day's keys from hs_consModif always run.
                            boolean bModificado = getConsumModified(conn, idUp, s_indicator, fecha_consumoIni, hs_consModif,strCompany);

                            // UP lines are attached on the last day and on an earlier day whose
                            // consumption was modified. Toll and gas lines are attached only for
                            // the CCC group.
                            if (y == i_diagr || bModificado){
                                comp_tec.getLinea().add(line3);
                                comp_tec_prec.getLinea().add(line4);

                                if (s_group_tc.equals(tecCCC)){
                                        line5.setAgnoEstructura(_cons.getStructureYear());
                                        line5.setFechaValor(today);
                                        comp_peaj.getLinea().add(line5);

                                        line6.setAgnoEstructura(_cons.getStructureYear());
                                        line6.setFechaValor(today);
                                        comp_tec_cons.getLinea().add(line6);
                                }
                            }

                    }
                }

                    //Añadimos todos los valores acumulados para el incremento del grupo tecnico correspondiente
                if (y == i_diagr){
                    // On the last day the aggregation gets its own lines under s_group_tc, built
                    // from the sub-group sums of that day.
                    line3 = factory.createLinea();
                        line3.setIdPeriodo(period);
                        line3.setIdUP(s_group_tc);

                        line3.setIdEmpresa(strCompany);

                        line3.setIdMoneda(null); //Porque no aplica
            
                        line3.setIdConcepto(_techConsTermInd);
                            
                        line3.setIdIndicador(_totIncDaily);
                            
                        line3.setIdInforme(_mcdReportId);

                        line3.setIdUnidad(_cons.getUnitTherms());
        
                        //IMPORTANTE: SON MAGNITUDES DIFERENTES
                        line3.setIdMagnitud(_cons.getMagnitudePCI());
                                            
                        // d_acum_gt and the other sums are reset at the end of each day, so these
                        // values come from the last day only; the month, year and 365-day figures
                        // are already cumulative for each sub-group.
                        strValue = CenCmbSieUtil.getFormatoImporte(d_acum_gt);
        
                        //Reemplazamos los puntos por comas
                        strValue = strValue.replace('.',',');
                        line3.setValor(strValue);
                        line3.setAgnoEstructura(_cons.getStructureYear());
                        line3.setFechaValor(today);
                        comp_tec.getLinea().add(line3);

                    //Mes
                    line3 = factory.createLinea();
                    line3.setIdPeriodo(period);
                        
                    line3.setIdUP(s_group_tc);

                    line3.setIdEmpresa(strCompany);
                      
                    line3.setIdMoneda(null); //Porque no aplica
            
                    line3.setIdConcepto(_techConsTermInd);
                        
                    line3.setIdIndicador(_totIncMonthDaily);
                        
                    line3.setIdInforme(_mcdReportId);
                        
                    line3.setIdUnidad(_cons.getUnitTherms());
                    
                    //IMPORTANTE: SON MAGNITUDES DIFERENTES
                    line3.setIdMagnitud(_cons.getMagnitudePCI());

                    strValue = CenCmbSieUtil.getFormatoImporte(d_acum_gtm);
                    //Reemplazamos los puntos por comas
                    strValue = strValue.replace('.',',');
                        
                    line3.setValor(strValue);
                        
                    line3.setAgnoEstructura(_cons.getStructureYear());

                    line3.setFechaValor(today);
                        
                    comp_tec.getLinea().add(line3);

                //Anual
                                                  
                    line3 = factory.createLinea();
                    line3.setIdPeriodo(period);
                    line3.setIdUP(s_group_tc);
   
                    line3.setIdEmpresa(strCompany);
                    

                    line3.setIdMoneda(null); //Porque no aplica
            
                     line3.setIdConcepto(_techConsTermInd);
                                                      
                     line3.setIdIndicador(_totIncAccDaily);
                        
                     line3.setIdInforme(_mcdReportId);
                        
                     line3.setIdUnidad(_cons.getUnitTherms());
                        
                                         //IMPORTANTE: SON MAGNITUDES DIFERENTES
                     line3.setIdMagnitud(_cons.getMagnitudePCI());
                        
                     strValue = CenCmbSieUtil.getFormatoImporte(d_acum_gta);
                        
                     //Reemplazamos los puntos por comas
                     strValue = strValue.replace('.',',');
                     line3.setValor(strValue);
        
                     line3.setAgnoEstructura(_cons.getStructureYear());

                     line3.setFechaValor(today);
                        
                     comp_tec.getLinea().add(line3);
                        
                 //Interanual
                    line3 = factory.createLinea();
                    line3.setIdPeriodo(period);
                        
                    line3.setIdUP(s_group_tc);

                    line3.setIdEmpresa(strCompany);
                      
                    line3.setIdMoneda(null); //Porque no aplica
            
                    line3.setIdConcepto(_techConsTermInd);
                                                
                    line3.setIdIndicador(_totInterDaily365);
                        
                    line3.setIdInforme(_mcdReportId);
                    
                    line3.setIdUnidad(_cons.getUnitTherms());
                        
                                         //IMPORTANTE: SON MAGNITUDES DIFERENTES
                    line3.setIdMagnitud(_cons.getMagnitudePCI()); 
        
                    strValue = CenCmbSieUtil.getFormatoImporte(d_acum_gtia);
                        
                    //Reemplazamos los puntos por comas
                    strValue = strValue.replace('.',',');
                    line3.setValor(strValue);
        
                    line3.setAgnoEstructura(_cons.getStructureYear());
                    
                    line3.setFechaValor(today);
                    comp_tec.getLinea().add(line3);
                        
                    //*************************PRECIOS*******************************

                    //Diario ([cEUR])
                    line4 = factory.createLinea();
                    line4.setIdPeriodo(period);
                        
					line4.setIdUP(s_group_tc);
                      
                    line4.setIdEmpresa(strCompany);
                      
                    line4.setIdMoneda(_cons.getMoneyEuro());
        
                    line4.setIdConcepto(_techConsKEurInd);
                        
                    line4.setIdIndicador(_totIncDaily);
                        
                    line4.setIdInforme(_mcdReportId);
                        
                    line4.setIdUnidad(_cons.getUnitEuro());
                        
                    line4.setIdMagnitud(_cons.getMagnitudeEuro());
            
                    // Daily cost total of the aggregation, on the same amount scale as precios.
                    strValue = CenCmbSieUtil.getFormatoImporte(d_acum_gtprec);
                        
                    //Reemplazamos los puntos por comas
                    strValue = strValue.replace('.',',');
                    line4.setValor(strValue);
        
                    line4.setAgnoEstructura(_cons.getStructureYear());
                    
                    line4.setFechaValor(today);
                    comp_tec_prec.getLinea().add(line4);
                        
                    //Mes
                    line4 = factory.createLinea();
                    line4.setIdPeriodo(period);
                        
                    line4.setIdUP(s_group_tc); 
        
                    line4.setIdEmpresa(strCompany);
                      
                    line4.setIdMoneda(_cons.getMoneyEuro());
        
                    line4.setIdConcepto(_techConsKEurInd);    

                    line4.setIdIndicador(_totIncMonthDaily);
                        
                    line4.setIdInforme(_mcdReportId);
                    
                    line4.setIdUnidad(_cons.getUnitEuro());
                         
                                        //IMPORTANTE: SON MAGNITUDES DIFERENTES
                    line4.setIdMagnitud(_cons.getMagnitudeEuro());
                                           
                    strValue = CenCmbSieUtil.getFormatoImporte(d_acum_gtmprec);
                        
                    //Reemplazamos los puntos por comas
                    strValue = strValue.replace('.',',');
                    line4.setValor(strValue);
        
                    line4.setAgnoEstructura(_cons.getStructureYear());

                    line4.setFechaValor(today);
                    comp_tec_prec.getLinea().add(line4);
                        
                    //Anual
                    line4 = factory.createLinea();
                    line4.setIdPeriodo(period);
                        
                    line4.setIdUP(s_group_tc); 
        
                    line4.setIdEmpresa(strCompany);
                      
                    line4.setIdMoneda(_cons.getMoneyEuro());
            
                    line4.setIdConcepto(_techConsKEurInd);
                                                
                    line4.setIdIndicador(_totIncAccDaily);
                        
                    line4.setIdInforme(_mcdReportId);
                    
                    line4.setIdUnidad(_cons.getUnitEuro());
                         
                                       //IMPORTANTE: SON MAGNITUDES DIFERENTES
                    line4.setIdMagnitud(_cons.getMagnitudeEuro());
            
                    strValue = CenCmbSieUtil.getFormatoImporte(d_acum_gtpreca);
                    //Reemplazamos los puntos por comas
                    strValue = strValue.replace('.',',');
                    line4.setValor(strValue);
        
                    line4.setAgnoEstructura(_cons.getStructureYear());

                    line4.setFechaValor(today);
                    comp_tec_prec.getLinea().add(line4);
                                        
                    //Interanual
                    line4 = factory.createLinea();
                    line4.setIdPeriodo(period);
                        
                    line4.setIdUP(s_group_tc); 
        
                        line4.setIdEmpresa(strCompany);
                          
                    line4.setIdMoneda(_cons.getMoneyEuro());
            
                    line4.setIdConcepto(_techConsKEurInd);    

                    line4.setIdIndicador(_totInterDaily365);
                        
                    line4.setIdInforme(_mcdReportId);
                        
                    line4.setIdUnidad(_cons.getUnitEuro());
                                    
                    //IMPORTANTE: SON MAGNITUDES DIFERENTES
                    line4.setIdMagnitud(_cons.getMagnitudeEuro());
                                            
                    strValue = CenCmbSieUtil.getFormatoImporte(d_acum_gtprecia);
                    //Reemplazamos los puntos por comas
                    strValue = strValue.replace('.',',');
                    line4.setValor(strValue);
        
                    line4.setAgnoEstructura(_cons.getStructureYear());

                    line4.setFechaValor(today);
                    comp_tec_prec.getLinea().add(line4);
                        
                        //*************************PEAJES*******************************
                        //Para la Cuenta de Compensación de Costes (CCC)
                    if (s_group_tc.equals(tecCCC)){


                        //Diario ([cEUR])
                        line5 = factory.createLinea();
                        // The toll totals follow, still only for the CCC aggregation.
                        line5.setIdPeriodo(period);
                        
                        line5.setIdUP(s_group_tc);
                      
                        line5.setIdEmpresa(strCompany);
                      

                        line5.setIdMoneda(_cons.getMoneyEuro());
        
                        line5.setIdConcepto(_tollsKEurInd);                                 

                        line5.setIdIndicador(_totIncDaily);
                        
                        line5.setIdInforme(_mcdReportId);
                        
                        line5.setIdUnidad(_cons.getUnitEuro());
                        
                        line5.setIdMagnitud(_cons.getMagnitudeEuro());
           
                        strValue = CenCmbSieUtil.getFormatoImporte(d_acum_peaj);
                        
                        //Reemplazamos los puntos por comas
                        strValue = strValue.replace('.',',');
                        line5.setValor(strValue);
        
                        line5.setAgnoEstructura(_cons.getStructureYear());
                                        
                        line5.setFechaValor(today);
                        comp_peaj.getLinea().add(line5);
                        
                        //Mes
                        line5 = factory.createLinea();
                        line5.setIdPeriodo(period);
                        
                        line5.setIdUP(s_group_tc); 
        
                        //idEmpresa
                        line5.setIdEmpresa(strCompany);
                      
                        line5.setIdMoneda(_cons.getMoneyEuro());
        
                        line5.setIdConcepto(_tollsKEurInd);    
                
                        line5.setIdIndicador(_totIncMonthDaily);
                        
                        line5.setIdInforme(_mcdReportId);
                     
                        line5.setIdUnidad(_cons.getUnitEuro());
                         
                        line5.setIdMagnitud(_cons.getMagnitudeEuro());
                                           
                        strValue = CenCmbSieUtil.getFormatoImporte(d_acum_peajM);
                        
                        //Reemplazamos los puntos por comas
                        strValue = strValue.replace('.',',');
                        line5.setValor(strValue);
        
                        line5.setAgnoEstructura(_cons.getStructureYear());
                        
                        line5.setFechaValor(today);
                        comp_peaj.getLinea().add(line5);


                        //Anual
                        line5 = factory.createLinea();
                        line5.setIdPeriodo(period);
                        
                        line5.setIdUP(s_group_tc); 
        
                        line5.setIdEmpresa(strCompany);
                      
                        line5.setIdMoneda(_cons.getMoneyEuro());
            
                        line5.setIdConcepto(_tollsKEurInd);
                                                
                        line5.setIdIndicador(_totIncAccDaily);
                        
                        line5.setIdInforme(_mcdReportId);
                        
                        line5.setIdUnidad(_cons.getUnitEuro());
                                    
                        line5.setIdMagnitud(_cons.getMagnitudeEuro());
            
                        strValue = CenCmbSieUtil.getFormatoImporte(d_acum_peajA);
                        
                        //Reemplazamos los puntos por comas
                        strValue = strValue.replace('.',',');
                        line5.setValor(strValue);
        
                        line5.setAgnoEstructura(_cons.getStructureYear());
                                        
                        line5.setFechaValor(today);
                        comp_peaj.getLinea().add(line5);
                        
                        //Interanual
                        line5 = factory.createLinea();
                        line5.setIdPeriodo(period);
                        
                        line5.setIdUP(s_group_tc); 
        
                            line5.setIdEmpresa(strCompany);
                          
                        line5.setIdMoneda(_cons.getMoneyEuro());
                
                        line5.setIdConcepto(_tollsKEurInd);
                                                
                    line5.setIdIndicador(_totInterDaily365);
                        
                        line5.setIdInforme(_mcdReportId);

                        line5.setIdUnidad(_cons.getUnitEuro());
                                    
                        line5.setIdMagnitud(_cons.getMagnitudeEuro());
                        
                        strValue = CenCmbSieUtil.getFormatoImporte(d_acum_peajIA);
                        //Reemplazamos los puntos por comas
                        strValue = strValue.replace('.',',');
                        line5.setValor(strValue);
        
                        line5.setAgnoEstructura(_cons.getStructureYear());
                                        
                        line5.setFechaValor(today);
                        comp_peaj.getLinea().add(line5);

                    //*************************CONSUMOS*******************************
        
                      //Diario 
                        line6 = factory.createLinea();
                        line6.setIdPeriodo(period);
                        
                        line6.setIdUP(s_group_tc);
        
                        line6.setIdEmpresa(strCompany);
                      
                        line6.setIdMoneda(null); //Porque no aplica

                        line6.setIdConcepto(_techConsMWhPCSInd);
                        
                        line6.setIdIndicador(_totIncDaily);
                        
                        line6.setIdInforme(_mcdReportId);
                        
                        line6.setIdUnidad(_cons.getUnitWh());
                                        
                      //IMPORTANTE: SON MAGNITUD DIFERENTE A LA DEFINIDA ANTERIORMENTE
                        line6.setIdMagnitud(_cons.getMagnitudeMPCS());
            
                        // Gas consumption totals use the Wh unit and MPCS magnitude of _cons.
                        strValue = CenCmbSieUtil.getFormatoImporte(d_acum_gas);
                        
                        //Reemplazamos los puntos por comas
                        strValue = strValue.replace('.',',');
                        line6.setValor(strValue);
                        line6.setAgnoEstructura(_cons.getStructureYear());
                        line6.setFechaValor(today);
                        comp_tec_cons.getLinea().add(line6);
                        
                        //Mes
                        line6 = factory.createLinea();
                        line6.setIdPeriodo(period);
                        
                        line6.setIdUP(s_group_tc); 
        
                        line6.setIdEmpresa(strCompany);
                      
                        line6.setIdMoneda(null); //Porque no aplica

                        line6.setIdConcepto(_techConsMWhPCSInd);    

                        line6.setIdIndicador(_totIncMonthDaily);
                        
                        line6.setIdInforme(_mcdReportId);
                        
                        line6.setIdUnidad(_cons.getUnitWh());
                                        
                      //IMPORTANTE: SON MAGNITUD DIFERENTE A LA DEFINIDA ANTERIORMENTE
                        line6.setIdMagnitud(_cons.getMagnitudeMPCS());
                        strValue = CenCmbSieUtil.getFormatoImporte(d_acum_gasM);
                        //Reemplazamos los puntos por comas
                        strValue = strValue.replace('.',',');
                        line6.setValor(strValue);
        
                        line6.setAgnoEstructura(_cons.getStructureYear());
                        line6.setFechaValor(today);
                        comp_tec_cons.getLinea().add(line6);

                        //Anual 
                    
                        line6 = factory.createLinea();
                        line6.setIdPeriodo(period);
                        
                        line6.setIdUP(s_group_tc); 
        
                        line6.setIdEmpresa(strCompany);
                      
                        line6.setIdMoneda(null); //Porque no aplica
            
                        line6.setIdConcepto(_techConsMWhPCSInd);
                                                
                        line6.setIdIndicador(_totIncAccDaily);
                        
                        line6.setIdInforme(_mcdReportId);
                        
                        line6.setIdUnidad(_cons.getUnitWh());
                                    
                      //IMPORTANTE: SON MAGNITUD DIFERENTE A LA DEFINIDA ANTERIORMENTE
                        line6.setIdMagnitud(_cons.getMagnitudeMPCS());
                        strValue = CenCmbSieUtil.getFormatoImporte(d_acum_gasA);
                        //Reemplazamos los puntos por comas
                        strValue = strValue.replace('.',',');
                        line6.setValor(strValue);
        
                        line6.setAgnoEstructura(_cons.getStructureYear());
                                        
                        line6.setFechaValor(today);
                        comp_tec_cons.getLinea().add(line6);
                    
                        //Interanual
                        line6 = factory.createLinea();
                        line6.setIdPeriodo(period);
                        
                        line6.setIdUP(s_group_tc); 
        
                        line6.setIdEmpresa(strCompany);
                      
                        line6.setIdMoneda(null); //Porque no aplica
                
                        line6.setIdConcepto(_techConsMWhPCSInd);
                                                
                        line6.setIdIndicador(_totInterDaily365);
                                        
                        line6.setIdInforme(_mcdReportId);

                        line6.setIdUnidad(_cons.getUnitWh());
                                    
                      //IMPORTANTE: SON MAGNITUD DIFERENTE A LA DEFINIDA ANTERIORMENTE
                        line6.setIdMagnitud(_cons.getMagnitudeMPCS());
                        strValue = CenCmbSieUtil.getFormatoImporte(d_acum_gasIA);
                        //Reemplazamos los puntos por comas
                        strValue = strValue.replace('.',',');
                        line6.setValor(strValue);
        
                        line6.setAgnoEstructura(_cons.getStructureYear());
                        line6.setFechaValor(today);
                        comp_tec_cons.getLinea().add(line6);
                        }      
                    }
                    /* Reinicializamos las variables TOT.COMPANY GRUPOS TÉCNICO */
            d_acum_gt = 0;
            // Resets at the end of each day so the next day's sums start from zero.
            d_acum_gtm = 0;
            d_acum_gta = 0;
            d_acum_gtia = 0;
            d_acum_gtprec =0;
            d_acum_gtmprec = 0;
            d_acum_gtpreca = 0;
            d_acum_gtprecia =0;


            d_acum_peaj=0;
            d_acum_peajM=0;
            d_acum_peajA=0;
            d_acum_peajIA=0;


            d_acum_gas=0;
            d_acum_gasM=0;
            d_acum_gasA=0;
            d_acum_gasIA=0;

                }//        bucle día de grupo técnico
            }
            //Se eliminan los consumos modificados ya tratados
            for (int r = 0; r < result.size(); r++){
                // Each modified consumption loaded at the start is deleted in turn, whether or not
                // a line matched it.
                cmbConsumModif = (CencmbConsumosModificados)result.get(r);
                cmbConsumModif.delete(conn);
            }

            // The commit comes before the message is sent, so the deletions stand even if the send
            // throws later.
            conn.commit();

            // Obtenemos totales y los pasamos a los componentes respectivos
            total = CenCmbSieUtil.getFormatoImporte(totalValue);
            //Reemplazamos los puntos por comas
            total = total.replace('.',',');
            comp_tec.setImpTotalCont(total);
        
            // Obtenemos el total de precios [lhv y prec]
            totalPrec = CenCmbSieUtil.getFormatoImporte(totalValuePrec);
            //Reemplazamos los puntos por comas
            totalPrec = totalPrec.replace('.',',');
            comp_tec_prec.setImpTotalCont(totalPrec);

            // Obtenemos el total de peajes [peajes]
            totalPrecPe = CenCmbSieUtil.getFormatoImporte(totalValuePeaj);
            //Reemplazamos los puntos por comas
            totalPrecPe = totalPrecPe.replace('.',',');
            comp_peaj.setImpTotalCont(totalPrecPe);

            // Obtenemos el total de consumos [gas]
            totalGas = CenCmbSieUtil.getFormatoImporte(totalValueGas);
            //Reemplazamos los puntos por comas
            totalGas = totalGas.replace('.',',');
            comp_tec_cons.setImpTotalCont(totalGas);
                    
            //Metemos todos los componentes contables en components
            int numberOfComponents = 6;   

            Object[] components = null;
            components = new Object[numberOfComponents];
            // The array order fixes the component order in the message, and originRefId uses the
            // same indexes.
            components[0] = comp;
            components[1] = comp_prec;
            components[2] = comp_tec;
            components[3] = comp_tec_prec;
            components[4] = comp_peaj;
            components[5] = comp_tec_cons;
            
            
            String[] originRefId = null;
        
            originRefId = new String[numberOfComponents];  
        
            // One new sequence-based reference per component, each drawn separately.
            originRefId[0]= getOcenDivSequenceId(_cons.getOcenDivPrefix());
            originRefId[1]= getOcenDivSequenceId(_cons.getOcenDivPrefix());
            originRefId[2]= getOcenDivSequenceId(_cons.getOcenDivPrefix());
            originRefId[3]= getOcenDivSequenceId(_cons.getOcenDivPrefix());
            originRefId[4]= getOcenDivSequenceId(_cons.getOcenDivPrefix());
            originRefId[5]= getOcenDivSequenceId(_cons.getOcenDivPrefix());
            
            
            String[] msgComponentId = null;
        
            // msgComponentId is passed with six null entries.
            msgComponentId =  new String[numberOfComponents];
            
            message.loadMessageComponents(components, originRefId, msgComponentId);
        
            //Generamos la request
        
            request.setMessage(message);
        
            // The endpoint is read from a global constant for each company.
            DIVClient client = new DIVClient(CenCmbShared.getGlobalCteString(conn, "CMB_DIV_WS_ENDPOINT", bundle));
        
            //Generamos el response       
            DIVResponse response = null;

            response = client.process(request);


            printResponse( response );

        } catch( Exception e ) {
        // Logged and then rethrown, so start ends the execution as failed.
        CenBdiLogMonitor.criticalError( "Error :[" + CenBdiLogMonitor.standardMessage( e.toString(), e ) + "]" );
            throw e;
        }  finally {
            //Saca la conexión del pool y la libera
            dbPool.freeConnection("dbcencom",getClass().getName(),conn);
            conn = null;
            // Reached on every exit, including the early returns for failed constants and the
            // disabled flag, after the primary connection has been returned to the pool.
            _log.trace( "END doProcess" );
        }
    }

		
	
	/**
	 * Traces the response header (fact id, state, code, detail, message id) and then each
	 * processed component with its results per destination system; it changes no state.
	 */
	private void printResponse(DIVResponse divResponse)
	{

		StringBuffer msg = new StringBuffer();
		
		msg.append("Hecho D-IV [ID_HECHO_CONTABLE]: [");
		msg.append(divResponse.getIdHecDiv()).append("]");
		_log.trace(msg.toString());
		
		msg = new StringBuffer();
		msg.append("Hecho D-IV [ESTADO]: [");
		msg.append(divResponse.getState()).append("]");
		_log.trace(msg.toString());
		
		msg = new StringBuffer();
		msg.append("Hecho D-IV [CODIGO-OK/ERROR]: [");
		msg.append(divResponse.getCode()).append("]");
		_log.trace(msg.toString());
		
		msg = new StringBuffer();
		msg.append("Hecho D-IV [DETALLE-Mensaje]: [");
		msg.append(divResponse.getDetail()).append("]");
		_log.trace(msg.toString());
		
		msg = new StringBuffer();
		msg.append("Hecho D-IV [DETALLE-Mensaje]: [");
		msg.append(divResponse.getIdMensaje()).append("]");
		_log.trace(msg.toString());
		
		ProcessedComponent[] procComp = divResponse.getComponents();
		// Without components only the header is traced.
		if(procComp == null) return;
		
		for(int i = 0; i < procComp.length; i++){
			
			msg = new StringBuffer();
			msg.append("   Componente D-IV [ID_COMPONENTE_CONTABLE]: [");
			msg.append(procComp[i].getIdCompMensaje()).append("]");
			_log.trace(msg.toString());
		    
			msg = new StringBuffer();
			msg.append("   Componente D-IV [ID_REF_ORIGEN]: [");
			msg.append(procComp[i].getIdRefOrigen()).append("]");
			_log.trace(msg.toString());
			
			Result[] result = null;
			result = procComp[i].getResults();
			for(int j = 0; j < result.length; j++){
				
				msg = new StringBuffer();
				msg.append("      Resultado D-IV [SISTEMA_DESTINO]: [");
				msg.append(result[j].getSystem()).append("]");
				_log.trace(msg.toString());
			    
				msg = new StringBuffer();
				msg.append("      Resultado D-IV ");
				msg.append("[ID_HECHO_SISTEMA_DESTINO]: [");
				msg.append(result[j].getIdRefSys()).append("]");
				_log.trace(msg.toString());
				
				msg = new StringBuffer();
				msg.append("      Resultado D-IV [CONTENIDO-");
				msg.append("Respuesta del sistema destino]: [");
				msg.append(result[j].getContent()).append("]");
				_log.trace(msg.toString());
				
				msg = new StringBuffer();
				msg.append("      Resultado D-IV [MENSAJE]: [");
				msg.append(result[j].getMessage()).append("]");
				_log.trace(msg.toString());
				
				msg = new StringBuffer();
				msg.append("      Resultado D-IV [ORDEN PAGO]: [");
				msg.append(result[j].getOrdenPago()).append("]");
				_log.trace(msg.toString());
				
			}
		}
	}
	
	/**
	 * Obtiene secuencia OCEN-DIV.
	 */
	private String getOcenDivSequenceId(String ocenDivPrefix) throws SQLException, BusinessRuleException
	{

		Pool pool = Pool.getInstance();
		
		// Draws the next value of SEQUENCE_OCEN_DIV_ORIGINREF through the pool.
		long seq = pool.getSequence("SEQUENCE_OCEN_DIV_ORIGINREF");
		
		pool = null;

		// The reference is the prefix followed by the number, so prefix PRE and 42 give PRE42.
		StringBuffer finalSequence = new StringBuffer(ocenDivPrefix);
		finalSequence.append(seq);
		
		return finalSequence.toString();
	}
	
	/**
	 * Obtiene el ID_UP_GROUP_TYPE en funcion de los otros valores
	 */
	private String getIdUpByGroupType(Connection conn, long codCentral, long group, long fuelType, long fuelSubtype) {
		// Returns the group-type UP of the first configuration row matching central, fuel type,
		// subtype and group; null when none matches or the search throws.
		String idUp = null;
		try {
			StringBuffer where = new StringBuffer();
			where.append("COD_CENTRAL = ").append(codCentral);
			where.append(" AND N_TIPO_COMBUSTIBLE = ").append(fuelType);
			where.append(" AND N_SUBTIPO_COMBUSTIBLE = ").append(fuelSubtype);
			where.append(" AND COD_GRUPO = ").append(group);

			Vector rows = CencmbConfigDespacho.search(conn, where.toString(), "");
			if (rows.size() > 0) {
				CencmbConfigDespacho cfg = (CencmbConfigDespacho) rows.get(0);
				idUp = cfg.getIdUpGroupType();
			}
		} catch (Exception e) {
			CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage("Error getIdUpByGroupType: " + e.toString(), e) + "]", true);
		}
		return idUp;
	}

	/**
	 * Obtiene los ID_UP_AGGR_TECH de la tabala CENCMB_CONFIG_DESPACHOS
	 */
	private List getGroupsTech(Connection conn, String strCompany) {
		// Distinct aggregation ids, taken from the configuration table and then from the price
		// table with the same where clause, in first-seen order. On an error it logs and returns
		// what was collected so far.
		List groups_tech = new Vector();

		try {
			StringBuffer where = new StringBuffer();
			where.append("ID_UP_AGGR_TECH IS NOT NULL ");
			where.append(" AND COD_EMPRESA_DD = '").append(strCompany).append("'");	
			Vector rows = CencmbConfigDespacho.search(conn, where.toString(), "");
			for (int i = 0; i < rows.size(); i++) {
				CencmbConfigDespacho cfg = (CencmbConfigDespacho) rows.get(i);
				String id_agrr_tech = cfg.getIdUpAggrTech();
				if (!groups_tech.contains(id_agrr_tech)){
					groups_tech.add(id_agrr_tech);
				}
			}

			/* desde CENCMB_PRECIOS_COMBUSTIBLE*/
			Vector rows2 = CencmbPreciosCombustible.search(conn, where.toString(), "");
			for (int i = 0; i < rows2.size(); i++) {
				CencmbPreciosCombustible prec = (CencmbPreciosCombustible) rows2.get(i);
				String id_agrr_tech = prec.getIdUpAggrTech();
				if (!groups_tech.contains(id_agrr_tech)){
					groups_tech.add(id_agrr_tech);
				}
			}


		} catch (Exception e) {
			CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage("Error getGroupsTech: " + e.toString(), e) + "]", true);
		}

		return groups_tech;
	}



	/**
	 * Obtiene los ID_UP_GROUP_TECH de la tabala CENCMB_CONFIG_DESPACHOS
	 * en función del la agrupación tecnológica
	 */
	private List getSubGroupsTech(Connection conn, String group, String strCompany) {
		// Sub-group ids of one aggregation from both tables, deduplicated in first-seen order.
		List sub_groups_tech = new Vector();

		try {
			StringBuffer where = new StringBuffer();
			where.append("ID_UP_AGGR_TECH = ").append("'" + group + "'");
			where.append(" AND COD_EMPRESA_DD = '").append(strCompany).append("'");

			Vector rows = CencmbConfigDespacho.search(conn, where.toString(), "");

			for (int l = 0; l < rows.size(); l++) {
				CencmbConfigDespacho cfg = (CencmbConfigDespacho) rows.get(l);
				String id_group_tech = cfg.getIdUpGroupTech();
				if (!sub_groups_tech.contains(id_group_tech)){
					sub_groups_tech.add(id_group_tech);
				}
			}

			/* desde CENCMB_PRECIOS_COMBUSTIBLE*/
			Vector rows2 = CencmbPreciosCombustible.search(conn, where.toString(), "");

			for (int l = 0; l < rows2.size(); l++) {
				CencmbPreciosCombustible prec = (CencmbPreciosCombustible) rows2.get(l);
				String id_group_tech = prec.getIdUpGroupTech();
				if (!sub_groups_tech.contains(id_group_tech)){
					sub_groups_tech.add(id_group_tech);
				}
			}



		} catch (Exception e) {
			CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage("Error getSubGroupsTech: " + e.toString(), e) + "]", true);
		}

		return sub_groups_tech;
	}

	/**
	 * Devuelve el suatorio del TPCI de los grupos que forman una agrupación 
	 * tecnológica para un día y una CEN, y sobra la que se van a 
	 * calcular las tarifas de Precio agrupación Técnica
	 */
	private double getTPciPrecAgrTech(Connection conn, String totIncDaily , String idUp, String fecha_consumogr, Hashtable calculos, String strCompany) {

		// Sums the table entries of all group-type UPs that belong to sub-group idUp for one
		// indicator and date. The parameter named totIncDaily carries whichever indicator the
		// caller passes.
		List v_ups = new Vector();
		StringBuffer str_key = new StringBuffer();
		double val_aux = 0;


		try {

			StringBuffer where = new StringBuffer();
			where.append("ID_UP_GROUP_TECH = ").append("'" + idUp + "'");
			where.append(" AND COD_EMPRESA_DD = '").append(strCompany).append("'");

			Vector rows = CencmbConfigDespacho.search(conn, where.toString(), "");

			for (int x = 0; x < rows.size(); x++) {
				CencmbConfigDespacho cfg = (CencmbConfigDespacho) rows.get(x);
				String id_up_group_type = cfg.getIdUpGroupType();
				if (!v_ups.contains(id_up_group_type)){
					v_ups.add(id_up_group_type);
				}

			}
			/* desde CENCMB_PRECIOS_COMBUSTIBLE*/
			Vector rows2 = CencmbPreciosCombustible.search(conn, where.toString(), "");

			for (int x = 0; x < rows2.size(); x++) {
				CencmbPreciosCombustible prec = (CencmbPreciosCombustible) rows2.get(x);
				String id_up_group_type = prec.getIdUpGroupType();
				if (!v_ups.contains(id_up_group_type)){
					v_ups.add(id_up_group_type);
				}

			}

		} catch (Exception e) {
			CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage("Error getTPciAgrTech: " + e.toString(), e) + "]", true);
		}

		for(int k = 0; k< v_ups.size(); k++ ){
			str_key = new StringBuffer();
			String id_up_group_type = v_ups.get(k).toString();
			// Keys are built exactly like the subtype loop's, for example UP1-<indicator>-07/03/Y.
			// A missing key adds 0, so an unknown sub-group returns 0.
			str_key.append(id_up_group_type+"-"+totIncDaily+"-"+fecha_consumogr);

			if (calculos.containsKey(str_key.toString())){
				val_aux += new Double (calculos.get(str_key.toString()).toString()).doubleValue();
			}
		}

		return val_aux;
	}

	/**
	 * Obtiene el ID_UP para un tipo de Combustible 
	 */
	private String getIdUP(Connection conn, long subtipo_comb, String strCompany) {
		// Returns the UP id of the last matching configuration row, or the empty string when none
		// matches or the search throws; doProcess treats the empty string as the nuclear case.
		String idUp = "";
		try {
			StringBuffer where = new StringBuffer();
			where.append("N_SUBTIPO_COMBUSTIBLE = ").append(subtipo_comb);
			where.append(" AND COD_EMPRESA_DD = '").append(strCompany).append("'");
			Vector rows = CencmbConfigDespacho.search(conn, where.toString(), "");
			for (int l = 0; l < rows.size(); l++) {
				CencmbConfigDespacho cfg = (CencmbConfigDespacho) rows.get(l);
				idUp = cfg.getIdUp();
			}

		} catch (Exception e) {
			CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage("Error getIdUP: " + e.toString(), e) + "]", true);
		}
		return idUp;
	}

	/**
	 * Obtiene los ID_UP_GROUP_TYPE de la tabla CENCMB_PRECIOS_COMBUSTIBLE
	 */
	private List getIdUpsNuclear(Connection conn,long subtipo) {
		// Searches the price table by subtype only and returns the distinct group-type UPs in
		// first-seen order.
		List ups_group_type = new Vector();

		try {
			StringBuffer where = new StringBuffer();

			where.append("COD_SUBTIPO_COMBUSTIBLE = ").append(subtipo);
			Vector rows = CencmbPreciosCombustible.search(conn, where.toString(), "");
			for (int l = 0; l < rows.size(); l++) {
				CencmbPreciosCombustible prec = (CencmbPreciosCombustible) rows.get(l);

				String id_up_group_type = prec.getIdUpGroupType();

				if (!ups_group_type.contains(id_up_group_type)){
					ups_group_type.add(id_up_group_type);
				}
			}

		} catch (Exception e) {
			CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage("Error getIdUpsNuclear: " + e.toString(), e) + "]", true);
		}

		return ups_group_type;
	}

	/**
	 * Devuelve el PCI y el precio Medio de una UP
	 * 	A) Mes Incremento
	 *  B) Mes Incremento-1Año
	 * @param idUp
	 * @param fecha_consumo
	 * @throws BusinessRuleException 
	 */
	private List getPrecNuclear(Connection conn, String idUp, String fecha_consumo, Date yesterday ) throws BusinessRuleException{
		List precios = new Vector();

		// Current-month row: the one registered on the first of the month of fecha_consumo.
		String fec_consumo_ini = "01" + fecha_consumo.substring(2, 10);

		// Year-ago row: the first of the month of yesterday minus one year, so 15/03/Y gives
		// 01/03/Y-1.
		Date dateOneYearAgo = CenCmbDate.calculaFecha(yesterday, "ANU", -1);
		String fec_consumo_anual = CenCmbDate.getDateString(dateOneYearAgo, "dd/MM/yyyy");
		fec_consumo_anual = "01" + fec_consumo_anual.substring(2, 10);
		try
		{
			StringBuffer where = new StringBuffer();
			where.append("ID_UP_GROUP_TYPE = ").append("'" + idUp + "'");

			where.append(" AND TO_CHAR(FEC_REGISTRO,'DD/MM/YYYY')='").append(fec_consumo_ini + "'");

			Vector cmbPrecComb = CencmbPreciosCombustible.search(
					conn, 
					where.toString(), ""
			);

			// After a normal search the list gets the month's average price and term PCI in that
			// order, zeros when there is no row; the year-ago pair follows as elements 2 and 3.
			if (cmbPrecComb.size() > 0){
				CencmbPreciosCombustible prec = (CencmbPreciosCombustible) cmbPrecComb.get(0);
				precios.add(new Double(prec.getPrecioMedio()));
				precios.add(new Double(prec.getTermPciConsumo()));				
			}else{
				precios.add(new Double(0.0));				
				precios.add(new Double(0.0));
			}

			StringBuffer where2 = new StringBuffer();
			where2.append("ID_UP_GROUP_TYPE = ").append("'" + idUp + "'");

			where2.append(" AND TO_CHAR(FEC_REGISTRO,'DD/MM/YYYY')='").append(fec_consumo_anual + "'");

			cmbPrecComb.clear();			
			cmbPrecComb = CencmbPreciosCombustible.search(
					conn, 
					where2.toString(), ""
			);
			if (cmbPrecComb.size() > 0){
				CencmbPreciosCombustible prec = (CencmbPreciosCombustible) cmbPrecComb.get(0);
				precios.add(new Double(prec.getPrecioMedio()));
				precios.add(new Double(prec.getTermPciConsumo()));				
			}else{
				precios.add(new Double(0.0));
				precios.add(new Double(0.0));
			}


		}catch(Exception e)
		{
			CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage("Error getPrecNuclear: " + e.toString(), e) + "]", true);					

		}			
		return precios;
	}


	/**
	 * Devuelve los Peajes (Fijos y Variables) para un Grupo 
	 *  (se supone Fecha Consumo = Incremento primer día del mes)
	 * @param idUp
	 * @param fecha_consumo
	 */
	private List getPeajes(Connection conn, String idUp, String fecha_consumo, String strCompany) {
		List centrals = new Vector();

		// Tolls are read from the row registered on the first of the month.
		String fec_consumo_ini = "01" + fecha_consumo.substring(2, 10);
		List v_peajes = new Vector();
		double d_peajFij=0, d_peajVar = 0; 


		try {
			StringBuffer where = new StringBuffer();

			/* Desde CENCMB_CONFIG_DESPACHOS*/
			where.append("ID_UP_GROUP_TECH = ").append("'" + idUp + "'");
			where.append(" AND COD_EMPRESA_DD = '").append(strCompany).append("'");

			Vector rows = CencmbConfigDespacho.search(conn, where.toString(), "");
			for (int l = 0; l < rows.size(); l++) {
				CencmbConfigDespacho cfg = (CencmbConfigDespacho) rows.get(l);

				Long cod_central = new Long(cfg.getCodCentral());

				if (!centrals.contains(cod_central)){
					centrals.add(cod_central);
				}
			}

			// Only the first central found for the sub-group is used. The result is [fixed,
			// variable], or empty when no price row exists.
			if (centrals.size() > 0){

				StringBuffer whereP = new StringBuffer();

				whereP.append("COD_CENTRAL = ").append(Long.parseLong(centrals.get(0).toString()));
				whereP.append(" AND TO_CHAR(FEC_REGISTRO,'DD/MM/YYYY')='").append(fec_consumo_ini + "'");

				Vector rows2 = CencmbPreciosCombustible.search (conn, whereP.toString(), "");

				if (rows2.size()>0){
					CencmbPreciosCombustible prec = (CencmbPreciosCombustible) rows2.get(0);
					d_peajFij = prec.getPeajesFijos();
					d_peajVar = prec.getPeajesVariables();

					v_peajes.add(new Double (d_peajFij));
					v_peajes.add(new Double (d_peajVar));
				}
				
			}
		} catch (Exception e) {
			CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage("Error getSubGroupsTech: " + e.toString(), e) + "]", true);
		}

		return v_peajes;
	}


	/** 
	 * Devuelve los Peajes IDA para un Grupo utilizando como fecha incremento
	 * Fecha = Incremento
	 * @param idUp - Identificador del grupo 
	 * @param fecha_consumogr - Fecha Incremento (primer dia del mes de precios)
	 * @return _ Peaje IDA
	 */
	private double getPeajIDA(Connection conn,String idUp, String fecha_consumogr,
			double value, Hashtable peajes, String strCompany){

		List centrals = new Vector();
		double d_peaj=0.0, valPrec = 0.0;	
		// The span runs from the first of January (inclusive) to the first of the month
		// (exclusive), so 07/03/Y gives 01/01/Y up to 01/03/Y.
		String s_fecIniIDA = "01" + fecha_consumogr.substring(2, 10), s_fecEndIDA = "01/01" + fecha_consumogr.substring(5, 10);

		try {
			StringBuffer where = new StringBuffer();

			where.append("ID_UP_GROUP_TECH = ").append("'" + idUp + "'");
			where.append(" AND COD_EMPRESA_DD = '").append(strCompany).append("'");

			Vector rows = CencmbConfigDespacho.search(conn, where.toString(), "");
			for (int l = 0; l < rows.size(); l++) {
				CencmbConfigDespacho cfg = (CencmbConfigDespacho) rows.get(l);

				Long cod_central = new Long(cfg.getCodCentral());

				if (!centrals.contains(cod_central)){
					centrals.add(cod_central);
				}
			}

			if (centrals.size() > 0){

				StringBuffer whereP = new StringBuffer();

				whereP.append("COD_CENTRAL = ").append(Long.parseLong(centrals.get(0).toString()));
				whereP.append(" AND FEC_REGISTRO < TO_DATE('").append(s_fecIniIDA + "','DD/MM/YYYY')");
				whereP.append(" AND FEC_REGISTRO >= TO_DATE('").append(s_fecEndIDA + "','DD/MM/YYYY')");
				Vector rows2 = CencmbPreciosCombustible.search (conn, whereP.toString(), "");

				for(int i = 0; i< rows2.size(); i++ ){

					CencmbPreciosCombustible prec = (CencmbPreciosCombustible) rows2.get(i);
					// Adds fixed plus variable tolls over every row in that span.
					d_peaj += prec.getPeajesFijos() + prec.getPeajesVariables();

				}				
			}


			// The result is summed tolls × therms / 10000, so tolls 100 and therms 2000 give 20;
			// non-positive therms give 0.
			if (value > 0 ){
				valPrec = (d_peaj * value)/10000; 
			}

		} catch (Exception e) {
			CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage("Error getSubGroupsTech: " + e.toString(), e) + "]", true);
		}
		return valPrec;
	}

    /**
     * Metodo que devuelve el peaje para calcular IDIA.
     * @param conn, conexión de base de datos.
     * @param double value, cantidad de kw.
     * @param String idUp, id up group.
     * @param fecha_consumogr, fecha de consumo.
     * @param peajes, Tabla con los peajes de un mes.
     * @param strCompany, company.
     * @return double
     */
    private double getPeajIDIA(Connection conn, double value, String idUp,
                               String fecha_consumogr, Hashtable peajes, String strCompany) {
        List centrals = new Vector();
        double d_peaj = 0.0;
        double d_peajAux = 0.0;
        double valPrec = 0.0;
        double d_tPci = 0.0;
        long mes = 0; long anio = 0;
        int i_mes = 0; int i_anio = 0;
        double d_tPciAux = 0.0;
        // s_fecIniIDIA is the first of January of the date's year. The loop below reads rows
        // strictly between the span start and that date.
        String s_fecIniIDIA = "01/01" + fecha_consumogr.substring(5,10);
        String s_fecEndIDIA = "";
        String str_mes = fecha_consumogr.substring(3, 5);
        String str_anio = fecha_consumogr.substring(6, 10);
        mes = new Long(str_mes).longValue();
        anio = new Long(str_anio).longValue();
        i_mes = (int)mes;
        i_anio = (int)anio;
        // Span start: for months 01 to 11 it is the same month one year back, so 03/Y gives
        // 01/03/Y-1; for December it is 01/01/Y. Day() formats the month number.
        if ((i_mes-12) < 0) {
            i_anio = i_anio-1;
            str_mes = CenCmbFuelsInterfaceHelper.Day(i_mes);
           } else {
             str_mes = "01";
           }
        s_fecEndIDIA = "01/" + str_mes + "/" + i_anio ;
        try {
            //seleccionar central
            StringBuffer where = new StringBuffer();
            where.append("ID_UP_GROUP_TECH");
            where.append(" = ");
            // comillas escapadas para no romper el literal SQL
            where.append("'" + (idUp == null ? null : idUp.replace("'", "''")) + "'");
            where.append(" AND ").append("COD_EMPRESA_DD");
            where.append(" = '").append(strCompany == null ? null : strCompany.replace("'", "''")).append("'");

            Vector rows = CencmbConfigDespacho.search(conn, where.toString(), "");
            for (int l = 0; l < rows.size(); l++) {
                CencmbConfigDespacho cfg = (CencmbConfigDespacho) rows.get(l);
                Long cod_central = new Long(cfg.getCodCentral());
                if (!centrals.contains(cod_central)) {
                    centrals.add(cod_central);
                }
            }
            // Only the first central of the sub-group is read.
            if (centrals.size() > 0) {
                StringBuffer str_where = new StringBuffer();
                str_where.append("COD_CENTRAL");
                str_where.append(" = ");
                str_where.append(new Long(centrals.get(0).toString()).longValue());
                str_where.append(" AND ").append("FEC_REGISTRO");
                str_where.append(" = TO_DATE('");
                str_where.append(s_fecEndIDIA + "','DD/MM/YYYY')");
                Vector aux = CencmbPreciosCombustible.search(conn, str_where.toString(), "");
                // d_peajAux holds the tolls of the row at the span start; they are applied to the
                // current therms at the end.
                if (aux.size() > 0) {
                    CencmbPreciosCombustible info = (CencmbPreciosCombustible) aux.get(0);
                    d_peajAux = info.getPeajesFijos() + info.getPeajesVariables();
                }
                // seleccionar los precios del combustible a un año
                StringBuffer whereP = new StringBuffer();
                whereP.append("COD_CENTRAL");
                whereP.append(" = ");
                whereP.append(new Long(centrals.get(0).toString()).longValue());
                whereP.append(" AND ").append("FEC_REGISTRO");
                whereP.append(" < TO_DATE('");
                whereP.append(s_fecIniIDIA + "','DD/MM/YYYY')");
                whereP.append(" AND ").append("FEC_REGISTRO");
                whereP.append(" > TO_DATE('");
                whereP.append(s_fecEndIDIA + "','DD/MM/YYYY')");
                Vector rows1 = CencmbPreciosCombustible.search(conn, whereP.toString(), "");
                for (int i = 0; i < rows1.size(); i++) {
                    CencmbPreciosCombustible prec = (CencmbPreciosCombustible) rows1.
                        get(i);
                    // d_peaj is a running total, so each row's dispatch term is multiplied by the
                    // tolls of that row and of all rows read before it.
                    d_peaj = d_peaj + (prec.getPeajesFijos() +
                                       prec.getPeajesVariables());
                    String s_fecAux = CenCmbDate.getDateString(prec.
                        getFecRegistro(), "dd/MM/yyyy");
                    // seleccionar el total t.pci.
                    StringBuffer str_where2 = new StringBuffer();
                    str_where2.append("COD_CENTRAL");
                    str_where2.append(" = ");
                    str_where2.append(prec.getCodCentral());
                    str_where2.append(" AND ").append("COD_GRUPO");
                    str_where2.append(" = ");
                    str_where2.append(prec.getCodGrupo());
                    str_where2.append(" AND TO_CHAR(").append("PERIODO");
                    str_where2.append(",'DD/MM/YYYY') = ");
                    str_where2.append("'" + s_fecAux + "'");
                    str_where2.append(" AND NVL(TIPO_INFORMACION");
                    str_where2.append(",'FIR");
                    str_where2.append("') = 'FIR'");

                    // The term consumption comes from the first FIR (or null-type) dispatch row of
                    // that central, group and day; NaN terms are skipped.
                    Vector rows2 = CencmbInfoDespacho.search(conn, str_where2.toString(), "");
                    if (rows2.size() > 0) {
                        CencmbInfoDespacho info = (CencmbInfoDespacho) rows2.get(0);
                        if (!new Double(info.getTermConsumos()).isNaN()){
                            d_tPci = info.getTermConsumos();
                            valPrec = valPrec + d_peaj * d_tPci / 10000;
                        }
                    }
                }
            }

            // Adds the span-start tolls × current therms / 10000, so 50 × 2000 / 10000 = 10.
            valPrec = valPrec + value * d_peajAux / 10000;

        } catch (Exception e) {
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage("Error " + "getPeajIDIA" + ": " + e.toString(), e) + "]", true);

        }
        return valPrec;
    }


    /**
     * Metodo que devuelve el total pcI para IDA.
     * @param conn, conexión de base de datos.
     * @param cod_central, código de la central.
     * @param cod_grupo_consume, código del grupo.
     * @param subtipo_aux, subtipo de combustible.
     * @param fecha_consumo, fecha de consumo.
     * @return Vector <double total_pcI, double cant_consumo)>
     */
    private List gettPciIDA(Connection conn,long cod_central,
                                 long cod_grupo_consume,long subtipo_aux,
                                 String fecha_consumo) {
        List vReturn = new Vector();
        double valueIDA = 0.0;
        double cantIDA = 0.0;
        // s_fecIniIDA is the first of the date's month and s_fecEndIDA the first of January, so
        // rows from January up to, but not including, the current month count.
        String s_fecIniIDA = "01" + fecha_consumo.substring(2,10);
        String s_fecEndIDA = "01/01" + fecha_consumo.substring(5,10);
        StringBuffer str_where = new StringBuffer();
        str_where.append("COD_CENTRAL = " +
                         cod_central);
        str_where.append(" AND ").append("COD_GRUPO");
        str_where.append(" = " + cod_grupo_consume);
        str_where.append(" AND ").append("COD_SUBTIPO_COMBUSTIBLE");
        str_where.append(" = " + subtipo_aux);
        str_where.append(" AND ").append("FLAG_ACTIVO");
        str_where.append(" = '1'");
        str_where.append(" AND ").append("PERIODO");
        str_where.append(" < TO_DATE('");
        str_where.append(s_fecIniIDA + "','DD/MM/YYYY')");
        str_where.append(" AND ").append("PERIODO");
        str_where.append(" >= TO_DATE('");
        str_where.append(s_fecEndIDA + "','DD/MM/YYYY')");
        str_where.append(" AND NVL(TIPO_INFORMACION");
        str_where.append(",'FIR");
        str_where.append("') = 'FIR'");
        try {
            Vector cmbInfoDespacho = CencmbInfoDespacho.search(conn, str_where.toString(),
                            "");

             // Sums the PCI term and the quantity of each active FIR (or null-type) row. The
             // returned list has these two elements even when nothing matches or the search
             // throws.
             for(int i=0;i < cmbInfoDespacho.size(); i++) {
                 CencmbInfoDespacho inf  = (CencmbInfoDespacho)cmbInfoDespacho.get(i);
                 valueIDA +=inf.getTermConsumosPila();
                 cantIDA += inf.getCantConsumos();

            }
        }
        catch (Exception e) {
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage("Error " + "gettPciIDA" + ": " + e.toString(), e) + "]", true);
        }
        vReturn.add(new Double(valueIDA));
        vReturn.add(new Double(cantIDA));
        return vReturn;
    }

    /**
     * Metodo que devuelve el total pcI para IDIA.
     * @param conn, conexión de base de datos.
     * @param cod_central, código de la central.
     * @param cod_grupo_consume, código del grupo.
     * @param subtipo_aux, subtipo de combustible.
     * @param fecha_consumo, fecha de consumo.
     * @param consumesYearAgo, consumos del año anterior.
     * @return Vector <double pcI_med, double cant_consumos, double pcI, double total_pcI, double prec_med, double cE_pcI>
     */
    private List gettPciIDIA(Connection conn, long cod_central,
                                  long cod_grupo_consume, long subtipo_aux,
                                  String fecha_consumo,
                                  ArrayList consumesYearAgo) {
        List result = new Vector();
        double valueIDIA = 0.0;
        int i_day = 0;
        int i_mes = 0; int i_anio = 0;
        FilterOutConsumptions filterOutConsumptions = new FilterOutConsumptions();
        double valor_cant = 0;
        double valuePciMed = 0.0;
        double cant_consumes = 0.0;
        double cant_consumes_tot = 0.0;
        double tePciMonth = 0.0;
        double valuePrecMed = 0.0;
        double valuecEPci = 0.0;
        // Span start as in getPeajIDIA; rows strictly between it and the first of the current
        // month are summed.
        String s_fecIniIDIA = "01" + fecha_consumo.substring(2,10);
        String s_fecEndIDIA = "";
        String str_mes = s_fecIniIDIA.substring(3, 5);
        String str_anio = s_fecIniIDIA.substring(6, 10);
        String str_day = fecha_consumo.substring(0, 2);
        i_mes = (new Long(str_mes).intValue());
        i_anio = (new Long(str_anio).intValue());
        i_day = (new Long(str_day).intValue());
        if ((i_mes-12) < 0) {
            i_anio = i_anio-1;
            str_mes = CenCmbFuelsInterfaceHelper.Day(i_mes);
           } else {
             str_mes = "01";
           }
        s_fecEndIDIA = "01/" + str_mes + "/" + i_anio ;

        StringBuffer str_where = new StringBuffer();
        str_where.append("COD_CENTRAL");
        str_where.append(" = " + cod_central);
        str_where.append(" AND ").append("COD_GRUPO");
        str_where.append(" = " + cod_grupo_consume);
        str_where.append(" AND ").append("COD_SUBTIPO_COMBUSTIBLE");
        str_where.append(" = " + subtipo_aux);
        str_where.append(" AND ").append("FLAG_ACTIVO");
        str_where.append(" = '1'");
        str_where.append(" AND ").append("PERIODO");
        str_where.append(" < TO_DATE('");
        str_where.append(s_fecIniIDIA + "','DD/MM/YYYY')");
        str_where.append(" AND ").append("PERIODO");
        str_where.append(" > TO_DATE('");
        str_where.append(s_fecEndIDIA + "','DD/MM/YYYY')");
        str_where.append(" AND NVL(TIPO_INFORMACION");
        str_where.append(",'FIR");
        str_where.append("') = 'FIR'");

        try {
            Vector cmbInfoDespacho = CencmbInfoDespacho.search(conn, str_where.toString(),
                            "");

             for (int i = 0; i < cmbInfoDespacho.size(); i++) {
                 CencmbInfoDespacho inf = (CencmbInfoDespacho) cmbInfoDespacho.get(i);
                 valueIDIA = valueIDIA + (inf.getTermConsumosPila());
                 cant_consumes_tot = cant_consumes_tot + inf.getCantConsumos();

            }
            // Adds the quantities from consumesYearAgo whose date equals day i of fecha_consumo's
            // month and year, for i from fecha_consumo's day up to 31.
            for (int y = 0; y < consumesYearAgo.size(); y++) {
                filterOutConsumptions = (FilterOutConsumptions)consumesYearAgo.get(y);
                for (int i = i_day; i < 32; i++) {
                    fecha_consumo = CenCmbFuelsInterfaceHelper.Day(i) + fecha_consumo.substring(2,10);
                    if (filterOutConsumptions.getFecha_consumo().equals(fecha_consumo)){
                        valor_cant = valor_cant + filterOutConsumptions.getCantidad();
                    }
                }
            }
            // seleccionar el total pci & cantidad de consumos para el mes de inicio del periodo IDIA
            StringBuffer str_where2 = new StringBuffer();
            str_where2.append("COD_CENTRAL");
            str_where2.append(" = "+ cod_central);
            str_where2.append(" AND ").append("COD_GRUPO");
            str_where2.append(" = "+ cod_grupo_consume);
            str_where2.append(" AND ").append("COD_SUBTIPO_COMBUSTIBLE");
            str_where2.append(" = "+ subtipo_aux);
            str_where2.append(" AND ").append("FLAG_ACTIVO");
            str_where2.append(" = '1'");
            str_where2.append(" AND ").append("PERIODO");
            str_where2.append(" = TO_DATE('");
            str_where2.append(s_fecEndIDIA + "','DD/MM/YYYY')");
            str_where2.append(" AND NVL(TIPO_INFORMACION");
            str_where2.append(",'FIR");
            str_where2.append("') = 'FIR'");
            // The span-start month row gives the average PCI and average price per unit of
            // quantity; zero quantity leaves both at 0.
            Vector infoPci = CencmbInfoDespacho.search(conn, str_where2.toString(), "");
            if (infoPci.size() > 0) {
                CencmbInfoDespacho info = (CencmbInfoDespacho) infoPci.get(0);
                cant_consumes = info.getCantConsumos();
                if (cant_consumes > 0) {
                    valuePciMed = info.getTermConsumosPila() /
                                  cant_consumes;
                    valuePrecMed = info.getValConsumos() /
                    cant_consumes;
                }
            }

           // The matched quantity is valued at that average PCI and added to the span total, so
           // average 10 and quantity 300 add 3000.
           tePciMonth = valuePciMed * valor_cant;
           valueIDIA += tePciMonth;
           cant_consumes_tot += valor_cant;
           if (valueIDIA > 0) {
                // c€/tPci is average price × matched quantity / total tPci, or 0 when the total is
                // 0.
                valuecEPci = (valuePrecMed * valor_cant)/ valueIDIA;
            } else {
                valuecEPci = 0.0;
            }


            // NaN values are replaced by 0, so after a normal run all six positions are present
            // for the callers, which read them by index.
            if (!(new Double(valuePciMed).isNaN()))
                result.add(new Double(valuePciMed)); else //0:pcI Med
                result.add(new Double(0));
            if (!(new Double(cant_consumes_tot).isNaN()))
                result.add(new Double(cant_consumes_tot)); else //1:cant.consumos
                result.add(new Double(0));
            if (!(new Double(tePciMonth).isNaN()))
                result.add(new Double(tePciMonth)); else //2:pcI
                result.add(new Double(0));
            if (!(new Double(valueIDIA).isNaN()))
                result.add(new Double(valueIDIA)); else //3: Total (pcI)
                result.add(new Double(0));
            if (!(new Double(valuePrecMed).isNaN()))
                result.add(new Double(valuePrecMed)); else //4:Prec.Med = Total (valor cons) / cant.consumos
                result.add(new Double(0));
            if (!(new Double(valuecEPci).isNaN()))
                result.add(new Double(valuecEPci)); else //5:cE-pcI
                result.add(new Double(0));
        }
        catch (Exception e) {
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(
                    "Error " + "gettPciIDIA" + ": " + e.toString(), e) + "]", true);
        }
        return result;
    }



    /**
     * Metodo que obtiene el precio IDA.
     * @param conn, conexión de base de datos.
     * @param cod_central, código de la central.
     * @param cod_grupo_consume, código del grupo.
     * @param subtipo_aux, subtipo de combustible.
     * @param fecha_consumo, fecha de consumo.
     * @return Vector <double precc_EPci, double prec_Ke, double prec_A, double total_pcI)>
     */
    private List getPrecIDA(Connection conn, long cod_central,
                                      long cod_grupo_consume, long subtipo_aux,
                                      String fecha_consumo) {
        double valuePci = 0.0;
        double valueCons = 0.0;
        double precAux = 0.0;
        double preccEPci = 0.0;
        List valuePrec = new Vector();
        int cont = 0;
        // The span runs from the first of January (inclusive) up to fecha_consumo (exclusive).
        String s_fecEndIDA = "01/01" + fecha_consumo.substring(5,10);
        StringBuffer str_where = new StringBuffer();
        str_where.append("COD_CENTRAL = " +
                         cod_central);
        str_where.append(" AND ").append("COD_GRUPO");
        str_where.append(" = " + cod_grupo_consume);
        str_where.append(" AND ").append("COD_SUBTIPO_COMBUSTIBLE");
        str_where.append(" = " + subtipo_aux);
        str_where.append(" AND ").append("FLAG_ACTIVO");
        str_where.append(" = '1'");
        str_where.append(" AND ").append("PERIODO");
        str_where.append(" < TO_DATE('");
        str_where.append(fecha_consumo + "','DD/MM/YYYY')");
        str_where.append(" AND ").append("PERIODO");
        str_where.append(" >= TO_DATE('");
        str_where.append(s_fecEndIDA + "','DD/MM/YYYY')");
        str_where.append(" AND NVL(TIPO_INFORMACION");
        str_where.append(",'FIR");
        str_where.append("') = 'FIR'");

        try {
            Vector cmbInfoDespacho = CencmbInfoDespacho.search(conn, str_where.toString(), "");

            for (int i = 0; i < cmbInfoDespacho.size(); i++) {
                CencmbInfoDespacho inf = (CencmbInfoDespacho) cmbInfoDespacho.
                                         get(i);
                valuePci = valuePci + inf.getTermConsumosPila();
                valueCons = valueCons + inf.getValConsumos();

            }
            precAux = valueCons;
            // For amount 500 and PCI 10000 the list is [500 / 10000 × 100 = 5, 0.5, 50000, 10000];
            // zero PCI leaves index 0 at 0.
            if (valuePci > 0) {
                preccEPci = valueCons / valuePci;
            }
            valuePrec.add(new Double(preccEPci * 100)); //0:precc_EPci
            valuePrec.add(new Double(precAux/1000)); //1:prec_Ke
            valuePrec.add(new Double(valueCons * 100)); //2:prec_A
            valuePrec.add(new Double(valuePci)); //3:total pcI
        }
        catch (Exception e) {
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(
                    "Error " + "getPrecIDA" + ": " + e.toString(), e) + "]", true);
        }
        return valuePrec;
    }

    /**
     * Metodo que obtiene el precio IDIA.
     * @param conn, conexión de base de datos.
     * @param cod_central, código de la central.
     * @param cod_grupo_consume, código del grupo.
     * @param subtipo_aux, subtipo de combustible.
     * @param fecha_consumo, fecha de consumo.
     * @return Vector <double precc_EPci, double prec_Ke, double prec_A, double total_pcI)>
     */
    private List getPrecIDIA(Connection conn, long cod_central,
                                      long cod_grupo_consume, long subtipo_aux,
                                      String fecha_consumo, double cant_uf,
                                      double prec_medio, double cEuTPci) {
        double valueCant = 0.0;
        double valuePci = 0.0;
        double valueCons = 0.0;
        double precAux = 0.0;
        double preccEPci = 0.0;
        double precKe = 0.0;
        List valuePrec = new Vector();
        long mes = 0; long anio = 0;
        int i_mes = 0; int i_anio = 0;
        String str_mes = fecha_consumo.substring(3, 5);
        String str_anio = fecha_consumo.substring(6, 10);
        mes = new Long(str_mes).longValue();
        anio = new Long(str_anio).longValue();
        i_mes = (int)mes;
        i_anio = (int)anio;
        // Span start as in gettPciIDIA, with fecha_consumo itself as the end; both bounds are
        // exclusive.
        if ((i_mes-12) < 0) {
            i_anio = i_anio-1;
            str_mes = CenCmbFuelsInterfaceHelper.Day(i_mes);
           } else {
             str_mes = "01";
           }
        String s_fecEndIDIA = "01/" + str_mes + "/" + i_anio ;
        StringBuffer str_where = new StringBuffer();
        str_where.append("COD_CENTRAL = " +
                         cod_central);
        str_where.append(" AND ").append("COD_GRUPO");
        str_where.append(" = " + cod_grupo_consume);
        str_where.append(" AND ").append("COD_SUBTIPO_COMBUSTIBLE");
        str_where.append(" = " + subtipo_aux);
        str_where.append(" AND ").append("FLAG_ACTIVO");
        str_where.append(" = '1'");
        str_where.append(" AND ").append("PERIODO");
        str_where.append(" < TO_DATE('");
        str_where.append(fecha_consumo + "','DD/MM/YYYY')");
        str_where.append(" AND ").append("PERIODO");
        str_where.append(" > TO_DATE('");
        str_where.append(s_fecEndIDIA + "','DD/MM/YYYY')");
        str_where.append(" AND NVL(TIPO_INFORMACION");
        str_where.append(",'FIR");
        str_where.append("') = 'FIR'");

        try {
            Vector cmbInfoDespacho = CencmbInfoDespacho.search(conn,
                            str_where.toString(), "");

             for(int i=0;i < cmbInfoDespacho.size(); i++) {
                 CencmbInfoDespacho inf  = (CencmbInfoDespacho)cmbInfoDespacho.get(i);
                 valuePci = valuePci + (inf.getTermConsumosPila());
                 valueCant = valueCant + inf.getCantConsumos();
                 valueCons = valueCons + inf.getValConsumos();
            }
            if (valuePci > 0) {
              preccEPci = valueCons/ valuePci;
             }
            precKe = valueCons;
            precAux += valueCons;
            // Same four positions as getPrecIDA, computed over this span.
            valuePrec.add(new Double(preccEPci * 100)); //0:precc_EPci
            valuePrec.add(new Double(precKe/1000)); //1:prec_Ke
            valuePrec.add(new Double(valueCons * 100)); //2:prec_A
            valuePrec.add(new Double(valuePci)); //3:total pcI
         }
         catch (Exception e) {
             CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage("Error " + "getPrecIDIA" + ": " + e.toString(), e) + "]", true);
         }
         return valuePrec;
     }

    /*
     * Private helpers that build per-day consumption lists for each id_up_group_type and read the
     * dispatch configuration by company.
     */
    // Devuelve los id_up_group_type distintos de los consumos recibidos
    private List getIdUPGroupComb(
        Connection connAux,
        ArrayList consumes,
        CenCmbBdiElements cmbBdiElements,
        long subtipo_aux) {

        // Distinct group-type UPs of the consumptions, each resolved through central, group, fuel
        // type and subtype; a null from getIdUpByGroupType can be one of them.
        List result = new java.util.Vector();
        FilterOutConsumptions filterOutConsumptions = new FilterOutConsumptions();
        long cod_grupo_consume = 0;
        long cod_tipo_comb = 0;
        long cod_central = 0;

        for (int y = 0; y < consumes.size(); y++) {
            filterOutConsumptions = (FilterOutConsumptions) consumes.get(y);
            cod_grupo_consume = (filterOutConsumptions.getGrupo()).longValue();
            cod_tipo_comb = (filterOutConsumptions.getTipo_comb()).longValue();
            // Obtenemos su central
            CenCmbGroups grupo = new CenCmbGroups();
            grupo = cmbBdiElements.getGroup(cod_grupo_consume);
            cod_central = grupo.getNCodCentral();

            String idUp = getIdUpByGroupType(connAux, cod_central, cod_grupo_consume, cod_tipo_comb, subtipo_aux);

            if (!result.contains(idUp)) {
                result.add(idUp);
            }

        }
        return result;

    }

    // Devuelve la misma fecha (dd/MM/yyyy) en el mes anterior
    private String getMonthAnt(String fecha_consumoIni) {
        //Sacamos los datos de la fecha
        String day = fecha_consumoIni.substring(0, 2);
        int i_day = (new Long(day)).intValue();
        String year = fecha_consumoIni.substring(6, 10);
        int i_year = (new Long(year)).intValue();
        String month = fecha_consumoIni.substring(3, 5);
        int i_month = (new Long(month)).intValue();
        //Obtenemos el mes anterior
        i_month--;
        // Moves one month back and keeps the day, so 01/03/Y gives 01/02/Y and 01/01/Y gives
        // 01/12/Y-1.
        if(i_month<1){
            month="12";
            i_year--;
        }else{
            month= CenCmbFuelsInterfaceHelper.Month(i_month);
        }
      String fecResult=day+"/"+month+"/"+i_year;
      return fecResult;

    }

    // Completa los consumos de cada dia hasta fecEnd, rellenando con cantidad 0 los dias sin consumo
    private ArrayList getCompleteConsumes(Connection connAux, ArrayList consumes, ArrayList consumesAux, String fecIni, String fecEnd, List vecIdUps, long subtip_aux,CenCmbBdiElements cmbBdiElements, String strCompany) {

        // For each day from 1 to fecEnd's day and each UP it adds at most one entry. That entry is
        // the real consumption of the day, or else a zero-quantity copy of the nearest later
        // day's, else of an earlier day's, else of the last matching one in consumesAux.
        ArrayList consumesResult = new ArrayList();
        String day = fecEnd.substring(0, 2);
        int i_day = (new Long(day)).intValue();
        FilterOutConsumptions filterOutConsumptions = new FilterOutConsumptions();
        boolean exist = false;
        int period = 0;
        String fecAux = "";
        String fecConsumIni;
        List idUpAsociate = new java.util.Vector();

        //Recorremos los días del mes
        for (int i = 1; i <= i_day; i++) {
            //Calculamos la fecha del i-ésimo día
            fecConsumIni = CenCmbFuelsInterfaceHelper.Day(i) + fecIni.substring(2, 10);
            //Buscamos los consumos de cada grupo + tipo combustible + subtipo combustible para el i-ésimo día
            for (int y = 0; y < vecIdUps.size(); y++) {
                String idUp= vecIdUps.get(y).toString();

                //Obtenemos grupo,central,tipo,subtipo
                idUpAsociate = getInfidUp(connAux, idUp, strCompany);

                // A consumption belongs to the UP when its group, central, fuel type and the
                // subtype equal the four values from getInfidUp; exist stops the search at the
                // first match.
                for(int x=0; x < consumes.size() && !exist; x++){
                  filterOutConsumptions = (FilterOutConsumptions) consumes.get(x);
                  Long cod_grupo_consume = filterOutConsumptions.getGrupo();
                  Long cod_tip_comb = filterOutConsumptions.getTipo_comb();
                    //obtenemos su central
                    CenCmbGroups grupo = new CenCmbGroups();
                    grupo = cmbBdiElements.getGroup(cod_grupo_consume);
                    Long cod_central = new Long(grupo.getNCodCentral());
                    //Comparamos
                    if (filterOutConsumptions.getFecha_consumo().equals(fecConsumIni) &&
                        idUpAsociate.get(0).equals(cod_grupo_consume) &&
                        idUpAsociate.get(1).equals(cod_central) &&
                        idUpAsociate.get(2).equals(cod_tip_comb) &&
                        idUpAsociate.get(3).equals(new Long(subtip_aux))) {
                        consumesResult.add(filterOutConsumptions);
                        exist = true;
                    }
                }

                //si no estan registrados los buscamos en periodos posteriores
                if (!exist){
                    // Searches later days in order. getNextDay stops at fecEnd's day, so near the
                    // end the same date is tried again until n runs out.
                    fecAux=fecConsumIni;
                    for (int n = i; n <= i_day && !exist; n++) {
                        fecAux=getNextDay(fecAux, fecEnd);

                        for(int m=0; m < consumes.size() && !exist; m++){
                        filterOutConsumptions = (FilterOutConsumptions) consumes.get(m);
                        Long cod_grupo_consume = filterOutConsumptions.getGrupo();
                        Long cod_tip_comb = filterOutConsumptions.getTipo_comb();
                            //obtenemos su central
                            CenCmbGroups grupo = new CenCmbGroups();
                            grupo = cmbBdiElements.getGroup(cod_grupo_consume);
                            Long cod_central = new Long(grupo.getNCodCentral());
                        //Comparamos
                            if (filterOutConsumptions.getFecha_consumo().equals(fecAux) &&
                                idUpAsociate.get(0).equals(cod_grupo_consume) &&
                                idUpAsociate.get(1).equals(cod_central) &&
                                idUpAsociate.get(2).equals(cod_tip_comb) &&
                                idUpAsociate.get(3).equals(new Long(subtip_aux))) {
                                // The copy keeps group, fuel type, storage element, subtype and
                                // consumption code, but gets quantity 0 and the missing day's
                                // date.
                                FilterOutConsumptions filterOutConsumptionsAux = new FilterOutConsumptions();
                                filterOutConsumptionsAux.setGrupo(filterOutConsumptions.getGrupo());
                                filterOutConsumptionsAux.setTipo_comb(filterOutConsumptions.getTipo_comb());
                                filterOutConsumptionsAux.setElem_almac(filterOutConsumptions.getElem_almac());
                                filterOutConsumptionsAux.setCod_elem_almac(filterOutConsumptions.getCod_elem_almac());
                                filterOutConsumptionsAux.setSubtipo_comb(filterOutConsumptions.getSubtipo_comb());
                                filterOutConsumptionsAux.setCantidad(new Double(0));
                                filterOutConsumptionsAux.setCod_consumo(filterOutConsumptions.getCod_consumo());
                                filterOutConsumptionsAux.setFecha_consumo(fecConsumIni);
                                consumesResult.add(filterOutConsumptionsAux);
                                exist = true;

                            }
                        }
                    }
                }
                //si no estan registados los buscamos en periodos anteriores
                if (!exist){
                  // Searches earlier days; getPastDay stops at day 1.
                  fecAux=fecConsumIni;
                  for (int n = 1; n <= i_day && !exist; n++) {
                        fecAux=getPastDay( fecAux);
                        for(int m=0; m < consumes.size() && !exist; m++){
                          filterOutConsumptions = (FilterOutConsumptions) consumes.get(m);
                          Long cod_grupo_consume = filterOutConsumptions.getGrupo();
                          Long cod_tip_comb = filterOutConsumptions.getTipo_comb();
                          //obtenemos su central
                          CenCmbGroups grupo = new CenCmbGroups();
                          grupo = cmbBdiElements.getGroup(cod_grupo_consume);
                          Long cod_central = new Long(grupo.getNCodCentral());

                            //Comparamos
                            if (filterOutConsumptions.getFecha_consumo().equals(fecAux) &&
                                idUpAsociate.get(0).equals(cod_grupo_consume) &&
                                idUpAsociate.get(1).equals(cod_central) &&
                                idUpAsociate.get(2).equals(cod_tip_comb) &&
                                idUpAsociate.get(3).equals(new Long(subtip_aux))) {
                                FilterOutConsumptions filterOutConsumptionsAux = new FilterOutConsumptions();
                                filterOutConsumptionsAux.setGrupo(filterOutConsumptions.getGrupo());
                                filterOutConsumptionsAux.setTipo_comb(filterOutConsumptions.getTipo_comb());
                                filterOutConsumptionsAux.setElem_almac(filterOutConsumptions.getElem_almac());
                                filterOutConsumptionsAux.setCod_elem_almac(filterOutConsumptions.getCod_elem_almac());
                                filterOutConsumptionsAux.setSubtipo_comb(filterOutConsumptions.getSubtipo_comb());
                                filterOutConsumptionsAux.setCantidad(new Double(0));
                                filterOutConsumptionsAux.setCod_consumo(filterOutConsumptions.getCod_consumo());
                                filterOutConsumptionsAux.setFecha_consumo(fecConsumIni);

                                consumesResult.add(filterOutConsumptionsAux);
                                exist = true;
                            }
                     }
                   }
                }
                //si no estan registrados los buscamos en los del mes anterior
                if(!exist){
                   // consumesAux is walked from its end, without a date check, so the last listed
                   // matching consumption is the one copied.
                   for(int r=consumesAux.size()-1;r >= 0 && !exist; r--){
                        filterOutConsumptions =(FilterOutConsumptions) consumesAux.get(r);
                        Long cod_grupo_consume = filterOutConsumptions.getGrupo();
                        Long cod_tip_comb = filterOutConsumptions.getTipo_comb();
                        CenCmbGroups grupo = new CenCmbGroups();
                        grupo = cmbBdiElements.getGroup(cod_grupo_consume);
                        Long cod_central = new Long(grupo.getNCodCentral());
                        //Comparamos
                        if (idUpAsociate.get(0).equals(cod_grupo_consume) &&
                            idUpAsociate.get(1).equals(cod_central) &&
                            idUpAsociate.get(2).equals(cod_tip_comb) &&
                            idUpAsociate.get(3).equals(new Long(subtip_aux))) {
                            FilterOutConsumptions filterOutConsumptionsAux = new FilterOutConsumptions();
                            filterOutConsumptionsAux.setGrupo(filterOutConsumptions.getGrupo());
                            filterOutConsumptionsAux.setTipo_comb(filterOutConsumptions.getTipo_comb());
                            filterOutConsumptionsAux.setElem_almac(filterOutConsumptions.getElem_almac());
                            filterOutConsumptionsAux.setCod_elem_almac(filterOutConsumptions.getCod_elem_almac());
                            filterOutConsumptionsAux.setSubtipo_comb(filterOutConsumptions.getSubtipo_comb());
                            filterOutConsumptionsAux.setCantidad(new Double(0));
                            filterOutConsumptionsAux.setCod_consumo(filterOutConsumptions.getCod_consumo());
                            filterOutConsumptionsAux.setFecha_consumo(fecConsumIni);
                            consumesResult.add(filterOutConsumptionsAux);
                            exist = true;

                    }
                  }
                }
                // Reset before the next UP or day.
                exist = false;
            }
        }
        // For a UP with consumptions on days 3 and 8 and fecEnd day 10: days 1 and 2 copy day 3
        // with 0, day 3 is real, days 4 to 7 copy day 8 with 0, day 8 is real, and days 9 and 10
        // find nothing later and copy day 8.
        return consumesResult;
    }

    // Dia siguiente, sin pasar del dia de fecEnd
    private String getNextDay(String fecIni,String fecEnd){
      String day = fecIni.substring(0, 2);
      int i_day = (new Long(day)).intValue();
      String dayEnd = fecEnd.substring(0, 2);
      int i_day_end = (new Long(dayEnd)).intValue();

      // Next day within the same month, capped at fecEnd's day, so 09 with end 10 gives 10 and 10
      // stays 10.
      if(i_day < i_day_end){
        i_day++;
      }
      String fecResult=CenCmbFuelsInterfaceHelper.Day(i_day)+fecIni.substring(2, 10);
      return fecResult;
    }

    // Dia anterior, sin bajar del dia 1
    private String getPastDay(String fecIni){
      String day = fecIni.substring(0, 2);
      int i_day = (new Long(day)).intValue();

      // Previous day, never below 1, so 05 gives 04 and 01 stays 01.
      if(i_day > 1){
        i_day--;
      }
      String fecResult=CenCmbFuelsInterfaceHelper.Day(i_day)+fecIni.substring(2, 10);
      return fecResult;
    }

    // Devuelve [grupo, central, tipo, subtipo] del id_up_group_type, o ceros si no existe
    private List getInfidUp(Connection conn, String idUp, String strCompany) {
       // Returns [group, central, fuel type, subtype] of the first configuration row of the
       // group-type UP, or four zeros when there is none; the list is empty if the search throws.
       List result = new java.util.Vector();
       try {
           CencmbConfigDespacho cfg;
           StringBuffer where = new StringBuffer();
           where.append("ID_UP_GROUP_TYPE = '");
           where.append(String.valueOf(idUp).replace("'", "''") + "'");
           where.append(" AND COD_EMPRESA_DD = '").append(String.valueOf(strCompany).replace("'", "''")).append("'");
           Vector rows = CencmbConfigDespacho.search(conn, where.toString(), "");
           if (rows.size() > 0) {
               cfg = (CencmbConfigDespacho) rows.get(0);
               long group = cfg.getCodGrupo();
               long codCentral = cfg.getCodCentral();
               long fuelType = cfg.getNTipoCombustible();
               long fuelSubtype = cfg.getNSubtipoCombustible();
               result.add(new Long(group));
               result.add(new Long(codCentral));
               result.add(new Long(fuelType));
               result.add(new Long(fuelSubtype));
           } else {
               result.add(new Long(0));
               result.add(new Long(0));
               result.add(new Long(0));
               result.add(new Long(0));
           }

       } catch (Exception e) {
           CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage("Error getInfidUp: " + e.toString(), e) + "]", true);
       }
       return result;
   }

    /**
     * Checks whether any id_up_group_type of the given id_up_group_tech has a consumption
     * for the indicator and date, removing the matching entries from the table.
     */
    private boolean getConsumModified(Connection conn, String idUp, String indicator, String fecha_consumogr, Hashtable consumes, String strCompany) {
        // Collects the group-type UPs of the sub-group from both tables, then checks their keys
        // for the indicator and date.
        List v_ups = new java.util.Vector();
        StringBuffer str_key = new StringBuffer();
        boolean boo_exist = false;

        try {
            CencmbConfigDespacho cfg;
            CencmbPreciosCombustible prec;
            StringBuffer where = new StringBuffer();
            where.append("ID_UP_GROUP_TECH = ");
            where.append("'" + String.valueOf(idUp).replace("'", "''") + "'");
            where.append(" AND COD_EMPRESA_DD = '").append(String.valueOf(strCompany).replace("'", "''")).append("'");
            //Obtenemos las id_up_group_type
            Vector rows = CencmbConfigDespacho.search(conn, where.toString(), "");
            for (int x = 0; x < rows.size(); x++) {
                cfg = (CencmbConfigDespacho) rows.get(x);
                String id_up_group_type = cfg.getIdUpGroupType();
                if (!v_ups.contains(id_up_group_type)) {
                    v_ups.add(id_up_group_type);
                }
            }
            //Obtenemos las id_up_group_type
            Vector rows2 = CencmbPreciosCombustible.search(conn, where.toString(), "");
            for (int x = 0; x < rows2.size(); x++) {
                prec = (CencmbPreciosCombustible) rows2.get(x);
                String id_up_group_type = prec.getIdUpGroupType();
                if (!v_ups.contains(id_up_group_type)) {
                    v_ups.add(id_up_group_type);
                }
            }
        } catch (Exception e) {
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage("Error getTPciAgrTech: " + e.toString(), e) + "]", true);
        }

        for (int k = 0; k < v_ups.size(); k++) {
            str_key = new StringBuffer();
            String id_up_group_type = v_ups.get(k).toString();
            str_key.append(id_up_group_type + "-" + indicator + "-" + fecha_consumogr);
            //Comprobamos
            if (consumes.containsKey(str_key.toString())) {
                // Removing the key means a modified entry attaches its sub-group lines once; a
                // later query for the same key returns false.
                boo_exist = true;
                consumes.remove(str_key.toString());
            }
        }

        return boo_exist;
    }

    // Return a HashMap with key=company and value=lstHashElement
    // lstHashElement := [List<lstGroups>, CodEmpresaDiv]
    private Map getAllCentralsConfig() {

        // Groups every configuration row by dispatch company. Each value is [distinct non-zero
        // group codes as strings, DIV company code of that company's first row].
        Map hmReturn = new HashMap();
        List lstConfigDespacho = null;
        List lstGroups = null;
        List lstHashElement = null;
        String strGroup = "";

        Pool dbPool = null;
        Connection conn = null;
        String strCompany="";
        try {
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            // Hay que iterar sobre las configuraciones obtenidas de la BBDD, 
            // pero hay que tener en cuenta la relacion. Por cada empresa
            // hay asociados varios grupos
            lstConfigDespacho = CencmbConfigDespacho.search(conn, "", "");
            for(int i = 0;i < lstConfigDespacho.size();i++){
                // Obtener la empresa
                strCompany = ((CencmbConfigDespacho)lstConfigDespacho.get(i)).getCodEmpresaDd();
                // String.valueOf of a long is never null or empty, so only the "0" check filters
                // groups.
                strGroup   = String.valueOf(((CencmbConfigDespacho)lstConfigDespacho.get(i)).getCodGrupo());
                if(!hmReturn.containsKey(strCompany)){
                    // Si no existe ese key, lo tengo que agregar
                    lstHashElement = new ArrayList();
                    lstGroups      = new ArrayList();
                    // A company whose rows all have group 0 still gets an entry with an empty
                    // group list; doProcess then skips the modified-consumption search for it.
                    if(strGroup != null && !"".equals(strGroup) && !"0".equals(strGroup)){
                        lstGroups.add(strGroup);
                    }
                    lstHashElement.add(lstGroups);
                    lstHashElement.add(((CencmbConfigDespacho)lstConfigDespacho.get(i)).getCodEmpresaDiv());
                    hmReturn.put(strCompany,lstHashElement);
                }else{
                    // La empresa ya existe en el hash como key, tengo que agregar a los elementos del key el grupo (si tiene)
                    lstHashElement = (ArrayList) hmReturn.get(strCompany);
                    lstGroups      = (ArrayList) lstHashElement.get(0);

                    if(strGroup != null && !"".equals(strGroup) && !"0".equals(strGroup) && !lstGroups.contains(strGroup)){
                        lstGroups.add(strGroup);
                        lstHashElement.set(0,lstGroups);
                        hmReturn.put(strCompany,lstHashElement);
                    }
                }
            }
        } catch (SQLException e) {
            // A SQLException is printed and logged, and the map built so far is returned.
            e.printStackTrace();
            CenBdiLogMonitor.criticalError( "Error :[" + CenBdiLogMonitor.standardMessage( e.toString(), e ) + "]", true );
        } finally {
            if (conn != null) {
                // The connection is returned whenever it was obtained.
                dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
                conn = null;
            }
        }
        return hmReturn;
    }


}
