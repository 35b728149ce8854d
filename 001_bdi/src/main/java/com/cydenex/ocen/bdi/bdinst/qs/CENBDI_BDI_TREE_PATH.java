package com.cydenex.ocen.bdi.bdinst.qs;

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

/* --------------------------------------------------------------------------------------------------------------------*/
/* Subsystem:   BDINST       Object Name: CENBDI_BDI_TREE_PATH   Package Name: CENBDE_QS_BDINST                        */
/*                                                                                                                    */
/* Object description: QUERY OBJECT BDI - TREE PATH                                                                    */
/*                                                                                                                    */
/* --------------------------------------------------------------------------------------------------------------------*/

public class CENBDI_BDI_TREE_PATH implements IExecutorMethod
{
   private   String                 strError              = null;
   private   String                 strMethodName         = null;
   private   Vector                 vArguments            = null;
   private   Vector                 vResultSet            = null;
   private   boolean                bSetConnection        = false;
   private   String                 strLanguageUser       = null;
   private   PreparedStatement      ps0                   = null;
   private   Pool                   refPool               = Pool.getInstance();
   private   Connection             conndbcenbdi          = null;
 


   /* -------------------------------------------------------------------------------------------------------------- */
   /* -- Name: init                                                                                               -- */
   /* -- Arguments:                                                                                               -- */
   /* --    strMethod:        Name with which it is done.                                                           -- */
   /* --    vArgValues:       Values of arguments for method (it as Array)                                          -- */
   /* -- Returned value: None                                                                                     -- */
   /* -- Exceptions: None                                                                                         -- */
   /* -------------------------------------------------------------------------------------------------------------- */
   public void init( String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry ) {


      strMethodName     = strMethod;
      strLanguageUser   = strLanguage.toUpperCase();

      vArguments        = vArgumentValues;


   }



   /* -------------------------------------------------------------------------------------------------------------- */
   /* -- Name: setConnection                                                                                      -- */
   /* -- Object:     COnnection is assigned to the object                                                         -- */
   /* -- Arguments:                                                                                               -- */
   /* --    conn:             Connection with data base.                                                            -- */
   /* -- Returned value:     None                                                                                  -- */
   /* -------------------------------------------------------------------------------------------------------------- */
   public void setConnection(Connection conn){

      if ( conn != null )
      {
         closeConnections ();

         conndbcenbdi = conn;
   
         bSetConnection = true;
      }

   }


   
   /* -------------------------------------------------------------------------------------------------------------- */
   /* -- Name: getMaxNumberOfRecords                                                                              -- */
   /* -- Object:             Number of registrations of the query is returned. If the query returns               -- */
   /* --                     several registrations, or any of them, the number of records returned in the         -- */
   /* --                     query is associated. Also if this value is 0 means in any record it limits           -- */
   /* -- Arguments:          None                                                                                  -- */
   /* -- Returned value:     Vector of Integer (one by each registration)                                          -- */
   /* -------------------------------------------------------------------------------------------------------------- */
   public Vector getMaxNumberOfRecords() {

      Vector vMaxNumberOfRecords = new Vector(1);

      vMaxNumberOfRecords.add(0, new Integer(0));

      return vMaxNumberOfRecords;

   }


   /* -------------------------------------------------------------------------------------------------------------- */
   /* -- Name: getResultSet                                                                                       -- */
   /* -- Object:    To return result group one by each query                                                       -- */
   /* -- Arguments:                                                                                               -- */
   /* --    strQueryName:           Query Name which wants to return result                                        -- */
   /* -- Returned value:  ResultSet resulting of the query (if it is null the query does not have results)         -- */
   /* -- Exceptions:      NameNotFoundException when the Query is not registered                                   -- */
   /* -------------------------------------------------------------------------------------------------------------- */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

      if ( strQueryName.equals( "CENBDI_BDI_TREE_PATH" ) ) {

         return (ResultSet)((Vector)(vResultSet.get(0))).get(1);

      } else {

         throw new NameNotFoundException(13, strQueryName);

      }

   }


   /* -------------------------------------------------------------------------------------------------------------- */
   /* -- Name: execute                                                                                            -- */
   /* -- Object:    Procedure that executes group of method throughout PreparedStatement or Statement             -- */
   /* -- Arguments:                                                                                               -- */
   /* --    nBrowseMode:     Mode in what the ResultSet its opened (its default value is used)                     -- */
   /* -- Returned value:     true if OK                                                                            -- */
   /* -- Exceptions:         Generates an exception when method possesses errors                                   -- */
   /* -------------------------------------------------------------------------------------------------------------- */
   public boolean execute() throws GcqsQuerySystemException {

      int nBrowseMode = ResultSet.TYPE_FORWARD_ONLY;

      return execute(nBrowseMode);

   }


   /* -------------------------------------------------------------------------------------------------------------- */
   /* -- Name: execute                                                                                            -- */
   /* -- Object:    Procedure that executes group of method throughout PreparedStatement or Statement             -- */
   /* -- Arguments:                                                                                               -- */
   /* --    nBrowseMode:     Mode in what the ResultSet its opened                                                 -- */
   /* -- Returned value:     true if OK                                                                            -- */
   /* -- Exceptions:         Generates an exception when method possesses errors                                   -- */
   /* -------------------------------------------------------------------------------------------------------------- */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{

      try{

         closeStatements();

         prepare(nBrowseMode);

         return executeQuerys();

      } catch ( GcqsQuerySystemException ex ) {

         throw ex;

      } catch ( SQLException ex ) {

             throw new GcqsQuerySystemException( -1, ex.toString() );

      }

   }


   /* -------------------------------------------------------------------------------------------------------------- */
   /* -- Name: execute                                                                                            -- */
   /* -- Object:    Procedure that executes group of method throughout PreparedStatement or Statement             -- */
   /* -- Arguments:                                                                                               -- */
   /* --    strMethod:       Name with which it is done                                                            -- */
   /* --    vArgValues:      Values of arguments for method (it as Array. If it will be null keeps.)               -- */
   /* --    nBrowseMode:     Mode in what the ResultSet its opened (its default value is used)                     -- */
   /* -- Returned value:     true if OK                                                                            -- */
   /* -- Exceptions:         Generates an exception when method possesses errors                                   -- */
   /* -------------------------------------------------------------------------------------------------------------- */
   public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException{

      int nBrowseMode = ResultSet.TYPE_FORWARD_ONLY;

      return execute(strMethod,vArgumentsParam, nBrowseMode);

   }


   /* -------------------------------------------------------------------------------------------------------------- */
   /* -- Name: execute                                                                                            -- */
   /* -- Object:    Procedure that executes group of method throughout PreparedStatement or Statement             -- */
   /* -- Arguments:                                                                                               -- */
   /* --    strMethod:       Name with which it is done                                                            -- */
   /* --    vArgValues:      Values of arguments for method (it as Array. If it will be null keeps.)               -- */
   /* --    nBrowseMode:     Mode in what the ResultSet its opened                                                 -- */
   /* -- Returned value:     true if OK                                                                            -- */
   /* -- Exceptions:         Generates an exception when method possesses errors                                   -- */
   /* -------------------------------------------------------------------------------------------------------------- */
   public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{

      try{

         closeStatements();

         strMethodName = strMethod;

         // arguments are bound while preparing, so they must be set before
         if ( vArgumentsParam != null ) vArguments = vArgumentsParam;

         prepare(nBrowseMode);

         return executeQuerys();

      } catch ( GcqsQuerySystemException ex ) {

         throw ex;

      } catch ( SQLException ex ) {

             throw new GcqsQuerySystemException( -1, ex.toString() );

      }

   }


   /* -------------------------------------------------------------------------------------------------------------- */
   /* -- Name: getResults                                                                                         -- */
   /* -- Object:    To return results of Method                                                                    -- */
   /* -- Arguments:                                                                                               -- */
   /* --    None                                                                                                  -- */
   /* -- Returned value: Vector with results sets of each query                                                    -- */
   /* -- Exceptions:  None                                                                                        -- */
   /* -------------------------------------------------------------------------------------------------------------- */
   public Vector getResults(){

      return vResultSet;

   }


   /* -------------------------------------------------------------------------------------------------------------- */
   /* -- Name: closeStatements                                                                                    -- */
   /* -- Object:    Close PreparedStatement and/or Statement of method                                            -- */
   /* -- Arguments:                                                                                               -- */
   /* --    None                                                                                                  -- */
   /* -- Exceptions: It generates exception of SQL in errors of data base                                         -- */
   /* -------------------------------------------------------------------------------------------------------------- */
   public void closeStatements() throws SQLException {

      strError = new String();
      boolean bError = false;

      try{

         if ( ps0 != null ) ps0.close();

      } catch ( SQLException sqlex ) {

         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;

      }

      ps0=null;

      if ( bError || ( ! closeConnections() ) )
         throw new SQLException( strError );

   }
   /**************************************************************************************************************** */
   /*                               PRIVATE METHODS                                                                  */
   /**************************************************************************************************************** */

   /* -------------------------------------------------------------------------------------------------------------- */
   /* -- Name: prepare                                                                                            -- */
   /* -- Object:   Get connections do method ready and prepare the statements                                      -- */
   /* -- Arguments:                                                                                               -- */
   /* --    nBrowseMode:     Mode in what the ResultSet its opened                                                 -- */
   /* -- Returned value:     None                                                                                  -- */
   /* -- Exceptions:         SQLException whether errors of connection and prepare in DB                           -- */
   /* --                     GcqsQuerySystemException whether it does not possess fixed arguments                  -- */
   /* --                              with request                                                                 -- */
   /* -------------------------------------------------------------------------------------------------------------- */
   private void prepare( int nBrowseMode ) throws SQLException,GcqsQuerySystemException {

      if (vArguments.size() != 1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

      String   sQueryToken0 ;
      Vector   vQueryArgument;

      
      if ( ! openConnections() ) throw new SQLException( strError );

      
      sQueryToken0 =  "SELECT    E.NUM_NIVEL,    E.ID_SECUENCIAL_ELEMENTOS,    E.COD_FUNCIONAL,    E.COD_FUNCIONAL_PADRE,    E.NOM_FUNCIONAL,    NVL( E.COD_TIPO_ELEMENTO, '-1') AS COD_TIPO_ELEMENTO,    (SELECT CENBDT_TRASLATE_TEXT ( NOM_TIPO_ELEMENTO, 'LAN_i18N') FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO = E.COD_TIPO_ELEMENTO ) AS NOM_TIPO_ELEMENTO,    E.ID_SECUENCIAL_INVENTARIO,    I.COD_INVENTARIO,    I.NOM_INVENTARIO,    (SELECT COUNT(*) AS CUENTA FROM CENBDE_ELEMENTOS HIJOS WHERE HIJOS.COD_FUNCIONAl_PADRE= E.COD_FUNCIONAL ) AS NUM_HIJOS,    E.ITEM_F,    I.ITEM,    I.COD_CLASE_ELEMENTO   FROM    (   \t SELECT COD_FUNCIONAL   \t FROM CENBDE_ELEMENTOS   \t WHERE COD_ESTADO_BORRADO||COD_ESTADO_DISPONIBLE||COD_ESTADO_ACTIVO IN ( ? )   \t START WITH ID_SECUENCIAL_EMPRESA = ? AND COD_FUNCIONAL= ?   \t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL AND PRIOR COD_FUNCIONAL <> ?   \t UNION ALL   \t SELECT '-1' AS COD_FUNCIONAL   \t FROM DUAL   \t WHERE ? = '-1'    ) RUTA,    CENBDE_ELEMENTOS E,    CENBDE_INVENTARIO I   WHERE    E.ID_SECUENCIAL_EMPRESA= ? AND    E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO (+) AND    (( RUTA.COD_FUNCIONAL = E.COD_FUNCIONAL_PADRE ) OR (E.COD_FUNCIONAL = ? AND RUTA.COD_FUNCIONAL = ? ))   ORDER BY E.NUM_NIVEL, E.NOM_FUNCIONAL";
      sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", replaceLanguage( strLanguageUser, "'", "''" ) );


      vQueryArgument = (Vector)vArguments.get(0);

      if (vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1,"Invalid number of arguments");

        boolean      bArrayExpected = false;

      try{

         PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);


        
        bArrayExpected = true;

        if (((String[])vQueryArgument.get(0)).length == 0)
          throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

        ptSQL0.setArgumentArray(0, (String[])vQueryArgument.get(0), 0);
        bArrayExpected = false;
        ptSQL0.setArgument(1, (String)vQueryArgument.get(1), 1);
        bArrayExpected = false;
        ptSQL0.setArgument(2, (String)vQueryArgument.get(3), 0);
        bArrayExpected = false;
        ptSQL0.setArgument(3, (String)vQueryArgument.get(2), 0);
        bArrayExpected = false;
        ptSQL0.setArgument(4, (String)vQueryArgument.get(2), 0);
        bArrayExpected = false;
        ptSQL0.setArgument(5, (String)vQueryArgument.get(1), 1);
        bArrayExpected = false;
        ptSQL0.setArgument(6, (String)vQueryArgument.get(2), 0);
        bArrayExpected = false;
        ptSQL0.setArgument(7, (String)vQueryArgument.get(3), 0);
        
        try{
            ps0 = conndbcenbdi.prepareStatement( ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY );
  
            ps0.setMaxRows(0);

        }catch( NotEnoughArgumentsException neaex ){
            throw new SQLException( neaex.toString() );
        }

      } catch (ClassCastException ex) {
         throw new GcqsQuerySystemException((bArrayExpected) ? 11 : 12,
                             ((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
      }


   }


   /* -------------------------------------------------------------------------------------------------------------- */
   /* -- Name: replaceLanguage                                                                                    -- */
   /* -- Object:     To accredit the language to put in query                                                     -- */
   /* -- Arguments:                                                                                               -- */
   /* --    aInput: Source of text where the substitution must be made                                            -- */
   /* --    aOldPattern: Text between marks to substitute                                                         -- */
   /* --    aNewPattern: Text to substitute at old pattern                                                        -- */
   /* -- Returned value: New text with parameter already to substitute                                            -- */
   /* -- Exceptions:   None                                                                                       -- */
   /* -------------------------------------------------------------------------------------------------------------- */
   public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern ) {
      if ( aOldPattern.equals( "" ) ) {
        return aInput;
      }
      StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these
      //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      while ( (idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0 ) {
        //grab a part of aInput which does not include aOldPattern
        result.append( aInput.substring( startIdx, idxOld ) );
        //add aNewPattern to take place of aOldPattern
        result.append( aNewPattern );

        //reset the startIdx to just after the current match, to see
        //if there are any further matches
        startIdx = idxOld + aOldPattern.length();
      }
      //the final chunk will go to the end of aInput
      result.append( aInput.substring( startIdx ) );
      return result.toString();
    }


   /* -------------------------------------------------------------------------------------------------------------- */
   /* -- Name: openConnections                                                                                    -- */
   /* -- Object:        Method that opens all the conections enabled for the query                                 -- */
   /* -- Arguments:                                                                                               -- */
   /* --    None                                                                                                  -- */
   /* -- Returned value:     True or False                                                                         -- */
   /* -------------------------------------------------------------------------------------------------------------- */
   private boolean openConnections() {

      boolean bOk     = true;
      strError    = new String();

      if ( ! bSetConnection ) {
         try {


            if ( conndbcenbdi  == null ) conndbcenbdi  = refPool.getConnection( "dbcenbdi",  "CENBDI_BDI_TREE_PATH" );

         }catch (Exception excp){

            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;

         }

      }

      return bOk;

   }


   /* -------------------------------------------------------------------------------------------------------------- */
   /* -- Name: closeConnections                                                                                   -- */
   /* -- Object:        Method that closes all the conections the query                                            -- */
   /* -- Arguments:                                                                                               -- */
   /* --    None                                                                                                  -- */
   /* -- Returned value:     True or False                                                                         -- */
   /* -------------------------------------------------------------------------------------------------------------- */
   private boolean closeConnections() {

      boolean bOk = true;
      strError = new String();

      if ( ! bSetConnection ) {
         try {

            if ( conndbcenbdi != null ) refPool.freeConnection( "dbcenbdi", "CENBDI_BDI_TREE_PATH", conndbcenbdi );

         }catch( Exception excp ) {

            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;

         }

         conndbcenbdi = null;
      }

      return bOk;
   }


   /* -------------------------------------------------------------------------------------------------------------- */
   /* -- Name: executeQuerys                                                                                      -- */
   /* -- Object:        Execute sentences of method                                                                 -- */
   /* -- Arguments:                                                                                               -- */
   /* --    None                                                                                                  -- */
   /* -- Returned value:     true if OK                                                                            -- */
   /* -- Exceptions:         SQLException whether errors in execution of sentences SQL                             -- */
   /* --                     GcqsQuerySystemException whether occurs other exception                               -- */
   /* -------------------------------------------------------------------------------------------------------------- */
   private boolean executeQuerys() throws GcqsQuerySystemException {

      try {

         Vector vResultSetAux         = new Vector(1),
                vResultSetQuery       = null;


            vResultSetQuery = new Vector(2);
            vResultSetQuery.add( 0, "CENBDI_BDI_TREE_PATH" );
            vResultSetQuery.add( 1, ps0.executeQuery() );
            vResultSetAux.add(0, vResultSetQuery);

            vResultSet  = vResultSetAux;

            return true;

      } catch ( SQLException sqlex ) {

             throw new GcqsQuerySystemException( -1, sqlex.toString() );

      } catch ( Exception ex ) {

             throw new GcqsQuerySystemException( -2, ex.toString() );

      }

   }

}
