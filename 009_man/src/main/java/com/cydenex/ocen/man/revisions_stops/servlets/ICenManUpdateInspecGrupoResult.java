/*
 * Describes the result of the inspection-group update: a root with one general-data block carrying
 * id_inspeccion_grupo and optimist_lock, and one block collecting value entries that each carry
 * their own id and lock value. Its nested types share names with those of the request interface
 * but are separate classes, so instances of one cannot be passed to the other's methods. Each
 * structure appends its children or variables in a fixed order and keeps the base index returned.
 * Each setter writes at base plus an offset and then calls the matching update method.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManUpdateInspecGrupoResult extends Result, IValidable {

	//<methods>

	public void setDatosGenerales (DatosGenerales oDatosGenerales) throws InvalidResult;
	public void setInspecAsoc (InspecAsoc oInspecAsoc) throws InvalidResult;

	//</methods>

	public static class __CenManUpdateInspecGrupo__ extends ExchangeStructure{

		//<complex-definitions>

		private int nInitialComplexDefinition;

		//</complex-definitions>

		//<simple-definitions>



		//</simple-definitions>

		//<complex-methods>

		protected __CenManUpdateInspecGrupo__(String strName, boolean bRepeatable, boolean bMandatory) {
			super (strName, /*bMandatory=*/bMandatory, /*bRepeatable=*/bRepeatable);

			// DatosGenerales at base plus 0 and InspecAsoc at base plus 1, matching the offsets in
			// the two setters.
			ExchangeStructure[] oComplexDefinitions = {
				new DatosGenerales (),
				new InspecAsoc ()
			};

			nInitialComplexDefinition = appendComplexDefinitions (oComplexDefinitions);
		}

		public __CenManUpdateInspecGrupo__() {
			this ("CenManUpdateInspecGrupo", /*bRepeatable=*/false, /*bMandatory=*/false);
			writeArranger (new StructureArrangerNudeImpl (this));
		}

		/**
		 * Writes the block into slot 0 with writeOnlyInstance, then calls updateComplexStructure
		 * on that same definition; every setter here pairs these two calls.
		 */
		public void setDatosGenerales (DatosGenerales oDatosGenerales) throws InvalidResult {
			readFinalStructureForWrite (nInitialComplexDefinition + 0).writeOnlyInstance (oDatosGenerales);
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void setInspecAsoc (InspecAsoc oInspecAsoc) throws InvalidResult {
			readFinalStructureForWrite (nInitialComplexDefinition + 1).writeOnlyInstance (oInspecAsoc);
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 1]);
		}

		//</complex-methods>

	}			

	/**
	 * Result form of the general data, holding only the two Long variables id_inspeccion_grupo and
	 * optimist_lock.
	 */
	public static class DatosGenerales extends ExchangeStructure {

		//<complex-definitions>



		//</complex-definitions>

		//<simple-definitions>

		private int nInitialSimpleDefinition;

		//</simple-definitions>

		//<complex-methods>

		protected DatosGenerales(String strName, boolean bRepeatable, boolean bMandatory) {
			super (strName, /*bMandatory=*/bMandatory, /*bRepeatable=*/bRepeatable);

		}

		public DatosGenerales() {
			this ("DatosGenerales", /*bRepeatable=*/false, /*bMandatory=*/false);
			writeArranger (new StructureArrangerNudeImpl (this));
		}

		//</complex-methods>

		//<simple-methods>

		{
			// id_inspeccion_grupo at offset 0 and optimist_lock at offset 1, used by the two
			// setters below.
			ExchangeVariable[] oSimpleDefinitions = {
				new ExchangeVariable_Long ("id_inspeccion_grupo", ""),
				new ExchangeVariable_Long ("optimist_lock", "", true)
			};

			nInitialSimpleDefinition = appendSimpleDefinitions (oSimpleDefinitions);
		}

		public void setIdInspeccionGrupo (Long strValue) throws InvalidResult {
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0], strValue);
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		public void setOptimistLock (Long strValue) throws InvalidResult {
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 1], strValue);
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		//</simple-methods>

	}			

	public static class InspecAsoc extends ExchangeStructure {

		//<complex-definitions>

		private int nInitialComplexDefinition;

		//</complex-definitions>

		//<simple-definitions>



		//</simple-definitions>

		//<complex-methods>

		protected InspecAsoc(String strName, boolean bRepeatable,
				boolean bMandatory) {

			super(strName, /* bMandatory= */bMandatory, /*
														 * bRepeatable=
														 */bRepeatable);

			// A single child definition, so offset 0 is the only one the add and remove methods
			// use.
			ExchangeStructure[] oComplexDefinitions = {
				new Valor(),
			};

			nInitialComplexDefinition = appendComplexDefinitions(oComplexDefinitions);
		}

		public InspecAsoc() {
			this("InspecAsoc", /* bRepeatable= */false, /* bMandatory= */false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Adds one Valor to the child slot through addInstance rather than writeOnlyInstance, then
		 * reports the slot as updated.
		 */
		public void addValor(Valor oValor) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(oValor);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the Valor at the given position from the same slot, followed by the same update
		 * call as addValor.
		 */
		public void removeValor(int nValorIndex) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nValorIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Each entry here holds only the association id and its lock value, unlike the
		 * ten-variable request entry of the same name.
		 */
		public static class Valor extends ExchangeStructure {

			//<complex-definitions>



			//</complex-definitions>

			//<simple-definitions>

			private int nInitialSimpleDefinition;

			//</simple-definitions>

			//<complex-methods>

			protected Valor(String strName, boolean bRepeatable, boolean bMandatory) {
				super (strName, /*bMandatory=*/bMandatory, /*bRepeatable=*/bRepeatable);

			}

			public Valor() {
				this ("Valor", /*bRepeatable=*/false, /*bMandatory=*/true);
				writeArranger (new StructureArrangerNudeImpl (this));
			}

			{
				// Order fixes offsets: id_inspeccion_asoc_grupo 0, optimist_lock 1; with a base of
				// 4, setOptimistLock writes simpleDefinitions[5].
				ExchangeVariable[] oSimpleDefinitions = {
					new ExchangeVariable_Long ("id_inspeccion_asoc_grupo", ""),
					new ExchangeVariable_Long ("optimist_lock", "", true)
				};

				nInitialSimpleDefinition = appendSimpleDefinitions (oSimpleDefinitions);
			}

			/**
			 * The Long argument is stored at offset 0 and the variable is then reported as
			 * updated.
			 */
			public void setIdInspeccionAsocGrupo (Long strValue) throws InvalidResult {
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0], strValue);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setOptimistLock (Long strValue) throws InvalidResult {
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 1], strValue);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			//</simple-methods>

		}

	}



}
