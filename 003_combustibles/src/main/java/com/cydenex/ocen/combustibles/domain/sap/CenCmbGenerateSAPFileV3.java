/*
 * Builds a fixed-layout SAP interface text file from fuel document rows for a given send date and
 * closing. generateFile first runs the stored query CENCMB_GET_SAP_DATA_FROM_TABLE_V3 through
 * getFileData to get one HashMap per document line. It then calls buildFile, which resolves the
 * local directory and file name from the properties node chosen by lCierre. buildFile renders
 * every row with generateDataRecord and writes the result in one go. The numeric and date fields
 * are rendered through getDouble and getDateString, both of which subclasses can also reach.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbInterfazFTP;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Adds the V3 record layout on top of CenCmbGenerateSAPFile, whose getString, getInvertedString
 * and prepareResults helpers this class calls.
 */
public class CenCmbGenerateSAPFileV3 extends CenCmbGenerateSAPFile {

   /**
    * Field widths used as the length argument when fields are appended to a record.
    */
   protected static final int _TAM10 = 10;
   protected static final int _TAM15 = 15;
   protected static final int _TAM20 = 20;
   protected static final int _TAM30 = 30;
   protected static final int _TAM40 = 40;
   protected static final int _TAM100 = 100;
   protected static final int _TAM120 = 120;

   /**
    * Returns only the file name, not the full path; the directory is the path_local_data property
    * of the interface node.
    */
   public static String generateFile(
         Date dtEnvoy,
         CenRqHeaderData _rqHeader,
         long lCierre)
         throws BusinessRuleException, SQLException {
      ArrayList arrResults = null;
      String strFName = null;
      Log log = Log.getInstance();
      log.trace("BEGIN generateFile");

      // obtain de file data
      arrResults = getFileData (dtEnvoy, _rqHeader);

      // building the file
      strFName = buildFile (arrResults, dtEnvoy, _rqHeader, lCierre);

      log.trace("END generateFile");
      return strFName;
   } // End generateFile method


   /**
    * Throws ServerInternalError when the path property or the interface file name is missing. Both
    * checks run before the output file is opened, so no empty file is created in those cases.
    */
   private static String buildFile (ArrayList _arrData, Date dtEnvoy, CenRqHeaderData _rqHeader, long lCierre) throws BusinessRuleException, SQLException{
      FileOutputStream fileOutput = null;
      DataOutputStream dataOutput = null;
      File file = null;
      String strFName = null;

      String strPath = Properties_helper.getPropertyFromNode(CenCmbSAPHelper.getNameNodeInterface(lCierre), "path_local_data");
      if (strPath == null){
         throw new BusinessRuleException(_rqHeader.getErrBundle().getString("ServerInternalError"), 1L );
      }

      // The name is computed from dtEnvoy, so two runs for the same date and interface target the
      // same file, and FileOutputStream overwrites it.
      strFName = generateFileName(_rqHeader.getConn(), dtEnvoy, _rqHeader.getErrBundle(), lCierre);
      file =  new File(strPath, strFName);

      try {
         fileOutput = new FileOutputStream(file);
         dataOutput = new DataOutputStream(fileOutput);
      } catch (FileNotFoundException e) {
         throw new BusinessRuleException(e.getMessage(), 1L );
      }

      // All records are built in memory before any byte is written. writeBytes keeps only the low
      // byte of each char, so characters outside 8-bit ranges are not written as entered.
      StringBuffer rs = generateData(_arrData, dtEnvoy, _rqHeader, lCierre);

      try {
         dataOutput.writeBytes(rs.toString());
         dataOutput.flush();
         dataOutput.close();
         fileOutput.close();
      } catch (IOException e) {
         e.printStackTrace();
         throw new BusinessRuleException(_rqHeader.getErrBundle().getString("ServerInternalError"), 1L );
      } finally{
         if (dataOutput != null) {
            try {
               dataOutput.close();
            } catch (IOException exeption) {
               exeption.printStackTrace();
            }
         }
         if (fileOutput != null) {
            try {
               fileOutput.close();
            } catch (IOException exeption) {
               exeption.printStackTrace();
            }
         }
      }

      return strFName;
   }


   /**
    * Appends one record per map in list order; an empty list yields an empty buffer and therefore
    * an empty file.
    */
   private static StringBuffer generateData(ArrayList _arrData, Date _dtEnvoy, CenRqHeaderData _rqHeader, long lCierre) throws BusinessRuleException, SQLException {
      StringBuffer rs = new StringBuffer() ;
      HashMap hmData = null;

      for ( int i = 0; i<_arrData.size(); i++){
         hmData = (HashMap)_arrData.get(i);
         generateDataRecord (rs, hmData, _rqHeader.getErrBundle(), lCierre);
      }

      return rs;
   }


   /**
    * Writes one line of fixed-order fields, each at a fixed width, followed by the platform line
    * separator. The interface properties are reread for every record. The //NN markers give the
    * target field number in the SAP layout.
    */
   private static void generateDataRecord (StringBuffer rs, HashMap hmData,  ResourceBundle _errorBundle, long lCierre) throws BusinessRuleException, SQLException{
      String strAux = null;
      String strNull = null;
      // When SIGNO is non-null, the signed amount fields are formatted with a leading minus in
      // their pattern.
      String strSign = (String)hmData.get("SIGNO");
      Date dtAux = null;
      Double dbAux = null;
      Double dbAux2 = null;
      String _EOL =  System.getProperty("line.separator");

      String SAP_INTERFACE_PROPERTIES = CenCmbSAPHelper.getNameNodeInterface(lCierre);

      String HEADER_CODE_COMPANY = Properties_helper.getPropertyFromNode(SAP_INTERFACE_PROPERTIES, "header_code_company");
      String AREA = Properties_helper.getPropertyFromNode(SAP_INTERFACE_PROPERTIES, "area");
      String INTERFACE = Properties_helper.getPropertyFromNode(SAP_INTERFACE_PROPERTIES, "interface");
      String COST_CENTER = Properties_helper.getPropertyFromNode(SAP_INTERFACE_PROPERTIES, "cost_center");
      String PROJECT = Properties_helper.getPropertyFromNode(SAP_INTERFACE_PROPERTIES, "project");
      String CODE_COMPANY = Properties_helper.getPropertyFromNode(SAP_INTERFACE_PROPERTIES, "COD_INTERFAZ_SAP".toLowerCase());
      String sDESIMAL_SEPARATOR = Properties_helper.getPropertyFromNode(SAP_INTERFACE_PROPERTIES, "decimalSeparator");

      DecimalFormatSymbols format = new DecimalFormatSymbols();
      // A missing decimalSeparator property falls back to the default locale's separator; only the
      // first character of the property is used.
      char cDESIMAL_SEPARATOR = ( sDESIMAL_SEPARATOR == null ?  format.getDecimalSeparator() : sDESIMAL_SEPARATOR.charAt(0));

      //04
      rs.append(getString(HEADER_CODE_COMPANY, _TAM40));
      //01
      rs.append(getString(AREA, 1));
      //02
      strAux = (String)hmData.get("TIPO_MOVIMIENTO");
      rs.append(getString(strAux, _TAM20));
      //20 blancos
      rs.append(getString(strNull, _TAM10));
      //03
      strAux = (String)hmData.get("DES_TIPO_DOCUMENTO");
      rs.append(getString(strAux, _TAM10));
      //06
      strAux = (String)hmData.get("REFERENCIA");
      rs.append(getString(strAux, _TAM30));
      //07
      dtAux = (Date)hmData.get("FEC_DOCUMENTO");
      // Both document and accounting dates are mandatory, because getDateString throws
      // ServerInternalError on null and aborts the whole file.
      rs.append(getDateString(dtAux, _errorBundle));
      //08
      dtAux = (Date)hmData.get("FECHA_CONTAB_OCEN");
      rs.append(getDateString(dtAux, _errorBundle));
      //25 blancos
      rs.append(getString(strNull, 20));
      //29 blancos
      rs.append(getString(strNull, _TAM100));
      //09
      strAux = (String)hmData.get("COD_PROVEEDOR_EXT");
      rs.append(getString(strAux, 20));
      //30 blancos
      rs.append(getString(strNull, _TAM120));
      //36 blancos
      rs.append(getString(strNull, 20));
      //37 blancos
      rs.append(getString(strNull, _TAM10));
      //38 blancos
      rs.append(getString(strNull, 20));
      //39 blancos
      rs.append(getString(strNull, 20));
      //12 Importe del documento con signo; si no vale se toma el importe
      dbAux = (Double)hmData.get("IMPORTE_DOC");
      // Uses the signed document amount when present; otherwise it falls back to IMPORTE.
      if ( dbAux == null ) dbAux = (Double)hmData.get("IMPORTE");
      rs.append(getDouble(dbAux, strSign, 20, 2, cDESIMAL_SEPARATOR));
      //14
      strAux = (String)hmData.get("DS_MONEDA_DOC");
      rs.append(getString(strAux, _TAM10));
      //15
      dbAux = (Double)hmData.get("TIPO_CAMBIO");
      // The exchange rate has 5 decimals in width 10, giving the pattern ###0.00000, with 4
      // integer positions.
      rs.append(getDouble(dbAux, strNull, _TAM10, 5, cDESIMAL_SEPARATOR));
      //45 blancos
      rs.append(getString(strNull, 20));
      //46 blancos
      rs.append(getString(strNull, _TAM10));
      //47 blancos
      rs.append(getString(strNull, 20));
      //48
      strAux = (String)hmData.get("REFERENCIA");
      rs.append(getString(strAux, _TAM100));
      //19
      dbAux = new Double( 1 );
      // Always writes the constant 1 with no decimals, using the pattern #########0.
      rs.append(getDouble(dbAux, strNull, 10, 0, cDESIMAL_SEPARATOR));

      //21
      rs.append(getString("ITEM", _TAM10));
      //23
      dbAux = (Double)hmData.get("CANTIDAD");
      // The quantity is read into dbAux here and reused below as the divisor for the unit price.
      rs.append(getDouble(dbAux, strNull, 15, 5, cDESIMAL_SEPARATOR));
      //24
      dbAux2 = (Double)hmData.get("IMPORTE_DOC");
      if ( dbAux2 == null ) dbAux2 = (Double)hmData.get("BASE_IVA");
      // Unit price = amount / quantity, for example 1000.00 / 4 = 250.00. If either value is
      // missing, the field is written empty. If the quantity compares as zero, the quantity
      // itself, which is 0, is written instead of dividing.
      if ( dbAux == null || dbAux2 == null ){
         dbAux = null;
      }else{
         ComparatorDouble comp = new ComparatorDouble(3);
         if ( comp.equal(dbAux.doubleValue(), 0) != true){
            dbAux = new Double(dbAux2.doubleValue()/dbAux.doubleValue());
         }
      }
      rs.append(getDouble(dbAux, strNull, 15, 2, cDESIMAL_SEPARATOR));
      //25
      rs.append(getDouble(dbAux2, strSign, 20, 2, cDESIMAL_SEPARATOR));
      //59
      dbAux = (Double)hmData.get("VALOR_IVA");
      rs.append(getDouble(dbAux, strSign, 20, 2, cDESIMAL_SEPARATOR));
      //52
      strAux = (String)hmData.get("COD_CONCEPTO");
      rs.append(getString(strAux, 200));
      //65
      strAux = (String)hmData.get("CODIGO_IVA");
      rs.append(getString(strAux, _TAM10));
      //04
      rs.append(getString(CODE_COMPANY, _TAM15));
      //04
      rs.append(getString(INTERFACE, _TAM15));
      //04
      rs.append(getString(COST_CENTER, _TAM15));
      //04
      rs.append(getString(PROJECT, _TAM15));

      // Ends the record with the line separator read from the system property, so the line ending
      // depends on the platform the job runs on.
      rs.append(""+_EOL);
   }



   /**
    * The name is the send date as yyyyMMdd, followed by the file name registered for interface
    * code SAP and the node's interface property. It throws ServerInternalError when no such name
    * is registered.
    */
   public static String generateFileName ( Connection _conn, Date _dtEnvoy, ResourceBundle _errorBundle, long lCierre) throws BusinessRuleException, SQLException{
      String strFName = null;
      String strCodInterfaz = null;

      strCodInterfaz = "SAP";
      String strInterfase = Properties_helper.getPropertyFromNode(CenCmbSAPHelper.getNameNodeInterface(lCierre), "interface");

      strFName = CenCmbInterfazFTP.getInterfazFtpFileName(_conn, _errorBundle, strCodInterfaz, strInterfase);

      if (strFName != null){
         strFName = CenCmbDate.getDateString(_dtEnvoy,
               "yyyyMMdd") + strFName;
      }else{
         throw new BusinessRuleException(_errorBundle.getString("ServerInternalError"), 1L );
      }

      return strFName;
   }


   /**
    * Renders as dd/MM/yyyy in the default time zone; a null date is an error rather than a blank
    * field.
    */
   protected static String getDateString(Date _fecha, ResourceBundle _errorBundle) throws BusinessRuleException{
      if (_fecha == null){
         throw new BusinessRuleException(_errorBundle.getString("ServerInternalError"), 1L );
      }
      SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
      String Str_Fecha = formatter.format(_fecha);
      return Str_Fecha;
   }

   /**
    * Builds a DecimalFormat pattern from the width. Integer positions are length minus decimals
    * minus one for the separator, minus one more when a sign is requested. A null value is
    * rendered through getString(null, length).
    */
   protected static String getDouble (Double dbSource, String strSign, int length, int ndecimals, char cDeciamlSeparator){
      int i = 0;
      String strResult = null;
      String sFormat = new String();
      int nIntegers = 0;
      Log log = Log.getInstance();

      if ( dbSource == null ){
         strResult = getString(null, length);
      }else{
         //Número de posiciones enteras disponibles según la longitud y los decimales
         nIntegers = (ndecimals > 0 ? length - ndecimals - 1 : length);
         if (strSign != null){
            //signo negativo
            nIntegers -= 1;
            sFormat += '-';
         }
         // Only the last integer position is 0, so at least one digit appears before the
         // separator, for example 0.50 rather than .50.
         for ( i=1;i<=nIntegers-1;i++){
            sFormat += "#";
         }
         sFormat += "0";
         if ( ndecimals > 0 ) {
            sFormat += '.';
            for ( i=1;i<=ndecimals;i++){
               sFormat += "0";
            }
         }

         // The separator is swapped on the formatter's symbols so the property value applies
         // regardless of locale.
         DecimalFormat formatter = new DecimalFormat (sFormat);
         DecimalFormatSymbols formatS = formatter.getDecimalFormatSymbols();
         formatS.setDecimalSeparator(cDeciamlSeparator);
         formatter.setDecimalFormatSymbols(formatS);
         strResult = formatter.format(dbSource.doubleValue());
         // Output longer than the field is cut from the left end, which keeps the leading digits
         // and drops the trailing ones.
         if ( strResult.length() > length ){
            log.trace("The number " + strResult + " has more than " + String.valueOf(length) + " characters.");
            strResult = strResult.substring(0, length);
         }
         strResult.replace('.', ',');
         strResult = getInvertedString(strResult, length);
      }
      return strResult;
   }

   /**
    * Collects eight query parameters in fixed order: credit and standard document types, then the
    * invoice, invoice-cancel, pre-invoice and pre-invoice-cancel type codes, then the send date as
    * yyyy-MM-dd HH-mm, then the language code. The stored query depends on this order.
    */
   private static ArrayList getFileData (Date _dtEnvoy, CenRqHeaderData _rqHead) throws BusinessRuleException, SQLException {
      ArrayList arrResults = null;
      ResourceBundle _errorBundle = _rqHead.getErrBundle();

      List params = new Vector(10);
      //Tipos de Documento
      String strTypeCrd = CenCmbShared.getGlobalCteString(_rqHead.getConn(), "CMB_SAP_Tipo_Doc_Crd", _errorBundle);
      params.add(strTypeCrd.toString());
      String strTypeStd = CenCmbShared.getGlobalCteString(_rqHead.getConn(), "CMB_SAP_Tipo_Doc_Std", _errorBundle);
      params.add(strTypeStd.toString());


      //COD_TIPO_DOCUMENTO - factura
      String strCodFactura = CenCmbShared.getGlobalCteString(_rqHead.getConn(), "CMB_scheme_value_factura", _errorBundle);
      params.add(strCodFactura.toString());

      //COD_TIPO_DOCUMENTO - anulación factura
      String strCodAnuFact = CenCmbShared.getGlobalCteString(_rqHead.getConn(), "CMB_scheme_value_anufact", _errorBundle);
      params.add(strCodAnuFact.toString());

      //COD_TIPO_DOCUMENTO - prefactura
      String strCodPref = CenCmbShared.getGlobalCteString(_rqHead.getConn(), "CMB_scheme_value_prefact", _errorBundle);
      params.add(strCodPref.toString());

      //COD_TIPO_DOCUMENTO - anulación prefactura
      String strCodAnuPref = CenCmbShared.getGlobalCteString(_rqHead.getConn(), "CMB_scheme_value_anupref", _errorBundle);
      params.add(strCodAnuPref.toString());

      //Fecha de envío
      params.add(CenCmbDate.getDateString(_dtEnvoy, "yyyy-MM-dd HH-mm"));

      //Idioma
      params.add(_rqHead.getLanguage().getLanguageCode());

      // Stored query name resolved by GcqsQuerySystem; the parameter list is passed as its single
      // argument.
      String str_methodName = "CENCMB_GET_SAP_DATA_FROM_TABLE_V3";

      GcqsQuerySystem querySystem = null;
      List results = new Vector();
      Vector arguments = new Vector();
      ResultSet rs = null;
      try{
         try {
            arguments.add(params);
            querySystem = new GcqsQuerySystem(str_methodName,
                  arguments, _rqHead.getUser().getId(),
                  _rqHead.getUser().getName(), _rqHead.getProfile().getId(),
                  _rqHead.getLanguage().getLanguageCode(),
                  _rqHead.getCountry().getCountryCode());
            querySystem.setConnection(_rqHead.getConn());
            querySystem.execute();

            results = querySystem.getResults();
            Vector vReturn = new Vector();
            // Only the first result set is used and converted to row maps by prepareResults.
            vReturn = (Vector)results.get(0);
            arrResults = prepareResults(vReturn, _errorBundle);
         } catch (GcqsQuerySystemException e) {
            e.printStackTrace();
            // Query-system failures are rethrown as business rule exceptions built from the error
            // bundle.
            throw (CenCmbExceptions.getBusinessRuleException(e, _errorBundle));
         }
      }finally{
         try {
            if (querySystem != null)
               querySystem.closeStatements();
            if (rs != null)
               rs.close();
         } catch(SQLException ex) {
            throw (CenCmbExceptions.getBusinessRuleException(ex, _errorBundle));
         }
      }

      return arrResults;
   }
}
