/*
 * Declares the read side of a document-element request: an element id, a MAIL_SUPPORT string, a
 * DOCUM_LIST of document entries with path, flags, type, file name and content, and a
 * DOCUM_LIST_DELETE whose entries carry only an ID_DOCUM. __CenBdiDocElem__, named CenBdiDocElem,
 * is the root structure. Its constructor registers the two simple fields and the two lists, and
 * its getters mirror the four interface methods. Each list holds repeated DOCUM_PHOTO entries read
 * by count and index, and every public constructor attaches a StructureArrangerNudeImpl to the new
 * structure.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDocElemRequest extends Request, IValidable {

	public Long getIDELEM() throws InvalidRequest;
	public String getMAILSUPPORT() throws InvalidRequest;
	public DOCUMLIST getDOCUMLIST() throws InvalidRequest;
	public DOCUMLISTDELETE getDOCUMLISTDELETE() throws InvalidRequest;

	// ======================= Compound Data types =======================

	public static class DOCUMLISTDELETE extends ExchangeStructure {
		/**
		 * Base index of this structure's complex definitions; the entry definition sits at offset
		 * 0.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Forwards the flags to the base constructor with mandatory before repeated, the reverse
		 * of this constructor's own parameter order.
		 */
		protected DOCUMLISTDELETE(String strName, boolean bRepeated, boolean bMandatory) {
			super(strName, bMandatory, bRepeated);
			ExchangeStructure complexDefinitions[] = { new DOCUMPHOTO() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public DOCUMLISTDELETE() {
			this("DOCUM_LIST_DELETE", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public int getDOCUMPHOTOCount() throws InvalidRequest {
			// Instance count of definition 0, the DOCUM_PHOTO entries; use it as the bound for
			// getDOCUMPHOTO's index.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public DOCUMPHOTO getDOCUMPHOTO(int nIndex) throws InvalidRequest {
			return (DOCUMPHOTO) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}
		
		/**
		 * Delete-list entry with only an ID_DOCUM value, unlike the DOCUMPHOTO nested in
		 * DOCUMLIST, which has seven fields. Inside each list class the bare name DOCUMPHOTO
		 * resolves to that list's own nested class, so the two are not interchangeable.
		 */
		public static class DOCUMPHOTO extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			protected DOCUMPHOTO(String strName, boolean bRepeated, boolean bMandatory) {
				super(strName, bMandatory, bRepeated);
				ExchangeVariable simpleDefinitions[] = { new ExchangeVariable_Long("ID_DOCUM", "Id. documento.") };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public DOCUMPHOTO() {
				// Passes false as bRepeated and true as bMandatory, which reach the base
				// constructor as (name, true, false).
				this("DOCUM_PHOTO", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			public Long getIDDOCUM() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
			}
		}
	}
	
	public static class DOCUMLIST extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected DOCUMLIST(String strName, boolean bRepeated, boolean bMandatory) {
			super(strName, bMandatory, bRepeated);
			ExchangeStructure complexDefinitions[] = { new DOCUMPHOTO() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public DOCUMLIST() {
			this("DOCUM_LIST", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public int getDOCUMPHOTOCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public DOCUMPHOTO getDOCUMPHOTO(int nIndex) throws InvalidRequest {
			return (DOCUMPHOTO) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}
		
		public static class DOCUMPHOTO extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			protected DOCUMPHOTO(String strName, boolean bRepeated, boolean bMandatory) {
				super(strName, bMandatory, bRepeated);
				// Getter offsets follow this array's order: 0 ID_DOCUM, 1 PATH_DOCUM, 2
				// FLAG_COMPANY, 3 FLAG_FOTO_INI, 4 TIPO_DOCUM, 5 NAME_FILE, 6 CONTENT_FILE.
				// Inserting or reordering entries shifts every later getter, and each cast must
				// match the variable type: Long for offsets 0, 2 and 3, String for the rest.
				ExchangeVariable simpleDefinitions[] = { new ExchangeVariable_Long("ID_DOCUM", ""), new ExchangeVariable_String("PATH_DOCUM", "Path del documento"), 
						new ExchangeVariable_Long("FLAG_COMPANY", ""), new ExchangeVariable_Long("FLAG_FOTO_INI", ""), new ExchangeVariable_String("TIPO_DOCUM", "Si se trata de un documento o una foto"), 
						new ExchangeVariable_String("NAME_FILE", "Nombre del fichero."), new ExchangeVariable_String("CONTENT_FILE", "Contenido del fichero.") };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public DOCUMPHOTO() {
				this("DOCUM_PHOTO", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			public Long getIDDOCUM() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
			}
			public String getPATHDOCUM() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
			}
			public Long getFLAGCOMPANY() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
			}
			public Long getFLAGFOTOINI() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
			}
			public String getTIPODOCUM() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
			}
			public String getNAMEFILE() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
			}
			public String getCONTENTFILE() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
			}
		}
	}
	
	public static class __CenBdiDocElem__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		protected __CenBdiDocElem__(String strName, boolean bRepeated, boolean bMandatory) {
			super(strName, bMandatory, bRepeated);
			// ID_ELEM is simple definition 0, read as Long, and MAIL_SUPPORT is 1, read as String.
			ExchangeVariable simpleDefinitions[] = { new ExchangeVariable_Long("ID_ELEM", ""), new ExchangeVariable_String("MAIL_SUPPORT", "") };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// DOCUMLIST is complex definition 0 and DOCUMLISTDELETE is 1, matching the offsets
			// used by the two list getters below.
			ExchangeStructure complexDefinitions[] = { new DOCUMLIST(), new DOCUMLISTDELETE() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenBdiDocElem__() {
			this("CenBdiDocElem", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public DOCUMLIST getDOCUMLIST() throws InvalidRequest {
			// Reads instance 0 only, treating each list as one substructure whose entries are the
			// repeated DOCUM_PHOTO items.
			return (DOCUMLIST) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		public DOCUMLISTDELETE getDOCUMLISTDELETE() throws InvalidRequest {
			return (DOCUMLISTDELETE) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}
		public Long getIDELEM() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}
		public String getMAILSUPPORT() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}
	}
	
}
