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

/**
 * Esta es la clase del servicio de datos CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_METHOD.
 */
public class CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_METHOD implements IExecutorMethod{



     /**
      * Token de error de las operaciones con la base de datos.
      */
	private String strError=null;

    /**
     * Nombre del method del servicio de datos asociados a esta clase.
     */
    private String strMethodName = null;
    
    /**
     * Argumentos pasados al server para el servicio de datos correspondiente, presentados por bloque de queries.
     * Estos datos se mandan a base de datos segun se ejecuta cada query.
     */
    private Vector vArguments =null;

    /**
     * Conjuntos de datos de la execucion del method.
     * Se organiza como queries/conjuntos de columnas/datos.
     * Este vector se mantiene sin tocar desde que se obtiene de la base de datos hasta que se recoge en el snapshot.
     */
    private Vector vResultSet=null;

    /**
     * Indica si las connections con la base de datos se crean desde la clase (false) o se estan reutilizando (true).
     */
    private boolean bSetConnection=false;

    /**
     * Idioma del usuario del servicio de datos.
     * Se usa para traducir las queries.
     */
    private String strLanguageUser=null;


    /**
     * Statement de la query.
     */
	private PreparedStatement ps = null;

    /**
     * Referencia a los pool de connecciones.
     */
    private Pool refPool = Pool.getInstance();


    // Connections a las bases de datos de los PERFILES de las queries.

    private Connection conndbcenman = null;


   /**
    * Guarda los datos comunes a todas las queries.
    * @param strMethod String : Nombre del method del servicio de datos.
    * @param vArgumentValues Vector : Argumentos pasados al server para el servicio de datos correspondiente, presentados por bloque de queries.
    * @param lUserId long : No usado.
    * @param strUserName String : Nombre del usuario de los PERFILES. No usado.
    * @param lProfileId long : Indice del PERFIL a usar. No usado.
    * @param strLanguage String : Idioma del usuario del servicio de datos. Se usa para traducir las queries.
    * @param strCountry String Pais del usuario del servicio de datos. No usado de momento.
    */
    public void init ( String strMethod,
                       Vector vArgumentValues,
                       long lUserId, String strUserName, long lProfileId,
                       String strLanguage, String strCountry){
         
         // Kept as given; only the language is normalised.
         strMethodName = strMethod;
         // Throws NullPointerException when strLanguage is null. The upper-case form is what
         // replaceLanguage puts in place of the LAN_i18N marker.
         strLanguageUser = strLanguage.toUpperCase();

         // The caller's vector is stored by reference, so changes the caller makes before execute
         // are seen when the arguments are bound.
         this.vArguments = vArgumentValues;
    }



	/**
	 * Setea la connection con la base de datos para usar en las queries.
	 *
     * Esta connection debe corresponderse con una llamada externa.
     * Si no es nula, no se usan las connections creadas en la propia clase.
     *
	 * @param conn Connection : Connection.
	 */
    public void setConnection(Connection conn){
        // A null connection is ignored and pool connections stay in use. Otherwise a held pool
        // connection is given back before the field is overwritten. From then on bSetConnection
        // stays true and this class never frees the caller's connection.
        if (conn!=null){
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }




    /**
     * Obtiene el nro de registros a registrar en la base por parte de queries.
     * @return Vector : Registros a registrar. La position 0 se reserva al conjunto total.
     */
    public Vector getMaxNumberOfRecords(){
           
           // A single entry: position 0 holds the total for the method, always 0 here.
           Vector vMaxNumberOfRecords = new Vector(1);
           //Inicializar a 0 la posicion 0
           vMaxNumberOfRecords.add(0,new Integer(0));

         return vMaxNumberOfRecords;
    }



    /**
     * Obtiene el resultset de una query dada del servicio de datos.
     * @return ResultSet : ResultSet.
     * @param strQueryName String : Nombre de la query al SERVICIO DE DATOS.
     * @exception isf.domain.gcqs.NameNotFoundException : No se encuentra la query especificada.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        // Only this exact, case-sensitive name is served; others raise code 13. The ResultSet is
        // element 1 of query block 0, so this must follow a successful execute.
        if (strQueryName.equals("CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    
        throw new NameNotFoundException(13L, strQueryName);
    }


    /**
     * Ejecuta los statements de este Method con resultset de tipo FORWARD ONLY.
     * @return boolean : Devuelve siempre true.
     * @exception isf.util.GcqsQuerySystemException : Error ejecutando el texto del servicio de datos.
     */
    public boolean execute() throws GcqsQuerySystemException {
         // Forward-only is the default browse mode.
         return execute( ResultSet.TYPE_FORWARD_ONLY );
    }



    /**
     * Ejecuta los statements de este Method con el tipo de resultset especificado
     * por el argumento nBrowseMode.
     *
     * @param nBrowseMode int :  Tipo del resultset.
     * @return boolean : Devuelve siempre true.
     * @exception isf.util.GcqsQuerySystemException : Error ejecutando el texto del servicio de datos.
     */
    public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {
        try
        {
            // prepare builds the statement that executeQuerys binds. A GcqsQuerySystemException
            // keeps its own code; an SQLException becomes code -1.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch ( GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch ( SQLException ex )
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }


    /**
     * Cierra los statements y resultados para repetir la ejecucion.
     * Crea nuevos statements y ejecuta.
     *
     * @param strMethod java.lang.String :  Nombre del servicio de datos.
     * @param vArgumentsParam Vector : Argumentos pasados al servicio de datos correspondiente, presentados por bloque de queries.
     * @return boolean : Devuelve siempre true.
     * @exception isf.util.GcqsQuerySystemException : Error ejecutando el texto del servicio de datos.
     */
    public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException{
            return execute ( strMethod, vArgumentsParam,  ResultSet.TYPE_FORWARD_ONLY );
    }



    /**
     * Cierra los statements y resultados para repetir la ejecucion.
     * Crea nuevos statements y ejecuta con el tipo de resultset especificado por
     * el argumento nBrowseMode.
     *
     * @param strMethod String :  Nombre del servicio de datos.
     * @param vArgumentsParam Vector : Argumentos pasados al servicio de datos correspondiente, presentados por bloque de queries.
     * @param nBrowseMode int :  Tipo del resultset.
     * @return boolean : Devuelve siempre true.
     * @exception isf.util.GcqsQuerySystemException : Error ejecutando el texto del servicio de datos.
     */
    public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException{
        try{
            // The old statement is closed and a pool connection returned before prepare fetches
            // one again; an external connection is kept. Closing the statement closes the previous
            // ResultSet, so that ResultSet must be read before re-executing.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch ( GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch ( SQLException ex )
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }


    /**
     * Obtiene los resultados de todos los objetos resultset.
     * La ejecucion guarda los resultados en un vector de vectores.
     * El vector se mantiene sin tocar desde que se obtiene de la base de datos
     * hasta que se recoge en el snapshot.
     *
     * @return Vector : Vector con los resultados.
     */
    public Vector getResults(){
        return vResultSet;
    }


    /**
     * Cierra los statements de este Method.
     * @exception java.sql.SQLException : no se pueden cerrar los statements o las connections con la base de datos.
     */
    public void closeStatements() throws SQLException{
    
      // strError is restarted so the thrown message reflects only this call.
      this.strError = new String();
      boolean bError = false;

      //Cerrar statements de la query 1.
      try{

          if (ps!=null) ps.close();

      }catch (SQLException sqlex){
          this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
          bError=true;
      }
      // ps is cleared even when close failed, so prepare always builds a new statement.
      ps=null;
      //Cerrar todas las connections.
      if (bError || closeConnections() == false)
        throw new SQLException(this.strError);

    }



    /**
     * Prepara los statements de las queries, segun se estan definidas cada query.
     * @param nBrowseMode int : tipo del resultset.
     * @exception java.sql.SQLException : Problemas con las connections.
     * @exception isf.util.GcqsQuerySystemException : Problemas con el tamano de los vectores de argumentos.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        
        String sQuery = null;
      
      /////////////
      // Validaciones.
      /////////////

      //Validar que el numero de bloques de argumentos coincide con el de queries
      if (vArguments.size()!=1)
        throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

        // Abrir las connections necesarias.
        if (openConnections() == false)
            throw new SQLException(this.strError);


      /////
      /////// Preparar las queries.
      ////

        // CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_QUERY


        sQuery = "select ID_PERM_TRABAJO, COD_PERM_TRABAJO, FLG_DEVOLUCION, FLG_ACEPTACION_DEVOL "
        +"  from CENMAN_EM_OT_PERM_TRAB_DATA"
        +"   where ID_OT = ?"
        + "   order by ID_PERM_TRABAJO";

        // The query text has no LAN_i18N marker, so it passes through unchanged.
        sQuery = CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_METHOD.replaceLanguage(sQuery,"LAN_i18N", this.strLanguageUser); 

        // The only placeholder is the OT id. Rows come back ordered by ID_PERM_TRABAJO, and an OT
        // without permits yields an empty ResultSet. nBrowseMode must be a ResultSet TYPE_
        // constant.
        ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // 0 means no row limit.
        ps.setMaxRows(0);


                  
    }

    /**
     * Translate a string replacing one string by the other.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) 
    {

      // Guard against an empty pattern: indexOf("") would match at the same index forever.
      if ( aOldPattern.equals("")) 
        return aInput;

      StringBuffer result = new StringBuffer();

      //startIdx and idxOld delimit various chunks of aInput; these
      //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      // Matching is case-sensitive and non-overlapping, and inserted text is not scanned again.
      // Example: ("T_LAN_i18N", "LAN_i18N", "ES") gives "T_ES".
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
     * Crea las connections necesarias para las queries.
     * @return boolean :  true si las connections se crean correctamente.
     */
    private boolean openConnections(){
        
        boolean bOk = true;

        this.strError = new String();

        // An external connection is never replaced by a pool one.
        if (bSetConnection==false){

            // dbcenman connection
            // Connection a la base de datos DBCENMAN
            try{
                // A held connection is reused. The pool name and label must match those given to
                // freeConnection.
                if (conndbcenman==null)
                    conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_METHOD");
            }catch(Exception excp){
                // Any failure becomes false plus a message; prepare rethrows it as an
                // SQLException.
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk=false;
            }
        }
        return bOk;
    }


    /**
     * Devuelve las connections con la base de datos.
     * @return boolean : true si las conections se cierran correctamente.
     */
    private boolean closeConnections(){
        
        boolean bOk = true;

        this.strError = new String();

        // An external connection is left open for its owner.
        if (bSetConnection==false){
            // dbcenman connection
            try{
                if (conndbcenman!=null)
                    refPool.freeConnection ("dbcenman", "CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_METHOD",conndbcenman);
            }catch(Exception excp){
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk=false;
            }
            // Cleared even if freeConnection failed, so the next open asks the pool again.
            conndbcenman = null;

        }

        return bOk;
    }


    /**
     * Ejecuta las queries y recoge los resultados.
     * @return boolean Devuelve siempre true.
     * @exception isf.util.GcqsQuerySystemException Error ejecutando el Method.
     */
	 private boolean executeQuerys() throws GcqsQuerySystemException{
         
         try{

             // Layout: one block per query, each block holding [query name, ResultSet].
             Vector vResultSetAux = new Vector(1);
             Vector vQueryArgument = null;
             

             //CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_QUERY

             //Transmitir los argumentos.
             vQueryArgument = (Vector) vArguments.get(0);

             //Comprobar numero de argumentos.
             if (vQueryArgument.size()!=1)
                 throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

             // The single argument is the OT id as a String, parsed as a double and truncated
             // toward zero: "42" gives 42, "42.7" gives 42. A non-numeric, null or non-String
             // value ends as code -2 below.
             ps.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
             Vector vResultSetQuery =new Vector(2);                  
             // Cargar el indice.
             vResultSetQuery.add(0,"CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_QUERY");
             // Cargar el objeto resultset.
             vResultSetQuery.add(1, ps.executeQuery() );

             vResultSetAux.add(0,vResultSetQuery);


             // vResultSet is replaced only after executeQuery succeeded; a failed run leaves it as
             // it was.
             this.vResultSet = vResultSetAux;

             return true;
         }
         catch ( SQLException sqlex ) {
             // GcqsQuerySystemException is caught before Exception so that code 1 survives.
             throw new GcqsQuerySystemException(-1L, sqlex.toString());
         }
         catch ( GcqsQuerySystemException ex )
         {
             throw ex;
         }
         catch ( Exception ex )
         {
            throw new GcqsQuerySystemException(-2L, ex.toString());
         }
    }

}
