package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs seven read-only queries in a fixed order and keeps their result sets by index. The same
 * index order ties together getMaxNumberOfRecords, prepare, executeQuerys and getResultSet.
 */
public class CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA  implements IExecutorMethod
{
	  private String strError = null;
	  
	  private String strMethodName = null;
	  private Vector vArguments = null;
	  private Vector vResultSet = null;
	  /**
	   * This is true once setConnection supplied a connection; from then on this object never
	   * opens or frees one.
	   */
	  private boolean bSetConnection = false;

	  private String strLanguageUser = null;
	  private java.sql.PreparedStatement ps0 = null;
	  private java.sql.PreparedStatement ps1 = null;
	  private java.sql.PreparedStatement ps2 = null;
	  private java.sql.PreparedStatement ps3 = null;
	  private java.sql.PreparedStatement ps4 = null;
	  private java.sql.PreparedStatement ps5 = null;
	  private java.sql.PreparedStatement ps6 = null;
	  /** Reference to the pool.*/
	  private Pool refPool = Pool.getInstance();
	  /** Reference to the main connection */
	  private Connection conndbcencom = null;
	  
	//------------------------------------------------------------------------	  
	/**
	 * Init method
	 * @param strMethod
	 * @param vArgumentValues
	 * @param lUserId
	 * @param strUserName
	 * @param lProfileId
	 * @param strLanguage
	 * @param strCountry
	 */
	  public void init(String strMethod
			  		  ,Vector vArgumentValues
			  		  ,long lUserId
			  		  ,String strUserName
			  		  ,long lProfileId
			  		  ,String strLanguage
			  		  ,String strCountry
			  		  )
	  {
	   	strMethodName = strMethod;
	  
	   	// strLanguage must not be null. The uppercased value is used only for the LAN_i18N
	   	// substitution in prepare.
	   	strLanguageUser = strLanguage.toUpperCase();
	   	vArguments = vArgumentValues;
	  }

	public void setConnection(java.sql.Connection conn)
	{
	    if (conn != null)
	    {
			// Any pool connection opened here is released before the caller's is adopted.
			// Afterwards bSetConnection makes openConnections and closeConnections leave the
			// connection alone, so the caller owns it. A null connection is ignored.
			this.closeConnections();
	        this.conndbcencom = conn;
	        this.bSetConnection = true;
	    }
	}
	  
	//------------------------------------------------------------------------
	/**
	 * Returns the maximum number of records.
	 * @return Vector
	 */
	  public Vector getMaxNumberOfRecords()
	  {
		  /* maximum number of records for each query */
		  Vector vMaxNumberOfRecords = new Vector(7);
		  // There are seven entries, one per query index used by prepare, executeQuerys and
		  // getResultSet; 0 means no limit.
		  vMaxNumberOfRecords.add(0, new Integer(0));/*TCB TABLE*/
		  vMaxNumberOfRecords.add(1, new Integer(0));/*AVAILABLE FUEL LIST*/
		  vMaxNumberOfRecords.add(2, new Integer(0));/*TABLE ENT*/
		  vMaxNumberOfRecords.add(3, new Integer(0));/*SCB_TABLE*/
		  vMaxNumberOfRecords.add(4, new Integer(0));/*SUPPLIER_LIST.*/
		  vMaxNumberOfRecords.add(5, new Integer(0));/*EMPRESAS*/
		  vMaxNumberOfRecords.add(6, new Integer(0));/*TIPOS CONTRATOS*/

		  return vMaxNumberOfRecords;   
	  }
	  
	//------------------------------------------------------------------------
	  /**
	   * Returns a resultset.
	   * @param strQueryName Querie name
	   * @return java.sql.ResultSet
	   */
	  	  
	  public java.sql.ResultSet getResultSet(String strQueryName)
	  throws NameNotFoundException
	  {
	    // Each name maps to a fixed index of vResultSet, whose entries are pairs of name and
	    // ResultSet. vResultSet stays null until a run succeeds. An unknown name raises
	    // NameNotFoundException with code 13.
	    if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
	    {
	      // result of queryToken0
	      return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
	      
	    }
	    if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
	    {
	      // result of queryToken1
	      return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
	      
	    }
	    if (strQueryName.equals("CENCMB_TABLE_MEN_QUERY"))
	    {
	      // result of queryToken2
	      return (java.sql.ResultSet)((Vector)vResultSet.get(2)).get(1);
	      
	    }
	    if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
	    {
	      // result of queryToken3
	      return (java.sql.ResultSet)((Vector)vResultSet.get(3)).get(1);
	      
	    }
	    if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
	    {
	      // result of queryToken4
	      return (java.sql.ResultSet)((Vector)vResultSet.get(4)).get(1);
	      
	    }
	    if (strQueryName.equals("CENCMB_GET_EMPRESAS_QUERY"))
	    {
	      // result of queryToken5
	      return (java.sql.ResultSet)((Vector)vResultSet.get(5)).get(1);
	      
	    }
	    if (strQueryName.equals("CENCMB_TIPOS_CONTRATOS_QUERY"))
	    {
	      // result of queryToken6
	      return (java.sql.ResultSet)((Vector)vResultSet.get(6)).get(1);
	      
	    }
	      throw new NameNotFoundException(13L,strQueryName); 
	  }
	  
	//------------------------------------------------------------------------
	  /**
	   * Executes the method with a forward-only resultset. Gets the m_BrowseMode to <code>ResultSet.TYPE_FORWARD_ONLY</code>.
	   * */
	   public boolean execute() 
	   throws GcqsQuerySystemException
	   {
	   	  // by default we return forward-only browsing
	      return execute(ResultSet.TYPE_FORWARD_ONLY);
	   }

	//------------------------------------------------------------------------
	  /**
	   * Executes the method.
	   * @param nBrowseMode Indicates if the method returns a scroll resultset or not.
	   * @return boolean
	   */
	  public boolean execute(int nBrowseMode)
	  throws GcqsQuerySystemException
	  {
	    try
	    {
	    	 prepare(nBrowseMode);
			 // A GcqsQuerySystemException passes through unchanged, and an SQLException from
			 // prepare is wrapped with code -1.
			 return executeQuerys();
	    }
	    catch(GcqsQuerySystemException ex)
	    {
	    	throw ex;
	    }
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	  }
	  
	//------------------------------------------------------------------------
	  /**
	   * Executes the method with a forward-only resultset. Resets the connections and the statements with the new parameters and states.
	   * Gets the m_BrowseMode to <code>ResultSet.TYPE_FORWARD_ONLY</code>.
	   * @param strMethod
	   * @param vArgumentsParam
	   * @return boolean
	   * @exception GcqsQuerySystemException
	   */	  
	   public boolean execute(String strMethod,Vector vArgumentsParam) 
	   throws GcqsQuerySystemException
	   {
	   	  // by default we return forward-only browsing
	      return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	   }

	//------------------------------------------------------------------------
	  /**
	   * Executes the method. Resets the connections and the statements with the new parameters and states.
	   * @param strMethod
	   * @param vArgumentsParam
	   * @param nBrowseMode Indicates if the method returns a scroll resultset or not.
	   * @return boolean
	   */
	  
	  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
	  throws GcqsQuerySystemException
	  {
	    try
	    {
	    	// Closing the statements also closes the result sets of the previous run. For a pool
	    	// connection it also returns the connection to the pool, so prepare opens a fresh one.
	    	// A failed close aborts the call with code -1.
	    	closeStatements();
	    	//set the new arguments
	    		strMethodName = strMethod;
	    		vArguments = vArgumentsParam;
	    	prepare(nBrowseMode);
			 return executeQuerys();
	    }
	    catch(GcqsQuerySystemException ex)
	    {
	    	throw ex;
	    }
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	  }

	//------------------------------------------------------------------------
	  /**
	   * Returns a Vector with all the resultsets 
	   * @return Vector
	   */
	  public Vector getResults()
	  {
	   return vResultSet;
	  }
	  
	//------------------------------------------------------------------------
	  /**
	   * Closes all the statements.
	   * @exception SQLException
	   */

	public void closeStatements()
	throws SQLException
	{
	  strError = new String();
	  boolean bError = false;
	  // Each statement is closed in its own try, so one failure still lets the others close and be
	  // nulled. The messages accumulate in strError.
	  try
	  { if (ps0!=null) ps0.close(); }
	  catch(SQLException sqlex)
	  { 
		strError += "Msg=" + sqlex.getMessage() +
		", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	  }
	  ps0 = null;
	  try
	  { if (ps1!=null) ps1.close(); }
	  catch(SQLException sqlex)
	  { 
		strError += "Msg=" + sqlex.getMessage() +
		", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	  }
	  ps1 = null;
	  try
	  { if (ps2!=null) ps2.close(); }
	  catch(SQLException sqlex)
	  { 
		strError += "Msg=" + sqlex.getMessage() +
		", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	  }
	  ps2 = null;
	  try
	  { if (ps3!=null) ps3.close(); }
	  catch(SQLException sqlex)
	  { 
		strError += "Msg=" + sqlex.getMessage() +
		", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	  }
	  ps3 = null;
	  try
	  { if (ps4!=null) ps4.close(); }
	  catch(SQLException sqlex)
	  { 
		strError += "Msg=" + sqlex.getMessage() +
		", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	  }
	  ps4 = null;
	  try
	  { if (ps5!=null) ps5.close(); }
	  catch(SQLException sqlex)
	  { 
		strError += "Msg=" + sqlex.getMessage() +
		", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	  }
	  ps5 = null;
	  try
	  { if (ps6!=null) ps6.close(); }
	  catch(SQLException sqlex)
	  { 
		strError += "Msg=" + sqlex.getMessage() +
		", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	  }
	  ps6 = null;

	  // The connection is released only when every statement closed; otherwise the SQLException
	  // carries all close errors. When the release itself fails, strError holds only the release
	  // message, because closeConnections resets it.
	  if(!bError)
	  {
		if(!closeConnections())
		  throw new SQLException(strError);
	  }
	  else
		throw new SQLException(strError);
	}

	//------------------------------------------------------------------------
	/** Prepare method. Opens the main connection and prepares all the statements.
	 * @param nBrowseMode The <code>m_BrowseMode</code> for the querys. <code>ResultSet.TYPE_SCROLL_SENSITIVE</code> or <code>ResultSet.TYPE_FORWARD_ONLY</code>.
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode)
	throws SQLException,GcqsQuerySystemException
	{
	  // vArguments must hold exactly seven blocks, one per query in index order, with sizes 1, 1,
	  // 2, 1, 1, 0 and 0.
	  if ( vArguments.size() != 7 )
	    throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
	      
	  // opening connections
	  if(!openConnections())
	  	  throw new SQLException(strError);

	  // all the querys are created at the same time

	  //query 0:
	 //CENBDT_V_TIPO_COMBUSTIBLE
	 String sQueryToken0 = 
	 "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA"
	 +" FROM CENBDT_V_TIPO_COMBUSTIBLE "
	 +"  WHERE  "
	 +" NVL(COD_IDIOMA, ? ) = ?";

	 // language in query
	 sQueryToken0 = this.replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);

	  // nBrowseMode is passed to the driver as is; every statement is read-only.
	  ps0 = conndbcencom.prepareStatement(sQueryToken0,
	       nBrowseMode,ResultSet.CONCUR_READ_ONLY);

	  // Zero means no row limit, matching the values in getMaxNumberOfRecords.
	  ps0.setMaxRows(0);

	  //query 1:
	 //CENBDT_V_SUBTIPO_COMBUSTIBLE
	 //CENBDT_V_COMBUSTIBLES
	 String sQueryToken1 = 
	 "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,"+
	 "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,"+
	 "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,"+
	 "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE"+
	 "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE"+
	 "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND"+
	 "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND"+
	 "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";

	 // language in query
	 sQueryToken1 = this.replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);

	  ps1 = conndbcencom.prepareStatement(sQueryToken1,
	       nBrowseMode,ResultSet.CONCUR_READ_ONLY);

	  ps1.setMaxRows(0);

	  //query 2:
	 //CENBDT_V_MEN
	 //CENCMB_SUBTIPO_MED_ENT
	 //CENBDT_SUBTIPO_COMBUSTIBLE 
	 String sQueryToken2 = 
	 "SELECT  "+
	 " CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE,  "+
	 " CENBDT_V_MEN.CODIGO,  "+
	 " CENBDT_V_MEN.DESCRIPCION,  "+
	 " CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,  "+
	  " CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA  "+
	 " FROM  "+
	 " CENBDT_V_MEN,  "+
	 " CENCMB_SUBTIPO_MED_ENT,  "+
	 " CENBDT_SUBTIPO_COMBUSTIBLE ,  "+
	 " (  "+
	 " SELECT   "+
	 " ID_SECUENCIAL_ELEMENTOS  "+
	 " FROM  "+
	 "  (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
	 "  	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
	 "  	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
	 "  	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  "+
	 " ) ELEMENTOS  "+
	 " WHERE  "+
	 " CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND  "+
	 " CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO  "+
	 " AND   "+
	 " CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE  "+
	 " AND  "+
	 " NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?";

	 // language in query
	 sQueryToken2 = this.replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);

	  // The subquery starts at the element of the company whose COD_EMPRESA is bound first and
	  // walks up through its COD_FUNCIONAL_PADRE ancestors. Configuration attached to the company
	  // element or to any of its ancestors is therefore returned.
	  ps2 = conndbcencom.prepareStatement(sQueryToken2,
	       nBrowseMode,ResultSet.CONCUR_READ_ONLY);

	  ps2.setMaxRows(0);

	  //query 3:
	 //CENBDT_V_SUBTIPO_COMBUSTIBLE
	 String sQueryToken3 = 
	 "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "+
	 "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "+
	 "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,"+
	 "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE "+
	 " WHERE   "+
	 " NVL(COD_IDIOMA, ? ) = ?";

	 // language in query
	 sQueryToken3 = this.replaceLanguage(sQueryToken3,"LAN_i18N",strLanguageUser);

	  ps3 = conndbcencom.prepareStatement(sQueryToken3,
	       nBrowseMode,ResultSet.CONCUR_READ_ONLY);

	  ps3.setMaxRows(0);

	  //query 4:
	 //CENBDT_V_SUMINISTRADORES
	 //CENBDT_CONTRATA_DELEGACION
	 //CENBDT_CONTRATA_ELEM_BDI
	 String sQueryToken4 = 
	 "SELECT TEMP_TABLE.CODIGO, "+
	 "   DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S', "+
	 "  		 TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO, "+
	 "   		 TEMP_TABLE.DESCRIPCION) AS NOMBRE, "+
	 "   TEMP_TABLE.DESCRIPCION AS DESCRIPCION, "+
	 "   		TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES "+
	 "   FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO, "+
	 "   CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,"+
	 "   		 CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO, "+
	 "  		 CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION, "+
	 "  		 CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON, "+
	 "   		 (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO) "+
	 "   		 FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB "+
	 "   		 WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA "+
	 "   AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM "+
	 "   AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB' "+
	 "  		 AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA "+
	 "  	 		 						FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP "+
	 "  	 		 						WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? "+
	 "  	 		 						AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) "+
	 "   ) AS COD_CONTRATA_INFORMES "+
	 "  	 FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB "+
	 "   WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA "+
	 "   		 AND CD.COD_DELEGACION = CEB.COD_DELEGACION "+
	 "   		 AND CEB.COD_MODULO = 'CMB' "+
	 "   		 AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS "+
	 "   		 		 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP "+
	 "  		 			WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? "+
	 "  		 			AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) "+
	 "  		 IN (SELECT ID_SECUENCIAL_ELEMENTOS "+
	 "  		 		 FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, "+
	 "   COD_FUNCIONAL_PADRE "+
	 "   		 				FROM CENBDE_ELEMENTOS ELEM_DOWN "+
	 "   					) ELEMENTOS_VIRTU "+
	 "   		 			START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI "+
	 "   		 			CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
	 "  		 			) "+
	 "  		 ) TEMP_TABLE, "+
	 "   CENCMB_PARAM_FUNC_COMB "+
	 "   WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION' "+
	 "   AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA "+
	 " 	 		 						   	   	   FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP "+
	 " 	 		 						   	      WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? "+
	 " 	 		 						   	   	  AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) "+
	 "  ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";

	 // language in query
	 sQueryToken4 = this.replaceLanguage(sQueryToken4,"LAN_i18N",strLanguageUser);

	  // Suppliers are joined to the 'SUPPLIER_LIST_INVEST_DESCRIPTION' parameter row of the
	  // element's company, so without that row no supplier is returned. With value 'S', NOMBRE is
	  // description, '-' and external code, e.g. "ABC" and "123" give "ABC-123". The
	  // COD_CONTRATA_INFORMES scalar subquery fails if it finds more than one row.
	  ps4 = conndbcencom.prepareStatement(sQueryToken4,
	       nBrowseMode,ResultSet.CONCUR_READ_ONLY);

	  ps4.setMaxRows(0);

	  //query 5:
	 //CENBDE_EMPRESA
	 String sQueryToken5 = 
	 "SELECT ID_SECUENCIAL_EMPRESA AS ID_EMPRESA,NOM_EMPRESA  FROM CENBDE_EMPRESA";

	 // language in query
	 sQueryToken5 = this.replaceLanguage(sQueryToken5,"LAN_i18N",strLanguageUser);

	  ps5 = conndbcencom.prepareStatement(sQueryToken5,
	       nBrowseMode,ResultSet.CONCUR_READ_ONLY);

	  ps5.setMaxRows(0);

	  //query 6:
	 //CENCMB_TIPOS_CONTRATOS
	 String sQueryToken6 = 
	 "SELECT * FROM CENCMB_TIPOS_CONTRATOS";

	 // language in query
	 sQueryToken6 = this.replaceLanguage(sQueryToken6,"LAN_i18N",strLanguageUser);

	  ps6 = conndbcencom.prepareStatement(sQueryToken6,
	       nBrowseMode,ResultSet.CONCUR_READ_ONLY);

	  ps6.setMaxRows(0);
	}
	  
	//------------------------------------------------------------------------
	/** Replaces "aOldPattern" with "aNewPattern" in "aInput".
	 * @param aInput Query
	 * @param aOldPattern Old string (pattern)
	 * @param aNewPattern New string (language)
	 * @return String
	 **/
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
	{
		// An empty pattern would match at every index without advancing startIdx, so the loop
		// would never end. The input is returned unchanged instead.
		if (aOldPattern.equals("")) 
		{
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Matches are replaced left to right without overlap, e.g. ("a LAN_i18N b", "LAN_i18N",
		// "ES") gives "a ES b".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
		{
			//grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			//add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );
			//reset the startIdx to just after the current match, to see if there
			//are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}
	
	  
	//------------------------------------------------------------------------
	  /**
	   * Opens connections.
	   * @return boolean <code>true</code> if the connections have been opened properly, else <code>false</code>.
	   */
	  private boolean openConnections()
	  {
	  	boolean bOk = true;
	  	strError = new String();
			// open the connection only if there is not any.
		if(bSetConnection)return bOk;

		// opening connections
		try
	  	{
		   // An existing connection is reused; only a missing one is taken from the pool.
		   if (conndbcencom==null)
             conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA");
	  	}
	  	catch(Exception excp)
	  	{
			// can't open connection !!
			strError += "Msg=" + excp.getMessage() + "\r\n";
			// A failure to obtain the connection is reported through strError and a false return,
			// which prepare turns into an SQLException.
			bOk = false;
	  	}

		return bOk;
   }
	  
	//------------------------------------------------------------------------	  
	  /**
	   * Closes all connections with the DB.
	   * @return boolean <code>true</code> if the connections have been closed properly, else <code>false</code>.
	   * */
	  private boolean closeConnections()
	  {
		boolean bOk = true;
		
		strError=new String();
		
		// close the connection only if it has been created here.
		if(bSetConnection)return bOk ;

		// closing connections
		try
		{
		  if (conndbcencom!=null)
			 refPool.freeConnection("dbcencom","CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA",conndbcencom);
		}
		catch(Exception excp)
		{
			// can't close connection !!
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk=false;
		}
		// The reference is dropped even when freeing failed, so the next openConnections asks the
		// pool for a new connection.
		conndbcencom = null;

		return bOk;
	  }
	  
	//------------------------------------------------------------------------	  
	  /**method for querys: */
	  private boolean executeQuerys()
	  throws GcqsQuerySystemException
	  {   
		  try { 

	    Vector vResultSetAux = new Vector(7);
	       // executing queryToken0

	    Vector vQueryArgument = (Vector)vArguments.get(0);
	    // Block 0 must hold exactly one language code, which fills both placeholders of
	    // NVL(COD_IDIOMA, ?) = ?. Rows with a null COD_IDIOMA then match any language, and rows
	    // with a code match only that code.
	    if (vQueryArgument.size() != 1)
	       throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	    // setted arguments
	    //value 0:
		   ps0.setString(1,(String)vQueryArgument.get(0));//_strCodIdioma
		   //value 1:
		   ps0.setString(2,(String)vQueryArgument.get(0));//_strCodIdioma
	    // executing queryToken0
	    Vector vResultSetQuery = new Vector(2);
	    vResultSetQuery.add(0,"CENCMB_TABLE_TCB_QUERY");
	    vResultSetQuery.add(1,ps0.executeQuery());
	    vResultSetAux.add(0,vResultSetQuery);

	       // executing queryToken1

	    Vector vQueryArgument1 = (Vector)vArguments.get(1);
	    if (vQueryArgument1.size() != 1)
	       throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	    // setted arguments
	    //value 0:
		   ps1.setString(1,(String)vQueryArgument1.get(0));//_strCodIdiom
		   //value 1:
		   ps1.setString(2,(String)vQueryArgument1.get(0));//_strCodIdiom
		   //value 2:
		   ps1.setString(3,(String)vQueryArgument1.get(0));//_strCodIdiom
		   //value 3:
		   ps1.setString(4,(String)vQueryArgument1.get(0));//_strCodIdiom
	    // executing queryToken1
	    Vector vResultSetQuery1 = new Vector(2);
	    vResultSetQuery1.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
	    vResultSetQuery1.add(1,ps1.executeQuery());
	    vResultSetAux.add(1,vResultSetQuery1);

	       // executing queryToken2

	    Vector vQueryArgument2 = (Vector)vArguments.get(2);
	    // Block 2 takes two values: the company code for the START WITH subquery, then the
	    // language code for both NVL placeholders. The code is parsed as a Double and truncated,
	    // so "12" and "12.9" both bind 12. A non-numeric string raises NumberFormatException,
	    // which is reported below as code -2.
	    if (vQueryArgument2.size() != 2)
	       throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	    // setted arguments
	    //value 0:
		   ps2.setLong(1,(new Double((String)vQueryArgument2.get(0))).longValue());//_iIdEmpresa
		   //value 1:
		   ps2.setString(2,(String)vQueryArgument2.get(1));//_strCodIdioma
		   //value 2:
		   ps2.setString(3,(String)vQueryArgument2.get(1));//_strCodIdioma
	    // executing queryToken2
	    Vector vResultSetQuery2 = new Vector(2);
	    vResultSetQuery2.add(0,"CENCMB_TABLE_MEN_QUERY");
	    vResultSetQuery2.add(1,ps2.executeQuery());
	    vResultSetAux.add(2,vResultSetQuery2);

	       // executing queryToken3

	    Vector vQueryArgument3 = (Vector)vArguments.get(3);
	    if (vQueryArgument3.size() != 1)
	       throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	    // setted arguments
	    //value 0:
		   ps3.setString(1,(String)vQueryArgument3.get(0));//_strCodIdioma
		   //value 1:
		   ps3.setString(2,(String)vQueryArgument3.get(0));//_strCodIdioma
	    // executing queryToken3
	    Vector vResultSetQuery3 = new Vector(2);
	    vResultSetQuery3.add(0,"CENCMB_TABLE_SCB_QUERY");
	    vResultSetQuery3.add(1,ps3.executeQuery());
	    vResultSetAux.add(3,vResultSetQuery3);

	       // executing queryToken4

	    Vector vQueryArgument4 = (Vector)vArguments.get(4);
	    // Block 4 holds a single element id, which is bound to all three placeholders of the
	    // supplier query. It is parsed as a Double and truncated like the company code.
	    if (vQueryArgument4.size() != 1)
	       throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	    // setted arguments
	    //value 0:
		   ps4.setLong(1,(new Double((String)vQueryArgument4.get(0))).longValue());//element id
		   //value 1:
		   ps4.setLong(2,(new Double((String)vQueryArgument4.get(0))).longValue());//element id
		   //value 2:
		   ps4.setLong(3,(new Double((String)vQueryArgument4.get(0))).longValue());//element id
	    // executing queryToken4
	    Vector vResultSetQuery4 = new Vector(2);
	    vResultSetQuery4.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");
	    vResultSetQuery4.add(1,ps4.executeQuery());
	    vResultSetAux.add(4,vResultSetQuery4);

	       // executing queryToken5

	    Vector vQueryArgument5 = (Vector)vArguments.get(5);
	    // Blocks 5 and 6 must be empty because these queries have no placeholders.
	    if (vQueryArgument5.size() != 0)
	       throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	    // no arguments
	    // executing queryToken5
	    Vector vResultSetQuery5 = new Vector(2);
	    vResultSetQuery5.add(0,"CENCMB_GET_EMPRESAS_QUERY");
	    vResultSetQuery5.add(1,ps5.executeQuery());
	    vResultSetAux.add(5,vResultSetQuery5);

	       // executing queryToken6

	    Vector vQueryArgument6 = (Vector)vArguments.get(6);
	    if (vQueryArgument6.size() != 0)
	       throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	    // no arguments
	    // executing queryToken6
	    Vector vResultSetQuery6 = new Vector(2);
	    vResultSetQuery6.add(0,"CENCMB_TIPOS_CONTRATOS_QUERY");
	    vResultSetQuery6.add(1,ps6.executeQuery());
	    vResultSetAux.add(6,vResultSetQuery6);
	    // vResultSet is replaced only after all seven queries succeed, so on any failure it keeps
	    // the previous results. Result sets already opened in a failed run stay open until their
	    // statements are closed.
	    vResultSet = vResultSetAux;
	    return true;   		  } 
	    catch (SQLException sqlex ) {
	      // Callers see these codes: 6 for a wrong block count, 1 for a wrong block size, -1 for
	      // an SQL failure, and -2 for any other failure such as a bad number or a wrong element
	      // type in a block.
	      throw new GcqsQuerySystemException(-1L, sqlex.toString ());
	    }
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
	    catch (Exception ex) {
	      throw new GcqsQuerySystemException(-2L, ex.toString ());
	    }
	  }
}
