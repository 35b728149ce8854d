/*
 * Describes the request payload for modifying a criterion. A wrapper named
 * "cenman_em_criterion_modify" holds one Criterion with twelve simple fields and one nested
 * CREnumerados, which holds Enumerado entries of three fields each. Constructors register child
 * definitions and store the base index the framework returns. Every getter reads by that base plus
 * a fixed offset and casts the value to the type its definition declares. Reading starts at
 * getCriterion, then goes to the Criterion getters and, through getCREnumerados, to
 * getEnumeradoCount and getEnumerado(i).
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmCriterionModifyRequest extends Request, IValidable {
	Criterion getCriterion() throws InvalidRequest;

	public static class __CenmanEmCriterionModify__ extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected __CenmanEmCriterionModify__(String strName, boolean bRepeatible, boolean bMandatory) {
			// The superclass receives bMandatory before bRepeatible, the reverse of this
			// constructor's own parameter order; every constructor in this interface passes them
			// the same way.
			super(strName, bMandatory, bRepeatible);

			ExchangeStructure[] complexDefinitions = {
				new Criterion()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenmanEmCriterionModify__() {
			this("cenman_em_criterion_modify", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Criterion getCriterion() throws InvalidRequest {
			// Returns instance 0 of the single complex slot, so only the first Criterion is read.
			return (Criterion)readFinalStructureForRead(nInitialComplexDefinition +0).readInstance(0);
		}
	}

	public static class Criterion extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		protected Criterion(String strName, boolean bRepeatible, boolean bMandatory) {
			super(strName, bMandatory, bRepeatible);

			// Getter offsets follow this array's order: getIdCriterio uses +0 and getRecalcular
			// uses +11, so inserting or removing an entry shifts every later getter and must be
			// mirrored there. For example, val_peso is the tenth entry and is read by getValPeso
			// at offset 9 as a Double.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_criterio","Id del criterio que se quiere modificar",true),
				new ExchangeVariable_String("cod_criterio","Código de criterio",true),
				new ExchangeVariable_String("des_criterio","Descripcion del criterio",true),
				new ExchangeVariable_Long("id_padre","Identificador del criterio padre"),
				new ExchangeVariable_String("tipo_valor","Tipo de valor para este criterio"),
				new ExchangeVariable_Long("val_rng_desde","valor del rango desde"),
				new ExchangeVariable_Long("val_rng_hasta","valor del rango hasta"),
				new ExchangeVariable_String("unidad","Unidad de los rangos"),
				new ExchangeVariable_Long("id_nodo_gestion","Nodo de gestion",true),
				new ExchangeVariable_Double("val_peso","Peso del criterio"),
				new ExchangeVariable_Long("optimist_lock","Optimist lock",true),
				new ExchangeVariable_Boolean("recalcular","Recalcular las evaluaciones no visadas",true),
			};

			ExchangeStructure[] complexDefinitions = {
					new CREnumerados()
				};


			// Simple and complex definitions are appended separately and each keeps its own base
			// index, so CREnumerados is reached through nInitialComplexDefinition rather than
			// through an offset after the twelve simple fields.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Criterion() {
			this("Criterion", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CREnumerados getCREnumerados() throws InvalidRequest {
			return (CREnumerados)readFinalStructureForRead(nInitialComplexDefinition +0).readInstance(0);
		}


		public Long getIdCriterio() throws InvalidRequest {
			// Indexes the inherited simpleDefinitions field; the constructor's local array of that
			// name is out of scope here.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +0],false);
		}

		public String getCodCriterio() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +1],false);
		}

		public String getDesCriterio() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +2],false);
		}

		public Long getIdPadre() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +3],false);
		}

		public String getTipoValor() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +4],false);
		}

		public Long getValRngDesde() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +5],false);
		}

		public Long getValRngHasta() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +6],false);
		}

		public String getUnidad() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +7],false);
		}

		public Long getIdNodoGestion() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +8],false);
		}

		public Double getValPeso() throws InvalidRequest {
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +9],false);
		}

		public Long getOptimistLock() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +10],false);
		}

		public boolean getRecalcular() throws InvalidRequest {
			// This is the only getter here that passes true to readFieldValue. The result is
			// unboxed with booleanValue, so a null return would throw NullPointerException instead
			// of reaching the caller.
			return ((Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +11],true)).booleanValue();
		}

		public static class CREnumerados extends ExchangeStructure{
			private int nInitialComplexDefinition;
			protected CREnumerados(String strName, boolean bRepeatible, boolean bMandatory) {
				super(strName, bMandatory, bRepeatible);

				ExchangeStructure[] complexDefinitions = {
					new Enumerado()
				};

				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public CREnumerados() {
				this("CREnumerados", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public int getEnumeradoCount() throws InvalidRequest {
				// Counts the instances held in the single Enumerado slot; use it as the bound for
				// getEnumerado.
				return readFinalStructureForRead(nInitialComplexDefinition +0).readInstanceCount();
			}

			public Enumerado getEnumerado(int i) throws InvalidRequest {
				// Index i is passed straight to readInstance, so with a count of 3 the entries are
				// read as getEnumerado(0), getEnumerado(1) and getEnumerado(2).
				return (Enumerado)readFinalStructureForRead(nInitialComplexDefinition +0).readInstance(i);
			}

			public static class Enumerado extends ExchangeStructure {
				private int nInitialSimpleDefinition;
				protected Enumerado(String strName, boolean bRepeatible, boolean bMandatory) {
					super(strName, bMandatory, bRepeatible);

					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_enumerado","Id del valor tabulado"),
						new ExchangeVariable_String("des_valor","Descripcion del valor del enumerado",true),
						new ExchangeVariable_Double("val_asociado","Valor del enumerado asociado",true)
					};

					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Enumerado() {
					// Passes bRepeatible false and bMandatory true, which reach the superclass as
					// mandatory true followed by repeatable false.
					this("enumerado", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public Long getIdEnumerado() throws InvalidRequest {
					// id_enumerado is declared with only two constructor arguments, while
					// des_valor and val_asociado pass a third argument, true; the getters read all
					// three the same way.
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +0],false);
				}

				public String getDesValor() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +1],false);
				}

				public Double getValAsociado() throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +2],false);
				}
			}
		}
	}

}
