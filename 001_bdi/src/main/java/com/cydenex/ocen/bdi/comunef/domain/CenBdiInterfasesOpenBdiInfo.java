/*
 * Collects the outcome of one interface run and reports it when the run ends. While equipment
 * records are processed, callers count each request by action with addStats and record
 * per-equipment errors and info messages with addError and addInfo. Entries are grouped by
 * equipment key, and all entries share one reception timestamp. A single call to process then
 * reads these maps and counters to append text log files, optionally mail them, and throw a
 * business exception if any error was recorded. Every add call must happen before process, because
 * process only reads the state gathered so far.
 */
package com.cydenex.ocen.bdi.comunef.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiListMailHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilesManagementHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The raw new HashMap() and new ArrayList() calls assigned to generic fields and locals are what
 * produce the unchecked warnings suppressed here.
 */
@SuppressWarnings("unchecked")

public class CenBdiInterfasesOpenBdiInfo {

  /**
   * Properties resource read in process; it supplies the keys path, errorsFileName, infoFileName,
   * errorsFileDateFormat and infoFileDateFormat.
   */
  private static final String _SZ_FILE_PROPERTIES = "ocen.bdi.interfaces.CenBdiInterfasesOpenBdi.properties";

  public static final String _SHORT_DATE_FORMAT = "yyyy-MM-dd";
  /**
   * Pattern used once in the constructor to build horaRecepcion, which is stamped on every error
   * and info entry.
   */
  public static final String _HOUR_FORMAT = "yyyy-MM-dd HH:mm:ss";

  /**
   * Content written to disk uses the platform separator, while mailed content uses the fixed CRLF
   * below whatever the host platform is.
   */
  private static final String _OS_LINE_SEPARATOR = System.getProperty("line.separator");
  public static final String _USER_LINE_SEPARATOR = "\r\n";

  /**
   * Opens the statistics block of the info report; the next separator starts each equipment's
   * section in that report.
   */
  private static final String _INFO_SEPARATOR = "**************************************";
  private static final String _EQP_SEPARATOR = "--------------------------------------";

  private static final String _EXT = ".txt";
  private static final String _ZIP_EXT = ".zip";

  /**
   * Bucket key for entries whose equipment has a null or empty functional code. In the error
   * report it takes its sorted place among the keys, but the info report prints it after all other
   * equipment.
   */
  private static final Long EMPTY_KEY = new Long(0L);

  /**
   * Type selector passed to buildFileName and sendNotification to choose the error or info variant
   * of names, bundle keys and zip flags.
   */
  private static final int ERROR = 0;
  private static final int INFO = 1;

  /**
   * Wraps the system code in the banner line built by getSystemLine.
   */
  private static final String S_L_PREFIX = "*****  ";
  private static final String S_L_SUFFIX = "  *****";

  /**
   * Reception date of the run; buildFileName formats it into the file-name suffix.
   */
  private Date fechaRecepcion = null;
  /**
   * Formatted once so that every entry of the run carries the same timestamp, even if the entries
   * are added at different moments.
   */
  private String horaRecepcion = null;
  /**
   * Flag string read once: if it contains "1", the system code goes into the file names; if it
   * contains "2", a system banner line heads the logs and mails. Both can apply at the same time.
   */
  private String cteLogSystem = null;
  /**
   * Error entries per equipment key, in insertion order within each key.
   */
  private HashMap<Long, List<CenBdiFicheroErroresOpenBdi>> hErrores = null;
  /**
   * Info entries per equipment key; generateInfoContent only reports equipment present here.
   */
  private HashMap<Long, List<CenBdiFicheroErroresOpenBdi>> hInfo = null;
  /**
   * Counters are doubles so that formatStats can divide them directly for percentages; they are
   * printed after a cast to long.
   */
  private double dAltaCount = 0;
  private double dAltaErrorsCount = 0;
  private double dModifCount = 0;
  private double dModifErrorsCount = 0;
  private double dBajaCount = 0;
  private double dBajaErrorsCount = 0;
  private double dNoActionCount = 0; // any action other than A, M or B
  private CenBdiInterfasesOpenBdi.Options options = null;

  // consturctor
  public CenBdiInterfasesOpenBdiInfo(Date fechaRecepcion, CenBdiInterfasesOpenBdi.Options options) {
    this.fechaRecepcion = fechaRecepcion;
    this.horaRecepcion = (new SimpleDateFormat(CenBdiInterfasesOpenBdiInfo._HOUR_FORMAT)).format(fechaRecepcion);
    this.hErrores = new HashMap();
    this.hInfo = new HashMap();
    this.options = options;
    // Read once per run, so file naming and banner lines stay consistent across all later calls.
    this.cteLogSystem = CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_LOG_PRINT_SYSTEM");
  }

  // methods
  public void addStats(CenBdiEquipmentElementsData equipo) {
    // Each call counts one request under its action. Error counts are kept separately by addError,
    // so a failed request must also pass through here to appear in the request totals.
    if ("A".equals(equipo.getAccion())) {
      this.dAltaCount++;
    } else if ("M".equals(equipo.getAccion())) {
      this.dModifCount++;
    } else if ("B".equals(equipo.getAccion())) {
      this.dBajaCount++;
    } else {
      this.dNoActionCount++;
    }
  }

  public void addError(CenBdiEquipmentElementsData equipo, Exception e) {
    if (e != null) {
      // Business exceptions report their own code; any other exception uses its simple class name
      // as the code and also logs its stack trace. A null exception records nothing.
      if (e instanceof CenBusinessRuleException) {
        addError(equipo, ((CenBusinessRuleException) e).getCode(), e.getMessage());
      } else {
        addError(equipo, e.getClass().getSimpleName(), e.getMessage());
        Log.getInstance().error(Exception_helper.getStackTrace(e));
      }
    }
  }

  public void addError(CenBdiEquipmentElementsData equipo, String codError, String desError) {
    List<CenBdiFicheroErroresOpenBdi> lstErroresEquipo = null;
    CenBdiFicheroErroresOpenBdi errorEquipo = null;
    Long key = equipo.getKey();
    // Equipment without a functional code is filed under EMPTY_KEY, so all such equipment shares
    // one group whatever key it carries.
    if (null == equipo.getCodFuncional() || "".equals(equipo.getCodFuncional())) {
      key = CenBdiInterfasesOpenBdiInfo.EMPTY_KEY;
    }
    errorEquipo = new CenBdiFicheroErroresOpenBdi();
    errorEquipo.setHoraError(this.horaRecepcion);
    errorEquipo.setEquipo(equipo);
    errorEquipo.setCodigoError(codError);
    errorEquipo.setDescripcionError(desError);
    // Get-or-create of the equipment's list; putting it back is harmless when it already existed.
    if (this.hErrores.containsKey(key)) {
      lstErroresEquipo = this.hErrores.get(key);
    } else {
      lstErroresEquipo = new ArrayList();
    }
    lstErroresEquipo.add(errorEquipo);
    this.hErrores.put(key, lstErroresEquipo);
    // Only actions A, M and B increase an error counter; an error on any other action is stored
    // but not counted.
    if ("A".equals(equipo.getAccion())) {
      this.dAltaErrorsCount++;
    } else if ("M".equals(equipo.getAccion())) {
      this.dModifErrorsCount++;
    } else if ("B".equals(equipo.getAccion())) {
      this.dBajaErrorsCount++;
    }
  }

  public void addInfo(CenRqHeaderData header, CenBdiEquipmentElementsData equipo, String codInfo, Object[] arg) {
    // Resolves the message from the request's error bundle, with or without format arguments. Any
    // failure, such as a missing key or a bundle of another type, only logs a warning and drops
    // the message, so processing continues.
    try {
      if (arg == null) {
        this.addInfo(equipo, ((CenBdiResourceBundle) header.getErrBundle()).getString(codInfo));
      } else {
        this.addInfo(equipo, ((CenBdiResourceBundle) header.getErrBundle()).getString(codInfo, arg));
      }
    } catch (Exception e) {
      Log.getInstance().warning("Info message lost " + codInfo);
    }
  }

  public void addInfo(CenBdiEquipmentElementsData equipo, String desInfo) {
    List<CenBdiFicheroErroresOpenBdi> lstInfoEquipo = null;
    CenBdiFicheroErroresOpenBdi infoEquipo = null;
    Long key = equipo.getKey();
    // Same key rule as addError, so the info and error entries of one equipment share a key and
    // can be merged in generateInfoContent.
    if (null == equipo.getCodFuncional() || "".equals(equipo.getCodFuncional())) {
      key = CenBdiInterfasesOpenBdiInfo.EMPTY_KEY;
    }
    // Info entries reuse the error record type with no error code; only the description is
    // printed.
    infoEquipo = new CenBdiFicheroErroresOpenBdi();
    infoEquipo.setHoraError(this.horaRecepcion);
    infoEquipo.setEquipo(equipo);
    infoEquipo.setDescripcionError(desInfo);
    if (this.hInfo.containsKey(key)) {
      lstInfoEquipo = this.hInfo.get(key);
    } else {
      lstInfoEquipo = new ArrayList();
    }
    lstInfoEquipo.add(infoEquipo);
    this.hInfo.put(key, lstInfoEquipo);
  }

  public void process(CenRqHeaderData header) throws CenBusinessRuleException, IOException {
    Properties properties = null;
    String szPathFiles = null;
    String listadoErrores = "";
    // Properties are loaded on each call; a missing path property gives a null parent, so the
    // files resolve relative to the working directory.
    properties = PropertiesLoader.getInstance().getProperties(CenBdiInterfasesOpenBdiInfo._SZ_FILE_PROPERTIES);
    szPathFiles = properties.getProperty("path");
    // do writeErrorsLog first to verify if is necessary to send Errors
    listadoErrores = this.writeErrorsLog(properties, szPathFiles);
    // Errors are mailed only when some exist and the constant is "1".
    if (!"".equals(listadoErrores)) {
      if ("1".equals(CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_SEND_ERROR_LOG"))) {
        this.sendErrorLog(header, properties, szPathFiles);
      }
    }
    // Writing and sending the info log do not depend on errors. sendInfoLog does not check for
    // empty content, so with no info entries the mail carries only the optional system line.
    if ("1".equals(CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_WRITE_INFO_LOG"))) {
      this.writeInfoLog(header, properties, szPathFiles);
    }
    if ("1".equals(CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_SEND_INFO_LOG"))) {
      this.sendInfoLog(header, properties, szPathFiles);
    }
    // Thrown last so that every log is written and mailed first; the exception detail is every
    // long-format error line, preceded by one line separator.
    if (!"".equals(listadoErrores)) {
      throw new CenBusinessRuleException(-100, "obdi_bussines_error", header.getErrBundleString("obdi_bussines_error"), CenBdiInterfasesOpenBdiInfo._OS_LINE_SEPARATOR + listadoErrores);
    }
  }

  /**
   * Appends the error report to the error file and returns the same text for process to test. If
   * anything fails before the content is built, the content is generated again for the return
   * value, so the decision to throw never depends on file I/O.
   */
  private String writeErrorsLog(Properties properties, String szPathFiles) {
    PrintWriter pwErrors = null;
    File errorsFile = null;
    String szErrorsFileName = null;
    StringBuffer sbErrors = null;
    try {
      szErrorsFileName = this.buildFileName(properties, CenBdiInterfasesOpenBdiInfo.ERROR);
      errorsFile = new File(szPathFiles, szErrorsFileName);
      if (!errorsFile.exists()) {
        errorsFile.createNewFile();
      }
      // Append mode means runs that produce the same file name, such as runs on the same date,
      // pile up in one file.
      pwErrors = new PrintWriter(new BufferedWriter(new FileWriter(errorsFile.getAbsolutePath(), true)));
      sbErrors = this.generateErrorContent(CenBdiInterfasesOpenBdiInfo._OS_LINE_SEPARATOR);
      // When there are no errors the file may still be created empty, but nothing is written to
      // it.
      if (!"".equals(sbErrors.toString())) {
        pwErrors.println(this.getSystemLine(CenBdiInterfasesOpenBdiInfo._OS_LINE_SEPARATOR));
        pwErrors.println(sbErrors.toString());
      }
    } catch (Exception e) {
      Log.getInstance().warning("Error creating errors log");
      Log.getInstance().warning(Exception_helper.getStackTrace(e));
    } finally {
      if (pwErrors != null) {
        pwErrors.close();
      }
    }
    return (sbErrors != null ? sbErrors : this.generateErrorContent(CenBdiInterfasesOpenBdiInfo._OS_LINE_SEPARATOR)).toString();
  }

  /**
   * Same append logic as writeErrorsLog, using the info report; failures only log warnings.
   */
  private void writeInfoLog(CenRqHeaderData header, Properties properties, String szPathFiles) {
    PrintWriter pwInfo = null;
    File infoFile = null;
    String szInfoFileName = null;
    StringBuffer sbInfo = null;
    try {
      szInfoFileName = this.buildFileName(properties, CenBdiInterfasesOpenBdiInfo.INFO);
      infoFile = new File(szPathFiles, szInfoFileName);
      if (!infoFile.exists()) {
        infoFile.createNewFile();
      }
      pwInfo = new PrintWriter(new BufferedWriter(new FileWriter(infoFile.getAbsolutePath(), true)));
      sbInfo = this.generateInfoContent(header, CenBdiInterfasesOpenBdiInfo._OS_LINE_SEPARATOR);
      if (!"".equals(sbInfo.toString())) {
        pwInfo.println(this.getSystemLine(CenBdiInterfasesOpenBdiInfo._OS_LINE_SEPARATOR));
        pwInfo.println(sbInfo.toString());
      }
    } catch (Exception e) {
      Log.getInstance().warning("Error creating info log");
      Log.getInstance().warning(Exception_helper.getStackTrace(e));
    } finally {
      if (pwInfo != null) {
        pwInfo.close();
      }
    }
  }

  /**
   * Content is regenerated with CRLF separators instead of read from disk; the file name is used
   * only as the attachment name.
   */
  private void sendErrorLog(CenRqHeaderData header, Properties properties, String szPathFiles) {
    String szErrorFileName = null;
    StringBuffer sbError = null;
    szErrorFileName = this.buildFileName(properties, CenBdiInterfasesOpenBdiInfo.ERROR);
    sbError = this.generateErrorContent(CenBdiInterfasesOpenBdiInfo._USER_LINE_SEPARATOR);
    this.sendNotification(header, szPathFiles, szErrorFileName, this.getSystemLine(CenBdiInterfasesOpenBdiInfo._USER_LINE_SEPARATOR) + sbError.toString(), CenBdiInterfasesOpenBdiInfo.ERROR);
  }

  private void sendInfoLog(CenRqHeaderData header, Properties properties, String szPathFiles) {
    String szInfoFileName = null;
    StringBuffer sbInfo = null;
    szInfoFileName = this.buildFileName(properties, CenBdiInterfasesOpenBdiInfo.INFO);
    sbInfo = this.generateInfoContent(header, CenBdiInterfasesOpenBdiInfo._USER_LINE_SEPARATOR);
    this.sendNotification(header, szPathFiles, szInfoFileName, this.getSystemLine(CenBdiInterfasesOpenBdiInfo._USER_LINE_SEPARATOR) + sbInfo.toString(), CenBdiInterfasesOpenBdiInfo.INFO);
  }

  /**
   * Builds prefix + optional "<codSystem>_" + date suffix + ".txt". For example, with prefix
   * "errors_", a flag containing "1" and system code "S1", the name is "errors_S1_" + formatted
   * date + ".txt". A missing prefix property becomes empty.
   */
  private String buildFileName(Properties properties, int type) {
    final String DEFAULT_FILE_DATE_FORMAT = "yyyy-MM-dd"; 
    String szFileName = null;
    String szFileDateFormat = null;
    String szDateSufix = null;
    String szSystem = null;
    if (type == CenBdiInterfasesOpenBdiInfo.ERROR) {
      szFileName = String_helper.nullToEmpty(properties.getProperty("errorsFileName"));
    } else {
      szFileName = String_helper.nullToEmpty(properties.getProperty("infoFileName"));
    }
    szSystem = (this.cteLogSystem != null && this.cteLogSystem.contains("1")) ? this.options.getCodSystem() + "_" : "";
    try{
      // The date pattern from the constant takes priority; if it is null or invalid,
      // SimpleDateFormat throws and the catch uses the properties pattern instead.
      szDateSufix = (new SimpleDateFormat(CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_LOG_FILE_DATE_FORMAT"))).format(this.fechaRecepcion);
    }catch(Exception e){
      // fall back to the date format from the properties file
      if (type == CenBdiInterfasesOpenBdiInfo.ERROR) {
        szFileDateFormat = properties.getProperty("errorsFileDateFormat");
      } else {
        szFileDateFormat = properties.getProperty("infoFileDateFormat");
      }
      // An absent or empty properties pattern falls back to yyyy-MM-dd.
      if (szFileDateFormat == null || "".equals(szFileDateFormat)) {
        szFileDateFormat = DEFAULT_FILE_DATE_FORMAT;
      }
      szDateSufix = (new SimpleDateFormat(szFileDateFormat)).format(this.fechaRecepcion);
    }
    szFileName = szFileName + szSystem + szDateSufix + CenBdiInterfasesOpenBdiInfo._EXT;
    return szFileName;
  }

  /**
   * Empty unless the flag contains "2"; otherwise it returns separator + "*****  <codSystem>
   * *****" + separator. When this is written with println, one more platform separator follows it.
   */
  private String getSystemLine(String lineSeparator) {
    StringBuffer sbSystem = new StringBuffer();
    if (this.cteLogSystem != null && this.cteLogSystem.contains("2")) {
      sbSystem.append(lineSeparator);
      sbSystem.append(CenBdiInterfasesOpenBdiInfo.S_L_PREFIX);
      sbSystem.append(this.options.getCodSystem());
      sbSystem.append(CenBdiInterfasesOpenBdiInfo.S_L_SUFFIX);
      sbSystem.append(lineSeparator);
    }
    return sbSystem.toString();
  }

  private StringBuffer generateErrorContent(String lineSeparator) {
    List<CenBdiFicheroErroresOpenBdi> lstErroresEquipo = null;
    StringBuffer sbErrors = null;
    Long key = null;
    sbErrors = new StringBuffer();
    // Keys are sorted so each equipment's errors appear together in ascending key order, in the
    // order they were added.
    if (!this.hErrores.isEmpty()) {
      List<Long> keys = new ArrayList(this.hErrores.keySet());
      Collections.sort(keys);
      Iterator<Long> it = keys.iterator();
      while (it.hasNext()) {
        key = it.next();
        lstErroresEquipo = this.hErrores.get(key);
        for (int i = 0; i < lstErroresEquipo.size(); i++) {
          sbErrors.append(formatError(lstErroresEquipo.get(i), true));
          sbErrors.append(lineSeparator);
        }
      }
    }
    return sbErrors;
  }

  /**
   * Builds the info report: statistics first, then one section per equipment that has info
   * entries, with the functional-code-less group last. Nothing at all is produced when there are
   * no info entries, even if errors exist.
   */
  private StringBuffer generateInfoContent(CenRqHeaderData header, String lineSeparator) {
    List<CenBdiFicheroErroresOpenBdi> lstInfoEquipo = null;
    List<CenBdiFicheroErroresOpenBdi> lstInfoEquiposSinCodFunc = null;
    List<CenBdiFicheroErroresOpenBdi> lstErroresEquipo = null;
    StringBuffer sbInfo = null;
    Long key = null;
    sbInfo = new StringBuffer();
    if (!this.hInfo.isEmpty()) {
      sbInfo.append(formatStats(header, lineSeparator));
      List<Long> keys = new ArrayList(this.hInfo.keySet());
      Collections.sort(keys);
      Iterator<Long> it = keys.iterator();
      while (it.hasNext()) {
        key = it.next();
        lstInfoEquipo = this.hInfo.get(key);
        // The EMPTY_KEY group is held back and appended after the loop.
        if (CenBdiInterfasesOpenBdiInfo.EMPTY_KEY.equals(key)) {
          // Equipos sin codigo funcional
          lstInfoEquiposSinCodFunc = lstInfoEquipo;
        } else {
          sbInfo.append(CenBdiInterfasesOpenBdiInfo._EQP_SEPARATOR);
          sbInfo.append(lineSeparator);
          // For equipment with errors, only its first two info lines are printed, followed by its
          // errors in short format. This requires at least two info entries for that key.
          if (this.hErrores.containsKey(key)) {
            sbInfo.append(lstInfoEquipo.get(0).getDescripcionError());
            sbInfo.append(lineSeparator);
            sbInfo.append(lstInfoEquipo.get(1).getDescripcionError());
            sbInfo.append(lineSeparator);
            lstErroresEquipo = this.hErrores.get(key);
            for (int i = 0; i < lstErroresEquipo.size(); i++) {
              sbInfo.append(formatError(lstErroresEquipo.get(i), false));
              sbInfo.append(lineSeparator);
            }
          } else {
            // Equipment without errors gets all of its info lines.
            for (int i = 0; i < lstInfoEquipo.size(); i++) {
              sbInfo.append(lstInfoEquipo.get(i).getDescripcionError());
              sbInfo.append(lineSeparator);
            }
          }
        }
      }
      // Errors under EMPTY_KEY appear here only when that group also has info entries; errors for
      // any key without info entries never reach the info report.
      if (lstInfoEquiposSinCodFunc != null) {
        sbInfo.append(CenBdiInterfasesOpenBdiInfo._EQP_SEPARATOR + lineSeparator);
        for (int i = 0; i < lstInfoEquiposSinCodFunc.size(); i++) {
          sbInfo.append(lstInfoEquiposSinCodFunc.get(i).getDescripcionError());
          sbInfo.append(lineSeparator);
        }
        if (this.hErrores.containsKey(CenBdiInterfasesOpenBdiInfo.EMPTY_KEY)) {
          lstErroresEquipo = this.hErrores.get(CenBdiInterfasesOpenBdiInfo.EMPTY_KEY);
          for (int i = 0; i < lstErroresEquipo.size(); i++) {
            sbInfo.append(formatError(lstErroresEquipo.get(i), false));
            sbInfo.append(lineSeparator);
          }
        }
      }
    }
    return sbInfo;
  }

  private String formatStats(CenRqHeaderData header, String lineSeparator) {
    StringBuffer sb = new StringBuffer(200);
    // Pattern ##0.00 always shows two decimals, for example 7.5 becomes "7.50".
    DecimalFormat df = new DecimalFormat("##0.00");
    String mark = "* ";
    int maxLength = 0;
    double dTotal = 0.0D;
    double dTotalErr = 0.0D;
    sb.append(lineSeparator);
    sb.append(CenBdiInterfasesOpenBdiInfo._INFO_SEPARATOR);
    sb.append(lineSeparator);
    sb.append(mark);
    sb.append(header.getErrBundle().getString("OPEN_BDI_Hour"));
    sb.append(": ");
    sb.append(this.horaRecepcion);
    sb.append(lineSeparator);
    // The total includes requests with no recognised action.
    dTotal = this.dAltaCount + this.dModifCount + this.dBajaCount + this.dNoActionCount;
    // Pad width is the longest of the A, M and B counts; for example counts 5, 120 and 7 give
    // width 3, printed as "  5", "120" and "  7".
    maxLength = Math.max(String.valueOf((long) this.dAltaCount).length(), Math.max(String.valueOf((long) this.dModifCount).length(), String.valueOf((long) this.dBajaCount).length()));
    sb.append(mark);
    sb.append(header.getErrBundle().getString("OPEN_BDI_Requests"));
    sb.append(": ");
    sb.append((long) dTotal);
    sb.append(lineSeparator);
    sb.append(mark);
    sb.append("A: ");
    sb.append(String_helper.leftPad(String.valueOf((long) this.dAltaCount), maxLength, ' '));
    sb.append(lineSeparator);
    sb.append(mark);
    sb.append("M: ");
    sb.append(String_helper.leftPad(String.valueOf((long) this.dModifCount), maxLength, ' '));
    sb.append(lineSeparator);
    sb.append(mark);
    sb.append("B: ");
    sb.append(String_helper.leftPad(String.valueOf((long) this.dBajaCount), maxLength, ' '));
    sb.append(lineSeparator);
    // The error total adds the no-action count to the three error counters; pad width is
    // recomputed from the error counters alone.
    dTotalErr = this.dAltaErrorsCount + this.dModifErrorsCount + this.dBajaErrorsCount + this.dNoActionCount;
    maxLength = Math.max(String.valueOf((long) this.dAltaErrorsCount).length(), Math.max(String.valueOf((long) this.dModifErrorsCount).length(), String.valueOf((long) this.dBajaErrorsCount).length()));
    sb.append(mark);
    sb.append(header.getErrBundle().getString("OPEN_BDI_RequestsError"));
    sb.append(": ");
    sb.append((long) dTotalErr);
    sb.append(" ( ");
    // Share of all requests, guarded only on the numerator; for example 3 errors out of 40
    // requests prints "7.50", padded to at least 3 characters.
    sb.append(String_helper.leftPad(df.format(dTotalErr == 0.0D ? 0.0D : (dTotalErr * 100.0D) / dTotal), 3, ' '));
    sb.append("%)");
    sb.append(lineSeparator);
    sb.append(mark);
    sb.append("A: ");
    sb.append(String_helper.leftPad(String.valueOf((long) this.dAltaErrorsCount), maxLength, ' '));
    sb.append(" ( ");
    // Per-action share, guarded on the denominator so that an action with no requests shows 0.00.
    // For example, 2 errors out of 8 altas gives " 25.00", padded to 6.
    sb.append(String_helper.leftPad(df.format(this.dAltaCount == 0.0D ? 0.0D : (this.dAltaErrorsCount * 100.0D) / this.dAltaCount), 6, ' '));
    sb.append("%)");
    sb.append(lineSeparator);
    sb.append(mark);
    sb.append("M: ");
    sb.append(String_helper.leftPad(String.valueOf((long) this.dModifErrorsCount), maxLength, ' '));
    sb.append(" ( ");
    sb.append(String_helper.leftPad(df.format(this.dModifCount == 0.0D ? 0.0D : (this.dModifErrorsCount * 100.0D) / this.dModifCount), 6, ' ') + "%)");
    sb.append(lineSeparator);
    sb.append(mark);
    sb.append("B: ");
    sb.append(String_helper.leftPad(String.valueOf((long) this.dBajaErrorsCount), maxLength, ' '));
    sb.append(" ( ");
    sb.append(String_helper.leftPad(df.format(this.dBajaCount == 0.0D ? 0.0D : (this.dBajaErrorsCount * 100.0D) / this.dBajaCount), 6, ' '));
    sb.append("%)");
    sb.append(lineSeparator);
    return sb.toString();
  }

  /**
   * Long format (error log and mails) gives "-<time> <action>, cod_funcional: ..., ERROR:<code>,
   * <description>"; short format (inside the info report) gives only "ERROR:<code>,
   * <description>".
   */
  private String formatError(CenBdiFicheroErroresOpenBdi datosError, boolean longFormat) {
    String szErrorLine = null;
    String codFuncionalEquipo = null;
    String codFuncEquipoPadre = null;
    String accionEquipo = null;
    String tipoEntidadEquipo = null;
    String horaRecepcion = null;
    String codError = null;
    String desError = null;
    horaRecepcion = datosError.getHoraError();
    accionEquipo = datosError.getEquipo().getAccion();
    codFuncionalEquipo = datosError.getEquipo().getCodFuncional();
    codFuncEquipoPadre = datosError.getEquipo().getCodFuncionalPadre();
    tipoEntidadEquipo = datosError.getEquipo().getCodTipoEntidad();
    codError = datosError.getCodigoError();
    desError = datosError.getDescripcionError();
    // With the constant set to "1", the functional code is right-padded to 50 columns so the
    // fields that follow line up.
    if ("1".equals(CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_FORMAT_RESULT"))) {
      codFuncionalEquipo = String_helper.rightPad(codFuncionalEquipo, 50, ' ');
    }
    if (longFormat) {
      szErrorLine = "-" + horaRecepcion + " " + accionEquipo + ", cod_funcional: " + codFuncionalEquipo + ", cod_func_padre: " + codFuncEquipoPadre + ", tipo_entidad: " + tipoEntidadEquipo + ", ERROR:" + codError + ", " + desError;
    } else {
      szErrorLine = "ERROR:" + codError + ", " + desError;
    }
    return szErrorLine;
  }

  /**
   * Sends one log as a mail attachment, either as plain bytes or zipped. All failures are logged
   * and swallowed, so a mail problem never stops process.
   */
  private void sendNotification(CenRqHeaderData header, String szPathFiles, String logFileName, String logBytes, int type) {
    String szSubject = null;
    String szBody = null;
    boolean bCompress = false;
    String attachedFileName = null;
    String zipFileName = null;
    File zipFile = null;
    ZipOutputStream zipOutputStream = null;
    InputStream is = null;
    BufferedInputStream bis = null;
    try {
      bCompress = "1".equals(CenBdiShared.getCteValueWithOutException(type == CenBdiInterfasesOpenBdiInfo.INFO ? "BDI_INTERFAZ_ZIP_INFO_LOG" : "BDI_INTERFAZ_ZIP_ERROR_LOG"));
      if (bCompress) {
        // The zip name replaces the .txt extension; the entry inside keeps the original .txt name.
        zipFileName = logFileName.replaceAll(CenBdiInterfasesOpenBdiInfo._EXT, CenBdiInterfasesOpenBdiInfo._ZIP_EXT);
        zipFile = CenFilesManagementHelper.createFileIntoPath(szPathFiles, zipFileName);
        zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
        ZipEntry entry = new ZipEntry(logFileName);
        zipOutputStream.putNextEntry(entry);
        // getBytes uses the platform default charset.
        zipOutputStream.write(logBytes.getBytes());
        zipOutputStream.flush();
        // Closed before reading back so the zip is complete on disk; the whole file is then loaded
        // into memory and attached from there.
        zipOutputStream.close();
        int numbytes = (int) zipFile.length();
        byte[] buffer = new byte[numbytes];
        bis = new BufferedInputStream(new FileInputStream(zipFile));
        bis.read(buffer, 0, numbytes);
        bis.close();
        is = new ByteArrayInputStream(buffer);
        attachedFileName = zipFileName;
      } else {
        is = new ByteArrayInputStream(logBytes.getBytes());
        attachedFileName = logFileName;
      }
      // Subject arguments are the system name and plant description; the body argument is the
      // interface code.
      Object[] subjectArgs = { String_helper.nullToEmpty(CenBdiShared.getSystemName()), this.getPlantDesc(header) };
      Object[] bodyArgs = { String_helper.nullToEmpty(this.options.getCodInterfase()) };
      if (type == CenBdiInterfasesOpenBdiInfo.INFO) {
        szSubject = String_helper.nullToEmpty(header.getErrBundleString("OPEN_BDI_InfoMailSubject", subjectArgs));
        szBody = String_helper.nullToEmpty(header.getErrBundleString("OPEN_BDI_InfoMailBody", bodyArgs));
      } else {
        szSubject = String_helper.nullToEmpty(header.getErrBundleString("OPEN_BDI_ErrorMailSubject", subjectArgs));
        szBody = String_helper.nullToEmpty(header.getErrBundleString("OPEN_BDI_ErrorMailBody", bodyArgs));
      }
      Map hAttachments = new HashMap();
      hAttachments.put(attachedFileName, is);
      // Attachments are keyed by file name, so exactly one entry is sent.
      CenBdiListMailHelper.sendMailProcess(header
      , this.options.getCodInterfase()
      , this.options.getIdNode()
      , szSubject
      , szBody
      , true
      , hAttachments
      );
    } catch (CenBusinessRuleException e) {
      Log.getInstance().error("Error sending notification: process=" + this.options.getCodInterfase() + ", node=" + this.options.getIdNode() + " , subject=" + szSubject + ", body=" + szBody + " ");
    } catch (Exception e) {
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      Log.getInstance().error("Error sending notification: process=" + this.options.getCodInterfase() + ", node=" + this.options.getIdNode() + " , subject=" + szSubject + ", body=" + szBody + " ");
    } finally {
      try {
        // Covers the path where an exception left the stream open before the normal close.
        if (zipOutputStream != null) {
          zipOutputStream.close();
        }
      } catch (IOException e) {
        Log.getInstance().error("Error closing streams:" + Exception_helper.getStackTrace(e));
      }
      try {
        // The zip on disk is only temporary and is removed whether or not the mail was sent.
        if (zipFile != null && zipFile.exists()) {
          zipFile.delete();
        }
      } catch (Exception e) {
        Log.getInstance().error("Error deleting temporal zip file " + zipFile.getAbsolutePath() + ":" + Exception_helper.getStackTrace(e));
      }
    }
  }

  /**
   * Without a node, uses the company name; with a node, uses that element's functional name.
   * Returns empty if the record is not found or the read fails.
   */
  private String getPlantDesc(CenRqHeaderData header) {
    String sPlantDesc = "";
    try {
      if (this.options.getIdNode() == null) {
        CenbdeEmpresa pEmp = CenbdeEmpresa.read(header.getConn(), this.options.getIdCompany());
        if (pEmp != null) {
          sPlantDesc = pEmp.getNomEmpresa();
        }
      } else {
        CenbdeElementos pEle = CenbdeElementos.read(header.getConn(), this.options.getIdNode());
        if (pEle != null) {
          sPlantDesc = pEle.getNomFuncional();
        }
      }
    } catch (Exception e) {
      Log.getInstance().warning("Error getting plant name" + Exception_helper.getStackTrace(e));
    }
    return sPlantDesc;
  }

}
