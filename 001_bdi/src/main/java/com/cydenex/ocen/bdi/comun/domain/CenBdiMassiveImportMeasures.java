/*
 * Loads measurement values from workbooks (xls, xlsx) or delimited text files (csv) into the
 * database, one file at a time, and marks each row with a result. main parses the options, builds
 * the file list, opens a pooled connection with auto-commit off, and hands each file to execute or
 * executeCsv according to its extension. Both readers resolve the row's measure, parse its date,
 * value, flag and calendar shift, and store the measurement through insertOrUpdate. They commit
 * every commitInterval rows and replace the connection every REFRESH_CONN_INTERVAL rows,
 * publishing the new one in conexionActual so main commits and frees the current one. Results are
 * saved under a PROCESSED_ name that later runs skip, and a summary is logged and optionally
 * emailed.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class CenBdiMassiveImportMeasures {

    /**
     * Pool profile name, read once at the start of main from the shared properties node; every
     * getConnection and freeConnection call passes it together with _CLASS_NAME.
     */
    private static String profileDB;

    /**
     * Connection the readers currently use; they replace it when they refresh.
     */
    private static Connection conexionActual;

    /**
     * SimpleDateFormat pattern for date text in both readers. It is static, so a -dt value applies
     * to every file in the run, and isSummerChange only checks dates whose pattern contains "HH".
     */
    private static String patronFecha = "yyyy-MM-dd HH:mm:ss";

    // ---------------------------------------------------
    // PROPERTY CONSTANTS
    // ---------------------------------------------------
    private static final String _PROFILE = "dbProfile";
    private static final String _COUNTRY = "countryCode";
    private static final String _LANGUAGE = "languageCode";
    /**
     * Properties node under which dbProfile, languageCode and countryCode are looked up; the last
     * two build the Locale that selects the message bundle.
     */
    private static final String _NODE = "ocen.bdi.comun.Shared";

    // ---------------------------------------------------
    // CONST STRINGS
    // ---------------------------------------------------
    private static final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    /**
     * Requester tag handed to the pool with each connection request and release.
     */
    private static final String _CLASS_NAME = "com.cydenex.ocen.bdi.comun.domain.CenBdiMassiveImportMeasures";
    /**
     * Stored as the updating user on every measurement this import inserts or updates.
     */
    private static final String COD_USU_ACT = "MassiveImportMeasures";
    /**
     * Oracle duplicate-key error code. insertOrUpdate searches the exception text for it to decide
     * whether a failed insert should become an update of the existing row.
     */
    private static final String ORA_UNIQUE_CONSTRAINT_VIOLATED = "ORA-00001";

    // ---------------------------------------------------
    // COLUMN CELLS
    // ---------------------------------------------------
    public static final int COD_MEDIDA = 0;
    /**
     * Zero-based column positions shared by both readers: measure code 0, import code 1, date 2,
     * value 3, calendar shift 4, flag 5. Columns 6 and 7 receive the result in workbooks, while
     * the CSV reader appends its result after the original line text instead.
     */
    public static final int COD_IMPORT_MEDIDA = 1;
    public static final int FECHA = 2;
    public static final int VALOR = 3;
    public static final int CALEN_DESP = 4;
    public static final int FLAG = 5;
    public static final int KO_CELL = 6;
    public static final int DES_ERROR_CELL = 7;
    public static final int AUX_CELL = 10;

    // ---------------------------------------------------
    // CONSTS
    // ---------------------------------------------------
    public static final String OK = "OK";
    /**
     * Result text written for a failed row; successful rows get OK only in the CSV output,
     * workbook rows are marked only on failure.
     */
    public static final String KO = "ERROR";
    /**
     * Prefix given to the output file name. main skips any file whose name already starts with it,
     * so rerunning over a directory does not import the results again.
     */
    public static final String PROCESS = "PROCESSED_";
    /**
     * Keys of the bundle messages used by statistics and by the file-error email; ERR_PROC takes
     * the file path as its argument.
     */
    public static final String FILE_PROC = "ArchivoProcesado";
    public static final String ROWS_PROC = "FilasProcMedIns";
    public static final String START_END_PROC = "InicioFinProceso";
    public static final String TOTAL = "Total";
    public static final String ERR_PROC = "ErrorProcesandoArchivo";
    /**
     * Extensions are compared case-insensitively in main to choose the reader.
     */
    public static final String XLSX = "xlsx";
    public static final String XLS = "xls";
    public static final String CSV = "csv";
    /**
     * Number of data rows after which a reader closes its connection and takes a new one from the
     * pool.
     */
    public static final int REFRESH_CONN_INTERVAL = 1000;

    /**
     * Holds the switches given after -opts; only onlyInsert is recognised.
     */
    private static class Options {

        /**
         * When true, a duplicate measurement is reported as a row error instead of overwriting the
         * stored value.
         */
        public boolean bOnlyInsert = false;
    }

    /**
     * Parses the command line, then processes each listed file with its own connection, committing
     * at the end and always rolling back and freeing the connection in finally. A per-file
     * exception is logged and the loop moves on to the next file; bad arguments print the usage
     * and throw CenBusinessRuleException.
     */
    public static void main(String[] args) throws CenBusinessRuleException {

        Pool dbPool = null;
        Connection conn = null;
        ResourceBundle bundle = null;
        profileDB = Properties_helper.getPropertyFromNode(_NODE, _PROFILE);
        String mail = null;
        String file = null;
        boolean mtz = false;
        // Commit interval in data rows; the readers use it as a modulus, so -c 0 makes the first
        // row's finally block throw ArithmeticException, which main catches and logs for that
        // file.
        int commitInterval = 25;
        boolean parametersOk = true;
        // Default field separator for csv files; it is passed to String.split and therefore read
        // as a regular expression.
        String separator = ";";
        String directory = null;

        List<String> fileList = new ArrayList<>();
        Options options = new Options();

        // I need the context_id and the name of the file to process
        if (args.length < 1) {
            Log.getInstance().criticalError("Please, insert the context_id and the file to process");
            throw new CenBusinessRuleException();
        }

        // Parsing stops at the first error because parametersOk is part of the loop condition;
        // unknown arguments are ignored.
        for (int i = 0; i < args.length && parametersOk; i++) {
            if (args[i].equals("-f")) {
                if (i + 1 == args.length) {
                    parametersOk = false;
                } else {
                    // Collects every following argument up to one that is empty or starts with
                    // '-'. The index i is not advanced past them, so the outer loop revisits these
                    // names, finds no flag and ignores them.
                    for (int j = i + 1; j < args.length && args[j].length() > 0
                            && args[j].charAt(0) != '-'; j++) {
                        fileList.add(args[j]);
                    }
                    if (fileList.isEmpty()) {
                        parametersOk = false;
                    }
                }
            } else if (args[i].equals("-d")) {
                if (i + 1 == args.length) {
                    parametersOk = false;
                } else {
                    // The directory argument is consumed here by advancing i; the files found are
                    // appended to any already given with -f.
                    directory = args[i + 1];
                    i++;
                    try {
                        // The canonical form resolves relative paths and links before the
                        // existence check; any exception here, such as an unreadable path, only
                        // turns the arguments invalid.
                        File fDir = new File(directory).getCanonicalFile();
                        if (fDir.exists() && fDir.isDirectory()) {
                            // Only regular files directly inside the directory are taken;
                            // subdirectories are not walked.
                            for (File f : fDir.listFiles()) {
                                if (f.isFile()) {
                                    fileList.add(f.getAbsolutePath());
                                }
                            }
                        } else {
                            parametersOk = false;
                        }
                    } catch (Exception e) {
                        Log.getInstance().error(Exception_helper.getStackTrace(e));
                        parametersOk = false;
                    }

                    // The list may also hold files from an earlier -f, so an empty directory is
                    // accepted when files were already given.
                    if (fileList.isEmpty()) {
                        parametersOk = false;
                    }
                }
            } else if (args[i].equals("-c")) {
                if (i + 1 == args.length) {
                    parametersOk = false;
                } else {
                    // A non-numeric value throws NumberFormatException out of main, before any
                    // file is opened.
                    commitInterval = Integer.parseInt(args[i + 1]);
                    i++;
                }
            } else if (args[i].equals("-e")) {
                if (i + 1 == args.length) {
                    parametersOk = false;
                } else {
                    mail = args[i + 1];
                    i++;
                }
            } else if (args[i].equals("-mtz")) {
                // Makes the readers parse date text in the time zone of each measure that has a
                // positive zone id.
                mtz = true;
            } else if (args[i].equals("-dt")) {
                if (i + 1 == args.length) {
                    parametersOk = false;
                } else {
                    // Replaces the static date pattern before any file is read, so all files share
                    // it.
                    setPatronFecha(args[i + 1]);
                    i++;
                }
            } else if (args[i].equals("-s")) { // separator for csv file
                if (i + 1 == args.length) {
                    parametersOk = false;
                } else {
                    // Note that split treats the value as a regex, so a separator such as "|" must
                    // be given escaped.
                    separator = args[i + 1];
                    i++;
                }
            } else if (args[i].equals("-opts")) {
                // Get options
                for (int j = i + 1; j < args.length && args[j].length() > 0
                        && args[j].charAt(0) != '-'; j++) {
                    // Option words are matched case-insensitively and unknown words are ignored;
                    // as with -f, the outer loop revisits them harmlessly.
                    if ("onlyInsert".equalsIgnoreCase(args[j])) {
                        options.bOnlyInsert = true;
                    }
                }
            }
        }

        if (parametersOk) {
            dbPool = Pool.getInstance();
            // The bundle class named by _bundleClassName is loaded for the language and country
            // from the properties node; the readers cast it to CenBdiResourceBundle to format
            // messages with arguments.
            bundle = ResourceBundle.getBundle(_bundleClassName,
                    new Locale(Properties_helper.getPropertyFromNode(_NODE, _LANGUAGE),
                            Properties_helper.getPropertyFromNode(_NODE, _COUNTRY)));
            for (int i = 0; i < fileList.size(); i++) {
                file = fileList.get(i);
                try {
                    // Output files carry the PROCESSED_ prefix, so results from earlier runs in
                    // the same directory are not imported again.
                    if (new File(file).getName().startsWith(PROCESS)) {
                        continue;
                    }

                    // Each file gets its own connection; it is also stored in conexionActual
                    // because the readers may swap it for a new one during the file.
                    conn = dbPool.getConnection(profileDB, _CLASS_NAME);
                    conexionActual = conn;
                    // Auto-commit is off so rows are written in batches of commitInterval;
                    // anything still pending after the reader returns is committed below.
                    conn.setAutoCommit(false);

                    Log.getInstance().trace("Comienza el proceso. Archivo " + file);

                    String[] fileSplit = file.split("\\.");
                    // Everything after the last dot; a name with no dot yields the whole path,
                    // which matches no extension and is only logged.
                    String ext = fileSplit[fileSplit.length - 1];

                    if (ext.equalsIgnoreCase(XLSX) || ext.equalsIgnoreCase(XLS)) {
                        execute(dbPool, conn, bundle, file, commitInterval, mail, mtz, options);
                    } else if (ext.equalsIgnoreCase(CSV)) {
                        executeCsv(dbPool, conn, bundle, file, commitInterval, mail, mtz, separator, options);
                    } else {
                        Log.getInstance().trace("Archivo de extensi\u00ef\u00bf\u00bdn no admitida.");
                    }

                    // Takes the connection the reader ended with, since the local variable still
                    // refers to the one closed at the last refresh.
                    conn = conexionActual;
                    conn.commit();

                    Log.getInstance().trace("Finaliza el proceso. Archivo " + file);
                } catch (Exception e) {
                    Log.getInstance().error(Exception_helper.getStackTrace(e));
                } finally {
                    // Runs after success as well: by then everything is committed, so the rollback
                    // only discards work left pending by an exception, and the connection actually
                    // in use is returned to the pool.
                    if (conn != null) {
                        conn = conexionActual;
                        try {
                            conn.rollback();
                        } catch (SQLException sqlException) {
                            sqlException.printStackTrace();
                            Log.getInstance().error(sqlException.toString());
                        }
                        dbPool.freeConnection(profileDB, _CLASS_NAME, conn);
                        conn = null;
                    }
                }
            }

            // Flushes the log once after all files are done.
            Log.getInstance().dump();

        } else {
            // Usage text listing every option accepted by the loop above.
            Log.getInstance().criticalError("Arguments error");
            Log.getInstance().criticalError("-f file1 file2...:\t[OPTIONAL] File to process. Optional only if -d specified.");
            Log.getInstance().criticalError("-d dir\t[OPTIONAL] Directory with files to process. Optional only if -f specified.");
            Log.getInstance().criticalError("-c number:\t[OPTIONAL] Commit interval. Default 25");
            Log.getInstance().criticalError("-e email:\t[OPTIONAL] Email");
            Log.getInstance().criticalError("-mtz:\t[OPTIONAL] Use Multi Time Zone");
            Log.getInstance().criticalError("-dt format:\t[OPTIONAL] Date format used in file. Default yyyy-MM-dd HH:mm:ss");
            Log.getInstance().criticalError("-s:\t[OPTIONAL] Separator for csv files, default ;");
            Log.getInstance().criticalError("-opts:\t[OPTIONAL] Options for process, as follows:");
            Log.getInstance().criticalError("    onlyInsert, only try insert. If measurement exists, return error. Default false.");
            Log.getInstance().dump();
            throw new CenBusinessRuleException();
        }
    }

    /**
     * Reads the first sheet of a workbook, writes each data row's measurement, marks failed rows
     * with ERROR and a reason in columns 6 and 7, then writes the workbook back and renames it
     * with the PROCESSED_ prefix. Row errors of the caught kinds only mark the row; file read or
     * write failures end the file and send the ERR_PROC message by email.
     */
    private static void execute(Pool dbPool, Connection conn, ResourceBundle bundle, String path, int commitInterval,
            String mail, boolean mtz, Options options) {

        CenbdmMedidas medida = null;
        // Per-file caches of measures keyed by code and by import code, so each distinct code is
        // looked up in the database once per file.
        HashMap<Long, CenbdmMedidas> hMedidas = new HashMap<Long, CenbdmMedidas>();
        HashMap<String, CenbdmMedidas> hMedidasImport = new HashMap<String, CenbdmMedidas>();

        int filasProcesadas = 0;
        int medicionesCorrectas = 0;
        Timestamp dateInit = new Timestamp(System.currentTimeMillis());
        Row row = null;
        // One-element array used as an output parameter: getMeasurementDate sets it when the date
        // text does not exist as written in its time zone.
        boolean[] bErrorLegalTime = new boolean[] { false };

        try {

            File file = new File(path);
            FileInputStream fileIS = new FileInputStream(file);
            // The .xls suffix chooses the older binary format reader; any other name, including
            // .XLS in upper case, is opened as xlsx, since this check is case-sensitive while
            // main's is not.
            Workbook workbook = path.toLowerCase().endsWith("." + XLS) ? new HSSFWorkbook(fileIS) : new XSSFWorkbook(fileIS);

            // Cerramos el fileInputStream
            fileIS.close();

            // Only the first sheet is processed; its first row is taken as the header.
            Sheet sheet = workbook.getSheetAt(0);
            Iterator<Row> rowIterator = sheet.iterator();

            if (rowIterator.hasNext()) {
                Row headers = rowIterator.next();

                Log.getInstance().trace("Procesando las cabeceras.");

                // Iterate cells of headers
                String strHeaders = "";
                if (headers != null) {
                    Iterator<Cell> cellIterator = headers.iterator();
                    while (cellIterator.hasNext()) {
                        Cell cell = cellIterator.next();
                        // Only text cells are collected for the header trace; numeric or blank
                        // header cells are skipped.
                        if (cell != null && cell.getCellType() == Cell.CELL_TYPE_STRING) {
                            strHeaders = strHeaders.concat(cell.getStringCellValue()).concat("\t");
                        }
                    }
                    Log.getInstance().trace(strHeaders);
                    // The header gets RESULT and DES ERROR labels over the result columns so the
                    // rewritten file shows what setKo fills in.
                    if (headers.getCell(KO_CELL) == null) {
                        headers.createCell(KO_CELL);
                    }
                    headers.getCell(KO_CELL).setCellValue("RESULT");
                    if (headers.getCell(DES_ERROR_CELL) == null) {
                        headers.createCell(DES_ERROR_CELL);
                    }
                    headers.getCell(DES_ERROR_CELL).setCellValue("DES ERROR");
                }
            }

            while (rowIterator.hasNext()) {
                // Counts data rows only, the header excluded; the same count drives the commit and
                // refresh intervals and the statistics.
                filasProcesadas++;
                row = rowIterator.next();
                try {
                    if (row != null) {
                        // Starts at zero so a missing or non-numeric code cell falls through to
                        // the import-code lookup below.
                        Long codMedida = 0L;
                        String codImportMedida = null;
                        medida = null;

                        /**
                         * Obtenemos la medida que habra que usar
                         */
                        Cell cellCodMedida = row.getCell(COD_MEDIDA);
                        if (cellCodMedida != null) {
                            if (cellCodMedida.getCellType() == Cell.CELL_TYPE_STRING) {
                                // A text cell that is not a whole number throws
                                // NumberFormatException, which marks the row ERROR.
                                codMedida = Long.valueOf(cellCodMedida.getStringCellValue());
                            } else if (cellCodMedida.getCellType() == Cell.CELL_TYPE_NUMERIC) {
                                // Numeric cells are truncated, e.g. 12.7 becomes 12.
                                codMedida = Double.valueOf(cellCodMedida.getNumericCellValue()).longValue();
                            }
                        }

                        // Codes of zero or less are treated as absent, so the row is identified by
                        // its import code instead.
                        if (codMedida != null && codMedida > 0L) {
                            if (hMedidas.containsKey(codMedida)) {
                                medida = hMedidas.get(codMedida);
                            } else {
                                // The result is cached as returned, so later rows with the same
                                // code reuse it without another read.
                                medida = CenbdmMedidas.read(conn, codMedida);
                                hMedidas.put(codMedida, medida);
                            }
                        } else {
                            Cell cellCodImportMedida = row.getCell(COD_IMPORT_MEDIDA);
                            if (cellCodImportMedida == null) {
                                Log.getInstance()
                                        .warning("Medida sin c\u00c3\u00b3digo de medida ni c\u00c3\u00b3digo de importaci\u00c3\u00b3n de medida.");
                            } else {
                                if (cellCodImportMedida.getCellType() == Cell.CELL_TYPE_STRING) {
                                    codImportMedida = cellCodImportMedida.getStringCellValue();
                                } else if (cellCodImportMedida.getCellType() == Cell.CELL_TYPE_NUMERIC) {
                                    // A numeric import-code cell is converted from its double, so
                                    // 123 is looked up as "123.0".
                                    codImportMedida = String.valueOf(cellCodImportMedida.getNumericCellValue());
                                }
                                if (codImportMedida == null) {
                                    Log.getInstance()
                                            .warning("Medida sin c\u00c3\u00b3digo de medida ni c\u00c3\u00b3digo de importaci\u00c3\u00b3n de medida.");
                                } else {
                                    if (hMedidasImport.containsKey(codImportMedida)) {
                                        medida = hMedidasImport.get(codImportMedida);
                                    } else {
                                        // Quotes are doubled so the value stays a SQL string literal
                                        String where = "COD_IMPORT_MEDIDA = '".concat(codImportMedida.replace("'", "''")).concat("'");
                                        // The text is embedded in the WHERE clause with quotes
                                        // doubled above, e.g. O'Brien becomes 'O''Brien'.
                                        Vector<CenbdmMedidas> medidas = CenbdmMedidas.search(conn, where, null);
                                        if (medidas != null && !medidas.isEmpty()) {
                                            // When several measures share the import code, the
                                            // first one returned is used.
                                            medida = medidas.get(0);
                                        }
                                        // Unknown import codes are cached as null too, so repeated
                                        // rows with the same code skip the search and fail at
                                        // once.
                                        hMedidasImport.put(codImportMedida, medida);
                                    }
                                }
                            }
                        }

                        // Rows whose measure cannot be resolved are marked with the ErrorNotCode
                        // message and no measurement is written.
                        if (medida == null) {
                            Log.getInstance().error("No se ha podido encontrar la medida.");
                            setKo(row, ((CenBdiResourceBundle) bundle).getString("ErrorNotCode"));
                        } else {
                            Timestamp ttFecha = null;
                            Double valor = null;
                            Long calenDesp = null;
                            Long flag = null;
                            Long codPartMesAgr = null;

                            Cell cellFecha = row.getCell(FECHA);
                            Cell cellValor = row.getCell(VALOR);
                            Cell cellCalDesp = row.getCell(CALEN_DESP);
                            Cell cellFlag = row.getCell(FLAG);

                            // Returns null when the cell is missing, not parseable, or of a type
                            // the chosen mode does not accept; it also sets bErrorLegalTime.
                            ttFecha = getMeasurementDate(cellFecha, medida, mtz, bErrorLegalTime);
                            valor = getMeasurementValue(cellValor);
                            flag = getMeasurementFlag(cellFlag);

                            if (ttFecha == null) {
                                Log.getInstance().error("Medida sin fecha.");
                                setKo(row, ((CenBdiResourceBundle) bundle).getString("errorFormatDate"));
                            } else if (bErrorLegalTime[0]) {
                                setKo(row, ((CenBdiResourceBundle) bundle).getString("MeasureNoIsLegalTime"));
                            } else {
                                // The partition code is derived from the measure's aggregation
                                // partition and the date; it is part of the measurement key.
                                codPartMesAgr = CenBdiMeasurementHelper.getCodPartMesAgr(medida.getCodPartAgr(), ttFecha);
                                // Measures whose calendar management is "N" store plain
                                // measurements; any other value stores calendar measurements keyed
                                // also by the calendar shift.
                                if ("N".equalsIgnoreCase(medida.getGestionCalendario())) { // Sin calendario
                                    CenbdmMedicionS medicionS = new CenbdmMedicionS();

                                    medicionS.setCodMedida(medida.getCodMedida());
                                    medicionS.setCodPartMesAgr(codPartMesAgr);
                                    medicionS.setFechaExtended(new java.sql.Date(ttFecha.getTime()));
                                    if (valor == null) {
                                        medicionS.setNullValor();
                                    } else {
                                        medicionS.setValor(valor);
                                    }
                                    if (flag == null) {
                                        // Rows without a flag get the default code from
                                        // CenBdiShared, parsed as a number; a non-numeric setting
                                        // throws NumberFormatException, which marks the row ERROR.
                                        medicionS.setFlag(Long.parseLong(CenBdiShared.getPropertyValueCodeInLimit()));
                                    } else {
                                        medicionS.setFlag(flag);
                                    }
                                    medicionS.setCodUsuarioAct(COD_USU_ACT);
                                    medicionS.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));

                                    insertOrUpdate(conn, medicionS, options.bOnlyInsert);
                                } else { // Con calendario
                                    // A blank shift cell is stored as 0, while a non-numeric text
                                    // shift throws NumberFormatException and fails the row.
                                    calenDesp = getMeasurementCalDesp(cellCalDesp);
                                    if (calenDesp == null) {
                                        Log.getInstance().trace("Medida sin desplazamiento de calendario.");
                                        calenDesp = 0L;
                                    }

                                    // The shift is wrapped in an array so adjustDateAndCalenDesp
                                    // can hand back a changed value together with the date for the
                                    // measure's time zone.
                                    Long[] lCalenDesp = { calenDesp };
                                    CenBdiTimeZoneHelper.adjustDateAndCalenDesp(ttFecha, lCalenDesp,
                                            medida.getIdZonaHoraria());
                                    calenDesp = lCalenDesp[0];

                                    CenbdmMedicionC medicionC = new CenbdmMedicionC();

                                    medicionC.setCodMedida(medida.getCodMedida());
                                    medicionC.setCodPartMesAgr(codPartMesAgr);
                                    medicionC.setFechaExtended(new java.sql.Date(ttFecha.getTime()));
                                    if (valor == null) {
                                        medicionC.setNullValor();
                                    } else {
                                        medicionC.setValor(valor);
                                    }
                                    if (flag == null) {
                                        medicionC.setFlag(Long.parseLong(CenBdiShared.getPropertyValueCodeInLimit()));
                                    } else {
                                        medicionC.setFlag(flag);
                                    }
                                    medicionC.setCalenDesp(calenDesp);
                                    medicionC.setCodUsuarioAct(COD_USU_ACT);
                                    medicionC.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));

                                    insertOrUpdate(conn, medicionC, options.bOnlyInsert);
                                }

                                // The cached measure object is changed in place, so the flag is
                                // written to the database only on the first stored row for that
                                // measure in this file.
                                if ("N".equalsIgnoreCase(medida.getTieneMediciones())) {
                                    medida.setTieneMediciones("S");
                                    medida.update(conn);
                                }

                                Log.getInstance().trace("Medici\u00ef\u00bf\u00bdn insertada. C\u00ef\u00bf\u00bdd. Medida: "
                                        + medida.getCodMedida() + " Fecha: " + ttFecha.toString() + " Valor: " + valor);
                                // Counted only when the measurement and the measure update both
                                // succeed.
                                medicionesCorrectas++;
                            }
                        }
                    } else {
                        Log.getInstance().error("Fila vac\u00ef\u00bf\u00bda. " + filasProcesadas);
                    }
                } catch (SQLException e) {
                    Log.getInstance().error("Error fila. " + filasProcesadas + "\n" + e.toString());
                    Log.getInstance().error(Exception_helper.getStackTrace(e));
                    setKo(row, e.getLocalizedMessage());
                } catch (GcgcCorruptedRegisterException e) {
                    Log.getInstance().error("Error fila. " + filasProcesadas + "\n" + e.toString());
                    Log.getInstance().error(Exception_helper.getStackTrace(e));
                    setKo(row, e.getLocalizedMessage());
                } catch (CenBusinessRuleException e) {
                    Log.getInstance().error("Error fila. " + filasProcesadas + "\n" + e.toString());
                    Log.getInstance().error(Exception_helper.getStackTrace(e));
                    setKo(row, e.getLocalizedMessage());
                } catch (NumberFormatException e) {
                    Log.getInstance().error("Error fila. " + filasProcesadas + "\n" + e.toString());
                    Log.getInstance().error(Exception_helper.getStackTrace(e));
                    setKo(row, e.getLocalizedMessage());
                } finally {
                    // Runs in finally so the interval counts failed rows as well, e.g. with the
                    // default 25 a commit follows data rows 25, 50 and 75.
                    if (filasProcesadas % commitInterval == 0) {
                        Log.getInstance().trace("Commit - " + filasProcesadas);
                        try {
                            conn.commit();
                        } catch (SQLException e) {
                            Log.getInstance().error(Exception_helper.getStackTrace(e));
                        }
                    }
                    // Refrescamos la conexión cada X registros
                    if (filasProcesadas % REFRESH_CONN_INTERVAL == 0) {
                        try {
                            conn.close();
                        } catch (SQLException e) {
                            Log.getInstance().error(Exception_helper.getStackTrace(e));
                        }
                        conn = dbPool.getConnection(profileDB, _CLASS_NAME);
                        // Published for main, which commits and releases the connection that is
                        // current when this method returns.
                        conexionActual = conn;
                    }
                }
            }

            // Resultados
            Timestamp dateFinish = new Timestamp(System.currentTimeMillis());
            // Sent before the workbook is written, so the summary goes out even if saving the file
            // then fails.
            statistics(bundle, file.getName(), medicionesCorrectas, filasProcesadas, dateInit, dateFinish, mail);

            // Target path with PROCESSED_ placed in front of the file name.
            File renamedFile = new File(file.getAbsolutePath().replace(file.getName(), PROCESS.concat(file.getName())));

            // Grabamos el workbook en el mismo archivo
            FileOutputStream fileOS = new FileOutputStream(file);
            // The workbook, now with the result columns, overwrites the source file before it is
            // renamed.
            workbook.write(fileOS);

            // Cerramos el fileOutputStream
            fileOS.close();

            file.renameTo(renamedFile.getAbsoluteFile());

        } catch (FileNotFoundException e) {
            // Covers a missing file or any failure reading or writing the workbook; the address
            // from -e receives the ERR_PROC message with the path.
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            // Se manda mail con error
            Object[] msg = { path };
            String errorMsg = ((CenBdiResourceBundle) bundle).getString(ERR_PROC, msg);
            sendEmail(errorMsg, mail, bundle);
        } catch (IOException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            // Se manda mail con error
            Object[] msg = { path };
            String errorMsg = ((CenBdiResourceBundle) bundle).getString(ERR_PROC, msg);
            sendEmail(errorMsg, mail, bundle);
        }
    }

    /**
     * Reads a delimited text file line by line and writes each line to a PROCESSED_ copy with a
     * result and reason appended, then deletes the source. Measure lookup, parsing, storage and
     * the commit and refresh rules match execute, and the method also commits once after the last
     * line.
     */
    private static void executeCsv(Pool dbPool, Connection conn, ResourceBundle bundle, String path,
            int commitInterval, String mail, boolean mtz, String separator, Options options) {

        File file = null;
        BufferedReader br = null;
        BufferedWriter bw = null;

        CenbdmMedidas medida = null;
        HashMap<Long, CenbdmMedidas> hMedidas = new HashMap<Long, CenbdmMedidas>();
        HashMap<String, CenbdmMedidas> hMedidasImport = new HashMap<String, CenbdmMedidas>();

        int filasProcesadas = 0;
        int medicionesCorrectas = 0;
        Timestamp dateInit = new Timestamp(System.currentTimeMillis());
        String[] row = null;
        String[] headers = null;
        String linea = null;
        boolean[] bErrorLegalTime = new boolean[] { false };

        try {

            // Preparamos ficheros
            file = new File(path);
            // Output goes to a separate file beside the source, so the source stays unchanged
            // until it is deleted at the end.
            File fileOut = new File(file.getAbsolutePath().replace(file.getName(), PROCESS.concat(file.getName())));
            br = new BufferedReader(new FileReader(file));
            bw = new BufferedWriter(new FileWriter(fileOut));

            // Procesamos cabeceras
            linea = br.readLine();
            if (linea != null) {
                // Split only to log the header names; the header line itself is copied to the
                // output with the result labels added.
                headers = linea.split(separator);

                Log.getInstance().trace("Procesando las cabeceras.");

                // Iterate cells of headers
                String strHeaders = "";
                if (headers != null) {
                    for (int i = 0; i < headers.length; i++) {
                        strHeaders = strHeaders.concat(headers[i]).concat("\t");
                    }
                    Log.getInstance().trace(strHeaders);

                    // The labels are appended straight after the original text, so they fall into
                    // new columns only when the line already ends with the separator.
                    linea = linea.concat("RESULT").concat(separator);
                    linea = linea.concat("DES ERROR").concat(separator);
                    bw.write(linea);
                    bw.newLine();
                }
            }

            // Procesamos filas
            linea = br.readLine();

            while (linea != null) {
                filasProcesadas++;
                // String.split drops trailing empty fields, e.g. "5;;2024-01-01 00:00:00;;;" gives
                // three elements, which is why every field access checks row.length.
                row = linea.split(separator);
                try {
                    if (row != null) {
                        Long codMedida = null;
                        String codImportMedida = null;
                        medida = null;

                        /**
                         * Obtenemos la medida que habra que usar
                         */
                        if (row.length > 1 && row[COD_MEDIDA] != null && !"".equals(row[COD_MEDIDA])) {
                            // Read only when the row has at least two fields; a non-numeric code
                            // throws NumberFormatException and the line is marked ERROR.
                            codMedida = Long.valueOf(row[COD_MEDIDA]);
                        }

                        if (codMedida != null && codMedida > 0L) {
                            if (hMedidas.containsKey(codMedida)) {
                                medida = hMedidas.get(codMedida);
                            } else {
                                medida = CenbdmMedidas.read(conn, codMedida);
                                hMedidas.put(codMedida, medida);
                            }
                        } else {
                            if (row.length > 2) {
                                // The import code is taken only when the row has more than two
                                // fields.
                                codImportMedida = row[COD_IMPORT_MEDIDA];
                            }
                            if (codImportMedida == null) {
                                Log.getInstance()
                                        .warning("Medida sin c\u00ef\u00bf\u00bddigo de medida ni c\u00ef\u00bf\u00bddigo de importaci\u00c3\u00b3n de medida.");
                            } else {
                                if (hMedidasImport.containsKey(codImportMedida)) {
                                    medida = hMedidasImport.get(codImportMedida);
                                } else {
                                    // Quotes are doubled so the value stays a SQL string literal
                                    String where = "COD_IMPORT_MEDIDA = '".concat(codImportMedida.replace("'", "''")).concat("'");
                                    // Same quoted lookup and first-match rule as in execute; a
                                    // miss is cached as null.
                                    Vector<CenbdmMedidas> medidas = CenbdmMedidas.search(conn, where, null);
                                    if (medidas != null && !medidas.isEmpty()) {
                                        medida = medidas.get(0);
                                    }
                                    hMedidasImport.put(codImportMedida, medida);
                                }
                            }
                        }

                        if (medida == null) {
                            Log.getInstance().error("No se ha podido encontrar la medida.");
                            // Result and reason are each followed by the separator, so they fill
                            // the two added columns.
                            linea = linea.concat(KO).concat(separator);
                            linea = linea.concat(((CenBdiResourceBundle) bundle).getString("ErrorNotCode"))
                                    .concat(separator);
                            bw.write(linea);
                        } else {
                            Timestamp ttFecha = null;
                            Double valor = null;
                            Long calenDesp = null;
                            Long flag = null;
                            Long codPartMesAgr = null;

                            // Returns null when the date field is absent or does not parse with
                            // the current pattern.
                            ttFecha = getMeasurementDateCsv(row, medida, mtz, bErrorLegalTime);
                            valor = getMeasurementValueCsv(row);
                            flag = getMeasurementFlagCsv(row);

                            if (ttFecha == null) {
                                Log.getInstance().error("Medida sin fecha.");
                                linea = linea.concat(KO).concat(separator);
                                linea = linea.concat(((CenBdiResourceBundle) bundle).getString("errorFormatDate"))
                                        .concat(separator);
                                bw.write(linea);
                            } else if (bErrorLegalTime[0]) {
                                linea = linea.concat(KO).concat(separator);
                                linea = linea.concat(((CenBdiResourceBundle) bundle).getString("MeasureNoIsLegalTime"))
                                        .concat(separator);
                                bw.write(linea);
                            } else {
                                codPartMesAgr = CenBdiMeasurementHelper.getCodPartMesAgr(medida.getCodPartAgr(), ttFecha);

                                if ("N".equalsIgnoreCase(medida.getGestionCalendario())) { // Sin calendario
                                    CenbdmMedicionS medicionS = new CenbdmMedicionS();

                                    medicionS.setCodMedida(medida.getCodMedida());
                                    medicionS.setCodPartMesAgr(codPartMesAgr);
                                    medicionS.setFechaExtended(new java.sql.Date(ttFecha.getTime()));
                                    if (valor == null) {
                                        medicionS.setNullValor();
                                    } else {
                                        medicionS.setValor(valor);
                                    }
                                    if (flag == null) {
                                        medicionS.setFlag(Long.parseLong(CenBdiShared.getPropertyValueCodeInLimit()));
                                    } else {
                                        medicionS.setFlag(flag);
                                    }
                                    medicionS.setCodUsuarioAct(COD_USU_ACT);
                                    medicionS.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));

                                    insertOrUpdate(conn, medicionS, options.bOnlyInsert);
                                } else { // Con calendario
                                    calenDesp = getMeasurementCalDespCsv(row);
                                    if (calenDesp == null) {
                                        Log.getInstance().trace("Medida sin desplazamiento de calendario.");
                                        calenDesp = 0L;
                                    }

                                    Long[] lCalenDesp = { calenDesp };
                                    CenBdiTimeZoneHelper.adjustDateAndCalenDesp(ttFecha, lCalenDesp,
                                            medida.getIdZonaHoraria());
                                    calenDesp = lCalenDesp[0];

                                    CenbdmMedicionC medicionC = new CenbdmMedicionC();

                                    medicionC.setCodMedida(medida.getCodMedida());
                                    medicionC.setCodPartMesAgr(codPartMesAgr);
                                    medicionC.setFechaExtended(new java.sql.Date(ttFecha.getTime()));
                                    if (valor == null) {
                                        medicionC.setNullValor();
                                    } else {
                                        medicionC.setValor(valor);
                                    }
                                    if (flag == null) {
                                        medicionC.setFlag(Long.parseLong(CenBdiShared.getPropertyValueCodeInLimit()));
                                    } else {
                                        medicionC.setFlag(flag);
                                    }
                                    medicionC.setCalenDesp(calenDesp);
                                    medicionC.setCodUsuarioAct(COD_USU_ACT);
                                    medicionC.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));

                                    insertOrUpdate(conn, medicionC, options.bOnlyInsert);
                                }

                                if ("N".equalsIgnoreCase(medida.getTieneMediciones())) {
                                    medida.setTieneMediciones("S");
                                    medida.update(conn);
                                }

                                Log.getInstance().trace("Medici\u00ef\u00bf\u00bdn insertada. C\u00ef\u00bf\u00bdd. Medida: "
                                        + medida.getCodMedida() + " Fecha: " + ttFecha.toString() + " Valor: " + valor);

                                // A success writes OK and an empty reason column, keeping the same
                                // column count as error lines.
                                linea = linea.concat(OK).concat(separator).concat(separator);
                                bw.write(linea);
                                medicionesCorrectas++;
                            }
                        }
                    } else {
                        Log.getInstance().error("Fila vac\u00ef\u00bf\u00bda. " + filasProcesadas);
                    }
                } catch (SQLException e) {
                    // The message's line breaks are removed so the reason stays on the same output
                    // line.
                    Log.getInstance().error("Error fila. " + filasProcesadas + "\n" + e.toString());
                    Log.getInstance().error(Exception_helper.getStackTrace(e));
                    linea = linea.concat(KO).concat(separator);
                    linea = linea.concat(e.getLocalizedMessage().replaceAll("\n", "")).concat(separator);
                    bw.write(linea);
                } catch (GcgcCorruptedRegisterException e) {
                    Log.getInstance().error("Error fila. " + filasProcesadas + "\n" + e.toString());
                    Log.getInstance().error(Exception_helper.getStackTrace(e));
                    linea = linea.concat(KO).concat(separator);
                    linea = linea.concat(e.getLocalizedMessage().replaceAll("\n", "")).concat(separator);
                    bw.write(linea);
                } catch (CenBusinessRuleException e) {
                    Log.getInstance().error("Error fila. " + filasProcesadas + "\n" + e.toString());
                    Log.getInstance().error(Exception_helper.getStackTrace(e));
                    linea = linea.concat(KO).concat(separator);
                    linea = linea.concat(e.getLocalizedMessage().replaceAll("\n", "")).concat(separator);
                    bw.write(linea);
                } catch (NumberFormatException e) {
                    Log.getInstance().error("Error fila. " + filasProcesadas + "\n" + e.toString());
                    Log.getInstance().error(Exception_helper.getStackTrace(e));
                    linea = linea.concat(KO).concat(separator);
                    linea = linea.concat(e.getLocalizedMessage().replaceAll("\n", "")).concat(separator);
                    bw.write(linea);
                } finally {
                    // Same commit and refresh rule as in execute, counted over data lines
                    // including failed ones.
                    if (filasProcesadas % commitInterval == 0) {
                        Log.getInstance().trace("Commit - " + filasProcesadas);
                        try {
                            conn.commit();
                        } catch (SQLException e) {
                            Log.getInstance().error(Exception_helper.getStackTrace(e));
                        }
                    }
                    // Refrescamos la conexión cada X registros
                    if (filasProcesadas % REFRESH_CONN_INTERVAL == 0) {
                        try {
                            conn.close();
                        } catch (SQLException e) {
                            Log.getInstance().error(Exception_helper.getStackTrace(e));
                        }
                        conn = dbPool.getConnection(profileDB, _CLASS_NAME);
                        conexionActual = conn;
                    }
                }
                // Ends the output line for every data line, whatever its outcome.
                bw.newLine();
                linea = br.readLine();
            }

            Log.getInstance().trace("Commit - " + filasProcesadas);
            try {
                conn.commit();
            } catch (SQLException e) {
                Log.getInstance().error(Exception_helper.getStackTrace(e));
            }

            // Resultados
            Timestamp dateFinish = new Timestamp(System.currentTimeMillis());
            statistics(bundle, file.getName(), medicionesCorrectas, filasProcesadas, dateInit, dateFinish, mail);

            // The source is deleted only after the output is closed; an exception before this
            // point leaves the source in place and the output possibly incomplete.
            bw.close();
            br.close();
            file.delete();
        } catch (FileNotFoundException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            // Se manda mail con error
            Object[] msg = { path };
            String errorMsg = ((CenBdiResourceBundle) bundle).getString(ERR_PROC, msg);
            sendEmail(errorMsg, mail, bundle);
        } catch (IOException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            // Se manda mail con error
            Object[] msg = { path };
            String errorMsg = ((CenBdiResourceBundle) bundle).getString(ERR_PROC, msg);
            sendEmail(errorMsg, mail, bundle);
        }
    }

    /**
     * Inserts a plain or calendar measurement; if the insert hits a duplicate key and onlyInsert
     * is off, the stored row is read by its key and its value, flag, update time and user are
     * overwritten. Other SQL errors, and all errors in onlyInsert mode, reach the caller, which
     * marks the row ERROR. An object of another type is ignored.
     */
    private static void insertOrUpdate(Connection conn, Object medicion, boolean bOnlyInsert)
            throws SQLException, GcgcCorruptedRegisterException {
        CenbdmMedicionS newMedS = null;
        CenbdmMedicionC newMedC = null;
        CenbdmMedicionS existingMedS = null;
        CenbdmMedicionC existingMedC = null;

        if (medicion instanceof CenbdmMedicionS) {
            newMedS = (CenbdmMedicionS) medicion;
        } else if (medicion instanceof CenbdmMedicionC) {
            newMedC = (CenbdmMedicionC) medicion;
        }

        if (newMedS != null) {
            try {
                newMedS.insert(conn);
            } catch (SQLException e) {
                // In only-insert mode every insert error, duplicates included, is passed up
                // unchanged.
                if (bOnlyInsert) { // Modo solo insercion
                    throw e;
                } else if (e.toString().indexOf(ORA_UNIQUE_CONSTRAINT_VIOLATED) != -1) {
                    // Reads the stored row by partition, measure and date, the same key values the
                    // failed insert used.
                    existingMedS = CenbdmMedicionS.read(conn, newMedS.getCodPartMesAgr(), newMedS.getCodMedida(),
                            newMedS.getFecha());
                    // If the stored row cannot be read, the insert is tried once more; a second
                    // failure propagates.
                    if (existingMedS == null) { // Ha saltado el error de clave primaria pero el registro no existe
                        newMedS.insert(conn);
                    } else {
                        // A null value in the file clears the stored value rather than keeping the
                        // old one.
                        if (newMedS.isNullValor()) {
                            existingMedS.setNullValor();
                        } else {
                            existingMedS.setValor(newMedS.getValor());
                        }
                        existingMedS.setFlag(newMedS.getFlag());
                        existingMedS.setFecHorActExtended(newMedS.getFecHorAct());
                        existingMedS.setCodUsuarioAct(newMedS.getCodUsuarioAct());
                        existingMedS.update(conn);
                    }
                } else {
                    throw e;
                }
            }
        }

        if (newMedC != null) {
            try {
                newMedC.insert(conn);
            } catch (SQLException e) {
                if (bOnlyInsert) { // Modo solo insercion
                    throw e;
                } else if (e.toString().indexOf(ORA_UNIQUE_CONSTRAINT_VIOLATED) != -1) {
                    // Calendar measurements include the calendar shift in the key used to find the
                    // stored row.
                    existingMedC = CenbdmMedicionC.read(conn, newMedC.getCodPartMesAgr(), newMedC.getCodMedida(),
                            newMedC.getFecha(), newMedC.getCalenDesp());
                    if (existingMedC == null) { // Ha saltado el error de clave primaria pero el registro no existe
                        newMedC.insert(conn);
                    } else {
                        if (newMedC.isNullValor()) {
                            existingMedC.setNullValor();
                        } else {
                            existingMedC.setValor(newMedC.getValor());
                        }
                        existingMedC.setFlag(newMedC.getFlag());
                        existingMedC.setFecHorActExtended(newMedC.getFecHorAct());
                        existingMedC.setCodUsuarioAct(newMedC.getCodUsuarioAct());
                        existingMedC.update(conn);
                    }
                } else {
                    throw e;
                }
            }
        }
    }

    /**
     * Builds the summary from three bundle messages (file name, processed and stored row counts,
     * start and end times) framed by separator lines, logs it and sends it to the -e address.
     */
    private static void statistics(ResourceBundle bundle, String name, int medicionesCorrectas, int filasProcesadas,
            Timestamp dateInit, Timestamp dateFinish, String mail) {

        // Resultados
        String stats = "\n============================================================\n";
        Object[] msg = { name };
        stats = stats.concat(((CenBdiResourceBundle) bundle).getString(FILE_PROC, msg));
        stats = stats.concat("\n\n");

        // Rows processed come first and stored measurements second, matching the order of the
        // ROWS_PROC message arguments.
        Object[] msg2 = { filasProcesadas, medicionesCorrectas };
        stats = stats.concat(((CenBdiResourceBundle) bundle).getString(ROWS_PROC, msg2));
        stats = stats.concat("\n\n");

        Object[] msg3 = { dateInit.toString(), dateFinish.toString() };
        stats = stats.concat(((CenBdiResourceBundle) bundle).getString(START_END_PROC, msg3));
        stats = stats.concat("\n============================================================\n");

        Log.getInstance().trace(stats);

        sendEmail(stats, mail, bundle);

    }

    /**
     * Sends the text only when an address is given and not blank; mail failures are logged and do
     * not stop the import.
     */
    private static void sendEmail(String stats, String email, ResourceBundle bundle) {
        if (email != null && !email.trim().equals("")) {
            try {
                CenMailHelper objMail = new CenMailHelper(bundle);
                objMail.sendMail(email, "MassiveImportMeasures", stats);
            } catch (BusinessRuleException e) {
                Log.getInstance().error(Exception_helper.getStackTrace(e));
            }
        }

    }

    /**
     * Reads the flag from a text or numeric cell; blank text and other cell types give null, which
     * the caller replaces with the default flag, and non-numeric text throws
     * NumberFormatException.
     */
    private static Long getMeasurementFlag(Cell cellFlag) {
        Long flag = null;
        if (cellFlag != null) {
            if (cellFlag.getCellType() == Cell.CELL_TYPE_STRING && !cellFlag.getStringCellValue().equals("")) {
                flag = Long.valueOf(cellFlag.getStringCellValue());
            } else if (cellFlag.getCellType() == Cell.CELL_TYPE_NUMERIC) {
                flag = Double.valueOf(cellFlag.getNumericCellValue()).longValue();
            }
        }

        return flag;
    }

    /**
     * Reads the flag field when present and non-empty; non-numeric text throws
     * NumberFormatException, which fails the line.
     */
    private static Long getMeasurementFlagCsv(String[] row) {
        Long flag = null;
        if (row.length > FLAG && !row[FLAG].equals("")) {
            flag = Long.valueOf(row[FLAG]);
        }

        return flag;
    }

    /**
     * Same rules as the flag cell: numeric cells are truncated and blank text gives null, which
     * the caller turns into a shift of 0.
     */
    private static Long getMeasurementCalDesp(Cell cellCalDesp) {
        Long calcDesp = null;
        if (cellCalDesp != null) {
            if (cellCalDesp.getCellType() == Cell.CELL_TYPE_STRING && !cellCalDesp.getStringCellValue().equals("")) {
                calcDesp = Long.valueOf(cellCalDesp.getStringCellValue());
            } else if (cellCalDesp.getCellType() == Cell.CELL_TYPE_NUMERIC) {
                calcDesp = Double.valueOf(cellCalDesp.getNumericCellValue()).longValue();
            }
        }

        return calcDesp;
    }

    /**
     * Returns null when the field is missing or empty, which the caller turns into a shift of 0.
     */
    private static Long getMeasurementCalDespCsv(String[] row) {
        Long calcDesp = null;
        if (row.length > CALEN_DESP && !row[CALEN_DESP].equals("")) {
            calcDesp = Long.valueOf(row[CALEN_DESP]);
        }

        return calcDesp;
    }

    /**
     * Text cells are parsed as doubles; empty or non-numeric text throws NumberFormatException and
     * fails the row, while blank and other cell types give null, stored as a null value.
     */
    private static Double getMeasurementValue(Cell cellValor) {
        Double valor = null;
        if (cellValor != null) {
            if (cellValor.getCellType() == Cell.CELL_TYPE_STRING) {
                valor = Double.valueOf(cellValor.getStringCellValue());
            } else if (cellValor.getCellType() == Cell.CELL_TYPE_NUMERIC) {
                valor = Double.valueOf(cellValor.getNumericCellValue());
            }
        }
        return valor;
    }

    /**
     * A missing or empty field gives null, stored as a null value; non-numeric text throws
     * NumberFormatException.
     */
    private static Double getMeasurementValueCsv(String[] row) {
        Double valor = null;

        if (row.length > VALOR && !row[VALOR].equals("")) {
            valor = Double.valueOf(row[VALOR]);
        }

        return valor;
    }

    /**
     * Parses the date cell with the current pattern. In multi-time-zone mode with a positive zone
     * id only text cells are accepted and parsed in that zone; otherwise text is parsed in the
     * default zone and numeric cells are used only when date-formatted. A parse error is logged
     * and yields null.
     */
    private static Timestamp getMeasurementDate(Cell cellFecha, CenbdmMedidas medida, boolean mtz,
            boolean[] bErrorLegalTime) throws CenBusinessRuleException {
        CenBdiTimeZoneHelper tzh = CenBdiTimeZoneHelper.getInstance();
        Timestamp date = null;
        SimpleDateFormat dfIn = new SimpleDateFormat(getPatronFecha());
        // Reset on every call because the caller reuses one array for all rows.
        bErrorLegalTime[0] = false;

        try {
            if (cellFecha != null) {
                if ((mtz && medida.getIdZonaHoraria() > 0)) { // mtz
                    if (cellFecha.getCellType() == Cell.CELL_TYPE_STRING) {
                        TimeZone tz = tzh.getTimeZoneToIdTimeZone(medida.getIdZonaHoraria());
                        dfIn.setTimeZone(tz);
                        date = new Timestamp(dfIn.parse(cellFecha.getStringCellValue()).getTime());
                        // Checked after parsing so that a time the zone skips, which the formatter
                        // shifts on parse, is flagged instead of stored at the shifted time.
                        bErrorLegalTime[0] = isSummerChange(cellFecha.getStringCellValue(), dfIn);
                    }
                } else if (cellFecha.getCellType() == Cell.CELL_TYPE_STRING) {
                    date = new Timestamp(dfIn.parse(cellFecha.getStringCellValue()).getTime());
                    bErrorLegalTime[0] = isSummerChange(cellFecha.getStringCellValue(), dfIn);
                } else if (cellFecha.getCellType() == Cell.CELL_TYPE_NUMERIC) {
                    if (DateUtil.isCellDateFormatted(cellFecha)) {
                        date = new Timestamp(cellFecha.getDateCellValue().getTime());
                    }
                }
            }

            // Reached only after a text cell was parsed, so reading the cell as text here is
            // valid.
            if (bErrorLegalTime[0]) {
                Log.getInstance().error("Fecha " + cellFecha.getStringCellValue()
                        + " inexistente en la zona " + dfIn.getTimeZone().getID());
            }
        } catch (ParseException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
        }

        return date;
    }

    /**
     * Text-file counterpart of getMeasurementDate: the same parsing and zone rules apply to the
     * date field, which must be present for a date to be returned.
     */
    private static Timestamp getMeasurementDateCsv(String[] row, CenbdmMedidas medida, boolean mtz,
            boolean[] bErrorLegalTime) throws CenBusinessRuleException {
        CenBdiTimeZoneHelper tzh = CenBdiTimeZoneHelper.getInstance();
        Timestamp date = null;
        String strDate = null;
        SimpleDateFormat dfIn = new SimpleDateFormat(getPatronFecha());

        try {
            // The date is read only when the line has at least four fields, e.g. "7;;2024-01-01
            // 00:00:00" with nothing after it gives three fields and therefore no date.
            if (row.length > FECHA + 1) {
                strDate = row[FECHA];
            }

            if (strDate != null) {
                // With -mtz and a positive zone id the text is read in the measure's zone;
                // otherwise the default zone applies.
                if ((mtz && medida.getIdZonaHoraria() > 0)) { // mtz
                    TimeZone tz = tzh.getTimeZoneToIdTimeZone(medida.getIdZonaHoraria());
                    dfIn.setTimeZone(tz);
                    date = new Timestamp(dfIn.parse(strDate).getTime());
                    bErrorLegalTime[0] = isSummerChange(strDate, dfIn);
                } else {
                    date = new Timestamp(dfIn.parse(strDate).getTime());
                    bErrorLegalTime[0] = isSummerChange(strDate, dfIn);
                }
            }

            if (bErrorLegalTime[0]) {
                Log.getInstance().error(
                        "Fecha " + strDate + " inexistente en la zona " + dfIn.getTimeZone().getID());
            }
        } catch (ParseException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
        }

        return date;
    }

    /**
     * Writes ERROR in column 6, creating the cell when missing, and the reason in column 7 only
     * when one is given; a null row is ignored.
     */
    private static void setKo(Row row, String error) {
        if (row != null) {
            if (row.getCell(KO_CELL) == null) {
                row.createCell(KO_CELL);
            }
            row.getCell(KO_CELL).setCellValue(KO);
            if (error != null) {
                if (row.getCell(DES_ERROR_CELL) == null) {
                    row.createCell(DES_ERROR_CELL);
                }
                row.getCell(DES_ERROR_CELL).setCellValue(error);
            }
        }
    }

    /**
     * Reports true when the pattern has an hour field and the text does not come back unchanged
     * after parsing and formatting. That covers local times skipped by a daylight-saving change,
     * e.g. 2024-03-31 02:30:00 in Europe/Madrid formats back as 03:30:00, and any text that is not
     * in canonical form, such as an unpadded month.
     */
    private static boolean isSummerChange(String szDate,
            SimpleDateFormat sdfFormat) {
        boolean bChange = false;
        try {
            // The lenient parse moves a non-existent time forward, so the comparison with the
            // reformatted text detects it; a parse failure here returns false.
            bChange = sdfFormat.toPattern().contains("HH")
                    && !szDate.equals(sdfFormat.format(sdfFormat.parse(szDate)));
        } catch (ParseException e) {
            bChange = false;
        }
        return bChange;
    }

    /**
     * Pattern used for every SimpleDateFormat built by the date readers.
     */
    public static String getPatronFecha() {
        return patronFecha;
    }

    /**
     * Changes the pattern for all later parsing, including files still to be processed in the same
     * run.
     */
    public static void setPatronFecha(String patronFecha) {
        CenBdiMassiveImportMeasures.patronFecha = patronFecha;
    }

}
