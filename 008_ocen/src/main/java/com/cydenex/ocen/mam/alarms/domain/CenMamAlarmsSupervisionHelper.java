package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsSupervision;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsTypes;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.domain.CenMamReadMeasurementHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenMamAlarmsSupervisionHelper
{
	private static final String              _ERROR_SQL                    = "ErrorWhileExecutingSQL";
	/**
	 * This is the business error code used for every exception converted in this class.
	 */
	private static final int                 _ERROR_BUSSINES_CODE          = -100;
	protected static final String            _CORRUPTED_REGISTER           = "CorruptedRegister";
	/**
	 * This is the query-system key used by obtainIdAlarmValue to find the values row at the start
	 * of a cycle.
	 */
	private static final String              _METHOD_NAME                  = "CENMAM_ALARM_OBTAIN_BEGIN_DATE_METHOD";
	private static final String              _ERROR_INVALID_REQUEST        = "ErrorInvalidRequest";
	private static final String              _ERROR_QUERY_SYSTEM           = "ErrorQuerySystem";

	/**
	 * Método
	 * para calcular el límite Máximo, obteniendo el valor de la medida.
	 * 
	 * @param oInfoIdMea,
	 *            información necesaria para la medida.
	 * @param cenMamAlarmValues, objeto cenMamAlarmValues
	 * @param conn, conexión.
	 * @param bundle, resource bundle.
	 * @return lim_max en double.
	 * 
	 */
	private static Double calculateLimMax(CenMamInfoAlarmIdMeasures oInfoIdMea, CenmamAlarmValues cenMamAlarmValues, Connection conn, ResourceBundle bundle) throws CenBusinessRuleException
	{

		Double dLimMax = null;
		long lIdLimMax = 0;
		Long loIdLimMax = null;

		/* leer id_lim_val_max para leer el valor de la medida y así calcular el valor de lim_max */
		loIdLimMax = oInfoIdMea.getIdLimValMax();
		// With no id for the maximum limit, no measurement is read and null is returned.
		// calculateLim and calculateLimAux follow the same rule for their ids.
		if (loIdLimMax != null)
		{

			lIdLimMax = loIdLimMax.longValue();
			/* leer el valor de la medida para id_lim_val_max */
			dLimMax = calculateLimits(lIdLimMax, cenMamAlarmValues, conn, bundle);

		}
		return dLimMax;

	}

	/**
	 * Método
	 * para calcular el límite, obteniendo el valor de la medida.
	 * 
	 * @param oInfoIdMea,
	 *            información necesaria para la medida.
	 * @param cenMamAlarmValues, objeto cenMamAlarmValues
	 * @param conn, conexión.
	 * @param bundle, resource bundle.
	 * @return lim en double.
	 * 
	 */
	private static Double calculateLim(CenMamInfoAlarmIdMeasures oInfoIdMea, CenmamAlarmValues cenMamAlarmValues, Connection conn, ResourceBundle bundle) throws CenBusinessRuleException
	{

		Double dLim = null;
		long lIdLimit = 0;
		Long loIdLim = null;

		/* leer id_lim para leer el valor de la medida y así calcular el valor de lim */
		loIdLim = oInfoIdMea.getIdLim();
		if (loIdLim != null)
		{

			lIdLimit = loIdLim.longValue();
			/* leer el valor de la medida para id_lim */
			dLim = calculateLimits(lIdLimit, cenMamAlarmValues, conn, bundle);

		}
		return dLim;

	}

	/**
	 * Método
	 * para calcular el límite auxiliar, obteniendo el valor de la medida.
	 * 
	 * @param oInfoIdMea,
	 *            información necesaria para la medida.
	 * @param cenMamAlarmValues, objeto cenMamAlarmValues
	 * @param conn, conexión.
	 * @param bundle, resource bundle.
	 * @return lim_aux en double.
	 * 
	 */
	private static Double calculateLimAux(CenMamInfoAlarmIdMeasures oInfoIdMea, CenmamAlarmValues cenMamAlarmValues, Connection conn, ResourceBundle bundle) throws CenBusinessRuleException
	{

		Double dLimAux = null;
		long lIdLimit = 0;
		Long loIdLimAux = null;

		/* leer id_lim_val_aux para leer el valor de la medida y así calcular el valor de lim_aux */
		loIdLimAux = oInfoIdMea.getIdLimValAux();
		if (loIdLimAux != null)
		{

			lIdLimit = loIdLimAux.longValue();
			/* leer el valor de la medida para id_lim_val_aux */
			dLimAux = calculateLimits(lIdLimit, cenMamAlarmValues, conn, bundle);

		}
		return dLimAux;

	}

	/**
	 * Método
	 * para calcular los límites, obteniendo el valor de la medida.
	 * 
	 * @param lIdLimit, informació necesaria para la medida.
	 * @param cenMamAlarmValues, objeto cenMamAlarmValues
	 * @param conn, conexión.
	 * @param bundle, resource bundle.
	 * @return limit en double.
	 * 
	 */
	private static Double calculateLimits(long lIdLimit, CenmamAlarmValues cenMamAlarmValues, Connection conn, ResourceBundle bundle) throws CenBusinessRuleException
	{
		CenBdiBdmEFFormDataMeasurements pData = null;
		Double dLimit = null;
		// The measurement is read for the date of this alarm value.
		pData = CenMamReadMeasurementHelper.readMeasurementValue(new Long(lIdLimit), new Date(cenMamAlarmValues.getDateAlarmTs().getTime()), conn, bundle);
		// A missing measurement or a null value gives null, and the caller then leaves its field
		// unchanged.
		if (pData != null)
		{
			if (pData.getValue() != null)
			{
				dLimit = new Double(pData.getValue().doubleValue());
			}
		}
		return dLimit;
	}

	/**
	 * Método para calcular el Tanto por Ciento sobre el máximo de la prevision de la alarma.
	 * 
	 * @param value, valor acumulado para calcular el procentaje máximo.
	 * @param oInfoIdMea, información necesaria para la medida.
	 * @param cenMamAlarmValues, objeto correspondiente a la tabla
	 * CENMAM_ALARM_VALUES
	 * @param conn, conexión.
	 * @param bundle, resource bundle.
	 * @return porcentaje (tanto por ciento).
	 * 
	 */
	private static Double calculatePercentMax(double value, CenMamInfoAlarmIdMeasures oInfoIdMea, CenmamAlarmValues cenMamAlarmValues, Connection conn, ResourceBundle bundle) throws SQLException, CenBusinessRuleException
	{

		double dLimiteMaximo = 0;
		Double dPercentMax = null;
		CenBdiBdmEFFormDataMeasurements pData = null;
		long lIdLimiteMaximo = 0;
		// With no id for the maximum limit, no measurement is read and null is returned.
		Long loIdLimiteMaximo = oInfoIdMea.getIdLimValMax();
		if (loIdLimiteMaximo == null) return dPercentMax;
		lIdLimiteMaximo = loIdLimiteMaximo.longValue();

		pData = CenMamReadMeasurementHelper.readMeasurementValue(new Long(lIdLimiteMaximo), new Date(cenMamAlarmValues.getDateAlarmTs().getTime()), conn, bundle);
		/*
		 * Condición necesaria, ya que si no se protege el código, a veces no lee el valor de la
		 * medida, y toma valor nulo,entonces hay que observar si hay que lanzar error debido a que
		 * la medida es obligatoria
		 */
		if (pData != null)
		{
			if (pData.getValue() != null)
			{
				dLimiteMaximo = pData.getValue().doubleValue();
				// Double.compare is used so that NaN and zero both give null instead of a division
				// by zero. Example: a maximum of 200 and an accumulated value of 150 give (1 -
				// 50/200) * 100 = 75.0, and a value above the maximum gives more than 100.
				if ((!Double.isNaN(dLimiteMaximo)) && (Double.compare(dLimiteMaximo, 0) != 0))
				{
					dPercentMax = new Double((1 - ((dLimiteMaximo - value) / (Math.abs(dLimiteMaximo)))) * 100.0);
				}

			}
		}
		return dPercentMax;
	}

	/**
	 * Método encargado de calcular el valor de n_valid data para el campo calculado de
	 * CENMAM_ALARMS_SUPERV
	 * 
	 * @param cenMamAlarmValues, objeto de tipo CenmamAlarmValues
	 * @return Double
	 * 
	 */
	private static Double calculateNValidData(CenmamAlarmValues cenMamAlarmValues)
	{
		long lCycleOrder = 0;
		long lSamples = 0;
		Double dNValidData = new Double(0);

		lCycleOrder = cenMamAlarmValues.getCycleOrder();
		lSamples = cenMamAlarmValues.getSamples();
		/* Redondeo el valor de n_valid_data a representar con 2 decimales (7.35, por ejemplo) */
		if (lCycleOrder != 0)
		{
			// This equals samples / cycleOrder * 100, rounded to 2 decimals by scaling by 100 and
			// using rint. Example: 7 samples of 9 give 7777.78, which rounds to 7778 and gives
			// 77.78. A cycle order of zero gives 0.0, not null.
			dNValidData = new Double(Math.rint(((1 - ((double) (lCycleOrder - lSamples) / lCycleOrder)) * 100.0 * 100.0)) / 100.0);
		}
		return dNValidData;
	}

	/**
	 * Método encargado de calcular el valor de advance para el campo calculado de
	 * CENMAM_ALARMS_SUPERV
	 * 
	 * @param lNumPeriods,
	 *            contiene el número de periodos de la alarma, correspondiente al tipo de alarma de
	 *            CENMAM_ALARMS_TYPES.
	 * @param cenMamAlarmValues,
	 *            objeto de tipo CenmamAlarmValues.
	 * @return Double.
	 * 
	 */
	private static Double calculateAdvance(long lNumPeriods, CenmamAlarmValues cenMamAlarmValues)
	{
		long lCycleOrder = 0;
		Double dAdvance = null;

		lCycleOrder = cenMamAlarmValues.getCycleOrder();
		if (lNumPeriods != 0)
		{
		    // This equals cycleOrder / numPeriods * 100, not rounded. Example: cycle order 3 of 12
		    // periods gives 25.0. Zero periods gives null.
		    dAdvance = new Double((1 - ((double) (lNumPeriods - lCycleOrder) / lNumPeriods)) * 100.0);
		}
		return dAdvance;
	}


	/**
	 * Método que se asegura que la información necesaria para guarda los datos a las tablas de
	 * CENMAM_ALARM_SUPERV y CENMAM_ALARM_HIST no es null.
	 * 
	 * @param cenMamAlarmsTypes, objeto correspondiente a la tabla CENMAM_ALARMS_TYPES
	 * @param cenMamAlarmValues, objeto correspondiente a la tabla CENMAM_ALARM_VALUES
	 * @param oInfoIdMea, información necesaria para la medida.
	 * @param vIsValidMea, lista en la que se añade si la medida es válida
	 * @return booleano que indica si los datos de CenMamAlarmsTypes son correctos para hacer el
	 *         cálculo de valores de cada Alarma.
	 * 
	 */
	public static boolean checkNotNullValues(CenmamAlarmsTypes cenMamAlarmsTypes, CenmamAlarmValues cenMamAlarmValues, CenMamInfoAlarmIdMeasures oInfoIdMea, List vIsValidMea)
	{

		boolean boolIsValid = true, booIsValidMea = true;
		/*
		 * Establecer las comprobaciones necesarias para permitir o no los calculos para calcular
		 * los datos de supervision
		 */
		/*
		 * Se deberia comprobar cada campo que no sea null, como mínimo provocar errores para los
		 * campos not null
		 */
		if (cenMamAlarmsTypes.isNullNumPeriods())
			boolIsValid = false; // campo obligatorio not null
		else if (cenMamAlarmValues.isNullCycleOrder())
			boolIsValid = false;// campo obligatorio not null
		else if (oInfoIdMea.getIdLimValMax() == null)
			boolIsValid = false;// campo obligatorio para cálculo.
		else if (cenMamAlarmValues.isNullValueAcumulated())
		{
			booIsValidMea = boolIsValid;
			boolIsValid = false;
		}
		else if (cenMamAlarmValues.isNullSamples())
			boolIsValid = false;

		// Exactly one flag is added per call, so the caller must pass a fresh list and read index
		// 0. On every branch shown the flag is true, because booIsValidMea only takes boolIsValid
		// at a point where it is still true.
		vIsValidMea.add(new Boolean(booIsValidMea));
		return boolIsValid;

	}

	/**
	 * Método encargado de comprobar que la información con la que vamos a hacer los cálculos no es
	 * cero.
	 * 
	 * @param cenMamAlarmsTypes, objeto CenmamAlarmsTypes.
	 * @param cenMamAlarmValues, objeto CenmamAlarmValues.
	 * @param oInfoIdMea, información necesaria para la medida (modelo : CenMamInfoAlarmIdMeasures).
	 * @return booleano para establecer las condiciones para calcular la superivision.
	 * 
	 */
	public static boolean checkNotZeroValues(CenmamAlarmsTypes cenMamAlarmsTypes, CenmamAlarmValues cenMamAlarmValues, CenMamInfoAlarmIdMeasures oInfoIdMea)
	{

		boolean boolIsValid = true;

		if (cenMamAlarmsTypes.getNumPeriods() == 0)
			boolIsValid = false;
		else if (oInfoIdMea.getIdLimValMax().longValue() == 0)
			boolIsValid = false;
		else if (cenMamAlarmValues.getCycleOrder() == 0) boolIsValid = false;

		return boolIsValid;

	}

	/**
	 * Método que nos asegura que todas la información necesaria para hacer los cálculos y
	 * actualizar despues las tablas de CENMAM_ALARMS_SUPERV y CENMAM_ALARM_HIST no es nula o cero.
	 * 
	 * @param cenMamAlarmsTypes,
	 *            objeto correspondiente a la tabla CENMAM_ALARMS_TYPES
	 * @param cenMamAlarmValues,
	 *            objeto correspondiente a la tabla CENMAM_ALARM_VALUES
	 * @param oInfoIdMea, información necesaria para la medida (modelo : CenMamInfoAlarmIdMeasures).
	 * @param vIsValidMea,
	 *            lista en la que se añade si la medida es válida.
	 * @return booleano que indica si los datos de CenMamAlarmsTypes son correctos para hacer el
	 *         cálculo de valores de cada Alarma.
	 * 
	 */
	public static boolean checkValues(CenmamAlarmsTypes cenMamAlarmsTypes, CenmamAlarmValues cenMamAlarmValues, CenMamInfoAlarmIdMeasures oInfoIdMea, List vIsValidMea)
	{

		boolean boolIsValid = true;

		// The null checks must run before the zero checks, which unbox values that may be null.
		boolIsValid = checkNotNullValues(cenMamAlarmsTypes, cenMamAlarmValues, oInfoIdMea, vIsValidMea);

		// The zero checks run only when every required field is non-null.
		if (boolIsValid) boolIsValid = checkNotZeroValues(cenMamAlarmsTypes, cenMamAlarmValues, oInfoIdMea);

		return boolIsValid;

	}

	/**
	 * Método encargado de leer el inicio del periodo de la prevision de la alarma.
	 * 
	 * @param cenMamAlarms, objeto general
	 * @param cenMamAlarmValues, objeto correspondiente a la tabla CENMAM_ALARM_VALUES
	 * @param cenMamAlarmsSupervision, valores calculados para cada prevision de alarma.
	 * @param batchSessionObject, objeto batch session object
	 * 
	 */
	public static void retrieveBeginDate(CenmamAlarms cenMamAlarms, CenmamAlarmValues cenMamAlarmValues, CenmamAlarmsSupervision cenMamAlarmsSupervision, CenMamBatchSessionObject batchSessionObject)throws SQLException, CenBusinessRuleException 
	{
	    Long loIdAlarmValue = null;
	    CenmamAlarmValues pAlarmValue = null;		
	    //Si cenMamAlarmValues es !=NULL signicará que será necesario obteneer el begin_date_ts
	    if (cenMamAlarmValues !=null)
	    {
	        // The query system returns the id of the values row at the start of this alarm's
	        // cycle. When nothing is found, the begin date is left as it was and only a log line
	        // is written.
	        loIdAlarmValue = obtainIdAlarmValue(batchSessionObject, cenMamAlarms.getIdAlarm(), cenMamAlarmValues.getCycle());
	        if (loIdAlarmValue != null)
	        {
	            Connection conn = batchSessionObject.getConnection();
	            pAlarmValue = CenmamAlarmValues.read(conn , loIdAlarmValue );
	            Timestamp dBeginDate = new Timestamp(pAlarmValue.getDateAlarmTs().getTime());
	            cenMamAlarmsSupervision.setBeginDateTs(dBeginDate);
	        } else
	        {
	            log("CENMAM_ALARM_VALUES not found for " + cenMamAlarms.getIdAlarm() );
	        }
	    }
	    else cenMamAlarmsSupervision.setNullBeginDateTs(); //si no tengo cenMamAlarmValues es null	
		
	}

	/**
	 * Método encargado de calcular los valores necesarios para la tabla de
	 * CENMAM_ALARM_SUPERVISION, y setear dichos valores
	 * 
	 * @param batchSessionObject, objeto batch session object
	 * @param cenMamAlarms, objeto correspondiente a los valores generales de la alarma.
	 * @param cenMamAlarmValues, objeto correspondiente a la tabla CENMAM_ALARM_VALUES
	 * @param oInfoIdMea, información necesaria para la medida.
	 * @param loNumPeriods, número de periodos del tipo de alarma.
	 * @param cycle, ciclo de la alarma.
	 * @param filterCycle, filtro de ciclo.
	 * @param cenMamAlarmsSupervision, valores calculados para cada prevision de alarma.
	 * 
	 */
	public static void calculateAndSetValues(CenMamBatchSessionObject batchSessionObject, CenmamAlarms cenMamAlarms, CenmamAlarmValues cenMamAlarmValues, CenMamInfoAlarmIdMeasures oInfoIdMea, long loNumPeriods, long cycle, long filterCycle, CenmamAlarmsSupervision cenMamAlarmsSupervision) throws CenBusinessRuleException, SQLException
	{
		Double dPercentMax = null, dLim = null,dLimMax = null,dLimAux = null;

		// With no values row, advance and percent max become 0 and the other computed fields
		// become null. Lim aux is not touched here.
		if (cenMamAlarmValues == null )
		{
		    //Por defecto se sete a cero pero en el retrieveBeginDate landará los cambios necesarios para las previsiones NULL
		    cenMamAlarmsSupervision.setAdvance(0);
		    cenMamAlarmsSupervision.setPercentMax(0);
			cenMamAlarmsSupervision.setNullBeginDateTs();
			cenMamAlarmsSupervision.setNullDateAlarmTs();
			cenMamAlarmsSupervision.setNullSamples();
			cenMamAlarmsSupervision.setNullNValidData();			
			cenMamAlarmsSupervision.setNullValue() ;
			cenMamAlarmsSupervision.setNullRange() ; 
			cenMamAlarmsSupervision.setNullLimMax() ;
			cenMamAlarmsSupervision.setNullLim() ;	
			return;
		}
		double dValueAcumulated = cenMamAlarmValues.getValueAcumulated();

		// valor avance
		cenMamAlarmsSupervision.setAdvance(calculateAdvance(loNumPeriods, cenMamAlarmValues));
        Log.getInstance().trace("valor avance = " + cenMamAlarmsSupervision.getAdvance());
		//valor percent max
		dPercentMax = calculatePercentMax(dValueAcumulated, oInfoIdMea, cenMamAlarmValues, batchSessionObject.getConnection(),
				batchSessionObject.getResourceBundle());
		if (dPercentMax != null)
		{
			cenMamAlarmsSupervision.setPercentMax(dPercentMax);			
		} else
		    cenMamAlarmsSupervision.setNullPercentMax();
        Log.getInstance().trace("valor percent max = " + cenMamAlarmsSupervision.getPercentMax());
       
        cenMamAlarmsSupervision.setSamples(cenMamAlarmValues.getSamples());
        Log.getInstance().trace("valor samples = " + cenMamAlarmsSupervision.getSamples());
        
        if (cenMamAlarms.getIdAlarmType() != new Long(CenMamShared.getAlarmCalidadDatosFiscalidad()).longValue())
        {
            cenMamAlarmsSupervision.setNValidData(calculateNValidData(cenMamAlarmValues));
            Log.getInstance().trace("valor n_valid_data = " + cenMamAlarmsSupervision.getNValidData());
        } 
        else cenMamAlarmsSupervision.setNullNValidData(); 
        
        cenMamAlarmsSupervision.setRange(cenMamAlarmValues.getThrowed());
        Log.getInstance().trace("valor range = " + cenMamAlarmsSupervision.getRange());
        
        cenMamAlarmsSupervision.setValue(dValueAcumulated);
        Log.getInstance().trace("valor value = " + cenMamAlarmsSupervision.getValue());
        
        // A cycle order of 1 is the first value of the cycle, so its own date is the begin date.
        // calculateAlarmSupervisionData calls retrieveBeginDate only when the cycle order is not
        // 1, so the two conditions must stay matched.
        if(cenMamAlarmValues.getCycleOrder() == 1) cenMamAlarmsSupervision.setBeginDateTs(cenMamAlarmValues.getDateAlarmTs());
        
        cenMamAlarmsSupervision.setDateAlarmTs(cenMamAlarmValues.getDateAlarmTs());
        Log.getInstance().trace("valor date_alarm_ts = " + cenMamAlarmsSupervision.getDateAlarmTs());
        
        // A null lim leaves the value the object already holds, for example one read from an
        // existing row. The same holds for lim max and lim aux below.
        dLim = calculateLim(oInfoIdMea, cenMamAlarmValues, batchSessionObject.getConnection(), batchSessionObject.getResourceBundle());       
        if (dLim != null) 
        {
            cenMamAlarmsSupervision.setLim(dLim.doubleValue());
        }
        Log.getInstance().trace("valor lim = " + cenMamAlarmsSupervision.getLim());
        
        dLimMax = calculateLimMax(oInfoIdMea, cenMamAlarmValues, batchSessionObject.getConnection(), batchSessionObject.getResourceBundle());
        if (dLimMax != null) 
        {
            cenMamAlarmsSupervision.setLimMax(dLimMax.doubleValue());
        }
        Log.getInstance().trace("valor lim = " + cenMamAlarmsSupervision.getLimMax());
        
        dLimAux = calculateLimAux(oInfoIdMea, cenMamAlarmValues, batchSessionObject.getConnection(), batchSessionObject.getResourceBundle());
        if (dLimAux != null) 
        {
            cenMamAlarmsSupervision.setLimAux(dLimAux.doubleValue());
        }
        Log.getInstance().trace("valor lim aux = " + cenMamAlarmsSupervision.getLimAux());	

	}

	
		
	private static void log(String strMsg) {
		
	    //Registra los errores y el momento en el que se producen.	
	    
	    Timestamp t = new Timestamp(System.currentTimeMillis());		
	    // This is written at trace level even though the text is marked as an error.
	    Log.getInstance().trace("[" + t.toString() + "]: Error [ " + strMsg +" ]");
		
	}
	
	/**
	 * Método encargado de rellenar los datos de control (identificador, fechas, usuario y programa) de un objeto CenmamAlarmsSupervision.
	 * 
	 * @param lIdAlarm, identificador de alarma.
	 * @param pCenMamAlarmsSupervision, objeto correspondiente a la tabla CENMAM_ALARMS_SUPERV
	 * @param batchSessionObject, objeto batch session object
	 * @param toInsert, booleano que indica si el objeto es nuevo.
	 */
	public static void getCenMamAlarmsSupervision(long lIdAlarm, CenmamAlarmsSupervision pCenMamAlarmsSupervision, CenMamBatchSessionObject batchSessionObject, boolean toInsert) throws CenBusinessRuleException
	{
		/* leer fecha actual para las fechas de creación y actualización */
		try{
		    Date dToday = new Date((new java.util.Date()).getTime());
			// A new record gets a fresh id, ID_ALARM, creation and update dates, and an optimistic
			// lock of 1. An existing record only gets a new update date and keeps its current lock
			// value.
			if (toInsert)
			{			    
				/*Obtener un id nuevo para cada nueva supervision*/				
				//Al objeto se le añade un identificador nuevo
				pCenMamAlarmsSupervision.newId(batchSessionObject.getConnection());				
				//establecer el id_alarm, para no dejarlo en blanco, ya que es not null
				pCenMamAlarmsSupervision.setIdAlarm(lIdAlarm);
				//completar la fecha de creacion con la fecha actual
				pCenMamAlarmsSupervision.setCreateDateExtended(dToday);
				//completar la fecha de actualización con la fecha actual
				pCenMamAlarmsSupervision.setUpdateDateExtended(dToday);
				//Es la primera vez, se le da el valor 1
				pCenMamAlarmsSupervision.setOptimistLock(1);
			} else
			{   //completar la fecha de actualización con la fecha actual
			    pCenMamAlarmsSupervision.setUpdateDateExtended(dToday);
				//se mantiene el optimistlock actual
			    pCenMamAlarmsSupervision.setOptimistLock(pCenMamAlarmsSupervision.getOptimistLock());	
			}
			// The update program is stored as the fully qualified class name of
			// CenMamAlarmsCalculation.
			pCenMamAlarmsSupervision.setUpdateProgram((new CenMamAlarmsCalculation()).getClass().getName());
			// The user id is stored as text.
			pCenMamAlarmsSupervision.setUpdateUser(""+(batchSessionObject.getSession().getUser().getId()));
		}
		catch (SQLException e)
		{
			e.printStackTrace();	
			String key = _ERROR_SQL;
			String message = batchSessionObject.getResourceBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, key, message);		
		}
	
	}

	/**
	 * Método encargado de insertar o actualizar las previsiones.
	 * 
	 * @param cenMamAlarmsSupervision, objeto CenMamAlarmsSupervision
	 * @param batchSessionObject, objeto batch session object
	 * @param toInsert, booleano que indica si se actualiza o se inserta.
	 */	
	public static void insertOrUpdate (CenmamAlarmsSupervision cenMamAlarmsSupervision, CenMamBatchSessionObject batchSessionObject, boolean toInsert) throws CenBusinessRuleException
	{
		
		try
		{
			// toInsert must match how the object was obtained: insert for a new object, update for
			// a row read by search.
			if(toInsert)cenMamAlarmsSupervision.insert(batchSessionObject.getConnection());
			else cenMamAlarmsSupervision.update(batchSessionObject.getConnection());
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			Log.getInstance().error("Error actualizando la supervision: " + cenMamAlarmsSupervision.getIdAlarmSupervision() + ". Para la alarma: " + cenMamAlarmsSupervision.getIdAlarm());
		
			String key = _ERROR_SQL;
			String message = batchSessionObject.getResourceBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, key, message);		
		
		}
		catch(GcgcCorruptedRegisterException e)
		{
			e.printStackTrace();
			Log.getInstance().error("Error actualizando la supervision: " + cenMamAlarmsSupervision.getIdAlarmSupervision() + ". Para la alarma: " + cenMamAlarmsSupervision.getIdAlarm());
			String key = _CORRUPTED_REGISTER;
			String message = batchSessionObject.getResourceBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, key, message);			
		}
		
	}
	

	/**
	 * Método privado que calcula y establece los valores de advance y n_valid_data.
	 * 
	 * @param loNumPeriods, número de periodos del tipo de alarma.
	 * @param cenmamAlaValues, valores necesarios para hacer los cálculos de las supervisiones.
	 * @param cenmamAlaSup, objeto que sirve para guardar los datos calculados para cada Alarma.
	 * @param cenMamAlarms, valores generales de para el calculo de las Alarmas.
	 */
	private static void calculateAndSetValid(long loNumPeriods, CenmamAlarmValues cenmamAlaValues, CenmamAlarmsSupervision cenmamAlaSup, CenmamAlarms cenMamAlarms) 
												throws CenBusinessRuleException
	{

		// Without a values row, advance and n_valid_data are both cleared rather than set to 0.
		if (cenmamAlaValues != null)
		{
			//sett valor avance
			cenmamAlaSup.setAdvance(calculateAdvance(loNumPeriods, cenmamAlaValues));
            Log.getInstance().trace("valor avance = " + cenmamAlaSup.getAdvance());
			//set valor n_valid_data
            if (cenMamAlarms.getIdAlarmType() != new Long(CenMamShared.getAlarmCalidadDatosFiscalidad()).longValue())
            {
                cenmamAlaSup.setNValidData(calculateNValidData(cenmamAlaValues));
                Log.getInstance().trace("valor n_valid_data = " + cenmamAlaSup.getNValidData());
            } 
            else cenmamAlaSup.setNullNValidData(); 
		}
		else {
			cenmamAlaSup.setNullAdvance();
			cenmamAlaSup.setNullNValidData();
		}

	}

	/**
	 * Método encargado de calcular los datos de supervision de la Alarma.
	 * 
	 * @param batchSessionObject, objeto de datos del batch.
	 * @param cenMamAlarms, valores generales de para el calculo de las Alarmas.
	 * @param cenMamAlarmValues, valores necesarios para hacer los cálculos de las supervisiones.
	 * @param oInfoIdMea, información necesaria para la medida.
	 */
	public static void calculateAlarmSupervisionData(CenMamBatchSessionObject batchSessionObject, CenmamAlarms cenMamAlarms,CenmamAlarmValues cenMamAlarmValues, CenMamInfoAlarmIdMeasures oInfoIdMea) throws CenBusinessRuleException
	{

		CenmamAlarmsSupervision cenMamAlarmsSupervision = null;
		boolean toInsert = false;
		CenmamAlarmsTypes cenMamType = null;
		List vIsValidMea = new Vector(1);
		boolean booCheckValues = false, booIsValidMea = false;
		long loCycle = 0;
		try
		{
			Connection conn = batchSessionObject.getConnection();

			cenMamType = CenmamAlarmsTypes.read(conn , cenMamAlarms.getIdAlarmType() );

			//comprobamos si se cumplen las condiciones para calcular los datos de supervision y si la medida es obligatoria o no, antes de realizar los cálculos
			booCheckValues = checkValues(cenMamType, cenMamAlarmValues, oInfoIdMea, vIsValidMea);
			// This reads the validity flag that checkNotNullValues always appends. The null and
			// empty guards only protect the cast.
			booIsValidMea = (!vIsValidMea.isEmpty() && vIsValidMea.get(0) != null && ((Boolean)vIsValidMea.get(0)).booleanValue());
			
			// The supervision row is looked up or created only when some branch below will use it.
			// Otherwise cenMamAlarmsSupervision stays null and only the log branch runs.
			if(booCheckValues || booIsValidMea)
			{
				// miramos si ya existe el cenamAlarmsSuper para actualizarlo, sino crear uno nuevo
				String strWhere = "ID_ALARM = " + cenMamAlarms.getIdAlarm();
				// Only the first row for the alarm is used, so one supervision row per alarm is
				// assumed.
				Vector vCenMamAlarmsSupervision = CenmamAlarmsSupervision.search(conn, strWhere, "");
				if (!vCenMamAlarmsSupervision.isEmpty())
				{
					// actualizar			
					cenMamAlarmsSupervision = (CenmamAlarmsSupervision) vCenMamAlarmsSupervision.elementAt(0);
				}
				else
				{
					toInsert = true;				//crear					
					cenMamAlarmsSupervision = new CenmamAlarmsSupervision();
				}
			}
			
			if (booCheckValues)
			{
				//Se rellenan los datos de control del cenMamAlarmsSupervision.
				getCenMamAlarmsSupervision(cenMamAlarms.getIdAlarm(), cenMamAlarmsSupervision, batchSessionObject,toInsert);
				//Se realiza el calculo de supervision para cenMamAlarmValues
				calculateAndSetValues(batchSessionObject, cenMamAlarms, cenMamAlarmValues, oInfoIdMea, cenMamType.getNumPeriods(),0, 1, cenMamAlarmsSupervision);
				double dValueAcumulated = cenMamAlarmValues.getValueAcumulated();
				// The accumulated value read here is not used again in this branch.
				if (cenMamAlarmValues.getCycleOrder() != 1)
				{
					//Se obtiene el valor de begin_date_ts y se guarda en el cenMamAlarmsSupervision
					retrieveBeginDate(cenMamAlarms,cenMamAlarmValues, cenMamAlarmsSupervision,batchSessionObject);
					
				}
				//crear o actualizar cenMamAlarmsSupervision
				insertOrUpdate(cenMamAlarmsSupervision, batchSessionObject,toInsert);
			} else if(booIsValidMea && !toInsert)
			{	//actualizar si el values estaba a nulo o cero y ya se ha creado
				getCenMamAlarmsSupervision(cenMamAlarms.getIdAlarm(), cenMamAlarmsSupervision, batchSessionObject,toInsert);				
				// When the cycle has no samples, step back to the previous cycle, but never below
				// cycle 1. This changes the caller's object in memory only; it is not saved here.
				if (cenMamAlarmValues.getSamples() == 0 && cenMamAlarmValues.getCycle() > 1 )cenMamAlarmValues.setCycle(cenMamAlarmValues.getCycle() - 1);
				loCycle = cenMamAlarmValues.getCycle();
				// This is the newest row of that cycle with a non-null VALUE. If there is none, it
				// is null, loCycle keeps the cycle from above, and calculateAndSetValues fills its
				// null-values defaults.
				cenMamAlarmValues = retreiveLastValueCorrect(batchSessionObject, cenMamAlarms, cenMamAlarmValues);
				if(cenMamAlarmValues != null) loCycle = cenMamAlarmValues.getCycle();
				calculateAndSetValues(batchSessionObject, cenMamAlarms, cenMamAlarmValues, oInfoIdMea, cenMamType.getNumPeriods(),loCycle ,0, cenMamAlarmsSupervision);
				// This is the newest row of the cycle whatever its VALUE, so advance and
				// n_valid_data follow the latest position in the cycle. They overwrite what
				// calculateAndSetValues set from the last valid row.
				cenMamAlarmValues = retreiveLastValue(batchSessionObject, cenMamAlarms, loCycle);
				calculateAndSetValid(cenMamType.getNumPeriods(), cenMamAlarmValues, cenMamAlarmsSupervision, cenMamAlarms);
				//Retrieve begin date
				retrieveBeginDate(cenMamAlarms,cenMamAlarmValues, cenMamAlarmsSupervision,batchSessionObject);
				insertOrUpdate(cenMamAlarmsSupervision, batchSessionObject,toInsert);
			} else
			{
				log("A necessary value is missing or it is not valid"
				   						+ " for ID_ALARM " + cenMamAlarms.getIdAlarm());
			}
			
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			String key = _ERROR_SQL;
			String message = batchSessionObject.getResourceBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, key, message);		
		}

	}


    public static CenmamAlarmValues retreiveLastValueCorrect(CenMamBatchSessionObject object, CenmamAlarms cenMamAlarms, CenmamAlarmValues cenMamAlarmValues)
            throws SQLException
    {
        List vCenMamAlarmValues = null;        
        Connection conn = object.getConnection();
        CenmamAlarmValues pAlarmValue = null;
        String strWhere = "ID_ALARM = " + cenMamAlarms.getIdAlarm() + " AND " + 
        					"CYCLE = " + cenMamAlarmValues.getCycle() + " AND " +
        					"VALUE IS NOT NULL";
        vCenMamAlarmValues = CenmamAlarmValues.search(conn, strWhere, "DATE_ALARM_TS DESC" );
        if (!vCenMamAlarmValues.isEmpty()){
            pAlarmValue = (CenmamAlarmValues)vCenMamAlarmValues.get(0);
        }
        return pAlarmValue;

    }

    public static CenmamAlarmValues retreiveLastValue(CenMamBatchSessionObject object, CenmamAlarms cenMamAlarms, long loCycle)
            throws SQLException
    {
        CenmamAlarmValues pAlarmValue = null;
        String strWhere = "ID_ALARM = " + cenMamAlarms.getIdAlarm() + " AND " + 
        					"CYCLE = " + loCycle;
        List vCenMamAlarmValues = CenmamAlarmValues.search(object.getConnection(), strWhere, "DATE_ALARM_TS DESC" );
        if (!vCenMamAlarmValues.isEmpty()){
            pAlarmValue = (CenmamAlarmValues)vCenMamAlarmValues.get(0);
        }
        return pAlarmValue;

    }

	/**
	 * Método encargado de calcular los datos de supervision de la Alarma a partir de su última fecha de alarma.
	 * 
	 * @param batchSessionObject, objeto de datos del batch.
	 * @param cenMamAlarms, valores generales de para el calculo de las Alarmas.
	 * @param oInfoIdMea, información necesaria para la medida.
	 */
	public static void calculateAlarmSupervision(CenMamBatchSessionObject batchSessionObject, CenmamAlarms cenMamAlarms ,CenMamInfoAlarmIdMeasures oInfoIdMea) throws CenBusinessRuleException
	{
		List vAlarmValues = null;
		try
		{
			/*
			 * Se comprueba que LAST_DATE_ALARM_TS no sea nulo antes de usarlo, para evitar un
			 * NullPointerException.
			 */
			if (!cenMamAlarms.isNullLastDateAlarmTs())
			{
				String strWhere = "ID_ALARM = " + cenMamAlarms.getIdAlarm() + " AND " 
										+ "DATE_ALARM_TS = " + "TO_DATE('"
										+ cenMamAlarms.getLastDateAlarmTs().toString().substring(0, 19)
										+ "','yyyy-mm-dd hh24:mi:ss')";

				
				vAlarmValues = CenmamAlarmValues.search(batchSessionObject.getConnection(), strWhere, "");
				// Only the first matching row is used when several share the same alarm date.
				if (!vAlarmValues.isEmpty())
				{
					CenmamAlarmValues cenMamAlarmValues = (CenmamAlarmValues) vAlarmValues.get(0);					
					calculateAlarmSupervisionData(batchSessionObject, cenMamAlarms, cenMamAlarmValues, oInfoIdMea);							
				} else {
				    
				    log("CENMAM_ALARM_VALUES not found for " + strWhere);
				}
			} 
			else 
			{
				log("Field LAST_DATE_ALARM_TS not found for ID_ALARM " + cenMamAlarms.getIdAlarm());
			}
			
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			String key = _ERROR_SQL;
			String message = batchSessionObject.getResourceBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, key, message);
		}

	}

	/**
	 * Método que obtiene el identificador del valor de alarma del inicio del ciclo, por medio de una query del sistema.
	 * 
	 * @param object, objeto de datos del batch.
	 * @param loIdAlarm, identificador de la alarma.
	 * @param loCycle, ciclo de la alarma.
	 * @return Long, el identificador del valor de alarma.
	 */
	private static Long obtainIdAlarmValue(CenMamBatchSessionObject object, long loIdAlarm, long loCycle) throws CenBusinessRuleException
	{
		
		Long loIdAlarmValue = null;
		List vecQS = null, queryNumberOne = null;
		Iterator iterator = null;
		//objeto necesario para pasarle los argumentos de la query
		Object[][] obQueryValue = new Object[1][2];
		//Establecimiento de parametros que le tenemos que pasar a la Query del sistema		
		obQueryValue[0][0] = new Long(loIdAlarm);
		obQueryValue[0][1] = new Long(loCycle);

		try
		{   //Invocación a las QueriesSystem
			vecQS = CenMamVerifications.callQuerySystem(obQueryValue, _METHOD_NAME,
															object.getSession().getUser().getName(), 
															object.getSession().getLanguage().getLanguageCode(), 
															object.getSession().getCountry().getCountryCode(), 
															object.getSession().getUser().getId(),
															object.getSession().getProfile().getId(), 
															object.getResourceBundle(),
															object.getConnection());
			//obtencion de los resultados de la Query.
			if (vecQS != null)
			{	
				//Obtencion del primer objeto de la lista, de la lista
				queryNumberOne = (List) vecQS.get(0);
				//Obtencion de iterador de la lista
				iterator = queryNumberOne.iterator();
				//Hacemos un bulce para obtener todos los datos de las querys
				while (iterator != null && iterator.hasNext())
				{
					//Obtencion de los objetos con los datos de las querys
					Object[] record = (Object[]) iterator.next();
					//Obtención del dato
					loIdAlarmValue =  new Long(record[0]+"");                  
				}
			}
		}
		catch (InvalidRequest e)
		{
			String key = _ERROR_INVALID_REQUEST;
			String message = object.getResourceBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, key, message);
		}
		catch (GcqsQuerySystemException e)
		{
			String key = _ERROR_QUERY_SYSTEM;
			String message = object.getResourceBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, key, message);
		}
		catch (SQLException e)
		{
			String key = _ERROR_SQL;
			String message = object.getResourceBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, key, message);
		}
		return loIdAlarmValue;
	}


}
