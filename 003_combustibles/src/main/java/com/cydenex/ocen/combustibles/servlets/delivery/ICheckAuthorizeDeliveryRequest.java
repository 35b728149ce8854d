/*
 * Describes the input of CheckAuthorizeDelivery: a root structure holding one DeliveriesList,
 * whose Deliveries elements carry n_entregas, cod_version and n_unidad_sumin. Callers take the
 * list as instance 0, read its count and fetch each element by index. Each getter reads at a base
 * offset recorded by its constructor plus the field's position in the definition array.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * This interface manages the input structure from servlet CheckAuthorizeDelivery
 * 
 */

public interface ICheckAuthorizeDeliveryRequest extends Request, IValidable {

    
	/*
	 * get the value of field DeliveriesList.
	 */
	 
	DeliveriesList getDeliveriesList() throws InvalidRequest;

    
    /**
     * Root structure with no scalar fields, only the list at its complex base plus 0.
     */
    public static class __CheckAuthorizeDelivery__ extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected __CheckAuthorizeDelivery__(String strName, boolean bRepeatable, boolean bMandatory) {
            // The superclass constructor receives bMandatory before bRepeatable, the reverse of
            // this constructor's parameter order.
            super(strName, bMandatory, bRepeatable);
	        /*
	         * creates inner complex variables.
	         */
	        ExchangeStructure[] complexDefinitions = { 
	            new DeliveriesList()	            };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	    }

		public __CheckAuthorizeDelivery__() {
			this("checkAuthorizeDelivery", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
		}

	
		/**
		 * Returns instance 0 of DeliveriesList only.
		 */
		public DeliveriesList getDeliveriesList() throws InvalidRequest {
		    return (DeliveriesList)((DeliveriesList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
	    }}
    
	/**
	 * A type separate from the DeliveriesList of the rejection request. Its element is named
	 * Deliveries rather than Delivery, and it passes false for both flags.
	 */
	public static class DeliveriesList extends ExchangeStructure {
	    
	    private int nInitialComplexDefinition;

	    protected DeliveriesList(String strName, boolean bRepeatable, boolean bMandatory) {
	        super(strName, bMandatory, bRepeatable);
	        /*
	         * creates inner complex variables.
	         */
	        ExchangeStructure[] complexDefinitions = { 
	            new DeliveriesList.Deliveries()	            };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	    }
	
		public DeliveriesList() {
			this("deliveriesList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Counts the Deliveries instances, the bound for the indexes passed to getDeliveries.
		 */
		public int getDeliveriesCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
	    }
	
		public Deliveries getDeliveries(int n) throws InvalidRequest {
		    return (DeliveriesList.Deliveries)((DeliveriesList.Deliveries)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
	    }
	
	
	    /**
	     * Element holding n_entregas, cod_version and n_unidad_sumin at offsets 0, 1 and 2 from
	     * this element's base.
	     */
	    public static class Deliveries extends ExchangeStructure {
	        private int nInitialSimpleDefinition;
	
	        protected Deliveries(String strName, boolean bRepeatable, boolean bMandatory) {
	            super(strName, bMandatory, bRepeatable);
	            /*
	             * creates inner simple variables.
	             */
	            ExchangeVariable[] simpleDefinitions = {
	                new ExchangeVariable_Long("n_entregas", "Clave primaria de la entrega", true),
	                new ExchangeVariable_Long("cod_version", "Clave primaria de la entrega", true),
	                new ExchangeVariable_Long("n_unidad_sumin", "US de la entrega", true)	            };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		    }
	
	    	public Deliveries() {
	    		// Elements pass false for bRepeatable and true for bMandatory.
	    		this("deliveries", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
	    	}
	
			public Long getNEntregas() throws InvalidRequest {
		        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		    }
	
			public Long getCodVersion() throws InvalidRequest {
		        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		    }
	
			public Long getNUnidadSumin() throws InvalidRequest {
		        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		    }}
	}
	}
