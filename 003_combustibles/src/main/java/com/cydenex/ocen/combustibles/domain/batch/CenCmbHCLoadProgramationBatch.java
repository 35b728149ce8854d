/*
 * Loads monthly fuel programmings from files fetched by FTP and turns each file line into a
 * modify-detail request for the fuel-request service. start reads one properties entry per batch
 * user, sets the shared static state (locale, company sequence id), and calls loadFileData when
 * the company parameter allows it. loadFileData walks month by month from the first open month to
 * today, and loadProgramation reads each month's file. Each line goes through createProgramation,
 * createPeticCombPer and getPeticCombPerList, then through the XML builders into
 * modifyDetailReuqest and updatePetition. Progress and errors are written as process rows by
 * actualizarProcesos on a separate connection.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiUnitConverter;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbModifyDetailRequestFuel;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.persistence.common.CencmbProcesos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicitudes;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticCombPer;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.pet_comb.ModifyDetailRequestRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.pet_comb.ModifyDetailRequestResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.IDirectoryBrowser;
import isf.util.PathNotFoundException;
import isf.util.PropertiesManager;
import isf.util.StringHelper;
import isf.util.ftp.FTPClientFactory;
import isf.util.ftp.FTPProtocolException;
import isf.util.ftp.FilesFTPClient;
import isf.util.ftp.IFTPClient;
import isf.util.ftp.UnavailableFTPClientException;
import isf.util.log.Log;
import isf.xml.DOMHelper;
import isf.xml.ResultSetHelper;
import isf.xml.XMLHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Batch entry point whose methods are all static except the two start overloads. They pass work
 * through the static fields declared at the end of the class, so calls must follow the order
 * start, then createProgramation, then createPeticCombPer, then updatePetition.
 */
public class CenCmbHCLoadProgramationBatch extends CenCmbBatchProcessInterface
{
	/**
	 * Execution id taken from CENCMB_SEQ_ID_EJEC by each actualizarProcesos call, so every process
	 * row gets a fresh value.
	 */
	static long lSequence;

	/**
	 * Starts the batch; the arguments are not used.
	 * 
	 * @param args Array of parameters passed to the application
	 * via the command line.
	 */
	public void start(String[] args)
	{
    	Log.getInstance().trace("BEGIN start with argument");
		start();
    	Log.getInstance().trace("END start with argument");
	}
	
	/**
	 * Main method.
	 * 
	 * @param args Array of parameters passed to the application
	 * via the command line.
	 */
	public static void main(String[] args)
	{
    	Log.getInstance().trace("BEGIN main");
		CenCmbHCLoadProgramationBatch batch = new CenCmbHCLoadProgramationBatch();

		batch.start();
    	Log.getInstance().trace("END main");
		// Forces JVM termination after the run, even if pool or FTP threads are still alive.
		System.exit(0);
	}
	
	/**
	 * Processes every batch user configured under the properties path with ".UsersBatch" appended,
	 * on one shared connection with auto-commit off. A failure in any user's entry stops the
	 * remaining entries and goes to the catch block.
	 */
	public void start() {
		Log.getInstance().trace("BEGIN start without argument");
		Pool dbPool = Pool.getInstance();
		Connection conn = null;
		long idCompany;
		// Holds the result of the CARGA_AUTOMATATICA_PROGRAMACIONES check for the user entry being
		// processed; only "S" enables loading.
		boolean booLoad = false;
		String strLoginName = null;
		// Starts as an empty string, so the finally block's null check never blocks the closing
		// process row once a connection exists.
		String msgEnd = "";
		// Stays 0 until getUserId succeeds; process rows written before that carry user 0.
		long userId = 0;
		try {

			String strLanguage = null;
			String strCountry = null;
			idCompany = 0;
			ResourceBundle errorBundle = null;
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			conn.setAutoCommit(false);
			String sPathProperties = getPathProperties();  
	        sPathProperties += ".UsersBatch";
			PropertiesManager propManager = PropertiesManager.getInstance(); 
	        IDirectoryBrowser dirBrowser = propManager.getBrowserForURL(sPathProperties);
	        // Each element is a directory browser whose URL fragment names a Properties set
	        // holding loginName, languageCode, countryCode and companyCode.
	        Enumeration batchList = dirBrowser.getAll();
	        while(batchList.hasMoreElements())
	        {
	        	IDirectoryBrowser dirBatch = (IDirectoryBrowser)batchList.nextElement();
	        	URL url = dirBatch.getURL() ;
	            Properties batchProp = (Properties) propManager.getProperties(url.getRef());
	            strLoginName = ((String)batchProp.getProperty("loginName"));
	    		// Throws when the login is not in the user table, which ends the run through the
	    		// catch.
	    		userId = getUserId(conn, strLoginName);
	    		strLanguage = (String)batchProp.getProperty("languageCode");
	    		strCountry = (String)batchProp.getProperty("countryCode");
	    		// A missing or non-numeric companyCode raises NumberFormatException, which also
	    		// ends the whole run through the catch block.
	    		idCompany = Long.parseLong((String)batchProp.getProperty("companyCode"));
	    		// Must be set before the next actualizarProcesos call, because every process row
	    		// is stamped with this company value.
	    		_idSecuencialElementosCompany = getIdSecuencialElementosCompany(conn, idCompany);
	    		// Shared with getSessionObject, which copies its country and language into the
	    		// synthetic session.
	    		_locale = new Locale(strLanguage, strCountry);
            	errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", _locale);
                msgEnd = errorBundle.getString("EndLoadAutoProg");
                
                booLoad = "S"
                    .equals(CenCmbParamFuncComb.getParamStringByCompany(conn, idCompany, 
                    		"CARGA_AUTOMATATICA_PROGRAMACIONES", errorBundle));

                if (booLoad) {
                	loadFileData(idCompany, userId, conn, errorBundle);

        		} else {
	                actualizarProcesos(userId, "CARGA_AUTOMATATICA_PROGRAMACIONES='N'");        			
        		}
	        }
	        // Single commit for the main connection after all entries; loadFileData also commits
	        // after each month.
	        conn.commit();
		} catch (Exception e) {
			if (conn != null) {
                // Records the failure text as a process row; it is written on a separate
                // connection, so the main transaction is not committed here.
                actualizarProcesos(userId, e.getMessage());
			}
			e.printStackTrace();
		} finally { 
			// msgEnd is never null in this method, so the closing message is logged whenever a
			// connection was obtained, after either success or failure.
			if ((conn != null) && (msgEnd != null)) {
				actualizarProcesos(userId, msgEnd);
			}
			dbPool.freeConnection("dbcencom", new CenCmbLoadConsumesBatch().getClass().getName(), conn);
			conn = null; 
			Log.getInstance().dump();
		}
		Log.getInstance().trace("END start without argument");
	}

	/**
	 * Downloads and loads one file per month, from the first open month through the current date,
	 * committing after each month. Every month is attempted even if earlier ones had no file.
	 */
	private static void loadFileData(long idCompany, long userId, Connection conn,
			ResourceBundle errorBundle) throws Exception {
		Log.getInstance().trace("BEGIN loadFileData");
		// Passed to getFirstOpenMonth in its loginName position.
		String batchName = "BCHPRG";
        // Remembers the last FTP error text so that two consecutive identical errors stop the loop
        // instead of repeating forever.
        String strLastErr = "";
        try {
			actualizarProcesos(userId, errorBundle.getString("BeginLoadAutoProg"));
			CencmbInterfaseFtp interfaseFtp = getFTPData(conn, errorBundle);
			FilesFTPClient ftpClient = getFTPClient(conn, errorBundle, interfaseFtp);
	        //consigo el primer mes abierto y a partir de ahi todos los meses hasta el actual me los descargo 
			Date dtFirstOpenMonth = getFirstOpenMonth(idCompany, batchName, conn, errorBundle, userId);
			
			Date dtAux = null;
			// Upper bound of the month loop; it is the current time, so the current month is
			// included because its first day is never later than now.
			Date dtToday = getLastDate(idCompany, conn, errorBundle);
			
			// dtAux always holds a first day of month here. getFirstOpenMonth returns one, and
			// each step adds one month through calculaFecha with "MEN".
			for (dtAux = dtFirstOpenMonth; dtAux.compareTo(dtToday) <= 0; dtAux = CenCmbDate.calculaFecha(dtAux, "MEN", 1)) {
   				try {
                    loadProgramation(idCompany, conn, errorBundle, interfaseFtp, ftpClient, dtAux, userId);
   				} catch (FTPProtocolException ex) {
                    /* Si el mensaje de la exception es el mismo, se produce bucle infinito.
                     * Salimos del proceso
                     */
                    if (strLastErr.equals(ex.getMessage())) {
                        // The same FTP message twice in a row is treated as a persistent failure
                        // and aborts the remaining months; a different message only records the
                        // text and continues.
                        throw ex;
                    }
                    strLastErr = ex.getMessage();
   				}
   				catch (FileNotFoundException ex) {
   					// A month whose file was not found locally is only traced, and the loop moves
   					// to the next month.
   					Log.getInstance().trace(ex.getMessage());
   				}
				// Commits the month's changes so a later failing month does not roll them back.
				conn.commit();
			}
		} catch (Exception e){
			e.printStackTrace();
			throw e;
		}
        Log.getInstance().trace("END loadFileData");
	}

	/**
	 * Reads the FTP interface definition for interface LOAD_PRGMA and file PRGMAHC. When several
	 * rows match, only the first one returned by search is used.
	 */
	private static CencmbInterfaseFtp getFTPData(Connection conn,
			ResourceBundle errorBundle) throws CenBusinessRuleException,
			SQLException {
		Log.getInstance().trace("BEGIN getFTPData");
        String strWhere = "COD_INTERFASE = 'LOAD_PRGMA' AND COD_FICHERO='PRGMAHC'";
        
        List aFTP = CencmbInterfaseFtp.search(conn, strWhere, "");
        if (aFTP.isEmpty()) {
        	throw new CenBusinessRuleException(-100, "ErrorRegisterNotFoundInDatabase", 
					errorBundle.getString("ErrorRegisterNotFoundInDatabase"));
        }               
        CencmbInterfaseFtp interfaseFtp = null;
        interfaseFtp = (CencmbInterfaseFtp) aFTP.get(0);
    	Log.getInstance().trace("END getFTPData");
		return interfaseFtp;
	}

	private static FilesFTPClient getFTPClient(Connection conn,
			ResourceBundle errorBundle, CencmbInterfaseFtp interfaseFtp) throws PathNotFoundException, IOException, UnavailableFTPClientException {
		Log.getInstance().trace("BEGIN getFTPClient");

		// The same local directory property is read again in loadProgramation to locate the
		// downloaded file, so both places must name the same folder.
		String strPathLocal = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");
		FilesFTPClient ftpClient = openFTPConnection(new File(strPathLocal), 
			interfaseFtp);
		Log.getInstance().trace("END getFTPClient");
		return ftpClient;
	}

	/**
	 * Returns the first day of the month after the last closed month for the configured central,
	 * or the first day of the current month when getMaxRateDate finds none. For example, a last
	 * closed date anywhere in month M gives day 1 of month M+1.
	 */
	private static Date getFirstOpenMonth(long idCompany, String loginName, Connection conn,
			ResourceBundle errorBundle, long userId) throws SQLException, BusinessRuleException {
		Log.getInstance().trace("BEGIN getFirstOpenMonth");
		Date dtToday = new Date(System.currentTimeMillis());
		// The central code comes from the company parameter CENTRAL_BATCH_LOAD_PROGRAM;
		// loadProgramation reads the same parameter.
		long lonCentral = CenCmbParamFuncComb.getParamLongByCompany(conn, 
				idCompany, "CENTRAL_BATCH_LOAD_PROGRAM", errorBundle);
		
        Date dtLastClosedMonth = CenCmbOpenMonth.getMaxRateDate(conn, lonCentral, 1, 
                userId,
				loginName,
				-1L, 
				errorBundle.getLocale().getLanguage(),
				errorBundle.getLocale().getCountry(),
				idCompany, errorBundle);
        Date dtFirstOpenMonth = null;
		if (dtLastClosedMonth != null) {
        	dtFirstOpenMonth = CenCmbDate.calculaFecha(CenCmbDate.firstDay(dtLastClosedMonth), "MEN", 1);
        }  else {
        	dtFirstOpenMonth = CenCmbDate.firstDay(dtToday);
        }
		Log.getInstance().trace("END getFirstOpenMonth");
		return dtFirstOpenMonth;
	}

	/**
	 * Returns the current time; the company, connection and bundle arguments are not read.
	 */
	private static Date getLastDate(long idCompany, Connection conn,
			ResourceBundle errorBundle) throws SQLException, BusinessRuleException {
		Log.getInstance().trace("BEGIN getLastDate");
		Date dtToday = new Date(System.currentTimeMillis());
		Log.getInstance().trace("END getLastDate");
		return dtToday;
	}

	/**
	 * Downloads the month file for dtAux and processes it line by line. Each valid line is
	 * "month;year;quantity", for example "MM;YYYY;1250,5". Each line sends at most one modify
	 * request with a single quantity element, and only when the stored quantity for an existing
	 * request differs. The returned buffer is the last request built, emptied when no request was
	 * needed.
	 */
	private static StringBuffer loadProgramation(long idCompany, Connection conn,
			ResourceBundle errorBundle, CencmbInterfaseFtp interfaseFtp,
            FilesFTPClient ftpClient, Date dtAux, long userId) 
            throws SQLException, BusinessRuleException, PathNotFoundException, IOException, Exception {
		Log.getInstance().trace("BEGIN loadProgramation");
		
		CencmbPeticionesComb petComb = new CencmbPeticionesComb();
        CencmbPeticCombPer petCombPer = null;
		double douTotal = 0;
		boolean booExit = false;
		
		File objFichero = null;
		String strFileName = null;
		BufferedReader reader = null;
		String line = null;
		String strData = null;
		StringTokenizer stoken = null;
        
        StringBuffer sbReuqest = new StringBuffer(450);
        StringBuffer sbList = new StringBuffer(450);

		// The file name is prefix + dtAux formatted with FILE_DATE_FORMAT_BATCH_LOAD_PRG +
		// extension, all prefix and extension values coming from the FTP interface row.
		String prefijoFichero = interfaseFtp.getNombreFichero();
		String extensionFichero = interfaseFtp.getExtensionFichero();
		
		HashMap hmCombPer = null;
		
		Date date = null;
		
		java.util.Date datAux = null;
		double cantidad = 0;

        boolean booModify = false;
		
		// Read once per file and passed to createProgramation for every line.
		long lonCentral = CenCmbParamFuncComb.getParamLongByCompany(conn, 
				idCompany, "CENTRAL_BATCH_LOAD_PROGRAM", errorBundle);
		
		String strFileNameDateFormat = CenCmbParamFuncComb.getParamStringByCompany(conn, 
				idCompany, "FILE_DATE_FORMAT_BATCH_LOAD_PRG", errorBundle);
		String strDateFormat = CenCmbParamFuncComb.getParamStringByCompany(conn, 
				idCompany, "LOAD_PROG_HC_DATE_FORMAT", errorBundle);
		
		// Reused for every line; setIndex(0) before each parse is required because parse advances
		// the position after a success.
		ParsePosition pos = new ParsePosition(0);
		// Parses the synthetic date built from each line, so LOAD_PROG_HC_DATE_FORMAT must match a
		// day, a ';', the month token, a ';' and the year token.
		SimpleDateFormat formatter = new SimpleDateFormat(strDateFormat);
		SimpleDateFormat dateFormat = new SimpleDateFormat(strFileNameDateFormat);
        
		String strPathLocal = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");
		strFileName = prefijoFichero + dateFormat.format(dtAux) + extensionFichero;
		try {
        	actualizarProcesos(userId, String_helper.format(errorBundle.getString("BeginLoadNomFile"), strFileName));
             	
        	objFichero = new File(strPathLocal, strFileName);
        	String strWildcard = CenCmbParamFuncComb.getParamStringByCompany(conn,
					idCompany, "WILDCARD_CHARACTER_FTP_BATCH_LOAD_NOM", errorBundle);
			// para evitar nullPointerException
			if (strWildcard == null) {
				strWildcard = "";
			}
			// Spaces inside the wildcard survive the trim and are turned into '*' by the replace
			// below. For example prefix "P", formatted date "D", wildcard "x y" and extension
			// ".txt" give the pattern "PDx*y.txt".
			strWildcard = strWildcard.trim();
        	String strMgetFileNames =
        		prefijoFichero + dateFormat.format(dtAux) + strWildcard + extensionFichero;
        	
			// Fetches every remote file matching the pattern. Only the exact name in strFileName
			// is then opened from strPathLocal, the directory the FTP client was built with.
			ftpClient.getMultiple(strMgetFileNames.replace(' ', '*'));
            Log.getInstance().trace("Loading file: " + strFileName);

            // When the exact file was not downloaded, FileInputStream throws
            // FileNotFoundException, which loadFileData logs before moving to the next month.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(objFichero)));
			booExit = false;
			// Stops when the file ends or after a line that contained the '=' end marker.
			while(((line = reader.readLine()) != null) && (booExit == false)) {
				stoken = new StringTokenizer(line, _TOKEN_SEPARTOR);
				sbList = new StringBuffer(450);
				// The total is reset for every line, so the total sent with a request equals that
				// line's quantity alone.
				douTotal = 0;
				// The marker counts only after the first character; a line starting with '=' does
				// not end the loop.
				booExit = (line.indexOf(_EOF) > 0); 
				if (stoken.countTokens() >= 3) {
					// Builds "01;month;year" so the programming always starts on the first day of
					// the month given by the line.
					strData = "01"; //dia
					strData = strData + _TOKEN_SEPARTOR + stoken.nextToken().trim(); //mes
					strData = strData + _TOKEN_SEPARTOR + stoken.nextToken().trim(); //an
					Log.getInstance().trace("Date:" + strData);
					pos.setIndex(0);
					datAux = (java.util.Date) formatter.parse(strData , pos);
					// When parsing fails, date keeps the value from the previous line, or stays
					// null on the first line.
					if (datAux != null) {
						date = new Date(datAux.getTime());
					} 
					// Finds or builds the programming for this start date and, as side effects,
					// sets _PerDetail, _version and _state for the calls below.
					petComb = createProgramation(idCompany, conn,
							errorBundle, userId, lonCentral, date);
			           
					//Control de la peticion de combustible por periodo
					petCombPer = createPeticCombPer(conn, userId, date, petComb);
					// When the programming already has period rows, the row whose delivery date
					// equals this line's date replaces the freshly built one, so its stored
					// quantity and version are used.
					hmCombPer = getPeticCombPerList(conn, petComb, errorBundle);
					if (hmCombPer.size() > 0) {
						petCombPer = (CencmbPeticCombPer) hmCombPer.get(StringHelper.convertDateToYYYY_MM_DD(date));
					}
					petCombPer.setHoraEntrega(0L);
					strData = stoken.nextToken().trim(); //cantidad
					// Accepts a decimal comma: "1250,5" becomes "1250.5".
					strData = StringHelper.replaceString(strData, ",", ".");
					Log.getInstance().trace("Cost: " + strData); 
					// Handles the end marker placed after the quantity: "1250.5=" stops the loop
					// after this line and parses "1250.5".
					if (strData.indexOf(_EOF) > 0) {
		                booExit = true;
						strData = strData.substring(0, strData.indexOf(_EOF));
		            }
					cantidad = Double.parseDouble(strData);
                    
					// The file quantity is in the MWh unit and is converted to the programming's
					// unit before comparison.
					cantidad = converMWhTo(conn, errorBundle, userId, cantidad, petComb.getCodUnidad());
					// si la cantidad difiere hay que mandar la petición de combustible por petición de combustible
	              	ComparatorDouble comp = new ComparatorDouble(3);
	              	// Reduces to: the period row has a request number and its stored quantity
	              	// differs from the new one by the ComparatorDouble built with 3. Rows without
	              	// a request number never trigger a request.
	              	booModify = ((petCombPer.isNullNPeticionesComb()) || (!(comp.equal(petCombPer.getCantidad(), cantidad)))
                            && (!petCombPer.isNullNPeticionesComb()));
	              
	              	petCombPer.setCantidad(cantidad);
					douTotal += petCombPer.getCantidad();
					petComb.setCantidadTotal(douTotal);

				} else {
					// Lines with fewer than three tokens carry no data; before any valid line they
					// are skipped. After a valid line they rebuild the previous line's element and
					// reuse its booModify result.
					Log.getInstance().trace("stoken.countTokens(): " + stoken.countTokens());
					if (petCombPer == null) {
						continue;
					}
				}
				sbList.append(getXmlQuantityList(petCombPer));
            
				sbReuqest = getXmlGeneralData(petComb);  			    		
				sbReuqest.append("<quantityList>").append(sbList)
					.append("</quantityList>").append(_EMPTY_LIST);
				Log.getInstance().trace(sbReuqest.toString());
	            
                if (!booModify) {
                    // Clearing the buffer is how an unchanged quantity suppresses the request
                    // below.
                    sbReuqest.setLength(0);
                }

				actualizarProcesos(userId, errorBundle.getString("EndLoadNomFile"));
				                
                // si la peticion no esta vacia la actualizo
                if ((sbReuqest != null) && (sbReuqest.length() != 0)) {
                    // The flag tells updatePetition whether the period row had no request number.
                    modifyDetailReuqest(sbReuqest, userId, conn, errorBundle, petCombPer.isNullNPeticionesComb());
                }
			}
			booExit = false;
			
		} catch (FTPProtocolException ex) {
            actualizarProcesos(userId, ex.getMessage());
            // Empties the buffer before rethrowing so no partially built request is returned.
            sbReuqest.setLength(0);
			throw ex;
		}
		
		finally{ 
			if(reader!=null) {
				reader.close();
			}
			// The downloaded file is always removed; when delete fails it is scheduled for
			// deletion at JVM exit instead.
			if(objFichero != null && objFichero.exists() && !objFichero.delete()){
				objFichero.deleteOnExit();
				objFichero = null;
			}
		}
        Log.getInstance().trace("END loadProgramation");
		return sbReuqest;
	}

	/**
	 * Resolves the default supply unit of the central, its fuel contract and the contract's "PRO"
	 * request settings, then returns the existing programming for dtAux or builds a new unsaved
	 * one. It sets _PerDetail, _version and, for new programmings, _state, which later calls read.
	 */
	private static CencmbPeticionesComb createProgramation(long idCompany, Connection conn,
			ResourceBundle errorBundle, long userId, long central, Date dtAux) 
			throws SQLException, CenBusinessRuleException {
		Log.getInstance().trace(" BEGIN createProgramation");
        CencmbUnidadSumin cmbUs = null;
		String strPeriod = "";
		
		CencmbPeticionesComb petComb = new CencmbPeticionesComb();

		long loPeticComb = 0L;
		long loCodUnidad = 0L;
        String msgNom = "";
		
		cmbUs = getSupplyUnit(conn, central, idCompany);

		// getSupplyUnit also returns null when the default unit is in state "BOR", so that case
		// ends here too.
		if (cmbUs == null) {
	    	throw new CenBusinessRuleException (-100, "errBatchNotExistUSDef", 
					errorBundle.getString("errBatchNotExistUSDef"));			
		}
		// contrato de la unidad de suministro
		CencmbContratosComb contactComb = CencmbContratosComb.read(conn, 
				cmbUs.getNContratosComb());

		if (contactComb == null) {
			throw new CenBusinessRuleException(-100, "ErrorInsertingRequest", 
					errorBundle.getString("ErrorInsertingRequest"));
		}
		
		StringBuffer sbWhere = new StringBuffer(_INI_CAP);
        sbWhere.append("N_CONTRATOS_COMB=")
        	.append(cmbUs.getNContratosComb()).append(" AND TIPO_SOLICITUD='")
            .append("PRO")
            .append("'");
        
        // Only the first "PRO" request row of the contract is used; its period codes drive the end
        // date and the period length of each quantity row.
        List vList = CencmbContSolicitudes.search(conn, 
    		sbWhere.toString(), "");

        if (vList.isEmpty()) {
             throw new CenBusinessRuleException (-100, "ErrorFindSolicitud", errorBundle.getString("ErrorFindSolicitud"));
        }
       
        CencmbContSolicitudes sol = (CencmbContSolicitudes)vList.get(0);
        loPeticComb = sol.getNContSolicitudes();

        if(sol.isNullCodTipoPerDetall()) {
            _PerDetail = "";
        } else {
            _PerDetail = sol.getCodTipoPerDetall();
        }
        
        if(sol.isNullCodTipoPerInc()) {
            strPeriod = "";
        } else {
            strPeriod = sol.getCodTipoPerInc();
        }
		// Looks only at programmings in state NUE or ENV that start exactly on dtAux; it also sets
		// _state from the found record.
		petComb = getProgramation(conn, cmbUs.getNUnidadSumin(), dtAux);
		
        if (petComb == null ) {
            msgNom = errorBundle.getString("InfoHistoricNewProgramming");
            loCodUnidad = getCodUnidadEnt(conn, cmbUs);
            // New programmings are given state ENV, which updatePetition later writes back and
            // records in the history.
            _state = "ENV";

            petComb = new CencmbPeticionesComb();

            Log.getInstance().trace("Crear Petici\u00f3n: Cod_peticion=" + 
                    petComb.getNPeticionesComb());
         
            petComb.setFecAlta( new Date(System.currentTimeMillis()));
            // The request code is the text form of whatever request number the new object holds at
            // this point.
            petComb.setCodPeticion(Long.toString(petComb.getNPeticionesComb()));
            petComb.setCodUnidad(loCodUnidad);
            petComb.setFecInicio(dtAux);
            // End date is the start plus NumPerIncluidos periods of the request's inclusion period
            // code.
            petComb.setFecFin(CenCmbDate.calculaFecha(dtAux, strPeriod, new Long(sol.getNumPerIncluidos()).intValue()));
            petComb.setFecLimiteEnvio(dtAux);
            petComb.setNUnidadSumin(cmbUs.getNUnidadSumin());
            petComb.setNContrato(contactComb.getNContratosComb());
            petComb.setNPeticContrato(loPeticComb);
            petComb.setNUsuario(userId);

            //cambia el estado
            petComb.setCodEstado(_state);
            petComb.setFecCambioEstado(new Date(System.currentTimeMillis()));
            petComb.setTipoSolicitud("PRO");

            // New programmings start at version 0; existing ones continue from the highest stored
            // version plus one.
            _version = 0;

        } else {
        	msgNom = errorBundle.getString("InfoHistoricProgrammingAdjust");
            sbWhere = new StringBuffer(_INI_CAP);
            sbWhere.append("N_PETICIONES_COMB=")
            	.append(petComb.getNPeticionesComb());
            // maxByCriteria's result is turned into text and parsed as a double to get an int, so
            // a value like "3" or "3.0" gives version 3 and then 4 after the increment.
            _version = new Double(CencmbPeticCombPer.maxByCriteria(conn, sbWhere.toString(), 
               		"COD_VERSION").toString()).intValue(); 
            _version++;
        }
    	actualizarProcesos(userId, msgNom);	
			
    	Log.getInstance().trace(" END createProgramation");
		return petComb;
	}

	/**
	 * Returns the first matching programming or null. The date is compared through TO_DATE with
	 * the 'YYYY-MM-DD' mask, so CenCmbDate.getDateString must produce that layout.
	 */
	private static CencmbPeticionesComb getProgramation(Connection conn, long nUnidadSumin, Date dtAux) throws SQLException{
		Log.getInstance().trace(" BEGIN getProgramation");
		
    	CencmbPeticionesComb petComb = null;
    	StringBuffer strDate = new StringBuffer(_INI_CAP);
    	strDate.append("TO_DATE('")
    		.append(CenCmbDate.getDateString(dtAux)).append("', 'YYYY-MM-DD')");

		StringBuffer sbWhere = new StringBuffer(_INI_CAP);
	    sbWhere.append("N_UNIDAD_SUMIN =")
	    	.append(nUnidadSumin).append(" AND FEC_INICIO=")
	        .append(strDate)
	        .append(" AND COD_ESTADO IN ('").append("NUE")
	        .append("','").append("ENV")
	        .append("')")
	        .append(" AND TIPO_SOLICITUD='").append("PRO")
	        .append("'");
	    Log.getInstance().trace(sbWhere.toString());
	    List vList = 
	    	CencmbPeticionesComb.search(conn, sbWhere.toString(), "");
	
	    if (!vList.isEmpty()){
	    	petComb = (CencmbPeticionesComb) vList.get(0);
	    	_state = petComb.getCodEstado();
	    	Log.getInstance().trace("PROGRAMACION: " + petComb.getNPeticionesComb() + " ESTADO: " + _state);

	    }   

		Log.getInstance().trace(" END getNomination");
		return petComb;
	}

	/**
	 * Builds an unsaved period row covering one _PerDetail period from dtAux, with delivery on
	 * dtAux, one period and the current _version. It links to the programming only when the
	 * programming has a request number.
	 */
	private static CencmbPeticCombPer createPeticCombPer(Connection conn,
			long userId, Date dtAux, CencmbPeticionesComb petComb) throws SQLException {
		Log.getInstance().trace(" BEGIN createPeticCombPer");

        CencmbPeticCombPer petCombPer = null;
		
        petCombPer = new CencmbPeticCombPer();
               
        petCombPer.setNUsuario(userId);
        petCombPer.setFecIniInterval(dtAux);
        // fecha final = un periodo
		petCombPer.setFecFinInterval(CenCmbDate.calculaFecha(dtAux, _PerDetail, 1));

        //fecha entrega = fecha inicio
		petCombPer.setFecEntrega(dtAux);

        petCombPer.setCodVersion(_version);
        petCombPer.setNumPeriodos(1L);				
        //datos por defecto, no hay nominacion
		if(petComb.isNullNPeticionesComb()){
			petCombPer.setNullNPeticionesComb();
		} else {
			petCombPer.setNPeticionesComb(petComb.getNPeticionesComb());
		}
			
		petCombPer.setFecHorActExtended(new Date(System.currentTimeMillis()));
        
		Log.getInstance().trace(" END createPeticCombPer");
		return petCombPer;
	}

	/**
	 * Maps yyyy-mm-dd delivery dates to the stored period rows of a programming. An empty result
	 * is an error only for a programming that has a request number; a new one yields an empty map.
	 */
	private static HashMap getPeticCombPerList(Connection conn, CencmbPeticionesComb petComb,
			ResourceBundle bundle) throws CenBusinessRuleException, SQLException {
		Log.getInstance().trace("BEGIN getPeticCombPerList");
		
		HashMap hmPeticComPer = new HashMap(_INI_CAP);
		StringBuffer strWhere = new StringBuffer(_INI_CAP);
		strWhere.append("N_PETICIONES_COMB = ")
			.append(petComb.getNPeticionesComb());
		
		// Rows are read by N_PETIC_COMB_VERSION ascending, and later puts overwrite earlier ones.
		// For a delivery date with several rows, the row with the highest N_PETIC_COMB_VERSION is
		// kept.
		List vList = CencmbPeticCombPer.search(conn, strWhere.toString(), "N_PETIC_COMB_VERSION ASC");
		
		if( vList.isEmpty() ) {
			if (!petComb.isNullNPeticionesComb()) {
				throw new CenBusinessRuleException(-100, "ErrorRegisterNotFoundInDatabase", 
						bundle.getString("ErrorRegisterNotFoundInDatabase"));
			}
		} else {
			CencmbPeticCombPer petCombPer = (CencmbPeticCombPer)vList.get(0);
			Iterator iter = vList.iterator();
			while (iter.hasNext()) {
				petCombPer = (CencmbPeticCombPer) iter.next();
				hmPeticComPer.put(StringHelper.convertDateToYYYY_MM_DD(petCombPer.getFecEntrega()), petCombPer); 
			}
		}
		Log.getInstance().trace("END getPeticCombPerList");
		return hmPeticComPer;
	}

	/**
	 * Wraps the request XML in a result document shell built for the "modifyRequestDetail" method.
	 * It runs the fuel-request service on the batch connection, then updates the resulting
	 * programming's state and history.
	 */
	private static void modifyDetailReuqest(StringBuffer sbReuqest, long userId, Connection conn,
            ResourceBundle errorBundle, boolean booNewPetComb) throws Exception {
		Log.getInstance().trace("BEGIN ModifyDetailReuqest");
		String batchName = "BCHPRG";
		Profile profile = new Profile();
		profile.setId(-1L);
		Session session = getSessionObject(batchName, errorBundle, profile, userId);
		String line = "";
		
		ModifyDetailRequestRequestDOMImpl requestdomimp = null;
		ModifyDetailRequestResultDOMImpl result = null;
        
		try {
			line = ResultSetHelper.getResultDocument(session.getCountry(), session.getLanguage(), 
				"modifyRequestDetail", session.getUser(), session.getSessionId(), 
				session.getSessionAuthorityId(), new Vector(1));
		} catch (InvalidResult e) {
			throw new BusinessRuleException(e.getMessage(),-100L);
		}
        // The request is inserted just before "</content>"; without that tag the index is -1 and
        // insert throws StringIndexOutOfBoundsException.
        int index = line.indexOf("</content>");
        StringBuffer sbXml = new StringBuffer(line);
        sbXml.insert(index, sbReuqest);
        requestdomimp = new ModifyDetailRequestRequestDOMImpl(
				XMLHelper.stringToDOM(sbXml.toString()));
		
        CenCmbModifyDetailRequestFuel service = new CenCmbModifyDetailRequestFuel();
		// Runs inside the batch transaction, so its changes are committed with the month in
		// loadFileData.
		result = (ModifyDetailRequestResultDOMImpl) service.modifyDetailRequest(
				requestdomimp, errorBundle, conn);
        		        		
		updatePetition(conn, errorBundle, userId, result, booNewPetComb);
		Log.getInstance().trace("END ModifyDetailReuqest");
	}
	
	/**
	 * Reads the request number returned by the service, sets the programming's state to _state,
	 * stores a history entry with _version and saves the record.
	 */
	private static void updatePetition(Connection conn,
			ResourceBundle errorBundle, long userId, ModifyDetailRequestResultDOMImpl result, boolean booNewPetComb)
			throws SQLException, GcgcCorruptedRegisterException,
			CenBusinessRuleException {
		Log.getInstance().trace("BEGIN updatePetition");
		long loNpetition = 
			Long.parseLong(DOMHelper.getValueFromNode(result.getDocument(), "nPeticionesComb"));
		
		CencmbPeticionesComb petComb = CencmbPeticionesComb.read(conn, loNpetition); 
		if (petComb == null) {
			throw new CenBusinessRuleException(-100, "ErrorRegisterNotFoundInDatabase", 
					errorBundle.getString("ErrorRegisterNotFoundInDatabase"));
        } else {
            actualizarProcesos(userId, errorBundle.getString("reportProgrammingCode") + ": " + 
            		petComb.getNPeticionesComb());
        }
        petComb.setCodEstado(_state);
        
        //historico de estados 
        CenCmbSaveHistoric.saveHistoricWithVersion(Pool.getInstance(), conn, "PRO", _state, 
                new Date(System.currentTimeMillis()), errorBundle.getString("changeStateAutomatic"), 
                new Long(petComb.getNPeticionesComb()).longValue(), userId, _version);

        petComb.update(conn);
		Log.getInstance().trace("END updatePetition");
	}


	/**
	 * Builds an in-memory session for service calls. The user carries the given id and takes
	 * loginName as its name, while country and language come from _locale when it has been set.
	 * The session identifiers are fixed strings.
	 */
	private static Session getSessionObject(String loginName,
			ResourceBundle errorBundle, Profile profile, long userId) {
		Log.getInstance().trace("BEGIN getSessionObject");

		User user = new User();
		user.setId(userId);
		user.setName(loginName);
		Country country = new Country();
		Language language = new Language();
		if (_locale != null) {
			country.setCountryCode(_locale.getCountry());
			language.setLanguageCode(_locale.getLanguage());
		}
		
		Method method = new Method();
		method.setMethodName("modifyRequestDetail");
		Session session = new Session(user, country, language,
				profile, method, "azor-683912:102af93df07:-323f",
				"azor.OCEN.ssn-2", "10");
		Log.getInstance().trace("END getSessionObject");
		return session;
	}

	/**
	 * Serialises the programming header. ichMode is "N" when the programming has no request number
	 * and "M" otherwise, and nPeticiones and ajustando are left empty in the "N" case.
	 */
	private static StringBuffer getXmlGeneralData(CencmbPeticionesComb petComb) {
		Log.getInstance().trace("BEGIN getXmlGeneralData");
		StringBuffer sbData = new StringBuffer(300);
		sbData.append("<generalData>");
		//tipo modificacion
		sbData.append("<ichMode>");
		if (petComb.isNullNPeticionesComb()) {
			sbData.append("N");
		} else {
			sbData.append("M");
		}
		sbData.append("</ichMode>");
		addNode(sbData, "nPeticiones", 
				new Long(petComb.getNPeticionesComb()), petComb.isNullNPeticionesComb());
		addNode(sbData, "codUnidad", 
				new Long(petComb.getCodUnidad()));
		addNode(sbData, "term", petComb.getCodTermEn());
		addNode(sbData, "nPeticContrato", 
				new Long(petComb.getNPeticContrato()));
		addNode(sbData, "optimistLock", 
				new Long(petComb.getOptimistLock()));
        addNode(sbData, "nContrato", 
                new Long(petComb.getNContrato()));
        addNode(sbData, "nUnidadSumin", new Long(petComb.getNUnidadSumin()));
        addNode(sbData, "fecInicio", petComb.getFecInicio());
        addNode(sbData, "fecFin", petComb.getFecFin());
		addNode(sbData, "fecLimiteEnvio", petComb.getFecLimiteEnvio());
		addNode(sbData, "codPeticionOrigen", petComb.getCodPeticionOrigen());
        addNode(sbData, "cantidadTotal", new Double(petComb.getCantidadTotal()), petComb.isNullCantidadTotal());
        addNode(sbData, "ajustando", new Long(1), petComb.isNullNPeticionesComb());
        addNode(sbData, "codEstado", petComb.getCodEstado());
  		addNode(sbData, "tipoPeticion", petComb.getTipoSolicitud());
		sbData.append("</generalData>");
		Log.getInstance().trace("END getXmlGeneralData");
		return sbData;
	}
	
	/**
	 * Serialises one period row as a quantityElement with its dates, period count, delivery hour,
	 * quantity and version.
	 */
	private static StringBuffer getXmlQuantityList(CencmbPeticCombPer petCombPer) {
		Log.getInstance().trace("BEGIN getXmlQuantityList");
		StringBuffer sbData = new StringBuffer(300);
		sbData.append("<quantityElement>");
		addNode(sbData, "fecha_inicio",
				petCombPer.getFecIniInterval());
		addNode(sbData, "fecha_fin",
				petCombPer.getFecFinInterval());
		addNode(sbData, "fecha_entrega",
				petCombPer.getFecEntrega());
		addNode(sbData, "periodo",
				new Long(petCombPer.getNumPeriodos()));
		addNode(sbData, "hora_entrega", 
				new Long(petCombPer.getHoraEntrega()));		
		addNode(sbData, "cantidad",
				new Double(petCombPer.getCantidad()));
		addNode(sbData, "version",
				new Long(petCombPer.getCodVersion()));
		sbData.append("</quantityElement>");
		Log.getInstance().trace("END getXmlQuantityList");
		return sbData;
	}
	
	private static StringBuffer addNode(StringBuffer sbData, String nodeName,
            Object data) {
        return  addNode(sbData, nodeName, data, false);
    }

    /**
     * Writes <name>value</name> using the value's toString, or an empty element when data is null
     * or zeroIsNull is true. For example, a Long 5 gives "<codUnidad>5</codUnidad>".
     */
    private static StringBuffer addNode(StringBuffer sbData, String nodeName,
            Object data, boolean zeroIsNull) {
    	Log.getInstance().trace("BEGIN addNode");
    	sbData.append("<").append(nodeName)
    		.append(">");
        if (data != null) {
        	if (!zeroIsNull) {
        		sbData.append(data);
        	}
        }
        sbData.append("</").append(nodeName)
    		.append(">");
    	Log.getInstance().trace("BEGIN addNode");
        return sbData;
    }

	/**
	 * Returns the default supply unit linked to any storage element of the central, or null when
	 * none matches or the first match is in state "BOR".
	 */
	private static CencmbUnidadSumin getSupplyUnit(Connection conn, long codCentral, long idCompany)
			     throws SQLException {
		Log.getInstance().trace(" BEGIN getSupplyUnit");
		CencmbUnidadSumin resultado = null;
		CencmbMarcosEntrega marcos = new CencmbMarcosEntrega();
		final int defaultFlag = 1;
	    //obtener los elementos de central
	    CenCmbBdiElements bdiElement = CenCmbBdiElements.getInstance(idCompany);
		List vElement = bdiElement.getStorageElementsByCentral(codCentral);
		StringBuffer sbWhere = new StringBuffer(_INI_CAP);
		// The leading constant keeps the IN list syntactically valid when the central has no
		// storage elements.
		sbWhere.append("COD_ELEM_ALMAC_ENT IN (-666");
		CenCmbStorageElements element = null;
		Iterator i = vElement.iterator();
		while (i.hasNext()) {
			element = (CenCmbStorageElements) i.next();
			sbWhere.append(",");
			sbWhere.append(element.getNCodElemAlmac());
		}
		sbWhere.append(")")
			.append(" AND UND_SUMIN_DEFECT = '").append(defaultFlag).append("'");
	    Log.getInstance().trace(sbWhere.toString());
		List marcosEntrega = CencmbMarcosEntrega.search(conn, sbWhere.toString(), "");
		
		if(marcosEntrega.size() > 0) {                                                
			marcos = (CencmbMarcosEntrega)marcosEntrega.get(0); 
			resultado = CencmbUnidadSumin.read(conn, marcos.getNUnidadSumin());
			if (resultado != null) {
				Log.getInstance().trace("US: " + resultado.getNUnidadSumin() + " ESTADO: " + resultado.getCodEstado());
			}
			if ((resultado != null) && ("BOR".equals(resultado.getCodEstado())))
			    resultado = null;
		}
		
		Log.getInstance().trace(" END obtenerUnidadSuministro");
    	Log.getInstance().trace(" END getSupplyUnit");
		return resultado;
	}

	/**
	 * Returns the delivery unit code configured for the supply unit's fuel type, subtype and
	 * company, or 0 when no row matches.
	 */
	private static long getCodUnidadEnt(Connection conn, CencmbUnidadSumin cmbUS) throws SQLException {
		Log.getInstance().trace(" BEGIN getCodUnidadEnt");

		long resultado = 0L;
		StringBuffer sbWhere = new StringBuffer(_INI_CAP);
        sbWhere.append("COD_TIPO_COMBUSTIBLE=")
        	.append(cmbUS.getCodTipoCombustible())
        	.append(" AND NVL(COD_SUBTIPO_COMBUSTIBLE,").append(cmbUS.getCodSubtipoCombustible())
        	.append(")=")
        	.append(cmbUS.getCodSubtipoCombustible())
        	.append(" AND COD_EMPRESA = ")
        	.append(cmbUS.getCodEmpresa());
        Log.getInstance().trace(sbWhere.toString());
        List vList = 
        	CencmbDatosNivelAgr.search(conn, sbWhere.toString(), "");

        if( !vList.isEmpty()) {
            CencmbDatosNivelAgr datosNAgr;
            
            datosNAgr = (CencmbDatosNivelAgr) vList.get(0);
            
   			resultado = datosNAgr.getCodUnidadEnt();
   		}
		
		Log.getInstance().trace(" END getCodUnidadEnt: " + resultado);

		return resultado;
	}
	
	/**
	 * Writes one process log row of type "PRG" on its own connection and commits it at once,
	 * independent of the batch transaction. Failures are traced and rolled back, never thrown.
	 */
	private static void actualizarProcesos(long userId, String strDescripcion) {
		Log.getInstance().trace(" BEGIN actualizarProcesos");
		Log.getInstance().trace(strDescripcion);
		final String _LOCALITY = "com.cydenex.ocen.combustibles.domain.batch.CenCmbHCLoadNominationBatch";
		Pool dbPool = null; 
		Connection connProcess = null;
		try {
			dbPool = Pool.getInstance();
			connProcess = dbPool.getConnection("dbcencom",_LOCALITY);
			connProcess.setAutoCommit(false);
			// A new execution id is drawn for every message, so rows from one run do not share an
			// id.
			lSequence = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
    
            CencmbProcesos cmbProcesos = new CencmbProcesos();
            // Uses the company value set by start; before that it is 0.
            cmbProcesos.setIdSecuencialElementos(_idSecuencialElementosCompany);
            cmbProcesos.newId(connProcess);
    
            cmbProcesos.setNUsuario(userId);
            cmbProcesos.setFecHorAct( new java.sql.Date(
                    new java.util.Date().getTime()));

            cmbProcesos.setTipoProceso("PRG");
            cmbProcesos.setFechaTs(new java.sql.Timestamp(new java.util.Date().getTime()));
            // Descriptions are stored with a leading '-'.
            cmbProcesos.setDescripcion("-" + strDescripcion);
            cmbProcesos.setIdEjec(lSequence);
            cmbProcesos.insert(connProcess);
            connProcess.commit();
		
		} catch (Exception e) {
        	Log.getInstance().trace(e.toString());
			e.printStackTrace();
			try {
				if (connProcess != null) {
					connProcess.rollback();
				}
			} catch (SQLException ex) {
	        	Log.getInstance().trace(ex.toString());
			}
		} finally {
			dbPool.freeConnection("dbcencom", _LOCALITY, connProcess);
			connProcess = null;
		}
		Log.getInstance().trace(" END actualizarProcesos");
	}

	/**
	 * Returns the company's element sequence id, or 0 when the company code is not found.
	 */
	private static long getIdSecuencialElementosCompany(Connection conn, long codEmpresa) throws SQLException {
		Log.getInstance().trace(" BEGIN getIdSecuencialElementosCompany");
		Vector vEmpresa = null;
		CenbdeEmpresa cenbdeEmpresa = null;
		long idSecuencialElementos= 0;
		
		vEmpresa = CenbdeEmpresa.search(conn, "cod_empresa='" + codEmpresa + "'", null);
		if (!vEmpresa.isEmpty()) {
			cenbdeEmpresa = (CenbdeEmpresa) vEmpresa.get(0);
			idSecuencialElementos = cenbdeEmpresa.getIdSecuencialElementos();
		}
		
		Log.getInstance().trace(" END getIdSecuencialElementosCompany");
		return idSecuencialElementos;
	}

	/**
	 * Returns the id of the first user with this login name and throws when none exists.
	 */
	private static long getUserId(Connection conn, String userName) throws SQLException, BusinessRuleException {
        Log.getInstance().trace(" BEGIN getUserId"); 
		long lonIdBatchUser = 0;

		Vector vUser = GcssUser.search(conn, "LOGIN_NAME = '" + userName + "'", "");
		if (vUser.isEmpty()) {
			throw new BusinessRuleException("Batch User " + userName + " doesn't exist", 1L);
		}
		lonIdBatchUser = ((GcssUser) vUser.elementAt(0)).getUserId();
		
		Log.getInstance().trace(" END getUserId");
		return lonIdBatchUser;
	}

	/**
	 * Converts a value from the MWh unit (global constant CMB_MWh) to codUnit using the unit's
	 * magnitude. When codUnit already is the MWh unit, the value is returned unchanged.
	 */
	private static double converMWhTo(Connection conn, ResourceBundle errorBundle, long userId,
    		double value, long codUnit)
 			throws BusinessRuleException, SQLException, GcqsQuerySystemException, InvalidRequest {
		Log.getInstance().trace(" BEGIN ConverMWhTo");
        double quantity = value;
		String batchName = "BCHPRG";
        long loCodUnitMWh = CenCmbShared.getGlobalCteLong(conn, "CMB_MWh", errorBundle);
		if (loCodUnitMWh != codUnit) {
			Profile profile = new Profile();
			profile.setId(-1L);
			Session session = getSessionObject(batchName, errorBundle, profile, userId);
			CenRqHeaderData rqHeader = new CenRqHeaderData(conn, session.getUser(), 
					profile, session.getLanguage(), 
					session.getCountry());
			CenbdtUnidad	unit = CenbdtUnidad.read(conn, loCodUnitMWh);
			CenBdiUnitConverter conv = new CenBdiUnitConverter(unit.getCodMagnitud(), rqHeader);
			quantity = conv.convertValue(value, loCodUnitMWh, codUnit);
		}
		Log.getInstance().trace(" END ConverMWhTo");
        return quantity;
	}

	/**
	 * Opens, logs in and changes directory using the interface row's host, port, user, password
	 * and folder, each passed through the translate helper, and switches to ASCII mode. Downloads
	 * go to the given local directory.
	 */
	private static FilesFTPClient openFTPConnection(File file, 
			CencmbInterfaseFtp interfaseFtp) throws IOException, UnavailableFTPClientException{
		Log.getInstance().trace(" BEGIN FilesFTPClient");
		FilesFTPClient ftpClient = null;
		FTPClientFactory ftpFactory = FTPClientFactory.getInstance();
        IFTPClient ftp = null;
		ftp = ftpFactory.getFTPClient();
		ftpClient = new FilesFTPClient(ftp, file);
		
		ftpClient.open(InetAddress.getByName(CenBdiTranslateFilesHelper.getInstance().
				translate(interfaseFtp.getHost())), new Long(interfaseFtp.getPuerto()).intValue());
        
        ftpClient.login(CenBdiTranslateFilesHelper.getInstance().
				translate(interfaseFtp.getUsuario()), 
				CenBdiTranslateFilesHelper.getInstance().
				translate(interfaseFtp.getPassword()));

        ftpClient.setCurrentPath(CenBdiTranslateFilesHelper.getInstance().
				translate(interfaseFtp.getDirectorio()));
        ftpClient.setModeAscii();
		
		Log.getInstance().trace(" END FilesFTPClient");
		return ftpClient;
	}
	
	/**
	 * Company element sequence id written by start and read by actualizarProcesos.
	 */
	private static long _idSecuencialElementosCompany = 0;
	/**
	 * Initial capacity used for the where-clause buffers and the period map.
	 */
	private static final int _INI_CAP = 150;
	/**
	 * End-of-data marker searched for in each line and in the quantity token.
	 */
	private static final String _EOF = "=";
	/**
	 * Version of the current programming: set by createProgramation, used by createPeticCombPer
	 * and updatePetition.
	 */
	private static int _version = 0;
	/**
	 * Detail period code from the contract request, set by createProgramation and used to size
	 * each period row.
	 */
	private static String _PerDetail = "";
	/**
	 * State of the current programming, set by getProgramation or createProgramation and written
	 * back by updatePetition.
	 */
	private static String _state = null;
	/**
	 * Locale of the current batch user, set by start and used by getSessionObject.
	 */
	private static Locale _locale = null;
    /** Tokens del separador. */
    private static final String _TOKEN_SEPARTOR = ";";
    /**
     * Shared buffer that is only read when appended to each request.
     */
    private static final StringBuffer _EMPTY_LIST =
    	new StringBuffer("<qualityList></qualityList><bindList></bindList>");
}
