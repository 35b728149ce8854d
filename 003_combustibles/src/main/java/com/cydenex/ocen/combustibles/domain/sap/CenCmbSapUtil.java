package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.bdi.persistence.CenbdtMoneda;
import com.cydenex.ocen.bdi.persistence.CenbdtSubtipoCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatiosContables;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrecargos;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcPreciosUnitarios;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbMedioEntrega;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbCalidadExistencias;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUs;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapConfig;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapOperaciones;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcCombustibles;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.StringSerializer;
import isf.util.log.Log;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class CenCmbSapUtil
{
  //codigos para cuentas DEBE/HABER
  public static final String DEBIT = "D";  
  /**
   * Code of the HABER side, paired with DEBIT for DEBE.
   */
  public static final String ASSETS = "H";  

  //conceptos

  public static final String DEVENGO_REAL_FACTURAS_COMPRA = "DEVENGO_REAL_FACTURAS_COMPRA";
  public static final String RETRO_ESTIM_DESGLO_FACT_COMPRA = "RETRO_ESTIM_DESGLO_FACT_COMPRA";
  public static final String ESTIM_MENSUAL_COMPRAS_CON_DESGLOSE = "ESTIM_MENSUAL_COMPRAS_CON_DESGLOSE";
  public static final String CONSUMOS = "CONSUMOS";
  public static final String TRASPASOS = "TRASPASOS";
  public static final String REGULARIZACION_EXISTENCIAS = "REGULARIZACION_EXISTENCIAS";
  public static final String ESTIM_MENSUAL_COMPRAS_SIN_DESGLOSE = "ESTIM_MENSUAL_COMPRAS_SIN_DESGLOSE";
  public static final String ESTIM_MENSUAL_CONSUMOS = "ESTIM_MENSUAL_CONSUMOS";
  public static final String ESTIM_MENSUAL_TRASPASOS = "ESTIM_MENSUAL_TRASPASOS";
  public static final String RETRO_ESTIM_MENSUAL_COMPRAS_SIN_DESGLOSE = "RETRO_ESTIM_MENSUAL_COMPRAS_SIN_DESGLOSE";
  public static final String RETRO_ESTIM_MENSUAL_CONSUMOS = "RETRO_ESTIM_MENSUAL_CONSUMOS";
  public static final String RETRO_ESTIM_MENSUAL_TRASPASOS = "RETRO_ESTIM_MENSUAL_TRASPASOS";
  public static final String ESTIM_PEAJES = "ESTIM_PEAJES";
  public static final String RETRO_ESTIM_PEAJES = "RETRO_ESTIM_PEAJES";
  public static final String MEJOR_ESTIMACION_COMPRAS = "MEJOR_ESTIMACION_COMPRAS";
  public static final String MEJOR_ESTIMACION_PEAJES = "MEJOR_ESTIMACION_PEAJES";
  public static final String RETROCESION_DEVENGO_DIARIO = "R";
  public static final String COD_RETROCESION_DEVENGO_DIARIO = "RT";
  
  public static final String CLASS_DOCUMENT_FIELD_ESTIMATED = "CLASS_DOCUMENT_FIELD_ESTIMATED";
  public static final String CLASS_DOCUMENT_FIELD_REAL = "CLASS_DOCUMENT_FIELD_REAL";
  public static final String VALUE_FIELD_ASIGNACION_MIG = "CMB_campo_asignacion_mig";
  
  //signos
  public static final String POSITIVE = "+";  
  public static final String NEGATIVE = "-";  
  
  /**
   * Obtiene la sociedad SAP asignada a un operaci?n y conjunto de SubtipoCombustible - TSC
   * @return sociedad SAP
   */  
  public static String getSociety(long centralId, Connection conn, ResourceBundle bundle, long nSubtypeFuel, String typeOperation, String tipoRatio) throws SQLException, BusinessRuleException {
    // The society is chosen in this order. With no central, with the EP or CP operation codes from
    // global constants, or with a central listed in CMB_CENTRAL_CON_OPERACIONES_EI, it is the
    // global CMB_SAP_SOCIETY_GAS_NATURAL_ENABLED. Otherwise it comes from the first matching
    // CencmbSapConfig row. Operation "VE" then replaces either result whenever a row exists for
    // its subtype, operation and ratio type. An empty string means no society was found.
    // typeOperation must not be null.
    String result = "";
    List lstResult = null;
    //centrales que no tienen que buscar configur en CONFIG_SAP
    StringBuffer sbCentrals = new StringBuffer();    
    String comma = "";
    // LIKE matches every global constant whose name contains CMB_CENTRAL_NOT_SAP, so several
    // constants can each add a central. Values are appended unquoted and must be numeric codes:
    // values 12 and 40 give "(12,40)".
    List lstGlobalCte = CenbdtGlobalCte.search(conn, "GLOBAL_CTE LIKE '%CMB_CENTRAL_NOT_SAP%'", null);
    if (!lstGlobalCte.isEmpty()) {
      sbCentrals.append('(');
      for (int i = 0; i < lstGlobalCte.size(); i++) {
        sbCentrals.append(comma).append(((CenbdtGlobalCte)lstGlobalCte.get(i)).getValor());
        comma = ",";
      }
      sbCentrals.append(')');
    }
    String operationEP  = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES", bundle);
    String operationCP  = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CP", bundle);
    List<String> listCentralesConOpeEI = new ArrayList<String>();
    String cmbCentralesConOpeEI = CenCmbShared.getGlobalCteString(conn, "CMB_CENTRAL_CON_OPERACIONES_EI", bundle);
    // Tokens are compared as text with String.valueOf(centralId) and are not trimmed, so the
    // constant must be written without spaces, as in "12,40".
    StringTokenizer stOperations = new StringTokenizer(cmbCentralesConOpeEI, ",");
    while (stOperations.hasMoreTokens()) {
      listCentralesConOpeEI.add(String.valueOf(stOperations.nextToken()));
    }
    //Sin central, para las operaciones EP y CP o para las centrales con operaciones EI no se busca la sociedad de CENCMB_SAP_CONFIG
    if (centralId != 0 && !typeOperation.equals(operationEP) && !typeOperation.equals(operationCP) && !listCentralesConOpeEI.contains(String.valueOf(centralId)) ) {      
	    //si no viene en la variable global CMB_CENTRAL_NOT_SAP
	    if ("".equals(sbCentrals.toString())) {    
        // This branch runs only when no CMB_CENTRAL_NOT_SAP value exists. In the other branch, NOT
        // IN filters out a listed central, which then finds no row and leaves the society empty.
        lstResult = CencmbSapConfig.search(conn, "COD_CENTRAL = " + centralId + " AND N_SUBTIPO_COMBUSTIBLE = " + nSubtypeFuel + 
                                                 " AND COD_TIPO_OPERACION = '" + escapeSqlLiteral(typeOperation) + "'" +
                                                 " AND TIPO_RATIO = '" + escapeSqlLiteral(tipoRatio) + "'",
                                           null);
	    } else {
	      //obtiene los registros que no tienen las centrales que vienen en la variable global CMB_CENTRAL_NOT_SAP
        lstResult = CencmbSapConfig.search(conn, "COD_CENTRAL = " + centralId + " AND COD_CENTRAL NOT IN " + sbCentrals + " AND N_SUBTIPO_COMBUSTIBLE = " + nSubtypeFuel + 
                                                 " AND COD_TIPO_OPERACION = '" + escapeSqlLiteral(typeOperation) + "'" +
                                                 " AND TIPO_RATIO = '" + escapeSqlLiteral(tipoRatio) + "'",
                                           null);
	    }
      // Only the first of possibly several matching rows is used.
      if (!lstResult.isEmpty()) {           
        result = ((CencmbSapConfig)lstResult.get(0)).getSociedad();
      }
    } else {
      result = CenCmbShared.getGlobalCteString(conn, "CMB_SAP_SOCIETY_GAS_NATURAL_ENABLED", bundle);
    }

    //si la operacion es VE se asigna una sociedad sin tener en cuenta la central    
    if (typeOperation.equals("VE")) {
      // There is no central filter here: the first row for subtype, operation and ratio type
      // across all centrals is used. If there is none, the earlier result is kept.
      StringBuffer strWhere = new StringBuffer(200);
      strWhere.append("N_SUBTIPO_COMBUSTIBLE = ").append(nSubtypeFuel)
             .append(" AND COD_TIPO_OPERACION = '").append(escapeSqlLiteral(typeOperation))
             .append("' AND TIPO_RATIO = '").append(escapeSqlLiteral(tipoRatio)).append("' ");  
      lstResult = CencmbSapConfig.search(conn, strWhere.toString(), "");
      if (!lstResult.isEmpty()) {
        result = ((CencmbSapConfig)lstResult.get(0)).getSociedad();
      } 
    }
    return result;
  }

  /**
   * Duplica las comillas simples de un valor que se incluye como literal de texto en una condicion SQL
   * @param value valor a incluir en la condicion
   * @return valor con las comillas simples duplicadas
   */
  private static String escapeSqlLiteral(String value) {
    // Doubling makes a quote part of the literal, so "O'B" becomes "O''B". Only single quotes are
    // handled; LIKE wildcards such as % and _ pass through. A null value is returned as null and,
    // once concatenated, shows up as the text null inside the quotes.
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Obtiene concepto real, concepto estimado y lista con datos para TCX00054_3 asigandos
   * a la central, conjunto de SubtipoCombustible y tipo de operaci?n
   * @param operationType codigo del tipo de operaci? para el cual se obtiene la configuraci?n
   * @return datos de configuracion si los hay, valores vacios en caso contrario
   */
  public static List getConfigData(String operationType, long fuelSubtypeId, Connection conn, ResourceBundle errorBundle, String sCentral, String sGrupo, String tipoRatio) throws SQLException, BusinessRuleException {
    // The result is a positional list of twelve entries, read through the index constants at the
    // end of the class (CMB_CUENTA_DEBE = 0 up to CMB_ENVIAR_REF2 = 11). Entries 2 and 3 are
    // themselves two-element lists, indexed by CMB_CLASE_CUENTA and CMB_ORDEN_TRABAJO. Both
    // branches must keep the same length and order, and any change here has to move those
    // constants with it.
    String sWhere = null;
    List lstResult = new ArrayList();
    List lstCuentaOT = new ArrayList();
    // Escaped once here and then concatenated as is into every WHERE below, so it must not be
    // escaped a second time.
    operationType = escapeSqlLiteral(operationType);

    //Si la central viene a 0 es una operacion global (No lleva central)
    if (sCentral != null && !"0".equals(sCentral)) {
      //Si el codigo de grupo esta informado entonces se utilizara para localizar el registro
    	if (sGrupo != null && !"0".equals(sGrupo)) {
	      // sCentral and sGrupo must be numeric text, since Long.parseLong throws
	      // NumberFormatException otherwise. A group of null or "0" selects only rows with no
	      // group, never rows of any group.
	      sWhere = "COD_TIPO_OPERACION = '"+ operationType + "'" + 
	               " AND N_SUBTIPO_COMBUSTIBLE = " + fuelSubtypeId +
	               " AND COD_CENTRAL = " + Long.parseLong(sCentral) + " AND COD_GRUPO = " + Long.parseLong(sGrupo);
	    } else {
	      //No se ha informado codigo de grupo solo se tiene en cuenta la central para localizar el registro
	      sWhere = "COD_TIPO_OPERACION = '"+ operationType + "'" + 
          " AND N_SUBTIPO_COMBUSTIBLE = " + fuelSubtypeId +
          " AND COD_CENTRAL = " + Long.parseLong(sCentral) + " AND COD_GRUPO IS NULL";
	    }
    } else {
      //Para estas configuraciones solo se tiene en cuenta el tipo de operacion
      sWhere = "COD_TIPO_OPERACION = '"+ operationType + "'" + 
               " AND N_SUBTIPO_COMBUSTIBLE = " + fuelSubtypeId +
               " AND COD_CENTRAL IS NULL";
    }
    // Every variant is narrowed by ratio type, so one central and operation can have a separate
    // row per ratio type.
    sWhere = sWhere + " AND TIPO_RATIO = '" + escapeSqlLiteral(tipoRatio) + "'";    
    List lstObject = CencmbSapConfig.search(conn, sWhere, null);
	  if (!lstObject.isEmpty()) {
      // When several rows match, the first one returned is used.
      CencmbSapConfig object = (CencmbSapConfig)lstObject.get(0);
      lstResult.add(object.getConceptoAgregadoDebe());
      lstResult.add(object.getConceptoAgregadoHaber());
      //dato clase de cuenta DEBE para la cuenta OT 
      lstCuentaOT.add(object.getTipoCuentaDebe());
      //si la cuenta es RS buscara la orden de trabajo
      if (object.getTipoCuentaDebe().equals(CenCmbShared.getGlobalCteString(conn, CenCmbSapUtil.CMB_SAP_COUNT_TYPE_RS, errorBundle))) {
        // The work order is kept only when the account class equals the RS class read from the
        // global constant; for any other class the second slot is empty. getTipoCuentaDebe must
        // not be null here.
        lstCuentaOT.add(object.getOrdenTrabajo());  
      } else {
        lstCuentaOT.add("");
      }
      //clase de cuenta DEBE y dato orden de trabajo
      lstResult.add(((ArrayList)lstCuentaOT).clone());
      // Entry 2 holds a copy of the DEBE pair, and a fresh list is started so the HABER pair is
      // built separately.
      lstCuentaOT = new ArrayList();
      //dato clase de cuenta HABER para la cuenta OT
      lstCuentaOT.add(object.getTipoCuentaHaber());
      //si la cuenta es RS buscara la orden de trabajo
      if (object.getTipoCuentaHaber().equals(CenCmbShared.getGlobalCteString(conn, CenCmbSapUtil.CMB_SAP_COUNT_TYPE_RS, errorBundle))) {
        lstCuentaOT.add(object.getOrdenTrabajo());  
      } else {
        lstCuentaOT.add("");
      }
      lstResult.add(lstCuentaOT);
      lstResult.add(object.getCompraVenta());      
      lstResult.add(object.getOrdenTrabajoOrigen());      
      lstResult.add(object.getTextoApunte());      
      lstResult.add(object.getTextoApunte1());      
      // Entries 8 and 9 are Boolean only in this branch. In the not-found branch they are empty
      // strings, so a reader that casts them has to allow for both.
      lstResult.add(new Boolean(object.getEnviarOtDebe()));      
      lstResult.add(new Boolean(object.getEnviarOtHaber()));      
      lstResult.add(object.getEnviarCantidad());      
      lstResult.add(object.getEnviarRef2());      
    } else {
      // No hay configuracion se asignara String vacio segun validaciones llamante
      lstResult.add("");
      //no hay concepto HABER
      lstResult.add("");
      //clase de cuenta para la OT
      lstCuentaOT.add("");
      // In this branch, entries 2 and 3 are the same list object, so a change made through one is
      // seen through the other.
      lstCuentaOT.add("");
      //clase de cuenta DEBE y dato orden de trabajo
      lstResult.add(lstCuentaOT);
      //clase de cuenta HABER y dato orden de trabajo
      lstResult.add(lstCuentaOT);      
      //no hay compra venta
      lstResult.add("");      
      //no hay orden origen
      lstResult.add("");
      //texto apunte
      lstResult.add("");
      //texto apunte1
      lstResult.add("");
      
      // Entries 8 to 11 (the two work-order flags, the quantity flag and Ref2) are empty strings
      // here, to keep the twelve-entry length.
      lstResult.add("");
      lstResult.add("");
      lstResult.add("");
      lstResult.add("");
    }
    return lstResult;
  }

  /**
   * En este caso al importe se le separan los decimales con la coma (,) y la parte
   * entera con punto (.) dejando solo dos decimales
   * @param douImporte importe a formatear
   * @return importe formateado
   */
  public static String getFormatValuationSapWithSeparator(double douImporte) {
    String strImporte = "";
    // Spanish symbols use the point for grouping and the comma for decimals, so 1234567.891
    // becomes "1.234.567,89". Unlike the fixed-width SAP formats, there is no padding and the sign
    // is kept: -5 gives "-5,00".
    DecimalFormat dcfFormatter = new DecimalFormat("#,###,###,##0.00", 
                                          new DecimalFormatSymbols(new Locale("es", "ES")));

    BigDecimal bigDecimal = new BigDecimal(douImporte).setScale(2, BigDecimal.ROUND_HALF_UP);
    strImporte = dcfFormatter.format(bigDecimal.doubleValue()).toString();
    return strImporte;
  }

  /**
   * En este caso a la cantidad se le separan los decimales con la coma (,) y la parte
   * entera con punto (.) dejando solo tres decimales
   * @param douQuantity cantidad a formatear
   * @return cantidad formateada
   */
  public static String getFormatQuantitySapWithSeparator(double douQuantity) {
    String strImporte = "";
    // Same as the amount version but with three decimals: 1234.5 becomes "1.234,500".
    DecimalFormat dcfFormatter = new DecimalFormat("#,###,###,##0.000", 
                                          new DecimalFormatSymbols(new Locale("es", "ES")));

    BigDecimal bigDecimal = new BigDecimal(douQuantity).setScale(3, BigDecimal.ROUND_HALF_UP);
    strImporte = dcfFormatter.format(bigDecimal.doubleValue()).toString();
    return strImporte;
  }

  /**
   * Obtiene el importe con formato SAP, esto quiere decir, trece enteros y dos
   * decimales sin separador decimal y en valor absoluto.
   * @param douImporte importe a formatear
   * @return importe formateado
   */
  public static String getFormatValuationSap(double douImporte) {
    // The output is the absolute value with 13 integer and 2 decimal digits and no separator: 15
    // characters, matching CMB_SAP_CAM_IMPORTE. For example, -1234.5 becomes "000000000123450".
    // The sign is dropped, so it has to travel separately, for example through getSigno.
    String strImporte = "";
    int position = 0;

    // Para evitar que el importe 0 no se envie a SAP, se fuerza su envio con il importe = 0,01EUR
    if (ComparatorDouble.round(douImporte, 2) == 0) {
      // Any amount that rounds to zero at two decimals, such as 0.004 or -0.003, is replaced by
      // 0.01 and sent as "000000000000001".
      douImporte = 0.01;
    }
    
    // No symbols are given, so the JVM default locale decides whether the decimal separator is a
    // comma or a point. That is why both are searched for below.
    DecimalFormat dcfFormatter = new DecimalFormat("0000000000000.00");
    // new BigDecimal(double) takes the exact binary value, so a half-cent amount stored slightly
    // below the half, such as 2.675, rounds down to 2.67.
    BigDecimal bigDecimal = new BigDecimal(douImporte).setScale(2, BigDecimal.ROUND_HALF_UP);
    
    // DecimalFormat sets a minimum, not a maximum, number of integer digits. Amounts of 10^13 or
    // more therefore produce more than 15 characters.
    strImporte = dcfFormatter.format(Math.abs(bigDecimal.doubleValue())).toString();
    
    // Elimina el punto o coma decimal
    
    // En primer lugar se obtiene la posicion donde se encuentra (Depende del formato)
    if (strImporte.indexOf(',') > 0){
      position = strImporte.indexOf(',');
    }
    if (strImporte.indexOf('.') > 0) {
      position = strImporte.indexOf('.');
    }
    
    String strParteEntera = strImporte.substring(0, position);
    String strParteDecimal = strImporte.substring(position + 1, strImporte.length());
    strImporte = strParteEntera + strParteDecimal;
    
    // Finalmente se devuelve el formato solicitado
    return strImporte;
  }

  /**
   * Obtiene la cantidad con formato SAP, esto quiere decir, doce enteros y
   * tres decimales, la coma no se envia a SAP.
   * @param douQuantity cantidad a formatear
   * @return cantidad formateada
   */
  public static String getFormatQuantitySap(double douQuantity) {
    // The output is the absolute value with 12 integer and 3 decimal digits and no separator: 15
    // characters, matching CMB_SAP_CAM_CANTIDAD. For example, 1234.5 becomes "000000001234500".
    // Unlike the amount format, zero is not replaced and gives fifteen zeros.
    String strQuantity = "";
    int position = 0;
    
    DecimalFormat dcfFormatter = new DecimalFormat("000000000000.000");
    BigDecimal bigDecimal = new BigDecimal(douQuantity).setScale(3, BigDecimal.ROUND_HALF_UP);
    
    strQuantity = dcfFormatter.format(Math.abs(bigDecimal.doubleValue())).toString();
    
    // Elimina el punto o coma decimal
    
    // En primer lugar se obtiene la posicion donde se encuentra (Depende del formato)
    if (strQuantity.indexOf(',') > 0){
      position = strQuantity.indexOf(',');
    }
    if (strQuantity.indexOf('.') > 0) {
      position = strQuantity.indexOf('.');
    }
    
    String strParteEntera = strQuantity.substring(0, position);
    String strParteDecimal = strQuantity.substring(position + 1, strQuantity.length());
    strQuantity = strParteEntera + strParteDecimal;
    
    // Finalmente se devuelve el formato solicitado
    return strQuantity;
  }

  /**
   * Obtiene la cantidad con cierto formato, sin otros datos, esto quiere decir, cierto 
   * n?mero de enteros, coma(,) y cierto n?mero de decimales, la coma no se envia a SAP.
   * @param douQuantity cantidad a formatear
   * @param format formato a aplicar
   * @return cantidad formateada
   */
  public static String getFormatQuantitySap(double douQuantity, String format) {
    // The value is always rounded to three decimals first, whatever the format asks for; the
    // format then decides how many decimals are shown. The separator removal below relies on the
    // format producing a decimal separator.
    String strQuantity = "";
    int position = 0;
    
    DecimalFormat dcfFormatter = new DecimalFormat(format);
    BigDecimal bigDecimal = new BigDecimal(douQuantity).setScale(3, BigDecimal.ROUND_HALF_UP);
    
    strQuantity = dcfFormatter.format(Math.abs(bigDecimal.doubleValue())).toString();
    
    // Elimina el punto o coma decimal
    
    // En primer lugar se obtiene la posicion donde se encuentra (Depende del formato)
    if (strQuantity.indexOf(',') > 0){
      position = strQuantity.indexOf(',');
    }
    if (strQuantity.indexOf('.') > 0) {
      position = strQuantity.indexOf('.');
    }
    
    String strParteEntera = strQuantity.substring(0, position);
    String strParteDecimal = strQuantity.substring(position + 1, strQuantity.length());
    strQuantity = strParteEntera + strParteDecimal;
    
    // Finalmente se devuelve el formato solicitado
    return strQuantity;
  }

  /**
   * Obtiene la cantidad con cierto formato, sin otros datos, esto quiere decir, cierto 
   * n?mero de enteros, coma(,) y cierto n?mero de decimales, la coma no se envia a SAP.
   * @param douQuantity cantidad a formatear
   * @param nParteEntera numero de digitos de la parte entera
   * @param nParteDecimal numero de digitos de la parte decimal
   * @return cantidad formateada
   */
  public static String getFormatQuantitySap(double douQuantity, int nParteEntera, int nParteDecimal) {
    // Builds the pattern from the digit counts: (5, 2) gives "00000.00", and then 12.3 comes out
    // as "0001230". Rounding uses nParteDecimal places.
    String strQuantity = "";
    int position = 0;

    StringBuffer sbFormat = new StringBuffer(nParteEntera + nParteDecimal + 1);
    if (nParteEntera > 0) {
      for (int i = 0; i < nParteEntera; i++)
        sbFormat.append('0');
    } 
    if (nParteDecimal > 0) {
      sbFormat.append('.');
      for (int i = 0; i < nParteDecimal; i++)
        sbFormat.append('0');
    }
    DecimalFormat dcfFormatter = new DecimalFormat(sbFormat.toString());
    BigDecimal bigDecimal = new BigDecimal(douQuantity).setScale(nParteDecimal, BigDecimal.ROUND_HALF_UP);
    
    strQuantity = dcfFormatter.format(Math.abs(bigDecimal.doubleValue())).toString();
    
    // Elimina el punto o coma decimal
    
    // En primer lugar se obtiene la posicion donde se encuentra (Depende del formato)
    if (strQuantity.indexOf(',') > 0){
      position = strQuantity.indexOf(',');
    }
    if (strQuantity.indexOf('.') > 0) {
      position = strQuantity.indexOf('.');
    }
    
    if (nParteDecimal > 0) {
      String strParteEntera = strQuantity.substring(0, position);
      String strParteDecimal = strQuantity.substring(position + 1, strQuantity.length());
      strQuantity = strParteEntera + strParteDecimal;
    }
    
    // Finalmente se devuelve el formato solicitado
    return strQuantity;
  }


  /**
   * Obtiene los elementos de almacenamiento de la lista que corresponden al TSC indicado
   * @param vElemAlmacAll lista de elementos de almacenamiento
   * @param codTipo código de tipo de combustible
   * @param codSubtipo código del subtipo de combustible
   * @param lonNCombustible código del combustible
   * @return lista con los elementos de almacenamiento encontrados
   */
  public static List getStorageElementsByCentralTSC(List vElemAlmacAll, long codTipo, 
		                                            long codSubtipo, long lonNCombustible) {
    // All three codes must match exactly, so a fuel number of 0 matches only elements stored with
    // 0. The input order is kept.
    List vStorageElements = new ArrayList();
    //obtiene los elementos de almacenamiento que tengan el conjunto de Subtipo de combustible
    for (int i = 0; i < vElemAlmacAll.size(); i++) {
      CenCmbStorageElements cmbElements = (CenCmbStorageElements)vElemAlmacAll.get(i);
      if (cmbElements.getNTipoCombustible() == codTipo && cmbElements.getNSubtipoCombustible() == codSubtipo 
    		  && cmbElements.getNCombustible() == lonNCombustible) {
        vStorageElements.add(cmbElements);
      }    
    }
    return vStorageElements;
  }


  /**
   * Obtiene el código de suministro para generar un cuadre
   * Si es una unidad de suministro de Exportacion se recupera la unidad de suministro de Importación asociada al marco de entrega de la compra y origen de tránsitos
   * @param conn conexion con la BD
   * @param cmbUnidadSumin
   * @return nSupply código de suministro encontrado.
   */
  public static long getNSumin(Connection conn, CencmbUnidadSumin cmbUnidadSumin, Date datFecRatio , ResourceBundle errorBundle) throws SQLException, BusinessRuleException {
    // Returns 0 when no supplier is found on any path.
    long lonNSumin = 0;
    List vectorSearch = null;
    String strWhere = "";
    // Only the first frame of the unit is used, and only for "EA" units. An "EA" unit with no
    // frame follows the general path below.
    List lstFrames = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = " + cmbUnidadSumin.getNUnidadSumin(), null);
    CencmbMarcosEntrega objDelFrame = null;
    
    if (!lstFrames.isEmpty()){
      objDelFrame = (CencmbMarcosEntrega) lstFrames.get(0);
    }
    
    if ("EA".equals(cmbUnidadSumin.getCodTipoUdSumin()) && objDelFrame!= null){
      
      if(objDelFrame.getNUnidadSuminExped()!=0){
        
        // The origin is the frame of the expedition unit at node 1 and level 2. Its first "CC"
        // concept gives the supplier.
        strWhere = "N_UNIDAD_SUMIN = " + objDelFrame.getNUnidadSuminExped() + " " + 
                   "AND NUM_NODO = 1 " + 
                   "AND NUM_NIVEL = 2";
        
        List lstFrameOrigen = CencmbMarcosEntrega.search(conn, strWhere, null);
        
        if (!lstFrameOrigen.isEmpty()) {
          objDelFrame = (CencmbMarcosEntrega) lstFrameOrigen.get(0);
          List lstConcepts = CencmbConceptosMarco.search(conn, "N_MARCOS_ENTREGA = " + objDelFrame.getNMarcosEntrega() +
              " AND COD_TIPO_CONCEPTO = '" + "CC" + "'", null);
          
          if (!lstConcepts.isEmpty()) {
          CencmbConceptosMarco objConcept = (CencmbConceptosMarco) lstConcepts.get(0);      
          lonNSumin = objConcept.getNSumin();
          }
        }
        
      } 
    } else {  
      // The range runs from datFecRatio to the last day of its month, so a date other than the
      // first day leaves out the earlier days.
      strWhere = "N_UNIDAD_SUMIN = " + cmbUnidadSumin.getNUnidadSumin() + " AND " + 
                 "FECHA_RECALCULO BETWEEN TO_DATE('" + CenCmbDate.getDateString(datFecRatio) + "', 'YYYY/MM/DD') AND LAST_DAY(TO_DATE('" + CenCmbDate.getDateString(datFecRatio) + "', 'YYYY/MM/DD'))";
      vectorSearch = CencmbEntregas.search(conn, strWhere, "");    
      
      if (vectorSearch.size() > 0) {
        CencmbEntregas cmbEntregas = (CencmbEntregas)vectorSearch.get(0);
        lonNSumin = cmbEntregas.getNSumin();
      } else {
        //si no hay entregas para la unidad de suministro busca en los conceptos del marco Importación
        //si hay mas de uno de nivel 2 (LP se escoge el primero) - opcion por defecto
        List vMarcos = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = " + cmbUnidadSumin.getNUnidadSumin() + " AND NUM_NIVEL = 2", null);
        if (!vMarcos.isEmpty()){
          CencmbMarcosEntrega objFrame = (CencmbMarcosEntrega)vMarcos.get(0);
          // The concept type is read from the global CMB_su_concept_fuel.
          List vConceptos = CencmbConceptosMarco.search(conn, "N_MARCOS_ENTREGA = " + objFrame.getNMarcosEntrega() + " AND COD_TIPO_CONCEPTO =  '" + CenCmbShared.getGlobalCteString(conn, "CMB_su_concept_fuel", errorBundle) + "'", "");
          if (vConceptos != null && !vConceptos.isEmpty()) {
            CencmbConceptosMarco objConceptos = (CencmbConceptosMarco)vConceptos.get(0);
            lonNSumin = objConceptos.getNSumin();
          }
        }
      }
    }
    return lonNSumin;
  }


  /**
   * Obtiene de la tabla CENCMB_COMPR_PAGO los datos asociados a la unidad de suministro y ratio de consumo. Si no se encuentra nada se pone 0 y blancos
   * @param conn conexion con la BD
   * @param nUnidadSumin código de unidad de suministro
   * @param nRatiosConsumo código ratio de consumo
   * @return lstComprPago lista de datos
   */
  public static List getComprPago(Connection conn, long nUnidadSumin, long nRatiosConsumo) throws SQLException {
    // Always two entries: the Long id and the String code, or 0 and "" when no row matches. The
    // first row wins.
    List lstComprPago = new ArrayList(2);
    StringBuffer sbWhere = new StringBuffer(500);
    sbWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin);
    sbWhere.append(" AND N_RATIOS_CONSUMO = ").append(nRatiosConsumo);
    List lstComprPagos = CencmbComprPago.search(conn, sbWhere.toString(), "");
    if (lstComprPagos.isEmpty()) {
      lstComprPago.add(new Long(0));
      lstComprPago.add("");
    } else {
      CencmbComprPago cmbComprPago = (CencmbComprPago)lstComprPagos.get(0);
      lstComprPago.add(new Long(cmbComprPago.getNComprPago()));
      lstComprPago.add(cmbComprPago.getCodCompPago());
    }
    return lstComprPago;
  }


  /**
   * Obtiene la condición del filtro donde se encuentran todas las unidades de suministro de valor compra de Unidades de Sumin
   * @param conn conexion con la BD
   * @param nRatiosConsumo ratio de consumo
   * @return lista con la condición del filtro ("" si no hay unidades de suministro) y la lista de unidades de suministro
   */
  public static List getSupplyUnitOfRatio(Connection conn, long nRatiosConsumo) throws SQLException {
    // Returns two entries: the condition and the units. The condition is a fragment such as "IN
    // (5,7)", or "" when the ratio has no rows. The units are CencmbUnidadSumin objects in
    // first-seen order.
    String strWhere = "N_RATIOS_CONSUMO = " + nRatiosConsumo;
    List valorCompraUs = CencmbValorCompraUs.search(conn, strWhere, "");
    HashMap mapSupplyUnit = new HashMap();
    List lstResult = new ArrayList();
    List lstSupplyUnit = new ArrayList();
    
    StringBuffer strSupplyUnit = new StringBuffer(500);
    strSupplyUnit.append("IN (");
    
    // Para cada una de las unidades de suministro incluir sus datos en el filtro
    for (int i = 0; i < valorCompraUs.size(); i++) {
      CencmbValorCompraUs cmbValorCompraUs = (CencmbValorCompraUs)valorCompraUs.get(i);

      //Se añade al mapa la unidad de suministro
      if (!mapSupplyUnit.containsKey(new Long (cmbValorCompraUs.getNUnidadSumin()))) {
        // The map drops repeated units, so rows for units 5, 7 and 5 give "IN (5,7)". Row 0 is
        // always new, so the i > 0 test puts a comma before every later unit that is added.
        mapSupplyUnit.put(new Long (cmbValorCompraUs.getNUnidadSumin()),"");
        //Inserta la coma si no es el primero
        if (i > 0)
          strSupplyUnit.append(',');
        strSupplyUnit.append(cmbValorCompraUs.getNUnidadSumin());
        lstSupplyUnit.add(CencmbUnidadSumin.read(conn, cmbValorCompraUs.getNUnidadSumin()));
      }      
    }
        
    //Si no hay unidades de suministro se devuelve ""
    String strReturn = "";
    if (!valorCompraUs.isEmpty()) {
      strSupplyUnit.append(')');
      strReturn = strSupplyUnit.toString();
    }
    
    lstResult.add(strReturn);
    lstResult.add(lstSupplyUnit);
    
    //Devuelve la condicion a ser usada en el filtro
    return lstResult;
  }


  /**
   * Obtiene la condición del filtro donde se encuentran todos los códigos de almacén para la central
   * @param cmbBdiElements objeto con acceso a los datos de la BDI
   * @param codCentral código de la central
   * @return condición donde se encuentran todos los almacenes de la central
   */
  public static String getStoragesByCentral(CenCmbBdiElements cmbBdiElements, long codCentral) {
    // Returns a fragment such as "IN (4,8)", ready to follow a column name, or "" when the central
    // has no stores.
    List cmbStores = cmbBdiElements.getStoresByCentral(codCentral);
    CenCmbStores cmbStore;
    StringBuffer strStores = new StringBuffer(500);
    strStores.append("IN (");
    
    // Para cada uno de los almacenes de la central obtener sus datos en cmbBdiElements
    for (int i = 0; i < cmbStores.size(); i++) {
      cmbStore = (CenCmbStores)cmbStores.get(i);
      //Inserta la coma si no es el primero
      if (i > 0)
        strStores.append(',');
      strStores.append(cmbStore.getNCodAlmacen());
    }
        
    //Si no hay almacenes se devuelve ""
    String strReturn = "";
    if (!cmbStores.isEmpty()) {
      strStores.append(')');
      strReturn = strStores.toString();
    }
    
    //Devuelve la condicion a ser usada en el filtro
    return strReturn;
  }
  
  
  /**
  * Obtiene la unidad asociada al tipo-subtipo de combustible de la tabla CENCMB_DATOS_NIVEL_AGR
  * @param conn conexion con la BD
  * @param typeFuel tipo de combustible
  * @param subtypeFuel subtipo de combustible
  * @param company código de la empresa
  * @return unidad asociada al subtipo de combustible
  */
 public static long getUnitSubtypeFuel(Connection conn, long typeFuel, long subtypeFuel, long company) throws SQLException {
   // Both a type-level row (null subtype) and the subtype's own row meet the condition, and
   // whichever comes first is used. Returns 0 when no row matches.
   long codUnit = 0;
   
   // Prepara el WHERE de la consulta
   StringBuffer strWhere = new StringBuffer(1000);
   strWhere.append("COD_EMPRESA = ").append(company);
   strWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(typeFuel);
   strWhere.append(" AND (COD_SUBTIPO_COMBUSTIBLE IS NULL");
   strWhere.append(" OR COD_SUBTIPO_COMBUSTIBLE = ");
   strWhere.append(subtypeFuel).append(")");
   
   // Procede con la busqueda
   List listNivelAgr = CencmbDatosNivelAgr.search(conn, strWhere.toString(), null);
   CencmbDatosNivelAgr cmbDatosNivelAgr = null;
   if (!listNivelAgr.isEmpty()) {
     cmbDatosNivelAgr = (CencmbDatosNivelAgr)listNivelAgr.get(0);
     codUnit = cmbDatosNivelAgr.getCodUnidadEnt();
   }
   // Devuelve el resultado obtenido
   return codUnit;
 }
 
 
 /**
  * Obtiene el código ISO de una divisa
  * @param idCurrency código en el sistema de la divisa
  * @param conn conexion con la BD
  * @return código iso de la divisa indicada
  */
 public static String getCurrencyIsoCode(long idCurrency, Connection conn) throws SQLException {
   String strResult = "";

   CenbdtMoneda objMoneda = CenbdtMoneda.read(conn, idCurrency);
   if (objMoneda != null) {
     strResult = objMoneda.getCodigoIso();
   }
   
   return strResult;
 }
 
 
 /**
  * Obtiene el signo a utilizar para el apunte
  * @param bImporteNeg el importe es negativo
  * @param bRetrocesion indica si se trata de devengo o retrocesión de devengo
  * @param bDebe indica si se trata del debe(true) o del haber (false)
  * @return signo calculado
  */
 public static String getSigno(boolean bImporteNeg, boolean bRetrocesion, boolean bDebe){
   // Each flag reverses the sign once. DEBE with no reversal and a non-negative amount gives "+",
   // and changing any one of the three flags flips it. So "+" results exactly when bDebe equals
   // (bRetrocesion == bImporteNeg). The eight conditions cover every combination, so the result is
   // never null.
   String sSigno = null;
   
   //Importe positivo, devengo, debe   ->  +
   if (bDebe && !bRetrocesion && !bImporteNeg)  sSigno = POSITIVE;
   //Importe negativo, retro, debe  ->  +
   if (bDebe && bRetrocesion && bImporteNeg)  sSigno = POSITIVE;
   //Importe positivo, retro, debe   ->  -
   if (bDebe && bRetrocesion && !bImporteNeg) sSigno = NEGATIVE;
   //Importe negativo, devengo, debe  ->  -
   if (bDebe && !bRetrocesion && bImporteNeg) sSigno = NEGATIVE;
   
   //Importe positivo, devengo, haber    ->  -
   if (!bDebe && !bRetrocesion && !bImporteNeg) sSigno = NEGATIVE;
   //Importe negativo, retro, haber   ->  -
   if (!bDebe && bRetrocesion && bImporteNeg) sSigno = NEGATIVE;
   //Importe positivo, retro, haber    ->  +
   if (!bDebe && bRetrocesion && !bImporteNeg) sSigno = POSITIVE;
   //Importe negativo, devengo, haber   ->  +
   if (!bDebe && !bRetrocesion && bImporteNeg) sSigno = POSITIVE;
   
   return sSigno;
 }
 
 
 /**
  * Obtiene el CIF de la empresa del suministro indicado en las cuentas de tipo TK o FD
  * @param nSumin código del suministro del Sistema
  * @param conn conexion con la BD
  * @return cif de la empresa del suministro indicado
  */
 public static String getCifSumin(long nSumin, Connection conn, ResourceBundle errorBundle, String countType) throws SQLException, BusinessRuleException {
   // Only the TK and FD account classes, whose codes come from global constants, yield a CIF. Any
   // other class gives "" without reading the contractor.
   String strResult = "";
   
   // Si es TK
   if (CenCmbShared.getGlobalCteString(conn, CenCmbSapUtil.CMB_SAP_COUNT_TYPE_TK, errorBundle).equals(countType)
       // Si es FD
       || CenCmbShared.getGlobalCteString(conn, CenCmbSapUtil.CMB_SAP_COUNT_TYPE_FD, errorBundle).equals(countType)) {
     CenbdtContrataEmpresa objContrata = CenbdtContrataEmpresa.read(conn, nSumin);
     if (objContrata != null) {
       strResult = objContrata.getEmpCif();
     }
   }
   
   return strResult;
 }
 
 
 /**
  * Obtiene la condición del filtro donde se encuentran todos los codigos de marco de entrega para todas las unidades de suministro obtenidas
  * @param conn conexion con la BD
  * @param strListSupplyUnit lista de unidades de suministro
  * @param cmbBdiElements objeto con acceso a los datos de la BDI
  * @param codCentral código de la central
  * @return condición donde se encuentran todos los marcos de entrega de la lista de unidades de suministros
  */
 public static String getNFrameDelivery(Connection conn, String strListSupplyUnit, CenCmbBdiElements cmbBdiElements, long codCentral) throws SQLException {
   // Obtiene la condicion de todos  los almacenes de la central
   String lstStores = getStoragesByCentral(cmbBdiElements, codCentral);
   
   // Unlike getStoragesByCentral and getSupplyUnitOfRatio, the returned condition has no "IN" in
   // front: frames 3 and 9 give "(3,9)", so callers add the operator. An empty string comes back
   // when either input is empty or no frame matches.
   String strReturn = "";

   // Genera las sentencias de marco entrega
   StringBuffer strNFrames = new StringBuffer(500);
   
   // Both fragments already start with "IN (", so they are appended straight after the column
   // names.
   if (lstStores.length() > 0 && strListSupplyUnit.length() > 0){

     List lstFrames = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN " + strListSupplyUnit + 
                                                  " AND COD_ALMACEN_ENTREGAS " + lstStores, "");
     
     strNFrames.append("(");
     // Para cada marco de entrega a ser contabilizado incluirlo en el filtro
     for (int i = 0; i < lstFrames.size(); i++) {
       CencmbMarcosEntrega cmbMarcosEntrega = (CencmbMarcosEntrega)lstFrames.get(i);
       //Inserta la coma si no es el primero
       if (i > 0)
         strNFrames.append(',');
       strNFrames.append(cmbMarcosEntrega.getNMarcosEntrega());
     }
         
     //Si no hay marcos se devuelve ""
     
     if (!lstFrames.isEmpty()) {
       strNFrames.append(')');
       strReturn = strNFrames.toString();
     }
   }
   
   //Devuelve la condicion a ser usada en el filtro
   return strReturn;
 }
 
 
 /**
  * Obtiene los codigos marco de entregas asociados a unidades de suministro de tipo Central
  * @param conn conexion con la BD
  * @param strListSupplyUnit lista de unidades de suministro
  * @return mapa con key:unidades de suministros (String) y value: marcos de entrega (List)
  */
 public static Map getFrameDeliveryInCentralByUs(Connection conn, String strListSupplyUnit, ResourceBundle errorBundle) throws SQLException, BusinessRuleException {
   // Keys are supply unit numbers as strings, and values are ArrayLists of Long frame numbers in
   // result order. The map is empty when strListSupplyUnit is empty.
   Map hmResult = new HashMap();
   CencmbMarcosEntrega objFrame;
   List lstValues;
   
   if (strListSupplyUnit.length() > 0){

     List lstFrames = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN " + strListSupplyUnit + 
                                                  " AND COD_TIPO_MARCO = '" + CenCmbShared.getGlobalCteString(conn, "CMB_su_frame_type_central", errorBundle) + "'", "");
     
     // Para cada marco de entrega se agrupa por unidad de suministro
     for (int i = 0; i < lstFrames.size(); i++) {
       objFrame = (CencmbMarcosEntrega)lstFrames.get(i);
       if (hmResult.containsKey(String.valueOf(objFrame.getNUnidadSumin()))) {
         lstValues = (ArrayList)hmResult.get(String.valueOf(objFrame.getNUnidadSumin()));
         lstValues.add(new Long(objFrame.getNMarcosEntrega()));
         hmResult.put(String.valueOf(objFrame.getNUnidadSumin()), lstValues);
       } else {
         lstValues = new ArrayList();
         lstValues.add(new Long(objFrame.getNMarcosEntrega()));
         hmResult.put(String.valueOf(objFrame.getNUnidadSumin()), lstValues);
       }                 
     }
   }
   //Devuelve el mapa
   return hmResult;
 }
 
 
 /**
  * Indica si el marco de entrega es de la central.
  * @param conn conexion con la BD
  * @param codCentral código de la central
  * @param cmbBdiElements objeto con acceso a los datos de la BDI
  * @param objFrame marco de entrada a comprobar
  * @return true si el marco pertenece a la central, false en caso contrario
  */
 public static boolean isFrameofCentral(Connection conn, long codCentral, CenCmbBdiElements cmbBdiElements, CencmbMarcosEntrega objFrame) {
   List lstStores = cmbBdiElements.getStoresByCentral(codCentral);
   // True at the first store of the central whose code equals the frame's delivery store. False
   // when the central has no stores.
   boolean bExist = false;

   CenCmbStores objStore;
   
   for (int k = 0; k < lstStores.size(); k++) {
     objStore = (CenCmbStores) lstStores.get(k);
     //El almacen coincide
     if (objFrame.getCodAlmacenEntregas() == objStore.getNCodAlmacen()) {
       bExist = true;
       break;
     }
   }
   
   return bExist;
 }


 /**
 * Obtiene la cantidad de compras hasta el mes solicitado de la unidad de suministro indicada sin tener en cuenta mermas, es decir las entregas en estado LEV CON NOR TRA
 * @param objSupplyUnit unidad de suministro a ser obtenida la cantidad de compras
 * @param conn conexion con la BD
 * @param dateRatio fecha del ratio en curso (se toma hasta el último día del mes de esa fecha)
 * @param lstMarcosEntrega lista de marcos de entrega (Long)
 * @return cantidad de compras
 */
 public static double getCentralPurchasesWithoutLoss(  CencmbUnidadSumin objSupplyUnit, 
                                                       Connection conn, 
                                                       Date dateRatio, 
                                                       List lstMarcosEntrega) throws SQLException, BusinessRuleException {
   // Sums deliveries from the unit's course date to the last day of dateRatio's month, in the
   // states LEV, CON, NOR or TRA and not regularised. The frame list holds Long values. It differs
   // from getCentralPurchasesWithLoss only by leaving out MERMA references.
   double ldQuantity = 0;
   StringBuffer sbWhere = new StringBuffer(1000);
   
   //Se obtiene la lista de marcos en formato SQL
   StringBuffer sbFrames = new StringBuffer();
   for (int i = 0; i < lstMarcosEntrega.size(); i++) {
     long nMarcosEntrega = ((Long)lstMarcosEntrega.get(i)).longValue();
     //Inserta la coma si no es el primero
     if (i > 0)
       sbFrames.append(',');
     sbFrames.append(nMarcosEntrega);    
   }
   
   sbWhere.append("N_MARCOS_ENTREGA").append(" IN ");
   sbWhere.append("(").append(sbFrames.toString()).append(") AND ");
   sbWhere.append("FECHA_RECALCULO").append(" BETWEEN ");
   sbWhere.append("TO_DATE('").append(CenCmbDate.getDateString(objSupplyUnit.getFecCurso()));
   sbWhere.append("','YYYY-MM-DD') AND ");
   sbWhere.append("TO_DATE('").append(CenCmbDate.getDate(CenCmbDate.lastDay(dateRatio)));
   sbWhere.append("','YYYY-MM-DD') AND ");
   // In SQL, a null COD_REFERENCIA also fails the <> comparison. Such deliveries are left out here
   // but counted by getCentralPurchasesWithLoss.
   sbWhere.append("COD_REFERENCIA").append(" <> ").append("'").append("MERMA").append("' AND ");
   sbWhere.append("COD_ESTADO").append(" IN (");
   sbWhere.append("'").append("LEV").append("','");
   sbWhere.append("CON").append("','");
   sbWhere.append("NOR").append("','");
   sbWhere.append("TRA").append("')");
   sbWhere.append(" AND FEC_REGUL").append(" IS NULL");
   
   ldQuantity = CencmbEntregas.sumCantidadEntPago(conn, sbWhere.toString());
   
   return ldQuantity;
 }


 /**
 * Obtiene la cantidad de compras hasta el mes solicitado de la unidad de suministro indicada teniendo en cuenta mermas, para las entregas en estado LEV CON NOR TRA
 * @param objSupplyUnit unidad de suministro a ser obtenida los datos
 * @param conn conexion con la BD
 * @param dateRatio fecha del ratio en curso (se toma hasta el último día del mes de esa fecha)
 * @param lstMarcosEntrega lista de marcos de entrega (Long)
 * @return cantidad de compras
 */
 public static double getCentralPurchasesWithLoss( CencmbUnidadSumin objSupplyUnit, 
                                                   Connection conn, 
                                                   Date dateRatio,
                                                   List lstMarcosEntrega) throws SQLException, BusinessRuleException {
   // Same filters as getCentralPurchasesWithoutLoss, except that MERMA deliveries are included.
   double ldQuantity = 0;
   StringBuffer sbWhere = new StringBuffer(1000);
   
   //Se obtiene la lista de marcos en formato SQL
   StringBuffer sbFrames = new StringBuffer();
   for (int i = 0; i < lstMarcosEntrega.size(); i++) {
     long nMarcosEntrega = ((Long)lstMarcosEntrega.get(i)).longValue();
     //Inserta la coma si no es el primero
     if (i > 0)
       sbFrames.append(',');
     sbFrames.append(nMarcosEntrega);    
   }
   
   sbWhere.append("N_MARCOS_ENTREGA").append(" IN ");
   sbWhere.append("(").append(sbFrames.toString()).append(") AND ");
   sbWhere.append("FECHA_RECALCULO").append(" BETWEEN ");
   sbWhere.append("TO_DATE('").append(CenCmbDate.getDateString(objSupplyUnit.getFecCurso()));
   sbWhere.append("','YYYY-MM-DD') AND ");
   sbWhere.append("TO_DATE('").append(CenCmbDate.getDate(CenCmbDate.lastDay(dateRatio)));
   sbWhere.append("','YYYY-MM-DD')");
   sbWhere.append(" AND COD_ESTADO").append(" IN (");
   sbWhere.append("'").append("LEV").append("','");
   sbWhere.append("CON").append("','");
   sbWhere.append("NOR").append("','").append("TRA").append("')");
   sbWhere.append(" AND FEC_REGUL").append(" IS NULL");
   
   ldQuantity = CencmbEntregas.sumCantidadEntPago(conn, sbWhere.toString());
   
   return ldQuantity;
 }

 
  /**
  * Obtiene la cantidad de compras asociadas a la lista de marcos de entrega. No se tienen en cuenta restricciones de fecha por lo que debe ser el proceso que llama el que decida.
  * @param conn conexion con la BD
  * @param lstMarcosEntrega lista de marcos de entrega
  * @return suma de las compras (Contempla mermas)
  */
  public static double getDeliveryQuantityFrame(Connection conn, List lstMarcosEntrega) throws SQLException {
  // Unlike the two methods above, the list holds CencmbMarcosEntrega objects rather than Long
  // numbers, and no date range applies.
  StringBuffer strWhere;
  
  //Se obtiene la lista de marcos de entrega en formato SQL
  StringBuffer sbFrames = new StringBuffer();
  CencmbMarcosEntrega objFrame;
  for (int i = 0; i < lstMarcosEntrega.size(); i++) {
    objFrame = (CencmbMarcosEntrega) lstMarcosEntrega.get(i);
    if (i > 0)
      sbFrames.append(',');
    sbFrames.append(objFrame.getNMarcosEntrega());
  }
      
  strWhere = new StringBuffer(" N_MARCOS_ENTREGA IN (").append(sbFrames.toString()).append(") AND" );
  strWhere.append(" COD_ESTADO IN (");
  strWhere.append("'").append("LEV").append("','").append("CON").append("','");
  strWhere.append("NOR").append("','").append("TRA").append("') AND FEC_REGUL IS NULL ");

  return CencmbEntregas.sumCantidadEntPago(conn, strWhere.toString());
  }
 
 
 /**
  * Obtiene los marcos en los que la unidad de suministro indicada es de destino
  * @param conn conexion con la BD
  * @param nSupplyUnit código de la unidad de suministro 
  * @return lista de marcos de entrega (CencmbMarcosEntregas)
  */
 public static List getFramesDestinationEA(Connection conn, long nSupplyUnit) throws SQLException {
   StringBuffer sbWhere = new StringBuffer();
   sbWhere.append("N_UNIDAD_SUMIN_EXPED = ").append(nSupplyUnit);
   return CencmbMarcosEntrega.search(conn, sbWhere.toString(), "");
 }


 /**
 * Obtiene la cantidad de compras en tránsito de las unidades de suministro de origen
 * @param strSupplyUnits condicion con las unidades de suministro
 * @param conn conexion con la BD
 * @param dateRatio fecha del ratio en curso
 * @return Mapa de cantidades de compra por unidad de suministro
 */
 public static Map getOriginPurchases(    String strSupplyUnits, 
                                          Connection conn, 
                                          Date dateRatio) throws SQLException {
   // strSupplyUnits is a fragment such as "IN (5,7)" from getSupplyUnitOfRatio, appended straight
   // after the column name.
   Map hmQuantities = new HashMap();
   StringBuffer sbWhere = new StringBuffer(1000);
   List lstResult = null;

   StringBuffer strFrames = new StringBuffer(1000);
   
   sbWhere.append("N_UNIDAD_SUMIN").append("  ");
   sbWhere.append(strSupplyUnits).append(" AND ");
   sbWhere.append("NUM_NODO").append(" = ").append(1).append(" AND");
   sbWhere.append(" NUM_NIVEL").append(" = ").append(2);
   // Only frames at node 1 and level 2 with type EO or IN count as origins.
   sbWhere.append(" AND COD_TIPO_MARCO").append(" IN (");
   sbWhere.append("'").append("EO").append("','");
   sbWhere.append("IN").append("'");
   sbWhere.append(")");
   
   lstResult = CencmbMarcosEntrega.search(conn, sbWhere.toString(), null);
   
   for (int i = 0; i < lstResult.size(); i++) {
     CencmbMarcosEntrega objFrame = (CencmbMarcosEntrega) lstResult.get(i);
     
     if (i > 0)
       strFrames.append(',');
     strFrames.append(objFrame.getNMarcosEntrega());     
   }
   //Obtiene las cantidad solo si se han encontrado marcos de entrega
   if (!"".equals(strFrames.toString())) {
     
     sbWhere = new StringBuffer(1000);
     sbWhere.append("N_MARCOS_ENTREGA").append(" IN (");
     sbWhere.append(strFrames.toString()).append(" ) AND ").append("COD_ESTADO").append(" IN (");
     sbWhere.append("'").append("TRA").append("')");
     //comprueba que no tenga fecha de regularización
     sbWhere.append(" AND FEC_REGUL IS NULL");
     lstResult = CencmbEntregas.search(conn, sbWhere.toString(), null);
    
     for (int i = 0; i < lstResult.size(); i++) {
       // There is one entry per supply unit. When several in-transit deliveries belong to the same
       // unit, each put replaces the earlier quantity instead of adding to it, and the last one in
       // result order remains. Keys are strings, not Longs.
       CencmbEntregas objDel = (CencmbEntregas) lstResult.get(i);
       //obtiene cada entrada de compra procedente de la unidad de suministro indicada
       hmQuantities.put(String.valueOf(objDel.getNUnidadSumin()), new Double(objDel.getCantidadEntPago()));     
     }
   }
   
   return hmQuantities;
 }


 /**
 * Verificar si la unidad de suministro tiene asientos o notas en el mes.
 * @param nSupplyUnit código de la unidad de suministro
 * @param conn conexión con la BD
 * @param date fecha para la que se pretende saber si tiene notas
 * @return true si la unidad de suministro tiene notas para el mes
 */
  public static boolean existNoteForSupplyUnit(long nSupplyUnit, Connection conn, Date date) throws SQLException {
    // True when the unit has at least one RP note tied to a FIR ratio dated exactly date.
    boolean lbResult = false;
    List lstNotes = null;
    String strWhere = "N_UNIDAD_SUMIN".concat(" = ").concat(String.valueOf(nSupplyUnit)).concat(" AND ") +
                      "N_RATIOS_CONSUMO IN (SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO " +
                        " WHERE COD_TIPO_RATIO = '" + "FIR" + "'" + " AND FEC_RATIO = TO_DATE('" + CenCmbDate.getDateString(date) + "','YYYY-MM-DD'))" +
                      "  AND COD_TIPO_OPERACION = '" + "RP" + "'";
        
    lstNotes = CencmbSapApuntes.search(conn, strWhere, null);
    
    if (lstNotes.isEmpty()) {
      lbResult = false;
    } else {
      lbResult = true;
    }
    
    return lbResult;  
  }
  

  /**
  * Indica si la unidad de suministro dispone de tránsitos
  * @param conn conexión con la BD
  * @param nUnidadSumin código de la unidad de suministro
  * @return true si la unidad de suministro es de tipo tránsitos
  */
  public static boolean hasTransit (Connection conn, long nUnidadSumin) throws SQLException {
    // Also false when the supply unit does not exist.
    boolean booTransit = false;
    CencmbUnidadSumin supplyUnit;
    
    // Obtener la unidad de suministro
    supplyUnit = CencmbUnidadSumin.read(conn, nUnidadSumin);
    
    if (supplyUnit != null) {
      if (supplyUnit.getTipoUsTransitos()){
        booTransit = true;
      }
    }
    
    return booTransit;
  }


  /**
  * Obtiene el código ISO de la unidad fisica indicada
  * @param idUnit código de la unidad
  * @param conn conexión con la BD
  * @return código ISO de la unidad indicada
  */
  public static String getPhisycalUnitDescription (long idUnit, Connection conn) throws SQLException {
  // Returns the unit's ISO code, or an empty string when the unit is not found.
  String strResult = "";

  CenbdtUnidad objUnit = CenbdtUnidad.read(conn, idUnit);
  if (objUnit != null) {
    strResult = objUnit.getCodigoIso();
  }
  
  return strResult;
  }
  
  
 /**
  * Indica si asociada a la central hay peajes
  * @param codCentral código de la central
  * @param conn conexión con la BD
  * @param errorBundle objeto ResourceBundle con los mensajes de error
  * @return true si la central tiene peajes
  */
  public static boolean hasTolls(long codCentral, Connection conn, ResourceBundle errorBundle, String tipoRatio) 
      throws BusinessRuleException, SQLException {
    // The first config row of the central for that subtype and ratio type decides, whatever its
    // operation type. Returns false when there is none.
    StringBuffer sbWhere = new StringBuffer(1000);
    boolean lbReturn = false;

    String subtypeGN = CenCmbShared.getGlobalCteString(conn, "CMB_Subtype_GN", errorBundle);
    
    // Nota: El valor a ser tomado debe estar asociado a la central, para el subtipo gas natural y el tipo de ratio.
    sbWhere.append("COD_CENTRAL").append(" = ").append(codCentral).append(" AND ");
    // The value of CMB_Subtype_GN is appended unquoted and must be numeric.
    sbWhere.append("N_SUBTIPO_COMBUSTIBLE").append(" = ").append(subtypeGN).append(" AND ");
    sbWhere.append("TIPO_RATIO").append(" = '").append(escapeSqlLiteral(tipoRatio)).append("'");
    
    List lstSapConfig = CencmbSapConfig.search(conn, sbWhere.toString(), "");

    if (!lstSapConfig.isEmpty()) {
      CencmbSapConfig objSapConfig = (CencmbSapConfig)lstSapConfig.get(0);
      lbReturn = objSapConfig.getDesglosarPeajes();
    }
    
    return lbReturn;
  }
  
  
  /**
  * Obtiene la referencia a utilizar en el asiento (documento)
  * @param conn conexion con la BD
  * @param datFecha fecha con la que se generó el ratio
  * @param cmbUnidadSumin unidad de suministro
  * @param errorBundle objeto ResourceBundle con los mensjae sde error
  * @param lCodCentral código de la central
  * @param lCodEmpresa código de la empresa
  * @return referencia a utilizar en la note
  */
  public static String getReferenceInternal (Connection conn, Date datFecha, CencmbUnidadSumin cmbUnidadSumin, ResourceBundle errorBundle,
                                            long lCodCentral, long lCodEmpresa) throws SQLException, BusinessRuleException {
    
    // The reference starts with the month, 1-based and not zero-padded, followed by the last two
    // digits of the year, so this prefix is 3 or 4 characters long. A space and the central's
    // functional code follow when a central is given. For imported coal only, a space and the
    // delivery medium id come last.
    StringBuffer strReference = new StringBuffer();
    String sTemp = null;
    String sYear = null;
    CenCmbBdiElements cmbBdiElements = null;

    // Tipo y subtipo de combustible de la unidad de suministro
    long lonTypeFuel = cmbUnidadSumin.getCodTipoCombustible(); 
    long lonSubTypeFuel = cmbUnidadSumin.getCodSubtipoCombustible();
    Calendar datCalendar = Calendar.getInstance();
    datCalendar.setTime(datFecha);
    int intMonth = datCalendar.get(Calendar.MONTH);
    sYear = String.valueOf(datCalendar.get(Calendar.YEAR));

    // substring(2,4) needs a year of four digits.
    sTemp = new Integer( (int) (intMonth + 1)) + sYear.substring(2,4);
    strReference.append(sTemp);
    
    // Si la central viene informada se concatena su código funcional separado por un espacio
    String sCodCentral = "";
    if(lCodCentral != 0){
      cmbBdiElements = CenCmbBdiElements.getInstance(lCodEmpresa);
      sCodCentral = " " + cmbBdiElements.getCentral(lCodCentral).getSCodFuncional(); 
    }
    strReference.append(sCodCentral);

    // Si es cabón importación
    long lonTypeCoalImport = CenCmbShared.getGlobalCteLong(conn, "CMB_TYPE_COAL_IMPORT", errorBundle);
    long lonSubtypeCoalImport = CenCmbShared.getGlobalCteLong(conn, "CMB_SUBTYPE_COAL_IMPORT", errorBundle);

    // Imported coal is recognised by type and subtype, both read from global constants.
    if(lonTypeFuel == lonTypeCoalImport && lonSubTypeFuel == lonSubtypeCoalImport){
      //Obtiene las entregas del marco de tipo EO
      String strWhere = "N_UNIDAD_SUMIN = " + cmbUnidadSumin.getNUnidadSumin() + " AND " +
                        "N_MARCOS_ENTREGA IN " + "(SELECT N_MARCOS_ENTREGA FROM CENCMB_MARCOS_ENTREGA " +
                                                       "WHERE N_UNIDAD_SUMIN = " + cmbUnidadSumin.getNUnidadSumin() + 
                                                       " AND COD_TIPO_MARCO = '" + "EO" + "')";
      // Only the first delivery of the unit's EO frames, and that delivery's first medium, are
      // used.
      Vector vDelivery = CencmbEntregas.search(conn, strWhere, "");
      
      if(!vDelivery.isEmpty()){
        CencmbEntregas cmbEntregas = (CencmbEntregas)vDelivery.get(0);
        strWhere = "N_ENTREGAS = " +  cmbEntregas.getNEntregas();
        Vector vMedio = CencmbMedioEntrega.search(conn, strWhere, "");
        
        if(!vMedio.isEmpty()){ 
          CencmbMedioEntrega cmbMedioEntrega = (CencmbMedioEntrega)vMedio.get(0);
          
          if(!cmbMedioEntrega.isNullCodIdMedioEnt()){
            sTemp = cmbMedioEntrega.getCodIdMedioEnt();
            // Only the medium id is cut to 16 characters, the width of CMB_SAP_CAM_REFERENCIA. The
            // assembled reference can still be longer.
            if (sTemp.length() > 16){
              sTemp = sTemp.substring(0, 16);
            }
            strReference.append(' ').append(sTemp);
          }
        }
      }
    }
    
    return strReference.toString();
  }
  
  
  /**
   * Obtiene la descripcion de la sociedad
   * @param society sociedad a ser obtenida su descripcion
   * @param conn conexion con la BD
   * @return descripcion de la sociedad si exite vacio en caso contrario
   */
   public static String getSocietyDescription(Connection conn, String society) throws SQLException {
     // Returns "" when the code has no row under IDTAB 'C5C'.
     String strResult = "";
     List listTabla = CenbdtTabla.search(conn, "IDTAB = 'C5C' AND COD = '" + escapeSqlLiteral(society) + "'" ,"");
     if (!listTabla.isEmpty()) {      
       CenbdtTabla bdtTabla = (CenbdtTabla)listTabla.get(0);
       strResult = bdtTabla.getDes();
     }

     return strResult;
   }
  
  
  /**
   * Obtiene la descripcion del proveedor
   * @param nSumin proveedor a ser obtenida su descripcion
   * @param conn conexion con la BD
   * @return descripcion del proveedor si exite vacio en caso contrario
   */
   public static String getSupplierDescription(Connection conn, long nSumin) throws SQLException {
     String strResult = "";
     List listResults = CenbdtContrataEmpresa.search(conn, "COD_CONTRATA = " + nSumin, null);
     if (!listResults.isEmpty()) {
       CenbdtContrataEmpresa objContrata = (CenbdtContrataEmpresa) listResults.get(0);
       strResult = objContrata.getEmpDesContrata();
     }
     return strResult;
   }
  

   /**
    * Obtiene la descripcion del subtipo de combustible
    * @param nSubtype subtipo de combustible a ser obtenida su descripcion
    * @param conn conexion con la BD
    * @return descripcion del subtipo si exite vacio en caso contrario
    */
   public static String getSubtypeFuelDescription(Connection conn, long nSubtype) throws SQLException {
     String strResult = "";
     List listResults = CenbdtSubtipoCombustible.search(conn, "N_SUBTIPO_COMBUSTIBLE = " + nSubtype, null);
     if (!listResults.isEmpty()) {
       CenbdtSubtipoCombustible objSubtipo = (CenbdtSubtipoCombustible) listResults.get(0);
       strResult = objSubtipo.getDescripcion();
     }
     return strResult;
   }
  

  /**
   * Indica si la prefactura está regularizada y la versión siguiente tiene asociado un grupo
   * de desvíos de tipo PAS dado de alta en el mismo mes que la regularización.
   * @param conn conexion con la BD
   * @param nPrefacturas código de la prefactura
   * @return true si la regularización y el grupo de desvíos son del mismo mes
   */
  public static boolean regulateAndAssociateSameMonth(Connection conn, long nPrefacturas) throws SQLException {
    // The following version is the row with the same N_PREFAC_VERSION and a COD_VERSION one
    // higher, so version 2 looks for 3. True only when all of these hold: the prebill is
    // regularised, that version exists with a deviation group, the group is PAS, and it was
    // created in the month of the regularisation.
    boolean sameMonth = false;
    //fecha de regularizacion
    Date fecRegul = null;
    String strWhere = "";
    //grupo de desvios
    CencmbGrupoDesvios cmbGrupoDesvios = null;
    String typeDeviation = "PAS";

    CencmbPrefacturas cmbPrefactura = CencmbPrefacturas.read(conn, nPrefacturas);
    //la prefactura está regularizada
    if (!cmbPrefactura.isNullFecRegul()) {
      //fecha para comparar
      fecRegul = cmbPrefactura.getFecRegul();
        //busca la versión siguiente de la prefactura
        strWhere = "N_PREFAC_VERSION = " + cmbPrefactura.getNPrefacVersion() + " AND " +
                   "COD_VERSION = " + (cmbPrefactura.getCodVersion() + 1) ;
        List lPrefacRegul = CencmbPrefacturas.search(conn, strWhere, "");
        if (!lPrefacRegul.isEmpty()) {
          CencmbPrefacturas cmbPrefacRegul = (CencmbPrefacturas)lPrefacRegul.get(0);
          if (!cmbPrefacRegul.isNullNGrupoDesvios()) {
            //grupo de desvios asociado a la versión siguiente
            cmbGrupoDesvios = CencmbGrupoDesvios.read(conn, cmbPrefacRegul.getNGrupoDesvios());
            if (cmbGrupoDesvios.getTipoDesvio().equals(typeDeviation) && CenCmbDate.samemonth(cmbGrupoDesvios.getFecAlta(), fecRegul)) {
              sameMonth = true;
            }
          }
        }
    }
    return sameMonth;
  }
  

  /**
   * Indica si el apunte como devengo ha sido posteriormente retrocedido.
   * @param conn conexion con la BD
   * @param nPrefacturas código de la prefactura
   * @return true si existe un apunte de retroceso asociado
   */
  public static boolean isBackNote(Connection conn, ResourceBundle errorBundle, long nPrefacturas) throws SQLException, BusinessRuleException {
    // True when any note of the prebill is in the moved-back state, whose code is read from a
    // global constant.
    boolean isBack = false;
    String strWhere = "";

    strWhere = "N_PREFACTURAS = " + nPrefacturas + " AND " +  
               "COD_ESTADO = '" + CenCmbShared.getGlobalCteString(conn, CMB_NOTE_STATE_MOVED_BACK, errorBundle) + "'";          
    List<CencmbSapApuntes> listSapApuntes = CencmbSapApuntes.search(conn, strWhere, "");
    
    if (!listSapApuntes.isEmpty()){
      isBack = true;
    }
    return isBack;
  }


  /**
   * Obtiene la descripcion de la operacion
   * @param operation operacion a ser obtenida su descripcion
   * @param conn conexion con la BD
   * @return descripcion de la operacion si exite vacio en caso contrario
   */
   public static String getOperationDescription(Connection conn, String operation) throws SQLException {
     String strResult = "";
     List listTabla = CenbdtTabla.search(conn, "IDTAB = 'C5A' AND COD = '" + escapeSqlLiteral(operation) + "'" ,"");
     if (!listTabla.isEmpty()) {      
       CenbdtTabla bdtTabla = (CenbdtTabla)listTabla.get(0);
       strResult = bdtTabla.getDes();
     }
     return strResult;
   }
   
   /**
    * Obtiene la unidad de suministro por defecto de los almacenes de la central
    * @param conn conexion con la BD
    * @param lCodCentral código de la central
    * @param lCodCompany código de la empresa
    * @return unidad de suministro por defecto, 0 si no hay
    */
   public static long getSupplyUnitByDefect(Connection conn, long lCodCentral, long lCodCompany) throws SQLException{
     // The unit comes from the first frame among the central's stores that has UND_SUMIN_DEFECT =
     // 1. Returns 0 when there is none.
     long resultado = 0;
     CencmbMarcosEntrega marcos = new CencmbMarcosEntrega();
     int valor = 1;
     StringBuffer sbStores = new StringBuffer();
     
     CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lCodCompany);
     Vector vStores = cmbBdiElements.getStoresByCentral(lCodCentral);
     CenCmbStores cmbStore;
     
       for (int i = 0; i < vStores.size(); i++) {
         cmbStore = (CenCmbStores)vStores.get(i);
         //Inserta la coma si no es el primero
         if (i == 0)
           sbStores.append(cmbStore.getNCodAlmacen());
         else{
           sbStores.append(',').append(cmbStore.getNCodAlmacen());
         }
       }

       if (vStores.isEmpty()) {
         return resultado;
       }
       String strWhere = "COD_ALMACEN_ENTREGAS IN (" + sbStores + ") AND " +
                         "UND_SUMIN_DEFECT = "+valor;
       List marcosEntrega = CencmbMarcosEntrega.search(conn, strWhere, "");
       
       if(!marcosEntrega.isEmpty()){
         marcos = (CencmbMarcosEntrega)marcosEntrega.get(0);
         resultado=marcos.getNUnidadSumin();
      }

     return resultado;
   }
   
   
   /**
    * Indica el código de combustible del sistema SAP asociado a un subtipo
    * @param conn conexion con la BD
    * @param subtype 
    * @return código SAP del subtipo indicado
    */
    public static String getCodSapSubtypeFuel(Connection conn, long subtype) throws SQLException {
      // The subtype is compared with N_DATOS_NIVEL_AGR. Returns "" when no row matches.
      String strCode = "";
      
      List lstResult = CencmbSieCcCombustibles.search(conn, "N_DATOS_NIVEL_AGR = " + subtype, null);
      if (!lstResult.isEmpty()) {
        CencmbSieCcCombustibles object = (CencmbSieCcCombustibles) lstResult.get(0);
        strCode = object.getCodCombustibleSie();
      }
      return strCode;
    }
   
    
    /**
     * Anular desvío en todos los apuntes asociados al grupo de desvío
     * @param conn conexion con la BD
     * @param nGrupoDesvios código de grupo de desvío
     * @param bundle
     * @param idUser usuario
     */
    public static void annulDeviation(Connection conn, long nGrupoDesvios, ResourceBundle bundle, long idUser) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {
      // Only PAS groups are annulled; any other type, or a group that is not found, leaves every
      // note untouched. Notes reached through invoices are all marked. Notes reached through
      // prebills, payment vouchers and preloads are marked only when they are in the moved-back
      // state. Every update carries the same timestamp.
      String strWhereDesv = "N_GRUPO_DESVIOS = " + nGrupoDesvios;
      String strWhere = "";
      CencmbFacturas cmbFactura = null;
      CencmbPrefacturas cmbPrefactura = null;      
      List listApuntes = new ArrayList();
      CencmbComprPago cmbComprPago = null;
      CencmbSapApuntes cmbSapApunte = null;
      CencmbPrecargos cmbPrecargo = null;
      Date datCurrent = new Date(new java.util.Date().getTime());
      // The moved-back state code is read once from the global constant and compared with each
      // note's state.
      String stateRetro = CenCmbShared.getGlobalCteString(conn, CenCmbSapUtil.CMB_NOTE_STATE_MOVED_BACK, bundle);
      
      CencmbGrupoDesvios cmbGrupoDesvio = CencmbGrupoDesvios.read(conn, nGrupoDesvios);
      if (cmbGrupoDesvio != null && cmbGrupoDesvio.getTipoDesvio().equals("PAS")) {
        List listBills = CencmbFacturas.search(conn, strWhereDesv, "");
        for (int i = 0; i < listBills.size(); i++) {
          cmbFactura = (CencmbFacturas) listBills.get(i);
          
          strWhere = "N_FACTURAS = " + cmbFactura.getNFacturas();
          listApuntes = CencmbSapApuntes.search(conn, strWhere, "");
          for (int j = 0; j < listApuntes.size(); j++){
            cmbSapApunte = (CencmbSapApuntes) listApuntes.get(j);
            cmbSapApunte.setAnuladoDesvio(true);
            cmbSapApunte.setNUsuario(idUser);
            cmbSapApunte.setFecHorActExtended(datCurrent);
            cmbSapApunte.update(conn);
          }
        }
        List listPrebills = CencmbPrefacturas.search(conn, strWhereDesv, "");
        for (int i = 0; i < listPrebills.size(); i++) {
          cmbPrefactura = (CencmbPrefacturas) listPrebills.get(i);
          
          strWhere = "N_PREFACTURAS = " + cmbPrefactura.getNPrefacturas();
          listApuntes = CencmbSapApuntes.search(conn, strWhere, "");
          for (int j = 0; j < listApuntes.size(); j++){
            cmbSapApunte = (CencmbSapApuntes) listApuntes.get(j);
            
            if(cmbSapApunte.getCodEstado().equals(stateRetro)){
              cmbSapApunte.setAnuladoDesvio(true);
              cmbSapApunte.setNUsuario(idUser);
              cmbSapApunte.setFecHorActExtended(datCurrent);
              cmbSapApunte.update(conn);
            }
          }
        }
        List listComprPago = CencmbComprPago.search(conn, strWhereDesv, "");
        for (int i = 0; i < listComprPago.size(); i++) {
          cmbComprPago = (CencmbComprPago) listComprPago.get(i);
          
          strWhere = "N_COMPR_PAGO = " + cmbComprPago.getNComprPago();
          listApuntes = CencmbSapApuntes.search(conn, strWhere, "");
          for (int j = 0; j < listApuntes.size(); j++){
            cmbSapApunte = (CencmbSapApuntes) listApuntes.get(j);
            
            if(cmbSapApunte.getCodEstado().equals(stateRetro)){
              cmbSapApunte.setAnuladoDesvio(true);
              cmbSapApunte.setNUsuario(idUser);
              cmbSapApunte.setFecHorActExtended(datCurrent);
              cmbSapApunte.update(conn);
            }
          }
        }
        List listPreloads = CencmbPrecargos.search(conn, strWhereDesv, "");
        for (int i = 0; i < listPreloads.size(); i++) {
          cmbPrecargo = (CencmbPrecargos) listPreloads.get(i);
          
          strWhere = "N_PRECARGOS = " + cmbPrecargo.getNPrecargos();
          listApuntes = CencmbSapApuntes.search(conn, strWhere, "");
          for (int j = 0; j < listApuntes.size(); j++){
            cmbSapApunte = (CencmbSapApuntes) listApuntes.get(j);
            
            if(cmbSapApunte.getCodEstado().equals(stateRetro)){
              cmbSapApunte.setAnuladoDesvio(true);
              cmbSapApunte.setNUsuario(idUser);
              cmbSapApunte.setFecHorActExtended(datCurrent);
              cmbSapApunte.update(conn);
            }
          }
        }
      }      
    }
  
  
  /**
   * Recuperar el porcentaje de participación de la central
   * @param conn conexion con la BD
   * @param subtypeFuel subtipo de combustible
   * @param codTipoOperacion código de tipo de operación
   * @param codCentral código de la central
   * @param codGrupo código del grupo
   * @param bdi objeto con acceso a los datos de la BDI
   * @param importe que se debería aplicar
   * @return valor del importe con el porcentaje aplicado
   */
  public static double participationPercentaje(Connection conn, String subtypeFuel, String codTipoOperacion, 
                                                String codCentral, String codGrupo, CenCmbBdiElements bdi,
                                                double importe, String tipoRatio) throws SQLException {
    // Returns importe unchanged unless a config row exists with the participation flag set and a
    // central is given. codCentral and codGrupo must not be null; "0" or "" mean absent and select
    // null columns. subtypeFuel must be numeric.
    double newImporte = importe;
    
    StringBuffer strWhere = new StringBuffer(500);
    
    strWhere.append("N_SUBTIPO_COMBUSTIBLE = ").append(Long.parseLong(subtypeFuel)).append(" AND ");
    strWhere.append("COD_TIPO_OPERACION").append(" = '").append(escapeSqlLiteral(codTipoOperacion));
    
    if ((codCentral.equals("0")) || (codCentral.equals(""))) {
      strWhere.append("' AND ").append("COD_CENTRAL IS NULL ");
    } else {
      strWhere.append("' AND ").append("COD_CENTRAL = ").append(Long.parseLong(codCentral));
    }
    if ((codGrupo.equals("0")) || (codGrupo.equals(""))) {
      strWhere.append(" AND ").append("COD_GRUPO IS NULL ");
    } else {
      strWhere.append(" AND ").append("COD_GRUPO = ").append(Long.parseLong(codGrupo));
    }
    strWhere.append(" AND TIPO_RATIO").append(" = '").append(escapeSqlLiteral(tipoRatio)).append("'");
    
    List listConfig = CencmbSapConfig.search(conn, strWhere.toString(), "");
    
    if (!listConfig.isEmpty()) {      
      CencmbSapConfig cmbSap = (CencmbSapConfig)listConfig.get(0);
      // Si hay que aplicar la participación
      if ((cmbSap.getAplicarParticipacion()) && !codCentral.equals("0") && !codCentral.equals("")) {
        // Obtiene la central
        CenCmbCentrals cmbCentral = bdi.getCentral(Long.parseLong(codCentral));
        double partic = cmbCentral.getDParticipacion();
        // The participation is a percentage, so importe 1000 with participation 25 gives 250.
        newImporte = (importe * partic) / 100;
      } 
    }
    return newImporte;
  }
  
  
  /**
  * Obtiene los combustibles que están exentos de centimo verde
  * @param conn conexion con la base de datos
  * @param userId identificador del usuario
  * @return combustibles exentos de centimo verde
  * @throws BusinessRuleException
  * @throws SQLException
  */
  public static List<Long> getFuelCV (Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
    // The parameter is a comma-separated list of numbers. An empty value gives an empty list, and
    // a token with spaces or letters throws NumberFormatException. The other list readers below
    // parse their parameters the same way.
    List<Long> listFuels = new ArrayList <Long> ();
    String fuelsCV = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "COMBUSTIBLES_CENTIMO_VERDE", bundle);
    
    StringTokenizer stFuelsCV = new StringTokenizer(fuelsCV, ",");
    while (stFuelsCV.hasMoreTokens()) {
      listFuels.add(Long.valueOf(stFuelsCV.nextToken()));
    }
    return listFuels;
  }
  

  /**
   * Obtiene los combustibles que solo envían GjPCI en el apunte DEBE
   * @param conn conexion con la base de datos
   * @param userId identificador del usuario
   * @return combustibles que solo envían GjPCI en el apunte DEBE
   * @throws BusinessRuleException
   * @throws SQLException
   */
   public static List<Long> getFuelGjPCIonlyDebe (Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
     List<Long> listFuels = new ArrayList <Long> ();
     String fuelsGjPCI = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "COMBUSTIBLES_GjPCI_SOLO_APUNTE_DEBE", bundle);
     
     StringTokenizer stFuelsGjPCI = new StringTokenizer(fuelsGjPCI, ",");
     while (stFuelsGjPCI.hasMoreTokens()) {
       listFuels.add(Long.valueOf(stFuelsGjPCI.nextToken()));
     }
     return listFuels;
   }

     
  /**
  * Obtiene los combustibles en el que no se debe enviar la cantidad a SAP 
  * @param conn conexion con la base de datos
  * @param userId identificador del usuario
  * @param bundle objeto ResourceBundle con los mensaje de error
  * @return combustibles en el que no se debe enviar la cantidad a SAP
  * @throws BusinessRuleException
  * @throws SQLException
  */
  public static List<Long> getFuelNoSendQuantity (Connection conn, long userId, ResourceBundle bundle, String tipoRatio) throws BusinessRuleException, SQLException {
    // Ratio type FIR reads the M2 parameter and every other type reads M1. tipoRatio must not be
    // null.
    List<Long> listFuels = new ArrayList <Long> ();
    String strConstante = "COMBUSTIBLES_NO_SEND_CANTIDAD_M1";
    
    if (tipoRatio.equals("FIR")){
      strConstante = "COMBUSTIBLES_NO_SEND_CANTIDAD_M2";
    }
    String fuels = CenCmbParamFuncComb.getParamStringByUser(conn, userId, strConstante, bundle);
    
    StringTokenizer stFuels = new StringTokenizer(fuels, ",");
    while (stFuels.hasMoreTokens()) {
      listFuels.add(Long.valueOf(stFuels.nextToken()));
    }
    return listFuels;
  }
  
       
  /**
  * Obtiene las operaciones en el que no se debe enviar la cantidad a SAP 
  * @param conn conexion con la base de datos
  * @param userId identificador del usuario
  * @param bundle objeto ResourceBundle con los mensajes de error
  * @return operaciones en el que no se debe enviar la cantidad a SAP
  * @throws BusinessRuleException
  * @throws SQLException
  */
  public static List<String> getOperationsNoSendQuantity (Connection conn, long userId, ResourceBundle bundle, String tipoRatio) throws BusinessRuleException, SQLException {
    // Same choice between M1 and M2 as getFuelNoSendQuantity, but tokens are kept as text.
    List<String> listOperations = new ArrayList <String> ();
    String strConstante = "OPERACIONES_NO_SEND_CANTIDAD_M1";
    
    if (tipoRatio.equals("FIR")){
      strConstante = "OPERACIONES_NO_SEND_CANTIDAD_M2";
    }
    
    String operations = CenCmbParamFuncComb.getParamStringByUser(conn, userId, strConstante, bundle);
    
    StringTokenizer stOperations = new StringTokenizer(operations, ",");
    while (stOperations.hasMoreTokens()) {
      listOperations.add(String.valueOf(stOperations.nextToken()));
    }
    return listOperations;
  }
  
       
  /**
  * Obtiene las sociedades en el que no se debe enviar la cantidad a SAP 
  * @param societies sociedades separadas por comas
  * @return sociedades en el que no se debe enviar la cantidad a SAP
  */
  public static List<String> getSocietiesNoSendQuantity (String societies) {
    List<String> listSocieties = new ArrayList <String> ();
    
    StringTokenizer stSocieties = new StringTokenizer(societies, ",");
    while (stSocieties.hasMoreTokens()) {
      listSocieties.add(String.valueOf(stSocieties.nextToken()));
    }
    return listSocieties;
  }
  
       
  /**
  * Obtiene las sociedades en el que no se debe enviar Clave Ref2 
  * @param societies sociedades separadas por comas
  * @return sociedades en el que no se debe enviar Clave Ref2
  */
  public static List<String> getSocietiesNoSendClaveRef2 (String societies) {
    List<String> listSocieties = new ArrayList <String> ();
    
    StringTokenizer stSocieties = new StringTokenizer(societies, ",");
    while (stSocieties.hasMoreTokens()) {
      listSocieties.add(String.valueOf(stSocieties.nextToken()));
    }
    return listSocieties;
  }
  
  
  /**
  * Obtiene los conceptos que ¡NO tienen que enviar GjPCI a SAP 
  * @param conn conexion con la base de datos
  * @param userId identificador del usuario
  * @param bundle objeto ResourceBundle con los mensajes de error
  * @return conceptos que ¡NO tienen que enviar GjPCI a SAP
  * @throws BusinessRuleException
  * @throws SQLException
  */
  public static List<String> getConceptsNoSendGjPCI (Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
    List<String> listConcepts = new ArrayList <String> ();
    String conceptsGjPCI = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "COMBUSTIBLES_CONCEPTS_NO_SEND_GjPCI", bundle);
    
    StringTokenizer stConceptsGjPCI = new StringTokenizer(conceptsGjPCI, ",");
    while (stConceptsGjPCI.hasMoreTokens()) {
      listConcepts.add(String.valueOf(stConceptsGjPCI.nextToken()));
    }
    return listConcepts;
  }
  

  /**
  * Obtiene la descripción del mes
  * @param nMonth código del mes
  * @return descripción del mes
  */
  public static String getDescriptionCompleteMonth(int nMonth) {
    // Months are 1-based, so a Calendar.MONTH value needs 1 added first. Any other number gives
    // "".
    String monthDescription = "";
    switch (nMonth){
      case 1:monthDescription="enero".toUpperCase();  break;
      case 2:monthDescription="febrero".toUpperCase();break;
      case 3:monthDescription="marzo".toUpperCase();  break;
      case 4:monthDescription="abril".toUpperCase();  break;
      case 5:monthDescription="mayo".toUpperCase();   break;
      case 6:monthDescription="junio".toUpperCase();  break;
      case 7:monthDescription="julio".toUpperCase();  break;
      case 8:monthDescription="agosto".toUpperCase(); break;
      case 9:monthDescription="septiembre".toUpperCase();break;
      case 10:monthDescription="octubre".toUpperCase();break;
      case 11:monthDescription="noviembre".toUpperCase();break;
      case 12:monthDescription="diciembre".toUpperCase();break;
    default: monthDescription = ""; break;
    }
    return monthDescription;
  }
  
  
  /**
  * Obtiene los Subtipos de combustible que están exentos de centimo verde.
  * @param conn conexion con la base de datos
  * @param userId identificador del usuario
  * @return combustibles exentos de centimo verde
  * @throws BusinessRuleException
  * @throws SQLException
  */
  public static List<Long> getSubtypeFuelCV (Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
    List<Long> listFuels = new ArrayList <Long> ();
    String fuelsCV = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "SUBTIPOS_CENTIMO_VERDE", bundle);
    
    StringTokenizer stFuelsCV = new StringTokenizer(fuelsCV, ",");
    while (stFuelsCV.hasMoreTokens()) {
      listFuels.add(Long.valueOf(stFuelsCV.nextToken()));
    }
    return listFuels;
  }
  
  
  /**
  * Obtiene los Tipos de combustible que no hacen contabilización en Autoconsumos Internos, Consumos Inst. y Servicios Auxiliares.
  * @param conn conexion con la base de datos
  * @param userId identificador del usuario
  * @return combustibles que no hacen contabilización en Autoconsumos
  * @throws BusinessRuleException
  * @throws SQLException
  */
  public static List<Long> getFuelsNotOpeIC (Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
    List<Long> listFuels = new ArrayList <Long> ();
    String fuelsCV = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "COMBUS_NO_OPER_IC", bundle);
    
    StringTokenizer stFuelsCV = new StringTokenizer(fuelsCV, ",");
    while (stFuelsCV.hasMoreTokens()) {
      listFuels.add(Long.valueOf(stFuelsCV.nextToken()));
    }
    return listFuels;
  }
  
  /**
   * Obtiene los combustibles de la central configurados para la operacion de reclasificacion o autorepercusion
   * @param conn conexion con la base de datos
   * @param codCentral identificador de la central
   * @param tipoFuel 1 para subtipos de combustible, otro valor para tipos
   * @param tipoOpe 1 para reclasificacion, otro valor para autorepercusion
   * @param userId identificador del usuario
   * @return combustibles configurados, lista vacia si no existe la variable
   * @throws BusinessRuleException
   * @throws SQLException
   */
   public static List<Long> getFuelsCentral (Connection conn, long codCentral, long tipoFuel, long tipoOpe, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
     List<Long> listFuels = new ArrayList <Long> ();
     String fuelsCV = "";
     
     String variable = "";
     if(tipoFuel==1){
       variable = "SUBTIPOS_OPER_IC_";
     }else{
       variable = "COMBUS_OPER_IC_";
     }
     if(tipoOpe==1){
       variable += "RECLA_";
     }else{
       variable += "AUTORE_";
     }
     
     // The parameter name is prefix, then operation, then central: tipoFuel 1, tipoOpe 1 and
     // central 15 give "SUBTIPOS_OPER_IC_RECLA_15".
     variable += codCentral;

     try {
       fuelsCV = CenCmbParamFuncComb.getParamStringByUser(conn, userId, variable, bundle);
       StringTokenizer stFuelsCV = new StringTokenizer(fuelsCV, ",");
       while (stFuelsCV.hasMoreTokens()) {
         listFuels.add(Long.valueOf(stFuelsCV.nextToken()));
       }
       
     }
     catch (Exception e){
       // Any failure, whether a missing parameter or a non-numeric token, is logged and absorbed.
       // Numbers parsed before the failure stay in the returned list.
       Log.getInstance().trace("NO ES ERROR = No se encuentra la variable "+variable);
     }
    
     return listFuels;
   }
  
  
  /**
   * Obtiene las Sociedades que aplican la característica de reclasificación
   * @param conn conexion con la base de datos
   * @param userId identificador del usuario
   * @return sociedades
   * @throws BusinessRuleException
   * @throws SQLException
   */
   public static List getSocEspecialTaxRep(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
     // Returns two entries: a quoted list for SQL and the plain list. "A,B" gives "'A','B'" and
     // ["A","B"]; an empty value gives "" and an empty list.
     String sociedades = "";
     List<String> listSociedades = new ArrayList <String> ();
     String socReclasificacion = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "SOCIEDADES_OPE_RECLASIFICACION", bundle);
     StringTokenizer stSociedades = new StringTokenizer(socReclasificacion, ",");
     boolean primeraVez=true;
     while (stSociedades.hasMoreTokens()) {
       String sTemp = stSociedades.nextToken();
       if(primeraVez){
         primeraVez = false;
         sociedades += "'"+sTemp+"'";
       }
       else{
         sociedades += ",'"+sTemp+"'";
       }
       listSociedades.add(sTemp);
     }
     List listReturn = new ArrayList();
     listReturn.add(sociedades);
     listReturn.add(listSociedades);
     return listReturn;
   }
  
  
  /**
   * Obtiene las Sociedades que aplican la característica de autorepercusion
   * @param conn conexion con la base de datos
   * @param userId identificador del usuario
   * @return sociedades
   * @throws BusinessRuleException
   * @throws SQLException
   */
   public static List getSocEspecialTaxAut(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
     // Same shape as getSocEspecialTaxRep, for the autorepercussion societies.
     String sociedades = "";
     List<String> listSociedades = new ArrayList <String> ();
     String socAutorepercusion = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "SOCIEDADES_OPE_AUTOREPERCUSION", bundle);
     StringTokenizer stSociedades = new StringTokenizer(socAutorepercusion, ",");
     boolean primeraVez=true;
     while (stSociedades.hasMoreTokens()) {
       String sTemp = stSociedades.nextToken();
       if(primeraVez){
         primeraVez = false;
         sociedades += "'"+sTemp+"'";
       }
       else{
         sociedades += ",'"+sTemp+"'";
       }
       listSociedades.add(sTemp);
     }
     List listReturn = new ArrayList();
     listReturn.add(sociedades);
     listReturn.add(listSociedades);
     return listReturn;
   }
  
  /**
   * Obtiene el PCI del apunte de consumos
   * @param conn conexion con la base de datos
   * @param cmbSapApunte apunte de consumos
   * @param rqHeader
   * @param dateRatio fecha del ratio
   * @param bdiElements
   * @return PCI del apunte de consumo 
   * @throws BusinessRuleException
   * @throws SQLException
   */
   public static double getPCIConsumes (Connection conn, CencmbSapApuntes cmbSapApunte, CenRqHeaderData rqHeader, Date dateRatio, CenCmbBdiElements bdiElements) throws SQLException, BusinessRuleException {
     // Returns 0 when no key matches the note.
     double valuePCI = 0.0;
     boolean pciFind = false;
     long nFuel = 0;
     long typeFuel = 0;
     long subtype = 0;
     
     Map hmPCI = CenCmbCommonProcessRatiosContables.getQualityConsumesCurrentMonthByTSC(dateRatio, bdiElements, cmbSapApunte.getCodCentral(), rqHeader, String.valueOf(cmbSapApunte.getCodGrupo()));
     
     String strKey = "";
     // HashMap iteration order is not defined. When the note has no fuel number and several keys
     // share its type and subtype, which entry supplies the PCI is not fixed.
     Iterator iter = hmPCI.keySet().iterator();
     List listValuesPCI = new ArrayList();
     while (iter.hasNext() && !pciFind) {
       strKey = (String)iter.next();
       // Keys have the form "type/subtype/fuel", and all three parts must be numeric, as in
       // "3/7/0".
       String[] fuels = StringSerializer.deserialize(strKey, '/',' ');
       typeFuel = Long.valueOf(fuels[0]).longValue();
       subtype = Long.valueOf(fuels[1]).longValue();
       nFuel = Long.valueOf(fuels[2]).longValue();
       
       // Si el combustible tienen Pais
       if (cmbSapApunte.getNCombustible() != 0) {
         if (cmbSapApunte.getCodTipoCombustible() == typeFuel  && cmbSapApunte.getCodSubtipoCombustible() == subtype && nFuel == cmbSapApunte.getNCombustible()){
           pciFind = true;
         }
       } else { // Si el combustible no tienen pais
         if(cmbSapApunte.getCodTipoCombustible() == typeFuel  && cmbSapApunte.getCodSubtipoCombustible() == subtype ) {
           pciFind = true;
         }
       }
       // Si se ha encontrado se obtiene el PCI.
       if (pciFind){
         // The loop ends after this pass because pciFind is now true.
         listValuesPCI = (ArrayList)hmPCI.get(strKey);
         // El PCI esta en la posicion 5
         valuePCI = ((Double)listValuesPCI.get(5)).doubleValue();
       }
     }
     return valuePCI;
   }
  
  
   /**
    * Recuperar el Parametro del mes anterior
    * @param listExistences lista con el histórico de existencias
    * @param lFuelType código de tipo de combustible
    * @param lFuelSubtype código de subtipo de combustible
    * @param lNFuel código de combustible
    * @return parametro de existencias del mes anterior
    */
   public static double getParamExistLastMonthClosed(List listExistences, long lFuelType, long lFuelSubtype, long lNFuel) {
     // Returns energy divided by quantity from the first matching stock map, so 5000 / 100 gives
     // 50. Returns 0 when nothing matches, either value is missing, or the quantity is 0. With
     // lNFuel 0, any fuel number of the type and subtype matches.
     double valuePCIPCS = 0.0;
     boolean bEnc = false;
     long lFuelTypeHm = 0l;
     long lFuelSubtypeHm = 0l;
     long lNCombustibleHm = 0l;
     Double douQuantity = null;
     Double douEnergy = null;
     
     for (int k = 0; k < listExistences.size() && !bEnc; k++) {
       Map hmExistences = (Map)listExistences.get(k);
     
       // Every map examined must hold Long values for type and subtype, and for N_COMBUSTIBLE when
       // lNFuel is not 0.
       lFuelTypeHm = ((Long)hmExistences.get("N_TIPO_COMBUSTIBLE")).longValue();
       lFuelSubtypeHm = ((Long)hmExistences.get("N_SUBTIPO_COMBUSTIBLE")).longValue();
       // Si el combustible tienen Pais
       if (lNFuel != 0) {
         lNCombustibleHm = ((Long)hmExistences.get("N_COMBUSTIBLE")).longValue();
         if (lFuelType == lFuelTypeHm && lFuelSubtype == lFuelSubtypeHm && lNCombustibleHm == lNFuel) {
           douQuantity = (Double)hmExistences.get("UNIDADES_FISICAS");
           douEnergy = (Double)hmExistences.get("UNIDADES_ENERGETICAS");
           bEnc = true;
         }
       } else { // Si el combustible no tienen pais
         if(lFuelType == lFuelTypeHm && lFuelSubtype == lFuelSubtypeHm ) {
           douQuantity = (Double)hmExistences.get("UNIDADES_FISICAS");
           douEnergy = (Double)hmExistences.get("UNIDADES_ENERGETICAS");
           bEnc = true;
         }
       } 
     }
   
     if (bEnc && douQuantity != null && douEnergy != null && douQuantity.doubleValue() != 0 ) {
       valuePCIPCS = douEnergy.doubleValue() / douQuantity.doubleValue();
     } 
       
     return valuePCIPCS;
   }
   
   /**
    * Recuperar la Magnitud Energetica del mes anterior
    * @param listConsumos lista con el histórico de consumos
    * @param lFuelType código de tipo de combustible
    * @param lFuelSubtype código de subtipo de combustible
    * @param lNFuel código de combustible
    * @param grupo código de grupo
    * @return unidades energeticas de consumo del mes anterior
    */
   public static double getUnitEnerConLastMonthClosed(List listConsumos, long lFuelType, long lFuelSubtype, long lNFuel, long grupo) {
     // Same matching as getParamExistLastMonthClosed plus the group. The energy is returned
     // directly, and 0 when nothing matches.
     double valueUnitEner = 0.0;
     boolean bEnc = false;
     long lFuelTypeHm = 0l;
     long lFuelSubtypeHm = 0l;
     long lNCombustibleHm = 0l;
     Double douQuantity = null;
     Double douEnergy = null;
     
     
     for (int k = 0; k < listConsumos.size() && !bEnc; k++) {
       Map hmExistences = (Map)listConsumos.get(k);
       
       lFuelTypeHm = ((Long)hmExistences.get("N_TIPO_COMBUSTIBLE")).longValue();
       lFuelSubtypeHm = ((Long)hmExistences.get("N_SUBTIPO_COMBUSTIBLE")).longValue();
       // COD_GRUPO must be present as a Long in every map examined before a match.
       long grupoHm = ((Long)hmExistences.get("COD_GRUPO")).longValue();
       if (lNFuel != 0) {
           lNCombustibleHm = ((Long)hmExistences.get("N_COMBUSTIBLE")).longValue();
           if (lFuelType == lFuelTypeHm && lFuelSubtype == lFuelSubtypeHm && lNCombustibleHm == lNFuel && grupo == grupoHm) {
               valueUnitEner = ((Double)hmExistences.get("UNIDADES_ENERGETICAS")).doubleValue();
             bEnc = true;
           }
       } else { // Si el combustible no tienen pais
           if(lFuelType == lFuelTypeHm && lFuelSubtype == lFuelSubtypeHm && grupo == grupoHm) {
               valueUnitEner = ((Double)hmExistences.get("UNIDADES_ENERGETICAS")).doubleValue();
               bEnc = true;
           }
       } 
     }
     return valueUnitEner;
   }
   
   /**
    * Compruba si todo el conjunto de centrales térmicas pendientes de enviar a SAP se han enviado
    * @param conn conexion con la BD
    * @param datRatio fecha de ratio
    * @return true si se han enviado todas las centrales, false en caso contrario
    */
   public static boolean centralsThermicSendFirSAP(Connection conn, Date datRatio) throws SQLException {
     // The thermal centrals are the codes in CenbdtTabla under IDTAB 'C71'. They are appended
     // unquoted and must be numeric.
     boolean allSend = false;
     StringBuffer strCentrals = new StringBuffer("(");
     CenbdtTabla bdtTabla = null;
     String strWhereThermic = "IDTAB = 'C71'";
     
     // Obtiene el conjunto de centrales térmicas mediante cenbdtTabla
     List lstCentralsThermic = CenbdtTabla.search(conn, strWhereThermic, "");
     
     for (int i = 0; i < lstCentralsThermic.size(); i++) {
       bdtTabla = (CenbdtTabla)lstCentralsThermic.get(i);
       //Inserta la coma si no es el primero
       if (i > 0)
         strCentrals.append(',');
       strCentrals.append(bdtTabla.getCod());     
     }
     strCentrals.append(')');
     
     // Si hay centrales térmicas
     if (!lstCentralsThermic.isEmpty()){
       StringBuffer strWhere = new StringBuffer();
       
       // Obtiene todas las centrales térmicas enviadas
       strWhere.append("FEC_RATIO = TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.firstDay(datRatio))).append("', 'YYYY/MM/DD')");
       // The ratio date compared is the first day of datRatio's month.
       strWhere.append(" AND COD_TIPO_RATIO = '").append("FIR").append("'");
       strWhere.append(" AND ENVIADO_SIE = 1");
       strWhere.append(" AND COD_CENTRAL IN ").append(strCentrals);
       long countCenSend = CencmbRatiosConsumo.countByCriteria(conn, strWhere.toString());
       
       // Si todas la centrales han sido enviadas se devuelve true
       if (lstCentralsThermic.size() == countCenSend) {
         // The count must equal the number of table rows exactly. Duplicate codes in the table, or
         // more than one sent FIR ratio for a central, make the two differ. With no table rows the
         // result stays false.
         allSend = true;
       } 
     }
     return allSend;
   }
   
   /**
    * Indica si la operacion esta parametrizada en las operaciones SAP
    * @param conn conexion con la BD
    * @param strCodTipoOperacion codigo de la operacion
    * @return true si la operacion esta parametrizada
    */
   public static boolean opeParamSap(Connection conn, String strCodTipoOperacion) throws SQLException {
     boolean opeParam = false;
     
     // Matches OPERACION_SAP exactly.
     String strWhere = "OPERACION_SAP = '" + escapeSqlLiteral(strCodTipoOperacion) + "'";
     if (CencmbSapOperaciones.countByCriteria(conn, strWhere) > 0) {
       opeParam = true;
     }
     return opeParam;
   }
   
   /**
    * Obtiene el parametro de calidad de las existencias
    * @param conn conexion con la BD
    * @param bdiElements objeto con acceso a la capa de BDI
    * @param nRatiosConsumo código de la tabla de ratios
    * @param group código de grupo en el que se debe informar el parametro
    * @param typeFuel código de tipo de combustible
    * @param subTypeFuel código de subtipo de combustible
    * @param fuel código de combustible
    * @param magEnergy tipo de magnitud energetica: PCS, PCI
    * @return valor del parametro, 0 si no se encuentra
    */
   public static double getParamQualityExist(Connection conn, CenCmbBdiElements bdiElements, long nRatiosConsumo,
                                             long group, long typeFuel, long subTypeFuel, long fuel, String magEnergy) throws SQLException {
     // Returns 0 when there is no stock row for the ratio or no quality row for the parameter.
     double valueParam = 0.0;
     long codParam = 0;
     long nivelAgr = 0;
     
     // The list starts with 0 so the IN clause stays valid when the group has no storage elements.
     // Elements 12 and 15 give "(0,12,15)".
     String storElement = "(0";
     Vector storElements = bdiElements.getStorageElementsByGroupTSC(conn, group, typeFuel, subTypeFuel, fuel);
     CenCmbStorageElements cmbStorElement;
     for (int j = 0; j < storElements.size(); j++) {
       cmbStorElement = (CenCmbStorageElements)storElements.get(j);
       storElement += "," + cmbStorElement.getNCodElemAlmac();
       // The aggregation level of the last element wins. With no elements it stays 0, and
       // getCodParamEnergy then treats it like a subtype-level lookup.
       nivelAgr = cmbStorElement.getNNivelAgr();
     }
     storElement += ")";
     
     // Recuperar el parametro
     codParam = getCodParamEnergy(conn, magEnergy, nivelAgr, typeFuel, subTypeFuel);
     
     // Obtiene todas las existencias para el elemento de almacenamiento
     StringBuffer strWhere = new StringBuffer(150);
     strWhere.append("N_RATIOS_CONSUMOS = ").append(nRatiosConsumo).append(" AND COD_ELEM_ALMAC IN ").append(storElement);
     List listExist = CencmbExistencias.search(conn, strWhere.toString(), "");
     
     // Only the first stock row of the ratio is used, even when several storage elements have
     // stock.
     if (!listExist.isEmpty()) {
       CencmbExistencias cmbExist = (CencmbExistencias)listExist.get(0);
       
       strWhere = new StringBuffer(100);
       strWhere.append("N_EXISTENCIAS = ").append(cmbExist.getNExistencias()).append(" AND COD_PARAMETRO = ").append(codParam);
       List listCalidadExist = CencmbCalidadExistencias.search(conn, strWhere.toString(), "");
       if (!listCalidadExist.isEmpty()) {
         CencmbCalidadExistencias cmbCalExist = (CencmbCalidadExistencias)listCalidadExist.get(0);
         valueParam = cmbCalExist.getResultado();
       }
     }
     
     return valueParam;
   }

   /**
    * Obtiene el parametro
    * @param conn conexion con la BD
    * @param magEnergy tipo de magnitud energetica: PCS, PCI
    * @param nivelAgr nivel de agregación
    * @param typeFuel código de tipo de combustible
    * @param subTypeFuel código de subtipo de combustible
    * @return codParam parametro de PCI/CPS para el combustible informado
    */
   public static long getCodParamEnergy(Connection conn, String magEnergy, long nivelAgr, long typeFuel, long subTypeFuel) throws SQLException {
     // Level 1 takes the first row of the fuel type, whatever its subtype. Any other level value
     // takes the row for subTypeFuel. A magEnergy other than "PCS" or "PCI" leaves 0.
     long codParam = 0;
     String strWhere = "COD_TIPO_COMBUSTIBLE" + " = " + typeFuel;
     List listNivelAgr = CencmbDatosNivelAgr.search(conn, strWhere, "");
     CencmbDatosNivelAgr cmbDatosNivelAgr = null;
    
     for (int i = 0; i < listNivelAgr.size(); i++) {
       cmbDatosNivelAgr = (CencmbDatosNivelAgr)listNivelAgr.get(i);
      
       // Si es de nivel 1 se recupera el parametro directamente de la tabla de Tipo de combustible
       if (nivelAgr == 1) {
         if (magEnergy.equals("PCS")){
           codParam = cmbDatosNivelAgr.getFactorConversionPcs();
         }
         if (magEnergy.equals("PCI")){
           codParam = cmbDatosNivelAgr.getFactorConversionPci();
         }
         break;
       } else { // Si es de nivel 2 se recupera el parametro de nivel 2 por subtipo de combustible
         // Rows of other subtypes are skipped. If none matches, the result stays 0.
         if (cmbDatosNivelAgr.getCodSubtipoCombustible() != subTypeFuel) {
           continue;
         } else {
           if (magEnergy.equals("PCS")){
             codParam = cmbDatosNivelAgr.getFactorConversionPcs();
           }
           if (magEnergy.equals("PCI")){
             codParam = cmbDatosNivelAgr.getFactorConversionPci();  
           }                
         break;
         }
       }
     }
     return codParam;
   }
   
   /**
    * Obtiene el precio unitario de la operación indicada
    * @param conn conexion con la BD
    * @param nUnidadSumin código de unidad de suministro
    * @param codOperation código de operacion
    * @param fecha fecha aplicable
    * @return precio unitario de la operación indicada
    */
   public static double getPriceUnitByOperation(Connection conn, long nUnidadSumin, String codOperation, Date fecha) throws SQLException {
     // FEC_CONTABLE must equal fecha exactly. Returns 0 when no price row exists.
     double priceUnit = 0;
     StringBuffer strWhere = new StringBuffer(50);
     Log log   = Log.getInstance();
     
     strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin).append(" AND ");
     strWhere.append("COD_TIPO_OPERACION = '").append(escapeSqlLiteral(codOperation)).append("' AND ");
     strWhere.append("FEC_CONTABLE = TO_DATE('").append(CenCmbDate.getDateString(fecha)).append("', 'YYYY-MM-DD') ");

     List<CencmbCcPreciosUnitarios> listCcPreciosUnitarios = CencmbCcPreciosUnitarios.search(conn, strWhere.toString(), "");
     if (!listCcPreciosUnitarios.isEmpty()) {
       CencmbCcPreciosUnitarios cmbCcPreciosUnitarios = listCcPreciosUnitarios.get(0);
       
       priceUnit = cmbCcPreciosUnitarios.getValor();
     }
     
     log.trace("getPriceUnitByOperation - N_UNIDAD_SUMIN: " + nUnidadSumin + " - COD_TIPO_OPERACION: " + codOperation + " - FECHA: " + fecha);
     log.trace("getPriceUnitByOperation - Precio unitario: " + priceUnit);
     
     return priceUnit;
   }
   
   /**
    * Obtener nota con la unidad de suministro asociada
    * @param conn conexion con la BD
    * @param nUnidadSumin código de unidad de suministro
    * @param datRatio fecha de ratio
    * @param tipoOperacion tipo de operación
    * @param nPrefacturas código de prefactura
    * @param codCentral código de la central
    * @return apunte encontrado, null si no hay
    */
   public static CencmbSapApuntes getNoteSap(Connection conn, long nUnidadSumin, Date datRatio, String tipoOperacion, long nPrefacturas,
                                             long codCentral) throws SQLException, BusinessRuleException {
     boolean findNote = false;
     Log log = Log.getInstance();
     log.trace("Inicio getNoteSap");
     
     CencmbSapApuntes cmbSapApunte = null;
     
     // Construir el WHERE para recuperar los apuntes no enviados
     StringBuffer strWhere = new StringBuffer(200);
     strWhere.append("COD_TIPO_OPERACION = '").append(escapeSqlLiteral(tipoOperacion)).append("' AND ");
     // Only notes in the NEV state are candidates.
     strWhere.append("COD_ESTADO = '").append("NEV").append("' AND ");
     strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin);
     // A prebill number of 0 means no prebill and selects notes whose N_PREFACTURAS is null.
     if (nPrefacturas == 0){
       strWhere.append(" AND N_PREFACTURAS IS NULL ");
     } else {
       strWhere.append(" AND N_PREFACTURAS = ").append(nPrefacturas);       
     }
     if (codCentral == 0){
       strWhere.append(" AND COD_CENTRAL IS NULL ");
     }else {
       strWhere.append(" AND COD_CENTRAL = ").append(codCentral);       
     }
     log.trace(strWhere.toString());
     
     // Obtiene las notas con los datos indicados
     List listNotes = CencmbSapApuntes.search(conn, strWhere.toString(), "");
     
     // A note matches as soon as its ratio is not found as a FIR ratio, or its FIR ratio date
     // equals datRatio. The first such note in search order is the one returned.
     for (int i = 0; i < listNotes.size(); i++) {
       cmbSapApunte = (CencmbSapApuntes)listNotes.get(i);
       strWhere = new StringBuffer(100);
       strWhere.append("N_RATIOS_CONSUMO = ").append(cmbSapApunte.getNRatiosConsumo()).append(" AND COD_TIPO_RATIO = 'FIR'");
       
       List listRatios = CencmbRatiosConsumo.search(conn, strWhere.toString(), "");
       
       if (listRatios.isEmpty()){
         findNote = true;
         break;
       }       
       
       CencmbRatiosConsumo cmbRatio = (CencmbRatiosConsumo)listRatios.get(0);
       if (CenCmbDate.compareDate(datRatio, cmbRatio.getFecRatio()) == 0) {
         findNote = true;
         break;
       }
     }
     // Without this reset, the last note looked at would be returned even though none matched.
     if (!findNote) {
       cmbSapApunte = null;
     }
     
     log.trace("Fin getNoteSap = " + findNote);
     
     return cmbSapApunte;
   }
   
   /**
    * Obtener las centrales de una sociedad para una fecha
    * @param rqHeader datos necesarios
    * @param society sociedad
    * @param datFecha fecha
    * @param tipoRatio tipo de ratio IRD/FIR
    * @param enviadoSap indicador de enviado a SAP
    * @return lista de centrales
    */
   public static List<Long> getCentralsBySociety(CenRqHeaderData rqHeader, String society,
                                                 Date datFecha, String tipoRatio, Long enviadoSap) throws SQLException, BusinessRuleException {
     // The query arguments are, in order: a one-element society array, the ratio type, the date
     // string and enviadoSap as text. enviadoSap must not be null.
     List<Long> listCentrals = new ArrayList<Long>();
     Log logger = Log.getInstance();
     logger.trace("START method getCentralsBySociety");
     
     GcqsQuerySystem qs = null;
     Vector args = new Vector();
     Vector queryArgs = new Vector();
     ResultSet rs = null;
     String[] societies = new String[1];
     
     try {
       societies[0] = society;
       queryArgs.addElement(societies);
       queryArgs.addElement(tipoRatio);
       queryArgs.addElement(CenCmbDate.getDateString(datFecha));
       queryArgs.addElement(Long.toString(enviadoSap));
       
       args.add(queryArgs);

       qs = new GcqsQuerySystem("CENCMB_GET_CENTRALS_SAP_SENT",
         args,
         rqHeader.getUser().getId(),
         rqHeader.getUser().getName(),
         rqHeader.getProfile().getId(),
         rqHeader.getLanguage().getLanguageCode(),
         rqHeader.getCountry().getCountryCode());
         qs.setConnection(rqHeader.getConn());
         qs.execute();
         
         Vector results = qs.getResults();  // Obtene de la llamada el dataset
         Vector vQuery = (Vector) results.get(0);
         // The ResultSet sits at index 1 of the first result vector.
         rs = (ResultSet) vQuery.get(1);
         while (rs.next()) {
           listCentrals.add(rs.getLong("COD_CENTRAL"));
         }
     }
     catch (Exception e) {
       // Any failure becomes a BusinessRuleException carrying errReadingRegister, and the finally
       // block still closes the statements.
       e.printStackTrace();
       throw new BusinessRuleException(CenCmbError.getString(rqHeader.getErrBundle(), "errReadingRegister"), 1L); 
     }
     finally{
         if (qs != null){
           qs.closeStatements();
           qs = null;
         }
     }
     logger.trace("END method getCentralsBySociety");
     
     return listCentrals;
   }
   
   /**
    * Obtener las centrales de una sociedad
    * @param conn conexion con la BD
    * @param idSociety identificador de la sociedad
    * @param codTipoRatio tipo de ratio
    * @return lista de datos
    */
   public static List<CenbdeElementos> getCentralsSociety(Connection conn, String idSociety, String codTipoRatio) throws SQLException {
     StringBuffer strWhere = new StringBuffer(200);
     strWhere.append("ID_SECUENCIAL_ELEMENTOS IN ").append('(').append("SELECT COD_CENTRAL FROM CENCMB_SAP_CONFIG ");
     strWhere.append(" WHERE SOCIEDAD = '").append(escapeSqlLiteral(idSociety)).append("'").append(" AND TIPO_RATIO = '").append(escapeSqlLiteral(codTipoRatio)).append("') ");
     
     return CenbdeElementos.search(conn, strWhere.toString(), "");
   }
   
   /**
    * Obtener las centrales de una sociedad configuradas para comprobación en el parametro CHECK_INF_AUT_ de la sociedad
    * @param objHeader datos necesarios
    * @param idSociety identificador de la sociedad
    * @return lista de datos
    */
     public static List<CenbdeElementos> getCentralsSocietyCheck(CenRqHeaderData objHeader, String idSociety) throws SQLException, BusinessRuleException {
     StringBuffer strWhere = new StringBuffer(200);
     // The parameter value must be a comma-separated list of numeric ids, since it is inserted
     // unquoted.
     String centralsCheck = CenCmbParamFuncComb.getParamStringByUser(objHeader.getConn(), objHeader.getUser().getId(), "CHECK_INF_AUT_" + idSociety, objHeader.getErrBundle());
     strWhere.append("ID_SECUENCIAL_ELEMENTOS IN (" + centralsCheck).append(")");
     
     return CenbdeElementos.search(objHeader.getConn(), strWhere.toString(), "");
   }
   
   /**
    * Indica si el ratio de la central ha sido enviado a SAP
    * @param conn		conexion con la BD
    * @param codCentral	código de la central
    * @param typeRatio tipo de ratio
    * @param datRatio fecha del ratio
    * @return true si el ratio de la central está enviado, false en caso contrario
    */
   public static boolean isCentralSendSap(Connection conn, long codCentral, String typeRatio, Date datRatio) throws SQLException {
     // True only when a ratio with ENVIADO_SIE = 1 exists for the central, type and date.
     boolean centralClosed = true;
     
     // Construir el WHERE
     StringBuffer strWhere = new StringBuffer(200);
     strWhere.append("COD_CENTRAL = ").append(codCentral).append(" AND ");
     strWhere.append("COD_TIPO_RATIO = '").append(escapeSqlLiteral(typeRatio)).append("' AND ");
     strWhere.append("FEC_RATIO = TO_DATE('").append(CenCmbDate.getDateString(datRatio)).append("', 'YYYY-MM-DD') AND ");
     strWhere.append("ENVIADO_SIE = 1");
     
     if (CencmbRatiosConsumo.countByCriteria(conn, strWhere.toString()) == 0) {
       centralClosed = false;
     }
     
     return centralClosed;
   }
   
   /**
    * Indica si todos los envíos al sistema económico del ratio de la central han sido enviados
    * @param conn      conexion con la BD
    * @param codCentral  código de la central
    * @param typeRatio tipo de ratio
    * @param datRatio fecha del ratio
    * @return true si hay envíos y todos están enviados, false en caso contrario
    */
   public static boolean isCentralSendSapNotes(Connection conn, long codCentral, String typeRatio, Date datRatio) throws SQLException {
     // True requires three things: a ratio exists, at least one of its details is sent, and none
     // is pending.
     Log log = Log.getInstance();
     log.trace("Inicio isCentralSendSapNotes " + codCentral + " = " + datRatio + " = " + typeRatio);
     boolean sendSap = false;
     
     // Construir el WHERE
     StringBuffer strWhere = new StringBuffer(200);
     strWhere.append("COD_CENTRAL = ").append(codCentral).append(" AND ");
     strWhere.append("COD_TIPO_RATIO = '").append(escapeSqlLiteral(typeRatio)).append("' AND ");
     strWhere.append("FEC_RATIO = TO_DATE('").append(CenCmbDate.getDateString(datRatio)).append("', 'YYYY-MM-DD')");
     
     List listRatios = CencmbRatiosConsumo.search(conn, strWhere.toString(), "");
     long nRatiosConsumo = 0l;
     if (listRatios.isEmpty()) {
       log.trace("No hay ratio.");
     } else {
       // Only the first ratio for the central, type and date is inspected.
       nRatiosConsumo = ((CencmbRatiosConsumo)listRatios.get(0)).getNRatiosConsumo();  
     }
     
     if (nRatiosConsumo != 0) {
       
       // Construir el WHERE
       strWhere = new StringBuffer(200);
       strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo).append(" AND ");
       strWhere.append("FLAG_ENVIADO = 1");
       
       if (CencmbEnviosSistemaEconDet.countByCriteria(conn, strWhere.toString()) > 0) {
         sendSap = true;       
       }
       
       // Construir el WHERE
       strWhere = new StringBuffer(200);
       // This check runs after the sent check and overrides it. A single pending detail, with flag
       // 0 or null, makes the result false.
       strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo).append(" AND ");
       strWhere.append("(FLAG_ENVIADO = 0 OR FLAG_ENVIADO IS NULL)");
       
       if (CencmbEnviosSistemaEconDet.countByCriteria(conn, strWhere.toString()) > 0) {
         sendSap = false;
       }     
     }
     
     log.trace("Fin isCentralSendSapNotes = " + sendSap);

     return sendSap;
   }

   /**
    * Comprube todos los apuntes abiertos tiene la misma cantidad por factura.
    * @param conn conexión con la BD
    * @param lisSapApuntes lista de apuntes abiertos
    * @return lista de apuntes con cantidad a 0 si ya se ha enviado otro con la cantidad para el concepto marco y mes contable
    */
    public static List checkQuantityBill(Connection conn, List lisSapApuntes, ResourceBundle bundle) throws SQLException, BusinessRuleException {
      // Construir el WHERE
      StringBuffer strWhere = new StringBuffer(150);
      
      // Two passes over the open notes. The first pass decides which invoices lose their quantity,
      // and the second sets the quantity to 0 on every note of those invoices. Only the objects in
      // memory change; no update is written here, unlike checkCantFactComple. The list passed in
      // is changed in place and is also the list returned.
      CencmbFacturas cmbFactura = null;
      Map hmBill = new HashMap();
      String strKey = "";
      Map hmNFact = new HashMap();
            
      // Obtener la constante correspondiente al tipo de operación CB
      String operaCB = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CB", bundle);
      
      // Lista con las facturas que no tienen cantidad
      Map hmNFactWithoutQuantity = new HashMap();
      
      CencmbSapApuntes sapApunte = null;
      for (int i = 0; i < lisSapApuntes.size(); i++) {
        sapApunte = (CencmbSapApuntes) lisSapApuntes.get(i);
        // Si tiene factura y cantidad
        if (!sapApunte.isNullNFacturas() && sapApunte.getCantidadFisica() != 0 && !hmNFact.containsKey(new Long(sapApunte.getNFacturas()))) {
          // Each invoice is looked at once, even when several notes carry it. This way two notes
          // of the same invoice never clash with each other on the concept-and-month key below.
          hmNFact.put(new Long(sapApunte.getNFacturas()), "");
          cmbFactura = CencmbFacturas.read(conn, sapApunte.getNFacturas());
        
          // Obtiene las facturas con mismo concepto marco y mes contable en las que hayan sido enviadas
          strWhere = new StringBuffer(150);
          // An invoice loses its quantity when another invoice with the same concept frame and
          // accounting month has already been sent to the economic system. The N_FACTURAS
          // exclusion stops the invoice from matching itself.
          strWhere.append("N_CONCEPTOS_MARCO = ").append(cmbFactura.getNConceptosMarco()).append(" AND ");
          strWhere.append("MES_CONTAB = TO_DATE('").append(cmbFactura.getMesContab()).append("','YYYY/MM/DD') AND ");
          strWhere.append("FLAG_ENVIO_SIST_ECON = 1").append(" AND ");
          strWhere.append("N_FACTURAS <> ").append(cmbFactura.getNFacturas());
          
          // Si hay facturas enviadas
          if (CencmbFacturas.countByCriteria(conn, strWhere.toString()) > 0) {
            //Añade la factura si no estaba
            if (!hmNFactWithoutQuantity.containsKey(new Long(sapApunte.getNFacturas()))) {
                hmNFactWithoutQuantity.put(new Long(sapApunte.getNFacturas()), "");
            } 
          } else {
            //Comprueba si ya hay otro apunte de la lista con el mismo concepto marco y mes contable
            strKey = cmbFactura.getNConceptosMarco() + "-"  + cmbFactura.getMesContab();
            
            // Within this list, the first invoice seen for a concept-and-month key keeps its
            // quantity. Every later, different invoice with that key loses it, so the result
            // depends on the order of lisSapApuntes.
            if (hmBill.containsKey(strKey)) {
                if (!hmNFactWithoutQuantity.containsKey(new Long(sapApunte.getNFacturas()))) {
                    hmNFactWithoutQuantity.put(new Long(sapApunte.getNFacturas()), "");
                } 
            } else {
                hmBill.put(strKey, new Double (sapApunte.getCantidadFisica()));            
            }
          }
        }
      }

      //Recorre todos los apuntes comprobando si la factura esta en el mapa de facturas sin cantidad excepto para la operacion CB
      for (int i = 0; i < lisSapApuntes.size(); i++) {
        sapApunte = (CencmbSapApuntes) lisSapApuntes.get(i);
        if (hmNFactWithoutQuantity.containsKey(new Long(sapApunte.getNFacturas()))) {
            // Notes whose operation is the CB code, read from a global constant, keep their
            // quantity even when their invoice is in the zeroed set.
            if (!sapApunte.getCodTipoOperacion().equals(operaCB)) {
                //Pone a 0 la cantidad física
                sapApunte.setCantidadFisica(0.0);
                lisSapApuntes.set(i, sapApunte);
            }
        }
      }
      
      return lisSapApuntes;
    }
    
    
    /**
    * Pone a 0 la cantidad de los apuntes de facturas complementarias cuya factura complementada ya se ha enviado a SAP.
    * @param conn conexión con la BD
    * @param lisSapApuntes lista de apuntes abiertos
    * @return lista de facturas complementarias sin cantidad
    */
    public static List<Long> checkCantFactComple(Connection conn, List lisSapApuntes) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {
      // Unlike checkQuantityBill, the zeroed quantity is saved with update on the given
      // connection. An invoice number is added once per zeroed note, so the returned list can hold
      // the same invoice several times.
      Log log = Log.getInstance();
      log.trace("Inicio checkCantFactComple");
      
      List<Long> listFactComple = new ArrayList<Long>();
      CencmbSapApuntes sapApunte = null;
      for (int i = 0; i < lisSapApuntes.size(); i++) {
        sapApunte = (CencmbSapApuntes) lisSapApuntes.get(i);
        // Si tiene factura y cantidad
        if (!sapApunte.isNullNFacturas() && sapApunte.getCantidadFisica() != 0) {
          //Comprueba si es una factura complementaria y ya se ha enviado a SAP la factura complementada
          CencmbFacturas cmbFactura = CencmbFacturas.read(conn, sapApunte.getNFacturas());
          if (cmbFactura != null) {
            if (factComplSendSap(conn, cmbFactura) ) {
              //Pone a 0 la cantidad física
              sapApunte.setCantidadFisica(0);
              sapApunte.update(conn);
              lisSapApuntes.set(i, sapApunte);
              listFactComple.add(cmbFactura.getNFacturas());
            }
          }
        }
      }
      log.trace("Fin checkCantFactComple");
      return listFactComple;
    }
      
      
      
    /**
    * Obtiene si una factura complementada ya ha sido enviada a SAP.
    * @param conn conexion con la BD
    * @param cmbFactura factura
    * @return true si ya ha sido enviada.
    */
    public static boolean factComplSendSap(Connection conn, CencmbFacturas cmbFactura) throws SQLException {
      Log log = Log.getInstance();
      
      log.trace("Inicio factComplSendSap N_FACTURAS=" + cmbFactura.getNFacturas());
      
      // True only when the invoice complements another one and at least one matching invoice has
      // FLAG_ENVIO_SIST_ECON = 1. An invoice with no complemented code always gives false.
      boolean sendSap = false;
      String codFactComplementada;
      
      // Si la factura complementa a alguna factura
      if (!cmbFactura.isNullFactComplementada()) {
        codFactComplementada = cmbFactura.getFactComplementada();
            
        StringBuffer strWhere = new StringBuffer(250);
        // Si es una fact complementaria pura (no hija)
        if (cmbFactura.isNullNFactHijaVersion()) {
          // A plain complementary invoice (no child version) matches its complemented invoice by
          // exact code.
          strWhere.append("COD_FACTURA = '").append(escapeSqlLiteral(codFactComplementada)).append("' AND ");
          strWhere.append("FLAG_ENVIO_SIST_ECON = 1");
        } else { // si es una fact complementaria hija 
          // A child invoice matches any sent invoice whose code starts with the complemented code
          // followed by a slash, so "A1" matches "A1/1" and "A1/2".
          strWhere.append("COD_FACTURA like '").append(escapeSqlLiteral(codFactComplementada)).append("/%' AND ");
          strWhere.append("FLAG_ENVIO_SIST_ECON = 1");
        }
            
        if (CencmbFacturas.countByCriteria(conn, strWhere.toString()) > 0) {
          sendSap = true;
        }
      }
      
      log.trace("Fin factComplSendSap N_FACTURAS=" + cmbFactura.getNFacturas());
      
      return sendSap;
    }
      
      
  /**
   * Envia un email a los responsables de combustible para avisar del envio de facturas complementarias
   * @param cenRqData  datos necesarios
   */
  public static void sendMailFactCompl(CenRqHeaderData cenRqData, List<Long> listFactComple) throws BusinessRuleException, SQLException, UnsupportedEncodingException {
    Log log = Log.getInstance();
    
    log.trace("Inicio Envío correo Facturas Complementarias");
    
    // Obtiene el nombre del grupo de correo con las personas a quien avisar de facturas complementarias
    String nameGroup = CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(), cenRqData.getUser().getId(), "FACT_COMPLEMENTARIAS_MAIL_GROUP", cenRqData.getErrBundle());
    log.trace("Grupo de correo = [" + nameGroup + "]");
    
    // Obtiene los valores para mandar el mensaje de correo
    List<String> lstDestinatarios  = CenCmbGeneralCalc.getListAddresseesMailGroup(cenRqData, cenRqData.getErrBundle(), nameGroup);
    log.trace("Destinatarios: [" + lstDestinatarios + "]");   
   
    // Obtiene la descripcion del cuerpo del mensaje de correo
    String textMain = CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(), cenRqData.getUser().getId(), "cuerpoCorreoFactComple", cenRqData.getErrBundle());
    String factComplementada = "";
    
    StringBuffer strBody = new StringBuffer(200);
    strBody.append(textMain).append("\n\n");
    
    // Numbering uses the list position, so invoices that are skipped leave gaps in the numbers.
    for (int i = 0; i < listFactComple.size(); i++) {
      CencmbFacturas cmbFactura = CencmbFacturas.read(cenRqData.getConn(), listFactComple.get(i));
      
      if (cmbFactura != null && !cmbFactura.isNullFactComplementada()) {
        factComplementada = cmbFactura.getFactComplementada();
        // Si la factura es una factura hija
        if (!cmbFactura.isNullNFactHijaVersion()) {
          // For child invoices, the first already-sent child of the complemented invoice with the
          // same concept frame is named. When there is none, the complemented code is shown.
          factComplementada = getFactCompleHija(cenRqData.getConn(), cmbFactura.getFactComplementada(), cmbFactura.getNConceptosMarco());
          if (factComplementada.equals("")) {
            factComplementada = cmbFactura.getFactComplementada();
          }
        }
        strBody.append("    ").append(i + 1);
        strBody.append(".- La factura [").append(cmbFactura.getCodFactura()).append("] complementa a la factura [");
        strBody.append(factComplementada).append("]. ").append('\n'); 
      }
    }
    
    log.trace(strBody.toString());
    
    // Obtiene el asunto del mensaje de correo
    String strSubject = CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(), cenRqData.getUser().getId(), "asuntoCorreoFactComple", cenRqData.getErrBundle());
    // Enviar el mensaje de correo
    CenCmbGeneralCalc.sendMessageMail(strBody.toString(), cenRqData.getConn(), cenRqData.getErrBundle(), lstDestinatarios, strSubject, new ArrayList<>(), new ArrayList<>());
    
    log.trace("Fin Envío correo Facturas Complementarias");
  }
  
  
  /**
   * Obtiene el código de la factura hija complementada
   * @param conn		conexion con la BD
   * @param codFactComplementada código de la factura complementada
   * @param nConcepto código del concepto
   * @return código de la factura hija
   */
    public static String getFactCompleHija(Connection conn, String codFactComplementada, long nConcepto) throws SQLException {
      // Returns "" when no sent child exists for the concept.
      String codFactHija = "";
      
      StringBuffer strWhere = new StringBuffer(250);
      // Facturas hijas de la complementada ya enviadas para el concepto
      strWhere.append("COD_FACTURA like '").append(escapeSqlLiteral(codFactComplementada)).append("/%' AND ");
      strWhere.append("FLAG_ENVIO_SIST_ECON = 1").append(" AND ");
      strWhere.append("N_CONCEPTOS_MARCO = ").append(nConcepto);
      
      List listFact = CencmbFacturas.search(conn, strWhere.toString(), "");
      
      if (!listFact.isEmpty()) {
        CencmbFacturas cmbFactura = (CencmbFacturas)listFact.get(0);
        codFactHija = cmbFactura.getCodFactura();
      }
      return codFactHija;
    }
      
    
    /**
     * Indica si dos asientos son del mes al que an venido asignados.
     * @param conn 		        conexion con la BD
     * @param cmbNoteOne		  primer asiento
     * @param cmbNoteTwo		  segundo asiento
     * @return true si son del mismo mes
     */
      public static boolean equalsNoteMonth(Connection conn, CencmbSapApuntes cmbNoteOne, 
                                            CencmbSapApuntes cmbNoteTwo, ResourceBundle bundle) throws BusinessRuleException, SQLException {
      // The notes are compared only when the separateNoteMonth parameter, read for the first
      // note's user, is "S". They are then compared by the start date of their prebills, and a
      // missing prebill gives false. Any other value, or a null second note, counts as the same
      // month.
      boolean equals = false;
      
      String check = CenCmbParamFuncComb.getParamStringByUser(
            conn, cmbNoteOne.getNUsuario(), "separateNoteMonth", bundle);
      // Si se deben separar los apuntes por mes
      if ("S".equals(check) && cmbNoteOne != null && cmbNoteTwo != null) {
        CencmbPrefacturas cmbPrefOne = CencmbPrefacturas.read(conn, cmbNoteOne.getNPrefacturas());
        CencmbPrefacturas cmbPrefTwo = CencmbPrefacturas.read(conn, cmbNoteTwo.getNPrefacturas());
        
        if (cmbPrefOne != null && cmbPrefTwo != null && 
            CenCmbDate.compareDate(cmbPrefOne.getFecDesde(), cmbPrefTwo.getFecDesde()) == 0) {
          equals = true;
        }
      } else {
        equals = true;
      }
      
      return equals;
      }


   //Constantes generales
	public static final String END_OF_LINE = System.getProperty("line.separator");
  
  /**
   * These are names of global constants passed to CenCmbShared.getGlobalCteString; the state codes
   * themselves are read from the database.
   */
  public static final String CMB_NOTE_STATE_NO_SEND = "CMB_note_state_no_send";
  public static final String CMB_NOTE_STATE_SEND = "CMB_note_state_send";
  public static final String CMB_NOTE_STATE_MOVED_BACK = "CMB_note_state_moved_back";
  
  //hay tres tipos de registro 0 - cabecera fichero, 1 - cabecera documento y 2 - detalle documento
  public static final String CMB_REGISTER_TYPE_HEAD_FILE = "0";
  public static final String CMB_REGISTER_TYPE_HEAD_DOCUMENT = "1";
  public static final String CMB_REGISTER_TYPE_DETAIL_DOCUMENT = "2";

  public static final String CMB_SYSTEM_ORIGIN_OCEN = "3";

  //interfaz de salida
  public static final String CMB_INTERFAZ_TYPE_HEAD_FILE = "M1";
  public static final String CMB_INTERFAZ_TYPE_HEAD_DOCUMENT = "M2";
  public static final String CMB_INTERFAZ_TYPE_DETAIL_DOCUMENT = "D1";

  //tipos de letras para referencia 1
  public static final String CMB_REAL_DATAS_SUPPLIER = "FK";
  
  public static final String CMB_PRE_DATAS_SUPPLIER = "PK";

  //sociedades SAP
  public static final String CMB_SAP_SOCIETY_GAS_NATURAL_SDG = "CMB_SAP_SOCIETY_GAS_NATURAL_SDG";
  public static final String CMB_SAP_SOCIETY_GAS_NATURAL_GENERACION = "CMB_SAP_SOCIETY_GAS_NATURAL_GENERACION";
  /**
   * The same name appears as a literal in getSociety.
   */
  public static final String CMB_SAP_SOCIETY_GAS_NATURAL_ENABLED = "CMB_SAP_SOCIETY_GAS_NATURAL_ENABLED";
  public static final String CMB_SAP_SOCIETY_UF_DISTRIBUCION = "CMB_SAP_SOCIETY_UF_DISTRIBUCION";
  
  public static final String CMB_SAP_SOCIETY_NGS = "CMB_SAP_SOCIETY_NGS";

  //constantes que definen las distintas posiciones de los datos desde CenCmbSapUtil.getConfigData
  public static final int CMB_CUENTA_DEBE  = 0;
  /**
   * Indexes into the list returned by getConfigData. They must follow the order in which that
   * method adds entries.
   */
  public static final int CMB_CUENTA_HABER = 1;
  public static final int CMB_CLASE_CUENTA_DEBE_OT = 2;
  public static final int CMB_CLASE_CUENTA_HABER_OT = 3;
  /**
   * These two index the inner lists at positions 2 and 3, not the outer list, which is why they
   * reuse 0 and 1.
   */
  public static final int CMB_CLASE_CUENTA = 0;
  public static final int CMB_ORDEN_TRABAJO  = 1;
  public static final int CMB_COMPRA_VENTA  = 4;
  public static final int CMB_ORDEN_TRABAJO_ORIGEN = 5;
  public static final int CMB_TEXTO_APUNTE = 6;
  public static final int CMB_TEXTO_APUNTE1 = 7;
  public static final int CMB_ENVIAR_OT_DEBE = 8;
  public static final int CMB_ENVIAR_OT_HABER = 9;
  public static final int CMB_ENVIAR_CANTIDAD = 10;
  public static final int CMB_ENVIAR_REF2 = 11;

  //constantes para las longitudes SAP de los diferentes campos de las cuentas de configuracion
  //Campos de la cabecera del documento
  public static final int CMB_SAP_CAM_REFERENCIA = 16;
  public static final int CMB_SAP_CAM_TEXTO_CABECERA = 25;

  //campo clave priamria cabecera del documento y detalle
  public static final int CMB_SAP_CAM_CLAVE_PRIMARIA = 10;
  public static final int CMB_SAP_CAM_SUBTIPO_COMBUSTIBLE = 5;
  public static final int CMB_SAP_CAM_OPERACION_SAP = 10;
  
  //Campos del detalle del documento
  public static final int CMB_SAP_CAM_ASIGNACION = 18;
  public static final int CMB_SAP_CAM_TEXTO_APUNTE = 50;
  public static final int CMB_SAP_CAM_UNIDADES = 5;
  public static final int CMB_SAP_CAM_MONEDA = 5;
  public static final int CMB_SAP_CAM_PROVEEDOR = 16;
  public static final int CMB_SAP_CAM_CONCEPTO_AGREGADO = 4;

  //campos que son compartidos por el detalle de los documentos y compensaciones
  public static final int CMB_SAP_CAM_ORDEN_TRABAJO = 12;
  /**
   * 15 equals the 13 integer and 2 decimal digits produced by getFormatValuationSap.
   */
  public static final int CMB_SAP_CAM_IMPORTE = 15;
  /**
   * 15 equals the 12 integer and 3 decimal digits produced by getFormatQuantitySap.
   */
  public static final int CMB_SAP_CAM_CANTIDAD = 15;

  //campos comunes
  public static final int CMB_SAP_CAM_TIPO_REGISTRO = 1;
  public static final int CMB_SAP_CAM_SOCIEDAD = 2;
  public static final int CMB_SAP_CAM_SIGNO = 1;
  public static final int CMB_SAP_CAM_CLASE_CUENTA = 2;
  public static final int CMB_SAP_CAM_TIPO_IVA = 2;
  public static final int CMB_SAP_CAM_CONDICION_PAGO = 4;
  public static final int CMB_SAP_CAM_FECHA_BASE = 8;
  public static final int CMB_SAP_CAM_BLOQUEO_PAGO = 1;
  public static final int CMB_SAP_CAM_VIA_PAGO = 1;

  //campos de impuestos especiales
  public static final int CMB_SAP_CAM_PROVINCIA_IE = 2;
  public static final int CMB_SAP_CAM_BASE_IMPONIBLE_IE = 15;
  public static final int CMB_SAP_CAM_PORCENTAJE_IE = 8;
  public static final int CMB_SAP_CAM_EXENTO_IE = 1;
  public static final int CMB_SAP_CAM_REFERENCIA_1 = 12;
  
  /**
   * estas posiciones indican donde comienza cada campo referenciando el inicio de fila
   * se usan para cuando hay que escribir el detalle de un documento
   */
  public static final int CMB_SAP_POS_REFERENCIA_1 = 229;
  //linea del detalle del documento
  public static final int CMB_SAP_POS_CONCEPTO_AGREGADO = 22;
  /**
   * The positions follow from the widths above. The sign at 3 with width 1 puts the account class
   * at 4; width 2 puts the supplier at 6; width 16 puts the aggregate concept at 22; width 4 puts
   * the work order at 26.
   */
  public static final int CMB_SAP_POS_SIGNO = 3;
  public static final int CMB_SAP_POS_CLASE_CUENTA = 4;
  public static final int CMB_SAP_POS_PROVEEDOR = 6;
  public static final int CMB_SAP_POS_ORDEN_TRABAJO = 26;
  
  
  /**
   * Estas longitudes corresponden con el cuadre de beneficios
   */
  public static final int CMB_SAP_CAM_CONCEPTO_CUADRE = 5;
  public static final int CMB_SAP_CAM_CONCEPTO_ORIGEN_CUADRE = 59;
  public static final int CMB_SAP_CAM_IMPORTE_CUADRE = 14;
  public static final int CMB_SAP_CAM_CANTIDAD_CUADRE = 20;
  public static final int CMB_SAP_CAM_UD_CANTIDAD_CUADRE = 3;
  public static final int CMB_SAP_CAM_PROVEEDOR_1_CUADRE = 46;
  public static final int CMB_SAP_CAM_PROVEEDOR_2_CUADRE = 31;
 
  //Campos del detalle del cuadre de beneficios
  public static final int CMB_SAP_TAMANO_FILA_CUADRE = 153;
  public static final int CMB_SAP_CAM_CAB_CUADRE = 26;
  public static final int CMB_SAP_CAM_SUMA_1_CUADRE = 110;
  public static final int CMB_SAP_CAM_SUMA_2_CUADRE = 95;

  //carbon de importacion
  public static final String CMB_SAP_IMPORT_COAL_CONSTANT = "CI";
  public static final String CMB_SAP_IMPORT_COAL_CV_CONSTANT = "CIV";
  
  /**
   * Names of global constants holding the account class codes, read through getGlobalCteString.
   */
  public static final String CMB_SAP_COUNT_TYPE_RS = "CMB_SAP_COUNT_TYPE_RS";
  public static final String CMB_SAP_COUNT_TYPE_TK = "CMB_SAP_COUNT_TYPE_TK";
  public static final String CMB_SAP_COUNT_TYPE_FD = "CMB_SAP_COUNT_TYPE_FD";  

  public static final String SECUENCIA_HECHO_SAP = "SAP";
 
}
