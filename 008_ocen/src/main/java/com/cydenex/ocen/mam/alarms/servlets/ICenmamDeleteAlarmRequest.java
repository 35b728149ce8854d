/*
 * Reads a single-alarm delete request: the root holds one GlobalAlarm, which holds one
 * CenMamAlarms with id_alarm and optimist_lock. Each constructor registers its definitions with
 * ExchangeStructure and stores the returned offset, and each getter reads at that offset plus a
 * fixed position. A handler calls getGlobalAlarm, then getCenMamAlarms, then the two field
 * getters.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmamDeleteAlarmRequest extends Request, IValidable
{
	public GlobalAlarm getGlobalAlarm() throws InvalidRequest;
	
public static class __CenmamDeleteAlarm__ extends ExchangeStructure
{
	private int nInitialComplexDefinition;
	
	protected __CenmamDeleteAlarm__ ( String strName, boolean bRepeatable, boolean bMandatory)
	{
		// The flags go to super in the reverse order of this constructor's parameters, so callers
		// pass repeatable first, then mandatory.
		super(strName,bMandatory,bRepeatable);
		
		ExchangeStructure[] complexDefinitions =
		{
			new GlobalAlarm()
		 };
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	}
	
	public __CenmamDeleteAlarm__()
	{
		this("CenmamDeleteAlarm",false,false);
		writeArranger ( new StructureArrangerNudeImpl(this) );
	}

	public GlobalAlarm getGlobalAlarm() throws InvalidRequest
	{
		return (GlobalAlarm) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
	}

}

	
public static class GlobalAlarm extends ExchangeStructure
{
	private int nInitialComplexDefinition;
	
	protected GlobalAlarm ( String strName, boolean bRepeatable, boolean bMandatory)
	{
		super(strName,bMandatory,bRepeatable);
		
		ExchangeStructure[] complexDefinitions =
		{
			new CenMamAlarms()
		 };
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	}
	
	public GlobalAlarm()
	{
		this("GlobalAlarm",false,false);
		writeArranger ( new StructureArrangerNudeImpl(this) );
	}

	public CenMamAlarms getCenMamAlarms() throws InvalidRequest
	{
		// Unlike the list request's GlobalAlarm, this one offers no count or index; only instance
		// 0 is read.
		return (CenMamAlarms) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
	}

	
public static class CenMamAlarms extends ExchangeStructure
{
	private int nInitialSimpleDefinition;
	
	protected CenMamAlarms ( String strName, boolean bRepeatable, boolean bMandatory)
	{
		super(strName,bMandatory,bRepeatable);
		
		// The array order sets the getter positions: id_alarm at offset+0 and optimist_lock at
		// offset+1.
		ExchangeVariable[] simpleDefinitions =
		{
			new ExchangeVariable_Long("id_alarm", "ALARM ID",true),
			new ExchangeVariable_Int("optimist_lock", "OPTIMIST_LOCK",true)
		 };
		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	}
	
	public CenMamAlarms()
	{
		this("CenMamAlarms",false,false);
		writeArranger ( new StructureArrangerNudeImpl(this) );
	}

	public Long getIdAlarm() throws InvalidRequest
	{
		return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
	}
	public int getOptimistLock() throws InvalidRequest
	{
		// The Integer result is unboxed to int, so a null from readFieldValue would throw
		// NullPointerException.
		return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],true);
	}
}

}

}
