/*
 * Runs one fixed Oracle document search as an IExecutorMethod query. The caller supplies one block
 * of 50 values; prepare fills the 57 placeholders of the SQL template through PatternTemplateSQL
 * and prepares it, and executeQuerys runs it and files the ResultSet under the name
 * CENBDI_DOC_DOCUMENT_QUERY for getResultSet and getResults. Every WHERE condition except the type
 * and state joins and their language match is guarded by a "0 = ?" switch. The connection either
 * comes from setConnection and is never given back to the pool, or is borrowed from the pool under
 * dbcenbdi and freed by closeStatements. Results must be read before closeStatements closes the
 * statement.
 */
package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.persistence.SQLLanguageHelper;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_DOC_DOCUMENT_QUERY implements IExecutorMethod {
    /**
     * Holds the message of the last pool or close failure. openConnections and closeConnections
     * reset it to empty first, and it becomes the text of the SQLException thrown by prepare or
     * closeStatements.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * One entry per query block. prepare requires exactly one entry, itself a Vector of 50
     * elements indexed 0 to 49.
     */
    private Vector vArguments = null;
    /**
     * Outer Vector with one entry, which is a two-element Vector of query name and ResultSet. It
     * stays null until the first successful executeQuerys.
     */
    private Vector vResultSet = null;
    /**
     * True once a caller-supplied connection is installed. From then on openConnections and
     * closeConnections leave the pool alone, so that connection is neither replaced nor freed
     * here.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    /**
     * The prepared search; the ResultSet it returns stays usable only while this statement is
     * open.
     */
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;
    
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                    long lProfileId, String strLanguage,String strCountry)
    {
        strMethodName = strMethod;
        // A null language makes this toUpperCase call throw NullPointerException; the upper-cased
        // value is what prepare passes to replaceLanguage.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            // This runs while bSetConnection is still false, so a connection previously borrowed
            // from the pool is freed first. A second setConnection call finds the flag true and
            // only swaps the reference.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        // Reports a single 0 entry, the same value prepare passes to setMaxRows.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Any other name raises NameNotFoundException with code 13. The result is read from
        // vResultSet[0][1], so this throws NullPointerException if no execute has succeeded yet.
        if(strQueryName.equals("CENBDI_DOC_DOCUMENT_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        // Reuses the arguments stored by init or by an earlier call, and unlike the overload that
        // takes arguments it does not call closeStatements first.
        return execute(1003);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Count, cast and pool failures come out of prepare as GcqsQuerySystemException and
            // pass through unchanged; any SQLException is wrapped with code -1.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // Closes the prior statement and frees a pooled connection before the new arguments
            // are installed. This also closes any ResultSet handed out by the previous run, and a
            // failure here aborts the call with code -1.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if(ps0 != null)
                ps0.close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                        ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so no later call closes the same statement again.
        ps0 = null;
        
        // The || short-circuits: when closing the statement failed, closeConnections is not
        // reached and the exception carries the statement error. Otherwise a pool failure throws
        // with the message closeConnections stored after resetting strError.
        if(bError || !closeConnections())
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Zero blocks or more than one block give code 6.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // Borrows a pooled connection unless one is already held or was supplied; on failure
        // strError holds the pool message.
        if(!openConnections())
            throw new SQLException(strError);

		// In each "( 0 = ? OR condition )", a switch value of 0 makes the test true for every row
		// and its paired value is ignored. For example, switch 1 with value D-01 keeps only
		// documents whose COD_DOCUM is D-01. Rows are ordered by code, then version.
		String sQueryToken0 =
			"SELECT   \tDOC.ID_DOCUM ID_DOCUM , " +
			"  \t(SELECT NOM_funcional FROM cenbde_elementos WHERE id_secuencial_elementos = doc.nodo)AS DES_NODO, " +
			"  \tDOC.COD_DOCUM COD_DOCUM , " +
			"  \tDOC.OPTIMIST_LOCK OPTIMIST_LOCK , " +
			"  \tDOC.VERSION_DOCUM VERSION_DOCUM , " +
			"  \tDOC.TITULO_DOCUM TITULO_DOCUM , " +
			"  \tDOC.FECHA_ELABORACION, " +
			"  \tTD.DESCRIPCION DESC_TIPO_DOCUM , " +
			"  \tED.DESCRIPCION DESC_ESTADO_DOCUM , " +
			"  \tDOC.DOC_FLAG DOC_FLAG , " +
			"  \tDOC.NODO NODO , " +
			"  \tDOC.COD_ESTADO_DOCUM COD_ESTADO_DOCUM , " +
			"  \tDOC.TIPO_ALMACENAMIENTO TIPO_ALMACENAMIENTO , " +
			"   \tDOC.PATH_DOCUM PATH_DOCUM , " +
			"   \tDOC.COD_EXTERNO COD_EXTERNO, " +
			"   DOC.COD_TIPO_DOCUM, " +
			"   DOC.FLAG_CONSOLIDADO " +
			"  FROM CENBDT_DOCUMENTOS DOC , " +
			"  \t(SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TIPO_DOCUM WHERE NVL(COD_IDIOMA, ? ) = ? ) TD , " +
			"  \t(SELECT CODIGO, DESCRIPCION FROM CENBDT_V_ESTADO_DOCUM WHERE NVL(COD_IDIOMA, ? ) = ? ) ED " +
			"  WHERE DOC.COD_TIPO_DOCUM = TD.CODIGO AND " +
			"  \tDOC.COD_ESTADO_DOCUM = ED.CODIGO AND " +
			"  \t ( 0 = ? OR DOC.COD_DOCUM = ? ) AND " +
            "  \t ( 0 = ? OR DOC.COD_TIPO_DOCUM LIKE ? ) AND " +
            "  \t ( 0 = ? OR UPPER ( DOC.TITULO_DOCUM ) LIKE UPPER ( ? ) ) AND " +
            "  \t ( 0 = ? OR DOC.VERSION_DOCUM = ? ) AND " +
            "  \t ( 0 = ? OR DOC.COD_ESTADO_DOCUM = ? ) AND " +
            "  \t ( 0 = ? OR DOC.COD_EXTERNO = ? ) AND " +
            "  \t ( 0 = ? OR DOC.COD_REALIZ_DOCUM = ? ) AND " +
            "  \t ( 0 = ? OR TRUNC(DOC.FECHA_APROB) >= ? ) AND " +
            "  \t ( 0 = ? OR TRUNC(DOC.FECHA_APROB) <= ? ) AND " +
            "  \t ( 0 = ? OR TRUNC(DOC.FECHA_ELABORACION) >= ? ) AND " +
            "  \t ( 0 = ? OR TRUNC(DOC.FECHA_ELABORACION) <= ? ) AND " +
            "  \t ( 0 = ? OR DOC.DOC_FLAG = ? ) AND " +
            "  \t ( 0 = ? OR " +
            "  \t\tEXISTS ( SELECT ID_DOCUM " +
            "  \t\t\t\t\tFROM CENBDT_DOC_CLAVES DC " +
            "  \t\t\t\tWHERE DC.ID_DOCUM = DOC.ID_DOCUM AND " +
            "  \t\t\t\t\tDC.CLAVE IN ( ? ) " +
            "  \t\t\t\t ) " +
            "  \t ) AND " +
            "  \t ( 0 = ? OR " +
			"  \t EXISTS ( " +
			"  \t\t\t SELECT VELEM.ID_SECUENCIAL_ELEMENTOS " +
            "  \t\t\t FROM CENBDE_V_ELEMENTOS VELEM " +
			"  \t\t\t WHERE id_secuencial_elementos = ? " +
            "  \t\t\t START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = doc.nodo " +
            "  \t\t\t CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL " +
            "  \t\t ) " +
			"  \t\t " +
            "  \t ) AND " +
            "  \t ( 0 = ? OR " +
			"  \t\tDOC.NODO = ? " + 
            "  \t ) AND" + 
			"(   \t 0 = ? OR " +
			"  \t " +
            "  \t EXISTS ( " +
            "  \t\t\t SELECT VELEM.ID_SECUENCIAL_ELEMENTOS " +
            "  \t\t\t FROM CENBDE_V_ELEMENTOS VELEM " +
			"  \t\t\t WHERE id_secuencial_elementos = ? " +
            "  \t\t\t START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = doc.nodo " +
            "  \t\t\t CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL " +
            "  \t\t ) " +
			"  \t\t OR " +
            "  \t\t DOC.NODO IN ( " +
            "  \t\t " +
			"  \t\t SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS " +
			"  \t\t START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
			"  \t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL " +
            "  \t ) \t \t   )" +
			" " +
			"   AND (" + 
			"    \t (0=? ) OR " +
			"  \t EXISTS (SELECT 1 FROM CENBDT_VALOR_CARACT_DOC WHERE ID_DOCUM = DOC.ID_DOCUM AND ID_CARACT= ? AND valor like ? ))" + 
			" " +
			"   AND (" + 
			"    \t (0=? ) OR " +
			"  \t EXISTS (SELECT 1 FROM CENBDT_VALOR_CARACT_DOC WHERE ID_DOCUM = DOC.ID_DOCUM AND ID_CARACT = ? AND valor like ? ))" + 
			" " +
			"   AND (" + 
			"    \t (0=? ) OR " +
			"  \t EXISTS (SELECT 1 FROM CENBDT_VALOR_CARACT_DOC WHERE ID_DOCUM = DOC.ID_DOCUM AND ID_CARACT = ? AND valor like ? ))" + 
			" " +
			"   AND (" + 
			"    \t (0=? ) OR " +
			"  \t EXISTS (SELECT 1 FROM CENBDT_VALOR_CARACT_DOC WHERE ID_DOCUM = DOC.ID_DOCUM AND ID_CARACT = ? AND valor like ? ))" + 
			" " +
			"   AND (" + 
			"    \t (0=? ) OR " +
			"  \t EXISTS (SELECT 1 FROM CENBDT_VALOR_CARACT_DOC WHERE ID_DOCUM = DOC.ID_DOCUM AND ID_CARACT = ? AND valor like ? ))" + 
			"   AND (" + 
			"   \t 0 = ? OR "  + 
			"  (EXISTS ( " + 
			"   SELECT 1 FROM CENBDT_ASOCIACION_USU_DOC ASOC " +
			"   WHERE " +
			"   ASOC.ID_DOCUM = DOC.ID_DOCUM AND " + 
			"   ((ASOC.USER_ID = ? AND DOC.COD_ESTADO_DOCUM = 'VIG') OR " + 
			"   (ASOC.ID_GRUPO IN (SELECT ID_GRUPO FROM CENBDT_GRUPOS_USU_ELEM WHERE USER_ID = ? )) AND DOC.COD_ESTADO_DOCUM = 'VIG'))) " +
			"  OR " + 
			"  (EXISTS ( " + 
			"   SELECT 1 FROM CENBDT_RELA_USU_TIPOS_DOC ASOC " +
			"   WHERE " + 
			"   ASOC.CODIGO = DOC.COD_TIPO_DOCUM AND " +
			"   ((ASOC.TIPO_ASOCIACION = 'REV' AND DOC.COD_ESTADO_DOCUM = 'PTE') OR (ASOC.TIPO_ASOCIACION = 'APR' AND DOC.COD_ESTADO_DOCUM = 'REV')) AND " +
			"   (ASOC.USER_ID = ? OR ASOC.ID_GRUPO IN (SELECT ID_GRUPO FROM CENBDT_GRUPOS_USU_ELEM WHERE USER_ID = ? ))))" + 
			"    )" + 
			"\t   ORDER BY DOC.COD_DOCUM , DOC.VERSION_DOCUM ASC";

        // Replaces every LAN_i18N token in the template with the upper-cased user language before
        // any placeholder is filled.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        Vector vQueryArgument = (Vector)vArguments.get(0);
        // 50 values feed 57 placeholders: element 0 fills four slots, element 32 fills two and
        // element 49 fills four (50 + 3 + 1 + 3 = 57). Any other size gives code 1.
        if(vQueryArgument.size() != 50)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        // Records whether the cast about to run expects an array, so that a ClassCastException
        // below is reported as code 11 for an array or 12 for a single String.
        boolean bArrayExpected = false;
        try 
		{
			//
			// Query 0
            PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
			
			// The first argument fills the four language placeholders of the description subqueries
			bArrayExpected = false;
            // NVL(COD_IDIOMA, lang) = lang keeps description rows in that language and rows with a
            // null language. With ES, a null row is kept and an EN row is dropped.
            ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 0);
			bArrayExpected = false;
            ptSQL0.setArgument(1, (String)vQueryArgument.get(0), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(2, (String)vQueryArgument.get(0), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(3, (String)vQueryArgument.get(0), 0);

            bArrayExpected = false;
			// From here to slot 29, slot n takes element n - 3, in switch and value pairs: 4/5
			// code, 6/7 type LIKE, 8/9 title LIKE ignoring case, 10/11 version, 12/13 state, 14/15
			// external code, 16/17 COD_REALIZ_DOCUM.
			ptSQL0.setArgument(4, (String)vQueryArgument.get(1), 1);
            bArrayExpected = false;
            ptSQL0.setArgument(5, (String)vQueryArgument.get(2), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(6, (String)vQueryArgument.get(3), 1);
            bArrayExpected = false;
            ptSQL0.setArgument(7, (String)vQueryArgument.get(4), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(8, (String)vQueryArgument.get(5), 1);
            bArrayExpected = false;
            ptSQL0.setArgument(9, (String)vQueryArgument.get(6), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(10, (String)vQueryArgument.get(7), 1);
			bArrayExpected = false;
            ptSQL0.setArgument(11, (String)vQueryArgument.get(8), 1);
			bArrayExpected = false;
            ptSQL0.setArgument(12, (String)vQueryArgument.get(9), 1);
			bArrayExpected = false;
            ptSQL0.setArgument(13, (String)vQueryArgument.get(10), 0);
			bArrayExpected = false;
            ptSQL0.setArgument(14, (String)vQueryArgument.get(11), 1);
			bArrayExpected = false;
            ptSQL0.setArgument(15, (String)vQueryArgument.get(12), 0);
			bArrayExpected = false;
            ptSQL0.setArgument(16, (String)vQueryArgument.get(13), 1);
			bArrayExpected = false;
            ptSQL0.setArgument(17, (String)vQueryArgument.get(14), 0);
			bArrayExpected = false;
            ptSQL0.setArgument(18, (String)vQueryArgument.get(15), 1);
			bArrayExpected = false;
			// Element 16 is wrapped in TO_DATE with the YYYY-MM-DD mask after SQLLanguageHelper
			// escapes its quotes. It is compared with TRUNC of the column, so the time of day is
			// ignored. Slots 18 to 21 bound the approval date and 22 to 25 the creation date, with
			// both ends inclusive.
			ptSQL0.setArgument(19, "TO_DATE('" + SQLLanguageHelper.escapeQuote((String)vQueryArgument.get(16)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(20, (String)vQueryArgument.get(17), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(21, "TO_DATE('" + SQLLanguageHelper.escapeQuote((String)vQueryArgument.get(18)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(22, (String)vQueryArgument.get(19), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(23, "TO_DATE('" + SQLLanguageHelper.escapeQuote((String)vQueryArgument.get(20)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(24, (String)vQueryArgument.get(21), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(25, "TO_DATE('" + SQLLanguageHelper.escapeQuote((String)vQueryArgument.get(22)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			// Slots 26 and 27 filter DOC_FLAG; slot 28 switches the keyword filter whose list
			// follows.
			ptSQL0.setArgument(26, (String)vQueryArgument.get(23), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(27, (String)vQueryArgument.get(24), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(28, (String)vQueryArgument.get(25), 1);
			bArrayExpected = true;
            // The list is checked even when the slot 28 switch is 0, so callers must always pass
            // at least one keyword; an empty array would leave IN ( ) with nothing inside. A plain
            // String here fails the cast and is reported as code 11.
            if(((String[])(String[])vQueryArgument.get(26)).length == 0) 
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            // A document passes when one of its CENBDT_DOC_CLAVES rows has a CLAVE in the list
            // built from this array.
            ptSQL0.setArgumentArray(29, (String[])(String[])vQueryArgument.get(26), 0);
			bArrayExpected = false;
			// Slots 30 and 31: the walk starts at the document's node and climbs through
			// COD_FUNCIONAL_PADRE, so the test holds when the given element is that node or one of
			// its ancestors, that is, when the document sits at or below the element.
			ptSQL0.setArgument(30, (String)vQueryArgument.get(27), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(31, (String)vQueryArgument.get(28), 1);
			bArrayExpected = false;
			// Slots 32 and 33 require the document node to equal the element exactly, with no
			// hierarchy walk.
			ptSQL0.setArgument(32, (String)vQueryArgument.get(29), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(33, (String)vQueryArgument.get(30), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(34, (String)vQueryArgument.get(31), 1);
			bArrayExpected = false;
			// Slot 34 switches a test that uses element 32 twice, in slots 35 and 36. The first
			// half keeps documents at or below that element. The second half, walking upward from
			// the element, keeps documents whose node is the element or one of its ancestors.
			ptSQL0.setArgument(35, (String)vQueryArgument.get(32), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(36, (String)vQueryArgument.get(32), 1);
			bArrayExpected = false;
			// Slots 37 to 51 hold five identical characteristic filters of three elements each:
			// switch, characteristic id, and LIKE pattern on VALOR. Every enabled filter must
			// match; for example, elements 33 to 35 set to 1, C7 and A% keep documents whose
			// characteristic C7 has a value starting with A.
			ptSQL0.setArgument(37, (String)vQueryArgument.get(33), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(38, (String)vQueryArgument.get(34), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(39, (String)vQueryArgument.get(35), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(40, (String)vQueryArgument.get(36), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(41, (String)vQueryArgument.get(37), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(42, (String)vQueryArgument.get(38), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(43, (String)vQueryArgument.get(39), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(44, (String)vQueryArgument.get(40), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(45, (String)vQueryArgument.get(41), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(46, (String)vQueryArgument.get(42), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(47, (String)vQueryArgument.get(43), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(48, (String)vQueryArgument.get(44), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(49, (String)vQueryArgument.get(45), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(50, (String)vQueryArgument.get(46), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(51, (String)vQueryArgument.get(47), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(52, (String)vQueryArgument.get(48), 1);
			bArrayExpected = false;
			// Element 49 fills slots 53 to 56, and slot 52 is the switch. A document passes if the
			// user or one of their groups is associated with it while its state is 'VIG', or if
			// they hold a 'REV' link for its type while it is 'PTE', or an 'APR' link while it is
			// 'REV'.
			ptSQL0.setArgument(53, (String)vQueryArgument.get(49), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(54, (String)vQueryArgument.get(49), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(55, (String)vQueryArgument.get(49), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(56, (String)vQueryArgument.get(49), 1);
			

            try 
			{
                // No parameters are bound on ps0 afterwards, so every slot must be filled above. A
                // missing slot raises NotEnoughArgumentsException, which is rethrown as
                // SQLException and reaches execute's caller as code -1.
                ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm());
                // JDBC treats 0 as no row limit.
                ps0.setMaxRows(0);
            }   
            catch(NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch(ClassCastException ex)
        {
            throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, 
                (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
    }
	
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at startIdx forever without advancing it, so the input is
		// returned unchanged instead.
		if ( aOldPattern.equals("") )
		{
			return aInput;
		}

		final StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Scanning resumes after each match, so the inserted text is never rescanned. Replacing
		// LAN_i18N with ES in "x LAN_i18N y LAN_i18N" gives "x ES y ES".
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
		{
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );

			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        // A caller-supplied connection is used as it stands. Otherwise one is borrowed only when
        // none is held, so repeated prepares reuse the same pooled connection until
        // closeConnections frees it.
        if(!bSetConnection)
        {
            try
            {
                if(conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_DOC_DOCUMENT_QUERY");
            }
            catch(Exception excp)
            {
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

        // Only pooled connections are freed; a connection from setConnection stays open and stays
        // referenced.
        if(!bSetConnection)
        {
            try
            {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_DOC_DOCUMENT_QUERY", conndbcenbdi);
            } 
            catch(Exception excp) 
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even when freeing failed, so the next openConnections borrows a fresh
            // connection.
            conndbcenbdi = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try {
            // The result is built locally and assigned only after executeQuery succeeds, so a
            // failed run leaves the previous results in place.
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);

            //
            // Query 0
            vResultSetQuery.add(0, "CENBDI_DOC_DOCUMENT_QUERY");
            // Driver errors map to code -1; any other exception maps to code -2.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(Exception ex) 
		{
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }

        return true;
    }

}
