/*
 * Defines the request tree for a code-format call. The root holds one format list, and each list
 * entry carries an action, a format id, background and text colours, bold and italic values and a
 * description. Each constructor registers its child definitions with the inherited structure and
 * keeps the index it gets back, and every getter reads by that index plus a fixed offset. A caller
 * takes the list from the root, asks it for the entry count, then reads entries by position and
 * their fields through typed getters that throw InvalidRequest when a read fails.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBDMCodeFormatRequest extends Request, IValidable {

	public FormatList getFormatList() throws InvalidRequest;
	
	public static class __CenBDMCodeFormat__ extends ExchangeStructure {
		
		/**
		 * Base index returned by appendComplexDefinitions; the single FormatList definition sits
		 * at this index plus 0.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenBDMCodeFormat__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// This local array shadows the inherited complexDefinitions; later reads go through
			// readFinalStructureForRead with the saved index, not through this local.
			ExchangeStructure[] 	complexDefinitions;

			complexDefinitions = new ExchangeStructure[] {
				new FormatList()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenBDMCodeFormat__() {
			this("CenBDM_Code_Format", false, false);
			// Only the public no-argument constructor installs an arranger; the protected
			// constructor leaves that to its caller.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public FormatList getFormatList() throws InvalidRequest {
			// Reads instance 0 of the list definition, so only the first list is returned; the
			// cast relies on that definition being the FormatList appended above.
			return (FormatList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}
	
	public static class FormatList extends ExchangeStructure {
		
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
			this("Format_list", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Number of Format entries held by the one child definition; use it as the bound for
		 * getFormat.
		 */
		public int getFormatCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		/**
		 * n is zero-based, running from 0 to getFormatCount() minus 1.
		 */
		public Format getFormat(int n) throws InvalidRequest {
			return (Format) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}
		
		public static class Format extends ExchangeStructure {
			
			/**
			 * Base index of the seven field definitions; getter k reads base plus k, so
			 * getDescription reads base plus 6, the description field.
			 */
			private int nInitialSimpleDefinition;

			protected Format(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] 	simpleDefinitions;

				simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_String("action", "", true),
					new ExchangeVariable_Long("id_formato", "Id del formato", true),
					new ExchangeVariable_Long("background_color", "Color del formato"),
					new ExchangeVariable_Long("text_color", "Color del texto"),
					new ExchangeVariable_Long("bold", "Indica si es negrita."),
					new ExchangeVariable_Long("italic", "Indica si es cursiva."),
					new ExchangeVariable_String("description", "Descripción del formato")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public Format() {
				this("Format", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public String getAction() throws InvalidRequest {
				// Each getter passes false as the second argument of readFieldValue and casts the
				// result to the field's declared type, String or Long.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}			
			
			public Long getIdFormato() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
			public Long getBackgroundColor() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			
			public Long getTextColor() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			
			public Long getBold() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			
			public Long getItalic() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
			
			public String getDescription() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}
			
		}
		
	}
	
}
