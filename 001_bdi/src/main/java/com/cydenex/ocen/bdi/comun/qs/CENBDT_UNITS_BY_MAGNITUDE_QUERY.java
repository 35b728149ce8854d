/*
 * Runs one parameterised SQL query that lists each unit of a given magnitude code, with its
 * per-language texts, conversion constants and a flag that marks the magnitude's base unit.
 * Arguments come from init or from execute(strMethod, args). prepare checks that there is one
 * argument block, obtains a connection and builds the PreparedStatement; executeQuerys then binds
 * the magnitude code and stores the open ResultSet for getResultSet and getResults. The connection
 * comes from the shared pool unless setConnection supplied one, in which case the pool is never
 * asked for or given a connection. closeStatements closes the statement and returns a pooled
 * connection, so results must be read before it is called.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_UNITS_BY_MAGNITUDE_QUERY implements IExecutorMethod
{
   /*
  * --------------------------------------------------------------------------
  *
  *                                MEMBER VARIABLES
  *
  * --------------------------------------------------------------------------
  */
   private String strError = null ;
   private String strMethodName = null ;
   /**
    * Argument blocks, one per query; prepare requires exactly one block, and executeQuerys reads
    * that block's only element as the magnitude code.
    */
   private Vector vArguments = null ;

   /**
    * Outer vector with one entry per query; each entry is a two-element vector holding the query
    * name and the open ResultSet. It stays null until the first successful execute.
    */
   private Vector vResultSet = null ;
   /**
    * Set once setConnection supplies a connection; from then on openConnections and
    * closeConnections leave the pool alone and the caller owns that connection.
    */
   private boolean bSetConnection = false ;
   private String strLanguageUser = null ;

   /**
    * The single prepared statement; the ResultSet kept in vResultSet belongs to it, so closing it
    * ends those results.
    */
   private PreparedStatement ps0 = null ;
   private Pool refPool = Pool.getInstance() ;
   private java.sql.Connection conndbcenbdi = null ;

  /*
  * --------------------------------------------------------------------------
  *
  *                                EXECUTOR METHOD
  *
  * --------------------------------------------------------------------------
  */

   public void init( String strMethod , Vector vArgumentValues , long lUserId ,  String strUserName ,
                                                  long lProfileId , String strLanguage ,  String strCountry )
   {
      strMethodName = strMethod ;
      // Upper-cased here, so "es" becomes "ES", because this is the text replaceLanguage
      // substitutes into the query.
      strLanguageUser = strLanguage.toUpperCase() ;
      vArguments = vArgumentValues ;
   }

   public void setConnection( Connection conn )
   {
      if( conn != null )
      {
         // Runs before the flag is set because closeConnections only returns a connection to the
         // pool while bSetConnection is still false.
         closeConnections() ;
         conndbcenbdi = conn ;
         bSetConnection = true ;
      }
   }

   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector( 1 ) ;
      // One entry per query, here a single 0.
      vMaxNumberOfRecords.add( 0 , new Integer( 0 ) ) ;
      return vMaxNumberOfRecords ;
   }

   public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
   {
      // The name must match exactly, case included; the result set is element 1 of the first entry
      // built by executeQuerys.
      if ( strQueryName.equals( "CENBDT_UNITS_BY_MAGNITUDE_QUERY" ) )
         return( ( ResultSet ) ( ( Vector ) vResultSet.get( 0 ) ).get( 1 ) ) ;
      else
      {
         // Code 13 signals an unknown query name.
         throw new NameNotFoundException( 13L , strQueryName ) ;
      }
   }

   public boolean execute() throws GcqsQuerySystemException
   {
      // Forward-only is the default browse mode; prepare passes it as the ResultSet type.
      return( this.execute( ResultSet.TYPE_FORWARD_ONLY ) ) ;
   }

   public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
   {
      try
      {
         prepare( nBrowseMode ) ;
         return executeQuerys() ;
      }
      catch( GcqsQuerySystemException ex )
      {
         throw ex ;
      }
      catch( SQLException ex )
      {
         // SQL failures from prepare are wrapped with code -1, the same code executeQuerys uses
         // for SQL errors.
         throw new GcqsQuerySystemException( -1L , ex.toString() ) ;
      }
   }

   public boolean execute( String strMethod , Vector vArgumentsParam ) throws GcqsQuerySystemException
   {
      return( this.execute( strMethod , vArgumentsParam , ResultSet.TYPE_FORWARD_ONLY ) ) ;
   }

   public boolean execute( String strMethod , Vector vArgumentsParam , int nBrowseMode ) throws GcqsQuerySystemException
   {
      try
      {
         // Closes the earlier statement and returns a pooled connection before the arguments are
         // swapped, so results from a previous run are unusable after this call; prepare then
         // opens a connection again.
         closeStatements() ;

         strMethodName = strMethod ;
         vArguments = vArgumentsParam ;
         prepare( nBrowseMode ) ;

         return executeQuerys() ;
      }
      catch( GcqsQuerySystemException ex )
      {
         throw ex ;
      }
      catch( SQLException ex )
      {
         throw new GcqsQuerySystemException( -1L , ex.toString() ) ;
      }
   }

   public Vector getResults()
   {
      return vResultSet ;
   }

   public void closeStatements() throws SQLException
   {
      // closeConnections below resets this again, so a statement-close message only surfaces
      // through the first throw.
      strError = new String() ;
      boolean bError = false ;

      try
      {
         if ( ps0 != null )
            ps0.close() ;
      }
      catch ( SQLException sqlex )
      {
         strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
         bError = true ;
      }
      // Cleared even when close failed, so a later prepare does not try to close the same
      // statement again.
      ps0 = null ;

      if ( bError )
          throw new SQLException( strError ) ;

      if ( !closeConnections() )
         throw new SQLException( strError ) ;
   }

  /*
  * --------------------------------------------------------------------------
  *
  *                                  LOCAL METHODS
  *
  * --------------------------------------------------------------------------
  */

   private void prepare( int nBrowseMode ) throws SQLException , GcqsQuerySystemException
   {
      String sQueryToken0 = null ;

      // There is one query, so exactly one block is needed; two blocks fail with code 6 before any
      // connection is opened.
      if ( vArguments.size() != 1 )
         throw new GcqsQuerySystemException( 6L , "Arguments blocks and number queries do not match" ) ;

      // strError then holds the pool's message from openConnections.
      if ( !openConnections() )
          throw new SQLException( strError ) ;

      // Joins units to their magnitude, their language texts and the language table for the bound
      // code. ISBASE is 1 when the unit is the magnitude's base unit and 0 otherwise. Each unit
      // gives one row per text whose language code exists in the language table.
      sQueryToken0 = "SELECT   \t" +
               "M.COD_MAGNITUD,   \t" +
               "U.COD_UNIDAD,   \t" +
               "DECODE(M.COD_UNIDAD_BASE, U.COD_UNIDAD, 1, 0) AS ISBASE,   \t" +
               "I.DES_UNIDAD,   \t" +
               "I.DESCRIPCION,   \t" +
               "I.COD_IDIOMA,   \t" +
               "I.ARV_UNIDAD,   \t" +
               "U.SISTEMA,   \t" +
               "U.CTE_FORMULA,   \t" +
               "U.CTE_VALOR_SUM,   \t" +
               "U.CTE_VALOR_MULT,   \t" +
               "U.OPTIMIST_LOCK,   \t" +
               "L.LANGUAGE_DEFAULT   " +
               "FROM CENBDT_UNIDAD U, CENBDT_MAGNITUD M, CENBDT_UNIDAD_IDIOMA I, CENBDT_LANGUAGE L   " +
               "WHERE   \t" +
               "M.COD_MAGNITUD = ? AND   \t" +
               "M.COD_MAGNITUD = U.COD_MAGNITUD AND   \t" +
               "U.COD_UNIDAD = I.COD_UNIDAD AND   \t" +
               "I.COD_IDIOMA = L.LANGUAGE_CODE" ;

// Replaces each LAN_i18N token with the user's language; the query text built above has no such
// token, so it passes through unchanged.
sQueryToken0 = CENBDT_UNITS_BY_MAGNITUDE_QUERY.replaceLanguage( sQueryToken0  , "LAN_i18N" , strLanguageUser ) ;
      // Closes a statement left by an earlier prepare before ps0 is replaced.
      if ( ps0 != null )
         ps0.close() ;
      ps0 = conndbcenbdi.prepareStatement( sQueryToken0 , nBrowseMode , ResultSet.CONCUR_READ_ONLY ) ;
      // Under JDBC, zero means no row limit.
      ps0.setMaxRows( 0 ) ;
   }

   /**
    * Replaces every non-overlapping match from left to right; for example ("X LAN_i18N Y",
    * "LAN_i18N", "ES") gives "X ES Y", and ("aaa", "aa", "b") gives "ba".
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
     // An empty pattern would match at startIdx forever without advancing, so the input is
     // returned unchanged.
     if ( aOldPattern.equals("") ) {
       return aInput;
     }

     // String replacement...
     StringBuffer result = new StringBuffer();
     //startIdx and idxOld delimit various chunks of aInput; these chunks
     //always end where aOldPattern begins
     int startIdx = 0;
     int idxOld = 0;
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
   private boolean openConnections()
   {
      boolean bOk = true ;
      strError = new String() ;

      // A caller-supplied connection is used as is; the pool is asked only when no connection is
      // held yet.
      if ( !bSetConnection )
      {
         try
         {
            if ( conndbcenbdi == null )
               conndbcenbdi = refPool.getConnection( "dbcenbdi" , "CENBDT_UNITS_BY_MAGNITUDE_QUERY" ) ;
         }
         catch( Exception excp )
         {
            // The failure is reported as false with the message in strError, which prepare turns
            // into a SQLException.
            strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
            bOk = false ;
         }
      }

      return bOk ;
   }

   private boolean closeConnections()
   {
      boolean bOk = true ;
      strError = new String() ;

      // Only pooled connections are given back; a connection from setConnection stays with its
      // caller.
      if ( !bSetConnection )
      {
         try
         {
            if ( conndbcenbdi != null )
               refPool.freeConnection( "dbcenbdi" , "CENBDT_UNITS_BY_MAGNITUDE_QUERY" , conndbcenbdi ) ;
         }
         catch( Exception excp )
         {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
            bOk = false ;
         }
         // Dropped even if freeing failed, so the next openConnections fetches a fresh one.
         conndbcenbdi = null ;
      }

      return bOk ;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         Vector vResultSetQuery , vQueryArgument ;
         Vector vResultSetAux = new Vector( 1 ) ;

         //--------------------------------------
         //Query CENBDT_UNITS_BY_MAGNITUDE_QUERY
         //--------------------------------------
         vQueryArgument = ( Vector ) vArguments.get( 0 ) ;

         // The block must hold exactly one value, the magnitude code, otherwise code 1 is raised.
         if ( vQueryArgument.size() != 1 )
            throw new GcqsQuerySystemException( 1L , "Invalid number of arguments" ) ;

         // Parsed as a decimal string and truncated, so "12" and "12.7" both bind 12. A
         // non-numeric string or a non-String value ends in the generic handler with code -2.
         ps0.setLong( 1 , new Double( ( String ) vQueryArgument.get( 0 ) ).longValue() ) ;

         vResultSetQuery = new Vector( 2 ) ;
         vResultSetQuery.add( 0 , "CENBDT_UNITS_BY_MAGNITUDE_QUERY" ) ;
         // Stored open; its rows must be read before the statement is closed or prepared again.
         vResultSetQuery.add( 1 , ps0.executeQuery() ) ;

         vResultSetAux.add( 0 , vResultSetQuery ) ;

         // Assigned only after the query succeeds, so a failed run leaves the previous results in
         // place.
         vResultSet = vResultSetAux ;
         return true ;
      }
      catch(SQLException sqlex)
      {
         throw new GcqsQuerySystemException( -1L , sqlex.toString() ) ;
      }
      catch( GcqsQuerySystemException ex )
      {
         throw ex ;
      }
      catch( Exception ex )
      {
         // Any other failure, such as a bad number format, maps to code -2.
         throw new GcqsQuerySystemException( -2L , ex.toString() ) ;
      }
   }
}
