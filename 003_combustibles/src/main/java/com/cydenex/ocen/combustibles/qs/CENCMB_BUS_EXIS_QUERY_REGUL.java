/*
 * Runs two read-only SQL queries on one database connection and hands their open result sets back
 * by name. Query 0 reads stock regularisation rows in a date range, with descriptions in the
 * user's language; query 1 reads rows from CENCMB_DATOS_NIVEL_AGR tied to a company's element
 * hierarchy. Callers run init and optionally setConnection, then an execute overload, then read
 * results through getResultSet or getResults. Each execute first closes the previous statements,
 * then prepare builds both statements from the argument blocks and executeQuerys runs them. The
 * connection comes from the shared pool unless one was supplied through setConnection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;

public class CENCMB_BUS_EXIS_QUERY_REGUL implements IExecutorMethod{
//----------------------------------------------------------------------------------------------------------------------------

	private		String						strError      			= null;
	private		String						strMethodName			= null;
	private		java.util.Vector			vArguments			    = null;
	/**
	 * After execute this holds two entries in query order, each a two-element Vector of [query
	 * name, ResultSet]; it stays null until the first successful run.
	 */
	private		java.util.Vector			vResultSet				= null;

	/**
	 * True once a caller supplied its own connection; from then on openConnections and
	 * closeConnections leave the pool alone, and nothing sets it back to false.
	 */
	private		boolean						bSetConnection			= false;
	private		String						strLanguageUser			= null;

	private		java.sql.PreparedStatement	pstmtQuery0				= null;
	private		java.sql.PreparedStatement	pstmtQuery1				= null;

	private 	isf.db.Pool refPool                                 = isf.db.Pool.getInstance();
	private 	java.sql.Connection conndbcencom                    = null;


// Constructors/Initializers
//---------------------------------------------------------------------------------------------------------------------------
public void init( String strMethod, java.util.Vector vArgumentValues, long lUserId,
	String strUserName, long lProfileId, String strLanguage, String strCountry ) {

  strMethodName = strMethod;
  // Upper-cased here, then quote-doubled in prepare before it is put inside the SQL literal; a
  // null language throws NullPointerException.
  strLanguageUser = strLanguage.toUpperCase();
  vArguments = vArgumentValues;

}



public void setConnection( java.sql.Connection conn ) {

  // A null connection is ignored and the current one is kept.
  if ( conn != null ) {
	    // Runs while bSetConnection is still false, so a connection taken from the pool is
	    // returned before the caller's connection replaces it.
	    this.closeConnections();
      conndbcencom = conn;
  	  bSetConnection = true;
  }

}



//---------------------------------------------------------------------------------------------------------------------------

public java.util.Vector getMaxNumberOfRecords()
{
	java.util.Vector	vMaxNumberOfRecords = new java.util.Vector( 2 );

	// One zero per query, in the same order as the queries.
	vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
	vMaxNumberOfRecords.add( 1, new Integer( 0 ) );

	return vMaxNumberOfRecords;
}

// translation result set

 public java.sql.ResultSet getResultSet( String strQueryName )
       throws isf.domain.gcqs.NameNotFoundException
 {
 	   // The names match those stored by executeQuerys, so entry 0 is query 0 and entry 1 is query
 	   // 1; calling this before a successful execute fails on the null vResultSet.
 	   if ( strQueryName.equals( "CENCMB_GET_EXIS_QUERY_REGUL_QUERY" ) )
 	      return (java.sql.ResultSet) ((java.util.Vector)vResultSet.get( 0 )).get( 1 );
   else if ( strQueryName.equals( "CENCMB_GET_EXIS_DATOS_NIVEL_AGR" ) )
 	      return (java.sql.ResultSet) ((java.util.Vector)vResultSet.get( 1 )).get( 1 );
else throw new isf.domain.gcqs.NameNotFoundException( 13L, strQueryName );
 }


// execute command

public boolean execute()
 throws isf.util.GcqsQuerySystemException
{
	// 1003 is the value of java.sql.ResultSet.TYPE_FORWARD_ONLY, the result set type passed to
	// prepareStatement.
	return this.execute( 1003 );
}


public boolean execute(int nBrowseMode)
 throws isf.util.GcqsQuerySystemException
{
	try
   {
   // Closing first also frees a pool-owned connection, which prepare then reopens through
   // openConnections.
   this.closeStatements();
   this.prepare(nBrowseMode);
      return executeQuerys();
   }

  catch(isf.util.GcqsQuerySystemException ex)
   {
    throw ex;
   }

   catch (java.sql.SQLException ex)
      {
      // Driver errors are wrapped with code -1; query-system errors pass through unchanged.
      throw new isf.util.GcqsQuerySystemException( -1L, ex.toString() );
      }
} //end of execute method


public boolean execute(String strMethod, java.util.Vector vArgumentsParam )
 throws isf.util.GcqsQuerySystemException
{
	return this.execute( strMethod, vArgumentsParam, 1003 );
}


public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode )
 throws isf.util.GcqsQuerySystemException
{
  try
  {
     this.closeStatements();

	   // The new method name and argument blocks replace the ones from init before prepare reads
	   // them.
	   strMethodName = strMethod;
     vArguments = vArgumentsParam;

     this.prepare(nBrowseMode);

	   return executeQuerys();
  }

  catch(isf.util.GcqsQuerySystemException ex)
 	{
  	throw ex;
 	}

  catch (java.sql.SQLException ex)
  {
      throw new isf.util.GcqsQuerySystemException( -1L, ex.toString() );
  }

} //end of execute method


public java.util.Vector getResults()
{
	return vResultSet;
}

public void closeStatements()
 throws java.sql.SQLException
{

   strError = new String();
   boolean bError= false;

   // Each statement is closed in its own try so a failure on the first still lets the second
   // close; both references are nulled either way.
   try
   {
	   if ( pstmtQuery0 != null )
	     pstmtQuery0.close();
	 }

	 catch ( java.sql.SQLException sqlex ) {
     strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", "
                 + "State=" + sqlex.getSQLState() + "\r\n";
     bError= true;
   }

	   pstmtQuery0 = null;

   try
   {
	   if ( pstmtQuery1 != null )
	     pstmtQuery1.close();
	 }

	 catch ( java.sql.SQLException sqlex ) {
     strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", "
                 + "State=" + sqlex.getSQLState() + "\r\n";
     bError= true;
   }

	   pstmtQuery1 = null;

   // When a statement failed, closeConnections is skipped by short-circuit and strError keeps the
   // statement messages; otherwise closeConnections resets strError and, on failure, the thrown
   // message is its connection error.
   if ( !bError && closeConnections() ) {
     return;
   }

   throw new java.sql.SQLException( strError );
}


private void prepare(int nBrowseMode)
 throws java.sql.SQLException, isf.util.GcqsQuerySystemException
{
     // One argument block per query, in query order: block 0 for query 0, block 1 for query 1.
     if ( vArguments.size() != 2 ) {
        throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
     }

     if ( !openConnections() )
        throw new java.sql.SQLException( strError );

     java.util.Vector vQueryArgument;
     // Set true just before an argument is read as a String[] and false before one read as a
     // String, so a ClassCastException can be reported as code 11 or 12.
     boolean          abArr = false;
     String sQueryToken0 = "SELECT" +
                    "    CENCMB_EXIST_REGULARIZACIONES.N_EXIST_REGUL_CAL ," +
                    "    CENCMB_EXIST_REGULARIZACIONES.OPTIMIST_LOCK ," +
                    "    CENCMB_EXIST_REGULARIZACIONES.FEC_APLICACION ," +
                    "    CENCMB_EXIST_REGULARIZACIONES.COD_ALMACEN ," +
                    "    CENCMB_EXIST_REGULARIZACIONES.COD_TIPO_COMBUSTIBLE ," +
                    "    CENCMB_EXIST_REGULARIZACIONES.COD_SUBTIPO_COMBUSTIBLE ," +
                    "    CENCMB_EXIST_REGULARIZACIONES.N_COMBUSTIBLE ," +
                    "    CENCMB_EXIST_REGULARIZACIONES.EXIST_FINALES_TOT ," +
                    "    CENCMB_EXIST_REGULARIZACIONES.COD_UNIDAD ," +
                    "    CENCMB_EXIST_REGULARIZACIONES.COD_TERM_EN ," +
                    "    CENCMB_EXIST_REGULARIZACIONES.VAL_EXIST_FIN ," +
                    "    CENCMB_EXIST_REGULARIZACIONES.VAL_EXIST_ANT ," +
                    "    (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENCMB_EXIST_REGULARIZACIONES.COD_ALMACEN)" +
                    " AS DES_ALMACEN," +
                    "    (SELECT DESCRIPCION" +
                    "    FROM CENBDT_TIPO_COMB_IDIOMA" +
                    "    WHERE N_TIPO_COMBUSTIBLE = CENCMB_EXIST_REGULARIZACIONES.COD_TIPO_COMBUSTIBLE" +
                    "    AND COD_IDIOMA = 'LAN_i18N'" +
                    "    )" +
                    "AS DES_TIPO_COMBUSTIBLE," +
                    "    (SELECT DESCRIPCION" +
                    "    FROM CENBDT_SUBTIPO_COMB_IDIOMA" +
                    "    WHERE N_SUBTIPO_COMBUSTIBLE = CENCMB_EXIST_REGULARIZACIONES.COD_SUBTIPO_COMBUSTIBLE" +
                    "    AND COD_IDIOMA = 'LAN_i18N'" +
                    "    )" +
                    "AS DES_SUBTIPO_COMBUSTIBLE," +
                    "    (SELECT DESCRIPCION" +
                    "    FROM CENBDT_COMBUSTIBLE_IDIOMA" +
                    "    WHERE N_COMBUSTIBLE = CENCMB_EXIST_REGULARIZACIONES.N_COMBUSTIBLE" +
                    "    AND COD_IDIOMA = 'LAN_i18N'" +
                    "    )" +
                    "AS DES_COMBUSTIBLE," +
                    "    (SELECT DESCRIPCION" +
                    "    FROM CENBDT_V_UNIDADES_ABRV" +
                    "    WHERE CODIGO = CENCMB_EXIST_REGULARIZACIONES.COD_UNIDAD" +
                    "    )" +
                    " AS DES_UNIDAD" +
                    "   FROM" +
                    "    CENCMB_EXIST_REGULARIZACIONES" +
                    "   WHERE" +
                    "    CENCMB_EXIST_REGULARIZACIONES.FEC_APLICACION BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )" +
                    "    AND TO_DATE ( ? , 'YYYY-MM-DD' )" +
                    "    AND CENCMB_EXIST_REGULARIZACIONES.COD_ALMACEN IN ( ? )" +
                    "    AND CENCMB_EXIST_REGULARIZACIONES.COD_TIPO_COMBUSTIBLE LIKE ?" +
                    "    AND (? = '1' OR NVL ( CENCMB_EXIST_REGULARIZACIONES.COD_SUBTIPO_COMBUSTIBLE , '0' ) IN (? ) )" +
                    "    AND NVL ( CENCMB_EXIST_REGULARIZACIONES.N_COMBUSTIBLE , '0' ) LIKE ?" ;

     // Doubling single quotes keeps the language inside the quoted literal; for example a language
     // value of O'X becomes O''X before replacing LAN_i18N.
     sQueryToken0 = this.replaceLanguage( sQueryToken0, "LAN_i18N", replaceLanguage( strLanguageUser, "'", "''" ) );


     vQueryArgument = (java.util.Vector) vArguments.get( 0 );
     // The seven values fill the placeholders in order: two dates as YYYY-MM-DD text, a String[]
     // for the COD_ALMACEN list, a LIKE pattern for the type, a flag that skips the subtype filter
     // when it is '1', a String[] of subtypes, and a LIKE pattern for N_COMBUSTIBLE.
     if ( vQueryArgument.size() != 7 ) {
        throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
     }

     try
     {
        abArr = false;
        isf.domain.gcqs.PatternTemplateSQL ptSQL0 = new isf.domain.gcqs.PatternTemplateSQL( sQueryToken0 );
        abArr=false;
        ptSQL0.setArgument( 0, (String)vQueryArgument.get( 0 ), 0 );
        abArr=false;
        ptSQL0.setArgument( 1, (String)vQueryArgument.get( 1 ), 0 );
{ abArr = true;
          // An empty array is rejected with code 19 before it reaches the template. If this value
          // is a String instead of a String[], the cast fails while abArr is true and the caller
          // gets code 11, "An array value was expected".
          if ( ( (java.lang.String[]) (java.lang.String[])vQueryArgument.get( 2 )).length == 0 )
       throw new isf.util.GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
       else      ptSQL0.setArgumentArray( 2, (String[]) (java.lang.String[])vQueryArgument.get( 2 ), 1);
}
        abArr=false;
        ptSQL0.setArgument( 3, (String)vQueryArgument.get( 3 ), 0 );
        abArr=false;
        ptSQL0.setArgument( 4, (String)vQueryArgument.get( 4 ), 0 );
{ abArr = true;
          if ( ( (java.lang.String[]) (java.lang.String[])vQueryArgument.get( 5 )).length == 0 )
       throw new isf.util.GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
       else      ptSQL0.setArgumentArray( 5, (String[]) (java.lang.String[])vQueryArgument.get( 5 ), 0);
}
        abArr=false;
        ptSQL0.setArgument( 6, (String)vQueryArgument.get( 6 ), 0 );

        try
        {
          // A NotEnoughArgumentsException raised within this block is turned into an SQLException,
          // which execute then wraps with code -1.
          pstmtQuery0 = conndbcencom.prepareStatement( ptSQL0.getCompleteForm(), nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY );

          // Zero means no limit on the number of rows.
          pstmtQuery0.setMaxRows( 0 );
       }

        catch ( isf.util.NotEnoughArgumentsException neaex)
     {
        throw new java.sql.SQLException( neaex.toString() );
     }
     }
     catch ( java.lang.ClassCastException ex ) {
        // If query 0 was prepared but a later step fails, pstmtQuery0 stays open until the next
        // closeStatements.
        throw new isf.util.GcqsQuerySystemException( abArr ? 11L : 12L,
           ( abArr ? "An array value" : "A primitive value" ) + " was expected" );
}

    // The inner CONNECT BY starts at the elements of the company given as argument 0 and then
    // moves to each row whose COD_FUNCIONAL equals the previous row's COD_FUNCIONAL_PADRE, so it
    // walks from those elements up through their parent chain.
    String sQueryToken1 = "SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON," +
                   "   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON," +
                   "   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON," +
                   "   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG," +
                   "   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG," +
                   "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC," +
                   "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE," +
                   "   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE," +
                   "   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR" +
                   "   FROM CENCMB_DATOS_NIVEL_AGR, CENBDT_V_TIPO_COMBUSTIBLE ," +
                   "   (" +
                   "   SELECT" +
                   "    ID_SECUENCIAL_ELEMENTOS" +
                   "   FROM" +
                   "   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" +
                   "   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" +
                   "   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA = ? )" +
                   "   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
                   "   ) ELEMENTOS" +
                   "   WHERE" +
                   "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND" +
                   "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE" +
                   "   AND ((CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) )" +
                   "    OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND (? = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) )))";

    sQueryToken1 = this.replaceLanguage( sQueryToken1, "LAN_i18N", replaceLanguage( strLanguageUser, "'", "''" ) );
    vQueryArgument = (java.util.Vector) vArguments.get( 1 );
    // The four values are the company code, a String[] of fuel types matched at aggregation level
    // 1, a flag that skips the subtype filter at level 2 when it equals 1, and a String[] of
    // subtypes.
    if ( vQueryArgument.size() != 4 ) {
       throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
    }

    try
    {
       abArr = false;
       isf.domain.gcqs.PatternTemplateSQL ptSQL1 = new isf.domain.gcqs.PatternTemplateSQL( sQueryToken1 );
       abArr=false;
       ptSQL1.setArgument( 0, (String)vQueryArgument.get( 0 ), 1 );
{ abArr = true;
          if ( ( (java.lang.String[]) (java.lang.String[])vQueryArgument.get( 1 )).length == 0 )
       throw new isf.util.GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
       else      ptSQL1.setArgumentArray( 1, (String[]) (java.lang.String[])vQueryArgument.get( 1 ), 1);
}
       abArr=false;
       ptSQL1.setArgument( 2, (String)vQueryArgument.get( 2 ), 1 );
{ abArr = true;
          if ( ( (java.lang.String[]) (java.lang.String[])vQueryArgument.get( 3 )).length == 0 )
       throw new isf.util.GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
       else      ptSQL1.setArgumentArray( 3, (String[]) (java.lang.String[])vQueryArgument.get( 3 ), 1);
}

       try
       {
         pstmtQuery1 = conndbcencom.prepareStatement( ptSQL1.getCompleteForm(), nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY );

         pstmtQuery1.setMaxRows( 0 );
      }

       catch ( isf.util.NotEnoughArgumentsException neaex)
    {
       throw new java.sql.SQLException( neaex.toString() );
    }
    }
    catch ( java.lang.ClassCastException ex ) {
       throw new isf.util.GcqsQuerySystemException( abArr ? 11L : 12L,
          ( abArr ? "An array value" : "A primitive value" ) + " was expected" );
}


} //end of prepare method

  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    // An empty pattern is returned unchanged; without this check indexOf would keep matching at
    // startIdx and the loop would never end.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Replaces every non-overlapping match from left to right; for example replacing LAN_i18N with
    // ES in "a LAN_i18N b LAN_i18N" gives "a ES b ES".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      //reset the startIdx to just after the current match, to see
      //if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    // Appends the text after the last match, or the whole input when nothing matched.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }
//---------------------------------------------------------------------------------------------------------------------------

private boolean openConnections()
{

	boolean bOk = true;
  strError = new String();

  // A caller-supplied connection is used as is; otherwise an existing pool connection is reused
  // and a new one is requested only when the field is null.
  if ( !bSetConnection ) {

		try {

          	if ( conndbcencom == null )
          		conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_BUS_EXIS_QUERY_REGUL" );

  		} catch ( Exception excp ) {

    		// A pool failure is reported through strError and the false return, which prepare
    		// turns into an SQLException.
    		strError += "Msg=" + excp.getMessage() + "\r\n";
    		bOk = false;
    	}
  }

  return bOk;

}

private boolean closeConnections()
{
	boolean bOk = true;
  strError = new String();


  // A caller-supplied connection is never released or cleared here; it stays assigned until
  // setConnection replaces it.
  if ( !bSetConnection ) {



    	try {
      		if ( conndbcencom != null )
            	refPool.freeConnection( "dbcencom", "CENCMB_BUS_EXIS_QUERY_REGUL", conndbcencom );

     	} catch ( Exception excp ) {


        	strError += "Msg=" + excp.getMessage() + "\r\n";
          	bOk = false;
    	}



  	// Cleared even when the release failed, so the next openConnections asks the pool for a fresh
  	// connection.
  	conndbcencom = null;
  }

  return  bOk;

}

private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
{
   	try
   	{
		// Results are built in local vectors and assigned to vResultSet only after both queries
		// run, so a failure leaves the previous results in place.
		java.util.Vector vResultSetAux   = new java.util.Vector( 2 );
		java.util.Vector vResultSetQuery = new java.util.Vector( 2 );

		vResultSetQuery.add( 0, "CENCMB_GET_EXIS_QUERY_REGUL_QUERY" );
		// Both queries run in order on the same connection, and each open ResultSet is stored
		// under the name that getResultSet looks up.
		vResultSetQuery.add( 1, pstmtQuery0.executeQuery() );

		vResultSetAux.add( 0, vResultSetQuery );
		java.util.Vector vResultSetQuery1 = new java.util.Vector( 2 );

		vResultSetQuery1.add( 0, "CENCMB_GET_EXIS_DATOS_NIVEL_AGR" );
		vResultSetQuery1.add( 1, pstmtQuery1.executeQuery() );

		vResultSetAux.add( 1, vResultSetQuery1 );

		  vResultSet = vResultSetAux;

   		return true;
   	}
   	catch(java.sql.SQLException sqlex)
   	{
   		// Driver errors map to code -1 and any other exception to -2.
   		throw new isf.util.GcqsQuerySystemException( -1L, sqlex.toString() );
	}
	catch(java.lang.Exception ex)
	{
		throw new isf.util.GcqsQuerySystemException( -2L, ex.toString() );
	}
}

}
