/*
 * Describes the input of a request named CcConsume_Input as a tree of exchange structures and
 * gives typed read access to it. The root structure __CcConsumeInput__ registers three header
 * fields (a central code, a date and a company code) and four list structures. Each list wraps one
 * repeatable entry template whose fields are Long, Date or Double variables. Every constructor
 * keeps the base index returned by appendSimpleDefinitions or appendComplexDefinitions, and every
 * getter reads the definition at that base plus a fixed offset, so the offsets must follow the
 * order of the definition arrays. Callers go from a root getter to a list, then loop with its
 * count and indexed getter to reach each entry's fields.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICcConsumeInputRequest extends
		Request, IValidable {

	public ConsumesPrevistosList getConsumesPrevistosList() throws InvalidRequest;

	public static class ConsumesPrevistosList extends ExchangeStructure2 {

		/**
		 * Position at which the entry template was appended among this structure's complex
		 * definitions; both accessors add 0 to it because the list holds exactly one template.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Shared by the public constructor; registers the Consume template as the only complex
		 * definition, so the list's content is a series of Consume instances read through that one
		 * definition.
		 */
		protected ConsumesPrevistosList (java.lang.String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bRepeatable, bMandatory);

			ExchangeStructure simpleDefinitions[] = {
					new Consume()
			};

			// The returned base index is stored rather than assuming 0, so the accessors do not
			// depend on how many complex definitions existed before this call.
			this.nInitialComplexDefinition = this.appendComplexDefinitions(simpleDefinitions);

		}

		/**
		 * Builds the list under the name consumesPrevistosList with repeatable and mandatory both
		 * false, and installs the arranger only after the protected constructor has appended its
		 * definitions.
		 */
		public ConsumesPrevistosList () {

			this ("consumesPrevistosList", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));

		}

		/**
		 * Serves as the loop bound for getConsume: valid indexes run from 0 to this count minus
		 * one.
		 */
		public int getConsumeCount () throws InvalidRequest {
			return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * The cast holds because the only template registered at this offset is a Consume.
		 */
		public Consume getConsume (int nIndex) throws InvalidRequest {
			return (Consume) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		/**
		 * One repeatable entry (name consume, repeatable true, mandatory false) carrying two Long
		 * fields.
		 */
		public static class Consume extends ExchangeStructure2 {

			private int nInitialSimpleDefinition;

			protected Consume (java.lang.String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bRepeatable, bMandatory);

				// The order here fixes the offsets the getters use: n_consumos_previstos is base+0
				// and optimist_lock is base+1, so inserting or reordering a variable shifts both.
				ExchangeVariable simpleDefinitions[] = {
						new ExchangeVariable_Long("n_consumos_previstos", "Código del consumo mix"),
						new ExchangeVariable_Long("optimist_lock", "Optimist lock de la tabla")
				};

				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

			}

			public Consume () {

				this ("consume", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));

			}

			public java.lang.Long getNConsumosPrevistos ()
					throws InvalidRequest {
				// The value read is cast to Long to match the ExchangeVariable_Long defined at
				// this offset; if the definition type and the cast disagreed, the cast would throw
				// ClassCastException.
				return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
			}

			public java.lang.Long getOptimistLock ()
					throws InvalidRequest {
				return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
			}

		}

	}

	public ConsumesMixList getConsumesMixList() throws InvalidRequest;

	/**
	 * Same layout as ConsumesPrevistosList, wrapping repeatable ConsumeMix entries under the name
	 * consumesMixList.
	 */
	public static class ConsumesMixList extends ExchangeStructure2 {

		private int nInitialComplexDefinition;

		protected ConsumesMixList (java.lang.String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bRepeatable, bMandatory);

			ExchangeStructure simpleDefinitions[] = {
					new ConsumeMix()
			};

			this.nInitialComplexDefinition = this.appendComplexDefinitions(simpleDefinitions);

		}

		public ConsumesMixList () {

			this ("consumesMixList", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));

		}

		public int getConsumeMixCount () throws InvalidRequest {
			return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		}

		public ConsumeMix getConsumeMix (int nIndex) throws InvalidRequest {
			return (ConsumeMix) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		public static class ConsumeMix extends ExchangeStructure2 {

			private int nInitialSimpleDefinition;

			protected ConsumeMix (java.lang.String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bRepeatable, bMandatory);

				// Nine variables give offsets 0 to 8 in this order, for example central is base+2
				// and porcentaje is base+8; fec_hor_consumo_mix is a Date, porcentaje a Double and
				// the rest Long, and each getter's cast follows that type.
				ExchangeVariable simpleDefinitions[] = {
						new ExchangeVariable_Long("n_mix_consumos_contable", "Código del consumo mix"),
						new ExchangeVariable_Long("optimist_lock", "Optimist lock de la tabla"),
						new ExchangeVariable_Long("central", "Código de la central", true),
						new ExchangeVariable_Long("grupo", "Código del grupo", true),
						new ExchangeVariable_Long("tipo_combustible", "Tipo de combustible", true),
						new ExchangeVariable_Long("subtipo_combustible", "Subtipo de combustible", true),
						new ExchangeVariable_Long("combustible", "Combustible"),
						new ExchangeVariable_Date("fec_hor_consumo_mix", "Fecha del consumo mix", true),
						new ExchangeVariable_Double("porcentaje", "Porcentaje del consumo mix", true)
				};

				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

			}

			public ConsumeMix () {

				this ("consumeMix", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));

			}

			public java.lang.Long getNMixConsumosContable ()
					throws InvalidRequest {
				// Offset 0 is n_mix_consumos_contable, the first variable in the array above.
				return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
			}

			public java.lang.Long getOptimistLock ()
					throws InvalidRequest {
				return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
			}

			public java.lang.Long getCentral ()
					throws InvalidRequest {
				return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
			}

			public java.lang.Long getGrupo ()
					throws InvalidRequest {
				return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
			}

			public java.lang.Long getTipoCombustible ()
					throws InvalidRequest {
				return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
			}

			public java.lang.Long getSubtipoCombustible ()
					throws InvalidRequest {
				return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
			}

			public java.lang.Long getCombustible ()
					throws InvalidRequest {
				return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
			}

			public java.util.Date getFecHorConsumoMix ()
					throws InvalidRequest {
				// Offset 7 is the ExchangeVariable_Date, so the value is cast to java.util.Date.
				return (java.util.Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
			}

			public java.lang.Double getPorcentaje ()
					throws InvalidRequest {
				// Offset 8 is the last variable, the only Double in this entry.
				return (java.lang.Double) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
			}

		}

	}

	public ConsumesCCEEList getConsumesCCEEList() throws InvalidRequest;

	/**
	 * Same pattern again, for repeatable ConsumeCCEE entries under the name consumesCCEEList.
	 */
	public static class ConsumesCCEEList extends ExchangeStructure2 {

		private int nInitialComplexDefinition;

		protected ConsumesCCEEList (java.lang.String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bRepeatable, bMandatory);

			ExchangeStructure simpleDefinitions[] = {
					new ConsumeCCEE()
			};

			this.nInitialComplexDefinition = this.appendComplexDefinitions(simpleDefinitions);

		}

		public ConsumesCCEEList () {

			this ("consumesCCEEList", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));

		}

		public int getConsumeCCEECount () throws InvalidRequest {
			return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		}

		public ConsumeCCEE getConsumeCCEE (int nIndex) throws InvalidRequest {
			return (ConsumeCCEE) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		public static class ConsumeCCEE extends ExchangeStructure2 {

			private int nInitialSimpleDefinition;

			protected ConsumeCCEE (java.lang.String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bRepeatable, bMandatory);

				// Six variables, offsets 0 to 5: four Long values, then the Date at base+4 and the
				// Double at base+5, which getFecHorConsumoEspecifico and getConsumoEspecifico
				// read.
				ExchangeVariable simpleDefinitions[] = {
						new ExchangeVariable_Long("n_ccee_contable", "Código del consumo específico"),
						new ExchangeVariable_Long("optimist_lock", "Optimist lock de la tabla"),
						new ExchangeVariable_Long("central", "Código de la central", true),
						new ExchangeVariable_Long("grupo", "Código del grupo", true),
						new ExchangeVariable_Date("fec_hor_consumo_especifico", "Fecha del consumo específico", true),
						new ExchangeVariable_Double("consumo_especifico", "Valor del consumo específico", true)
				};

				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

			}

			public ConsumeCCEE () {

				this ("consumeCCEE", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));

			}

			public java.lang.Long getNCceeContable ()
					throws InvalidRequest {
				return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
			}

			public java.lang.Long getOptimistLock ()
					throws InvalidRequest {
				return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
			}

			public java.lang.Long getCentral ()
					throws InvalidRequest {
				return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
			}

			public java.lang.Long getGrupo ()
					throws InvalidRequest {
				return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
			}

			public java.util.Date getFecHorConsumoEspecifico ()
					throws InvalidRequest {
				return (java.util.Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
			}

			public java.lang.Double getConsumoEspecifico ()
					throws InvalidRequest {
				return (java.lang.Double) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
			}

		}

	}

	public ConsumesProduccionList getConsumesProduccionList() throws InvalidRequest;

	/**
	 * List wrapper for repeatable ConsumeProduccion entries under consumesProduccionList, laid out
	 * like the other three lists.
	 */
	public static class ConsumesProduccionList extends ExchangeStructure2 {

		private int nInitialComplexDefinition;

		protected ConsumesProduccionList (java.lang.String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bRepeatable, bMandatory);

			ExchangeStructure simpleDefinitions[] = {
					new ConsumeProduccion()
			};

			this.nInitialComplexDefinition = this.appendComplexDefinitions(simpleDefinitions);

		}

		public ConsumesProduccionList () {

			this ("consumesProduccionList", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));

		}

		public int getConsumeProduccionCount () throws InvalidRequest {
			return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		}

		public ConsumeProduccion getConsumeProduccion (int nIndex) throws InvalidRequest {
			// The index goes straight to readInstance, so the caller bounds it with
			// getConsumeProduccionCount.
			return (ConsumeProduccion) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(
					nIndex);
		}

		public static class ConsumeProduccion extends ExchangeStructure2 {

			private int nInitialSimpleDefinition;

			protected ConsumeProduccion (java.lang.String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bRepeatable, bMandatory);

				// Seven variables, offsets 0 to 6; unlike ConsumeCCEE, the Double
				// produccion_prevista (base+4) comes before the Date fec_produccion_prevista
				// (base+5), and cod_unidad is the last Long at base+6.
				ExchangeVariable simpleDefinitions[] = {
						new ExchangeVariable_Long("n_produccion_contable", "Código del consumo específico"),
						new ExchangeVariable_Long("optimist_lock", "Optimist lock de la tabla"),
						new ExchangeVariable_Long("central", "Código de la central", true),
						new ExchangeVariable_Long("grupo", "Código del grupo", true),
						new ExchangeVariable_Double("produccion_prevista", "Valor del consumo específico", true),
						new ExchangeVariable_Date("fec_produccion_prevista", "Fecha producción prevista", true),
						new ExchangeVariable_Long("cod_unidad", "Codigo de la unidad", true)
				};

				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

			}

			public ConsumeProduccion () {

				this ("consumeProduccion", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));

			}

			public java.lang.Long getNProduccionContable ()
					throws InvalidRequest {
				return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
			}

			public java.lang.Long getOptimistLock ()
					throws InvalidRequest {
				return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
			}

			public java.lang.Long getCentral ()
					throws InvalidRequest {
				return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
			}

			public java.lang.Long getGrupo ()
					throws InvalidRequest {
				return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
			}

			public java.lang.Double getProduccionPrevista ()
					throws InvalidRequest {
				return (java.lang.Double) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
			}

			public java.util.Date getFecProduccionPrevista ()
					throws InvalidRequest {
				return (java.util.Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
			}

			public java.lang.Long getCodUnidad ()
					throws InvalidRequest {
				// cod_unidad is the last of the seven variables, base+6.
				return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
			}

		}

	}

	public java.lang.Long getCodCentral() throws InvalidRequest;

	public java.util.Date getFecha() throws InvalidRequest;

	public java.lang.Long getCodEmpresa() throws InvalidRequest;

	/**
	 * Root structure of the request, named CcConsume_Input; holds the three header fields and the
	 * four lists and offers getters with the same signatures as the interface's.
	 */
	public static class __CcConsumeInput__ extends ExchangeStructure2 {

		/**
		 * Base index of the three header variables.
		 */
		private int nInitialSimpleDefinition;

		private int nInitialComplexDefinition;

		protected __CcConsumeInput__ (java.lang.String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bRepeatable, bMandatory);

			// Header fields in offset order: cod_central (Long, base+0), fecha (Date, base+1) and
			// cod_empresa (Long, base+2).
			ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_Long("cod_central", "COD_CENTRAL", true),
					new ExchangeVariable_Date("fecha", "fecha de Ratio Contable", true),
					new ExchangeVariable_Long("cod_empresa", "empresa", true)
			};

			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

			// Each list is a single non-repeatable child, and its position here is its offset:
			// previstos 0, mix 1, CCEE 2, produccion 3; the four list getters below depend on this
			// order.
			ExchangeStructure complexDefinitions[] = {
					new ConsumesPrevistosList(),
					new ConsumesMixList(),
					new ConsumesCCEEList(),
					new ConsumesProduccionList()
			};

			// Kept apart from nInitialSimpleDefinition because simple and complex definitions are
			// appended and indexed independently.
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

		}

		public __CcConsumeInput__ () {

			this ("CcConsume_Input", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));

		}

		public ConsumesPrevistosList getConsumesPrevistosList() throws InvalidRequest {
			// The list structure is not repeatable, so its first instance is read with index 0;
			// the entries inside it are then reached through getConsumeCount and getConsume.
			return (ConsumesPrevistosList) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}

		public ConsumesMixList getConsumesMixList() throws InvalidRequest {
			return (ConsumesMixList) this.readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
		}

		public ConsumesCCEEList getConsumesCCEEList() throws InvalidRequest {
			return (ConsumesCCEEList) this.readFinalStructureForRead(this.nInitialComplexDefinition + 2).readInstance(0);
		}

		public ConsumesProduccionList getConsumesProduccionList() throws InvalidRequest {
			// Offset 3 is ConsumesProduccionList, the last of the four complex definitions.
			return (ConsumesProduccionList) this.readFinalStructureForRead(this.nInitialComplexDefinition + 3).readInstance(0);
		}

		public java.lang.Long getCodCentral() throws InvalidRequest {
			return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}

		public java.util.Date getFecha() throws InvalidRequest {
			return (java.util.Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
		}

		public java.lang.Long getCodEmpresa() throws InvalidRequest {
			// Offset 2 is cod_empresa, the third header variable.
			return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
		}

	}

}
