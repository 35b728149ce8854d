/*
 * Defines the result tree for the code-format call, which is written rather than read. The root
 * holds one format list, and each list entry carries only an action string and a format id.
 * Writers build Format objects, fill them through the setters, add them to a FormatList, then hand
 * the list to the root. Every setter writes through the definition index saved at construction and
 * then calls updateComplexStructure or updateSimpleStructure on that same definition; a failed
 * write surfaces as InvalidResult.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBDMCodeFormatResult extends Result, IValidable {

	public void setFormatList(FormatList Format_List) throws InvalidResult;

	public static class __CenBDMCodeFormat__ extends ExchangeStructure {
		
		private int nInitialComplexDefinition;
		
		protected __CenBDMCodeFormat__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] 	complexDefinitions;

			complexDefinitions = new ExchangeStructure[] {
				new FormatList()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenBDMCodeFormat__() {
			this("CenBDM_Code_Format", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setFormatList(FormatList Format_List) throws InvalidResult {
			// writeOnlyInstance stores the list as the single instance of this child definition;
			// the update that follows uses the inherited complexDefinitions array at the same
			// index.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Format_List);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}	
	}
	
	public static class FormatList extends ExchangeStructure {
		/**
		 * Base index of the one Format definition in the inherited array.
		 */
		private int nInitialComplexDefinition;

		protected FormatList(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] 	complexDefinitions;

			complexDefinitions = new ExchangeStructure[] {
				new Format()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public FormatList() {
			this("Format_List", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Each call adds another Format instance to the same definition, in call order.
		 */
		public void addFormat(Format Format) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Format);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		/**
		 * n is the zero-based position of the entry to remove; the same update as addFormat
		 * follows.
		 */
		public void removeFormat(int n) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			
		}
		public static class Format extends ExchangeStructure {
			
			private int nInitialSimpleDefinition;

			protected Format(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] 	simpleDefinitions;

				// The result side has only two fields, action at base plus 0 and id_formato at
				// base plus 1, against seven in the request's Format.
				simpleDefinitions = new ExchangeVariable[] {
						new ExchangeVariable_String("action", "", true),
						new ExchangeVariable_Long("id_formato", "Id del formato", true) 
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public Format() {
				this("Format", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public void setAction(String action) throws InvalidResult {
				// Both the write and the update use the inherited simpleDefinitions array, not the
				// shadowing local in the constructor.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], action);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			public void setIdFormato(Long id_formato) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], id_formato);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}			
		}	
	}	
}
