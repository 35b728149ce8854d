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

public class CENBDI_COMUN_CONSULTA_USU_DESC_N  implements IExecutorMethod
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
   * True once setConnection supplied the connection. The caller then owns it, and the pool is no
   * longer used by this object.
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
   
      // Only the method name and the argument blocks are kept; the user id sent to the query comes
      // from the arguments, not from lUserId.
      strMethodName = strMethod;
      vArguments    = vArgumentValues;
		
   } // init ()


   /**
   * Asigna una conexi n a la query
   * @param   conn  : Conexi n
   */
   public void setConnection(Connection conn) {
   
      if (conn != null)	{

         // This must run before bSetConnection is set, so a pooled connection is freed before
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

     // Only the class name is accepted (code 13 otherwise). vResultSet is null until an execute
     // succeeds.
     if ((strQueryName).equals("CENBDI_COMUN_CONSULTA_USU_DESC_N"))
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

         // Uses the blocks stored by init, after freeing any previous statement.
         closeStatements();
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

         // Frees the previous statement and any pooled connection. This also closes the ResultSet
         // returned by an earlier getResults.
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

      // Cleared even if close failed, so it is never closed twice.
      ps0 = null;

			
      // When the statement close fails, closeConnections is skipped. strError keeps that message,
      // and a pooled connection is not released on that path.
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

      // Exactly one argument block is expected; otherwise code 6.
      if (vArguments.size() != 1)
         throw new isf.util.GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");

      if (!openConnections())
         throw new SQLException (strError);

      // Bind order is 1 = starting element id, 2 = user id whose company is looked up, 3 = panel
      // name, 4 = action name. ROWNUM numbers the ancestor chain from the start element outward as
      // ORDEN, flagged 'N'. The user's company node joins it with ORDEN -1, flagged 'S'. For each
      // user, MIN over ORDEN padded to five digits plus ACTIVO picks the key of the lowest ORDEN,
      // and SUBSTR takes its last character as ACCESO. For example, '000030' and '000051' give
      // '000030', so ACCESO is '0' and the nearer node denies access. Under binary ordering, the
      // company key '-00001x' sorts before every chain key. This only works while ACTIVO is one
      // character and ORDEN fits five digits.
      ps0 = conndbcenbdi.prepareStatement(
				"SELECT TO_CHAR ( NODOS_USUARIO.USER_ID ) AS USERID ,"+
					"   U.NAME AS USERNAME"+
					"   FROM ("+
					"   SELECT USER_ID ,"+
					"   SUBSTR ( MIN ( TO_CHAR ( NODOS.ORDEN , 'FM00000' ) || TO_CHAR ( ACTIVO ) ) , LENGTH ( MIN ( TO_CHAR ( NODOS.ORDEN , 'FM00000' ) || TO_CHAR ( ACTIVO ) ) ) , 1 ) AS ACCESO"+
					"   FROM CENBDT_SYP_NODO ,"+
					"   ( SELECT ROWNUM AS ORDEN , 'N' as f_empresa ,"+
					"   TO_CHAR ( ID_SECUENCIAL_ELEMENTOS ) AS ID_SECUENCIAL_ELEMENTOS"+
					"   FROM CENBDE_ELEMENTOS"+
					"   START WITH ID_SECUENCIAL_ELEMENTOS = ?"+
					"   		 CONNECT BY COD_FUNCIONAL = PRIOR COD_FUNCIONAL_PADRE"+
					"   UNION ALL"+
					"   SELECT -1 AS ORDEN , 'S' as f_empresa ,"+
					"   TO_CHAR ( ID_SECUENCIAL_EMPRESA ) AS ID_SECUENCIAL_ELEMENTOS"+
					"   FROM CENBDE_EMPRESA"+
					"   WHERE COD_EMPRESA = ( SELECT COMPANY_ID"+
					"   FROM GCSS_USER"+
					"   WHERE USER_ID = ? )"+
					"   ) NODOS"+
					"   WHERE USER_ID = USER_ID"+
					"   AND COD_FUNCIONAL = COD_FUNCIONAL"+
					"  AND flag_empresa = nodos.f_empresa"+
					"   AND NOMBRE_PANEL = ?"+
					"   AND NOMBRE_ACCION = ?"+
					"   AND COD_FUNCIONAL = NODOS.ID_SECUENCIAL_ELEMENTOS"+
					"   GROUP BY USER_ID"+
					"   ) NODOS_USUARIO , GCSS_USER U"+
					"   WHERE ACCESO = '1'"+
					"   AND NODOS_USUARIO.USER_ID = U.USER_ID",
		nBrowseMode,
		java.sql.ResultSet.CONCUR_READ_ONLY);
      // In JDBC, 0 means no row limit.
      ps0.setMaxRows(0);

		
   } // prepare ()


   /**
   * Abre las conexiones
   * @return  boolean
   */
   private boolean openConnections() {

      boolean bOk  = true;

      strError = new String();
  
      // Takes from the pool only when no caller connection was given and none is held.
      if (!bSetConnection) {

         try {

            if (conndbcenbdi == null)
               conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_USU_DESC_N");	

         } catch (Exception excp) {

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

      if (!bSetConnection) {

         try {

            if (conndbcenbdi != null)
               refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_USU_DESC_N", conndbcenbdi);	

         } catch (Exception excp) {

            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk      = false;
         }

         // Cleared even if freeing failed, so the connection is never returned twice.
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

         // Four values are required, matching the four placeholders; otherwise code 1.
         if (vQueryArgument.size() != 4)
            throw new isf.util.GcqsQuerySystemException (1, "Invalid number of arguments");

         ps0.setString (1,(String)vQueryArgument.get(0));
         ps0.setString   (2,(String)vQueryArgument.get(1));
         ps0.setString   (3,(String)vQueryArgument.get(2));
         ps0.setString   (4,(String)vQueryArgument.get(3));
         java.util.Vector vResultSetQuery = new java.util.Vector(2);

         vResultSetQuery.add (0,"CENBDI_COMUN_CONSULTA_USU_DESC_N");
         vResultSetQuery.add (1,ps0.executeQuery());
         vResultSetAux.add (0,vResultSetQuery);
         // Set only after the query succeeds; a failure leaves vResultSet unchanged.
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


} // CENBDI_COMUN_CONSULTA_USU_DESC_N

//------------------------------------------------------------------------------
// Fin CENBDI_COMUN_CONSULTA_USU_DESC_N.java                                        
//------------------------------------------------------------------------------
