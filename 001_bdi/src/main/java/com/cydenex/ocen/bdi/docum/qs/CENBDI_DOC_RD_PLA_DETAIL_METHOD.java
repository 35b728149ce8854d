/*
 * Fetches one CENBDT_PLANO row by ID, with element codes, names and document data looked up, plus
 * the elements linked to that plan through CENBDT_PLANO_UBICACION, and exposes both ResultSets
 * under separate query names. init must run first because it stores the uppercased user language
 * used by the second query. prepare opens the connection and prepares both statements,
 * executeQuerys binds each argument block and runs the queries in order, and closeStatements
 * closes both statements and returns a pooled connection unless setConnection supplied one.
 */
package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_DOC_RD_PLA_DETAIL_METHOD implements IExecutorMethod
{
    private String            strError = null;
    private String            strMethodName = null;
    private Vector            vArguments = null;
    private Vector            vResultSet = null;
    private boolean           bSetConnection = false;
    /**
     * Bound as the first parameter of the locations query. Only init sets it, so execute(String,
     * Vector) keeps whatever init stored.
     */
    private String            strLanguageUser = null;

    private PreparedStatement detailStatement = null;
	private PreparedStatement locationsStatement = null;

    private Pool              refPool = Pool.getInstance();
    private Connection        dbConnection = null;


    /**
     * strLanguage must not be null, because toUpperCase is called on it.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)

    {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }



    public void setConnection(Connection conn)

    {
        if (conn != null)
        {
            closeConnections();
            dbConnection = conn;
            bSetConnection = true;
        }
    }



    /**
     * Two zeros, one per query, in the order detail then locations, each meaning no row limit.
     */
    public Vector getMaxNumberOfRecords()

    {
        Vector vMaxNumberOfRecords;

        vMaxNumberOfRecords = new Vector(2);

        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));

        return vMaxNumberOfRecords;
    }



    /**
     * Each name maps to a fixed position in vResultSet, detail at 0 and locations at 1, matching
     * the order in which executeQuerys stores them.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException

    {
        if (strQueryName.equals("CENBDI_DOC_RD_PLA_DETAIL_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENBDI_DOC_RD_PLA_LOCATIONS_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }



    public boolean execute() throws GcqsQuerySystemException

    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }



    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException

    {
        boolean bResult = false;

        try
        {
            prepare(nBrowseMode);

            bResult = executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }

        return bResult;
    }



    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException

    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }



    /**
     * Closes the old statements and releases a pooled connection before the new arguments are
     * prepared and run.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException

    {
        boolean bResult = false;

        try
        {
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            bResult = executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }

        return bResult;
    }



    public Vector getResults()
    {
        return vResultSet;
    }



    /**
     * Each statement is closed in its own try, so a failure on the first still lets the second be
     * closed. Both references are cleared either way.
     */
    public void closeStatements() throws SQLException

    {
        boolean bError = false;

        strError = new String();

        try
        {
            if (detailStatement != null)
                detailStatement.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() +
                       ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        detailStatement = null;

         try
        {
            if (locationsStatement != null)
                locationsStatement.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() +
                       ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        locationsStatement = null;

        if (bError || !closeConnections())
            throw new SQLException(strError);
    }



    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException

    {
        /* We check the number of argument blocks and the number of queries we have */
        if (vArguments.size() != 2)
            throw new GcqsQuerySystemException(6L,  "Arguments blocks and number queries do not match");

        // Two blocks are required, one per query. The contents of each block are checked later, in
        // executeQuerys, after both statements are prepared.
        if (! openConnections())
            throw new SQLException(strError);

        String detailQuery = "SELECT PLA.ID_PLANO,   PLA.OPTIMIST_LOCK,   PLA.N_ENTRADA,   PLA.PROCEDENCIA,   PLA.ID_ELEMENTO,   (SELECT ELEM.COD_FUNCIONAL FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = PLA.ID_ELEMENTO) AS COD_INSTALACION,   (SELECT ELEM.NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = PLA.ID_ELEMENTO) AS DES_INSTALACION,   PLA.DESCRIPCION,   PLA.BLOQUE,   PLA.EQUIPO,   PLA.LOCALIZACION,   PLA.SISTEMA,   PLA.COMPONENTE,   PLA.ID_DOCUM,   (SELECT DOC.COD_DOCUM FROM CENBDT_DOCUMENTOS DOC WHERE DOC.ID_DOCUM = PLA.ID_DOCUM) AS DOC_DIGITALIZADO,   PLA.ORIGEN,   PLA.CJTO_PARCIAL,   PLA.CODIGO_UF,   PLA.GRUPO,   PLA.FORMATO,   PLA.ESCALA,   PLA.PL_SUSTITUIDO,   PLA.PL_SUSTITUYE,   PLA.TAMANO,   PLA.N_HOJAS,   PLA.FECHA_REALIZA,   PLA.REVISION,   PLA.FECHA_REVISION,   PLA.ARCHIVO,   PLA.PRESTADO,   PLA.OBSERVACIONES,   PLA.ID_PLANO_PRESTAMO   ,(Select CENBDT_F_GET_DIR_PATH(Doc.Path_Docum) From Cenbdt_Documentos Doc Where Doc.Id_Docum = PLA.Id_Docum) As Vistadir_docum   \tFROM CENBDT_PLANO PLA   \t\tWHERE PLA.ID_PLANO = ?";
        // Every LAN_i18N token in the text is replaced with the uppercased user language before
        // the statement is prepared.
        detailQuery = replaceLanguage(detailQuery,"LAN_i18N",strLanguageUser);
        detailStatement = dbConnection.prepareStatement(detailQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        detailStatement.setMaxRows(0);

		// Has two placeholders: the language passed to CENBDT_TRASLATE_TEXT, then the plan ID.
		String locationsQuery = "SELECT ELEM.ID_SECUENCIAL_ELEMENTOS AS ID_SEQ_ELEMENTOS,   ELEM.COD_FUNCIONAL,   ELEM.NOM_FUNCIONAL AS DESCRIPCION,   ELEM.COD_TIPO_ELEMENTO AS TIPO_ELEMENTO,   (select CENBDT_TRASLATE_TEXT (nom_tipo_elemento, ?) from CENBDE_V_TIPO_ELEMENTO where cod_tipo_elemento = ELEM.COD_TIPO_ELEMENTO) AS DES_TIPO_ELEMENTO,   UBI.ID_CENBDT_PLANO_UBICACION AS ID_UBICACION,   UBI.OPTIMIST_LOCK AS OPTIMIST_LOCK   \t\tFROM CENBDE_ELEMENTOS ELEM,   \t\tCENBDT_PLANO_UBICACION UBI   \t\t \t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = UBI.ID_ELEMENTO   \t\t \t\tAND UBI.ID_PLANO = ?";
        locationsStatement = dbConnection.prepareStatement(locationsQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        locationsStatement.setMaxRows(0);

    }

  /**
   * Replaces every non-overlapping occurrence, scanning left to right. Example: "a X b X" with "X"
   * to "EN". The match at 2 appends "a " and "EN" and sets startIdx to 3. The match at 6 appends "
   * b " and "EN" and sets startIdx to 7. The empty tail is then appended, giving "a EN b EN".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
	// An empty pattern would match at startIdx on every pass without advancing, so the loop would
	// never end; the input is returned unchanged instead.
	if ( aOldPattern.equals("") ) {
	  return aInput;
	}

	final StringBuffer result = new StringBuffer();

	int startIdx = 0;
	int idxOld = 0;
	while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
	  result.append( aInput.substring(startIdx, idxOld) );
	  result.append( aNewPattern );

	  // Resuming past the match means text inserted from aNewPattern is never rescanned, even if
	  // it contains the pattern.
	  startIdx = idxOld + aOldPattern.length();
	}

	result.append( aInput.substring(startIdx) );

	return result.toString();
  }


    private boolean openConnections()

    {
        boolean bOk = true;

        strError = new String();

        if (! bSetConnection)
        {
            try
            {
                if (dbConnection == null)
                    dbConnection = refPool.getConnection("dbcenbdi", "CENBDI_DOC_RD_PLA_DETAIL_METHOD");
            }
            catch (Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }



    private boolean closeConnections()

    {
        boolean bOk = true;

        strError = new String();

        if (! bSetConnection)
        {
            try
            {
                if (dbConnection != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_DOC_RD_PLA_DETAIL_METHOD", dbConnection);
            }
            catch (Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            dbConnection = null;
        }

        return bOk;
    }



    private boolean executeQuerys() throws GcqsQuerySystemException

    {
        Vector vResultSetAux, vResultSetQuery;

        try
        {
            vResultSetAux = new Vector(2);

            // We execute detailStatement
            Vector vQueryArgument;

            vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // The ID arrives as a String that is parsed as a Double and truncated: "42" and "42.9"
            // both bind 42. A non-numeric string raises NumberFormatException, which is reported
            // as code -2.
            detailStatement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_DOC_RD_PLA_DETAIL_QUERY");
            vResultSetQuery.add(1, detailStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // We execute locationsStatement
			Vector vLocationsArgument;

            vLocationsArgument = (Vector) vArguments.get(1);
            if (vLocationsArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // Binding follows the placeholder order: language first, plan ID second.
            locationsStatement.setString(1, strLanguageUser);
            locationsStatement.setLong(2, new Double((String) vLocationsArgument.get(0)).longValue());

            Vector vLocationsResultSetQuery = new Vector(2);
            vLocationsResultSetQuery.add(0, "CENBDI_DOC_RD_PLA_LOCATIONS_QUERY");
            vLocationsResultSetQuery.add(1, locationsStatement.executeQuery());
            vResultSetAux.add(1, vLocationsResultSetQuery);

            // Both results are published together, only after both queries succeed.
            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
