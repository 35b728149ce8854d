package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/** <p>Title: Cancelar/no cerrar varias OT's.</p>
 *  <p>Description: Cancelar/no cerrar varias OT's.</p>
 */
public interface ICenManEmOtCancelCloseUpdateRequest extends Request, IValidable
{
// read complex fields from the service artifacts
	public abstract Global getGlobal() throws InvalidRequest;



///////////////////////////////
// Complex structures
///////////////////////////////

static public class __CenManEmOtCancelCloseUpdate__ extends ExchangeStructure
{
	/**
	 * The base constructor receives the flags as mandatory then repeatable, which is the reverse
	 * of this constructor's parameter order.
	 */
	protected __CenManEmOtCancelCloseUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
	{
		super(strName, bMandatory, bRepeatable);
		ExchangeStructure complexDefinitions[] = new ExchangeStructure[]
		{
			new Global()
		};
		// Global is the only complex entry, so getGlobal reads it at offset +0.
		this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	}
	private int nInitialComplexDefinition;

	public __CenManEmOtCancelCloseUpdate__()
	{
		this("CenMan_Em_Ot_Cancel_Close_Update", false, false);
		writeArranger(new StructureArrangerNudeImpl(this));
	}

	/**
	 * Only instance 0 of the Global slot is returned. Further instances cannot be reached through
	 * this method.
	 */
	public Global getGlobal() throws InvalidRequest
	{
		return (Global)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
	}
}

//-----------------------------
//-----------------------------
// Request entrada
//-----------------------------
//-----------------------------
static public class Global extends ExchangeStructure
{
	protected Global(String strName, boolean bRepeatable, boolean bMandatory)
	{
		super(strName, bMandatory, bRepeatable);
		ExchangeStructure complexDefinitions[] = new ExchangeStructure[]
		{
			new OtCancelClose()
		};
		this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	}
	private int nInitialComplexDefinition;

	public Global()
	{
		this("Global", false, false);
		writeArranger(new StructureArrangerNudeImpl(this));
	}

// read complex fields from the service artifacts
	public int getOtCancelCloseCount() throws InvalidRequest
	{
		return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
	}
	/**
	 * nInstance runs from 0 to getOtCancelCloseCount() - 1. With a count of 3, the valid indexes
	 * are 0, 1 and 2.
	 */
	public OtCancelClose getOtCancelClose(int nInstance) throws InvalidRequest
	{
		return (OtCancelClose)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nInstance);
	}



///////////////////////////////
// Complex structures
///////////////////////////////

	static public class OtCancelClose extends ExchangeStructure
	{
		protected OtCancelClose(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// Getter offsets follow this order: id_ot at +0 and optimist_lock at +1.
			ExchangeVariable simpleDefinitions[] = new ExchangeVariable[]
			{
				new ExchangeVariable_Long("id_ot", "Id de la OT", true),
				new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		private int nInitialSimpleDefinition;

		public OtCancelClose()
		{
			this("OtCancelClose", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

	// read simple fields from the service artifacts
		public Long getIdOt() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}
		public Long getOptimistLock() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}


	}
}
}
