/*
 * Builds and runs one Oracle query that counts distinct work orders per parent system element and
 * returns the rows ordered by that count, highest first, as a single result set. A caller supplies
 * the method name, language and argument blocks through init, or passes them directly to the
 * four-argument execute. execute then calls prepare, which checks the arguments, gets a connection
 * and binds the parameters, and then executeQuerys, which runs the statement and stores the
 * result. The connection comes from the shared pool unless setConnection supplied one.
 * closeStatements releases the statement and any pooled connection before the next run.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_KPI_12 implements IExecutorMethod
{
	private String strError = null ;
	private String strMethodName = null ;
	private Vector vArguments = null ;
	private Vector vResultSet = null ;
	/**
	 * Set once setConnection adopts a caller's connection. While it is true, openConnections and
	 * closeConnections neither take a connection from the pool nor return one to it.
	 */
	private boolean bSetConnection = false ;
	private String strLanguageUser = null ;
	private PreparedStatement psQuery = null ;
	private Pool refPool = Pool.getInstance() ;
	/**
	 * Holds either a pooled connection, which openConnections obtains on first need, or one given
	 * through setConnection; prepare creates psQuery on it.
	 */
	private Connection conndbcenman = null ;

	public CENMAN_EM_GET_KPI_12 ()
	{
	}

	public void init (	String strMethod,
						Vector vArgumentValues,
						long lUserId,
						String strUserName,
						long lProfileId,
						String strLanguage,
						String strCountry ) 
	{
		strMethodName = strMethod ;
		strLanguageUser = strLanguage.toUpperCase () ;
		vArguments = vArgumentValues ;
	}

	/**
	 * A null argument is ignored. Otherwise any pooled connection still held is returned first, so
	 * it does not stay checked out, and the flag then keeps the adopted connection from being
	 * freed to the pool by this class.
	 */
	public void setConnection (Connection conn)
	{
		if (conn != null)
		{
			closeConnections () ;
			conndbcenman = conn ;
			bSetConnection = true ;
		}
	}

	/**
	 * Returns a one-element vector holding 0, the same value prepare passes to setMaxRows, which
	 * JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector (1) ;
		vMaxNumberOfRecords.add (0, new Integer (0)) ;
		return vMaxNumberOfRecords ;
	}

	/**
	 * Only this one query name is recognised, and any other name raises code 13. The result set is
	 * the second element of the first entry that executeQuerys built.
	 */
	public ResultSet getResultSet (String strQueryName)
		throws NameNotFoundException
	{
		if (strQueryName.equals ("CENMAN_EM_GET_KPI_TOP_EQUIPOS_POR_OTS_CORR_12B"))
			return (ResultSet) ((Vector) vResultSet.get (0)).get (1) ;
		else
			throw new NameNotFoundException (13,strQueryName) ;
	}

	public boolean execute () throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY) ;
	}


	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare (nBrowseMode) ;
			return executeQuerys () ;
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex ;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1, ex.toString ()) ;
		}
	}

	public boolean execute (String strMethod , Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute (strMethod, vArgumentsParam,
						ResultSet.TYPE_FORWARD_ONLY) ;
	}

	/**
	 * Closes the previous statement and releases a pooled connection before taking the new method
	 * name and arguments, so each run prepares a fresh statement. A failed close is reported as
	 * code -1, and the new query is then not run.
	 */
	public boolean execute (String strMethod , Vector vArgumentsParam,
							int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			closeStatements () ;
			strMethodName = strMethod ;
			vArguments = vArgumentsParam ;
			prepare (nBrowseMode) ;
			return executeQuerys () ;
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex ;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1, ex.toString ()) ;
		}
	}

	public Vector getResults ()
	{
		return vResultSet ;
	}

	public void closeStatements () throws SQLException
	{
		strError = new String () ;
		boolean bError = false ;

		try
		{
			if (psQuery != null)
			{
				psQuery.close () ;
			}
		}
		catch (SQLException sqlex)
		{
			strError +=	"Msg=" + sqlex.getMessage () + 
						", Error code=" + sqlex.getErrorCode () + 
						", State=" + sqlex.getSQLState () + "\r\n" ;
			bError = true ;
		}

		psQuery = null ;

		// The || short-circuits, so closeConnections runs only when the statement closed without
		// error. Either failure is reported as an SQLException built from strError.
		if (bError || !closeConnections ())
			throw new SQLException (strError) ;
	}

	private void prepare (int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted because the method runs a single query. The
		// values inside the block are checked further down.
		if (vArguments.size () != 1)
		{
			throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match") ;
		}
		if (!openConnections ())
		{
			throw new SQLException (strError) ;
		}
		// Each work-order part counts when its element descends from an element of the requested
		// class that lies under the given root element. The scalar subquery walks up
		// Cod_Funcional_Padre from the part's element and takes one element of that class (rownum
		// = 1) as its parent system. A part is kept when its execution date is in range, or, if
		// that date is null, when the order's real final timestamp is in range. Rows are grouped
		// by parent system and sorted by distinct order count, descending.
		String sQuery = "Select Id_Padre_Sistema, (Select Cod_Funcional From Cenbde_Elementos Where Id_Secuencial_Elementos = Id_Padre_Sistema) As Cod_Funcional_Sistema,"   +
						"    (Select nom_Funcional From Cenbde_Elementos Where Id_Secuencial_Elementos = Id_Padre_Sistema) As nom_Funcional_Sistema,"   +
						"    count(distinct id_ot) From ("   +
						"    Select Cenman_Em_Ot_Parte_Trabajo.Id_Secuencial_Elementos ,"   +
						"    (Select Cod_Tipo_Elemento From Cenbde_Elementos Where Id_Secuencial_Elementos = Cenman_Inv_Elementos.Id_Secuencial_Elementos) As Cod_Clase_Elemento,"   +
						"    (Select Id_Secuencial_Elementos From Cenbde_Elementos, Cenbde_Inventario"   +
						"    Where Cod_Clase_Elemento = ?"   +
						"    and rownum = 1"   +
						"    and Cenbde_Elementos.id_secuencial_inventario = cenbde_inventario.id_secuencial_inventario"   +
						"    Connect By Prior Cod_Funcional_Padre = Cod_Funcional"   +
						"    Start With Id_Secuencial_Elementos = Cenman_Inv_Elementos.Id_Secuencial_Elementos) As Id_Padre_Sistema," +
						"   Cenman_Em_Orden_Trabajo.Id_Ot , Cenman_Em_Orden_Trabajo.Flg_Programado ," +
						"   Cenman_Inv_Mantenimiento.Cod_Grupo_Tecnico , Cenbde_V_Elementos.Nom_Funcional As Planta" +
						"   From Cenbde_V_Elementos, Cenman_Inv_Elementos, Cenman_Inv_Mantenimiento , Cenman_Em_Orden_Trabajo , Cenman_Em_Ot_Parte_Trabajo ," +
						"   ( Select Id_Secuencial_Elementos From Cenbde_V_Elementos Start With Id_Secuencial_Elementos In ( Select Cenbde_V_Elementos.Id_Secuencial_Elementos From Cenbde_V_Elementos , Cenbde_V_Inventario , Cenman_Inv_Mantenimiento ," +
						"   ( Select Elem1.Id_Secuencial_Elementos From Cenbde_V_Elementos Elem1 " +
						"   Start With Elem1.Id_Secuencial_Elementos = ?" +
						"   Connect By Prior Cod_Funcional = Cod_Funcional_Padre ) Tabla" +
						"   Where Cenbde_V_Inventario.Id_Secuencial_Inventario = Cenbde_V_Elementos.Id_Secuencial_Inventario"   +
						"   And ( Cenbde_V_Inventario.Cod_Clase_Elemento = ? )"   +
						"   And ( Cenbde_V_Elementos.Id_Secuencial_Elementos = Tabla.Id_Secuencial_Elementos )" +
						"   And ( Cenman_Inv_Mantenimiento.Id_Secuencial_Inventario = Cenbde_V_Inventario.Id_Secuencial_Inventario )       )" +
						"   Connect By Prior Cod_Funcional = Cod_Funcional_Padre ) Tabla" +
						"   Where ( Cenman_Em_Ot_Parte_Trabajo.Id_Ot = Cenman_Em_Orden_Trabajo.Id_Ot )" +
						"   And ( Cenman_Em_Orden_Trabajo.Cod_Serv_Ejec IN( ? ) )" +
						"   And ( Cenman_Em_Orden_Trabajo.Id_Tipo_Tbjo = ? )"  +
						"   And ( ( Cenman_Em_Ot_Parte_Trabajo.Fec_Ejecucion Between ( To_Date(? ,'dd/mm/yyyy') ) And ( To_Date(? ,'dd/mm/yyyy') ) )" +
						"   AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL "  +
						"OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( TO_DATE(? ,'dd/mm/yyyy') ) AND ( TO_DATE(? ,'dd/mm/yyyy') ) ) " +
						"   And Cenman_Em_Ot_Parte_Trabajo.Fec_Ejecucion Is Null ) " +
						"And ( Cenman_Em_Ot_Parte_Trabajo.Id_Secuencial_Elementos = Tabla.Id_Secuencial_Elementos )" +
						"    And ( Cenman_Em_Ot_Parte_Trabajo.Id_Ot = Cenman_Em_Orden_Trabajo.Id_Ot )" +
						"    And ( Cenman_Em_Ot_Parte_Trabajo.Id_Secuencial_Inventario = Cenman_Inv_Mantenimiento.Id_Secuencial_Inventario )" +
						"    And (Cenman_Inv_Elementos.Id_Secuencial_Elementos = Cenman_Em_Ot_Parte_Trabajo.Id_Secuencial_Elementos )" +
						"    And ( Cenman_Inv_Elementos.Id_Planta = Cenbde_V_Elementos.Id_Secuencial_Elementos )" +
						"   ) Group By Id_Padre_Sistema" +
						"   Order By Count(distinct id_ot) desc";

		sQuery = replaceLanguage (sQuery, "LAN_i18N", strLanguageUser) ;

		Vector vQueryArgument = (Vector) vArguments.get (0) ;
		// The block must hold six values in a fixed layout: 0 class code, 1 root element id, 2
		// array of service codes, 3 end date, 4 start date, 5 work type id. The dates and the work
		// type are read by index, not in bind order.
		if (vQueryArgument.size () != 6)
		{
			throw new GcqsQuerySystemException (1, "Invalid number of arguments") ;
		}
		else
		{
			// Set before each cast so that a ClassCastException reports 11 (array expected) or 12
			// (primitive expected), depending on which cast failed.
			boolean bArrayExpected = false ;
			try
			{
				bArrayExpected = false ;
				String strClaseElemento = (String)vQueryArgument.get (0) ;
				bArrayExpected = false ;
				String strIdElemento = (String)vQueryArgument.get (1) ;
				bArrayExpected = true ;
				String[] aServEjec = (String[])vQueryArgument.get (2) ;
				// Rejected with code 19 because the IN list below always keeps at least one
				// placeholder, and an empty array would leave it unbound.
				if (aServEjec.length == 0)
					throw new GcqsQuerySystemException (19, "Empty arrays not allowed") ;
				bArrayExpected = false ;
				String strTipoTbjo = (String)vQueryArgument.get (5) ;
				bArrayExpected = false ;
				String strFecDesde = (String)vQueryArgument.get (4) ;
				bArrayExpected = false ;
				String strFecHasta = (String)vQueryArgument.get (3) ;

				// Widens the single IN placeholder to one per service code, so the later bind
				// indexes stay in line with the array. For example, three codes turn IN( ? ) into
				// IN( ?,?,? ).
				StringBuffer sbServEjec = new StringBuffer ("?") ;
				for (int i = 1 ; i < aServEjec.length ; i++)
					sbServEjec.append (",?") ;
				sQuery = replaceLanguage (sQuery, "Cod_Serv_Ejec IN( ? )",
										  "Cod_Serv_Ejec IN( " + sbServEjec.toString () + " )") ;

				try
				{
					psQuery = conndbcenman.prepareStatement (sQuery, nBrowseMode,
															 ResultSet.CONCUR_READ_ONLY) ;
					psQuery.setMaxRows (0) ;
					// Binds follow the order of the placeholders in the SQL: class code, root id,
					// class code again, the n service codes, work type, then the start and end
					// date pair twice, once for each date range. With three service codes that is
					// indexes 1 to 11, which is 8 + n parameters.
					int nParam = 1 ;
					psQuery.setString (nParam++, strClaseElemento) ;
					// The root id and the work type are parsed as BigDecimal. A non-numeric string
					// throws NumberFormatException, which is turned below into an SQLException
					// that execute reports as code -1.
					psQuery.setBigDecimal (nParam++, new BigDecimal (strIdElemento)) ;
					psQuery.setString (nParam++, strClaseElemento) ;
					for (int i = 0 ; i < aServEjec.length ; i++)
						psQuery.setString (nParam++, aServEjec[i]) ;
					psQuery.setBigDecimal (nParam++, new BigDecimal (strTipoTbjo)) ;
					psQuery.setString (nParam++, strFecDesde) ;
					psQuery.setString (nParam++, strFecHasta) ;
					psQuery.setString (nParam++, strFecDesde) ;
					psQuery.setString (nParam++, strFecHasta) ;
				}
				catch (NumberFormatException nfex)
				{
					throw new SQLException (nfex.toString ()) ;
				}
			}
			catch (ClassCastException ex)
			{
				throw new GcqsQuerySystemException (bArrayExpected ? 11 : 12,
			(bArrayExpected ? "An array value" : "A primitive value") + " was expected") ;
			}
		}
	}

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, searching left to right from the
	 * end of the previous match. For example, replacing ? with x in a?b? gives axbx. prepare also
	 * uses it to widen the IN list.
	 */
	public static String replaceLanguage (	String aInput, 
											String aOldPattern, 
											String aNewPattern )
	{
		// An empty pattern would match at the same index forever, because indexOf with an empty
		// string always succeeds without advancing. The input is therefore returned unchanged.
		if (aOldPattern.equals (""))
		{
			return aInput ;
		}

		StringBuffer result = new StringBuffer () ;

		int startIdx = 0 ;
		int idxOld = 0 ;
		while ((idxOld = aInput.indexOf (aOldPattern, startIdx)) >= 0)
		{
			result.append (aInput.substring (startIdx, idxOld)) ;
			result.append (aNewPattern) ;
			startIdx = idxOld + aOldPattern.length () ;
		}

		result.append (aInput.substring (startIdx)) ;

		return result.toString () ;
	}

	/**
	 * Takes a connection from the dbcenman pool only when none is held and none was supplied
	 * externally. A failure becomes false plus a message in strError rather than an exception.
	 */
	private boolean openConnections ()
	{
		boolean bOk = true ;
		strError = new String () ;

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_GET_KPI_12") ;
			}
			catch (java.lang.Exception excp)
			{
				strError += "Msg=" + excp.getMessage () + "\r\n" ;
				bOk = false ;
			}
		}

		return bOk ;
	}

	/**
	 * Frees a pooled connection and clears the field. A connection adopted through setConnection
	 * is left untouched. strError is reset on entry, so it holds only this method's failure.
	 */
	private boolean closeConnections ()
	{
		boolean bOk = true ;
		strError = new String () ;

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection ("dbcenman", "CENMAN_EM_GET_KPI_12",
											conndbcenman) ;
			}
			catch (java.lang.Exception excp)
			{
				strError += "Msg=" + excp.getMessage () + "\r\n" ;
				bOk = false ;
			}
			conndbcenman = null ;
		}

		return bOk ;
	}

	/**
	 * Runs the statement and stores the result as a one-entry vector whose element is [query name,
	 * ResultSet], the shape getResultSet reads. SQL errors map to code -1, and any other exception
	 * maps to -2.
	 */
	private boolean executeQuerys ()
		throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector (1) ;
			Vector vResultSetQuery ;

			vResultSetQuery = new Vector (2) ;
			vResultSetQuery.add (0, "CENMAN_EM_GET_KPI_TOP_EQUIPOS_POR_OTS_CORR_12B") ;
			vResultSetQuery.add (1, psQuery.executeQuery ()) ;
			vResultSetAux.add (0, vResultSetQuery) ;

			vResultSet = vResultSetAux ;
			return true ;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException (-1, sqlex.toString ()) ;
		}
		catch (java.lang.Exception ex)
		{
			throw new GcqsQuerySystemException (-2, ex.toString ()) ;
		}
	}

}
