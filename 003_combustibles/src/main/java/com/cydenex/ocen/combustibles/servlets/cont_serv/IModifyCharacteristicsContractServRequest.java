/*
 * Defines how a request to modify a service contract's characteristics is read, as a tree of
 * exchange structures. The root holds three scalar fields and six list structures, and each list
 * holds one repeatable element type with its own scalar fields. Each constructor registers its
 * definitions through appendSimpleDefinitions, appendComplexDefinitions or both, and keeps the
 * returned int as a base offset. Each getter then reads at that base plus a fixed position, so the
 * order of entries in the constructor array and the getter indexes must stay in step. A caller
 * takes a list from the root, asks it for its element count, fetches each element by index and
 * reads the element's typed getters, any of which may throw InvalidRequest.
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

import java.util.Date;

/**
 * Request contract for this operation, also validable; its nine getters match, one for one, the
 * getters of the nested root structure below, with the same names and return types.
 */
public interface IModifyCharacteristicsContractServRequest
	extends Request, IValidable
{
	/**
	 * Lists come back as the list structure itself; the caller then reaches the repeated elements
	 * through that list's count and indexed getters.
	 */
	public AlmacList getAlmacList()
		throws InvalidRequest;

	public DeliveryList getDeliveryList()
		throws InvalidRequest;

	public DetailList getDetailList()
		throws InvalidRequest;

	public DetailListDelete getDetailListDelete()
		throws InvalidRequest;

	public DeliveryListDelete getDeliveryListDelete()
		throws InvalidRequest;

	public PlanchaList getPlanchaList()
		throws InvalidRequest;

	/**
	 * The three scalar getters return the root's own fields, typed String, Long and String.
	 */
	public String getTipoAlmacen()
		throws InvalidRequest;

	public Long getNContServicios()
		throws InvalidRequest;

	public String getTipoContrato()
		throws InvalidRequest;

	/**
	 * Root structure, wire name modifyCharacteristicsContractServ, holding three scalar fields and
	 * six list slots. Like every class declared inside an interface, it is implicitly public and
	 * static.
	 */
	class __ModifyCharacteristicsContractServ__
		extends ExchangeStructure
	{
		/**
		 * Base index returned by appendSimpleDefinitions; the three scalar getters add 0, 1 or 2
		 * to it.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base index returned by appendComplexDefinitions; the six list getters add 0 to 5 to it.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Builds the field layout only and attaches no arranger; the public constructor attaches
		 * one after this returns, so code that calls this constructor directly gets none from it.
		 */
		protected __ModifyCharacteristicsContractServ__ (String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Has to be the first statement, so the superclass is set up before any definition is
			// appended.
			super(strName, bMandatory, bRepeatable);

			// Array order is the contract: tipo_almacen is at position 0, n_cont_servicios at 1
			// and tipo_contrato at 2, matching the offsets used by getTipoAlmacen,
			// getNContServicios and getTipoContrato. All three pass a third argument true.
			final ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String("tipo_almacen", "Todos los almacenes o los seleccionados", true),
				new ExchangeVariable_Long("n_cont_servicios", "Clave primaria del contrato", true),
				new ExchangeVariable_String("tipo_contrato", "", true)
			};

			// Keep the returned value: the getters index the simpleDefinitions field at this base,
			// not this local array, which is out of scope in them, so a different base would shift
			// every scalar read.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			// Each list is built with its own no-argument constructor, so it arrives with its wire
			// name and arranger already set. The order fixes the offsets: DetailList is third and
			// is read at nInitialComplexDefinition + 2.
			final ExchangeStructure[] complexDefinitions =
			{
				new AlmacList(),
				new DeliveryList(),
				new DetailList(),
				new DetailListDelete(),
				new DeliveryListDelete(),
				new PlanchaList()
			};

			// Same base-offset scheme as for the scalars; inserting a structure ahead of
			// PlanchaList without renumbering would hand getPlanchaList a different structure
			// under its cast.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Public entry point: supplies the wire name and the flags false and false, then attaches
		 * the arranger once the delegated constructor has registered every definition.
		 */
		public __ModifyCharacteristicsContractServ__()
		{
			this("modifyCharacteristicsContractServ", false, false);

			// writeArranger cannot run before this(...), since a delegating constructor call must
			// be the first statement, so the arranger is always given the structure with all its
			// definitions already appended.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Reads slot 0 as instance 0: the list itself is read as one instance, while its repeated
		 * elements are reached through the list's own count and indexed getters.
		 */
		public AlmacList getAlmacList()
			throws InvalidRequest
		{
			return (AlmacList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public DeliveryList getDeliveryList()
			throws InvalidRequest
		{
			return (DeliveryList) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}

		public DetailList getDetailList()
			throws InvalidRequest
		{
			return (DetailList) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
		}

		public DetailListDelete getDetailListDelete()
			throws InvalidRequest
		{
			return (DetailListDelete) readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
		}

		public DeliveryListDelete getDeliveryListDelete()
			throws InvalidRequest
		{
			return (DeliveryListDelete) readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0);
		}

		public PlanchaList getPlanchaList()
			throws InvalidRequest
		{
			// Offset 5 is the last complex slot, the sixth structure appended in the constructor.
			return (PlanchaList) readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0);
		}

		/**
		 * Scalar getters cast what readFieldValue returns to the Java type of the variable at that
		 * position; position 0 is an ExchangeVariable_String, so the String cast has to change
		 * along with it.
		 */
		public String getTipoAlmacen()
			throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public Long getNContServicios()
			throws InvalidRequest
		{
			// Position 1 is the ExchangeVariable_Long n_cont_servicios, hence the Long cast.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public String getTipoContrato()
			throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
	}

	/**
	 * Wrapper named almacList; it holds no scalars, only one complex slot for the repeated Almac
	 * element.
	 */
	class AlmacList
		extends ExchangeStructure
	{
		/**
		 * Base returned by appendComplexDefinitions; only slot 0 exists, so both getters add 0.
		 */
		private int nInitialComplexDefinition;

		protected AlmacList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			final ExchangeStructure[] complexDefinitions =
			{
				new Almac()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Attaches the arranger after the single Almac definition has been registered by the
		 * delegated constructor.
		 */
		public AlmacList()
		{
			this("almacList", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Counts the Almac instances in slot 0; with getAlmac it bounds the index, so a count of 3
		 * makes 0, 1 and 2 the indexes to read.
		 */
		public int getAlmacCount()
			throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Returns the n-th Almac of slot 0, cast from what readInstance returns; n is meant to
		 * stay below getAlmacCount.
		 */
		public Almac getAlmac(int n)
			throws InvalidRequest
		{
			return (Almac) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		/**
		 * Element for one warehouse entry, wire name almac, with four scalar fields at positions 0
		 * to 3.
		 */
		public static class Almac
			extends ExchangeStructure
		{
			/**
			 * Base for the four scalar getters below, set once in the constructor.
			 */
			private int nInitialSimpleDefinition;

			protected Almac (String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				final ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("n_cont_servicios", "Clave primaria dell contrato", true),
					new ExchangeVariable_Long("almacen", "C\u00f3digo del almac\u00e9n"),
					new ExchangeVariable_String("action_almacen",  "Siempre ser\u00e1 N"),
					new ExchangeVariable_Long("secuencial_entrega",  "Relaci\u00f3n con la entrega y el detalle")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Almac()
			{
				// Flags are false and true here, where the list wrapper passes false and false.
				this("almac", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getNContServicios()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Long getAlmacen()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public String getActionAlmacen()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			/**
			 * The wire name secuencial_entrega also appears in Delivery and Detail; here it is
			 * read at position 3.
			 */
			public Long getSecuencialEntrega()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
		}
	}

	/**
	 * Wrapper named deliveryList, with one complex slot holding the repeated Delivery element.
	 */
	class DeliveryList
		extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected DeliveryList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			final ExchangeStructure[] complexDefinitions =
			{
				new Delivery()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public DeliveryList()
		{
			this("deliveryList", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Number of Delivery instances in slot 0, the upper bound for getDelivery's index.
		 */
		public int getDeliveryCount()
			throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Returns the n-th Delivery, cast from readInstance; n is meant to stay below
		 * getDeliveryCount.
		 */
		public Delivery getDelivery(int n)
			throws InvalidRequest
		{
			return (Delivery) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		/**
		 * Delivery entry with 29 scalar fields, the widest structure here; each getter reads base
		 * plus the field's position, from idOptimistLock at 0 to fecha_declaracion at 28.
		 */
		public static class Delivery
			extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected Delivery (String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				// Mixes four variable kinds: Long, String, Double (valor, valor_rango) and one
				// Date (fecha_declaracion). action is the only entry given the third argument
				// true. Adding a field anywhere but the end shifts the offset of every later
				// getter.
				final ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("idOptimistLock","Campo OptimistLock del Contrato"),
					new ExchangeVariable_Long("n_contserv_entregas", "Clave primaria de CEMCMB_CONTSERV_ENTREGAS"),
					new ExchangeVariable_String("distribucion_entregas", "C\u00f3digo distribuci\u00f3n de entrega"),
					new ExchangeVariable_String("tipo_penalizacion","C\u00f3digo del tipo de penalizaci\u00f3n"),
					new ExchangeVariable_String("caracter", "C\u00f3digo car\u00e1cter del tipo de penalizaci\u00f3n"),
					new ExchangeVariable_String("contabilizacion_entregas", "Modo de contabilizaci\u00f3n de entrega"),
					new ExchangeVariable_String("cantidad_dentro_rango", "Medida cantidad dentro rango"),
					new ExchangeVariable_String("cantidad_superior", "Medida superior fuera de rango"),
					new ExchangeVariable_String("cantidad_inferior", "Medida inferior fuera de rango"),
					new ExchangeVariable_Long("n_contserv_conceptos","Clave primaria del concepto CENCMB_CONTSERV_CONCEPTOS"),
					new ExchangeVariable_Long("n_cont_serv_almac", "Clave primaria de la tabla CENCMB_CONT_SERV_ALMAC"),
					new ExchangeVariable_Long("n_cont_servicios","Clave primaria del contrato CENCMB_CONT_SERVICIOS"),
					new ExchangeVariable_String("periodo", "Periodo de distribuci\u00f3n de entrega"),
					new ExchangeVariable_String("comentario", "Comentario del concepto"),
					new ExchangeVariable_Double("valor", "Valor de la penalizaci\u00f3n de entrega"),
					new ExchangeVariable_Long("formula", "C\u00f3digo f\u00f3rmula de la penalizaci\u00f3n"),
					new ExchangeVariable_String("tipo_rango", "C\u00f3digo tipo rango admisible"),
					new ExchangeVariable_Double("valor_rango", "Valor de la contabilizaci\u00f3n de entrega"),
					new ExchangeVariable_Long("unidad_rango", "C\u00f3digo de la unidad del rango"),
					new ExchangeVariable_Long("check_complete", "Completo entregas"),
					new ExchangeVariable_String("magnitud", "C\u00f3digo de magnitud"),
					new ExchangeVariable_Long("unidad", "C\u00f3digo de unidad del concepto"),
					new ExchangeVariable_String("pci_pcs", "C\u00f3digo PCI PCS"),
					new ExchangeVariable_String("action", "", true),
					new ExchangeVariable_Long("secuencial_entrega", "Asocia la entrega con el detalle"),
					new ExchangeVariable_Long("num_viajes_firm", "N\u00famero de viajes firmes en flete"),
					new ExchangeVariable_Long("num_viajes_opc", "N\u00famero de viajes opcionales en flete"),
					new ExchangeVariable_Long("num_viajes_decl", "N\u00famero de viajes declarados en flete"),
					new ExchangeVariable_Date("fecha_declaracion", "Fecha declaraci\u00f3n en flete")
				};

				// Base offset shared by all 29 getters of this element.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Delivery()
			{
				this("delivery", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * The lock uses the wire name idOptimistLock here, while the two delete elements use
			 * optimist_lock.
			 */
			public Long getIdOptimistLock ()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Long getNContservEntregas ()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public String getDistribucionEntregas ()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public String getTipoPenalizacion ()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public String getCaracter ()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			public String getContabilizacionEntregas ()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			/**
			 * cantidad_dentro_rango and the two fields after it are String variables, so these
			 * getters return String.
			 */
			public String getCantidadDentroRango ()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			public String getCantidadSuperior ()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

			public String getCantidadInferior ()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}

			public Long getNContservConceptos ()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}

			public Long getNContServAlmac ()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}

			/**
			 * Position 11, the contract key n_cont_servicios, read as Long.
			 */
			public Long getNContServicios ()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}

			public String getPeriodo ()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
			}

			public String getComentario ()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
			}

			/**
			 * valor is an ExchangeVariable_Double at position 14, so it is cast to Double.
			 */
			public Double getValor ()
				throws InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
			}

			public Long getFormula ()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
			}

			public String getTipoRango ()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
			}

			public Double getValorRango ()
				throws InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
			}

			public Long getUnidadRango ()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
			}

			public Long getCheckComplete ()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
			}

			public String getMagnitud ()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
			}

			public Long getUnidad ()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
			}

			public String getPciPcs ()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
			}

			/**
			 * Position 23 is the action field, the one entry of this element given the third
			 * argument true; the cast is String.
			 */
			public String getAction ()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false);
			}

			public Long getSecuencialEntrega ()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24], false);
			}

			public Long getNumViajesFirm ()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 25], false);
			}

			public Long getNumViajesOpc ()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 26], false);
			}

			public Long getNumViajesDecl ()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 27], false);
			}

			/**
			 * Last position, 28; fecha_declaracion is the only Date in Delivery and is read as
			 * java.util.Date.
			 */
			public Date getFechaDeclaracion ()
				throws InvalidRequest
			{
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 28], false);
			}
		}
	}


	/**
	 * Wrapper named detailList, holding the repeated Detail element in its single complex slot.
	 */
	class DetailList
		extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected DetailList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			final ExchangeStructure[] complexDefinitions =
			{
				new Detail()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public DetailList()
		{
			this("detailList", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Number of Detail instances in slot 0, the upper bound for getDetail's index.
		 */
		public int getDetailCount()
			throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Returns the n-th Detail, cast from readInstance; n is meant to stay below
		 * getDetailCount.
		 */
		public Detail getDetail(int n)
			throws InvalidRequest
		{
			return (Detail) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		/**
		 * Detail entry with 14 scalar fields at positions 0 to 13; it carries n_contserv_entregas
		 * and secuencial_entrega, wire names that also appear in Delivery.
		 */
		public static class Detail
			extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected Detail (String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				// fecha_desde, fecha_hasta and action are the entries given the third argument
				// true. The two dates sit at positions 7 and 8 and are read as Date.
				final ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("n_contserv_ent_det", "Clave primaria de CEMCMB_CONTSERV_ENT_DET"),
					new ExchangeVariable_Long("idOptimistLock", "Campo OptimistLock del detalle de entrega"),
					new ExchangeVariable_Long("n_contserv_entregas", "Clave primaria de CENCMB_CONTSERV_ENTREGAS"),
					new ExchangeVariable_Long("n_cont_serv_almac", "Clave primaria de CENCMB_CONT_SERV_ALMAC"),
					new ExchangeVariable_Double("cantidad_minima", "Cantidad minima del detalle de entrega"),
					new ExchangeVariable_Double("cantidad_maxima", "Cantidad maxima del detalle de entrega"),
					new ExchangeVariable_String("tipo_periodo", "Tipo periodo del detalle de entrega"),
					new ExchangeVariable_Date("fecha_desde", "Fecha de inicio del periodo", true),
					new ExchangeVariable_Date("fecha_hasta", "Fecha de fin del periodo", true),
					new ExchangeVariable_String("action", "", true),
					new ExchangeVariable_Long("n_contserv_conceptos", "Clave primaria de CENCMB_CONTSERV_CONCEPTOS"),
					new ExchangeVariable_Long("secuencial_entrega", "Asocia la entrega con el detalle"),
					new ExchangeVariable_Double("tolerancia", "Tolerancia"),
					new ExchangeVariable_Double("cantidad_prevista", "Cantidad Prevista")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Detail()
			{
				this("detail", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getNContservEntDet()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			/**
			 * Position 1: this element places idOptimistLock after its own key, while Delivery
			 * puts it first, so offsets cannot be copied between the two classes.
			 */
			public Long getIdOptimistLock()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public Long getNContservEntregas()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public Long getNContServAlmac()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public Double getCantidadMinima()
				throws InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			public Double getCantidadMaxima()
				throws InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			public String getTipoPeriodo()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			/**
			 * Position 7, cast to Date to match its ExchangeVariable_Date.
			 */
			public Date getFechaDesde()
				throws InvalidRequest
			{
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

			public Date getFechaHasta()
				throws InvalidRequest
			{
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}

			public String getAction ()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}

			public Long getNContservConceptos ()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}

			public Long getSecuencialEntrega ()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}

			public Double getTolerancia ()
				throws InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
			}

			public Double getCantidadPrevista ()
				throws InvalidRequest
			{
				// Last position, 13; cantidad_prevista is a Double.
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
			}
		}
	}

	/**
	 * Wrapper named detailListDelete, with one slot for the repeated DetailDelete element.
	 */
	class DetailListDelete
		extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected DetailListDelete(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			final ExchangeStructure[] complexDefinitions =
			{
				new DetailDelete()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public DetailListDelete()
		{
			this("detailListDelete", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Number of DetailDelete instances in slot 0, the bound for getDetailDelete's index.
		 */
		public int getDetailDeleteCount()
			throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public DetailDelete getDetailDelete(int n)
			throws InvalidRequest
		{
			return (DetailDelete) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		/**
		 * Two-field element with wire name detail_delete, written with an underscore where the
		 * list wrappers use camel case.
		 */
		public static class DetailDelete
			extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected DetailDelete(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				// Both fields carry the third argument true; the key sits at position 0 and the
				// lock, wire name optimist_lock, at position 1.
				final ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("n_contserv_ent_det", "Clave primaria de CEMCMB_CONTSERV_ENT_DET", true),
					new ExchangeVariable_Long("optimist_lock", "Campo optimist_lock de la entrega", true)
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public DetailDelete()
			{
				this("detail_delete", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getNContservEntDet()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Long getOptimistLock()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
		}
	}

	/**
	 * Wrapper named deliveryListDelete, with one slot for the repeated DeliveryDelete element.
	 */
	class DeliveryListDelete
		extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected DeliveryListDelete(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			final ExchangeStructure[] complexDefinitions =
			{
				new DeliveryDelete()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public DeliveryListDelete()
		{
			this("deliveryListDelete", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Number of DeliveryDelete instances in slot 0, the bound for getDeliveryDelete's index.
		 */
		public int getDeliveryDeleteCount()
			throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public DeliveryDelete getDeliveryDelete(int n)
			throws InvalidRequest
		{
			return (DeliveryDelete) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		/**
		 * Two-field element with wire name delivery_delete, laid out like DetailDelete but keyed
		 * by n_contserv_entregas.
		 */
		public static class DeliveryDelete
			extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected DeliveryDelete(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				// Both fields carry the third argument true; the key sits at position 0 and the
				// lock at position 1.
				final ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("n_contserv_entregas", "Clave primaria de CEMCMB_CONTSERV_ENTREGAS", true),
					new ExchangeVariable_Long("optimist_lock", "Campo optimist_lock del detalle de la entrega", true)
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public DeliveryDelete()
			{
				this("delivery_delete", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getNContservEntregas()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Long getOptimistLock()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
		}
	}

	/**
	 * Wrapper named planchaList, with one slot for the repeated Plancha element.
	 */
	class PlanchaList
		extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected PlanchaList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			final ExchangeStructure[] complexDefinitions =
			{
				new Plancha()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public PlanchaList()
		{
			this("planchaList", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Number of Plancha instances in slot 0, the bound for getPlancha's index.
		 */
		public int getPlanchaCount()
			throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Plancha getPlancha(int n)
			throws InvalidRequest
		{
			return (Plancha) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		/**
		 * Plancha entry with seven scalar fields at positions 0 to 6.
		 */
		public static class Plancha
			extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected Plancha (String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				// Only n_cont_serv_puertos has the third argument true, and unidad and periodo
				// have empty descriptions. Positions run from n_cont_serv_puertos at 0 to clausula
				// at 6.
				final ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("n_cont_serv_puertos", "Clave primaria de CEMCMB_CONT_SERV_PUERTOS", true),
					new ExchangeVariable_Long("n_puertos", "Clave primaria de CEMCMB_PUERTOS"),
					new ExchangeVariable_Double("plancha", "Valor de rendimiento de carga o descarga"),
					new ExchangeVariable_Long("unidad", ""),
					new ExchangeVariable_String("periodo", ""),
					new ExchangeVariable_Long("optimist_lock", "Campo optimist_lock de datos de plancha"),
					new ExchangeVariable_Long("clausula", "Campo cl\u00e1usula de la plancha")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Plancha()
			{
				this("plancha", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getNContServPuertos()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Long getNPuertos()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			/**
			 * Position 2, a Double; the getter shares its name with the enclosing class and with
			 * the wire field plancha.
			 */
			public Double getPlancha()
				throws InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
		
			public Long getUnidad()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
		
			public String getPeriodo()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			/**
			 * Position 5, the lock field under wire name optimist_lock, read as Long.
			 */
			public Long getOptimistLock()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			/**
			 * Last position, 6; clausula is a Long.
			 */
			public Long getClausula()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}
		}
	}
}
