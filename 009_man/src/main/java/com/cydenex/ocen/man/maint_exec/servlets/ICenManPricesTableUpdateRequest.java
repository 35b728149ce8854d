/*
 * Describes the nested input of a prices-table update request and reads its values. The structure
 * matches the insert request, but each CenMan_prices_table entry carries thirteen scalar fields,
 * adding id_cuadro, optimist_lock, three Boolean flags and two dates. Constructors append
 * definitions and keep base offsets, and getters read at base plus position and cast. Exists
 * methods turn null or an InvalidRequest into false. The session field here is static, so it is
 * shared by every root instance.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;

import java.util.Date;

public interface ICenManPricesTableUpdateRequest extends Request, IValidable
	{
	
	public int getCenManPricesTableCount() throws InvalidRequest;
	public CenManPricesTable getCenManPricesTable(int i_Index) throws InvalidRequest;
	public boolean existsCenManPricesTable();

	static class __CenManPricesTableUpdate__ extends ExchangeStructure3
		{
		private int nInitialComplexDefinition;
		
		protected __CenManPricesTableUpdate__(String name, boolean repeat, boolean mandatory)
			{
			super(name, repeat, mandatory);
			// The one child definition sits at nInitialComplexDefinition plus 0, which all three
			// root accessors read.
			ExchangeStructure[] configComplex = { new CenManPricesTable() };
			nInitialComplexDefinition = appendComplexDefinitions(configComplex);
			}
		
		public __CenManPricesTableUpdate__()
			{
			this("CenManPricesTableUpdate", false, false);
			// The arranger is attached after this() has appended the child definition.
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
			}
		/**
		 * Static: one Session serves every instance of this root, so writeSession called on any
		 * instance replaces it for all of them, unlike the insert root's per-instance field.
		 */
		static Session SESSION = 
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
				// Any InvalidRequest from reading the child definition propagates; only
				// existsCenManPricesTable absorbs it.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
		
		/**
		 * @return CenMan_prices_table
		 */
		public CenManPricesTable getCenManPricesTable(int i_Index) throws InvalidRequest
			{
				// Valid indexes run from 0 to getCenManPricesTableCount() minus 1; the cast needs
				// the registered child to stay a CenManPricesTable.
				return (CenManPricesTable)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i_Index);
			}
		
		/**
		 * @return true if structure CenManPricesTable exists in the Request
		 */
		public boolean existsCenManPricesTable() 
			{
			// A count of zero and a failed read both give false.
			try { return getCenManPricesTableCount() > 0; } 
			catch(InvalidRequest ir) { return false; }
			}
		
		}
		
	/**
	 * CenMan_prices_table
	 */ 
	static class CenManPricesTable extends ExchangeStructure3
		{
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		
		protected CenManPricesTable(String name, boolean repeat, boolean mandatory)
			{
			super(name, repeat, mandatory);
			// Positions run from 0 to 12 and each getter depends on them. Because id_cuadro takes
			// position 0, every shared field sits one or more places later than in the insert
			// request, e.g. cod_estado is read at offset 5 here but offset 3 there, so getters
			// cannot be copied between the two files unchanged.
			ExchangeVariable[] configSimple =
				{
					new ExchangeVariable_Long("id_cuadro","id_cuadro",true),
					new ExchangeVariable_Long("id_nodo_gestion","id_nodo_gestion",true),
					new ExchangeVariable_Long("cod_contratista","COD_CONTRATISTA",true),
					new ExchangeVariable_String("cod_cuadro","COD_CUADRO",true),
					new ExchangeVariable_String("des_cuadro","DES_CUADRO",true),
					new ExchangeVariable_String("cod_estado","COD_ESTADO",true),
					new ExchangeVariable_Boolean("actualizar_am","ACTUALIZAR_AM",true),
					new ExchangeVariable_Boolean("actualizar_ot","ACTUALIZAR_OT",true),
					new ExchangeVariable_Boolean("actualizar_ot_prev","ACTUALIZAR_OT_PREV",true),
					new ExchangeVariable_Long("optimist_lock","optimist_lock",true),
					new ExchangeVariable_Date("fec_inicio_ot",""),
					new ExchangeVariable_Date("fec_fin_ot",""),
					new ExchangeVariable_Long("flg_ots","Check Ryp")
				} ;
			nInitialSimpleDefinition = appendSimpleDefinitions(configSimple);   
			ExchangeStructure[] configComplex = { new CenManCategories() };
			nInitialComplexDefinition = appendComplexDefinitions(configComplex);
			}
		
		public CenManPricesTable()
			{
			// Built with repeat true, so the root can hold several prices-table entries to update.
			this("CenMan_prices_table", true, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
			}
		
		/**
		 * @return CenMan_categories
		 */
		public CenManCategories getCenManCategories() throws InvalidRequest
			{
			// Always reads instance 0, since the categories block is built with repeat false.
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
		 * @return ID_CUADRO
		 */
		public Long getIdCuadro() throws InvalidRequest
			{
			// id_cuadro is read only on the update side; the insert request has no such field and
			// the result sets it.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
			}
		
		/**
		 * @return true if field ID_CUADRO exists in the Request
		 */
		public boolean existsIdCuadro()
			{
			try { return getIdCuadro() != null; }
			catch (InvalidRequest ir) { return false; }
			}
		
		/**
		 * @return ID_NODO_GESTION
		 */
		public Long getIdNodoGestion() throws InvalidRequest
			{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
			}
		
		/**
		 * @return true if field ID_NODO_GESTION exists in the Request
		 */
		public boolean existsIdNodoGestion()
			{
			try { return getIdNodoGestion() != null; }
			catch (InvalidRequest ir) { return false; }
			}
		
		/**
		 * @return COD_CONTRATISTA
		 */
		public Long getCodContratista() throws InvalidRequest
			{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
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
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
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
		 * @return COD_ESTADO
		 */
		public String getCodEstado() throws InvalidRequest
			{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false);
			}
		
		/**
		 * @return true if field COD_ESTADO exists in the Request
		 */
		public boolean existsCodEstado()
			{
			try { return getCodEstado() != null; }
			catch (InvalidRequest ir) { return false; }
			}
		
		/**
		 * @return ACTUALIZAR_AM
		 */
		public Boolean getActualizarAm() throws InvalidRequest
			{
			// Returns the Boolean wrapper, so an absent flag is null rather than false; unboxing
			// it directly would throw NullPointerException, so check existsActualizarAm first.
			return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6],false);
			}
		
		/**
		 * @return true if field ACTUALIZAR_AM exists in the Request
		 */
		public boolean existsActualizarAm()
			{
			try { return getActualizarAm() != null; }
			catch (InvalidRequest ir) { return false; }
			}
		
		/**
		 * @return ACTUALIZAR_OT
		 */
		public Boolean getActualizarOt() throws InvalidRequest
			{
			return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7],false);
			}
		
		/**
		 * @return true if field ACTUALIZAR_OT exists in the Request
		 */
		public boolean existsActualizarOt()
			{
			try { return getActualizarOt() != null; }
			catch (InvalidRequest ir) { return false; }
			}
		
		/**
		 * @return ACTUALIZAR_OT_PREV
		 */
		public Boolean getActualizarOtPrev() throws InvalidRequest
			{
			return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8],false);
			}
		
		/**
		 * @return true if field ACTUALIZAR_OT_PREV exists in the Request
		 */
		public boolean existsActualizarOtPrev()
			{
			try { return getActualizarOtPrev() != null; }
			catch (InvalidRequest ir) { return false; }
			}
		
		/**
		 * @return optimist_lock
		 */
		public Long getOptimistLock() throws InvalidRequest
			{
			// The optimist_lock value the client sends back, read at offset 9 as a Long.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9],false);
			}
		
		/**
		 * @return true if field optimist_lock exists in the Request
		 */
		public boolean existsOptimistLock()
			{
			try { return getOptimistLock() != null; }
			catch (InvalidRequest ir) { return false; }
			}
		
		/**
		 * @return fec_inicio_ot
		 */
		public Date getFecInicioOt() throws InvalidRequest
			{
			// The value is a java.util.Date; a null return means the field carried no value.
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10],false);
			}
		
		/**
		 * @return true if field fec_inicio_ot exists in the Request
		 */
		public boolean existsFecInicioOt()
			{
			try { return getFecInicioOt() != null; }
			catch (InvalidRequest ir) { return false; }
			}
		
		/**
		 * @return fec_fin_ot
		 */
		public Date getFecFinOt() throws InvalidRequest
			{
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11],false);
			}
		
		/**
		 * @return true if field fec_fin_ot exists in the Request
		 */
		public boolean existsFecFinOt()
			{
			try { return getFecFinOt() != null; }
			catch (InvalidRequest ir) { return false; }
			}
		
		/**
		 * @return Check Ryp
		 */
		public Long getFlgOts() throws InvalidRequest
			{
			// flg_ots is the last entry at offset 12 and is a Long here, as in the insert request.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12],false);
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
				// Repeat false and mandatory true, the reverse of the entry structures it sits
				// between.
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
					// The index runs from 0 to getCenManCategoryCount() minus 1 within this
					// categories block.
					return (CenManCategory)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i_Index);
				}
			
			/**
			 * @return true if structure CenManCategory exists in the Request
			 */
			public boolean existsCenManCategory() 
				{
				// Zero categories and a failed read both give false.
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
					// Same three entries in the same order as the insert request's category, so
					// offsets 0 to 2 agree across both files.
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
					// Cast to Double; a change to imp_hora's variable type in the array above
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
