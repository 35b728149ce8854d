package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * This runs one fixed query and exposes its ResultSet under the name
 * "CENMAM_MEA_OBTAIN_FORMULA_IDS_ANUAL_QUERY".
 */
public class CENMAM_MeaObtainFormulaIdsAnual_Query implements IExecutorMethod
	{
	/**
	* Holds error messages
	* @associates String
	*/
	private String strError=null;
	/**
	* Holds the name of the methods in the IRepositoryMethod
	* @associates String
	*/
	private String strMethodName = null;
	/**
	* Holds the arguments of the IRepositoryMethod
	* @associates Vector
	*/
	private Vector vArguments = null;
	/**
	* Holds the result query data
	* @associates Vector
	*/
	private Vector vResultSet = null;

	/**
	* Indicates whether the connection with DB has been set from outside this class
	* @associates boolean
	*/
	private boolean bSetConnection = false;


	/**
	* Prepared statement of the query
	* @associates PreparedStatement
	*/
	private PreparedStatement ps = null;

	/**
	* Reference to pool
	*/
    private Pool refPool = Pool.getInstance();

	/**
	* Reference to database connection
	* @associates Connection
	*/
    private Connection conndbcenmam = null;

	/**
	* Default constructor
	*/
	public CENMAM_MeaObtainFormulaIdsAnual_Query()
		{
		super();
		}

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
		{
		// Lo que viene como argumento, podremos daselo ahora a nuestras variables para los sucesivos execute()
		strMethodName=strMethod;
		vArguments=vArgumentValues;

		}

	public void setConnection(Connection conn)
		{
		//
		// Se supone que la connection viene en sesion abierta
		//
		//Cerrar conexiones antes de usar la nueva
		if (conn!=null)
			{
			// This frees any pooled connection while the flag is still false. Once the flag is
			// set, closeConnections never frees or nulls the supplied connection, so the caller
			// keeps ownership of it. A second setConnection replaces an earlier supplied
			// connection without freeing it.
			closeConnections();
			//
			// Asignar objeto
			//
			conndbcenmam=conn;
			//
			// Marcar flag para que no nos desconecte en close()
			//
			bSetConnection=true;

			}
		}

	/**
	* This method obtain the maximum number of results records in each query
	* @return Vector of elements Integer with the maximum number of results records in each query (0 means no maximum )
	*/
	public Vector getMaxNumberOfRecords()
		{
		Vector vMaxNumberOfRecords = new Vector(1);
		// The single entry covers the single query, and 0 means no maximum.
		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
		}

	/**
	* This method obtain the result set of the named query
	* @return ResultSet of the query
	*/
	public ResultSet getResultSet( String strQueryName) throws NameNotFoundException
		{
		if( strQueryName.equals("CENMAM_MEA_OBTAIN_FORMULA_IDS_ANUAL_QUERY"))
			{
			// The only block holds the name at index 0 and the ResultSet at index 1. vResultSet
			// stays null until a successful execute.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
			}
		else
		  {
		  // Any other name, including one differing only in case, is rejected with code 13.
		  throw new NameNotFoundException(13L,strQueryName);
		  }

		}

	/**
	* This method execute a method
	* @return boolean
	*/
	public boolean execute() throws GcqsQuerySystemException
		{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
		}

	/**
	* This method execute a method
	* @param nBrowseMode ResultSet type
	* @return boolean
	* @exception <B>GcqsQuerySystemException(-1L,String)</B><BR>
	* Error reported by <B>SQLException</B> is rethrown including its information by means of its inner and only String value.<br>
	* The value <B>-1</B> clearly establishes the fact that is the result of catching one <B>SQLException</B>.
	* @exception <B>GcqsQuerySystemException(...)</B><BR>
	* Any other exception thrown by the GCQS.
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
		{
		try
			{

			// Preapara
			// Nota: la de conexion sera transparente y debera ser la primera.
			closeStatements();
			prepare(nBrowseMode);
			// This runs with the method name and arguments stored by init or by the last execute
			// call that took arguments.
			return (executeQuerys());

			}
		catch(GcqsQuerySystemException ex)
			{
			throw (ex);
			}
		catch (SQLException ex)
			{
			throw new GcqsQuerySystemException(-1L,ex.toString());
			}

		}

	/**
	* This method execute the query
	* @param String strMethod
	* @param Vector vArgumentsParam
	* @return boolean
	* @exception <B>GcqsQuerySystemException(-1L,String)</B><BR>
	* Error reported by <B>SQLException</B> is rethrown including its information by means of its inner and only String value.<br>
	* The value <B>-1</B> clearly establishes the fact that is the result of catching one <B>SQLException</B>.
	* @exception <B>GcqsQuerySystemException(...)</B><BR>
	* Any other exception thrown by the GCQS.
	*/
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
		{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
		}

	/**
	* This method execute the query
	* @param String strMethod
	* @param Vector vArgumentsParam
	* @return boolean
	* @exception <B>GcqsQuerySystemException(-1L,String)</B><BR>
	* Error reported by <B>SQLException</B> is rethrown including its information by means of its inner and only String value.<br>
	* The value <B>-1</B> clearly establishes the fact that is the result of catching one <B>SQLException</B>.
	* @exception <B>GcqsQuerySystemException(...)</B><BR>
	* Any other exception thrown by the GCQS.
	*/
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
		{
		try
			{
			// Ejecuta
			// Nota: la de conexion sera transparente y debera ser la primera.
			closeStatements();
			//
			// Tomamos los nuevos valores
			//
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			// Preapara
			prepare(nBrowseMode);
			return (executeQuerys());

			}
		catch(GcqsQuerySystemException ex)
			{
			throw (ex);
			}
		catch (SQLException ex)
			{
			throw new GcqsQuerySystemException(-1L,ex.toString());
			}
		}

	/**
	* This method obtain the result table of query
	* @return Vector that will contains the resultsets of every query
	* Each element in this vector will be an another vector with the following struct:
	* index==0 (String) Query Name
	* index==1 (ResultSet) resultset object of the query
	*/
	public Vector getResults()
		{
		return vResultSet;
		}

	/**
	* This method close all statements for this object
	* @exception <B>SQLException(String)</B><BR>
	* Error reported by <B>SQLException</B> is rethrown including all its information by means of its inner and only String value
	*/
	public void closeStatements() throws SQLException
		{
		strError=new String();;
		boolean bError = false;
		//--------------------------------
		// Cerrar los statements separadamente
		//--------------------------------
		//
		//
	  try
	  {
	  if (ps!=null)
	    {
	    ps.close();
	    }
	  }
	catch(SQLException sqlex)
	  {
	  strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
	  bError=true;
	  }
		//
		// Asignar a null objetos
		//
	    ps = null;
		// The pooled connection is freed only if the statement closed without error. Otherwise it
		// stays held, and the collected messages are thrown.
		if (bError==false)
			{
			//
			// Desconextar...
			//
			if (!closeConnections())
				{
				bError=true;
				}
			}

	  if (bError)
	  	{
		throw new SQLException(strError);
		}
		}

	//--------------------------------
	// Preparacion de queries, etc. sin ejecutar
	// se debe indicar el modo
	//--------------------------------
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	  {
		//--------------------------------
		// Comprobar el numero de bloques de argumentos corresponde con el numero de queries
		//--------------------------------
		if(vArguments.size() != 1)
			{
			// Exactly one argument block is accepted because this class runs a single query.
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
			}
		//--------------------------------
		// Conectar
		//--------------------------------
		if (!openConnections())
			{
			throw new SQLException(strError);
			}
				{
				String psTxt = "SELECT CENMAM_MEASURES.ID_MEASURE,   " +
           "\t CENMAM_MEASURES_FORMULA.FLG_AVERAGE,   " +
           "\t CENMAM_MEASURES_FORMULA.ID_M_FORMULA,   " +
           "\t CENMAM_MEASURES.CONST_ADD_VALUE,   " +
           "\t CENMAM_MEASURES.CONST_MUL_VALUE,   " +
           "\t NVL ( CENMAM_MEASURES.ID_FC , 0 ),   " +
           "\t CENMAM_MEASURES.LIMIT_DOWN,   " +
           "\t CENMAM_MEASURES.LIMIT_UP,   " +
           "\t CENMAM_MEASURES.PERIODICITY_UNITS,   " +
           "\t CENMAM_MEASURES.PERIODICITY,   " +
           "\t CENMAM_MEASURES.LAST_DATE_MEASURE_TS,   " +
           "\t CENMAM_MEASURES_FORMULA.FLG_DEP_FC,   " +
           "\t NVL (CENMAM_MEASURES.ID_VALIDATION, 0),   " +
           "\t CENMAM_MEASURES_FORMULA.FLG_DEP_FV   " +
           "FROM   " +
           "CENMAM_MEASURES , CENMAM_MEASURES_FORMULA   " +
           "WHERE   " +
           "CENMAM_MEASURES_FORMULA.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE   " +
           "AND CENMAM_MEASURES.ACTIVE = 1   " +
           "AND PERIODICITY_UNITS IN (? , ? , ? , ? )   " +
           "AND ((? >= (ADD_MONTHS(LAST_DATE_MEASURE_TS,   " +
           "\t\t\t\t\t(DECODE(PERIODICITY_UNITS, ? , 6, ? , 6, ? , 12, ? , 12) * CENMAM_MEASURES.PERIODICITY)))))   " +
           "AND CENMAM_MEASURES.ID_MEASURE NOT IN   " +
           "\t(SELECT SECT.ID_MEASURE   " +
           "\t FROM CENMAM_MEASURES_RECALC_DELAY DEL, CENMAM_MEASURES_RECALC_SECTION SECT    " +
           "WHERE SECT.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE   " +
           "\t AND SECT.ID_RECALC_DELAY = DEL.ID_RECALC_DELAY    " +
           "AND (DEL.LAST_DATE_MEA_CORR_END_TS IS NULL OR CENMAM_MEASURES.LAST_DATE_MEASURE_TS < DEL.LAST_DATE_MEA_CORR_END_TS))    " +
           "AND CENMAM_MEASURES.SOURCE_VALUE = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE LIKE \'MAM_source_formula\')    " +
           "AND LAST_DATE_MEASURE_TS <= LAST_DATE_MEA_CORR_TS   " +
           "ORDER BY CALCULATE_ORDER";


				// The browse mode comes from the caller and defaults to forward-only. The result
				// is always read-only.
				ps = conndbcenmam.prepareStatement(psTxt,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

				// A value of 0 means no row limit, which matches getMaxNumberOfRecords.
				ps.setMaxRows(0);
				}
		}

//--------------------------------
// Conexion
//--------------------------------
	private boolean openConnections()
	  {
		boolean bOk = true;

		strError =new String();
		//--------------------------------
		// Si no estaba previamente fijada... conectar
		//--------------------------------
		if (bSetConnection==false)
			{

			try
				{
				if (conndbcenmam == null)
					{
            // A new connection is taken only when none is held, so repeated prepares reuse the
            // same one.
            conndbcenmam = refPool.getConnection("dbcenmam","CENMAM_MeaObtainFormulaIdsAnual_Query");
					}
				}
			catch(Exception excp)
				{
				strError = strError + "Msg="+excp.getMessage()+"\r\n" ;
				bOk = false;
				}
			}

		return bOk;
	  }

	private boolean closeConnections()
	  {
		boolean bOk = true;

		strError = new String();
		//--------------------------------
		// Si no estaba previamente fijada... desconectar
		//--------------------------------
		if (bSetConnection==false)
			{
			try
				{
				if (conndbcenmam!=null)
					{
                    refPool.freeConnection("dbcenmam","CENMAM_MeaObtainFormulaIdsAnual_Query",conndbcenmam);
					}
				}
			catch(Exception excp)
				{
				strError = strError + "Msg="+excp.getMessage()+"\r\n" ;
				bOk=false;
				}

			// This is cleared even when freeing fails, so the next openConnections asks the pool
			// for a fresh connection.
			conndbcenmam = null;
			}
		return bOk;
	  }

//--------------------------------
// Ejecucion de queries
//--------------------------------
	private boolean executeQuerys() throws GcqsQuerySystemException
	  {
		try
			{
			//--------------------------------
			// Implementar aqui el algoritmo de ejecucion
			//--------------------------------

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;

				{
				//Argumentos
				vQueryArgument = (Vector)vArguments.get(0);

				// The block must hold exactly five Strings: a date string at index 0, then four
				// periodicity unit values at indexes 1-4.
				if (vQueryArgument.size() != 5)
				{
				  throw new GcqsQuerySystemException(1,"Invalid number of arguments");
				}

				ps.setString(1,(String)vQueryArgument.get(1));
				ps.setString(2,(String)vQueryArgument.get(2));
				ps.setString(3,(String)vQueryArgument.get(3));
				ps.setString(4,(String)vQueryArgument.get(4));
				// Parameters 1-4 fill the IN list and 6-9 fill the DECODE with the same four unit
				// strings, so both always match. Units in argument slots 1 and 2 give 6 months,
				// slots 3 and 4 give 12 months. For example, PERIODICITY 2 with the slot 3 unit
				// gives 24 months, so the measure is due when the date in slot 0 is at least
				// LAST_DATE_MEASURE_TS plus 24 months.
				ps.setTimestamp(5,new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(0))).getTime()));

				ps.setString(6,(String)vQueryArgument.get(1));
				ps.setString(7,(String)vQueryArgument.get(2));
				ps.setString(8,(String)vQueryArgument.get(3));
				ps.setString(9,(String)vQueryArgument.get(4));

				// Anadir resultado...
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0,"CENMAM_MEA_OBTAIN_FORMULA_IDS_ANUAL_QUERY");
				// The ResultSet is left open for the caller. It must be read before the next
				// execute or closeStatements, because either one closes it.
				vResultSetQuery.add(1,ps.executeQuery());
				vResultSetAux.add(0,vResultSetQuery);
				}

			vResultSet = vResultSetAux;

			return true;

		}

		catch (SQLException sqlex)
			{
			throw new GcqsQuerySystemException(-1,sqlex.toString());
			}
		catch(GcqsQuerySystemException ex)
			{
			throw ex;
			}
		catch( Exception ex)
			{
			// Wrong argument types and failures from DateConverse end up here with code -2. SQL
			// errors use -1.
			throw new GcqsQuerySystemException(-2,ex.toString());
			}

	  }


	}
