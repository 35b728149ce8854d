/*
 * Describes the nested input of a prices-table insert request and reads its values. The root holds
 * repeating CenMan_prices_table entries, and each entry holds six scalar fields and one
 * CenMan_categories block of repeating CenMan_category entries. Each constructor appends its field
 * and child definitions, keeps the returned base offsets, and then attaches an arranger. Each
 * getter reads the definition at base plus position and casts the value. Each exists method wraps
 * its getter and turns a null value or an InvalidRequest into false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;

public interface ICenManPricesTableInsertRequest extends Request, IValidable
	{
	
	public int getCenManPricesTableCount() throws InvalidRequest;
	public CenManPricesTable getCenManPricesTable(int i_Index) throws InvalidRequest;
	public boolean existsCenManPricesTable();

	static class __CenManPricesTableInsert__ extends ExchangeStructure3
		{
		/**
		 * Base offset of the single child definition; the count and indexed getters both read the
		 * child at this offset plus 0.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenManPricesTableInsert__(String name, boolean repeat, boolean mandatory)
			{
			super(name, repeat, mandatory);
			ExchangeStructure[] configComplex = { new CenManPricesTable() };
			nInitialComplexDefinition = appendComplexDefinitions(configComplex);
			}
		
		public __CenManPricesTableInsert__()
			{
			this("CenManPricesTableInsert", false, false);
			// The arranger is attached only after this() has appended the definitions; a subclass
			// built through the protected constructor gets no arranger from it.
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
			}
		/**
		 * Held by each instance; writeSession replaces it for that instance only. The update root
		 * keeps its own separate field.
		 */
		Session SESSION = 
			new Session() {
				protected Session initialValue() {
					return new Session();						
				}
			};
		void writeSession(Session value) { SESSION = value; }
		Session readSession() { return SESSION; }
		
		/**
		 * @return number of CenMan_prices_table instances
		 */
		public int getCenManPricesTableCount() throws InvalidRequest
			{
				// Any InvalidRequest from reading the child definition propagates to the caller
				// here; only existsCenManPricesTable absorbs it.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
		
		/**
		 * @return CenMan_prices_table
		 */
		public CenManPricesTable getCenManPricesTable(int i_Index) throws InvalidRequest
			{
				// Valid indexes run from 0 to getCenManPricesTableCount() minus 1; the cast
				// requires the registered child to remain a CenManPricesTable.
				return (CenManPricesTable)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i_Index);
			}
		
		/**
		 * @return true if structure CenManPricesTable exists in the Request
		 */
		public boolean existsCenManPricesTable() 
			{
			// A count of zero and an InvalidRequest both give false, so callers cannot tell an
			// empty list from one that failed to read.
			try { return getCenManPricesTableCount() > 0; } 
			catch(InvalidRequest ir) { return false; }
			}
		
		}
		
	/**
	 * CenMan_prices_table
	 */ 
	static class CenManPricesTable extends ExchangeStructure3
		{
		/**
		 * Base offsets returned by the append calls; getters add a fixed position to these rather
		 * than using absolute indexes.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		
		protected CenManPricesTable(String name, boolean repeat, boolean mandatory)
			{
			super(name, repeat, mandatory);
			// Order matters: each getter reads simpleDefinitions at nInitialSimpleDefinition plus
			// the entry's position here, e.g. cod_estado is entry 3, read by getCodEstado.
			// Inserting or moving an entry shifts every later getter and can make its cast fail.
			ExchangeVariable[] configSimple =
				{
					new ExchangeVariable_Long("id_nodo_gestion","id_nodo_gestion",true),
					new ExchangeVariable_Long("cod_contratista","COD_CONTRATISTA",true),
					new ExchangeVariable_String("cod_cuadro","COD_CUADRO",true),
					new ExchangeVariable_String("cod_estado","COD_estado"),
					new ExchangeVariable_String("des_cuadro","DES_CUADRO",true),
					new ExchangeVariable_Long("flg_ots","Check Ryp")
				} ;
			nInitialSimpleDefinition = appendSimpleDefinitions(configSimple);   
			ExchangeStructure[] configComplex = { new CenManCategories() };
			nInitialComplexDefinition = appendComplexDefinitions(configComplex);
			}
		
		public CenManPricesTable()
			{
			// Built with repeat true, so the root can carry several prices-table entries.
			this("CenMan_prices_table", true, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
			}
		
		/**
		 * @return CenMan_categories
		 */
		public CenManCategories getCenManCategories() throws InvalidRequest
			{
			// Always reads instance 0, because the categories block is built with repeat false and
			// holds one instance per prices-table entry.
			return (CenManCategories)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
			}
		
		/**
		 * @return true if structure CenManCategories exists in the Request
		 */
		public boolean existsCenManCategories() 
			{
			try { return getCenManCategories() != null; } 
			catch(InvalidRequest ir) { return false; }
			}
		
		/**
		 * @return ID_NODO_GESTION
		 */
		public Long getIdNodoGestion() throws InvalidRequest
			{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
			}
		
		/**
		 * @return true if field ID_NODO_GESTION exists in the Request
		 */
		public boolean existsIdNodoGestion()
			{
			// A field that reads as null reports false, the same as a read that throws.
			try { return getIdNodoGestion() != null; }
			catch (InvalidRequest ir) { return false; }
			}
		
		/**
		 * @return COD_CONTRATISTA
		 */
		public Long getCodContratista() throws InvalidRequest
			{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
			}
		
		/**
		 * @return true if field COD_CONTRATISTA exists in the Request
		 */
		public boolean existsCodContratista()
			{
			try { return getCodContratista() != null; }
			catch (InvalidRequest ir) { return false; }
			}
		
		/**
		 * @return COD_CUADRO
		 */
		public String getCodCuadro() throws InvalidRequest
			{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
			}
		
		/**
		 * @return true if field COD_CUADRO exists in the Request
		 */
		public boolean existsCodCuadro()
			{
			try { return getCodCuadro() != null; }
			catch (InvalidRequest ir) { return false; }
			}
		
		/**
		 * @return COD_estado
		 */
		public String getCodEstado() throws InvalidRequest
			{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
			}
		
		/**
		 * @return true if field COD_estado exists in the Request
		 */
		public boolean existsCodEstado()
			{
			try { return getCodEstado() != null; }
			catch (InvalidRequest ir) { return false; }
			}
		
		/**
		 * @return DES_CUADRO
		 */
		public String getDesCuadro() throws InvalidRequest
			{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
			}
		
		/**
		 * @return true if field DES_CUADRO exists in the Request
		 */
		public boolean existsDesCuadro()
			{
			try { return getDesCuadro() != null; }
			catch (InvalidRequest ir) { return false; }
			}
		
		/**
		 * @return Check Ryp
		 */
		public Long getFlgOts() throws InvalidRequest
			{
			// flg_ots is declared as a Long, so callers get a number, not a Boolean.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false);
			}
		
		/**
		 * @return true if field Check Ryp exists in the Request
		 */
		public boolean existsFlgOts()
			{
			try { return getFlgOts() != null; }
			catch (InvalidRequest ir) { return false; }
			}
		
		/**
		 * CenMan_categories
		 */ 
		public static class CenManCategories extends ExchangeStructure3
			{
			private int nInitialComplexDefinition;
			
			protected CenManCategories(String name, boolean repeat, boolean mandatory)
				{
				super(name, repeat, mandatory);
				ExchangeStructure[] configComplex = { new CenManCategory() };
				nInitialComplexDefinition = appendComplexDefinitions(configComplex);
				}
			
			public CenManCategories()
				{
				// Repeat false and mandatory true, the reverse of the entry structures around it.
				this("CenMan_categories", false, true);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
				}
			
			/**
			 * @return number of CenMan_category instances
			 */
			public int getCenManCategoryCount() throws InvalidRequest
				{
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}
			
			/**
			 * @return CenMan_category
			 */
			public CenManCategory getCenManCategory(int i_Index) throws InvalidRequest
				{
					// The index runs from 0 to getCenManCategoryCount() minus 1 within this one
					// categories block.
					return (CenManCategory)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i_Index);
				}
			
			/**
			 * @return true if structure CenManCategory exists in the Request
			 */
			public boolean existsCenManCategory() 
				{
				try { return getCenManCategoryCount() > 0; } 
				catch(InvalidRequest ir) { return false; }
				}
			
			/**
			 * CenMan_category
			 */ 
			public static class CenManCategory extends ExchangeStructure3
				{
				private int nInitialSimpleDefinition;
				
				protected CenManCategory(String name, boolean repeat, boolean mandatory)
					{
					super(name, repeat, mandatory);
					// Positions 0 to 2 match the getters below; imp_hora is the only Double and
					// the only entry built without a third argument.
					ExchangeVariable[] configSimple =
						{
							new ExchangeVariable_String("cod_categoria","COD_CATEGORIA",true),
							new ExchangeVariable_String("tipo_hora","TIPO_HORA",true),
							new ExchangeVariable_Double("imp_hora","IMP_HORA")
						} ;
					nInitialSimpleDefinition = appendSimpleDefinitions(configSimple);   
					}
				
				public CenManCategory()
					{
					this("CenMan_category", true, false);
					writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
					}
				
				/**
				 * @return COD_CATEGORIA
				 */
				public String getCodCategoria() throws InvalidRequest
					{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
					}
				
				/**
				 * @return true if field COD_CATEGORIA exists in the Request
				 */
				public boolean existsCodCategoria()
					{
					try { return getCodCategoria() != null; }
					catch (InvalidRequest ir) { return false; }
					}
				
				/**
				 * @return TIPO_HORA
				 */
				public String getTipoHora() throws InvalidRequest
					{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
					}
				
				/**
				 * @return true if field TIPO_HORA exists in the Request
				 */
				public boolean existsTipoHora()
					{
					try { return getTipoHora() != null; }
					catch (InvalidRequest ir) { return false; }
					}
				
				/**
				 * @return IMP_HORA
				 */
				public Double getImpHora() throws InvalidRequest
					{
					// Cast to Double; changing imp_hora's variable type in the definition array
					// would make this cast fail at run time.
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
					}
				
				/**
				 * @return true if field IMP_HORA exists in the Request
				 */
				public boolean existsImpHora()
					{
					try { return getImpHora() != null; }
					catch (InvalidRequest ir) { return false; }
					}
				
				}
				
			}
		
		}
		
	}
