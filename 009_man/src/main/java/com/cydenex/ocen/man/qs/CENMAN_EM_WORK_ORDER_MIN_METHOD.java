package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_WORK_ORDER_MIN_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	
	//CONNECTIONS AND PREPARED STATEMENTS
    private PreparedStatement  ps = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

	public void init(String strMethod, 
					 Vector vArgumentValues, 
					 long lUserId, 
					 String strUserName, 
					 long lProfileId,
                     String strLanguage,
                     String strCountry) {
		strMethodName = strMethod;
        // A null language throws here. The uppercased code is later written into the SQL text.
        strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
    /**
     * A null connection is ignored. A non-null one first releases any pooled connection. From then
     * on the caller owns it, and open and close never touch the pool.
     */
    public void setConnection(java.sql.Connection conn){
        if (conn != null) {
            closeConnections();
            conndbcenman=conn;
            bSetConnection=true;
        }
	}
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords= new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * This is valid only after a successful execute, since vResultSet is null before that.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		if( strQueryName.equals("CENMAN_EM_WORK_ORDER_MIN_QUERY") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13L,strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {	
		try {
            prepare(nBrowseMode);
	    	return(executeQuerys());
        } catch( GcqsQuerySystemException ex ) {
           	throw ex;
		} catch( SQLException ex ) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		} 
	}
    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}
    public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
            // This releases the previous statement and pooled connection before preparing again.
            // If that release fails, no query runs.
            closeStatements();
			strMethodName  = strMethod;
			vArguments = vArgumentsParam;
            prepare(nBrowseMode);
	    	return(executeQuerys());
        } catch( GcqsQuerySystemException ex ) {
           	throw ex;
		} catch( SQLException ex ) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		} 
	}
	public Vector getResults(){
		return vResultSet;
	}

	/*****  CLOSE THE STATEMENTS    *****/
	public void closeStatements() throws SQLException {
	   	strError = new String();
	   	boolean bError =false;
		try{
			if( ps != null){ ps.close();  }
        } catch( SQLException sqlex ){
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
		// The reference is dropped even when close failed, so the statement is never closed twice.
		ps = null;
		//CLOSE CONNECTIONS
		if (bError || !closeConnections()) throw new SQLException(strError);
	}
	/****** PREPARE THE PREPARED STATEMENTS ******/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is accepted, because this method runs a single query.
        if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		//open the connections
		if (!openConnections()) throw new SQLException(strError);
		String sQueryToken0 = "SELECT   NUM_OT, CENMAN_EM_ORDEN_TRABAJO.ID_OT, DES_TRABAJO, COD_FUNCIONAL, NOM_FUNCIONAL, "
			+ "CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC,   "
			+ "(SELECT CENBDT_TRASLATE_TEXT ( DESCRIPCION, 'LAN_i18N') AS DESCRIPCION FROM TABLE "
			+ "(CAST (CENMAN_F_GET_MAINT_GROUP ("
			+ "(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_OT_ELEMENTOS EL    "
			+ "WHERE EL.ID_OT=CENMAN_EM_ORDEN_TRABAJO.ID_OT AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL)))"
			+ " AS CENBDT_V_EM_SERVICIOS_T_TABLE))    "
			+ "WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC) AS DES_SERV_EJEC,   "
			+ "CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP,   "
			+ "(SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO) AS TIPO_TRABAJO,   "
			+ "CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS, COD_ESTADO,   "
			+ "CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO   "
			+ "FROM CENMAN_EM_ORDEN_TRABAJO,   "
			+ "(SELECT ID_SECUENCIAL_ELEMENTOS, NOM_FUNCIONAL, COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE 1 = ? OR ID_SECUENCIAL_ELEMENTOS = ?    "
			+ "START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS,   "
			+ "CENMAN_EM_OT_ELEMENTOS   WHERE    "
			+ "CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT   "
			+ "AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   "
			+ "AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? )   "
			+ "AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? )   "
			+ "AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? )   "
			+ "AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP = ? )   "
			+ "AND TRUNC(CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS) BETWEEN ? AND ?";
		// the language code goes inside SQL string literals, so quotes are escaped
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser.replace("'", "''"));

		 ps = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		 // Zero means no row limit.
		 ps.setMaxRows(0);
	}

	/**
	 * Reemplaza el patrón de la ruta por el valor deseado en la query.
	 * @param aInput que es la query a modificar
	 * @param aOldPattern que es el patrón a modificar
	 * @param aNewPattern que es el valor nuevo
	 * @return la query con los cambios hechos
	 */
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern would match at every index without moving startIdx, so the loop would
		// never end. The input is returned unchanged instead.
		if ( aOldPattern.equals( "" ) ) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Matches are replaced left to right without overlap, and the inserted text is not
		// searched again. For example, "'LAN_i18N','LAN_i18N'" with "ES" gives "'ES','ES'".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			// add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );

			// reset the startIdx to just after the current match, to see
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		// the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}
	/******  OPEN THE CONNECTIONS ******/
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if( conndbcenman == null )//DATABASE CONNECTION
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_WORK_ORDER_MIN_METHOD");
			} catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/*****  CLOSE THE CONNECTIONS *****/
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {    
		   		if (conndbcenman != null) { //DATABASE
					refPool.freeConnection("dbcenman","CENMAN_EM_WORK_ORDER_MIN_METHOD",conndbcenman);
				}
			} catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
		    }
		    // The field is cleared even when the release failed, so the next open takes a new pool
		    // connection.
		    conndbcenman = null;
		}
		return bOk;
	}

	/******
		EXECUTE THE PREPARED STATEMENTS WITH THE GIVEN PARAMETERS
	*****/
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetQuery;
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if( vQueryArgument.size() != 12 )
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// Numbers are parsed as Double and then truncated, so "7.0" binds 7 and "7.9" binds 7.
			// A non-numeric or null value ends as error -2. Value 0 set to 1 keeps the whole
			// subtree under the element, because Oracle applies WHERE after CONNECT BY. Any other
			// value keeps only the element itself.
			ps.setLong(1,new Double((String)vQueryArgument.get(0)).longValue()); //NOT LIMIT BY ELEMENT
			// Twelve argument values fill thirteen placeholders. Value 1 is bound twice: once as
			// the element filter and once as the START WITH root.
			ps.setLong(2,new Double((String)vQueryArgument.get(1)).longValue()); //ELEMENT
			ps.setLong(3,new Double((String)vQueryArgument.get(1)).longValue()); //ELEMENT
			// A flag of 0 turns its paired filter off. Any other value applies the filter.
			ps.setLong(4,new Double((String)vQueryArgument.get(2)).longValue()); //0 NOT BY OT
			ps.setLong(5,new Double((String)vQueryArgument.get(3)).longValue()); //OT NUMBER
			ps.setLong(6,new Double((String)vQueryArgument.get(4)).longValue()); //0 NOT BY MT
			ps.setString(7,(String)vQueryArgument.get(5)); //MT CODE STRING
			ps.setLong(8,new Double((String)vQueryArgument.get(6)).longValue()); //0 NOT BY TYPE
			ps.setLong(9,new Double((String)vQueryArgument.get(7)).longValue()); //TYPE
			ps.setLong(10,new Double((String)vQueryArgument.get(8)).longValue()); //0 NOT BY CONDITION OP
			ps.setString(11,(String)vQueryArgument.get(9)); //CONDITION OP
            // The range covers the whole of both dates, so rows generated on either bound date are returned.
            ps.setDate(12,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(10)).getTime()));
            ps.setDate(13,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(11)).getTime()));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_WORK_ORDER_MIN_QUERY");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// The result set stays open and is handed out as [[query name, ResultSet]]. vResultSet
			// is replaced only after a successful run.
			vResultSet = vResultSetAux;
			return true;
		} catch( SQLException sqlex ) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
        } catch( GcqsQuerySystemException ex ) {
           	throw ex;
        } catch( Exception ex) {
            throw new GcqsQuerySystemException(-2,ex.toString());
		}
   	}
}
