package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
* This interface represents the parameter out of DataContract
* 	
*/
public interface IDataContractOutResult extends Result,IValidable {

	/** 
	 * This method sets the value for parameter contract
	 * 
	 * @param contract
	 * 	
	 */
	public void setContract(Contract contract) throws InvalidResult;
	
	/** 
	 * This method sets the value for parameter shipment
	 * 
	 * @param shipment
	 * 	
	 */
	public void setShipment(Shipment shipment) throws InvalidResult;
	
	/** 
	 * This method sets the value for parameter fuel
	 * 
	 * @param fuel
	 * 	
	 */
	public void setFuel(Fuel fuel) throws InvalidResult;
	
	/** 
	 * This method sets the value for parameter listContractQuality
	 * 
	 * @param listContractQuality
	 * 	
	 */
	public void setListContractQuality(ListContractQuality listContractQuality) throws InvalidResult;
	
	/** 
	 * This method sets the value for parameter listShipmentQuality
	 * 
	 * @param listShipmentQuality
	 * 	
	 */
	public void setListShipmentQuality(ListShipmentQuality listShipmentQuality) throws InvalidResult;

	/**
	* This class represents the parameter out of DataContract with its description
	* 	
	*/
	// Declaring the class
	class __DataContractOut__ extends ExchangeStructure {
	
		// Definition of the complex component index:
		private int nInitialComplexDefinition;
	
		/**
		*  Constructor for the class __DataContractOut__
		*/
		protected __DataContractOut__(String strName, boolean bRepeatable, boolean bMandatory) {
			// #SECTION-BEGIN [DeclarationConstructor]
			super(strName, bMandatory, bRepeatable);
			// The order of this array fixes the offsets the setters below use: contract is +0,
			// shipment +1, fuel +2, listContractQuality +3 and listShipmentQuality +4. Inserting,
			// removing or reordering an entry shifts every later offset, so each setter would then
			// address another component.
			ExchangeStructure structures[] = {
				new Contract(),
				new Shipment(),
				new Fuel(),
				new ListContractQuality(),
				new ListShipmentQuality(),
			};
			// The stored value is the base index of the first appended structure, and every setter
			// adds its fixed offset to it. For example, if the call returned 2, setFuel would read
			// component 4 and update complexDefinitions[4].
			nInitialComplexDefinition = appendComplexDefinitions(structures);
			// #SECTION-END [DeclarationConstructor]
		}
	
		/**
		 * Only this no-argument constructor installs an arranger. The protected constructor leaves
		 * it unset, so a subclass calling the protected one directly must call writeArranger
		 * itself.
		 */
		public __DataContractOut__() {
			// The exchange name "DataContractOut" and the two false flags are fixed here, so every
			// instance built through this constructor has the same name and flags.
			this("DataContractOut", false, false);
			// This runs after this(...) has appended the component definitions, so the arranger is
			// built over a structure whose components are already in place.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/** 
		 * This method sets the value for parameter contract
		 * 
		 * @param contract
		 * 	
		 */
		public void setContract(Contract contract) throws InvalidResult {
			// The generic argument of this cast is unchecked at runtime, so the cast does not
			// catch an offset that points at the wrong component. The offset must match Contract's
			// position in the constructor's array.
			__BlackBox__<Contract> propertyContract = (__BlackBox__<Contract>) readFinalStructureForWrite(nInitialComplexDefinition+0);
			// A single-valued component is written with writeOnlyInstance. The list structures
			// below use addInstance instead.
			propertyContract.writeOnlyInstance(contract);
			// The update must use the same offset as the read above, so that it acts on the
			// component that was just written.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		
		/** 
		 * This method sets the value for parameter shipment
		 * 
		 * @param shipment
		 * 	
		 */
		public void setShipment(Shipment shipment) throws InvalidResult {
			__BlackBox__<Shipment> propertyShipment = (__BlackBox__<Shipment>) readFinalStructureForWrite(nInitialComplexDefinition+1);
			propertyShipment.writeOnlyInstance(shipment);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
		}
		
		/** 
		 * This method sets the value for parameter fuel
		 * 
		 * @param fuel
		 * 	
		 */
		public void setFuel(Fuel fuel) throws InvalidResult {
			__BlackBox__<Fuel> propertyFuel = (__BlackBox__<Fuel>) readFinalStructureForWrite(nInitialComplexDefinition+2);
			propertyFuel.writeOnlyInstance(fuel);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+2]);
		}
		
		/** 
		 * This method sets the value for parameter listContractQuality
		 * 
		 * @param listContractQuality
		 * 	
		 */
		public void setListContractQuality(ListContractQuality listContractQuality) throws InvalidResult {
			__BlackBox__<ListContractQuality> propertyListContractQuality = (__BlackBox__<ListContractQuality>) readFinalStructureForWrite(nInitialComplexDefinition+3);
			propertyListContractQuality.writeOnlyInstance(listContractQuality);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+3]);
		}
		
		/** 
		 * This method sets the value for parameter listShipmentQuality
		 * 
		 * @param listShipmentQuality
		 * 	
		 */
		public void setListShipmentQuality(ListShipmentQuality listShipmentQuality) throws InvalidResult {
			__BlackBox__<ListShipmentQuality> propertyListShipmentQuality = (__BlackBox__<ListShipmentQuality>) readFinalStructureForWrite(nInitialComplexDefinition+4);
			propertyListShipmentQuality.writeOnlyInstance(listShipmentQuality);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+4]);
		}
	}	
	
	/**
	* This class represents the value for the parameter contract: 
	* 	<ul>
	* 	<li>nContrato: primary key in table CENCMB_CONTRATOS </li>
	* 	<li>nContratoComb: primary key in table CENCMB_CONTRATOS_COMB </li>
	* 	<li>nUnidadSumin: id N_UNIDAD_SUMIN </li>
	* 	<li>nContSolicitudes: id N_CONT_SOLICITUDES </li>
	* 	<li>nSumin: Supplier identifier </li>
	* 	<li>supplier: Supplier </li>
	* 	<li>unitPrice: Unit Price </li>
	* 	<li>codUnitPrice: cod Unit Price </li>
	* 	<li>modelDelivery: </li>
	* 	<li>descShipment: Description of Shipment </li>
	* 	<li>nShipment: primary key in table CENCMB_SHIPMENT </li>
	* 	<li>dateBeginContract: Date begin contract </li>
	* 	<li>dateEndContract: Date end contract </li>
	* 	<li>codAlmacen: Código de Almacén </li>
	* 	<li>codCentral: Código de Central </li>
	* 	<li>codUnit: Código de la Unidad Física del contrato </li>
	* 	
	* 	</ul>
	* 	
	*/
	// Declaring the class
	class Contract extends ExchangeStructure {
	
		// Definition of Simple components:
		private int nInitialSimpleDefinition;
	
		/**
		*  Constructor for the class Contract
		*/
		protected Contract(String strName, boolean bRepeatable, boolean bMandatory) {
			// #SECTION-BEGIN [DeclarationConstructor]
			super(strName, bMandatory, bRepeatable);
			// The position of each variable in this array is the offset its setter adds to
			// nInitialSimpleDefinition, from nContrato at +0 to codUnit at +15. Adding a field
			// anywhere but at the end shifts the offsets of the fields after it.
			ExchangeVariable variables[] = {
				new ExchangeVariable_Long("nContrato", "primary key in table CENCMB_CONTRATOS"),
				new ExchangeVariable_Long("nContratoComb", "primary key in table CENCMB_CONTRATOS_COMB"),
				new ExchangeVariable_Long("nUnidadSumin", "id N_UNIDAD_SUMIN"),
				new ExchangeVariable_Long("nContSolicitudes", "id N_CONT_SOLICITUDES"),
				new ExchangeVariable_Long("nSumin", "Supplier identifier"),
				new ExchangeVariable_String("supplier", "Supplier"),
				new ExchangeVariable_Double("unitPrice", "Unit Price"),
				new ExchangeVariable_Long("codUnitPrice", "cod Unit Price"),
				new ExchangeVariable_String("modelDelivery", ""),
				new ExchangeVariable_String("descShipment", "Description of Shipment"),
				new ExchangeVariable_Long("nShipment", "primary key in table CENCMB_SHIPMENT"),
				new ExchangeVariable_Date("dateBeginContract", "Date begin contract"),
				new ExchangeVariable_Date("dateEndContract", "Date end contract"),
				new ExchangeVariable_Long("codAlmacen", "Código de Almacén"),
				new ExchangeVariable_Long("codCentral", "Código de Central"),
				new ExchangeVariable_Long("codUnit", "Código de la Unidad Física del contrato"),
			};
			// This keeps the index of the first appended variable. The setters address their
			// fields relative to it, not by absolute index.
			nInitialSimpleDefinition = appendSimpleDefinitions(variables);
			// #SECTION-END [DeclarationConstructor]
		}
	
		/**
		 * The exchange name "contract" is fixed here. The component array of __DataContractOut__
		 * builds its Contract through this constructor.
		 */
		public Contract() {
			this("contract", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/** 
		 * This method sets the value for parameter nContrato
		 * 
		 * @param nContrato
		 * 	
		 */
		public void setNContrato(Long nContrato) throws InvalidResult {
			// The setters take boxed types, so null can be passed. What a null value means for the
			// exchange is decided by writeFieldValueObj.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], nContrato);
			// The structure update runs after the value is written, so it sees the new value. Both
			// calls must use the same offset.
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
		
		/** 
		 * This method sets the value for parameter nContratoComb
		 * 
		 * @param nContratoComb
		 * 	
		 */
		public void setNContratoComb(Long nContratoComb) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], nContratoComb);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
		
		/** 
		 * This method sets the value for parameter nUnidadSumin
		 * 
		 * @param nUnidadSumin
		 * 	
		 */
		public void setNUnidadSumin(Long nUnidadSumin) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], nUnidadSumin);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
		}
		
		/** 
		 * This method sets the value for parameter nContSolicitudes
		 * 
		 * @param nContSolicitudes
		 * 	
		 */
		public void setNContSolicitudes(Long nContSolicitudes) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], nContSolicitudes);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
		}
		
		/** 
		 * This method sets the value for parameter nSumin
		 * 
		 * @param nSumin
		 * 	
		 */
		public void setNSumin(Long nSumin) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], nSumin);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
		}
		
		/** 
		 * This method sets the value for parameter supplier
		 * 
		 * @param supplier
		 * 	
		 */
		public void setSupplier(String supplier) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], supplier);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
		}
		
		/** 
		 * This method sets the value for parameter unitPrice
		 * 
		 * @param unitPrice
		 * 	
		 */
		public void setUnitPrice(Double unitPrice) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], unitPrice);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
		}
		
		/** 
		 * This method sets the value for parameter codUnitPrice
		 * 
		 * @param codUnitPrice
		 * 	
		 */
		public void setCodUnitPrice(Long codUnitPrice) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], codUnitPrice);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
		}
		
		/** 
		 * This method sets the value for parameter modelDelivery
		 * 
		 * @param modelDelivery
		 * 	
		 */
		public void setModelDelivery(String modelDelivery) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8], modelDelivery);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
		}
		
		/** 
		 * This method sets the value for parameter descShipment
		 * 
		 * @param descShipment
		 * 	
		 */
		public void setDescShipment(String descShipment) throws InvalidResult {
			// descShipment is at offset 9 here but at offset 0 in Shipment. Each structure keeps
			// its own definitions, so fields with the same name are separate values with separate
			// offsets.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9], descShipment);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
		}
		
		/** 
		 * This method sets the value for parameter nShipment
		 * 
		 * @param nShipment
		 * 	
		 */
		public void setNShipment(Long nShipment) throws InvalidResult {
			// nShipment also exists in Shipment. Setting it here does not set the Shipment field.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+10], nShipment);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+10]);
		}
		
		/** 
		 * This method sets the value for parameter dateBeginContract
		 * 
		 * @param dateBeginContract
		 * 	
		 */
		public void setDateBeginContract(Date dateBeginContract) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+11], dateBeginContract);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+11]);
		}
		
		/** 
		 * This method sets the value for parameter dateEndContract
		 * 
		 * @param dateEndContract
		 * 	
		 */
		public void setDateEndContract(Date dateEndContract) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+12], dateEndContract);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+12]);
		}
		
		/** 
		 * This method sets the value for parameter codAlmacen
		 * 
		 * @param codAlmacen
		 * 	
		 */
		public void setCodAlmacen(Long codAlmacen) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+13], codAlmacen);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+13]);
		}
		
		/** 
		 * This method sets the value for parameter codCentral
		 * 
		 * @param codCentral
		 * 	
		 */
		public void setCodCentral(Long codCentral) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+14], codCentral);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+14]);
		}
		
		/** 
		 * This method sets the value for parameter codUnit
		 * 
		 * @param codUnit
		 * 	
		 */
		public void setCodUnit(Long codUnit) throws InvalidResult {
			// codUnit is the sixteenth variable, so its offset is 15. For example, with a base
			// index of 3 it writes simpleDefinitions[18].
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+15], codUnit);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+15]);
		}
	}	
	/**
	* This class represents the value for the parameter shipment: 
	* 	<ul>
	* 	<li>descShipment: Description of Shipment </li>
	* 	<li>nShipment: primary key in table CENCMB_SHIPMENT </li>
	* 	<li>unitPrice: Unit Price </li>
	* 	<li>codUnitPrice: cod Unit Price </li>
	* 	<li>theoreticalQuantiy: Value of the Theoretical Quantiy </li>
	* 	<li>unitTheoreticalQuantiy: Cod Unit of the Theoretical Quantiy </li>
	* 	<li>estimatedQuantiy: Value of the Estimated Quantiy </li>
	* 	<li>unitEstimatedQuantiy: Cod Unit of the Estimated Quantiy </li>
	* 	
	* 	</ul>
	* 	
	*/
	// Declaring the class
	class Shipment extends ExchangeStructure {
	
		// Definition of Simple components:
		private int nInitialSimpleDefinition;
	
		/**
		*  Constructor for the class Shipment
		*/
		protected Shipment(String strName, boolean bRepeatable, boolean bMandatory) {
			// #SECTION-BEGIN [DeclarationConstructor]
			super(strName, bMandatory, bRepeatable);
			// Order defines the offsets: descShipment +0, nShipment +1, unitPrice +2, codUnitPrice
			// +3, theoreticalQuantiy +4, unitTheoreticalQuantiy +5, estimatedQuantiy +6 and
			// unitEstimatedQuantiy +7. The field names are exchanged as spelled here, so renaming
			// one changes the exchanged name.
			ExchangeVariable variables[] = {
				new ExchangeVariable_String("descShipment", "Description of Shipment"),
				new ExchangeVariable_Long("nShipment", "primary key in table CENCMB_SHIPMENT"),
				new ExchangeVariable_Double("unitPrice", "Unit Price"),
				new ExchangeVariable_Long("codUnitPrice", "cod Unit Price"),
				new ExchangeVariable_Double("theoreticalQuantiy", "Value of the Theoretical Quantiy"),
				new ExchangeVariable_Long("unitTheoreticalQuantiy", "Cod Unit of the Theoretical Quantiy"),
				new ExchangeVariable_Double("estimatedQuantiy", "Value of the Estimated Quantiy"),
				new ExchangeVariable_Long("unitEstimatedQuantiy", "Cod Unit of the Estimated Quantiy"),
			};
			// The base index returned here is the one the eight setters below offset from.
			nInitialSimpleDefinition = appendSimpleDefinitions(variables);
			// #SECTION-END [DeclarationConstructor]
		}
	
		public Shipment() {
			this("shipment", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/** 
		 * This method sets the value for parameter descShipment
		 * 
		 * @param descShipment
		 * 	
		 */
		public void setDescShipment(String descShipment) throws InvalidResult {
			// The offset is 0 because descShipment is first in this structure's array, not ninth
			// as in Contract.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], descShipment);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
		
		/** 
		 * This method sets the value for parameter nShipment
		 * 
		 * @param nShipment
		 * 	
		 */
		public void setNShipment(Long nShipment) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], nShipment);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
		
		/** 
		 * This method sets the value for parameter unitPrice
		 * 
		 * @param unitPrice
		 * 	
		 */
		public void setUnitPrice(Double unitPrice) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], unitPrice);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
		}
		
		/** 
		 * This method sets the value for parameter codUnitPrice
		 * 
		 * @param codUnitPrice
		 * 	
		 */
		public void setCodUnitPrice(Long codUnitPrice) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], codUnitPrice);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
		}
		
		/** 
		 * This method sets the value for parameter theoreticalQuantiy
		 * 
		 * @param theoreticalQuantiy
		 * 	
		 */
		public void setTheoreticalQuantiy(Double theoreticalQuantiy) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], theoreticalQuantiy);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
		}
		
		/** 
		 * This method sets the value for parameter unitTheoreticalQuantiy
		 * 
		 * @param unitTheoreticalQuantiy
		 * 	
		 */
		public void setUnitTheoreticalQuantiy(Long unitTheoreticalQuantiy) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], unitTheoreticalQuantiy);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
		}
		
		/** 
		 * This method sets the value for parameter estimatedQuantiy
		 * 
		 * @param estimatedQuantiy
		 * 	
		 */
		public void setEstimatedQuantiy(Double estimatedQuantiy) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], estimatedQuantiy);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
		}
		
		/** 
		 * This method sets the value for parameter unitEstimatedQuantiy
		 * 
		 * @param unitEstimatedQuantiy
		 * 	
		 */
		public void setUnitEstimatedQuantiy(Long unitEstimatedQuantiy) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], unitEstimatedQuantiy);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
		}
	}	
	/**
	* This class represents the value for the parameter fuel: 
	* 	<ul>
	* 	<li>fuelType: Fuel Type identifier </li>
	* 	<li>fuelSubtype: Fuel Subtype identifier </li>
	* 	<li>fuel: Fuel identifier </li>
	* 	
	* 	</ul>
	* 	
	*/
	// Declaring the class
	class Fuel extends ExchangeStructure {
	
		// Definition of Simple components:
		private int nInitialSimpleDefinition;
	
		/**
		*  Constructor for the class Fuel
		*/
		protected Fuel(String strName, boolean bRepeatable, boolean bMandatory) {
			// #SECTION-BEGIN [DeclarationConstructor]
			super(strName, bMandatory, bRepeatable);
			// Order defines the offsets: fuelType +0, fuelSubtype +1 and fuel +2.
			ExchangeVariable variables[] = {
				new ExchangeVariable_Long("fuelType", "Fuel Type identifier"),
				new ExchangeVariable_Long("fuelSubtype", "Fuel Subtype identifier"),
				new ExchangeVariable_Long("fuel", "Fuel identifier"),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(variables);
			// #SECTION-END [DeclarationConstructor]
		}
	
		public Fuel() {
			this("fuel", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/** 
		 * This method sets the value for parameter fuelType
		 * 
		 * @param fuelType
		 * 	
		 */
		public void setFuelType(Long fuelType) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], fuelType);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
		
		/** 
		 * This method sets the value for parameter fuelSubtype
		 * 
		 * @param fuelSubtype
		 * 	
		 */
		public void setFuelSubtype(Long fuelSubtype) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], fuelSubtype);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
		
		/** 
		 * This method sets the value for parameter fuel
		 * 
		 * @param fuel
		 * 	
		 */
		public void setFuel(Long fuel) throws InvalidResult {
			// This is the Long field named "fuel" inside the Fuel structure. The outer setFuel
			// takes a whole Fuel structure instead.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], fuel);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
		}
	}	
	/**
	* This class represents the value for the parameter listContractQuality: 
	* 	<ul>
	* 	
	* 	</ul>
	* 	
	*/
	// Declaring the class
	class ListContractQuality extends ExchangeStructure {
	
		// Definition of the complex component index:
		private int nInitialComplexDefinition;
	
		/**
		*  Constructor for the class ListContractQuality
		*/
		protected ListContractQuality(String strName, boolean bRepeatable, boolean bMandatory) {
			// #SECTION-BEGIN [DeclarationConstructor]
			super(strName, bMandatory, bRepeatable);
			// The list holds one complex definition, ContractQuality at offset 0. Repeated values
			// are added as instances of it rather than as extra definitions.
			ExchangeStructure structures[] = {
				new ContractQuality(),
			};
			// Both addContractQuality and removeContractQuality address the single definition at
			// this base index plus 0.
			nInitialComplexDefinition = appendComplexDefinitions(structures);
			// #SECTION-END [DeclarationConstructor]
		}
	
		public ListContractQuality() {
			this("listContractQuality", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/** 
		 * This method add an instance parameter contractQuality
		 * 
		 * @param contractQuality
		 * 	
		 */
		public void addContractQuality(ContractQuality contractQuality) throws InvalidResult {
			// The read and the update here use the same offset 0 as removeContractQuality, because
			// both act on the one definition.
			__BlackBox__<ContractQuality> propertyContractQuality = (__BlackBox__<ContractQuality>) readFinalStructureForWrite(nInitialComplexDefinition+0);
			// Each call adds another instance, so calling it twice with the same object adds it
			// twice in this code.
			propertyContractQuality.addInstance(contractQuality);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		
		/** 
		 * This method removes an instance in the position index of parameter contractQuality
		 * 
		 * @param index
		 * 	
		 */
		public void removeContractQuality(int index) throws InvalidResult {
			// The index counts instances already added through addContractQuality. What happens
			// for an index out of range is decided by removeInstance.
			__BlackBox__<ContractQuality> propertyContractQuality = (__BlackBox__<ContractQuality>) readFinalStructureForWrite(nInitialComplexDefinition+0);
			propertyContractQuality.removeInstance(index);
			// The update runs after the removal so that it sees the reduced set of instances.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		/**
		* This class represents the value for the parameter contractQuality: 
		* 	<ul>
		* 	<li>nContractQuality: primary key in table CENCMB_CONT_CALIDAD </li>
		* 	<li>codParameter: Parameter code </li>
		* 	<li>codUnit: Unit Parameter code </li>
		* 	<li>valParameter: Value Parameter </li>
		* 	<li>valParameterMin: Value Parameter </li>
		* 	<li>valParameterMax: Value Parameter </li>
		* 	<li>orderParameter: Order Parameter </li>
		* 	<li>nTestCalidad: N_TEST_CALIDAD </li>
		* 	<li>optimistLock: Optimist lock </li>
		* 	<li>obligatorio: param_oblig </li>
		* 	
		* 	</ul>
		* 	
		*/
		// Declaring the class
		public static class ContractQuality extends ExchangeStructure {
		
			// Definition of Simple components:
			private int nInitialSimpleDefinition;
		
			/**
			*  Constructor for the class ContractQuality
			*/
			protected ContractQuality(String strName, boolean bRepeatable, boolean bMandatory) {
				// #SECTION-BEGIN [DeclarationConstructor]
				super(strName, bMandatory, bRepeatable);
				// Order defines the offsets from nContractQuality +0 to obligatorio +9.
				// valParameter, valParameterMin and valParameterMax share a description but are
				// separate fields at +3, +4 and +5.
				ExchangeVariable variables[] = {
					new ExchangeVariable_Long("nContractQuality", "primary key in table CENCMB_CONT_CALIDAD"),
					new ExchangeVariable_Long("codParameter", "Parameter code"),
					new ExchangeVariable_Long("codUnit", "Unit Parameter code"),
					new ExchangeVariable_Double("valParameter", "Value Parameter"),
					new ExchangeVariable_Double("valParameterMin", "Value Parameter"),
					new ExchangeVariable_Double("valParameterMax", "Value Parameter"),
					new ExchangeVariable_Long("orderParameter", "Order Parameter"),
					new ExchangeVariable_Long("nTestCalidad", "N_TEST_CALIDAD"),
					new ExchangeVariable_Long("optimistLock", "Optimist lock"),
					new ExchangeVariable_Long("obligatorio", "param_oblig"),
				};
				// The base index returned here is the one all ten setters of this class offset
				// from.
				nInitialSimpleDefinition = appendSimpleDefinitions(variables);
				// #SECTION-END [DeclarationConstructor]
			}
		
			/**
			 * The exchange name "contractQuality" is fixed here.
			 */
			public ContractQuality() {
				// Unlike the single-valued structures, this passes true as the third argument.
				// That argument goes into the bMandatory parameter of the protected constructor.
				this("contractQuality", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		
			/** 
			 * This method sets the value for parameter nContractQuality
			 * 
			 * @param nContractQuality
			 * 	
			 */
			public void setNContractQuality(Long nContractQuality) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], nContractQuality);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}
			
			/** 
			 * This method sets the value for parameter codParameter
			 * 
			 * @param codParameter
			 * 	
			 */
			public void setCodParameter(Long codParameter) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], codParameter);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}
			
			/** 
			 * This method sets the value for parameter codUnit
			 * 
			 * @param codUnit
			 * 	
			 */
			public void setCodUnit(Long codUnit) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], codUnit);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}
			
			/** 
			 * This method sets the value for parameter valParameter
			 * 
			 * @param valParameter
			 * 	
			 */
			public void setValParameter(Double valParameter) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], valParameter);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
			}
			
			/** 
			 * This method sets the value for parameter valParameterMin
			 * 
			 * @param valParameterMin
			 * 	
			 */
			public void setValParameterMin(Double valParameterMin) throws InvalidResult {
				// Writes offset 4 (valParameterMin), not offset 3 (valParameter). The similar
				// names make these offsets easy to confuse when editing.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], valParameterMin);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
			}
			
			/** 
			 * This method sets the value for parameter valParameterMax
			 * 
			 * @param valParameterMax
			 * 	
			 */
			public void setValParameterMax(Double valParameterMax) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], valParameterMax);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
			}
			
			/** 
			 * This method sets the value for parameter orderParameter
			 * 
			 * @param orderParameter
			 * 	
			 */
			public void setOrderParameter(Long orderParameter) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], orderParameter);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
			}
			
			/** 
			 * This method sets the value for parameter nTestCalidad
			 * 
			 * @param nTestCalidad
			 * 	
			 */
			public void setNTestCalidad(Long nTestCalidad) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], nTestCalidad);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
			}
			
			/** 
			 * This method sets the value for parameter optimistLock
			 * 
			 * @param optimistLock
			 * 	
			 */
			public void setOptimistLock(Long optimistLock) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8], optimistLock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
			}
			
			/** 
			 * This method sets the value for parameter obligatorio
			 * 
			 * @param obligatorio
			 * 	
			 */
			public void setObligatorio(Long obligatorio) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9], obligatorio);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
			}
		}	
	}	
	/**
	* This class represents the value for the parameter listShipmentQuality: 
	* 	<ul>
	* 	
	* 	</ul>
	* 	
	*/
	// Declaring the class
	class ListShipmentQuality extends ExchangeStructure {
	
		// Definition of the complex component index:
		private int nInitialComplexDefinition;
	
		/**
		*  Constructor for the class ListShipmentQuality
		*/
		protected ListShipmentQuality(String strName, boolean bRepeatable, boolean bMandatory) {
			// #SECTION-BEGIN [DeclarationConstructor]
			super(strName, bMandatory, bRepeatable);
			// The list holds one complex definition, Quality at offset 0. Its items are instances
			// of that definition.
			ExchangeStructure structures[] = {
				new Quality(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(structures);
			// #SECTION-END [DeclarationConstructor]
		}
	
		public ListShipmentQuality() {
			this("listShipmentQuality", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/** 
		 * This method add an instance parameter quality
		 * 
		 * @param quality
		 * 	
		 */
		public void addQuality(Quality quality) throws InvalidResult {
			// Each call appends one Quality instance. The order of the calls sets the positions
			// that removeQuality expects.
			__BlackBox__<Quality> propertyQuality = (__BlackBox__<Quality>) readFinalStructureForWrite(nInitialComplexDefinition+0);
			propertyQuality.addInstance(quality);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		
		/** 
		 * This method removes an instance in the position index of parameter quality
		 * 
		 * @param index
		 * 	
		 */
		public void removeQuality(int index) throws InvalidResult {
			// The index is the position among instances already added. Out-of-range behaviour is
			// decided by removeInstance.
			__BlackBox__<Quality> propertyQuality = (__BlackBox__<Quality>) readFinalStructureForWrite(nInitialComplexDefinition+0);
			propertyQuality.removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		/**
		* This class represents the value for the parameter quality: 
		* 	<ul>
		* 	<li>nShipmentQuality: primary key in table CENCMB_SHIPMENT_QUALITY </li>
		* 	<li>codParameter: Parameter code </li>
		* 	<li>codUnit: Unit Parameter code </li>
		* 	<li>valParameter: Value Parameter </li>
		* 	<li>optimistLock: Optimist lock </li>
		* 	
		* 	</ul>
		* 	
		*/
		// Declaring the class
		public static class Quality extends ExchangeStructure {
		
			// Definition of Simple components:
			private int nInitialSimpleDefinition;
		
			/**
			*  Constructor for the class Quality
			*/
			protected Quality(String strName, boolean bRepeatable, boolean bMandatory) {
				// #SECTION-BEGIN [DeclarationConstructor]
				super(strName, bMandatory, bRepeatable);
				// Order defines the offsets: nShipmentQuality +0, codParameter +1, codUnit +2,
				// valParameter +3 and optimistLock +4. This is a smaller set than ContractQuality,
				// so the two classes cannot share offsets.
				ExchangeVariable variables[] = {
					new ExchangeVariable_Long("nShipmentQuality", "primary key in table CENCMB_SHIPMENT_QUALITY"),
					new ExchangeVariable_Long("codParameter", "Parameter code"),
					new ExchangeVariable_Long("codUnit", "Unit Parameter code"),
					new ExchangeVariable_Double("valParameter", "Value Parameter"),
					new ExchangeVariable_Long("optimistLock", "Optimist lock"),
				};
				// The base index returned here is the one the five setters below offset from.
				nInitialSimpleDefinition = appendSimpleDefinitions(variables);
				// #SECTION-END [DeclarationConstructor]
			}
		
			/**
			 * The exchange name "quality" is fixed here.
			 */
			public Quality() {
				// As with ContractQuality, the list element passes true as the third argument,
				// while the single-valued structures pass false.
				this("quality", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		
			/** 
			 * This method sets the value for parameter nShipmentQuality
			 * 
			 * @param nShipmentQuality
			 * 	
			 */
			public void setNShipmentQuality(Long nShipmentQuality) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], nShipmentQuality);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}
			
			/** 
			 * This method sets the value for parameter codParameter
			 * 
			 * @param codParameter
			 * 	
			 */
			public void setCodParameter(Long codParameter) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], codParameter);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}
			
			/** 
			 * This method sets the value for parameter codUnit
			 * 
			 * @param codUnit
			 * 	
			 */
			public void setCodUnit(Long codUnit) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], codUnit);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}
			
			/** 
			 * This method sets the value for parameter valParameter
			 * 
			 * @param valParameter
			 * 	
			 */
			public void setValParameter(Double valParameter) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], valParameter);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
			}
			
			/** 
			 * This method sets the value for parameter optimistLock
			 * 
			 * @param optimistLock
			 * 	
			 */
			public void setOptimistLock(Long optimistLock) throws InvalidResult {
				// optimistLock is last here at offset 4, whereas in ContractQuality it is at
				// offset 8.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], optimistLock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
			}
		}	
	}	
}
