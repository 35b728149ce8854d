/*
 * Runs one fixed read query for a caller-supplied list of ID_REGLAMENTO values, joining
 * CENMAN_ML_REGL_TIPO_EQUIPO to CENMAN_ML_FICHA_CARACT and adding two looked-up descriptions to
 * each row. Arguments arrive through init or the three-argument execute. prepare checks them, gets
 * a connection and builds the statement, then executeQuerys runs it and stores the ResultSet under
 * a fixed name for getResultSet. The connection comes either from the shared pool, which
 * closeStatements gives it back to, or from setConnection, in which case this class never releases
 * it.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_ML_Regulation_to_equipment_default_caract implements IExecutorMethod
{
  private String strError=null;
  private String strMethodName=null;
  private Vector vArguments=null;
  private Vector vResultSet=null;
  /**
   * Becomes true once setConnection stores an outside connection. From then on openConnections and
   * closeConnections leave conndbcenman alone, and nothing here sets it back to false.
   */
  private boolean bSetConnection = false;

  private PreparedStatement ps = null;

  private Pool refPool = Pool.getInstance();

  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments    = vArgumentValues;
  }

  public void setConnection (Connection conn)
    {
      // A null argument is ignored. Otherwise any pooled connection is handed back first, because
      // the field is about to be overwritten.
      if ( conn != null ){
        closeConnections();
        conndbcenman = conn;
        bSetConnection = true;
      }
    }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0,new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * vResultSet holds one entry, a Vector of [query name, ResultSet], so index 1 is the open
   * ResultSet. Call this only after a successful execute, because vResultSet is null until then.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_ML_REGULATION_TO_EQUIPMENT_DEFAULT_CARACT") )
      return (java.sql.ResultSet) ( (Vector) vResultSet.get(0) ).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return this.execute( ResultSet.TYPE_FORWARD_ONLY );
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try{
      prepare(nBrowseMode);
      return(executeQuerys());
    }
    catch(GcqsQuerySystemException ex){
      throw ex;
    }
    catch(java.sql.SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return this.execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
  }

  public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
  {
    try{
      // Closes the previous statement and releases a pooled connection before the new arguments
      // take effect, so each call starts on a fresh connection. A failure here ends the call
      // before anything is prepared.
      this.closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return(executeQuerys());
    }
    catch(GcqsQuerySystemException ex){
      throw ex;
    }
    catch(java.sql.SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    strError= new String(); //Reiniciar el buffer de errores.
    boolean bError=false;   //Controlar errores
    try{
      if (ps != null){ps.close();}
    }
    catch(SQLException sqlex){
      strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps=null;
    // Because of the &&, the connection is released only after a clean statement close. In either
    // failure case the SQLException carries the collected message text.
    if (bError==false && closeConnections()==true){
      /* Todo OK*/
    }
    else{
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
  {
    // Exactly one argument block is accepted, matching the single query. This check runs before
    // any connection is opened.
    if (vArguments.size()!=1)throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    if (this.openConnections()==false){throw new SQLException(strError);}

    Vector vQueryArgument=(Vector)vArguments.get(0);
    // That block must hold one element: the String[] of ID_REGLAMENTO values for the IN list.
    if(vQueryArgument.size()!=1)throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

    boolean  bArrayExpected = false;

    try{

      PatternTemplateSQL pt1 = new PatternTemplateSQL(
          "SELECT DISTINCT "
        + "  CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO , "
        + "  CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO , "
        + "  CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO , "
        + "  CENMAN_ML_FICHA_CARACT.ID_ML_FICHA_CARACT , "
        + "  CENMAN_ML_FICHA_CARACT.ID_ML_CARACT , "
        + "  CENMAN_ML_FICHA_CARACT.ID_ML_CARACT_VAL , "
        + "  CENMAN_ML_FICHA_CARACT.TIPO , "
        + "  CENMAN_ML_FICHA_CARACT.DES_CARACT_NO_TAB , "
        + "  CENMAN_ML_FICHA_CARACT.VALOR_NUMERICO , "
        + "  CENMAN_ML_FICHA_CARACT.VALOR_FECHA , "
        + "   ( SELECT CENMAN_ML_CARACTERISTICA.DES_CARACT"
        + " FROM CENMAN_ML_CARACTERISTICA"
        + " WHERE CENMAN_ML_CARACTERISTICA.ID_ML_CARACT = CENMAN_ML_FICHA_CARACT.ID_ML_CARACT ) AS DES_CARACT , "
        + "   ( SELECT CENMAN_ML_CARACT_VAL.DES_VALOR"
        + " FROM CENMAN_ML_CARACT_VAL"
        + " WHERE CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL = CENMAN_ML_FICHA_CARACT.ID_ML_CARACT_VAL ) AS DES_VALOR "
        + "   FROM "
        + "  CENMAN_ML_REGL_TIPO_EQUIPO , "
        + "  CENMAN_ML_FICHA_CARACT "
        + "  WHERE "
        + "   ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO IN ( ? ) ) "
        + "  AND ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_FICHA_CARACT.ID_REGL_TIPO_EQUIPO )");

      // Set before the String[] cast below, so a ClassCastException from that cast reports code 11
      // with "An array value was expected".
      bArrayExpected = true;
      // An empty array is refused with code 19 before binding. For example, new String[0] stops
      // here, while {"7","9"} goes on to setArgumentArray.
      if( ((String[])vQueryArgument.get(0)).length==0 )     throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      pt1.setArgumentArray(0, (String[]) vQueryArgument.get(0), 1);

      try{
        // A NotEnoughArgumentsException from getCompleteForm is rethrown as SQLException, which
        // execute wraps with code -1. Under JDBC, setMaxRows(0) means no row limit.
        ps = conndbcenman.prepareStatement(pt1.getCompleteForm());
        ps.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex){
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex){
      throw new GcqsQuerySystemException(bArrayExpected?11L:12L,
          (bArrayExpected?"An array value":"A primitive value")+" was expected");
    }

  }

  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError=new String(); //Reiniciar el buffer de errores.

    // With an outside connection nothing is fetched. Otherwise a pooled connection is requested
    // only when none is held.
    if(bSetConnection!=true){
      try{
        if (conndbcenman == null){
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_ML_Regulation_to_equipment_default_caract");
        }
      }
      catch(Exception excp){
        strError=strError+"Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    this.strError=new String(); //Reiniciar el buffer de errores.

    // Only pooled connections are returned. The field is cleared even if freeConnection threw, so
    // the next openConnections asks the pool again.
    if(bSetConnection!=true){
      try{
        if (conndbcenman != null){
          refPool.freeConnection("dbcenman","CENMAN_ML_Regulation_to_equipment_default_caract", conndbcenman);
        }
      }
      catch(Exception excp){
        strError=strError+"Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }

      conndbcenman = null;
    }

    return bOk;
  }

  /**
   * An SQLException becomes code -1 and any other exception becomes code -2. vResultSet is
   * replaced only after executeQuery succeeds, so a failed run leaves the earlier results in
   * place.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try{

      Vector vResultSetAux = new Vector(1);

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0,"CENMAN_ML_REGULATION_TO_EQUIPMENT_DEFAULT_CARACT");
      vResultSetQuery.add(1,ps.executeQuery());

      vResultSetAux.add(0,vResultSetQuery);
      vResultSet=vResultSetAux;

      return true;
    }
    catch(java.sql.SQLException sqlex){
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(Exception ex){
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
