/*
 * Defines the reply for the paged inventory report. The reply has two numeric counters and a
 * nested Rows block that holds any number of Row entries. A caller builds each Row with its string
 * setters, adds the Rows to a Rows block with addRow, and hands the block over with setRows. Each
 * setter first writes the value into its definition slot, then calls an update method on that
 * slot. Slots are found by adding a fixed offset to the start index saved by the constructor.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Exposes only setters, since this structure carries outgoing data.
 */
public interface ICenManEmReportInventoryRangeQueryResult extends Result, IValidable {
	void setRows(Rows o) throws InvalidResult;
	void setDatos(Long o) throws InvalidResult;
	void setTotal(Long o) throws InvalidResult;
	/**
	 * The top-level reply holds two simple fields and one complex child, each tracked by its own
	 * start index.
	 */
	static class __CenManEmReportInventoryRangeQuery__ extends ExchangeStructure {
		/**
		 * Holds the base index for datos (offset 0) and total (offset 1).
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Holds the base index of the Rows definition, which is always read at offset 0.
		 */
		private int nInitialComplexDefinition;
		protected __CenManEmReportInventoryRangeQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The description texts say datos is 0 when no data is returned or n for n items, and
			// total is the row count, with -1 once nothing is left to send.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("datos", "0 no devuelve datos, n si devuelve n datos")
					,new ExchangeVariable_Long("total", "numero total de filas a devolver,-1 cuando ya ha acabado y no hay que devolver nada")
			};
			this.nInitialSimpleDefinition =  appendSimpleDefinitions(simpleDefinitions);
			// Registers a Rows instance as the single complex child. setRows later writes into the
			// slot this creates.
			ExchangeStructure[] complexDefinitions = {
					new Rows()
			};
			this.nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public __CenManEmReportInventoryRangeQuery__() {
			this("CenManEmReportInventoryRangeQuery", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Replaces the single Rows instance in slot base+0 through writeOnlyInstance. It then
		 * calls updateComplexStructure on the same definition.
		 */
		public void setRows(Rows o) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(o);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
		/**
		 * Writes datos into slot base+0 and then calls updateSimpleStructure on that definition.
		 * Every setter in this file repeats this two-step pattern.
		 */
		public void setDatos(Long o) throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], o);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}
		/**
		 * Writes total into slot base+1. Its description text sets -1 as the marker for a finished
		 * sequence.
		 */
		public void setTotal(Long o) throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], o);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}
	}
	/**
	 * Holds a list of Row instances under the name Rows, all kept in one complex slot at offset 0.
	 */
	static class Rows extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected Rows(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
					new Row()
			};
			this.nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public Rows() {
			this("Rows", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Appends one Row to that slot and then refreshes the complex structure. Calling it again
		 * with another Row adds another entry.
		 */
		public void addRow(Row o) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(o);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
		/**
		 * Removes the Row at position i, leaving the rest of the block for the caller to fill or
		 * send. Bounds handling belongs to removeInstance.
		 */
		public void removeRow(int i) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(i);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
		/**
		 * Defines one report line with fifteen columns. All are Strings, including the date,
		 * counter and id columns, so callers format those values before setting them.
		 */
		static public class Row extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			protected Row(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Each setter below writes the slot at the same position as its entry here, from 0
				// for Id_Accion_Mto to 14 for Num_Ot.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("Id_Accion_Mto", "")
						,new ExchangeVariable_String("Cod_Documento", "")
						,new ExchangeVariable_String("Cod_Funcional", "")
						,new ExchangeVariable_String("Des_Funcional", "")
						,new ExchangeVariable_String("flg_gen", "")
						,new ExchangeVariable_String("Caso", "")
						,new ExchangeVariable_String("Contador", "")
						,new ExchangeVariable_String("Periodo", "")
						,new ExchangeVariable_String("Id_Secuencial_Elementos", "")
						,new ExchangeVariable_String("Central", "")
						,new ExchangeVariable_String("Fec_Proxima_Gen", "")
						,new ExchangeVariable_String("Fec_Cierre_Ot", "")
						,new ExchangeVariable_String("Clase_Elem", "")
						,new ExchangeVariable_String("Cod_Serv_Ejec", "")
						,new ExchangeVariable_String("Num_Ot", "")
				};
				this.nInitialSimpleDefinition =  appendSimpleDefinitions(simpleDefinitions);
			}
			public Row() {
				// Names each entry "row" and passes false then true to the three-argument
				// constructor. That constructor forwards the flags to super in its own order.
				this("row", false, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}
			/**
			 * Writes slot base+0, Id_Accion_Mto, and refreshes it.
			 */
			public void setIdAccionMto(String o) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], o);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}
			public void setCodDocumento(String o) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], o);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}
			public void setCodFuncional(String o) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], o);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}
			public void setDesFuncional(String o) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], o);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}
			public void setFlgGen(String o) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], o);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
			}
			public void setCaso(String o) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], o);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 5]);
			}
			public void setContador(String o) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], o);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 6]);
			}
			public void setPeriodo(String o) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], o);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 7]);
			}
			public void setIdSecuencialElementos(String o) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], o);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 8]);
			}
			public void setCentral(String o) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], o);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 9]);
			}
			public void setFecProximaGen(String o) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], o);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 10]);
			}
			/**
			 * Writes slot base+11, which is Fec_Cierre_Ot, the twelfth entry in the array. Its
			 * value is a String like all other columns.
			 */
			public void setFecCierreOt(String o) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], o);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 11]);
			}
			public void setClaseElem(String o) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], o);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 12]);
			}
			public void setCodServEjec(String o) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 13], o);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 13]);
			}
			/**
			 * Writes the last slot, base+14, Num_Ot. Any new column appended to the array would
			 * take offset 15.
			 */
			public void setNumOt(String o) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 14], o);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 14]);
			}
		}
	}
}
