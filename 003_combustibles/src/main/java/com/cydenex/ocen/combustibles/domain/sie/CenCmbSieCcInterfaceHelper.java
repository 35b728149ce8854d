/*
 * Builds request records for the SIE interface and converts values between SIE fixed-width text
 * and OCEN formats. Two entry methods each fill a one-element CenCmbSieCcInterfaceData array and
 * pass it to callInterfaceBroker, which returns whatever ArrayList the broker produces. The bill
 * path takes the SIE company from the caller or looks it up through records read from the bill id.
 * The conformity path copies a request and adds the caller's padded login. The instance methods
 * share the connection, log, header and error bundle set by the constructors, while the static
 * helpers pad, split and rejoin dates and amounts.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcUupp;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.servlets.billing_cycle.ICenCmbSendConformityProcessRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbSieCcInterfaceHelper{

  /**
   * Fields come in pairs, a plain index and an _OCEN index for the same field name, with
   * independent numbers (for example _FECHA_EMISION is 54 and _FECHA_EMISION_OCEN is 6), so adding
   * a field means setting both; a few, such as _S_COD_SGA, have no _OCEN partner.
   */
  public static final int _COD_FACTURA = 12;
  public static final int _EMPRESA = 3;
  public static final int _UD_PRESUPUESTARIA=9;
  public static final int _UD_PRESUPUESTARIA_OCEN=0;
  public static final int _PEDIDO=19;
  public static final int _PEDIDO_OCEN=1;
  public static final int _ESTADO_SIE=11;
  public static final int _ESTADO_SIE_OCEN=2;
  public static final int _CODIGO_TERCERO=5;
  public static final int _CODIGO_TERCERO_OCEN=3;
  public static final int _DESCRIPCION_TERCERO=7;
  public static final int _DESCRIPCION_TERCERO_OCEN=4;
  public static final int _N_FACTURA_TERCERO=33;
  public static final int _N_FACTURA_TERCERO_OCEN=5;
  
  public static final int _FECHA_EMISION=54;
  public static final int _FECHA_EMISION_OCEN=6;
  public static final int _FECHA_ENTRADA=13;
  public static final int _FECHA_ENTRADA_OCEN=7;
  public static final int _FECHA_VENCIMIENTO=17;
  public static final int _FECHA_VENCIMIENTO_OCEN=8;
  public static final int _DIVISA=50;
  public static final int _DIVISA_OCEN=9;
  public static final int _TIPO_CAMBIO=51;
  public static final int _TIPO_CAMBIO_OCEN=10;
  public static final int _FECHA_CAMBIO=52;
  public static final int _FECHA_CAMBIO_OCEN=11;
  public static final int _BASE_IMPONIBLE_1=37;
  public static final int _BASE_IMPONIBLE_1_OCEN=12;
  public static final int _TIPO_IVA_1=40;
  public static final int _TIPO_IVA_1_OCEN=13;
  public static final int _IMPORTE_IVA_1=43;
  public static final int _IMPORTE_IVA_1_OCEN=14;
  public static final int _BASE_IMPONIBLE_2=38;
  public static final int _BASE_IMPONIBLE_2_OCEN=15;
  public static final int _TIPO_IVA_2=41;
  public static final int _TIPO_IVA_2_OCEN=16;
  public static final int _IMPORTE_IVA_2=44;
  public static final int _IMPORTE_IVA_2_OCEN=17;
  public static final int _BASE_IMPONIBLE_3=39;
  public static final int _BASE_IMPONIBLE_3_OCEN=18;
  public static final int _TIPO_IVA_3=42;
  public static final int _TIPO_IVA_3_OCEN=19;
  public static final int _IMPORTE_IVA_3=45;
  public static final int _IMPORTE_IVA_3_OCEN=20;
  public static final int _IMPORTE_TOTAL=20;
  public static final int _IMPORTE_TOTAL_OCEN=21;
  public static final int _BANCO_PAGO=63;
  public static final int _BANCO_PAGO_OCEN=22;
  public static final int _MEDIO_PAGO=32;
  public static final int _MEDIO_PAGO_OCEN=23;
  public static final int _TIPO_PAGO=59;
  public static final int _TIPO_PAGO_OCEN=24;
  public static final int _REFERENCIA_PAGO=64;
  public static final int _REFERENCIA_PAGO_OCEN=25;
  public static final int _BASE_IMPONIBLE=34;
  public static final int _BASE_IMPONIBLE_OCEN=26;
  public static final int _IMPORTE_IVA=36;
  public static final int _IMPORTE_IVA_OCEN=27;
  public static final int _CODIGO_DIVISA=49;
  public static final int _CODIGO_DIVISA_OCEN=28;
  public static final int _S_COD_SGA=8;
  public static final int _TIPO_DOC=4;
  public static final int _TIPO_DOC_OCEN=29;
  
  /**
   * The four invoice-file positions are 0 to 3, and their _OCEN counterparts use the same numbers.
   */
  public static final int _INVOICE_FILE=0;
  public static final int _INVOICE_ROUTE=1;
  public static final int _INVOICE_EXT=2;

  public static final int _INVOICE_TYPE=3;

  public static final int _INVOICE_FILE_OCEN=0;
  public static final int _INVOICE_ROUTE_OCEN=1;
  public static final int _INVOICE_EXT_OCEN=2;
  public static final int _INVOICE_TYPE_OCEN=3;
  
  public static final int _BASE_IMPONIBLE_DIV=85;
  public static final int _BASE_IMPONIBLE_DIV_1=86;
  public static final int _BASE_IMPONIBLE_DIV_2=87;
  public static final int _BASE_IMPONIBLE_DIV_3=88;
  public static final int _BASE_IMPONIBLE_DIV_OCEN_1=30;
  public static final int _BASE_IMPONIBLE_DIV_OCEN_2=31;
  public static final int _BASE_IMPONIBLE_DIV_OCEN_3=32;
  public static final int _IMPORTE_TOTAL_DIV_OCEN=33;
  
  public static final int _FECHA_CONTABLE=16;
  public static final int _FECHA_PAGO=56;
  public static final int _FECHA_CONTABLE_OCEN=34;
  public static final int _FECHA_PAGO_OCEN=35;
  public static final int _SEC_HECHO=77;
  public static final int _SEC_HECHO_OCEN=36;
  
  public static final int _EMPRESA_SIE_OCEN=37;
  
  /**
   * Positions of the output, error code and error description entries; the plain and _OCEN output
   * positions are both 0.
   */
  public static final int _SIE_OUTPUT = 0;
  public static final int _SIE_OUTPUT_OCEN = 0;
  public static final int _SIE_ERROR_CODE_OCEN = 1;
  public static final int _SIE_ERROR_DESC_OCEN = 2;
  
  /**
   * Fixed login width used by getOutConformityProcessOpenlink, which right-pads shorter login
   * names with spaces and leaves longer ones unchanged.
   */
  public static final int _LOGIN_LENGTH = 8;

  
  /**
   * Leaves every field null, so only the static helpers can be used on an instance built this way.
   */
  public CenCmbSieCcInterfaceHelper() {}
  
  /**
   * The only constructor that sets _header, which getOutConformityProcessOpenlink reads for its
   * connection and user and which callInterfaceBroker passes to the broker.
   */
  public CenCmbSieCcInterfaceHelper(Connection conn, Log log, CenRqHeaderData header, ResourceBundle errorBundle){
    this._conn = conn;
    this._log = log;
    this._header = header;
    this._errorBundle = errorBundle;  
  }

  /**
   * _header stays null here, so the instance must not be used for getOutConformityProcessOpenlink.
   */
  public CenCmbSieCcInterfaceHelper(Connection conn, Log log, ResourceBundle errorBundle) {
    this._conn = conn;
    this._log = log;
    this._errorBundle = errorBundle;
  }
  /**
   * Returns a one-element array holding the invoice code and a company. A non-empty strEmpresa is
   * used as given, and an empty string counts as absent. Otherwise the company is taken from a
   * chain: the bill read by id, its CencmbConceptosMarco, that record's CencmbMarcosEntrega, and
   * the store looked up in the bill company's CenCmbBdiElements. The last link is the first
   * CencmbSieCcUupp row for that store's central. A failed read at any link sets booError.
   */
  public CenCmbSieCcInterfaceData[] getSieBillParameter(String strFactura, String strEmpresa, long longIdFactura) throws BusinessRuleException, SQLException{
    boolean booError = false;
    CenCmbSieCcInterfaceData[] data = null;

      data = new CenCmbSieCcInterfaceData[1];
      data[0] = new CenCmbSieCcInterfaceData();
      data[0].setFactura(strFactura);
      if (strEmpresa != null && !strEmpresa.equals("")) {
        data[0].setEmpresa(strEmpresa);
      }
      else {
        // The freshly built object is immediately replaced by the read result, so only the null
        // check after the read matters.
        CencmbFacturas fac = new CencmbFacturas();
        fac = CencmbFacturas.read(this._conn, longIdFactura);
        if (fac != null) {
          CencmbConceptosMarco cma = new CencmbConceptosMarco();
          cma = CencmbConceptosMarco.read(this._conn, fac.getNConceptosMarco());
          if (cma != null) {
            CencmbMarcosEntrega men = new CencmbMarcosEntrega();
            men = CencmbMarcosEntrega.read(this._conn, cma.getNMarcosEntrega());
            if (men != null) {
              CenCmbBdiElements bdi = CenCmbBdiElements.getInstance(fac.getCodEmpresa());
              if (bdi != null) {
                CenCmbStores sto = bdi.getStore(men.getCodAlmacenEntregas());
                if (sto != null) {
                  // The filter is built by concatenating the store's central code into the
                  // condition. When several rows match, only the first one in the returned order
                  // is used.
                  Vector vSieCcUupp = CencmbSieCcUupp.search(this._conn, "COD_CENTRAL=" + sto.getNCodCentral(), "");
                  if (vSieCcUupp.size() > 0) {
                    CencmbSieCcUupp sieCcUupp = new CencmbSieCcUupp();
                    sieCcUupp = (CencmbSieCcUupp)vSieCcUupp.get(0);
                    if (sieCcUupp != null) {
                      data[0].setEmpresa(sieCcUupp.getCodEmpresaSie());
                    }
                    else {
                      booError = true;
                    }
                  }
                  else {
                    //no hay unidad presupuestaria SIE para la central
                    booError = true;
                  }
                }
                else {
                  //CENTRAL nula o no existe en el archivo almacenes
                  booError = true;
                }
              }
              else {
                //empresa nula
                booError = true;
              }
            }
            else {
              booError = true;
            }
          }
          else {
            booError = true;  
          }
        }
        else {
          booError = true;
        }
      }
      // This is the single exit for every failed link, and each one reports the same
      // BillErrSieNotCompany message with code 1, so the caller cannot tell which lookup failed.
      if (booError) {
        throw new BusinessRuleException(this._errorBundle.getString("BillErrSieNotCompany"),  1L);
      }
      
    return data;
  }
  /**
   * Resolves the parameters first, so a BusinessRuleException from the company lookup propagates
   * before any broker is built. The broker's result is then returned unchanged.
   */
  public ArrayList getOutBillInforFromSieOpenlink(long longIdFactura, String strCodFactura, String strEmpSie, String strFuncOpenlink, CenCmbSieCcInterfaceParams params) throws SQLException, BusinessRuleException {
    this._log.trace("BEGIN getOutBillInfoFromSieOpenlink");
    
    CenCmbSieCcInterfaceData[] data = null;
    //Leer del sie
    data = getSieBillParameter(strCodFactura, strEmpSie, longIdFactura);
    ArrayList al_returnData = this.callInterfaceBroker(data, strFuncOpenlink, params);
    this._log.trace("END getOutBillInfoFromSieOpenlink");
    return al_returnData;
  }
  /**
   * Copies the conformity request field by field into a single record. It then adds the login name
   * of the user in the request header and sends the record through the broker.
   */
  public ArrayList getOutConformityProcessOpenlink(ICenCmbSendConformityProcessRequest rq, String strFuncOpenlink, CenCmbSieCcInterfaceParams params) throws SQLException, BusinessRuleException, InvalidRequest {
    this._log.trace("BEGIN getOutConformityProcessOpenlink");
    // The user is read on the header's connection, not on _conn from the constructor.
    Connection conn = _header.getConn();
    long user_id = _header.getUser().getId();
    GcssUser UserProperties = GcssUser.read(conn, user_id);
    
    CenCmbSieCcInterfaceData[] data = null;
    
    data = new CenCmbSieCcInterfaceData[1];
    data[0] = new CenCmbSieCcInterfaceData();
    data[0].setEmpresa(rq.getEmpresa());
    data[0].setNif(rq.getNif());                
    data[0].setDocTerc(rq.getDocTerc());       
    data[0].setFactura(rq.getCodFactura());      
    data[0].setPedido(rq.getPedido());        
    data[0].setImporte(rq.getImporte());                     
    data[0].setMoneda(rq.getMoneda());        
    data[0].setFechaVencim(rq.getFechaVencim());  
    data[0].setRefInt1(rq.getRefInt1());       
    data[0].setDato1(rq.getDato1());              
    data[0].setDato2(rq.getDato2());             
    data[0].setDato3(rq.getDato3());             
    data[0].setDato4(rq.getDato4());            
    data[0].setDato5(rq.getDato5());                 
    data[0].setFacturaOmel(rq.getFacturaOmel());
    data[0].setFacturaOcen(rq.getFacturaOcen());
    data[0].setObservaciones(rq.getObservaciones());
                             
    // When no user record is found, the record goes out with no usuario set rather than failing.
    if (UserProperties != null) {
      String login_name = UserProperties.getLoginName();
      if (login_name == null)
        login_name = "";
      // A null login becomes eight spaces. "ana" becomes "ana" plus five spaces, so the field is
      // always at least _LOGIN_LENGTH characters.
      if (login_name.length() < _LOGIN_LENGTH) {
        login_name = this.rellenarDerecha(login_name, ' ', _LOGIN_LENGTH);
      }
      data[0].setUsuario(login_name);
    }
                          
    ArrayList al_returnData = this.callInterfaceBroker(data, strFuncOpenlink, params);
    this._log.trace("END getOutConformityProcessOpenlink");
    return al_returnData;     
  }

  /**
   * Builds a new broker on every call from the current log, header, function name, params and
   * error bundle. The data must be set before invokeInterface runs.
   */
  public ArrayList callInterfaceBroker(CenCmbSieCcInterfaceData[] data, String strFuncOpenlink, CenCmbSieCcInterfaceParams params) throws BusinessRuleException {
    CenCmbSieCcInterfaceBroker broker = null;
    broker = new CenCmbSieCcInterfaceBroker(this._log, this._header, strFuncOpenlink, params, this._errorBundle);
    broker.setInterfaceData(data);
    ArrayList al_returnData = broker.invokeInterface();
    return al_returnData;
                 
  }
  /**
   * Returns "" for the empty SIE dates "00000000" and eight blanks. Otherwise it takes the
   * yyyy-MM-dd text from CenCmbSieCcInterfaceCalendar.getOcenDate and reformats it, so
   * "2014-10-01" becomes "01/10/2014". A parse or number failure is logged and returns the marker
   * text "ErrorParse" or "ErrorNumberFormat" instead of throwing. A null argument throws
   * NullPointerException at the first equals.
   */
  public String getDateOcen(String str_dateSIE) throws ParseException, BusinessRuleException, NumberFormatException{
    
    String str_dateOCEN = "";
    if ((!str_dateSIE.equals("00000000")) && (!str_dateSIE.equals("        "))) {
        // dd/MM/yyyy => date OCEN
      try {
				str_dateOCEN = CenCmbSieCcInterfaceCalendar.getOcenDate(str_dateSIE);
				SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
        // Parsing to a date and formatting again is needed to turn the yyyy-MM-dd text into
        // dd/MM/yyyy.
        Date dat_accountingDate = new java.sql.Date(yyyyMMdd.parse(str_dateOCEN).getTime());
				str_dateOCEN = CenCmbDate.getDateString(dat_accountingDate, "dd/MM/yyyy");
      }
      catch (java.text.ParseException bre) {
        _log.error(bre.getMessage());
        str_dateOCEN = "ErrorParse";
      }
      catch (NumberFormatException nfe) {
        _log.error(nfe.getMessage());
        str_dateOCEN = "ErrorNumberFormat";
      }
		}
		return str_dateOCEN;
  }

  /**
   * Devuelve la fecha en formato SIE, a partir del formato OCEN
   * ejemplo: 2014-10-01=> 20141001
   */
  public static String getDateSie(java.sql.Date datOcen) {
    //2014-10-01
    String strDate = datOcen.toString();
    // java.sql.Date.toString gives yyyy-mm-dd. The year is the text before the first hyphen,
    // strHours receives the month and strMinutes receives the day, and joining them drops both
    // hyphens.
    String strYear = strDate.substring(0, strDate.indexOf('-'));
    strDate = strDate.substring(strDate.indexOf('-')+1);
    String strHours = strDate.substring(0, strDate.indexOf('-'));
    String strMinutes = strDate.substring(strDate.indexOf('-')+1);
    return strYear+strHours+strMinutes;
  }
  /**
   * Widths for SIE amounts, 13 integer digits then 3 decimals. getDecimalFromSie puts a dot after
   * the first iParteEntera characters and parses the result. With these widths, "0000000012345678"
   * gives 12345.678. Input shorter than the two widths combined throws
   * StringIndexOutOfBoundsException.
   */
  public static final int _PARTE_ENTERA_IMPORTES = 13;
  public static final int _PARTE_DECIMAL_IMPORTES = 3;
  
  /**
   * Devuelve un Double a partir de un importe en formato SIE 
   * Nota: la parte entera ocupa iParteEntera digitos y la
   * parte decimal los iParteDecimal siguientes.
   * ejemplo (10, 3): 0000000012345=> 0000000012,345
   */

  public static Double getDecimalFromSie(String strDataSie, int iParteEntera, int iParteDecimal) {
    //0000000012345
    return new Double( strDataSie.substring(0,iParteEntera)+ "." + strDataSie.substring(iParteEntera, iParteEntera + iParteDecimal));
  }
  /**
   * Splits the decimal text at the dot, left-pads the integer part with zeros to iParteEntera and
   * right-pads the fraction to iParteDecimal; neither part is ever cut. With (13, 3), 12.5 gives
   * "0000000000012" plus "500". For a negative value the padded minus sign is moved to the front
   * and one leading zero is removed.
   */
  public static String getSieFromDecimal(double dDataOcen, int iParteEntera, int iParteDecimal) {
    // Going through String.valueOf keeps the double's short decimal text, and toPlainString
    // removes exponent notation. For example 1.0E10 prints as 10000000000, which has no dot, so
    // the fraction falls back to "000".
    String strData = new BigDecimal(String.valueOf(dDataOcen)).toPlainString();
    strData.replace(',','.');
    String strParteEntera = strData;
    String strParteDecimal = "000";
    if (strData.indexOf('.')>-1){
      strParteEntera = strData.substring(0, strData.indexOf('.'));
      strParteDecimal = strData.substring(strData.indexOf('.')+1);
    }
    String str_final = CenCmbSieCcInterfaceHelper.rellenarIzquierda(strParteEntera, '0', iParteEntera) + CenCmbSieCcInterfaceHelper.rellenarDerecha(strParteDecimal, '0', iParteDecimal);
    if (str_final.indexOf('-')>-1){
      str_final = str_final.substring(0, str_final.indexOf('-')) + str_final.substring(str_final.indexOf('-')+1);
      str_final = str_final.substring(1); //borrar primer 0
      str_final = "-"+str_final; 
    }
    return str_final;
  }
  /**
   * Returns "" when the text has only zeros and spaces, or is empty, so "000 00" becomes "" while
   * "0010" is returned as is. A null argument throws NullPointerException.
   */
  public static String filterNullData(String strData ) {
    if (strData.replace('0',' ').trim().equals("")){
      return "";
    }
    return strData;
  }

  /**
   * Reports whether Double.parseDouble accepts the text. A rejection is logged through the shared
   * Log instance and returns false, so no NumberFormatException reaches the caller. Null input
   * throws NullPointerException from parseDouble.
   */
  public static boolean isDouble(String strData)throws NumberFormatException  {
    boolean booIsDouble = false;
    try {
      Double.parseDouble(strData);
      booIsDouble = true;
      
    }
    catch (NumberFormatException nfe){
      Log.getInstance().error(nfe.getMessage());
      
    }
    return booIsDouble;
  }
  /**
   * Widths for exchange rates. convertSieDecimalValue uses only the integer width, in the
   * expression 6 + (13 - 6) = 13. Positive input splits 13 plus 3, so "0000000001234567" gives
   * 1234.567. With booIsNeg the minus is prefixed and the split becomes 14 plus 2, so the same
   * digits give -1234.56 and the last digit is dropped.
   */
  public static final int _PARTE_ENTERA_TIPO_CAMBIO = 6;

  public static final int _PARTE_DECIMAL_TIPO_CAMBIO = 6;

  /**
   * Convierte el valor SIE de tipo decimal a Double teniendo en cuenta que algún dato llega con signo y el resto positivo. 
   *
   * @param strCad
   * @param booIsNeg
   * @return Double
   */
  public static Double convertSieDecimalValue(String strCad, boolean booIsNeg) {
    // nota: con signo, parte entera = 14, parte decimal=2
    if (booIsNeg)
      return CenCmbSieCcInterfaceHelper.getDecimalFromSie("-" + strCad, _PARTE_ENTERA_TIPO_CAMBIO + (_PARTE_ENTERA_IMPORTES - _PARTE_ENTERA_TIPO_CAMBIO) + 1, 2);
    else
      return CenCmbSieCcInterfaceHelper.getDecimalFromSie(strCad, _PARTE_ENTERA_TIPO_CAMBIO + (_PARTE_ENTERA_IMPORTES - _PARTE_ENTERA_TIPO_CAMBIO), _PARTE_DECIMAL_IMPORTES);
  }
  
  /**
   * Pads on the left up to longitud. Text already at least that long, or a longitud of zero or
   * less, is returned unchanged and never truncated. ("12", '0', 5) gives "00012".
   */
  public static String rellenarIzquierda(String cadena, char caracter, int longitud) {
    String cad;  
    
    int numeroRellenos = longitud - cadena.length();
    if((longitud > 0) && (numeroRellenos > 0)) {
      char[] cad2 = new char[numeroRellenos];
      Arrays.fill(cad2, caracter);
      cad = new String(cad2)+cadena;
    }
    else {
      cad = cadena;
    }
    return cad;
  }
  
  /**
   * Mirror of rellenarIzquierda that pads on the right. ("ana", ' ', 8) gives "ana" followed by
   * five spaces.
   */
  public static String rellenarDerecha(String cadena, char caracter, int longitud){
    String cad;  
    
    int numeroRellenos = longitud - cadena.length();
    if((longitud > 0) && (numeroRellenos > 0)) {
      char[] cad2 = new char[numeroRellenos];
      Arrays.fill(cad2, caracter);
      cad = cadena + new String(cad2);
      
    }
    else {
      cad = cadena;
    }
    return cad;
  }
  
  /**
   * Attributos
   */
  private Connection _conn = null;
  /**
   * Shared state is set only by the constructors and read by the instance methods. _header stays
   * null unless the four-argument constructor was used.
   */
  private Log _log = null;
  private CenRqHeaderData _header = null;
  private ResourceBundle _errorBundle = null;
  
}
