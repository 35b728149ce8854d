package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;

import java.sql.SQLException;
import java.util.List;

/** 
 * Base Java bean implementation class for Pasquill methods.<br>
 *
 * @see CenMamMethodPasquillHelper
 */
public class CenMamMethodPasquillBaseHelper  
{	
	/**
	 * Method SS.
	 * Returns the Pasquill class after processing the <i>standard deviation azimuth</i>.
	 * <ul>
	 * <li>F 	if Sigma <= 3.3
	 * <li>E		if Sigma > 3.3 and <= 7.5
	 * <li>D		if Sigma > 7.5 and <= 12.5
	 * <li>C		if Sigma > 12.5 and <= 17.5 
	 * <li>B		if Sigma > 17.5 and <= 22.5 
	 * <li>A		if Sigma > 22.5 
	 * </ul>
	 * The standard deviation must be sent in <b>degrees (º)</b>.<br>
	 *
	 * @param adSigma <b>Double</b> standard deviation in degrees.
	 * @return String Pasquill class.
	 */
	public static String calculateSSMethodBase( Double adSigma )
	{
		// Null input returns null, and so does NaN, since every comparison with NaN is false. The
		// outer limits are tested first, so each middle band is bounded by its two neighbouring
		// limits. Upper bounds are inclusive: 3.3 gives F, 22.5 gives B, and 10.0 (above 7.5, at
		// most 12.5) gives D.
		String strMethodValue = null;
		
		// We check no null value
		if( adSigma != null )
		{	
			// We check the limits to apply the calculation method
			if( adSigma.doubleValue() <= CenMamMethodPasquillHelper.getLim1_SG_MethodSS() ) 
			{	
				// Here Sigma <= "lim1_SG_MethodSS"	
				strMethodValue = CenMamMethodPasquillHelper.getClassF();
			}
			else if( adSigma.doubleValue() > CenMamMethodPasquillHelper.getLim5_SG_MethodSS() ) 
			{
				// Here Sigma > "lim5_SG_MethodSS"
				strMethodValue = CenMamMethodPasquillHelper.getClassA();
			}
			else if( ( adSigma.doubleValue() > CenMamMethodPasquillHelper.getLim1_SG_MethodSS() )  &&
					 ( adSigma.doubleValue() <= CenMamMethodPasquillHelper.getLim2_SG_MethodSS() )  )
			{
				// Here "lim1_SG_MethodSS" < Sigma <= "lim2_SG_MethodSS"	
				strMethodValue = CenMamMethodPasquillHelper.getClassE();
			}
			else if( ( adSigma.doubleValue() > CenMamMethodPasquillHelper.getLim2_SG_MethodSS() ) &&
					 ( adSigma.doubleValue() <= CenMamMethodPasquillHelper.getLim3_SG_MethodSS() ) )	
			{
				// Here "lim2_SG_MethodSS" < Sigma <= "lim3_SG_MethodSS"
				strMethodValue = CenMamMethodPasquillHelper.getClassD(); 
			}
			else if( ( adSigma.doubleValue() > CenMamMethodPasquillHelper.getLim3_SG_MethodSS() ) &&
					 ( adSigma.doubleValue() <= CenMamMethodPasquillHelper.getLim4_SG_MethodSS() ) ) 	
			{
				// Here "lim3_SG_MethodSS" < Sigma <= "lim4_SG_MethodSS"
				strMethodValue = CenMamMethodPasquillHelper.getClassC(); 
			}
			else if( ( adSigma.doubleValue() > CenMamMethodPasquillHelper.getLim4_SG_MethodSS() ) &&
					 ( adSigma.doubleValue() <= CenMamMethodPasquillHelper.getLim5_SG_MethodSS() ) )	
			{
				// Here "lim4_SG_MethodSS" < Sigma <= "lim5_SG_MethodSS"
				strMethodValue = CenMamMethodPasquillHelper.getClassB(); 
			}			
			
		} // !Null Values

		// Null when the input is null or no band matched.
		return strMethodValue;
		
	} // calculateSSMethodBase
	
	
	/**
	 * Method SI.
	 * Returns the Pasquill class after processing the <i>wind speed</i> and <i>Solar Radiation</i>.
	 * <ul>
	 * <li>Wind speed value should be given in <b>meters per second (m/s)</b>.<br>
	 * <li>Solar Radiation value should be given in <b>watts per square meter (W/m2)</b>.<br>
	 * </ul>
	 *
	 * @param adWindSpeed <b>Double</b> wind speed m/s.
	 * @param adSun <b>Double</b> Solar Radiation W/m2.
	 * @return String Pasquill class.
	 */
	public static String calculateSIMethodBase( Double adWindSpeed, Double adSun )
	{
	
		// The single & evaluates both null checks without short-circuiting. The result is the same
		// because neither side dereferences. Each outer branch is a wind speed band and each inner
		// branch is a radiation band.
		String strMethodValue = null;
				
		// We check no null values for both parameters
		if( ( adWindSpeed != null ) & 
			( adSun != null ) )
		{	
			// We check the limits to apply the calculation method
			if( adWindSpeed.doubleValue() < CenMamMethodPasquillHelper.getLim1_VV_MethodSI() )
			{
				// Wind below lim1 (1.0 m/s). Inside every wind band, radiation of at most lim1
				// (1.0 W/m2) and radiation above lim3 (50.0 W/m2) are tested before the middle
				// bands (1.0, 25.0] and (25.0, 50.0].
				if( adSun.doubleValue() <= CenMamMethodPasquillHelper.getLim1_IR_MethodSI() )
				{
					strMethodValue = CenMamMethodPasquillHelper.getClassF(); 
				}
				else if( adSun.doubleValue() > CenMamMethodPasquillHelper.getLim3_IR_MethodSI() )
				{
					strMethodValue = CenMamMethodPasquillHelper.getClassA(); 
				}
				else if( ( adSun.doubleValue() > CenMamMethodPasquillHelper.getLim1_IR_MethodSI() ) &&
						 ( adSun.doubleValue() <= CenMamMethodPasquillHelper.getLim2_IR_MethodSI() ) )
				{
					strMethodValue = CenMamMethodPasquillHelper.getClassB(); 
				}
				else if( ( adSun.doubleValue() > CenMamMethodPasquillHelper.getLim2_IR_MethodSI() ) &&
						 ( adSun.doubleValue() <= CenMamMethodPasquillHelper.getLim3_IR_MethodSI() ) )
				{
					strMethodValue = CenMamMethodPasquillHelper.getClassA(); 
				}
			}
			else if( adWindSpeed.doubleValue() > CenMamMethodPasquillHelper.getLim4_VV_MethodSI() )
			{
				// Wind strictly above lim4 (5.5 m/s). This is tested before the middle wind bands,
				// so they never see these speeds.
				if( adSun.doubleValue() <= CenMamMethodPasquillHelper.getLim1_IR_MethodSI() )
				{
					strMethodValue = CenMamMethodPasquillHelper.getClassD(); 
				}
				else if( adSun.doubleValue() > CenMamMethodPasquillHelper.getLim3_IR_MethodSI() )
				{
					strMethodValue = CenMamMethodPasquillHelper.getClassC(); 
				}
				else if( ( adSun.doubleValue() > CenMamMethodPasquillHelper.getLim1_IR_MethodSI() ) &&
						 ( adSun.doubleValue() <= CenMamMethodPasquillHelper.getLim2_IR_MethodSI() ) )
				{
					strMethodValue = CenMamMethodPasquillHelper.getClassD(); 
				}
				else if( ( adSun.doubleValue() > CenMamMethodPasquillHelper.getLim2_IR_MethodSI() ) &&
						 ( adSun.doubleValue() <= CenMamMethodPasquillHelper.getLim3_IR_MethodSI() ) )
				{
					strMethodValue = CenMamMethodPasquillHelper.getClassD(); 
				}
			}
			else if( ( adWindSpeed.doubleValue() >= CenMamMethodPasquillHelper.getLim1_VV_MethodSI() ) &&
					 ( adWindSpeed.doubleValue() < CenMamMethodPasquillHelper.getLim2_VV_MethodSI() ) )
			{
				// Wind in [1.0, 2.5). For example, wind 2.0 with radiation 30.0 falls in (25.0,
				// 50.0] and gives B.
				if( adSun.doubleValue() <= CenMamMethodPasquillHelper.getLim1_IR_MethodSI() )
				{
					strMethodValue = CenMamMethodPasquillHelper.getClassF(); 
				}
				else if( adSun.doubleValue() > CenMamMethodPasquillHelper.getLim3_IR_MethodSI() )
				{
					strMethodValue = CenMamMethodPasquillHelper.getClassA(); 
				}
				else if( ( adSun.doubleValue() > CenMamMethodPasquillHelper.getLim1_IR_MethodSI() ) &&
						 ( adSun.doubleValue() <= CenMamMethodPasquillHelper.getLim2_IR_MethodSI() ) )
				{
					strMethodValue = CenMamMethodPasquillHelper.getClassB(); 
				}
				else if( ( adSun.doubleValue() > CenMamMethodPasquillHelper.getLim2_IR_MethodSI() ) &&
						 ( adSun.doubleValue() <= CenMamMethodPasquillHelper.getLim3_IR_MethodSI() ) )
				{
					strMethodValue = CenMamMethodPasquillHelper.getClassB(); 
				}	
			}
			else if( ( adWindSpeed.doubleValue() >= CenMamMethodPasquillHelper.getLim2_VV_MethodSI() ) &&  
					 ( adWindSpeed.doubleValue() < CenMamMethodPasquillHelper.getLim3_VV_MethodSI() ) )
			{
				// Wind in [2.5, 4.0). For example, wind 3.0 with radiation 0.5 gives E.
				if( adSun.doubleValue() <= CenMamMethodPasquillHelper.getLim1_IR_MethodSI() )
				{
					strMethodValue = CenMamMethodPasquillHelper.getClassE(); 
				}
				else if( adSun.doubleValue() > CenMamMethodPasquillHelper.getLim3_IR_MethodSI() )
				{
					strMethodValue = CenMamMethodPasquillHelper.getClassC(); 
				}
				else if( ( adSun.doubleValue() > CenMamMethodPasquillHelper.getLim1_IR_MethodSI() ) &&
						 ( adSun.doubleValue() <= CenMamMethodPasquillHelper.getLim2_IR_MethodSI() ) )
				{
					strMethodValue = CenMamMethodPasquillHelper.getClassB(); 
				}
				else if( ( adSun.doubleValue() > CenMamMethodPasquillHelper.getLim2_IR_MethodSI() ) &&
						 ( adSun.doubleValue() <= CenMamMethodPasquillHelper.getLim3_IR_MethodSI() ) )
				{
					strMethodValue = CenMamMethodPasquillHelper.getClassB(); 
				}
			}
			else if( ( adWindSpeed.doubleValue() >= CenMamMethodPasquillHelper.getLim3_VV_MethodSI() ) && 
					 ( adWindSpeed.doubleValue() <= CenMamMethodPasquillHelper.getLim4_VV_MethodSI() ) )
			{
				// Wind in [4.0, 5.5]. The upper bound is inclusive, so exactly 5.5 m/s is
				// classified here and not in the band above lim4.
				if( adSun.doubleValue() <= CenMamMethodPasquillHelper.getLim1_IR_MethodSI() )
				{
					strMethodValue = CenMamMethodPasquillHelper.getClassD(); 
				}
				else if( adSun.doubleValue() > CenMamMethodPasquillHelper.getLim3_IR_MethodSI() )
				{
					strMethodValue = CenMamMethodPasquillHelper.getClassC(); 
				}
				else if( ( adSun.doubleValue() > CenMamMethodPasquillHelper.getLim1_IR_MethodSI() ) &&
						 ( adSun.doubleValue() <= CenMamMethodPasquillHelper.getLim2_IR_MethodSI() ) )
				{
					strMethodValue = CenMamMethodPasquillHelper.getClassC(); 
				}
				else if( ( adSun.doubleValue() > CenMamMethodPasquillHelper.getLim2_IR_MethodSI() ) &&
						 ( adSun.doubleValue() <= CenMamMethodPasquillHelper.getLim3_IR_MethodSI() ) )
				{
					strMethodValue = CenMamMethodPasquillHelper.getClassB(); 
				}
			}
		}
		
		// Null when either input is null, when either is NaN, or when no band matched.
		return strMethodValue;
		
	} // calculateSIMethodBase
	
	
	/**
	 * Method SU.
	 * Returns the Pasquill class after processing the <i>temperature difference DELTAT</i> and <i>wind speed at 10m</i>.
	 * <ul>
	 * <li>Wind speed value should be given in <b>meters per second (m/s)</b>.<br>
	 * <li>Temperature Difference should be given in <b>Kelvin (K)</b>.<br>
	 * </ul>
	 *
	 * @param adWindSpeed <b>Double</b> value of wind speed (m/s).
	 * @param adDelta <b>Double</b> value of temperature difference (K).
	 * @return String Pasquill class.
	 */
	public static String calculateSUMethodBase( Double adWindSpeed, Double adDelta )
	{
		// Temperature difference bands are tested in this order: at most -1.5, above 0.0, (-1.5,
		// -0.5], then (-0.5, 0.0]. Each band has its own wind limits. For example, a difference of
		// -1.0 K with wind 4.5 m/s lands in the second interval band, and 4.5 is in [3.0, 5.0), so
		// the class is C.
		String		strMethodValue = null;	
		
		// We check the no null values
		if( adWindSpeed != null &&
            adDelta != null	)	
		{	
			// We check the limits to apply the calculation method
			if( adDelta.doubleValue() <= CenMamMethodPasquillHelper.getLim1_DT_MethodSU() )
			{	
				// Here, "delta T" <= "lim1_DT_MethodSU"
				if( adWindSpeed.doubleValue() < CenMamMethodPasquillHelper.getLim1_VV_MethodSU() )
				{	
					// Here, "WS" < "lim1_VV_MethodSU"
					strMethodValue = CenMamMethodPasquillHelper.getClassA();
				}
				else if( adWindSpeed.doubleValue() >= CenMamMethodPasquillHelper.getLim5_VV_MethodSU() )
				{	
					// Here, "WS" >= "lim5_VV_MethodSU"  
					strMethodValue = CenMamMethodPasquillHelper.getClassD();
				}
				else if( ( adWindSpeed.doubleValue() >= CenMamMethodPasquillHelper.getLim1_VV_MethodSU() ) && 
					     ( adWindSpeed.doubleValue() < CenMamMethodPasquillHelper.getLim3_VV_MethodSU() ) )	
				{
					// Here, "lim1_VV_MethodSU" <= "WS" < "lim3_VV_MethodSU"
					strMethodValue = CenMamMethodPasquillHelper.getClassB();
				}
				else if( ( adWindSpeed.doubleValue() >= CenMamMethodPasquillHelper.getLim3_VV_MethodSU() ) &&
					     ( adWindSpeed.doubleValue() < CenMamMethodPasquillHelper.getLim5_VV_MethodSU() ) )
				{	
					// Here , "lim3_VV_MethodSU" <= "WS" < "lim5_VV_MethodSU"
					strMethodValue = CenMamMethodPasquillHelper.getClassC();
				}
			} 
			else if( adDelta.doubleValue() > CenMamMethodPasquillHelper.getLim3_DT_MethodSU() )				
			{
				// Here,  adDelta > 0
			    if( adWindSpeed.doubleValue() <= CenMamMethodPasquillHelper.getLim1_VV_MethodSU() )				
			    {
			        // Here, adWindSpeed <= "lim1_VV_MethodSU"
				    strMethodValue = CenMamMethodPasquillHelper.getClassF();
			    }
			    else if( adWindSpeed.doubleValue() >= CenMamMethodPasquillHelper.getLim5_VV_MethodSU() )		
			    {
			        // Here, adWindSpeed >= "lim5_VV_MethodSU"
				    strMethodValue = CenMamMethodPasquillHelper.getClassD();
			    }
			    else if( adWindSpeed.doubleValue() > CenMamMethodPasquillHelper.getLim1_VV_MethodSU() 	&& 
			             adWindSpeed.doubleValue() < CenMamMethodPasquillHelper.getLim5_VV_MethodSU() )				
			    {
			    	// Here,  "lim1_VV_MethodSU" < adWindSpeed < "lim5_VV_MethodSU"
		    	    strMethodValue = CenMamMethodPasquillHelper.getClassE();
			    }	
			}
			else if( adDelta.doubleValue() > CenMamMethodPasquillHelper.getLim1_DT_MethodSU() && 
				     adDelta.doubleValue() <= CenMamMethodPasquillHelper.getLim2_DT_MethodSU() )					
			{	
			    // This band uses wind limits lim2 and lim4 (3.0 and 5.0 m/s), not the
			    // lim1/lim3/lim5 set used when the difference is at most -1.5.
			    if( adWindSpeed.doubleValue() < CenMamMethodPasquillHelper.getLim2_VV_MethodSU() )	
			    {
			    	// Here, adWindSpeed < "lim2_VV_MethodSU"
				    strMethodValue = CenMamMethodPasquillHelper.getClassB();
			    }
			    else if( adWindSpeed.doubleValue() >= CenMamMethodPasquillHelper.getLim4_VV_MethodSU() )
			    {
			        // Here, adWindSpeed >= "lim4_VV_MethodSU"
				    strMethodValue = CenMamMethodPasquillHelper.getClassD();
			    }
			    else if( adWindSpeed.doubleValue() >= CenMamMethodPasquillHelper.getLim2_VV_MethodSU()	&& 
			    		 adWindSpeed.doubleValue() < CenMamMethodPasquillHelper.getLim4_VV_MethodSU() )		
			    {
			    	// Here,  "lim2_VV_MethodSU" <= adWindSpeed < "lim4_VV_MethodSU"
	    	        strMethodValue = CenMamMethodPasquillHelper.getClassC();
			    }		    	
			}			    
			else if( adDelta.doubleValue() > CenMamMethodPasquillHelper.getLim2_DT_MethodSU() && 
			         adDelta.doubleValue() <= CenMamMethodPasquillHelper.getLim3_DT_MethodSU() )			    			
			{	
			    // Wind of at least lim4 (5.0 m/s) gives D here, the same cut as in the band above.
			    if( adWindSpeed.doubleValue() < CenMamMethodPasquillHelper.getLim1_VV_MethodSU() )	
			    {
			        // Here, adWindSpeed < "lim1_VV_MethodSU"
				    strMethodValue = CenMamMethodPasquillHelper.getClassF();
			    }
			    else if( adWindSpeed.doubleValue() >= CenMamMethodPasquillHelper.getLim4_VV_MethodSU() )	
			    {
			    	// Here adWindSpeed >= "lim4_VV_MethodSU"
				    strMethodValue = CenMamMethodPasquillHelper.getClassD();
			    }
			    else if( adWindSpeed.doubleValue() >= CenMamMethodPasquillHelper.getLim1_VV_MethodSU()	&& 
			             adWindSpeed.doubleValue() < CenMamMethodPasquillHelper.getLim4_VV_MethodSU() )	
			    {
	    			// Here, "lim1_VV_MethodSU" <= adWindSpeed < "lim4_VV_MethodSU"		
		            strMethodValue = CenMamMethodPasquillHelper.getClassE();
			    }
			}
		
		}	

		// Null when either input is null, when either is NaN, or when no wind band matched.
		return strMethodValue;
		
	} // calculateSUMethodBase

	
	/**
	 * Method ST.
	 * Returns the Pasquill class after processing the <i>temperature difference DELTAT</i>.
	 * <ul>
	 * <li>A		DELTAT < -1.5
	 * <li>D		-1.5 <= DELTAT < -0.5
	 * <li>E		-0.5 <= DELTAT <= 1.5
	 * <li>F		DELTAT > 1.5
	 * </ul>							
	 * 
	 * Temperature Difference should be given in <b>Kelvin (K)</b>.<br>
	 *
	 * @param adDelta <b>Double</b> value of temperature difference (K).
	 * @return String Pasquill class.
	 */
	public static String calculateSTMethodBase( Double adDelta )
	{
		
		// Bands: below -1.5 gives A, [-1.5, -0.5) gives D, [-0.5, 1.5] gives E, above 1.5 gives F.
		// So -0.5 gives E, 1.5 gives E, and -1.0 gives D. Null or NaN input returns null.
		String strMethodValue = null;
		
		// We check no null values
		if( adDelta != null )
		{
			// We check the limits to apply the calculation method
		    if( adDelta.doubleValue() < CenMamMethodPasquillHelper.getLim1_DT_MethodST() )
			{
			    // Here, adDelta < "lim1_DT_MethodST"	
				strMethodValue = CenMamMethodPasquillHelper.getClassA();
			}
		    else if( adDelta.doubleValue() > CenMamMethodPasquillHelper.getLim3_DT_MethodST() )
			{
		    	// Here, adDelta > "lim3_DT_MethodST"
				strMethodValue = CenMamMethodPasquillHelper.getClassF();
			}
		    else if( ( adDelta.doubleValue() >= CenMamMethodPasquillHelper.getLim1_DT_MethodST() ) && 
			         ( adDelta.doubleValue() < CenMamMethodPasquillHelper.getLim2_DT_MethodST() ) )
			{
		    	// Here, "lim1_DT_MethodST" <= adDelta < "lim2_DT_MethodST"	
				strMethodValue = CenMamMethodPasquillHelper.getClassD();
			}
		    else if( ( adDelta.doubleValue() >= CenMamMethodPasquillHelper.getLim2_DT_MethodST() ) && 
				     ( adDelta.doubleValue() <= CenMamMethodPasquillHelper.getLim3_DT_MethodST() ) )
			{
		    	// Here, "lim2_DT_MethodST" <= adDelta <= "lim3_DT_MethodST"					
				strMethodValue = CenMamMethodPasquillHelper.getClassE();
			}
		}
		
	// Null only for null or NaN input, because the four bands cover every other value.
	return strMethodValue;
	
	} // calculateSTMethodBase
	
	
	/**
	 * PasquillCVList.
	 * Used by Pasquill classes.
	 *
	 * @param po_engine ExecuteObject.
	 * @return List of CV_CODE/DESCRIPTION.
	 */ 
	public static final List loadPasquillCVList( ExecuteObject po_engine ) throws CenBusinessRuleException, SQLException
	{
		// The property id comes from CenMamSharedCV and is boxed for the lookup.
		Long	llProperty	= null;
		List	vListCV		= null;

		// Method CV property
		llProperty = new Long( CenMamSharedCV.getCvPasquillMethods() );
		// Runs on the engine's connection. This method neither closes nor commits it.
		vListCV = CenMamValidationCodesHelper.getCvByIdProperty( llProperty, po_engine.getConnection() );
		
		return vListCV;
		
	} // loadPasquillCVList

	
	// Default initial size
	protected static final int _INITIAL_SIZE = 100;
	
	
} // Class
