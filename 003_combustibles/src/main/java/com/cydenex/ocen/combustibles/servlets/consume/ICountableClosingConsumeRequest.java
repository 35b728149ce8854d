/*
 * Describes the request for a countable-closing consume exchange, and the structure classes that
 * give it its shape. A root structure holds six scalar fields and seven list containers, and each
 * container wraps one repeatable item structure with its own scalar fields. Each structure class
 * registers its field and child definitions in its protected constructor and stores the base index
 * that each append call returns. Getters then read values at that base plus a fixed offset, so the
 * order of the definition arrays and the getter offsets must change together. The public
 * no-argument constructors name the element and then install a StructureArrangerNudeImpl2. Each
 * exists method wraps its getter and turns a null result or an InvalidRequest into false.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

/**
 * Each getter here is paired with an exists method of the same suffix. In the structure classes
 * below, the exists form returns false instead of letting InvalidRequest escape, so callers can
 * test for presence before reading.
 */
public interface ICountableClosingConsumeRequest extends isf.servlets.Request, isf.servlets.IValidable
{
	/**
	 * The seven list accessors are declared in the same order as the child definitions that the
	 * root structure registers, where they sit at offsets 0 through 6.
	 */
	ICountableClosingConsumeRequest.ConsumesNoAutList getConsumesNoAutList () throws isf.servlets.InvalidRequest;
	boolean existsConsumesNoAutList ();
	ICountableClosingConsumeRequest.ConsumesMixList getConsumesMixList () throws isf.servlets.InvalidRequest;
	boolean existsConsumesMixList ();
	ICountableClosingConsumeRequest.ConsumesCCEEList getConsumesCCEEList () throws isf.servlets.InvalidRequest;
	boolean existsConsumesCCEEList ();
	ICountableClosingConsumeRequest.ConsumesNoAutListDialy getConsumesNoAutListDialy () throws isf.servlets.InvalidRequest;
	boolean existsConsumesNoAutListDialy ();
	ICountableClosingConsumeRequest.DeliveriesList getDeliveriesList () throws isf.servlets.InvalidRequest;
	boolean existsDeliveriesList ();
	ICountableClosingConsumeRequest.RepartosList getRepartosList () throws isf.servlets.InvalidRequest;
	boolean existsRepartosList ();
	ICountableClosingConsumeRequest.DeliveriesDialyList getDeliveriesDialyList () throws isf.servlets.InvalidRequest;
	boolean existsDeliveriesDialyList ();
	/**
	 * The scalar accessors follow the root structure's simple-definition order, offsets 0 to 5
	 * from cod_central to calculateComprasConsumos.
	 */
	java.lang.Long getCodCentral () throws isf.servlets.InvalidRequest;
	boolean existsCodCentral ();
	java.util.Date getFecha () throws isf.servlets.InvalidRequest;
	boolean existsFecha ();
	java.lang.Long getCodEmpresa () throws isf.servlets.InvalidRequest;
	boolean existsCodEmpresa ();
	/**
	 * These three flags come back as Boolean wrappers, so an absent value is null. Unboxing one
	 * straight into a boolean throws NullPointerException, which makes the matching exists check
	 * the way to guard it.
	 */
	java.lang.Boolean getCalculateConsumes () throws isf.servlets.InvalidRequest;
	boolean existsCalculateConsumes ();
	java.lang.Boolean getCalculatePrecioMedio () throws isf.servlets.InvalidRequest;
	boolean existsCalculatePrecioMedio ();
	java.lang.Boolean getCalculateComprasConsumos () throws isf.servlets.InvalidRequest;
	boolean existsCalculateComprasConsumos ();
	/**
	 * The root structure, named countableClosingConsume. Its getters have the same signatures as
	 * the interface methods and read from the definitions its constructor registers.
	 */
	static class __CountableClosingConsume__ extends isf.servlets.ExchangeStructure3
	{
		/**
		 * Base index returned by appendSimpleDefinitions. The six scalar getters add 0 to 5 to it,
		 * and until the constructor assigns it, it holds Java's default 0.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base index returned by appendComplexDefinitions. The seven list getters add 0 to 6 to it
		 * to pick their child structure.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Static, so one Session object is shared by every instance of this class rather than held
		 * per request structure. The anonymous subclass overrides initialValue to supply a newly
		 * built Session.
		 */
		static isf.servlets.Session SESSION = new isf.servlets.Session ()
		{
			protected isf.servlets.Session initialValue ()
			{
				return new isf.servlets.Session ();
			}
		};
		/**
		 * Registers the definitions but installs no arranger; only the public constructor adds
		 * one. Both append calls run here, so the base indices are set before any getter can use
		 * them.
		 */
		protected __CountableClosingConsume__ (java.lang.String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			// This local array shadows the inherited simpleDefinitions field that the getters
			// index. Each entry's position sets the offset its getter adds. Only cod_central,
			// fecha and cod_empresa are built with the extra true argument.
			isf.servlets.ExchangeVariable [] simpleDefinitions = new isf.servlets.ExchangeVariable []
			{
				new isf.servlets.ExchangeVariable_Long ("cod_central", "COD_CENTRAL", true), 
				new isf.servlets.ExchangeVariable_Date ("fecha", "fecha de Ratio Contable", true), 
				new isf.servlets.ExchangeVariable_Long ("cod_empresa", "empresa", true), 
				new isf.servlets.ExchangeVariable_Boolean ("calculateConsumes", "Indica si se deben calcular o no los consumos"), 
				new isf.servlets.ExchangeVariable_Boolean ("calculatePrecioMedio", "Indica si se deben calcular o no los Precios Medios"), 
				new isf.servlets.ExchangeVariable_Boolean ("calculateComprasConsumos", "Indica si se deben calcular o no los las Compras")
			};
			// Worked example: if this call returns 2, getCodCentral reads simpleDefinitions[2],
			// getFecha reads [3] and getCalculateComprasConsumos reads [7].
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
			
			// The order here must match the getters: ConsumesNoAutList is child 0 and
			// DeliveriesDialyList is child 6. Inserting a child in the middle shifts every later
			// getter onto a different structure, and its cast then fails with ClassCastException.
			isf.servlets.ExchangeStructure [] complexDefinitions = new isf.servlets.ExchangeStructure []
			{
				new ICountableClosingConsumeRequest.ConsumesNoAutList (), 
				new ICountableClosingConsumeRequest.ConsumesMixList (), 
				new ICountableClosingConsumeRequest.ConsumesCCEEList (), 
				new ICountableClosingConsumeRequest.ConsumesNoAutListDialy (), 
				new ICountableClosingConsumeRequest.DeliveriesList (), 
				new ICountableClosingConsumeRequest.RepartosList (), 
				new ICountableClosingConsumeRequest.DeliveriesDialyList ()
			};
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}
		/**
		 * Names the element countableClosingConsume, neither repeatable nor mandatory. The
		 * arranger is installed only after this(...) has appended every definition, so it is built
		 * over the complete structure.
		 */
		public __CountableClosingConsume__ ()
		{
			this ("countableClosingConsume", false, false);
			writeArranger (new isf.servlets.StructureArrangerNudeImpl2 (this));
		}
		/**
		 * Assigning the static field replaces the session for every instance of this class, not
		 * just the receiver.
		 */
		void writeSession (isf.servlets.Session session)
		{
			SESSION = session;
		}
		/**
		 * Returns the shared static session, which is the latest one passed to writeSession, or
		 * the initial instance if none was.
		 */
		isf.servlets.Session readSession ()
		{
			return SESSION;
		}
		/**
		 * Looks up child 0 and takes its instance at index 0. A single instance is enough because
		 * the list container's public constructor marks it as not repeatable. The cast relies on
		 * ConsumesNoAutList staying first in complexDefinitions.
		 */
		public ICountableClosingConsumeRequest.ConsumesNoAutList getConsumesNoAutList () throws isf.servlets.InvalidRequest
		{
			return (ICountableClosingConsumeRequest.ConsumesNoAutList)readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (0);
		}
		/**
		 * Returns false both when the list is absent (null) and when reading it raises
		 * InvalidRequest, so this result alone cannot tell the two cases apart.
		 */
		public boolean existsConsumesNoAutList ()
		{
			try
			{
				return getConsumesNoAutList () != null;
			}

			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}
		/**
		 * Offset 1 must stay paired with ConsumesMixList's position in complexDefinitions, or the
		 * cast below fails.
		 */
		public ICountableClosingConsumeRequest.ConsumesMixList getConsumesMixList () throws isf.servlets.InvalidRequest
		{
			return (ICountableClosingConsumeRequest.ConsumesMixList)readFinalStructureForRead (nInitialComplexDefinition + 1).readInstance (0);
		}
		/**
		 * Returns false for a missing mix list as well as for one that fails to read.
		 */
		public boolean existsConsumesMixList ()
		{
			try
			{
				return getConsumesMixList () != null;
			}

			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}
		/**
		 * Child 2 holds the CCEE container. The same readInstance(0) pattern applies because the
		 * container is not repeatable.
		 */
		public ICountableClosingConsumeRequest.ConsumesCCEEList getConsumesCCEEList () throws isf.servlets.InvalidRequest
		{
			return (ICountableClosingConsumeRequest.ConsumesCCEEList)readFinalStructureForRead (nInitialComplexDefinition + 2).readInstance (0);
		}
		public boolean existsConsumesCCEEList ()
		{
			try
			{
				return getConsumesCCEEList () != null;
			}

			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}
		/**
		 * Offset 3 selects the daily no-aut container, registered fourth in the constructor.
		 */
		public ICountableClosingConsumeRequest.ConsumesNoAutListDialy getConsumesNoAutListDialy () throws isf.servlets.InvalidRequest
		{
			return (ICountableClosingConsumeRequest.ConsumesNoAutListDialy)readFinalStructureForRead (nInitialComplexDefinition + 3).readInstance (0);
		}
		public boolean existsConsumesNoAutListDialy ()
		{
			try
			{
				return getConsumesNoAutListDialy () != null;
			}

			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}
		/**
		 * Offset 4 is the deliveries container. With a complex base of 0 this reads
		 * readFinalStructureForRead(4).
		 */
		public ICountableClosingConsumeRequest.DeliveriesList getDeliveriesList () throws isf.servlets.InvalidRequest
		{
			return (ICountableClosingConsumeRequest.DeliveriesList)readFinalStructureForRead (nInitialComplexDefinition + 4).readInstance (0);
		}
		public boolean existsDeliveriesList ()
		{
			try
			{
				return getDeliveriesList () != null;
			}

			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}
		/**
		 * Offset 5 is the repartos container, the sixth entry in complexDefinitions.
		 */
		public ICountableClosingConsumeRequest.RepartosList getRepartosList () throws isf.servlets.InvalidRequest
		{
			return (ICountableClosingConsumeRequest.RepartosList)readFinalStructureForRead (nInitialComplexDefinition + 5).readInstance (0);
		}
		public boolean existsRepartosList ()
		{
			try
			{
				return getRepartosList () != null;
			}

			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}
		/**
		 * Offset 6 is the last child. A new list appended after DeliveriesDialyList would take
		 * offset 7.
		 */
		public ICountableClosingConsumeRequest.DeliveriesDialyList getDeliveriesDialyList () throws isf.servlets.InvalidRequest
		{
			return (ICountableClosingConsumeRequest.DeliveriesDialyList)readFinalStructureForRead (nInitialComplexDefinition + 6).readInstance (0);
		}
		public boolean existsDeliveriesDialyList ()
		{
			try
			{
				return getDeliveriesDialyList () != null;
			}

			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}
		/**
		 * Reads scalar offset 0 and casts it to Long. A null result means no value was read, and
		 * existsCodCentral reports that as false.
		 */
		public java.lang.Long getCodCentral () throws isf.servlets.InvalidRequest
		{
			return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 0], false);
		}
		public boolean existsCodCentral ()
		{
			try
			{
				return getCodCentral () != null;
			}

			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}
		/**
		 * Scalar offset 1 is cast to java.util.Date. With a base of 2, this reads
		 * simpleDefinitions[3].
		 */
		public java.util.Date getFecha () throws isf.servlets.InvalidRequest
		{
			return (java.util.Date) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 1], false);
		}
		public boolean existsFecha ()
		{
			try
			{
				return getFecha () != null;
			}

			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}
		/**
		 * Scalar offset 2, the third entry and the last one built with the extra true argument.
		 */
		public java.lang.Long getCodEmpresa () throws isf.servlets.InvalidRequest
		{
			return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 2], false);
		}
		public boolean existsCodEmpresa ()
		{
			try
			{
				return getCodEmpresa () != null;
			}

			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}
		/**
		 * Scalar offset 3. The Boolean may be null when the flag was not supplied, which is
		 * distinct from an explicit false.
		 */
		public java.lang.Boolean getCalculateConsumes () throws isf.servlets.InvalidRequest
		{
			return (java.lang.Boolean) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 3], false);
		}
		/**
		 * A flag sent as false still counts as existing here, because only null or InvalidRequest
		 * produce false.
		 */
		public boolean existsCalculateConsumes ()
		{
			try
			{
				return getCalculateConsumes () != null;
			}

			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}
		/**
		 * Scalar offset 4 matches calculatePrecioMedio, the fifth entry of the array.
		 */
		public java.lang.Boolean getCalculatePrecioMedio () throws isf.servlets.InvalidRequest
		{
			return (java.lang.Boolean) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 4], false);
		}
		public boolean existsCalculatePrecioMedio ()
		{
			try
			{
				return getCalculatePrecioMedio () != null;
			}

			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}
		/**
		 * Scalar offset 5 is the last scalar. A field added after it would be read at offset 6.
		 */
		public java.lang.Boolean getCalculateComprasConsumos () throws isf.servlets.InvalidRequest
		{
			return (java.lang.Boolean) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 5], false);
		}
		public boolean existsCalculateComprasConsumos ()
		{
			try
			{
				return getCalculateComprasConsumos () != null;
			}

			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}
	}
	/**
	 * A container with one child definition, the repeatable ConsumeNoAut item. It has no scalars,
	 * so it tracks only a complex base index.
	 */
	static class ConsumesNoAutList extends isf.servlets.ExchangeStructure3
	{
		private int nInitialComplexDefinition;
		/**
		 * Registers the single item definition. Its base index is what the count and item getters
		 * below add 0 to.
		 */
		protected ConsumesNoAutList (java.lang.String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			isf.servlets.ExchangeStructure [] complexDefinitions = new isf.servlets.ExchangeStructure []
			{
				new ICountableClosingConsumeRequest.ConsumesNoAutList.ConsumeNoAut ()
			};
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}
		/**
		 * The container itself is neither repeatable nor mandatory; repetition belongs to the
		 * ConsumeNoAut child.
		 */
		public ConsumesNoAutList ()
		{
			this ("consumesNoAutList", false, false);
			writeArranger (new isf.servlets.StructureArrangerNudeImpl2 (this));
		}
		/**
		 * Number of ConsumeNoAut instances read under this container. Item indices for
		 * getConsumeNoAut are bounded by this count.
		 */
		public int getConsumeNoAutCount () throws isf.servlets.InvalidRequest
		{
			return readFinalStructureForRead (nInitialComplexDefinition + 0).readInstanceCount ();
		}
		/**
		 * Passes n unchanged to readInstance. The root getters use 0 for the first instance, so
		 * iterate n from 0 up to getConsumeNoAutCount() minus one.
		 */
		public ICountableClosingConsumeRequest.ConsumesNoAutList.ConsumeNoAut getConsumeNoAut (int n) throws isf.servlets.InvalidRequest
		{
			return (ICountableClosingConsumeRequest.ConsumesNoAutList.ConsumeNoAut)readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (n);
		}
		/**
		 * True only when at least one item was read. An empty container gives false, and so does
		 * an InvalidRequest raised while counting.
		 */
		public boolean existsConsumeNoAut ()
		{
			try
			{
				return getConsumeNoAutCount () > 0;
			}

			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}
		/**
		 * A repeatable item with two Long fields followed by two Double fields. Getter offsets 0
		 * to 3 follow that array order.
		 */
		public static class ConsumeNoAut extends isf.servlets.ExchangeStructure3
		{
			private int nInitialSimpleDefinition;
			/**
			 * None of these four variables is built with the extra true argument that the root's
			 * first three scalars carry.
			 */
			protected ConsumeNoAut (java.lang.String strName, boolean bRepeatable, boolean bMandatory)
			{
				super (strName, bRepeatable, bMandatory);
				isf.servlets.ExchangeVariable [] simpleDefinitions = new isf.servlets.ExchangeVariable []
				{
					new isf.servlets.ExchangeVariable_Long ("n_mix_consumos_contable", "Código del consumo mix" ), 
					new isf.servlets.ExchangeVariable_Long ("optimist_lock", "Optimist lock de la tabla" ), 
					new isf.servlets.ExchangeVariable_Double ("cantidad_consumo_no_aut", "Cantidad de consumo no autorizado" ), 
					new isf.servlets.ExchangeVariable_Double ("valor_unit_con", "Precio medio del consumo" )
				};
				// Worked example: with a returned base of 0, getValorUnitCon reads
				// simpleDefinitions[3], and getCantidadConsumoNoAut reads [2].
				nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
			}
			public ConsumeNoAut ()
			{
				this ("consumeNoAut", true, false);
				writeArranger (new isf.servlets.StructureArrangerNudeImpl2 (this));
			}
			/**
			 * Offset 0, cast to Long. Reordering the array would break this cast if a Double
			 * landed here.
			 */
			public java.lang.Long getNMixConsumosContable () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 0], false);
			}
			public boolean existsNMixConsumosContable ()
			{
				try
				{
					return getNMixConsumosContable () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			public java.lang.Long getOptimistLock () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 1], false);
			}
			/**
			 * Returns false when optimist_lock was not read, so callers can see whether a value
			 * was supplied before using it.
			 */
			public boolean existsOptimistLock ()
			{
				try
				{
					return getOptimistLock () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Offset 2 holds the first Double. A null result shows up as false in
			 * existsCantidadConsumoNoAut.
			 */
			public java.lang.Double getCantidadConsumoNoAut () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Double) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 2], false);
			}
			public boolean existsCantidadConsumoNoAut ()
			{
				try
				{
					return getCantidadConsumoNoAut () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Offset 3 is the last scalar of this item.
			 */
			public java.lang.Double getValorUnitCon () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Double) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 3], false);
			}
			public boolean existsValorUnitCon ()
			{
				try
				{
					return getValorUnitCon () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
		}
	}
	/**
	 * A container for the repeatable ConsumeMix items. It follows the same single-child layout as
	 * the other list containers.
	 */
	static class ConsumesMixList extends isf.servlets.ExchangeStructure3
	{
		private int nInitialComplexDefinition;
		/**
		 * The child list holds only ConsumeMix, so nInitialComplexDefinition + 0 always points at
		 * it.
		 */
		protected ConsumesMixList (java.lang.String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			isf.servlets.ExchangeStructure [] complexDefinitions = new isf.servlets.ExchangeStructure []
			{
				new ICountableClosingConsumeRequest.ConsumesMixList.ConsumeMix ()
			};
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}
		public ConsumesMixList ()
		{
			this ("consumesMixList", false, false);
			writeArranger (new isf.servlets.StructureArrangerNudeImpl2 (this));
		}
		/**
		 * Counts the ConsumeMix instances read. Zero means an empty list, which existsConsumeMix
		 * reports as false.
		 */
		public int getConsumeMixCount () throws isf.servlets.InvalidRequest
		{
			return readFinalStructureForRead (nInitialComplexDefinition + 0).readInstanceCount ();
		}
		/**
		 * n must come from the range below getConsumeMixCount(). It is forwarded to readInstance
		 * without any check here.
		 */
		public ICountableClosingConsumeRequest.ConsumesMixList.ConsumeMix getConsumeMix (int n) throws isf.servlets.InvalidRequest
		{
			return (ICountableClosingConsumeRequest.ConsumesMixList.ConsumeMix)readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (n);
		}
		public boolean existsConsumeMix ()
		{
			try
			{
				return getConsumeMixCount () > 0;
			}

			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}
		/**
		 * A mix item with nine scalars: seven Long, one Date and one Double, read at offsets 0 to
		 * 8 in array order.
		 */
		public static class ConsumeMix extends isf.servlets.ExchangeStructure3
		{
			private int nInitialSimpleDefinition;
			protected ConsumeMix (java.lang.String strName, boolean bRepeatable, boolean bMandatory)
			{
				super (strName, bRepeatable, bMandatory);
				// Six entries carry the extra true argument: central, grupo, tipo_combustible,
				// subtipo_combustible, fec_hor_consumo_mix and porcentaje. combustible,
				// n_mix_consumos_contable and optimist_lock do not.
				isf.servlets.ExchangeVariable [] simpleDefinitions = new isf.servlets.ExchangeVariable []
				{
					new isf.servlets.ExchangeVariable_Long ("n_mix_consumos_contable", "Código del consumo mix" ), 
					new isf.servlets.ExchangeVariable_Long ("optimist_lock", "Optimist lock de la tabla" ), 
					new isf.servlets.ExchangeVariable_Long ("central", "Código de la central", true), 
					new isf.servlets.ExchangeVariable_Long ("grupo", "Código del grupo", true), 
					new isf.servlets.ExchangeVariable_Long ("tipo_combustible", "Tipo de combustible", true), 
					new isf.servlets.ExchangeVariable_Long ("subtipo_combustible", "Subtipo de combustible", true), 
					new isf.servlets.ExchangeVariable_Long ("combustible", "Combustible" ), 
					new isf.servlets.ExchangeVariable_Date ("fec_hor_consumo_mix", "Fecha del consumo mix", true), 
					new isf.servlets.ExchangeVariable_Double ("porcentaje", "Porcentaje del consumo mix", true)
				};
				// Worked example: if the base is 0, getPorcentaje reads simpleDefinitions[8] and
				// getFecHorConsumoMix reads [7].
				nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
			}
			public ConsumeMix ()
			{
				this ("consumeMix", true, false);
				writeArranger (new isf.servlets.StructureArrangerNudeImpl2 (this));
			}
			public java.lang.Long getNMixConsumosContable () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 0], false);
			}
			public boolean existsNMixConsumosContable ()
			{
				try
				{
					return getNMixConsumosContable () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			public java.lang.Long getOptimistLock () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 1], false);
			}
			public boolean existsOptimistLock ()
			{
				try
				{
					return getOptimistLock () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Offset 2. This is the first field in this item built with the extra true argument.
			 */
			public java.lang.Long getCentral () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 2], false);
			}
			public boolean existsCentral ()
			{
				try
				{
					return getCentral () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			public java.lang.Long getGrupo () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 3], false);
			}
			public boolean existsGrupo ()
			{
				try
				{
					return getGrupo () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Offset 4. An item can lack it even though it sits next to combustible in the array,
			 * and existsTipoCombustible reports each field on its own.
			 */
			public java.lang.Long getTipoCombustible () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 4], false);
			}
			public boolean existsTipoCombustible ()
			{
				try
				{
					return getTipoCombustible () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			public java.lang.Long getSubtipoCombustible () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 5], false);
			}
			public boolean existsSubtipoCombustible ()
			{
				try
				{
					return getSubtipoCombustible () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Offset 6, the only Long after the first two that has no extra true argument.
			 */
			public java.lang.Long getCombustible () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 6], false);
			}
			public boolean existsCombustible ()
			{
				try
				{
					return getCombustible () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Offset 7, cast to java.util.Date. Moving porcentaje ahead of it would make this cast
			 * throw ClassCastException.
			 */
			public java.util.Date getFecHorConsumoMix () throws isf.servlets.InvalidRequest
			{
				return (java.util.Date) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 7], false);
			}
			public boolean existsFecHorConsumoMix ()
			{
				try
				{
					return getFecHorConsumoMix () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Offset 8 is the last scalar. A new field appended to the array would take offset 9.
			 */
			public java.lang.Double getPorcentaje () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Double) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 8], false);
			}
			public boolean existsPorcentaje ()
			{
				try
				{
					return getPorcentaje () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
		}
	}
	/**
	 * A container for repeatable ConsumeCCEE items, with the same count, index and exists pattern
	 * as the other lists.
	 */
	static class ConsumesCCEEList extends isf.servlets.ExchangeStructure3
	{
		private int nInitialComplexDefinition;
		protected ConsumesCCEEList (java.lang.String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			isf.servlets.ExchangeStructure [] complexDefinitions = new isf.servlets.ExchangeStructure []
			{
				new ICountableClosingConsumeRequest.ConsumesCCEEList.ConsumeCCEE ()
			};
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}
		public ConsumesCCEEList ()
		{
			this ("consumesCCEEList", false, false);
			writeArranger (new isf.servlets.StructureArrangerNudeImpl2 (this));
		}
		/**
		 * Number of ConsumeCCEE instances read under this container.
		 */
		public int getConsumeCCEECount () throws isf.servlets.InvalidRequest
		{
			return readFinalStructureForRead (nInitialComplexDefinition + 0).readInstanceCount ();
		}
		/**
		 * Forwards n to readInstance. Stay below getConsumeCCEECount() when iterating.
		 */
		public ICountableClosingConsumeRequest.ConsumesCCEEList.ConsumeCCEE getConsumeCCEE (int n) throws isf.servlets.InvalidRequest
		{
			return (ICountableClosingConsumeRequest.ConsumesCCEEList.ConsumeCCEE)readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (n);
		}
		/**
		 * Returns false for an empty list as well as for an InvalidRequest while counting.
		 */
		public boolean existsConsumeCCEE ()
		{
			try
			{
				return getConsumeCCEECount () > 0;
			}

			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}
		/**
		 * A CCEE item with four Long fields, one Date and one Double, read at offsets 0 to 5.
		 */
		public static class ConsumeCCEE extends isf.servlets.ExchangeStructure3
		{
			private int nInitialSimpleDefinition;
			protected ConsumeCCEE (java.lang.String strName, boolean bRepeatable, boolean bMandatory)
			{
				super (strName, bRepeatable, bMandatory);
				// central, grupo, fec_hor_consumo_especifico and consumo_especifico carry the
				// extra true argument; the two leading Long fields do not.
				isf.servlets.ExchangeVariable [] simpleDefinitions = new isf.servlets.ExchangeVariable []
				{
					new isf.servlets.ExchangeVariable_Long ("n_ccee_contable", "Código del consumo específico" ), 
					new isf.servlets.ExchangeVariable_Long ("optimist_lock", "Optimist lock de la tabla" ), 
					new isf.servlets.ExchangeVariable_Long ("central", "Código de la central", true), 
					new isf.servlets.ExchangeVariable_Long ("grupo", "Código del grupo", true), 
					new isf.servlets.ExchangeVariable_Date ("fec_hor_consumo_especifico", "Fecha del consumo específico", true), 
					new isf.servlets.ExchangeVariable_Double ("consumo_especifico", "Valor del consumo específico", true)
				};
				// Worked example: with a base of 1, getConsumoEspecifico reads
				// simpleDefinitions[6].
				nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
			}
			public ConsumeCCEE ()
			{
				this ("consumeCCEE", true, false);
				writeArranger (new isf.servlets.StructureArrangerNudeImpl2 (this));
			}
			public java.lang.Long getNCceeContable () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 0], false);
			}
			public boolean existsNCceeContable ()
			{
				try
				{
					return getNCceeContable () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			public java.lang.Long getOptimistLock () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 1], false);
			}
			public boolean existsOptimistLock ()
			{
				try
				{
					return getOptimistLock () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Offset 2 here, the same offset central has in ConsumeMix, though each class stores
			 * its own base index.
			 */
			public java.lang.Long getCentral () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 2], false);
			}
			public boolean existsCentral ()
			{
				try
				{
					return getCentral () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			public java.lang.Long getGrupo () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 3], false);
			}
			public boolean existsGrupo ()
			{
				try
				{
					return getGrupo () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Offset 4 is cast to Date and must stay in step with fec_hor_consumo_especifico's
			 * position.
			 */
			public java.util.Date getFecHorConsumoEspecifico () throws isf.servlets.InvalidRequest
			{
				return (java.util.Date) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 4], false);
			}
			public boolean existsFecHorConsumoEspecifico ()
			{
				try
				{
					return getFecHorConsumoEspecifico () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Offset 5 is the last scalar, a Double.
			 */
			public java.lang.Double getConsumoEspecifico () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Double) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 5], false);
			}
			public boolean existsConsumoEspecifico ()
			{
				try
				{
					return getConsumoEspecifico () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
		}
	}
	/**
	 * A container for the repeatable daily no-aut items.
	 */
	static class ConsumesNoAutListDialy extends isf.servlets.ExchangeStructure3
	{
		private int nInitialComplexDefinition;
		protected ConsumesNoAutListDialy (java.lang.String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			isf.servlets.ExchangeStructure [] complexDefinitions = new isf.servlets.ExchangeStructure []
			{
				new ICountableClosingConsumeRequest.ConsumesNoAutListDialy.ConsumeNoAutDialy ()
			};
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}
		public ConsumesNoAutListDialy ()
		{
			this ("consumesNoAutListDialy", false, false);
			writeArranger (new isf.servlets.StructureArrangerNudeImpl2 (this));
		}
		/**
		 * Number of ConsumeNoAutDialy instances read. Zero makes existsConsumeNoAutDialy return
		 * false.
		 */
		public int getConsumeNoAutDialyCount () throws isf.servlets.InvalidRequest
		{
			return readFinalStructureForRead (nInitialComplexDefinition + 0).readInstanceCount ();
		}
		/**
		 * n is passed unchanged to readInstance and should be below getConsumeNoAutDialyCount().
		 */
		public ICountableClosingConsumeRequest.ConsumesNoAutListDialy.ConsumeNoAutDialy getConsumeNoAutDialy (int n) throws isf.servlets.InvalidRequest
		{
			return (ICountableClosingConsumeRequest.ConsumesNoAutListDialy.ConsumeNoAutDialy)readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (n);
		}
		public boolean existsConsumeNoAutDialy ()
		{
			try
			{
				return getConsumeNoAutDialyCount () > 0;
			}

			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}
		/**
		 * A daily item with three scalars, two Long and one Double, at offsets 0 to 2.
		 */
		public static class ConsumeNoAutDialy extends isf.servlets.ExchangeStructure3
		{
			private int nInitialSimpleDefinition;
			protected ConsumeNoAutDialy (java.lang.String strName, boolean bRepeatable, boolean bMandatory)
			{
				super (strName, bRepeatable, bMandatory);
				isf.servlets.ExchangeVariable [] simpleDefinitions = new isf.servlets.ExchangeVariable []
				{
					new isf.servlets.ExchangeVariable_Long ("n_mix_consumos_cont_dia", "Código del consumo mix" ), 
					new isf.servlets.ExchangeVariable_Long ("optimist_lock", "Optimist lock de la tabla" ), 
					new isf.servlets.ExchangeVariable_Double ("cantidad_consumo_no_aut", "Cantidad de consumo no autorizado" )
				};
				// Worked example: a base of 0 makes getCantidadConsumoNoAut read
				// simpleDefinitions[2].
				nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
			}
			public ConsumeNoAutDialy ()
			{
				this ("consumeNoAutDialy", true, false);
				writeArranger (new isf.servlets.StructureArrangerNudeImpl2 (this));
			}
			/**
			 * Offset 0, cast to Long. Its wire name n_mix_consumos_cont_dia differs from the
			 * n_mix_consumos_contable used in ConsumeNoAut.
			 */
			public java.lang.Long getNMixConsumosContDia () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 0], false);
			}
			public boolean existsNMixConsumosContDia ()
			{
				try
				{
					return getNMixConsumosContDia () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			public java.lang.Long getOptimistLock () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 1], false);
			}
			public boolean existsOptimistLock ()
			{
				try
				{
					return getOptimistLock () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Offset 2, the only Double in this item.
			 */
			public java.lang.Double getCantidadConsumoNoAut () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Double) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 2], false);
			}
			public boolean existsCantidadConsumoNoAut ()
			{
				try
				{
					return getCantidadConsumoNoAut () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
		}
	}
	/**
	 * A container for the repeatable Delivery items, with one child definition at complex offset
	 * 0.
	 */
	static class DeliveriesList extends isf.servlets.ExchangeStructure3
	{
		private int nInitialComplexDefinition;
		protected DeliveriesList (java.lang.String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			isf.servlets.ExchangeStructure [] complexDefinitions = new isf.servlets.ExchangeStructure []
			{
				new ICountableClosingConsumeRequest.DeliveriesList.Delivery ()
			};
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}
		public DeliveriesList ()
		{
			this ("deliveriesList", false, false);
			writeArranger (new isf.servlets.StructureArrangerNudeImpl2 (this));
		}
		/**
		 * Number of Delivery instances read under this container.
		 */
		public int getDeliveryCount () throws isf.servlets.InvalidRequest
		{
			return readFinalStructureForRead (nInitialComplexDefinition + 0).readInstanceCount ();
		}
		/**
		 * n is forwarded to readInstance; iterate from 0 to getDeliveryCount() minus one.
		 */
		public ICountableClosingConsumeRequest.DeliveriesList.Delivery getDelivery (int n) throws isf.servlets.InvalidRequest
		{
			return (ICountableClosingConsumeRequest.DeliveriesList.Delivery)readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (n);
		}
		/**
		 * True only when the count is above zero and reading it did not throw.
		 */
		public boolean existsDelivery ()
		{
			try
			{
				return getDeliveryCount () > 0;
			}

			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}
		/**
		 * The widest item here, with sixteen scalars: six Long, one Date and nine Double, read at
		 * offsets 0 to 15.
		 */
		public static class Delivery extends isf.servlets.ExchangeStructure3
		{
			private int nInitialSimpleDefinition;
			protected Delivery (java.lang.String strName, boolean bRepeatable, boolean bMandatory)
			{
				super (strName, bRepeatable, bMandatory);
				// None of these entries passes the extra true argument. Inserting one here shifts
				// every later getter; for example, a new entry after fec_entrega_contable would
				// make getEntregasEstim at offset 7 read the new field.
				isf.servlets.ExchangeVariable [] simpleDefinitions = new isf.servlets.ExchangeVariable []
				{
					new isf.servlets.ExchangeVariable_Long ("n_entregas_contable", "Código de entrega contable" ), 
					new isf.servlets.ExchangeVariable_Long ("optimist_lock", "Optimist lock de la tabla" ), 
					new isf.servlets.ExchangeVariable_Long ("central", "Código de la central" ), 
					new isf.servlets.ExchangeVariable_Long ("tipo_combustible", "Tipo de combustible" ), 
					new isf.servlets.ExchangeVariable_Long ("subtipo_combustible", "Subtipo de combustible" ), 
					new isf.servlets.ExchangeVariable_Long ("combustible", "Combustible" ), 
					new isf.servlets.ExchangeVariable_Date ("fec_entrega_contable", "Fecha de la entrega" ), 
					new isf.servlets.ExchangeVariable_Double ("entregas_estim", "Cantidad de entregas no autorizado" ), 
					new isf.servlets.ExchangeVariable_Double ("valor_unit_ent", "Precio unitario de las entregas estimadas" ), 
					new isf.servlets.ExchangeVariable_Double ("cant_total_consumo", "" ), 
					new isf.servlets.ExchangeVariable_Double ("val_total_consumo", "" ), 
					new isf.servlets.ExchangeVariable_Double ("cant_exist_iniciales", "Cantidad de Existencias iniciales" ), 
					new isf.servlets.ExchangeVariable_Double ("cant_consumos", "Cantidad Consumo Total" ), 
					new isf.servlets.ExchangeVariable_Double ("valor_exist_iniciales", "Valoración Existencias Iniciales" ), 
					new isf.servlets.ExchangeVariable_Double ("valor_estimado", "Valoración Compra Estimada" ), 
					new isf.servlets.ExchangeVariable_Double ("valor_consumo", "Valoración Consumo" )
				};
				// Worked example: with a base of 0, getValorConsumo reads simpleDefinitions[15]
				// and getCantTotalConsumo reads [9].
				nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
			}
			public Delivery ()
			{
				this ("delivery", true, false);
				writeArranger (new isf.servlets.StructureArrangerNudeImpl2 (this));
			}
			public java.lang.Long getNEntregasContable () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 0], false);
			}
			public boolean existsNEntregasContable ()
			{
				try
				{
					return getNEntregasContable () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			public java.lang.Long getOptimistLock () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 1], false);
			}
			public boolean existsOptimistLock ()
			{
				try
				{
					return getOptimistLock () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			public java.lang.Long getCentral () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 2], false);
			}
			public boolean existsCentral ()
			{
				try
				{
					return getCentral () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			public java.lang.Long getTipoCombustible () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 3], false);
			}
			public boolean existsTipoCombustible ()
			{
				try
				{
					return getTipoCombustible () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			public java.lang.Long getSubtipoCombustible () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 4], false);
			}
			public boolean existsSubtipoCombustible ()
			{
				try
				{
					return getSubtipoCombustible () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			public java.lang.Long getCombustible () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 5], false);
			}
			public boolean existsCombustible ()
			{
				try
				{
					return getCombustible () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Offset 6, cast to Date. This is the one non-numeric scalar in this item.
			 */
			public java.util.Date getFecEntregaContable () throws isf.servlets.InvalidRequest
			{
				return (java.util.Date) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 6], false);
			}
			public boolean existsFecEntregaContable ()
			{
				try
				{
					return getFecEntregaContable () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Offset 7 holds the first of the nine Double fields.
			 */
			public java.lang.Double getEntregasEstim () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Double) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 7], false);
			}
			public boolean existsEntregasEstim ()
			{
				try
				{
					return getEntregasEstim () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			public java.lang.Double getValorUnitEnt () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Double) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 8], false);
			}
			public boolean existsValorUnitEnt ()
			{
				try
				{
					return getValorUnitEnt () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Offset 9 is read the same way as the others, even though its definition carries an
			 * empty description.
			 */
			public java.lang.Double getCantTotalConsumo () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Double) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 9], false);
			}
			public boolean existsCantTotalConsumo ()
			{
				try
				{
					return getCantTotalConsumo () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			public java.lang.Double getValTotalConsumo () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Double) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 10], false);
			}
			public boolean existsValTotalConsumo ()
			{
				try
				{
					return getValTotalConsumo () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Offset 11 starts the run of initial-stock and valuation fields that continues to
			 * offset 15.
			 */
			public java.lang.Double getCantExistIniciales () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Double) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 11], false);
			}
			public boolean existsCantExistIniciales ()
			{
				try
				{
					return getCantExistIniciales () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			public java.lang.Double getCantConsumos () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Double) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 12], false);
			}
			public boolean existsCantConsumos ()
			{
				try
				{
					return getCantConsumos () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			public java.lang.Double getValorExistIniciales () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Double) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 13], false);
			}
			public boolean existsValorExistIniciales ()
			{
				try
				{
					return getValorExistIniciales () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Offset 14. Reparto also has a valor_estimado, but there it sits at offset 3 of a
			 * different base.
			 */
			public java.lang.Double getValorEstimado () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Double) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 14], false);
			}
			public boolean existsValorEstimado ()
			{
				try
				{
					return getValorEstimado () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Offset 15 is the last scalar. A field appended to the array would be read at offset
			 * 16.
			 */
			public java.lang.Double getValorConsumo () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Double) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 15], false);
			}
			public boolean existsValorConsumo ()
			{
				try
				{
					return getValorConsumo () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
		}
	}
	/**
	 * A container for the repeatable Reparto items.
	 */
	static class RepartosList extends isf.servlets.ExchangeStructure3
	{
		private int nInitialComplexDefinition;
		protected RepartosList (java.lang.String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			isf.servlets.ExchangeStructure [] complexDefinitions = new isf.servlets.ExchangeStructure []
			{
				new ICountableClosingConsumeRequest.RepartosList.Reparto ()
			};
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}
		public RepartosList ()
		{
			this ("repartosList", false, false);
			writeArranger (new isf.servlets.StructureArrangerNudeImpl2 (this));
		}
		/**
		 * Number of Reparto instances read. Zero yields false from existsReparto.
		 */
		public int getRepartoCount () throws isf.servlets.InvalidRequest
		{
			return readFinalStructureForRead (nInitialComplexDefinition + 0).readInstanceCount ();
		}
		/**
		 * n goes straight to readInstance and should stay below getRepartoCount().
		 */
		public ICountableClosingConsumeRequest.RepartosList.Reparto getReparto (int n) throws isf.servlets.InvalidRequest
		{
			return (ICountableClosingConsumeRequest.RepartosList.Reparto)readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (n);
		}
		public boolean existsReparto ()
		{
			try
			{
				return getRepartoCount () > 0;
			}

			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}
		/**
		 * A reparto item with two Long fields then two Double fields, at offsets 0 to 3.
		 */
		public static class Reparto extends isf.servlets.ExchangeStructure3
		{
			private int nInitialSimpleDefinition;
			protected Reparto (java.lang.String strName, boolean bRepeatable, boolean bMandatory)
			{
				super (strName, bRepeatable, bMandatory);
				isf.servlets.ExchangeVariable [] simpleDefinitions = new isf.servlets.ExchangeVariable []
				{
					new isf.servlets.ExchangeVariable_Long ("n_precios_unitarios", "Clave primaria CENCMB_CC_PRECIOS_UNITARIS" ), 
					new isf.servlets.ExchangeVariable_Long ("optimist_lock", "Optimist lock de la tabla" ), 
					new isf.servlets.ExchangeVariable_Double ("cantidad_estimada", "Cantidad estimada de entregas para esa US" ), 
					new isf.servlets.ExchangeVariable_Double ("valor_estimado", "Precio unitario para esa US" )
				};
				// Worked example: a base of 0 makes getCantidadEstimada read simpleDefinitions[2]
				// and getValorEstimado read [3].
				nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
			}
			public Reparto ()
			{
				this ("reparto", true, false);
				writeArranger (new isf.servlets.StructureArrangerNudeImpl2 (this));
			}
			public java.lang.Long getNPreciosUnitarios () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 0], false);
			}
			public boolean existsNPreciosUnitarios ()
			{
				try
				{
					return getNPreciosUnitarios () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			public java.lang.Long getOptimistLock () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 1], false);
			}
			public boolean existsOptimistLock ()
			{
				try
				{
					return getOptimistLock () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			public java.lang.Double getCantidadEstimada () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Double) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 2], false);
			}
			public boolean existsCantidadEstimada ()
			{
				try
				{
					return getCantidadEstimada () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Offset 3 is the last scalar of this item.
			 */
			public java.lang.Double getValorEstimado () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Double) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 3], false);
			}
			public boolean existsValorEstimado ()
			{
				try
				{
					return getValorEstimado () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
		}
	}
	/**
	 * A container for the repeatable daily delivery items, the last child registered by the root
	 * structure.
	 */
	static class DeliveriesDialyList extends isf.servlets.ExchangeStructure3
	{
		private int nInitialComplexDefinition;
		protected DeliveriesDialyList (java.lang.String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			isf.servlets.ExchangeStructure [] complexDefinitions = new isf.servlets.ExchangeStructure []
			{
				new ICountableClosingConsumeRequest.DeliveriesDialyList.DeliveryDialy ()
			};
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}
		public DeliveriesDialyList ()
		{
			this ("deliveriesDialyList", false, false);
			writeArranger (new isf.servlets.StructureArrangerNudeImpl2 (this));
		}
		/**
		 * Number of DeliveryDialy instances read under this container.
		 */
		public int getDeliveryDialyCount () throws isf.servlets.InvalidRequest
		{
			return readFinalStructureForRead (nInitialComplexDefinition + 0).readInstanceCount ();
		}
		/**
		 * n is forwarded to readInstance; valid values run from 0 to getDeliveryDialyCount() minus
		 * one.
		 */
		public ICountableClosingConsumeRequest.DeliveriesDialyList.DeliveryDialy getDeliveryDialy (int n) throws isf.servlets.InvalidRequest
		{
			return (ICountableClosingConsumeRequest.DeliveriesDialyList.DeliveryDialy)readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (n);
		}
		public boolean existsDeliveryDialy ()
		{
			try
			{
				return getDeliveryDialyCount () > 0;
			}

			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}
		/**
		 * A daily delivery item with two Long fields and one Double, at offsets 0 to 2.
		 */
		public static class DeliveryDialy extends isf.servlets.ExchangeStructure3
		{
			private int nInitialSimpleDefinition;
			protected DeliveryDialy (java.lang.String strName, boolean bRepeatable, boolean bMandatory)
			{
				super (strName, bRepeatable, bMandatory);
				isf.servlets.ExchangeVariable [] simpleDefinitions = new isf.servlets.ExchangeVariable []
				{
					new isf.servlets.ExchangeVariable_Long ("n_entregas_cont_dia", "Código del consumo mix" ), 
					new isf.servlets.ExchangeVariable_Long ("optimist_lock", "Optimist lock de la tabla" ), 
					new isf.servlets.ExchangeVariable_Double ("cantidad_entregas_estimadas", "Cantidad de entregas no autorizado" )
				};
				// Worked example: with a base of 0, getCantidadEntregasEstimadas reads
				// simpleDefinitions[2].
				nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
			}
			public DeliveryDialy ()
			{
				this ("deliveryDialy", true, false);
				writeArranger (new isf.servlets.StructureArrangerNudeImpl2 (this));
			}
			public java.lang.Long getNEntregasContDia () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 0], false);
			}
			public boolean existsNEntregasContDia ()
			{
				try
				{
					return getNEntregasContDia () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			public java.lang.Long getOptimistLock () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 1], false);
			}
			public boolean existsOptimistLock ()
			{
				try
				{
					return getOptimistLock () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Offset 2 is the only Double in this item. A null value makes
			 * existsCantidadEntregasEstimadas return false.
			 */
			public java.lang.Double getCantidadEntregasEstimadas () throws isf.servlets.InvalidRequest
			{
				return (java.lang.Double) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 2], false);
			}
			public boolean existsCantidadEntregasEstimadas ()
			{
				try
				{
					return getCantidadEntregasEstimadas () != null;
				}

				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}
		}
	}
}
