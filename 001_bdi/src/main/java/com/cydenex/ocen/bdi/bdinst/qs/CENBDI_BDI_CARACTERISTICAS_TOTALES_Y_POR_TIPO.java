/*
 * Runs two read-only queries on one connection: the full CENBDE_CARACTERISTICAS listing ordered by
 * NOM_CARACTERISTICA, and the CENBDE_TIPO_RESTO rows for one COD_TIPO_ELEMENTO ordered by
 * ORD_CARACTERISTICA. init stores the upper-cased language code and the argument blocks. prepare
 * requires exactly two blocks, gets the connection and prepares both statements. executeQuerys
 * runs the first query, binds the element type into the second, runs it, and stores the results as
 * entries 0 and 1 of vResultSet. getResultSet picks an entry by query name, and closeStatements
 * closes both statements before releasing a pooled connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_CARACTERISTICAS_TOTALES_Y_POR_TIPO  implements IExecutorMethod {

	/**
	 * Scratch text for error messages, reset to empty by each open or close helper and used as the
	 * message of the SQLException they cause.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	/**
	 * Becomes true once a caller supplies a connection through setConnection; after that the pool
	 * is never used for getting or releasing connections.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;	
	/**
	 * Statement for the unparameterised characteristics listing, result entry 0.
	 */
	private PreparedStatement caracteristicasStatement = null;
	/**
	 * Statement with one parameter, COD_TIPO_ELEMENTO, result entry 1.
	 */
	private PreparedStatement tipoElementoStatement = null;
	
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public CENBDI_BDI_CARACTERISTICAS_TOTALES_Y_POR_TIPO() {
		super();
	}
	
	public void init(	String strMethodName,
				Vector vArguments,
				long lUserId,
				String strUserName,
				long lProfileId,				
				String strLanguageUser,
			    String strcountry){
		this.strMethodName = strMethodName;
		this.strLanguageUser = strLanguageUser.toUpperCase();
		this.vArguments = vArguments;
	}

	public void setConnection(Connection conn){
		if(conn != null){
			// Returns any pooled connection before the flag is set, since closeConnections ignores
			// the connection afterwards.
			this.closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		// Holds two entries, one per query, each the Integer 0.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Each name maps to a fixed index in vResultSet, the order in which executeQuerys added
		// the results.
		if (strQueryName.equals("CENBDI_BDI_CARACTERISTICAS")){
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}else if (strQueryName.equals("CENBDI_BDI_CARACTERISTICAS_TIPO_ELEMENTO")){
			return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
		}
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments from init and does not close statements from an earlier run.
	 */
	public boolean execute(int nScrollType) throws GcqsQuerySystemException{
		try {
			prepare(nScrollType);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethodName_, Vector vArguments_) throws GcqsQuerySystemException{
		return execute(strMethodName_, vArguments_, ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(String strMethodName_, Vector vArguments_, int nScrollType) throws GcqsQuerySystemException{
		try {
			// Closing first closes both old statements, and with them any ResultSets handed out
			// earlier, and returns a pooled connection so that prepare starts fresh.
			closeStatements();
			strMethodName = strMethodName_;
			vArguments = vArguments_;
			prepare(nScrollType);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	} 	

	public Vector getResults(){
		return vResultSet;
	}

	/**
	 * Each statement gets its own try, so a failure closing the first still lets the second be
	 * closed; the exception comes only after both attempts and the connection release.
	 */
	public void closeStatements() throws SQLException{
		strError = new String();
		boolean bError = false;
		try{
			if(caracteristicasStatement!=null){
				caracteristicasStatement.close();
			}
		}catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}		
		caracteristicasStatement = null;

		try{
			if(tipoElementoStatement!=null){
				tipoElementoStatement.close();
			}
		}catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}		
		tipoElementoStatement = null;

		// Throws if either statement close threw or closeConnections returned false.
		if(bError || !closeConnections()){
			throw new SQLException(strError);
		}
	}

	private void prepare(int nScrollType) throws SQLException, GcqsQuerySystemException{
		// Two argument blocks are required, one per query, in result order: block 0 for the
		// listing, block 1 for the element-type query.
		if(vArguments.size() != 2){
			throw new GcqsQuerySystemException(6L,
							"Arguments blocks and number queries do not match");
		}

		if(!openConnections()){
			throw new SQLException(strError);
		}
		String query = "SELECT " +
					   "   COD_CARACTERISTICA, " +
					   " NOM_CARACTERISTICA  , " +
					   " CENBDT_TRASLATE_TEXT (DES_CARACTERISTICA, 'LAN_i18N') AS DES_CARACTERISTICA," +
					" COD_TIPO_DATO," +
					"                   VALOR_MINIMO  AS VALOR_MINIMO," +
					"                   VALOR_MAXIMO  AS   VALOR_MAXIMO ," +
					"                     TAMANO, NUM_DECIMALES, OBLIGATORIO, " +
					"  DECOD_CONTRA, PARAM_CONF, FEC_HOR_CREACION, FEC_HOR_ACT, COD_USUARIO_ACT, PROGRAMA_ACT, OPTIMIST_LOCK" +
		       		"        FROM CENBDE_CARACTERISTICAS ORDER BY NOM_CARACTERISTICA";
		// Both query texts go through the same substitution, so with ES each CENBDT_TRASLATE_TEXT
		// call receives the literal 'ES'.
		query = replaceLanguage(query,"LAN_i18N",strLanguageUser);
		caracteristicasStatement = conndbcenbdi.prepareStatement(query,nScrollType,ResultSet.CONCUR_READ_ONLY);
		caracteristicasStatement.setMaxRows(0);



		// DECODE(B_MULTIPLE, 'S', 1, 0) gives ORDEN as 1 when B_MULTIPLE is 'S' and 0 for any
		// other value, including null.
		String tipoElementoQuery = "SELECT " +
								"   ID_TIPO_RESTO, " +
								"   CENBDT_TRASLATE_TEXT (DES_CARACTERISTICA, 'LAN_i18N') AS DES_CARACTERISTICA, " +
								"   ORD_CARACTERISTICA, " +
								"   COD_CARACTERISTICA, " +
								"   NOM_CARACTERISTICA, " +
								"   COD_TIPO_DATO, " +
								"   DECOD_CONTRA, " + 
								"   NUM_DECIMALES, " +
								"   TAMANO, " +
								"   VALOR_MAXIMO, " + 
								"   VALOR_MINIMO, " +
								"   ID_TIPO_RESTO_ASOC, " +
								"   MODULO, " +
								"   OBLIGATORIO, " +
								"   B_MULTIPLE, " +
								"   B_DECODIF_FILTRO, " +
								"   DECODE(B_MULTIPLE, 'S',1,0) as ORDEN  " +
								" FROM " +
								"   CENBDE_TIPO_RESTO  " + 
								" WHERE " +
								"   COD_TIPO_ELEMENTO = ?  " + 
								" ORDER BY " +
								"   ORD_CARACTERISTICA";
		// The language is substituted into the text before preparing, because a quoted literal
		// cannot be a bind parameter.
		tipoElementoQuery = replaceLanguage(tipoElementoQuery,"LAN_i18N",strLanguageUser);
		tipoElementoStatement = conndbcenbdi.prepareStatement(tipoElementoQuery ,nScrollType,ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, zero means no row limit.
		tipoElementoStatement.setMaxRows(0);

	}

    /**
     * <p>Replace occurrences of a substring within a string.</p>
     *
     * <p>Example of use :</p>
     * <pre>
     *   String text = "a b a b a b";
     *   text = replaceLanguage(text, "a", "z");
     * </pre>
     *
     * <p>The value of <tt>text</tt> becomes "z b z b z b".
     *
     * @param aInput is the String to search to perform replacements upon.
     * @param aOldPattern is the existing string pattern to replace.
     * @param aNewPattern is the new string pattern to replace the old one.
     */
    static public String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      // An empty pattern would match everywhere without moving forward, so the input is returned
      // as it is.
      if (aOldPattern.equals("")) {
        return aInput;
      }
      StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these
      //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      // Worked case: input a 'LAN_i18N' b with new pattern ES finds the match at 3, appends a '
      // and ES, moves startIdx to 3 + 8 = 11, finds nothing more, and appends ' b, giving a 'ES'
      // b.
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
	 * Fetches a pooled connection only when none is held and none was supplied; if the pool
	 * throws, the result is false with the message in strError.
	 */
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try{
				if(conndbcenbdi == null){
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_CARACTERISTICAS_TOTALES_Y_POR_TIPO");
				}
			}catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * A caller-supplied connection is never released here; a pooled one is freed and the reference
	 * cleared even if freeing throws.
	 */
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try{
				if(conndbcenbdi!=null){
					refPool.freeConnection("dbcenbdi", "CENBDI_BDI_CARACTERISTICAS_TOTALES_Y_POR_TIPO", conndbcenbdi);
				}
			}catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {

			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument;
			Vector vResultSetQuery;


			vQueryArgument = (Vector)vArguments.get(0); 
			// The listing takes no parameters, so its block must be empty or code 1 is raised.
			if(vQueryArgument.size()!=0){
				throw new GcqsQuerySystemException(1L,
									"Invalid number of arguments");
			}
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_BDI_CARACTERISTICAS");
			vResultSetQuery.add(1,caracteristicasStatement.executeQuery());
			// The first ResultSet is opened before block 1 is checked, so a bad second block fails
			// after the listing query has already run.
			vResultSetAux.add(0, vResultSetQuery);			


			vQueryArgument = (Vector)vArguments.get(1);  
			// The element-type block must hold exactly one value, the COD_TIPO_ELEMENTO to bind.
			if(vQueryArgument.size()!=1){
				throw new GcqsQuerySystemException(1L,
									"Invalid number of arguments");
			}

			// The cast means a value that is not a String throws ClassCastException, which the
			// generic catch turns into code -2.
			tipoElementoStatement.setString(1,(String)vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_BDI_CARACTERISTICAS_TIPO_ELEMENTO");
			vResultSetQuery.add(1,tipoElementoStatement.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);			

			// vResultSet is replaced only after both queries succeed, so any failure keeps the
			// earlier results.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}		
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
