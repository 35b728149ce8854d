/*
 * Builds the contract query result for output. The __CenManWebContractQuery__ wrapper holds one
 * Rows slot, Rows collects Row instances through addRow, and each Row carries sixteen offer fields
 * written through typed setters. A caller fills a Row with setters, adds it to a Rows, and hands
 * the Rows to setRows, which stores it as the wrapper's only instance. Every setter writes at the
 * offset returned by appendSimpleDefinitions plus a fixed position. It then calls
 * updateSimpleStructure for that same variable.
 */
package com.cydenex.ocen.man.web.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenManWebContractQueryResult extends Result, IValidable {

	public void setRows(Rows value) throws InvalidResult;
	
	public static class Rows extends ExchangeStructure{
		
		/**
		 * Offset of the Row slot returned by appendComplexDefinitions; addRow and removeRow both
		 * add 0 to it.
		 */
		private int nInitialComplexDefinition;
		
		protected Rows(String strName,
				boolean bRepeatable,
				boolean bMandatory){
			// Rows() passes (false, false), so the swapped order in this call (name, then
			// mandatory, then repeatable) changes nothing for it.
			super(strName, bMandatory, bRepeatable);
			{
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
				complexDefinitions[0] = new Row();
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			
		}
		
		public Rows(){
			this("rows", false, false);
			StructureArrangerNudeImpl this_arranger = new StructureArrangerNudeImpl(this);
			writeArranger(this_arranger);
		}
		
		public void addRow(Row value) throws InvalidResult{
			// Fetches the Row slot for writing, appends the given instance and then refreshes the
			// slot, so the update runs after the new instance is in place.
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeRow(int index) throws InvalidResult{
			// The index is a position in the same instance list that addRow appends to; it is not
			// matched against any row field.
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	
		public static class Row extends ExchangeStructure{
			
			private int nInitialSimpleDefinition;
			
			protected Row(String strName,
					boolean bRepeatable,
					boolean bMandatory){
				super(strName, bMandatory, bRepeatable);
				{
					// The setters below hard-code the sixteen positions, from 0 for id_offer to 15
					// for des_state. Adding a field anywhere but at the end would shift the
					// positions that later setters rely on.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[16];
					simpleDefinitions[0] = new ExchangeVariable_Long("id_offer", "");
					simpleDefinitions[1] = new ExchangeVariable_Long("id_revision", "");
					simpleDefinitions[2] = new ExchangeVariable_String("cod_offer", "");
					simpleDefinitions[3] = new ExchangeVariable_Long("num_version", "");
					simpleDefinitions[4] = new ExchangeVariable_String("des_offer", "");
					simpleDefinitions[5] = new ExchangeVariable_String("des_offer_x", "");
					simpleDefinitions[6] = new ExchangeVariable_String("expedient", "");
					// Positions 7, 8, 9, 12 and 13 are Date variables, matching the Date
					// parameters of setCreationDate, setEmisionDate, setOpenDate, setLimitDate and
					// setSendDate.
					simpleDefinitions[7] = new ExchangeVariable_Date("creation_date", "");
					simpleDefinitions[8] = new ExchangeVariable_Date("emision_date", "");
					simpleDefinitions[9] = new ExchangeVariable_Date("open_date", "");
					simpleDefinitions[10] = new ExchangeVariable_Long("optimist_lock", "");
					simpleDefinitions[11] = new ExchangeVariable_Long("node", "");
					simpleDefinitions[12] = new ExchangeVariable_Date("limit_date", "");
					simpleDefinitions[13] = new ExchangeVariable_Date("send_date", "");
					simpleDefinitions[14] = new ExchangeVariable_Long("cod_state", "");
					simpleDefinitions[15] = new ExchangeVariable_String("des_state", "");
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				
			}
			
			public Row(){
				// Repeatable false and mandatory true reach super as ("row", true, false).
				this("row", false, true);
				StructureArrangerNudeImpl this_arranger = new StructureArrangerNudeImpl(this);
				writeArranger(this_arranger);
			}
			
		
			public void setIdOffer(Long value) throws InvalidResult{
				// Each setter writes the value and then calls updateSimpleStructure on the same
				// variable. Both lines use the same index, so a changed position must be changed
				// in both.
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			public void setIdRevision(Long value) throws InvalidResult{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			
			public void setCodOffer(String value) throws InvalidResult{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			
			public void setNumVersion(Long value) throws InvalidResult{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			
			public void setDesOffer(String value) throws InvalidResult{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			
			public void setDesOfferX(String value) throws InvalidResult{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
			
			public void setExpedient(String value) throws InvalidResult{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			
			public void setCreationDate(Date value) throws InvalidResult{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
			
			public void setEmisionDate(Date value) throws InvalidResult{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}
			
			public void setOpenDate(Date value) throws InvalidResult{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}
			
			public void setOptimistLock(Long value) throws InvalidResult{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}
			
			public void setNode(Long value) throws InvalidResult{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}
			
			public void setLimitDate(Date value) throws InvalidResult{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
			}
			
			public void setSendDate(Date value) throws InvalidResult{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
			}
			
			public void setCodState(Long value) throws InvalidResult{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
			}
			
			public void setDesState(String value) throws InvalidResult{
				// des_state is the last position, 15, so the array size of sixteen bounds every
				// index these setters use.
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
			}
			
		}

	}
	
	public static class __CenManWebContractQuery__ extends ExchangeStructure{
			
			private int nInitialComplexDefinition;
			
			protected __CenManWebContractQuery__(String strName,
					boolean bRepeatable,
					boolean bMandatory){
				super(strName, bMandatory, bRepeatable);
				{
					ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
					// The wrapper's single complex slot holds a Rows. The request interface's
					// wrapper shares the name CenMan_web_contract_query but holds a Query instead.
					complexDefinitions[0] = new Rows();
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
				
			}
	 		
	 		public __CenManWebContractQuery__(){
	 			this("CenMan_web_contract_query", false, false);
	 			StructureArrangerNudeImpl this_arranger = new StructureArrangerNudeImpl(this);
	 			writeArranger(this_arranger);
	 		}
			
		
			public void setRows(Rows value) throws InvalidResult{
				// Stores the Rows as the slot's only instance rather than appending, then
				// refreshes the slot.
				this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}
		
	}
	
}
