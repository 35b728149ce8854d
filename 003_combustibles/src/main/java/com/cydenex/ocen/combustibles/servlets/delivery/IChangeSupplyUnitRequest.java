/*
 * Describes the input of the ChangeSupplyUnit servlet: a root structure with four scalar fields
 * and one ListSupplyUnit, which in turn holds SupplyUnit elements of six scalar fields each.
 * Callers read the root's scalars directly, take the list as instance 0, ask it for its count and
 * then fetch each SupplyUnit by index. Every getter reads the inherited simpleDefinitions array at
 * a base recorded in the constructor plus the field's position in the constructor's array, so the
 * array order and the getter offsets must stay aligned.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * This interface manages the input structure from servlet ChangeSupplyUnit
 * 
 */

public interface IChangeSupplyUnitRequest extends Request, IValidable {

    
	/*
	 * get the value of field ListSupplyUnit.
	 */
	 
	ListSupplyUnit getListSupplyUnit() throws InvalidRequest;

	/*
	 * get the value of field NUnidadSumin.
	 */
	 
	Long getNUnidadSumin() throws InvalidRequest;

	/*
	 * get the value of field DateFrom.
	 */
	 
	Date getDateFrom() throws InvalidRequest;

	/*
	 * get the value of field DateTo.
	 */
	 
	Date getDateTo() throws InvalidRequest;

	/*
	 * get the value of field UpdateNomination.
	 */
	 
	Long getUpdateNomination() throws InvalidRequest;

    
    /**
     * Root structure. Its getters mirror the interface methods, though it does not declare that it
     * implements the interface.
     */
    public static class __ChangeSupplyUnit__ extends ExchangeStructure {
        /**
         * Base for n_unidad_sumin, date_from, date_to and update_nomination, which are read at
         * offsets 0 to 3 in that order.
         */
        private int nInitialSimpleDefinition;
		/**
		 * Base for the single ListSupplyUnit definition, which is read at offset 0.
		 */
		private int nInitialComplexDefinition;

        protected __ChangeSupplyUnit__(String strName, boolean bRepeatable, boolean bMandatory) {
            // The superclass constructor receives bMandatory before bRepeatable, the reverse of
            // this constructor's parameter order.
            super(strName, bMandatory, bRepeatable);
	        /*
	         * creates inner simple variables.
	         */
	        ExchangeVariable[] simpleDefinitions = {
		        new ExchangeVariable_Long("n_unidad_sumin", "Unidad de suministro Origen", true),
		        new ExchangeVariable_Date("date_from", "Fecha desde", true),
		        new ExchangeVariable_Date("date_to", "Fecha hasta", true),
		        new ExchangeVariable_Long("update_nomination", "el valor de la nominación asociada a las entregas de la US origen")		    };
			// This local array shadows the inherited simpleDefinitions field that the getters
			// index. For example, with a base of 0, getUpdateNomination reads index 3.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

	        /*
	         * creates inner complex variables.
	         */
	        ExchangeStructure[] complexDefinitions = { 
	            new ListSupplyUnit()	            };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	    }

		public __ChangeSupplyUnit__() {
			this("changeSupplyUnit", false, false);
            // The arranger is installed only on this public path, after the protected constructor
            // has registered all definitions.
            writeArranger(new StructureArrangerNudeImpl(this));
		}

	
		/**
		 * Returns instance 0 of ListSupplyUnit. No other instance of the list is reachable from
		 * the root.
		 */
		public ListSupplyUnit getListSupplyUnit() throws InvalidRequest {
		    return (ListSupplyUnit)((ListSupplyUnit)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
	    }

		public Long getNUnidadSumin() throws InvalidRequest {
	        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
	    }

		public Date getDateFrom() throws InvalidRequest {
	        return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
	    }

		public Date getDateTo() throws InvalidRequest {
	        return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
	    }

		public Long getUpdateNomination() throws InvalidRequest {
	        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
	    }}
    
	/**
	 * Container whose only complex definition is SupplyUnit. Its public constructor passes false
	 * for both flags.
	 */
	public static class ListSupplyUnit extends ExchangeStructure {
	    
	    private int nInitialComplexDefinition;

	    protected ListSupplyUnit(String strName, boolean bRepeatable, boolean bMandatory) {
	        super(strName, bMandatory, bRepeatable);
	        /*
	         * creates inner complex variables.
	         */
	        ExchangeStructure[] complexDefinitions = { 
	            new ListSupplyUnit.SupplyUnit()	            };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	    }
	
		public ListSupplyUnit() {
			this("listSupplyUnit", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Counts the SupplyUnit instances, the bound for the indexes passed to getSupplyUnit.
		 */
		public int getSupplyUnitCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
	    }
	
		/**
		 * Fetches instance n of the SupplyUnit definition at offset 0 and casts it.
		 */
		public SupplyUnit getSupplyUnit(int n) throws InvalidRequest {
		    return (ListSupplyUnit.SupplyUnit)((ListSupplyUnit.SupplyUnit)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
	    }
	
	
	    /**
	     * Element with six fields at offsets 0 to 5: n_entrega, cod_version, n_unidad_sumin,
	     * n_marcos_entrega, cantidad_entrega and nominacion. Its n_unidad_sumin is separate from
	     * the root's field of the same name, since it is read from this element's own base.
	     */
	    public static class SupplyUnit extends ExchangeStructure {
	        private int nInitialSimpleDefinition;
	
	        protected SupplyUnit(String strName, boolean bRepeatable, boolean bMandatory) {
	            super(strName, bMandatory, bRepeatable);
	            /*
	             * creates inner simple variables.
	             */
	            ExchangeVariable[] simpleDefinitions = {
	                new ExchangeVariable_Long("n_entrega", "Clave primaria de la entrega", true),
	                new ExchangeVariable_Long("cod_version", "Clave primaria de la entrega", true),
	                new ExchangeVariable_Long("n_unidad_sumin", "US de la entrega", true),
	                new ExchangeVariable_Long("n_marcos_entrega", "Marco de entrega", true),
	                new ExchangeVariable_Double("cantidad_entrega", "Cantidad asosciada a la entrega", true),
	                new ExchangeVariable_Long("nominacion", "Si se modifica la US de la nominacion de la entrega")	            };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		    }
	
	    	public SupplyUnit() {
	    		// Elements pass false for bRepeatable and true for bMandatory.
	    		this("supplyUnit", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
	    	}
	
			public Long getNEntrega() throws InvalidRequest {
		        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		    }
	
			public Long getCodVersion() throws InvalidRequest {
		        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		    }
	
			public Long getNUnidadSumin() throws InvalidRequest {
		        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		    }
	
			public Long getNMarcosEntrega() throws InvalidRequest {
		        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		    }
	
			/**
			 * The only Double field of the element; the other five are cast to Long.
			 */
			public Double getCantidadEntrega() throws InvalidRequest {
		        return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		    }
	
			/**
			 * Offset 5, the last entry, and the only element field built without the third
			 * constructor argument.
			 */
			public Long getNominacion() throws InvalidRequest {
		        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		    }}
	}
	}
