/*
 * Reads a request to delete an alarm's cycle: the root holds one CenMamCycle carrying id_alarm,
 * id_cycle and optimist_lock, with no Global level in between. The constructors register their
 * definitions with ExchangeStructure and keep the returned offset, and each getter reads at that
 * offset plus a fixed position. A handler calls getCenMamCycle and then the three field getters.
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

public interface ICenmamDeleteCycleAlarmRequest extends Request, IValidable
{
	public CenMamCycle getCenMamCycle() throws InvalidRequest;
	
public static class __CenmamDeleteCycleAlarm__ extends ExchangeStructure
{
	private int nInitialComplexDefinition;
	
	protected __CenmamDeleteCycleAlarm__ ( String strName, boolean bRepeatable, boolean bMandatory)
	{
		super(strName,bMandatory,bRepeatable);
		
		ExchangeStructure[] complexDefinitions =
		{
			new CenMamCycle()
		 };
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	}
	
	public __CenmamDeleteCycleAlarm__()
	{
		this("CenmamDeleteCycleAlarm",false,false);
		writeArranger ( new StructureArrangerNudeImpl(this) );
	}

	public CenMamCycle getCenMamCycle() throws InvalidRequest
	{
		// Only instance 0 is read, so one cycle entry is handled per request.
		return (CenMamCycle) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
	}

}

	
public static class CenMamCycle extends ExchangeStructure
{
	private int nInitialSimpleDefinition;
	
	protected CenMamCycle ( String strName, boolean bRepeatable, boolean bMandatory)
	{
		super(strName,bMandatory,bRepeatable);
		
		// Getter positions follow this order: id_alarm at offset+0, id_cycle at +1 and
		// optimist_lock at +2, so reordering the array requires changing the getters too.
		ExchangeVariable[] simpleDefinitions =
		{
			new ExchangeVariable_Long("id_alarm", "Identificador de la alarma",true),
			new ExchangeVariable_Long("id_cycle", "Identificador del cicle",true),
			new ExchangeVariable_Int("optimist_lock", "OPTIMIST_LOCK",true)
		 };
		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	}
	
	public CenMamCycle()
	{
		this("CenMamCycle",false,false);
		writeArranger ( new StructureArrangerNudeImpl(this) );
	}

	public Long getIdAlarm() throws InvalidRequest
	{
		return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
	}
	public Long getIdCycle() throws InvalidRequest
	{
		return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
	}
	public int getOptimistLock() throws InvalidRequest
	{
		// The Integer cast is unboxed to int, so a null from readFieldValue would throw
		// NullPointerException; the Long getters return without unboxing.
		return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],true);
	}
}

}
