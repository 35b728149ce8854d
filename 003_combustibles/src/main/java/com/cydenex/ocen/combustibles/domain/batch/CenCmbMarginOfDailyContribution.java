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

/**
 * Daily contribution margin batch: runs the process once per configured batch user and, for each
 * user, once per company in the central configuration.
 */
public class CenCmbMarginOfDailyContribution extends CenCmbBatchProcessInterface {

    private Log _log = Log.getInstance();

    // Office control constants object
	private CenCmbOfficeControlConstants _cons = null;

	// Data Dictionary codes
	private String _eurTherms = null;		// Unit id for EUR/therms
	private String _centPCI = null;			// Magnitude id for cent/PCI
	private String _consTermInd = null;		// Indicator code for the fuel consumption in therms
	private String _consCEurTermInd = null;	// Indicator code for the fuel consumption cost in c/EUR/therm
	private String _techConsTermInd = null;	// Indicator code for the technical consumption in therms
	private String _techConsKEurInd = null;	// Indicator code for the technical consumption cost in kEUR
	private String _tollsKEurInd = null;    // Indicator code for the tolls cost in kEUR
	private String _consTermDesc = null;    // Description of the fuel consumption in therms
	private String _consCEurTermDesc = null;// Description of the fuel consumption cost in c/EUR/therm
	private String _techConsTermDesc = null;// Description of the technical consumption in therms
	private String _techConsKEurDesc = null;// Description of the technical consumption cost in kEUR
	private String _tollsKEurDesc = null;   // Description of the tolls cost in kEUR
	private String _mcdCompType = null;		// Division Company Type for MCD calculation
	private String _mcdReportId = null;		// MCD Report ID

	// For the Division Monthly Data Records
	// Daily Monthly Data records
	private String _totIncDaily = null;			    // total incurred daily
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
	private String _marginMsgType = null;		    // Message Type VIA division margin data records

    // Unit divisor string
	private String _mcdFuelConsCEurTePciUnit = null;

	// Local data holding the Total Company Id
	private String _idUpTotCompany = null;

	private String _techConsMWhPCSDesc = null;      // Description of the technical consumption in MWh/PCS
	private String _techConsMWhPCSInd = null;       // Indicator code for the technical consumption in MWh/PCS

    /**
     * Main method
     */
    public static void main(String[] args) {

    	CenCmbMarginOfDailyContribution mcd = null;

        // get the class instance
        mcd = new CenCmbMarginOfDailyContribution();

        // Command-line arguments are ignored; all input comes from the UsersBatch properties.
        mcd.start();
    }

    /** start method */
    @Override
    public void start(String[] args)    {
        // The arguments are ignored and the run is the same as start().
        start();
    }

    /**
     * Loads the constants neccessary for the batch's processing
     * @param con java.sql.Connection the database connection
     * @param errBundle ResourceBundle object to read the error messages
     * @returns boolean - true if loaded ok, false if not
     */
    private boolean loadConstants(Connection con, ResourceBundle errBundle) {

        boolean bLoadedOk = true;

    	// The first constant that fails stops loading; fields before it keep their new values and
    	// the rest keep whatever they held before.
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
    		_mcdFuelConsCEurTePciUnit = CenCmbShared.getGlobalCteString(con, "CMB_MCD_STRING_UNIT_DIV", errBundle);
    		_techConsMWhPCSDesc = CenCmbShared.getGlobalCteString(con, "CMB_DESC_MCD_TECH_CONS_MWHPCS", errBundle);
    		_techConsMWhPCSInd = CenCmbShared.getGlobalCteString(con, "CMB_MCD_TECH_CONS_MWHPCS", errBundle);
    	}
    	catch (Exception e){
    		// The caller must check this result, since the exception is logged and not rethrown.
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
        Map hmCompany = null;
        Iterator iterator = null;
        String strKey = null;
        List lstGroups = null;
        List lstHashElement = null;
        String strCompanyDIV = "";

        _log.trace("Running Margin of Daily Contribution Batch Process... ");

        try {
            // Load the *.UsersBatch properties of this batch process
            CenBdiLogMonitor.initExecution("OCENCBDD");

            String sClass = this.getClass().getName();
            // substring keeps the leading dot, so this class yields the key
            // "ocen.combustible.batchProcessList.CenCmbMarginOfDailyContribution.UsersBatch";
            // renaming or moving the class changes which properties are read.
            String sPathProperties = "ocen.combustible.batchProcessList" + sClass.substring(sClass.lastIndexOf('.'));
            sPathProperties +=  ".UsersBatch";

            PropertiesManager propManager = PropertiesManager.getInstance();

            IDirectoryBrowser dirBrowser = null;
            dirBrowser = propManager.getBrowserForURL(sPathProperties);
            Enumeration batchList = dirBrowser.getAll();

            while (batchList.hasMoreElements()) {
            	IDirectoryBrowser dirBatch = null;
            	dirBatch = (IDirectoryBrowser) batchList.nextElement();
            	URL url = dirBatch.getURL();
	            // The URL fragment names the properties set of one batch user; each child entry
	            // under UsersBatch is one user run.
	            Properties batchProp = propManager.getProperties(url.getRef());

        	    //account datas
	            String loginName = batchProp.getProperty("loginName");
	            String language =  batchProp.getProperty("languageCode");
	            String country =  batchProp.getProperty("countryCode");
	            // A missing or non-numeric companyCode throws NumberFormatException, which the
	            // outer catch turns into a failed execution for all remaining users.
	            long companyID = Long.parseLong(batchProp.getProperty("companyCode"));

				// get the locale bundle
				ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language, country));

	            // The company configuration is read again for every user entry, so each user sees
	            // the configuration current at its turn.
	            hmCompany = getAllCentralsConfig();
            	iterator = hmCompany.keySet().iterator();

            	while(iterator.hasNext())
	        	{
            		strKey = (String) iterator.next();
	            	lstHashElement = (List) hmCompany.get(strKey);
	            	// Each map value is a list holding the groups list at index 0 and the DIV
	            	// company string at index 1; another layout fails here with a
	            	// ClassCastException.
	            	lstGroups = (List) lstHashElement.get(0);
	            	strCompanyDIV = (String)lstHashElement.get(1);
	                // One exception here stops every later company and user; companies already
	                // processed are not rolled back by this method.
	                doProcess(companyID, loginName,language,country,bundle,strKey,lstGroups,strCompanyDIV);
	        	}

            }//while (..)
            // Reached only when every user and company was processed without throwing.
            CenBdiLogMonitor.endExecutionOK();

        }catch (Exception e) {
            CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
            return;
        } catch (Throwable e) {
            CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
            return;
        } finally {
        	// Runs after either return, so the trace is dumped on success and on failure.
        	_log.trace("End of Margin of Daily Contribution Batch Process.");
        	_log.dump();
        }
    }


}
