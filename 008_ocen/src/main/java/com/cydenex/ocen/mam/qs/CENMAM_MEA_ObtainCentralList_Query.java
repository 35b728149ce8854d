/*
 * Runs one fixed read-only SQL query on a connection from the "dbcenmam" pool and publishes its
 * ResultSet under the name CENMAM_MEA_OBTAIN_CENTRAL_LIST_QUERY. A caller supplies the method name
 * and argument blocks through init or the three-argument execute, then runs execute. That path
 * goes through prepare, which checks the block count, opens or reuses the connection and prepares
 * the statement, and then through executeQuerys, which binds two argument values to six
 * placeholders and stores the result. The statement, connection and results are instance fields
 * shared by every call, and setConnection can switch the object permanently to a connection the
 * caller owns.
 */
package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAM_MEA_ObtainCentralList_Query implements IExecutorMethod { 

    // Variables necesarias para SQL
    private String strError = null;    
    private String  strMethodName = null;
    private Vector  vArguments = null;
    /**
     * Null until a run succeeds; afterwards it holds one entry, a two-element Vector of the query
     * name and its ResultSet, replaced on each run.
     */
    private Vector  vResultSet = null;
    
    // Nuevas variables para aÃ±adir conexiones
 
    private boolean bSetConnection = false;
    // Sentencia
    private PreparedStatement preparedStatement = null;
      // Pool en el que se obtendr\E1n las conexiones
    private Pool refPool = Pool.getInstance();
    // Variables para almacenar las conexiones que usa cada sentencia

	

	private java.sql.Connection conndbcenmam = null;
 
    public void init(
        String strMethod,
        Vector vArgumentValues,
        long lUserId,
        String strUserName,                                  
        long lProfileId,
        String strLanguage,
        String strCountry) {
        // Only the method name and argument blocks are kept; the user, profile and locale
        // parameters are ignored.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }
    public void setConnection (Connection conn) {
          // A null argument changes nothing. Otherwise any pooled connection held so far is
          // returned first, then the caller's connection is adopted. Since bSetConnection is never
          // reset, this object no longer fetches from or returns to the pool, and closing the
          // connection is left to the caller.
          if (conn != null) {
             closeConnections();
            conndbcenmam = conn;
            bSetConnection = true; 
         }
   }

      /**
       * Metodo para obtener el maximo numero de registros de los resultados de las querys que
       * sera asignado por el GcqsQs en cada uno de los result set obtenidos. De esta forma nuestra
       * aplicación solo permitira ver los N primeros registros del result set aunque existan mas.
       * El tamaño del vector puede ser mayor que el numero de querys que se ejecutan, en este
       * caso solo afecta a las N primeras posiciones del vector.
       * NOTA: Un valor 0 simula no tener limite, como si el valor fuera siempre el máximo.
       *
       * @return Vector con el maximo numero de registros para cada una de las querys.
       */
      public Vector getMaxNumberOfRecords()
      {
          Vector vMaxNumberOfRecords = new Vector(1);
          // A single entry of 0, which per the comment above means no row limit for the one query.
          vMaxNumberOfRecords.add(0, new Integer(0));
          return vMaxNumberOfRecords;
      }

      /**
       * Obtiene el resultset asociado al nombre de query indicado como par\E1metro. 
       * @param strQueryName
       * @return ResultSet 
       * @throws NameNotFoundException
       */
      public ResultSet getResultSet(String strQueryName)
          throws NameNotFoundException {
          // The name match is exact and case-sensitive; calling this before a successful execute
          // fails on the null vResultSet.
          if (strQueryName.equals("CENMAM_MEA_OBTAIN_CENTRAL_LIST_QUERY"))
          {
              return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
          }
          throw new NameNotFoundException(13, strQueryName);
      }
   
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
          
        try{
           // This path reuses the argument blocks stored by init and, unlike the three-argument
           // execute, does not call closeStatements first.
           prepare(nBrowseMode);
           return executeQuerys();
        }catch(GcqsQuerySystemException ex){
            throw ex;
        } catch(SQLException ex){
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

 public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
 }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
        try{
           // Closing first returns the previous pooled connection and nulls it, so prepare obtains
           // a fresh one; a failed close becomes code -1 and no query runs.
           closeStatements();
           strMethodName = strMethod;
           vArguments = vArgumentsParam;
           // The new block is assigned above, so the size check in prepare applies to the
           // arguments passed in this call.
           prepare(nBrowseMode);
           return executeQuerys();
      }catch(GcqsQuerySystemException ex){
          throw ex;
      } catch(SQLException ex){
        throw new GcqsQuerySystemException(-1, ex.toString());
      }
    }
  public Vector getResults(){
        return vResultSet;
    }
    
      /**
       * Cierra todos los recursos referentes a los querys.
       * @throws SQLException
       */
      public void closeStatements() throws SQLException{
          strError = new String();
          boolean bError = false;
          try{
              if (preparedStatement != null)
              {
                  preparedStatement.close();
              }
          }
          catch (SQLException sqlex){
              strError += "Msg="    + sqlex.getMessage() + ", Error code="      + sqlex.getErrorCode() + ", " +
                  "State="  + sqlex.getSQLState() + "\r\n";
              bError = true;
          }
          // The reference is dropped even when close failed, and the connection is still released
          // before any exception is thrown.
          preparedStatement = null;
          if (bError || (!closeConnections()))
          {
              throw new SQLException(strError);
          }
      }

      private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
        // Exactly one argument block is accepted because there is one query; an empty or longer
        // vector gives code 6.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new SQLException(strError);
        }
 
		// The first branch selects tree elements whose type equals the code looked up by
		// COD_CLAVE. The second selects elements of other types, but only at the minimum level
		// where matching-type elements occur. Both branches then keep only rows whose CONNECT BY
		// subtree contains an element with an active measure.
		preparedStatement = conndbcenmam.prepareStatement("SELECT ID_ELEM_ARBOL FROM   ((SELECT ID_ELEM_ARBOL FROM   CENBDT_V_ARBOL_VIRTUAL_ELEM, CENBDE_V_ELEMENTOS,   (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = ? ) AUX   WHERE   CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEMENTO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   AND CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO = AUX.CODIGO   AND CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ARBOL = ?   )   union all   (SELECT ID_ELEM_ARBOL FROM   CENBDT_V_ARBOL_VIRTUAL_ELEM, CENBDE_V_ELEMENTOS,   (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = ? ) AUX   WHERE   CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEMENTO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   AND CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO <> AUX.CODIGO   AND CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ARBOL = ?   AND NUM_NIVEL = (SELECT MIN(NUM_NIVEL) FROM   \t\t\t CENBDT_V_ARBOL_VIRTUAL_ELEM, CENBDE_V_ELEMENTOS,   \t\t\t\t(SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = ? ) AUX   \t\t\t\tWHERE   \t\t\t\tCENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEMENTO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \t\t\t\tAND CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO = AUX.CODIGO   \t\t\t\tAND CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ARBOL = ? ) ) ) AUX   WHERE EXISTS (   \tSELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAM_MEASURES WHERE   \tACTIVE = 1 AND ID_SECUENCIAL_ELEMENTOS IN (   \tSELECT ID_ELEM_ARBOL FROM CENBDT_V_ARBOL_VIRTUAL_ELEM   \tSTART WITH ID_ELEM_ARBOL = AUX.ID_ELEM_ARBOL   \tCONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE))", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
 
	    // In JDBC, zero sets no row limit, which agrees with the 0 from getMaxNumberOfRecords.
	    preparedStatement.setMaxRows(0);
    }

    private boolean openConnections(){
        boolean bOk = true;
        strError = new String();

        // With a caller-supplied connection nothing is fetched; otherwise a connection already
        // held is reused, and the pool is asked only when the field is null.
        if (!bSetConnection)
        {
                try
                {
                    if (conndbcenmam == null)
                    {
                        conndbcenmam = refPool.getConnection("dbcenmam", "CENMAM_MEA_ObtainCentralList_Query");
                    }
 
                }
                catch(Exception excp)
                {
                    // Failure is reported through strError and a false result, which prepare turns
                    // into an SQLException.
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
                }
        }
        return bOk;
    }

    private boolean closeConnections(){
        boolean bOk = true;
        strError = new String();

        // A caller-supplied connection is neither released nor cleared here, so it survives
        // closeStatements.
        if (!bSetConnection)
        {
                try
                {
                    if( conndbcenmam != null )
                    {
                        refPool.freeConnection("dbcenmam", "CENMAM_MEA_ObtainCentralList_Query", conndbcenmam);
                    }
                }
                catch(Exception excp)
                {
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
                }
                // Cleared even when freeConnection threw, so the next openConnections requests a
                // new connection from the pool.
                conndbcenmam = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException{
        try
            {
                    Vector vResultSetAux = new Vector(1); 
                    Vector vQueryArgument = null;

                            vQueryArgument = (Vector)vArguments.get(0);
                            // The block must hold exactly two values: the COD_CLAVE key at index 0
                            // and the tree id at index 1.
                            if (vQueryArgument.size() != 2)
                            {
                                    throw new GcqsQuerySystemException(1, "Invalid number of arguments");
                            }
			    // Parameters 1, 3 and 5 are the COD_CLAVE placeholders in the three subqueries,
			    // and parameters 2, 4 and 6 are the matching ID_ARBOL placeholders, so the same
			    // two values are bound three times.
			    preparedStatement.setString(1, (String)vQueryArgument.get(0));
			    // The id string is parsed as a double and truncated, so "12" and "12.9" both bind
			    // 12.
			    preparedStatement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			    preparedStatement.setString(3, (String)vQueryArgument.get(0));
			    preparedStatement.setLong(4, new Double((String)vQueryArgument.get(1)).longValue());
			    preparedStatement.setString(5, (String)vQueryArgument.get(0));
			    preparedStatement.setLong(6, new Double((String)vQueryArgument.get(1)).longValue());
                    
                        Vector vResultSetQuery = new Vector(2);
                        vResultSetQuery.add(0, "CENMAM_MEA_OBTAIN_CENTRAL_LIST_QUERY");
                        vResultSetQuery.add(1, preparedStatement.executeQuery());
		    	
                        vResultSetAux.add(0, vResultSetQuery);
                    vResultSet = vResultSetAux;
                    return true;
             }
            catch(SQLException sqlex)
            {
                    // SQL errors map to code -1, the argument-count error keeps code 1 through the
                    // rethrow below, and any other failure, such as a non-String value or a
                    // non-numeric tree id, becomes code -2.
                    throw new GcqsQuerySystemException(-1, sqlex.toString());
            }
            catch(GcqsQuerySystemException ex)
            {
                    throw ex;
            }
            catch(Exception ex)
            {
                    throw new GcqsQuerySystemException(-2, ex.toString());
            }
    }    
}
