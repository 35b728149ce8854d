/*
 * Runs two read-only Oracle-style SQL queries and hands their open result sets back through
 * IExecutorMethod. A caller sets the instance up with init, or passes the method name and
 * arguments straight to execute, and may supply its own Connection through setConnection. Execute
 * checks the two argument blocks, binds them into SQL templates, prepares one statement per query
 * and runs both. The results are kept as a Vector of query name and ResultSet pairs, which
 * getResults returns and getResultSet looks up by name. closeStatements ends the cycle by closing
 * both statements and, when the connection came from the pool, giving it back.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_BUS_EXIS_STOCK_NOTREAL implements IExecutorMethod
{
	// Declaración de atributos
	private String strError					 = null;
	private String strMethodName 			= null;
	private Vector vArguments 					= null;
	private Vector vResultSet 					= null;
	/**
	 * True once setConnection has installed a caller's connection. While it is set,
	 * openConnections and closeConnections neither fetch nor free a pooled connection, so that
	 * connection stays with its owner.
	 */
	private boolean bSetConnection 		= false;
	private String strLanguageUser    = null;
	
	/**
	 * Statement for the stock query, whose results are filed under
	 * CENCMB_GET_EXIS_STOCK_NOTREAL_QUERY; ps1 holds the aggregation-level query. Both are rebuilt
	 * by each prepare and cleared by closeStatements.
	 */
	private PreparedStatement ps0 				= null;
	private PreparedStatement ps1 				= null;
	
	private Pool refPool                = Pool.getInstance();
	/**
	 * Holds the pooled connection named dbcencom, or the caller's connection after setConnection;
	 * it is null when none is held.
	 */
	private Connection conndbcencom     = null;

	
	public void init(final String strMethod, final Vector vArgumentValues,
                   final long lUserId, final String strUserName,
                   final long lProfileId, final String strLanguage, String strCountry)
	{
		strMethodName 	= strMethod;
		// The language is upper-cased here and put in place of any LAN_i18N token in both SQL
		// texts; a null language throws NullPointerException.
		strLanguageUser	= strLanguage.toUpperCase();
		vArguments			= vArgumentValues;
    
	}
	
	
	public void setConnection(Connection conn)
	{
		if(conn!=null)
    {
    	// Frees any connection this instance took from the pool before switching, because
    	// closeConnections acts only while bSetConnection is still false. A null argument is
    	// ignored and leaves the current connection in place.
    	closeConnections();
      conndbcencom	= conn;
      bSetConnection=true;
    }
	}
	
	
	public Vector getMaxNumberOfRecords()
	{
		// Holds one entry per query, in the same order as the result pairs, and both entries are
		// zero.
		Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    
    return vMaxNumberOfRecords;
	}
	
	
	public ResultSet getResultSet(String strQueryName)
                                throws isf.domain.gcqs.NameNotFoundException
	{
		// The query is looked up by name but read by fixed position: pair 0 is the stock query and
		// pair 1 the aggregation query, as executeQuerys builds them. Before a successful execute,
		// vResultSet is null and this throws NullPointerException; any other name raises
		// NameNotFoundException with code 13.
		if(strQueryName.equals("CENCMB_GET_EXIS_STOCK_NOTREAL_QUERY"))
    {
    	return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
    }
   	
   	else if(strQueryName.equals("CENCMB_GET_EXIS_DATOS_NIVEL_AGR"))
    {
    	return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
    }
    
   else
   {
    	throw new isf.domain.gcqs.NameNotFoundException
             (13L, strQueryName);
    }
	}
	
	
	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only browsing is the default, and the mode reaches prepareStatement as the
		// result set type.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
    {
    	// Both statements are prepared from the arguments given to init and then run. SQL errors
    	// from preparing are wrapped with code -1, while framework errors pass through unchanged.
    	prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
    	throw ex;
    }
    catch(SQLException ex)
    {
    	throw new GcqsQuerySystemException
                (-1L, ex.toString());
    }
	}
	
	
	public boolean execute(final String strMethod, final Vector vArgumentsParam)
                        throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	public boolean execute(final String strMethod, final Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException
	{
		try
    {
    	// Closing first releases the statements of any earlier run and frees a pooled connection,
    	// so prepare fetches a fresh one. If closing fails, the error is wrapped with code -1 and
    	// the new arguments are not stored.
    	closeStatements();
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
    	throw ex;
    }
    catch(SQLException ex)
    {
    	throw new GcqsQuerySystemException
        (-1L, ex.toString());
    }
	}
	
	
	public Vector getResults ()
    {
    	// Returns the live Vector, not a copy, and it is null until execute succeeds.
    	return vResultSet;
    }
	
	
	public void closeStatements() throws SQLException
	{
		// The error text is rebuilt on every call, so the message thrown covers only this close.
		strError = new String();
        boolean bError = false;

        try
        {
            // Each statement is closed in its own try, so a failure on ps0 still lets ps1 be
            // closed, and both references are cleared even when close fails. Under JDBC, closing a
            // statement also closes its result set, so results from getResults cannot be read
            // after this.
            if (ps0 != null)
                ps0.close();
        }
        catch(SQLException sqlex)
        {
            strError	+= "Msg="    + sqlex.getMessage() + 
               ", Error code=" + sqlex.getErrorCode() + 
               ", State="      + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps0 = null;

    
        try
        {
            if (ps1 != null)
                ps1.close();
        }
        catch(SQLException sqlex)
        {
            strError	+= "Msg="    + sqlex.getMessage() + 
               ", Error code=" + sqlex.getErrorCode() + 
               ", State="      + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps1 = null;

        // The connection is released only when both statements closed cleanly. The SQLException
        // below follows when a statement failed, carrying their messages, or when freeing the
        // pooled connection failed, in which case closeConnections has replaced the text with its
        // own.
        if(!bError)  {
            if(closeConnections())
                   return;
            }
        
        throw new SQLException(strError);
	}
	
	
	private void prepare(int nBrowseMode)
                       throws SQLException, GcqsQuerySystemException
	{
		// -----------------------------
		// Numero de queries y argumentos
		// -----------------------------
		
		if(vArguments.size() != 2)
    {
    	// One argument block per query is required: block 0 for the stock query and block 1 for
    	// the aggregation query.
    	throw new GcqsQuerySystemException (6L, 
                                          "Arguments blocks and number queries " +
                                          "do not match");
    }
     // --------
    // Apertura
    // --------
    if(!openConnections())
    {
    	// openConnections leaves its reason in strError.
    	throw new SQLException(strError);
    }
      // -------------------
    // Sentencias SQL (0)
    // -------------------
    String sQueryToken0 = "SELECT" + 
                "    CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS ," + 
                "    CENCMB_MERM_TRAN_RECH_VIRT.REGUL_EXIST," + 
                "    CENCMB_MERM_TRAN_RECH_VIRT.COD_UNIDAD ," + 
                "    CENCMB_MERM_TRAN_RECH_VIRT.COD_TERM_EN ," + 
                "    DECODE ( ? , 'ANU' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY' ) ," + 
                "    'MEN' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'MM/YYYY' ) ," + 
                "    'DIA' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'DD/MM/YYYY' ) ) FECHA ," + 
                "    CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN as COD_UD_SUMIN ," +
                "    CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ," + 
                "    CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE" +
            "   FROM" + 
           "    CENCMB_MERM_TRAN_RECH_VIRT , CENCMB_MARCOS_ENTREGA , CENCMB_UNIDAD_SUMIN" +
            "   WHERE" + 
           "    ( CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN , CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA , CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO ) IN" +
           "    ( SELECT CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN , CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA , MAX ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO )" +
                               "    FROM CENCMB_MERM_TRAN_RECH_VIRT , CENCMB_MARCOS_ENTREGA , CENCMB_UNIDAD_SUMIN" +
                               "    WHERE CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )" +
                               "    AND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA" +
                               "    AND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" +
                               "    AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN (? )" +
                               "    AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" +
                               "    AND ( CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE IN (? )" +
                               "    OR CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE IN (? )" +
                               "    OR CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE IN (? ) )" +
               "    GROUP BY CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN ," +
                               "    CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA ," + 
                          "    DECODE ( ? , 'ANU' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY' ) ," + 
                          "    'MEN' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ) ," + 
                          "    'DIA' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM-DD' ) ) )" + 
             "    AND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA" +
             "    AND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" +
             "    AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN";
    
    // The stock query keeps only the row with the latest FEC_REGISTRO inside the date range for
    // each supply unit and delivery frame, per period bucket chosen by DECODE. ANU buckets by
    // year, MEN by month and DIA by day; any other value gives a null bucket, so the whole range
    // forms one bucket. For example, with MEN, rows for one unit and frame on 3 and 20 March yield
    // just the 20 March row. Its eight markers, in text order, are the display-format selector,
    // two YYYY-MM-DD dates, the warehouse list, the fuel type, subtype and number lists, and the
    // grouping selector.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

   // Obtenemos los argumentos de la query en un vector propio
    Vector vQueryArgument = (Vector)vArguments.get(0);

   // Chequeamos que haya un argumento por cada token de la f sql
    if(vQueryArgument.size() != 8)
    {
        // The required count is one value per marker, and it is checked before any value is cast.
        throw new GcqsQuerySystemException(1L,
                                          "Invalid number of arguments");
    }
    // The flag is set before each cast, so a ClassCastException can be reported as code 11 when an
    // array was expected or code 12 when a single String was.
    boolean bArrayExpected = false;

    try
    {
        PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);

        bArrayExpected = false;
        ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 0);

        bArrayExpected = false;
        ptSQL0.setArgument(1, (String)vQueryArgument.get(1), 0);

        bArrayExpected = false;
        ptSQL0.setArgument(2, (String)vQueryArgument.get(2), 0);

        bArrayExpected = true;
	   		// Empty lists are refused with code 19 before binding. This exception is not a
	   		// ClassCastException, so it leaves prepare directly.
	   		if((((String[])vQueryArgument.get(3)).length==0)){
	   			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
	   		};
        ptSQL0.setArgumentArray(3, (String[])vQueryArgument.get(3), 1);

        bArrayExpected = true;
	   		if((((String[])vQueryArgument.get(4)).length==0)){
	   			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
	   		};
        ptSQL0.setArgumentArray(4, (String[])vQueryArgument.get(4), 1);
        
        bArrayExpected = true;
	   		if((((String[])vQueryArgument.get(5)).length==0)){
	   			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
	   		};
        ptSQL0.setArgumentArray(5, (String[])vQueryArgument.get(5), 1);

        bArrayExpected = true;
	   		if((((String[])vQueryArgument.get(6)).length==0)){
	   			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
	   		};
        ptSQL0.setArgumentArray(6, (String[])vQueryArgument.get(6), 0);

        bArrayExpected = false;
        ptSQL0.setArgument(7, (String)vQueryArgument.get(7), 0);

        try
        {
            // getCompleteForm yields the final SQL text, and a missing value surfaces as
            // NotEnoughArgumentsException. That exception is turned into an SQLException, which
            // execute reports with code -1.
            ps0 = conndbcencom.prepareStatement
							(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);

            // Under JDBC, zero means no row limit.
            ps0.setMaxRows(0);
        }
        catch(NotEnoughArgumentsException neaex)
        {
            throw new SQLException(neaex.toString());
        }
    }   
    catch(ClassCastException ex)
    {
        throw new GcqsQuerySystemException
            ((bArrayExpected ? 11L :
              12L),
             (bArrayExpected ? "An array value" : "A primitive value") +
             " was expected");
    }
 // -------------------------
 // Segunda query
 // -------------------------


 String sQueryToken1 = "SELECT DISTINCT" + 
                " CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON," + 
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
            "   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (" + 
            "SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA = " + "? " + 
            ")" + 
            "   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
            "   ) ELEMENTOS" +
            "   WHERE" + 
            "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND" + 
            "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE" +
            "   AND ((CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND " +
            "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (" + "? " + ") " +
            ")" + 
            "    OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND (" +
            "? " +
            "= 1 OR " + "CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (" + "? " + ")" + " )))";

   // The aggregation query first walks the element tree from the elements of the company given by
   // the first marker. CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL makes each next row
   // the parent of the previous one, so the set holds those elements and all their ancestors. It
   // then keeps the aggregation rows of those elements whose fuel type is at level 1 and in the
   // type list, or at level 2 with the third marker equal to 1 or the subtype in the subtype list.
   // Passing 1 there admits every level-2 row, whatever its subtype.
   sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

   // Obtenemos los argumentos de la query en un vector propio
    Vector vQueryArgument1 = (Vector)vArguments.get(1);

   // Chequeamos que haya un argumento por cada token de la f sql
    if(vQueryArgument1.size() != 4)
    {
        // One value is required for each of the four markers in that text.
        throw new GcqsQuerySystemException(1L,
                                          "Invalid number of arguments");
    }
    // This flag plays the same role for the second query as bArrayExpected does for the first.
    boolean bArrayExpected1 = false;

    try
    {
        PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);

        bArrayExpected1 = false;
        ptSQL1.setArgument(0, (String)vQueryArgument1.get(0), 1);

        bArrayExpected1 = true;
				// Both lists must be non-empty, just as in the first query.
				if((((String[])vQueryArgument1.get(1)).length==0)){
						throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
				};
        ptSQL1.setArgumentArray(1, (String[])vQueryArgument1.get(1), 1);

        bArrayExpected1 = false;
        ptSQL1.setArgument(2, (String)vQueryArgument1.get(2), 1);

        bArrayExpected1 = true;
				if((((String[])vQueryArgument1.get(3)).length==0)){
						throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
				};
        ptSQL1.setArgumentArray(3, (String[])vQueryArgument1.get(3), 1);

        try
        {
            // ps1 is prepared with the same browse mode and read-only concurrency as ps0.
            ps1 = conndbcencom.prepareStatement
                          (ptSQL1.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);

            ps1.setMaxRows(0);
        }
        catch(NotEnoughArgumentsException neaex)
        {
            throw new SQLException(neaex.toString());
        }
    }
    catch(ClassCastException ex)
    {
        throw new GcqsQuerySystemException
            ((bArrayExpected1 ? 11L :
              12L),
             (bArrayExpected1 ? "An array value" : "A primitive value") +
             " was expected");
    }
    
	}

	
	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. An empty
	 * pattern returns the input unchanged, which also keeps indexOf from matching forever at the
	 * same spot. For example, replacing ab in xabyab with Z finds index 1 and then index 4, giving
	 * xZyZ.
	 */
	public static String replaceLanguage(String aInput, 
                                       String aOldPattern, 
                                       String aNewPattern)
{
    if (aOldPattern.equals("")) 
    {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);

      //Sitúa el nuevo indice para la siguiente búsqueda
      startIdx = idxOld + aOldPattern.length();
    }
    // Appends the tail after the last match, or the whole input when nothing matched.
    result.append(aInput.substring(startIdx));
    return result.toString();
}


/**
 * Fetches a pooled connection only when none was supplied and none is already held, so repeated
 * calls reuse it. On failure it returns false and leaves the message in strError instead of
 * throwing.
 */
private boolean openConnections()
{
    boolean bOk = true;

    strError = new String();
        if(!bSetConnection)
    {
        try
        {
            if (conndbcencom == null) {
            conndbcencom = refPool.getConnection	("dbcencom", "CENCMB_BUS_EXIS_STOCK_NOTREAL");
            }
        }
        catch(Exception excp)
        {
            strError += "Msg=" + excp.getMessage()+ "\r\n";
            bOk = false;
        }
    }

    return bOk;
}


/**
 * Gives the pooled connection back and clears the field even if freeing it failed; a caller's
 * connection is neither freed nor cleared. On failure it returns false and leaves the message in
 * strError.
 */
private boolean closeConnections()
{
    boolean bOk = true;

    strError = new String();
        if(!bSetConnection)
    {
        try
        {
            if (conndbcencom != null) {
                refPool.freeConnection("dbcencom", "CENCMB_BUS_EXIS_STOCK_NOTREAL", conndbcencom);
            }
        }
        catch(Exception excp)
        {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }

        conndbcencom = null;
    }

    return bOk;
}


/**
 * Runs the stock query before the aggregation query and builds a fresh pair list. vResultSet is
 * replaced only after both succeed, so if the second query fails, the previous results stay and
 * the first new result set is not published. SQL errors become code -1, and any other error, such
 * as NullPointerException when no statement was prepared, becomes code -2.
 */
private boolean executeQuerys() throws GcqsQuerySystemException

{
    try
    {
     Vector vResultSetAux     = new Vector(2);

     {
      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENCMB_GET_EXIS_STOCK_NOTREAL_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
    }
        {
      Vector vResultSetQuery1 = new Vector(2);

      vResultSetQuery1.add(0, "CENCMB_GET_EXIS_DATOS_NIVEL_AGR");
      vResultSetQuery1.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);
    }

        vResultSet = vResultSetAux;

        return true;
    }
    catch(SQLException sqlex)
    {
        throw new GcqsQuerySystemException
            (-1L, sqlex.toString());
    }
    catch(Exception ex)
    {
        throw new GcqsQuerySystemException
            (-2L, ex.toString());
    }
}


}
