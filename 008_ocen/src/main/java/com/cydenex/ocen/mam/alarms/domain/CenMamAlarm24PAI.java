package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * 24 PAI alarm: walks the period step by step, averages the measure over cycles and checks each
 * new value against the alarm ranges.
 */
public class CenMamAlarm24PAI extends CenMamAlarmGeneral{

	//CenMamAlarm24PAI
	////////////////////////////////////////////////////////////////////
	public CenMamAlarm24PAI(CenmamAlarms pA, CenMamInfoAlarmIdMeasures infoIdMeasures, CenMamBatchSessionObject object)throws CenBusinessRuleException,SQLException{
		super(pA,infoIdMeasures,object);
	}

    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
	//	calculateAlarm
	////////////////////////////////////////////////////////////////////
	/**
	 * Function to perform the logic related to the particular alarm <br>
	 * <ul>
	 * <li>The 24 PAI alarm is than a measure value (TEC or TECmin) can be represented using 24 hours data</li>
	 * </ul>
	 * @param calIni Start date
	 * @param calFin End date
	 * @throws CenBusinessRuleException
	 */
	public void calculateAlarm(Calendar calIni, Calendar calFin)throws CenBusinessRuleException{
		Double ldMeasureValue = null;
		Long lidMeasure = null;
		Double ldPower = null;
		Double ldMinimun = null;
		Hashtable hsData = new Hashtable(100);
		int isPAI = 0;

		try{
			// Works on clones, so stepping through the period never changes the caller's
			// calendars.
			Calendar calIni2 = (Calendar) calIni.clone();
			// Holds the previous step, so its DST offset can be compared with the current one.
			Calendar calAux = (Calendar) calIni2.clone();
			int PERIODICITY_UNIT = calculatePeriodicityUnit();
			int PERIODICITY = calculatePeriodicityNumber();

			//Bulk load of data for TEC/Min and potecial //precondicion 24Hours
			hsData = loadAllMeasuresValues(calIni2,calFin,PERIODICITY,PERIODICITY_UNIT);
			//Unique measure

            //Get the first measure of the list
			lidMeasure = (Long)getInfoIdMeasure().getIdMeasures().get(0);
			// Out parameter filled by loadMeasurementValue. Entry 0 tells whether the main measure
			// had a value at this step.
			List vExistValue = new Vector(1);

			//delete values between start and end date when the alarm is not ack or ignored
			deleteAlarmValues(calIni2, calFin);

			// The end date is inclusive.
			while (!calIni2.after(calFin)) {
				//hora valida?. la hora puede haber cambiado por los cambios de hora para totalizados.
				if (calIni2.get(Calendar.DST_OFFSET) >= calAux.get(Calendar.DST_OFFSET)) {
					//Asumimos preCondicion => En este tipo de alarmas la medida que
					//es commun para todas las horas es el TEC o el TEC Mínimo
					//el valor de la medida (por ahora segundos)
				    ldMeasureValue = loadMeasurementValue(lidMeasure.longValue(), calIni2, hsData, vExistValue, 1);

				    // Power and minimum are loaded only for steps where the main measure has a
				    // value; other steps insert nothing.
				    Boolean boExistValue = (Boolean) vExistValue.get(0);
				    if (boExistValue.booleanValue()) {
				        ldPower = loadMeasurementValue(getInfoIdMeasure().getIdPotPai().longValue(),calIni2, hsData, vExistValue, 2);
				        ldMinimun = loadMeasurementValue(getInfoIdMeasure().getIdTecMin().longValue(), calIni2, hsData, vExistValue, 0);

				        isPAI = CenMamAlarmsHelper.hourPAI(ldPower,ldMinimun,ldMeasureValue);

						//se calcula el acumulado, se inserta el registro en cenmam_alarms_values
						//y se ejecuta la verificacion de los rangos y si salta la alarma
						calculateNewValue(isPAI, ldMeasureValue, calIni2, hsData);
	                }
				}

				// Updated after the check, so a step whose DST offset is lower than the one before
				// it is skipped.
				calAux = (Calendar) calIni2.clone();
				calIni2.add(PERIODICITY_UNIT,PERIODICITY);
            }
        } catch (GcgcCorruptedRegisterException ex) {
            final String KEY = "CorruptedRegister";
            final String MESSAGE = getObject().getResourceBundle().getString("CorruptedRegister");
            throw Exception_helper.convertToCenBusinessRuleException(ex, -100, "CorruptedRegister", MESSAGE);
        } catch (SQLException ex) {
            final String KEY = "ErrorWhileExecutingSQL";
            final String MESSAGE = getObject().getResourceBundle().getString("ErrorWhileExecutingSQL");
            throw Exception_helper.convertToCenBusinessRuleException(ex, -100, "ErrorWhileExecutingSQL", MESSAGE);
        }
    }

	/*
	 *
	 * Operacion que inserta un registro en cenmam_alarms_values
	 * con los siguientes valores:
	 * 		(valor + fecha + orden) - primary key,
	 * 		id_alarma
	 * 		cycle_order (0)
	 * 		cycle (1)
	 * 		samples (0|1)
	 * 		value
	 * 		value_acumulated
	 * 		id_alarm_status
	 * 		(value_writte)
	 */
	protected CenmamAlarmValues insertAlarmValues(Calendar calIni2,long llcycleOrder,Double ldMeasureValue,Double ldAcumulatedValue,CenmamAlarmValues pLastRegister)
	throws SQLException, CenBusinessRuleException{
		CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues();

		//Campos comunes
		fillCommonFields(calIni2, llcycleOrder, pCenmamAlarmValues);

		// Three cases: no earlier record starts cycle 1, cycle order 0 opens the next cycle, and
		// any other order continues the current cycle.
		if (null == pLastRegister){
            //Sin registro anterior: primer ciclo
            pCenmamAlarmValues.setCycle(1L);

            if (null==ldAcumulatedValue) {
                pCenmamAlarmValues.setNullValueAcumulated();
                pCenmamAlarmValues.setSamples(0L);
            } else {
                pCenmamAlarmValues.setSamples(1L);
                pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
            }

            // A new cycle always starts in the out-of-range state.
            pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));	//no hemos throwed
		} else {
			//Si el orden de ciclo se ha reiniciado se debe cambiar el ciclo
            if (0L == llcycleOrder){
                //Ciclo anterior + 1
                pCenmamAlarmValues.setCycle(pLastRegister.getCycle() + 1L);

                if (null==ldAcumulatedValue) {
                    pCenmamAlarmValues.setSamples(0L);
                    pCenmamAlarmValues.setNullValueAcumulated();
                } else {
                    pCenmamAlarmValues.setSamples(1L);
                    pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
                }
                pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));	//no hemos throwed
            } else {
                //No se ha cambiado de ciclo
                pCenmamAlarmValues.setCycle(pLastRegister.getCycle());	//mismo ciclo

                if (null==ldAcumulatedValue) {
                    // With no accumulated value, the sample count and the accumulated value carry
                    // over unchanged from the last record.
                    pCenmamAlarmValues.setSamples(pLastRegister.getSamples());	//ningún nuevo sampleo
                    if (pLastRegister.isNullValueAcumulated()) {
                        pCenmamAlarmValues.setNullValueAcumulated();
                    } else{
                        pCenmamAlarmValues.setValueAcumulated(pLastRegister.getValueAcumulated());
                    }
                } else {
                    pCenmamAlarmValues.setSamples(pLastRegister.getSamples() +1);	//nuevo sampleo
                    pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
                }

                //conserva el throwed actual
                pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());						//mantenemos el valor
            }
        }

		//si el valor es nulo se introduce un valor nulo en la tabla
		if (null==ldMeasureValue) {
		    pCenmamAlarmValues.setNullValue();
		} else {
		    pCenmamAlarmValues.setValue(ldMeasureValue);
		}

		pCenmamAlarmValues.insert(getObject().getConnection());

		return pCenmamAlarmValues;
	}

	 /*
	  * Operación encargada de obtener el siguiente valor acumulado para
	  * la alarma 24 PAI
	  *
	  * @param pAlarmValue último registro de medida (null si no existe)
	  * @param ldMeasureValue valor de la medida
	  * @param llcycleOrder siguiente orden de ciclo
	  * @param isPAI dice si se ha resulto el PAI o no
	  *
	  */
    protected static Double calculateAcumulatedValue(CenmamAlarmValues pAlarmValue,Double ldMeasureValue, long llcycleOrder, int isPAI){
        // Running mean over the cycle. Example: accumulated 10 over 3 samples plus a new value of
        // 14 gives (10*3+14)/4 = 11. Hidden values (isPAI 2) give null. A missing or null previous
        // accumulation, or cycle order 0, restarts from the measure value.
        Double ldReturn = null;

		if (2==isPAI)	//valor oculto, no se acumula
        {
			ldReturn = null;
        } else {
		    if (null==pAlarmValue || pAlarmValue.isNullValueAcumulated())
		    {
				ldReturn = ldMeasureValue;
		    } else if (0L == llcycleOrder)
		    {
					ldReturn = ldMeasureValue;
		    } else {
	        	double VALUE_ACUM = pAlarmValue.getValueAcumulated();
				long SAMPLES = pAlarmValue.getSamples();

				ldReturn = new Double((VALUE_ACUM * SAMPLES + ldMeasureValue.doubleValue()) / (SAMPLES + 1L));
            }
        }

		return ldReturn;
	 }

	 /*
	  * Función que obtiene el orden de ciclo y el último registro
	  *
	  * @param vLastRegister para recibir el último registro
	  * @param calIni2 fecha actual
	  * @throws CenBusinessRuleException
	  * @return devuelve el último orden de ciclo
	  *
	  */
    protected long obtainOrderAndRegister(List vLastRegister, Calendar calIni2) throws SQLException,CenBusinessRuleException {
        // Returns the last record's cycle order, or 0 when a new cycle starts. The last record is
        // handed back through vLastRegister.
        long llcycleOrder = 0L;
        CenmamAlarmValues pLastRegister = null;
        boolean lbNewCycleYear = false;
        Calendar calReg = Calendar.getInstance();

        //Obtiene el último registro
        pLastRegister = previousCycleOrderRegister(calIni2);

        if (null != pLastRegister)
        {
            //Obtiene el orden de ciclo del último registro
            llcycleOrder = pLastRegister.getCycleOrder();

            //Rellenamos la variable con el dateAlarmTs
            calReg.setTime(new Date(pLastRegister.getDateAlarmTs().getTime()));

            //El orden de ciclo se reinicia al cambiar de año o al completar el ciclo de 24 horas
            lbNewCycleYear = newCycleForNewYear(calIni2,calReg);

            // The cycle restarts when the last order equals the 24-hour cycle length or when the
            // year changes.
            if (llcycleOrder == new Long(CenMamShared.getCycleAlarm24Hours()).longValue() || lbNewCycleYear) {
                llcycleOrder = 0L;
            } else if (pLastRegister.isNullValueAcumulated()) {
                //si es nulo cojo los valores del anterior,
                //con esto no aumentamos el valor acumulado
                pLastRegister = previousCycleOrderRegisterValid(pLastRegister);
            }
        } else {
            llcycleOrder = 0L;
        }

        //Para devolver el registro
        vLastRegister.add(pLastRegister);
        return llcycleOrder;
     }

	 /*
	  * Operacion que realiza todos los cálculos sobre el valor Acumulado y Throwed
	  *
	  * @param isPAI decir si se ha resulto el PAI o no
	  * @param ldMeasureValue (actual)
	  * @param calIni2 fecha actual
	  * @param hsData están todos los datos
	  *
	  * @throws CenBusinessRuleException
	  *
	  */
	protected void calculateNewValue(int isPAI,Double ldMeasureValue,Calendar calIni2,Hashtable hsData)
    throws SQLException,CenBusinessRuleException, GcgcCorruptedRegisterException {
        long llcycleOrder = 0L;
        Double ldAcumulatedValue = null;
        CenmamAlarmValues pLastRegister = null;
        CenmamAlarmValues pNewRegister = null;
        List vLastRegister = new Vector(1);
        /*
         * NOTA:
         * ---------------------------------------------------------------------------------------------------
         * isPAI = 0 no se registra el valor
         * isPAI = 1 el valor representa un pai
         * isPAI = 2 el valor es oculto, no aporta ni pai ni no-pai
         * ---------------------------------------------------------------------------------------------------
         */
        if (0!=isPAI){
            //Obtiene el orden de ciclo y el último registro
            llcycleOrder = this.obtainOrderAndRegister(vLastRegister,calIni2);
            pLastRegister = (CenmamAlarmValues)vLastRegister.get(0);

            //El value_acumulated cambia según los valores;
            //con valor oculto el acumulado queda nulo
            ldAcumulatedValue = calculateAcumulatedValue(pLastRegister,ldMeasureValue,llcycleOrder,isPAI);

            //Inserción del registro
            pNewRegister = this.insertAlarmValues(calIni2,llcycleOrder,ldMeasureValue,ldAcumulatedValue,pLastRegister);

            //Verifica si el registro recien insertado ha salido de rango
            this.verifyAlarmThrowed(pNewRegister,calIni2,hsData);
        }
    }

}
