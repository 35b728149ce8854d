/*
 * Defines the response for reading a segregation: the ISegregationGetResult setters plus nested
 * ExchangeStructure classes that describe the same tree. __SegregationGet__ is the root, with six
 * scalar fields and four list structures. Each list holds one item definition, either a Config
 * (des_valor, des_unidad, orden) or a Segregation (fecha, valor, orden). Every setter finds its
 * definition by adding a fixed offset to the base index returned when the definitions were
 * appended, writes the value, then calls the matching update method. Items are added to a list,
 * and a list is attached to the root through its setter.
 */
package com.cydenex.ocen.combustibles.servlets.segregation;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Setters a servlet fills the segregation response with; each may throw InvalidResult, and
 * __SegregationGet__ offers methods with the same names and parameter types.
 */
public interface ISegregationGetResult extends Result, IValidable {

	void setConfigDiaList(ConfigDiaList p) throws InvalidResult;
	void setSegregationDiaList(SegregationDiaList p) throws InvalidResult;
	void setConfigHorList(ConfigHorList p) throws InvalidResult;
	void setSegregationHorList(SegregationHorList p) throws InvalidResult;
	void setMessage(String message) throws InvalidResult;
	void setNSegregacion(Long n) throws InvalidResult;
	void setOptimistLock(Long ol) throws InvalidResult;
	void setCodigo(String codigo) throws InvalidResult;
	void setFecha(Date fecha) throws InvalidResult;
	void setCodEstado(String codigo) throws InvalidResult;


	/**
	 * Root structure named segregationGet. Its setters hard-code offsets into both definition
	 * arrays, so reordering either array means changing every offset after the moved entry.
	 */
	class __SegregationGet__ extends ExchangeStructure{
		/**
		 * Start of the six scalar definitions in the inherited simpleDefinitions; setters add 0 to
		 * 5.
		 */
		private final int nInitialSimpleDefinition;
		/**
		 * Start of the four list definitions in the inherited complexDefinitions; setters add 0 to
		 * 3.
		 */
		private final int nInitialComplexDefinition;

		protected __SegregationGet__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The local array shadows the inherited field only inside this constructor. Its order
			// fixes the offsets; for example fecha is fifth, so setFecha uses base+4.
			ExchangeVariable simpleDefinitions[]= new ExchangeVariable[]{
				new ExchangeVariable_String("message", "Muestra mensaje de error en caso que exista"),
				new ExchangeVariable_Long("n_segregacion", ""),
				new ExchangeVariable_Long("optimist_lock", ""),
				new ExchangeVariable_String("codigo", ""),
				new ExchangeVariable_Date("fecha", ""),
				new ExchangeVariable_String("cod_estado", "")
			};
			nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);

			// Order fixes complex offsets: ConfigDiaList 0, SegregationDiaList 1, ConfigHorList 2,
			// SegregationHorList 3.
			ExchangeStructure complexDefinitions[]= new ExchangeStructure[]{
					new ConfigDiaList(),
					new SegregationDiaList(),
					new ConfigHorList(),
					new SegregationHorList()
				};
			nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
		
		}
		/**
		 * Public constructor: names the element segregationGet with both flags false and attaches
		 * a StructureArrangerNudeImpl.
		 */
		public __SegregationGet__() {
			this("segregationGet", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Stores p as the single instance of the first list definition, then updates that same
		 * definition; both calls must use the same offset.
		 */
		public void setConfigDiaList(ConfigDiaList p) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(p);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		/**
		 * Offset 1 selects SegregationDiaList, the second complex entry; writeOnlyInstance is used
		 * as for every list setter here.
		 */
		public void setSegregationDiaList(SegregationDiaList p) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(p);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
		}
		/**
		 * Offset 2 selects ConfigHorList.
		 */
		public void setConfigHorList(ConfigHorList p) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 2).writeOnlyInstance(p);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+2]);
		}
		/**
		 * Offset 3 selects SegregationHorList, the last complex entry.
		 */
		public void setSegregationHorList(SegregationHorList p) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 3).writeOnlyInstance(p);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+3]);
		}
		/**
		 * Scalar setters write the value into its definition, then call updateSimpleStructure on
		 * that same definition. message sits at offset 0, so the base is used as is.
		 */
		public void setMessage(String message) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition ], message);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition]);
		}
		/**
		 * Offset 1: the n_segregacion Long definition.
		 */
		public void setNSegregacion(Long n) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], n);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
		/**
		 * Offset 2: the optimist_lock Long definition.
		 */
		public void setOptimistLock(Long ol) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], ol);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
		}
		/**
		 * Offset 3: the codigo string definition.
		 */
		public void setCodigo(String codigo) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], codigo);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
		}
		/**
		 * Offset 4: fecha, declared as ExchangeVariable_Date to match the Date parameter.
		 */
		public void setFecha(Date fecha) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], fecha);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
		}
		/**
		 * Offset 5: cod_estado; the parameter name differs from the interface's, but the type is
		 * the same String.
		 */
		public void setCodEstado(String cod_estado) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], cod_estado);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
		}
	}


	/**
	 * List element named configDiaList holding one item definition, Config. addConfig and
	 * removeConfig change its instances rather than replacing it. As a member of an interface,
	 * this class is implicitly public and static.
	 */
	class ConfigDiaList extends ExchangeStructure{
		/**
		 * Base index of the single Config definition; add and remove both use offset 0.
		 */
		private final int nInitialComplexDefinition;

		protected ConfigDiaList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[]= new ExchangeStructure[]{
				new Config()
			};
			nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
		}
		/**
		 * Names the element configDiaList with both flags false and attaches a
		 * StructureArrangerNudeImpl, as the root does.
		 */
		public ConfigDiaList() {
			this("configDiaList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Appends p as a further instance of the Config definition, unlike the root setters, which
		 * use writeOnlyInstance, then updates that definition.
		 */
		public void addConfig(Config p) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(p);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		/**
		 * The index goes straight to removeInstance, and the same definition is then updated.
		 */
		public void removeConfig(int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		/**
		 * Item with three fields in the order des_valor, des_unidad, orden. It is a separate class
		 * from ConfigHorList.Config, although the fields are identical, so each list accepts only
		 * its own Config type.
		 */
		public static class Config extends ExchangeStructure{
			/**
			 * Base index of the three item fields; setters add 0, 1 and 2.
			 */
			private final int nInitialSimpleDefinition;

			protected Config(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable simpleDefinitions[]= new ExchangeVariable[]{
					new ExchangeVariable_String("des_valor", ""),
					new ExchangeVariable_String("des_unidad", ""),
					new ExchangeVariable_Long("orden", "")
				};
				nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
			}
			/**
			 * Names the element config; its flag arguments are false then true, unlike the lists,
			 * which pass false twice.
			 */
			public Config() {
				this("config", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Offset 0: des_valor.
			 */
			public void setDesValor(String des_valor) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition ], des_valor);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition]);
			}
			/**
			 * Offset 1: des_unidad.
			 */
			public void setDesUnidad(String des_unidad) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], des_unidad);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}
			/**
			 * Offset 2: orden, a Long definition.
			 */
			public void setOrden(Long orden) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], orden);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}
		}
	}


	/**
	 * List element named segregationDiaList holding the Segregation item definition.
	 * addSegregation appends an instance and removeSegregation drops the one at the given index.
	 */
	class SegregationDiaList extends ExchangeStructure{
		/**
		 * Base index of the single Segregation definition; both methods use offset 0.
		 */
		private final int nInitialComplexDefinition;

		protected SegregationDiaList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[]= new ExchangeStructure[]{
				new Segregation()
			};
			nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
		}
		public SegregationDiaList() {
			this("segregationDiaList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Adds p as another instance and then updates the definition, matching the pattern in
		 * ConfigDiaList.
		 */
		public void addSegregation(Segregation p) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(p);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		public void removeSegregation(int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		/**
		 * Daily item: fecha is a date, valor a double and orden a long, at offsets 0, 1 and 2.
		 */
		public static class Segregation extends ExchangeStructure{
			private final int nInitialSimpleDefinition;

			protected Segregation(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable simpleDefinitions[]= new ExchangeVariable[]{
					new ExchangeVariable_Date("fecha", ""),
					new ExchangeVariable_Double("valor", ""),
					new ExchangeVariable_Long("orden", "")
				};
				// The returned base index is what the setters below add their offsets to.
				nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
			}
			public Segregation() {
				this("segregation", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Writes the Date to the ExchangeVariable_Date at offset 0.
			 */
			public void setFecha(Date fecha) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition ], fecha);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition]);
			}
			/**
			 * Offset 1: valor as Double.
			 */
			public void setValor(Double valor) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], valor);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}
			/**
			 * Offset 2: orden as Long.
			 */
			public void setOrden(Long orden) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], orden);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}
		}
	}


	/**
	 * Same layout as ConfigDiaList under the element name configHorList, with its own nested
	 * Config class.
	 */
	class ConfigHorList extends ExchangeStructure{
		private final int nInitialComplexDefinition;

		protected ConfigHorList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[]= new ExchangeStructure[]{
				new Config()
			};
			nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
		}
		public ConfigHorList() {
			this("configHorList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Appends a ConfigHorList.Config instance; a ConfigDiaList.Config is a different type and
		 * is not accepted.
		 */
		public void addConfig(Config p) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(p);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		/**
		 * Removes the instance at index and updates the definition.
		 */
		public void removeConfig(int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		/**
		 * Fields and offsets are identical to ConfigDiaList.Config, but the two classes are
		 * independent, so a change to one does not affect the other.
		 */
		public static class Config extends ExchangeStructure{
			private final int nInitialSimpleDefinition;

			protected Config(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable simpleDefinitions[]= new ExchangeVariable[]{
					new ExchangeVariable_String("des_valor", ""),
					new ExchangeVariable_String("des_unidad", ""),
					new ExchangeVariable_Long("orden", "")
				};
				nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
			}
			public Config() {
				this("config", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Offset 0: des_valor.
			 */
			public void setDesValor(String des_valor) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition ], des_valor);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition]);
			}
			/**
			 * Offset 1: des_unidad.
			 */
			public void setDesUnidad(String des_unidad) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], des_unidad);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}
			/**
			 * Offset 2: orden.
			 */
			public void setOrden(Long orden) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], orden);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}
		}
	}

	/**
	 * Same layout as SegregationDiaList under the element name segregationHorList, with its own
	 * Segregation class.
	 */
	class SegregationHorList extends ExchangeStructure{
		private final int nInitialComplexDefinition;

		protected SegregationHorList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[]= new ExchangeStructure[]{
				new Segregation()
			};
			nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
		}
		public SegregationHorList() {
			this("segregationHorList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Appends p to the single Segregation definition at offset 0 and then updates it.
		 */
		public void addSegregation(Segregation p) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(p);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		/**
		 * The index goes straight to removeInstance, and the definition is updated after.
		 */
		public void removeSegregation(int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		/**
		 * Unlike SegregationDiaList.Segregation, fecha is defined here as a string, so setFecha
		 * takes a String.
		 */
		public static class Segregation extends ExchangeStructure{
			private final int nInitialSimpleDefinition;

			protected Segregation(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Offsets must match the setters: fecha 0, valor 1, orden 2; changing fecha's kind
				// also means changing setFecha's parameter type.
				ExchangeVariable simpleDefinitions[]= new ExchangeVariable[]{
					new ExchangeVariable_String("fecha", ""),
					new ExchangeVariable_Double("valor", ""),
					new ExchangeVariable_Long("orden", "")
				};
				nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
			}
			public Segregation() {
				this("segregation", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Writes the caller's string to the fecha definition at offset 0; this method does no
			 * parsing or formatting.
			 */
			public void setFecha(String fecha) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition ], fecha);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition]);
			}
			/**
			 * Offset 1: valor as Double.
			 */
			public void setValor(Double valor) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], valor);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}
			/**
			 * Offset 2: orden as Long.
			 */
			public void setOrden(Long orden) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], orden);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}
		}
	}

}
