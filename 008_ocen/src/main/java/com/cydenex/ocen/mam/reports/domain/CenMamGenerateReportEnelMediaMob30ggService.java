package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.measures.domain.CenMamReadAllMeasurementHelper;
import com.cydenex.ocen.mam.reports.servlets.CenMamReportEnelMediaMob30ggResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelMediaMob30ggRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelMediaMob30ggResult;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Esta clase lanza el procedimiento para generar el Report de la 
 * media de las emisiones de los últimos 30 días.
 *
 */
public class CenMamGenerateReportEnelMediaMob30ggService extends CenMamStandardService {

  
  private static final String   _ERROR_XML = "InvalidRequestXMLFormat"; //NOI18N
  private static final int      _INPUT = 0;

  // Constantes generales 
  // -------------------- 
  private static final int      _ERROR_BUSSINES_CODE = -100;
  private static final String   _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable"; //NOI18N
  private static final String   _OPERATION = "";
  private static final String   _TABLE_NAME = "CenMamMeasures"; //NOI18N
  private static final int      _INITIAL_SIZE = 100;
  /**
   * This is the number of valid PAI days averaged per group, not a count of calendar days.
   */
  private static final int      _NUM_DAYS_PAI = 30;
  /**
   * This is the minimum number of PAI hours needed for a day to count as valid.
   */
  private static final int      _HOURS_PAI_VALIDS_DAY = 6;


  /**
   * Método de representación de cadena.
   */
  @Override
  public String toString() {
    return ObjectAnalyzer.toString(this,false,true);
  }


  /**
   * Lanza el procedimiento para generar el informe.
   * @param object
   * @throws CenBusinessRuleException Error
   */
  @Override
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

    executeBusinessImpl(object);

  }
  
  
  /**
   * Ejecutar el método de negocio para generar el informe para ENEL.
   * @param object Objeto de ejecución con los resultados obtenidos
   * @throws CenBusinessRuleException Error 
   */
  private static void executeBusinessImpl(ExecuteObject object) 
      throws CenBusinessRuleException {
   

    try {
      ICenMamReportEnelMediaMob30ggRequest request = (ICenMamReportEnelMediaMob30ggRequest)(ICenMamReportEnelMediaMob30ggRequest) object.getRequest(); 
      ICenMamReportEnelMediaMob30ggRequest.GlobalReport.CenMamReport cenMamReport = request.getGlobalReport().getCenMamReport();
      ICenMamReportEnelMediaMob30ggResult result = createReportMediaMob30gg(cenMamReport,  object);
      // The requesting user is copied into the result.
      result.setUser(request.getUser());

      // getResult reads this business object back, so executeBusiness must have completed first.
      object.setBusinessObject(result);

      
    } catch(InvalidRequest e) {
      String KEY= _ERROR_XML; //NOI18N           
      // Every error path uses _ERROR_BUSSINES_CODE. Only the request-parsing message is formatted
      // with the _INPUT argument.
      String MESSAGE = (String_helper.format(object.getBundleValue(_ERROR_XML),new Integer(_INPUT)));
      throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
    } catch(InvalidResult e) {
      String KEY= _ERROR_XML; //NOI18N 
      String MESSAGE = object.getBundleValue(_ERROR_XML);
      throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
    } catch(SQLException e) {
      String KEY= _CANT_MAKE_ACTION_IN_TABLE; //NOI18N
      // The SQL error message is formatted with the operation and the measures table name.
      String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_OPERATION,_TABLE_NAME);
      throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
    }

  }

  
  /**
   * Crear el informe para ENEL con los parámetros.
   * @param rReport informe a dar de alta
   * @param object Objeto de ejecución con la información del usuario
   * @return datos del informe
   * @throws InvalidRequest Error
   * @throws InvalidResult Error
   * @throws SQLException Error al consultar datos
   * @throws CenBusinessRuleException Error recuperando información
   */
  private static ICenMamReportEnelMediaMob30ggResult createReportMediaMob30gg(ICenMamReportEnelMediaMob30ggRequest.GlobalReport.CenMamReport rReport,
                                                                              ExecuteObject object)
      throws InvalidRequest, InvalidResult, SQLException, CenBusinessRuleException {
    
    // Creación de respuesta a devolver
    ICenMamReportEnelMediaMob30ggResult result = null;
    ICenMamReportEnelMediaMob30ggResult.GlobalReport cGlobalReport = null;
    ICenMamReportEnelMediaMob30ggResult.GlobalReport.CenMamReport cReport = 
                      new ICenMamReportEnelMediaMob30ggResult.GlobalReport.CenMamReport();
    ICenMamReportEnelMediaMob30ggResult.GlobalReport.CenMamReport.GroupList cGroupList = 
      new ICenMamReportEnelMediaMob30ggResult.GlobalReport.CenMamReport.GroupList();
    ICenMamReportEnelMediaMob30ggResult.GlobalReport.CenMamReport.GroupList.Group cGroup = null;
    long num_groups = 0 ;
    String codice_group = null;
    String id_sec_elementos_group = null;
    CenMamInfoParameterMeasures oInfoParMea = null;
    
    // Variables locales
    Calendar calRefDate = Calendar.getInstance();
    Calendar calMinPower = Calendar.getInstance();
    Calendar calBeginDate = Calendar.getInstance();
    Calendar calEndDate = Calendar.getInstance();
    Calendar calEndAux = Calendar.getInstance();
    Hashtable hsMeasurements = null;
    int iNumDaysPai = 0;
    boolean lbEnd = false;        
    CenMamInfoMeasuresMob30gg infoGroup = null;
    ICenMamReportEnelMediaMob30ggRequest.GlobalReport.CenMamReport.GroupList rListGroups = rReport.getGroupList();

    // Variables temporales
    ICenMamReportEnelMediaMob30ggRequest.GlobalReport.CenMamReport.GroupList.Group rGroup = null;
    
    
    calRefDate.setTime(rReport.getRefDate());

    // Obtener el número de grupos del grupoList
    num_groups = rListGroups.getGroupCount();
    
    // Para cada grupo
    for(int i = 0; i < num_groups; i++) {
      rGroup = rListGroups.getGroup(i);      
      id_sec_elementos_group = rGroup.getIdSecuencialElementos();
      cGroup = new ICenMamReportEnelMediaMob30ggResult.GlobalReport.CenMamReport.GroupList.Group();
      // Any CenBusinessRuleException raised for one group leaves that group out of the report, and
      // the remaining groups are still processed. SQL and XML errors are not caught here and abort
      // the whole report.
      try {
        
        // Recuperar su código de característica de elemento
        codice_group = CenMamReportCalculationHelper.getValueCharacteristicEle(Long.parseLong(CenMamShared.getRestTypeCodGrupoEnel()),id_sec_elementos_group,object);
        
        oInfoParMea = getMeasuresInfo(id_sec_elementos_group,object);
        // A group with no power measure makes getMinDate throw, so such a group never reaches the
        // averages and is left out.
        calMinPower = getMinDate(oInfoParMea.getIdMeasurePower(),object);
        // Si la fecha mínima de potencia es menor que la fecha de referencia
        if(calRefDate.after(calMinPower)) {
          // Only groups whose earliest power data is before the reference date get an entry. Other
          // groups add nothing to cGroupList.
          infoGroup = new CenMamInfoMeasuresMob30gg();         
          iNumDaysPai = 0;
          lbEnd = false;
          // The first window ends at the reference date.
          calBeginDate = (Calendar)calRefDate.clone();
          
          // Iniciar cálculo de fechas de consulta de medidas
          calEndDate = (Calendar)calRefDate.clone();
          // Each pass of this loop reads one window of up to 30 calendar days, walking back from
          // the reference date. It stops once 30 valid PAI days have been collected in total, or
          // once a window reaches the earliest power data. For example, if the first window only
          // yields 12 valid days, a second window ending 30 days earlier is read, and so on.
          while(iNumDaysPai < _NUM_DAYS_PAI && lbEnd == false) {
            calEndDate = (Calendar)calBeginDate.clone();             
            // Ajustar las horas de los límites del intervalo de consulta
            calEndDate.set(Calendar.HOUR,0);
            // The old start is first cloned into calEndDate, so each new window ends where the
            // previous one began and the windows never overlap.
            calBeginDate.add(Calendar.DATE, -30);
            calBeginDate.set(Calendar.HOUR,1);
            
            // Si la fecha de consulta es menor que la menor con datos, consultamos desde esa fecha
            if (calBeginDate.before(calMinPower)) {
              // Clamping to the earliest power date means no query reaches before the first stored
              // data, and lbEnd makes this the last pass even if fewer than 30 valid days were
              // found.
              calBeginDate = (Calendar)calMinPower.clone();
              lbEnd = true;
            }
            // descargamos todas las medidas para un intervalo de fechas dado
            calEndAux = (Calendar)calEndDate.clone();
            // The query end is one hour past calEndDate so that the last hour of the window is
            // included in the loaded data. calEndDate itself is kept unshifted for the day walk.
            calEndAux.add(Calendar.HOUR,1);
            // The running total iNumDaysPai is passed on to calculateValuesParams, so its day loop
            // stops as soon as the overall count reaches 30. The sum therefore never exceeds
            // _NUM_DAYS_PAI across passes.
            hsMeasurements = getValuesMeasures(calBeginDate,calEndAux,oInfoParMea.getAllIdMeasure(),object);
            
            // Calculamos este intervalo para saber si hay o no registros válidos pai
            // y obtener el número de días pai válidos encontrados
            iNumDaysPai += calculateValuesParams(calBeginDate,calEndDate,oInfoParMea,hsMeasurements,rReport.getIdTypeCalc(),infoGroup,iNumDaysPai);
          } // while genérico  
          
          // Calcular los promedios y llenar los datos para los grupos
          cGroup = calculateAveragesParams(infoGroup,oInfoParMea);
          // The group is labelled with its characteristic code, not with its sequential element
          // id.
          cGroup.setIdGroup(codice_group);
          cGroupList.addGroup(cGroup);
        }
      } catch (CenBusinessRuleException e) {}
    } // for de grupos
    // Creación del objeto de resultado para el servicio
    result = new CenMamReportEnelMediaMob30ggResultDOMImpl();
            
    cGlobalReport = new ICenMamReportEnelMediaMob30ggResult.GlobalReport(); //create Report
    cReport.setGroupList(cGroupList);
    cGlobalReport.setCenMamReport(cReport);
    result.setGlobalReport(cGlobalReport);

    return result;
  }

  
  /**
   * Calcular los valores de los parámetros según las medidas obtenidas.
   * @param calBegin Fecha de comienzo
   * @param calEnd Fecha de finalización
   * @param oInfoParMea información de medidas
   * @param hsData mapa con valores de medidas
   * @param id_type_calc id de tipo de cálculo
   * @param infoGroup información del grupo
   * @param nCurrentDaysPai número de días pai
   * @return número de días pai
   * @throws InvalidResult 
   * @throws SQLException Error al consultar datos
   * @throws CenBusinessRuleException 
   */
  private static int calculateValuesParams(Calendar calBegin, Calendar calEnd, CenMamInfoParameterMeasures oInfoParMea, 
                                           Hashtable hsData, String id_type_calc, CenMamInfoMeasuresMob30gg infoGroup,
                                           int nCurrentDaysPai) throws InvalidResult, SQLException, CenBusinessRuleException {
    Hashtable hsValuesMinT = null;
    Hashtable hsValuesPower = null;
    Calendar date = null;
    Calendar calBeginAux = Calendar.getInstance();
    Calendar calEndAux = Calendar.getInstance();
    Calendar dateAux = null;
    List vListCV = new Vector(_INITIAL_SIZE);
    boolean bIsDayPaiValid = false;
    int iNumDaysPaiValids = 0;
   
    // Inicializar el hash de las medidas
    infoGroup.setInicializateHash(hsData,oInfoParMea);
    // Obtener los hash de Min Tecnico y Potencia 
    hsValuesMinT = (Hashtable) hsData.get(oInfoParMea.getIdMeasureMinTec());
    // These two tables are the per-hour inputs for every PAI check in this pass. They come from
    // the same load as the parameter data.
    hsValuesPower = (Hashtable) hsData.get(oInfoParMea.getIdMeasurePower());
    // Recuperamos la lista de Cv definida
    vListCV = oInfoParMea.getCVList();
    // The CV list is handed to infoGroup as well, so parameter values are filtered with the same
    // codes that were used for the PAI checks.
    infoGroup.setCVList(vListCV);
    // Asignar el tipo de calculo
    infoGroup.setTypeCalc(id_type_calc);
    
    // date is the caller's calEndDate itself, not a copy, so stepping it back also moves that
    // calendar. The caller re-clones calEndDate from calBeginDate at the start of every pass.
    date = calEnd;
    // desde la última fecha hasta el comienzo del intervalo calculado
    while ( date.after(calBegin) && ((iNumDaysPaiValids + nCurrentDaysPai) < _NUM_DAYS_PAI)) {
      // Mientras el día sea pai
      bIsDayPaiValid = isDayPaiValid(date,hsValuesPower,hsValuesMinT,vListCV);
      if ( bIsDayPaiValid ) {
        // A day is counted only when at least _HOURS_PAI_VALIDS_DAY of its hours are PAI. Even
        // then, only its PAI hours are added to the parameter measurements.
        iNumDaysPaiValids++;
        // recorrer las horas del día
        calEndAux = (Calendar)date.clone();
        calBeginAux = (Calendar)date.clone();
        calBeginAux.add(Calendar.DATE,-1);
        calBeginAux.set(Calendar.HOUR,1);
        // desde una fecha hasta otra
        
        dateAux = (Calendar)calBeginAux.clone();
        // This hour loop includes the end instant itself, unlike isDayPaiValid, which stops just
        // before it. A day that passed the PAI check can therefore contribute one more hour here
        // than were checked there.
        while((dateAux.before(calEndAux) || dateAux.equals(calEndAux))) {
          // Mientras la hora sea pai
          if(isHourPAI(dateAux,hsValuesPower,hsValuesMinT,vListCV)) {
            // Cargamos los dato de cada parámetro
            infoGroup.addMeasurementSO2(dateAux);
            infoGroup.addMeasurementNOx(dateAux);
            infoGroup.addMeasurementPST(dateAux);
            infoGroup.addMeasurementCO(dateAux);
            infoGroup.addMeasurementO2Mea(dateAux);
            infoGroup.addMeasurementTemp(dateAux);
            infoGroup.addMeasurementPower(dateAux);
          } // if de la hora pai
          dateAux.add(Calendar.HOUR, 1);
          
        } // while de las horas 
       
      }  // if del día pai 
      // The O2 reference value is set for every day walked, whether or not that day was valid PAI.
      infoGroup.setValueO2Ref(date);
      date.add(Calendar.DATE,-1);
    } // while de la fecha
    return(iNumDaysPaiValids);
  }
  
  
  /**
   * Comprobar que los días sean PAI.
   * @param calDate Fecha
   * @param hsValuesPower medidas de potencia
   * @param hsValuesMinT medidas de mínima técnica
   * @param vListCV listado de la propiedad de cv
   * @return si el día es PAI
   * @throws CenBusinessRuleException Error
   * @throws SQLException Error al consultar datos
   */
  private static boolean isDayPaiValid(Calendar calDate, 
                                       Hashtable hsValuesPower, 
                                       Hashtable hsValuesMinT, 
                                       List vListCV) throws CenBusinessRuleException, SQLException{

    int iNumDaysPaiValids = 0 ;
    Calendar calBeginAux = Calendar.getInstance();
    Calendar calEndAux = Calendar.getInstance();
    Calendar dateAux = null;
    boolean isPAI = false;
    
    // verificar que existan al menos 6 horas con hora cerrada pai
    calEndAux = (Calendar)calDate.clone();
    calBeginAux = (Calendar)calDate.clone();
    calBeginAux.add(Calendar.DATE,-1);
    calBeginAux.set(Calendar.HOUR,1);
    // desde una fecha hasta otra
    
    dateAux = calBeginAux;
    // The end instant is excluded, and the loop ends early at the sixth PAI hour, so the rest of
    // the day is not scanned.
    while(dateAux.before(calEndAux)) {
      // Si la hora es pai
      if (isHourPAI(dateAux,hsValuesPower,hsValuesMinT,vListCV)) {
        iNumDaysPaiValids++;
        // si mayor o igual a 6
        if ( iNumDaysPaiValids >= _HOURS_PAI_VALIDS_DAY ) {
          isPAI = true;
          break;
        }
      } // si es pai
      dateAux.add(Calendar.HOUR,1);
    }
       
    return(isPAI);
  }

  
  /**
   * Calcular los promedios de las medidas.
   * @param infoGroup información del grupo
   * @param oInfoParMea información de las medidas
   * @return promedios pedidos
   * @throws InvalidResult devolver información errónea
   * @throws CenBusinessRuleException Error en el banco
   */
  private static ICenMamReportEnelMediaMob30ggResult.GlobalReport.CenMamReport.GroupList.Group calculateAveragesParams(CenMamInfoMeasuresMob30gg infoGroup,
                                                                                                                       CenMamInfoParameterMeasures oInfoParMea) 
    throws InvalidResult, CenBusinessRuleException {
    
    ICenMamReportEnelMediaMob30ggResult.GlobalReport.CenMamReport.GroupList.Group cGroup =
      new ICenMamReportEnelMediaMob30ggResult.GlobalReport.CenMamReport.GroupList.Group();
    
    
    // Comprobar medida de SO2
    if (oInfoParMea.getIdMeasureSO() == null) {      
      // Two different markers are used here. getNoValueReports means the group has no measure
      // configured for the parameter. getNullValueReports means the measure exists but no valid
      // PAI hour supplied data.
      cGroup.setAverageSo2(CenMamShared.getNoValueReports());
      cGroup.setNumDataSo2(CenMamShared.getNoValueReports());      
    } else {
      if (Double.compare(infoGroup.getNumDataValidSO2(),0) == 0) {
        cGroup.setAverageSo2(CenMamShared.getNullValueReports());
        cGroup.setNumDataSo2(CenMamShared.getNullValueReports());
      } else {
        cGroup.setAverageSo2(""+infoGroup.getAverageSO2());        
        cGroup.setNumDataSo2(""+infoGroup.getNumDataValidSO2());
      } // compare 0
    } // SO2
    
    // Comprobar medida de NOx
    if (oInfoParMea.getIdMeasureNO() == null) {      
      cGroup.setAverageNox(CenMamShared.getNoValueReports());
      cGroup.setNumDataNox(CenMamShared.getNoValueReports());      
    } else {
      if (Double.compare(infoGroup.getNumDataValidNOx(),0) == 0) {
        cGroup.setAverageNox(CenMamShared.getNullValueReports());
        cGroup.setNumDataNox(CenMamShared.getNullValueReports());
      } else {
        cGroup.setAverageNox(""+infoGroup.getAverageNOx());
        cGroup.setNumDataNox(""+infoGroup.getNumDataValidNOx());
      } // compare 0
    } // NOx
    
    // Comprobar medida de PST
   if (oInfoParMea.getIdMeasurePST() == null) {      
      cGroup.setAveragePst(CenMamShared.getNoValueReports());
      cGroup.setNumDataPst(CenMamShared.getNoValueReports());
    } else {
      if (Double.compare(infoGroup.getNumDataValidPST(),0) == 0) {
        cGroup.setAveragePst(CenMamShared.getNullValueReports());
        cGroup.setNumDataPst(CenMamShared.getNullValueReports());
      } else {
        cGroup.setAveragePst(""+infoGroup.getAveragePST());
        cGroup.setNumDataPst(""+infoGroup.getNumDataValidPST());
      } // compare 0
    } // PST
   
   // Comprobar medida de CO
   if (oInfoParMea.getIdMeasureCO() == null) {      
      cGroup.setAverageCo(CenMamShared.getNoValueReports());
      cGroup.setNumDataCo(CenMamShared.getNoValueReports());
    } else {
      if (Double.compare(infoGroup.getNumDataValidCO(),0) == 0) {
        cGroup.setAverageCo(CenMamShared.getNullValueReports());
        cGroup.setNumDataCo(CenMamShared.getNullValueReports());
      } else {
        cGroup.setAverageCo(""+infoGroup.getAverageCO());
        cGroup.setNumDataCo(""+infoGroup.getNumDataValidCO());
      } // compare 0
    } // CO
   
   // Comprobar medida de O2 medida 
   if (oInfoParMea.getIdMeasureO2Mea() == null) {      
      cGroup.setAverageMeaO2(CenMamShared.getNoValueReports());      
    } else {
      // For O2, temperature and power, a null average, rather than a zero count, marks that no
      // data was gathered.
      if (infoGroup.getAverageO2Mea() == null) {
        cGroup.setAverageMeaO2(CenMamShared.getNullValueReports());
      } else {
        cGroup.setAverageMeaO2(infoGroup.getAverageO2Mea().toString());
      } // averageO2mea NULL
    } // O2 medida
   
   // Comprobar medida de valor referencia 02
   if (oInfoParMea.getIdMeasureO2Ref() == null) {      
      cGroup.setValueRefO2(CenMamShared.getNoValueReports());      
    } else {
      if (infoGroup.getValueO2Ref() == null) {
        cGroup.setValueRefO2(CenMamShared.getNullValueReports());
      } else {
        cGroup.setValueRefO2(infoGroup.getValueO2Ref().toString());
      } // measurementO2ref NULL
    } // O2 referencia
   
   // Comprobar medida de Temperatura
   if (oInfoParMea.getIdMeasureTemp() == null) {      
      cGroup.setAverageTemp(CenMamShared.getNoValueReports());      
    } else {
      if (infoGroup.getAverageTemp() == null) {
        cGroup.setAverageTemp(CenMamShared.getNullValueReports());
      } else {
        cGroup.setAverageTemp(infoGroup.getAverageTemp().toString());
      } // averageTem NULL
    } // Temperatura
   
  // Comprobar medida de Potencia Bruta
   if (oInfoParMea.getIdMeasurePower() == null) {      
      cGroup.setAveragePower(CenMamShared.getNoValueReports());      
    } else {
      if (infoGroup.getAveragePower() == null) {
        cGroup.setAveragePower(CenMamShared.getNullValueReports());
      } else {
        cGroup.setAveragePower(infoGroup.getAveragePower().toString());
      } // averagePower NULL
    } // Potencia
   
   
    return(cGroup);
  }

  
  /**
   * Una hora es PAI cuando el método del parámetro planta está a 1. El método a su vez está
   * calculado por los valores de potencia y mínimo técnico de la hora.
   * @param date fecha de la hora
   * @param hsPower medidas de potencia de las horas
   * @param hsMinTec medidas de mínino técnico de las horas
   * @param vListCV listado de cv
   * @return si la hora es pai
   * @throws SQLException Error al consultar datos
   * @throws CenBusinessRuleException Error en el banco
   */
  private static boolean isHourPAI(Calendar date, Hashtable hsPower, Hashtable hsMinTec, 
                                  List vListCV) throws SQLException, CenBusinessRuleException{
    Double ldPower = null;
    Double ldMinTec = null;
    boolean lb_isPAI = false;

    
    // Both readings for the hour are filtered through the same CV list. isPAI receives the
    // technical minimum first and the power second.
    ldPower = CenMamReadAllMeasurementHelper.loadMeasurementValue(date,hsPower,vListCV);
    ldMinTec = CenMamReadAllMeasurementHelper.loadMeasurementValue(date,hsMinTec,vListCV);
        
    // Si el método vale 1, el cálculo es pai
    if (CenMamReportCalculationHelper.isPAI(ldMinTec, ldPower)) {
      lb_isPAI = true;
    } else {
      lb_isPAI = false;
    } // if isPAI
        
    return(lb_isPAI);
  }
  
  /**
   * Obtener los datos de las medidas de un grupo entre fechas.
   * @param calBeginDate Fecha de comienzo
   * @param calEndDate Fecha de finalización
   * @param vListMeasures listado de medidas
   * @param object Objeto de conexión para recuperar datos
   * @return informacion de las medidas
   * @throws CenBusinessRuleException Error recuperando información
   * @throws SQLException Error al consultar datos
   */
  private static Hashtable getValuesMeasures(Calendar calBeginDate, Calendar calEndDate, 
      List vListMeasures, ExecuteObject object) 
             throws CenBusinessRuleException, SQLException{
    
    Hashtable hsData = new Hashtable(_INITIAL_SIZE);
    int IPER = 1;
    int IPER_UNITS = 11;
    
    // An empty measure list skips the database call and returns an empty table.
    if (vListMeasures.size() > 0) {
      hsData =  CenMamReadAllMeasurementHelper.loadAllMeasuresValues(calBeginDate,calEndDate,IPER,IPER_UNITS,vListMeasures,object.getConnection());
    }
    return (hsData);
  }

  
  /**
   * Obtener la información del grupo desde el id del sec. 
   * @param strIdSecElement código del elemento
   * @param object información de la regeneración
   * @return información de las medidas obtenidas del grupo
   * @throws InvalidRequest Error
   * @throws InvalidResult Error
   * @throws CenBusinessRuleException Error al recuperar información
   * @throws SQLException Error al consultar datos
   */
  private static CenMamInfoParameterMeasures getMeasuresInfo(String strIdSecElement, ExecuteObject object)
      throws InvalidRequest, InvalidResult, CenBusinessRuleException, SQLException{
    
    CenMamInfoParameterMeasures oInfoParMea = new CenMamInfoParameterMeasures();
    Long llIdMeasure = null;
    List vIdPowerMinTec = new Vector(_INITIAL_SIZE);
    
    // Obtener id del secuencial para medida de potencia bruta y minimo técnico
    vIdPowerMinTec = CenMamReportCalculationHelper.getIdMeasuresGroup(strIdSecElement,object);
    // getIdMeasuresGroup must return at least two entries: the power measure id at index 0 and the
    // technical minimum id at index 1.
    llIdMeasure = (Long)vIdPowerMinTec.get(0);
    oInfoParMea.setIdMeasurePower(llIdMeasure);
    llIdMeasure = (Long)vIdPowerMinTec.get(1);
    oInfoParMea.setIdMeasureMinTec(llIdMeasure);
    
    // Obtener id del secuencial para medida de CO
    try {
      // The optional parameters are looked up one by one. A CenBusinessRuleException for one of
      // them only leaves that id null, and the report then shows the no-value marker for that
      // parameter.
      llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement,CenMamShared.getParamCO(),object));
      oInfoParMea.setIdMeasureCO(llIdMeasure);
    } catch (CenBusinessRuleException e) {
      oInfoParMea.setIdMeasureCO(null);
    }
        
    // Obtener id del secuencial para medida de NOX
    try {
      llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement,CenMamShared.getParamNOX(),object));
      oInfoParMea.setIdMeasureNO(llIdMeasure);
    } catch (CenBusinessRuleException e) {
      oInfoParMea.setIdMeasureNO(null);
    }
    
    // Obtener id del secuencial para medida de O2 Measured
    try {
      llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement,CenMamShared.getParamO2Measure(),object));
      oInfoParMea.setIdMeasureO2Mea(llIdMeasure);
    } catch (CenBusinessRuleException e) {
      oInfoParMea.setIdMeasureO2Mea(null);
    }
    
    // Obtener id del secuencial para medida de O2 Reference
    try {
      llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement,CenMamShared.getParamO2Reference(),object));
      oInfoParMea.setIdMeasureO2Ref(llIdMeasure);
    } catch (CenBusinessRuleException e) {
      oInfoParMea.setIdMeasureO2Ref(null);
    }
    
    // Obtener id del secuencial para medida de POLVERI
    try {
      llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement,CenMamShared.getParamPOLVERI(),object));
      oInfoParMea.setIdMeasurePST(llIdMeasure);
    } catch (CenBusinessRuleException e) {
      oInfoParMea.setIdMeasurePST(null);
    }
    
    // Obtener id del secuencial para medida de SOX
    try {
      llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement,CenMamShared.getParamSO2(),object));
      oInfoParMea.setIdMeasureSO(llIdMeasure);
    } catch (CenBusinessRuleException e) {
      oInfoParMea.setIdMeasureSO(null);
    }
    
    // Obtener id del secuencial para medida de TEMP
    try {
      llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement,CenMamShared.getParamTEM(),object));
      oInfoParMea.setIdMeasureTemp(llIdMeasure);
    } catch (CenBusinessRuleException e) {
      oInfoParMea.setIdMeasureTemp(null);
    }
        
    // Obtener el listado de Cv
    oInfoParMea.setCVList(loadReportCVList(object));
    
    return oInfoParMea;
  }
  
  /**
   * Cargar todos las características de validación para reports.
   * @return listado de cv
   * @param object información
   * @throws CenBusinessRuleException Error al recuperar información
   * @throws SQLException Error al consultar datos
   */
  private static final List loadReportCVList(ExecuteObject object) 
                             throws CenBusinessRuleException, SQLException{
    
    Long ll_propertyCV = null;
    List vListCV = null;
    
    ll_propertyCV = new Long(CenMamSharedCV.getCVMedia48oreEnel());
    
    vListCV = CenMamValidationCodesHelper.getCvByIdProperty(ll_propertyCV,object.getConnection());

    return vListCV;
  }


  /**
   * Obtener la fecha más antigua para una medida.
   * @param llIdMeasure código de la medida
   * @param object Objeto de conexión y recogida de datos
   * @return fecha más antigua de una medida
   * @throws CenBusinessRuleException Error recuperando datos
   * @throws SQLException Error consultando datos
   */
  private static Calendar getMinDate(Long llIdMeasure, ExecuteObject object) 
    throws CenBusinessRuleException, SQLException{
    
    Calendar calMin = Calendar.getInstance();
    
    // A missing power measure id is reported as a business-rule error. The caller treats this as
    // "skip this group", not as a failure of the report.
    if (llIdMeasure == null) {
      String KEY= _CANT_MAKE_ACTION_IN_TABLE; //NOI18N 
      String MESSAGE = object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE);
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,MESSAGE,MESSAGE);
    }
          
    calMin = CenMamReadAllMeasurementHelper.getMinDateMeasure(llIdMeasure,object.getConnection());

    return (calMin);
  }
  
  
  /**
   * Devolver el resultado pedido.
   * @param object Objeto de ejecución con el resultado
   * @return resultado del informe
   * @throws CenBusinessRuleException Error obteniendo datos
   */
  @Override
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    // The cast assumes executeBusinessImpl stored a result of this type.
    ICenMamReportEnelMediaMob30ggResult result = (ICenMamReportEnelMediaMob30ggResult)object.getBusinessObject();
    return result;
  }
  
}
