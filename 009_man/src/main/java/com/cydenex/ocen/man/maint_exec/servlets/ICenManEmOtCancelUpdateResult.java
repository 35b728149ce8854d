package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/** <p>Title: Cancelar varias OT's.</p>
 *  <p>Description: Cancelar varias OT's.</p>
 */
public interface ICenManEmOtCancelUpdateResult extends Result, IValidable
{
// Invoked methods
	public abstract void setGlobal(Global GlobalField) throws InvalidResult;



///////////////////////////////
// Complex structures
///////////////////////////////

	static public class __CenManEmOtCancelUpdate__ extends ExchangeStructure
	{
		/**
		 * The base constructor receives the flags as mandatory then repeatable, which is the
		 * reverse of this constructor's parameter order.
		 */
		protected __CenManEmOtCancelUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = new ExchangeStructure[]
			{
				new Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		private int nInitialComplexDefinition;

		public __CenManEmOtCancelUpdate__()
		{
			this("CenMan_Em_Ot_Cancel_Update", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Writes Global straight into complexDefinitions. The cancel/close result uses
		 * readFinalStructureForWrite for the same step instead.
		 */
		public void setGlobal(Global Global) throws InvalidResult
		{
			complexDefinitions[nInitialComplexDefinition+0].writeOnlyInstance(Global);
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
			new OtCanceled(), 
			new OtNotCanceled()
		};
		// OtCanceled is placed at offset +0 and OtNotCanceled at +1. addOtCanceled and
		// addOtNotCanceled rely on that order, so swapping the entries would file each id in the
		// other list.
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	}
	private int nInitialComplexDefinition;

	public Global()
	{
		this("Global", false, false);
		writeArranger(new StructureArrangerNudeImpl(this));
	}

	/**
	 * Each call appends an OtCanceled instance. Nothing here stops the same OT id from also being
	 * added through addOtNotCanceled.
	 */
	public void addOtCanceled(OtCanceled OtCanceled) throws InvalidResult
	{
		complexDefinitions[nInitialComplexDefinition+0].addInstance(OtCanceled);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	}

	public void addOtNotCanceled(OtNotCanceled OtNotCanceled) throws InvalidResult
	{
		complexDefinitions[nInitialComplexDefinition+1].addInstance(OtNotCanceled);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
	}



///////////////////////////////
// Complex structures
///////////////////////////////

		static public class OtCanceled extends ExchangeStructure
		{
			protected OtCanceled(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				// OtCanceled has a single field, so its setter always uses offset +0.
				ExchangeVariable simpleDefinitions[] = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("id_ot_canceled", "Id de la OT", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			private int nInitialSimpleDefinition;

			public OtCanceled()
			{
				this("OtCanceled", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public void setIdOtCanceled(Long id_ot_canceled) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_ot_canceled);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}
		}

		static public class OtNotCanceled extends ExchangeStructure
		{
			protected OtNotCanceled(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable simpleDefinitions[] = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("id_ot_not_canceled", "Id de la OT", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			private int nInitialSimpleDefinition;

			public OtNotCanceled()
			{
				this("OtNotCanceled", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public void setIdOtNotCanceled(Long id_ot_not_canceled) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_ot_not_canceled);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}
		}
}
}
