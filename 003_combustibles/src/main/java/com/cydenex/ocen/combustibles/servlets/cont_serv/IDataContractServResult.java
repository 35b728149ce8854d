/*
 * Builds the nested data tree for a contract-service result. The root, dataContractServ, holds
 * seven sections: a flat GeneralData block that is set whole, and six list wrappers. Each list
 * wraps one item type made of typed Long, Double, String and Date variables. Every class registers
 * a local array of child definitions through appendComplexDefinitions or appendSimpleDefinitions
 * and keeps the returned int as a base offset. Each setter, add or remove method then reaches a
 * child at that offset plus a fixed position and calls the matching update method on the same
 * slot. That position is tied to array order, so reordering or inserting an entry means
 * renumbering every later method.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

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
 * Setter contract for the seven sections of the result, each of which may throw InvalidResult. The
 * classes nested here are members of an interface, so they are implicitly public and static and
 * can be created without an enclosing instance, for example new
 * IDataContractServResult.GeneralData().
 */
public interface IDataContractServResult extends Result, IValidable {

	/**
	 * Receives the whole GeneralData block. Its individual fields are filled through GeneralData's
	 * own setters, not through this interface.
	 */
	public void setGeneralData(GeneralData gen) throws InvalidResult;
	
	/**
	 * List sections are handed over as whole list objects. Single Concept items go in through
	 * ListConcepts.addConcept, not through this interface.
	 */
	public void setListConcepts(ListConcepts lc) throws InvalidResult;
 
    /**
     * Takes the list wrapper; CentralStore items are added to it separately through
     * addCentralStore.
     */
    public void setListCentralsStores(ListCentralsStores lce) throws InvalidResult;
    
    /**
     * Takes the list wrapper whose ConceptPay items each carry an nContservConceptos variable, the
     * same name and Long type as Concept's first variable.
     */
    public void setListConceptsPay(ListConceptsPay lcp) throws InvalidResult;
    
    /**
     * Takes the list wrapper holding FactDivisa items.
     */
    public void setListFacDivisas(ListFacDivisas lfd) throws InvalidResult;

    /**
     * Takes the list of Price items; each carries nContservConceptos and nContServAlmac, names
     * that also appear in Concept and CentralStore.
     */
    public void setListPrices(ListPrices lp) throws InvalidResult;
    
    /**
     * Takes the list of PricesDet items; their first variable, nContservPrecios, has the same name
     * as the third variable of Price.
     */
    public void setListPricesDet(ListPricesDet lpd) throws InvalidResult;
    
	/**
	 * Root structure of the tree. Its setters mirror the interface's, and each places one section
	 * at a fixed slot, from GeneralData at offset+0 to ListPricesDet at offset+6, following the
	 * order of the constructor array.
	 */
	class __DataContractServ__ extends ExchangeStructure { 
		/**
		 * Base index returned by appendComplexDefinitions. Every setter adds its slot number to
		 * this value, and the constructor sets it before any setter can run.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Parameters arrive as (name, repeatable, mandatory), but the superclass is called with
		 * mandatory before repeatable; keep that swap in mind when adding callers.
		 */
		protected __DataContractServ__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// This local array hides the inherited complexDefinitions field only inside the
			// constructor, while the setters read the inherited field. Entry order fixes slot
			// numbers: GeneralData is 0, ListConcepts 1, ListCentralsStores 2, ListConceptsPay 3,
			// ListFacDivisas 4, ListPrices 5 and ListPricesDet 6.
			ExchangeStructure[] complexDefinitions = {
					new GeneralData(),
					new ListConcepts(),
					new ListCentralsStores(),
					new ListConceptsPay(), 
					new ListFacDivisas(),
					new ListPrices(),
					new ListPricesDet()
			};
			// The returned int becomes the base for every slot. If it were 3, setListFacDivisas
			// would read slot 3+4 = 7, so every setter shifts by the same amount and stays in
			// step.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Public entry point that supplies the element name and both flags, then attaches the
		 * arranger.
		 */
		public __DataContractServ__() {
			// Passes repeatable false and mandatory false, which reach the superclass as
			// ("dataContractServ", false, false).
			this("dataContractServ", false, false);
			// The arranger is attached only here, after the protected constructor has registered
			// the children, so code that goes through the protected constructor directly gets no
			// arranger from this class.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Fetches slot offset+0 with readFinalStructureForWrite, writes the whole block into it
		 * with writeOnlyInstance, then calls updateComplexStructure on the inherited definition at
		 * the same index. Both calls must use the same number.
		 */
		public void setGeneralData(GeneralData gen) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(gen);
			// Reads complexDefinitions at the same offset+0 used by the write just above; a
			// mismatch would update a different section than the one written.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		/**
		 * Slot offset+1 holds the second array entry, new ListConcepts(), so this index must stay
		 * 1 unless the array order changes.
		 */
		public void setListConcepts(ListConcepts lc) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(lc);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		}
        
        /**
         * Slot offset+2, the third constructor entry. Like the other setters, it writes first and
         * updates second.
         */
        public void setListCentralsStores(ListCentralsStores lce) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 2).writeOnlyInstance(lce);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
        }
        
        /**
         * Slot offset+3, matching new ListConceptsPay() at the fourth position of the constructor
         * array.
         */
        public void setListConceptsPay(ListConceptsPay lcp) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 3).writeOnlyInstance(lcp);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 3]);
        }
        
        /**
         * Slot offset+4. With a base of 0, this reads slot 4, the fifth array entry, new
         * ListFacDivisas().
         */
        public void setListFacDivisas(ListFacDivisas lfd) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 4).writeOnlyInstance(lfd);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 4]);
        }
        
        /**
         * Slot offset+5, matching new ListPrices().
         */
        public void setListPrices(ListPrices lp) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 5).writeOnlyInstance(lp);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 5]);
        }
        
        /**
         * Slot offset+6, the last of the seven entries. Adding an eighth section means appending
         * it to the array and giving its setter offset+7.
         */
        public void setListPricesDet(ListPricesDet lpd) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 6).writeOnlyInstance(lpd);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 6]);
        }
		
	}

	/**
	 * Flat block of 37 simple variables and no child structures. Setter k writes to offset+k,
	 * where k is the variable's position in the constructor array, running from nContServicios at
	 * 0 to firstVigDate at 36.
	 */
	class GeneralData extends ExchangeStructure {
		/**
		 * Base offset from appendSimpleDefinitions, added to every setter's fixed position.
		 */
		private int nInitialSimpleDefinition;
		
		/**
		 * As in the root, the superclass receives mandatory before repeatable, the reverse of this
		 * constructor's parameter order.
		 */
		protected GeneralData(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Each variable gets a name and a second text, and several of those texts are empty.
			// The ExchangeVariable subtype chosen here matches the boxed type its setter accepts:
			// supplierCode is ExchangeVariable_Long, and setSupplierCode takes a Long.
			ExchangeVariable[] simpleDefinitions = {
			    new ExchangeVariable_Long("nContServicios","primary key N_CONT_SERVICIOS"),
                new ExchangeVariable_Long("optimistLock", ""),
				new ExchangeVariable_String("contractCode", "COD_CONTRATO"),
				new ExchangeVariable_String("contractDesc", "DES_CONT_SERV"),
				new ExchangeVariable_String("contractTypeCode", "COD_TIPO_SERVICIO"),
				new ExchangeVariable_String("contractTypeDesc", ""),
				new ExchangeVariable_String("statusCode", "COD_ESTADO"),
				new ExchangeVariable_String("statusDesc", ""),
				new ExchangeVariable_Date("beginDate", "Date begin contract - Vigencia FEC_VIGENCIA_DESDE"),
				new ExchangeVariable_Date("endDate", "Date end contract - Vigencia FEC_VIGENCIA_HASTA"),
				new ExchangeVariable_Long("supplierCode", "Supplier identifier N_SUMIN"),
				new ExchangeVariable_String("supplierDesc", "Contratista"),
				new ExchangeVariable_String("supplierCif", "CIF"),
				new ExchangeVariable_String("supplierBussName", "Razón Social"),
				new ExchangeVariable_String("contractCondCode", "COD_COND_CONTRATO"),
				new ExchangeVariable_String("contractCondDesc", ""),
				new ExchangeVariable_String("payCondCode", "COD_COND_PAGOS"),
				new ExchangeVariable_String("payCondDesc", ""),
				new ExchangeVariable_Long("companyCode", "COD_EMPRESA"),
				new ExchangeVariable_String("companyDesc", ""),
				new ExchangeVariable_String("almacInluidos", "ALMAC_INCLUIDOS"),
				new ExchangeVariable_String("observations", "OBSERVACIONES"),
				new ExchangeVariable_String("terminatinCondition", "COND_RESCISION"),
				new ExchangeVariable_Date("signingDate", "FEC_FIRMA"),
				new ExchangeVariable_String("agrupFact", "AGRUPACION_FACT"),
				new ExchangeVariable_String("urlSCpdf", ""),
				new ExchangeVariable_Date("awardDate", "FECHA_ADJUDICACION"),
				new ExchangeVariable_Long("atr", "ACCESO_TERCEROS_RED"),
				new ExchangeVariable_Long("fuelTypeCode", "COD_TIPO_COMBUSTIBLE"),
				new ExchangeVariable_String("fuelTypeDesc", "Fuel Type description"),
				new ExchangeVariable_Long("subtypeFuelCode", "COD_SUBTIPO_COMBUSTIBLE"),
				new ExchangeVariable_String("subtypeFuelDesc", "Fuel Subtype description"),
				new ExchangeVariable_Long("fuelCode", "N_COMBUSTIBLE"),
				new ExchangeVariable_String("fuelDesc", "Fuel description"),
				new ExchangeVariable_Long("renovation", "RENOVACION"),
				new ExchangeVariable_Long("numRenovation", "NUM_RENOV"),
                new ExchangeVariable_Date("firstVigDate","FEC_PRIM_VIGEN")                
			};
			// After this returns, simpleDefinitions[offset+k] refers to the k-th entry above,
			// which is what every setter below relies on.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		/**
		 * Public entry point: element name generalData, repeatable false, mandatory false,
		 * followed by the arranger.
		 */
		public GeneralData() {
			this("generalData", false, false);
			// As in the root, the arranger is set only by the no-argument constructor.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Position 0. The parameter is a boxed Long, so null can be passed straight to
		 * writeFieldValueObj, and how null is stored is decided there. Every setter in this class
		 * writes the value, then calls updateSimpleStructure on the same definition.
		 */
		public void setNContServicios(Long nContServicios) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nContServicios);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
        
        /**
         * Position 1, the second Long in the array. Concept, CentralStore, Price and PricesDet
         * each declare their own optimistLock at different positions.
         */
        public void setOptimistLock(Long optimistLock) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
		
		/**
		 * Position 2. With a base of 0, this writes simpleDefinitions[2], the contractCode String
		 * entry.
		 */
		public void setContractCode(String contractCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], contractCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
		
		public void setContractDesc(String contractDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], contractDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}
		
		/**
		 * Positions 4 and 5 form a code and description pair. This pattern repeats through the
		 * array, so each code setter is normally followed by a description setter one index
		 * higher.
		 */
		public void setContractTypeCode(String contractTypeCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], contractTypeCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}
		
		public void setContractTypeDesc(String contractTypeDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], contractTypeDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}
		
		/**
		 * Position 6, the String statusCode entry; its description partner is at 7.
		 */
		public void setStatusCode(String statusCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], statusCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
		}
		
		public void setStatusDesc(String statusDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], statusDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
		}
		
 		/**
 		 * Position 8, the first Date variable. The parameter type Date matches the
 		 * ExchangeVariable_Date entry at this position.
 		 */
 		public void setBeginDate(Date beginDate) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], beginDate);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
		}
		
		/**
		 * Position 9, the second of the two adjacent Date entries, beginDate at 8 and endDate at
		 * 9.
		 */
		public void setEndDate(Date endDate) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], endDate);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
		}
		
		/**
		 * Position 10, a Long, unlike the String code fields before it. Passing the wrong boxed
		 * type is caught at compile time by this signature.
		 */
		public void setSupplierCode(Long supplierCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], supplierCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
		}
		
		public void setSupplierDesc(String supplierDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], supplierDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
		}
		
		/**
		 * Position 12, a String, followed at 13 by supplierBussName.
		 */
		public void setSupplierCif(String supplierCif) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], supplierCif);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
		}
		
		public void setSupplierBussName(String supplierBussName) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], supplierBussName);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
		}
		
		/**
		 * Position 14, the start of another code and description pair, which ends at 15.
		 */
		public void setContractCondCode(String contractCondCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], contractCondCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
		}
		
		public void setContractCondDesc(String contractCondDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], contractCondDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
		}
		
		/**
		 * Position 16; its description partner sits at 17.
		 */
		public void setPayCondCode(String payCondCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], payCondCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
		}
		
		public void setPayCondDesc(String payCondDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], payCondDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
		}
		
		/**
		 * Position 18, the Long companyCode entry, followed by its String description at 19.
		 */
		public void setCompanyCode(Long companyCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], companyCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
		}
		
		public void setCompanyDesc(String companyDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19], companyDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);
		}
		
		/**
		 * Position 20. The setter name keeps the spelling almacInluidos used for the variable name
		 * in the array.
		 */
		public void setAlmacInluidos(String almacInluidos) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 20], almacInluidos);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 20]);
		}
		
		/**
		 * Position 21, a String with no paired description entry.
		 */
		public void setObservations(String observations) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 21], observations);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 21]);
		}
		
		/**
		 * Position 22. The setter keeps the variable's spelling, terminatinCondition.
		 */
		public void setTerminatinCondition(String terminatinCondition) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 22], terminatinCondition);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 22]);
		}
		
		/**
		 * Position 23, the third Date entry in the array.
		 */
		public void setSigningDate(Date signingDate) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 23], signingDate);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 23]);
		}
		
		/**
		 * Position 24, a String variable.
		 */
		public void setAgrupFact(String agrupFact) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 24], agrupFact);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 24]);
		}
		
		/**
		 * Position 25. Its second text in the array is empty.
		 */
		public void setUrlSCpdf(String urlSCpdf) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 25], urlSCpdf);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 25]);
		}
		
		/**
		 * Position 26, the fourth Date entry.
		 */
		public void setAwardDate(Date awardDate) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 26], awardDate);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 26]);
		}
		
		/**
		 * Position 27, a Long variable named atr.
		 */
		public void setAtr(Long atr) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 27], atr);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 27]);
		}
		
		/**
		 * Positions 28 to 33 are three Long code and String description pairs: fuelType,
		 * subtypeFuel and fuel.
		 */
		public void setFuelTypeCode(Long fuelTypeCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 28], fuelTypeCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 28]);
		}
		
		public void setFuelTypeDesc(String fuelTypeDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 29], fuelTypeDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 29]);
		}
		
		/**
		 * Position 30, the Long code of the second pair in that run.
		 */
		public void setSubtypeFuelCode(Long subtypeFuelCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 30], subtypeFuelCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 30]);
		}
		
		public void setSubtypeFuelDesc(String subtypeFuelDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 31], subtypeFuelDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 31]);
		}
		
		/**
		 * Position 32, the Long code of the third pair; its description setter writes to 33.
		 */
		public void setFuelCode(Long fuelCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 32], fuelCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 32]);
		}
		
		public void setFuelDesc(String fuelDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 33], fuelDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 33]);
		}
		
		/**
		 * Positions 34 and 35 are two adjacent Long entries, renovation and numRenovation.
		 */
		public void setRenovation(Long renovation) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 34], renovation);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 34]);
		}
		
		public void setNumRenovation(Long numRenovation) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 35], numRenovation);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 35]);
		}		
	    
	    /**
	     * Position 36, the last entry of the 37. A new variable appended to the array would take
	     * position 37.
	     */
	    public void setFirstVigDate(Date firstVigDate) throws InvalidResult {
	        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 36], firstVigDate);
	        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 36]);
	    }
		
	}
	
	/**
	 * List wrapper with a single child definition, Concept, at slot offset+0. Items are appended
	 * with addConcept and removed by position with removeConcept.
	 */
	class ListConcepts extends ExchangeStructure {
		/**
		 * Base offset from appendComplexDefinitions. Both list methods use it with +0, because the
		 * array holds only one entry.
		 */
		private int nInitialComplexDefinition;
		protected ListConcepts(String strName, boolean bRepeatable,
				boolean bMandatory) {
			// The superclass receives mandatory before repeatable, so the flags arrive in the
			// reverse of this constructor's parameter order.
			super(strName, bMandatory,bRepeatable);
			// The single Concept instance built here is the child definition, not a data item.
			// Items are added later through addConcept.
			ExchangeStructure[] complexDefinitions = {
					new Concept()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public ListConcepts() {
			// Element name listConcepts, with repeatable and mandatory both false.
			this("listConcepts", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Uses addInstance on slot 0, where the root uses writeOnlyInstance, and then updates the
		 * same definition.
		 */
		public void addConcept(Concept c) throws InvalidResult {
		    readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(c);
		    updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		/**
		 * idx is a position among the instances held in slot 0. No range check is made here, so an
		 * out-of-range value is left to removeInstance.
		 */
		public void removeConcept(int idx) throws InvalidResult {
		    readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(idx);
		    updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		/**
		 * Item type of ListConcepts. It is declared public static, so it can be built without a
		 * list instance and then passed to addConcept.
		 */
		public static class Concept extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			protected Concept(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Four variables: the Long key name nContservConceptos at 0, optimistLock at 1,
				// then a String code at 2 and its description at 3.
				ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("nContservConceptos","primary key N_CONTSERV_CONCEPTOS"),
                    new ExchangeVariable_Long("optimistLock", ""),
					new ExchangeVariable_String("conceptCode", "N_CONCEPTO"),
					new ExchangeVariable_String("conceptDesc", "")
				};
				// Base offset for the four setters below, which use positions 0 to 3.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); 
			}
			
			public Concept() {
				// Passes repeatable false and mandatory true, which reach the superclass as
				// ("concept", true, false).
				this("concept", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
            /**
             * Position 0. Same name and Long type as the first variable of ConceptPay's array, but
             * at a different position there.
             */
            public void setNContservConceptos(Long nContservConceptos) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],nContservConceptos);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }
            public void setOptimistLock(Long optimistLock) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }
            /**
             * Position 2. The code is a String here, although several other code variables in this
             * tree are Longs.
             */
            public void setConceptCode(String conceptCode) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], conceptCode);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }
            /**
             * Position 3, the last of Concept's four variables.
             */
            public void setConceptDesc(String conceptDesc) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], conceptDesc);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }
		}
	}
	
	/**
	 * List wrapper with one child definition, CentralStore, at slot offset+0. It works the same
	 * way as ListConcepts: items are added, or removed by index.
	 */
	class ListCentralsStores extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected ListCentralsStores(String strName, boolean bRepeatable,
				boolean bMandatory) {
			// The superclass gets mandatory before repeatable, matching the other structures in
			// this tree.
			super(strName, bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions = {
					new CentralStore()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public ListCentralsStores() {
			this("listCentralsStores", false, false);
			// Element name listCentralsStores; both flags are false.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Appends through addInstance on slot 0, then updates that same definition.
		 */
		public void addCentralStore(CentralStore ce) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(ce);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		/**
		 * idx is passed to removeInstance unchecked, so that method decides what a bad index does.
		 */
		public void removeCentralStore(int idx) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(idx);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		/**
		 * Item type of ListCentralsStores, with eight simple variables at positions 0 to 7.
		 */
		public static class CentralStore extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			protected CentralStore(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Position order is key name, optimistLock, a Long storage code, its description,
				// a Long central code, its description, and finally a String code and description
				// pair.
				ExchangeVariable[] simpleDefinitions = {
				    new ExchangeVariable_Long("nContServAlmac", "N_CONT_SERV_ALMAC"),
				    new ExchangeVariable_Long("optimistLock", ""),
					new ExchangeVariable_Long("storageCode", "COD_ALMACEN"),
					new ExchangeVariable_String("storageDesc", ""),
					new ExchangeVariable_Long("centralCode", "id Central"),
					new ExchangeVariable_String("centralDesc", ""),
					new ExchangeVariable_String("storageTypeCode", ""),
					new ExchangeVariable_String("storageTypeDesc", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); 
			}
			
			public CentralStore() {
				// Passes repeatable false and mandatory true, which reach the superclass as
				// ("centralStore", true, false).
				this("centralStore", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			/**
			 * Position 0. The name nContServAlmac also appears as position 1 in Price's array.
			 */
			public void setNContServAlmac(Long nContServAlmac) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],nContServAlmac);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setOptimistLock(Long optimistLock) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }
			/**
			 * Position 2, a Long, while storageTypeCode at position 6 is a String.
			 */
			public void setStorageCode(Long storageCode) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],storageCode);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			public void setStorageDesc(String storageDesc) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3],storageDesc);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			/**
			 * Position 4, the Long central code, followed by its description at 5.
			 */
			public void setCentralCode(Long centralCode) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4],centralCode);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			public void setCentralDesc(String centralDesc) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5],centralDesc);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
			/**
			 * Position 6, a String code whose second text in the array is empty.
			 */
			public void setStorageTypeCode(String storageTypeCode) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6],storageTypeCode);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			/**
			 * Position 7, the last of the eight entries.
			 */
			public void setStorageTypeDesc(String storageTypeDesc) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7],storageTypeDesc);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
		}

	}
	
	/**
	 * List wrapper with one child definition, ConceptPay, at slot offset+0, plus add and
	 * remove-by-index methods.
	 */
	class ListConceptsPay extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected ListConceptsPay(String strName, boolean bRepeatable,
				boolean bMandatory) {
			// The superclass receives mandatory before repeatable, matching the other structures.
			super(strName, bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions = {
					new ConceptPay()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public ListConceptsPay() {
			// Element name listConceptsPay; both flags are false.
			this("listConceptsPay", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Appends one ConceptPay through addInstance, then updates slot 0.
		 */
		public void addConceptPay(ConceptPay cp) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(cp) ;
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		/**
		 * idx is passed to removeInstance unchecked, so range handling is left to that method.
		 */
		public void removeConceptPay(int idx) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(idx);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		/**
		 * Item type of ListConceptsPay, with 17 variables at positions 0 to 16, including four
		 * Double entries.
		 */
		public static class ConceptPay extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			protected ConceptPay(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Key names come first, nContservPagos at 0 and nContservConceptos at 1, the
				// reverse of FactDivisa, where nContservConceptos is at 0. Setters copied between
				// these classes must be renumbered.
				ExchangeVariable[] simpleDefinitions = {
				    new ExchangeVariable_Long("nContservPagos","primary key N_CONTSERV_PAGOS"),
				    new ExchangeVariable_Long("nContservConceptos","N_CONTSERV_CONCEPTOS"),
					new ExchangeVariable_Long("optimistLock", ""),
					new ExchangeVariable_String("billTypeCode", "TIPO_FACTURACION"),
					new ExchangeVariable_String("billTypeDesc", ""),
					new ExchangeVariable_String("billApplicationCode", "APLICACION_FAC"),
					new ExchangeVariable_String("billApplicationDesc", ""),
					new ExchangeVariable_Double("bandaMax", "BANDA_MAX"),
					new ExchangeVariable_Double("bandaMin", "BANDA_MIN"),
					new ExchangeVariable_Double("penalizacion", "PENALIZACION"),
					new ExchangeVariable_Double("value", "VALOR"),
					new ExchangeVariable_Long("formulaCode", "COD_FOR_CANTIDAD_VAR"),
					new ExchangeVariable_String("formulaDesc", ""),
					new ExchangeVariable_Long("completoPagos", "COMPLETO_PAGOS"),
					new ExchangeVariable_Long("payFrac", "PAGO_FRACCIONADO"),
					new ExchangeVariable_String("payConditionCode", "COD_CONDICION_PAGO"),
					new ExchangeVariable_String("payConditionDesc", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); 
			}
			
			public ConceptPay() {
				// Passes repeatable false and mandatory true, which reach the superclass as
				// ("conceptPay", true, false).
				this("conceptPay", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			/**
			 * Position 0, the first key name, ahead of nContservConceptos at 1.
			 */
			public void setNContservPagos(Long nContservPagos) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nContservPagos);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setNContservConceptos(Long nContservConceptos) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], nContservConceptos);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			/**
			 * Position 2. The optimistLock here sits one place later than in Concept, because of
			 * the two leading keys.
			 */
			public void setOptimistLock(Long optimistLock) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], optimistLock);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }
			public void setBillTypeCode(String billTypeCode) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], billTypeCode);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			public void setBillTypeDesc(String billTypeDesc) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], billTypeDesc);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			public void setBillApplicationCode(String billApplicationCode) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], billApplicationCode);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
			public void setBillApplicationDesc(String billApplicationDesc) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], billApplicationDesc);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			/**
			 * Positions 7 to 10 are the four Double entries: bandaMax, bandaMin, penalizacion and
			 * value. This setter writes position 7.
			 */
			public void setBandaMax(Double bandaMax) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], bandaMax);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
			public void setBandaMin(Double bandaMin) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], bandaMin);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}
			/**
			 * Position 9, the third Double entry.
			 */
			public void setPenalizacion(Double penalizacion) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], penalizacion);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}
		    /**
		     * Position 10, the last Double. PricesDet also has a setValue, but at position 5.
		     */
		    public void setValue(Double value) throws InvalidResult {
		        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], value);
		        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
		    }
			/**
			 * Position 11, a Long code, with its String description at 12.
			 */
			public void setFormulaCode(Long formulaCode) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], formulaCode);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}
			public void setFormulaDesc(String formulaDesc) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], formulaDesc);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
			}
			/**
			 * Positions 13 and 14 are two Long entries, completoPagos and payFrac.
			 */
			public void setCompletoPagos(Long completoPagos) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], completoPagos);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
			}
			public void setPayFrac(Long payFrac) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], payFrac);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
			}
			/**
			 * Position 15. The same variable name appears at position 14 in FactDivisa.
			 */
			public void setPayConditionCode(String payConditionCode) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], payConditionCode);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
			}
			/**
			 * Position 16, the last of the 17 entries.
			 */
			public void setPayConditionDesc(String payConditionDesc) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], payConditionDesc);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
			}
		}

	}
	
	/**
	 * List wrapper with one child definition, FactDivisa, at slot offset+0, plus add and
	 * remove-by-index methods.
	 */
	class ListFacDivisas extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected ListFacDivisas(String strName, boolean bRepeatable,
				boolean bMandatory) {
			// The superclass receives mandatory before repeatable, matching the other structures.
			super(strName, bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions = {
					new FactDivisa()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public ListFacDivisas() {
			// Element name listFacDivisas; both flags are false. The item class is named
			// FactDivisa.
			this("listFacDivisas", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Appends one FactDivisa through addInstance, then updates slot 0.
		 */
		public void addFactDivisa(FactDivisa fd) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(fd);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		/**
		 * idx is handed to removeInstance unchecked.
		 */
		public void removeFactDivisa(int idx) throws InvalidResult { 
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(idx);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Item type of ListFacDivisas, with 16 variables at positions 0 to 15. It has two key name
		 * and lock pairs: the first at 1 and 2, the second at 3 and 4.
		 */
		public static class FactDivisa extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			protected FactDivisa(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// coinPorcen at 7 and billPorcen at 13 share the same second text, so only their
				// variable names and positions tell them apart.
				ExchangeVariable[] simpleDefinitions = {
				    new ExchangeVariable_Long("nContservConceptos","N_CONTSERV_CONCEPTOS"),
				    new ExchangeVariable_Long("nContServPagosMonedas","primary key CENCMB_CONTSERV_PAGOS_MONEDAS"),
					new ExchangeVariable_Long("optimistLockMon", ""),
					new ExchangeVariable_Long("nContServMonFacturas","primary key CENCMB_CONTSERV_MON_FACTURAS"),
					new ExchangeVariable_Long("optimistLockFac", ""),
					new ExchangeVariable_Long("coinCode", "N_MONEDA"),
					new ExchangeVariable_String("coinDesc", ""),
					new ExchangeVariable_Double("coinPorcen", "PORCENTAJE"),
					new ExchangeVariable_String("payTypeCode", "COD_TIPO_PAGO"),
					new ExchangeVariable_String("payTypeDesc", ""),
					new ExchangeVariable_Long("numPeriods", "NUM_PERIODOS"),
					new ExchangeVariable_String("periodTypeCode", "COD_TIPO_PERIODO"),
					new ExchangeVariable_String("periodTypeDesc", ""),
					new ExchangeVariable_Double("billPorcen", "PORCENTAJE"),
					new ExchangeVariable_String("payConditionCode", "COD_CONDICION_PAGO"),
					new ExchangeVariable_String("payConditionDesc", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); 			

			}
			
			public FactDivisa() {
				// Passes repeatable false and mandatory true, which reach the superclass as
				// ("factDivisa", true, false).
				this("factDivisa", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
            /**
             * Position 0 here, while ConceptPay keeps this name at position 1.
             */
            public void setNContservConceptos(Long nContservConceptos) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nContservConceptos);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }            
            public void setNContServPagosMonedas(Long nContServPagosMonedas) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], nContServPagosMonedas);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }
            /**
             * Position 2, the lock that follows nContServPagosMonedas at 1.
             */
            public void setOptimistLockMon(Long optimistLockMon) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], optimistLockMon);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }
            public void setNContServMonFacturas(Long nContServMonFacturas) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], nContServMonFacturas);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }
            /**
             * Position 4, the second lock, following nContServMonFacturas at 3.
             */
            public void setOptimistLockFac(Long optimistLockFac) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], optimistLockFac);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
            }
            public void setCoinCode(Long coinCode) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], coinCode);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
            }
            public void setCoinDesc(String coinDesc) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], coinDesc);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
            }
            /**
             * Position 7, the first of the two Double percentages.
             */
            public void setCoinPorcen(Double coinPorcen) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], coinPorcen);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
            }
            public void setPayTypeCode(String payTypeCode) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], payTypeCode);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
            }
            public void setPayTypeDesc(String payTypeDesc) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], payTypeDesc);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
            }
            /**
             * Position 10, a Long count, followed by a String period code and description at 11
             * and 12.
             */
            public void setNumPeriods(Long numPeriods) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], numPeriods);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
            }
            public void setPeriodTypeCode(String periodTypeCode) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], periodTypeCode);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
            }
            public void setPeriodTypeDesc(String periodTypeDesc) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], periodTypeDesc);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
            }
            /**
             * Position 13, the second Double percentage.
             */
            public void setBillPorcen(Double billPorcen) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], billPorcen);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
            }
            public void setPayConditionCode(String payConditionCode) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], payConditionCode);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
            }
            /**
             * Position 15, the last of the 16 entries.
             */
            public void setPayConditionDesc(String payConditionDesc) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], payConditionDesc);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
            }						
		}
	}
	
	/**
	 * List wrapper with one child definition, Price, at slot offset+0, plus add and
	 * remove-by-index methods.
	 */
	class ListPrices extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected ListPrices(String strName, boolean bRepeatable,
				boolean bMandatory) {
			// The superclass receives mandatory before repeatable, as in the other structures.
			super(strName, bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions = {
					new Price()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public ListPrices() {
			// Element name listPrices; both flags are false.
			this("listPrices", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Appends one Price through addInstance, then updates slot 0.
		 */
		public void addPrice(Price p) throws InvalidResult {
		    readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(p);
		    updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		/**
		 * idx is passed to removeInstance unchecked.
		 */
		public void removePrice(int idx) throws InvalidResult {
		    readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(idx);
		    updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		/**
		 * Item type of ListPrices, with 20 variables at positions 0 to 19. The three leading Long
		 * key names are nContservConceptos, nContServAlmac and nContservPrecios.
		 */
		public static class Price extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			protected Price(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Most String entries after the lock are code and description pairs. codTermEn at
				// 19 is a lone String with no description partner.
				ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("nContservConceptos","N_CONTSERV_CONCEPTOS"),
                    new ExchangeVariable_Long("nContServAlmac","N_CONT_SERV_ALMAC"),
                    new ExchangeVariable_Long("nContservPrecios","primary key N_CONTSERV_PRECIOS"),
					new ExchangeVariable_Long("optimistLock", ""),
					new ExchangeVariable_String("priceTypeCode", "COD_TIPO_PRECIO"),
					new ExchangeVariable_String("priceTypeDesc", ""),
					new ExchangeVariable_String("conditionTempCode", "COD_COND_TEMPORAL"),
					new ExchangeVariable_String("conditionTempDesc", ""),
					new ExchangeVariable_String("periodCode", "COD_PERIODO_PRE"),
					new ExchangeVariable_String("periodDesc", ""),
					new ExchangeVariable_String("condSegunCode", "CONDICIONADO_SEGUN"),
					new ExchangeVariable_String("condSegunDesc", ""),
					new ExchangeVariable_String("referidoCode", "COD_MAGNITUD"),
					new ExchangeVariable_String("referidoDesc", ""),
					new ExchangeVariable_Long("completoPrecios", "COMPLETO_PRECIOS"),
					new ExchangeVariable_Long("coinCode", "N_MONEDA"),
					new ExchangeVariable_String("coinDesc", ""),
					new ExchangeVariable_Long("unitCode", "COD_UNIDAD"),
					new ExchangeVariable_String("unitDesc", ""),
					new ExchangeVariable_String("codTermEn", "COD_TERM_EN")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); 
			}
			
			public Price() {
				// Passes repeatable false and mandatory true, which reach the superclass as
				// ("price", true, false).
				this("price", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			/**
			 * Position 0. The name matches Concept's first variable.
			 */
			public void setNContservConceptos(Long nContservConceptos) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nContservConceptos);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }
            /**
             * Position 1. The name matches CentralStore's first variable.
             */
            public void setNContServAlmac(Long nContServAlmac) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], nContServAlmac);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }
            /**
             * Position 2. PricesDet carries the same name at its position 0.
             */
            public void setNContservPrecios(Long nContservPrecios) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], nContservPrecios);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }
            /**
             * Position 3, after the three key names.
             */
            public void setOptimistLock(Long optimistLock) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], optimistLock);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }
            public void setPriceTypeCode(String priceTypeCode) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], priceTypeCode);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
            }
            public void setPriceTypeDesc(String priceTypeDesc) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], priceTypeDesc);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
            }
            public void setConditionTempCode(String conditionTempCode) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], conditionTempCode);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
            }
            public void setConditionTempDesc(String conditionTempDesc) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], conditionTempDesc);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
            }
            public void setPeriodCode(String periodCode) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], periodCode);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
            }
            public void setPeriodDesc(String periodDesc) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], periodDesc);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
            }
            public void setCondSegunCode(String condSegunCode) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], condSegunCode);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
            }
            public void setCondSegunDesc(String condSegunDesc) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], condSegunDesc);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
            }
            public void setReferidoCode(String referidoCode) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], referidoCode);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
            }
            public void setReferidoDesc(String referidoDesc) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], referidoDesc);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
            }
            /**
             * Position 14, a Long, between the String pairs and the coin pair.
             */
            public void setCompletoPrecios(Long completoPrecios) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], completoPrecios);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
            }
            /**
             * Position 15, a Long code with its description at 16. FactDivisa's coinCode is at
             * position 5.
             */
            public void setCoinCode(Long coinCode) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], coinCode);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
            }
            public void setCoinDesc(String coinDesc) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], coinDesc);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
            }
            /**
             * Position 17, a Long unit code, with its description at 18.
             */
            public void setUnitCode(Long unitCode) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], unitCode);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
            }
            public void setUnitDesc(String unitDesc) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], unitDesc);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
            }
            /**
             * Position 19, the last of the 20 entries.
             */
            public void setCodTermEn(String codTermEn) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19], codTermEn);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);
            }						
		}
	}
	
    /**
     * List wrapper with one child definition, PricesDet, at slot offset+0, plus add and
     * remove-by-index methods.
     */
    class ListPricesDet extends ExchangeStructure {
        private int nInitialComplexDefinition;
        protected ListPricesDet(String strName, boolean bRepeatable,
                boolean bMandatory) {
            // The superclass receives mandatory before repeatable, as elsewhere in the tree.
            super(strName, bMandatory,bRepeatable);
            ExchangeStructure[] complexDefinitions = {
                    new PricesDet()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        
        public ListPricesDet() {
            // Element name listPricesDet; both flags are false.
            this("listPricesDet", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        /**
         * Appends one PricesDet through addInstance, then updates slot 0.
         */
        public void addPricesDet(PricesDet pd) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(pd);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
        
        /**
         * idx is handed to removeInstance unchecked, so that method decides what an invalid index
         * does.
         */
        public void removePricesDet(int idx) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(idx);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
        
        /**
         * Item type of ListPricesDet, with 14 variables at positions 0 to 13: two Long key names,
         * a lock, two Dates, a Double, and then codes.
         */
        public static class PricesDet extends ExchangeStructure {
            private int nInitialSimpleDefinition;
            protected PricesDet(String strName, boolean bRepeatable,
                    boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // dateBegin at 3 and dateEnd at 4 are the only Date entries in this item, and
                // value at 5 is its only Double.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("nContservPrecios","primary key N_CONTSERV_PRECIOS"),
                    new ExchangeVariable_Long("nContservPreciosDet","primary key N_CONTSERV_PRECIOS_DET"),
                    new ExchangeVariable_Long("optimistLock", ""),
                    new ExchangeVariable_Date("dateBegin", "FEC_DESDE"),
                    new ExchangeVariable_Date("dateEnd", "FEC_HASTA"),
                    new ExchangeVariable_Double("value", "VALOR"),
                    new ExchangeVariable_Long("formulaCode", "COD_FORMULA"),
                    new ExchangeVariable_String("formulaDesc", ""),
                    new ExchangeVariable_String("periodCode", "COD_TIPO_PERIODO"),
                    new ExchangeVariable_String("periodDesc", ""),
                    new ExchangeVariable_String("categoryCode", "COD_CATEGORIA"),
                    new ExchangeVariable_String("categoryDesc", ""),
                    new ExchangeVariable_Long("groupID", "GRUPO_ID"),
                    new ExchangeVariable_Long("precFijo", "PREC_FIJO")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); 
            }
            
            public PricesDet() {
                // Passes repeatable false and mandatory true, which reach the superclass as
                // ("pricesDet", true, false).
                this("pricesDet", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            /**
             * Position 0, the same name as Price's position 2.
             */
            public void setNContservPrecios(Long nContservPrecios) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nContservPrecios);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }
            public void setNContservPreciosDet(Long nContservPreciosDet) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], nContservPreciosDet);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }
            public void setOptimistLock(Long optimistLock) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], optimistLock);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }
            /**
             * Position 3, the first Date, directly followed by dateEnd at 4.
             */
            public void setDateBegin(Date dateBegin) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], dateBegin);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }
            public void setDateEnd(Date dateEnd) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], dateEnd);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
            }
            /**
             * Position 5. ConceptPay's setValue writes position 10 in its own array.
             */
            public void setValue(Double value) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], value);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
            }
            /**
             * Position 6, a Long code, with its String description at 7.
             */
            public void setFormulaCode(Long formulaCode) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], formulaCode);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
            }
            public void setFormulaDesc(String formulaDesc) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], formulaDesc);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
            }
            public void setPeriodCode(String periodCode) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], periodCode);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
            }
            public void setPeriodDesc(String periodDesc) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], periodDesc);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
            }
            /**
             * Position 10, a String code, with its description at 11.
             */
            public void setCategoryCode(String categoryCode) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], categoryCode);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
            }
            public void setCategoryDesc(String categoryDesc) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], categoryDesc);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
            }
            /**
             * Position 12, a Long group value.
             */
            public void setGroupID(Long groupID) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], groupID);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
            }
            /**
             * Position 13, the last of the 14 entries.
             */
            public void setPrecFijo(Long precFijo) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], precFijo);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
            }                       
        }
    }
	
  
}
