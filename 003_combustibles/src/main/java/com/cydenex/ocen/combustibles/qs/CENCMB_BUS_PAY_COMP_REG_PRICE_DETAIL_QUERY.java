/*
 * Runs two Oracle lookups for one price regularization record and exposes the open result sets by
 * name: a header row with payment-regularization totals, and its detail price lines. Callers pass
 * the arguments through init or through the execute(String, Vector…) overloads. They come as two
 * blocks, one per query, and each block holds a single numeric id string. Execute prepares both
 * statements on a connection, runs them and stores the results in vResultSet. The connection is
 * either borrowed from the pool under the name dbcencom or supplied through setConnection. Result
 * sets stay open until closeStatements closes the statements and returns any pooled connection.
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

public class    CENCMB_BUS_PAY_COMP_REG_PRICE_DETAIL_QUERY 
        implements IExecutorMethod {
        
    private String strError = null;
    private String strMethodName = null;
    /**
     * Index 0 feeds the header query and index 1 the detail query; prepare requires exactly two
     * blocks.
     */
    private Vector vArguments = null;		//must be a vector of Vectors
    /**
     * Assigned only by executeQuerys, as a Vector of two [query name, ResultSet] pairs in query
     * order; it stays null until the first successful run.
     */
    private Vector vResultSet = null;
    /**
     * Once true, openConnections and closeConnections leave conndbcencom alone, so the caller owns
     * that connection; nothing in this class sets it back to false.
     */
    private boolean bSetConnection = false;
		 
    private PreparedStatement psRegul = null ;
		 
    private PreparedStatement psRegulDet = null ;
			 	
	private Pool refPool = Pool.getInstance();
    /**
     * Either borrowed from the pool or supplied by the caller, depending on bSetConnection.
     */
    private Connection conndbcencom = null;	
        
    /**
     * Only stores the method name and argument blocks; the user, profile and locale parameters are
     * not kept, and nothing is prepared until execute runs.
     */
    public void init ( String strMethod , Vector vArgumentValues , long lUserId , String strUserName , 
            long lProfileId , String strLanguage , String strCountry )
    {
		strMethodName = strMethod ;
        vArguments = vArgumentValues;
        return;
    }
    
   /**
    *   No requiere init
	* 	para setConnection, debe tenerse mucho cuidado con las transacciones.
	* 	Para transacciones con mas de una transaccion de base de datos...
	*	Debe tenerse en Cuenta que este metodo cambia la conexion 
	*	a la ultima Conexion setteada
	* 	Para transacciones de base de datos. La conexion debe
	* 	- ser setteada .
	* 	- crear los querys running con la conexion setteada
	* 	- ejecutar lo querys
	*  	- volver a setear la conexion para recuperar resultsets
    */    
    public void setConnection (  Connection conn )
    {
        // A null connection is ignored, leaving the current pooled or supplied connection in
        // place.
        if ( conn != null  )
        {
            //give back any connection taken from the pool
            closeConnections();
            // Assigned after closeConnections so that a connection previously borrowed from the
            // pool is freed first rather than overwritten.
            conndbcencom = conn ;
			bSetConnection = true ;
        }    
        return;
    }
    
    public Vector getMaxNumberOfRecords ( ) 
    {
        // One entry per query, both zero.
        Vector vMaxNumberOfRecords = new Vector ( 2 ) ;
        vMaxNumberOfRecords.add ( 0 , new Integer ( 0 ) );
        vMaxNumberOfRecords.add ( 1 , new Integer ( 0 ) );
        return vMaxNumberOfRecords ;
    }
    
    public ResultSet getResultSet ( String strQueryName ) throws  NameNotFoundException
    {
        // Names map to fixed positions in vResultSet, the header pair at 0 and the detail pair at
        // 1, with the ResultSet at index 1 of each pair; any other name fails with code 13.
        if ( strQueryName.equals ( "CENCMB_GET_PAY_COMP_QUERY_REG_QUERY" ) )
            return ( (ResultSet) ( (Vector) vResultSet.get ( 0 ) ).get ( 1 ) );
        else if ( strQueryName.equals ( "CENCMB_GET_PAY_COMP_QUERY_REG_DET_QUERY" ) )
            return ( (ResultSet) ( (Vector) vResultSet.get ( 1 ) ).get ( 1 ) );
        throw new NameNotFoundException ( 13L , strQueryName );
    }

	public boolean execute (  ) throws GcqsQuerySystemException
	{
		// 1003 is passed on to prepareStatement as the result set type for both statements.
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
            // SQL failures from opening the connection or preparing the statements surface as code
            // -1 with the driver's text.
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
     * Replaces the current method name and arguments, so the earlier statements are closed first;
     * with a pooled connection that also returns it to the pool, and prepare then borrows a fresh
     * one.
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
        // Each statement is closed in its own try, so a failure on the first still lets the second
        // close; both references are nulled either way.
        strError = new String();
        boolean bError = false;
        try 
        {
			if ( psRegul != null )
				psRegul.close();
        }
        catch ( SQLException sqlex )
        {
            strError += "Msg=" 			+ sqlex.getMessage() + 
                        ", Error code=" + sqlex.getErrorCode() + 
                        ", State=" 		+ sqlex.getSQLState() + 
                        "\r\n";
	    	bError = true;
        }
        psRegul = null;
        
        try 
        {
			if ( psRegulDet != null )
				psRegulDet.close();
        }
        catch ( SQLException sqlex )
        {
            strError += "Msg=" 			+ sqlex.getMessage() + 
                        ", Error code=" + sqlex.getErrorCode() + 
                        ", State=" 		+ sqlex.getSQLState() + 
                        "\r\n";
	    	bError = true;
        }
        psRegulDet = null;
	        
        //to close connections
        if ( bError || ( ! closeConnections() )  )
        {
            // When a statement close failed, the || short-circuits and closeConnections is not
            // called, so the exception carries the statement errors; otherwise a pool release
            // failure supplies the message.
            throw ( new SQLException ( strError ) );
        }
        return;
    }
     
    /** private methods */

    private void prepare ( int nBrowseMode ) throws SQLException , GcqsQuerySystemException 
    {
        // The block count must match the two statements prepared below, and this check runs before
        // any connection is taken; a mismatch raises code 6.
        int nQuerys = 2 ;
        
        //verify values set
        if ( vArguments.size() != nQuerys )
        {
            throw new GcqsQuerySystemException ( 
                    6L , 
                    "Arguments blocks and number queries do not match" );
        }
        // On failure strError holds the pool exception message.
        if ( ! openConnections() )
            throw new SQLException ( strError );

        //crear statements
        psRegul = conndbcencom.prepareStatement ( 
                "SELECT" + 
				"   CENCMB_COMPRPAGO_REGUL.N_COMPRPAGO_REGUL ," +  
				"   CENCMB_COMPRPAGO_REGUL.N_UNIDAD_SUMIN ," +  		
				"   CENCMB_COMPRPAGO_REGUL.N_CONCEPTOS_MARCO ," +  		
				"   CENCMB_COMPRPAGO_REGUL.COD_REGUL_PRECIOS ," + 
				"   CENCMB_COMPRPAGO_REGUL.FEC_DESDE ," + 
				"   CENCMB_COMPRPAGO_REGUL.FEC_HASTA ," +
				"   CENCMB_COMPRPAGO_REGUL.FEC_ALTA ," + 		
				"   CENCMB_COMPRPAGO_REGUL.N_PETICIONES_COMB ," + 
				"   CENCMB_PETICIONES_COMB.COD_PETICION ," +   		
				"   CENCMB_COMPRPAGO_REGUL.OPTIMIST_LOCK ," +  		
				"   SUM ( DECODE ( CENCMB_COMPR_PAGO.FEC_REGUL , NULL , -1 , 1 ) ) AS REGULARIZED ," +
				"   MAX ( CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS ) AS N_GRUPO_DESVIOS " +
				" FROM " +
				"   CENCMB_COMPRPAGO_REGUL ," + 
				"   CENCMB_PETICIONES_COMB ," + 
				"   CENCMB_COMPR_PAGO " +  		
				" WHERE " + 
				"   CENCMB_COMPRPAGO_REGUL.N_COMPRPAGO_REGUL = ? " +  		
				"   AND " +  		
				"   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) = CENCMB_COMPRPAGO_REGUL.N_PETICIONES_COMB " +  		
				"   AND " + 
				"   CENCMB_COMPR_PAGO.N_COMPRPAGO_REGUL ( + ) = CENCMB_COMPRPAGO_REGUL.N_COMPRPAGO_REGUL " + 
				" GROUP BY " +  		
				"   CENCMB_COMPRPAGO_REGUL.N_COMPRPAGO_REGUL ," + 
				"   CENCMB_COMPRPAGO_REGUL.N_UNIDAD_SUMIN ," +  		
				"   CENCMB_COMPRPAGO_REGUL.N_CONCEPTOS_MARCO ," + 
				"   CENCMB_COMPRPAGO_REGUL.COD_REGUL_PRECIOS ," +  		
				"   CENCMB_COMPRPAGO_REGUL.FEC_DESDE ," + 
				"   CENCMB_COMPRPAGO_REGUL.FEC_HASTA ," + 
				"   CENCMB_COMPRPAGO_REGUL.FEC_ALTA ," +  		
				"   CENCMB_COMPRPAGO_REGUL.N_PETICIONES_COMB ," + 
				"   CENCMB_PETICIONES_COMB.COD_PETICION ," +  		
				"   CENCMB_COMPRPAGO_REGUL.OPTIMIST_LOCK " , 
				nBrowseMode ,
		        ResultSet.CONCUR_READ_ONLY );

        // Zero lifts the JDBC row limit. The (+) outer joins above keep the regularization even
        // without a fuel request or payments. REGULARIZED adds +1 for each linked payment with
        // FEC_REGUL set and -1 for each without, so three payments with two regularized give 1.
        // With no payments, the single null-extended row gives -1.
        psRegul.setMaxRows ( 0 ) ;							
        //crear statements detalle regularizacion
        psRegulDet = conndbcencom.prepareStatement ( 
				"SELECT CENCMB_COMPRPAGO_REGUL_DET.N_COMPRPAGO_REGUL_DET," + 
				"            CENCMB_COMPRPAGO_REGUL_DET.N_COMPRPAGO_REGUL," + 
				"            CENCMB_COMPRPAGO_REGUL_DET.OPTIMIST_LOCK," + 
				"            CENCMB_COMPRPAGO_REGUL_DET.VALOR_PRECIO_REG," + 
				"            CENCMB_COMPRPAGO_REGUL_DET.N_CONT_COMB_PRECIOS," + 
				"            CENCMB_CONT_COMB_PRECIOS.COD_FORMULA COD_FORM_SUM," + 
				"            CENCMB_CONT_COMB_PRECIOS.VALOR  VALOR_SUM," + 
				"         CENCMB_CONT_COMB_PRECIOS.FEC_DESDE  FEC_DESDE_SUM," + 
				"            CENCMB_CONT_COMB_PRECIOS.FEC_HASTA  FEC_HASTA_SUM," + 
				"            CENCMB_CONTRATOS_COMB.N_MONEDA N_MONEDA_SUM," + 
				"        CENCMB_CONTRATOS_COMB.COD_UNIDAD COD_UNIDAD_SUM," + 
				"        CENCMB_CONTMARCO_COMB.N_MONEDA N_MONEDA_MAR," + 
				"        CENCMB_CONTMARCO_COMB.COD_UNIDAD COD_UNIDAD_MAR," + 
				"        CENCMB_COMPRPAGO_REGUL_DET.N_CONT_COMB_PRECIOS_MARCO," + 
				"            CENCMB_CONT_COMB_PRECIOS_MARCO.COD_FORMULA COD_FORM_MAR," + 
				"            CENCMB_CONT_COMB_PRECIOS_MARCO.VALOR  VALOR_MAR," + 
				"          CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE FEC_DESDE_MAR," + 
				"          CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA FEC_HASTA_MAR" + 
				"          FROM CENCMB_COMPRPAGO_REGUL_DET, CENCMB_CONT_COMB_PRECIOS, CENCMB_CONT_COMB_PRECIOS_MARCO, CENCMB_CONTMARCO_COMB,CENCMB_CONTRATOS_COMB" + 
				"            WHERE CENCMB_COMPRPAGO_REGUL_DET.N_COMPRPAGO_REGUL = ?" + 
				"            AND CENCMB_COMPRPAGO_REGUL_DET.N_CONT_COMB_PRECIOS = CENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS(+)" + 
				"            AND CENCMB_COMPRPAGO_REGUL_DET.N_CONT_COMB_PRECIOS_MARCO = CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONT_COMB_PRECIOS(+)  " + 
				"            AND CENCMB_CONT_COMB_PRECIOS.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB(+)" + 
				"    AND CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONTMARCO_COMB=CENCMB_CONTMARCO_COMB.N_CONTMARCO_COMB(+)" ,nBrowseMode,
				ResultSet.CONCUR_READ_ONLY );
				
        // The detail query outer-joins each detail line to its supply price and frame price rows
        // and their contracts, so lines lacking either link still appear with null price, currency
        // and unit columns.
        psRegulDet.setMaxRows ( 0 ) ;							
        return ;
    }

    
    
    
    /**
     * Borrows from the pool only when no caller connection was set and none is held, so repeated
     * calls reuse the same connection; pool errors become a false return.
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
							"CENCMB_BUS_PAY_COMP_REG_PRICE_DETAIL_QUERY" );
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
     * Frees the pooled connection and clears the reference even if the release throws, so a later
     * openConnections borrows anew; a caller-supplied connection is not released here.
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
						"CENCMB_BUS_PAY_COMP_REG_PRICE_DETAIL_QUERY" , 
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
        	// Results are built in a local vector and published to vResultSet only after both
        	// queries run, so a failure leaves the previous results in place.
        	Vector vResultSetAux = new Vector ( 2 ) ;
			/** Query: DATOS REGULARIZACION */
			Vector vQueryArgument = (Vector) vArguments.get ( 0 ) ;
			// Each block must hold exactly one value, the regularization id.
			if ( vQueryArgument.size() != 1 )
			{
				throw new GcqsQuerySystemException ( 
                    1L , 
                    "Invalid number of arguments" ) ;					
			}
			//set query arguments
 psRegul.setLong ( 1 , ( new Double ((String) vQueryArgument.get ( 0 ) ) ).longValue ()  ) ;
			//execute query and build resultset structure
			Vector vResultSetQuery = new Vector ( 2 ) ;
			// The id bound above goes through Double and then long, so "42" or "42.0" bind 42 and
			// "42.9" truncates to 42; a non-numeric or non-String value ends up as code -2 below.
			vResultSetQuery.add ( 0 , "CENCMB_GET_PAY_COMP_QUERY_REG_QUERY" ) ;
			vResultSetQuery.add ( 1 , psRegul.executeQuery() ) ;
			vResultSetAux.add ( 0 , vResultSetQuery ) ;
			
    	 	/** Query: DATOS REGULARIZACION DETALLE */
			vQueryArgument = (Vector) vArguments.get( 1 ) ;
			// The detail block is checked and parsed the same way but independently of the first,
			// so the two ids come from separate arguments.
			if ( vQueryArgument.size() != 1 )
			{
				throw new GcqsQuerySystemException ( 
                    1L , 
                    "Invalid number of arguments" ) ;					
			}
			//set query arguments
 psRegulDet.setLong ( 1 , ( new Double ((String) vQueryArgument.get ( 0 ) ) ).longValue ()  ) ;
				
			//execute query and build resultset structure
			Vector vResultSetQueryDet = new Vector ( 2 ) ;
			vResultSetQueryDet.add ( 0 , "CENCMB_GET_PAY_COMP_QUERY_REG_DET_QUERY" ) ;
			vResultSetQueryDet.add ( 1 , psRegulDet.executeQuery() ) ;
			vResultSetAux.add ( 1 , vResultSetQueryDet ) ;
		
		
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
        	// Parse and cast errors from the argument values are reported as code -2.
        	throw ( new GcqsQuerySystemException ( -2 , ex.toString () ) );
        }
        return true;
    }
	
}
