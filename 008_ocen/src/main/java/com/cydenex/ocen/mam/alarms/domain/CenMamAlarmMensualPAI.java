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
 *	Objects of this class represent monthly alarms for hours with PAI.
 *	<br><b>1.</b> To generate information of the alarm.
 *	<br><b>2.</b> To save generated information of measurements saved in base dates | insert.
 */

public	class		CenMamAlarmMensualPAI		extends CenMamAlarmGeneral		{

/**
 *	Builder of Objects of this class.
 *	@param pA The data base object of the alarm.
 *	@param infoIdMeasures The information of the measurements comprised in the alarm
 *	@param	object	Generic object of batch.
 */

public	CenMamAlarmMensualPAI(CenmamAlarms pA, CenMamInfoAlarmIdMeasures infoIdMeasures, 
				CenMamBatchSessionObject object)

	throws	CenBusinessRuleException, SQLException		{

/* Call to the constructor of the super class */
	super(pA, infoIdMeasures, object);
	}

/**
 *	Obtains information about the object to be shown in the trace.
 *
 *  @return	String 	information about the state of the object.
 */

public	String		toString()		{

	return  ObjectAnalyzer.toString(this, false, true);
	}


/**
 *	Generates information of the alarm.
 *
 *	@param	calIni		Initial calendar.
 *	@param	calFin		Final calendar.
 *
 *	@exception	CenBusinessRuleException	Unexpected exception was sent by an object.
 */

public	void		calculateAlarm(Calendar calIni, Calendar calFin)
		throws CenBusinessRuleException		{

/* Declared of variables. */
	Double		ldMeasureValue		= null;
	Double		ldPower				= null;
	Double		ldMinimun			= null;
	Long		lidMeasure			= null;
	Hashtable	hsData				= new Hashtable(100);
	int			isPAI				= 0;

	try		{

		// Works on a clone so the loop never advances the caller's calIni.
		Calendar		calIni2 					= (Calendar)calIni.clone();		
		// Holds the previous step's time. It starts equal to calIni2, so the first step always
		// passes the DST check.
		Calendar		calAux						= (Calendar)calIni2.clone();
        // Each iteration adds PERIODICITY units of the Calendar field PERIODICITY_UNIT to calIni2.
        int				PERIODICITY_UNIT 			= calculatePeriodicityUnit ();
        int				PERIODICITY 				= calculatePeriodicityNumber ();
/*		Load data (measurements and complementary) of date base. */
		hsData				= loadAllMeasuresValues(calIni2,calFin,PERIODICITY,PERIODICITY_UNIT);

/* Load measurement. */
		lidMeasure			= (Long)getInfoIdMeasure().getIdMeasures().get(0);

		// Out-parameter: each loadMeasurementValue call is expected to leave the existence flag at
		// index 0, which is read right after the call.
		List	vExistValue		= new Vector(1);
	
/* Delete the alarm values */
		deleteAlarmValues(calIni2, calFin);

		// calFin is inclusive: a step equal to calFin is still processed.
		while( ! calIni2.after(calFin)  )	{

/* Skip the repeated hour when daylight saving time ends. */
			if (calIni2.get(Calendar.DST_OFFSET) >= calAux.get(Calendar.DST_OFFSET))
				{
					ldMeasureValue		= loadMeasurementValue(lidMeasure.longValue(), calIni2, 
									hsData, vExistValue, 1);
		
					Boolean		boExistValue	= (Boolean)vExistValue.get(0);
		
					// Hours without a stored measurement produce no alarm value row. Power and
					// minimum are read only for hours that have one.
					if( boExistValue == true )		{
				
						ldPower		= loadMeasurementValue(getInfoIdMeasure().getIdPotPai().longValue(),									calIni2, hsData,vExistValue,2);
					
					ldMinimun		= loadMeasurementValue
						(getInfoIdMeasure().getIdTecMin().longValue(),	calIni2, hsData, vExistValue, 						0);
						
	
/* Determine the PAI type of the hour */
						isPAI		= CenMamAlarmsHelper.hourPAI(ldPower, ldMinimun, ldMeasureValue);
					
	
/* Calcule and insert into BBDD the new alarm. */
						calculateNewValue (isPAI, ldMeasureValue, calIni2, hsData);
			
						}
				}	
			// Updated even for skipped steps, so only the single step where the DST offset drops
			// is lost.
			calAux = (Calendar)calIni2.clone();
			calIni2.add(PERIODICITY_UNIT,PERIODICITY);
			}			
		}

/* Exception was sent  */
	catch (GcgcCorruptedRegisterException ex)		{
		// Both handlers convert the checked error to CenBusinessRuleException with code -100. KEY
		// is also the resource bundle key of the message.
		final	String	KEY = "CorruptedRegister";
		final	String	MESSAGE = getObject().getResourceBundle().getString(KEY);
		throw	Exception_helper.convertToCenBusinessRuleException(ex,-100,KEY,MESSAGE);
        }

	catch (SQLException ex)		{
		final	String	KEY = "ErrorWhileExecutingSQL";
		final	String	MESSAGE = getObject().getResourceBundle().getString(KEY);

/* Sendear el mensaje */
		throw	Exception_helper.convertToCenBusinessRuleException(ex,-100,KEY,MESSAGE);
		}
		
	}   

	/**
	 * Insert a new register in alarmsValues table
	 * @param calIni2 Current calendar
	 * @param llcycleOrder Cycle order
	 * @param ldMeasureValue Value of the measurement in that moment
	 * @param ldAcumulatedValue Acumulated value for measurement
	 * @param pLastRegister The last register inserted
	 * @return CenmamAlarmValues the state object
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	protected		CenmamAlarmValues 	insertAlarmValues ( Calendar calIni2, long llcycleOrder,Double ldMeasureValue, Double ldAcumulatedValue, CenmamAlarmValues pLastRegister) throws SQLException, CenBusinessRuleException	{
		CenmamAlarmValues	pCenmamAlarmValues = new CenmamAlarmValues();
		
		// Common fields go first. The branches below only set cycle, samples, accumulated value
		// and thrown state.
		fillCommonFields ( calIni2, llcycleOrder, pCenmamAlarmValues);		

		// First register of the alarm: cycle 1. Samples is 1 only if an accumulated value exists,
		// otherwise 0.
		if (pLastRegister==null)
			{
				pCenmamAlarmValues.setCycle(1);	
				
				if (ldAcumulatedValue==null)	{
					pCenmamAlarmValues.setSamples(0);
					pCenmamAlarmValues.setNullValueAcumulated();
					}
				else	{
					pCenmamAlarmValues.setSamples(1);
					pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
					}	
                // A new cycle starts with the thrown state reset to
                // CenMamShared.getAlarmRangeOut().
                pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));	           							
			}
		else	{
			// Cycle order 0 means a new cycle: the cycle number increments and the sample count
			// restarts.
			if (llcycleOrder == 0)	{
				pCenmamAlarmValues.setCycle(pLastRegister.getCycle() + 1);
	
				if (ldAcumulatedValue==null)	{
					pCenmamAlarmValues.setSamples(0);
					pCenmamAlarmValues.setNullValueAcumulated();
					}
				else	{
					pCenmamAlarmValues.setSamples(1);
					pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
					}  
				pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
			}
			else
				{
					pCenmamAlarmValues.setCycle(pLastRegister.getCycle());

					// A null accumulated value is not counted as a sample. The previous average
					// and sample count are carried over, so the row still shows the running state.
					if (ldAcumulatedValue==null)    {
	                   	pCenmamAlarmValues.setSamples(pLastRegister.getSamples());
                        if (pLastRegister.isNullValueAcumulated() == true)      {
                           	pCenmamAlarmValues.setNullValueAcumulated();
                           	}
                        else    {
                            pCenmamAlarmValues.setValueAcumulated(pLastRegister.getValueAcumulated());
                       		}
                      	}
					else	{
						// Samples counts the values folded into the average. It must match the
						// divisor used in calculateAcumulatedValue.
						pCenmamAlarmValues.setSamples(pLastRegister.getSamples() + 1);
						pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
						}
					// Within a cycle the thrown state carries over from the previous register.
					pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
				}	
		}

		// The measured value is stored apart from the accumulated one and may be null.
		if (ldMeasureValue==null)	{
			pCenmamAlarmValues.setNullValue();
			}
		else
			pCenmamAlarmValues.setValue(ldMeasureValue);

/*	Generate parameters to insert */
		pCenmamAlarmValues.insert(getObject().getConnection());
		
		return pCenmamAlarmValues;
		}

	/**
	 * Calculate the acumulated value with the hour
	 * @param pAlarmValue CenmamAlarmValues actual for this alarm
	 * @param ldMeasureValue Value of measurement of this moment
	 * @param llcycleOrder Cycle order
	 * @param isPAI Type of PAI
	 * @return Acumulated value
	 */
	protected		static	Double 	calculateAcumulatedValue	(CenmamAlarmValues pAlarmValue,							Double ldMeasureValue, long llcycleOrder, int isPAI)	{
		Double 			ldReturn 		= null;
		// PAI type 2 adds nothing to the average. Returning null makes insertAlarmValues carry the
		// previous average and sample count.
		if (isPAI==2)		{
			ldReturn 		= null;
			}
		else	{
			// With no previous register, or one without an average, the average restarts from this
			// value.
			if (pAlarmValue!=null && pAlarmValue.isNullValueAcumulated()==false)	{
				// A new cycle restarts the average from this value instead of folding it into the
				// previous cycle.
				if (llcycleOrder==0)		{
					ldReturn	=  ldMeasureValue;
					}
				else		{
					final 			double VALUE_AC			=pAlarmValue.getValueAcumulated();
					final 			long 	SAMPLES			= pAlarmValue.getSamples();

					// Incremental mean. With average 10.0 over 3 samples and a new value of 14.0:
					// (10*3+14)/4 = 11.0.
					ldReturn		= new Double((VALUE_AC * SAMPLES + ldMeasureValue.doubleValue())						/(SAMPLES+1));
					}
				}
			else	{
				ldReturn		=  ldMeasureValue;
				}
			}	
		return ldReturn;
		}	

/**
 * Recover and controls last register and values
 * @param vLastRegister Parameter in witch return lastRegister
 * @return Order of value for MR
 * @param calIni2 Actual calendar
 * @throws SQLException When is a BBDD exception
 * @throws CenBusinessRuleException When is a Cen exception
 */
		protected long 	obtainOrderAndRegister 		( List vLastRegister,Calendar calIni2 )throws SQLException, CenBusinessRuleException	{
			// 0 means start a new cycle. Otherwise the previous register's cycle order is returned
			// unchanged.
			long llcycleOrder			= 0;

/* declare of variables */
                boolean 		lbDistintMonth  		= false;
                boolean 		lbDistintYear   		= false;
                boolean 		lbFirstOfNextMonth  	= false;
                boolean 		lbFirstOfMonth  		= false;
                boolean 		lbFollowingMonth		= false;
                boolean 		lbFollowingYear			= false;
                boolean 		lbLastOfLastCycle		= false;
                
                Calendar 		calReg					= Calendar.getInstance();		                
                
                CenmamAlarmValues pLastRegister			= null;
	
                pLastRegister = previousCycleOrderRegister(calIni2);
/*                the cycle restarts when the month changes */
                if (pLastRegister!=null)     {
                	
                	llcycleOrder 			= pLastRegister.getCycleOrder();
                	calReg.setTime(new Date(pLastRegister.getDateAlarmTs().getTime()));
                	// The same month in another year also counts as a different month.
                	lbDistintYear   		= calIni2.get(Calendar.YEAR) 
                						!= calReg.get(Calendar.YEAR);
                	lbDistintMonth   		= (calIni2.get(Calendar.MONTH) 
            		                 	!= calReg.get(Calendar.MONTH)) || lbDistintYear;

/*					is the correct following month? */
					lbFollowingYear			=		((calIni2.get(Calendar.YEAR) ==					calReg.get(Calendar.YEAR) + 1));
					
            		// True for the next month of the same year, or for January after December of
            		// the preceding year.
            		lbFollowingMonth 		= 	(((calIni2.get(Calendar.MONTH) ==						calReg.get(Calendar.MONTH) + 1) && !lbDistintYear)
            								|| ((calIni2.get(Calendar.MONTH) == 0)  						&& (calReg.get(Calendar.MONTH) == 11) 						&& lbFollowingYear));
					// A monthly cycle runs from 01:00 on day 1 to 00:00 on day 1 of the next
					// month. That 00:00 hour continues the old cycle. The hour after it, whose
					// previous register sits at 00:00 on day 1, starts a new one.
					lbFirstOfMonth  		= calIni2.get(Calendar.DAY_OF_MONTH) == 1 &&        					calIni2.get(Calendar.HOUR_OF_DAY) == 0;
					lbFirstOfNextMonth  	= lbFirstOfMonth && lbFollowingMonth;							lbLastOfLastCycle		= calReg.get(Calendar.DAY_OF_MONTH) == 1								&& calReg.get(Calendar.HOUR_OF_DAY) == 0;

					// Resets when the month changed anywhere other than at 00:00 on day 1 of the
					// following month, for example after a gap in the data, or when the previous
					// register closed the last cycle.
					if ((lbDistintMonth  == true  && lbFirstOfNextMonth == false) 
                    						|| (lbLastOfLastCycle == true ))	{                    		
                		llcycleOrder = 0;                    		
                    	}
                    else	{
                    	// When a cycle continues, a previous register without an average is
                    	// replaced by the last one that has one, so the running mean keeps its
                    	// basis.
                    	if (pLastRegister.isNullValueAcumulated() == true)	{
                    		pLastRegister = previousCycleOrderRegisterValid (pLastRegister);                    		                    		
                    		}                    	
                    	}
	            	}
                else	{
                	llcycleOrder			= 0;
                	}
			
/*				Return the last register through the list. */	
			vLastRegister	.add (pLastRegister);
			return llcycleOrder;
			}
	
	
	
/**
 *	Calcute new value to the alarm and insert into BBDD.
 *
 * 	@param isPAI          The type of PAI.
 * 	@param ldMeasureValue		Measurement value of alarm.
 *  @param calIni2		Initial calendar.
 *	@param hsData      	Hashtable to get important data quickly.
 *  @exception CenBusinessRuleException 		Unexpected exception was sent by an object.
 *	@exception SQLException	BDD Exception.
 *	@exception GcgcCorruptedRegisterException	Corrupted Data.
 */

protected	void		calculateNewValue(int isPAI,Double ldMeasureValue, Calendar calIni2,									  Hashtable hsData)
		throws	SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException		{
/* Variables declared */
		long						llcycleOrder			= 0;
		Double						ldAcumulatedValue		= null;
		CenmamAlarmValues			pLastRegister			= null;
		CenmamAlarmValues			pNewRegister			= null;

		List	vLastRegister	= new Vector(1);

		// Hours with PAI type 0 insert nothing and leave the cycle untouched.
		if (isPAI!=0)	{

/* Calcute the order of the cycle. */
			llcycleOrder		= obtainOrderAndRegister(vLastRegister, calIni2);
		
/* Recover important values. */
			pLastRegister		= (CenmamAlarmValues) vLastRegister.get(0);

			ldAcumulatedValue	= calculateAcumulatedValue(pLastRegister, ldMeasureValue,llcycleOrder, isPAI);

/*				insert a new value in the alarm. */        
			pNewRegister		= insertAlarmValues	(calIni2, llcycleOrder, ldMeasureValue
											,ldAcumulatedValue,pLastRegister);
		
/*				Controls if new register is throwed */
			verifyAlarmThrowed(pNewRegister,calIni2,hsData);
		
			}
		}	
}
