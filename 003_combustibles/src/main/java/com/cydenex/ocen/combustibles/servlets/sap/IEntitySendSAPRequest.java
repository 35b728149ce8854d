/*
 * Describes a request made of a root structure with two child lists, billsNormalList and
 * billsMultiConList, whose entries each carry one Long identifier. Every constructor registers its
 * children with appendComplexDefinitions or appendSimpleDefinitions and stores the base index that
 * call returns. Getters read base plus a fixed offset, so the order of each constructor array
 * decides which getter reaches which child. Only the public no-argument constructors set the
 * element names and attach a StructureArrangerNudeImpl. Callers go from the root to a list, then
 * use the count and per-index getters, then read the Long field.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Contract for the request handler; __EntitySendSAP__ has getters with the same signatures but
 * extends only ExchangeStructure and does not declare that it implements this interface.
 */
public interface IEntitySendSAPRequest
    extends Request, IValidable
{
    public BillsNormalList getBillsNormalList()
        throws InvalidRequest;

    public BillsMultiConList getBillsMultiConList()
        throws InvalidRequest;

    static class __EntitySendSAP__
        extends ExchangeStructure
    {
        /**
         * Base index returned by appendComplexDefinitions; getBillsNormalList reads base+0 and
         * getBillsMultiConList reads base+1, in the order the array below lists them.
         */
        private int nInitialComplexDefinition;

        protected __EntitySendSAP__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            // ExchangeStructure receives the flags as name, mandatory, repeatable, which is the
            // reverse of this constructor's own parameter order.
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions =
            {
                new BillsNormalList(),
                new BillsMultiConList()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __EntitySendSAP__()
        {
            // Root named entitySendSAP with both flags false; the arranger is attached only after
            // the protected constructor has registered both children, so objects built directly
            // through the protected constructor get no arranger.
            this("entitySendSAP", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public BillsNormalList getBillsNormalList()
            throws InvalidRequest
        {
            // Always reads instance 0 of the child at base+0, so this getter returns at most one
            // billsNormalList.
            return (BillsNormalList)((BillsNormalList)readFinalStructureForRead(nInitialComplexDefinition +0).readInstance(0));
        }

        public BillsMultiConList getBillsMultiConList()
            throws InvalidRequest
        {
            return (BillsMultiConList)((BillsMultiConList)readFinalStructureForRead(nInitialComplexDefinition +1).readInstance(0));
        }
    }

    static class BillsNormalList
        extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected BillsNormalList(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions =
            {
                new BillNormal()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public BillsNormalList()
        {
            this("billsNormalList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getBillNormalCount()
            throws InvalidRequest
        {
            // Count of the single child at base+0; it bounds getBillNormal, e.g. a count of 3
            // means indexes 0, 1 and 2.
            return readFinalStructureForRead(nInitialComplexDefinition +0).readInstanceCount();
        }

        public BillNormal getBillNormal(int nInstance)
            throws InvalidRequest
        {
            return (BillNormal)((BillNormal)readFinalStructureForRead(nInitialComplexDefinition +0).readInstance(nInstance));
        }

        public static class BillNormal 
            extends ExchangeStructure
        {
            private int nInitialSimpleDefinition;

            protected BillNormal(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);

                ExchangeVariable[] simpleDefinitions =
                {
                        new ExchangeVariable_Long("nFacturas", "id CENCMB_FACTURAS")
                };
                // Base index for simple fields; nFacturas, the only one, sits at base+0.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            public BillNormal()
            {
                // Passed as repeatable false and mandatory true, so ExchangeStructure receives
                // (billNormal, true, false).
                this("billNormal", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            
			public Long getNFacturas()
			    throws InvalidRequest
			{
			    // Indexes the inherited simpleDefinitions field; the local array of the same name
			    // exists only inside the constructor.
			    return (Long)(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +0], false);
			}
            
        }
    }

    static class BillsMultiConList
        extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected BillsMultiConList(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions =
            {
                new BillsMultiCon()
            };
            // Single complex child, so both the count and the per-index getter below use base+0.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public BillsMultiConList()
        {
            this("billsMultiConList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getBillsMultiConCount()
            throws InvalidRequest
        {
            // Same pattern as getBillNormalCount: the number of billsMultiCon instances held under
            // this list.
            return readFinalStructureForRead(nInitialComplexDefinition +0).readInstanceCount();
        }

        public BillsMultiCon getBillsMultiCon(int nInstance)
            throws InvalidRequest
        {
            return (BillsMultiCon)((BillsMultiCon)readFinalStructureForRead(nInitialComplexDefinition +0).readInstance(nInstance));
        }
        
        public static class BillsMultiCon 
			extends ExchangeStructure
		{
		    private int nInitialSimpleDefinition;
	
		    protected BillsMultiCon(String strName, boolean bRepeatable, boolean bMandatory)
		    {
		        super(strName, bMandatory, bRepeatable);
	
		        ExchangeVariable[] simpleDefinitions =
		        {
		        	new ExchangeVariable_Long("nFactMulticonc", "id CENCMB_FAC_MULTICONC_PADRE")
		        };
		        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		    }
		
		    public BillsMultiCon()
		    {
		        // Like billNormal, this is built with repeatable false and mandatory true before
		        // reaching ExchangeStructure.
		        this("billsMultiCon", false, true);
		        writeArranger(new StructureArrangerNudeImpl(this));
		    }
		
		    public Long getNFactMulticonc()
				throws InvalidRequest
			{
			    // Reads nFactMulticonc at base+0 of the inherited definitions and returns it as a
			    // Long.
			    return (Long)(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +0], false);
			}
		}

    }

}
