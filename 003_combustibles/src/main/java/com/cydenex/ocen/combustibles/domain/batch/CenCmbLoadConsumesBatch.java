/*
 * Loads fuel consumption files for each configured company into the consumption module. start
 * reads the batch users from properties and calls loadExcel for each company. loadExcel walks each
 * day from the first open month to today, asks CenCmbLoadConsumesBatchHelper.getFileFromFTP for
 * the file version to load, and parses the file with jxl as a spreadsheet or, when jxl rejects it,
 * as an HTML-style table into a Hashtable of row lists. insertBDM stores the rows as measurements,
 * and validarModificacion turns them into consumption creations, authorizations or modifications
 * through XML request documents. Each day's work is committed on one connection, while
 * actualizarProcesos records progress on its own connection under an execution id kept in a static
 * field.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStateChangeSupplyUnit;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbAuthorizeAutomaticConsume;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbModifyConsume;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbModifyQualityConsumeAuthorized;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbNewConsumeAutomatic;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamTestCalidad;
import com.cydenex.ocen.combustibles.persistence.common.CencmbProcesos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosAut;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosMedidasManu;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbGruposTestCalidad;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntregaMedios;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.consume.AltaModificacionConsumoRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.AuthorizeAutomaticConsumeRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.CenCmbModifyQualityConsumeAuthorizedExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.NewConsumeAutomaticRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.NewConsumeAutomaticResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.IDirectoryBrowser;
import isf.util.PropertiesManager;
import isf.util.ftp.FTPClientFactory;
import isf.util.ftp.FTPProtocolException;
import isf.util.ftp.FilesFTPClient;
import isf.util.ftp.IFTPClient;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

import jxl.Cell;
import jxl.CellType;
import jxl.DateCell;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * loadExcel resets the instance field idSecuencialElementosCompany and the static lProcessSequence
 * for each company, so one instance handles companies one after another. Every method that logs
 * through actualizarProcesos relies on both values being set before it runs.
 */
public class CenCmbLoadConsumesBatch extends CenCmbBatchProcessInterface {

	/** Log utilities */
	private static Log log = Log.getInstance();

	/**
	 * Element sequence id of the company being loaded, read by getIdSecuencialElementosCompany at
	 * the start of loadExcel. It stays 0 when no company row matches, and every row written by
	 * actualizarProcesos carries it.
	 */
	private long idSecuencialElementosCompany = 0;
	/**
	 * Execution id taken from the CENCMB_SEQ_ID_EJEC sequence once per company in loadExcel and
	 * stamped on each process log row. Being static, it is shared by every instance of the class.
	 */
	private static long lProcessSequence = 0;

	/**
	 * Markers that generateTable and generateLinea use to cut HTML-style tables. A cell value runs
	 * from a ">" to the next "</TD>", and a row runs from "<TR>" to "</TR>". Row markers and the
	 * cell end are matched case-insensitively by upper-casing the text first; the ">" start marker
	 * needs no case handling.
	 */
	static final String _INI_DATO = ">";
	static final String _FIN_DATO = "</TD>";
	static final String _INI_LINEA = "<TR>";
	static final String _FIN_LINEA = "</TR>";
	/**
	 * Non-breaking space entity that filtraDato strips from every cell value.
	 */
	static final String _DATO_NULO = "&nbsp;";
	/**
	 * The comma is removed from numbers by replaceString. In text tables generateLinea turns it
	 * into a decimal point instead, so "12,5" is read as 12.5.
	 */
	static final char _COMA = ',';
	static final char _PUNTO = '.';
	/**
	 * Pattern for the two date cells of a text-table row, with a 24-hour clock.
	 */
	private static final String _DATE_HOR_FORMAT = "dd-MM-yyyy HH:mm:ss";

	/**
	 * One hour in milliseconds: 60 × 60 × 1,000 = 3,600,000.
	 */
	private static final long CTE_MILISECONDS = 3600000;

	/**
	 * Patterns used to write dates into SQL TO_DATE strings and XML: the date-only form for day
	 * keys, and the date-time form for hourly keys and consumption timestamps.
	 */
	private static final String DATE_FORMAT_DATE_EN = "yyyy-MM-dd";
	private static final String DATE_HOR_FORMAT_DATE_EN = "yyyy-MM-dd HH:mm:ss";

	/** Clave del mensaje de error de lectura de fichero */
	private final static String KEY_ERR_FILE_READ = "errFileRead";
	
	/** Clave de la observacion del cambio de estado de la unidad de suministro */
	private static final String KEY_OBSER = "supplyObsRecordFirstDel";


	/**
	 * Start with args
	 * 
	 * @param args
	 * 
	 */
	@Override
	public void start(String [] args) {
		/** Start */
		start();

	}//start()
	
	/**
	 * Command-line entry: runs the whole batch once and ends the JVM with status 0 after start
	 * returns, since start catches and logs its own exceptions.
	 */
	public static void main(String[] args) {
		CenCmbLoadConsumesBatch batch = new CenCmbLoadConsumesBatch();
		batch.start();
		System.exit(0);
	}
	
	
	/**
	 * Launch of the batch process.
	 * 
	 */
	@Override
	public void start() {
		try {
			CenRqHeaderData rqHeader = new CenRqHeaderData();
			Language language = new Language();
			Country country = new Country();
			Profile profile = new Profile();
			ResourceBundle errorBundle = null;

			String sClass = getClass().getName ();
	        // The path is built from the simple class name with its leading dot, so for this class
	        // it becomes "ocen.combustible.batchProcessList.CenCmbLoadConsumesBatch.UsersBatch".
	        String sPathProperties = "ocen.combustible.batchProcessList" + sClass.substring(sClass.lastIndexOf('.'));
	        
	        sPathProperties = sPathProperties + ".UsersBatch"; 
	        
	        PropertiesManager propManager = PropertiesManager.getInstance ();
	        // Each child entry under that path describes one batch user. Its loginName,
	        // languageCode, countryCode and companyCode properties drive one call to loadExcel.
	        IDirectoryBrowser dirBrowser = propManager.getBrowserForURL (sPathProperties);
	        Enumeration batchList = dirBrowser.getAll ();
	        // The try block surrounds the whole loop. An exception for one entry, such as a
	        // companyCode that Long.parseLong cannot read, therefore ends the processing of the
	        // remaining entries too.
	        while (batchList.hasMoreElements()) {
	        	IDirectoryBrowser dirBatch = (IDirectoryBrowser) batchList.nextElement ();
	        	URL url = dirBatch.getURL ();
	            
	          	Properties batchProp = propManager.getProperties (url.getRef ());
	            String strLoginName = batchProp.getProperty("loginName");
	            String strLanguage = batchProp.getProperty("languageCode");
	            String strCountry = batchProp.getProperty("countryCode");
	            long lonIdCompany = Long.parseLong (batchProp.getProperty ("companyCode"));
	            
	            // Fijamos los valores de carga en el rqHeader
	            language.setLanguageCode (strLanguage);
	            // The same Language, Country and Profile objects are reused for every entry; they
	            // are overwritten and the header is refilled before each company.
	            country.setCountryCode (strCountry);
	            rqHeader.setCountry(country);
	            rqHeader.setLanguage(language);
	            rqHeader.setProfile(profile);
	            // The error bundle is localized with the entry's own language and country. It is
	            // passed down to every lookup that builds user messages.
	            errorBundle = ResourceBundle.getBundle
	            	("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale (strLanguage, strCountry));
	            rqHeader.setErrBundle(errorBundle);
	
				// loadExcel catches its own exceptions, so the loop normally goes on with the next
				// company.
				loadExcel (lonIdCompany, strLoginName, rqHeader, errorBundle);
		        
	        }//while 
			
		} catch (Exception e) {
			// Failures are printed to the console and logged; the finally block then dumps the log
			// once for the whole run.
			e.printStackTrace();
			log.error("CenCmbLoadConsumesBatch: "+e.getMessage());			
		} finally {
            //Finally, dump the log entries in the output stream, and close the flow
            log.dump();
		}
	}
	
	
	/**
	 * Loads every pending consumption file for one company. It opens one database connection with
	 * auto-commit off, stores it and the batch user in rqHeader for all helpers, opens the FTP
	 * session, and then walks the days. For each day it compares the offered file version with the
	 * last version loaded for the stored consumption, loads the file only when the offered version
	 * is newer, and commits or rolls back that day before moving on. The FTP client and the
	 * connection are released in the finally block.
	 */
	private void loadExcel (long lCodCompany, String strLoginName, CenRqHeaderData rqHeader, 
			ResourceBundle errorBundle) {
		Pool dbPool = null;
		Connection conn = null;
		FilesFTPClient ftpClient = null;
		Date dtFirstOpenMonth = null;
		Map mChars = null;
		String sPeriodicity = null;
		CencmbConsumos cmbConsume = null;
		long lConsVerToLoad = -1;
		boolean lbLoadThisFile = false;
		String strFileName = null;
		Workbook workbook = null;
		Date dtAux = null;
		File objFichero = null;
		
		log.trace("INIT loadConsume");
		try {
			dbPool = Pool.getInstance();
            // With auto-commit off, a day's measurements and consumption changes become permanent
            // together at the commit after validarModificacion, or are discarded by a rollback.
            conn = dbPool.getConnection("dbcencom", getClass().getName());
            conn.setAutoCommit(false);
            
            /** Obtenemos el identificador secuencial de elementos */
            idSecuencialElementosCompany = getIdSecuencialElementosCompany(conn, lCodCompany);
            
            // getUserId throws when the login name is not in the user table. The generic handler
            // below catches that, rolls back and skips this company.
            User user = new User();
            user.setId(getUserId(conn, strLoginName));
            user.setName(strLoginName);
             
            // Fijamos valores del rqHeader
            rqHeader.setConn(conn);
            rqHeader.setUser(user);
                        
    		// excel maps Integer row indexes, from 0 upwards, to ArrayLists of cell values. Either
    		// parser fills it, insertBDM and validarModificacion read it, and it is cleared after
    		// each day. datos collects the cells of the spreadsheet row being read.
    		Hashtable excel = new Hashtable();
    		ArrayList datos = new ArrayList();
    		
            // Identificador ejecución proceso
    		lProcessSequence = dbPool.getSequence ("CENCMB_SEQ_ID_EJEC");
    		
            BufferedReader buff = null;
    		// Only the first interface row whose code is CMB_ftp_ed is used. It supplies the file
    		// name prefix and extension as well as the FTP host, port, credentials and directory.
    		String strWhere = "COD_INTERFASE = 'CMB_ftp_ed'";
    		List aFTP = CencmbInterfaseFtp.search (conn, strWhere, "");
    		CencmbInterfaseFtp interfaseFtp = null;
    		interfaseFtp = (CencmbInterfaseFtp) aFTP.get(0);
    				
    		String strPrefijoFichero = interfaseFtp.getNombreFichero();
    		String strExtensionFichero = interfaseFtp.getExtensionFichero();
    		// Files are downloaded into this local directory and read from it. Each file is
    		// deleted from it after processing.
    		String strPathLocal = CenCmbShared.getProperty ("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");

    		// Se abre la conexion 
    		ftpClient = openFTPConnection (new File(strPathLocal), interfaseFtp);
    				
    		//fecha de hoy
    		Date dtToday = new Date((new java.util.Date()).getTime());

    		// Miramos cual es la ultima fecha de periodo cerrado
            long lonCentral = CenCmbParamFuncComb.getParamLongByCompany(conn, lCodCompany, 
    	        	"CMB_CENTRAL_BATCH_EDP" , errorBundle);
            
            // The closed-period date comes from CenCmbOpenMonth.getMaxRateDate for the central
            // configured in the CMB_CENTRAL_BATCH_EDP parameter. The same central code is used for
            // every consumption lookup and for the measurement codes.
            Date dtLastClosedMonth = CenCmbOpenMonth.getMaxRateDate(conn, lonCentral, 1, 
            		user.getId(), strLoginName, rqHeader.getProfile().getId(), rqHeader.getLanguage()
			       .getLanguageCode(), rqHeader.getCountry().getCountryCode(), lCodCompany, errorBundle);

            // With no closed period, the scan starts at CenCmbDate.firstDay of today. Otherwise it
            // starts at calculaFecha with "MEN" and 1, applied to firstDay of the last closed
            // date.
            if (dtLastClosedMonth == null) {
            	dtFirstOpenMonth = CenCmbDate.firstDay(dtToday);
            } else {
            	dtFirstOpenMonth = CenCmbDate.calculaFecha (CenCmbDate.firstDay(dtLastClosedMonth), "MEN", 1);
            }                        
            
	    	// Buscamos los caracteristicos necesarios para cada grupo, si los hubiera
			mChars = CenCmbLoadConsumesBatchHelper.getCharactForGroups (rqHeader, 
					lCodCompany, errorBundle);

			// Miramos la periodicidad de los consumos
			sPeriodicity = CenCmbLoadConsumesBatchHelper
					.getConsumptionsPeriodicity (lCodCompany, lonCentral, 
							mChars, rqHeader, errorBundle);

    		// Vamos viendo dia a dia todo los consumos que tenemos que cargar
    		// desde el primer dia abierto hasta hoy
			for (dtAux = dtFirstOpenMonth; dtAux.compareTo(dtToday) <= 0; 
    				dtAux = CenCmbDate.calculaFecha(dtAux, "DIA", 1)) {
    			
    			// Obtenemos la version del fichero que tenemos que cargar
    			lConsVerToLoad = CenCmbLoadConsumesBatchHelper.getFileFromFTP (dtAux, interfaseFtp, 
    					ftpClient, strPathLocal);
    				
    			// Buscamos el consumo que tenemos dado de alta
    			cmbConsume = CenCmbLoadConsumesBatchHelper.getMaxVersionConsumption (lCodCompany,
						lonCentral, dtAux, rqHeader, errorBundle);

    			// Decision for each day. With no consumption stored, any offered version other
    			// than -1 is loaded. With a consumption stored, only a higher version is loaded:
    			// stored version 2 and offered 3 loads the file, while stored 3 and offered 3, or
    			// offered -1, does not.
    			lbLoadThisFile = false;
    			if (cmbConsume == null) {
    				// Si hay ultima version...
    				if (lConsVerToLoad == -1) {
    					log.trace(dtAux + ": No existe consumo ni fichero con el consumo");
    					actualizarProcesos(user.getId(), dtAux + ": No existe consumo ni fichero a cargar");
    				} else {
    					log.trace(dtAux + ": No existe consumo. Cargamos la version " + lConsVerToLoad);						
    					lbLoadThisFile = true;
    				}
    				
    			} else {
    				if (cmbConsume.getLastVersLoaded() < lConsVerToLoad) {
    					log.trace(dtAux + ": Tenemos el consumo de versi\u00f3n " + 
    							cmbConsume.getLastVersLoaded() + " y vamos a cargar la version " + lConsVerToLoad);						
    					lbLoadThisFile = true;
    				} else {
    					log.trace(dtAux + ": Tenemos el consumo de versi\u00f3n " + 
    							cmbConsume.getLastVersLoaded() + ", as\u00ed que no cargamos la versi\u00f3n " + lConsVerToLoad);						
    				}
    			}
    			
    			// Nombre del fichero
    			strFileName = strPrefijoFichero + CenCmbDate.getDateString (dtAux, "dd-MM-yyyy") + "-" + lConsVerToLoad + 
    				strExtensionFichero;

    			// The file name is the interface prefix, the day as dd-MM-yyyy, a dash, the
    			// version and the extension; version 3 gives prefix + day + "-3" + extension.
    			if (lbLoadThisFile) {
    				try {
						objFichero = new File(strPathLocal, strFileName);
						log.trace("Loading file: " + strFileName);
						// Workbook.getWorkbook throws BiffException when the file is not a
						// spreadsheet. The handler below then reads the same file as a text table.
						workbook = Workbook.getWorkbook(objFichero);
						Sheet sheet = workbook.getSheet(0);// getting page

						// Vemos cuantas lineas tiene el fichero
						for (int nFila = 1; nFila < sheet.getRows(); nFila++) {
							// Row 0 is taken as the header and skipped, so sheet row 1 is stored
							// under key 0.
							int columns = sheet.getColumns();

							// Only columns 2 up to the second-to-last are kept; a sheet with 9
							// columns gives columns 2 to 7, six values per row.
							for (int nCol = 2; nCol < columns - 1; nCol++) {
								Cell dato = sheet.getCell(nCol, nFila);
								// Cells are kept by type: numbers as Double, dates as Long
								// milliseconds, and anything else as its text. Later code
								// therefore reads every value through toString.
								if (dato.getType() == CellType.NUMBER) {
									NumberCell nc = (NumberCell) dato;
									double number = nc.getValue();
									datos.add(new Double(number));
									// A negative number aborts the whole file. The
									// BusinessRuleException is not caught by the handlers of this
									// try, so after the finally block deletes the file it reaches
									// the outer handler. That handler rolls back and ends the day
									// loop for this company.
									if (number < 0) {
										String sError = errorBundle.getString("consumeBatchNegativeValue") + " " + strFileName;
										log.error(sError);
										actualizarProcesos(user.getId(), sError);
										throw new BusinessRuleException(sError, 1);
									}
								} else if (dato.getType() == CellType.DATE) {
									java.util.Date date = null;
									DateCell dc = (DateCell) dato;
									date = dc.getDate();
									long lonSegundos = date.getTime();
									// jxl returns date cells as if they were GMT. Subtracting the
									// default zone's offset for that date gives the same wall-clock
									// time locally; in a zone one hour east of GMT, 3,600,000 ms are
									// taken off, plus the daylight-saving offset when it applies.
									lonSegundos -= TimeZone.getDefault().getOffset(
											lonSegundos - TimeZone.getDefault().getOffset(lonSegundos));
									date.setTime(lonSegundos);
									long fecha = date.getTime();

									
									// Date cells are stored as Long milliseconds, the same form
									// generateLinea produces, and later code reads them back with
									// Long.parseLong.
									datos.add(new Long(fecha));
								} else {
									// Text, blank and error cells are stored as their displayed
									// contents. A blank cell becomes an empty string, which
									// insertBDM treats as no value.
									datos.add(dato.getContents());
								}
							}

							// Each row gets its own list because datos is replaced right after
							// being stored. Reusing it would make every key share one list.
							excel.put(new Integer(nFila - 1), datos);
							datos = new ArrayList();
						}
					} catch (BiffException bE) {
						// A file that is not a spreadsheet is parsed by generateTable from the
						// same local file. Its read errors are only logged, and any rows it stored
						// in excel before the error are still loaded.
						log.trace("El fichero no es excel. Cargando como texto: "
								+ strFileName);
						try {
							buff = new BufferedReader(new FileReader(objFichero));
							generateTable(buff, excel);
							buff.close();
						} catch (FileNotFoundException e) {
							log.trace("No se encuentra el fichero local: "+ strFileName);
						} catch (IOException e) {
							log.trace("Error de lectura al procesar el fichero: "+ strFileName);
							log.trace(e.toString());
						} finally {
							if (buff != null) {
								try {
									buff.close();
								} catch (IOException e) {
									log.trace("Error de lectura al procesar el fichero: "+ strFileName);
								}
							}
						}
					} catch (FileNotFoundException e2) {
						// A missing local file or an FTP protocol failure only skips this day:
						// excel stays empty, so nothing is inserted.
						log.trace(e2.toString());
					} catch (FTPProtocolException e3) {
						log.trace(e3.toString());
					} finally {
						// The workbook is closed and the local file removed whatever the outcome.
						// If the file cannot be deleted now, it is scheduled for deletion at JVM
						// exit.
						if (workbook != null) {
							try {
								workbook.close();
							} catch (Exception e) {
								log.trace(e.toString());
							}
						}
						
						if (objFichero != null && objFichero.exists()) {
							if (!objFichero.delete()) {
								objFichero.deleteOnExit();
							}
						}
					}

					// An empty table, from a missing or unreadable file, loads nothing and commits
					// nothing for this day.
					if (excel.size() > 0) {
						// Insertamos los datos en la BDI
						insertBDM(excel, lCodCompany, lonCentral, rqHeader);
						
						// The error bundle is set again so that validarModificacion reads this
						// company's bundle from rqHeader.
						rqHeader.setErrBundle(errorBundle);
						
						try{
							// Registramos las modificaciones si existen
							validarModificacion(dbPool, excel, lCodCompany,
									lonCentral, lConsVerToLoad, cmbConsume, 
									sPeriodicity, rqHeader);
							
							// The same Hashtable is reused for every day, so clearing it here
							// keeps rows from one file out of the next.
							excel.clear();
							conn.commit();
						} catch (BusinessRuleException e) {
							// A business rule failure rolls back this day's work on the shared
							// connection and records the message through actualizarProcesos. That
							// method commits on its own connection, so the message survives the
							// rollback. The loop then goes on with the next day.
							log.trace(e.toString());	
							actualizarProcesos(user.getId(), e.toString());
							log.trace(String_helper.format(errorBundle.getString(KEY_ERR_FILE_READ),strFileName));
							conn.rollback ();
							excel.clear();
						}

					}
    			} else {
    				// A file that was downloaded but not needed is still removed from the local
    				// directory.
    				if (lConsVerToLoad > -1) {
						objFichero = new File(strPathLocal, strFileName);
						if (objFichero != null && objFichero.exists()) {
							if (!objFichero.delete()) {
								objFichero.deleteOnExit();
							}
						}
	    			}
    			}
    			
    		}
		} catch (FTPProtocolException e1) {
			// An FTP protocol failure while opening the session or during a download ends this
			// company's load without a rollback; earlier days stay committed.
			log.trace(e1.toString());
		} catch (Exception e) {
			// Any other exception rolls back the uncommitted work of the current day and ends the
			// scan for this company. This includes a negative spreadsheet value or a non-business
			// error from validation. Earlier days stay committed.
			log.trace(e.toString());
			e.printStackTrace();
			try {
				conn.rollback();
			} catch (SQLException ex) {
				log.trace(ex.toString());
			}
		} finally {
			// The FTP session is closed before the connection goes back to the pool. The
			// connection is released under the same pool name and class name it was taken with.
			if (ftpClient != null) {
				try {
					ftpClient.close();
				} catch (IOException ex1) {
					ex1.printStackTrace();
				}
			}
			dbPool.freeConnection("dbcencom", new CenCmbLoadConsumesBatch().getClass().getName(), conn);
			conn = null;
		}
		log.trace("END loadConsume");
	}

	/**
	 * Inserta en la BDM las medidas leidas del fichero
	 * 
	 */	
	public void insertBDM (Hashtable excel, long lCodCompany, long lCodCentral, CenRqHeaderData rqHeader){
			
		// Writes each value of the table as a BDI measurement. The codes for volume, energy, PCS
		// and PCI come from the first manual-measure row of the central, and a code of 0 or less
		// turns that column off. Each value is stamped with the row's first date and sent alone to
		// CenBdiMeasurementHelper.insertMeasurement. Rejected or blocked outcomes are recorded
		// without stopping the loop, and exceptions are caught here, so the caller goes on to
		// validarModificacion.
		long nVolumen = 0;
		long nEnergia = 0;
		long nPcs = 0;
		long nPci = 0;
		boolean result[] = new boolean [3]; 
		boolean bInsert = false;
		boolean bRechazada = false;
		boolean bBloqueada = false;
		
		CencmbConsumosMedidasManu medMan = new CencmbConsumosMedidasManu();
		CenBdiMeasureReadingsValuesData measureData = null;
		ArrayList data = new ArrayList();
		ArrayList lData = new ArrayList();

		try {
			
			//Cogemos el código medida para insertar los datos	
			String strWhere = "COD_CENTRAL = '"+ lCodCentral +"'"; 								
			// The central code is placed in the SQL text as a quoted literal, and list.get(0)
			// requires the central to have at least one manual-measure row.
			List list = CencmbConsumosMedidasManu.search (rqHeader.getConn(), strWhere, "");
			medMan = (CencmbConsumosMedidasManu)list.get(0);
			
			nVolumen = medMan.getVolumen();
			nEnergia = medMan.getEnergia();
			nPcs = medMan.getPcs();
			nPci = medMan.getPci();
	
			// Rows are read by keys 0 to size-1, which both parsers fill with consecutive indexes.
			for (int i = 0; i < excel.size(); i++) {
				data = (ArrayList)excel.get(new Integer(i));
				// Each pass checks that index j is not empty and reads the value at index j+2.
				// With a row of start, end, volume, energy, PCS and PCI, j runs from 0 to 3 over
				// the four measurement codes. A row with seven values reaches the default case
				// once, for j = 4.
				for(int j = 0; j < data.size()-2; j++ ){
					measureData = new CenBdiMeasureReadingsValuesData();
					String strFecha = data.get(0).toString();
					// The row's first value is the start time in milliseconds, stored as a Long by
					// both parsers.
					java.util.Date dFecha = new java.util.Date(Long.parseLong(strFecha));
					switch (j) {
					
						case 0:{
							if((!data.get(j).toString().equals("")) && (!data.get(j+2).toString().equals("")) && (nVolumen > 0)){
								String strValor = data.get(j+2).toString();
								//Tenemos que eliminar las comas que nos hayan podido ser pasadas
								String strResultado = replaceString(strValor);
								
								// Commas are stripped before parsing, so "1,234.5" becomes 1234.5.
								// A text that still cannot be parsed throws NumberFormatException,
								// which is caught at the end of the method and stops all remaining
								// rows.
								double dValor = Double.parseDouble(strResultado);
								measureData.setMeasureCode(nVolumen);					
								measureData.setMeasureDate(new Timestamp(dFecha.getTime()));
								measureData.setValue(dValor);
								lData.add(measureData);
									// insertMeasurement returns three flags. Index 0 tells whether
									// the value was inserted; when it was not, index 2 marks it
									// blocked and index 1 rejected, checked in that order.
									result = CenBdiMeasurementHelper.insertMeasurement(rqHeader, lData);
									bInsert = result[0];
										
										if(bInsert==true){
											log.trace("Se inserto correctamente");
										}else{
											bRechazada = result[1];
											bBloqueada = result[2];
											// Blocked takes precedence over rejected, and when
											// neither flag is set the value is reported as a data
											// error. Each outcome is logged and written to the
											// process table, and the loop goes on.
											if(bBloqueada == true){
												log.error("Medida bloqueada");
												actualizarProcesos(rqHeader.getUser().getId(), "Medida bloqueada");
											}else{
												if(bRechazada == true){
													log.error("Medida rechazada");
													actualizarProcesos(rqHeader.getUser().getId(), "Medida rechazada");
												}else{
													log.error("Error en los datos");
													actualizarProcesos(rqHeader.getUser().getId(), "Error en los datos");
												}
											}
								}	
							}
							break;
						}
						case 1:{
							// Same handling as case 0, for the energy measurement code and the
							// value at index 3.
							if((!data.get(j).toString().equals("")) && (!data.get(j+2).toString().equals("")) && (nEnergia > 0)){
								String strValor = data.get(j+2).toString();
								//Tenemos que eliminar las comas que nos hayan podido ser pasadas
								String strResultado = replaceString(strValor);

								double dValor = Double.parseDouble(strResultado);
								measureData.setMeasureCode(nEnergia);	
								measureData.setMeasureDate(new Timestamp(dFecha.getTime()));
								measureData.setValue(dValor);
								lData.add(measureData);
									result = CenBdiMeasurementHelper.insertMeasurement(rqHeader, lData);
									bInsert = result[0];
										
											if(bInsert==true){
												log.trace("Se inserto correctamente");
											}else{
												bRechazada = result[1];
												bBloqueada = result[2];
												if(bBloqueada == true){
													log.error("Medida bloqueada");
													actualizarProcesos(rqHeader.getUser().getId(), "Medida bloqueada");
												}else{
													if(bRechazada == true){
														log.error("Medida rechazada");
														actualizarProcesos(rqHeader.getUser().getId(), "Medida rechazada");
													}else{
														log.error("Error en los datos");
														actualizarProcesos(rqHeader.getUser().getId(), "Error en los datos");
													}
												}
									}
							}
							break;
						}
						case 2:{
							// Same handling, for the PCS measurement code and the value at index
							// 4.
							if((!data.get(j).toString().equals("")) && (!data.get(j+2).toString().equals("")) && (nPcs > 0)){
								String strValor = data.get(j+2).toString();
								//Tenemos que eliminar las comas que nos hayan podido ser pasadas
								String strResultado = replaceString(strValor);

								double dValor = Double.parseDouble(strResultado);
								measureData.setMeasureCode(nPcs);	
								measureData.setMeasureDate(new Timestamp(dFecha.getTime()));
								measureData.setValue(dValor);
								lData.add(measureData);
									result = CenBdiMeasurementHelper.insertMeasurement(rqHeader, lData);
									bInsert = result[0];
										
										if(bInsert==true){
											log.trace("Se inserto correctamente");
										}else{
											bRechazada = result[1];
											bBloqueada = result[2];
											if(bBloqueada == true){
												log.error("Medida bloqueada");
												actualizarProcesos(rqHeader.getUser().getId(), "Medida bloqueada");
											}else{
												if(bRechazada == true){
													log.error("Medida rechazada");
													actualizarProcesos(rqHeader.getUser().getId(), "Medida rechazada");
												}else{
													log.error("Error en los datos");
													actualizarProcesos(rqHeader.getUser().getId(), "Error en los datos");
												}
											}
									}
							}
							break;
						}
						case 3:{
							// Same handling, for the PCI measurement code and the value at index
							// 5.
							if((!data.get(j).toString().equals("")) && (!data.get(j+2).toString().equals("")) && (nPci > 0)){
								String strValor = data.get(j+2).toString();
								//Tenemos que eliminar las comas que nos hayan podido ser pasadas
								String strResultado = replaceString(strValor);

								double dValor = Double.parseDouble(strResultado);
								measureData.setMeasureCode(nPci);	
								measureData.setMeasureDate(new Timestamp(dFecha.getTime()));
								measureData.setValue(dValor);
								lData.add(measureData);
									result = CenBdiMeasurementHelper.insertMeasurement(rqHeader, lData);
									bInsert = result[0];
										
										if(bInsert==true){
											log.trace("Se inserto correctamente");
										}else{
											bRechazada = result[1];
											bBloqueada = result[2];
											if(bBloqueada == true){
												log.error("Medida bloqueada");
												actualizarProcesos(rqHeader.getUser().getId(), "Medida bloqueada");
											}else{
												if(bRechazada == true){
													log.error("Medida rechazada");
													actualizarProcesos(rqHeader.getUser().getId(), "Medida rechazada");
												}else{
													log.error("Error en los datos");
													actualizarProcesos(rqHeader.getUser().getId(), "Error en los datos");
												}
											}
									}
							}
							break;
						}
						default:{
							// Reached for any value beyond the sixth in a row. It is logged and
							// recorded as an error but does not stop the row.
							log.error("ERROR EN EL SWITCH");
							actualizarProcesos(rqHeader.getUser().getId(), "ERROR EN EL SWITCH");
							break;
						}
	
					}
					// A fresh list for each value keeps every insertMeasurement call to a single
					// measurement.
					lData = new ArrayList();
				}
			}
		} catch (Exception e) {
			// Exceptions end here, so a failed insert never prevents the validation step that
			// loadExcel runs next.
			log.trace(e.toString());
			e.printStackTrace();
		}

	}

	/**
	 * Turns the parsed table into consumption records and returns true when the last row handled
	 * led to a modification. For "DIA" periodicity only the last row is used, and cmbConsume
	 * decides between creation and modification. For other periodicities each row except the last
	 * is matched against the group's stored consumptions at its exact start time. After each
	 * change, updateConsLoadedVersion stores the loaded version on the affected consumption, and
	 * loadExcel compares against that version on later runs.
	 */
	private boolean validarModificacion(Pool dbPool, Hashtable excel,
			long lCodCompany, long lCodCentral, long lConsVerToLoad, 
			CencmbConsumos cmbConsume, String sPeriodicity, CenRqHeaderData rqHeader) 
	throws BusinessRuleException, CenBusinessRuleException, SQLException, InvalidResult, Exception {
		
		ArrayList fechas = new ArrayList();
		boolean result = false;
		CencmbConsumosMedidasManu medMan = new CencmbConsumosMedidasManu();
		SimpleDateFormat formatter = new SimpleDateFormat(DATE_HOR_FORMAT_DATE_EN); 
		ResourceBundle errorBundle = rqHeader.getErrBundle();
        String strMessage = null;
		
		// Vamos a sacar el código de empresa al que pertenece este fichero
		// para buscar los grupos a los que pertenece
		String strWhere = "COD_CENTRAL = '"+ lCodCentral +"'"; 								
		// The company code used for modifications and the group both come from the first
		// manual-measure row of the central. A central with no such row makes list.get(0) throw.
		List list = CencmbConsumosMedidasManu.search (rqHeader.getConn(), strWhere, "");
		medMan = (CencmbConsumosMedidasManu)list.get(0);
		long lonCodEmpresa = medMan.getCodEmpresa();
		
		log.trace("INIT validarModificacion");

		// With "DIA" the last row is read. In text files generateTable puts the "Daily " row at
		// key 24, which is the last key when the file holds 24 hourly rows.
		if (sPeriodicity.equals("DIA")) {
			// Cogemos la ultima fila del fichero
			fechas = (ArrayList) excel.get(new Integer(excel.size() - 1));

			String strFecha = fechas.get(0).toString();
			java.util.Date fecha = new java.util.Date(Long.parseLong(strFecha));

			// cmbConsume is the maximum-version consumption that loadExcel found before loading.
			// Null means nothing exists for that day yet, so a new consumption is created and
			// authorized.
			if (cmbConsume == null) {
				strMessage = "Se tiene que relizar una alta para el dia " + CenCmbDate.getDateString (fecha);
				log.trace (strMessage);
                actualizarProcesos(rqHeader.getUser().getId(), strMessage);
				validarAutorizacionDiaria (dbPool, excel, fechas, rqHeader, medMan, errorBundle, lCodCompany);
				result = false;
			} else {
				strMessage = "Se tiene que relizar una modificaci\u00f3n para el dia " + CenCmbDate.getDateString(fecha);
				log.trace(strMessage);
				actualizarProcesos(rqHeader.getUser().getId(), strMessage);

				// An existing daily consumption is modified rather than created again.
				modificacionDiaria(dbPool, excel, fechas, lonCodEmpresa, rqHeader, medMan, errorBundle);
				result = true;
			}
			// Buscamos el consumo que tenemos dado de alta
			cmbConsume = CenCmbLoadConsumesBatchHelper.getMaxVersionConsumption(lCodCompany,
					lCodCentral, new Date(fecha.getTime()), rqHeader, errorBundle);
			
			// The consumption is looked up again because validarAutorizacionDiaria may have just
			// created it. updateConsLoadedVersion then records lConsVerToLoad on it.
			CenCmbLoadConsumesBatchHelper
					.updateConsLoadedVersion(lConsVerToLoad, cmbConsume, rqHeader);
		} else {
			// Recorrer las filas horarias (todas menos la ultima)
			for (int i = 0; i < excel.size() - 1; i++) {
				// The last row is left out here because it holds the daily total. Rows 0 to size-2
				// are the hourly periods.
				fechas = (ArrayList) excel.get(new Integer(i));

				String strFecha = fechas.get(0).toString();
				java.util.Date fecha = new java.util.Date(Long
						.parseLong(strFecha));
				Timestamp fech = null;
				fech = new java.sql.Timestamp(fecha.getTime());
				String sFecha = formatter.format(fech);
				long codGrupo = 0;

				codGrupo = medMan.getCodGrupo(); // Vemos cual es el codigo del grupo
				// The row is read as index 0 start time, 2 volume, 4 PCS and 5 PCI when present;
				// PCS and PCI default to 0 for shorter rows. Double.parseDouble throws on an empty
				// volume text, which ends validation in loadExcel's generic handler.
				double dVolumen = Double.parseDouble(fechas.get(2).toString()); // valor del consumo
				double dPcs = 0;
				double dPci = 0;
				if (fechas.size() > 4)
					dPcs = Double.parseDouble(fechas.get(4).toString());
				if (fechas.size() > 5)
					dPci = Double.parseDouble(fechas.get(5).toString());
				// The hour is matched to the second, together with the group code; sFecha is the
				// row start as yyyy-MM-dd HH:mm:ss.
				String strWhere1 = "FEC_HOR_CONSUMO = TO_DATE('"
						+ sFecha
						+ "','YYYY-MM-DD HH24:MI:SS') "
						+ "AND COD_GRUPO = '"
						+ codGrupo + "'";

				List cons = CencmbConsumos.search(rqHeader.getConn(),
						strWhere1, "");

				// Any stored consumption at that hour leads to a modification. None leads to a new
				// consumption followed by authorization.
				if (cons.size() != 0) {
					log.trace("SE TIENE QUE RELIZAR UNA MODIFICACION");
                    actualizarProcesos(rqHeader.getUser().getId(), "SE TIENE QUE RELIZAR UNA MODIFICACION PARA EL PERIODO HORARIO: " + sFecha);
					result = true;
					log.trace("LA PERIODICIDAD ES HORARIA");

					// se recoge el dia y la hora que vamos a modificar 'sFecha'
					// y el volumen 'dVolumen'
					modificacionHoraria (dbPool, fechas, sFecha, dVolumen, dPcs, dPci, 
							lonCodEmpresa, medMan, rqHeader, errorBundle);

				} else {

					log.trace("SE TIENE QUE RELIZAR UNA ALTA PARA EL PERIODO HORARIO: " + sFecha);
					// se recoge el periodo horario 'sFecha' para dar de alta el consumo
					validarAutorizacionHoraria (dbPool, excel, fechas, sFecha, medMan, 
							rqHeader, errorBundle, lCodCompany);

					result = false;

				}

				// Si el consumo existe, actualizamos la version cargada
				cons = CencmbConsumos.search(rqHeader.getConn(), strWhere1, "");

				// The search is repeated after the change so that a consumption just created also
				// gets the loaded version. Only the first match is updated.
				if (!cons.isEmpty())
					CenCmbLoadConsumesBatchHelper
							.updateConsLoadedVersion(lConsVerToLoad, (CencmbConsumos) cons.get(0), rqHeader);
			}
		}
		log.trace("END validarModificacion");
		return result;
	}

	// Modificamos el consumo del grupo en el periodo horario indicado
	private void modificacionHoraria(Pool dbPool, ArrayList fechas, String sFecha, 
			double dVolumen, double dPcs, double dPci, long lonCodEmpresa, 
			CencmbConsumosMedidasManu medMan, CenRqHeaderData rqHeader, ResourceBundle errorBundle) 
	throws BusinessRuleException, SQLException, InvalidResult, Exception{
		// Modifies the consumption of one hourly period. It proceeds only when a consumption
		// exists for the group at sFecha and CenCmbOpenMonth.isOpenMonth accepts the date. It then
		// finds the delivery recorded at the same hour for the fuel's storage element and takes
		// its delivery frame number. modificar is called once for each frame row with that number
		// whose default-supply-unit flag is set.
		CencmbEntregas entregas = new CencmbEntregas();
		CencmbMarcosEntrega marcos = new CencmbMarcosEntrega();
		long codElemAlmac = 0;
		boolean result = false;
		long codGrupo = 0;
		long nMarcosEntrega = 0;
		int j = 0;
		long lonCodCentral = 0;
		boolean checkDefec = false;
		Method method = new Method ();

		codGrupo = medMan.getCodGrupo();
		lonCodCentral = medMan.getCodCentral();

		String strFecha = fechas.get(0).toString();
		java.util.Date fecha = new java.util.Date(Long.parseLong(strFecha));
		Date date = new Date(fecha.getTime());
		// Buscamos en CONSUMOS los consumos asociados al grupo y a la fecha
		String strWhere = "FEC_HOR_CONSUMO = TO_DATE('"
				+ sFecha
				+ "','YYYY-MM-DD HH24:MI:SS') "
				+ "AND COD_GRUPO = '" + codGrupo + "'";

		List consDiario = CencmbConsumos.search(rqHeader.getConn(),	strWhere, "");

		if (consDiario.size() != 0) {

			// Vemos si el mes esta abierto
			result = CenCmbOpenMonth.isOpenMonth(rqHeader.getConn(), date, codGrupo,
					4, rqHeader.getUser().getId(),rqHeader.getUser().getName(), 
					rqHeader.getProfile().getId(), rqHeader.getLanguage().getLanguageCode(),
					rqHeader.getCountry().getCountryCode(), lonCodEmpresa, errorBundle);

			if (result) {
				// Buscamos el almacen del consumo
				
				CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance (lonCodEmpresa);
				Vector vElemAlmacAll = cmbBdiElements.getStorageElementsByCentral(lonCodCentral);
				// The storage element is the central's element matching the manual-measure row's
				// fuel type, subtype and fuel number. getStorageElementsByCentralTSC describes
				// what is returned without a match.
				CenCmbStorageElements vElemAlmac = getStorageElementsByCentralTSC (vElemAlmacAll,
						medMan.getCodTipoCombustibles(), medMan.getCodSubtipoCombustibles(), medMan.getNCombustibles());				

				codElemAlmac = vElemAlmac.getNCodElemAlmac();

				// The delivery is matched on the exact hour and the storage element; get(0) below
				// needs at least one such delivery.
				String strWhere2 = "FEC_HOR_ENTREGA_TS = TO_DATE('"	+ sFecha + "','YYYY-MM-DD HH24:MI:SS') "
								+ " AND COD_ELEM_ALMAC = '"	+ codElemAlmac + "'";

				List marcosEntrega = CencmbEntregas.search(
						rqHeader.getConn(), strWhere2, "");

				entregas = (CencmbEntregas) marcosEntrega.get(0);

				nMarcosEntrega = entregas.getNMarcosEntrega();
				// A partir de los marcos buscamos las unidades

				String strWhereMarcos = "N_MARCOS_ENTREGA = '"	+ nMarcosEntrega + "'";

				// Every frame row with this number is read, and only those flagged as default
				// supply unit trigger a modification. Two flagged rows would modify the
				// consumption twice.
				List check = CencmbMarcosEntrega.search(rqHeader.getConn(),	strWhereMarcos,	"");

				if (check.size() != 0) {
					for (j = 0; j < check.size(); j++) {
						marcos = (CencmbMarcosEntrega) check.get(j);
						checkDefec = marcos.getUndSuminDefect();
						if (checkDefec) {

							/**
							 * To modify consume
							 */
							modificar (dbPool, rqHeader.getConn(), medMan, dVolumen, dPcs, dPci,
								sFecha, rqHeader.getCountry(), rqHeader.getUser().getId(), 
								rqHeader.getUser().getName(), rqHeader.getLanguage(),
								rqHeader.getProfile(), method, errorBundle);
						}					
					}
				}
			}
		}
	} 

	// Modificamos el consumo diario del grupo en la fecha indicada
	private void modificacionDiaria(Pool dbPool, Hashtable excel, 
			ArrayList fechas, long lonCodEmpresa, CenRqHeaderData rqHeader, 
			CencmbConsumosMedidasManu medMan, ResourceBundle errorBundle)
	throws BusinessRuleException, SQLException, InvalidResult, Exception {

		// Modifies the consumption of one day, with the date taken from the row start and
		// formatted as yyyy-MM-dd. It requires an existing consumption and an open month. The
		// storage element is then resolved, and modificar runs only when obtenerUnidadSuministro
		// returns true for that element and fuel.
		long codElemAlmac = 0;
		boolean result = false;
		long codGrupo = 0;
		long lonCodCentral = 0;
		boolean checkDefec = false;
		Method method = new Method ();
		SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_DATE_EN);
		codGrupo = medMan.getCodGrupo();
		lonCodCentral = medMan.getCodCentral();

		String strFecha = fechas.get(0).toString();
		java.util.Date fecha = new java.util.Date(Long.parseLong(strFecha));

		Timestamp fech = null;
		fech = new java.sql.Timestamp(fecha.getTime());
		String sFecha = formatter.format(fech);
		Date date = new Date(fecha.getTime());
		double dVolumen = Double.parseDouble(fechas.get(2).toString());
		double dPcs = 0;
		double dPci = 0;

		// PCS and PCI stay 0 when the row has no fifth or sixth value, and modificar still sends
		// them in the quality request.
		if (fechas.size() > 4)
			dPcs = Double.parseDouble(fechas.get(4).toString());
		if (fechas.size() > 5)
			dPci = Double.parseDouble(fechas.get(5).toString());

		log.trace("INIT modificacionDiaria");
		String strWhere = "FEC_HOR_CONSUMO = TO_DATE('"	+ sFecha
						+ "','YYYY-MM-DD HH24:MI:SS') "	+ "AND COD_GRUPO = '" + codGrupo + "'";

		List consDiario = CencmbConsumos.search(rqHeader.getConn(),	strWhere, "");

		if (consDiario.size() != 0) {
			// Vemos si el mes esta abierto
			result = CenCmbOpenMonth.isOpenMonth(rqHeader.getConn(), date, codGrupo,
					4, rqHeader.getUser().getId(), rqHeader.getUser().getName(),
					rqHeader.getProfile().getId(), rqHeader.getLanguage().getLanguageCode(),
					rqHeader.getCountry().getCountryCode(), lonCodEmpresa, errorBundle);

			if (result) {
				// Buscamos el almacen del consumo
				CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lonCodEmpresa);
				Vector vElemAlmacAll = cmbBdiElements.getStorageElementsByCentral(lonCodCentral);
				CenCmbStorageElements vElemAlmac = getStorageElementsByCentralTSC (vElemAlmacAll,
						medMan.getCodTipoCombustibles(), medMan.getCodSubtipoCombustibles(), medMan.getNCombustibles());
				
				codElemAlmac = vElemAlmac.getNCodElemAlmac();
				
				// Unlike the hourly path, no delivery lookup is made here; a default frame of the
				// storage element for this fuel is enough.
				checkDefec = obtenerUnidadSuministro(rqHeader.getConn(), codElemAlmac, medMan.getNCombustibles(), sFecha);

				if (checkDefec) {

					/**
					 * to modify the consume
					 */ 
					modificar (dbPool, rqHeader.getConn(), medMan, dVolumen, dPcs, dPci,
							sFecha, rqHeader.getCountry(), rqHeader.getUser().getId(), 
							rqHeader.getUser().getName(), rqHeader.getLanguage(),
							rqHeader.getProfile(), method, errorBundle);
				}				
			}

		}
		log.trace("END modificacionDiaria");
	}

	/**
	 * Applies new values to stored consumptions. For each consumption of the group at sFecha it
	 * sends an altaModificacionConsumo document with the new volume to CenCmbModifyConsume. It
	 * then sends one quality modification with the PCS and PCI results, built from the last
	 * consumption of that loop. A BusinessRuleException from a modification is logged with the
	 * consumption number and rethrown, so the remaining consumptions and the quality update are
	 * skipped.
	 */
	private void modificar (Pool dbPool, Connection conn,
			CencmbConsumosMedidasManu medMan, double dVolumen, double dPcs, double dPci,
			String sFecha, Country country, long lonUserId, String strUserName,
			Language language, Profile profile, Method method, ResourceBundle errorBundle)
	throws BusinessRuleException, SQLException, InvalidResult, Exception {
		CencmbConsumos consumos = new CencmbConsumos();
		long codGrupo = 0;
		int tamaño = 0;
        
		log.trace("INIT modificar");
        
		codGrupo = medMan.getCodGrupo();
		String strWhere2 = "FEC_HOR_CONSUMO = TO_DATE('" + sFecha	+ "','YYYY-MM-DD HH24:MI:SS') " + "AND COD_GRUPO = '"
		+ codGrupo + "'";
        
		List lConsumos = CencmbConsumos.search(conn, strWhere2, "");
        
		if(lConsumos.size()!=0){
			tamaño = lConsumos.size();
			for(int j=0; j<tamaño; j++){
				consumos = (CencmbConsumos) lConsumos.get(j);
                
				// XML generation
				Document document = getXmlModificacion (conn, country, 
						lonUserId, strUserName, language, profile, method, consumos, 
						sFecha, dVolumen, medMan);
                
				// DOM
				AltaModificacionConsumoRequestDOMImpl req = new AltaModificacionConsumoRequestDOMImpl(document); 
                
				CenCmbModifyConsume cencmbModifyConsume = new CenCmbModifyConsume(); 
                
				// The log message attributes a BusinessRuleException here to prebills or
				// agreements on the delivery. Rethrowing lets loadExcel roll back the whole day.
				try{
					cencmbModifyConsume.modifyConsume(dbPool, conn, req, errorBundle, log);
				}catch (BusinessRuleException e){
					log.trace("The delivery associated to the consumption " + consumos.getNConsumos() + " has prebills or agreements [" + e.toString()+ "]");
					throw e;
				}
			}
		}
		// XML generation
		Document document = getXmlModificacionCalidad (conn, country, 
				lonUserId, strUserName,	language, profile, method, consumos, dPcs, dPci, medMan);
        
		// DOM
		CenCmbModifyQualityConsumeAuthorizedExtendedRequestDOMImpl request = 
			new CenCmbModifyQualityConsumeAuthorizedExtendedRequestDOMImpl(document);
        
		// The quality request always carries both PCS and PCI. When the file had no values for
		// them, both results are 0.
		CenCmbModifyQualityConsumeAuthorized cencmbModifyQualityConsume = 
			new CenCmbModifyQualityConsumeAuthorized();
        
		cencmbModifyQualityConsume.modifyQualityConsumeAuthorized (dbPool, conn, request, errorBundle);
        
		log.trace("END modificar");
		
	}

	/**
	 * Creates and authorizes the daily consumption for a group. When the company parameter
	 * CONS_AUTH_EXIST_PREVIOUS_CONSUME is "S", a consumption of the group on the previous day must
	 * exist, or a BusinessRuleException is thrown. The new consumption is requested through getXml
	 * and CenCmbNewConsumeAutomatic. A returned n_consumos_aut of 0 means the record already
	 * existed, and only a message is logged. Otherwise an authorization document with that number
	 * goes to CenCmbAuthorizeAutomaticConsume.
	 */
	private void validarAutorizacionDiaria (Pool dbPool, Hashtable excel, ArrayList fechas, 
		CenRqHeaderData rqHeader, CencmbConsumosMedidasManu medMan, 
		ResourceBundle errorBundle, long company)
	throws CenBusinessRuleException, BusinessRuleException,
		SQLException, Exception {
		String strUserName = null;
		long lonIdUser = rqHeader.getUser().getId();
		strUserName = rqHeader.getUser().getName();
		Method method = new Method ();
		SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_DATE_EN); 
		log.trace("INIT validarAutorizacionDiaria");
        
		long lonCodGrupo = medMan.getCodGrupo();
        
		String strFecha = fechas.get(0).toString();
        
		java.util.Date fecha = new java.util.Date(Long.parseLong(strFecha));
		Timestamp fech = null;
		fech = new java.sql.Timestamp(fecha.getTime());
		String sFecha = formatter.format(fech);
        
		Date date = new Date(fecha.getTime());
		String strDate = null;
        
		// Any value other than "S", including null, disables the previous-day check.
		String debeExistirConsuPrevio = CenCmbParamFuncComb.getParamStringByCompany
			(rqHeader.getConn(), company, "CONS_AUTH_EXIST_PREVIOUS_CONSUME", errorBundle);

		// Se comprueba el consumo del día D-1
		long lonSegundos = date.getTime();
		// 86,400,000 ms is 24 × 3,600 × 1,000, a fixed 24-hour step back. The resulting day is
		// then formatted as yyyy-MM-dd.
		lonSegundos -= 86400000; // Un día antes
		date.setTime (lonSegundos);
		fech = new java.sql.Timestamp(date.getTime());
		strDate = formatter.format(fech);
		log.trace("Comprobando consumo autorizado el d\u00eda " + strDate);
        
		// TRUNC on the stored timestamp lets any hour of the previous day match.
		String strWhere1 = "COD_GRUPO=" + lonCodGrupo + " AND TRUNC(FEC_HOR_CONSUMO) = TO_DATE('"
				+ strDate + "','YYYY-MM-DD')";
        
		List cons = CencmbConsumos.search(rqHeader.getConn(), strWhere1, "");
        log.trace(strWhere1);
             
		// Si no hay consumo del día D-1 y el parametro lo exige, error
		if (cons.size() == 0 && "S".equals(debeExistirConsuPrevio)) {
			// The missing day is appended in parentheses in yyyy-MM-dd form.
			String strError = CenCmbError.getString (errorBundle, "errPrevConsumpNotExist") + " (" + strDate + ")";
			log.error(strError);
			throw new BusinessRuleException(strError, 1);
		}
              
		// XML generation
		Document document = getXml (rqHeader.getConn(), rqHeader.getCountry(), lonIdUser, strUserName, 
				rqHeader.getLanguage(), rqHeader.getProfile(),	method, medMan, fechas, sFecha);
        
		// DOM
		NewConsumeAutomaticRequestDOMImpl req = new NewConsumeAutomaticRequestDOMImpl(document); 
        
		CenCmbNewConsumeAutomatic cmbConsumeAutomatic = new CenCmbNewConsumeAutomatic(); 
		// newConsumeAutomatic returns a result document whose content node carries n_consumos_aut,
		// the number of the automatic consumption.
		NewConsumeAutomaticResultDOMImpl re = (NewConsumeAutomaticResultDOMImpl) 
		cmbConsumeAutomatic.newConsumeAutomatic (dbPool, rqHeader.getConn(), req, errorBundle);
		Node myNode = DOMHelper.getNodeByKey(re.getDocument(), 
		"content");
        
		// new Long on the node text throws NumberFormatException when the value is missing or not
		// numeric.
		long nConsumosAut = new Long (DOMHelper.getValueFromNode(myNode, "n_consumos_aut")).longValue();

		// Si nConsumosAut es 0, el registro ya existia
		if (nConsumosAut == 0) {
			log.error("EL REGISTRO YA ESTA INSERTADO");
			actualizarProcesos(lonIdUser, "YA SE HA INSERTADO UN REGISTRO PARA EL DIA " + CenCmbDate.getDateString(fecha));
		} else {
			// En caso contrario damos de alta las autorizaciones pertinentes.
            
			// XML generation
			document = getXmlAuthorize (rqHeader.getConn(), rqHeader.getCountry(),
				lonIdUser, strUserName, rqHeader.getLanguage(),	
				rqHeader.getProfile(), method, medMan, 
				excel, sFecha, nConsumosAut, fecha, errorBundle);
            
			// DOM
			AuthorizeAutomaticConsumeRequestDOMImpl req2 = new AuthorizeAutomaticConsumeRequestDOMImpl(document); 
                    
			// Authorization runs on the same connection, so it is committed or rolled back
			// together with the rest of the day.
			CenCmbAuthorizeAutomaticConsume cmbAutomaticConsume = new CenCmbAuthorizeAutomaticConsume(); 
			cmbAutomaticConsume.authorizeAutomaticConsume (dbPool, rqHeader.getConn(), req2, errorBundle, log);
		}
		
		log.trace("END validarAutorizacionDiaria");
		
	}

	/**
	 * Creates and authorizes the consumption of one hourly period. The previous-day check and the
	 * day passed to getXml both come from row 0 of the table, not from datosH. datosH supplies the
	 * volume, PCS, PCI and timestamp of the new consumption, and strTime is the hour used for the
	 * authorization.
	 */
	private void validarAutorizacionHoraria(Pool dbPool, Hashtable excel, ArrayList datosH,
			String strTime, CencmbConsumosMedidasManu medMan, CenRqHeaderData rqHeader, 
			ResourceBundle errorBundle, long company)
	throws CenBusinessRuleException, BusinessRuleException, SQLException, Exception{
        
		ArrayList fechas = new ArrayList();
		Method method = new Method ();
		SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_DATE_EN); 
        
		log.trace("INIT validarAutorizacion");
        
		long lonCodGrupo = medMan.getCodGrupo();
		// Row 0 is the first hourly row, so the same previous day is checked for every hour of the
		// file.
		fechas = (ArrayList) excel.get(new Integer(0));
        
		String strFecha = fechas.get(0).toString();		
		java.util.Date fecha = new java.util.Date(Long.parseLong(strFecha));
		Timestamp fech = null;
		fech = new java.sql.Timestamp(fecha.getTime());
		String sFecha = formatter.format(fech);
        
		Date date = new Date(fecha.getTime());
		String strFecha2 = null;
        
		// One fixed 24-hour step back from the first row's start gives the previous day.
		long lonSegundos = date.getTime();
		lonSegundos -= 86400000; // Un día antes
		date.setTime (lonSegundos);
		fech = new java.sql.Timestamp(date.getTime());
		strFecha2 = formatter.format(fech);
        
		// As in the daily case, only "S" enforces the previous-day consumption.
		String debeExistirConsuPrevio = CenCmbParamFuncComb.getParamStringByCompany
			(rqHeader.getConn(), company, "CONS_AUTH_EXIST_PREVIOUS_CONSUME", errorBundle);
        
		log.trace("Comprobando consumo autorizado el d\u00eda "+ strFecha2);
        
		// Se busca con la fecha del día anterior
		String strWhere1 = "COD_GRUPO=" + lonCodGrupo
				+ " AND FEC_HOR_CONSUMO BETWEEN TO_DATE('" + strFecha2	+ " 00:00:00','YYYY-MM-DD HH24:MI:SS')" +
						"AND TO_DATE ('" + strFecha2 + " 23:59:59','YYYY-MM-DD HH24:MI:SS')";
        
		log.trace(strWhere1);
		// The window spans the whole previous day, from 00:00:00 to 23:59:59 inclusive.
		List cons = CencmbConsumos.search(rqHeader.getConn(), strWhere1, "");
        
		// Si no hay consumo del día D-1 y el parametro lo exige, error
		if(cons.size() == 0 && "S".equals(debeExistirConsuPrevio)) {
			String strError = CenCmbError.getString
				(errorBundle, "errPrevConsumpNotExist") + " (" + strFecha2 + ")";
			log.error(strError);
			throw new BusinessRuleException(strError, 1);
		}
        
		// XML generation
		Document document = getXml (rqHeader.getConn(), rqHeader.getCountry(), rqHeader.getUser().getId(), 
			rqHeader.getUser().getName(), rqHeader.getLanguage(), rqHeader.getProfile(), method, 
			medMan, datosH, sFecha);
        
		// DOM
		NewConsumeAutomaticRequestDOMImpl req = new NewConsumeAutomaticRequestDOMImpl(document); 
        
		CenCmbNewConsumeAutomatic cmbConsumeAutomatic = new CenCmbNewConsumeAutomatic(); 
		// Same creation flow as the daily case. Here an n_consumos_aut of 0 logs the previous day,
		// strFecha2, in its message.
		NewConsumeAutomaticResultDOMImpl re = (NewConsumeAutomaticResultDOMImpl) 
		cmbConsumeAutomatic.newConsumeAutomatic (dbPool, rqHeader.getConn(), req, errorBundle);
		Node myNode = DOMHelper.getNodeByKey(re.getDocument(), "content");
        
		long nConsumosAut = new Long (DOMHelper.getValueFromNode(myNode, "n_consumos_aut")).longValue();
        
		if (nConsumosAut == 0) {
			log.error("EL REGISTRO YA ESTA INSERTADO");
			actualizarProcesos(rqHeader.getUser().getId(), "YA SE HA INSERTADO UN REGISTRO PARA EL PERIODO: " + strFecha2);
		} else {
			// XML generation
			document = getXmlAuthorize(rqHeader.getConn(), rqHeader.getCountry(),
					rqHeader.getUser().getId(), rqHeader.getUser().getName(), rqHeader.getLanguage(),
					rqHeader.getProfile(), method, medMan, excel, strTime, nConsumosAut, fecha, errorBundle);
						
			// DOM
			AuthorizeAutomaticConsumeRequestDOMImpl req2 = new AuthorizeAutomaticConsumeRequestDOMImpl(document); 
            
			// strTime, the hour as yyyy-MM-dd HH:mm:ss, is what getXmlAuthorize passes to
			// obtenerUnidad to find and clear automatic consumptions of that hour.
			CenCmbAuthorizeAutomaticConsume cmbAutomaticConsume = new CenCmbAuthorizeAutomaticConsume(); 
			cmbAutomaticConsume.authorizeAutomaticConsume (dbPool, rqHeader.getConn(), req2, errorBundle, log);
		}
		
	}
	
	
	/**
	 * Builds the newConsumeAutomatic request for one row; the excel argument is a single row list,
	 * not the whole table. It resolves the fuel's storage element and aggregation level, and the
	 * group's quality test at that level. It gets the units of the volume, PCS and PCI codes
	 * through the CENCMB_GET_COD_MEDIDAS query. It then writes one consume with the row's volume
	 * and start timestamp, plus optional PCS and PCI parameters.
	 */
	private Document getXml(Connection conn, Country country, long lonUserID, String strUserName,
			Language language, Profile profile,	Method method, CencmbConsumosMedidasManu medMan, 
			ArrayList excel, String sFecha) throws Exception{
		User user = new User();
		user.setId(lonUserID);
		user.setName(strUserName);		
		long codGrupo=medMan.getCodGrupo();
		long lonCodEmpresa = medMan.getCodEmpresa();
		long lonCodCentral = medMan.getCodCentral();
		long lonCodTipoCombustible = medMan.getCodTipoCombustibles();
		long lonCodSubTipoCombustibles = medMan.getCodSubtipoCombustibles();
		long lonNCombustibles = medMan.getNCombustibles();
		long lonPcs = medMan.getCodParamTestPcs();
		long lonPci = medMan.getCodParamTestPci();
		long lonNivelAgre = 0;
		CenCmbStorageElements cmbStorageElements = new CenCmbStorageElements();
		CencmbDatosNivelAgr nivelAGR = new CencmbDatosNivelAgr();
		long lonNDatosNivelAgr=0;
		Long lonCodUnidad=null;
		String strNivelAGR = "";
		CencmbGruposTestCalidad cmbGruposTestCalidad = new CencmbGruposTestCalidad();
		CencmbParamTestCalidad cmbParamTestCalidad = new CencmbParamTestCalidad();
		ArrayList parametros = new ArrayList();
		long codMedida=0;
		String codUnidad = "";
		Hashtable hasUnidadMedida = new Hashtable();
		String methodName = "CENCMB_GET_COD_MEDIDAS";
		Vector vArgumentos = new Vector ();
        
		Timestamp fech = null;
		String strTime = "";
        
		// Elemento de almacén de la central y tipo de combustible
		long codElemAlmac = 0;
        
		// codElemAlmac comes from getStorageElementsByCentralTSC, which prefers the last element
		// matching the fuel type, subtype and number.
		CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance (lonCodEmpresa);
		Vector vElemAlmacAll = cmbBdiElements.getStorageElementsByCentral(lonCodCentral);				
		CenCmbStorageElements vElemAlmac = getStorageElementsByCentralTSC (vElemAlmacAll,
				medMan.getCodTipoCombustibles(), medMan.getCodSubtipoCombustibles(), medMan.getNCombustibles());
		codElemAlmac = vElemAlmac.getNCodElemAlmac();
		
		// Variables necesarias para la generación del XML
		Session session = new Session (user, country, language, profile, method);
		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		Document document = documentFactoryDOMImpl.createNewDocument(session);	
		int i = 0;
                    
		// Nivel de agregacion del elemento de almacén que coincide con el combustible
		for (i = 0; i<vElemAlmacAll.size(); i++){
			// When several elements match, the last one's aggregation level wins. With none,
			// lonNivelAgre stays 0.
			cmbStorageElements = (CenCmbStorageElements)vElemAlmacAll.get(i);
			if (cmbStorageElements.getNTipoCombustible()==lonCodTipoCombustible &&
				cmbStorageElements.getNSubtipoCombustible()==lonCodSubTipoCombustibles &&
				cmbStorageElements.getNCombustible()==lonNCombustibles){
				lonNivelAgre=cmbStorageElements.getNNivelAgr();
			}
		}
        
		// Aggregation data must match the company and fuel type, and either the same subtype or a
		// row without a subtype. Only the first row returned is used.
		String strWhere = "COD_EMPRESA=" + lonCodEmpresa +
		" AND COD_TIPO_COMBUSTIBLE = " + lonCodTipoCombustible + 
		" AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR " +
		"COD_SUBTIPO_COMBUSTIBLE = " + lonCodSubTipoCombustibles + ")";
		
		// Without a row, cod_term_en is sent empty and level data number 0 is used in the next
		// query.
		List nivel = CencmbDatosNivelAgr.search (conn, strWhere, "");
		if(nivel.size()!=0){
			nivelAGR = (CencmbDatosNivelAgr)nivel.get(0);
			strNivelAGR = nivelAGR.getCodTermEnCon();
			//Obtenemos los grupos de la tabla de cmbGrupos_test_calidad
			lonNDatosNivelAgr=nivelAGR.getNDatosNivelAgr();
		}
        
		  // datosAGR.get(0) requires a quality test row for the group at that level data number.
		  String strWhere4 = "COD_GRUPO = " + codGrupo 
		  		+ " AND N_DATOS_NIVEL_AGR = " + lonNDatosNivelAgr;
		  List datosAGR = CencmbGruposTestCalidad.search (conn, strWhere4, "");
		  cmbGruposTestCalidad = (CencmbGruposTestCalidad)datosAGR.get(0);
		  long lonNTestCalidad = cmbGruposTestCalidad.getNTestCalidad();
		  
		  // Tenemos n_test_calidad
		  String strWhere5 = "N_TEST_CALIDAD = " + lonNTestCalidad;
		  // Test parameters other than the PCS and PCI codes are gathered into parametros.
		  List param = CencmbParamTestCalidad.search (conn, strWhere5, "");
		  if(param.size()!=0){
		      for (i = 0; i<param.size(); i++){
			      cmbParamTestCalidad = (CencmbParamTestCalidad)param.get(i);
			      //Cogemos los parametros distintos de pci y pcs
			      if (cmbParamTestCalidad.getCodParametro()!=lonPcs && cmbParamTestCalidad.getCodParametro()!=lonPci){
			    	    parametros.add(Long.toString(cmbParamTestCalidad.getCodParametro()));
			      }
			  }
		  }

		  // Buscamos las unidades de las medidas de volumen, pcs y pci
		  String [] sCodigos = new String [3];
		  // The codes are in the order volume measurement, PCS parameter, PCI parameter. The query
		  // receives them as one String array inside a one-element argument vector.
		  sCodigos [0] = Long.toString (medMan.getVolumen());
		  sCodigos [1] = Long.toString (medMan.getCodParamTestPcs());
		  sCodigos [2] = Long.toString (medMan.getCodParamTestPci());		    
		  
		  Vector vQueryArgs = new Vector(2);
		  vQueryArgs.add(sCodigos);		
		  vArgumentos.add(vQueryArgs);
		  
		  // GcqsQuerySystem runs the named query on this connection. Each result entry is a Vector
		  // whose element 1 is a ResultSet.
		  GcqsQuerySystem querySystem = new GcqsQuerySystem
				(methodName, vArgumentos, 1, strUserName, 1, 
				language.getLanguageCode(), country.getCountryCode());
		  querySystem.setConnection (conn);
		  querySystem.execute();
		  
		  Vector vResultados = querySystem.getResults();			
		  ResultSet rs = null;
		  
		  if (vResultados.size() > 0){	
				for(Iterator it = vResultados.iterator(); it.hasNext(); ){
				    vArgumentos = (Vector)it.next();
				    rs = (ResultSet)vArgumentos.elementAt(1);
					if(rs!=null) {		
					    while(rs.next()){
					    	codMedida = rs.getLong("COD_MEDIDA");
					    	codUnidad = rs.getString("COD_UNIDAD");
						    // The map goes from measurement code to unit code. COD_UNIDAD is read
						    // as a string and turned into a Long, so a non-numeric unit code
						    // throws NumberFormatException.
						    hasUnidadMedida.put(new Long(codMedida),new Long(codUnidad));
						}
					}
				}
		  }
        
		  // All data goes into the content node that DOMHelper.getNodeByKey finds. If none is
		  // found, the document is returned without the data.
		  document.createElement("content");
		  Node myNode = DOMHelper.getNodeByKey(document, "content");
		  
		  // Insertamos los datos del XML
		  if (myNode != null){
		        // Generamos elementos del xml
		        DOMHelper.insertNewAttribute((Element)myNode,"user",Long.toString(lonUserID));
				// The fixed session, authority and profile attributes are written the same way in
				// every request this class builds; the method attribute names the request.
				DOMHelper.insertNewAttribute((Element)myNode,"userName",strUserName);
				DOMHelper.insertNewAttribute((Element)myNode,"language",language.getLanguageCode());
				DOMHelper.insertNewAttribute((Element)myNode,"country",country.getCountryCode());
				DOMHelper.insertNewAttribute((Element)myNode,"method","newConsumeAutomatic");
				DOMHelper.insertNewAttribute((Element)myNode,"sessionId","roma--9b51679:118757c7a77:-7d48");
				DOMHelper.insertNewAttribute((Element)myNode,"authorityId","roma.OCEN.ssn-3");
				DOMHelper.insertNewAttribute((Element)myNode,"profileId","-1");
		  DOMHelper.insertNewChildElementEscaped((Element)myNode, "cod_grupo", Long.toString(codGrupo));
		  DOMHelper.insertNewChildElementEscaped((Element)myNode, "cod_elem_almac_simple", Long.toString (codElemAlmac));
		  DOMHelper.insertNewChildElementEscaped((Element)myNode, "cod_tipo_combustible", Long.toString(lonCodTipoCombustible));
		  DOMHelper.insertNewChildElementEscaped((Element)myNode, "cod_subtipo_combustible", Long.toString(lonCodSubTipoCombustibles));
		  DOMHelper.insertNewChildElementEscaped((Element)myNode, "nivel_agregacion", Long.toString(lonNivelAgre));
		  DOMHelper.insertNewChildElementEscaped((Element)myNode, "cod_empresa", Long.toString(lonCodEmpresa));
		  DOMHelper.insertNewChildElementEscaped((Element)myNode, "cod_term_en", strNivelAGR);
		  
		  // consumesList receives exactly one consume, built from the row.
		  Node nodeConsumeList = DOMHelper.insertNewChildElementEscaped((Element)myNode, "consumesList", null);
		  // generate the date
		  SimpleDateFormat formatt = new SimpleDateFormat(DATE_HOR_FORMAT_DATE_EN);
		  
		  //Pasamos la fecha+hora que nos pasan a formato fecha hora
		  String strFecha = excel.get(0).toString();
		  // Index 0 of the row is the start time in milliseconds. It is written as yyyy-MM-dd
		  // HH:mm:ss for both the consume and its parameters.
		  java.util.Date fecha = new java.util.Date(Long.parseLong(strFecha));
		  fech = new java.sql.Timestamp(fecha.getTime());
		  strTime = formatt.format(fech);
		  
		  Node consume = DOMHelper.insertNewChildElementEscaped((Element)nodeConsumeList,
			"consume", null);
		  DOMHelper.insertNewChildElementEscaped((Element)consume, "cantidad", excel.get(2).toString());
		  // A volume code missing from the unit map gives unit 0 rather than an error; PCS and PCI
		  // get the same default.
		  lonCodUnidad = (Long)hasUnidadMedida.get(new Long(medMan.getVolumen()));
		  if (lonCodUnidad==null) lonCodUnidad = new Long(0);
	      DOMHelper.insertNewChildElementEscaped((Element)consume, "cod_unidad", lonCodUnidad.toString());
		  DOMHelper.insertNewChildElementEscaped((Element)consume, "fec_hor_consumo_ts", strTime);
		  // Inserción de los datos de consumoParametros
		  Node nodeParamList = DOMHelper.insertNewChildElementEscaped((Element)myNode, "parametersList",
			  null);
		  Node parameter = null;
		  // A PCS parameter is added only when the row has a fifth value at index 4, and PCI only
		  // with a sixth at index 5. A row of four values sends an empty parametersList.
		  if (excel.size() > 4){
			  parameter = DOMHelper.insertNewChildElementEscaped((Element)nodeParamList,
						"parameter", null);
			  DOMHelper.insertNewChildElementEscaped((Element)parameter, "cod_parametro", Long.toString(lonPcs));
			  lonCodUnidad = (Long)hasUnidadMedida.get(new Long(medMan.getCodParamTestPcs()));
			  if (lonCodUnidad==null) lonCodUnidad = new Long(0);
			  DOMHelper.insertNewChildElementEscaped((Element)parameter, "cod_unidad", lonCodUnidad.toString());
			  DOMHelper.insertNewChildElementEscaped((Element)parameter, "resultado", 
					  excel.get(4).toString());
			  DOMHelper.insertNewChildElementEscaped((Element)parameter, "fec_hor_consumo_ts", strTime);
		  }
		  if (excel.size() > 5){
			  parameter = DOMHelper.insertNewChildElementEscaped((Element)nodeParamList,
						"parameter", null);
			  DOMHelper.insertNewChildElementEscaped((Element)parameter, "cod_parametro", Long.toString(lonPci));
			  lonCodUnidad = (Long)hasUnidadMedida.get(new Long(medMan.getCodParamTestPci()));
			  if (lonCodUnidad==null) lonCodUnidad = new Long(0);
			  DOMHelper.insertNewChildElementEscaped((Element)parameter, "cod_unidad", lonCodUnidad.toString());
			  DOMHelper.insertNewChildElementEscaped((Element)parameter, "resultado", 
					  excel.get(5).toString());
			  DOMHelper.insertNewChildElementEscaped((Element)parameter, "fec_hor_consumo_ts", strTime);
		  }
		}
		
		return document;
		
	}
	
	//////////// METODOS PARA GENERAR EL XML
	
	private Document getXmlAuthorize (Connection conn, Country country, long lonUserID, 
			String strUserName,	Language language, Profile profile,	Method method, CencmbConsumosMedidasManu medMan, 
			Hashtable excel, String sFecha, long nConsumosAut, java.util.Date fecha, 
			ResourceBundle errorBundle) throws Exception{
        
		// Generamos el XML de autorización de los nuevos consumos
		User user = new User();
		// Builds the authorizeAutomaticConsume request for consumption nConsumosAut. It resolves
		// the storage element, the default delivery frame, the supply unit valid on fecha and that
		// unit's optimistic lock. It also takes the frame's delivery medium and a contract type
		// from the frame's concepts. It then writes the consumption and, when a default supply
		// unit exists, one supplyUnit entry.
		user.setId(lonUserID);
		user.setName(strUserName);		
		long lonCodEmpresa = medMan.getCodEmpresa();
		long lonCodCentral = medMan.getCodCentral();
		long codElemAlmac = 0;
		boolean checkDefec = false;
		// 100 is the only percentage written, so the unit receives the whole consumption. The
		// consumption's optimistLock is sent as 1.
		long lonPorcentaje = 100;
		long optimistLock = 1;
		long lonmarcoEntrega = 0;
		long lonunidad = 0;
		long lonAlmacen = 0;
		String strCodMedioEnt = "";
		long lonNsumin = 0;
		long lonNcontratos = 0;
		String strCodTipoContrato = "";
		long lonNContServicios = 0;
		CencmbConceptosMarco conceptosMarco = new CencmbConceptosMarco();
		CencmbContratos contratos = new CencmbContratos();
		CencmbUnidadSumin unidadSumin = new CencmbUnidadSumin();
		CencmbMarcosEntregaMedios marcosMedios = new CencmbMarcosEntregaMedios();
		String strContServicios = null;
		int nCero = 0;
        
		Session session = new Session (user, country, language, profile, method);
		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		Document document = documentFactoryDOMImpl.createNewDocument (session);
        
		CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance (lonCodEmpresa);
		Vector vElemAlmacAll = cmbBdiElements.getStorageElementsByCentral (lonCodCentral);				
		CenCmbStorageElements cmbStorageElements = getStorageElementsByCentralTSC (vElemAlmacAll,
				medMan.getCodTipoCombustibles(), medMan.getCodSubtipoCombustibles(), medMan.getNCombustibles());
        
		codElemAlmac = cmbStorageElements.getNCodElemAlmac();
        
		// The result is 0 when the storage element has no default frame for this fuel.
		lonmarcoEntrega = obtenerMarcosEntrega(conn, codElemAlmac, medMan.getNCombustibles(), sFecha);
        
		// obtenerUnidad may, as a side effect, move the unit from ABI to CUR or delete automatic
		// consumptions. A result of 0 or less stops here with a BusinessRuleException naming the
		// storage element.
		lonunidad = obtenerUnidad (conn, codElemAlmac, medMan.getNCombustibles(), sFecha, fecha,
				user, language, country, profile, errorBundle);
		
		if (lonunidad <= 0) {
			throw new BusinessRuleException(CenCmbError.getString
				(errorBundle, "errBatchConsumesNotExistUSDefault") + 
				". COD_ELEM_ALMAC:" + codElemAlmac, 1);
		}
        
		// OptimistLock de la unidad de suministros
		String strWhere3 = "N_UNIDAD_SUMIN = '" + lonunidad + "'";
		// Only the first unit row is read, and its optimistic lock is sent back with the supply
		// unit.
		List unidades = CencmbUnidadSumin.search (conn, strWhere3, "");
		unidadSumin = (CencmbUnidadSumin)unidades.get(0);
		long optimistLock2 = unidadSumin.getOptimistLock();
		lonAlmacen = cmbStorageElements.getNCodAlmacen();
		// Medio de entrega del marco
		String strWhere = "N_MARCOS_ENTREGA = " + lonmarcoEntrega;
		// The delivery medium of the frame's first medium row is used; get(0) needs at least one
		// such row.
		List nivel = CencmbMarcosEntregaMedios.search (conn, strWhere, "");
		marcosMedios = (CencmbMarcosEntregaMedios)nivel.get(0);
		strCodMedioEnt = marcosMedios.getCodMedioEnt();
        
		String strWhere2 = "N_MARCOS_ENTREGA = '" + lonmarcoEntrega + "' AND N_CONTRATOS <> '" + nCero + "'";
		List sumin = CencmbConceptosMarco.search (conn, strWhere2, "");
		// Nos cogeremos el concepto del marco que dicha unidad no sea nula
		if(sumin.size()!=0){
			// Concepts with a zero supply or contract number are skipped. The contract type comes
			// from the last concept that has both.
			for(int k = 0; k<sumin.size(); k++){
				conceptosMarco = (CencmbConceptosMarco)sumin.get(k);
				lonNsumin = conceptosMarco.getNSumin();
				lonNcontratos = conceptosMarco.getNContratos();
				lonNContServicios = conceptosMarco.getNContServicios();
				if (lonNsumin==0||lonNcontratos==0)
					continue; // Miraremos si el siguiente cumple el not null;
				String strWhere1 = "N_CONTRATOS = '" + lonNcontratos + "'";
				List cont = CencmbContratos.search (conn, strWhere1, "");
				contratos = (CencmbContratos)cont.get(0);
				strCodTipoContrato = contratos.getCodTipoContrato();
			}
		}
		
		// Same content-node lookup as in getXml; nothing is written if the node is missing.
		document.createElement("content");
		Node myNode = DOMHelper.getNodeByKey(document, "content");
		if (myNode != null){		
			DOMHelper.insertNewAttribute((Element)myNode,"user",Long.toString(lonUserID));
			DOMHelper.insertNewAttribute((Element)myNode,"userName",strUserName);
			DOMHelper.insertNewAttribute((Element)myNode,"language",language.getLanguageCode());
			DOMHelper.insertNewAttribute((Element)myNode,"country",country.getCountryCode());
			DOMHelper.insertNewAttribute((Element)myNode,"method","authorizeAutomaticConsume");
			DOMHelper.insertNewAttribute((Element)myNode,"sessionId","roma--9b51679:118757c7a77:-7d48");
			DOMHelper.insertNewAttribute((Element)myNode,"authorityId","roma.OCEN.ssn-3");
			DOMHelper.insertNewAttribute((Element)myNode,"profileId","-1");		
			Node consumeList = DOMHelper.insertNewChildElementEscaped((Element)myNode, "authorizeAutomaticConsumeList", null);
			Node consume = DOMHelper.insertNewChildElementEscaped((Element)consumeList, "consumos", null);
			DOMHelper.insertNewChildElementEscaped((Element)consume, "nConsumos", Long.toString(nConsumosAut));
			DOMHelper.insertNewChildElementEscaped((Element)consume, "optimistLock", Long.toString(optimistLock));
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codAlmacen", Long.toString(lonAlmacen));
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codElemAlmac", 
					Long.toString (codElemAlmac));
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codEmpresa", Long.toString(lonCodEmpresa));
			Node nodesupplyUnitList = DOMHelper.insertNewChildElementEscaped((Element)myNode,
					"supplyUnitList", null);
			// Solo se añade la unidad de suministro si existe una por defecto
			checkDefec = obtenerUnidadSuministro (conn, codElemAlmac, medMan.getNCombustibles(), sFecha);	
			
			// The supply unit is listed only when obtenerUnidadSuministro returns true. Otherwise
			// supplyUnitList stays empty.
			if (checkDefec){
				Node supplyUnit = DOMHelper.insertNewChildElementEscaped((Element)nodesupplyUnitList,
						"supplyUnit", null);
				DOMHelper.insertNewChildElementEscaped((Element)supplyUnit, "nUnidadSumin", Long.toString(lonunidad));				
				//Cogemos el optimistLock de la unidad
				DOMHelper.insertNewChildElementEscaped((Element)supplyUnit, "optimistLock", Long.toString(optimistLock2));
				DOMHelper.insertNewChildElementEscaped((Element)supplyUnit, "nMarcosEntrega", Long.toString(lonmarcoEntrega));
				DOMHelper.insertNewChildElementEscaped((Element)supplyUnit, "porcentaje", Long.toString(lonPorcentaje));
				DOMHelper.insertNewChildElementEscaped((Element)supplyUnit, "codMedioEnt", strCodMedioEnt);
				DOMHelper.insertNewChildElementEscaped((Element)supplyUnit, "nSumin", Long.toString(lonNsumin));
				DOMHelper.insertNewChildElementEscaped((Element)supplyUnit, "codTipoContrato", strCodTipoContrato);
				// A services contract number of 0 is written as an element with null text instead
				// of "0".
				if (lonNContServicios==0){
					strContServicios = null;
					DOMHelper.insertNewChildElementEscaped((Element)supplyUnit, "nContServicios", strContServicios);
				}else{
					DOMHelper.insertNewChildElementEscaped((Element)supplyUnit, "nContServicios", Long.toString(lonNContServicios));
				}	
			}
		}
	   return document;
	}
	

	
	/**
	 * Builds the altaModificacionConsumo request that changes an existing consumption. Every
	 * attribute is copied from the stored consumption except two: the quantity becomes dVolumen,
	 * and the storage code is taken from the fuel's storage element. The optimistic lock is sent
	 * as 1.
	 */
	private Document getXmlModificacion (Connection conn, Country country, 
			long lonUserID, String strUserName,	Language language, Profile profile,	Method method, 
			CencmbConsumos consumos, String sFecha, double dVolumen, CencmbConsumosMedidasManu medMan) 
	throws Exception{
        
		User user = new User();
		user.setId(lonUserID);
		user.setName(strUserName);		
		// The company for the storage lookup comes from the consumption record, while the central
		// comes from the manual-measure row.
		long lonCodEmpresa = consumos.getCodEmpresa();
		String strTipoConsumo = consumos.getCodTipoConsumo();
		long lonNConsumos = consumos.getNConsumos();
		long lonOptimistLock = 1;
		long lonCodVersion = consumos.getCodVersion();
		long lonCodGrupo = consumos.getCodGrupo();
		String strCodPerConsumo = consumos.getCodPerConsumo();
		String strCodConsumo = consumos.getCodConsumo();
		String strCriterioCalidad = consumos.getCriterioCalidad();
		long lonNTestCalidad = consumos.getNTestCalidad();
		long lonCodUnidad = consumos.getCodUnidad();
		long lonAlmacen = 0;
		String strCodElemAlmacSimple = consumos.getCodElemAlmacSimple();
		String strCodTipoMuestra = consumos.getCodTipoMuestra();
		String strCodTipoAnalisis = consumos.getCodTipoAnalisis();
		String strCodLugarMuestreo = consumos.getCodLugarMuestreo();
		String strCodTermEn = consumos.getCodTermEn();
        
		CenCmbStorageElements cmbStorageElements = new CenCmbStorageElements();
		CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lonCodEmpresa);
		Vector vElemAlmacAll = cmbBdiElements.getStorageElementsByCentral(medMan.getCodCentral());
		cmbStorageElements=getStorageElementsByCentralTSC (vElemAlmacAll,
				medMan.getCodTipoCombustibles(), medMan.getCodSubtipoCombustibles(), medMan.getNCombustibles());
        
		lonAlmacen = cmbStorageElements.getNCodAlmacen();
        
		// Variables necesarias para la generación del XML
		Session session = new Session (user, country, language, profile, method);
		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		Document document = documentFactoryDOMImpl.createNewDocument (session);
        
		document.createElement("content");
		Node myNode = DOMHelper.getNodeByKey (document, "content");
		if (myNode != null){		
			DOMHelper.insertNewAttribute((Element)myNode,"user",Long.toString(lonUserID));
			DOMHelper.insertNewAttribute((Element)myNode,"userName",strUserName);
			DOMHelper.insertNewAttribute((Element)myNode,"language",language.getLanguageCode());
			DOMHelper.insertNewAttribute((Element)myNode,"country",country.getCountryCode());
			DOMHelper.insertNewAttribute((Element)myNode,"method","altaModificacionConsumo");
			DOMHelper.insertNewAttribute((Element)myNode,"sessionId","roma--9b51679:118757c7a77:-7d48");
			DOMHelper.insertNewAttribute((Element)myNode,"authorityId","roma.OCEN.ssn-3");
			DOMHelper.insertNewAttribute((Element)myNode,"profileId","-1");		
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codEmpresa", Long.toString(lonCodEmpresa));	
			// Empezamos con los atributos del consumo
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "tipoConsumo", strTipoConsumo);
            // "M" marks the request as a modification rather than a creation.
            DOMHelper.insertNewChildElementEscaped((Element)myNode, "consumoModo", "M");
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "nConsumos", Long.toString(lonNConsumos));
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "idOptimistLock", Long.toString(lonOptimistLock));
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codVersion", Long.toString(lonCodVersion));			
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codGrupo", Long.toString(lonCodGrupo));
			// Recordar que fechorconsumo es un string y tiene un formato de fecha y hora
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "fecHorConsumo", sFecha);
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codPerConsumo", strCodPerConsumo);
			//se puede poner a null
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codFuncional", null);
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codConsumo", strCodConsumo);
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "criterioCalidadConsumoSimple", 
					strCriterioCalidad);
			// Se genera como un consumo de tipo simple
			Node nodeConsumoSimple = DOMHelper.insertNewChildElementEscaped((Element)myNode,
					"consumoSimple", null);
			DOMHelper.insertNewChildElementEscaped((Element)nodeConsumoSimple, "nTestCalidad", Long.toString(lonNTestCalidad));
			// Double.toString writes the quantity in Java notation, for example 1234.5, or 1.0E7
			// for ten million.
			DOMHelper.insertNewChildElementEscaped((Element)nodeConsumoSimple, "cantidad", Double.toString(dVolumen));
			DOMHelper.insertNewChildElementEscaped((Element)nodeConsumoSimple, "codUnidad", Long.toString(lonCodUnidad));
			DOMHelper.insertNewChildElementEscaped((Element)nodeConsumoSimple, "codAlmacen", Long.toString(lonAlmacen));
			DOMHelper.insertNewChildElementEscaped((Element)nodeConsumoSimple, "codElemAlmacSimple", strCodElemAlmacSimple);
			DOMHelper.insertNewChildElementEscaped((Element)nodeConsumoSimple, "codTipoMuestra", strCodTipoMuestra);
			DOMHelper.insertNewChildElementEscaped((Element)nodeConsumoSimple, "codTipoAnalisis", strCodTipoAnalisis);
			DOMHelper.insertNewChildElementEscaped((Element)nodeConsumoSimple, "codLugarMuestreo", strCodLugarMuestreo);
			DOMHelper.insertNewChildElementEscaped((Element)nodeConsumoSimple, "codTermEn", strCodTermEn);
			// Lista de consumos mezcla vacia
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "consumosMezclaList", null);
	   }
	   return document;
	}
	
	
	/**
	 * Builds the request for CenCmbModifyQualityConsumeAuthorized for one consumption. It holds
	 * exactly two parameters, the PCS code with dPcs and the PCI code with dPci, both written with
	 * Double.toString.
	 */
	private Document getXmlModificacionCalidad (Connection conn, Country country, long lonuserID, 
			String struserName,	Language language, Profile profile, Method method, 
			CencmbConsumos consumos, double dPcs, double dPci, CencmbConsumosMedidasManu medMan) 
	throws Exception{
        
		User user = new User();
		user.setId(lonuserID);
		user.setName(struserName);
		long lonNConsumos = consumos.getNConsumos();
		long lonPcs = medMan.getCodParamTestPcs();
		long lonPci = medMan.getCodParamTestPci();
        
		Session session = new Session (user, country, language, profile, method);
		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		Document document = documentFactoryDOMImpl.createNewDocument (session);
        
		document.createElement("content");
		Node myNode = DOMHelper.getNodeByKey (document, "content");
		if (myNode != null){		
			DOMHelper.insertNewAttribute((Element)myNode,"user",Long.toString(lonuserID));
			DOMHelper.insertNewAttribute((Element)myNode,"userName",struserName);
			DOMHelper.insertNewAttribute((Element)myNode,"language",language.getLanguageCode());
			DOMHelper.insertNewAttribute((Element)myNode,"country",country.getCountryCode());
			DOMHelper.insertNewAttribute((Element)myNode,"method","CenCmbModifyQualityConsumeAuthorized");
			DOMHelper.insertNewAttribute((Element)myNode,"sessionId","roma--9b51679:118757c7a77:-7d48");
			DOMHelper.insertNewAttribute((Element)myNode,"authorityId","roma.OCEN.ssn-3");
			DOMHelper.insertNewAttribute((Element)myNode,"profileId","-1");		
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "n_consumos", 
					Long.toString (lonNConsumos));	
			Node nodeParamList = DOMHelper.insertNewChildElementEscaped((Element)myNode, "parametersList", null);
			// Insertamos el objeto del nodoparameter									
			Node nodoparameter = DOMHelper.insertNewChildElementEscaped((Element)nodeParamList, "parameter", null);
			DOMHelper.insertNewChildElementEscaped((Element)nodoparameter, "cod_parametro", Long.toString(lonPcs));
			DOMHelper.insertNewChildElementEscaped((Element)nodoparameter, "resultado", 
					Double.toString(dPcs));
            
			nodoparameter = DOMHelper.insertNewChildElementEscaped((Element)nodeParamList, 
					"parameter", null);
			DOMHelper.insertNewChildElementEscaped((Element)nodoparameter, "cod_parametro", Long.toString(lonPci));
			DOMHelper.insertNewChildElementEscaped((Element)nodoparameter, "resultado", 
					Double.toString(dPci));
		}
		return document;
	}
	
	///////////////// METODOS PARA OBTENER LAS DISTINTAS CLAVES FORANEAS ///////
	private boolean obtenerUnidadSuministro(Connection conn, long codElemAlmac,
			long lonNcombustible, String sFecha) throws Exception
	{
		boolean resultado = false;
		CencmbMarcosEntrega marcos = new CencmbMarcosEntrega();
		int valor = 1;
		// Returns the default flag of the first delivery frame that has codElemAlmac as entry
		// storage element, UND_SUMIN_DEFECT = 1 and a supply unit carrying the given fuel. Returns
		// false when no frame matches.
		String strWhere2 = "COD_ELEM_ALMAC_ENT = '"
				+ codElemAlmac
				+ "' AND UND_SUMIN_DEFECT = '"
				+ valor
				+ "'"
				+ " AND N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN "
				+ "FROM CENCMB_UNIDAD_SUMIN WHERE N_COMBUSTIBLE = "
				+ lonNcombustible + ")";

		List marcosEntrega = CencmbMarcosEntrega.search(conn, strWhere2, "");
		if (marcosEntrega.size() > 0) {
			marcos = (CencmbMarcosEntrega) marcosEntrega.get(0);
			resultado = marcos.getUndSuminDefect();
		}

		return resultado;
	}
	
	
	/**
	 * Same frame query as obtenerUnidadSuministro, returning the frame number of the first match
	 * or 0.
	 */
	private long obtenerMarcosEntrega (Connection conn, long codElemAlmac, 
			long lonNcombustible, String sFecha) 
	throws Exception{
        
		CencmbMarcosEntrega marcosentregas = new CencmbMarcosEntrega();
		long nMarcosEntrega = 0;
		int valor = 1;
        
		String strWhere2 = "COD_ELEM_ALMAC_ENT = '"	+ codElemAlmac + "' AND UND_SUMIN_DEFECT = '"	+ valor + "'"
				+ " AND N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN "
				+ "FROM CENCMB_UNIDAD_SUMIN "
				+ "WHERE N_COMBUSTIBLE = "	+ lonNcombustible
				+ ")";
        
		List marcosEntrega = CencmbMarcosEntrega.search (conn, strWhere2, "");
		if(marcosEntrega.size()>0){
			marcosentregas = (CencmbMarcosEntrega)marcosEntrega.get(0);
			nMarcosEntrega = marcosentregas.getNMarcosEntrega();
		}
        
		return nMarcosEntrega;		
	}
	
	
	/**
	 * Finds the supply unit to authorize against. It scans the default frames of the storage
	 * element for this fuel. For each concept with a non-zero contract, it checks that fecha lies
	 * within the contract's validity dates, both ends inclusive. A unit in state ABI or CUR is
	 * accepted, and an ABI unit is moved to CUR first. A unit in any other state is not accepted,
	 * and the storage element's automatic consumptions at sFecha are deleted. Returns the unit
	 * number, or 0 after recording the missing-default-unit message.
	 */
	private long obtenerUnidad (Connection conn, long codElemAlmac,
			long lonNcombustible, String sFecha, java.util.Date fecha, User user,
			Language language, Country country, Profile profile, ResourceBundle errorBundle)
	throws Exception {
        
		long unidad = 0;		
		long resultUnidad = 0;		
		CencmbConceptosMarco conceptosMarcos = new CencmbConceptosMarco();
		CencmbMarcosEntrega marcos = new CencmbMarcosEntrega();		
		CencmbContratos contratos = new CencmbContratos();
		CencmbUnidadSumin unidadSumin = new CencmbUnidadSumin();
		CencmbConsumosAut consumosAut = new CencmbConsumosAut();
        
		long nMarcosEntrega = 0;		
		long nContratos = 0;
		java.util.Date fechaDesde = null;
		java.util.Date fechaHasta = null;
		int valor = 1;
        
		int nCero = 0;		
		long lonUserId = user.getId();
        
		String strWhere2 = "COD_ELEM_ALMAC_ENT = '"	+ codElemAlmac + "' AND UND_SUMIN_DEFECT = '"	+ valor + "'"
			+ " AND N_UNIDAD_SUMIN IN (" + "SELECT N_UNIDAD_SUMIN " + "FROM CENCMB_UNIDAD_SUMIN "
				+ "WHERE N_COMBUSTIBLE = "	+ lonNcombustible + ")";
        
		List marcosEntrega = CencmbMarcosEntrega.search (conn, strWhere2, "");
		// Recorremos los marcos por defecto cuyo almacén de entrada es el elemento de almacén
		for (int i = 0; i<marcosEntrega.size(); i++){
	        
			/** Buscamos el numero del marco entrega */
			marcos = (CencmbMarcosEntrega)marcosEntrega.get(i);
			nMarcosEntrega = marcos.getNMarcosEntrega();			
			// Vamos a buscar el numero de contrato para encontrar la fecha
			// de vigencia desde y hasta relacionado con el contrato y la unidad de suministros
			String strWhere = "N_MARCOS_ENTREGA = '" + nMarcosEntrega
					+ "' AND N_CONTRATOS <> '" + nCero + "'";
			// The SQL already excludes zero contracts, and the check below repeats that on the
			// loaded value.
			List lstConceptosMarcos = CencmbConceptosMarco.search (conn, strWhere, "");
	        
			
			if(lstConceptosMarcos.size()!=0){	        
				
				for (int j=0; j<lstConceptosMarcos.size(); j++){
					conceptosMarcos = (CencmbConceptosMarco)lstConceptosMarcos.get(j);				
					nContratos = conceptosMarcos.getNContratos();
					if (nContratos==0) continue;
	            
					/** Buscamos el numero de contrato */
					String strWhere3 = "N_CONTRATOS = '" + nContratos + "'";
					List listContratos = CencmbContratos.search(conn, strWhere3, "");
					contratos = (CencmbContratos)listContratos.get(0);
					// Both validity dates must be set, since compareTo on a null date throws.
					fechaDesde = contratos.getFecVigenciaDesde();
					fechaHasta = contratos.getFecVigenciaHasta();				
	    
					// Si la fecha proporcionada se encuentra entre las fechas desde y hasta de vigencia
					if (fechaDesde.compareTo(fecha)<=0 && fechaHasta.compareTo(fecha)>=0){
	    
						// Ahora buscaremos la unidad valida relacionada con todos los parametros anteriores
						unidad = marcos.getNUnidadSumin();				
						String strWhere4 = "N_UNIDAD_SUMIN = '" + unidad + "'";
						List uniSumin = CencmbUnidadSumin.search(conn, strWhere4, "");					
						unidadSumin = (CencmbUnidadSumin)uniSumin.get(0);
						// Only the first unit row for the frame's unit is read.
						String strCodEstado = unidadSumin.getCodEstado();
						// Si la unidad no se encuentra ni en estado ABI ni en estado CUR
						if (!strCodEstado.equals("ABI") && 
							!strCodEstado.equals("CUR")){
	        
							// Automatic consumptions at this exact hour for the storage element
							// are deleted on the batch connection, so the deletion belongs to the
							// day's transaction.
							String strWhere5 = "FEC_HOR_CONSUMO_TS = TO_DATE('" + sFecha	+ "','YYYY-MM-DD HH24:MI:SS') " +
									"AND COD_ELEM_ALMAC_SIMPLE = '" + codElemAlmac	+ "'";
							List lstConsumosAut = CencmbConsumosAut.search (conn, strWhere5, "");
				        
							if (lstConsumosAut.size()!=0){					        	
								for (int k=0; k<lstConsumosAut.size(); k++){
									consumosAut = (CencmbConsumosAut)lstConsumosAut.get(k);
									// borrado de los consumos aut.
									consumosAut.delete (conn);
								}
							}
							// No unit is returned in this case. The result stays 0 unless a later
							// concept or frame yields an ABI or CUR unit.
							actualizarProcesos(lonUserId, "LA UNIDAD DE SUMINISTRO NO ESTA APROBADA");
							log.error ("LA UNIDAD DE SUMINISTRO NO ESTA APROBADA");
							log.trace ("LA UNIDAD DE SUMINISTRO ESTA EN ESTADO: " + strCodEstado);
					    } else{
							log.trace("LA UNIDAD DE SUMINISTRO ESTA EN ESTADO: " + strCodEstado);
	                		    
							// CAMBIO DE ESTADO DE LA UNIDAD DE SUMINISTROS
							// Si la unidad esta en el estado ABI, se pasa a estado CUR. 
							if (strCodEstado.equals("ABI")){
								// The change to CUR runs on the same connection, with the
								// KEY_OBSER observation text and fecha as its date.
								CenCmbStateChangeSupplyUnit cmbStateChangeSupplyUnit =
									new CenCmbStateChangeSupplyUnit (conn, unidadSumin.getNUnidadSumin(),
											language.getLanguageCode(), country.getCountryCode(),
											user.getId(), user.getName(), profile.getId(), 
											errorBundle, fecha, CenCmbError.getString
												(errorBundle, KEY_OBSER), 
											"");
								cmbStateChangeSupplyUnit.setState_supplyUnit (conn, "CUR", "", "");
							}
							// The accepted unit number becomes the result. Setting i to the list
							// size ends the frame scan after the remaining concepts of this frame.
							resultUnidad=unidadSumin.getNUnidadSumin();
							i = marcosEntrega.size();
						}
					}						
				}
			}
		}
                
		// With no accepted unit, the error is recorded here, and getXmlAuthorize then throws.
		if (resultUnidad <= 0) {
			actualizarProcesos(lonUserId, CenCmbError.getString
				(errorBundle, "errBatchConsumesNotExistUSDefault"));
            }
                
		return resultUnidad;
	}
	
	/**
	 * Picks a central's storage element for a fuel type, subtype and fuel number. The last match
	 * wins: with matches at positions 0 and 2, position 2 is returned. With no match, the last
	 * element of the vector is returned. With an empty vector, a new blank CenCmbStorageElements
	 * is returned.
	 */
	private CenCmbStorageElements getStorageElementsByCentralTSC (Vector vElemAlmacAll, 
			long lCodTipoCombustible, long lCodSubtipoCombustible, 
			long lNCombustible){
        
		CenCmbStorageElements match = null;
		CenCmbStorageElements cmbStorageElements = new CenCmbStorageElements();
		for (int i = 0; i<vElemAlmacAll.size(); i++){
			cmbStorageElements = (CenCmbStorageElements)vElemAlmacAll.get(i);
			if (cmbStorageElements.getNTipoCombustible()==lCodTipoCombustible &&
				cmbStorageElements.getNSubtipoCombustible()==lCodSubtipoCombustible &&
				cmbStorageElements.getNCombustible()==lNCombustible){
				match = cmbStorageElements;
			}
		}
		return match != null ? match : cmbStorageElements;		
	}
	
	// Actualizamos la descripción en la tabla de procesos de este procedimiento
	private void actualizarProcesos (long lonUserId, String strDescripcion){
		// Appends one row to the process table on a separate pooled connection with its own
		// commit. The message is therefore kept even when the batch connection is rolled back
		// afterwards. Failures here are logged rather than thrown.
		Pool dbPool = null;
		Connection connProcess = null;
        
		try {
			dbPool = Pool.getInstance();
			connProcess = dbPool.getConnection("dbcencom", getClass().getName());						
			connProcess.setAutoCommit(false);
        
			CencmbProcesos cmbProcesos = new CencmbProcesos();
			// Each row carries the company element sequence id, the user, the current date and
			// timestamp, type "CON" and the execution id, so the rows of one run share
			// lProcessSequence.
			cmbProcesos.setIdSecuencialElementos(idSecuencialElementosCompany);
			cmbProcesos.newId(connProcess);
			cmbProcesos.setNUsuario(lonUserId);
			cmbProcesos.setFecHorAct(new Date((new java.util.Date()).getTime()));			
			cmbProcesos.setTipoProceso("CON");
			cmbProcesos.setFechaTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
			cmbProcesos.setDescripcion(strDescripcion);
			cmbProcesos.setIdEjec(lProcessSequence);
			cmbProcesos.insert(connProcess);
			connProcess.commit();		
		} catch (Exception e) {
			log.trace(e.toString());
			e.printStackTrace();		
			try {
				connProcess.rollback();
			} catch (SQLException ex) {
				log.trace(ex.toString());
			}
		} finally {
			dbPool.freeConnection("dbcencom", 
					new CenCmbLoadConsumesBatch().getClass().getName (), connProcess);
			connProcess = null;
		}
	}
	
	/**
	 * Removes every comma and keeps the other characters, so "1,234.5" gives "1234.5". Points are
	 * kept, so a comma used as decimal separator disappears: "12,5" gives "125".
	 */
	private String replaceString(String valor){
		String resultado="";
		for(int i=0;i<valor.length();i++){
			if(valor.charAt(i) != _COMA)
				resultado = resultado + valor.charAt(i);
		}
		return resultado;
	}

	/**
	 * Parses an HTML-style table from a text file into excel. Rows are found between <TR> and
	 * </TR>, across line breaks if needed. The first row is skipped as a header, and each other
	 * row is parsed by generateLinea and stripped of its two text cells. Data rows are stored from
	 * key 0. A "Daily " row that would not already land on key 24 is held back and stored at key
	 * 24, and the following rows move down one key so the hourly rows stay consecutive.
	 */
	private void generateTable(BufferedReader buff, Hashtable excel) throws BusinessRuleException {
		String linea = "";
		int posIniTR = -1;
		int posFinTR = -1;
		String lineaLeida = null;
		int numLinea = 0;
		List listDaily = new ArrayList();
		// Set once the "Daily " row has been held back. From then on, later rows use numLinea - 3
		// instead of numLinea - 2.
		boolean exitLineDailyNotCorrect = false;

		try {
			// The loop ends when readLine returns null. A row still open at end of file is stored
			// with whatever text was read.
			while (linea != null) {
				lineaLeida = "";

				// A new line is read only when no row start is pending. After a row closes,
				// posIniTR holds any <TR> found on the closing line, and that line, or what remains
				// of it after the row, is scanned again.
				if(posIniTR < 0) linea = buff.readLine();

				// Chequeando los apertura de Tabla
				if (linea != null) {
					// Only the first <TR> of the line is considered here; further ones are picked
					// up after the row closes.
					posIniTR = linea.toUpperCase().indexOf(_INI_LINEA);
				}
				// Any <TR> in the line opens a row, including one at position 0.
				if (posIniTR >= 0) {
					// Busco el fin de fila en la misma línea
					posFinTR = linea.toUpperCase().indexOf(_FIN_LINEA);
					// A row closed on the same line is cut out directly, and the rest of the line
					// is kept for the next pass.
					if (posFinTR > 0 && posFinTR > posIniTR) {
						lineaLeida = linea.substring (posIniTR + _INI_LINEA.length(), posFinTR);
						// Por si otra fila se inicia en la misma línea
						linea = linea.substring (posFinTR + _FIN_LINEA.length());
						posIniTR = linea.toUpperCase().indexOf(_INI_LINEA);
					}else {
						// Otherwise the following lines are appended until one contains </TR>. The
						// text before that marker completes the row, and the line is then
						// rescanned for a new <TR>.
						lineaLeida = linea.substring (posIniTR + _INI_LINEA.length());
						// Busco líneas para completar la fila
						posFinTR = -1;
						while (linea != null && posFinTR < 0) {
							linea = buff.readLine();							
							if (linea != null) {
								posFinTR = linea.toUpperCase().indexOf(_FIN_LINEA);								
								if(posFinTR < 0) lineaLeida += linea;								
							}
						}
						if(linea != null){
							lineaLeida += linea.substring (0, posFinTR);
							// Por si la fila se cierra e inicia en la misma línea
							posIniTR = linea.toUpperCase().indexOf(_INI_LINEA);
						}
					}					
					
					// numLinea counts every row including the header: numLinea 1 is the header,
					// and numLinea 2 is stored at key 0.
					numLinea++;
					
					if(numLinea>1){
						List listLinea = generateLinea(lineaLeida);						
						
						// listLinea.get(1) is the second text cell, compared with a trailing space
						// included. If "Daily " is the first data row (numLinea 2), it is held
						// back; hourly rows at numLinea 3 to 26 go to keys 0 to 23, and the daily
						// row goes to 24. If it is the 25th data row (numLinea 26), numLinea - 2
						// is already 24 and it is stored normally.
						if("Daily ".equals((String)listLinea.get(1)) && numLinea-2 != 24 && !exitLineDailyNotCorrect) {
							exitLineDailyNotCorrect = true;
							listLinea.remove(0);
							listLinea.remove(0);
							listDaily = listLinea;
						}else {
							// Removing index 0 twice drops both text cells, leaving start, end and
							// values, the same layout the spreadsheet path produces.
							listLinea.remove(0);
							listLinea.remove(0);
							if(exitLineDailyNotCorrect) {
								excel.put(new Integer(numLinea - 3), listLinea);
							}
							else {
								excel.put(new Integer(numLinea - 2), listLinea);
							}
						}						
					}
				}
				
				// The daily row is put again on every pass, so key 24 holds it from the moment it
				// is seen.
				if(exitLineDailyNotCorrect) excel.put(new Integer(24), listDaily);
			}
		} catch (EOFException e) {
			log.trace("Error procesar el fichero: Fin de fichero");
		} catch (IOException e) {
			log.trace("Error procesar el fichero: Error de lectura");
		}
	}

	/**
	 * Genera los datos correspondientes a una fila de Tabla
	 */
	private ArrayList generateLinea(String sline) throws BusinessRuleException{
		int posIniTDCl = -1;
		int posFinTD = -1;
		String sDato = null;
		int numDato = 0;		
		java.util.Date dtAux = null;		
		Double dbAux = null;		
		SimpleDateFormat formatter = new SimpleDateFormat(_DATE_HOR_FORMAT);							
		
		ArrayList datosFila = new ArrayList();
		
		// A cell's text runs from a ">" to the next "</TD>". The first ">" found ends the opening
		// TD tag, and after each cell the search restarts just past the previous "</TD>".
		posIniTDCl = sline.indexOf(_INI_DATO);
		posFinTD = sline.toUpperCase().indexOf(_FIN_DATO);
		while (posIniTDCl >= 0) {
			if (posIniTDCl >= 0 && posFinTD >= 0 && posFinTD > posIniTDCl) {
				sDato = filtraDato(sline.substring(posIniTDCl + 1, posFinTD));
				// Cells are counted from 1: cells 1 and 2 are kept as text, 3 and 4 as start and
				// end times in milliseconds, and 5 to 8 as numbers. A ninth or later cell is
				// ignored.
				switch (++numDato) {
					case 1: case 2:{
						datosFila.add(sDato);						
						break;
					}
					// Dates must match dd-MM-yyyy HH:mm:ss, and formatter.parse reads them in the
					// JVM default time zone.
					case 3: case 4:{
						try{
							dtAux = formatter.parse(sDato);
						}catch(ParseException e){
							dtAux = null;
						}
						datosFila.add(new Long(dtAux.getTime()));
						break;
					}
					// A comma becomes a decimal point, so "12,5" gives 12.5. Values that still
					// fail to parse, such as empty cells, are left out, which moves the later
					// values of the row down by one position.
					case 5: case 6: case 7: case 8:{
						sDato = sDato.replace(_COMA, _PUNTO);
						try{
							dbAux = Double.valueOf(sDato);
						}catch(NumberFormatException e){
							dbAux = null;
						}
						if (dbAux != null)
							datosFila.add(dbAux);
						break;
					}
					default:
						break;
				}
			}
			
			// Both searches restart after the previous "</TD>", and the loop ends when no further
			// ">" follows.
			posIniTDCl = sline.indexOf(_INI_DATO, posFinTD + _FIN_DATO.length());
			posFinTD = sline.toUpperCase().indexOf(_FIN_DATO, posFinTD + _FIN_DATO.length());
		}
		
		return datosFila;
	}

	/**
	 * Filtra los datos y elimina los huecos en blanco del campo Tabla.
	 * 
	 * @throws BusinessRuleException 
	 */
	private String filtraDato(String sdato) throws BusinessRuleException {
		// Each call removes one &nbsp; and recurses on the rest, so the recursion depth equals the
		// number of entities in the cell.
		String sdatoRes = null;
		int posNullC = -1;
				
		posNullC = sdato.indexOf(_DATO_NULO);
		if (posNullC >= 0) {
			// Every &nbsp; is removed, not only at the ends: "12&nbsp;3&nbsp;" becomes "123". A
			// cell holding only &nbsp; becomes empty, and as a number cell it is then left out.
			sdatoRes = sdato.substring(0, posNullC) + filtraDato(sdato.substring(posNullC + _DATO_NULO.length()));
		} else {
			sdatoRes = sdato;
		}

		return sdatoRes;
	}	
	
	/**
	 * Reads the element sequence id of the company, returning 0 when no company row has that code.
	 */
	private long getIdSecuencialElementosCompany(Connection conn, long codEmpresa) throws SQLException {
		Vector vEmpresa = null;
		CenbdeEmpresa cenbdeEmpresa = null;
		long idSecuencialElementos = 0;
		
		vEmpresa = CenbdeEmpresa.search (conn, "cod_empresa='" + codEmpresa +"'",null);
        if(vEmpresa.size() > 0){
			cenbdeEmpresa = (CenbdeEmpresa) vEmpresa.get(0);
            idSecuencialElementos = cenbdeEmpresa.getIdSecuencialElementos();
        }
        
        return idSecuencialElementos;
	}
	
	/**
	 * Returns the id of the first user whose LOGIN_NAME equals the configured login. When none
	 * exists it throws BusinessRuleException, which stops loadExcel for that company.
	 */
	private long getUserId(Connection conn, String strUserName) throws SQLException, BusinessRuleException {
		long lonIdBatchUser = 0;
		
		Vector vUser = GcssUser.search(conn,"LOGIN_NAME = '" + strUserName + "'","");
        if(vUser.size() >0)
        	lonIdBatchUser = ((GcssUser)vUser.elementAt(0)).getUserId();
        else{
        	throw new BusinessRuleException("Batch User " + strUserName + " doesn't exist", 1);
        }
        
        return lonIdBatchUser;
	}
	
	/**
	 * Opens the FTP session for the interface row. Host, user, password and directory pass through
	 * CenBdiTranslateFilesHelper.translate before use, and the port is narrowed from long to int.
	 * file is the local directory the FilesFTPClient is built with.
	 */
	private static FilesFTPClient openFTPConnection (File file, CencmbInterfaseFtp interfaseFtp) throws Exception {
		FilesFTPClient ftpClient = null;

		FTPClientFactory ftpFactory = FTPClientFactory.getInstance();
		IFTPClient ftp = null;
		ftp = ftpFactory.getFTPClient();		
		ftpClient = new FilesFTPClient(ftp, file);
		ftpClient.open(InetAddress.getByName(CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getHost())), 
					new Long (interfaseFtp.getPuerto()).intValue());
		ftpClient.login(CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getUsuario()), 
					CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getPassword()));
		ftpClient.setCurrentPath (CenBdiTranslateFilesHelper.getInstance().translate
					(interfaseFtp.getDirectorio()));
		// Binary mode transfers the spreadsheet bytes unchanged.
		ftpClient.setModeBinary ();
		
		return ftpClient;
	}
		
}//CenCmbLoadConsumesBatch
