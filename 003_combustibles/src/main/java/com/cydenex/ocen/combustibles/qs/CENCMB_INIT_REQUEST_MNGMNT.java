/*
 * Runs six read-only SQL queries for fuel supply request management on one database connection and
 * keeps their open result sets for the caller to fetch by query name. The executor calls init (or
 * a three-argument execute) to store the method name and a vector of six argument blocks. Then
 * execute runs prepare, which checks the block count, opens or reuses the connection and prepares
 * all six statements. After that, executeQuerys binds each block to its statement and stores a
 * [name, ResultSet] pair per query. The connection comes from the shared pool unless setConnection
 * supplies one, and closeStatements releases everything afterwards.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Implements the executor contract, so a call's life cycle is init or execute(name, args), then
 * getResultSet or getResults, then closeStatements to release statements and the pooled
 * connection.
 */
public class CENCMB_INIT_REQUEST_MNGMNT implements IExecutorMethod 
	{
		/* General use variables*/
		private String 					strError				= null;
		/**
		 * Stored by init and by the three-argument execute; no method in this class reads it back.
		 */
		private String 					strMethodName 			= null;
		/**
		 * Must hold exactly six Vector blocks, one per query, in the same order as the statements;
		 * prepare rejects any other count.
		 */
		private Vector 					vArguments				= null;
		/**
		 * Holds six two-element vectors, each a query name at index 0 and its open ResultSet at
		 * index 1. It stays null until the first successful executeQuerys.
		 */
		private Vector 					vResultSet				= null;
		/**
		 * True once an outside connection is supplied; openConnections and closeConnections then
		 * leave the connection to its owner instead of taking it from or returning it to the pool.
		 */
		private boolean					bSetConnection			= false;
		
		/* Statements */
		private PreparedStatement		psUdsumDeliveryDetail=null;
		/**
		 * All six statements share conndbcencom, and their result sets stay usable only until
		 * closeStatements closes them.
		 */
		private PreparedStatement		psTableTcb=null;
		private PreparedStatement		psFuelSubtypeList=null;
		private PreparedStatement		psFuelList=null;
		private PreparedStatement		psReqPeriodByUs=null;
		private PreparedStatement		psAgrupUsDeliveryDetail=null;
		
		/* Pool */
		private Pool			  		refPool       	  	  	= Pool.getInstance();
		/* Connections */
		private Connection		  		conndbcencom  	  	  	= null;
		
		/** Executes The method's initialization. Used internally by the <code>Executor</code>.
			The class parameter is the arguments set passed on the
			the execute method.
			@param String It is the method's name
			@param java.util.Vector It is the arguments block.
			@param long It is the user's ID.
			@param String It is the user's name.
			@param long It is the profile ID.
			@param String It is the language.
			@param String It is the country.

		*/
		public void init(	String strMethod,
					  		Vector vArgumentValues,
					  		long lUserId,
					  		String strUserName,
					  		long lProfileId,
					  		String strLanguage,
					  		String strCountry         )
			{
				// Only stores the values; nothing is prepared or run until one of the execute
				// overloads is called.
				strMethodName = strMethod;
				vArguments=vArgumentValues;
			}


		/** 
			Sets a connection to be used by the object, in case we want multitransactional queries
			@param java.sql.Connection The connection to use.

		*/
		public void setConnection(Connection conn)
		{
			// A null argument is ignored, so the object keeps using its current or pooled
			// connection.
			if (conn!=null)
			{
				// Returns any connection taken from the pool before replacing it, because after
				// the flag is set closeConnections will no longer free it.
				closeConnections();
				conndbcencom =conn;
				// From here on, opening and closing leave this connection to the caller, which
				// lets several executor objects share one transaction.
				bSetConnection=true;
			}
		}


		/** 
			Returns a vector with all the queries maximum number of records values. 

			public java.util.Vector 
		*/
		public Vector getMaxNumberOfRecords()
			{

				// One entry per query, in the same order as vResultSet. Each is zero, which
				// matches the setMaxRows(0) calls in prepare, meaning no row limit.
				Vector	vMaxNumberOfRecords	= new Vector(6);

				vMaxNumberOfRecords.add( 0, new Integer(0) );
				vMaxNumberOfRecords.add( 1, new Integer(0) );
				vMaxNumberOfRecords.add( 2, new Integer(0) );
				vMaxNumberOfRecords.add( 3, new Integer(0) );
				vMaxNumberOfRecords.add( 4, new Integer(0) );
				vMaxNumberOfRecords.add( 5, new Integer(0) );
				return vMaxNumberOfRecords;
			}

		/** Returns a previously executed's query resultset.
			public java.sql.ResultSet
			@param String It is the query's name
			@return java.sql.ResultSet
		*/
		public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
			{

				// The name-to-index mapping must match the positions executeQuerys uses. For
				// example, "CENCMB_GET_FUEL_LIST" maps to slot 3, and index 1 within that pair is
				// the ResultSet.
				if (strQueryName.equals("CENCMB_GET_UDSUM_DELIVERY_DETAIL_QUERY"))
				{
					return ((java.sql.ResultSet) ( (Vector) vResultSet.get(0) ).get(1));
				}
				if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
				{
					return ((java.sql.ResultSet) ( (Vector) vResultSet.get(1) ).get(1));
				}
				if (strQueryName.equals("CENCMB_GET_FUEL_SUBTYPE_LIST"))
				{
					return ((java.sql.ResultSet) ( (Vector) vResultSet.get(2) ).get(1));
				}
				if (strQueryName.equals("CENCMB_GET_FUEL_LIST"))
				{
					return ((java.sql.ResultSet) ( (Vector) vResultSet.get(3) ).get(1));
				}
				if (strQueryName.equals("CENCMB_GET_REQ_PERIOD_BY_US_QUERY"))
				{
					return ((java.sql.ResultSet) ( (Vector) vResultSet.get(4) ).get(1));
				}
				if (strQueryName.equals("CENCMB_GET_AGRUP_US_DELIVERY_DETAIL_QUERY"))
				{
					return ((java.sql.ResultSet) ( (Vector) vResultSet.get(5) ).get(1));
				}

				// Any name that is not one of the six query names ends up here.
				throw new NameNotFoundException(13,strQueryName);
			}

		
		/** 
			Entry point for the <code>Executor</code> class.
 			The method performs the following tasks:
			<ol>	
			<li>Opens the connections.
			<li>Prepares the method's statements.
			<li>Executes the method's queries.
			</ol>
 			The default browse mode is 1003.
 			public boolean		
			@return boolean
 		*/
		public boolean execute() throws GcqsQuerySystemException
			{
				// 1003 is the value of JDBC's ResultSet.TYPE_FORWARD_ONLY, so by default the
				// result sets can only be read forward.
				return ( this.execute( 1003 ) );
			}
			
		/** 
			Entry point for the <code>Executor</code> class.
 			The method performs the following tasks:
			<ol>	
			<li>Opens the connections.
			<li>Prepares the method's statements.
			<li>Executes the method's queries.
			<li>Stores the query's <code>ResultSet</code> on a Vector vResultSet.
 			</ol>
 			public boolean		
			@param int It is the browse mode (result set type); 1003 by default.
			@return boolean
 		*/
		public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
			{
				try
				{
					// Unlike the three-argument overload, this one does not call closeStatements
					// first. It relies on init having already set vArguments.
					prepare( nBrowseMode );
					return this.executeQuerys();	
				}
				catch ( GcqsQuerySystemException ex )
				{
					throw ex;
				}
				catch ( SQLException ex )
				{
					// Statement preparation and connection failures arrive as SQLException and are
					// wrapped with code -1, the same code executeQuerys uses.
					throw new GcqsQuerySystemException( -1, ex.toString()  );
				}
			}

		/** 
			Entry point for the <code>Executor</code> class.
 			This is the simplified version of the method <code>execute(String, Vector, int)</code>,
 			using the browse mode 1003.
 			public boolean
			@param String The method's name
			@param java.util.Vector The argument vector
		*/
		public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
			{
				// Delegates with the forward-only browse mode, 1003.
				return this.execute(strMethod,vArgumentsParam,1003);
			}

		/** 
 			The method performs the following tasks:
			<ol>	
			<li>Closes the previous statements and connections.
			<li>Opens the connections.
			<li>Prepares all of the method's queries.
			<li>Executes all the method's queries.
 			</ol>
 			The method as shown has 3 arguments, which allows to specify the method's name, 
			and its parameters.
 			public boolean
			@param String The method's name
			@param java.util.Vector The argument vector
			@param int The browse mode (result set type) of the queries; 1003 by default.
			@return boolean
		*/
		public boolean execute( String strMethod, 
								Vector vArgumentsParam,
								int nBrowseMode		) throws GcqsQuerySystemException
			{
				try
				{
					// Closes the previous run's statements and frees its pooled connection before
					// new ones are prepared. Any earlier result sets become unusable.
					this.closeStatements();
					strMethodName	= strMethod;
					vArguments			= vArgumentsParam;
					// The block count is validated inside prepare, before a connection is opened
					// or any statement is prepared.
					prepare( nBrowseMode );
					return this.executeQuerys();	
				}
				catch ( GcqsQuerySystemException ex )
				{
					throw ex;
				}
				catch ( SQLException ex )
				{
					throw new GcqsQuerySystemException( -1, ex.toString()  );
				}
			}
		/** 
		You can use this method to get all the method results resultsets.
		It is the same Vector used by method getResultSet(), so it is recommended you do NOT modify it itself but only its contents, and Also to request a new resultset (getResultSet) each time a navigational operation is performed on it.
		public java.util.Vector
		@return	java.util.Vector 
		*/
		public Vector getResults()
		{
			// Returns the live vector, not a copy. Its slots hold the same ResultSet objects that
			// getResultSet hands out.
			return vResultSet;
		}


		// Closes every statement and frees the connection; collected errors are thrown together

		public void closeStatements() throws SQLException
			{
				// Each close sits in its own try block, so one failing statement does not stop the
				// others from being closed.
				strError = new String();
				boolean bError=false;
				try
				{
					if (psUdsumDeliveryDetail!=null)
						psUdsumDeliveryDetail.close();
				}
				catch(SQLException sqlex)
				{
					// Every failure adds one line carrying the driver message, vendor error code
					// and SQL state.
					strError= strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
					bError=true;
				}

				// The field is cleared even when close failed, so a later call won't try to close
				// it again.
				psUdsumDeliveryDetail=null;
				try
				{
					if (psTableTcb!=null)
						psTableTcb.close();
				}
				catch(SQLException sqlex)
				{
					strError= strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
					bError=true;
				}

				psTableTcb=null;
				try
				{
					if (psFuelSubtypeList!=null)
						psFuelSubtypeList.close();
				}
				catch(SQLException sqlex)
				{
					strError= strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
					bError=true;
				}

				psFuelSubtypeList=null;
				try
				{
					if (psFuelList!=null)
						psFuelList.close();
				}
				catch(SQLException sqlex)
				{
					strError= strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
					bError=true;
				}

				psFuelList=null;
				try
				{
					if (psReqPeriodByUs!=null)
						psReqPeriodByUs.close();
				}
				catch(SQLException sqlex)
				{
					strError= strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
					bError=true;
				}

				psReqPeriodByUs=null;
				try
				{
					if (psAgrupUsDeliveryDetail!=null)
						psAgrupUsDeliveryDetail.close();
				}
				catch(SQLException sqlex)
				{
					strError= strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
					bError=true;
				}

				psAgrupUsDeliveryDetail=null;
				// The connection is released even if a statement close failed. The exception is
				// thrown only after all six statements and the connection have been handled.
				if (bError || !closeConnections() )
					throw new SQLException(strError);
			}
		private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
			{
				// Six blocks are expected, one per prepared statement, in the order executeQuerys
				// reads them.
				if (vArguments.size()!=6)
				{
					throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
				}

				// openConnections leaves its error text in strError, and that text becomes the
				// message of the thrown SQLException.
				if (!openConnections()) 
					throw new SQLException(strError);

				// The delivery-unit query returns supply units whose contract type is 'MAR', whose
				// concept type is 'CC' and which also have an 'EC' frame. CENCMB_MARCOS_ENTREGA is
				// joined twice, once through the alias CENTRALES. The single parameter is the
				// request type tested in the EXISTS clause.
				psUdsumDeliveryDetail = conndbcencom.prepareStatement(
					"SELECT CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN , " +
					"  CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS COD_UD_SUMIN , " +
					"  CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS NOM_UD_SUMIN , " +
					"  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN AS COD_TIPO_UD_SUMIN , " +
					"  CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO , " +
					"  CENCMB_UNIDAD_SUMIN.COD_EMPRESA AS COD_EMPRESA , " +
					"  CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE AS N_COMBUSTIBLE , " +
					"  CENTRALES.COD_ALMACEN_ENTREGAS AS COD_ALMACEN_CENTRAL , " +
					"  CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , " +
					"  CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT AS COD_MEDIO_ENT , " +
					"  CENCMB_CONCEPTOS_MARCO.N_SUMIN AS N_SUMIN , " +
					"  CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AS N_CONTRATOS_COMB , " +
					"  CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES AS N_CONT_SOLICITUDES , " +
					"  CENCMB_CONTRATOS.COD_CONTRATO AS COD_CONTRATO , " +
					"  CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL, " +
					
					"  CENCMB_CONTRATOS.TIPO_GESTION, " +
					"  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP " +
					
					"  FROM " +
					"  CENCMB_UNIDAD_SUMIN , " +
					"  CENCMB_MARCOS_ENTREGA , " +
					"  CENCMB_CONCEPTOS_MARCO , " +
					"  CENCMB_CONTRATOS_COMB , " +
					"  CENCMB_CONTRATOS , " +
					"  CENCMB_MARCOS_ENTREGA CENTRALES " +
					"  WHERE " +
					"  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
					"  AND " +
					"  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA " +
					"  AND " +
					"  CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB " +
					"  AND " +
					"  CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS " +
					"  AND " +
					"  CENCMB_CONTRATOS.COD_TIPO_CONTRATO= 'MAR' " +
					"  AND " +
					"  CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO= 'CC' " +

					"  AND " +
					"  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENTRALES.N_UNIDAD_SUMIN " +
					"  AND " +
					"  CENTRALES.COD_TIPO_MARCO='EC' " +
					"  AND " +
					"  EXISTS ( SELECT N_CONT_SOLICITUDES FROM CENCMB_CONT_SOLICITUDES WHERE " +
					"  CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB " +
					"  AND " +
					"  CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD = ? )",
					nBrowseMode,ResultSet.CONCUR_READ_ONLY);

				// Zero means no limit on the number of rows under JDBC.
				psUdsumDeliveryDetail.setMaxRows(0);

				// Both placeholders get the same language code. With "ES", a row whose COD_IDIOMA
				// is null becomes NVL(null,'ES')='ES' and is kept, a row with 'ES' is kept, and a
				// row with 'EN' is dropped. Rows without a language therefore appear for every
				// language.
				psTableTcb = conndbcencom.prepareStatement(				"SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " +
					"  WHERE " +
					"  NVL(COD_IDIOMA, ? ) = ?",
					nBrowseMode,ResultSet.CONCUR_READ_ONLY);

				psTableTcb.setMaxRows(0);

				// Four placeholders, two per joined view, use the same NVL language filter as the
				// fuel-type query. executeQuerys binds the one language value to all four.
				psFuelSubtypeList = conndbcencom.prepareStatement(				"SELECT CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
					"  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
					"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO " +
					"  FROM CENBDT_V_TIPO_COMBUSTIBLE,CENBDT_V_SUBTIPO_COMBUSTIBLE " +
					"  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE AND " +
					"  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
					"  NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ?",
					nBrowseMode,ResultSet.CONCUR_READ_ONLY);

				psFuelSubtypeList.setMaxRows(0);

				// Same four-placeholder language pattern, this time joining fuels to their
				// subtypes.
				psFuelList = conndbcencom.prepareStatement(				"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
					"  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
					"  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +
					"  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE " +
					"  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
					"  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
					"  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",
					nBrowseMode,ResultSet.CONCUR_READ_ONLY);

				psFuelList.setMaxRows(0);

				// Uses the same joins and constant filters as the delivery-unit query, but joins
				// the request table directly instead of using EXISTS. A unit can therefore appear
				// once per matching request row, each with its sending periodicity.
				psReqPeriodByUs = conndbcencom.prepareStatement(
					"SELECT " +
					"  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , " +
					"  CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO " +
					"  FROM " +
					"  CENCMB_UNIDAD_SUMIN , " +
					"  CENCMB_MARCOS_ENTREGA , " +
					"  CENCMB_CONCEPTOS_MARCO , " +
					"  CENCMB_CONTRATOS_COMB , " +
					"  CENCMB_CONTRATOS , " +
					"  CENCMB_MARCOS_ENTREGA CENTRALES , " +
					"  CENCMB_CONT_SOLICITUDES " +
					"  WHERE " +
					"  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
					"  AND " +
					"  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA " +
					"  AND " +
					"  CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB " +
					"  AND " +
					"  CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS " +
					"  AND " +
					"  CENCMB_CONTRATOS.COD_TIPO_CONTRATO= 'MAR' " +
					"  AND " +
					"  CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO= 'CC' " +
					"  AND " +
					"  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENTRALES.N_UNIDAD_SUMIN " +
					"  AND " +
					"  CENTRALES.COD_TIPO_MARCO='EC' " +
					"  AND " +
					"  CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB " +
					"  AND " +
					"  CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD = ?",
					nBrowseMode,ResultSet.CONCUR_READ_ONLY);

				psReqPeriodByUs.setMaxRows(0);

				// Takes no parameters. The request type and the accepted group states come from
				// CENBDT_GLOBAL_CTE rows. The Oracle (+) marks an outer join, so a group with no
				// matching request is still returned, with null request columns.
				psAgrupUsDeliveryDetail = conndbcencom.prepareStatement(				"SELECT " +					
					"  CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP , " +
					"  CENCMB_UNIDAD_SUMIN_AGRUP.COD_AGRUPACION , " +
					"  CENCMB_UNIDAD_SUMIN_AGRUP.DESCRIPCION , " +
					"  CENCMB_UNIDAD_SUMIN_AGRUP.COD_ESTADO," +
					"  CENCMB_UNIDAD_SUMIN_AGRUP.COD_TIPO_COMBUSTIBLE," +
					"  CENCMB_UNIDAD_SUMIN_AGRUP.COD_SUBTIPO_COMBUSTIBLE," +
					"  CENCMB_UNIDAD_SUMIN_AGRUP.N_COMBUSTIBLE," +
					"  CENCMB_UNIDAD_SUMIN_AGRUP.CDG_MINIMO," +
					"  CENCMB_UNIDAD_SUMIN_AGRUP.CDG_MAXIMO," +
					"  CENCMB_UNIDAD_SUMIN_AGRUP.COD_UNIDAD_CDG," +
					"  UNIDADES.DESCRIPCION DES_UNIDAD," +
					"  CENCMB_UNIDAD_SUMIN_AGRUP.COD_TERM_EN_CDG," +
					"  CENCMB_UNIDAD_SUMIN_AGRUP.COD_FORMULA," +
					"  SOLICITUDES.N_CONT_SOLICITUDES," +
					"  SOLICITUDES.NUM_PER_INCLUIDOS, " +
					"  SOLICITUDES.COD_TIPO_PER_INC, " +
					"  SOLICITUDES.COD_TIPO_PER_DETALL," +
					"  SOLICITUDES.NUM_PER_ANTICIPO," +
					"  SOLICITUDES.COD_TIPO_PER_ANTICIPO" +
					"  FROM " +
					"  CENCMB_UNIDAD_SUMIN_AGRUP,CENBDT_V_UNIDADES_ABRV UNIDADES," +
					"  (SELECT * FROM CENCMB_CONT_SOLICITUDES " +
					"  \t\tWHERE TIPO_SOLICITUD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE " +
					"  \t\t\t  \t\t\t\t   \t\t   \t\t \t  \t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_cont_nomination_code')" +
					"  ) SOLICITUDES" +
					"  WHERE " +
					"  CENCMB_UNIDAD_SUMIN_AGRUP.COD_ESTADO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE " +
					"  \t \t\t\t\t\t\t  \t \t   \t WHERE GLOBAL_CTE = 'CMB_agr_udsumin_state_cur'" +
					"  \t\t\t\t\t\t\t\t\t   \t OR GLOBAL_CTE = 'CMB_agr_udsumin_state_val') AND" +
					"  CENCMB_UNIDAD_SUMIN_AGRUP.COD_UNIDAD_CDG = UNIDADES.CODIGO" +
					"  AND SOLICITUDES.N_UNIDAD_SUMIN_AGRUP (+)= CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP",
					nBrowseMode,ResultSet.CONCUR_READ_ONLY);

				// The last statement is prepared here. A failure on any earlier prepareStatement
				// leaves the statements already prepared assigned to their fields, where
				// closeStatements can still close them.
				psAgrupUsDeliveryDetail.setMaxRows(0);

			}




		// Instance's private methods 
		private boolean openConnections()
			{
				// strError is reset so that the message thrown by prepare describes only this
				// attempt.
				boolean bOk		= true;
				strError = new String();
				// When a caller supplied the connection, nothing is opened and the result is
				// always true.
				if (!bSetConnection)
				{
					try
					{
						// Reuses a pooled connection that is already held, so repeated executes
						// without closeStatements take only one connection from the pool.
						if( conndbcencom == null )
						{
							// Any exception from the pool is caught and reported through the false
							// return and strError.
							conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_INIT_REQUEST_MNGMNT" );
						}
					}
					catch( Exception excp )
					{
						strError=strError + "Msg=" +  excp.getMessage() + "\r\n";
						bOk = false;
					}
				}
				return bOk;
			}


		private boolean closeConnections()
			{
				// strError is reset here too, so whatever text was in it before is replaced by
				// this method's own messages.
				boolean bOk		= true;
				strError = new String();

				// A connection given through setConnection is never freed or cleared here; its
				// owner keeps it.
				if (!bSetConnection)
				{
					try
					{
						if( conndbcencom != null )
						{
							// The data source name and the class name must match the ones used in
							// openConnections for the pool to take the connection back.
							refPool.freeConnection( "dbcencom", "CENCMB_INIT_REQUEST_MNGMNT", conndbcencom );
						}
					}
					catch( Exception excp )
					{
						strError=strError + "Msg=" +  excp.getMessage() + "\r\n";
						bOk = false;
					}
					// The field is cleared even if freeing failed, so the next openConnections
					// asks the pool for a fresh connection.
					conndbcencom = null;
				}
				return bOk;
			}


		/**
		 * Builds all six result pairs in a local vector and publishes it only at the end. If any
		 * query or argument check fails, vResultSet keeps the previous run's results.
		 */
		private boolean executeQuerys() throws GcqsQuerySystemException
			{
				try
				{
					Vector vResultSetAux = new Vector(6);
					// Each block must be a Vector. Any other type raises a ClassCastException,
					// which the generic catch below reports with code -2.
					Vector vArgsUdsumDeliveryDetail=(Vector) vArguments.get(0);

					// Blocks 0 to 4 must each hold exactly one String. Block 5 must be empty.
					if (vArgsUdsumDeliveryDetail.size()!=1)
						throw new GcqsQuerySystemException(1,"Invalid number of arguments");

					// The one value is the request type that the EXISTS clause compares against
					// TIPO_SOLICITUD.
					psUdsumDeliveryDetail.setString(1, (String) vArgsUdsumDeliveryDetail.get(0)); 

					Vector vResultSetQueryUdsumDeliveryDetail	= new Vector(2);
					vResultSetQueryUdsumDeliveryDetail.add(0, "CENCMB_GET_UDSUM_DELIVERY_DETAIL_QUERY");
					// The query runs as soon as its parameters are bound. Its ResultSet stays open
					// until the statement is closed.
					vResultSetQueryUdsumDeliveryDetail.add(1, psUdsumDeliveryDetail.executeQuery());
					vResultSetAux.add(0,vResultSetQueryUdsumDeliveryDetail	);


					Vector vArgsTableTcb=(Vector) vArguments.get(1);

					if (vArgsTableTcb.size()!=1)
						throw new GcqsQuerySystemException(1,"Invalid number of arguments");

					// The single language value fills both sides of the NVL comparison.
					psTableTcb.setString(1, (String) vArgsTableTcb.get(0)); 
					psTableTcb.setString(2, (String) vArgsTableTcb.get(0)); 

					Vector vResultSetQueryTableTcb	= new Vector(2);
					vResultSetQueryTableTcb.add(0, "CENCMB_TABLE_TCB_QUERY");
					vResultSetQueryTableTcb.add(1, psTableTcb.executeQuery());
					vResultSetAux.add(1,vResultSetQueryTableTcb	);


					Vector vArgsFuelSubtypeList=(Vector) vArguments.get(2);

					if (vArgsFuelSubtypeList.size()!=1)
						throw new GcqsQuerySystemException(1,"Invalid number of arguments");

					// The same language value is bound to all four placeholders.
					psFuelSubtypeList.setString(1, (String) vArgsFuelSubtypeList.get(0)); 
					psFuelSubtypeList.setString(2, (String) vArgsFuelSubtypeList.get(0)); 
					psFuelSubtypeList.setString(3, (String) vArgsFuelSubtypeList.get(0)); 
					psFuelSubtypeList.setString(4, (String) vArgsFuelSubtypeList.get(0)); 

					Vector vResultSetQueryFuelSubtypeList	= new Vector(2);
					vResultSetQueryFuelSubtypeList.add(0, "CENCMB_GET_FUEL_SUBTYPE_LIST");
					vResultSetQueryFuelSubtypeList.add(1, psFuelSubtypeList.executeQuery());
					vResultSetAux.add(2,vResultSetQueryFuelSubtypeList	);


					Vector vArgsFuelList=(Vector) vArguments.get(3);

					if (vArgsFuelList.size()!=1)
						throw new GcqsQuerySystemException(1,"Invalid number of arguments");

					psFuelList.setString(1, (String) vArgsFuelList.get(0)); 
					psFuelList.setString(2, (String) vArgsFuelList.get(0)); 
					psFuelList.setString(3, (String) vArgsFuelList.get(0)); 
					psFuelList.setString(4, (String) vArgsFuelList.get(0)); 

					Vector vResultSetQueryFuelList	= new Vector(2);
					vResultSetQueryFuelList.add(0, "CENCMB_GET_FUEL_LIST");
					vResultSetQueryFuelList.add(1, psFuelList.executeQuery());
					vResultSetAux.add(3,vResultSetQueryFuelList	);


					Vector vArgsReqPeriodByUs=(Vector) vArguments.get(4);

					if (vArgsReqPeriodByUs.size()!=1)
						throw new GcqsQuerySystemException(1,"Invalid number of arguments");

					psReqPeriodByUs.setString(1, (String) vArgsReqPeriodByUs.get(0)); 

					Vector vResultSetQueryReqPeriodByUs	= new Vector(2);
					vResultSetQueryReqPeriodByUs.add(0, "CENCMB_GET_REQ_PERIOD_BY_US_QUERY");
					vResultSetQueryReqPeriodByUs.add(1, psReqPeriodByUs.executeQuery());
					vResultSetAux.add(4,vResultSetQueryReqPeriodByUs	);


					Vector vArgsAgrupUsDeliveryDetail=(Vector) vArguments.get(5);

					// The group query has no placeholders, so any argument given in this block is
					// rejected rather than ignored.
					if (vArgsAgrupUsDeliveryDetail.size()!=0)
						throw new GcqsQuerySystemException(1,"Invalid number of arguments");

					Vector vResultSetQueryAgrupUsDeliveryDetail	= new Vector(2);
					vResultSetQueryAgrupUsDeliveryDetail.add(0, "CENCMB_GET_AGRUP_US_DELIVERY_DETAIL_QUERY");
					// Stored at slot 5, which getResultSet maps to
					// "CENCMB_GET_AGRUP_US_DELIVERY_DETAIL_QUERY".
					vResultSetQueryAgrupUsDeliveryDetail.add(1, psAgrupUsDeliveryDetail.executeQuery());
					vResultSetAux.add(5,vResultSetQueryAgrupUsDeliveryDetail	);

					// Results become visible to getResultSet and getResults only here, after all
					// six queries have succeeded.
					vResultSet=vResultSetAux;
					return true;

				}
				catch (SQLException sqlex)
				{
					// Driver errors raised while binding or running the queries are reported with
					// code -1.
					throw new GcqsQuerySystemException(-1, sqlex.toString() );
				}
				catch (GcqsQuerySystemException ex)
				{
					throw ex;
				}
					catch (Exception ex)
				{
					// Any other failure, such as a block of the wrong type or an index outside a
					// block, is reported with code -2.
					throw new GcqsQuerySystemException(-2, ex.toString() );
				}
			}


	}
