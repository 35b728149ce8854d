/*
 * Defines the nested result structure of a detail: a detail holds repeatable code entries, and
 * each code holds one general data block of string fields, one technical block and one list block,
 * the last two each holding repeatable registers of string fields. Every type extends
 * ExchangeStructure3 and registers its children in its constructor, keeping the base offset
 * returned by appendComplexDefinitions or appendFields. Setters and add or remove methods reach a
 * child by that base plus a fixed position that matches the child's place in the constructor's
 * array. They write into that child and then call the matching update method on the same child.
 * Callers fill the leaf structures and hand them upward through the set and add methods.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Result contract for a detail response that also supports validation and adding or removing code
 * entries; both mutators may fail with InvalidResult.
 */
public interface IDetailResult extends Result, IValidable {

	/**
	 * Appends one code entry; a detail may hold several, since Code is built as repeatable.
	 */
	void addCode(Code code) throws InvalidResult;

	/**
	 * Removes the code entry at the given position among those already added.
	 */
	void removeCode(int nIndex) throws InvalidResult;


	/**
	 * Root structure named detail, neither repeatable nor mandatory, whose only child definition
	 * is the repeatable Code structure.
	 */
	class __Detail__ extends ExchangeStructure3 {

		/**
		 * Base index of this structure's child definitions as returned by
		 * appendComplexDefinitions; Code sits at offset 0 from it.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Passes the element name and the repeat and mandatory flags to ExchangeStructure3, then
		 * registers the child definitions; the public constructor supplies fixed values for all
		 * three.
		 */
		protected __Detail__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Code instance used as a definition template; its position in this array fixes the
			// offset that addCode and removeCode use.
			ExchangeStructure[] __xComplex = {
				new Code(),
			};
			// Later lookups add a position to this base rather than using the raw position.
			nInitialComplexDefinition = appendComplexDefinitions(__xComplex);
		}

		/**
		 * Runs the definition setup first through this(...) and only then installs the arranger,
		 * so the arranger is created for a structure whose children are already registered.
		 */
		public __Detail__() {
			this("detail", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}


		/**
		 * Looks up the Code definition at base plus 0 for writing, adds the given code as a
		 * further instance, then passes the same definition to updateComplexStructure; both steps
		 * must use the same offset.
		 */
		public void addCode(Code code) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(code);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Mirrors addCode, removing the instance at nIndex instead of adding one, then refreshing
		 * the same Code definition.
		 */
		public void removeCode(int nIndex) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}



	/**
	 * Repeatable code entry with three single-instance children: general data at offset 0,
	 * technical data at offset 1 and the list at offset 2, following the constructor's array.
	 */
	class Code extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected Code(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Reordering this array shifts the offsets hard-coded in setDataGeneral,
			// setDataTechnical and setList, so each setter would write to a different child.
			ExchangeStructure[] __xComplex = {
				new DataGeneral(),
				new DataTechnical(),
				new List(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(__xComplex);
		}

		public Code() {
			// Named code and marked repeatable, which is why the detail adds and removes codes
			// rather than setting one.
			this("code", true, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}


		/**
		 * Uses writeOnlyInstance rather than addInstance because DataGeneral is built as
		 * non-repeatable; the block at base plus 0 is written and then updated.
		 */
		public void setDataGeneral(DataGeneral dataGeneral) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(dataGeneral);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Same pattern at offset 1, the second entry of the constructor's array.
		 */
		public void setDataTechnical(DataTechnical dataTechnical) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(dataTechnical);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		}

		/**
		 * Offset 2 selects the List definition, the third entry.
		 */
		public void setList(List list) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 2).writeOnlyInstance(list);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
		}



		/**
		 * Single block of 32 string fields describing one element and its inventory data; each
		 * field is an ExchangeVariable_String built from a field name and a description.
		 */
		public static class DataGeneral extends ExchangeStructure3 {

			/**
			 * Base index into fields returned by appendFields; each setter adds its field's
			 * position in the constructor's array.
			 */
			private int nInitialField;

			protected DataGeneral(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Positions run from 0 for cod_company to 31 for id_sap; inserting or removing an
				// entry here means renumbering every setter after it.
				ExchangeVariable[] __xFields = {
					new ExchangeVariable_String("cod_company", "codigo de la empresa"),
					new ExchangeVariable_String("cod_funtional", "codigo del hueco funcional"),
					new ExchangeVariable_String("name_funtional", "nombre del hueco funcional"),
					new ExchangeVariable_String("cod_inventory", "codigo de inventario"),
					new ExchangeVariable_String("name_inventory", "nombre del inventario"),
					new ExchangeVariable_String("id_inventory", "identificador secuencial de inventario"),
					new ExchangeVariable_String("id_funtional", "identificador secuencial de elemento"),
					new ExchangeVariable_String("funtional_parent", "codigo del hueco funcional del padre"),
					new ExchangeVariable_String("item", "item del inventario"),
					new ExchangeVariable_String("item_f", "item del hueco funcional"),
					new ExchangeVariable_String("level", "nivel del padre"),
					new ExchangeVariable_String("type_element", "tipo de elemento"),
					new ExchangeVariable_String("class_element", "clase del elemento"),
					new ExchangeVariable_String("state_active_funtional", "campo de estado activo del hueco"),
					new ExchangeVariable_String("state_available_funtional", "campo de estado de disponibilidad del hueco"),
					new ExchangeVariable_String("state_delete_funtional", "campo de estado borrado del hueco"),
					new ExchangeVariable_String("state_active_inventory", "campo de estado activo del inventario"),
					new ExchangeVariable_String("state_raised_inventory", "campo de estado levantado del inventario"),
					new ExchangeVariable_String("state_delete_inventory", "campo de estado borrado del inventario"),
					new ExchangeVariable_String("cod_manufacturer", "codigo del fabricante"),
					new ExchangeVariable_String("especial_pos", "ubicacion especial"),
					new ExchangeVariable_String("mark", "marca del inventario"),
					new ExchangeVariable_String("num_serie", "numero serie"),
					new ExchangeVariable_String("date_service", "fecha de puesta en servicio"),
					new ExchangeVariable_String("date_manufacturer", "fecha de fabricacion"),
					new ExchangeVariable_String("model", "modelo del inventario"),
					new ExchangeVariable_String("cod_bars", "codigo de barras"),
					new ExchangeVariable_String("position", "situacion"),
					new ExchangeVariable_String("observations", "observaciones"),
					new ExchangeVariable_String("optimist_lock_inventory", "optimist lock del inventario"),
					new ExchangeVariable_String("optimist_lock_funtional", "optimist lock del hueco"),
					new ExchangeVariable_String("id_sap", "id sap"),
				};
				// Stored base used by all 32 setters below.
				nInitialField = appendFields(__xFields);
			}

			public DataGeneral() {
				// Named DataGeneral, not repeatable and not mandatory.
				this("DataGeneral", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}


			/**
			 * Each setter stores the value into the field at base plus its position and then calls
			 * updateField on that same field; setCodCompany, for example, targets position 0,
			 * cod_company.
			 */
			public void setCodCompany(String cod_company) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 0], cod_company);
				updateField(fields[nInitialField + 0]);
			}

			public void setCodFuntional(String cod_funtional) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 1], cod_funtional);
				updateField(fields[nInitialField + 1]);
			}

			public void setNameFuntional(String name_funtional) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 2], name_funtional);
				updateField(fields[nInitialField + 2]);
			}

			public void setCodInventory(String cod_inventory) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 3], cod_inventory);
				updateField(fields[nInitialField + 3]);
			}

			public void setNameInventory(String name_inventory) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 4], name_inventory);
				updateField(fields[nInitialField + 4]);
			}

			public void setIdInventory(String id_inventory) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 5], id_inventory);
				updateField(fields[nInitialField + 5]);
			}

			/**
			 * Position 6 is id_funtional, the seventh entry, right after id_inventory at 5.
			 */
			public void setIdFuntional(String id_funtional) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 6], id_funtional);
				updateField(fields[nInitialField + 6]);
			}

			public void setFuntionalParent(String funtional_parent) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 7], funtional_parent);
				updateField(fields[nInitialField + 7]);
			}

			public void setItem(String item) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 8], item);
				updateField(fields[nInitialField + 8]);
			}

			/**
			 * Position 9 is item_f, directly after item at 8.
			 */
			public void setItemF(String item_f) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 9], item_f);
				updateField(fields[nInitialField + 9]);
			}

			public void setLevel(String level) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 10], level);
				updateField(fields[nInitialField + 10]);
			}

			public void setTypeElement(String type_element) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 11], type_element);
				updateField(fields[nInitialField + 11]);
			}

			public void setClassElement(String class_element) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 12], class_element);
				updateField(fields[nInitialField + 12]);
			}

			/**
			 * Positions 13 to 18 hold the six state fields, three for the functional element
			 * followed by three for the inventory.
			 */
			public void setStateActiveFuntional(String state_active_funtional) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 13], state_active_funtional);
				updateField(fields[nInitialField + 13]);
			}

			public void setStateAvailableFuntional(String state_available_funtional) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 14], state_available_funtional);
				updateField(fields[nInitialField + 14]);
			}

			public void setStateDeleteFuntional(String state_delete_funtional) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 15], state_delete_funtional);
				updateField(fields[nInitialField + 15]);
			}

			public void setStateActiveInventory(String state_active_inventory) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 16], state_active_inventory);
				updateField(fields[nInitialField + 16]);
			}

			public void setStateRaisedInventory(String state_raised_inventory) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 17], state_raised_inventory);
				updateField(fields[nInitialField + 17]);
			}

			public void setStateDeleteInventory(String state_delete_inventory) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 18], state_delete_inventory);
				updateField(fields[nInitialField + 18]);
			}

			public void setCodManufacturer(String cod_manufacturer) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 19], cod_manufacturer);
				updateField(fields[nInitialField + 19]);
			}

			public void setEspecialPos(String especial_pos) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 20], especial_pos);
				updateField(fields[nInitialField + 20]);
			}

			public void setMark(String mark) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 21], mark);
				updateField(fields[nInitialField + 21]);
			}

			public void setNumSerie(String num_serie) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 22], num_serie);
				updateField(fields[nInitialField + 22]);
			}

			/**
			 * The date is passed as a String, like every other field in this block.
			 */
			public void setDateService(String date_service) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 23], date_service);
				updateField(fields[nInitialField + 23]);
			}

			public void setDateManufacturer(String date_manufacturer) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 24], date_manufacturer);
				updateField(fields[nInitialField + 24]);
			}

			public void setModel(String model) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 25], model);
				updateField(fields[nInitialField + 25]);
			}

			public void setCodBars(String cod_bars) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 26], cod_bars);
				updateField(fields[nInitialField + 26]);
			}

			public void setPosition(String position) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 27], position);
				updateField(fields[nInitialField + 27]);
			}

			public void setObservations(String observations) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 28], observations);
				updateField(fields[nInitialField + 28]);
			}

			/**
			 * Positions 29 and 30 hold the two optimistic-lock values, inventory first and
			 * functional second.
			 */
			public void setOptimistLockInventory(String optimist_lock_inventory) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 29], optimist_lock_inventory);
				updateField(fields[nInitialField + 29]);
			}

			public void setOptimistLockFuntional(String optimist_lock_funtional) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 30], optimist_lock_funtional);
				updateField(fields[nInitialField + 30]);
			}

			/**
			 * Position 31 is the last entry, id_sap, so the array holds 32 fields.
			 */
			public void setIdSap(String id_sap) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 31], id_sap);
				updateField(fields[nInitialField + 31]);
			}

		}

		/**
		 * Non-repeatable technical block whose only child definition is DataTechnical.Register;
		 * inside this class the simple name Register resolves to that nested class, not to
		 * List.Register.
		 */
		public static class DataTechnical extends ExchangeStructure3 {

			private int nInitialComplexDefinition;

			protected DataTechnical(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] __xComplex = {
					new Register(),
				};
				nInitialComplexDefinition = appendComplexDefinitions(__xComplex);
			}

			public DataTechnical() {
				this("DataTechnical", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}


			/**
			 * Adds a register as a further instance of the child at base plus 0, then refreshes
			 * that definition.
			 */
			public void addRegister(Register register) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(register);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * Removes the register at nIndex and refreshes the same definition.
			 */
			public void removeRegister(int nIndex) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}


			/**
			 * Repeatable row of 13 string fields describing one characteristic and its limits.
			 */
			public static class Register extends ExchangeStructure3 {

				private int nInitialField;

				protected Register(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Offsets here differ from List.Register even for fields with the same name:
					// decode is 4 here but 9 there, and value is 2 here but 10 there.
					ExchangeVariable[] __xFields = {
						new ExchangeVariable_String("nom_character", "nombre de la caracteristica"),
						new ExchangeVariable_String("des_character", "descripcion de la caracteristica"),
						new ExchangeVariable_String("value", "valor de la caracteristica"),
						new ExchangeVariable_String("id_rest", "id de la tabla tipo resto"),
						new ExchangeVariable_String("decode", "si la caracteristica esta codificada"),
						new ExchangeVariable_String("cod_character", "codigo de la caracteristica"),
						new ExchangeVariable_String("size", "tamano de la caracteristica"),
						new ExchangeVariable_String("decimal", "numero de decimales"),
						new ExchangeVariable_String("value_max", "valor maximo"),
						new ExchangeVariable_String("value_min", "valor minimo"),
						new ExchangeVariable_String("obligatory", "si el campo es obligatorio"),
						new ExchangeVariable_String("type_character", "tipo de la caracteristica"),
						new ExchangeVariable_String("id_rest_type_asoc", "id resto de la caracteristica asociada"),
					};
					nInitialField = appendFields(__xFields);
				}

				public Register() {
					// Repeatable, so DataTechnical can hold any number of these through
					// addRegister.
					this("register", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}


				public void setNomCharacter(String nom_character) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 0], nom_character);
					updateField(fields[nInitialField + 0]);
				}

				public void setDesCharacter(String des_character) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 1], des_character);
					updateField(fields[nInitialField + 1]);
				}

				/**
				 * Position 2 holds value, directly after the name at 0 and the description at 1.
				 */
				public void setValue(String value) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 2], value);
					updateField(fields[nInitialField + 2]);
				}

				public void setIdRest(String id_rest) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 3], id_rest);
					updateField(fields[nInitialField + 3]);
				}

				public void setDecode(String decode) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 4], decode);
					updateField(fields[nInitialField + 4]);
				}

				public void setCodCharacter(String cod_character) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 5], cod_character);
					updateField(fields[nInitialField + 5]);
				}

				/**
				 * Size, decimal, maximum and minimum occupy positions 6 to 9, in that order.
				 */
				public void setSize(String size) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 6], size);
					updateField(fields[nInitialField + 6]);
				}

				public void setDecimal(String decimal) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 7], decimal);
					updateField(fields[nInitialField + 7]);
				}

				public void setValueMax(String value_max) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 8], value_max);
					updateField(fields[nInitialField + 8]);
				}

				public void setValueMin(String value_min) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 9], value_min);
					updateField(fields[nInitialField + 9]);
				}

				public void setObligatory(String obligatory) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 10], obligatory);
					updateField(fields[nInitialField + 10]);
				}

				public void setTypeCharacter(String type_character) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 11], type_character);
					updateField(fields[nInitialField + 11]);
				}

				/**
				 * Position 12 is the last of the 13 fields.
				 */
				public void setIdRestTypeAsoc(String id_rest_type_asoc) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 12], id_rest_type_asoc);
					updateField(fields[nInitialField + 12]);
				}

			}

		}

		/**
		 * Non-repeatable list block with one repeatable child, List.Register; apart from the
		 * register type it is built the same way as DataTechnical.
		 */
		public static class List extends ExchangeStructure3 {

			private int nInitialComplexDefinition;

			protected List(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] __xComplex = {
					new Register(),
				};
				nInitialComplexDefinition = appendComplexDefinitions(__xComplex);
			}

			public List() {
				this("list", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}


			/**
			 * Register here is List.Register, so a DataTechnical.Register can't be passed; the
			 * instance is added at base plus 0 and the definition refreshed.
			 */
			public void addRegister(Register register) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(register);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * Removes the register at nIndex from the same child definition.
			 */
			public void removeRegister(int nIndex) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}


			/**
			 * Repeatable row of 11 string fields; unlike DataTechnical.Register it starts with
			 * num_character and has no id_rest, cod_character or id_rest_type_asoc.
			 */
			public static class Register extends ExchangeStructure3 {

				private int nInitialField;

				protected Register(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Order here runs from num_character at 0 to value at 10, and the setters
					// below follow this order, not the one in DataTechnical.Register.
					ExchangeVariable[] __xFields = {
						new ExchangeVariable_String("num_character", "codigo de la caracteristica"),
						new ExchangeVariable_String("nom_character", "nombre de la caracteristica"),
						new ExchangeVariable_String("des_character", "descripcion de la caracteristica"),
						new ExchangeVariable_String("type_character", "tipo de la caracteristica"),
						new ExchangeVariable_String("size", "tamano de la caracteristica"),
						new ExchangeVariable_String("decimal", "numero de decimales"),
						new ExchangeVariable_String("value_max", "valor maximo"),
						new ExchangeVariable_String("value_min", "valor minimo"),
						new ExchangeVariable_String("obligatory", "si el campo es obligatorio"),
						new ExchangeVariable_String("decode", "si se trata de una caracteristica   codificada"),
						new ExchangeVariable_String("value", "valor de la caracteristica"),
					};
					nInitialField = appendFields(__xFields);
				}

				public Register() {
					this("register", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}


				/**
				 * Position 0, the field with no counterpart in DataTechnical.Register.
				 */
				public void setNumCharacter(String num_character) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 0], num_character);
					updateField(fields[nInitialField + 0]);
				}

				public void setNomCharacter(String nom_character) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 1], nom_character);
					updateField(fields[nInitialField + 1]);
				}

				public void setDesCharacter(String des_character) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 2], des_character);
					updateField(fields[nInitialField + 2]);
				}

				public void setTypeCharacter(String type_character) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 3], type_character);
					updateField(fields[nInitialField + 3]);
				}

				public void setSize(String size) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 4], size);
					updateField(fields[nInitialField + 4]);
				}

				public void setDecimal(String decimal) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 5], decimal);
					updateField(fields[nInitialField + 5]);
				}

				public void setValueMax(String value_max) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 6], value_max);
					updateField(fields[nInitialField + 6]);
				}

				public void setValueMin(String value_min) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 7], value_min);
					updateField(fields[nInitialField + 7]);
				}

				public void setObligatory(String obligatory) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 8], obligatory);
					updateField(fields[nInitialField + 8]);
				}

				/**
				 * Position 9 here, whereas the same-named field sits at 4 in
				 * DataTechnical.Register.
				 */
				public void setDecode(String decode) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 9], decode);
					updateField(fields[nInitialField + 9]);
				}

				/**
				 * Position 10 is the final field, so the array holds 11 entries.
				 */
				public void setValue(String value) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 10], value);
					updateField(fields[nInitialField + 10]);
				}

			}

		}

	}

}
