package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs three queries as one block. After a successful execute, vResultSet holds one two-element
 * Vector per query, in the order type work, condition generation, central query, each as [query
 * name, ResultSet].
 */
public class CENMAN_EM_FilterActionMaintenanceQuery_by_nodo implements IExecutorMethod{

  /**
   * Messages from the last open or close attempt, one per line, used as the text of the thrown
   * SQLException.
   */
  private String 	strError = null;
  /**
   * Method name for query implementation
   */
  private String 	strMethodName = null;
  /**
   * Argument values for all queries in query block
   */
  private Vector 	vArguments = null;

  /**
   * Result set for all queries in query block
   */
  private Vector 	vResultSet = null;

  /**
   * Indicates if we works with given connection
   * By default value is false
   */
  private boolean 	bSetConnection = false;

  private String    strLanguageUser = null;

  private PreparedStatement psTypeWork = null;
  private PreparedStatement psConditionGen = null;
  private PreparedStatement psBdiCentral = null;

  /**
   * For the Query Block is necesary a Connection Object
   */
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;


  /**
   * Initializes this executor
   *
   * @param strMethod Method name that execute this Executor
   * @param vArgumentValues Input values for all Querys in the Block
   * @param lUserId Identifier for user executing this method.
   * @param strUserName User name for user executing this method.
   * @param lProfileId Identifier for user profile executing this method.
   * @param strLanguage Language of the user, used to translate texts.
   * @param strCountry Country of the user.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                   long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName =  strMethod;
    // strLanguage must not be null.
    strLanguageUser =  strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * If the work where maintain by developer, use this connection, else use the Associated Pool to this schema
   *
   * @param conn User customed Connection
   */
  public void setConnection(Connection conn)
  {
    if (conn!=null)
    {
        // This must run before bSetConnection is set, because closeConnections only returns a
        // pooled connection while the flag is false. Once a caller's connection is set, the pool
        // is never touched again.
        closeConnections();  // Close Connection from pool to not use this connection

    	conndbcenman = conn;
    	bSetConnection = true;
    }
  }


  /**
   * Returns max number of records associated to this method
   * @return Vector With the maximum number of records of each query in this method.
   */
  public Vector getMaxNumberOfRecords()
  {
	// One entry per query, in block order. Zero matches the setMaxRows(0) used in prepare.
	Vector vMaxNumberOfRecords = new Vector(3);
	vMaxNumberOfRecords.add(0, new Integer(0));
	vMaxNumberOfRecords.add(1, new Integer(0));
	vMaxNumberOfRecords.add(2, new Integer(0));

	return vMaxNumberOfRecords;
  }

  /**
   * @param strQueryName Name of Query to get ResultSet.
   * @throws NameNotFoundException If the query name is unknown.
   */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
	// Each name maps to a fixed position in vResultSet. Calling this before a successful execute
	// fails because vResultSet is still null.
	if (strQueryName.equals("CENMAN_EM_TYPE_WORK_BY_NODE_ONLY"))
	  return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);
    else if (strQueryName.equals("CENMAN_CONDITION_GENERATION"))
	  return (ResultSet) ((Vector) this.vResultSet.get(1)).get(1);
    else if (strQueryName.equals("CENMAN_EM_BDI_CENTRALQUERY"))
	  return (ResultSet) ((Vector) this.vResultSet.get(2)).get(1);
	else
	  throw new NameNotFoundException(13L,strQueryName);
	}


  /**
   * Execute all querys of this method
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Execute all querys of this method
   *
   * @param nBrowseMode ResultSet mode
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
       try
       {
         prepare(nBrowseMode);
         return executeQuerys();
       }
       catch(GcqsQuerySystemException ex)
       {
         throw ex;
       }
       catch(SQLException ex)
       {
         // SQL errors are wrapped with code -1, and GcqsQuerySystemException passes through
         // unchanged.
         throw new GcqsQuerySystemException(-1L, ex.toString());
       }
  }

  /**
   * Execute all querys of this method with close statements
   *
   * @param strMethod Method name that execute this Executor
   * @param vArgumentsParam Input values for all Querys in the Block
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
     return execute(strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Execute all querys with close statements
   *
   * @param strMethod Method name that execute this Executor
   * @param vArgumentsParam Input values for all Querys in the Block
   * @param nBrowseMode ResultSet mode
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
     // Releases the statements and, for a pooled connection, the connection itself. prepare then
     // fetches a new one.
     closeStatements();
     this.strMethodName = strMethod;
     this.vArguments = vArgumentsParam;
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

  /**
   *  Gets a vector with the resultSets of all queries.
   */
  public Vector getResults()
  {
    return this.vResultSet;
  }

  /**
   * Close All querys
   */
  public void closeStatements() throws SQLException
  {
        this.strError = new String("");
        boolean bError = false;
        try
        {
            if(psTypeWork != null)
          		psTypeWork.close();
        }
       	catch(SQLException sqlex)
       	{
       		this.strError+="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
       	}
        psTypeWork = null;


        try
        {
            if(psConditionGen != null)
          		psConditionGen.close();
        }
       	catch(SQLException sqlex)
       	{
       		this.strError+="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
       	}
        psConditionGen = null;


        try
        {
            if(psBdiCentral != null)
          		psBdiCentral.close();
        }
       	catch(SQLException sqlex)
       	{
       		this.strError+="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
       	}
        psBdiCentral = null;


		// The connection goes back to the pool only when all three statements closed without
		// error. The thrown message then holds either the statement errors or the pool error,
		// because closeConnections resets strError.
		if(!bError && closeConnections())
        	return ;
        else
        	throw new SQLException(this.strError);
	}

  /**
   * Instantiate and prepare all Querys in this query block
   *
   * @param nBrowseMode ResultSet mode
   */
  private void prepare(int nBrowseMode)  throws SQLException,GcqsQuerySystemException
  {
	// Comprobamos que los arrays de Argumentos y de Querys coinciden,
    // ya que cada array corresponde a una query y sus argumentos.
    if(this.vArguments.size() != 3)
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

    // Open failures carry the pool message collected in strError.
    if(!openConnections())
      	throw new SQLException(strError);

    // One parameter, the start element id. The tree is walked upward through parents, keeping only
    // elements that have a work type. Ordering by level descending with rownum = 1 keeps the
    // deepest one, so the work types come from the nearest such element or its ancestors.
    String sQueryToken0 = "SELECT CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO "+
                             ",  "+ 
                          "  CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO "+
                             ",  "+
                          "  CENBDT_TRASLATE_TEXT (DES_TIPO_TBJO, 'LAN_i18N') AS DES_TIPO_TBJO"+
                             ",  "+
                          "  CENMAN_EM_TIPO_TBJO.ORDEN "+
                             ",  "+ 
                          "  CENMAN_EM_TIPO_TBJO.FLG_INSPECCION"+
                             ",  "+
                          "  CENMAN_EM_TIPO_TBJO.TIPO_PRESUP"+
                             ",  "+
                          "  CENMAN_EM_TIPO_TBJO.FLG_ACC_MTO"+
                          "   FROM CENMAN_EM_TIPO_TBJO"+
                             ",  "+
                          "  (SELECT id_sec_elem"+
                          "    FROM ("+
                          "    (SELECT num_nivel AS nivel"+
                          ",    id_secuencial_elementos AS id_sec_elem"+
                          ",    cod_funcional"+
                          "    FROM CENBDE_ELEMENTOS"+
                          "    WHERE id_secuencial_elementos IN"+
                          "    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_TIPO_TBJO"+
                          "    )"+
                          "    START WITH id_secuencial_elementos = ?"+
                          "    CONNECT BY PRIOR cod_funcional_padre = cod_funcional"+
                          "    ORDER BY num_nivel DESC"+
                          "    ))"+
                          "    WHERE rownum = 1"+
                          "    ) elementos"+
                          "   WHERE CENMAN_EM_TIPO_TBJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.id_sec_elem";
   // Puts the upper-cased user language where CENBDT_TRASLATE_TEXT expects its language code. For
   // example, "es" becomes 'ES'.
   sQueryToken0     = this.replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);
   psTypeWork = this.conndbcenman.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // Per JDBC, zero means no row limit. This matches the zeros in getMaxNumberOfRecords.
    psTypeWork.setMaxRows(0);

    String sQueryToken1 = "SELECT CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN, "+
                          "                CENMAN_EM_CONDICION_GEN.DES_CONDIC_GEN,  "+
                          "\t\t\t  CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO "+
                          " FROM CENMAN_EM_CONDICION_GEN";
   // This query has no placeholder, so the text is returned unchanged.
   sQueryToken1     = this.replaceLanguage(sQueryToken1, "LAN_i18N", this.strLanguageUser);
   psConditionGen = this.conndbcenman.prepareStatement( sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    psConditionGen.setMaxRows(0);

    // Two parameters: a LIKE pattern on COD_FUNCIONAL and the parameter key. The tree is walked
    // downward from every match. DISTINCT drops an element reached from more than one matching
    // start.
    String sQueryToken2 = "SELECT DISTINCT " +
                          "  \t\tELEMENTOS.ID_SECUENCIAL_ELEMENTOS , " +
                          "  \t\tELEMENTOS.NOM_FUNCIONAL , " +
                          "  \t\tELEMENTOS.COD_FUNCIONAL " +
                          "  FROM \t \t " +
                          "  \t\tCENBDT_V_REF_COD_PARAM , "+
                          "  \t\t ( SELECT ID_SECUENCIAL_ELEMENTOS , "+
                          "  \t\t\t\tCOD_TIPO_ELEMENTO , "+
                          "  \t\t\t\tCOD_FUNCIONAL , "+
                          "  \t\t\t\tNOM_FUNCIONAL "+
                          "  \t \t\t FROM CENBDE_V_ELEMENTOS "+
                          "  \t\t\t START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? "+
                          "  \t\t\t CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL=CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) ELEMENTOS "+
                          "   WHERE " +
                          "  \t ( CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? ) AND "+
                          "   \t ( CENBDT_V_REF_COD_PARAM.CODIGO=ELEMENTOS.COD_TIPO_ELEMENTO )";
	sQueryToken2 = this.replaceLanguage(sQueryToken2, "LAN_i18N", this.strLanguageUser);
    psBdiCentral =  this.conndbcenman.prepareStatement(  sQueryToken2, nBrowseMode,  ResultSet.CONCUR_READ_ONLY  );
    psBdiCentral.setMaxRows(0);
  }

  //**********************************************************************
  // replaceLanguage
  //**********************************************************************
  /**
   * Replace some Language code as LAN_i18N to other like ESP
   *
   * @param aInput input text
   * @param aOldPattern old pattern to replace
   * @param aNewPattern new pattern to update
   *
   */
  static public String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern would match at the same index forever, so the input is returned as is.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // Matches are replaced left to right without overlap. For example, ("a LAN_i18N b",
    // "LAN_i18N", "ESP") gives "a ESP b".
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

  //*****************************************************************************
  // openConnections
  //*****************************************************************************
   /**
   * Determina si hay o no Conexion de BBDD. Si no la hay, conecta con la BBDD.
   * @return boolean Operacion Correcta.
   **/
  private boolean openConnections()
  {
  	boolean bOk = true;
  	this.strError = new String("");
  	// With a connection from setConnection, nothing is opened and the result is always true.
  	if(!this.bSetConnection)
  	{
    	try
        {
            // An already held pooled connection is reused instead of taking another from the pool.
            if(this.conndbcenman == null)
            	this.conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_FilterActionMaintenanceQuery_by_nodo");
        }
        catch(Exception excp)
       	{
       		this.strError+="Msg=" + excp.getMessage() + "\r\n";
			bOk =false;
       	}
  	}
  	return bOk;
  }
 /**
   * Devuelve al pool la Conexion de BBDD si no es una conexion dada por el usuario.
   * @return boolean Operacion Correcta.
   **/
  private boolean closeConnections()
  {
  	boolean bOk = true;
  	this.strError = new String("");
  	if(!this.bSetConnection)
  	{
    	try
        {
            if(this.conndbcenman != null)
            	refPool.freeConnection("dbcenman", "CENMAN_EM_FilterActionMaintenanceQuery_by_nodo", this.conndbcenman);

        }
        catch(Exception excp)
       	{
       		this.strError+="Msg=" + excp.getMessage() + "\r\n";
			bOk =false;
       	}
       	// Cleared even when freeing fails, so the next openConnections asks the pool again.
       	this.conndbcenman = null;
  	}
  	return bOk;
  }


  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
    	Vector vResultSetAux = new Vector(3);
      	Vector vQueryArgument = (Vector) vArguments.get(0);
    	// Each query has a fixed argument count: 1, 0 and 2. A mismatch is reported with code 1.
    	if (vQueryArgument.size()!=1)
    	{
      		throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    	}
    	// The argument must be a numeric String. It goes through Double and is truncated, so
    	// "12.7" gives 12. A non-numeric value or null is reported with code -2.
    	psTypeWork.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

      	Vector vResultSetQuery = new Vector(2);
      	vResultSetQuery.add(0, "CENMAN_EM_TYPE_WORK_BY_NODE_ONLY");
      	vResultSetQuery.add(1, psTypeWork.executeQuery());
      	vResultSetAux.add(0, vResultSetQuery);

		Vector vQueryArgument1 = (Vector) vArguments.get(1);
    	if (vQueryArgument1.size()!=0)
    	{
      		throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    	}

      	Vector vResultSetQuery1 = new Vector(2);
      	vResultSetQuery1.add(0, "CENMAN_CONDITION_GENERATION");
      	vResultSetQuery1.add(1, psConditionGen.executeQuery());
      	vResultSetAux.add(1, vResultSetQuery1);

		Vector vQueryArgument2 = (Vector) vArguments.get(2);
    	if (vQueryArgument2.size()!=2)
    	{
      		throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    	}
        // The pattern is bound as given, so any wildcards must come from the caller.
        psBdiCentral.setString(1, (String) vQueryArgument2.get(0));
    	psBdiCentral.setLong(2, new Double((String) vQueryArgument2.get(1)).longValue());

        Vector vResultSetQuery2 = new Vector(2);
      	vResultSetQuery2.add(0, "CENMAN_EM_BDI_CENTRALQUERY");
      	vResultSetQuery2.add(1, psBdiCentral.executeQuery());
      	vResultSetAux.add(2, vResultSetQuery2);

      	// Results are published only after all three queries ran. On failure, any earlier
      	// vResultSet stays in place.
      	this.vResultSet = vResultSetAux;
      	return true;
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }

}
