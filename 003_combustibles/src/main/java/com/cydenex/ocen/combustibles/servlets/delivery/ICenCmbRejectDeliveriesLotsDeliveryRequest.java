/*
 * Describes the input of the CenCmbRejectDeliveriesLotsDelivery servlet as a tree of exchange
 * structures. The root class registers six scalar field definitions and two list structures, and
 * its getters read them back by position. DeliveriesList and LotsList each wrap one element type,
 * Delivery or Lot, and each element holds an identifier and an optimistlock value. Callers ask a
 * list for its count and then fetch each element by index. Each constructor records where its
 * definitions start, and every getter reads at that base plus the field's position in the
 * constructor's array, so the array order and the getter offsets must change together.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * This interface manages the input structure from servlet CenCmbRejectDeliveriesLotsDelivery
 * 
 */

public interface ICenCmbRejectDeliveriesLotsDeliveryRequest extends Request, IValidable {

    
	/*
	 * get the value of field DeliveriesList.
	 */
	 
	DeliveriesList getDeliveriesList() throws InvalidRequest;

	/*
	 * get the value of field LotsList.
	 */
	 
	LotsList getLotsList() throws InvalidRequest;

	/*
	 * get the value of field TipoEntrega.
	 */
	 
	String getTipoEntrega() throws InvalidRequest;

	/*
	 * get the value of field FecRechazo.
	 */
	 
	Date getFecRechazo() throws InvalidRequest;

	/*
	 * get the value of field Observaciones.
	 */
	 
	String getObservaciones() throws InvalidRequest;

	/*
	 * get the value of field CantidadEntrega.
	 */
	 
	Double getCantidadEntrega() throws InvalidRequest;

	/*
	 * get the value of field CodUnidadExist.
	 */
	 
	Long getCodUnidadExist() throws InvalidRequest;

	/*
	 * get the value of field CodTermEnCon.
	 */
	 
	String getCodTermEnCon() throws InvalidRequest;

    
    /**
     * Root structure behind the interface. Its getters have the same signatures as the interface
     * methods, but the class does not declare that it implements the interface, so the two must be
     * kept in step by hand.
     */
    public static class __CenCmbRejectDeliveriesLotsDelivery__ extends ExchangeStructure {
        /**
         * Base offset into the inherited simpleDefinitions array, taken from
         * appendSimpleDefinitions. The six scalar getters read at this base plus 0 through 5.
         */
        private int nInitialSimpleDefinition;
		/**
		 * Base offset for the appended complex structures. DeliveriesList sits at base plus 0 and
		 * LotsList at base plus 1, matching the order of complexDefinitions.
		 */
		private int nInitialComplexDefinition;

        protected __CenCmbRejectDeliveriesLotsDelivery__(String strName, boolean bRepeatable, boolean bMandatory) {
            // The superclass constructor receives bMandatory before bRepeatable, the reverse of
            // this constructor's own parameter order, so callers pass the flags in this
            // constructor's order.
            super(strName, bMandatory, bRepeatable);
	        /*
	         * creates inner simple variables.
	         */
	        ExchangeVariable[] simpleDefinitions = {
		        new ExchangeVariable_String("tipo_entrega", "code of type  delivery LOT for lots and PUN for punctual", true),
		        new ExchangeVariable_Date("fec_rechazo", "date by rejection of deliveries or the lots", true),
		        new ExchangeVariable_String("observaciones", "code of provision unit", true),
		        new ExchangeVariable_Double("cantidad_entrega", "Queantity of delivery", true),
		        new ExchangeVariable_Long("CodUnidadExist", "unidad de existencias", true),
		        new ExchangeVariable_String("CodTermEnCon", "campo Cod_term_en_con de la tabla entregas")		    };
			// This local array shadows the inherited simpleDefinitions field of the same name. The
			// getters never use the local array; they index the inherited field from the returned
			// base. For example, with a base of 0, CodTermEnCon, sixth in the array, is read at
			// index 5.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

	        /*
	         * creates inner complex variables.
	         */
	        ExchangeStructure[] complexDefinitions = { 
	            new DeliveriesList(),
	            new LotsList()	            };
			// Appending DeliveriesList before LotsList gives them offsets 0 and 1. Reordering this
			// array without changing the two list getters would make their casts fail.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	    }

		/**
		 * Names the structure after the servlet with both flags false, then installs a
		 * StructureArrangerNudeImpl, which the protected constructor alone does not do.
		 */
		public __CenCmbRejectDeliveriesLotsDelivery__() {
			this("CenCmbRejectDeliveriesLotsDelivery", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
		}

	
		/**
		 * Returns only instance 0 of the DeliveriesList structure. Any further instances are not
		 * reached through this getter.
		 */
		public DeliveriesList getDeliveriesList() throws InvalidRequest {
		    return (DeliveriesList)((DeliveriesList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
	    }

		public LotsList getLotsList() throws InvalidRequest {
		    return (LotsList)((LotsList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
	    }

		/**
		 * Each scalar getter casts the stored value to the type of its definition. If a
		 * definition's value type changes, the matching cast must change too, or a
		 * ClassCastException follows.
		 */
		public String getTipoEntrega() throws InvalidRequest {
	        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
	    }

		public Date getFecRechazo() throws InvalidRequest {
	        return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
	    }

		public String getObservaciones() throws InvalidRequest {
	        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
	    }

		public Double getCantidadEntrega() throws InvalidRequest {
	        return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
	    }

		public Long getCodUnidadExist() throws InvalidRequest {
	        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
	    }

		/**
		 * Offset 5 is the last entry of the array, and it is the only scalar built without the
		 * third constructor argument.
		 */
		public String getCodTermEnCon() throws InvalidRequest {
	        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
	    }}
    
    
	/**
	 * List of deliveries whose only complex definition is Delivery. Its instances are counted and
	 * then fetched one by one by index.
	 */
	public static class DeliveriesList extends ExchangeStructure {
	    
	    private int nInitialComplexDefinition;

	    protected DeliveriesList(String strName, boolean bRepeatable, boolean bMandatory) {
	        super(strName, bMandatory, bRepeatable);
	        /*
	         * creates inner complex variables.
	         */
	        ExchangeStructure[] complexDefinitions = { 
	            new DeliveriesList.Delivery()	            };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	    }
	
		public DeliveriesList() {
			// Passes true as bRepeatable, while LotsList passes false. The root's getter reads
			// this list as instance 0.
			this("deliveriesList", true, false);
            writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Counts the Delivery instances at this list's base offset. Callers loop n from 0 up to
		 * this count minus one when calling getDelivery.
		 */
		public int getDeliveryCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
	    }
	
		/**
		 * Fetches instance n of the single Delivery definition at offset 0 and casts it to
		 * Delivery.
		 */
		public Delivery getDelivery(int n) throws InvalidRequest {
		    return (DeliveriesList.Delivery)((DeliveriesList.Delivery)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
	    }
	
	
	    /**
	     * One element of the list: n_entregas at offset 0 and optimistlock at offset 1 of the
	     * inherited simpleDefinitions array, counted from this element's own base.
	     */
	    public static class Delivery extends ExchangeStructure {
	        private int nInitialSimpleDefinition;
	
	        protected Delivery(String strName, boolean bRepeatable, boolean bMandatory) {
	            super(strName, bMandatory, bRepeatable);
	            /*
	             * creates inner simple variables.
	             */
	            ExchangeVariable[] simpleDefinitions = {
	                new ExchangeVariable_Long("n_entregas", "code of the delivery", true),
	                new ExchangeVariable_Long("optimistlock", "field optimist lock")	            };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		    }
	
	    	public Delivery() {
	    		// Each element passes false for bRepeatable and true for bMandatory, unlike the
	    		// root's two false flags.
	    		this("delivery", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
	    	}
	
			public Long getNEntregas() throws InvalidRequest {
		        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		    }
	
			public Long getOptimistlock() throws InvalidRequest {
		        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		    }}
	}
	
	/**
	 * Same layout as DeliveriesList, but with Lot elements. The root reaches it at its complex
	 * base plus 1.
	 */
	public static class LotsList extends ExchangeStructure {
	    
	    private int nInitialComplexDefinition;

	    protected LotsList(String strName, boolean bRepeatable, boolean bMandatory) {
	        super(strName, bMandatory, bRepeatable);
	        /*
	         * creates inner complex variables.
	         */
	        ExchangeStructure[] complexDefinitions = { 
	            new LotsList.Lot()	            };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	    }
	
		public LotsList() {
			// Unlike DeliveriesList, this list passes false for both flags.
			this("lotsList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Counts the Lot instances, which bounds the indexes passed to getLot.
		 */
		public int getLotCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
	    }
	
		public Lot getLot(int n) throws InvalidRequest {
		    return (LotsList.Lot)((LotsList.Lot)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
	    }
	
	
	    /**
	     * Carries n_entregas_lote at offset 0 and optimistlock at offset 1, mirroring Delivery
	     * with a different identifier field.
	     */
	    public static class Lot extends ExchangeStructure {
	        private int nInitialSimpleDefinition;
	
	        protected Lot(String strName, boolean bRepeatable, boolean bMandatory) {
	            super(strName, bMandatory, bRepeatable);
	            /*
	             * creates inner simple variables.
	             */
	            ExchangeVariable[] simpleDefinitions = {
	                new ExchangeVariable_Long("n_entregas_lote", "code of the delivery/lots", true),
	                new ExchangeVariable_Long("optimistlock", "field optimist lock")	            };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		    }
	
	    	public Lot() {
	    		this("lot", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
	    	}
	
			public Long getNEntregasLote() throws InvalidRequest {
		        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		    }
	
			public Long getOptimistlock() throws InvalidRequest {
		        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		    }}
	}
	}
