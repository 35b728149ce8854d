/*
 * Describes the request tree of the contract query exchange and reads its values back.
 * __CenManWebContractQuery__ holds one Query slot, Query holds six simple fields plus a States
 * slot, and States holds a single multi-valued state field. Constructors append the definitions
 * and keep the returned offsets. Getters read at that offset plus a fixed position and cast to the
 * type declared at that position. getQuery and getStates each return only instance 0 of their
 * slot.
 */
package com.cydenex.ocen.man.web.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenManWebContractQueryRequest extends Request, IValidable {

	public Query getQuery() throws InvalidRequest;
	
	public static class Query extends ExchangeStructure{
		
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		
		protected Query(String strName,
				boolean bRepeatable,
				boolean bMandatory){
			super(strName, bMandatory, bRepeatable);
			{
				// The positions here fix the getters: 0 cod_contract, 1 node, 2 date_from_filter,
				// 3 date_from, 4 date_to_filter, 5 date_to. The two dates are Date variables and
				// the filters are Long, so reordering the entries would break the casts in the
				// getters.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[6];
				simpleDefinitions[0] = new ExchangeVariable_Long("cod_contract", "", true);
				simpleDefinitions[1] = new ExchangeVariable_Long("node", "", true);
				simpleDefinitions[2] = new ExchangeVariable_Long("date_from_filter", "", true);
				simpleDefinitions[3] = new ExchangeVariable_Date("date_from", "", true);
				simpleDefinitions[4] = new ExchangeVariable_Long("date_to_filter", "", true);
				simpleDefinitions[5] = new ExchangeVariable_Date("date_to", "", true);
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			{
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
				complexDefinitions[0] = new States();
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			
		}
		
		public Query(){
			// As in every type here, the arranger is attached only after the protected constructor
			// has appended all definitions.
			this("query", false, false);
			StructureArrangerNudeImpl this_arranger = new StructureArrangerNudeImpl(this);
			writeArranger(this_arranger);
		}
		
	
		public Long getCodContract() throws InvalidRequest{
			// Every getter in this type passes false to readFieldValue. The result is cast to
			// Long, so a Date stored at this position would make the cast throw
			// ClassCastException.
			return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		public Long getNode() throws InvalidRequest{
			return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		
		public Long getDateFromFilter() throws InvalidRequest{
			return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		
		public Date getDateFrom() throws InvalidRequest{
			return (Date)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		
		public Long getDateToFilter() throws InvalidRequest{
			return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		
		public Date getDateTo() throws InvalidRequest{
			return (Date)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
		
		public States getStates() throws InvalidRequest{
			// Reads instance 0 of the States slot only; no getter in this type reaches any further
			// instance.
			return (States)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		

		public static class States extends ExchangeStructure{
			
			private int nInitialSimpleDefinition;
			
			protected States(String strName,
					boolean bRepeatable,
					boolean bMandatory){
				super(strName, bMandatory, bRepeatable);
				{
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[1];
					simpleDefinitions[0] = new ExchangeVariable_String("state", "", true);
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				
			}
			
			public States(){
				// Repeatable true and mandatory false reach super as ("states", false, true).
				this("states", true, false);
				StructureArrangerNudeImpl this_arranger = new StructureArrangerNudeImpl(this);
				writeArranger(this_arranger);
			}
			
		
			public int getStateCount() throws InvalidRequest{
				// Gives the value count of the one state variable, which getState also reads, so
				// this count is the bound for the index a caller passes to getState.
				return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
			}
			
			public String getState(int index) throws InvalidRequest{
				return (String)simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(index);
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
					complexDefinitions[0] = new Query();
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
				
			}
	 		
	 		public __CenManWebContractQuery__(){
	 			this("CenMan_web_contract_query", false, false);
	 			StructureArrangerNudeImpl this_arranger = new StructureArrangerNudeImpl(this);
	 			writeArranger(this_arranger);
	 		}
			
		
			public Query getQuery() throws InvalidRequest{
				// Reads instance 0 of the Query slot, the only child this wrapper defines.
				return (Query)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
			}
		
	}
	
}
