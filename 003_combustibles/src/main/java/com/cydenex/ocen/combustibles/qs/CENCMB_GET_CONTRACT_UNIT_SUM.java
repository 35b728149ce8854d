/*
 * Runs two filtered queries over the "dbcencom" connection: one lists contracts matching a
 * contract type, state and supply number, and the other lists the supply units of those contracts
 * whose own state is in a given list. Callers pass two argument blocks. Block 0 holds three
 * strings for the contract query, and block 1 holds the same three strings plus a String array of
 * unit states for the units query. prepare borrows or reuses the connection and builds both
 * statements, then executeQuerys runs them and stores each ResultSet with its query name in
 * vResultSet, which getResultSet and getResults read. closeStatements closes both statements and
 * returns a pooled connection, but a connection supplied through setConnection is left open.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_CONTRACT_UNIT_SUM implements IExecutorMethod {
   // Result strings
   private String strError=null;
   private String strMethodName=null;
   // Input parameters
   private Vector vArguments=null;
   // Result vector
   private Vector vResultSet=null;
   /**
    * True once a caller has supplied its own connection; from then on openConnections never
    * borrows from the pool and closeConnections never frees or clears the connection.
    */
   private boolean bSetConnection=false;
   //Queries Statements
   private PreparedStatement psContracts=null;
   private PreparedStatement psUnits=null;
   private Pool refPool=Pool.getInstance();
   // Connections
   private Connection conndbcencom=null;

   public CENCMB_GET_CONTRACT_UNIT_SUM() {
   }

   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      strMethodName=strMethod;
      vArguments=vArgumentValues;
   }

   /**
    * closeConnections runs while bSetConnection may still be false, so any pooled connection
    * already held goes back to the pool before being replaced; a null argument is ignored and pool
    * mode stays on.
    */
   public void setConnection(Connection conn) {
    if (conn!=null) {
       closeConnections();
       conndbcencom=conn;
       bSetConnection=true;
    }
   }


   /**
    * Holds one entry per query, in the same order as the result vector; both are 0, matching
    * setMaxRows(0), which in JDBC means no row limit.
    */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords=new Vector(2);
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      return vMaxNumberOfRecords;
   }

   /**
    * Each result entry is a [name, ResultSet] pair, with the contract query at index 0 and the
    * units query at index 1, hence the get(1); a successful execute must have filled vResultSet
    * first.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENCMB_COMB_CONTRACT_FILTER_QUERY"))
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      else if (strQueryName.equals("CENCMB_GET_UNITS_SUPPLY_FILTER"))
         return (ResultSet)((Vector)vResultSet.get(1)).get(1);
      else
         throw new NameNotFoundException(13,strQueryName);
   }

   /**
    * Defaults to a forward-only cursor.
    */
   public boolean execute() throws GcqsQuerySystemException {
       return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Works from the argument blocks stored by init.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
     try {
        //Initializes psContracts,psUnits and conndbcencom
        prepare(nBrowseMode);
	    return executeQuerys();

    } catch (GcqsQuerySystemException ex) {
        // Rethrown unchanged so its own code (6, 1, 11, 12 or 19) reaches the caller; only a raw
        // SQLException is wrapped as code -1.
        throw ex;
     } catch (SQLException ex) {
        throw new GcqsQuerySystemException(-1L, ex.toString());
     }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closing first releases the previous run's statements and pooled connection before new ones are
   * made; if that close fails, its SQLException becomes code -1 and no query runs.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // call close to break with the dependence order beetween
         // execute(...),getResultSet(...),close() if we reuse this IExecutorMethod
         closeStatements();
         // Init the strMethodName and Arguments
         strMethodName=strMethod;
         vArguments=vArgumentsParam;
         // Initializes psContracts,psUnits and conndbcencom
         prepare(nBrowseMode);
         return executeQuerys();
     } catch (GcqsQuerySystemException ex) {
        throw ex;
     } catch (SQLException ex) {
        throw new GcqsQuerySystemException(-1L, ex.toString());
     }
  }

    public Vector getResults() {
       return vResultSet;
    }

   /**
    * Each close failure is added to strError, and both fields are still nulled so the next prepare
    * starts fresh; when a statement close has failed, the && skips closeConnections and the
    * connection is kept.
    */
   public void closeStatements() throws SQLException {
          strError=new String();
	  boolean bError=false;
     try {
        if (psContracts!=null) psContracts.close();
     } catch (SQLException sqlex) {
        strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
        bError=true;
     }
     psContracts=null;
     try {
        if (psUnits!=null) psUnits.close();
     } catch (SQLException sqlex) {
        strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
        bError=true;
     }
     psUnits=null;

    // closeConnections resets strError, so if it fails the thrown message carries only the pool
    // error.
    if (bError==false && closeConnections()==true) return;
     else throw new SQLException(strError);
  }


  /**
   * Checks the block count, opens the connection, prepares the contract statement unbound, then
   * validates block 1 and builds the units statement with one placeholder per unit state.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
   // Must be (2) argument blocks, one per query.
   if (vArguments.size()!=2) throw new GcqsQuerySystemException(6L,
                                                             "Arguments blocks and number queries do not match");
   if (openConnections()!=true) throw new SQLException(strError);

    // The three placeholders are bound later in executeQuerys from block 0, not from block 1.
    psContracts=conndbcencom.prepareStatement("SELECT "+
 "   N_CONTRATOS, "+
 "   COD_CONTRATO || ' ' || DES_CONTRATO AS CONTRATO "+
                                                "  FROM "+
 "   CENCMB_CONTRATOS "+
                                                "  WHERE "+
 "   CENCMB_CONTRATOS.COD_TIPO_CONTRATO = ? "+
 "   AND "+
 "   CENCMB_CONTRATOS.COD_ESTADO = ? "+
 "   AND "+
 "   CENCMB_CONTRATOS.N_SUMIN = ?"
                                                         ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
   psContracts.setMaxRows(0);

   Vector vQueryArgument=(Vector)vArguments.get(1);
   // Must be (4) query argument parameters.(cod_tipo_contrato,cod_estado,n_sumin,cod_estado of the units)
   if (vQueryArgument.size()!=4) throw new GcqsQuerySystemException(1L,
                                                                 "Invalid number of arguments");
   // Records which element is being cast, so a ClassCastException reports code 11 when the array
   // at index 3 has the wrong type, or code 12 when one of the strings at indexes 0 to 2 does.
   boolean bArrayExpected=false;
   try {
    // Query argument type,argument number.
   bArrayExpected=false;
   String strCodTipoContrato=(String)vQueryArgument.get(0);
   bArrayExpected=false;
   String strCodEstado=(String)vQueryArgument.get(1);
   bArrayExpected=false;
   String strNSumin=(String)vQueryArgument.get(2);
   bArrayExpected=true;
   String[] astrCodEstadoUnits=(String[])vQueryArgument.get(3);
   // An IN list with no values is not valid SQL, so an empty array is rejected with code 19.
   if (astrCodEstadoUnits.length==0) throw new GcqsQuerySystemException(19L,
                "Empty arrays not allowed");
   // Builds "?, ?, ?" for three states; the length always equals the array length.
   StringBuffer sbInList=new StringBuffer();
   for (int i=0;i<astrCodEstadoUnits.length;i++) {
      if (i>0) sbInList.append(", ");
      sbInList.append("?");
   }
  psUnits=conndbcencom.prepareStatement("SELECT " +
"  N_UNIDAD_SUMIN, " +
"  COD_UD_SUMIN || ' ' || NOM_UD_SUMIN AS UNIDAD_SUMINISTRO " +
"  FROM " +
"  CENCMB_UNIDAD_SUMIN, " +
"  CENCMB_CONTRATOS, " +
"  CENCMB_CONTRATOS_COMB " +
"  WHERE  " +
"  CENCMB_CONTRATOS.COD_TIPO_CONTRATO = ?  " +
"  AND  " +
"  CENCMB_CONTRATOS.COD_ESTADO = ?  " +
"  AND  " +
"  CENCMB_CONTRATOS.N_SUMIN = ?  " +
"  AND  " +
"  CENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS  " +
"  AND  " +
"  CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB  " +
"  AND  " +
"  CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ("+sbInList.toString()+" )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psUnits.setMaxRows(0);
    psUnits.setString(1, strCodTipoContrato);
    psUnits.setString(2, strCodEstado);
    psUnits.setString(3, strNSumin);
    // Unit states follow the three fixed parameters, so with two states they go to indexes 4 and
    // 5.
    for (int i=0;i<astrCodEstadoUnits.length;i++) {
       psUnits.setString(4+i, astrCodEstadoUnits[i]);
    }
  } catch (ClassCastException ex) { throw new GcqsQuerySystemException(
                bArrayExpected?11L:12L,
               (bArrayExpected?"An array value":"A primitive value")+" was expected"); }

    return;
  }

  /**
   * Borrows from the pool only when no caller connection is set and none is held yet; a pool
   * failure is written to strError and returns false rather than throwing.
   */
  private boolean openConnections() {
     boolean bOk=true; strError=new String();
     if (bSetConnection==false) {
        try {
             if (conndbcencom==null) conndbcencom=refPool.getConnection("dbcencom", "CENCMB_GET_CONTRACT_UNIT_SUM");
         } catch (Exception excp) { strError=strError+"Msg="+excp.getMessage()+"\r\n"; bOk=false; }
     }
     return bOk;
  }

  /**
   * Frees and nulls only a pooled connection, and records failures in strError just as
   * openConnections does.
   */
  private boolean closeConnections() {
      boolean bOk=true; strError=new String();
      if (bSetConnection==false){
	  try {
		if (conndbcencom!=null) refPool.freeConnection("dbcencom", "CENCMB_GET_CONTRACT_UNIT_SUM",conndbcencom);
	  } catch (Exception excp) { strError=strError+"Msg="+excp.getMessage()+"\r\n"; bOk=false; }
	  conndbcencom=null;
      }
    return bOk;
  }

  /**
   * Binds block 0 to the contract statement and runs both queries. vResultSet is replaced only
   * after both succeed, so a failure leaves the previous results in place.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
        Vector vResultSetAux=new Vector(2);
        Vector vQueryArgument=(Vector)vArguments.get(0);
        // Must be (3) query argument parameters.(cod_tipo_contrato, cod_estado, n_sumin)
        if (vQueryArgument.size()!=3) throw new GcqsQuerySystemException(1L,
                                                                      "Invalid number of arguments");
        psContracts.setString(1, (String)vQueryArgument.get(0));
        psContracts.setString(2, (String)vQueryArgument.get(1));
        psContracts.setString(3, (String)vQueryArgument.get(2));
          Vector vResultSetQuery=new Vector(2);
          vResultSetQuery.add(0,"CENCMB_COMB_CONTRACT_FILTER_QUERY");
          vResultSetQuery.add(1,psContracts.executeQuery());
        vResultSetAux.add(0,vResultSetQuery);
          Vector vResultSetQueryUnits=new Vector(2);
          vResultSetQueryUnits.add(0,"CENCMB_GET_UNITS_SUPPLY_FILTER");
          vResultSetQueryUnits.add(1,psUnits.executeQuery());
        vResultSetAux.add(1,vResultSetQueryUnits);

        vResultSet=vResultSetAux;
        return true;
      } catch (SQLException sqlex) {
          throw new GcqsQuerySystemException(-1L, sqlex.toString());
      } catch (Exception ex) {
          throw new GcqsQuerySystemException(-2L, ex.toString());
      }
  }

}
