package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiStartupInterfacesLauncher;
import com.cydenex.ocen.bdi.persistence.CenBdiSelectForUpdate;
import com.cydenex.ocen.bdi.persistence.CenbdmCalculoTemp;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.bdi.persistence.CenbdtLogConfig;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDBPoolToFile;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Batch que recalcula las mediciones pendientes de cálculo,
 * tanto las de origen EXCEL como las de origen BDM
 */
//-------------------------------------------------------------------
public class CenBdiRecalculateMeasuresMain {

  private static final int _TAM_INICIAL = 0;
  /**
   * These serve both as the origin selector for getMeasures and as indices into the array returned
   * by saveCalculoTemp, where their meaning is crossed.
   */
  private static final int CALCULADO_BDM = 0;
  private static final int CALCULADO_EXCEL = 1;
  private static final String _CENBDM_RECALCULATE_MEASURES_METHOD = "CENBDM_RECALCULATE_MEASURES";
  private static final String _CENBDM_RECALCULATE_MEASURES_EXCEL_METHOD = "CENBDM_RECALCULATE_MEASURES_EXCEL";
  private static final int _FIRST_RESULT = 0;
  private static final int _QUERY_RESULT_POS = 1;
  private static final String _CEN_ERR_OPERATING_DB ="ErrorWhileOperatingDatabase";
  private static final int _DEFAULT_TIMEOUT = 7;
  private static final int _DEFAULT_TIMEOUT_ATTR_MED = 30;
  private static final int _ERROR_BUSSINES_CODE = -100;

  //Nombre de la constantes
  private static final String _CTE_TIMEOUT = "days_timeout";
  private static final String _CTE_TIMEOUT_ATTR_MED = "days_timeout_attr";
  private static final String _CTE_PROFILE_QS = "profileQS";
  private static final String _CTE_DB = "dbProfile";
  private static final String _CTE_LOGIN_NAME = "loginName";
  private static final String _CTE_LANGUAGE_CODE = "languageCode";
  private static final String _CTE_COUNTRY_CODE = "countryCode";

  private static final String _CEN_ERR_USER_NOT_FOUND="UserNotFound";
  private static final String _szBundleClassName =
    "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  private static final String _szFileProperties =
    "ocen.bdi.bdm.RecalcularMedidasBatch.properties";

  private static final String _BATCH_PROCESSS_NAME = "CenBdiRecalculateMeasuresMain";

  //-------------------------------------------------------------------
    /**
     * Método principal del proceso de calculo, llamará a los 2 procesos
     * de calculo: EXCEL y BDM
     * @param   arg Posición 1: Periodos de Recálculo: "00-01-02...",
     *              Posición 2: Tipos de medida a recalcular separados por "-"
     */
   public static void main( String[] arg ) {
     //Parámetros del usuario, lenguaje y paises
     CenRqHeaderData header = null;
     Timestamp tsHoraInicioCalculo = null;
     List[] lstCalculoTemp = null;
     List listMedAttrExcel = null;
     List listMedAttrBDM = null;
     CenBdmMeaCalcAttrsHelper attrsHelper = null;
     Log logInstance = null;
     boolean bCalcError = true;
     String szError = "";
     String szPeriodosRecalculo = null;
     List lstPeriodosRecalculo = null;
     String szTipoMedRecalculo = null;
     List lstTipoMedRecalculo = null;
     Map mapNotifications = null;
     List lstCalculatedAll = null;
     List lstNotCalculatedAll = null;

     logInstance = Log.getInstance();
     lstCalculatedAll = new ArrayList(_TAM_INICIAL);
     lstNotCalculatedAll = new ArrayList(_TAM_INICIAL);
     lstPeriodosRecalculo = new ArrayList(_TAM_INICIAL);
     lstTipoMedRecalculo = new ArrayList(_TAM_INICIAL);

     try{
       //Si no viene el parametro de los periodos de recalculo instanciamos la cadena vacia y continuamos
       //En otro caso, recogemos los periodos de recalculo
      if (arg.length <= 1) {
        szPeriodosRecalculo = "";
      } else {
        if (arg.length >= 2) {
          szPeriodosRecalculo = arg[1];
        }
        if (arg.length >= 3) {
          szTipoMedRecalculo = arg[2];
        }
      }
      //Incluimos el periodo nulo (cod_periodo_recalculo).
      lstPeriodosRecalculo.add("0");
      //Transformamos la cadena de periodos de recalculo en una lista.
      StringTokenizer st = new StringTokenizer(szPeriodosRecalculo, "-");
      // For arg[1] "01-03" the list becomes ["0", "01", "03"]. Element 0 is always "0", so the IN
      // list built in saveCalculoTemp is never empty.
      while (st.hasMoreTokens()) {
        lstPeriodosRecalculo.add(st.nextToken());
      }
      logInstance.detail("Periodos:[ " + lstPeriodosRecalculo + " ]");
      //Transformamos la cadena de tipos de medida a recalcular
      if (szTipoMedRecalculo != null) {
        StringTokenizer stTM = new StringTokenizer(szTipoMedRecalculo, "-");
        while (stTM.hasMoreTokens()) {
          lstTipoMedRecalculo.add(stTM.nextToken());
        }
      }
      logInstance.detail("Tipos de Medida:[ " + lstTipoMedRecalculo + " ]");

      header = new CenRqHeaderData();
      fillHeader(header);

      //Inicializamos CenBdiLogMonitor
      CenBdiLogMonitor.initExecution(identifyProcess(header, lstPeriodosRecalculo));

      CenBdiStartupInterfacesLauncher.startup();

      //Leemos la hora de sistema para marcar FECHA_INICIO_CALCULO en la tabla
      //CENBDM_CALCULO_TEMP
      tsHoraInicioCalculo = new Timestamp(System.currentTimeMillis());

      //Instanciamos el helper de atributos,
      //Usaremos 1 unico helper para todas las mediciones, de esta forma leemos los atributos 1 unica vez
      attrsHelper = new CenBdmMeaCalcAttrsHelper(header);

      //limpia registros antiguos de la tabla CENBDM_CALCULO_TEMP
      cleanCalculoTemp(header);

      // Unlike cleanCalculoTemp, failures here are only logged and the batch goes on.
      cleanMedicionesAttrMed(header);

      //Guardamos los registros de CENBDM_CALCULO_TEMP
      //que se van a recalcular
      lstCalculoTemp = saveCalculoTemp(header, tsHoraInicioCalculo, lstPeriodosRecalculo, lstTipoMedRecalculo);

      //leemos las notificaciones agrupadas por email
      mapNotifications = CenBdmNotifCalcHelper.readGroupByEmail(header, tsHoraInicioCalculo, true);

      //Primero lanzamos el calculo de las mediciones que
      //proceden de EXCEL
      listMedAttrExcel = lstCalculoTemp[CALCULADO_BDM];

      // bCalcError starts true and is false only between and after the calculation steps. So a
      // failure before or inside either calculation leaves it true.
      bCalcError = true;

      // Index CALCULADO_BDM of the array holds the EXCEL-origin list, because saveCalculoTemp
      // stores it there. Both places must be changed together or the two origins swap helpers.
      calculationEXCEL(header, listMedAttrExcel, attrsHelper, lstCalculatedAll, lstNotCalculatedAll);

      bCalcError = false;

      //Cuando el calculo de las mediciones que provienen de EXCEL ha
      //finalizado, pasamos las mediciones de origen BDM
      //al sistema de calculo de BDM
      listMedAttrBDM = lstCalculoTemp[CALCULADO_EXCEL];

      bCalcError = true;

      calculationBDM(header, listMedAttrBDM, attrsHelper, lstCalculatedAll, lstNotCalculatedAll);
      bCalcError = false;

      // This runs only after both origins finished, and shares the single attrsHelper.
      CenBdiAssignForToMeasurementHelper.updateCalculatedFlagInSendFile(header, attrsHelper);

      header.getConn().commit();
      logInstance.detail("commit");

      CenBdiLogMonitor.endExecutionOK();

    } catch ( Exception e ) {

      szError = e.toString();
      try {
        header.getConn().rollback();
      } catch (Exception exRollback) {
        logInstance.error("Error in rollback"+ exRollback.toString());
      }
      CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage(
        "Batch de cálculo de mediciones finalizado con errores",e));

      Log.getInstance().error(Exception_helper.getStackTrace(e));
    } finally {

      //enviamos las notificaciones del proceso de cálculo
      try {
        // The flag is true only when szError is set and bCalcError is false. That means the
        // failure came after calculationBDM returned, for example in
        // updateCalculatedFlagInSendFile or the final commit.
        CenBdmNotifCalcHelper.sendMailNotifCalcBatch(header, (!bCalcError && !"".equals(szError)),
                                                szError, tsHoraInicioCalculo, mapNotifications,
                                                lstCalculatedAll, lstNotCalculatedAll);

        // Notification sending is committed separately. A failure here is logged but not rethrown.
        header.getConn().commit();
        logInstance.detail("commit");

      } catch (Exception ex) {
        //No abortamos por culpa de la notificación, loguearemos el error pero continuaremos
        CenBdiLogMonitor.businessError(
          CenBdiLogMonitor.standardMessage("Error al enviar notificación de cálculo", ex), true);
      }

      CenDBPoolToFile.printTracePool(_BATCH_PROCESSS_NAME);
      try{
        // Anything still uncommitted on the connection is discarded here, before the connection
        // goes back to the pool. This runs on success and failure alike.
        header.getConn().rollback();
      }catch(Exception ex){
        logInstance.error("Error in rollback"+ ex.toString());
      }
      // The connection goes back to the pool under the same "conn" tag it was obtained with.
      liberarConexion("conn",header.getConn());
      logInstance.dump();
    }
  }

 //------------------------------------------------------------------------------

  //-------------------------------------------------------------------
  /**
   * Calcula las mediciones de origen BDM en bloques de tamaño configurable,
   * registra las calculadas, las elimina de CENBDM_CALCULO_TEMP y hace commit
   * por cada bloque
   * @param header datos de contexto de usuario
   * @param   lstMedAttrMed mediciones que van a ser procesadas
   * @throws  Exception si se produce un error en el cálculo y no se debe continuar
   */
	//-------------------------------------------------------------------

  private static void calculationBDM(CenRqHeaderData header, List lstMedAttrMed,
                                     CenBdmMeaCalcAttrsHelper attrsHelper,
                                     List lstCalculatedAll, List lstNotCalculatedAll)
                                      throws Exception {
    //Log
    Log logInstance = null;
    int i = 0;
		int j = 0;
    List lstTempSublistMeasureRecal = null;
    int iTempNumMedAttr = _TAM_INICIAL;
    CenbdmMedicionesAttrMed medicionesAttrMed = null;
    CenBdiBeDoneCalculationData persistenceData = null;
    List lstCalculated = null;
    List lstNotCalculated = null;
    CenBdmFillAuxTableData fillAuxTableData = null;
    CenBdmFillAuxTableReturnData returnData = null;
    CenBdmNotCalculatedData notCalculatedData = null;
    boolean bContinueRecalculationIfErrorBatch = false;

    //Iniciamos el Log
    logInstance = Log.getInstance();

    //Lista para pasar los resultados del helper de cálculo al helper de finalización
    List lstDoneCalculated = new ArrayList(_TAM_INICIAL);
    lstCalculated = new ArrayList(_TAM_INICIAL);
    lstNotCalculated = new ArrayList(_TAM_INICIAL);

    logInstance.detail("*** INICIO PROCESO DE CALCULO ORIGEN BDM ***");

  	//Obtenemos el número total de medidas a calcular
  	iTempNumMedAttr = lstMedAttrMed.size();

    // Si hay registros comprobamos los si se pueden recalcular
    if (iTempNumMedAttr > _TAM_INICIAL) {

      // Cuántos registros se calculan de una vez, a partir del cual se hace el commit
      long lNumberOfRecalculationsToCommit = CenBdiShared.getBdmNumberOfRecalculationsToCommit();
      // Indica si continuar con el recálculo si se produce algún error en el batch fuera del cálculo
      // de mediciones AttrMed
      bContinueRecalculationIfErrorBatch = CenBdiShared.getBdmContinueRecalculationIfErrorB();
      // Si no se especifica, se calcula y se crea versión de todo el listado
      if (lNumberOfRecalculationsToCommit <= 0) {
        // A block size of zero or less turns the whole list into a single block and a single
        // commit.
        lNumberOfRecalculationsToCommit = iTempNumMedAttr;
      }
      // Each pass handles one block in its own transaction. With 25 records and a block size of
      // 10, the blocks are [0,10), [10,20) and [20,25).
      for (i = 0; i < iTempNumMedAttr;
                  i += lNumberOfRecalculationsToCommit) {
        lstCalculated.clear();
        lstNotCalculated.clear();
        try {
          // The last block is clamped to the list size so subList never runs past the end.
          if (i + lNumberOfRecalculationsToCommit >= iTempNumMedAttr) {
            // The block is copied so the helpers get a list independent of lstMedAttrMed.
            lstTempSublistMeasureRecal = new ArrayList(lstMedAttrMed.subList(i, iTempNumMedAttr));
          } else {
            lstTempSublistMeasureRecal = new ArrayList(lstMedAttrMed.subList(i,
                i + (int) lNumberOfRecalculationsToCommit));
          }
          // ** Llamada al calculo del bloque actual
          logInstance.info("LLAMADA AL CALCULO");
          fillAuxTableData = new CenBdmFillAuxTableData();
          fillAuxTableData.setOnLine(false);
          returnData = CenBdiAssignForToMeasurementHelper.fillAuxTable(header, lstTempSublistMeasureRecal,
                                                                       fillAuxTableData);
          lstCalculated = returnData.getCalculated();
          lstNotCalculated = returnData.getNotCalculated();
          logInstance.info("CALCULADO: BIEN[" + lstCalculated.size() + "] MAL[" + lstNotCalculated.size() + "]");
          lstDoneCalculated.clear();
          for (j = 0; j < lstCalculated.size(); j++) {
            medicionesAttrMed = (CenbdmMedicionesAttrMed) lstCalculated.get(j);
            persistenceData = new CenBdiBeDoneCalculationData(null);
            persistenceData.setMeasureCode(medicionesAttrMed.getCodMedida());
            persistenceData.setAtributeCode(medicionesAttrMed.getCodAttr());
            persistenceData.setValor(attrsHelper.getRcpValorAttrCAL());
            persistenceData.setFechaDesde(new Timestamp(medicionesAttrMed.getFechaDesde().getTime()));
            persistenceData.setFechaHasta(new Timestamp(medicionesAttrMed.getFechaHasta().getTime()));
            lstDoneCalculated.add(persistenceData);
          }
          CenBdiAssignForToMeasurementHelper.doneCalculated(header, lstDoneCalculated);
          //Finalmente eliminamos de CENBDM_CALCULO_TEMP los registros
          // que se han calculado
          deleteCalculoTemp(header, lstDoneCalculated);
          // This commit makes doneCalculated and the CENBDM_CALCULO_TEMP deletions of this block
          // durable. Blocks committed earlier stay committed even if a later block fails.
          header.getConn().commit();
          logInstance.detail("commit");
        } catch (Exception ex) {
          // In continue mode, every record of the failing block is reported as not calculated with
          // the exception text. The block's pending changes are rolled back and the loop goes on
          // with the next block.
          if (bContinueRecalculationIfErrorBatch) {
            lstNotCalculated = new ArrayList();
            for (j = 0; j < lstTempSublistMeasureRecal.size(); j++) {
              notCalculatedData = new CenBdmNotCalculatedData(
                  (CenbdmMedicionesAttrMed) lstTempSublistMeasureRecal.get(j), ex.toString());
              lstNotCalculated.add(notCalculatedData);
            }
            CenBdiLogMonitor.businessError(
                CenBdiLogMonitor.standardMessage("Error en calculo de mediciones", ex), true);
            logInstance.error(Exception_helper.getStackTrace(ex));
            try {
              header.getConn().rollback();
            } catch (Exception exRollback) {
              CenBdiLogMonitor.businessError("Error in rollback [" + exRollback.toString() + "]");
            }
            logInstance.trace("Continue");
          } else {
            // Without continue mode, the first failing block aborts the batch. The finally block
            // below still adds this block's lists to the totals first.
            throw ex;
          }
        } finally {
          // The totals are built by copying elements, so clearing lstCalculated and
          // lstNotCalculated at the start of the next pass does not affect them.
          lstCalculatedAll.addAll(lstCalculated);
          lstNotCalculatedAll.addAll(lstNotCalculated);
        }
      }
    }
  	logInstance.detail("*** FIN PROCESO DE CALCULO ORIGEN BDM ***");
  }

  //-------------------------------------------------------------------

  private static void calculationEXCEL(CenRqHeaderData header, List lstMedAttrMed,
                                       CenBdmMeaCalcAttrsHelper attrsHelper,
                                       List lstCalculatedAll, List lstNotCalculatedAll)
                                        throws Exception {
    // EXCEL-origin measures are calculated in a single call and a single commit, with no blocks.
    // Any exception propagates to main.
    CenbdmMedicionesAttrMed medicionesAttrMed = null;
    CenBdiBeDoneCalculationData persistenceData = null;
    int j = 0;
    List lstCalculated = null;
    List lstNotCalculated = null;
    CenBdmExcelCalcOpt options = null;
    CenBdmExcelCalcReturnData returnData = null;

    List lstDoneCalculated = null;

    lstCalculated = new ArrayList(_TAM_INICIAL);
    lstNotCalculated = new ArrayList(_TAM_INICIAL);

    try {
      Log.getInstance().detail("*** INICIO PROCESO DE CALCULO ORIGEN EXCEL ***");

      // With an empty list nothing is calculated or committed, and the totals receive the empty
      // lists.
      if (!lstMedAttrMed.isEmpty()) {
        //Calcular la medida que proviene de EXCEL, indicando que el cálculo
        //es en modo off-line, a partir de los datos introducidos en BBDD.
        options = new CenBdmExcelCalcOpt();
        options.setOnLine(false);
        returnData = CenBdmExcelCalcHelper.calculate(header, lstMedAttrMed, options);
        lstCalculated = returnData.getCalculated();
        lstNotCalculated = returnData.getNotCalculated();
        Log.getInstance().info("CALCULADO: BIEN[" + lstCalculated.size() + "] MAL[" + lstNotCalculated.size() + "]");
        lstDoneCalculated = new ArrayList();
        for (j = 0; j < lstCalculated.size(); j++) {
          medicionesAttrMed = (CenbdmMedicionesAttrMed) lstCalculated.get(j);
          persistenceData = new CenBdiBeDoneCalculationData(null);
          persistenceData.setMeasureCode(medicionesAttrMed.getCodMedida());
          persistenceData.setAtributeCode(medicionesAttrMed.getCodAttr());
          persistenceData.setValor(attrsHelper.getRcpValorAttrCAL());
          persistenceData.setFechaDesde(new Timestamp(medicionesAttrMed.getFechaDesde().getTime()));
          persistenceData.setFechaHasta(new Timestamp(medicionesAttrMed.getFechaHasta().getTime()));
          lstDoneCalculated.add(persistenceData);
        }
        CenBdiAssignForToMeasurementHelper.doneCalculated(header, lstDoneCalculated);
        //Finalmente eliminamos de CENBDM_CALCULO_TEMP los registros
        // que se han calculado
        deleteCalculoTemp(header, lstDoneCalculated);
        header.getConn().commit();
        Log.getInstance().detail("commit");
      }

      Log.getInstance().detail("*** FIN PROCESO DE CALCULO ORIGEN EXCEL ***");
    } finally {
      // Partial results are added to the totals even when calculate or the commit throws.
      lstCalculatedAll.addAll(lstCalculated);
      lstNotCalculatedAll.addAll(lstNotCalculated);
    }
  }

  //-------------------------------------------------------------------

  private static String identifyProcess(CenRqHeaderData header, List lstPeriods) {
    String szCode = null;
    String szCodAlter = null;
    List lstCenbdtLogConfig = null;

    try {
      // Index 0 is always "0", so index 1 is the first period given, e.g. "01-03" looks up
      // COD_ALTER 'OCENCAL01'. With no periods, get(1) throws and the catch falls back to
      // "OCENCAL".
      szCodAlter = "OCENCAL" + (String) lstPeriods.get(1);
      lstCenbdtLogConfig = CenbdtLogConfig.search(header.getConn(), "COD_ALTER = '" + szCodAlter + "'", null);
      if (!lstCenbdtLogConfig.isEmpty()) {
        szCode = ((CenbdtLogConfig) lstCenbdtLogConfig.get(0)).getCode();
      } else {
        szCode = "OCENCAL";
      }
    } catch (Exception ex) {
      // Any failure here, including a missing period, yields the generic code, so the batch never
      // stops on log monitor setup.
      szCode = "OCENCAL";
    }
    return(szCode);
  }

  //------------------------------------------------------------------------------

  //------------------------------------------------------------------------------
    /** Rellena el header con datos del usuario, idioma y pais
     * obteniendo elllos directamente de la BBDD
     *
     * @param header :Estructura con las caracteristicas de acceso a BBDD
     * @exception SQLException
     * @exception BusinessRuleException
     *
     */
  private static void fillHeader(CenRqHeaderData header)
    throws SQLException, BusinessRuleException {

    Log logInstance = Log.getInstance();
    String sWhere = null;
    Vector vUser  = null;
    ResourceBundle errorBundle = null;
    Language language = null;
    Country country = null;
    Profile  profile= null;
    User       user = null;
    Connection conn = null;

    //Obtenemos los propiedades del fichero
    Properties propiedades = PropertiesLoader.getInstance().getProperties(
      _szFileProperties);

    String loginName = propiedades.getProperty(_CTE_LOGIN_NAME);
    String sLanguage = propiedades.getProperty(_CTE_LANGUAGE_CODE);
    String sCountry = propiedades.getProperty(_CTE_COUNTRY_CODE);
    String sProfile = propiedades.getProperty(_CTE_PROFILE_QS);

    language = new Language();
    language.setLanguageCode(sLanguage);

    country = new Country();
    country.setCountryCode(sCountry);

    //Creo el perfil que le voy a asignar al usuario.
    //En este caso el perfil es obtenido del ficero de prproiedades.
    //Ya que aquí se definen todos los privilegios que tendrá el usuario.
    profile = new Profile();
    // The profile id must be numeric. A missing or non-numeric property throws
    // NumberFormatException.
    profile.setId(Long.parseLong(sProfile));

    errorBundle = ResourceBundle.getBundle(_szBundleClassName,
                                           new java.util.Locale(language.
                                             getLanguageCode(),
                                             country.
                                             getCountryCode()));

    conn = obtenerConexion("conn",errorBundle);

    sWhere = "LOGIN_NAME = '"+loginName+"'";
    // The user is looked up by the login name from the properties file. Only the first match is
    // used.
    vUser = GcssUser.search(conn,sWhere,"");
    /* Si la base de datos devuelve algun resultado se rellenan los datos correspondientes */
    if( (vUser != null) &&
       (vUser.size() > _FIRST_RESULT) ) {


      user = new User();
      user.setId(((GcssUser)vUser.elementAt(0)).getUserId());
      user.setName(loginName);


      /* y se rellenan los campos correspondientes de la cabecera (Header) */
      header.setConn(conn);
      header.setUser(user);
      header.setLanguage(language);
      header.setCountry(country);
      header.setProfile(profile);
      header.setErrBundle(errorBundle);
    }
    else {
      logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+ "]: " +
                        "Error: User not found.");
      // No matching user stops the batch before any calculation.
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_CEN_ERR_USER_NOT_FOUND,_CEN_ERR_USER_NOT_FOUND);
    }
  }

  //------------------------------------------------------------------------------

    /**
      * Obtenemos un conexión inicial de la base de datos,
      * mofidicamos el valor el autocommit para manejar nosotros los commit
      * las transacciones.
      * @param assignedTo : indica para quien está reservado la conexion
      * @param errorBundle : bundle con los mensajes de error
      * @return Connection : La conexión inicial se inicializa y la devolvemos.
      */
    private static Connection obtenerConexion(String assignedTo,
                                              ResourceBundle errorBundle)
     throws BusinessRuleException{

     Log logInstance = Log.getInstance();
     Pool refPool = null;
    java.sql.Connection refConnection = null;

    Properties propiedades = PropertiesLoader.getInstance().getProperties(
      _szFileProperties);
    String profileDb = propiedades.getProperty(_CTE_DB);
     try {
       // Obtenemos una instancia del pool de conexiones.
       refPool = Pool.getInstance();
       //Obtenemos una conexión del perfil configurado en el fichero de propiedades.
       refConnection = refPool.getConnection(profileDb,assignedTo);

       // With autocommit off, every change in this batch becomes durable only through the explicit
       // commits.
       refConnection.setAutoCommit(false);

       return(refConnection);

     }catch (java.sql.SQLException sqle) {
       logInstance.error("["+new Timestamp(System.currentTimeMillis()).
         toString()+ "]: " + "Error ["+sqle.toString()+"]");

       throw new BusinessRuleException(_ERROR_BUSSINES_CODE,
         ( (CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"),
         sqle.toString());
     }
   }

  //---------------------------------------------------------------------------
  /**
    * Libera una conexión del POOL.
     * @param assignedTo : indica para quien está reservado la conexion
     * @param connection :conexión a liberar.
    * @return    : null
    */
   private static Connection liberarConexion(String assignedTo,
                                             Connection connection){

     Properties propiedades = PropertiesLoader.getInstance().getProperties(
       _szFileProperties);
     String profileDb = propiedades.getProperty(_CTE_DB);

     Pool refPool = null;

     //Obtenemos una instancia del pool de conexiones.
     refPool = Pool.getInstance();

     refPool.freeConnection(profileDb,assignedTo,connection);

    // Always null.
    return null;
   }

  //-------------------------------------------------------------------
  /**
   * Retorna las medidas que se van a recalcular de la tabla
   *  que almacena todas las medidas a recalcular
   * @exception BusinessRuleException si se produce algún error al leer la tabla
   * @return List
   */
  private static List getMeasures(CenRqHeaderData header, Timestamp tsHoraInicioCalculo,
                                  List lstPeriodosRecalculo, List lstTipoMedRecalculo,
                                  int iOrigin)
                                   throws BusinessRuleException {
    Log logInstance = null;
    GcqsQuerySystem querySystem = null;
    List vecArgsList = null;
    List vecArgs = null;
    List vecResults = null;
    List vecAux = null;
    ResultSet rset = null;
    List list = null;
    ResourceBundle errorBundle = null;
    String szMetodo = null;

    list = new Vector(_TAM_INICIAL);
    vecArgsList = new Vector(_TAM_INICIAL);
    vecArgs = new Vector(_TAM_INICIAL);

    //Iniciamos el Log
    logInstance = Log.getInstance();

    errorBundle = header.getErrBundle();

    try {
      //Transformamos el timestamp en un string de la Fecha hora en el formato usado para las consultas SQL
      String szFechaInicioCalculo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                    .format(new java.util.Date(tsHoraInicioCalculo.getTime()));
      vecArgs.add(szFechaInicioCalculo);
      vecArgsList.add(vecArgs);

      // CALCULADO_BDM selects the BDM query and CALCULADO_EXCEL the EXCEL one. No other value is
      // passed by this class.
      if (iOrigin == CALCULADO_BDM) {
        szMetodo =_CENBDM_RECALCULATE_MEASURES_METHOD;
      } else if (iOrigin == CALCULADO_EXCEL) {
        szMetodo = _CENBDM_RECALCULATE_MEASURES_EXCEL_METHOD;
      }

      querySystem = new GcqsQuerySystem(szMetodo,(Vector) vecArgsList,
                                        header.getUser().getId(),
                                        header.getUser().getName(),
                                        header.getProfile().getId(),
                                        header.getLanguage().getLanguageCode(),
                                        header.getCountry().getCountryCode());

      querySystem.setConnection(header.getConn());
      querySystem.execute();
      vecResults =  querySystem.getResults();

      if (vecResults != null) {
        // The rows come from the first result, where position 1 holds the ResultSet.
        vecAux = (List) vecResults.get(_FIRST_RESULT);
        rset = (ResultSet) vecAux.get(_QUERY_RESULT_POS);

        // Each row becomes one CenbdmMedicionesAttrMed. No rows gives an empty list, not null.
        while (rset.next()) {
          CenbdmMedicionesAttrMed myCenbdmMedicionesAttrMed = new CenbdmMedicionesAttrMed();
          myCenbdmMedicionesAttrMed.loadResultSet(rset);
          list.add(myCenbdmMedicionesAttrMed);
        }

        if (rset != null) {
          rset.close();
        }
      }
    }
   catch(SQLException e) {
      String szMessage = String_helper.format(((CenBdiResourceBundle) errorBundle).
                                              getString(_CEN_ERR_OPERATING_DB),
                                              e.getMessage());
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                               _CEN_ERR_OPERATING_DB, szMessage);
    }  catch(GcqsQuerySystemException e) {
      String szMessage = String_helper.format(((CenBdiResourceBundle) errorBundle).
                                              getString(_CEN_ERR_OPERATING_DB),
                                              e.getMessage());
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                               _CEN_ERR_OPERATING_DB, szMessage);
    } finally {
      if (querySystem != null) {
        try {
          querySystem.closeStatements();
        } catch(SQLException e) {
          String szMessage = String_helper.format(((CenBdiResourceBundle) errorBundle).
                                                  getString(_CEN_ERR_OPERATING_DB),
                                                  e.getMessage());
           throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                                    _CEN_ERR_OPERATING_DB, szMessage);
        }
      }
    }
    logInstance.info("Number of Registers to Recalculate is: " + list.size());
    return(list);
  }


  //-------------------------------------------------------------------
  private static List[] saveCalculoTemp(CenRqHeaderData header, Timestamp tsHoraInicioCalculo,
                                        List lstPeriodosRecalculo, List lstTipoMedRecalculo)
                                         throws BusinessRuleException {
    // Fills CENBDM_CALCULO_TEMP with the pending measurements of this run and reads them back by
    // origin. Everything is committed once, at the end.
    Log logInstance = null;
    ResourceBundle errorBundle = null;
    StringBuffer sbInsert = null;
    StringBuffer sbSelectForUpdate = null;
    StringBuffer sbFromWhere = null;
    String szPeriodosRecalculo = "";
    String szTiposMedida = "";
    List lstReturn[] = new List[2];
    List listMedAttrExcel = null;
    List listMedAttrBDM = null;
    boolean bSincroAttrMed = false;

    logInstance = Log.getInstance();
    errorBundle = header.getErrBundle();

    try {
      //Formamos una cadena con los periodos de recalculo que
      //deveremos de utilizar para rellenar la tabla de medidas
      //a recalcular.
      for (int i = 0; i < lstPeriodosRecalculo.size(); i++) {
        // Periods are quoted, e.g. ["0", "01"] gives '0','01'.
        szPeriodosRecalculo = szPeriodosRecalculo + "'" + lstPeriodosRecalculo.get(i) + "'";
        if (i < lstPeriodosRecalculo.size() -1) {
          szPeriodosRecalculo = szPeriodosRecalculo + ",";
        }
      }

      for (int i = 0; i < lstTipoMedRecalculo.size(); i++) {
        // Measure types are joined without quotes, e.g. ["3", "5"] gives 3,5. An empty list adds
        // no type filter.
        szTiposMedida = szTiposMedida + lstTipoMedRecalculo.get(i) ;
        if (i < lstTipoMedRecalculo.size() -1) {
          szTiposMedida = szTiposMedida + ",";
        }
      }

      // Only the exact value "1" turns on row locking. Anything else, including a missing
      // constant, leaves it off.
      bSincroAttrMed = ("1".equals(CenBdiShared.getCteValueWithOutException("BDM_CalcBatchSincroAttrMed")));

      sbFromWhere = new StringBuffer();
      sbFromWhere.append(" FROM CENBDM_MEDICIONES_ATTR_MED A,");
      sbFromWhere.append(" (SELECT COD_ATTR, COD_MEDIDA, FECHA_DESDE, FECHA_HASTA");
      sbFromWhere.append(" FROM CENBDM_MEDICIONES_ATTR_MED");
      // The MINUS keeps out measurements already present in CENBDM_CALCULO_TEMP, so a rerun does
      // not insert them twice while their earlier rows remain.
      sbFromWhere.append(" MINUS");
      sbFromWhere.append(" SELECT COD_ATTR, COD_MEDIDA, FECHA_DESDE, FECHA_HASTA");
      sbFromWhere.append(" FROM CENBDM_CALCULO_TEMP) B, ");
      sbFromWhere.append(" CENBDM_MEDIDAS C");
      // Values shorter than 4 characters are compared whole, longer ones by their last 3
      // characters. So "PTE" and "XPTE" match, while "PT" does not.
      sbFromWhere.append(" WHERE DECODE(SIGN(LENGTH(A.VALOR) - 4), -1, ");
      sbFromWhere.append(" A.VALOR,");
      sbFromWhere.append(" SUBSTR(A.VALOR, LENGTH(A.VALOR) - 2, 3)) = 'PTE'");
      sbFromWhere.append(" AND A.COD_ATTR = B.COD_ATTR");
      sbFromWhere.append(" AND A.COD_MEDIDA = B.COD_MEDIDA");
      sbFromWhere.append(" AND A.FECHA_DESDE = B.FECHA_DESDE");
      sbFromWhere.append(" AND A.FECHA_HASTA = B.FECHA_HASTA");
      sbFromWhere.append(" AND A.COD_MEDIDA = C.COD_MEDIDA");
      // Measures whose recalculation type differs from the one read under key 11508 are always
      // taken. Measures of that type are taken only when their period is in the list.
      sbFromWhere.append(" AND ((C.COD_TIPO_RECALCULO <> ");
      sbFromWhere.append(" ( SELECT p.codigo FROM Cenbdt_Ref_Cod_Param p WHERE cod_clave = 11508) ) ");
      sbFromWhere.append(" OR (C.COD_TIPO_RECALCULO = ");
      sbFromWhere.append(" ( SELECT p.codigo FROM Cenbdt_Ref_Cod_Param p WHERE cod_clave = 11508)");
      sbFromWhere.append(" AND C.COD_PER_RECALCULO IN (");
      sbFromWhere.append(szPeriodosRecalculo + ") ) ) ");

      if (szTiposMedida != null && !"".equals(szTiposMedida)) {
        sbFromWhere.append(" AND C.COD_TIPO_MEDIDA IN (" + szTiposMedida + ")");
      }

      // The FOR UPDATE locks the selected ATTR_MED rows. They stay locked through the insert and
      // both reads until the commit below.
      if (bSincroAttrMed) {
        sbSelectForUpdate = new StringBuffer();
        sbSelectForUpdate.append("SELECT * FROM CENBDM_MEDICIONES_ATTR_MED WHERE ROWID IN ( SELECT A.ROWID ");
        sbSelectForUpdate.append(sbFromWhere);
        sbSelectForUpdate.append(" )");
        sbSelectForUpdate.append(CenBdiSelectForUpdate.getForUpdateClause());
        DynamicQueryObject.executeSentence(header.getConn(), sbSelectForUpdate.toString(), false);
        logInstance.detail("Registros bloqueados en ATTR_MED");
      }

      sbInsert = new StringBuffer();
      sbInsert.append(" INSERT INTO CENBDM_CALCULO_TEMP ");
      sbInsert.append(" (ID_CALCULO_TEMP, FECHA_INICIO_CALCULO, OPTIMIST_LOCK, FEC_HOR_ACT, ");
      sbInsert.append(" COD_USUARIO_ACT, COD_ATTR, COD_MEDIDA, FECHA_DESDE, FECHA_HASTA)");
      sbInsert.append("  SELECT CENBDM_SEQ_CALCULO_TEMP.NEXTVAL,");
      // FECHA_INICIO_CALCULO gets the run start time. Reading back by that time ties the rows to
      // this run.
      sbInsert.append(CenBdmDateInterval.getDateSql(new java.sql.Date(tsHoraInicioCalculo.getTime())));
      sbInsert.append(", 1, SYSDATE,' ");
      sbInsert.append(header.getUser().getId());
      sbInsert.append("', A.COD_ATTR, A.COD_MEDIDA, A.FECHA_DESDE,");
      // An open-ended measurement gets the current hour, truncated, as its end date.
      sbInsert.append(" NVL(A.FECHA_HASTA, TRUNC(SYSDATE, 'HH24')) AS FECHA_HASTA");
      sbInsert.append(sbFromWhere);
      DynamicQueryObject.executeSentence(header.getConn(), sbInsert.toString());

      // These reads run on the same connection before the commit, so they see the rows just
      // inserted.
      listMedAttrExcel = getMeasures(header, tsHoraInicioCalculo,
                                 lstPeriodosRecalculo, lstTipoMedRecalculo, CALCULADO_EXCEL);
      listMedAttrBDM = getMeasures(header, tsHoraInicioCalculo,
                                lstPeriodosRecalculo, lstTipoMedRecalculo, CALCULADO_BDM);

      logInstance.info("Entries saved in CENBDM_CALCULO_TEMP ");

      //Realizamos el commit de la inserción a la tabla CENBDM_CALCULO_TEMP
      //Para guardar un registro por cada medición que utiliza el atributo.
      header.getConn().commit();
      logInstance.info("commit");
      // The commit above is what releases the locks taken when bSincroAttrMed is set.
      if (bSincroAttrMed) {
        logInstance.detail("Registros desbloqueados en ATTR_MED");
      }
      // The slots are crossed on purpose to match main: index CALCULADO_BDM gets the EXCEL list
      // and index CALCULADO_EXCEL gets the BDM list.
      lstReturn[CALCULADO_BDM] = listMedAttrExcel;
      lstReturn[CALCULADO_EXCEL] = listMedAttrBDM;
     return(lstReturn);
    } catch (InvalidResult e) {
        String szMessage = String_helper.format(((CenBdiResourceBundle) errorBundle).
                                                  getString(_CEN_ERR_OPERATING_DB),
                                                  e.getMessage());
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                               _CEN_ERR_OPERATING_DB, szMessage);
    }  catch(SQLException e) {
      String szMessage = String_helper.format(((CenBdiResourceBundle) errorBundle).
                                              getString(_CEN_ERR_OPERATING_DB),
                                              e.getMessage());
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                               _CEN_ERR_OPERATING_DB, szMessage);
    }
  }

  //-------------------------------------------------------------------
  /**
   * Se elimina de CENBDM_CALCULO_TEMP todos
   * los registros ya calculados
    */
  private static void deleteCalculoTemp(CenRqHeaderData header, List listPersistenceData)
    throws BusinessRuleException {
    Log logInstance = null;
    ResourceBundle errorBundle = null;
    CenbdmCalculoTemp pCalTemp = null;
    CenBdiBeDoneCalculationData persistenceData = null;
    List list = null;

    logInstance = Log.getInstance();
    errorBundle = header.getErrBundle();
    try {
      for (int i = 0; i < listPersistenceData.size(); i++) {
        persistenceData = (CenBdiBeDoneCalculationData) listPersistenceData.get(i);
        // Null entries are skipped.
        if (persistenceData !=null) {
          StringBuffer strWhere = new StringBuffer(_TAM_INICIAL);
          strWhere.append("COD_ATTR = ");
          strWhere.append(Long.toString(persistenceData.getAtributeCode()));
          strWhere.append(" AND COD_MEDIDA=");
          strWhere.append(Long.toString(persistenceData.getMeasureCode()));
          strWhere.append(" AND FECHA_DESDE=TO_DATE('");
          // Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.f…"; keeping 19 characters drops the
          // fraction so the value fits the TO_DATE mask.
          strWhere.append(persistenceData.getFechaDesde().toString().substring(0,19));
          strWhere.append("','YYYY-MM-DD hh24:mi:ss')");
          strWhere.append(" AND FECHA_HASTA=TO_DATE('");
          strWhere.append(persistenceData.getFechaHasta().toString().substring(0,19));
          strWhere.append("','YYYY-MM-DD hh24:mi:ss')");

          list = CenbdmCalculoTemp.search(header.getConn(), strWhere.toString(), null);

          // Every matching row is deleted, including rows with the same key from earlier runs.
          for (int j = 0; j < list.size(); j++) {
            pCalTemp = (CenbdmCalculoTemp) list.get(j);
            if (pCalTemp !=null) pCalTemp.delete(header.getConn());
          }
        }
      }
    } catch (GcgcCorruptedRegisterException e) {
      String szMessage = String_helper.format(((CenBdiResourceBundle) errorBundle).
                                             getString(_CEN_ERR_OPERATING_DB), e.getMessage());
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _CEN_ERR_OPERATING_DB, szMessage,
                                         Exception_helper.getStackTrace(e));
    } catch (SQLException e) {
      String szMessage = String_helper.format(((CenBdiResourceBundle) errorBundle).
                                              getString(_CEN_ERR_OPERATING_DB), e.getMessage());
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _CEN_ERR_OPERATING_DB, szMessage,
                                         Exception_helper.getStackTrace(e));
    }
  }


  //--------------------------------------------------------------------------------
  /**
  * Elimina los registros de CENBDM_CALCULO_TEMP más antiguos
  * que el número de días configurado (7 por defecto).
  *
  * @throws BusinessRuleException
  */
  private static void cleanCalculoTemp(CenRqHeaderData header)
    throws SQLException,BusinessRuleException,GcgcCorruptedRegisterException {
    Calendar cal = null;
    Timestamp time = null;
    Timestamp tsFecha = null;


    //Obtenemos el número de días de las properties
    Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
    String strTimeOut = propiedades.getProperty(_CTE_TIMEOUT);
    // The property is parsed as an integer below. A non-numeric value throws and aborts the batch
    // from main.
    if (strTimeOut == null ) strTimeOut = Integer.toString(_DEFAULT_TIMEOUT);

    Log.getInstance().detail("Cleaning CENBDM_CALCULO_TEMP: [" + strTimeOut + " DAYS]");

    time = new Timestamp(System.currentTimeMillis());
    time = CenBdiDateFunctionsHelper.truncDate(header, time, "hh24");
    cal = GregorianCalendar.getInstance();
    cal.setTime(new java.util.Date(time.getTime()));
    // The cutoff is the current hour minus N days. At 10:47 on the 15th with 7 days, it is
    // 10:00:00 on the 8th, and rows started at or before it are deleted.
    cal.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(strTimeOut));
    tsFecha = new Timestamp(cal.getTime().getTime());


    StringBuffer sbQuery = new StringBuffer(_TAM_INICIAL);
    sbQuery.append("DELETE FROM CENBDM_CALCULO_TEMP WHERE");
    sbQuery.append(" FECHA_INICIO_CALCULO <= TO_DATE('");
    sbQuery.append(tsFecha.toString().substring(0,19));
    sbQuery.append("','YYYY-MM-DD hh24:mi:ss')");


    DynamicQueryObject.executeTempSentence(header.getConn(), sbQuery.toString(),false);
  }

  //--------------------------------------------------------------------------------
  /**
  * Elimina los registros pendientes de cálculo de CENBDM_MEDICIONES_ATTR_MED
  * cuya fecha y hora de actualización sea anterior al número de días
  * configurado (30 por defecto)
  * @param header
  */
 private static void cleanMedicionesAttrMed(CenRqHeaderData header) {
   Calendar cal = null;
   Timestamp time = null;
   Timestamp tsFecha = null;

   try {
     //Obtenemos el número de días de las properties
     Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
     String strTimeOut = propiedades.getProperty(_CTE_TIMEOUT_ATTR_MED);
     if (strTimeOut == null ) strTimeOut = Integer.toString(_DEFAULT_TIMEOUT_ATTR_MED);

     Log.getInstance().detail("Cleaning CENBDM_MEDICIONES_ATTR_MED: [" + strTimeOut + " DAYS]");

     time = new Timestamp(System.currentTimeMillis());
     time = CenBdiDateFunctionsHelper.truncDate(header, time, "hh24");
     cal = GregorianCalendar.getInstance();
     cal.setTime(new java.util.Date(time.getTime()));
     // Same cutoff rule as cleanCalculoTemp, with 30 days by default.
     cal.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(strTimeOut));
     tsFecha = new Timestamp(cal.getTime().getTime());


     StringBuffer sbQuery = new StringBuffer(_TAM_INICIAL);
     sbQuery.append("DELETE FROM CENBDM_MEDICIONES_ATTR_MED WHERE");
     sbQuery.append(" FEC_HOR_ACT <= TO_DATE('");
     sbQuery.append(tsFecha.toString().substring(0,19));
     // Only rows whose VALOR ends in PTE are removed. Rows already calculated are kept however old
     // they are.
     sbQuery.append("','YYYY-MM-DD hh24:mi:ss') AND VALOR LIKE '%PTE'");


     DynamicQueryObject.executeTempSentence(header.getConn(), sbQuery.toString(),false);
   } catch(Exception ex) {
     CenBdiLogMonitor.businessError(
        "Error al limpiar registros antiguos de tabla de mediciones pendientes de cálculo", true);
     Log.getInstance().error(Exception_helper.getStackTrace(ex));
   }
 }

}
