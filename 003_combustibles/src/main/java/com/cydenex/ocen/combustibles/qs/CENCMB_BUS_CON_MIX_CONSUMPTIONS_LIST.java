package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * This QueryService implements standard SQL query technology.
 *
 * <P>
 * It runs two queries:
 * <UL>
 * <LI><B>CENCMB_GET_CONS_MIX_CONSUMPTIONS_MIX</B>: the mix consumptions of a group
 * for a fuel sub-type between two dates.
 * Argument block 0: group code, start date, end date ('YYYY-MM-DD'), fuel sub-type.</LI>
 * <LI><B>CENCMB_GET_CONS_MIX_CONSUMPTIONS_PCI</B>: the daily consumptions (simple and mixture)
 * weighted by the quality parameter, together with the average price and cost of the sub-type.
 * Argument block 1: start date, end date, storage elements (array), quality parameter code,
 * fuel sub-type, group code, reference date ('YYYY-MM-DD').</LI>
 * </UL>
 * </P>
 */
public class CENCMB_BUS_CON_MIX_CONSUMPTIONS_LIST  implements IExecutorMethod
{
	/**
	* The error string.
	*/
	private String  strError = null;

	/**
	* The name of the method that is allocated in this QueryService.
	*/
	private String  strMethodName = null;

	/**
	* The Vector with the arguments.
	*/
	private Vector  vArguments = null;

	/**
	* A vector with the results of the queries execution. Each element is a Vector: <i>query name, ResultSet</i>.
	*/
	private Vector  vResultSet = null;

	/**
	* if true we receive a connection from outside.
	*/
	private boolean bSetConnection = false;

	/**
	* The PreparedStatement's.
	*/
	private PreparedStatement psMix = null;
	private PreparedStatement psPci = null;

	/**
	* The connection pool.
	*/
	private Pool refPool = Pool.getInstance();

	/**
	* The connection with the database of CENCOM.
	*/
	private Connection conndbcencom = null;

	/**
	* Default constructor.
	*/
	public CENCMB_BUS_CON_MIX_CONSUMPTIONS_LIST()
	{

	}

	/**
	* Stores the method name and the arguments used by a later execute() call.
	* If you use the <i>execute(String strMethod, Vector vArgumentValues)</i> method
	* you don't need to call this method.
	*/
	public void init (String  strMethod,
		Vector  vArgumentValues,
		long  lUserId,
		String  strUserName,
		long  lProfileId,
		String strLanguage,
		String strCountry)
	{
		// Nothing is checked here. prepare and executeQuerys check the argument blocks.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	* Set an external connection to database, releasing the pooled one.
	*
	* @param conn The connection to database.
	*/
	public void setConnection (Connection conn)
	{
		// A null connection is ignored. The pooled connection is freed before bSetConnection is
		// set, because closeConnections only frees while the flag is false. Once the flag is set,
		// this object never takes a pooled connection again.
		if( conn!=null )
		{
			closeConnections ();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	* This method gets the maximum number of records that may be read for each query.
	* A value of 0 means the number is not limited.
	*
	* @return A vector with the maximum number of records of each query.
	*/
	public Vector getMaxNumberOfRecords ()
	{
		// There is one entry per query, in result order (mix, then PCI). A value of 0 means
		// unlimited.
		Vector vMaxNumberOfRecords = new Vector (2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	* This method gets the specified ResultSet.
	*
	* @param strQueryName The query name.
	* @return The result set with the name's query.
	* @throws NameNotFoundException If the query name is unknown.
	*/
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		// This must be called after a successful execute, because vResultSet is null until then.
		if (strQueryName.equals("CENCMB_GET_CONS_MIX_CONSUMPTIONS_MIX"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENCMB_GET_CONS_MIX_CONSUMPTIONS_PCI"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		// Code 13 means the query name is unknown.
		throw new NameNotFoundException(13, strQueryName);
	}

	/**
	* Execute the query system based on the sql connection and the query template,
	* with forward-only result sets.
	*
	* The connection with database is taken from the connection pool unless one was set.
	*
	* @return True if executed; errors are thrown.
	*/
	public boolean execute () throws GcqsQuerySystemException
	{
		// Forward-only is the default result set type. nBrowseMode affects only the mix statement.
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	* Execute the query system based on the sql connection and the query template.
	*
	* The connection with database is taken from the connection pool unless one was set.
	*
	* @param nBrowseMode The result set type used for the mix query.
	* @return True if executed; errors are thrown.
	*/
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// SQL errors from preparing or binding are reported as code -1.
			throw new GcqsQuerySystemException (-1, ex.toString());
		}
	}

	/**
	* Execute the query system based on the sql connection and the query template,
	* with forward-only result sets.
	*
	* The connection with database is taken from the connection pool unless one was set.
	*
	* @param strMethod The query to execute.
	* @param vArgumentsParam The arguments to substitute in the query.
	* @return True if executed; errors are thrown.
	*/
	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	* Execute the query system based on the sql connection and the query template.
	*
	* The connection with database is taken from the connection pool unless one was set.
	*
	* @param strMethod The query to execute.
	* @param vArgumentsParam The arguments to substitute in the query.
	* @param nBrowseMode The result set type used for the mix query.
	* @return True if executed; errors are thrown.
	*/
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Statements and the pooled connection from any earlier run are released before the
			// new arguments are stored. A failure while closing is reported as code -1.
			closeStatements ();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1, ex.toString());
		}
	}

	/**
	* Get the result of the query.
	*
	* @return The result of the execution in a Vector. The structure is: <Query name, result set>
	*/
	public Vector getResults ()
	{
		return vResultSet;
	}

	/**
	* This method closes the prepared statements used for this query system
	* and releases the pooled connection.
	*/
	public void closeStatements () throws SQLException
	{
		strError = new String();
		boolean bError = false;

		//////////////////////////////////////////////////////////////////////////
		// Mix
		//////////////////////////////////////////////////////////////////////////
		try
		{
			if (psMix!=null)
				psMix.close();
		}
		catch (SQLException sqlex)
		{
			// Each close failure appends one line, so strError can hold both statements' errors.
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The reference is cleared even when close failed, so the statement is never reused.
		psMix = null;

		//////////////////////////////////////////////////////////////////////////
		// Pci
		//////////////////////////////////////////////////////////////////////////
		try
		{
			if (psPci!=null)
				psPci.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPci = null;

		if (bError || !closeConnections())
			throw new SQLException (strError);
	}

	/**
	* This method prepares all the PreparedStatement's of the query system and the
	* parameters associated to each argument.
	*/
	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// There must be exactly two argument blocks, one per query: 0 for the mix query and 1 for
		// the PCI query.
		if (vArguments.size()!=2)
			throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
		// With an external connection, openConnections always succeeds. Otherwise strError holds
		// the pool error.
		if (!openConnections())
			throw new SQLException (strError);
		//////////////////////////////////////////////////////////////////////////
		// Mix
		//////////////////////////////////////////////////////////////////////////
		psMix = conndbcencom.prepareStatement
		(
			"SELECT " +
						"  N_MIX_CONSUMOS, " +
						"  OPTIMIST_LOCK, " +
						"  FECHA, " +
						"  COD_SUBTIPO_COMBUSTIBLE, " +
						"  VALOR, " +
						"  COD_UNIDAD " +
						"  FROM " +
						"  CENCMB_MIX_CONSUMOS " +
						"  WHERE " +
						"  COD_GRUPO=? " +
						"  AND " +
						"  FECHA BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD') " +
						"  AND " +
						"  COD_SUBTIPO_COMBUSTIBLE=?",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY
		);
		// A limit of 0 means JDBC returns all rows.
		psMix.setMaxRows (0);

		//////////////////////////////////////////////////////////////////////////
		// Pci
		//////////////////////////////////////////////////////////////////////////
		// Compruebo numero de argumentos para la query y asigno valores
		Vector vQueryArgument= (Vector)vArguments.get(1);
		// Block 1 slots are 0 start date, 1 end date, 2 storage elements, 3 quality parameter, 4
		// sub-type, 5 group and 6 reference date.
		if (vQueryArgument.size()!=7)
			throw new GcqsQuerySystemException (1, "Invalid number of arguments");
		// bArrayExpected is set just before each group of casts, so a ClassCastException reports
		// code 11 for the storage-element slot and code 12 for the scalar slots.
		boolean bArrayExpected = false;
		try {
			bArrayExpected = false;
			String strSubtipo = (String)vQueryArgument.get(4);
			String strGrupo = (String)vQueryArgument.get(5);
			bArrayExpected = true;
			String[] astrElemAlmac = (String[])vQueryArgument.get(2);
			// An empty array would leave an empty "IN ()" list, so it is rejected with code 19
			// before any SQL is built.
			if (astrElemAlmac.length==0)
				throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			bArrayExpected = false;
			String strFecIni = (String)vQueryArgument.get(0);
			String strFecFin = (String)vQueryArgument.get(1);
			String strFecRef = (String)vQueryArgument.get(6);
			String strParametro = (String)vQueryArgument.get(3);
			StringBuffer sbElemAlmac = new StringBuffer ();
			for (int i=0; i<astrElemAlmac.length; i++)
				sbElemAlmac.append (i==0 ? "?" : ", ?");
			// PCI_MEDIO is the average of RESULTADO weighted by CANT_EXIST_FIN_PER *
			// FACTOR_HUMEDAD. For example, values 10 and 20 with weights 100 and 300 give (1000 +
			// 6000) / 400 = 17.5. When the weights sum to 0, the DECODE yields NULL instead of
			// dividing by zero. The (+) outer join keeps days with no price, where PRECIO and
			// COSTE_PRECIO are NULL.
			String strSqlPci =
			(
				"SELECT " +
											"  \t TABLA_CONSUMO_PCI.FECHA, " +
											"  \t ? AS COD_SUBTIPO_COMBUSTIBLE, " +
											"  \t TABLA_CONSUMO_PCI.CONSUMO_PCI, " +
											"  \t TABLA_CONSUMO_PCI.COD_UNIDAD, " +
											"  \t TABLA_VALOR_CONSUMO.PRECIO, " +
											"  \t TABLA_CONSUMO_PCI.CANTIDAD," +
											"\t   \t TABLA_VALOR_CONSUMO.PRECIO/TABLA_CONSUMO_PCI.PCI_MEDIO AS COSTE_PRECIO, " +
											"  \t TABLA_CONSUMO_PCI.PCI_MEDIO " +
											"  FROM " +
											"  \t(SELECT " +
											"  \tTRUNC(CENCMB_CONSUMOS.FEC_HOR_CONSUMO) AS FECHA, " +
											"  \t? AS COD_SUBTIPO_COMBUSTIBLE, " +
											"  \tSUM(CENCMB_CONSUMOS.CANTIDAD) AS CANTIDAD, " +
											"  \tSUM(CENCMB_CONSUMOS.CANTIDAD * CENCMB_CALIDAD_EXISTENCIAS.RESULTADO) AS CONSUMO_PCI, " +
											"  \tMAX(CENCMB_CONSUMOS.COD_UNIDAD) AS COD_UNIDAD, " +
											"  \tDECODE ( SUM ( DECODE ( CENCMB_CALIDAD_EXISTENCIAS.RESULTADO , NULL , 0 , CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER * CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ) ) , 0 , TO_NUMBER ( NULL ) , SUM ( CENCMB_CALIDAD_EXISTENCIAS.RESULTADO * CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER * CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ) " +
											"  \t\t / SUM ( DECODE ( CENCMB_CALIDAD_EXISTENCIAS.RESULTADO , NULL , 0 , CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER * CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ) ) ) AS PCI_MEDIO " +
											"  \tFROM " +
											"  \tCENCMB_CONSUMOS, " +
											"  \tCENCMB_EXISTENCIAS, " +
											"  \tCENCMB_CALIDAD_EXISTENCIAS " +
											"  \tWHERE " +
											"  \tCENCMB_CONSUMOS.COD_GRUPO=? " +
											"  \tAND " +
											"  \tCENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN (? ) " +
											"  \tAND " +
											"  \tCENCMB_CONSUMOS.COD_TIPO_CONSUMO='SIM' " +
											"  \tAND " +
											"  \tCENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE(? ,'YYYY-MM-DD') AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO < TO_DATE(? ,'YYYY-MM-DD') + 1 " +
											"  \tAND " +
											"  \tCENCMB_EXISTENCIAS.COD_ELEM_ALMAC=CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE " +
											"  \tAND " +
											"  \tCENCMB_EXISTENCIAS.FEC_REGISTRO=LAST_DAY(TO_DATE(? ,'YYYY-MM-DD')) " +
											"  \tAND " +
											"  \tCENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS=CENCMB_EXISTENCIAS.N_EXISTENCIAS " +
											"  \tAND " +
											"  \tCENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO=? " +
											"  \tGROUP BY " +
											"  \tTRUNC(CENCMB_CONSUMOS.FEC_HOR_CONSUMO) " +
											"  \tUNION ALL " +
											"  \tSELECT " +
											"  \tTRUNC(CENCMB_CONSUMOS.FEC_HOR_CONSUMO) AS FECHA, " +
											"  \t? AS COD_SUBTIPO_COMBUSTIBLE, " +
											"  \tSUM(CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD) AS CANTIDAD, " +
											"  \tSUM(CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD * CENCMB_CALIDAD_EXISTENCIAS.RESULTADO) AS CONSUMO_PCI, " +
											"  \tMAX(CENCMB_CONSUMOS.COD_UNIDAD) AS COD_UNIDAD, " +
											"  \tDECODE ( SUM ( DECODE ( CENCMB_CALIDAD_EXISTENCIAS.RESULTADO , NULL , 0 , CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER * CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ) ) , 0 , TO_NUMBER ( NULL ) , SUM ( CENCMB_CALIDAD_EXISTENCIAS.RESULTADO * CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER * CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ) " +
											"  \t\t / SUM ( DECODE ( CENCMB_CALIDAD_EXISTENCIAS.RESULTADO , NULL , 0 , CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER * CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ) ) ) AS PCI_MEDIO " +
											"  \tFROM " +
											"  \tCENCMB_CONSUMOS, " +
											"  \tCENCMB_CONSUMOS_COMB_MEZCLA, " +
											"  \tCENCMB_EXISTENCIAS, " +
											"  \tCENCMB_CALIDAD_EXISTENCIAS " +
											"  \tWHERE " +
											"  \tCENCMB_CONSUMOS.COD_GRUPO=? " +
											"  \tAND " +
											"  \tCENCMB_CONSUMOS.COD_TIPO_CONSUMO='MEZ' " +
											"  \tAND " +
											"  \tCENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE(? ,'YYYY-MM-DD') AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO < TO_DATE(? ,'YYYY-MM-DD') + 1 " +
											"  \tAND " +
											"  \tCENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS=CENCMB_CONSUMOS.N_CONSUMOS " +
											"  \tAND " +
											"  \tCENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC IN (? ) " +
											"  \tAND " +
											"  \tCENCMB_EXISTENCIAS.COD_ELEM_ALMAC=CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC " +
											"  \tAND " +
											"  \tCENCMB_EXISTENCIAS.FEC_REGISTRO=LAST_DAY(TO_DATE(? ,'YYYY-MM-DD')) " +
											"  \tAND " +
											"  \tCENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS=CENCMB_EXISTENCIAS.N_EXISTENCIAS " +
											"  \tAND " +
											"  \tCENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO=? " +
											"  \tGROUP BY " +
											"  \tTRUNC(CENCMB_CONSUMOS.FEC_HOR_CONSUMO)) TABLA_CONSUMO_PCI, " +
											"  \t(SELECT " +
											"  \t\t VCE.COD_SUBTIPO_COMBUSTIBLE AS COD_SUBTIPO_COMBUSTIBLE, " +
											"  \t\t SUM(VCE.VALOR_UNIT_EXISTENCIAS * VCE.CANT_EXISTENCIAS) / SUM(VCE.CANT_EXISTENCIAS) AS PRECIO " +
											"  \t\tFROM " +
											"  \t\t\tCENBDT_V_SUBTIPO_COMBUSTIBLE SUB, " +
											"  \t\t\tCENCMB_VALOR_CONS_EXIST VCE, " +
											"  \t\t\tCENCMB_RATIOS_CONSUMO RC, " +
											"  \t\t\tCENCMB_RATIOS_CONSUMO_GRUPO RCG " +
											"  \t\tWHERE SUB.N_SUBTIPO_COMBUSTIBLE = ? " +
											"  \t\t\t AND SUB.N_SUBTIPO_COMBUSTIBLE = VCE.COD_SUBTIPO_COMBUSTIBLE " +
											"  \t\t\t AND SUB.N_TIPO_COMBUSTIBLE = VCE.COD_TIPO_COMBUSTIBLE " +
											"  \t\t\t AND VCE.CANT_EXISTENCIAS > 0 " +
											"  \t\t\t AND RCG.COD_GRUPO = ? " +
											"  \t\t\t AND RCG.N_RATIOS_CONSUMO = VCE.N_RATIOS_CONSUMO " +
											"  \t\t\t AND RCG.N_RATIOS_CONSUMO = RC.N_RATIOS_CONSUMO " +
											"  \t\t\t AND TRUNC(RC.FEC_RATIO, 'MONTH')=TRUNC(TO_DATE(? ,'YYYY-MM-DD') , 'MONTH') " +
											"  \t\tGROUP BY VCE.COD_SUBTIPO_COMBUSTIBLE " +
											"  \t ) TABLA_VALOR_CONSUMO " +
											"  WHERE TABLA_CONSUMO_PCI.COD_SUBTIPO_COMBUSTIBLE = TABLA_VALOR_CONSUMO.COD_SUBTIPO_COMBUSTIBLE(+)"
			);
			// String.replace substitutes every occurrence, so both "IN (? )" lists (simple
			// consumptions and mixture) get one placeholder per storage element. For example, 3
			// elements give "IN (?, ?, ?)" in each list.
			psPci = conndbcencom.prepareStatement (strSqlPci.replace ("IN (? )", "IN (" + sbElemAlmac.toString() + ")"));
			// Binding follows the textual order of the placeholders in strSqlPci: outer select,
			// simple block, mixture block, then the price subquery. That is 16 + 2n parameters for
			// n storage elements, so 22 for 3 elements. Reordering the SQL requires reordering
			// these calls.
			int nParam = 1;
			// (0) Argumentos externos: ? AS COD_SUBTIPO_COMBUSTIBLE
			setNumber (psPci, nParam++, strSubtipo);
			// (1) Argumentos del SELECT
			// 	? AS COD_SUBTIPO_COMBUSTIBLE
			setNumber (psPci, nParam++, strSubtipo);

			// 	COD_GRUPO = ?
			setNumber (psPci, nParam++, strGrupo);

			// 	COD_ELEM_ALMAC_SIMPLE IN (?)
			for (int i=0; i<astrElemAlmac.length; i++)
				setNumber (psPci, nParam++, astrElemAlmac[i]);

			// 	FEC_HOR_CONSUMO >= TO_DATE(?,'YYYY-MM-DD') AND FEC_HOR_CONSUMO < TO_DATE(?,'YYYY-MM-DD') + 1
			psPci.setString (nParam++, strFecIni);
			psPci.setString (nParam++, strFecFin);

			// 	EXISTENCIAS.FEC_REGISTRO=LAST_DAY(TO_DATE(?, 'YYYY-MM-DD'))
			psPci.setString (nParam++, strFecRef);

			// 	CALIDAD_EXISTENCIAS.COD_PARAMETRO=?
			setNumber (psPci, nParam++, strParametro);


			// (2) Argumentos del UNION
			// 	? AS COD_SUBTIPO_COMBUSTIBLE
			setNumber (psPci, nParam++, strSubtipo);

			// 	COD_GRUPO = ?
			setNumber (psPci, nParam++, strGrupo);

			// 	FEC_HOR_CONSUMO >= TO_DATE(?,'YYYY-MM-DD') AND FEC_HOR_CONSUMO < TO_DATE(?,'YYYY-MM-DD') + 1
			psPci.setString (nParam++, strFecIni);
			psPci.setString (nParam++, strFecFin);

			// 	CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC IN (?)
			for (int i=0; i<astrElemAlmac.length; i++)
				setNumber (psPci, nParam++, astrElemAlmac[i]);

			// 	EXISTENCIAS.FEC_REGISTRO=LAST_DAY(TO_DATE(?, 'YYYY-MM-DD'))
			psPci.setString (nParam++, strFecRef);

			// 	CALIDAD_EXISTENCIAS.COD_PARAMETRO=?
			setNumber (psPci, nParam++, strParametro);

			// (3) Argumentos del VALOR_CONSUMO
			// 	N_SUBTIPO_COMBUSTIBLE = ?
			setNumber (psPci, nParam++, strSubtipo);

			// 	COD_GRUPO=?
			setNumber (psPci, nParam++, strGrupo);

			// 	TRUNC(FEC_RATIO, 'MONTH')=TRUNC(TO_DATE(?, 'YYYY-MM-DD'), 'MONTH')
			psPci.setString (nParam++, strFecRef);
		}
		catch (ClassCastException ex)
		{
			// Code 11 means slot 2 did not hold a String[]. Code 12 means one of the other slots
			// did not hold a String.
			throw new GcqsQuerySystemException (bArrayExpected?11:12, (bArrayExpected?"An array value":"A primitive value") + " was expected");
		}
		catch (NumberFormatException nfex)
		{
			// Text that setNumber cannot parse as a number ends up here. execute then reports it
			// as code -1.
			throw new SQLException (nfex.toString());
		}
		psPci.setMaxRows (0);
	}

	/**
	* Binds a numeric argument given as text.
	*/
	private static void setNumber (PreparedStatement ps, int nIndex, String strValue) throws SQLException
	{
		// A null argument binds SQL NULL. Otherwise surrounding blanks are trimmed before parsing,
		// so " 12 " binds 12.
		if (strValue==null)
			ps.setNull (nIndex, Types.NUMERIC);
		else
			ps.setBigDecimal (nIndex, new BigDecimal (strValue.trim()));
	}

	/**
	* Open the connection with dbcencom from the pool, unless an external
	* connection was set.
	* @return True or false.
	*/
	private boolean openConnections ()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			//////////////////////////////////////////////////////////////////////////
			// Connection with dbcencom.
			//////////////////////////////////////////////////////////////////////////
			try
			{
				// A pooled connection still held from an earlier run is reused.
				if (conndbcencom==null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_CON_MIX_CONSUMPTIONS_LIST");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	* Close the connections created in the openConnections() method.
	*
	* @return True or false.
	*/
	private boolean closeConnections ()
	{
		boolean bOk = true;
		strError = new String();

		// An external connection belongs to the caller and is never freed here.
		if (!bSetConnection)
		{
			//////////////////////////////////////////////////////////////////////////
			// Close connection to dbcencom.
			//////////////////////////////////////////////////////////////////////////
			try
			{
				if (conndbcencom!=null)
					refPool.freeConnection ("dbcencom", "CENCMB_BUS_CON_MIX_CONSUMPTIONS_LIST", conndbcencom);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is dropped even when freeing failed, so the next openConnections asks
			// the pool for a new connection.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	* Execute the QueryService.
	*/
	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument;
			//////////////////////////////////////////////////////////////////////////
			// Mix
			//////////////////////////////////////////////////////////////////////////
			vQueryArgument = (Vector)vArguments.get(0);
			// Block 0 is checked only here, after prepare has already checked block 1 and prepared
			// both statements.
			if (vQueryArgument.size()!=4)
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");

			// The numeric text goes through Double and is truncated, so "12.7" binds 12.
			// Non-numeric text throws NumberFormatException, which is reported as code -2.
			psMix.setLong (1,	new Double((String)vQueryArgument.get(0)).longValue() );//NUMBER
			psMix.setString (2,	(String)vQueryArgument.get(1) );//VARCHAR2
			psMix.setString (3,	(String)vQueryArgument.get(2) );//VARCHAR2
			psMix.setLong (4,	new Double((String)vQueryArgument.get(3)).longValue() );//NUMBER


			Vector vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0, "CENCMB_GET_CONS_MIX_CONSUMPTIONS_MIX");
			vResultSetQuery.add (1, psMix.executeQuery ());
			vResultSetAux.add (0, vResultSetQuery);
			//////////////////////////////////////////////////////////////////////////
			// Pci
			//////////////////////////////////////////////////////////////////////////
			Vector vResultSetQuery1 = new Vector (2);
			vResultSetQuery1.add (0, "CENCMB_GET_CONS_MIX_CONSUMPTIONS_PCI");
			vResultSetQuery1.add (1, psPci.executeQuery ());
			vResultSetAux.add (1, vResultSetQuery1);
			// vResultSet is replaced only after both queries succeed. A failed run leaves the
			// previous results in place.
			vResultSet = vResultSetAux;
		}
		catch (SQLException sqlex)
		{
			// SQL errors while executing are code -1. Any other failure is code -2, including bad
			// casts or numbers in block 0.
			throw new GcqsQuerySystemException (-1, sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException (-2, ex.toString());
		}
		return true;
	}
}
