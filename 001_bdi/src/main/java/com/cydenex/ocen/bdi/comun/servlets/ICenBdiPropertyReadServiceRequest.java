package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**Servicio que devuelve el valor de una propiedad*/
public interface ICenBdiPropertyReadServiceRequest extends Request, IValidable{

	/**Getting the data 'properties'
	 * @return A 'Properties' instance
	 */
	public Properties getProperties()  throws InvalidRequest;

	/**Checking if data 'properties' exists (data is not null)
	 * @return <code>true</code> if data exists, <code>false</code> if not
	 */
	public boolean existsProperties();

	/**Contiene las propiedades**/
	static class Properties extends ExchangeStructure3{
		/**
		 * Start index of the single "Property" definition.
		 */
		private int nInitialSimpleDefinition;

		protected Properties(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			// One string definition that can hold several values. getPropertyCount and
			// getProperty(i) read them by position.
			ExchangeVariable[] simpleDefinitions={new ExchangeVariable_String("Property", "Con la propiedad a leer")
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
		}
		public Properties(){
			this("Properties", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**Getting the property count
		 * @return a 'int' value
		 * @throws InvalidRequest
		 */
		public int getPropertyCount() throws InvalidRequest{
			// Counts the values held by the definition instead of reading a single field value.
			return simpleDefinitions[nInitialSimpleDefinition+0].getValueCount();
		}
		public String getProperty(int i) throws InvalidRequest{
			// i selects one of the values counted by getPropertyCount.
			return (String)simpleDefinitions[nInitialSimpleDefinition+0].getValueObj(i);
		}

		/**Checking if property exists
		 * @return <code>true</code> if property exists, <code>false</code> if not
		 */
		public boolean existsProperty(){
			try{
				// True only when at least one property value was sent. An InvalidRequest also
				// yields false.
				return getPropertyCount() > 0;
			}catch(InvalidRequest ex){
				return false;
			}
		}


	}

	/**
	 * Request body with one nested Properties block.
	 */
	public class __CenBdiPropertyReadService__  extends ExchangeStructure3{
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

		protected __CenBdiPropertyReadService__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions={new Properties()};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public __CenBdiPropertyReadService__(){
			this("CenBdiPropertyReadService", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		//Getters
		/**Getting the data 'properties'
		 * @return A 'Properties' instance
		 */
		public Properties getProperties()  throws InvalidRequest{
			// Only instance 0 is read; Properties is built non-repeatable.
			return (Properties)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

		/**Checking if data 'properties' exists (data is not null)
		 * @return <code>true</code> if data exists, <code>false</code> if not
		 */
		public boolean existsProperties(){
			try{
				return getProperties() != null;
			}catch(InvalidRequest ex){
				return false;
			}
		}

	}
}
