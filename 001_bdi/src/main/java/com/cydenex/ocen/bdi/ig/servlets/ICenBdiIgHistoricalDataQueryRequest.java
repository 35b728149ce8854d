/*
 * Describes a query request as nested exchange structures. A root holds one Global, which carries
 * eleven simple filter fields and one PropertyList of Property entries. Each Property has a String
 * code and three value fields typed String, Date and Double. Every level registers its definitions
 * in its protected constructor and stores the index returned by the append call, and each getter
 * adds a fixed offset to that index. The array order in the constructors is therefore what the
 * getters depend on. Reading follows the tree: getGlobal, then the Global getters or
 * getPropertyList, then getPropertyCount and getProperty by index.
 */
package com.cydenex.ocen.bdi.ig.servlets;

public interface ICenBdiIgHistoricalDataQueryRequest extends
		isf.servlets.Request, isf.servlets.IValidable
{
	public Global getGlobal() throws isf.servlets.InvalidRequest;

	public static class __CenBdiIgHistoricalDataQuery__
			extends
				isf.servlets.ExchangeStructure2
	{
		/**
		 * Index of the Global definition returned by appendComplexDefinitions; getGlobal reads at
		 * this index plus 0.
		 */
		private int	nInitialComplexDefinition;

		protected __CenBdiIgHistoricalDataQuery__(String strName,
				boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			isf.servlets.ExchangeStructure[] aux_storeCD = {new com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryRequest.Global()};
			nInitialComplexDefinition = appendComplexDefinitions(aux_storeCD);
		}

		public __CenBdiIgHistoricalDataQuery__()
		{
			this("CenBdiIgHistoricalDataQuery", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}

		public com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryRequest.Global getGlobal()
				throws isf.servlets.InvalidRequest
		{
			// Reads instance 0 only; the accessor takes no index because Global appears once in
			// this tree.
			isf.servlets.ExchangeStructure2 cstr = (isf.servlets.ExchangeStructure2) readFinalStructureForRead(nInitialComplexDefinition
					+ 0);
			return (com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryRequest.Global) (com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryRequest.Global) cstr
					.readInstance(0);
		}

	}; // class __CenBdiIgHistoricalDataQuery__

	public static class Global extends isf.servlets.ExchangeStructure2
	{
		/**
		 * Starting indexes of this structure's simple and complex definitions; the eleven filter
		 * getters use offsets 0 through 10 from the simple one, and getPropertyList uses offset 0
		 * from the complex one.
		 */
		private int	nInitialSimpleDefinition;
		private int	nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable,
				boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			// Array order fixes the getter offsets: type_filter 0, id_group_info 1, id_info_manag
			// 2, id_type_info_manage 3, id_node_manage 4, observations 5 and batch 6, then the
			// four dates at 7 to 10; the seven Long and String entries are built with two
			// arguments, while the dates pass a third argument of true.
			isf.servlets.ExchangeVariable[] aux_storeSD = {
					new isf.servlets.ExchangeVariable_Long(
							"type_filter",
							"Campo tipo de generación 0:agrupación 1:Información de gestión"),
					new isf.servlets.ExchangeVariable_Long(
							"id_group_info", "Campo id_group_info"),
					new isf.servlets.ExchangeVariable_Long(
							"id_info_manag", "Campo id_info_management"),
					new isf.servlets.ExchangeVariable_Long(
							"id_type_info_manage", "Campo id_type_info_manage"),
					new isf.servlets.ExchangeVariable_Long(
							"id_node_manage", "Campo nodo id_manage_criteria"),
					new isf.servlets.ExchangeVariable_String(
							"observations", "Campo observaciones"),
					new isf.servlets.ExchangeVariable_Long(
							"batch", "Campo filtro automático"),
					new isf.servlets.ExchangeVariable_DateTime(
							"ref_date_ini_ts", "Filtro fecha referencia desde", true),
					new isf.servlets.ExchangeVariable_DateTime(
							"ref_date_end_ts", "Filtro fecha referencia desde", true),
					new isf.servlets.ExchangeVariable_DateTime(
							"info_date_ini_ts", "Filtro fecha referencia desde", true),
					new isf.servlets.ExchangeVariable_DateTime(
							"info_date_end_ts", "Filtro fecha referencia desde", true)};
			// The returned index is stored so every getter below can add its own fixed offset to
			// it.
			nInitialSimpleDefinition = appendSimpleDefinitions(aux_storeSD);

			isf.servlets.ExchangeStructure[] aux_storeCD = {new com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryRequest.Global.PropertyList()};
			nInitialComplexDefinition = appendComplexDefinitions(aux_storeCD);
		}

		public Global()
		{
			this("Global", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}

		public com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryRequest.Global.PropertyList getPropertyList()
				throws isf.servlets.InvalidRequest
		{
			isf.servlets.ExchangeStructure2 cstr = (isf.servlets.ExchangeStructure2) readFinalStructureForRead(nInitialComplexDefinition
					+ 0);
			return (com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryRequest.Global.PropertyList) (com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryRequest.Global.PropertyList) cstr
					.readInstance(0);
		}

		/**
		 * Reads offset 0 and casts to Long; the cast holds because that definition is an
		 * ExchangeVariable_Long.
		 */
		public java.lang.Long getTypeFilter()
				throws isf.servlets.InvalidRequest
		{
			return (java.lang.Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public java.lang.Long getIdGroupInfo()
				throws isf.servlets.InvalidRequest
		{
			return (java.lang.Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public java.lang.Long getIdInfoManag()
				throws isf.servlets.InvalidRequest
		{
			return (java.lang.Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public java.lang.Long getIdTypeInfoManage()
				throws isf.servlets.InvalidRequest
		{
			return (java.lang.Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public java.lang.Long getIdNodeManage()
				throws isf.servlets.InvalidRequest
		{
			return (java.lang.Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		/**
		 * Offset 5 is the only String among the Global filters, so this is the one getter here
		 * that casts to String.
		 */
		public java.lang.String getObservations()
				throws isf.servlets.InvalidRequest
		{
			return (java.lang.String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		public java.lang.Long getBatch() throws isf.servlets.InvalidRequest
		{
			return (java.lang.Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		/**
		 * The four date filters sit at offsets 7 to 10 in two ini/end pairs, the ref_date pair
		 * first and the info_date pair second.
		 */
		public java.util.Date getRefDateIniTs()
				throws isf.servlets.InvalidRequest
		{
			return (java.util.Date) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}

		public java.util.Date getRefDateEndTs()
				throws isf.servlets.InvalidRequest
		{
			return (java.util.Date) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}

		public java.util.Date getInfoDateIniTs()
				throws isf.servlets.InvalidRequest
		{
			return (java.util.Date) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}

		public java.util.Date getInfoDateEndTs()
				throws isf.servlets.InvalidRequest
		{
			return (java.util.Date) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}

		public static class PropertyList
				extends
					isf.servlets.ExchangeStructure2
		{ // structure PropertyList
			/**
			 * Index of the Property definition; both getPropertyCount and getProperty address it
			 * at offset 0.
			 */
			private int	nInitialComplexDefinition;

			protected PropertyList(String strName, boolean bRepeatable,
					boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				isf.servlets.ExchangeStructure[] aux_storeCD = {new com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryRequest.Global.PropertyList.Property()};
				nInitialComplexDefinition = appendComplexDefinitions(aux_storeCD);
			}

			public PropertyList()
			{
				this("PropertyList", false, false);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
			}

			/**
			 * Returns how many Property instances were read; valid indexes for getProperty run
			 * from 0 to this count minus 1, so a count of 0 means no getProperty call applies.
			 */
			public int getPropertyCount()
					throws isf.servlets.InvalidRequest
			{
				isf.servlets.ExchangeStructure2 cstr = (isf.servlets.ExchangeStructure2) readFinalStructureForRead(nInitialComplexDefinition
						+ 0);
				return cstr.readInstanceCount();
			}

			public com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryRequest.Global.PropertyList.Property getProperty(
					int index) throws isf.servlets.InvalidRequest
			{
				isf.servlets.ExchangeStructure2 cstr = (isf.servlets.ExchangeStructure2) readFinalStructureForRead(nInitialComplexDefinition
						+ 0);
				// The index is passed straight to readInstance with no bounds check in this class,
				// so callers stay inside the range given by getPropertyCount.
				return (com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryRequest.Global.PropertyList.Property) (com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryRequest.Global.PropertyList.Property) cstr
						.readInstance(index);
			}

			public static class Property
					extends
						isf.servlets.ExchangeStructure2
			{ // structure Property
				private int	nInitialSimpleDefinition;

				protected Property(String strName, boolean bRepeatable,
						boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);

					// Offsets are cod_property 0, value_str 1, value_date 2 and value_number 3;
					// each value getter casts to the Java type of its definition: String, Date or
					// Double.
					isf.servlets.ExchangeVariable[] aux_storeSD = {
							new isf.servlets.ExchangeVariable_String(
									"cod_property", "Código de propiedad en vista"),
							new isf.servlets.ExchangeVariable_String(
									"value_str", "Valor texto"),
							new isf.servlets.ExchangeVariable_DateTime(
									"value_date", "Valor fecha"),
							new isf.servlets.ExchangeVariable_Double(
									"value_number", "Valor numérico")};
					nInitialSimpleDefinition = appendSimpleDefinitions(aux_storeSD);
				}

				public Property()
				{
					// Registered with bRepeatable true, unlike PropertyList and Global, which is
					// why PropertyList exposes a count and an indexed getter.
					this("Property", true, false);
					writeArranger(new isf.servlets.StructureArrangerNudeImpl2(
							this));
				}

				public java.lang.String getCodProperty()
						throws isf.servlets.InvalidRequest
				{
					return (java.lang.String) readFieldValue(
							simpleDefinitions[nInitialSimpleDefinition + 0],
							false);
				}

				public java.lang.String getValueStr()
						throws isf.servlets.InvalidRequest
				{
					return (java.lang.String) readFieldValue(
							simpleDefinitions[nInitialSimpleDefinition + 1],
							false);
				}

				public java.util.Date getValueDate()
						throws isf.servlets.InvalidRequest
				{
					return (java.util.Date) readFieldValue(
							simpleDefinitions[nInitialSimpleDefinition + 2],
							false);
				}

				/**
				 * Returns the numeric value as a boxed Double, matching the
				 * ExchangeVariable_Double registered at offset 3.
				 */
				public java.lang.Double getValueNumber()
						throws isf.servlets.InvalidRequest
				{
					return (java.lang.Double) readFieldValue(
							simpleDefinitions[nInitialSimpleDefinition + 3],
							false);
				}

			}; // class Property

		}; // class PropertyList

	}; // class Global

}
