/*
 * Declares the request contract for a general search and the structures that describe its input.
 * Each nested structure registers its string fields in a fixed order and reads them back by offset
 * from a stored base index. __SearchGeneral__ nests one definition each of DataRef, DataGeneral
 * and DataTechnical, and exposes them by definition index, instance count and instance index. The
 * public no-argument constructors install a StructureArrangerNudeImpl, which
 * SearchGeneralRequestDOMImpl replaces with a DOM arranger before any values are read.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

public interface ISearchGeneralRequest extends isf.servlets.Request, isf.servlets.IValidable {

	public DataRef getDataRef() throws isf.servlets.InvalidRequest;

	public int getDataGeneralCount() throws isf.servlets.InvalidRequest;

	public DataGeneral getDataGeneral(int idx) throws isf.servlets.InvalidRequest;

	public int getDataTechnicalCount() throws isf.servlets.InvalidRequest;

	public DataTechnical getDataTechnical(int idx) throws isf.servlets.InvalidRequest;

	public static class DataRef extends isf.servlets.ExchangeStructure
	{
		protected DataRef(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The flags reach the superclass as (name, mandatory, repeatable), the opposite order
			// to this constructor's own parameters, so DataRef() with false, false is neither
			// repeatable nor mandatory.
			super(strName, bMandatory, bRepeatable);
			// The array order is what the getters rely on: company is offset 0, identif 1,
			// identif_type 2 and type_info_retornada 3.
			isf.servlets.ExchangeVariable vFields[] =
			{
				new isf.servlets.ExchangeVariable_String(
					"company",
					""
				),
				new isf.servlets.ExchangeVariable_String(
					"identif",
					""
				),
				new isf.servlets.ExchangeVariable_String(
					"identif_type",
					""
				),
				new isf.servlets.ExchangeVariable_String(
					"type_info_retornada",
					""
				)
			};
			// appendFields returns the base index of this block in the inherited fields array; the
			// getters add their offset to it rather than assuming the block starts at 0.
			nInitialField = appendFields(vFields);
		}

		public DataRef()
		{
			this("DataRef", false, false);
			// Only the public constructor installs an arranger, so a subclass that calls the
			// protected constructor directly has to set one itself.
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}


		public java.lang.String getCompany()
			throws isf.servlets.InvalidRequest
		{
			// With nInitialField at 0 this reads fields[0], the company value, cast to String
			// because the field was declared as ExchangeVariable_String.
			String result = (String)readFieldValue(fields[nInitialField + 0], false);
			return result;
		}
	
	
		public java.lang.String getIdentif()
			throws isf.servlets.InvalidRequest
		{
			String result = (String)readFieldValue(fields[nInitialField + 1], false);
			return result;
		}
	
	
		public java.lang.String getIdentifType()
			throws isf.servlets.InvalidRequest
		{
			String result = (String)readFieldValue(fields[nInitialField + 2], false);
			return result;
		}
	
	
		public java.lang.String getTypeInfoRetornada()
			throws isf.servlets.InvalidRequest
		{
			// Offset 3 is type_info_retornada, the last entry of vFields.
			String result = (String)readFieldValue(fields[nInitialField + 3], false);
			return result;
		}
	
	

		private int nInitialField;
	}
	

	public static class DataGeneral extends isf.servlets.ExchangeStructure
	{
		protected DataGeneral(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			isf.servlets.ExchangeVariable vFields[] =
			{
				new isf.servlets.ExchangeVariable_String(
					"char_value_general",
					""
				),
				new isf.servlets.ExchangeVariable_String(
					"id_char_general",
					""
				)
			};
			nInitialField = appendFields(vFields);
		}

		public DataGeneral()
		{
			// bRepeatable is false and bMandatory is true, so the superclass receives mandatory
			// true and repeatable false.
			this("DataGeneral", false, true);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}


		public java.lang.String getCharValueGeneral()
			throws isf.servlets.InvalidRequest
		{
			// Offset 0 is char_value_general and offset 1 is id_char_general, matching the vFields
			// order above.
			String result = (String)readFieldValue(fields[nInitialField + 0], false);
			return result;
		}
		
		public java.lang.String getIdCharGeneral()
			throws isf.servlets.InvalidRequest
		{
			String result = (String)readFieldValue(fields[nInitialField + 1], false);
			return result;
		}
	
	

		private int nInitialField;
	}
	

	public static class DataTechnical extends isf.servlets.ExchangeStructure
	{
		protected DataTechnical(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			isf.servlets.ExchangeVariable vFields[] =
			{
				new isf.servlets.ExchangeVariable_String(
					"charact_value",
					""
				),
				new isf.servlets.ExchangeVariable_String(
					"id_charact",
					""
				),
				new isf.servlets.ExchangeVariable_String(
					"value_from",
					""
				),
				new isf.servlets.ExchangeVariable_String(
					"value_to",
					""
				)
			};
			// Base for the four offsets: charact_value 0, id_charact 1, value_from 2, value_to 3.
			nInitialField = appendFields(vFields);
		}

		public DataTechnical()
		{
			this("DataTechnical", false, true);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}


		public java.lang.String getCharactValue()
			throws isf.servlets.InvalidRequest
		{
			String result = (String)readFieldValue(fields[nInitialField + 0], false);
			return result;
		}
	
	
		public java.lang.String getIdCharact()
			throws isf.servlets.InvalidRequest
		{
			String result = (String)readFieldValue(fields[nInitialField + 1], false);
			return result;
		}
	
	
		public java.lang.String getValueFrom()
			throws isf.servlets.InvalidRequest
		{
			// value_from and value_to sit at offsets 2 and 3, after charact_value and id_charact;
			// changing vFields order requires changing these offsets too.
			String result = (String)readFieldValue(fields[nInitialField + 2], false);
			return result;
		}
	
	
		public java.lang.String getValueTo()
			throws isf.servlets.InvalidRequest
		{
			String result = (String)readFieldValue(fields[nInitialField + 3], false);
			return result;
		}
	
	

		private int nInitialField;
	}
	


	public static class __SearchGeneral__ extends isf.servlets.ExchangeStructure
	{
		protected __SearchGeneral__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// This order fixes the definition indices used below: DataRef is base + 0, DataGeneral
			// base + 1, DataTechnical base + 2.
			isf.servlets.ExchangeStructure vComplexDefs[] =
			{
				new DataRef(),
				new DataGeneral(),
				new DataTechnical()
			};
			nInitialComplexDefinition = appendComplexDefinitions(vComplexDefs);
		}

		public __SearchGeneral__()
		{
			this("searchGeneral", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}


		public DataRef getDataRef()
			throws isf.servlets.InvalidRequest
		{
			// Reads instance 0 only, so a request carrying more than one DataRef exposes just the
			// first.
			DataRef result =
				(DataRef)readFinalStructureForRead(nInitialComplexDefinition + 0).
				readInstance(0);
			return result;
		}
	
		public int getDataGeneralCount()
			throws isf.servlets.InvalidRequest
		{
			// Counts the DataGeneral instances filled into definition base + 1; use it to bound
			// the index given to getDataGeneral.
			int result =
				readFinalStructureForRead(nInitialComplexDefinition + 1).
				readInstanceCount();
			return result;
		}

		public DataGeneral getDataGeneral(int nIndex)
			throws isf.servlets.InvalidRequest
		{
			DataGeneral result =
				(DataGeneral)readFinalStructureForRead(nInitialComplexDefinition + 1).
				readInstance(nIndex);
			return result;
		}

		public int getDataTechnicalCount()
			throws isf.servlets.InvalidRequest
		{
			// Same count for definition base + 2, bounding the index given to getDataTechnical.
			int result =
				readFinalStructureForRead(nInitialComplexDefinition + 2).
				readInstanceCount();
			return result;
		}

		public DataTechnical getDataTechnical(int nIndex)
			throws isf.servlets.InvalidRequest
		{
			DataTechnical result =
				(DataTechnical)readFinalStructureForRead(nInitialComplexDefinition + 2).
				readInstance(nIndex);
			return result;
		}

		private int nInitialComplexDefinition;
	}
}
