package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 *  Structure of the request 'modBillMultiCptRequest'
 */
public interface IModBillMultiCptRequest extends Request, IValidable {

	/**
	 *  Read the structure 'parentBill'
	 *
	 *  @return  The value of the holding record in system if it exists, or 'null' otherwise
	 *
	 *  @exception  InvalidRequest
	 *              The exception is thrown in the case of an incongruence (normally convergent)
	 *              defined in the structure of the request
	 *  	
	 */
	ParentBill getParentBill() throws InvalidRequest;
	
	/**
	 *  Verify the existence of the structure 'parentBill'
	 *
	 *  @return     The answer of the inquiry
	 */
	boolean existsParentBill();
	
	/**
	 *  Read the structure 'childrenBills'
	 *
	 *  @return  The value of the holding record in system if it exists, or 'null' otherwise
	 *
	 *  @exception  InvalidRequest
	 *              The exception is thrown in the case of an incongruence (normally convergent)
	 *              defined in the structure of the request
	 *  	
	 */
	ChildrenBills getChildrenBills() throws InvalidRequest;
	
	/**
	 *  Verify the existence of the structure 'childrenBills'
	 *
	 *  @return     The answer of the inquiry
	 */
	boolean existsChildrenBills();
	
	/**
	 *  Read the structure 'Bills'
	 *
	 *  @return  The value of the holding record in system if it exists, or 'null' otherwise
	 *
	 *  @exception  InvalidRequest
	 *              The exception is thrown in the case of an incongruence (normally convergent)
	 *              defined in the structure of the request
	 *  	
	 */
	Bills getBills() throws InvalidRequest;
	
	/**
	 *  Verify the existence of the structure 'Bills'
	 *
	 *  @return     The answer of the inquiry
	 */
	boolean existsBills();
	
	/**
	 *  Inner structure that defines the substrate of the request
	 */
	class __ModBillMultiCpt__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		
		/**
		 * SESSION is static and serves only as the default Session of an instance until
		 * writeSession gives that instance its own.
		 * The anonymous subclass only overrides initialValue to return a new Session.
		 */
		static Session SESSION = new Session() {
   			protected Session initialValue() {
                   return new Session();
            }
    	};
		
		private Session session = SESSION;
		
		/**
		 * This constructor only appends the child definitions. The public constructor supplies the
		 * name and flags and then writes the arranger, so a subclass that calls this one directly
		 * gets no arranger unless it writes one itself.
		 */
		protected __ModBillMultiCpt__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			// The order here is the contract with the getters: getParentBill, getChildrenBills and
			// getBills read places 0, 1 and 2 after nInitialComplexDefinition. Each child is built
			// with its public constructor, which fixes its name, its flags and its arranger.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]		
				{						
					new ParentBill(),
					new ChildrenBills(),	
					new Bills()
				};
			
			// This uses the same offset scheme as the simple variables: the value returned is the
			// index of ParentBill among the complex definitions of this structure, with
			// ChildrenBills and Bills at the next two indices.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __ModBillMultiCpt__() {
			// The structure is neither repeatable nor mandatory. The arranger is written only
			// after this(...) has appended the three child structures, so it receives a fully
			// defined structure.
			this ("modBillMultiCpt", false, false);		
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * This assigns the session of this instance only; other instances are not affected.
		 */
		void writeSession(Session session) {
			this.session = session;
		}
		
		Session readSession() {
			return session;
		}
		
		public ParentBill getParentBill() throws InvalidRequest {
			// The structure is declared non-repeatable, so only instance 0 is read. Per the
			// interface contract, null means the request carries no parentBill.
			return (ParentBill) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
		
		/**
		 * false covers both an absent parentBill and an InvalidRequest raised while reading it.
		 * Callers that must tell the two apart have to call getParentBill and handle the
		 * exception.
		 */
		public boolean existsParentBill() {
			try {
				return getParentBill() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}
		public ChildrenBills getChildrenBills() throws InvalidRequest {
			return (ChildrenBills) readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
		}
		
		public boolean existsChildrenBills() {
			try {
				return getChildrenBills() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}
		public Bills getBills() throws InvalidRequest {
			return (Bills) readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0);
		}
		
		public boolean existsBills() {
			try {
				return getBills() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}
	}
	
	/**
		 *  Inner structure corresponding to the structure 'parentBill' of the request
		 */
		class ParentBill extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			
			protected ParentBill(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				
				// Request names are tied to getters only by position. "mes_contable_padre",
				// "pre_delivery" and "mes_contab_sap" sit at places 22, 24 and 25, and
				// getMesContablePadre, getPreDelivery and getMesContabSap read them. Renaming a
				// getter does not change the name expected in the request.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
					{
						new ExchangeVariable_Long("nBillMC","Id of the bill"),
						new ExchangeVariable_Long("optimistLock","Optimist Lock"),
						new ExchangeVariable_String("codBillMC","Code of the bill",true),
						new ExchangeVariable_String("typeBillMC","Type of bill"),
						new ExchangeVariable_Long("codVersion","Code of the version of the bill",true),
						new ExchangeVariable_String("codState","Code of the state of the bill",true),
						new ExchangeVariable_Date("dtBill","Date of the bill",true),
						new ExchangeVariable_Date("dtRegister","Date of register of the bill",true),
					    new ExchangeVariable_Long("nSuminFather","Code of the supplier of the bill multiconcept",true),
						new ExchangeVariable_String("codCondPayment","Type of condition of payment"),
						new ExchangeVariable_Date("dtPayment","Date of payment",true),
						new ExchangeVariable_Double("billAmount","Amount of the product",true),
						new ExchangeVariable_Long("billCurrency","Currency of the bill",true),
						new ExchangeVariable_Double("billAmount2","Amount of the product, converted to the currency of the user",true),
						new ExchangeVariable_Double("codTypeChange","Type of change",true),
						new ExchangeVariable_Date("dtTypeChange","Date of the type of change"),
						new ExchangeVariable_Double("percentageIva","Percentage of Iva applied to the bill"),
						new ExchangeVariable_Double("valueIva","Amount of IVA"),
						new ExchangeVariable_Long("codEnterprise","Code of the Enterprise",true),
						new ExchangeVariable_Boolean("sendToSap","To send economic information to SAP"),
						new ExchangeVariable_Boolean("ifUpdateDeviation","True -> Update the Deviations, false -> does not do anything"),
						new ExchangeVariable_Boolean("preassociateBill","True -> Preassociate the bill directly, false -> Maintain the state registered"),
						new ExchangeVariable_Date ("mes_contable_padre","Countable date; only when doing a pre-association"),
						new ExchangeVariable_String("codIva","IVA code"),
						new ExchangeVariable_Long("pre_delivery",")"),
						new ExchangeVariable_Date("mes_contab_sap", "Mes contable para SAP de la factura")
					};
				
				// The getters treat nInitialSimpleDefinition as the position of the first of these
				// variables in the inherited simpleDefinitions table, and add each variable's
				// place in this array to it. For example, if appendSimpleDefinitions returned 4,
				// getCodBillMC (place 2) reads entry 6 and getMesContabSap (place 25) reads entry
				// 29. Reordering, inserting or removing an entry above therefore moves every later
				// getter onto another variable. The cast then fails, or, where the types happen to
				// match, the getter returns the wrong value.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public ParentBill() {
				this ("parentBill", false, false);		
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			/**
					 *  Get the simple variable 'nBillMC'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Long getNBillMC() throws InvalidRequest {
						// This reads the inherited simpleDefinitions table, not the local array of
						// the same name in the constructor. That local only feeds
						// appendSimpleDefinitions and is out of scope here.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
					}
					
					/**
					 * The same rule holds for every exists method in this file: InvalidRequest is
					 * swallowed and reported as false, so false does not only mean the value was
					 * left out.
					 */
					public boolean existsNBillMC() {
						try {
							return getNBillMC() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'optimistLock'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Long getOptimistLock() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
					}
					
					public boolean existsOptimistLock() {
						try {
							return getOptimistLock() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'codBillMC'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public String getCodBillMC() throws InvalidRequest {
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
					}
					
					public boolean existsCodBillMC() {
						try {
							return getCodBillMC() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'typeBillMC'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public String getTypeBillMC() throws InvalidRequest {
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
					}
					
					public boolean existsTypeBillMC() {
						try {
							return getTypeBillMC() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'codVersion'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Long getCodVersion() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
					}
					
					public boolean existsCodVersion() {
						try {
							return getCodVersion() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'codState'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public String getCodState() throws InvalidRequest {
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
					}
					
					public boolean existsCodState() {
						try {
							return getCodState() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'dtBill'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Date getDtBill() throws InvalidRequest {
						return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
					}
					
					public boolean existsDtBill() {
						try {
							return getDtBill() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'dtRegister'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Date getDtRegister() throws InvalidRequest {
						return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
					}
					
					public boolean existsDtRegister() {
						try {
							return getDtRegister() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'nSuminFather'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Long getNSuminFather() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
					}
					
					public boolean existsNSuminFather() {
						try {
							return getNSuminFather() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'codCondPayment'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public String getCodCondPayment() throws InvalidRequest {
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false);
					}
					
					public boolean existsCodCondPayment() {
						try {
							return getCodCondPayment() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'dtPayment'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Date getDtPayment() throws InvalidRequest {
						return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false);
					}
					
					public boolean existsDtPayment() {
						try {
							return getDtPayment() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'billAmount'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Double getBillAmount() throws InvalidRequest {
						return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false);
					}
					
					public boolean existsBillAmount() {
						try {
							return getBillAmount() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'billCurrency'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Long getBillCurrency() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false);
					}
					
					public boolean existsBillCurrency() {
						try {
							return getBillCurrency() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'billAmount2'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Double getBillAmount2() throws InvalidRequest {
						return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13], false);
					}
					
					public boolean existsBillAmount2() {
						try {
							return getBillAmount2() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'codTypeChange'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Double getCodTypeChange() throws InvalidRequest {
						// codTypeChange is declared as ExchangeVariable_Double at place 14, so the
						// value is cast to Double. The getter's return type and the variable class
						// here must be changed together.
						return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14], false);
					}
					
					public boolean existsCodTypeChange() {
						try {
							return getCodTypeChange() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'dtTypeChange'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Date getDtTypeChange() throws InvalidRequest {
						return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15], false);
					}
					
					public boolean existsDtTypeChange() {
						try {
							return getDtTypeChange() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}

					/**
					 *  Get the simple variable 'percentageIva'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Double getPercentageIva() throws InvalidRequest {
						return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16], false);
					}
					
					public boolean existsPercentageIva() {
						try {
							return getPercentageIva() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
										
					/**
					 *  Get the simple variable 'valueIva'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Double getValueIva() throws InvalidRequest {
						return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17], false);
					}
					
					public boolean existsValueIva() {
						try {
							return getValueIva() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'codEnterprise'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Long getCodEnterprise() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18], false);
					}
					
					public boolean existsCodEnterprise() {
						try {
							return getCodEnterprise() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'sendToSap'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Boolean getSendToSap() throws InvalidRequest {
						return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+19], false);
					}
					
					public boolean existsSendToSap() {
						try {
							return getSendToSap() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'ifUpdateDeviation'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Boolean getIfUpdateDeviation() throws InvalidRequest {
						return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+20], false);
					}
					
					public boolean existsIfUpdateDeviation() {
						try {
							return getIfUpdateDeviation() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'preassociateBill'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Boolean getPreassociateBill() throws InvalidRequest {
						return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+21], false);
					}
					
					public boolean existsPreassociateBill() {
						try {
							return getPreassociateBill() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'mesContablePadre'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Date getMesContablePadre() throws InvalidRequest {
						return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+22], false);
					}
					
					public boolean existsMesContablePadre() {
						try {
							return getMesContablePadre() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'codIva'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public String getCodIva() throws InvalidRequest {
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+23], false);
					}
					
					public boolean existsCodIva() {
						try {
							return getCodIva() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'preDelivery'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Long getPreDelivery() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+24], false);
					}
					
					public boolean existsPreDelivery() {
						try {
							return getPreDelivery() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					/**
					 *  Get the simple variable 'mesContabSap'
					 *
					 *  @return     The current value of the holding variable in system if it exists, 'null' otherwise
					 *
					 *  @exception  InvalidRequest
					 *              The exception is thrown in the case of an incongruence (normally convergent)
					 *              defined in the structure of the request
					 */
					public Date getMesContabSap() throws InvalidRequest {
						return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+25], false);
					}
					
					public boolean existsMesContabSap() {
						try {
							return getMesContabSap() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
		}
	/**
	 *  Inner structure corresponding to the structure 'childrenBills' of the request
	 */
	class ChildrenBills extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		
		protected ChildrenBills(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			// ChildrenInsModList is place 0 and ChildrenDeleteList is place 1; the two getters
			// below depend on this order.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new ChildrenInsModList(),
				new ChildrenDeleteList()
			};
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public ChildrenBills() {
			this ("childrenBills", false, false);		
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public ChildrenInsModList getChildrenInsModList() throws InvalidRequest {
			// childrenBills holds at most one list of each kind, so instance 0 is the only one
			// read. null means the list is absent.
			return (ChildrenInsModList) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
		
		public boolean existsChildrenInsModList() {
			try {
				return getChildrenInsModList() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}
		public ChildrenDeleteList getChildrenDeleteList() throws InvalidRequest {
			return (ChildrenDeleteList) readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
		}
		
		public boolean existsChildrenDeleteList() {
			try {
				return getChildrenDeleteList() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}
			
		/**
		 * This is a non-repeatable wrapper whose single child definition, childInsMod, is the
		 * repeatable entry. A request therefore has at most one such list, holding any number of
		 * entries.
		 */
		static public class ChildrenInsModList extends ExchangeStructure3 {
			private int nInitialComplexDefinition;
			
			protected ChildrenInsModList(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
					{
						new ChildInsMod()	
					};
				
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			
			public ChildrenInsModList() {
				this ("childrenInsModList", false, false);		
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			/**
			 * This counts the childInsMod entries in the request. Valid indices for getChildInsMod
			 * run from 0 to this count minus one, so an empty list gives 0 and no index is valid.
			 */
			public int getChildInsModCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
			}
			
			/**
			 * n is passed to readInstance with no range check at this level. What happens outside
			 * 0 to count minus one is decided by readInstance.
			 */
			public ChildInsMod getChildInsMod(int n) throws InvalidRequest {
				return (ChildInsMod) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
			}
			
			/**
			 * Presence is tested by count instead of null because childInsMod is repeatable. An
			 * empty list and an InvalidRequest both give false.
			 */
			public boolean existsChildInsMod() {
				try {
					return getChildInsModCount() > 0;
				}
				catch (InvalidRequest ex) {
					return false;
				}
			}
			
		/**
		 * This class is declared inside ChildrenInsModList, so outside code names it
		 * ChildrenBills.ChildrenInsModList.ChildInsMod.
		 */
		static public class ChildInsMod extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			
			protected ChildInsMod(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				
				// The positional rule from ParentBill applies here too: each getter reads
				// nInitialSimpleDefinition plus the variable's place, from 0 for nBillChild to 6
				// for typeContract.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
					{
						new ExchangeVariable_Long("nBillChild","Id of the bill",true),
						new ExchangeVariable_Long("optimistLock","Optimist lock"),
						new ExchangeVariable_Double("conceptAmount","Amount of the concept"),
						new ExchangeVariable_String("codIva","Code of Iva applied to the concept"),
						new ExchangeVariable_Double("valIva","Amount of IVA"),
						new ExchangeVariable_Long ("nContract","Id of the contract",true),
						new ExchangeVariable_String ("typeContract","Type of the contract",true)
					};
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public ChildInsMod() {
				// Passing true for bRepeatable is what lets one childrenInsModList carry several
				// of these entries.
				this ("childInsMod", true, false);		
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
				public Long getNBillChild() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
				}
				
				public boolean existsNBillChild() {
					try {
						return getNBillChild() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
				
				public Long getOptimistLock() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
				}
				
				public boolean existsOptimistLock() {
					try {
						return getOptimistLock() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
				
				public Double getConceptAmount() throws InvalidRequest {
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
				}
				
				public boolean existsConceptAmount() {
					try {
						return getConceptAmount() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
				
				public String getCodIva() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
				}
				
				public boolean existsCodIva() {
					try {
						return getCodIva() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
				
				public Double getValIva() throws InvalidRequest {
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
				}
				
				public boolean existsValIva() {
					try {
						return getValIva() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
				
				public Long getNContract() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
				}
				
				public boolean existsNContract() {
					try {
						return getNContract() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
				
				public String getTypeContract() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
				}
				
				public boolean existsTypeContract() {
					try {
						return getTypeContract() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
		}
		}
			
			
			/**
			 * This class mirrors ChildrenInsModList for deletions: it is a single non-repeatable
			 * list whose only child, childDelete, is repeatable.
			 */
			static public class ChildrenDeleteList extends ExchangeStructure3 {
				private int nInitialComplexDefinition;
				
				protected ChildrenDeleteList(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					
					ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
						{
							new ChildDelete()	
						};
					
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
				
				public ChildrenDeleteList() {
					this ("childrenDeleteList", false, false);		
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
				/**
				 * Valid indices for getChildDelete run from 0 to this count minus one.
				 */
				public int getChildDeleteCount() throws InvalidRequest {
					return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
				}
				
				public ChildDelete getChildDelete(int n) throws InvalidRequest {
					return (ChildDelete) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
				}
				
				/**
				 * Presence is tested by count. An empty list and an InvalidRequest both give
				 * false.
				 */
				public boolean existsChildDelete() {
					try {
						return getChildDeleteCount() > 0;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
				
			/**
			 * This class is declared inside ChildrenDeleteList, so outside code names it
			 * ChildrenBills.ChildrenDeleteList.ChildDelete. It is repeatable, with one entry per
			 * child bill to remove.
			 */
			static public class ChildDelete extends ExchangeStructure3 {
				private int nInitialSimpleDefinition;
				
				protected ChildDelete(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					
					// The second variable is named "optimist_lock" in the request, while
					// getOptimistLock finds it by place 1 and not by name.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
						{
							new ExchangeVariable_Long("nBillChild","Id of the bill",true),
							new ExchangeVariable_Long("optimist_lock","Optimist lock",true)
						};
					
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				
				public ChildDelete() {
					this ("childDelete", true, false);		
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
					public Long getNBillChild() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
					}
					
					public boolean existsNBillChild() {
						try {
							return getNBillChild() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
					
					public Long getOptimistLock() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
					}
					
					public boolean existsOptimistLock() {
						try {
							return getOptimistLock() != null;
						}
						catch (InvalidRequest ex) {
							return false;
						}
					}
			}
			}
	}
	
	/**
	 *  Inner structure corresponding to the structure 'Bills' of the request
	 */
	class Bills extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		
		protected Bills(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			// BillsInsModList is place 0 and BillsDelList is place 1; getBillsInsModList and
			// getBillsDelList depend on this order.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
				{
					new BillsInsModList(),
					new BillsDelList()	
				};
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public Bills() {
			// The name "Bills" is passed with a capital letter, unlike the other structures in
			// this request.
			this ("Bills", false, false);		
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public BillsInsModList getBillsInsModList() throws InvalidRequest {
			// Bills holds at most one list of each kind, so only instance 0 is read. null means
			// the list is absent.
			return (BillsInsModList) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
		
		public boolean existsBillsInsModList() {
			try {
				return getBillsInsModList() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}
		public BillsDelList getBillsDelList() throws InvalidRequest {
			return (BillsDelList) readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
		}
		
		public boolean existsBillsDelList() {
			try {
				return getBillsDelList() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}
	
		/**
		 * This is a single non-repeatable list whose only child, billInsMod, is the repeatable
		 * entry.
		 */
		static public class BillsInsModList extends ExchangeStructure3 {
			private int nInitialComplexDefinition;
			
			protected BillsInsModList(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
					{
						new BillInsMod()	
					};
				
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			
			public BillsInsModList() {
				this ("billsInsModList", false, false);		
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			/**
			 * Valid indices for getBillInsMod run from 0 to this count minus one.
			 */
			public int getBillInsModCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
			}
			
			public BillInsMod getBillInsMod(int n) throws InvalidRequest {
				return (BillInsMod) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
			}
			
			/**
			 * Presence is tested by count. An empty list and an InvalidRequest both give false.
			 */
			public boolean existsBillInsMod() {
				try {
					return getBillInsModCount() > 0;
				}
				catch (InvalidRequest ex) {
					return false;
				}
			}
		
		/**
		 * This class is declared inside BillsInsModList, so outside code names it
		 * Bills.BillsInsModList.BillInsMod.
		 */
		static public class BillInsMod extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			
			protected BillInsMod(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				
				// There are twelve variables, at places 0 to 11. nBillChild has an empty
				// description but is read like the others, at place 0; getDateCountable reads
				// place 11.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
					{
					    new ExchangeVariable_Long("nBillChild","",true),
						new ExchangeVariable_Long("nBill","Id of the bill in Cencmb_Facturas"),
						new ExchangeVariable_Long("optimistLock2","Optimist lock of the bill in Cencmb_Facturas"),
						new ExchangeVariable_Long("nUnidadSuministro","Supply unit", true),
						new ExchangeVariable_Long("nConceptosMarco","Frame concept",true),
						new ExchangeVariable_Long("nSumin","Code of the supplier of the bill",true),
						new ExchangeVariable_Date("dtFrom","Initial date of search of associated deliveries",true),
						new ExchangeVariable_Date("dtUntil","Final date of search of associated deliveries",true),
						new ExchangeVariable_Double("billAmount","Amount of the concept",true),
						new ExchangeVariable_String("codIva","Code of Iva applied to the concept"),
						new ExchangeVariable_Double("valIva","Amount of IVA"),
						new ExchangeVariable_Date("dateCountable","Date countable, used only when we preassociate the bill directly")
					};
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public BillInsMod() {
				// Passing true for bRepeatable is what lets one billsInsModList carry several
				// entries.
				this ("billInsMod", true, false);		
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
				public Long getNBillChild() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
				}
				
				public boolean existsNBillChild() {
					try {
						return getNBillChild() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
				
				public Long getNBill() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
				}
				
				public boolean existsNBill() {
					try {
						return getNBill() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
				
				public Long getOptimistLock2() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
				}
				
				public boolean existsOptimistLock2() {
					try {
						return getOptimistLock2() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
				
				public Long getNUnidadSuministro() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
				}
				
				public boolean existsNUnidadSuministro() {
					try {
						return getNUnidadSuministro() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
				
				public Long getNConceptosMarco() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
				}
				
				public boolean existsNConceptosMarco() {
					try {
						return getNConceptosMarco() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
				
				public Long getNSumin() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
				}
				
				public boolean existsNSumin() {
					try {
						return getNSumin() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
				
				public Date getDtFrom() throws InvalidRequest {
					return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
				}
				
				public boolean existsDtFrom() {
					try {
						return getDtFrom() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
				
				public Date getDtUntil() throws InvalidRequest {
					return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
				}
				
				public boolean existsDtUntil() {
					try {
						return getDtUntil() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
				
				public Double getBillAmount() throws InvalidRequest {
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
				}
				
				public boolean existsBillAmount() {
					try {
						return getBillAmount() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
				
				public String getCodIva() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false);
				}
				
				public boolean existsCodIva() {
					try {
						return getCodIva() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
				
				public Double getValIva() throws InvalidRequest {
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false);
				}
				
				public boolean existsValIva() {
					try {
						return getValIva() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
				
				public Date getDateCountable() throws InvalidRequest {
					return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false);
				}
				
				public boolean existsDateCountable() {
					try {
						return getDateCountable() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
		}
		}
	
		/**
		 * This is a single non-repeatable list whose only child, billDelete, is the repeatable
		 * entry.
		 */
		static public class BillsDelList extends ExchangeStructure3 {
			private int nInitialComplexDefinition;
			
			protected BillsDelList(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
					{
						new BillDelete()	
					};
				
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			
			public BillsDelList() {
				this ("billsDelList", false, false);		
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			/**
			 * Valid indices for getBillDelete run from 0 to this count minus one.
			 */
			public int getBillDeleteCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
			}
			
			public BillDelete getBillDelete(int n) throws InvalidRequest {
				return (BillDelete) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
			}
			
			/**
			 * Presence is tested by count. An empty list and an InvalidRequest both give false.
			 */
			public boolean existsBillDelete() {
				try {
					return getBillDeleteCount() > 0;
				}
				catch (InvalidRequest ex) {
					return false;
				}
			}
		
		/**
		 * This class is declared inside BillsDelList, so outside code names it
		 * Bills.BillsDelList.BillDelete. It is repeatable, with one entry per bill to remove.
		 */
		static public class BillDelete extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			
			protected BillDelete(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				
				// nBill is at place 0 and optimistLock2 at place 1. getNBill and getOptimistLock2
				// read these places, so the order must stay as it is.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
					{
					    new ExchangeVariable_Long("nBill","Id of the bill in Cencmb_Facturas",true),
						new ExchangeVariable_Long("optimistLock2","Optimist lock of the bill in Cencmb_Facturas",true),
					};
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public BillDelete() {
				this ("billDelete", true, false);		
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
				public Long getNBill() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
				}
				
				public boolean existsNBill() {
					try {
						return getNBill() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
				
				public Long getOptimistLock2() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
				}
				
				public boolean existsOptimistLock2() {
					try {
						return getOptimistLock2() != null;
					}
					catch (InvalidRequest ex) {
						return false;
					}
				}
		}
		}
	}
}
