/*
 * Builds the send-offer result. The __CenManWebContractSendOffer__ wrapper holds one WorkOrderList
 * slot, WorkOrderList collects WorkOrder instances through addWorkOrder, and each WorkOrder
 * carries one String field. A caller sets num_ot on each WorkOrder, adds them to a list and passes
 * the list to setWorkOrderList. WorkOrderList defines no remove method.
 */
package com.cydenex.ocen.man.web.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManWebContractSendOfferResult extends Result, IValidable {

	public void setWorkOrderList(WorkOrderList value) throws InvalidResult;
	
	public static class WorkOrderList extends ExchangeStructure{
		
		private int nInitialComplexDefinition;
		
		protected WorkOrderList(String strName,
				boolean bRepeatable,
				boolean bMandatory){
			super(strName, bMandatory, bRepeatable);
			{
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
				complexDefinitions[0] = new WorkOrder();
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			
		}
		
		public WorkOrderList(){
			this("work_order_list", false, false);
			StructureArrangerNudeImpl this_arranger = new StructureArrangerNudeImpl(this);
			writeArranger(this_arranger);
		}
		
		public void addWorkOrder(WorkOrder value) throws InvalidResult{
			// Calls addInstance on the complexDefinitions entry directly. Rows.addRow and
			// Oferta.addDocumento call readFinalStructureForWrite first; this method skips that
			// step. The update then runs on the same entry.
			complexDefinitions[nInitialComplexDefinition + 0].addInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

	
		public static class WorkOrder extends ExchangeStructure{
			
			private int nInitialSimpleDefinition;
			
			protected WorkOrder(String strName,
					boolean bRepeatable,
					boolean bMandatory){
				super(strName, bMandatory, bRepeatable);
				{
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[1];
					simpleDefinitions[0] = new ExchangeVariable_String("num_ot", "");
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				
			}
			
			public WorkOrder(){
				// Repeatable false and mandatory true reach super as ("work_order", true, false).
				this("work_order", false, true);
				StructureArrangerNudeImpl this_arranger = new StructureArrangerNudeImpl(this);
				writeArranger(this_arranger);
			}
			
		
			public void setNumOt(String value) throws InvalidResult{
				// Position 0 is the only field defined, so nInitialSimpleDefinition + 0 is the
				// whole range of indexes used in this type.
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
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
					complexDefinitions[0] = new WorkOrderList();
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
				
			}
	 		
	 		public __CenManWebContractSendOffer__(){
	 			this("CenMan_web_contract_send_offer", false, false);
	 			StructureArrangerNudeImpl this_arranger = new StructureArrangerNudeImpl(this);
	 			writeArranger(this_arranger);
	 		}
			
		
			public void setWorkOrderList(WorkOrderList value) throws InvalidResult{
				// Stores this list as the slot's only instance, again without the
				// readFinalStructureForWrite step, then refreshes the slot.
				complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(value);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}
		
	}
	
}
