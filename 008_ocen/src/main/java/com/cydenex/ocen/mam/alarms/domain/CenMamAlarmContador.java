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
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CenMamAlarmContador extends CenMamAlarmGeneral {
	public CenMamAlarmContador(CenmamAlarms alarm,CenMamInfoAlarmIdMeasures infoIdMeasures,CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException {
		super(alarm,infoIdMeasures,object);
	}
	public String toString() {
		return ObjectAnalyzer.toString(this,false,true);
	}
	public void calculateAlarm(Calendar calIni,Calendar calFin) throws CenBusinessRuleException {
		Double ldMeasureValue = null;     //Valor leido en el periodo de medicion.
		Long lidMeasure = null;           //Identificador de la medicion.
		Hashtable hsData  = new Hashtable(100); //Valores de todas las mediciones que intervienen.
		// Both clones leave the caller's calIni untouched. calAux keeps the previous step for the
		// DST check.
		Calendar calIni2 = (Calendar)calIni.clone();
		Calendar calAux = (Calendar)calIni.clone();
		try{
			int iPeriodicityUnit = calculatePeriodicityUnit();      //Obtenemos la unidad periodos tiempo.
			int iPeriodicityNumber = calculatePeriodicityNumber();  //Obtenemos el numero de unidades de tiempo.
		    hsData = loadAllMeasuresValues(calIni2,calFin,iPeriodicityNumber,iPeriodicityUnit);//Leemos todos los valores.
		    // Only the first measure id of the alarm is read.
		    lidMeasure = (Long)getInfoIdMeasure().getIdMeasures().get(0);
		    int 	iExistIni = 1;            //Indica si existe valor inicial.
		    List vExistValue = new Vector(1);
		    // Stored values in the range are deleted first, so the loop below rewrites the whole
		    // range.
		    deleteAlarmValues(calIni2,calFin);
		    
			// The end is inclusive: a step landing exactly on calFin is still calculated.
			while (calIni2.after(calFin)==false) {
				//Si la hora se ha retrasado por el cambio de horario, el periodo repetido no se calcula.
				if (calIni2.get(Calendar.DST_OFFSET)>=calAux.get(Calendar.DST_OFFSET)){
					ldMeasureValue = loadMeasurementValue(lidMeasure.longValue(),calIni2,hsData,vExistValue,iExistIni);
		          	calculateNewValue(ldMeasureValue,calIni2,hsData);
				}
				calAux = (Calendar)calIni2.clone();
				calIni2.add(iPeriodicityUnit,iPeriodicityNumber);
			}
	  	}catch(GcgcCorruptedRegisterException ex){
		   	final String KEY      = "CorruptedRegister";
		   	final String MESSAGE  = getObject().getResourceBundle().getString(KEY);
		   	// Both failure types surface as CenBusinessRuleException with code -100 and a message
		   	// from the resource bundle.
		   	throw Exception_helper.convertToCenBusinessRuleException(ex,-100,KEY,MESSAGE);
		}catch(SQLException ex){
		   	final String KEY      = "ErrorWhileExecutingSQL";
		   	final String MESSAGE  = getObject().getResourceBundle().getString(KEY);
		   	throw Exception_helper.convertToCenBusinessRuleException(ex,-100,KEY,MESSAGE);
		}
	}
	protected CenmamAlarmValues insertAlarmValues(Calendar calIni2,long llcycleOrder,Double ldMeasureValue,Double ldAcumulatedValue,CenmamAlarmValues pLastRegister)throws SQLException,CenBusinessRuleException{
		CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues();
		fillCommonFields(calIni2,llcycleOrder,pCenmamAlarmValues);
		//Dependiendo del resultado de la busqueda rellenamos los campos correspondientes.
		if (pLastRegister==null){
			//Esto solo puede ocurrir cuando el registro es el primero de la tabla.
			if (llcycleOrder==0){
				pCenmamAlarmValues.setCycle(1);
				if (ldAcumulatedValue==null){
					pCenmamAlarmValues.setSamples(0);
					pCenmamAlarmValues.setNullValueAcumulated();
				}
				else{
					pCenmamAlarmValues.setSamples(1);
					pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
				}
				pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
			} //final del if main verifying if its inside the range
		}
		else{
			//En este caso el el NO es el primer registro de la tabla para su finca.
			if(llcycleOrder==0){
				//Estamos dentro del rango, es un nuevo ciclo, con lo que los valores tope salen a cero.
				pCenmamAlarmValues.setCycle(pLastRegister.getCycle()+1);
				if (ldAcumulatedValue==null){
					pCenmamAlarmValues.setSamples(0);
					pCenmamAlarmValues.setNullValueAcumulated();
				} else{
					pCenmamAlarmValues.setSamples(1);
					pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
				}
				pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
			} //final del if de si estamos dentro de un rango.
			else{
				//Estamos fuera del rango con lo que los datos se arrastran.
				pCenmamAlarmValues.setCycle(pLastRegister.getCycle());
				// Within a running cycle the sample count grows only on non-null readings. A null
				// reading also resets throwed to range-out; otherwise the previous state carries
				// over.
				if (ldAcumulatedValue==null){
					pCenmamAlarmValues.setSamples(pLastRegister.getSamples());
					pCenmamAlarmValues.setNullValueAcumulated();
					pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
				} else{
					pCenmamAlarmValues.setSamples(pLastRegister.getSamples()+1);
					pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
					pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
				}//else of the null value
			}//final del else de esta dentro del rango
		}//else of the if ------------pLastRegister==null
			
		// The raw value is stored apart from the accumulated field, even though here both come
		// from the same reading.
		if (ldMeasureValue==null)
			pCenmamAlarmValues.setNullValue();
		else
			pCenmamAlarmValues.setValue(ldMeasureValue);
				
		pCenmamAlarmValues.insert(getObject().getConnection());
		return pCenmamAlarmValues;
	}
	
	protected long obtainOrderAndRegister(List vLastRegister,Calendar calIni2) throws SQLException,CenBusinessRuleException{
		long 	llcycleOrder= 0;
		CenmamAlarmValues pLastRegister=null;
		String lsUnit = getAlarm().getPeriodicityUnit();
		pLastRegister = previousCycleOrderRegister(calIni2);
		if (pLastRegister!=null){
			llcycleOrder = pLastRegister.getCycleOrder();
			// The cycle order is forced to 0, starting a new cycle, at the year's first period:
			// 01:00 on day 1 for the hours unit, 00:00 on day 2 for any other unit.
			if (lsUnit.equals(CenMamShared.getHoursPeriod())){
				if (calIni2.get(Calendar.HOUR_OF_DAY)==1 && calIni2.get(Calendar.DAY_OF_YEAR)==1)
					llcycleOrder=0;
			}else{
				if (calIni2.get(Calendar.HOUR_OF_DAY)==0 && calIni2.get(Calendar.DAY_OF_YEAR)==2)
					llcycleOrder=0;
			}
		}else
			llcycleOrder = 0;
		// The previous register, possibly null, goes back through the list because the return
		// value already carries the order.
		vLastRegister.add(pLastRegister);
		return llcycleOrder;
	}
	
	protected void calculateNewValue(Double ldMeasureValue,Calendar calIni2,Hashtable hsData)throws SQLException,CenBusinessRuleException,GcgcCorruptedRegisterException{
	
		//Estas variables se utilizaran para el calculo del valor acumulado.
		long 	llcycleOrder= 0;
		Double ldAcumulatedValue = null;
		CenmamAlarmValues pLastRegister=null,pNewRegister=null;
		List vLastRegister = new Vector(1);
		llcycleOrder = obtainOrderAndRegister(vLastRegister,calIni2);
		pLastRegister=(CenmamAlarmValues)vLastRegister.get(0);
		// This counter stores the reading itself as the accumulated value; nothing is summed
		// across periods.
		ldAcumulatedValue=ldMeasureValue;
		pNewRegister = insertAlarmValues(calIni2,llcycleOrder,ldMeasureValue,ldAcumulatedValue,pLastRegister);
		verifyAlarmThrowed(pNewRegister,calIni2,hsData);
		
	}
}
