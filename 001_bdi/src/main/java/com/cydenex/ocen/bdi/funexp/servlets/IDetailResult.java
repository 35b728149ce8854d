/*
 * Builds a nested exchange-structure tree for a detail result: a detail holds code entries, and
 * each code entry has a general-data block of 29 string fields, a technical-data block of
 * registers and a list block of registers. Each protected constructor appends either its child
 * structure templates or its string variables to the superclass, and keeps the returned offset.
 * Each public no-argument constructor fixes the element name and flags, then installs a
 * StructureArrangerNudeImpl. Every mutator addresses its slot as offset plus a fixed index, so the
 * order of each definition array decides which setter writes which entry. After each write through
 * the superclass, the mutator calls updateComplexStructure or updateField on that same slot.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Contract for a result that is also IValidable and lets callers add a Code entry or remove one by
 * index; both operations may report failure through InvalidResult.
 */
public interface IDetailResult extends Result, IValidable {
	void addCode(Code code) throws InvalidResult;

	void removeCode(int index) throws InvalidResult;

	/**
	 * Root structure named "detail", whose only child slot holds Code entries.
	 */
	public static class __Detail__ extends ExchangeStructure {
		/**
		 * Offset returned by appendComplexDefinitions; the Code slot is read at this offset plus 0
		 * by both addCode and removeCode.
		 */
		private int nInitialComplexDefinition;

		/**
		 * The arguments reach super as name, bMandatory, bRepeatable, which differs from this
		 * constructor's own parameter order, so subclass callers must pass the repeatable flag
		 * second and the mandatory flag third.
		 */
		protected __Detail__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// This local array shadows the inherited complexDefinitions field; the later methods
			// read the inherited array at the stored offset, not this local one.
			ExchangeStructure[] complexDefinitions = { new Code() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Delegates with both flags false, so the arranger is installed only after the Code
		 * template has been appended.
		 */
		public __Detail__() {
			this("detail", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Gets the writable structure for the Code slot, appends the given instance, then passes
		 * the definition at the same index to updateComplexStructure; the two index expressions
		 * must stay equal or the update hits the wrong slot.
		 */
		public void addCode(Code code) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(code);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * The index selects among the Code instances already added through addCode; handling of an
		 * out-of-range index is left to removeInstance.
		 */
		public void removeCode(int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	/**
	 * One code entry with three child slots, at offsets 0, 1 and 2, each filled by a single
	 * setter.
	 */
	public static class Code extends ExchangeStructure {
		/**
		 * Base offset for the three child slots, set once in the constructor.
		 */
		private int nInitialComplexDefinition;

		protected Code(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Order fixes the slot indices used by the setters below: DataGeneral at 0,
			// DataTechnical at 1, List at 2; reordering this array without changing the setters
			// would route each child to the wrong slot.
			ExchangeStructure[] complexDefinitions = { new DataGeneral(), new DataTechnical(), new List() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Given the swapped argument order in the delegated constructor, this passes bRepeatable
		 * false and bMandatory true for the "code" element.
		 */
		public Code() {
			this("code", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Unlike the add/remove pairs on register slots, these setters pass the child to
		 * writeOnlyInstance on their slot, here slot 0, before refreshing it.
		 */
		public void setDataGeneral(DataGeneral dataGeneral) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(dataGeneral);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Writes the technical-data child into slot 1, matching its position in the constructor's
		 * array.
		 */
		public void setDataTechnical(DataTechnical dataTechnical) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(dataTechnical);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		}

		/**
		 * Writes the list child into slot 2, the last of the three definitions.
		 */
		public void setList(List list) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 2).writeOnlyInstance(list);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
		}

		/**
		 * Flat block of 29 string variables, each built from a field name and a Spanish
		 * description, with one setter per variable.
		 */
		public static class DataGeneral extends ExchangeStructure {
			/**
			 * Offset returned by appendFields; every setter adds its fixed index to it.
			 */
			private int nInitialField;

			protected DataGeneral(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Array position is the setter index: class_element is 0, cod_funtional is 3,
				// id_inventory is 10 and type_element is 28. Inserting an entry in the middle
				// shifts every later index, and each setter after it would then write the wrong
				// variable.
				ExchangeVariable[] fields = {
					new ExchangeVariable_String("class_element", "clase del elemento"),
					new ExchangeVariable_String("cod_bars", "codigo de barras"),
					new ExchangeVariable_String("cod_company", "codigo de la empresa"),
					new ExchangeVariable_String("cod_funtional", "codigo del hueco funcional"),
					new ExchangeVariable_String("cod_inventory", "codigo de inventario"),
					new ExchangeVariable_String("cod_manufacturer", "codigo del fabricante"),
					new ExchangeVariable_String("date_service", "fecha de puesta en servicio"),
					new ExchangeVariable_String("especial_pos", "ubicacion especial"),
					new ExchangeVariable_String("funtional_parent", "codigo del hueco funcional del padre"),
					new ExchangeVariable_String("id_funtional", "identificador secuencial de elemento"),
					new ExchangeVariable_String("id_inventory", "identificador secuencial de inventario"),
					new ExchangeVariable_String("item", "item del inventario"),
					new ExchangeVariable_String("level", "nivel del padre"),
					new ExchangeVariable_String("mark", "marca del inventario"),
					new ExchangeVariable_String("model", "modelo del inventario"),
					new ExchangeVariable_String("name_funtional", "nombre del hueco funcional"),
					new ExchangeVariable_String("name_inventory", "nombre del inventario"),
					new ExchangeVariable_String("num_serie", "numero serie"),
					new ExchangeVariable_String("observations", "observaciones"),
					new ExchangeVariable_String("optimist_lock_funtional", "optimist lock del hueco"),
					new ExchangeVariable_String("optimist_lock_inventory", "optimist lock del inventario"),
					new ExchangeVariable_String("position", "situacion"),
					new ExchangeVariable_String("state_active_funtional", "campo de estado activo del hueco"),
					new ExchangeVariable_String("state_active_inventory", "campo de estado activo del inventario"),
					new ExchangeVariable_String("state_available_funtional", "campo de estado de disponibilidad del hueco"),
					new ExchangeVariable_String("state_delete_funtional", "campo de estado borrado del hueco"),
					new ExchangeVariable_String("state_delete_inventory", "campo de estado borrado del inventario"),
					new ExchangeVariable_String("state_raised_inventory", "campo de estado levantado del inventario"),
					new ExchangeVariable_String("type_element", "tipo de elemento")
				};
				nInitialField = appendFields(fields);
			}

			/**
			 * Named "DataGeneral", with both flags false after the swap in the delegated
			 * constructor.
			 */
			public DataGeneral() {
				this("DataGeneral", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Every setter here follows the same two steps: write the value into the variable at
			 * the offset plus its index, then call updateField on that same variable.
			 */
			public void setClassElement(String class_element) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 0], class_element);
				updateField(fields[nInitialField + 0]);
			}

			public void setCodBars(String cod_bars) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 1], cod_bars);
				updateField(fields[nInitialField + 1]);
			}

			public void setCodCompany(String cod_company) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 2], cod_company);
				updateField(fields[nInitialField + 2]);
			}

			public void setCodFuntional(String cod_funtional) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 3], cod_funtional);
				updateField(fields[nInitialField + 3]);
			}

			public void setCodInventory(String cod_inventory) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 4], cod_inventory);
				updateField(fields[nInitialField + 4]);
			}

			public void setCodManufacturer(String cod_manufacturer) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 5], cod_manufacturer);
				updateField(fields[nInitialField + 5]);
			}

			/**
			 * The service date travels as a plain String; this setter does no parsing before
			 * handing it to writeFieldValueObj.
			 */
			public void setDateService(String date_service) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 6], date_service);
				updateField(fields[nInitialField + 6]);
			}

			public void setEspecialPos(String especial_pos) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 7], especial_pos);
				updateField(fields[nInitialField + 7]);
			}

			public void setFuntionalParent(String funtional_parent) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 8], funtional_parent);
				updateField(fields[nInitialField + 8]);
			}

			/**
			 * Index 9 is id_funtional; the inventory counterpart sits at index 10 in the next
			 * setter.
			 */
			public void setIdFuntional(String id_funtional) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 9], id_funtional);
				updateField(fields[nInitialField + 9]);
			}

			public void setIdInventory(String id_inventory) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 10], id_inventory);
				updateField(fields[nInitialField + 10]);
			}

			public void setItem(String item) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 11], item);
				updateField(fields[nInitialField + 11]);
			}

			public void setLevel(String level) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 12], level);
				updateField(fields[nInitialField + 12]);
			}

			public void setMark(String mark) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 13], mark);
				updateField(fields[nInitialField + 13]);
			}

			public void setModel(String model) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 14], model);
				updateField(fields[nInitialField + 14]);
			}

			public void setNameFuntional(String name_funtional) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 15], name_funtional);
				updateField(fields[nInitialField + 15]);
			}

			public void setNameInventory(String name_inventory) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 16], name_inventory);
				updateField(fields[nInitialField + 16]);
			}

			public void setNumSerie(String num_serie) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 17], num_serie);
				updateField(fields[nInitialField + 17]);
			}

			public void setObservations(String observations) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 18], observations);
				updateField(fields[nInitialField + 18]);
			}

			/**
			 * The two lock values, at indices 19 and 20, are stored as strings like every other
			 * field in this block.
			 */
			public void setOptimistLockFuntional(String optimist_lock_funtional) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 19], optimist_lock_funtional);
				updateField(fields[nInitialField + 19]);
			}

			public void setOptimistLockInventory(String optimist_lock_inventory) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 20], optimist_lock_inventory);
				updateField(fields[nInitialField + 20]);
			}

			public void setPosition(String position) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 21], position);
				updateField(fields[nInitialField + 21]);
			}

			/**
			 * The state fields run from index 22 to 27, alternating between the funtional and
			 * inventory variants as listed in the constructor.
			 */
			public void setStateActiveFuntional(String state_active_funtional) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 22], state_active_funtional);
				updateField(fields[nInitialField + 22]);
			}

			public void setStateActiveInventory(String state_active_inventory) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 23], state_active_inventory);
				updateField(fields[nInitialField + 23]);
			}

			public void setStateAvailableFuntional(String state_available_funtional) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 24], state_available_funtional);
				updateField(fields[nInitialField + 24]);
			}

			public void setStateDeleteFuntional(String state_delete_funtional) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 25], state_delete_funtional);
				updateField(fields[nInitialField + 25]);
			}

			public void setStateDeleteInventory(String state_delete_inventory) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 26], state_delete_inventory);
				updateField(fields[nInitialField + 26]);
			}

			public void setStateRaisedInventory(String state_raised_inventory) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 27], state_raised_inventory);
				updateField(fields[nInitialField + 27]);
			}

			/**
			 * Index 28 is the last slot: 29 entries minus one.
			 */
			public void setTypeElement(String type_element) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 28], type_element);
				updateField(fields[nInitialField + 28]);
			}
		}

		/**
		 * Technical-data block whose only child slot holds repeatable Register entries.
		 */
		public static class DataTechnical extends ExchangeStructure {
			private int nInitialComplexDefinition;

			protected DataTechnical(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Inside this class, Register resolves to DataTechnical.Register, not
				// List.Register.
				ExchangeStructure[] complexDefinitions = { new Register() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public DataTechnical() {
				this("DataTechnical", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Appends a register instance to slot 0 and refreshes that slot, following the same
			 * pattern as addCode.
			 */
			public void addRegister(Register register) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(register);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * Removes the register at the given position among those added; range handling is left
			 * to removeInstance.
			 */
			public void removeRegister(int index) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * One technical characteristic, stored as 12 string variables.
			 */
			public static class Register extends ExchangeStructure {
				private int nInitialField;

				protected Register(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					// Positions fix setter indices: cod_character is 0, decimal is 1, id_rest is
					// 4, value is 9 and value_min is 11.
					ExchangeVariable[] fields = {
						new ExchangeVariable_String("cod_character", "codigo de la caracteristica"),
						new ExchangeVariable_String("decimal", "numero de decimales"),
						new ExchangeVariable_String("decode", "si la caracteristica esta codificada"),
						new ExchangeVariable_String("des_character", "descripcion de la caracteristica"),
						new ExchangeVariable_String("id_rest", "id de la tabla tipo resto"),
						new ExchangeVariable_String("nom_character", "nombre de la caracteristica"),
						new ExchangeVariable_String("obligatory", "si el campo es obligatorio"),
						new ExchangeVariable_String("size", "tamano de la caracteristica"),
						new ExchangeVariable_String("type_character", "tipo de la caracteristica"),
						new ExchangeVariable_String("value", "valor de la caracteristica"),
						new ExchangeVariable_String("value_max", "valor maximo"),
						new ExchangeVariable_String("value_min", "valor minimo")
					};
					nInitialField = appendFields(fields);
				}

				/**
				 * Element named "register", built with bRepeatable false and bMandatory true after
				 * the swap.
				 */
				public Register() {
					this("register", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public void setCodCharacter(String cod_character) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 0], cod_character);
					updateField(fields[nInitialField + 0]);
				}

				/**
				 * Decimal is index 1 here because cod_character comes first, whereas List.Register
				 * stores decimal at index 0.
				 */
				public void setDecimal(String decimal) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 1], decimal);
					updateField(fields[nInitialField + 1]);
				}

				public void setDecode(String decode) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 2], decode);
					updateField(fields[nInitialField + 2]);
				}

				public void setDesCharacter(String des_character) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 3], des_character);
					updateField(fields[nInitialField + 3]);
				}

				/**
				 * id_rest, at index 4, exists only in this register type.
				 */
				public void setIdRest(String id_rest) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 4], id_rest);
					updateField(fields[nInitialField + 4]);
				}

				public void setNomCharacter(String nom_character) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 5], nom_character);
					updateField(fields[nInitialField + 5]);
				}

				public void setObligatory(String obligatory) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 6], obligatory);
					updateField(fields[nInitialField + 6]);
				}

				public void setSize(String size) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 7], size);
					updateField(fields[nInitialField + 7]);
				}

				public void setTypeCharacter(String type_character) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 8], type_character);
					updateField(fields[nInitialField + 8]);
				}

				/**
				 * value, value_max and value_min sit at indices 9 to 11, so all three are shifted
				 * by one compared with List.Register.
				 */
				public void setValue(String value) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 9], value);
					updateField(fields[nInitialField + 9]);
				}

				public void setValueMax(String value_max) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 10], value_max);
					updateField(fields[nInitialField + 10]);
				}

				/**
				 * Index 11 is the last of the 12 entries.
				 */
				public void setValueMin(String value_min) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 11], value_min);
					updateField(fields[nInitialField + 11]);
				}
			}
		}

		/**
		 * List block with the same shape as DataTechnical, but its slot takes the List.Register
		 * type, which has a different field layout.
		 */
		public static class List extends ExchangeStructure {
			private int nInitialComplexDefinition;

			protected List(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Inside this class, Register resolves to List.Register, whose nested declaration
				// shadows any other Register in scope.
				ExchangeStructure[] complexDefinitions = { new Register() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public List() {
				this("list", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Appends to slot 0 and refreshes it, following the same steps as
			 * DataTechnical.addRegister.
			 */
			public void addRegister(Register register) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(register);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * Position-based removal among the registers added to this list; range handling is
			 * left to removeInstance.
			 */
			public void removeRegister(int index) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * List characteristic with 11 string variables: it has num_character in place of
			 * cod_character and no id_rest.
			 */
			public static class Register extends ExchangeStructure {
				private int nInitialField;

				protected Register(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					// Positions fix setter indices: decimal is 0, num_character is 4, value is 8
					// and value_min is 10; these differ from the technical register's indices, so
					// copying a setter between the two types moves it onto a different field.
					ExchangeVariable[] fields = {
						new ExchangeVariable_String("decimal", "numero de decimales"),
						new ExchangeVariable_String("decode", "si se trata de una caracteristica   codificada"),
						new ExchangeVariable_String("des_character", "descripcion de la caracteristica"),
						new ExchangeVariable_String("nom_character", "nombre de la caracteristica"),
						new ExchangeVariable_String("num_character", "codigo de la caracteristica"),
						new ExchangeVariable_String("obligatory", "si el campo es obligatorio"),
						new ExchangeVariable_String("size", "tamano de la caracteristica"),
						new ExchangeVariable_String("type_character", "tipo de la caracteristica"),
						new ExchangeVariable_String("value", "valor de la caracteristica"),
						new ExchangeVariable_String("value_max", "valor maximo"),
						new ExchangeVariable_String("value_min", "valor minimo")
					};
					nInitialField = appendFields(fields);
				}

				/**
				 * Same element name and flags as the technical register: "register", not
				 * repeatable, mandatory.
				 */
				public Register() {
					this("register", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Index 0 here, against index 1 for the technical register's decimal setter.
				 */
				public void setDecimal(String decimal) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 0], decimal);
					updateField(fields[nInitialField + 0]);
				}

				public void setDecode(String decode) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 1], decode);
					updateField(fields[nInitialField + 1]);
				}

				public void setDesCharacter(String des_character) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 2], des_character);
					updateField(fields[nInitialField + 2]);
				}

				public void setNomCharacter(String nom_character) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 3], nom_character);
					updateField(fields[nInitialField + 3]);
				}

				/**
				 * num_character, at index 4, carries the same description text as cod_character in
				 * the technical register, but it sits at a different position.
				 */
				public void setNumCharacter(String num_character) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 4], num_character);
					updateField(fields[nInitialField + 4]);
				}

				public void setObligatory(String obligatory) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 5], obligatory);
					updateField(fields[nInitialField + 5]);
				}

				public void setSize(String size) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 6], size);
					updateField(fields[nInitialField + 6]);
				}

				public void setTypeCharacter(String type_character) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 7], type_character);
					updateField(fields[nInitialField + 7]);
				}

				/**
				 * value is index 8 here, one lower than in the technical register because id_rest
				 * is absent.
				 */
				public void setValue(String value) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 8], value);
					updateField(fields[nInitialField + 8]);
				}

				public void setValueMax(String value_max) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 9], value_max);
					updateField(fields[nInitialField + 9]);
				}

				/**
				 * Index 10 is the last of the 11 entries.
				 */
				public void setValueMin(String value_min) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 10], value_min);
					updateField(fields[nInitialField + 10]);
				}
			}
		}
	}
}
