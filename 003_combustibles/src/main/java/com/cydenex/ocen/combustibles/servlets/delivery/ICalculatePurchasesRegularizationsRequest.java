/*
 * Reads the request for calculating purchase regularizations: a cod_central value, a date and a
 * list of accounting deliveries, each carrying one delivery key. It is built on ExchangeStructure3
 * and StructureArrangerNudeImpl2, and each getter returns an object that can be null. Each getter
 * has a matching exists method that turns both a null value and an InvalidRequest into false. The
 * top-level structure also carries a Session and falls back to a static default until writeSession
 * supplies one. Callers read getAccountingDeliveryCount and then fetch AccountingDelivery
 * instances by position.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICalculatePurchasesRegularizationsRequest extends Request, IValidable {

	public abstract AccountingDeliveriesList getAccountingDeliveriesList() throws InvalidRequest;

	public abstract boolean existsAccountingDeliveriesList();

	public abstract Long getCodCentral() throws InvalidRequest;

	public abstract boolean existsCodCentral();

	public abstract Date getFecha() throws InvalidRequest;

	public abstract boolean existsFecha();

    /**
     * Top-level request structure: the constructor appends two simple fields and one child list
     * and saves their offsets for the getters.
     */
    static class __CalculatePurchasesRegularizations__ extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
    	private int nInitialComplexDefinition;
		
	    protected __CalculatePurchasesRegularizations__(String strName, boolean bRepeatable, boolean bMandatory) {
			// Unlike the ExchangeStructure subclasses of the other requests, the flags reach the
			// superclass in the same order as this constructor's parameters.
			super(strName, bRepeatable, bMandatory);
            // cod_central sits at offset +0 and fecha at +1; getCodCentral and getFecha depend on
            // that order.
            ExchangeVariable[] simpleDefinitions =
         			{
                		new ExchangeVariable_Long("cod_central", "COD_CENTRAL", true),
                		new ExchangeVariable_Date("fecha", "fecha de Ratio Contable", true)
                	}; 
        	nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            ExchangeStructure[] complexDefinitions =
        		{ 
        			new AccountingDeliveriesList()
        		}; 
        	nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
			    
		public __CalculatePurchasesRegularizations__() {
			this("calculatePurchasesRegularizations", false, false);
        	writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Static default, used by an instance until writeSession gives it its own Session. The
		 * result interface keeps its own separate SESSION.
		 */
		static Session SESSION =
			new Session() {
				protected Session initialValue() {
					return new Session();
				}
			};

		private Session instanceSession;

        void writeSession(Session mySESSION) {
			// Overrides the static default for this instance only. Passing null makes readSession
			// fall back to SESSION again.
			instanceSession = mySESSION;
		}

		Session readSession() {
			return instanceSession != null ? instanceSession : SESSION;
		}

    	public AccountingDeliveriesList getAccountingDeliveriesList() throws InvalidRequest {
    		return (AccountingDeliveriesList) ((AccountingDeliveriesList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
    	}    	

    	/**
    	 * Returns false both when no list is present and when reading it throws InvalidRequest, so
    	 * a caller cannot tell the two cases apart. The other exists methods use the same pattern.
    	 */
    	public boolean existsAccountingDeliveriesList() {
    		try {
    			return getAccountingDeliveriesList() != null;
    		} catch (InvalidRequest e) {
    			return false;
    		}
    	}

    	public Long getCodCentral() throws InvalidRequest {
    		// Passes false and returns the Long as read, without unboxing, so a null value reaches
    		// the caller instead of throwing.
    		return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
    	}

    	public boolean existsCodCentral() {
    		try {
    			return getCodCentral() != null;
    		} catch (InvalidRequest e) {
    			return false;
    		}
    	}

    	public Date getFecha() throws InvalidRequest {
    		return ((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
    	}

    	public boolean existsFecha() {
    		try {
    			return getFecha() != null;
    		} catch (InvalidRequest e) {
    			return false;
    		}
    	}

    }
    
	static class AccountingDeliveriesList extends ExchangeStructure3 {
		private int nInitialComplexDefinition;			

		protected AccountingDeliveriesList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions =
        		{ 
        			new AccountingDelivery()
        		}; 
        	nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}			
		
		public AccountingDeliveriesList() {
			this("accountingDeliveriesList", false, false);
        	writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getAccountingDeliveryCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    	}

    	public AccountingDelivery getAccountingDelivery(int nPosition) throws InvalidRequest {
    		return (AccountingDelivery) ((AccountingDelivery) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nPosition));
    	}

    	public boolean existsAccountingDelivery() {
    		try {
    			// An empty list counts as absent, and an InvalidRequest from the count read is
    			// also reported as false.
    			return getAccountingDeliveryCount() > 0;
    		} catch (InvalidRequest e) {
    			return false;
    		}
    	}
    	
		public static class AccountingDelivery extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected AccountingDelivery(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
                ExchangeVariable[] simpleDefinitions =
             			{
                    		new ExchangeVariable_Long("n_entregas_contable", "Código de entrega contable")
                    	}; 
            	nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
				
			public AccountingDelivery() {
				// Passes repeatable true here, while the list and top-level structures pass false,
				// false. The list reads many AccountingDelivery instances under this one
				// definition, by position.
				this("accountingDelivery", true, false);
            	writeArranger(new StructureArrangerNudeImpl2(this));
			}
	    	
	    	public Long getNEntregasContable() throws InvalidRequest {
	    		return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
	    	}
	    	
	    	public boolean existsNEntregasContable() {
	    		try {
	    			return getNEntregasContable() != null;
	    		} catch (InvalidRequest e) {
	    			return false;
	    		}
	    	}

		}
	}
}
