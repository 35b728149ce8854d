/*
 * Builds the result of the property read service as a tree of exchange structures: the top
 * structure holds one Properties child, which holds a list of Property entries, each with string
 * name and value fields. A caller fills each Property with setName and setValue, adds it with
 * addProperty, then passes the Properties to setProperties. Each constructor appends its
 * definitions and keeps the returned start index, and every accessor adds a fixed offset to that
 * index. The static SESSION is shared by all instances of the top structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**Servicio que devuelve el valor de una propiedad*/
public interface ICenBdiPropertyReadServiceResult extends Result, IValidable{

	/**Sets the field 'properties'
	 * @param myProperties a 'Properties'
	 */
	public void setProperties(Properties myProperties) throws InvalidResult;

	public class __CenBdiPropertyReadService__  extends ExchangeStructure3{
		//Definitions
		private int nInitialComplexDefinition;
		/**
		 * Static, so one Session serves every instance, and writeSession replaces it for all of
		 * them at once.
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
			// Properties is the only complex definition, so offset 0 in setProperties refers to
			// it.
			ExchangeStructure[] complexDefinitions={new Properties()};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public __CenBdiPropertyReadService__(){
			this("CenBdiPropertyReadService", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		//Setters
		/**Sets the field 'properties'
		 * @param myProperties a 'Properties' 
		 */
		public void setProperties(Properties myProperties) throws InvalidResult{
			// Uses writeOnlyInstance, whereas addProperty appends with addInstance; the update
			// call that follows works on the same definition.
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(myProperties);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	}
	/**Propiedad a leer  **/
	static class Properties extends ExchangeStructure3{
		private int nInitialComplexDefinition;

		protected Properties(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions={new Property()};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public Properties(){
			this("Properties", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**Adds to property
		 * @param myProperty a 'Property' 
		 * @throws InvalidResult
		 */
		public void addProperty(Property myProperty) throws InvalidResult{
			// Each call appends another Property, and removeProperty takes its position n among
			// those added.
			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myProperty);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		/**Removes from property
		 * @param n a 'int' 
		 * @throws InvalidResult
		 */
		public void removeProperty(int n) throws InvalidResult{
			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		public static class Property extends ExchangeStructure3{
			private int nInitialField;

			protected Property(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bRepeatable, bMandatory);
				// Declared as fields rather than simple definitions, so the setters below go
				// through the fields array and updateField.
				ExchangeVariable[] fields={new ExchangeVariable_String("name", ""),
				new ExchangeVariable_String("value", "")
				};
				nInitialField=appendFields(fields);
			}
			public Property(){
				// Passes true for bRepeatable, unlike Properties and the service structure,
				// matching the list that addProperty builds.
				this("Property", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			/**Sets the field 'name'
			 * @param myName a 'String' 
			 */
			public void setName(String myName) throws InvalidResult{
				// Offset 0 is name and offset 1 is value, following the order of the array in the
				// constructor.
				writeFieldValueObj(fields[nInitialField+0], myName);
				updateField(fields[nInitialField+0]);
			}
			/**Sets the field 'value'
			 * @param myValue a 'String' 
			 */
			public void setValue(String myValue) throws InvalidResult{
				writeFieldValueObj(fields[nInitialField+1], myValue);
				updateField(fields[nInitialField+1]);
			}

		}
	}
}
