/*
 * Looks up the ID_ELEM_ARBOL stored in CENBDT_ARBOL_VIRTUAL_ELEM for a given tree id and element
 * id, through the generic executor interface. The caller sets the method name and one argument
 * block, either through init or through the three-argument execute. execute then calls prepare,
 * which validates the block count, gets a connection and prepares a two-parameter statement, and
 * then executeQuerys, which parses and binds both values and stores the result set under the query
 * name. The connection comes either from the pool, borrowed lazily and freed by closeStatements,
 * or from setConnection, in which case the caller keeps ownership.
 */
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

public class CENBDT_GET_IDELEMARBOL_FROM_ARBOL_VIRTUAL_ELEM implements IExecutorMethod
{
    /**
     * Reset by each connection helper. On failure it carries the collected messages into the
     * thrown SQLException.
     */
    private String strError=null;
    private String strMethodName=null;
    /**
     * Exactly one block is expected. It must be a Vector of two numeric strings: the tree id, then
     * the element id.
     */
    private Vector vArguments=null;
    /**
     * After a successful execute it holds a single [query name, ResultSet] pair.
     */
    private Vector vResultSet=null;
	/**
	 * When true, the connection belongs to the caller. openConnections and closeConnections then
	 * return immediately without using the pool.
	 */
	private boolean bSetConnection=false;

	private PreparedStatement ps0=null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi=null;
	



    public void init(String strMethod, Vector vArgumentValues,long lUserId, String strUserName,long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName=strMethod;
        vArguments=vArgumentValues;

    }




    public void setConnection(Connection conn)
    {
        if(conn!=null)
        {
           // Release any pooled connection before adopting the given one
            closeConnections();
            conndbcenbdi=conn;
            bSetConnection=true;
        }
    }



    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = null;
        vMaxNumberOfRecords= new Vector(1);
        // The single query gets the value 0.
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }



    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if(strQueryName.equals("CENBDT_GET_IDELEMARBOL_FROM_ARBOL_VIRTUAL_ELEM"))
        {
            // Element 1 of the only stored pair is the ResultSet. The name must match exactly,
            // including case, or code 13 is thrown.
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else
        {
            throw new NameNotFoundException(13L,strQueryName);
        }

    }




    public boolean execute()  throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    public boolean execute( int nBrowseMode)  throws GcqsQuerySystemException
    {
        try
        {
            // No statement is closed first here, so the connection already held is reused.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }

    } // end public boolean execute




    public boolean execute(String strMethod, Vector vArgumentsParam)  throws GcqsQuerySystemException
    {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    } //end public boolean execute(String strMethod, Vector vArgumentsParam)



    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)  throws GcqsQuerySystemException
    {

        try
        {
            // Closing first releases the old statement and any pooled connection. prepare then
            // borrows a connection again.
            closeStatements();
            strMethodName=strMethod;
            vArguments=vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }

    } // end public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)




    public Vector getResults()
    {
        return vResultSet;
    }



    /**
     * The statement is closed first. When that fails, the short-circuit leaves a pooled connection
     * held and throws the statement error; otherwise closeConnections decides the outcome.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try {
                        if (ps0 != null)  ps0.close();
                } catch (SQLException sqlex) {
                        strError += "Msg=" + sqlex.getMessage() + ", Error code=" +  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                        bError = true;
                }
                ps0=null;

            //     We try to close mandatory connections ( connections that method needs to execute).

                if (bError || !closeConnections() )
                        throw new SQLException (strError);

    } // end public void closeStatements() throws SQLException




    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {

    	// The query count is one, so any other number of blocks fails with code 6 before a
    	// connection is touched.
    	if(vArguments.size()!=1) 
    		throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		
		if (!openConnections()) 
			throw new SQLException (strError);

	     // nBrowseMode is used as the result set type, read-only. The first placeholder filters
	     // ID_ARBOL and the second filters ID_ELEMENTO; the id comes back as column ID_VIRTUAL.
	     ps0=conndbcenbdi.prepareStatement("select CENBDT_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL as ID_VIRTUAL "
		 +"from CENBDT_ARBOL_VIRTUAL_ELEM   \t "
		 +"where CENBDT_ARBOL_VIRTUAL_ELEM.ID_ARBOL =?   \t "
		 +"and CENBDT_ARBOL_VIRTUAL_ELEM.ID_ELEMENTO =?"
		 ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	     // Zero means JDBC applies no limit on rows.
	     ps0.setMaxRows(0);

	 } // end private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	 




    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String ();

        // A caller-supplied connection is neither checked nor replaced.
        if(bSetConnection) 
		{
			return true;
		}

		try{
			// Lazy borrowing keeps one pooled connection across repeated prepare calls until it is
			// freed.
			if ( conndbcenbdi == null)
				conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_GET_IDELEMARBOL_FROM_ARBOL_VIRTUAL_ELEM");
		}
		catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n";bOk = false; }

        return bOk;

    }  // end private boolean openConnections()




    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String ();
		
        // A supplied connection stays with its caller and is not freed.
        if(bSetConnection) return true;
		try{
			if ( conndbcenbdi!=null)
				refPool.freeConnection("dbcenbdi","CENBDT_GET_IDELEMARBOL_FROM_ARBOL_VIRTUAL_ELEM",conndbcenbdi);
		}
		catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n";bOk = false; }
		// The field is set to null even after a failed free, so the next call borrows afresh.
		conndbcenbdi = null;
        return bOk;

    }  // end private boolean closeConnections()



    private boolean executeQuerys() throws  GcqsQuerySystemException
    {
         boolean bOK=false;
        try
        {
            Vector vResultSetAux=new Vector(1);
            Vector vQueryArgument=(Vector)vArguments.get(0);


            // Two placeholders need exactly two values; any other count fails with code 1.
            if(vQueryArgument.size()!=2) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			Double doubleNumericValueGlobal = null;
			// Each value is a String parsed as a double and truncated toward zero, so "42", "42.0"
			// and "42.9" all bind 42. A non-numeric string throws NumberFormatException, reported
			// as code -2.
			doubleNumericValueGlobal = new Double((String)vQueryArgument.get(0));
			ps0.setLong(1,doubleNumericValueGlobal.longValue());
			doubleNumericValueGlobal = new Double((String)vQueryArgument.get(1));
			// The second value binds the element id to the second placeholder.
			ps0.setLong(2,doubleNumericValueGlobal.longValue());

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDT_GET_IDELEMARBOL_FROM_ARBOL_VIRTUAL_ELEM");
            // The ResultSet is left open for the caller and closes when ps0 is closed.
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);



            vResultSet=vResultSetAux;

            bOK=true;

        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            // Parse and cast failures end up here with code -2.
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }


        return bOK;
    } // end private boolean executeQuerys() throws GcqsQuerySystemException

} // end  class
