/*
 * Imports spreadsheet measurements in a batch run: every .xls file in the directory set by dirFile
 * is renamed to .open, read row by row from its first sheet, validated, and each valid row is
 * inserted through CenBdiImportMeasureHelper before the file is renamed to .proc, or to .ko when
 * processing fails. Column A holds the import code, B the date (a native date cell or text such as
 * "2021/03/15 14"), C the value, and D to G optional numbers. One pooled connection and one
 * request header are built first by obtenerConexion and fillHeader and shared by all files. The
 * static fields vCodImport, htMedidas and result carry lookup state between rows. Messages go to
 * one log file per user, named from the prefix of each file name, and every log stays open until
 * all files are done.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiImportMeasureHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmMTZ;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiUserHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

import jxl.Cell;
import jxl.DateCell;
import jxl.LabelCell;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * Holds only static members and is run through main. Because state lives in static fields, two
 * runs in the same JVM at once would share it.
 */
public class CenBdiImportMeasureXls{

	/**
	 * One-element list with the current row's import code, rebuilt per file and per row and passed
	 * to findCodMedida.
	 */
	private static Vector vCodImport = null;
	/**
	 * Result of findCodMedida: maps an import code to its measure, and that measure to its
	 * parameter name, as the two-step lookup in main reads it.
	 */
	private static Hashtable htMedidas = null;
	/**
	 * The constants below are either keys into the properties file or message keys looked up in
	 * the error bundle.
	 */
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String CTE_DB = "dbProfile";
	private static final String _SZ_FILE_PROPERTIES = "ocen.bdi.bdm.CenBdiImportMeasurement.properties";
	private static final String CTE_LOGIN_NAME = "loginName";
	private static final String CTE_FILE_DIR = "dirFile";
	private static final String CTE_LANGUAGE_CODE = "languageCode";
	private static final String CTE_COUNTRY_CODE = "countryCode";
	private static final String CTE_PROFILE = "profileQS";
	private static final String CEN_ERR_USER_NOT_FOUND = "UserNotFound";
	private static final String _SZ_BUNDLE_CLASS_NAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
	private static final String ERROR_LINE_FORMAT = "ErrorLineFormat";
	private static final String ERROR_DATE_FORMAT = "ErrorImportDate";
	private static final String ERROR_EQUIVALEN = "ErrorEquivalence";
	private static final String ERROR_COD_IMPORT = "ErrorCodImportMed";
	private static final String ERROR_IMPORT_FILE = "ErrorImportFile";
	/**
	 * Read by loadConfiguration and only traced.
	 */
	private static String documFileReadServlet= null;
	private static final String FILA = "Row";
	private static final String COD_MEDIDA = "InsMeaCodMedida";
	private static final String FECHA = "InsMeaFecha";
	private static final String VALOR = "InsMeaValor";
	private static final String HORALEGAL="MeasureNoIsLegalTime";
	private static final String MEDIDANOIMPORTADA="MisuraNotImported";
	/**
	 * Flag from CenBdiShared.getBdiMsg, read once per run. When true, an unknown code is reported
	 * once per file and some format messages are dropped for legal-time rows. It is also passed to
	 * the insert helper.
	 */
	private static boolean result;
	/**
	 * Message key for a first row that already holds data, checked only when
	 * CenBdiShared.getErrorXlsFirstFile is true.
	 */
	private static final String ERROR_FIRST_FILE = "ErrorFirstFileXls";

	/**
	 * Reads loginName, languageCode, countryCode and profileQS from the properties and finds the
	 * user by login name. It then fills the header with the given connection, user id, language,
	 * country and profile, and returns the bundle for that locale. conn must already be open, as
	 * main ensures by calling obtenerConexion first.
	 */
	private static ResourceBundle fillHeader(Connection conn, CenRqHeaderData header) throws SQLException, CenBusinessRuleException{
		Log logInstance = Log.getInstance();
		String sWhere   = null;
		Vector vUser	= null;
		User 	  oUser 	 = null;
		Profile oProfile   = null;
		Language oLanguage = null;
		Country oCountry   = null;

		PropertiesLoader pLoader = PropertiesLoader.getInstance();
		Properties propiedades = pLoader.getProperties(_SZ_FILE_PROPERTIES);

		String loginName   = propiedades.getProperty( CTE_LOGIN_NAME );
		String sLanguage   = propiedades.getProperty( CTE_LANGUAGE_CODE );
		String sCountry    = propiedades.getProperty( CTE_COUNTRY_CODE );
		String szProfile   = propiedades.getProperty( CTE_PROFILE );

		// The bundle is built before the user search so that the not-found message below can be
		// localized.
		ResourceBundle errorBundle = ResourceBundle.getBundle( _SZ_BUNDLE_CLASS_NAME, new Locale(sLanguage, sCountry) );

		sWhere = "LOGIN_NAME = '" + loginName + "'";
		vUser = GcssUser.search(conn, sWhere, "");

		// With several matches only the first user's id is used. No match means the run cannot go
		// on.
		if(vUser != null && vUser.size() > 0){
			oProfile = new Profile();
			// Long.valueOf throws NumberFormatException if profileQS is missing or not numeric,
			// which main wraps as an execution error.
			oProfile.setId( Long.valueOf( szProfile ) );
			
			oUser = new User();
			oUser.setId( ((GcssUser)vUser.elementAt(0)).getUserId() );
			oUser.setName( loginName );
			
			oLanguage = new Language();
			oLanguage.setLanguageCode( sLanguage );
			
			oCountry = new Country();
			oCountry.setCountryCode( sCountry );
			
			header.setConn( conn );
			header.setUser( oUser );
			header.setLanguage( oLanguage );
			header.setCountry( oCountry );
			header.setProfile( oProfile );
		}else{
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error: User not found.");
			throw new CenBusinessRuleException( -100, CEN_ERR_USER_NOT_FOUND, ((CenBdiResourceBundle)errorBundle).getString( CEN_ERR_USER_NOT_FOUND ) );
		}

		return errorBundle;
	}

	/**
	 * Takes a connection from the pool under the dbProfile property and the given tag. Autocommit
	 * is off, so changes persist only where a commit is issued.
	 */
	private static Connection obtenerConexion(String assignedTo, ResourceBundle errorBundle)
		throws CenBusinessRuleException{
		Log logInstance 			= Log.getInstance();
		Connection refConnection	= null;
		Pool refPool 				= null;

		PropertiesLoader pLoader = PropertiesLoader.getInstance();
		Properties propiedades = pLoader.getProperties(_SZ_FILE_PROPERTIES);
		String profileDb = propiedades.getProperty( CTE_DB );

		try{
			refPool 	 	= Pool.getInstance();
			refConnection 	= refPool.getConnection( profileDb, assignedTo);
			refConnection.setAutoCommit( false );

			return refConnection;
		}catch(SQLException sqle){
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+sqle.toString()+"]");
			// A pool failure becomes a CenBusinessRuleException with code -100 and the localized
			// database message.
			throw new CenBusinessRuleException( -100, ((CenBdiResourceBundle)errorBundle).getString( CEN_ERR_OPERATING_DB ), Exception_helper.getStackTrace(sqle) );
		}

	}

	/**
	 * Returns the connection to the pool under the same profile and tag used by obtenerConexion.
	 * It always returns null so the caller can clear its reference in one assignment, as the final
	 * block of main does.
	 */
	private static Connection liberarConexion(String assignedTo, Connection connection){
		Pool refPool 				    = null;
		PropertiesLoader pLoader 	    = PropertiesLoader.getInstance();
		Properties propiedades 		    = pLoader.getProperties(_SZ_FILE_PROPERTIES);
		String profileDb                = propiedades.getProperty( CTE_DB );

		refPool = Pool.getInstance();
		refPool.freeConnection( profileDb, assignedTo, connection );
		return null;
	}


	/**
	 * Runs the whole import. Setup failures, a missing or empty directory, and database errors
	 * outside a file end the run with an exception. Errors inside one file are logged and the loop
	 * moves on to the next file.
	 */
	public static void main(String args[]) throws IOException, BusinessRuleException{
		PropertiesLoader pLoader = PropertiesLoader.getInstance();
		Properties propiedades = pLoader.getProperties(_SZ_FILE_PROPERTIES);
		String rutadir = propiedades.getProperty( CTE_FILE_DIR );
		String sLinea = null, sMensajeError = null;
		String sErrorHoraLegal="";
		String sDate = null;
		String sCodImp 	= null;
		String sValor = null;
		// Codes already reported as unknown in the current file, so each unknown code gets one
		// message per file. It is reset when each .xls file starts.
		Hashtable htMedidasError=new Hashtable();
		boolean lbAnotation=false;

		File oFile = null;
		FileReader frFile					= null;
		PrintWriter fichLog					= null;
		String fileXls = null;
		boolean bFileRenamedToProcExtension = false;
		// vUsers and vLogs are parallel lists: the writer at index i of vLogs is the log of the
		// user at index i of vUsers. Each user therefore gets one log file per run, even across
		// several files.
		Vector vLogs = new Vector();
		Vector vUsers = new Vector();
		boolean bEnc = false;

		String sClientPath = "";

		Workbook workbook = null;
		Sheet sheet = null;
		File fileTemplate = null;

		ResourceBundle errorBundle					= null;
		CenRqHeaderData header						= null;
		Connection conn		 = null;

		Log logInstance = Log.getInstance();

		try{
			String sLanguage   = propiedades.getProperty( CTE_LANGUAGE_CODE );
			String sCountry    = propiedades.getProperty( CTE_COUNTRY_CODE );
			// A first bundle from the properties locale, so failures before fillHeader can still
			// be localized.
			errorBundle = ResourceBundle.getBundle( _SZ_BUNDLE_CLASS_NAME, new Locale(sLanguage, sCountry) );

			loadConfiguration();

			// Order matters: fillHeader needs the open connection, and its returned bundle
			// replaces the one built above.
			conn = obtenerConexion("conn", errorBundle);
			header = new CenRqHeaderData();
			errorBundle = fillHeader(conn, header);
			result = CenBdiShared.getBdiMsg();

			logInstance.trace("[INICIO] Start CenBdiImportMeasureXls");

			File dir = new File( rutadir );
			// listFiles returns null when the path is not a readable directory, which is reported
			// as a missing directory.
			File [] cont = dir.listFiles();

			if (cont == null) {
				throw new Exception("The directory "+rutadir+" don´t exist");
			}

			int max = cont.length;

			if (max == 0) {
				throw new Exception("The directory "+rutadir+" is empty.");
			}

			// Entries not ending in .xls, including .open, .proc, .ko and .path files left by
			// earlier runs, pass through this loop without any work.
			for (int i=0;i<max;i++) {
				fileXls = cont[i].getName();

				// Per-file counters: llTotal counts rows that were judged, and llImported adds up
				// what the insert helper returns. lOffSet and llSeconds stay 0 and go to endLog
				// unchanged.
				String lsMeasure = null;
				String lsCodImp = null;
				String lsReadBlock = null;
				int llHour=-1;
				int llMinute=-1;
				long llTotal=0;
				long llImported=0;
				long lOffSet=0;
				long llSeconds=0;

				int iNumLines = 0;
				Date ldDate=null;
				boolean bCodImport = false;
				GregorianCalendar gtodayDay;
				gtodayDay = new GregorianCalendar();
				String lsValor=null;
				String lsNomParam=null;
				Vector vFinal = new Vector();
				// Per-file reset of the shared lookup state and of the helper's error records, so
				// nothing from the previous file leaks in.
				vCodImport = new Vector();
				htMedidas = new Hashtable();
				CenBdiImportMeasureHelper.resetErrorsHash();
				bEnc = false;

				// Case-insensitive, so DATA.XLS qualifies but data.xlsx does not.
				if (fileXls.toLowerCase().endsWith(".xls")) {
					htMedidasError=new Hashtable<String, String>();
					try {
						oFile = new File(rutadir+"/"+fileXls);

						bFileRenamedToProcExtension = false;
						// Renaming to .open claims the file before reading. All later renames
						// start from the .open name.
						File renamedFile = new File(rutadir+"/"+fileXls+".open");
						boolean success = oFile.renameTo(renamedFile);
						if (!success) {
							// The finally block marks the file as .ko
							continue;
						}
						logInstance.detail("Open: ["+fileXls+"]");
						oFile = renamedFile;

						// Companion file holding the client path. getClientPath reads it, and it
						// is deleted after a successful import.
						File oFilePath = new File(rutadir+"/"+fileXls+".path");

						// The user login is the text before the first underscore, for example
						// "op1_march.xls" gives "op1". A name with no underscore makes substring
						// throw, and the file ends up as .ko.
						int iPos 	= cont[i].getName().indexOf("_");
						String sUser = (String)cont[i].getName().substring(0,iPos);

						errorBundle = CenBdiImportMeasureHelper.getResouceBundleCreateLog(sUser, _SZ_BUNDLE_CLASS_NAME, new Locale(sLanguage, sCountry), conn, logInstance);

						long lIdTimeZone = -1;
						TimeZone tzTimeZone = null;
						Map<String, CenbdmMedidas> mapMeasures =
								new HashMap<String, CenbdmMedidas>();
						// lUserIdFile stays -1 when the login is unknown. That value still goes to
						// getUserZone and to the log helpers.
						String sUserIdFile = CenBdiUserHelper.searchUserIdByLoginName(conn,sUser);
						long lUserIdFile = -1;
						if(sUserIdFile != null){
							lUserIdFile = Long.valueOf( sUserIdFile );
						}
						long lTimeZoneUser = CenBdiUserHelper.getUserZone( conn, lUserIdFile, true );

						// The first file of a user creates that user's log file in the directory
						// and remembers its writer. Later files of the same user append to the
						// same writer.
						if(vUsers.contains(sUser)){
							bEnc = true;
						}
						if(!bEnc){
							vUsers.add(sUser);

							gtodayDay = new GregorianCalendar();
							String rutaLog = CenBdiImportMeasureHelper.createNameFileLog( sUser, lTimeZoneUser );
                                
							fichLog = new PrintWriter(new BufferedWriter(new FileWriter(rutadir+"/"+rutaLog)));
							vLogs.add(fichLog);
						}else{
							iPos = vUsers.indexOf(sUser);
							fichLog = (PrintWriter)vLogs.get(iPos);
						}

						// This reader is only opened and closed. The workbook below opens the file
						// on its own.
						frFile = new FileReader(oFile);

						sClientPath = CenBdiImportMeasureHelper.getClientPath(oFilePath);

						CenBdiImportMeasureHelper.iniLog(fichLog, sClientPath, errorBundle, lUserIdFile);

						fileTemplate = new File(dir,fileXls);

						// Only the first sheet is read.
						workbook = Workbook.getWorkbook(oFile);
						sheet = workbook.getSheet(0);

						boolean getFirstFile = false;
						boolean bFirstFileWithData = false;
						// When the check is on, a first row with a date in B1 and a number in C1
						// is taken as data rather than a header. The row loop starts at row 1, so
						// that row is never imported: it is counted and logged as an error on "Row
						// 1".
						getFirstFile = CenBdiShared.getErrorXlsFirstFile();
						if(getFirstFile && sheet.getRows() > 0){
							Cell cellDate;
							Cell cellNumeric;
							cellDate = sheet.getCell( 1, 0 );
							cellNumeric = sheet.getCell( 2, 0 );
							String lsCellDate = cellDate.getType().toString();
							String lsCellNumeric = cellNumeric.getType().toString();

							if(lsCellDate.equals("Date") && lsCellNumeric.equals("Number")){
								bFirstFileWithData = true;
							}
						}

						if(bFirstFileWithData){
							llTotal++;
							sLinea = errorBundle.getString(FILA)+" "+ "1 - ";
							CenBdiImportMeasureHelper.saveLog(fichLog,sLinea+((CenBdiResourceBundle)errorBundle).getString(ERROR_FIRST_FILE));
						}

						iNumLines = 0;
						// j starts at 1 to skip the header row. iNumLines equals j, so the
						// reported row iNumLines+1 is the 1-based sheet row; for example j=1 is
						// logged as "Row 2".
						for( int j=1; j<sheet.getRows(); j++){
          						
							sErrorHoraLegal="";
							iNumLines++;
							// Rebuilt each row, so findCodMedida receives only this row's code.
							vCodImport = new Vector();
							Cell cell 	= null;
							Cell cell2 	= null;
							Cell cell3 	= null;
							Cell cellAux = null;
							LabelCell strCell;
							String contenido = "";
							lsCodImp ="";
							lsValor="";
							cell = sheet.getCell( 0, j );
							// The code cell must be text. A numeric code makes the cast throw
							// ClassCastException outside the date try block, which aborts the
							// whole file and renames it to .ko.
							if(cell != null && !cell.getType().toString().equals("Empty")){								
								strCell = (LabelCell)cell;
								contenido = cell.getContents();
								lsCodImp = contenido;
								// lsReadBlock builds a space-separated echo of the row, used in
								// format-error messages.
								lsReadBlock = lsCodImp;
								bCodImport = true;

							}else{
								lsReadBlock = " ";
								bCodImport = false;
							}

							// Resolves the measure for the code into mapMeasures, then the time
							// zone for the user and that measure in the measurement-import mode.
							// Dates on this row are read in that zone.
							CenBdiImportMeasureHelper.findMedidaByCodImport(conn, mapMeasures, lsCodImp);
							lIdTimeZone = CenBdmMTZ.getZone("BDM_MTZMode_MeaImport", lUserIdFile, mapMeasures.get(lsCodImp));
							tzTimeZone = CenBdiTimeZoneHelper.getInstance().getTimeZoneToIdTimeZone(lIdTimeZone);

							cell2 = sheet.getCell( 1, j );
							try{
								if(cell2 != null && !cell2.getType().toString().equals("Empty")){
									// A non-text cell with a non-empty format string is treated as
									// a native date cell. Anything else is parsed as text in the
									// else branch.
									if((cell2.getCellFormat().getFormat().getFormatString() != null
																			&& !cell2.getCellFormat().getFormat().getFormatString().equals("")
																			&& !cell2.getType().toString().equals("Label"))){
																			
										DateCell dCell = (DateCell)cell2; 
										ldDate = dCell.getDate();
										// The cell's instant is converted into the measure's zone,
										// so the calendar below gives that zone's year, month and
										// day.
										ldDate = CenBdiTimeZoneHelper.getInstance().convertToDateUTCToTZReceived(ldDate, tzTimeZone.getID());
										Calendar calendar = Calendar.getInstance(tzTimeZone);
										calendar.setTime(ldDate);
										
										String szDate = ((DateCell)sheet.getCell(1, j)).getContents();
										String szHora = "";
										String szTime = "";
										try{
											// The hour is the two characters before the first
											// colon of the displayed text, and trim handles single
											// digits: "3/15/21 9:00" gives " 9" and then 9. Text
											// with no colon makes substring throw, and 00 is used.
											szHora = szDate.substring(szDate.indexOf(":")-2,szDate.indexOf(":"));
											szTime = szDate.substring(szDate.indexOf(":"),szDate.length());
										}catch(StringIndexOutOfBoundsException ex){
											szHora = "00";
											szTime = "00";
										}
										
										// Calendar months are 0-based, hence +1. Minutes are
										// passed as 0. As used here, flag 0 false means an invalid
										// date, and flag 1 false with flag 0 true means a
										// legal-time problem.
										boolean[]  bFecha = CenBdiImportMeasureHelper.verifyDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1,calendar.get(Calendar.DAY_OF_MONTH),Integer.parseInt(szHora.trim()),0,tzTimeZone);
										if ((bFecha[0]) && (bFecha[1])) {
											// A date that passes verifyDate must also match the
											// cell's own format string. Otherwise it is logged as
											// a date error.
											bFecha[0] =  CenBdiImportMeasureHelper.isCorrectFormatDate(szDate,cell2.getCellFormat().getFormat().getFormatString());
											if (!bFecha[0]){
												ldDate = null;
												// This increment covers the format mismatch. The
												// null check below counts a verifyDate failure
												// instead, so each bad date row is counted once.
												llTotal++;
											}	
										}
								       
								        if (!bFecha[0]) {
									        sLinea = errorBundle.getString(FILA)+" "+ (iNumLines+1)+" - ";
								        	CenBdiImportMeasureHelper.saveLog(fichLog,sLinea+szDate+": "+((CenBdiResourceBundle)errorBundle).getString(ERROR_DATE_FORMAT));
								        	if (ldDate != null) {
								        		ldDate = null;
								        		if(cell != null && !cell.getType().toString().equals("Empty")){
								        			llTotal++;
								        		}
								        	}
								    	}else if (!bFecha[1]){
											// The value is read only to fill the legal-time
											// message. The row is not imported.
											cell3 = sheet.getCell(2,j);
											if(cell3 != null && !cell3.getType().toString().equals("Empty") && !cell3.getType().toString().equals("Label")){
												NumberCell nCell = (NumberCell)cell3;
												lsValor = nCell.getValue()+"";
											}
											try{
												// Rewrites the date for the message from M/d/yy to
												// day-first form: "3/15/21 2:00" becomes "15/03/2021
												// 02:00:00". If parsing fails, the error is only
												// logged and the raw text is kept.
												SimpleDateFormat sdFecha = new SimpleDateFormat("M/d/yy");
												Date dtFecha = sdFecha.parse(szDate);
												sdFecha = new SimpleDateFormat("dd/MM/yyyy");
												szDate = sdFecha.format(dtFecha) + " 0"+ szHora.trim() + szTime.trim() +":00";
											}catch(Exception e){
												Log.getInstance().error(Exception_helper.getStackTrace(e));
											}
											
											sMensajeError = ((CenBdiResourceBundle)errorBundle).getString(FILA)+" "+  (iNumLines+1) +" - "+ ((CenBdiResourceBundle)errorBundle).getString(HORALEGAL)+ " "+ ((CenBdiResourceBundle)errorBundle).getString(MEDIDANOIMPORTADA)+ ((CenBdiResourceBundle)errorBundle).getString(COD_MEDIDA)+" = "+lsCodImp+" - "+((CenBdiResourceBundle)errorBundle).getString(VALOR)+" = "+lsValor+" - "+((CenBdiResourceBundle)errorBundle).getString(FECHA)+" = "+szDate;
											
											CenBdiImportMeasureHelper.saveLog(fichLog, sMensajeError);
											// The X marks the row as a legal-time rejection. Later
											// branches use it to skip the insert and to drop
											// further messages.
											sErrorHoraLegal="X"; 
										}
								        
									}else{
										if(cell2.getType().toString().equals("Number")){
											NumberCell nCell = (NumberCell)cell2;
											sDate = String.valueOf(nCell.getValue());
										}else{
											sDate = "";
										}
										// Only text cells get past this cast. Any other type
										// throws ClassCastException, which the catch below reports
										// as a date-format error for the row.
										LabelCell lCell = (LabelCell)cell2;
										sDate = lCell.getString().trim();
										
										long lPosSec = -1;
										long lContSpace = 0;
										long lContBar = 0;
										long lContLine = 0;
										boolean bCorrectDate = true;
										
										// Counts spaces, then slashes, then dashes. Each loop ends
										// with lPosSec at -1, so the next search starts again at
										// index 0.
										do{
											lPosSec = sDate.indexOf(' ', (int)(lPosSec+1));
											if(lPosSec > -1){
												lContSpace++;
											}
										}while(lPosSec > -1);
										do{
											lPosSec = sDate.indexOf('/', (int)(lPosSec+1));
											if(lPosSec > -1){
												lContBar++;
											}
										}while(lPosSec > -1);
										do{
											lPosSec = sDate.indexOf('-', (int)(lPosSec+1));
											if(lPosSec > -1){
												lContLine++;
											}
										}while(lPosSec > -1);
										// Accepts exactly two separators of one kind plus one
										// space: "2021/03/15 14" and "15-03-2021 14" pass, while
										// "2021/03-15 14" and "15/03/2021" fail.
										if( ((lContBar == 2 && lContLine == 0) || (lContBar == 0 && lContLine == 2))
											&& lContSpace == 1){
											bCorrectDate = true;
										}else{
											bCorrectDate = false;
										}
										if(bCorrectDate){
											bCorrectDate = CenBdiImportMeasureHelper.isCorrectFormatDate(sDate,lCell.getCellFormat().getFormat().getFormatString());
										}
										if(bCorrectDate){
								          // The last two characters are the hour and must be below
								          // 24; for "2021/03/15 14" that is 14. A non-numeric tail
								          // throws NumberFormatException, which is caught below as
								          // a date error.
								          if(Integer.parseInt( CenBdiImportMeasureHelper.subStringLikePb(sDate, sDate.length()-2, sDate.length()) ) < 24){
												SimpleDateFormat sdf = null;
												int lYear = 0;
												int lMonth = 0;
												int lDay = 0;
												int lHour = 0;
												
												if(lContBar > 0){
													lPosSec = sDate.indexOf('/');
													// A slash at index 4 means year first. Otherwise the
													// day comes first. Both layouts read fields at fixed
													// offsets, so day and month must be two digits.
													if(lPosSec == 4){
														sdf = new SimpleDateFormat("yyyy/MM/dd HH");
														lYear = Integer.parseInt( CenBdiImportMeasureHelper.subStringLikePb(sDate, 0, 4) );
														lMonth = Integer.parseInt( CenBdiImportMeasureHelper.subStringLikePb(sDate, 5, 7) );
														lDay = Integer.parseInt( CenBdiImportMeasureHelper.subStringLikePb(sDate, 8, 10) );
														lHour = Integer.parseInt( CenBdiImportMeasureHelper.subStringLikePb(sDate, 11, 13) );										
														boolean[]  bFecha = CenBdiImportMeasureHelper.verifyDate(lYear,lMonth,lDay,lHour,0,tzTimeZone);
														if (!bFecha[0]) {
															bCorrectDate = false;
														} else if (!bFecha[1]) {
															cell3 = sheet.getCell(2,j);
															if(cell3 != null && !cell3.getType().toString().equals("Empty") && !cell3.getType().toString().equals("Label")){
																NumberCell nCell = (NumberCell)cell3;
																lsValor = nCell.getValue()+"";
															}
															sMensajeError = ((CenBdiResourceBundle)errorBundle).getString(FILA)+" "+  (iNumLines+1) +" - "+ ((CenBdiResourceBundle)errorBundle).getString(HORALEGAL)+ " "+ ((CenBdiResourceBundle)errorBundle).getString(MEDIDANOIMPORTADA)+ ((CenBdiResourceBundle)errorBundle).getString(COD_MEDIDA)+" = "+lsCodImp+" - "+((CenBdiResourceBundle)errorBundle).getString(VALOR)+" = "+lsValor+" - "+((CenBdiResourceBundle)errorBundle).getString(FECHA)+" = "+sDate;
															CenBdiImportMeasureHelper.saveLog(fichLog, sMensajeError);
															sErrorHoraLegal="X"; 
														} else {
															// Builds the row's date from the parsed fields with
															// minutes and seconds at zero, passing the month as
															// lMonth-1 and the measure's zone id.
															ldDate = CenBdiImportMeasureHelper.getDateTZ(lDay,lMonth-1,lYear,lHour,0,0,lIdTimeZone);
														}
													}else{
														// Day-first layout: for "15/03/2021 14" the day is
														// at 0-2, the month at 3-5, the year at 6-10 and the
														// hour at 11-13.
														sdf = new SimpleDateFormat("dd/MM/yyyy HH");
														lYear = Integer.parseInt( CenBdiImportMeasureHelper.subStringLikePb(sDate, 6, 10) );
														lMonth = Integer.parseInt( CenBdiImportMeasureHelper.subStringLikePb(sDate, 3, 5) );
														lDay = Integer.parseInt( CenBdiImportMeasureHelper.subStringLikePb(sDate, 0, 2) );
														lHour = Integer.parseInt( CenBdiImportMeasureHelper.subStringLikePb(sDate, 11, 13) );								
														boolean[]  bFecha = CenBdiImportMeasureHelper.verifyDate(lYear,lMonth,lDay,lHour,0,tzTimeZone);
														if (!bFecha[0]) {
															bCorrectDate = false;
														} else if (!bFecha[1]) {
															cell3 = sheet.getCell(2,j);
															if(cell3 != null && !cell3.getType().toString().equals("Empty") && !cell3.getType().toString().equals("Label")){
																NumberCell nCell = (NumberCell)cell3;
																lsValor = nCell.getValue()+"";
															}
															sMensajeError = ((CenBdiResourceBundle)errorBundle).getString(FILA)+" "+  (iNumLines+1) +" - "+ ((CenBdiResourceBundle)errorBundle).getString(HORALEGAL)+ " "+ ((CenBdiResourceBundle)errorBundle).getString(MEDIDANOIMPORTADA)+ ((CenBdiResourceBundle)errorBundle).getString(COD_MEDIDA)+" = "+lsCodImp+" - "+((CenBdiResourceBundle)errorBundle).getString(VALOR)+" = "+lsValor+" - "+((CenBdiResourceBundle)errorBundle).getString(FECHA)+" = "+sDate;
															CenBdiImportMeasureHelper.saveLog(fichLog, sMensajeError);
															sErrorHoraLegal="X"; 
														} else {
															ldDate = CenBdiImportMeasureHelper.getDateTZ(lDay,lMonth-1,lYear,lHour,0,0,lIdTimeZone);
														}
													}
													// An invalid slash date is logged and cleared. It
													// counts toward llTotal only when both the code and
													// date cells are filled.
													if(!bCorrectDate){
														sLinea = errorBundle.getString(FILA)+" "+ (iNumLines+1)+" - ";
														CenBdiImportMeasureHelper.saveLog(fichLog,sLinea+sDate+": "+((CenBdiResourceBundle)errorBundle).getString(ERROR_DATE_FORMAT));
														ldDate = null;
														if(cell != null && !cell.getType().toString().equals("Empty") && cell2 != null && !cell2.getType().toString().equals("Empty")){
															llTotal++;
														}
													}
												}else if(lContLine > 0){
													// Same year-first and day-first handling as the
													// slash branch, for dash-separated text.
													lPosSec = sDate.indexOf('-');
													if(lPosSec == 4){
														sdf = new SimpleDateFormat("yyyy-MM-dd HH");
														lYear = Integer.parseInt( CenBdiImportMeasureHelper.subStringLikePb(sDate, 0, 4) );
														lMonth = Integer.parseInt( CenBdiImportMeasureHelper.subStringLikePb(sDate, 5, 7) );
														lDay = Integer.parseInt( CenBdiImportMeasureHelper.subStringLikePb(sDate, 8, 10) );
														lHour = Integer.parseInt( CenBdiImportMeasureHelper.subStringLikePb(sDate, 11, 13) );										
														boolean[]  bFecha = CenBdiImportMeasureHelper.verifyDate(lYear,lMonth,lDay,lHour,0,tzTimeZone);
														if (!bFecha[0]) {
															bCorrectDate = false;
														} else if (!bFecha[1]) {
															cell3 = sheet.getCell(2,j);
															if(cell3 != null && !cell3.getType().toString().equals("Empty") && !cell3.getType().toString().equals("Label")){
																NumberCell nCell = (NumberCell)cell3;
																lsValor = nCell.getValue()+"";
															}
															sMensajeError = ((CenBdiResourceBundle)errorBundle).getString(FILA)+" "+  (iNumLines+1) +" - "+ ((CenBdiResourceBundle)errorBundle).getString(HORALEGAL)+ " "+ ((CenBdiResourceBundle)errorBundle).getString(MEDIDANOIMPORTADA)+ ((CenBdiResourceBundle)errorBundle).getString(COD_MEDIDA)+" = "+lsCodImp+" - "+((CenBdiResourceBundle)errorBundle).getString(VALOR)+" = "+lsValor+" - "+((CenBdiResourceBundle)errorBundle).getString(FECHA)+" = "+sDate;
															CenBdiImportMeasureHelper.saveLog(fichLog, sMensajeError);
															sErrorHoraLegal="X"; 
														} else {
															ldDate = CenBdiImportMeasureHelper.getDateTZ(lDay,lMonth-1,lYear,lHour,0,0,lIdTimeZone);
														}
													}else{
														sdf = new SimpleDateFormat("dd-MM-yyyy HH");
														lYear = Integer.parseInt( CenBdiImportMeasureHelper.subStringLikePb(sDate, 6, 10) );
														lMonth = Integer.parseInt( CenBdiImportMeasureHelper.subStringLikePb(sDate, 3, 5) );
														lDay = Integer.parseInt( CenBdiImportMeasureHelper.subStringLikePb(sDate, 0, 2) );
														lHour = Integer.parseInt( CenBdiImportMeasureHelper.subStringLikePb(sDate, 11, 13) );									
														boolean[]  bFecha = CenBdiImportMeasureHelper.verifyDate(lYear,lMonth,lDay,lHour,0,tzTimeZone);
														if (!bFecha[0]) {
															bCorrectDate = false;
														} else if (!bFecha[1]) {
															cell3 = sheet.getCell(2,j);
															if(cell3 != null && !cell3.getType().toString().equals("Empty") && !cell3.getType().toString().equals("Label")){
																NumberCell nCell = (NumberCell)cell3;
																lsValor = nCell.getValue()+"";
															}
															sMensajeError = ((CenBdiResourceBundle)errorBundle).getString(FILA)+" "+  (iNumLines+1) +" - "+ ((CenBdiResourceBundle)errorBundle).getString(HORALEGAL)+ " "+ ((CenBdiResourceBundle)errorBundle).getString(MEDIDANOIMPORTADA)+ ((CenBdiResourceBundle)errorBundle).getString(COD_MEDIDA)+" = "+lsCodImp+" - "+((CenBdiResourceBundle)errorBundle).getString(VALOR)+" = "+lsValor+" - "+((CenBdiResourceBundle)errorBundle).getString(FECHA)+" = "+sDate;
															CenBdiImportMeasureHelper.saveLog(fichLog, sMensajeError);
															sErrorHoraLegal="X"; 
														} else {
															ldDate = CenBdiImportMeasureHelper.getDateTZ(lDay,lMonth-1,lYear,lHour,0,0,lIdTimeZone);
														}
													}
													// An invalid dash date is logged, cleared and
													// counted the same way as a slash date.
													if(!bCorrectDate){
														sLinea = errorBundle.getString(FILA)+" "+ (iNumLines+1)+" - ";
														CenBdiImportMeasureHelper.saveLog(fichLog,sLinea+sDate+": "+((CenBdiResourceBundle)errorBundle).getString(ERROR_DATE_FORMAT));
														ldDate = null;
														if(cell != null && !cell.getType().toString().equals("Empty") && cell2 != null && !cell2.getType().toString().equals("Empty")){
															llTotal++;
														}
													}
												}else{
													sLinea = errorBundle.getString(FILA)+" "+ (iNumLines+1)+" - ";
													CenBdiImportMeasureHelper.saveLog(fichLog,sLinea+sDate+": "+((CenBdiResourceBundle)errorBundle).getString(ERROR_DATE_FORMAT));
													ldDate = null;
													if(cell != null && !cell.getType().toString().equals("Empty") && cell2 != null && !cell2.getType().toString().equals("Empty")){
														llTotal++;
													}
												}
											}else{
												sLinea = errorBundle.getString(FILA)+" "+ (iNumLines+1)+" - ";
												CenBdiImportMeasureHelper.saveLog(fichLog,sLinea+sDate+": "+((CenBdiResourceBundle)errorBundle).getString(ERROR_DATE_FORMAT));
												ldDate = null;
												if(cell != null && !cell.getType().toString().equals("Empty") && cell2 != null && !cell2.getType().toString().equals("Empty")){
													llTotal++;
												}
											}
								        }else{
								          sLinea = errorBundle.getString(FILA)+" "+ (iNumLines+1)+" - ";
								          CenBdiImportMeasureHelper.saveLog(fichLog,sLinea+sDate+": "+((CenBdiResourceBundle)errorBundle).getString(ERROR_DATE_FORMAT));
								          ldDate = null;
								          if(cell != null && !cell.getType().toString().equals("Empty") && cell2 != null && !cell2.getType().toString().equals("Empty")){
								            llTotal++;
								          }
								        }
									}
								}else{
									// An empty date cell leaves ldDate null, so the row skips
									// everything below: no log line and no count.
									ldDate = null;
									lsReadBlock += " ";
								}
							}catch(ParseException ex){

								sLinea = errorBundle.getString(FILA)+" "+ (iNumLines+1)+" - ";
								CenBdiImportMeasureHelper.saveLog(fichLog,sLinea+sDate+": "+((CenBdiResourceBundle)errorBundle).getString(ERROR_DATE_FORMAT));
								ldDate = null;
								if(cell != null && !cell.getType().toString().equals("Empty") && cell2 != null && !cell2.getType().toString().equals("Empty")){
									llTotal++;
								}
							}catch(ClassCastException ex){

								sLinea = errorBundle.getString(FILA)+" "+ (iNumLines+1)+" - ";
								CenBdiImportMeasureHelper.saveLog(fichLog,sLinea+sDate+": "+((CenBdiResourceBundle)errorBundle).getString(ERROR_DATE_FORMAT));
								ldDate = null;
								if(cell != null && !cell.getType().toString().equals("Empty") && cell2 != null && !cell2.getType().toString().equals("Empty")){
									llTotal++;
								}
							}catch(NumberFormatException ex){

								sLinea = errorBundle.getString(FILA)+" "+ (iNumLines+1)+" - ";
								CenBdiImportMeasureHelper.saveLog(fichLog,sLinea+sDate+": "+((CenBdiResourceBundle)errorBundle).getString(ERROR_DATE_FORMAT));
								ldDate = null;
								if(cell != null && !cell.getType().toString().equals("Empty") && cell2 != null && !cell2.getType().toString().equals("Empty")){
									llTotal++;
								}
							}


							// Only rows with a resolved date go further. This includes rows
							// flagged for legal time in the native-date branch, which still carry
							// their date.
							if(ldDate != null){
								cell3 = sheet.getCell(2,j);
								// The value must be a numeric cell. Text or empty values are
								// logged as a line-format error with code, date and value, and
								// whether to insert is decided later by isNumber on lsValor.
								if(cell3 != null && !cell3.getType().toString().equals("Empty") && !cell3.getType().toString().equals("Label")){
									NumberCell nCell = (NumberCell)cell3;
									lsValor = nCell.getValue()+"";
									lsReadBlock += lsValor;
								}else{
									sLinea = errorBundle.getString("Row")+" "+ (iNumLines+1)+" - ";
									if(cell3.getType().toString().equals("Label")){
										LabelCell nCell3 = (LabelCell)cell3;
										lsValor = nCell3.getString()+"";
									}else if(cell3.getType().toString().equals("Empty")){
										lsValor = "";
									}
									sValor = errorBundle.getString( "InsMeaValor" )+" = "+lsValor+"  ";
									// For a native date cell the message shows the raw cell date
									// formatted day-first. For text dates sDate keeps the text
									// read above.
									if(cell2.getType().toString().equals("Date")){
										DateCell lCell = (DateCell)cell2;
										ldDate = lCell.getDate();
										SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy H:mm");
										sDate = sdf.format(ldDate);
										sDate = errorBundle.getString( "InsMeaFecha" )+" = "+sDate;
									}

									lsReadBlock += " ";
									sCodImp = errorBundle.getString( "InsMeaCodMedida" )+" = "+lsCodImp;
									sMensajeError = sLinea+errorBundle.getString( "ErrorLineFormat" )+" "+sCodImp+" - "+sDate+" - "+sValor;
									CenBdiImportMeasureHelper.saveLog(fichLog, sMensajeError);
								}

								// Columns D to G are echoed only when the row reaches that wide,
								// and a missing or empty cell adds a blank. Non-numeric D, E or F
								// cells throw ClassCastException, which aborts the file.
								if(sheet.getRow(j).length > 3){
									cellAux = sheet.getCell(3,j);
									if(cellAux != null && !cellAux.getType().toString().equals("Empty")){
										NumberCell nCell = (NumberCell)cellAux;
										lsReadBlock += " "+ nCell.getValue();
									}else{
										lsReadBlock += " ";
									}
								}else{
									lsReadBlock += " ";
								}
								if(sheet.getRow(j).length > 4){
									cellAux = sheet.getCell(4,j);
									if(cellAux != null && !cellAux.getType().toString().equals("Empty")){
										NumberCell nCell = (NumberCell)cellAux;
										lsReadBlock += " "+ nCell.getValue();
									}else{
										lsReadBlock += " ";
									}
								}else{
									lsReadBlock += " ";
								}
								if(sheet.getRow(j).length > 5){
									cellAux = sheet.getCell(5,j);
									if(cellAux != null && !cellAux.getType().toString().equals("Empty")){
										NumberCell nCell = (NumberCell)cellAux;
										lsReadBlock += " "+ nCell.getValue();
									}else{
										lsReadBlock += " ";
									}
								}else{
									lsReadBlock += " ";
								}
								if(sheet.getRow(j).length > 6){
									cellAux = sheet.getCell(6,j);
									if(cellAux != null && !cellAux.getType().toString().equals("Empty")){
										try{
											NumberCell nCell = (NumberCell)cellAux;
											lsReadBlock += " "+ nCell.getValue();
										}catch(Exception e){
											lsReadBlock += " ";
										}
									}else{
										lsReadBlock += " ";
									}
								}else{
									lsReadBlock += " ";
								}

								// Rows with both code and date count toward llTotal whether or not
								// they are imported.
								if(cell != null && !cell.getType().toString().equals("Empty") && cell2 != null && !cell2.getType().toString().equals("Empty")){
									llTotal++;
									vCodImport.add(lsCodImp);
									htMedidas = new Hashtable();
									// Queries with the one-code list. A code missing from the
									// result is reported in the else branch below as an unknown
									// equivalence or import code.
									htMedidas = CenBdiImportMeasureHelper.findCodMedida(conn,vCodImport);
									if(htMedidas.containsKey(lsCodImp)){
										if(llHour>23 || llMinute>59){
											if(sErrorHoraLegal=="X") {
												CenBdiImportMeasureHelper.saveLog(fichLog,errorBundle.getString("ErrorLineFormat")+ " "+lsReadBlock);
											}
										}else{
											// Two lookups: code to measure, then measure to
											// parameter name.
											lsMeasure=(String)htMedidas.get(lsCodImp);
											lsNomParam = (String)htMedidas.get(lsMeasure);
											vFinal = new Vector();
											// A value that does not parse as a double is never
											// inserted.
											if(isNumber(lsValor)){
												long llLectura = -1;
												long llVueltas = -1;
												long llCal = -1;
												long llFlag = -1;
												// Optional columns D to G are read as long with the
												// fraction dropped. Each stays -1 when the column is
												// absent or empty.
												if(sheet.getRow(j).length > 3){
													cellAux = sheet.getCell(3,j);
													if(cellAux != null && !cellAux.getType().toString().equals("Empty")){
														NumberCell nCell = (NumberCell)cellAux;
														llLectura = (long)nCell.getValue();
													}
												}
												if(sheet.getRow(j).length > 4){
													cellAux = sheet.getCell(4,j);
													if(cellAux != null && !cellAux.getType().toString().equals("Empty")){
														NumberCell nCell = (NumberCell)cellAux;
														llVueltas = (long)nCell.getValue();
													}
												}
												if(sheet.getRow(j).length > 5){
													cellAux = sheet.getCell(5,j);
													if(cellAux != null && !cellAux.getType().toString().equals("Empty")){
														NumberCell nCell = (NumberCell)cellAux;
														llCal = (long)nCell.getValue();
													}
												}
												if(sheet.getRow(j).length > 6){
													cellAux = sheet.getCell(6,j);
													if(cellAux != null && !cellAux.getType().toString().equals("Empty")){
														try{
															NumberCell nCell = (NumberCell)cellAux;
															llFlag = (long)nCell.getValue();
															// The flag in G must be a whole number: 2.5
															// truncates to 2, differs from the cell value, and
															// is replaced by -1 with a warning.
															if (llFlag != nCell.getValue()) {
																Log.getInstance().warning("Not valid Flag: "+cellAux.getContents());
																llFlag = -1;
															}
														}catch(Exception e){
															Log.getInstance().warning("Not valid Flag: "+cellAux.getContents());
															llFlag = -1;
														}
													}
												}


												// vFinal order is measure, value, 1-based row
												// number, code and parameter name, which is the
												// order insertMeasureXmlXls receives. It stays empty
												// for legal-time rows.
												if(sErrorHoraLegal.equals("")) {
													vFinal.add(lsMeasure.trim());
													vFinal.add(lsValor);
													String lsNumLine = String.valueOf(iNumLines+1);
													vFinal.add(lsNumLine);
													vFinal.add(lsCodImp);
													vFinal.add(lsNomParam);
												}
													
												// Each numeric row releases the pooled connection
												// and takes a new one. The header is pointed at it
												// because the insert gets both the connection and
												// the header.
												liberarConexion("conn", conn);
												conn		 = obtenerConexion("conn", errorBundle);
												header.setConn(conn);
													
												// A legal-time row clears its mark and is not
												// inserted. Only unmarked rows reach the insert, and
												// the helper's return value is added to llImported.
												if(sErrorHoraLegal!="") {
													sErrorHoraLegal = "";
												}else {					
													llImported += CenBdiImportMeasureHelper.insertMeasureXmlXls(conn, vFinal, ldDate, header, errorBundle, fichLog, llLectura, llVueltas, llCal, llFlag, result, sErrorHoraLegal, lIdTimeZone);
												}

											}else{
												// A legal-time row with a non-numeric value logs one
												// combined message of the earlier text, code, value
												// and date.
												if(sErrorHoraLegal!="") {
													lsCodImp = ((CenBdiResourceBundle)errorBundle).getString( "InsMeaCodMedida" )+" = "+lsCodImp+" - ";
													String sMensaje = sLinea+ sMensajeError+lsCodImp+lsValor+sDate;
													CenBdiImportMeasureHelper.saveLog(fichLog,sMensaje);
													sErrorHoraLegal="";
												}
											}
										}
									}else{
										// An unknown code: with result set it is reported once per
										// file and skipped on legal-time rows; otherwise it is
										// reported on every row.
										if (result == true) {
											if(sErrorHoraLegal=="") {
												boolean lb=htMedidasError.containsKey(lsCodImp);
												if(lb == false) {
													htMedidasError.put(lsCodImp,"X");
													sMensajeError = errorBundle.getString(ERROR_EQUIVALEN)+ " cod_imp = "+lsCodImp;
													CenBdiImportMeasureHelper.saveLog(fichLog,sMensajeError);
												}
											}
										}else {
											sMensajeError = errorBundle.getString( ERROR_COD_IMPORT )+ " "+ lsCodImp;
											CenBdiImportMeasureHelper.saveLog(fichLog,sMensajeError);
										}
									}

								}else{
									// Reached when the code cell is empty. With result set, rows
									// already rejected for legal time get no second message.
									if(!bCodImport) {
										if(result) {
											if(sErrorHoraLegal=="") {
												CenBdiImportMeasureHelper.saveLog(fichLog,errorBundle.getString( ERROR_COD_IMPORT )+ " "+lsReadBlock);
											}
										}else {
											CenBdiImportMeasureHelper.saveLog(fichLog,errorBundle.getString( ERROR_COD_IMPORT )+ " "+lsReadBlock);
										}
									}else {
										if(result) {
											if(sErrorHoraLegal=="") {
												CenBdiImportMeasureHelper.saveLog(fichLog,errorBundle.getString( ERROR_LINE_FORMAT )+ " "+lsReadBlock);
											}
										}else {
											CenBdiImportMeasureHelper.saveLog(fichLog,errorBundle.getString( ERROR_LINE_FORMAT )+ " "+lsReadBlock);
										}
									}
								}
							}
						}

						// After the last row: write totals to the user's log, close the reader,
						// rename .open to .proc and delete the .path file. Setting the flag keeps
						// the final block from marking the file .ko.
						try{
							CenBdiImportMeasureHelper.endLog(fichLog,llTotal,llImported,errorBundle,lbAnotation,lOffSet,llSeconds,lUserIdFile);

							frFile.close();

							File newFile = new File(rutadir+"/"+fileXls+".proc");
							success = oFile.renameTo(newFile);

							bFileRenamedToProcExtension = true;

							oFilePath.delete();
							oFilePath = null;

						}catch(IOException ex){
							ex.printStackTrace();
						}
					}catch(SQLException e){
						logInstance.error("Error ["+e.toString()+"]");
						new CenBusinessRuleException( -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)errorBundle).getString( CEN_ERR_OPERATING_DB ), Exception_helper.getStackTrace(e) );
					}catch(BusinessRuleException e){
						logInstance.error("Error ["+e.toString()+"]");
					}catch(Exception e){
						logInstance.error("Error ["+e.toString()+"]");
						new CenBusinessRuleException( -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle)errorBundle).getString( CEN_ERR_EXECUTING_METHOD ), Exception_helper.getStackTrace(e) );
					}finally {
						try {
							if(frFile != null) frFile.close();
						}catch(IOException e) {
							e.printStackTrace();
						}
						try {
							if(!bFileRenamedToProcExtension && oFile != null && fileXls != null){
								String[] arguments = { fileXls.substring(fileXls.indexOf('_')+1) };
								String sMessage = ((CenBdiResourceBundle)errorBundle).getString( ERROR_IMPORT_FILE, arguments );
								CenBdiImportMeasureHelper.saveLog(fichLog, sMessage);
								File newFile = new File(rutadir+"/"+fileXls+".ko");
								oFile.renameTo(newFile);
							}
						}catch(Exception e) {
							e.printStackTrace();
						}
					}
				}
			}

			// User logs stay open across files so later files of the same user can append. They
			// are closed only here, after the last file.
			for(int i = 0; i < vLogs.size(); i++){
				fichLog = (PrintWriter)vLogs.get(i);
		        if(fichLog != null){
		          fichLog.close();
		        }
			}

		}catch(SQLException e){
			logInstance.error("Error ["+e.toString()+"]");
			throw new CenBusinessRuleException( -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)errorBundle).getString( CEN_ERR_OPERATING_DB ), Exception_helper.getStackTrace(e) );
		}catch(BusinessRuleException e){
			logInstance.error("Error ["+e.toString()+"]");
			throw e;
		}catch(Exception e){
			logInstance.error("Error ["+e.toString()+"]");
			throw new CenBusinessRuleException( -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle)errorBundle).getString( CEN_ERR_EXECUTING_METHOD ), Exception_helper.getStackTrace(e) );
		}finally{
			conn = liberarConexion("conn",conn);
			logInstance.dump();
		}

	}

	/**
	 * Reads DocumFileReadServlet into the static field and traces it. It is called once near the
	 * start of main.
	 */
	private static void loadConfiguration(){
		PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
		Properties propiedades = propertiesLoader.getProperties(_SZ_FILE_PROPERTIES);
		documFileReadServlet = propiedades.getProperty( "DocumFileReadServlet" );
		Log.getInstance().trace( documFileReadServlet );
	}

	/**
	 * True for anything Double.parseDouble accepts, such as "12.5", "1e3", " 7 " or "NaN". False
	 * for "" or "12,5", which is what excludes empty or comma-decimal values from import.
	 */
	private static boolean isNumber(String cadena){
		try{
			Double.parseDouble(cadena);
			return true;
		}catch(NumberFormatException nfe){
			return false;
		}
	}
}
