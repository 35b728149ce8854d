/*
 * Builds the exchange-structure tree for a fuel contract result. The root __DataContractFuel__
 * holds eleven child sections. Each section is either a flat record of typed variables or a list
 * wrapper around one element type. Every constructor builds an ordered array of definitions,
 * registers it once with appendSimpleDefinitions or appendComplexDefinitions, and keeps the
 * returned base in a private int. Each setter, adder or remover then addresses its slot as that
 * base plus a hard-coded offset, changes it through an ExchangeStructure helper, and calls the
 * matching update method on the definition at the same index. Because the offsets are literals,
 * each definitions array and the constants in its accessors must be changed together.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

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
 * Result contract that adds IValidable and declares one setter per top-level section, each able to
 * throw InvalidResult. The nested __DataContractFuel__ class has public methods with these same
 * signatures, but as declared it only extends ExchangeStructure and does not name this interface.
 * Types nested in an interface are implicitly public and static, so every section class below can
 * be built from outside without an enclosing instance.
 */
public interface IDataContractFuelResult extends Result, IValidable {
	/**
	 * Parameter types in these declarations resolve to the member classes declared inside this
	 * interface. For example, ListPrices here means the list wrapper further down.
	 */
	public void setGeneralData (GeneralData generalData) throws InvalidResult;
	public void setListMediosEntregas (ListMediosEntregas listMediosEntregas) throws InvalidResult;
	public void setListCompanies (ListCompanies listCompanies) throws InvalidResult;
	public void setDeliveries (Deliveries deliveries) throws InvalidResult;
	public void setListDistribCant (ListDistribCant listDistribCant) throws InvalidResult;
	public void setListContractQuality (ListContractQuality listContractQuality) throws InvalidResult;
	public void setPayments (Payments payments) throws InvalidResult;
	public void setListFacDivisas (ListFacDivisas listFacDivisas) throws InvalidResult;
	/**
	 * Prices here is the top-level section record, not ListPrices.Prices. The two share a simple
	 * name, so code outside this interface must import or qualify the one it means.
	 */
	public void setPrices (Prices prices) throws InvalidResult;
	public void setListPrices (ListPrices listPrices) throws InvalidResult;
	public void setFlags (Flags flags) throws InvalidResult;

	/**
	 * Root structure, named dataContractFuel. It owns one complex slot per section, registered in
	 * a fixed order, and each of its setters writes exactly one of those slots. A caller builds a
	 * section object, fills it through that section's own setters or adders, and then hands it to
	 * the matching setter here.
	 */
	public static class __DataContractFuel__ extends ExchangeStructure {
	
		/**
		 * Base index returned by appendComplexDefinitions. The eleven sections live at
		 * nInitialComplexDefinition + 0 through + 10, in the order of the array built in the
		 * constructor.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Registers the section prototypes but installs no arranger; only the public no-argument
		 * constructor does that. The two flags reach super in the order bMandatory, bRepeatable,
		 * which is the reverse of this constructor's parameter list. So this(name, a, b) calls
		 * super(name, b, a).
		 */
		protected __DataContractFuel__ (String strName, boolean bRepeatable, boolean bMandatory) {			
			super (strName, bMandatory, bRepeatable);
			
			// Each entry is a fresh prototype of one section, and its position fixes the offset
			// its setter uses. For example, Payments is seventh, so setPayments addresses base +
			// 6. Inserting or reordering an entry shifts every later offset. Appending at the end
			// leaves existing offsets intact. This local array is the one handed to
			// appendComplexDefinitions; the setters instead read the inherited complexDefinitions
			// member.
			ExchangeStructure[] complexDefinitions = { 
				new GeneralData(),
				new ListMediosEntregas(),
				new ListCompanies(),
				new Deliveries(),
				new ListDistribCant(),
				new ListContractQuality(),
				new Payments(),
				new ListFacDivisas(),
				new Prices(),
				new ListPrices(),
				new Flags()
			}; 
			
			// The returned int becomes the base for every setter below, which adds 0 to 10 to it.
			// The value must therefore be the position at which the first prototype, GeneralData,
			// was stored.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			
		}
		
		/**
		 * Public way to build a root. It names the element dataContractFuel with both flags false,
		 * then attaches a StructureArrangerNudeImpl bound to this instance. The arranger is
		 * created after this(...) returns, so all eleven section definitions are already
		 * registered when it is built.
		 */
		public __DataContractFuel__ () {
			this ("dataContractFuel", false, false);
			
			writeArranger (new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Writes generalData into slot base + 0, which matches GeneralData being the first
		 * prototype. The slot is fetched for writing and the section is passed to
		 * writeOnlyInstance. Then updateComplexStructure runs on the definition at the same index.
		 * Both calls must use the same offset. No null check happens here, so a null argument goes
		 * straight to writeOnlyInstance.
		 */
		public void setGeneralData (GeneralData generalData) throws InvalidResult {
			
			// readFinalStructureForWrite takes the absolute index, base plus offset, not the
			// offset alone.
			readFinalStructureForWrite (nInitialComplexDefinition + 0).writeOnlyInstance(generalData);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
			
		}
		
		/**
		 * Slot base + 1, the second prototype. The wrapper is written whole with
		 * writeOnlyInstance. Its individual MedioEntrega elements are added on the wrapper itself
		 * through addMedioEntrega, not through this method.
		 */
		public void setListMediosEntregas (ListMediosEntregas listMediosEntregas) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 1).writeOnlyInstance(listMediosEntregas);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 1]);
			
		}
		
		/**
		 * Slot base + 2 takes the ListCompanies wrapper. Company entries are appended on that
		 * wrapper with addCompany.
		 */
		public void setListCompanies (ListCompanies listCompanies) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 2).writeOnlyInstance(listCompanies);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 2]);
			
		}
		
		/**
		 * Slot base + 3 takes the flat Deliveries record. Its twenty-four variables are filled on
		 * the Deliveries object through its own setters before it is passed in.
		 */
		public void setDeliveries (Deliveries deliveries) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 3).writeOnlyInstance(deliveries);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 3]);
			
		}
		
		/**
		 * Slot base + 4 takes the ListDistribCant wrapper, whose rows are added with
		 * addDistribCant.
		 */
		public void setListDistribCant (ListDistribCant listDistribCant) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 4).writeOnlyInstance(listDistribCant);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 4]);
			
		}
		
		/**
		 * Slot base + 5 takes the ListContractQuality wrapper, which holds ContractQuality
		 * elements.
		 */
		public void setListContractQuality (ListContractQuality listContractQuality) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 5).writeOnlyInstance(listContractQuality);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 5]);
			
		}
		
		/**
		 * Slot base + 6 takes the five-variable Payments record. Per-currency billing rows belong
		 * to ListFacDivisas at base + 7, not to this record.
		 */
		public void setPayments (Payments payments) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 6).writeOnlyInstance(payments);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 6]);
			
		}
		
		/**
		 * Slot base + 7 takes the ListFacDivisas wrapper. Its element class is named FactDivisa,
		 * and its add and remove methods use that name.
		 */
		public void setListFacDivisas (ListFacDivisas listFacDivisas) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 7).writeOnlyInstance(listFacDivisas);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 7]);
			
		}
		
		/**
		 * Slot base + 8 takes the top-level Prices record with its fourteen header variables. This
		 * is a different class from the ListPrices.Prices rows that live inside slot base + 9.
		 */
		public void setPrices (Prices prices) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 8).writeOnlyInstance(prices);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 8]);
			
		}
		
		/**
		 * Slot base + 9 takes the ListPrices wrapper. That wrapper's addPrices accepts
		 * ListPrices.Prices rows, not the top-level Prices record.
		 */
		public void setListPrices (ListPrices listPrices) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 9).writeOnlyInstance(listPrices);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 9]);
			
		}
		
		/**
		 * Last slot, base + 10, matching Flags as the eleventh and final prototype. A new section
		 * appended to the end of the array would get base + 11 without disturbing any existing
		 * offset.
		 */
		public void setFlags (Flags flags) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 10).writeOnlyInstance(flags);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 10]);
			
		}
		
	}	

	/**
	 * Flat record of forty-four typed variables at offsets 0 to 43. It has no child structures.
	 * Every setter writes one variable with writeFieldValueObj and then calls
	 * updateSimpleStructure on that same variable.
	 */
	public static class GeneralData extends ExchangeStructure {
	
		/**
		 * Base returned by appendSimpleDefinitions. The variable for a setter lives at
		 * nInitialSimpleDefinition + k. For example, setSupplierCif uses + 18 because supplierCif
		 * is the nineteenth entry of the array.
		 */
		private int nInitialSimpleDefinition;
		
		/**
		 * Same pattern as the root: the definition array is appended once and no arranger is
		 * installed here. The flags reach super as (bMandatory, bRepeatable). Each
		 * ExchangeVariable takes a name and a second descriptive text, several of them empty.
		 */
		protected GeneralData (String strName, boolean bRepeatable, boolean bMandatory) {			
			super (strName, bMandatory, bRepeatable);
			
			// Order is significant, because an entry's position is the constant its setter uses.
			// The wrapper type (Long, String, Double or Date) must match the setter's parameter
			// type. Codes and descriptions sit in adjacent pairs; for example, fuelTypeCode is 7
			// and fuelTypeDesc is 8. Inserting in the middle shifts every later setter. Appending
			// after optimistLockCC at 43 leaves existing setters intact.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long ("nContratos", "primary key in table CENCMB_CONTRATOS"),
				new ExchangeVariable_Long ("optimistLock", ""),
				new ExchangeVariable_String ("contractCode", "COD_CONTRATO"),
				new ExchangeVariable_String ("contractDesc", "DES_CONTRATO"),
				new ExchangeVariable_String ("contractTypeCode", "COD_TIPO_CONTRATO"),
				new ExchangeVariable_String ("contractTypeDesc", ""),
				new ExchangeVariable_String ("contractPreTypeCode", "COD_PRETIPO_CONTRATO"),
				new ExchangeVariable_Long ("fuelTypeCode", "Fuel Type identifier"),
				new ExchangeVariable_String ("fuelTypeDesc", "Fuel Type description"),
				new ExchangeVariable_Long ("subtypeFuelCode", "Fuel Subtype identifier"),
				new ExchangeVariable_String ("subtypeFuelDesc", "Fuel Subtype description"),
				new ExchangeVariable_Long ("fuelCode", "Fuel identifier"),
				new ExchangeVariable_String ("fuelDesc", "Fuel description"),
				new ExchangeVariable_String ("statusCode", "COD_ESTADO"),
				new ExchangeVariable_String ("statusDesc", ""),
				new ExchangeVariable_Date ("awardDate", "Fecha adjudicación"),
				new ExchangeVariable_Long ("supplierCode", "Supplier identifier N_SUMIN"),
				new ExchangeVariable_String ("supplierDesc", "Contratista"),
				new ExchangeVariable_String ("supplierCif", "CIF"),
				new ExchangeVariable_String ("supplierBussName", "Razón Social"),
				new ExchangeVariable_Date ("signingDate", "FEC_FIRMA"),
				new ExchangeVariable_Date ("beginDate", "Date begin contract - Vigencia"),
				new ExchangeVariable_Date ("endDate", "Date end contract - Vigencia"),
				new ExchangeVariable_Long ("portCode", "CENCMB_CONTRATOS_COMB.COD_PUERTO_CARGA"),
				new ExchangeVariable_String ("portDesc", ""),
				new ExchangeVariable_String ("deliveryPointCode", "PUNTO_ENTREGA"),
				new ExchangeVariable_String ("deliveryPointDesc", ""),
				new ExchangeVariable_String ("storeTypeCode", "Tipo de Almacén"),
				new ExchangeVariable_String ("storeTypeDesc", ""),
				new ExchangeVariable_Long ("centralCode", ""),
				new ExchangeVariable_String ("centralDesc", ""),
				new ExchangeVariable_Long ("storeCode", "CENCMB_CONT_COMB_ALMAC.COD_ALMACEN"),
				new ExchangeVariable_String ("storeDesc", ""),
				new ExchangeVariable_Double ("cantMax", "CANT_MAXIMA"),
				new ExchangeVariable_Long ("unitCode", "COD_UNIDAD"),
				new ExchangeVariable_String ("unitDesc", ""),
				new ExchangeVariable_String ("urlPDF", "URL_CC_PDF"),
				new ExchangeVariable_String ("observations", "OBSERVACIONES"),
				new ExchangeVariable_String ("terminatinCondition", "COND_RESCISION"),
				new ExchangeVariable_Long ("renovation", "RENOVACION"),
				new ExchangeVariable_Long ("numRenovation", "NUM_RENOV"),
				new ExchangeVariable_Date ("firstVigDate", "FEC_PRIM_VIGEN"),
				new ExchangeVariable_Long ("nContratosComb", "primary key in table CENCMB_CONTRATOS_COMB"),
				new ExchangeVariable_Long ("optimistLockCC", "")
			};

			// Stores where the first variable, nContratos, was placed. The setters add 0 to 43 to
			// this value.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
		}
		
		/**
		 * Public constructor for the generalData element. Both flags are false, and the record
		 * gets its own StructureArrangerNudeImpl, created after the definitions are registered.
		 */
		public GeneralData () {
			this ("generalData", false, false);
			
			writeArranger (new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Writes the value into slot + 0, then refreshes that slot with updateSimpleStructure.
		 * Every setter in the file uses this same write-then-update pair with one index for both
		 * calls. Values are forwarded as given, so null reaches writeFieldValueObj unchanged.
		 */
		public void setNContratos (Long nContratos) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nContratos);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
		/**
		 * Slot + 1. This record carries two lock variables, each listed right after its own key:
		 * optimistLock follows nContratos at + 0, and optimistLockCC at + 43 follows
		 * nContratosComb at + 42.
		 */
		public void setOptimistLock (Long optimistLock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		
		public void setContractCode (String contractCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], contractCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
		
		public void setContractDesc (String contractDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], contractDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}
		
		public void setContractTypeCode (String contractTypeCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], contractTypeCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}
		
		public void setContractTypeDesc (String contractTypeDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], contractTypeDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}
		
		public void setContractPreTypeCode (String contractPreTypeCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], contractPreTypeCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
		}
		
		/**
		 * Slot + 7 takes a Long, matching its ExchangeVariable_Long definition. The fuel
		 * classification continues with subtype at + 9 and fuel at + 11, each code followed by its
		 * String description.
		 */
		public void setFuelTypeCode (Long fuelTypeCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], fuelTypeCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
		}
		
		public void setFuelTypeDesc (String fuelTypeDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], fuelTypeDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
		}
		
		public void setSubtypeFuelCode (Long subtypeFuelCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], subtypeFuelCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
		}
		
		public void setSubtypeFuelDesc (String subtypeFuelDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], subtypeFuelDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
		}
		
		public void setFuelCode (Long fuelCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], fuelCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
		}
		
		public void setFuelDesc (String fuelDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], fuelDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
		}
		
		/**
		 * statusCode at + 13 is a String code, unlike the Long fuel codes just before it. Its
		 * description follows at + 14.
		 */
		public void setStatusCode (String statusCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], statusCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
		}
		
		public void setStatusDesc (String statusDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], statusDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
		}
		
		/**
		 * First Date variable, at slot + 15. The other Date slots are + 20, + 21, + 22 and + 41,
		 * and all of them take java.util.Date as imported above.
		 */
		public void setAwardDate (Date awardDate) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], awardDate);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
		}
		
		/**
		 * supplierCode at + 16 is a Long. It is followed by three String variables at + 17 to + 19
		 * rather than a single description.
		 */
		public void setSupplierCode (Long supplierCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], supplierCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
		}
		
		public void setSupplierDesc (String supplierDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], supplierDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
		}
		
		public void setSupplierCif (String supplierCif) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], supplierCif);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
		}
		
		public void setSupplierBussName (String supplierBussName) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19], supplierBussName);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);
		}
		
		public void setSigningDate (Date signingDate) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 20], signingDate);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 20]);
		}
		
		/**
		 * beginDate at + 21 and endDate at + 22 are written independently; no ordering between the
		 * two is checked here.
		 */
		public void setBeginDate (Date beginDate) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 21], beginDate);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 21]);
		}
		
		public void setEndDate (Date endDate) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 22], endDate);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 22]);
		}
		
		/**
		 * Slot + 23 takes a Long code, while the nearby deliveryPointCode at + 25 and
		 * storeTypeCode at + 27 are Strings. Code types differ per field, so check the definition
		 * array before changing any setter's parameter type.
		 */
		public void setPortCode (Long portCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 23], portCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 23]);
		}
		
		public void setPortDesc (String portDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 24], portDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 24]);
		}
		
		public void setDeliveryPointCode (String deliveryPointCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 25], deliveryPointCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 25]);
		}
		
		public void setDeliveryPointDesc (String deliveryPointDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 26], deliveryPointDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 26]);
		}
		
		public void setStoreTypeCode (String storeTypeCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 27], storeTypeCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 27]);
		}
		
		public void setStoreTypeDesc (String storeTypeDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 28], storeTypeDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 28]);
		}
		
		/**
		 * centralCode at + 29 and storeCode at + 31 are Long codes, each followed by its String
		 * description.
		 */
		public void setCentralCode (Long centralCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 29], centralCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 29]);
		}
		
		public void setCentralDesc (String centralDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 30], centralDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 30]);
		}
		
		public void setStoreCode (Long storeCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 31], storeCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 31]);
		}
		
		public void setStoreDesc (String storeDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 32], storeDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 32]);
		}
		
		/**
		 * Writes the only Double in this record, at slot + 33. Its unit follows as unitCode at +
		 * 34 and unitDesc at + 35.
		 */
		public void setCantMax (Double cantMax) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 33], cantMax);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 33]);
		}
		
		public void setUnitCode (Long unitCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 34], unitCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 34]);
		}
		
		public void setUnitDesc (String unitDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 35], unitDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 35]);
		}
		
		public void setUrlPDF (String urlPDF) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 36], urlPDF);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 36]);
		}
		
		public void setObservations (String observations) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 37], observations);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 37]);
		}
		
		/**
		 * Slot + 38, holding the String registered under the exchange name terminatinCondition.
		 */
		public void setTerminatinCondition (String terminatinCondition) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 38], terminatinCondition);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 38]);
		}
		
		/**
		 * renovation at + 39 and numRenovation at + 40 are both Long values. They are followed by
		 * the Date firstVigDate at + 41.
		 */
		public void setRenovation (Long renovation) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 39], renovation);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 39]);
		}
		
		public void setNumRenovation (Long numRenovation) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 40], numRenovation);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 40]);
		}
		
		public void setFirstVigDate (Date firstVigDate) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 41], firstVigDate);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 41]);
		}
		
		/**
		 * Slot + 42 holds the record's second key. It sits after the renewal fields rather than
		 * beside nContratos at + 0.
		 */
		public void setNContratosComb (Long nContratosComb) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 42], nContratosComb);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 42]);
		}
		
		/**
		 * Highest offset, + 43, which equals the array length of 44 minus one. After adding or
		 * removing a variable, check that the last setter's offset still equals the array length
		 * minus one.
		 */
		public void setOptimistLockCC (Long optimistLockCC) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 43], optimistLockCC);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 43]);
		}
		
	}	

	/**
	 * List wrapper with no simple variables and a single complex definition, MedioEntrega, at
	 * offset 0. Elements are appended with addMedioEntrega and removed by position with
	 * removeMedioEntrega.
	 */
	public static class ListMediosEntregas extends ExchangeStructure {
	
		/**
		 * Base of the single element definition. Both the add and remove methods use base + 0.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Registers one MedioEntrega prototype. As in the root, the flags reach super in the order
		 * (bMandatory, bRepeatable).
		 */
		protected ListMediosEntregas (String strName, boolean bRepeatable, boolean bMandatory) {			
			super (strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = { 
				new MedioEntrega()
			}; 
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			
		}
		
		/**
		 * Builds the listMediosEntregas element with both flags false, then attaches its own
		 * arranger.
		 */
		public ListMediosEntregas () {
			this ("listMediosEntregas", false, false);
			
			writeArranger (new StructureArrangerNudeImpl(this));

		}
		
		/**
		 * Appends medioEntrega as a new instance of slot base + 0 via addInstance, where the root
		 * setters use writeOnlyInstance. It then calls updateComplexStructure on the same
		 * definition. The argument is passed without a null check.
		 */
		public void addMedioEntrega (MedioEntrega medioEntrega) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 0).addInstance(medioEntrega);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
			
		}		
		
		/**
		 * Removes the instance at nPos from slot base + 0. No bounds check is made here, so
		 * out-of-range positions are handled entirely by removeInstance.
		 */
		public void removeMedioEntrega (int nPos) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 0).removeInstance(nPos);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
			
		}		
		
		/**
		 * Element type of the list, with four variables: a Long key at 0, a Long lock at 1, and a
		 * String code and description at 2 and 3.
		 */
		public static class MedioEntrega extends ExchangeStructure {
		
			private int nInitialSimpleDefinition;

			/**
			 * Registers the four element variables and stores their base. No arranger is installed
			 * here.
			 */
			protected MedioEntrega (String strName, boolean bRepeatable, boolean bMandatory) {			
				super (strName, bMandatory, bRepeatable);
				
				ExchangeVariable[] simpleDefinitions = { 
					new ExchangeVariable_Long ("nContEntregasMed", "primary key CENCMB_CONT_ENTREGAS_MED"),
					new ExchangeVariable_Long ("optimistLock", ""),
					new ExchangeVariable_String ("medioEntCod", ""),
					new ExchangeVariable_String ("medioEntDesc", "")
				}; 
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				
			}
			
			/**
			 * Passes (false, true), which the protected constructor forwards to super as (true,
			 * false). The wrapper uses (false, false), so the element and its list are flagged
			 * differently.
			 */
			public MedioEntrega () {
				this ("medioEntrega", false, true);
				
				writeArranger (new StructureArrangerNudeImpl(this));

			}
			
			/**
			 * Slot + 0 holds the key. The element setters use the same write-then-update pair as
			 * GeneralData, on indices 0 to 3.
			 */
			public void setNContEntregasMed (Long nContEntregasMed) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nContEntregasMed);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			public void setOptimistLock (Long optimistLock) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			
			public void setMedioEntCod (String medioEntCod) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], medioEntCod);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			
			/**
			 * Last slot, + 3, holding the String description that pairs with medioEntCod at + 2.
			 */
			public void setMedioEntDesc (String medioEntDesc) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], medioEntDesc);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			
		}	

	}	

	/**
	 * List wrapper for Company elements, built like ListMediosEntregas: one complex definition at
	 * base + 0, an adder that appends, and a remover that deletes by position.
	 */
	public static class ListCompanies extends ExchangeStructure {
	
		private int nInitialComplexDefinition;

		protected ListCompanies (String strName, boolean bRepeatable, boolean bMandatory) {			
			super (strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = { 
				new Company()
			}; 
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			
		}
		
		public ListCompanies () {
			this ("listCompanies", false, false);
			
			writeArranger (new StructureArrangerNudeImpl(this));

		}
		
		/**
		 * Adds company as a new instance of slot base + 0, then updates that definition.
		 */
		public void addCompany (Company company) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 0).addInstance(company);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
			
		}		
		
		/**
		 * nPos is forwarded to removeInstance without a range check.
		 */
		public void removeCompany (int nPos) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 0).removeInstance(nPos);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
			
		}		
		
		/**
		 * Element with three variables: a Long companyCode at 0, a String description at 1, and a
		 * Long selected marker at 2.
		 */
		public static class Company extends ExchangeStructure {
		
			private int nInitialSimpleDefinition;

			protected Company (String strName, boolean bRepeatable, boolean bMandatory) {			
				super (strName, bMandatory, bRepeatable);
				
				ExchangeVariable[] simpleDefinitions = { 
					new ExchangeVariable_Long ("companyCode", "LIST_EMP_CIF"),
					new ExchangeVariable_String ("companyDesc", ""),
					new ExchangeVariable_Long ("selected", "selected")
				}; 
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				
			}
			
			/**
			 * The arguments (false, true) reach super as (true, false), the same as MedioEntrega.
			 */
			public Company () {
				this ("company", false, true);
				
				writeArranger (new StructureArrangerNudeImpl(this));

			}
			
			public void setCompanyCode (Long companyCode) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], companyCode);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			public void setCompanyDesc (String companyDesc) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], companyDesc);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			
			/**
			 * selected is stored as a Long, not a boolean. The values that mark a selection are
			 * chosen by the caller and are not checked here.
			 */
			public void setSelected (Long selected) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], selected);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			
		}	

	}	

	/**
	 * Flat record of twenty-four variables at offsets 0 to 23, with a key and lock at 0 and 1 and
	 * a lone codTermEn at 23. From 2 to 13 the codes sit at even offsets with descriptions after
	 * them. The Double valueRango at 14 shifts the pattern, so from 15 onward codes sit at odd
	 * offsets (15, 17, 19, 21) and descriptions at even ones.
	 */
	public static class Deliveries extends ExchangeStructure {
	
		/**
		 * Base for the twenty-four variables. Setter k addresses nInitialSimpleDefinition + k.
		 */
		private int nInitialSimpleDefinition;
		
		protected Deliveries (String strName, boolean bRepeatable, boolean bMandatory) {			
			super (strName, bMandatory, bRepeatable);
			
			// Keep this array aligned with the setter constants. For example,
			// setCantAlbaSupRangoCode uses + 19 because cantAlbaSupRangoCode is the twentieth
			// entry.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long ("nContEntregas", "primary key CENCMB_CONT_ENTREGAS"),
				new ExchangeVariable_Long ("optimistLock", ""),
				new ExchangeVariable_String ("typeCode", "COD_DISTRIB_ENT"),
				new ExchangeVariable_String ("typeDesc", ""),
				new ExchangeVariable_String ("distribRealesCode", "REALES"),
				new ExchangeVariable_String ("distribRealesDesc", ""),
				new ExchangeVariable_String ("perDistribEntCode", "PER_DISTRIB_ENT"),
				new ExchangeVariable_String ("perDistribEntDesc", ""),
				new ExchangeVariable_Long ("unitCode", "COD_UNIDAD"),
				new ExchangeVariable_String ("unitDesc", ""),
				new ExchangeVariable_String ("accountDelCode", "MOD_CONT_ENT"),
				new ExchangeVariable_String ("accountDelDesc", ""),
				new ExchangeVariable_String ("typeRangoCode", "COD_TIPO_RANGO"),
				new ExchangeVariable_String ("typeRangoDesc", ""),
				new ExchangeVariable_Double ("valueRango", ""),
				new ExchangeVariable_Long ("unitRangoCode", "COD_UNIDAD_RANGO"),
				new ExchangeVariable_String ("unitRangoDesc", ""),
				new ExchangeVariable_String ("cantAlbaDentroRangoCode", "MEDIDA_CANT_DENTRO_RANGO"),
				new ExchangeVariable_String ("cantAlbaDentroRangoDesc", ""),
				new ExchangeVariable_String ("cantAlbaSupRangoCode", "MED_CANT_SUP_RANGO"),
				new ExchangeVariable_String ("cantAlbaSupRangoDesc", ""),
				new ExchangeVariable_String ("cantAlbaInfRangoCode", "MED_CANT_INF_RANGO"),
				new ExchangeVariable_String ("cantAlbaInfRangoDesc", ""),
				new ExchangeVariable_String ("codTermEn", "COD_TERM_EN")
			};

			// Stores where nContEntregas, the first variable, was placed.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
		}
		
		/**
		 * Builds the deliveries element with both flags false and its own arranger.
		 */
		public Deliveries () {
			this ("deliveries", false, false);
			
			writeArranger (new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Key at + 0 with its lock at + 1, the same layout as GeneralData and the list elements.
		 */
		public void setNContEntregas (Long nContEntregas) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nContEntregas);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
		public void setOptimistLock (Long optimistLock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		
		public void setTypeCode (String typeCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], typeCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
		
		public void setTypeDesc (String typeDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], typeDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}
		
		public void setDistribRealesCode (String distribRealesCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], distribRealesCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}
		
		public void setDistribRealesDesc (String distribRealesDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], distribRealesDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}
		
		public void setPerDistribEntCode (String perDistribEntCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], perDistribEntCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
		}
		
		public void setPerDistribEntDesc (String perDistribEntDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], perDistribEntDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
		}
		
		/**
		 * unitCode at + 8 is a Long; the other codes in this record are Strings, apart from
		 * unitRangoCode at + 15.
		 */
		public void setUnitCode (Long unitCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], unitCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
		}
		
		public void setUnitDesc (String unitDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], unitDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
		}
		
		public void setAccountDelCode (String accountDelCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], accountDelCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
		}
		
		public void setAccountDelDesc (String accountDelDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], accountDelDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
		}
		
		public void setTypeRangoCode (String typeRangoCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], typeRangoCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
		}
		
		public void setTypeRangoDesc (String typeRangoDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], typeRangoDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
		}
		
		/**
		 * valueRango at + 14 is the only Double in the record and has no description partner.
		 */
		public void setValueRango (Double valueRango) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], valueRango);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
		}
		
		public void setUnitRangoCode (Long unitRangoCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], unitRangoCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
		}
		
		public void setUnitRangoDesc (String unitRangoDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], unitRangoDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
		}
		
		public void setCantAlbaDentroRangoCode (String cantAlbaDentroRangoCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], cantAlbaDentroRangoCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
		}
		
		public void setCantAlbaDentroRangoDesc (String cantAlbaDentroRangoDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], cantAlbaDentroRangoDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
		}
		
		public void setCantAlbaSupRangoCode (String cantAlbaSupRangoCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19], cantAlbaSupRangoCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);
		}
		
		public void setCantAlbaSupRangoDesc (String cantAlbaSupRangoDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 20], cantAlbaSupRangoDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 20]);
		}
		
		public void setCantAlbaInfRangoCode (String cantAlbaInfRangoCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 21], cantAlbaInfRangoCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 21]);
		}
		
		public void setCantAlbaInfRangoDesc (String cantAlbaInfRangoDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 22], cantAlbaInfRangoDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 22]);
		}
		
		/**
		 * codTermEn is the last slot, + 23. The top-level Prices record has a variable with the
		 * same name at its + 12, but the two are separate definitions in separate structures.
		 */
		public void setCodTermEn (String codTermEn) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 23], codTermEn);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 23]);
		}
		
	}	

	/**
	 * List wrapper for DistribCant rows, with one complex definition at base + 0 that is changed
	 * only through addDistribCant and removeDistribCant.
	 */
	public static class ListDistribCant extends ExchangeStructure {
	
		private int nInitialComplexDefinition;

		protected ListDistribCant (String strName, boolean bRepeatable, boolean bMandatory) {			
			super (strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = { 
				new DistribCant()
			}; 
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			
		}
		
		public ListDistribCant () {
			this ("listDistribCant", false, false);
			
			writeArranger (new StructureArrangerNudeImpl(this));
			
		}
		
		/**
		 * Appends one row via addInstance, then updates the definition at the same index.
		 */
		public void addDistribCant (DistribCant distribCant) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 0).addInstance(distribCant);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
			
		}		
		
		/**
		 * Removes the row at nPos. The position is passed through unchecked.
		 */
		public void removeDistribCant (int nPos) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 0).removeInstance(nPos);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
			
		}		
		
		/**
		 * Row of fourteen variables at offsets 0 to 13: a key and lock, four Double quantities at
		 * 2 to 5, a Date range at 6 and 7, and six Double limits at 8 to 13. The three HC limits
		 * at 11 to 13 mirror the plain ones at 8 to 10 in the same order.
		 */
		public static class DistribCant extends ExchangeStructure {
		
			private int nInitialSimpleDefinition;

			protected DistribCant (String strName, boolean bRepeatable, boolean bMandatory) {			
				super (strName, bMandatory, bRepeatable);
				
				ExchangeVariable[] simpleDefinitions = { 
					new ExchangeVariable_Long ("nContEntDetalle", "primary key CENCMB_CONT_ENT_DETALLE"),
					new ExchangeVariable_Long ("optimistLock", ""),
					new ExchangeVariable_Double ("cantMin", "CANT_MINIMA"),
					new ExchangeVariable_Double ("cantMax", "CANT_MAXIMA"),
					new ExchangeVariable_Double ("cantMinHC", "CANT_MINIMA_HC"),
					new ExchangeVariable_Double ("cantMaxHC", "CANT_MAXIMA_HC"),
					new ExchangeVariable_Date ("dateInit", "FEC_DESDE"),
					new ExchangeVariable_Date ("dateEnd", "FEC_HASTA"),
					new ExchangeVariable_Double ("limEntReales", "LIM_ENT_REALES"),
					new ExchangeVariable_Double ("limAcumReales", "LIM_ACUM_REALES"),
					new ExchangeVariable_Double ("limAutReales", "LIM_AUT_REALES"),
					new ExchangeVariable_Double ("limEntRealesHC", "LIM_ENT_REALES_HC"),
					new ExchangeVariable_Double ("limAcumRealesHC", "LIM_ACUM_REALES_HC"),
					new ExchangeVariable_Double ("limAutRealesHC", "LIM_AUT_REALES_HC")
				}; 
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				
			}
			
			public DistribCant () {
				// The arguments (false, true) reach super as (true, false), matching the other
				// list elements.
				this ("distribCant", false, true);
				
				writeArranger (new StructureArrangerNudeImpl(this));

			}
			
			public void setNContEntDetalle (Long nContEntDetalle) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nContEntDetalle);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			public void setOptimistLock (Long optimistLock) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			
			/**
			 * Offsets run cantMin + 2, cantMax + 3, cantMinHC + 4, cantMaxHC + 5, so each HC
			 * variant sits two slots after its plain counterpart.
			 */
			public void setCantMin (Double cantMin) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], cantMin);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			
			public void setCantMax (Double cantMax) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], cantMax);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			
			public void setCantMinHC (Double cantMinHC) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], cantMinHC);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			
			public void setCantMaxHC (Double cantMaxHC) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], cantMaxHC);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
			
			/**
			 * dateInit at + 6 and dateEnd at + 7 are set separately; nothing here requires the
			 * start to precede the end.
			 */
			public void setDateInit (Date dateInit) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], dateInit);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			
			public void setDateEnd (Date dateEnd) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], dateEnd);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
			
			public void setLimEntReales (Double limEntReales) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], limEntReales);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}
			
			public void setLimAcumReales (Double limAcumReales) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], limAcumReales);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}
			
			public void setLimAutReales (Double limAutReales) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], limAutReales);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}
			
			/**
			 * limEntRealesHC at + 11 is three slots after limEntReales at + 8. The same gap of
			 * three holds for limAcum (+ 9 and + 12) and limAut (+ 10 and + 13).
			 */
			public void setLimEntRealesHC (Double limEntRealesHC) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], limEntRealesHC);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}
			
			public void setLimAcumRealesHC (Double limAcumRealesHC) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], limAcumRealesHC);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
			}
			
			public void setLimAutRealesHC (Double limAutRealesHC) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], limAutRealesHC);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
			}
			
		}	

	}	

	/**
	 * List wrapper for ContractQuality elements, with one complex definition at base + 0.
	 */
	public static class ListContractQuality extends ExchangeStructure {
	
		private int nInitialComplexDefinition;

		protected ListContractQuality (String strName, boolean bRepeatable, boolean bMandatory) {			
			super (strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = { 
				new ContractQuality()
			}; 
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			
		}
		
		public ListContractQuality () {
			this ("listContractQuality", false, false);
			
			writeArranger (new StructureArrangerNudeImpl(this));

		}
		
		/**
		 * Appends one quality element to slot base + 0 and then updates that definition.
		 */
		public void addContractQuality (ContractQuality contractQuality) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 0).addInstance(contractQuality);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
			
		}		
		
		/**
		 * Deletes the element at nPos; no range check is made here.
		 */
		public void removeContractQuality (int nPos) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 0).removeInstance(nPos);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
			
		}		
		
		/**
		 * Element with twelve variables: a key and lock, a Long parameter code with description, a
		 * Long unit code with description, three Double values at 6 to 8, and then the Long
		 * orderParameter, nTestCalidad and obligatorio at 9 to 11.
		 */
		public static class ContractQuality extends ExchangeStructure {
		
			private int nInitialSimpleDefinition;

			protected ContractQuality (String strName, boolean bRepeatable, boolean bMandatory) {			
				super (strName, bMandatory, bRepeatable);
				
				ExchangeVariable[] simpleDefinitions = { 
					new ExchangeVariable_Long ("nContractQuality", "primary key in table CENCMB_CONT_CALIDAD"),
					new ExchangeVariable_Long ("optimistLock", "Optimist lock"),
					new ExchangeVariable_Long ("codParameter", "Parameter code"),
					new ExchangeVariable_String ("desParameter", ""),
					new ExchangeVariable_Long ("codUnit", "Unit Parameter code"),
					new ExchangeVariable_String ("desUnit", ""),
					new ExchangeVariable_Double ("valParameter", "Value Parameter"),
					new ExchangeVariable_Double ("valParameterMin", "Value Parameter"),
					new ExchangeVariable_Double ("valParameterMax", "Value Parameter"),
					new ExchangeVariable_Long ("orderParameter", "Order Parameter"),
					new ExchangeVariable_Long ("nTestCalidad", "N_TEST_CALIDAD"),
					new ExchangeVariable_Long ("obligatorio", "param_oblig")
				}; 
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				
			}
			
			public ContractQuality () {
				// Flags (false, true), forwarded to super as (true, false).
				this ("contractQuality", false, true);
				
				writeArranger (new StructureArrangerNudeImpl(this));

			}
			
			/**
			 * The key is at + 0. Unlike the other records, this class's lock at + 1 has a
			 * non-empty description text.
			 */
			public void setNContractQuality (Long nContractQuality) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nContractQuality);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			public void setOptimistLock (Long optimistLock) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			
			public void setCodParameter (Long codParameter) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], codParameter);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			
			public void setDesParameter (String desParameter) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], desParameter);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			
			public void setCodUnit (Long codUnit) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], codUnit);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			
			public void setDesUnit (String desUnit) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], desUnit);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
			
			/**
			 * valParameter, valParameterMin and valParameterMax are separate Doubles at + 6, + 7
			 * and + 8. Nothing here checks that the value lies between the bounds or that min does
			 * not exceed max.
			 */
			public void setValParameter (Double valParameter) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], valParameter);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			
			public void setValParameterMin (Double valParameterMin) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], valParameterMin);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
			
			public void setValParameterMax (Double valParameterMax) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], valParameterMax);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}
			
			/**
			 * orderParameter at + 9 is only stored; this class does not sort elements by it.
			 */
			public void setOrderParameter (Long orderParameter) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], orderParameter);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}
			
			public void setNTestCalidad (Long nTestCalidad) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], nTestCalidad);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}
			
			/**
			 * obligatorio is a Long at + 11, the last slot of the element.
			 */
			public void setObligatorio (Long obligatorio) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], obligatorio);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}
			
		}	

	}	

	/**
	 * Flat record of five String variables with no key or lock: two code and description pairs at
	 * 0 to 3, then indProvisional at 4.
	 */
	public static class Payments extends ExchangeStructure {
	
		private int nInitialSimpleDefinition;
		
		protected Payments (String strName, boolean bRepeatable, boolean bMandatory) {			
			super (strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String ("factRealCode", "COD_FACTUR_REAL"),
				new ExchangeVariable_String ("factRealDesc", ""),
				new ExchangeVariable_String ("agrupCode", "COD_AGRUP_ENT_PAGOS"),
				new ExchangeVariable_String ("agrupDesc", ""),
				new ExchangeVariable_String ("indProvisional", "")
			};

			// Stores where factRealCode, the first of the five variables, was placed.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
		}
		
		/**
		 * Builds the payments element with both flags false and its own arranger.
		 */
		public Payments () {
			this ("payments", false, false);
			
			writeArranger (new StructureArrangerNudeImpl(this));
		}
		
		public void setFactRealCode (String factRealCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], factRealCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
		public void setFactRealDesc (String factRealDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], factRealDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		
		public void setAgrupCode (String agrupCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], agrupCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
		
		public void setAgrupDesc (String agrupDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], agrupDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}
		
		/**
		 * Last slot, + 4. indProvisional is a String with no description partner.
		 */
		public void setIndProvisional (String indProvisional) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], indProvisional);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}
		
	}	

	/**
	 * List wrapper for FactDivisa elements, with one complex definition at base + 0. The wrapper's
	 * name uses FacDivisas, while its element and methods use FactDivisa.
	 */
	public static class ListFacDivisas extends ExchangeStructure {
	
		private int nInitialComplexDefinition;

		protected ListFacDivisas (String strName, boolean bRepeatable, boolean bMandatory) {			
			super (strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = { 
				new FactDivisa()
			}; 
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			
		}
		
		public ListFacDivisas () {
			this ("listFacDivisas", false, false);
			
			writeArranger (new StructureArrangerNudeImpl(this));

		}
		
		/**
		 * Appends factDivisa to slot base + 0 and then updates that definition.
		 */
		public void addFactDivisa (FactDivisa factDivisa) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 0).addInstance(factDivisa);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
			
		}		
		
		/**
		 * Removes by position; nPos goes to removeInstance unchecked.
		 */
		public void removeFactDivisa (int nPos) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 0).removeInstance(nPos);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
			
		}		
		
		/**
		 * Element of thirteen variables with two key and lock pairs: nContCombPagos and
		 * optimistLock at 0 and 1, and nContCombPagosTipos and optimistLockTipos at 2 and 3.
		 * Currency, payment-type and period data follow, with Double percentages at + 6 and + 12.
		 */
		public static class FactDivisa extends ExchangeStructure {
		
			private int nInitialSimpleDefinition;

			protected FactDivisa (String strName, boolean bRepeatable, boolean bMandatory) {			
				super (strName, bMandatory, bRepeatable);
				
				ExchangeVariable[] simpleDefinitions = { 
					new ExchangeVariable_Long ("nContCombPagos", "primary key CENCMB_CONT_COMB_PAGOS"),
					new ExchangeVariable_Long ("optimistLock", ""),
					new ExchangeVariable_Long ("nContCombPagosTipos", "primary key CENCMB_CONT_COMB_PAGOS_TIPOS"),
					new ExchangeVariable_Long ("optimistLockTipos", ""),
					new ExchangeVariable_Long ("coinCode", "N_MONEDA"),
					new ExchangeVariable_String ("coinDesc", ""),
					new ExchangeVariable_Double ("coinPorcen", "PORCENTAJE"),
					new ExchangeVariable_String ("typePayCode", "COD_TIPO_PAGO"),
					new ExchangeVariable_String ("typePayDesc", ""),
					new ExchangeVariable_Long ("numPeriods", ""),
					new ExchangeVariable_String ("typePeriodCode", "COD_TIPO_PERIODO"),
					new ExchangeVariable_String ("typePeriodDesc", ""),
					new ExchangeVariable_Double ("billPorcen", "PORCENTAJE")
				}; 
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				
			}
			
			public FactDivisa () {
				// Flags (false, true), forwarded to super as (true, false).
				this ("factDivisa", false, true);
				
				writeArranger (new StructureArrangerNudeImpl(this));

			}
			
			public void setNContCombPagos (Long nContCombPagos) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nContCombPagos);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			public void setOptimistLock (Long optimistLock) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			
			/**
			 * The second key is at + 2 and its own lock at + 3. Setting one pair leaves the other
			 * pair untouched.
			 */
			public void setNContCombPagosTipos (Long nContCombPagosTipos) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], nContCombPagosTipos);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			
			public void setOptimistLockTipos (Long optimistLockTipos) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], optimistLockTipos);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			
			/**
			 * coinCode at + 4 is a Long followed by its String description at + 5.
			 */
			public void setCoinCode (Long coinCode) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], coinCode);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			
			public void setCoinDesc (String coinDesc) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], coinDesc);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
			
			/**
			 * coinPorcen at + 6 and billPorcen at + 12 are independent Doubles. No range such as 0
			 * to 100 and no sum is checked here.
			 */
			public void setCoinPorcen (Double coinPorcen) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], coinPorcen);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			
			public void setTypePayCode (String typePayCode) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], typePayCode);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
			
			public void setTypePayDesc (String typePayDesc) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], typePayDesc);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}
			
			/**
			 * numPeriods at + 9 is a Long count stored without validation. Its period type code
			 * and description follow at + 10 and + 11.
			 */
			public void setNumPeriods (Long numPeriods) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], numPeriods);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}
			
			public void setTypePeriodCode (String typePeriodCode) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], typePeriodCode);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}
			
			public void setTypePeriodDesc (String typePeriodDesc) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], typePeriodDesc);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}
			
			public void setBillPorcen (Double billPorcen) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], billPorcen);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
			}
			
		}	

	}	

	/**
	 * Flat record of fourteen variables with no key or lock. It holds six code and description
	 * pairs at 0 to 11, with unit and coin codes as Long and the others as String, then codTermEn
	 * at 12 and the Double franquicia at 13. Inside ListPrices the simple name Prices refers to
	 * that wrapper's nested class instead.
	 */
	public static class Prices extends ExchangeStructure {
	
		private int nInitialSimpleDefinition;
		
		protected Prices (String strName, boolean bRepeatable, boolean bMandatory) {			
			super (strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String ("typePriceCode", "COD_TIPO_PRECIO"),
				new ExchangeVariable_String ("typePriceDesc", ""),
				new ExchangeVariable_String ("condTemporalCode", "COD_COND_TEMPORAL"),
				new ExchangeVariable_String ("condTemporalDesc", ""),
				new ExchangeVariable_String ("periodCode", "COD_PERIODO_PRE"),
				new ExchangeVariable_String ("periodDesc", ""),
				new ExchangeVariable_Long ("unitCode", "COD_UNIDAD"),
				new ExchangeVariable_String ("unitDesc", ""),
				new ExchangeVariable_Long ("coinCode", "N_MONEDA"),
				new ExchangeVariable_String ("coinDesc", ""),
				new ExchangeVariable_String ("incotermCode", "INCOTERM"),
				new ExchangeVariable_String ("incotermDesc", ""),
				new ExchangeVariable_String ("codTermEn", "COD_TERM_EN"),
				new ExchangeVariable_Double ("franquicia", "FRANQUICIA")
			};

			// Stores where typePriceCode, the first of the fourteen variables, was placed.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
		}
		
		/**
		 * Builds the prices element with both flags false and its own arranger.
		 */
		public Prices () {
			this ("prices", false, false);
			
			writeArranger (new StructureArrangerNudeImpl(this));
		}
		
		public void setTypePriceCode (String typePriceCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], typePriceCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
		public void setTypePriceDesc (String typePriceDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], typePriceDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		
		public void setCondTemporalCode (String condTemporalCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], condTemporalCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
		
		public void setCondTemporalDesc (String condTemporalDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], condTemporalDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}
		
		public void setPeriodCode (String periodCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], periodCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}
		
		public void setPeriodDesc (String periodDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], periodDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}
		
		/**
		 * unitCode at + 6 and coinCode at + 8 take Long values. The other codes in this record are
		 * Strings.
		 */
		public void setUnitCode (Long unitCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], unitCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
		}
		
		public void setUnitDesc (String unitDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], unitDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
		}
		
		public void setCoinCode (Long coinCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], coinCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
		}
		
		public void setCoinDesc (String coinDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], coinDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
		}
		
		public void setIncotermCode (String incotermCode) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], incotermCode);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
		}
		
		public void setIncotermDesc (String incotermDesc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], incotermDesc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
		}
		
		/**
		 * codTermEn at + 12 stands alone, without a description.
		 */
		public void setCodTermEn (String codTermEn) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], codTermEn);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
		}
		
		/**
		 * franquicia is the last slot, + 13, and the only Double in the record.
		 */
		public void setFranquicia (Double franquicia) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], franquicia);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
		}
		
	}	

	/**
	 * List wrapper whose single element definition is the nested ListPrices.Prices, not the
	 * top-level Prices. Java resolves the simple name to the innermost member class, so both the
	 * prototype built here and the parameter of addPrices use the nested type.
	 */
	public static class ListPrices extends ExchangeStructure {
	
		private int nInitialComplexDefinition;

		protected ListPrices (String strName, boolean bRepeatable, boolean bMandatory) {			
			super (strName, bMandatory, bRepeatable);
			
			// new Prices() here constructs ListPrices.Prices, with element name prices and
			// arguments (false, true).
			ExchangeStructure[] complexDefinitions = { 
				new Prices()
			}; 
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			
		}
		
		public ListPrices () {
			this ("listPrices", false, false);
			
			writeArranger (new StructureArrangerNudeImpl(this));

		}
		
		/**
		 * Accepts only ListPrices.Prices; passing a top-level Prices record does not compile.
		 */
		public void addPrices (Prices prices) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 0).addInstance(prices);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
			
		}		
		
		/**
		 * Removes the row at nPos from slot base + 0, with no range check here.
		 */
		public void removePrices (int nPos) throws InvalidResult {
			
			readFinalStructureForWrite (nInitialComplexDefinition + 0).removeInstance(nPos);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
			
		}		
		
		/**
		 * Price row of twelve variables: a key and lock, a Date range at 2 and 3, a value, formula
		 * code and formula description at 4 to 6, their HC twins at 7 to 9, and two Longs,
		 * fixedPrice at 10 and nContEntDetalle at 11. The last name matches DistribCant's key, but
		 * nothing in this class links the two.
		 */
		public static class Prices extends ExchangeStructure {
		
			private int nInitialSimpleDefinition;

			protected Prices (String strName, boolean bRepeatable, boolean bMandatory) {			
				super (strName, bMandatory, bRepeatable);
				
				ExchangeVariable[] simpleDefinitions = { 
					new ExchangeVariable_Long ("nContCombPrecios", "primary key CENCMB_CONT_COMB_PRECIOS"),
					new ExchangeVariable_Long ("optimistLock", ""),
					new ExchangeVariable_Date ("dateInit", "FEC_DESDE"),
					new ExchangeVariable_Date ("dateEnd", "FEC_HASTA"),
					new ExchangeVariable_Double ("value", "VALOR"),
					new ExchangeVariable_Long ("formulaCode", "COD_FORMULA"),
					new ExchangeVariable_String ("formulaDesc", ""),
					new ExchangeVariable_Double ("valueHC", "VALOR_HC"),
					new ExchangeVariable_Long ("formulaCodeHC", "COD_FORMULA_HC"),
					new ExchangeVariable_String ("formulaDescHC", ""),
					new ExchangeVariable_Long ("fixedPrice", "PREC_FIJO"),
					new ExchangeVariable_Long ("nContEntDetalle", "")
				}; 
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				
			}
			
			public Prices () {
				// Uses the same element name, prices, as the top-level record. This element passes
				// (false, true), while the record passes (false, false).
				this ("prices", false, true);
				
				writeArranger (new StructureArrangerNudeImpl(this));

			}
			
			public void setNContCombPrecios (Long nContCombPrecios) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nContCombPrecios);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			public void setOptimistLock (Long optimistLock) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			
			/**
			 * dateInit at + 2 and dateEnd at + 3 are written separately, with no ordering check.
			 */
			public void setDateInit (Date dateInit) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], dateInit);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			
			public void setDateEnd (Date dateEnd) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], dateEnd);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			
			/**
			 * value at + 4 is followed by formulaCode at + 5 and formulaDesc at + 6. The HC
			 * variants at + 7 to + 9 keep the same order three slots later.
			 */
			public void setValue (Double value) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			
			public void setFormulaCode (Long formulaCode) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], formulaCode);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
			
			public void setFormulaDesc (String formulaDesc) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], formulaDesc);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			
			public void setValueHC (Double valueHC) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], valueHC);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
			
			public void setFormulaCodeHC (Long formulaCodeHC) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], formulaCodeHC);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}
			
			public void setFormulaDescHC (String formulaDescHC) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], formulaDescHC);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}
			
			/**
			 * fixedPrice at + 10 is a Long. Nothing here ties it to the value or formula fields.
			 */
			public void setFixedPrice (Long fixedPrice) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], fixedPrice);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}
			
			/**
			 * Last slot, + 11.
			 */
			public void setNContEntDetalle (Long nContEntDetalle) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], nContEntDetalle);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}
			
		}	

	}	

	/**
	 * Flat record of eleven Long variables: six var entries at 0 to 5 and five completo entries at
	 * 6 to 10. The completo entries follow the var order but skip Solicitudes, so completoPagos is
	 * at + 8 while varPagos is at + 2.
	 */
	public static class Flags extends ExchangeStructure {
	
		private int nInitialSimpleDefinition;
		
		protected Flags (String strName, boolean bRepeatable, boolean bMandatory) {			
			super (strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long ("varEntregas", "VAR_ENTREGAS"),
				new ExchangeVariable_Long ("varPrecios", "VAR_PRECIOS"),
				new ExchangeVariable_Long ("varPagos", "VAR_PAGOS"),
				new ExchangeVariable_Long ("varCalidad", "VAR_CALIDAD"),
				new ExchangeVariable_Long ("varSolicitudes", "VAR_PRECIOS"),
				new ExchangeVariable_Long ("varCantidad", "VAR_CANTIDAD"),
				new ExchangeVariable_Long ("completoEntregas", "COMPLETO_ENTREGAS"),
				new ExchangeVariable_Long ("completoPrecios", "COMPLETO_PRECIOS"),
				new ExchangeVariable_Long ("completoPagos", "COMPLETO_PAGOS"),
				new ExchangeVariable_Long ("completoCalidad", "COMPLETO_CALIDAD"),
				new ExchangeVariable_Long ("completoCantidad", "COMPLETO_CANTIDAD")
			};

			// Stores where varEntregas, the first flag, was placed.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
		}
		
		/**
		 * Builds the flags element with both flags false and its own arranger.
		 */
		public Flags () {
			this ("flags", false, false);
			
			writeArranger (new StructureArrangerNudeImpl(this));
		}
		
		public void setVarEntregas (Long varEntregas) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], varEntregas);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
		public void setVarPrecios (Long varPrecios) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], varPrecios);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		
		public void setVarPagos (Long varPagos) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], varPagos);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
		
		public void setVarCalidad (Long varCalidad) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], varCalidad);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}
		
		/**
		 * varSolicitudes at + 4 sits between varCalidad and varCantidad and has no completo
		 * counterpart.
		 */
		public void setVarSolicitudes (Long varSolicitudes) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], varSolicitudes);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}
		
		public void setVarCantidad (Long varCantidad) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], varCantidad);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}
		
		/**
		 * completoEntregas at + 6 starts the completo block.
		 */
		public void setCompletoEntregas (Long completoEntregas) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], completoEntregas);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
		}
		
		public void setCompletoPrecios (Long completoPrecios) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], completoPrecios);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
		}
		
		public void setCompletoPagos (Long completoPagos) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], completoPagos);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
		}
		
		public void setCompletoCalidad (Long completoCalidad) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], completoCalidad);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
		}
		
		/**
		 * completoCantidad is the final slot, + 10, which equals the array length of 11 minus one.
		 */
		public void setCompletoCantidad (Long completoCantidad) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], completoCantidad);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
		}
		
	}	

	
}
