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
 * Query system method that retrieves the history of a shipment
 */
public class CENCMB_HISTORICO_SHIPMENT_METHOD implements IExecutorMethod {
    /* Object Attributes Declaration */
    /* Error message */
    private String              strError       = null;
    /* Method to execute, especified as the argument 1 in 'execute(...)' */
    private String              strMethodName  = null;
    /* Arguments for the method to execute, argument 2 in 'execute(...)' */
    private Vector              vArguments     = null;
    /* Results */
    private Vector              vResultSet     = null;
    /* True when the connection was provided from outside through setConnection */
    private boolean             bSetConnection = false;
    /* Statements */
    /* Queries preparedStatement internal list */
    private PreparedStatement   statement = null;
    /* Pool refence */
    private Pool                refPool        = Pool.getInstance();
    /* Connection references */
    private Connection          conndbcencom   = null;

    /* Constructors & initializers */
    /* Default constructor. The connection is taken from the pool unless one
       is provided calling the public method setConnection. */
    public CENCMB_HISTORICO_SHIPMENT_METHOD(){
    }

    /* Method used to initialize the query object with values from the caller. It will
       not execute any query at this time as it is not yet prepared. */
    public void init( String   strMethod
                    , Vector   vArgumentValues
                    , long     lUserId
                    , String   strUserName
                    , long     lProfileId
                    , String   strLanguage
                    , String   strCountry ) {
       /* Only the method and its arguments are kept */
       this.strMethodName = strMethod;
       // The vector is kept by reference, not copied, so changes the caller makes to it before
       // execute are seen by prepare and executeQuerys.
       this.vArguments    = vArgumentValues;
    }   
    
    /* Set the connection to perform the queries in a user indicated connection. The
       connection passed as argument will be autocommited or not, depending on how
       it was originally prepared. If this connection is set, no connections will
       be closed along the execution. */
    public void setConnection(Connection conn) {
       /* A null connection is ignored */
       if(conn != null) {
          /* Close previous */
          this.closeConnections();
          /* Assign new */
          this.conndbcencom = conn;

          /* From now on the connection is not taken from nor returned to the pool */
          this.bSetConnection = true;
       }
    }

    /* Returns one maximum number of records per query, in the same order as the
       results. Always zero here. */
    public Vector getMaxNumberOfRecords() { 
        // There is one entry because there is one query, in the same position as that query in
        // getResults. The zero agrees with setMaxRows(0), which means no row limit.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));        
        return vMaxNumberOfRecords;
    }

    /* Returns the result set of the query named by strQueryName, obtained in the
       last execution. */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
       // This only works after a successful execute. Before that vResultSet is null and this line
       // throws NullPointerException, as it also does for a null name.
       if(strQueryName.equals("CENCMB_HISTORICO_SHIPMENT_QUERY")) {
           // Entry 0 holds the pair [query name, ResultSet]. The stored name is not compared here;
           // the position alone decides.
           return (ResultSet)((Vector)vResultSet.get(0)).get(1); 
       }
       else
          throw new NameNotFoundException(13L, 
                                           strQueryName);
    }

    /* Execute with the arguments given in init */
    public boolean execute() throws GcqsQuerySystemException {
        /* Forward-only result sets by default */
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /* Execute with the arguments given in init, using the indicated result set type. */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        // An SQLException here comes from taking the connection or preparing the statement.
        // Argument count errors arrive as GcqsQuerySystemException with code 6 or 1 and pass
        // through unchanged.
        try {
            /* Prepare */
            this.prepare(nBrowseMode);
            /* Execute */
            return this.executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            /* Let it pass */
            throw ex;
        } catch(SQLException ex2) {
            // Driver failures are reported with code -1 and the exception text as the message.
            throw new GcqsQuerySystemException(-1L,
                                                ex2.toString());
        }
    }

    /* Executes the method with the arguments passed, replacing the ones given in init. */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        /* Forward-only result sets by default */
        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /* Executes the method with the arguments passed, using the indicated result set type. */
    public boolean execute( String strMethod
                          , Vector vArgumentsParam
                          , int nBrowseMode) throws GcqsQuerySystemException {
        // closeStatements returns a pooled connection, so prepare takes a new one. If closing
        // fails, the error is mapped to -1 before the method name and arguments are replaced, so
        // the previous ones remain.
        try {
            /* Free all currently used resources */
            this.closeStatements();
            /* Set the new internal arguments before preparing */
            this.strMethodName = strMethod;
            // This must happen before prepare, which checks the number of argument blocks.
            this.vArguments    = vArgumentsParam;
            /* Prepare again, as the cursor mode may change */
            this.prepare(nBrowseMode);
            /* Execute */
            return this.executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            /* Let it pass */
            throw ex;
        } catch(SQLException ex2) {
            /* Takes exception value */
            throw new GcqsQuerySystemException(-1L,
                                               ex2.toString());
        }
    }


    /* Methods used to get results from static query system */
    public Vector getResults() {
       /* The results of the different vectors will be returned in the same order as defined by the
          associated query */
       return this.vResultSet;
    }

    /* Closes the statements and, if it was taken from the pool, frees the connection. */
    public void closeStatements() throws SQLException { 
        /* Any exceptions will be queued here */
        this.strError = new String();
        /* Internal flag */
        boolean bError = false;
        /* queries */
        try {
            /* maybe it happened for some reason the prepareStatnemt itself was not reached */
            if(this.statement != null)
                this.statement.close();
        } catch(SQLException ex) {
            // Messages are kept as text so they can be thrown together in one SQLException at the
            // end. strError is reset on each call, so only this call's failures are reported.
            this.strError = this.strError
                                    + "Msg="
                                    + ex.getMessage()
                                    + ", Error code="
                                    + ex.getErrorCode()
                                    + ", State="
                                    + ex.getSQLState()
                                    + "\r\n";
            /* Exception was catched */
            bError = true;
        }
        // The field is cleared even when close failed, so a later call does not try to close the
        // same statement again.
        this.statement = null;

        /* Summary */
        /* The connection is only freed when all the statements were closed */
        if(!bError) {
           // This is skipped when the statement failed to close, so the connection stays held.
           // closeConnections resets strError, so on a pool failure the thrown text holds only the
           // pool error.
           if(!this.closeConnections())
              bError = true;
        }
        /* Analyze state */
        if(bError)
           throw new SQLException(this.strError);
    }

    /* Prepare the statement. Before doing it it will verify the number of argument
       blocks and open the connection. */
    private void prepare(int nBrowseMode) throws SQLException , GcqsQuerySystemException {
       /* Context checking */
       if(this.vArguments.size() != 1)
          throw new GcqsQuerySystemException(6L, 
                                             "Arguments blocks and number queries do not match");
       // This fails only when the pool throws. With a connection given through setConnection it
       // always succeeds.
       if(!this.openConnections()) {
           /* Some of the connections has failed */
           throw new SQLException(this.strError);
       }
       /* Release the statement of a previous execution, closing its result set */
       if(this.statement != null)
          this.statement.close();
       /* Preparing statements. It is done over the previously obtained connection */ 
       this.statement = this.conndbcencom.prepareStatement("SELECT   \tCENCMB_HISTORICOS.N_HISTORICO ,   \tCENCMB_HISTORICOS.COD_ESTADO ,    (SELECT DES from CENBDT_V_CMB_STATE_SHIPMENT WHERE CENCMB_HISTORICOS.COD_ESTADO = COD) AS ESTADO,   \tDECODE ( CENCMB_HISTORICOS.COD_VERSION , 0 , NULL , CENCMB_HISTORICOS.COD_VERSION ) AS COD_VERSION ,   \tCENCMB_HISTORICOS.FEC_CAMBIO ,   \tCENCMB_HISTORICOS.N_USUARIO_PROCESO AS N_USUARIO ,    (SELECT    CENBDT_V_USUARIOS_CL.DESCRIPCION || ' ' || CENBDT_V_USUARIOS.DESCRIPCION AS LOGIN_NOMBRE    FROM CENBDT_V_USUARIOS , CENBDT_V_USUARIOS_CL    WHERE    CENBDT_V_USUARIOS_CL.CODIGO = CENBDT_V_USUARIOS.CODIGO    AND CENBDT_V_USUARIOS.CODIGO = CENCMB_HISTORICOS.N_USUARIO_PROCESO) AS LOGIN_NAME,   \tCENCMB_HISTORICOS.OBSERVACIONES ,   \tCENCMB_HISTORICOS.MOTIVO_CAMBIO   FROM   \tCENCMB_HISTORICOS   WHERE   \tCENCMB_HISTORICOS.N_SHIPMENT = ?   \tAND CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = ?   ORDER BY   \tCENCMB_HISTORICOS.N_HISTORICO ,   \tCENCMB_HISTORICOS.COD_VERSION ,   \tCENCMB_HISTORICOS.FEC_CAMBIO ,   \tCENCMB_HISTORICOS.FEC_HOR_ACT"
                                                                     , nBrowseMode
                                                                     , ResultSet.CONCUR_READ_ONLY);
       /* No limit on the amount of rows */        
          this.statement.setMaxRows(0);
       return;
    }
    
    /* Privates */
    /* This method opens the connection for the statements, unless it was provided
       from the outside. If that is not possible, returns false. */
    private boolean openConnections() {
       /* Assume saccess. This is returned directly */
       boolean bOk = true;

       /* Any exceptions will be queued here */
       this.strError = new String();

       /* Prepare only if not already set */
       if(!this.bSetConnection) {        
           // A second execute without closeStatements reuses the pooled connection instead of
           // taking another.
           try 
           {
              /* Reuse the pool connection if already obtained */
              if(this.conndbcencom == null) 
                 this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_HISTORICO_SHIPMENT_METHOD");
           } catch(Exception excp)
           {
              /* Get the error and append it to the stack */
              this.strError = this.strError
                                      + "Msg="    
                                      + excp.getMessage()
                                      + "\r\n";
              /* Exception */
              bOk = false;
           }
       }
       /* Successfully opened */
       return bOk;    
    }
    
    /* See description of 'openConnections'. This one is the symetric */
    private boolean closeConnections() {
       /* Assume saccess. This is returned directly */
       boolean bOk = true;

       /* Any exceptions will be queued here */
       this.strError = new String();

       /* Free only if the connection came from the pool */
       if(!this.bSetConnection) {        
           try 
           {
              // There is nothing to free when closeStatements runs before any prepare or runs
              // twice.
              if(this.conndbcencom != null)
                 this.refPool.freeConnection("dbcencom", "CENCMB_HISTORICO_SHIPMENT_METHOD", this.conndbcencom);
           } catch(Exception excp)
           {
              /* Get the error and append it to the stack */
              this.strError = this.strError 
                                      + "Msg="    
                                      + excp.getMessage()
                                      + "\r\n";
              /* Exception */
              bOk = false;
           }
           // The reference is cleared even if freeing failed, so the next openConnections asks the
           // pool for a new connection. A connection given through setConnection is never cleared
           // here.
           this.conndbcencom = null;
       }
       /* Successfully closed */
       return bOk;    
    }

    /* Private method that executes the prepared queries (statements) that were obtained in 'prepare'
       step. It uses the current arguments, keeping the results in the internal vector vResultSet. */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try
        {
           /* One entry per query */
           Vector vResultSetAux = new Vector(1);
           // Argument block 0 holds two Strings. The first is number text for N_SHIPMENT, parsed
           // as double and truncated to long: "12345" gives 12345, "1e3" gives 1000, "12.9" gives
           // 12. The second is the document type code, bound as text.
           Vector vQueryArgument = (Vector)vArguments.get(0);
           /* Arguments expected in program: 2 */
           if(vQueryArgument.size() != 2)
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
           /* Bind the query arguments */
           this.statement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());                 this.statement.setString(2, (String)vQueryArgument.get(1));                 /* Store the resulset in the external vector */
            // The pair [name, ResultSet] is the layout getResultSet reads with index 1.
            Vector vResultSetQuery = new Vector(2);
            /* Name of the query */
            vResultSetQuery.add(0, "CENCMB_HISTORICO_SHIPMENT_QUERY");
            /* Query results reference */
            vResultSetQuery.add(1, this.statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            /* Publish the results */
            this.vResultSet = vResultSetAux;
            // vResultSet is replaced only after the query ran, so a failure leaves the previous
            // results vector in place.
            return true;
        } catch(SQLException sqlex) {
            // SQL errors while binding or executing get code -1.
            throw new GcqsQuerySystemException(-1L,
                                               sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            /* Passing it, keeping its original code */
            throw ex;
        } catch(Exception ex) {
            // Anything else gets code -2, for example a NumberFormatException from non-numeric
            // text or a ClassCastException when an argument is not a String.
            throw new GcqsQuerySystemException(-2L,
                                               ex.toString());          
        }
    }
}
