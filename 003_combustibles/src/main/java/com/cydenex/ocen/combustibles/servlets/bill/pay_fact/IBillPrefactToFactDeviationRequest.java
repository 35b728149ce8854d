/*
 * Describes the request that records a deviation between selected bills and pre-bills. The outer
 * structure declares nine simple fields and two nested lists. Each getter reads one field by its
 * offset from the index returned when the definitions were appended. Each exists method turns a
 * null result or an InvalidRequest into false. BillSelectedList and PreBillSelectedList each wrap
 * one repeatable item structure whose instances are counted and read by index. Every public no-arg
 * constructor first builds its definitions through the protected constructor and only then
 * installs its arranger.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface IBillPrefactToFactDeviationRequest extends Request, IValidable {
    BillSelectedList getBillSelectedList() throws InvalidRequest;
    boolean existsBillSelectedList();
	
    PreBillSelectedList getPreBillSelectedList() throws InvalidRequest;
    boolean existsPreBillSelectedList();
	
    String getFacturReal() throws InvalidRequest;
    boolean existsFacturReal();
	
    String getTipoDesvio() throws InvalidRequest;
    boolean existsTipoDesvio();
	
    String getEstado() throws InvalidRequest;
    boolean existsEstado();
	
    Double getTotalDesvio() throws InvalidRequest;
    boolean existsTotalDesvio();
	
    Double getPorcDesvio() throws InvalidRequest;
    boolean existsPorcDesvio();
	
    Date getMesContable() throws InvalidRequest;
    boolean existsMesContable();

	String getMotivoDesvio() throws InvalidRequest;
	boolean existsMotivoDesvio();

	Long getGeneratePrebill() throws InvalidRequest;
	boolean existsGeneratePrebill();

	Long getRevisado() throws InvalidRequest;
	boolean existsRevisado();
	
	static public class __BillPrefactToFactDeviation__ extends ExchangeStructure3 {

        /**
         * Index at which this structure's simple definitions start. Getters add a fixed offset to
         * it, so the array order in the constructor decides which getter reads which field.
         */
        private int nInitialSimpleDefinition;
        /**
         * Index of the first nested structure: offset 0 is BillSelectedList and offset 1 is
         * PreBillSelectedList.
         */
        private int nInitialComplexDefinition;

		/**
		 * Each instance holds its own Session and writeSession replaces it for that instance
		 * only. The default overrides initialValue to return a new plain
		 * Session.
		 */
		Session SESSION = new Session(){@Override
				protected Session initialValue() {
					return new Session();
				}

			};

		/**
		 * Appends the nine simple definitions before the two nested structures and records the
		 * start index of each group. For example, if appendSimpleDefinitions returned 3, getEstado
		 * would read simpleDefinitions[5] and getRevisado would read simpleDefinitions[11].
		 */
		protected __BillPrefactToFactDeviation__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			ExchangeVariable []simpleDefinitions= new ExchangeVariable[]{
				new ExchangeVariable_String(
						"factur_real",
						""),
		 		new ExchangeVariable_String(
		 				"tipo_desvio",
		 				"Tipo de desvio. En el alta de la asociacion de la prefac a la fact sera 'PAS', por asociacion",
		 				true),
		 		
		 		new ExchangeVariable_String(
		 				"estado",
		 				"Estado del desvio, que en el alta sera 'GEN', generado",
		 				true),
		 		
		 		new ExchangeVariable_Double(
		 				"total_desvio",
		 				"Importe del desvio",
		 				true),
		 		
		 		new ExchangeVariable_Double(
		 				"porc_desvio",
		 				"Porcentaje de desvio"),
		 		
		 		
		 		new ExchangeVariable_Date(
		 				"mes_contable",
		 				"Valor de la fecha actual del sistema",
		 				true),

				new ExchangeVariable_String(
						"motivo_desvio",
						"Motivo por el cual se hace el desvio"),

				new ExchangeVariable_Long(
						"generatePrebill",
						"1 Indica que se genera una prefactura que anula el desvío"),

				new ExchangeVariable_Long(
					"revisado",
					"1 Indica que el desvío se considera como Revisado")
			};

			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);

			ExchangeStructure complexDefinitions[] = new ExchangeStructure[]{
				new BillSelectedList(),
				new PreBillSelectedList()
			};
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}

		public __BillPrefactToFactDeviation__() {
			this ("billPrefactToFactDeviation", false, false);
			// The arranger is written only after the protected constructor has appended all
			// definitions, so it is built over the complete structure.
			writeArranger (new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) {
			// Writes this instance's field, so the change is seen only through this instance.
			SESSION = session;
		}
		/**
		 * Returns whatever writeSession last stored, or otherwise the default Session created with
		 * the instance.
		 */
		Session readSession() {
			return SESSION;
		}
		
		/**
		 * Reads only the first instance of the nested list. The individual selected bills are
		 * reached through that list's own count and index getters.
		 */
		public BillSelectedList	getBillSelectedList()	throws InvalidRequest { 
			return (BillSelectedList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
		/**
		 * Returns false both when the list is null and when reading it raises InvalidRequest, so
		 * callers cannot tell these two cases apart.
		 */
		public boolean existsBillSelectedList() {
			try {
				return getBillSelectedList()!=null;
			} catch(InvalidRequest ex) {
				return false;
			}
		}
		
		/**
		 * Same pattern as getBillSelectedList, at complex offset 1.
		 */
		public PreBillSelectedList	getPreBillSelectedList()	throws InvalidRequest { 
			return (PreBillSelectedList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}
		
		public boolean existsPreBillSelectedList() {
			try {
				return getPreBillSelectedList()!=null;
			} catch(InvalidRequest ex) {
				return false;
			}
		}

		
		public String	getFacturReal()
		throws InvalidRequest { 
			// Offset 0 is factur_real, the only outer field whose description string is empty.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public boolean existsFacturReal() {
			try {
				return getFacturReal()!=null;
			} catch(InvalidRequest ex) {
				return false;
			}
		}

		public String getTipoDesvio()
		throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		public boolean existsTipoDesvio() {
			try {
				return getTipoDesvio()!=null;
			} catch(InvalidRequest ex) {
				return false;
			}
		}

		public String getEstado()
		throws InvalidRequest {
			// The descriptions of tipo_desvio and estado name 'PAS' and 'GEN' as creation values,
			// but the getters return whatever string was sent without checking it.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		public boolean existsEstado() {
			try {
				return getEstado()!=null;
			} catch(InvalidRequest ex) {
				return false;
			}
		}

		public Double getTotalDesvio()
		throws InvalidRequest {
			// Returned boxed, so a null result reaches the caller unchanged; existsTotalDesvio is
			// the check that treats null as absent.
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		public boolean existsTotalDesvio() {
			try {
				return getTotalDesvio()!=null;
			} catch(InvalidRequest ex) {
				return false;
			}
		}


		/**
		 * porc_desvio is declared without the third constructor argument that total_desvio passes.
		 */
		public Double getPorcDesvio()
		throws InvalidRequest {
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		public boolean existsPorcDesvio() {
			try {
				return getPorcDesvio()!=null;
			} catch(InvalidRequest ex) {
				return false;
			}
		}

		public Date getMesContable()
		throws InvalidRequest {
			// Offset 5 is mes_contable, a Date. Each offset here must match the position of its
			// definition in the constructor array.
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
		public boolean existsMesContable() {
			try {
				return getMesContable()!=null;
			} catch(InvalidRequest ex) {
				return false;
			}
		}

		public String getMotivoDesvio()
		throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}
		public boolean existsMotivoDesvio() {
			try {
				return getMotivoDesvio()!=null;
			} catch(InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * The definitions of generatePrebill and revisado describe 1 as the flag value, but these
		 * getters return the raw Long without interpreting it.
		 */
		public Long getGeneratePrebill()
		throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}
		public boolean existsGeneratePrebill() {
			try {
				return getGeneratePrebill()!=null;
			} catch(InvalidRequest ex) {
				return false;
			}
		}

		public Long getRevisado()
		throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}
		public boolean existsRevisado() {
			try {
				return getRevisado()!=null;
			} catch(InvalidRequest ex) {
				return false;
			}
		}
}
	
    
	/**
	 * Wrapper holding the repeatable BillSelected items. Its only nested definition sits at offset
	 * 0 of its complex definitions.
	 */
	public static class BillSelectedList extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected BillSelectedList(String strName, boolean bRepeatable, boolean bMandatory) {
			super (strName, bRepeatable, bMandatory);
			
			ExchangeStructure []complexDefinitions= new ExchangeStructure[]{
				new BillSelected()	
		};

			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}
		
		public BillSelectedList() {
			this("billSelectedList", false, false);
			writeArranger (new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Number of BillSelected instances present. existsBillSelected treats a count of zero, or
		 * an InvalidRequest, as false.
		 */
		public int getBillSelectedCount()
		throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * n is the item position and is expected to lie between 0 and getBillSelectedCount() - 1.
		 */
		public BillSelected getBillSelected(int n) 
		throws InvalidRequest
		{
			return (BillSelected)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		public boolean existsBillSelected() 
		{
			try{
				return getBillSelectedCount() > 0;
			} 
			catch(InvalidRequest ex)
			{
				return false;
			}
		}



		/**
		 * One selected bill, made of a bill number and its optimistLock value. It is built with
		 * the repeatable flag true, matching the count and index access in the enclosing list.
		 */
		public static class BillSelected extends ExchangeStructure3 {
			
			private int nInitialSimpleDefinition;

			protected BillSelected(String strName, boolean bRepeatable, boolean bMandatory) {
				super (strName, bRepeatable, bMandatory);
			
				ExchangeVariable []simpleDefinitions= new ExchangeVariable[]{
				new ExchangeVariable_Long(
						"n_facturas",
						"NFacturas seleccionada",
						true),

				new ExchangeVariable_Long(
						"optimistLock",
						"optimistLock",
						true)
				};

				// Items record only a simple-field start index because they declare no nested
				// structures.
				nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
			}
			
			public BillSelected() {
				this("billSelected", true, false);
				writeArranger (new StructureArrangerNudeImpl2(this));
			}
			
			/**
			 * Passes true to readFieldValue, unlike the outer structure's getters, and unboxes the
			 * result to a primitive long, so the stored value must be non-null.
			 */
			public long getNFacturas()
			throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
			}

			/**
			 * Only an InvalidRequest yields false; the value that was read is discarded.
			 */
			public boolean existsNFacturas() {
				try {
					getNFacturas();
					return true;
				} catch(InvalidRequest ex) {
					return false;
				}
			}

			public long getOptimistLock()
			throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true);
			}

			public boolean existsOptimistLock() {
				try {
					getOptimistLock();
					return true;
				} catch(InvalidRequest ex) {
					return false;
				}
			}
		}




	}

	/**
	 * Same layout as BillSelectedList, but its items are PreBillSelected structures.
	 */
	public static class PreBillSelectedList extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected PreBillSelectedList(String strName, boolean bRepeatable, boolean bMandatory) {
			super (strName, bRepeatable, bMandatory);
			
			ExchangeStructure []complexDefinitions= new ExchangeStructure[]{
				new PreBillSelected()	
		};

			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}
		
		public PreBillSelectedList() {
			this("preBillSelectedList", false, false);
			writeArranger (new StructureArrangerNudeImpl2(this));
		}
		
		public int getPreBillSelectedCount()
		throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public PreBillSelected getPreBillSelected(int n) 
		throws InvalidRequest
		{
			return (PreBillSelected)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		public boolean existsPreBillSelected() 
		{
			try{
				return getPreBillSelectedCount() > 0;
			} 
			catch(InvalidRequest ex)
			{
				return false;
			}
		}



		/**
		 * One selected document, holding its number, a tipo code and its optimistLock value at
		 * offsets 0, 1 and 2.
		 */
		public static class PreBillSelected extends ExchangeStructure3 {
	
			private int nInitialSimpleDefinition;

			protected PreBillSelected(String strName, boolean bRepeatable, boolean bMandatory) {
				super (strName, bRepeatable, bMandatory);
			
			ExchangeVariable []simpleDefinitions= new ExchangeVariable[]{
			new ExchangeVariable_Long(
					"n_Prefacturas",
					"NPREFacturas seleccionada",
					true),

					new ExchangeVariable_Long(
							"tipo",
							"Indica qué tipo de documento se ha seleccionado 1-prefactura, 2-compromiso, 3-precargo"),

			new ExchangeVariable_Long(
					"optimistLock",
					"optimistLock",
					true)
			};

				nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
			}
			
			/**
			 * The repeatable flag is true here, as for BillSelected, so the enclosing list reads
			 * these items by count and index.
			 */
			public PreBillSelected() {
				this("preBillSelected", true, false);
				writeArranger (new StructureArrangerNudeImpl2(this));
			}
	
			public long getNPrefacturas()
			throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
			}

			public boolean existsNPrefacturas() {
				try {
					getNPrefacturas();
					return true;
				} catch(InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * tipo is the only field in this item that is read with false and returned boxed, so
			 * existsTipo also tests the result for null.
			 */
			public Long getTipo()
			throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsTipo() {
				try {
					return getTipo()!=null;
				} catch(InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Offset 2, because tipo sits between the document number and optimistLock in the
			 * definition array.
			 */
			public long getOptimistLock()
			throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true);
			}

			public boolean existsOptimistLock() {
				try {
					getOptimistLock();
					return true;
				} catch(InvalidRequest ex) {
					return false;
				}
			}
		}


	}
}
