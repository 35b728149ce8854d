/*
 * Reads a request to delete a list of alarms: the root holds one GlobalAlarm, which holds repeated
 * CenMamAlarms entries, each with id_alarm, descripcion and optimist_lock. Constructors register
 * child and field definitions with ExchangeStructure and keep the returned offset, and every
 * getter reads at that offset plus a fixed position. A handler calls getGlobalAlarm, then loops i
 * from 0 to getCenMamAlarmsCount() minus one, calling getCenMamAlarms(i) and its field getters.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmamDeleteAlarmListRequest extends Request, IValidable
{
	public GlobalAlarm getGlobalAlarm() throws InvalidRequest;
	
public static class __CenmamDeleteAlarmList__ extends ExchangeStructure
{
	private int nInitialComplexDefinition;
	
	protected __CenmamDeleteAlarmList__ ( String strName, boolean bRepeatable, boolean bMandatory)
	{
		super(strName,bMandatory,bRepeatable);
		
		ExchangeStructure[] complexDefinitions =
		{
			new GlobalAlarm()
		 };
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	}
	
	public __CenmamDeleteAlarmList__()
	{
		this("CenmamDeleteAlarmList",false,false);
		writeArranger ( new StructureArrangerNudeImpl(this) );
	}

	public GlobalAlarm getGlobalAlarm() throws InvalidRequest
	{
		// Only instance 0 is read, so one GlobalAlarm is taken per request.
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

	/**
	 * Bounds the index for getCenMamAlarms: with a count of 3, the valid indexes are 0, 1 and 2.
	 */
	public int getCenMamAlarmsCount()throws InvalidRequest
	{
		return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
	}
	public CenMamAlarms getCenMamAlarms(int nIndex) throws InvalidRequest
	{
		return (CenMamAlarms) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex);
	}

	
public static class CenMamAlarms extends ExchangeStructure
{
	private int nInitialSimpleDefinition;
	
	protected CenMamAlarms ( String strName, boolean bRepeatable, boolean bMandatory)
	{
		super(strName,bMandatory,bRepeatable);
		
		ExchangeVariable[] simpleDefinitions =
		{
			new ExchangeVariable_Long("id_alarm", "ALARM ID",true),
			new ExchangeVariable_String("descripcion", "Descripcion de la alarma",true),
			new ExchangeVariable_Int("optimist_lock", "OPTIMIST_LOCK",true)
		 };
		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	}
	
	public CenMamAlarms()
	{
		// Here bRepeatable is false and bMandatory is true; the protected constructor hands them
		// to super swapped, as ("CenMamAlarms", true, false).
		this("CenMamAlarms",false,true);
		writeArranger ( new StructureArrangerNudeImpl(this) );
	}

	public Long getIdAlarm() throws InvalidRequest
	{
		return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
	}
	public String getDescripcion() throws InvalidRequest
	{
		return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
	}
	public int getOptimistLock() throws InvalidRequest
	{
		// The Integer cast is unboxed to int, so a null from readFieldValue would throw
		// NullPointerException here, whereas the Long and String getters return the object without
		// unboxing.
		return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],true);
	}
}

}

}
