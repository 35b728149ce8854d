/*
 * Holds the fixed thresholds and class letters for the Pasquill stability calculations in
 * CenMamMethodPasquillBaseHelper, which compares each reading against these getters and returns
 * one of the six class strings A to F. getClassNumber turns a returned letter back into an index
 * from 0 to 5, six values in all, matching getNumClasses. Every value is a compile-time constant,
 * so there is no mutable state and no call order to respect.
 */
package com.cydenex.ocen.mam.reports.domain;

/** 
 * Limits and class names used by the Pasquill methods.<br>
 *
 * @see CenMamMethodPasquillBaseHelper
 */
public class CenMamMethodPasquillHelper  
{
	// AGL Method SS limits ("º" degrees)
	private final static double	_METHOD_SS_LIM1	=  3.3;	
	/**
	 * The SS limits must stay ascending, because calculateSSMethodBase picks a band from
	 * consecutive pairs. For example, a sigma of 10.0 is above 7.5 and at most 12.5, so it yields
	 * D.
	 */
	private final static double	_METHOD_SS_LIM2	=  7.5;
	private final static double	_METHOD_SS_LIM3	= 12.5;
	private final static double	_METHOD_SS_LIM4	= 17.5;								
	private final static double	_METHOD_SS_LIM5	= 22.5;
	
    // AGL Method SI limits. Wind speed ("m/s")
	private final static double	_METHOD_SI_LIM1_VV	= 1.0;
	/**
	 * Calm wind is below 1.0 and strong wind is above 5.5, with 5.5 itself falling in the 4.0
	 * band. Example: a wind of 3.0 and radiation of 30 fall in the 2.5 to 4.0 band and the 25 to
	 * 50 band, which yields B.
	 */
	private final static double	_METHOD_SI_LIM2_VV	= 2.5;
	private final static double	_METHOD_SI_LIM3_VV	= 4.0;
	private final static double	_METHOD_SI_LIM4_VV	= 5.5;

	// AGL Method SI limits. Solar radiation ("W/m2")
	private final static double	_METHOD_SI_LIM1_IR	= 1.0;
	/**
	 * The radiation bands are at most 1.0, then up to 25, then up to 50, then above 50; every
	 * upper bound is inclusive.
	 */
	private final static double	_METHOD_SI_LIM2_IR	= 25.0;
	private final static double	_METHOD_SI_LIM3_IR	= 50.0;
	
	/* AGL Method SU limits
	Wind speed at 10m ("m/s") */
	private final static double _METHOD_SU_LIM1_VV	= 2.0;
	/**
	 * In calculateSUMethodBase, LIM3 splits wind speeds only in the lowest delta T band, and LIM2
	 * only in the band from -1.5 to -0.5.
	 */
	private final static double _METHOD_SU_LIM2_VV	= 3.0;
	private final static double _METHOD_SU_LIM3_VV	= 4.0;
	private final static double _METHOD_SU_LIM4_VV	= 5.0;
	private final static double _METHOD_SU_LIM5_VV	= 6.0;
		
	// Delta "T" temperature difference ("K")
	private final static double _METHOD_SU_LIM1_DELTAT	= -1.5;
	/**
	 * The delta T bands are at most -1.5, then up to -0.5, then up to 0.0, then above 0.0.
	 * Example: a delta of -1.0 with a wind of 4.5 falls between 3.0 and 5.0, which yields C.
	 */
	private final static double _METHOD_SU_LIM2_DELTAT	= -0.5;
	private final static double _METHOD_SU_LIM3_DELTAT	= 0.0;


	/* Method ST limits (units "K") */
	private final static double _METHOD_ST_LIM1_DELTAT = -1.5;
	/**
	 * ST gives A below -1.5, D from -1.5 up to but not including -0.5, E from -0.5 to 1.5
	 * inclusive, and F above 1.5, so a delta of 0.0 yields E.
	 */
	private final static double _METHOD_ST_LIM2_DELTAT = -0.5;
	private final static double _METHOD_ST_LIM3_DELTAT = 1.5;


	public final static double getLim1_SG_MethodSS()
	{
		return _METHOD_SS_LIM1;
	}


	public final static double getLim2_SG_MethodSS()
	{
		return _METHOD_SS_LIM2;
	}


	public final static double getLim3_SG_MethodSS()
	{
		return _METHOD_SS_LIM3;
	}

	public final static double getLim4_SG_MethodSS()
	{
		return _METHOD_SS_LIM4;
	}


	public final static double getLim5_SG_MethodSS()
	{
		return _METHOD_SS_LIM5;
	}

	
	public final static double getLim1_VV_MethodSI()
	{
		return _METHOD_SI_LIM1_VV;
	}

	
	public final static double getLim2_VV_MethodSI()
	{
		return _METHOD_SI_LIM2_VV;
	}

	
	public final static double getLim3_VV_MethodSI()
	{
		return _METHOD_SI_LIM3_VV;
	}
	
	
	public final static double getLim4_VV_MethodSI()
	{
		return _METHOD_SI_LIM4_VV;
	}


	public final static double getLim1_IR_MethodSI()
	{
		return _METHOD_SI_LIM1_IR;
	}
	

	public final static double getLim2_IR_MethodSI()
	{
		return _METHOD_SI_LIM2_IR;
	}


	public final static double getLim3_IR_MethodSI()
	{
		return _METHOD_SI_LIM3_IR;
	}

	
	public final static double getLim1_VV_MethodSU()
	{
		return _METHOD_SU_LIM1_VV;
	}

	public final static double getLim2_VV_MethodSU()
	{
		return _METHOD_SU_LIM2_VV;
	}
	
	public final static double getLim3_VV_MethodSU()
	{
		return _METHOD_SU_LIM3_VV;
	}

	public final static double getLim4_VV_MethodSU()
	{
		return _METHOD_SU_LIM4_VV;
	}

	public final static double getLim5_VV_MethodSU()
	{
		return _METHOD_SU_LIM5_VV;
	}

	// Delta "T" 
	public final static double getLim1_DT_MethodSU()
	{
		return _METHOD_SU_LIM1_DELTAT;
	}

	public final static double getLim2_DT_MethodSU()
	{
		return _METHOD_SU_LIM2_DELTAT;
	}

	public final static double getLim3_DT_MethodSU()
	{
		return _METHOD_SU_LIM3_DELTAT;
	}


	public final static double getLim1_DT_MethodST()
	{
		return _METHOD_ST_LIM1_DELTAT;
	}

	public final static double getLim2_DT_MethodST()
	{
		return _METHOD_ST_LIM2_DELTAT;
	}

	public final static double getLim3_DT_MethodST()
	{
		return _METHOD_ST_LIM3_DELTAT;
	}

	// Pasquill classes
	public final static String getClassA()
	{
		return _CLASS_A;
	}

	public final static String getClassB()
	{
		return _CLASS_B;
	}

	public final static String getClassC()
	{
		return _CLASS_C;
	}

	public final static String getClassD()
	{
		return _CLASS_D;
	}

	public final static String getClassE()
	{
		return _CLASS_E;
	}

	public final static String getClassF()
	{
		return _CLASS_F;
	}

	public final static int getNumClasses()
	{
		return _NUM_CLASSES_PASQUILL; 
	}


	/**
	 * Any string other than A to E, including F and unknown letters, yields 5. A null id_class
	 * throws NullPointerException because equals is called on it.
	 */
	public final static int getClassNumber( String id_class )
	{
		int number=0;

		// The comparison is case-sensitive, so "a" falls through to 5.
		if( id_class.equals(getClassA()) )
			number=0;

		else if ( id_class.equals(getClassB()) )
			number = 1;

		else if ( id_class.equals(getClassC()) )
			number = 2;

		else if ( id_class.equals(getClassD()) )
			number = 3;

		else if ( id_class.equals(getClassE()) )
			number=4;

		else 
			number=5;

		return number;
	}

  
	// Pasquill classes.
    private final static String _CLASS_A	= "A";
    private final static String _CLASS_B	= "B";
    private final static String _CLASS_C	= "C";
    private final static String _CLASS_D	= "D";
    private final static String _CLASS_E	= "E";
    private final static String _CLASS_F	= "F";

    // Number of Pasquill classes.
    private final static int _NUM_CLASSES_PASQUILL = 6;


}
