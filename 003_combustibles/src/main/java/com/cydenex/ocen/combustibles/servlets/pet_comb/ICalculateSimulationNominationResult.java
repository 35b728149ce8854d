/*
 * Describes the result of a calculateSimulationNomination call as a tree of ExchangeStructure
 * nodes from the isf.servlets framework. The top node holds one Double named nomination and two
 * child structures, simulationList and simulationResult. simulationList holds simulationDetail
 * entries of 81 typed fields each, and simulationResult holds 13 summary fields. Each constructor
 * registers its field or child definitions with appendSimpleDefinitions or
 * appendComplexDefinitions and keeps the returned base offset. Every setter then finds its slot as
 * that base plus a fixed position. Callers build child structures and hand them to the parent's
 * setter or add method.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Result of a calculateSimulationNomination call
 *
 */
public interface ICalculateSimulationNominationResult extends Result,IValidable {

	/**
	 * Carries the list of simulation detail rows. The nested root class below has a method with
	 * this same signature, which writes complex slot base + 0.
	 */
	public void setSimulationList(SimulationList simulationList)
		throws InvalidResult;

	/**
	 * Carries the single summary block. The matching method in the nested root class writes
	 * complex slot base + 1.
	 */
	public void setSimulationResult(SimulationResult simulationResult)
		throws InvalidResult;

	/**
	 * Takes a boxed Double rather than a primitive double, so the parameter type allows null,
	 * unlike the two int setters of SimulationDetail.
	 */
	public void setNomination(Double value)
		throws InvalidResult;

	/**
	 * A class nested in an interface is implicitly public and static, so it can be instantiated
	 * without any object that implements the interface. Its no-arg constructor names the node
	 * "calculateSimulationNomination" and registers one simple field and two child structures.
	 */
	class __CalculateSimulationNomination__ extends ExchangeStructure {

		/**
		 * Holds the base offset returned by appendSimpleDefinitions. setNomination adds position 0
		 * to it to reach its slot.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Holds the base offset returned by appendComplexDefinitions. setSimulationList adds 0 to
		 * it and setSimulationResult adds 1.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Protected, so outside this package only subclasses can choose a different name or
		 * different flags. Other callers go through the public no-arg constructor.
		 */
		protected __CalculateSimulationNomination__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The flags reach super as mandatory first and repeatable second, which is the reverse
			// of this constructor's own parameter order. Keep that order when adding callers or
			// changing the super call.
			super(strName, bMandatory, bRepeatable);
			// This local array shadows the inherited simpleDefinitions field. The setters later
			// read the inherited field through this., so the position comments in the array must
			// match the offsets the setters add.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Double("nomination", "Nominación para la fecha pasada al handle [Sólo se devuelve cuando se llama desde u_panel_reuqest_detail]") // 0
			};
			// The setters add their fixed position to this stored value, so every slot moves with
			// the base. For example, a returned base of 0 makes setNomination write slot 0 + 0 =
			// 0, and a base of 2 would make it write slot 2.
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// The order in this array is binding. SimulationList must stay at position 0 and
			// SimulationResult at position 1, because setSimulationList and setSimulationResult
			// hard-code those two offsets.
			ExchangeStructure[] complexDefinitions = {
				new SimulationList(), // 0
				new SimulationResult() // 1
			};
			// Complex children get their own counter because they are indexed in
			// complexDefinitions, an array separate from simpleDefinitions. The two bases are
			// therefore independent.
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * The public entry point for building a result. It fixes the node name, passes false for
		 * both flags, and installs an arranger.
		 */
		public __CalculateSimulationNomination__() {
			this("calculateSimulationNomination", false, false);
			// The arranger is written only on this no-arg path, after the protected constructor
			// has registered every definition. A subclass that calls the protected constructor
			// directly does not run this call.
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Puts the given list into complex slot base + 0, using the same read, write and update
		 * steps as the other complex setter.
		 */
		public void setSimulationList(SimulationList simulationList)
			throws InvalidResult {
			// readFinalStructureForWrite receives the absolute slot number, base + 0, not the
			// position within the constructor's local array.
			ExchangeStructure structureToModify =
				this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
			// Calls writeOnlyInstance on the slot's structure, whereas SimulationList uses
			// addInstance and removeInstance for its detail entries.
			structureToModify.writeOnlyInstance(simulationList);
			// After the write, the parent is told which complex definition changed. This index
			// must stay identical to the one given to readFinalStructureForWrite, or a different
			// child would be refreshed than the one written.
			this.updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Same three steps as setSimulationList, but for complex slot base + 1, the
		 * SimulationResult position registered in the constructor.
		 */
		public void setSimulationResult(SimulationResult simulationResult)
			throws InvalidResult {
			ExchangeStructure structureToModify =
				this.readFinalStructureForWrite(this.nInitialComplexDefinition + 1);
			structureToModify.writeOnlyInstance(simulationResult);
			// Uses the same +1 offset as the read above, keeping the refresh paired with the
			// written child.
			this.updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 1]);
		}

		/**
		 * Writes the only simple field of the root node. The value goes into the inherited
		 * definition at base + 0, and then that same definition is passed to
		 * updateSimpleStructure.
		 */
		public void setNomination(Double value)
			throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], value);
			// The write and the update must name the same slot. Changing one offset without the
			// other would refresh a field other than the one just written.
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}
	}

	/**
	 * Holds only child definitions and no simple fields, so it keeps just a complex base offset.
	 * Its no-arg constructor names the node "simulationList".
	 */
	class SimulationList extends ExchangeStructure {

		/**
		 * Base offset from appendComplexDefinitions. Both the add and the remove method act on
		 * slot base + 0.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Registers exactly one child definition, a new SimulationDetail at position 0. The add
		 * and remove methods rely on that position.
		 */
		protected SimulationList(String strName, boolean bRepeatable, boolean bMandatory) {
			// As in the root node, mandatory is passed to super before repeatable, the reverse of
			// this constructor's parameter order.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new SimulationDetail() // 0
			};
			// For example, a returned base of 0 makes addSimulationDetail and
			// removeSimulationDetail both work on complex slot 0.
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Mirrors the root node: false for both flags, then an arranger attached after all
		 * definitions are registered.
		 */
		public SimulationList() {
			this("simulationList", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Calls addInstance on the detail slot's structure, unlike the root node's setters, which
		 * call writeOnlyInstance. It then refreshes the same child definition.
		 */
		public void addSimulationDetail(SimulationDetail simulationDetail)
			throws InvalidResult {
			ExchangeStructure structureToModify =
				this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
			// The detail object is passed as given. Build it with SimulationDetail's public
			// constructor and setters.
			structureToModify.addInstance(simulationDetail);
			this.updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * The index is passed unchanged to removeInstance, which alone decides what a negative or
		 * out-of-range value does.
		 */
		public void removeSimulationDetail(int index)
			throws InvalidResult {
			ExchangeStructure structureToModify =
				this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
			structureToModify.removeInstance(index);
			// Ends with the same notification as addSimulationDetail, on the same child definition
			// at base + 0.
			this.updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Declared public static inside SimulationList, so callers can construct a detail on its
		 * own, without a SimulationList instance, before passing it to addSimulationDetail. It
		 * holds 81 typed simple fields with one setter each.
		 */
		public static class SimulationDetail extends ExchangeStructure {

			/**
			 * Base offset for the 81 simple fields. The setters add positions 0 through 80 to it.
			 */
			private int nInitialSimpleDefinition;

			protected SimulationDetail(String strName, boolean bRepeatable, boolean bMandatory) {
				// The flag order is swapped into super here too: mandatory first, repeatable
				// second.
				super(strName, bMandatory, bRepeatable);
				// The position comments in this array are the contract with the setters below.
				// Inserting a field anywhere but the end would shift every later position, and
				// each setter after it would write a different field. Most entries are Double;
				// positions 4 and 23 are Int, 21 and 22 are Date, and 10 to 13, 16, 32 to 35, 43
				// and 55 are String.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Double("alm_gnl", ""), // 0
					new ExchangeVariable_Double("alm_gratis", ""), // 1
					new ExchangeVariable_Double("alm_imput_gnl", ""), // 2
					new ExchangeVariable_Double("alm_imput_pcs", ""), // 3
					new ExchangeVariable_Int("boo_banera", ""), // 4
					new ExchangeVariable_Double("cdg", ""), // 5
					new ExchangeVariable_Double("cons_hasta_fin_mes", ""), // 6
					new ExchangeVariable_Double("cons_hasta_min_cdg", ""), // 7
					new ExchangeVariable_Double("cons_max", ""), // 8
					new ExchangeVariable_Double("cons_min_hasta_ayer", ""), // 9
					new ExchangeVariable_String("cons_prev_term", ""), // 10
					new ExchangeVariable_String("cons_prev_unidad", ""), // 11
					new ExchangeVariable_String("cons_real_term", ""), // 12
					new ExchangeVariable_String("cons_real_unidad", ""), // 13
					new ExchangeVariable_Double("consumo", ""), // 14
					new ExchangeVariable_Double("consumo_acumulado", ""), // 15
					new ExchangeVariable_String("consumo_cod_unidad", ""), // 16
					new ExchangeVariable_Double("consumo_previsto", ""), // 17
					new ExchangeVariable_Double("consumo_real", ""), // 18
					new ExchangeVariable_Double("exc_max_gratis", ""), // 19
					new ExchangeVariable_Double("exc_sobre_suelo", ""), // 20
					new ExchangeVariable_Date("fecha", ""), // 21
					new ExchangeVariable_Date("fecha_valor_min_cdg", ""), // 22
					new ExchangeVariable_Int("flg_nomin_saved", ""), // 23
					new ExchangeVariable_Double("inc_cdg_buscado", ""), // 24
					new ExchangeVariable_Double("inc_nom", ""), // 25
					new ExchangeVariable_Double("max_cons_min85", ""), // 26
					new ExchangeVariable_Double("max_nom_gratis", ""), // 27
					new ExchangeVariable_Double("min_cdg_fin_mes", ""), // 28
					new ExchangeVariable_Double("nom_ascenso", ""), // 29
					new ExchangeVariable_Double("nom_max", ""), // 30
					new ExchangeVariable_Double("nom_min_cdg", ""), // 31
					new ExchangeVariable_String("nom_prev_term", ""), // 32
					new ExchangeVariable_String("nom_prev_unidad", ""), // 33
					new ExchangeVariable_String("nom_real_term", ""), // 34
					new ExchangeVariable_String("nom_real_unidad", ""), // 35
					new ExchangeVariable_Double("nom_si_activ", ""), // 36
					new ExchangeVariable_Double("nomin_acumulada", ""), // 37
					new ExchangeVariable_Double("nomin_med_est", ""), // 38
					new ExchangeVariable_Double("nomin_med_est_min", ""), // 39
					new ExchangeVariable_Double("nomin_real", ""), // 40
					new ExchangeVariable_Double("nomin_real_r", ""), // 41
					new ExchangeVariable_Double("nominacion", ""), // 42
					new ExchangeVariable_String("nominacion_cod_unidad", ""), // 43
					new ExchangeVariable_Double("posible_nom_gratis", ""), // 44
					new ExchangeVariable_Double("prev_cons_med_futuro", ""), // 45
					new ExchangeVariable_Double("prev_nom", ""), // 46
					new ExchangeVariable_Double("real_nom", ""), // 47
					new ExchangeVariable_Double("tope_suelo_cdg_deceso", ""), // 48
					new ExchangeVariable_Double("tope_suelo_cdg_max_nom", ""), // 49
					new ExchangeVariable_Double("tope_suelo_cdg_nom", ""), // 50
					new ExchangeVariable_Double("tope_suelo_cdg_nom_si_deceso", ""), // 51
					new ExchangeVariable_Double("tope_techo_cdg_exceso", ""), // 52
					new ExchangeVariable_Double("tope_techo_cdg_nom", ""), // 53
					new ExchangeVariable_Double("tope_techo_cdg_nom_si_exceso", ""), // 54
					new ExchangeVariable_String("unidad_coste", ""), // 55
					new ExchangeVariable_Double("importe_tfregas", ""), // 56
					new ExchangeVariable_Double("cant_tfregas", ""), // 57
					new ExchangeVariable_Double("importe_tvregas", ""), // 58
					new ExchangeVariable_Double("cant_tvregas", ""), // 59
					new ExchangeVariable_Double("importe_trcapacidad", ""), // 60
					new ExchangeVariable_Double("cant_trcapacidad", ""), // 61
					new ExchangeVariable_Double("cant_tr_cap_mermas", ""), // 62
					new ExchangeVariable_Double("cant_tfconduccion", ""), // 63
					new ExchangeVariable_Double("importe_tfconduccion", ""), // 64
					new ExchangeVariable_Double("fijo_extra_coste_max", ""), // 65
					new ExchangeVariable_Double("fijo_extra_coste_min", ""), // 66
					new ExchangeVariable_Double("importe_tvconduccion", ""), // 67
					new ExchangeVariable_Double("cant_tvconduccion", ""), // 68
					new ExchangeVariable_Double("fijo_inc_cantidad", ""), // 69
					new ExchangeVariable_Double("importe_merma_regas", ""), // 70
					new ExchangeVariable_Double("cant_merma_regas", ""), // 71
					new ExchangeVariable_Double("importe_merma_trans", ""), // 72
					new ExchangeVariable_Double("cant_merma_trans", ""), // 73
					new ExchangeVariable_Double("importe_merma_cond", ""), // 74
					new ExchangeVariable_Double("cant_merma_cond", ""), // 75
					new ExchangeVariable_Double("importe_almac_gnl", ""), // 76
					new ExchangeVariable_Double("cant_almac_gnl", ""), // 77
					new ExchangeVariable_Double("ec_max", ""), // 78
					new ExchangeVariable_Double("ec_min", ""), // 79
					new ExchangeVariable_Double("ec_med", "") // 80
				};
				// For example, a returned base of 0 maps setAlmGnl to slot 0 and setEcMed to slot
				// 80. A base of 5 would map them to 5 and 85.
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Unlike the root and list nodes, this passes false as the second argument and true as
			 * the third, which this class names bRepeatable and bMandatory.
			 */
			public SimulationDetail() {
				this("simulationDetail", false, true);
				// The arranger is attached only after the 81 definitions are appended in the
				// protected constructor.
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * First of the setters. Each one in this class writes a value to one slot and then
			 * calls updateSimpleStructure on that same slot.
			 */
			public void setAlmGnl(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			public void setAlmGratis(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			public void setAlmImputGnl(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

			public void setAlmImputPcs(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}

			/**
			 * Takes a primitive int, so null cannot be passed, and wraps it in an Integer before
			 * writing. This matches the ExchangeVariable_Int at position 4.
			 */
			public void setBooBanera(int value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], new Integer(value));
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
			}

			public void setCdg(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 5]);
			}

			public void setConsHastaFinMes(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 6]);
			}

			public void setConsHastaMinCdg(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 7]);
			}

			public void setConsMax(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 8]);
			}

			public void setConsMinHastaAyer(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 9]);
			}

			/**
			 * String fields are written as given. Position 10 is an ExchangeVariable_String, the
			 * first of the String slots.
			 */
			public void setConsPrevTerm(String value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 10]);
			}

			public void setConsPrevUnidad(String value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 11]);
			}

			public void setConsRealTerm(String value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 12]);
			}

			public void setConsRealUnidad(String value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 13], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 13]);
			}

			public void setConsumo(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 14], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 14]);
			}

			public void setConsumoAcumulado(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 15], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 15]);
			}

			public void setConsumoCodUnidad(String value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 16], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 16]);
			}

			public void setConsumoPrevisto(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 17], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 17]);
			}

			public void setConsumoReal(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 18], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 18]);
			}

			public void setExcMaxGratis(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 19], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 19]);
			}

			public void setExcSobreSuelo(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 20], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 20]);
			}

			/**
			 * Position 21 is an ExchangeVariable_Date, so the parameter is java.util.Date, as
			 * imported above.
			 */
			public void setFecha(Date value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 21], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 21]);
			}

			/**
			 * The second Date slot, at position 22, which sits directly after fecha.
			 */
			public void setFechaValorMinCdg(Date value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 22], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 22]);
			}

			/**
			 * Same Integer wrapping as setBooBanera, for the other ExchangeVariable_Int at
			 * position 23.
			 */
			public void setFlgNominSaved(int value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 23], new Integer(value));
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 23]);
			}

			public void setIncCdgBuscado(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 24], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 24]);
			}

			public void setIncNom(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 25], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 25]);
			}

			public void setMaxConsMin85(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 26], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 26]);
			}

			public void setMaxNomGratis(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 27], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 27]);
			}

			public void setMinCdgFinMes(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 28], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 28]);
			}

			public void setNomAscenso(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 29], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 29]);
			}

			public void setNomMax(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 30], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 30]);
			}

			public void setNomMinCdg(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 31], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 31]);
			}

			public void setNomPrevTerm(String value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 32], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 32]);
			}

			public void setNomPrevUnidad(String value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 33], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 33]);
			}

			public void setNomRealTerm(String value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 34], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 34]);
			}

			public void setNomRealUnidad(String value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 35], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 35]);
			}

			public void setNomSiActiv(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 36], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 36]);
			}

			public void setNominAcumulada(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 37], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 37]);
			}

			public void setNominMedEst(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 38], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 38]);
			}

			public void setNominMedEstMin(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 39], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 39]);
			}

			public void setNominReal(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 40], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 40]);
			}

			public void setNominRealR(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 41], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 41]);
			}

			/**
			 * Writes position 42 of this detail. This slot is separate from the root node's
			 * nomination field, even though the names are alike.
			 */
			public void setNominacion(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 42], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 42]);
			}

			public void setNominacionCodUnidad(String value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 43], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 43]);
			}

			public void setPosibleNomGratis(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 44], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 44]);
			}

			public void setPrevConsMedFuturo(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 45], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 45]);
			}

			public void setPrevNom(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 46], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 46]);
			}

			public void setRealNom(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 47], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 47]);
			}

			public void setTopeSueloCdgDeceso(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 48], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 48]);
			}

			public void setTopeSueloCdgMaxNom(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 49], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 49]);
			}

			public void setTopeSueloCdgNom(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 50], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 50]);
			}

			public void setTopeSueloCdgNomSiDeceso(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 51], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 51]);
			}

			public void setTopeTechoCdgExceso(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 52], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 52]);
			}

			public void setTopeTechoCdgNom(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 53], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 53]);
			}

			public void setTopeTechoCdgNomSiExceso(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 54], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 54]);
			}

			/**
			 * Position 55 is the last String slot. From 56 onward every field in this structure is
			 * a Double.
			 */
			public void setUnidadCoste(String value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 55], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 55]);
			}

			/**
			 * From here on the setters mostly come in importe and cant pairs, and the order within
			 * a pair varies. For tfregas, importe is 56 and cant is 57, while for tfconduccion
			 * cant is 63 and importe is 64. Match setters to fields by position, not by pattern.
			 */
			public void setImporteTfregas(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 56], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 56]);
			}

			public void setCantTfregas(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 57], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 57]);
			}

			public void setImporteTvregas(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 58], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 58]);
			}

			public void setCantTvregas(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 59], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 59]);
			}

			public void setImporteTrcapacidad(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 60], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 60]);
			}

			public void setCantTrcapacidad(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 61], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 61]);
			}

			public void setCantTrCapMermas(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 62], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 62]);
			}

			/**
			 * Here the cant field comes before its importe partner (63, then 64), the reverse of
			 * the tfregas pair.
			 */
			public void setCantTfconduccion(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 63], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 63]);
			}

			public void setImporteTfconduccion(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 64], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 64]);
			}

			public void setFijoExtraCosteMax(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 65], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 65]);
			}

			public void setFijoExtraCosteMin(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 66], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 66]);
			}

			public void setImporteTvconduccion(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 67], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 67]);
			}

			/**
			 * Another reversed pair: importe_tvconduccion is 67 and cant_tvconduccion is 68, with
			 * fijo_inc_cantidad following at 69.
			 */
			public void setCantTvconduccion(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 68], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 68]);
			}

			public void setFijoIncCantidad(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 69], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 69]);
			}

			public void setImporteMermaRegas(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 70], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 70]);
			}

			public void setCantMermaRegas(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 71], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 71]);
			}

			public void setImporteMermaTrans(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 72], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 72]);
			}

			public void setCantMermaTrans(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 73], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 73]);
			}

			public void setImporteMermaCond(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 74], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 74]);
			}

			public void setCantMermaCond(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 75], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 75]);
			}

			public void setImporteAlmacGnl(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 76], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 76]);
			}

			public void setCantAlmacGnl(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 77], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 77]);
			}

			public void setEcMax(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 78], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 78]);
			}

			public void setEcMin(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 79], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 79]);
			}

			/**
			 * Writes the last slot, base + 80. A new field appended to the array would take
			 * position 81 and need a setter with that offset.
			 */
			public void setEcMed(Double value)
				throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 80], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 80]);
			}
		}
	}

	/**
	 * A summary block with 13 simple fields and no children, so it keeps only a simple base
	 * offset. Its no-arg constructor names the node "simulationResult".
	 */
	class SimulationResult extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected SimulationResult(String strName, boolean bRepeatable, boolean bMandatory) {
			// Mandatory is passed to super before repeatable, as in the other structures here.
			super(strName, bMandatory, bRepeatable);
			// Positions 0 to 12 are bound to the setters below in declaration order. Most are
			// Double; positions 9, 10 and 11 are String.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Double("nomin_max_valor", ""), // 0
				new ExchangeVariable_Double("nom_min_cdg", ""), // 1
				new ExchangeVariable_Double("nomin_max_porcent", ""), // 2
				new ExchangeVariable_Double("nomin_max_media", ""), // 3
				new ExchangeVariable_Double("consumo_max_valor", ""), // 4
				new ExchangeVariable_Double("consumo_max_porcent", ""), // 5
				new ExchangeVariable_Double("consumo_max_media", ""), // 6
				new ExchangeVariable_Double("cdg_min_valor", ""), // 7
				new ExchangeVariable_Double("cdg_min_porcent", ""), // 8
				new ExchangeVariable_String("unidad_des", ""), // 9
				new ExchangeVariable_String("term_des", ""), // 10
				new ExchangeVariable_String("aviso", ""), // 11
				new ExchangeVariable_Double("cdg_inicial", "") // 12
			};
			// For example, a returned base of 0 makes setNominMaxValor write slot 0 and
			// setCdgInicial write slot 12.
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		/**
		 * False for both flags, then an arranger attached once registration is complete, as in the
		 * root and list nodes.
		 */
		public SimulationResult() {
			this("simulationResult", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Same write-then-update pair as the detail setters, at base + 0.
		 */
		public void setNominMaxValor(Double value)
			throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], value);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}

		/**
		 * This nom_min_cdg sits at position 1 of SimulationResult. It is a different slot from the
		 * nom_min_cdg at position 31 of SimulationDetail, because each structure indexes its own
		 * inherited array from its own base.
		 */
		public void setNomMinCdg(Double value)
			throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], value);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}

		public void setNominMaxPorcent(Double value)
			throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], value);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
		}

		public void setNominMaxMedia(Double value)
			throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], value);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
		}

		public void setConsumoMaxValor(Double value)
			throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], value);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
		}

		public void setConsumoMaxPorcent(Double value)
			throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], value);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 5]);
		}

		public void setConsumoMaxMedia(Double value)
			throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], value);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 6]);
		}

		public void setCdgMinValor(Double value)
			throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], value);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 7]);
		}

		public void setCdgMinPorcent(Double value)
			throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], value);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 8]);
		}

		/**
		 * The String setters cover positions 9 to 11 of this structure.
		 */
		public void setUnidadDes(String value)
			throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], value);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 9]);
		}

		public void setTermDes(String value)
			throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], value);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 10]);
		}

		public void setAviso(String value)
			throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], value);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 11]);
		}

		/**
		 * The last slot, base + 12. It comes after the three String fields, and a new field would
		 * need position 13.
		 */
		public void setCdgInicial(Double value)
			throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], value);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 12]);
		}
	}
}
