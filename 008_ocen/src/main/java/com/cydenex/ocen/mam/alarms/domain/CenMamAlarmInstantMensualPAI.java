package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.util.Calendar;
import java.util.Hashtable;


/**
 * Monthly PAI instant alarm: each past hour since the last alarm becomes its own closed row, and
 * one open row holds the hour still in progress.
 */
public class CenMamAlarmInstantMensualPAI extends CenMamAlarmInstantGeneral {

/**
 * CenMamAlarmInstantMensualPAI constructor.
 * @param pAlarm com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms
 * @param infoIdMeasures com.cydenex.ocen.mam.alarms.domain.CenMamInfoAlarmIdMeasures
 * @param session com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject
 */
public CenMamAlarmInstantMensualPAI(CenmamAlarms pAlarm, CenMamInfoAlarmIdMeasures infoIdMeasures, CenMamBatchSessionObject session) throws CenBusinessRuleException, java.sql.SQLException {
	super(pAlarm, infoIdMeasures, session);
}


/**
 *	Representación de la clase para el log
 */
public String toString()
{
	return ObjectAnalyzer.toString(this,false,true);
}
/**
 * Calculate the alarm of this class.
 * @exception com.cydenex.ocen.util.CenBusinessRuleException The exception description.
 */

public void calculateAlarm() throws CenBusinessRuleException
{
	java.sql.Timestamp ldtDate = null;
	java.sql.Timestamp ldtDateAla = null;
	boolean booSameHour = true;
	java.util.Calendar calBegin = Calendar.getInstance();	//Comienzo de la hora-mes a tratar
	java.util.Calendar calEnd = Calendar.getInstance(); 	//Final de la hora-mes a tratar
	java.util.Calendar calDate = Calendar.getInstance(); 	//Ultima fecha de medida instantanea
	try {
		Log.getInstance().trace("Pasa a borrar datos antiguos");
		//Borrado de todos los instantaneos
		deleteAlarmInstantValues();
		//Lee la fecha de la última medida instantánea
		Log.getInstance().trace("Lee fecha medidas instantaneas");
		ldtDate = readDateInstantMeasurement();
		//Lee la fecha de la última alarma instantánea
		Log.getInstance().trace("Lee fecha alarms instantaneas");
		ldtDateAla = readDateInstantAlarm();
		//Bucle para acumular las alarmas desde la última procesada
		//Valida la fecha de proceso
		if (ldtDateAla == null)
			booSameHour = true;
		else
			booSameHour = validateDates(ldtDate, ldtDateAla, java.util.Calendar.HOUR_OF_DAY);
		// A null from readDateInstantMeasurement throws NullPointerException here, which neither
		// catch block handles.
		calDate.setTime(ldtDate);
		// Catch-up runs only when the last alarm and the last measurement differ by hour per
		// validateDates. With no earlier alarm, only the current hour is computed.
		if (!booSameHour)
		{
			// The hour of the last alarm is recomputed in full, for example 14:37:12 becomes
			// 14:00:00.000 to 14:59:59.000.
			calBegin.setTime(ldtDateAla);
			calBegin.set(java.util.Calendar.MINUTE,0);
			calBegin.set(java.util.Calendar.SECOND,0);
			calBegin.set(java.util.Calendar.MILLISECOND,0);
			calEnd.setTime(ldtDateAla);
			calEnd.set(java.util.Calendar.MINUTE,59);
			calEnd.set(java.util.Calendar.SECOND,59);
			calEnd.set(java.util.Calendar.MILLISECOND,0);
			//Comienza la recuperación de horas para su cálculo
			while (calEnd.before(calDate))
			{
				// The hour containing the last measurement never satisfies the loop condition and
				// is left to calculateCurrentCycle.
				calculateFullCycle(calBegin, calEnd);
				//Pasa al siguiente periodo
				calBegin.add(java.util.Calendar.HOUR,1);
				// calculateNewValue has already pushed calEnd one second forward to the next
				// hour's :00:00, so after this add it sits at the following hour's 01:00:00 until
				// the next line corrects it.
				calEnd.add(java.util.Calendar.HOUR,1);
				calEnd.add(java.util.Calendar.SECOND,-1); //Compensa el segundo añadido al cerrar el periodo, vuelve a 59:59
			}
		}
		//Hace lo mismo por la hora en que se quedó el proceso
		//Se calcula el valor actual, y se reescribe o actualiza según lo que haga
		calBegin.setTime(ldtDate);
		calBegin.set(java.util.Calendar.MINUTE,0);
		calBegin.set(java.util.Calendar.SECOND,0);
		calBegin.set(java.util.Calendar.MILLISECOND,0);
		// The open hour ends at the last measurement time itself, not at :59:59, and gets no extra
		// second.
		calEnd.setTime(ldtDate);
		Log.getInstance().trace("Pasa a calcular valor actual");
		calculateCurrentCycle(calBegin, calEnd);
	} catch (GcgcCorruptedRegisterException ex) {
		String KEY = "CorruptedRegister";
		String MESSAGE = getObject().getResourceBundle().getString(KEY);
		throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(ex,-100,KEY,MESSAGE);
	} catch (java.sql.SQLException ex) {
		String KEY = "ErrorWhileExecutingSQL";
		String MESSAGE = getObject().getResourceBundle().getString(KEY);
		throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(ex,-100,KEY,MESSAGE);
	}
}
/**
 * Calculate a full cycle
 * @return void
 */

private void calculateFullCycle(Calendar dateBegin, Calendar dateEnd) throws java.sql.SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
{
	Double ldMeasureValue = null;
	Double ldPower = null;
	Double ldMinimun = null;
	Long lidMeasure = null;
	Hashtable hashData = null;
	java.util.List vExistValue = new java.util.Vector(1);
	int isPAI = 0;
	long loNumSamples = 0;
	//Lee los datos de la medida de la alarma
	lidMeasure = (Long)getInfoIdMeasure().getIdMeasures().get(0);
	hashData = loadAllMeasuresValues(dateBegin, dateEnd, true);
	ldMeasureValue = loadMeasurementValue(lidMeasure, hashData, vExistValue);
	ldPower = loadMeasurementValue(getInfoIdMeasure().getIdPotPai(), hashData, vExistValue);
	ldMinimun = loadMeasurementValue(getInfoIdMeasure().getIdTecMin(), hashData, vExistValue);
	isPAI = com.cydenex.ocen.mam.alarms.domain.CenMamAlarmsHelper.hourPAI(ldPower, ldMinimun, ldMeasureValue);
	loNumSamples = loadSamplesValue(lidMeasure, hashData);
	//Calcula los valores con los registros existentes
	calculateNewValue(isPAI, ldMeasureValue, dateEnd, loNumSamples, true, hashData);
}

/**
 * Calculate the now values
 * @return void
 */

private void calculateCurrentCycle(Calendar dateBegin, Calendar dateEnd) throws java.sql.SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
{
	Double ldMeasureValue = null;
	Long lidMeasure = null;
	Hashtable hashData = null;
	java.util.List vExistValue = new java.util.Vector(1);
	int isPAI = 0;
	long loNumSamples = 0;
	//Lee los datos de la medida de la alarma
	lidMeasure = (Long)getInfoIdMeasure().getIdMeasures().get(0);
	hashData = loadAllMeasuresValues(dateBegin, dateEnd, false);
	ldMeasureValue = loadMeasurementValue(lidMeasure, hashData, vExistValue);
	// The open hour is always flagged as PAI. The cycle-order decrement in
	// createHistInstAlarmValue also needs booEndPeriod, which is false here.
	isPAI = 1;
	loNumSamples = loadSamplesValue(lidMeasure, hashData);
	//Calcula los valores con los registros existentes
	calculateNewValue(isPAI, ldMeasureValue, dateEnd, loNumSamples, false, hashData);
}
/**
 *	Calcula el nuevo valor, salvo datos y obtiene RANGO y %MAX
 *	@param	int, valor booleano en base 1/0, true/false
 *	@param	Double, Valor de la medida recibida
 *	@param	Calendar, fecha hasta la que se calcula el periodo, debe ser el final.
 *	@exception SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
 *	@see calculateFullCycle, calculateCurrentCycle
 */
protected void calculateNewValue(int isPAI, Double ldMeasureValue,
								Calendar calEnd, long loNumSamples, boolean booEndPeriod,
								Hashtable hashData) throws java.sql.SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
{
	com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsSupervision pAlarmSuperv = null;
	java.util.List vAlarmsInstant = null;
	com.cydenex.ocen.mam.alarms.persistence.CenmamInstantAlarms pInstant = null;
	Long loRange = null;
	Double doPercentMax = null;
	java.sql.Timestamp ldtDate = null;
	boolean booPai = false;
	if (isPAI != 0)
		booPai = true;
	//Obtiene el valor de la tabla de alarmas y supervisiones
	pAlarmSuperv = obtainAlarmData(getInfoIdMeasure().getIdAlarm());
	if (pAlarmSuperv != null)
		ldtDate = pAlarmSuperv.getDateAlarmTs();
	if (ldtDate == null)
		ldtDate = calculateDateBeginPeriod(calEnd);
	// This mutates the caller's Calendar and is relied on by the loop in calculateAlarm. ldtDate
	// was taken before it, so a closed hour ending 14:59:59 is stored with date 15:00:00.
	if (booEndPeriod)
	{
		//Incremento de 1 segundo por ser fin de periodo
		calEnd.add(java.util.Calendar.SECOND, 1);
	}
	//Obtiene los datos de la tabla de alarm_instant pasándole la fecha desde la que tiene que obtener
	vAlarmsInstant = obtainListAlarmInstant(ldtDate, getInfoIdMeasure().getIdAlarm(), true);
	//Calcula los valores de alarmas
	//Halla el valor y la fecha base que  habrá que meter
	pInstant = createHistInstAlarmValue(pAlarmSuperv, vAlarmsInstant, ldMeasureValue, calEnd, loNumSamples, booEndPeriod, booPai);
	//Actualiza los datos de la alarma
	//Calcula range y percent
	loRange = calculateRange(hashData, new Double(pInstant.getValue()));
	if (loRange != null)
		pInstant.setRange(loRange);
	else
		pInstant.setNullRange();
	doPercentMax = calculatePercent(hashData, pInstant.getValue());
	if (doPercentMax != null)
		pInstant.setPercentMax(doPercentMax);
	else
		pInstant.setNullPercentMax();
	// This is the second write of the row. updateGlobalFields has already inserted or updated it,
	// and range and percent can only be set once that value exists.
	pInstant.update(getObject().getConnection());
}

/**
 * Calcula la fecha de comienzo del periodo mensual.
 * @return java.sql.Timestamp
 * @param calDate java.util.Calendar
 */
protected java.sql.Timestamp calculateDateBeginPeriod(Calendar calDate) {
	// Working on a clone keeps the caller's Calendar unchanged. MILLISECOND keeps the value from
	// calDate.
	java.util.Calendar calAux = (java.util.Calendar)calDate.clone();
	//Calcula la fecha de comienzo de periodo para mensual
	calAux.set(Calendar.DATE, 1);
	//Pone a cero la hora, los minutos y los segundos
	calAux.set(Calendar.HOUR_OF_DAY, 0);
	calAux.set(Calendar.MINUTE, 0);
	calAux.set(Calendar.SECOND, 0);
	return new java.sql.Timestamp(calAux.getTime().getTime());
}
/**
 * Crea o actualiza el registro de alarma instantánea con el valor calculado.
 * @return com.cydenex.ocen.mam.alarms.persistence.CenmamInstantAlarms
 */
protected com.cydenex.ocen.mam.alarms.persistence.CenmamInstantAlarms createHistInstAlarmValue(com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsSupervision pAlarmSuper, java.util.List vAlarmsInstant, Double ldMeasureValue, Calendar calEnd, long loSamplesMea, boolean booEndPeriod, boolean booIsPai) throws java.sql.SQLException, GcgcCorruptedRegisterException
{
	double ldValAux = 0;
	long loValSamples = 0;
	com.cydenex.ocen.mam.alarms.persistence.CenmamInstantAlarms pInstant = null;
	java.util.List vListInstant = null;
	java.sql.Timestamp ldtDate = new java.sql.Timestamp(calEnd.getTime().getTime());
	boolean booInsert = false;
	java.util.List vecCalculated = null;
	long loCycleOrder = 0;
	//Hay que calcular el valor corriente
	vecCalculated = calculateValuesWithPeriod(pAlarmSuper, vAlarmsInstant, ldMeasureValue, loSamplesMea, calEnd);
	if (vecCalculated.get(0) != null)
		ldValAux = ((Double)vecCalculated.get(0)).doubleValue();
	if (vecCalculated.get(1) != null)
		loValSamples = ((Long)vecCalculated.get(1)).longValue();
	if (vecCalculated.get(2) != null)
		loCycleOrder = ((Long)vecCalculated.get(2)).longValue();
	//En fin de periodo siempre se crea un registro nuevo
	if (booEndPeriod)
	{
		//Se crea un nuevo valor para almacenar el conjunto del periodo
		pInstant = new com.cydenex.ocen.mam.alarms.persistence.CenmamInstantAlarms();
		// Each closed hour gets a fresh row with a new id. booInsert makes updateGlobalFields
		// insert instead of update.
		pInstant.newId(getObject().getConnection());
		pInstant.setIdAlarm(getInfoIdMeasure().getIdAlarm());
		booInsert = true;
	} else {
		//Obtiene la pagina con los datos de la hora
		vListInstant = com.cydenex.ocen.mam.alarms.persistence.CenmamInstantAlarms.search(getObject().getConnection(),
												"id_alarm = " + getInfoIdMeasure().getIdAlarm().longValue() + " and is_end_period = 0", null);
		//Si la encuentra la utiliza, cuando no crea la nueva
		if (vListInstant.size() > 0)
			pInstant = (com.cydenex.ocen.mam.alarms.persistence.CenmamInstantAlarms)vListInstant.get(0);
		else {
			// This is reached only when the alarm has no row with is_end_period = 0. Later calls
			// for the open hour then find and reuse the row saved here.
			pInstant = new com.cydenex.ocen.mam.alarms.persistence.CenmamInstantAlarms();
			pInstant.newId(getObject().getConnection());
			pInstant.setIdAlarm(getInfoIdMeasure().getIdAlarm());
			booInsert = true;
		}
	}
	//Actualiza los datos de la página (inserción o actualización)
	pInstant.setDateAlarmTs(ldtDate);
	// The stored value is the mean, sum divided by samples. With no samples it is set to null
	// instead of dividing by zero.
	if (loValSamples > 0)
		pInstant.setValue(ldValAux/loValSamples);
	else
		pInstant.setNullValue();
	pInstant.setIsEndPeriod(booEndPeriod);
	pInstant.setNSamples(loSamplesMea);
	//Numero de horas del mes: en fin de periodo sin PAI hay que restar 1 al contador
	if (!booIsPai && booEndPeriod && loCycleOrder > 1)
		loCycleOrder--;
	pInstant.setCycleOrder(loCycleOrder);
	pInstant.setIsPai(booIsPai);
	// This is a double division, so a loSamplesMea of 0 yields Infinity or NaN rather than an
	// exception.
	if (ldMeasureValue != null)
		pInstant.setMeasurementValue(ldMeasureValue.doubleValue() / loSamplesMea);
	//Datos globales del registro:
	updateGlobalFields(pInstant, booInsert);
	//Devuelve el valor que se ha hallado
	return pInstant;
}
/**
 * Calcula valores para alarmas historicas de PAI.
 * @return java.util.List con el valor acumulado, el número de muestras y el orden de ciclo
 * @param pAlarmSuper com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsSupervision
 * @param vAlarmsInstant java.util.List
 * @param ldMeasureValue Double
 * @param loSamplesMea long
 * @param calEnd java.util.Calendar
 */
protected java.util.List calculateValuesWithPeriod(com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsSupervision pAlarmSuper, java.util.List vAlarmsInstant, Double ldMeasureValue, long loSamplesMea, Calendar calEnd) {
	// The value returned is a mean of per-hour means. For example, supervision 2.0 over 3 samples
	// (sum 6), instants 4 and 5, and current 10 over 2 measure samples (5) give 20/6, about 3.33.
	double ldValAux = 0;
	long loValSamples = 0;
	long loCycleOrder = 0;
	//Fecha final del periodo
	java.sql.Timestamp ldtDate = new java.sql.Timestamp(calEnd.getTime().getTime());
	com.cydenex.ocen.mam.alarms.persistence.CenmamInstantAlarms pInstant = null;
	java.math.BigDecimal bdCycle = null;
	// The position of each result matters: 0 is the sum, 1 is the sample count and 2 is the cycle
	// order. createHistInstAlarmValue reads them by index.
	java.util.List vReturn = new java.util.Vector<Object>(100);
	boolean booDates = false;
	//Calcula los datos con el periodo
	if (calEnd.get(Calendar.HOUR_OF_DAY) != 1 || calEnd.get(Calendar.DAY_OF_MONTH) != 1)
	{
		//La primera hora del mes no acumula lo anterior
		if (pAlarmSuper != null)
		{
			// Supervision totals are carried over only when validateDates accepts its date against
			// the period end by MONTH.
			if (validateDates(pAlarmSuper.getDateAlarmTs(), ldtDate, Calendar.MONTH, true))
			{
				if (!pAlarmSuper.isNullValue())
				{
					// This rebuilds the sum from mean times count, for example 2.5 over 4 samples
					// gives 10.0, so later values add to it as if it were a running total.
					ldValAux = pAlarmSuper.getValue() * pAlarmSuper.getSamples();
					loValSamples = pAlarmSuper.getSamples();
					//Calcula el orden de ciclo
					bdCycle = new java.math.BigDecimal((pAlarmSuper.getSamples() * 100L));
					// Rounded to the nearest, and the scale stays 0 from the long
					// constructor. For example, 5 samples with 3 valid data gives 500/3 = 166.67,
					// stored as 167. A zero getNValidData throws ArithmeticException.
					bdCycle = bdCycle.divide(new java.math.BigDecimal(pAlarmSuper.getNValidData()), java.math.BigDecimal.ROUND_HALF_UP);
					loCycleOrder = bdCycle.longValue();
				}
			}
		}
		//A partir de aquí pasa a hacer la media con el calculo a tiempo de las medidas
		for (int i = 0; i < vAlarmsInstant.size(); i++)
		{
			//Coge el registro
			pInstant = (com.cydenex.ocen.mam.alarms.persistence.CenmamInstantAlarms)vAlarmsInstant.get(i);
			// Only instants accepted for the same month count. A null measurement still advances
			// the cycle order but adds no sample.
			booDates = validateDates(pInstant.getDateAlarmTs(), ldtDate, Calendar.MONTH, true);
			//Suma solo cuando no sea nulo
			if (booDates && !pInstant.isNullMeasurementValue())
			{
				//Obtiene el cálculo ponderado
				ldValAux = ldValAux + pInstant.getMeasurementValue();
				loValSamples++;
			}
			//loCycleOrder solo se suma dentro del periodo
			if (booDates)
			{
				//No importa que haya tiempo nulo
				loCycleOrder++;
			}
		}
	}
	//Mete el dato corriente, si hay que meterlo
	if (ldMeasureValue != null)
	{
		//Sólo calcula cuando no sea nulo
		ldValAux = ldValAux + ldMeasureValue.doubleValue() / loSamplesMea;
		loValSamples++;
	}
	//El contador se aumenta en cualquier caso
	loCycleOrder++;
	//Añade los valores al vector
	vReturn.add(new java.lang.Double(ldValAux));
	vReturn.add(new java.lang.Long(loValSamples));
	vReturn.add(new java.lang.Long(loCycleOrder));
	return vReturn;
}
/**
 * Actualiza los campos globales de las alarmas horarias.
 * @param pInstant com.cydenex.ocen.mam.alarms.persistence.CenmamInstantAlarms
 * @param booInsert boolean
 */
protected void updateGlobalFields(com.cydenex.ocen.mam.alarms.persistence.CenmamInstantAlarms pInstant, boolean booInsert) throws java.sql.SQLException, GcgcCorruptedRegisterException
{
	pInstant.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
	//Establece el nombre de la clase
	pInstant.setUpdateProgram(this.getClass().getName());
	//Establece el id del usuario actual en un string
	pInstant.setUpdateUser(""+getObject().getSession().getUser().getId());
	if (booInsert)
	{
		pInstant.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		pInstant.insert(getObject().getConnection());
	} else
		pInstant.update(getObject().getConnection());
}
}
