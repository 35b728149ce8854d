/*
 * Builds the reply to a case update as a tree of nested exchange structures. The root holds one
 * caso_global node; that node holds an element sequence id and one casos node, and casos collects
 * caso records of eight fields each. Each protected constructor appends its child definitions and
 * keeps the index where they start. Each setter writes at that index plus a fixed offset, then
 * runs the matching update call on the same slot. Callers fill a child with its setters and attach
 * it through the parent's set or add method.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenManEmAsCasoUpdateResult extends Result, IValidable
{
	void	setCasoGlobal(CasoGlobal caso_global) throws InvalidResult;

    static class __CenManEmAsCasoUpdate__ extends ExchangeStructure
	{
		/**
		 * appendComplexDefinitions returns the index where the CasoGlobal definition was placed.
		 * setCasoGlobal reads this slot at offset 0.
		 */
		private int	nInitialComplexDefinition;
		protected __CenManEmAsCasoUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// The CasoGlobal built here only defines the child slot; the instance a caller passes
			// to setCasoGlobal is written into that slot later.
			ExchangeStructure[] exchangeStructures = new ExchangeStructure[] {
				new CasoGlobal()
			};
			nInitialComplexDefinition = appendComplexDefinitions(exchangeStructures);
		}

		public __CenManEmAsCasoUpdate__()
		{
			this("cenMan_Em_AsCasoUpdate", false, false);
			// The arranger is attached in the public constructor, after the protected constructor
			// has appended every definition, so it is handed a structure whose layout is already
			// complete.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void	setCasoGlobal(CasoGlobal caso_global) throws InvalidResult
		{
			// writeOnlyInstance stores caso_global as the slot's instance. Like every setter in
			// this file, it is paired with an update call on the same slot; dropping that call
			// skips whatever updateComplexStructure does for the slot.
			complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(caso_global);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

    }

    
    static class CasoGlobal extends ExchangeStructure
	{
		/**
		 * CasoGlobal keeps two separate base indexes because it appends both a simple variable and
		 * a complex child, and each append call returns its own starting position.
		 */
		private int	nInitialSimpleDefinition;
		private int	nInitialComplexDefinition;
		protected CasoGlobal(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] exchangeVariables = new ExchangeVariable[] {
				new ExchangeVariable_Long("id_secuencial_elemento","ID_SECUENCIAL_ELEMENTO", true)
			};
			// id_secuencial_elemento is the only simple entry, so setIdSecuencialElemento writes
			// at this index plus 0.
			nInitialSimpleDefinition = appendSimpleDefinitions(exchangeVariables);
			ExchangeStructure[] exchangeStructures = new ExchangeStructure[] {
				new Casos()
			};
			nInitialComplexDefinition = appendComplexDefinitions(exchangeStructures);
		}

		public CasoGlobal()
		{
			this("caso_global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void	setCasos(Casos casos) throws InvalidResult
		{
			// Attaches the casos node that carries the list of case records. The Casos object
			// itself is filled through addCaso.
			complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(casos);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void	setIdSecuencialElemento(Long id_secuencial_elemento) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_secuencial_elemento);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

        public static class Casos extends ExchangeStructure
		{
			private int	nInitialComplexDefinition;
			protected Casos(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] exchangeStructures = new ExchangeStructure[] {
					new Caso()
				};
				nInitialComplexDefinition = appendComplexDefinitions(exchangeStructures);
			}

			public Casos()
			{
				this("casos", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Uses addInstance where the other setters in this file use writeOnlyInstance, so one
			 * casos node can take several caso records, one per call.
			 */
			public void	addCaso(Caso caso) throws InvalidResult
			{
				complexDefinitions[nInitialComplexDefinition + 0].addInstance(caso);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

            public static class Caso extends ExchangeStructure
			{
				private int	nInitialSimpleDefinition;
				protected Caso(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					// The position of each entry in this array fixes the offset its setter uses,
					// running from id_caso at 0 to fec_tratamiento at 7. For example, setCodEstado
					// writes at nInitialSimpleDefinition + 5, which is the sixth entry,
					// cod_estado. Inserting or reordering an entry means shifting every offset
					// after it. fec_tratamiento is the only entry built without the trailing true
					// argument.
					ExchangeVariable[] exchangeVariables = new ExchangeVariable[] {
						new ExchangeVariable_Long("id_caso","ID_CASO", true)
						, new ExchangeVariable_String("cod_caso","COD_CASO", true)
						, new ExchangeVariable_Double("can_ocurrencias","CONCEPTO", true)
						, new ExchangeVariable_Long("optimist_lock","OPTIMIST_LOCK", true)
						, new ExchangeVariable_Date("fec_asignacion","FEC_ASIGNACION", true)
						, new ExchangeVariable_String("cod_estado","COD_ESTADO", true)
						, new ExchangeVariable_String("des_estado","DES_ESTADO", true)
						, new ExchangeVariable_Date("fec_tratamiento","FEC_TRATAMIENTO")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(exchangeVariables);
				}

				public Caso()
				{
					// Of the public constructors in this file, Caso alone passes true as the third
					// argument.
					this("caso", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public void	setIdCaso(Long id_caso) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_caso);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

				public void	setCodCaso(String cod_caso) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], cod_caso);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}

				public void	setCanOcurrencias(Double can_ocurrencias) throws InvalidResult
				{
					// Offset 2 holds the ExchangeVariable_Double entry, so this setter takes a
					// Double rather than a Long.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], can_ocurrencias);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
				}

				public void	setOptimistLock(Long optimist_lock) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], optimist_lock);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
				}

				public void	setFecAsignacion(Date fec_asignacion) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], fec_asignacion);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
				}

				public void	setCodEstado(String cod_estado) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], cod_estado);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
				}

				public void	setDesEstado(String des_estado) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], des_estado);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
				}

				public void	setFecTratamiento(Date fec_tratamiento) throws InvalidResult
				{
					// Offset 7 is the last entry in the array; a new field appended to the array
					// would take offset 8.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], fec_tratamiento);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
				}

            }

        }

    }

}
