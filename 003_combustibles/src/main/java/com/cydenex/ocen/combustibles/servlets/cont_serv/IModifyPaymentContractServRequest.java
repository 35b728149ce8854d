/*
 * Describes the input of a request that modifies a service contract's payment data, as a tree of
 * nested ExchangeStructure classes whose leaves are typed ExchangeVariable field definitions. Each
 * structure's constructor lists its children in a fixed array, appends the array to the base class
 * and keeps the start index it returns. Each getter reads a child at that start index plus a fixed
 * offset, so getter offsets and array order must change together. Single sections are read as
 * instance 0, while list classes expose a count and read entries by index. Every getter declares
 * InvalidRequest, raised by the base-class read calls it wraps.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request contract for this operation: it adds the IValidable type to Request and declares one
 * getter per top-level section, with the same names and return types as the getters of
 * __ModifyPaymentContractServ__ below.
 */
public interface IModifyPaymentContractServRequest extends Request, IValidable
{	public CencmbContServicios getCencmbContServicios() throws InvalidRequest;

	/**
	 * Payment section holding one scalar field and two lists of payment_concept entries, one of
	 * them named for deletions.
	 */
	public CencmbContservPagos getCencmbContservPagos() throws InvalidRequest;

	/**
	 * Concept section wrapping a single list of concept entries.
	 */
	public CencmbContservConceptos getCencmbContservConceptos() throws InvalidRequest;

	/**
	 * Currency section wrapping a currency list plus lists of bills and currencies named for
	 * deletion.
	 */
	public CencmbContservPagosMonedas getCencmbContservPagosMonedas() throws InvalidRequest;


    /**
     * Root structure named ModifyPaymentContractServ. It has no scalar fields, only the four
     * sections, whose positions among its complex definitions are fixed by the array order in the
     * protected constructor.
     */
    static class __ModifyPaymentContractServ__ extends ExchangeStructure
	{	private int nInitialComplexDefinition;

		/*internal*/protected __ModifyPaymentContractServ__(String strName, boolean bRepeatable, boolean bMandatory)
		{	super(strName, bMandatory, bRepeatable);
			// The order of this array sets the getter offsets: 0 contract header, 1 payments, 2
			// concepts, 3 currencies. This constructor takes repeatable before mandatory and swaps
			// them for the base call, so callers pass them in this constructor's order, not the
			// base's.
			ExchangeStructure[] arrayComplexDefinitions = 
			{	new CencmbContServicios(),
				new CencmbContservPagos(),
				new CencmbContservConceptos(),
				new CencmbContservPagosMonedas()
			};
			// appendComplexDefinitions returns the index where this array begins among the
			// structure's complex definitions, and every getter adds its offset to this stored
			// value.
			nInitialComplexDefinition = appendComplexDefinitions(arrayComplexDefinitions);
		} // fin ModifyPaymentContractServ

		/**
		 * Public entry point: builds the root as neither repeatable nor mandatory through the
		 * protected constructor, which appends all four sections first. Only after that is a
		 * StructureArrangerNudeImpl bound to the finished structure.
		 */
		public __ModifyPaymentContractServ__()
		{	this(/*nombre*/"ModifyPaymentContractServ", /*repetitivo*/false, /*obligatorio*/false);
			writeArranger(new StructureArrangerNudeImpl(this));
		} // fin ModifyPaymentContractServ (constructor por defecto)

		/**
		 * Reads instance 0 of child start + 0. The section is built as not repeatable, so a single
		 * instance is expected and no index parameter is offered.
		 */
		public CencmbContServicios getCencmbContServicios() throws InvalidRequest
		{	return (CencmbContServicios)(CencmbContServicios)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		} // fin getCencmbContServicios

		/**
		 * Child start + 1, the second entry in the constructor array; reads instance 0 as with
		 * every section getter here.
		 */
		public CencmbContservPagos getCencmbContservPagos() throws InvalidRequest
		{	return (CencmbContservPagos)(CencmbContservPagos)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
		} // fin getCencmbContservPagos

		/**
		 * Child start + 2; the returned section itself holds only a list, reached through
		 * getConceptsList.
		 */
		public CencmbContservConceptos getCencmbContservConceptos() throws InvalidRequest
		{	return (CencmbContservConceptos)(CencmbContservConceptos)readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0);
		} // fin getCencmbContservConceptos

		/**
		 * Child start + 3, the last of the four; moving an entry in the constructor array would
		 * make these offsets point at the wrong class and fail the cast.
		 */
		public CencmbContservPagosMonedas getCencmbContservPagosMonedas() throws InvalidRequest
		{	return (CencmbContservPagosMonedas)(CencmbContservPagosMonedas)readFinalStructureForRead(nInitialComplexDefinition+3).readInstance(0);
		} // fin getCencmbContservPagosMonedas
	} // fin __ModifyPaymentContractServ__


	/**
	 * Contract header section named cencmb_cont_servicios, with nine scalar fields and no
	 * children. Of these, only n_cont_servicios and optimist_lock are built with the mandatory
	 * flag set. The other seven use the constructors without that flag.
	 */
	static class CencmbContServicios extends ExchangeStructure
	{	private int nInitialSimpleDefinition;

		/*internal*/protected CencmbContServicios(String strName, boolean bRepeatable, boolean bMandatory)
		{	super(strName, bMandatory, bRepeatable);
			// Position in this array is the getter offset, 0 to 8. For example, fec_pago is third
			// and is read at start + 2, and optimist_lock is ninth and is read at start + 8.
			// fecha_segundo_pago is defined as a String variable, not a Date one, so its getter
			// returns text, unlike getFecPago.
			ExchangeVariable[] arraySimpleDefinitions = 
			{	new ExchangeVariable_Long("n_cont_servicios", "Identificativo del Contrato de Servicios", /*obligatorio*/true), // 0
				new ExchangeVariable_String("agrupacion_fac", "Agrupacion de facturacion"),
				new ExchangeVariable_Date("fec_pago", "Fecha de pago"),
				new ExchangeVariable_Long("porcen_primer_pago", "Porcentaje del primer pago"),
				new ExchangeVariable_String("fecha_segundo_pago", "Fecha segundo pago"),
				new ExchangeVariable_Long("ratio_carga", "Ratio de carga"),
				new ExchangeVariable_Long("ratio_descarga", "Ratio de descarga"),
				new ExchangeVariable_Long("ratio_demora", "ratio de demora"),
				new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla", /*obligatorio*/true) // 8
			};
			// Stores where these nine definitions begin inside the inherited simpleDefinitions
			// array, which the getters index.
			nInitialSimpleDefinition = appendSimpleDefinitions(arraySimpleDefinitions);
		} // fin CencmbContServicios

		/**
		 * Named cencmb_cont_servicios, not repeatable and not mandatory. The arranger is attached
		 * after the definitions are appended by the protected constructor.
		 */
		public CencmbContServicios()
		{	this(/*nombre*/"cencmb_cont_servicios", /*repetitivo*/false, /*obligatorio*/false);
			writeArranger(new StructureArrangerNudeImpl(this));
		} // fin CencmbContServicios (constructor por defecto)

		/**
		 * Each getter in this class passes false to readFieldValue and returns a boxed type cast
		 * from the Object result, except getOptimistLock at the end.
		 */
		public Long getNContServicios() throws InvalidRequest
		{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		} // fin getNContServicios

		public String getAgrupacionFac() throws InvalidRequest
		{	return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		} // fin getAgrupacionFac

		/**
		 * The value comes from an ExchangeVariable_Date definition and is returned as
		 * java.util.Date.
		 */
		public java.util.Date getFecPago() throws InvalidRequest
		{	return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		} // fin getFecPago

		public Long getPorcenPrimerPago() throws InvalidRequest
		{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
		} // fin getPorcenPrimerPago

		/**
		 * Returned as String because the definition at offset 4 is an ExchangeVariable_String,
		 * even though the name refers to a date.
		 */
		public String getFechaSegundoPago() throws InvalidRequest
		{	return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
		} // fin getFechaSegundoPago

		public Long getRatioCarga() throws InvalidRequest
		{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
		} // fin getRatioCarga

		public Long getRatioDescarga() throws InvalidRequest
		{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
		} // fin getRatioDescarga

		public Long getRatioDemora() throws InvalidRequest
		{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
		} // fin getRatioDemora

		/**
		 * Passes true to readFieldValue and returns primitive long, so the Long result is unboxed
		 * on return and the field must hold a value. The field is declared mandatory in the array
		 * above.
		 */
		public long getOptimistLock() throws InvalidRequest
		{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], true);
		} // fin getOptimistLock
	} // fin CencmbContServicios

		/**
		 * Payment section named cencmb_contserv_pagos. It mixes one scalar field with two list
		 * children, so it keeps separate start indices for simple and complex definitions.
		 */
		static class CencmbContservPagos extends ExchangeStructure
		{	private int nInitialSimpleDefinition;
			/**
			 * Start of this class's two list children among the complex definitions; kept apart
			 * from nInitialSimpleDefinition because the two kinds are appended to different
			 * collections.
			 */
			private int nInitialComplexDefinition;

			/*internal*/protected CencmbContservPagos(String strName, boolean bRepeatable, boolean bMandatory)
			{	super(strName, bMandatory, bRepeatable);
				// Single optional Long field, read by getInspeccionCarga at simple offset 0.
				ExchangeVariable[] arraySimpleDefinitions = 
				{	new ExchangeVariable_Long("inspeccion_carga", "Identificativo de Inspección a Carga")
					// fin arraySimpleDefinitions
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(arraySimpleDefinitions);
				// Offsets for the complex getters: 0 for PaymentConceptList, 1 for
				// PaymentConceptListDeleted. Each list class defines its own PaymentConcept with a
				// different field set.
				ExchangeStructure[] arrayComplexDefinitions = 
				{	new PaymentConceptList(),
					new PaymentConceptListDeleted()
				};
				nInitialComplexDefinition = appendComplexDefinitions(arrayComplexDefinitions);
			} // fin CencmbContservPagos

			/**
			 * Named cencmb_contserv_pagos, built neither repeatable nor mandatory, with the
			 * arranger attached after both appends ran.
			 */
			public CencmbContservPagos()
			{	this(/*nombre*/"cencmb_contserv_pagos", /*repetitivo*/false, /*obligatorio*/false);
				writeArranger(new StructureArrangerNudeImpl(this));
			} // fin CencmbContservPagos (constructor por defecto)

			/**
			 * Returns instance 0 of the list wrapper; the individual entries are then reached
			 * through its count and indexed getter.
			 */
			public PaymentConceptList getPaymentConceptList() throws InvalidRequest
			{	return (PaymentConceptList)(PaymentConceptList)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
			} // fin getPaymentConceptList

			/**
			 * Same pattern at complex offset 1. The returned wrapper yields the two-field deletion
			 * entries, not the full PaymentConcept.
			 */
			public PaymentConceptListDeleted getPaymentConceptListDeleted() throws InvalidRequest
			{	return (PaymentConceptListDeleted)(PaymentConceptListDeleted)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
			} // fin getPaymentConceptListDeleted

			/**
			 * Reads from the simple definitions, not the complex ones, so it uses
			 * nInitialSimpleDefinition.
			 */
			public Long getInspeccionCarga() throws InvalidRequest
			{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
			} // fin getInspeccionCarga

			 /**
			  * List wrapper named payment_concept_list, built with the repeatable flag set. Its
			  * one child is the eight-field PaymentConcept declared inside it, reached by count
			  * and index.
			  */
			 static public class PaymentConceptList extends ExchangeStructure
			{	private int nInitialComplexDefinition;

				/*internal*/protected PaymentConceptList(String strName, boolean bRepeatable, boolean bMandatory)
				{	super(strName, bMandatory, bRepeatable);
					ExchangeStructure[] arrayComplexDefinitions = 
					{	new PaymentConcept()
						// fin arrayComplexDefinitions
					};
					nInitialComplexDefinition = appendComplexDefinitions(arrayComplexDefinitions);
				} // fin PaymentConceptList

				public PaymentConceptList()
				{	this(/*nombre*/"payment_concept_list", /*repetitivo*/true, /*obligatorio*/false);
					writeArranger(new StructureArrangerNudeImpl(this));
				} // fin PaymentConceptList (constructor por defecto)

				/**
				 * Number of payment_concept instances under child start + 0. Iterate n from 0
				 * while n is below this count when calling getPaymentConcept.
				 */
				public int getPaymentConceptCount() throws InvalidRequest
				{	return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
				} // fin getPaymentConceptCount

				/**
				 * Reads entry n of the same child. Unlike the section getters, the index comes
				 * from the caller.
				 */
				public PaymentConcept getPaymentConcept(int n) throws InvalidRequest
				{	return (PaymentConcept)(PaymentConcept)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
				} // fin getPaymentConcept

				 /**
				  * Entry named payment_concept, built as mandatory and not repeatable. It carries
				  * the payment id, lock, grouping, completion and split flags, the linked concept
				  * id, a payment condition code and an action string.
				  */
				 static public class PaymentConcept extends ExchangeStructure
				{	private int nInitialSimpleDefinition;

					/*internal*/protected PaymentConcept(String strName, boolean bRepeatable, boolean bMandatory)
					{	super(strName, bMandatory, bRepeatable);
						// Offsets 0 to 7 follow this order. For example, n_contserv_conceptos is
						// fifth and is read at start + 4, and action is last and is read at start
						// + 7. Only completo_pagos, n_contserv_conceptos and action are built as
						// mandatory.
						ExchangeVariable[] arraySimpleDefinitions = 
						{	new ExchangeVariable_Long("n_contserv_pagos", "Identificativo del pago"), // 0
							new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla"),
							new ExchangeVariable_String("per_agrup_pagos", "Agrupación de entregas"),
							new ExchangeVariable_Long("completo_pagos", "Si se ha completado el detalle de pagos para el concepto", /*obligatorio*/true),
							new ExchangeVariable_Long("n_contserv_conceptos", "Identificativo del concepto", /*obligatorio*/true),
							new ExchangeVariable_Long("pago_fraccionado", "Indicador de pago fraccionado"),
							new ExchangeVariable_String("cod_condicion_pago", "Identificativo de la condición de pago"),
							new ExchangeVariable_String("action", "", /*obligatorio*/true) // 7
						};
						nInitialSimpleDefinition = appendSimpleDefinitions(arraySimpleDefinitions);
					} // fin PaymentConcept

					/**
					 * Named payment_concept. The same element name is used by the deletion list's
					 * entry class, which defines only two fields.
					 */
					public PaymentConcept()
					{	this(/*nombre*/"payment_concept", /*repetitivo*/false, /*obligatorio*/true);
						writeArranger(new StructureArrangerNudeImpl(this));
					} // fin PaymentConcept (constructor por defecto)

					public Long getNContservPagos() throws InvalidRequest
					{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
					} // fin getNContservPagos

					/**
					 * Passes true and unboxes to primitive long, unlike the other seven getters,
					 * so this one needs optimist_lock to hold a value when called.
					 */
					public long getOptimistLock() throws InvalidRequest
					{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], true);
					} // fin getOptimistLock

					public String getPerAgrupPagos() throws InvalidRequest
					{	return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
					} // fin getPerAgrupPagos

					/**
					 * Returned as a Long, not a boolean, because the definition at offset 3 is an
					 * ExchangeVariable_Long.
					 */
					public Long getCompletoPagos() throws InvalidRequest
					{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
					} // fin getCompletoPagos

					public Long getNContservConceptos() throws InvalidRequest
					{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
					} // fin getNContservConceptos

					public Long getPagoFraccionado() throws InvalidRequest
					{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
					} // fin getPagoFraccionado

					public String getCodCondicionPago() throws InvalidRequest
					{	return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
					} // fin getCodCondicionPago

					/**
					 * Returns the action text as received; nothing in this class checks or maps
					 * its value.
					 */
					public String getAction() throws InvalidRequest
					{	return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
					} // fin getAction
				} // fin PaymentConcept
			} // fin PaymentConceptList

			 /**
			  * Deletion list named payment_concept_list_deleted, also built as repeatable. Its
			  * entries carry only the payment id and its optimist lock.
			  */
			 static public class PaymentConceptListDeleted extends ExchangeStructure
			{	private int nInitialComplexDefinition;

				/*internal*/protected PaymentConceptListDeleted(String strName, boolean bRepeatable, boolean bMandatory)
				{	super(strName, bMandatory, bRepeatable);
					// Within this class, new PaymentConcept() resolves by Java member-class
					// scoping to PaymentConceptListDeleted.PaymentConcept, the two-field class
					// below, not the one in PaymentConceptList.
					ExchangeStructure[] arrayComplexDefinitions = 
					{	new PaymentConcept()
						// fin arrayComplexDefinitions
					};
					nInitialComplexDefinition = appendComplexDefinitions(arrayComplexDefinitions);
				} // fin PaymentConceptListDeleted

				public PaymentConceptListDeleted()
				{	this(/*nombre*/"payment_concept_list_deleted", /*repetitivo*/true, /*obligatorio*/false);
					writeArranger(new StructureArrangerNudeImpl(this));
				} // fin PaymentConceptListDeleted (constructor por defecto)

				/**
				 * Count of deletion entries under child start + 0; it bounds the index passed to
				 * getPaymentConcept below.
				 */
				public int getPaymentConceptCount() throws InvalidRequest
				{	return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
				} // fin getPaymentConceptCount

				/**
				 * Returns this class's own two-field PaymentConcept, so callers cannot reach
				 * fields such as action on deletion entries.
				 */
				public PaymentConcept getPaymentConcept(int n) throws InvalidRequest
				{	return (PaymentConcept)(PaymentConcept)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
				} // fin getPaymentConcept

				 /**
				  * Two-field entry also named payment_concept. Neither field is built as mandatory
				  * here.
				  */
				 static public class PaymentConcept extends ExchangeStructure
				{	private int nInitialSimpleDefinition;

					/*internal*/protected PaymentConcept(String strName, boolean bRepeatable, boolean bMandatory)
					{	super(strName, bMandatory, bRepeatable);
						// Offset 0 is n_contserv_pagos and offset 1 is optimist_lock, matching the
						// two getters below.
						ExchangeVariable[] arraySimpleDefinitions = 
						{	new ExchangeVariable_Long("n_contserv_pagos", "Identificativo del pago"), // 0
							new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla") // 1
							// fin arraySimpleDefinitions
						};
						nInitialSimpleDefinition = appendSimpleDefinitions(arraySimpleDefinitions);
					} // fin PaymentConcept

					public PaymentConcept()
					{	this(/*nombre*/"payment_concept", /*repetitivo*/false, /*obligatorio*/true);
						writeArranger(new StructureArrangerNudeImpl(this));
					} // fin PaymentConcept (constructor por defecto)

					public Long getNContservPagos() throws InvalidRequest
					{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
					} // fin getNContservPagos

					/**
					 * Unboxes to primitive long after passing true, so the lock must be present
					 * when this is called, even though its definition above is not flagged
					 * mandatory.
					 */
					public long getOptimistLock() throws InvalidRequest
					{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], true);
					} // fin getOptimistLock
				} // fin PaymentConcept
			} // fin PaymentConceptListDeleted
	} // fin CencmbContservPagos


	/**
	 * Concept section named cencmb_contserv_conceptos. It has no scalar fields and wraps a single
	 * ConceptsList, read as instance 0 at complex offset 0.
	 */
	static class CencmbContservConceptos extends ExchangeStructure
	{	private int nInitialComplexDefinition;

		/*internal*/protected CencmbContservConceptos(String strName, boolean bRepeatable, boolean bMandatory)
		{	super(strName, bMandatory, bRepeatable);
			// One-element array, so getConceptsList always reads offset 0 from the stored start.
			ExchangeStructure[] arrayComplexDefinitions = 
			{	new ConceptsList()
				// fin arrayComplexDefinitions
			};
			nInitialComplexDefinition = appendComplexDefinitions(arrayComplexDefinitions);
		} // fin CencmbContservConceptos

		public CencmbContservConceptos()
		{	this(/*nombre*/"cencmb_contserv_conceptos", /*repetitivo*/false, /*obligatorio*/false);
			writeArranger(new StructureArrangerNudeImpl(this));
		} // fin CencmbContservConceptos (constructor por defecto)

		public ConceptsList getConceptsList() throws InvalidRequest
		{	return (ConceptsList)(ConceptsList)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		} // fin getConceptsList

		 /**
		  * List wrapper named concepts_list, built as repeatable, holding concept entries reached
		  * by count and index.
		  */
		 static public class ConceptsList extends ExchangeStructure
		{	private int nInitialComplexDefinition;

			/*internal*/protected ConceptsList(String strName, boolean bRepeatable, boolean bMandatory)
			{	super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] arrayComplexDefinitions = 
				{	new Concept()
					// fin arrayComplexDefinitions
				};
				nInitialComplexDefinition = appendComplexDefinitions(arrayComplexDefinitions);
			} // fin ConceptsList

			public ConceptsList()
			{	this(/*nombre*/"concepts_list", /*repetitivo*/true, /*obligatorio*/false);
				writeArranger(new StructureArrangerNudeImpl(this));
			} // fin ConceptsList (constructor por defecto)

			/**
			 * Number of concept instances; use it as the bound for getConcept(n).
			 */
			public int getConceptCount() throws InvalidRequest
			{	return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
			} // fin getConceptCount

			public Concept getConcept(int n) throws InvalidRequest
			{	return (Concept)(Concept)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
			} // fin getConcept

			 /**
			  * Entry named concept with ten fields, none built as mandatory. It holds billing type
			  * and application codes, band limits and penalty, two formula codes and a fixed
			  * amount.
			  */
			 static public class Concept extends ExchangeStructure
			{	private int nInitialSimpleDefinition;

				/*internal*/protected Concept(String strName, boolean bRepeatable, boolean bMandatory)
				{	super(strName, bMandatory, bRepeatable);
					// Offsets 0 to 9 follow this order. For example, valor is ninth and is read at
					// start + 8, and cod_for_fecha_ent is tenth and is read at start + 9. The band
					// and valor entries are ExchangeVariable_Double, so their getters return
					// Double.
					ExchangeVariable[] arraySimpleDefinitions = 
					{	new ExchangeVariable_Long("n_contserv_conceptos", "Identificativo del concepto"), // 0
						new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla"),
						new ExchangeVariable_String("tipo_facturacion", "Tipo facturacion"),
						new ExchangeVariable_String("aplicacion_fac", "Aplicación facturacion"),
						new ExchangeVariable_Double("banda_max", "Banda maxima"),
						new ExchangeVariable_Double("banda_min", "Banda minima"),
						new ExchangeVariable_Double("penaliza_banda", "Penaliza fuera banda max"),
						new ExchangeVariable_Long("cod_for_cantidad_var", "Codigo de formula para tipo de facturacion por cantidad variable"),
						new ExchangeVariable_Double("valor", "Cantidad fija a facturar"),
						new ExchangeVariable_Long("cod_for_fecha_ent", "Codigo de formula para fecha de entrega") // 9
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(arraySimpleDefinitions);
				} // fin Concept

				/**
				 * Named concept, built as mandatory and not repeatable, with the arranger attached
				 * after the ten definitions were appended.
				 */
				public Concept()
				{	this(/*nombre*/"concept", /*repetitivo*/false, /*obligatorio*/true);
					writeArranger(new StructureArrangerNudeImpl(this));
				} // fin Concept (constructor por defecto)

				public Long getNContservConceptos() throws InvalidRequest
				{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
				} // fin getNContservConceptos

				/**
				 * The only getter here that passes true and returns primitive long, so
				 * optimist_lock must hold a value when it is called.
				 */
				public long getOptimistLock() throws InvalidRequest
				{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], true);
				} // fin getOptimistLock

				public String getTipoFacturacion() throws InvalidRequest
				{	return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
				} // fin getTipoFacturacion

				public String getAplicacionFac() throws InvalidRequest
				{	return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
				} // fin getAplicacionFac

				/**
				 * Band limits and the penalty are read at offsets 4, 5 and 6 as Double. The class
				 * does not compare them, for example to check that the minimum is below the
				 * maximum.
				 */
				public Double getBandaMax() throws InvalidRequest
				{	return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
				} // fin getBandaMax

				public Double getBandaMin() throws InvalidRequest
				{	return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
				} // fin getBandaMin

				public Double getPenalizaBanda() throws InvalidRequest
				{	return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
				} // fin getPenalizaBanda

				public Long getCodForCantidadVar() throws InvalidRequest
				{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
				} // fin getCodForCantidadVar

				public Double getValor() throws InvalidRequest
				{	return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
				} // fin getValor

				public Long getCodForFechaEnt() throws InvalidRequest
				{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false);
				} // fin getCodForFechaEnt
			} // fin Concept
		} // fin ConceptsList
	} // fin CencmbContservConceptos


	/**
	 * Currency section named cencmb_contserv_pagos_monedas, wrapping three lists. The currency
	 * list is read at complex start + 0, deleted bills at + 1 and deleted currencies at + 2.
	 */
	static class CencmbContservPagosMonedas extends ExchangeStructure
	{	private int nInitialComplexDefinition;

		/*internal*/protected CencmbContservPagosMonedas(String strName, boolean bRepeatable, boolean bMandatory)
		{	super(strName, bMandatory, bRepeatable);
			// Array order sets the three getter offsets below. CurrencyList and
			// CurrencyListDeleted each declare their own Currency class.
			ExchangeStructure[] arrayComplexDefinitions = 
			{	new CurrencyList(),
				new BillListDeleted(),
				new CurrencyListDeleted()
			};
			nInitialComplexDefinition = appendComplexDefinitions(arrayComplexDefinitions);
		} // fin CencmbContservPagosMonedas

		public CencmbContservPagosMonedas()
		{	this(/*nombre*/"cencmb_contserv_pagos_monedas", /*repetitivo*/false, /*obligatorio*/false);
			writeArranger(new StructureArrangerNudeImpl(this));
		} // fin CencmbContservPagosMonedas (constructor por defecto)

		public CurrencyList getCurrencyList() throws InvalidRequest
		{	return (CurrencyList)(CurrencyList)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		} // fin getCurrencyList

		public BillListDeleted getBillListDeleted() throws InvalidRequest
		{	return (BillListDeleted)(BillListDeleted)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
		} // fin getBillListDeleted

		public CurrencyListDeleted getCurrencyListDeleted() throws InvalidRequest
		{	return (CurrencyListDeleted)(CurrencyListDeleted)readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0);
		} // fin getCurrencyListDeleted

		 /**
		  * List wrapper named currency_list, built as repeatable. Its entries are the
		  * fourteen-field Currency class declared inside it.
		  */
		 static public class CurrencyList extends ExchangeStructure
		{	private int nInitialComplexDefinition;

			/*internal*/protected CurrencyList(String strName, boolean bRepeatable, boolean bMandatory)
			{	super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] arrayComplexDefinitions = 
				{	new Currency()
					// fin arrayComplexDefinitions
				};
				nInitialComplexDefinition = appendComplexDefinitions(arrayComplexDefinitions);
			} // fin CurrencyList

			public CurrencyList()
			{	this(/*nombre*/"currency_list", /*repetitivo*/true, /*obligatorio*/false);
				writeArranger(new StructureArrangerNudeImpl(this));
			} // fin CurrencyList (constructor por defecto)

			/**
			 * Number of currency entries; use it as the bound for getCurrency(n).
			 */
			public int getCurrencyCount() throws InvalidRequest
			{	return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
			} // fin getCurrencyCount

			public Currency getCurrency(int n) throws InvalidRequest
			{	return (Currency)(Currency)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
			} // fin getCurrency

			 /**
			  * Entry named currency. It holds fields for a currency record
			  * (n_contserv_pagos_monedas, n_moneda, porcentaje_moneda, optimist_lock_moneda) and a
			  * bill record (n_contserv_mon_facturas, payment type, periods, porcentaje_factura,
			  * optimist_lock_factura), each with its own lock.
			  */
			 static public class Currency extends ExchangeStructure
			{	private int nInitialSimpleDefinition;

				/*internal*/protected Currency(String strName, boolean bRepeatable, boolean bMandatory)
				{	super(strName, bMandatory, bRepeatable);
					// Offsets 0 to 13 follow this order, with optimist_lock_moneda at start + 3
					// and optimist_lock_factura at start + 9. Eight fields are built as mandatory:
					// n_contserv_conceptos, n_moneda, action, porcentaje_moneda, cod_tipo_pago,
					// num_periodos, porcentaje_factura and cod_tipo_periodo. Neither lock is among
					// them.
					ExchangeVariable[] arraySimpleDefinitions = 
					{	new ExchangeVariable_Long("n_contserv_pagos_monedas", "Identificativo del pago"), // 0
						new ExchangeVariable_Long("n_contserv_pagos", "Identificativo del pago"),
						new ExchangeVariable_Long("n_contserv_conceptos", "Identificativo del concepto", /*obligatorio*/true),
						new ExchangeVariable_Long("optimist_lock_moneda", "Optimist Lock de la tabla de monedas"),
						new ExchangeVariable_Long("n_moneda", "Identificativo de la moneda", /*obligatorio*/true),
						new ExchangeVariable_String("action", "", /*obligatorio*/true),
						new ExchangeVariable_Double("porcentaje_moneda", "Porcentaje asociado a la moneda", /*obligatorio*/true),
						new ExchangeVariable_Long("n_contserv_mon_facturas", "Identificativo de la moneda"), // 7
						new ExchangeVariable_String("cod_tipo_pago", "Tipo de pago", /*obligatorio*/true),
						new ExchangeVariable_Long("optimist_lock_factura", "Optimist Lock de la tabla de facturas"),
						new ExchangeVariable_Long("num_periodos", "Número de periodos", /*obligatorio*/true),
						new ExchangeVariable_Double("porcentaje_factura", "Porcentaje asociado a la factura", /*obligatorio*/true),
						new ExchangeVariable_String("cod_tipo_periodo", "Tipo de periodo", /*obligatorio*/true),
						new ExchangeVariable_String("cod_condicion_pago", "Identificativo de la condición de pago") // 13
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(arraySimpleDefinitions);
				} // fin Currency

				public Currency()
				{	this(/*nombre*/"currency", /*repetitivo*/false, /*obligatorio*/true);
					writeArranger(new StructureArrangerNudeImpl(this));
				} // fin Currency (constructor por defecto)

				public Long getNContservPagosMonedas() throws InvalidRequest
				{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
				} // fin getNContservPagosMonedas

				public Long getNContservPagos() throws InvalidRequest
				{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
				} // fin getNContservPagos

				public Long getNContservConceptos() throws InvalidRequest
				{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
				} // fin getNContservConceptos

				/**
				 * Passes true and unboxes to primitive long, so optimist_lock_moneda must hold a
				 * value before this is called.
				 */
				public long getOptimistLockMoneda() throws InvalidRequest
				{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], true);
				} // fin getOptimistLockMoneda

				public Long getNMoneda() throws InvalidRequest
				{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
				} // fin getNMoneda

				public String getAction() throws InvalidRequest
				{	return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
				} // fin getAction

				public Double getPorcentajeMoneda() throws InvalidRequest
				{	return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
				} // fin getPorcentajeMoneda

				/**
				 * Offset 7 is the bill-record id, despite its description text, which is the same
				 * as that of n_moneda.
				 */
				public Long getNContservMonFacturas() throws InvalidRequest
				{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
				} // fin getNContservMonFacturas

				public String getCodTipoPago() throws InvalidRequest
				{	return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
				} // fin getCodTipoPago

				/**
				 * Same unboxing rule as getOptimistLockMoneda, applied to the bill lock at offset
				 * 9.
				 */
				public long getOptimistLockFactura() throws InvalidRequest
				{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], true);
				} // fin getOptimistLockFactura

				/**
				 * Returned as Long because num_periodos is an ExchangeVariable_Long; the class
				 * does not check its range.
				 */
				public Long getNumPeriodos() throws InvalidRequest
				{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false);
				} // fin getNumPeriodos

				public Double getPorcentajeFactura() throws InvalidRequest
				{	return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false);
				} // fin getPorcentajeFactura

				public String getCodTipoPeriodo() throws InvalidRequest
				{	return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false);
				} // fin getCodTipoPeriodo

				public String getCodCondicionPago() throws InvalidRequest
				{	return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13], false);
				} // fin getCodCondicionPago
			} // fin Currency
		} // fin CurrencyList

		 /**
		  * Deletion list named bill_list_deleted, built as repeatable, whose entries identify one
		  * bill row and its lock.
		  */
		 static public class BillListDeleted extends ExchangeStructure
		{	private int nInitialComplexDefinition;

			/*internal*/protected BillListDeleted(String strName, boolean bRepeatable, boolean bMandatory)
			{	super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] arrayComplexDefinitions = 
				{	new Bill()
					// fin arrayComplexDefinitions
				};
				nInitialComplexDefinition = appendComplexDefinitions(arrayComplexDefinitions);
			} // fin BillListDeleted

			public BillListDeleted()
			{	this(/*nombre*/"bill_list_deleted", /*repetitivo*/true, /*obligatorio*/false);
				writeArranger(new StructureArrangerNudeImpl(this));
			} // fin BillListDeleted (constructor por defecto)

			/**
			 * Number of bill entries; use it as the bound for getBill(n).
			 */
			public int getBillCount() throws InvalidRequest
			{	return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
			} // fin getBillCount

			public Bill getBill(int n) throws InvalidRequest
			{	return (Bill)(Bill)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
			} // fin getBill

			 /**
			  * Entry named bill with two fields, both built as mandatory: n_contserv_mon_facturas
			  * at offset 0 and optimist_lock at offset 1.
			  */
			 static public class Bill extends ExchangeStructure
			{	private int nInitialSimpleDefinition;

				/*internal*/protected Bill(String strName, boolean bRepeatable, boolean bMandatory)
				{	super(strName, bMandatory, bRepeatable);
					ExchangeVariable[] arraySimpleDefinitions = 
					{	new ExchangeVariable_Long("n_contserv_mon_facturas", "Identificativo de la factura a eliminar", /*obligatorio*/true), // 0
						new ExchangeVariable_Long("optimist_lock", "Optimist Lock del registro", /*obligatorio*/true) // 1
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(arraySimpleDefinitions);
				} // fin Bill

				public Bill()
				{	this(/*nombre*/"bill", /*repetitivo*/false, /*obligatorio*/true);
					writeArranger(new StructureArrangerNudeImpl(this));
				} // fin Bill (constructor por defecto)

				public Long getNContservMonFacturas() throws InvalidRequest
				{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
				} // fin getNContservMonFacturas

				/**
				 * Unboxes to primitive long; the field is declared mandatory in this class's
				 * array.
				 */
				public long getOptimistLock() throws InvalidRequest
				{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], true);
				} // fin getOptimistLock
			} // fin Bill
		} // fin BillListDeleted

		 /**
		  * Deletion list named currency_list_deleted. Its entries hold only the currency-record id
		  * and lock, not the fourteen fields of CurrencyList.Currency.
		  */
		 static public class CurrencyListDeleted extends ExchangeStructure
		{	private int nInitialComplexDefinition;

			/*internal*/protected CurrencyListDeleted(String strName, boolean bRepeatable, boolean bMandatory)
			{	super(strName, bMandatory, bRepeatable);
				// Within this class, new Currency() resolves by member-class scoping to
				// CurrencyListDeleted.Currency, the two-field class below.
				ExchangeStructure[] arrayComplexDefinitions = 
				{	new Currency()
					// fin arrayComplexDefinitions
				};
				nInitialComplexDefinition = appendComplexDefinitions(arrayComplexDefinitions);
			} // fin CurrencyListDeleted

			public CurrencyListDeleted()
			{	this(/*nombre*/"currency_list_deleted", /*repetitivo*/true, /*obligatorio*/false);
				writeArranger(new StructureArrangerNudeImpl(this));
			} // fin CurrencyListDeleted (constructor por defecto)

			/**
			 * Count of currency deletion entries; use it as the bound for getCurrency(n).
			 */
			public int getCurrencyCount() throws InvalidRequest
			{	return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
			} // fin getCurrencyCount

			public Currency getCurrency(int n) throws InvalidRequest
			{	return (Currency)(Currency)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
			} // fin getCurrency

			 /**
			  * Entry named currency, the same element name as the full currency entry. Both of its
			  * fields are built as mandatory.
			  */
			 static public class Currency extends ExchangeStructure
			{	private int nInitialSimpleDefinition;

				/*internal*/protected Currency(String strName, boolean bRepeatable, boolean bMandatory)
				{	super(strName, bMandatory, bRepeatable);
					ExchangeVariable[] arraySimpleDefinitions = 
					{	new ExchangeVariable_Long("n_contserv_pagos_monedas", "Idenficativo de la divisa a eliminar", /*obligatorio*/true), // 0
						new ExchangeVariable_Long("optimist_lock", "Optimist Lock del registro", /*obligatorio*/true) // 1
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(arraySimpleDefinitions);
				} // fin Currency

				public Currency()
				{	this(/*nombre*/"currency", /*repetitivo*/false, /*obligatorio*/true);
					writeArranger(new StructureArrangerNudeImpl(this));
				} // fin Currency (constructor por defecto)

				public Long getNContservPagosMonedas() throws InvalidRequest
				{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
				} // fin getNContservPagosMonedas

				/**
				 * Passes true and unboxes to primitive long. The field is declared mandatory in
				 * this class's array.
				 */
				public long getOptimistLock() throws InvalidRequest
				{	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], true);
				} // fin getOptimistLock
			} // fin Currency
		} // fin CurrencyListDeleted
	} // fin CencmbContservPagosMonedas
}
