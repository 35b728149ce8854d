/*
 * Parses lines from instrument files in seven fixed-width layouts, Z1 to Z7, into flat vectors
 * that alternate measure-code strings and value strings. It then imports the MAM-type readings
 * among them and writes a text log as it goes. Each reader takes the transmitting plant code, one
 * line and a date. It builds codes by joining the plant code, usually a station, and a text looked
 * up in the supplied bundle, and it turns raw integers into decimals by dividing by 10 or 100. A
 * field that fails to parse is logged through saveLog and skipped, while the rest of the line is
 * still read. insertMeasure walks the reader vectors grouped per date, maps each code through an
 * equivalence table, collects the MAM readings for CenBdiMeasurementHelper and commits two
 * connections. iniLog, saveLog and endLog all write to the same PrintWriter and flush after each
 * write.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiImportMeasureHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMeaEquivalenceCodes;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;

import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds only static methods and message-key constants, so every call works solely from its
 * arguments. The readers return raw Vectors whose even slots hold measure codes and whose odd
 * slots hold the matching value strings, and insertMeasure later consumes them in that pairing.
 */
public class CenBdiImportMeasureTrsRead {

  /*********/
  /* ERROR */
  /*********/
  private static final String ERROR_FORMAT_HEAD = "ErrorHeadFormat";
  private static final String ERROR_LINE_FORMAT = "ErrorLineFormat";
  /**
   * These constants are bundle keys, not message texts. Each is looked up in the
   * CenBdiResourceBundle passed to a method, and the resulting text starts the log line. Every
   * reader uses this key when a field fails to parse as a number.
   */
  private static final String ERROR_MEASUREMENT = "ErrorMeasureFormat";
  /**
   * Logged by insertMeasure for a measure whose record exists but whose type differs from the MAM
   * type code; that reading is left out of the import.
   */
  private static final String ERROR_NOT_MAM     = "MeasureNotMAM";
  /**
   * Logged when the equivalence table yields a measure code but CenbdmMedidas.read gives no record
   * for it.
   */
  private static final String ERROR_NOT_CODE    = "ErrorNotCode";
  /**
   * Logged when findEquivalenceCode returns 0. insertMeasure appends the file's code directly
   * after this text, with no space between them.
   */
  private static final String ERROR_EQUIVALEN   = "ErrorEquivalence";

  /* FICHERO LOGGER */
  private static final String N_FEC_FIN = "InsMedFecFinLog";
  /**
   * ITEM_IMPORT and ITEM_NO_IMPORT label the two count lines that endLog writes in its closing
   * summary.
   */
  private static final String ITEM_IMPORT = "InsItemImport";
  private static final String ITEM_NO_IMPORT = "InsItemNoImport";
  /**
   * Labels the timestamp line written by saveLog, and also the reading date that the readers and
   * insertMeasure put inside their messages.
   */
  private static final String N_FEC = "InsDate";
  /**
   * N_FILE and N_FEC_INI label the file name line and the start-time line of the banner written by
   * iniLog.
   */
  private static final String N_FILE = "InsFile";
  private static final String N_FEC_INI = "InsStartDate";

  /**
   * Labels the rejected raw text in parse-error messages, so the log shows exactly the characters
   * that failed to convert.
   */
  private static final String N_VALUE = "InsValue";

  /* Tratamiento del fichero */
  public static Vector readZ1(PrintWriter fich_log, String cod_central_trans, String linea, Date d_date, ResourceBundle _errorBundle, long lTimeZoneUser) throws NumberFormatException{

    // readZ1 reads the line as fixed columns: a two-character station at 0–2, then six numeric
    // fields at 3–8, 8–14, 14–19, 19–24, 24–29 and 30–35. Each field that is present adds one
    // code/value pair. For example, "00215" in columns 3–8 becomes 215/10, written as "21.5". The
    // date is converted to the user's zone only to label log messages and is not put into the
    // result.
    Date d_date_log = CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(d_date, lTimeZoneUser);
    //Linea del fichero en formato Z1
    Vector result_z1 = null;
    // One buffer is reused for every field and reset to "" before each one. A field lying beyond
    // the end of a short line therefore stays empty and is skipped, instead of carrying over the
    // previous field's text.
    String ls_data_read = "";
    String ls_measure = "";
    /* Inicializa Vector */
    result_z1 = new Vector();

    // The station is kept untrimmed here, so a padded code such as "1 " enters every measure code
    // with its trailing space.
    String station = CenBdiImportMeasureHelper.subStringLikePb(linea,0,2);

    /* TERPOR I -> IIIII */
    ls_data_read = "";
    // The outer test skips the field when the line ends before the field starts. The inner test
    // clips the end to the line length, so a line cut short inside a field still yields that
    // field's leading characters.
    if(linea.length()>3){
      if(linea.length()>=8){
        ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,3,8).trim();
      }else{
        ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,3,linea.length()).trim();
      }
    }
    // The measure code is the plant code, the station and the bundle text for the field key,
    // joined by hyphens. It is built even when the field is empty because a parse-error message
    // needs it.
    ls_measure = cod_central_trans + "-" + station + "-" + ((CenBdiResourceBundle)_errorBundle).getString("IIIII");

    try{
        // A blank field, whether all spaces or past the line end, adds nothing and logs nothing;
        // only text that fails to parse is reported.
        if(ls_data_read.trim().length() > 0){
          // Double's string constructor ignores surrounding spaces and accepts a sign. So "-0035"
          // parses to -35.0 and becomes "-3.5" after scaling.
          Double ll_data_read = new Double(ls_data_read );
          // Raw integers carry one implied decimal, so 215 becomes 21.5. The result is turned back
          // into a string because the vector holds only strings.
          ls_data_read = (new Double(ll_data_read.doubleValue()/10)).toString();
          // The code and the value are always added together, code first, which keeps the pairs
          // aligned for insertMeasure.
          result_z1.add( ls_measure );
          result_z1.add( ls_data_read );
        }
    }catch(NumberFormatException e){
     //ERROR FORMATO
      saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
    }

    /* PRECIP P-> PPPPPP */
    ls_data_read = "";
    // This field is six characters wide, columns 8–14, one wider than the other Z1 fields.
    if(linea.length()>8){
      if(linea.length()>=14){
        ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,8,14).trim();
      }else{
        ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,8,linea.length()).trim();
      }
    }
    ls_measure = cod_central_trans + "-" + station + "-" + ((CenBdiResourceBundle)_errorBundle).getString("PPPPPP");

    try{
      if(ls_data_read.trim().length() > 0){
        Double ll_data_read = new Double(ls_data_read);
        // Also scaled by 10; the nested Double wrappers leave the quotient unchanged.
        ls_data_read = (new Double((new Double(ll_data_read.doubleValue()/10)).doubleValue())).toString();
        result_z1.add( ls_measure );
        result_z1.add( ls_data_read );
      }
    }catch(NumberFormatException e){
     //ERROR FORMATO
      saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
    }


    /* HAICOM U -> UUUUU */
    ls_data_read = "";
    if(linea.length()>14){
      if(linea.length()>=19){
        ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,14,19).trim();
      }else{
        ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,14,linea.length()).trim();
      }
    }
    ls_measure = cod_central_trans + "-" + station + "-" + ((CenBdiResourceBundle)_errorBundle).getString("UUUUU");

    try{
      if(ls_data_read.trim().length() > 0){
        Double ll_data_read = new Double(ls_data_read);
        // The only Z1 field scaled by 100, so "06500" becomes 65.0, written as "65.0".
        ls_data_read = (new Double(ll_data_read.doubleValue()/100)).toString();
        result_z1.add( ls_measure );
        result_z1.add( ls_data_read );
      }
    }catch(NumberFormatException e){
     //ERROR FORMATO
      saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
    }

    /* TEMPER T -> TTTTT */
    ls_data_read = "";
    if(linea.length()>19){
      if(linea.length()>=24){
        ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,19,24).trim();
      }else{
        ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,19,linea.length()).trim();
      }
    }
    ls_measure = cod_central_trans + "-" + station + "-" + ((CenBdiResourceBundle)_errorBundle).getString("TTTTT");

    try{
        if(ls_data_read.trim().length() > 0){
          Double ll_data_read = new Double(ls_data_read);
          ls_data_read = (new Double(ll_data_read.doubleValue()/10)).toString();
          result_z1.add( ls_measure );
          result_z1.add( ls_data_read );
        }
    }catch(NumberFormatException e){
     //ERROR FORMATO
      saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
    }

    /* G -> GGGGG */
    ls_data_read = "";
    if(linea.length()>24){
      if(linea.length()>=29){
        ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,24,29).trim();
      }else{
        ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,24,linea.length()).trim();
      }
    }
    ls_measure = cod_central_trans + "-" + station + "-" + ((CenBdiResourceBundle)_errorBundle).getString("GGGGG");

    try{
        if(ls_data_read.trim().length() > 0){
          Double ll_data_read = new Double(ls_data_read);
          ls_data_read = (new Double(ll_data_read.doubleValue()/10)).toString();
          result_z1.add( ls_measure );
          result_z1.add( ls_data_read );
        }
    }catch(NumberFormatException e){
     //ERROR FORMATO
     saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
    }

    /* R -> RRRRR */
    ls_data_read = "";
    // This last field is read from column 30 to 35, one column past the end of the previous field
    // at 29.
    if(linea.length()>30){
      if(linea.length()>=35){
        ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,30,35).trim();
      }else{
        ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,30,linea.length()).trim();
      }
    }
    ls_measure = cod_central_trans + "-" + station + "-" + ((CenBdiResourceBundle)_errorBundle).getString("RRRRR");

    try{
        if(ls_data_read.trim().length() > 0){
          Double ll_data_read = new Double(ls_data_read);
          ls_data_read = (new Double(ll_data_read.doubleValue()/10)).toString();
          result_z1.add( ls_measure );
          result_z1.add( ls_data_read );
        }
    }catch(NumberFormatException e){
      //ERROR FORMATO
      saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
    }

    // The vector is empty when every field was blank or malformed; callers always receive a
    // vector, never null.
    return result_z1;
  }

  /**
   * readZ2 reads the text after a two-character station as blocks, each led by a marker letter A,
   * D or U. The marker and the character after it form a two-character distinguishing code,
   * appended to every measure code from that block, so blocks A1 and A2 give separate measures. A
   * blocks carry speed, direction and sigma, D blocks carry one raw delta, and U blocks carry
   * speed and direction.
   */
  public static Vector readZ2(PrintWriter fich_log,String cod_central_trans, String linea, Date d_date, ResourceBundle _errorBundle, long lTimeZoneUser){

    Date d_date_log = CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(d_date, lTimeZoneUser);
    //Linea del fichero en formato Z2
    Vector result_z2 = null;
    String direccion = "";
    String sigma = "";
    /* Inicializa Vector */
    result_z2 = new Vector();

    /* Obtiene las caracteristicas comunes a capturar en formato z2 */
    String station = CenBdiImportMeasureHelper.subStringLikePb(linea,0,2);
    // From here on, every offset is relative to the text after the station. The station is cut off
    // once, and marker positions are then found in the remainder.
    linea = CenBdiImportMeasureHelper.subStringLikePb(linea,2);

    int index = 0;
    Vector index_a = new Vector();
    Vector index_d = new Vector();
    Vector index_u = new Vector();

    // Every occurrence of the letter counts as a marker, wherever it appears. Moving the index one
    // past each hit ensures the scan ends and no position is recorded twice.
    while( (index = linea.indexOf( "A", index )) != -1 ){
      index_a.add(new Integer(index));
      index ++;
    }

    index = 0;
    while( (index = linea.indexOf( "D", index )) != -1 ){
      index_d.add(new Integer(index));
      index ++;
    }

    index = 0;
    while( (index = linea.indexOf( "U", index )) != -1 ){
      index_u.add(new Integer(index));
      index ++;
    }

    int indexa=0;

    /***** BUCLE PARA EL PARAMETROS A *****/
    index = 0;
    // For a marker at p, the fields are p..p+2 (code), p+2..p+6 (speed), p+6..p+12 (direction) and
    // p+12..p+16 (sigma). For example, "A101230018000005" gives code "A1", speed 123/10 = 12.3,
    // direction 1800/10 = 180.0 and sigma 5/10 = 0.5.
    for(int i=0;i<index_a.size();i++){
      indexa = ((Integer)(index_a.get(i))).intValue();
      String ls_distinc = "";
      String ls_measure = "";
      /* Obtiene el codigo que distingue */
      if(linea.length()>indexa){
        // Near the line end the distinguishing code can be a single character, which then becomes
        // the suffix of every measure code in this block.
        if(linea.length()>=indexa+2){
          ls_distinc = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa,indexa+2);
        }else{
          ls_distinc = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa,linea.length());
        }
      }

      /******* VELOCIDAD DE VIENTO *****/
      String velocidad = "";
      if(linea.length()>indexa+2){
        if(linea.length()>=indexa+6){
          velocidad = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+2,indexa+6).trim();
        }else{
          velocidad = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+2,linea.length()).trim();
        }
      }
      // Unlike Z1, the distinguishing code follows another hyphen, e.g. "<plant>-<station>-<VVVV
      // text>-A1".
      ls_measure = cod_central_trans + "-" + station + "-" + ((CenBdiResourceBundle)_errorBundle).getString("VVVV") + "-" + ls_distinc;

      try{
        if(velocidad.trim().length() > 0){
          Double l_velocidad = new Double(velocidad);
          velocidad=(new Double(l_velocidad.doubleValue()/10)).toString();
          if(!velocidad.trim().equals("")){
            result_z2.add(ls_measure );
            result_z2.add(velocidad);
          }
        }
      }catch(NumberFormatException e){
        //ERROR FORMATO
        saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + velocidad + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
      }

      /******* DIRECION VIENTO *****/
      direccion = "";
      if(linea.length()>indexa+6){
        if(linea.length()>=indexa+12){
          direccion = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+6,indexa+12).trim();
        }else{
          direccion = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+6,linea.length()).trim();
        }
      }
      ls_measure = cod_central_trans + "-" + station + "-" + ((CenBdiResourceBundle)_errorBundle).getString("DDDDDD") + "-" + ls_distinc;

      try{
        if(direccion.trim().length() > 0){
          Double l_direccion = new Double(direccion);
          direccion=(new Double(l_direccion.doubleValue()/10)).toString();
          if(!direccion.trim().equals("")){
            result_z2.add(ls_measure );
            result_z2.add(direccion );
          }
        }
      }catch(NumberFormatException e){
        //ERROR FORMATO
        saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + direccion + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
      }

      /******* SIGMA *****/
      sigma = "";
      if(linea.length()>indexa+12){
        if(linea.length()>=indexa+16){
          sigma = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+12,indexa+16).trim();
        }else{
          sigma = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+12,linea.length()).trim();
        }
      }

      ls_measure = cod_central_trans + "-" + station + "-" + ((CenBdiResourceBundle)_errorBundle).getString("SSSS") + "-" + ls_distinc;

      try{
          if(sigma.trim().length() > 0){
            Double l_sigma = new Double(sigma);
            sigma=(new Double(l_sigma.doubleValue()/10)).toString();
            if(!sigma.trim().equals("")){
              result_z2.add(ls_measure );
              result_z2.add(sigma);
            }
          }
      }catch(NumberFormatException e){
        //ERROR FORMATO
        saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + sigma + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
      }
    }

    /***** BUCLE PARA EL PARAMETROS D *****/
    int indexd = 0;
    for(int i=0;i<index_d.size();i++){
      indexd = ((Integer)(index_d.get(i))).intValue();
      String ls_distinc = "";

      /* Obtiene el codigo que distingue */
      if(linea.length()>indexd){
        if(linea.length()>=indexd+2){
          ls_distinc = CenBdiImportMeasureHelper.subStringLikePb(linea,indexd,indexd+2);
        }else{
          ls_distinc = CenBdiImportMeasureHelper.subStringLikePb(linea,indexd,linea.length());
        }
      }
      /****** DELTA DIRECION VIENTO *****/
      /* DTDTD */
      String ls_measure = cod_central_trans + "-" + station + "-" + ((CenBdiResourceBundle)_errorBundle).getString("DTDTD") + "-" + ls_distinc;

      // The D-block delta is five characters at p+2..p+7. Unlike every other field, it is stored
      // exactly as read: not trimmed, not parsed and not scaled. No format error is ever logged
      // for it, and insertMeasure receives the text with any padding.
      String value = "";
      if(linea.length()>indexd+2){
        if(linea.length()>=indexd+7){
          value = CenBdiImportMeasureHelper.subStringLikePb(linea,indexd+2,indexd+7);
        }else{
          value = CenBdiImportMeasureHelper.subStringLikePb(linea,indexd+2,linea.length());
        }
      }
      // A value made only of spaces is dropped here; any other text, numeric or not, is passed on.
      if(!value.trim().equals("")){
        result_z2.add(ls_measure );
        result_z2.add(value );
      }

    }

    /***** BUCLE PARA EL PARAMETROS U *****/
    int indexu = 0;
    // U blocks reuse the A-block layout for speed (p+2..p+6) and direction (p+6..p+12). They have
    // no sigma field and use the UVEL and UDIREZ keys.
    for(int i=0;i<index_u.size();i++){
      indexu = ((Integer)(index_u.get(i))).intValue();
      String ls_distinc = "";
      /* Obtiene el codigo que distingue */
      if(linea.length()>indexu){
        if(linea.length()>=indexu+2){
          ls_distinc = CenBdiImportMeasureHelper.subStringLikePb(linea,indexu,indexu+2);
        }else{
          ls_distinc = CenBdiImportMeasureHelper.subStringLikePb(linea,indexu,linea.length());
        }
      }

      /******* VELOCIDAD DE VIENTO *****/
      String velocidad = "";
      if(linea.length()>indexu+2){
        if(linea.length()>=indexu+6){
          velocidad = CenBdiImportMeasureHelper.subStringLikePb(linea,indexu+2,indexu+6).trim();
        }else{
          velocidad = CenBdiImportMeasureHelper.subStringLikePb(linea,indexu+2,linea.length()).trim();
        }
      }
      String ls_measure = cod_central_trans + "-" + station + "-" + ((CenBdiResourceBundle)_errorBundle).getString("UVEL") + "-" + ls_distinc;

      try{
        if(velocidad.trim().length() > 0){
          Double l_velocidad = new Double(velocidad);
          velocidad=(new Double(l_velocidad.doubleValue()/10)).toString();
          if(!velocidad.trim().equals("")){
            result_z2.add(ls_measure );
            result_z2.add(velocidad);
          }
        }
      }catch(NumberFormatException e){
        //ERROR FORMATO
        saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + velocidad + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
      }

      /******* DIRECION VIENTO *****/
      direccion = "";
      if(linea.length()>indexu+6){
        if(linea.length()>=indexu+12){
          direccion = CenBdiImportMeasureHelper.subStringLikePb(linea,indexu+6,indexu+12).trim();
        }else{
          direccion = CenBdiImportMeasureHelper.subStringLikePb(linea,indexu+6,linea.length()).trim();
        }
      }
      ls_measure = cod_central_trans + "-" + station + "-" + ((CenBdiResourceBundle)_errorBundle).getString("UDIREZ") + "-" + ls_distinc;

      try{
        if(direccion.trim().length() > 0){
          Double l_direccion = new Double(direccion);
          direccion=(new Double(l_direccion.doubleValue()/10)).toString();
          if(!direccion.trim().equals("")){
            result_z2.add(ls_measure );
            result_z2.add(direccion);
          }
        }
      }catch(NumberFormatException e){
        //ERROR FORMATO
        saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + direccion + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
      }
    }

    // Pairs are grouped by marker letter: every A-block pair first, then D, then U, regardless of
    // where the blocks sit in the line.
    return result_z2;
  }




  /**
   * readZ3 uses the first two characters of the line to select a sub-layout, "10" or "11"; any
   * other type gives an empty vector. Unlike the other readers, the line is not shortened, so
   * offsets count from the start of the whole line. The codes contain no station or block suffix,
   * so several blocks on one line produce several pairs sharing the same code.
   */
  public static Vector readZ3(PrintWriter fich_log, String cod_central_trans, String linea, Date d_date, ResourceBundle _errorBundle, long lTimeZoneUser) throws NumberFormatException,
                                java.io.UnsupportedEncodingException {

    Date d_date_log = CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(d_date, lTimeZoneUser);
    //Linea del fichero en formato Z3
    Vector result_z3=null;

    /* Inicializa Vector */
    result_z3 = new Vector();

    Vector index_q = new Vector();
    int index=0;
    Vector index_a = new Vector();
    String tipo = CenBdiImportMeasureHelper.subStringLikePb(linea,0,2);

    // In type "10", each Q marks a four-character value at q+2..q+6, scaled by 10. All of these
    // values go under the single SOD/QUOT code.
    if(tipo.equals("10")){
      /*********************************/
      /* CAUDALES DE LOS ORGANOS 10... */
      /*********************************/
      while((index=linea.indexOf("Q",index))!=-1){
        index_q.add(new Integer(index));
        index++;
      }

      index=0;
      int indexq = 0;
      String ls_data_read = "";
      // Built once before the loop because the code has no per-block part.
      String ls_measure = cod_central_trans + "-" + ((CenBdiResourceBundle)_errorBundle).getString("SOD") + "-" + ((CenBdiResourceBundle)_errorBundle).getString("QUOT");

      // Each Q adds at most one pair. A Q within two characters of the line end leaves the field
      // empty and adds nothing.
      for(int i=0;i<index_q.size();i++){
        indexq = ((Integer)(index_q.get(i))).intValue();
        /*QUOOO*/
        ls_data_read = "";
        if(linea.length()>indexq+2){
          if(linea.length()>=indexq+6){
            ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexq+2,indexq+6).trim();
          }else{
            ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexq+2,linea.length()).trim();
          }
        }

        try{
            if(ls_data_read.trim().length() > 0){
              Double ll_data_read = new Double(ls_data_read);
              ls_data_read =(new Double(ll_data_read.doubleValue()/10)).toString();
              result_z3.add( ls_measure );
              result_z3.add( ls_data_read );
            }
        }catch(NumberFormatException e){
        //ERROR FORMATO
          saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
        }
      }
    }else if(tipo.equals("11")){
     /*********************************/
      /* CAUDALES DE LOS ORGANOS 11... */
      /*********************************/

      //Obtiene el lugar en el que se encuentran las A

      String str = new String("A");
      // asci holds the letter expected after the current A block. It starts at 'A' and steps
      // through B, C, D and so on, skipping S.
      int asci = new Integer(str.charAt(0)).intValue();
      String aChar;

      index = 0;
      // Only A positions are recorded; finding the next letter in the sequence only moves the
      // search forward. For "A..B..A..C..A", the A at 0 is kept, B is found, the following A is
      // kept, C is found, and the last A is kept. The scan stops as soon as the expected letter is
      // missing.
      while ((index = linea.indexOf("A", index)) != -1) {
        index_a.add(new Integer(index));
        index++;
        asci ++;
        aChar = (new Character( (char)asci) ).toString();
        // When the sequence reaches S, it jumps to T, so an S in the line never advances the
        // search.
        if(aChar.equals("S")){
          asci++;
          aChar = (new Character( (char)asci) ).toString();
        }
        // Setting index to the found letter's position makes the loop test look for the next A
        // from that point onward.
        index = linea.indexOf(aChar, index);
        if (index == -1) {
          break;
        }
      }
      index=0;
      int indexa=0;
      // For an A at p, the block holds QUOT at p+1..p+5, VEL at p+5..p+8, DIRE at p+8..p+13, SIG
      // at p+13..p+16, VVE at p+16..p+19, SIV at p+19..p+22, MISL at p+22..p+26 and MISU at
      // p+26..p+30. All are scaled by 10, and a block cut short by the line end simply loses its
      // later fields.
      for(int i=0;i<index_a.size();i++){
        indexa = ((Integer)(index_a.get(i))).intValue();
        String ls_measure = cod_central_trans + "-" + ((CenBdiResourceBundle)_errorBundle).getString("SOD") + "-" + ((CenBdiResourceBundle)_errorBundle).getString("QUOT");

        /*QUOOO*/
        String ls_data_read = "";
        // Here the value starts right after the A, one column earlier than in the Q layout of type
        // "10".
        if(linea.length()>indexa+1){
          if(linea.length()>=indexa+5){
            ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+1,indexa+5).trim();
          }else{
            ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+1,linea.length()).trim();
          }
        }

        try{
            if(ls_data_read.trim().length() > 0){
              Double ll_data_read = new Double(ls_data_read);
              ls_data_read = (new Double(ll_data_read.doubleValue()/10)).toString();
              result_z3.add( ls_measure );
              result_z3.add( ls_data_read );
            }
        }catch(NumberFormatException e){
          //ERROR FORMATO
            saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
        }

        /* VELOC */
        ls_measure = cod_central_trans + "-" + ((CenBdiResourceBundle)_errorBundle).getString("SOD") + "-" + ((CenBdiResourceBundle)_errorBundle).getString("VEL");
        /*VELOCIDAD FLUJO*/
        ls_data_read = "";
        if(linea.length()>indexa+5){
          if(linea.length()>=indexa+8){
            ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+5,indexa+8).trim();
          }else{
            ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+5,linea.length()).trim();
          }
        }

        try{
          if(ls_data_read.trim().length() > 0){
              Double ll_data_read = new Double(ls_data_read);
              ls_data_read = (new Double(ll_data_read.doubleValue()/10)).toString();
              result_z3.add(ls_measure);
              result_z3.add(ls_data_read);
          }
        }catch(NumberFormatException e){
          //ERROR FORMATO
          saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
        }

        /* DIREZ */
        ls_measure = cod_central_trans + "-" + ((CenBdiResourceBundle)_errorBundle).getString("SOD") + "-" + ((CenBdiResourceBundle)_errorBundle).getString("DIRE");
        ls_data_read = "";
        if(linea.length()>indexa+8){
          if(linea.length()>=indexa+13){
            ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+8,indexa+13).trim();
          }else{
            ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+8,linea.length()).trim();
          }
        }

        try{
          if(ls_data_read.trim().length() > 0){
              Double ll_data_read = new Double(ls_data_read);
              ls_data_read = (new Double(ll_data_read.doubleValue()/10)).toString();
              result_z3.add( ls_measure );
              result_z3.add( ls_data_read );
          }
        }catch(NumberFormatException e){
          //ERROR FORMATO
          saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
        }
        /* SIG */
        ls_measure = cod_central_trans + "-" + ((CenBdiResourceBundle)_errorBundle).getString("SOD") + "-" + ((CenBdiResourceBundle)_errorBundle).getString("SIG");
        ls_data_read = "";
        if(linea.length()>indexa+13){
          if(linea.length()>=indexa+16){
            ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+13,indexa+16).trim();
          }else{
            ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+13,linea.length()).trim();
          }
        }

        try{
          if(ls_data_read.trim().length() > 0){
              Double ll_data_read = new Double(ls_data_read);
              ls_data_read = (new Double(ll_data_read.doubleValue()/10)).toString();
              result_z3.add( ls_measure );
              result_z3.add( ls_data_read );
          }
        }catch(NumberFormatException e){
          //ERROR FORMATO
          saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
        }
        /* VVE */
        ls_measure = cod_central_trans + "-" + ((CenBdiResourceBundle)_errorBundle).getString("SOD") + "-" + ((CenBdiResourceBundle)_errorBundle).getString("VVE");
        ls_data_read = "";
        if(linea.length()>indexa+16){
          if(linea.length()>=indexa+19){
            ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+16,indexa+19).trim();
          }else{
            ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+16,linea.length()).trim();
          }
        }

        try{
          if(ls_data_read.trim().length() > 0){
              Double ll_data_read = new Double(ls_data_read);
              ls_data_read = (new Double(ll_data_read.doubleValue()/10)).toString();
              result_z3.add( ls_measure );
              result_z3.add( ls_data_read );
          }
        }catch(NumberFormatException e){
          //ERROR FORMATO
          saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
        }
        /* SIV */
        ls_measure = cod_central_trans + "-" + ((CenBdiResourceBundle)_errorBundle).getString("SOD") + "-" + ((CenBdiResourceBundle)_errorBundle).getString("SIV");
        /**SIGMA VELOCIDAD FLUJO*/
        ls_data_read = "";
        if(linea.length()>indexa+19){
          if(linea.length()>=indexa+22){
            ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+19,indexa+22).trim();
          }else{
            ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+19,linea.length()).trim();
          }
        }

        try{
          if(ls_data_read.trim().length() > 0){
              Double ll_data_read = new Double(ls_data_read);
              ls_data_read = (new Double(ll_data_read.doubleValue()/10)).toString();
              result_z3.add( ls_measure );
              result_z3.add( ls_data_read );
          }
        }catch(NumberFormatException e){
          //ERROR FORMATO
          saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
        }
        /* MISL */
        ls_measure = cod_central_trans + "-" + ((CenBdiResourceBundle)_errorBundle).getString("SOD") + "-" + ((CenBdiResourceBundle)_errorBundle).getString("MISL");
        ls_data_read = "";
        if(linea.length()>indexa+22){
          if(linea.length()>=indexa+26){
            ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+22,indexa+26).trim();
          }else{
            ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+22,linea.length()).trim();
          }
        }

        try{
          if(ls_data_read.trim().length() > 0){
              Double ll_data_read = new Double(ls_data_read);
              ls_data_read = (new Double(ll_data_read.doubleValue()/10)).toString();
              result_z3.add( ls_measure );
              result_z3.add( ls_data_read );
          }
        }catch(NumberFormatException e){
          //ERROR FORMATO
          saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
        }
        /* MISU */
        ls_measure = cod_central_trans + "-" + ((CenBdiResourceBundle)_errorBundle).getString("SOD") + "-" + ((CenBdiResourceBundle)_errorBundle).getString("MISU");
        ls_data_read = "";
        if(linea.length()>indexa+26){
          if(linea.length()>=indexa+30){
            ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+26,indexa+30).trim();
          }else{
            ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexa+26,linea.length()).trim();
          }
        }

        try{
          if(ls_data_read.trim().length() > 0){
              Double ll_data_read = new Double(ls_data_read);
              ls_data_read = (new Double(ll_data_read.doubleValue()/10)).toString();
              result_z3.add( ls_measure );
              result_z3.add( ls_data_read );
          }
        }catch(NumberFormatException e){
          //ERROR FORMATO
          saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
        }
      }
    }
    // The vector is empty for an unknown type or when no marker is found.
    return result_z3;
  }


  /**
   * readZ4 drops the first two characters of the line. Each R in the remainder then starts a block
   * holding a level at r+2..r+7, a temperature at r+7..r+12 and a delta at r+12..r+16, each scaled
   * by 10. Codes join the plant code with the RAS text and a field text and contain no station, so
   * repeated R blocks give repeated codes.
   */
  public static Vector readZ4(PrintWriter fich_log, String cod_central_trans, String linea, Date d_date, ResourceBundle _errorBundle, long lTimeZoneUser){

    Date d_date_log = CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(d_date, lTimeZoneUser);
    //Linea del fichero en formato Z4
    Vector result_z4 = null;

    /* Inicializa Vector */
    result_z4 = new Vector();

    // The two leading characters are extracted but the result is not used; only the cut on the
    // next line affects parsing.
    CenBdiImportMeasureHelper.subStringLikePb(linea,0,2);
    linea = CenBdiImportMeasureHelper.subStringLikePb(linea,2);

    int index=0;
    Vector index_r = new Vector();

    while( (index = linea.indexOf( "R", index )) != -1 ){
      index_r.add(new Integer(index));
      index ++;
    }

    /* QUOTA AGUA RAS */
    index=0;
    int indexr = 0;
    String ls_data_read = "";
    String ls_measure="";


    // Each R yields up to three pairs, always in the order level, temperature, delta.
    for(int i=0;i<index_r.size();i++){
      indexr = ((Integer)(index_r.get(i))).intValue();

      /** QUOTA **/
      ls_data_read = "";
      // For example, "R101234001850012" gives level 1234/10 = 123.4, temperature 185/10 = 18.5 and
      // delta 12/10 = 1.2.
      if(linea.length()>indexr+2){
        if(linea.length()>=indexr+7){
          ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexr+2,indexr+7).trim();
        }else{
          ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexr+2,linea.length()).trim();
        }
      }
      ls_measure = cod_central_trans + "-" + ((CenBdiResourceBundle)_errorBundle).getString("RAS") + "-" + ((CenBdiResourceBundle)_errorBundle).getString("QUOTA");

      try{
        if(ls_data_read.trim().length() > 0){
            Double ll_data_read = new Double(ls_data_read);
            ls_data_read = (new Double(ll_data_read.doubleValue()/10)).toString();
            result_z4.add( ls_measure );
            result_z4.add( ls_data_read );
        }
      }catch(NumberFormatException e){
        //ERROR FORMATO
        saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
      }

      /** TEMP **/
      ls_data_read = "";
      if(linea.length()>indexr+7){
        if(linea.length()>=indexr+12){
          ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexr+7,indexr+12).trim();
        }else{
          ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexr+7,linea.length()).trim();
        }
      }
      ls_measure = cod_central_trans + "-" + ((CenBdiResourceBundle)_errorBundle).getString("RAS") + "-" + ((CenBdiResourceBundle)_errorBundle).getString("TEMP");

      try{
        if(ls_data_read.trim().length() > 0){
          Double ll_data_read = new Double(ls_data_read);
          ls_data_read = (new Double(ll_data_read.doubleValue()/10)).toString();
          result_z4.add( ls_measure );
          result_z4.add( ls_data_read );
        }
      }catch(NumberFormatException e){
        //ERROR FORMATO
        saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
      }

      /* DELTA_T */
      ls_data_read = "";
      if(linea.length()>indexr+12){
        if(linea.length()>=indexr+16){
          ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexr+12,indexr+16).trim();
        }else{
          ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexr+12,linea.length()).trim();
        }
      }
      ls_measure = cod_central_trans + "-" + ((CenBdiResourceBundle)_errorBundle).getString("RAS") + "-" + ((CenBdiResourceBundle)_errorBundle).getString("DELTAT");

      try{
        if(ls_data_read.trim().length() > 0){
          Double ll_data_read = new Double(ls_data_read);
          ls_data_read = (new Double(ll_data_read.doubleValue()/10)).toString();
          result_z4.add( ls_measure );
          result_z4.add( ls_data_read );
        }
      }catch(NumberFormatException e){
        //ERROR FORMATO
        saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
      }
    }

    return result_z4;
  }


  /**
   * readZ5 takes a trimmed two-character station. In the remainder it reads a fixed POTERO field
   * at 1..7, then blocks marked C (PORTA at c+2..c+7) and B (PORBR at b+3..b+8, PERBR at
   * b+8..b+13). Every value is scaled by 10 and coded as plant-station-text. The fixed field comes
   * first, then all C pairs, then all B pairs.
   */
  public static Vector readZ5(PrintWriter fich_log, String cod_central_trans, String linea, Date d_date, ResourceBundle _errorBundle, long lTimeZoneUser){

    Date d_date_log = CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(d_date, lTimeZoneUser);
    //Linea del fichero en formato Z5
    Vector result_z5 = null;
    result_z5 = new Vector();

    // The station is trimmed here, unlike in Z1, Z2 and Z7, so "1 " becomes "1" in the codes.
    String station = CenBdiImportMeasureHelper.subStringLikePb(linea,0,2).trim();
    linea = CenBdiImportMeasureHelper.subStringLikePb(linea,2);

    int index=0;
    Vector index_c = new Vector();
    Vector index_b = new Vector();

    while( (index = linea.indexOf( "C", index )) != -1 ){
      index_c.add(new Integer(index));
      index ++;
    }
    index=0;
    while( (index = linea.indexOf( "B", index )) != -1 ){
      index_b.add(new Integer(index));
      index ++;
    }

    index=0;

    /* POTER C */
    String ls_data_read = "";
    // The character at offset 0 of the remainder is skipped; POTERO is the six characters at 1..7.
    if(linea.length()>1){
      if(linea.length()>=7){
        ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,1,7).trim();
      }else{
        ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,1,linea.length()).trim();
      }
    }
    String ls_measure = cod_central_trans + "-" + station + "-" + ((CenBdiResourceBundle)_errorBundle).getString("POTERO");

    try{
        if(ls_data_read.trim().length() > 0){
          Double ll_data_read = new Double(ls_data_read);
          ls_data_read = (new Double(ll_data_read.doubleValue()/10)).toString();
          result_z5.add( ls_measure );
          result_z5.add( ls_data_read );
        }
    }catch(NumberFormatException e){
     //ERROR FORMATO
      saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
    }


    /* PORTA C */
    int indexc = 0;
    // Each C yields at most one PORTA pair, and all C pairs are added before any B pair.
    for(int i=0;i<index_c.size();i++){
      indexc = ((Integer)(index_c.get(i))).intValue();
      ls_data_read = "";
      if(linea.length()>indexc+2){
        if(linea.length()>=indexc+7){
          ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexc+2,indexc+7).trim();
        }else{
          ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexc+2,linea.length()).trim();
        }
      }
      ls_measure = cod_central_trans + "-" + station + "-" + ((CenBdiResourceBundle)_errorBundle).getString("PORTA");

      try{
          if(ls_data_read.trim().length() > 0){
            Double ll_data_read = new Double(ls_data_read);
            ls_data_read = (new Double(ll_data_read.doubleValue()/10)).toString();
            result_z5.add( ls_measure );
            result_z5.add( ls_data_read );
          }
      }catch(NumberFormatException e){
       //ERROR FORMATO
        saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
      }
    }

    /* PORBR + PERBR C*/
    int indexb = 0;
    for(int i=0;i<index_b.size();i++){
      indexb = ((Integer)(index_b.get(i))).intValue();
      ls_data_read = "";
      // B blocks leave three characters before the first value, one more than C blocks. PORBR and
      // PERBR are read back to back from b+3 to b+13.
      if(linea.length()>indexb+3){
        if(linea.length()>=indexb+8){
          ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexb+3,indexb+8).trim();
        }else{
          ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexb+3,linea.length()).trim();
        }
      }
      ls_measure = cod_central_trans + "-" + station + "-" + ((CenBdiResourceBundle)_errorBundle).getString("PORBR");

      try{
          if(ls_data_read.trim().length() > 0){
            Double ll_data_read = new Double(ls_data_read);
            ls_data_read = (new Double(ll_data_read.doubleValue()/10)).toString();
            result_z5.add( ls_measure );
            result_z5.add( ls_data_read );
          }
      }catch(NumberFormatException e){
       //ERROR FORMATO
       saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
      }

      ls_data_read = "";
      if(linea.length()>indexb+8){
        if(linea.length()>=indexb+13){
          ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexb+8,indexb+13).trim();
        }else{
          ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexb+8,linea.length()).trim();
        }
      }
      ls_measure = cod_central_trans + "-" + station + "-" + ((CenBdiResourceBundle)_errorBundle).getString("PERBR");

      try{
          if(ls_data_read.trim().length() > 0){
            Double ll_data_read = new Double(ls_data_read);
            ls_data_read = (new Double(ll_data_read.doubleValue()/10)).toString();
            result_z5.add( ls_measure );
            result_z5.add( ls_data_read );
          }
      }catch(NumberFormatException e){
       //ERROR FORMATO
        saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
      }
    }

    return result_z5;
  }


  /**
   * readZ6 reads a line holding one value: after the trimmed station, five characters at offset
   * 1..6 of the remainder, scaled by 10 into the TEMPF measure. For example, "01F00250" gives
   * "25.0". The result holds at most one pair.
   */
  public static Vector readZ6(PrintWriter fich_log, String cod_central_trans, String linea, Date d_date, ResourceBundle _errorBundle, long lTimeZoneUser){

    Date d_date_log = CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(d_date, lTimeZoneUser);
    //Linea del fichero en formato Z6
    Vector result_z6 = null;
    result_z6 = new Vector();

    String station = CenBdiImportMeasureHelper.subStringLikePb(linea,0,2).trim();
    linea = CenBdiImportMeasureHelper.subStringLikePb(linea,2);


    /* TEMP F */
    String ls_data_read = "";
    // A remainder of one character or less leaves the field empty, so the result is empty.
    if(linea.length()>1){
      if(linea.length()>=6){
        ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,1,6).trim();
      }else{
        ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,1,linea.length()).trim();
      }
    }
    String ls_measure = cod_central_trans + "-" + station + "-" + ((CenBdiResourceBundle)_errorBundle).getString("TEMPF");

    try{
        if(ls_data_read.trim().length() > 0){
          Double ll_data_read = new Double(ls_data_read);
          ls_data_read = new Double(ll_data_read.doubleValue()/10).toString();
          result_z6.add( ls_measure );
          result_z6.add( ls_data_read );
        }
    }catch(NumberFormatException e){
     //ERROR FORMATO
        saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
    }

    return result_z6;
  }


  /**
   * readZ7 treats each V in the remainder after the station as the start of a block. The block's
   * two-character parameter, the V and the next character trimmed, is taken from the line itself
   * rather than from the bundle. It is followed by a six-character value at v+2..v+8, scaled by
   * 100. For example, "V1001234" yields code "<plant>-<station>-V1" and value 1234/100 = "12.34".
   */
  public static Vector readZ7(PrintWriter fich_log, String cod_central_trans, String linea, Date d_date, ResourceBundle _errorBundle, long lTimeZoneUser){

    Date d_date_log = CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(d_date, lTimeZoneUser);
    //Linea del fichero en formato Z7
    Vector result_z7 = null;
    Vector index_v = new Vector();
    /* Inicializa Vector */
    result_z7 = new Vector();

    String station = CenBdiImportMeasureHelper.subStringLikePb(linea,0,2);
    linea = CenBdiImportMeasureHelper.subStringLikePb(linea,2);

    int index=0;
    //Obtiene el lugar en el que se encuentran las V
    while((index=linea.indexOf("V",index))!=-1){
      index_v.add(new Integer(index));
      index++;
    }

    int indexv = 0;
    index=0;
    /* Obtiene los valores */
    for(int i=0;i<index_v.size();i++){
      indexv = ((Integer)(index_v.get(i))).intValue();
      String ls_data_read = "";
      String ls_data_read_param = "";
      // A V within two characters of the line end has no value and is skipped without logging.
      if(linea.length()>indexv+2){
        if(linea.length()>=indexv+8){
          ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexv+2,indexv+8).trim();
        }else{
          ls_data_read = CenBdiImportMeasureHelper.subStringLikePb(linea,indexv+2,linea.length()).trim();
        }
      }
      // Near the line end the parameter can be just "V", and that shorter text then forms the
      // code.
      if(linea.length()>indexv){
        if(linea.length()>=indexv+2){
          ls_data_read_param = CenBdiImportMeasureHelper.subStringLikePb(linea,indexv,indexv+2).trim();
        }else{
          ls_data_read_param = CenBdiImportMeasureHelper.subStringLikePb(linea,indexv,linea.length()).trim();
        }
      }
      String ls_measure = cod_central_trans + "-" + station + "-" + ls_data_read_param;

      try{
        if(ls_data_read.trim().length() > 0){
          Double ll_data_read = new Double(ls_data_read);
          // Z7 values carry two implied decimals, not one as in most other layouts.
          ls_data_read = new Double( ll_data_read.doubleValue()/100 ).toString();
          result_z7.add( ls_measure );
          result_z7.add( ls_data_read );
        }
      }catch(NumberFormatException e){
     //ERROR FORMATO
          saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_MEASUREMENT) + " " + ls_measure + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_VALUE) + ": " + ls_data_read + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ d_date_log,_errorBundle, lTimeZoneUser);
      }
    }

    return result_z7;
  }


  /**
   * insertMeasure turns reader output into readings and imports the MAM-type ones. vMeasures and
   * vDate are parallel: element k of vMeasures is a vector of reader vectors sharing the date at
   * vDate[k], and each reader vector is walked in code/value pairs. It returns the imported count
   * taken from CenBdiMeasurementHelper, or 0 when no MAM reading was collected. Both connections
   * are committed either way.
   */
  public static long insertMeasure(Connection conn, Vector vMeasures, Vector vDate, CenRqHeaderData header, ResourceBundle _errorBundle, PrintWriter fich_log, long idTimeZoneUser) throws NumberFormatException, SQLException,
  BusinessRuleException, InvalidResult {

    long ll_cont = 0;
    boolean booMedidaBDI = true; //Si las medidas son del tipo medidaBDI (true), en el caso contrario (false) son el tipo medidas MAM
    //--- Creación de la estructura de datos contendrá los códigos de medida de las medidas leídas ---//
    List lMeasureCod = new ArrayList(0);
    List lData = new ArrayList(0);

    //--- Creación del objeto que contendrá las medidas de tipo MAM, para la posterior importación ---//
    List lMAMData = new ArrayList(0);

    // The MAM type code is fetched once for the whole import and then compared with each measure's
    // type.
    Long loCodTipoMedidaMAM = new Long(CenBdiShared.getMeasureMamTypeCode());

    Vector vect = null;
    Date date = null;

    Date dateLog = null;

    // The outer loop walks dates, the middle loop walks the reader vectors for that date, and the
    // inner loop walks their pairs.
    for (int k=0; k < vMeasures.size(); k++) {
      vect = (Vector) vMeasures.get(k);
      // vDate must have at least as many entries as vMeasures, otherwise get(k) throws.
      date = (Date) ((Vector) vDate).get(k);

      // Converted only for log text; the stored timestamp uses the unconverted date.
      dateLog = CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(date, idTimeZoneUser);
      for (int j=0; j < vect.size(); j++) {
        Vector aux = new Vector();
        aux=(Vector)vect.get(j);
        // Stepping by 2 relies on each reader vector holding an even number of entries; an odd
        // trailing code would make get(i+1) throw.
        for (int i=0; i < aux.size(); i += 2) {
          //--- Creación del objeto que contendrá los valores leídos ---//
          lData = new ArrayList(0);
          // A new data object is created for each pair, and it is kept only when the measure
          // exists and is of MAM type.
          CenBdiMeasureReadingsValuesData measureData = new CenBdiMeasureReadingsValuesData();
          String codMedida = (String) aux.get(i);
          String value = (String) aux.get(i+1);

          CenbdmMedidas cenbdmMedida = null;
          // One equivalence lookup runs per pair, even when the same code repeats across lines or
          // dates.
          long codMedidaEqui = CenBdiImportMeasureTrsRead.findEquivalenceCode(conn, codMedida);

          // A result of 0 means the equivalence table had nothing for this code, so the pair is
          // logged and skipped.
          if (codMedidaEqui!=0) {
            //--- Se obtienen los valores de la tabla CenbdmMedidas para la medida  ---//
            cenbdmMedida = CenbdmMedidas.read(conn, codMedidaEqui);

            // A null record is treated as the mapped code having no BDM measure; the pair is
            // logged under ERROR_NOT_CODE.
            if (cenbdmMedida!=null){

              //--- Si la medida no esta contenida la añade en la estructura de datos ---//
              if (!lMeasureCod.contains(new Long(codMedidaEqui))) {
                // The code list is deduplicated. It collects every measure that has a record,
                // including ones rejected below as not MAM, and is passed whole to
                // insertMeasurementMAM.
                lMeasureCod.add(new Long(codMedidaEqui));
              }

              measureData.setMeasureCode(codMedidaEqui);
              measureData.setMeasureType(cenbdmMedida.getCodTipoMedida());
              // Every collected reading is marked OK. Its date is the line's date with time of
              // day, held as a SQL Timestamp.
              measureData.setFlagOK(1L);

              //--- Se construye la fecha con hora incluída ---//
              java.sql.Timestamp timestamp = new Timestamp(date.getTime());

              measureData.setMeasureDate(timestamp);

              // The readers add only non-blank values. A null or blank value would be stored
              // through initValue with flag "0" instead of as a parsed number with flag "5".
              if(value!=null && !value.trim().equals("")){
                // A value that Double cannot parse, such as non-numeric D-block text from readZ2,
                // throws NumberFormatException out of the method before either commit.
                measureData.setValue(new Double(value).doubleValue());
                measureData.setFlagPi("5");
              }else {
                measureData.initValue();
                measureData.setFlagPi("0");
              }

              // Calendar displacement, reading number and turn number are zero for every imported
              // reading. The modifiable and protected flags are copied from the measure record.
              measureData.setCalendarDespl(0L);
              measureData.setReading(0L);
              measureData.setTurnNumber(0L);

              measureData.setModifiable(cenbdmMedida.getFModificable());
              measureData.setProtected(cenbdmMedida.getFProtegida());


              long loCodTipoMedida = cenbdmMedida.getCodTipoMedida();

              //--- comprobación para comprobar que la medida es de tipo MAM --//
              booMedidaBDI = true;
              // The flag is reset to true just before this test for every pair, so a MAM result
              // for one reading cannot carry over to the next.
              if (loCodTipoMedidaMAM != null && loCodTipoMedida == loCodTipoMedidaMAM.longValue()) {
                booMedidaBDI = false;
              }

              //--- Medidas de tipo MAM ----//
              if (!booMedidaBDI) {
                lMAMData.add(measureData);
              } else {
                // Non-MAM readings are logged with the file's code rather than the mapped code,
                // and they are not imported.
                saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_NOT_MAM) + " " + codMedida + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ dateLog,_errorBundle, idTimeZoneUser);
              }
            } else {
              //ERROR NOT FOUND IN BDM DATABASE
              saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_NOT_CODE) + " " + codMedida + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ dateLog,_errorBundle, idTimeZoneUser);
            }
          } else {
            //ERROR NOT FOUND IN EQUIVALENCE TABLE
            saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_EQUIVALEN) + codMedida + " " + ((CenBdiResourceBundle)_errorBundle).getString(N_FEC) + ": "+ dateLog,_errorBundle, idTimeZoneUser);
          }
        }
      }
    }

    //--- Se importan las medidas de tipo MAM ---//
    ArrayList aMeasuresMam = null;
    // insertMeasurementMAM runs only when at least one MAM reading exists. The imported count is
    // then read back from slot 0 of aMeasuresMam as a Long and added to the result.
    int SIZEMAM =  lMAMData.size(); //-- da el tamaño de la estructura de datos de medidas MAM
    if (SIZEMAM>0) {
      aMeasuresMam = new ArrayList();
      CenBdiMeasurementHelper.insertMeasurementMAM(header, (ArrayList) lMAMData, (ArrayList) lMeasureCod, null, aMeasuresMam, _errorBundle);
      ll_cont = ll_cont + ((Long) aMeasuresMam.get(0)).longValue();
    }

    //--- GUARDAR CAMBIOS ---//
    conn.commit();
    // Both the lookup connection and the header's connection are committed, even when no reading
    // was imported.
    header.getConn().commit();

    // The count covers only MAM readings passed to the helper; pairs logged above are not part of
    // it.
    return ll_cont;
  }

  /**
   * findEquivalenceCode maps a code from the file to a measure code by matching COD_EQUIVALENCE in
   * the equivalence table. When several rows match, the first one returned is used. insertMeasure
   * treats a result of 0 as no match.
   */
  private static long findEquivalenceCode(Connection conn, String code) throws SQLException {
    CenbdmMeaEquivalenceCodes cenbdmMeaEquivalenceCodes = null;
    cenbdmMeaEquivalenceCodes = new CenbdmMeaEquivalenceCodes();
    // Las comillas simples se duplican para que el codigo no altere la condicion SQL
    String strCondicion = "COD_EQUIVALENCE = '"+ String.valueOf(code).replace("'", "''") +"'";
    // The condition above is built with String.valueOf, so a null code searches for the text
    // "null" instead of failing.
    Vector result = CenbdmMeaEquivalenceCodes.search(conn, strCondicion, "");
    if(result.size()>0){
      cenbdmMeaEquivalenceCodes = (CenbdmMeaEquivalenceCodes)result.get(0);
    }
    // When no row matches, the value comes from the freshly constructed record rather than from a
    // table row.
    return cenbdmMeaEquivalenceCodes.getCodMedida();
  }

  /**
   * saveLog writes one entry. It first writes a date line, in the user's zone when idTimeZoneUser
   * is positive and otherwise as the plain Date. It then writes "* " followed by the message, and
   * a blank line. Flushing after every entry pushes each message out at once, so entries written
   * before a later exception are not left in the buffer.
   */
  public static void saveLog(PrintWriter fich_log, String mensaje, ResourceBundle oBundle, long idTimeZoneUser) {

    /* Registra el mensaje en el fichero de logs */
    if(idTimeZoneUser>0){
      // This branch uses convertToClientDateByIdTimeZone with a time-zone id, whereas iniLog and
      // endLog call convertToClientDate with a user id.
      fich_log.print("* " + oBundle.getString(N_FEC) + " = " + CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(new Date(), idTimeZoneUser));
    }else{
      fich_log.println("* " + oBundle.getString(N_FEC) + " = " + new Date());
    }
    fich_log.println("* " + mensaje);
    fich_log.println("");

    fich_log.flush();

  }

  /**
   * iniLog writes the opening banner with the file name and the start time. The time is converted
   * for the user when idUser is positive and printed as the plain Date otherwise.
   */
  public static void iniLog(PrintWriter fich_log, String fichero, ResourceBundle oBundle, long idUser) {

    /* Comienzo del log */
    fich_log.println("**************************************");
    fich_log.println("* " + oBundle.getString(N_FILE) + ": " + fichero);
    if(idUser>0){
      fich_log.print("* " + oBundle.getString(N_FEC_INI) + ": " + CenBdiTimeZoneHelper.getInstance().convertToClientDate(new java.util.Date(), idUser));
    }else{
      fich_log.print("* " + oBundle.getString(N_FEC_INI) + ": " + new java.util.Date());
    }
    fich_log.println("**************************************");
    fich_log.println("");

    fich_log.flush();
  }

  /* Mensaje final en el log */
  public static void endLog(PrintWriter fich_log, long total, long imported, ResourceBundle oBundle, long idUser) {

    // endLog writes the closing banner with the end time and the imported and not-imported counts
    // with their percentages. The percentages use integer division, and the second is 100 minus
    // the first, so they sum to 100. For example, total 7 with 5 imported gives 500/7 = 71%, and 2
    // not imported (29%). A total of 0 or less prints fixed zero lines, which also avoids dividing
    // by zero.
    fich_log.println("**************************************");
    if(idUser>0){
      fich_log.print("* " + oBundle.getString(N_FEC_FIN) + ": " + CenBdiTimeZoneHelper.getInstance().convertToClientDate(new java.util.Date(), idUser));
    }else{
      fich_log.print("* " + oBundle.getString(N_FEC_FIN) + ": " + new java.util.Date());
    }
    if(total>0){
      // imported*100 is computed in long arithmetic. If imported exceeds total, the first
      // percentage goes above 100 and the not-imported count turns negative.
      fich_log.println("* " + oBundle.getString(ITEM_IMPORT) + ": " + imported + " (" + (imported*100)/total + "%)");
      fich_log.println("* " + oBundle.getString(ITEM_NO_IMPORT) + ": " + (total-imported) + " (" + (100-(imported*100)/total) + "%)");
    }else{
      fich_log.println("*  " + oBundle.getString(ITEM_IMPORT) + ": 0 (0%)");
      fich_log.println("*  " + oBundle.getString(ITEM_NO_IMPORT) + ": 0 (0%)");
    }
    fich_log.println("**************************************");
    fich_log.println("");

    fich_log.flush();
  }
}
