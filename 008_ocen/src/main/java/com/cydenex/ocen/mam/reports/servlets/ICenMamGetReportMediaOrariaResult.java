/*
 * Describes the nested write-only structure of an hourly report result. A root holds one Global,
 * which holds one CenMamData. CenMamData carries a "sezione" string, a list of Measurement entries
 * and one Power and one Minimum block. Each Measurement, Power and Minimum block holds its own
 * list of Value entries, each a double plus an hour. Every constructor appends its child
 * definitions to the base class and keeps the returned starting index. Each setter then reaches
 * its slot as that index plus a fixed offset, writes or adds the instance, and calls the matching
 * update on the same definition.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Result contract whose only declared write operation is setGlobal, the same signature the root
 * structure class below exposes.
 */
public interface ICenMamGetReportMediaOrariaResult extends Result, IValidable {

	/*
	 * WRITE MANAGING ____________________________________________________________________________________________________
	 */

	public void setGlobal(Global global) throws InvalidResult;

	class __CenMamGetReportMediaOraria__ extends ExchangeStructure3 {

		/**
		 * Starting index of this class's complex definitions as returned by
		 * appendComplexDefinitions; the Global slot is at offset 0.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Registers the child definitions but attaches no arranger; only the public no-argument
		 * constructor does that.
		 */
		protected __CenMamGetReportMediaOraria__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// A single-element array, so offset 0 is the only complex slot this structure
			// addresses.
			ExchangeStructure[] vEsGlobal = new ExchangeStructure[] { new Global() };
			this.nInitialComplexDefinition = super.appendComplexDefinitions(vEsGlobal);
		}

		public __CenMamGetReportMediaOraria__() {
			this("CenMamGetReportMediaOraria", false, false);
			// Runs after the delegated constructor has appended the Global definition, so the
			// arranger is attached to a structure that already contains it.
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Fetches the Global slot for writing and replaces its single instance with the argument.
		 * It then calls updateComplexStructure on the definition at the same index, so the write
		 * and the update always refer to one slot. InvalidResult from either base call reaches the
		 * caller.
		 */
		public void setGlobal(Global global) throws InvalidResult {
			ExchangeStructure esGlobal = (ExchangeStructure) this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
			esGlobal.writeOnlyInstance(global);

			super.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
	}

	class Global extends ExchangeStructure3 {

		/**
		 * Starting index of Global's complex definitions; CenMamData sits at offset 0.
		 */
		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] vEsGlobal = new ExchangeStructure[] { new CenMamData() };
			this.nInitialComplexDefinition = super.appendComplexDefinitions(vEsGlobal);
		}

		public Global() { this("Global", false, false);
		  this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Uses the same replace-then-update pattern as setGlobal, applied to the single CenMamData
		 * slot.
		 */
		public void setCenMamData(Global.CenMamData CenMam_data) throws InvalidResult {
			ExchangeStructure esCenMamData = (ExchangeStructure) this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
			esCenMamData.writeOnlyInstance(CenMam_data);

			super.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		//******************************************************************************************************************
		// STRUCTURE CLASS : CenMamData
		//******************************************************************************************************************
		public static class CenMamData extends ExchangeStructure3 {

			/**
			 * Simple and complex definitions are kept in separate arrays, simpleDefinitions and
			 * complexDefinitions, so each needs its own starting index. This one locates
			 * "sezione".
			 */
			private int nInitialSimpleDefinition;

			/**
			 * Starting index of the three child structures; the offsets 0, 1 and 2 follow the
			 * order of the array built in the constructor.
			 */
			private int nInitialComplexDefinition;

			protected CenMamData(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				// "sezione" is the only simple variable, so setSezione uses offset 0.
				ExchangeVariable[] vEvCenMamData = new ExchangeVariable[] { new ExchangeVariable_String( "sezione", "GROUP TECNICAL CARACTERISTIC", true) };
				this.nInitialSimpleDefinition = super.appendSimpleDefinitions(vEvCenMamData);

				// The order here fixes the setter offsets: Measurement is +0, Power is +1 and
				// Minimum is +2. For example, setMinimum reads nInitialComplexDefinition + 2
				// because Minimum is third. Reordering this array requires changing the setters to
				// match.
				ExchangeStructure[] vEsCenMamData = new ExchangeStructure[] {
						new Measurement(), new Power(), new Minimum()};
				this.nInitialComplexDefinition = super.appendComplexDefinitions(vEsCenMamData);
			}

			public CenMamData() {
				this("CenMam_data", false, false);
				  this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Calls addInstance rather than writeOnlyInstance, so each call adds another
			 * Measurement instead of replacing one. This fits Measurement being constructed with
			 * the repeatable flag set.
			 */
			public void addMeasurement(Global.CenMamData.Measurement aux)throws InvalidResult {
				ExchangeStructure esMeasurement = (ExchangeStructure) this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
				esMeasurement.addInstance(aux);

				super.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
			}

			/**
			* Removes the instance that corresponds to the received position.
			* @param nPosition The position where is localized the instance.
			* @throws InvalidResult - If there is no an instance associated with this variable.
			*/
			public void removeMeasurement(int nPosition) throws InvalidResult {
				// The position refers to the Measurement instances held in the slot at offset 0.
				// The update afterwards refreshes that same definition.
				ExchangeStructure var = (ExchangeStructure) this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
				var.removeInstance(nPosition);

				super.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
			}

			/**
			 * Power is a single block: writeOnlyInstance replaces whatever instance the slot at
			 * offset 1 held.
			 */
			public void setPower(Global.CenMamData.Power aux) throws InvalidResult {
				ExchangeStructure esPower = (ExchangeStructure) this.readFinalStructureForWrite(this.nInitialComplexDefinition + 1);
				esPower.writeOnlyInstance(aux);

				super.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 1]);
			}

			/**
			 * Same replace pattern as setPower, on the Minimum slot at offset 2.
			 */
			public void setMinimum(Global.CenMamData.Minimum aux) throws InvalidResult {
				ExchangeStructure esMinimum = (ExchangeStructure) this.readFinalStructureForWrite(this.nInitialComplexDefinition + 2);
				esMinimum.writeOnlyInstance(aux);

				super.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 2]);
			}

			/**
			 * Simple fields are written with writeFieldValueObj on the variable definition, not
			 * with instance methods, and then refreshed with updateSimpleStructure on the same
			 * definition.
			 */
			public void setSezione(String aux) throws InvalidResult {
				super.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], aux);
				super.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			//******************************************************************************************************************
			// STRUCTURE CLASS : Measurement
			//******************************************************************************************************************
			public static class Measurement extends ExchangeStructure3 {

				/**
				 * Starting index of the five simple variables declared in the constructor.
				 */
				private int nInitialSimpleDefinition;

				/**
				 * Starting index of the single nested Value slot, used by addValue and removeValue
				 * at offset 0.
				 */
				private int nInitialComplexDefinition;

				protected Measurement(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);

					// The array order maps to the setters: type is 0, parameter_group is 1,
					// parameter is 2, unit is 3 and config is 4. For example, setConfig writes
					// offset 4 because config is the fifth entry.
					ExchangeVariable[] vEvMeasurement = new ExchangeVariable[] {
							new ExchangeVariable_Int( "type", ""),
							new ExchangeVariable_String( "parameter_group", "POLLUTION AGENT GROUP", true),
							new ExchangeVariable_String( "parameter", "POLLUTION AGENT", true),
							new ExchangeVariable_String( "unit", "OPTIMIST_LOCK"),
							new ExchangeVariable_Int( "config", "MEASURE CONFIGURATED OK", true)};
					this.nInitialSimpleDefinition = super.appendSimpleDefinitions(vEvMeasurement);


					ExchangeStructure[] vEsMeasurement = new ExchangeStructure[] { new Value() };
					this.nInitialComplexDefinition = super
							.appendComplexDefinitions(vEsMeasurement);
				}

				public Measurement() {
					// Passes true for the repeatable flag, unlike Global, CenMamData, Power and
					// Minimum, which are all built with false.
					this("Measurement", true, false);
					this.writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * Appends another Value to this measurement; calling it repeatedly builds the
				 * hourly series for one parameter.
				 */
				public void addValue(Global.CenMamData.Measurement.Value aux) throws InvalidResult {
					ExchangeStructure esValue = (ExchangeStructure) this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
					esValue.addInstance(aux);

					super.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
				}
				;

				/**
				 * Removes the instance that corresponds to the received position.
				 * @param nPosition The position where is localized the instance.
				 * @throws InvalidResult - If there is no an instance associated with this variable.
				 */
				public void removeValue(int nPosition) throws InvalidResult {
					// Removes the Value at the given position from this measurement's own list,
					// leaving the other Measurement instances untouched.
					ExchangeStructure var = (ExchangeStructure) this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
					var.removeInstance(nPosition);

					super.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
				}

				/**
				 * Takes a boxed Integer and passes it through as is, whereas setConfig takes a
				 * primitive int and boxes it itself.
				 */
				public void setType(Integer aux) throws InvalidResult {
					super.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], aux);
					super.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
				}

				/**
				 * Writes parameter_group, the variable at offset 1.
				 */
				public void setParameterGroup(String aux) throws InvalidResult {
					super.writeFieldValueObj(
							this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
							aux);
					super.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
				}

				/**
				 * Writes parameter, the variable at offset 2.
				 */
				public void setParameter(String aux)
				throws InvalidResult {
					super.writeFieldValueObj(
							this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
							aux);
					super.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
				}

				/**
				 * Writes unit, the variable at offset 3, taken as a String.
				 */
				public void setUnit(String aux) throws InvalidResult {
					super.writeFieldValueObj(
							this.simpleDefinitions[this.nInitialSimpleDefinition + 3],
							aux);
					super.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
				}

				/**
				 * Boxes the primitive with new Integer before writing config, the variable at
				 * offset 4.
				 */
				public void setConfig(int aux) throws InvalidResult {
					super.writeFieldValueObj(
							this.simpleDefinitions[this.nInitialSimpleDefinition + 4],
							new Integer(aux));
					super.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
				}

				//******************************************************************************************************************
				// STRUCTURE CLASS : Value
				//******************************************************************************************************************
				public static class Value extends ExchangeStructure3 {

					/**
					 * Starting index of data at offset 0 and hour at offset 1.
					 */
					private int nInitialSimpleDefinition;

					protected Value(String strName, boolean bRepeatable,
							boolean bMandatory) {
						super(strName, bRepeatable, bMandatory);

						// data is a double and hour an int. The two setters below write offsets 0
						// and 1 in this order.
						ExchangeVariable[] vEvValue = new ExchangeVariable[] {
								new ExchangeVariable_Double( "data", "VALUE OF MEASUREMENT", true),
								new ExchangeVariable_Int( "hour", "HOUR OF THE MEASUREMENT", true)};
						this.nInitialSimpleDefinition = super.appendSimpleDefinitions(vEvValue);
					}

					public Value() {
						// Registered under the lowercase name "value" and with the repeatable flag
						// set, matching the addValue and removeValue methods on its parent.
						this("value", true, false);
						  this.writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/**
					 * The Double is passed through unboxed, so the caller decides what value or
					 * object is written.
					 */
					public void setData(Double aux) throws InvalidResult {
						super.writeFieldValueObj(
								this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
								aux);
						super.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
					}

					/**
					 * Boxes the int hour before writing it to offset 1.
					 */
					public void setHour(int aux) throws InvalidResult {
						super.writeFieldValueObj(
								this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
								new Integer(aux));
						super.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
					}

				} //Fin Value _________________________________________________
			} //Fin Measurement ___________________________________________

			//******************************************************************************************************************
			// STRUCTURE CLASS : Power
			//******************************************************************************************************************
			public static class Power extends ExchangeStructure3 {

				/**
				 * Starting index of Power's only child, its Value list at offset 0. Power has no
				 * simple variables of its own.
				 */
				private int nInitialComplexDefinition;

				protected Power(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);

					// Uses Power.Value, a type separate from Measurement.Value even though it
					// declares the same fields. Each parent's addValue therefore accepts only its
					// own nested type.
					ExchangeStructure[] vEsPower = new ExchangeStructure[] { new Value() };
					this.nInitialComplexDefinition = super
							.appendComplexDefinitions(vEsPower);
				}

				public Power() {
					this("Power", false, false);
					  this.writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * Appends a Value to the Power block's list, in the same way as
				 * Measurement.addValue.
				 */
				public void addValue(Global.CenMamData.Power.Value aux) throws InvalidResult {
					ExchangeStructure esValue = (ExchangeStructure) this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
					esValue.addInstance(aux);

					super.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
				}
				;

				/**
				 * Removes the instance that corresponds to the received position.
				 * @param nPosition The position where is localized the instance.
				 * @throws InvalidResult - If there is no an instance associated with this variable.
				 */
				public void removeValue(int nPosition) throws InvalidResult {
					// Removes by position from the Power block's Value list and then refreshes
					// that slot.
					ExchangeStructure var = (ExchangeStructure) this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
					var.removeInstance(nPosition);

					super.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
				}

				//******************************************************************************************************************
				// STRUCTURE CLASS : Value
				//******************************************************************************************************************
				public static class Value extends ExchangeStructure3 {

					/**
					 * Starting index of data and hour within this Power.Value.
					 */
					private int nInitialSimpleDefinition;

					protected Value(String strName, boolean bRepeatable,
							boolean bMandatory) {
						super(strName, bRepeatable, bMandatory);

						// Same two variables and order as the other Value classes: data at 0 and
						// hour at 1.
						ExchangeVariable[] vEvValue = new ExchangeVariable[] {
								new ExchangeVariable_Double( "data", "VALUE OF MEASUREMENT", true),
								new ExchangeVariable_Int( "hour", "HOUR OF THE MEASUREMENT", true)};
						this.nInitialSimpleDefinition = super.appendSimpleDefinitions(vEvValue);
					}

					public Value() {
						this("value", true, false);
						  this.writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/**
					 * Writes the double data value at offset 0.
					 */
					public void setData(Double aux) throws InvalidResult {
						super.writeFieldValueObj(
								this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
								aux);
						super.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
					}

					/**
					 * Boxes the hour and writes it at offset 1.
					 */
					public void setHour(int aux) throws InvalidResult {
						super.writeFieldValueObj(
								this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
								new Integer(aux));
						super.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
					}

				} //Fin Value _________________________________________________
			} //Fin Power ___________________________________________

			//******************************************************************************************************************
			// STRUCTURE CLASS : Minimum
			//******************************************************************************************************************
			public static class Minimum extends ExchangeStructure3 {

				/**
				 * Starting index of Minimum's single Value list; Minimum has no simple variables.
				 */
				private int nInitialComplexDefinition;

				protected Minimum(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);

					// Declares Minimum.Value, which is distinct from the Measurement and Power
					// Value types.
					ExchangeStructure[] vEsMinimum = new ExchangeStructure[] { new Value() };
					this.nInitialComplexDefinition = super
							.appendComplexDefinitions(vEsMinimum);
				}

				public Minimum() {
					this("Minimum", false, false);
					  this.writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * Appends a Value to the Minimum block's list.
				 */
				public void addValue(Global.CenMamData.Minimum.Value aux) throws InvalidResult {
					ExchangeStructure esValue = (ExchangeStructure) this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
					esValue.addInstance(aux);

					super.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
				}
				;

				/**
				 * Removes the instance that corresponds to the received position.
				 * @param nPosition The position where is localized the instance.
				 * @throws InvalidResult - If there is no an instance associated with this variable.
				 */
				public void removeValue(int nPosition) throws InvalidResult {
					// Removes by position from the Minimum block's Value list and then refreshes
					// that slot.
					ExchangeStructure var = (ExchangeStructure) this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
					var.removeInstance(nPosition);

					super.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
				}

				//******************************************************************************************************************
				// STRUCTURE CLASS : Value
				//******************************************************************************************************************
				public static class Value extends ExchangeStructure3 {

					/**
					 * Starting index of data and hour within this Minimum.Value.
					 */
					private int nInitialSimpleDefinition;

					protected Value(String strName, boolean bRepeatable,
							boolean bMandatory) {
						super(strName, bRepeatable, bMandatory);

						// data is at offset 0 and hour at offset 1, the order the setters below
						// rely on.
						ExchangeVariable[] vEvValue = new ExchangeVariable[] {
								new ExchangeVariable_Double( "data", "VALUE OF MEASUREMENT", true),
								new ExchangeVariable_Int( "hour", "HOUR OF THE MEASUREMENT", true)};
						this.nInitialSimpleDefinition = super.appendSimpleDefinitions(vEvValue);
					}

					public Value() {
						this("value", true, false);
						  this.writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/**
					 * Writes the double data value at offset 0.
					 */
					public void setData(Double aux) throws InvalidResult {
						super.writeFieldValueObj(
								this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
								aux);
						super.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
					}

					/**
					 * Boxes the hour and writes it at offset 1.
					 */
					public void setHour(int aux) throws InvalidResult {
						super.writeFieldValueObj(
								this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
								new Integer(aux));
						super.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
					}

				} //Fin Value _________________________________________________
			} //Fin Minimum ___________________________________________

		} //Fin CenMamData _________________________________________________
	} //Fin Global _____________________________________________________
}
