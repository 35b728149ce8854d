package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/** <p>Title: Cancelar/no cerrar varias OT's.</p>
 *  <p>Description: Cancelar/no cerrar varias OT's.</p>
 */
public interface ICenManEmOtCancelCloseUpdateResult extends Result, IValidable
{
// Invoked methods
	public abstract void setGlobal(Global GlobalField) throws InvalidResult;



///////////////////////////////
// Complex structures
///////////////////////////////

	static public class __CenManEmOtCancelCloseUpdate__ extends ExchangeStructure
	{
		/**
		 * The base constructor receives the flags as mandatory then repeatable, which is the
		 * reverse of this constructor's parameter order.
		 */
		protected __CenManEmOtCancelCloseUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = new ExchangeStructure[]
			{
				new Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		private int nInitialComplexDefinition;

		public __CenManEmOtCancelCloseUpdate__()
		{
			this("CenMan_Em_Ot_Cancel_Close_Update", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * The write goes through readFinalStructureForWrite. The update still passes the
		 * complexDefinitions entry at the same offset, so both must name offset +0.
		 */
		public void setGlobal(Global Global) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(Global);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	}

//-----------------------------
//-----------------------------
// Request salida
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
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	}
	private int nInitialComplexDefinition;

	public Global()
	{
		this("Global", false, false);
		writeArranger(new StructureArrangerNudeImpl(this));
	}

	/**
	 * Each call appends another OtCancelClose instance. Nothing here checks for an id_ot that was
	 * already added.
	 */
	public void addOtCancelClose(OtCancelClose OtCancelClose) throws InvalidResult
	{
		readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(OtCancelClose);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	}

	/**
	 * nInstance selects an OtCancelClose instance in this slot by position. Both the remove and
	 * the update use offset +0.
	 */
	public void removeOtCancelClose(int nInstance) throws InvalidResult
	{
		readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nInstance);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	}



///////////////////////////////
// Complex structures
///////////////////////////////

		static public class OtCancelClose extends ExchangeStructure
		{
			protected OtCancelClose(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				// Setter offsets are id_ot +0, state +1 and optimist_lock +2. The request-side
				// OtCancelClose has optimist_lock at +1, so offsets cannot be copied between the
				// two classes.
				ExchangeVariable simpleDefinitions[] = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("id_ot", "Id de la OT", true),
					new ExchangeVariable_String("state", "", true),
					new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			private int nInitialSimpleDefinition;

			public OtCancelClose()
			{
				this("OtCancelClose", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public void setIdOt(Long id_ot) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_ot);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}

			public void setState(String state) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], state);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}

			public void setOptimistLock(Long optimist_lock) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], optimist_lock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}
		}
}
}
