/*
 * Declares the typed, read-only layout of a request that edits a fiscal report configuration: one
 * root structure holding a `Global` block, which carries the configuration id and three sections
 * for report centrals, report elements and report measures. Every type extends `ExchangeStructure`
 * and works the same way. Its constructor builds arrays of variable and child-structure
 * definitions and appends them, keeping the start index that the append returns. A public
 * no-argument constructor then attaches a `StructureArrangerNudeImpl`. Getters read by that stored
 * start index plus a fixed offset, so the order of each definition array and the offsets in the
 * getters must be kept in step.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request contract whose only added accessor is `getGlobal`; validation and the base request
 * behaviour come from the extended `Request` and `IValidable` interfaces.
 */
public interface ICenMamConfigFiscalReportRequest extends Request, IValidable
{
    /**
     * Entry point a handler uses to reach the whole payload, since everything else hangs under
     * `Global`.
     */
    public Global getGlobal() throws InvalidRequest;
    /**
     * Root structure named "CenMamConfigFiscalReport". It holds exactly one child definition,
     * `Global`, and exposes it through `getGlobal`.
     */
    public static class __CenMamConfigFiscalReport__ extends ExchangeStructure
    {
        /**
         * Index, among this structure's complex definitions, of the first one appended here.
         * `getGlobal` adds offset 0 to it.
         */
        private int nInitialComplexDefinition;
        /**
         * The parameters arrive as name, repeatable, mandatory but are handed to the superclass as
         * name, mandatory, repeatable. A caller of this constructor must use this constructor's
         * own order, not the superclass order.
         */
        protected __CenMamConfigFiscalReport__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            
            // A single child definition, so `Global` ends up at offset 0 from
            // `nInitialComplexDefinition`.
            ExchangeStructure[] aComplexDefinitions = 
            {
                new Global(),
            };
            // Keeps the returned start index instead of assuming 0, so the getters stay correct
            // whatever complex definitions already exist on the structure.
            this.nInitialComplexDefinition = appendComplexDefinitions(	aComplexDefinitions);
        }
        /**
         * Default wiring for the root: name "CenMamConfigFiscalReport", with both flags false.
         */
        public __CenMamConfigFiscalReport__()
        {
            this("CenMamConfigFiscalReport", false, false);
            // The arranger is attached only after `this(...)` has appended every definition, so it
            // is built over the complete layout. The protected constructor alone does not attach
            // one.
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }
        public Global getGlobal() throws InvalidRequest
        {
	    	// Looks up the `Global` definition at offset 0 and returns its first instance, index
	    	// 0, cast to `Global`. Errors in reading surface as `InvalidRequest`.
	    	return (Global)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
        }
        
    }
    
    /**
     * Top-level payload block with one string field, "id_config_report", and three section
     * structures: centrals, elements and measures, in that order.
     */
    static class Global extends ExchangeStructure
    {
        /**
         * Start index in `simpleDefinitions` of "id_config_report". `getIdConfigReport` reads
         * offset 0 from here.
         */
        private int nInitialSimpleDefinition;
        /**
         * Start index of the three section definitions. Offsets 0, 1 and 2 map to centrals,
         * elements and measures, matching the array order below.
         */
        private int nInitialComplexDefinition;
        /**
         * Same flag reordering as the root: the parameters come as repeatable then mandatory, and
         * the superclass receives mandatory then repeatable.
         */
        protected Global(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            
            ExchangeVariable[] aSimpleDefinitions =
            {
                new ExchangeVariable_String("id_config_report", "", true),
            };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
            
            // The order here is the contract for the getters below. Swapping two entries would
            // make `getCenMamReportCentrals` cast the wrong structure and fail at run time with a
            // `ClassCastException`.
            ExchangeStructure[] aComplexDefinitions = 
            {
                new CenMamReportCentrals(),
                new CenMamReportElements(),
                new CenMamReportMeasures(),
            };
            this.nInitialComplexDefinition = appendComplexDefinitions(	aComplexDefinitions);
        }
        /**
         * Wires `Global` with both flags false and the nude arranger, mirroring the root's default
         * constructor.
         */
        public Global() 
        {
	    	this("Global", false, false);
	    	this.writeArranger(new StructureArrangerNudeImpl(this));
        }
        /**
         * Offset 0 with instance 0 returns the single centrals section.
         */
        public CenMamReportCentrals getCenMamReportCentrals() throws InvalidRequest
        {
	    	return (CenMamReportCentrals)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
        }
        /**
         * Offset 1 returns the elements section. It depends on `CenMamReportElements` being the
         * second entry in the array.
         */
        public CenMamReportElements getCenMamReportElements() throws InvalidRequest
        {
	    	return (CenMamReportElements)readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
        }
        /**
         * Offset 2 returns the measures section, the third and last entry.
         */
        public CenMamReportMeasures getCenMamReportMeasures() throws InvalidRequest
        {
	    	return (CenMamReportMeasures)readFinalStructureForRead(this.nInitialComplexDefinition + 2).readInstance(0);
        }
        public String getIdConfigReport() throws InvalidRequest
        {
	    	// Reads the one simple variable at offset 0 and casts it to `String`, matching its
	    	// `ExchangeVariable_String` definition.
	    	return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
        }
	    /**
	     * Section for report centrals, split into three change lists: inserts at offset 0, deletes
	     * at offset 1 and updates at offset 2.
	     */
	    public static class CenMamReportCentrals extends ExchangeStructure
	    {
	        private int nInitialComplexDefinition;
	        protected CenMamReportCentrals(String strName, boolean bRepeatable, boolean bMandatory)
	        {
	            super(strName, bMandatory, bRepeatable);
	            
	            // The unqualified names resolve to the list classes nested inside
	            // `CenMamReportCentrals`, not to the same-named classes in the elements or
	            // measures sections. Java picks the innermost enclosing member type.
	            ExchangeStructure[] aComplexDefinitions =
	            {
	                new InsertList(),
	                new DeleteList(),
	                new UpdateList(),
	            };
	            // The stored start index is what the three list getters add 0, 1 and 2 to.
	            this.nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
	        }
	        public CenMamReportCentrals() 
	        {
		    	this("CenMamReportCentrals", false, false);
		    	this.writeArranger(new StructureArrangerNudeImpl(this));
	        }
	        
	        /**
	         * Returns the first instance of the insert list. The rows themselves are reached
	         * through the list's count and indexed getters.
	         */
	        public InsertList getInsertList() throws InvalidRequest
	        {
		    	return (InsertList)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
	        }
	        /**
	         * Offset 1, which matches `new DeleteList()` being second in the definition array.
	         */
	        public DeleteList getDeleteList() throws InvalidRequest
	        {
		    	return (DeleteList)readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
	        }
	        /**
	         * Offset 2 for the update list, the last of the three.
	         */
	        public UpdateList getUpdateList() throws InvalidRequest
	        {
		    	return (UpdateList)readFinalStructureForRead(this.nInitialComplexDefinition + 2).readInstance(0);
	        }
		    /**
		     * Container for central rows to insert. It holds one child definition,
		     * `CentralInsert`, whose instances are read by count and index.
		     */
		    public static class InsertList extends ExchangeStructure
	        {
	            private int nInitialComplexDefinition;
	            protected InsertList(String strName, boolean bRepeatable, boolean bMandatory)
	            {
	                super(strName, bMandatory, bRepeatable);
	                
	                ExchangeStructure[] aComplexDefinitions =
	                {
	                    new CentralInsert(),
	                };
	                this.nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
	            }
	            public InsertList() 
	            {
	        	    	this("InsertList", false, false);
	        	    	this.writeArranger(new StructureArrangerNudeImpl(this));
	            }
	            /**
	             * Number of `CentralInsert` instances present, taken from the child definition at
	             * offset 0. This is the bound to use when looping over `getCentralInsert`.
	             */
	            public int getCentralInsertCount() throws InvalidRequest
	            {
		        	return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		        }
		        /**
		         * `nInstance` is passed straight to `readInstance` with no range check here. For
		         * example, with a count of 3, the valid indexes follow from that count, and
		         * anything else is left to the library.
		         */
		        public CentralInsert getCentralInsert(int nInstance) throws InvalidRequest
		        {
			    	return (CentralInsert)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nInstance);
		        }
	            /**
	             * One central row to insert, carrying 15 simple variables: identifiers, a name,
	             * three lock values, a deduction, a formula id and three reference values.
	             */
	            public static class CentralInsert extends ExchangeStructure
	            {
	                /**
	                 * Start index in `simpleDefinitions` of "active". Each getter below adds its
	                 * own fixed offset, from 0 to 14.
	                 */
	                private int nInitialSimpleDefinition;
	                protected CentralInsert(String strName, boolean bRepeatable, boolean bMandatory)
	                {
	                    super(strName, bMandatory, bRepeatable);
	                    
	                    // Array position equals getter offset. For example, "deduction" is entry
	                    // 9, so `getDeduction` reads `nInitialSimpleDefinition + 9`. Inserting a
	                    // new variable before it would shift every later getter onto the wrong
	                    // field.
	                    ExchangeVariable[] aSimpleDefinitions =
	                    {
	                        new ExchangeVariable_Long("active", ""),
	                        new ExchangeVariable_Long("id_central", ""),
	                        new ExchangeVariable_String("id_report", "", true),
	                        new ExchangeVariable_Long("id_report_central", ""),
	                        new ExchangeVariable_String("id_secuencial_elementos", "", true),
	                        new ExchangeVariable_String("name", ""),
	                        new ExchangeVariable_Long("optimist_lock", ""),                      
	                        new ExchangeVariable_Long("optimist_lock2", ""),                      
	                        new ExchangeVariable_Long("id_rep_central_fis", ""),
	                        new ExchangeVariable_Double("deduction", "", true),
	                        new ExchangeVariable_Long("id_formula", "", true),
	                        new ExchangeVariable_Double("value_ref_nox", "", true),
	                        new ExchangeVariable_Double("value_ref_so2", "", true),
	                        new ExchangeVariable_Double("value_ref_co2", "", true),
	                        new ExchangeVariable_Long("optimist_lock3", ""),                      
	                    };
	                    this.nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
	                }
	                
	                public CentralInsert() 
	                {
	            	    	// Unlike the list containers, the row types pass `true` as the third
	            	    	// argument. That argument reaches the superclass as its second flag
	            	    	// because of the reordering in the protected constructor.
	            	    	this("CentralInsert", false, true);
	            	    	this.writeArranger(new StructureArrangerNudeImpl(this));
	                }
	                
	                public Long getActive() throws InvalidRequest 
	                {
	                	// Offset 0, "active", which is defined as a `Long` and cast to `Long`.
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
	                }
	                public Long getIdCentral() throws InvalidRequest 
	                {
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
	                }
	                public String getIdReport() throws InvalidRequest 
	                {
	                	// Offset 2, "id_report", which is a `String` here even though most other
	                	// ids in this row are `Long`.
	                	return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
	                }
	                public Long getIdReportCentral() throws InvalidRequest 
	                {
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
	                }
	                public String getIdSecuencialElementos() throws InvalidRequest 
	                {
	                	// Offset 4, "id_secuencial_elementos", read as a `String`.
	                	return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
	                }
	                public String getName() throws InvalidRequest 
	                {
	                	return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
	                }
	                public Long getOptimistLock() throws InvalidRequest 
	                {
	                	// Offset 6 is the variable named "optimist_lock" with no digit. Its two
	                	// siblings are "optimist_lock2" at 7 and "optimist_lock3" at 14.
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
	                }
	                public Long getOptimistLock2() throws InvalidRequest 
	                {
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
	                }
	                public Long getIdRepCentralFis() throws InvalidRequest 
	                {
	                	// Offset 8, "id_rep_central_fis", a `Long`.
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
	                }
	                public Double getDeduction() throws InvalidRequest 
	                {
	                	// Offset 9, "deduction", the first `Double` in the row. A `Long` at this
	                	// position would make the cast throw.
	                	return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
	                }
	                public Long getIdFormula() throws InvalidRequest 
	                {
	                	// Offset 10, "id_formula", a `Long` placed between the deduction and the
	                	// three reference values.
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
	                }
	                public Double getValueRefNox() throws InvalidRequest 
	                {
	                	// Offsets 11, 12 and 13 hold the NOx, SO2 and CO2 reference values in that
	                	// order, all as `Double`.
	                	return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
	                }
	                public Double getValueRefSo2() throws InvalidRequest 
	                {
	                	return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], false);
	                }
	                public Double getValueRefCo2() throws InvalidRequest 
	                {
	                	return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 13], false);
	                }
	                public Long getOptimistLock3() throws InvalidRequest 
	                {
	                	// Offset 14 is the last entry of the 15-element array. Appending a new
	                	// variable after it would need offset 15 and would leave the existing
	                	// getters unchanged.
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 14], false);
	                }
	           }
		    }
			    
		    /**
		     * Container for central rows to delete, with one `CentralDelete` definition read by
		     * count and index.
		     */
		    public static class DeleteList extends ExchangeStructure
		    {
		        private int nInitialComplexDefinition;
		        protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory)
		        {
		            super(strName, bMandatory, bRepeatable);
		            
		            ExchangeStructure[] aComplexDefinitions =
		            {
		                new CentralDelete(),
		            };
		            this.nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
		        }
			    public DeleteList() 
			    {
			    	this("DeleteList", false, false);
			    	this.writeArranger(new StructureArrangerNudeImpl(this));
			    }
		            
		        public int getCentralDeleteCount() throws InvalidRequest
		        {
		        	// Count of `CentralDelete` instances at child offset 0. Use it as the loop
		        	// bound for `getCentralDelete`.
		        	return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		        }
		        public CentralDelete getCentralDelete(int nInstance) throws InvalidRequest
		        {
			    	// Forwards the index unchanged to `readInstance` and casts the result to
			    	// `CentralDelete`.
			    	return (CentralDelete)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nInstance);
		        }
	            /**
	             * Delete row with five variables: "name", "id_report_central", then two id and
	             * lock pairs. Its lock names start at "optimist_lock1", unlike the insert row.
	             */
	            public static class CentralDelete extends ExchangeStructure
	            {
	                private int nInitialSimpleDefinition;
	                protected CentralDelete(String strName, boolean bRepeatable, boolean bMandatory)
	                {
	                    super(strName, bMandatory, bRepeatable);
	                    
	                    // Every entry here is built with the third constructor argument `true`.
	                    // Offsets run from 0 for "name" to 4 for "optimist_lock2".
	                    ExchangeVariable[] aSimpleDefinitions =
	                    {
	                        new ExchangeVariable_String("name", "", true),
	                        new ExchangeVariable_Long("id_report_central", "", true),
	                        new ExchangeVariable_Long("optimist_lock1", "", true),
	                        new ExchangeVariable_Long("id_rep_central_fis", "", true),
	                        new ExchangeVariable_Long("optimist_lock2", "", true),
	                    };
	                    this.nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
	                }
	                public CentralDelete() 
	                {
	            	    	this("CentralDelete", false, true);
	            	    	this.writeArranger(new StructureArrangerNudeImpl(this));
	                }
	                
	                public String getName()throws InvalidRequest
	                {
	                	// Offset 0, "name". In this row it is the first variable, whereas in
	                	// `CentralInsert` "name" sits at offset 5.
	                	return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
	                }
	                public Long getIdReportCentral() throws InvalidRequest 
	                {
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
	                }
	                public Long getOptimistLock1() throws InvalidRequest 
	                {
	                	// Offset 2, "optimist_lock1", which follows "id_report_central".
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
	                }
	                public Long getIdRepCentralFis() throws InvalidRequest 
	                {
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
	                }                
	                public Long getOptimistLock2() throws InvalidRequest 
	                {
	                	// Offset 4, "optimist_lock2", which pairs with "id_rep_central_fis" just
	                	// before it.
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
	                }                
	           }
		    }
		    
	        /**
	         * Container for central rows to update, holding one `CentralUpdate` definition.
	         */
	        public static class UpdateList extends ExchangeStructure
	        {
	            private int nInitialComplexDefinition;
	            protected UpdateList(String strName, boolean bRepeatable, boolean bMandatory)
	            {
	                super(strName, bMandatory, bRepeatable);
	                
	                ExchangeStructure[] aComplexDefinitions =
	                {
	                    new CentralUpdate(),
	                };
	                this.nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
	            }
			    public UpdateList() 
			    {
		    	    	this("UpdateList", false, false);
		    	    	this.writeArranger(new StructureArrangerNudeImpl(this));
			    }
		            
		        public int getCentralUpdateCount() throws InvalidRequest
		        {
		        	// Count of `CentralUpdate` instances at child offset 0.
		        	return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		        }
		        public CentralUpdate getCentralUpdate(int nInstance) throws InvalidRequest
		        {
			    	// Returns the update row at `nInstance`, cast to `CentralUpdate`.
			    	return (CentralUpdate)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nInstance);
		        }
	            /**
	             * Update row with 14 variables. It resembles `CentralInsert` but drops "active",
	             * reorders the fields and names the first lock "optimist_lock1".
	             */
	            public static class CentralUpdate extends ExchangeStructure
	            {
	                private int nInitialSimpleDefinition;
	                protected CentralUpdate(String strName, boolean bRepeatable, boolean bMandatory)
	                {
	                    super(strName, bMandatory, bRepeatable);
	                    // The order differs from the insert row. "id_secuencial_elementos" is at 0
	                    // and "id_central" at 2, so offsets cannot be copied between the two row
	                    // classes.
	                    ExchangeVariable[] aSimpleDefinitions =
	                    {
	                        new ExchangeVariable_String("id_secuencial_elementos", "", true),
	                        new ExchangeVariable_String("name", ""),
	                        new ExchangeVariable_Long("id_central", "", true),
	                        new ExchangeVariable_String("id_report", "", true),
	                        new ExchangeVariable_Long("optimist_lock1", "", true),
	                        new ExchangeVariable_Long("id_report_central", ""),
	                        new ExchangeVariable_Long("optimist_lock2", ""),                      
	                        new ExchangeVariable_Long("id_rep_central_fis", ""),
	                        new ExchangeVariable_Double("deduction", "", true),
	                        new ExchangeVariable_Long("id_formula", "", true),
	                        new ExchangeVariable_Double("value_ref_nox", "", true),
	                        new ExchangeVariable_Double("value_ref_so2", "", true),
	                        new ExchangeVariable_Double("value_ref_co2", "", true),
	                        new ExchangeVariable_Long("optimist_lock3", ""), 
	                    };
	                    this.nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
	                }
	                public CentralUpdate() 
	                {
		            	    	this("CentralUpdate", false, true);
		            	    	this.writeArranger(new StructureArrangerNudeImpl(this));
	                }
	                
	                public String getIdSecuencialElementos() throws InvalidRequest 
	                {
	                	// Offset 0, "id_secuencial_elementos", a `String`.
	                	return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
	                }
	                public String getName() throws InvalidRequest 
	                {
	                	return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
	                }
	                public Long getIdCentral() throws  InvalidRequest
	                {
	                	// Offset 2, "id_central", a `Long`.
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
	                }	                
	                public String getIdReport() throws  InvalidRequest
	                {
	                	// Offset 3, "id_report", a `String`, matching its type in the insert row.
	                	return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
	                }
	                public Long getOptimistLock1() throws InvalidRequest 
	                {
	                	// Offset 4, "optimist_lock1", which here sits before "id_report_central"
	                	// rather than after it.
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
	                }
	                public Long getIdReportCentral() throws InvalidRequest 
	                {
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
	                }
	                public Long getOptimistLock2() throws InvalidRequest 
	                {
	                	// Offset 6, "optimist_lock2".
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
	                }
	                public Long getIdRepCentralFis() throws InvalidRequest 
	                {
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
	                }
	                public Double getDeduction() throws InvalidRequest 
	                {
	                	// Offset 8, "deduction". The same field is at 9 in `CentralInsert` because
	                	// this row has no "active".
	                	return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
	                }
	                public Long getIdFormula() throws InvalidRequest 
	                {
	                	// Offset 9, "id_formula", a `Long`.
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
	                }
	                public Double getValueRefNox() throws InvalidRequest 
	                {
	                	// Offsets 10, 11 and 12 hold the NOx, SO2 and CO2 reference values in that
	                	// order, one fewer than in the insert row.
	                	return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
	                }
	                public Double getValueRefSo2() throws InvalidRequest 
	                {
	                	return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
	                }
	                public Double getValueRefCo2() throws InvalidRequest 
	                {
	                	return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], false);
	                }
	                public Long getOptimistLock3() throws InvalidRequest 
	                {
	                	// Offset 13, "optimist_lock3", the last of the 14 entries.
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 13], false);
	                }
	           }
		    }    
	    }
	    
	    /**
	     * Section for report elements. It has only an insert list and a delete list; there is no
	     * update list here.
	     */
	    public static class CenMamReportElements extends ExchangeStructure
	    {
	        private int nInitialComplexDefinition;
	        protected CenMamReportElements(String strName, boolean bRepeatable, boolean bMandatory)
	        {
	            super(strName, bMandatory, bRepeatable);
	            
	            // Two children, so the valid offsets are 0 for inserts and 1 for deletes. An
	            // offset of 2 would point past this section's definitions.
	            ExchangeStructure[] aComplexDefinitions =
	            {
	                new InsertList(),
	                new DeleteList()
	            };
	            this.nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
	        }
		    public CenMamReportElements() 
		    {
		    	this("CenMamReportElements", false, false);
		    	this.writeArranger(new StructureArrangerNudeImpl(this));
		    }
		    public InsertList getInsertList() throws InvalidRequest
	        {
		    	// Offset 0, instance 0, cast to this section's own `InsertList`.
		    	return (InsertList)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
	        }
		    public DeleteList getDeleteList() throws InvalidRequest
	        {
		    	// Offset 1, the second and last child of this section.
		    	return (DeleteList)readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
	        }
		    
	        /**
	         * Element insert container with one `ElementInsert` definition.
	         */
	        public static class InsertList extends ExchangeStructure
	        {
	            private int nInitialComplexDefinition;
	            protected InsertList(String strName, boolean bRepeatable, boolean bMandatory)
	            {
	                super(strName, bMandatory, bRepeatable);
	                
	                ExchangeStructure[] aComplexDefinitions =
	                {
	                    new ElementInsert(),
	                };
	                this.nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
	            }
	            
	            public InsertList() 
		    	{
		    	    	this("InsertList", false, false);
		    	    	this.writeArranger(new StructureArrangerNudeImpl(this));
		    	}
	            
	            public int getElementInsertCount() throws InvalidRequest
	            {
		        	// Count of `ElementInsert` instances at child offset 0.
		        	return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		        }
		        public ElementInsert getElementInsert(int nInstance) throws InvalidRequest
		        {
			    	// Forwards `nInstance` unchanged and casts the result to `ElementInsert`.
			    	return (ElementInsert)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nInstance);
		        }
	            /**
	             * Element insert row with two string variables. The first identifies the element
	             * sequence and the second the central sequence.
	             */
	            public static class ElementInsert extends ExchangeStructure
	            {
	                private int nInitialSimpleDefinition;
	                protected ElementInsert(String strName, boolean bRepeatable, boolean bMandatory)
	                {
	                    super(strName, bMandatory, bRepeatable);
	                    
	                    // Offset 0 is "id_secuencial_elementos" and offset 1 is
	                    // "id_secuencial_central", both as `String`.
	                    ExchangeVariable[] aSimpleDefinitions =
	                    {
	                        new ExchangeVariable_String("id_secuencial_elementos", "", true),
	                        new ExchangeVariable_String("id_secuencial_central", "", true),
	                    };
	                    this.nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
	                }
	                public ElementInsert() 
	                {
	            	    	this("ElementInsert", false, true);
	            	    	this.writeArranger(new StructureArrangerNudeImpl(this));
	                }
	                
	                public String getIdSecuencialElementos() throws InvalidRequest 
	                {
	                	return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
	                }
	                public String getIdSecuencialCentral() throws InvalidRequest 
	                {
	                	// Offset 1, "id_secuencial_central", the last variable.
	                	return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
	                }
	           }
		    }
		    
	        /**
	         * Element delete container with one `ElementDelete` definition.
	         */
	        public static class DeleteList extends ExchangeStructure
	        {
	            private int nInitialComplexDefinition;
	            protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory)
	            {
	                super(strName, bMandatory, bRepeatable);
	                
	                ExchangeStructure[] aComplexDefinitions =
	                {
	                    new ElementDelete(),
	                };
	                this.nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
	            }
	            
	            public DeleteList() 
		    	{
		    	    	this("DeleteList", false, false);
		    	    	this.writeArranger(new StructureArrangerNudeImpl(this));
		    	}
	            
		        public int getElementDeleteCount() throws InvalidRequest
	            {
		        	// Count of `ElementDelete` instances at child offset 0.
		        	return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		        }
		        public ElementDelete getElementDelete(int nInstance) throws InvalidRequest
		        {
			    	// Returns the element delete row at `nInstance`.
			    	return (ElementDelete)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nInstance);
		        }
	            /**
	             * Element delete row holding a `Long` id, "id_rep_element", at offset 0 and its
	             * lock, "optimist_lock1", at offset 1.
	             */
	            public static class ElementDelete extends ExchangeStructure
	            {
	                private int nInitialSimpleDefinition;
	                protected ElementDelete(String strName, boolean bRepeatable, boolean bMandatory)
	                {
	                    super(strName, bMandatory, bRepeatable);
	                    
	                    ExchangeVariable[] aSimpleDefinitions =
	                    {
	                        new ExchangeVariable_Long("id_rep_element", "", true),
	                        new ExchangeVariable_Long("optimist_lock1", "", true),
	                    };
	                    this.nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
	                }
	                public ElementDelete() 
	                {
	            	    	this("ElementDelete", false, true);
	            	    	this.writeArranger(new StructureArrangerNudeImpl(this));
	                }
	                
	                public Long getIdRepElement()throws InvalidRequest
	                {
	                	// Offset 0, "id_rep_element", cast to `Long`.
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
	                }
	                public Long getOptimistLock1() throws InvalidRequest 
	                {
	                	// Offset 1, "optimist_lock1", the lock value paired with the element id.
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
	                }
	           }
		    }
	    }
	
	    /**
	     * Section for report measures, with insert, delete and update lists at offsets 0, 1 and 2,
	     * the same shape as the centrals section.
	     */
	    public static class CenMamReportMeasures extends ExchangeStructure
	    {
	        private int nInitialComplexDefinition;
	        protected CenMamReportMeasures(String strName, boolean bRepeatable, boolean bMandatory)
	        {
	            super(strName, bMandatory, bRepeatable);
	            
	            // These names resolve to the classes nested in `CenMamReportMeasures`, which hold
	            // measure rows rather than central rows.
	            ExchangeStructure[] aComplexDefinitions =
	            {
	                new InsertList(),
	                new DeleteList(),
	                new UpdateList(),
	            };
	            this.nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
	        }
		    public CenMamReportMeasures() 
		    {
		    	this("CenMamReportMeasures", false, false);
		    	this.writeArranger(new StructureArrangerNudeImpl(this));
		    }
		    
		    public InsertList getInsertList() throws InvalidRequest
	        {
		    	// Offset 0, instance 0, gives this section's insert list.
		    	return (InsertList)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
	        }
		    public DeleteList getDeleteList() throws InvalidRequest
	        {
		    	// Offset 1 gives the delete list.
		    	return (DeleteList)readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
	        }
		    public UpdateList getUpdateList() throws InvalidRequest
	        {
		    	// Offset 2 gives the update list.
		    	return (UpdateList)readFinalStructureForRead(this.nInitialComplexDefinition + 2).readInstance(0);
	        }
		    
	        /**
	         * Measure insert container with one `MeasuresInsert` definition.
	         */
	        public static class InsertList extends ExchangeStructure
	        {
	            private int nInitialComplexDefinition;
	            protected InsertList(String strName, boolean bRepeatable, boolean bMandatory)
	            {
	                super(strName, bMandatory, bRepeatable);
	                
	                ExchangeStructure[] aComplexDefinitions =
	                {
	                    new MeasuresInsert(),
	                };
	                this.nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
	            }
	            public InsertList() 
	            {
	        	    	this("InsertList", false, false);
	        	    	this.writeArranger(new StructureArrangerNudeImpl(this));
	            }
	            
	            public int getMeasuresInsertCount() throws InvalidRequest
	            {
		        	// Count of `MeasuresInsert` instances at child offset 0.
		        	return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		        }
		        public MeasuresInsert getMeasuresInsert(int nInstance) throws InvalidRequest
		        {
			    	// Returns the measure insert row at `nInstance`, with no range check here.
			    	return (MeasuresInsert)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nInstance);
		        }
	            /**
	             * Measure insert row with four variables. Three are `Long` ids and "id_elem_arbol"
	             * is a `String` at offset 1.
	             */
	            public static class MeasuresInsert extends ExchangeStructure
	            {
	                private int nInitialSimpleDefinition;
	                protected MeasuresInsert(String strName, boolean bRepeatable, boolean bMandatory)
	                {
	                    super(strName, bMandatory, bRepeatable);
	                    
	                    // The first two entries are built with the third argument `true` and the
	                    // last two without it. Offsets run from 0 to 3.
	                    ExchangeVariable[] aSimpleDefinitions =
	                    {
	                        new ExchangeVariable_Long("id_measure", "", true),
	                        new ExchangeVariable_String("id_elem_arbol", "", true),
	                        new ExchangeVariable_Long("id_rep_element", ""),
	                        new ExchangeVariable_Long("id_parameter_fis", ""),
	                    };
	                    this.nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
	                }
	                public MeasuresInsert() 
	                {
	            	    	this("MeasuresInsert", false, true);
	            	    	this.writeArranger(new StructureArrangerNudeImpl(this));
	                }
	                
	                public Long getIdMeasure() throws InvalidRequest 
	                {
	                	// Offset 0, "id_measure".
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
	                }
	                public String getIdElemArbol() throws InvalidRequest 
	                {
	                	// Offset 1, "id_elem_arbol", the only `String` in this row.
	                	return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
	                }
	                public Long getIdRepElement() throws InvalidRequest 
	                {
	                	// Offset 2, "id_rep_element", the same name that identifies the row in
	                	// `ElementDelete`.
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
	                }
	                public Long getIdParameterFis() throws InvalidRequest 
	                {
	                	// Offset 3, "id_parameter_fis", the last variable.
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
	                }
	           }
		    }
		    
	        /**
	         * Measure delete container with one `MeasuresDelete` definition.
	         */
	        public static class DeleteList extends ExchangeStructure
	        {
	            private int nInitialComplexDefinition;
	            protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory)
	            {
	                super(strName, bMandatory, bRepeatable);
	                
	                ExchangeStructure[] aComplexDefinitions =
	                {
	                    new MeasuresDelete(),
	                };
	                this.nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
	            }
			    public DeleteList() 
			    {
			    	this("DeleteList", false, false);
			    	this.writeArranger(new StructureArrangerNudeImpl(this));
			    }
			    
		        public int getMeasuresDeleteCount() throws InvalidRequest
	            {
		        	// Count of `MeasuresDelete` instances at child offset 0.
		        	return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		        }
		        public MeasuresDelete getMeasuresDelete(int nInstance) throws InvalidRequest
		        {
			    	// Returns the measure delete row at `nInstance`.
			    	return (MeasuresDelete)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nInstance);
		        }
	            /**
	             * Measure delete row made of two id and lock pairs: "id_rep_measures" with
	             * "optimist_lock1", and "id_measures_fis" with "optimist_lock2".
	             */
	            public static class MeasuresDelete extends ExchangeStructure
	            {
	                private int nInitialSimpleDefinition;
	                protected MeasuresDelete(String strName, boolean bRepeatable, boolean bMandatory)
	                {
	                    super(strName, bMandatory, bRepeatable);
	                    
	                    // All four entries use the third argument `true`. The array order fixes
	                    // offsets 0 to 3 for the getters below.
	                    ExchangeVariable[] aSimpleDefinitions =
	                    {
	                        new ExchangeVariable_Long("id_rep_measures", "", true),
	                        new ExchangeVariable_Long("optimist_lock1", "", true),
	                        new ExchangeVariable_Long("id_measures_fis", "", true),
	                        new ExchangeVariable_Long("optimist_lock2", "", true),
	                    };
	                    this.nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
	                }
	                public MeasuresDelete() 
	                {
	            	    	this("MeasuresDelete", false, true);
	            	    	this.writeArranger(new StructureArrangerNudeImpl(this));
	                }
	                
	                public Long getIdRepMeasures() throws InvalidRequest 
	                {
	                	// Offset 0, "id_rep_measures".
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
	                }
	                public Long getOptimistLock1() throws InvalidRequest 
	                {
	                	// Offset 1, the lock paired with "id_rep_measures".
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
	                }
	                public Long getIdMeasuresFis() throws InvalidRequest 
	                {
	                	// Offset 2, "id_measures_fis".
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
	                }
	                public Long getOptimistLock2() throws InvalidRequest 
	                {
	                	// Offset 3, the lock paired with "id_measures_fis".
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
	                }
	           }
		    }
		    
	        /**
	         * Measure update container with one `MeasuresUpdate` definition.
	         */
	        public static class UpdateList extends ExchangeStructure
	        {
	            private int nInitialComplexDefinition;
	            protected UpdateList(String strName, boolean bRepeatable, boolean bMandatory)
	            {
	                super(strName, bMandatory, bRepeatable);
	                
	                ExchangeStructure[] aComplexDefinitions =
	                {
	                    new MeasuresUpdate(),
	                };
	                this.nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
	            }
			    public UpdateList()
			    {
			    	this("UpdateList", false, false);
			    	this.writeArranger(new StructureArrangerNudeImpl(this));
			    }
			    
		        public int getMeasuresUpdateCount() throws InvalidRequest
	            {
		        	// Count of `MeasuresUpdate` instances at child offset 0.
		        	return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		        }
		        public MeasuresUpdate getMeasuresUpdate(int nInstance) throws InvalidRequest
		        {
			    	// Returns the measure update row at `nInstance`.
			    	return (MeasuresUpdate)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nInstance);
		        }
	            /**
	             * Measure update row with three `Long` variables: the target "id_measures_fis", a
	             * new "id_parameter_fis" and a lock.
	             */
	            public static class MeasuresUpdate extends ExchangeStructure
	            {
	                private int nInitialSimpleDefinition;
	                protected MeasuresUpdate(String strName, boolean bRepeatable, boolean bMandatory)
	                {
	                    super(strName, bMandatory, bRepeatable);
	                    
	                    // "id_parameter_fis" at offset 1 is the only entry built without the third
	                    // argument `true`.
	                    ExchangeVariable[] aSimpleDefinitions =
	                    {
	                        new ExchangeVariable_Long("id_measures_fis", "", true),
	                        new ExchangeVariable_Long("id_parameter_fis", ""),
	                        new ExchangeVariable_Long("optimist_lock1", "", true),
	                    };
	                    this.nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
	                }
	                public MeasuresUpdate() 
	                {
	            	    	this("MeasuresUpdate", false, true);
	            	    	this.writeArranger(new StructureArrangerNudeImpl(this));
	                }
	                
	                public Long getIdMeasuresFis() throws InvalidRequest 
	                {
	                	// Offset 0, "id_measures_fis".
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
	                }
	                public Long getIdParameterFis() throws InvalidRequest 
	                {
	                	// Offset 1, "id_parameter_fis".
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
	                }
	                public Long getOptimistLock1() throws InvalidRequest 
	                {
	                	// Offset 2, "optimist_lock1", the last variable in the file's deepest
	                	// structure.
	                	return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
	                }
	           }
		    }
	    }
    }
}
