/*
 * Runs one parameterised query that reads HORA_COMIENZO from the daily gas contract rows whose
 * contract matches the contract behind a given fuel contract number and whose FEC_INI to FEC_FIN
 * range covers a given date. A caller either calls init and then execute(), or passes the method
 * name and arguments straight to execute. Both paths prepare the statement, bind the two arguments
 * and store the open ResultSet, which getResultSet and getResults then expose. The connection is
 * either injected through setConnection or borrowed from the "dbcencom" pool and returned in
 * closeStatements.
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

public class CENCMB_GET_HORA_CONT_DIA_GAS_METHOD implements IExecutorMethod 
{
	/**
	 * Collects error text from the open and close helpers, and each of them resets it on entry.
	 */
	private String          strError             = null;        
    private String          strMethodName        = null;
    private Vector          vArguments           = null;
    private Vector          vResultSet           = null;
	/**
	 * When true, the connection came from outside, so openConnections and closeConnections leave
	 * the pool alone.
	 */
	private boolean         bSetConnection       = false;
    private PreparedStatement preparedStatement    = null;
    private Pool            refPool              = Pool.getInstance();
    private Connection      conndbcencom             = null;
     
	public void init(
        String strMethod                 , 
        Vector vArgumentValues           ,
        long   lUserId                   ,
        String strUserName               ,
        long   lProfileId                ,
        String strLanguage               ,
        String strCountry                
    )
    {
        strMethodName = strMethod;
        vArguments    = vArgumentValues;
    }

	public void setConnection(Connection conn)
    {
        if ( conn != null ) 
        {
            // Before the flag is set, this returns any pooled connection already held. Once the
            // flag is set, later calls never free the injected one, and a null argument changes
            // nothing.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }    
    }

	public Vector getMaxNumberOfRecords() 
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        // A single 0, the same value prepare passes to setMaxRows, where JDBC reads zero as no row
        // limit.
        vMaxNumberOfRecords.add( 0, new Integer(0) );    
        return vMaxNumberOfRecords;
    }

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
    {
        // The ResultSet sits at index 1 of the first inner vector. Before a successful execute,
        // vResultSet is null and this fails. Any other name gets code 13.
        if ( strQueryName.equals("CENCMB_GET_HORA_CONT_DIA_GAS_QUERY" ) ) return (ResultSet)(((Vector)(vResultSet.get(0))).get(1));
        throw new NameNotFoundException(13,strQueryName);
    }

	public boolean execute() throws GcqsQuerySystemException 
    {
        return execute( ResultSet.TYPE_FORWARD_ONLY );
    }
    
    public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException 
    {
        try
        {
            // This closes only the old statement and keeps the connection, unlike the
            // argument-taking execute, which also releases a pooled connection.
            if ( preparedStatement != null ) { preparedStatement.close(); preparedStatement = null; }
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }        
        catch ( SQLException ex )
        {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

	public boolean execute(
        String strMethod   , 
        Vector vArgumentsParam
    ) throws GcqsQuerySystemException 
    {
        return execute( strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

	public boolean execute(
        String strMethod         , 
        Vector vArgumentsParam   ,
        int    nBrowseMode
    ) throws GcqsQuerySystemException 
    {
        try
        {
            // This also frees a pooled connection, so prepare borrows a new one.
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
        catch ( SQLException ex )
        {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

	public Vector getResults() 
    {
         return vResultSet;
    }

	public void closeStatements() throws SQLException 
    {    
        strError = new String();
        boolean bError = false;
        try
        {
            if ( preparedStatement != null ) preparedStatement.close();
        } 
        catch (SQLException sqlex) 
        {
            strError  += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError    =  true;
        }
        preparedStatement = null;              
        // If the statement close failed, the short-circuit skips releasing the connection and
        // keeps that message. Otherwise a failed pool release supplies the message.
        if ( !bError &&  closeConnections() ) return;
        throw new SQLException(strError);
    }

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
    { 
        // There must be exactly one argument block, matching the single query.
        if ( vArguments.size() != 1 ) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        if ( !openConnections() )     throw new SQLException(strError);                    

        // The first placeholder is the fuel contract number and the second is date text in
        // YYYY-MM-DD form. nBrowseMode sets the scroll type.
        preparedStatement = conndbcencom.prepareStatement( 
			 "SELECT   HORA_COMIENZO   FROM   CENCMB_CONT_DIA_GAS CONT_DIA   WHERE   CONT_DIA.N_CONTRATOS = (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS_COMB = ? )   AND   TO_DATE(? , 'YYYY-MM-DD') BETWEEN CONT_DIA.FEC_INI AND CONT_DIA.FEC_FIN",
              nBrowseMode         ,
			  ResultSet.CONCUR_READ_ONLY
		);    
        preparedStatement.setMaxRows(0);
    }

	private boolean openConnections() 
    {
        boolean       bOk                   = true;
        strError = new String();
        
        if ( !bSetConnection )
        try
        {
            // It borrows only when none is held, so repeated execute() calls reuse one pooled
            // connection.
            if ( conndbcencom == null ) conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_HORA_CONT_DIA_GAS_METHOD");
        }
        catch (Exception  excp) 
        {
            strError  += "Msg=" + excp.getMessage() + "\r\n";
            bOk    = false;
        }
        return bOk;
    }

	private boolean closeConnections() 
    {
        boolean       bOk                   = true;
        strError = new String();
        
        if ( !bSetConnection )
        {
            try
            {
                if ( conndbcencom  != null )  refPool.freeConnection("dbcencom","CENCMB_GET_HORA_CONT_DIA_GAS_METHOD",conndbcencom);
            }
            catch (Exception  excp) 
            {
                strError  += "Msg=" + excp.getMessage() + "\r\n";
                bOk    = false;
            }
            // This is cleared even when the release throws.
            conndbcencom = null;
        }
        return bOk;
    }

	private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
		    Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)(vArguments.get(0));

			// The block must hold exactly two values: the contract number, then the date.
			if ( vQueryArgument.size() != 2 ) throw new GcqsQuerySystemException(1,"Invalid number of arguments");


            /* - Establecer parametros de consulta */

					// Establecer parametro (clave primaria)
				
			preparedStatement.setLong(1, Double.valueOf((String) vQueryArgument.get(0)).longValue() );
						
					// Establecer parametro (fecha)
				
			preparedStatement.setString(2, (String)vQueryArgument.get(1) );

            /* - Ejecutar query */
            
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add( 0, "CENCMB_GET_HORA_CONT_DIA_GAS_QUERY" );    
            // The ResultSet stays open for the caller, tied to the statement that the next execute
            // or closeStatements closes.
            vResultSetQuery.add( 1, preparedStatement.executeQuery() );    
            vResultSetAux.add( 0, vResultSetQuery );
		
            // The stored results are replaced only after the query succeeds.
            vResultSet = vResultSetAux;
			
			return true;
        }
	    catch (SQLException sqlex) 
	    {
		    // SQL failures map to code -1 and other unexpected exceptions to -2, while this
		    // system's own exceptions keep their codes.
		    throw new GcqsQuerySystemException(-1,sqlex.toString());
	    }
	    catch (GcqsQuerySystemException ex) 
	    {
		    throw ex;
	    }
	    catch (Exception ex) 
	    {
		    throw new GcqsQuerySystemException(-2,ex.toString());
	    }
    }
}
