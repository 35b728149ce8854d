/*
 * Runs a parameterized read-only SQL query and returns the open ResultSet through IExecutorMethod.
 * The query joins the row and column entries of one active information-management record with
 * their management criteria, criteria types, sort criteria and filter period, ordered by sort
 * order. A caller stores the arguments through init or the three-argument execute. Execute then
 * calls prepare, which checks the single argument block, gets a connection, widens the two IN
 * lists to the array sizes and binds every parameter; executeQuerys runs the statement and keeps
 * the result. Connections come from the shared Pool unless setConnection supplied one, and
 * closeStatements closes the statement and releases only a pooled connection.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_IG_MANAGE_INFO_SRV_METHOD implements IExecutorMethod {
    private String strError           = null;
    private String strMethodName      = null;
    /**
     * Exactly one argument block is expected, holding 13 entries: Strings at 0-4 and 7-12, and
     * String arrays at 5 (column criteria) and 6 (row criteria).
     */
    private Vector vArguments         = null;
    /**
     * Holds one entry, a two-element Vector of query name and its ResultSet, replaced on each
     * successful run.
     */
    private Vector vResultSet         = null;
    /**
     * True once a caller-owned connection was supplied; openConnections and closeConnections then
     * leave it alone.
     */
    private boolean bSetConnection    = false;
    private String strLanguageUser    = null;
    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName    = strMethod;
        // Upper-cased once here, so strLanguage must not be null.
        strLanguageUser  = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
      
    }

    public void setConnection(Connection conn) {
      if(conn != null){
         // Any pooled connection is returned first, because once the flag is set closeConnections
         // no longer releases it; a null argument is ignored.
         closeConnections();
         conndbcenbdi = conn;
         bSetConnection = true;
       }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        if(strQueryName.equals("CENBDT_IG_MANAGE_INFO_SRV_QRY")){
            // Valid only after a successful execute; the ResultSet stays readable until
            // closeStatements closes its statement.
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }else{
            throw new NameNotFoundException(13 , strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException{
          return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
        try{
           prepare(nBrowseMode);
           return executeQuerys();
        }catch(GcqsQuerySystemException ex){
                   throw ex;
        }catch(SQLException ex){
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
       return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
       try{
          // This also returns a pooled connection, so the previous ResultSet can no longer be
          // read; prepare fetches a new connection.
          closeStatements(); //Objects close De ps anteriores
          strMethodName = strMethod;
          vArguments = vArgumentsParam;
          prepare(nBrowseMode);
          return executeQuerys();
       }catch(GcqsQuerySystemException ex){
                  throw ex;
       }catch(SQLException ex){
           throw new GcqsQuerySystemException(-1, ex.toString());
       }
    }

    public Vector getResults(){
        return vResultSet;
    }

    public void closeStatements() throws SQLException {

        strError = new String();
        boolean bError = false;
        try{
           if(ps0 != null){
               ps0.close();
           }
        }catch(SQLException sqlex){
            // Errors are gathered as text so that one SQLException reaches the caller after the
            // connection release has also been tried.
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        ps0 = null;
        // The pooled connection is released even when closing the statement failed.
        if(bError||(!closeConnections())){
          throw new SQLException(strError);
        }
    }
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        if(!openConnections()) throw new SQLException(strError);
        // Placeholders in text order are: the START WITH root criterion, the info-management id,
        // the filter period, the sort type, the criteria type, the column-criteria list, the
        // row-criteria list, the 0=? switch, the info type, and then four module codes. The
        // CONNECT BY subquery takes the root criterion and every descendant linked through
        // ID_PARENT_MANAGE_CRITERIA, and a row passes when its criterion is in that tree or
        // IM.HIERARCHICAL is 0.
        String sQueryToken0="SELECT IMR.ID_INFO_MANAG_ROW, " +
            "   IMR.ID_INFO_MANAG_COL, " +
            "   IMR.ID_MANAGE_CRITERIA, " +
            "   SC.DESCRIPTION MC_DESCRIPTION, " +
            "   IMR.VISIBLE, " +
            "   IMR.ACTIVE, " +
            "   IMR.COD_SOURCE_TYPE, " +
            "   IMR.ID_SOURCE, " +
            "   IMR.ID_MEASURE, " +
            "   IMR.UPDATABLE, " +
            "   IMR.UPDATABLE_HISTORIC, " +
            "   IMR.DECIMAL_NUMBER, " +
            "   IMR.CALC_HIST, " +
            "   CT.ID_CRITERIA_TYPE, " +
            "   CT.DESCRIPTION CT_DESCRIPTION, " +
            "   IM.ID_INFO_MANAGEMENT, " +
            "   IM.DESCRIPTION IM_DESCRIPTION, " +
            "   SC.ID_SORT_CRITERIA, " +
            "   SC.DESCRIPTION SC_DESCRIPTION, " +
            "   ST.ID_SORT_TYPE, " +
            "   ST.DESCRIPTION ST_DESCRIPTION, " +
            "   STM.ID_SORT_TYPE_MANAG, " +
            "   FP.ID_FILTER_PERIOD, " +
            "   FP.DESCRIPTION, " +
            "   MC2.ID_MANAGE_CRITERIA MC_ID_MANAGE_CRITERIA, " +
            "   MC2.DESCRIPTION MC_DESC_COL, " +
            "   SC.SORT_ORDER " +
            "   FROM CENBDT_INFO_MANAGEMENT_ROW IMR, " +
            "   CENBDT_INFO_MANAGEMENT_COL IMC, " +
            "   CENBDT_MANAGEMENT_CRITERIA MC, " +
            "   CENBDT_MANAGEMENT_CRITERIA MC2, " +
            "   CENBDT_INFO_MANAGEMENT IM, " +
            "   CENBDT_CRITERIA_TYPE CT, " +
            "   CENBDT_CRITERIA_TYPE CT2, " +
            "   CENBDT_SORT_CRITERIA SC, " +
            "   CENBDT_SORT_TYPE ST, " +
            "   CENBDT_SORT_TYPE_MANAGEMENT STM, " +
            "   CENBDT_FILTER_PERIOD FP, " +
            "   CENBDT_FILTER_PERIOD_MANAGE FPM " +
            "   WHERE (IMR.ID_MANAGE_CRITERIA = MC.ID_MANAGE_CRITERIA) AND /* JOINS */ " +
            "   (CT.ID_CRITERIA_TYPE = IM.ID_CRITERIA_TYPE_ROW) AND " +
            "   (CT.IS_ROW = 1) AND " +
            "   (CT2.ID_CRITERIA_TYPE = IM.ID_CRITERIA_TYPE_COL) AND " +
            "   (CT2.IS_COLUMN = 1) AND " +
            "   (MC.ID_CRITERIA_TYPE = CT.ID_CRITERIA_TYPE) AND " +
            "   (MC2.ID_CRITERIA_TYPE = CT2.ID_CRITERIA_TYPE) AND " +
            "   (SC.ID_MANAGE_CRITERIA = MC.ID_MANAGE_CRITERIA) AND " +
            "   (ST.ID_SORT_TYPE = SC.ID_SORT_TYPE) AND " +
            "   (ST.ID_CRITERIA_TYPE = CT.ID_CRITERIA_TYPE) AND " +
            "   (STM.ID_SORT_TYPE = ST.ID_SORT_TYPE) AND " +
            "   (STM.ID_INFO_MANAGEMENT = IM.ID_INFO_MANAGEMENT) AND " +
            "   (FP.ID_FILTER_PERIOD = FPM.ID_FILTER_PERIOD) AND " +
            "   (FPM.ID_INFO_MANAGEMENT = IM.ID_INFO_MANAGEMENT) AND " +
            "   (MC2.ID_MANAGE_CRITERIA = IMC.ID_MANAGE_CRITERIA) AND " +
            "   (IMR.ID_INFO_MANAG_COL = IMC.ID_INFO_MANAG_COL) AND " +
            "   (IMC.ID_INFO_MANAGEMENT = IM.ID_INFO_MANAGEMENT) AND " +
            "   (MC.ID_MANAGE_CRITERIA IN ( " +
            "   (SELECT MC2.ID_MANAGE_CRITERIA /* CRITERIO DE GESTION PARA FILAS */ " +
            "   FROM CENBDT_MANAGEMENT_CRITERIA MC2 " +
            "   START WITH MC2.ID_MANAGE_CRITERIA = ? " +
            "   CONNECT BY PRIOR MC2.ID_MANAGE_CRITERIA = MC2.ID_PARENT_MANAGE_CRITERIA)) " +
            "   OR IM.HIERARCHICAL = 0) AND " +
            "   (IM.ACTIVE = 1) AND /* INFORMACION DE GESTION ACTIVA */ " +
            "   (IM.ID_INFO_MANAGEMENT = ? ) AND /* FILTRO DE INFORMACION DE GESTION */ " +
            "   (FP.ID_FILTER_PERIOD = ? ) AND /* FILTRO DE PERIODO */ " +
            "   (ST.ID_SORT_TYPE = ? ) AND /* FILTRO DE TIPO DE ORDENACION */ " +
            "   (MC2.ID_CRITERIA_TYPE = ? ) AND /* FILTRO DE CRITERIO DE ORDENACION */ " +
            "   (MC2.ID_MANAGE_CRITERIA IN (? )) AND /* CRITERIO DE GESTION PARA COLUMNAS */ " +
            "   (MC.ID_MANAGE_CRITERIA IN (? ) OR 0=? ) AND /*CRITERIO DE GESTION PARA FILAS */ " +
            "   (IM.COD_INFO_TYPE = ? ) AND /* FILTRO TIPO DE INFORMACION */ " +
            "   (IM.COD_MODULE = ? ) AND /* FILTRO MODULO */ " +
            "   (ST.COD_MODULE = ? ) AND /* FILTRO MODULO */ " +
            "   (CT.COD_MODULE = ? ) AND /* FILTRO MODULO */ " +
            "   (CT2.COD_MODULE = ? ) AND /* FILTRO MODULO */ " +
            "   (IM.ACTIVE = 1) AND /* FLAGS */ " +
            "   (IMC.VISIBLE = 1) AND " +
            "   (IMC.ACTIVE = 1) AND " +
            "   (IMR.VISIBLE = 1) AND " +
            "   (IMR.ACTIVE = 1)  " +
            " ORDER BY SC.SORT_ORDER";

              sQueryToken0= replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
        Vector vQueryArgument = null;
        // The count check and all the casts below read this one block, so a wrong count fails
        // before any cast is tried.
        vQueryArgument = (Vector)vArguments.get(0);
        if (vQueryArgument.size() != 13) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        // Records whether the cast in progress is to an array or to a String, so that a
        // ClassCastException maps to code 11 or 12.
        boolean bArrayExpected = false;
        try{
            String[] aPrimitiveArgs = new String[13];
            // Entries 0-4 bind to the first five placeholders, ahead of the two IN lists.
            for (int i = 0; i <= 4; i++) {
                bArrayExpected=false;
                aPrimitiveArgs[i] = (String)vQueryArgument.get(i);
            }
            bArrayExpected=true;
            String[] aColumnCriteria = (String[])vQueryArgument.get(5);
                                // An empty array would turn into IN () through buildPlaceholders,
                                // so it is rejected before the SQL is built.
                                if (aColumnCriteria.length ==0)
                                {
                                   throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
                                }
            bArrayExpected=true;
            String[] aRowCriteria = (String[])vQueryArgument.get(6);
                                if (aRowCriteria.length ==0)
                                {
                                   throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
                                }
            // Entries 7-12 bind the six placeholders after the row list. Entry 7 is compared with
            // 0 in the 0=? clause, and when it equals 0 the OR lets rows through whatever the row
            // list holds. Entry 8 is the info type and entries 9-12 are the module codes.
            for (int i = 7; i <= 12; i++) {
                bArrayExpected=false;
                aPrimitiveArgs[i] = (String)vQueryArgument.get(i);
            }
            // Each single ? in the two IN lists becomes one placeholder per array element. The
            // patterns differ by MC2 against MC, so each matches only its own clause. E.g. 2
            // column and 3 row criteria give IN (?, ?) and IN (?, ?, ?), for 5+2+3+6 = 16
            // parameters.
            sQueryToken0 = replaceLanguage(sQueryToken0, "MC2.ID_MANAGE_CRITERIA IN (? )",
                    "MC2.ID_MANAGE_CRITERIA IN (" + buildPlaceholders(aColumnCriteria.length) + ")");
            sQueryToken0 = replaceLanguage(sQueryToken0, "MC.ID_MANAGE_CRITERIA IN (? )",
                    "MC.ID_MANAGE_CRITERIA IN (" + buildPlaceholders(aRowCriteria.length) + ")");
            // The caller's browse mode sets the result set type.
            ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            ps0.setMaxRows(0);
            // nParam walks the placeholders in text order, so the four loops must bind in the same
            // order as the query: first five, column list, row list, last six.
            int nParam = 1;
            for (int i = 0; i <= 4; i++) {
                ps0.setString(nParam++, aPrimitiveArgs[i]);
            }
            for (int i = 0; i < aColumnCriteria.length; i++) {
                ps0.setString(nParam++, aColumnCriteria[i]);
            }
            for (int i = 0; i < aRowCriteria.length; i++) {
                ps0.setString(nParam++, aRowCriteria[i]);
            }
            for (int i = 7; i <= 12; i++) {
                ps0.setString(nParam++, aPrimitiveArgs[i]);
            }
      }catch(ClassCastException ex){
        throw new GcqsQuerySystemException( (bArrayExpected ? 11 : 12), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
      }
    }
    /**
     * Builds nCount question marks separated by ", ", e.g. 3 gives "?, ?, ?"; 0 would give an
     * empty string, which prepare prevents by rejecting empty arrays.
     */
    private static String buildPlaceholders(int nCount){
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < nCount; i++) {
            if (i > 0) sb.append(", ");
            sb.append("?");
        }
        return sb.toString();
    }
    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right; prepare
     * also uses it to widen the IN lists, and each of those patterns occurs once.
     */
    public static String replaceLanguage(String aInput,
                                            String aOldPattern,
                                            String aNewPattern){
        // An empty pattern would match at startIdx every time without advancing it, looping
        // forever, so the input is returned unchanged instead.
        if ( aOldPattern.equals( "" ) ) {
          return aInput;
        }
        final StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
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
    /**
     * Fetches a pooled connection only when none is held and none was supplied; a failure shows up
     * as strError and a false result, which prepare turns into an SQLException.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
          if(!bSetConnection){
            try{
                        
                              if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_MANAGE_INFO_SRV_METHOD");
                          
              }catch(Exception excp) {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk = false;
              }
          }
        return bOk;
    }
    /**
     * Clearing the field after release makes the next openConnections fetch a new connection; a
     * supplied connection is never touched.
     */
    private boolean closeConnections(){
        boolean bOk = true;
        strError = new String();
                if(!bSetConnection){
                        try{
                                                        
                                          if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDT_IG_MANAGE_INFO_SRV_METHOD", conndbcenbdi);
                                          
                                }catch(Exception excp){
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk = false;
              }
              conndbcenbdi = null;
          }
        return bOk;
       }
    /**
     * Argument checks and binding already happened in prepare, so this only runs the statement and
     * stores its ResultSet under the name getResultSet accepts.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try{
            Vector vResultSetAux = new Vector(1);
                Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0, "CENBDT_IG_MANAGE_INFO_SRV_QRY");
                vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
              vResultSet = vResultSetAux;
            return true;
         }catch(SQLException  sqlex){
            throw new GcqsQuerySystemException(-1, sqlex.toString());
      }catch(Exception  ex){
         throw new GcqsQuerySystemException(-2, ex.toString());
      }
    }
}
