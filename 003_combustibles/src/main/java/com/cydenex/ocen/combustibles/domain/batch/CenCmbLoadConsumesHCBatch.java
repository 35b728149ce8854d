/*
 * Loads daily fuel consumption figures from monthly spreadsheet files fetched by FTP and turns
 * them into measurements and consumption records. start reads one property set per batch user, and
 * loadAllExcel gives each central of the configured group technology type its own transaction.
 * loadExcel then walks every month from the first open one up to today, downloads that month's
 * workbook and reads one row per day. Each value goes to insertBDM as a measurement, then to
 * validarModificacion, which modifies a changed existing consumption or creates and authorizes a
 * new automatic one through XML request documents. actualizarProcesos records progress and errors
 * on a separate connection, using the shared lProcessSequence and idSecuencialElementosCOMPANY
 * that loadAllExcel sets first.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStateChangeSupplyUnit;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbAuthorizeAutomaticConsume;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbModifyConsume;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbNewConsumeAutomatic;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.persistence.common.CencmbProcesos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosAut;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosMedidasManu;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntregaMedios;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.consume.AltaModificacionConsumoRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.AuthorizeAutomaticConsumeRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.NewConsumeAutomaticRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.NewConsumeAutomaticResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.IDirectoryBrowser;
import isf.util.PropertiesManager;
import isf.util.ftp.FTPClientFactory;
import isf.util.ftp.FTPProtocolException;
import isf.util.ftp.FilesFTPClient;
import isf.util.ftp.IFTPClient;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class is responsible for obtaining the consumptions from an EXCEL file of the company and creating
 * the corresponding consumptions
 */
public class CenCmbLoadConsumesHCBatch extends CenCmbBatchProcessInterface {
    /**
     * Single shared log instance; the messages gathered during the run are written out by log.dump
     * at the end of start.
     */
    private static Log log = Log.getInstance();

    /**
     * Execution id stamped on every process record by actualizarProcesos. It is static, so all
     * instances share it, and it keeps the value from the latest loadAllExcel call, which draws a
     * new value from the CENCMB_SEQ_ID_EJEC sequence for each company.
     */
    private static long lProcessSequence = 0;
    // General constants
    private static final String CTE_COD_FILE = "CMB_ftp_hc";
    /**
     * One hour in milliseconds: 1000 × 60 × 60 = 3,600,000. validarAutorizacion multiplies it by
     * 24 to step a date back one day (86,400,000 ms).
     */
    private static final long CTE_MILISECONDS = 1000 * 60 * 60;
    /**
     * Day pattern used to render consumption dates both in the TO_DATE filters and in the request
     * documents, so it must stay in step with the 'YYYY-MM-DD' masks written into the SQL text.
     */
    private static final String DATE_FORMAT_DATE_EN = "yyyy-MM-dd";
    /**
     * Bundle key for the observation text passed to CenCmbStateChangeSupplyUnit when obtenerUnidad
     * moves a supply unit from ABI to CUR.
     */
    private static final String KEY_OBSER = "supplyObsRecordFirstDel";


    /**
     * Ignores the arguments and runs the same process as the no-argument start.
     */
    @Override
    public void start(String[] args) {
        start();
    }

    /**
     * @param args String[]
     */
    public static void main(String[] args) {
        // Command-line entry: runs the whole process once, then ends the JVM with status 0
        // whatever happened, because start logs failures instead of throwing them.
        CenCmbLoadConsumesHCBatch batch = new CenCmbLoadConsumesHCBatch();
        batch.start();
        System.exit(0);
    }

    /**
     * This method starts the load consumption process
     */
    @Override
    public void start() {
        String strLoginName = null;
        String strLanguage = null;
        String strCountry = null;
        long lCodCompany = 0;
        try {
            String sClass = getClass().getName();
            // The substring keeps the leading dot of the simple class name, so this class reads
            // ocen.combustible.batchProcessList.CenCmbLoadConsumesHCBatch.UsersBatch.
            String sPathProperties = "ocen.combustible.batchProcessList" + sClass.substring(sClass.lastIndexOf('.')) + ".UsersBatch";
            PropertiesManager propManager = PropertiesManager.getInstance();
            IDirectoryBrowser dirBrowser = propManager.getBrowserForURL(sPathProperties);
            Enumeration batchList = dirBrowser.getAll();
            // Each entry under that path describes one batch run with its login, language, country
            // and company code. The companies are processed one after another, in the order the
            // browser returns them.
            while (batchList.hasMoreElements()) {
                IDirectoryBrowser dirBatch = (IDirectoryBrowser) batchList.nextElement();
                URL url = dirBatch.getURL();
                Properties batchProp = propManager.getProperties(url.getRef());
                strLoginName = batchProp.getProperty("loginName");
                strLanguage = batchProp.getProperty("languageCode");
                strCountry = batchProp.getProperty("countryCode");
                // A missing or non-numeric companyCode makes parseLong throw. Control then lands
                // in the catch below, which skips this entry and all later ones.
                lCodCompany = Long.parseLong(batchProp.getProperty("companyCode"));

                loadAllExcel(lCodCompany, strLoginName, strLanguage, strCountry);
            }
        } catch (Exception e) {
            // loadAllExcel catches its own exceptions, so this catch mainly sees errors from
            // reading the configuration, and only the message is logged.
            log.error("CenCmbLoadConsumesHCBatch: " + e.getMessage());
        } finally {
            // dump runs in finally, so the collected log is written out even after an error.
            log.dump();
        }
    }

    /**
     * @param lCodCompany  Long
     * @param strLoginName String
     * @param strLanguage  String
     * @param strCountry   String
     */
    private void loadAllExcel(long lCodCompany, String strLoginName, String strLanguage, String strCountry) {
        Pool dbPool = null;
        Connection conn = null;

        User user = new User();
        Language language = new Language();
        Country country = new Country();
        Profile profile = new Profile();
        ResourceBundle errorBundle = null;
        CenRqHeaderData rqHeader = new CenRqHeaderData();
        CencmbInterfaseFtp interfaseFtp = null;

        Date dtLastClosedMonth = null;
        String strPathLocal = null;
        String strWhere = null;
        String sTypeCCTech = null;
        String sCodSubInterface = null;
        List aFTP = null;
        List lisCentrals = null;
        // Company-scoped element cache from which the centrals and their storage elements are
        // read. The XML builders call getInstance again with the company of each record.
        CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lCodCompany);
        CenCmbCentrals cmbCentral = null;

        log.trace("INIT loadAllExcel");
        try {
            country.setCountryCode(strCountry);
            language.setLanguageCode(strLanguage);
            // Error texts come from the common bundle in the batch user's locale. The header
            // carries the same bundle and passes it down to every rule and message lookup.
            errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(strLanguage, strCountry));

            // Assemble the obligatory elements in the RqHeader
            dbPool = Pool.getInstance();
            // Auto-commit is switched off so that each month of each central can be committed or
            // rolled back as one unit inside loadExcel.
            conn = dbPool.getConnection("dbcencom", getClass().getName());
            conn.setAutoCommit(false);

            // getUserId throws a BusinessRuleException when the login is unknown. That sends
            // control to the catch below before any central is processed.
            user.setId(getUserId(conn, strLoginName));
            user.setName(strLoginName);
            rqHeader.setConn(conn);
            rqHeader.setErrBundle(errorBundle);
            rqHeader.setUser(user);
            rqHeader.setCountry(country);
            rqHeader.setLanguage(language);
            rqHeader.setProfile(profile);
            // Stored in a field because actualizarProcesos reads it for every process record. It
            // stays 0 when the company row is not found.
            idSecuencialElementosCOMPANY = getIdSecuencialElementosCompany(conn, lCodCompany);

            // Obtain the route of where the files are to be left downloaded from FTP
            strPathLocal = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");

            // New execution id for this company's run. It is assigned only after the user and
            // company lookups, so a process record written for a failure before this point carries
            // the previous run's id, or 0 on the first run in this JVM.
            lProcessSequence = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");

            // Obtain the centrals of the company with the CC group technology type
            sTypeCCTech = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_GRUPO_CC", errorBundle);
            // The centrals are those of this company whose group technology type equals the global
            // constant CMB_COD_TIPO_GRUPO_CC.
            lisCentrals = cmbBdiElements.getCentralsWithGroupTechnologyType(sTypeCCTech);

            for (int pos = 0; pos < lisCentrals.size(); pos++) {
                cmbCentral = (CenCmbCentrals) lisCentrals.get(pos);
                // Renew the connection for every central after the first one
                if (pos > 0) {
                    // For each central after the first, the connection is committed and swapped,
                    // which keeps each central's work in its own transaction and returns the old
                    // connection to the pool. The header is updated too, because loadExcel and
                    // every helper take the connection from it.
                    conn.commit();
                    dbPool.freeConnection("dbcencom", getClass().getName(), conn);
                    conn = dbPool.getConnection("dbcencom", getClass().getName());
                    conn.setAutoCommit(false);
                    rqHeader.setConn(conn);
                    log.trace("Conexion renovada para la central: " + cmbCentral.getNCodCentral());
                }

                // Last month already closed for this central. When this is null, loadExcel starts
                // from the first day of the current month.
                dtLastClosedMonth = CenCmbOpenMonth.getMaxRateDate(conn, cmbCentral.getNCodCentral(), 1, user.getId(), strLoginName, profile.getId(), strLanguage, strCountry, lCodCompany, errorBundle);
                //Obtains the name of the subinterface that contains the record
                sCodSubInterface = CenCmbParamFuncComb.getParamStringByNode(conn, cmbCentral.getNCodCentral(), COD_SUB_INTERFAZ, errorBundle);
                // Selects the FTP settings row of this central's sub-interface under the
                // CMB_ftp_hc interface. Only the first match is used, and a central with no row is
                // skipped without writing any process record.
                strWhere = "COD_INTERFASE = '" + CTE_COD_FILE + "' AND COD_FICHERO = '" + sCodSubInterface + "'";
                aFTP = CencmbInterfaseFtp.search(conn, strWhere, "");
                if (!aFTP.isEmpty()) {
                    interfaseFtp = (CencmbInterfaseFtp) aFTP.get(0);
                    if (interfaseFtp != null)
                        loadExcel(rqHeader, interfaseFtp, cmbCentral.getNCodCentral(), dtLastClosedMonth, strPathLocal);
                }
            }
        } catch (Exception e) {
            // Any exception here ends the loop over centrals. The error is stored as a process
            // record on its own connection, then the current connection is rolled back, so the
            // work already committed for earlier centrals and months is kept.
            log.trace(e.toString());
            e.printStackTrace();

            try {
                actualizarProcesos(user.getId(), e.toString());
            } catch (SQLException exc) {
                log.error(exc.toString());
            }

            try {
                conn.rollback();
            } catch (SQLException ex) {
                log.trace(ex.toString());
            }
        } finally {
            // Frees whichever connection is current, which after the renewals is the last one
            // taken inside the loop.
            dbPool.freeConnection("dbcencom", getClass().getName(), conn);
            conn = null;
        }
        log.trace("END loadAllExcel");
    }

    /**
     * @param rqHeader          CenRqHeaderData
     * @param interfaseFtp      CencmbInterfaseFtp
     * @param lCodCentral       long
     * @param strPathLocal      String
     * @param dtLastClosedMonth Date
     */
    private void loadExcel(CenRqHeaderData rqHeader, CencmbInterfaseFtp interfaseFtp, long lCodCentral, Date dtLastClosedMonth, String strPathLocal) {
        // Processes one central month by month. The connection and bundle come from the header, so
        // commits and rollbacks here act on the transaction that loadAllExcel opened for this
        // central.
        Connection conn = rqHeader.getConn();
        ResourceBundle errorBundle = rqHeader.getErrBundle();

        FilesFTPClient ftpClient = null;
        File objFichero = null;
        int nColumna = 0;
        Date dtToday = new Date(new java.util.Date().getTime());
        Date dtFirstOpenMonth = null;
        Date fecConsumo = null;
        Date dtAux = null;

        HSSFWorkbook workbook = null;
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        NumberFormat nf = NumberFormat.getNumberInstance();
        // Number parser for cells stored as text. It takes the default locale's number pattern and
        // symbols, so text is read with the JVM locale's separators; for example, '1,234.5' parses
        // as 1234.5 under an English locale.
        DecimalFormat df = new DecimalFormat(((DecimalFormat) nf).toPattern(), dfs);
        FileInputStream fileInput = null;

        //Execution beginning
        log.trace("INIT loadConsume");

        try {
            // The FTP session is opened once and reused for every month, and it is closed in the
            // outer finally. Downloaded files land in strPathLocal.
            ftpClient = openFTPConnection(new File(strPathLocal), interfaseFtp);
            // A value of 1 makes the download replace spaces in the file name with '*' wildcards.
            // Any other value requests the exact name.
            long lUseWildCards = CenCmbParamFuncComb.getParamLongByNode(conn, lCodCentral, "BatchConsUseWildcardsForFTP", errorBundle);

            // The start month is the month after the last closed one, or the current month when
            // none is closed. For example, if the previous month is the last closed one, only the
            // current month is loaded.
            if (dtLastClosedMonth == null) {
                dtFirstOpenMonth = CenCmbDate.firstDay(dtToday);
            } else {
                dtFirstOpenMonth = CenCmbDate.calculaFecha(CenCmbDate.firstDay(dtLastClosedMonth), "MEN", 1);
            }

            //Obtain properties charged in these batch
            double consumptionsFactorConversion = CenCmbParamFuncComb.getParamDoubleByNode(conn, lCodCentral, "BATCH_LOAD_CONSUMPTIONS_EDP_FACTOR_CONVERSION", errorBundle);
            // Zero-based column index, as HSSFRow.getCell expects. A non-numeric parameter makes
            // parseInt throw, which aborts this central through the outer catch.
            nColumna = Integer.parseInt(CenCmbParamFuncComb.getParamStringByNode(conn, lCodCentral, EXCEL_COLUMN_CONSUMPTION, errorBundle));

            //Catchup loop, since the first open month to the current month
            for (dtAux = dtFirstOpenMonth; dtAux.compareTo(dtToday) <= 0; dtAux = CenCmbDate.calculaFecha(dtAux, "MEN", 1)) {
                // fecConsumo starts on the first day of the month and advances one day per row
                // read. The rows of the sheet must therefore follow the days of the month in
                // order.
                fecConsumo = dtAux;
                // Last day of the month being loaded. The row loop stops once fecConsumo passes
                // it, so at most one row is read per calendar day.
                java.util.Date lastDayConsumo = CenCmbDate.lastDay(new Date(fecConsumo.getTime()));

                // The file name is derived from the month of fecConsumo and from this central's
                // naming method.
                String sFileName = getFileNameToLoad(interfaseFtp, fecConsumo, lCodCentral, rqHeader);

                try {
                    // Download the EXCEL file into the local path
                    objFichero = new File(strPathLocal, sFileName);
                    if (lUseWildCards == 1)
                        ftpClient.getMultiple(sFileName.replace(' ', '*'));
                    else
                        ftpClient.getMultiple(sFileName);
                    log.trace("Loading file: " + sFileName);

                    //Iterate on each of its rows and insert them into a table
                    Hashtable excel = new Hashtable();
                    // excel maps a 1-based day number to the converted value, and datos holds each
                    // row's date in list order, so datos index i pairs with excel key i + 1. A day
                    // with no entry in excel is later treated as 0.
                    ArrayList datos = new ArrayList();
                    // If the download did not produce the local file, this throws
                    // FileNotFoundException. It is logged below and the month is skipped without
                    // any process record.
                    fileInput = new FileInputStream(objFichero);
                    HSSFCell cell;
                    HSSFRow row;
                    workbook = new HSSFWorkbook(fileInput);
                    // Data is read only from the sheet named by excelTabCONSUMPTION. If the
                    // workbook has no such sheet, getSheet returns null, the next call throws, and
                    // the outer catch ends this central's run.
                    HSSFSheet sheet = workbook.getSheet(excelTabCONSUMPTION);
                    // Data rows start at zero-based row 3, the fourth row of the sheet. Row 3 is
                    // day 1, stored under excel key 1 and datos index 0.
                    int nFila = 3;
                    // The loop stops at whichever comes first: the row before the sheet's last row
                    // index, or the first day after the month. For example, a 30-day month with
                    // enough rows reads rows 3 to 32.
                    while ((nFila < sheet.getLastRowNum() - 1) && (lastDayConsumo.compareTo(fecConsumo) >= 0)) {
                        row = sheet.getRow(nFila);
                        cell = row.getCell((new Integer(nColumna)).shortValue());
                        // POI cell types 0 and 2 are numeric and formula cells, both read as
                        // numbers. Type 3 is a blank cell, which stores nothing, so that day
                        // counts as 0. Any other type, such as text, is parsed with df.
                        if (cell.getCellType() == 0 || cell.getCellType() == 2) {
                            // A date-formatted numeric cell is still taken as its raw number times
                            // the factor, and it skips the negative check below.
                            if (HSSFDateUtil.isCellDateFormatted(cell)) {
                                excel.put(new Integer(nFila - 2), new Double(cell.getNumericCellValue() * consumptionsFactorConversion));
                            } else {
                                double number = cell.getNumericCellValue();
                                number *= consumptionsFactorConversion;
                                excel.put(new Integer(nFila - 2), new Double(number));

                                // A negative converted value is fatal for the whole file. It is
                                // recorded, and the thrown BusinessRuleException is not caught by
                                // this month's handlers. It reaches the outer catch, which rolls
                                // back uncommitted work and stops the remaining months.
                                if (number < 0) {
                                    String sError = errorBundle.getString("consumeBatchNegativeValue") + " " + sFileName;
                                    log.error(sError);

                                    actualizarProcesos(rqHeader.getUser().getId(), sError);
                                    throw new BusinessRuleException(sError, 1L);
                                }
                            }
                        } else if (cell.getCellType() == 3) {
                            cell.getCellType();
                        } else {
                            // Text cells are parsed with df. A text that is not a number throws
                            // ParseException, which also reaches the outer catch and ends this
                            // central's run.
                            excel.put(new Integer(nFila - 2), new Double(df.parse(cell.getStringCellValue()).doubleValue() * consumptionsFactorConversion));
                        }
                        // Every row read adds its date, even a blank row, so datos has one entry
                        // per row while excel may have gaps.
                        datos.add(nFila - 3, fecConsumo);
                        fecConsumo = CenCmbDate.calculaFecha(new Date(fecConsumo.getTime()), "DIA", 1);
                        nFila++;
                    }
                    // The local copy is deleted as soon as it has been read. If the file system
                    // refuses, deletion is deferred until the JVM exits.
                    if (!objFichero.delete()) {
                        objFichero.deleteOnExit();
                    }
                    // Insert the values in BDM and check possible rejection / lock
                    insertBDM(rqHeader, excel, datos, lCodCentral, errorBundle);

                    // Finally make the final validation
                    try {
                        // validarModificacion runs on the same connection. A BusinessRuleException
                        // from it rolls back this month's measurements and any consumptions
                        // already changed, but not the process records, which have their own
                        // connection. Success commits the month.
                        validarModificacion(rqHeader, excel, datos, lCodCentral, errorBundle);
                        conn.commit();
                    } catch (BusinessRuleException e) {
                        log.trace(String_helper.format(errorBundle.getString(KEY_ERR_FILE_READ), sFileName));
                        log.trace(e.toString());

                        actualizarProcesos(rqHeader.getUser().getId(), e.toString());
                        conn.rollback();
                    }
                } catch (FTPProtocolException e1) {
                    log.trace(e1.toString());
                } catch (FileNotFoundException e2) {
                    log.trace(e2.toString());
                } finally {
                    // Closing the stream before the second delete lets that delete succeed on
                    // systems that refuse to remove an open file.
                    if (fileInput != null) {
                        try {
                            fileInput.close();
                        } catch (Exception e) {
                            log.trace(e.toString());
                        }
                    }

                    // The second delete covers paths that left the file behind, such as an
                    // exception raised while reading it.
                    if (objFichero != null && objFichero.exists()) {
                        if (!objFichero.delete()) {
                            objFichero.deleteOnExit();
                        }
                    }
                }
            }
            // Final commit for the central after all months. Months processed without error were
            // already committed inside the loop.
            conn.commit();
        } catch (Exception e) {
            log.trace(e.toString());

            // On any other exception the error is recorded first, then the central's uncommitted
            // work is rolled back. Months committed earlier stay.
            try {
                actualizarProcesos(rqHeader.getUser().getId(), e.toString());
            } catch (SQLException exc) {
                log.error(exc.toString());
            }

            e.printStackTrace();
            try {
                conn.rollback();
            } catch (SQLException ex) {
                log.trace(ex.toString());
            }
        } finally {
            // The FTP client is closed once per central, whatever happened.
            if (ftpClient != null)
                try {
                    ftpClient.close();
                } catch (IOException ex1) {
                    ex1.printStackTrace();
                }
        }
        log.trace("END loadConsume");
    }

    /**
     * @param rqHeader    CenRqHeaderData
     * @param excel       Hashtable
     * @param arrDatos    ArrayList
     * @param lCodCentral long
     * @param errorBundle ResourceBundle
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws InvalidResult
     */
    public void insertBDM(CenRqHeaderData rqHeader, Hashtable excel, ArrayList arrDatos, long lCodCentral, ResourceBundle errorBundle)
            throws SQLException, BusinessRuleException, InvalidResult {

        // Turns each day of the file into a BDM measurement of the central's energy measure code
        // and inserts them one at a time. The flags returned for each insert are read as inserted,
        // rejected and locked, in that order.
        boolean[] bResultado = new boolean[3];
        boolean bInsert = false;
        boolean bRechazada = false;
        boolean bBloqueada = false;
        CencmbConsumosMedidasManu medMan = new CencmbConsumosMedidasManu();
        CenBdiMeasureReadingsValuesData measureData = null;
        ArrayList lData = new ArrayList();
        double dValor = 0;

        // Needs at least one manual-measure configuration row for the central. The first row
        // supplies the energy measure code; an empty result makes get(0) throw out of this method.
        String strWhere = "COD_CENTRAL = '" + lCodCentral + "'";
        List list = CencmbConsumosMedidasManu.search(rqHeader.getConn(), strWhere, "");
        medMan = (CencmbConsumosMedidasManu) list.get(0);

        long lCodEnergia = medMan.getEnergia();

        for (int i = 0; i < arrDatos.size(); i++) {
            measureData = new CenBdiMeasureReadingsValuesData();

            // Days with no value in excel, such as blank cells, are inserted as 0.
            if (excel.get(new Integer(i + 1)) != null)
                dValor = ((Double) excel.get(new Integer(i + 1))).doubleValue();
            else
                dValor = 0;

            measureData.setMeasureCode(lCodEnergia);
            java.util.Date dFecha = (java.util.Date) arrDatos.get(i);
            measureData.setMeasureDate(new Timestamp(dFecha.getTime()));
            measureData.setValue(dValor);
            lData.add(measureData);

            // Each call sends a one-element list, so one bad day does not prevent the other days
            // from being inserted. lData is replaced after each call.
            bResultado = CenBdiMeasurementHelper.insertMeasurement(rqHeader, lData);

            bInsert = bResultado[0];
            if (bInsert)
                log.trace("Se inserto correctamente");

            else {
                bRechazada = bResultado[1];
                bBloqueada = bResultado[2];
                // A locked measure takes precedence over a rejected one. Neither case, nor a plain
                // data error, stops the loop: each is logged and recorded as a process record.
                if (bBloqueada) {
                    log.error("Medida bloqueada");
                    actualizarProcesos(rqHeader.getUser().getId(), "Medida bloqueada");
                } else if (bRechazada) {
                    log.error("Medida rechazada");
                    actualizarProcesos(rqHeader.getUser().getId(), "Medida rechazada");
                } else {
                    log.error("Error en los datos");
                    actualizarProcesos(rqHeader.getUser().getId(), "Error en los datos");
                }
            }
            lData = new ArrayList();
        }
        // Puts the given bundle back on the header. The caller in this class passes the header's
        // own bundle, so the header keeps the same texts.
        rqHeader.setErrBundle(errorBundle);
    }

    /**
     * @param rqHeader    CenRqHeaderData
     * @param excel       Hashtable
     * @param arrDatos    ArrayList
     * @param lCodCentral long
     * @param errorBundle ResourceBundle
     * @return
     * @throws BusinessRuleException
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws Exception
     */
    private boolean validarModificacion(CenRqHeaderData rqHeader, Hashtable excel, ArrayList arrDatos, long lCodCentral, ResourceBundle errorBundle) throws BusinessRuleException, CenBusinessRuleException, SQLException, Exception {

        // Decides day by day whether the group already has a consumption at midnight of that day.
        // The returned flag reflects only the last day examined, and loadExcel does not use it.
        boolean result = false;
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_DATE_EN);
        double dEnergia = 0.0;
        java.util.Date fecha = null;
        Timestamp fech = null;
        long lCodGrupo = 0;
        long lCodCompany = 0;
        double dato = 0.0;

        log.trace("INIT validarModificacion");
        for (int i = 0; i < arrDatos.size(); i++) {
            // Uses the same pairing as insertBDM: datos index i reads excel key i + 1, with 0 for
            // a missing day.
            if (excel.get(new Integer(i + 1)) != null)
                dEnergia = ((Double) excel.get(new Integer(i + 1))).doubleValue();
            else
                dEnergia = 0;

            fecha = (java.util.Date) arrDatos.get(i);
            fech = new Timestamp(fecha.getTime());
            String sFecha = formatter.format(fech);
            Date date = new Date(fecha.getTime());

            CencmbConsumosMedidasManu medMan = new CencmbConsumosMedidasManu();
            String strWhere = "COD_CENTRAL = '" + lCodCentral + "'";
            // The configuration row is read again for every day. Its group and company select the
            // consumption and are passed on to modificacionDiaria.
            List list = CencmbConsumosMedidasManu.search(rqHeader.getConn(), strWhere, "");
            medMan = (CencmbConsumosMedidasManu) list.get(0);

            if (medMan != null) {
                lCodGrupo = medMan.getCodGrupo();
                lCodCompany = medMan.getCodEmpresa();
            }
            //validacion
            String strWhere1 = "FEC_HOR_CONSUMO = TO_DATE('" + sFecha + " 00:00:00','YYYY-MM-DD HH24:MI:SS') AND COD_GRUPO = '" + lCodGrupo + "'";
            List cons = CencmbConsumos.search(rqHeader.getConn(), strWhere1, "");

            if (cons.size() != 0) {
                // An update is made only when ComparatorDouble reports the stored quantity and the
                // new value as not equal. An unchanged value leaves the record untouched, so the
                // same file can be reloaded without side effects on that day.
                if (consumptionHasChanged(cons, dEnergia)) {
                    actualizarProcesos(rqHeader.getUser().getId(), "SE TIENE QUE RELIZAR UNA MODIFICACION PARA EL DIA " + CenCmbDate.getDateString(fecha));
                    modificacionDiaria(rqHeader.getConn(), dEnergia, sFecha, lCodCompany, rqHeader.getUser(), rqHeader.getCountry(), rqHeader.getLanguage(), rqHeader.getProfile().getId(), medMan, date, cons, errorBundle);
                } else {
                    log.trace("No modificamos el consumo del día " + CenCmbDate.getDateString(fecha) + " porque no ha cambiado.");
                }
                result = true;
            } else {
                // The day has no consumption yet, so a new automatic consumption is created and
                // authorized through validarAutorizacion. That method throws if the previous day
                // has no consumption either.
                actualizarProcesos(rqHeader.getUser().getId(), "SE TIENE QUE RELIZAR UNA ALTA PARA EL DIA " + CenCmbDate.getDateString(fecha));
                if (excel.get(new Integer(i + 1)) != null)
                    dato = ((Double) excel.get(new Integer(i + 1))).doubleValue();
                else
                    dato = 0;

                validarAutorizacion(rqHeader, dato, sFecha, date, fecha, lCodCentral, errorBundle);
                result = false;
            }
        }

        log.trace("END validarModificacion");
        return result;
    }

    /**
     * @param conn        Connection
     * @param dEnergia    double
     * @param sFecha      String
     * @param lonCodEmpresa      long
     * @param user        User
     * @param country     Country
     * @param language    Language
     * @param lonIdProfile       long
     * @param medMan      CencmbConsumosMedidasManu
     * @param date        Date
     * @param consDiario  List
     * @param errorBundle ResourceBundle
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws Exception
     */
    private void modificacionDiaria(Connection conn, double dEnergia, String sFecha, long lonCodEmpresa, User user, Country country, Language language, long lonIdProfile,
                                    CencmbConsumosMedidasManu medMan, Date date, List consDiario, ResourceBundle errorBundle)
            throws CenBusinessRuleException, SQLException, BusinessRuleException, Exception {

        // Modifies the existing consumptions of one day only when the month is open for the group
        // and the storage element of the configured fuel has a default supply unit. Otherwise
        // nothing is changed.
        long codElemAlmac = 0;
        boolean result = false;
        long codGrupo = 0L;
        long lonCodCentral = 0L;
        CenCmbStorageElements vElemAlmac;

        codGrupo = medMan.getCodGrupo();
        lonCodCentral = medMan.getCodCentral();

        Profile profile = new Profile();
        Method method = new Method();
        boolean checkDefec = false;
        long lonIdUser = user.getId();
        String strUserName = user.getName();
        String strLanguage = language.getLanguageCode();
        String strCountry = country.getCountryCode();

        log.trace("INIT modificacionDiaria");

        if (consDiario.size() != 0) {
            // isOpenMonth decides whether the date still accepts changes for this group. A closed
            // month only produces a log line and a process record.
            result = CenCmbOpenMonth.isOpenMonth(conn, date, codGrupo, 4, lonIdUser, strUserName, lonIdProfile, strLanguage, strCountry, lonCodEmpresa, errorBundle);

            if (result) {
                CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lonCodEmpresa);
                Vector vElemAlmacAll = cmbBdiElements.getStorageElementsByCentral(lonCodCentral);
                // Picks the storage element that matches the fuel type, subtype and fuel number of
                // the configuration row. See getStorageElementsByCentralTSC for what comes back
                // when none matches.
                CenCmbStorageElements vElemAlmac2 = getStorageElementsByCentralTSC(vElemAlmacAll, medMan.getCodTipoCombustibles(), medMan.getCodSubtipoCombustibles(), medMan.getNCombustibles());
                vElemAlmac = vElemAlmac2;
                codElemAlmac = vElemAlmac.getNCodElemAlmac();

                // The consumptions are modified only if this element and fuel have a frame flagged
                // as default supply unit. If not, the day is skipped without a record.
                checkDefec = obtenerUnidadSuministro(conn, codElemAlmac, medMan.getNCombustibles());
                if (checkDefec) {
                    modificar(conn, medMan, dEnergia, sFecha, country, lonIdUser, strUserName, language, profile, method, consDiario, errorBundle);
                }
            } else {
                log.error("HAY RATIO PARA EL CONSUMO");
                actualizarProcesos(user.getId(), "HAY RATIO PARA EL CONSUMO");
            }
        }
        log.trace("END modificacionDiaria");
    }

    /**
     * @param conn        Connection
     * @param medMan      CencmbConsumosMedidasManu
     * @param dEnergia    double
     * @param sFecha      String
     * @param country     Country
     * @param l_UserID    long
     * @param str_User    String
     * @param language    Language
     * @param profile     Profile
     * @param method      Method
     * @param l_consumos  List
     * @param errorBundle ResourceBundle
     * @throws BusinessRuleException
     * @throws Exception
     */
    private void modificar(Connection conn, CencmbConsumosMedidasManu medMan, double dEnergia, String sFecha, Country country, long l_UserID, String str_User, Language language, Profile profile, Method method,
                           List l_consumos, ResourceBundle errorBundle) throws BusinessRuleException, Exception {
        // Sends one modification request per existing consumption of the day, each with the same
        // new quantity. The index advances only after a successful call. A BusinessRuleException
        // is logged with the consumption number and rethrown, so the first failure aborts the day
        // and, through validarModificacion, the whole month.
        int tamanno = 0;
        Document doc = null;
        CencmbConsumos consumos = new CencmbConsumos();

        log.trace("INIT modificar");

        if (l_consumos.size() != 0) {
            tamanno = l_consumos.size();
            int j = 0;
            while (j < tamanno) {
                consumos = (CencmbConsumos) l_consumos.get(j);
                // The request is built from the stored record, so its identifiers and quality
                // fields are kept; the quantity is the new value.
                doc = getXmlModificacion(country, l_UserID, str_User, language, profile, method, consumos, sFecha, dEnergia, medMan);
                // Create AltaModificacionConsumeRequest module objects
                AltaModificacionConsumoRequestDOMImpl req = new AltaModificacionConsumoRequestDOMImpl(doc);
                CenCmbModifyConsume cencmbModifyConsume = new CenCmbModifyConsume();
                try {
                    cencmbModifyConsume.modifyConsume(Pool.getInstance(), conn, req, errorBundle, Log.getInstance());
                    j++;
                } catch (BusinessRuleException e) {
                    log.trace("The delivery associated to the consumption " + consumos.getNConsumos() + " has prebills or agreements [" + e.toString() + "]");
                    throw e;
                }

            }
        }
        log.trace("END modificar");
    }

    /**
     * @param rqHeader    CenRqHeaderData
     * @param dEnergia    double
     * @param sFecha      String
     * @param date        Date
     * @param fecha       java.util.Date
     * @param lCodCentral long
     * @param errorBundle ResourceBundle
     * @throws Exception
     */

    private void validarAutorizacion(CenRqHeaderData rqHeader, double dEnergia, String sFecha, Date date, java.util.Date fecha, long lCodCentral, ResourceBundle errorBundle) throws Exception {
        // Creates the automatic consumption for a day that has none, then authorizes it. Both
        // steps use the header's connection and so join the month's transaction.
        Method method = new Method();
        CencmbConsumosMedidasManu medMan = new CencmbConsumosMedidasManu();
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_DATE_EN);
        Timestamp fech = null;

        log.trace("INIT validarAutorizacion");
        String strWhere = "COD_CENTRAL = '" + lCodCentral + "'";
        List list = CencmbConsumosMedidasManu.search(rqHeader.getConn(), strWhere, "");
        medMan = (CencmbConsumosMedidasManu) list.get(0);
        // Moves the date object back one day: 3,600,000 ms × 24 = 86,400,000 ms, so midnight of
        // day 5 becomes midnight of day 4. This Date was created for the caller's current
        // iteration, so the change does not reach other days.
        long lsegundos = date.getTime();
        lsegundos -= CTE_MILISECONDS * 24;
        date.setTime(lsegundos);
        fech = new Timestamp(date.getTime());
        String strFecha = formatter.format(fech);
        String strWhere1 = "FEC_HOR_CONSUMO = TO_DATE('" + strFecha + " 00:00:00','YYYY-MM-DD HH24:MI:SS') AND COD_GRUPO=" + medMan.getCodGrupo();
        List cons = CencmbConsumos.search(rqHeader.getConn(), strWhere1, "");
        // The previous day must already have a consumption for this group. If it does not, the
        // error is recorded and the thrown BusinessRuleException rolls back the month in
        // loadExcel. Because days are handled in order, day 1 depends on the last day of the
        // previous month.
        if (cons.size() == 0) {
            String strError = CenCmbError.getString(errorBundle, "errPrevConsumpNotExist") + " (" + strFecha + ")";
            log.error(strError);
            actualizarProcesos(rqHeader.getUser().getId(), strError);
            throw new BusinessRuleException(strError, 1L);
        }
        // Create AltaConsumoAutomaticoRequest module objects
        Document document = getXml(rqHeader.getConn(), rqHeader.getCountry(), rqHeader.getUser().getId(), rqHeader.getUser().getName(), rqHeader.getLanguage(), rqHeader.getProfile(), method, medMan, sFecha, dEnergia);

        NewConsumeAutomaticRequestDOMImpl req = new NewConsumeAutomaticRequestDOMImpl(document);
        CenCmbNewConsumeAutomatic cmbConsumeAutomatic = new CenCmbNewConsumeAutomatic();
        // The result document carries the number of the new automatic consumption as
        // n_consumos_aut under the content node.
        NewConsumeAutomaticResultDOMImpl consumeResult = (NewConsumeAutomaticResultDOMImpl) cmbConsumeAutomatic.newConsumeAutomatic(Pool.getInstance(), rqHeader.getConn(), req, errorBundle);
        // Access the created automatic consume
        Node myNode = DOMHelper.getNodeByKey(consumeResult.getDocument(), "content");
        long nConsumosAut = new Long(DOMHelper.getValueFromNode(myNode, "n_consumos_aut")).longValue();
        // A number of 0 is taken to mean the record was already inserted, and no authorization is
        // attempted. Any other number is authorized at once with a second request.
        if (nConsumosAut == 0) {
            log.trace("EL REGISTRO YA ESTA INSERTADO");
        } else {
            document = getXmlAuthorize(rqHeader.getConn(), rqHeader.getCountry(), rqHeader.getUser().getId(), rqHeader.getUser().getName(), rqHeader.getLanguage(), rqHeader.getProfile(), method, medMan, sFecha, nConsumosAut, fecha, errorBundle);
            AuthorizeAutomaticConsumeRequestDOMImpl req2 = new AuthorizeAutomaticConsumeRequestDOMImpl(document);
            CenCmbAuthorizeAutomaticConsume cmbAutomaticConsume = new CenCmbAuthorizeAutomaticConsume();
            Result rs = cmbAutomaticConsume.authorizeAutomaticConsume(Pool.getInstance(), rqHeader.getConn(), req2, errorBundle, Log.getInstance());
            Log.getInstance().trace(rs.toString());
        }
        log.trace("END validarAutorizacion");
    }

    /**
     * @param conn        Connection
     * @param country     Country
     * @param lon_userID  long
     * @param str_userName  String
     * @param language    Language
     * @param profile     Profile
     * @param method      Method
     * @param medMan      CencmbConsumosMedidasManu
     * @param sFecha      String
     * @param d_energia   double
     * @return Document
     * @throws SQLException
     * @throws GcqsQuerySystemException
     */
    private Document getXml(Connection conn, Country country, long lon_userID, String str_userName, Language language, Profile profile, Method method, CencmbConsumosMedidasManu medMan, String sFecha, double d_energia)
            throws SQLException, GcqsQuerySystemException {
        // Builds the newConsumeAutomatic request: group, storage element, fuel type and subtype,
        // aggregation level, company and term code, plus one consume entry with the quantity, unit
        // and day.
        User user = new User();
        user.setId(lon_userID);
        user.setName(str_userName);
        long cod_grupo = medMan.getCodGrupo();
        long lon_codEmpresa = medMan.getCodEmpresa();
        long lon_codCentral = medMan.getCodCentral();
        long lon_codTipoCombustible = medMan.getCodTipoCombustibles();
        long lon_codSubTipoCombustibles = medMan.getCodSubtipoCombustibles();
        long lon_NCombustibles = medMan.getNCombustibles();
        long lon_nivelAgre = 0;
        String str_nivelAGR = "";
        ArrayList codigos = new ArrayList();
        String[] sCodigos = new String[1];
        CenCmbStorageElements cmbStorageElements = new CenCmbStorageElements();
        GcqsQuerySystem querySystem = null;
        ResultSet rs = null;
        String cod_unidad = "";
        long n_Codenergia = medMan.getEnergia();
        String str_METHOD_NAME = "CENCMB_GET_COD_MEDIDAS";
        Vector vArgumentos = new Vector();
        long cod_elem_almac = 0;
        CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lon_codEmpresa);
        Vector vElemAlmacAll = cmbBdiElements.getStorageElementsByCentral(lon_codCentral);
        CenCmbStorageElements vElemAlmac2 = getStorageElementsByCentralTSC(vElemAlmacAll, medMan.getCodTipoCombustibles(), medMan.getCodSubtipoCombustibles(), medMan.getNCombustibles());
        CenCmbStorageElements vElemAlmac = vElemAlmac2;
        cod_elem_almac = vElemAlmac.getNCodElemAlmac();

        // Build the Document
        Session session = new Session(user, country, language, profile, method);
        DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
        Document document = documentFactoryDOMImpl.createNewDocument(session);
        // Get the nAggregation Level, the COD_TERM_EN and the nMeasures linked to the Storage Elements
        for (int i = 0; i < vElemAlmacAll.size(); i++) {
            // Scans all storage elements of the central. When several match the fuel, the last
            // match sets the aggregation level; with no match it stays 0.
            cmbStorageElements = (CenCmbStorageElements) vElemAlmacAll.get(i);
            if ((cmbStorageElements.getNTipoCombustible() == lon_codTipoCombustible) && (cmbStorageElements.getNSubtipoCombustible() == lon_codSubTipoCombustibles) && (cmbStorageElements.getNCombustible() == lon_NCombustibles)) {
                lon_nivelAgre = cmbStorageElements.getNNivelAgr();
            }
        }
        CencmbDatosNivelAgr nivelAGR = new CencmbDatosNivelAgr();
        // The term code comes from the first aggregation row of the company for this fuel type
        // whose subtype matches or is null. If no row is found, the term code stays empty.
        String str_where = "COD_TIPO_COMBUSTIBLE = " + lon_codTipoCombustible + "AND (COD_SUBTIPO_COMBUSTIBLE = " + lon_codSubTipoCombustibles + " OR COD_SUBTIPO_COMBUSTIBLE IS NULL) AND COD_EMPRESA=" + lon_codEmpresa;
        List nivel = CencmbDatosNivelAgr.search(conn, str_where, "");
        if (nivel.size() != 0) {
            nivelAGR = (CencmbDatosNivelAgr) nivel.get(0);
            str_nivelAGR = nivelAGR.getCodTermEnCon();
        }

        // CENCMB_GET_COD_MEDIDAS receives the energy measure code as a one-element array wrapped
        // in two Vectors, the argument shape passed to GcqsQuerySystem here.
        sCodigos[0] = Long.toString(n_Codenergia);
        Vector vQueryArgs = new Vector(2);
        vQueryArgs.add(sCodigos);
        vArgumentos.add(vQueryArgs);
        querySystem = new GcqsQuerySystem(str_METHOD_NAME, vArgumentos,
                1L, str_userName, 1L, language.getLanguageCode(),
                country.getCountryCode());
        querySystem.setConnection(conn);
        querySystem.execute();
        Vector vResultados = querySystem.getResults();

        if (vResultados.size() > 0) {
            Iterator it = vResultados.iterator();
            while (it.hasNext()) {
                vArgumentos = (Vector) it.next();
                // Each result entry is a Vector whose element 1 holds the ResultSet. Every
                // COD_UNIDAD found is collected, but only the first is written to the request, and
                // an empty result leaves cod_unidad out.
                rs = (ResultSet) vArgumentos.elementAt(1);
                if (rs != null) {
                    while (rs.next()) {

                        cod_unidad = rs.getString("COD_UNIDAD");

                        codigos.add(cod_unidad);
                    }
                }
            }
        }
        document.createElement("content");
        Node myNode = DOMHelper.getNodeByKey(document, "content");

        // If the factory's document has no content node, the document is returned without any
        // payload.
        if (myNode != null) {
            DOMHelper.insertNewAttribute(((Element) myNode), "user", Long.toString(lon_userID));
            DOMHelper.insertNewAttribute(((Element) myNode), "userName", str_userName);
            DOMHelper.insertNewAttribute(((Element) myNode), "language", language.getLanguageCode());
            DOMHelper.insertNewAttribute(((Element) myNode), "country", country.getCountryCode());
            DOMHelper.insertNewAttribute(((Element) myNode), "method", "newConsumeAutomatic");
            // The session identity attributes are fixed literals rather than values taken from the
            // session object, and profileId is always sent as -1.
            DOMHelper.insertNewAttribute(((Element) myNode), "sessionId", "roma--9b51679:118757c7a77:-7d48");
            DOMHelper.insertNewAttribute(((Element) myNode), "authorityId", "roma.OCEN.ssn-3");
            DOMHelper.insertNewAttribute(((Element) myNode), "profileId", "-1");
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "cod_grupo", Long.toString(cod_grupo));
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "cod_elem_almac_simple", Long.toString(cod_elem_almac));
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "cod_tipo_combustible", Long.toString(lon_codTipoCombustible));
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "cod_subtipo_combustible", Long.toString(lon_codSubTipoCombustibles));
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "nivel_agregacion", Long.toString(lon_nivelAgre));
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "cod_empresa", Long.toString(lon_codEmpresa));
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "cod_term_en", str_nivelAGR);
            Node nodeConsumeList = DOMHelper.insertNewChildElementEscaped(((Element) myNode), "consumesList", null);
            Node consume = DOMHelper.insertNewChildElementEscaped(((Element) nodeConsumeList), "consume", null);
            // The quantity is written with Double.toString, so large values appear in exponent
            // form; for example, 12500000.0 becomes 1.25E7.
            DOMHelper.insertNewChildElementEscaped(((Element) consume), "cantidad", Double.toString(d_energia));
            if (codigos.size() > 0)
                DOMHelper.insertNewChildElementEscaped(((Element) consume), "cod_unidad", codigos.get(0).toString());
            DOMHelper.insertNewChildElementEscaped(((Element) consume), "fec_hor_consumo_ts", sFecha);
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "parametersList", null);
        }
        return document;
    }

    /**
     * @param conn            Connection
     * @param country         Country
     * @param lon_userID      long
     * @param str_userName    String
     * @param language        Language
     * @param profile         Profile
     * @param method          Method
     * @param medMan          CencmbConsumosMedidasManu
     * @param sFecha          String
     * @param n_consumos_aut  long
     * @param fecha           java.util.Date
     * @param errorBundle ResourceBundle
     * @return Document
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws GcgcCorruptedRegisterException
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws Exception
     */
    private Document getXmlAuthorize(Connection conn, Country country, long lon_userID, String str_userName, Language language, Profile profile, Method method, CencmbConsumosMedidasManu medMan, String sFecha, long n_consumos_aut, java.util.Date fecha,
                                     ResourceBundle errorBundle)
            throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException, Exception {

        // Create User object
        User user = new User();
        // Builds the authorizeAutomaticConsume request for automatic consumption n_consumos_aut.
        // When a default supply unit exists, the request carries that unit with its delivery
        // frame, medium and contract data.
        user.setId(lon_userID);
        user.setName(str_userName);
        long lon_codEmpresa = medMan.getCodEmpresa();
        long lon_codCentral = medMan.getCodCentral();
        long cod_elem_almac = 0;
        boolean check_defec = false;
        // Fixed values: the supply unit takes 100 percent of the consumption, and the
        // consumption's optimistic lock is sent as 1.
        long lon_porcentaje = 100;
        long optimistLock = 1;
        long lNmarcoEntrega = 0;
        long lon_unidad = 0;
        long lon_almacen = 0;
        String str_codMedioEnt = "";
        long lon_nSumin = 0;
        long lon_nContratos = 0;
        String str_codTipoContrato = "";
        long lon_nContServicios = 0;
        String str_ContServicios = null;
        int n_cero = 0;
        long optimistLock2 = 0;
        CencmbConceptosMarco conceptosMarco = new CencmbConceptosMarco();
        CencmbContratos contratos = new CencmbContratos();
        CencmbUnidadSumin unidadSumin = new CencmbUnidadSumin();
        CencmbMarcosEntregaMedios marcosMedios = new CencmbMarcosEntregaMedios();

        // Build the Document
        Session session = new Session(user, country, language, profile, method);
        DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
        Document document = documentFactoryDOMImpl.createNewDocument(session);
        CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lon_codEmpresa);
        Vector vElemAlmacAll = cmbBdiElements.getStorageElementsByCentral(lon_codCentral);
        CenCmbStorageElements cmbStorageElements = getStorageElementsByCentralTSC(vElemAlmacAll, medMan.getCodTipoCombustibles(), medMan.getCodSubtipoCombustibles(), medMan.getNCombustibles());
        cod_elem_almac = cmbStorageElements.getNCodElemAlmac();

        // The frame number comes from the first matching default frame. obtenerUnidad may, as a
        // side effect, move a unit to CUR or delete the day's automatic consumptions, and it
        // returns 0 when no unit with a contract in force can be used.
        lNmarcoEntrega = obtenerMarcosEntrega(conn, cod_elem_almac, medMan.getNCombustibles());
        lon_unidad = obtenerUnidad(conn, cod_elem_almac, medMan.getNCombustibles(), sFecha, fecha, user, language, country, profile, errorBundle);

        // The unit's current optimistic lock is sent with the request. With no unit row it stays
        // 0.
        String str_where3 = "N_UNIDAD_SUMIN = '" + lon_unidad + "'";
        List unidades = CencmbUnidadSumin.search(conn, str_where3, "");

        if (!unidades.isEmpty()) {
            unidadSumin = (CencmbUnidadSumin) unidades.get(0);
            optimistLock2 = unidadSumin.getOptimistLock();

        }

        lon_almacen = cmbStorageElements.getNCodAlmacen();

        String str_where = "N_MARCOS_ENTREGA = " + lNmarcoEntrega;
        List nivel = CencmbMarcosEntregaMedios.search(conn, str_where, "");

        // The delivery medium comes from the first medium row of the frame. If there is no row, it
        // stays empty.
        if (!nivel.isEmpty()) {
            marcosMedios = (CencmbMarcosEntregaMedios) nivel.get(0);
            str_codMedioEnt = marcosMedios.getCodMedioEnt();
        }

        String str_where2 = "N_MARCOS_ENTREGA = '" + lNmarcoEntrega + "' AND N_CONTRATOS <> '" + n_cero + "'";
        List Sumin = CencmbConceptosMarco.search(conn, str_where2, "");

        // Loops over the frame's concept rows that have a contract. nSumin and nContServicios end
        // up holding the last row's values, and the contract type comes from the last row with
        // both a supply and a contract.
        if (Sumin.size() != 0) {
            for (int k = 0; k < Sumin.size(); k++) {
                conceptosMarco = (CencmbConceptosMarco) Sumin.get(k);
                lon_nSumin = conceptosMarco.getNSumin();
                lon_nContratos = conceptosMarco.getNContratos();
                lon_nContServicios = conceptosMarco.getNContServicios();

                if ((lon_nSumin != 0) && (lon_nContratos != 0)) {
                    String strWhere1 = "N_CONTRATOS = '" + lon_nContratos + "'";
                    List cont = CencmbContratos.search(conn, strWhere1, "");
                    contratos = (CencmbContratos) cont.get(0);
                    str_codTipoContrato = contratos.getCodTipoContrato();
                }
            }
        }
        document.createElement("content");
        Node myNode = DOMHelper.getNodeByKey(document, "content");
        if (myNode != null) {
            DOMHelper.insertNewAttribute(((Element) myNode), "user", Long.toString(lon_userID));
            DOMHelper.insertNewAttribute(((Element) myNode), "userName", str_userName);
            DOMHelper.insertNewAttribute(((Element) myNode), "language", language.getLanguageCode());
            DOMHelper.insertNewAttribute(((Element) myNode), "country", country.getCountryCode());
            DOMHelper.insertNewAttribute(((Element) myNode), "method", "authorizeAutomaticConsume");
            DOMHelper.insertNewAttribute(((Element) myNode), "sessionId", "roma--9b51679:118757c7a77:-7d48");
            DOMHelper.insertNewAttribute(((Element) myNode), "authorityId", "roma.OCEN.ssn-3");
            DOMHelper.insertNewAttribute(((Element) myNode), "profileId", "-1");

            Node consumeList = DOMHelper.insertNewChildElementEscaped(((Element) myNode), "authorizeAutomaticConsumeList", null);
            Node consume = DOMHelper.insertNewChildElementEscaped(((Element) consumeList), "consumos", null);
            DOMHelper.insertNewChildElementEscaped(((Element) consume), "nConsumos", Long.toString(n_consumos_aut));
            DOMHelper.insertNewChildElementEscaped(((Element) consume), "optimistLock", Long.toString(optimistLock));
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "codAlmacen", Long.toString(lon_almacen));
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "codElemAlmac", Long.toString(cod_elem_almac));
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "codEmpresa", Long.toString(lon_codEmpresa));
            Node nodesupplyUnitList = DOMHelper.insertNewChildElementEscaped(((Element) myNode), "supplyUnitList", null);
            // The supply unit block is added only when the element has a default unit. Otherwise
            // supplyUnitList is sent empty.
            check_defec = obtenerUnidadSuministro(conn, cod_elem_almac, medMan.getNCombustibles());

            if (check_defec) {
                Node supplyUnit = DOMHelper.insertNewChildElementEscaped(((Element) nodesupplyUnitList), "supplyUnit", null);
                DOMHelper.insertNewChildElementEscaped(((Element) supplyUnit), "nUnidadSumin", Long.toString(lon_unidad));
                DOMHelper.insertNewChildElementEscaped(((Element) supplyUnit), "optimistLock", Long.toString(optimistLock2));
                DOMHelper.insertNewChildElementEscaped(((Element) supplyUnit), "nMarcosEntrega", Long.toString(lNmarcoEntrega));
                DOMHelper.insertNewChildElementEscaped(((Element) supplyUnit), "porcentaje", Long.toString(lon_porcentaje));
                DOMHelper.insertNewChildElementEscaped(((Element) supplyUnit), "codMedioEnt", str_codMedioEnt);
                DOMHelper.insertNewChildElementEscaped(((Element) supplyUnit), "nSumin", Long.toString(lon_nSumin));
                DOMHelper.insertNewChildElementEscaped(((Element) supplyUnit), "codTipoContrato", str_codTipoContrato);
                // A service contract of zero is sent as an element with no value rather than as 0.
                if (lon_nContServicios == 0) {
                    str_ContServicios = null;
                    DOMHelper.insertNewChildElementEscaped(((Element) supplyUnit), "nContServicios", str_ContServicios);
                } else {
                    DOMHelper.insertNewChildElementEscaped(((Element) supplyUnit), "nContServicios", Long.toString(lon_nContServicios));
                }
            }
        }
        return document;
    }

    /**
     * @param country      Country
     * @param lon_userID   long
     * @param str_userName String
     * @param language     Language
     * @param profile      Profile
     * @param method       Method
     * @param consumos     CencmbConsumos
     * @param sFecha       String
     * @param d_volumen    double
     * @param medMan       CencmbConsumosMedidasManu
     * @return Document
     */
    private Document getXmlModificacion(Country country, long lon_userID, String str_userName, Language language, Profile profile, Method method, CencmbConsumos consumos, String sFecha, double d_volumen, CencmbConsumosMedidasManu medMan) {
        // Create User object
        User user = new User();
        // Builds the altaModificacionConsumo request in mode M for an existing consumption. It
        // copies the record's identifiers, period, codes and quality data, and it sets the new
        // quantity. The optimistic lock is always sent as 1, and codFuncional is sent without a
        // value.
        user.setId(lon_userID);
        user.setName(str_userName);
        long lon_codEmpresa = consumos.getCodEmpresa();
        String str_tipoConsumo = consumos.getCodTipoConsumo();
        long lon_nConsumos = consumos.getNConsumos();
        long lon_optimistLock = 1;
        long lon_codVersion = consumos.getCodVersion();
        long lon_codGrupo = consumos.getCodGrupo();
        String str_codPerConsumo = consumos.getCodPerConsumo();
        String str_codConsumo = consumos.getCodConsumo();
        String str_criterioCalidad = consumos.getCriterioCalidad();
        long lon_nTestCalidad = consumos.getNTestCalidad();
        long lon_codUnidad = consumos.getCodUnidad();

        CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lon_codEmpresa);
        Vector vElemAlmacAll = cmbBdiElements.getStorageElementsByCentral(medMan.getCodCentral());
        CenCmbStorageElements cmbStorageElements = getStorageElementsByCentralTSC(vElemAlmacAll, medMan.getCodTipoCombustibles(), medMan.getCodSubtipoCombustibles(), medMan.getNCombustibles());

        // The warehouse comes from the storage element matching the configured fuel, not from the
        // stored consumption.
        long lon_almacen = cmbStorageElements.getNCodAlmacen();
        String str_codElemAlmacSimple = consumos.getCodElemAlmacSimple();
        String str_codTipoMuestra = consumos.getCodTipoMuestra();
        String str_codTipoAnalisis = consumos.getCodTipoAnalisis();
        String str_codLugarMuestreo = consumos.getCodLugarMuestreo();
        String str_codTermEn = consumos.getCodTermEn();

        // Construct the Document
        Session session = new Session(user, country, language, profile, method);
        DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
        Document document = documentFactoryDOMImpl.createNewDocument(session);

        document.createElement("content");
        Node myNode = DOMHelper.getNodeByKey(document, "content");
        if (myNode != null) {
            DOMHelper.insertNewAttribute(((Element) myNode), "user", Long.toString(lon_userID));
            DOMHelper.insertNewAttribute(((Element) myNode), "userName", str_userName);
            DOMHelper.insertNewAttribute(((Element) myNode), "language", language.getLanguageCode());
            DOMHelper.insertNewAttribute(((Element) myNode), "country", country.getCountryCode());
            DOMHelper.insertNewAttribute(((Element) myNode), "method", "altaModificacionConsumo");
            DOMHelper.insertNewAttribute(((Element) myNode), "sessionId", "roma--9b51679:118757c7a77:-7d48");
            DOMHelper.insertNewAttribute(((Element) myNode), "authorityId", "roma.OCEN.ssn-3");
            DOMHelper.insertNewAttribute(((Element) myNode), "profileId", "-1");

            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "codEmpresa", Long.toString(lon_codEmpresa));
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "tipoConsumo", str_tipoConsumo);
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "consumoModo", "M");
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "nConsumos", Long.toString(lon_nConsumos));
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "idOptimistLock", Long.toString(lon_optimistLock));
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "codVersion", Long.toString(lon_codVersion));
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "codGrupo", Long.toString(lon_codGrupo));
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "fecHorConsumo", sFecha);
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "codPerConsumo", str_codPerConsumo);
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "codFuncional", null);
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "codConsumo", str_codConsumo);
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "criterioCalidadConsumoSimple", str_criterioCalidad);
            Node nodeConsumoSimple = DOMHelper.insertNewChildElementEscaped(((Element) myNode), "consumoSimple", null);
            DOMHelper.insertNewChildElementEscaped(((Element) nodeConsumoSimple), "nTestCalidad", Long.toString(lon_nTestCalidad));
            DOMHelper.insertNewChildElementEscaped(((Element) nodeConsumoSimple), "cantidad", Double.toString(d_volumen));
            DOMHelper.insertNewChildElementEscaped(((Element) nodeConsumoSimple), "cantidad", Double.toString(d_volumen));
            DOMHelper.insertNewChildElementEscaped(((Element) nodeConsumoSimple), "codUnidad", Long.toString(lon_codUnidad));
            DOMHelper.insertNewChildElementEscaped(((Element) nodeConsumoSimple), "codAlmacen", Long.toString(lon_almacen));
            DOMHelper.insertNewChildElementEscaped(((Element) nodeConsumoSimple), "codElemAlmacSimple", str_codElemAlmacSimple);
            DOMHelper.insertNewChildElementEscaped(((Element) nodeConsumoSimple), "codTipoMuestra", str_codTipoMuestra);
            DOMHelper.insertNewChildElementEscaped(((Element) nodeConsumoSimple), "codTipoAnalisis", str_codTipoAnalisis);
            DOMHelper.insertNewChildElementEscaped(((Element) nodeConsumoSimple), "codLugarMuestreo", str_codLugarMuestreo);
            DOMHelper.insertNewChildElementEscaped(((Element) nodeConsumoSimple), "codTermEn", str_codTermEn);
            DOMHelper.insertNewChildElementEscaped(((Element) myNode), "consumosMezclaList", null);
        }
        return document;
    }

    /**
     * @param conn          Connection
     * @param cod_elem_almac long
     * @return boolean
     * @throws SQLException
     */
    private boolean obtenerUnidadSuministro(Connection conn, long cod_elem_almac, long lon_n_combustible) throws SQLException {
        // Returns the default flag of the first delivery frame that meets three conditions: its
        // entry storage element is cod_elem_almac, UND_SUMIN_DEFECT is 1, and its supply unit is
        // for the given fuel. Returns false when no frame matches.
        boolean resultado = false;
        CencmbMarcosEntrega marcos = new CencmbMarcosEntrega();

        int valor = 1;
        String str_where2 = "COD_ELEM_ALMAC_ENT = '" + cod_elem_almac + "' AND UND_SUMIN_DEFECT = '" + valor + "'" +
                " AND N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN FROM CENCMB_UNIDAD_SUMIN " +
                "WHERE N_COMBUSTIBLE = " + lon_n_combustible + ")";
        List marcosEntrega = CencmbMarcosEntrega.search(conn, str_where2, "");

        if (!marcosEntrega.isEmpty()) {
            marcos = (CencmbMarcosEntrega) marcosEntrega.get(0);
            resultado = marcos.getUndSuminDefect();
        }
        return resultado;
    }

    /**
     * @param conn          Connection
     * @param cod_elem_almac long
     * @return long
     * @throws SQLException
     */
    private long obtenerMarcosEntrega(Connection conn, long cod_elem_almac, long lon_n_combustible) throws SQLException {

        // Applies the same filter as obtenerUnidadSuministro and returns the frame number of the
        // first match, or 0 when there is none. The filter text is traced to the log.
        CencmbMarcosEntrega marcosentregas = new CencmbMarcosEntrega();
        long n_marcosEntrega = 0;
        int valor = 1;

        String str_where2 = "COD_ELEM_ALMAC_ENT = '" + cod_elem_almac + "' AND UND_SUMIN_DEFECT = '" + valor + "'" +
                " AND N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN FROM CENCMB_UNIDAD_SUMIN " +
                "WHERE N_COMBUSTIBLE = " + lon_n_combustible + ")";
        Log.getInstance().trace(str_where2);
        List marcosEntrega = CencmbMarcosEntrega.search(conn, str_where2, "");

        if (marcosEntrega.size() > 0) {
            marcosentregas = (CencmbMarcosEntrega) marcosEntrega.get(0);
            n_marcosEntrega = marcosentregas.getNMarcosEntrega();
        }
        return n_marcosEntrega;
    }

    /**
     * @param conn         Connection
     * @param codElemAlmac long
     * @param sFecha       String
     * @param fecha        java.util.Date
     * @param language     Language
     * @param country      Country
     * @param profile      Profile
     * @param errorBundle  ResourceBundle
     * @return long
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws Exception
     */
    private long obtenerUnidad(Connection conn, long codElemAlmac, long lon_n_combustible, String sFecha, java.util.Date fecha, User user, Language language, Country country, Profile profile, ResourceBundle errorBundle)
            throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, Exception {
        // Finds the supply unit to authorize against. Among the default frames of the element and
        // fuel, it looks for a concept whose contract is in force on fecha and whose unit is ABI
        // or CUR. It returns that unit's number, or 0 if none qualifies.
        long unidad = 0;
        long resultUnidad = 0;
        CencmbConceptosMarco conceptosMarco = new CencmbConceptosMarco();
        CencmbMarcosEntrega marcos = new CencmbMarcosEntrega();
        CencmbContratos contratos = new CencmbContratos();
        CencmbUnidadSumin unidadSumin = new CencmbUnidadSumin();
        CencmbConsumosAut consumoAut = new CencmbConsumosAut();
        String strCodEstado;
        long nMarcosEntrega;
        long nContratos = 0;
        java.util.Date fechaDesde = null;
        java.util.Date fechaHasta = null;

        int valor = 1;
        String strWhere2 = "COD_ELEM_ALMAC_ENT = '" + codElemAlmac + "' AND UND_SUMIN_DEFECT = '" + valor + "'" +
                " AND N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN FROM CENCMB_UNIDAD_SUMIN " +
                "WHERE N_COMBUSTIBLE = " + lon_n_combustible + ")";
        List marcosEntrega = CencmbMarcosEntrega.search(conn, strWhere2, "");
        for (int i = 0; i < marcosEntrega.size(); i++) {
            marcos = (CencmbMarcosEntrega) marcosEntrega.get(i);
            nMarcosEntrega = marcos.getNMarcosEntrega();
            // Only concepts with a contract are considered. Each contract number is expected to
            // match a contract row, since the first row found is read directly.
            String strWhere = "N_MARCOS_ENTREGA = '" + nMarcosEntrega + "' AND N_CONTRATOS <> 0";
            List conceptosMarcos = CencmbConceptosMarco.search(conn, strWhere, "");
            if (conceptosMarcos.size() != 0) {
                for (int j = 0; j < conceptosMarcos.size(); j++) {
                    conceptosMarco = (CencmbConceptosMarco) conceptosMarcos.get(j);
                    nContratos = conceptosMarco.getNContratos();
                    if (nContratos != 0) {
                        String strWhere3 = "N_CONTRATOS = '" + nContratos + "'";
                        List listContratos = CencmbContratos.search(conn, strWhere3, "");
                        contratos = (CencmbContratos) listContratos.get(0);
                        fechaDesde = contratos.getFecVigenciaDesde();
                        fechaHasta = contratos.getFecVigenciaHasta();
                        // Both validity bounds are inclusive. A contract running from day 1 to day
                        // 31 accepts fecha on day 1 and on day 31.
                        if ((fechaDesde.compareTo(fecha) <= 0) && (fechaHasta.compareTo(fecha) >= 0)) {
                            unidad = marcos.getNUnidadSumin();
                            String strWhere4 = "N_UNIDAD_SUMIN = '" + unidad + "'";
                            List uniSumin = CencmbUnidadSumin.search(conn, strWhere4, "");
                            unidadSumin = (CencmbUnidadSumin) uniSumin.get(0);

                            strCodEstado = unidadSumin.getCodEstado();
                            // An ABI unit is first moved to CUR through
                            // CenCmbStateChangeSupplyUnit, using the KEY_OBSER text. A CUR unit is
                            // used as it is.
                            if ((strCodEstado.equals("ABI")) || (strCodEstado.equals("CUR"))) {
                                log.trace("LA UNIDAD DE SUMINISTRO ESTA EN ESTADO: " + strCodEstado);
                                if (strCodEstado.equals("ABI")) {
                                    CenCmbStateChangeSupplyUnit cmbStateChangeSupplyUnit = new CenCmbStateChangeSupplyUnit(conn, unidadSumin.getNUnidadSumin(), language.getLanguageCode(), country.getCountryCode(), user.getId(), user.getName(), profile.getId(), errorBundle, fecha, CenCmbError.getString(errorBundle, KEY_OBSER), "");
                                    cmbStateChangeSupplyUnit.setState_supplyUnit(conn, "CUR", "", "");
                                }
                                resultUnidad = unidadSumin.getNUnidadSumin();
                                // Setting i to the list size ends the frame loop once the current
                                // concept loop finishes, so the first qualifying frame wins.
                                i = marcosEntrega.size();
                            } else {
                                //borrar
                                String strWhere5 = "FEC_HOR_CONSUMO_TS = TO_DATE('" + sFecha + "','YYYY-MM-DD HH24:MI:SS') AND COD_ELEM_ALMAC_SIMPLE = '" + codElemAlmac + "'";
                                List consumosAut = CencmbConsumosAut.search(conn, strWhere5, "");
                                if (!consumosAut.isEmpty()) {
                                    for (int k = 0; k < consumosAut.size(); k++) {
                                        consumoAut = (CencmbConsumosAut) consumosAut.get(k);
                                        consumoAut.delete(conn);
                                    }
                                }
                                actualizarProcesos(user.getId(), "LA UNIDAD DE SUMINISTRO NO ESTA APROBADA");

                                log.error("LA UNIDAD DE SUMINISTRO NO ESTA APROBADA");
                                log.trace("LA UNIDAD DE SUMINISTRO ESTA EN ESTADO: " + strCodEstado);
                            }
                        }
                    }
                }
            }
        }
        return resultUnidad;
    }

    /**
     * @param file        File
     * @param interfaseFtp CencmbInterfaseFtp
     * @return FilesFTPClient
     * @throws Exception
     */
    private static FilesFTPClient openFTPConnection(File file, CencmbInterfaseFtp interfaseFtp) throws Exception {
        // Opens and logs in an FTP session from the interface row. Host, user, password and
        // directory pass through CenBdiTranslateFilesHelper.translate before use, and the port is
        // narrowed from long to int.
        FilesFTPClient ftpClient = null;
        FTPClientFactory ftpFactory = FTPClientFactory.getInstance();
        IFTPClient ftp = null;
        ftp = ftpFactory.getFTPClient();
        ftpClient = new FilesFTPClient(ftp, file);
        ftpClient.open(InetAddress.getByName(CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getHost())),
                (new Long(interfaseFtp.getPuerto())).intValue());
        ftpClient.login(CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getUsuario()),
                CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getPassword()));
        ftpClient.setCurrentPath(CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getDirectorio()));
        // Binary mode keeps the workbook bytes unchanged. An ASCII transfer could rewrite line-end
        // bytes and corrupt the file.
        ftpClient.setModeBinary();

        return ftpClient;
    }

    /**
     * @param _vElemAlmacAll      Vector
     * @param _lon_CodTipoCombustible long
     * @param _lon_CodSubtipoCombustible long
     * @param _lon_NCombustible long
     * @return CenCmbStorageElements
     */
    private CenCmbStorageElements getStorageElementsByCentralTSC
    (Vector _vElemAlmacAll, long _lon_CodTipoCombustible,
     long _lon_CodSubtipoCombustible, long _lon_NCombustible) {

        // Returns the first storage element whose fuel type, subtype and fuel number all match.
        // When none matches, the variable still holds the last element scanned, and that element
        // is returned. For an empty vector, a new CenCmbStorageElements is returned.
        Vector vStorageElements = new Vector();
        CenCmbStorageElements cmbStorageElements = new CenCmbStorageElements();
        for (int i = 0; i < _vElemAlmacAll.size(); i++) {
            cmbStorageElements = (CenCmbStorageElements) _vElemAlmacAll.get(i);
            if (cmbStorageElements.getNTipoCombustible() == _lon_CodTipoCombustible
                    && cmbStorageElements.getNSubtipoCombustible() == _lon_CodSubtipoCombustible
                    && cmbStorageElements.getNCombustible() == _lon_NCombustible) {
                vStorageElements.add(cmbStorageElements);
            }
        }
        // Return the storage element matching the fuel, if any
        if (!vStorageElements.isEmpty()) {
            cmbStorageElements = (CenCmbStorageElements) vStorageElements.get(0);
        }
        return cmbStorageElements;
    }

    /**
     * @param lonUserId long
     * @param strDescripcion String
     * @throws SQLException
     */
    private void actualizarProcesos(long lonUserId, String strDescripcion) throws SQLException {
        // Writes one process record of type CON with the user, the current time, the text, the
        // execution id and the company sequence id. It takes its own pooled connection and commits
        // at once, so the record survives a rollback of the main transaction.
        Pool dbPool = Pool.getInstance();
        Connection connProcess = dbPool.getConnection("dbcencom", getClass().getName());
        connProcess.setAutoCommit(false);

        CencmbProcesos cmbProcesos = new CencmbProcesos();
        // Failures while inserting are logged and rolled back on this connection only, and they
        // never reach the caller. Only getting the connection or switching off auto-commit can
        // throw from here.
        try {
            cmbProcesos.newId(connProcess);
            cmbProcesos.setNUsuario(lonUserId);
            cmbProcesos.setFecHorAct(new Date(new java.util.Date().getTime()));
            cmbProcesos.setTipoProceso("CON");
            cmbProcesos.setFechaTs(new Timestamp(new java.util.Date().getTime()));
            cmbProcesos.setDescripcion(strDescripcion);
            cmbProcesos.setIdEjec(lProcessSequence);
            cmbProcesos.setIdSecuencialElementos(idSecuencialElementosCOMPANY);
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
            dbPool.freeConnection("dbcencom", new CenCmbLoadConsumesBatch().getClass().getName(), connProcess);
            connProcess = null;
        }
    }

    /**
     * @param interfaseFtp FTPInterface
     * @param fecConsumo Date
     * @param lCodCentral long
     * @param rqHeader CenRqHeaderData
     * @return filename String
     * @throws BusinessRuleException
     * @throws SQLException
     */
    private String getFileNameToLoad(CencmbInterfaseFtp interfaseFtp, Date fecConsumo, long lCodCentral, CenRqHeaderData rqHeader)
            throws BusinessRuleException, SQLException {

        // Builds the name as prefix + Spanish month name + year suffix + extension, with the
        // prefix and extension taken from the FTP interface row.
        String strResult = null;                            //Return result
        String strMes = null;
        String strFecha = null;
        String strSuffix = null;
        long lMethod = 0;

        //Obtain loading method to be used
        lMethod = CenCmbParamFuncComb.getParamLongByNode(rqHeader.getConn(), lCodCentral, FILENAME_GENERATION_METHOD, rqHeader.getErrBundle());

        // The code relies on getDateString putting the four-digit year in characters 0–3 and the
        // month in characters 5–6, as in a yyyy-MM-dd layout.
        strFecha = CenCmbDate.getDateString(fecConsumo);
        strMes = strFecha.substring(5, 7);
        // Method 0 appends '.' and the last two digits of the year; any other value appends a
        // space and the full year. For March with method 0, the name is the prefix, 'Marzo.', the
        // two digits and the extension; otherwise it uses 'Marzo ' and the four digits. The
        // wildcard option turns that space into '*'.
        if (lMethod == 0)
            strSuffix = "." + strFecha.substring(2, 4);
        else
            strSuffix = " " + strFecha.substring(0, 4);

        //Formation of consumption FILENAME
        if (strMes.equals("12")) {
            strResult = "Diciembre" + strSuffix;
        } else if (strMes.equals("01")) {
            strResult = "Enero" + strSuffix;
        } else if (strMes.equals("02")) {
            strResult = "Febrero" + strSuffix;
        } else if (strMes.equals("03")) {
            strResult = "Marzo" + strSuffix;
        } else if (strMes.equals("04")) {
            strResult = "Abril" + strSuffix;
        } else if (strMes.equals("05")) {
            strResult = "Mayo" + strSuffix;
        } else if (strMes.equals("06")) {
            strResult = "Junio" + strSuffix;
        } else if (strMes.equals("07")) {
            strResult = "Julio" + strSuffix;
        } else if (strMes.equals("08")) {
            strResult = "Agosto" + strSuffix;
        } else if (strMes.equals("09")) {
            strResult = "Septiembre" + strSuffix;
        } else if (strMes.equals("10")) {
            strResult = "Octubre" + strSuffix;
        } else if (strMes.equals("11")) {
            strResult = "Noviembre" + strSuffix;
        }
        strResult = interfaseFtp.getNombreFichero() + strResult + interfaseFtp.getExtensionFichero();

        return strResult;
    }

    /**
     * Obtains the sequential elements identifier of the company given as input parameter
     *
     * @param conn      Connection
     * @param codEmpresa long
     * @return long
     * @throws SQLException
     */
    private long getIdSecuencialElementosCompany(Connection conn, long codEmpresa) throws SQLException {
        // Gives 0 when no company row has this code; otherwise it takes the first row found.
        Vector vEmpresa = null;
        CenbdeEmpresa cenbdeEmpresa = null;
        long idSecuencialElementos = 0;

        vEmpresa = CenbdeEmpresa.search(conn, "cod_empresa='" + codEmpresa + "'", null);
        if (vEmpresa.size() > 0) {
            cenbdeEmpresa = (CenbdeEmpresa) vEmpresa.get(0);
            idSecuencialElementos = cenbdeEmpresa.getIdSecuencialElementos();
        }
        return idSecuencialElementos;
    }

    /**
     * Obtains the user ID from its Login name
     *
     * @param conn         Connection
     * @param _str_UserName String
     * @return long
     * @throws SQLException
     * @throws BusinessRuleException
     */
    private long getUserId(Connection conn, String _str_UserName)
            throws SQLException, BusinessRuleException {

        // Uses the first user with this login. An unknown login throws, which stops loadAllExcel
        // before any central is read.
        long lon_idBatchUser = 0;

        Vector vUser = GcssUser.search(conn, "LOGIN_NAME = '" + _str_UserName + "'", "");
        if (vUser.size() > 0)
            lon_idBatchUser = ((GcssUser) vUser.elementAt(0)).getUserId();
        else
            throw new BusinessRuleException("Batch User " + _str_UserName + " doesn't exist", 1L);

        return lon_idBatchUser;
    }

    /**
     * Compares only the first consumption of the list with the new value, using a ComparatorDouble
     * built with (6, 4). An empty list or a null first entry counts as unchanged.
     */
    private boolean consumptionHasChanged(List lstCons, double newConsumeValue) {
        CencmbConsumos cmbConsume = null;
        boolean lbReturn = false;
        ComparatorDouble compDouble = new ComparatorDouble(6, 4);

        if (lstCons.isEmpty() == false) {
            cmbConsume = (CencmbConsumos) lstCons.get(0);
            if (cmbConsume != null) {
                lbReturn = !(compDouble.equal(cmbConsume.getCantidad(), newConsumeValue));
            }
        }

        return lbReturn;
    }


    // Control variables
    private String excelTabCONSUMPTION = "Consumo";
    /**
     * Set once per company in loadAllExcel and read by actualizarProcesos for every process
     * record.
     */
    private long idSecuencialElementosCOMPANY = 0;
    // Error bundle key for the file read error
    private static final String KEY_ERR_FILE_READ = "errFileRead";
    // Parameter name containing the FTP sub-interface code
    private static final String COD_SUB_INTERFAZ = "codSubInterfaseLoadConsumesHC";
    // Parameter name containing the column of the EXCEL file with the consumption
    private static final String EXCEL_COLUMN_CONSUMPTION = "excelColumnToLoadConsumesHC";
    // Parameter name containing the file name generation method
    private static final String FILENAME_GENERATION_METHOD = "fileNameMethodLoadConsumesHC";
}
