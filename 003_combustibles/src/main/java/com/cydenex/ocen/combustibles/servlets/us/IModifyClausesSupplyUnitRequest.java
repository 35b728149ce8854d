/*
 * Defines a request whose root structure, modifyClausesSupplyUnit, carries two lists. The first,
 * clausesList, has clausula entries with 22 scalar fields describing a clause; the second,
 * clausesListDel, has clausula entries holding only n_clausula_top_us and optimist_lock. Each list
 * declares its own nested Clausula class, so the two entry types share an element name but not a
 * layout. Each structure appends its definitions in its constructor and records the start index
 * that comes back. The getters read that start plus a fixed offset, always passing false and
 * casting to a boxed Long, Double or String, so no getter in the file unboxes.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IModifyClausesSupplyUnitRequest extends Request, IValidable {
	
	public ClausesList getClausesList() throws InvalidRequest;
	
	public ClausesListDel getClausesListDel() throws InvalidRequest;
	
	/**
	 * As an interface member this class is implicitly static. Slot +0 is ClausesList and +1 is
	 * ClausesListDel, following the order of the complexDefinitions array.
	 */
	public class __ModifyClausesSupplyUnit__ extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected __ModifyClausesSupplyUnit__(String strName,
				boolean bRepeatable, boolean bMandatory) {			

			super(strName, bMandatory, bRepeatable);
			
			// The children are created through their public no-argument constructors, so each one
			// installs its own arranger before it is appended.
			ExchangeStructure complexDefinitions[] = {
					new ClausesList(),
					new ClausesListDel()};			

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __ModifyClausesSupplyUnit__() {
			this("modifyClausesSupplyUnit", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Returns instance 0 of the clausesList child; getClausesListDel does the same for the
		 * next slot.
		 */
		public ClausesList getClausesList() throws InvalidRequest {
			return (ClausesList) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(0);
		}
		
		public ClausesListDel getClausesListDel() throws InvalidRequest{
			return (ClausesListDel) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}

	}

	
	public static class ClausesList extends ExchangeStructure{

		private int nInitialComplexDefinition;

		protected ClausesList(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// A single child definition, so the count and the indexed getter below both read slot
			// nInitialComplexDefinition + 0.
			ExchangeStructure[] complexDefinitions = { new Clausula() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ClausesList() {
			this("clausesList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Pairs with getClausula, which reads instance n of the same slot.
		 */
		public int getClausulaCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0)
					.readInstanceCount();
		}

		public Clausula getClausula(int n) throws InvalidRequest {
			return (Clausula) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(n);
		}
	
		/**
		 * Entry type for clausesList only; ClausesListDel declares its own, narrower Clausula.
		 */
		public static class Clausula extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected Clausula(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Getter offsets 0 to 21 follow this array; for example, getCodigo reads 10
				// (codigo) and getAction reads 21, the last entry (action). Nine entries pass a
				// third argument of true: n_unidad_sumin, cod_tipo_limite, cod_unidad,
				// cod_periodo, cod_tipo_penaliz, cod_condicion, codigo, cod_formula_cantidad and
				// action. Adding or removing an entry shifts every later offset.
				ExchangeVariable simpleDefinitions[] = {
						new ExchangeVariable_Long("n_unidad_sumin", "Id de la tabla cencmb_unidad_sumin", true),
						new ExchangeVariable_String("cod_tipo_limite", "", true),
						new ExchangeVariable_Long("cod_unidad","", true),
						new ExchangeVariable_Double("cod_formula", ""),
						new ExchangeVariable_Double("valor", ""),
						new ExchangeVariable_String("cod_periodo", "", true),
						new ExchangeVariable_String("cod_tipo_penaliz", "", true),
						new ExchangeVariable_String("cod_condicion", "", true),
						new ExchangeVariable_Double("val_max", "Valor maximo"),
						new ExchangeVariable_Double("val_min", "Valor minimo"),
						new ExchangeVariable_String("codigo", "Codigo para la cláusula TOP", true),
						new ExchangeVariable_Double("cod_formula_cantidad", "Cantidad a pagar por la clausula TOP", true),
						new ExchangeVariable_String("vigencia_derechos_top", "Vigencia para ejercer derechos sobre clausula TOP"),
						new ExchangeVariable_String("cod_vigencia_make_up", "Vigencia para ejercer derechos sobre clausula TOP"),
						new ExchangeVariable_String("cod_vigencia_carry_forward", "Vigencia para ejercer derechos sobre clausula TOP"),
						new ExchangeVariable_String("tipo_recuperacion", "Tipo recuperacion derechos tras ejecutar clausula TOP"),
						new ExchangeVariable_Double("valor_recuperacion", "Valor recuperacion derechos tras ejecutar clausula TOP"),
						new ExchangeVariable_Double("cod_formula_recuperacion",""),
						new ExchangeVariable_String("reparto_us", "Clausula Top asociada a una unidad de suministro"),
						new ExchangeVariable_Long("n_clausula_top_us", "Id de la tabla cencmb_clausula_top_us"),
						new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla cencmb_clausula_top_us. Sirve a la hora de borrar"),
						new ExchangeVariable_String("action","", true)
						};
				// The returned start index is kept so that the getters can add their fixed offsets
				// to it.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Clausula() {
				this("clausula", false, true);
				writeArranger(new StructureArrangerNudeImpl(
						this));
			}

			public Long getNUnidadSumin() throws InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			
			public String getCodTipoLimite() throws InvalidRequest{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
			public Long getCodUnidad() throws InvalidRequest{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			
			/**
			 * cod_formula is declared with ExchangeVariable_Double, which is why this getter casts
			 * to Double.
			 */
			public Double getCodFormula() throws InvalidRequest{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			
			public Double getValor() throws InvalidRequest{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			
			public String getCodPeriodo() throws InvalidRequest{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
			
			public String getCodTipoPenaliz() throws InvalidRequest{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}
			
			public String getCodCondicion() throws InvalidRequest{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}
			
			public Double getValMax() throws InvalidRequest{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}
			
			public Double getValMin() throws InvalidRequest{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}
			
			public String getCodigo() throws InvalidRequest{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}
			
			/**
			 * Offset 11 is cod_formula_cantidad, also a Double definition, and one of the entries
			 * created with the extra true argument.
			 */
			public Double getCodFormulaCantidad() throws InvalidRequest{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}
			
			public String getVigenciaDerechosTop() throws InvalidRequest{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
			}
			
			public String getCodVigenciaMakeUp() throws InvalidRequest{
				return  (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
			}
			
			public String getCodVigenciaCarryForward() throws InvalidRequest{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
			}
			
			public String getTipoRecuperacion() throws InvalidRequest{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
			}
			
			public Double getValorRecuperacion() throws InvalidRequest{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
			}
			
			public Double getCodFormulaRecuperacion() throws InvalidRequest{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
			}
			
			public String getRepartoUs() throws InvalidRequest{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
			}
			
			/**
			 * Offsets 19 and 20 hold the same two keys that ClausesListDel.Clausula defines at its
			 * offsets 0 and 1.
			 */
			public Long getNClausulaTopUs() throws InvalidRequest{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
			}
			
			public Long getOptimistLock() throws InvalidRequest{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
			}
			
			/**
			 * Offset 21 is the last entry of the array, so it stays correct only while nothing is
			 * appended after action.
			 */
			public String getAction() throws InvalidRequest{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
			}
			
		}
	}

	
	/**
	 * Has the same shape as ClausesList, but inside this class the simple name Clausula, in new
	 * Clausula() and in the casts, resolves to ClausesListDel.Clausula.
	 */
	public static class ClausesListDel extends ExchangeStructure{

		private int nInitialComplexDefinition;

		protected ClausesListDel(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new Clausula() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ClausesListDel() {
			this("clausesListDel", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public int getClausulaCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0)
					.readInstanceCount();
		}

		public Clausula getClausula(int n) throws InvalidRequest {
			return (Clausula) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(n);
		}
	
		public static class Clausula extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected Clausula(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Both fields are created with the extra true argument; n_clausula_top_us is at
				// offset 0 and optimist_lock at 1.
				ExchangeVariable simpleDefinitions[] = {
						new ExchangeVariable_Long("n_clausula_top_us", "Id de la tabla cencmb_clausula_top_us", true),
						new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla cencmb_clausula_top_us. Sirve a la hora de borrar", true)
						};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Clausula() {
				// Uses the same element name, clausula, as ClausesList.Clausula; they are told
				// apart only by the list that contains them.
				this("clausula", false, true);
				writeArranger(new StructureArrangerNudeImpl(
						this));
			}

			public Long getNClausulaTopUs() throws InvalidRequest{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			
			public Long getOptimistLock() throws InvalidRequest{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
		}
	}
}
