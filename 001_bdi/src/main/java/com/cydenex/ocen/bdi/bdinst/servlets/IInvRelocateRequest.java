/*
 * Describes an inventory relocation request as an "Inv_Relocate" structure with two child
 * definitions. DataGeneral is read as a single instance with thirteen string fields describing an
 * inventory element. DataTechnical is read as an indexed list of instances with five string fields
 * each. Each constructor registers its fields or child definitions and stores the starting index
 * returned, and the getters add a fixed offset to it. A caller reads the general block once, then
 * loops from 0 to getDataTechnicalCount() to read the technical rows.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 *  id_rest
 *  value_from
 *  value_to
 * 
 */
public interface IInvRelocateRequest
        extends Request, IValidable
{

    DataGeneral getDataGeneral() throws InvalidRequest;

    int getDataTechnicalCount() throws InvalidRequest;

    DataTechnical getDataTechnical(int index) throws InvalidRequest;

    class DataGeneral extends ExchangeStructure {

        /**
         * Parameters are forwarded to the superclass as name, mandatory, repeatable, an order that
         * differs from this constructor's own signature.
         */
        protected DataGeneral(String strName, boolean bRepeatable, boolean bMandatory)
            { super(strName, bMandatory, bRepeatable);
		// The getter offsets below follow this array's order from 0 to 12, so inserting or
		// reordering an entry shifts every later getter.
		ExchangeVariable[] fields = new ExchangeVariable[] {
				new ExchangeVariable_String("class_element",""),
				new ExchangeVariable_String("cod_inventory",""),
				new ExchangeVariable_String("cod_special_location",""),
				new ExchangeVariable_String("cod_state",""),
				new ExchangeVariable_String("company",""),
				new ExchangeVariable_String("element_table",""),
				new ExchangeVariable_String("item",""),
				new ExchangeVariable_String("maker",""),
				new ExchangeVariable_String("mark",""),
				new ExchangeVariable_String("model",""),
				new ExchangeVariable_String("name_inventory",""),
				new ExchangeVariable_String("num_serial",""),
				new ExchangeVariable_String("type_element","")
		};
              // appendFields returns the position where these fields begin in the inherited fields
              // array, and nInitialField keeps it as the base for every getter.
              nInitialField = appendFields(fields); }
        /**
         * Both flags are false, so the superclass receives ("DataGeneral", false, false).
         */
        public  DataGeneral() { this("DataGeneral", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }

        private int nInitialField;
        
        public java.lang.String getClassElement() throws InvalidRequest
         { return (java.lang.String) readFieldValue(fields[nInitialField + 0], false); }
        
        public java.lang.String getCodInventory() throws InvalidRequest
         { return (java.lang.String) readFieldValue(fields[nInitialField + 1], false); }
        
        public java.lang.String getCodSpecialLocation() throws InvalidRequest
         { return (java.lang.String) readFieldValue(fields[nInitialField + 2], false); }
        
        public java.lang.String getCodState() throws InvalidRequest
         { return (java.lang.String) readFieldValue(fields[nInitialField + 3], false); }
        
        public java.lang.String getCompany() throws InvalidRequest
         { return (java.lang.String) readFieldValue(fields[nInitialField + 4], false); }
        
        public java.lang.String getElementTable() throws InvalidRequest
         { return (java.lang.String) readFieldValue(fields[nInitialField + 5], false); }
        
        public java.lang.String getItem() throws InvalidRequest
         { return (java.lang.String) readFieldValue(fields[nInitialField + 6], false); }
        
        public java.lang.String getMaker() throws InvalidRequest
         { return (java.lang.String) readFieldValue(fields[nInitialField + 7], false); }
        
        public java.lang.String getMark() throws InvalidRequest
         { return (java.lang.String) readFieldValue(fields[nInitialField + 8], false); }
        
        public java.lang.String getModel() throws InvalidRequest
         { return (java.lang.String) readFieldValue(fields[nInitialField + 9], false); }
        
        public java.lang.String getNameInventory() throws InvalidRequest
         { return (java.lang.String) readFieldValue(fields[nInitialField + 10], false); }
        
        public java.lang.String getNumSerial() throws InvalidRequest
         { return (java.lang.String) readFieldValue(fields[nInitialField + 11], false); }
        
        /**
         * Offset 12 is the last of the thirteen entries, type_element.
         */
        public java.lang.String getTypeElement() throws InvalidRequest
         { return (java.lang.String) readFieldValue(fields[nInitialField + 12], false); }

    }
    
    class DataTechnical extends ExchangeStructure {

        protected DataTechnical(String strName, boolean bRepeatable, boolean bMandatory)
            { super(strName, bMandatory, bRepeatable);
		// The five entries map to offsets 0 to 4 in the getters below, with id_rest, value_from
		// and value_to at 2, 3 and 4.
		ExchangeVariable[] fields = new ExchangeVariable[] {
				new ExchangeVariable_String("characterist_name",""),
				new ExchangeVariable_String("characterist_value",""),
				new ExchangeVariable_String("id_rest",""),
				new ExchangeVariable_String("value_from",""),
				new ExchangeVariable_String("value_to","")
		};
              nInitialField = appendFields(fields); }
        /**
         * The call this("DataTechnical", false, true) reaches the superclass as ("DataTechnical",
         * true, false), so its mandatory argument is true where DataGeneral passes false.
         */
        public  DataTechnical() { this("DataTechnical", false, true); writeArranger(new StructureArrangerNudeImpl(this)); }

        private int nInitialField;
        
        public java.lang.String getCharacteristName() throws InvalidRequest
         { return (java.lang.String) readFieldValue(fields[nInitialField + 0], false); }
        
        public java.lang.String getCharacteristValue() throws InvalidRequest
         { return (java.lang.String) readFieldValue(fields[nInitialField + 1], false); }
        
        public java.lang.String getIdRest() throws InvalidRequest
         { return (java.lang.String) readFieldValue(fields[nInitialField + 2], false); }
        
        public java.lang.String getValueFrom() throws InvalidRequest
         { return (java.lang.String) readFieldValue(fields[nInitialField + 3], false); }
        
        public java.lang.String getValueTo() throws InvalidRequest
         { return (java.lang.String) readFieldValue(fields[nInitialField + 4], false); }

    }

    
    class __InvRelocate__ extends ExchangeStructure
    {

    	protected __InvRelocate__(String strName, boolean bRepeatable, boolean bMandatory)
            { super(strName, bMandatory, bRepeatable);
    	  // DataGeneral is registered first and DataTechnical second, which fixes the offsets +0
    	  // and +1 used by the getters below.
    	  ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
    			new DataGeneral(),
    			new DataTechnical()
          };
              nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions); }
        /**
         * The arranger is installed after the delegating constructor has appended the definitions,
         * because that constructor runs first.
         */
        public  __InvRelocate__() { this("Inv_Relocate", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }

        private int nInitialComplexDefinition;

        /**
         * Reads instance 0 of the DataGeneral definition only, so the general block is treated as
         * a single entry.
         */
        public DataGeneral getDataGeneral() throws InvalidRequest
          { return (DataGeneral)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0); }
        
        public int getDataTechnicalCount() throws InvalidRequest
          { return  readFinalStructureForRead(nInitialComplexDefinition + 1).readInstanceCount(); }
        
        /**
         * The index is expected to run from 0 to getDataTechnicalCount() minus 1, and both methods
         * address the definition at offset +1.
         */
        public DataTechnical getDataTechnical( int index ) throws InvalidRequest
          { return (DataTechnical)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(index); }
        
    }
    
}
