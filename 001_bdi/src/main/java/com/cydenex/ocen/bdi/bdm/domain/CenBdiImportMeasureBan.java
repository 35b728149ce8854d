/*
 * Imports measurement files with a .ban suffix from the configured directory and passes the
 * checked values to CenBdiImportMeasureHelper.insertMeasure. main takes a pooled connection, fills
 * a CenRqHeaderData for the configured login, then renames each file to .open and reads it. Header
 * lines declare measure codes per type I, E or G; after a line holding only '*' come dated block
 * headers and value lines. Values collect in static lists that main resets per file and addBlock
 * consumes. A file ends as .proc or .ko, with messages in one log writer per user.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiImportMeasureHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmMTZ;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiUserHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.DateHelper;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.BufferedReader;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

/**
 * This class implements the logic when the measurement is imported from a file BAN.
 */
public class CenBdiImportMeasureBan {

	/**
	 * Set from CenBdiShared.getBdiMsg() at the start of each file and passed unchanged to every
	 * insertMeasure call for that file.
	 */
	private static boolean result = false;
	/**
	 * Number of measure codes declared on the I, E and G header lines of the current file;
	 * addBlock compares them with ll_measurementsNum to decide whether a block is usable.
	 */
	private static int ll_measuresInum = 0;
	private static int ll_measuresEnum = 0;
	private static int ll_measuresGnum = 0;
	/**
	 * Count of values stored in lsMeasurements for the block being read; main resets it after each
	 * flush, while addBlock clears the list itself, so the two always describe the same pending
	 * values.
	 */
	private static int ll_measurementsNum = 0;
	
	/**
	 * Builds the run header from the login, language, country and profile read from the properties
	 * file, and returns the error bundle for that language and country; throws UserNotFound when
	 * no user row matches the login.
	 */
	private static ResourceBundle fillHeader (Connection conn, CenRqHeaderData header) 
		throws SQLException,CenBusinessRuleException{

		//Method utils
		Log logInstance = Log.getInstance();
		
		//Method Values
		String sWhere = null;
		// Holds the result of the user search; only its first element is used, so duplicate logins
		// resolve to whichever row comes back first.
		Vector vUser = null;
		
		//Configuration file values
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
		String loginName = propiedades.getProperty(CTE_LOGIN_NAME);
		String sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
		String sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
		// The profile value must parse as a long, because it is turned into the profile id below
		// with Long.valueOf.
		String szProfile = propiedades.getProperty(CTE_PROFILE);	
		
		// The cast to CenBdiResourceBundle further down relies on this bundle name resolving to
		// that class.
		ResourceBundle errorBundle = ResourceBundle.getBundle(_SZ_BUNDLE_CLASS_NAME,new Locale (sLanguage,sCountry));
		
		// Obtain the user
		sWhere = "LOGIN_NAME = '" + loginName + "'";
		vUser = GcssUser.search(conn, sWhere, "");
		
		if(vUser != null && vUser.size() > 0){
			
			//Obtain the Profile
			Profile profile = new Profile ();
			profile.setId(Long.valueOf(szProfile));
			
			//Creates User object 
			User user = new User();
			// The header user takes its id from the database row but its name from the configured
			// login string.
			user.setId(((GcssUser) vUser.elementAt(0)).getUserId());
			user.setName(loginName);
			
			//Creates Language Object
			Language language= new Language ();
			language.setLanguageCode(sLanguage);
			
			//Creates Country object
			Country country= new Country ();
			country.setCountryCode(sCountry);	
			
			// The header keeps the connection reference, so every later swap of conn in main must
			// be followed by header.setConn.
			header.setConn(conn);
			header.setUser(user);
			header.setLanguage(language);
			header.setCountry(country);
			header.setProfile(profile);
		}
		else{
			//Obtain the Error message
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error: User not found.");
			throw new CenBusinessRuleException(	-100,CEN_ERR_USER_NOT_FOUND,
												((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_USER_NOT_FOUND));
		}
		
		// Returned so main can use the same locale-specific bundle for its own messages.
		return errorBundle;
	}
	
	/**
	* This method manages the connection creation.
	* @param assignedTo Task which is assigned the connection that is creating.
	* @param errorBundle Bundle with the error messages used in case of error
	* @return Connection Database conection
	* @exception CenBusinessRuleException	message thrown if there is an exception
	*/
	private static Connection obtenerConexion (String assignedTo, ResourceBundle errorBundle)
		throws   	CenBusinessRuleException{
		
		//Method utils
		Log logInstance = Log.getInstance();
		
		//Method values
		Pool refPool = null;
		// On success the connection is handed back with autocommit off, so committing is left to
		// the code that uses it.
		Connection refConnection = null;
		
		//Configuration file values
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
		// The database profile name selects which pool the connection comes from; liberarConexion
		// must use the same key to return it.
		String profileDb = (String)propiedades.getProperty(CTE_DB);
		
		try {
			// Obtains a pool instance
			refPool = Pool.getInstance();
			refConnection = refPool.getConnection(profileDb, assignedTo);
			refConnection.setAutoCommit(false);		
			return (refConnection);	
		} 
		catch (SQLException sqle) {
			// The SQL failure is logged with a timestamp, then rethrown as a business exception
			// whose detail carries the stack trace.
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["+sqle.toString()+"]");
			
			throw new CenBusinessRuleException (	-100,
													((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB),
													Exception_helper.getStackTrace(sqle));
		}	
	}
	
	
	/**
	* This method returns the connection to the pool.
	* @param assignedTo Task whose connection was assigned.
	* @param connection Connection object to release.
	* @return Connection Null
	*/
	private static Connection liberarConexion (String assignedTo, Connection connection){
		
		//Configuration file values
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
		// Reads the same dbProfile key as obtenerConexion so the connection goes back to the pool
		// it came from.
		String profileDb = (String)propiedades.getProperty(CTE_DB);
		Pool refPool = null;

		refPool = Pool.getInstance();
		refPool.freeConnection(profileDb, assignedTo, connection);
		
		// Always returns null; callers ignore the value and reassign conn from obtenerConexion
		// instead.
		return null;
	}
	


	/**
	 * Entry point of the batch; any failure outside the per-file try is logged and rethrown as a
	 * business exception, and the main connection is returned to the pool in the finally block.
	 */
	public static void main(String args[]) throws IOException, BusinessRuleException
	{
		//Configuration file values
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
		String rutadir = propiedades.getProperty(CTE_FILE_DIR);		
		
		//Method values
		String ruta_log = null;
		File oFile = null;
		PrintWriter fich_log = null, fich_log_aux=null;
		String file_ban = null;
		boolean bFileRenamedToProcExtension = false;
		// vLogs and vUsers are parallel lists: the writer at index n belongs to the user at index
		// n, so one log file per user is shared by all of that user's files in this run.
		Vector vLogs = new Vector();
		Vector vUsers = new Vector();
		boolean bEnc = false;
		String sClientPath = "";
		boolean lbAnotation = false;
		String linea = null;
		ResourceBundle _errorBundle = null;
		CenRqHeaderData header = null;
		
		//Method utils
		Connection conn = null;
		Log logInstance = Log.getInstance();
		
		try
		{
			//Config values
			String sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
			String sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
			
			//Resource bundle values
			_errorBundle = ResourceBundle.getBundle(_SZ_BUNDLE_CLASS_NAME,new Locale (sLanguage,sCountry));	
			
			//Loads configuration file
			loadConfiguration();
			
			//Obtain connection to the database
			conn = obtenerConexion("conn", _errorBundle);
			
			//Fills the Header with user, country, language and include the connection
			header = new CenRqHeaderData();
			// Replaces the bundle with the one fillHeader returns for the same configured locale.
			_errorBundle = fillHeader (conn, header); 
		
			logInstance.trace("[INICIO] Start CenBdiImportMeasureBan");	
			
			File dir = new File(rutadir);
			// listFiles returns null when the path is not a readable directory; both that case and
			// an empty directory throw here, are caught by the outer catch and rethrown as
			// ErrorWhileExecutingMethod.
			File[] cont = dir.listFiles();
			if(cont==null){
				throw new Exception("The directory " + rutadir + " don\u00b4t exist");
			}
			else{

				int MAX = cont.length;
				if(MAX==0){
					throw  new Exception("The directory " + rutadir + " is empty.");
				}
				
				for (int i=0;i<MAX;i++)
				{
					// Per-file parser state follows; everything below is rebuilt for each entry,
					// so values from one file never reach the next.
					file_ban = cont[i].getName();

					//Method values
					boolean lb_measures_block = false;
					boolean lb_loop = true;
					int ll_pos_f2 = 0;
					int ll_pos_f1 = 0;
					String ls_measure = null;
					String ls_cod_dam = null;
					boolean lb_error = false;
					char ls_measure_type = 'Z';
					char ls_measure_type_old = 'Z';
					String ls_read_block = null;
					String ls_date = null;
					String ls_month_number= null;
					String ls_month = null;
					Date ld_date=null;
					Date ld_file_date = null;
					Calendar lc_aux = Calendar.getInstance();
					int ll_pos_ini = 0;
					int ll_pos_fin = 0;
					String ls_valor = null;
					long ll_total = 0;
					long ll_imported = 0;
					String ls_error = null;
					long ll_data = 0;
					int liLinea = 0;
					// Line number of the block header whose legal-time check failed, quoted in the
					// per-line messages for that block.
					int liLineaErrorHoraLegal = 0;  //Primera linea que tiene la hora legal mal
					String[][] lsMeaFile = null;
					String sErrorHoraLegal = "";

					// Clears the helper's error table and the static counters and lists shared
					// with addBlock before the file is parsed.
					CenBdiImportMeasureHelper.resetErrorsHash();
					ll_measuresInum = 0;
					ll_measuresEnum = 0;
					ll_measuresGnum = 0;
					ll_measurementsNum = 0;
					ls_measuresI = new Vector();
					ls_measuresE = new Vector();
					ls_measuresG = new Vector();
					lsMeasurements = new ArrayList();
					Vector vFinal = new Vector();
					
					bEnc = false;
					
					// Only names ending in .ban in any letter case are processed; other entries,
					// including the .open, .proc, .ko and .path files, are skipped.
					if(file_ban.toLowerCase().endsWith(".ban"))
					{
						try
						{
								
							result = CenBdiShared.getBdiMsg();
							
							oFile =  new File(rutadir+"/"+file_ban);
							bFileRenamedToProcExtension = false;
							File renamedFile =  new File(rutadir+"/"+file_ban+".open");

							// The file is processed only if it can be renamed to .open; otherwise
							// nothing is read, but the finally below still sees oFile set and
							// tries to rename the original to .ko.
							if(oFile.renameTo(renamedFile))
							{
								logInstance.detail("Open: ["+file_ban+"]");
								oFile = renamedFile;
								
								// Companion file with the same name plus .path; getClientPath
								// reads it for the log heading and it is deleted once the file is
								// processed.
								File oFilePath =  new File(rutadir+"/"+file_ban+".path");
								
									// The user login is the name up to the first underscore, e.g.
									// user1_A.ban gives user1; a name without an underscore makes
									// substring throw, which sends the file to the .ko handling.
									int iPos = cont[i].getName().indexOf("_");
									String sUser = cont[i].getName().substring(0,iPos);
									
									_errorBundle = CenBdiImportMeasureHelper.getResouceBundleCreateLog(	sUser, _SZ_BUNDLE_CLASS_NAME,
																										new Locale (sLanguage,sCountry),
																										conn, logInstance);
									
									String sUserIdFile = CenBdiUserHelper.searchUserIdByLoginName(conn,sUser);
									
									//Obtain User
									long lUserIdFile = -1;
									if (sUserIdFile != null){
										// When the login is unknown the id stays -1 and is still
										// passed to the time-zone lookup and the log calls.
										lUserIdFile = Long.valueOf(sUserIdFile).longValue();
									}
									
									//Obtain user TimeZone
									long lTimeZoneUser=-1;
									lTimeZoneUser = CenBdiUserHelper.getUserZone(conn,lUserIdFile,true);
									
									// bEnc was reset to false for this file, so the test only
									// reflects whether this user already has a writer from an
									// earlier file.
									if (vUsers.contains(sUser))
										bEnc = true;
									if (!bEnc)
									{
										vUsers.add(sUser);
										// The log file name depends on the user and that user's
										// time zone; the writer is created once here and reused
										// for the user's later files.
										ruta_log = CenBdiImportMeasureHelper.createNameFileLog(sUser,lTimeZoneUser);
										fich_log = new PrintWriter(new BufferedWriter(new FileWriter(rutadir+ "/" + ruta_log))); 
										vLogs.add(fich_log);
									}
									else
									{
										iPos = vUsers.indexOf(sUser);
										fich_log = (PrintWriter)vLogs.get(iPos);
									}
								
								
								FileReader frFile = new FileReader(oFile);
								BufferedReader bfReader = new BufferedReader(frFile);

								sClientPath = CenBdiImportMeasureHelper.getClientPath(oFilePath);
								CenBdiImportMeasureHelper.iniLog(fich_log, sClientPath, _errorBundle, lUserIdFile);
								
								// Each line is handled either as header (before the lone '*') or
								// as block content (after it); liLinea counts every line read,
								// empty ones included, for the row numbers in messages.
								while((linea = bfReader.readLine()) != null)
								{
									liLinea++;

									if (linea.length()>0)
									{
										
										// A line consisting only of '*' switches to block mode for
										// the rest of the file; there is no way back to header
										// parsing.
										if (linea.length() == 1)
										{
											if (linea.equals("*"))
											{
												// Inicio del bloque de medidas
												lb_measures_block = true;
												continue;
											}
										}
										if (!lb_measures_block)
										{
											int j = 0;
											// Before the '*' line, I, E and G lines list measure
											// codes in 10-character columns starting at offset 1;
											// any other line can set the dam code.
											switch (linea.charAt(j))
											{
											case 'I':
											case 'E':
											case 'G':
												
												// Columns are read as offsets 1-11, 11-21 and so on,
												// the last one cut at the line end; for "I" followed
												// by P1 and P2 each padded to 10, the codes are P1
												// and P2 and the third, empty column ends the loop.
												ll_pos_f2 = 1;

												while (lb_loop) 
												{
													ll_pos_f1 = ll_pos_f2;
													ll_pos_f2 = ll_pos_f1 + 10;

													//Si el tamaño de la linea es menor se trunca
													if(ll_pos_f2 > linea.length())
														ll_pos_f2 = linea.length();
													
													ls_measure = CenBdiImportMeasureHelper.subStringLikePb(linea, ll_pos_f1, ll_pos_f2).trim();
													
													// An empty or all-blank column stops the scan, so
													// codes after a blank column on the same line are
													// ignored.
													if (ls_measure.trim().length() == 0)
														lb_loop = false;
													else
														switch (linea.charAt(0)) 
														{
															case 'I':
																// Codes accumulate over several lines of the same
																// letter, in file order; that order is what addBlock
																// pairs with the values.
																ls_measuresI.add(ll_measuresInum, ls_measure);
																ll_measuresInum += 1;
																break;
															case 'E':
																ls_measuresE.add(ll_measuresEnum, ls_measure);
																ll_measuresEnum += 1;
																break;
															case 'G':
																ls_measuresG.add(ll_measuresGnum, ls_measure);
																ll_measuresGnum += 1;
																break;
														}
												}
												lb_loop = true;
												break;
											default:
												// Only the first non-I/E/G header line sets the dam
												// code, taken from offsets 1 to 9; later such lines
												// are ignored.
												if (ls_cod_dam == null){
													ls_cod_dam = CenBdiImportMeasureHelper.subStringLikePb(linea, 1, 9);
												}
												break;
											}
										}
										if (lb_measures_block)
										{
											// In block mode, an I, E or G line opens a new block
											// and carries its date, ',' and '*' lines carry
											// values, and any other line ends the block as a
											// format error.
											switch (linea.charAt(0))
											{
											case 'I':
											case 'E':
											case 'G':
												lb_error = false;

												ls_measure_type = linea.charAt(0);

												// Pending values belong to the previous block, so
												// they are flushed with the old type and the old
												// ld_date and ld_file_date before this header
												// overwrites them.
												if (ll_measurementsNum > 0)
												{
													// Revisa los datos guardados hasta ahora
													vFinal = new Vector();
													
													addBlock(ls_measure_type_old, ls_cod_dam, vFinal, ls_read_block, 
															 fich_log, _errorBundle, conn, header, logInstance, sErrorHoraLegal);
													
													// Each flush returns the connection to the pool and
													// takes a new one; the header must be repointed
													// before insertMeasure, which gets both.
													liberarConexion("conn", conn);
													
													conn = obtenerConexion("conn", _errorBundle);
													
													header.setConn(conn);							
													
													ll_imported += CenBdiImportMeasureHelper.insertMeasure(conn, vFinal, ld_date, ld_file_date, header, _errorBundle, fich_log, result);
												}
												ls_measure_type_old = ls_measure_type;
												ll_measurementsNum = 0;
												// The block text starts with its header line; value
												// lines are appended to it so messages can quote the
												// whole block.
												ls_read_block = linea;

												//obtenemos la fecha que viene en la cabecera del bloque
												ls_date = CenBdiImportMeasureHelper.subStringLikePb(linea, 1, linea.length());
												// The month is read as three letters, e.g. header
												// I01GEN241230 gives date text 01GEN241230 and month
												// GEN.
												ls_month = CenBdiImportMeasureHelper.subStringLikePb(ls_date, 2, 5);
												ls_month_number = changeMonth(ls_month);

												// An unknown month logs the row and leaves lb_error
												// set, so the block's value lines are only counted,
												// not stored.
												if (ls_month_number.equals(""))
												{
													lb_error = true;
													String lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA) + " " + liLinea + " - ";
													ls_error = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_DATE_FORMAT) + " ";
													String lsFecha = ls_read_block;
													String lsMensaje = lsFila + ls_error + lsFecha;
													CenBdiImportMeasureHelper.saveLog(fich_log, lsMensaje);
													break;
												}
												// Replacing the three letters with two digits shifts
												// what follows left by one, so 01GEN241230 becomes
												// 0101241230 and the offsets below apply to that
												// shorter text.
												ls_date = String_helper.replace(ls_date, ls_month, ls_month_number);

												//Cargamos los valores de la fecha en un Calendar
												int ll_year = (new Integer(CenBdiImportMeasureHelper.subStringLikePb(ls_date, 4, 6))).intValue();

												// Two-digit years below 30 are taken as 20xx and the
												// rest as 19xx, e.g. 24 gives 2024 and 95 gives
												// 1995; for 0101241230 the fields are day 01, month
												// 01, hour 12 and minute 30.
												if (ll_year < 30)
													ll_year = (new Integer("20" + CenBdiImportMeasureHelper.subStringLikePb(ls_date, 4, 6))).intValue();
												else
													ll_year = (new Integer("19" + CenBdiImportMeasureHelper.subStringLikePb(ls_date, 4, 6))).intValue();

												// Calendar months count from zero, so one is
												// subtracted here and added back for verifyDate.
												int ll_month = (new Integer(CenBdiImportMeasureHelper.subStringLikePb(ls_date, 2, 4))).intValue()-1;
												int ll_day = (new Integer(CenBdiImportMeasureHelper.subStringLikePb(ls_date, 0, 2))).intValue();
												int ll_hour = (new Integer(CenBdiImportMeasureHelper.subStringLikePb(ls_date, 6, 8))).intValue();
												int ll_minute = (new Integer(CenBdiImportMeasureHelper.subStringLikePb(ls_date, 8, 10))).intValue();
												int ll_second = 0;
												
												// lc_aux is reused for every block of the file; all
												// fields and the milliseconds are set each time so
												// nothing carries over, and since Calendar is
												// lenient by default an out-of-range hour or minute
												// rolls over instead of failing here.
												lc_aux.set(ll_year, ll_month, ll_day,ll_hour,ll_minute,ll_second);		
												lc_aux.set(Calendar.MILLISECOND,0);
												
												//Obtain the Time Zone of the dam, necessary to create the dates 
												long lIdTimeZone = CenBdmMTZ.getZone("BDM_MTZMode_MeaImport",lUserIdFile,
														  							 CenBdiImportMeasureHelper.findDamMeasureWithTimeZone(conn,ls_cod_dam));
												
												TimeZone tzTimeZone = 	CenBdiTimeZoneHelper.getInstance().getTimeZoneToIdTimeZone(lIdTimeZone);
												
												// The file date is the header's wall-clock time in
												// the JVM's default zone, while ld_date below is
												// built in the dam's zone.
												ld_file_date = new Date(lc_aux.getTime().getTime());			

												// Si es un block de tipo G, se la pone la hora a cero en el block de datos
												if ('G'== ls_measure_type){
													// G blocks are stored at midnight of the header's
													// day, whatever time the header gives.
													ld_date = CenBdiImportMeasureHelper.getDateTZ(	ll_day, ll_month, ll_year,
																									0, 0, 0,lIdTimeZone);
												}
												else{
													ld_date = CenBdiImportMeasureHelper.getDateTZ(	ll_day, ll_month, ll_year,
																									ll_hour, ll_minute, ll_second,lIdTimeZone);
												}
												
												// verifyDate returns two flags: index 0 rejects an
												// invalid date, index 1 false marks a legal-time
												// problem for the block.
												boolean[] bFecha = CenBdiImportMeasureHelper.verifyDate(ll_year, ll_month+1, ll_day, ll_hour, ll_minute, tzTimeZone);
												
												if (!bFecha[1]){
													liLineaErrorHoraLegal = liLinea;
													// While this flag is X, addBlock neither stores nor
													// reports the block's values; instead each value
													// line logs a legal-time message at the case below.
													sErrorHoraLegal = "X";
												}else{
													sErrorHoraLegal = "";
												}

												//Si se produce algún error lo mostramos al usuario
												if (ll_hour > 23 || ll_minute > 59 || !bFecha[0])
												{
													lb_error = true;
													String lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA) + " " + liLinea + " - ";
													ls_error = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_DATE_FORMAT) + " ";
													String lsFecha = ls_read_block;
													String lsMensaje = lsFila + ls_error + lsFecha;
													CenBdiImportMeasureHelper.saveLog(fich_log, lsMensaje);

													if (ll_measurementsNum > 0)
													{
														// Revisa los datos guardados hasta ahora
														vFinal = new Vector();
														
														addBlock(ls_measure_type, ls_cod_dam, vFinal, ls_read_block, fich_log, _errorBundle, conn, header, logInstance, sErrorHoraLegal);
														
														liberarConexion("conn", conn);
																												
														conn = obtenerConexion("conn", _errorBundle);
														
														header.setConn(conn);							
														
														ll_imported += CenBdiImportMeasureHelper.insertMeasure(conn, vFinal, ld_date, ld_file_date, header, _errorBundle, fich_log, result);
													}
													ll_measurementsNum = 0;
												}
												
												break;
											case ',':
											case '*':
												
												// With the legal-time flag set, every value line of
												// the block logs the header row, the block date as
												// dd/MM/yyyy, the block text and the line itself.
												if (sErrorHoraLegal.equals("X")){
													
													SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");	
													String lsAux = linea;
													String[] sParam = {sdf.format(ld_date)};
													ls_error = ((CenBdiResourceBundle)_errorBundle).getString(FILA) +" "+ liLineaErrorHoraLegal + " - " 
													+ ((CenBdiResourceBundle)_errorBundle).getString(HORALEGAL,sParam)+" "
													+ ((CenBdiResourceBundle)_errorBundle).getString(MEDIDASNOIMPORTADAS) + ls_read_block 
													+ "\r\n" + lsAux;
													CenBdiImportMeasureHelper.saveLog(fich_log, ls_error); 
												}
												
												ls_read_block = ls_read_block + "\r\n" + linea;
												// The first separator is searched from offset 2 and
												// later ones from one past the previous token start;
												// 999 stands for none found, and the nearer of '*'
												// and ',' ends the token.
												ll_pos_f1 = linea.indexOf("*", ll_pos_ini + 2);
												ll_pos_f2 = linea.indexOf(",", ll_pos_ini + 2);

												if (ll_pos_f1 == -1) 
													ll_pos_f1 = 999;
												
												if (ll_pos_f2 == -1) 
													ll_pos_f2 = 999;
												
												if (ll_pos_f1 < ll_pos_f2) 
													ll_pos_fin = ll_pos_f1;
												else 
													ll_pos_fin = ll_pos_f2;
												
												while (lb_loop)
												{
													// When no separator remains the token runs to the
													// end of the line and this is the last pass; for
													// ",0123,0456*" the tokens are ",0123", ",0456" and
													// "*".
													if (ll_pos_fin == 999)
													{
														ll_pos_fin = linea.length();
														lb_loop = false;
													}
													
													// Each token keeps its leading separator, which
													// addBlock uses to tell values (",0" then a number)
													// from '*' markers.
													ls_valor = CenBdiImportMeasureHelper.subStringLikePb(linea, ll_pos_ini, ll_pos_fin);
													
													if (!lb_error)
													{
														// Guardaremos el dato para analizarlo
														if (ls_valor.charAt(0) == ',')
														{
															// Only tokens starting with a comma count toward the
															// file total; '*' tokens are stored but not counted.
															ll_total += 1;
														}
														
														// Each stored token is a one-row pair of the token
														// text and its line number, which addBlock reads
														// back by index.
														lsMeaFile = new String[1][2];
														lsMeaFile[0][0]=ls_valor;
														lsMeaFile[0][1]=Integer.toString(liLinea);
														lsMeasurements.add(lsMeaFile);
														ll_measurementsNum += 1;
													}
													else
													{
														if (ls_valor.charAt(0) == ',') 
															ll_data += 1; 
													}
													
													ll_pos_ini = ll_pos_fin;
													ll_pos_f1 = linea.indexOf("*", ll_pos_ini + 1);
													ll_pos_f2 = linea.indexOf(",", ll_pos_ini + 1);
													if (ll_pos_f1 == -1) 
														ll_pos_f1 = 999;
													if (ll_pos_f2 == -1) 
														ll_pos_f2 = 999;
													if (ll_pos_f1 < ll_pos_f2) 
														ll_pos_fin = ll_pos_f1;
													else 
														ll_pos_fin = ll_pos_f2;
												}
												// Resets the scan positions and loop flag so the
												// next value line starts at offset 0.
												ll_pos_ini = 0;
												ll_pos_fin = 0;
												lb_loop = true;
												if (lb_error)
													if (ll_data > 0)
														if (ll_data > 0)
														{
															// Values of a rejected block are added to the total
															// once per line, so the summary still counts them as
															// read.
															ll_total += ll_data;
															ll_data = 0;
													}
											break;
											default:
												// Any other first character marks the block as bad
												// until the next header line, so later value lines
												// are only counted.
												lb_error = true;
												// Lines starting with N are not reported, and no
												// format message is written while a legal-time
												// problem is flagged.
												if (linea.charAt(0) != 'N')
												{
													if(sErrorHoraLegal.equals("")){
														CenBdiImportMeasureHelper.saveLog(fich_log, ((CenBdiResourceBundle)_errorBundle).getString(ERROR_LINE_FORMAT) + " " + ls_read_block);
													}
												}

												if (ll_measurementsNum > 0)
												{
													// Revisa los datos guardados hasta ahora
													vFinal = new Vector();
													
													addBlock(ls_measure_type, ls_cod_dam, vFinal, ls_read_block, fich_log, _errorBundle, conn, header, logInstance, sErrorHoraLegal);
													
													liberarConexion("conn", conn);
													
													conn = obtenerConexion("conn", _errorBundle);
													
													header.setConn(conn);							
													
													ll_imported += CenBdiImportMeasureHelper.insertMeasure(conn, vFinal, ld_date, ld_file_date, header, _errorBundle, fich_log, result);
												}
												ll_measurementsNum = 0;
												break;
											}
										}
									}
								}
							
								// Flushes the last block, since no further header line will
								// trigger it.
								if (lb_measures_block)
								{
									if (ll_measurementsNum > 0)
									{
										// Revisa los datos guardados hasta ahora
										vFinal = new Vector();
										
										addBlock(ls_measure_type, ls_cod_dam, vFinal, ls_read_block,
											fich_log, _errorBundle, conn, header, logInstance, sErrorHoraLegal);
										
										liberarConexion("conn", conn);						
										
										conn = obtenerConexion("conn", _errorBundle);
								
										header.setConn(conn);		
										
										ll_imported += CenBdiImportMeasureHelper.insertMeasure(conn, vFinal, ld_date, ld_file_date, header, _errorBundle, fich_log, result);
									}
								}
								
								try
								{
									frFile.close();
									// The summary gets the number of values read and the number
									// insertMeasure reported; the file then moves to .proc and its
									// .path file is deleted.
									CenBdiImportMeasureHelper.endLog(fich_log, ll_total, ll_imported, _errorBundle, lbAnotation, 0, 0, lUserIdFile);
									File newFile = new File(rutadir+ "/" + file_ban + ".proc");
									oFile.renameTo(newFile);
									bFileRenamedToProcExtension=true;
									oFilePath.delete();
									oFilePath = null;
								}
								catch(IOException ex)
								{
									ex.printStackTrace();
								}
							}
						}
						catch (SQLException e) {
							// A failure in one file is logged and the loop continues with the
							// next; the finally below decides the file's final name.
							logInstance.error("Error ["+e.toString()+"]");
							new CenBusinessRuleException (	-100,CEN_ERR_OPERATING_DB,
															((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),
															Exception_helper.getStackTrace(e));
						}
						catch (BusinessRuleException e) {
							logInstance.error("Error ["+e.toString()+"]");
						}
						catch (Exception e){
							logInstance.error("Error ["+e.toString()+"]");
							new CenBusinessRuleException (	-100,CEN_ERR_EXECUTING_METHOD,
															((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_EXECUTING_METHOD),
															Exception_helper.getStackTrace(e));
						}
						finally
						{
							try
							{
								// Any file that did not reach the .proc rename gets a message
								// naming it without the user prefix, e.g. user1_A.ban gives A.ban,
								// and is renamed with .ko added.
								if(!bFileRenamedToProcExtension && oFile!=null && file_ban!=null)
								{
									String arguments[] = {file_ban.substring(file_ban.indexOf('_')+1)};
									String sMessage = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_IMPORT_FILE,arguments);
									CenBdiImportMeasureHelper.saveLog(fich_log, sMessage);
									
									File newFile = new File(rutadir+ "/" + file_ban + ".ko");
									oFile.renameTo(newFile);
								}
							}
							catch (Exception e){
								e.printStackTrace();
							}
						}
					}
				}
				
			}
			// Per-user writers stay open until every file is done, because several files of one
			// user share a writer.
			for (int i=0; i<vLogs.size();i++)
			{
				fich_log_aux = (PrintWriter)vLogs.get(i);
				if(fich_log_aux!=null)
				{
					fich_log_aux.close();
				}
			}
		}
		catch (SQLException e) {
			logInstance.error("Error ["+e.toString()+"]");
			throw new CenBusinessRuleException (	-100,CEN_ERR_OPERATING_DB,
					((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),
					Exception_helper.getStackTrace(e));
		}
		catch (BusinessRuleException e) {
			logInstance.error("Error ["+e.toString()+"]");
			throw e;
		}
		catch (Exception e){
			logInstance.error("Error ["+e.toString()+"]");
			throw new CenBusinessRuleException (	-100,CEN_ERR_EXECUTING_METHOD,
					((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_EXECUTING_METHOD),
					Exception_helper.getStackTrace(e));
		}		
		finally{					
			// The connection held at the end goes back to the pool whether the run succeeded or
			// not.
			liberarConexion("conn", conn);
			logInstance.dump();
		}
	}
	/**
	 * Declared codes per type for the current file, in file order; addBlock pairs entry i with the
	 * i-th stored value.
	 */
	private static Vector ls_measuresI = null;
	private static Vector ls_measuresE = null;
	private static Vector ls_measuresG = null;
	/**
	 * Pending values of the current block as token and row pairs; addBlock clears it after each
	 * flush and main replaces it per file.
	 */
	private static ArrayList lsMeasurements = new ArrayList();

	//Texts to use in return data.
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

	//Configuration file values
	private static final String CTE_DB = "dbProfile";
	/**
	 * Properties file read for the database profile, login, directory, locale and profile id.
	 */
	private static final String _SZ_FILE_PROPERTIES = "ocen.bdi.bdm.CenBdiImportMeasurement.properties";

	/**
	 * Property keys read from that file.
	 */
	private static final String CTE_LOGIN_NAME = "loginName";
	private static final String CTE_FILE_DIR = "dirFile";
	private static final String CTE_LANGUAGE_CODE = "languageCode";
	private static final String CTE_COUNTRY_CODE = "countryCode";
	private static final String CTE_PROFILE = "profileQS";
	private static final String CEN_ERR_USER_NOT_FOUND = "UserNotFound";
	private static final String _SZ_BUNDLE_CLASS_NAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	
	
	
	// Texts to use in return data.
	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";

	/**
	 * Message keys looked up in the error bundle.
	 */
	private static final String ERROR_FORMAT_HEAD = "ErrorHeadFormat";
	private static final String ERROR_LINE_FORMAT = "ErrorLineFormat";
	private static final String ERROR_NUMBER_MEASURES = "ErrorNumberMeasures";
	private static final String BLOCK = "Block";
	private static final String ERROR_IMPORT_FILE = "ErrorImportFile";

	/**
	 * Filled by loadConfiguration from the DocumFileReadServlet property.
	 */
	private static String _DocumFileReadServlet = null;
	
	private static final String ERROR_DATE_FORMAT = "ErrorImportDateBatch";
	private static final String FILA = "Row";
	private static final String HORALEGAL = "MeasureNoIsLegalTimeData";
	private static final String MEDIDASNOIMPORTADAS = "MisureNotImported";
	
	/**
	 * Turns the pending values of one block into rows for insertMeasure: when the value count
	 * equals the codes declared for the type, each well-formed value becomes five entries in
	 * vFinal, otherwise one count error naming the first value's row is logged. The caller only
	 * calls it when values are pending, so lsMeasurements.get(0) always has an entry.
	 */
	private static void addBlock(char asType, String asCodDam, Vector vFinal, String asReadBlock,
								 PrintWriter fich_log, ResourceBundle _errorBundle, Connection conn,
								 CenRqHeaderData header, Log logInstance, String sErrorHoraLegal)
	{
		String lsMeasure = null;
		String lsValor = null;
		String lsFila = null;
		//Mete dos valores, el dato y la fila
		String[][] lsMeaFile = new String[1][2];	
		String[] lsResult = null;
		
		switch (asType)
		{
		case 'I':
			if (ll_measuresInum == ll_measurementsNum)
			{
				for(int i=0; i<ll_measurementsNum; i++)
				{
					// The full measure code is the dam code, a dash and the declared code at the
					// same position, so the i-th value always goes to the i-th code.
					lsMeasure = asCodDam + "-" + ls_measuresI.get(i).toString();
					lsMeaFile = (String[][])lsMeasurements.get(i);
					lsValor = lsMeaFile[0][0];
					lsFila = lsMeaFile[0][1];
					
					// A value is accepted only when it starts with ",0" and the rest parses as a
					// number, e.g. ",0123" stores 123.
					if (isNumber(CenBdiImportMeasureHelper.subStringLikePb(lsValor,2,lsValor.length()))
							&& CenBdiImportMeasureHelper.subStringLikePb(lsValor,0,2).equals(",0"))
					{
						try{
							if(sErrorHoraLegal.equals("")){
								// lsResult comes from getInfoMeasure with the same code; its
								// second element becomes the fifth entry for this value.
								lsResult = CenBdiImportMeasureHelper.getInfoMeasure(conn, 
																					_errorBundle, 
																					header, logInstance, lsMeasure, vFinal);

								// Inserting at indexes 0 to 4 puts each value's five entries ahead
								// of the earlier ones, so vFinal holds groups of five in reverse
								// order of the values.
								vFinal.add(0, lsMeasure.trim());
								vFinal.add(1, CenBdiImportMeasureHelper.subStringLikePb(lsValor,2,lsValor.length()));
								vFinal.add(2, lsFila);
								vFinal.add(3, lsMeasure.trim());
								vFinal.add(4, lsResult[1]);
							}
						}catch (CenBusinessRuleException e) {
							Log.getInstance().error(Exception_helper.getStackTrace(e));
						}							
					}
					else{
						if (lsValor.charAt(0) != '*'){
							if(sErrorHoraLegal.equals("")){
								String lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(FILA) + " " + lsFila +" - "+
								((CenBdiResourceBundle)_errorBundle).getString(ERROR_LINE_FORMAT)+ " " + lsValor
								+"\r\n"+ "* " + ((CenBdiResourceBundle)_errorBundle).getString(BLOCK) +  " " + asReadBlock;
								CenBdiImportMeasureHelper.saveLog(fich_log, lsMensaje); 
							}
						}
					}
				}
			}
			else{
				if(sErrorHoraLegal.equals("")){
					lsMeaFile = (String[][])lsMeasurements.get(0);
					lsFila = lsMeaFile[0][1];
					String lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(FILA) + " " + lsFila +" - "+
					((CenBdiResourceBundle)_errorBundle).getString(ERROR_NUMBER_MEASURES) +
					" " + "\r\n" +  " " + asReadBlock;
					CenBdiImportMeasureHelper.saveLog(fich_log, lsMensaje);
				}
			}
			break;
		case 'E':
			if (ll_measuresEnum == ll_measurementsNum)
			{
				for(int i=0; i<ll_measurementsNum; i++)
				{
					lsMeasure = asCodDam + "-" + ls_measuresE.get(i).toString();
					lsMeaFile = (String[][])lsMeasurements.get(i);
					lsValor = lsMeaFile[0][0];
					lsFila = lsMeaFile[0][1];
					
					if (isNumber(CenBdiImportMeasureHelper.subStringLikePb(lsValor,2,lsValor.length())))
					{
						if(CenBdiImportMeasureHelper.subStringLikePb(lsValor,0,2).equals(",0"))
						{
							try{
								if(sErrorHoraLegal.equals("")){
									lsResult = CenBdiImportMeasureHelper.getInfoMeasure(conn, 
																						_errorBundle, 
																						header, logInstance, lsMeasure, vFinal);
									vFinal.add(0, lsMeasure.trim());
									vFinal.add(1, CenBdiImportMeasureHelper.subStringLikePb(lsValor,2,lsValor.length()));
									vFinal.add(2, lsFila);
									vFinal.add(3, lsMeasure.trim());
									vFinal.add(4, lsResult[1]);
								}
							}
							catch (CenBusinessRuleException e) {
								Log.getInstance().error(Exception_helper.getStackTrace(e));
							}
						}
					}
					else{
						if (lsValor.charAt(0) != '*'){
							if(sErrorHoraLegal.equals("")){
								String lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(FILA) + " " + lsFila +" - "+
								((CenBdiResourceBundle)_errorBundle).getString(ERROR_LINE_FORMAT)+ " " + lsValor
								+"\r\n"+ "* " + ((CenBdiResourceBundle)_errorBundle).getString(BLOCK) +  " " + asReadBlock;
								CenBdiImportMeasureHelper.saveLog(fich_log, lsMensaje); 
							}
						}
					}
				}
			}
			else{
				if(sErrorHoraLegal.equals("")){
					lsMeaFile = (String[][])lsMeasurements.get(0);
					lsFila = lsMeaFile[0][1];
					String lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(FILA) + " " + lsFila +" - "+
					((CenBdiResourceBundle)_errorBundle).getString(ERROR_NUMBER_MEASURES) +
					" " + "\r\n" +  " " + asReadBlock;
					CenBdiImportMeasureHelper.saveLog(fich_log, lsMensaje);
				}
			}
			break;
		case 'G':
			if (ll_measuresGnum == ll_measurementsNum)
			{
				for(int i=0; i<ll_measurementsNum; i++)
				{
					lsMeasure = asCodDam + "-" + ls_measuresG.get(i).toString();
					lsMeaFile = (String[][])lsMeasurements.get(i);
					lsValor = lsMeaFile[0][0];
					lsFila = lsMeaFile[0][1];
					
					// Same rules as for E values: numeric values without the ",0" prefix are
					// dropped silently, non-numeric ones other than '*' are reported.
					if (isNumber(CenBdiImportMeasureHelper.subStringLikePb(lsValor,2,lsValor.length())))
					{
						if(CenBdiImportMeasureHelper.subStringLikePb(lsValor,0,2).equals(",0"))
						{
						 	try{
						 		if(sErrorHoraLegal.equals("")){	
									lsResult = CenBdiImportMeasureHelper.getInfoMeasure(conn, 
																						_errorBundle, 
																						header, logInstance, lsMeasure, vFinal);
									
									vFinal.add(0, lsMeasure.trim());
									vFinal.add(1, CenBdiImportMeasureHelper.subStringLikePb(lsValor,2,lsValor.length()));
									vFinal.add(2, lsFila);
									vFinal.add(3, lsMeasure.trim());
									vFinal.add(4, lsResult[1]);
						 		}
						 	}
						catch (CenBusinessRuleException e) {
							Log.getInstance().error(Exception_helper.getStackTrace(e));
						}
						}
					}
					else{
						if (lsValor.charAt(0) != '*'){
							if(sErrorHoraLegal.equals("")){
								if(sErrorHoraLegal.equals("")){
									String lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(FILA) + " " + lsFila +" - "+
									((CenBdiResourceBundle)_errorBundle).getString(ERROR_LINE_FORMAT)+ " " + lsValor
									+"\r\n"+ "* " + ((CenBdiResourceBundle)_errorBundle).getString(BLOCK) +  " " + asReadBlock;
									CenBdiImportMeasureHelper.saveLog(fich_log, lsMensaje); 
								}
							}
						}
					}
				}
			}
			else{
				if(sErrorHoraLegal.equals("")){
					lsMeaFile = (String[][])lsMeasurements.get(0);
					lsFila = lsMeaFile[0][1];
					String lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(FILA) + " " + lsFila +" - "+
					((CenBdiResourceBundle)_errorBundle).getString(ERROR_NUMBER_MEASURES) +
					" " + "\r\n" +  " " + asReadBlock;
					CenBdiImportMeasureHelper.saveLog(fich_log, lsMensaje);
				}
			}
			break;

		}
		// Clearing here is what empties the pending values; main resets ll_measurementsNum itself
		// after each call.
		lsMeasurements.clear();
	}

	/**
	 * Builds a date from offsets 1 to 8 of a line, e.g. X01GEN24 gives 01GEN24, month 01, day 01
	 * and year 2024, parsed from the text 2024-01-01. Returns null when the month is unknown or
	 * the day is outside 1 to 31; a parse failure is logged with the line and also gives null.
	 */
	public static Date readDate(
			PrintWriter fich_log, String linea, ResourceBundle _errorBundle)
			throws ParseException {
		Date d_date;
		String s_date;
		String year, day, month;
		Integer aux;
		String strDate;

		d_date = null;
		s_date = CenBdiImportMeasureHelper.subStringLikePb(linea, 1, 8);

		month = changeMonth(CenBdiImportMeasureHelper.subStringLikePb(s_date, 2,
				5));

		try {
			if (!month.equals("")) {
				day = CenBdiImportMeasureHelper.subStringLikePb(s_date, 0, 2);

				aux = Integer.valueOf(day);
				if (aux.intValue() > 0 && aux.intValue() <= 31) {
					year = CenBdiImportMeasureHelper.subStringLikePb(s_date, 5);

					// The year is everything from offset 5 on, with the same cutoff as main: below
					// 30 means 20xx, otherwise 19xx.
					if (Integer.parseInt(year) < 30)
						year = "20"
								+ CenBdiImportMeasureHelper.subStringLikePb(
										s_date, 5);
					else
						year = "19"
								+ CenBdiImportMeasureHelper.subStringLikePb(
										s_date, 5);

					// Only the digit at offset 6 is checked; a non-numeric character there makes
					// Integer.valueOf throw, which is not caught here.
					aux = Integer.valueOf(CenBdiImportMeasureHelper
							.subStringLikePb(s_date, 6, 7));

					if (aux.intValue() >= 0 && aux.intValue() <= 99) {
						strDate = year + "-" + month + "-" + day;
						d_date = DateHelper.stringToDate(strDate);

					}
				}
			}
		} catch (ParseException e) {
			CenBdiImportMeasureHelper.saveLog(fich_log,
			((CenBdiResourceBundle)_errorBundle).getString(ERROR_FORMAT_HEAD)+" "+linea);
		}
		return d_date;
	}
	
	/**
	 * Maps three-letter Italian month abbreviations in upper case to two-digit numbers; anything
	 * else, lower case included, gives an empty string, which callers treat as an invalid month.
	 */
	private static String changeMonth(String month)
	{
		String ret_month;

		if(month.equals("GEN")) ret_month = "01";
		else if(month.equals("FEB")) ret_month = "02";
		else if(month.equals("MAR")) ret_month = "03";
		else if(month.equals("APR")) ret_month = "04";
		else if(month.equals("MAG")) ret_month = "05";
		else if(month.equals("GIU")) ret_month = "06";
		else if(month.equals("LUG")) ret_month = "07";
		else if(month.equals("AGO")) ret_month = "08";
		else if(month.equals("SET")) ret_month = "09";
		else if(month.equals("OTT")) ret_month = "10";
		else if(month.equals("NOV")) ret_month = "11";
		else if(month.equals("DIC")) ret_month = "12";
		else ret_month = "";

		return ret_month;
	}

	/**
	 * Method that loads the BDI configuration file properties
	 */
	private static void loadConfiguration() {
		//Gets the configuration properties
		PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();

		Properties propiedades = propertiesLoader.getProperties(_SZ_FILE_PROPERTIES);

		//Gets the DocumFileReadServlet property
		_DocumFileReadServlet = (String)propiedades.getProperty("DocumFileReadServlet");

		Log.getInstance().trace(_DocumFileReadServlet);

	}
	
	/**
	 * Relies on Double.parseDouble, so signs, decimals, exponents and values such as NaN or
	 * Infinity count as numbers, and an empty string does not.
	 */
	private static boolean isNumber(String cadena) {
		try {
			Double.parseDouble(cadena);
			return true;
		} catch (NumberFormatException nfe){
			return false;
		}
	}
}
