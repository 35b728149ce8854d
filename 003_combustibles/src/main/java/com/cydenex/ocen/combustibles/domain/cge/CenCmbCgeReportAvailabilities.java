/*
 * Builds a semicolon-separated monthly file of hourly readings for the groups whose technology
 * type is read from a global constant, plus one technical-minimum row per unit-of-management code.
 * buildReportFile stores the target file and optional leading text; generateReport then collects
 * centrals, their groups, the unit-of-management codes and one vector of detail rows per report
 * header, and reads the type codes and labels into fields. writeReport loads every reading of the
 * month into one hashtable keyed by measure id and a minute-level date string, then writes a
 * header and one block of rows per day. writeReportMeasurements pairs codes, detail vectors and
 * groups purely by position.
 */
package com.cydenex.ocen.combustibles.domain.cge;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbInterfazBdm;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfBdm;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfBdmDet;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfCgeBdm;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Report with limits.
 */

public class CenCmbCgeReportAvailabilities {

  /**
   * Selects the CenCmbBdiElements instance that supplies centrals and groups.
   */
  long idCompany;

  /**
   * Language, country, user and profile are copied into each BDM request header; language and
   * country also choose the locale of the BDI bundle.
   */
  Language language;
  Country country;
  User user;
  Profile profile;
  /**
   * Supplies the reportErrGeneration message used when generateReport wraps an error that is not a
   * BusinessRuleException.
   */
  ResourceBundle errorBundle;
  /**
   * Target file, created or overwritten by writeReport; it must be set by buildReportFile before
   * generateReport runs.
   */
  File fileOut;
  /**
   * Compared with getNumFila of each detail row; on a match StrValueMax is written in the Tipo
   * column.
   */
  private long loCodMax;
  private String StrValueMax;
  /**
   * Checked only after loCodMax, so if both codes are equal the max label wins.
   */
  private long loCodSteam;
  private String StrValueSteam;
  /**
   * Tipo label written on the technical-minimum row that follows each code's detail rows.
   */
  private String StrValueMinTechnician;
  Log log;
  /**
   * When non-empty, written as the first line of the file, before the column header.
   */
  private String sDonwloadReason;
  
  /**
   * Only stores its arguments; no database work happens until generateReport.
   */
  public CenCmbCgeReportAvailabilities(long idCompany, Language language, Country country, User user, Profile profile, ResourceBundle errorBundle) {
    this.language    = language;
    this.country     = country;
    this.user        = user;
    this.profile     = profile;
    this.errorBundle = errorBundle;
    this.idCompany = idCompany;
    this.log = Log.getInstance();
  }

  /**
   * Creates the Report
   */
  public void buildReportFile(Connection conn, File file, Date date, String sDonwloadReason) throws BusinessRuleException {
    // Both fields are read later by writeReport, so they are set before generating.
    this.fileOut = file;
    this.sDonwloadReason = sDonwloadReason;
    generateReport(conn, date);
  }

  /**
   * Prepare the elements to create the report
   */
  public void generateReport(Connection conn, Date date) throws BusinessRuleException {
    Vector vecCentrals        = null;
    Vector vecGroups          = null;
    Vector vecCodUog          = null;
    Vector vecMeasures        = null;

    try {
      // The same technology code both selects the centrals and filters each central's groups in
      // getGroups.
      String sCCTechnology = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_GRUPO_CC", errorBundle);

      // Get bdi elements
      CenCmbBdiElements elements = CenCmbBdiElements.getInstance(idCompany);

      vecCentrals = elements.getCentralsWithGroupTechnologyType(sCCTechnology);
      vecGroups = getGroups(idCompany, vecCentrals, sCCTechnology);
      // getCodUog and getMeasures walk vecGroups in the same order, so their results follow group
      // order.
      vecCodUog  = getCodUog(vecGroups, conn);
      vecMeasures        = getMeasures(vecGroups, conn );

      // Read before writeReport because every detail row's type label depends on these values.
      loCodMax = CenCmbShared.getGlobalCteLong(conn, "CMB_COD_MAX_REPORT_LIMITS" , errorBundle );
      StrValueMax = CenCmbShared.getGlobalCteString(conn, "CMB_VALUE_MAX_REPORT_LIMITS" , errorBundle );
      
      loCodSteam = CenCmbShared.getGlobalCteLong(conn, "CMB_COD_STEAM_REPORT_LIMITS" , errorBundle );
      StrValueSteam = CenCmbShared.getGlobalCteString(conn, "CMB_VALUE_STEAM_REPORT_LIMITS" , errorBundle );
      StrValueMinTechnician = CenCmbShared.getGlobalCteString(conn, "CMB_VALUE_TECHNICIAN_REPORT_LIMITS" , errorBundle );

      log.trace("START ReportLimits");
      writeReport(vecCodUog, vecMeasures, vecGroups, date, conn);
      log.trace("END ReportLimits");
    }
    catch (Exception e) {
        // BusinessRuleException passes through unchanged; any other exception, including SQL, IO
        // or number parsing errors, is replaced by the generic message with code 1.
        log.trace(e.getMessage());
        if (e instanceof BusinessRuleException) {
          throw (BusinessRuleException)e;
        }
        else { // System error
          throw new BusinessRuleException(errorBundle.getString("reportErrGeneration"),
                                          1L);
        }
    }
  }
  
  /**
   * Get groups for central
   */
  private Vector getGroups(long loCompany, Vector vecCentrals, String sTechnology) throws SQLException, Exception {

    // Flattens the groups of every central into one vector, central by central, keeping each
    // central's group order.
    CenCmbBdiElements  elements  = CenCmbBdiElements.getInstance(loCompany);
    Vector             vecGrupos   = null;
    Vector             vecGruposCC = new Vector();
    Iterator           iteratorCen    = null;
    Iterator           iteratorGroups = null;
    CenCmbCentrals     central = null;
    CenCmbGroups       group   = null;
    long               loCodCentral;

    iteratorCen = vecCentrals.iterator();
    while (iteratorCen.hasNext()) {
      central = (CenCmbCentrals)iteratorCen.next();
      loCodCentral = central.getNCodCentral(); 
      vecGrupos = elements.getGroupsByCentral(loCodCentral, sTechnology);            
      iteratorGroups = vecGrupos.iterator();
      while (iteratorGroups.hasNext()) {
        group = (CenCmbGroups)iteratorGroups.next();
        vecGruposCC.add(group);
      }
    }
    // Empty when no central has the technology, which leaves the report with only its header.
    return vecGruposCC;
  }
  
  /**
   * Get unit of management
   */
  private Vector getCodUog(Vector vecGrupos, Connection conn) throws SQLException, Exception {

    // A group whose functional code matches no row adds nothing, and one with several non-null
    // rows adds several, so the length need not equal the group count.
    Vector vecMeasures   = new Vector();
    Vector vecAuxMeasures = null;
    Iterator iteratorGroups = null;
    Iterator iteratorAuxMea = null;
    CenCmbGroups group = null;
    CencmbInfCgeBdm pCencmbInfCgeBdm = null;
    String strCodFun = null;
    
    iteratorGroups = vecGrupos.iterator();
    while (iteratorGroups.hasNext()) {
      group = (CenCmbGroups)iteratorGroups.next();
//       Get unit of management
       strCodFun = group.getSCodFuncional();
       // Rows are matched on COD_FUNCIONAL by quoting the group's functional code into the filter.
       vecAuxMeasures = CencmbInfCgeBdm.search(conn, "COD_FUNCIONAL = '"+strCodFun+"'", null);

       iteratorAuxMea = vecAuxMeasures.iterator();
       while (iteratorAuxMea.hasNext()) {
         pCencmbInfCgeBdm = (CencmbInfCgeBdm)iteratorAuxMea.next();
         // Rows without a unit-of-management code are skipped.
         if (!pCencmbInfCgeBdm.isNullCodUog()) {
           vecMeasures.add(pCencmbInfCgeBdm.getCodUog());
         }
       }
    }
    return vecMeasures;
  }


  /**
   * Get new measurements for group
   */
  private Vector getMeasures(Vector vecGrupos, 
                             Connection conn) throws BusinessRuleException, SQLException {
    
    // Holds one vector of detail rows per matching header row, in group order.
    Vector             vecMeasures    = new Vector();
    CencmbInfBdm       pCencmbInfBdm      = null;
    CencmbInfBdmDet    pCencmbInfBdmDet      = null;
    Vector             vecCencmbInfBdm   = null;
    Vector             vecCencmbInfBdmDet = null;

    Iterator           iteratorGroups   = null;
    Iterator           iteInfBdm = null;
    Iterator           iteInfBdmDet = null;
    CenCmbGroups       group         = null;
    long loNinforme = 0;
    
    ResourceBundle errorBundle = null;
    // Get Id Tables from Global Values
    String strCMB_ID_TAB = CenCmbShared.getGlobalCteString(conn, "CMB_ID_TAB_FOR_UNLOAD_REPORT", errorBundle);
    String strCOD_LIMITS_REPORT = CenCmbShared.getGlobalCteString(conn, "CMB_COD_LIMITS_REPORT", errorBundle);
    
    iteratorGroups = vecGrupos.iterator();
    
    while (iteratorGroups.hasNext()) {
      group = (CenCmbGroups)iteratorGroups.next();
      
//    Get Cabeceras de las tablas
      vecCencmbInfBdm = CencmbInfBdm.search(conn, "ID_TAB = '"+strCMB_ID_TAB+"'"
                                            + " AND COD = '"+strCOD_LIMITS_REPORT+"'"
                                            + " AND COD_CENTRAL = " + group.getNCodCentral()
                                            + " AND COD_GRUPO = "   + group.getNCodGrupo(), 
                                            null);
      
//    Get Detalles de las tablas
      iteInfBdm      = vecCencmbInfBdm.iterator();
      
      // A group with no header row still gets one empty vector, so every group adds at least one
      // entry.
      if (iteInfBdm.hasNext()) {
        while (iteInfBdm.hasNext()) {
          pCencmbInfBdm = (CencmbInfBdm)iteInfBdm.next();
//        Get Detalles
          loNinforme=pCencmbInfBdm.getNInfBdm();
          // Detail rows are the children of the header sharing its N_INF_BDM number.
          vecCencmbInfBdmDet = CencmbInfBdmDet.search(conn, "N_INF_BDM = "
                                                      + loNinforme, 
                                                      null);

          // The whole detail vector is stored as one element, not its individual rows.
          vecMeasures.add(vecCencmbInfBdmDet);
          iteInfBdmDet = vecCencmbInfBdmDet.iterator();
          
          while (iteInfBdmDet.hasNext()) {
            pCencmbInfBdmDet = (CencmbInfBdmDet)iteInfBdmDet.next();
          }
        }
      }
      else {
        vecMeasures.add(new Vector());
      }
    }
    return vecMeasures;
  }

  /**
   * Return measurements
   */
  private Hashtable getMeasurements(Vector vecMeasures, Connection conn, 
                                    Date dateStart, Date dateEnd) throws BusinessRuleException, SQLException, Exception {
    // One table accumulates readings for every detail row; getMeasurementsHash returns the same
    // table it is given.
    Hashtable  hashMeasurements = new Hashtable();
    CencmbInfBdmDet pCencmbInfBdmDet = null;
    Iterator iteMeasures = null;
    Iterator iteInfBdmDet = null;
    Vector vecCencmbInfBdmDet = null;

    iteMeasures = vecMeasures.iterator();
    while (iteMeasures.hasNext()) {
      // Empty placeholder vectors simply add no readings.
      vecCencmbInfBdmDet = (Vector)iteMeasures.next();
      iteInfBdmDet = vecCencmbInfBdmDet.iterator();
      while (iteInfBdmDet.hasNext()) {
        pCencmbInfBdmDet = (CencmbInfBdmDet)iteInfBdmDet.next();
        // One BDM query per detail row; a measure id present in several rows is queried again and
        // overwrites its own earlier keys.
        hashMeasurements = getMeasurementsHash(conn, dateStart, dateEnd, 
                                               pCencmbInfBdmDet.getIdentificadorBdm(),
                                               hashMeasurements);    
      }
    }
    return hashMeasurements;
  }

  /**
   * Fill in hash for measurements
   */
  private Hashtable getMeasurementsHash(Connection conn, 
                                        Date dateStart, Date dateEnd,
                                        long IdMeasure, Hashtable hashMeasurements) throws Exception {
    ArrayList arrayList            = null;
    CenBdiMeasureReadingsValuesData measureDataValues = null;
    Iterator iteMeasurements       = null;
    // A fresh request header is built on each call from the stored session fields.
    CenRqHeaderData rqHeader = new CenRqHeaderData();
    
    rqHeader.setCountry(country);
    rqHeader.setLanguage(language);
    rqHeader.setProfile(profile);
    rqHeader.setUser(user);
    rqHeader.setConn(conn);
    
    ResourceBundle errorBundleBdi = null;
    
    // Getting Error Bundle
    errorBundleBdi = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", 
                                              new Locale(language.getLanguageCode(), country.getCountryCode()));
    
    CenCmbInterfazBdm cmbInterfazBdm = new CenCmbInterfazBdm();

    // Start and end arrive as midnight of the first day and 23:59:59 of the last day, as computed
    // in writeReport.
    arrayList = cmbInterfazBdm.getMeasureValueList(IdMeasure, 
                                                   new Timestamp(CenCmbDate.getDate(dateStart).getTime()),
                                                   new Timestamp(CenCmbDate.getDate(dateEnd).getTime()),
                                                   rqHeader, conn, errorBundleBdi);

    iteMeasurements = arrayList.iterator();

    while (iteMeasurements.hasNext()) {
      measureDataValues = (CenBdiMeasureReadingsValuesData)iteMeasurements.next();

      // String must be the same format in the Hashtable than the search string. 
      hashMeasurements.put(IdMeasure + "_" + getStrDate(measureDataValues.getMeasureDate()), 
                           new Double(measureDataValues.getValue()));
    }
    return hashMeasurements;
  }
  
  /**
   * Returns a key built by joining day, month (zero based), year, hour and minute of the date
   */
  private String getStrDate(Timestamp tsDate) {
    String strDate = new String();

    Calendar calendar = Calendar.getInstance();
    // Clearing first leaves no field from the current time; setTime then fills every field in the
    // default time zone.
    calendar.clear();
    calendar.setTime(new java.util.Date(tsDate.getTime()));
    
    strDate = "" + calendar.get(java.util.Calendar.DAY_OF_MONTH);
    strDate += calendar.get(java.util.Calendar.MONTH);
    strDate += calendar.get(java.util.Calendar.YEAR);
    strDate += calendar.get(java.util.Calendar.HOUR_OF_DAY);
    strDate += calendar.get(java.util.Calendar.MINUTE);
    
    return strDate;
  }


  /**
   * Write data in report file
    */
  private void writeReport(Vector vecCodUog, 
                           Vector vecMeasures,
                           Vector vecGroups, 
                           Date date,
                           Connection conn) throws IOException, Exception {
    // Both calendars start from the requested date: calDate becomes the first day and calEnd the
    // last day of the one-month window.
    Calendar calDate = Calendar.getInstance();
    Calendar calEnd = Calendar.getInstance();

    // Selected month
    calDate.setTime(new java.util.Date(date.getTime()));
    calEnd.setTime(new java.util.Date (date.getTime()));
    
    Timestamp tsDateStart = null;
    Timestamp tsDateEnd   = null;
    Hashtable hashMeasurements = null;

    // Opened before the try, so a failure to open needs no cleanup; once open, the finally block
    // closes the streams even if writing fails.
    FileOutputStream myFileStream = new FileOutputStream(fileOut);
    BufferedOutputStream myBufferStream = new BufferedOutputStream(myFileStream);
    DataOutputStream myDataStream = new DataOutputStream(myBufferStream);
    // Write initial Text in Donwload file
    if (sDonwloadReason != null && !"".equals(sDonwloadReason)) {
      myDataStream.writeBytes(sDonwloadReason + "\n");
    }

    // Set start of the given day at 00:00
    calDate.set(Calendar.HOUR_OF_DAY, 0);
    calDate.set(Calendar.MINUTE, 0);
    calDate.set(Calendar.SECOND, 0);
    calDate.set(Calendar.MILLISECOND, 0);
    // Set end one month later minus one day at 23:59:59
    calEnd.add(Calendar.MONTH, +1);
    calEnd.add(Calendar.DAY_OF_MONTH, -1);
    calEnd.set(Calendar.HOUR_OF_DAY, 23);
    calEnd.set(Calendar.MINUTE, 59);
    calEnd.set(Calendar.SECOND, 59);

    try {
      // Get measurements
      hashMeasurements = getMeasurements(vecMeasures, conn, 
                                         new Date(calDate.getTime().getTime()),
                                         new Date(calEnd.getTime().getTime()));
      
      // Write report head
      writeReportHead(myDataStream);

      // The last day's midnight is still before its 23:59:59 end, so every day of the window gets
      // a block, from day 15 through day 14 for a start on the 15th.
      while (calDate.before(calEnd)) {
          writeReportMeasurements(myDataStream, calDate, vecCodUog, vecGroups, vecMeasures, hashMeasurements);
          calDate.add(Calendar.DAY_OF_MONTH, 1);
      } 
    }
    finally {
      // The buffer is flushed before the streams are closed.
      myBufferStream.flush();
      myDataStream.close();
      myBufferStream.close();
      myFileStream.close();
    }
      
      return;
  }
  
  /**
   * Write report head
    */
  private void writeReportHead(DataOutputStream dataStream) throws IOException {
    // Writes Fecha, CodUOG and Tipo, then H1 to H25; the 25 hour columns leave room for a 25-hour
    // day.
    int i;
    dataStream.writeBytes("Fecha;");
    dataStream.writeBytes("CodUOG;");
    dataStream.writeBytes("Tipo;");
    for (i=1; i<26; i++) {
      dataStream.writeBytes("H" + i + ";");      
    }
    dataStream.writeBytes("\n");
  }
  
  /**
   * Write measurements
    */
  private void writeReportMeasurements(DataOutputStream dataStream, 
                                       Calendar calDate,
                                       Vector vecCodUog,
                                       Vector vecGroups,
                                       Vector vecMeasures,
                                       Hashtable hashMeasurements) throws IOException {
    String     strDate     = null;
    String     strDateAux  = null;
    Iterator   iteCodUog = null;
    Iterator   iteMeasures = null;
    Iterator   iteInfBdmDet = null;
    Iterator   iteGroups = null;
    Vector     vecCencmbInfBdmDet = null;
    String     strCodUog = null;
    CencmbInfBdmDet pCencmbInfBdmDet = null;
    CenCmbGroups pCenCmbGroups = null;
    

    // Write date
    strDate = calDate.get(Calendar.DAY_OF_MONTH) + "";

    // Day and month are zero-padded to dd/MM/yyyy plus ';', so day 5 with MONTH 2 gives
    // 05/03/2024;.
    if (strDate.length() == 1) {
      strDate = "0" + strDate;
    }
    strDate += "/";
    strDateAux = (calDate.get(Calendar.MONTH) + 1) + "";
    if (strDateAux.length() == 1) {
      strDateAux = "0" + strDateAux;
    }

    strDate += strDateAux + "/" + calDate.get(Calendar.YEAR) + ";";
    
    // The first element is taken as the 25-hour day and the second as the 23-hour day; unless
    // there are exactly two, both default to the current date.
    Vector vDatesWithChangeHourly = CenCmbDate.getDatesChangeHourly();
    
    Date dat_change25Hours = new Date(new java.util.Date().getTime());
    Date dat_change23Hours = new Date(new java.util.Date().getTime());
    
    if (vDatesWithChangeHourly.size() == 2) {
        dat_change25Hours = (Date) vDatesWithChangeHourly.elementAt(0);
        dat_change23Hours = (Date) vDatesWithChangeHourly.elementAt(1);
    }
    // The trailing ';' makes these strings comparable with strDate, which carries the same
    // separator.
    String str_change25Hours = CenCmbDate.getDateString(dat_change25Hours, "dd/MM/yyyy") + ";";
    String str_change23Hours = CenCmbDate.getDateString(dat_change23Hours, "dd/MM/yyyy") + ";";

    iteCodUog = vecCodUog.iterator();
    iteMeasures = vecMeasures.iterator();
    iteGroups   = vecGroups.iterator();
    
    // Each code consumes the next detail vector and the next group, if any remain, and gets one
    // row per detail row plus one technical-minimum row.
    while (iteCodUog.hasNext()) {
      // Write UOG
      if (iteCodUog.hasNext()) {
        strCodUog = (String)iteCodUog.next();
      }
      else {
        strCodUog = null;
      }
      // When detail vectors run out, the remaining codes still get their technical-minimum row.
      if (iteMeasures.hasNext()) {
        vecCencmbInfBdmDet = (Vector)iteMeasures.next();
        iteInfBdmDet = vecCencmbInfBdmDet.iterator();
        while (iteInfBdmDet.hasNext()) {
        	pCencmbInfBdmDet = (CencmbInfBdmDet)iteInfBdmDet.next();

        	// Write date and UOG
        	dataStream.writeBytes(strDate);
        	dataStream.writeBytes(strCodUog + ";");

        	// Write type. Set value depending the codMax
        	if (pCencmbInfBdmDet.getNumFila() == loCodMax) {
        		dataStream.writeBytes(StrValueMax);
        	} else if (pCencmbInfBdmDet.getNumFila() == loCodSteam) {
        		dataStream.writeBytes(StrValueSteam);
        	}    
        	dataStream.writeBytes(";");

        	// For each hour write measurement
        	long loIdMeasurement = pCencmbInfBdmDet.getIdentificadorBdm();
        	// Writes the 25 hour cells of this detail row for the current day.
        	writeReportMeasurementDay(dataStream, loIdMeasurement, calDate, hashMeasurements);

        	dataStream.writeBytes("\n");

        }
      }
      // Write row in report for group measurements

      // Write date and UOG
      dataStream.writeBytes(strDate);
      dataStream.writeBytes(strCodUog + ";");     
      // The technical-minimum row follows the detail rows of the same code and date.
      dataStream.writeBytes(StrValueMinTechnician + ";");
      
      // With no group left, the row ends after the Tipo column with no hour cells.
      if (iteGroups.hasNext()) {
    	  pCenCmbGroups = (CenCmbGroups)iteGroups.next();
          // Every hour writes its ';', so the row keeps 25 cells even when a value is omitted.
          for (int i=1; i<=25; i++) {
        	  // If required report technician minimum. EX : format days with change hour.
        	  if (pCenCmbGroups.getSMinimoTecnico() != null) {
        		  // If date has 23 hours then do not print the values after hour 23.
        		  if ( ! ( strDate.equals(str_change23Hours) && i>23) ) {
          			// Hour 25 is printed only on the date with 25 hours.
        			if ( strDate.equals(str_change25Hours) || i!=25 ) {  
          				// The minimum is parsed from its string on each hour; a non-numeric value
          				// throws NumberFormatException, which generateReport turns into the
          				// generic error.
          				Double dValue = new Double(pCenCmbGroups.getSMinimoTecnico());
          				// Rounded to an integer with no grouping separator.
          				String sValue = formatNum(dValue,0);
          				dataStream.writeBytes(sValue);
        			}
        		  }
        	  }
        	  dataStream.writeBytes(";");
          }
      }
      dataStream.writeBytes("\n");
    }
  }
  
  /**
   * Write measurement day
    */
  private void writeReportMeasurementDay(DataOutputStream dataStream, long loIdMeasurement, 
		  					  Calendar calDate, Hashtable hashMeasurements) throws IOException {
	  // Works on a copy so the caller's calendar stays on the day's midnight.
	  Double doMeasurement = null;
	  Calendar calDateAux = Calendar.getInstance();
	  String strKey = null;
	  
	  calDateAux.setTime(calDate.getTime());
	  String sValue = "";
	  
	  // Walks 25 consecutive hours from midnight; on a 24-hour day the 25th key is midnight of the
	  // next day, whose reading is written if it was loaded.
	  for (int i=1; i<=25; i++) {
    	  // Only readings stamped at exactly this hour and minute match; a missing key yields an
    	  // empty cell.
    	  strKey = loIdMeasurement + "_" + getStrDate(new Timestamp(calDateAux.getTime().getTime()));
    	  doMeasurement = (Double) hashMeasurements.get(strKey);

    	  if (doMeasurement == null) {
    		  dataStream.writeBytes(";");
    	  }
    	  else {
    		  // Format number without decimals
    		  sValue = formatNum(doMeasurement,0);
    		  dataStream.writeBytes("" + sValue + ";");
    	  }
    	  // Increment hour
    	  calDateAux.add(Calendar.HOUR_OF_DAY, 1);
      }  
  }
  
  /**
   * This method converts a number into a string to be showed with the
   * specified number of decimals. If no decimals were specified, or
   * specified nn is invalid (less than zero), then no decimals shows.
   * @param   _nDouble    Double to format to string type.
   * @param   _nDec       Nro of decimals for formatted string.
   * @return  String formateado con la cantidad de decimales solic. o sin
   * decimales senialados.
   */
  private String formatNum(double _nDouble, int _nDec) {
    // The pattern has no grouping, so the ',' symbol never appears; with _nDec 0, 1234.6 gives
    // 1235, and half-even rounding turns 1234.5 into 1234.
    DecimalFormatSymbols oSymbol = new DecimalFormatSymbols();
    char sOldDSepa = oSymbol.getDecimalSeparator();
    char sOldGSep  = oSymbol.getGroupingSeparator();
    String sResult = "";
    String sFormat = "##########0";
    oSymbol.setDecimalSeparator('.');
    oSymbol.setGroupingSeparator(',');
    // Appends '.' and one optional digit per decimal; with _nDec 2, 3.14159 gives 3.14 and 2.5
    // stays 2.5, since optional digits drop trailing zeros.
    for (int i=1; i<=_nDec; i++) {
      if (i==1) {
        sFormat += ".";
      }
      sFormat += "#";
    }
    DecimalFormat oDForm = new DecimalFormat(sFormat, oSymbol);
    sResult = oDForm.format(_nDouble);
    oSymbol.setDecimalSeparator(sOldDSepa);
    oSymbol.setGroupingSeparator(sOldGSep);
    return sResult;
  }
}
