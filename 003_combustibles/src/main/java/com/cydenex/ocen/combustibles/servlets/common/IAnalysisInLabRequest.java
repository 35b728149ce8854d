package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Each nested structure declares its fields by appending definitions in its constructor, and its
 * getters read them back by offset.
 */
public abstract interface IAnalysisInLabRequest extends Request, IValidable
{
	/**
	 * The list of only deliveries data filled to using the elements to be analyzed by the laboratory
	 * @return Initialized Deliveries
	 */
	public Deliveries getDeliveries() throws InvalidRequest;

	/**
	 * The list of only consumes data filled to using the elements to be analyzed by the laboratory
	 * @return Initialized Consumes
	 */
	public Consumes getConsumes() throws InvalidRequest;

	/**
	 * Type of entity, consume or delivery
	 * @return The requested value, or null if nonexistant
	 */
	public String getTypeEntity() throws InvalidRequest;

	/**
	 * RequestDOMImplementation for __AnalysisInLab__ class
	 */
	public static class __AnalysisInLab__ extends ExchangeStructure
	{
		/**
		 * Index at which this structure's simple definitions begin, as returned by
		 * appendSimpleDefinitions.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Index of the first complex definition; getters add a fixed offset to it, so reordering
		 * complexDefinitions changes what each getter returns.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Constructor for notifications
		 */
		protected __AnalysisInLab__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The flags reach super as mandatory then repeatable, the reverse of this
			// constructor's parameter order; keep both orders in step when editing.
			super(strName, bMandatory, bRepeatable);

			//The different fields and how they are configured
			ExchangeVariable simpleDefinitions[] = {
				new ExchangeVariable_String("typeEntity", "Tipo de entidad, consumo o entrega", true),
			};

			//The variables using this definitions
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			//The different complex fields and how they are configured
			ExchangeStructure[] complexDefinitions = {
				new Deliveries(),
				new Consumes(),
				};

			//Create the new structures from the different structures
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Create a new first-level structure and initialize its arranger
		 */
		public __AnalysisInLab__()
		{
			// Both flags are false, so their order does not matter for the root structure.
			this("analysisInLab", false, false);

			//Creates a null arranger
			StructureArrangerNudeImpl sai = new StructureArrangerNudeImpl(this);

			//Add the new arranger to this structure
			writeArranger(sai);
		}

		/**
		 * The list of only deliveries data filled to using the elements to be analyzed by the laboratory
		 * @return The newly initialized Deliveries
		 */
		public Deliveries getDeliveries() throws InvalidRequest
		{
			// Offset 0 matches Deliveries being first in complexDefinitions; a single instance is
			// read at index 0.
			return (Deliveries) ((Deliveries) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));
		}

		/**
		 * The list of only consumes data filled to using the elements to be analyzed by the laboratory
		 * @return The newly initialized Consumes
		 */
		public Consumes getConsumes() throws InvalidRequest
		{
			// Offset 1 matches Consumes being second in complexDefinitions.
			return (Consumes) ((Consumes) readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0));
		}

		/**
		 * Type of entity, consume or delivery
		 * @return The requested value, or null if nonexistant
		 */
		public String getTypeEntity() throws InvalidRequest
		{
			// The array used here is the inherited member, not the constructor's local array of
			// the same name, which is out of scope in this method.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
	}

	/**
	 * RequestDOMImplementation for Deliveries class
	 */
	public static class Deliveries extends ExchangeStructure
	{
		/**
		 * Offset base for the single codCentral field.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Offset base for the nested DeliveriesDatasList definition.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Constructor for notifications
		 */
		protected Deliveries(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The same swapped flag order as the root structure.
			super(strName, bMandatory, bRepeatable);

			//The different fields and how they are configured
			ExchangeVariable simpleDefinitions[] = {
				new ExchangeVariable_Long("codCentral", "C\u00f3digo de la central"),
			};

			//The variables using this definitions
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			//The different complex fields and how they are configured
			ExchangeStructure[] complexDefinitions = {
				new DeliveriesDatasList(),
				};

			//Create the new structures from the different structures
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Create a new first-level structure and initialize its arranger
		 */
		public Deliveries()
		{
			// Creating this definition also builds DeliveriesDatasList and everything nested in
			// it, because that constructor runs from here.
			this("deliveries", false, false);

			//Creates a null arranger
			StructureArrangerNudeImpl sai = new StructureArrangerNudeImpl(this);

			//Add the new arranger to this structure
			writeArranger(sai);
		}

		/**
		 * List of the deliveries specified
		 * @return The newly initialized DeliveriesDatasList
		 */
		public DeliveriesDatasList getDeliveriesDatasList() throws InvalidRequest
		{
			// The list container is read as one instance; the individual entries are read through
			// its indexed getter.
			return (DeliveriesDatasList) ((DeliveriesDatasList) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));
		}

		/**
		 * C&oacute;digo de la central
		 * @return The requested value, or null if nonexistant
		 */
		public Long getCodCentral() throws InvalidRequest
		{
			// Offset 0 is codCentral, the only simple definition of Deliveries.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * RequestDOMImplementation for DeliveriesDatasList class
		 */
		public static class DeliveriesDatasList extends ExchangeStructure
		{
			/**
			 * Only a complex definition exists here, so there is no simple offset.
			 */
			private int nInitialComplexDefinition;

			/**
			 * Constructor for repeatable structures
			 */
			protected DeliveriesDatasList(String strName, boolean bRepeatable, boolean bMandatory)
			{
				// The flags are passed to super in mandatory, repeatable order.
				super(strName, bMandatory, bRepeatable);

				//The different complex fields and how they are configured
				ExchangeStructure[] complexDefinitions = {
					new DeliveryDatas(),
					};

				//Create the new structures from the different structures
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			/**
			 * Create a new first-level structure and initialize its arranger
			 */
			public DeliveriesDatasList()
			{
				// Each definition built with a public constructor gets its own nude arranger; the
				// protected constructor alone sets none.
				this("deliveriesDatasList", false, false);

				//Creates a null arranger
				StructureArrangerNudeImpl sai = new StructureArrangerNudeImpl(this);

				//Add the new arranger to this structure
				writeArranger(sai);
			}

			/**
			 * Queries the number of DeliveryDatas elements found
			 * @return The requested value, or zero if none found
			 */
			public int getDeliveryDatasCount() throws InvalidRequest
			{
				// This count is the upper bound for the index passed to getDeliveryDatas.
				return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
			}

			/**
			 * Get a specific DeliveryDatas element
			 * @param index Index inside this list whose value is requested
			 * @return The newly initialized DeliveryDatas
			 */
			public DeliveryDatas getDeliveryDatas(int index) throws InvalidRequest
			{
				// The index is expected to range from zero to getDeliveryDatasCount() minus one.
				return (DeliveryDatas) ((DeliveryDatas) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index));
			}

			/**
			 * RequestDOMImplementation for DeliveryDatas class
			 */
			public static class DeliveryDatas extends ExchangeStructure
			{
				/**
				 * Offset base for nEntregas at +0 and codLaboratorio at +1, following the array
				 * order.
				 */
				private int nInitialSimpleDefinition;
				/**
				 * Offset base for the nested ParameterList.
				 */
				private int nInitialComplexDefinition;

				/**
				 * Constructor for repeatable structures
				 */
				protected DeliveryDatas(String strName, boolean bRepeatable, boolean bMandatory)
				{
					// The parameters bRepeatable and bMandatory are forwarded to super with their
					// positions swapped.
					super(strName, bMandatory, bRepeatable);

					//The different fields and how they are configured
					ExchangeVariable simpleDefinitions[] = {
						new ExchangeVariable_Long("nEntregas", "c\u00f3digo de la entrega"),
						new ExchangeVariable_Long("codLaboratorio", "c\u00f3digo de laboratorio"),
					};

					//The variables using this definitions
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

					//The different complex fields and how they are configured
					ExchangeStructure[] complexDefinitions = {
						new ParameterList(),
						};

					//Create the new structures from the different structures
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				/**
				 * Create a new first-level structure and initialize its arranger
				 */
				public DeliveryDatas()
				{
					// The call this("deliveryDatas", false, true) reaches super as
					// ("deliveryDatas", true, false).
					this("deliveryDatas", false, true);

					//Creates a null arranger
					StructureArrangerNudeImpl sai = new StructureArrangerNudeImpl(this);

					//Add the new arranger to this structure
					writeArranger(sai);
				}

				/**
				 * Parameters of the delivery that we want to change
				 * @return The newly initialized ParameterList
				 */
				public ParameterList getParameterList() throws InvalidRequest
				{
					// Each delivery entry holds one ParameterList, read at instance 0.
					return (ParameterList) ((ParameterList) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));
				}

				/**
				 * c&oacute;digo de la entrega
				 * @return The requested value, or null if nonexistant
				 */
				public Long getNEntregas() throws InvalidRequest
				{
					// Offset 0 is nEntregas, the first entry in simpleDefinitions.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				/**
				 * c&oacute;digo de laboratorio
				 * @return The requested value, or null if nonexistant
				 */
				public Long getCodLaboratorio() throws InvalidRequest
				{
					// Offset 1 is codLaboratorio; inserting a field before it would shift this
					// getter.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				/**
				 * RequestDOMImplementation for ParameterList class
				 */
				public static class ParameterList extends ExchangeStructure
				{
					/**
					 * Offset base for the repeated Parameter definition.
					 */
					private int nInitialComplexDefinition;

					/**
					 * Constructor for repeatable structures
					 */
					protected ParameterList(String strName, boolean bRepeatable, boolean bMandatory)
					{
						// The flags are forwarded to super in the swapped order used throughout
						// this file.
						super(strName, bMandatory, bRepeatable);

						//The different complex fields and how they are configured
						ExchangeStructure[] complexDefinitions = {
							new Parameter(),
							};

						//Create the new structures from the different structures
						nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
					}

					/**
					 * Create a new first-level structure and initialize its arranger
					 */
					public ParameterList()
					{
						// The name is used as given, starting with a capital letter, unlike the
						// lower-camel names of the sibling structures.
						this("ParameterList", false, false);

						//Creates a null arranger
						StructureArrangerNudeImpl sai = new StructureArrangerNudeImpl(this);

						//Add the new arranger to this structure
						writeArranger(sai);
					}

					/**
					 * Queries the number of Parameter elements found
					 * @return The requested value, or zero if none found
					 */
					public int getParameterCount() throws InvalidRequest
					{
						// This count is the upper bound for getParameter indexes.
						return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
					}

					/**
					 * Get a specific Parameter element
					 * @param index Index inside this list whose value is requested
					 * @return The newly initialized Parameter
					 */
					public Parameter getParameter(int index) throws InvalidRequest
					{
						// The index is valid from zero to getParameterCount() minus one.
						return (Parameter) ((Parameter) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index));
					}

					/**
					 * RequestDOMImplementation for Parameter class
					 */
					public static class Parameter extends ExchangeStructure
					{
						/**
						 * Offset base for cod_parametro, the only field.
						 */
						private int nInitialSimpleDefinition;

						/**
						 * Constructor for repeatable structures
						 */
						protected Parameter(String strName, boolean bRepeatable, boolean bMandatory)
						{
							// The flags are passed as mandatory, repeatable, as in every
							// constructor of this file.
							super(strName, bMandatory, bRepeatable);

							//The different fields and how they are configured
							ExchangeVariable simpleDefinitions[] = {
								new ExchangeVariable_Long("cod_parametro", "Codigo del parametro"),
							};

							//The variables using this definitions
							nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
						}

						/**
						 * Create a new first-level structure and initialize its arranger
						 */
						public Parameter()
						{
							// The call this("Parameter", false, true) reaches super as
							// ("Parameter", true, false); its name is capitalised like
							// ParameterList.
							this("Parameter", false, true);

							//Creates a null arranger
							StructureArrangerNudeImpl sai = new StructureArrangerNudeImpl(this);

							//Add the new arranger to this structure
							writeArranger(sai);
						}

						/**
						 * Code of the parameter to modify
						 * @return The requested value, or null if nonexistant
						 */
						public Long getCodParametro() throws InvalidRequest
						{
							// The inherited simpleDefinitions member is read at offset 0, which is
							// cod_parametro.
							return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
						}
					}
				}
			}
		}
	}

	/**
	 * RequestDOMImplementation for Consumes class
	 */
	public static class Consumes extends ExchangeStructure
	{
		/**
		 * Consumes has no simple fields, only the nested list definition.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Constructor for notifications
		 */
		protected Consumes(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The same swapped flag order as Deliveries.
			super(strName, bMandatory, bRepeatable);

			//The different complex fields and how they are configured
			ExchangeStructure[] complexDefinitions = {
				new ConsumesDatasList(),
				};

			//Create the new structures from the different structures
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Create a new first-level structure and initialize its arranger
		 */
		public Consumes()
		{
			// Builds the ConsumesDatasList subtree eagerly through its public constructor.
			this("consumes", false, false);

			//Creates a null arranger
			StructureArrangerNudeImpl sai = new StructureArrangerNudeImpl(this);

			//Add the new arranger to this structure
			writeArranger(sai);
		}

		/**
		 * List of the consumes specified
		 * @return The newly initialized ConsumesDatasList
		 */
		public ConsumesDatasList getConsumesDatasList() throws InvalidRequest
		{
			// The container is a single instance; its entries are reached through getConsumeDatas.
			return (ConsumesDatasList) ((ConsumesDatasList) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));
		}

		/**
		 * RequestDOMImplementation for ConsumesDatasList class
		 */
		public static class ConsumesDatasList extends ExchangeStructure
		{
			/**
			 * Offset base for the repeated ConsumeDatas definition.
			 */
			private int nInitialComplexDefinition;

			/**
			 * Constructor for repeatable structures
			 */
			protected ConsumesDatasList(String strName, boolean bRepeatable, boolean bMandatory)
			{
				// The flags are forwarded to super as mandatory, repeatable.
				super(strName, bMandatory, bRepeatable);

				//The different complex fields and how they are configured
				ExchangeStructure[] complexDefinitions = {
					new ConsumeDatas(),
					};

				//Create the new structures from the different structures
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			/**
			 * Create a new first-level structure and initialize its arranger
			 */
			public ConsumesDatasList()
			{
				// Both flags are false, so the swapped order has no effect here.
				this("consumesDatasList", false, false);

				//Creates a null arranger
				StructureArrangerNudeImpl sai = new StructureArrangerNudeImpl(this);

				//Add the new arranger to this structure
				writeArranger(sai);
			}

			/**
			 * Queries the number of ConsumeDatas elements found
			 * @return The requested value, or zero if none found
			 */
			public int getConsumeDatasCount() throws InvalidRequest
			{
				// This count bounds the indexes accepted by getConsumeDatas.
				return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
			}

			/**
			 * Get a specific ConsumeDatas element
			 * @param index Index inside this list whose value is requested
			 * @return The newly initialized ConsumeDatas
			 */
			public ConsumeDatas getConsumeDatas(int index) throws InvalidRequest
			{
				// The index is valid from zero to getConsumeDatasCount() minus one.
				return (ConsumeDatas) ((ConsumeDatas) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index));
			}

			/**
			 * RequestDOMImplementation for ConsumeDatas class
			 */
			public static class ConsumeDatas extends ExchangeStructure
			{
				/**
				 * Offset base for nConsumos, the only field.
				 */
				private int nInitialSimpleDefinition;

				/**
				 * Constructor for repeatable structures
				 */
				protected ConsumeDatas(String strName, boolean bRepeatable, boolean bMandatory)
				{
					// The flags reach super in mandatory, repeatable order.
					super(strName, bMandatory, bRepeatable);

					//The different fields and how they are configured
					ExchangeVariable simpleDefinitions[] = {
						new ExchangeVariable_Long("nConsumos", "Codigo del consumo"),
					};

					//The variables using this definitions
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				/**
				 * Create a new first-level structure and initialize its arranger
				 */
				public ConsumeDatas()
				{
					// The call this("consumeDatas", false, true) reaches super as ("consumeDatas",
					// true, false).
					this("consumeDatas", false, true);

					//Creates a null arranger
					StructureArrangerNudeImpl sai = new StructureArrangerNudeImpl(this);

					//Add the new arranger to this structure
					writeArranger(sai);
				}

				/**
				 * código del consumo
				 * @return The requested value, or null if nonexistant
				 */
				public Long getNConsumos() throws InvalidRequest
				{
					// Offset 0 is nConsumos in the inherited definition array.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
			}
		}
	}
}
