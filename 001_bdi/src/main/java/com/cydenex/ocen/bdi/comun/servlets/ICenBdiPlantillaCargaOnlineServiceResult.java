package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**Servicio que muestra el progreso de carga de la plantilla online.*/
public interface ICenBdiPlantillaCargaOnlineServiceResult extends Result, IValidable{

	/**Sets the field 'keySession'
	 * @param myKeySession a 'String'
	 */
	public void setKeySession(String myKeySession) throws InvalidResult;

	/**Sets the field 'estado'
	 * @param myEstado a 'Long'
	 */
	public void setEstado(Long myEstado) throws InvalidResult;

	/**Sets the field 'resultadoHilo'
	 * @param myResultadoHilo a 'String'
	 */
	public void setResultadoHilo(String myResultadoHilo) throws InvalidResult;

	/**
	 * Result body carrying key_session, estado and resultado_hilo, each set through its own
	 * setter.
	 */
	public class __CenBdiPlantillaCargaOnlineService__  extends ExchangeStructure3{
		//Definitions
		private int nInitialSimpleDefinition;
		/**
		 * Static Session shared by every instance; writeSession changes it for all of them.
		 */
		static Session SESSION= new Session(){
			protected Session initialValue() {
				return new Session();
			}
		};
		void writeSession(Session session) {
			SESSION = session;
		}
		Session readSession() {
			return SESSION;
		}

		protected __CenBdiPlantillaCargaOnlineService__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			// Offsets 0 to 2, in this order, are keySession, estado and resultadoHilo. The setters
			// below depend on them.
			ExchangeVariable[] simpleDefinitions={new ExchangeVariable_String("key_session", "key", true),
			new ExchangeVariable_Long("estado", ""),
			new ExchangeVariable_String("resultado_hilo", "")
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
		}
		public __CenBdiPlantillaCargaOnlineService__(){
			this("CenBdiPlantillaCargaOnlineService", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		//Setters
		/**Sets the field 'keySession'
		 * @param myKeySession a 'String' 
		 */
		public void setKeySession(String myKeySession) throws InvalidResult{
			// Uses writeFieldValueObj rather than the append used by addFecha, so these fields are
			// set, not accumulated.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myKeySession);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
		/**Sets the field 'estado'
		 * @param myEstado a 'Long' 
		 */
		public void setEstado(Long myEstado) throws InvalidResult{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], myEstado);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
		/**Sets the field 'resultadoHilo'
		 * @param myResultadoHilo a 'String' 
		 */
		public void setResultadoHilo(String myResultadoHilo) throws InvalidResult{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], myResultadoHilo);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
		}
	}
}
