/*
 * Reads the request for cancelling a delivery regularization: the id, version code and
 * optimistic-lock value of an Entregas row, a nivel_agr level, a central value and a list of
 * stores. The interface declares the getters, and __CancelDeliveryRegularization__ implements them
 * over offsets saved when its definition arrays are appended. The three Entregas values are read
 * as primitives, while nivel_agr, central and each store's cod_almacen come back as Long and may
 * be null. Stores are read by taking getStoreCount and then calling getStore for each position.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICancelDeliveryRegularizationRequest extends Request, IValidable {

	public abstract StoresList getStoresList() throws InvalidRequest;

	public abstract long getIdEntregas() throws InvalidRequest;

	public abstract long getCodVersion() throws InvalidRequest;

	public abstract long getOlEntregas() throws InvalidRequest;

	public abstract Long getNivelAgr() throws InvalidRequest;
	
	public abstract Long getCentral() throws InvalidRequest;

    static class __CancelDeliveryRegularization__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;
    	private int nInitialComplexDefinition;
    	    	
    	protected __CancelDeliveryRegularization__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The flags reach the superclass as mandatory then repeatable, the reverse of this
			// constructor's parameter order, as in the other ExchangeStructure subclasses here.
			super(strName, bMandatory, bRepeatable);
            // The order fixes the getter positions: idEntregas +0, codVersion +1, olEntregas +2,
            // nivel_agr +3, central +4. The last two use the two-argument ExchangeVariable_Long
            // constructor.
            ExchangeVariable[] simpleDefinitions =
           			{
                    	new ExchangeVariable_Long("idEntregas", "Id of the table of Entregas", true),
                    	new ExchangeVariable_Long("codVersion", "Code of the table of Entregas", true),
                        new ExchangeVariable_Long("olEntregas", "Optimist Lock of the table of Entregas", true),
                        new ExchangeVariable_Long("nivel_agr", "Nivel de agregacion del TSC"),
                        new ExchangeVariable_Long("central", "Central para la cual se regularizan entregas")
                    }; 
        	nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            ExchangeStructure[] complexDefinitions =
        		{ 
        			new StoresList()
        		}; 
        	nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
    	public __CancelDeliveryRegularization__() {
			this("cancelDeliveryRegularization", false, false);
        	writeArranger(new StructureArrangerNudeImpl(this));
		}
    	
    	public StoresList getStoresList() throws InvalidRequest {
    		// Reads instance 0 of the store-list definition on every call.
    		return (StoresList) ((StoresList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
    	}

    	public long getIdEntregas() throws InvalidRequest {
    		// Passes true and unboxes to long; a null from readFieldValue would make the unboxing
    		// throw NullPointerException. The same holds for codVersion and olEntregas.
    		return (((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue());
    	}

    	public long getCodVersion() throws InvalidRequest {
    		return (((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue());
    	}

    	public long getOlEntregas() throws InvalidRequest {
    		return (((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).longValue());
    	}

    	public Long getNivelAgr() throws InvalidRequest {
    		// Passes false and returns the Long without unboxing, so a null value is handed to the
    		// caller. getCentral does the same.
    		return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
    	}

    	public Long getCentral() throws InvalidRequest {
    		return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
    	}

    }

    static class StoresList extends ExchangeStructure {
    	private int nInitialComplexDefinition;

		protected StoresList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions =
        		{ 
        			new Store()
        		}; 
        	nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public StoresList() {
			this("storesList", false, false);
        	writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getStoreCount() throws InvalidRequest {
			// Number of Store entries. getStore accepts positions from 0 to this count minus one.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    	}

    	public Store getStore(int nPosition) throws InvalidRequest {
    		return (Store) ((Store) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nPosition));
		}

		public static class Store extends ExchangeStructure {
        	private int nInitialSimpleDefinition;
            
        	protected Store(String strName, boolean bRepeatable, boolean bMandatory) {
        		super(strName, bMandatory, bRepeatable);
        		ExchangeVariable[] simpleDefinitions =
        			{
                		new ExchangeVariable_Long("cod_almacen", "Clave primaria del almacen")
                	};
        		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        	}

        	public Store() {
        		// Passes false, true to the protected constructor, which forwards them to the
        		// superclass as true, false.
        		this("store", false, true);
            	writeArranger(new StructureArrangerNudeImpl(this));
        	}

        	public Long getCodAlmacen() throws InvalidRequest {
            	// Returns the store key as a Long without unboxing, so a store sent without
            	// cod_almacen yields null rather than an exception.
            	return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
        	}	        	
      	}
    }
}
