/*
 * Describes the nested result tree returned for cenman_em_get_report. A root holds one Global,
 * which holds a Header, a Data and a Dates section, and each section is a list of Node rows with
 * simple typed fields. Every structure registers its children in its protected constructor and
 * keeps the start index returned by the append call. Each setter, add or remove method then
 * reaches a child at that start index plus the child's position in the constructor's array. The
 * public no-argument constructors run the protected one first and only then attach a
 * StructureArrangerNudeImpl, so the arranger is handed a structure whose definitions already
 * exist. A caller fills Node rows through their setters, passes them to addNode on a section, and
 * passes sections to the Global setters.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.Result;

public interface ICenmanEmGetReportResult extends Result,isf.servlets.IValidable{	 
	/**
	 * Has the same signature as the root structure's setGlobal below, which fills the root's
	 * single complex slot.
	 */
	public void setGlobal(ICenmanEmGetReportResult.Global Global) throws isf.servlets.InvalidResult;
	public static class __CenmanEmGetReport__ extends isf.servlets.ExchangeStructure {
	// Campos complejos (incl. tablas)
		private int nInitialComplexDefinition;
		protected __CenmanEmGetReport__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Global is the only complex child, so appendComplexDefinitions returns the index at
			// which setGlobal later finds it, at offset 0.
			final isf.servlets.ExchangeStructure [] complexDefinitions = new isf.servlets.ExchangeStructure[] {new com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetReportResult.Global()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenmanEmGetReport__() {
			// In Java this(...) must come first, so the definitions are appended before
			// writeArranger receives this; the root passes false for both flags.
			this("cenman_em_get_report",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}	
		
		public void setGlobal(com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetReportResult.Global __fvValue__)throws isf.servlets.InvalidResult {
			// writeOnlyInstance sets the single instance of the Global slot rather than adding a
			// row, and updateComplexStructure then refreshes the same slot of the inherited
			// complexDefinitions array.
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(__fvValue__);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	}
	public static class Global extends isf.servlets.ExchangeStructure {
	// Campos complejos (incl. tablas)
		private int nInitialComplexDefinition;
		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Array order fixes the setter offsets: Header at +0, Data at +1, Dates at +2;
			// reordering it without changing the setters would put a section in the wrong slot.
			final isf.servlets.ExchangeStructure [] complexDefinitions = new isf.servlets.ExchangeStructure[] {new com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetReportResult.Global.Header(), new com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetReportResult.Global.Data(), new com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetReportResult.Global.Dates()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public Global() {
			this("Global",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}	
		public void setHeader(com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetReportResult.Global.Header __fvValue__) throws isf.servlets.InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(__fvValue__);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		
		/**
		 * Same two steps as setHeader, on the Data slot at offset 1.
		 */
		public void setData(com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetReportResult.Global.Data __fvValue__) throws isf.servlets.InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+1).writeOnlyInstance(__fvValue__);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
		}
		
		/**
		 * Same two steps, on the Dates slot at offset 2.
		 */
		public void setDates(com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetReportResult.Global.Dates __fvValue__) throws isf.servlets.InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+2).writeOnlyInstance(__fvValue__);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+2]);
		}
		
		public static class Header extends isf.servlets.ExchangeStructure {
		// Campos complejos (incl. tablas)
			private int nInitialComplexDefinition;
			protected Header(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Header's only complex child is its Node row type, so addNode and removeNode both
				// work at offset 0.
				final isf.servlets.ExchangeStructure [] complexDefinitions = new isf.servlets.ExchangeStructure[] {new com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetReportResult.Global.Header.Node()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			
			public Header() {
				this("Header",false,false);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}	
			
			public void addNode(com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetReportResult.Global.Header.Node __fvNewValue__)throws isf.servlets.InvalidResult {
				// addInstance appends another Node to the slot instead of replacing it, so
				// repeated calls build a list of rows; updateComplexStructure then refreshes the
				// slot.
				readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(__fvNewValue__);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
			}
			
			public void removeNode(int nRow)throws isf.servlets.InvalidResult {
				// Drops the row at index nRow as removeInstance interprets it; if that call throws
				// InvalidResult, the update below is skipped.
				readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nRow);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
			}
			public static class Node extends isf.servlets.ExchangeStructure {
			// Campos simples. No se instanciarán nada mas que los simples mas base.
				private int nInitialSimpleDefinition;
				protected Node(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					// A Header row carries one date field, period, at simple offset 0.
					final isf.servlets.ExchangeVariable [] simpleDefinitions = new isf.servlets.ExchangeVariable[] {new isf.servlets.ExchangeVariable_Date("period","")};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				
				public Node() {
					// Rows pass false and true as the second and third arguments, where the
					// section and root structures pass false and false.
					this("Node",false,true);
					writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
				}	
				
				public void setPeriod(java.util.Date __fvValue__)throws isf.servlets.InvalidResult {
					// writeFieldValueObj stores the Date in the period variable, and
					// updateSimpleStructure then refreshes that same variable.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],__fvValue__);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
				}
			}
			
			
		}
		
		
		public static class Data extends isf.servlets.ExchangeStructure {
		// Campos complejos (incl. tablas)
			private int nInitialComplexDefinition;
			protected Data(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// As in Header, the Node row type is Data's only complex child, at offset 0 for
				// addNode and removeNode.
				final isf.servlets.ExchangeStructure [] complexDefinitions = new isf.servlets.ExchangeStructure[] {new com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetReportResult.Global.Data.Node()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			
			public Data() {
				this("Data",false,false);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}	
			
			public void addNode(com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetReportResult.Global.Data.Node __fvNewValue__)throws isf.servlets.InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(__fvNewValue__);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
			}
			
			public void removeNode(int nRow)throws isf.servlets.InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nRow);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
			}
			public static class Node extends isf.servlets.ExchangeStructure {
			// Campos simples. No se instanciarán nada mas que los simples mas base.
				private int nInitialSimpleDefinition;
				protected Node(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					// Setter offsets follow this order: 0 is id_simulation_detail_date as Long,
					// then field1, field2 and field3 as String at 1, 2 and 3; a new field appended
					// at the end leaves those offsets intact, but one inserted earlier shifts
					// them.
					final isf.servlets.ExchangeVariable [] simpleDefinitions = new isf.servlets.ExchangeVariable[] {new isf.servlets.ExchangeVariable_Long("id_simulation_detail_date",""),new isf.servlets.ExchangeVariable_String("field1",""),new isf.servlets.ExchangeVariable_String("field2",""),new isf.servlets.ExchangeVariable_String("field3","")};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				
				public Node() {
					this("Node",false,true);
					writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
				}	
				
				public void setIdSimulationDetailDate(Long __fvValue__)throws isf.servlets.InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],__fvValue__);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
				}
				
				
				public void setField1(String __fvValue__)throws isf.servlets.InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],__fvValue__);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
				}
				
				
				public void setField2(String __fvValue__)throws isf.servlets.InvalidResult {
					// For example setField2 writes simpleDefinitions[start+2], the third entry of
					// the array in the constructor, then updates the same entry.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],__fvValue__);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
				}
				
				
				public void setField3(String __fvValue__)throws isf.servlets.InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3],__fvValue__);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
				}
				
				
			}
			
			
		}
		
		
		public static class Dates extends isf.servlets.ExchangeStructure {
		// Campos complejos (incl. tablas)
			private int nInitialComplexDefinition;
			protected Dates(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Dates follows the same pattern, with its own Node row type as the single complex
				// child.
				final isf.servlets.ExchangeStructure [] complexDefinitions = new isf.servlets.ExchangeStructure[] {new com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetReportResult.Global.Dates.Node()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			
			public Dates() {
				this("Dates",false,false);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}	
			
			public void addNode(com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetReportResult.Global.Dates.Node __fvNewValue__)throws isf.servlets.InvalidResult {
				// Each addNode adds one Dates row; nothing here checks rows for duplicate
				// id_simulation_detail_date values.
				readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(__fvNewValue__);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
			}
			
			public void removeNode(int nRow)throws isf.servlets.InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nRow);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
			}
			public static class Node extends isf.servlets.ExchangeStructure {
			// Campos simples. No se instanciarán nada mas que los simples mas base.
				private int nInitialSimpleDefinition;
				protected Node(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					// Dates rows reuse the name id_simulation_detail_date at offset 0, then column
					// as Long at 1 and workload as String at 2.
					final isf.servlets.ExchangeVariable [] simpleDefinitions = new isf.servlets.ExchangeVariable[] {new isf.servlets.ExchangeVariable_Long("id_simulation_detail_date",""),new isf.servlets.ExchangeVariable_Long("column",""),new isf.servlets.ExchangeVariable_String("workload","")};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				
				public Node() {
					this("Node",false,true);
					writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
				}	
				
				public void setIdSimulationDetailDate(Long __fvValue__)throws isf.servlets.InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],__fvValue__);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
				}
				
				
				public void setColumn(Long __fvValue__)throws isf.servlets.InvalidResult {
					// The Long parameter matches ExchangeVariable_Long at offset 1; setWorkload
					// likewise takes a String for offset 2.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],__fvValue__);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
				}
				
				
				public void setWorkload(String __fvValue__)throws isf.servlets.InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],__fvValue__);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
				}
				
				
			}
			
			
		}
		
		
	}
	
	

	
}
