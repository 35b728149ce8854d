/*
 * Reads the send-offer request. The __CenManWebContractSendOffer__ wrapper holds one OfferContract
 * slot, and OfferContract exposes two Long fields. The constructors append these definitions and
 * keep the returned offsets. The getters read at that offset plus 0 or 1 and cast to Long, and
 * getOfferContract returns only instance 0 of the slot.
 */
package com.cydenex.ocen.man.web.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManWebContractSendOfferRequest extends Request, IValidable {

	public OfferContract getOfferContract() throws InvalidRequest;
	
	public static class OfferContract extends ExchangeStructure{
		
		private int nInitialSimpleDefinition;
		
		protected OfferContract(String strName,
				boolean bRepeatable,
				boolean bMandatory){
			// OfferContract() passes (false, false), so the swapped flag order in this super call
			// makes no difference for it.
			super(strName, bMandatory, bRepeatable);
			{
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[2];
				simpleDefinitions[0] = new ExchangeVariable_Long("id_offer_contrat", "", true);
				simpleDefinitions[1] = new ExchangeVariable_Long("optimist_lock", "", true);
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
		}
		
		public OfferContract(){
			this("offer_contract", false, false);
			StructureArrangerNudeImpl this_arranger = new StructureArrangerNudeImpl(this);
			writeArranger(this_arranger);
		}
		
	
		public Long getIdOfferContrat() throws InvalidRequest{
			// Reads with the same false argument as the other getter and casts to Long, matching
			// the ExchangeVariable_Long defined at position 0.
			return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		public Long getOptimistLock() throws InvalidRequest{
			return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		

	}
	
	public static class __CenManWebContractSendOffer__ extends ExchangeStructure{
			
			private int nInitialComplexDefinition;
			
			protected __CenManWebContractSendOffer__(String strName,
					boolean bRepeatable,
					boolean bMandatory){
				super(strName, bMandatory, bRepeatable);
				{
					ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
					complexDefinitions[0] = new OfferContract();
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
				
			}
	 		
	 		public __CenManWebContractSendOffer__(){
	 			this("CenMan_web_contract_send_offer", false, false);
	 			StructureArrangerNudeImpl this_arranger = new StructureArrangerNudeImpl(this);
	 			writeArranger(this_arranger);
	 		}
			
		
			public OfferContract getOfferContract() throws InvalidRequest{
				// Only instance 0 is read, the single OfferContract child the wrapper defines.
				return (OfferContract)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
			}
		
	}
	
}
