/*
 * Describes how a mass nomination regularization request is read, in four levels. The root
 * regularizationMassNominar has three Long identifiers and one listNomination. That list holds
 * repeatable nomination entries, each with seven simple fields and one listDetalle, which in turn
 * holds repeatable detalle entries of two fields. Each constructor registers its simple
 * definitions and then any complex ones, and stores the offsets the superclass returns. Getters
 * find a field at offset plus array position and return the boxed value without unboxing, so
 * callers get Long, Double, Date or String objects. Callers walk the tree top-down:
 * getListNomination, getNominationCount and getNomination(i), then getListDetalle, getDetalleCount
 * and getDetalle(j).
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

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

public interface IRegularizationMassNominarRequest extends Request, IValidable {
	static public class ListNomination extends ExchangeStructure {
		static public class Nomination extends ExchangeStructure {
			static public class ListDetalle extends ExchangeStructure {
				static public class Detalle extends ExchangeStructure {
					/**
					 * Offset for n_petic_comb_per (position 0) and cantidadDetalle (position 1).
					 */
					private int nInitialSimpleDefinition;

					protected Detalle( String strName, boolean bRepeatable, boolean bMandatory) {
						super(strName, bMandatory, bRepeatable);
						// Both detail fields use the two-argument ExchangeVariable constructors,
						// while the nomination's n_peticiones_comb and optimist_lock pass a third
						// argument of true.
						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_Long("n_petic_comb_per", "Código de la tabla cencmb_petic_comb_per"),
								new ExchangeVariable_Double("cantidadDetalle", "Cantidad del detalle")

							};
						nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

						// No complex definitions
					}

					public Detalle() {
						this("detalle", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					/**
					 * Passes false to readFieldValue and returns the boxed Long as read, with no
					 * unboxing, unlike the recalculation request's getters, which pass true and
					 * convert to primitives.
					 */
					public Long getNPeticCombPer() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 0 ], false);
					}
					public Double getCantidadDetalle() throws InvalidRequest {
						return (Double)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 1 ], false);
					}

				}

				private int nInitialComplexDefinition;

				protected ListDetalle( String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					// No simple elements
					ExchangeStructure[] complexDefinitions = {new Detalle()};
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public ListDetalle() {
					this("listDetalle", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Number of detalle instances under one nomination's listDetalle; getDetalle
				 * accepts 0 up to this count minus 1.
				 */
				public int getDetalleCount() throws InvalidRequest {
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}
				public Detalle getDetalle(int nIndex) throws InvalidRequest {
					return (Detalle)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
				}

			}

			private int nInitialSimpleDefinition;
			/**
			 * Two offsets are kept because a nomination has both simple fields and a nested
			 * listDetalle, registered separately below.
			 */
			private int nInitialComplexDefinition;

			protected Nomination( String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Each position in this array is the getter offset: 0 n_peticiones_comb, 1
				// cantidadNominar, 2 cantidadNominarAnt, 3 fechainicio, 4 optimist_lock, 5
				// cod_unidad, 6 term.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("n_peticiones_comb", "Código de la nominación", true),
						new ExchangeVariable_Double("cantidadNominar", "Cantidad con la que se creará la nominación"),
						new ExchangeVariable_Double("cantidadNominarAnt", "Cantidad antigua de la nominación"),
						new ExchangeVariable_Date("fechainicio", "Fecha de inicio de la nominación"),
						new ExchangeVariable_Long("optimist_lock", "Código de bloqueo", true),
						new ExchangeVariable_Long("cod_unidad", "Código de la unidad de la nominación"),
						new ExchangeVariable_String("term", "Término de energía")
						
					};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

				// Registers the nested detail list; getListDetalle reaches it through
				// nInitialComplexDefinition + 0.
				ExchangeStructure[] complexDefinitions = {new ListDetalle()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public Nomination() {
				this("nomination", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public ListDetalle getListDetalle() throws InvalidRequest {
				// Reads instance 0, the single listDetalle of this nomination.
				return (ListDetalle)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
			}

			public Long getNPeticionesComb() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 0 ], false);
			}
			public Double getCantidadNominar() throws InvalidRequest {
				return (Double)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 1 ], false);
			}
			public Double getCantidadNominarAnt() throws InvalidRequest {
				return (Double)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 2 ], false);
			}
			/**
			 * Casts the fechainicio value to java.util.Date, the type imported for this field.
			 */
			public Date getFechainicio() throws InvalidRequest {
				return (Date)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 3 ], false);
			}
			public Long getOptimistLock() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 4 ], false);
			}
			public Long getCodUnidad() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 5 ], false);
			}
			public String getTerm() throws InvalidRequest {
				// Offset 6 is term, the last of the seven registered fields.
				return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 6 ], false);
			}

		}

		private int nInitialComplexDefinition;

		protected ListNomination( String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// No simple elements
			ExchangeStructure[] complexDefinitions = {new Nomination()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListNomination() {
			this("listNomination", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getNominationCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		/**
		 * Casts to Nomination because the slot was registered with a Nomination prototype; nIndex
		 * should stay below getNominationCount.
		 */
		public Nomination getNomination(int nIndex) throws InvalidRequest {
			return (Nomination)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}

	}
	static class __RegularizationMassNominar__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected __RegularizationMassNominar__( String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Positions 0 to 2 give the offsets used by getNUnidadSumin, getNUnidadSuminAgrup and
			// getCodEmpresa.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("nUnidadSumin", "Código de la unidad de suministro"),
					new ExchangeVariable_Long("nUnidadSuminAgrup", "Código de la agrupación"),
					new ExchangeVariable_Long("codEmpresa", "Código de la empresa")
				};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			ExchangeStructure[] complexDefinitions = {new ListNomination()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __RegularizationMassNominar__() {
			this("regularizationMassNominar", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public ListNomination getListNomination() throws InvalidRequest {
			// Reads instance 0 of the root's single listNomination slot.
			return (ListNomination)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public Long getNUnidadSumin() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 0 ], false);
		}
		public Long getNUnidadSuminAgrup() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 1 ], false);
		}
		public Long getCodEmpresa() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 2 ], false);
		}

	}

	/**
	 * Entry points for callers, matching the root structure's getters of the same names.
	 */
	public ListNomination getListNomination() throws InvalidRequest;

	public Long getNUnidadSumin() throws InvalidRequest;
	public Long getNUnidadSuminAgrup() throws InvalidRequest;
	public Long getCodEmpresa() throws InvalidRequest;

}
