/*
 * Computes a single fuel consumption figure for the MAM filter passed to readConsumeMamFilter. It
 * builds a request header from a pooled connection and two properties files, then turns the MAM
 * filter into a FilterInConsumptions. For the first storable element it asks CenCmbConsumeUtil
 * whether the sin-despl tables apply. If they do, it reads the quantity or quality total from them
 * directly. Otherwise it runs the general consumption filter and reduces the rows to one value in
 * readParameterValue. The same connection is carried in the header through every step and is
 * returned to the pool at the end.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfaceCmbMamConsume;
import com.cydenex.ocen.combustibles.domain.common.CencmbParameter;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase para recuperar los consumos de combustibles que interesan a MAM
** <p>FileName: CenCmbFilterConsumeMam.java<p>
** <p>Formato: Archivo Java<p>
 */
public class CenCmbFilterConsumeMam
{
  private static final String _SZFILEPROPERTIESBUNDLE = "ocen.combustible.bundle.properties"; // nombre de archivo properties que contienen el nombre del bundle con los mensajes de error
  private static final String _SZFILEPROPERTIESGENERAL = "ocen.combustible.CenCmbInterfaceMam.properties"; // nombre de archivo properties que contienen el USUARIO y CULTURA
  private static final String _CTE_LANGUAGE_CODE = "language";
  private static final String _CTE_COUNTRY_CODE = "country";
  private static final String _CTE_BUNDLE_NAME = "baseNameBundle";
  private static final String _SZBUNDLEPACKAGE = "com.cydenex.ocen.util.bundle"; // Nombre de paquete de los bundle
  /**
   * Passed as the owner name both when the connection is taken from the pool in initializeHeader
   * and when it is freed in readConsumeMamFilter.
   */
  private static final String _CLASS_NAME = "com.cydenex.ocen.combustibles.domain.consume.CenCmbFilterConsumeMam";
  private static final String _CMB_GENERAL = "ocen.combustible.general";
  private static final String _PROFILE = "dbProfileName";
  private static final String _USER_ID =    "userId";
  private static final String _USER_NAME =  "login";
  private static final String _COMPANY_ID =    "company";

 public CenCmbFilterConsumeMam(){
 }

 /**
  * Both branches return a list with exactly one element, a Double, which is null when
  * readParameterValue finds nothing to add. Checked exceptions go to
  * CenCmbExceptions.getBusinessRuleException with the header's bundle. That bundle is still null
  * if initializeHeader failed.
  */
 public static ArrayList readConsumeMamFilter (CenBdiInterfaceCmbMamConsume filterMam) throws BusinessRuleException {
    List vecResult = null;
    CenRqHeaderData stHeader= null;
    FilterInConsumptions filterInConsumptions = null;
    ResourceBundle bundle = null;
    ArrayList vecData = new ArrayList();
    Log log = Log.getInstance();
    log.trace("Start readConsumeMamFilter");
     try {
        stHeader = initializeHeader();
        bundle = stHeader.getErrBundle();
        filterInConsumptions = chargeFromMamData(filterMam, stHeader);

        // Only the first storable element and the company code from the properties file decide the
        // branch. A null or empty element list always takes the general filter path.
        boolean useTablesMAM = CenCmbFilterConsumeMam.useTablesSinDespl(stHeader.getConn(),filterMam,filterInConsumptions.getCod_empresa(),bundle);
        if (useTablesMAM){
           vecData.add(new Double (getDatasConsumesSinDespl(stHeader.getConn(),filterMam)));
        }
        else {
            // The rows returned here are cast to FilterOutConsumptions one by one inside
            // readParameterValue.
            vecResult = (List)CencmbFilterConsumptionsHelper.filterConsumes(filterInConsumptions, stHeader);
            vecData = readParameterValue(filterMam.getParameter(), vecResult, stHeader);
        }
    } catch (SQLException e){
      CenCmbExceptions.getBusinessRuleException(e, bundle);

    } catch (InvalidRequest e){
      CenCmbExceptions.getBusinessRuleException(e, bundle);

    } catch (GcgcCorruptedRegisterException e){
      CenCmbExceptions.getBusinessRuleException(e, bundle);

    } catch (InvalidResult e) {
      CenCmbExceptions.getBusinessRuleException(e, bundle);

    } finally {
      // The pool profile is read again here rather than taken from the header. The connection is
      // freed only when initializeHeader returned a header.
      String profileDB = Properties_helper.getPropertyFromNode(_CMB_GENERAL, _PROFILE);
      if (stHeader != null) {
        Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, stHeader.getConn());
      }
    }
    log.trace("End readConsumeMamFilter");
   return vecData;
  }

  /**
   * Montamos la cadena de grupos separados por comas para la consulta
   */
  private static String getGroups (CenBdiInterfaceCmbMamConsume filterMam) {
    // Joins the group codes with commas and no spaces, so ["10","20"] gives "10,20" and an empty
    // list gives "". Every entry must be a String or the cast fails.
    List listGroups = filterMam.getGroups();
    String strGrupos = "";
    for (int i=0; i < listGroups.size(); i++){
      if (i > 0 ) {
        strGrupos += ",";
      }
      strGrupos += (String) listGroups.get(i);
    }
    return strGrupos;
   }

  /**
   * Montamos la cadena de elementos almacenables separados por comas para la consulta
   */
  private static String getElemAlmacs (CenBdiInterfaceCmbMamConsume filterMam) {
    // Same joining rule as getGroups, applied to the storable element codes.
    List listElemAlmac = filterMam.getElements();
    String strElemAlmacs = "";
    for (int i=0; i < listElemAlmac.size(); i++){
      if (i > 0 ) {
        strElemAlmacs += ",";
      }
      strElemAlmacs += (String) listElemAlmac.get(i);
    }
    return strElemAlmacs;
  }

  /**
   * The begin and end dates are converted to java.sql.Date with their time part kept. A parameter
   * that is null, "" or "0" reads the plain quantity. Any other value must parse as a long and
   * reads the quality figure for that parameter code. A non-numeric code throws
   * NumberFormatException.
   */
  private static double getDatasConsumesSinDespl(Connection conn, CenBdiInterfaceCmbMamConsume filterMam) throws SQLException{
   double value = 0d;
   Log log = Log.getInstance();
   log.trace("Inicio Lectura consumos CENCMB_CONSUMOS_SIN_DESPL o CENCMB_CALIDAD_CONS_SIN_DESPL");
   Date dateInit = new Date(filterMam.getBeginDate().getTime());
   Date dateEnd = new Date(filterMam.getEndDate().getTime());
   String strGrupos = getGroups(filterMam);
   String strElemAlmacs = getElemAlmacs(filterMam);
   if (filterMam.getParameter() != null && !filterMam.getParameter().equals("") && !filterMam.getParameter().equals("0")) {
     long codParam = Long.valueOf(filterMam.getParameter()).longValue();
     value = CenCmbConsumeUtil.getQualityConsumeSinDespl(conn,strGrupos,strElemAlmacs,dateInit,dateEnd,codParam);
   } else {
     value = CenCmbConsumeUtil.getQuantityConsumeSinDespl(conn,strGrupos,strElemAlmacs,dateInit,dateEnd);
   }
   log.trace("Inicio Lectura consumos CENCMB_CONSUMOS_SIN_DESPL o CENCMB_CALIDAD_CONS_SIN_DESPL + "+value);

   return value;
  }
  /**
   * Returns false without querying when there are no storable elements. Otherwise it passes only
   * the first element code, parsed as a long, to usarTablasSinDespl. The element list must be a
   * Vector or the cast throws ClassCastException.
   */
  private static boolean useTablesSinDespl(Connection conn, CenBdiInterfaceCmbMamConsume filterMam, long codEmpresa,ResourceBundle bundle) throws BusinessRuleException, SQLException{
    boolean useTablesMAM=false;
    long nElemAlmac = 0L;
    List listElemAlmac = (Vector) filterMam.getElements();
    if (listElemAlmac != null && !listElemAlmac.isEmpty()){
      nElemAlmac = Long.parseLong((String) listElemAlmac.get(0));
    } else {
      return useTablesMAM;
    }
    useTablesMAM =CenCmbConsumeUtil.usarTablasSinDespl(conn, nElemAlmac, codEmpresa,"CONS_CAL_MAM", 0l,"");
    return useTablesMAM;
 }


  /**
   * The connection is taken first, with auto-commit switched off. Language, country, login and
   * userId all come from the general properties file. The same userId is used as both the user id
   * and the profile id, and a missing or non-numeric userId makes new Long throw
   * NumberFormatException.
   */
  private static CenRqHeaderData initializeHeader() throws SQLException{
   CenRqHeaderData stHeader = new CenRqHeaderData();
   Pool dbPool = null;
   Connection conn = null;
   String strUserName = null;
   String strLanguage = null;
   String userId = null;
   String strCountry = null;
   Profile profile = null;

  // 1. Obtenemos una conexion con la base de datos
   String profileDB = Properties_helper.getPropertyFromNode(_CMB_GENERAL, _PROFILE);
   dbPool = Pool.getInstance();
   conn = dbPool.getConnection(profileDB, _CLASS_NAME);
   conn.setAutoCommit(false);

   // 2. Obtenemos el bundle para mensaje de error
   PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
   Properties propiedades = propertiesLoader.getProperties(_SZFILEPROPERTIESBUNDLE);
   // The bundle base name is the package plus the configured name, so a configured name X gives
   // "com.cydenex.ocen.util.bundle.X".
   String bundleClass=_SZBUNDLEPACKAGE+"."+propiedades.getProperty(_CTE_BUNDLE_NAME);

   //3. establecemos el idioma y el pais
   propiedades = propertiesLoader.getProperties(_SZFILEPROPERTIESGENERAL);
   // The locale for the error messages comes from the language and country keys in the general
   // properties file.
   ResourceBundle bundle = ResourceBundle.getBundle(bundleClass, new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE),propiedades.getProperty(_CTE_COUNTRY_CODE)));

   //4. obtenemos el USUARIO
   stHeader.setConn(conn);
   strUserName = propiedades.getProperty(_USER_NAME);
   strLanguage = propiedades.getProperty(_CTE_LANGUAGE_CODE);
   strCountry = propiedades.getProperty(_CTE_COUNTRY_CODE);
   userId =  propiedades.getProperty(_USER_ID);
   Country country = new Country();
   country.setCountryCode(strCountry);
   stHeader.setCountry(country);
   Language lan = new Language();
   lan.setLanguageCode(strLanguage);
   stHeader.setLanguage(lan);
   User  user = new User();
   user.setId(new Long(userId));
   user.setName(strUserName);
   profile = new Profile();
   profile.setId(Long.parseLong(userId));
   stHeader.setProfile(profile);

   stHeader.setUser(user);
   stHeader.setErrBundle(bundle);

   return stHeader;
  }


  /**
   * Periodicity, regularization flag, groups and elements are copied straight from the MAM filter.
   * Dates are turned into dd/MM/yyyy strings, with two-digit day and month and a four-digit year.
   * The consume type comes from a global constant read through the connection.
   */
  private static  FilterInConsumptions  chargeFromMamData(CenBdiInterfaceCmbMamConsume filterMam, CenRqHeaderData stHeader) throws BusinessRuleException{

   FilterInConsumptions filter = new FilterInConsumptions();
   String strInitDate = null;
   String strEndDate = null;
   String strCompany = null;
   Properties propiedades = null;

   filter.setTipo_consumo(CenCmbShared.getGlobalCteString(stHeader.getConn(), "CMB_con_type_consume_simple", stHeader.getErrBundle()));
   filter.setPeriodo(filterMam.getPeriodicity());
   filter.setRegularizado(new Long(filterMam.getRegularizado()));
   // Both lists must be Vector instances or these casts throw ClassCastException.
   filter.setList_grupos((Vector) filterMam.getGroups());
   filter.setList_elemnts_alm((Vector)filterMam.getElements());
   SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
   strInitDate = sdf.format(new java.util.Date(filterMam.getBeginDate().getTime()));
   strEndDate = sdf.format(new java.util.Date(filterMam.getEndDate().getTime()));
   filter.setInit_date(strInitDate);
   filter.setEnd_date(strEndDate);
   // 6.obtenemos la cultura e idioma
    PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
    propiedades = propertiesLoader.getProperties(_SZFILEPROPERTIESGENERAL);
    // 7.Obtenemos la compañía
    strCompany = propiedades.getProperty(_COMPANY_ID);
    // The company code comes from the properties file, not from the MAM filter. A missing or
    // non-numeric value throws NumberFormatException.
    filter.setCod_empresa(new Long(strCompany));

   return filter;
  }

  /**
   * Handles three cases. With no parameter (null, "" or "0") it sums each row's quantity. When the
   * parameter is the start-quantity code it sums quantity minus start quantity. For any other code
   * it returns a quantity-weighted average: rows with results 2 and 4 and quantities 10 and 30
   * give (20+120)/40 = 3.5.
   */
  private static ArrayList readParameterValue(String strParam, List resultado, CenRqHeaderData objHeader) throws BusinessRuleException {
    ArrayList vecResult = new ArrayList();
    boolean booParam = false;
    List parameters = null;
    Double ldValue = null;
    Double ldValueQuanty = null;
    CencmbParameter cencmbParameter = null;
    boolean promedio = false;
    Log log = Log.getInstance();
    log.trace("Start readParameterValue");
    // 0.obtenemos el parametro codigo de cantidades de arranque
    String sCodParamCantArranque = CenCmbShared.getGlobalCteString(objHeader.getConn(), "CMB_VALOR_PARAM_CANTIDAD_ARRANQUE", objHeader.getErrBundle());

    if (resultado != null && resultado.size() > 0){
      for(int i=0; i<resultado.size();i++){
        // 1. obtenemos el elemento almacenable
        FilterOutConsumptions filterOutConsumptions =(FilterOutConsumptions) resultado.get(i);
      // 2.obtenemos la lista de parametros
        if ((strParam != null) && (!strParam.equals(""))&& (!strParam.equals("0"))){
          // The codes are compared as strings, so they must match exactly, including any leading
          // zeros.
          if (sCodParamCantArranque.equals(strParam)){
            // si queremos parametro de cantidad de arranques adelantamos en totalizador
            if (ldValue != null) {
              ldValue = new Double (ldValue.doubleValue() + (filterOutConsumptions.getCantidad().doubleValue() -filterOutConsumptions.getCantidadArranque().doubleValue()));
            }
            else {
              ldValue = new Double (filterOutConsumptions.getCantidad().doubleValue() - filterOutConsumptions.getCantidadArranque().doubleValue());
            }
          }
          else
          {
            parameters = filterOutConsumptions.getParameter_list();
            String parametro = "";
            if (parameters != null){
              // Set as soon as any row has a parameter list, even one with no match. The division
              // below still needs a positive summed quantity.
              promedio=true;
              booParam=false;
              // The search stops at the first entry with the requested code, whether or not that
              // entry has a result.
              for (int j=0;(!booParam && j<parameters.size() ); j++){
                // obtenemos el codigo de parametro que corresponde al propuesto
                cencmbParameter = (CencmbParameter)parameters.get(j);
                parametro = cencmbParameter.getParametro().toString();
                if (parametro.equals(strParam)){
                  if (cencmbParameter.getResultado() != null) {
                    // addicionamos el valor si existe resultado
                    if (ldValue != null) {
                      ldValue = new Double (ldValue.doubleValue() +(cencmbParameter.getResultado().doubleValue() *filterOutConsumptions.getCantidad().doubleValue())) ;
                      // The quantity total grows only for rows whose matching parameter has a
                      // non-null result, so it is the right divisor for the weighted sum.
                      ldValueQuanty = new Double (ldValueQuanty.doubleValue() +filterOutConsumptions.getCantidad().doubleValue()) ;
                    }
                    else {
                      ldValue =  new Double ( (cencmbParameter.getResultado().doubleValue() *filterOutConsumptions.getCantidad().doubleValue()));
                      // The first contributing row's quantity object becomes the running divisor.
                      ldValueQuanty = filterOutConsumptions.getCantidad();
                    }
                  }
                  booParam = true;
                } // encontrado parametro en la lista
              } // for

             } // paramater_list exist
          }// else a sCodParamCantArranque
       }  // (parametro != null)
       else{ //Si no hay parametro afectamos al total
          // aqui hay que recuperar el valor de la cantidad
          if (ldValue != null) {
            ldValue = new Double (ldValue.doubleValue() +filterOutConsumptions.getCantidad().doubleValue()) ;
          }
          else {
            // The first row's quantity object is used as the start of the running sum.
            ldValue =  filterOutConsumptions.getCantidad();
          }
       }
     }// for de elemento almacenable
     // Divides the weighted sum by the summed quantity. Skipping a zero total avoids a division
     // that would give infinity or NaN.
     if (promedio && ldValue != null && ldValueQuanty != null && ldValueQuanty > 0){
       ldValue = new Double (ldValue.doubleValue()/ldValueQuanty.doubleValue());
     }
   }//if resultado
   // Added even when null, which happens when there are no rows or no row matched the parameter.
   vecResult.add(ldValue);
   log.trace("End readParameterValue");
   return vecResult;
  }
}
