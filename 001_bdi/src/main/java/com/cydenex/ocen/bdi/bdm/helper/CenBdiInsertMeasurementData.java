/*
 * Holds the options that steer one measurement insertion: commit batching, pending-calculation
 * marking, validation switches, history storage and time-zone conversion. Each option is a private
 * field with a plain getter and setter, and its default comes from the field initializer. Three of
 * those defaults are read from CenBdiShared when the instance is built. Apart from toString, only
 * getConvertirtzRef adds logic: it reports its flag only while the shared multi time zone switch
 * equals 1. Setters accept any value without checks, so callers must pass meaningful codes and
 * counts themselves.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;

import java.util.Map;

public class CenBdiInsertMeasurementData 
{
	public boolean getAllowNullValueInsertions ()
	{
		return bAllowNullValueInsertions;
	}
	
	public void setAllowNullValueInsertions (boolean allowNullValueInsertions)
	{
		this.bAllowNullValueInsertions = allowNullValueInsertions;
	}
	
	public boolean getCalcAtEnd ()
	{
		return bCalcAtEnd;
	}
	
	public void setCalcAtEnd (boolean calcAtEnd)
	{
		this.bCalcAtEnd = calcAtEnd;
	}
	
	public boolean getContinueIfError ()
	{
		return bContinueIfError;
	}
	
	public void setContinueIfError (boolean continueIfError)
	{
		this.bContinueIfError = continueIfError;
	}
	
	public boolean getDoCommits ()
	{
		return bDoCommits;
	}
	
	public void setDoCommits (boolean doCommits)
	{
		this.bDoCommits = doCommits;
	}
	
	public boolean getDoCommitsPte ()
	{
		return bDoCommitsPte;
	}
	
	public void setDoCommitsPte (boolean doCommitsPte)
	{
		this.bDoCommitsPte = doCommitsPte;
	}
	
	
	public long getNumberOfInsertionsToCommit ()
	{
		return this.lNumberOfInsertionsToCommit;
	}
	
	/**
	 * Any long is accepted, including zero or negative values; until this is called the value is
	 * the shared insertion-commit count captured when the object was created.
	 */
	public void setNumberOfInsertionsToCommit (long iNumberOfInsertionsToCommit)
	{
		this.lNumberOfInsertionsToCommit = iNumberOfInsertionsToCommit;
	}
	
	public long getNumberOfRecalculationsToCommit ()
	{
		return this.lNumberOfRecalculationsToCommit;
	}
	
	public void setNumberOfRecalculationsToCommit (long iNumberOfRecalculationsToCommit)
	{
		this.lNumberOfRecalculationsToCommit = iNumberOfRecalculationsToCommit;
	}
	
	public boolean getIgnoreBlockades ()
	{
		return bIgnoreBlockades;
	}
	
	public void setIgnoreBlockades (boolean ignoreBlockades)
	{
		this.bIgnoreBlockades = ignoreBlockades;
	}
	
	public boolean getOnLine ()
	{
		return bOnLine;
	}
	
	public void setOnLine (boolean onLine)
	{
		this.bOnLine = onLine;
	}
	
	public boolean getPendingCalc ()
	{
		return bPendingCalc;
	}
	
	public void setPendingCalc (boolean pendingCalc)
	{
		this.bPendingCalc = pendingCalc;
	}
	
	public int getStoreInHistoric ()
	{
		return this.iStoreInHistoric;
	}
	
	/**
	 * Accepts any int; nothing here checks it against the HIS_ codes declared at the end of the
	 * class.
	 */
	public void setStoreInHistoric (int iStoreInHistoric)
	{
		this.iStoreInHistoric = iStoreInHistoric;
	}
	
	public String getSequencePte ()
	{
		return szSequencePte;
	}
	
	public void setSequencePte (String szSequencePte)
	{
		this.szSequencePte = szSequencePte;
	}
	
	public int getTypePending ()
	{
		return iTypePending;
	}
	
	public void setTypePending (int iTypePending)
	{
		this.iTypePending = iTypePending;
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
	 * Stores the caller's map reference itself rather than a copy, so later changes made to that
	 * map are visible through this object.
	 */
	public void setIgnorePendingCalcMeasures (Map mapIgnorePendingCalcMeasures)
	{
		this.mapIgnorePendingCalcMeasures = mapIgnorePendingCalcMeasures;
	}
	
	public long getFlagPI ()
	{
		return this.lFlagPI;
	}
	
	public void setFlagPI (long lFlagPI)
	{
		this.lFlagPI = lFlagPI;
	}
	
	public long getModificaFlag ()
	{
		return this.lModificaFlag;
	}
	
	public void setModificaFlag (long lModificaFlag)
	{
		this.lModificaFlag = lModificaFlag;
	}
		
	public boolean getCheckCV ()
	{
		return bCheckCV;
	}
	
	public boolean getCheckVigencia ()
	{
		return bCheckVigencia;
	}
	
	public void setCheckVigencia (boolean bCheckVigencia)
	{
		this.bCheckVigencia = bCheckVigencia;
	}
	
	public void setCheckCV (boolean bCheckCV)
	{
		this.bCheckCV = bCheckCV;
	}
	
	public boolean getForceCalc ()
	{
		return this.bForceCalc;
	}
	
	public void setForceCalc (boolean bForceCalc)
	{
		this.bForceCalc = bForceCalc;
	}
	
	public boolean getAllowFutureDate()
	{
		return bAllowFutureDate;
	}

	public void setAllowFutureDate( boolean allowFutureDate )
	{
		this.bAllowFutureDate = allowFutureDate;
	}
	
	public boolean getCheckCounterFormat ()
	{
		return bCheckCounterFormat;
	}
	
	public void setCheckCounterFormat( boolean checkCounterFormat )
	{
		this.bCheckCounterFormat = checkCounterFormat;
	}
	
	public boolean getCheckCVExist ()
	{
		return bCheckCVExist;
	}
	
	public void setCheckCVExist( boolean checkCVExist )
	{
		this.bCheckCVExist = checkCVExist;
	}
	
	public void setConvertirTzRef (boolean bConvertirTzRef)
	{
		this.bConvertirTzRef = bConvertirTzRef;
	}
	
	// Only honoured when the multi time zone support is enabled
	public boolean getConvertirtzRef ()
	{
		// Starts false so the stored flag is ignored unless the shared switch is on; for example,
		// setConvertirTzRef(true) with getBdiActivarMtz() returning 0 still yields false here.
		boolean booRetorno = false;
		// The shared switch is queried on every call, so the result follows its current value
		// rather than the value it had when the flag was set.
		if( CenBdiShared.getBdiActivarMtz() == 1 )
			booRetorno = bConvertirTzRef;
		return booRetorno;		
	}

	public void setConvertirTzInt (boolean bConvertirTzInt)
	{
		this.bConvertirTzInt = bConvertirTzInt;
	}
	
	public boolean getConvertirTzInt ()
	{
		return this.bConvertirTzInt;		
	}

	public void setIdZonaHoraria (long lIdZonaHoraria)
	{
		this.lIdZonaHoraria = lIdZonaHoraria;		
	}

	public long getIdZonaHoraria ()
	{
		return this.lIdZonaHoraria;		
	}

	public void setCheckChangeHourWinter (boolean bCheckChangeHourWinter)
	{
		this.bCheckChangeHourWinter = bCheckChangeHourWinter;		
	}

	public boolean getCheckChangeHourWinter ()
	{
		return this.bCheckChangeHourWinter;		
	}
	
	public String toString ()
	{
		// The 500 is only an initial capacity; the output is bracketed name:value pairs such as
		// [OnLine:true][ModificaFlag:1]..., ending with a space after the last bracket.
		StringBuffer sbResult = new StringBuffer (500);
		sbResult.append ("[OnLine:");sbResult.append (bOnLine);sbResult.append ("]");
		sbResult.append ("[ModificaFlag:");sbResult.append (lModificaFlag);sbResult.append ("]");
		sbResult.append ("[FlagPI:");sbResult.append (lFlagPI);sbResult.append ("]");
		sbResult.append ("[CheckCV:");sbResult.append (bCheckCV);sbResult.append ("]");
	
		sbResult.append ("[CheckVigencia:");sbResult.append (bCheckVigencia);sbResult.append ("]");
		
		sbResult.append ("[PendingCalc:");sbResult.append (bPendingCalc);sbResult.append ("]");
		sbResult.append ("[CalcAtEnd:");sbResult.append (bCalcAtEnd);sbResult.append ("]");
		sbResult.append ("[ForceCalc:");sbResult.append (bForceCalc);sbResult.append ("]");
		sbResult.append ("[TypePending:");sbResult.append (iTypePending);sbResult.append ("]");
		sbResult.append ("[SequencePte:");sbResult.append (szSequencePte);sbResult.append ("]");
		sbResult.append ("[DoCommits:");sbResult.append (bDoCommits);sbResult.append ("]");
		sbResult.append ("[DoCommitsPte:");sbResult.append (bDoCommitsPte);sbResult.append ("]");
		// The recalculation commit count, the ignore-pending settings, the time-zone options and
		// the winter hour check are not part of this text.
		sbResult.append ("[NumberOfInsertionsToCommit:");sbResult.append (lNumberOfInsertionsToCommit);sbResult.append ("]");
		sbResult.append ("[IgnoreBlockades:");sbResult.append (bIgnoreBlockades);sbResult.append ("]");
		sbResult.append ("[StoreInHistoric:");sbResult.append (iStoreInHistoric);sbResult.append ("]");
		sbResult.append ("[AllowNullValueInsertions:");sbResult.append (bAllowNullValueInsertions);sbResult.append ("]");
		sbResult.append ("[ContinueIfError:");sbResult.append (bContinueIfError);sbResult.append ("]");
		sbResult.append ("[AllowFutureDate:");sbResult.append (bAllowFutureDate);sbResult.append ("]");
		sbResult.append ("[CheckCVExist:");sbResult.append (bCheckCVExist);sbResult.append ("]");
		sbResult.append ("[CheckCounterFormat:");sbResult.append (bCheckCounterFormat);sbResult.append ("] ");
		return sbResult.toString();
	}
	
	

//	data

	private long lModificaFlag = 1;
	
	private long lFlagPI = 0;
	
	private boolean bDoCommits = false;
	private boolean bDoCommitsPte = true;
	/**
	 * Field initializers run once per instance, so this value and the next keep what CenBdiShared
	 * returned when the object was created; an existing instance does not see a different value
	 * read later.
	 */
	private long lNumberOfInsertionsToCommit = CenBdiShared.getBdmNumberOfInsertionsToCommit ();
	private long lNumberOfRecalculationsToCommit = CenBdiShared.getBdmNumberOfRecalculationsToCommit ();
	
	private boolean bPendingCalc = true;
	private String szSequencePte = null;
	private	boolean bOnLine = true;	
	
	private boolean bCalcAtEnd = true;
	
	private boolean bForceCalc = false;
		
	private int iTypePending = 0;
	/**
	 * -1 is the same value as CenBdiMarkAllMeasuresData.NO_IGNORE.
	 */
	private int iIgnorePendingCalc = -1;
	private Map mapIgnorePendingCalcMeasures = null;
	
	private boolean bIgnoreBlockades = false;
	
  	private boolean bContinueIfError = false;
	
	/**
	 * The default history mode is also read from CenBdiShared at construction, with the same
	 * per-instance capture as the commit counts above.
	 */
	private int iStoreInHistoric = CenBdiShared.getBdmMeaInsertStoreInHistoric();
	
  	private boolean bAllowNullValueInsertions = false; 
  	
	private boolean bCheckCV = true;
	
	private boolean bCheckVigencia = true;

	private boolean bAllowFutureDate = true;
	
	private boolean bCheckCVExist = false;

	
	private boolean bCheckCounterFormat = true;
	
	private boolean bConvertirTzRef = false;
	
	private boolean bConvertirTzInt = false;

	private long lIdZonaHoraria = 0;

	private boolean bCheckChangeHourWinter = false;
	// Constantes para indicar la grabación del histórico
	public static final int HIS_NO_STORE = 0;
	/**
	 * The history modes are plain int codes 0 to 3 rather than an enum, so any other int also
	 * compiles when passed to setStoreInHistoric.
	 */
	public static final int HIS_STORE = 1;
	public static final int HIS_STORE_IF_VALUE_CHANGE = 2;
	public static final int HIS_STORE_IF_VALUE_OR_FLAG_CHANGE = 3;
	
}
