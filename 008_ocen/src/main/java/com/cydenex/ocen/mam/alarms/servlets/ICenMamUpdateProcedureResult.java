/*
 * Builds the reply for an alarm-procedure update as a three-level tree of ExchangeStructure
 * objects: a root holds a Global, which holds a CenMamAlarmProcedures with the fields insert,
 * id_procedure and optimist_lock. Each constructor registers its child or field definitions with
 * the base class and keeps the returned offset, and every setter addresses its definition as that
 * offset plus a fixed position. A caller fills the leaf, attaches it through
 * setCenMamAlarmProcedures, then attaches the Global through setGlobal.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamUpdateProcedureResult extends Result, IValidable
{
	public void setGlobal ( Global global ) throws InvalidResult;
	
public static class __CenMamUpdateProcedure__ extends ExchangeStructure
{
	private int nInitialComplexDefinition;
	
	protected __CenMamUpdateProcedure__ ( String strName, boolean bRepeatable, boolean bMandatory)
	{
		// The flags reach super in the reverse order of this constructor's own parameters, so
		// callers must pass them here as repeatable, then mandatory.
		super(strName,bMandatory,bRepeatable);
		
		// This local array shadows the inherited complexDefinitions field; only the offset
		// returned is kept, and setGlobal indexes the inherited field with it.
		ExchangeStructure[] complexDefinitions =
		{
			new Global()
		 };
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	}
	
	public __CenMamUpdateProcedure__()
	{
		this("CenMamUpdateProcedure",false,false);
		writeArranger ( new StructureArrangerNudeImpl(this) );
	}

	public void setGlobal ( Global global ) throws InvalidResult
	{
		// The child is written first and then the same definition goes to updateComplexStructure;
		// setCenMamAlarmProcedures keeps this order too.
		readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(global);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	}

}

	
public static class Global extends ExchangeStructure
{
	private int nInitialComplexDefinition;
	
	protected Global ( String strName, boolean bRepeatable, boolean bMandatory)
	{
		super(strName,bMandatory,bRepeatable);
		
		ExchangeStructure[] complexDefinitions =
		{
			new CenMamAlarmProcedures()
		 };
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	}
	
	public Global()
	{
		this("Global",false,false);
		writeArranger ( new StructureArrangerNudeImpl(this) );
	}

	public void setCenMamAlarmProcedures ( CenMamAlarmProcedures cenMam_alarm_procedures ) throws InvalidResult
	{
		readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(cenMam_alarm_procedures);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	}

	
public static class CenMamAlarmProcedures extends ExchangeStructure
{
	private int nInitialSimpleDefinition;
	
	protected CenMamAlarmProcedures ( String strName, boolean bRepeatable, boolean bMandatory)
	{
		super(strName,bMandatory,bRepeatable);
		
		// Array order fixes the setter indexes: insert at offset+0, id_procedure at +1 and
		// optimist_lock at +2, so reordering entries means changing the setters as well.
		ExchangeVariable[] simpleDefinitions =
		{
			new ExchangeVariable_Boolean("insert", "",true),
			new ExchangeVariable_Long("id_procedure", "ID PROCEDURE",true),
			new ExchangeVariable_Long("optimist_lock", "OPTIMIST LOCK",true)
		 };
		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	}
	
	public CenMamAlarmProcedures()
	{
		this("CenMam_alarm_procedures",false,false);
		writeArranger ( new StructureArrangerNudeImpl(this) );
	}

	public void setInsert ( boolean insert ) throws InvalidResult
	{
		// The primitive is boxed because writeFieldValueObj takes an object; the Long setters pass
		// their argument through as given.
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],new Boolean(insert));
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
	}
	public void setIdProcedure ( Long idProcedure ) throws InvalidResult
	{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],idProcedure);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
	}
	public void setOptimistLock ( Long optimistLock ) throws InvalidResult
	{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],optimistLock);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
	}
}

}

}
