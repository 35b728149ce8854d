package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/*****************************************************/
/* Clase CENMAN_EM_GET_PLANTS_FUERA_PLAZO_BY_NODE_METHOD */
/* ------------------------------------ */
/* */
/* La clase CENMAN_EM_GET_PLANTS_FUERA_PLAZO_BY_NODE_METHOD implementa el interfaz IExecutorMethod */
/* y su funcion es la de ejecutar el conjunto de Queries del metodo. */
/*****************************************************/

public class CENMAN_EM_GET_PLANTS_FUERA_PLAZO_BY_NODE_METHOD implements IExecutorMethod
{
   //-----Variables de clase-----

   private String strError=null;  /*String auxiliar, puede ser utilizado almacenar*/
                                  /*informacion sobre posibles errores.*/
  
   private String strMethodName=null; /*Nombre del metodo ejecutado.*/
  
   /**
    * Must hold exactly one block of four values: three Strings (time zone id, level, update type)
    * and then a non-empty String[] of excluded status codes.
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

   /**
    * The language code from init in upper case, for example "es" becomes "ES". It replaces
    * LAN_i18N in the query text.
    */
   private String strLanguageUser=null;
                             
   /*---------------------------------------------*/
   /*Los 'Statements' de los Queries que va a ejecutar el Executor Method*/
   /*--------------------------------------------*/   

   private PreparedStatement ps=null;

   /*Las conexiones que ira gestionando el executor method. Una conexion*/
   /*a nivel de tabla del Statement.*/

   private Pool refPool=Pool.getInstance();

   private Connection conndbcenman=null;

   /*Metodo init. Este metodo es usado para dar valores a las variables de clase.*/
   /*A traves de este metodo se consiguen los argumentos que necesita el*/
   /*executor para cada reloJoin. 
   /*Se asignan los datos pasados por parametros a las variables de clase*/
   /*correspondientes.*/
   public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
   {
      strMethodName=strMethod;
      // A null strLanguage makes init throw NullPointerException.
      strLanguageUser=strLanguage.toUpperCase();
      vArguments=vArgumentValues;
   }
   
   /* Metodo setConnection. Permite fijar una conexion externa a la utilizada */
   /* por el metodo. Debe de cerrarse este nuevo objeto Connection puesto como */
   /* entrada ***************************************************** */

   public void setConnection(Connection conn)
   {
     if(conn!=null)
     {
       // Frees a pooled connection while bSetConnection is still false, because once the flag is
       // set closeConnections leaves the connection alone.
       this.closeConnections();
       conndbcenman=conn;
       bSetConnection=true;
     }
   }
   
   /*Metodo getMaxNumberOfRecords.Devuelve el numero maximo de registros que*/
   /*retorna cada query del metodo.*/
   public Vector getMaxNumberOfRecords()
   {
     Vector vMaxNumberOfRecords=new Vector(1);
     vMaxNumberOfRecords.add(0,new Integer(0));
     
     return vMaxNumberOfRecords;
   }
   
   /*Metodo getResultSet.Proporciona el resultSet de un query comprobando*/
   /*que el nombre de query pasado como parametro es correcto. En los casos*/
   /*en que se produzca un error lanzara una excepcion 'NameNotFoundException'*/

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
     // The accepted name uses PLANT, not PLANTS as in the class name.
     if(strQueryName.equals("CENMAN_EM_GET_PLANT_FUERA_PLAZO_BY_NODE_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
     else
       throw new NameNotFoundException(13L,strQueryName);
   }
   
   /*****************************************************/
   /* Metodo Execute */
   /* -------------- */
   /* */
   /* El Metodo Execute es el metodo principal de la clase */
   /* CENMAN_EM_GET_PLANTS_FUERA_PLAZO_BY_NODE_METHOD. Desde el se preparan y ejecutan*/
   /* las querys del metodo contra la BBDD.*/
   /*****************************************************/
   
   public boolean execute() throws GcqsQuerySystemException
   {
      return(execute(ResultSet.TYPE_FORWARD_ONLY));
   }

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
         // stored. If this throws, they are not applied.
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

      ps=null;
    
      if((bError)||(!this.closeConnections()))
        throw new SQLException(strError); 
   }
  
   //--------Metodos privados----------
  
   /*Metodo prepare.*/
   /*Prepara cada query relacionado con el metodo. En algunos casos lo acompaya con*/               /*replaceLanguage para concatenar correctamente la columna 'strLanguageUser','LAN_i18N' correspondiente*/
   /*al codigo de idioma*/
  
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
        
     // There is one query, so exactly one argument block is allowed; any other count gives code 6.
     if(vArguments.size()!=1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

     if(!this.openConnections()) throw new SQLException(strError);

     // The inner query starts at elements linked to the given time zone and descends to children
     // through COD_FUNCIONAL_PADRE while their NUM_NIVEL exceeds the second value. Placeholders in
     // order: time zone id, level, update type to exclude, list of round states to exclude.
     String sQuery="SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA AS id_accion_mto, "+
                   "   CENMAN_EM_PLANT_GEN_PERIOD.UND_PERIODO, "+
                   "   CENMAN_EM_PLANT_GEN_PERIOD.CAN_PERIODO "+
                   "  FROM CENMAN_EM_PLANTILLAS, "+
                   "   CENMAN_EM_RONDAS, "+
                   "   CENMAN_EM_PLANT_GEN_PERIOD, "+
                   "   (SELECT ID_SECUENCIAL_ELEMENTOS "+
                   "   FROM CENBDE_ELEMENTOS "+
                   "   START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN "+
                   "   (SELECT ID_SECUENCIAL_ELEMENTOS "+
                   "   FROM CENBDT_ZONA_HORARIA_NODO "+
                   "   WHERE ID_ZONA_HORARIA = ? "+
                   "   ) "+
                   "   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "+
                   "   AND NUM_NIVEL > ? "+
                   "   ) ELEMENTOS "+
                   "  WHERE ID_OT_CURSO IS NOT NULL "+
                   "  AND FLG_GEN_PERIOD = 1 "+
                   "  AND TIPO_ACTUALIZ <> ? "+
                   "  AND CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA "+
                   "  AND CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_PLANTILLAS.ID_OT_CURSO "+
                   "  AND CENMAN_EM_PLANTILLAS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
                   "  AND CENMAN_EM_RONDAS.COD_ESTADO NOT IN (? )";
                   
     // This text holds no LAN_i18N, so the call leaves it unchanged. It only matters if a LAN_i18N
     // column is added to the query.
     sQuery=this.replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);         
     
     //---Creacion de los Prepared Statements con los querys precompilados---

     //CENMAN_EM_GET_PLANT_FUERA_PLAZO_BY_NODE_QUERY
     
     Vector vQueryArgument=(Vector)vArguments.get(0);
     
     // Exactly four values, otherwise code 1. The connection taken above stays held until
     // closeStatements.
     if(vQueryArgument.size()!=4) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
     
     boolean bArrayExpected=false;
     
     try
     {
       
       PatternTemplateSQL ptSQL=new PatternTemplateSQL(sQuery);
         
       // The flag is set before each cast so the catch can tell which kind of value was wrong.
       bArrayExpected=false;       
       
       //zona horaria
       ptSQL.setArgument(0,(String)vQueryArgument.get(0),0);
       
       bArrayExpected=false;
       
       ptSQL.setArgument(1,(String)vQueryArgument.get(1),0);
       
       bArrayExpected=false;

       //tipo_actualiz
       ptSQL.setArgument(2,(String)vQueryArgument.get(2),0);
       
       bArrayExpected=true;
      
       // An empty array is rejected with code 19 before it reaches the template. A value here that
       // is not a String[] fails the cast and gives code 11.
       if (((String[])vQueryArgument.get(3)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
         
       ptSQL.setArgumentArray(3,(String[])vQueryArgument.get(3),0);
       
       try
       {
         // Prepared with nBrowseMode as the result set type, read only.
         if(ps!=null) ps.close();
         ps=conndbcenman.prepareStatement(ptSQL.getCompleteForm(),nBrowseMode,ResultSet.CONCUR_READ_ONLY);
         ps.setMaxRows(0);
       }
       catch(NotEnoughArgumentsException neaex)
       {
         // Missing template arguments become an SQLException, which execute reports with code -1.
         throw new SQLException(neaex.toString());
       }
       
     }
     catch(ClassCastException cclex)
     {
       // Code 11 when a String[] was expected, 12 when a String was expected.
       throw new GcqsQuerySystemException((bArrayExpected?11L:12L),((bArrayExpected?"An array value":"A primitive value")+" was expected"));    
     }
     
   }


   /*****************************************************/
   /* Metodo replaceLanguage.*/
   /*Sustitutira en el texto aquellas palabras reservadas para los codigos*/
   /*de idioma por el correspondiente al cliente.*/
   /*****************************************************/
   public static String replaceLanguage(String input, String oldPattern, String newPattern)
   {
       // An empty pattern would match at every index without moving startIdx forward, so the loop
       // would never end. The input is returned as it is.
       if ( oldPattern.equals( "" ) ) return input;

       StringBuffer result = new StringBuffer();
       int startIdx = 0;
       int idxOld = 0;
       
       // Matches are found left to right without overlap. Replacing "aa" with "b" in "aaa" gives
       // "ba", and replacing LAN_i18N with "ES" in "X_LAN_i18N" gives "X_ES".
       while((idxOld=input.indexOf(oldPattern,startIdx))>=0)
       {
           // grab a part of input which does not include oldPattern
           result.append( input.substring( startIdx, idxOld ) );
           // add newPattern to take place of oldPattern
           result.append( newPattern );
           // reset the startIdx to just after the current match, to see if there are any further matches
           startIdx = idxOld + oldPattern.length();
       }
 
       // the final chunk will go to the end of input
       result.append( input.substring(startIdx) );
       // A null newPattern is appended as the text "null" for each match; a null input throws
       // NullPointerException.
       return result.toString();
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
          // The pool is asked only when no connection is held.
          if(conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_GET_PLANTS_FUERA_PLAZO_BY_NODE_METHOD");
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
          if(conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_GET_PLANTS_FUERA_PLAZO_BY_NODE_METHOD",conndbcenman);
        }
        catch(Exception excp)
        {
          strError+="Msg="+excp.getMessage()+"\r\n";
          bOk=false;
        }
  
        // Cleared even if freeing failed, so the next open asks the pool again.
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
         
          Vector vResultSetAux=new Vector(1);

          // Layout [["CENMAN_EM_GET_PLANT_FUERA_PLAZO_BY_NODE_QUERY", rs]], which getResultSet
          // reads by position.
          Vector vResultSetQuery=new Vector(2);
        
          vResultSetQuery.add(0,"CENMAN_EM_GET_PLANT_FUERA_PLAZO_BY_NODE_QUERY");
          vResultSetQuery.add(1,ps.executeQuery());

          vResultSetAux.add(0,vResultSetQuery);          
          
          // Replaced only on success; after a failure, getResults returns the earlier results.
          vResultSet=vResultSetAux;          
                  
          return true;               

       }
       catch(SQLException sqlex)
       {  
          throw new GcqsQuerySystemException(-1L,sqlex.toString());
       }
       catch(Exception ex)
       {
          // Any failure other than SQL is reported with code -2.
          throw new GcqsQuerySystemException(-2L, ex.toString());
       }

   }
  
}
