/*
 * Declares the request contract for a technical-characteristic lookup: one Datos structure with
 * caract_name and sequential_inventory strings, nested under __TechCaract__ and read back through
 * it. Fields and nested definitions are found by the base index their append call returns plus a
 * fixed offset.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

public interface ITechCaractRequest extends isf.servlets.Request, isf.servlets.IValidable {

	public Datos getDatos() throws isf.servlets.InvalidRequest;

	public static class Datos extends isf.servlets.ExchangeStructure
	{
		protected Datos(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			isf.servlets.ExchangeVariable vFields[] =
			{
				new isf.servlets.ExchangeVariable_String(
					"caract_name",
					""
				),
				new isf.servlets.ExchangeVariable_String(
					"sequential_inventory",
					""
				)
			};
			// Getters read nInitialField + 0 for caract_name and + 1 for sequential_inventory,
			// following the array order.
			nInitialField = appendFields(vFields);
		}

		public Datos()
		{
			this("Datos", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}


		public java.lang.String getCaractName()
			throws isf.servlets.InvalidRequest
		{
			String result = (String)readFieldValue(fields[nInitialField + 0], false);
			return result;
		}
	
	
		public java.lang.String getSequentialInventory()
			throws isf.servlets.InvalidRequest
		{
			String result = (String)readFieldValue(fields[nInitialField + 1], false);
			return result;
		}
	
	

		private int nInitialField;
	}
	


	public static class __TechCaract__ extends isf.servlets.ExchangeStructure
	{
		protected __TechCaract__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			isf.servlets.ExchangeStructure vComplexDefs[] =
			{
				new Datos()
			};
			// Datos is the only nested definition, so getDatos reads definition base + 0.
			nInitialComplexDefinition = appendComplexDefinitions(vComplexDefs);
		}

		public __TechCaract__()
		{
			this("techCaract", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}


		public Datos getDatos()
			throws isf.servlets.InvalidRequest
		{
			// Only instance 0 is returned.
			Datos result =
				(Datos)readFinalStructureForRead(nInitialComplexDefinition + 0).
				readInstance(0);
			return result;
		}
	

		private int nInitialComplexDefinition;
	}
}
