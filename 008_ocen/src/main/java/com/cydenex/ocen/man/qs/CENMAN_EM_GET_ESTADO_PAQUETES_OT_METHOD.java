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
 * Esta es la clase del servicio de datos CENMAN_EM_GET_ESTADO_PAQUETES_OT_METHOD.
 */
public class CENMAN_EM_GET_ESTADO_PAQUETES_OT_METHOD implements IExecutorMethod{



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
        // A null connection is ignored and the class keeps using pool connections. Otherwise any
        // pool connection already held is given back first, so it is not lost when the field is
        // overwritten. From here on bSetConnection stays true, and this class never frees the
        // caller's connection.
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
           
           // A single entry: position 0 holds the total for the whole method, and it is always 0
           // here.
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
        // Only this exact, case-sensitive name is served; any other name raises code 13. The
        // ResultSet is element 1 of query block 0, so this must follow a successful execute.
        if (strQueryName.equals("CENMAN_EM_GET_ESTADO_PAQUETES_OT_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    
        throw new NameNotFoundException(13L, strQueryName);
    }


    /**
     * Ejecuta los statements de este Method con resultset de tipo FORWARD ONLY.
     * @return boolean : Devuelve siempre true.
     * @exception isf.util.GcqsQuerySystemException : Error ejecutando el texto del servicio de datos.
     */
    public boolean execute() throws GcqsQuerySystemException {
         // Forward-only is the default browse mode for callers that do not choose one.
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
            // prepare must run before executeQuerys, which binds values on the statement it
            // builds. A GcqsQuerySystemException keeps its own code; any SQLException is reported
            // as code -1.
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
            // The old statement is closed and a pool connection is returned before prepare fetches
            // one again. With an external connection the same connection is kept across runs.
            // Closing the statement also closes the ResultSet of the previous run, so that
            // ResultSet must be read before re-executing.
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
    
      // strError is restarted so the message thrown carries only this call's failures.
      this.strError = new String();
      boolean bError = false;

      //Cerrar statements de la query 1.
      try{

          if (ps!=null) ps.close();

      }catch (SQLException sqlex){
          this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
          bError=true;
      }
      // ps is cleared even when close failed, so the next prepare always builds a new statement.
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

        // CENMAN_EM_GET_ESTADO_PAQUETES_OT_QUERY


        sQuery = "SELECT CENMAN_EM_OT_PERM_TRAB_DATA.ID_OT, ID_PERM_TRABAJO, CENMAN_EM_OT_PERM_TRAB_DATA.ID_ESTADO, "
        +"   COD_ESTADO, COD_MOTIVO , FLG_DEVOLUCION, FLG_ACEPTACION, FLG_SOL_RT, FLG_SOL_REPO, NUM_OT, CENMAN_EM_OT_PERM_TRAB_DATA.FLG_ACEPTACION_DEVOL "
        +"   FROM CENMAN_EM_OT_PERM_TRAB_DATA, CENMAN_EM_ORDEN_TRABAJO "
        +"   WHERE ID_PERM_TRABAJO IN ( "
        +"   select ID_PERM_TRABAJO from cenman_em_ot_perm_trab_data where id_ot = ? "
        +"   AND (? = 0 OR ? = ID_PERM_TRABAJO)) "
        +"   AND CENMAN_EM_OT_PERM_TRAB_DATA.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT";

        // The query text has no LAN_i18N marker, so this leaves it unchanged.
        sQuery = CENMAN_EM_GET_ESTADO_PAQUETES_OT_METHOD.replaceLanguage(sQuery,"LAN_i18N", this.strLanguageUser); 

        // Placeholders in order: 1 the OT id for the inner select, 2 a switch compared with 0, 3 a
        // permit id. When the switch is 0 every permit of the OT is returned; otherwise only the
        // permit whose ID_PERM_TRABAJO equals the third value. nBrowseMode must be one of the
        // ResultSet TYPE_ constants.
        ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // 0 means no limit on the number of rows.
        ps.setMaxRows(0);


                  
    }

    /**
     * Translate a string replacing one string by the other.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) 
    {

      // Guard against an empty pattern: indexOf("") matches at every start index without
      // advancing, so the loop would never end.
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
                // An already held connection is reused. The pool name and requester label must
                // match the ones given to freeConnection.
                if (conndbcenman==null)
                    conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_GET_ESTADO_PAQUETES_OT_METHOD");
            }catch(Exception excp){
                // Any failure becomes false plus a message; prepare turns that into an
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

        // An external connection is left open; its owner releases it.
        if (bSetConnection==false){
            // dbcenman connection
            try{
                if (conndbcenman!=null)
                    refPool.freeConnection ("dbcenman", "CENMAN_EM_GET_ESTADO_PAQUETES_OT_METHOD",conndbcenman);
            }catch(Exception excp){
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk=false;
            }
            // The field is cleared even if freeConnection failed, so the next openConnections asks
            // the pool again.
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

             // Result layout: one block per query, each block holding [query name, ResultSet], as
             // getResultSet expects.
             Vector vResultSetAux = new Vector(1);
             Vector vQueryArgument = null;
             

             //CENMAN_EM_GET_ESTADO_PAQUETES_OT_QUERY

             //Transmitir los argumentos.
             vQueryArgument = (Vector) vArguments.get(0);

             //Comprobar numero de argumentos.
             if (vQueryArgument.size()!=3)
                 throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

             // Argument 2 feeds placeholder 1 (the OT id), argument 0 the zero switch, and
             // argument 1 the permit id. Each element must be a String; it is parsed as a double
             // and truncated toward zero: "15" gives 15, "15.9" gives 15, "-2.5" gives -2. A
             // non-numeric, null or non-String element ends as code -2 below.
             ps.setLong(1,(new Double((String)vQueryArgument.get(2))).longValue());
             ps.setLong(2,(new Double((String)vQueryArgument.get(0))).longValue());
             ps.setLong(3,(new Double((String)vQueryArgument.get(1))).longValue());
             Vector vResultSetQuery =new Vector(2);                  
             // Cargar el indice.
             vResultSetQuery.add(0,"CENMAN_EM_GET_ESTADO_PAQUETES_OT_QUERY");
             // Cargar el objeto resultset.
             vResultSetQuery.add(1, ps.executeQuery() );

             vResultSetAux.add(0,vResultSetQuery);


             // vResultSet is replaced only after executeQuery succeeded; a failed run leaves it as
             // it was.
             this.vResultSet = vResultSetAux;

             return true;
         }
         catch ( SQLException sqlex ) {
             // GcqsQuerySystemException is caught before the generic Exception so that code 1 is
             // not replaced by -2.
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
