/*
 * Describes the request tree that callers read through ICenEmiMangFoundsProjectsRequest. A root
 * structure holds one Global block, and Global holds a mandatory Detail record and three mandatory
 * lists whose repeatable items carry deals, costs and forecasts. Each protected constructor
 * registers its child structures or typed fields with the ExchangeStructure3 base and keeps the
 * starting index that registration returned. Every getter then reads by that index plus a fixed
 * offset. Date getters pass the raw value and the user id of the thread's session to
 * CenBdiTimeZoneHelper, so the session should be written on the thread before any date is read.
 * Each exists method turns an InvalidRequest into false instead of throwing.
 */
package com.cydenex.ocen.emi.manage.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * The nested root structure __CenEmiMangFoundsProjects__ declares getGlobal and existsGlobal with
 * the same signatures as this interface, and reads the first Global instance.
 */
public interface ICenEmiMangFoundsProjectsRequest extends Request, IValidable {

	/**
	 * Throws InvalidRequest when the Global block cannot be read; existsGlobal gives the same test
	 * as a boolean without the exception.
	 */
	public Global getGlobal() throws InvalidRequest;
	public boolean existsGlobal();


	/**
	 * Root of the tree: it registers a single Global definition and owns the thread-local session
	 * that every date getter in the nested structures reads directly through the static field.
	 */
	@SuppressWarnings("all")
	public static class __CenEmiMangFoundsProjects__ extends ExchangeStructure3 {

		/**
		 * Index at which the Global definition landed in the base class's list of complex
		 * definitions; getGlobal adds offset 0 to it.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Held per thread and read by every structure in this file, so the session last written on
		 * the thread decides which user id every date getter below passes to the time-zone
		 * conversion. The anonymous subclass overrides initialValue to return a new plain Session.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() { protected Session initialValue() { return new Session(); } };
		/**
		 * Replaces the session of the current thread only. Write it before reading any date field
		 * so the conversions use the intended user.
		 */
		void writeSession( Session session ) { THREAD_SESSION.set( session ); }
		/**
		 * Returns the current thread's session; if writeSession was never called on that thread,
		 * ThreadLocal supplies the new Session made by initialValue, created once per thread.
		 */
		Session readSession() { return THREAD_SESSION.get(); }

		/**
		 * The base structure is built by super first, then the block below appends the child
		 * definitions, so appendComplexDefinitions always runs on an initialised base.
		 */
		protected __CenEmiMangFoundsProjects__( 
			String _strName , 
			boolean _bRepeatable , 
			boolean _bMandatory ) {
			super( _strName , _bRepeatable , _bMandatory );
			{
				// The order in this array fixes the offsets the getters use; with one entry,
				// Global is at offset 0.
				ExchangeStructure [] moComplexDefinitions = 
				{
					new Global() 
				};
				// appendComplexDefinitions returns the index of the first appended entry, so the
				// getters stay correct even if the base already held definitions; a returned base
				// of 2 makes getGlobal read entry 2.
				nInitialComplexDefinition = appendComplexDefinitions( moComplexDefinitions );
			}


		}

		/**
		 * Default root: named CenEmiMangFoundsProjects, neither repeatable nor mandatory.
		 */
		public __CenEmiMangFoundsProjects__() {
			this( "CenEmiMangFoundsProjects" , false , false );
			// Every public constructor in this file takes the same two steps: chain to the
			// protected constructor, which registers the children, then attach a
			// StructureArrangerNudeImpl2 built on this.
			writeArranger( new StructureArrangerNudeImpl2( this ) );
		}


		/**
		 * Reads instance 0 of the Global definition; the cast relies on the definition at that
		 * index being a Global, which the single-entry array above guarantees.
		 */
		public Global getGlobal() throws InvalidRequest { return (Global)readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstance( 0 ); }
		/**
		 * False both when the read throws InvalidRequest and when it returns null, so callers can
		 * probe without a try block.
		 */
		public boolean existsGlobal() { try { return getGlobal() != null; } catch( InvalidRequest ir ) { return false; } }
	}

	/**
	 * Container block: it registers Detail, ListDeals, ListCost and ListForecasts in that order
	 * and hands each one out as a single instance.
	 */
	@SuppressWarnings("all")
	public static class Global extends ExchangeStructure3 {

		/**
		 * Start index of the four child definitions; the getters below add offsets 0 to 3 in the
		 * array's order.
		 */
		private int nInitialComplexDefinition;

		protected Global( 
			String _strName , 
			boolean _bRepeatable , 
			boolean _bMandatory ) {
			super( _strName , _bRepeatable , _bMandatory );
			{
				// Reordering these entries changes which definition each offset-based getter reads
				// and makes its cast fail with ClassCastException; a new child appended at the end
				// would take offset 4.
				ExchangeStructure [] moComplexDefinitions = 
				{
					new Detail(),
					new ListDeals(),
					new ListCost(),
					new ListForecasts() 
				};
				nInitialComplexDefinition = appendComplexDefinitions( moComplexDefinitions );
			}


		}

		/**
		 * Named Global, not repeatable and not mandatory, the same flags as the root.
		 */
		public Global() {
			this( "Global" , false , false );
			writeArranger( new StructureArrangerNudeImpl2( this ) );
		}


		/**
		 * Each getter here reads instance 0 of its child; Detail is at offset 0.
		 */
		public Detail getDetail() throws InvalidRequest { return (Detail)readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstance( 0 ); }
		public boolean existsDetail() { try { return getDetail() != null; } catch( InvalidRequest ir ) { return false; } }
		/**
		 * ListDeals is at offset 1; its rows are then read through getDataDealsCount and
		 * getDataDeals on the returned list.
		 */
		public ListDeals getListDeals() throws InvalidRequest { return (ListDeals)readFinalStructureForRead(nInitialComplexDefinition + 1 ).readInstance( 0 ); }
		public boolean existsListDeals() { try { return getListDeals() != null; } catch( InvalidRequest ir ) { return false; } }
		/**
		 * ListCost is at offset 2 and ListForecasts at offset 3.
		 */
		public ListCost getListCost() throws InvalidRequest { return (ListCost)readFinalStructureForRead(nInitialComplexDefinition + 2 ).readInstance( 0 ); }
		public boolean existsListCost() { try { return getListCost() != null; } catch( InvalidRequest ir ) { return false; } }
		public ListForecasts getListForecasts() throws InvalidRequest { return (ListForecasts)readFinalStructureForRead(nInitialComplexDefinition + 3 ).readInstance( 0 ); }
		public boolean existsListForecasts() { try { return getListForecasts() != null; } catch( InvalidRequest ir ) { return false; } }

		/**
		 * Single header record with twelve typed fields, registered in one array and read by
		 * offset from nInitialSimpleDefinition.
		 */
		@SuppressWarnings("all")
		public static class Detail extends ExchangeStructure3 {

			/**
			 * Start index of this record's twelve simple definitions inside the inherited
			 * simpleDefinitions array.
			 */
			private int nInitialSimpleDefinition;

			protected Detail( 
				String _strName , 
				boolean _bRepeatable , 
				boolean _bMandatory ) {
				super( _strName , _bRepeatable , _bMandatory );
				{
					// Field order here is the getters' offset order, from 0 for action up to 11
					// for optimist_lock; action, description and cod_type pass true as a third
					// argument, and the rest use the two-argument form.
					ExchangeVariable [] moSimpleDefinitions = 
					{
						new ExchangeVariable_Int ( "action" , "Tipo de accion - 1 - Alta, 2 - Modificación y 3 - Borrado" , true ),
						new ExchangeVariable_Long ( "id_fund_project" , "Identificador del Proyecto o Fondo" ),
						new ExchangeVariable_String ( "description" , "Descripción del Fondo-Proyecto o Pool" , true ),
						new ExchangeVariable_String ( "developer" , "Nombre del desarrollador" ),
						new ExchangeVariable_String ( "cod_type" , "Identificador del tipo de entidad" , true ),
						new ExchangeVariable_String ( "cod_subtype" , "Identificador del subtipo de entidad" ),
						new ExchangeVariable_Long ( "id_fund_project_parent" , "Identificador de la entidad padre" ),
						new ExchangeVariable_Long ( "id_node" , "Identificador del nodo de aplicacion" ),
						new ExchangeVariable_String ( "id_commodity" , "Identificador del tipo de entrega o prevision" ),
						new ExchangeVariable_String ( "id_counterpart" , "Identifica el valor del contraparte" ),
						new ExchangeVariable_Long ( "hide_co2" , "Indica si se oculta en Compras de CO2. Por defecto 0" ),
						new ExchangeVariable_Long ( "optimist_lock" , "optimist lock" ) 
					};
					// Like appendComplexDefinitions, this returns the first index used, so with a
					// base of 0 getHideCo2 reads simpleDefinitions[10] and with a base of 3 it
					// reads simpleDefinitions[13].
					nInitialSimpleDefinition = appendSimpleDefinitions( moSimpleDefinitions );
				}


			}

			/**
			 * Named Detail, not repeatable but mandatory, unlike Global and the root.
			 */
			public Detail() {
				this( "Detail" , false , true );
				writeArranger( new StructureArrangerNudeImpl2( this ) );
			}


			/**
			 * The only kind of getter that passes true to readFieldValue and unboxes to int, so it
			 * returns a primitive; the field's description lists codes 1, 2 and 3, but this method
			 * returns whatever int was read.
			 */
			public int getAction() throws InvalidRequest { return ((Integer)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0 ] , true )).intValue(); }
			/**
			 * Unlike the other exists methods there is no null test: any read that does not throw
			 * InvalidRequest counts as present.
			 */
			public boolean existsAction() { try { getAction(); return true; } catch( InvalidRequest ir ) { return false; } }
			/**
			 * The remaining getters cast readFieldValue's result to the declared boxed type and
			 * return it unchanged, null included; each paired exists method maps null or
			 * InvalidRequest to false.
			 */
			public Long getIdFundProject() throws InvalidRequest { return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1 ] , false ); }
			public boolean existsIdFundProject() { try { return getIdFundProject() != null; } catch( InvalidRequest ir ) { return false; } }
			public String getDescription() throws InvalidRequest { return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2 ] , false ); }
			public boolean existsDescription() { try { return getDescription() != null; } catch( InvalidRequest ir ) { return false; } }
			public String getDeveloper() throws InvalidRequest { return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3 ] , false ); }
			public boolean existsDeveloper() { try { return getDeveloper() != null; } catch( InvalidRequest ir ) { return false; } }
			public String getCodType() throws InvalidRequest { return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4 ] , false ); }
			public boolean existsCodType() { try { return getCodType() != null; } catch( InvalidRequest ir ) { return false; } }
			public String getCodSubtype() throws InvalidRequest { return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 5 ] , false ); }
			public boolean existsCodSubtype() { try { return getCodSubtype() != null; } catch( InvalidRequest ir ) { return false; } }
			/**
			 * id_fund_project_parent is at offset 6 and id_node at 7, so inserting a field earlier
			 * in the array shifts both indices and every getter after it.
			 */
			public Long getIdFundProjectParent() throws InvalidRequest { return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 6 ] , false ); }
			public boolean existsIdFundProjectParent() { try { return getIdFundProjectParent() != null; } catch( InvalidRequest ir ) { return false; } }
			public Long getIdNode() throws InvalidRequest { return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 7 ] , false ); }
			public boolean existsIdNode() { try { return getIdNode() != null; } catch( InvalidRequest ir ) { return false; } }
			public String getIdCommodity() throws InvalidRequest { return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 8 ] , false ); }
			public boolean existsIdCommodity() { try { return getIdCommodity() != null; } catch( InvalidRequest ir ) { return false; } }
			public String getIdCounterpart() throws InvalidRequest { return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 9 ] , false ); }
			public boolean existsIdCounterpart() { try { return getIdCounterpart() != null; } catch( InvalidRequest ir ) { return false; } }
			/**
			 * hide_co2 is a Long, not a boolean; its description names 0 as the default, but the
			 * getter applies no default and returns the value as read.
			 */
			public Long getHideCo2() throws InvalidRequest { return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 10 ] , false ); }
			public boolean existsHideCo2() { try { return getHideCo2() != null; } catch( InvalidRequest ir ) { return false; } }
			/**
			 * The optimistic-lock value is returned as read; nothing in this structure compares it
			 * with anything.
			 */
			public Long getOptimistLock() throws InvalidRequest { return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 11 ] , false ); }
			public boolean existsOptimistLock() { try { return getOptimistLock() != null; } catch( InvalidRequest ir ) { return false; } }
		}

		/**
		 * Mandatory wrapper with one repeatable child, DataDeals; the list itself has no simple
		 * fields.
		 */
		@SuppressWarnings("all")
		public static class ListDeals extends ExchangeStructure3 {

			/**
			 * Index of the DataDeals definition; the count, item and exists methods all use offset
			 * 0 from it.
			 */
			private int nInitialComplexDefinition;

			protected ListDeals( 
				String _strName , 
				boolean _bRepeatable , 
				boolean _bMandatory ) {
				super( _strName , _bRepeatable , _bMandatory );
				{
					ExchangeStructure [] moComplexDefinitions = 
					{
						new DataDeals() 
					};
					nInitialComplexDefinition = appendComplexDefinitions( moComplexDefinitions );
				}


			}

			/**
			 * Named ListDeals, not repeatable but mandatory; ListCost and ListForecasts use the
			 * same flags.
			 */
			public ListDeals() {
				this( "ListDeals" , false , true );
				writeArranger( new StructureArrangerNudeImpl2( this ) );
			}


			/**
			 * Number of Data_Deals instances present; iterate getDataDeals from 0 to this count
			 * minus 1, so a count of 3 gives instances 0, 1 and 2.
			 */
			public int getDataDealsCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstanceCount(); }
			/**
			 * Reads one row by position; the index is passed to readInstance unchanged.
			 */
			public DataDeals getDataDeals( int _nInstance ) throws InvalidRequest { return (DataDeals)readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstance( _nInstance ); }
			/**
			 * True only when at least one row exists, so an empty list and a failed read both give
			 * false.
			 */
			public boolean existsDataDeals() { try { return getDataDealsCount() > 0; } catch( InvalidRequest ir ) { return false; } }

			/**
			 * One deal row: action code, two ids, six DateTime fields, quantity and two price
			 * figures, a comment, two optimistic-lock values and an impairment flag.
			 */
			@SuppressWarnings("all")
			public static class DataDeals extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected DataDeals( 
					String _strName , 
					boolean _bRepeatable , 
					boolean _bMandatory ) {
					super( _strName , _bRepeatable , _bMandatory );
					{
						// Offsets: action 0, ids 1 and 2, dates 3 to 7, quanty 8, price 9,
						// priceDeteriorated 10, comment 11, locks 12 and 13, deteriorado 14,
						// fecha_deterioro 15; only action passes true as the third argument.
						ExchangeVariable [] moSimpleDefinitions = 
						{
							new ExchangeVariable_Int ( "action" , "Tipo de accion - 1 - Alta, 2 - Modificación y 3 - Borrado" , true ),
							new ExchangeVariable_Long ( "id_trading_daily" , "Idetnficador de la entrega" ),
							new ExchangeVariable_Long ( "id_trading_daily_deal" , "Idetnficador de la entrega" ),
							new ExchangeVariable_DateTime ( "date_of_purchase" , "Fecha de compra" ),
							new ExchangeVariable_DateTime ( "date_application_from" , "Fecha de aplicación Inicio" ),
							new ExchangeVariable_DateTime ( "date_application_to" , "Fecha de aplicación fin" ),
							new ExchangeVariable_DateTime ( "date_application_cont_from" , "Fecha de aplicación Contable Inicio" ),
							new ExchangeVariable_DateTime ( "date_application_cont_to" , "Fecha de aplicación Contable Fin" ),
							new ExchangeVariable_Double ( "quanty" , "Cantidad" ),
							new ExchangeVariable_Double ( "price" , "Precio" ),
							new ExchangeVariable_Double ( "priceDeteriorated" , "Precio Deteriorado" ),
							new ExchangeVariable_String ( "comment" , "Comentario libre" ),
							new ExchangeVariable_Long ( "optimist_lock_deal" , "optimist lock" ),
							new ExchangeVariable_Long ( "optimist_lock_daily" , "optimist lock" ),
							new ExchangeVariable_Long ( "deteriorado" , "0 ó 1. Indica si está deteriorado" ),
							new ExchangeVariable_DateTime ( "fecha_deterioro" , "Fecha de deterioración" ) 
						};
						nInitialSimpleDefinition = appendSimpleDefinitions( moSimpleDefinitions );
					}


				}

				/**
				 * Named Data_Deals, repeatable and not mandatory, the reverse flags of its parent
				 * ListDeals.
				 */
				public DataDeals() {
					this( "Data_Deals" , true , false );
					writeArranger( new StructureArrangerNudeImpl2( this ) );
				}


				/**
				 * Same int unboxing and InvalidRequest-only existence test as Detail.getAction,
				 * read from this row's own field.
				 */
				public int getAction() throws InvalidRequest { return ((Integer)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0 ] , true )).intValue(); }
				public boolean existsAction() { try { getAction(); return true; } catch( InvalidRequest ir ) { return false; } }
				public Long getIdTradingDaily() throws InvalidRequest { return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1 ] , false ); }
				public boolean existsIdTradingDaily() { try { return getIdTradingDaily() != null; } catch( InvalidRequest ir ) { return false; } }
				public Long getIdTradingDailyDeal() throws InvalidRequest { return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2 ] , false ); }
				public boolean existsIdTradingDailyDeal() { try { return getIdTradingDailyDeal() != null; } catch( InvalidRequest ir ) { return false; } }
				/**
				 * The raw DateTime value is converted to server time for the user of the thread's
				 * session. Every Date getter in this file does the same, and existsDateOfPurchase
				 * calls this getter, so the existence check goes through the same conversion.
				 */
				public Date getDateOfPurchase() throws InvalidRequest { return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3 ] , false ) , __CenEmiMangFoundsProjects__.THREAD_SESSION.get().getUser().getId()); }
				public boolean existsDateOfPurchase() { try { return getDateOfPurchase() != null; } catch( InvalidRequest ir ) { return false; } }
				/**
				 * Offsets 4 to 7 hold the application range and the accounting range; nothing here
				 * checks that a from date comes before its to date.
				 */
				public Date getDateApplicationFrom() throws InvalidRequest { return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4 ] , false ) , __CenEmiMangFoundsProjects__.THREAD_SESSION.get().getUser().getId()); }
				public boolean existsDateApplicationFrom() { try { return getDateApplicationFrom() != null; } catch( InvalidRequest ir ) { return false; } }
				public Date getDateApplicationTo() throws InvalidRequest { return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 5 ] , false ) , __CenEmiMangFoundsProjects__.THREAD_SESSION.get().getUser().getId()); }
				public boolean existsDateApplicationTo() { try { return getDateApplicationTo() != null; } catch( InvalidRequest ir ) { return false; } }
				public Date getDateApplicationContFrom() throws InvalidRequest { return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 6 ] , false ) , __CenEmiMangFoundsProjects__.THREAD_SESSION.get().getUser().getId()); }
				public boolean existsDateApplicationContFrom() { try { return getDateApplicationContFrom() != null; } catch( InvalidRequest ir ) { return false; } }
				public Date getDateApplicationContTo() throws InvalidRequest { return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 7 ] , false ) , __CenEmiMangFoundsProjects__.THREAD_SESSION.get().getUser().getId()); }
				public boolean existsDateApplicationContTo() { try { return getDateApplicationContTo() != null; } catch( InvalidRequest ir ) { return false; } }
				/**
				 * quanty and price are separate Doubles returned as read; no amount is computed
				 * from them here.
				 */
				public Double getQuanty() throws InvalidRequest { return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 8 ] , false ); }
				public boolean existsQuanty() { try { return getQuanty() != null; } catch( InvalidRequest ir ) { return false; } }
				public Double getPrice() throws InvalidRequest { return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 9 ] , false ); }
				public boolean existsPrice() { try { return getPrice() != null; } catch( InvalidRequest ir ) { return false; } }
				/**
				 * priceDeteriorated sits between price and comment at offset 10, which is why
				 * comment is at 11 here but at 10 in DataForecast.
				 */
				public Double getPriceDeteriorated() throws InvalidRequest { return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 10 ] , false ); }
				public boolean existsPriceDeteriorated() { try { return getPriceDeteriorated() != null; } catch( InvalidRequest ir ) { return false; } }
				public String getComment() throws InvalidRequest { return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 11 ] , false ); }
				public boolean existsComment() { try { return getComment() != null; } catch( InvalidRequest ir ) { return false; } }
				public Long getOptimistLockDeal() throws InvalidRequest { return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 12 ] , false ); }
				public boolean existsOptimistLockDeal() { try { return getOptimistLockDeal() != null; } catch( InvalidRequest ir ) { return false; } }
				public Long getOptimistLockDaily() throws InvalidRequest { return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 13 ] , false ); }
				public boolean existsOptimistLockDaily() { try { return getOptimistLockDaily() != null; } catch( InvalidRequest ir ) { return false; } }
				/**
				 * deteriorado is a Long described as 0 or 1; any other value is returned
				 * unchanged.
				 */
				public Long getDeteriorado() throws InvalidRequest { return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 14 ] , false ); }
				public boolean existsDeteriorado() { try { return getDeteriorado() != null; } catch( InvalidRequest ir ) { return false; } }
				/**
				 * fecha_deterioro is the last field, at offset 15, and is converted like the other
				 * dates whether or not deteriorado is set.
				 */
				public Date getFechaDeterioro() throws InvalidRequest { return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 15 ] , false ) , __CenEmiMangFoundsProjects__.THREAD_SESSION.get().getUser().getId()); }
				public boolean existsFechaDeterioro() { try { return getFechaDeterioro() != null; } catch( InvalidRequest ir ) { return false; } }
			}
		}

		/**
		 * Mandatory wrapper for repeatable Data_Cost rows, built the same way as ListDeals.
		 */
		@SuppressWarnings("all")
		public static class ListCost extends ExchangeStructure3 {

			private int nInitialComplexDefinition;

			protected ListCost( 
				String _strName , 
				boolean _bRepeatable , 
				boolean _bMandatory ) {
				super( _strName , _bRepeatable , _bMandatory );
				{
					ExchangeStructure [] moComplexDefinitions = 
					{
						new DataCost() 
					};
					nInitialComplexDefinition = appendComplexDefinitions( moComplexDefinitions );
				}


			}

			public ListCost() {
				this( "ListCost" , false , true );
				writeArranger( new StructureArrangerNudeImpl2( this ) );
			}


			/**
			 * Count of Data_Cost instances; getDataCost takes positions 0 to this count minus 1,
			 * and existsDataCost is true only for a count above 0.
			 */
			public int getDataCostCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstanceCount(); }
			public DataCost getDataCost( int _nInstance ) throws InvalidRequest { return (DataCost)readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstance( _nInstance ); }
			public boolean existsDataCost() { try { return getDataCostCount() > 0; } catch( InvalidRequest ir ) { return false; } }

			/**
			 * One cost row: action, id_cost, an imputation date range, six Double cost components,
			 * a comment and one optimist_lock.
			 */
			@SuppressWarnings("all")
			public static class DataCost extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected DataCost( 
					String _strName , 
					boolean _bRepeatable , 
					boolean _bMandatory ) {
					super( _strName , _bRepeatable , _bMandatory );
					{
						// Offsets: action 0, id_cost 1, dates 2 and 3, the six costs 4 to 9,
						// comment 10, optimist_lock 11; only action passes true as the third
						// argument.
						ExchangeVariable [] moSimpleDefinitions = 
						{
							new ExchangeVariable_Int ( "action" , "Tipo de accion - 1 - Alta, 2 - Modificación y 3 - Borrado" , true ),
							new ExchangeVariable_Long ( "id_cost" , "Identificador del Coste" ),
							new ExchangeVariable_DateTime ( "date_from_imputation" , "Fecha de Inicio de Imputación" ),
							new ExchangeVariable_DateTime ( "date_to_imputation" , "Fecha de fin de Imputación" ),
							new ExchangeVariable_Double ( "cost_gen_manged" , "Costes generales por gestión propios" ),
							new ExchangeVariable_Double ( "cost_guarantee" , "Costes por avales propios" ),
							new ExchangeVariable_Double ( "cost_intermediation" , "Costes por intemediación propios" ),
							new ExchangeVariable_Double ( "cost_procession" , "Costes por tramitación propios" ),
							new ExchangeVariable_Double ( "cost_emi_right" , "Costes por emisión de derechos propios" ),
							new ExchangeVariable_Double ( "cost_several" , "Costes varios propios" ),
							new ExchangeVariable_String ( "comment" , "Comentario libre" ),
							new ExchangeVariable_Long ( "optimist_lock" , "optimist lock del Coste" ) 
						};
						nInitialSimpleDefinition = appendSimpleDefinitions( moSimpleDefinitions );
					}


				}

				/**
				 * Named Data_Cost, repeatable and not mandatory, like Data_Deals.
				 */
				public DataCost() {
					this( "Data_Cost" , true , false );
					writeArranger( new StructureArrangerNudeImpl2( this ) );
				}


				public int getAction() throws InvalidRequest { return ((Integer)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0 ] , true )).intValue(); }
				public boolean existsAction() { try { getAction(); return true; } catch( InvalidRequest ir ) { return false; } }
				public Long getIdCost() throws InvalidRequest { return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1 ] , false ); }
				public boolean existsIdCost() { try { return getIdCost() != null; } catch( InvalidRequest ir ) { return false; } }
				/**
				 * The imputation dates are converted with the thread's session user like the deal
				 * dates. No order between start and end is checked here.
				 */
				public Date getDateFromImputation() throws InvalidRequest { return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2 ] , false ) , __CenEmiMangFoundsProjects__.THREAD_SESSION.get().getUser().getId()); }
				public boolean existsDateFromImputation() { try { return getDateFromImputation() != null; } catch( InvalidRequest ir ) { return false; } }
				public Date getDateToImputation() throws InvalidRequest { return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3 ] , false ) , __CenEmiMangFoundsProjects__.THREAD_SESSION.get().getUser().getId()); }
				public boolean existsDateToImputation() { try { return getDateToImputation() != null; } catch( InvalidRequest ir ) { return false; } }
				/**
				 * Each cost component is read on its own and nothing here sums them; a row with
				 * cost_guarantee 100.0 and cost_several 20.0 exposes two values, and any 120.0
				 * total must be added by the reader.
				 */
				public Double getCostGenManged() throws InvalidRequest { return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4 ] , false ); }
				public boolean existsCostGenManged() { try { return getCostGenManged() != null; } catch( InvalidRequest ir ) { return false; } }
				public Double getCostGuarantee() throws InvalidRequest { return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 5 ] , false ); }
				public boolean existsCostGuarantee() { try { return getCostGuarantee() != null; } catch( InvalidRequest ir ) { return false; } }
				public Double getCostIntermediation() throws InvalidRequest { return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 6 ] , false ); }
				public boolean existsCostIntermediation() { try { return getCostIntermediation() != null; } catch( InvalidRequest ir ) { return false; } }
				public Double getCostProcession() throws InvalidRequest { return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 7 ] , false ); }
				public boolean existsCostProcession() { try { return getCostProcession() != null; } catch( InvalidRequest ir ) { return false; } }
				public Double getCostEmiRight() throws InvalidRequest { return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 8 ] , false ); }
				public boolean existsCostEmiRight() { try { return getCostEmiRight() != null; } catch( InvalidRequest ir ) { return false; } }
				public Double getCostSeveral() throws InvalidRequest { return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 9 ] , false ); }
				public boolean existsCostSeveral() { try { return getCostSeveral() != null; } catch( InvalidRequest ir ) { return false; } }
				public String getComment() throws InvalidRequest { return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 10 ] , false ); }
				public boolean existsComment() { try { return getComment() != null; } catch( InvalidRequest ir ) { return false; } }
				/**
				 * A cost row carries one optimist_lock, whereas deal and forecast rows carry two.
				 */
				public Long getOptimistLock() throws InvalidRequest { return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 11 ] , false ); }
				public boolean existsOptimistLock() { try { return getOptimistLock() != null; } catch( InvalidRequest ir ) { return false; } }
			}
		}

		/**
		 * Mandatory wrapper for repeatable Data_forecast rows, built like ListDeals and ListCost.
		 */
		@SuppressWarnings("all")
		public static class ListForecasts extends ExchangeStructure3 {

			private int nInitialComplexDefinition;

			protected ListForecasts( 
				String _strName , 
				boolean _bRepeatable , 
				boolean _bMandatory ) {
				super( _strName , _bRepeatable , _bMandatory );
				{
					ExchangeStructure [] moComplexDefinitions = 
					{
						new DataForecast() 
					};
					nInitialComplexDefinition = appendComplexDefinitions( moComplexDefinitions );
				}


			}

			public ListForecasts() {
				this( "ListForecasts" , false , true );
				writeArranger( new StructureArrangerNudeImpl2( this ) );
			}


			/**
			 * Count, positional read and existence test follow the ListDeals pattern, with
			 * positions 0 to count minus 1 and existence meaning a count above 0.
			 */
			public int getDataForecastCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstanceCount(); }
			public DataForecast getDataForecast( int _nInstance ) throws InvalidRequest { return (DataForecast)readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstance( _nInstance ); }
			public boolean existsDataForecast() { try { return getDataForecastCount() > 0; } catch( InvalidRequest ir ) { return false; } }

			/**
			 * Forecast row: the shape of a deal row without date_of_purchase, priceDeteriorated,
			 * deteriorado and fecha_deterioro, and with cod_period added.
			 */
			@SuppressWarnings("all")
			public static class DataForecast extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected DataForecast( 
					String _strName , 
					boolean _bRepeatable , 
					boolean _bMandatory ) {
					super( _strName , _bRepeatable , _bMandatory );
					{
						// Because date_of_purchase is absent, every field shared with DataDeals
						// sits one offset lower here: date_application_from is 3 here and 4 there,
						// quanty is 7 here and 8 there.
						ExchangeVariable [] moSimpleDefinitions = 
						{
							new ExchangeVariable_Int ( "action" , "Tipo de accion - 1 - Alta, 2 - Modificación y 3 - Borrado" , true ),
							new ExchangeVariable_Long ( "id_trading_daily" , "Idetnficador de la prevision" ),
							new ExchangeVariable_Long ( "id_trading_daily_deal" , "Idetnficador de la prevision" ),
							new ExchangeVariable_DateTime ( "date_application_from" , "Fecha de aplicación Inicio" ),
							new ExchangeVariable_DateTime ( "date_application_to" , "Fecha de aplicación fin" ),
							new ExchangeVariable_DateTime ( "date_application_cont_from" , "Fecha de aplicación Contable Inicio" ),
							new ExchangeVariable_DateTime ( "date_application_cont_to" , "Fecha de aplicación Contable Fin" ),
							new ExchangeVariable_Double ( "quanty" , "Cantidad" ),
							new ExchangeVariable_Double ( "price" , "Precio" ),
							new ExchangeVariable_String ( "cod_period" , "Tipo de periodo" ),
							new ExchangeVariable_String ( "comment" , "Comentario libre" ),
							new ExchangeVariable_Long ( "optimist_lock_deal" , "optimist_lock deal" ),
							new ExchangeVariable_Long ( "optimist_lock_daily" , "optimist_lock daily deal" ) 
						};
						nInitialSimpleDefinition = appendSimpleDefinitions( moSimpleDefinitions );
					}


				}

				/**
				 * Named Data_forecast with a lowercase f, unlike Data_Deals and Data_Cost; the
				 * string goes to the base as written.
				 */
				public DataForecast() {
					this( "Data_forecast" , true , false );
					writeArranger( new StructureArrangerNudeImpl2( this ) );
				}


				public int getAction() throws InvalidRequest { return ((Integer)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0 ] , true )).intValue(); }
				public boolean existsAction() { try { getAction(); return true; } catch( InvalidRequest ir ) { return false; } }
				public Long getIdTradingDaily() throws InvalidRequest { return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1 ] , false ); }
				public boolean existsIdTradingDaily() { try { return getIdTradingDaily() != null; } catch( InvalidRequest ir ) { return false; } }
				public Long getIdTradingDailyDeal() throws InvalidRequest { return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2 ] , false ); }
				public boolean existsIdTradingDailyDeal() { try { return getIdTradingDailyDeal() != null; } catch( InvalidRequest ir ) { return false; } }
				/**
				 * The four range dates use the same session-user conversion as the deal dates;
				 * their from and to order is not checked.
				 */
				public Date getDateApplicationFrom() throws InvalidRequest { return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3 ] , false ) , __CenEmiMangFoundsProjects__.THREAD_SESSION.get().getUser().getId()); }
				public boolean existsDateApplicationFrom() { try { return getDateApplicationFrom() != null; } catch( InvalidRequest ir ) { return false; } }
				public Date getDateApplicationTo() throws InvalidRequest { return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4 ] , false ) , __CenEmiMangFoundsProjects__.THREAD_SESSION.get().getUser().getId()); }
				public boolean existsDateApplicationTo() { try { return getDateApplicationTo() != null; } catch( InvalidRequest ir ) { return false; } }
				public Date getDateApplicationContFrom() throws InvalidRequest { return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 5 ] , false ) , __CenEmiMangFoundsProjects__.THREAD_SESSION.get().getUser().getId()); }
				public boolean existsDateApplicationContFrom() { try { return getDateApplicationContFrom() != null; } catch( InvalidRequest ir ) { return false; } }
				public Date getDateApplicationContTo() throws InvalidRequest { return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 6 ] , false ) , __CenEmiMangFoundsProjects__.THREAD_SESSION.get().getUser().getId()); }
				public boolean existsDateApplicationContTo() { try { return getDateApplicationContTo() != null; } catch( InvalidRequest ir ) { return false; } }
				public Double getQuanty() throws InvalidRequest { return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 7 ] , false ); }
				public boolean existsQuanty() { try { return getQuanty() != null; } catch( InvalidRequest ir ) { return false; } }
				public Double getPrice() throws InvalidRequest { return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 8 ] , false ); }
				public boolean existsPrice() { try { return getPrice() != null; } catch( InvalidRequest ir ) { return false; } }
				/**
				 * cod_period is a plain String; no set of allowed codes is enforced here.
				 */
				public String getCodPeriod() throws InvalidRequest { return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 9 ] , false ); }
				public boolean existsCodPeriod() { try { return getCodPeriod() != null; } catch( InvalidRequest ir ) { return false; } }
				public String getComment() throws InvalidRequest { return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 10 ] , false ); }
				public boolean existsComment() { try { return getComment() != null; } catch( InvalidRequest ir ) { return false; } }
				/**
				 * Two lock values, one for the deal and one for the daily deal according to their
				 * descriptions, each returned unchanged.
				 */
				public Long getOptimistLockDeal() throws InvalidRequest { return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 11 ] , false ); }
				public boolean existsOptimistLockDeal() { try { return getOptimistLockDeal() != null; } catch( InvalidRequest ir ) { return false; } }
				public Long getOptimistLockDaily() throws InvalidRequest { return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 12 ] , false ); }
				public boolean existsOptimistLockDaily() { try { return getOptimistLockDaily() != null; } catch( InvalidRequest ir ) { return false; } }
			}
		}
	}

}
