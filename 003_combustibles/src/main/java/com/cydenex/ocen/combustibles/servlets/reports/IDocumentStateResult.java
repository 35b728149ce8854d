/*
 * Describes the result of a document-state query as a tree of three sections, PREBILL, BILL and
 * CPAYMENT, each holding repeatable Row entries with eleven text fields. A caller builds Row
 * objects, fills them through their setters, adds them to a section with addRow, then places each
 * section into __DocumentState__ with its setter. Every class builds its definitions in its
 * constructor and keeps the base index the framework returns. Each setter then reaches its slot as
 * base plus a fixed offset, so setters work only on an instance whose constructor has finished
 * appending.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Contract for the document-state result: one setter per section, each able to reject its input
 * with InvalidResult, on top of the Result and IValidable contracts.
 */
public interface IDocumentStateResult extends Result, IValidable {
	
	public void setPREBILL(PREBILL PREBILL) throws InvalidResult;
	public void setBILL(BILL BILL) throws InvalidResult;
	public void setCPAYMENT(CPAYMENT CPAYMENT) throws InvalidResult;
	
	/**
	 * Root structure of the result, named "DocumentState" and built neither repeatable nor
	 * mandatory. Its three setters have the same signatures as the interface's three setters.
	 */
	public static class __DocumentState__ extends ExchangeStructure2 {
		/**
		 * Base index returned by appendComplexDefinitions; the setters add 0, 1 or 2 to it to
		 * reach PREBILL, BILL and CPAYMENT.
		 */
		private int nInitialComplexDefinition;

		protected __DocumentState__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// Order matters: the setters below hard-code offset 0 for PREBILL, 1 for BILL and 2
			// for CPAYMENT, so reordering this array would point each setter at the wrong section
			// without any compile error. This local array is not the inherited complexDefinitions
			// the setters index; only the appended copies are reachable afterwards.
			ExchangeStructure[] complexDefinitions = { 
					new PREBILL(), 
					new BILL(), 
					new CPAYMENT()
			};
		    // Keeping the returned base lets this class work even if the parent already holds
		    // definitions before the append.
		    this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}

		public __DocumentState__() {
			this("DocumentState", false, false);
			// The arranger is written only here, after the protected constructor has appended all
			// definitions, so a subclass that calls the protected constructor directly gets no
			// arranger unless it sets one itself.
			this.writeArranger( new StructureArrangerNudeImpl2(this) );
		}

        /**
         * Replaces the single PREBILL instance through writeOnlyInstance rather than adding to a
         * list, then calls update on the same definition slot. With a base of 4, both calls use
         * slot 4.
         */
        public void setPREBILL(PREBILL PREBILL) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(PREBILL);
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
        /**
         * Same pattern as setPREBILL at offset 1; with a base of 4 it uses slot 5.
         */
        public void setBILL(BILL BILL) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(BILL);
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 1] );
		}
        /**
         * Same pattern at offset 2, the last of the three sections.
         */
        public void setCPAYMENT(CPAYMENT CPAYMENT) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 2).writeOnlyInstance(CPAYMENT);
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 2] );
		}
	}
	
	/**
	 * PREBILL section, named "PREBILL" and not repeatable; its only child definition is a
	 * repeatable Row, so rows are added or removed rather than set.
	 */
	public static class PREBILL extends ExchangeStructure2 {
		private int nInitialComplexDefinition;

		protected PREBILL(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = { 
					new Row()
			};
		    this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}

		public PREBILL() {
			this("PREBILL", false, false);
			this.writeArranger( new StructureArrangerNudeImpl2(this) );
		}

        /**
         * Appends one more Row instance to the single Row definition at base plus 0, then calls
         * update on that definition, so every row added goes to the same list.
         */
        public void addRow(Row Row) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Row);
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
        /**
         * Removes the instance at position n from the Row list; the index is passed straight to
         * removeInstance, which decides what happens when n is out of range.
         */
        public void removeRow(int n) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
		/**
		 * One PREBILL line. It is named "Row" and built repeatable, which is what lets the
		 * parent's addRow hold several of them.
		 */
		public static class Row extends ExchangeStructure2 {
			private int nInitialField;

			protected Row(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				// Field order fixes the setter offsets: TIPO_DOC is 0 and NOM_FUNCIONAL is 10,
				// eleven fields in all. Every field is a string, so numbers and dates such as
				// IMPORTE_MON_PREF or FEC_DESDE must be formatted by the caller before they are
				// set.
				ExchangeVariable[] fields = { 
						new ExchangeVariable_String("TIPO_DOC", ""), 
						new ExchangeVariable_String("ORDEN", ""), 
						new ExchangeVariable_String("COD_UD_SUMIN", ""), 
						new ExchangeVariable_String("DES_CONCEPTO", ""), 
						new ExchangeVariable_String("CODIGO", ""), 
						new ExchangeVariable_String("DES_ESTADO", ""), 
						new ExchangeVariable_String("FEC_DESDE", ""), 
						new ExchangeVariable_String("IMPORTE_MON_PREF", ""), 
						new ExchangeVariable_String("DES_MONEDA", ""), 
						new ExchangeVariable_String("DES_COMBUSTIBLE", ""), 
						new ExchangeVariable_String("NOM_FUNCIONAL", "")
				};
				// Base for the field offsets used by every setter in this class.
				this.nInitialField = this.appendFields(fields);
			}

			/**
			 * The public constructor passes true for repeatable and false for mandatory, then
			 * attaches the arranger once all fields exist.
			 */
			public Row() {
				this("Row", true, false);
				this.writeArranger( new StructureArrangerNudeImpl2(this) );
			}

	        /**
	         * Each setter writes the value into its field slot and then calls update on that same
	         * slot. With a base of 0 this writes fields[0]; with a base of 3, setCODIGO below
	         * would write fields[7].
	         */
	        public void setTIPODOC(String TIPO_DOC) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 0], TIPO_DOC );
				updateField( fields[nInitialField + 0] );
			}
	        public void setORDEN(String ORDEN) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 1], ORDEN );
				updateField( fields[nInitialField + 1] );
			}
	        public void setCODUDSUMIN(String COD_UD_SUMIN) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 2], COD_UD_SUMIN );
				updateField( fields[nInitialField + 2] );
			}
	        public void setDESCONCEPTO(String DES_CONCEPTO) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 3], DES_CONCEPTO );
				updateField( fields[nInitialField + 3] );
			}
	        public void setCODIGO(String CODIGO) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 4], CODIGO );
				updateField( fields[nInitialField + 4] );
			}
	        public void setDESESTADO(String DES_ESTADO) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 5], DES_ESTADO );
				updateField( fields[nInitialField + 5] );
			}
	        public void setFECDESDE(String FEC_DESDE) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 6], FEC_DESDE );
				updateField( fields[nInitialField + 6] );
			}
	        public void setIMPORTEMONPREF(String IMPORTE_MON_PREF) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 7], IMPORTE_MON_PREF );
				updateField( fields[nInitialField + 7] );
			}
	        public void setDESMONEDA(String DES_MONEDA) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 8], DES_MONEDA );
				updateField( fields[nInitialField + 8] );
			}
	        public void setDESCOMBUSTIBLE(String DES_COMBUSTIBLE) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 9], DES_COMBUSTIBLE );
				updateField( fields[nInitialField + 9] );
			}
	        /**
	         * Highest offset, 10; a field added to the array above needs a new setter with offset
	         * 11.
	         */
	        public void setNOMFUNCIONAL(String NOM_FUNCIONAL) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 10], NOM_FUNCIONAL );
				updateField( fields[nInitialField + 10] );
			}
	    }
	}
	
	/**
	 * BILL section; same shape as PREBILL with one repeatable Row definition, but named "BILL".
	 */
	public static class BILL extends ExchangeStructure2 {
		private int nInitialComplexDefinition;

		protected BILL(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = { 
					new Row()
			};
		    this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}

		public BILL() {
			this("BILL", false, false);
			this.writeArranger( new StructureArrangerNudeImpl2(this) );
		}

        /**
         * Adds a BILL.Row; PREBILL.Row and CPAYMENT.Row are separate nested classes and do not
         * match this parameter type.
         */
        public void addRow(Row Row) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Row);
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
        public void removeRow(int n) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
		/**
		 * Field layout identical to PREBILL.Row, but declared separately, so a change to one Row
		 * class does not carry over to the others.
		 */
		public static class Row extends ExchangeStructure2 {
			private int nInitialField;

			protected Row(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				ExchangeVariable[] fields = { 
						new ExchangeVariable_String("TIPO_DOC", ""), 
						new ExchangeVariable_String("ORDEN", ""), 
						new ExchangeVariable_String("COD_UD_SUMIN", ""), 
						new ExchangeVariable_String("DES_CONCEPTO", ""), 
						new ExchangeVariable_String("CODIGO", ""), 
						new ExchangeVariable_String("DES_ESTADO", ""), 
						new ExchangeVariable_String("FEC_DESDE", ""), 
						new ExchangeVariable_String("IMPORTE_MON_PREF", ""), 
						new ExchangeVariable_String("DES_MONEDA", ""), 
						new ExchangeVariable_String("DES_COMBUSTIBLE", ""), 
						new ExchangeVariable_String("NOM_FUNCIONAL", "")
				};
				this.nInitialField = this.appendFields(fields);
			}

			public Row() {
				this("Row", true, false);
				this.writeArranger( new StructureArrangerNudeImpl2(this) );
			}

	        public void setTIPODOC(String TIPO_DOC) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 0], TIPO_DOC );
				updateField( fields[nInitialField + 0] );
			}
	        public void setORDEN(String ORDEN) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 1], ORDEN );
				updateField( fields[nInitialField + 1] );
			}
	        public void setCODUDSUMIN(String COD_UD_SUMIN) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 2], COD_UD_SUMIN );
				updateField( fields[nInitialField + 2] );
			}
	        public void setDESCONCEPTO(String DES_CONCEPTO) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 3], DES_CONCEPTO );
				updateField( fields[nInitialField + 3] );
			}
	        public void setCODIGO(String CODIGO) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 4], CODIGO );
				updateField( fields[nInitialField + 4] );
			}
	        public void setDESESTADO(String DES_ESTADO) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 5], DES_ESTADO );
				updateField( fields[nInitialField + 5] );
			}
	        public void setFECDESDE(String FEC_DESDE) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 6], FEC_DESDE );
				updateField( fields[nInitialField + 6] );
			}
	        public void setIMPORTEMONPREF(String IMPORTE_MON_PREF) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 7], IMPORTE_MON_PREF );
				updateField( fields[nInitialField + 7] );
			}
	        public void setDESMONEDA(String DES_MONEDA) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 8], DES_MONEDA );
				updateField( fields[nInitialField + 8] );
			}
	        public void setDESCOMBUSTIBLE(String DES_COMBUSTIBLE) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 9], DES_COMBUSTIBLE );
				updateField( fields[nInitialField + 9] );
			}
	        public void setNOMFUNCIONAL(String NOM_FUNCIONAL) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 10], NOM_FUNCIONAL );
				updateField( fields[nInitialField + 10] );
			}
	    }
	}
	
	/**
	 * CPAYMENT section, the third slot of __DocumentState__; same single Row definition and
	 * add/remove pattern as the other two sections.
	 */
	public static class CPAYMENT extends ExchangeStructure2 {
		private int nInitialComplexDefinition;

		protected CPAYMENT(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = { 
					new Row()
			};
		    this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}

		public CPAYMENT() {
			this("CPAYMENT", false, false);
			this.writeArranger( new StructureArrangerNudeImpl2(this) );
		}

        public void addRow(Row Row) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Row);
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
        public void removeRow(int n) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
		/**
		 * Same eleven string fields in the same order as the other two Row classes.
		 */
		public static class Row extends ExchangeStructure2 {
			private int nInitialField;

			protected Row(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				ExchangeVariable[] fields = { 
						new ExchangeVariable_String("TIPO_DOC", ""), 
						new ExchangeVariable_String("ORDEN", ""), 
						new ExchangeVariable_String("COD_UD_SUMIN", ""), 
						new ExchangeVariable_String("DES_CONCEPTO", ""), 
						new ExchangeVariable_String("CODIGO", ""), 
						new ExchangeVariable_String("DES_ESTADO", ""), 
						new ExchangeVariable_String("FEC_DESDE", ""), 
						new ExchangeVariable_String("IMPORTE_MON_PREF", ""), 
						new ExchangeVariable_String("DES_MONEDA", ""), 
						new ExchangeVariable_String("DES_COMBUSTIBLE", ""), 
						new ExchangeVariable_String("NOM_FUNCIONAL", "")
				};
				this.nInitialField = this.appendFields(fields);
			}

			public Row() {
				this("Row", true, false);
				this.writeArranger( new StructureArrangerNudeImpl2(this) );
			}

	        public void setTIPODOC(String TIPO_DOC) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 0], TIPO_DOC );
				updateField( fields[nInitialField + 0] );
			}
	        public void setORDEN(String ORDEN) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 1], ORDEN );
				updateField( fields[nInitialField + 1] );
			}
	        public void setCODUDSUMIN(String COD_UD_SUMIN) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 2], COD_UD_SUMIN );
				updateField( fields[nInitialField + 2] );
			}
	        public void setDESCONCEPTO(String DES_CONCEPTO) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 3], DES_CONCEPTO );
				updateField( fields[nInitialField + 3] );
			}
	        public void setCODIGO(String CODIGO) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 4], CODIGO );
				updateField( fields[nInitialField + 4] );
			}
	        public void setDESESTADO(String DES_ESTADO) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 5], DES_ESTADO );
				updateField( fields[nInitialField + 5] );
			}
	        public void setFECDESDE(String FEC_DESDE) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 6], FEC_DESDE );
				updateField( fields[nInitialField + 6] );
			}
	        public void setIMPORTEMONPREF(String IMPORTE_MON_PREF) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 7], IMPORTE_MON_PREF );
				updateField( fields[nInitialField + 7] );
			}
	        public void setDESMONEDA(String DES_MONEDA) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 8], DES_MONEDA );
				updateField( fields[nInitialField + 8] );
			}
	        public void setDESCOMBUSTIBLE(String DES_COMBUSTIBLE) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 9], DES_COMBUSTIBLE );
				updateField( fields[nInitialField + 9] );
			}
	        /**
	         * Offset 10 closes the field list, as in the other Row classes.
	         */
	        public void setNOMFUNCIONAL(String NOM_FUNCIONAL) throws InvalidResult {
				writeFieldValueObj( fields[nInitialField + 10], NOM_FUNCIONAL );
				updateField( fields[nInitialField + 10] );
			}
	    }
	}
}
