/*
 * Defines a request interface whose nested ExchangeStructure classes describe a nested message.
 * The top structure holds one center, and the center holds one data record. That record has 28
 * simple fields and three child lists: ACCR entries, sources and warehouses. Each constructor
 * registers its definitions with the superclass in a fixed array order and keeps the start index
 * that the append call returns. Every getter reads at that start index plus a constant offset, so
 * array position and getter offset must always change together. Each getter casts the value it
 * reads to the Java type that matches the variable class built at that position.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Request interface of the service CenMamWasteCreateUpdateProdCenter
 */
public interface ICenMamWasteCreateUpdateProdCenterRequest extends Request,IValidable {

	 /**
	  * Implementations return the single center structure carried by the request, declaring the
	  * same checked InvalidRequest that the nested getters throw.
	  */
	 CenMamCenter getCenMamCenter ()
      throws InvalidRequest;

	//Structures definition for CenMamWasteCreateUpdateProdCenter
	 class __CenMamWasteCreateUpdateProdCenter__ extends ExchangeStructure
	{
		/**
		 * Start index that appendComplexDefinitions gave this structure's children; getters add a
		 * fixed offset to it, so it is meaningful only after the constructor has finished.
		 */
		private int nInitialComplexDefinition;

		protected __CenMamWasteCreateUpdateProdCenter__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The two flags reach the superclass in the reverse order of this constructor's own
			// parameters, so a new caller must pass them in this constructor's order: repeatable,
			// then mandatory.
			super(strName,bMandatory,bRepeatable);

			ExchangeStructure aDefinition[] = new ExchangeStructure[1];
			// This is the only child, so the center sits at offset 0 from the stored index.
			aDefinition[0] = new CenMamCenter();

			nInitialComplexDefinition = appendComplexDefinitions(aDefinition);
		}

		public __CenMamWasteCreateUpdateProdCenter__() {
			// The delegated constructor registers every definition before the arranger below is
			// attached.
			this("CenMamWasteCreateUpdateProdCenter",false,false);
			// The protected constructor attaches no arranger; only the no-argument constructors
			// do.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		 public CenMamCenter  getCenMamCenter ()
			throws InvalidRequest
		{
			// Reads instance 0 of the child at offset 0; the cast holds because that slot was
			// built as a CenMamCenter.
			return (CenMamCenter) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

	}

	 /**
	  * A class declared inside an interface is implicitly public and static, like the wrapper
	  * above; this one wraps exactly one DataCenter.
	  */
	 class CenMamCenter extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected CenMamCenter(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);

			ExchangeStructure aDefinition[] = new ExchangeStructure[1];
			aDefinition[0] = new DataCenter();

			nInitialComplexDefinition = appendComplexDefinitions(aDefinition);
		}

		public CenMamCenter() {
			this("CenMam_Center",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		 public DataCenter  getDataCenter ()
			throws InvalidRequest
		{
			// As in the wrapper, only instance 0 of the single child slot is exposed.
			return (DataCenter) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

		 /**
		  * Holds the flat center record plus three child lists, and keeps two separate start
		  * indexes because simple and complex definitions are appended to different sequences.
		  */
		 public static class DataCenter extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			protected DataCenter(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName,bMandatory,bRepeatable);

				// Position is the contract here: the getter for entry k reads
				// simpleDefinitions[base + k], so inserting or removing an entry shifts every
				// later getter. Entries built with a trailing true carry a flag the others lack;
				// keep that flag when moving an entry.
				ExchangeVariable aDefinition[] = new ExchangeVariable[28];
				aDefinition[0] = new ExchangeVariable_Long("id_center","CENTER ID",true);
				aDefinition[1] = new ExchangeVariable_Long("id_company","COMPANY ID",true);
				aDefinition[2] = new ExchangeVariable_String("id_node","NODE ID",true);
				aDefinition[3] = new ExchangeVariable_String("description","DESCRIPTION",true);
				aDefinition[4] = new ExchangeVariable_String("niri","NIRI",true);
				aDefinition[5] = new ExchangeVariable_String("address","VALUE");
				aDefinition[6] = new ExchangeVariable_String("postal_code","POSTAL CODE OF COMPANY");
				aDefinition[7] = new ExchangeVariable_String("town","TOWN OF THE COMPANY");
				aDefinition[8] = new ExchangeVariable_String("province","PROVINCE OF THE COMPANY");
				aDefinition[9] = new ExchangeVariable_String("phone","PHONE");
				aDefinition[10] = new ExchangeVariable_String("fax","FAX");
				aDefinition[11] = new ExchangeVariable_String("cnae","CNAE");
				aDefinition[12] = new ExchangeVariable_Long("days_alarms","DAYS ALARMS");
				aDefinition[13] = new ExchangeVariable_Long("days_alarms_not_dangerous","DAYS ALARMS NOT DANGEROUS");
				aDefinition[14] = new ExchangeVariable_Long("days_prealarms","DAYS PREALARMS");
				aDefinition[15] = new ExchangeVariable_Long("days_prealarms_not_dangerous","DAYS PREALARMS NOT DANGER");
				aDefinition[16] = new ExchangeVariable_Long("days_prealarms_transfer","DAYS PREALARMS TRANSFER");
				aDefinition[17] = new ExchangeVariable_Long("active_count","ACTIVE COUNT");
				aDefinition[18] = new ExchangeVariable_Long("active_year","ACTIVE YEAR");
				aDefinition[19] = new ExchangeVariable_Long("active_code_waste","ACTIVE CODE WASTE");
				aDefinition[20] = new ExchangeVariable_Long("active_code_central","ACTIVE CODE CENTRAL");
				aDefinition[21] = new ExchangeVariable_Long("order_count","ORDER COUNT");
				aDefinition[22] = new ExchangeVariable_Long("order_year","ORDER YEAR");
				aDefinition[23] = new ExchangeVariable_Long("order_code_waste","ORDER CODE WASTE");
				aDefinition[24] = new ExchangeVariable_Long("order_code_central","ORDER CODE CENTRAL");
				aDefinition[25] = new ExchangeVariable_String("code_central","CODE CENTRAL");
				aDefinition[26] = new ExchangeVariable_Long("active_number","CODE CENTRAL");
				aDefinition[27] = new ExchangeVariable_Long("optimist_lock","OPTIMIST LOCK");

				// If this call returns b, getCnae reads simpleDefinitions[b + 11], which is the
				// cnae variable placed at aDefinition[11].
				nInitialSimpleDefinition = appendSimpleDefinitions(aDefinition);

				// The child order fixes the offsets: ACCR entries at +0, sources at +1 and
				// warehouses at +2, matching the count and instance getters below.
				ExchangeStructure aDefinition2[] = new ExchangeStructure[3];
				aDefinition2[0] = new DataACCR();
				aDefinition2[1] = new DataSource();
				aDefinition2[2] = new DataWarehouse();

				nInitialComplexDefinition = appendComplexDefinitions(aDefinition2);
			}

			public DataCenter() {
				this("Data_Center",false,false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			 public int getDataACCRCount ()
				throws InvalidRequest
			{
				// Pairs with getDataACCR: valid instance numbers for offset 0 run from 0 to this
				// count minus one.
				return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
			}

			 public DataACCR  getDataACCR (int nInstance)
				throws InvalidRequest
			{
				// The instance number is passed to readInstance unchanged, and the cast to
				// DataACCR holds because offset 0 was built as a DataACCR.
				return (DataACCR) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nInstance);
			}

			 public int getDataSourceCount ()
				throws InvalidRequest
			{
				// Same pairing for the source list at offset 1.
				return readFinalStructureForRead(nInitialComplexDefinition+1).readInstanceCount();
			}

			 public DataSource  getDataSource (int nInstance)
				throws InvalidRequest
			{
				return (DataSource) readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(nInstance);
			}

			 public int getDataWarehouseCount ()
				throws InvalidRequest
			{
				// Offset 2 is the warehouse slot because DataWarehouse is the third element of
				// aDefinition2.
				return readFinalStructureForRead(nInitialComplexDefinition+2).readInstanceCount();
			}

			 public DataWarehouse  getDataWarehouse (int nInstance)
				throws InvalidRequest
			{
				return (DataWarehouse) readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(nInstance);
			}

			 public  Long getIdCenter()
				throws InvalidRequest
			{

				// Offset 0 is id_center, and the Long cast matches the ExchangeVariable_Long built
				// there.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
			}

			 public  Long getIdCompany()
				throws InvalidRequest
			{

				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
			}

			 public  String getIdNode()
				throws InvalidRequest
			{

				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
			}

			 public  String getDescription()
				throws InvalidRequest
			{

				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
			}

			 public  String getNiri()
				throws InvalidRequest
			{

				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
			}

			 public  String getAddress()
				throws InvalidRequest
			{

				// Offsets 5 through 11 are all string variables, so each of these getters casts to
				// String.
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
			}

			 public  String getPostalCode()
				throws InvalidRequest
			{

				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
			}

			 public  String getTown()
				throws InvalidRequest
			{

				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
			}

			 public  String getProvince()
				throws InvalidRequest
			{

				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);
			}

			 public  String getPhone()
				throws InvalidRequest
			{

				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false);
			}

			 public  String getFax()
				throws InvalidRequest
			{

				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false);
			}

			 public  String getCnae()
				throws InvalidRequest
			{

				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false);
			}

			 public  Long getDaysAlarms()
				throws InvalidRequest
			{

				// Offsets 12 through 24 are Long variables; changing any of them to another
				// variable class also means changing the cast here.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false);
			}

			 public  Long getDaysAlarmsNotDangerous()
				throws InvalidRequest
			{

				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false);
			}

			 public  Long getDaysPrealarms()
				throws InvalidRequest
			{

				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false);
			}

			 public  Long getDaysPrealarmsNotDangerous()
				throws InvalidRequest
			{

				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false);
			}

			 public  Long getDaysPrealarmsTransfer()
				throws InvalidRequest
			{

				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false);
			}

			 public  Long getActiveCount()
				throws InvalidRequest
			{

				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17],false);
			}

			 public  Long getActiveYear()
				throws InvalidRequest
			{

				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18],false);
			}

			 public  Long getActiveCodeWaste()
				throws InvalidRequest
			{

				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+19],false);
			}

			 public  Long getActiveCodeCentral()
				throws InvalidRequest
			{

				// Offset 20 reads active_code_central, while the string code_central sits at 25;
				// the two are separate entries.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+20],false);
			}

			 public  Long getOrderCount()
				throws InvalidRequest
			{

				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+21],false);
			}

			 public  Long getOrderYear()
				throws InvalidRequest
			{

				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+22],false);
			}

			 public  Long getOrderCodeWaste()
				throws InvalidRequest
			{

				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+23],false);
			}

			 public  Long getOrderCodeCentral()
				throws InvalidRequest
			{

				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+24],false);
			}

			 public  String getCodeCentral()
				throws InvalidRequest
			{

				// Offset 25 is the only string among the later entries, so this cast has to stay
				// String.
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+25],false);
			}

			 public  Long getActiveNumber()
				throws InvalidRequest
			{

				// Offset 26 reads the active_number variable.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+26],false);
			}

			 public  Long getOptimistLock()
				throws InvalidRequest
			{

				// Offset 27 is the last entry, so a field appended after it would take offset 28
				// and need its own getter.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+27],false);
			}

			 /**
			  * An entry in the center's ACCR list; it keeps its own start index, independent of
			  * DataCenter's, so its offsets restart at 0.
			  */
			 public static class DataACCR extends ExchangeStructure
			{
				private int nInitialSimpleDefinition;

				protected DataACCR(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName,bMandatory,bRepeatable);

					ExchangeVariable aDefinition[] = new ExchangeVariable[8];
					aDefinition[0] = new ExchangeVariable_Long("id_center_accr","CENTER ACCR ID",true);
					// This is the file's only DateTime variable; getDateAccr casts its value to
					// java.util.Date, which is the reason for that import.
					aDefinition[1] = new ExchangeVariable_DateTime("date_accr","DATE ACCR",true);
					aDefinition[2] = new ExchangeVariable_Long("power","POWER");
					aDefinition[3] = new ExchangeVariable_Long("energy","ENERGY");
					aDefinition[4] = new ExchangeVariable_Long("employees","EMPLOYEES");
					aDefinition[5] = new ExchangeVariable_Long("turns_work","TURNS WORK");
					aDefinition[6] = new ExchangeVariable_Long("days_work","DAYS WORK");
					aDefinition[7] = new ExchangeVariable_Long("optimist_lock","OPTIMIST LOCK");

					nInitialSimpleDefinition = appendSimpleDefinitions(aDefinition);
				}

				public DataACCR() {
					// Passes false then true, which the protected constructor forwards to the
					// superclass as true then false; the source and warehouse entries do the same.
					this("Data_ACCR",false,true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				 public  Long getIdCenterAccr()
					throws InvalidRequest
				{

					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
				}

				 public  Date getDateAccr()
					throws InvalidRequest
				{

					// Offset 1 is date_accr, so the cast must stay Date while that entry is an
					// ExchangeVariable_DateTime.
					return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
				}

				 public  Long getPower()
					throws InvalidRequest
				{

					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
				}

				 public  Long getEnergy()
					throws InvalidRequest
				{

					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
				}

				 public  Long getEmployees()
					throws InvalidRequest
				{

					// Offsets 2 through 7 are all Long variables, so these getters share the same
					// cast.
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
				}

				 public  Long getTurnsWork()
					throws InvalidRequest
				{

					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
				}

				 public  Long getDaysWork()
					throws InvalidRequest
				{

					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
				}

				 public  Long getOptimistLock()
					throws InvalidRequest
				{

					// Offset 7 is the last of this structure's eight definitions.
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
				}

			 }

			 /**
			  * An entry in the center's source list, with four variables and its own start index.
			  */
			 public static class DataSource extends ExchangeStructure
			{
				private int nInitialSimpleDefinition;

				protected DataSource(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName,bMandatory,bRepeatable);

					ExchangeVariable aDefinition[] = new ExchangeVariable[4];
					// The id, description and default entries carry the trailing true flag; only
					// the lock entry lacks it.
					aDefinition[0] = new ExchangeVariable_Long("id_waste_source","WASTE SOURCE ID",true);
					aDefinition[1] = new ExchangeVariable_String("description_source","DESCRIPTION SOURCE",true);
					aDefinition[2] = new ExchangeVariable_Long("default_source","DEFAULT SOURCE",true);
					aDefinition[3] = new ExchangeVariable_Long("optimist_lock","OPTIMIST LOCK");

					nInitialSimpleDefinition = appendSimpleDefinitions(aDefinition);
				}

				public DataSource() {
					this("Data_Source",false,true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				 public  Long getIdWasteSource()
					throws InvalidRequest
				{

					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
				}

				 public  String getDescriptionSource()
					throws InvalidRequest
				{

					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
				}

				 public  Long getDefaultSource()
					throws InvalidRequest
				{

					// The default entry is a Long variable, so it is read as a Long rather than a
					// Boolean.
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
				}

				 public  Long getOptimistLock()
					throws InvalidRequest
				{

					// Offset 3 is the last of the four definitions.
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
				}

			 }

			 /**
			  * Same four-entry layout as DataSource, so the offsets line up one for one: id at +0,
			  * description at +1, default at +2 and lock at +3.
			  */
			 public static class DataWarehouse extends ExchangeStructure
			{
				private int nInitialSimpleDefinition;

				protected DataWarehouse(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName,bMandatory,bRepeatable);

					ExchangeVariable aDefinition[] = new ExchangeVariable[4];
					aDefinition[0] = new ExchangeVariable_Long("id_warehouse","WAREHOUSE ID",true);
					aDefinition[1] = new ExchangeVariable_String("description_warehouse","DESCRIPTION WAREHOUSE",true);
					aDefinition[2] = new ExchangeVariable_Long("default_warehouse","DEFAULT WAREHOUSE",true);
					aDefinition[3] = new ExchangeVariable_Long("optimist_lock","OPTIMIST LOCK");

					nInitialSimpleDefinition = appendSimpleDefinitions(aDefinition);
				}

				public DataWarehouse() {
					this("Data_Warehouse",false,true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				 public  Long getIdWarehouse()
					throws InvalidRequest
				{

					// The Long cast matches the ExchangeVariable_Long built at offset 0.
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
				}

				 public  String getDescriptionWarehouse()
					throws InvalidRequest
				{

					// Offset 1 is the only string entry in this structure.
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
				}

				 public  Long getDefaultWarehouse()
					throws InvalidRequest
				{

					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
				}

				 public  Long getOptimistLock()
					throws InvalidRequest
				{

					// This getter's offset 3 must move with any change to the definition array
					// above.
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
				}

			 }

		 }

	 }

}
