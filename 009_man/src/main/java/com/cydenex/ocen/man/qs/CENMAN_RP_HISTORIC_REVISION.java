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
 * Runs one prepared query that lists the state history of a revision, in a language chosen at
 * init, under the name CENMAN_RP_HISTORIC_REVISION_QUERY.
 */
public class CENMAN_RP_HISTORIC_REVISION implements IExecutorMethod {

	// Status variables
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Once true, no pooled connection is ever taken or freed; the caller owns the one it set.
	 */
	private boolean bSetConnection = false;


	// ISF objects and conections
	private String strLanguageUser = null;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;



	/**
	 * Initialize com.cydenex.ocen.man.qs.CENMAN_RP_HISTORIC_REVISION
	 *
	 * @param strMethod method name
	 *
	 * @param vArgumentValues values query arguments
	 *
	 * @param lUserId user Id
	 *
	 * @param strUserName user name
	 *
	 * @param lProfileId profile Id
	 *
	 * @param strLanguage language ISO code
	 *
	 * @param strCountry country ISO code
	 */

	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		strMethodName = strMethod;

		// Uppercased once here, so "es" goes into the SQL as ES. A null language throws at this
		// line.
		this.strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;

	}



	/**
	 * Sets connection to use
	 *
	 * @param conn Connection to use
	 */

	public void setConnection (Connection conn){

		if(conn != null){
			// Releases a pooled connection held so far before adopting the caller's. Null is
			// ignored.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}

	}



	/**
	 * Gets quantity of returned records in Query
	 *
	 * @return	Integer object with quantity per Query
	 */

	public Vector getMaxNumberOfRecords(){

		Vector vMaxNumberOfRecords = new Vector(1);

		// One entry for the single query; 0 matches setMaxRows(0), which means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}



	/**
	 * Gets the page of results of queries required
	 *
	 * @param strQueryName Identifier for Query of which will return resulting page
	 *
	 * @return	Query resulting page
	 *
	 * @exception	NameNotFoundException
	 */

	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {

		if(strQueryName.equals("CENMAN_RP_HISTORIC_REVISION_QUERY")){

			// Requires a successful execute first, since vResultSet stays null until then. Entry 0
			// is [query name, ResultSet].
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		}else{
			// Any other name, including a different letter case, fails with code 13.
			throw new NameNotFoundException(13L, strQueryName);
		}

	}



	/**
	 * Executes Querys of the class.
	 *
	 * @return Indicates whether execution was succesfully.
	 *
	 * @exception	GcqsQuerySystemException
	 */

	public boolean execute () throws GcqsQuerySystemException {

		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}



	/**
	 * Executes Querys of the class.
	 *
	 * @param 	nBrowseMode result set type, e.g. ResultSet.TYPE_FORWARD_ONLY
	 *
	 * @return Indicates whether execution was succesfully.
	 *
	 * @exception	GcqsQuerySystemException
	 */

	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {

		try {

			prepare(nBrowseMode);

			return executeQuerys();

		}catch (GcqsQuerySystemException ex) {

					throw ex;

		}catch (SQLException ex) {

					throw new GcqsQuerySystemException(-1L, ex.toString());
		}

	}



	/**
	 * Executes Querys of the class with new arguments.
	 *
	 * @param strMethod New method name
	 *
	 * @param vArgumentsParam New arguments
	 *
	 * @return Indicates whether execution was succesfully.
	 *
	 * @exception	GcqsQuerySystemException
	 */

	public boolean execute (String strMethod, Vector vArgumentsParam) 	throws GcqsQuerySystemException {

		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));

	}



	/**
	 * Executes Querys of the class with new arguments.
	 *
	 * @param strMethod New method name
	 *
	 * @param vArgumentsParam New arguments
	 *
	 * @param 	nBrowseMode result set type, e.g. ResultSet.TYPE_FORWARD_ONLY
	 *
	 * @return Indicates whether execution was succesfully.
	 *
	 * @exception	GcqsQuerySystemException
	 */

	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode)	throws GcqsQuerySystemException {

		try {

			//Update current status
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();

		}catch (GcqsQuerySystemException ex) {

					throw ex;

		}catch (SQLException ex) {

					throw new GcqsQuerySystemException(-1L, ex.toString());
		}

	}



	/**
	 * Gets the results of running the querys
	 *
	 * @return	All query pages Vector
	 */

	public Vector getResults(){

		return vResultSet;

	}



	/**
	 * Closes connections and querys
	 *
	 * @exception	SQLException
	 */

	public void closeStatements () throws SQLException{

		strError = new String();

		boolean bError = false;

		//Closes execution objects
		try{
			// Closing the statement also closes the ResultSet already handed out.
			if(ps != null)ps.close();
		}catch(SQLException sqlex){
			strError += "Msg="+sqlex.getMessage() + ", Error code="+sqlex.getErrorCode()+ ", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		// Cleared even if close failed; the connection is released anyway and any failure surfaces
		// as one SQLException.
		ps = null;

		//Closes connections
		if(bError || !closeConnections()) throw new SQLException(strError);


		return;

	}



	/**
	 * Creates the statements involved
	 *
	 * @param 	nBrowseMode result set type, e.g. ResultSet.TYPE_FORWARD_ONLY
	 *
	 * @exception	SQLException
	 *
	 * @exception	GcqsQuerySystemException
	 */

	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException{

		// Exactly one argument block, one per query, is accepted; otherwise code 6.
		if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		//Starts the connections needed
		if(!openConnections()) throw new SQLException(strError);

		// The outer join keeps history rows whose responsible user has no match, with RESPONSABLE
		// null. Rows come in ID_HIST_ESTADO order.
		String s = "SELECT   CENMAN_RP_HIST_ESTADOS.FEC_ESTADO_TS " +
						   ",   (CENBDT_TRASLATE_VIEWID('M1F', 'DES', CENMAN_RP_HIST_ESTADOS.COD_ESTADO, 'LAN_i18N')) AS ESTADO " +
						   ",   CENBDT_V_USUARIOS.DESCRIPCION AS RESPONSABLE " +
						   "  FROM   CENMAN_RP_HIST_ESTADOS " +
						   ",   CENBDT_V_USUARIOS " +
						   "  WHERE    ( CENMAN_RP_HIST_ESTADOS.ID_REVISION=? ) " +
						   "AND    ( CENMAN_RP_HIST_ESTADOS.COD_RESPONSABLE = CENBDT_V_USUARIOS.CODIGO ( + ) ) " +
						   "  ORDER BY CENMAN_RP_HIST_ESTADOS.ID_HIST_ESTADO" ;

		// The language goes into the SQL text itself rather than being bound, so this must run
		// before prepareStatement. 'LAN_i18N' becomes, for example, 'ES'.
		s = replaceLanguage(s,"LAN_i18N", strLanguageUser);

		ps = conndbcenman.prepareStatement(s, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps.setMaxRows(0);


	}

	/* Replaces every occurrence of aOldPattern in aInput with aNewPattern */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // An empty pattern would match at every index without advancing startIdx, so the input is
        // returned unchanged.
        if (aOldPattern.equals(""))
        {
            return aInput;

        }

        StringBuffer result = new StringBuffer();

        int startIdx = 0;

        int idxOld = 0;

        // Matches are taken left to right without overlap, and inserted text is not rescanned:
        // replacing "aa" with "b" in "aaa" gives "ba".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
            result.append(aInput.substring(startIdx, idxOld));

            result.append(aNewPattern);

            // Resumes after the match, so a replacement that contains the pattern cannot cause an
            // endless loop.
            startIdx = idxOld + aOldPattern.length();

        }

        result.append(aInput.substring(startIdx));

        return result.toString();
    }



	/**
	 * Opens connections needed
	 *
	 * @return	Indicates whether open connections have been successful
	 */

	private boolean openConnections (){

		boolean bOk = true;

		strError = new String();

		if(!bSetConnection){

			try{
				// Reuses a connection already held rather than taking another.
				if(conndbcenman == null){
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_HISTORIC_REVISION");

				}

			}catch(Exception excp){
				strError += "Msg="+excp.getMessage() +"\r\n";
				bOk = false;
			}

		}

		return bOk;
	}



	/**
	 * Closes connections opened
	 *
	 * @return	Indicates whether closings connections have been successful
	 */

	private boolean closeConnections (){

		boolean bOk = true;

		strError = new String();

		if(!bSetConnection){

			try{

				if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_RP_HISTORIC_REVISION", conndbcenman);

			}catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}

			// Cleared even if the pool refused it, so the next open requests a fresh connection.
			conndbcenman = null;
		}

		return bOk;
	}



	/**
	 * Binds the query argument and runs the query
	 *
	 * @return	boolean indicates whether execution of query has been successful
	 *
	 * @exception	GcqsQuerySystemException
	 */

	private boolean executeQuerys () throws GcqsQuerySystemException{

		try {

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			Vector vResultSetQuery = null;

			if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			// Parsed as a double and truncated: "15" and "15.6" both bind 15. Non-numeric or
			// non-String input fails with code -2.
			ps.setLong(1, ((new Double((String)vQueryArgument.get(0))).longValue()));

			vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0,"CENMAN_RP_HISTORIC_REVISION_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);

			// Set only after the query has run, so a failure keeps the previous results.
			vResultSet = vResultSetAux;

			return true;


		}catch (SQLException sqlex){

			throw new GcqsQuerySystemException(-1L,sqlex.toString());

		}catch (GcqsQuerySystemException ex){

			throw ex;

		}catch (Exception ex){

			throw new GcqsQuerySystemException(-2L,ex.toString());

		}

	}

}
