/*
 * Runs two queries that list sampled deliveries and sampled consumptions which have a laboratory
 * assigned and are flagged as selected, through the isf gcqs executor contract. Each run first
 * closes what the previous run left open. prepare then checks two argument blocks and builds each
 * statement with an IN list sized to the caller's array of element codes, and executeQuerys runs
 * both and stores their ResultSets in that order. getResultSet fetches either one by query name.
 * The connection comes from the shared pool under dbcencom unless setConnection injected one,
 * which the class then never opens or frees.
 */
package com.cydenex.ocen.combustibles.qs;

public class CENCMB_SEND_LAB_FINAL_TASK implements isf.domain.gcqs.IExecutorMethod {

    private String strError=null;
    private String strMethodName=null;
    /**
     * Two argument blocks, delivery first and consumes second; each holds a from date and a to
     * date as YYYY-MM-DD Strings, then a non-empty String[] of storage element codes.
     */
    private java.util.Vector vArguments=null;
    /**
     * A two-element Vector of [name, ResultSet] pairs, delivery at 0 and consumes at 1; replaced
     * only when both queries succeed.
     */
    private java.util.Vector vResultSet=null;
    /**
     * True once an external connection is injected; openConnections and closeConnections then skip
     * the pool.
     */
    private boolean bSetConnection=false;

    /**
     * Both statements live until closeStatements or the next execute; closing one also closes the
     * ResultSet it returned.
     */
    private java.sql.PreparedStatement deliveryStatement=null;
    private java.sql.PreparedStatement consumesStatement=null;

    private isf.db.Pool refPool=isf.db.Pool.getInstance();
    private java.sql.Connection conndbcencom=null;


 public void init(String strMethod,java.util.Vector vArgumentValues,   long lUserId,String strUserName,long lProfileId,  String strLanguage,String strCountry) {


        strMethodName=strMethod;
        vArguments=vArgumentValues;
    }


 /**
  * Adopts the caller's connection for all later runs; a null argument is ignored.
  */
 public void setConnection(java.sql.Connection conn) {


        if(conn!=null) {
            // Runs before the flag is set so a held pool connection is still returned to the pool.
            closeConnections();
            conndbcencom=conn;
            bSetConnection=true;
        }
    }

 /**
  * One 0 per query, matching the setMaxRows(0) call on each statement.
  */
 public java.util.Vector getMaxNumberOfRecords() {


        java.util.Vector vMaxNumberOfRecords=new java.util.Vector(2);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));

        return vMaxNumberOfRecords;
    }

 /**
  * Maps each query name to the index executeQuerys stored it at, delivery 0 and consumes 1; any
  * other name raises code 13. vResultSet is null until a run succeeds.
  */
 public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {


        if(strQueryName.equals("CENCMB_FINAL_SAMPLE_DELIVERY_QUERY"))
            return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
        else if(strQueryName.equals("CENCMB_FINAL_SAMPLE_CONSUMES_QUERY"))
            return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(1)).get(1);
        else
            throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
    }

 public boolean execute() throws isf.util.GcqsQuerySystemException{


        return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }


 /**
  * Closes the previous statements and any pooled connection first, so each run re-prepares on a
  * freshly taken connection and results from the previous run can no longer be read.
  */
 public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException{


        try {
            closeStatements();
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
            // Same sequence as execute(int), but swaps in a new method name and argument blocks;
            // closing comes before the swap, so a failure to close leaves the old arguments in
            // place.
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
  * Each statement is closed in its own try, so a failure on the first still closes the second, and
  * both references are cleared regardless of errors.
  */
 public void closeStatements() throws java.sql.SQLException{


        strError=new String();
        boolean bError=false;

        try {
            if(deliveryStatement!=null)
                deliveryStatement.close();
        }
        catch(java.sql.SQLException sqlex) {
            strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        deliveryStatement=null;

        try {
            if(consumesStatement!=null)
                consumesStatement.close();
        }
        catch(java.sql.SQLException sqlex) {
            strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        consumesStatement=null;

        // closeConnections resets strError, so the statement messages are saved first and
        // prepended to any connection message in the thrown exception.
        String strStatementError=strError;
        boolean bConnOk=closeConnections();
        if(bError||(!bConnOk))
            throw new java.sql.SQLException(strStatementError+strError);
    }





    private void prepare(int nBrowseMode) throws java.sql.SQLException,isf.util.GcqsQuerySystemException{


        // One block per query, so exactly two; code 6 otherwise.
        if(vArguments.size()!=2)
            throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

        // The connection must exist before either statement is prepared; a pool failure surfaces
        // as SQLException, which execute rewraps as code -1.
        if(!openConnections())
            throw new java.sql.SQLException(strError);

        //DECLARACIÓN DE LAS FUENTES DE DATOS

        java.util.Vector deliveryArgument=(java.util.Vector)vArguments.get(0);
        // Each block must hold exactly three values; code 1 otherwise.
        if(deliveryArgument.size()!=3)                                                  //COMPROBAMOS EL NÚMERO DE ARGUMENTOS VÁLIDO
            throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");

        // The flag records which cast is in progress when a ClassCastException occurs: false for
        // the two date strings, true for the array, so the catch reports code 12 (primitive
        // expected) or 11 (array expected).
        boolean bArrayExpectedDelivery=false;
        try {
            bArrayExpectedDelivery=false;
            String strDeliveryFrom=(String)deliveryArgument.get(0);
            bArrayExpectedDelivery=false;
            String strDeliveryTo=(String)deliveryArgument.get(1);
            bArrayExpectedDelivery=true;
            String[] aDeliveryElements=(String[])deliveryArgument.get(2);
            // An empty array would leave an empty IN list, so it is refused with code 19.
            if(aDeliveryElements.length==0)
                throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");

            // Selects delivery day, laboratory and repetition type for deliveries recalculated
            // within the date range whose element code is in the list and whose state is NOR, CON
            // or LEV. They are joined by delivery number and version to sample rows that have a
            // laboratory, state ALA and selected flag 1, and deliveries with FEC_REGUL set are
            // excluded. DECODE shows a null TIPO_REPETICION as 'OR', and GROUP BY gives one row
            // per day, laboratory and type. Codes get one placeholder each and are bound, not
            // spliced into the SQL.
            deliveryStatement=conndbcencom.prepareStatement("SELECT "
                                                                                                   +"TO_CHAR(FEC_HOR_ENTREGA_TS, 'YYYY-MM-DD') FECHA_ENTREGA, "
                                                                                                   +"COD_LABORATORIO, "
                                                                                                   +"DECODE(TIPO_REPETICION,"
                                                                                                   +"NULL,'OR',"
                                                                                                   +"TIPO_REPETICION) "
                                                                                                   +"TIPO_REPETICION   "
                                                                                                   +"FROM CENCMB_ENTREGAS, CENCMB_CALIDAD_MUESTRAS   "
                                                                                                   +"WHERE    "
                                                                                                   +"CENCMB_ENTREGAS.FECHA_RECALCULO "
                                                                                                   +"BETWEEN TO_DATE(? ,'YYYY-MM-DD') "
                                                                                                   +"AND TO_DATE(? ,'YYYY-MM-DD')    "
                                                                                                   +"AND CENCMB_ENTREGAS.COD_ELEM_ALMAC "
                                                                                                   +"IN ("+buildPlaceholders(aDeliveryElements.length)+")    "
                                                                                                   +"AND CENCMB_ENTREGAS.COD_ESTADO "
                                                                                                   +"IN ('NOR','CON','LEV')    "
                                                                                                   +"AND CENCMB_ENTREGAS.N_ENTREGAS "
                                                                                                   +"= CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS    "
                                                                                                   +"AND CENCMB_ENTREGAS.COD_VERSION = CENCMB_CALIDAD_MUESTRAS.COD_VERSION    "
                                                                                                   +"AND CENCMB_CALIDAD_MUESTRAS.COD_LABORATORIO IS NOT NULL    "
                                                                                                   +"AND CENCMB_CALIDAD_MUESTRAS.COD_ESTADO = 'ALA'    "
                                                                                                   +"AND CENCMB_CALIDAD_MUESTRAS.SELECCIONADA = '1'    "
                                                                                                   +"AND CENCMB_ENTREGAS.FEC_REGUL IS NULL   "
                                                                                                   +"GROUP BY TO_CHAR(FEC_HOR_ENTREGA_TS, 'YYYY-MM-DD'), COD_LABORATORIO, TIPO_REPETICION",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
            deliveryStatement.setMaxRows(0);                                      //SIN LÍMITE DE REGISTROS

            // Placeholders are numbered in text order: from at 1, to at 2, then the codes, so
            // codes A and B go to 3 and 4.
            int nDeliveryIndex=1;
            deliveryStatement.setString(nDeliveryIndex++,strDeliveryFrom);
            deliveryStatement.setString(nDeliveryIndex++,strDeliveryTo);
            for(int i=0;i<aDeliveryElements.length;i++)
                deliveryStatement.setString(nDeliveryIndex++,aDeliveryElements[i]);
        }
        catch(java.lang.ClassCastException ex) {
            throw new isf.util.GcqsQuerySystemException((bArrayExpectedDelivery?11L:12L),(bArrayExpectedDelivery?"An array value":"A primitive value")+" was expected");
        }

        // The consumes block is validated the same way as the delivery block: three values, two
        // date strings, then a non-empty String[].
        java.util.Vector consumesArgument=(java.util.Vector)vArguments.get(1);
        if(consumesArgument.size()!=3)                                                  //COMPROBAMOS EL NÚMERO DE ARGUMENTOS VÁLIDO
            throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");

        boolean bArrayExpectedConsumes=false;
        try {
            bArrayExpectedConsumes=false;
            String strConsumesFrom=(String)consumesArgument.get(0);
            bArrayExpectedConsumes=false;
            String strConsumesTo=(String)consumesArgument.get(1);
            bArrayExpectedConsumes=true;
            String[] aConsumesElements=(String[])consumesArgument.get(2);
            if(aConsumesElements.length==0)
                throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
            // Built once and used in both halves of the union, which match against the same list
            // of codes.
            String strConsumesPlaceholders=buildPlaceholders(aConsumesElements.length);

            // The first half lists each sample's consumption quantity for consumptions in the date
            // range whose simple element code is in the list. The second half covers consumptions
            // of type MEZ, matches the codes against the mixture's element instead and takes the
            // mixture row's quantity. Both halves require no FEC_REGUL, a laboratory, state ALA
            // and selected flag 1. UNION ALL keeps rows that both halves find, and DISTINCT in the
            // second half applies to the whole row, not just the parenthesised column.
            consumesStatement=conndbcencom.prepareStatement("SELECT N_MUESTRAS_CONSUMOS, CENCMB_CONSUMOS.CANTIDAD   "
                                                                                                    +"FROM CENCMB_CONSUMOS, CENCMB_MUESTRAS_CONSUMOS   "
                                                                                                    +"WHERE    "
                                                                                                    +"CENCMB_CONSUMOS.FEC_HOR_CONSUMO "
                                                                                                    +"BETWEEN TO_DATE(? ,'YYYY-MM-DD') "
                                                                                                    +"AND TO_DATE(? ,'YYYY-MM-DD')    "
                                                                                                    +"AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE "
                                                                                                    +"IN ("+strConsumesPlaceholders+")    "
                                                                                                    +"AND CENCMB_CONSUMOS.FEC_REGUL IS NULL    "
                                                                                                    +"AND CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS    "
                                                                                                    +"AND CENCMB_MUESTRAS_CONSUMOS.COD_LABORATORIO IS NOT NULL    "
                                                                                                    +"AND CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO = 'ALA'    "
                                                                                                    +"AND CENCMB_MUESTRAS_CONSUMOS.SELECCIONADA = '1'   "
                                                                                                    +"UNION ALL   "
                                                                                                    +"SELECT DISTINCT(N_MUESTRAS_CONSUMOS), CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD   "
                                                                                                    +"FROM CENCMB_CONSUMOS_COMB_MEZCLA, CENCMB_CONSUMOS, CENCMB_MUESTRAS_CONSUMOS   "
                                                                                                    +"WHERE    "
                                                                                                    +"CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ'    "
                                                                                                    +"AND CENCMB_CONSUMOS.FEC_REGUL IS NULL    "
                                                                                                    +"AND CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS    "
                                                                                                    +"AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO "
                                                                                                    +"BETWEEN TO_DATE(? ,'YYYY-MM-DD') "
                                                                                                    +"AND TO_DATE(? ,'YYYY-MM-DD')    "
                                                                                                    +"AND CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC "
                                                                                                    +"IN ("+strConsumesPlaceholders+")    "
                                                                                                    +"AND CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS    "
                                                                                                    +"AND CENCMB_MUESTRAS_CONSUMOS.COD_LABORATORIO IS NOT NULL    "
                                                                                                    +"AND CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO = 'ALA'    "
                                                                                                    +"AND CENCMB_MUESTRAS_CONSUMOS.SELECCIONADA = '1'",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
            consumesStatement.setMaxRows(0);                                      //SIN LÍMITE DE REGISTROS

            // The union repeats from, to and the codes, so binding runs twice in the same order.
            // With two codes, 1 and 5 take from, 2 and 6 take to, and 3-4 and 7-8 take the codes,
            // which gives 2*(2+n) parameters in all.
            int nConsumesIndex=1;
            consumesStatement.setString(nConsumesIndex++,strConsumesFrom);
            consumesStatement.setString(nConsumesIndex++,strConsumesTo);
            for(int i=0;i<aConsumesElements.length;i++)
                consumesStatement.setString(nConsumesIndex++,aConsumesElements[i]);
            consumesStatement.setString(nConsumesIndex++,strConsumesFrom);
            consumesStatement.setString(nConsumesIndex++,strConsumesTo);
            for(int i=0;i<aConsumesElements.length;i++)
                consumesStatement.setString(nConsumesIndex++,aConsumesElements[i]);
        }
        catch(java.lang.ClassCastException ex) {
            throw new isf.util.GcqsQuerySystemException((bArrayExpectedConsumes?11L:12L),(bArrayExpectedConsumes?"An array value":"A primitive value")+" was expected");
        }

    }


    /**
     * Returns nCount question marks separated by commas, such as "?,?,?" for 3; 0 yields an empty
     * string, a case prepare never requests.
     */
    private static String buildPlaceholders(int nCount) {
        StringBuffer sbPlaceholders=new StringBuffer();
        for(int i=0;i<nCount;i++) {
            if(i>0)
                sbPlaceholders.append(',');
            sbPlaceholders.append('?');
        }
        return sbPlaceholders.toString();
    }


    /**
     * Does nothing with an injected connection; otherwise takes a pool connection only if none is
     * held. A failure is recorded in strError and returned as false.
     */
    private boolean openConnections() {


        boolean bOk=true;

        strError=new String();
        if(!bSetConnection) {
            try {
                if(conndbcencom==null)
                    conndbcencom=refPool.getConnection("dbcencom","CENCMB_SEND_LAB_FINAL_TASK");

            }
            catch(Exception excp) {
                strError=strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
        }
        return bOk;
    }


    /**
     * Returns a pooled connection and clears the reference even if freeing fails; an injected
     * connection is left open.
     */
    private boolean closeConnections() {


        boolean bOk=true;

        strError=new String();
        if(!bSetConnection) {

            try {
                if(conndbcencom!=null)
                    refPool.freeConnection("dbcencom","CENCMB_SEND_LAB_FINAL_TASK",conndbcencom);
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
            // Results go into a local vector and replace vResultSet only after both queries
            // succeed. If the consumes query fails, the previous results stay and the delivery
            // ResultSet is closed later along with its statement.
            java.util.Vector vResultSetAux=new java.util.Vector(2);       //INICIALIZAMOS EL ARRAY DONDE IRÁN LOS RESULTADOS

            //EJECUCIÓN DE LAS CONSULTAS

            //************* INICIO DE LA CONSULTA: CENCMB_FINAL_SAMPLE_DELIVERY_QUERY ****

            //EJECUCIÓN

            java.util.Vector deliveryResultQuery=new java.util.Vector(2);
            deliveryResultQuery.add(0,"CENCMB_FINAL_SAMPLE_DELIVERY_QUERY");
            // Runs before the consumes query and takes index 0, which getResultSet relies on.
            deliveryResultQuery.add(1,deliveryStatement.executeQuery());
            vResultSetAux.add(0,deliveryResultQuery);

            //************* FIN DE LA CONSULTA: CENCMB_FINAL_SAMPLE_DELIVERY_QUERY

            //************* INICIO DE LA CONSULTA: CENCMB_FINAL_SAMPLE_CONSUMES_QUERY ****

            //EJECUCIÓN

            java.util.Vector consumesResultQuery=new java.util.Vector(2);
            consumesResultQuery.add(0,"CENCMB_FINAL_SAMPLE_CONSUMES_QUERY");
            consumesResultQuery.add(1,consumesStatement.executeQuery());
            vResultSetAux.add(1,consumesResultQuery);

            //************* FIN DE LA CONSULTA: CENCMB_FINAL_SAMPLE_CONSUMES_QUERY

            vResultSet=vResultSetAux;
        }
        catch(java.sql.SQLException sqlex) {
            // SQL failures become code -1; anything else raised while running becomes code -2.
            throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
        }
        catch(Exception ex) {
            throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
        }

        return true;
    }
}
