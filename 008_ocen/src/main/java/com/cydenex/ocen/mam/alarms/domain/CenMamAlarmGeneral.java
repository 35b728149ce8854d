package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.measures.domain.CenMamInfoMeasurement;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresBdm;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresFormula;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Base for alarm calculators. Each subclass implements calculateAlarm, and this class holds the
 * alarm record, the batch session, the measure ids and the CV lists it checks against.
 */
public abstract class CenMamAlarmGeneral {
	protected final static String _ERROR_SQL = "ErrorWhileExecutingSQL";  
	protected final static String _CORRUPTED_REGISTER = "CorruptedRegister"; 
	protected final static String _ERROR_NUM_PERIODS = "ErrorNumPeriods"; 
	protected final static int _ERROR_BUSSINES_CODE = -100; 
	protected static final int _INITIAL_SIZE = 100;   
	
	/**
	 * These values double as indices into the CV list of lists. Several share the same index, for
	 * example _CV_LIST_MEASURE and _CV_LIST_CV_GOOD are both 1, and _NOT_HOUR_PAI is 0.
	 */
	protected final static int _NOT_HOUR_PAI = 0;
	protected final static int _HOUR_PAI_VALID = 1;
	protected final static int _HOUR_PAI_NOT_VALID = 2;
	protected final static int _CV_LIST_LIMIT_MIN_TEC = 0;
	protected final static int _CV_LIST_MEASURE = 1;
	protected final static int _CV_LIST_CV_GOOD = 1;
	protected final static int _CV_LIST_POWER = 2;
	protected final static int _CV_LIST_CV_BAD = 2;	
	

	private CenmamAlarms _pAlarm;						// CenAlarms
	private CenMamBatchSessionObject _object;
	private CenMamInfoAlarmIdMeasures _infoIdMeasures;	// ID de las medidas
	private List _vecAlaToDelete;
	private List _vCVList;
	
	/**
  	 * Constructor. Este constructor es el que se invoca cuando se tiene que
  	 * calcular o recalcular las alarmas emitidas por el sistema.
  	 * 
  	 * @param pA es el Objeto persistente a partir del cual se opera.
  	 * @param infoIdMeasures es una estructura de datos con los id de los datos medidas,
  	 * limites, superlimites, ...
  	 * @param object el objeto sesión que contiene los beans.
  	 * @throws CenBusinessRuleException exception controlada del programa
  	 * @throws SQLException es el error producido en una operación SQL
  	 */
	public CenMamAlarmGeneral(CenmamAlarms pA,
							  CenMamInfoAlarmIdMeasures infoIdMeasures, 
							  CenMamBatchSessionObject object) throws 
																CenBusinessRuleException, 
																SQLException {
		_pAlarm = pA;
		_infoIdMeasures = infoIdMeasures;   
		_object = object;
		// loadCVList runs inside the constructor, so _pAlarm and _object must already be set. An
		// override in a subclass runs before that subclass's own field initialisers.
		loadCVList();
	}
	
	public CenMamAlarmGeneral(CenmamAlarms pA,
							  CenMamInfoAlarmIdMeasures infoIdMeasures, 
							  List vecAlaNotDeleted, 
							  CenMamBatchSessionObject object) throws 
																CenBusinessRuleException, 
																SQLException {
		_pAlarm = pA;
		_infoIdMeasures = infoIdMeasures;
		_object = object;
		_vecAlaToDelete = vecAlaNotDeleted;
		// Same order as the other constructor: fields first, because loadCVList reads the alarm
		// type and the connection.
		loadCVList();
	}
		
	/**
	 * Método que calcula la alarma, es override en la clase hija
	 * @param calFrom desde
	 * @param calTo hasta
	 *           
	 * @throws CenBusinessRuleException exception controlada del programa
	 */
	abstract public void calculateAlarm(Calendar calFrom, Calendar calTo) throws CenBusinessRuleException;
	
	/**
	 * toString. Método para sacar por pantalla los valores de las variables
	 * privadas, o todas las variables si así se especifica, del objeto 
	 * CenMamAlarmGeneral.
	 * @return El método toString.
	 */	 
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);	
	}
	
	// GETS AND SETS
	
	/**
	 * Devuelve  _object
	 * @return _object
	 */
	public final CenMamBatchSessionObject getObject() {
		return _object;
	}
	
	/**
	 * Stablece _object
	 * @param object
	 */
	public final void setObject(CenMamBatchSessionObject object) {
		_object = object;
	}
	
	/**
	 * Devuelve _pAlarm
	 * @return _pAlarm
	 */
	public final CenmamAlarms getAlarm() {
		return _pAlarm;
	}

	/**
	 * Establece _pAlarm
	 * @param pAlarm
	 */
	public final void setAlarm(CenmamAlarms pAlarm) {
		_pAlarm = pAlarm;
	}

	/**
	 * Devuelve _infoIdMeasure
	 * @return _infoIdMeasure
	 */
	public final CenMamInfoAlarmIdMeasures getInfoIdMeasure() {
		return _infoIdMeasures;
	}

	/**
	 * Establece _infoIdMeasure
	 * @param pInfo
	 */
	public final void setInfoIdMeasure(CenMamInfoAlarmIdMeasures pInfo) {
		_infoIdMeasures = pInfo;
	}
	
	/**
	 * Devuelve _vCVList
	 * @return _vCVList
	 */
	public final List getCVList() {
		return _vCVList;
	}
	
	/**
	 * Establece _vCVList
	 * @param vCVList
	 */
	public final void setCVList(List vCVList) {
		_vCVList = vCVList;
	} 
	
	/**
	 * Adds vCVList as a single element, as one more inner list, not its members.
	 */
	public final void addCVList(List vCVList) {
		_vCVList.add(vCVList);
	}
	 
	
	// FINAL GETS AND SETS
	
	/**
	 * Borra todos los alarmValues asociados a esta alarma entre dos fechas
	 * 
	 * @param dateAlarm Fecha de medida
	 * @param dateAlarmEnd Fecha fin de borrado
	 * @throws GcgcCorruptedRegisterException Registro corrupto
	 * @throws SQLException Error en SQL
	 */
	protected final void deleteAlarmValues(Calendar dateAlarm, Calendar dateAlarmEnd) 
										throws GcgcCorruptedRegisterException,
											   SQLException {
		// Definición de datos
		List lAlarmValues = new Vector(_INITIAL_SIZE);		// Vector de AlarmValues
		Iterator iAlarmValues = null;						// Iterador para lAlarmValues
		CenmamAlarmValues pAlarmValues = null;				// AlarmValues

		Date dtAlarmEnd = new Date(dateAlarmEnd.getTime().getTime());
		Date fechaAlarm = new Date(dateAlarm.getTime().getTime());
		
		// Borrar las alarmas que ya existían entre las dos fechas.
		String strCondition = "ID_ALARM = " + _pAlarm.getIdAlarm() + 
							  " and date_alarm_ts >=" + 
							  " TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(fechaAlarm) + "' ,'YYYY-MM-DD HH24:MI:SS')" +
							  " and date_alarm_ts <= " + 
							  " TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(dtAlarmEnd) + "' ,'YYYY-MM-DD HH24:MI:SS')" ;

		lAlarmValues = CenmamAlarmValues.search(_object.getConnection(), strCondition, "");
		iAlarmValues = lAlarmValues.iterator();
				
		// Analizar los registros del vector de alarmas a borrar
		while (iAlarmValues.hasNext()) {
			pAlarmValues = (CenmamAlarmValues) iAlarmValues.next();			
			pAlarmValues.delete(_object.getConnection());
		}	
	}
	
	/**
	 * Carga el valor de medida en un vector Double
	 * 
	 * @param loidMeasure id de medida
	 * @param calMeasure Fecha
	 * @param hashData valores cargados
	 * @param vExistRegister vector de respuesta
	 * @param iNumVector numero de vector
	 * @return valor de medida
	 * @throws SQLException Error en SQL
	 * @throws CenBusinessRuleException 
	 */
	protected final Double loadMeasurementValue(long loidMeasure, 
								Calendar calMeasure, Hashtable hashData, 
								List vExistRegister, int iNumVector) 
								throws SQLException, CenBusinessRuleException {
		return loadMeasurementValue(loidMeasure, calMeasure, hashData, vExistRegister, iNumVector, false);
	}

	
	/**
	 * Carga el valor de medida en un vector Double
	 * 
	 * @param loidMeasure id de medida
	 * @param calMeasure Fecha
	 * @param hashData valores cargados
	 * @param vExistRegister vector de respuesta
	 * @param iNumVector numero de vector
	 * @param booLimit junto con el parametro anterior,
	 * indica si se deben cargar los valores de medida de forma exacta o se pueden 
	 * coger valores menores a la fecha de inicio que se le manda a la funcion.
	 * @return valor de medida
	 * @throws SQLException Error en SQL
	 * @throws CenBusinessRuleException 
	 */
	protected final Double loadMeasurementValue(long loidMeasure, 
								Calendar calMeasure, Hashtable hashData, 
								List vExistRegister, int iNumVector, boolean booLimit) 
								throws SQLException, CenBusinessRuleException {
		// Declaración de datos
		Double doReturn = null;							// Valor de salida
		Boolean boExistValue = null;					// Control existencia
		CenMamInfoMeasurement pInfo = new CenMamInfoMeasurement();  // Info de la medida
		// Cargamos el valor de la medida
		pInfo = loadInfoObject(
				new Timestamp(calMeasure.getTime().getTime()), 
				loidMeasure,
				booLimit, 
				hashData);
	
		if (pInfo == null) {
			// No hay valor de medida
			boExistValue = new Boolean(false);
		} else {
			// Control de CV para añadir la medida		
			if (isInCVList(pInfo.getValidationCode(), iNumVector)) {
				// The alarm decides whether the corrected or the raw value is compared.
				if (_pAlarm.getIsCorrectedValue()) {
					doReturn = pInfo.getCorrectedValue();
				} else {
					doReturn = pInfo.getValue();
				}				
			}
			// Habia registro
			boExistValue = new Boolean(true);
		}
		// Se añade a la primera posición el control de existencia
		vExistRegister.add(0, boExistValue);
		return doReturn;
	}
	
	/**
	 * Retorna el CV de la medida
	 *
	 * @param loidMeasure id de medida
	 * @param calMeasure Fecha
	 * @param hashData valores cargados
	 * @param vExistRegister vector de respuesta
	 * @return valor del CV
	 * @throws SQLException Error en SQL
	 * @throws CenBusinessRuleException 
	 */
	protected final long loadMeasurementCV(long loidMeasure, 
								Calendar calMeasure, Hashtable hashData, 
								List vExistRegister) 
								throws SQLException, CenBusinessRuleException {
		// Declaración de datos
		long lgCodV = 0;							// Valor de vuelta
		Boolean boExistCV = null;					// Control existencia
		CenMamInfoMeasurement pInfo = new CenMamInfoMeasurement();  // Info de la medida
		// Cargamos el valor de la medida
		pInfo = loadInfoObject(
				new Timestamp(calMeasure.getTime().getTime()), 
				loidMeasure, 
				hashData);
		if (pInfo == null) {
			// No hay valor de CV
			boExistCV = new Boolean(false);
		} else {
			// Control de CV para añadir la medida
			lgCodV = pInfo.getValidationCode();
			// Habia registro
			boExistCV = new Boolean(true);
		}
		// Se añade a la primera posición el control de existencia
		vExistRegister.add(0, boExistCV);
		return lgCodV;
	}
	
	/**
	 * Obtiene el ciclo anterior al actual
	 *
	 * @param calIni2 Fecha 
	 * @return alarmValue previo
	 * @throws SQLException Error en SQL
	 */
	protected final CenmamAlarmValues previousCycleOrderRegister(Calendar calIni2) throws SQLException {
		Date ldDates = null;							// Fecha
		Calendar calEnd = null;							// Fecha para buscar dos años hacia atras. 
		List vecValues = null;							// Vector
		CenmamAlarmValues pValues = null;				// Objeto a devolver
		calEnd = Calendar.getInstance();
		calEnd.setTimeInMillis(calIni2.getTimeInMillis());
		calEnd.add(Calendar.YEAR,-2);
		String strCondition = "id_alarm=" + _pAlarm.getIdAlarm() + 
			  				  " and date_alarm_ts <= " + "to_date('" + 
			  				  SQLLanguageHelper.simpleDateToFullString(
			  				  (new Date(calIni2.getTime().getTime()))) + 
			  				  "', 'YYYY-MM-DD HH24:MI:SS')" + 
							  " and date_alarm_ts >= " + "to_date('" + 
							  SQLLanguageHelper.simpleDateToFullString(
							  (new Date(calEnd.getTime().getTime()))) + 
							  "', 'YYYY-MM-DD HH24:MI:SS')";		

		//Busco la fecha del registro del ciclo anterior
		ldDates = (Date) CenmamAlarmValues.maxByCriteria(
				_object.getConnection(), strCondition, "date_alarm_ts");
	
		//Si no hay fecha del ciclo anterior en dos años atrás, buscamos toda la tabla
		if (ldDates == null) {
			strCondition = "id_alarm=" + _pAlarm.getIdAlarm() + 
						   " and date_alarm_ts <= " + "to_date('" + 
						   SQLLanguageHelper.simpleDateToFullString(
						   (new Date(calIni2.getTime().getTime()))) + 
						   "', 'YYYY-MM-DD HH24:MI:SS')";		
	
			//Busco la fecha del registro del ciclo anterior
			ldDates = (Date) CenmamAlarmValues.maxByCriteria(
					_object.getConnection(), strCondition, "date_alarm_ts");
		}

		// Returns the alarm value with the latest date at or before calIni2, with both bounds
		// inclusive, or null when the alarm has none. If several share that date, the first row
		// returned by the search is used.
		if (ldDates != null) {
			//Busco el registro con la fecha encontrada anteriormente, para retornarlo
			vecValues = CenmamAlarmValues.search(
					_object.getConnection(), 
					"id_alarm=" + _pAlarm.getIdAlarm() + 
					" and date_alarm_ts = TO_DATE('" + 
					SQLLanguageHelper.simpleDateToFullString(ldDates) + 
					"', 'YYYY-MM-DD HH24:MI:SS')", "");
			if (vecValues.size() > 0) {
				pValues = (CenmamAlarmValues) vecValues.get(0);
			}
		}
		return pValues;
	}

	/**
	 * Calcula la periodicidad de la alarma
	 * 
	 * @return valor de periodicidad
	 * @throws CenBusinessRuleException 
	 */
	protected final int calculatePeriodicityUnit() throws CenBusinessRuleException {
		// Declaración de datos
		String lsUnit = _pAlarm.getPeriodicityUnit();	// Cadena de la lectura
		int type = 0;									// Periodicidad calculada
		// Determinamos la periodicidad de la alarma
		if ((lsUnit.equals(CenMamShared.getHoursPeriod())) 	||
		     (lsUnit.equals(CenMamShared.getTwoHoursPeriod()))) {
			type = Calendar.HOUR_OF_DAY;
		} else if (lsUnit.equals(CenMamShared.getDayPeriod())){
			type = Calendar.DAY_OF_YEAR;
		} else if ((lsUnit.equals(CenMamShared.getMonthPeriod())) 		||
				    (lsUnit.equals(CenMamShared.getSixMonthPeriod())) 	||
				    (lsUnit.equals(CenMamShared.getSixMonthMeteoPeriod()))) {
			type = Calendar.MONTH;
		} else if ((lsUnit.equals(CenMamShared.getYearPeriod())) ||
				    (lsUnit.equals(CenMamShared.getYearMeteoPeriod()))){
			type = Calendar.YEAR;
		} else {
			type = Calendar.HOUR_OF_DAY;
		}
		return type;
	}

	/**
	 * Devuelve el numero de ud de periodicidad
	 * 
	 * @return el numero de ud de periodicidad
	 * @throws CenBusinessRuleException 
	 */
	protected final int calculatePeriodicityNumber() throws CenBusinessRuleException {
		// Declaración de datos
		String lsUnit = _pAlarm.getPeriodicityUnit();	// Cadena de la lectura
		int nUnits = 0;									// Periodicidad calculada
		// Determinamos la periodicidad de la alarma
		if ((lsUnit.equals(CenMamShared.getSixMonthPeriod())) ||
		     lsUnit.equals(CenMamShared.getSixMonthMeteoPeriod())){
		    // Six-month units are counted in months. For example, periodicity 2 gives 12 months.
		    nUnits = (new Long(_pAlarm.getPeriodicity() * 6L)).intValue();
		} else if (lsUnit.equals(CenMamShared.getTwoHoursPeriod())) {
			// Two-hour units are counted in hours. For example, periodicity 3 gives 6 hours.
			nUnits = (new Long(_pAlarm.getPeriodicity() * 2L)).intValue();
		} else {
			 // intValue() keeps only the low 32 bits of the long product.
			 nUnits = (new Long(_pAlarm.getPeriodicity())).intValue();
		}
		return nUnits;
	}
	
	/**
	 * Obtiene el alarmValue válido previo a la fecha de cálculo 
	 *  
	 * @param pAlarmValue Ultima alarmValue
	 * @return alarmValue previa válida
	 * @throws SQLException Error SQL
	 */
	protected CenmamAlarmValues previousCycleOrderRegisterValid(CenmamAlarmValues pAlarmValue) 
									throws SQLException {
		// Declaración de datos
		String strCondition = null;
		List vecValues = null;
		CenmamAlarmValues pValues = null;				// Objeto a devolver
		Double ldcycleOrder = null;						// Maximo CycleOrder
		pValues = pAlarmValue;
		// Miramos si no es el primero del ciclo y si la ultima alarmValue tiene valor acumulado a null
		// En caso contrario, se devuelve la misma alarmValue.
		if (pAlarmValue.getCycleOrder() != 1 && pAlarmValue.isNullValueAcumulated()){
			// Obtenemos el cycle order mas alto que haya para ese ciclo
			strCondition = 
				"id_alarm = " + pAlarmValue.getIdAlarm() +
				" and cycle = " + 
				pAlarmValue.getCycle() + 
				" and value_acumulated is not null";
			// Only earlier rows of the same cycle that have an accumulated value are considered.
			// For example, with orders 1 to 3 filled and order 4 null, order 3 is returned.
			strCondition = strCondition + " and date_alarm_ts < to_date('" + 
			SQLLanguageHelper.simpleDateToFullString(
					pAlarmValue.getDateAlarmTs()) +
			"', 'yyyy-mm-dd hh24:mi:ss')";
			ldcycleOrder = (Double) CenmamAlarmValues.maxByCriteria(
					_object.getConnection(), strCondition,
					"cycle_order");
			if (ldcycleOrder != null){
				// The cycle_order filter is added to the same condition, so the row found also
				// satisfies the cycle, non-null and date filters.
				strCondition = strCondition + 
							   " and cycle_order = " + 
							   ldcycleOrder.doubleValue();
				vecValues = CenmamAlarmValues.search(
						_object.getConnection(),
						strCondition, "");
				// Recuperamos ese alarm value para extraer de el los datos 
				if (vecValues.size() > 0) {
					pValues = (CenmamAlarmValues) vecValues.get(0);
				}
			}
		}				
		return pValues;
	}
	
	/**
	 * Verifica si hay que lanzar la alarma para el elemento.
	 * 
	 * @param pAlarmValue alarmValue evaluar 
	 * @param calMeasure Calendario añadido a los ciclos 
	 * @param hashData Datos sobre los que se evalua
	 * @throws SQLException Error SQL
	 * @throws GcgcCorruptedRegisterException registro corrupto
	 * @throws CenBusinessRuleException 
	 */
	protected void verifyAlarmThrowed(CenmamAlarmValues pAlarmValue, Calendar calMeasure, Hashtable hashData) 
		throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		// Declaración de datos
		Double dlimitValue = null;						// Valor del limite maximo
		Long loRange = null;							// Rango de alarma lanzado
		List vExistValue = new Vector(1);				// Control de existencia
		// Chequear si el valor acumulado es nulo, si no es nulo,
		// compruebo el LimMaxValue	
		if (!(pAlarmValue.isNullValueAcumulated())){
			dlimitValue = loadMeasurementValue(
			        getInfoIdMeasure().getIdLimValMax().longValue(), 
			        calMeasure,
			        hashData,
			        vExistValue,
					_NOT_HOUR_PAI 
			        );
			// Si existe valor LimitValueMax, calcular el rango de la alarma
			if (dlimitValue != null) {
				loRange = calculateRange(_pAlarm, pAlarmValue, calMeasure, hashData, _object);
				if (loRange != null){
					pAlarmValue.setThrowed(loRange);
				}
				// Modificar el AlarmValue con el indicador de lanzada alarma
				pAlarmValue.update(_object.getConnection());				
			}
		}
	}
	
	/**
	 * Comprobamos si el CV de la medida esta en la lista de CVs.
	 * 
	 * @param lgMeasureCV CV de la medida
	 * @param iNumVector numero de vector en CVList
	 * @return Si esta el CV en la CVlist, true; si no, false;
	 * @throws CenBusinessRuleException 
	 */
	protected boolean isInCVList(long lgMeasureCV, int iNumVector) throws CenBusinessRuleException {
		boolean booReturn = true;						// Respuesta
		Long lgCV = new Long(lgMeasureCV);				// Long de medida
		// Vemos si no de cargó la lista de control de CV
		if (((Vector) getCVList()).size()> iNumVector) {
			booReturn = ((Vector) getCVList().get(iNumVector)).contains(lgCV);
		} else {			
			booReturn = false;
		}
		return booReturn;
	}
	
	
	// FINAL MÉTODOS COMUNES
	
	/**
	 * Método que carga todas las medidas de una alarma.
	 * @param dateBegin inicio
	 * @param dateEnd  fin
	 * @param iPer  valor de periodicidad
	 * @param iPerUnits  unidades de periodicidad
	 * @return hsMeasures Hashtable con todos los valores de las medidas de esta alarma
	 * @throws SQLException error SQL
	 * @throws CenBusinessRuleException 
	 */
	protected final Hashtable loadAllMeasuresValues(Calendar dateBegin,Calendar dateEnd, int iPer,
					int iPerUnits) throws SQLException, CenBusinessRuleException {
		// Declaración de datos
		Hashtable hsMeasures = new Hashtable(_INITIAL_SIZE);	// Respuesta final
		int i = 0;								// Contador
		int iNumMeasures = 0;					// Número de medidas
		Long lidMeasure = null;					// Id de la medida
		String strMeasureSource = new String();	// Fuente de la medida		
		CenmamMeasures pCenmamMeasures = new CenmamMeasures();

		// Obtener los id de las Medidas existentes
		iNumMeasures = _infoIdMeasures.getIdAllMeasures().size();

		// Bucle para recoger cada medida y sus datos
		for (i = 0; i < iNumMeasures; i++) {
			// Obtenemos cada medida
			lidMeasure = (Long) _infoIdMeasures.getIdAllMeasures().get(i);
			pCenmamMeasures = CenmamMeasures.read(_object.getConnection(), lidMeasure);
			// Creación nueva hashtable			
			Hashtable hsMeasurements = new  Hashtable(_INITIAL_SIZE);
			// Obtener las SOURCE_VALUE de cada medida
			strMeasureSource = pCenmamMeasures.getSourceValue();
			
			// Ver las distintas fuentes de medida
			if (strMeasureSource.equals(CenMamShared.getSourceBdm())) {
				readValueBDM(lidMeasure, new Date(dateBegin.getTime().getTime()), 
						new Date(dateEnd.getTime().getTime()), hsMeasurements);
			} else if (strMeasureSource.equals(CenMamShared.getSourceConstant())){
				readConstValue(lidMeasure, new Date(dateBegin.getTime().getTime()),
						new Date(dateEnd.getTime().getTime()), hsMeasurements,
						iPer, iPerUnits);				
			} else {
				readValueForm(lidMeasure, new Date(dateBegin.getTime().getTime()), 
						new Date(dateEnd.getTime().getTime()), hsMeasurements);
			}
			// Se añade a la hashtable principal los registros de la medida
			hsMeasures.put(lidMeasure, hsMeasurements);
		}		
		return hsMeasures;
	}

	/**
	 * Carga los datos de una medida con source BDM
	 * 
	 * @param loIdMeasure Medida a cargar
	 * @param adtBegin Fecha inicio
	 * @param adtEnd Fecha fin
	 * @param hashData Hashtable a rellenar
	 * @return boolean Si ha podido cargar los datos
	 * @throws SQLException Error SQL
	 * @throws CenBusinessRuleException 
	 */
	private boolean readValueBDM(long loIdMeasure, Date adtBegin, Date adtEnd, Hashtable hashData) 
					throws SQLException, CenBusinessRuleException {
		// Declaración de datos
		List vecData = null;								// Vector
		List vecValues = null;								// Vector
		CenmamMeasurements pMeasurementsBDM = null;			// Measurements
		CenmamMeasuresBdm pMeasuresBDM = null;				// MeasuresBDm
		CenMamInfoMeasurement pInfo = null;					// Info Measurement
		long loIdMeasureBdm = 0;							// id Measure BDM
		long loSize = 0;									// Size
		boolean booReturn = false;							// Respuesta
		// Obtenemos el id_BDM al que apunta la medidas de la alarma
		vecData = CenmamMeasuresBdm.search(_object.getConnection(), "id_measure = " + loIdMeasure, "");
		
		if (vecData.size() > 0) {
			pMeasuresBDM = (CenmamMeasuresBdm) vecData.get(0);
			loIdMeasureBdm = pMeasuresBDM.getIdMeasureBdm();
			
			// Obtenemos los valores de esta medida entre las dos fecha marcadas
			vecValues = CenmamMeasurements.search(_object.getConnection(),
					 "id_measure_bdm = " + loIdMeasureBdm + 
					 " and measurement_date_ts between " + 
					 " to_date('" + 
					 SQLLanguageHelper.simpleDateToFullString(adtBegin) + 
					 "', 'yyyy-mm-dd hh24:mi:ss')" +
					 " and to_date('" + 
					 SQLLanguageHelper.simpleDateToFullString(adtEnd) +
					 "', 'yyyy-mm-dd hh24:mi:ss')", "measurement_date_ts");

			loSize = vecValues.size();
			// Bucle para rellenar la hashtable
			for (int i = 0; i < loSize; i++) {
				// Obtenemos uno a uno los registros de los valores de las medidas
				// entre las dos fechas
				pMeasurementsBDM = (CenmamMeasurements) vecValues.get(i);
				// Rellenamos los datos en el objeto pInfo				
				pInfo = new CenMamInfoMeasurement();
				// Null database columns leave the matching field of pInfo unset, and callers then
				// read null.
				if (!(pMeasurementsBDM.isNullCorrectedValue())) {
					pInfo.setCorrectedValue(new Double(pMeasurementsBDM.getCorrectedValue()));
				}
				if (!(pMeasurementsBDM.isNullValue())) {
					pInfo.setValue(new Double(pMeasurementsBDM.getValue()));
				}
				pInfo.setValidationCode(pMeasurementsBDM.getIdCode()); 
				pInfo.setConsolidate(pMeasurementsBDM.getConsolidated());
				// Lo metemos en la hashtable
				hashData.put(pMeasurementsBDM.getMeasurementDateTs(), pInfo);
			}			
			booReturn = true;
		}
		return booReturn;
	}

	/**
	 * Carga los datos de una medida con source Formula
	 * 
	 * @param loIdMeasure Medida a cargar
	 * @param adtBegin Fecha inicio
	 * @param adtEnd Fecha fin
	 * @param hashData Hashtable a rellenar
	 * @return boolean Si ha cargado los datos o no
	 * @throws SQLException Error SQL
	 * @throws CenBusinessRuleException 
	 */
	private boolean readValueForm(long loIdMeasure, Date adtBegin, Date adtEnd, Hashtable hashData) 
	throws SQLException, CenBusinessRuleException {
		// Declaración de datos
		List vecData = null;								// Vector
		List vecValues = null;								// Vector
		long loIdMeasureFor = 0;							// id Measure Formula
		long loSize = 0;									// Size
		CenmamMeasurementsFormula pMeasurementsFor = null;	// MeasurementsFormula
		CenmamMeasuresFormula pMeasuresFor = null;			// MeasuresFormula
		CenMamInfoMeasurement pInfo = null;					// Info Measurement
		boolean booReturn = false;							// Respuesta
									
		// Obtenemos el id_formula al que apunta la medidas de la alarma
		vecData = CenmamMeasuresFormula.search(_object.getConnection(), "id_measure = " + loIdMeasure, "");
		if (vecData.size() > 0) {		
			pMeasuresFor = (CenmamMeasuresFormula) vecData.get(0);
			loIdMeasureFor = pMeasuresFor.getIdMFormula();
		
			// Obtenemos los valores de esta medida entre las dos fecha marcadas
			vecValues = CenmamMeasurementsFormula.search(_object.getConnection(),
						 "id_m_formula = " + loIdMeasureFor + 
						 " and measurement_date_ts between " + 
						 " to_date('" + 
						 SQLLanguageHelper.simpleDateToFullString(adtBegin) + 
						 "', 'yyyy-mm-dd hh24:mi:ss')" +
						 " and to_date('" + 
						 SQLLanguageHelper.simpleDateToFullString(adtEnd) +
						 "', 'yyyy-mm-dd hh24:mi:ss')", "");
	
			loSize = vecValues.size();
			
			// Bucle para rellenar las hashtabla
			for (int i = 0; i < loSize; i++) {
				// Obtenemos uno a uno los registros de los valores de las medidas
				// entre las dos fechas
				pMeasurementsFor = (CenmamMeasurementsFormula) vecValues.get(i);
				// Rellenamos los datos en el objeto pInfo
				
				pInfo = new CenMamInfoMeasurement();
				if (!(pMeasurementsFor.isNullCorrectedValue())) {
					pInfo.setCorrectedValue(new Double(pMeasurementsFor.getCorrectedValue()));
				}
				if (!(pMeasurementsFor.isNullValue())) {
					pInfo.setValue(new Double(pMeasurementsFor.getValue()));
				}
				pInfo.setValidationCode(pMeasurementsFor.getIdCode()); 
				pInfo.setConsolidate(pMeasurementsFor.getConsolidated());
				// Lo metemos en la hashtable
				hashData.put(pMeasurementsFor.getMeasurementDateTs(), pInfo);			
			}
			booReturn = true;
		}
		return booReturn;
	}

	/**
	 * Carga los datos de una medida con source Constant
	 * 
	 * @param loIdMeasure Medida a cargar
	 * @param dtDateIni Fecha inicio
	 * @param dtDateFin Fecha fin
	 * @param hashData Hashtable a rellenar
	 * @param iPer valor de Periodicidad 
	 * @param iPerUnits unidades de periodicidad
	 * @return boolean si ha cargado los datos o no
	 * @throws SQLException Error SQL
	 * @throws CenBusinessRuleException 
	 */
	private boolean readConstValue(long loIdMeasure, Date dtDateIni, 
				 Date dtDateFin, Hashtable hashData, int iPer, int iPerUnits) 
				 throws SQLException, CenBusinessRuleException {
		// Declaración de datos
		List vecValues = null;
		Date ldDates = null;
		Date ldDatesAux = null;
		CenmamMeasurementsConst pMeaConst = null;
		boolean booReturn = false;
		Calendar cal = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		boolean lbStrictLess = false;		
		// Takes the latest constant dated at or before the end of the range; the constant in force
		// at the end may have started before the range.
		ldDates = readMaxDates(loIdMeasure, dtDateFin, lbStrictLess);

		if (ldDates != null) {
			cal.setTime(new java.util.Date(dtDateIni.getTime()));
			cal2.setTime(new java.util.Date(ldDates.getTime()));

			vecValues = readConstValueDDBB(loIdMeasure, ldDates);

			// If that constant started at or before the range start, it covers the whole range on
			// its own.
			if (cal2.before(cal) || cal2.equals(cal)) {				
				if (vecValues.size() > 0) {
					pMeaConst = (CenmamMeasurementsConst) vecValues.get(0);
					generateConstValues(loIdMeasure, dtDateIni, dtDateFin, 
							pMeaConst, hashData, iPer, iPerUnits);
					booReturn = true;
				}
			} else {
				if (vecValues.size() > 0){
					pMeaConst = (CenmamMeasurementsConst) vecValues.get(0);
					// A change dated mid-hour is moved up to the next whole hour before filling.
					// For example, 10:30 becomes 11:00, so hourly keys are filled from 11:00
					// onwards.
					if (cal2.get(Calendar.MINUTE) > 0){
						cal2.add(Calendar.HOUR, 1);
						cal2.set(Calendar.MINUTE, 0);
						ldDates = new Date(cal2.getTime().getTime());
					}
					generateConstValues(loIdMeasure, ldDates, dtDateFin, 
							pMeaConst, hashData, iPer, iPerUnits);

					// Walks backwards through earlier constant changes. Each one fills the span
					// from its own date up to the later change already handled, and the start is
					// clamped to dtDateIni. The walk stops once a change at or before the range
					// start is reached, or when there are no more.
					do {
						lbStrictLess = true;
						ldDatesAux = readMaxDates(loIdMeasure, ldDates, lbStrictLess);
				
						if (ldDatesAux != null) {
							vecValues = readConstValueDDBB(loIdMeasure, ldDatesAux);
							cal2.setTime(new java.util.Date(ldDatesAux.getTime()));
							// A change older than the range start only fills from dtDateIni, so no
							// keys are written before the requested range.
							if (cal2.before(cal)){
								ldDatesAux = dtDateIni;
							}							
							if (vecValues.size() > 0) {
								pMeaConst = (CenmamMeasurementsConst) vecValues.get(0);
								generateConstValues(loIdMeasure, ldDatesAux, ldDates, 
										pMeaConst, hashData, iPer, iPerUnits);
							}
							ldDates = ldDatesAux;
							booReturn = true;
						}						
					} while (cal.before(cal2) && ldDatesAux != null);	
				}				
			}
		}
		return booReturn;
	}

	/**
	 * Genera los datos para las medidas Constant
	 * 
	 * @param loIdMeasure id de medida para rellenar
	 * @param adtBegin Fecha de inicio
	 * @param adtEnd Fecha de Fin
	 * @param pMeaConst Objeto MeasurementsConstante 
	 * @param hashData Hashtable a rellenar
	 * @param iPer Periodicidad
	 * @param iPerUnits Unidades de periodicidad
	 */
	private void generateConstValues(long loIdMeasure, Date adtBegin, Date adtEnd, 
			CenmamMeasurementsConst pMeaConst, Hashtable hashData, 
			int iPer, int iPerUnits){
		Calendar cal = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		Timestamp ldtDate = null;
		CenMamInfoMeasurement pInfo = null;
		cal.setTime(new java.util.Date(adtBegin.getTime()));
		cal2.setTime(new java.util.Date(adtEnd.getTime()));
		
		// This is a do-while, so one entry at adtBegin is always written even when adtBegin is not
		// before adtEnd. adtEnd itself is excluded: begin 00:00, end 03:00, one HOUR_OF_DAY step
		// gives keys 00:00, 01:00 and 02:00.
		do {
			ldtDate = new Timestamp(cal.getTime().getTime());
			pInfo = new CenMamInfoMeasurement();
			// A constant measure uses the same stored value as both its raw and its corrected
			// value.
			pInfo.setCorrectedValue(new Double(pMeaConst.getValue()));
			pInfo.setValue(new Double(pMeaConst.getValue()));
			pInfo.setValidationCode(pMeaConst.getIdCode());
			pInfo.setConsolidate(pMeaConst.getConsolidated());
			// Keys are Timestamps matched by equality in loadInfoObject, so generated instants
			// only match when adtBegin and the step line up with the dates the alarm asks for.
			hashData.put(ldtDate, pInfo);
			cal.add(iPerUnits, iPer);				
		} while (cal2.after(cal));
		
	}
	
	/**
	 * Lee los datos en la fecha dada
	 * @param loIdMeasure Id de la medida
	 * @param adtDate fecha de lectura
	 * @return lista de MeasurementsConst
	 * @throws SQLException Error SQL
	 */
	private List readConstValueDDBB(long loIdMeasure, Date adtDate) throws SQLException {
		List vecValues = null;
		// Identificamos el valor inicial para comenzar a ver cambios
		vecValues = CenmamMeasurementsConst.search(
				_object.getConnection(),
				"id_measure = " + loIdMeasure +
				" and measurement_date_ts = " + "to_date('" + 
				SQLLanguageHelper.simpleDateToFullString(adtDate) + 
				"', 'yyyy-mm-dd hh24:mi:ss')", "");
		return vecValues;
	}
	
	/**
	 * Busca el valor menor registrado en CenmamMeasurementsConst
	 * desde una fecha hacia atras.
	 * @param loIdMeasure id de medida a buscar
	 * @param adtDate fecha desde donde buscar hacia atras
	 * @param lbStrictLess Si es true, el primer registro comprobado será menor a la fecha, 
	 * si es false puede ser igual a la fecha
	 * @return la fecha del valor mas próximo a la fecha desde donde buscar hacia atras que se ha encontrado
	 * @throws SQLException Error SQL
	 */
	private Date readMaxDates(long loIdMeasure, Date adtDate, boolean lbStrictLess) 
				throws SQLException {
		Date ldDates = null;
		String lsStrict = null;
		// Strict comparison is used when stepping back from a change already handled, so that
		// change is not found again.
		if (lbStrictLess){
			lsStrict = "<";
		} else {
			lsStrict = "<=";
		}	
		ldDates = (Date)
		CenmamMeasurementsConst.maxByCriteria(
				_object.getConnection(),
				"id_measure = " + loIdMeasure + 
				" and measurement_date_ts " + lsStrict + 
				" to_date('" + SQLLanguageHelper.simpleDateToFullString(adtDate) + 
						"', 'yyyy-mm-dd hh24:mi:ss')", "measurement_date_ts");
		return  ldDates;
	}
	
	/**
	 * Devuelve el objeto pInfo de la hashtable.
	 *
	 * @param ldtDateSearch la fecha para comprobar
	 * @param lidMeasure id de la medida
	 * @param hashData valores cargados
	 * @return Objeto pInfo o null
	 */
	private static CenMamInfoMeasurement loadInfoObject(Timestamp ldtDateSearch, long lidMeasure, Hashtable hashData) {
		return loadInfoObject(ldtDateSearch, lidMeasure, false, hashData);
	}
	
	/**
	 * Devuelve el objeto pInfo de la hashtable.
	 *
	 * @param ldtDateSearch la fecha para comprobar
	 * @param lidMeasure id de la medida
	 * @param booLimit junto con el parametro anterior,
	 * indica si se deben cargar los valores de medida de forma exacta o se pueden 
	 * coger valores menores a la fecha de inicio que se le manda a la funcion.
	 * @param hashData valores cargados
	 * @return Objeto pInfo o null
	 */
	protected static CenMamInfoMeasurement loadInfoObject(Timestamp ldtDateSearch, long lidMeasure, 
			boolean booLimit, Hashtable hashData) {
		// Declaración de datos
		CenMamInfoMeasurement pInfo = null;				// Info de la medida
		Long longKey = new Long(lidMeasure);			// Long de medida
		Hashtable hashMeasurement = null;				// Hashtable para la medida
		SortedMap smMeasurement = new TreeMap();		
		SortedMap smAux = null;
		Enumeration e = null;
		
		// Buscamos la hashtable de la medida
		hashMeasurement = (Hashtable) hashData.get(longKey);	

		// Recuperar la medida de esa fecha		
		if (hashMeasurement.containsKey(ldtDateSearch)){			
			pInfo = (CenMamInfoMeasurement)hashMeasurement.get(ldtDateSearch);
		// Miramos si estamos en una alarma que exija que se cojan los valores menores a la fecha de cálculo
		} else if (booLimit) {
			e = hashMeasurement.keys();
			while (e.hasMoreElements()) {
				Timestamp tsKey = (Timestamp) e.nextElement();
				smMeasurement.put(tsKey, hashMeasurement.get(tsKey));				
			}
			smMeasurement.put(ldtDateSearch, null);
			// The search date is added with a null value so that firstKey() never fails on an
			// empty table and so that subMap(firstKey, search) always exists; subMap excludes its
			// upper key, so smAux holds only entries strictly before the search date.
			smAux = smMeasurement.subMap(smMeasurement.firstKey(), ldtDateSearch);			
			// Sin valores anteriores a la fecha no hay medida
			if (!smAux.isEmpty()) {
				pInfo = (CenMamInfoMeasurement)smAux.get(smAux.lastKey());
			}
		}
		return pInfo;
	}	

	/**
	 * Rellena los campos comunes a todas las alarmValues
	 * 
	 * @param pCenmamAlarmValues alarmValues a rellena
	 * @param calIni2 fecha del cálculo
	 * @param llcycleOrder cycleOrder 
	 * @throws SQLException error SQL
	 */
	protected void fillCommonFields(Calendar calIni2, long llcycleOrder,
			CenmamAlarmValues pCenmamAlarmValues) throws SQLException {
		// Definición variables
		String strUserId = null;								// Id usuario
		String strClassName = null;								// Nombre clase
		// Obtener id usuario y nombre de la clase para el update
		strUserId = "" + getObject().getSession().getUser().getId();
		strClassName = getClass().getName();

		// Asignar los valores comunes a la hora del CYA
		pCenmamAlarmValues.setIdAlarm(getAlarm().getIdAlarm());
		// The stored order is one past llcycleOrder, so passing 0 gives cycle order 1, which
		// previousCycleOrderRegisterValid treats as the first of a cycle.
		pCenmamAlarmValues.setCycleOrder(llcycleOrder + 1);		
		Timestamp timeAlarm =  new Timestamp(calIni2.getTime().getTime());
		pCenmamAlarmValues.setDateAlarmTs(timeAlarm);			

		// Asignar a los cuatro elementos comunes (CreateDateExtend,
		// UpdateDateExtend, UpdateProgram, UpdateUser) los valores comunes
		// (fecha actual, fecha actual, clase actual, user actual)
		pCenmamAlarmValues.setCreateDateExtended(
				new Date(new java.util.Date().getTime()));
		pCenmamAlarmValues.setUpdateDateExtended(
				new Date(new java.util.Date().getTime()));			
		pCenmamAlarmValues.setUpdateUser(strUserId);
		pCenmamAlarmValues.setUpdateProgram(strClassName);

		// Assign a la llave temporal el valor de id correspondiente
		pCenmamAlarmValues.newId(getObject().getConnection());
		// Comprobar si hay que modificar el último modificado
		if (getLastDateAlarm() == null || 
				timeAlarm.after(getLastDateAlarm())){
			setLastDateAlarm(timeAlarm);
		}
	}

	/**
	 * Calcula el rango a lanzar de la alarma
	 * 
	 * @param cenMamAlarms Alarma a la que se calcula 
	 * @param cenMamAlarmValues AlarmValue de alarma 
	 * @param calMeasure Fecha de añadido del ciclo
	 * @param hashData Los datos utilizados para el cálculo
	 * @return Rango calculado o null
	 * @throws CenBusinessRuleException Código de alarma erroneo
	 * @throws SQLException error SQL
	 */
	protected Long calculateRange(CenmamAlarms cenMamAlarms, CenmamAlarmValues cenMamAlarmValues, 
			Calendar calMeasure, Hashtable hashData, CenMamBatchSessionObject batchSessionObject) 
					throws CenBusinessRuleException, SQLException {
		// Declaración de datos
		Long loRange = null;
		List vExistValue = new Vector(1);				// Control de existencia

		// Identificamos la alarma para recuperar todos sus datos de medidas
		long lIdAlarm = cenMamAlarms.getIdAlarm();
		CenMamInfoAlarms cenMamInfoAlarms = new CenMamInfoAlarms();
		cenMamInfoAlarms.setIdAlarm(lIdAlarm);

		// Information load
		cenMamInfoAlarms.setValue(new Double(cenMamAlarmValues.getValueAcumulated()));
		// Any limit can be null when its record is missing or its CV is rejected. vExistValue
		// collects the four existence flags but is not read here.
		cenMamInfoAlarms.setLimit0(loadMeasurementValue(
				getInfoIdMeasure().getIdLimValRange0().longValue(), calMeasure, 
				hashData, vExistValue, _NOT_HOUR_PAI));
		cenMamInfoAlarms.setLimit1(loadMeasurementValue(
				getInfoIdMeasure().getIdLimValRange1().longValue(), calMeasure, 
				hashData, vExistValue, _NOT_HOUR_PAI));
		cenMamInfoAlarms.setLimit2(loadMeasurementValue(
				getInfoIdMeasure().getIdLim().longValue(), calMeasure, 
				hashData, vExistValue, _NOT_HOUR_PAI));
		cenMamInfoAlarms.setLimitMax(loadMeasurementValue(
				getInfoIdMeasure().getIdLimValMax().longValue(), calMeasure, 
				hashData, vExistValue, _NOT_HOUR_PAI));
		
		// Calcular rango según LimMin, LimMax, Valor alarma		
		loRange = CenMamAlarmsCalcHelper.obtainRangeAlarm(cenMamInfoAlarms);
		return loRange;
	}
	
	/**
	 * Cargar la lista de listas de CV
	 * 
	 * @throws CenBusinessRuleException Código de alarma erroneo
	 * @throws SQLException error SQL
	 */
	protected void loadCVList() throws CenBusinessRuleException, SQLException {
		// Definición de datos
		int nSize = 0;																	// Tamaño de la lista
		Long llProperty = null;															// Id de la propiedad
		List vListCV = null;															// Lista de CV
		List vListProperty = null;														// lista de las propiedades asociadas al tipo de dato de la alarma
		List vListMember = new Vector(_INITIAL_SIZE);									// lista de listas de CV
        // Obtenemos la lista de propiedades
        vListProperty = CenMamSharedCV.getPropCvAlarmType(getAlarm().getIdAlarmType());
        // Recorremos la lista insertando en otra la lista de CV para cada una de las propiedades
        nSize = vListProperty.size();
        for (int i = 0; i < nSize; i++) {        		
        	// Obtenemos una propiedad y la convertimos en long
        	llProperty = new Long((String)vListProperty.get(i));
        	// Buscamos la lista de CV a partir de la propiedad
        	vListCV = CenMamValidationCodesHelper.getCvByIdProperty(llProperty, getObject().getConnection());        	
        	// hay lista del CV a chequear
        	if (vListCV == null || vListCV.size() == 0) {
        		Log.getInstance().error("No existe propiedad asociada a alarma " + getAlarm().getIdAlarm());
        	} else {            		
        		vListMember.add(vListCV);
        	}        		
        }
        // Asignamos la lista de CVList
    	setCVList(vListMember);
	}
	
	/**
	 * Cálculo de si la fecha de la medida es en un ciclo nuevo.
	 * 
	 * @param calMeasure nuevo calendario
	 * @param calPrevious viejo calendario
	 * @return true si es un ciclo nuevo, false si no lo es.
	 * @throws SQLException Fallo SQL
	 * @throws CenBusinessRuleException Código de alarma erroneo
	 */
	protected boolean newCycleForNewYear(Calendar calMeasure, Calendar calPrevious)
							throws CenBusinessRuleException, SQLException {
		// Definición de datos
		boolean lbReturn = false;	
		boolean lbDistintYear = false;
		boolean lbFirstOfNextYear = false;
		boolean lbLastOfLastCycle = false;
		
		// Saber si el año es distinto
		lbDistintYear = calMeasure.get(Calendar.YEAR) != calPrevious.get(Calendar.YEAR);
		// Saber si la fecha es el primer ciclo del año siguiente		
		lbFirstOfNextYear = calMeasure.get(Calendar.DAY_OF_YEAR) == 1 && 
							calMeasure.get(Calendar.HOUR_OF_DAY) == 0 &&
							calMeasure.get(Calendar.YEAR) == calPrevious.get(Calendar.YEAR) + 1;
		// Saber si es el último ciclo del año sin haberse calculado el último, de noche
		lbLastOfLastCycle = calPrevious.get(Calendar.DAY_OF_YEAR) == 1 && 
							calPrevious.get(Calendar.HOUR_OF_DAY) == 0;
		
		// Si el año es distinto pero no es el primer ciclo del año siguiente,
		// o si el ciclo anterior fue el último del año
		if ((lbDistintYear && !lbFirstOfNextYear)
			|| lbLastOfLastCycle) {
			lbReturn = true;
		} else {
			lbReturn = false;
		}
		
		return lbReturn;
	}
	
	/**
	 * Obtiene el numero de periodos
	 * 
	 * @return el numero de periodos
	 * @throws SQLException error SQL
	 */
	protected Long getNumPeriods() throws SQLException {
		Long llReturn = null;
		if (!_pAlarm.isNullNumPeriods()){
			llReturn = new Long(_pAlarm.getNumPeriods());
		}
		return llReturn;
	}
	
	/**
	 * Asigna el valor de lastDateAlarm
	 * 
	 * @param tsDate fecha a asignar
	 */
	protected void setLastDateAlarm(Timestamp tsDate){
		_pAlarm.setLastDateAlarmTs(tsDate);
	}

	/**
	 * Devuelve el valor de lastDateAlarm
	 * 
	 * @return el valor Timestamp de la fecha
	 */
	protected Timestamp getLastDateAlarm(){
		return _pAlarm.getLastDateAlarmTs();
	}

	/**
	 * Actualiza los últimos valores del pAlarm, si se han modificado
	 * los valores solo a petición de calcular todos los días, siempre
	 * se actualiza el updateDateExtended
	 * 
	 * @throws GcgcCorruptedRegisterException Registro corrupto
	 * @throws SQLException Error en SQL
	 */
	protected void updateAlarmRecord() throws SQLException, GcgcCorruptedRegisterException {
			// Actualizar el CenmamAlarm con los nuevos datos
			_pAlarm.setUpdateDateExtended(
					(new Date(new java.util.Date().getTime())));
			// Setting un user y program ya que son datos público
			_pAlarm.setUpdateUser("" + 
							_object.getSession().getUser().getId());
			// The program name stored is always that of CenMamAlarmsCalculation, whatever the
			// subclass.
			_pAlarm.setUpdateProgram((new CenMamAlarmsCalculation()).getClass().getName());
			// Se actualizan los nuevos valores en base de datos
			_pAlarm.update(_object.getConnection());
	}

	public List getVecAlaToDelete() {
		return _vecAlaToDelete;
	}

	public void setVecAlaToDelete(List alaNotDeleted) {
		_vecAlaToDelete = alaNotDeleted;
	}
}
