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
 * Runs a single query over CENBDT_CONFIGURACION_PANEL, filtered by panel description. Results are
 * published under the name CENBDT_INF_GET_CONFIGURACION_PANEL.
 */
public class CENBDT_INF_GET_CONFIGURACION_PANEL_METHOD implements IExecutorMethod {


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

private String 	strLanguageUser = null;


   private PreparedStatement preparedStatement = null;

   /** Referencia al pool de conexiones. */
   private Pool refPool = Pool.getInstance();

   /** Conexion para reusar por el método. */
   private Connection conndbcenbdi = null;

   public CENBDT_INF_GET_CONFIGURACION_PANEL_METHOD() {
   }

   public void init( String strMethod, 
                     Vector vArgumentValues,
                     long lUserId, 
                     String strUserName,
                     long lProfileId, 
                     String strLanguage, 
                     String strCountry ) {

      strMethodName = strMethod;
    // strLanguage must not be null. toUpperCase uses the JVM default locale.
    strLanguageUser = strLanguage.toUpperCase();

      vArguments = vArgumentValues;
   }  


   /**
    * A null connection is ignored. After a caller supplies one, this class never frees it or takes
    * one from the pool.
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
       
       // Valid only after a successful execute. The name must match exactly, including case.
       if (strQueryName.equals("CENBDT_INF_GET_CONFIGURACION_PANEL")) 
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


   public boolean execute(String strMethod,
                          Vector vArgumentsParam,
                          int nBrowseMode)
   throws GcqsQuerySystemException {
       
      try {
         // The statement and connection are closed before prepare, and the new vArguments are
         // stored before prepare checks them.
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

      // If closing the statement failed, the connection is not released. strError is reset inside
      // closeConnections.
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
      // DES_PANEL is compared with LIKE, so the argument is a pattern. Without % or _ it matches
      // only identical text.
      String sQuery = "SELECT   "+
	                   "\t ID_CONFIGURACION,   "+
	                   "\t DESCRIPCION,   "+
	                   "\t DES_PANEL,   "+
	                   "\t MODULO,   "+
	                   "\t ID_ARBOL_VIRTUAL,   "+
	                   "\t ACTIVO,   "+
	                   "\t BLOQUEO   "+
                       "FROM   "+
	                   "\t CENBDT_CONFIGURACION_PANEL   "+
                       "WHERE   "+
	                   "\t DES_PANEL LIKE ?";
   
			// Every occurrence of LAN_i18N in the SQL text becomes the upper-cased language before
			// the statement is prepared. The match is case-sensitive.
			sQuery = replaceLanguage (sQuery,"LAN_i18N" ,  strLanguageUser);
			preparedStatement = conndbcenbdi.prepareStatement( sQuery,nBrowseMode, ResultSet.CONCUR_READ_ONLY); 

      preparedStatement.setMaxRows(0);
   }
   /**
    * replaceLanguage se encarga de reemplazar el patron problema (hojas multilengua) en la query dependiendo del lenguaje del usuario
	* 
    * @param aInput texto con el patron a sustitur
    * @param aOldPattern patron a sustituir
    * @param aNewPattern patron a poner
    * @return texto con el patron sustituido
    */
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
        // An empty pattern would match at every index without moving startIdx forward, looping
        // forever. The input is therefore returned as is.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        // A null aNewPattern is appended as the text "null". A null aInput or aOldPattern throws
        // NullPointerException.
        StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        // Matches are found left to right without overlap, and inserted text is not searched
        // again. For example, "A_LAN_i18N_LAN_i18N" with "ES" gives "A_ES_ES".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          //grab a part of aInput which does not include aOldPattern
          result.append( aInput.substring(startIdx, idxOld) );
          //add aNewPattern to take place of aOldPattern
          result.append( aNewPattern );
          //reset the startIdx to just after the current match, to see
          //if there are any further matches
          startIdx = idxOld + aOldPattern.length();
        }
        //the final chunk will go to the end of aInput
        result.append( aInput.substring(startIdx) );
        return result.toString();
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
            // A held connection is reused, so the pool is asked at most once until
            // closeStatements.
            if (conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_INF_GET_CONFIGURACION_PANEL_METHOD");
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
            if (conndbcenbdi!=null) refPool.freeConnection("dbcenbdi","CENBDT_INF_GET_CONFIGURACION_PANEL_METHOD",conndbcenbdi);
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


         // The single value, a String, is bound to the LIKE pattern.
         preparedStatement.setString(1, (String)vQueryArgument.get(0));


         // Layout is [query name, ResultSet], inside an outer vector with one entry per query.
         vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENBDT_INF_GET_CONFIGURACION_PANEL");
         vResultSetQuery.add(1,preparedStatement.executeQuery());
         
         vResultSetAux.add(0,vResultSetQuery);	// change the subscript


         // Replaced only on success; earlier results survive a failure.
         vResultSet = vResultSetAux;

         return true;
      } catch (java.sql.SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L,sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (Exception ex) {
         // -2 covers non-SQL failures such as a non-String argument; SQL errors map to -1.
         throw new GcqsQuerySystemException(-2L,ex.toString());
      }
   }

}
