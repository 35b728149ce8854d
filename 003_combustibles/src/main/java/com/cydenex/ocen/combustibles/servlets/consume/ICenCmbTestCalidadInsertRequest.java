/*
 * Reads an insert request for quality tests. The top structure holds one lista, which holds
 * nodoDatos entries, and each entry carries two Long codes, cod_combustible and cod_parametro.
 * Callers go from getLista to getNodoDatosCount, then call getNodoDatos(i) for i below that count,
 * then read the two getters on each entry.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbTestCalidadInsertRequest extends Request, IValidable {

	public Lista getLista() throws InvalidRequest;

	static class __CenCmbTestCalidadInsert__ extends ExchangeStructure {
	
		protected __CenCmbTestCalidadInsert__ (String strName, boolean bRepeatable, boolean bMandatory) {
			// Arguments reach super as (name, mandatory, repeatable), the reverse of this
			// constructor's flag order, so the no-argument constructors pass repeatable first.
			super (strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = {
				new Lista()
			};
			// The returned offset is where this structure's definitions start; every accessor adds
			// its fixed position to it, so the array order above must match those positions.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
	
		public __CenCmbTestCalidadInsert__() {
			this("CenCmbTestCalidadInsert", false, false);
			// Only the public constructor installs the arranger; the protected one builds the
			// definitions alone.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public Lista getLista() throws InvalidRequest {
			// Reads instance 0 of the single complex definition, the one lista.
			return (Lista) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	
		private int nInitialComplexDefinition;
	}


	static class Lista extends ExchangeStructure {

		protected Lista (String strName, boolean bRepeatable, boolean bMandatory) {
			super (strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = {
				new NodoDatos()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Lista() {
			this("lista", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getNodoDatosCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		
		}
		/**
		 * indexNodoDatos should lie from 0 to getNodoDatosCount() minus 1.
		 */
		public NodoDatos getNodoDatos( int indexNodoDatos ) throws InvalidRequest {
			return (NodoDatos) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance(indexNodoDatos);
		}

		static public class NodoDatos extends ExchangeStructure {

			protected NodoDatos (String strName, boolean bRepeatable, boolean bMandatory) {
				super (strName, bMandatory, bRepeatable);
				ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_Long("cod_combustible", "", true),
					new ExchangeVariable_Long("cod_parametro", "", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
		
			public NodoDatos() {
				// Traced: bRepeatable false and bMandatory true, so super receives mandatory true
				// and repeatable false.
				this("nodoDatos", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		
			public Long getCodCombustible() throws InvalidRequest {
				// Uses the inherited simpleDefinitions array, not the constructor's local one of
				// the same name; position 0 is cod_combustible and position 1 is cod_parametro.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
		
		
			public Long getCodParametro() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
		
			private int nInitialSimpleDefinition;
		}

		private int nInitialComplexDefinition;
	}
}
