/*
 * Runs three read-only lookups for one documental register: its detail row, its associated
 * entities and its locations, each bound to a numeric id taken from its own argument block.
 * Callers set arguments through init or the execute overload that takes them, run execute, then
 * read each ResultSet by query name through getResultSet or the whole list through getResults. The
 * connection comes from the pool under "dbcenbdi" unless setConnection supplied one, in which case
 * it is never fetched or released here. The ResultSets stay open until closeStatements closes
 * their statements, which also returns a pooled connection.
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

public class CENBDI_DOC_RD_REG_DETAIL_METHOD  implements IExecutorMethod {

  /**
   * Holds the messages from the last open or close attempt and becomes the text of the
   * SQLException thrown when that attempt fails.
   */
  private String                strError               = null;
  private String                strMethodName          = null;
  private Vector                vArguments             = null;
  private Vector                vResultSet             = null;
  /**
   * Becomes true once a caller supplies a connection; from then on openConnections and
   * closeConnections leave conndbcenbdi alone.
   */
  private boolean               bSetConnection         = false;
  private String                strLanguageUser        = null;
  private PreparedStatement     ps0                    = null;
  private PreparedStatement     ps1                    = null;
  private PreparedStatement     ps2                    = null;
  private Pool                  refPool                = Pool.getInstance();
  private Connection            conndbcenbdi           = null;

  public void init (  String strMethod, Vector vArgumentValues,
                      long lUserId, String strUserName, long lProfileId,
                      String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // Uppercased once here because prepare substitutes it for the LAN_i18N token; a null language
    // throws NullPointerException.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn){
    if (conn != null) {
      // Runs while bSetConnection is still false, so a connection taken earlier from the pool is
      // returned before the caller's replaces it.
      closeConnections();

      conndbcenbdi = conn;

      bSetConnection=true;
    }
  }

  /**
   * One zero entry per query, in the same order as the result list.
   */
  public Vector getMaxNumberOfRecords () {
    Vector vMaxNumberOfRecords = new Vector (3);

    vMaxNumberOfRecords.add (0, new Integer(0 ));   vMaxNumberOfRecords.add (1, new Integer(0 ));

    vMaxNumberOfRecords.add (2, new Integer(0 ));

    return vMaxNumberOfRecords;
  }

  /**
   * Each result entry is a two-element pair of query name and ResultSet, so index 1 is the
   * ResultSet; before a successful execute vResultSet is null and any name throws
   * NullPointerException.
   */
  public ResultSet getResultSet (String strQueryName)  throws NameNotFoundException {
    if (strQueryName.equals("CENBDI_DOC_RD_REG_DETAIL_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get (0)).get(1);
    }

    if (strQueryName.equals("CENBDI_DOC_RD_REG_ASOC_ENTITIES_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get (1)).get(1);
    }

    if (strQueryName.equals("CENBDI_DOC_RD_REG_LOCATIONS_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get (2)).get(1);
    }

    throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, passed to prepareStatement as the
    // result set type.
    return execute (1003);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {

      prepare(nBrowseMode);

      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      // SQL failures from preparing are reported as query-system error code -1.
      throw new GcqsQuerySystemException (-1, ex.toString());
    }

  }

  public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute (strMethod, vArgumentsParam, 1003);
  }

  public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closes the earlier statements and, for a pooled connection, returns it, so prepare then
      // fetches a fresh one; a failure here is reported before the new arguments are stored.
      closeStatements();

      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException (-1, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }


  /**
   * Each statement is closed in its own try so one failure does not skip the rest, and every field
   * is nulled either way.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try {
      if (ps0 != null) {
        ps0.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps0=null;
    try {
      if (ps1 != null) {
        ps1.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps1=null;
    try {
      if (ps2 != null) {
        ps2.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps2=null;
    // closeConnections runs only when all three closes succeeded, because it resets strError and
    // would otherwise erase the statement messages.
    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Exactly three argument blocks are required, one per query in order, otherwise error code 6.
    if (vArguments.size() != 3) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(strError);
    }
    // Detail query; scalar subqueries add the element code and name, the concession name, the
    // document code and its directory path, all keyed by the single bound register id.
    String sQueryToken0 = "SELECT REG.ID_REGISTRO_DOCUMENTAL,  REG.OPTIMIST_LOCK,  REG.N_ENTRADA,  REG.PROCEDENCIA,  REG.ID_ELEMENTO,  (SELECT ELEM.COD_FUNCIONAL FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = REG.ID_ELEMENTO) AS COD_INSTALACION,  (SELECT ELEM.NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = REG.ID_ELEMENTO) AS DES_INSTALACION,  REG.TITULO,  REG.ID_CONCESION,  (SELECT CONC.CONCESION FROM CENBDT_CONCESION CONC WHERE CONC.ID_CONCESION = REG.ID_CONCESION) AS DES_CONCESION ,  REG.INDICE,  REG.COD_ARCHIVO,  REG.LOCALIZACION,  REG.MATERIA,  REG.SUBMATERIA,  REG.TIPO_ES,  REG.VERSION,  REG.ID_DOCUM,  (SELECT DOC.COD_DOCUM FROM CENBDT_DOCUMENTOS DOC WHERE DOC.ID_DOCUM = REG.ID_DOCUM) AS DOC_DIGITALIZADO,  REG.FECHA_ES,  REG.FECHA_DOCUMENTO,  REG.ARCHIVO,  REG.FECHA_REUNION,  REG.FECHA_VIGENCIA,  REG.FECHA_DIST,  REG.PRESTADO,  REG.RESUMEN,  REG.OBSERVACIONES,  (Select CENBDT_F_GET_DIR_PATH(Doc.Path_Docum) From Cenbdt_Documentos Doc Where Doc.Id_Docum = REG.Id_Docum) As Vistadir_docum ,  REG.N_REGISTRO_E,  REG.FECHA_REGISTRO, REG.EXPEDIENTE  FROM CENBDT_REGISTRO_DOCUMENTAL REG   WHERE REG.ID_REGISTRO_DOCUMENTAL = ?";
    // This text has no LAN_i18N token, so the substitution leaves it as it is.
    sQueryToken0 = replaceLanguage (sQueryToken0,"LAN_i18N", strLanguageUser);
    ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // A max-rows value of 0 means no row limit in JDBC.
    ps0.setMaxRows(0);

    String sQueryToken1 = "SELECT   	RD.ID_REG_DOC_ENTIDAD,   	RD.OPTIMIST_LOCK,    RD.ID_RD_ENTIDAD,   	EN.TIPO_ENTIDAD,   	EN.PROCEDENCIA,   	EN.DESCRIPCION   FROM CENBDT_REG_DOC_ENTIDAD RD,   	 CENBDT_RD_ENTIDAD EN   WHERE   	RD.ID_REGISTRO_DOCUMENTAL = ?   	AND EN.ID_RD_ENTIDAD = RD.ID_RD_ENTIDAD";
    sQueryToken1 = replaceLanguage (sQueryToken1,"LAN_i18N", strLanguageUser);
    ps1 = conndbcenbdi.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);

    // The quoted 'LAN_i18N' literal becomes the user language, so for "es" the translation
    // function receives 'ES'.
    String sQueryToken2 = "SELECT ELEM.ID_SECUENCIAL_ELEMENTOS AS ID_ELEMENTO,   ELEM.COD_FUNCIONAL,   ELEM.NOM_FUNCIONAL AS DESCRIPCION,   ELEM.COD_TIPO_ELEMENTO AS TIPO_ELEMENTO,   (select CENBDT_TRASLATE_TEXT (nom_tipo_elemento, 'LAN_i18N') from CENBDE_V_TIPO_ELEMENTO where cod_tipo_elemento = ELEM.COD_TIPO_ELEMENTO) AS DES_TIPO_ELEMENTO,   UBI.ID_REG_DOC_UBICACION AS ID_UBICACION,   UBI.OPTIMIST_LOCK AS OPTIMIST_LOCK   		FROM CENBDE_ELEMENTOS ELEM,   		CENBDT_REG_DOC_UBICACION UBI   		 		WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = UBI.ID_ELEMENTO   		 		AND UBI.ID_REGISTRO_DOCUMENTAL = ?";
    sQueryToken2 = replaceLanguage (sQueryToken2,"LAN_i18N", strLanguageUser);
    ps2 = conndbcenbdi.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps2.setMaxRows(0);

}


  // Replaces every occurrence of aOldPattern in aInput with aNewPattern
  public static String  replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      // An empty pattern is returned untouched because indexOf would match it at the same index
      // forever and the loop would never end.
      if (aOldPattern.equals("")) {
        return aInput;
      }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      // Searching resumes after each match, so inserted text is never rescanned; for "x LAN_i18N
      // y" with "ES" the result is "x ES y".
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        result.append(aInput.substring(startIdx, idxOld));
        result.append(aNewPattern);
        startIdx = idxOld + aOldPattern.length();
      }
      result.append(aInput.substring(startIdx));
      return result.toString();
  }

  /**
   * Fetches from the pool only when no caller connection exists and none is held yet; a failure
   * returns false with the message in strError.
   */
  private boolean openConnections() {
    boolean bOk=true;

    strError = new String();

    if (!bSetConnection) {

      try {
         if (conndbcenbdi == null) {
           conndbcenbdi = refPool.getConnection ("dbcenbdi", "CENBDI_DOC_RD_REG_DETAIL_METHOD");
         }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk=false;
      }
    }

    return bOk;
  }

  /**
   * Returns a pooled connection and clears the field; with a caller-supplied connection it does
   * nothing and returns true.
   */
  private boolean closeConnections() {
    boolean bOk=true;

    strError = new String();

    if (!bSetConnection) {

      try {
        if (conndbcenbdi != null) {
          refPool.freeConnection ("dbcenbdi", "CENBDI_DOC_RD_REG_DETAIL_METHOD", conndbcenbdi);
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk=false;
      }

      conndbcenbdi = null;
    }

    return bOk;
  }

  /**
   * Binds each query's only argument and runs the queries in order 0, 1, 2, pairing each ResultSet
   * with the name getResultSet looks up.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector (3);

      Vector vQueryArgument = (Vector)vArguments.get(0);
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException (1, "Invalid number of arguments");

      // The argument String is parsed as a double and truncated, so "42.9" binds 42 and "1e3"
      // binds 1000; a non-numeric string or a non-String value ends in error code -2.
      ps0.setLong(1, new Double(((String)vQueryArgument.get(0))).longValue());
      Vector vResultSetQuery = new Vector (2);
      vResultSetQuery.add (0, "CENBDI_DOC_RD_REG_DETAIL_QUERY");
      vResultSetQuery.add (1, ps0.executeQuery());
      vResultSetAux.add (0, vResultSetQuery);

      Vector vQueryArgument1 = (Vector)vArguments.get(1);
      if (vQueryArgument1.size() != 1)
        throw new GcqsQuerySystemException (1, "Invalid number of arguments");

      ps1.setLong(1, new Double(((String)vQueryArgument1.get(0))).longValue());
      Vector vResultSetQuery1 = new Vector (2);
      vResultSetQuery1.add (0, "CENBDI_DOC_RD_REG_ASOC_ENTITIES_QUERY");
      vResultSetQuery1.add (1, ps1.executeQuery());
      vResultSetAux.add (1, vResultSetQuery1);

      Vector vQueryArgument2 = (Vector)vArguments.get(2);
      if (vQueryArgument2.size() != 1)
        throw new GcqsQuerySystemException (1, "Invalid number of arguments");

      ps2.setLong(1, new Double(((String)vQueryArgument2.get(0))).longValue());
      Vector vResultSetQuery2 = new Vector (2);
      vResultSetQuery2.add (0, "CENBDI_DOC_RD_REG_LOCATIONS_QUERY");
      vResultSetQuery2.add (1, ps2.executeQuery());
      vResultSetAux.add (2, vResultSetQuery2);

      // Assigned only after all three queries ran, so a failure part way leaves the earlier result
      // list in place.
      vResultSet = vResultSetAux;

      return true;

    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException (-1, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException (-2, ex.toString());
    }

  }
}
