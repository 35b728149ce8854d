/*
 * Describes, as nested exchange structures, the request read by an update of comprised maintenance
 * actions. The root holds UpdateGlobal, which holds an ac_mto_comprendidas block with the parent
 * id_accion_mto and a comprendidas block listing ac_mto_comprendidas entries, each with an
 * id_accion_comp. Each constructor registers its child definitions or fields with the base class
 * and keeps the start index that comes back. Every getter reads by that index plus a fixed offset,
 * so the offsets follow the array order in the constructor. Reading goes top-down from
 * getUpdateGlobal, and any getter may throw InvalidRequest.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmAcMtoComprendidasUpdateRequest extends Request,IValidable {

	static class __CenmanEmAcMtoComprendidasUpdate__ extends ExchangeStructure {		
		
		private int nInitialComplexDefinition;

		protected __CenmanEmAcMtoComprendidasUpdate__(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new UpdateGlobal()
			};
			// Keeps the start index returned for the appended definitions; getUpdateGlobal adds
			// offset 0 to it, which is UpdateGlobal's position in the array above.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenmanEmAcMtoComprendidasUpdate__() {
			this("cenman_em_ac_mto_comprendidasUpdate",false,false);
			// The public constructor fixes the element name and passes false for both flags, then
			// installs an arranger bound to this instance; the protected constructor alone
			// installs none.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public UpdateGlobal getUpdateGlobal() throws InvalidRequest {
			// Reads instance 0 of the definition at offset 0; the cast holds because that slot was
			// built as an UpdateGlobal.
			return ((UpdateGlobal)((UpdateGlobal)(readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstance(0)));
		}

	}

	static class UpdateGlobal extends ExchangeStructure {		
		
		private int nInitialComplexDefinition;

		protected UpdateGlobal(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new AcMtoComprendidas(),
				new Comprendidas()
			};
			// Array order sets the offsets: AcMtoComprendidas is 0 and Comprendidas is 1, which
			// are the values the two getters below add to this index.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public UpdateGlobal() {
			this("UpdateGlobal",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public AcMtoComprendidas getAcMtoComprendidas() throws InvalidRequest {
			return ((AcMtoComprendidas)((AcMtoComprendidas)(readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstance(0)));
		}

		public Comprendidas getComprendidas() throws InvalidRequest {
			return ((Comprendidas)((Comprendidas)(readFinalStructureForRead(nInitialComplexDefinition + 1)).readInstance(0)));
		}

		public static class AcMtoComprendidas extends ExchangeStructure {		
			
			private int nInitialSimpleDefinition;

			protected AcMtoComprendidas(String strName,boolean bRepeatable,boolean bMandatory) {
				super(strName,bMandatory,bRepeatable);
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_accion_mto","ID_ACCION_MTO",true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public AcMtoComprendidas() {
				this("ac_mto_comprendidas",false,false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getIdAccionMto() throws InvalidRequest {
				// Reads the single field at offset 0, id_accion_mto, and casts it to Long.
				return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false));
			}

		}

		public static class Comprendidas extends ExchangeStructure {		
			
			private int nInitialComplexDefinition;

			protected Comprendidas(String strName,boolean bRepeatable,boolean bMandatory) {
				super(strName,bMandatory,bRepeatable);
				ExchangeStructure[] complexDefinitions = {
					new AcMtoComprendidas()
				};
				// Inside Comprendidas the simple name AcMtoComprendidas resolves to the nested
				// class declared below, not to UpdateGlobal.AcMtoComprendidas, so these entries
				// carry id_accion_comp rather than id_accion_mto.
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public Comprendidas() {
				this("comprendidas",false,false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Gives the number of entries read; loop indexes 0 to count - 1 through
			 * getAcMtoComprendidas(int), so a count of 3 gives indexes 0, 1 and 2.
			 */
			public int getAcMtoComprendidasCount() throws InvalidRequest {
				return (readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstanceCount();
			}

			public AcMtoComprendidas getAcMtoComprendidas(int nInstanceNum) throws InvalidRequest {
				return ((AcMtoComprendidas)((AcMtoComprendidas)(readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstance(nInstanceNum)));
			}

			/**
			 * Shares the element name ac_mto_comprendidas with UpdateGlobal.AcMtoComprendidas but
			 * is a separate class with a different field, reached only through Comprendidas.
			 */
			public static class AcMtoComprendidas extends ExchangeStructure {		
				
				private int nInitialSimpleDefinition;

				protected AcMtoComprendidas(String strName,boolean bRepeatable,boolean bMandatory) {
					super(strName,bMandatory,bRepeatable);
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_accion_comp","ID_ACCION_COMP",true)
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public AcMtoComprendidas() {
					this("ac_mto_comprendidas",false,true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public Long getIdAccionComp() throws InvalidRequest {
					return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false));
				}

			}

		}

	}

	/**
	 * Gets a validated instance of the structure (or throws a InvalidRequest)
	 * @return	An instance of the structure
	 */
	public UpdateGlobal getUpdateGlobal() throws InvalidRequest;
}
