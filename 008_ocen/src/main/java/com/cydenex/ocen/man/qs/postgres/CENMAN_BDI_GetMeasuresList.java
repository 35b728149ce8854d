/*
 * Lists the measures recorded at one location, returning each measure's code, description, unit
 * description and value. Rows are filtered by location code, by a key from cenbdt_v_ref_cod_param
 * and by measure type. Arguments come from init or the two-argument execute as one block of three
 * strings. prepare borrows a connection from the "dbcenman" pool unless a caller supplied one, and
 * executeQuerys binds the strings and stores the ResultSet under CENMAN_BDI_MEASURES_LIST for
 * getResultSet and getResults. closeStatements closes the statement and returns a pooled
 * connection, which ends the life of that result set.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_BDI_GetMeasuresList implements IExecutorMethod 
{
    private String strError             = null;
	private String strMethodName        = null;
	private Vector vArguments           = null;
	private Vector vResultSet           = null;
	/**
	 * Once setConnection supplies a connection, openConnections and closeConnections skip the pool
	 * entirely, leaving the caller to manage that connection.
	 */
	private boolean bSetConnection      = false;
	private String strLanguageUser      = null;

	private PreparedStatement ps0       = null;
 
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman      = null;

	// Initialize arguments
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName    = strMethod;
		strLanguageUser  = strLanguage.toUpperCase();
		vArguments       = vArgumentValues;
	}

	// Set connection caller
	public void setConnection( Connection conn )
	{
		if ( conn != null )
		{
			// A pooled connection still held is freed while bSetConnection is false, before the
			// caller's connection replaces it. A null argument is ignored.
			closeConnections();
			conndbcenman    = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

	   	vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	} 

   public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // The result vector holds one [name, ResultSet] pair, and only this name reaches it; other
      // names raise code 13.
      if (strQueryName.equals("CENMAN_BDI_MEASURES_LIST"))
         return (java.sql.ResultSet)((java.util.Vector)vResultSet.elementAt(0)).elementAt(1);

     else
         throw new NameNotFoundException ( 13, strQueryName);
   }

   // Run queries
   public boolean execute() throws GcqsQuerySystemException
   {
		return execute (ResultSet.TYPE_FORWARD_ONLY  );
   }

   public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
   {
		try
		{
			// This form works from the arguments already stored by init or an earlier execute. A
			// connection already held is reused, because openConnections fetches only when the
			// field is null.
			prepare( nBrowseMode );
	      return executeQuerys( );
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException ( -1, ex.toString() );
		}
   }

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the prior statement, and with it its result set, and returns
			// a pooled connection, so previous results must already have been consumed.
			closeStatements();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare( nBrowseMode );

			return executeQuerys( );
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException ( -1, ex.toString() );
		}
	}


	// Get result sets
	public Vector getResults()
	{
		return vResultSet;
	}

	// Close statements
	public void closeStatements() throws SQLException
	{
		strError        = new String();
		boolean bError  = false;

		// Close all method statements
      try
      {
         if ( ps0 != null )
            ps0.close();
      }
      catch ( SQLException sqlex )
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

		// Null out pointers
		ps0 = null;

		// Close database connection
		if ( bError || ! closeConnections() )
			throw new java.sql.SQLException( strError );
	}

	// Prepare statements
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted, one for the single query; any other count raises
		// code 6 before any connection is opened.
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException ( 6,
					"Arguments blocks and number queries do not match" );

		// Open database connection
		if ( !openConnections() )
			throw new SQLException( strError );

		String sQueryToken0;

      // The placeholders, in order, are the location code, the cod_clave of the
      // cenbdt_v_ref_cod_param row whose codigo equals the location's type, and the measure type.
      // Columns and binds are cast to varchar so they compare as text with the string arguments.
      // to_char with a '999999' mask pads the number with leading blanks, so the second argument
      // matches only in that same padded form. DES_UNIDAD is null when no CENBDT_UNIDAD row
      // matches.
      sQueryToken0 =  "SELECT cenbdm_medidas.cod_medida, cenbdm_medidas.des_medida, "+
                      "   (SELECT DES_UNIDAD "+
                      "   FROM CENBDT_UNIDAD "+
                      "   WHERE COD_UNIDAD = cenbdm_medidas.COD_UNIDAD) AS DES_UNIDAD, cenbdm_medidas.valor "+
                      "   FROM cenbdm_medidas, cenbdt_v_ref_cod_param rcp1, CENBDM_UBICACION "+    
                      "   WHERE CENBDM_UBICACION.cod_ubicacion = cast(? as varchar) "+
                      "   AND cast(CENBDM_UBICACION.cod_tipo_ubicacion as varchar) = rcp1.codigo "+
                      "   AND to_char(rcp1.cod_clave,'999999') = ? "+
                      "   AND CENBDM_UBICACION.ID_UBICACION = CENBDM_MEDIDAS.ID_UBICACION "+
                      "   AND cast(cenbdm_medidas.cod_tipo_medida as varchar) = ?";

         sQueryToken0 = replaceLanguage (sQueryToken0, "LAN_i18N", strLanguageUser);
         ps0 = (PreparedStatement)conndbcenman.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         ps0.setMaxRows(0); // Always have no limit for records
    }

	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern is returned untouched; otherwise indexOf would keep matching at
		// startIdx and the loop would never end.
		if (aOldPattern.equals("")) return aInput;
		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Replacement runs left to right without overlap: ("a LAN_i18N", "LAN_i18N", "FR") yields
		// "a FR".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
    	//grab a part of aInput which does not include aOldPattern
    	result.append(aInput.substring(startIdx, idxOld));
    	//add aNewPattern to take place of aOldPattern
    	result.append(aNewPattern);

    	//reset the startIdx to just after the current match, to see
    	//if there are any further matches
    	startIdx = idxOld + aOldPattern.length();
    	}
	    //the final chunk will go to the end of aInput
	    result.append(aInput.substring(startIdx));
	    return result.toString();
	  }

	// Open database connection (the session equivalent)
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if ( !bSetConnection )
		{
			try
			{
             // Connections come from the pool named "dbcenman", and one is fetched only when none
             // is held. A pool failure becomes false, with its message in strError, which prepare
             // turns into SQLException.
             if ( conndbcenman == null )
               conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_BDI_GetMeasuresList" );
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	// Close database connection
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if ( !bSetConnection )
		{
			try
			{
             if ( conndbcenman != null )
               refPool.freeConnection( "dbcenman", "CENMAN_BDI_GetMeasuresList", conndbcenman );
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

         // The field is cleared whether or not freeConnection succeeded, so the next open starts
         // from the pool again.
         conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.elementAt(0);

			// Exactly three values are required, one per placeholder; any other count raises code
			// 1.
			if ( vQueryArgument.size() != 3 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

         // All three values are bound as strings in placeholder order. A non-String value raises
         // ClassCastException, which is reported as code -2.
         ps0.setString  (1,(String)vQueryArgument.elementAt(0) );
         ps0.setString  (2,(String)vQueryArgument.elementAt(1) );
         ps0.setString  (3,(String)vQueryArgument.elementAt(2) );

   			Vector vResultSetQuery0 = new Vector(2);
      		vResultSetQuery0.add(0, "CENMAN_BDI_MEASURES_LIST");  // Name Query
      		vResultSetQuery0.add(1, ps0.executeQuery());

      		vResultSetAux.add(0, vResultSetQuery0);

			// Copy result set vector to output object
			vResultSet = vResultSetAux;

			return true;
  		}
  		catch ( SQLException sqlex )
  		{
  			throw new GcqsQuerySystemException ( -1, sqlex.toString() );
  		}
  		catch ( GcqsQuerySystemException ex )
  		{
  			throw ex;
  		}
  		catch ( Exception ex )
  		{
  			// Exceptions that are neither SQL nor query-system ones end up here with code -2.
  			throw new GcqsQuerySystemException ( -2, ex.toString() );
  		}
	}
}
