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
 * Runs a single query for the measure criteria of one ID_CRITERIO. Results are published under the
 * name CENBDT_INF_GET_CRITERIO_MEDIDA.
 */
public class CENBDT_INF_GET_CRITERIO_MEDIDA implements IExecutorMethod {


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

   public CENBDT_INF_GET_CRITERIO_MEDIDA() {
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
    * A null connection is ignored. Once a caller supplies one, open and close leave the pool
    * alone.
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

   public ResultSet getResultSet(String strQueryName)
   throws NameNotFoundException {
       
       // Valid only after a successful execute. The name must match exactly.
       if (strQueryName.equals("CENBDT_INF_GET_CRITERIO_MEDIDA")) 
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
         closeStatements();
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


   public boolean execute(String strMethod,
                          Vector vArgumentsParam,
                          int nBrowseMode)
   throws GcqsQuerySystemException {
       
      try {
         // Closing the statement also invalidates the previous ResultSet. prepare then checks the
         // argument blocks passed to this call.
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
      preparedStatement = null;

      // A failed statement close skips closeConnections, so the connection stays held.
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
        // Exactly one argument block is accepted; zero blocks fail too.
        throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
     }

      if (!openConnections()) {
         //Se ha producido una alerta
         //Se lanza una SQLException que sera tratada en el bloque competente.
         throw new java.sql.SQLException(strError);
      }
      // No ORDER BY is used, so row order is left to the database.
      preparedStatement = conndbcenbdi.prepareStatement("SELECT "+
                                                        "   ID_CRITERIO_MED, ID_CRITERIO, COD_MEDIDA, DESCRIPCION, CODIGO, OPTIMIST_LOCK   "+
                                                        "FROM "+
                                                        "   CENBDT_INFORME_CRITERIO_MEDIDA   "+
                                                        "WHERE "+
                                                        "   ID_CRITERIO = ?",nBrowseMode, ResultSet.CONCUR_READ_ONLY);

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
            // The pool is asked only when no connection is held, so one connection serves repeated
            // executes.
            if (conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_INF_GET_CRITERIO_MEDIDA");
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
            if (conndbcenbdi!=null) refPool.freeConnection("dbcenbdi","CENBDT_INF_GET_CRITERIO_MEDIDA",conndbcenbdi);
         } catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Cleared even if freeing threw.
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

         if (vQueryArgument.size() != 1) {
            throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
         }


         // The text is parsed as a double and then truncated. "12" and "12.0" both bind 12, "1e3"
         // binds 1000, "12.9" binds 12 and "-3.7" binds -3. Above 2^53 precision is lost, so
         // "9007199254740993" binds 9007199254740992. Values beyond the long range clamp to its
         // limits. Non-numeric or null text fails and is reported as -2.
         preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());


         vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENBDT_INF_GET_CRITERIO_MEDIDA");
         vResultSetQuery.add(1,preparedStatement.executeQuery());
         
         vResultSetAux.add(0,vResultSetQuery);	// change the subscript


         // Replaced only on success; a failed run keeps the earlier results.
         vResultSet = vResultSetAux;

         return true;
      } catch (java.sql.SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L,sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L,ex.toString());
      }
   }

}
