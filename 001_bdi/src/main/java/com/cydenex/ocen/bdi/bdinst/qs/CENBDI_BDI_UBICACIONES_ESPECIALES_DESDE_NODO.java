package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/* --------------------------------------------------------------------------------------------------------------------*/
/* Subsystem:   BDINST       Object Name: CENBDI_BDI_UBICACIONES_ESPECIALES_DESDE_NODO   Package Name: CENBDE_QS_BDINST */
/*                                                                                                                    */
/* Object description: QUERY OBJECT BDI - UBICACIONES ESPECIALES DESDE NODO                                            */
/*                                                                                                                    */
/* --------------------------------------------------------------------------------------------------------------------*/

public class CENBDI_BDI_UBICACIONES_ESPECIALES_DESDE_NODO implements IExecutorMethod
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

      if ( strQueryName.equals( "CENBDI_BDI_UBICACIONES_ESPECIALES_DESDE_NODO" ) ) {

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
   /* --    vArgValues:      Values of arguments for method (it as Array)                                          -- */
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
   /* --    vArgValues:      Values of arguments for method (it as Array)                                          -- */
   /* --    nBrowseMode:     Mode in what the ResultSet its opened                                                 -- */
   /* -- Returned value:     true if OK                                                                            -- */
   /* -- Exceptions:         Generates an exception when method possesses errors                                   -- */
   /* -------------------------------------------------------------------------------------------------------------- */
   public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{

      try{

         closeStatements();

         strMethodName = strMethod;

         vArguments    = vArgumentsParam;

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

      
      if ( ! openConnections() ) throw new SQLException( strError );

      
      sQueryToken0 =  "SELECT UBIC.COD_UBICACION_ESPECIAL AS COD_UBICACION,    CENBDT_TRASLATE_TEXT (UBIC.NOM_UBICACION_ESPECIAL,'LAN_i18N') AS NOM_UBICACION,    UBIC.ID_SECUENCIAL_ELEMENTOS AS ID_ELEMENTO,    ELEM.NOM_FUNCIONAL AS NOM_ELEMENTO    FROM CENBDT_UBICACION_ESPECIAL UBIC,    CENBDE_ELEMENTOS ELEM    WHERE UBIC.ID_SECUENCIAL_ELEMENTOS = ELEM.ID_SECUENCIAL_ELEMENTOS    AND EXISTS    (SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS    WHERE ID_SECUENCIAL_EMPRESA = ? AND ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL    START WITH ID_SECUENCIAL_ELEMENTOS = UBIC.ID_SECUENCIAL_ELEMENTOS)";
      sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", replaceLanguage( strLanguageUser, "'", "''" ) );

      ps0 = conndbcenbdi.prepareStatement( sQueryToken0,
                                         nBrowseMode,
                                         ResultSet.CONCUR_READ_ONLY );
      ps0.setMaxRows(0);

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


            if ( conndbcenbdi  == null ) conndbcenbdi  = refPool.getConnection( "dbcenbdi",  "CENBDI_BDI_UBICACIONES_ESPECIALES_DESDE_NODO" );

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

            if ( conndbcenbdi != null ) refPool.freeConnection( "dbcenbdi", "CENBDI_BDI_UBICACIONES_ESPECIALES_DESDE_NODO", conndbcenbdi );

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
                vResultSetQuery       = null,
                vQueryArgument;

            vQueryArgument = (Vector)vArguments.get(0);

            if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1,"Invalid number of arguments");

            ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add( 0, "CENBDI_BDI_UBICACIONES_ESPECIALES_DESDE_NODO" );
            vResultSetQuery.add( 1, ps0.executeQuery() );
            vResultSetAux.add(0, vResultSetQuery);

            vResultSet  = vResultSetAux;

            return true;

      } catch ( SQLException sqlex ) {

             throw new GcqsQuerySystemException( -1, sqlex.toString() );

      } catch ( GcqsQuerySystemException ex ) {

             throw ex;

      } catch ( Exception ex ) {

             throw new GcqsQuerySystemException( -2, ex.toString() );

      }

   }

}
