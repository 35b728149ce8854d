/*
 * Runs one parameterised query that returns the quantity-weighted reference price of a payment
 * document's deliveries, through the isf gcqs executor contract. A caller passes a method name and
 * a vector of argument blocks to init or execute. prepare opens a connection and compiles the SQL,
 * executeQuerys binds the single numeric argument and stores the open ResultSet under the query
 * name, and getResultSet or getResults hand it back. The connection comes from the shared pool
 * under the name dbcencom unless setConnection supplied one, in which case the class never opens
 * or frees it. closeStatements ends a run by closing the statement and returning any pooled
 * connection.
 */
package com.cydenex.ocen.combustibles.qs;

public class CENCMB_RETURN_PRECIO_CONTRATO_METHOD implements isf.domain.gcqs.IExecutorMethod {

    /**
     * Error text collected by openConnections, closeConnections and closeStatements, each of which
     * resets it first; prepare and closeStatements use it as the message of the SQLException they
     * throw.
     */
    private String strError=null;
    private String strMethodName=null;
    /**
     * One argument block per query: element 0 must itself be a Vector holding exactly one String,
     * the payment document number.
     */
    private java.util.Vector vArguments=null;
    /**
     * Set only after a successful run, to a one-element Vector whose entry is a two-element Vector
     * of query name and open ResultSet; a failed run leaves the previous value in place.
     */
    private java.util.Vector vResultSet=null;
    /**
     * True once an external connection is injected; from then on openConnections and
     * closeConnections leave the connection alone.
     */
    private boolean bSetConnection=false;

    private java.sql.PreparedStatement statement=null;

    private isf.db.Pool refPool=isf.db.Pool.getInstance();
    private java.sql.Connection conndbcencom=null;


 public void init(String strMethod,java.util.Vector vArgumentValues,   long lUserId,String strUserName,long lProfileId,  String strLanguage,String strCountry) {


        strMethodName=strMethod;
        vArguments=vArgumentValues;
    }


 /**
  * Adopts the caller's connection for all later runs; a null argument is ignored and keeps the
  * current mode.
  */
 public void setConnection(java.sql.Connection conn) {


        if(conn!=null) {
            // Must run while bSetConnection is still false, otherwise closeConnections would skip
            // returning the pooled connection to the pool.
            closeConnections();
            conndbcencom=conn;
            bSetConnection=true;
        }
    }

 /**
  * One entry per query, in result order; 0 matches the setMaxRows(0) call in prepare.
  */
 public java.util.Vector getMaxNumberOfRecords() {


        java.util.Vector vMaxNumberOfRecords=new java.util.Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));

        return vMaxNumberOfRecords;
    }

 /**
  * Accepts only this class's query name and returns element 1 of the stored pair; any other name
  * raises code 13. Only meaningful after a successful execute, since vResultSet starts null.
  */
 public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {


        if(strQueryName.equals("CENCMB_RETURN_PRECIO_CONTRATO_QUERY"))
            return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
        else
            throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
    }

 public boolean execute() throws isf.util.GcqsQuerySystemException{


        return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }


 /**
  * Prepares and runs with the arguments given to init; SQL failures are rewrapped as code -1,
  * framework errors pass through unchanged.
  */
 public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException{


        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(isf.util.GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(java.sql.SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
        }
    }

 public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException{


        return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }


 public boolean execute(String strMethod, java.util.Vector vArgumentsParam,int nBrowseMode) throws isf.util.GcqsQuerySystemException{


        try {
            // Closing first releases the previous statement and, when pooled, the connection,
            // which prepare then reopens; closing a statement also closes the ResultSet it
            // produced, so earlier results become unreadable.
            closeStatements();
            strMethodName=strMethod;
            vArguments=vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(isf.util.GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(java.sql.SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
        }
    }

 public java.util.Vector getResults() {


        return vResultSet;
    }


 /**
  * Closes the statement and then returns the pooled connection, clearing the statement reference
  * even when closing fails; throws SQLException if either step reported an error.
  */
 public void closeStatements() throws java.sql.SQLException{


        strError=new String();
        boolean bError=false;

        try {
            if(statement!=null)
                statement.close();
        }
        catch(java.sql.SQLException sqlex) {
            strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        statement=null;

        if(bError||(!closeConnections()))
            throw new java.sql.SQLException(strError);
    }





    private void prepare(int nBrowseMode) throws java.sql.SQLException,isf.util.GcqsQuerySystemException{


        // The class runs exactly one query, so exactly one argument block is required; code 6
        // otherwise.
        if(vArguments.size()!=1)
            throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

        if(!openConnections())
            throw new java.sql.SQLException(strError);

        //DECLARACIÓN DE LAS FUENTES DE DATOS

        statement=conndbcencom.prepareStatement("SELECT   (SELECT SUM(PRECIO_REFER*CANTIDAD_ENT_PAGO)/SUM(CANTIDAD_ENT_PAGO) "
                                                 +"FROM CENCMB_ENTREGAS "
                                                 +"WHERE    CENCMB_ENTREGAS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
                                                 +"AND    CENCMB_ENTREGAS.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "
                                                 +"AND    CENCMB_ENTREGAS.N_COMPR_PAGO = CENCMB_COMPR_PAGO.N_COMPR_VERSION) "
                                                 +"AS PRECIO_CONTRATO   "
                                                 +"FROM   CENCMB_COMPR_PAGO ,   CENCMB_COMPR_PAGO COMP_QUAL ,   "
                                                 +"CENCMB_UNIDAD_SUMIN ,   CENCMB_CONCEPTOS_MARCO ,   CENCMB_MARCOS_ENTREGA   "
                                                 +"WHERE   COMP_QUAL.N_COMPR_VERSION = CENCMB_COMPR_PAGO.N_COMPR_VERSION   "
                                                 +"AND   COMP_QUAL.COD_VERSION = "
                                                 +"( CENCMB_COMPR_PAGO.COD_VERSION - ( 1 - MOD ( CENCMB_COMPR_PAGO.COD_VERSION , 2 ) ) )   "
                                                 +"AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN   "
                                                 +"AND   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO   "
                                                 +"AND   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   "
                                                 +"AND   CENCMB_COMPR_PAGO.COD_ESTADO <> 'ANU'   "
                                                 +"AND   CENCMB_COMPR_PAGO.N_COMPR_PAGO = ?",
                                                nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);


        // The statement prepared above returns PRECIO_CONTRATO, the quantity-weighted mean of
        // PRECIO_REFER over matching deliveries: deliveries at 10 for quantity 2 and at 13 for
        // quantity 1 give (20+13)/3 = 11, and no matching delivery gives NULL. COMP_QUAL pairs
        // each version with the odd one at or below it: version 5 gives 5-(1-1)=5, version 6 gives
        // 6-(1-0)=5. Payment rows with COD_ESTADO 'ANU' are skipped.
        statement.setMaxRows(0);                                      //SIN LÍMITE DE REGISTROS
    }


    /**
     * Does nothing with an injected connection; otherwise takes a pool connection only if none is
     * held, so repeated runs reuse it. A failure is recorded in strError and reported as false
     * rather than thrown.
     */
    private boolean openConnections() {


        boolean bOk=true;

        strError=new String();
        if(!bSetConnection) {
            try {
                if(conndbcencom==null)
                    conndbcencom=refPool.getConnection("dbcencom","CENCMB_RETURN_PRECIO_CONTRATO_METHOD");

            }
            catch(Exception excp) {
                strError=strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
        }
        return bOk;
    }


    /**
     * Returns a pooled connection and clears the reference even if freeing fails, so the next open
     * fetches a new one; an injected connection is never closed here.
     */
    private boolean closeConnections() {


        boolean bOk=true;

        strError=new String();
        if(!bSetConnection) {

            try {
                if(conndbcencom!=null)
                    refPool.freeConnection("dbcencom","CENCMB_RETURN_PRECIO_CONTRATO_METHOD",conndbcencom);
            }
            catch(Exception excp) {
                strError=strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
            conndbcencom=null;

        }

        return bOk;
    }


    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException{


        try {
            java.util.Vector vResultSetAux=new java.util.Vector(1);       //INICIALIZAMOS EL ARRAY DONDE IRÁN LOS RESULTADOS
            java.util.Vector vQueryArgument=null;                         //INICIALIZACIÓN DE LOS ARGUMENTOS

            //EJECUCIÓN DE LAS CONSULTAS

            //************* INICIO DE LA CONSULTA: CENCMB_RETURN_PRECIO_CONTRATO_QUERY ****

            //ARGUMENTOS

            vQueryArgument=(java.util.Vector)vArguments.get(0);
            // The block must carry exactly one value; code 1 otherwise.
            if(vQueryArgument.size()!=1)                                                                //COMPROBAMOS EL NÚMERO DE ARGUMENTOS VÁLIDO
                throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");

            // The value must be a String; it is parsed as a Double and truncated, so "12.9" binds
            // 12. A non-numeric string or a value of another type reaches the generic catch and
            // becomes code -2.
            statement.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

            //EJECUCIÓN

            java.util.Vector vResultSetQuery=new java.util.Vector(2);
            // Index 0 holds the query name and index 1 the open ResultSet, the layout getResultSet
            // reads.
            vResultSetQuery.add(0,"CENCMB_RETURN_PRECIO_CONTRATO_QUERY");
            vResultSetQuery.add(1,statement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            //************* FIN DE LA CONSULTA: CENCMB_RETURN_PRECIO_CONTRATO_QUERY

            vResultSet=vResultSetAux;
        }
        catch(java.sql.SQLException sqlex) {
            throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
        }
        catch(isf.util.GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(Exception ex) {
            throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
        }

        return true;
    }
}
