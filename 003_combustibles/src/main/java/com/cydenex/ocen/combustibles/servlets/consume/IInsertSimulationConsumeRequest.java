/*
 * Describes the request for inserting a consume simulation as a tree of exchange structures: an
 * outer structure named insertSimulationConsume holds one nested Data structure, and Data holds 36
 * typed simple fields. Each constructor registers its definitions with the ExchangeStructure base,
 * keeps the base index that registration returns, and then installs a StructureArrangerNudeImpl.
 * The getters read values back at that base index plus a fixed position. The order of each
 * definition array and the index used in each getter must therefore stay in step.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface IInsertSimulationConsumeRequest extends Request, IValidable {

	/**
	 * Same signature as __InsertSimulationConsume__.getData below, which fetches Data as instance
	 * 0 of its only complex definition.
	 */
	Data	getData()	throws InvalidRequest;

	/**
	 * Nested types in an interface are implicitly public and static, so Data can be built without
	 * an outer instance. It holds the simulation's fields as 36 simple definitions: Long
	 * identifiers, two dates, unit and strategy codes, Double limits and percentages, Boolean
	 * switches, and free-text warnings and observations.
	 */
	class Data extends ExchangeStructure {

		/**
		 * Takes repeatable before mandatory but hands them to the superclass as mandatory, then
		 * repeatable; the public constructor passes false for both, so the order makes no
		 * difference there. Unlike the public constructor, this one installs no arranger.
		 */
		protected Data(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// This local array shadows the inherited simpleDefinitions field that the getters
			// index. Its element order fixes each getter's position, so inserting or reordering an
			// entry shifts every later getter. Only the two date entries pass the extra true
			// argument.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("n_simulacion", "Identificador de la simulacion")
				,	new ExchangeVariable_Long("optimist_lock", "Optimist lock")
				,	new ExchangeVariable_Long("n_unidad_sumin", "n_unidad_suministro")
				,	new ExchangeVariable_Long("n_agrupacion_sumin", "Agrupacion de U. Suministro")
				,	new ExchangeVariable_Date("fec_sim_desde", "Fecha Inicio de la Simulación", true)
				,	new ExchangeVariable_Date("fec_sim_hasta", "Fecha Fin de la Simulación", true)
				,	new ExchangeVariable_Long("cod_unidad", "Unidad de los consumos, nominaciones y cantidades")
				,	new ExchangeVariable_String("cod_term_en", "Término de energía")
				,	new ExchangeVariable_Double("cdg_max_valor", "Valor cdg máximo")
				,	new ExchangeVariable_Double("cdg_inicial", "CDG inicial")
				,	new ExchangeVariable_Double("cdg_ini_porcent_cmd", "")
				,	new ExchangeVariable_Double("cmd_valor", "")
				,	new ExchangeVariable_Double("cdg_objetivo", "CDG objetivo fecha final")
				,	new ExchangeVariable_Double("cdg_porcentaje", "Porcentaje sobre cmd")
				,	new ExchangeVariable_Double("cdg_min_objetivo", "CDG objetivo mínimo fecha final")
				,	new ExchangeVariable_Double("cdg_min_porcentaje", "Porcentaje sobre cmd")
				,	new ExchangeVariable_String("estrategia_nom", "Descripción de la estrategia de nominación")
				,	new ExchangeVariable_Double("cor_max_cdg_valor", "Corrección máxima Valor")
				,	new ExchangeVariable_Boolean("cor_max_cdg_activo", "Activación MAX CDG")
				,	new ExchangeVariable_Double("banera_valor", "Límite bañera")
				,	new ExchangeVariable_Boolean("banera_activo", "Activación bañera")
				,	new ExchangeVariable_Boolean("arg_activo", "Activación Ascenso Rápido Gratis")
				,	new ExchangeVariable_Double("desact_banera_valor", "Valor desactivación automática bañera")
				,	new ExchangeVariable_Boolean("desact_banera_act", "Desactivación bañera")
				,	new ExchangeVariable_Double("nomin_max_valor", "Nominación máxima")
				,	new ExchangeVariable_Double("nomin_max_porcent_cmd", "Porcentaje nominación sobre cmd")
				,	new ExchangeVariable_Double("nomin_max_porcent_media", "Porcentaje nominacion sobre media")
				,	new ExchangeVariable_Double("cons_max_valor", "Nominación máxima")
				,	new ExchangeVariable_Double("cons_max_porcent_cmd", "Porcentaje nominación sobre cmd")
				,	new ExchangeVariable_Double("cons_max_porcent_media", "Porcentaje nominacion sobre media")
				,	new ExchangeVariable_Double("cdg_min_valor", "Valor mínimo fecha actual")
				,	new ExchangeVariable_Double("cdg_min_calc", "Minimo valor del CDG objetivo calculado en la simulacion")
				,	new ExchangeVariable_Double("cdg_min_porcent", "Porcentaje cdg mínimo sobre porcentaje")
				,	new ExchangeVariable_String("avisos", "Avisos generados en la simulación")
				,	new ExchangeVariable_String("observaciones", "Observaciones de la simulación")
				,	new ExchangeVariable_Double("regul_cdg", "Valor de la regularización del CDG")
			};
			// The value returned here is the base index that every getter adds its fixed position
			// to.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Data() {
			this("data", false, false);
			// The arranger is built from this only after the constructor chain has appended all 36
			// definitions.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Each getter reads the entry at base plus its position in the array and casts it to the
		 * Java type matching that entry's ExchangeVariable kind; position 0 is n_simulacion, a
		 * Long.
		 */
		public Long	getNSimulacion()	throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public Long	getOptimistLock()	throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public Long	getNUnidadSumin()	throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public Long	getNAgrupacionSumin()	throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		/**
		 * Positions 4 and 5 are the ExchangeVariable_Date entries fec_sim_desde and fec_sim_hasta,
		 * so the value is cast to java.util.Date.
		 */
		public Date	getFecSimDesde()	throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public Date	getFecSimHasta()	throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		public Long	getCodUnidad()	throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		public String	getCodTermEn()	throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}

		public Double	getCdgMaxValor()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}

		public Double	getCdgInicial()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}

		public Double	getCdgIniPorcentCmd()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}

		public Double	getCmdValor()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
		}

		public Double	getCdgObjetivo()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
		}

		public Double	getCdgPorcentaje()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
		}

		public Double	getCdgMinObjetivo()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
		}

		public Double	getCdgMinPorcentaje()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
		}

		public String	getEstrategiaNom()	throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
		}

		public Double	getCorMaxCdgValor()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
		}

		/**
		 * Position 18, cor_max_cdg_activo, is declared with ExchangeVariable_Boolean, hence the
		 * Boolean cast; the same holds for positions 20, 21 and 23.
		 */
		public Boolean	getCorMaxCdgActivo()	throws InvalidRequest {
			return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
		}

		public Double	getBaneraValor()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
		}

		public Boolean	getBaneraActivo()	throws InvalidRequest {
			return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
		}

		public Boolean	getArgActivo()	throws InvalidRequest {
			return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
		}

		public Double	getDesactBaneraValor()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
		}

		public Boolean	getDesactBaneraAct()	throws InvalidRequest {
			return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false);
		}

		public Double	getNominMaxValor()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24], false);
		}

		public Double	getNominMaxPorcentCmd()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 25], false);
		}

		public Double	getNominMaxPorcentMedia()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 26], false);
		}

		public Double	getConsMaxValor()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 27], false);
		}

		public Double	getConsMaxPorcentCmd()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 28], false);
		}

		public Double	getConsMaxPorcentMedia()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 29], false);
		}

		public Double	getCdgMinValor()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 30], false);
		}

		public Double	getCdgMinCalc()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 31], false);
		}

		public Double	getCdgMinPorcent()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 32], false);
		}

		public String	getAvisos()	throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 33], false);
		}

		public String	getObservaciones()	throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 34], false);
		}

		/**
		 * Last entry: with 36 definitions the positions run 0 to 35, so regul_cdg is read at base
		 * plus 35, and a field appended to the array would take position 36.
		 */
		public Double	getRegulCdg()	throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 35], false);
		}
		/**
		 * Set once in the constructor from appendSimpleDefinitions and only read afterwards.
		 */
		private int nInitialSimpleDefinition;

	}
	/**
	 * Outer structure named insertSimulationConsume; it declares no simple fields and one complex
	 * definition, a single Data.
	 */
	class __InsertSimulationConsume__ extends ExchangeStructure {

		protected __InsertSimulationConsume__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new Data()
			};
			// The returned base index locates the Data definition in the inherited complex list;
			// getData adds 0 to it.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __InsertSimulationConsume__() {
			this("insertSimulationConsume", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Looks up the complex definition at base plus 0 and returns its instance at index 0, cast
		 * to Data, the only type registered at that position.
		 */
		public Data getData() throws InvalidRequest {
			return (Data) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		private int nInitialComplexDefinition;
	}

}
