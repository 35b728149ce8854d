package com.cydenex.ocen.bdi.bdinst.qs;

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
 * Runs one fixed decode query that returns CODE, DESCRIPTION and FILTER columns, with DESCRIPTION
 * translated into the requester's language. The ResultSet stays usable only until closeStatements
 * runs, because that closes the statement and gives back the pool connection.
 */
public class CENBDI_BDI_ADM_DECOD_MED_ORIGEN implements IExecutorMethod{

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;

    /**
     * True once a caller's connection is set. From then on this class never opens or frees a
     * connection, and the flag is never reset.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    /*************************************************************************/
    /*----------------------------QUERY VARIABLES----------------------------*/
    /*************************************************************************/

    private PreparedStatement statement = null;


    /*
        pool connection
    */
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;


    /*
    *	Public methods
    */

    /*	This method makes a 2 step initializacion:
        strMethod:		Using its value, the class executes one of it's multiple methods
        vArgumentValues:Arguments to the method
        lUserId			Requester userId
        strUserName		Requester user name
        lProfileId		profile id
        strLanguage		Requester language
        strCountry		Requester country */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName=strMethod;
		// strLanguage must not be null, because toUpperCase would throw. Upper-casing means "es"
		// reaches the query as 'ES'.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
		return;
	}

	/**
	 * A null connection is ignored. Any pool connection already held is given back first, so it is
	 * not lost when the field is overwritten.
	 */
	public void setConnection(Connection conn){
		if (conn!=null) {
			closeConnections();
            conndbcenbdi=conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords=new Vector(1);
		// Zero matches setMaxRows(0) in prepare, which JDBC reads as no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only the exact class name is accepted, and any other name raises code 13. Calling this
	 * before a successful execute fails, because vResultSet is still null.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDI_BDI_ADM_DECOD_MED_ORIGEN")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else
            throw new NameNotFoundException(13, strQueryName);
	}

    /*	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
        Prepares and executes the query of the class
        Scroll: 	<br>
        - 1003	- TYPE_FORWARD_ONLY <br>
        - 1004	- TYPE_SCROLL_INSENSITIVE <br>
        - 1005	- TYPE_SCROLL_SENSITIVE <br>
        Return
        True		- If performed correctly <br>
        Errors are thrown as GcqsQuerySystemException */

	 public boolean execute() throws GcqsQuerySystemException{
		int nBrowseMode=ResultSet.TYPE_FORWARD_ONLY;
		return execute(nBrowseMode);
	}

	/**
	 * Unlike the overload that takes a method name, this one does not close an earlier statement
	 * before preparing a new one.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		boolean bResult=true;
        try {
            prepare(nBrowseMode);
        	bResult=executeQuerys();	// The query is executed and the results are stored inside the class
		} catch(GcqsQuerySystemException ex){
			throw ex;
		} catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,ex.toString());
		}
		return bResult;
	}
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		int nBrowseMode=ResultSet.TYPE_FORWARD_ONLY;
		return execute(strMethod, vArgumentsParam, nBrowseMode);
	}

	/*	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
        Releases the previous statement, prepares the query again and executes it with the new method and arguments.
        Parameters: <br>
        - strMethod:	Text with name method <br>
        - vArgumentsParam: Vector with the arguments accepted by the query.
        Scroll: 	<br>
        - 1003	- TYPE_FORWARD_ONLY <br>
        - 1004	- TYPE_SCROLL_INSENSITIVE <br>
        - 1005	- TYPE_SCROLL_SENSITIVE <br>
        Return
        True		- If performed correctly <br>
        Errors are thrown as GcqsQuerySystemException */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		boolean bResult=true;
		try {
           //libero si hay resultset abierto
           closeStatements();
           strMethodName=strMethod;
           vArguments=vArgumentsParam;
           // closeStatements must run before this. Closing the old statement also closes its
           // ResultSet, and freeing the pool connection lets prepare take a fresh one.
           prepare(nBrowseMode);
		   bResult = executeQuerys();			// The query is executed and the results are stored inside the class
		} catch(GcqsQuerySystemException ex){
			throw ex;
		} catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,ex.toString());
		}
		return bResult;
	}
	/*	public Vector getResults()
        Description:	Returns a vector vectors with the following information:
        Value [i] [0] = String - Name of the query executed <br>
        Value [i] [1] = Object - ResultSet with the result */
	public Vector getResults(){
		return vResultSet;
	}

    /*	public void closeStatements() throws SQLException
        Release query objects and pool connections, except the external connection set through 'setConnection' */
	public void closeStatements() throws SQLException {
		strError=new String();
		boolean bError=false;

        try {
            if (statement!=null) statement.close();
        } catch (SQLException ex) {
            strError+="Msg="+ex.getMessage()+", Error code="+ ex.getErrorCode() +", State="+ex.getSQLState()+"\r\n";
            bError=true;
        }
        // Cleared even when close fails, so a failed close is not retried on the next call.
        statement=null;

		// Both releases are attempted before any failure is reported as one SQLException.
		if (bError || !closeConnections())
            throw new SQLException(strError);
	}


    /*
	*	Private methods
    */


	/*	 private void prepare (int nBrowseMode) throws SQLException,GcqsQuerySystemException
                 Opens the connection and prepares the statement
                 to be executed next. */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
		// Exactly one argument block is required, one per query in this class. A null vArguments
		// throws NullPointerException.
		if(vArguments.size()!=1){
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if(!openConnections()){
			throw new SQLException(strError);
		}

		/*SELECT CODE, DESCRIPTION, FILTER */
	   String query="SELECT\tCOD_TIPO_ORIGEN AS CODE ,   \tCENBDT_TRASLATE_TEXT (DES_TIPO_ORIGEN, 'LAN_i18N')AS DESCRIPTION ,\t   \t'' AS FILTER   FROM\tCENBDM_MEDIDAS_TIPO_ORIGEN   ORDER BY CODE";

       	// the language goes inside a SQL string literal, so its quotes are doubled
       	String strLanguageSql = strLanguageUser == null ? null : strLanguageUser.replace("'", "''");
       	// Quotes are doubled before substitution, so every LAN_i18N becomes a valid literal. For
       	// example, ES gives CENBDT_TRASLATE_TEXT (DES_TIPO_ORIGEN, 'ES') and O'K gives 'O''K'.
       	// Rows are sorted by CODE, not by the translated text.
       	query=replaceLanguage(query,"LAN_i18N",strLanguageSql);

		// nBrowseMode becomes the result set type, and concurrency is always read-only.
		statement=(PreparedStatement)conndbcenbdi.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		statement.setMaxRows(0);
	}


	/*	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
        Replaces every occurrence of aOldPattern in aInput with aNewPattern.
        Returns the resulting string */
	 public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern) {
	    // An empty pattern would match at the same index forever, so the input is returned
	    // unchanged instead.
	    if (aOldPattern.equals("")) {
	      return aInput;
	    }
	    StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	      result.append(aInput.substring(startIdx, idxOld));
	      result.append(aNewPattern);
	      // The search resumes after the inserted text, so a replacement that contains the pattern
	      // is not replaced again. For example, ("a X b X", "X", "ES") gives "a ES b ES". A null
	      // replacement is appended as the text "null".
	      startIdx = idxOld + aOldPattern.length();
	    }
	    result.append(aInput.substring(startIdx));
	    return result.toString();
	}

	/*	private boolean openConnections ()
        Opens the pool connection unless an external connection has been set
        Error Messages:
        strError = 'Msg=<exception message>\r\n' */

	 private boolean openConnections() {
		boolean bOk=true;
		strError=new String();

		if(!bSetConnection){
	// Abro connection al datasource "dbcenbdi"
			try {
				// An existing connection is reused, so repeated prepare calls hold at most one
				// pool connection.
				if(conndbcenbdi == null)
					conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_BDI_ADM_DECOD_MED_ORIGEN");
			} catch (Exception excp) {
				// The message is passed back through strError, and prepare throws it as an
				// SQLException.
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return bOk;
	}

	/*	private boolean closeConnections()
        Gives the pool connection back
        Error Messages:
     strError = 'Msg=<exception message>\r\n' */

	private boolean closeConnections()
		{
		boolean bOk=true;
		strError=new String();
		if(!bSetConnection){
			// Cierro connection al datasource "dbcenbdi"
			try {
				if (conndbcenbdi!=null)
            		refPool.freeConnection("dbcenbdi","CENBDI_BDI_ADM_DECOD_MED_ORIGEN",conndbcenbdi);
			} catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even when freeing fails, so the release is not attempted twice and the next
			// open takes a new connection.
			conndbcenbdi=null;
		}

		return bOk;
	}
	/*	private boolean executeQuerys() throws GcqsQuerySystemException
        Executes the prepared query and stores its result in the vector vResultSet
        Error Messages:
        1:		Invalid number of arguments */
	 private boolean executeQuerys() throws GcqsQuerySystemException{
		boolean bExecute=true;

        try {
            Vector vResultSetAux=new Vector(1);

		/* QUERY NUMBER 0 -----------------------------------------------------------*/
            Vector vQueryArgument=(Vector)vArguments.get(0);
            // The query has no bind parameters, so the single block must be empty, otherwise code
            // 1 is raised.
            if(vQueryArgument.size()!=0){
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            Vector vResultSetQuery=new Vector(2);		// vResultSetQuery: Vector with the name (valu [i] [0]) of the query and the result set (valu [i] [1])
            vResultSetQuery.add(0,"CENBDI_BDI_ADM_DECOD_MED_ORIGEN");
            vResultSetQuery.add(1,statement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
		    // Assigned only after executeQuery succeeds, so a failed run leaves vResultSet as it
		    // was.
		    vResultSet=vResultSetAux;

		} catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Any other failure, such as a block that is not a Vector, is reported with code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		return bExecute;
	}
}
