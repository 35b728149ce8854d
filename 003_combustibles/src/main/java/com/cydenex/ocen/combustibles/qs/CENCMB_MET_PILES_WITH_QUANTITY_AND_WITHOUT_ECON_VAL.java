/*
 * Finds stock rows in CENCMB_EXISTENCIAS recorded on the last day of the month before a given date
 * whose final quantity is nonzero while the average-price value is zero or null. init stores the
 * argument blocks and language, then execute runs prepare to get a connection and build the
 * statement, and executeQuerys to bind the date and run it. The result is kept as a vector of one
 * name and ResultSet pair, read back through getResults or getResultSet. closeStatements closes
 * the statement and hands a pooled connection back, unless the caller supplied the connection
 * through setConnection.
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

public class CENCMB_MET_PILES_WITH_QUANTITY_AND_WITHOUT_ECON_VAL implements IExecutorMethod {

    private String strError			= null;
    private String strMethodName		= null;
    private Vector vArguments		= null;
    private Vector vResultSet		= null;
    private boolean bSetConnection		= false;

    private String strLanguageUser				= null;


    private PreparedStatement ps0		= null;

    private Pool refPool 			= null;
    private Connection conndbcencom 		= null;


    public CENCMB_MET_PILES_WITH_QUANTITY_AND_WITHOUT_ECON_VAL()
    {
        refPool 		= Pool.getInstance();
        conndbcencom 	= null;
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId,
              String strUserName, long lProfileId, String strLanguage, String strCountry) {

        strMethodName		= strMethod;
        strLanguageUser			= strLanguage.toUpperCase();

        vArguments				= vArgumentValues;

    }

    /**
     * The previous connection is released before bSetConnection is set, so one taken from the pool
     * is returned; after that, openConnections and closeConnections skip the pool and the caller
     * keeps ownership of conn. A null conn changes nothing.
     */
    public void setConnection(Connection conn) {
        if(conn!=null) {
            closeConnections();
            conndbcencom			= conn;

            bSetConnection	= true;
        }
    }

    /**
     * A single zero matches setMaxRows(0) in prepare, which in JDBC means no row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Element 0 holds the only query pair, and index 1 of that pair is the ResultSet; any
        // other name throws code 13.
        if(strQueryName.equals("CENCMB_QRY_PILES_WITH_QUANTITY_AND_WITHOUT_ECON_VAL")) return (java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
      try {
        prepare(nBrowseMode);
        return executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
        throw ex;
      }
      catch (SQLException ex) {
        throw new GcqsQuerySystemException(-1L, ex.toString());
      }
    }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }


    /**
     * Closing first also releases a pooled connection, so prepare fetches a fresh one for the new
     * arguments.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
      try {
        closeStatements();
        strMethodName 	= strMethod;
        vArguments		= vArgumentsParam;
        prepare(nBrowseMode);
        return executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
        throw ex;
      }
      catch (SQLException ex) {
        throw new GcqsQuerySystemException(-1L, ex.toString());
      }
    }


    public Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements() throws SQLException {
        strError		= new String();
        boolean bError	= false;


        try {
            if(ps0!=null)		ps0.close();
        } catch(SQLException sqlex) {
            strError	+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps0	= null;


        // closeConnections is called only when the statement closed without error; otherwise
        // strError keeps the close message and is thrown.
        if(!bError && closeConnections()) return;
        throw new SQLException(strError);

    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        String sQueryToken0;

        // Exactly one argument block is expected because the method runs one query.
        if(vArguments.size()!=1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        if(!openConnections()) throw new SQLException(strError);

        // The date is truncated to its month start, moved back one month and taken to its last
        // day, so any date in March selects the last day of February. NVL treats null quantity and
        // value as zero.
        sQueryToken0	 = "SELECT" +
							 "   *" +
							 "   FROM" +
							 "   CENCMB_EXISTENCIAS" +
							 "   WHERE" +
							 "   FEC_REGISTRO = LAST_DAY(ADD_MONTHS(TRUNC(TO_DATE(? , 'YYYY-MM-DD'), 'MM'), -1))" +
							 "   AND NVL(CANT_EXIST_FIN_PER,0) <> 0" +
							 "   AND NVL(VAL_EXIST_PRECMED,0) = 0";
        // The query contains no LAN_i18N token, so this leaves the text unchanged.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
            
    }

    /**
     * Replaces every occurrence from left to right without rescanning inserted text; for example,
     * "T_LAN_i18N" with "LAN_i18N" and "ES" gives "T_ES".
     */
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
    // An empty pattern would match at startIdx forever without advancing, so the input is returned
    // as is.
    if ( aOldPattern.equals("") ){
        return aInput;
    }

    StringBuffer result = new StringBuffer();

    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        result.append( aInput.substring(startIdx, idxOld) );
        result.append( aNewPattern );

        startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring(startIdx) );
    return result.toString();
    }
    
    /**
     * A connection is taken from the "dbcencom" pool only when none is held and none was supplied;
     * failures are reported through strError rather than thrown.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError		= new String();

        if(!bSetConnection) {
            try {
                if(conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_PILES_WITH_QUANTITY_AND_WITHOUT_ECON_VAL");

            } catch(Exception excp) {
                strError	+= "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError		= new String();

        if(!bSetConnection) {
            try {
                if(conndbcencom != null)refPool.freeConnection("dbcencom", "CENCMB_MET_PILES_WITH_QUANTITY_AND_WITHOUT_ECON_VAL", conndbcencom);

            } catch(Exception excp) {
                strError	+= "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom 		= null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux		= new Vector(1);
            // The single block must itself hold one element, a date string in YYYY-MM-DD form
            // bound to the only placeholder.
            Vector vQueryArgument	= (Vector) vArguments.get(0);
            Vector vResultSetQuery;

            //Argumento 1 dbcencom
            
             if(vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

             ps0.setString(1, (String) vQueryArgument.get(0));

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_QRY_PILES_WITH_QUANTITY_AND_WITHOUT_ECON_VAL");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            

            // Previous results are replaced only after the query succeeds, so a failure leaves
            // them in place.
            vResultSet = vResultSetAux;
            return true;

        }
        catch (SQLException sqlex) {
          throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
          throw ex;
        }
        catch (Exception ex) {
          throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

}
