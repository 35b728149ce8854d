package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**Configura los parametros para el servicio de reagrupación*/
public interface ICenBdiReagrupParamDeleteRequest extends Request, IValidable{

	/**Getting the data 'grouping'
	 * @return A 'Grouping' instance
	 */
	public Grouping getGrouping()  throws InvalidRequest;

	/**
	 * Request body with one nested Grouping. Unlike the ExchangeStructure3 classes above, it keeps
	 * no Session and has no exists methods.
	 */
	public class __CenBdiReagrupParamDelete__  extends ExchangeStructure{
		//Definitions
		private int nInitialComplexDefinition;

		protected __CenBdiReagrupParamDelete__(String strName, boolean bRepeatable, boolean bMandatory){
			// Passes bMandatory before bRepeatable, the reverse of this constructor's own
			// parameter order. The no-arg constructor passes false for both, so its result does
			// not depend on that order.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions={new Grouping()};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public __CenBdiReagrupParamDelete__(){
			this("CenBdiReagrupParamDelete", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		//Getters
		/**Getting the data 'grouping'
		 * @return A 'Grouping' instance
		 */
		public Grouping getGrouping()  throws InvalidRequest{
			return (Grouping)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

	}
	/**Contiene los componentes del grupo de catálogo**/
	static class Grouping extends ExchangeStructure{
		private int nInitialSimpleDefinition;

		protected Grouping(String strName, boolean bRepeatable, boolean bMandatory){
			// Same argument order as the enclosing request class.
			super(strName, bMandatory, bRepeatable);
			// idSecGrouping is at offset 0 and optimistLock at offset 1; the two getters depend on
			// this order.
			ExchangeVariable[] simpleDefinitions={new ExchangeVariable_Long("id_sec_grouping", "ID"),
			new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
		}
		public Grouping(){
			this("Grouping", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**Getting the data 'idSecGrouping'
		 * @return A 'Long' instance
		 */
		public Long getIdSecGrouping()  throws InvalidRequest{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}

		/**Getting the data 'optimistLock'
		 * @return A 'Long' instance
		 */
		public Long getOptimistLock()  throws InvalidRequest{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}


	}
}
