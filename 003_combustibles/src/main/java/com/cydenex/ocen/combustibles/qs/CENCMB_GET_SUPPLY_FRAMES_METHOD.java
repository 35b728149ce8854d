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
 * Lists the delivery frames of one supply unit. Results are stored under
 * CENCMB_GET_SUPPLY_MARCOS_DELIVERY, not the class name, and callers must ask for that name.
 */
public class CENCMB_GET_SUPPLY_FRAMES_METHOD implements IExecutorMethod 
{

	private String         strError = null;
	private String         strMethodName = null;
	private Vector         vArguments = null;
	private Vector         vResultSet = null;
	private boolean        bSetConnection = false;
	private PreparedStatement   ps = null;
	private Pool           refPool = Pool.getInstance();
	private Connection     conndbcencom = null;

    /**
      * The strMethod method init
      *
      * @param strMethod       instance of class String
      * @param vArgumentValues instance of class Vector
      * @param lUserId         instance of class long
      * @param strUserName     instance of class String
      * @param lProfileId      instance of class long
      * @param strLanguage     instance of class String
      */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId, String strLanguage,
		String strCountry) 
    {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
    }

    /**
      * The strMethod method setConnection
      *
      * @param conn  instance of java.sql.Connection
      */
    public void setConnection(Connection conn) 
    {
		// A null connection is ignored. A pooled connection is freed before the caller's one is
		// adopted. Afterwards the caller owns it, and it is never returned to the pool here.
		if (conn != null) 
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
    }

    /**
      * The strMethod method getMaxNumberOfRecords
      *
      * @return Vector
      */
    public Vector getMaxNumberOfRecords() 
    {
		// One 0 for the one query; like setMaxRows(0), it means no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
    }

    /**
      * The strMethod method getResultSet
      *
      * @param strQueryName  instance of class String
      *
      * @return ResultSet
      *
      * @exception NameNotFoundException
      */
    public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException 
    {
		ResultSet result = null;
		// Must match the name stored by executeQuerys, and is only valid after a successful
		// execute.
		if (strQueryName.equals("CENCMB_GET_SUPPLY_MARCOS_DELIVERY")) 
			result = (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else 
			throw new NameNotFoundException(13, strQueryName);
		return result;
    }

    /**
      * The strMethod method execute
      *
      * @return boolean
      *
      * @exception GcqsQuerySystemException
      */
    public boolean execute() throws GcqsQuerySystemException 
    {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
      * The strMethod method execute
      *
      * @param nBrowseMode  instance of class int
      *
      * @return boolean
      *
      * @exception GcqsQuerySystemException
      */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
    {
		try 
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) { throw ex;}
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
    }

    /**
      * The strMethod method execute
      *
      * @param strMethod        instance of class String
      * @param vArgumentsParam  instance of class Vector
      *
      * @return boolean
      *
      * @exception GcqsQuerySystemException
      */
    public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException 
    {
		return execute(strMethod, vArgumentsParam,
			ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
      * The strMethod method execute
      *
      * @param strMethod        instance of class String
      * @param vArgumentsParam  instance of class Vector
      * @param nBrowseMode      instance of class int
      *
      * @return boolean
      *
      * @exception GcqsQuerySystemException
      */
    public boolean execute(String strMethod, Vector vArgumentsParam, 
		int nBrowseMode) throws GcqsQuerySystemException 
    {
		try 
		{
			// Closes the previous statement and its result set before preparing again. A pooled
			// connection is returned as well and fetched anew by prepare.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		} 
		catch (GcqsQuerySystemException ex) {throw ex;} 
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
    }

    /**
      * The strMethod method getResults
      *
      * @return Vector
      */
    public Vector getResults() 
    {
		return vResultSet;
    }

    /**
      * The strMethod method closeStatements
      *
      * @exception SQLException
      */
    public void closeStatements() throws SQLException 
    {
		strError = new String();
		boolean bError = false;

		try 
		{
			if (ps != null) ps.close();
		} 
		catch (SQLException sqlex) 
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
				"\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the old statement is not reused.
		ps = null;

		if ( (bError) || (!closeConnections()) )
			throw new SQLException(strError);
    }

    /**
      * The strMethod method prepare
      *
      * @param nBrowseMode instance of class int
      *
      * @exception SQLException
      * @exception  GcqsQuerySystemException
      */
    private void prepare(int nBrowseMode) throws SQLException,
		GcqsQuerySystemException 
    {
		// Exactly one argument block is required. The query returns one row per frame of the given
		// supply unit, or none if the unit has no frames or does not exist. FLAG_US_EA counts
		// frames of other supply units that were dispatched from this unit (N_UNIDAD_SUMIN_EXPED)
		// and name this frame as their previous one (N_MARCO_ANT). It is 0 when there are none.
		if (vArguments.size() != 1) 
			throw new GcqsQuerySystemException(6,
				"Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);
		ps = conndbcencom.prepareStatement(
					"SELECT   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA,   "+
				 "   CENCMB_MARCOS_ENTREGA.NUM_NODO,   "+
				 "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL,   "+
				 "   CENCMB_MARCOS_ENTREGA.NUM_HIJOS,   "+
				 "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO,   "+
				 "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   "+
				 "   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   "+
				 "   (SELECT COUNT(*) FROM CENCMB_MARCOS_ENTREGA ME "+ 
				 " 	WHERE "+
				 "    ME.N_UNIDAD_SUMIN <> CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN    "+
				 "    AND ME.N_UNIDAD_SUMIN_EXPED = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN    "+
				 "    AND ME.N_MARCO_ANT = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA) AS FLAG_US_EA   "+
				 "FROM   CENCMB_UNIDAD_SUMIN,   "+
				 "CENCMB_MARCOS_ENTREGA   "+
				 "where   "+
				 "CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=? AND   "+
				 "CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
    }

    /**
      * The strMethod method openConnections
      *
      * @return boolean
      */
    private boolean openConnections() 
    {
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) 
		{
			try 
			{
				// Fetched only when none is held, so the connection is reused until
				// closeConnections returns it.
				if (conndbcencom == null) conndbcencom = 
				refPool.getConnection("dbcencom",
					"CENCMB_GET_SUPPLY_FRAMES_METHOD");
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
      * The strMethod method closeConnections
      *
      * @return boolean
      */
    private boolean closeConnections() 
    {
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) 
		{
			try 
			{
				if (conndbcencom != null) 
					refPool.freeConnection("dbcencom",
						"CENCMB_GET_SUPPLY_FRAMES_METHOD", conndbcencom);
			} 
			catch (Exception excp) 
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}				
			conndbcencom = null;
		}
			
		return bOk;
    }

    /**
      * The strMethod method executeQuerys
      *
      * @return boolean
      *
      * @exception GcqsQuerySystemException
      */
    private boolean executeQuerys() throws GcqsQuerySystemException 
    {
		try 
		{
			Vector vResultSet_Aux = new Vector(1);

		//---------------------------------------
		//  Query #1
		//---------------------------------------
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");

			// Unlike the supplier methods, the unit id is bound as text with no numeric parsing. A
			// non-String element is reported as code -2, and a wrong argument count as code 1.
			ps.setString(1, (String) vQueryArgument.get(0));

			Vector vResultSet_Query = new Vector(2);
			vResultSet_Query.add(0, "CENCMB_GET_SUPPLY_MARCOS_DELIVERY");
			vResultSet_Query.add(1, (ps.executeQuery()));

			vResultSet_Aux.add(0, vResultSet_Query);

			// Set only after the query ran, so a failed call leaves the previous results
			// untouched.
			vResultSet = vResultSet_Aux;
			return true;
		} 
		catch (SQLException sqlex) 
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} 
		catch (GcqsQuerySystemException ex) { throw ex;}
		catch (Exception ex) 
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
    }

} // end of class CENCMB_GET_SUPPLY_FRAMES_METHOD
