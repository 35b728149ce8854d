package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.bdi.persistence.CenbdtMonedaIdioma;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.servlets.reports.IQuarterlyReportImportsRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Static helper for the quarterly imports report: it builds the positional parameter lists for the
 * four queries, runs a query, checks the period against the last ratio calculation, and resolves
 * titles and currency descriptions.
 */
public class CenCmbQuearterlyReportHelper {

    public static final String _MON = "MON";
    public static final String _QUARTERLY_IMPORTS_REPORT_MON = "QUARTERLY_IMPORTS_REPORT_MON";

    public static final String N_ENTREGAS = "N_ENTREGAS";

    public static final String COD_PARAMETRO = "COD_PARAMETRO";
    public static final String DES_LARGA = "DES_LARGA";
    public static final String RESULTADO = "RESULTADO";
    public static final String COD_UNIDAD = "COD_UNIDAD";
    public static final String DES_UNIDAD = "DES_UNIDAD";

    public static final String DES_UNIDAD_ENT = "DES_UNIDAD_ENT";
    public static final String DES_PARAM = "DES_PARAM";
    public static final String DES_EMPRESA = "DES_EMPRESA";

    public static final String FECHA = "FECHA";
    public static final String DES_ALMACEN = "DES_ALMACEN";
    public static final String BARCO = "BARCO";
    public static final String CANTIDAD = "CANTIDAD";
    public static final String PRECIO = "PRECIO";

    public static final String ORDEN = "ORDEN";

    public static final int _INIT_SIZE = 100;

  /**
   * Rellena los parametros de la QS
   *
   * @param object      : ExecuteObject
   * @param rq          : Data
   * @param vParameters : List
   * @throws BusinessRuleException
   * @throws SQLException
   * @throws InvalidRequest
   */
  public static void prepareParameters(ExecuteObject object, IQuarterlyReportImportsRequest.Data rq, List vParameters)
    throws BusinessRuleException, SQLException, InvalidRequest {

    //QRY1
    getQSParamQRY1(vParameters, rq);
    //QRY2
    getQSParamQRY2(vParameters, rq);
    //QRY3
    getQSParamQRY3(vParameters, rq);
    //QRY4
    getQSParamQRY4(vParameters, rq);
  }

  /**
   * Llamada a la QS
   *
   * @param strMethodName: String
   * @param lstArg       : List
   * @return rtn: GcqsQuerySystem
   * @throws GcqsQuerySystemException
   * @throws CenBusinessRuleException
   */
  public static GcqsQuerySystem callQS(ExecuteObject object, String strMethodName, List lstArg) throws GcqsQuerySystemException, CenBusinessRuleException {

    Log.getInstance().trace("Llamar al QS: " + strMethodName);

    GcqsQuerySystem querySystem = null;

    Log.getInstance().trace(lstArg.toString());

    // The argument list is cast to Vector, so callers must pass a Vector or the cast throws
    // ClassCastException before the query is built.
    querySystem = new GcqsQuerySystem(
      strMethodName,
      (Vector) lstArg,
      object.getSession().getUser().getId(),
      object.getSession().getUser().getName(),
      object.getSession().getProfile().getId(),
      object.getSession().getLanguage().getLanguageCode(),
      object.getSession().getCountry().getCountryCode());

    // The query runs on the caller's connection, so it sees that connection's open transaction.
    querySystem.setConnection(object.getConnection());
    try {
      querySystem.execute();
    } catch (GcqsQuerySystemException ex) {
      ex.printStackTrace();
      throw ex;
    } catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }

    Log.getInstance().trace("FIN Llamar al QS: " + strMethodName);
    return querySystem;
  }

  /**
   * Dada una fecha, retorna una cadena formada por el literal 'Quarter' y el numero romano del trimestre
   *
   * @param object   ExecuteObject
   * @param datFecha Date
   * @return String
   */
  public static String getQuarterly(ExecuteObject object, Date datFecha) {

    Calendar calendar = Calendar.getInstance();
    int result = 0;
    String literal = object.getBundleValue("Quarter");
    Double quarter = null;

    if (datFecha != null) {
      calendar.setTime(datFecha);
      // --> determinar el indice del trimestre de la fecha que se pasa como parametro (empezando desde 0)
      quarter = new Double((int) (calendar.get(Calendar.MONTH) / 3));
      // --> calcular el trimestre empezando desde 1
      result = 1 + quarter.intValue();
    }
    // A null date leaves result at 0, so no numeral is appended and only the uppercased literal is
    // returned. For a date in August the month index is 7, 7 / 3 = 2, so result is 3 and " III" is
    // appended.
    switch (result) {
      case 1:
        literal = literal + " I";
        break;
      case 2:
        literal = literal + " II";
        break;
      case 3:
        literal = literal + " III";
        break;
      case 4:
        literal = literal + " IV";
        break;
    }
    // -->devolver la cadena de texto con el literal de trimestre
    return literal.toUpperCase();
  }

  /**
   * Rellena los parametros para la QRY1
   *
   * @param lstParameters : List
   * @param rq          : Data
   * @throws InvalidRequest
   */
  private static void getQSParamQRY1(List lstParameters, IQuarterlyReportImportsRequest.Data rq) throws InvalidRequest {
    // Each list holds positional values for one query; the order of adds is the order in which the
    // query receives them, so entries must not be reordered.
    List lstQSp = new Vector(_INIT_SIZE);
    lstQSp.add("MSU");
    lstQSp.add("COM");
    lstQSp.add("FIR");
    lstQSp.add(rq.getCodEmpresa().toString());
    lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
    lstQSp.add("0");
    lstQSp.add(rq.getMesPeriodo().toString());
    lstQSp.add(rq.getCodTipoCombustible().toString());
    lstQSp.add(rq.getCodSubtipoCombustible().toString());
    lstQSp.add(rq.getNCombustible().toString());
    lstQSp.add("IN");
    lstQSp.add("MERMA");
    lstParameters.add(lstQSp);
  }

  /**
   * Rellena los parametros para la QRY2
   *
   * @param lstParameters : List
   * @param rq          : Data
   * @throws InvalidRequest
   */
  private static void getQSParamQRY2(List lstParameters, IQuarterlyReportImportsRequest.Data rq) throws InvalidRequest {
    List lstQSp = new Vector(_INIT_SIZE);

    lstQSp.add("MSU");
    lstQSp.add("FIR");
    lstQSp.add(rq.getCodEmpresa().toString());
    lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
    lstQSp.add("0");
    lstQSp.add(rq.getMesPeriodo().toString());
    lstQSp.add(rq.getCodTipoCombustible().toString());
    lstQSp.add(rq.getCodSubtipoCombustible().toString());
    lstQSp.add(rq.getNCombustible().toString());
    lstQSp.add("IN");
    lstQSp.add("MERMA");
    // Unlike QRY1, this list has no "COM" entry after "MSU" and ends with "PRI", so every value
    // from the company onward sits one place earlier.
    lstQSp.add("PRI");

    lstParameters.add(lstQSp);

  }

  /**
   * Rellena los parametros para la QRY3
   *
   * @param lstParameters : List
   * @param rq          : Data
   * @throws InvalidRequest
   */
  private static void getQSParamQRY3(List lstParameters, IQuarterlyReportImportsRequest.Data rq) throws InvalidRequest
    {
        List lstQSp = new Vector(_INIT_SIZE);

    // QRY3 needs only the fuel type and subtype plus "PRI", without company or period.
    lstQSp.add(rq.getCodTipoCombustible().toString());
    lstQSp.add(rq.getCodSubtipoCombustible().toString());
    lstQSp.add("PRI");

    lstParameters.add(lstQSp);

  }

  /**
   * Rellena los parametros para la QRY4
   *
   * @param lstParameters : List
   * @param rq          : Data
   * @throws InvalidRequest
   */
  private static void getQSParamQRY4(List lstParameters, IQuarterlyReportImportsRequest.Data rq) throws InvalidRequest
    {
        List lstQSp = new Vector(_INIT_SIZE);

    // QRY4 puts the company and fuel codes first and the year and month last.
    lstQSp.add(rq.getCodEmpresa().toString());
    lstQSp.add(rq.getCodTipoCombustible().toString());
    lstQSp.add(rq.getCodSubtipoCombustible().toString());
    lstQSp.add(rq.getNCombustible().toString());
    lstQSp.add("FIR");
    lstQSp.add(CenCmbDate.getDateString(rq.getAnno()));
    lstQSp.add(rq.getMesPeriodo().toString());

   lstParameters.add(lstQSp);

  }

  /**
   * Recupera la Maxima Fecha asociada a un Calculo Ratio y comprueba que pertenece al mes del periodo
   * @param lstCentrals : ArrayList
   * @param object : ExecuteObject
   * @throws CenBusinessRuleException
   * @throws InvalidRequest
   */
  public static void checkIfGenerateReport(ArrayList lstCentrals, ExecuteObject object)  throws CenBusinessRuleException, InvalidRequest {

    IQuarterlyReportImportsRequest.Data rq = ((IQuarterlyReportImportsRequest) object.getRequest()).getData();

    boolean boo_generate = false;
    Calendar calendar = Calendar.getInstance();

    HashMap hash = null;
    Date sqlDate = null;

    // Only the first row of the list is consulted, and only its MAX_FEC_RATIO value. A null or
    // empty list, a null first row or a missing date all leave sqlDate null, which stops the
    // report below.
    if ((lstCentrals != null)&&(lstCentrals.size()>0)){
        hash = (HashMap) lstCentrals.get(0);
        if (hash != null)
           sqlDate = (Date) hash.get("MAX_FEC_RATIO") ;
    }

    //Establecemos la fecha del periodo a partir del mes y año
    calendar.setTime(rq.getAnno());
    // Only the month is replaced here; the year and the day of the month are kept from the year
    // date of the request.
    calendar.set(Calendar.MONTH, rq.getMesPeriodo().intValue());

    //Generamos el informe si la máxima fecha de Cálculo de Ratios es del mismo mes que el periodo
    boo_generate = (sqlDate != null) && (CenCmbDate.samemonth(sqlDate, new Date(calendar.getTime().getTime())));

    //Mensaje para el usuario
    if (!boo_generate) {
      // Error code 100 with the "reportErrOpenMonth" bundle text is raised whenever the ratio date
      // is absent or falls in another month.
      throw new CenBusinessRuleException(100, "reportErrOpenMonth", object.getBundleValue("reportErrOpenMonth"));
    }
  }

    /**
     * The title is read as a company-level parameter under this key rather than from the resource
     * bundle alone.
     */
    public static String getTitle(ExecuteObject object, long lCompany) throws CenBusinessRuleException, BusinessRuleException, SQLException {

    final String TITLE = "QUARTERLY_IMPORTS_REPORT_TITLE";
    String title = "";

    title=CenCmbParamFuncComb.getParamStringByCompany(object.getConnection(), lCompany, TITLE, object.getBundle());
    return title;
  }

   public static String getTexto1(ExecuteObject object, long lCompany) throws CenBusinessRuleException, BusinessRuleException, SQLException {

    final String LITERAL= "QUARTERLY_IMPORTS_REPORT_LITERAL1";
    String title = "";

    title=CenCmbParamFuncComb.getParamStringByCompany(object.getConnection(), lCompany, LITERAL, object.getBundle());
    return title;
  }  

    public static String getTexto2(ExecuteObject object, long lCompany) throws CenBusinessRuleException, BusinessRuleException, SQLException {

    final String LITERAL = "QUARTERLY_IMPORTS_REPORT_LITERAL2";
    String title = "";

    title=CenCmbParamFuncComb.getParamStringByCompany(object.getConnection(), lCompany, LITERAL, object.getBundle());
    return title;
  }

    /**
   * Obtiene la descripcion corta de la moneda a partir del código de moneda
   */
  public static String getDesMoneda(ExecuteObject object, String strCodMon)  throws CenBusinessRuleException, BusinessRuleException, SQLException, InvalidRequest{

    String strDesMon = "";
    StringBuffer strWhere = new StringBuffer(_INIT_SIZE);
    CenbdtMonedaIdioma cmbMon = null;

    final String LANG = object.getRequest().getLanguage().getLanguageCode().toUpperCase();

    // The condition keeps currency rows in the request language and also rows with no language,
    // since NVL turns a null COD_IDIOMA into the language itself.
    strWhere.append("COD_MONEDA='").append(quoteLiteral(strCodMon)).append("'")
            .append(" AND NVL(COD_IDIOMA,'").append(quoteLiteral(LANG)).append("') = '")
            .append(quoteLiteral(LANG)).append("'");

    List vMon = CenbdtMonedaIdioma.search(object.getConnection(),strWhere.toString(),null);

    // Only the first matching row is used; with no match the description stays an empty string.
    if(vMon.size() > 0){
      cmbMon = (CenbdtMonedaIdioma) vMon.get(0);
      strDesMon = cmbMon.getDesCorta();
    }

    return strDesMon;

  }

  /**
   * Duplica las comillas simples de un valor para usarlo dentro de un literal SQL
   */
  private static String quoteLiteral(String value) {
    // Each single quote is doubled so the value stays inside its SQL literal, e.g. O'X becomes
    // O''X; a null value becomes an empty string.
    return value == null ? "" : value.replace("'", "''");
  }


/**
   * Obtiene el Literal de la moneda definida en un parametro
   */
    public static String getParamDesMoneda (ExecuteObject object, long lCompany, String strCodParam) throws CenBusinessRuleException, BusinessRuleException, SQLException, InvalidRequest{
   
    String strCodMon = "";
    String strDesMon = "2";

    // The parameter value read for the company is taken as a currency code and resolved to its
    // short description.
    strCodMon = CenCmbParamFuncComb.getParamStringByCompany(object.getConnection(), lCompany, strCodParam, object.getBundle());
    //-->>Descripcion corta de la moneda recuperada
    strDesMon = getDesMoneda(object, strCodMon);

    return strDesMon;
  }

}
