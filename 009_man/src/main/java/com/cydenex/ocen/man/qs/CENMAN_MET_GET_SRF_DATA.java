package com.cydenex.ocen.man.qs;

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
 * Runs one query returning the header of an SRF by SRF_NUMBER. Vendor and contractor are outer
 * joined, so a missing vendor or contractor code still yields the row with empty descriptions.
 */
public class CENMAN_MET_GET_SRF_DATA implements IExecutorMethod
{
	
	private String        strError            = null;
	private String        strMethodName       = null;
	private Vector        vArguments          = null;
	private Vector        vResultSet          = null;
	/**
	 * Set once a caller supplies a connection. From then on this object never takes connections
	 * from the pool or frees them.
	 */
	private boolean       bSetConnection      = false;
	private String        strLanguageUser     = null;
	private PreparedStatement        ps0                 = null;
	private Pool          refPool             = Pool.getInstance();
	private Connection    conndbcenman = null;


	public void init(
			String  strMethod,
	        Vector  vArgumentValues,
	        long    lUserId,
	        String  strUserName,
	        long    lProfileId,
	        String  strLanguage,
	        String  strCountry)
	{
		strMethodName      = strMethod;
		strLanguageUser    = strLanguage.toUpperCase();
		vArguments         = vArgumentValues;
	}


	/**
	 * A null argument is ignored. Any pooled connection held so far goes back to the pool before
	 * the caller's connection is adopted, and the caller keeps ownership of it.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenman   = conn;
			bSetConnection = true;
		}
	}


	/**
	 * One entry per query. The 0 matches setMaxRows(0) in prepare, which in JDBC means no row
	 * limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after a successful execute, and only for the name stored by executeQuerys.
		if (strQueryName.equals("CENMAN_QRY_GET_SRF_DATA"))
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}

	    throw new NameNotFoundException(13, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

  /**
   * Uses the arguments given to init.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException  
  {
    try
    {
	    prepare(nBrowseMode);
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


	public boolean execute(
			String  strMethod,
	        Vector  vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

  public boolean execute(
			String  strMethod,
	        Vector  vArgumentsParam,
	        int     nBrowseMode) throws GcqsQuerySystemException 
	{
    try
    {
	    // Closing the previous statement also closes any result set it produced. A pooled
	    // connection is returned before prepare takes one again.
	    closeStatements();
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;
	    prepare(nBrowseMode);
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


	public void closeStatements() throws SQLException
	{
		// Error string
		strError = new String();
		boolean bError = false;

		// Closing of statements
		try
		{
			if (ps0 != null) ps0.close();
		} 
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError   = true;
		}
		// Cleared even when close fails, so a later call never closes the same statement twice.
		ps0 = null;

		// Closing of connections
		if (bError || !closeConnections())
		{
			// Throwing the exception, the error message is already within the error string
			throw new SQLException(strError);
		}
	}


	/**
	 * Exactly one argument block is allowed because there is one query. SRF_NUMBER in the output
	 * joins WORK_ORDER and SRF_COUNT with a dash, so order 500 with count 3 shows "500-3". The
	 * applicant may be stored as either a user id or a login name, and each name subquery tries
	 * both.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Local variables
		String sQueryToken0 = null;

		// Controlling the number of queries and arguments blocks
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Opening the database connections
		if (!openConnections()) throw new SQLException(strError);
		
		// Preparing the queries	
		sQueryToken0 = 
"SELECT DISTINCT WORK_ORDER    || '-'    || SRF.SRF_COUNT AS SRF_NUMBER,    SRF.WORK_ORDER,    (Select Name From Gcss_User Where User_Id = Srf.Applicant    Union    Select Name From Gcss_User Where Login_Name = Srf.Applicant) As APPLICANT,    SRF.APPLICANT_GROUP,    SRF.REQUEST_TYPE,    SRF.PURPOSE,    VEN.CODIGO AS RECOMENDED_VENDOR,    SRF.SRF_NUMBER AS SN,    Ven.Descripcion As Recomended_Vendor_Des,    (Select Name From Gcss_User Where User_Id = Srf.Applicant    Union    Select Name From Gcss_User Where LOGIN_NAME = Srf.Applicant) AS DES_SOLICITANTE,    (select descripcion from cenbdt_v_em_servicios where codigo = SRF.APPLICANT_GROUP) as des_servicio,    SRF.STATE,    REQ.DESCRIPCION DES_REQ,    CONTR.DESC_CONTRATA AS ISSUE_TO,    SRF.ISSUE_TO AS ISSUE_TO_CODE,    SRF.APPLICANT_GROUP AS APPLICANT_GRP_CODE   FROM CENBDT_V_MAN_REC_VENDOR_SRF VEN,    CENBDT_V_MAN_REQUEST REQ,    Cenman_Em_Ot_Master_Srf Srf,    CENBDT_V_CONTRATA_EMPRESA CONTR   WHERE VEN.CODIGO (+)= SRF.RECOMENDED_VENDOR   AND SRF.SRF_NUMBER = ?   AND SRF.REQUEST_TYPE(+) = REQ.CODIGO   And Contr.Codigo(+) = Srf.Issue_To";
		// This query holds no LAN_i18N token, so the text passes through unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}


  /**
   * Replaces every occurrence, scanning left to right and never rescanning inserted text. For
   * example, ("A LAN_i18N B", "LAN_i18N", "EN") gives "A EN B".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern would match at the same index forever, so the input is returned as is.
    if ( aOldPattern.equals("") )
    {
        return aInput;
    }

    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;

    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
    {
        //grab a part of aInput which does not include aOldPattern
        result.append( aInput.substring(startIdx, idxOld) );
        //add aNewPattern to take place of aOldPattern
        result.append( aNewPattern );

        //reset the startIdx to just after the current match, to see
        //if there are any further matches
        startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }



	private boolean openConnections()
	{
		// Initializing variables
		boolean bOk = true;

		// Preparing the error string
		strError = new String();

		// If connections not set, we get them
		if (!bSetConnection)
		{
				
			// getting a connection for db database
			try
			{
				// A connection already held is reused; the pool is asked only when the field is
				// null.
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_MET_GET_SRF_DATA");
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}


	private boolean closeConnections()
	{
		// Initializing variables
		boolean bOk = true;

		// Preparing the error string
		strError = new String();

		// If connections not set, we free them
		if (!bSetConnection)
		{
				
			// freeing the connection for db database
			try
			{
				// Only pooled connections are freed here; a connection from the caller stays open.
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_MET_GET_SRF_DATA", conndbcenman);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}

		return bOk;
	}


	/**
	 * The one value must be a String holding a number. It is parsed as a double and truncated, so
	 * "12.9" binds 12. Non-numeric text, null or a non-String value ends as code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
    try
    {
		  Vector  vQueryArgument  = null;
		  Vector  vResultSetQuery = null;
		  Vector  vResultSetAux   = new Vector(1);

	    // Executing the search query
			// Checking the number of arguments
			vQueryArgument = (Vector)vArguments.get(0);
			// One value per block, matching the single ? in the query.
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Setting the value of the argument
				ps0.setLong(1, (new Double((String)vQueryArgument.get (0))).longValue());

		  // Adding the result set and the query name to the global result set
		  vResultSetQuery = new Vector(2);
		  vResultSetQuery.add (0, "CENMAN_QRY_GET_SRF_DATA");
		  // This result set stays open until closeStatements closes ps0.
		  vResultSetQuery.add (1, ps0.executeQuery());
		  vResultSetAux.add (0, vResultSetQuery);

	    // Assigning values to properties
	    vResultSet  = vResultSetAux;

	    // Confirmation
	    return true;
    }
    catch (SQLException sqlex)
    {
      // SQL errors map to -1, validation errors keep their own code, and anything else becomes -2.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }		
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
	}
}
