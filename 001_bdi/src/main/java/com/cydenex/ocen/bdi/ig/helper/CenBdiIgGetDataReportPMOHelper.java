/*
 * Builds the data set for the PMO report from the requested date and the report configuration. For
 * each configured UTE and each of its criterion rows it collects weekly measure values, a total
 * column and interventions. getDataReport opens a BDI connection, runs calculatePeriod and then
 * generateDataReport. generateDataReport calls loadCte, loads the UTEs, comments and submarkets,
 * then runs generatePeriods, loadDataMeasures, getMeasurement, getMeasurementNexMonth,
 * calculateInterventions and createStructureForReport in that order, each of the later steps only
 * while the shared hError map stays empty. The steps hand data to each other through instance
 * fields, and nothing synchronizes them, so one instance serves one report run at a time. Results
 * go back in hDatas, and each UTE comment is also written into the report criterion rows and
 * committed.
 */
package com.cydenex.ocen.bdi.ig.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementReadingsData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.ig.domain.CenBdiIgCommonHelper;
import com.cydenex.ocen.bdi.ig.domain.CenBdiIgTreatExceptions;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtManagementCriteria;
import com.cydenex.ocen.bdi.persistence.CenbdtCalendarioSemana;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeCriterio;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportFieldsRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
Obtiene los datos necesarios para generar el informe PMO  
*/

public class CenBdiIgGetDataReportPMOHelper {

  /** 1. Declaración de variables **/
  private Date            dateInitPeriod      = null;
  /**
   * Set by calculatePeriod to the last day of the month after the requested date, at 00:00:00. It
   * closes the interventions and criteria queries and the month-average query, and it decides
   * whether a parcela's total column is calculable.
   */
  private Date            dateEndPeriod       = null;
  /**
   * Default pattern for parsing the requested period. calculatePeriod replaces it with the subtipo
   * of the report's first criterion when that criterion is a date, and the new pattern stays on
   * the instance for later calls.
   */
  private String          sPatron             = "dd/MM/yyyy";

  private static final String _SZFILEPROPERTIESGENERAL_BDI = "ocen.bdi.general.properties"; 	// nombre del fichero de propiedades 	
  /**
   * Property key read from both the BDI and the OPE general property files; each file supplies the
   * pool profile used to open and free its own connection.
   */
  private static final String _CTE_DB_PROFILE_NAME = "dbProfileName";   // Cadena para obtener el perfil de conexión con ocen-bdi
  /**
   * When the language entry is absent, getProperty returns null, new Locale(null) throws, and
   * getDataReport falls back to the "es" locale, as it does for any other failure while reading
   * the shared properties.
   */
  private static final String _CTE_LANGUAGE_CODE = "languageCode";
  private static final String _SZFILEPROPERTIESGENERAL_OPE = "ocen.operacion.general.properties"; 	// nombre del fichero de propiedades 	
  private static final String _SZFILEPROPERTIESCOMUN_BDI = "ocen.bdi.comun.Shared.properties"; 	// nombre del fichero de propiedades 	
  private static final int _ORDER_FIELDS_PERIODS = 0;                                         // CTE para saber el orden del campo informe_plantilla_criterio que se trata periodos
  /**
   * These two bundle keys are also the hError keys for a value that cannot be found. The CVU key
   * is used when the measure's management criterion equals igMCCvu, the INF key for every other
   * criterion. Because the keys are fixed, a later error of the same kind would replace an earlier
   * one.
   */
  private static final String _ERROR_CVN = "ErrorPMO_NotPrevius_value_CVN";
  private static final String _ERROR_INF = "ErrorPMO_NotPrevius_value_INF";
  private static final String _EMPTY_STRING = "";
	
  // VARIABLES BASICAS - Contiene el valor de la IG, MC configuradas  
  private long                        igPmo               = 0;
  /**
   * This field and the other IG and MC values stay 0 until loadCte copies them from CenBdiShared.
   * igPmo and one of the seven criteria form the hDataMeasure lookup key, and the seven criteria
   * are the ones queried in loadDataMeasures.
   */
  private long                        igMCCvu             = 0;
  private long                        igMCInflSlight      = 0;      
  private long                        igMCInflMedium      = 0;      
  private long                        igMCInflHeavy       = 0;     
  private long                        igMCPowerSlight     = 0;   
  private long                        igMCPowerMedium     = 0;   
  private long                        igMCPowerHeavy      = 0;   
  
  private static final String _SEPARATOR = " - ";
  private static final String _ULTIMO_VALOR = "Último Valor: ";
  /**
   * Serves both as the bundle key and as the prefix of the hError key; loadDataMeasures appends
   * three record columns so that each missing measure gets its own entry.
   */
  private static final String _ERROR_PMO_NOT_MEASURE = "ErrorPMONotMeasure: ";
  private static final String _PERIODO = "Periodo: ";
  /**
   * Day after the end date of the last week of the selected month. generatePeriods resets it to
   * the current time and then computes it. getMonth of it is the key suffix for the total column
   * in hValues and the start of the next-month reading.
   */
  private Date initNextMonth = new Date(); 
  
  /**
   * Values stored in hasPeriods. Weeks starting before the period start keep their column in the
   * report but are marked with the second value, so getMeasurement fetches nothing for them and
   * createStructureUteUsina flags them as not calculated.
   */
  private static final String _PERIOD_CALCULATE = "1";
  private static final String _PERIOD_NOT_CALCULATE = "0";
	
  /**
   * Filled by getCommentUte. createStructureForReport pairs it with listUte by index, which is why
   * generateDataReport raises an error when the two sizes differ.
   */
  private final List <String>    		 		listComment 				= new ArrayList<String>();  /* Almacena los comentarios de las UTEs configurados en el informe_criterio*/
  /**
   * Being a TreeMap, iteration runs in ascending start date, so week numbers 1..n follow calendar
   * order and lastKey is the latest week start.
   */
  private final SortedMap <Date,String>				    hasPeriods          = new TreeMap<Date,String>();  /** Recupera las periodos, Key: fecha inicio y valor 0(%) o 1(Calculatepara CVU) */
  private final List <Long>                         listUte             = new ArrayList <Long> (); /* Almacena las UTEs configuradas en el criterio del informe*/
  /**
   * Holds only measures whose periodicity passed isValidPeriodicityMeasure. Every entry gets a BDI
   * reading request. A lookup that finds nothing in createStructureUteUsina leaves that column's
   * value unset.
   */
  private final Map<String, CenBdiIgMeasureData>    hDataMeasure        = new HashMap <String, CenBdiIgMeasureData> ();     /** Almacena los códigos de medida clave (id_ig+seqelement+id_mc) y datos (codmedida,descripción ute*/
  /**
   * Keys take two forms. For weeks the key is the measure code, "_" and the week start's
   * Date.toString() text. For the total column it is the measure code, "_" and
   * getMonth(initNextMonth). Writer and reader must build the same form.
   */
  private final Map<String,Double>		   			hValues             = new HashMap <String, Double> ();   /** Map clave medida_fecha y almacena valor */
  /**
   * Grouped by the element id in the first column of the OPE interventions query;
   * createStructureForReport attaches each list to the UTE with the same id.
   */
  private final Map<Long, List<CenBdiIgIntervReportPMOData>> hValuesInter     = new HashMap <Long, List<CenBdiIgIntervReportPMOData>> ();  /** Almacena datos Intervenciones, Key: Id_Element_centrales */
  /**
   * Maps the element id, as text, to its functional name from CENBDE_V_ELEMENTOS. It is loaded
   * only once no error has been raised and is read for report rows and for getMeasurement error
   * messages.
   */
  private Map<String,String>                        hNameElement        = null;
  /**
   * Filled by loadDataSubmarket with the first query column (element id as text) as key and the
   * second as value; read per UTE in createStructureForReport.
   */
  private Map<String,String>                        hNameSubMarket        = new HashMap <String, String>();

	/**
	 * Entry point. It opens one pooled BDI connection and derives the dates, then fills listData
	 * and hands it back in hDatas under the keys data, dateInitPeriod, dateEndPeriod and
	 * dateFilter. Validation problems are not thrown: they are collected in hError and stop the
	 * later steps. The connection is committed only when the run completes without an exception
	 * and is freed in every case.
	 */
	public void getDataReport (Map<String,String> hError,         Map<Object, Object> hDatas, ICenBdiReportFieldsRequest requestData)  throws SQLException, InvalidRequest, GcqsQuerySystemException, BusinessRuleException
	{
		Log.getInstance().trace("Inicio - Obtener datos para el Informe PMO");
		Log.getInstance().trace("==========================================");
		List <CenBdiIgUsinaReportPMOData>     listData             = new ArrayList <CenBdiIgUsinaReportPMOData>();    /* Almacena la información de Parcelas y subnodos. Una fila de este lista, tendrá todos los datos a generar para mandar al Informe */
    String                                          strLanguageBDI          = null;
    String                                          strDBProfileBDI         = null;
    Date                                      dateGen = null; 
    Locale                                  locale = null;
    Connection                              connBdi = null;


    /** OBTENER DATOS NECESARIOS PARA PODER CONECTARNOS A LA BBD BDI **/
        PropertiesLoader propertiesLoader   = PropertiesLoader.getInstance();
        // The profile is read before the try, so a failure here happens before any connection
        // exists and nothing needs to be freed.
        Properties propiedades                        = propertiesLoader.getProperties(_SZFILEPROPERTIESGENERAL_BDI);
        //Perfil de conexión con ocen-bdi
        strDBProfileBDI = propiedades.getProperty(_CTE_DB_PROFILE_NAME);
 	try {
      try {		    
	    Properties propComun = propertiesLoader.getProperties(_SZFILEPROPERTIESCOMUN_BDI);	
	    strLanguageBDI = propComun.getProperty(_CTE_LANGUAGE_CODE);
            // The locale only selects the resource bundle; it plays no part in date parsing, which
            // relies on sPatron.
            locale = new Locale(strLanguageBDI);
	    } catch (Exception e) {
                   locale = new Locale("es");
               }
          /** Recuperar bundle **/
          ResourceBundle oBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", locale);
          
        /* Se obtiene la conexion a bbb de bdi*/
        connBdi = Pool.getInstance().getConnection(strDBProfileBDI, this.getClass()
                                .getName());  
        
        /** Obtener la fecha de generación recibída en el periodo*/
        String period = requestData.getGlobal().getListFields().getDataField(_ORDER_FIELDS_PERIODS).getDataFields(); 
        Log.getInstance().trace("Fecha Recibida: "+ period);
        // calculatePeriod records configuration errors in hError and then returns null without
        // setting the period dates. generateDataReport still runs its first loads but skips every
        // step guarded by an empty hError.
        dateGen = calculatePeriod(hError, period, requestData.getGlobal().getIdReport(), connBdi, oBundle);
                        
        
        /** Generar informe PMO**/
        generateDataReport(hError, listData, requestData, dateInitPeriod, dateGen, connBdi, oBundle);
              

 	    // listData is empty when any step recorded an error, so callers must check hError before
 	    // using these values.
 	    hDatas.put("data", listData);
 	    hDatas.put("dateInitPeriod", dateInitPeriod);   
 	    hDatas.put("dateEndPeriod", dateEndPeriod);   
 	    // The generation date passes through obtainDateSO with mode 2, while calculatePeriod used
 	    // mode 0 on the same date to get the period start.
 	    hDatas.put("dateFilter", CenBdiIgCommonHelper.obtainDateSO(dateGen, connBdi, oBundle, 2));
 	    
 	Log.getInstance().trace("==========================================");
 	Log.getInstance().trace("Fin - Obtener datos para el Informe PMO");
 	// The commit makes permanent the criterion rows updated in createStructureForReport. An
 	// exception skips it and goes straight to the finally block.
 	connBdi.commit();     
      }
   finally
     {
      //Cerrar la conexión de BDI
      try{
          // Frees the connection only while it is open. The pool call, not close(), returns it to
          // the profile it came from.
          if  (connBdi != null && !connBdi.isClosed())
				{
                    Pool.getInstance().freeConnection(strDBProfileBDI, this.getClass().getName(), connBdi);                         
 		        }

        }catch  (SQLException e) 
              {
	          // A failure while freeing is only logged, so it cannot replace an exception already
	          // propagating from the try block.
	          Log.getInstance().error("Exception al cerrar la conexión con BDI: " + e.toString());
              }
	  }
       }
      
	/**
     * Descripción: Genera la estructura de datos para el informe, informa los datos a la clase listData
     * @param Map<String,String> hError, Almacena los posibles errores
     * @param List <CenBdiIgUsinaReportPMOData> listData, Almacena los datos
     * @param ICenBdiReportFieldsRequest requestData, Datos recibidos del formulario a traves de la petición
     * @param dateInitPeriod, Fecha de inicio del periodo
     * @param dateGen, Fecha de Generación del informe
     * @param Connection conn, conexion a la BBDD
     * @param ResourceBundle oBundle, bundle para lanzar las traducción de los mensajes
	 * @throws InvalidRequest
     * @throws SQLException
     * @throws GcqsQuerySystemException 
     * @throws BusinessRuleException
	 * 
	 */

	public void generateDataReport (Map<String,String> hError, List <CenBdiIgUsinaReportPMOData>     listData, ICenBdiReportFieldsRequest requestData, Date dateInitPeriod, Date dateGen,  Connection conn, ResourceBundle oBundle) throws SQLException, InvalidRequest, GcqsQuerySystemException, BusinessRuleException
	{
     
        //Cargar las constantes de IG y MC
        loadCte();
        // The cast requires that ResourceBundle.getBundle returned a CenBdiResourceBundle; its
        // getString(key, args) form is used by the later steps to format messages with arguments.
        CenBdiResourceBundle oBundleBdi = (CenBdiResourceBundle) oBundle;         
        /** Obtener UTEs e informe y su comentario **/        
        CenbdiIgReportPMOHelper.obtainUteUsineReport(conn, requestData.getGlobal().getIdReport(), hError, oBundle, listUte);
        // Comments come from the request fields, while the UTE list above comes from the report
        // configuration in the database; the two are checked for equal size below.
        CenbdiIgReportPMOHelper.getCommentUte(requestData, listComment);
        
        //Recuperar el submercado de las UTEs
        loadDataSubmarket(requestData, conn, oBundleBdi);
        
        // Index i of listComment belongs to index i of listUte, so a size mismatch would attach
        // comments to the wrong UTE or run past the end of one list.
        if (listUte.size() != listComment.size())
        {
           //Error comentarios de UTEs incorrecta
            hError.put("ErrorPMO_NotUteComment", oBundleBdi.getString("ErrorPMO_NotUteComment"));                                                       
        }

        // Every later stage runs only if hError is still empty, including errors left by
        // calculatePeriod.
        if  (hError.isEmpty())
        {                                               
            Log.getInstance().trace("Cargando nombre de las UTEs Configuradas");
            //Recuperar los nombres de las UTEs      
            hNameElement = CenBdiIgCommonHelper.getFieldsDinamicView("CENBDE_V_ELEMENTOS", CenbdiIgReportPMOHelper.getUtes(listUte),"ID_SECUENCIAL_ELEMENTOS", "NOM_FUNCIONAL", conn, oBundle);   
            /** Obtener info del Periodo Semanal **/            
            CenbdtPeriodo oPeriodo = CenbdtPeriodo.read(conn, Long.valueOf(CenBdiShared.getBdiPeriodicityWeekBdm()));               
                                   
            /* genera los periodo semanales y los almacena en el contenedor hasPeriods*/
            generatePeriods(dateInitPeriod, conn);     
            
            /** Recuperar los códigos de medidas **/
            loadDataMeasures(hError, requestData, oPeriodo, conn, oBundleBdi);
        
            // loadDataMeasures may have left periodicity or missing-measure errors, so values are
            // not read unless every measure was found and valid.
            if  (hError.isEmpty())
            {
               //Obtener la fecha última del periodo y primero                              
               Date dateLastPeriod = hasPeriods.lastKey();
                // lastKey needs at least one generated week, because an empty TreeMap throws
                // NoSuchElementException. Moving one weekly period forward makes the reading range
                // cover the whole last week.
                dateLastPeriod = CenBdiPeriodicitiesManagement.addPeriodDate(conn, dateLastPeriod, oPeriodo,1);
              
               Date dateFirsPeriod =  new Date();
               // The new Date() is overwritten at once. Starting one weekly period before
               // dateInitPeriod widens the BDI range at the front, although only calculable week
               // starts are looked up afterwards.
               dateFirsPeriod = CenBdiPeriodicitiesManagement.addPeriodDate(conn, dateInitPeriod, oPeriodo,-1);
              
               /** Recuperar info desde BDI **/
               getMeasurement(hError,requestData, dateFirsPeriod, dateLastPeriod,conn, oBundleBdi );
               
               if (hError.isEmpty())
               {
                               
               /** Recuperar valores del mes siguiente**/

                getMeasurementNexMonth(hError, requestData,  oPeriodo, conn, oBundleBdi);

               // The order matters: getMeasurement fills the weekly keys of hValues and
               // getMeasurementNexMonth the month keys, and both must be complete before
               // createStructureForReport reads them.
               if (hError.isEmpty())
               {
                //Cargar el contenedor de intervenciones
                calculateInterventions(requestData, oBundleBdi);
                                                                       
                 if (hError.isEmpty())
                 {                                
                  // Runs only when no earlier stage failed. This is also the only place where
                  // report criterion rows are written.
                  createStructureForReport(listData, requestData.getGlobal().getIdReport(), conn, oBundleBdi, requestData);
                 }
               }
               }
            }                         
        } 
    
     }

	     
    /**
     * Builds one CenBdiIgUsinaReportPMOData per UTE, in listUte order. For each UTE it writes the
     * comment into the report criterion row at the same position, with audit user, program and
     * date. Any SQL, register or request failure is rethrown as a CenBusinessRuleException.
     * Afterwards hValues and listUte are emptied.
     */
    private void createStructureForReport(List <CenBdiIgUsinaReportPMOData> listData, long loIdReport, Connection conn, CenBdiResourceBundle bundle, ICenBdiReportFieldsRequest requestData) throws CenBusinessRuleException
    {
        Log.getInstance().trace("Genear los estructura de Datos para enviar al informe");
        CenBdiIgUsinaReportPMOData objDataUsina = null;
        Long idElement = null;                      
        CenbdtInformeCriterio pCriterio = null;
        List<CenbdtInformeCriterio> vList = null;
      
        try
        {
            // Loads the report's UTE-type criteria sorted by orden. Row i of this list is taken to
            // be UTE i of listUte.
            vList = CenbdtInformeCriterio.search(conn," cod_informe_plantilla = "+loIdReport+" and id_tipo_criterio = (select valor from cenbdt_global_cte where global_cte ="+
                                                 " 'BDI_tipo_criterio_ute') " , "orden");
            for (int i=0;i<listUte.size(); i++)
            {
         
              idElement =  listUte.get(i);
              Log.getInstance().trace("UTE: "+idElement);
              objDataUsina = new CenBdiIgUsinaReportPMOData();
              // Valid only because generateDataReport checked that listComment and listUte have
              // the same size.
              objDataUsina.setComment(listComment.get(i));      
              objDataUsina.setNameElement(hNameElement.get(String.valueOf(idElement)));   
              objDataUsina.setNameSubmarket(hNameSubMarket.get(String.valueOf(idElement)));   
              // The order number is 1-based: the first UTE gets 1.
              objDataUsina.setNumOrderCriteria(i+1);
              objDataUsina.setListSubNodes(createStructureUteUsina(idElement, conn, requestData, bundle));
         
              if (hValuesInter.containsKey(idElement))
              {
                  objDataUsina.setListDataInterv(hValuesInter.get(idElement));
              }

              // When there are fewer criterion rows than UTEs, the extra UTEs are still added to
              // the report but no row is updated for them.
              if (!vList.isEmpty()  && vList.size() > i )
              {
                  pCriterio = vList.get(i);
                  pCriterio.setValor(objDataUsina.getComment());
                  // The update date is the current day as a java.sql.Date; the update user is the
                  // request user's id converted to text.
                  pCriterio.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                  pCriterio.setUpdateProgram(this.getClass().getName());
                  pCriterio.setUpdateUser(requestData.getUser().getId() +"");
                  pCriterio.update(conn);
              }
                listData.add(objDataUsina);
            }
        } catch (SQLException e)
        {
             throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        } catch (GcgcCorruptedRegisterException e)
        {
             throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        } catch (InvalidRequest e)
        {
             throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        }

        // Clearing happens only after a normal return. An exception leaves both collections
        // filled.
        hValues.clear();
        listUte.clear();
    }
   
    
   /**
    * Returns one CenBdiIgParcelaReportPMOData per criterion from obtainListCriteria. Each one
    * holds a week entry per hasPeriods week, numbered from 1, plus a final total entry numbered 0.
    * The values come from hValues through the seven measures found for that criterion.
    */
   private List<CenBdiIgParcelaReportPMOData> createStructureUteUsina(Long idElem, Connection conn, ICenBdiReportFieldsRequest requestData,CenBdiResourceBundle bundle) throws CenBusinessRuleException
   {
   
        CenBdiIgWeekReportPMOData objWeek = null;
        List<CenBdiIgParcelaReportPMOData> listParcelas = new ArrayList<CenBdiIgParcelaReportPMOData>();
        Iterator<Map.Entry<Date, String>> iPeriods = hasPeriods.entrySet().iterator();
        Map.Entry<Date, String> entryPeriod = null;
        CenBdiIgParcelaReportPMOData igParcelaData = null;
        List<CenBdiIgCriteriaInfo> lCriteria = null;
        CenBdiIgCriteriaInfo igCriteria = null;
        Long lIdCriteria = null;        
        CenBdiIgMeasureData dataMeasureCVU =null;
        CenBdiIgMeasureData dataMeasureInfSlight = null;
        CenBdiIgMeasureData dataMeasureInfMedium = null;
        CenBdiIgMeasureData dataMeasureInfHeavy = null;
        CenBdiIgMeasureData dataMeasurePowSlight = null;
        CenBdiIgMeasureData dataMeasurePowMedium = null;
        CenBdiIgMeasureData dataMeasurePowHeavy = null;        
        
        
        // The list order decides the row order in the report; obtainListCriteria already places
        // parcelas among the other criteria.
        lCriteria= obtainListCriteria(idElem, conn, requestData, bundle);
     
        for (int i=0;i<lCriteria.size();i++)
        {
                Date dPeriod = null;
                String periodoCalculate = _PERIOD_NOT_CALCULATE;
                List <CenBdiIgWeekReportPMOData> listWeek = new ArrayList<CenBdiIgWeekReportPMOData> (7); 
                String skey = _EMPTY_STRING;      
                int contWeek = 0;
                igCriteria = (CenBdiIgCriteriaInfo) lCriteria.get(i);
                lIdCriteria = igCriteria.loIdCriteria;
                igParcelaData = new CenBdiIgParcelaReportPMOData();
                igParcelaData.setIdSubnode(lIdCriteria);
                igParcelaData.setNameSubnode(igCriteria.strName);
                igParcelaData.setTotal(igCriteria.esTotal);
                
                /** Recuperar medidas **/
                //Medida CVU
                dataMeasureCVU = (CenBdiIgMeasureData)hDataMeasure.get(CenbdiIgReportPMOHelper.createKey(igPmo,lIdCriteria,igMCCvu));

                //Medida Inflexibilidad Carga Ligera
                dataMeasureInfSlight = (CenBdiIgMeasureData)hDataMeasure.get(CenbdiIgReportPMOHelper.createKey(igPmo,lIdCriteria,igMCInflSlight));

                //Medida Inflexibilidad Carga Media
                dataMeasureInfMedium = (CenBdiIgMeasureData)hDataMeasure.get(CenbdiIgReportPMOHelper.createKey(igPmo,lIdCriteria,igMCInflMedium));

                //Medida Inflexibilidad Carga Pesada
                dataMeasureInfHeavy = (CenBdiIgMeasureData)hDataMeasure.get(CenbdiIgReportPMOHelper.createKey(igPmo,lIdCriteria,igMCInflHeavy));

                //Medida Potencia Disponible Carga Ligera
                dataMeasurePowSlight = (CenBdiIgMeasureData)hDataMeasure.get(CenbdiIgReportPMOHelper.createKey(igPmo,lIdCriteria,igMCPowerSlight));

                //Medida Potencia Disponible Carga Media
                dataMeasurePowMedium = (CenBdiIgMeasureData)hDataMeasure.get(CenbdiIgReportPMOHelper.createKey(igPmo,lIdCriteria,igMCPowerMedium));

                //Medida Potencia Disponible Carga Pesada
                dataMeasurePowHeavy = (CenBdiIgMeasureData)hDataMeasure.get(CenbdiIgReportPMOHelper.createKey(igPmo,lIdCriteria,igMCPowerHeavy));

	            /** Recupera el inicio del periodo **/
	            iPeriods = hasPeriods.entrySet().iterator();

	            // A fresh iterator for each criterion. The week counter is declared inside the
	            // criterion loop, so every criterion restarts at week 1.
	            while (iPeriods.hasNext())
	            {
                   
	               entryPeriod = (Map.Entry<Date, String>) iPeriods.next();
	               dPeriod = entryPeriod.getKey();            	               
                   periodoCalculate = entryPeriod.getValue();                      
                   objWeek = new CenBdiIgWeekReportPMOData();
                   contWeek++;                                           
                   objWeek.setNumWeek(contWeek);  
                   // A week is calculated when it is marked "1" and either the criterion is not a
                   // parcela or the parcela's start and end dates enclose the week start, both
                   // ends inclusive. Example: a parcela from the start of week 2 to the start of
                   // week 3 calculates weeks 2 and 3 and flags weeks 1, 4 and 5 false.
                   if ((periodoCalculate.equals(_PERIOD_CALCULATE)  && !igCriteria.esParcela) ||
                       (periodoCalculate.equals(_PERIOD_CALCULATE) && igCriteria.esParcela && (igCriteria.ldtIniDate.before(dPeriod) || igCriteria.ldtIniDate.equals(dPeriod)) 
                      && (igCriteria.ldtEndDate.after(dPeriod) || igCriteria.ldtEndDate.equals(dPeriod))) )              
                   {                                              
                    //Obtener los valores                    
                    objWeek.setCalculateWeek(true);   
                    // Total rows never receive a CVU value, even when a CVU measure exists for
                    // them; the six other measures are filled regardless of esTotal.
                    if (dataMeasureCVU != null && !igParcelaData.isTotal())
                    {                                                                        
                          // The key uses the same Date object that getMeasurement used, so the
                          // Date.toString() text matches the stored key.
                          skey = dataMeasureCVU.getMeasureCode()+"_"+dPeriod;
                          if (hValues.containsKey(skey))
                          {                               
                              objWeek.setValCVU(BigDecimal.valueOf(((Double)hValues.get(skey)).doubleValue()));
                          }
                    }
                    
                    if (dataMeasureInfSlight != null)
                    {
                        skey = dataMeasureInfSlight.getMeasureCode()+"_"+dPeriod;
                        if (hValues.containsKey(skey))
                        {
                            objWeek.setValInflexibilitySlight(BigDecimal.valueOf(((Double)hValues.get(skey)).doubleValue()));
                        }
                    }
                    if (dataMeasureInfMedium != null)
                    {
                        skey = dataMeasureInfMedium.getMeasureCode()+"_"+dPeriod;
                        if (hValues.containsKey(skey))
                        {
                            objWeek.setValInflexibilityMedium(BigDecimal.valueOf(((Double)hValues.get(skey)).doubleValue()));
                        }
                    }
                    if (dataMeasureInfHeavy != null)
                    {
                        skey = dataMeasureInfHeavy.getMeasureCode()+"_"+dPeriod;
                        if (hValues.containsKey(skey))
                        {
                            objWeek.setValInflexibilityHeavy(BigDecimal.valueOf(((Double)hValues.get(skey)).doubleValue()));
                        }
                    }
                    if (dataMeasurePowSlight != null)
                    {
                        skey = dataMeasurePowSlight.getMeasureCode()+"_"+dPeriod;
                        if (hValues.containsKey(skey))
                        {
                            objWeek.setValAvailabilitySlight(BigDecimal.valueOf(((Double)hValues.get(skey)).doubleValue()));
                        }
                    }
                    if (dataMeasurePowMedium != null)
                    {
                        skey = dataMeasurePowMedium.getMeasureCode()+"_"+dPeriod;
                        if (hValues.containsKey(skey))
                        {
                            objWeek.setValAvailabilityMedium(BigDecimal.valueOf(((Double)hValues.get(skey)).doubleValue()));
                        }
                    }
                    if (dataMeasurePowHeavy != null)
                    {
                        skey = dataMeasurePowHeavy.getMeasureCode()+"_"+dPeriod;
                        if (hValues.containsKey(skey))
                        {
                            objWeek.setValAvailabilityHeavy(BigDecimal.valueOf(((Double)hValues.get(skey)).doubleValue()));
                        }
                    } 
                    
                   } else
                   {
                       objWeek.setCalculateWeek(false);
                   }
                       // Non-calculated weeks are still added, with only the week number and the
                       // false flag, so every row keeps one column per week.
                       listWeek.add(objWeek);
	            }
                            
                //Agregar Columna Total
                objWeek = new CenBdiIgWeekReportPMOData();
                // The total column is calculable for non-parcela criteria and for parcelas whose
                // range includes dateEndPeriod, both ends inclusive.
                if ((!igCriteria.esParcela )  || (igCriteria.esParcela && (igCriteria.ldtIniDate.before(dateEndPeriod) || igCriteria.ldtIniDate.equals(dateEndPeriod)) 
                && (igCriteria.ldtEndDate.after(dateEndPeriod) || igCriteria.ldtEndDate.equals(dateEndPeriod)))
                )              
                {
                  objWeek.setCalculateWeek(true);                    
                } else
                {
                   objWeek.setCalculateWeek(false);
                              
                }         
                // Number 0 marks the total column, distinct from the weeks numbered from 1.
                objWeek.setNumWeek(0);  
                if (dataMeasureCVU != null && !igParcelaData.isTotal())
                {                                                                        
                  // Total values come from the month key written by getMeasurementNexMonth. They
                  // are set whether or not the column was flagged calculable.
                  skey = dataMeasureCVU.getMeasureCode()+"_"+CenBdiDateFunctionsHelper.getMonth(initNextMonth);
                  if (hValues.containsKey(skey))
                  {                               
                    objWeek.setValCVU(BigDecimal.valueOf(((Double)hValues.get(skey)).doubleValue()));
                  }
                }                    
                if (dataMeasureInfSlight != null)
                {
                  skey = dataMeasureInfSlight.getMeasureCode()+"_"+CenBdiDateFunctionsHelper.getMonth(initNextMonth);
                  if (hValues.containsKey(skey))
                  {
                    objWeek.setValInflexibilitySlight(BigDecimal.valueOf(((Double)hValues.get(skey)).doubleValue()));
                  }
                }
                if (dataMeasureInfMedium != null)
                {
                  skey = dataMeasureInfMedium.getMeasureCode()+"_"+CenBdiDateFunctionsHelper.getMonth(initNextMonth);
                  if (hValues.containsKey(skey))
                  {
                    objWeek.setValInflexibilityMedium(BigDecimal.valueOf(((Double)hValues.get(skey)).doubleValue()));
                  }
                }
                if (dataMeasureInfHeavy != null)
                {
                  skey = dataMeasureInfHeavy.getMeasureCode()+"_"+CenBdiDateFunctionsHelper.getMonth(initNextMonth);
                  if (hValues.containsKey(skey))
                  {
                    objWeek.setValInflexibilityHeavy(BigDecimal.valueOf(((Double)hValues.get(skey)).doubleValue()));
                  }
                }
                if (dataMeasurePowSlight != null)
                {
                  skey = dataMeasurePowSlight.getMeasureCode()+"_"+CenBdiDateFunctionsHelper.getMonth(initNextMonth);
                  if (hValues.containsKey(skey))
                  {
                    objWeek.setValAvailabilitySlight(BigDecimal.valueOf(((Double)hValues.get(skey)).doubleValue()));
                  }
                }
                if (dataMeasurePowMedium != null)
                {
                  skey = dataMeasurePowMedium.getMeasureCode()+"_"+CenBdiDateFunctionsHelper.getMonth(initNextMonth);
                  if (hValues.containsKey(skey))
                  {
                    objWeek.setValAvailabilityMedium(BigDecimal.valueOf(((Double)hValues.get(skey)).doubleValue()));
                  }
                }
                if (dataMeasurePowHeavy != null)
                {
                  skey = dataMeasurePowHeavy.getMeasureCode()+"_"+CenBdiDateFunctionsHelper.getMonth(initNextMonth);
                  if (hValues.containsKey(skey))
                  {
                    objWeek.setValAvailabilityHeavy(BigDecimal.valueOf(((Double)hValues.get(skey)).doubleValue()));
                  }
                } 
                
                   // The total entry is always last, after all the weeks.
                   listWeek.add(objWeek);
                   igParcelaData.setListDataWeek(listWeek);                   
	               listParcelas.add(igParcelaData);            
        }
                   
        return listParcelas;
   }
   
   /**
    * Requests readings for every measure in hDataMeasure over the same range, dInit to dEnd, all
    * in one call. The results are merged into hValuesBdi as measure code to (reading date to
    * value). A later reading with the same code and date replaces the earlier one.
    */
   private void loadMeasureBdiCVUAndInfl(ICenBdiReportFieldsRequest requestData, Date dInit, Date dEnd, Connection conn, CenBdiResourceBundle oBundle, Map<Long,Map<Date,Double>> hValuesBdi) throws InvalidRequest, BusinessRuleException
   {
     Log.getInstance().trace("Cargado los datos de BDI, para las fechas: "+dInit+" y "+dEnd); 
     CenBdiIgMeasureData dataMeasure = null;                                              
     CenRqHeaderData header = null;                                                                       
                             
     header = new CenRqHeaderData(requestData, conn);
     header.setErrBundle(oBundle);
     //Rellenar atributos de entrada
     CenBdiMeasurementReadingsData measurementReadingsData = new CenBdiMeasurementReadingsData();
     // Execution type 1 is passed unchanged to CenBdiMeasureReadingsHelper; its meaning lies in
     // that helper.
     measurementReadingsData.setExecutionType(1);
                                
     List <CenBdiMeasureReadingsRequestData> measureRequestList = new ArrayList <CenBdiMeasureReadingsRequestData>();                            
     Iterator<Map.Entry<String, CenBdiIgMeasureData>> iMeasures = hDataMeasure.entrySet().iterator();
     Map.Entry<String, CenBdiIgMeasureData> entry = null;                                   
     while (iMeasures.hasNext())
     {
             
      entry = (Map.Entry<String, CenBdiIgMeasureData>) iMeasures.next();                
      dataMeasure = (CenBdiIgMeasureData) entry.getValue();                                                                      

      CenBdiMeasureReadingsRequestData measureRequest = null;                                 
    
      measureRequest = new CenBdiMeasureReadingsRequestData();                   
      // Both bounds go to the reading service as Timestamps taken from the Date milliseconds, so
      // any time part of dInit and dEnd is kept.
      measureRequest.setIniDate(new Timestamp(dInit.getTime()));
      measureRequest.setEndDate(new Timestamp(dEnd.getTime()));
      measureRequest.setMeasureCode(dataMeasure.getMeasureCode());              
      measureRequestList.add(measureRequest);                                                                                           
     }
                              
      /** Recuperación de datos de Bdi **/                                    
      ArrayList<CenBdiMeasureReadingsValuesData> listMeasurement = CenBdiMeasureReadingsHelper.getMeasurementReadings(header, (ArrayList <CenBdiMeasureReadingsRequestData> ) measureRequestList, measurementReadingsData);  
      CenBdiMeasureReadingsValuesData valDataBdi = null;                                  
                                                                                             
      Map <Date,Double> hAux = null;  
      for (int i=0;i<listMeasurement.size();i++)
      {
        valDataBdi = (CenBdiMeasureReadingsValuesData) listMeasurement.get(i);
        // The first reading of a code creates its inner map, and later readings of the same code
        // reuse it.
        if (hValuesBdi.containsKey(valDataBdi.getMeasureCode()))
        {
          hAux = (Map<Date,Double>) hValuesBdi.get(valDataBdi.getMeasureCode());
        } else
        {
          hAux = new HashMap <Date,Double> ();
        }
      
        // Keys are rebuilt as java.util.Date from the milliseconds. Date equality and hashing use
        // getTime(), so a lookup by a week start matches only a reading stamped at exactly that
        // instant.
        hAux.put(new Date((valDataBdi.getMeasureDate().getTime())), valDataBdi.getValue());
        hValuesBdi.put(valDataBdi.getMeasureCode(), hAux);                       
       }
       // Clears the list returned by the helper after its values have been copied into hValuesBdi.
       listMeasurement.clear();
    }
   
   /**
    * For every calculable week and every measure, it stores in hValues the BDI reading taken
    * exactly at the week start. When no such reading exists it falls back to getPreviusValue. When
    * that also yields nothing, it records a CVU or INF error and stops. dInit and dEnd only bound
    * the BDI request.
    */
   public void getMeasurement (Map<String,String> hError, ICenBdiReportFieldsRequest requestData,Date dInit, Date dEnd, Connection conn, CenBdiResourceBundle oBundle) throws InvalidRequest, BusinessRuleException, SQLException      
   {
        Log.getInstance().trace("Cargar los datos de CVU e Inflexibilidad para los periodos semanales");
        Map <Long,Map<Date,Double>> hValuesBdi = new HashMap <Long,Map<Date,Double>> ();
        Iterator<Map.Entry<String, CenBdiIgMeasureData>> iMeasures = null;
        Map.Entry<String, CenBdiIgMeasureData> entry = null;   
        CenBdiIgMeasureData dataMeasure = null;
        String skey = _EMPTY_STRING;                                                
        Double valuePrevius  =  null;
        loadMeasureBdiCVUAndInfl(requestData, dInit, dEnd, conn, oBundle, hValuesBdi);

          Log.getInstance().trace("Recorrer los datos de bdi, para la fecha y medida para los que no "+
                                  " se haya recuperada medida, se ira a buscar el valor anterior");
           /** Recupera el inicio del periodo **/             
                Iterator<Map.Entry<Date, String>> iPeriods = hasPeriods.entrySet().iterator();
                Map.Entry<Date, String> entryPeriod = null;
                Map <Date,Double> hDateBdi =  null;
                boolean exitValuePrevius = true;
                // Both loops test hError, so scanning ends at the first value that cannot be found
                // and only that one is reported.
                while (iPeriods.hasNext() && hError.isEmpty())
                {
              
                   entryPeriod = (Map.Entry<Date, String>) iPeriods.next();                   
                   // Weeks before the period start are skipped, so they never get values or cause
                   // errors.
                   if (entryPeriod.getValue().equals(_PERIOD_CALCULATE))
                   {                  
                       iMeasures = hDataMeasure.entrySet().iterator();
                       while (iMeasures.hasNext() && hError.isEmpty())
                       {
                        exitValuePrevius = true;
                        entry = (Map.Entry<String, CenBdiIgMeasureData>) iMeasures.next();                
                        dataMeasure = (CenBdiIgMeasureData)  entry.getValue();                    
                        // The key is built from the week-start Date, the same object
                        // createStructureUteUsina later uses to read it.
                        skey = dataMeasure.getMeasureCode()+"_"+entryPeriod.getKey();                                                                                                                                              
                        if (hValuesBdi.containsKey(dataMeasure.getMeasureCode()))
                        {                     
                           hDateBdi = (HashMap <Date,Double>) hValuesBdi.get(dataMeasure.getMeasureCode());
                           // A code that has readings but none exactly at this week start also
                           // goes to the previous-value lookup.
                           if (hDateBdi.containsKey(entryPeriod.getKey()))
                           {
                             Log.getInstance().trace("Valor de BDI: "+skey+" value: "+hDateBdi.get(entryPeriod.getKey()));
                             hValues.put(skey, ((Double)hDateBdi.get(entryPeriod.getKey())));   
                           } else
                           {
                               exitValuePrevius = false;
                           }
                         
                        } else
                        {
                            exitValuePrevius = false;
                        }
                        
                       
                        if (!exitValuePrevius)
                        {
                           //Se buscan los datos anteriores
                            valuePrevius = CenbdiIgReportPMOHelper.getPreviusValue(dataMeasure.getMeasureCode(), (Date)entryPeriod.getKey(), conn);
                           // getPreviusValue receives the week start, so the value found comes
                           // from the database directly, not from the readings loaded above.
                           if (valuePrevius != null)
                           {                           
                             Log.getInstance().trace(_ULTIMO_VALOR+skey+" value: "+valuePrevius);
                             hValues.put(skey, valuePrevius);  
                           } else                        
                           {
                              Log.getInstance().trace(_ULTIMO_VALOR+skey+" No se ha encontrado");
                              Object [] arg = new Object [2];
                              // The message shows the element's functional name, looked up by the
                              // measure's element id, and the week start formatted by
                              // convertDateToString.
                              arg [0] = hNameElement.get(String.valueOf(dataMeasure.getIdElement()));
                              arg [1] = CenBdiDateFunctionsHelper.convertDateToString((Date)entryPeriod.getKey(), _EMPTY_STRING);                                                                                        
                              // Errors on CVU measures use the CVU key; every other management
                              // criterion uses the INF key.
                              if (dataMeasure.getIdManageCriteria().longValue() == igMCCvu)
                              {
                                hError.put(_ERROR_CVN, oBundle.getString(_ERROR_CVN, arg));
                              } else
                              {
                                hError.put(_ERROR_INF, oBundle.getString(_ERROR_INF, arg));
                              }                           
                           }                                                                                            
                         }
                             
                       } 
                   }
                }
       // The readings map is local to this call; clearing it only drops the references once the
       // needed values sit in hValues.
       hValuesBdi.clear();
   }
    
      /**
       * Fills the month key of hValues for every measure, used by the total column. It averages
       * the BDI readings from the first reading date up to dateEndPeriod. A measure without
       * readings falls back to the value before initNextMonth, and failing that an error is
       * recorded and the scan stops. oPeriodo is not used.
       */
      public void getMeasurementNexMonth (Map<String,String> hError, ICenBdiReportFieldsRequest requestData, CenbdtPeriodo oPeriodo, Connection conn, CenBdiResourceBundle oBundle) throws InvalidRequest, BusinessRuleException, SQLException      
      {
          Log.getInstance().trace("Cargar los datos de CVU e Inflexibilidad para el mes siguiente: "+initNextMonth);
          Iterator<Map.Entry<String, CenBdiIgMeasureData>> iMeasures = null;
          Map.Entry<String, CenBdiIgMeasureData> entry = null;   
          CenBdiIgMeasureData dataMeasure = null;
          Date dtNextMonth = new Date();              
          Double valuePrevius  =  null;
          String skey = _EMPTY_STRING;                                                
          Map <Long,Map<Date,Double>> hValuesBdi = new HashMap <Long,Map<Date,Double>> ();
          //Fecha inicio primer periodo legal del mes
          if (!CenBdiDateFunctionsHelper.isDayWeek(initNextMonth, 7))
          {
            //Se va a coger el último periodo del mes
            dtNextMonth = CenBdiDateFunctionsHelper.getDayFromDate(initNextMonth,7,-1);
          } else
          {
            // The day-7 check and the shift are done by CenBdiDateFunctionsHelper. When
            // initNextMonth already satisfies the check, it is used as is.
            dtNextMonth = initNextMonth;
          }
          // The range ends at dateEndPeriod, the last day of the month after the requested date,
          // so the average covers readings up to that day.
          loadMeasureBdiCVUAndInfl(requestData, dtNextMonth, dateEndPeriod, conn, oBundle, hValuesBdi);
          
          Log.getInstance().trace("Recorrer los datos de bdi, para la fecha y medida para los que no "+
                                        " se haya recuperada medida, se ira a buscar el valor anterior");
          Map <Date,Double> hValuesDate = null;
          //Calcular la media
          Double dAverage = null;                
          iMeasures = hDataMeasure.entrySet().iterator();
         // Like getMeasurement, the loop stops at the first measure that has neither readings nor
         // a previous value.
         while (iMeasures.hasNext() && hError.isEmpty())
                            
         {                    
            entry = (Map.Entry<String, CenBdiIgMeasureData>) iMeasures.next();                
            dataMeasure = (CenBdiIgMeasureData)  entry.getValue();                    
          
            if (hValuesBdi.containsKey(dataMeasure.getMeasureCode()))
            {                
                hValuesDate = (HashMap <Date,Double>) hValuesBdi.get(dataMeasure.getMeasureCode());
                Log.getInstance().trace("Calcular la media de la medida "+dataMeasure.getMeasureCode());          
                // calculateAverage works on all readings loaded for the code in the range; any
                // reading date counts, not only week starts.
                dAverage = CenbdiIgReportPMOHelper.calculateAverage(hValuesDate);                                                   
                skey = dataMeasure.getMeasureCode()+"_"+CenBdiDateFunctionsHelper.getMonth(initNextMonth);
                Log.getInstance().trace("Valor AVG: "+skey+" valor: "+dAverage);
                hValues.put(skey, dAverage);                            
            } else
            {
                   
              //Se buscan los datos anteriores
              valuePrevius = CenbdiIgReportPMOHelper.getPreviusValue(dataMeasure.getMeasureCode(), initNextMonth, conn);
               // The previous value is looked up before initNextMonth, not before dtNextMonth.
               if (valuePrevius != null)
               {                                
                 skey = dataMeasure.getMeasureCode()+ "_"+CenBdiDateFunctionsHelper.getMonth(initNextMonth);                          
                 hValues.put(skey, valuePrevius);  
                 Log.getInstance().trace(_ULTIMO_VALOR+skey+" value: "+valuePrevius);
               } else                        
               {                               
                 Log.getInstance().trace(_ULTIMO_VALOR+skey+" No se ha encontrado");  
                 Object [] arg = new Object [2];
                 // Unlike getMeasurement, this message receives the raw element id instead of the
                 // functional name.
                 arg [0] = dataMeasure.getIdElement();
                 arg [1] = CenBdiDateFunctionsHelper.convertDateToString(initNextMonth, _EMPTY_STRING);                                                                                        
                 if (dataMeasure.getIdManageCriteria().longValue() == igMCCvu)
                 {
                   hError.put(_ERROR_CVN, oBundle.getString(_ERROR_CVN, arg));
                 } else
                 {
                   hError.put(_ERROR_INF, oBundle.getString(_ERROR_INF, arg));
                 }                           
                }                                                                                                                
            }
        }
     
      }
   
   
   /**
    * Must run before loadDataMeasures and every hDataMeasure lookup, because those use these
    * fields as query values and as key parts.
    */
   private void loadCte()
   {
       Log.getInstance().trace("Carga de Constantes");
       igPmo           =    CenBdiShared.getBdiIgPMO();	
       igMCCvu         =    CenBdiShared.getBdiIgManageCriteriaCVU(); 	
       igMCInflSlight  =    CenBdiShared.getBdiIgManageCriteriaInfl();  	
       igMCInflMedium  =    CenBdiShared.getBdiIgManageCriteriaInflMed(); 	
       igMCInflHeavy   =    CenBdiShared.getBdiIgManageCriteriaInflHeavy(); 	
       igMCPowerSlight =    CenBdiShared.getBdiIgManageCriteriaPowerSlight(); 	
       igMCPowerMedium =    CenBdiShared.getBdiIgManageCriteriaPowerMedium(); 	
       igMCPowerHeavy  =    CenBdiShared.getBdiIgManageCriteriaPowerHeavy(); 
   }
	
	/**
	 * Runs the configured query with UTEs, IG and management criteria and turns each record into a
	 * CenBdiIgMeasureData. Records with a positive code that pass the periodicity check go into
	 * hDataMeasure. The rest become hError entries: a periodicity error per code, or a
	 * missing-measure error when the code is zero or negative.
	 */
	private void loadDataMeasures (Map<String,String> hError, ICenBdiReportFieldsRequest requestData, CenbdtPeriodo oPeriodo,Connection conn, CenBdiResourceBundle oBundleBdi) throws InvalidRequest, GcqsQuerySystemException, SQLException
    {
        Log.getInstance().trace("Cargar las medidas configuradas en las diferentes IG, necesarias para el calculo");            
        
        Object arg [] = null;
        Object[][] obQueryValue = new Object[1][3];
        // Wrapping oPeriodo.getEqvRefSsF() in a Long gives the value compared with each measure by
        // isValidPeriodicityMeasure.
        Long lonSecondPeriod = new Long(oPeriodo.getEqvRefSsF());        
        String [] lIgs = {String.valueOf(igPmo)};
        String [] lmc  = {String.valueOf(igMCCvu),String.valueOf(igMCInflSlight),String.valueOf(igMCInflMedium),
                        String.valueOf(igMCInflHeavy),String.valueOf(igMCPowerSlight),String.valueOf(igMCPowerMedium),
                            String.valueOf(igMCPowerHeavy)};                                            
        String[] lUtes = CenbdiIgReportPMOHelper.getUtes(listUte);
        Log.getInstance().trace("Datos para realizar la consulta");
        Log.getInstance().trace("IGS: "+ Arrays.toString(lIgs));
        Log.getInstance().trace("UTE: "+ Arrays.toString(lUtes));
        Log.getInstance().trace("MANAGE_CRI: "+ Arrays.toString(lmc));
        // The query reads its parameters by position: column 0 holds the UTE ids, column 1 the
        // single IG and column 2 the seven management criteria, all as text arrays.
        obQueryValue[0][1] = lIgs;
        obQueryValue[0][0] = lUtes;       
        obQueryValue[0][2] = lmc;
                
        List vecQS = CenBdiIgCommonHelper.callQuerySystem(obQueryValue, "CENBDT_IG_GET_INFO_REPORT_PMO_METHOD",
                              requestData.getUser().getName(),requestData.getLanguage().getLanguageCode(), requestData.getCountry().getCountryCode(), 
                              requestData.getUser().getId(), requestData.getProfile().getId(), oBundleBdi, conn);               
        
         Long codMeasure = null;                
        // A null result adds no measures and no errors; getMeasurement then finds no measure to
        // iterate over.
        if(vecQS != null)
		{
            List queryNumberOne  = (List) vecQS.get(0);
            Iterator iterator = queryNumberOne.iterator();	
            if( iterator != null ) 
			{                    
                CenBdiIgMeasureData objDataMeasure = null;
				while(iterator!=null && iterator.hasNext()) 
				{
                    Object[] record = (Object[]) iterator.next();
                    
                    // record[0] must be numeric text; a null column would become the string "null"
                    // and new Long would throw NumberFormatException.
                    codMeasure = new Long(record[0]+"");
                    if (codMeasure != null && codMeasure > 0)
                    {
                        objDataMeasure = new CenBdiIgMeasureData();
                        objDataMeasure.setMeasureCode(codMeasure);
                        objDataMeasure.setDesElement(record[1]+"");
                        objDataMeasure.setIdElement(new Long(record[2]+""));
                        objDataMeasure.setIdManageCriteria(new Long(record[3]+""));
                        objDataMeasure.setPeriodicity(record[4]+"");
                        objDataMeasure.setRefNumSecond(new Long(record[5]+""));
                        objDataMeasure.setIdInfoManagament(new Long(record[6]+""));                               
                        
                        // Measures that fail this check are left out of hDataMeasure, and the
                        // error also stops every later stage.
                        if (CenbdiIgReportPMOHelper.isValidPeriodicityMeasure(lonSecondPeriod, objDataMeasure))
                        {                   
                            hDataMeasure.put(CenbdiIgReportPMOHelper.createKey(objDataMeasure), objDataMeasure);                                  
                        } else
                        {
                            //La periodicidad de la medida no corresponde al periodo indicado
                            arg = new Object[1];
                            arg[0] = objDataMeasure.getMeasureCode(); 
                            // The key ends with the measure code, so each rejected measure gets
                            // its own entry instead of overwriting another.
                            hError.put("ErrorPMOPeriodicity"+objDataMeasure.getMeasureCode(), 
                                    oBundleBdi.getString("ErrorPMOPeriodicity", arg));                        
                        }                    
                    } else
                    {                                                                                                              
                        arg = new Object [3];
                        arg [0] = record[7]+"";
                        arg [1] = record[1]+"";
                        arg [2] = record[8]+"";
                        // The key joins columns 6, 2 and 3 as numbers with no separator, giving
                        // one entry per missing measure combination.
                        hError.put(_ERROR_PMO_NOT_MEASURE+(new Long(record[6]+""))+(new Long(record[2]+""))+(new Long(record[3]+"")), 
                                oBundleBdi.getString(_ERROR_PMO_NOT_MEASURE, arg));
                    }                                    
				 }
			}
		}
    }
	
	
	/**
	 * Finds the calendar week starting on dtBegin, then loads all weeks of the same year and month
	 * ordered by n_semana_mes. Each start date goes into hasPeriods with its calculate flag.
	 * initNextMonth is set to the day after the last week ends. When dtBegin is null nothing is
	 * added and initNextMonth stays at the current time.
	 */
	public void generatePeriods (Date dtBegin, Connection conn) throws CenBusinessRuleException, SQLException
	{        
		  List lPeriodosSO = null;
          String strWhere = null;
          Calendar cal = Calendar.getInstance();     
          CenbdtCalendarioSemana pCalendario = null; 
          Log.getInstance().trace("Generación de los diferentes periodos semanales según Semana Operativa");        
          // Resetting here means a call with a null start leaves initNextMonth at the current
          // moment, not at a previous month.
          initNextMonth = new Date();
	     if (dtBegin == null)
	     {
			Log.getInstance().trace("[generatePeriods] No se han generado periodos, la fecha de inicio es nula");
	     } else
	     {
	          // The date is compared without its time through to_date with the yyyy-mm-dd format
	          // produced by SQLLanguageHelper.
	          strWhere = "fecha_inicio = to_date('"+SQLLanguageHelper.simpleDateWithoutTime(dtBegin) + "', 'yyyy-mm-dd')";
              List lCalendarioSO = CenbdtCalendarioSemana.search(conn,strWhere, null);
              if (!lCalendarioSO.isEmpty())
              {
                pCalendario = (CenbdtCalendarioSemana)lCalendarioSO.get(0);              
              }
             
              // dtBegin must be the start date of a row in the week calendar, since that row
              // supplies the year and month searched next.
              strWhere = "(anio = "+pCalendario.getAnio()+" and mes = "+pCalendario.getMes()+" )";              
              lPeriodosSO = CenbdtCalendarioSemana.search(conn,strWhere, "n_semana_mes");
            
	          for (int i =0 ; i< lPeriodosSO.size(); i++ )
	             { 

                    pCalendario = (CenbdtCalendarioSemana) lPeriodosSO.get(i);
	                // Example: in a month with five weeks where dtBegin is the third week's start,
	                // weeks 1 and 2 are flagged "0" and weeks 3 to 5 "1". A week starting exactly
	                // on dtBegin is not before it, so it is calculated.
	                if ( pCalendario.getFechaInicio().before(dtBegin))
	                {	     
	                   hasPeriods.put(pCalendario.getFechaInicio(), _PERIOD_NOT_CALCULATE);                 
                       
                       Log.getInstance().trace(_PERIODO+pCalendario.getFechaInicio()+_SEPARATOR+_PERIOD_NOT_CALCULATE);
	                }
	                else             
	                {             	        
	                   hasPeriods.put(pCalendario.getFechaInicio(), _PERIOD_CALCULATE);
                       Log.getInstance().trace(_PERIODO+pCalendario.getFechaInicio()+_SEPARATOR+_PERIOD_CALCULATE);
	                }
	             }
                
                // After the loop pCalendario holds the last week by n_semana_mes, so initNextMonth
                // is that week's end date plus one day.
                cal.setTime(pCalendario.getFechaFin());                
                cal.add(Calendar.DAY_OF_MONTH,1); 
                initNextMonth =  cal.getTime();
	      }
    }
	

    /**
     * Reads the report's criterion with orden 1. That criterion must be a date criterion whose
     * subtipo gives the pattern for parsing the period; otherwise an error goes into hError and
     * null is returned. On success it returns the parsed date and sets dateInitPeriod and
     * dateEndPeriod.
     */
    private Date calculatePeriod (Map<String,String> hError, String period, Long idReport, Connection connBdi, ResourceBundle oBundle) throws SQLException
    {
        Log.getInstance().trace("Se calcula la fecha de inicio y fin del periodo, se obtiene el formato definido en el informe"+
                                " pra el campo fecha");
        CenbdtInformeCriterio obj = null;
        // Only the first row returned is used; an empty result means the report has no criteria
        // and is recorded as a date-format error.
        Vector vResult = CenbdtInformeCriterio.search(connBdi, "orden = 1 and cod_informe_plantilla = "+idReport,"");
        Date  dtReturn = null;
        if (!vResult.isEmpty())
        {
          //Esta debe ser la fila, obtener campo getSubtipoCriterio
          obj = (CenbdtInformeCriterio) vResult.get(0);
          if (obj.getSubtipoCriterio() != null && !obj.getSubtipoCriterio().equals(_EMPTY_STRING))
          {
              // An empty or null subtipo is checked first, so a criterion of another type without
              // a subtipo reports the format error, not the "not a date" error.
              if (!obj.getIdTipoCriterio().equals(CenBdiShared.getBdiTypeCriteriaDate()))
              {
                Log.getInstance().trace("El informe "+idReport+" no tiene configurado como primer parámetro una fecha");
                hError.put("ErrorParamPMONotDate", oBundle.getString("ErrorParamPMONotDate"));
              }else
              {           
                sPatron = obj.getSubtipoCriterio();                
                Log.getInstance().trace("Se recupera el patron configurado en el campo "+
                                        "getSubtipoCriterio de CenbdtInformeCriterio para el informe: "+idReport);
              }
          }else
          {Log.getInstance().trace("El informe "+idReport+" no tiene configurado patron en el campo "+
                                        "getSubtipoCriterio de CenbdtInformeCriterio");
            hError.put("ErrorParamPMONotDateFormat", oBundle.getString("ErrorParamPMONotDateFormat"));
          }
        } else
        {
          Log.getInstance().trace("El informe "+idReport+" no tiene criterios configurados");
          hError.put("ErrorParamPMONotDateFormat", oBundle.getString("ErrorParamPMONotDateFormat"));               
        }
                                
          if  (hError.isEmpty())
          {
           
            // Parsing uses sPatron, which is either the default or the pattern just read from the
            // criterion.
            dtReturn = CenBdiDateFunctionsHelper.convertStringToDate(period,sPatron);                    
            
            /* Se calculan las fechas de inicio y fin */            
            dateInitPeriod = CenBdiIgCommonHelper.obtainDateSO(dtReturn, connBdi, oBundle, 0);
            
            Calendar c = Calendar.getInstance();
            c.setTime(CenBdiDateFunctionsHelper.convertStringToDate(period, sPatron));
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            //Fin del periodo: último día del mes siguiente
            c.add(Calendar.MONTH, 2);  
            c.set(Calendar.DAY_OF_MONTH,1);
            c.add(Calendar.DATE,-1);
            dateEndPeriod = new Date();            
            dateEndPeriod.setTime(c.getTime().getTime());
            
            Log.getInstance().trace("Fecha Inicio Periodo: "+dateInitPeriod);
            Log.getInstance().trace("Fecha Fin Periodo: "+dateEndPeriod);
          }        
        return dtReturn;
    }

    
    /**
     * Opens its own connection to the OPE profile, queries interventions between dateInitPeriod
     * and dateEndPeriod, and appends each record to the hValuesInter list of its element. Request,
     * query and SQL failures are rethrown as CenBusinessRuleException. The OPE connection is freed
     * in the finally block.
     */
    private void calculateInterventions(ICenBdiReportFieldsRequest requestData, CenBdiResourceBundle oBundle) throws CenBusinessRuleException
    {               
       
        List queryNumberOne  = null;
        Iterator iterator = null;
        Long idElement = 0L;
        Object[] record = null;
        List <CenBdiIgIntervReportPMOData> listInter= null;
        CenBdiIgIntervReportPMOData objInter = null;
        Connection connOpe = null;
      
        
        /** OBTENER DATOS NECESARIOS PARA PODER CONECTARNOS A LA BBD OPE **/
            PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
            Properties propiedades = propertiesLoader.getProperties(_SZFILEPROPERTIESGENERAL_OPE);
            //Perfil de conexión con ocen-ope
            String strDBProfileOPE = propiedades.getProperty(_CTE_DB_PROFILE_NAME);            
                                                  
            /* Se obtiene la conexion a bbb de OPE*/
            connOpe = Pool.getInstance().getConnection(strDBProfileOPE, this.getClass()
                                    .getName());   

            // The connection is obtained before this try, so the finally block covers only
            // failures that happen once it exists.
            try{

            CenRqHeaderData header = new CenRqHeaderData(requestData, connOpe); 
            header.setErrBundle(oBundle);
          
            Object[][] obQueryValue = new Object[1][2];
            // The query receives both period bounds as Timestamps in this order; the method name
            // alone chooses the SQL.
            obQueryValue[0][0] = new Timestamp(dateInitPeriod.getTime());
            obQueryValue[0][1] = new Timestamp(dateEndPeriod.getTime());
                          
            List vecQS = CenBdiIgCommonHelper.callQuerySystem(obQueryValue, "CENOPE_GET_INTERVENTIONS_UTE_METHOD",
                         header.getUser().getName(), header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode(), 
                         header.getUser().getId(), header.getProfile().getId(), header.getErrBundle(), connOpe);   
                                               
            if(vecQS != null)
            {                
              queryNumberOne  = (List) vecQS.get(0);
              iterator = queryNumberOne.iterator();                    
                  
             while(iterator.hasNext()) 
                {
                  record = (Object[]) iterator.next();

                  // Records without an element id are skipped, since they could not be matched to
                  // any UTE.
                  if (record[0] != null)
                  {
                      idElement = new Long(record[0]+"");
                        if (hValuesInter.containsKey(idElement))
                        {
                          listInter = (List <CenBdiIgIntervReportPMOData>) hValuesInter.get(idElement);
                        } else
                        {
                           listInter = new ArrayList <CenBdiIgIntervReportPMOData> ();
                        }
                      objInter = new CenBdiIgIntervReportPMOData();
                      objInter.setGeneratingUnit(record[1]+"");
                      if (record[2] != null)
                      {
                          // The restriction value is optional; without it the field is left unset.
                          objInter.setValueRestr(new BigDecimal(record[2]+""));
                      }
                      // Each column is cast to Date and turned into text with Date.toString(), so
                      // a null column becomes "null" and a non-Date column throws
                      // ClassCastException.
                      objInter.setDateInit((Date) record[3]+"");
                      objInter.setDateEnd((Date) record[4]+"");
                      objInter.setDescription(record[5]+"");                    
                      listInter.add(objInter);
                      // Putting the list back is needed only for the first record of an element;
                      // later records have already changed the same list.
                      hValuesInter.put(idElement, listInter);
                  }
                }
            }
           }catch (InvalidRequest e)
          {
              throw CenBdiIgTreatExceptions.getBusinessRuleException(e, oBundle);
          }catch (GcqsQuerySystemException e) 
          {
              throw CenBdiIgTreatExceptions.getBusinessRuleException(e, oBundle);
          }catch (SQLException e) 
          {
              throw CenBdiIgTreatExceptions.getBusinessRuleException(e, oBundle);
          }finally
          {
              //Cerrar la conexión de OPE
              try{
                // Freed to the OPE profile, not the BDI one, because this connection came from
                // that pool.
                if  (connOpe != null && !connOpe.isClosed())
                  {
                        Pool.getInstance().freeConnection(strDBProfileOPE, this.getClass().getName(), connOpe);                         
                  }

                  }catch  (SQLException e) 
                  {
                        Log.getInstance().error("Exception al cerrar la conexión con OPE: " + e.toString());
                 }
            } 
    }
        
    
    /**
     * Queries the criteria of igPmo for the element within the period. It drops repeated ids and
     * places later parcelas in the list. When nothing is found it builds a single fallback
     * criterion from CenbdtManagementCriteria. Query failures are rethrown as
     * CenBusinessRuleException.
     */
    private List obtainListCriteria (Long loIdElem, Connection conn, ICenBdiReportFieldsRequest requestData, CenBdiResourceBundle oBundleBdi ) throws CenBusinessRuleException
    {
       List lReturn = new ArrayList();
       CenBdiIgCriteriaInfo igCriteria = null;
       /** Obtener Criterios  **/
        //IG, Elemento Central, fecha inicio, fecha fin                   
       Object[][] obQueryValue = new Object[1][4];   
       String strWhere = null;
       List lNoParcela = new ArrayList();
       boolean booParcela = false;
             
       // Parameter order in the row is IG, element, period start and period end, matching the
       // query's positions.
       obQueryValue[0][0] = igPmo;
       obQueryValue[0][1] = loIdElem;
       obQueryValue[0][2] = new Timestamp(dateInitPeriod.getTime());
       obQueryValue[0][3] = new Timestamp(dateEndPeriod.getTime());
      
       try
       {          
         List vecQS = CenBdiIgCommonHelper.callQuerySystem(obQueryValue, "CENBDT_IG_CRITERIA_PARCELA_PMO_METHOD",
                            requestData.getUser().getName(), requestData.getLanguage().getLanguageCode(), requestData.getCountry().getCountryCode(), 
                            requestData.getUser().getId(), requestData.getProfile().getId(), oBundleBdi, conn);             
          if(vecQS != null)
           {
              List queryNumberOne  = (List) vecQS.get(0);
              Iterator iterator = queryNumberOne.iterator();	
              if( iterator != null ) 
              { 
                 while(iterator!=null&&iterator.hasNext()) 
                 {
                   igCriteria = new CenBdiIgCriteriaInfo();
                   Object[] record = (Object[])iterator.next();
                   igCriteria.ldtIniDate = (Date) record[0];
                   igCriteria.ldtEndDate = (Date) record[1];
                   igCriteria.loIdCriteria = new Long(record[2]+"");
                   igCriteria.strName = record[3]+"";
                   // The flags come from columns 4 and 5 as text: only "1" sets them to true, and
                   // any other value, null included, leaves them false.
                   igCriteria.esParcela = (record[4]+"").equals("1")? true : false; 
                   igCriteria.esTotal = (record[5]+"").equals("1")? true : false;
                                                                   
                                            
                    // lNoParcela records ids only for entries appended at the end, so only those
                    // ids block a repeat; parcelas inserted later are not recorded.
                    if (!lNoParcela.contains(igCriteria.loIdCriteria))
                    {
                        // The test reduces to esParcela && booParcela. booParcela becomes true
                        // only after an append, so the list is not empty and size()-1 is a valid
                        // index. Example: A, P1, P2, T gives [A], then [A,P1], then [A,P2,P1],
                        // then [A,P2,P1,T].
                        if (igCriteria.esParcela && (!igCriteria.esParcela || (booParcela)))
                        {                  
                            lReturn.add(lReturn.size()-1, igCriteria);   
                        } else                  
                        {    
                            lNoParcela.add(igCriteria.loIdCriteria);
                            lReturn.add(igCriteria);
                            if (igCriteria.esParcela)
                            {
                                booParcela = true;
                            }
                        }
                    }                                                                     
                 }
              }       
           }
          
          //Con exactamente dos criterios solo se conserva el primero
          if (lReturn.size() == 2)
          {
            // Example: [A,P1] becomes [A]; lists of three or more entries are kept whole.
            lReturn.remove(1);
          }
          
          // The fallback uses the element's management criterion whose type is the row type of the
          // igPmo information management.
          if (lReturn.isEmpty())
          {
            // coger criterio que se ha configurado.  id_seq_element                
            strWhere = "id_seq_element = "+loIdElem+" and id_criteria_type = (select ";                
            strWhere += " id_criteria_type_row from cenbdt_info_management where id_info_management = "+igPmo+")";                
            List<CenbdtManagementCriteria> lManage = CenbdtManagementCriteria.search(conn, strWhere, null);
            if (lManage != null && !lManage.isEmpty())
            {                  
                  igCriteria = new CenBdiIgCriteriaInfo();
                  igCriteria.loIdCriteria = lManage.get(0).getIdManageCriteria();
                  igCriteria.strName = lManage.get(0).getDescription();
                  igCriteria.esParcela = false;
                  // Both dates are dateInitPeriod, but with esParcela false the date checks in
                  // createStructureUteUsina never read them.
                  igCriteria.ldtIniDate = dateInitPeriod;
                  igCriteria.ldtEndDate = dateInitPeriod;
                  lReturn.add(igCriteria);
              } 
          }
          return lReturn;
       }
       catch (SQLException e) 
       {
           // Each of the three checked exceptions is wrapped in a CenBusinessRuleException through
           // the same helper.
           throw CenBdiIgTreatExceptions.getBusinessRuleException(e, oBundleBdi);
       } catch (InvalidRequest e)
       {
           throw CenBdiIgTreatExceptions.getBusinessRuleException(e, oBundleBdi);
       } catch (GcqsQuerySystemException e)
       {
           throw CenBdiIgTreatExceptions.getBusinessRuleException(e, oBundleBdi);
       }

    }
    
 
 /**
  * Runs the submarket query for the UTE ids in listUte and stores element id to submarket name in
  * hNameSubMarket. It runs even when earlier errors are in hError.
  */
 private void loadDataSubmarket (ICenBdiReportFieldsRequest requestData, Connection conn, CenBdiResourceBundle oBundleBdi) throws InvalidRequest, GcqsQuerySystemException, SQLException
 {
   Log.getInstance().trace("Cargar los submercados");
   Object [][] obQueryValue = new Object [1][1];
   String [] lUtes = CenbdiIgReportPMOHelper.getUtes(listUte);
   obQueryValue[0][0] = lUtes;   
   List vecQS = CenBdiIgCommonHelper.callQuerySystem(obQueryValue, "CENBDT_IG_GET_SUBMERCADOS_UTE_METHOD",
                  requestData.getUser().getName(), requestData.getLanguage().getLanguageCode(), requestData.getCountry().getCountryCode(), 
                  requestData.getUser().getId(), requestData.getProfile().getId(), oBundleBdi, conn);     
    
    List queryNumberOne  = null;
    Iterator iterator = null;
    Object[] record = null;    
                                   
    if(vecQS != null)
    {                
      queryNumberOne  = (List) vecQS.get(0);
      iterator = queryNumberOne.iterator();                    
      if( iterator != null ) 
      { 
         while(iterator!=null&&iterator.hasNext()) 
         { 
           record = (Object[])iterator.next();
           // The key is the id converted to text, matching the String.valueOf lookup in
           // createStructureForReport. A null name becomes the string "null".
           hNameSubMarket.put(record[0]+"", record[1]+"");                       
         }
      }       
    }
    
    
 }

 
 /**
  * Plain holder for one criterion row. Because it is an inner class, the outer class reads and
  * writes its private fields directly. Instances come only from obtainListCriteria.
  */
 class CenBdiIgCriteriaInfo {
       private Long loIdCriteria = null;
       /**
        * esParcela switches on the date-range checks for weeks and the total column; esTotal is
        * copied into the row and keeps CVU values out of it.
        */
       private boolean esParcela = false;
       private Date ldtIniDate   = null;
       private Date ldtEndDate   = null;
       private String strName    = null;
       private boolean esTotal    = false;
  }
	
}
