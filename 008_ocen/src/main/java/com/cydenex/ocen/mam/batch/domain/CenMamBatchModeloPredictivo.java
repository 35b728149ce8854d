/*
 * Batch job that loads hourly values for a predictive model from spreadsheets on FTP servers into
 * the measurement tables. main calls execute, which builds one CenRqHeaderData (connection,
 * message bundle, user, language, country) in fillHeader, runs processReports and releases the
 * connection in every case. For each active send configuration, loadMeasures maps group codes to
 * measure settings and loadFiles downloads matching files into the shared static stPath folder.
 * Each file then goes through processFiles, processSheet, processRow, a format-specific expansion,
 * sendData and updateReport, before the remote file is renamed or deleted. Failures are collected
 * as bundle message texts in a per-report list that drives both skipping and the error mail to the
 * report's email group.
 */
package com.cydenex.ocen.mam.batch.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiInsertMeasurementData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiFTPHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaNameFilter;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtServidoresExternos;
import com.cydenex.ocen.mam.batch.persistence.CenmamBatchModeloMeasures;
import com.cydenex.ocen.mam.batch.persistence.CenmamBatchModeloSend;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilesManagementHelper;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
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
import java.util.Vector;

import javax.mail.internet.AddressException;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Every member is static, so the class keeps no per-instance state and stPath is shared by the
 * whole run.
 */
public class CenMamBatchModeloPredictivo {

    /**
     * Keys looked up in the properties file named by _SZFILEPROPERTIES_MAM; fillHeader reads them
     * all and freeConnection reads the profile key again.
     */
    private static final String _CTE_DB_PROFILE_NAME = "dbProfile";
    private static final String _CTE_PATH = "tempPath";
    private static final String _SZFILEPROPERTIES_MAM = "ocen.medioambiente.CenMamBatchModeloPredictivo.properties";
    /**
     * Passed to the connection pool as the owner name on both getConnection and freeConnection, so
     * the two calls must use the same value.
     */
    private static final String _CLASSNAME = "com.cydenex.ocen.mam.batch.CenMamBatchModeloPredictivo";
    private static final String _CTE_LANGUAGE_NAME = "languageCode";
    private static final String _CTE_COUNTRY_NAME = "countryCode";
    private static final String _CTE_USER_NAME = "loginName";

    /**
     * The three caught types are logged through the matching monitor category and the method
     * returns normally, so main still reports a successful end for them; other exceptions reach
     * main.
     */
    private static void execute() {
        CenRqHeaderData headerData = null;

        try {
            headerData = new CenRqHeaderData();
            fillHeader(headerData);
            processReports(headerData);
        } catch (SQLException ex) {
            CenBdiLogMonitor.dataError(ex.getMessage(), true);
            CenBdiLogMonitor.dataError(Exception_helper.getStackTrace(ex));
            return;
        } catch (GcqsQuerySystemException ex) {
            CenBdiLogMonitor.paramError(ex.getMessage(), true);
            CenBdiLogMonitor.paramError(Exception_helper.getStackTrace(ex));
            return;
        } catch (BusinessRuleException ex) {
            CenBdiLogMonitor.businessError(ex.getMessage(), true);
            CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(ex));
            return;
        } finally {
            freeConnection(headerData);
        }
    }

    /**
     * Fills the header that every later step reads its connection, bundle and user data from; it
     * must run before processReports.
     */
    private static void fillHeader(CenRqHeaderData headerData) {
        Connection conn = null;
        PropertiesLoader propertiesLoader = null;
        Properties propComun = null;
        ResourceBundle bundle = null;

        String strDBProfileBDI = null;
        Profile profile = null;
        Locale locale = null;
        Language language = null;
        Country country = null;
        User user = null;

        propertiesLoader = PropertiesLoader.getInstance();
        propComun = propertiesLoader.getProperties(_SZFILEPROPERTIES_MAM);

        try {
            strDBProfileBDI = propComun.getProperty(_CTE_DB_PROFILE_NAME);
            language = new Language(propComun.getProperty(_CTE_LANGUAGE_NAME));
            country = new Country(propComun.getProperty(_CTE_COUNTRY_NAME));
            locale = new Locale(language.getLanguageCode(), country.getCountryCode());
            user = new User(-1, propComun.getProperty(_CTE_USER_NAME));
            stPath = propComun.getProperty(_CTE_PATH);
        } catch (Exception e) {
            strDBProfileBDI = "dbcenmam";
            language = new Language("es");
            country = new Country("ES");
            locale = new Locale(language.getLanguageCode(), country.getCountryCode());
            user = new User(-1, "BCHMAM01");
            stPath = "";
        }

        // Pooled connection under the chosen profile; it stays open for the whole run and is
        // committed explicitly in updateReport.
        conn = Pool.getInstance().getConnection(strDBProfileBDI, _CLASSNAME);
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenMamResourceBundle", locale);

        profile = new Profile();

        headerData.setConn(conn);
        headerData.setErrBundle(bundle);
        headerData.setUser(user);
        headerData.setLanguage(language);
        headerData.setProfile(profile);
        headerData.setCountry(country);
    }

    /**
     * Releases the connection only when it exists and is still open; the profile name comes from
     * the properties file again rather than from the header, and any error is only logged so
     * execute's finally block cannot throw.
     */
    private static void freeConnection(CenRqHeaderData headerData) {
        PropertiesLoader propertiesLoader = null;
        Properties propComun = null;

        propertiesLoader = PropertiesLoader.getInstance();
        propComun = propertiesLoader.getProperties(_SZFILEPROPERTIES_MAM);

        try {
            if (headerData != null
                    && headerData.getConn() != null
                    && !headerData.getConn().isClosed()) {

                Pool.getInstance()
                        .freeConnection(propComun.getProperty(_CTE_DB_PROFILE_NAME), _CLASSNAME, headerData.getConn());
            }
        } catch (Exception ex) {
            CenBdiLogMonitor.criticalError("Exception: " + ex.getMessage());
        }

    }

    /**
     * Drives the per-report cycle; the order matters because measures must be mapped before rows
     * are read, and temporary files are removed only after every file of the report has been
     * handled.
     */
    private static void processReports(CenRqHeaderData header) throws GcqsQuerySystemException,
            SQLException,
            BusinessRuleException {
        List lstReports = null;
        List lstErrors = null;
        List lstData = null;
        List lstFiles = null;
        File file = null;
        Map hashMeasures = null;
        CenmamBatchModeloSend pModeloSend = null;
        // One timestamp for the whole run, so file-name masks, the last-processed date and the
        // hour check in checkLastSend all agree across reports.
        Date dtNow = new Date();

        lstReports = getReports(header);
        for (int i = 0; i < lstReports.size(); i++) {
            lstErrors = new ArrayList();
            hashMeasures = new HashMap();
            pModeloSend = (CenmamBatchModeloSend) lstReports.get(i);
            loadMeasures(pModeloSend, lstErrors, hashMeasures, header);
            lstFiles = loadFiles(pModeloSend, lstErrors, dtNow, header);
            // The update clause replaces lstErrors after every file, so the isEmpty test only
            // stops the loop when loadFiles failed before the first file; an error in one file is
            // mailed for that file and the next file still runs.
            for (int j = 0; lstErrors.isEmpty() && j < lstFiles.size(); j++, lstErrors = new ArrayList()) {
                file = (File) lstFiles.get(j);
                lstData = processFiles(file, lstErrors, hashMeasures, header);
                sendData(lstData, lstErrors, header);
                // Called once per file with the whole file list; it only writes when this file
                // produced no errors.
                updateReport(pModeloSend, lstFiles, lstErrors, dtNow, header);
                // Mail goes out only when the report has a non-null, non-zero email group.
                if (!lstErrors.isEmpty() && !pModeloSend.isNullEmailGroup() && pModeloSend.getEmailGroup() != 0) {
                    sendError(lstErrors, pModeloSend.getEmailGroup(), file, header);
                }
                renameDeleteFile(pModeloSend, file, lstErrors, header);
            }
            // Removes every downloaded copy, including files not reached when the loop did not
            // start, so they are not listed again by the next report that reads the same temporary
            // folder.
            deleteTempFiles(lstFiles);
            checkLastSend(pModeloSend, dtNow, lstErrors, header);
            // At this point lstErrors holds a loadFiles error or the missing-file message from
            // checkLastSend; per-file errors were already mailed inside the loop.
            if (!lstErrors.isEmpty() && !pModeloSend.isNullEmailGroup() && pModeloSend.getEmailGroup() != 0) {
                sendError(lstErrors, pModeloSend.getEmailGroup(), null, header);
            }
            deleteFilesOld(pModeloSend, header);
        }
    }

    /**
     * Records the day the report last received data, as midnight of dtNow; for example a run at
     * 14:37 stores that day at 00:00. Database errors are only logged and do not reach lstErrors.
     */
    private static void updateReport(CenmamBatchModeloSend pModeloSend,
            List lstFiles,
            List lstErrors,
            Date dtNow,
            CenRqHeaderData header) {
        Calendar cal = null;
        java.sql.Date dtProcess = null;
        if (lstFiles != null && !lstFiles.isEmpty() && lstErrors.isEmpty()) {
            cal = Calendar.getInstance();
            cal.setTimeInMillis(dtNow.getTime());
            // Clearing the time fields makes the stored value comparable day by day in
            // checkLastSend.
            cal.set(Calendar.MILLISECOND, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            dtProcess = new java.sql.Date(cal.getTimeInMillis());
            pModeloSend.setLastFileProcess(dtProcess);
            try {
                pModeloSend.update(header.getConn());
                header.getConn().commit();
                Log.getInstance().trace("Se actualiza el informe: " + pModeloSend.getIdModeloSend() + " a la fecha: " + dtProcess.toString());
            } catch (Exception ex) {
                CenBdiLogMonitor.dataError(Exception_helper.getStackTrace(ex));
            }
        }
    }

    /**
     * Adds the missing-file message when the run happens in the configured check hour and no file
     * was processed today; for example with check hour 10, a run at 10:15 whose last processed
     * date is yesterday adds the message, while one at 11:00 adds nothing.
     */
    private static void checkLastSend(CenmamBatchModeloSend pModeloSend,
            Date dtNow,
            List lstErrors,
            CenRqHeaderData header) {
        Calendar cal = null;
        java.sql.Date dtDateNow = null;
        try {
            // Miramos si hay que hacer la comprobación
            cal = Calendar.getInstance();
            cal.setTimeInMillis(dtNow.getTime());
            if (CenMamShared.getPrevCargarHour() == (cal.get(Calendar.HOUR_OF_DAY))) {
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                dtDateNow = new java.sql.Date(cal.getTimeInMillis());
                // updateReport stores midnight, so a file processed earlier today gives an equal
                // date, which is not after today and raises no message.
                if (pModeloSend.getLastFileProcess() == null || dtDateNow.after(pModeloSend.getLastFileProcess())) {
                    lstErrors.add(header.getErrBundle().getString(NOFILE));
                }
            }
        } catch (Exception ex) {
            CenBdiLogMonitor.criticalError("No se comprueba la última fecha del informe. Error:" + Exception_helper.getStackTrace(ex));
        }
    }

    /**
     * Skips insertion when the file already has errors; this check also keeps a null lstData from
     * processFiles from being read. An empty result becomes the no-data message and an insertion
     * failure becomes the not-processed message.
     */
    private static void sendData(List lstData, List lstErrors, CenRqHeaderData header) {
        CenBdiInsertMeasurementData measurementData = null;

        try {
            if (lstErrors.isEmpty()) {
                if (lstData.isEmpty()) {
                    lstErrors.add(header.getErrBundle().getString(NODATA));
                } else {
                    // The insertion options are fixed values for every call; they are passed
                    // through to CenBdiMeasurementHelper unchanged.
                    measurementData = new CenBdiInsertMeasurementData();
                    measurementData.setOnLine(true);
                    measurementData.setPendingCalc(true);
                    measurementData.setCalcAtEnd(false);
                    measurementData.setModificaFlag(1);
                    measurementData.setFlagPI(0);
                    measurementData.setSequencePte(null);
                    measurementData.setDoCommits(true);
                    CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList) lstData, measurementData);
                }
            }
        } catch (Exception ex) {
            lstErrors.add(header.getErrBundle().getString(NOPROCESS));
            CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(ex));
        }
    }

    /**
     * Mails the report's group with the bundle subject and, when a file is given, a body line
     * naming it; mail failures are logged and never propagate into the processing loop.
     */
    public static void sendError(List lstErrors, long idGroup, File file, CenRqHeaderData header) {
        String szSubject = null;
        StringBuffer sbBody = null;
        String[] bufTo = null;
        CenMailHelper objMail = null;

        try {
            szSubject = String_helper.nullToEmpty(header.getErrBundle().getString(MAIL_SUBJECT));
            sbBody = new StringBuffer();
            if (file != null) {
                sbBody.append(String_helper.nullToEmpty(header.getErrBundle().getString(MAIL_BODY)));
                sbBody.append(" " + file.getName() + ".\n");
            }
            // Only the first collected message goes into the body; lstErrors must not be empty
            // here, which both callers check before calling.
            sbBody.append(lstErrors.get(0));
            objMail = new CenMailHelper(header.getErrBundle());
            bufTo = mailBuffTo(idGroup, header);
            objMail.setBufTo(bufTo);
            objMail.setSubject(szSubject);
            objMail.setText(sbBody.toString());
            objMail.sendMail();
            Log.getInstance().info("Notificacion enviada al grupo: [" + idGroup + "]");
        } catch (Exception e) {
            CenBdiLogMonitor.businessError("Error de envío de notificacion:[" + Exception_helper.getStackTrace(e) + "]", true);
        }
    }

    /**
     * Reads the addresses of the group through the named query, using the group id as a string
     * argument, and copies the DIRECCION column into an array in result order; the result set is
     * closed in finally.
     */
    private static String[] mailBuffTo(long idGroup, CenRqHeaderData rqHeaderData) throws SQLException,
            GcqsQuerySystemException,
            CenBusinessRuleException,
            AddressException {
        String[] address = null;
        List vDestination = new ArrayList();
        String strMethodName = "CENBDI_GET_EMAILS_OF_GROUP";
        List arg = new Vector(1);
        ResultSet rset = null;

        try {
            arg.add(Long.toString(idGroup));
            rset = querySystemRead(strMethodName, arg, rqHeaderData);
            while (rset.next()) {
                vDestination.add(rset.getString("DIRECCION"));
            }
        } finally {
            if (rset != null) {
                rset.close();
            }
        }
        address = new String[vDestination.size()];

        for (int i = 0; i < vDestination.size(); i++) {
            address[i] = (String) vDestination.get(i);
        }
        return address;
    }

    /**
     * Runs a named query with the header's user, profile, language and country on the header's
     * connection and returns the first result set, or null when the query system gave no results;
     * the caller must close it.
     */
    protected static ResultSet querySystemRead(String strConsulta,
            List vecArg,
            CenRqHeaderData rqHeaderData) throws SQLException,
            GcqsQuerySystemException,
            CenBusinessRuleException {
        ResultSet rset = null;
        GcqsQuerySystem querySystem = null;
        List vecResult = null;
        List vecArgList = new Vector(1);
        // The argument list is wrapped in one more list because the query system takes a list of
        // argument sets; here there is a single set.
        vecArgList.add(vecArg);

        querySystem = new GcqsQuerySystem(strConsulta,
                (Vector) vecArgList,
                rqHeaderData.getUser().getId(),
                rqHeaderData.getUser().getName(),
                rqHeaderData.getProfile().getId(),
                rqHeaderData.getLanguage().getLanguageCode(),
                rqHeaderData.getCountry().getCountryCode());
        querySystem.setConnection(rqHeaderData.getConn());
        querySystem.execute();
        if (querySystem.getResults() != null) {
            vecResult = querySystem.getResults();
            if (!vecResult.isEmpty()) {
                // Each result entry is a Vector whose element at index 1 holds the ResultSet.
                rset = (ResultSet) ((Vector) vecResult.get(0)).get(1);
            }
        }
        return rset;
    }

    /**
     * Reads only the first sheet; WorkbookFactory chooses the workbook type from the stream. On
     * any failure it logs, adds the not-processed message and returns null, or a partly filled
     * list if processSheet threw midway.
     */
    private static ArrayList processFiles(File file, List lstErrors, Map hashMeasures, CenRqHeaderData header) {
        ArrayList lstData = null;
        Workbook wb = null;
        Sheet sheet = null;
        FileInputStream fileInput = null;
        try {
            Log.getInstance().trace("Procesando fichero: " + file.getName());
            fileInput = new FileInputStream(file);
            wb = WorkbookFactory.create(fileInput);
            sheet = wb.getSheetAt(0);
            lstData = new ArrayList();
            processSheet(sheet, lstErrors, lstData, hashMeasures, header);
        } catch (Exception e) {
            CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
            lstErrors.add(header.getErrBundle().getString(NOPROCESS));
        } finally {
            // Liberamos el fichero para poder borrarlo después
            try {
                if (fileInput != null) {
                    fileInput.close();
                }
            } catch (IOException ioe) {
                fileInput = null;
            }
        }
        return lstData;
    }

    /**
     * Walks every row index up to the last one, skipping absent rows and rows whose first two
     * cells are missing or blank; column A holds the date, column B the group code and the
     * following columns the hourly values.
     */
    private static void processSheet(Sheet sheet,
            List lstErrors,
            ArrayList lstData,
            Map hashMeasures,
            CenRqHeaderData header) {
        Row rowData = null;
        Cell cellDate = null;
        Cell cellGroup = null;

        Date dtDate = null;
        String stGroup = null;

        for (int iRow = 0; iRow <= sheet.getLastRowNum(); iRow++) {
            rowData = sheet.getRow(iRow);
            if (rowData != null) {
                cellDate = rowData.getCell(0);
                cellGroup = rowData.getCell(1);
                if (cellDate != null && cellGroup != null
                        && cellDate.getCellType() != Cell.CELL_TYPE_BLANK && cellGroup.getCellType() != Cell.CELL_TYPE_BLANK) {
                    // Conversion errors add a message but the row is still passed on; processRow
                    // then drops it when the date is null or the group is empty.
                    dtDate = getValueDate(cellDate, lstErrors, header);
                    stGroup = getValueString(cellGroup, lstErrors, header);
                    processRow(dtDate, stGroup, lstErrors, rowData, lstData, hashMeasures, header);
                }
            }
        }
    }

    /**
     * Rows whose group is not configured for this report are ignored silently, as are measures
     * whose format is neither constant, because the switch has no default branch.
     */
    private static void processRow(Date dtDate,
            String stGroup,
            List lstErrors,
            Row rowData,
            ArrayList lstData,
            Map hashMeasures,
            CenRqHeaderData header) {
        CenmamBatchModeloMeasures pMea = null;
        if (dtDate != null && stGroup != null && !stGroup.equals("") && hashMeasures.containsKey(stGroup)) {
            pMea = (CenmamBatchModeloMeasures) hashMeasures.get(stGroup);
            switch ((int) pMea.getFormat()) {
            case NORMAL_FORMAT:
                processFormatNormal(pMea, dtDate, rowData, lstData, lstErrors, header);
                break;
            case SUNDAY_FORMAT:
                processFormatSunday(pMea, dtDate, rowData, lstData, lstErrors, header);
                break;
            }
        }
    }

    /**
     * Reads 24 cells from column index 2 (hour 0) to index 25 (hour 23); for instance cell index 5
     * is hour 3. Each present value is stored for the row's day and copied to the same hour 7 and
     * 14 days later, so a full row yields 72 readings.
     */
    private static void processFormatNormal(CenmamBatchModeloMeasures pMea,
            Date dtDate,
            Row rowData,
            ArrayList lstData,
            List lstErrors,
            CenRqHeaderData header) {
        Double dbValue = null;
        Cell cellValue = null;
        CenBdiMeasureReadingsValuesData valueData = null;
        long llMeasureCode = pMea.getCodMedida();

        for (int i = 0; i < 24; i++) {
            cellValue = rowData.getCell(i + 2);
            dbValue = getValueNumber(cellValue, lstErrors, header);

            if (dbValue != null) {
                valueData = new CenBdiMeasureReadingsValuesData();
                valueData.setMeasureCode(llMeasureCode);
                valueData.setMeasureDate(dateWithHour(dtDate, i, 0));
                // The value is truncated toward zero, so 12.7 is stored as 12 and -0.5 as 0.
                valueData.setValue(dbValue.longValue());
                valueData.setCalendarDespl(0);
                lstData.add(valueData);

                // Misma hora, siete días después
                valueData = new CenBdiMeasureReadingsValuesData();
                valueData.setMeasureCode(llMeasureCode);
                valueData.setMeasureDate(dateWithHour(dtDate, i, 7));
                valueData.setValue(dbValue.longValue());
                valueData.setCalendarDespl(0);
                lstData.add(valueData);

                // Misma hora, catorce días después
                valueData = new CenBdiMeasureReadingsValuesData();
                valueData.setMeasureCode(llMeasureCode);
                valueData.setMeasureDate(dateWithHour(dtDate, i, 14));
                valueData.setValue(dbValue.longValue());
                valueData.setCalendarDespl(0);
                lstData.add(valueData);
            }
        }
    }

    /**
     * Keeps each present hourly value for the row's day and repeats it on the next getDaysRep()
     * days, writing 0 on Sundays or when the row is all zeros. For example with daysRep 3, a
     * Friday row and hour 8 value 40 gives Friday 40, Saturday 40, Sunday 0 and Monday 40.
     */
    private static void processFormatSunday(CenmamBatchModeloMeasures pMea,
            Date dtDate,
            Row rowData,
            ArrayList lstData,
            List lstErrors,
            CenRqHeaderData header) {
        Double dbValue = null;
        Cell cellValue = null;
        CenBdiMeasureReadingsValuesData valueData = null;
        CenBdiMeasureReadingsValuesData valueTemp = null;
        ArrayList lstTemp = null;
        boolean boNull = true;
        Calendar cal = null;
        long llMeasureCode = pMea.getCodMedida();
        long llDaysRep = pMea.getDaysRep();
        Timestamp dtDateAux = null;

        lstTemp = new ArrayList(24);
        cal = Calendar.getInstance();

        for (int i = 0; i < 24; i++) {
            cellValue = rowData.getCell(i + 2);
            dbValue = getValueNumber(cellValue, lstErrors, header);

            if (dbValue != null) {
                valueData = new CenBdiMeasureReadingsValuesData();
                valueData.setMeasureCode(llMeasureCode);
                valueData.setMeasureDate(dateWithHour(dtDate, i, 0));
                valueData.setValue(dbValue.longValue());
                valueData.setCalendarDespl(0);
            } else {
                valueData = null;
            }
            // Missing hours are stored as null so that the list index always equals the hour.
            lstTemp.add(valueData);
        }
        // Comprobamos si el array esta lleno de 0
        for (int i = 3; i < 24; i++) {
            valueData = (CenBdiMeasureReadingsValuesData) lstTemp.get(i);
            if (valueData != null && valueData.getValue() != 0.0d) {
                boNull = false;
            }
        }
        // Rellenamos por hora los datos
        for (int i = 0; i < 24; i++) {

            valueData = (CenBdiMeasureReadingsValuesData) lstTemp.get(i);
            // Guardamos los datos del día leído
            if (valueData != null) {
                lstData.add(valueData);
                // Recorremos los días para los que se necesita la medida
                for (int j = 0; j < llDaysRep; j++) {
                    valueTemp = new CenBdiMeasureReadingsValuesData();
                    valueTemp.setMeasureCode(llMeasureCode);
                    valueTemp.setCalendarDespl(0);
                    dtDateAux = new Timestamp(dateWithHour(dtDate, i, j + 1).getTime());
                    valueTemp.setMeasureDate(dtDateAux);
                    cal.setTimeInMillis(dtDateAux.getTime());
                    if (boNull || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                        valueTemp.setValue(0.0d);
                    } else {
                        valueTemp.setValue(valueData.getValue());
                    }
                    lstData.add(valueTemp);
                }
            }
        }
    }

    /**
     * Returns the given day at the given hour plus the given number of days, with minutes, seconds
     * and milliseconds cleared, using the default time zone; for example hour 5 with days 7 gives
     * 05:00:00.000 one week later. An hour of 24 or more becomes midnight of the following day.
     */
    private static Timestamp dateWithHour(Date date, int hour, int days) {
        Timestamp dtDate = null;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTime());
        if (hour < 24) {
            cal.set(Calendar.HOUR_OF_DAY, hour);
        } else {
            cal.add(Calendar.DATE, 1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
        }
        cal.add(Calendar.DATE, days);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        dtDate = new Timestamp(cal.getTimeInMillis());
        return dtDate;
    }

    /**
     * Numeric and formula cells are read as spreadsheet dates and rounded to the second; text
     * cells are parsed with the default day/month/year pattern; other types give null. A failure
     * adds the not-processed message and returns null.
     */
    private static Date getValueDate(Cell cell, List lstErrors, CenRqHeaderData header) {
        Date dtValue = null;
        String strAux = null;
        try {
            switch (cell.getCellType()) {
            case Cell.CELL_TYPE_NUMERIC:
                dtValue = cell.getDateCellValue();
                dtValue = fixDateValue(dtValue);
                break;
            case Cell.CELL_TYPE_STRING:
                strAux = cell.getStringCellValue();
                dtValue = convertStringToDate(strAux, null);
                break;
            case Cell.CELL_TYPE_BLANK:
                break;
            case Cell.CELL_TYPE_BOOLEAN:
                break;
            case Cell.CELL_TYPE_ERROR:
                break;
            case Cell.CELL_TYPE_FORMULA:
                dtValue = cell.getDateCellValue();
                dtValue = fixDateValue(dtValue);
                break;
            }
        } catch (Exception ex) {
            CenBdiLogMonitor.dataError(Exception_helper.getStackTrace(ex));
            lstErrors.add(header.getErrBundle().getString(NOPROCESS));
        }
        return dtValue;
    }

    /**
     * Gives the group code text: whole numbers lose the decimal part (101.0 becomes "101") and
     * numbers with a fraction use a comma (101.5 becomes "101,5"). Boolean and error cells give
     * the empty string, which makes processRow drop the row.
     */
    private static String getValueString(Cell cell, List lstErrors, CenRqHeaderData header) {
        String strValue = "";
        try {
            switch (cell.getCellType()) {
            case Cell.CELL_TYPE_NUMERIC:
                BigDecimal bdNumber = new BigDecimal(cell.getNumericCellValue());
                BigDecimal bdParteEntera = new BigDecimal(cell.getNumericCellValue());
                bdParteEntera = bdParteEntera.setScale(0, BigDecimal.ROUND_FLOOR);
                // BigDecimal keeps the exact binary value, and flooring also works for negatives:
                // -3.5 floors to -4, the difference 0.5 is positive and the comma form is used.
                if (bdNumber.subtract(bdParteEntera).doubleValue() > 0) {
                    strValue = convertDoubleToString(cell.getNumericCellValue());
                } else {
                    strValue = Long.toString((long) cell.getNumericCellValue());
                }
                break;
            case Cell.CELL_TYPE_STRING:
                strValue = cell.getStringCellValue();
                break;
            case Cell.CELL_TYPE_BLANK:
                strValue = "";
                break;
            case Cell.CELL_TYPE_BOOLEAN:
                break;
            case Cell.CELL_TYPE_ERROR:
                break;
            case Cell.CELL_TYPE_FORMULA:
                strValue = cell.getStringCellValue();
                break;
            }
        } catch (Exception ex) {
            lstErrors.add(header.getErrBundle().getString(NOPROCESS));
            CenBdiLogMonitor.dataError(Exception_helper.getStackTrace(ex));
        }
        return strValue;
    }

    /**
     * A missing cell gives null, which the callers treat as an empty hour; text cells accept
     * either decimal mark through convertStringToDouble. Conversion failures add the not-processed
     * message and return null.
     */
    private static Double getValueNumber(Cell cell, List lstErrors, CenRqHeaderData header) {
        Double dbValue = null;
        String strAux = null;
        try {
            if (cell != null) {
                switch (cell.getCellType()) {
                case Cell.CELL_TYPE_NUMERIC:
                    dbValue = new Double(cell.getNumericCellValue());
                    break;
                case Cell.CELL_TYPE_STRING:
                    strAux = cell.getStringCellValue();
                    dbValue = convertStringToDouble(strAux);
                    break;
                case Cell.CELL_TYPE_BLANK:
                    dbValue = null;
                    break;
                case Cell.CELL_TYPE_BOOLEAN:
                    break;
                case Cell.CELL_TYPE_ERROR:
                    break;
                case Cell.CELL_TYPE_FORMULA:
                    dbValue = new Double(cell.getNumericCellValue());
                    break;
                }
            }
        } catch (Exception ex) {
            lstErrors.add(header.getErrBundle().getString(NOPROCESS));
            CenBdiLogMonitor.dataError(Exception_helper.getStackTrace(ex));
        }
        return dbValue;
    }

    /**
     * Formats with a comma as decimal mark and without grouping, so 1234.5 becomes "1234,5"; the
     * fraction digits follow the default locale's pattern.
     */
    public static String convertDoubleToString(double dDato) {
        String sDatoAux = null;
        String sDecimalSeparator = ",";
        String sGroupingSeparator = ".";

        DecimalFormat numberformatter = new java.text.DecimalFormat();
        numberformatter.setGroupingUsed(false);
        DecimalFormatSymbols formattersymbols = numberformatter.getDecimalFormatSymbols();
        formattersymbols.setDecimalSeparator(sDecimalSeparator.charAt(0));
        formattersymbols.setGroupingSeparator(sGroupingSeparator.charAt(0));
        numberformatter.setDecimalFormatSymbols(formattersymbols);

        sDatoAux = numberformatter.format(dDato);
        return sDatoAux;
    }

    /**
     * Adds 499 ms and then clears the milliseconds, which rounds to the nearest second;
     * 10:00:00.600 becomes 10:00:01 and 10:00:00.400 stays 10:00:00.
     */
    private static Date fixDateValue(Date dtValue) {
        Calendar cal = Calendar.getInstance();
        Date dtFixed = null;

        if (dtValue != null) {
            cal.setTimeInMillis(dtValue.getTime());
            cal.add(Calendar.MILLISECOND, 999 / 2);
            cal.set(Calendar.MILLISECOND, 0);

            dtFixed = cal.getTime();
        }
        return dtFixed;
    }

    /**
     * Null or empty input returns null rather than failing; SimpleDateFormat is lenient by
     * default, so out-of-range fields roll over instead of raising ParseException.
     */
    public static Date convertStringToDate(String date, String stPattern) throws ParseException {
        Date dateReturn = null;
        String strPatron = null;
        if (stPattern != null && !stPattern.equals("")) {
            strPatron = stPattern;
        } else {
            strPatron = "dd/MM/yyyy";
        }
        if (date != null && !date.equals("")) {
            SimpleDateFormat formatter = new SimpleDateFormat(strPatron);
            dateReturn = formatter.parse(date);
        }
        return dateReturn;
    }

    /**
     * Tries the dot-decimal form first, so "12.5" parses directly. On failure, text without dots
     * has its commas turned into dots ("12,5" becomes 12.5). Otherwise dots and commas are swapped
     * through the temporary character. A failure of the second attempt throws
     * NumberFormatException to the caller.
     */
    public static Double convertStringToDouble(String sDato) {
        StringBuffer sbDatoAux = new StringBuffer(sDato);
        String sDecimalSeparator = ",";
        String sGroupingSeparator = ".";
        String sTemporaly = "·";
        String sReplace = "";
        Double dDato = null;

        try {
            dDato = new Double(sbDatoAux.toString());
        } catch (NumberFormatException nfe) {
            if (sbDatoAux.indexOf(sGroupingSeparator) == -1) {
                sReplace = replaceCharByString(sbDatoAux.toString(), sDecimalSeparator.charAt(0), sGroupingSeparator);
                sbDatoAux = new StringBuffer(sReplace);
                dDato = new Double(sbDatoAux.toString());
            } else {
                sReplace = replaceCharByString(sbDatoAux.toString(), sGroupingSeparator.charAt(0), sTemporaly);
                sbDatoAux = new StringBuffer(sReplace);
                sReplace = replaceCharByString(sbDatoAux.toString(), sDecimalSeparator.charAt(0), sGroupingSeparator);
                sbDatoAux = new StringBuffer(sReplace);
                sReplace = replaceCharByString(sbDatoAux.toString(), sTemporaly.charAt(0), sDecimalSeparator);
                sbDatoAux = new StringBuffer(sReplace);
                dDato = new Double(sbDatoAux.toString());
            }
        }
        return dDato;
    }

    /**
     * Replaces every occurrence of the character with the whole string, which may be longer than
     * one character.
     */
    private static String replaceCharByString(String sDato, char cReplace, String sReplace) {
        StringBuffer sDatoAux = new StringBuffer("");

        for (int iChar = 0; iChar < sDato.length(); iChar++) {
            if (sDato.charAt(iChar) == cReplace) {
                sDatoAux.append(sReplace);
            } else {
                sDatoAux.append(sDato.charAt(iChar));
            }
        }
        return sDatoAux.toString();
    }

    /**
     * Loads the active send configurations and traces each id and description; the caller iterates
     * the returned list directly.
     */
    public static List getReports(CenRqHeaderData header) throws GcqsQuerySystemException,
            CenBusinessRuleException,
            SQLException {
        List lstReports = null;
        CenmamBatchModeloSend pAux = null;
        Log.getInstance().trace("Leemos los informes a lanzar...");
        lstReports = CenmamBatchModeloSend.search(header.getConn(),
                "ACTIVE = 1",
                null);
        if (lstReports != null && !lstReports.isEmpty()) {
            Log.getInstance().trace("Informes encontrados:");
            for (int i = 0; i < lstReports.size(); i++) {
                pAux = (CenmamBatchModeloSend) lstReports.get(i);
                Log.getInstance().trace("Informe con id = " + pAux.getIdModeloSend() + " Descripción = " + pAux.getDescription());
            }
        }
        return lstReports;
    }

    private static void loadMeasures(CenmamBatchModeloSend pReport, List lstErrors, Map hashMeasures, CenRqHeaderData header) throws SQLException {
        List vMeasures = null;
        CenmamBatchModeloMeasures pMea = null;

        // The filter text is built from the numeric report id.
        vMeasures = CenmamBatchModeloMeasures.search(header.getConn(), "ID_MODELO_SEND = " + pReport.getIdModeloSend(), null);
        if (vMeasures != null && !vMeasures.isEmpty()) {
            for (int i = 0; i < vMeasures.size(); i++) {
                pMea = (CenmamBatchModeloMeasures) vMeasures.get(i);
                // Keyed by group code; when two measures share a code the later one replaces the
                // earlier. processRow looks keys up with column B text, so only keys equal to that
                // text ever match.
                hashMeasures.put(pMea.getCodGroup(), pMea);
            }
        }
    }

    /**
     * Never returns null: both a null file list and an exception become an empty list, and the
     * exception also adds the not-processed message, which stops this report's file loop and is
     * mailed.
     */
    private static List loadFiles(CenmamBatchModeloSend pReport, List lstErrors, Date dtNow, CenRqHeaderData header) {
        List lstFiles = null;
        CenbdtServidoresExternos sExterno = null;
        String stNameFile = null;

        try {
            Log.getInstance().trace("Procesamos el informe con id: " + pReport.getIdModeloSend());
            Log.getInstance().trace("Descripcion: " + pReport.getDescription());
            // Buscamos el servidor externo
            sExterno = CenbdtServidoresExternos.read(header.getConn(), pReport.getIdServidor());
            stNameFile = getNameFile(pReport, dtNow);
            lstFiles = getFilesFTP(pReport.getPathFile(), stNameFile, sExterno);
            if (lstFiles != null) {
                Log.getInstance().trace("Ficheros encontrados: " + lstFiles.size());
                for (int i = 0; i < lstFiles.size(); i++) {
                    Log.getInstance().trace("Fichero: " + ((File) lstFiles.get(i)).getName());
                }
            } else {
                lstFiles = new ArrayList();
            }
        } catch (Exception e) {
            lstFiles = new ArrayList();
            lstErrors.add(header.getErrBundle().getString(NOPROCESS));
            CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
        }

        return lstFiles;
    }

    /**
     * Replaces the $yyyy$, $MM$ and $dd$ tokens in the configured name with dtNow rendered by
     * CenMamDateHelper in the matching pattern, so each run looks for that day's file.
     */
    private static String getNameFile(CenmamBatchModeloSend pReport, Date dtNow) {
        StringBuffer sbResult = null;
        java.sql.Date dtDate = null;

        sbResult = new StringBuffer(pReport.getNameFile());
        dtDate = new java.sql.Date(dtNow.getTime());

        sbResult = new StringBuffer(applyMask(sbResult.toString(), "\\$yyyy\\$", getMaskDate("yyyy", dtDate)));
        sbResult = new StringBuffer(applyMask(sbResult.toString(), "\\$MM\\$", getMaskDate("MM", dtDate)));
        sbResult = new StringBuffer(applyMask(sbResult.toString(), "\\$dd\\$", getMaskDate("dd", dtDate)));

        return sbResult.toString();
    }

    private static String applyMask(String strPrefijo,
            String strMask,
            String strReplace) {
        // The mask is a regular expression, which is why callers escape the dollar signs; without
        // the escapes $ would act as an end-of-input anchor and nothing would be replaced.
        String strProcessed = strPrefijo.replaceAll(strMask, strReplace);
        return strProcessed;
    }

    private static String getMaskDate(String strPattern,
            java.sql.Date dtDate) {
        String strProcessed = CenMamDateHelper.convertDateToString(dtDate, strPattern);
        return strProcessed;
    }

    /**
     * Returns an empty list when no connection could be opened or mget throws IOException, which
     * is treated as the file not existing; other exceptions reach loadFiles. The connection is
     * always closed and close errors are ignored.
     */
    private static List getFilesFTP(String stPathFile, String stNameFile, CenbdtServidoresExternos sExterno) throws Exception {
        List lstFiles = null;
        CenBdiFTPHelper ftp = null;
        CenBdiPlantillaNameFilter filterName = null;

        lstFiles = new ArrayList();
        try {
            ftp = connectFTP(sExterno);
            if (ftp != null) {
                // Downloads land in stPath, set by fillHeader; with the fallback value the folder
                // is the empty path.
                ftp.setFTPRemoteAndLocalDirectories(stPathFile, stPath);
                try {
                    ftp.mget(stNameFile);
                    filterName = new CenBdiPlantillaNameFilter(stNameFile);
                    // Lists local files in stPath that match the same name, so anything already
                    // there with a matching name is processed too; deleteTempFiles empties these
                    // after each report.
                    lstFiles = CenFilesManagementHelper.obtainFilesFromPath(stPath, filterName, false);
                } catch (IOException ioe) {
                    Log.getInstance().trace("No existe el fichero: " + stNameFile);
                }
            }
        } finally {
            try {
                if (ftp != null) {
                    ftp.closeFTPConnection();
                }
            } catch (Exception ioe) {
                ftp = null;
            }
        }

        return lstFiles;
    }

    /**
     * Returns an open connection, or null when there is no server record or opening fails; the
     * caller owns the connection and must close it. Host, user and password pass through
     * CenBdiTranslateFilesHelper before use, and transfers use the BIN mode.
     */
    private static CenBdiFTPHelper connectFTP(CenbdtServidoresExternos sExterno) throws Exception {
        CenBdiFTPHelper ftp = null;
        boolean bFTPConnOpened = false;
        try {

            if (sExterno != null) {
                ftp = new CenBdiFTPHelper();
                bFTPConnOpened = ftp.openFTPConnection(CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getNombreMaquina()),
                        CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getUsuario()),
                        CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getPassword()),
                        BIN);
            }

            if (!bFTPConnOpened) {
                ftp = null;
            }

            return ftp;
        } catch (Exception ex) {
            if (ftp != null && !bFTPConnOpened) {
                ftp = null;
            }
            throw ex;
        }
    }

    /**
     * Acts only when the file had no errors; renaming takes precedence, so delete is used only
     * when renaming is off. Failures are logged with the message only and do not stop the loop.
     */
    private static void renameDeleteFile(CenmamBatchModeloSend pReport,
            File file,
            List lstErrors,
            CenRqHeaderData header) {
        try {
            if (lstErrors.isEmpty()) {
                if (pReport.getRenameFile()) {
                    renameFiles(pReport, file, header.getConn());
                } else if (pReport.getDeleteFile()) {
                    deleteFiles(pReport, file, header.getConn());
                }
            }
        } catch (Exception ex) {
            CenBdiLogMonitor.dataError(ex.getMessage());
        }
    }

    private static void renameFiles(CenmamBatchModeloSend pReport, File file, Connection conn) throws Exception {
        StringBuffer sbPrefijo = null;
        String stPrefFich = pReport.getPrefixFile();

        Log.getInstance().trace("Renombramos el Fichero: " + file.getPath());
        // Evitamos prefijos nulos o vacíos
        if (stPrefFich == null || stPrefFich.equals("")) {
            // An empty or null configured prefix falls back to "READ_", so "data.xls" becomes
            // "READ_data.xls" on the server.
            stPrefFich = "READ_";
        }
        sbPrefijo = new StringBuffer(stPrefFich);

        CenbdtServidoresExternos sExterno = null;
        // Renombramos en el servidor indicado por la linea
        sExterno = CenbdtServidoresExternos.read(conn, pReport.getIdServidor());
        renameFilesFTP(pReport, sExterno, file, sbPrefijo.toString());
    }

    /**
     * Opens a separate FTP connection for each processed file and closes it in finally.
     */
    private static void renameFilesFTP(CenmamBatchModeloSend pReport,
            CenbdtServidoresExternos sExterno,
            File file,
            String strPrefijo) throws Exception {
        CenBdiFTPHelper ftp = null;

        try {
            ftp = connectFTP(sExterno);
            if (ftp != null) {
                // Renombramos el fichero procesado en la ruta remota
                ftp.setRemoteDir(pReport.getPathFile());
                // Renames in the report's remote folder, where the file was downloaded from, using
                // only the local file name.
                ftp.rename(file.getName(), strPrefijo + file.getName());
            }
        } finally {
            try {
                if (ftp != null) {
                    ftp.closeFTPConnection();
                }
            } catch (Exception ioe) {
                ftp = null;
            }
        }
    }

    /**
     * Reads the server record again for the report and deletes the remote copy of the processed
     * file.
     */
    private static void deleteFiles(CenmamBatchModeloSend pReport, File file, Connection conn) throws Exception {
        CenbdtServidoresExternos sExterno = null;

        sExterno = CenbdtServidoresExternos.read(conn, pReport.getIdServidor());
        deleteFilesFTP(pReport, sExterno, file);
    }

    private static void deleteFilesFTP(CenmamBatchModeloSend pReport,
            CenbdtServidoresExternos sExterno,
            File file) throws Exception {
        CenBdiFTPHelper ftp = null;

        ftp = connectFTP(sExterno);
        if (ftp != null) {
            ftp.setRemoteDir(pReport.getPathFile());
            ftp.delete(file.getName());
        }
    }

    // Borramos los ficheros antiguos donde daysLog es el número de días desde la fecha del nombre;
    // en caso de prefijo se le quita antes.
    private static void deleteFilesFTPOld(CenmamBatchModeloSend pReport,
            CenbdtServidoresExternos sExterno,
            String stNameFile) throws Exception {
        // Lists remote names matching the wildcard pattern from deleteFilesOld and deletes those
        // that checkDelete accepts; the connection is closed in finally.
        String[] arrFiles = null;
        String stOldFile = null;
        CenBdiFTPHelper ftp = null;

        try {
            ftp = connectFTP(sExterno);
            if (ftp != null) {
                ftp.setRemoteDir(pReport.getPathFile());
                arrFiles = ftp.ls(stNameFile);
                for (int i = 0; i < arrFiles.length; i++) {
                    Log.getInstance().trace("Archivo " + i + ": " + arrFiles[i]);
                }
                for (int i = 0; i < arrFiles.length; i++) {
                    stOldFile = arrFiles[i];
                    if (checkDelete(pReport, stOldFile)) {
                        ftp.delete(stOldFile);
                    }
                }
            }
        } finally {
            try {
                if (ftp != null) {
                    ftp.closeFTPConnection();
                }
            } catch (Exception ioe) {
                ftp = null;
            }
        }
    }

    /**
     * Decides from the date in the file name, not from server timestamps, and uses the current
     * time rather than dtNow.
     */
    private static boolean checkDelete(CenmamBatchModeloSend pReport,
            String stOldFile) {
        boolean boDelete = false;
        String stFile = null;
        Date dtAux = null;
        Date dtActual = new Date();
        // Si hay prefijo se lo quitamos a la cadena
        if (pReport.getRenameFile()) {
            // When renaming is on, as many leading characters as the configured prefix has are
            // removed before the date is read.
            stFile = stOldFile.substring(pReport.getPrefixFile().length(), stOldFile.length());
        } else {
            stFile = stOldFile;
        }
        dtAux = CenMamDateHelper.convertStringToDate(stFile, "yyyy_MM_dd");
        // Only a name that gives a non-null date can be deleted; other names matching the pattern
        // are kept.
        if (dtAux != null && CenMamDateHelper.daysBetweenDates(dtActual, dtAux) > pReport.getDaysLog()) {
            boDelete = true;
        }

        return boDelete;
    }

    /**
     * Removes the local downloaded copies; a failed delete is not detected.
     */
    private static void deleteTempFiles(List lstFiles) {
        File file = null;
        if (!lstFiles.isEmpty()) {
            for (int i = 0; i < lstFiles.size(); i++) {
                file = (File) lstFiles.get(i);
                Log.getInstance().trace("Eliminamos Fichero: " + file.getPath());
                file.delete();
            }
        }
    }

    /**
     * Runs only when the retention days are positive and the report has a server; it builds the
     * remote name pattern, adding the prefix when renaming is on, because processed files then
     * carry it. Errors are logged and do not reach lstErrors.
     */
    private static void deleteFilesOld(CenmamBatchModeloSend pReport, CenRqHeaderData header) {
        StringBuffer sbNameFile = null;
        CenbdtServidoresExternos pExterno = null;

        try {
            if (pReport != null && pReport.getDaysLog() > 0 && !pReport.isNullIdServidor()) {
                if (pReport.getRenameFile()) {
                    sbNameFile = new StringBuffer();
                    sbNameFile.append(pReport.getPrefixFile());
                    sbNameFile.append(pReport.getNameFile());
                } else {
                    sbNameFile = new StringBuffer(pReport.getNameFile());
                }
                sbNameFile = new StringBuffer(replaceMask(sbNameFile.toString()));
                pExterno = CenbdtServidoresExternos.read(header.getConn(), pReport.getIdServidor());
                if (pExterno != null) {
                    deleteFilesFTPOld(pReport, pExterno, sbNameFile.toString());
                }
            }
        } catch (Exception ex) {
            CenBdiLogMonitor.dataError("Error al borrar ficheros antiguos: " + Exception_helper.getStackTrace(ex));
        }
    }

    /**
     * Turns each date token into "*", so "PREV_$yyyy$_$MM$_$dd$" becomes "PREV_*_*_*" and the
     * listing matches files of any day.
     */
    private static String replaceMask(String stNameFile) {
        StringBuffer sbReturn = null;

        sbReturn = new StringBuffer(stNameFile);
        sbReturn = new StringBuffer(applyMask(sbReturn.toString(), "\\$yyyy\\$", "*"));
        sbReturn = new StringBuffer(applyMask(sbReturn.toString(), "\\$MM\\$", "*"));
        sbReturn = new StringBuffer(applyMask(sbReturn.toString(), "\\$dd\\$", "*"));

        return sbReturn.toString();
    }

    /**
     * Registers the run with the monitor under its job code; only exceptions that escape execute
     * mark it as failed. System.exit(0) runs in every case, so the exit status is 0 even after a
     * failure.
     */
    public static void main(String[] argv) {
        try {
            CenBdiLogMonitor.initExecution("OCENMAMMODPRED");
            Log.getInstance().trace("Comienzo");
            execute();
            Log.getInstance().trace("Terminó Ok");
            CenBdiLogMonitor.endExecutionOK();
        } catch (Throwable ex) {
            CenBdiLogMonitor.endExecutionNOK(Exception_helper.getStackTrace(ex));
        } finally {
            System.exit(0);
        }
    }

    /**
     * Local folder for downloaded files, set by fillHeader and read by getFilesFTP; it must be set
     * before any report is processed.
     */
    private static String stPath = "";

    /**
     * Transfer mode passed to openFTPConnection on every connection.
     */
    public static final String BIN = "bin";
    // Mensajes

    private static final String NOPROCESS = "ErrorFicheroNoProcesado";
    /**
     * Bundle keys; the lists hold the texts resolved from the header's bundle, not the keys, so
     * mails are in the configured language.
     */
    private static final String NODATA = "ErrorFicheroNoDatos";
    private static final String NOFILE = "ErrorFicheroNoExiste";

    // Mensajes de email
    private static final String MAIL_SUBJECT = "PrevCargaSubject";
    /**
     * Bundle keys for the subject and the line that introduces the failing file's name in the
     * error mail.
     */
    private static final String MAIL_BODY = "PrevCargaBody";

    // Formatos
    private static final int NORMAL_FORMAT = 0;
    /**
     * Values of the measure's format field selecting processFormatNormal or processFormatSunday;
     * any other value makes processRow ignore the row.
     */
    private static final int SUNDAY_FORMAT = 1;
}
