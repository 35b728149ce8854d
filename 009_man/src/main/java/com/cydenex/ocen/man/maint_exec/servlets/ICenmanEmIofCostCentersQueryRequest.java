/*
 * Describes the request of a cost-centers query: a root ExchangeStructure3 with two strings,
 * company and business_unit, and a StructureArrangerNudeImpl2 arranger. Each field has a getter
 * that reads its slot and an exists method that turns a null value or an InvalidRequest into
 * false, and the interface declares both for the implementing request.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenmanEmIofCostCentersQueryRequest extends Request, IValidable {

	public static class __CenmanEmIofCostCentersQuery__ extends ExchangeStructure3 {
		/**
		 * Base index of the two strings; company is offset 0 and business_unit offset 1.
		 */
		private int nInitialSimpleDefinition;
		protected __CenmanEmIofCostCentersQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_String("company", "company code", true),
				new ExchangeVariable_String("business_unit", "business unit code", true) };

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenmanEmIofCostCentersQuery__() {
			this("cenman_em_iof_cost_centers_query", false, false);
			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}


		
		public java.lang.String getCompany() throws InvalidRequest {
			// Reads the slot with a false flag and casts to String; may throw InvalidRequest.
			return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * Returns false both when the getter throws InvalidRequest and when it returns null, so
		 * callers can test for the value without handling the exception.
		 */
		public boolean existsCompany() {
			try {
				return (getCompany() != null);
			} catch (InvalidRequest ex) {}
			return false;
		}

		
		public java.lang.String getBusinessUnit() throws InvalidRequest {
			// Offset 1 is business_unit, second in the definition array.
			return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsBusinessUnit() {
			try {
				return (getBusinessUnit() != null);
			} catch (InvalidRequest ex) {}
			return false;
		}

		
	}
	
	public java.lang.String getCompany() throws InvalidRequest;

	public boolean existsCompany();

	public java.lang.String getBusinessUnit() throws InvalidRequest;

	public boolean existsBusinessUnit();


}
