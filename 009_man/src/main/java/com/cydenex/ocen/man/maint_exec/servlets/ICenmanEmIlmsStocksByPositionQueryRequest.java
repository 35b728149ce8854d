package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * CENMAN_EM_ILMS_STOCKS_BY_POSITION_QUERY Input Parameter
 *
 */
public interface ICenmanEmIlmsStocksByPositionQueryRequest extends Request, IValidable {

	//Read Accessors

	/**
	 * Supply Primary Key
	 *
	 * @return Long
	 */
	Long getSupplyId() throws InvalidRequest;

	/**
	 * StoreCode
	 *
	 * @return String
	 */
	String getStoreCode() throws InvalidRequest;



	/**
	 * Exchange structure of the stocks by position query request
	 */
	class __CenmanEmIlmsStocksByPositionQuery__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		/**
		 * Inicial Simple definition
		 *
		 * @param strName Name of the encapsulated structure
		 * @param bRepeatable Repeatable flag
		 * @param bMandatory Mandatory flag
		 */
		protected __CenmanEmIlmsStocksByPositionQuery__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			// The super call receives bMandatory before bRepeatable, the reverse of this
			// constructor's parameters.
			super(strName, bMandatory, bRepeatable);

			// SupplyId (Long) is offset 0 and StoreCode (String) offset 1. Their descriptions,
			// id_rpto and cod_almacen, differ from the names. Both carry the extra true argument.
			ExchangeVariable[] simpleDefinitions = {

					new ExchangeVariable_Long("SupplyId", "id_rpto", true),
					new ExchangeVariable_String("StoreCode", "cod_almacen", true)
			};
			nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}


		/**
		 * Constructor preactivated from the default
		 */
		public __CenmanEmIlmsStocksByPositionQuery__() {
			// Both flags are false. The arranger is attached only after the delegated constructor
			// has appended the definitions.
			this("cenman_em_ilms_stocks_by_position_query", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		//Read Accessors

		/**
		 * Read Supply Primary Key
		 *
		 * @return Long
		 * @throws InvalidRequest
		 */
public Long getSupplyId() throws InvalidRequest {
		return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],
				false);
}

		/**
		 * Read StoreCode
		 *
		 * @return String
		 * @throws InvalidRequest
		 */
public String getStoreCode() throws InvalidRequest {
		return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],
				false);
}
	} // class __CenmanEmIlmsStocksByPositionQuery__

} // public interface ICenmanEmIlmsStocksByPositionQueryRequest
