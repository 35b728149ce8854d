package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**Servicio que muestra el progreso de carga de la plantilla online.*/
public interface ICenBdiPlantillaCargaOnlineServiceRequest extends Request, IValidable{

	/**Getting the data 'data'
	 * @return A 'Data' instance
	 */
	public Data getData()  throws InvalidRequest;

	/**Checking if data 'data' exists (data is not null)
	 * @return <code>true</code> if data exists, <code>false</code> if not
	 */
	public boolean existsData();

	/**Contiene el identificador de la clave de sesión la plantilla online**/
	static class Data extends ExchangeStructure3{
		/**
		 * Start index for the two fields: the template id at +0 and the key session at +1.
		 */
		private int nInitialSimpleDefinition;

		protected Data(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			// This order fixes the offsets used by getIdPlantillaCargaOnline (0) and
			// getIdKeySession (1).
			ExchangeVariable[] simpleDefinitions={new ExchangeVariable_Long("id_plantilla_carga_online", "id", true),
			new ExchangeVariable_String("id_key_session", "KeySession")
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
		}
		/**
		 * Builds "data" as neither repeatable nor mandatory, and installs the arranger only on
		 * this path.
		 */
		public Data(){
			this("data", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**Getting the data 'idPlantillaCargaOnline'
		 * @return A 'Long' instance
		 */
		public Long getIdPlantillaCargaOnline()  throws InvalidRequest{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}

		/**Checking if data 'idPlantillaCargaOnline' exists (data is not null)
		 * @return <code>true</code> if data exists, <code>false</code> if not
		 */
		public boolean existsIdPlantillaCargaOnline(){
			try{
				// An InvalidRequest counts as absent, the same as a null value.
				return getIdPlantillaCargaOnline() != null;
			}catch(InvalidRequest ex){
				return false;
			}
		}

		/**Getting the data 'idKeySession'
		 * @return A 'String' instance
		 */
		public String getIdKeySession()  throws InvalidRequest{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}

		/**Checking if data 'idKeySession' exists (data is not null)
		 * @return <code>true</code> if data exists, <code>false</code> if not
		 */
		public boolean existsIdKeySession(){
			try{
				return getIdKeySession() != null;
			}catch(InvalidRequest ex){
				return false;
			}
		}


	}

	/**
	 * Request body with one nested Data block and no simple fields of its own, so only the complex
	 * start index is kept.
	 */
	public class __CenBdiPlantillaCargaOnlineService__  extends ExchangeStructure3{
		//Definitions
		private int nInitialComplexDefinition;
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
			ExchangeStructure[] complexDefinitions={new Data()};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public __CenBdiPlantillaCargaOnlineService__(){
			this("CenBdiPlantillaCargaOnlineService", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		//Getters
		/**Getting the data 'data'
		 * @return A 'Data' instance
		 */
		public Data getData()  throws InvalidRequest{
			// Only instance 0 is read, consistent with Data being built non-repeatable.
			return (Data)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

		/**Checking if data 'data' exists (data is not null)
		 * @return <code>true</code> if data exists, <code>false</code> if not
		 */
		public boolean existsData(){
			try{
				return getData() != null;
			}catch(InvalidRequest ex){
				return false;
			}
		}

	}
}
