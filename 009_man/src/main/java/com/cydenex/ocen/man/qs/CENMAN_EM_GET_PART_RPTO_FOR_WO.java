package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/*****************************************************/
/* Clase CENMAN_EM_GET_PART_RPTO_FOR_WO */
/* ------------------------------------ */
/* */
/* La clase CENMAN_EM_GET_PART_RPTO_FOR_WO implementa el interfaz IExecutorMethod */
/* y su funcion es la de ejecutar el conjunto de Queries del metodo. */
/*****************************************************/

public class CENMAN_EM_GET_PART_RPTO_FOR_WO implements IExecutorMethod
{
   //-----Variables de clase-----

   private String strError=null;  /*String auxiliar, puede ser utilizado almacenar*/
                                  /*informacion sobre posibles errores.*/
  
   private String strMethodName=null; /*Nombre del metodo ejecutado.*/
  
   /**
    * Must hold exactly one block, checked in prepare. That block must hold exactly two numeric
    * Strings, checked in executeQuerys: the work order id, then the spare part id.
    */
   private Vector vArguments=null; /*Objeto Vector que guarda todos los argumentos*/
                                   /*para los Queries del metodo ejecutado. Se da*/
                                   /*por supuesto que se hara un Vector de otros*/
                                   /*vectores. Estos vectores internos contendran*/
                                   /*como parametro String que seran los valores*/
                                   /*concretos que deben ser asignados a cada Query.*/
  
   private Vector vResultSet=null; /*Objeto Vector que guarda los ResultSets de*/
                                   /*los Queries del metodo ejecutado. Ser hara un*/
                                   /*Vector por cada query, los cuales guardaran*/
                                   /*objetos ResultSet.*/
 
   private boolean bSetConnection=false;  

   /*---------------------------------------------*/
   /*Los 'Statements' de los Queries que va a ejecutar el Executor Method*/
   /*--------------------------------------------*/   

   private PreparedStatement ps=null;

   /*Las conexiones que ira gestionando el executor method. Una conexion*/
   /*a nivel de tabla del Statement.*/

   private Pool refPool=Pool.getInstance();

   /**
    * Either borrowed from the pool while bSetConnection is false, or supplied through
    * setConnection. Only a borrowed one is ever handed back to the pool here.
    */
   private Connection conndbcenman=null;

   /*Metodo init. Este metodo es usado para dar valores a las variables de clase.*/
   /*A traves de este metodo se consiguen los argumentos que necesita el*/
   /*executor para cada reloJoin. 
   /*Se asignan los datos pasados por parametros a las variables de clase*/
   /*correspondientes.*/
   public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
   {
      // Only stores the values; nothing is opened or prepared until execute runs. The user,
      // profile, language and country arguments are not kept.
      strMethodName=strMethod;
      vArguments=vArgumentValues;
   }
   
   /* Metodo setConnection. Permite fijar una conexion externa a la utilizada */
   /* por el metodo. Debe de cerrarse este nuevo objeto Connection puesto como */
   /* entrada ***************************************************** */

   public void setConnection(Connection conn)
   {
     // A null connection is ignored and the current one stays in use.
     if(conn!=null)
     {
       // Hands back any pooled connection first, while bSetConnection is still false, because once
       // the flag is set closeConnections frees nothing. Its result is not checked.
       this.closeConnections();
       conndbcenman=conn;
       // Nothing in this class clears the flag, so from here on the pool is never asked for a
       // connection and the caller keeps ownership.
       bSetConnection=true;
     }
   }
   
   /*Metodo getMaxNumberOfRecords.Devuelve el numero maximo de registros que*/
   /*retorna cada query del metodo.*/
   public Vector getMaxNumberOfRecords()
   {
     Vector vMaxNumberOfRecords=new Vector(1);
     // One entry per query, in the same order as vResultSet. The 0 matches the setMaxRows(0) used
     // in prepare.
     vMaxNumberOfRecords.add(0,new Integer(0));
     
     return vMaxNumberOfRecords;
   }
   
   /*Metodo getResultSet.Proporciona el resultSet de un query comprobando*/
   /*que el nombre de query pasado como parametro es correcto. En los casos*/
   /*en que se produzca un error lanzara una excepcion 'NameNotFoundException'*/

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
     // Before the first successful execute, vResultSet is null and this line throws
     // NullPointerException. A null name does the same.
     if(strQueryName.equals("CENMAN_EM_GET_PART_RPTO_FOR_WO"))
        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
     else
       throw new NameNotFoundException(13L,strQueryName);
   }
   
   /*****************************************************/
   /* Metodo Execute */
   /* -------------- */
   /* */
   /* El Metodo Execute es el metodo principal de la clase */
   /* CENMAN_EM_GET_PART_RPTO_FOR_WO. Desde el se preparan y ejecutan*/
   /* las querys del metodo contra la BBDD.*/
   /*****************************************************/
   
   public boolean execute() throws GcqsQuerySystemException
   {
      return(execute(ResultSet.TYPE_FORWARD_ONLY));
   }

   /**
    * Runs with the arguments given to init. Unlike the overload that takes arguments, it does not
    * call closeStatements first.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         this.prepare(nBrowseMode);
         
         return this.executeQuerys();         
      }
      catch(GcqsQuerySystemException qsex)
      {
        throw qsex;
      }
      catch(SQLException sqlex)
      {
        throw new GcqsQuerySystemException(-1L,sqlex.toString());
      }
   }
   
   public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
   }

   public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         // Releases the old statement and any pooled connection before the new arguments are
         // stored, and prepare then borrows a fresh connection. If this throws, the new arguments
         // are not applied.
         this.closeStatements();
         strMethodName=strMethod;
         vArguments=vArgumentsParam;
         this.prepare(nBrowseMode);

         return this.executeQuerys();
      }
      catch(GcqsQuerySystemException qsex)
      {
        throw qsex;
      }
      catch(SQLException sqlex)
      {
        throw new GcqsQuerySystemException(-1L,sqlex.toString());
       }
   }

   /*Metodo getResults.*/
   /*Proporciona al Manager Executor el objeto 'vResultSet' que guarda los*/
   /*ResultSet de cada query del metodo.*/   
   public Vector getResults()
   {
     return vResultSet;
   }  
   
   /*Metodo closeStatements.*/
   /*Cerrara todos los Statements abiertos. En caso de error lanzara*/
   /*una excepcion con el resultado indicando el error ocurrido.*/
   /*Los errores producidos al cerrar los Statements se almacenan en una*/
   /*variable de clase.*/
   public void closeStatements() throws SQLException
   {
      strError=new String();
      boolean bError=false;
          
      try
      {
        if(ps!=null) ps.close();
      }
      catch(SQLException sqlex)
      { 
        strError+="Msg="+sqlex.getMessage()+", "+ 
                   "Error code="+sqlex.getErrorCode()+", "+
                   "State="+sqlex.getSQLState()+"\r\n"; 
        bError=true;
      }           

      // Cleared even when close failed, so the next prepare never reuses it.
      ps=null;
    
      // The connection is released even after a failed statement close, and the exception is
      // raised only after both steps have run.
      if((bError)||(!this.closeConnections()))
        throw new SQLException(strError); 
   }
  
   //--------Metodos privados----------
  
   /*Metodo prepare.*/
   /*Prepara cada query relacionado con el metodo.*/
  
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
     // There is one query here, so exactly one argument block is allowed; any other count gives
     // code 6.
     if(vArguments.size()!=1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
         

     // With a connection from setConnection this always succeeds. Otherwise the pool error text in
     // strError becomes the exception message.
     if(!this.openConnections()) throw new SQLException(strError);

     // The first placeholder is the work order id and the second the spare part id. Both are bound
     // in executeQuerys, not here.
     String strQuery="SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
                     "  FROM   CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_PARTE_REPUESTOS "+ 
                     "  WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? AND "+
                     "  \t CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND "+
                     "  \t CENMAN_EM_PARTE_REPUESTOS.ID_RPTO = ?";
     
     //---Creacion de los Prepared Statements con los querys precompilados---
     
     ps=conndbcenman.prepareStatement(strQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
     // In JDBC, 0 means no limit on the number of rows.
     ps.setMaxRows(0);

   }
  
   /*****************************************************/
   /* Metodo openConnections.*/
   /*Permite abrir las conexiones que va a necesitar el ExecutorMethod.*/
   /*Una vez obtenidas, las guarda en variables de clase.*/
   /*En caso de error devolvera false.*/
   /*****************************************************/
   private boolean openConnections()
   {
      boolean bOk=true;

      strError=new String();

      if(!bSetConnection)
      {
        try
        {
          // Reuses a connection already held; the pool is asked only when none is.
          if(conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_GET_PART_RPTO_FOR_WO");
        }       
        catch(Exception excp)
        {
          strError+="Msg="+excp.getMessage()+"\r\n";
          bOk=false;
        }
      }

      return bOk;

   }

   /*****************************************************/
   /* Metodo closeConnections.*/
   /*Permite cerrar las conexiones que va a necesitar el ExecutorMethod.*/
   /*Una vez cerradas, limpia las variables de clase.*/
   /*En caso de error informa al llamador del tipo de error.*/
   /*****************************************************/
   private boolean closeConnections()
   {
      boolean bOk=true;

      strError=new String();

      if(!bSetConnection)
      {
        try
        {
          // Only pooled connections are returned. One given through setConnection is left to its
          // owner.
          if(conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_GET_PART_RPTO_FOR_WO",conndbcenman);
        }
        catch(Exception excp)
        {
          strError+="Msg="+excp.getMessage()+"\r\n";
          bOk=false;
        }
  
        // Cleared even if freeing failed, so openConnections asks the pool again next time.
        conndbcenman=null;
      }

      return bOk;
   }
  
   //BLOQUE DE EJECUCION; AQUI VAN METIDOS TODOS LOS QUERYS DE ESTE EXECUTOR METHOD
  
   /*Metodo executeQuerys.*/
   /*Ejecuta los queries relacionados con el metodo. Los almacena en un*/
   /*objeto 'vResultSet' del tipo Vector.*/

   private boolean executeQuerys() throws GcqsQuerySystemException
   {
       //-----Variables auxiliares-----
       /*El metodo devuelve un booleano indicando el estado de la ejecucion.*/
       
       try
       {
          
          // The result has one entry per query, each a pair of name and ResultSet:
          // [["CENMAN_EM_GET_PART_RPTO_FOR_WO", rs]]. getResultSet relies on these positions.
          Vector vResultSetAux=new Vector(1);                   
          Vector vQueryArgument=(Vector)vArguments.get(0);
        
          if(vQueryArgument.size()!=2) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

          // Each value is parsed as a Double and truncated, so "42", "42.0" and "42.9" all bind
          // 42, and "1e3" binds 1000. Text that is not a number, null, or a non-String value ends
          // in the generic catch with code -2.
          ps.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
          ps.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());             

          Vector vResultSetQuery=new Vector(2);
        
          vResultSetQuery.add(0,"CENMAN_EM_GET_PART_RPTO_FOR_WO");
          // This ResultSet belongs to ps, so closeStatements closes it along with ps.
          vResultSetQuery.add(1,ps.executeQuery());

          vResultSetAux.add(0,vResultSetQuery);
          // Replaced only on success; after a failure, getResults still returns the previous
          // results.
          vResultSet=vResultSetAux;          
                  
          return true;               

       }
       catch(SQLException sqlex)
       {  
          throw new GcqsQuerySystemException(-1L,sqlex.toString());
       }
       catch(GcqsQuerySystemException qsex)
       {
         throw qsex;
       }
       catch(Exception ex)
       {
          throw new GcqsQuerySystemException(-2L, ex.toString());
       }

   }
  
}
