/*
 * Builds the result of the purchase-regularization calculation, with setters for the same
 * cod_central, fecha and accounting-delivery list that the request reads. Each setter writes a
 * value into its definition and then calls the matching updateSimpleStructure or
 * updateComplexStructure on that same definition, so the two calls must stay paired. The delivery
 * list is filled one AccountingDelivery at a time through addAccountingDelivery. Each delivery
 * carries a key plus val_regul_exist and cant_regul_exist values. These nested types are distinct
 * from the request's types of the same names, so request objects cannot be passed to these
 * setters.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICalculatePurchasesRegularizationsResult extends Result, IValidable {

	public void setAccountingDeliveriesList(AccountingDeliveriesList myAccountingDeliveriesList) throws InvalidResult;

	public void setCodCentral(Long myCodCentral) throws InvalidResult;

	public void setFecha(Date myFecha) throws InvalidResult;

    /**
     * Top-level result structure. The offsets saved in the constructor locate cod_central (+0) and
     * fecha (+1) among the simple definitions, and the delivery list (+0) among the complex ones.
     */
    static class __CalculatePurchasesRegularizations__ extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
    	private int nInitialComplexDefinition;
		    	
    	protected __CalculatePurchasesRegularizations__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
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
		 * Static default, used by an instance until writeSession gives it its own Session,
		 * separate from the request's.
		 */
		static Session SESSION =
			new Session() {
				protected Session initialValue() {
					return new Session();
				}
			};
			
		/**
		 * Null until writeSession is called, so by default readSession returns the static SESSION.
		 */
		private Session instanceSession;

		void writeSession(Session mySESSION) {
			instanceSession = mySESSION;
		}

		Session readSession() {
			return instanceSession != null ? instanceSession : SESSION;
		}

    	public void setAccountingDeliveriesList(AccountingDeliveriesList myAccountingDeliveriesList) throws InvalidResult {
    		// Writes through readFinalStructureForWrite but passes complexDefinitions at the same
    		// index to updateComplexStructure, so both index expressions must stay in step.
    		readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myAccountingDeliveriesList);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

    	public void setCodCentral(Long myCodCentral) throws InvalidResult {
    		// The Long goes to writeFieldValueObj as given, with no null check here.
    		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodCentral);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    	}

    	public void setFecha(Date myFecha) throws InvalidResult {
    		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myFecha);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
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
		
    	public void addAccountingDelivery(AccountingDelivery myAccountingDelivery) throws InvalidResult {
    		// Each call adds one delivery, and the list's definition is updated after every add or
    		// remove rather than once at the end.
    		readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myAccountingDelivery);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    	}

    	public void removeAccountingDelivery(int nPosition) throws InvalidResult {
    		// nPosition counts among the deliveries held by the list's child definition.
    		readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nPosition);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    	}

		public static class AccountingDelivery extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
	    	
			public AccountingDelivery() {
				// The public constructor appears before the protected one here, but it still
				// delegates to it, so the definitions are appended before the arranger is set.
				this("accountingDelivery", true, false);
            	writeArranger(new StructureArrangerNudeImpl2(this));
			}
				
	    	protected AccountingDelivery(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
	            // Positions used by the setters: n_entregas_contable +0, val_regul_exist +1,
	            // cant_regul_exist +2. Reordering this array would make the setters write into the
	            // wrong fields.
	            ExchangeVariable[] simpleDefinitions =
	            			{
	                			new ExchangeVariable_Long("n_entregas_contable", "Código de entrega contable"),
	                			new ExchangeVariable_Double("val_regul_exist", "Valoración regulación de Existencias"),
	                			new ExchangeVariable_Double("cant_regul_exist", "Cantidad regulación de Existencias")
	                		}; 
	        	nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}	        	
			
	    	public void setNEntregasContable(Long myNEntregasContable) throws InvalidResult {
	    		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myNEntregasContable);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	    	}

	    	public void setValRegulExist(Double myValRegulExist) throws InvalidResult {
	    		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myValRegulExist);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
	    	}

	    	public void setCantRegulExist(Double myCantRegulExist) throws InvalidResult {
	    		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCantRegulExist);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
		}
	}
}
