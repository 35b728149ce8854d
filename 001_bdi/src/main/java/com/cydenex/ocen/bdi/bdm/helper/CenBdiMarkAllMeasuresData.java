/*
 * Gathers the parameters for marking measures as pending calculation: the pending sequence given
 * to the constructor, which dependency levels to mark, which levels to skip, and optional maps and
 * calculation data. The int options use the public constants declared at the top. Setters take any
 * int without checking it against those codes. By default every level is marked and none is
 * ignored.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import java.util.Map;

public class CenBdiMarkAllMeasuresData
{
	/**
	 * Level modes for iLevels: 0 marks only the first level, 1 only the dependant levels, and 2
	 * all levels.
	 */
	public final static int SET_PENDING_ONLY_FIRST_LEVEL = 0;
	public final static int SET_PENDING_ONLY_DEPENDANT_LEVELS = 1;
	public final static int SET_PENDING_ALL_LEVELS = 2;
	
	/**
	 * -1 turns skipping off, while 0 to 2 reuse the same level meanings as the constants above.
	 */
	public final static int NO_IGNORE = -1;
	public final static int IGNORE_ONLY_FIRST_LEVEL = 0;
	public final static int IGNORE_ONLY_DEPENDANT_LEVELS = 1;
	public final static int IGNORE_ALL_LEVELS = 2;

//	constructors

	/**
	 * Creates a new instance of the class CenBdiMarkAllMeasuresData.
	 */
	public CenBdiMarkAllMeasuresData ( String szSequencePte )
	{
		// Only the sequence is set here; a null sequence is stored as is, and every other field
		// keeps its initializer default.
		super();

		this.szSequencePte	= szSequencePte;
	}


//	gets / sets

	public boolean getFlagAutomatic ()
	{
		return bFlagAutomatic;
	}

	public void setFlagAutomatic (boolean bFlagAutomatic)
	{
		this.bFlagAutomatic = bFlagAutomatic;
	}

	public String getSequencePte ()
	{
		return szSequencePte;
	}

	public void setSequencePte (String szSequencePte)
	{
		this.szSequencePte = szSequencePte;
	}

	public int getLevels ()
	{
		return iLevels;
	}

	public void setLevels (int iLevels)
	{
		this.iLevels = iLevels;
	}
	
	public int getTypePending ()
	{
		return iTypePending;
	}
	
	public void setTypePending (int iTypePending)
	{
		this.iTypePending = iTypePending;
	}

	public CenBdmDoneCalculatedData getDoneCalculatedData()
	{
		return doneCalculatedData;
	}

	public void setDoneCalculatedData(CenBdmDoneCalculatedData calculatedData)
	{
		doneCalculatedData = calculatedData;
	}
	
	public Map getMapDesv()
	{
		return mapDesv;
	}
	
	public void setMapDesv(Map desv)
	{
		this.mapDesv = desv;
	}
	
	public int getIgnorePendingCalc ()
	{
		return iIgnorePendingCalc;
	}
	
	public void setIgnorePendingCalc (int iIgnorePendingCalc)
	{
		this.iIgnorePendingCalc = iIgnorePendingCalc;
	}
	
	public Map getIgnorePendingCalcMeasures ()
	{
		return mapIgnorePendingCalcMeasures;
	}
	
	/**
	 * Keeps the caller's map reference rather than a copy.
	 */
	public void setIgnorePendingCalcMeasures (Map mapIgnorePendingCalcMeasures)
	{
		this.mapIgnorePendingCalcMeasures = mapIgnorePendingCalcMeasures;
	}
	

//	data

    private String szSequencePte	= null;
    private int iLevels				= CenBdiMarkAllMeasuresData.SET_PENDING_ALL_LEVELS;
    private int iTypePending		= 0;
    private boolean bFlagAutomatic	= false;
	private CenBdmDoneCalculatedData doneCalculatedData = null;
	private Map mapDesv = null;

	private int iIgnorePendingCalc = CenBdiMarkAllMeasuresData.NO_IGNORE;
 	private Map mapIgnorePendingCalcMeasures = null;
}
