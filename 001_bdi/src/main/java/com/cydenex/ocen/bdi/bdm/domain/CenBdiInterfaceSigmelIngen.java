/*
 * Batch entry point that loads hourly measurement values from SIGMEL input files into the
 * measurement store. main opens a connection with autocommit off, fills a request header from a
 * properties file, reads the comma-separated interface codes from a shared constant and loads a
 * tag-to-measure-code map once. For each interface it repeatedly fetches one pending file, turns
 * its rows into a map keyed by tag and date, and converts each row whose tag is known into hourly
 * readings passed to CenBdiMeasurementHelper. The header's connection is shared by every step: it
 * is committed after each fetch, rolled back when a file fails, and returned to the pool at the
 * end.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiInsertMeasurementData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.util.CenDBPoolToFile;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

/**
 * @Class Name CenBdiInterfaceSigmelIngen
 * @Description:
 * <p>
 * CenBdiInterfaceSigmelIngen is used for  getting input Files which comes from SIGMEL
 */

public class CenBdiInterfaceSigmelIngen {

    /**
     * File name markers: in processingInputFile a name without PROHIDRA, or one containing
     * PROGHIDRA, is read as a group file.
     */
    private static final String PROHIDRA = "PROHIDRA";
    /**
     * Key prefixes built by processingInputFile; saveInputFile checks which prefix a key carries
     * to pick the field layout of the row.
     */
    private static final String SIGMELCENTRAL = "SIGMELCENTRAL";
    private static final String SIGMELCENTRALGRUPO = "SIGMELCENTRALGRUPO";
    //  Constants
    private static final String _SZ_BUNDLE_CLASS_NAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    private static final String CEN_ERR_USER_NOT_FOUND = "UserNotFound";
    private static final String CTE_PROFILE = "profileQS";
    private static final String CTE_LOGIN_NAME = "loginName";
    private static final String CTE_LANGUAGE_CODE = "languageCode";
    private static final String CTE_COUNTRY_CODE = "countryCode";
    /**
     * Properties file read by obtenerConexion, liberarConexion and fillHeader for the database
     * profile, batch login, language, country and profile id.
     */
    private static final String _SZ_FILE_PROPERTIES
            = "ocen.bdi.bdm.CenBdiInterfaceSigmelIngen.properties";
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
    private static final String _BATCH_PROCESSS_NAME = "CenBdiInterfaceSigmelIngen";
    private static final String CTE_DB = "dbProfile";
    private static final String PROGHIDRA = "PROGHIDRA";
    /**
     * Query name passed to GcqsQuerySystem in getTags and also the name of its result set.
     */
    private static final String _METHOD_NAME = "CENBDM_GET_TAGS_SIGMEL";


    /**
     * main
     *
     * @param: String[] args
     * @return: void
     * @throws: BusinessRuleException
     */
    public static void main(String[] args) throws isf.servlets.BusinessRuleException {

        //Variable Initialization
        CenRqHeaderData header = null;
        Connection conn = null;
        ResourceBundle errorBundle = null;
        Object[] oSigmel = null;

        Log.getInstance().trace("Init Batch Input file between Sigmel and Ingen");

        // Opens the monitoring record; the outer try closes it with endExecutionOK on completion,
        // or with endExecutionNOK and the stack trace when an exception reaches the outer catch.
        CenBdiLogMonitor.initExecution("OCENSIGMEL");

        try {

            // Get connection
            conn = obtenerConexion("conn", errorBundle);

            //Fill the header
            header = new CenRqHeaderData();
            // fillHeader throws if the configured login is not found, which ends the run through
            // the outer catch.
            fillHeader(conn, header);

            // Null when the shared constant is empty; then no interface is processed but the run
            // still ends as OK.
            oSigmel = getConfiguration();
            if (oSigmel != null) {

                //Getting list of Tags asociated with a measurements code
                HashMap tags = getTags(header);

                //For each interfaz
                Integer iLoops = (Integer) oSigmel[1];
                String[] szCodInterface = (String[]) (String[]) oSigmel[0];
                for (int i = 0; i < iLoops; i++) {
                    //If tags is empty - we cant go on processing with the file
                    if (tags.isEmpty()) {
                        break;
                    }

                    try {

                        //Get configuration BBDD
                        CenbdtInterfase pInterface = getInterface(header, szCodInterface[i]);
                        // A missing interface, already logged by getInterface, is skipped without
                        // raising an error.
                        if (pInterface != null) {

                            // Polling counter: it starts at 1, the first empty fetch raises it to
                            // 2 and the second sets it to 0, ending the loop. Fetches that return
                            // a file leave it untouched, so file, empty, file, empty stops after
                            // the fourth fetch.
                            int contFiles = 1;
                            while (contFiles > 0) {

                                ArrayList arrLstInputFile = getInputFile(header, pInterface.getCodInterfase());
                                try {
                                    if (arrLstInputFile.isEmpty()) {

                                        if (contFiles < 2) {
                                            contFiles++;
                                        } else {
                                            contFiles = 0; //Fin bucle
                                        }
                                    } else {
                                        //Procesar File
                                        HashMap<String, String[]> hmRows = processingInputFile(arrLstInputFile);

                                        // A file whose rows all have too few fields gives an empty
                                        // map, and nothing is saved for it.
                                        if (!hmRows.isEmpty()) {
                                            //Call Measurement insert
                                            saveInputFile(header, hmRows, tags, pInterface);
                                        }
                                    }
                                } catch (Exception e) {
                                    // A failure on one file rolls back its uncommitted work and
                                    // polling goes on with the next fetch.
                                    Log.getInstance().error("Error al procesar el fichero");
                                    Log.getInstance().error(Exception_helper.getStackTrace(e));
                                    rollback(header);
                                } finally {
                                    // Runs after every fetch, empty or not; a commit failure
                                    // escapes to the interface-level catch, which ends polling for
                                    // that interface.
                                    header.getConn().commit();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Errors for one interface are logged and the next interface is tried.
                        Log.getInstance().error("Error en la interfaz");
                        Log.getInstance().error(Exception_helper.getStackTrace(e));
                    }
                }
            }
            CenBdiLogMonitor.endExecutionOK();
            Log.getInstance().trace("End Batch Input file between Sigmel and Ingen");
        } catch (Exception e) {

            Log.getInstance().error(Exception_helper.getStackTrace(e));
            CenBdiLogMonitor.endExecutionNOK(Exception_helper.getStackTrace(e));

        } finally {

            // Runs even after a failure: the pool trace is written, the connection returned and
            // the log flushed.
            CenDBPoolToFile.printTracePool(_BATCH_PROCESSS_NAME);
            liberarConexion("conn", conn);
            Log.getInstance().dump();
        }

    }


    /**
     * A SQLException here is only logged, so the caller's loop keeps going.
     */
    private static void rollback(CenRqHeaderData header) {
        try {
            header.getConn().rollback();
            Log.getInstance().detail("rollback");
        } catch (SQLException e1) {
            Log.getInstance().error("Error in rollback");
        }
    }

    /**
     * getInputFile
     *
     * @Description: Calls the interfase util class for getting the array list of row values
     * @param: CenRqHeaderData header, String szCodInterface
     * @return: ArrayList - row values and files, empty if there is no file
     * @throws: BusinessRuleException
     */
    private static ArrayList getInputFile(CenRqHeaderData header, String szCodInterface) throws BusinessRuleException {

        // Result layout read by processingInputFile: index 0 holds the values from launchInterface
        // and index 1 the file list; the list stays empty when no file is pending.
        ArrayList arrInterface = new ArrayList();

        CenBdiInterfaceData interfaceData = new CenBdiInterfaceData();
        // One file per call, so each pass of main's polling loop handles a single file followed by
        // its own commit.
        interfaceData.setMaxNumFiles(1);
        interfaceData.setInterfaceCod(szCodInterface);
        List lValuesAll = CenBdiInterfaceLaunchHelper.launchInterface(header, new ArrayList(), new ArrayList(), interfaceData);

        // see the files that are still pending to be processed
        List lstFiles = interfaceData.getFiles();
        if (!lstFiles.isEmpty()) {

            // Only the first file is inspected; getOK only controls the completion trace, so a
            // file not flagged OK is still returned.
            CenBdiInterfaceData.InterfaceFile f = (CenBdiInterfaceData.InterfaceFile) lstFiles.get(0);
            if (f.getOK()) {
                Log.getInstance().trace("Lectura de datos completada, fichero: " + f.getFile().getName());
            }

            arrInterface.add(lValuesAll);
            arrInterface.add(lstFiles);
        }

        return arrInterface;
    }

    /**
     * getTags
     *
     * @Description: Calls the stored procedure CENBDM_GET_TAGS_SIGMEL for getting list of Tags assigned with measuremnts code.
     * @param CenRqHeaderData header
     * @return: HashMap
     * @throws: Exception
     */
    private static HashMap getTags(CenRqHeaderData header) throws Exception {

        //Variable Inicialization
        GcqsQuerySystem querySystem = null;
        ResultSet rset = null;
        // Maps TAG to COD_MEDIDA; if a TAG is repeated, the last code read wins.
        HashMap registers = new HashMap();

        //Add query vector
        Vector vArgumentsQuery = new Vector();
        // The query gets a single empty argument vector, so it runs with no parameters.
        Vector vArgumentsList = new Vector();
        vArgumentsList.add(vArgumentsQuery);

        //Execute Query
        querySystem = new GcqsQuerySystem(_METHOD_NAME,
                vArgumentsList,
                header.getUser().getId(),
                header.getUser().getName(),
                header.getProfile().getId(),
                header.getLanguage().getLanguageCode(),
                header.getCountry().getCountryCode());

        // Runs on the batch connection, inside the same transaction as the rest of the run.
        querySystem.setConnection(header.getConn());

        querySystem.execute();

        rset = querySystem.getResultSet(_METHOD_NAME);

        while (rset.next()) {
            String strTag = rset.getString("TAG");
            String strCodMedida = rset.getString("COD_MEDIDA");
            // Tags with a null or empty code are left out, so saveInputFile skips rows with those
            // tags.
            if (strCodMedida != null && !strCodMedida.equals("")) {
                registers.put(strTag, strCodMedida);
            } else {
                Log.getInstance().warning("El Tag: " + strTag + " no tiene asociado ningun codigo de medida");
            }
        }

        rset.close();
        querySystem.closeStatements();

        Log.getInstance().detail("Total de valores recuperados para el metodo " + _METHOD_NAME + "son: " + registers.size());

        return registers;

    }

    /**
     * saveInputFile
     *
     * @Description: for each mapped row whose tag has a measure code, builds the hourly measurements of the row. Finally, if there are any, calls the Meassurement Insert service
     * @param header
     * @param hmRows - mapped rows of the file
     * @param tagsQuery - tags with their measure code
     * @param pInterface - interface configuration
     * @return: void
     * @throws: Exception
     */
    private static void saveInputFile(CenRqHeaderData header, HashMap<String, String[]> hmRows, HashMap tagsQuery, CenbdtInterfase pInterface) throws Exception {


        //Measurement insert servicio
        CenBdiMeasureReadingsValuesData measurementData = null;
        ArrayList lstMeasurements = new ArrayList();

        //Variable Inicialization
        String szCodMea;
        boolean bConvertir = false;
        Boolean typeProd = false;
        TimeZone timezone = null;

        Long lCalenDesp = new Long(0);

        //Default Separator Values
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        // The decimal separator is the first character of the interface's configured separator,
        // with a space as grouping; with ',' configured, '12,5' parses as 12.5.
        otherSymbols.setDecimalSeparator(pInterface.getSeparadorDecimales().charAt(0));
        otherSymbols.setGroupingSeparator(' ');

        DecimalFormat df = new DecimalFormat();

        df.setDecimalFormatSymbols(otherSymbols);

        //Default date Format
        DateFormat dateFormat = new SimpleDateFormat(pInterface.getFormatoFecha());

        Calendar calRow = Calendar.getInstance();


        //Check if convert +/-
        bConvertir = (pInterface.getIdZonaHoraria() > 0 && pInterface.getIdZonaHoraria() != CenBdiShared.getBdiIdZonaHorariaRef() && pInterface.getFlgConvFecRet());

        if (bConvertir) {

            timezone = CenBdiTimeZoneHelper.getInstance().getTimeZoneToIdTimeZone(pInterface.getIdZonaHoraria());

        }

        for (Map.Entry<String, String[]> entry : hmRows.entrySet()) {

            // Keys have the form '<tag>_<date>'; only the part before the first '_' is looked up,
            // so several days of one tag share one measure code.
            String[] szTag = entry.getKey().split("_");

            String szKeyTag = szTag[0];

            String[] values = (String[]) entry.getValue();

            if (tagsQuery.containsKey(szKeyTag)) {

                szCodMea = (String) tagsQuery.get(szKeyTag);

                // Worked out again from the key prefix and matches the layout chosen in
                // processingInputFile: group rows hold the date in field 2 and hours from field 5,
                // central rows the date in field 1 and hours from field 4.
                typeProd = (szKeyTag.contains(SIGMELCENTRALGRUPO) || !szKeyTag.contains(SIGMELCENTRAL)) ? true : false;

                if (bConvertir) {

                    // Set again on every row but always to the same zone; the parser and the
                    // calendar must share it so that hour-of-day follows the interface's zone.
                    dateFormat.setTimeZone(timezone);

                    calRow.setTimeZone(timezone);

                }

                String szDateFrom = (typeProd) ? values[2] : values[1];

                // The parsed date is the first hour of the row; with a pattern that has no time
                // part this is 00:00.
                calRow.setTime(dateFormat.parse(szDateFrom));

                int h = (typeProd) ? 5 : 4;

                // iCountHourRow is the hour the current column is expected to hold; comparing it
                // with the calendar hour reveals clock changes in the calendar's zone.
                int iCountHourRow = 0;

                int iCountFields = values.length;

                // Worked case: a 30-field group row on a normal day reads 24 values from fields 5
                // to 28, and field 29 is skipped by the check at the end of the loop.
                while (h < iCountFields) {

                    Date dtRow = calRow.getTime();

                    String szMwh = null;

                    int iContHourDay = calRow.get(Calendar.HOUR_OF_DAY);

                    // Clocks moved forward, for example the calendar shows 3 after 1 while 2 is
                    // expected: the column for the missing hour is skipped and the counter catches
                    // up.
                    if (iCountHourRow < iContHourDay) {
                        h++;
                        iCountHourRow++;

                    } else if (iCountHourRow > iContHourDay) {

                        // An hour repeats, for example 2 after 2: the counter steps back and the
                        // field limit grows by one, so the next column is read for the repeat; a
                        // 25-hour day in a 30-field row reads fields 5 to 29.
                        iCountHourRow = iCountHourRow - 1;

                        iCountFields = iCountFields + 1;
                    }

                    szMwh = values[h];

                    measurementData = new CenBdiMeasureReadingsValuesData();

                    measurementData.setMeasureCode(new Long(szCodMea));
                    measurementData.setMeasureDate(new Timestamp(dtRow.getTime()));

                    // Set to 1 for hours that CenBdiTimeZoneHelper.isWinterChange reports and 0
                    // otherwise, then stored with the reading.
                    lCalenDesp = CenBdiTimeZoneHelper.isWinterChange(dtRow, null) ? new Long(1) : new Long(0);

                    measurementData.setCalendarDespl(lCalenDesp);

                    // An empty field still produces a reading, initialised instead of parsed;
                    // trailing empty fields were already dropped by String.split, so they shorten
                    // the row instead.
                    if (szMwh.equals("")) {

                        //If value medida is empty -  init value
                        measurementData.initValue();

                    } else {

                        // A ParseException from a bad value escapes to main, which rolls back the
                        // whole file.
                        Number number = df.parse(szMwh);

                        measurementData.setValue(number.doubleValue());

                    }

                    lstMeasurements.add(measurementData);

                    // Normal step: after a read at the expected hour, move on to the next column
                    // and the next hour.
                    if (iCountHourRow == iContHourDay) {
                        h++;
                        iCountHourRow++;
                    }


                    calRow.add(Calendar.HOUR_OF_DAY, 1);

                    // The final field is skipped unless a repeated hour has raised the limit; in
                    // both cases h then reaches the limit and the loop ends.
                    if (h == iCountFields - 1) {
                        h++;
                    }

                }


            }

        }


        // All rows of the file go to the helper in one call, with online off and commits and
        // continue-on-error requested; what those flags do is decided by CenBdiMeasurementHelper.
        if (!lstMeasurements.isEmpty()) {
            //Calls the measurement insert service

            CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData();
            insertMeasurementData.setOnLine(false);
            insertMeasurementData.setDoCommits(true);
            insertMeasurementData.setContinueIfError(true);

            CenBdiMeasurementHelper.insertMeasurement(header, lstMeasurements, insertMeasurementData);

        }


    }

    /**
     * processingInputFile
     *
     * @Description:  Add to the map register and the row value. The row is a value and a measure
     * @param: ArrayList arrInputFile
     * @return: HashMap<String,String[]>
     */
    private static HashMap<String, String[]> processingInputFile(ArrayList arrInputFile) {


        String sFileName;

        HashMap<String, String[]> hmRows = new HashMap<String, String[]>();

        //Get data
        List lstFile = (List) arrInputFile.get(1);
        // Uses the layout from getInputFile: index 0 holds the values and index 1 the files; only
        // the first value list and the first file are used.
        List lValuesAll = (List) arrInputFile.get(0);
        List lValues = (List) lValuesAll.get(0);
        Boolean typeProd = false;

        String szRow;
        String[] szArrRow;

        CenBdiInterfaceData.InterfaceFile fl = (CenBdiInterfaceData.InterfaceFile) lstFile.get(0);
        // The file name alone decides the layout of every row in the file.
        sFileName = fl.getFile().getName();

        if (lValues != null && !lValues.isEmpty()) {

            for (int k = 0; k < lValues.size(); k++) {

                //separate col
                szRow = (String) lValues.get(k);
                // String.split drops trailing empty strings, so empty fields at the end of a row
                // do not count toward its length.
                szArrRow = szRow.split(";");

                // Rows with fewer fields than the key needs are skipped: a group row needs at
                // least 4 fields and a central row at least 3 for the key to be built.
                if (szArrRow.length > ((!sFileName.contains(PROHIDRA) || sFileName.contains(PROGHIDRA)) ? 3 : 2)) {


                    typeProd = (!sFileName.contains(PROHIDRA) || sFileName.contains(PROGHIDRA)) ? true : false;

                    String tag = (typeProd) ? SIGMELCENTRALGRUPO : SIGMELCENTRAL;

                    // Example: group row 'A;B;C;D;...' gives key 'SIGMELCENTRALGRUPO#A#B#D_C' and
                    // central row 'A;B;C;...' gives 'SIGMELCENTRAL#A#C_B'; the part after '_' is
                    // the field that saveInputFile parses as the date.
                    tag = tag.concat("#").concat(szArrRow[0]);

                    if (typeProd) {

                        tag = tag.concat("#").concat(szArrRow[1]);
                        tag = tag.concat("#").concat(szArrRow[3]);
                        tag = tag.concat("_").concat(szArrRow[2]);

                    } else {
                        tag = tag.concat("#").concat(szArrRow[2]);
                        tag = tag.concat("_").concat(szArrRow[1]);
                    }


                    // A later row with the same key replaces the earlier one.
                    hmRows.put(tag, szArrRow);

                    tag = "";
                }

            }

            Log.getInstance().trace("Del fichero: " + sFileName + " se ha mapeado un total de: " + hmRows.size() + " registros.");

        } else if (fl.getOK()) {
            Log.getInstance().warning("No existen datos en el fichero: " + fl.getFile().getName());
        }

        return hmRows;

    }

    /**
     * getInterface
     *
     * @Description: Call the select method over the class cenbdt - Interfase - Interfase
     * @param CenRqHeaderData header , String szCodInterface
     * @return: CenbdtInterfase, null if it does not exist
     * @throws: Exception
     */
    private static CenbdtInterfase getInterface(CenRqHeaderData header, String szCodInterface) throws Exception {

        CenbdtInterfase pInterfase = null;
        String szWhere = "";

        // RTRIM in the query removes trailing spaces from the code; only the first match is used.
        szWhere = "COD_INTERFASE = RTRIM('" + szCodInterface + "')";
        List<CenbdtInterfase> lstInterfase = CenbdtInterfase.search(header.getConn(), szWhere, "");

        //si no existe el registro en BBDD finaliza con error
        if (lstInterfase.isEmpty()) {
            // Recorded as a business error and null is returned, so main skips this interface.
            CenBdiLogMonitor.businessError("La interfaz: " + szCodInterface + "  configurada en la CTE - BDI_INTERFASE_SIGMEL_INGEN no existe en la BBDD");
        } else {
            pInterfase = lstInterfase.get(0);
            Log.getInstance().detail("Configuracion recuperada de la interfaz " + pInterfase.getCodInterfase() + " con descripcion: " + pInterfase.getDesInterfase());

        }

        return pInterfase;

    }

    /**
     * getConfiguration
     *
     * @Description: gets the configuration associated with this interfase
     * @return: Object[] - interface codes and their number, null if not configured
     * @throws: Exception
     */
    private static Object[] getConfiguration() throws Exception {

        Object[] oSigmel = null;

        // Comma-separated interface codes; splitting an empty string still gives one empty
        // element, which is why the check below tests the raw string.
        String szCte = CenBdiShared.getInterfaseSigmel();
        String[] listInterfase = szCte.split(",");

        if (!szCte.equals("")) {

            oSigmel = new Object[2];
            oSigmel[0] = listInterfase;
            // The count is stored next to the array and always equals its length.
            oSigmel[1] = listInterfase.length;
            Log.getInstance().detail("Los valores recuperados de la cte: BDI_INTERFASE_SIGMEL_INGEN son " + szCte);
        }
        return oSigmel;
    }


    /**
     * obtenerConexion
     *
     * @Description: this method retrieves a connection profile integrated with the bbdd
     * @param assignedTo
     * @param errorBundle
     * @return: java.sql.Connection
     * @throws: BusinessRuleException
     */
    private static java.sql.Connection obtenerConexion(String assignedTo, ResourceBundle errorBundle) throws BusinessRuleException {
        Pool refPool = null;
        Connection refConnection = null;

        Properties propiedades = isf.util.PropertiesLoader.getInstance()
                .getProperties(_SZ_FILE_PROPERTIES);
        String profileDb = propiedades.getProperty(CTE_DB);

        try {

            refPool = Pool.getInstance();
            // assignedTo labels the connection in the pool; liberarConexion passes the same label
            // and profile when returning it.
            refConnection = refPool.getConnection(profileDb, assignedTo);
            // With autocommit off, main decides when file data is committed or rolled back.
            refConnection.setAutoCommit(false);
        } catch (SQLException sqle) {

            throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), sqle.toString());

        }
        return refConnection;
    }


    /**
     * fillHeader
     *
     * @Description: Init the user header parameters.
     * @param conn
     * @param header
     * @return: void
     * @throws: Exception
     */
    private static void fillHeader(Connection conn, CenRqHeaderData header) throws Exception {

        String sWhere = null;
        Vector vUser = null;

        Properties propiedades = isf.util.PropertiesLoader.getInstance().getProperties(
                _SZ_FILE_PROPERTIES);
        String loginName = propiedades.getProperty(CTE_LOGIN_NAME);
        String sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
        String sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
        String szProfile = propiedades.getProperty(CTE_PROFILE);

        //Init Fijo
        //user
        sWhere = "LOGIN_NAME = '" + loginName + "'";
        // Looks up the batch user by the configured login; only the first match's id is used.
        vUser = GcssUser.search(conn, sWhere, "");

        if ((vUser != null) && (vUser.size() > 0)) {
            //profile
            Profile profile = new Profile();
            // The profile id from the properties file must be numeric; otherwise Long.valueOf
            // throws and the run ends as failed.
            profile.setId(Long.valueOf(szProfile));
            //user
            User user = new User();
            user.setId(((GcssUser) vUser.elementAt(0)).getUserId());
            user.setName(loginName);
            //language
            Language language = new Language();
            language.setLanguageCode(sLanguage);
            //country
            Country country = new Country();
            country.setCountryCode(sCountry);


            //error bundle
            ResourceBundle errorBundle = ResourceBundle.getBundle(_SZ_BUNDLE_CLASS_NAME,
                    new Locale(sLanguage, sCountry));

            //Init RqHeader
            header.setConn(conn);
            header.setUser(user);
            header.setLanguage(language);
            header.setCountry(country);
            header.setProfile(profile);
            header.setErrBundle(errorBundle);
        } else {
            //Error: no existe el usuario
            CenBdiLogMonitor.dataError("User not found: " + loginName);

            // With no matching user, the error is recorded as a data error and thrown, so main
            // ends the run as failed.
            throw new Exception(CEN_ERR_USER_NOT_FOUND);
        }
    }


    /**
     * liberarConexion
     *
     * @Description: free connection of a process
     * @param assignedTo
     * @param connection
     * @return: java.sql.Connection
     * @throws:
     */
    private static java.sql.Connection liberarConexion(String assignedTo, Connection connection) {
        Properties propiedades = isf.util.PropertiesLoader.getInstance()
                .getProperties(_SZ_FILE_PROPERTIES);
        String profileDb = propiedades.getProperty(CTE_DB);
        Pool refPool = null;
        refPool = isf.db.Pool.getInstance();
        // Returns the connection under the same profile and label used by obtenerConexion; the
        // method itself always returns null.
        refPool.freeConnection(profileDb, assignedTo, connection);
        Log.getInstance().detail("Conexion liberada");
        return null;
    }
  

}
