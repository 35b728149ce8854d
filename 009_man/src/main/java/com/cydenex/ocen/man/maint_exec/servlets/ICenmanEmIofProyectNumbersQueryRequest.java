/*
 * Describes the request of a project-numbers query: a root ExchangeStructure3 with three strings,
 * company, business_unit and cost_center, and a StructureArrangerNudeImpl2 arranger. Each field
 * has a getter reading its slot by a fixed offset and an exists method that returns false on null
 * or InvalidRequest; the interface declares all six for the implementing request.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenmanEmIofProyectNumbersQueryRequest extends Request, IValidable {

	public static class __CenmanEmIofProyectNumbersQuery__ extends ExchangeStructure3 {
		/**
		 * Base index of the three strings: offset 0 company, 1 business_unit, 2 cost_center,
		 * matching the array below.
		 */
		private int nInitialSimpleDefinition;
		protected __CenmanEmIofProyectNumbersQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_String("company", "company code", true),
				new ExchangeVariable_String("business_unit", "business unit code", true),
				new ExchangeVariable_String("cost_center", "cost center code", true) };

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenmanEmIofProyectNumbersQuery__() {
			this("cenman_em_iof_proyect_numbers_query", false, false);
			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}


		
		public java.lang.String getCompany() throws InvalidRequest {
			// Reads offset 0 with a false flag and casts to String; InvalidRequest propagates to
			// the caller.
			return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * False when the getter throws InvalidRequest or returns null, so callers need not catch
		 * the exception.
		 */
		public boolean existsCompany() {
			try {
				return (getCompany() != null);
			} catch (InvalidRequest ex) {}
			return false;
		}

		
		public java.lang.String getBusinessUnit() throws InvalidRequest {
			// Offset 1, the second entry of the definition array.
			return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsBusinessUnit() {
			try {
				return (getBusinessUnit() != null);
			} catch (InvalidRequest ex) {}
			return false;
		}

		
		public java.lang.String getCostCenter() throws InvalidRequest {
			// Offset 2, the third entry; adding a field before cost_center would shift this index.
			return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		/**
		 * Same pattern as existsCompany: a thrown InvalidRequest and a null value both yield
		 * false.
		 */
		public boolean existsCostCenter() {
			try {
				return (getCostCenter() != null);
			} catch (InvalidRequest ex) {}
			return false;
		}

		
	}
	
	public java.lang.String getCompany() throws InvalidRequest;

	public boolean existsCompany();

	public java.lang.String getBusinessUnit() throws InvalidRequest;

	public boolean existsBusinessUnit();

	public java.lang.String getCostCenter() throws InvalidRequest;

	public boolean existsCostCenter();


}
