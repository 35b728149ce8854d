package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one fixed query against the dbcencom pool. The query returns warehouse, concept and
 * description for one concept type, language and company, joining both description views through
 * UNION ALL.
 */
public class CENCMB_MET_GP_CONCEPTOS_SERVICIOS implements isf.domain.gcqs.IExecutorMethod {

    // These methods MUST be implemented by the GCQS developer. //
    //==========================================================//
 

    // Parameters passed from the GCQS server
    private String strError 				= null;
    private String strMethodName 			= null;
    private Vector vArguments 				= null;
    private Vector vResultSet 				= null;
    
	// Connection parameters
    private boolean bSetConnection 			= false;
    
    // Connection and statements
    private PreparedStatement ps 			= null;
    private Pool refPool 					= Pool.getInstance();
    
    // Connection databases    
    private Connection conndbcencom                         = null;
    
    /**
    * This method is invoked by the GCQS server to provide neccessary
    * information for subsequent query execution.
    *<p>
    * @param strMethod the method name.
    * @param vArgumentValues the method's argument blocks.
    * @param lUserId The AppServer User ID.
    * @param strUserName The user name.
    * @param lProfileId The AppServer's Profile ID.
    * @param strLanguage The AppServer's Language.
    * @param strCountry The AppServer's Country.
    **/
    public void init(  String strMethod,
                       Vector vArgumentValues,
                       long lUserId,
                       String strUserName,
                       long lProfileId,
                       String strLanguage,
                       String strCountry)
    {
        // Only stores the method name and arguments. No connection or statement is created until
        // execute.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    // End of methods implemented by the GCQS developer //
    //==================================================



    // Public methods invoked by the GCQS developer //
    //==============================================

    /**
    * This method sets the connection to be used to execute the methods. When
    * this method is called the GCQS executor stops managing the connections and releasing
    * pool connections, which is the request of the client.
    */
    public void setConnection( java.sql.Connection conn )
    {
        if( conn != null )
        {
            /**
            * @todo Revisaar si este <b>closeConnections</b> se puede invocar ahora,
            * para eso necesito saber si voy a tener input-values en el metodo
            * ya que puede ocurrir lo siguiente:
            *
            * En el constructor no dejo ninguna conexion abierta.
            * El cliente puede llamar dos veces a setConnection sin
            * que se me entere, eso me puede dejar una conexion sin cerrar.
            */
            closeConnections();
            // The pooled connection is returned before being replaced. After this, bSetConnection
            // is true, so a later setConnection only swaps the reference and frees nothing.
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
    * This method simply returns 0 in each element of the returned vector,
    * indicating the maximum number of records to return, which is unlimited.
    */
    public Vector /*Array of Integer*/getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // A single entry of 0 means no row limit, matching setMaxRows(0) in prepare.
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
    * Gets the method's ResulSet's. The name of the ResultSet is obtained from
    * an attribute object enclosed in the ResultSet, which can be seeing it this way:
    * <p>
    *  [Vector]<p>
    *    |_ [Vector]<p>
    *       |_ [String ResultSet Name]<p>
    *       |_ [ResultSet]
    * @return The ResultSet if successful.
    */
    public ResultSet getResultSet(String strQueryName)
        throws isf.domain.gcqs.NameNotFoundException
    {
        // This is the only query name this method answers to. A null name raises
        // NullPointerException, and calling before any execution fails because vResultSet is still
        // null.
        if(strQueryName.equals("CENCMB_QRY_GP_CONCEPTOS_SERVICIOS"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);

        // Any other name is rejected with error code 13.
        throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
    }

    /**
    *  Executes the queries using the current method that's set using
    *  the init method. Returns true if successful.
    */
    public boolean execute() throws isf.util.GcqsQuerySystemException {
        // Forward-only is the default browse mode.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
    *  Executes the queries using the current method that's set using
    *  the init method. Returns true if successful.
    *
    * @param nBrowseMode The result set type for moving the query method's
    * result set, e.g. ResultSet.TYPE_FORWARD_ONLY or
    * ResultSet.TYPE_SCROLL_INSENSITIVE
    */
    public boolean execute(int nBrowseMode)
    throws isf.util.GcqsQuerySystemException
    {
	    try {
            // Unlike the three-argument form, this does not close the previous statement before
            // preparing a new one.
            prepare(nBrowseMode);
            return executeQuerys();
            
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // Failures while opening the connection or preparing the statement are reported as
            // error -1.
            throw new isf.util.GcqsQuerySystemException(-1, ex.toString() );
        }
    }

    /**
    *  Executes the queries using the method name and argument values
    *  specified.
    *
    * @param strMethod the method name.
    * @param vArgumentsParam the method's argument blocks.
    * @return true if successful.
    */
    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws isf.util.GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
    *  Executes the queries using the method name and argument values
    *  specified.
    *
    * @param strMethod the method name.
    * @param vArgumentsParam the method's argument blocks.
    * @param nBrowseMode The result set type for moving the query method's
    * result set, e.g. ResultSet.TYPE_FORWARD_ONLY or
    * ResultSet.TYPE_SCROLL_INSENSITIVE
    * @return true if successful.
    */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws isf.util.GcqsQuerySystemException
    {
        try {
            // Closing the statement also returns the pool connection, and prepare fetches it
            // again. Under JDBC, closing the statement also closes the ResultSet from the previous
            // execution.
            closeStatements();

            strMethodName   = strMethod;
            vArguments      = vArgumentsParam;
            prepare(nBrowseMode);

            return executeQuerys();

        } catch (GcqsQuerySystemException ex) {
            throw ex;
        }catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString() );
        }
    }

   /** Get the the ResultSets stored in a vector of vectors. The
    * method's ResulSet's. The name of the ResultSet is obtained from
    * an attribute object of the ResultSet, which can be seeing it this way:
    * <p>
    *  [Vector]<p>
    *    |_ [Vector]<p>
    *       |_ [String ResultSet's name]<p>
    *       |_ [ResultSet]
    * @return The vector of named ResultSets.
    */
    public Vector getResults()
    {
        return vResultSet;
    }

    // End of public methods invoked by the GCQS developer //
    //=====================================================




    // Private methods created by the GCQS developer //
    //===============================================

    /**
    * Frees the statement objects.
    */
    public void closeStatements() throws java.sql.SQLException {

        // Collects messages from failed closes. The connection is freed only if the statement
        // closed without error.
        strError = new String (); boolean bError = false;
    
        // If exists statements close them
        try {
            if (ps != null)		{ps.close();}
        }
        catch (SQLException sqlex) {
            strError += "Msg="+sqlex.getMessage()+
                        ", Error code="+sqlex.getErrorCode()+
                        ", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        
        // Set to null
        ps 						= null;
        
        // Close connections
        if(!bError && closeConnections()) return;
        else throw new SQLException( strError );
    }

    /**
    * Creates and prepares the queries' statements. Never closes
    * the associated Connection object.
    * @param nBrowseMode The result set type for moving the query method's
    * result set, e.g. ResultSet.TYPE_FORWARD_ONLY or
    * ResultSet.TYPE_SCROLL_INSENSITIVE
    */
    private void prepare(int nBrowseMode)
        throws java.sql.SQLException,
            isf.util.GcqsQuerySystemException
    {
        // Number of query's argument blocks
        if( vArguments.size() != 1 ) {
            // This method runs a single query, so exactly one argument block is accepted.
            // Otherwise error 6 is raised.
            throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        }

		// Open connections
        if(!openConnections())
        	throw new SQLException( strError );

        // Prepare statement
        ps = conndbcencom.prepareStatement("SELECT DISTINCT CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS, " +
                "NOM_CONCEPTO, CENBDT_V_CSE.DESCRIPCION " +
                "  FROM   CENCMB_MARCOS_ENTREGA, " +
                "  CENCMB_CONCEPTOS_MARCO, " +
                "  CENBDT_V_CSE, " +
                "  CENCMB_UNIDAD_SUMIN " +
                "  WHERE   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
                "  AND   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO=? " +
                "  AND   CENBDT_V_CSE.CODIGO=CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO " +
                "  AND   NVL(CENBDT_V_CSE.COD_IDIOMA , ? )=? " +
                "  AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
                "  AND   CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ? " +
                "  UNION ALL " +
                "  SELECT DISTINCT CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS, " +
                "NOM_CONCEPTO, CENBDT_V_TCS.DESCRIPCION " +
                "  FROM   CENCMB_MARCOS_ENTREGA, " +
                "  CENCMB_CONCEPTOS_MARCO, " +
                "  CENBDT_V_TCS, " +
                "  CENCMB_UNIDAD_SUMIN " +
                "  WHERE   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
                "  AND   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO=? " +
                "  AND   CENBDT_V_TCS.CODIGO=CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO " +
                "  AND   NVL(CENBDT_V_TCS.COD_IDIOMA , ? )=? " +
                "  AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
                "  AND   CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?" , nBrowseMode
    			, ResultSet.CONCUR_READ_ONLY
    	);

        // Set to 0 the maximun number of records to return
        ps.setMaxRows(0);
    }

    /**
    * Open connections to the associated metho's databases
    */
    private boolean openConnections() {

		// Initialize variables
        boolean bOk = true;  strError = new String ();

        // A connection given through setConnection is never taken from the pool here. The caller
        // owns it.
        if( !bSetConnection ) {
            // Open connections
            try {
                // An existing pool connection is reused instead of fetching another one.
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection( "dbcencom","CENCMB_MET_GP_CONCEPTOS_SERVICIOS" );
            }
            catch ( Exception excp ) {
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
    * Close connections to the associated metho's databases
    */
    private boolean closeConnections()
    {
		// Initialize variables
        boolean bOk = true;  strError = new String ();

        // A connection given through setConnection is never freed or cleared here. Only pool
        // connections go back to the pool.
        if( !bSetConnection )
        {
            // Close the connections
            try
            {
                if ( conndbcencom != null)
                    refPool.freeConnection( "dbcencom", "CENCMB_MET_GP_CONCEPTOS_SERVICIOS", conndbcencom );
            }
            catch ( Exception excp )
            {
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
            
            // Set to null
            conndbcencom                    = null;
        }
        
        return bOk;
    }

    /**
    * Executes the queries that belong to the present method.
    */
    private boolean executeQuerys()
        throws isf.util.GcqsQuerySystemException
    {
        try
        {
        
        	// Auxiliary result sets
            Vector vResultSetAux = new Vector(1);

            // Temporary query execution variables
            Vector vResultSetQuery = null;
            
            // For each query array argument block
            // -----------------------------------
            Vector vQueryArgument = null;
            
            // CENCMB_QRY_GP_CONCEPTOS_SERVICIOS
            // =================================

            // 1.- Get the array argument block
            vQueryArgument = (Vector) vArguments.get(0);
            // Number of arguments does no match in size
            if (vQueryArgument.size() != 3) {
                // The argument block must hold exactly three Strings in this order: concept type,
                // language and company code. Any other size is rejected with error 1 before any
                // parameter is bound.
                throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            
            // 2.- Set statement input parameters
            ps.setString(1, (String)vQueryArgument.get(0) );
            // Parameters 2 and 3 both take the language. With NVL(COD_IDIOMA, ?) = ?, a row with a
            // null COD_IDIOMA becomes the argument itself and always matches. So rows with no
            // language come back for every requested language, beside rows in that exact language.
            ps.setString(2, (String)vQueryArgument.get(1) );
            ps.setString(3, (String)vQueryArgument.get(1) );
            // The company code arrives as a String and is parsed as a Double, then truncated. For
            // example, "12" gives 12 and "12.9" gives 12. A non-numeric value raises
            // NumberFormatException and null raises NullPointerException; both end up as error -2.
            ps.setLong(4, new Double ((String)vQueryArgument.get(2)).longValue() );
            // Parameters 5 to 8 repeat 1 to 4 in the same order for the second branch of the UNION
            // ALL. Both branches must get identical values, and any new placeholder shifts every
            // index after it.
            ps.setString(5, (String)vQueryArgument.get(0) );
            ps.setString(6, (String)vQueryArgument.get(1) );
            ps.setString(7, (String)vQueryArgument.get(1) );
            ps.setLong(8, new Double ((String)vQueryArgument.get(2)).longValue() );

           // 3.- Execute the query
            vResultSetQuery = new Vector(2);
            // The query name goes at index 0 and the ResultSet at index 1. getResultSet reads the
            // same positions.
            vResultSetQuery.add(0, "CENCMB_QRY_GP_CONCEPTOS_SERVICIOS");
            vResultSetQuery.add(1, ps.executeQuery() );
            vResultSetAux.add(0,vResultSetQuery);

            // Update this object vResultSet attribute acording to
            // the newly executed query methods
            vResultSet = vResultSetAux;
            
            // Return execution
            return true;
        }
        catch( java.sql.SQLException sqlex )
        {
            // SQL failures while binding or executing are reported as error -1.
            throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch(isf.util.GcqsQuerySystemException ex)
        {
        	throw ex;
        }
        catch(Exception ex)
        {
            // Any other failure, such as a wrong element type in the arguments or a bad number, is
            // reported as error -2.
            throw new isf.util.GcqsQuerySystemException(-2,ex.toString());
        }
    }
    
    // End of private created by the GCQS developer //
    // =============================================
}
