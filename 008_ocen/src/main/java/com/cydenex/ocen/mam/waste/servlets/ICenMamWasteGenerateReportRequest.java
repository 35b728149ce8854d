package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <p>Request of the CenMamWasteGenerateReport service.</p>
 * <p>This structure extends from Request basic structure and it also goes to
 * inherit methods which write or read values, structures (information) on it.</p>
 *
 */
public interface ICenMamWasteGenerateReportRequest extends Request, IValidable {

	/**
	 * Returns the report filter structure.
	 * @return the CenMam_Waste structure
	 * @throws InvalidRequest if the request is not valid
	 */
	public CenMamWaste getCenMamWaste() throws InvalidRequest;


	/**
	 * Root exchange structure of the CenMamWasteGenerateReport request.
	 *
	 */
	public class __CenMamWasteGenerateReport__ extends ExchangeStructure {

		/**
		 * Base index returned by appendComplexDefinitions. getCenMamWaste adds 0 to reach the
		 * CenMamWaste child.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Constructor with the structure name, whether it can be repeated and whether it is mandatory.
		 */
		protected __CenMamWasteGenerateReport__(final String strName, final boolean bRepeatable, final boolean bMandatory) {
			// The superclass receives mandatory before repeatable, the reverse of this
			// constructor's own parameter order.
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = {
				new CenMamWaste()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Default constructor with the initial values and the nude arranger.
		 */
		public __CenMamWasteGenerateReport__() {
			this("CenMamWasteGenerateReport", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		/**
		 * Returns the report filter structure.
		 * @return the CenMam_Waste structure
		 * @throws InvalidRequest if the request is not valid
		 */
		public CenMamWaste getCenMamWaste() throws InvalidRequest {
			// The cast holds because a CenMamWaste is the only complex definition appended. Only
			// instance 0 is read, and that child is built neither repeatable nor mandatory.
			return (CenMamWaste)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
	}

	/**
	 * Filters of the waste report.
	 *
	 */
	public static class CenMamWaste extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		/**
		 * Constructor with the structure name, whether it can be repeated and whether it is mandatory.
		 */
		protected CenMamWaste(final String strName, final boolean bRepeatable, final boolean bMandatory) {
			// The superclass receives mandatory before repeatable, as in the other structures.
			super(strName, bMandatory, bRepeatable);

			// Each getter reads nInitialSimpleDefinition plus its position in this array.
			// Inserting or reordering entries shifts every getter after that point. This local
			// array is separate from the inherited simpleDefinitions field that the getters index.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String("id_node", "NODE ID", true),
				new ExchangeVariable_String("date_from", "Fecha desde", true),
				new ExchangeVariable_String("date_even", "Fecha hasta", true),
				new ExchangeVariable_String("dcs_number", "NUMBER DCS"),
				new ExchangeVariable_String("filter_dcs", "Filtro"),
				new ExchangeVariable_String("id_waste_source", "WASTE SOURCE ID Tipo de residuo"),
				new ExchangeVariable_String("filter_waste_source", "Filtro"),
				new ExchangeVariable_String("id_warehouse", "Tipo de almacenamiento"),
				new ExchangeVariable_String("filter_warehouse", "Filtro"),
				new ExchangeVariable_Long("id_waste", "WASTE  ID"),
				new ExchangeVariable_Long("filter_waste", "WASTE  ID")
			};
			// Base index for the eleven fields above. Offsets 0 to 10 below must stay within this
			// range.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		/**
		 * Default constructor with the initial values and the nude arranger.
		 */
		public CenMamWaste() {
			// The exchange name is "CenMam_Waste", with an underscore, unlike the Java class name.
			this("CenMam_Waste", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		/**
		 * @return the node id
		 * @throws InvalidRequest if the request is not valid
		 */
		public String getIdNode() throws InvalidRequest {	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		/**
		 * @return the start date
		 * @throws InvalidRequest if the request is not valid
		 */
		public String getDateFrom() throws InvalidRequest {	
			// The date comes back as the raw String. It is not parsed or range checked here.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		
		/**
		 * @return the end date
		 * @throws InvalidRequest if the request is not valid
		 */
		public String getDateEven() throws InvalidRequest {	
			// The end date is read from the field named "date_even", at offset 2.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		
		/**
		 * @return the DCS number
		 * @throws InvalidRequest if the request is not valid
		 */
		public String getDcsNumber() throws InvalidRequest {	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		
		/**
		 * @return the DCS filter
		 * @throws InvalidRequest if the request is not valid
		 */
		public String getFilterDcs() throws InvalidRequest {	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		
		
		/**
		 * @return the waste source id
		 * @throws InvalidRequest if the request is not valid
		 */
		public String getIdWasteSource() throws InvalidRequest {	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
		
		
		/**
		 * @return the waste source filter
		 * @throws InvalidRequest if the request is not valid
		 */
		public String getFilterWasteSource() throws InvalidRequest {	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}
		
		
		/**
		 * @return the warehouse id
		 * @throws InvalidRequest if the request is not valid
		 */
		
		public String getIdWarehouse() throws InvalidRequest {	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}
		
		/**
		 * @return the warehouse filter
		 * @throws InvalidRequest if the request is not valid
		 */
		public String getFilterWarehouse() throws InvalidRequest {	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}
		
		/**
		 * @return the waste id
		 * @throws InvalidRequest if the request is not valid
		 */
		
		public Long getIdWaste() throws InvalidRequest {	
			// Positions 9 and 10 are declared as ExchangeVariable_Long, so these two getters cast
			// to Long rather than String.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}
		
		/**
		 * @return the waste filter
		 * @throws InvalidRequest if the request is not valid
		 */
		
		public Long getFilterWaste() throws InvalidRequest {	
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}
		
	}
}
