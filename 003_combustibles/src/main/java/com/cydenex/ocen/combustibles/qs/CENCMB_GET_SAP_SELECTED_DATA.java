package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_SAP_SELECTED_DATA implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;    // Method to be executed
	private Vector vArguments = null;       // Arguments for all queries
	private Vector vResultSet = null;       // Result set for all queries
	private boolean bSetConnection = false; // True: Connections set by user, False: Connections from Pool
	// The SQL statement to use in methods
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	// Data source objects
	private Connection conndbcencom = null;

	/**
	 * Empty constructor.
	 */
	public CENCMB_GET_SAP_SELECTED_DATA(){
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// First free active connections
			closeConnections();

			// Set new user's connection and set state to user's connection
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		// The queries have no multiple browse mode
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_GET_SAP_SELECTED_DATA_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13,strQueryName);
	}

	/**
	 * Execute all the SQL queries. This class performs none of the error handling
	 * necessary; it will be done by the caller.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execute all the SQL queries. This class performs none of the error handling
	 * necessary; it will be done by the caller.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		// Decide which type of query to execute and execute it
		try
		{
			// SQL strings must be formed with arguments
			prepare(nBrowseMode);

			// Do a query
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Execute all the SQL queries with a new set of arguments.
	 * This class performs none of the error handling
	 * necessary for the execution of the queries.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execute all the SQL queries with a new set of arguments.
	 * This class performs none of the error handling
	 * necessary for the execution of the queries.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		// Decide which type of query to execute and execute it
		try
		{
			// First free current connections and then connect any new object
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// SQL strings must be formed with arguments
			prepare(nBrowseMode);

			// Do a query
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * This method is called when the database connection must be released.
	 * It is important to note that this call only closes the connections
	 * created by the specific method class. Do not free other type of
	 * connections in this class.
	 */
	public void closeStatements() throws SQLException 
	{
		strError = new String();
		boolean bError = false;

		// First free statements and then close the connection
		// Only close the connection while no exception was thrown
		try
		{
			if (preparedStatement != null) preparedStatement.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		preparedStatement = null;

		if (bError || (!closeConnections())) throw new SQLException(strError);
	}

	/**
	 * These methods are private because they are internal to the class.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Prepared statements must be filled up with arguments before executing
		Vector vQueryArgument = null;
		boolean bArrayExpected = false; // Flag to know the expected type of argument (array or scalar attribute)

		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		// First call the Pool and get the connections
		if (!openConnections()) throw new SQLException(strError);

		// Form each query with its corresponding arguments.
		// The important data is the argument array (called vQueryArgument).
		vQueryArgument = (Vector) vArguments.get(0);
		if (vQueryArgument.size() != 12) throw new GcqsQuerySystemException(1,"Invalid number of arguments");

		try
		{
			PatternTemplateSQL ptSQL = new PatternTemplateSQL("Select * FROM   (   select    N_ENVIO_SISTEMA_ECON_DET,    COD_TIPO_DOCUMENTO,    COD_TIPO_REGUL,    DS_MONEDA,    DS_MONEDA_DOC,    N_ENTIDAD,    REFERENCIA,    FECHA_CONTAB_OCEN,    COD_PROVEEDOR_EXT,    IMPORTE,    DECODE(DS_MONEDA, DS_MONEDA_DOC, TO_NUMBER(NULL), IMPORTE_DOC) AS IMPORTE_DOC,    BASE_IVA,    SIGNO,    NULL as N_COMBUSTIBLE,    N_FACT_MULTICONC_VERSION,    REFERENCIA as TEXTO,    TIPO_MOVIMIENTO,    FEC_EMISION,    FEC_PAGO,    COD_IVA,    NULL as COD_TIPO_AGRUPACION,    0 as NUM_MARCOS,    NULL AS CONTADEB1,    NULL AS CONTADEB2,    NULL AS CONTACRE1,    NULL AS CONTACRE2,    NULL as CONTADEBT,    NULL AS CONTADEB2CT,    NULL as CONTADEBCT,    NULL AS CONTACREE,    NULL as CONTACRET,    NULL as CONTACRE2CT,    NULL AS CENTRO_SIAG,    NULL AS DEPOSITO_SIAG,    0 AS COD_EMP,    NULL AS DIVISAO,    NULL as ORDEM,    RATIO_CONSUMO,    0 as CIERRE   from    CENCMB_ENVIOS_SISTEMA_ECON_DET DET   where    DET.N_ENVIO_SISTEMA_ECON_DET IN (? ) AND    DET.COD_TIPO_DOCUMENTO NOT IN (? ) AND    DET.N_UNIDAD_SUMIN IS NULL AND    DET.N_FACT_MULTICONC_VERSION IS NOT NULL   UNION ALL   select    N_ENVIO_SISTEMA_ECON_DET,    COD_TIPO_DOCUMENTO,    COD_TIPO_REGUL,    DS_MONEDA,    DS_MONEDA_DOC,    N_ENTIDAD,    REFERENCIA,    FECHA_CONTAB_OCEN,    COD_PROVEEDOR_EXT,    IMPORTE,    DECODE(DS_MONEDA, DS_MONEDA_DOC, TO_NUMBER(NULL), IMPORTE_DOC) AS IMPORTE_DOC,    BASE_IVA,    SIGNO,    TO_CHAR( NVL( US.N_COMBUSTIBLE, 0) ) as N_COMBUSTIBLE,    N_FACT_MULTICONC_VERSION,    DECODE(N_FACT_MULTICONC_VERSION, NULL, REFERENCIA,    (SELECT DET2.REFERENCIA FROM CENCMB_ENVIOS_SISTEMA_ECON_DET DET2 WHERE DET2.N_FACT_MULTICONC_VERSION = DET.N_FACT_MULTICONC_VERSION    AND DET2.N_UNIDAD_SUMIN IS NULL AND DET2.N_ENVIO_SISTEMA_ECON_DET > DET.N_ENVIO_SISTEMA_ECON_DET AND ROWNUM = 1)) as TEXTO,    TIPO_MOVIMIENTO,    FEC_EMISION,    DECODE(N_FACT_MULTICONC_VERSION, NULL, FEC_PAGO,    (SELECT DET2.FEC_PAGO FROM CENCMB_ENVIOS_SISTEMA_ECON_DET DET2 WHERE DET2.N_FACT_MULTICONC_VERSION = DET.N_FACT_MULTICONC_VERSION    AND DET2.N_UNIDAD_SUMIN IS NULL AND DET2.N_ENVIO_SISTEMA_ECON_DET > DET.N_ENVIO_SISTEMA_ECON_DET AND ROWNUM = 1)) as FEC_PAGO,    COD_IVA,    SIE.COD_TIPO_AGRUPACION,    0 as NUM_MARCOS,    NULL AS CONTADEB1,    NULL AS CONTADEB2,    NULL AS CONTACRE1,    NULL AS CONTACRE2,    TO_CHAR(CUENTAS.CONTADEBT) as CONTADEBT,    NULL AS CONTADEB2CT,    TO_CHAR(CUENTAS.CONTADEBCT) as CONTADEBCT,    TO_CHAR(CUENTAS.CONTACREE) AS CONTACREE,    TO_CHAR(CUENTAS.CONTACRET) as CONTACRET,    TO_CHAR(CUENTAS.CONTACRE2CT) as CONTACRE2CT,    TO_CHAR(NULL) AS CENTRO_SIAG,    TO_CHAR(NULL) AS DEPOSITO_SIAG,    TRANSITOS.EMPRESA_CPPE as COD_EMP,    TO_CHAR(TRANSITOS.DIVISAO) as DIVISAO,    NULL as ORDEM,    RATIO_CONSUMO,    0 as CIERRE   from    CENCMB_ENVIOS_SISTEMA_ECON_DET DET,    CENCMB_ENVIOS_SISTEMA_ECONOMIC ENVIOS,    CENCMB_CONFIG_ENVIO_SIE SIE,    CENCMB_UNIDAD_SUMIN US,    CENCMB_MARCOS_ENTREGA MARCOS,    CENCMB_CUENTAS_SAP CUENTAS,    CENCMB_CUENTAS_MOV_TRANSIT_SAP TRANSITOS   where    DET.N_ENVIO_SISTEMA_ECON_DET IN (? ) AND    DET.COD_TIPO_DOCUMENTO NOT IN (? ) AND    DET.N_ENVIO_SISTEMA_ECONOMICO = ENVIOS.N_ENVIO_SISTEMA_ECONOMICO AND    ENVIOS.N_CONFIG_ENVIO_SIE = SIE.N_CONFIG_ENVIO_SIE AND    SIE.COD_TIPO_AGRUPACION != ? AND    US.N_UNIDAD_SUMIN = DET.N_UNIDAD_SUMIN AND    US.N_UNIDAD_SUMIN = MARCOS.N_UNIDAD_SUMIN AND    MARCOS.COD_TIPO_MARCO = ? AND    MARCOS.COD_ALMACEN_ENTREGAS = (SELECT MIN(MARCOS2.COD_ALMACEN_ENTREGAS) FROM CENCMB_MARCOS_ENTREGA MARCOS2      WHERE MARCOS2.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND MARCOS2.COD_TIPO_MARCO = ? ) AND    CUENTAS.ID_SECUENCIAL_ELEMENTOS = MARCOS.COD_ALMACEN_ENTREGAS AND    CUENTAS.COD_TIPO_COMBUSTIBLE = US.COD_TIPO_COMBUSTIBLE AND    CUENTAS.COD_SUBTIPO_COMBUSTIBLE = US.COD_SUBTIPO_COMBUSTIBLE AND    CUENTAS.N_COMBUSTIBLE = US.N_COMBUSTIBLE AND    CUENTAS.NAT_DAF = DET.NATURALEZA_DAF AND    TRANSITOS.COD_SUBTIPO_COMBUSTIBLE = US.COD_SUBTIPO_COMBUSTIBLE    UNION ALL    select    N_ENVIO_SISTEMA_ECON_DET,    COD_TIPO_DOCUMENTO,    COD_TIPO_REGUL,    DS_MONEDA,    DS_MONEDA_DOC,    N_ENTIDAD,    REFERENCIA,    FECHA_CONTAB_OCEN,    COD_PROVEEDOR_EXT,    IMPORTE,    DECODE(DS_MONEDA, DS_MONEDA_DOC, TO_NUMBER(NULL), IMPORTE_DOC) AS IMPORTE_DOC,    BASE_IVA,    SIGNO,    TO_CHAR( NVL( US.N_COMBUSTIBLE, 0) ) as N_COMBUSTIBLE,    N_FACT_MULTICONC_VERSION,    DECODE(N_FACT_MULTICONC_VERSION, NULL, REFERENCIA,    (SELECT DET2.REFERENCIA FROM CENCMB_ENVIOS_SISTEMA_ECON_DET DET2 WHERE DET2.N_FACT_MULTICONC_VERSION = DET.N_FACT_MULTICONC_VERSION    AND DET2.N_UNIDAD_SUMIN IS NULL AND DET2.N_ENVIO_SISTEMA_ECON_DET > DET.N_ENVIO_SISTEMA_ECON_DET AND ROWNUM = 1)) as TEXTO,    TIPO_MOVIMIENTO,    FEC_EMISION,    DECODE(N_FACT_MULTICONC_VERSION, NULL, FEC_PAGO,    (SELECT DET2.FEC_PAGO FROM CENCMB_ENVIOS_SISTEMA_ECON_DET DET2 WHERE DET2.N_FACT_MULTICONC_VERSION = DET.N_FACT_MULTICONC_VERSION    AND DET2.N_UNIDAD_SUMIN IS NULL AND DET2.N_ENVIO_SISTEMA_ECON_DET > DET.N_ENVIO_SISTEMA_ECON_DET AND ROWNUM = 1)) as FEC_PAGO,    COD_IVA,    SIE.COD_TIPO_AGRUPACION,   (SELECT count(N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCOS WHERE DET.N_UNIDAD_SUMIN = MARCOS.N_UNIDAD_SUMIN) as NUM_MARCOS,    TO_CHAR(CUENTAS.CONTADEB1) as CONTADEB1,    TO_CHAR(CUENTAS.CONTADEB2) as CONTADEB2,    TO_CHAR(CUENTAS.CONTACRE1) as CONTACRE1,    TO_CHAR(CUENTAS.CONTACRE2) as CONTACRE2,    TO_CHAR(CUENTAS.CONTADEBT) as CONTADEBT,    TO_CHAR(CUENTAS.CONTADEB2CT) as CONTADEB2CT,    NULL AS CONTADEBCT,    TO_CHAR(CUENTAS.CONTACREE) as CONTACREE,    NULL AS CONTACRET,    NULL AS CONTACRE2CT,    TO_CHAR(ELEM.CENTRO_SIAG) as CENTRO_SIAG,    TO_CHAR(ELEM.DEPOSITO_SIAG) as DEPOSITO_SIAG,    ELEM.EMPRESA_CPPE as COD_EMP,    TO_CHAR(ELEM.DIVISAO) as DIVISAO,    NULL as ORDEM,    RATIO_CONSUMO,    0 as CIERRE    from    CENCMB_ENVIOS_SISTEMA_ECON_DET DET,    CENCMB_CONFIG_ENVIO_SIE SIE,    CENCMB_ENVIOS_SISTEMA_ECONOMIC ENVIOS,    CENCMB_UNIDAD_SUMIN US,    CENCMB_CUENTAS_SAP CUENTAS,    CENCMB_CARACT_ELEM_ALMAC_SAP ELEM    where    DET.N_ENVIO_SISTEMA_ECON_DET IN (? ) AND    DET.COD_TIPO_DOCUMENTO NOT IN (? ) AND    DET.N_ENVIO_SISTEMA_ECONOMICO = ENVIOS.N_ENVIO_SISTEMA_ECONOMICO AND    ENVIOS.N_CONFIG_ENVIO_SIE = SIE.N_CONFIG_ENVIO_SIE AND    SIE.COD_TIPO_AGRUPACION = ? AND    US.N_UNIDAD_SUMIN = DET.N_UNIDAD_SUMIN AND    CUENTAS.ID_SECUENCIAL_ELEMENTOS = SIE.COD_ALMACEN AND    CUENTAS.COD_TIPO_COMBUSTIBLE = US.COD_TIPO_COMBUSTIBLE AND    CUENTAS.COD_SUBTIPO_COMBUSTIBLE = US.COD_SUBTIPO_COMBUSTIBLE AND    CUENTAS.N_COMBUSTIBLE = US.N_COMBUSTIBLE AND    CUENTAS.NAT_DAF = DET.NATURALEZA_DAF AND \t    ELEM.ID_SECUENCIAL_ELEMENTOS = SIE.COD_ALMACEN AND    ELEM.COD_TIPO_COMBUSTIBLE = US.COD_TIPO_COMBUSTIBLE AND    ELEM.COD_SUBTIPO_COMBUSTIBLE = US.COD_SUBTIPO_COMBUSTIBLE AND    ELEM.N_COMBUSTIBLE = US.N_COMBUSTIBLE    UNION ALL    select    N_ENVIO_SISTEMA_ECON_DET,    COD_TIPO_DOCUMENTO,    COD_TIPO_REGUL,    DS_MONEDA,    DS_MONEDA as DS_MONEDA_DOC,    N_ENTIDAD,    REFERENCIA,    FECHA_CONTAB_OCEN,    COD_PROVEEDOR_EXT,    IMPORTE,    TO_NUMBER(NULL) AS IMPORTE_DOC,    BASE_IVA,    SIGNO,    TO_CHAR( NVL( DET.N_COMBUSTIBLE, 0) ) as N_COMBUSTIBLE,    N_FACT_MULTICONC_VERSION,    REFERENCIA as TEXTO,    TIPO_MOVIMIENTO,    FEC_EMISION,    FEC_PAGO,    COD_IVA,    SIE.COD_TIPO_AGRUPACION,    0 as NUM_MARCOS,    TO_CHAR(CUENTAS.CONTADEB1) as CONTADEB1,    TO_CHAR(CUENTAS.CONTADEB2) as CONTADEB2,    TO_CHAR(CUENTAS.CONTACRE1) as CONTACRE1,    TO_CHAR(CUENTAS.CONTACRE2) as CONTACRE2,    NULL as CONTADEBT,    NULL as CONTADEB2CT,    NULL AS CONTADEBCT,    NULL AS CONTACREE,    NULL AS CONTACRET,    NULL AS CONTACRE2CT,    TO_CHAR(ELEM.CENTRO_SIAG) as CENTRO_SIAG,    TO_CHAR(ELEM.DEPOSITO_SIAG) as DEPOSITO_SIAG,    ELEM.EMPRESA_CPPE as COD_EMP,    TO_CHAR(ELEM.DIVISAO) as DIVISAO,    TO_CHAR(ELEM.ORDEM) as ORDEM,    RATIO_CONSUMO,    1 as CIERRE    from    CENCMB_ENVIOS_SISTEMA_ECON_DET DET,    CENCMB_CONFIG_ENVIO_SIE SIE,    CENCMB_ENVIOS_SISTEMA_ECONOMIC ENVIOS,    CENCMB_CUENTAS_MOV_MATER_SAP CUENTAS,    CENCMB_CARACT_ELEM_ALMAC_SAP ELEM    where    DET.N_ENVIO_SISTEMA_ECON_DET IN (? ) AND    DET.COD_TIPO_DOCUMENTO IN (? ) AND    DET.N_ENVIO_SISTEMA_ECONOMICO = ENVIOS.N_ENVIO_SISTEMA_ECONOMICO AND    ENVIOS.N_CONFIG_ENVIO_SIE = SIE.N_CONFIG_ENVIO_SIE AND    SIE.COD_TIPO_AGRUPACION = ? AND    CUENTAS.ID_SECUENCIAL_ELEMENTOS = SIE.COD_ALMACEN AND    CUENTAS.COD_TIPO_COMBUSTIBLE = DET.COD_TIPO_COMBUSTIBLE AND    CUENTAS.COD_SUBTIPO_COMBUSTIBLE = DET.COD_SUBTIPO_COMBUSTIBLE AND    CUENTAS.N_COMBUSTIBLE = DET.N_COMBUSTIBLE AND    CUENTAS.SENTIDO = (DECODE (DET.COD_TIPO_DOCUMENTO, ? , ? ,    \t \t ? , DECODE(SIGNO,'-', ? , ? ), ? )) AND    CUENTAS.CAT_MOV = (DECODE (DET.COD_TIPO_REGUL, ? , ? , ? , ? , ? )) AND \t    ELEM.ID_SECUENCIAL_ELEMENTOS = SIE.COD_ALMACEN AND    ELEM.COD_TIPO_COMBUSTIBLE = DET.COD_TIPO_COMBUSTIBLE AND    ELEM.COD_SUBTIPO_COMBUSTIBLE = DET.COD_SUBTIPO_COMBUSTIBLE AND    ELEM.N_COMBUSTIBLE = DET.N_COMBUSTIBLE    )   where IMPORTE <> 0   order by CIERRE, N_FACT_MULTICONC_VERSION,N_ENVIO_SISTEMA_ECON_DET");

			/*
			 *  ARGUMENT 0 in list [N_ENVIO_SISTEMA_ECON_DET:IN]
			 */
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			else ptSQL.setArgumentArray(0, (String[]) vQueryArgument.get(0), 1);

			/*
			 *  ARGUMENT 1 in list [COD_TIPO_DOCUMENTO:NOT IN]
			 */
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(1)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			else ptSQL.setArgumentArray(1, (String[]) vQueryArgument.get(1), 0);

			/*
			 *  ARGUMENT 0 in list [N_ENVIO_SISTEMA_ECON_DET:IN]
			 */
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			else ptSQL.setArgumentArray(2, (String[]) vQueryArgument.get(0), 1);

			/*
			 *  ARGUMENT 1 in list [COD_TIPO_DOCUMENTO:NOT IN]
			 */
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(1)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			else ptSQL.setArgumentArray(3, (String[]) vQueryArgument.get(1), 0);

			/*
			 *  ARGUMENT 2 in list [COD_TIPO_AGRUPACION:SIMPLE]
			 */
			bArrayExpected = false;
			ptSQL.setArgument(4, (String) vQueryArgument.get(2), 0);

			/*
			 *  ARGUMENT 2 in list [COD_TIPO_MARCO:SIMPLE]
			 */
			bArrayExpected = false;
			ptSQL.setArgument(5, (String) vQueryArgument.get(2), 0);

			/*
			 *  ARGUMENT 2 in list [COD_TIPO_MARCO:SIMPLE]
			 */
			bArrayExpected = false;
			ptSQL.setArgument(6, (String) vQueryArgument.get(2), 0);

			/*
			 *  ARGUMENT 0 in list [N_ENVIO_SISTEMA_ECON_DET:IN]
			 */
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			else ptSQL.setArgumentArray(7, (String[]) vQueryArgument.get(0), 1);

			/*
			 *  ARGUMENT 1 in list [COD_TIPO_DOCUMENTO:NOT IN]
			 */
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(1)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			else ptSQL.setArgumentArray(8, (String[]) vQueryArgument.get(1), 0);

			/*
			 *  ARGUMENT 2 in list [COD_TIPO_AGRUPACION:SIMPLE]
			 */
			bArrayExpected = false;
			ptSQL.setArgument(9, (String) vQueryArgument.get(2), 0);

			/*
			 *  ARGUMENT 0 in list [N_ENVIO_SISTEMA_ECON_DET:IN]
			 */
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			else ptSQL.setArgumentArray(10, (String[]) vQueryArgument.get(0), 1);

			/*
			 *  ARGUMENT 1 in list [COD_TIPO_DOCUMENTO:IN]
			 */
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(1)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			else ptSQL.setArgumentArray(11, (String[]) vQueryArgument.get(1), 0);

			/*
			 *  ARGUMENT 2 in list [COD_TIPO_AGRUPACION:SIMPLE]
			 */
			bArrayExpected = false;
			ptSQL.setArgument(12, (String) vQueryArgument.get(2), 0);

			/*
			 *  ARGUMENT 3 in list [SENTIDO decode:SIMPLE]
			 */
			bArrayExpected = false;
			ptSQL.setArgument(13, (String) vQueryArgument.get(3), 0);

			/*
			 *  ARGUMENT 5 in list [SENTIDO decode:SIMPLE]
			 */
			bArrayExpected = false;
			ptSQL.setArgument(14, (String) vQueryArgument.get(5), 0);

			/*
			 *  ARGUMENT 4 in list [SENTIDO decode:SIMPLE]
			 */
			bArrayExpected = false;
			ptSQL.setArgument(15, (String) vQueryArgument.get(4), 0);

			/*
			 *  ARGUMENT 6 in list [SENTIDO decode:SIMPLE]
			 */
			bArrayExpected = false;
			ptSQL.setArgument(16, (String) vQueryArgument.get(6), 0);

			/*
			 *  ARGUMENT 5 in list [SENTIDO decode:SIMPLE]
			 */
			bArrayExpected = false;
			ptSQL.setArgument(17, (String) vQueryArgument.get(5), 0);

			/*
			 *  ARGUMENT 6 in list [SENTIDO decode:SIMPLE]
			 */
			bArrayExpected = false;
			ptSQL.setArgument(18, (String) vQueryArgument.get(6), 0);

			/*
			 *  ARGUMENT 7 in list [CAT_MOV decode:SIMPLE]
			 */
			bArrayExpected = false;
			ptSQL.setArgument(19, (String) vQueryArgument.get(7), 0);

			/*
			 *  ARGUMENT 8 in list [CAT_MOV decode:SIMPLE]
			 */
			bArrayExpected = false;
			ptSQL.setArgument(20, (String) vQueryArgument.get(8), 0);

			/*
			 *  ARGUMENT 9 in list [CAT_MOV decode:SIMPLE]
			 */
			bArrayExpected = false;
			ptSQL.setArgument(21, (String) vQueryArgument.get(9), 0);

			/*
			 *  ARGUMENT 10 in list [CAT_MOV decode:SIMPLE]
			 */
			bArrayExpected = false;
			ptSQL.setArgument(22, (String) vQueryArgument.get(10), 0);

			/*
			 *  ARGUMENT 11 in list [CAT_MOV decode:SIMPLE]
			 */
			bArrayExpected = false;
			ptSQL.setArgument(23, (String) vQueryArgument.get(11), 0);

			// Try to get the prepared statement
			try
			{
				preparedStatement = conndbcencom.prepareStatement(ptSQL.getCompleteForm());

				// Set maximum number of rows for query
				preparedStatement.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
			
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

	private boolean openConnections()
	{
		// Populate all the pool connections for each query.
		boolean bOk = true;
		strError = new String();

		// Obtain connections only if system doesn't have previous valid ones
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_SAP_SELECTED_DATA");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		// Free all the pool connections for each query.
		boolean bOk = true;

		strError = new String();

		// Connections are closed only when objects have been created with automatic pooling
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom != null) refPool.freeConnection("dbcencom","CENCMB_GET_SAP_SELECTED_DATA", conndbcencom);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Connection will not be used again
			conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Form the result set vector, position '0' is for CENCMB_GET_SAP_SELECTED_DATA
			Vector vResultSetAux = new Vector(1);

			// Attached the query object inside the result set object
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_SAP_SELECTED_DATA_QUERY");
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Export the array
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
