package com.cydenex.ocen.bdi.comun.qs;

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
 * Executor method that runs the contractor search query CENBDT_CONTRATISTAS_QUERY
 * against the dbcenbdi database.
 */
public class CENBDT_CONTRATISTAS_QUERY implements IExecutorMethod
{
	// Class Attributes
	private String strError;           // Stores error descriptions
	private String strMethodName;      // Name for the execution method
	private Vector vArguments;         // List of arguments values for this set query
	private Vector vResultSet;          // ResultSet
	private boolean bSetConnection;    // Flag that indicates whether the connection has been set by method setConnection (true) or is reserved by the method (false)
	private PreparedStatement ps;      // Pointer to the Prepared Statements needed for this set
	private Pool refPool;                 // Pointer to shared pool resource containing physical connections
	private Connection conndbcenbdi;           // Reference to the connection


	/**
	 * Constructor method: Initiallizes variables
	 */
	public CENBDT_CONTRATISTAS_QUERY()
	{
		// Initialization
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		ps = null;
		refPool = Pool.getInstance();
		conndbcenbdi = null;
	}


	/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
		 * Interface methods
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */

	/*****************************
		 * Case M (Mandatory) Java code
		 *
	 * @param long lUserId Identifier of the User.
	 * @param String strUserName: User name
	 * @param long lProfileId Identifier of the Profile of the User.
	 * @param String strLanguage Language selected by the user.
	 * @param String strCountry  Country.
	 *****************************/

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId, String strLanguage, String strCountry)
	{
		// Initialization
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/*****************************
		 * Case M (Mandatory) Java code
		 *****************************/

	public void setConnection(Connection conn)
	{
         // A null connection is ignored. Any pool connection held so far is returned while
         // bSetConnection is still false. From then on this object neither opens nor frees
         // connections itself.
         if(conn!=null)
		 {
			// Close connections
			closeConnections();

			// Store connection
			conndbcenbdi = conn;

			// Set flag of the connection to true
			bSetConnection = true;
         }
	}


	/*****************************
		 * Case M (Mandatory) Java code
		 *****************************/

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords;
		vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}


	/************************************
		 * Case C or UC (Conditional or Under
		 * Conditions) Java code
		 *************************************/

	public ResultSet getResultSet(String strQueryName)throws NameNotFoundException
	{
	   // Variables
	   ResultSet rs;

	   // Return the result set if the requested name is CENBDT_CONTRATISTAS_QUERY
       if (strQueryName.equals("CENBDT_CONTRATISTAS_QUERY"))
       {
          // Results hold one entry, itself the pair [query name, ResultSet], and this takes the
          // ResultSet. It is only valid after a successful execute, since vResultSet stays null
          // until then.
          rs = (ResultSet)((Vector)vResultSet.get(0)).get(1);
       }
       else
       {
           // Send Name not found exception to indicate that this method only
           // implements CENBDT_CONTRATISTAS_QUERY
           throw new NameNotFoundException(13, strQueryName);
       }

       return rs;
	}


	/*****************************
		 * Case M (Mandatory) Java code
		 * @throws GcqsQuerySystemException
		 *****************************/
	public boolean execute() throws GcqsQuerySystemException
	{
		// Requires init first. prepare expects exactly one argument block (code 6 otherwise), and
		// executeQuerys expects a block of 38 strings.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/*****************************
		 * Case M (Mandatory) Java code
		 *****************************/

	public boolean execute(int nBrowseMode)throws GcqsQuerySystemException
	{
		//WARNING : use of SQLException to handle generic SQL errors
	    try
        {
	        // Creation of Prepared Statements
	        // Prepare position list navigation method (JDBC 2.0)
	    	prepare(nBrowseMode);

	        // Execute Query's (or set of queries)
	        return executeQuerys();
	    }
	    catch(GcqsQuerySystemException ex)
	    {
	    	throw ex;
	    }
	    catch(SQLException ex)
        {
	      // Failures from prepare surface here as code -1, including a pool connection that could
	      // not be obtained.
	      throw new GcqsQuerySystemException(-1,ex.toString());
	    }
	}


	/*****************************
		 * Case C (Conditional) Java code
		 * @throws GcqsQuerySystemException
		 *****************************/

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}


	/*****************************
		 * Case C (Conditional) Java code
		 *****************************/

	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)throws GcqsQuerySystemException
    {
        // WARNING : use of SQLException to handle generic SQL errors
        try
        {
			// Close statements and connections
			closeStatements();

            // Store input arguments into attributes
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            // Creation of Prepared Statements
            // Prepare position list navigation method (JDBC 2.0)
        	prepare(nBrowseMode);

            // Execute sets
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
        	throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }


	/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
		 * Conditional public methods to the class (not defined in the Interface)
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */

	/*****************************
		 * Case M (Mandatory) Java code
		 */

	public Vector getResults()
	{
	    return vResultSet;
	}



	/*****************************
		 * Case U (Unconditional Java code
		 *****************************/

	public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try
        {
            if (ps != null)
			{
            	ps.close();
			}
		}
		catch(SQLException sqlex)
        {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        ps = null;

        // ps is dropped even if its close failed, and the connection is still released. Either
        // failure raises one SQLException.
        if (bError || !closeConnections())
            throw new SQLException(strError);

	}


	/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
		 * Private methods for DB connection
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */

	/*****************************
		 * Case O (Optional) Java code
		 *****************************/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		// Verification that the number of Vectors of arguments matches
		// the number of queries involved in set query.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		// Creation / opening of database connections
		// Connections are opened on demand
		if (!openConnections())
			throw new SQLException(strError);

		//Inicializacion PS
		ps = conndbcenbdi.prepareStatement("select DISTINCT CE.EMP_DES_CONTRATA, CE.EMP_CIF, CE.EMP_RAZON_SOCIAL, CE.COD_CONTRATA,   CE.OPTIMIST_LOCK, CD.DEL_ESTADO, CD.DEL_DES_CONTRATA,   CD.DEL_PROVINCIA, CD.DEL_LOCALIDAD, CD.COD_DELEGACION,   CEB.COD_MODULO, CEB.COD_ELEM_BDI,   (SELECT E.NOM_FUNCIONAL FROM CENBDE_ELEMENTOS E   WHERE E.ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI)AS NOM_FUNCIONAL   from   CENBDT_CONTRATA_EMPRESA CE, CENBDT_CONTRATA_CODIGOS CC,   CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB   where   ( 0= ? OR UPPER(CE.EMP_DES_CONTRATA) LIKE UPPER(? ) )   and ( 0= ? OR UPPER(CE.EMP_CIF) LIKE UPPER(? ) )   and ( 0= ? OR UPPER(CE.EMP_RAZON_SOCIAL) LIKE UPPER(? ) )   and CC.COD_CONTRATA (+)= CE.COD_CONTRATA   and ( 0= ? OR CC.TIPO_EXTERNO = ? )   and ( 0= ? OR UPPER(CC.COD_EXTERNO) LIKE UPPER(? ) )   and CD.COD_CONTRATA = CE.COD_CONTRATA   and ( 0= ? OR CD.COD_TIPO_CONTRATA = ? )   and ( 0= ? OR CD.DEL_PAIS = ? )   and ( 0= ? OR CD.DEL_PROVINCIA = ? )   and ( 0= ? OR UPPER(CD.DEL_DIRECCION) LIKE UPPER(? ) )   and ( 0= ? OR UPPER(CD.DEL_LOCALIDAD) LIKE UPPER(? ) )   and ( 0= ? OR UPPER(CD.DEL_CONTACTO) LIKE UPPER(? ) )   and ( 0= ? OR UPPER(CD.DEL_TELEFONO) LIKE UPPER(? ) )   and ( 0= ? OR UPPER(CD.DEL_FAX) LIKE UPPER(? ) )   and ( 0= ? OR UPPER(CD.DEL_EMAIL) LIKE UPPER(? ) )   and ( 0= ? OR CD.DEL_ESTADO = ? )   and CD.COD_DELEGACION = CEB.COD_DELEGACION   and ( 0= ? OR CEB.COD_MODULO = ? )   and ( 0= ? OR CEB.COD_ELEM_BDI = ? )   and ( 0= ? OR CEB.COD_ELEM_BDI IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS   START WITH ID_SECUENCIAL_ELEMENTOS = ?   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE))   and ( 0= ? OR ? IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS   START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL))   order by UPPER(CE.EMP_DES_CONTRATA), UPPER(CD.DEL_DES_CONTRATA), CEB.COD_MODULO ASC",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// 0 sets no row limit, so every matching row is returned.
		ps.setMaxRows(0);
	}

	/*****************************
		 * Case C (Condicional Java code
		 *****************************/

	private boolean openConnections()
	{
		// Variables
		boolean bOk = true;

		strError = new String();


		// A caller-supplied connection is used as is. A pool connection already held is reused, so
		// repeated prepares take at most one from the pool.
		if (!bSetConnection)
			try
			{
				// Creacion / Apertura de la conexion de conexion a la BD de Oracle
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_CONTRATISTAS_QUERY");
			}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}

		return bOk;
	}


	/*****************************
		 * Case C (Condicional Java code
		 *****************************/

	private boolean closeConnections()
	{
		// Variables
		boolean bOk = true;

		strError = new String();

		// Only a connection taken from the pool is handed back. One given through setConnection
		// belongs to the caller and stays open.
		if (!bSetConnection)
		{
			try
			{
				// Liberacion de la conexion de la BD
				if (conndbcenbdi != null)
				{
					refPool.freeConnection("dbcenbdi", "CENBDT_CONTRATISTAS_QUERY", conndbcenbdi);
				}

			}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}

			conndbcenbdi = null;
		}

		return bOk;
	}


	/*****************************
		 * Case U (Unconditional) Java code
		 * @throws GcqsQuerySystemException
		 *****************************/

	private boolean executeQuerys() throws GcqsQuerySystemException
    {
		//WARNING : use of SQLException to handle generic SQL errors
		try
		{

			Vector vResultSetAux = new Vector(1);      // Auxiliary Vector to store the list of Execute Sets Resultsets
			Vector vQueryArgument;
			Vector vResultSetQuery;

			vQueryArgument = (Vector)vArguments.get(0);

			// Make sure that the argument vector for this EX is valid in size
			// according to its definition
			if (vQueryArgument.size() != 38)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			// Parameters come in pairs: the odd one is a flag and the even one its value. A flag
			// of 0 makes "0= ?" true and switches that filter off, and any other number applies
			// it. Element i of the block binds parameter i+1. Flags arrive as strings and go
			// through Double, so "1" and "1.0" both give 1. "0.9" truncates to 0 and switches the
			// filter off, and a null or non-numeric string ends as code -2.
			ps.setLong(  1,(new Double((String)vQueryArgument.get(0))).longValue());
			// LIKE values are bound unchanged, so any wildcards must already be in the string.
			// UPPER on both sides makes the match ignore case.
			ps.setString(2,(String)vQueryArgument.get(1));
			ps.setLong(  3,(new Double((String)vQueryArgument.get(2))).longValue());
			ps.setString(4,(String)vQueryArgument.get(3));
			ps.setLong(  5,(new Double((String)vQueryArgument.get(4))).longValue());
			ps.setString(6,(String)vQueryArgument.get(5));
			// No CENBDT_CONTRATA_CODIGOS column is selected, so the DISTINCT in the query folds
			// the copies that a contractor with several codes would produce. The (+) outer join
			// keeps contractors without codes while flags 7 and 9 are 0, and switching either on
			// drops them.
			ps.setLong(  7,(new Double((String)vQueryArgument.get(6))).longValue());
			ps.setString(8,(String)vQueryArgument.get(7));
			ps.setLong(  9,(new Double((String)vQueryArgument.get(8))).longValue());
			ps.setString(10,(String)vQueryArgument.get(9));
			ps.setLong(  11,(new Double((String)vQueryArgument.get(10))).longValue());
			ps.setString(12,(String)vQueryArgument.get(11));
			ps.setLong(  13,(new Double((String)vQueryArgument.get(12))).longValue());
			ps.setString(14,(String)vQueryArgument.get(13));
			ps.setLong(  15,(new Double((String)vQueryArgument.get(14))).longValue());
			ps.setString(16,(String)vQueryArgument.get(15));
			ps.setLong(  17,(new Double((String)vQueryArgument.get(16))).longValue());
			ps.setString(18,(String)vQueryArgument.get(17));
			ps.setLong(  19,(new Double((String)vQueryArgument.get(18))).longValue());
			ps.setString(20,(String)vQueryArgument.get(19));
			ps.setLong(  21,(new Double((String)vQueryArgument.get(20))).longValue());
			ps.setString(22,(String)vQueryArgument.get(21));
			ps.setLong(  23,(new Double((String)vQueryArgument.get(22))).longValue());
			ps.setString(24,(String)vQueryArgument.get(23));
			ps.setLong(  25,(new Double((String)vQueryArgument.get(24))).longValue());
			ps.setString(26,(String)vQueryArgument.get(25));
			ps.setLong(  27,(new Double((String)vQueryArgument.get(26))).longValue());
			ps.setString(28,(String)vQueryArgument.get(27));
			ps.setLong(  29,(new Double((String)vQueryArgument.get(28))).longValue());
			ps.setString(30,(String)vQueryArgument.get(29));
			ps.setLong(  31,(new Double((String)vQueryArgument.get(30))).longValue());
			ps.setString(32,(String)vQueryArgument.get(31));
			// From parameter 33 on, every value is a long. 34 is an element code, and 36 is the
			// element whose subtree in CENBDE_ELEMENTOS is walked downward. 38 is an element
			// looked for among each row's element and its ancestors, walking upward.
			ps.setLong(  33,(new Double((String)vQueryArgument.get(32))).longValue());
			ps.setLong(  34,(new Double((String)vQueryArgument.get(33))).longValue());
			ps.setLong(  35,(new Double((String)vQueryArgument.get(34))).longValue());
			ps.setLong(  36,(new Double((String)vQueryArgument.get(35))).longValue());
			ps.setLong(  37,(new Double((String)vQueryArgument.get(36))).longValue());
			ps.setLong(  38,(new Double((String)vQueryArgument.get(37))).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDT_CONTRATISTAS_QUERY");
			// The result set is left open for getResultSet and getResults. Closing ps, which
			// closeStatements does, closes it too, so callers must finish reading first.
			vResultSetQuery.add(1,ps.executeQuery());
			// vResultSet is replaced only after the query ran, so a failure keeps the previous
			// results.
			vResultSetAux.add(0,vResultSetQuery);

			// Set the vector of results
			vResultSet = vResultSetAux;
			return true;

		}
		catch(SQLException sqlex)
		{
			// SQL errors become code -1 and the count check keeps code 1. Anything else, such as a
			// cast or number-parsing failure, becomes -2.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
    }

}
