/*
 * Declares the request for manually loading values. A root loadManualInfMercados holds one
 * identifLoadManConceptValores, which carries a single id, and one loadManConceptList, which holds
 * a sequence of loadManConceptData items, each with a Double value, a date and a comment. Every
 * structure records where its definitions were appended and reads its children at fixed positions
 * past that offset, so the array order in each constructor fixes what each getter returns. Callers
 * go from the root to the list, then use the count and index getters to walk the items.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ILoadManualInfMercadosRequest extends Request, IValidable {
	public IdentifLoadManConceptValores getIdentifLoadManConceptValores() throws InvalidRequest;

	public LoadManConceptList getLoadManConceptList() throws InvalidRequest;

	static public class __LoadManualInfMercados__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __LoadManualInfMercados__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new IdentifLoadManConceptValores(),
				new LoadManConceptList()
			};

			// The returned offset is the base for both getters: offset+0 yields the identifier
			// structure and offset+1 the concept list.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __LoadManualInfMercados__() {
			this("loadManualInfMercados", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public IdentifLoadManConceptValores getIdentifLoadManConceptValores() throws InvalidRequest {
			// readInstance(0) takes the first instance, so the identifier is read as a single
			// occurrence.
			return (IdentifLoadManConceptValores)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public LoadManConceptList getLoadManConceptList() throws InvalidRequest {
			return (LoadManConceptList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}

	}

	static public class IdentifLoadManConceptValores extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected IdentifLoadManConceptValores(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);

			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long(
					"idLoadManConceptValores",
					"identificador correspondiente al campo N_CONC_MERC_VALORES",
					true
				)
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public IdentifLoadManConceptValores() {
			this("identifLoadManConceptValores", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdLoadManConceptValores() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

	}

	static public class LoadManConceptList extends ExchangeStructure {
		private int nInitialComplexDefinition;

		/**
		 * The parameters reach the superclass with repeatable and mandatory swapped, following the
		 * same pattern as the root.
		 */
		protected LoadManConceptList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new LoadManConceptData()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public LoadManConceptList() {
			this("loadManConceptList", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getLoadManConceptDataCount() throws InvalidRequest {
			// Counts the LoadManConceptData instances. Valid indexes for getLoadManConceptData run
			// from 0 to this count minus one, so an empty list yields 0 and leaves no index to
			// read.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public LoadManConceptData getLoadManConceptData(int n) throws InvalidRequest {
			return (LoadManConceptData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		static public class LoadManConceptData extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected LoadManConceptData(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Double(
						"valorDelConceptValores",
						"valor que se va a insertar"
					),
					new ExchangeVariable_Date(
						"loadManFecConcepto",
						"fecha correspondiente al campo FEC_CONCEPTO_VALOR",
						true
					),
					new ExchangeVariable_String(
						"comentario",
						"comentario parametrizado mediante la constante CENCMB_PARAM_FUNC_COMB"
					)
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public LoadManConceptData() {
				// Traced through the swapped parameters, this call reaches the superclass as
				// (name, true, false). Those are the same flags the repeated items in
				// IDeleteInfMercadosRequest pass directly, while the list constructors reach the
				// superclass as (name, false, false).
				this("loadManConceptData", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Double getValorDelConceptValores() throws InvalidRequest {
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			/**
			 * Of the three fields, only the date was created with a third argument of true; the
			 * value and the comment were created with two arguments.
			 */
			public Date getLoadManFecConcepto() throws InvalidRequest {
				return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public String getComentario() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

		}
	}
}
