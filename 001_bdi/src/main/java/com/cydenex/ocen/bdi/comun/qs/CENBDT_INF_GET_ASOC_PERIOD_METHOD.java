package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Runs a single query that joins each association period to its filter period. Results are
 * published under the name CENBDT_INF_GET_ASOC_PERIOD. The connection comes from the pool unless
 * setConnection supplied one.
 */
public class CENBDT_INF_GET_ASOC_PERIOD_METHOD implements IExecutorMethod {


   /** String que contendra la info de error */
   private String strError = null;

   /** Nombre del metodo */
   private String strMethodName = null;

   /** Coleccion de argumentos de entrada a las QS - Array de Vectores (QS's) de Strings (argumentos de entrada de la QS) */
   private Vector vArguments = null;

   /** Coleccion de result sets de salida por cada QS - Array de Vectores (QS's) de ResultSets */
   private Vector vResultSet = null;

   /** Indica si la conexion se la ha dado el llamante o no. */
   private boolean bSetConnection = false;

   private PreparedStatement preparedStatement = null;

   /** Referencia al pool de conexiones. */
   private Pool refPool = Pool.getInstance();

   /** Conexion para reusar por el método. */
   private Connection conndbcenbdi = null;

   public CENBDT_INF_GET_ASOC_PERIOD_METHOD() {
   }

   public void init( String strMethod, 
                     Vector vArgumentValues,
                     long lUserId, 
                     String strUserName,
                     long lProfileId, 
                     String strLanguage, 
                     String strCountry ) {

      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }  


   /**
    * A null connection is ignored. A pool connection already held is released first. Afterwards
    * bSetConnection stays true, so the pool is never touched again and closing the connection is
    * up to the caller.
    */
   public void setConnection(Connection conn) {
      if (conn!=null) {
         closeConnections();            
         conndbcenbdi = conn;
         bSetConnection = true;
      }
   } 


   public Vector getMaxNumberOfRecords() {
      //no maximum
      Vector vMaxNumberOfRecords = new Vector(1);
      // One entry per query; 0 stands for no maximum.
      vMaxNumberOfRecords.add(0, new Integer(0));	// change in the subscript for the desired QS
      return vMaxNumberOfRecords;
   }

   /**
    * Valid only after a successful execute, because vResultSet is filled there. The name must
    * match exactly, including case.
    */
   public ResultSet getResultSet(String strQueryName)
   throws NameNotFoundException {
       
       if (strQueryName.equals("CENBDT_INF_GET_ASOC_PERIOD")) 
         return (ResultSet) ((Vector)vResultSet.get(0)).get(1);  //change in the subscript for the desired QS
       else
          throw new NameNotFoundException(13L, strQueryName);
   }


   public boolean execute() 
   throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }


   public boolean execute(int nBrowseMode) 
   throws GcqsQuerySystemException {
      try {
         prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (java.sql.SQLException ex) {
         throw new GcqsQuerySystemException(-1L,ex.toString());
      }
   }


   public boolean execute(String strMethod,
                          Vector vArgumentsParam)
   throws GcqsQuerySystemException {
      return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
   }


   /**
    * The new name and arguments are stored before prepare runs, so its block-count check and
    * executeQuerys both see the arguments passed here.
    */
   public boolean execute(String strMethod,
                          Vector vArgumentsParam,
                          int nBrowseMode)
   throws GcqsQuerySystemException {
       
      try {
         // Closing the statement also closes the ResultSet returned by the previous run.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);

         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (java.sql.SQLException ex) {
         throw new GcqsQuerySystemException(-1L,ex.toString());
      }
   }


   public Vector getResults() {
       return vResultSet;
   }


   /**
    * Cierra todos los preparedStatement de las querys y las conexiones correspondientes a la base de datos
    * @throws java.sql.SQLException
    */
   public void closeStatements()
   throws java.sql.SQLException {
      strError = new String();

      //Parametros para alertas
       boolean bError = false;

      //Cierre del preparedStatement
      try {
        if (preparedStatement!=null) {
          preparedStatement.close();

        }
      }
      catch (java.sql.SQLException sqlex) {
         strError = strError + "Msg=" + sqlex.getMessage() +
                               ", Error code=" + sqlex.getErrorCode() +
                               ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      // Cleared even when close failed, so the same statement is never closed twice.
      preparedStatement = null;

      // closeConnections runs only if the statement closed cleanly; otherwise the connection stays
      // held. closeConnections resets strError, so its failure reports only its own message.
      if (!(!bError && closeConnections())) {
        //Se produce una alerta que indica que los cierres han fallado
        //Provocamos una SQLException que se manejara arriba
        throw new java.sql.SQLException(strError);
      }
   }


   private void prepare(int nBrowseMode)
   throws java.sql.SQLException, 
          GcqsQuerySystemException {
      //Comprueba que no haya mas argumentos que querys
     if (!(vArguments.size()==1)) {
        // Zero blocks are rejected as well; exactly one block, for the one query, is accepted.
        throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
     }

      if (!openConnections()) {
         //Se ha producido una alerta
         //Se lanza una SQLException que sera tratada en el bloque competente.
         throw new java.sql.SQLException(strError);
      }
      // Rows come back sorted by ORDEN ascending. The only parameter is ID_ASOCIACION. nBrowseMode
      // picks the cursor type, and rows are read-only.
      preparedStatement = conndbcenbdi.prepareStatement("SELECT   "+
                                  "\tCENBDT_ASOC_PERIODOS_LISTA.ID_FILTER_PERIOD,   "+
                                  "\tCENBDT_ASOC_PERIODOS_LISTA.ID_ASOCIACION,   "+
                                  "\tCENBDT_ASOC_PERIODOS_LISTA.FORMATO,   "+
                                  "\tCENBDT_FILTER_PERIOD.DESCRIPTION,   "+
			                      "\tCENBDT_FILTER_PERIOD.COD_FOR_DATE_INI,   "+
                                  "\tCENBDT_FILTER_PERIOD.COD_FOR_DATE_END,   "+
                                  "\tCENBDT_FILTER_PERIOD.SHOW_DATE_INI,   "+
                                  "\tCENBDT_FILTER_PERIOD.SHOW_DATE_END,   "+
                                  "\tCENBDT_ASOC_PERIODOS_LISTA.ORDEN   "+
						          "FROM   "+
                                  "\tCENBDT_ASOC_PERIODOS_LISTA,   "+
                                  "\tCENBDT_FILTER_PERIOD   "+
							      "WHERE   "+
							      "\tCENBDT_ASOC_PERIODOS_LISTA.ID_FILTER_PERIOD = CENBDT_FILTER_PERIOD.ID_FILTER_PERIOD   "+
                                  "\tAND CENBDT_ASOC_PERIODOS_LISTA.ID_ASOCIACION = ?   "+
                                      "ORDER BY ORDEN ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
	   
      // In JDBC, 0 means no row limit.
      preparedStatement.setMaxRows(0);
   }


   /**
    * Apertura de las conexiones a las bases de datos
    * @return - true si se han establecido las conexiones correctamente, si ha habido algun error falso.
    */
   private boolean openConnections() {
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection) {
         try {
            // The pool is asked only when no connection is held, so repeated executes reuse one
            // connection until closeStatements.
            if (conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_INF_GET_ASOC_PERIOD_METHOD");
         } catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return bOk;
   }


   /**
    * Cierra las conexiones a la base de datos
    * @return - boolean con el resultado de la operacion
    */
   private boolean closeConnections() {
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection) {
         try {
            if (conndbcenbdi!=null) refPool.freeConnection("dbcenbdi","CENBDT_INF_GET_ASOC_PERIOD_METHOD",conndbcenbdi);
         } catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Cleared even if freeing threw, so a failed release is not retried.
         conndbcenbdi = null;
      }
      return bOk;
   }


   private boolean executeQuerys() 
   throws GcqsQuerySystemException {
      try { 
         Vector vQueryArgument;
         Vector vResultSetQuery;
         Vector vResultSetAux = new Vector(1); 	// change 1 for the number of used QS


         vQueryArgument = (Vector) vArguments.get(0);	// change the subscript

         // The block must hold exactly one value, and it must be a String.
         if (vQueryArgument.size() != 1) {
            throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
         }


         preparedStatement.setString(1, (String)vQueryArgument.get(0));


         // Each entry is [query name, ResultSet]; the outer vector has one entry per query.
         vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENBDT_INF_GET_ASOC_PERIOD");
         vResultSetQuery.add(1,preparedStatement.executeQuery());
         
         vResultSetAux.add(0,vResultSetQuery);	// change the subscript


         // Replaced only on success; a failed run leaves the earlier results in place.
         vResultSet = vResultSetAux;

         return true;
      } catch (java.sql.SQLException sqlex) {
         // -1 wraps SQL errors; -2 covers anything else, such as a non-String argument.
         throw new GcqsQuerySystemException(-1L,sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L,ex.toString());
      }
   }

}
