package com.cydenex.ocen.emi.qs;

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
   Clase que ejecuta querys.
*/
public class CENEMI_OBTAIN_OBSERVATIONS_FROM_MEASUREMENTS_METHOD implements IExecutorMethod {

    /**
       String para mensajes de error al cerrar los objetos.
    */
    private String strError=null;

    /**
       String con el nombre del metodo.
    */
    private String strMethodName=null;

    /**
       Vector de vectores con los argumentos para cada una de las querys.
    */
    private Vector vArguments=null;

    /**
       Vector de vectores con un par nombre de query + resultset por
       resultset retornado.
    */
    private Vector vResultSet=null;

    /**
       Indicador de si el usuario ha asignado un conector.
    */
    private boolean bSetConnection = false;

    /**
       PreparedStatement para ejecutar las querys.
    */
    private PreparedStatement ps0=null;

    /**
       Referencia al pool.
    */
    private Pool refPool=Pool.getInstance();

    /**
       Conexión con la base de datos dbcenemi.
    */
    private Connection conndbcenemi = null;

    /**
       Constructor
    */
    public CENEMI_OBTAIN_OBSERVATIONS_FROM_MEASUREMENTS_METHOD() {
    }

    /**
       Da valores iniciales a la clase.
       @param strMethod Nombre del metodo
       @param vArgumentValues Vector con los valores de los argumentos.
       @param lUserId Id del usuario que realiza la conexión.
       @param strUserName Nombre del usuario que realiza la conexión.
       @param lProfileId Id del perfil del usuario.
       @param strLanguage Idioma del usuario.
       @param strCountry Pais del usuario.
    */
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry) {
        // Only the method name and argument vector are kept. Validation happens in prepare.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
       Recibe un conector para la base de datos de la clase.
       @param conn Conector
    */
    public void setConnection(Connection conn) {
        // A null connection is ignored, so the pool-managed connection stays in use.
        if (conn != null) {
            // This runs while bSetConnection is still false, so any pooled connection is returned
            // first. After this, the caller owns the connection and closeConnections never frees
            // it.
            closeConnections();
            conndbcenemi = conn;
            bSetConnection = true;
        }
    }

    /**
       Devuelve un vector con el número máximo de registros a retornar
       por cada query.
       @return Vector con número máximo de registros de cada query.
    */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // The 0 matches setMaxRows(0), which in JDBC means no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
       Retorna el ResultSet del nombre de query indicado.
       @param strQueryName Nombre de la query.
       @return ResultSet Resultado de la query.
       @throws NameNotFoundException Si el nombre de la query no existe.
    */
    public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException {
        // The name must match exactly. vResultSet is null until a successful execute, so an
        // earlier call throws NullPointerException. closeStatements also closes this ResultSet.
        if (strQueryName.equals("CENEMI_OBTAIN_OBSERVATIONS_FROM_MEASUREMENTS_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }

        throw new NameNotFoundException(13L, strQueryName);
    }

    /**
       Create the final prepared statements and run the querys to obtain
       the result sets.
       @return Return an indicator of the environment success.
       @throws isf.util.GcqsQuerySystemException Launch an exception when an error occurs.
    */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
       Create the final prepared statements and run the querys to obtain
       the result sets.
       @param nBrowseMode Result Set type.
       @return Return an indicator of the environment success.
       @throws isf.util.GcqsQuerySystemException Launch an exception when an error occurs.
    */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
       Run the querys to obtain the result sets.
       @param strMethod String with the method name.
       @param vArgumentsParam Vector of vectors with the values of the arguments
                              of each query.
       @return Return an indicator of the environment success.
       @throws isf.util.GcqsQuerySystemException Launch an exception when an error occurs.
    */
    public boolean execute(String strMethod,Vector vArgumentsParam)
      throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam,
          ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
       Run the querys to obtain the result sets.
       @param strMethod String with the method name.
       @param vArgumentsParam Vector of vectors with the values of the arguments
                              of each query.
       @param nBrowseMode Result Set type.
       @return Return an indicator of the environment success.
       @throws isf.util.GcqsQuerySystemException Launch an exception when an error occurs.
    */
    public boolean execute(String strMethod,Vector vArgumentsParam,
      int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // The old statement and pooled connection are released before the new arguments are
            // stored. A failure here is wrapped as -1, and the new arguments are not used.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
       This method is used to get a vector of vectors that contains,
       for each query: the name of the query and the generated result set.
       @return Vector with the result sets.
    */
    public Vector getResults() {
        return vResultSet;
    }

    /**
       Close the statements and result sets.
       @throws java.sql.SQLException Launch the exception when occurs error.
    */
    public void closeStatements() throws java.sql.SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if(ps0!=null) {
                ps0.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() +
              ", Error code=" + sqlex.getErrorCode() +
              ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps0 = null;

        // closeConnections is skipped when closing the statement failed. When it does run, it
        // resets strError.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    /**
       Set the values to the prepare statements.
       @param nBrowseMode Result Set type.
       @throws java.sql.SQLException Launch the exception when occurs error.
       @throws isf.util.GcqsQuerySystemException Launch the exception when occurs error.
    */
    private void prepare(int nBrowseMode)
      throws SQLException, GcqsQuerySystemException {
        // Block and query arguments must be equal
        if (vArguments.size() != 1) {
            // There is one query, so exactly one argument block is accepted.
            throw new GcqsQuerySystemException(6L,
              "Arguments blocks and number queries do not match");
        }

        // The connection is opened before the arguments are validated.
        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // Unlike a fixed query, the statement text depends on the array length, so arguments are
        // validated and bound here for each call.
        Vector vQueryArgument = (Vector)vArguments.get(0);
        if(vQueryArgument.size()!=5) {
            throw new GcqsQuerySystemException(1L,
              "Invalid number of arguments");
        }

        String strArg0 = null;
        String strArg1 = null;
        String strArg3 = null;
        String strArg4 = null;
        String[] aArg2 = null;
        boolean bArrayExpected = false;
        try {
            // bArrayExpected is set before each cast so the catch knows which kind failed. A
            // non-String scalar gives code 12; a non-array element 2 gives code 11. A null element
            // passes the cast.
            bArrayExpected=false; /* Method argument expected */ strArg3 = (String)vQueryArgument.get(3);
            bArrayExpected=false; /* Method argument expected */ strArg0 = (String)vQueryArgument.get(0);
            bArrayExpected=false; /* Method argument expected */ strArg4 = (String)vQueryArgument.get(4);
            bArrayExpected=false; /* Method argument expected */ strArg1 = (String)vQueryArgument.get(1);
            bArrayExpected=true;
            // Element 2 must be a native String[]. A Vector or List is rejected with code 11.
            aArg2 = (String[])vQueryArgument.get(2); // Expected native array

            // An empty array would produce "IN( )", which is not valid SQL, so it is rejected with
            // code 19.
            if(aArg2.length == 0) {
                throw new GcqsQuerySystemException(19L,
                  "Empty arrays not allowed");
            }
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
              (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }

        // This gives one marker per array element; the same list is used in both IN clauses.
        String strInList = buildPlaceholders(aArg2.length);
        // For each cod_medida, fecha and cod_part_mes_agr, both branches keep only the row with
        // the highest orden_modif, and then only if its observaciones is not null. An older
        // non-null observation is not returned when the latest one is null. The end date gets
        // '235959' appended and is parsed with HH24MISS, so the whole last day is included. UNION
        // ALL keeps duplicates across the _c_his and _s_his tables.
        ps0=conndbcenemi.prepareStatement("select" +
" his.cod_medida, his.fecha, observaciones" +
" from" +
" cenbdm_medicion_c_his his, (   select cod_medida, fecha," +
" max(orden_modif) as orden, cod_part_mes_agr from cenbdm_medicion_c_his" +
"    WHERE" +
" "  +
"  cod_part_mes_agr BETWEEN Cenbdm_F_MesAgrCode(TO_DATE (?"+
" , 'DD/MM/YYYY' )"+
", ?" +
" )" +
"    AND Cenbdm_F_MesAgrCode(TO_DATE(?"+
" , 'DD/MM/YYYY')"+
", ?" +
" ) AND"+
"   COD_MEDIDA IN(" + strInList +
" ) AND"+
"    FECHA BETWEEN TO_DATE (?"+
" , 'DD/MM/YYYY' )"+
"    AND TO_DATE ( ?"+
" ||'235959' , 'DD/MM/YYYYHH24MISS' )   group by cod_medida, fecha, cod_part_mes_agr) aux   where   aux.cod_part_mes_agr = his.cod_part_mes_agr" +
"   and aux.cod_medida = his.cod_medida   and aux.fecha = his.fecha   and aux.orden = his.orden_modif" +
"   and his.observaciones is not null   union all   select his.cod_medida, his.fecha, observaciones from" +
" cenbdm_medicion_s_his his, (   select cod_medida, fecha, max(orden_modif) as orden, cod_part_mes_agr" +
" from cenbdm_medicion_s_his    WHERE"+
" "+
"  cod_part_mes_agr BETWEEN Cenbdm_F_MesAgrCode(TO_DATE ("+
"?" +
" , 'DD/MM/YYYY' )"+
", ?" +
" )" +
"    AND Cenbdm_F_MesAgrCode(TO_DATE("+
"?" +
" , 'DD/MM/YYYY')"+
", ?" +
" ) AND"+
"   COD_MEDIDA IN("+
strInList +
" ) AND"+
"    FECHA BETWEEN TO_DATE ("+
"?" +
" , 'DD/MM/YYYY' )"+
"    AND TO_DATE ( "+
"?" +
" ||'235959' , 'DD/MM/YYYYHH24MISS' )   group by cod_medida, fecha, cod_part_mes_agr) aux   where aux.cod_medida = his.cod_medida" +
"   and aux.fecha = his.fecha   and aux.cod_part_mes_agr = his.cod_part_mes_agr" +
"   and aux.orden = his.orden_modif   and his.observaciones is not null",
          nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // SELECT STATEMENT TRUNCATION PREVENTED
        ps0.setMaxRows(0);

        // Both branches bind in the same order: elements 3, 0, 4, 1, the array, then 3 and 4
        // again. Element 3 is the range start and element 4 the range end. nIndex keeps counting
        // across blocks. With a 3-element array each block uses 9 markers, the second block starts
        // at 10, and the total is 18 (2n + 12).
        int nIndex = 1;
        for (int nBlock = 0; nBlock < 2; nBlock++) {
            ps0.setString(nIndex++, strArg3);
            ps0.setString(nIndex++, strArg0);
            ps0.setString(nIndex++, strArg4);
            ps0.setString(nIndex++, strArg1);
            for (int i = 0; i < aArg2.length; i++) {
                // A null element binds SQL NULL, which matches nothing in an IN list.
                ps0.setString(nIndex++, aArg2[i]);
            }
            ps0.setString(nIndex++, strArg3);
            ps0.setString(nIndex++, strArg4);
        }
    }

    /**
       Builds a comma separated list of bind markers.
       @param nCount Number of markers.
       @return List of bind markers.
    */
    private static String buildPlaceholders(int nCount) {
        // Markers are joined with ", "; for example, 3 gives "?, ?, ?". A count of 0 gives an
        // empty string, but prepare never passes 0.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < nCount; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append('?');
        }
        return sb.toString();
    }

    /**
       Open the connections to the databases.
       @return Return an indicator of the connection success.
    */
    private boolean openConnections() {
        boolean bOk=true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenemi == null) {
                    conndbcenemi =
                      refPool.getConnection("dbcenemi", "CENEMI_OBTAIN_OBSERVATIONS_FROM_MEASUREMENTS_METHOD");
                }
            } catch(Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
       Close the connections to the databases.
       @return Return an indicator of the connection success.
    */
    private boolean closeConnections() {
        boolean bOk=true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenemi != null) {
                    refPool.freeConnection("dbcenemi",
                      "CENEMI_OBTAIN_OBSERVATIONS_FROM_MEASUREMENTS_METHOD",conndbcenemi);
                }
            } catch(Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenemi = null;
        }

        return bOk;
    }

    /**
       Run the querys to obtain the result sets.
       @return Return an indicator of the success.
       @throws isf.util.GcqsQuerySystemException Launch the exception when occurs error.
    */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        // This only runs the statement. Arguments were already validated and bound in prepare.
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;
    
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENEMI_OBTAIN_OBSERVATIONS_FROM_MEASUREMENTS_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // This is set only after executeQuery succeeds. On failure, the previous result vector
            // stays in place.
            vResultSet = vResultSetAux;
    
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

}
