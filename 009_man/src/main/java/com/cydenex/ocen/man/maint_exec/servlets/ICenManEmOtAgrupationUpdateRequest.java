/*
 * Reads the request for CenMan_Em_Ot_Agrupation_Update. The root holds one Global; Global has a
 * Long id_ot and one Agrupation, and Agrupation holds a list of Equip entries with five Long
 * fields each. Server code calls getGlobal, takes getIdOt and getAgrupation, then loops getEquip
 * from 0 to getEquipCount() - 1 and reads each entry's fields. Only getters exist, and each
 * reports failure as InvalidRequest. Global tracks simple and complex definitions with separate
 * base indices, which lets it mix a plain field with a nested structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmOtAgrupationUpdateRequest
	extends
		Request, IValidable
{
	public static class Global
		extends ExchangeStructure
	{
		/**
		 * Base index for Global's simple fields; id_ot sits at this index plus 0.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base index for Global's complex children, kept apart from the simple base because the
		 * two kinds are appended through different methods and arrays.
		 */
		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[1]; 
			
			simpleDefinitions[0] = (ExchangeVariable) new ExchangeVariable_Long("id_ot", "Id de la OT", true);
			
			
			// Each append call returns the base index stored for its own kind of definition.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1]; 
			
			complexDefinitions[0] = (ExchangeStructure) new Agrupation();
			
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);		
		}

		public Global()
		{
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public Agrupation getAgrupation()
			throws InvalidRequest
		{
			// Reads instance 0, so one Agrupation is taken per Global.
			return (Agrupation) (Agrupation) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public Long getIdOt()
			throws InvalidRequest
		{
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public static class Agrupation
			extends ExchangeStructure
		{
			private int nInitialComplexDefinition;

			protected Agrupation(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[1]; 
				
				complexDefinitions[0] = (ExchangeStructure) new Equip();
				
				
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);		
			}

			public Agrupation()
			{
				this("Agrupation", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public int getEquipCount()
				throws InvalidRequest
			{
				// Gives the bound for getEquip: valid positions run from 0 to this count minus
				// one.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public Equip getEquip(int instance)
				throws InvalidRequest
			{
				// Returns the Equip at position instance, cast from the generic structure that the
				// read call yields.
				return (Equip) (Equip) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(instance);
			}

			public static class Equip
				extends ExchangeStructure
			{
				private int nInitialSimpleDefinition;

				protected Equip(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					
					// Five Long slots, which the getters below read as base plus 0 to 4 in this
					// order; for example, getNumOrden reads slot 3.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[5]; 
					
					simpleDefinitions[0] = (ExchangeVariable) new ExchangeVariable_Long("id_elemento", "ID_GARANTIA", true);
					simpleDefinitions[1] = (ExchangeVariable) new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTO", true);
					simpleDefinitions[2] = (ExchangeVariable) new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO", true);
					simpleDefinitions[3] = (ExchangeVariable) new ExchangeVariable_Long("num_orden", "NUM_ORDEN", true);
					// optimist_lock is read back as a plain Long like the other four fields, and
					// nothing in this class checks its value.
					simpleDefinitions[4] = (ExchangeVariable) new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true);
					
					
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);		
				}

				public Equip()
				{
					this("Equip", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				
				public Long getIdElemento()
					throws InvalidRequest
				{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public Long getIdSecuencialElementos()
					throws InvalidRequest
				{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public Long getIdSecuencialInventario()
					throws InvalidRequest
				{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public Long getNumOrden()
					throws InvalidRequest
				{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public Long getOptimistLock()
					throws InvalidRequest
				{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

			}
		
		}
	
	}
	
	
	public Global getGlobal()
		throws InvalidRequest;

	
	/**************************************************
	Estructuras generadas por la invocación
	 **************************************************/
	public static class __CenManEmOtAgrupationUpdate__
		extends isf.servlets.ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenManEmOtAgrupationUpdate__(
			String strName,
			boolean bRepeatable,
			boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[1];

			// Global is the root's single complex definition, and getGlobal reaches it at base +
			// 0.
			complexDefinitions[0] = new Global();

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManEmOtAgrupationUpdate__()
		{
			this(
				"CenMan_Em_Ot_Agrupation_Update",
				false,
				false
			);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		public Global getGlobal()
			throws InvalidRequest
		{
			// Only the first Global instance is returned.
			return (Global)
				(Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

	}
}
