package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.measures.domain.CenMamReadAllMeasurementHelper;
import com.cydenex.ocen.mam.reports.servlets.CenMamReportEnelMedia48oreResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelMedia48oreRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelMedia48oreResult;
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
 * Descripcion del servicio CenMamGenerateReportEnelMedia48oreService
 * <br><b>Function: </b>Genera el informe de media 48 horas ENEL.
 */
public class CenMamGenerateReportEnelMedia48oreService extends CenMamStandardService
{
	//Constantes con los codigos de errores

	/**
	 * Constante de error que indica que ha habido un error al obtener los datos de un request en formato XML,
	 * el codigo que trae esta constante es "InvalidRequestXMLFormat"
	 */
	private final static String _ERROR_XML = "InvalidRequestXMLFormat";
	private final static int _INPUT = 0;


	/**
	 * Constante con el codigo de error para los errores producidos por una condicion que debe cumplir el objeto de negocio
	 * @final @type int
	 */
	private final static int _ERROR_BUSSINES_CODE = ( -100 );
    private final static String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _OPERATION = "";
    private static final String _TABLE_NAME = "CenMamMeasures";
    private static final int _INITIAL_SIZE = 100;

    private static final int _NUM_HOURS_PAI = 48;


/**
 * CenMamGenerateReportEnelMedia48oreService constructor comment.
 */
public CenMamGenerateReportEnelMedia48oreService() {
	super();
}
/**
 * Devuelve el nombre de la clase para poder identificar a esta instancia
 */
public String toString()
{
	String toReturn = ObjectAnalyzer.toString(this, false, true);
	return toReturn;
}   

/**
 * Estructura principal del servicio.
 * 
 * @param object com.cydenex.ocen.domain.ExecuteObject
 */
protected void executeBusiness( ExecuteObject object ) throws com.cydenex.ocen.util.CenBusinessRuleException
{
	executeBusinessImpl(object);
}
/**
 * Coge los datos del request rellena los campos necesarios en el result y
 * lo mete en el objeto de negocio del execute object.
 * 
 * @param object com.cydenex.ocen.domain.ExecuteObject
 */
private static void executeBusinessImpl( ExecuteObject object ) throws com.cydenex.ocen.util.CenBusinessRuleException
{
	try
	{
	    //Cogemos el request
	    ICenMamReportEnelMedia48oreRequest REQUEST = (ICenMamReportEnelMedia48oreRequest)
	                                              (ICenMamReportEnelMedia48oreRequest)object.getRequest();
	    //Cogemos el informe
	    ICenMamReportEnelMedia48oreRequest.GlobalReport.CenMamReport cenMamReport = REQUEST.getGlobalReport().getCenMamReport();
	    //Establecemos valores en el resultado
	    ICenMamReportEnelMedia48oreResult result = CenMamGenerateReportEnelMedia48oreService.createReportMedia48ore(cenMamReport, object);
	    // The requesting user is copied into the result.
	    result.setUser(REQUEST.getUser()); //set user

	    // getResult later reads this business object back and casts it to the result type.
	    object.setBusinessObject(result);

	}
	catch (InvalidRequest e)
	{
	    String KEY = _ERROR_XML;
	    // The message for a malformed request is formatted with the _INPUT index. All three error
	    // paths use the same business code.
	    String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
	    throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
	}
	catch (InvalidResult e)
	{
	    String KEY = _ERROR_XML;
	    String MESSAGE = object.getBundleValue(_ERROR_XML);
	    throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
	}
	catch (java.sql.SQLException e)
	{
	    String KEY = _CANT_MAKE_ACTION_IN_TABLE;
	    // SQL failures are reported as an action error on the measures table, using an empty
	    // operation text.
	    String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION, _TABLE_NAME);
	    throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
	}

}
/** 
 * Genera el informe de media 48 horas ENEL. 
 * @param rReport informe del request
 * @return com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelMedia48oreResult
 */
private static ICenMamReportEnelMedia48oreResult createReportMedia48ore(ICenMamReportEnelMedia48oreRequest.GlobalReport.CenMamReport rReport, ExecuteObject object)
	throws InvalidRequest, InvalidResult, com.cydenex.ocen.util.CenBusinessRuleException, SQLException
{

    ICenMamReportEnelMedia48oreResult result = null;
    ICenMamReportEnelMedia48oreResult.GlobalReport cGlobalReport = null;
    // A single report and row list collect the rows of all groups in request order.
    ICenMamReportEnelMedia48oreResult.GlobalReport.CenMamReport cReport = new ICenMamReportEnelMedia48oreResult.GlobalReport.CenMamReport();

    ICenMamReportEnelMedia48oreResult.GlobalReport.CenMamReport.RowList cRowList = new ICenMamReportEnelMedia48oreResult.GlobalReport.CenMamReport.RowList();
    ICenMamReportEnelMedia48oreResult.GlobalReport.CenMamReport.RowList.Row cRow = null;
    long num_groups = 0, num_params = 0;

    String codice_group = null;
    String id_sec_elementos_group = null;
    Long id_polluting_agent = null;
    Long id_power = null;
    Long id_minimun = null;

    // getInstance starts from the current time, but it is overwritten below with the request's
    // reference date, so only its time zone and calendar settings remain.
    Calendar calRefDate = Calendar.getInstance();
    //Lista de medidas de la CV Media 48 horas ENEL.
    List vListCV = new Vector(_INITIAL_SIZE);
    List vListInfGroup = new Vector(_INITIAL_SIZE);

    // Los datos de las medidas de un grupo
    Hashtable hsMeasurements = null;
    // Las medidas a recuperar de un grupo
    List vListMeasures = new Vector(_INITIAL_SIZE);

    //Cogemos la lista de grupos
    ICenMamReportEnelMedia48oreRequest.GlobalReport.CenMamReport.GroupList rListGroups = rReport.getGroupList();
    //Cogemos la lista de parametros a calcular
    ICenMamReportEnelMedia48oreRequest.GlobalReport.CenMamReport.ParamList rListParam = rReport.getParamList();
    ICenMamReportEnelMedia48oreRequest.GlobalReport.CenMamReport.ParamList.Param rParam = null;
    //Cogemos el grupo.
    ICenMamReportEnelMedia48oreRequest.GlobalReport.CenMamReport.GroupList.Group rGroup = null;

    //Cogem la data de referencia passada en el request.
    calRefDate.setTime((rReport.getRefDate()));

    // Cargamos la lista de CVs que añadiremos al valor
    // origen de la medida para calcular el valor final de
    // la medida.
    vListCV = loadReportEnelCVList (object);

    //Cogemos el numero total de Grupos del request.
    num_groups = rListGroups.getGroupCount();
    //Cogem el numero total de parametros a calcular
    num_params = rListParam.getParamCount();

    //Recorremos todos los grupos.
    for (int i = 0; i < num_groups; i++)
    {
        //Cogeremos el grupo i.
        rGroup = rListGroups.getGroup(i);
        //Cogemos el id sequencial de elementos del Grupo.
        id_sec_elementos_group = rGroup.getIdSecuencialElementos();
			
        // If the group code or the group's measure ids cannot be resolved, the whole group is
        // skipped and gives no rows at all.
        try
        {
            //Recojemos el codice del grupo para el Report
            codice_group = CenMamReportCalculationHelper.getValueCharacteristicInv(Long.parseLong(CenMamShared.getRestTypeCodGrupoEnel()), rGroup.getIdSecuencialInventario(), object);
            //Recoger el id_power y el id_minimun

            vListInfGroup.clear();
            // The returned list holds the power measure id at index 0 and the technical minimum id
            // at index 1. Both are cast to Long below.
            vListInfGroup = CenMamReportCalculationHelper.getIdMeasuresGroup(id_sec_elementos_group, object);
            id_power = (Long)vListInfGroup.get(0);
            id_minimun = (Long)vListInfGroup.get(1);
        }
        catch(CenBusinessRuleException e)
        {
            //Si tenemos un grupo que no se encuentra en el sistario nos lo salimos.
            continue;
        }

        //Recorremos todos los parametros.
        for (int j = 0; j < num_params; j++)
        {
            //Reiniciamos el objecto Row para que no se sobreescriban los datos
            cRow = new ICenMamReportEnelMedia48oreResult.GlobalReport.CenMamReport.RowList.Row();

            // A failure for one parameter does not stop the report. The finally block still adds a
            // row, so each resolved group gives exactly one row per parameter.
            try
            {
                rParam = rListParam.getParam(j);
                //Cogemos el id del agente contaminate del parametro
                id_polluting_agent = new Long
                (CenMamReportCalculationHelper.getIdMeasureParamDesc(id_sec_elementos_group, rParam.getIdParameter(), object));

                // The list is reused for every parameter, so it must be cleared before the three
                // ids are added again.
                vListMeasures.clear();
                //Metemos las tres medidas para calcular losresultados
                vListMeasures.add(id_polluting_agent);
                // The order is a rule. calculateValuesParam reads index 0 as the pollutant, 1 as
                // power and 2 as the technical minimum.
                vListMeasures.add(id_power);
                vListMeasures.add(id_minimun);

                //Cargamos todos los valores de las medidas.
                hsMeasurements = getValuesMeasures(
                                                    calRefDate, vListMeasures, object);

                //LLamamos a la funcion caclulate param para que nos devuelva
                // el valor de cada parametro cRow.
                cRow=calculateValuesParam(calRefDate, vListMeasures, hsMeasurements, vListCV);
            }
            catch(CenBusinessRuleException e)
            {
                //Si el parametro no existe se nos vale con poner las horas utiles i el
                // valor medio a 0.
                cRow.setUsefulHour(0L);
                // A parameter that cannot be resolved is reported with 0 useful hours and a 0.0
                // average, the same values as a parameter with no useful hours.
                cRow.setAverageParam(0.0);
            }
            finally
            {
                //Una vez tenemos los datos del parametro requerido, metemos los en el result.
                //Metemos el codigo del grupo.
                cRow.setIdGroup(codice_group);
                //Metemos el nombre parametro.
                cRow.setNameParam(rParam.getNameParameter());
                //Metemos el Row en el RowList
                cRowList.addRow(cRow);
            }
        }
    }

    //Creamos el objecto que nos devolvera el service.
    result = new CenMamReportEnelMedia48oreResultDOMImpl();
    cGlobalReport = new ICenMamReportEnelMedia48oreResult.GlobalReport();
    //Metemos la lista de rows en el cReport.
    cReport.setRowList(cRowList);
    cGlobalReport.setCenMamReport(cReport);

    result.setGlobalReport(cGlobalReport);

    return result;
}
/** 
 * Calcula el valor medio de las medidas de un parametro.
 * @return com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelMedia48oreResult.GlobalReport.CenMamReport.RowList.Row */
private static ICenMamReportEnelMedia48oreResult.GlobalReport.CenMamReport.RowList.Row calculateValuesParam(
			Calendar calRef,								// Fecha base
			java.util.List vListMeasures,			// Medidas
			java.util.Hashtable hsData,				// Datos
			java.util.List vListCV)			// CVs para calcular
			throws InvalidResult,
			java.sql.SQLException,
			CenBusinessRuleException
{

    Hashtable hsValuesPollAgent = null;
    Hashtable hsValuesPower = null;
    Hashtable hsValuesMinimum = null;

    Calendar date = null;

    //Valor del agente contaminante cogido del resultSet
    Double ldPollutinAgentValue = null;
    //Valor de Power cogido del resultSet
    Double ldPowerValue = null;
    //Valor del minimo tecnico cogido del resultSet.
    Double ldMinimumValue = null;

    // Numero de horas utiles.
    long total_hours_useful = 0;
    double total_polluting_agent = 0.00, average_param = 0.00;
    int iStatePAI = 0, iNumHoursPAI = 0;
    // Read again in getValuesMeasures. Both reads must give the same value for the windows to
    // match.
    int NUM_MONTHS = CenMamShared.getReportNumMonths();

    // Clones so the shifts do not move calRef. The same calendar is reused for every group and
    // parameter.
    Calendar calBegin = (Calendar)calRef.clone();
    Calendar calEnd = (Calendar)calRef.clone();

    // These bounds must stay identical to the ones in getValuesMeasures. Only hours loaded there
    // are present in hsData, so a wider window here would read hours with no loaded data.
    calBegin.add(Calendar.MONTH, -1*NUM_MONTHS);
    calEnd.add(Calendar.HOUR, -1);

    //Creamos lo que vamos a devolver
    ICenMamReportEnelMedia48oreResult.GlobalReport.CenMamReport.RowList.Row cRow = new ICenMamReportEnelMedia48oreResult.GlobalReport.CenMamReport.RowList.Row();

    //Inicializamos la hashtable de las 3 medidas que vamos a coger.
    hsValuesPollAgent = (Hashtable)hsData.get((Long)vListMeasures.get(0));
    // Looked up by the measure id at the fixed positions 1 and 2. Power and minimum stay the same
    // for every parameter of a group.
    hsValuesPower = (Hashtable)hsData.get((Long)vListMeasures.get(1));
    hsValuesMinimum = (Hashtable)hsData.get((Long)vListMeasures.get(2));

    // date is the same object as calEnd, not a copy. The loop moves calEnd back hour by hour, so
    // calEnd no longer holds the window end after the loop.
    date = calEnd;
		
    // Walks back one hour at a time from calEnd and stops before reaching calBegin, so calBegin
    // itself is never read. For example, with a reference at 10:00 the first hour read is 09:00.
    // The loop also ends early once 48 PAI hours are found, so the window is the most recent 48
    // PAI hours inside the configured months.
    while(date.after(calBegin))
    {
        ldPollutinAgentValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(date, hsValuesPollAgent, vListCV);
        ldPowerValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(date, hsValuesPower, vListCV);
        //Nos guarda que valor tiene el minimo tecnico
        ldMinimumValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(date, hsValuesMinimum, vListCV);
        //Hemos cogido que valor tiene power y que valor tiene el Minimo tecnico.
        // Comprobamos si el grupo esta en un estado PAI.
        iStatePAI =CenMamReportCalculationHelper.hourPAI(ldPowerValue, ldMinimumValue, ldPollutinAgentValue);

        // States 1 and 2 both count toward the 48-hour limit, but only state 1 adds to useful
        // hours and the pollutant sum. Any other state is skipped without counting.
        if((iStatePAI==1) || (iStatePAI==2))
        {
            //si es PAI solo guardamos las 48 ultimas
            iNumHoursPAI++;

            //Si es PAI y no es menor al minimo
            if (iStatePAI==1)
            {
                total_hours_useful++;
                //Sumamos el valor de agente contaminante.
                total_polluting_agent += ldPollutinAgentValue;
            }
            // Si ya tenemos las 48 horas en PAI salimos
            if (iNumHoursPAI==_NUM_HOURS_PAI)
                break; // Salimos del bucle while
        }
        //Le restamos al calendar una hora para la siguiente iteracion del bucle.
        // Esta linea hay que dejarla justo antes del cierre del while.
        date.add(Calendar.HOUR, -1);
    } //end while
		
    // Solo calculamos la media si hay horas utiles
    if(total_hours_useful > 0)
    {
        //Calculamos la media del parametro.
        average_param= total_polluting_agent/total_hours_useful;
				
    }
    cRow.setUsefulHour(total_hours_useful);
    cRow.setAverageParam(average_param);

    return cRow;
}

/** 
 * Metodo que carga los valores de las medidas pasadas por parametro.
 * @return Hashtable con los valores de cada medida.
 */
private static Hashtable getValuesMeasures (
			Calendar calRef,
			List vListMeasures, 
			ExecuteObject object)
			throws 	CenBusinessRuleException,
			SQLException
{

    // Introducimos en una Hashtable cada medida relacionada con el 
    // GENERADORES, al cual pertenece ese grupo con su data_groups.
    Hashtable hsData = new Hashtable(_INITIAL_SIZE);

    // Proprieda standard (ID_PROPERTY)
    int IPER= 1;
	
    // Unidad en horas (ID_PROPERTY_UNITS)
    int IPER_UNITS = 11;
	
    // Obtenemos los valores de los meses anteriores configurados.
    int NUM_MONTHS = CenMamShared.getReportNumMonths();

    Calendar calBegin = (Calendar)calRef.clone();
    Calendar calEnd = (Calendar)calRef.clone();

    calBegin.add(Calendar.MONTH, -1*NUM_MONTHS);
    // The end is one hour before the reference, so the reference hour itself is never loaded.
    calEnd.add(Calendar.HOUR, -1);

    // Si tenemos medidas las recuperamos
    if (vListMeasures.size() > 0)
    {
        // With an empty measure list no query runs and an empty table is returned. Here the list
        // always holds three ids.
        hsData = CenMamReadAllMeasurementHelper.loadAllMeasuresValues(calBegin, calEnd, IPER, IPER_UNITS, vListMeasures, object.getConnection());
    }

    return hsData;
}
/** 
 * Carga la lista de CVs relacionados con parametros
 * del informe de Media48Ore de ENEL.
 * @param object com.cydenex.ocen.domain.ExecuteObject
 * @return lista de CVs
 */
private final static List loadReportEnelCVList (ExecuteObject object) 
throws
    CenBusinessRuleException,
    SQLException
{

    Long ll_propertyCV = null;
    //Lista que contendra un conjunto de id's del CV pertenecientes al report media 48ore
    List vListCV = null;

    //Inicializamos la Id_Property de ENEL Media 48ore
    ll_propertyCV = new Long (CenMamSharedCV.getCVMedia48oreEnel());

    //A partir de la propiedad de ENEL Media 48ore, conseguimos la lista de CVs
    vListCV = CenMamValidationCodesHelper.getCvByIdProperty(ll_propertyCV, object.getConnection());

    return vListCV;
}
/** 
 * Toma el objeto de negocio creado y con sus datos y devuelve el resultado del informe de media 48 horas ENEL.
 * 
 * @return isf.servlets.Result
 * @param object com.cydenex.ocen.domain.ExecuteObject
 */
protected Result getResult(ExecuteObject object)  throws com.cydenex.ocen.util.CenBusinessRuleException
{
    // Assumes executeBusiness has already stored the result. Otherwise the cast works on whatever
    // business object is present.
    ICenMamReportEnelMedia48oreResult result = (ICenMamReportEnelMedia48oreResult) object.getBusinessObject();
    return result;
}
}
