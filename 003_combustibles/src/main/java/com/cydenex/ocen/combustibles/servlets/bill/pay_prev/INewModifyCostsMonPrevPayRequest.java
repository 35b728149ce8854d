/*
 * Describes the request of the NewModifyCostsMonPrevPay operation as a tree of exchange structures
 * and gives typed read access to it. The root __NewModifyCostsMonPrevPay__ registers a GeneralData
 * block and three list wrappers, and each wrapper registers one item type made of typed scalar
 * fields. Every constructor appends its child definitions and keeps the returned base index, and
 * each getter adds a fixed offset to that base, so the order of each definition array is what ties
 * a getter to its field. A single block is read as instance 0, and a list is walked by asking its
 * count and then reading instances 0 to count-1.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prev;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request interface for the NewModifyCostsMonPrevPay operation.
 * 
 */
public interface INewModifyCostsMonPrevPayRequest extends Request, IValidable {

	/**
	 * The four accessors mirror the getters of __NewModifyCostsMonPrevPay__ below, in the same
	 * order as that class's definition array.
	 */
	public GeneralData getGeneralData ()
		throws InvalidRequest;
	
	public CostsMonthList getCostsMonthList ()
		throws InvalidRequest;
	
	public DataStoreList getDataStoreList ()
		throws InvalidRequest;
	
	public PvpgServList getPvpgServList ()
		throws InvalidRequest;
		
	/**
	 * Root structure of the request; its four complex definitions, in array order, are the targets
	 * of the offsets 0 to 3 used by its getters.
	 */
	public static class __NewModifyCostsMonPrevPay__ extends ExchangeStructure {

		/**
		 * Base index kept from appendComplexDefinitions; the getters add 0 to 3 to it.
		 */
		private int nInitialComplexDefinition;

		/**
		 * The flags reach the superclass with mandatory before repeatable, the reverse of this
		 * constructor's own parameter order.
		 */
		protected __NewModifyCostsMonPrevPay__ (String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			// Position in this array fixes each getter's offset: swapping two entries would make
			// the casts in the getters fail at run time.
			ExchangeStructure[] complexDefinitions = { new GeneralData()
													 , new CostsMonthList()
													 , new DataStoreList()
													 , new PvpgServList()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} // End of constructor

		/**
		 * The arranger is set after this(...) returns, so it is built over a structure whose child
		 * definitions are already appended.
		 */
		public __NewModifyCostsMonPrevPay__ () {
			this("NewModifyCostsMonPrevPay", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		} // End of constructor

		/**
		 * Offset 0 is GeneralData; only instance 0 is read, so the block is treated as a single
		 * occurrence.
		 */
		public GeneralData getGeneralData () throws InvalidRequest {
			return (GeneralData)(GeneralData)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		} // End of method
		
		/**
		 * Offset 1 is the CostsMonthList wrapper, again read as instance 0; the monthly items
		 * themselves are read through the wrapper.
		 */
		public CostsMonthList getCostsMonthList () throws InvalidRequest {
			return (CostsMonthList)(CostsMonthList)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
		} // End of method
		
		public DataStoreList getDataStoreList () throws InvalidRequest {
			return (DataStoreList)(DataStoreList)readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0);
		} // End of method
		
		/**
		 * Offset 3, the last entry of the array; a new child appended after PvpgServList would
		 * take offset 4.
		 */
		public PvpgServList getPvpgServList () throws InvalidRequest { 
			return (PvpgServList)(PvpgServList)readFinalStructureForRead(nInitialComplexDefinition+3).readInstance(0);
		} // End of method
		
	} // End of class __NewModifyCostsMonPrevPay__
	
	/**
	 * Member classes of an interface are implicitly static, so this class and the other list
	 * classes can be built without an enclosing instance, like those declared static.
	 */
	public class GeneralData extends ExchangeStructure {

		/**
		 * Base index of the seven scalar fields; the getters add 0 to 6.
		 */
		private int nInitialSimpleDefinition;

		protected GeneralData (String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			// The getters assume entry i of this array is found at base+i in the inherited
			// simpleDefinitions field, which this local array shadows.
			ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Date("month", "Mes para el cual se guarda la valoración", true)
												   , new ExchangeVariable_Long("NPrevisPago", "ID de la Previsión de Pagos", true)
												   , new ExchangeVariable_Long("OptimistLock", "ID del bloqueo optimista", true)
												   , new ExchangeVariable_Long("NUnidadSumin", "ID de la unidad de suministro", true)
												   , new ExchangeVariable_Double("cantidadEstimInic", "Cantidad estimada inicial")
												   , new ExchangeVariable_String("codProcCant", "Procedencia de la cantidad estimada inicial")
												   , new ExchangeVariable_String("observaciones", "Observaciones de la previsión de pagos")};
		
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		} // End of constructor

		public GeneralData () {
			this("GeneralData", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		} // End of constructor

		/**
		 * The cast to java.util.Date matches the ExchangeVariable_Date at offset 0; changing that
		 * definition's type breaks this cast.
		 */
		public java.util.Date getMonth() 
			throws InvalidRequest {
			return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		} // End of method
		public  Long getNPrevisPago() 
			throws InvalidRequest {
			return ( Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		} // End of method
		public Long getOptimistLock() 
			throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		} // End of method
		public Long getNUnidadSumin() 
			throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
		} // End of method
		
		
		/**
		 * Offsets 4 to 6 are the fields declared without the trailing true argument.
		 */
		public Double getCantidadEstimInic() throws InvalidRequest { 
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
		} // End of method
		
		public String getCodProcCant() throws InvalidRequest { 
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
		} // End of method
		public String getObservaciones() throws InvalidRequest { 
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
		} // End of method
		
	} // End of class GeneralData
	
	/**
	 * Wrapper around a single repeatable item definition, so offset 0 is the only one its getters
	 * use.
	 */
	public class CostsMonthList extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected CostsMonthList (String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = { new CostsMonth()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} // End of constructor

		public CostsMonthList () {
			this("CostsMonthList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		} // End of constructor

		/**
		 * Number of CostsMonth instances present; valid indexes for getCostsMonth run from 0 to
		 * this count minus 1, and a count of 0 means there is nothing to read.
		 */
		public int getCostsMonthCount () throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		} // End of method
		
		/**
		 * Reads the n-th CostsMonth instance; n is expected in the range given by
		 * getCostsMonthCount.
		 */
		public CostsMonth getCostsMonth (int n) throws InvalidRequest { 
			return (CostsMonth)(CostsMonth)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
		} // End of method

		/**
		 * One monthly cost entry with nine scalar fields at offsets 0 to 8.
		 */
		public static class CostsMonth extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected CostsMonth (String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				
				// OptimistLock at offset 1 and OptimistLockConc at offset 3 are both Long, so
				// swapping them would not fail a cast but would silently mix up the two values.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("NPrevPagoConcMonth", "ID del coste mensual")
													   , new ExchangeVariable_Long("OptimistLock", "ID del bloqueo optimista")
													   , new ExchangeVariable_Long("NPrevPagoConc", "ID del coste total del concepto", true)
													   , new ExchangeVariable_Long("OptimistLockConc", "ID del bloqueo optimista", true)
													   , new ExchangeVariable_Double("CostsEstim", "Coste estimado para el mes")
													   , new ExchangeVariable_Double("CostsReal", "Coste reales para el mes")
													   , new ExchangeVariable_Double("PorcIvaEstim", "Porcentaje de IVA estimado")
													   , new ExchangeVariable_Double("IvaReal", "Importe de IVA real")
													   , new ExchangeVariable_Double("CostsIvaEstim", "Coste estimado por el IVA")};
			
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			} // End of constructor

			public CostsMonth () {
				// Unlike the list wrappers, item types pass true as the last argument, the one the
				// protected constructor names bMandatory.
				this("CostsMonth", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			} // End of constructor

			public Long getNPrevPagoConcMonth() 
				throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
			} // End of method
			public Long getOptimistLock() 
				throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
			} // End of method
			public Long getNPrevPagoConc() 
				throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
			} // End of method
			
			public Long getOptimistLockConc() 
				throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
			} // End of method
			
			/**
			 * Offsets 4 to 8 are Double amounts read by position; for example getIvaReal reads
			 * base+7, the eighth entry of the array.
			 */
			public Double getCostsEstim() throws InvalidRequest { 
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
			} // End of method
			
			public Double getCostsReal() throws InvalidRequest { 
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
			} // End of method
			
			public Double getPorcIvaEstim() throws InvalidRequest { 
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
			} // End of method
			
			public Double getIvaReal() throws InvalidRequest { 
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
			} // End of method
			
			public Double getCostsIvaEstim() throws InvalidRequest { 
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
			} // End of method
			
		} // End of class CostsMonth

	} // End of class CostsMonthList
	
	/**
	 * Wrapper for the repeatable DataStore items, built the same way as CostsMonthList.
	 */
	public class DataStoreList extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected DataStoreList (String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = { new DataStore()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} // End of constructor

		public DataStoreList () {
			this("DataStoreList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		} // End of constructor

		/**
		 * Count of DataStore instances; getDataStore accepts indexes from 0 to this count minus 1.
		 */
		public int getDataStoreCount () throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		} // End of method
		
		public DataStore getDataStore (int n) throws InvalidRequest { 
			return (DataStore)(DataStore)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
		} // End of method

		/**
		 * One store entry with seven scalar fields at offsets 0 to 6.
		 */
		public static class DataStore extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected DataStore (String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				
				// Types are mixed, with a Boolean at offset 5 between Long fields, so an offset
				// slip around it shows up as a ClassCastException rather than as a wrong value.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Double("QuantityEstim", "Cantidad estimada")
													   , new ExchangeVariable_Double("PorcEstim", "Porcentaje de cantidad total estimada")
													   , new ExchangeVariable_Long("CodStore", "Código de almacén")
													   , new ExchangeVariable_Long("NPrevPagoReparto", "Id de un registro de la tabla CENCMB_PREVPAGO_REPARTO")
													   , new ExchangeVariable_Long("OptimistLock", "ID del bloqueo optimista")
													   , new ExchangeVariable_Boolean("trasvase", "indica si el almacén pertenece a un trasvase hacia una US entre almacenes") 
													   , new ExchangeVariable_Long("n_unidad_sumin_trasvase", "Almacena la unidad de suministro destino de la expedición desde la US de la previsión de pagos.") };
													   
			
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			} // End of constructor

			public DataStore () {
				this("DataStore", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			} // End of constructor

			public Double getQuantityEstim() 
				throws InvalidRequest {
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
			} // End of method
			public Double getPorcEstim() 
				throws InvalidRequest {
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
			} // End of method
			public Long getCodStore() 
				throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
			} // End of method
			
			public Long getNPrevPagoReparto() 
				throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
			} // End of method
			public Long getOptimistLock() throws InvalidRequest { 
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
			} // End of method
			/**
			 * Offset 5, the only Boolean field in this request.
			 */
			public Boolean getTrasvase() throws InvalidRequest{
				return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
			}//end getTrasvase
			/**
			 * Offset 6, the last entry; a field appended after it would take offset 7.
			 */
			public Long getNUnidadSuminTrasvase() throws InvalidRequest{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
			}//end getNUnidadSuminTrasvase
			
		} // End of class DataStore

	} // End of class DataStoreList
	
	/**
	 * Wrapper for the repeatable PrevpagoServ items, built like the other lists.
	 */
	public class PvpgServList extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected PvpgServList (String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = { new PrevpagoServ()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} // End of constructor

		
		public PvpgServList () {
			// This name, and its item's name, start in lower case, unlike the other structures of
			// this request.
			this("pvpgServList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		} // End of constructor

		public int getPrevpagoServCount () throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		} // End of method
		
		/**
		 * Reads the n-th PrevpagoServ instance, with n below getPrevpagoServCount().
		 */
		public PrevpagoServ getPrevpagoServ (int n) throws InvalidRequest { 
			return (PrevpagoServ)(PrevpagoServ)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
		} // End of method

		/**
		 * One item with four scalar fields at offsets 0 to 3.
		 */
		public static class PrevpagoServ extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected PrevpagoServ (String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				
				// Two Long identifiers at offsets 0 and 1 come before two Double amounts at
				// offsets 2 and 3.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("nPrevpagoServ", "N_PREVPAGO_SERV", true)
													   , new ExchangeVariable_Long("optimistLock", "", true)
													   , new ExchangeVariable_Double("numUnidades", "Num unidades")
													   , new ExchangeVariable_Double("precioUnit", "")
													};
			
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			} // End of constructor

			public PrevpagoServ () {
				this("prevpagoServ", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			} // End of constructor

			public Long getNPrevpagoServ () throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
			} // End of method 
			public Long getOptimistLock () throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
			} // End of method
			public Double getNumUnidades() throws InvalidRequest { 
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
			} // End of method
			
			/**
			 * Offset 3, the last field of the item.
			 */
			public Double getPrecioUnit() throws InvalidRequest { 
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
			} // End of method
			
		} // End of PrevpagoServ

	} // End of PvpgServList
	
} // End of interface INewModifyCostsMonPrevPayRequest
