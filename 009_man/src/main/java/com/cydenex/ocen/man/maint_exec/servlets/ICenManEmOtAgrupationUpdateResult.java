package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/** <p>Title: Agrupación de OT's</p>
 *  <p>Description: Añadir los IDs de los elementos inventario a la extructura</p>
 */
public interface ICenManEmOtAgrupationUpdateResult extends Result, IValidable
{
// Invoked methods
	public abstract void setAgrupation(Agrupation AgrupationField) throws InvalidResult;



///////////////////////////////
// Complex structures
///////////////////////////////

	static public class __CenManEmOtAgrupationUpdate__ extends ExchangeStructure
	{
		/**
		 * The base constructor receives the flags as mandatory then repeatable, which is the
		 * reverse of this constructor's parameter order.
		 */
		protected __CenManEmOtAgrupationUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = new ExchangeStructure[]
			{
				new Agrupation()
			};
			// appendComplexDefinitions returns the index where Agrupation was placed.
			// setAgrupation reaches it at offset +0, so Agrupation must stay first in the array
			// above.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		private int nInitialComplexDefinition;

		public __CenManEmOtAgrupationUpdate__()
		{
			this("CenMan_Em_Ot_Agrupation_Update", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Stores the Agrupation as the only instance of its slot. It then passes that same slot to
		 * updateComplexStructure.
		 */
		public void setAgrupation(Agrupation Agrupation) throws InvalidResult
		{
			complexDefinitions[nInitialComplexDefinition+0].writeOnlyInstance(Agrupation);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	}

//-----------------------------
//-----------------------------
// Request salida
//-----------------------------
//-----------------------------
static public class Agrupation extends ExchangeStructure
{
	protected Agrupation(String strName, boolean bRepeatable, boolean bMandatory)
	{
		super(strName, bMandatory, bRepeatable);
		ExchangeStructure complexDefinitions[] = new ExchangeStructure[]
		{
			new Equip()
		};
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	}
	private int nInitialComplexDefinition;

	public Agrupation()
	{
		this("Agrupation", false, false);
		writeArranger(new StructureArrangerNudeImpl(this));
	}

	/**
	 * Each call appends another Equip instance. Nothing here stops the same object from being
	 * added more than once.
	 */
	public void addEquip(Equip Equip) throws InvalidResult
	{
		complexDefinitions[nInitialComplexDefinition+0].addInstance(Equip);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	}



///////////////////////////////
// Complex structures
///////////////////////////////

		static public class Equip extends ExchangeStructure
		{
			protected Equip(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				// Setter offsets follow this array order: 0 id_elemento, 1
				// id_secuencial_elementos, 2 id_secuencial_inventario, 3 num_orden, 4
				// optimist_lock. Inserting or reordering an entry moves every later setter's
				// target.
				ExchangeVariable simpleDefinitions[] = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("id_elemento", "ID_GARANTIA", true),
					new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTO", true),
					new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO", true),
					new ExchangeVariable_Long("num_orden", "NUM_ORDEN", true),
					new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			private int nInitialSimpleDefinition;

			public Equip()
			{
				this("Equip", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Every setter writes the field and then updates it, using the same offset in both
			 * calls. The two offsets must change together.
			 */
			public void setIdElemento(Long id_elemento) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_elemento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}

			public void setIdSecuencialElementos(Long id_secuencial_elementos) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], id_secuencial_elementos);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}

			public void setIdSecuencialInventario(Long id_secuencial_inventario) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], id_secuencial_inventario);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}

			public void setNumOrden(Long num_orden) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], num_orden);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
			}

			public void setOptimistLock(Long optimist_lock) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], optimist_lock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
			}
		}
}
}
