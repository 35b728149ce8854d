/*
 * Describes a request structure with one optional child, a Deals section holding a repeatable list
 * of trading deal ids. The root registers Deals when it is built and reads it back as instance 0,
 * and the exists methods turn a missing section, a null instance or an InvalidRequest into false.
 * A Session is kept per thread in a static ThreadLocal, so writeSession and readSession only see
 * values from the calling thread.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Request carrying an optional "Deals" section with trading deal ids.
 */
public interface ICenEmiManagedOperationDateContRequest
		extends Request,IValidable {

	/**
	 * Retrieve the data of section "Deals".
	 * This section has been declared in the definition as OPTIONAL,
	 * so check with existsDeals() before using any data from it.
	 */
	Deals getDeals()
			throws InvalidRequest;
	
	boolean existsDeals();

	public static class __CenEmiManagedOperationDateCont__
			extends ExchangeStructure3 {

		/**
		 * Base index of the single child definition; Deals is at offset 0.
		 */
		private int nInitialComplexDefinition;

		protected __CenEmiManagedOperationDateCont__(
				String strName,
				boolean bRepeatable,
				boolean bMandatory) {

			super(strName,bRepeatable,bMandatory);

			ExchangeStructure[] inss = new ExchangeStructure[] { 
					new Deals(),
					};

			nInitialComplexDefinition = appendComplexDefinitions(inss);

		} // Constructor
	
		public __CenEmiManagedOperationDateCont__() {
			this("CenEmiManagedOperationDateCont",false,false);
	
			StructureArrangerNudeImpl2 arr = new StructureArrangerNudeImpl2(this);
			writeArranger(arr);

		}

		/**
		 * One Session per thread: a thread that reads before it writes gets a fresh Session from
		 * initialValue, and a Session set by one thread is not visible to another.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
			@Override
			protected Session initialValue() {
				return new Session();
			}
		};

		void writeSession(Session sess) {
			THREAD_SESSION.set(sess);
		}

		Session readSession() {
			return THREAD_SESSION.get();
		}
		
		public Deals getDeals()
				throws InvalidRequest {
			
			// Reads the Deals definition at offset 0 for reading and returns its first instance,
			// cast to Deals.
			ExchangeStructure esChild = readFinalStructureForRead(nInitialComplexDefinition + 0);
			Deals deals = (Deals)esChild.readInstance(0);
			return deals;
		} // getDeals
		
		public boolean existsDeals() {
			try {
				// A failed read and a null result both count as absent, so callers can check with
				// existsDeals before calling getDeals.
				Deals deal = getDeals();
				return deal != null;
			}
			catch(InvalidRequest ir){
				return false;
			}
		}

	} // __CenEmiManagedOperationDateCont__


	/**
	 * Deals section
	 */
	static class Deals
			extends ExchangeStructure3 {
	
		private int nInitialSimpleDefinition;
		
		protected Deals(
				String strName,
				boolean bRepeatable,
				boolean bMandatory) {
	
			super(strName,bRepeatable,bMandatory);
	
			// Declares the single field id_trading_deal, which holds several values reached by
			// position.
			ExchangeVariable[] inss = new ExchangeVariable[] { 
				new ExchangeVariable_Long("id_trading_deal","id trading deal") };
	
			nInitialSimpleDefinition = appendSimpleDefinitions(inss);
	
		} // Constructor
	
		public Deals() {
		
			this("Deals",false,false);
	
			StructureArrangerNudeImpl2 arr = new StructureArrangerNudeImpl2(this);
			writeArranger(arr);

		}

	
		public int getIdTradingDealCount()
				throws InvalidRequest {
			
			// The count comes straight from the field definition's value count, and
			// getIdTradingDeal reads those values by position.
			int nRetval = simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
			return nRetval;
		} // getIdTradingDealCount
	
		public Long getIdTradingDeal(int nPos)
				throws InvalidRequest {
			
			Long retval = (Long)simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(nPos);
			return retval;
		} // getIdTradingDeal
		
		/**
		 * Returns true only when at least one deal id is present; an InvalidRequest while counting
		 * is reported as false.
		 */
		public boolean existsIdTradingDeal() {
			try {
				int size = getIdTradingDealCount();
				return size > 0;
			}
			catch(InvalidRequest ir){
				return false;
			}
		}

	} // Deals

} // ICenEmiManagedOperationDateContRequest
