/*
 * Lists price regularizations for one supply unit and one frame concept whose date range touches a
 * given period, and exposes the open result set by name. Each row carries payment-regularization
 * totals and the highest regularized price. Arguments arrive through init or through the
 * execute(String, Vector…) overloads as a single block of eight strings. Execute prepares the
 * statement on a pooled dbcencom connection or on one supplied through setConnection, runs it and
 * stores the result in vResultSet. That result set stays open until closeStatements closes the
 * statement and returns any pooled connection.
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

/**
 *      Methods:
 *              execute( )
 *                      Method normal
 *              execute( int )
 *                      Method with a given result set type
 *
 *              closeStatements()
 *                      Close statements
 *
 *      getResultSet:
 *              returns parameter query name resultSet 
 *      getResults:
 *              returns a vector whith method execution all records resultSets
 *
 *      execute (  ) 
 *              to execute method
 *      execute ( int nBrowseModeParam )
 *              To execute Querys
 *              para al ejecucion de querys.
 *                       BrowseMode = 1003 serialReadOnly (Default Mode)
 */

public class    CENCMB_BUS_PAY_COMP_REG_PRICE_LIST 
        implements IExecutorMethod {


    //Method and exceptions context
    private String strError = null;
    private String strMethodName = null;

    //Method arguments and resultsets
    private Vector vArguments = null;                       //must be a vector of Vectors
    /**
     * Holds one [query name, ResultSet] pair, set only after a successful executeQuerys; it is
     * null before the first run.
     */
    private Vector vResultSet = null;               //must be a vector of Vectors
		 
    private PreparedStatement psRegul = null ;		 
	private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;	
    /**
     * Once true, openConnections and closeConnections bypass the pool and the caller owns the
     * connection; nothing here resets it.
     */
    private boolean bSetConnection = false;
        
    /**
     * Only keeps the method name and argument block; the user, profile and locale values are
     * dropped.
     */
    public void init ( String strMethod , 
            Vector vArgumentValues , 
            long lUserId , String strUserName , 
            long lProfileId , String strLanguage , String strCountry )
    {
			
			strMethodName = strMethod ;
                    vArguments = vArgumentValues;
        return;
    }
    
   /**
*    No requiere init
*       para setConnection, debe tenerse mucho cuidado con las transacciones.
*       Para transacciones con mas de una transaccion de base de datos...
*       Debe tenerse en Cuenta que este metodo cambia la conexion
*       a la ultima Conexion setteada
*       Para transacciones de base de datos. La conexion debe
*       - ser setteada .
*       - crear los querys running con la conexion setteada
*       - ejecutar lo querys
*       - volver a setear la conexion para recuperar resultsets
    */

    public void setConnection (  Connection conn )
    {
		// A null argument is ignored; otherwise any pooled connection is freed before the supplied
		// one replaces it.
		if ( conn != null  )
        {
            //give back any connection taken from the pool
            closeConnections();
                    conndbcencom = conn ;
			bSetConnection = true ;
        }    
        return;
    }
    
    public Vector getMaxNumberOfRecords ( ) 
    {
		   // One entry for the single query, set to zero.
		   Vector vMaxNumberOfRecords = new Vector ( 1 ) ;
		   vMaxNumberOfRecords.add ( 0, new Integer ( 0 ) );
                   return vMaxNumberOfRecords ;
    }
    
    public ResultSet getResultSet ( String strQueryName ) throws  NameNotFoundException
    {
        // Only this name is known; its ResultSet sits at index 1 of the first pair, and any other
        // name fails with code 13.
        if ( strQueryName.equals ( "CENCMB_GET_PAY_COMP_REG_PRICE_LIST_QUERY" ) )
            return ( (ResultSet) ( (Vector) vResultSet.get ( 0 ) ).get ( 1 ) );
        throw new NameNotFoundException ( 
                13L , strQueryName );
    }

	public boolean execute (  ) throws GcqsQuerySystemException
	{
		// 1003 becomes the result set type given to prepareStatement.
		return ( execute ( 1003 /*serialReadOnly*/ ) );	
	}

    public boolean execute ( int nBrowseMode ) throws GcqsQuerySystemException
    {
        try 
        {
            prepare ( nBrowseMode );
            return ( executeQuerys() );
        }
        catch ( GcqsQuerySystemException ex )
        {
            throw ( ex );
        }
        catch ( SQLException ex ) 
        {
            throw ( new GcqsQuerySystemException ( -1 , ex.toString() ) );
        }
    }
	
	public boolean execute ( String strMethod , Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return  execute (	strMethod , 
												vArgumentsParam ,
												1003 /*browseMode*/ );
	}   

    /**
     * Closing first releases a pooled connection, so prepare takes a fresh one for the new
     * arguments; close failures surface as code -1.
     */
    public boolean execute ( String strMethod , Vector vArgumentsParam , int nBrowseMode ) throws GcqsQuerySystemException
    {
        try 
        {
        		//close statements
            closeStatements();
            
        		//set self properties
				strMethodName = strMethod ;
				vArguments = vArgumentsParam ;

        		//prepare statements
        		prepare ( nBrowseMode );
				 	
                        //execute querys
		          return ( executeQuerys() );
        }
        catch ( GcqsQuerySystemException ex )
        {
            throw ( ex );
        }
        catch ( SQLException ex ) 
        {
            throw ( new GcqsQuerySystemException ( -1 , ex.toString() ) );
        }
    }
    
    public Vector getResults()
    {       
		return vResultSet;
    }     
    
    
    public void closeStatements() throws SQLException
    {
        // strError is rebuilt here. If the statement close fails, the && skips closeConnections
        // and the exception carries that error; otherwise a pool release failure supplies the
        // message.
        strError = new String();
        boolean bError = false;
        try 
        {
			if ( psRegul != null )
				psRegul.close();
        }
        catch ( SQLException sqlex )
        {
            strError += "Msg="                  + sqlex.getMessage() + 
                        ", Error code="         + sqlex.getErrorCode() + 
                        ", State="              + sqlex.getSQLState() + 
                        "\r\n";
            bError = true;
        }
        psRegul = null;
        
        //to close connections
        if ( ! bError && (  closeConnections() ) )
        {
			return;
        }
		throw ( new SQLException ( strError ) );
    }
     
    /** private methods */

    private void prepare ( int nBrowseMode ) throws SQLException , GcqsQuerySystemException 
    {
		// Exactly one argument block is expected for the one statement; this is checked before any
		// connection is opened, and a mismatch raises code 6.
		int nQuerys = 1;
        
        //verify values set
        if ( vArguments.size() != nQuerys )
        {
            throw new GcqsQuerySystemException ( 
                    6L , 
                    "Arguments blocks and number queries do not match" );
        }
        // On failure strError holds the pool exception text.
        if ( ! openConnections() )
            throw new SQLException ( strError );

        //crear statements
        psRegul = conndbcencom.prepareStatement ( 
			"SELECT " + 
			"   CENCMB_COMPRPAGO_REGUL.N_COMPRPAGO_REGUL , " + 
			"   CENCMB_COMPRPAGO_REGUL.N_UNIDAD_SUMIN , " + 
			"   CENCMB_COMPRPAGO_REGUL.N_CONCEPTOS_MARCO , " + 
			"   CENCMB_COMPRPAGO_REGUL.COD_REGUL_PRECIOS , " + 
			"   CENCMB_COMPRPAGO_REGUL.FEC_DESDE , " + 
			"   CENCMB_COMPRPAGO_REGUL.FEC_HASTA , " + 
			"   CENCMB_COMPRPAGO_REGUL.FEC_ALTA , " + 
			"   CENCMB_COMPRPAGO_REGUL.N_PETICIONES_COMB , " + 
			"   CENCMB_COMPRPAGO_REGUL.OPTIMIST_LOCK , " + 
            "   SUM ( DECODE ( CENCMB_COMPR_PAGO.FEC_REGUL , NULL , -1 , 1 ) ) AS REGULARIZED , " +
            "   MAX ( CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS ) AS N_GRUPO_DESVIOS , " +
            "   MAX ( CENCMB_COMPRPAGO_REGUL_DET.VALOR_PRECIO_REG ) AS VALOR_PRECIO_REG " +
			" FROM " + 
            "   CENCMB_COMPRPAGO_REGUL_DET , " +
			"   CENCMB_COMPRPAGO_REGUL , " + 
			"   CENCMB_COMPR_PAGO " +
			" WHERE " + 
			"   CENCMB_COMPRPAGO_REGUL.N_UNIDAD_SUMIN = ? AND " + 
			"   CENCMB_COMPRPAGO_REGUL.N_CONCEPTOS_MARCO = ? AND " +  										
			"    ( " +
			"    CENCMB_COMPRPAGO_REGUL.FEC_DESDE BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
			"    OR " +
			"    CENCMB_COMPRPAGO_REGUL.FEC_HASTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
			"    OR " +
            "     ( " + 
            "     CENCMB_COMPRPAGO_REGUL.FEC_DESDE < TO_DATE ( ? , 'YYYY-MM-DD' ) " +
            "     AND " + 
			"     CENCMB_COMPRPAGO_REGUL.FEC_HASTA > TO_DATE ( ? , 'YYYY-MM-DD' ) " +
			"     ) " +
			"    ) " +
			"   AND " + 
			"   CENCMB_COMPR_PAGO.N_COMPRPAGO_REGUL ( + ) = CENCMB_COMPRPAGO_REGUL.N_COMPRPAGO_REGUL " +  		
			"   AND " + 
			"   CENCMB_COMPRPAGO_REGUL_DET.N_COMPRPAGO_REGUL ( + ) = CENCMB_COMPRPAGO_REGUL.N_COMPRPAGO_REGUL " +
			" GROUP BY " +  		
			"   CENCMB_COMPRPAGO_REGUL.N_COMPRPAGO_REGUL , " + 
			"   CENCMB_COMPRPAGO_REGUL.N_UNIDAD_SUMIN , " + 
			"   CENCMB_COMPRPAGO_REGUL.N_CONCEPTOS_MARCO , " + 
			"   CENCMB_COMPRPAGO_REGUL.COD_REGUL_PRECIOS , " +
			"   CENCMB_COMPRPAGO_REGUL.FEC_DESDE , " + 
			"   CENCMB_COMPRPAGO_REGUL.FEC_HASTA , " +  		
			"   CENCMB_COMPRPAGO_REGUL.FEC_ALTA , " + 
			"   CENCMB_COMPRPAGO_REGUL.N_PETICIONES_COMB , " + 
			"   CENCMB_COMPRPAGO_REGUL.OPTIMIST_LOCK " ,  
			nBrowseMode ,
            ResultSet.CONCUR_READ_ONLY );
        // Zero clears the row limit. A row matches when FEC_DESDE falls in the first date pair,
        // when FEC_HASTA falls in the second, or when the record starts before the seventh value
        // and ends after the eighth. Payments and detail lines are both outer-joined, so each
        // payment's +1 (FEC_REGUL set) or -1 (not set) in REGULARIZED is counted once per matching
        // detail line: two detail lines and one regularized payment give 2.
        psRegul.setMaxRows ( 0 ) ;  
        return ;
    }
    
    /**
     * Borrows a pooled connection only when none is held and none was supplied; exceptions become
     * a false return with strError set.
     */
    private boolean openConnections()
    {
        boolean bOk = true ;
        strError = new String();
        try
        {
        	if ( ! bSetConnection )
			{
	            if ( conndbcencom == null )
                            conndbcencom = refPool.getConnection ( 
						"dbcencom" , 
						"CENCMB_BUS_PAY_COMP_REG_PRICE_LIST" );
			}
        }
        catch ( Exception excp )
        {
            strError += "Msg=" + excp.getMessage () + "\r\n";    
            bOk = false ;
        }
        return ( bOk ) ;
    }
    
        
    /**
     * Returns the pooled connection and clears the reference even when the release fails; a
     * supplied connection is left open.
     */
    private boolean closeConnections()
        {
        boolean bOk = true ;
        strError = new String();
        if ( ! bSetConnection )
        {
            try
            {
	            if ( conndbcencom != null )
	            refPool.freeConnection ( 
							"dbcencom" , 
							"CENCMB_BUS_PAY_COMP_REG_PRICE_LIST" , 
							conndbcencom );
            }
            catch ( Exception excp )
            {
                strError += "Msg=" + excp.getMessage () + "\r\n";    
                bOk = false ;
            }
            conndbcencom = null;
        }
        return ( bOk ) ;
    }
    
    
    private boolean executeQuerys () throws GcqsQuerySystemException
    {
        try
        {
            
            // Built locally and published only after the query runs, so a failure keeps the
            // earlier results.
            Vector vResultSetAux = new Vector ( 1 ) ;
            //Obtain query arguments
            Vector vQueryArgument = (Vector) vArguments.get ( 0 ) ;
            // The eight values bind in order: two numeric ids, then six dates as YYYY-MM-DD
            // strings for the three range tests.
            if ( vQueryArgument.size() != 8 )
	    	    {
				throw new GcqsQuerySystemException ( 
                                        1L , 
                                        "Invalid number of arguments" ) ;					
	    	    }
            //set query arguments
           psRegul.setLong ( 1, ( new Double((String) vQueryArgument.get ( 0 ) ) ).longValue()  ) ;
           // Both ids, here and in the line above, pass through Double and then long, so "7.0"
           // binds 7 and "7.9" truncates to 7; non-numeric text leads to code -2 below.
           psRegul.setLong ( 2, ( new Double((String) vQueryArgument.get ( 1 ) ) ).longValue()  ) ;
           // Dates are bound as text and parsed by TO_DATE in the query, so a malformed date fails
           // at executeQuery and surfaces as code -1.
           psRegul.setString ( 3 , ((String) vQueryArgument.get ( 2 ) ) )  ;
           psRegul.setString ( 4 , ((String) vQueryArgument.get ( 3 ) ) )  ;
           psRegul.setString ( 5 , ((String) vQueryArgument.get ( 4 ) ) )  ;
           psRegul.setString ( 6 , ((String) vQueryArgument.get ( 5 ) ) )  ;
           psRegul.setString ( 7 , ((String) vQueryArgument.get ( 6 ) ) )  ;
           psRegul.setString ( 8 , ((String) vQueryArgument.get ( 7 ) ) )  ;
           //execute query and build resultset structure
           Vector vResultSetQuery = new Vector ( 2 ) ;
           vResultSetQuery.add ( 0 , "CENCMB_GET_PAY_COMP_REG_PRICE_LIST_QUERY" ) ;
           vResultSetQuery.add ( 1 , psRegul.executeQuery() ) ;
           vResultSetAux.add ( 0 , vResultSetQuery ) ;

           //set global resultset structure
           vResultSet = vResultSetAux ;			

        }
        catch ( SQLException sqlex )
        {
          throw ( new GcqsQuerySystemException ( -1 , sqlex.toString () ) );
                    }
        catch ( GcqsQuerySystemException ex )
        {
          throw ( ex );
        }
        catch ( Exception ex )
        {
          // Parse or cast errors in the arguments come out as code -2.
          throw ( new GcqsQuerySystemException ( -2 , ex.toString () ) );
        }
    return true;
  }
}
