package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Query system method that retrieves the data needed to import deliveries
 */
public class CENCMB_IMPORT_ENTREGAS implements IExecutorMethod {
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
    private PreparedStatement   entregasStatement = null;
    /**
     * This statement is bound and run with argument block 1.
     */
    private PreparedStatement   magnitudeStatement = null;
    /**
     * This statement is built in prepare from argument block 2, whose values are written into the
     * SQL text, so nothing is left to bind at execute time.
     */
    private PreparedStatement   marcosStatement = null;
    /* Pool refence */
    private Pool                refPool        = Pool.getInstance();
    /* Connection references */
    private Connection          conndbcencom   = null;

    /* Constructors & initializers */
    /* Default constructor. The connection is taken from the pool unless one
       is provided calling the public method setConnection. */
    public CENCMB_IMPORT_ENTREGAS(){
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
       // Block 2 is consumed in prepare, while blocks 0 and 1 are consumed in executeQuerys. All
       // three must be present before execute.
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
        // There is one zero per query, in result order: TABLE_MEN, magnitude, marcos. Zero agrees
        // with setMaxRows(0), which means no row limit.
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0, new Integer(0));        vMaxNumberOfRecords.add(1, new Integer(0));        vMaxNumberOfRecords.add(2, new Integer(0));        
        return vMaxNumberOfRecords;
    }

    /* Returns the result set of the query named by strQueryName, obtained in the
       last execution. */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
       // The names map to fixed positions 0, 1 and 2, the order in which executeQuerys adds them.
       // Changing only one side returns the wrong result set. Calling this before a successful
       // execute throws NullPointerException on the null vResultSet.
       if(strQueryName.equals("CENCMB_TABLE_MEN_QUERY")) {
           return (ResultSet)((Vector)vResultSet.get(0)).get(1); 
       }
       else if(strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_EQ_MED_QUERY")) {
           return (ResultSet)((Vector)vResultSet.get(1)).get(1); 
       }
       else if(strQueryName.equals("CENCMB_US_MARCOS")) {
           return (ResultSet)((Vector)vResultSet.get(2)).get(1); 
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
        // This overload prepares with the arguments given in init. A NotEnoughArgumentsException
        // from the template reaches here as an SQLException.
        try {
            /* Free all currently used resources */
            this.closeStatements();
            /* Prepare */
            this.prepare(nBrowseMode);
            /* Execute */
            return this.executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            /* Let it pass */
            throw ex;
        } catch(SQLException ex2) {
            // Driver and template failures are reported with code -1 and the exception text.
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
        // This closes the three statements and frees a pooled connection before the new arguments
        // are taken. If a close fails, the old arguments stay and the error surfaces as code -1.
        try {
            /* Free all currently used resources */
            this.closeStatements();
            /* Set the new internal arguments before preparing, the dynamic query depends on them */
            this.strMethodName = strMethod;
            // This must come before prepare, which checks the block count and reads block 2 to
            // build the marcos SQL.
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
            if(this.entregasStatement != null)
                this.entregasStatement.close();
        } catch(SQLException ex) {
            // Messages from the three closes are appended, so one SQLException reports every
            // failure.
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
        // The field is cleared even on failure, so a later call does not close it twice.
        this.entregasStatement = null;
                // This try is separate, so a failed close above does not stop this statement from
                // being closed.
                try {
            /* maybe it happened for some reason the prepareStatnemt itself was not reached */
            if(this.magnitudeStatement != null)
                this.magnitudeStatement.close();
        } catch(SQLException ex) {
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
        this.magnitudeStatement = null;
                try {
            /* maybe it happened for some reason the prepareStatnemt itself was not reached */
            if(this.marcosStatement != null)
                this.marcosStatement.close();
        } catch(SQLException ex) {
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
        this.marcosStatement = null;
        /* Summary */
        /* The connection is only freed when all the statements were closed */
        if(!bError) {
           // The connection is kept if any statement failed to close. On a pool failure the thrown
           // text comes only from closeConnections, which resets strError.
           if(!this.closeConnections())
              bError = true;
        }
        /* Analyze state */
        if(bError)
           throw new SQLException(this.strError);
    }

    /* Prepare the statements. Before doing it it will verify the number of argument
       blocks and open the connection. The last query is built from the arguments. */
    private void prepare(int nBrowseMode) throws SQLException , GcqsQuerySystemException {
       /* Context checking */
       if(this.vArguments.size() != 3)
          throw new GcqsQuerySystemException(6L, 
                                             "Arguments blocks and number queries do not match");
       // Three blocks are required, one per query, and this is checked before a connection is
       // taken.
       if(!this.openConnections()) {
           /* Some of the connections has failed */
           throw new SQLException(this.strError);
       }
       /* Preparing statements. It is done over the previously obtained connection */ 
       this.entregasStatement = this.conndbcencom.prepareStatement("SELECT   CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_MEN.CODIGO,   CENBDT_V_MEN.DESCRIPCION,   CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA   FROM   CENBDT_V_MEN,   CENCMB_SUBTIPO_MED_ENT,   CENBDT_SUBTIPO_COMBUSTIBLE ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO   AND   CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE   AND   NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?"
                                                                     , nBrowseMode
                                                                     , ResultSet.CONCUR_READ_ONLY);
       /* No limit on the amount of rows */        
          this.entregasStatement.setMaxRows(0);
       /* Preparing statements. It is done over the previously obtained connection */ 
       this.magnitudeStatement = this.conndbcencom.prepareStatement("SELECT   CENCMB_MAGN_UD_EQ_MED.N_MAGN_UD_EQ_MED ,   CENCMB_MAGN_UD_EQ_MED.COD_TIPO_EQ_MEDIDA ,   CENCMB_MAGN_UD_EQ_MED.COD_MAGNITUD_EQ_MED ,   CENCMB_MAGN_UD_EQ_MED.COD_UNIDAD_EQ_MED ,   CENCMB_MAGN_UD_EQ_MED.COD_TERM_EN_EQ_MED   FROM   CENCMB_MAGN_UD_EQ_MED ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_MAGN_UD_EQ_MED.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"
                                                                     , nBrowseMode
                                                                     , ResultSet.CONCUR_READ_ONLY);
       /* No limit on the amount of rows */        
          this.magnitudeStatement.setMaxRows(0);
       /* Dynamic preparation for the query and arguments */
       Vector vQueryArgument = (Vector)vArguments.get(2);
       // Block 2 must hold exactly one element, the array of warehouse codes. The first two
       // statements are already prepared when this throws, and they stay assigned to their fields.
       if(vQueryArgument.size() != 1)
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
       /* Creating the preparedStatement. First the Dynamic Pattern Template. */
       boolean bArrayExpected = false;

       // The casts below run after bArrayExpected is set, so a non-array element yields code 11.
       // Code 12 only comes from a ClassCastException thrown before that point.
       try {
          // The template has two IN lists, one on delivery warehouses and one on dispatch
          // warehouses. An empty array is rejected with code 19 because an empty IN list is not
          // valid SQL.
          PatternTemplateSQL marcosTemplate = new PatternTemplateSQL("SELECT   DISTINCT ( CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ) ,   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_ESTADO ,   CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK ,   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED ,   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED ,   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   CENCMB_MARCOS_ENTREGA.COD_MARCO ,   CENCMB_MARCOS_ENTREGA.NOM_MARCO,   CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT,   CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT,   CENCMB_CONTRATOS.N_SUMIN,   CENCMB_CONT_ENTREGAS.MODO_CONT_ENT,   CENCMB_CONT_ENTREGAS.COD_TIPO_RANGO,   CENCMB_CONT_ENTREGAS.VALOR_RANGO,   CENCMB_CONT_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO,   CENCMB_CONT_ENTREGAS.MED_CANT_SUP_RANGO,   CENCMB_CONT_ENTREGAS.MED_CANT_INF_RANGO   FROM   CENCMB_UNIDAD_SUMIN,   CENCMB_MARCOS_ENTREGA,   CENCMB_CONTRATOS,   CENCMB_CONTRATOS_COMB,   CENCMB_CONT_ENTREGAS   WHERE   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   AND CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'CUR' , 'ABI' )   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS   AND CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND   EXISTS   (SELECT NULL    FROM CENCMB_MARCOS_ENTREGA MARCO    WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND    (MARCO.COD_ALMACEN_ENTREGAS IN (? ) OR    MARCO.COD_ALMACEN_EXPED IN (? )))");
          /* An array is expected from here on */
          bArrayExpected = true;
          /* Enter to it if empty */
          if(((String [])vQueryArgument.get(0)).length == 0)
             throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
          marcosTemplate.setArgumentArray(0, (String [])vQueryArgument.get(0), 1);
          /* An array is expected from here on */
          bArrayExpected = true;
          /* Enter to it if empty */
          if(((String [])vQueryArgument.get(0)).length == 0)
             throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
          // Both lists receive the same array. With codes {"W1","W2"}, a supply unit is selected
          // when any of its frames has W1 or W2 as either its delivery or its dispatch warehouse.
          marcosTemplate.setArgumentArray(1, (String [])vQueryArgument.get(0), 1);
          // This statement is prepared with nBrowseMode and read-only concurrency, like the
          // other two statements.
          try {
              /* The same array fills both IN lists of the template */
              this.marcosStatement = this.conndbcencom.prepareStatement(marcosTemplate.getCompleteForm()
                                                                         , nBrowseMode
                                                                         , ResultSet.CONCUR_READ_ONLY);              /* No limit on the amount of rows */              
                 this.marcosStatement.setMaxRows(0);
          } catch(NotEnoughArgumentsException neaex) {
              // The template error is converted so execute reports it as code -1, like other
              // preparation failures.
              throw new SQLException(neaex.toString());
          }
       } catch(ClassCastException ex) {
          /* The argument did not have the expected type */
          throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
                                             (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
       }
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
           // When execute runs again without closeStatements, the already obtained pooled
           // connection is reused.
           try 
           {
              /* Reuse the pool connection if already obtained */
              if(this.conndbcencom == null) 
                 this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_IMPORT_ENTREGAS");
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
              // There is nothing to free before the first prepare or after a previous close.
              if(this.conndbcencom != null)
                 this.refPool.freeConnection("dbcencom", "CENCMB_IMPORT_ENTREGAS", this.conndbcencom);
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
           // The reference is cleared even if freeing failed, so the next openConnections takes a
           // new pooled connection. A connection given through setConnection is never cleared.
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
           Vector vResultSetAux = new Vector(3);
           // Block 0 holds the company code as number text and a language code. The company code
           // is parsed as double and truncated to long, so "7.6" gives 7. The language is bound
           // both inside NVL(COD_IDIOMA, ?) and after the "=", so rows with a null COD_IDIOMA
           // always match. With "ES", null and "ES" rows pass and "EN" rows do not.
           Vector vQueryArgument = (Vector)vArguments.get(0);
           /* Arguments expected in program: 2 */
           if(vQueryArgument.size() != 2)
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
           /* Bind the query arguments, the language is used twice */
           this.entregasStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());                 this.entregasStatement.setString(2, (String)vQueryArgument.get(1));                 this.entregasStatement.setString(3, (String)vQueryArgument.get(1));                 /* Store the resulset in the external vector */
            Vector vResultSetQuery = new Vector(2);
            /* Name of the query */
            vResultSetQuery.add(0, "CENCMB_TABLE_MEN_QUERY");
            /* Query results reference */
            vResultSetQuery.add(1, this.entregasStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
           // Block 1 holds one company code, parsed the same way. It is not required to equal the
           // code in block 0.
           Vector vMagnitudeArgument = (Vector)vArguments.get(1);
           /* Arguments expected in program: 1 */
           if(vMagnitudeArgument.size() != 1)
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
           /* Bind the query arguments */
           this.magnitudeStatement.setLong(1, new Double((String)vMagnitudeArgument.get(0)).longValue());                 /* Store the resulset in the external vector */
            Vector vMagnitudeResultSetQuery = new Vector(2);
            /* Name of the query */
            vMagnitudeResultSetQuery.add(0, "CENCMB_GET_DEL_MAGNITUDE_EQ_MED_QUERY");
            /* Query results reference */
            vMagnitudeResultSetQuery.add(1, this.magnitudeStatement.executeQuery());
            // Position 1 matches the lookup for CENCMB_GET_DEL_MAGNITUDE_EQ_MED_QUERY in
            // getResultSet.
            vResultSetAux.add(1, vMagnitudeResultSetQuery);
                      /* Store the resulset in the external vector, its arguments were set in 'prepare' */
            Vector vMarcosResultSetQuery = new Vector(2);
            /* Name of the query */
            vMarcosResultSetQuery.add(0, "CENCMB_US_MARCOS");
            /* Query results reference */
            vMarcosResultSetQuery.add(1, this.marcosStatement.executeQuery());
            // No values are bound here, because the warehouse codes were written into the SQL in
            // prepare.
            vResultSetAux.add(2, vMarcosResultSetQuery);
            /* Publish the results */
            this.vResultSet = vResultSetAux;
            // Results are published only after all three queries ran, so any failure leaves the
            // previous results vector in place.
            return true;
        } catch(SQLException sqlex) {
            // SQL errors during binding or execution get code -1.
            throw new GcqsQuerySystemException(-1L,
                                                   sqlex.toString());
        } catch(Exception ex) {
            // Other failures get code -2, such as a NumberFormatException for non-numeric text or
            // a ClassCastException for a block that is not a Vector of Strings.
            throw new GcqsQuerySystemException(-2L,
                                               ex.toString());          
        }
    }
}
