package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsDependences;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsTypes;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Descripción: Esta clase es la implementación de la alarma de recta de calibración
 */
public class CenMamAlarmRectaCalibracion extends CenMamAlarmGeneral 
{

	public CenMamAlarmRectaCalibracion(CenmamAlarms pA, CenMamInfoAlarmIdMeasures infoIdMeasures, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException
	{
		super(pA, infoIdMeasures, object);
	}
	  
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

 
  public void calculateAlarm(Calendar calIni, Calendar calFin) throws CenBusinessRuleException  {
	  Double ldMeasureValue = null;
	  Long lidMeasure = null;
	  Hashtable hsData = new Hashtable(100);
	  List<CenmamMeasurementsConst> vCycles = null;
	  
    try {
      int periodicityUnit = calculatePeriodicityUnit();
      int periodicity = calculatePeriodicityNumber();
      Calendar calIni2 = (Calendar)calIni.clone();    
      Calendar calAux = (Calendar)calIni2.clone();
   
      Calendar calFin2 = Calendar.getInstance();
      Calendar dateBeginRecalc = null;
      Calendar dateEndRecalc = Calendar.getInstance();
      calFin2 = Calendar.getInstance();
    
      // Measurement values for the whole range are loaded once into hsData, and each step looks
      // its values up there.
      hsData = this.loadAllMeasuresValues(calIni2, calFin2, periodicity, periodicityUnit);
      vCycles = this.getCycles(calIni2, calFin2);
     
      //Se obtiene la id. de la medición.
      lidMeasure = (Long)this.getInfoIdMeasure().getIdMeasures().get(0);
      List vExistValue = new Vector(1);
    
      // Existing values in the range are deleted first, so the rows inserted below replace earlier
      // results instead of adding to them.
      this.deleteAlarmValues(calIni2, calFin2);

      //Se inicializa la fecha de inicio del recálculo de la alarma
      if (calIni2.before(calFin2))
      	dateBeginRecalc = (Calendar)calIni2.clone();
      
	  Boolean boExistValue = null;
      while (!calIni2.after(calFin2))
      {
      	// A step is evaluated only when its daylight-saving offset is not lower than the previous
      	// step's. When the offset drops, as in the repeated hour at the end of daylight saving,
      	// that step is skipped so the same wall-clock hour is not counted twice. On the first pass
      	// calAux equals calIni2, so the first step always runs.
      	if (calIni2.get(Calendar.DST_OFFSET) >= calAux.get(Calendar.DST_OFFSET)) {
      		
      		ldMeasureValue = loadMeasurementValue(lidMeasure.longValue(), calIni2, hsData, vExistValue, 1);
      
			boExistValue = (Boolean)vExistValue.get(0);
      
	        if (boExistValue.booleanValue()) {
	          Log.getInstance().trace("Medición de Alarma = " + ldMeasureValue + " Fecha = " + calIni2.getTime().toString());
	  	      this.calculateNewValue(ldMeasureValue, calIni2, hsData, vCycles);    	
	        }
      	}

        // The copy must be taken before advancing, so that calAux holds the previous step for the
        // offset comparison above.
        calAux = (Calendar)calIni2.clone();
		calIni2.add(periodicityUnit, periodicity);
      }
      
      //Se generan los recálculos de las alarmas dependientes
	  if (dateBeginRecalc != null) {
		this.insertRecalcAlarm(dateBeginRecalc, dateEndRecalc);
	  }

    }
    catch (GcgcCorruptedRegisterException ex) {
      String key = "CorruptedRegister";
      String message = getObject().getResourceBundle().getString(key);
      // Both error kinds become a CenBusinessRuleException with code -100 and the localized
      // message for the key.
      throw Exception_helper.convertToCenBusinessRuleException(
          ex, -100, key, message);
    }
    catch (SQLException ex) {
      String key = "ErrorWhileExecutingSQL";
      String message = getObject().getResourceBundle().getString(key);
      throw Exception_helper.convertToCenBusinessRuleException(
          ex, -100, key, message);
    }

  }
    
  	/**
	 * Carga todos los ciclos correspondientes a la calibración del equipo.
	 * @param calIni2 Fecha inicial
	 * @param calFin Fecha final
	 * @return List
	 */
	private List getCycles( Calendar calIni2, Calendar calFin) throws SQLException {
	
	  // This returns null, not an empty list, when no auxiliary limit id is configured. Both
	  // bounds are inclusive and rows come sorted by date ascending.
	  List vCycles = null;	
	  String stWhere = null;
	 
	  if (this.getInfoIdMeasure().getIdLimValAux() != null) {
	    	
		 stWhere  = "ID_MEASURE = " + this.getInfoIdMeasure().getIdLimValAux() + " AND MEASUREMENT_DATE_TS >= " + 
		            "to_date('" + SQLLanguageHelper.simpleDateToFullString(calIni2.getTime()) + "', " +
		            "'yyyy-mm-dd hh24:mi:ss')" + " AND MEASUREMENT_DATE_TS <= " + 
		            "to_date('" + SQLLanguageHelper.simpleDateToFullString(calFin.getTime()) + "', " +
		            "'yyyy-mm-dd hh24:mi:ss')"; 
         
		 vCycles = CenmamMeasurementsConst.search(getObject().getConnection(), stWhere, "measurement_date_ts asc");
      }
	
	 	return vCycles;
	}
  
	
  public void insertRecalcAlarm(Calendar dBegin, Calendar dEnd) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
	List lAlarmsDependences = null;
	Iterator iAlarmsDependences = null;
	CenmamAlarmsDependences pAlarmsDependences = null;
	CenmamAlarms pAlarmDep = null;
	String sIdAlarmType = null;
	boolean bDepAlarmActive = false;
	String strCondition = "ID_ALARM_DEP = " + getAlarm().getIdAlarm();
    CenMamAlarmRectaCalibracionCiclos alarmRectaCalCiclos = null;
    CenMamInfoAlarmIdMeasures oInfoIdMea = new CenMamInfoAlarmIdMeasures();
	Calendar cal = Calendar.getInstance();
	Calendar calEnd = Calendar.getInstance();

	lAlarmsDependences = CenmamAlarmsDependences.search(getObject().getConnection(), strCondition,"");
	iAlarmsDependences = lAlarmsDependences.iterator();

	while (iAlarmsDependences.hasNext()) {
	  pAlarmsDependences = (CenmamAlarmsDependences)iAlarmsDependences.next();
	  // Only dependants that are active and of the recta calibracion ciclos type are recalculated.
	  // The same info object is reset and reloaded for each one.
	  pAlarmDep = CenmamAlarms.read(getObject().getConnection(), pAlarmsDependences.getIdAlarm());
	  sIdAlarmType = String.valueOf(pAlarmDep.getIdAlarmType());
	  bDepAlarmActive = pAlarmDep.getActive();
	  if (sIdAlarmType.equals(CenMamShared.getAlarmRectaCalibracionCiclos()) && bDepAlarmActive) {
	    oInfoIdMea.setIdAlarm(new Long(pAlarmDep.getIdAlarm()));
		oInfoIdMea.loadIdMeasures(getObject().getConnection());
		// The dependant receives its own calendars with the same instants, so dBegin and dEnd are
		// not shared with it.
		cal.setTimeInMillis(dBegin.getTimeInMillis());
		calEnd.setTimeInMillis(dEnd.getTimeInMillis());
      
		Log.getInstance().trace("Se va a calcular la alarma dependiente: " + pAlarmDep.getIdAlarm());
		Log.getInstance().trace("En la fechas Ini: " + SQLLanguageHelper.simpleDateToFullString(dBegin.getTime()));
		Log.getInstance().trace("En la fechas End: " + SQLLanguageHelper.simpleDateToFullString(dEnd.getTime()));
		alarmRectaCalCiclos = new CenMamAlarmRectaCalibracionCiclos(pAlarmDep, oInfoIdMea, getObject());
		alarmRectaCalCiclos.calculateAlarm(cal, calEnd);			
		// The alarm record is updated only after the dependant has finished calculating.
		alarmRectaCalCiclos.updateAlarmRecord();
	  }
	}
  }	
	
	/**
	 * Este metodo se utiliza para identificar cuando se inicia un nuevo ciclo de calibración
	 * @param llCycleOrder Valor indicador del ciclo de calibración
	 * return boolean retornar verdadero si se inicia un nuevo ciclo de calibración
	 */
	public boolean isBeginCycle( long llCycleOrder, Calendar calIni2, List<CenmamMeasurementsConst> vCycles) {
		boolean lbReturn = false;
		Calendar calDate = Calendar.getInstance();
		Calendar calConst = Calendar.getInstance();
		CenmamMeasurementsConst pAux = null;
		
		//Validación de constante
		if (llCycleOrder == 168L) {
			lbReturn = true;
		}
		else if (llCycleOrder == 167L) {
			Log.getInstance().trace("Fin de ciclo: " + new Timestamp(calIni2.getTime().getTime()) + " para la alarma: " + getAlarm().getIdAlarm());
		}
		
		// Minutes, seconds and milliseconds are cleared on both sides, so the step matches a
		// registered cycle constant by hour. For example, 10:30 and 10:05 both become 10:00. The
		// loop does not stop at the first match.
		calDate.setTimeInMillis(calIni2.getTimeInMillis());
		calDate.set(Calendar.MINUTE, 0);
		calDate.set(Calendar.SECOND, 0);
		calDate.set(Calendar.MILLISECOND, 0);

		//Se valida con los ciclos de calibración registrados en la tabla de constantes.
		for (int i = 0; vCycles != null && i < vCycles.size(); i++) {
			pAux = (CenmamMeasurementsConst)vCycles.get(i);

			calConst.setTimeInMillis(pAux.getMeasurementDateTs().getTime());
			calConst.set(Calendar.MINUTE, 0);
			calConst.set(Calendar.SECOND, 0);
			calConst.set(Calendar.MILLISECOND, 0);

			if (calDate.equals(calConst)) {
				lbReturn = true;
				Log.getInstance().trace("Fin de ciclo: " + new Timestamp(calIni2.getTime().getTime()) + " para la alarma: " + getAlarm().getIdAlarm());
			}
		}
    	return lbReturn;
	}
	
  protected CenmamAlarmValues insertAlarmValues(Calendar calIni2, long llcycleOrder, double ldAlarmValue, Double ldAcumulatedValue, 
  												CenmamAlarmValues pLastRegisterValid, boolean boNewCycle) throws SQLException, CenBusinessRuleException {
	CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues();
	CenmamAlarmValues pLastRegister = this.previousCycleOrderRegister(calIni2);
	Double ldAcumValue = null;
  	ldAcumValue = ldAcumulatedValue;
    this.fillCommonFields(calIni2, llcycleOrder, pCenmamAlarmValues);
  
    // With no valid previous register this is the first row: cycle 1, throw state set to
    // range-out.
    if (pLastRegisterValid == null) {
      pCenmamAlarmValues.setCycle(new Long(1));
      if (ldAcumValue == null) {
        pCenmamAlarmValues.setSamples(new Long(0));
      }
      else {
        pCenmamAlarmValues.setSamples(new Long(1));
      }
      pCenmamAlarmValues.setValue(ldAlarmValue);
      pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
    }
    else {
      // A new cycle starts at cycle order 0 when the previous order register has order 168 or a
      // cycle start was detected. The cycle number is then incremented and samples restart at 0 or
      // 1.
      if ((llcycleOrder == 0) && ((pLastRegister.getCycleOrder() == 168L) || boNewCycle)) {
        pCenmamAlarmValues.setCycle(pLastRegisterValid.getCycle() + 1L);
        if (ldAcumValue == null) {
          pCenmamAlarmValues.setSamples(new Long(0));
          pCenmamAlarmValues.setCycleOrder(llcycleOrder);
        }
        else {
          pCenmamAlarmValues.setSamples(new Long(1));
        }
        pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
      }

      else {
        // Within the same cycle the cycle number and throw state are inherited. A null accumulated
        // value falls back to the last valid register's accumulated value and leaves the sample
        // count unchanged.
        pCenmamAlarmValues.setCycle(pLastRegisterValid.getCycle());
        if (ldAcumValue == null) {
          pCenmamAlarmValues.setSamples(pLastRegisterValid.getSamples());
          pCenmamAlarmValues.setCycleOrder(llcycleOrder);
          if (!pLastRegisterValid.isNullValueAcumulated())
          	ldAcumValue = new Double(pLastRegisterValid.getValueAcumulated());
        }
        else {
          pCenmamAlarmValues.setSamples(pLastRegisterValid.getSamples() + 1L);
        }
        pCenmamAlarmValues.setThrowed(pLastRegisterValid.getThrowed());
      }
      pCenmamAlarmValues.setValue(ldAlarmValue);
    }
    if (ldAcumValue == null)
      pCenmamAlarmValues.setNullValueAcumulated();
    else
      pCenmamAlarmValues.setValueAcumulated(ldAcumValue.doubleValue());

	Log.getInstance().trace("cycle: " + pCenmamAlarmValues.getCycle() + " cycle_order: " + pCenmamAlarmValues.getCycleOrder() + " Value: " + 
			pCenmamAlarmValues.getValue() + " ValueAcum: " + pCenmamAlarmValues.getValueAcumulated() + " date: " + pCenmamAlarmValues.getDateAlarmTs() + 
			" samples: " + pCenmamAlarmValues.getSamples() + " Throwed: " + pCenmamAlarmValues.getThrowed());    	
	
    pCenmamAlarmValues.insert(getObject().getConnection());
     
    return pCenmamAlarmValues;
  }
  
	/**
	 * Método que calcula el valor acumulado que aparecerá en el formato final de la alarma de recta de calibración.
	 * @param pAlarmValue Registro de último ciclo de orden regsistrado en la base de datos para hacer los cálculos propios.
	 * @param ldMeasureValue Valor que se mide en la medición de alarma.
	 * @param llcycleOrder Valor Indicador del ciclo de oden
	 * @param hsData Estructura de la tabla Hash.
	 * @return Double Retornar el valor acumulativo de muestras aplicando la respectiva validación.
	 */
	protected Double calculateAcumulatedValue(Calendar calIni2, CenmamAlarmValues pAlarmValue, Double ldMeasureValue, long llcycleOrder, 
	  											Hashtable hsData, boolean boNewCycle) throws CenBusinessRuleException, SQLException {
		  
	  	double ldValue = 0;
	  	long llSamples = 0;
	  	long llCycleOrderAux = llcycleOrder;
		Long lidMeasureLimitAux = null;
		Long lidMeasureLimitMin = null;
		Double ldLimitAux = null;
		Double ldLimitMin = null;
		Double ldReturn = null;
		CenmamAlarmsTypes oCenmamAlarmsTypes = null;
		List vExistValue = new ArrayList(1);
		  
  		// With no previous register, both count and samples start at 0, so the first sample yields
  		// either 0 or 100.
  		if (pAlarmValue == null) {
  			llCycleOrderAux = 0;
  		}
		else {
			oCenmamAlarmsTypes = CenmamAlarmsTypes.read(getObject().getConnection(), getAlarm().getIdAlarmType());
			// A missing alarm type is only logged, and the sample count restarts at 0 as for a new
			// cycle.
			if (oCenmamAlarmsTypes == null){
				llSamples = 0;
				Log.getInstance().error("El tipo de la alarma: " + getAlarm().getIdAlarm() + " no se ha encontrado en la tabla CenmamAlarmsTypes");
			}
			else if (boNewCycle) {
			    llSamples = 0;
			}
			else if (llcycleOrder == 0) {
				llSamples = 0;
			}
			else {
			  	llSamples = pAlarmValue.getSamples();
			}
		}
		  
		  //Validación del ciclo de la calibración.
		  if (llCycleOrderAux==0) {
		  	ldValue = 0;
		  }
		  else {
		  	ldValue = pAlarmValue.getValue();  	
		  }
		  
		  //Validación de valor valor medido en el ciclo.
		  if (ldMeasureValue == null) {
		  	ldReturn = null;
		  }
		  else {
		  	lidMeasureLimitAux = this.getInfoIdMeasure().getIdLimValAux();
			lidMeasureLimitMin = this.getInfoIdMeasure().getIdLimValMin();
				  
			if(lidMeasureLimitAux != null && lidMeasureLimitMin != null ) {
				ldLimitAux = loadMeasurementValue(lidMeasureLimitAux.longValue(), calIni2, hsData, vExistValue, 0);
				ldLimitMin = loadMeasurementValue(lidMeasureLimitMin.longValue(), calIni2, hsData, vExistValue, 0);
				
				Boolean boExistValue = (Boolean)vExistValue.get(0);
					
				if (ldLimitAux!=null && ldLimitMin != null) {
					if (boExistValue.booleanValue()) {
						// A value equal to either limit counts as in range. The count only grows
						// when both limit ids are configured, both limit values load and the
						// existence flag at element 0 is true.
						if (ldMeasureValue > ldLimitAux || ldMeasureValue < ldLimitMin) {
  			                ldValue ++; 				  	
			            }
					}
				}
			}
		
		    llSamples ++;
		    	
	  		// This is the share of out-of-range samples in the cycle, as a percentage. With 2
	  		// out-of-range values over 4 samples, a new out-of-range value gives 3/5*100 = 60.0.
	  		// llSamples has just been incremented, so it is at least 1 and the division never
	  		// divides by zero.
	  		ldReturn = new Double(ldValue/llSamples*100);
		  }
	  	
	  	return ldReturn;
	}
	  
	  
	/**
	 * Se calcula el campo Value
	 * @param pLastRegister Registro de último ciclo de orden regsistrado en la base de datos para hacer los cálculos propios.
	 * @param ldMeasureValue Valor que se mide en la medición de alarma.
	 * @param llcycleOrder Valor Indicador del ciclo de oden
	 * @param hsData Estructura de la tabla Hash.
	 * @return double Retornar el valor campo Value
	 */
	protected double calculateFieldValue(Calendar calIni2, CenmamAlarmValues pLastRegister, Double ldMeasureValue, Double ldAcumulatedValue, 
										long llcycleOrder, Hashtable hsData) throws CenBusinessRuleException, SQLException {
	
		double ldValue = 0;
		Long llidLimitValueAux = null;
		Double ldLimitValueAux = null;
		Long llidLimitValueMin = null;
		Double ldLimitValueMin = null;
		List vExistValue = new ArrayList(1);
		boolean boExistValue = true;

		llidLimitValueAux = this.getInfoIdMeasure().getIdLimValAux();
		llidLimitValueMin = this.getInfoIdMeasure().getIdLimValMin();

		if(llidLimitValueAux != null && llidLimitValueMin != null ) {
			ldLimitValueAux = loadMeasurementValue(llidLimitValueAux.longValue(), calIni2, hsData, vExistValue, 0);
			ldLimitValueMin = loadMeasurementValue(llidLimitValueMin.longValue(), calIni2, hsData, vExistValue, 0);
				
			boExistValue = ((Boolean)vExistValue.get(0)).booleanValue();
		}
		else
			boExistValue = false;
		
	    // The field value is the running count of out-of-range samples in the cycle. It restarts
	    // at 0 or 1 with no previous register or at cycle order 0. Otherwise it is the previous
	    // count, plus 1 if this sample is out of range.
	    if (pLastRegister == null) {	    	
	        if(ldAcumulatedValue!=null && ldMeasureValue!=null) {
	        	ldValue = 0;
	        	if(boExistValue){
	        		if (ldLimitValueAux != null && ldLimitValueMin != null) {
	        	  		if (ldMeasureValue > ldLimitValueAux || ldMeasureValue < ldLimitValueMin)
		        	  		ldValue ++;
	        		}
	        	}
	        }
	        else 
	        	ldValue = 0;
	    }
	    else if (llcycleOrder == 0) {
	        if(ldAcumulatedValue!=null && ldMeasureValue!=null) {
	        	ldValue = 0; 
	        	if (boExistValue) {
	        		if (ldLimitValueAux != null && ldLimitValueMin != null) {
	        			if (ldMeasureValue > ldLimitValueAux || ldMeasureValue < ldLimitValueMin)
		        			ldValue++;
	        		}
	        	}
	        }
	        else
	        	ldValue = 0;
	    }
	    else {
	        // When the measurement or the accumulated value is null, the previous count is carried
	        // over unchanged.
	        if(ldAcumulatedValue!=null && ldMeasureValue!=null) {
	        	ldValue = pLastRegister.getValue();
	        	if(boExistValue){
	        		if (ldLimitValueAux != null && ldLimitValueMin != null) {
	        			if (ldMeasureValue > ldLimitValueAux || ldMeasureValue < ldLimitValueMin)
		        	  		ldValue = pLastRegister.getValue() + 1;
	        		}
	        	}
	        }
	        else
	        	ldValue = pLastRegister.getValue();
	    }

		return ldValue;
	}

	/**
	 * Se verifica si se calcula el valor de la alarma.
	 * @param ldMeasureValue Se obtiene el valor de la medición de la alarma.
	 * @param calIni2 Fecha inicio de la medición de la alarma.
	 * @param hsData Estructura de la tabla Hash.
	 * @param vCycles Vector con los ciclos que se ejecutan en el equipo de calibración.
	 */
	protected void calculateNewValue(Double ldMeasureValue, Calendar calIni2, Hashtable hsData, List<CenmamMeasurementsConst> vCycles) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		long llcycleOrder = 0;
		Double ldAcumulatedValue = null;
		double ldAlarmValue = 0;
		CenmamAlarmValues pLastRegister = null;
		CenmamAlarmValues pNewRegister = null;
		List vLastRegister = new ArrayList(1);
		boolean boNewCycle = false;
		  
		llcycleOrder = obtainOrderAndRegister(vLastRegister, calIni2, vCycles);
		boNewCycle = this.isBeginCycle(llcycleOrder, calIni2, vCycles);
		
		//Recprro vector para obtener el registro obtenido del cálculo de la función.
		pLastRegister = (CenmamAlarmValues)vLastRegister.get(0);

		// The accumulated value must be computed before the field value, because the field value
		// treats a null accumulated value as "no sample". verifyAlarmThrowed then checks the row
		// just inserted.
		ldAcumulatedValue = calculateAcumulatedValue(calIni2, pLastRegister, ldMeasureValue, llcycleOrder, hsData, boNewCycle);
		ldAlarmValue = calculateFieldValue(calIni2, pLastRegister, ldMeasureValue, ldAcumulatedValue, llcycleOrder, hsData);
		pNewRegister = insertAlarmValues(calIni2, llcycleOrder, ldAlarmValue, ldAcumulatedValue, pLastRegister, boNewCycle);
		
		this.verifyAlarmThrowed(pNewRegister, calIni2, hsData);
	}
	  

	/**
	 * Se obtiene el último registro para el cálculo del valor de la alarma de ciclo.
	 * @param vLastRegister Vector vacío donde se almacena el registro del último ciclo de orden regsistrado en la base de datos para hacer los cálculos propios.
	 * @param calIni2 Fecha inicio de la medición de la alarma..
	 * @param vCycles Almacena las constantes correspondientes a los ciclos de oden existentes en el sistema.
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	protected long obtainOrderAndRegister(List vLastRegister, Calendar calIni2, List<CenmamMeasurementsConst> vCycles) throws SQLException, CenBusinessRuleException {
		long llcycleOrder = 0;
		Calendar calReg = Calendar.getInstance();
		boolean lbNewCycle = false;
		CenmamAlarmValues pLastRegister = null;
		
		pLastRegister = this.previousCycleOrderRegister(calIni2);
		
		if (pLastRegister == null) {
			llcycleOrder = 0;
		}
		else {
			llcycleOrder = pLastRegister.getCycleOrder();			
			calReg.setTime(new Date(pLastRegister.getDateAlarmTs().getTime()));
			
			lbNewCycle = this.isBeginCycle(llcycleOrder, calIni2, vCycles);
		
			//Obtener el último registro válido de la alarma.
			if (lbNewCycle == true) {
				llcycleOrder = 0;
	        }
			else if (pLastRegister.isNullValueAcumulated())
				pLastRegister = this.previousCycleOrderRegisterValid(pLastRegister);
	    }
		// Exactly one element is added, and it may be null; callers read element 0.
		vLastRegister.add(pLastRegister);
		return llcycleOrder;
	}
}
