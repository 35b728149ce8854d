package com.cydenex.ocen.bdi.comun.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

//------------------------------------------------------------------------------
// Declaraci n de clase y m todos de gesti n de conexiones  
//------------------------------------------------------------------------------
/**
* Clase gestora para poder invocar a la query.
*/

public class CENBDI_COMUN_CONSULTA_USU_DESC_S  implements IExecutorMethod
{
  /**
   * Rebuilt by openConnections, closeConnections and closeStatements, and used as the message of
   * the SQLException those failures lead to.
   */
  private String strError           = null;
  private String strMethodName      = null;
  private java.util.Vector  vArguments     = null;
  private java.util.Vector  vResultSet     = null;
  /**
   * True once setConnection supplied the connection. The caller owns it, and the pool is not used
   * by this object afterwards.
   */
  private boolean bSetConnection    = false;
  private PreparedStatement ps0    = null;

  private isf.db.Pool refPool       = isf.db.Pool.getInstance();
  private Connection  conndbcenbdi = null;


//------------------------------------------------------------------------------
// M todos init, setConnection, getMaxNumberOfRecords y getResultSet   
//------------------------------------------------------------------------------
   /**
   * Inicializa datos.
   * @param   strMethod     : Nombre del m todo a invocar
   * @param   vArgumentValues : Valores de los par metros en el mismo orden en que se 
   *                            a declarado en el propio QS
   * @param   lUserId       : N mero de Usuario
   * @param   strUserName   : Nombre de Usuario
   * @param   lProfileId    : N mero de Perfil 
   * @param   strLanguage   : Lenguaje (e.g. "es")
   * @param   strCountry    : Pa s (p.e. "ES")
   */	
   public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)  {
   
      // Only the method name and the argument blocks are kept; the other parameters are not used
      // by this query.
      strMethodName = strMethod;
      vArguments    = vArgumentValues;
		
   } // init ()


   /**
   * Asigna una conexi n a la query
   * @param   conn  : Conexi n
   */
   public void setConnection(Connection conn) {
   
      if (conn != null)	{

         // This runs before bSetConnection is set, so a connection from the pool is freed before
         // being replaced.
         closeConnections();
         conndbcenbdi = conn;
         bSetConnection = true;
      }
			
   } // setConnection () 


   /**
   * Obtiene un vector con el m ximo n mero de filas que ser n devueltas por cada query
   * declarada en el QS
   * @return  java.util.Vector
   */
   public java.util.Vector getMaxNumberOfRecords ()  {

      // One entry for the single query. The 0 matches setMaxRows(0), which means no row limit.
      java.util.Vector  vMaxNumberOfRecords = new java.util.Vector(1);

      vMaxNumberOfRecords.add (0,new Integer(0));

      return vMaxNumberOfRecords;

   } // getMaxNumberOfRecords ()


   /**
   * Obtiene el resultset de una query espec fica 
   * a partir de su nombre
   * @param   strQueryName  : Nombre de la query
   * @return  java.sql.ResultSet
   * @throws  isf.domain.gcqs.NameNotFoundException
   */
   public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException  {

     // Only the class name is accepted (code 13 otherwise). Element 0 of vResultSet is [query
     // name, ResultSet], and vResultSet is null before a successful execute.
     if ((strQueryName).equals("CENBDI_COMUN_CONSULTA_USU_DESC_S"))
        return (ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);

      throw new isf.domain.gcqs.NameNotFoundException (13, strQueryName);

   } // getResultSet ()


//------------------------------------------------------------------------------
// M todos execute, getResults y closeStatements
//------------------------------------------------------------------------------
   /**
   * Ejecuta todas las queries declaradas en el QS invocando al m todo
   * establecido en init (), con el array de objetos realizado en init (),
   * obteniendo en getResults los resultsets y el resto de datos relativos
   * a la ejecuci n de cada una de las queries
   * M todo principal usado por el QS
   * @return  boolean
   * @throws  isf.util.GcqsQuerySystemException
   */
   public boolean execute() throws isf.util.GcqsQuerySystemException {

      return execute(ResultSet.TYPE_FORWARD_ONLY);	

   } // execute ()   

	
   /**
   * Ejecuta todas las queries declaradas en el QS invocando al m todo
   * establecido en init (), con el array de objetos realizado en init (),
   * obteniendo en getResults los resultsets y el resto de datos relativos
   * a la ejecuci n de cada una de las queries
   * M todo principal usado por el QS
   * @param   nBrowseMode : Tipo de cursor
   * @return  boolean
   * @throws  isf.util.GcqsQuerySystemException
   */
   public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {

      try {

         // Uses the blocks stored by init; the earlier statement is not closed first here.
         prepare(nBrowseMode);	
         return executeQuerys();  	

      } catch (isf.util.GcqsQuerySystemException ex) {

         throw ex;

      } catch (SQLException ex) {	

         throw new isf.util.GcqsQuerySystemException (-1, ex.toString());
      }
   } // execute ()


   /**
   * Ejecuta todas las queries declaradas en el QS invocando al m todo
   * establecido por strMethod, con el array de objetos propuesto en vArgumentsParam,
   * obteniendo en getResults los resultsets y el resto de datos relativos
   * a la ejecuci n de cada una de las queries
   * M todo no principal usado por el QS para poder ser invocado por otros QS
   * @param   strMethod : Nombre del m todo a invocar
   * @param   vArgumentsParam : Par metros para la invocaci n al m todo
   * @return  boolean
   * @throws  isf.util.GcqsQuerySystemException
   */
   public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {

      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

   } // execute ()


  /**
   * Ejecuta todas las queries declaradas en el QS invocando al m todo
   * establecido por strMethod, con el array de objetos propuesto en vArgumentsParam,
   * obteniendo en getResults los resultsets y el resto de datos relativos
   * a la ejecuci n de cada una de las queries
   * M todo no principal usado por el QS para poder ser invocado por otros QS
   * @param   strMethod : Nombre del m todo a invocar
   * @param   vArgumentsParam : Par metros para la invocaci n al m todo
   * @param   nBrowseMode : Tipo de cursor
   * @return  boolean
   * @throws  isf.util.GcqsQuerySystemException
   */
   public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {

      try {

         // Frees the previous statement and any pooled connection. The ResultSet returned by an
         // earlier getResults is closed with it.
         closeStatements();
         strMethodName = strMethod;
         vArguments    = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();

      } catch (isf.util.GcqsQuerySystemException ex) {

         throw ex;

      } catch (SQLException ex) {

         throw new isf.util.GcqsQuerySystemException (-1, ex.toString());
      }

   } // execute ()


   /**
   * M todo principal usado por el QS para poder obtener los valores
   * a mostrar en front al invocador
   * @return  java.util.Vector
   */
   public java.util.Vector getResults()  {

      return vResultSet;

   } // getResults ()


   /**
   * Cierra cada uno de los statements usados por las queries declaradas
   * @throws  java.sql.SQLException
   */
   public void closeStatements() throws SQLException  {

      strError = new String();
      boolean bError = false;

      try {


         if (ps0 != null)
           ps0.close();

      } catch (SQLException sqlex) {

         
            strError = strError + "Msg=" + sqlex.getMessage() 
                                  + ", Error code=" + sqlex.getErrorCode() 
                                  + ", State=" + sqlex.getSQLState()
                                  + "\r\n";
            bError = true;
      }

      // Cleared even if close failed, so no second close is attempted.
      ps0 = null;

			
      // When the statement close fails, closeConnections is skipped by short-circuit evaluation.
      // strError keeps the statement message, and a pooled connection is not released on that
      // path.
      if (bError || !closeConnections())
         throw new SQLException (strError);

   } // closeStatements ()


//------------------------------------------------------------------------------
// M todos prepare, open/closeConnections y executeQuerys    
//------------------------------------------------------------------------------
   /**
   * Compila todas las queries a ejecutar
   * @param   nBrowseMode : Tipo de cursor
   * @throws  java.sql.SQLException
   * @throws  isf.util.GcqsQuerySystemException
   */
   private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException {

      // Exactly one argument block is expected, one per declared query; otherwise code 6.
      if (vArguments.size() != 1)
         throw new isf.util.GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");

      if (!openConnections())
         throw new SQLException (strError);

      // Bind order is 1 = functional code, 2 = panel name, 3 = action name. There is no walk up a
      // hierarchy: only active ('1') entries flagged 'S' on exactly that code match. Each match is
      // joined to GCSS_USER for the name, so a user with no GCSS_USER row is not returned.
      ps0 = conndbcenbdi.prepareStatement(
				   "SELECT TO_CHAR ( SYP.USER_ID ) AS USERID , USU.NAME AS USERNAME" +
				   "   FROM CENBDT_SYP_NODO SYP , GCSS_USER USU" +
				   "   WHERE SYP.USER_ID = SYP.USER_ID" +
				   "   AND SYP.COD_FUNCIONAL = ?" +
				   "   AND SYP.FLAG_EMPRESA = 'S'" +
				   "   AND SYP.NOMBRE_PANEL = ?" +
				   "   AND SYP.NOMBRE_ACCION = ?" +
				   "   AND SYP.ACTIVO = '1'" +
				   "   AND SYP.USER_ID = USU.USER_ID",
		nBrowseMode,
		java.sql.ResultSet.CONCUR_READ_ONLY);
      // In JDBC, 0 means no limit on returned rows.
      ps0.setMaxRows(0);

		
   } // prepare ()


   /**
   * Abre las conexiones
   * @return  boolean
   */
   private boolean openConnections() {

      boolean bOk  = true;

      strError = new String();
  
      // A caller-supplied connection is never replaced; an already held pooled one is reused.
      if (!bSetConnection) {

         try {

            if (conndbcenbdi == null)
               conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_USU_DESC_S");	

         } catch (Exception excp) {

            // The failure becomes a false result, and the caller throws strError as an
            // SQLException.
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk      = false;
         }
      }

      return bOk;

   } // openConnections ()


   /**
   * Cierra las conexiones
   * @return  boolean
   */
   private boolean closeConnections()  {

      boolean bOk  = true;

      strError = new String();

      // Only pooled connections are handed back; the caller's connection is left open.
      if (!bSetConnection) {

         try {

            if (conndbcenbdi != null)
               refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_USU_DESC_S", conndbcenbdi);	

         } catch (Exception excp) {

            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk      = false;
         }

         // Cleared even if freeing failed, so the same connection is never returned twice.
         conndbcenbdi = null;	
      }

      return bOk;

   } // closeConnections ()


   /**
   * Ejecuta las queries
   * @return  boolean
   * @throws  isf.util.GcqsQuerySystemException
   */
   private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

      try {

         java.util.Vector vResultSetAux = new java.util.Vector(1); 

         // Only block 0 is read; a non-String value fails the cast and is reported with code -2.
         java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);

         // Exactly three values are required, one per placeholder; otherwise code 1.
         if (vQueryArgument.size() != 3)
            throw new isf.util.GcqsQuerySystemException (1, "Invalid number of arguments");

         ps0.setString (1,(String)vQueryArgument.get(0));
         ps0.setString   (2,(String)vQueryArgument.get(1));
         ps0.setString   (3,(String)vQueryArgument.get(2));
         java.util.Vector vResultSetQuery = new java.util.Vector(2);

         vResultSetQuery.add (0,"CENBDI_COMUN_CONSULTA_USU_DESC_S");
         vResultSetQuery.add (1,ps0.executeQuery());
         vResultSetAux.add (0,vResultSetQuery);
         // Set only after executeQuery succeeds, so a failed run leaves the previous vResultSet in
         // place.
         vResultSet = vResultSetAux;

         return true;

      } catch (SQLException sqlex) {

         throw new isf.util.GcqsQuerySystemException (-1, sqlex.toString());
      } catch (isf.util.GcqsQuerySystemException ex) {

         throw ex;
      } catch (Exception ex) {

         throw new isf.util.GcqsQuerySystemException (-2, ex.toString());
      }

   } // executeQuerys ()


} // CENBDI_COMUN_CONSULTA_USU_DESC_S

//------------------------------------------------------------------------------
// Fin CENBDI_COMUN_CONSULTA_USU_DESC_S.java                                        
//------------------------------------------------------------------------------
